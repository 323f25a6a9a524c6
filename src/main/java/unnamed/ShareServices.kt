package unnamed

import android.net.Uri
import android.util.Log

/**
 * Builds the link a share carries: the achievement's link, tracked with where it is shared (the
 * target's website type and stat type) and what it is about (the source id and its flags).
 */
class ShareFormatter {
    fun format(link: String, websiteType: Int, statType: Int, sourceId: String, flags: Int): String =
        Uri.parse(link).buildUpon()
            .appendQueryParameter("website", websiteType.toString())
            .appendQueryParameter("stat", statType.toString())
            .appendQueryParameter("source_id", sourceId)
            .appendQueryParameter("flags", flags.toString())
            .build()
            .toString()
}

/** The share sheet's repository; the sheet reads nothing from it. */
class ShareRepository

/** The share sheet's tracker; the sheet logs nothing through it. */
class ShareTracker

/** The share sheet's resources; the sheet reads nothing from them. */
class ShareResources

/** The share sheet's texts; the story target check reads none of them. */
class ShareStrings

/** A failed share (the picture did not load, an image could not be written) is logged. */
object ShareErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("ShareMenuHandler", "The story images could not be made", error)
    }
}

/** The index of a share option (1 Instagram story, 2 Snapchat, 3 other apps), from 0. */
object ShareTargets {
    fun ordinal(option: Int): Int = ValueMappers.toZeroBased(option)
}

/** ShareMenuOption's type, a share option (1 to 3): its hash and its name. */
object Outlines {
    fun typeHash(type: Int): Int = type

    fun typeName(type: Int): String = when (type) {
        1 -> "INSTAGRAM_STORY"
        2 -> "SNAPCHAT"
        3 -> "OTHER_APPS"
        else -> "null"
    }
}
