/*
 * Finds the first of the given chars at or after the start index and returns (index, 1), or null
 * if there is none.
 */
package unnamed

import kotlin.Pair

class IndexOfFunction(
    private val chars: CharArray,
    private val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(sequence: CharSequence, intValue: Int): Pair<Int, Int>? {
        val index = sequence.indexOfAny(chars, intValue, ignoreCase)
        return if (index < 0) null else Pair<Int, Int>(index, 1)
    }
}
