/*
 * Callback that puts the received message into the debug menu's music API URL field and ignores
 * the error.
 */
package unnamed

import com.garlemex.creators.features.debugmenu.DebugMenuActivity

class DebugMenuTextSetter(private val activity: DebugMenuActivity) : (String?, Throwable?) -> Unit {

    override fun invoke(message: String?, error: Throwable?) {
        activity.binding.musicApiUrlEditText.text = message
    }
}
