package unnamed

import android.content.DialogInterface
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import deezer.android.podcast.features.podcastselection.picker.PodcastPickerFragment

// The podcast picker's view helpers, built by PodcastPickerFragment.

/** The search field's text is the list's filter; the search action applies it. */
class PickerSearchTextWatcher(private val fragment: PodcastPickerFragment) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(text: Editable?) {
        fragment.viewModel.router.query = text?.toString().orEmpty()
    }
}

/** The search action of the keyboard searches: the list is loaded again, filtered by the search text. */
class PickerSearchActionListener(private val fragment: PodcastPickerFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        fragment.viewModel.loadPodcasts()
        return true
    }
}

/** Run after a new list is shown: the list is scrolled back to its top. The kind (4) selects nothing. */
class ScrollToTopRunnable(@Suppress("UNUSED_PARAMETER") kind: Int, private val fragment: PodcastPickerFragment) : Runnable {
    override fun run() {
        fragment.binding?.recyclerView?.scrollToPosition(0)
    }
}

/**
 * The spacing of a lego list's items, from the sections [tracker] places them in: half of
 * [horizontalPadding] on each side, half of [topSpacing] above and of [bottomSpacing] below each
 * item (together the gap between two rows), and [sectionBottomMargin] below the last item of a
 * section instead.
 */
class SectionSpacingDecoration(
    private val tracker: LegoScrollTracker,
    private val topSpacing: Int,
    private val horizontalPadding: Int,
    private val bottomSpacing: Int,
    private val sectionBottomMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val info = tracker.getItemInfo(view) ?: return
        outRect.left = horizontalPadding / 2
        outRect.right = horizontalPadding / 2
        outRect.top = topSpacing / 2
        outRect.bottom = if (parent.getChildAdapterPosition(view) == info.lastPosition) sectionBottomMargin else bottomSpacing / 2
    }
}

/** The OK of the back confirmation: the dialog closes and the picker stays. */
class DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
