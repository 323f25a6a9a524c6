/*
 * Combines a ValueSource of V with a function from T to V, adding env.
 */
package unnamed

interface Pipeline<T, V> : ValueSource<V>, (T) -> V {
    fun env()
}
