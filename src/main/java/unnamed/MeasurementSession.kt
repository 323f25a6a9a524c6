package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// The measurement SDK's internals that its copies (LifecycleTask, ActivityLifecycleListener,
// CrossProcessLockHolder's session kind, the registrars) call, with only the members they call.

/**
 * A flag or setting of the measurement SDK.
 */
class ConfigKey<T>

object ConfigKeys {
    /**
     * Whether the resume of an activity restarts the session timers by itself.
     */
    @JvmField
    val resumeKey = ConfigKey<Boolean>()

    @JvmField
    val list: List<ConfigKey<*>> = listOf(resumeKey, FeatureFlags.SESSION_FLAG)
}

object FeatureFlags {
    /**
     * Whether sessions are tracked with a pending flag in the stored preferences.
     */
    @JvmField
    val SESSION_FLAG = ConfigKey<Boolean>()
}

/**
 * Every flag the SDK knows ([ConfigKeys.list]).
 */
object FlagRegistry {
    @JvmField
    val FLAGS: List<ConfigKey<*>> = ConfigKeys.list
}

/**
 * The SDK's configuration: flags read for a package (null for the app itself), and whether
 * measurement is enabled.
 */
interface MeasurementConfig {
    fun get(packageName: String?, key: ConfigKey<Boolean>): Boolean
    fun isEnabled(packageName: String?, key: ConfigKey<Boolean>): Boolean
    fun isEnabled(): Boolean
}

/**
 * Whether a session is active.
 */
class TrackerState {
    @Volatile
    var isActive = false
}

/**
 * Tracks the session on the SDK's worker thread; [owner] is the SDK core ([ServiceCore]).
 */
abstract class SessionTracker(@JvmField val owner: Any, @JvmField val handler: Handler, @JvmField val state: TrackerState) {
    /**
     * Fails unless called on the worker thread.
     */
    abstract fun checkOnWorkerThread()
}

/**
 * A runnable scheduled after a delay on the tracker's handler.
 */
interface DelayedRunnable : Runnable

/**
 * Preferences the SDK stores; [pendingFlag] marks a session waiting to be logged.
 */
class StoredPreferences {
    @JvmField
    val pendingFlag = AtomicBoolean()
}

/**
 * The SDK core as the session tracker reaches it.
 */
class ServiceCore(@JvmField val config: MeasurementConfig, @JvmField val preferences: StoredPreferences?) {
    companion object {
        @JvmStatic
        fun ensureInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}

/**
 * A log level of the SDK's logger.
 */
interface LogChannel {
    fun log(message: String, argument: Any?)
}

class Logger(@JvmField val debug: LogChannel)

/**
 * The SDK core as the lifecycle tasks reach it.
 */
abstract class SessionManager(
    @JvmField val logger: Logger?,
    @JvmField val config: MeasurementConfig,
    @JvmField val tracker: SessionTracker?
) {
    /**
     * The slot of the current screen's data.
     */
    abstract fun getStore(): AtomicReference<Any?>

    abstract fun isActive(): Boolean

    companion object {
        @JvmStatic
        fun checkLogger(logger: Logger?) = ServiceCore.ensureInitialized(logger)

        @JvmStatic
        fun checkTracker(tracker: SessionTracker?) = ServiceCore.ensureInitialized(tracker)
    }
}

/**
 * What a [LifecycleTask] runs on: a [PauseTarget], [ActivityTarget] or [ResumeTarget].
 */
interface LifecycleTarget

interface PauseTarget : LifecycleTarget {
    fun handle(timestamp: Long)
}

abstract class ActivityTarget(@JvmField val owner: Any) : LifecycleTarget {
    abstract fun updateTimestamp(timestamp: Long, force: Boolean)
}

fun interface PauseTimer {
    fun reset()
}

fun interface ResumeTimer {
    fun cancel()
}

/**
 * The engagement timers and the span they measure.
 */
class ResumeTimers(@JvmField val pauseTimer: PauseTimer, @JvmField val resumeTimer: ResumeTimer) {
    @JvmField
    var startTime = 0L

    @JvmField
    var endTime = 0L
}

fun interface PluginHandle {
    fun cancelPending()
}

/**
 * Schedules the work that follows a resume; [holder] is the resumed target.
 */
abstract class ResumeScheduler(@JvmField val holder: ResumeTarget) {
    abstract fun schedule(time: Long, force: Boolean)
}

/**
 * The target of a resume: [owner] is the SDK core ([SessionManager]).
 */
abstract class ResumeTarget(@JvmField val owner: Any, @JvmField val timers: ResumeTimers, @JvmField val lock: PluginHandle) :
    LifecycleTarget {
    lateinit var scheduler: ResumeScheduler

    abstract fun flush()
    abstract fun reset()
}

/**
 * Receives the activity lifecycle events of [ActivityLifecycleListener].
 */
interface ActivityEventDispatcher {
    fun dispatch(event: ActivityEvent)
}

abstract class ActivityEvent(@JvmField val listener: ActivityLifecycleListener, @JvmField val activity: Activity)

class ActivityCreatedEvent(listener: ActivityLifecycleListener, @JvmField val savedState: Bundle?, activity: Activity) :
    ActivityEvent(listener, activity)

/**
 * Resumed (0), stopped (1) or destroyed (2).
 */
class ActivityStateEvent(listener: ActivityLifecycleListener, activity: Activity, @JvmField val state: Int) :
    ActivityEvent(listener, activity)

/**
 * Started (0) or paused (1).
 */
class ActivityPhaseEvent(listener: ActivityLifecycleListener, activity: Activity, @JvmField val phase: Int) :
    ActivityEvent(listener, activity)

class ActivitySaveEvent(listener: ActivityLifecycleListener, activity: Activity, @JvmField val outState: BundleFuture) :
    ActivityEvent(listener, activity)

/**
 * A bundle that a listener delivers later; [await] waits for it a bounded time.
 */
class BundleFuture {
    private val delivered = CountDownLatch(1)

    @Volatile
    private var bundle: Bundle? = null

    fun set(bundle: Bundle?) {
        this.bundle = bundle
        delivered.countDown()
    }

    /**
     * The delivered bundle, or null when none came within [timeoutMillis].
     */
    fun await(timeoutMillis: Long): Bundle? {
        delivered.await(timeoutMillis, TimeUnit.MILLISECONDS)
        return bundle
    }
}

/**
 * Receives measurement events (the SDK's `OnEventListener`).
 */
interface AnalyticsEventListener {
    fun onEvent(timestamp: Long, params: Bundle, origin: String, name: String)
}

/**
 * The binder side of an event listener: its id and the events it gets.
 */
abstract class EventListenerStub {
    abstract fun id(): Int
    abstract fun onEvent(timestamp: Long, params: Bundle, origin: String, name: String)
}
