/*
 * Holds views of the music login layout that are already found: it looks nothing up itself, so its
 * constructor must receive views from one inflated tree rooted at the NestedScrollView.
 */
package unnamed

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText

/** The views of fragment_music_login that the music login reads. */
class FragmentMusicLoginBinding(
    private val rootView: NestedScrollView,
    val appVersion: TextView,
    val connectButton: TextView,
    val emailEditText: TextInputEditText,
    val loginToolbar: Toolbar,
    val passwordEditText: TextInputEditText,
    val signupButton: TextView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
