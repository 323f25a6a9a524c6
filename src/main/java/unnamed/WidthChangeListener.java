package unnamed;

import android.view.View;

/**
 * Hands each new width of the list to LegoScrollTracker, which then works out its grid again.
 */
public final class WidthChangeListener implements View.OnLayoutChangeListener {
    private final LegoScrollTracker tracker;

    public WidthChangeListener(LegoScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        if (width != tracker.width) {
            tracker.width = width;
            tracker.update();
        }
    }
}
