package unnamed

import android.content.Intent
import android.net.Uri

/** Opens the web page at [url] in the browser. */
class BrowserIntent(url: String) : Intent(ACTION_VIEW, Uri.parse(url))
