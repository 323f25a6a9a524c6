package unnamed

/** The splash view model's stream of items: each one goes to the observers subscribed then. */
typealias ItemsSubject<T> = EventSubject<T>
