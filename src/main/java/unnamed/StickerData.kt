package unnamed

import android.app.Activity
import android.net.Uri

/**
 * What a story sticker shows: its picture (a URL), title, subtitle and the line under the picture,
 * the link it shares (key), its background gradient and text colours, and the caption that goes
 * with it.
 */
data class StickerData(
    val picture: String,
    val title: String?,
    val subtitle: String,
    val pictureSubtitle: String,
    val key: String,
    val gradientStart: Int,
    val gradientEnd: Int,
    val textColor: Int,
    val caption: String
)

/** The story images made for a share, as content URIs, with the link and the caption they go with. */
data class StickerResult(
    val contentUrl: String,
    val stickerUri: Uri,
    val backgroundUri: Uri,
    val shareText: String
)

/** Makes the story images of a sticker; it blocks, so it runs off the main thread. */
interface StickerCreator {
    fun createSticker(activity: Activity, sharingData: StickerData): StickerResult
}

/** The sticker creator of the story targets (Instagram story and Snapchat). */
typealias DefaultShareTarget = StickerCreator

typealias StickerLauncher = StickerCreator

/** The mapper that makes the sticker of a chosen option. */
typealias StickerPreparer = ActivityLauncher

/** Starts the chosen target with the story images. */
typealias ShareResultHandler = ShareIntentHandler

/** The sticker creator of the other apps option: it makes the same images as the story targets. */
class AlternateShareTarget(private val stickerCreator: StickerCreator) : StickerCreator by stickerCreator
