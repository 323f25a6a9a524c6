package unnamed

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

/**
 * The views of activity_debug_menu: the scrolling root, the toolbar and the four URL fields (the
 * music and podcast API hosts and WebView hosts), read and written as text views.
 */
class DebugMenuViews(
    val root: NestedScrollView,
    val debugMenuToolbar: Toolbar,
    val musicApiUrlEditText: TextView,
    val musicWebviewUrlEditText: TextView,
    val podcastApiUrlEditText: TextView,
    val podcastWebviewUrlEditText: TextView
)
