/*
 * Supplies a StoreHolder around the activity's ViewModelStore, used by ContentViewModelFactory as
 * its store source.
 */
package deezer.android.music.features.content

import androidx.appcompat.app.AppCompatActivity
import unnamed.StoreHolder

class ActivityViewModelStoreFactory(private val activity: AppCompatActivity) : () -> StoreHolder {
    override fun invoke(): StoreHolder = StoreHolder(activity.viewModelStore)
}
