/*
 * Wraps a view's WindowId so that two wrappers are equal when their WindowIds are equal.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public final class WindowIdWrapper implements WindowIdentity {
    public final WindowId windowId;

    public WindowIdWrapper(View view) {
        // Read once here; getWindowId returns null for a detached view, and equals or hashCode
        // would then throw.
        this.windowId = view.getWindowId();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof WindowIdWrapper && ((WindowIdWrapper) obj).windowId.equals(this.windowId);
    }

    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
