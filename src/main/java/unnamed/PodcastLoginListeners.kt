package unnamed

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.garlemex.analytics.R
import deezer.android.podcast.features.startup.login.PodcastLoginFragment

// The podcast login's view listeners.

/** Kind 0: Connect logs in; 1: opens the password reset; 2: opens the settings link. */
class LoginClickListener(private val fragment: PodcastLoginFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.connect()
            1 -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_loginFragment_to_resetPasswordFragment)
            2 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.settingsLazy.value.settingsUrl)))
        }
    }
}

/** Kind 8: the signup button opens the signup. */
class ClickHandler(private val kind: Int, private val fragment: PodcastLoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_signupFragment)
    }
}

/** Kind 3: the keyboard's Go or Send on the password logs in; other actions keep their default. */
class EditorActionHandler(private val kind: Int, private val fragment: PodcastLoginFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean =
        when (actionId) {
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND -> {
                fragment.connect()
                true
            }
            else -> false
        }
}

/** An edit of the email updates whether Connect is enabled. */
class EmailTextWatcher(private val fragment: PodcastLoginFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = PodcastLoginFragment.updateButtonState(fragment)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}

/** An edit of the password updates whether Connect is enabled. */
class PasswordTextWatcher(private val fragment: PodcastLoginFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = PodcastLoginFragment.updateButtonState(fragment)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
