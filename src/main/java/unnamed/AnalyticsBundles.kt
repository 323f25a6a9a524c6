/*
 * Gives one call several names. Each object passes its five arguments unchanged to
 * StringBuilders.bundleOf, and the typealiases reuse AnalyticsBundles.
 */
package unnamed

/** The analytics parameter bundle of two key/value pairs, reached under several names. */
object AnalyticsBundles {
    fun create(analytics: AnalyticsContext, key1: String, value1: String?, key2: String, value2: String?) =
        StringBuilders.bundleOf(analytics, key1, value1, key2, value2)
}

object Bundles {
    fun of(analytics: AnalyticsContext, key1: String, value1: String?, key2: String, value2: String?) =
        StringBuilders.bundleOf(analytics, key1, value1, key2, value2)
}

/**
 * This is an alias, not a new object, so BundleFactory.create is AnalyticsBundles.create.
 */
typealias BundleFactory = AnalyticsBundles

typealias TrackingBundles = AnalyticsBundles

object BundleHelpers {
    fun trackingBundle(analytics: AnalyticsContext, key1: String, value1: String?, key2: String, value2: String?) =
        StringBuilders.bundleOf(analytics, key1, value1, key2, value2)
}
