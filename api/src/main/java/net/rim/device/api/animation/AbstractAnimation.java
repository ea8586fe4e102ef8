/*
 * Concrete class with no members despite its name, so it can be constructed directly.
 */
package net.rim.device.api.animation;

public class AbstractAnimation {
}
