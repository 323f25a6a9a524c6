/*
 * Each call wraps the fragment's own viewModelStore in a new ViewModelStoreHolder, which scopes
 * view models to that fragment.
 */
package deezer.android.podcast.features.startup.resetpassword

import androidx.fragment.app.Fragment
import unnamed.ViewModelStoreHolder

class ViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStoreHolder {
    override fun invoke(): ViewModelStoreHolder {
        return ViewModelStoreHolder(fragment.viewModelStore)
    }
}
