/*
 * Exposes an array of ByteStrings as a read-only random-access list. Its companion builds a trie
 * over a range of byte strings as a flat run of 32-bit ints. writeNodes emits either a select
 * node, which branches on the byte at the current offset, or a scan node, which matches bytes
 * common to the whole range. It then recurses for each sub-range. Each result is either a value
 * from indexValues or a negated child node position.
 */
package unnamed

import java.util.ArrayList
import java.util.RandomAccess
import okio.Buffer
import okio.ByteString

class ByteStringList(
    val segments: Array<ByteString>,
    val offsets: IntArray
) : AbstractList<ByteString>(), RandomAccess {

    override fun get(index: Int) = segments[index]

    override val size: Int
        get() = segments.size

    override fun contains(element: ByteString): Boolean = (element as? ByteString)?.let { super.contains(it) } ?: false

    override fun indexOf(element: ByteString): Int = (element as? ByteString)?.let { super.indexOf(it) } ?: -1

    override fun lastIndexOf(element: ByteString): Int = (element as? ByteString)?.let { super.lastIndexOf(it) } ?: -1

    companion object Builder {
        /**
         * Writes the node for byteStrings from fromIndex until toIndex at int position
         * bufferOffset, counting positions in 4-byte ints over the whole output. Entries sharing a
         * byte at byteOffset must be adjacent, as in a sorted list, and each entry must be at
         * least byteOffset long, or require throws.
         */
        fun writeNodes(
            bufferOffset: Long,
            indexBytes: Buffer,
            byteOffset: Int,
            byteStrings: ArrayList<ByteString>,
            fromIndex: Int,
            toIndex: Int,
            indexValues: ArrayList<Int>
        ) {
            // Generate a trie node.
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(byteStrings[i].length() >= byteOffset)
            }

            var start = fromIndex
            var from = byteStrings[start]
            val to = byteStrings[toIndex - 1]
            // Stays -1 unless the first entry ends exactly at byteOffset; it is written as the
            // node's second int.
            var prefixIndex = -1

            // A segment ending exactly here is the value of this node.
            if (byteOffset == from.length()) {
                prefixIndex = indexValues[start]
                start++
                from = byteStrings[start]
            }

            // Only the first and last entries are compared to choose the node kind, which relies
            // on the adjacency precondition.
            if (from.byteAt(byteOffset) != to.byteAt(byteOffset)) {
                // Write a select node: one entry per distinct byte at this offset.
                var selectChoiceCount = 1
                for (i in start + 1 until toIndex) {
                    if (byteStrings[i - 1].byteAt(byteOffset) != byteStrings[i].byteAt(byteOffset)) {
                        selectChoiceCount++
                    }
                }

                // Int position just past this node: 2 header ints, then one byte int and one
                // result int per choice. For example, 3 choices with an empty buffer at
                // bufferOffset 0 give 0 + 0 + 2 + 6 = 8.
                val childNodesOffset = indexBytes.size / 4L + bufferOffset + 2 + selectChoiceCount * 2

                indexBytes.writeInt(selectChoiceCount)
                indexBytes.writeInt(prefixIndex)

                for (i in start until toIndex) {
                    val rangeByte = byteStrings[i].byteAt(byteOffset)
                    if (i == start || rangeByte != byteStrings[i - 1].byteAt(byteOffset)) {
                        // Masked to 0..255, so byte -1 is written as 255.
                        indexBytes.writeInt(rangeByte.toInt() and 0xff)
                    }
                }

                val childNodes = Buffer()
                var rangeStart = start
                while (rangeStart < toIndex) {
                    val rangeByte = byteStrings[rangeStart].byteAt(byteOffset)
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (rangeByte != byteStrings[i].byteAt(byteOffset)) {
                            rangeEnd = i
                            break
                        }
                    }

                    // A direct result needs a lone entry that ends right after this byte; every
                    // other range gets a child node.
                    if (rangeStart + 1 == rangeEnd && byteOffset + 1 == byteStrings[rangeStart].length()) {
                        // The result is a single index.
                        indexBytes.writeInt(indexValues[rangeStart])
                    } else {
                        // The result is another node.
                        indexBytes.writeInt((childNodes.size / 4L + childNodesOffset).toInt() * -1)
                        // Children go to the separate childNodes buffer starting at
                        // childNodesOffset. The position written above grows as earlier children
                        // fill it, matching where each child lands once childNodes follows this
                        // node.
                        writeNodes(
                            childNodesOffset,
                            childNodes,
                            byteOffset + 1,
                            byteStrings,
                            rangeStart,
                            rangeEnd,
                            indexValues
                        )
                    }
                    rangeStart = rangeEnd
                }

                // Appended only after every result int, so the children start exactly at
                // childNodesOffset.
                indexBytes.writeAll(childNodes)
            } else {
                // Write a scan node: the bytes shared by all segments of this range.
                var scanByteCount = 0
                // In sorted order, a prefix shared by the first and last entries is shared by
                // every entry between them.
                for (i in byteOffset until minOf(from.length(), to.length())) {
                    if (from.byteAt(i) == to.byteAt(i)) {
                        scanByteCount++
                    } else {
                        break
                    }
                }

                // 2 header ints, scanByteCount byte ints and one result int. For example, 3
                // scanned bytes with an empty buffer at bufferOffset 10 give 10 + 2 + 3 + 1 = 16.
                val childNodesOffset = indexBytes.size / 4L + bufferOffset + 2 + scanByteCount + 1L

                // A negative count marks a scan node, where a select node starts with its positive
                // choice count.
                indexBytes.writeInt(-scanByteCount)
                indexBytes.writeInt(prefixIndex)

                for (i in byteOffset until byteOffset + scanByteCount) {
                    indexBytes.writeInt(from.byteAt(i).toInt() and 0xff)
                }

                if (start + 1 == toIndex) {
                    // The result is a single index.
                    check(byteOffset + scanByteCount == byteStrings[start].length())
                    indexBytes.writeInt(indexValues[start])
                } else {
                    // The result is another node.
                    val childNodes = Buffer()
                    // childNodes is still empty here, so the value written is childNodesOffset
                    // itself.
                    indexBytes.writeInt((childNodes.size / 4L + childNodesOffset).toInt() * -1)
                    writeNodes(
                        childNodesOffset,
                        childNodes,
                        byteOffset + scanByteCount,
                        byteStrings,
                        start,
                        toIndex,
                        indexValues
                    )
                    indexBytes.writeAll(childNodes)
                }
            }
        }
    }
}
