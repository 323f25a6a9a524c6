/*
 * Wraps the fragment's own ViewModelStore, not its activity's, in a StoreHolder for
 * AnalyticsViewModelFactory.
 */
package deezer.android.music.features.content.web

import androidx.fragment.app.Fragment
import unnamed.StoreHolder

class AnalyticsViewModelStoreFactory(private val fragment: Fragment) : () -> StoreHolder {
    override fun invoke(): StoreHolder = StoreHolder(fragment.viewModelStore)
}
