package unnamed

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import kotlin.system.measureNanoTime
import org.koin.android.ext.android.getKoin
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Small helpers that the code calls through one name across unrelated parts. Members called from
 * Java are @JvmStatic members here; those called from Kotlin only are extension members
 * (`fun DslHelpers.x(..)`) kept in the files of the part that uses them.
 */
object DslHelpers {

    // Koin (helper H6): the inlined forms of module { }, getKoin() and getViewModel() that callers
    // outside package unnamed use. A view model is resolved from the root scope and kept in the
    // ViewModelStore of the owner that its owner function gives.

    /** A module built by moduleDeclaration (Koin's module { }). */
    fun module(moduleDeclaration: (Module) -> Unit): Module = buildModule(moduleDeclaration)

    /**
     * Runs action and returns how long it took, in milliseconds (Koin's measureDuration, which
     * Koin 3.1.6 built on the Kotlin 1.5 TimeMark class that this Kotlin no longer has).
     */
    fun measureMillis(action: () -> Unit): Double = measureNanoTime(action) / 1_000_000.0

    /** The Koin container of an Android component (Koin's getKoin()). */
    fun getInjector(component: ComponentCallbacks): Container = Container(component.getKoin())

    fun containerOf(component: ComponentCallbacks): Container = getInjector(component)

    fun scopeOf(component: ComponentCallbacks): Container = getInjector(component)

    fun <T : ViewModel> getViewModel(
        container: Container,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = container.getViewModel(qualifier, owner(), clazz, parameters)

    fun <T : ViewModel> getFragmentViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = getInjector(fragment).getViewModel(qualifier, owner(), clazz, parameters)

    /** The owner function gives the owner untyped here. */
    fun <T : ViewModel> resolve(
        container: Container,
        qualifier: Qualifier?,
        owner: () -> Any,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = container.getViewModel(qualifier, owner() as ViewModelStoreOwner, clazz, parameters)

    fun <T : ViewModel> resolveViewModel(
        container: Container,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = container.getViewModel(qualifier, owner(), clazz, parameters)

    fun <T : ViewModel> resolveViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = getInjector(fragment).getViewModel(qualifier, owner(), clazz, parameters)
}
