package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** A Koin container (org.koin.core.Koin) as the inlined code reads it. */
class Container(val koin: Koin) {

    val logger: Logger
        get() = koin.logger

    /** The container's scope registry. */
    val scopes = ScopeTable(koin)

    /** The container's scope registry, under its other name. */
    val registry: ScopeTable
        get() = scopes

    /** The root scope. */
    fun rootScope(): RootScope = scopes.rootScope()

    /**
     * The view model of clazz kept in owner's ViewModelStore (under the qualifier's name if one is
     * given), created from the root scope by its definition if the store has none yet (Koin's
     * getViewModel).
     */
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> getViewModel(
        qualifier: Qualifier?,
        owner: ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T {
        val parameter = ViewModelParameter(clazz, qualifier, null, parameters, owner, null)
        val provider = ViewModelProvider(owner, koin.scopeRegistry.rootScope.pickFactory(parameter))
        return if (qualifier != null) provider.get(qualifier.value, clazz.java) else provider.get(clazz.java)
    }

    companion object {
        /**
         * Loads modules into container. As in the Koin 3.0 the start was written for, a definition
         * declared twice is refused (DefinitionOverrideException), not overridden.
         */
        fun loadModules(container: Container, modules: List<Module>) {
            container.koin.loadModules(modules, allowOverride = false)
        }
    }
}

/** The container, read from the started application. */
typealias DependencyContainer = Container
