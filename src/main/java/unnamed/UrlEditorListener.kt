package unnamed

import android.app.Activity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * A debug menu field's editor action: Done runs [action] (which stores the field) and hides the
 * activity's soft keyboard; other actions are left to the field.
 */
class UrlEditorListener(private val action: () -> Unit, private val activity: Activity) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        action()
        activity.getSystemService(InputMethodManager::class.java)
            .hideSoftInputFromWindow(view.windowToken, 0)
        return true
    }
}
