package unnamed

/**
 * Small helpers that the code calls through one name across unrelated parts. Members called from
 * Java are @JvmStatic members here; those called from Kotlin only are extension members
 * (`fun DslHelpers.x(..)`) kept in the files of the part that uses them.
 */
object DslHelpers {
    // Tag manager script runtime (BuiltinFunction): argument and state checks

    /**
     * Fails with IllegalArgumentException when [condition] is false.
     */
    @JvmStatic
    fun require(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    /**
     * Fails with IllegalStateException when [condition] is false.
     */
    @JvmStatic
    fun requireState(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }

    /**
     * Gives [value], failing with NullPointerException when it is null.
     */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T {
        if (value == null) throw NullPointerException()
        return value
    }
}
