/*
 * Interface taking markup through open, write and close calls.
 */
package net.rim.device.apps.internal.browser.mango.api;

public interface DynamicMarkupHandler {
  void open();

  void write(String markup);

  void close();
}
