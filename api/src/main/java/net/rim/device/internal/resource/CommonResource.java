/*
 * Interface without methods, so implementing it requires no code.
 */
package net.rim.device.internal.resource;

public interface CommonResource {
}
