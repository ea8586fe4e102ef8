/*
 * Holds one nested static class, WLANAPInfo, and both classes have no members.
 */
package net.rim.device.api.system;

public class WLANInfo {
    public static class WLANAPInfo {
    }
}
