package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding of two looked-up views. The kind names the layout they come from (6:
 * view_error_placeholder, whose error button is the first view and its message the second).
 */
class ViewBindingHolder(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val rootView: View,
    val firstView: View,
    val secondView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
