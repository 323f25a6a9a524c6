package unnamed

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The podcast selection: each podcast picked is sent to the web tabs, which load its pages. */
object SharedEvents {
    val subject: BehaviorSubject<Podcast> = BehaviorSubject.create()
}
