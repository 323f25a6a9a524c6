/*
 * Holds a context, list settings created with true, and an optional list-entry selection listener.
 */
package unnamed

import android.content.Context

class ServiceHolder(val context: Context) {

    val settings = ListSettings(true)

    var listener: SelectionListener<ListEntry>? = null
}
