package unnamed

/** The steps of a generated hashCode, as Artist folds its fields. */
object HashCodes {
    /** Adds the hash of [value] (0 for null) to [hash], then multiplies by [multiplier]. */
    fun mix(value: String?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}
