/*
 * Decides whether an achievement can be shared to an Instagram story, using ShareData taken from
 * the given bundle. shareToStory returns false when the bundle or its share data is missing, when
 * the content is not an achievement, or when the achievement subtitle is empty. Option 1 needs the
 * Instagram package to be installed and some activity to resolve the add-to-story intent. Option 3
 * is accepted outright, and option 2 ends in false. Options outside 1 to 3 throw. The activity is
 * kept only as a plain Activity for its package manager.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity

import kotlin.NoWhenBranchMatchedException

class InstagramStorySharer(
    val args: Bundle?,
    activity: FragmentActivity,
    val shareStringHelper: ShareMenuHandler,
    val analyticsTracker: ShareTracker,
    val logger: ShareStrings,
) {
    val activity: Activity

    init {
        this.activity = activity
    }

    // option is one-based; 0 stands for no target
    fun shareToStory(option: Int): Boolean {
        // Missing args, or no share data under this key, means there is nothing to share.
        val shareData = args?.getParcelable<ShareData>("SHARE_MENU_FRAGMENT_SHARE_DATA_KEY") ?: return false
        val content = shareData.response
        when (content.type) {
            ShareType.ACHIEVEMENT -> {
                // Achievement content with an empty subtitle is never shared.
                if ((content.data as ShareMedia.ShareText).subtitle.isEmpty()) {
                    return false
                }
                if (option == 0) {
                    throw NullPointerException()
                }
                // Subtracting one maps option 1 to the Instagram check, option 2 to no action and
                // option 3 to success.
                when (option - 1) {
                    0 -> {
                        val packageManager = this.activity.packageManager

                        val isInstagramInstalled = try {
                            // Flags of 0 ask for no extra package details; a missing package
                            // raises NameNotFoundException, which is read as not installed.
                            packageManager.getPackageInfo(INSTAGRAM_PACKAGE, 0)
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }

                        if (!isInstagramInstalled) {
                            return false
                        }
                        // The intent, with empty URIs and content URL, only probes whether some
                        // activity handles the action and is never started here.
                        val intent = Intent(INSTAGRAM_ADD_STORY_ACTION)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(Uri.EMPTY, "image/jpeg")
                        intent.putExtra(INSTAGRAM_STORY_ASSET_URI_KEY, Uri.EMPTY)
                        intent.putExtra(INSTAGRAM_STORY_CONTENT_URL_KEY, "")

                        val resolveInfo = try {
                            // A null result means no activity handles the action; any exception is
                            // logged and treated as unresolvable.
                            val determineStoryCondition = this.activity.packageManager.resolveActivity(intent, 0)
                            determineStoryCondition != null
                        } catch (e: Exception) {
                            Log.e(TAG, "cannot resolve instagram activity", e)
                            false
                        }
                        if (resolveInfo) {
                            return true
                        }
                    }
                    1 -> {

                    }
                    2 -> {
                        return true
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {

            }
        }

        // Reached when the story activity cannot be resolved, for option 2 and for non-achievement
        // content.
        return false
    }

    companion object {
        private const val INSTAGRAM_PACKAGE = "com.instagram.android"
        private const val INSTAGRAM_ADD_STORY_ACTION = "com.instagram.share.ADD_TO_STORY"
        private const val INSTAGRAM_STORY_ASSET_URI_KEY = "interactive_asset_uri"
        private const val INSTAGRAM_STORY_CONTENT_URL_KEY = "content_url"
        private const val TAG = "InstagramStorySharer"
    }
}
