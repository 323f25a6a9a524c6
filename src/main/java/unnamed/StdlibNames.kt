package unnamed

import java.util.Random

// Kotlin stdlib types and helpers as the copies of stdlib internals use them.

/** kotlin.comparisons.ReverseOrderComparator (private in the stdlib): the reverse of [NaturalOrderComparator]. */
object ReverseComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
}

/** kotlin.random.AbstractPlatformRandom (internal in the stdlib): a Kotlin Random that draws from the java.util.Random [impl] returns. */
abstract class PlatformRandom : kotlin.random.Random() {
    abstract fun impl(): Random

    override fun nextBits(bitCount: Int): Int = impl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}

/** kotlin.internal.PlatformImplementations (internal in the stdlib), the base of SuppressingStrategy. */
open class PlatformImplementations {
    /** Adds [exception] to [cause]'s suppressed exceptions where Throwable has addSuppressed, looked up by reflection. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        Throwable::class.java.methods
            .find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
            ?.invoke(cause, exception)
    }
}

/**
 * kotlin.time.TimeMark as SortableTask extends it. SortableTask's implementer ValueTimeMark gives none
 * of its members, so it declares none.
 */
interface TimeMark

/** kotlin.reflect.KProperty as Pipeline extends it; the copies call none of its members. */
interface ValueSource<out V>

/** kotlin.reflect.KMutableProperty as PairedSource extends it; the copies call none of its members. */
interface SourceMarker

private const val MAX_MILLIS = Long.MAX_VALUE / 2

/** The raw value of a kotlin.time.Duration of [millis] milliseconds: the millis shifted left, the low bit set to mark the unit. */
fun Conversions.Companion.fromMillis(millis: Long): Long = (millis shl 1) + 1

/** [millis] limited to the range a Duration in milliseconds holds, ±(Long.MAX_VALUE / 2). */
fun Conversions.Companion.clampMillis(millis: Long): Long = millis.coerceIn(-MAX_MILLIS, MAX_MILLIS)
