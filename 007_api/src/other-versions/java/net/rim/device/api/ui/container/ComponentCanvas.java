package net.rim.device.api.ui.container;

/**
 * ComponentCanvas allows you to draw a simple Custom Field directly on its surface, or
 * encapsulate an existing component in a Canvas-shaped object.
 * 
 * Simplified ComponentCanvas - just encapsulates an AbsoluteMananger with
 * Canvas-like access.
 */
public class ComponentCanvas extends AbsoluteFieldManager {
  protected native void sublayout(int width, int height);

  /**
   * width and height set the initial canvas size; resize and resizeImmediately change it later.
   */
  public ComponentCanvas(int width, int height) {
  }

  public native void resize(int width, int height);

  public native void resizeImmediately(int width, int height);

}
