/*
 * Interface without methods, so implementing it requires no code.
 */
package net.rim.blackberry.api.options;

public interface OptionsProvider {
}
