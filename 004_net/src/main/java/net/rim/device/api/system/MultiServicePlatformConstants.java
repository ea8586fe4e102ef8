package net.rim.device.api.system;

/**
 * <p>Multi Service Platform Constants</p>
 */
public final class MultiServicePlatformConstants
{
    /**
     *<p>LOW_PRIORITY<p>
     */
    public static final int LOW_PRIORITY = 0xaaaaaaaa;
    /**
     *<p>MEDIUM_PRIORITY<p>
     */
    public static final int MEDIUM_PRIORITY = 0;
    /**
     *<p>HIGH_PRIORITY<p>
     */
    public static final int HIGH_PRIORITY = 0x55555555;

    /**
     *<p>SUCCESS<p>
     */
    public static final int SUCCESS = 0;
    /**
     *<p>FAILURE<p>
     */
    public static final int FAILURE = -1;

    /**
     *<p>ACTION_DISALLOWED<p>
     */
    public static final int ACTION_DISALLOWED = -1;
    /**
     *<p>ACTION_ALLOWED<p>
     */
    public static final int ACTION_ALLOWED = 0;
    /**
     *<p>ACTION_ALLOWED_AND_NOTIFY<p>
     */
    public static final int ACTION_ALLOWED_AND_NOTIFY = 1;
    
    /**
     * <p>Used to disable granularity for wipe request</p>
     */
    public static final long NO_GRANULARITY = 0x8000000000000000L;
}
