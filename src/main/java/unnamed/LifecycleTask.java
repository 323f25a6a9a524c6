/*
 * Runnable that carries a timestamp and a target; its kind picks one of three lifecycle actions:
 * pausing, updating an activity's timestamp, or handling a resume. The resume path flushes and
 * resets the target and logs the time. It resets the session timers to the given timestamp when
 * the session counts as active, cancels pending work on the lock, and reschedules through the
 * target's scheduler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LifecycleTask implements Runnable {

    public final int kind;
    public final LifecycleTarget target;
    public final long timestamp;

    public LifecycleTask(LifecycleTarget lifecycleTarget, long j, int i) {
        kind= i;
        target= lifecycleTarget;
        timestamp= j;
    }

    @Override
    public final void run() {
        int i= kind;
        long l= timestamp;
        LifecycleTarget lifecycleTarget= target;
        // Kinds 0 and 1 are fixed, and any other value takes the resume path. The target is cast
        // according to kind, so a mismatch throws ClassCastException.
        switch(i) {
            case 0:
                ((PauseTarget)lifecycleTarget).handle(l);
                return;
            case 1: {
                ActivityTarget activityTarget= (ActivityTarget)lifecycleTarget;
                activityTarget.updateTimestamp(l,true);
                ((SessionManager)activityTarget.owner).getStore().set(new AtomicReference<>());
                return;
            }
            default: {
                ResumeTarget resumeTarget= (ResumeTarget)lifecycleTarget;
                resumeTarget.flush();
                resumeTarget.reset();
                SessionManager owner= (SessionManager)resumeTarget.owner;
                Logger logger= owner.logger;
                SessionManager.checkLogger(logger);
                logger.debug.log("Activity resumed, time", Long.valueOf(l));
                ConfigKey<Boolean> resumeKey= ConfigKeys.resumeKey;
                boolean resumeEnabled= owner.config.get(null, resumeKey);
                ResumeTimers timers= resumeTarget.timers;
                PluginHandle lock= resumeTarget.lock;
                // With the resume flag on, the session is active when config is enabled or,
                // failing that, when the tracker reports active. With the flag off, only the
                // config check counts.
                if(resumeEnabled) {
                    boolean active= owner.config.isEnabled();
                    if(!active) {
                        SessionTracker tracker= owner.tracker;
                        SessionManager.checkTracker(tracker);
                        active= tracker.state.isActive();
                    }
                    if(active) {
                        timers.pauseTimer.reset();
                        timers.resumeTimer.cancel();
                        timers.startTime=l;
                        timers.endTime=l;
                    }
                    // cancelPending runs in both branches: here after the timer reset, in the
                    // other branch before it.
                    lock.cancelPending();
                } else {
                    lock.cancelPending();
                    if(owner.config.isEnabled()) {
                        timers.pauseTimer.reset();
                        timers.resumeTimer.cancel();
                        timers.startTime=l;
                        timers.endTime=l;
                    }
                }
                ResumeScheduler scheduler= resumeTarget.scheduler;
                scheduler.holder.flush();
                // Rescheduling happens only for an active owner, and if the resume flag is off the
                // tracker is first marked inactive. The schedule time is the current wall clock,
                // not the task's timestamp.
                if(((SessionManager)scheduler.holder.owner).isActive()) {
                    SessionManager holderOwner= (SessionManager)scheduler.holder.owner;
                    if(!holderOwner.config.get(null, resumeKey)) {
                        SessionTracker tracker= holderOwner.tracker;
                        SessionManager.checkTracker(tracker);
                        tracker.state.setActive(false);
                    }
                    scheduler.schedule(System.currentTimeMillis(),false);
                }
                return;
            }
        }
    }

}
