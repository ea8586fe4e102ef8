/*
 * Runs a FetchRequest as a blocking call. syncFetch starts the fetch with this object as its
 * callback, then waits on its own monitor until handleRequestComplete stores the result and
 * notifies, or until 60 seconds pass. The complete and result fields are shared only through these
 * synchronized methods, and every redirect is allowed.
 */
package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.internal.util.InterruptibleThread;

public final class FetchRequestWrapper implements FetchRequestCallback {
    private final FetchRequest request;
    private boolean result;
    private boolean complete;
    
    public FetchRequestWrapper(FetchRequest request) {
        this.request = request;
    }
    
    public final synchronized void syncFetch(FetchRequestCallback callback)  throws IllegalStateException{
        // Runs the blocking fetch first, then reports its outcome to the given callback on the
        // calling thread.
        callback.handleRequestComplete(request, syncFetch());
    }
    
    public final synchronized boolean syncFetch() throws IllegalStateException{
        request.setRequestHeader("x-rim-request-priority", "1");
        // Both flags are reset so the wrapper can be reused, and a completion left over from an
        // earlier fetch cannot end this wait early.
        complete = false;
        result = false;
        request.fetch(this);
        try {
            // wait releases the monitor, which lets handleRequestComplete enter and notify. If no
            // completion arrives within 60 seconds, the request is aborted and false is returned.
            long deadline = System.currentTimeMillis() + 60000L;
            long remaining = 60000L;
            while (!complete && remaining > 0) {
                wait(remaining);
                remaining = deadline - System.currentTimeMillis();
            }
            if (!complete) {
                request.abort();
                return false;
            }
        } catch (InterruptedException ignored) {
            request.abort();
            InterruptibleThread.throwIfCurrentInterrupted();
        }
        return result;
    }
    
    @Override
    public final boolean isRedirectAllowed(FetchRequest request, String urlToBeFollowed) {
        return true;
    }
    
    @Override
    public final synchronized void handleRequestComplete(FetchRequest request, boolean result) {
        assert request == this.request;
        this.result = result;
        complete = true;
        notify();
    }
}
