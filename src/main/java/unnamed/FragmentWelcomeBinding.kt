/*
 * Holds the welcome screen's views, found elsewhere, with a ScrollView as root; getRoot gives it
 * typed as View, so callers needing ScrollView methods must cast.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/** View binding of fragment_welcome. */
class FragmentWelcomeBinding(
    private val rootView: ScrollView,
    val addPodcastButton: TextView,
    val logo: ImageView,
    val subtitle: TextView,
    val title: TextView,
    val toolbar: Toolbar,
    val welcomeGraph: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
