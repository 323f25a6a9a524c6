package unnamed

import android.content.ComponentCallbacks
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import kotlin.reflect.KClass
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Helpers the code calls as `Helpers.x(..)`, by part (callers outside package unnamed import only the object). */
object Helpers {

    // ViewBindings.findChildViewById under this name.

    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    // Koin: the started application and getViewModel() as the screens outside package
    // unnamed call them.

    /**
     * The started Koin application; it throws, as GlobalContext.get() does, when none is started.
     */
    fun koinApplication(component: ComponentCallbacks): DependencyApp =
        DependencyApp(GlobalContext.getKoinApplicationOrNull() ?: error("KoinApplication has not been started"))

    fun <T : ViewModel> getViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelStoreOwner,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = DslHelpers.getFragmentViewModel(fragment, qualifier, owner, clazz, parameters)
}
