package com.garlemex.creators.features.settings

import android.view.View

/**
 * One row of the settings panel: its icon, the colour the icon is tinted with, its title, an
 * optional label at its end and what a click on it does (none: the row is not clickable).
 */
class LegalLinkListener(
    val icon: Int,
    val color: Int,
    val title: String,
    val subtitle: String?,
    val onClickListener: View.OnClickListener?
) {
    constructor(icon: Int, color: Int, title: String, onClickListener: View.OnClickListener?) :
        this(icon, color, title, null, onClickListener)
}
