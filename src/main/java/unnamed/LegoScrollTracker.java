/*
 * Attaches a grid layout manager, a span-size lookup and a layout-change listener to a
 * RecyclerView. It caches one pooled ItemLayoutInfo per view holder, filled with span data and
 * then by the adapter. The adapter registered through setAdapter triggers update() via the
 * observer interface, and update() sets the grid's span count. recycle() returns a holder's info
 * to the pool so it is rebuilt on next use.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlemex.uikit.lego.LegoAdapter;
import com.garlemex.uikit.lego.lists.LegoGridLayoutManager;

import java.util.HashMap;

public final class LegoScrollTracker implements SpanProvider.Observer {
    public SpanProvider listener;
    public final ItemInfoPool pool = new ItemInfoPool();
    /**
     * Span count applied by the last update(); starting at -1 makes the first update with an
     * adapter fire onRefreshed.
     */
    public int lastPosition = -1;
    public final HashMap<RecyclerView.ViewHolder, ItemLayoutInfo> cache = new HashMap<>();
    public int width = 0;
    public final RecyclerView recyclerView;
    public final GridLayoutManager layoutManager;
    public final ItemSpanSizeLookup positionHelper;

    public LegoScrollTracker(RecyclerView recyclerView) {
        recyclerView.getContext();
        final LegoGridLayoutManager legoGridLayoutManager = new LegoGridLayoutManager(recyclerView.getContext());
        this.recyclerView = recyclerView;
        recyclerView.addOnLayoutChangeListener(new WidthChangeListener(this));
        this.layoutManager = legoGridLayoutManager;
        this.positionHelper = new ItemSpanSizeLookup(this);
        legoGridLayoutManager.setSpanSizeLookup(this.positionHelper);
        recyclerView.setLayoutManager(legoGridLayoutManager);
    }

    @Override
    public final void recycle(RecyclerView.ViewHolder viewHolder) {
        // Drops the holder's cached info and returns it to the pool, so a later getItemInfo for a
        // reused holder recomputes it for its new position.
        ItemLayoutInfo processItemInfo = this.cache.get(viewHolder);
        if (processItemInfo != null) {
            this.cache.remove(viewHolder);
            this.pool.release(processItemInfo);
        }
    }

    /**
     * Returns null when no adapter is set, or when nothing is cached and the holder has no adapter
     * position (negative, as RecyclerView reports during removal). Cached info is returned as is
     * until recycle() clears it.
     */
    public final ItemLayoutInfo getItemInfo(View view) {
        int n;
        if (this.listener == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = this.recyclerView.getChildViewHolder(view);
        ItemLayoutInfo processItemInfo = this.cache.get(holder);
        if (processItemInfo == null && (n = holder.getAdapterPosition()) >= 0) {
            processItemInfo = (ItemLayoutInfo) this.pool.obtain();
            processItemInfo.spanCount = this.layoutManager.getSpanCount();
            processItemInfo.spanIndex = this.positionHelper.getSpanIndex(n, processItemInfo.spanCount);
            processItemInfo.spanSize = this.positionHelper.getSpanSize(n);
            // Span fields are set before the adapter's fillSpanInfo call, so the adapter can read
            // them while filling the rest.
            this.listener.fillSpanInfo(processItemInfo, n);
            this.cache.put(holder, processItemInfo);
        }
        return processItemInfo;
    }

    /**
     * Unregisters from the previous adapter before registering with the new one, then has it
     * dispatch a change so update() runs for the new content.
     */
    public final void setAdapter(LegoAdapter adapter) {
        if (this.listener != null) {
            this.listener.removeObserver(this);
        }

        this.listener = adapter;

        adapter.addObserver(this);
        this.listener.dispatchChanged();
    }

    @Override
    public final void update() {

        // Skips all work while the content width, width minus horizontal padding, is zero or
        // negative, as before the first layout.
        if (this.width - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight() <= 0) {
            return;
        }
        int n = 1;
        if (this.listener != null) {
            recyclerView.getContext();
            recyclerView.getPaddingLeft();
            recyclerView.getPaddingRight();
            this.listener.onRefreshStarted();
            // With an adapter the span count is fixed at 420; without one it stays 1.
            n = 420;
        }

        if (n > 0) {
            // onRefreshed fires only when the span count changes; for example, the first update
            // with an adapter goes from -1 to 420 and fires, and a second update at 420 does not.
            if (this.listener != null && n != lastPosition) {
                this.listener.onRefreshed();
            }
            lastPosition = n;
            this.layoutManager.setSpanCount(n);

            // The relayout is posted, not run inline, so it happens on a later turn of the view's
            // message loop.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    layoutManager.requestLayout();
                }
            });

        }
    }
}
