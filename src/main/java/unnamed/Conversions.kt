package unnamed

/**
 * Conversions the code calls as `Conversions.x(..)`, also a base class ([ByteArrays]). Members
 * called from Java are @JvmStatic members of the companion; Kotlin-only ones are extensions of
 * `Conversions.Companion` kept in the files of their part.
 */
open class Conversions {
    companion object
}
