/*
 * Acts as a component factory that lazily creates the process-wide AnalyticsBridge from the
 * container's app, context and event subscriber, and as a flag supplier returning a measurement
 * flag as an int. create checks all three dependencies and the application context for null before
 * touching the singleton. A missing component therefore fails even when the bridge already exists.
 * The two shared instances hold no state and behave the same.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class DataCollectionRegistrar implements FlagSupplier, FirebaseComponentFactory {
    public static final DataCollectionRegistrar DEFAULT_INSTANCE = new DataCollectionRegistrar();
    public static final DataCollectionRegistrar ALT_INSTANCE = new DataCollectionRegistrar();

    @Override
    public final Object create(ComponentLookup container) {
        AppHandle firebaseApp = (AppHandle) container.get(AppHandle.class);
        Context context = (Context) container.get(Context.class);
        EventSubscriber subscriber = (EventSubscriber) container.get(EventSubscriber.class);
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the outer check skips the class lock once the bridge exists, and
        // the inner check stops two racing threads from each building one.
        if (AnalyticsBridge.instance == null) {
            synchronized (AnalyticsBridge.class) {
                if (AnalyticsBridge.instance == null) {
                    Bundle bundle = new Bundle(1);
                    firebaseApp.ensureNotDeleted();
                    // Only the app named [DEFAULT] subscribes to data collection changes and
                    // passes its default-enabled setting; any other app builds the bridge with an
                    // empty bundle.
                    if ("[DEFAULT]".equals(firebaseApp.name)) {
                        // Runnable::run as the executor delivers events on whichever thread
                        // publishes them.
                        subscriber.subscribe(Runnable::run, DataCollectionHandler.INSTANCE);
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    AnalyticsBridge.instance = new AnalyticsBridge(MeasurementHost.getInstance(context, bundle).value);
                }
            }
        }
        // Every later call returns this same bridge, so only the app and context of the first call
        // take effect.
        return AnalyticsBridge.instance;
    }

    @Override
    public final Object get() {
        List list = FlagRegistry.FLAGS;
        return (int) MeasurementFlags.SUPPLIER.get().value();
    }
}
