/*
 * Runs scheduled script tasks on one daemon thread. Callers enqueue a target with a delay and get
 * back an integer id. The thread then sleeps on the queue until the first task is due, executes
 * it, and either drops it or requeues it with a new deadline. The queue, ordered through
 * TaskComparator, is the lock that every method takes. The running task sits in current under this
 * object's lock, which is always taken inside the queue lock. Tasks remember their engine, so one
 * engine's tasks can be cancelled, or suspended into a weak table and restored later.
 */
package net.rim.device.apps.internal.browser.mango.script;

import java.util.Vector;

import net.rim.device.api.script.ScriptEngine;
import net.rim.device.api.script.ScriptableFunction;
import net.rim.device.apps.internal.browser.mango.api.MemoryHog;
import net.rim.device.apps.internal.browser.mango.common.DebugLog;
import net.rim.device.apps.internal.browser.mango.common.WeakTable;
import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;
import net.rim.device.apps.internal.browser.mango.platform.SortedVector;
import net.rim.device.apps.internal.browser.mango.platform.Timer;
import net.rim.device.internal.util.InterruptibleThread;
import net.rim.device.internal.util.Interruption;
import net.rim.ecmascript.runtime.ESFunction;
import net.rim.ecmascript.runtime.ThrownValue;

public final class JavaScriptTimer implements Runnable
{
    /**
     * Started in the constructor. detachEngine interrupts it when the running task belongs to a
     * detached engine.
     */
    private InterruptibleThread thread;
    /**
     * Holds both the pending tasks and the running one. A task leaves the queue only after it
     * finishes, so if dequeue or detachEngine removes it first, it is not requeued.
     */
    private SortedVector queue = new SortedVector(new JavaScriptTimer.TaskComparator());
    /**
     * The task being executed, or null. It is set and cleared only under the lock on this.
     */
    private JavaScriptTimer.Task current;
    /**
     * Maps an engine to the Vector of tasks that suspend took from the queue. resume puts them
     * back and abort discards them.
     */
    private WeakTable suspended = new WeakTable();

    public JavaScriptTimer()
    {
        thread = new InterruptibleThread(this, "JavascriptTimer");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Entry for the engine's own calls: the target is source text or an ESFunction, and the
     * arguments are raw values. notify wakes the thread so it rechecks which task is due first.
     */
    final int enqueueNative(JavaScriptEngine engine, Object target, long[] parameters, long delay, boolean periodic)
    {
        assert target instanceof String || target instanceof ESFunction;

        JavaScriptTimer.Task task = new JavaScriptTimer.Task(engine, target, parameters, delay, periodic);
        synchronized (queue)
        {
            queue.addElement(task);
            queue.notify();
        }

        return task.getId();
    }

    /**
     * Public entry taking a ScriptEngine, a String or ScriptableFunction target and object
     * arguments. It returns the new task's id for later use with dequeue.
     */
    public final int enqueue(ScriptEngine engine, Object target, Object[] parameters, long delay, boolean periodic)
    {
        assert target instanceof String || target instanceof ScriptableFunction;

        JavaScriptTimer.Task task = new JavaScriptTimer.Task(engine, target, parameters, delay, periodic);
        synchronized (queue)
        {
            queue.addElement(task);
            queue.notify();
        }

        return task.getId();
    }

    /**
     * Scans from the end so that removeElementAt does not shift entries still to be visited. It
     * removes every task with that id, and an unknown id changes nothing.
     */
    public final void dequeue(int id)
    {
        synchronized (queue)
        {
            for (int i = queue.size() - 1; i >= 0; i--)
                if (((JavaScriptTimer.Task)queue.elementAt(i)).getId() == id)
                    queue.removeElementAt(i);
        }
    }

    /**
     * Discards the engine's suspended tasks first, then removes its queued tasks without keeping
     * them and interrupts its running task.
     */
    public final void abort(ScriptEngine engine)
    {
        synchronized (queue)
        {
            suspended.remove(engine);
        }
        detachEngine(engine, null);
    }

    /**
     * Moves the engine's queued tasks into suspended. An empty list is not stored, so a later
     * resume finds nothing.
     */
    public final void suspend(ScriptEngine engine)
    {
        Vector tasks = new Vector();
        synchronized (queue)
        {
            detachEngine(engine, tasks);
            if (tasks.size() > 0)
                suspended.put(engine, tasks);
        }
    }

    /**
     * Deadlines are kept unchanged, so tasks that fell due while suspended run as soon as the
     * thread wakes.
     */
    public final void resume(ScriptEngine engine)
    {
        synchronized (queue)
        {
            Vector tasks;
            if ((tasks = (Vector)suspended.remove(engine)) != null)
            {
                for (int i = tasks.size() - 1; i >= 0; i--)
                    queue.addElement(tasks.elementAt(i));

                queue.notify();
            }
        }
    }

    /**
     * Removes every queued task of the engine and collects them into tasks when tasks is not null.
     * The running task is still in the queue, so it is collected too. It is then taken out of
     * tasks again and interrupted, so resume never brings it back.
     */
    private void detachEngine(ScriptEngine engine, Vector tasks)
    {
        synchronized (queue)
        {
            for (int i = queue.size() - 1; i >= 0; i--)
            {
                JavaScriptTimer.Task task;
                if ((task = (JavaScriptTimer.Task)queue.elementAt(i)).belongsTo(engine))
                {
                    queue.removeElementAt(i);
                    if (tasks != null)
                        tasks.addElement(task);
                }
            }

            // Wakes the thread, because the task at the head may just have been removed.
            queue.notify();
            synchronized (this)
            {
                // The interrupt makes run skip requeueing this task once it returns.
                if (current != null && current.belongsTo(engine))
                    thread.interrupt();
                if (tasks != null)
                    tasks.removeElement(current);
            }
        }
    }

    /**
     * Loops forever. Under the queue lock it waits until element 0 is due, then runs that task
     * outside the lock. Afterwards it requeues the task only if it is periodic, still queued and
     * was not interrupted.
     */
    @Override
    public final void run()
    {
        while (true)
        {
            long remainingDelay = 0L;
            boolean retry = true;
            while (retry)
                synchronized (queue)
                {
                    if (!queue.isEmpty())
                    {
                        JavaScriptTimer.Task task = (JavaScriptTimer.Task)queue.elementAt(0);
                        if ((remainingDelay = task.remainingDelay()) < 0L)
                        {
                            synchronized (this)
                            {
                                current = task;
                            }
                            retry = false;
                        }
                    }
                    else
                        remainingDelay = 0L;
                    // With an empty queue, remainingDelay is 0, and wait(0) blocks until a notify
                    // arrives. Otherwise the thread sleeps until the head task is due or a new
                    // task arrives, and an interrupt simply loops back.
                    if (retry)
                        try
                        {
                            queue.wait(remainingDelay);
                        }
                        catch (InterruptedException e)
                        {
                            // retry
                        }
                }
            // From here retry means "requeue". It stays false if execute throws, so a periodic
            // task that fails is dropped.
            retry = false;
            try
            {
                retry = current.execute();
            }
            catch (Interruption i)
            {
                thread.reset();
            }
            catch (ThrownValue e)
            {
            }
            catch (IllegalStateException e)
            {
            }
            catch (IllegalArgumentException e)
            {
            }
            catch (OutOfMemoryError e)
            {
                // Passed to the task's MemoryHog handler; retry stays false, so the task is
                // dropped.
                current.handleOutOfMemory(e);
            }
            catch (Error e)
            {
                e.printStackTrace();
            }
            catch (Throwable t)
            {
            }
            synchronized (queue)
            {
                // For a periodic task, removing and re-adding it lets the queue place it by its
                // new deadline. If removal fails, dequeue or detachEngine already took it out, and
                // it stays out.
                if (!queue.removeElement(current))
                    retry = false;
                synchronized (this)
                {
                    if (thread.isInterrupted())
                    {
                        retry = false;
                        thread.reset();
                    }
                    if (retry)
                        queue.addElement(current);
                    current = null;
                }
            }
        }
    }

    /**
     * One scheduled call: its engine, target, arguments, absolute deadline and repeat interval,
     * which is -1 for a one-shot task.
     */
    private static final class Task implements MemoryHog
    {
        /**
         * A char counter, so ids run from 0 to 65535 and then wrap to 0. The class lock below
         * keeps concurrent constructors from taking the same value.
         */
        private static char nextId;

        private ScriptEngine engine;
        private Object target;
        private Object args;
        private long deadline;
        private long interval;
        private int id;

        Task(ScriptEngine engine, Object target, Object args, long delay, boolean periodic)
        {
            this.engine = engine;
            this.target = target;
            this.args = args;
            deadline = Timer.getUptime() + delay;
            // A periodic interval is at least 20: a delay of 5 gives 20, and a delay of 100 gives
            // 100.
            interval = periodic ? Math.max(20, delay) : -1L;
            synchronized (JavaScriptTimer.Task.class)
            {
                id = nextId++;
            }
        }

        final boolean belongsTo(ScriptEngine engine)
        {
            if (this.engine == engine)
                return true;
            else
                return false;
        }

        final int getId()
        {
            return id;
        }

        /**
         * Returns -1 once the task is due, otherwise the time left; run treats any negative value
         * as due.
         */
        final long remainingDelay()
        {
            long now;
            if ((now = Timer.getUptime()) >= deadline)
                return -1L;
            else
                return deadline - now;
        }

        /**
         * Returns true only when a periodic task completes. A one-shot task, a failed compile or
         * an exception from a ScriptableFunction all return false, while exceptions on the other
         * paths propagate to run.
         */
        final boolean execute() throws IllegalStateException, IllegalArgumentException, ThrownValue
        {
            if (target instanceof ESFunction)
                ((JavaScriptEngine)engine).callFunction((ESFunction)target, null, (long[])args);
            else if (target instanceof ScriptableFunction)
                try {
                    ((ScriptableFunction)target).invoke(null, (Object[])args);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            else if (target instanceof String)
            {
                // The compiled script replaces the source text, so a periodic task compiles once
                // and later runs take the final branch.
                if ((target = engine.compileScript((String)target)) == null)
                    return false;
                engine.executeCompiledScript(target, null);
            }
            else
                engine.executeCompiledScript(target, null);

            if (interval >= 0L)
            {
                // The next deadline counts from the end of this run, not from the old deadline, so
                // a slow task pushes its later runs back.
                deadline = Timer.getUptime() + interval;
                return true;
            }
            else
                return false;
        }

        /**
         * An earlier deadline compares lower; equal deadlines give 0.
         */
        final int compareDeadline(JavaScriptTimer.Task other)
        {
            if (deadline < other.deadline)
                return -1;
            else if (deadline > other.deadline)
                return 1;
            else
                return 0;
        }

        @Override
        public final void handleOutOfMemory(OutOfMemoryError e)
        {
            // Logs a fixed code and keeps no other state.
            DebugLog.permaLog(1330597194);
        }
    }

    /**
     * Lets the SortedVector order tasks by compareDeadline.
     */
    private static final class TaskComparator implements ArrayUtils.Comparator
    {
        @Override
        public final int compare(Object a, Object b)
        {
            return ((JavaScriptTimer.Task)a).compareDeadline((JavaScriptTimer.Task)b);
        }
    }
}
