package unnamed

/**
 * A value of the tag manager's script runtime (an internal of the Tag Manager SDK) as
 * [BuiltinFunction] uses it, with JavaScript-like semantics: any value can hold named properties,
 * arrays and strings also have built-in methods, which get the value as their first argument.
 */
abstract class ScriptValue : SymbolValue {
    /**
     * Properties stored on the value; null until the first [put].
     */
    @JvmField
    var properties: MutableMap<String, ScriptValue>? = null

    /**
     * The built-in methods of this kind of value, by name.
     */
    protected open val methods: Map<String, ScriptMethod>
        get() = emptyMap()

    open fun get(name: String): ScriptValue = properties?.get(name) ?: ScriptConstant.UNDEFINED

    open fun put(name: String, value: ScriptValue) {
        val properties = properties ?: HashMap<String, ScriptValue>().also { properties = it }
        properties[name] = value
    }

    /**
     * The keys a for-in loop visits: the property names, as strings.
     */
    open fun keys(): Iterator<ScriptValue> =
        (properties?.keys ?: emptySet<String>()).map { ScriptString(it) }.iterator()

    fun has(name: String): Boolean = methods.containsKey(name)

    fun getMethod(name: String): ScriptMethod = methods.getValue(name)
}

/**
 * What a script scope holds: script values ([ScriptValue]).
 */
interface SymbolValue

/**
 * A built-in method or function of the runtime, called with the scope and its arguments.
 */
interface ScriptMethod {
    fun call(ctx: CrossProcessLockHolder, vararg args: ScriptValue): ScriptValue
}

/**
 * Base of the runtime's functions ([BuiltinFunction], [DefaultComparator]).
 */
abstract class BaseFunction : ScriptMethod

/**
 * A list whose missing items (holes) are null; [setLength] makes holes when it grows the list.
 */
class ScriptArray(@JvmField val items: ArrayList<ScriptValue?>) : ScriptValue() {
    override val methods: Map<String, ScriptMethod>
        get() = ARRAY_METHODS

    fun exists(index: Int): Boolean = index >= 0 && index < items.size && items[index] != null

    /**
     * The item at [index], or UNDEFINED for a hole or an index past the end.
     */
    fun get(index: Int): ScriptValue = (if (index < items.size) items[index] else null) ?: ScriptConstant.UNDEFINED

    fun setLength(length: Int) {
        if (length < items.size) {
            items.subList(length, items.size).clear()
        } else {
            while (items.size < length) items.add(null)
        }
    }

    /**
     * The indices of the items that exist, then the property names.
     */
    override fun keys(): Iterator<ScriptValue> =
        (items.indices.filter { exists(it) }.map { ScriptString(it.toString()) } + super.keys().asSequence()).iterator()

    private companion object {
        val ARRAY_METHODS: Map<String, ScriptMethod> = mapOf(
            "concat" to BuiltinFunction(0), "filter" to BuiltinFunction(1), "indexOf" to BuiltinFunction(2),
            "lastIndexOf" to BuiltinFunction(3), "pop" to BuiltinFunction(4), "reduce" to BuiltinFunction(5),
            "reverse" to BuiltinFunction(6), "slice" to BuiltinFunction(7), "sort" to BuiltinFunction(8),
            "splice" to BuiltinFunction(9)
        )
    }
}

class ScriptString(@JvmField val value: String) : ScriptValue() {
    override val methods: Map<String, ScriptMethod>
        get() = STRING_METHODS

    private companion object {
        val STRING_METHODS: Map<String, ScriptMethod> = mapOf(
            "charAt" to BuiltinFunction(23), "indexOf" to BuiltinFunction(24), "match" to BuiltinFunction(25),
            "search" to BuiltinFunction(26), "split" to BuiltinFunction(27), "toLocaleLowerCase" to BuiltinFunction(28)
        )
    }
}

class ScriptNumber(@JvmField val value: Double) : ScriptValue()

class ScriptBoolean(@JvmField val value: Boolean) : ScriptValue()

/**
 * An object whose properties are [map]; writes to a [frozen] object are dropped by the runtime.
 */
class ScriptObject(map: HashMap<String, ScriptValue>) : ScriptValue() {
    @JvmField
    var frozen = false

    init {
        properties = map
    }
}

class ScriptFunction(@JvmField val function: BaseFunction) : ScriptValue()

/**
 * The runtime's constants: the values UNDEFINED and NULL, and the signals that statements return
 * to end a construct early ([abrupt]).
 */
class ScriptConstant private constructor(private val name: String, @JvmField val abrupt: Boolean) : ScriptValue() {
    override fun toString() = name

    companion object {
        @JvmField
        val UNDEFINED = ScriptConstant("undefined", false)

        @JvmField
        val NULL = ScriptConstant("null", false)

        @JvmField
        val SIGNAL_BREAK = ScriptConstant("break", true)
    }
}
