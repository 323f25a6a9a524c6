package unnamed

import com.garlemex.creators.features.debugmenu.DebugMenuActivity

/**
 * (value, error) callback that writes the stored podcast API host into its debug menu field.
 */
class DebugMenuErrorBinder(private val activity: DebugMenuActivity) :
    (String?, Throwable?) -> Unit {

    override fun invoke(item: String?, error: Throwable?) {
        activity.binding.podcastApiUrlEditText.text = item
    }
}
