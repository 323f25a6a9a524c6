/*
 * Inflates an error layout into this ConstraintLayout and binds its button and message TextViews
 * once, at construction. Construction fails with a NullPointerException that names the first view
 * it cannot find. Because of that, both setup methods can cast the binding's views without null
 * checks. Callers fill the views from an ErrorPlaceHolderModel and may call the two setup methods
 * in either order.
 */
package deezer.android.design.widgets.placeholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlemex.analytics.R
import unnamed.DslHelpers
import unnamed.ErrorPlaceHolderModel
import unnamed.ViewBindingHolder

public class ErrorPlaceHolder(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0x0) {

    public val binding: ViewBindingHolder

    init {
        // Passing this view as the root attaches the inflated children directly to it, so the
        // lookups below search this view's own hierarchy.
        LayoutInflater.from(context).inflate(
                R.layout.view_error_placeholder,
                this@ErrorPlaceHolder
        )

        // Binds the required views and reports the first one that is missing
        var missingId = R.id.error_button
        var bound: ViewBindingHolder? = null
        val errorButton = DslHelpers.findChildViewById(this@ErrorPlaceHolder, R.id.error_button) as TextView?
        if (errorButton != null) {
            // missingId moves forward before each lookup, so a failure names the view that was
            // actually absent. For example, if the button is found but the message is not, the
            // exception names error_message.
            missingId = R.id.error_message
            val errorMessage = DslHelpers.findChildViewById(this@ErrorPlaceHolder, R.id.error_message) as TextView?
            if (errorMessage != null) {
                bound = ViewBindingHolder(6, this@ErrorPlaceHolder, errorButton, errorMessage)
            }
        }
        if (bound == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = bound
    }

    /**
     * The button is the binding's first view; calling this again replaces both its label and its
     * click listener.
     */
    public fun setupErrorButton(errorPlaceHolderModel: ErrorPlaceHolderModel) {
        (binding.firstView as TextView).setText(errorPlaceHolderModel.errorButtonLabel)
        (binding.firstView as TextView).setOnClickListener(errorPlaceHolderModel.errorButtonClickListener)
    }

    public fun setupErrorMessage(errorPlaceHolderModel: ErrorPlaceHolderModel) {
        (binding.secondView as TextView).setText(errorPlaceHolderModel.errorMessage)
    }
}
