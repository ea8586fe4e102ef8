/*
 * Vector of boxed Integer values; declares nothing beyond java.util.Vector.
 */
package net.rim.device.apps.internal.browser.mango.platform;

import java.util.Vector;

public class IntVector extends Vector<Integer> {

}
