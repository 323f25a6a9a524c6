package unnamed

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView

/**
 * The podcast picker's binding under the short names PodcastPickerFragment and its helpers use.
 */
abstract class m50(bindingComponent: DataBindingComponent?, root: View) : PodcastPickerBinding(bindingComponent, root) {
    /** The list. */
    val v: RecyclerView get() = recyclerView

    /** The search field. */
    val r: EditText get() = searchEditText

    /** Sets the header's model. */
    fun p(header: MediaHeaderModel?) = setHeader(header)

    /** Puts the variables into the views now (executePendingBindings). */
    fun h() = executePendingBindings()
}
