package unnamed;

import androidx.collection.SparseArrayCompat;

/**
 * androidx SparseArrayCompat under the name the lego library uses.
 */
public class IntObjectMap<E> extends SparseArrayCompat<E> {
    public IntObjectMap(int initialCapacity) {
        super(initialCapacity);
    }
}
