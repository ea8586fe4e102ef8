/*
 * Interface without methods, so implementing it requires no code.
 */
package net.rim.device.api.io;

public interface ParentStreamProvider {
}
