package com.garlemex.creators.features.settings

import unnamed.BaseActivity
import unnamed.ViewModelStoreWrapper

class ViewModelStoreProvider(private val activity: BaseActivity) : () -> Any {

    /**
     * Hands over the activity's ViewModelStore, wrapped, so resolved instances are scoped to it.
     */
    override fun invoke(): Any = ViewModelStoreWrapper(activity.viewModelStore)
}
