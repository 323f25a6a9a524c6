package deezer.android.podcast.features.podcastselection.claim

import android.os.Bundle
import unnamed.AnalyticsContext
import unnamed.ApiKeyEndpoint
import unnamed.SettingsDependencies
import unnamed.StringBuilders

// The members the claim screen's view model reads under its own names.

/** The analytics parameters of an event: two keys and their values. */
internal fun AnalyticsContext.bundle(key1: String, value1: String?, key2: String, value2: String?): Bundle =
    StringBuilders.bundleOf(this, key1, value1, key2, value2)

/** Forgets the stored podcast selection (ApiKeyEndpoint's default kind). */
internal fun SettingsDependencies.clear() = ApiKeyEndpoint(8, this).run()
