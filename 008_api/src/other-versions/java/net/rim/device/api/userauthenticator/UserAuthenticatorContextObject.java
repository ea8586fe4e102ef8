/*
 * Extends LongHashtable only by adding two long constants for use as keys, one for the field
 * provider and one for the password.
 */
package net.rim.device.api.userauthenticator;

import net.rim.device.api.util.LongHashtable;

public final class  UserAuthenticatorContextObject extends LongHashtable
{
    /**
     * Accesses field provider
     */
    public static final long FIELD_PROVIDER_FIELD = 8887654588044651377L;
    /**
     * Access password
     */
    public static final long PASSWORD             = 4406664622554957269L;
}
