package net.rim.device.codesigning.signaturetool;

/**
 * WorkerThread
 * Executes the jobs that have been assigned to it. This performs the jobs in a loop until it has been terminated.
 */
public class WorkerThread extends Thread {

  /**
   * Thread pool that created this worker thread
   */
  private ThreadPool _owner;

  /**
   * Flag to indicate whether the worker thread has been terminated
   * @see #terminate()
   */
  private boolean _terminated = false;

  /**
   * Create an instance of <code>WorkerThread</code>
   * @param owner - ThreadPool that created this worker thread
   */
  public WorkerThread(ThreadPool owner) {
    _owner = owner;
  }

  /**
   * Execute jobs that are currently in the thread pool that created this thread.
   * This method loops while this worker thread is still active and there are still
   * jobs available.
   */
  public void run() {
    Runnable r = null;

    // A job in progress always finishes. The terminated flag is read only after run() returns, so
    // a worker waiting in getJob still takes and runs one more job.
    do {
      // Get a handle of the job to perform
      r = _owner.getJob();

      // A null job means the pool's wait was interrupted. The loop ends on it.
      if (r != null)
        r.run();

    } while (r != null && !this._terminated); // if there is no more work to do, or if thread has been terminated, exit the loop
  }

  /**
   * Flag this worker to be terminated
   */
  public void terminate() {
    this._terminated = true;
  }
}
