package unnamed

import android.view.View
import com.garlemex.analytics.R

/**
 * Shows a music web tab's state: the page with the loading indicator while it loads, the page once
 * it is there, or the error placeholder whose Retry loads the page again.
 */
internal fun MusicContentFragment.showState(state: WebContentState) {
    val binding = binding ?: return
    binding.loading.visibility = if (state == WebContentState.LOADING) View.VISIBLE else View.GONE
    val failed = state == WebContentState.OFFLINE || state == WebContentState.ERROR
    binding.webView.visibility = if (failed) View.INVISIBLE else View.VISIBLE
    binding.errorPlaceHolder.visibility = if (failed) View.VISIBLE else View.GONE
    if (failed) {
        val message = if (state == WebContentState.OFFLINE) R.string.music_content_error_offline else R.string.music_content_error_page
        val model = ErrorPlaceHolderModel(getString(message), getString(R.string.music_content_retry), View.OnClickListener {
            provideViewModel().load()
        })
        binding.errorPlaceHolder.setupErrorMessage(model)
        binding.errorPlaceHolder.setupErrorButton(model)
    }
}
