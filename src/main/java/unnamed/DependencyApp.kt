package unnamed

import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

/** The Koin application the inlined start creates, registers, loads and starts. */
class DependencyApp(val koinApplication: KoinApplication) {

    /** The application's Koin container. */
    val container = Container(koinApplication.koin)

    /** The container, under the name it is read by from the started application. */
    val koin: Container
        get() = container

    /** Creates the instances declared to be created at start. */
    fun startEager() {
        koinApplication.createEagerInstances()
    }

    companion object {
        /**
         * KoinApplication.init() with Koin's Android logger at INFO, the logger the start writes its
         * "[init]" and "loaded N definitions" lines through.
         */
        fun create(): DependencyApp = DependencyApp(KoinApplication.init().androidLogger(Level.INFO))
    }
}
