package unnamed

// Kept apart from RxSchedulers.kt, which imports RxJava's own Scheduler and Schedulers.

/** The unqualified Schedulers.c of the debug menu: the io pool. */
typealias Schedulers = SchedulerPool

/** What the web bridge calls its scheduler: the view models' [SchedulerProvider]. */
typealias Scheduler = SchedulerProvider
