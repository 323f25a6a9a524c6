/*
 * Holds the podcast login's views, found elsewhere from one tree rooted at a NestedScrollView, and
 * adds a reset password button to the music login's set. With @JvmField, Java callers read the
 * views as fields, not through getters.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText

/** The view binding of fragment_podcast_login: the views the podcast login reads. */
class FragmentPodcastLoginBinding(
    private val rootView: NestedScrollView,
    @JvmField val appVersion: TextView,
    @JvmField val connectButton: TextView,
    @JvmField val emailEditText: TextInputEditText,
    @JvmField val loginToolbar: Toolbar,
    @JvmField val passwordEditText: TextInputEditText,
    @JvmField val resetPassword: TextView,
    @JvmField val signupButton: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
