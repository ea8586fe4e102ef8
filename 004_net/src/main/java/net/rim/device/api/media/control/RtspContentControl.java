package net.rim.device.api.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Interface to support switching content for RTSP
 */
public interface RtspContentControl extends Control {
    /**
     * Pass control information to RTSP content stream to switch urls
     * @param urlParameters the url information to switch the stream to
     * @throws MediaException
     */
    public void switchStreamToUrl(String urlParameters) throws MediaException;
}
