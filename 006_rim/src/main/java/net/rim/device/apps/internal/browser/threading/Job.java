package net.rim.device.apps.internal.browser.threading;

/**
 * @see BackgroundTaskThreadPool
 */
public abstract class Job implements Runnable {

	// our monitor
	private Object lock = new Object();
	// our worker, if running
	private WorkerThread worker;

	/**
	 * Interrupts the worker thread running this job, if any. Subclasses may
	 * override this to stop their work in another way.
	 */
	protected void cancel() {
		synchronized (this.lock) {
			if (this.worker != null) {
				this.worker.interrupt();
			}
		}
	}

	/**
	 * Override with the work to perform asynchronously.
	 */
	public abstract void run();

	/**
	 * Executes this object from the worker thread.
	 * @param worker The current worker thread.
	 */
	final void execute(
		final WorkerThread worker
	) {
		// The worker is set under the lock so that cancel() and join() see it.
		synchronized (this.lock) {
			this.worker = worker;
		}
		try {
			this.run();
		} finally {
			// This runs in finally, so the worker is cleared and join() waiters are woken even if
			// run() throws.
			synchronized (this.lock) {
				this.worker = null;
				this.lock.notifyAll();
			}
		}
	}

	/**
	 * Blocks the calling thread until this job is no longer running.
	 */
	public final void join() throws InterruptedException {
		synchronized (this.lock) {
			// The loop guards against spurious wakeups. It returns at once for a job that has not
			// started or has finished.
			while (this.worker != null) {
				this.lock.wait();
			}
		}
	}

	/**
	 * @return The WorkerThread object processing this object else null
	 * 		   if the processing has not started or has completed.
	 */
	public final Thread getThread() {
		return this.worker;
	}
}
