/*
 * A final Credentials type that holds a username and a password, which are read back through its
 * two getters.
 */
package net.rim.device.api.io.messaging;

public final class UsernamePasswordCredentials implements Credentials {
    public UsernamePasswordCredentials( String username, String password ) {
    }

    public native String getUsername();

    public native String getPassword();

}
