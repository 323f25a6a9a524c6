/*
 * Lazy initializer behind SignupFragment.viewModel; each call resolves a SignupViewModel for the
 * fragment through the given store supplier.
 */
package deezer.android.podcast.features.startup.signup

import androidx.fragment.app.Fragment
import unnamed.DslHelpers
import unnamed.SignupViewModel

class SignupViewModelProvider(private val fragment: Fragment,
                              private val supplier: SignupViewModelStoreSupplier) : () -> SignupViewModel {
    override fun invoke(): SignupViewModel {
        return DslHelpers.resolveViewModel(fragment, null, supplier, SignupViewModel::class, null)
    }
}
