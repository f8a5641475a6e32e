/*
 * Wraps a subclass's runTask in pool callbacks, timing and logging. run reports the start and
 * skips the work if the thread is already interrupted. It then times runTask with the
 * elapsed-realtime clock and calls the end callback only if no interrupt is seen afterwards. A
 * Throwable from a callback or from runTask is reported and printed instead of being thrown.
 */
package app.location;

import android.os.SystemClock;

/**
 * Base executable task for the pool system.
 */
public abstract class ThreadTask implements Runnable {
    /**
     * When this is null, no callbacks run; otherwise it must be a PoolCallback, since every use
     * casts to one.
     */
    TaskCallback listener;

    /**
     * Cancels the task by notifying the pool callback.
     */
    public final void cancelTask() {
        try {
            TaskCallback callback = listener;
            if (callback != null) {
                ((PoolCallback) callback).onTaskCancel(this);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "ThreadTask", "cancelTask");
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        long start = SystemClock.elapsedRealtime();
        try {
            TaskCallback callback = listener;
            if (callback != null) {
                ((PoolCallback) callback).onTaskStart(this);
            }
            // Thread.interrupted also clears the flag, so the later check sees only interrupts
            // that arrive after this point.
            if (Thread.interrupted()) {
                LogUtil2.log("AMapThreadPool", "Task interrupted | task=" + getClass().getSimpleName(), false);
                return;
            }
            runTask();
            long elapsed = SystemClock.elapsedRealtime() - start;
            // An interrupt during runTask skips both the finish log and onTaskEnd for this task.
            if (Thread.interrupted()) {
                LogUtil2.log("AMapThreadPool", "Task interrupted after run | task=" + getClass().getSimpleName() + " | elapsed=" + elapsed + "ms", false);
                return;
            }
            LogUtil2.log("AMapThreadPool", "Task finished | task=" + getClass().getSimpleName() + " | elapsed=" + elapsed + "ms", false);
            TaskCallback endCallback = listener;
            if (endCallback != null) {
                ((PoolCallback) endCallback).onTaskEnd(this);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "ThreadTask", "run");
            e.printStackTrace();
        }
    }

    /**
     * Implementation hook for concrete task.
     */
    public abstract void runTask();

    /**  Listener for pool-level callbacks */
    interface TaskCallback {}
}
