/*
 * Supplies WebContentFragment with an AudienceViewModel, built on the first provideViewModel call
 * using this fragment's ViewModelStore.
 */
package deezer.android.music.features.content.web

import unnamed.AudienceViewModel
import unnamed.WebContentFragment
import unnamed.WebViewModel

class AudienceFragment: WebContentFragment() {

    private val viewModel: AudienceViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            AudienceViewModelFactory(this, AudienceViewModelStoreFactory(this))
    )

    override fun provideViewModel(): WebViewModel = viewModel
}
