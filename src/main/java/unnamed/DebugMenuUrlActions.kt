package unnamed

import com.garlemex.creators.features.debugmenu.DebugMenuActivity

// The debug menu fields' Done actions: each stores its field's text as its host through the view
// model, whose categories select the host (saveItem 1: music API, 2: podcast WebView; loadItem 1:
// podcast API, 2: music WebView).

class MusicApiUrlAction(private val activity: DebugMenuActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.saveItem(activity.binding.musicApiUrlEditText.text.toString(), 1)
    }
}

class MusicWebviewUrlAction(private val activity: DebugMenuActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.loadItem(activity.binding.musicWebviewUrlEditText.text.toString(), 2)
    }
}

/** The podcast API field's action is DebugMenuToastAction. */
typealias PodcastApiUrlAction = DebugMenuToastAction

class PodcastWebviewUrlAction(private val activity: DebugMenuActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.saveItem(activity.binding.podcastWebviewUrlEditText.text.toString(), 2)
    }
}
