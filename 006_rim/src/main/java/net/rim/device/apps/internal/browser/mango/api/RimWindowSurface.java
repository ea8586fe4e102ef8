/*
 * Marker interface with no members; implementing it only tags a type.
 */
package net.rim.device.apps.internal.browser.mango.api;

public interface RimWindowSurface {
}
