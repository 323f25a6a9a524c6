package deezer.android.podcast.features.podcastselection.picker

import android.view.View
import com.garlemex.uikit.lego.LegoAdapter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import unnamed.AbstractWorkerDisposable
import unnamed.LegoScrollTracker
import unnamed.MediaHeaderModel
import unnamed.Podcast
import unnamed.PodcastService
import unnamed.SettingsDependencies

// The members the picker's files read under obfuscated names.

/** The podcast service of the settings. */
internal val SettingsDependencies.a: PodcastService
    get() = repository

/** The user's podcasts. */
internal fun PodcastService.a(): Single<List<Podcast>> = getPodcasts()

/** The podcast's name. */
internal fun Podcast.c(): String = name.orEmpty()

/** The podcast's picture. */
internal fun Podcast.d(): String? = picture

/** The header's click listener. */
internal var MediaHeaderModel.d: View.OnClickListener?
    get() = clickListener
    set(value) {
        clickListener = value
    }

/** Tracks the spans of [adapter]'s items. */
internal fun LegoScrollTracker.b(adapter: LegoAdapter) = setAdapter(adapter)

/** A clock on the computation scheduler. */
internal fun AbstractWorkerDisposable.Companion.l() = create()

/** The current time in [unit], read when subscribed. */
internal fun AbstractWorkerDisposable.j(unit: TimeUnit): Observable<Long> = timeIn(unit).toObservable()
