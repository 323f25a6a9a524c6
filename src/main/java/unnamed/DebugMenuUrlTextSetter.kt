package unnamed

import com.garlemex.creators.features.debugmenu.DebugMenuActivity

/** Shows the stored music WebView host in its field (a (value, error) callback: null on error). */
class DebugMenuUrlTextSetter(private val activity: DebugMenuActivity) : (String?, Throwable?) -> Unit {

    override fun invoke(url: String?, error: Throwable?) {
        activity.binding.musicWebviewUrlEditText.text = url
    }
}
