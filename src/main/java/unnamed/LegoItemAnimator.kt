package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator

/** The lego lists' item animator: a rebound cell changes in place, without a cross-fade. */
class LegoItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
