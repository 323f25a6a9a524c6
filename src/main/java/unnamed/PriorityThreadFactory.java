/*
 * ThreadFactory whose threads all share one name and lower their own scheduling priority to 10
 * when they start.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public static final class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable runnable, String str, int i) {
            super(runnable, str);
            this.priority = i;
        }

        @Override
        public final void run() {
            // setThreadPriority affects the calling thread, so it runs here on the new thread
            // rather than in the constructor. On Android, larger values mean lower priority.
            android.os.Process.setThreadPriority(this.priority);
            super.run();
        }
    }
    public final String threadName;
    public final int priority;

    public PriorityThreadFactory() {
        this.threadName = "fonts-androidx";
        this.priority = 10;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.threadName, this.priority);
    }


}
