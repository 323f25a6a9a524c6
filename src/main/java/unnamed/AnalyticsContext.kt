package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics entry point over Firebase Analytics. It holds one [AnalyticsTracker], which
 * the code reads under several names (`tracker` from Java, `analytics`, `logger`, `client`,
 * `firebase` from Kotlin).
 */
class AnalyticsContext(firebaseAnalytics: FirebaseAnalytics) {
    @JvmField
    val tracker = AnalyticsTracker(firebaseAnalytics)
    val analytics get() = tracker
    val logger get() = tracker
    val client get() = tracker
    val firebase get() = tracker
}

/**
 * Logs events and user properties to Firebase Analytics. Events are logged as (bundle, name); the
 * tracker is also the queue (`core`, `client`) that runs user property tasks.
 */
class AnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics) {
    val core get() = this
    val client get() = this

    fun logEvent(bundle: Bundle, name: String) = firebaseAnalytics.logEvent(name, bundle)

    fun log(bundle: Bundle, name: String) = logEvent(bundle, name)

    fun send(bundle: Bundle, name: String) = logEvent(bundle, name)

    fun enqueue(task: UserPropertyTask) = task.run()

    fun send(task: UserPropertyTask) = enqueue(task)
}

/** Sets one user property (a null value clears it); `origin` and `immediate` are not used. */
class UserPropertyTask(
    val core: AnalyticsTracker,
    val origin: String?,
    val name: String,
    val value: String?,
    val immediate: Boolean,
) : Runnable {
    override fun run() = core.firebaseAnalytics.setUserProperty(name, value)
}

typealias TrackingEvent = UserPropertyTask
