package unnamed

/**
 * Small helpers that the code calls through one name across unrelated parts. Members called from
 * Java are @JvmStatic members here; those called from Kotlin only are extension members
 * (`fun DslHelpers.x(..)`) kept in the files of the part that uses them.
 */
object DslHelpers
