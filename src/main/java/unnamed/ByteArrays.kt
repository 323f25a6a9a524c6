/*
 * Copies a byte subrange after checking the end index against the array size.
 */
package unnamed

import java.util.Arrays

open class ByteArrays : Conversions() {
    companion object {
        @JvmStatic
        fun copyRange(bytes: ByteArray, start: Int, endExclusive: Int): ByteArray  {
            val size = bytes.size
            if (endExclusive > size) {
                throw IndexOutOfBoundsException("toIndex ($endExclusive) is greater than size ($size).")
            }

            // With size 4, a range from 1 to 3 gives 2 bytes, and errors for a bad start come from
            // copyOfRange.
            return Arrays.copyOfRange(bytes, start, endExclusive)
        }
    }
}
