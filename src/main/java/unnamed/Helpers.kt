package unnamed

/** Helpers the code calls as `Helpers.x(..)`: extension members kept in the files of their part. */
object Helpers
