package unnamed

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Activity helpers the logins call as `ActivityUtils.x(activity)`. */
object ActivityUtils {
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
}

/** Hides the soft keyboard of the activity's window. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
