/*
 * Keeps the signup form's views for direct access: each field's input layout, which shows that
 * field's error, sits beside its edit text.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The view binding of fragment_signup: the three fields with their layouts and the button. */
class SignupBinding(
    private val rootView: NestedScrollView,
    @JvmField val emailEditLayout: TextInputLayout,
    @JvmField val emailEditText: TextInputEditText,
    @JvmField val nameEditLayout: TextInputLayout,
    @JvmField val nameEditText: TextInputEditText,
    @JvmField val passwordEditLayout: TextInputLayout,
    @JvmField val passwordEditText: TextInputEditText,
    @JvmField val signupButton: TextView,
) : ViewBinding {
    /**
     * The scroll view stays private and is exposed only as a plain View.
     */
    override fun getRoot(): View = rootView
}
