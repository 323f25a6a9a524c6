package unnamed

import android.content.ComponentCallbacks
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Helpers the code calls as `AndroidExtensions.x(..)`, by part (callers outside package unnamed import only the object). */
object AndroidExtensions {

    // ViewBindings.findChildViewById under this name.

    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    // Koin: getKoin() and getViewModel() as the screens outside package unnamed call
    // them.

    /** The Koin container of an Android component (Koin's getKoin()). */
    fun dependencyContext(component: ComponentCallbacks): Container = DslHelpers.getInjector(component)

    fun <T : ViewModel> resolveViewModel(
        container: Container,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = DslHelpers.getViewModel(container, qualifier, owner, clazz, parameters)

    fun <T : ViewModel> getViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = DslHelpers.getFragmentViewModel(fragment, qualifier, owner, clazz, parameters)
}
