package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * DataBindingUtil under the short names PodcastPickerFragment uses: a is inflate.
 */
object zr {
    fun a(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean,
        bindingComponent: DataBindingComponent?,
    ): ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent)
}
