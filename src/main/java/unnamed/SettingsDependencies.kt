/*
 * Groups the podcast service, shared preferences and Gson used for settings work.
 */
package unnamed

import android.content.SharedPreferences

import com.google.gson.Gson

class SettingsDependencies(
    val repository: PodcastService,
    @JvmField val preferences: SharedPreferences,
    val gson: Gson
)
