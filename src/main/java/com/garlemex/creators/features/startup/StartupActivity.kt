/*
 * Startup screen that only shows the activity_startup layout when created.
 */
package com.garlemex.creators.features.startup

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import com.garlemex.analytics.R


class StartupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
    }
}
