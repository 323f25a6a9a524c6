package unnamed

import android.content.Context
import android.content.Intent

/**
 * Starts the screens a view model asks for. It holds the application context, so each intent
 * starts in a new task.
 */
class IntentNavigator(private val context: Context) {

    fun navigate(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
