/*
 * Hosts a share bottom sheet and sets no content view of its own. onCreate reads the ShareData
 * extra and finishes at once if it is absent. Otherwise it adds a BottomSheetContextMenuFragment
 * whose arguments carry the menu type, the fragment tag and whatever the SystemShareMenuItem
 * writes. As a DismissListener, the activity finishes in onDismiss unless it is already finishing
 * or destroyed.
 */
package com.garlemex.creators.features.bottomsheet.share

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import unnamed.BottomSheetContextMenuFragment
import unnamed.DismissListener
import unnamed.DslHelpers
import unnamed.ScopeTable
import unnamed.ShareData
import unnamed.ShareMenuPresenter
import unnamed.SystemShareMenuItem

class ShareMenuContainerActivity : AppCompatActivity(), DismissListener {
    val shareMenuPresenter: ShareMenuPresenter by lazy {
        (DslHelpers.containerOf(this).scopes as ScopeTable).root()
            .get(null, ShareMenuPresenter::class, null) as ShareMenuPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.getParcelableExtra<ShareData>("SHARE_DATA_EXTRA_KEY")

        if (extras != null) {
            // Reading the property forces the lazy presenter to be resolved from the root scope
            // now, during creation.
            shareMenuPresenter
            val fragmentManager = supportFragmentManager
            // This intent is only built to test whether createChooser returns a chooser; it is
            // never started here.
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The system share item is only offered when a chooser can be built
            val shareItem = if (Intent.createChooser(shareIntent, "Sharing") != null) {
                SystemShareMenuItem(extras)
            } else {
                null
            }
            if (shareItem != null) {
                val fragment: Fragment = BottomSheetContextMenuFragment()
                val arguments = Bundle()
                arguments.putString("MENU_TYPE", "SHARE")
                arguments.putString("MENU_FRAGMENT_TAG", "SHARE_MENU_FRAGMENT")
                shareItem.writeTo(arguments)
                fragment.arguments = arguments
                val transaction = fragmentManager.beginTransaction()
                transaction.add(fragment, "BOTTOM_SHEET_FRAGMENT")
                // commitAllowingStateLoss lets the add go through even after state was saved, at
                // the cost of losing the sheet if the activity is later restored.
                transaction.commitAllowingStateLoss()
            }
        } else {
            finish()
        }
    }

    override fun onDismiss() {
        // Dismissal can arrive while the activity is already finishing or destroyed, and finishing
        // again is skipped then.
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }
}
