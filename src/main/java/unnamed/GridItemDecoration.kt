package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a lego grid from the layout info the tracker gives: [horizontalPadding]
 * split between the two sides, [horizontalSpacing] between columns, [verticalSpacing] above each
 * cell, and [bottomMargin] under the last cell of a section.
 */
class GridItemDecoration(
    private val tracker: LegoScrollTracker,
    private val verticalSpacing: Int,
    private val horizontalPadding: Int,
    private val horizontalSpacing: Int,
    private val bottomMargin: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val info = tracker.getItemInfo(view) ?: return
        val position = parent.getChildAdapterPosition(view)
        val columns = maxOf(info.spanCount, 1)
        val column = info.spanIndex % columns
        val side = horizontalPadding / 2
        outRect.left = side + column * horizontalSpacing / columns
        outRect.right = side + (columns - 1 - column) * horizontalSpacing / columns
        outRect.top = verticalSpacing
        outRect.bottom = if (position == info.lastPosition) bottomMargin else 0
    }
}
