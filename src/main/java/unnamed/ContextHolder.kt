package unnamed

import org.koin.core.context.GlobalContext

/** The shared holder of the started Koin application (Koin's GlobalContext). */
object ContextHolder {
    val instance: ContextHolder
        get() = this

    /** Registers app as the started application; it throws if one is already started. */
    fun register(app: DependencyApp) {
        GlobalContext.startKoin(app.koinApplication)
    }
}
