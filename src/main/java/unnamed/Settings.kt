package unnamed

/**
 * okhttp3.internal.http2.Settings with its bit set and values readable, as SettingsUpdateTask reads
 * them (the real ones are private). Bit i of [set] tells that setting i has a value.
 */
class Settings {
    var set = 0

    val values = IntArray(10)

    /** The peer's initial flow-control window for each stream (setting 7), 65535 when not set. */
    val initialWindowSize: Int
        get() = if (set and (1 shl 7) != 0) values[7] else 65535

    fun set(id: Int, value: Int): Settings {
        if (id < 0 || id >= values.size) return this
        set = set or (1 shl id)
        values[id] = value
        return this
    }
}
