/*
 * Tells each registered SpanProvider.Observer of a change (update) or a recycled holder (recycle),
 * holding the observer list's lock throughout.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The observers of a SpanProvider.
 */
public final class HolderObservable extends Observable<SpanProvider.Observer> {
    public void notifyChanged() {
        synchronized (mObservers) {
            // Walking from the end lets an observer unregister itself in its callback without
            // skipping the next one.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).update();
            }
        }
    }

    public void notifyRecycled(RecyclerView.ViewHolder holder) {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).recycle(holder);
            }
        }
    }
}
