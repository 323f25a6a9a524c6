/*
 * Adapts an IndexedArrayMap to MapViewHelper by forwarding every key, value and index operation to
 * the wrapped map, so views built by the helper read and change that map directly; asMap returns
 * the map itself, not a copy.
 */
package unnamed;

import java.util.Map;

public final class MapEntryIterator extends MapViewHelper<Object, Object> {
    public final IndexedArrayMap delegate;

    public MapEntryIterator(IndexedArrayMap map) {
        super();
        this.delegate = map;
    }

    @Override
    public final int indexOfKey(Object obj) {
        return this.delegate.indexOfKey(obj);
    }

    @Override
    public final Object getKeyAt(int index, int keyOffset) {
        // keyOffset 0 picks the key at index, 1 its value.
        return keyOffset == 0 ? this.delegate.keyAt(index) : this.delegate.valueAt(index);
    }

    @Override
    public final int indexOfValue(Object obj) {
        return this.delegate.indexOfValue(obj);
    }

    @Override
    public final Map<Object, Object> asMap() {
        return this.delegate;
    }

    @Override
    public final void put(Object k, Object v) {
        this.delegate.put(k, v);
    }

    @Override
    public final void removeAt(int index) {
        this.delegate.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object v) {
        return this.delegate.setValueAt(index, v);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }
}
