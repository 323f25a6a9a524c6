/*
 * Holds the artist API, shared preferences and Gson, passed together into artist calls.
 */
package unnamed

import android.content.SharedPreferences

import com.google.gson.Gson

class ArtistInfoDependencies(
    val repository: ArtistApi,
    @JvmField val preferences: SharedPreferences,
    @JvmField val gson: Gson
)
