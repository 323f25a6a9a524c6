package unnamed

import com.garlemex.creators.features.debugmenu.DebugMenuActivity

/**
 * Error callback that writes the failing item into the debug menu's error text.
 */
class DebugMenuErrorBinder(private val activity: DebugMenuActivity) :
    (String, Throwable) -> Unit {

    override fun invoke(item: String, error: Throwable) {
        activity.binding.errorText.text = item
    }
}
