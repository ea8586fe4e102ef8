package net.rim.device.api.userauthenticator;

import net.rim.device.api.util.LongHashtable;

/**
 * Context object for user authentication (login/password) challenges,
 * holding values keyed by the field identifiers below.
 */
public final class UserAuthenticatorContextObject extends LongHashtable
{
    /**
     * Context field identifier for the authentication provider field.
     */
    public static final long FIELD_PROVIDER_FIELD = 8887654588044651377L;

    /**
     * Context field identifier for the password.
     */
    public static final long PASSWORD = 4406664622554957269L;

    /**
     * Values are stored under the long field identifiers above, such as PASSWORD.
     */
    public UserAuthenticatorContextObject()
    {
        // Starts with an initial capacity of zero.
        super(0);
    }

}
