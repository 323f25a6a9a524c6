package unnamed

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Both arguments are ignored; fails with NullPointerException when the Crashlytics component is
 * absent.
 */
val CrashlyticsProvider: (Scope, av) -> FirebaseCrashlytics = { _, _ ->
    FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
}
