/*
 * Class with no declared members, so code can only name and construct it.
 */
package net.rim.device.internal.ui;

public class MIDletApplication {
}
