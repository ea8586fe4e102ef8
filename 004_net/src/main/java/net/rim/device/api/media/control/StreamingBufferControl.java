package net.rim.device.api.media.control;

import javax.microedition.media.Control;

/**
 * Interface to enable buffer specific controls for streaming media 
 */
public interface StreamingBufferControl extends Control
{
    /**
     * Set buffering required for streaming media
     * @param time in milli-seconds
     */
    public void setBufferTime(int time);
    
    /**
     * Flush the data and re-buffer for streaming media
     */
    public void flush();
    
}
