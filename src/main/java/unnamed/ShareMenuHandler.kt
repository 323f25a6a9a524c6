/*
 * Turns a share menu selection into a sticker and shares it off the main thread. For ACHIEVEMENT
 * content it formats the link for the selected item, builds a StickerData from the share media and
 * picks a share target. It then prepares the sticker on the io scheduler and reports success or
 * failure on the main thread. FALLBACK content does nothing.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

// Builds the sticker for a share menu selection and shares it through the chosen target
class ShareMenuHandler(
    val defaultShareTarget: DefaultShareTarget,
    val alternateShareTarget: AlternateShareTarget,
    val shareRepository: ShareRepository,
    val shareTracker: ShareTracker,
    val shareResources: ShareResources,
    val shareFormatter: ShareFormatter
) {
    fun onShareMenuResult(
        itemId: Int,
        activity: Activity,
        arguments: Bundle?
    ) {
        // A null bundle or missing share data ends the call with no effect.
        val shareData =
            arguments?.getParcelable<ShareData>("SHARE_MENU_FRAGMENT_SHARE_DATA_KEY")
                ?: return
        val shareResponse = shareData.response

        when (shareResponse.type) {
            ShareContentType.ACHIEVEMENT -> {
                val shareMedia = shareResponse.data as ShareMedia.ShareText
                val link = shareMedia.url

                // The selected option (1 to 3) picks the website and stat types passed to the formatter
                val position = itemId - 1
                // Item 1 gives website 1 and stat 1, item 2 gives 2 and 1, and item 3 gives 9 and
                // 4. Any other itemId throws NoWhenBranchMatchedException.
                val websiteType = when (position) {
                    0 -> 1
                    1 -> 2
                    2 -> 9
                    else -> throw NoWhenBranchMatchedException()
                }
                val statType = when (position) {
                    0, 1 -> 1
                    2 -> 4
                    else -> throw NoWhenBranchMatchedException()
                }
                val formattedText = shareFormatter.format(
                    link,
                    websiteType,
                    statType,
                    shareData.sourceId,
                    shareData.flags
                )

                // Null or empty text uses the fallback alone. Otherwise the text and the formatted
                // link are joined by one space, so "Top 10" and "x" give "Top 10 x".
                val caption: String =
                    if (shareResponse.text.isNullOrEmpty()) shareResponse.fallback else "${shareResponse.text} $formattedText"

                // colors needs at least two entries, and Color.parseColor throws
                // IllegalArgumentException on any string it cannot parse.
                val sticker = StickerData(
                    shareMedia.picture,
                    shareMedia.title,
                    shareMedia.subtitle,
                    shareMedia.pictureLabel,
                    formattedText,
                    Color.parseColor(shareMedia.colors[0]),
                    Color.parseColor(shareMedia.colors[1]),
                    Color.parseColor(shareMedia.sourceColor),
                    caption
                )

                // Item 3 shares through the alternate target; items 1 and 2 use the default one.
                val shareTarget: StickerCreator = if (itemId == 3) alternateShareTarget else defaultShareTarget

                val justSticker = JustSingle(sticker)
                val preparer = CallbackAdapter(StickerPreparer(activity, shareTarget, sticker), 3)
                val mapped = MapSingle(justSticker, preparer)
                val wrapped = DelegatingSingle(mapped)
                val scheduler = Schedulers.io() ?: throw NullPointerException("scheduler is null")
                // Sticker preparation runs on the io scheduler, and its result is delivered on the
                // main thread.
                val subscribed = SubscribeOnSingle(wrapped, scheduler)
                val mainScheduler = AndroidSchedulers.mainThread()
                val observed = ObserveOnSingle(subscribed, mainScheduler)
                // The success handler receives itemId, this handler and the activity.
                val onSuccess = CallbackAdapter(ShareResultHandler(itemId, this, activity), 2)
                val onError = ConsumerAdapter(ShareErrorHandler, 2)
                observed.subscribe(CallbackObserver(onSuccess, onError))
            }
            ShareContentType.FALLBACK -> {
                // No-op
            }
        }
    }
}
