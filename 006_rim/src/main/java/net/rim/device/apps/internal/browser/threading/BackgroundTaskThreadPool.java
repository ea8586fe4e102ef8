package net.rim.device.apps.internal.browser.threading;

import java.util.Vector;

/**
 * A thread pool implementation.
 * 
 * Jobs are pushed to the pool which will each be executed
 * by a background thread.  At any time there may be between
 * 0 and maxWorkers threads processing jobs.
 */
public final class BackgroundTaskThreadPool {

    /**
     * Worker threads.  This is a read/write field synchronized
     * on the workers field.
     */
    private Vector workers;

    /**
     * Pending jobs.  This is a read/write field synchronized
     * on the lock field.
     */
    private Vector jobs;

    /**
     * The maximum number of background threads.
     */
    private int maxWorkers;

    /**
     * The number of idle workers.  This is a read/write field
     * synchronized on the lock field.
     */
    private int idleWorkers;

    /**
     * The number of workers created ever.  Used to uniquely 
     * name threads.  Incremented while holding the pool's lock.
     */
    private static int workerCount = 0;

    /**
     * This lock protects information related to the jobs
     * pending.
     */
    private Object lock;
    /**
     * Prefix for worker thread names; a pool named "img" starts threads such as "img worker0".
     */
    private String _name;

    /**
     * Create a new BackgroundTaskThreadPool that assigns up to two jobs at
     * a time to background worker threads.
     */
    public BackgroundTaskThreadPool(String name) {
        this(2, name);
    }

    /**
     *  Create a new BackgroundTaskThreadPool that assigns up to maxWorkers 
     *  jobs at a time to background worker threads.
     *  @param maxWorkers maximum number of background threads.
     */
    public BackgroundTaskThreadPool(int maxWorkers, String name) {
        _name = name;
        workers = new Vector(maxWorkers);
        jobs = new Vector();
        lock = new Object();

        setMaxWorkers(maxWorkers);
    }

    /**
     *  Set the maximum number of worker threads.  If the number
     *  of threads is decreased, excess threads are asked to stop.
     *  Negative values are ignored.
     *  @param max           the maximum number of worker threads.
     */
    public final void setMaxWorkers(int max) {
        // Repeating the current value does nothing. A pool built with 0 stays at 0 and never
        // starts a worker.
        if (max < 0 || max == maxWorkers) {
            return;
        }
        maxWorkers = max;

        // Shutdown excess worker threads.  Note that current workers
        // are not removed from jobs, so this process could leave 
        // maxWorkers completely idle threads if they pick up the
        // jobs pending before the shutdown takes effect.
        //
        synchronized (workers) {
            if (max >= workers.size()) {
                return;
            }

            // Walk from the end so removeElementAt never shifts an index still to be visited; size
            // 4 with max 2 removes index 3, then 2.
            for (int i = workers.size() - 1; i >= max; i--) {
                // Flag the excess worker for shutdown and drop it from the pool.
                ((WorkerThread)workers.elementAt(i)).requestShutdown();
                workers.removeElementAt(i);
            }
        }

        // Wake up all worker threads so excess ones can exit immediately.
        synchronized (lock) {
            // Flagged workers blocked in nextJob only see their flag once woken, so all waiters
            // are notified.
            lock.notifyAll();
        }
    }

    /**
     *  Cancel and remove all jobs pending and currently
     *  executing.
     */
    public final void cancelAllJobs() {
        Vector oldjobs;

        // Lock the jobs queue and remove all pending jobs.
        synchronized (lock) {
            if (jobs.size() == 0) {
                oldjobs = new Vector();
            } else {
                // Swap in a new queue instead of clearing it, so cancel() runs outside the pool lock
                // and new jobs can still be queued meanwhile.
                oldjobs = jobs;
                jobs = new Vector();
            }
        }

        // Interrupt the pending jobs.  These are not owned by 
        // any worker so they will never be completed.
        for (int i = oldjobs.size() - 1; i >= 0; i--) {
            ((Job)oldjobs.elementAt(i)).cancel();
        }

        // Next, interrupt the currently executing jobs.  These may or
        // may not complete after interrupting them.
        synchronized (workers) {
            for (int i = workers.size() - 1; i >= 0; i--) {
                ((WorkerThread)workers.elementAt(i)).cancelJob();
            }
        }
    }

    /**
     *  Cancel and remove a single job, if pending or executing.
     *  @param job the job to cancel, may be null
     */
    public final void cancelJob(Job job) {
        if (job == null) {
            return;
        }

        synchronized (lock) {
            // A job that is not pending is left alone here; if it is running, cancel() still
            // interrupts it.
            jobs.removeElement(job);
        }

        // interrupt the job and indicate it was canceled.
        job.cancel();
    }


    /**
     *  Cancel and remove some jobs, if pending or executing.
     *  @param array jobs to cancel.  May be null or may contain
     *         null elements.
     */
    public final void cancelJobs(Job[] array) {
        if (array == null) {
            return;
        }

        // scheduleJob never queues null, so null elements remove nothing.
        synchronized (lock) {
            for (int i = array.length - 1; i >= 0; i--) {
                jobs.removeElement(array[i]);
            }
        }

        for (int i = array.length - 1; i >= 0; i--) {
            Job job;
            if ((job = array[i]) != null) {
                job.cancel();
            }
        }
    }

    /**
     *  Schedule a job for background execution.  If no worker is idle
     *  and there are fewer than <code>maxWorkers</code> background
     *  threads, a new one is started.
     *  @param job job to execute in the background.  Null is ignored.
     */
    public final void scheduleJob(Job job) {
        if (job == null) {
            return;
        }

        synchronized (lock) {
            jobs.addElement(job);

            // Lock order is lock, then workers, as in nextJob; reversing it in one place could
            // deadlock.
            if (idleWorkers <= 0) {
                synchronized (workers) {
                    if (workers.size() < maxWorkers) {
                        WorkerThread worker = new WorkerThread(
                                this, 
                                _name + " worker" + workerCount++
                        );
                        workers.addElement(worker);
                        worker.start();
                    }
                }
            }

            // One job needs one worker, so notify rather than notifyAll.
            lock.notify();
        }
    }

    /**
     *  Worker thread function for locating jobs to run.  
     *  Blocks waiting for jobs and returns null when the
     *  worker should be shutdown, was interrupted or timed out.
     */
    final Job nextJob(WorkerThread caller) {
        synchronized (lock) {
            while (true) {
                if (jobs.size() != 0) {
                    // A flagged worker leaves the queued jobs for the remaining workers.
                    if (caller.isShutdown()) {
                        return null;
                    }

                    Job job = (Job)jobs.elementAt(0);
                    jobs.removeElementAt(0);

                    return job;
                }

                if (caller.isShutdown()) {
                    return null;
                }

                try {
                    idleWorkers++;
                    // wait releases the lock while idle. Workers idle for 60000 ms, one minute,
                    // retire.
                    lock.wait(60000);

                    // Any wakeup that finds the queue empty retires the worker, not only a
                    // timeout; a notifyAll from setMaxWorkers also does this.
                    if (jobs.size() == 0) {
                        synchronized (workers) {
                            // Timed out with no work: retire this worker.
                            caller.requestShutdown();
                            workers.removeElement(caller);
                        }
                        return null;
                    }
                } catch (InterruptedException ex) {
                    return null;
                } finally {
                    // All paths reduce the number of idle workers
                    idleWorkers--;
                }
            }
        }
    }

}
