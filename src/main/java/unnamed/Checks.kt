package unnamed

/**
 * Argument checks the code calls as `Checks.x(..)` from several parts. Members called from Java are
 * @JvmStatic members here, in one block per part.
 */
object Checks {
    // Part H2 (RxJava copies): MappedSource

    /** Throws NullPointerException with [message] when [value] is null. */
    @JvmStatic
    fun requireNonNull(message: String, value: Any?) {
        if (value == null) throw NullPointerException(message)
    }

    // Lego (LegoAdapter)

    /** Returns [value] when it is above 0, otherwise throws IllegalArgumentException naming it. */
    @JvmStatic
    fun requirePositive(value: Int, name: String): Int {
        if (value <= 0) throw IllegalArgumentException("$name > 0 required but it was $value")
        return value
    }
}
