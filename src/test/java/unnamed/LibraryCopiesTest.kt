/*
 * Checks MapEntryIterator's index-based reads, writes and removals on an IndexedArrayMap, and
 * checks that MultiClassKey's equality and hash depend on all three classes and their order.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class LibraryCopiesTest {

    @Test
    fun mapHelperReadsAndWritesTheMapByIndex() {
        val map = IndexedArrayMap().apply { put("b", 2); put("a", 1) }
        val helper = MapEntryIterator(map)

        val index = helper.indexOfKey("b")
        // getKeyAt with 0 gives the entry's key and with 1 its value.
        assertEquals("b", helper.getKeyAt(index, 0))
        assertEquals(2, helper.getKeyAt(index, 1))
        assertEquals(index, helper.indexOfValue(2))

        // setValueAt returns the value it replaced.
        assertEquals(2, helper.setValueAt(index, 3))
        helper.removeAt(helper.indexOfKey("a"))
        assertEquals(mapOf("b" to 3), helper.asMap())
        // Removing "a" by index leaves only "b", whose value is now 3.
        assertEquals(1, helper.size())
    }

    @Test
    fun multiClassKeyComparesAllThreeClasses() {
        val key = MultiClassKey(String::class.java, Int::class.java, null)

        assertEquals(key, MultiClassKey(String::class.java, Int::class.java, null))
        assertEquals(key.hashCode(), MultiClassKey(String::class.java, Int::class.java, null).hashCode())
        // A null third class differs from a real one, and swapping the first two classes breaks
        // equality.
        assertNotEquals(key, MultiClassKey(String::class.java, Int::class.java, Long::class.java))
        assertNotEquals(key, MultiClassKey(Int::class.java, String::class.java, null))
    }
}
