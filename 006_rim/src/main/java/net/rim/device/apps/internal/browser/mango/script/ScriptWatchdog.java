package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.DebugLog;
import net.rim.device.apps.internal.browser.mango.common.WeakTable;
import net.rim.device.apps.internal.browser.mango.platform.Timer;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.vm.Array;

/**
 * A per-thread interrupter of JavaScript engines, driven by uptime-based deadlines.
 */
class ScriptWatchdog implements Runnable
{
  // Instances are mapped to their executing thread.
  private static WeakTable threadTable = new WeakTable();

  // Pool of released watchdogs; never shrinks.
  private static ScriptWatchdog freePool;

  // Next available watchdog to service a thread.
  private ScriptWatchdog nextFree;

  // Parallel arrays:
  private GlobalObject[] objects = new GlobalObject[4]; // objects on stack
  private long[] deadlines = new long[4]; // per-object saved remaining time of the parent
  private int depth; // stack depth
  private Timer.Handle timerHandle;
  private long nextDeadline = Long.MAX_VALUE;

  private ScriptWatchdog()
  {
  }

  private static ScriptWatchdog currentWatchdog()
  {
    ScriptWatchdog per;

    synchronized (threadTable)
    {
      per = (ScriptWatchdog) threadTable.get(Thread.currentThread());
    }
    return per;
  }

  /**
   * Finds or creates this thread's watchdog under the table lock, taking pooled instances first.
   * Scheduling happens after the lock is released and is guarded by the watchdog's own monitor.
   */
  static void push(GlobalObject globalObject, int timeout)
  {
    ScriptWatchdog per;

    synchronized (threadTable)
    {
      Thread currentThread = Thread.currentThread();

      if ((per = (ScriptWatchdog) threadTable.get(currentThread)) == null)
      {
        if ((per = freePool) == null)
        {
          per = new ScriptWatchdog();
        }
        else
        {
          freePool = freePool.nextFree;
        }
        threadTable.put(currentThread, per);
      }
    }
    per.schedule(globalObject, timeout);
  }

  static void pop()
  {
    ScriptWatchdog per;

    synchronized (threadTable)
    {
      Thread currentThread = Thread.currentThread();

      // popObject returns true only when the stack has emptied. Only then is the watchdog unmapped
      // from the thread and pushed onto the free pool for reuse.
      if (((per = (ScriptWatchdog) threadTable.get(currentThread)) != null) && per.popObject())
      {
        threadTable.remove(currentThread);
        per.nextFree = freePool;
        freePool = per;
      }
    }
  }

  /**
   * Suspends the deadline of the current thread until resume is called.
   */
  static void pause()
  {
    ScriptWatchdog per;

    // A thread with no active push has no watchdog, so pause does nothing.
    if ((per = currentWatchdog()) != null)
    {
      // Pushes a null entry with no deadline, saving the remaining time. resume pops that entry
      // and re-arms with the saved time.
      per.schedule(null, -1);
    }
  }

  static void resume()
  {
    ScriptWatchdog per;

    if ((per = currentWatchdog()) != null)
    {
      per.popObject();
    }
  }

  private synchronized void schedule(GlobalObject globalObject, int timeout)
  {
    long now = Timer.getUptime();
    // The parent's time left, e.g. nextDeadline 5000 and now 4200 gives 800. Long.MAX_VALUE means
    // the parent is untimed.
    long parentRemaining = (nextDeadline == Long.MAX_VALUE) ? Long.MAX_VALUE : nextDeadline - now;
    // Save the parent's remaining time, at least 1.
    long deadline = Math.max(1, parentRemaining);

    // Grows deadlines by one slot, then resizes objects to the same length so both arrays stay
    // parallel.
    if (depth >= objects.length)
    {
      deadlines = (long[]) Array.J2SE_extend(deadlines, 1);
      objects = (GlobalObject[]) Array.J2SE_resize(objects, deadlines.length);
    }
    objects[depth] = globalObject;
    deadlines[depth++] = deadline;

    // Set execution deadline.
    nextDeadline = (timeout <= 0) ? Long.MAX_VALUE : now + timeout;

    // Starts a timer only when none is pending. run re-arms itself when it fires before
    // nextDeadline.
    if ((timerHandle == null) && (timeout > 0))
    {
      timerHandle = Timer.runAsync(this, timeout, false);
    }
  }

  private synchronized boolean popObject()
  {
    long now = Timer.getUptime();
    long deadline;

    objects[--depth] = null;
    deadline = deadlines[depth];
    // Return to the parent's deadline.
    nextDeadline = (deadline == Long.MAX_VALUE) ? Long.MAX_VALUE : now + deadline;

    // When the stack is empty a timer task is no longer needed for interrupting.
    if (depth == 0)
    {
      timerHandle = Timer.cancelRun(timerHandle);
      return true;
    }
    else if ((timerHandle == null) && (deadline < Long.MAX_VALUE))
    {
      timerHandle = Timer.runAsync(this, deadline, false);
    }
    return false;
  }

  @Override
  public synchronized void run()
  {
    // Untimed or paused: the handle is dropped without re-arming. A later popObject starts a new
    // timer if needed.
    if (nextDeadline == Long.MAX_VALUE)
    {
      timerHandle = Timer.recycleHandle(timerHandle);
      return;
    }

    long delay;

    // Timer has fired early?
    if ((delay = nextDeadline - Timer.getUptime()) > 0)
    {
      timerHandle = Timer.runAsync(this, delay, false);

      return;
    }

    // The handle is released before stopping, so a later schedule can start a fresh timer.
    timerHandle = Timer.recycleHandle(timerHandle);
    DebugLog.permaLog(1246975812);
    assert depth > 0;

    // Jettison the script.
    GlobalObject topmost = objects[depth - 1];

    assert topmost != null;
    topmost.stop();
  }
}
