/*
 * Builds and launches a share intent for one of three targets from a StickerResult, with request
 * code 0. When no activity resolves the intent, a long Snackbar with an error message appears on
 * the activity's content view instead.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject

class ShareIntentHandler(
    private val target: Int,
    private val shareHelper: ShareMenuHandler,
    private val activity: Activity
) : (StickerResult) -> Unit {

    override fun invoke(sticker: StickerResult) {
        // Ordinals 0 to 2 pick a branch, and any other value throws NoWhenBranchMatchedException.
        when (ShareTargets.ordinal(target)) {
            0 -> {
                val intent = Intent("com.instagram.share.ADD_TO_STORY")
                // Assigning flags replaces earlier ones, and the read flag covers the data URI,
                // which here is the background image.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(sticker.backgroundUri, "image/jpeg")
                val stickerUri = sticker.stickerUri
                intent.putExtra("interactive_asset_uri", stickerUri)
                intent.putExtra("content_url", sticker.contentUrl)
                // The sticker URI travels only as an extra, which the flag does not cover, so the
                // target package gets a direct read grant.
                activity.grantUriPermission("com.instagram.android", stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (activity.packageManager.resolveActivity(intent, 0) != null) {
                    activity.startActivityForResult(intent, 0)
                } else {
                    Snackbar.make(activity.findViewById<View>(android.R.id.content), "An error occurred", Snackbar.LENGTH_LONG).show()
                }
            }
            1 -> {
                val intent = Intent()
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(Uri.parse("snapchat://creativekit/preview/1"), "image/*")
                intent.putExtra("CLIENT_ID", "SNAPCHAT_CLIENT_ID_PLACEHOLDER")
                intent.setPackage("com.snapchat.android")
                val backgroundUri = sticker.backgroundUri
                intent.putExtra(Intent.EXTRA_STREAM, backgroundUri)
                // The action is set after data and type, and setPackage restricts resolution to
                // that one package.
                intent.action = Intent.ACTION_SEND
                val stickerJson = JSONObject()
                val stickerUri = sticker.stickerUri
                stickerJson.put("uri", stickerUri)
                // The sticker URI and a fixed size are sent as the JSON object's string form.
                stickerJson.put("width", 1400)
                stickerJson.put("height", 1400)
                intent.putExtra("sticker", stickerJson.toString())
                intent.putExtra("attachmentUrl", sticker.contentUrl)
                // Both URIs ride in extras or JSON, so each gets an explicit read grant.
                activity.grantUriPermission("com.snapchat.android", stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.grantUriPermission("com.snapchat.android", backgroundUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (activity.packageManager.resolveActivity(intent, 0) != null) {
                    activity.startActivityForResult(intent, 0)
                } else {
                    Snackbar.make(activity.findViewById<View>(android.R.id.content), "An error occurred", Snackbar.LENGTH_LONG).show()
                }
            }
            2 -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, sticker.stickerUri)
                intent.putExtra(Intent.EXTRA_TEXT, sticker.shareText)
                intent.type = "image/png"
                // Resolution is tested on the plain send intent, but the chooser wrapping it is
                // what gets started, and no URI grant is made here.
                if (activity.packageManager.resolveActivity(intent, 0) != null) {
                    activity.startActivityForResult(
                        Intent.createChooser(
                            intent,
                            activity.resources
                                .getString(com.garlemex.analytics.R.string.sharingoptions_title_sharingoptions_analytics)
                        ),
                        0
                    )
                } else {
                    Snackbar.make(activity.findViewById<View>(android.R.id.content), "An error occurred", Snackbar.LENGTH_LONG).show()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
