/*
 * Runs once app settings are loaded and starts sending crash reports. Without settings it logs a
 * warning and returns an already finished task with a null result. With settings it starts two
 * tasks on the handler's controller, one submitting pending reports and one sending reports on the
 * given executor, and returns a single task combining both.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public final class CrashReportSubmitter implements TaskSuccessContinuation {
    public final CrashReportHandler crashHandler;
    public final Executor executor;

    public CrashReportSubmitter(CrashReportHandler crashHandler, Executor executor) {
        this.crashHandler = crashHandler;
        this.executor = executor;
    }

    @Override
    public final PendingTask then(Object obj) {
        PendingTaskImpl result;
        CrashReportHandler crashHandler = this.crashHandler;
        AppSettings appSettings = (AppSettings) obj;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            result = PendingTasks.forResult(null);
        } else {
            // Both tasks are started here, before they are combined; the array order is only the
            // order of those calls.
            PendingTask[] tasks = new PendingTask[2];
            tasks[0] = CrashReports.submitPending(crashHandler.controller);
            tasks[1] = crashHandler.controller.reportManager.sendReports(this.executor);
            result = PendingTasks.whenAll((List) Arrays.asList(tasks));
        }
        return result;
    }
}
