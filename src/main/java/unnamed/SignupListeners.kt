package unnamed

import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import deezer.android.podcast.features.startup.signup.SignupFragment

// The signup screen's listeners.

/** The watcher of the name field: an edit clears its error and updates the form's validity. */
fun SignupNameWatcher(fragment: SignupFragment): TextWatcher = SignupTextWatcher(fragment, fragment.binding!!.nameEditLayout)

/** The watcher of the email field. */
fun SignupEmailWatcher(fragment: SignupFragment): TextWatcher = SignupTextWatcher(fragment, fragment.binding!!.emailEditLayout)

/** The watcher of the password field. */
fun SignupPasswordWatcher(fragment: SignupFragment): TextWatcher = SignupTextWatcher(fragment, fragment.binding!!.passwordEditLayout)

/** The form's validity enables the signup button. */
class SignupFormListener(private val fragment: SignupFragment) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        fragment.binding!!.signupButton.isEnabled = valid
    }
}

/** Kind 12: the signup button signs up with the three fields. */
class ClickDispatcher(private val kind: Int, private val fragment: SignupFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = fragment.binding!!
        fragment.viewModel.value.signup(
            binding.nameEditText.text.toString(),
            binding.emailEditText.text.toString(),
            binding.passwordEditText.text.toString()
        )
    }
}

/** Applies the signup's events: errors on their fields, messages, and leaving the screen. */
class SignupErrorObserver(private val fragment: SignupFragment) : (SignupEvent) -> Unit {
    override fun invoke(event: SignupEvent) {
        val binding = fragment.binding ?: return
        when (event) {
            is SignupEvent.ShowInputErrorName -> binding.nameEditLayout.error = event.errorMessage
            is SignupEvent.ShowInputErrorEmail -> binding.emailEditLayout.error = event.errorMessage
            is SignupEvent.ShowInputErrorPassword -> binding.passwordEditLayout.error = event.errorMessage
            is SignupEvent.ShowSnack -> Snackbar.make(binding.root, event.message, Snackbar.LENGTH_LONG).show()
            is SignupEvent.ShowToast -> Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_LONG).show()
            SignupEvent.Dismiss, SignupEvent.Cancel -> NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
