/*
 * Interface without methods, so an implementing class needs no code.
 */
package net.rim.device.internal.lcdui;

public interface MIDletInterface {
}
