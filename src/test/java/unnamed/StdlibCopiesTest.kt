/*
 * Tests NaturalOrderComparator, TimeSpan with Conversions, ValueTimeMark and IndexOfFunction on
 * small hand-picked values. Raw nanosecond TimeSpan values are built as the count shifted left one
 * bit, so they can be compared with Conversions.fromMillis values.
 */
package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The copies of Kotlin stdlib internals. */
class StdlibCopiesTest {

    @Test
    fun naturalOrderComparatorSortsAndReverses() {
        // The cast lets plain strings pass as Comparable<Any>.
        @Suppress("UNCHECKED_CAST")
        val words = listOf("pear", "apple", "fig") as List<Comparable<Any>>
        assertEquals(listOf("apple", "fig", "pear"), words.sortedWith(NaturalOrderComparator))
        assertEquals(listOf("pear", "fig", "apple"), words.sortedWith(NaturalOrderComparator.reversed()))
    }

    @Test
    fun timeSpanOrdersByUnitBitAndClampsToInfinity() {
        val oneMilliInNanos = TimeSpan(1_000_000L shl 1)
        val twoMillis = TimeSpan(Conversions.fromMillis(2))
        // One millisecond stored in nanoseconds compares below 2 ms though the two use different
        // encodings.
        assertTrue(oneMilliInNanos < twoMillis)
        // The ordering holds for negatives too: −2 ms is below −1 ms.
        assertTrue(TimeSpan(Conversions.fromMillis(-2)) < TimeSpan(-1_000_000L shl 1))
        assertEquals(2001000L, TimeSpan.plus(1, 500))
        // A sum beyond the finite range clamps to POSITIVE_INFINITE instead of wrapping.
        assertEquals(TimeSpan.POSITIVE_INFINITE, TimeSpan.plus(Long.MAX_VALUE / 2, 0))
        assertTrue(TimeSpan.isInfinite(TimeSpan.NEGATIVE_INFINITE))
        assertEquals(-1, TimeSpan.signum(Conversions.fromMillis(-5)))
    }

    @Test
    fun valueTimeMarkSubtractsAcrossOverflowAndOrdersInfinity() {
        // 3,500,000 − 1,200,000 = 2,300,000 ns, or 2.3 ms.
        assertEquals(2_300_000.nanoseconds, ValueTimeMark(3_500_000) - ValueTimeMark(1_200_000))
        // The true difference, 10^19 ns, is beyond Long's range, yet it comes out as 10^13 ms.
        assertEquals(10_000_000_000_000.milliseconds, ValueTimeMark(4_000_000_000_000_000_000) - ValueTimeMark(-6_000_000_000_000_000_000))
        // Long.MAX_VALUE still orders above 0.
        assertTrue(ValueTimeMark(Long.MAX_VALUE) > ValueTimeMark(0))
    }

    @Test
    fun indexOfFunctionFindsAnyCharFromTheStart() {
        // Ignoring case, 'O' matches the 'o' of "hello" at index 4, the first hit from index 2.
        assertEquals(4 to 1, IndexOfFunction(charArrayOf('x', 'O'), true).invoke("hello world", 2))
        // Case counts here, and "hello world" has no capital O, so the result is null.
        assertNull(IndexOfFunction(charArrayOf('O'), false).invoke("hello world", 0))
    }
}
