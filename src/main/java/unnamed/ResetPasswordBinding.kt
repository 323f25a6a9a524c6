package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The view binding of fragment_reset_password: the email field, its layout, the toolbar and Send. */
class ResetPasswordBinding(
    private val rootView: NestedScrollView,
    @JvmField val emailEditLayout: TextInputLayout,
    @JvmField val emailEditText: TextInputEditText,
    @JvmField val toolbar: Toolbar,
    @JvmField val sendButton: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
