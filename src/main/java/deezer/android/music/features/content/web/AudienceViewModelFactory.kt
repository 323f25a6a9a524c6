/*
 * Resolves an AudienceViewModel for the fragment through getFragmentViewModel, passing the store
 * factory along. The cast throws ClassCastException if another type is returned.
 */
package deezer.android.music.features.content.web

import androidx.fragment.app.Fragment
import unnamed.AudienceViewModel
import unnamed.DslHelpers
import unnamed.StoreHolder

class AudienceViewModelFactory(
        private val fragment: Fragment,
        private val storeFactory: () -> StoreHolder
) : () -> AudienceViewModel {
    override fun invoke(): AudienceViewModel =
            DslHelpers.getFragmentViewModel(
                    fragment,
                    null,
                    storeFactory,
                    AudienceViewModel::class,
                    null
            ) as AudienceViewModel
}
