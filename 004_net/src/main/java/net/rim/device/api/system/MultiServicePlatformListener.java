package net.rim.device.api.system;

/**
 * <p>Multi Service Platform Listener</p>
 */
public interface MultiServicePlatformListener
{
    /**
     * <p>API to be implemented by listeners of MultiServicePlatformManager to properly wipe their data. Wipe ability is activated after registering as a MultiServicePlatformListener using functions from MultiServicePlatformManager such as MultiServicePlatformManager.addListener(listener)</p>
     * @param serviceUid   the Service Uid that data needs to be wiped based.
     * @param granularity  Which granularity to use when wiping.
     * @return             The result of the request. SUCCESS or other error code
     */
    public int wipe( String serviceUid, long granularity );
}
