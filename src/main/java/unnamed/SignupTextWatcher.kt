/*
 * Text watcher that, after each edit of the field, asks SignupFragment to refresh its signup state
 * for the given input layout; the before-change and on-change callbacks do nothing.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import deezer.android.podcast.features.startup.signup.SignupFragment

internal class SignupTextWatcher(
    private val fragment: SignupFragment,
    private val inputLayout: TextInputLayout
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        SignupFragment.refreshSignupState(fragment, inputLayout)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
