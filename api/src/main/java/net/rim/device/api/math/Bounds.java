/*
 * Interface without methods, so implementing it requires no code.
 */
package net.rim.device.api.math;

public interface Bounds {
}
