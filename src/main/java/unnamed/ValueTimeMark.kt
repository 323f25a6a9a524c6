/*
 * Stores a time reading in nanoseconds and derives the Duration between two marks, which compareTo
 * also relies on, treating the two extreme Long readings as infinitely distant.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ValueTimeMark(val reading: Long) : SortableTask {

    /**
     * Order follows the sign of the difference, so infinite marks need no separate case here.
     */
    override operator fun compareTo(other: SortableTask): Int =
        (this - other).compareTo(Duration.ZERO)

    operator fun minus(other: SortableTask): Duration {
        if (other !is ValueTimeMark)
            throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")
        // ((x - 1) or 1) == Long.MAX_VALUE holds only when x is Long.MAX_VALUE or Long.MIN_VALUE,
        // because MIN_VALUE - 1 wraps to MAX_VALUE.
        val otherReading = other.reading
        // Long.MAX_VALUE and Long.MIN_VALUE stand for infinitely distant marks
        return when {
            ((otherReading - 1L) or 1L) == Long.MAX_VALUE ->
                if (reading == otherReading) Duration.ZERO else -(otherReading.toDuration(DurationUnit.DAYS))
            ((reading - 1L) or 1L) == Long.MAX_VALUE -> reading.toDuration(DurationUnit.DAYS)
            else -> {
                // The test below flags overflow: the result's sign differs from reading's but
                // matches otherReading's.
                val difference = reading - otherReading
                // On overflow the difference is split into milliseconds and the remaining nanoseconds
                if (((difference xor reading) and (difference xor otherReading).inv()) < 0L) {
                    val millis = reading / 1_000_000 - otherReading / 1_000_000
                    val nanos = reading % 1_000_000 - otherReading % 1_000_000
                    millis.toDuration(DurationUnit.MILLISECONDS) + nanos.toDuration(DurationUnit.NANOSECONDS)
                } else {
                    // For example, readings 2_500_000 and 1_000_000 give 1_500_000 ns, which is
                    // 1.5 ms.
                    difference.toDuration(DurationUnit.NANOSECONDS)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        other is ValueTimeMark && reading == other.reading

    override fun hashCode(): Int = (reading xor (reading ushr 32)).toInt()

    override fun toString(): String = "ValueTimeMark(reading=$reading)"
}
