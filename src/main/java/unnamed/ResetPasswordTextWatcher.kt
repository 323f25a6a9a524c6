/*
 * After each edit, clears the email field's error and sets the view model's loading state to
 * whether the email text is non-empty.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import deezer.android.podcast.features.startup.resetpassword.ResetPasswordFragment

class ResetPasswordTextWatcher(val fragment:ResetPasswordFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Reads the binding rather than s, and binding!! throws if the fragment's binding is null.
        fragment.binding!!.emailEditLayout.error = null

        (fragment.viewModel.value as AppViewModel).loadingState.set(fragment.binding!!.emailEditText.text.toString().isNotEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
