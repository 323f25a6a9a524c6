/*
 * Loads the item at the URL typed into the debug menu's podcast field, passing 1.
 */
package unnamed

import com.garlemex.creators.features.debugmenu.DebugMenuActivity

class DebugMenuToastAction ( val activity: DebugMenuActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.loadItem(activity.binding.podcastApiUrlEditText.text.toString(), 1)
    }
}
