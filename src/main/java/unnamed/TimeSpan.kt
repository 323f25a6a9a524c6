/*
 * A Long-backed time span with ordering, a sign test, infinity constants and a millis-plus-nanos
 * builder. plus yields raw values with a zero low bit, while totals out of range go through
 * Conversions to a clamped millisecond form.
 */
package unnamed

// The lowest bit of a raw value tells its unit apart.
@JvmInline
value class TimeSpan(val rawValue: Long) : Comparable<TimeSpan> {
    override fun compareTo(other: TimeSpan): Int {
        val compareBits = rawValue xor other.rawValue
        // When both raw values share a sign but differ in the low bit, the low bit alone orders
        // them, inverted for negatives; otherwise plain Long order applies.
        if (compareBits >= 0L && (compareBits.toInt() and 1) != 0) {
            val unitDiff = (rawValue.toInt() and 1) - (other.rawValue.toInt() and 1)
            return if (rawValue < 0L) -unitDiff else unitDiff
        }
        return rawValue.compareTo(other.rawValue)
    }

    companion object {
        private const val MAX_MILLIS = 4611686018427387903L

        const val ZERO = 0

        val POSITIVE_INFINITE: Long = Conversions.fromMillis(MAX_MILLIS)
        val NEGATIVE_INFINITE: Long = Conversions.fromMillis(-MAX_MILLIS)

        fun plus(millis: Long, nanos: Long): Long {
            val nanosPerMilli = 1000000L
            val otherMillis = nanos / nanosPerMilli
            val totalMillis = millis + otherMillis
            // Totals within ±4611686018426 ms fit as nanoseconds shifted left. For example, millis
            // 1 and nanos 2500000 give otherMillis 2, a total of 3, and a raw value of (3000000 +
            // 500000) shl 1 = 7000000.
            return if (totalMillis in -4611686018426L..4611686018426L) {
                (totalMillis * nanosPerMilli + (nanos - otherMillis * nanosPerMilli)) shl 1
            } else {
                Conversions.fromMillis(Conversions.clampMillis(totalMillis))
            }
        }

        // Compares a raw value with zero
        fun signum(rawValue: Long): Int {
            // Applies the compareTo rule with the other value fixed at zero, whose low bit is 0.
            val compareBits = rawValue xor 0L
            if (compareBits >= 0L && (compareBits.toInt() and 1) != 0) {
                val unitDiff = (rawValue.toInt() and 1) - (0L.toInt() and 1)
                return if (rawValue < 0L) -unitDiff else unitDiff
            }
            return rawValue.compareTo(0L)
        }

        fun isInfinite(rawValue: Long) = rawValue == POSITIVE_INFINITE || rawValue == NEGATIVE_INFINITE
    }
}
