package unnamed

// The measurement SDK's event messages, which EventMessageBuilder builds: an [EventMessage] and
// its [EventItem]s.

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
class EventMessage private constructor(
    private val items: ArrayList<EventItem>,
    private var name: String,
    private var typeId: Int,
    private val timestamp: Long,
    private val duration: Long
) : CopyableMessage<EventMessage> {
    override fun copy() = EventMessage(ArrayList(items), name, typeId, timestamp, duration)

    /** The items. */
    fun itemList(): List<EventItem> = items

    /** The item at an index. */
    fun item(index: Int): EventItem = items[index]

    /** The name. */
    fun name(): String = name

    /** The timestamp. */
    fun timestamp(): Long = timestamp

    /** The duration. */
    fun duration(): Long = duration

    companion object {
        /** A new empty event. */
        @JvmStatic
        fun create() = EventMessage(ArrayList(), "", 0, 0L, 0L)

        /** Replaces the item at an index. */
        @JvmStatic
        fun setItem(event: EventMessage, index: Int, item: EventItem) {
            event.items[index] = item
        }

        /** Adds an item. */
        @JvmStatic
        fun addItem(event: EventMessage, item: EventItem) {
            event.items.add(item)
        }

        /** Sets the type id. */
        @JvmStatic
        fun setTypeId(event: EventMessage, typeId: Int) {
            event.typeId = typeId
        }

        /** Sets the name. */
        @JvmStatic
        fun setName(event: EventMessage, name: String) {
            event.name = name
        }
    }
}

/**
 * An item of an event.
 */
class EventItem : CopyableMessage<EventItem> {
    override fun copy() = EventItem()
}

/**
 * Builds an event item.
 */
class ItemBuilder : MessageBuilder<EventItem, ItemBuilder>(EventItem())
