package deezer.android.music.features.content

import unnamed.CompatActivity
import unnamed.StoreHolder

class ActivityViewModelStoreFactory(private val activity: CompatActivity) : () -> StoreHolder {
    /**
     * Uses the activity's store, so the view model is shared across this activity.
     */
    override fun invoke(): StoreHolder = StoreHolder(activity.viewModelStore)
}
