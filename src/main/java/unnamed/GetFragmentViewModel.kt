package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** The fragment's view model of clazz, kept in the store that owner gives (Koin's getViewModel). */
fun <T : ViewModel> getFragmentViewModel(
    fragment: Fragment,
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreOwner,
    clazz: KClass<T>,
    parameters: ParametersDefinition?
): T = DslHelpers.getFragmentViewModel(fragment, qualifier, owner, clazz, parameters)
