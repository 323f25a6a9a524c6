/*
 * Fixes WebBridge to one tab by setting its content type. Every constructor argument goes to
 * WebBridge unchanged and in the same order.
 */
package deezer.android.podcast.features.content.web

import android.content.Context
import com.google.gson.Gson
import unnamed.AnalyticsContext
import unnamed.AuthRepository
import unnamed.ContentType
import unnamed.SchedulerProvider
import unnamed.SettingsDependencies
import unnamed.UserRepository
import unnamed.WebBridge

/** The bridge of the analytics tab: its page is the selected podcast's analytics. */
internal class AnalyticsViewModel(
    settings: SettingsDependencies,
    userRepository: UserRepository,
    podcastRepository: AuthRepository,
    podcastDataSource: SettingsDependencies,
    gson: Gson,
    scheduler: SchedulerProvider,
    context: Context,
    analyticsTracker: AnalyticsContext
) : WebBridge(settings, userRepository, podcastRepository, podcastDataSource, gson, scheduler, context, analyticsTracker) {
    /**
     * Overrides the content type that WebBridge declares. ANALYTICS is the only thing that sets
     * this class apart from AudienceViewModel, which takes the same arguments.
     */
    override val contentType = ContentType.ANALYTICS
}
