package unnamed

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The music account's changes: its token, published each time the account's content changes (a
 * selection shown, a token refreshed). The music web tabs load their page again on each one after
 * the value held when they subscribe.
 */
object AccountEvents {
    val subject: BehaviorSubject<String> = BehaviorSubject.create()
}
