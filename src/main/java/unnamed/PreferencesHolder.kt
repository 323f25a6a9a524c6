/*
 * Holds one SharedPreferences instance, exposed read-only as preferences.
 */
package unnamed

import android.content.SharedPreferences

class PreferencesHolder(val preferences: SharedPreferences)
