package unnamed

/**
 * Glide's rounded-corners bitmap transformation; the radius is in pixels.
 */
typealias CornerRadiusTransformation = com.bumptech.glide.load.resource.bitmap.RoundedCorners
