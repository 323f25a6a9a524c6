/*
 * Adapts an AnalyticsEventListener to EventListenerStub by passing each event straight through to
 * it.
 */
package unnamed;

import android.os.Bundle;

public final class ForwardingEventListener extends EventListenerStub {
    public final AnalyticsEventListener delegate;

    public ForwardingEventListener(AnalyticsEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int id() {
        // Uses the identity hash, so two wrappers of the same delegate object share an id, while
        // distinct delegates get different ids even if they are equal.
        return System.identityHashCode(this.delegate);
    }

    @Override
    public final void onEvent(long screenId, Bundle extras, String screenName, String screenClass) {
        this.delegate.onEvent(screenId, extras, screenName, screenClass);
    }
}
