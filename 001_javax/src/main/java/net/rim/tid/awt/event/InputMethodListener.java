/*
 * Declares a public interface with no methods, so implementers need no code.
 */
package net.rim.tid.awt.event;

public interface InputMethodListener {
}
