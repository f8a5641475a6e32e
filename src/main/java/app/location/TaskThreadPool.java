/*
 * Runs tasks on a ThreadPoolExecutor held in a protected field and keeps a map from each submitted
 * task to its Future, so an equal task is not queued twice and a cancelled one can be interrupted.
 * addTask wraps each task for timing, attaches the shared callback, submits it and records the
 * Future. The callback logs start, wait and run times and drops the map entry on finish or cancel.
 * The map is changed and read under the instance lock, and the pool must be set before any task is
 * added.
 */
package app.location;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class TaskThreadPool
{
    /**
     * Never assigned in this class; while it is null or shut down, addTask logs and drops every
     * task.
     */
    protected ThreadPoolExecutor threadPool;
    /**
     * Shown in brackets in every log line so output from different pools can be told apart.
     */
    protected String tag = "";
    /**
     * Keys are wrappers whose equality and hash follow the wrapped task, so two wrappers of equal
     * tasks share one entry.
     */
    private ConcurrentHashMap<ThreadTask, Future<?>> taskFutures = new ConcurrentHashMap<ThreadTask, Future<?>>();
    private static final String POOL_LOG_TAG = "AMapThreadPool";

    /**
     * Attached to each task just before submission; the task reports its start, finish or cancel
     * here, which keeps the map and the timings in step.
     */
    protected ThreadTask.TaskCallback taskListener = new ThreadTask.TaskCallback()
    {
        @Override
        public void onTaskStarted(ThreadTask task)
        {
            if (task instanceof WrappedTask) {
                ((WrappedTask) task).markStarted();
                LogUtil2.logInfo(POOL_LOG_TAG, "[" + tag + "] Task started executing | task=" + ((WrappedTask) task).getTaskName(), false);
            } else {
                LogUtil2.logInfo(POOL_LOG_TAG, "[" + tag + "] Task started executing | task=" + task.getClass().getSimpleName(), false);
            }
        }

        @Override
        public void onTaskFinished(ThreadTask task)
        {
            String taskName;
            String message;
            if (task instanceof WrappedTask) {
                WrappedTask wrap = (WrappedTask) task;
                // Read first because this call stamps the finish time; for example submit 1000,
                // start 1250, now 1400 gives waitTime 250ms and executeTime 150ms.
                long executeTime = wrap.getExecuteTime();
                taskName = wrap.getTaskName();
                message = "[" + tag + "] Task finished | task=" + taskName +
                          " | waitTime=" + (wrap.getStartTime() - wrap.getSubmitTime()) + "ms" +
                          " | executeTime=" + executeTime + "ms";
            } else {
                taskName = task.getClass().getSimpleName();
                message = "[" + tag + "] Task finished | task=" + taskName;
            }
            LogUtil2.logInfo(POOL_LOG_TAG, message, false);
            // A finished task is only removed from the map; its Future is not cancelled.
            removeTask(task, false);
            logPoolStatus("Task completed (" + taskName + ")");
        }

        @Override
        public void onTaskCancelled(ThreadTask task)
        {
            String taskName;
            if (task instanceof WrappedTask) {
                taskName = ((WrappedTask) task).getTaskName();
            } else {
                taskName = task.getClass().getSimpleName();
            }
            LogUtil2.logInfo(POOL_LOG_TAG, "[" + tag + "] Task cancelled | task=" + taskName, false);
            // Passing true also cancels the Future with interruption, covering a task that is
            // still queued or running.
            removeTask(task, true);
            logPoolStatus("Task cancelled (" + taskName + ")");
        }
    };

    public void addTask(ThreadTask task)
    {
        // Wrapping every plain task enables timing and gives map lookups the wrapped task's
        // equality and hash.
        ThreadTask t = task;
        if (!(task instanceof WrappedTask)) {
            t = new WrappedTask(task);
        }
        // Uses the delegated equality, so adding a task equal to one still in the map does
        // nothing.
        if (containsTask(t)) {
            String taskName = (t instanceof WrappedTask) ? ((WrappedTask) t).getTaskName() : t.getClass().getSimpleName();
            LogUtil2.logInfo(POOL_LOG_TAG, "[" + tag + "] Task already in queue, skip | task=" + taskName, false);
            return;
        }
        if ((threadPool == null) || (threadPool.isShutdown())) {
            String taskName = (t instanceof WrappedTask) ? ((WrappedTask) t).getTaskName() : t.getClass().getSimpleName();
            LogUtil2.logError(POOL_LOG_TAG, "[" + tag + "] ThreadPool is null or shutdown, skip | task=" + taskName, false);
            return;
        }
        // Set before submit so the task carries this pool's callback from the moment a worker can
        // run it.
        t.listener = taskListener;
        Future<?> future;
        try {
            if (t instanceof WrappedTask) {
                ((WrappedTask) t).markSubmitted();
            }
            future = threadPool.submit(t);
            String taskName = (t instanceof WrappedTask) ? ((WrappedTask) t).getTaskName() : t.getClass().getSimpleName();
            LogUtil2.logInfo(POOL_LOG_TAG, "[" + tag + "] Task submitted | task=" + taskName +
                       " | queue=" + threadPool.getQueue().size() +
                       " | pending=" + taskFutures.size(), false);
        } catch (RejectedExecutionException e) {
            String taskName = (t instanceof WrappedTask) ? ((WrappedTask) t).getTaskName() : t.getClass().getSimpleName();
            LogUtil2.logError(POOL_LOG_TAG, "[" + tag + "] Task rejected | task=" + taskName + " | reason=" + e.getMessage(), false);
            logPoolStatus("Task rejected (" + taskName + ")");
            // A rejected task is logged and reported but never recorded, so it can be added again
            // later.
            ErrorReporter.report(e, "TPool", "addTask");
            return;
        }
        if (future == null) {
            return;
        }
        // Same lock as removeTask and containsTask, so this put cannot interleave with a removal
        // or lookup made through them.
        synchronized (this)
        {
            try {
                taskFutures.put(t, future);
            } catch (Throwable localThrowable) {
                ErrorReporter.report(localThrowable, "TPool", "addQueue");
                localThrowable.printStackTrace();
            }
        }
        String taskName = (t instanceof WrappedTask) ? ((WrappedTask) t).getTaskName() : t.getClass().getSimpleName();
        logPoolStatus("After task submission (" + taskName + ")");
    }

    /**
     * Logs current, core and maximum pool size, active threads, queue length, tracked Futures and
     * completed count; does nothing while the pool is null.
     */
    private void logPoolStatus(String event)
    {
        if (threadPool != null) {
            LogUtil2.logInfo(POOL_LOG_TAG, "[" + tag + "] " + event +
                       " | pool=" + threadPool.getPoolSize() + "/" + threadPool.getCorePoolSize() + "/" + threadPool.getMaximumPoolSize() +
                       " | active=" + threadPool.getActiveCount() +
                       " | queue=" + threadPool.getQueue().size() +
                       " | pending=" + taskFutures.size() +
                       " | completed=" + threadPool.getCompletedTaskCount(), false);
        }
    }

    public Executor getExecutor()
    {
        // Returns null if the pool has not been set yet.
        return threadPool;
    }

    /**
     * A missing entry is ignored, and any exception from the map or the cancel is reported and
     * swallowed, so callbacks never throw out of here.
     */
    protected final synchronized void removeTask(ThreadTask task, boolean cancel)
    {
        try
        {
            Future<?> f = taskFutures.remove(task);
            if (cancel) {
                if (f != null) f.cancel(true);
            }
        }
        catch (Throwable localThrowable)
        {
            ErrorReporter.report(localThrowable, "TPool", "removeQueue");
            localThrowable.printStackTrace();
        }
    }

    /**
     * Returns false when the lookup throws, after reporting the error.
     */
    protected final synchronized boolean containsTask(ThreadTask task)
    {
        boolean r = false;
        try
        {
            r = taskFutures.containsKey(task);
        }
        catch (Throwable localThrowable)
        {
            ErrorReporter.report(localThrowable, "TPool", "contain");
            localThrowable.printStackTrace();
        }
        return r;
    }

    // Wraps a task to record submit/start times; equality and hashing delegate to the wrapped task.
    private static final class WrappedTask extends ThreadTask
    {
        private final ThreadTask task;
        private long submitTime;
        private long startTime;
        private long finishTime;

        public WrappedTask(ThreadTask task)
        {
            this.task = task;
        }

        public final void markSubmitted()
        {
            this.submitTime = System.currentTimeMillis();
        }

        public final void markStarted()
        {
            this.startTime = System.currentTimeMillis();
        }

        public final long getExecuteTime()
        {
            // Overwrites finishTime on each call, so every call measures up to the current moment.
            this.finishTime = System.currentTimeMillis();
            return this.finishTime - this.startTime;
        }

        public final long getSubmitTime()
        {
            return this.submitTime;
        }

        public final long getStartTime()
        {
            return this.startTime;
        }

        @Override
        public final boolean equals(Object obj)
        {
            if ((obj instanceof WrappedTask)) {
                // Unwraps both sides when comparing two wrappers; against a raw task it compares
                // the inner task directly.
                return this.task.equals(((WrappedTask) obj).task);
            }
            return this.task.equals(obj);
        }

        public final String getTaskName()
        {
            // Names the inner task's class rather than the wrapper's, so logs show what actually
            // ran.
            return this.task.getClass().getSimpleName();
        }

        @Override
        public final int hashCode()
        {
            // Must agree with equals so the ConcurrentHashMap keys find a wrapper through an equal
            // task.
            return this.task.hashCode();
        }

        @Override
        public final void runTask()
        {
            this.task.runTask();
        }

        @Override
        public final String toString()
        {
            return this.task.toString();
        }
    }
}
