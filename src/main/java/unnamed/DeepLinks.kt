/*
 * Holds one shared ACTION_VIEW intent that opens the registration page.
 */
package unnamed

import android.content.Intent
import android.net.Uri

object DeepLinks {

    val registerIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/register"))

}
