package unnamed;

import androidx.core.util.Pools;

/**
 * androidx Pools.SimplePool; obtain is its acquire, returning null when the pool is empty.
 */
public class SimpleObjectPool extends Pools.SimplePool<Object> {
    public SimpleObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    public Object obtain() {
        return acquire();
    }
}
