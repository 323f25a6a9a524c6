package unnamed

import com.garlemex.analytics.R

/**
 * Corner radius of each kind of picture rounding: 1 slightly rounded (covers), 2 round (artists).
 */
object ImageCorners {
    fun dimensionRes(corner: Int): Int = when (corner) {
        1 -> R.dimen.image_corner_radius_small
        2 -> R.dimen.image_corner_radius_round
        else -> throw IllegalArgumentException("Unknown image corner: $corner")
    }
}
