package unnamed

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * The module body that Koin's androidContext() loads for an Application: the application as the
 * Context, bound also as Application.
 */
class ApplicationBinding(private val application: Application) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Context> { application } bind Application::class
    }
}

/** The module body that Koin's androidContext() loads for any other Context. */
class ContextBinding(private val context: Context) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { context }
    }
}
