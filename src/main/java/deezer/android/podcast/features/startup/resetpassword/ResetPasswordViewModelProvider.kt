/*
 * Lazy initializer behind ResetPasswordFragment.viewModel; each call resolves an AppViewModel for
 * the fragment through the given store supplier.
 */
package deezer.android.podcast.features.startup.resetpassword

import androidx.fragment.app.Fragment
import unnamed.AppViewModel
import unnamed.DslHelpers

class ResetPasswordViewModelProvider(private val fragment: Fragment,
                                     private val supplier: ViewModelStoreSupplier) : () -> AppViewModel {
    override fun invoke(): AppViewModel {
        return DslHelpers.resolveViewModel(fragment, null, supplier, AppViewModel::class, null)
    }
}
