/*
 * Interface without methods, so implementing it requires no code.
 */
package net.rim.device.api.crypto;

public interface SymmetricKeyEncryptorEngine {
}
