package net.rim.device.codesigning.signaturetool;

import java.util.Vector;

/**
 * ThreadPool
 * Maintains a pool of <code>WorkerThread</code> objects and assigns jobs to them by
 * exposing the <code>assign</code> method.
 */

public class ThreadPool {

  /**
   * Default number of threads to start
   */
  public static final int DEFAULT_NUMBER_OF_THREADS = 20;

  /**
   * Array of <code>WorkerThread</code> objects
   */
  private WorkerThread[] _workerThreads;

  /**
   * Queue of work to be performed
   */
  private Vector _threadQueue;

  /**
   * Index of the next worker thread available
   */
  private int _nextThreadForRelease;

  /**
   * Create an instance of <code>ThreadPool</code>. Creates DEFAULT_NUMBER_OF_THREADS threads.
   */
  public ThreadPool() {
    this(DEFAULT_NUMBER_OF_THREADS);
  }

  /**
   * Create an instance of <code>ThreadPool</code>
   * @param numberOfThreads - Number of threads to create
   * @see #DEFAULT_NUMBER_OF_THREADS
   */
  public ThreadPool(int numberOfThreads) {
    _workerThreads = new WorkerThread[numberOfThreads];
    // Workers are released from the last index downward.
    _nextThreadForRelease = numberOfThreads - 1;
    _threadQueue = new Vector();
    initializeWorkerThreads();
  }

  /**
   * Assign a job to a worker thread
   * @param r - The workload to be performed
   */
  synchronized public void assign(Runnable r) {
    _threadQueue.add(r);
    // One job was added, so waking a single waiting worker is enough.
    notify();
    return;
  }

  /**
   * Get the next job in the queue to perform
   *
   * @return The next job
   */
  synchronized public Runnable getJob() {
    try {

      // The loop rechecks after every wake-up, because another worker may already have taken the
      // job, or the wait may end without a notify.
      while (!_threadQueue.iterator().hasNext()) {
        wait();
      }
      Runnable r = (Runnable)(_threadQueue.iterator().next());
      // The iterator's first element is the oldest job, so jobs are handed out in the order they
      // were assigned.
      _threadQueue.remove(r);
      return r;
    }
    catch (InterruptedException ex) {
      // An interrupted wait returns null, which makes the calling WorkerThread leave its loop.
      return null;
    }
  }

  /**
   * Mark a worker thread as terminated
   */
  synchronized public void removeWorkerThread() {
    // Index 0 is never terminated, so at least one worker always stays in the pool.
    if (_nextThreadForRelease != 0)
      _workerThreads[_nextThreadForRelease--].terminate();
  }

  /**
   * Create a worker thread for each slot in the <code>_workerThreads</code> array
   */
  private void initializeWorkerThreads() {
    for (int i = 0; i < _workerThreads.length; i++) {
      _workerThreads[i] = new WorkerThread(this);
      _workerThreads[i].start();
    }
  }
}
