package unnamed

import org.koin.core.module.Module

/** The timed step of the start: loads modules into app's container. */
class LoadModulesAction(
    private val app: DependencyApp,
    private val modules: List<Module>
) : () -> Unit {
    override fun invoke() {
        Container.loadModules(app.container, modules)
    }
}
