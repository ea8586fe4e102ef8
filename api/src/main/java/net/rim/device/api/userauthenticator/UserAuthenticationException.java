/*
 * Checked exception whose only constructor passes the message on to Exception.
 */
package net.rim.device.api.userauthenticator;

public class UserAuthenticationException extends Exception {
    public UserAuthenticationException(String message) {
        super(message);
    }
}
