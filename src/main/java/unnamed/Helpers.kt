package unnamed

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Helpers the code calls as `Helpers.x(..)`: extension members kept in the files of their part. */
object Helpers {

    // Koin (helper H6): the started application and getViewModel() as the screens outside package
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
