package net.rim.device.internal.util;

/**
 * A thread whose work can be interrupted from another thread. An interruption sets the thread's
 * interrupt level above 0 and wakes it from sleep or wait; the work notices it where it calls
 * throwIfInterrupted (or the static throwIfCurrentInterrupted), which throws Interruption. The
 * level stays set, so every later check throws as well, until reset() or interrupt(0) clears it.
 * <p>
 * run() calls joinableRun(), which runs the Runnable given at construction; subclasses override
 * joinableRun() instead of run().
 */
public class InterruptibleThread extends Thread
{
    private volatile int interruptLevel;

    public InterruptibleThread(String name)
    {
        super(name);
    }

    public InterruptibleThread(Runnable target, String name)
    {
        super(target, name);
    }

    /**
     * The current thread if it is an InterruptibleThread, else null.
     */
    public static InterruptibleThread getCurrent()
    {
        Thread current = Thread.currentThread();
        return current instanceof InterruptibleThread ? (InterruptibleThread)current : null;
    }

    /**
     * Throws Interruption if the current thread is an interrupted InterruptibleThread.
     */
    public static void throwIfCurrentInterrupted() throws Interruption
    {
        InterruptibleThread current = getCurrent();
        if (current != null)
        {
            current.throwIfInterrupted();
        }
    }

    public void run()
    {
        joinableRun();
    }

    /**
     * The thread's work; by default the Runnable given at construction.
     */
    public void joinableRun()
    {
        super.run();
    }

    /**
     * Interrupts the thread at level 1.
     */
    public void interrupt()
    {
        interrupt(1);
    }

    /**
     * Sets the interrupt level. A level above 0 interrupts the thread; 0 clears the interruption.
     */
    public void interrupt(int level)
    {
        this.interruptLevel = level;
        if (level > 0)
        {
            super.interrupt();
        }
        else if (Thread.currentThread() == this)
        {
            // Clears the wake-up flag left by an earlier interruption.
            Thread.interrupted();
        }
    }

    public int getInterruptLevel()
    {
        return this.interruptLevel;
    }

    public boolean isInterrupted()
    {
        return this.interruptLevel > 0;
    }

    /**
     * Throws Interruption if this thread has been interrupted.
     */
    public void throwIfInterrupted() throws Interruption
    {
        if (this.interruptLevel > 0)
        {
            throw new Interruption();
        }
    }

    /**
     * Clears the interruption, so the thread can take up new work.
     */
    public void reset()
    {
        interrupt(0);
    }
}
