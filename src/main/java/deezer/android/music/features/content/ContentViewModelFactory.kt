/*
 * Creates the MusicContentViewModel through the activity's injector and passes along the given
 * store factory. MusicContentActivity uses this class as the initializer of its lazy viewModel
 * property.
 */
package deezer.android.music.features.content

import androidx.appcompat.app.AppCompatActivity
import unnamed.DslHelpers
import unnamed.MusicContentViewModel
import unnamed.StoreHolder

class ContentViewModelFactory(
        private val activity: AppCompatActivity,
        private val storeFactory: () -> StoreHolder
) : () -> MusicContentViewModel {
    /**
     * The two null arguments are passed through unchanged. The cast throws ClassCastException if
     * the injector returns another type.
     */
    override fun invoke(): MusicContentViewModel =
            DslHelpers.getViewModel(
                    DslHelpers.getInjector(activity),
                    null,
                    storeFactory,
                    MusicContentViewModel::class,
                    null
            ) as MusicContentViewModel
}
