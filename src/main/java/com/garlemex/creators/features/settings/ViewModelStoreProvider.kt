/*
 * Supplies the activity's ViewModelStore wrapped in ViewModelStoreWrapper, for use as the
 * view-model store provider.
 */
package com.garlemex.creators.features.settings

import androidx.appcompat.app.AppCompatActivity
import unnamed.ViewModelStoreWrapper

class ViewModelStoreProvider(private val activity: AppCompatActivity) : () -> Any {

    override fun invoke(): Any = ViewModelStoreWrapper(activity.viewModelStore)
}
