package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface

/**
 * The OK of a music picker's back confirmation: leaves the picker, with no selection (the picker's
 * result stays cancelled). The index is the one R8 left on the calls (0 artists, 1 releases); both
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
