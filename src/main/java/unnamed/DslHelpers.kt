package unnamed

import android.content.ComponentCallbacks
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import kotlin.reflect.KClass
import kotlin.system.measureNanoTime
import org.koin.android.ext.android.getKoin
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Small helpers that the code calls through one name across unrelated parts: members here (Java
 * callers need @JvmStatic); callers outside package unnamed import only the object, so extension
 * members serve callers inside the package alone.
 */
object DslHelpers {

    // ViewBindings.findChildViewById under these names. Members, not extensions, because the
    // callers import only DslHelpers.

    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    // Analytics: the parameter bundle of an event

    fun eventBundle(analytics: AnalyticsContext, key1: String, value1: String?, key2: String, value2: String?) =
        StringBuilders.bundleOf(analytics, key1, value1, key2, value2)

    // Tag manager script runtime (BuiltinFunction): argument and state checks

    /**
     * Fails with IllegalArgumentException when [condition] is false.
     */
    @JvmStatic
    fun require(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    /**
     * Fails with IllegalStateException when [condition] is false.
     */
    @JvmStatic
    fun requireState(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }

    /**
     * Gives [value], failing with NullPointerException when it is null.
     */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T {
        if (value == null) throw NullPointerException()
        return value
    }

    // Koin: the inlined forms of module { }, getKoin() and getViewModel() that callers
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
    ): T = getViewModel(container, qualifier, owner, clazz, parameters)

    fun <T : ViewModel> resolveViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = getFragmentViewModel(fragment, qualifier, owner, clazz, parameters)
}
