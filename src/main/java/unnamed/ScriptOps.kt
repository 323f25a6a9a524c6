package unnamed

/**
 * Statement helpers of the script runtime.
 */
object ScriptOps {
    /**
     * Runs [statements] in order in [ctx]. A statement is a value that stands for itself; the
     * first abrupt signal ends the run and is returned, otherwise the run gives UNDEFINED.
     */
    @JvmStatic
    fun run(ctx: CrossProcessLockHolder, statements: List<ScriptValue?>): ScriptConstant {
        for (statement in statements) {
            if (statement is ScriptConstant && statement.abrupt) return statement
        }
        return ScriptConstant.UNDEFINED
    }

    /**
     * True for the runtime's internal constants: every constant but NULL and UNDEFINED.
     */
    @JvmStatic
    fun isInternal(value: ScriptValue): Boolean =
        value is ScriptConstant && value !== ScriptConstant.NULL && value !== ScriptConstant.UNDEFINED

    @JvmStatic
    fun isNullish(value: ScriptValue): Boolean = value === ScriptConstant.NULL || value === ScriptConstant.UNDEFINED
}

/**
 * The sort order of a sort without a comparator: by the items' strings, UNDEFINED last.
 */
class DefaultComparator : BaseFunction() {
    override fun call(ctx: CrossProcessLockHolder, vararg args: ScriptValue): ScriptValue {
        val (first, second) = args
        val order = when {
            first === ScriptConstant.UNDEFINED -> if (second === ScriptConstant.UNDEFINED) 0 else 1
            second === ScriptConstant.UNDEFINED -> -1
            else -> Conversions.toJavaString(first).compareTo(Conversions.toJavaString(second))
        }
        return ScriptNumber(order.toDouble())
    }
}

/**
 * Sorts items with a script comparator function: its result's sign orders the pair. Holes go last.
 */
class ComparatorAdapter(private val comparator: ScriptFunction, private val ctx: CrossProcessLockHolder) :
    Comparator<ScriptValue?> {
    override fun compare(first: ScriptValue?, second: ScriptValue?): Int = when {
        first == null -> if (second == null) 0 else 1
        second == null -> -1
        else -> Conversions.toNumber(comparator.function.call(ctx, first, second)).let { if (it < 0) -1 else if (it > 0) 1 else 0 }
    }
}

/**
 * Presized string builders.
 */
object HashUtils {
    /**
     * A builder with room for [text] and [extra] more characters.
     */
    @JvmStatic
    fun hash(text: String?, extra: Int): StringBuilder = StringBuilder(text.toString().length + extra)
}
