/*
 * Supplies the login fragment's view model lazily through Helpers.getViewModel, with the
 * fragment's own viewModelStore wrapped as owner, scoping it to this fragment.
 */
package deezer.android.podcast.features.startup.login

import unnamed.Helpers
import unnamed.PodcastLoginViewModel
import unnamed.ViewModelStoreHolder

/*
 * PodcastLoginFragment resolves its view model against its own viewModelStore
 */
fun PodcastLoginFragment.viewModel(): Lazy<PodcastLoginViewModel> {
    val owner = {
        ViewModelStoreHolder(
            viewModelStore
        )
    }
    return lazy(LazyThreadSafetyMode.NONE) {
        Helpers.getViewModel(this, null, owner, PodcastLoginViewModel::class, null)
    }
}
