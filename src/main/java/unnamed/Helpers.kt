package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/** Helpers the code calls as `Helpers.x(..)`: extension members kept in the files of their part. */
object Helpers {

    // Issue 3 (H1), library names: ViewBindings.findChildViewById under this name.

    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
