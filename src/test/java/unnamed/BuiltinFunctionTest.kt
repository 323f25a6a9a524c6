/*
 * Checks single BuiltinFunction opcodes by calling each one with CrossProcessLockHolder(8) as its
 * scope on ScriptValue arguments, then reads the results back as strings through
 * Conversions.toJavaString.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BuiltinFunctionTest {
    private val scope = CrossProcessLockHolder(8)

    private fun call(opcode: Int, vararg args: ScriptValue) = BuiltinFunction(opcode).call(scope, *args)
    private fun num(value: Double) = ScriptNumber(value)
    private fun array(vararg items: ScriptValue) = ScriptArray(arrayListOf(*items))
    /**
     * The !! makes a null result fail the test at once.
     */
    private fun text(value: ScriptValue?) = Conversions.toJavaString(value!!)

    @Test
    fun concatFlattensArrayArgumentsOneLevel() {
        // Array arguments are flattened one level: [1], 2, [3,[4]] become 1, 2, 3, [4]. That gives
        // four items, and the last is still the inner array, whose string is "4".
        val result = call(0, array(num(1.0)), num(2.0), array(num(3.0), array(num(4.0)))) as ScriptArray

        assertEquals("1,2,3,4", text(result))
        assertEquals(4, result.items.size)
        assertEquals("4", text(result.items[3]))
    }

    @Test
    fun spliceRemovesTheCappedRangeAndInsertsTheRest() {
        val target = array(num(1.0), num(2.0), num(3.0), num(4.0), num(5.0))

        // Start 3 with count 10 is capped to the two remaining elements, 4 and 5, which are
        // returned; "x" is inserted where they were.
        val removed = call(9, target, num(3.0), num(10.0), ScriptString("x"))

        assertEquals("4,5", text(removed))
        assertEquals("1,2,3,x", text(target))
    }

    @Test
    fun applySortsThroughTheReceiversBuiltInMethod() {
        val target = array(ScriptString("b"), ScriptConstant.UNDEFINED, ScriptString("a"))

        // The empty array is the argument list. sort runs in place and returns the receiver, with
        // undefined placed last and printed as empty.
        val result = call(16, target, ScriptString("sort"), array())

        assertSame(target, result)
        assertEquals("a,b,", text(target))
    }

    @Test
    fun divisionFollowsTheSignOfZero() {
        // 5 / -0.0 gives negative infinity and 0 / 0 gives NaN; JUnit's delta comparison treats
        // NaN as equal to NaN.
        assertEquals(Double.NEGATIVE_INFINITY, (call(21, num(5.0), num(-0.0)) as ScriptNumber).value, 0.0)
        assertEquals(Double.NaN, (call(21, num(0.0), num(0.0)) as ScriptNumber).value, 0.0)
    }

    @Test
    fun forInAssignsEachKeyAndStopsAtBreak() {
        scope.putSymbol("key", ScriptConstant.UNDEFINED)
        val target = ScriptObject(hashMapOf("only" to num(1.0)))

        // The body array holds only the break signal, so the loop assigns the single key once,
        // stops, and returns UNDEFINED.
        assertSame(ScriptConstant.UNDEFINED, call(18, ScriptString("key"), target, array(ScriptConstant.SIGNAL_BREAK)))
        assertEquals("only", text(scope.getSymbol("key") as ScriptValue))
    }

    @Test(expected = IllegalArgumentException::class)
    fun negateRejectsASecondArgument() {
        call(13, num(1.0), num(2.0))
    }
}
