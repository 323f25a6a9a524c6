/*
 * Wraps the fragment's own ViewModelStore, not its activity's, in a StoreHolder for
 * AudienceViewModelFactory.
 */
package deezer.android.music.features.content.web

import androidx.fragment.app.Fragment
import unnamed.StoreHolder

class AudienceViewModelStoreFactory(private val fragment: Fragment) : () -> StoreHolder {
    override fun invoke(): StoreHolder = StoreHolder(fragment.viewModelStore)
}
