package unnamed

/** The podcast picker's list state observer: [FragmentObserver] (kind 2). */
typealias wv0 = FragmentObserver
