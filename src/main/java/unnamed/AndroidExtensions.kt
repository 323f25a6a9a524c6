package unnamed

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Helpers the code calls as `AndroidExtensions.x(..)`: extension members kept in the files of their part. */
object AndroidExtensions {

    // Koin (helper H6): getKoin() and getViewModel() as the screens outside package unnamed call
    // them.

    /** The Koin container of an Android component (Koin's getKoin()). */
    fun dependencyContext(component: ComponentCallbacks): Container = DslHelpers.getInjector(component)

    fun <T : ViewModel> resolveViewModel(
        container: Container,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = container.getViewModel(qualifier, owner(), clazz, parameters)

    fun <T : ViewModel> getViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = DslHelpers.getFragmentViewModel(fragment, qualifier, owner, clazz, parameters)
}
