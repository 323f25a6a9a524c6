package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as RealAndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

typealias AndroidSchedulers = RealAndroidSchedulers

/** The two schedulers a view model works with: io for the work, the main thread for results. */
open class SchedulerProvider {
    fun io(): Scheduler = Schedulers.io()

    fun mainThread(): Scheduler = RealAndroidSchedulers.mainThread()
}

/** How an [ExecutorScheduler] runs its tasks: the options of RxJava's Schedulers.from(executor). */
class SchedulerConfig(@JvmField val interruptibleWorker: Boolean, @JvmField val fair: Boolean)

object SchedulerRegistry {
    /** The options Schedulers.from(executor) uses: no interrupts, no fairness. */
    @JvmField
    val defaultConfig = SchedulerConfig(false, false)
}

/** A Scheduler running its work on the given executor (RxJava's Schedulers.from). */
class ExecutorScheduler(executor: Executor) : Scheduler() {
    private val scheduler = SchedulerRegistry.defaultConfig.let {
        Schedulers.from(executor, it.interruptibleWorker, it.fair)
    }

    override fun createWorker(): Worker = scheduler.createWorker()
}

/** A time source: [timeIn] gives the current time of its scheduler's clock in a unit, as a Single. */
class SchedulerClock private constructor(private val scheduler: Scheduler) {

    fun timeIn(unit: TimeUnit): Single<Long> = Single.fromCallable { scheduler.now(unit) }

    companion object {
        @JvmStatic
        fun create() = SchedulerClock(Schedulers.computation())
    }
}
