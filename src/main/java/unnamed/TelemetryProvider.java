/*
 * Singleton flag supplier whose get returns the value reached from
 * TelemetryFlags.instance.provider through two nested get calls.
 */
package unnamed;

import java.util.List;

public final class TelemetryProvider implements FlagSupplier {

    public static final TelemetryProvider INSTANCE= new TelemetryProvider();

    @Override
    public final Object get() {
        List list= ConfigKeys.list;
        return TelemetryFlags.instance.provider.get().get();
    }

}
