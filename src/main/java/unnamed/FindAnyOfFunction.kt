/*
 * Finds the earliest position where any of several texts matches a character sequence, yielding
 * that position and the matched length, or null.
 */
package unnamed

import kotlin.Pair

class FindAnyOfFunction(
    val texts: List<String>,
    val ignoreCase: Boolean
) : ArityLambda(2), Function2<CharSequence, Int, Pair<Int, Int>?> {

    // Finds the first of the texts at or after startIndex and returns its index with the matched length
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // A single case-sensitive text can use a plain indexOf search.
        val match: Pair<Int, String>? = if (!ignoreCase && texts.size == 1) {
            val text = texts.single()
            val index = sequence.indexOf(text, startIndex)
            if (index >= 0) index to text else null
        } else {
            // A negative start is clamped to 0, and the range includes length, so an empty text
            // can match at the very end.
            val indices = startIndex.coerceAtLeast(0)..sequence.length
            var found: Pair<Int, String>? = null
            if (sequence is String) {
                for (index in indices) {
                    // Texts are tried in list order, so the earlier one wins a tie: texts ["ab",
                    // "abc"] on "xabc" give (1, 2).
                    val text = texts.firstOrNull { it.regionMatches(0, sequence, index, it.length, ignoreCase) }
                    if (text != null) {
                        found = index to text
                        break
                    }
                }
            } else {
                for (index in indices) {
                    val text = texts.firstOrNull { it.regionMatches(0, sequence, index, it.length, ignoreCase) }
                    if (text != null) {
                        found = index to text
                        break
                    }
                }
            }
            found
        }
        return match?.let { it.first to it.second.length }
    }
}
