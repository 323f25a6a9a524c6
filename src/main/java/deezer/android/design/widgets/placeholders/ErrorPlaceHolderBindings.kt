@file:JvmName("ErrorPlaceHolderBindings")

package deezer.android.design.widgets.placeholders

import androidx.databinding.BindingAdapter
import unnamed.ErrorPlaceHolderModel

/**
 * Binding adapter of a layout's `app:errorModel`: the placeholder shows the model's message and
 * button. A null model leaves the placeholder as it is.
 */
@BindingAdapter("errorModel")
fun setErrorModel(view: ErrorPlaceHolder, model: ErrorPlaceHolderModel?) {
    if (model != null) {
        view.setupErrorButton(model)
        view.setupErrorMessage(model)
    }
}
