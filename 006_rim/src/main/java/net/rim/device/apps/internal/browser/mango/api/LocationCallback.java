/*
 * Declares location-access permission checks and a way to queue Runnables.
 */
package net.rim.device.apps.internal.browser.mango.api;

public interface LocationCallback {
    boolean isLocationAccessPermitted();
    
    boolean confirmLocationAccess();
    
    void enqueueRunnable(Runnable runnable);
}
