package unnamed

/**
 * Each instance, EmptyCache included, holds its own mutable map of entries.
 */
sealed class KeyedCache {
    val entries: MutableMap<Any, Any> = mutableMapOf()

    object EmptyCache : KeyedCache()
}
