package unnamed

import android.os.Bundle

/** Helpers the code calls as `StringBuilders.x(..)`; Java-called members are @JvmStatic here. */
object StringBuilders {
    // Analytics: the parameter bundle of an event (the analytics context is the receiver of the
    // inlined helper and adds nothing to the bundle).
    @JvmStatic
    fun bundleOf(analytics: AnalyticsContext, key1: String, value1: String?, key2: String, value2: String?) =
        Bundle().apply {
            putString(key1, value1)
            putString(key2, value2)
        }
}
