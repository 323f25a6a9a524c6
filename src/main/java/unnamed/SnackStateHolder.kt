package unnamed

/**
 * The one-shot events of a web tab: each goes to the observers subscribed when it is sent. It is
 * set as [value] or with onNext, from any thread, and read as a stream.
 */
class SnackStateHolder<T : Any> : EventSubject<T>() {

    /** The last event sent; setting it sends the event. */
    var value: T? = null
        set(event) {
            field = event
            if (event != null) {
                onNext(event)
            }
        }
}
