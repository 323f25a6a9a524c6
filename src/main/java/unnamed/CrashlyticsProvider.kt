/*
 * A Koin factory that ignores its scope and parameters and fetches FirebaseCrashlytics from the
 * default FirebaseApp, throwing NullPointerException when absent.
 */
package unnamed

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.parameter.ParametersHolder

val CrashlyticsProvider: (Scope, ParametersHolder) -> FirebaseCrashlytics = { _, _ ->
    FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
}
