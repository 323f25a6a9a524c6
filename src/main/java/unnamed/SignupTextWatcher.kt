package unnamed

import android.text.Editable
import android.text.TextWatcher
import deezer.android.podcast.features.startup.signup.SignupFragment

internal class SignupTextWatcher(
    private val fragment: SignupFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        SignupFragment.refreshSignupState(fragment, fragment.binding.inputLayout)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
