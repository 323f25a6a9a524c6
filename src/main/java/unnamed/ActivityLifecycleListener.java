/*
 * Forwards each Android activity lifecycle callback to one ActivityEventDispatcher as an event
 * object that carries this listener and the activity. Started and paused share ActivityPhaseEvent
 * with codes 0 and 1. Resumed, stopped and destroyed share ActivityStateEvent with codes 0, 1 and
 * 2.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    public final ActivityEventDispatcher dispatcher;

    public ActivityLifecycleListener(ActivityEventDispatcher activityEventDispatcher) {
        dispatcher= activityEventDispatcher;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        dispatcher.dispatch(new ActivityCreatedEvent(this,bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        dispatcher.dispatch(new ActivityStateEvent(this,activity,2));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        dispatcher.dispatch(new ActivityPhaseEvent(this,activity,1));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        dispatcher.dispatch(new ActivityStateEvent(this,activity,0));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Saving is the one callback that waits for a reply: the event carries a BundleFuture that
        // a handler may fill, and this thread blocks in await(50L) for it.
        BundleFuture bundleFuture= new BundleFuture();
        dispatcher.dispatch(new ActivitySaveEvent(this,activity,bundleFuture));
        Bundle bundle2 = bundleFuture.await(50L);
        // A null result leaves the framework's bundle untouched. Otherwise its entries are merged
        // in, and they overwrite equal keys.
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        dispatcher.dispatch(new ActivityPhaseEvent(this,activity,0));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        dispatcher.dispatch(new ActivityStateEvent(this,activity,1));
    }

}
