package unnamed

// The measurement SDK's event messages, which EventMessageBuilder builds: obfuscated `l` (an event)
// and `n` (one of its items). Their members keep the obfuscated names the builder calls.

/**
 * A message that its builder copies before changing it once it has been built.
 */
interface CopyableMessage<M> {
    fun copy(): M
}

/**
 * Builds a message: [build] hands out [instance], and the next change works on a copy
 * ([copyOnWrite]), so built messages never change.
 */
abstract class MessageBuilder<M : CopyableMessage<M>, B : MessageBuilder<M, B>>(defaultInstance: M) {
    @JvmField
    protected var instance: M = defaultInstance.copy()

    @JvmField
    protected var isBuilt = false

    protected fun copyOnWrite() {
        instance = instance.copy()
    }

    fun build(): M {
        isBuilt = true
        return instance
    }
}

/**
 * An event: its items, name, type id, timestamp and duration.
 */
class l private constructor(
    private val items: ArrayList<n>,
    private var name: String,
    private var typeId: Int,
    private val timestamp: Long,
    private val duration: Long
) : CopyableMessage<l> {
    override fun copy() = l(ArrayList(items), name, typeId, timestamp, duration)

    /** The items. */
    fun r(): List<n> = items

    /** The item at an index. */
    fun t(index: Int): n = items[index]

    /** The name. */
    fun u(): String = name

    /** The timestamp. */
    fun w(): Long = timestamp

    /** The duration. */
    fun y(): Long = duration

    companion object {
        /** A new empty event. */
        @JvmStatic
        fun C() = l(ArrayList(), "", 0, 0L, 0L)

        /** Replaces the item at an index. */
        @JvmStatic
        fun D(event: l, index: Int, item: n) {
            event.items[index] = item
        }

        /** Adds an item. */
        @JvmStatic
        fun E(event: l, item: n) {
            event.items.add(item)
        }

        /** Sets the type id. */
        @JvmStatic
        fun H(event: l, typeId: Int) {
            event.typeId = typeId
        }

        /** Sets the name. */
        @JvmStatic
        fun I(event: l, name: String) {
            event.name = name
        }
    }
}

/**
 * An item of an event.
 */
class n : CopyableMessage<n> {
    override fun copy() = n()
}

/**
 * Builds an event item.
 */
class ItemBuilder : MessageBuilder<n, ItemBuilder>(n())
