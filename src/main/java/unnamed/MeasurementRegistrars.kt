package unnamed

import android.content.Context
import android.os.Bundle
import java.util.concurrent.Executor
import java.util.function.Supplier

// The component and flag types that the registrar copies (DataCollectionRegistrar,
// DefaultRegistrar, TelemetryProvider) use.

/**
 * Supplies the current value of a measurement flag.
 */
interface FlagSupplier {
    fun get(): Any?
}

/**
 * Creates a component from the components it depends on (the component runtime's
 * `ComponentFactory`).
 */
interface FirebaseComponentFactory {
    fun create(container: ComponentLookup): Any?
}

/**
 * Gives the component registered for a type.
 */
interface ComponentLookup {
    fun get(type: Class<*>): Any?
}

/**
 * The app whose components are created: its [name] and data-collection default.
 */
abstract class AppHandle(@JvmField val name: String) {
    /**
     * Fails once the app is deleted.
     */
    abstract fun ensureNotDeleted()

    abstract fun isDataCollectionDefaultEnabled(): Boolean
}

/**
 * Handles the events a subscriber delivers.
 */
interface MeasurementEventHandler

/**
 * Delivers events to handlers on an executor.
 */
interface EventSubscriber {
    fun subscribe(executor: Executor, handler: MeasurementEventHandler)
}

/**
 * Handles the changes of the data-collection default.
 */
object DataCollectionHandler : MeasurementEventHandler

/**
 * The analytics connector of the process: [instance] is the one created first.
 */
class AnalyticsBridge(@JvmField val measurement: Any?) {
    companion object {
        @JvmField
        @Volatile
        var instance: AnalyticsBridge? = null
    }
}

/**
 * The measurement service client of the process, created once, with the settings of its first
 * caller; [value] holds those settings.
 */
class MeasurementHost private constructor(@JvmField val context: Context, @JvmField val value: Bundle) {
    companion object {
        @Volatile
        private var host: MeasurementHost? = null

        @JvmStatic
        fun getInstance(context: Context, settings: Bundle): MeasurementHost =
            host ?: synchronized(this) { host ?: MeasurementHost(context.applicationContext, settings).also { host = it } }
    }
}

/**
 * A numeric flag's current reading.
 */
class FlagValues(private val value: Long) {
    fun value(): Long = value
}

/**
 * The measurement SDK's flag suppliers, each giving the flag's default.
 */
object MeasurementFlags {
    @JvmField
    val SUPPLIER: Supplier<FlagValues> = Supplier { FlagValues(0L) }
}

class ServiceFlags private constructor() {
    @JvmField
    val supplier: Supplier<Supplier<Any?>> = Supplier { Supplier<Any?> { false } }

    companion object {
        @JvmField
        val INSTANCE = ServiceFlags()
    }
}

class TelemetryFlags private constructor() {
    @JvmField
    val provider: Supplier<Supplier<Any?>> = Supplier { Supplier<Any?> { false } }

    companion object {
        @JvmField
        val instance = TelemetryFlags()
    }
}
