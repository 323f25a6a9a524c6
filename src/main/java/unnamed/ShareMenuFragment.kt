/*
 * Builds the share sheet's menu in code rather than from one layout. It asks the story sharer
 * which of three fixed options to keep, then adds a title, one row per kept option and a spacer to
 * a single vertical layout. The options keep their order, and each row's click sends that option's
 * type to the activity's share menu handler.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.garlemex.analytics.R
import com.garlemex.creators.features.bottomsheet.share.ShareMenuContainerActivity
import org.koin.android.ext.android.inject

/**
 * The share sheet's menu: its title, a row for each share option the story sharer finds available
 * (Instagram story, Snapchat, then the other apps) and a bottom space. A chosen option goes to the
 * activity's share menu handler, with this screen's arguments, which hold the share data.
 */
class ShareMenuFragment : MenuFragment() {

    private val shareTracker: ShareTracker by inject()
    private val shareStrings: ShareStrings by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        val shareMenuHandler = (activity as ShareMenuContainerActivity).shareMenuPresenter
        val storySharer = InstagramStorySharer(arguments, activity, shareMenuHandler, shareTracker, shareStrings)
        // Options the story sharer rejects are dropped before any row is built, so if all are
        // rejected only the title and the spacer show.
        val options = listOf(
            option(1, R.string.sharingoptions_action_instagramstory_analytics, R.drawable.ic_share_instagram_story, shareMenuHandler),
            option(2, R.string.sharingoptions_action_snapchat_analytics, R.drawable.ic_share_snapchat, shareMenuHandler),
            option(3, R.string.sharingoptions_action_otherapps_analytics, R.drawable.ic_share_other_apps, shareMenuHandler)
        ).filter { storySharer.shareToStory(it.type) }

        val menu = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // Passing menu with attachToParent true makes the title the layout's first child.
        DataBindingUtil.inflate<BrickBottomSheetTitleBinding>(inflater, R.layout.brick__bottom_sheet_title, menu, true).apply {
            setText(getString(R.string.sharingoptions_title_sharingoptions_analytics))
            // executePendingBindings applies the bound text now instead of waiting for the next
            // frame.
            executePendingBindings()
        }
        options.forEach { option ->
            if (option.type == 3) {
                DataBindingUtil.inflate<BrickBottomSheetOtherSharingOptionsBinding>(
                    inflater, R.layout.brick__bottom_sheet_other_sharing_options, menu, true
                ).apply {
                    otherSharingOptionsIcon.setImageResource(option.image)
                    setText(option.title)
                    setClickListener(option.actionCallback)
                    executePendingBindings()
                }
            } else {
                DataBindingUtil.inflate<BrickBottomSheetOptionBinding>(inflater, R.layout.brick__bottom_sheet_option, menu, true).apply {
                    bottomSheetOptionIcon.setImageResource(option.image)
                    setText(option.title)
                    setClickListener(option.actionCallback)
                    executePendingBindings()
                }
            }
        }
        DataBindingUtil.inflate<BrickVerticalSpaceBinding>(inflater, R.layout.brick__vertical_space, menu, true)
        return menu
    }

    private fun option(type: Int, title: Int, image: Int, shareMenuHandler: ShareMenuHandler) =
        ShareMenuOption(type, getString(title), image) {
            // The arguments are read when the row is clicked, not when it is built.
            shareMenuHandler.onShareMenuResult(type, requireActivity(), arguments)
        }
}
