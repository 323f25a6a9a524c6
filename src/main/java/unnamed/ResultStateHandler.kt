package unnamed

import com.garlemex.creators.features.debugmenu.DebugMenuActivity
import com.google.android.material.snackbar.Snackbar

/** Shows the debug menu view model's results: a ShowSnack as a snackbar on the screen. */
class ResultStateHandler(private val activity: DebugMenuActivity) : (UiEvent) -> Unit {

    override fun invoke(event: UiEvent) {
        when (event) {
            is UiEvent.ShowSnack ->
                Snackbar.make(activity.binding.root, event.statusMessage, Snackbar.LENGTH_SHORT).show()
        }
    }
}
