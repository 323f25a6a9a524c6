package unnamed

import android.content.SharedPreferences

/**
 * The preferences that hold the API and web page hosts (the debug menu edits them), read by the
 * host suppliers.
 */
class AnalyticsApiSettings(@JvmField val preferences: SharedPreferences)
