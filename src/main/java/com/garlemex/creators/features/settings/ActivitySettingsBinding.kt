package com.garlemex.creators.features.settings

import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import deezer.android.design.widgets.panels.SettingsPanel

/**
 * The views of activity_settings: the scrolling root, the Disconnect button, the panel that holds
 * the rows and the toolbar.
 */
class ActivitySettingsBinding(
    val root: ScrollView,
    val disconnect: TextView,
    val panel: SettingsPanel,
    val toolbar: Toolbar
)
