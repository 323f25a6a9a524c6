/*
 * Supplies WebContentFragment with an AnalyticsViewModel, built on the first provideViewModel call
 * using this fragment's ViewModelStore.
 */
package deezer.android.music.features.content.web

import unnamed.AnalyticsViewModel
import unnamed.WebContentFragment
import unnamed.WebViewModel

class AnalyticsFragment: WebContentFragment() {

    private val viewModel: AnalyticsViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            AnalyticsViewModelFactory(this, AnalyticsViewModelStoreFactory(this))
    )

    override fun provideViewModel(): WebViewModel = viewModel
}
