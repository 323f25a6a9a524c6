package unnamed

import android.view.View
import deezer.android.podcast.features.startup.resetpassword.ResetPasswordFragment

/** Click listeners told apart by their kind, each on its own target. */
class IndexedClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 9 (part W1B): the password reset's Send asks for a reset link to the typed email.
            9 -> {
                val fragment = target as ResetPasswordFragment
                fragment.viewModel.value.resetPassword(fragment.binding!!.emailEditText.text.toString())
            }
        }
    }
}
