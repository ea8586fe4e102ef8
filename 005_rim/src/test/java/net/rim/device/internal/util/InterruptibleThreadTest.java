/*
 * Runs a worker inside an InterruptibleThread and checks, from the worker itself, how interruption
 * behaves. Interrupting wakes a wait with InterruptedException, and throwIfCurrentInterrupted then
 * throws Interruption on every call until reset. The worker records what it saw in a shared array,
 * and the main thread asserts on it after join.
 */
package net.rim.device.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class InterruptibleThreadTest {

    @Test
    public void interruptionWakesTheThreadAndThrowsUntilReset() throws Exception {
        final CountDownLatch waiting = new CountDownLatch(1);
        // The slots are: 0 the current thread, 1 the wait's exception, 2 and 3 the two
        // Interruptions, 4 a marker written only if the call after reset returns.
        final Object[] seen = new Object[5];
        InterruptibleThread thread = new InterruptibleThread(new Runnable() {
            public void run() {
                seen[0] = InterruptibleThread.getCurrent();
                Object lock = new Object();
                synchronized (lock) {
                    // The latch lets the main thread interrupt only once the worker holds the
                    // lock; the 10-second wait bounds the test if no interrupt comes.
                    waiting.countDown();
                    try {
                        lock.wait(10000);
                    } catch (InterruptedException woken) {
                        seen[1] = woken;
                    }
                }
                // Two calls show that catching Interruption does not clear the interrupted state.
                for (int i = 0; i < 2; i++) {
                    try {
                        InterruptibleThread.throwIfCurrentInterrupted();
                    } catch (Interruption stopped) {
                        seen[2 + i] = stopped;
                    }
                }
                InterruptibleThread.getCurrent().reset();
                InterruptibleThread.throwIfCurrentInterrupted();
                seen[4] = "ran on after reset";
            }
        }, "worker");
        thread.start();
        assertTrue(waiting.await(5, TimeUnit.SECONDS));
        thread.interrupt();
        // The join has a timeout, so a stuck worker fails the assertions instead of hanging the
        // test.
        thread.join(5000);

        assertSame(thread, seen[0]);
        assertTrue(seen[1] instanceof InterruptedException);
        assertTrue(seen[2] instanceof Interruption);
        assertTrue(seen[3] instanceof Interruption);
        assertEquals("ran on after reset", seen[4]);
        assertFalse(thread.isInterrupted());
        assertEquals(0, thread.getInterruptLevel());
    }
}
