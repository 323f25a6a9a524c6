package unnamed

/** Helpers the code calls as `AndroidExtensions.x(..)`: extension members kept in the files of their part. */
object AndroidExtensions
