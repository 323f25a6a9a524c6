package unnamed

import android.view.View
import com.garlemex.creators.features.settings.SettingsActivity

/**
 * The settings screen's other click handlers; [kind] tells which, and what [target] is. 1: the
 * Disconnect button ([target] the activity) disconnects the account. 2: the Version row ([target]
 * the view model): the code gives its click no action.
 */
class SettingsClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as SettingsActivity).viewModel.disconnect()
        }
    }
}
