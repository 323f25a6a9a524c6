package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Koin's module building and view-model lookup under their short names. */
object h {
    /** A module built by moduleDeclaration. */
    fun S(moduleDeclaration: (Module) -> Unit): Module = buildModule(moduleDeclaration)

    /** Adds definition to the module. */
    fun f(definitions: Module, definition: BeanDefinition<*>) {
        addDefinition(definitions, definition)
    }

    /** The fragment's view model of clazz, kept in the store owner gives. */
    fun <T : ViewModel> M(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = DslHelpers.getFragmentViewModel(fragment, qualifier, owner, clazz, parameters)
}
