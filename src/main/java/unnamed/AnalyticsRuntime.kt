package unnamed

import android.content.Context
import java.util.Locale

// The analytics SDK's internals that its copies (ScreenInfoPresenter, SessionState,
// CrossProcessLockHolder's XML configuration kind) use.

/**
 * The analytics service of the process: its context, session config, dispatcher and monitor.
 */
class AnalyticsRuntime(
    @JvmField val context: Context,
    @JvmField val config: SessionConfig?,
    @JvmField val dispatcher: Any?,
    @JvmField val monitor: AnalyticsMonitor?
) {
    companion object {
        /**
         * Fails when the service part is not created.
         */
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Analytics service not created/initialized")
        }
    }
}

/**
 * Reports the service's warnings.
 */
interface AnalyticsMonitor {
    fun warn(message: String, argument: Any?)
}

/**
 * Settings read from the XML configuration.
 */
class AnalyticsConfig {
    @JvmField
    var appName: String? = null

    @JvmField
    var appVersion: String? = null

    @JvmField
    var logLevel: String? = null

    @JvmField
    var dryRun = -1

    @JvmField
    var dispatchPeriod = -1
}

/**
 * A part of the analytics service, usable once initialized.
 */
abstract class AnalyticsComponent(private val runtime: AnalyticsRuntime) {
    @Volatile
    private var initialized = false

    abstract fun onInitialize()

    fun initialize() {
        onInitialize()
        initialized = true
    }

    fun checkInitialized() {
        if (!initialized) throw IllegalStateException("Not initialized")
    }

    fun getEnvironment(): AnalyticsRuntime = runtime
}

/**
 * The device's language and screen size, as hits report them.
 */
class DeviceInfo {
    @JvmField
    var locale: String? = null

    @JvmField
    var screenWidth = 0

    @JvmField
    var screenHeight = 0
}

object LocaleUtils {
    /**
     * The language and country in lower case, such as "en-us"; null when the locale has no
     * language.
     */
    @JvmStatic
    fun toLanguageTag(locale: Locale?): String? {
        val language = locale?.language
        if (language.isNullOrEmpty()) return null
        val country = locale.country
        return language.lowercase(locale) + if (country.isEmpty()) "" else "-" + country.lowercase(locale)
    }
}

/**
 * The session settings of the analytics service.
 */
class SessionConfig

/**
 * Connects a [SessionState] to the service's dispatcher while [enabled].
 */
class SessionAdapter(@JvmField val state: SessionState, @JvmField val dispatcher: Any?) {
    @JvmField
    var enabled = false
}
