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

    fun buildBundle(analytics: AnalyticsContext, key1: String, value1: String?, key2: String, value2: String?) =
        bundleOf(analytics, key1, value1, key2, value2)

    // Tag manager script runtime (BuiltinFunction)

    /**
     * Appends [parts] to [builder] and gives the text.
     */
    @JvmStatic
    fun concat(builder: StringBuilder, vararg parts: String?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}
