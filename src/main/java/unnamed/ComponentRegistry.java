package unnamed;

import androidx.collection.SparseArrayCompat;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding components by layout id, for layouts whose bindings need one.
 */
public final class ComponentRegistry {
    public final SparseArrayCompat<DataBindingComponent> components;

    public ComponentRegistry(int initialCapacity) {
        this.components = new SparseArrayCompat<>(initialCapacity);
    }
}
