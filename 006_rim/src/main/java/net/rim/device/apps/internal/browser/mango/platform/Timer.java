package net.rim.device.apps.internal.browser.mango.platform;

import java.util.TimerTask;

/**
 * Runs Runnables asynchronously through a shared java.util.Timer.
 */

public final class Timer {

    /**
     * TimerTask that runs a Runnable.
     */
    public static final class PlatformTimerTask extends TimerTask {

        private Runnable runnable;

        PlatformTimerTask(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            // A runtime exception thrown here is caught so the shared timer's thread keeps
            // running and later scheduling on that timer still works.
            try {
                runnable.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared daemon timer, created on first use.
     */
    private static java.util.Timer timer = null;

    /**
     * Obtain reference to singleton Timer.
     */
    private static java.util.Timer getTimer() {
        if (timer == null) {
            // The true argument makes a daemon thread, so pending tasks do not keep the VM
            // running.
            timer = new java.util.Timer(true);
        }
        return timer;
    }

    /**
     * Cancels the shared timer and all tasks scheduled on it.
     */
    public static void cancel() {
        if (timer != null) {
            timer.cancel();
            // A cancelled java.util.Timer rejects new tasks, so clearing the reference lets the
            // next runAsync create a fresh one.
            timer = null;
        }
    }

    /**
     * Opaque reference to the associated TimerTask.
     */
    public static final class Handle {

        PlatformTimerTask task;

        Handle() {}
    }

    /**
     * Schedule a Runnable to be run after a delay, optionally repeating at
     * the same interval.
     *
     * @param runnable Runnable to execute.
     * @param millis Interval when event should be executed.
     * @param isRepeat Indicates whether event should be recurring.
     *
     * @return Returns a handle associated with the instance of the event.
     */
    public static Handle runAsync(Runnable runnable, long millis, boolean isRepeat) {

        Handle handle = null;

        handle = new Handle();
        handle.task = new PlatformTimerTask(runnable);

        if (isRepeat) {
            // Fixed-delay scheduling: each run is set millis after the previous one actually ran,
            // so delays accumulate. A negative delay or a period of 0 throws
            // IllegalArgumentException.
            getTimer().schedule(handle.task, millis, millis);
        } else {
            getTimer().schedule(handle.task, millis);
        }

        return handle;
    }

    /**
     * Cancel a scheduled recurring or one-shot asynchronous timer event.
     *
     * @param work Work handle that represents event to cancel.
     * @return Always null.
     */
    public static Handle cancelRun(Handle work) {
        if (work != null) {
            // Cancelling stops future runs but does not interrupt a run already in progress; a
            // null handle is ignored.
            work.task.cancel();
        }
        // Returning null lets callers clear their field in one step: h = cancelRun(h).
        return null;
    }

    public static Handle recycleHandle(Handle handle) {
        return null; //recycling handles is not implemented
    }

    public static long getUptime() {
        return System.currentTimeMillis(); //not monotonically increasing
    }
}
