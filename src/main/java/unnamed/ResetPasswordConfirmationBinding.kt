/*
 * Holds the reset-password confirmation screen's views as a ViewBinding: getRoot returns the
 * scroll view, and the toolbar and three text views are plain fields Java code reads directly.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/** The view binding of fragment_reset_password_confirmation. */
class ResetPasswordConfirmationBinding(
    private val rootView: NestedScrollView,
    @JvmField val descriptionView: TextView,
    @JvmField val toolbar: Toolbar,
    @JvmField val subtitleView: TextView,
    @JvmField val titleView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
