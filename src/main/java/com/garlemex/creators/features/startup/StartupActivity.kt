package com.garlemex.creators.features.startup

import android.os.Bundle

import com.garlemex.analytics.R

import unnamed.BaseActivity

/**
 * Only shows the startup layout and sets up no other state.
 */
class StartupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
    }
}
