/*
 * Stateless flag supplier whose get returns the current value from the service flags supplier.
 */
package unnamed;

import java.util.List;

public final class DefaultRegistrar implements FlagSupplier {
    public static final DefaultRegistrar INSTANCE = new DefaultRegistrar();

    @Override
    public final Object get() {
        List list = FlagRegistry.FLAGS;
        return ServiceFlags.INSTANCE.supplier.get().get();
    }
}
