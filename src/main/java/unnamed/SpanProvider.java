package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Source of each position's span layout (LegoAdapter); LegoScrollTracker observes it.
 */
public interface SpanProvider extends RefreshListener {
    /** Tells every observer that the span layout changed. */
    void dispatchChanged();

    /** Fills info with the span layout of the item at position. */
    void fillSpanInfo(ItemLayoutInfo info, int position);

    void removeObserver(Observer observer);

    int alignPosition(int index, int position);

    interface Observer {
        void update();

        void recycle(RecyclerView.ViewHolder holder);
    }
}
