package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

/** Told when the share sheet is gone, whatever closed it. */
interface DismissListener {
    fun onDismiss()
}

/** The bottom sheet as its menu screens see it. */
interface SheetHost {
    /** Closes the whole sheet. */
    fun onDismissRequest()

    /** Animates the sheet to the size of the menu screen that shows next. */
    fun adjustChildSheet()

    fun onSheetShown()
}

/** A screen of the bottom sheet's menu; the sheet makes itself its host when the screen attaches. */
abstract class MenuFragment : Fragment() {
    // Fragment has a final getHost() of its own, so the accessors carry other JVM names.
    @get:JvmName("getSheetHost")
    @set:JvmName("setSheetHost")
    var host: SheetHost? = null
}

/**
 * How the sheet changes size between its menu screens: a bounds transition (androidx.transition's
 * ChangeBounds) of the views attached to it, over [duration] milliseconds.
 */
class ContextSheetBehavior {
    val transition = ChangeBounds()

    var duration: Long
        get() = transition.duration
        set(value) {
            transition.setDuration(value)
        }

    val childViews: List<View>
        get() = transition.targets

    fun attachChild(view: View) {
        transition.addTarget(view)
    }
}

object SheetAttacher {
    /** The next layout change under [sceneRoot] runs the behaviour's transition. */
    fun attach(sceneRoot: ViewGroup, behavior: ContextSheetBehavior) {
        TransitionManager.beginDelayedTransition(sceneRoot, behavior.transition)
    }
}

/** The system share entry of the sheet: it puts the share data where the menu and its handler read it. */
class SystemShareMenuItem(private val shareData: ShareData) {
    fun writeTo(bundle: Bundle) {
        bundle.putParcelable("SHARE_MENU_FRAGMENT_SHARE_DATA_KEY", shareData)
    }
}
