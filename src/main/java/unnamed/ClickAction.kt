package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.garlemex.analytics.R

/**
 * The welcome screen's add-podcast button: it opens the add-podcast (claim) screen of the podcast
 * selection. The kind the call passes (11) selects nothing.
 */
class ClickAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        NavHostFragment.findNavController(fragment).navigate(R.id.claimFragment)
    }
}
