package unnamed

/** A value that may be missing: [Absent], or [Present] with the value. */
sealed class OptionalValue<out T> {

    object Absent : OptionalValue<Nothing>()

    data class Present<T>(val value: T) : OptionalValue<T>()
}
