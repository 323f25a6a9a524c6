/*
 * Linear layout manager whose smooth scrolls end with the target item centred in the RecyclerView,
 * not merely brought into view.
 */
package com.garlemex.uikit.lego.layoutmanagers

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** LinearLayoutManager scrolling the views so that the selected one is centered. */
class CenterLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int,
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // The layout state is not used; the scroller needs only a context and the target position.
        startSmoothScroll(CenterSmoothScroller(recyclerView.context).apply { targetPosition = position })
    }

    internal class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int,
        ): Int {
            // Returns the shift that moves the view's midpoint onto the box's midpoint and ignores
            // snapPreference. For a view spanning 100..300 in a 0..1000 box, the result is 500 -
            // 200 = 300. Integer division rounds odd widths down.
            val viewMiddle = (viewEnd - viewStart) / 2 + viewStart
            val boxMiddle = (boxEnd - boxStart) / 2 + boxStart
            return boxMiddle - viewMiddle
        }
    }
}
