package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of LegoScrollTracker's grid: the grid's spans shared out among the columns of each
 * item's section.
 */
public final class ItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final LegoScrollTracker tracker;

    public ItemSpanSizeLookup(LegoScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public int getSpanSize(int position) {
        int spanCount = tracker.layoutManager.getSpanCount();
        SpanProvider provider = tracker.listener;
        if (provider == null) {
            return spanCount;
        }
        ItemLayoutInfo info = (ItemLayoutInfo) tracker.pool.obtain();
        provider.fillSpanInfo(info, position);
        int columns = info.spanCount;
        tracker.pool.release(info);
        // Before the first width is known the grid has a single span.
        return Math.max(1, spanCount / columns);
    }
}
