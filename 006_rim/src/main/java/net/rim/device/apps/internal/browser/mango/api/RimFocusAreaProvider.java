/*
 * Supplies focus areas as an untyped Vector for callers to walk.
 */
package net.rim.device.apps.internal.browser.mango.api;

import java.util.Vector;

public interface RimFocusAreaProvider {
    
    public Vector getFocusAreas();
    
}
