/*
 * A function object that asks the held StickerLauncher to create a sticker from the stored
 * activity and stored request.
 */
package unnamed

import android.app.Activity

class ActivityLauncher(
    val activity: Activity,
    val launcher: StickerLauncher,
    val request: StickerData
) : (StickerData) -> StickerResult {
    override fun invoke(data: StickerData): StickerResult {
        return launcher.createSticker(activity, request)
    }
}
