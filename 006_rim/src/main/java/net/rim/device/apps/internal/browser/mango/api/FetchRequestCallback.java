/*
 * Interface asked whether a FetchRequest may follow a redirect to a location, and told when it
 * finishes and whether it succeeded.
 */
package net.rim.device.apps.internal.browser.mango.api;

public interface FetchRequestCallback {
  boolean isRedirectAllowed(FetchRequest request, String location);

  void handleRequestComplete(FetchRequest request, boolean success);
}
