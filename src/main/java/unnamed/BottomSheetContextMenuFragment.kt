/*
 * Shows a bottom sheet that holds a stack of menu screens in its child fragment manager. On first
 * creation it reads the menu type and tag from its arguments and adds a ShareMenuFragment as the
 * root back-stack entry. Every attached child must be a MenuFragment and gets this sheet as its
 * host. dismiss() pops one screen while more than one is stacked and closes the sheet otherwise.
 * On detach, a context that is a DismissListener is told.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garlemex.analytics.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetContextMenuFragment : BottomSheetDialogFragment(), SheetHost {

    val sheetBehavior: ContextSheetBehavior =
        ContextSheetBehavior().apply { duration = 100L }

    /**
     * Null unless the context this fragment attaches to implements DismissListener.
     */
    var listener: DismissListener? = null

    override fun getTheme() = R.style.MenuBottomSheetDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? DismissListener
    }

    override fun onDetach() {
        // Called on every detach, not only after dismiss().
        listener?.onDismiss()
        super.onDetach()
    }

    override fun onDismissRequest() {
        // Calls the dialog's own dismiss and skips the back-stack handling below, so the whole
        // sheet closes even with several screens stacked.
        super.dismiss()
    }

    override fun adjustChildSheet() {

        (view?.parent as? ViewGroup)?.let {
            // Only acts with more than one screen stacked. The parent view is attached to
            // sheetBehavior once, then passed to SheetAttacher on every call.
            if (childFragmentManager.backStackEntryCount > 1) {
                with(sheetBehavior) {
                    if (!childViews.contains(it)) {
                        attachChild(it)
                    }
                }
                SheetAttacher.attach(it, sheetBehavior)
            }
        }
    }

    override fun onSheetShown() {
        // no op
    }

    override fun dismiss() {
        // if more than one entry is on the back stack go up a screen,
        // otherwise dismiss the fragment
        if (childFragmentManager.backStackEntryCount > 1) {
            // Runs before the pop is requested, while the count is still above one, so its own
            // check passes.
            adjustChildSheet()
            childFragmentManager.popBackStack()
            childFragmentManager.fragments[0] as MenuFragment
        } else {
            // With the single root entry added in onViewCreated, the whole sheet closes.
            super.dismiss()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_bottom_sheet, container, false)

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Any other child type fails fast, so host is only ever set on MenuFragment instances.
        if (childFragment !is MenuFragment) {
            throw IllegalArgumentException("Child fragment in BottomSheetContextMenuFragment is not a MenuFragment")
        }
        childFragment.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.also { /* no-op, recreating from memory */ } ?: run {
            val args = arguments
            val menuArguments = requireNotNull(args) {
                "Missing arguments in BottomSheetContextMenuFragment"
            }
            val type = requireNotNull(menuArguments.getString("MENU_TYPE")) {
                "Missing menu type in MenuArguments"
            }
            // The share menu is the only known menu type
            if (type != "SHARE") {
                // A type other than SHARE ends here; a missing type has already failed with
                // IllegalArgumentException.
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
            val fragment: Fragment = ShareMenuFragment().also {
                it.arguments = menuArguments
            }
            val tag = requireNotNull(menuArguments.getString("MENU_FRAGMENT_TAG")) {
                "Missing fragment tag in MenuArguments"
            }

            childFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, fragment, tag)
                // This named root entry makes backStackEntryCount 1, the case in which dismiss
                // closes the sheet.
                addToBackStack("BACK_STACK_ROOT_TAG")
            }.commit()
        }
    }
}
