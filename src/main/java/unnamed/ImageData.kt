package unnamed

/**
 * A picture to load: its URL and the kind of rounding of its corners (see [ImageCorners]).
 */
data class ImageData(val url: String, val corner: Int) {
    fun imageUrl(): String = url
}
