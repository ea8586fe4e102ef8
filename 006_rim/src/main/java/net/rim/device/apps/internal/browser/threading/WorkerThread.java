package net.rim.device.apps.internal.browser.threading;

import net.rim.device.internal.util.InterruptibleThread;

/**
 * The WorkerThread is the background thread in a thread pool that 
 * reacts to interrupt() calls.
 * @see BackgroundTaskThreadPool
 */
final class WorkerThread extends InterruptibleThread {

	private boolean shutdownRequested;
	private BackgroundTaskThreadPool pool;
	private Job currentJob;

	/**
	 * Creates the new worker thread.
	 * @param pool The thread pool that creates this object.
	 * @param name The name to assign to this thread.
	 */
	WorkerThread(
		final BackgroundTaskThreadPool pool,
		final String name
	) {
		super(name);
		this.pool = pool;
	}

	/**
	 * Allows a thread pool to request the thread to shutdown.
	 */
	final void requestShutdown() {
		this.shutdownRequested = true;
	}

	/**
	 * Returns true once a shutdown has been requested.
	 */
	final boolean isShutdown() {
		return this.shutdownRequested;
	}

	/**
	 * @see net.rim.device.internal.util.InterruptibleThread#joinableRun()
	 */
	public final void joinableRun() {
		Job job;
		while (!this.shutdownRequested) {
			// A null job means there is nothing to run, and the loop rechecks the shutdown flag.
			if ((job = this.pool.nextJob(this)) == null) {
				this.reset();
				continue; // shutdown condition check
			}
			// This uses the same monitor as cancelJob(), so a cancel cannot fall between reset()
			// and assigning the new job.
			synchronized (this) {
				this.reset();
				this.currentJob = job;
			}
			// Anything a job throws is printed and swallowed, so this worker keeps taking jobs.
			try {
				job.execute(this);
			} catch (Error e) {
				e.printStackTrace();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			// The job is cleared under the monitor, so cancelJob() cannot cancel a job that has
			// finished.
			synchronized (this) {
				this.currentJob = null;
			}
		}
	}

	/** 
	 * Cancels the current job, if any.
	 */
	final void cancelJob() {
		synchronized (this) {
			if (this.currentJob != null) {
				// Job.cancel() runs while this thread's monitor is held.
				this.currentJob.cancel();
			}
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		final StringBuffer buffer = new StringBuffer(super.toString());
		Job cj;
		// currentJob is read once, so a concurrent clear cannot make it null between the check and
		// its use.
		if ((cj = this.currentJob) != null) {
			buffer.append("running " + cj.toString());
		} else {
			buffer.append("idle");
		}
		return buffer.toString();
	}
}
