package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface

/**
 * The OK of a music picker's back confirmation: leaves the picker, with no selection (the picker's
 * result stays cancelled). The index the calls pass (0 artists, 1 releases) selects nothing; both
 * leave alike.
 */
class BackConfirmationListener(kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        var context = (dialog as Dialog).context
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        (context as? Activity)?.finish()
    }
}
