/*
 * Interface giving a canvas's graphics context by type name and its contents as a data URL.
 */
package net.rim.device.apps.internal.browser.mango.api;

public interface CanvasView {
  Object getGraphicsContext(String type);

  String toDataURL();
}
