/*
 * Resolves an AnalyticsViewModel for the fragment through getFragmentViewModel, passing the store
 * factory along. The cast throws ClassCastException if another type is returned.
 */
package deezer.android.music.features.content.web

import androidx.fragment.app.Fragment
import unnamed.AnalyticsViewModel
import unnamed.DslHelpers
import unnamed.StoreHolder

class AnalyticsViewModelFactory(
        private val fragment: Fragment,
        private val storeFactory: () -> StoreHolder
) : () -> AnalyticsViewModel {
    override fun invoke(): AnalyticsViewModel =
            DslHelpers.getFragmentViewModel(
                    fragment,
                    null,
                    storeFactory,
                    AnalyticsViewModel::class,
                    null
            ) as AnalyticsViewModel
}
