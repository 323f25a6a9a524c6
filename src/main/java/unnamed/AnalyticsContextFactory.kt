package unnamed

/** AnalyticsContext over FirebaseAnalytics. */
typealias AnalyticsContextFactory = FirebaseAnalyticsFactory2
