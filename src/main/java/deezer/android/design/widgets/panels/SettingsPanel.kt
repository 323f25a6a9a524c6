/*
 * Makes a vertical LinearLayout with a fixed background and equal top and bottom padding taken
 * from a dimension resource.
 */
package deezer.android.design.widgets.panels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garlemex.analytics.R

public class SettingsPanel(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0x0) {


    init {
        super.setOrientation(LinearLayout.VERTICAL)
        resources.getDimensionPixelSize(R.dimen.settings_panel_padding_vertical).let {
            // Left and right padding are set to zero, and this runs after the superclass reads XML
            // attributes, so it overrides any padding declared in layout XML.
            super.setPadding(0, it, 0, it)
        }

        setBackgroundResource(R.drawable.background_settings_panel)
    }
}
