package net.rim.device.api.io;

import net.rim.device.api.util.Persistable;

/**
 * Represents a file
 */
public final class FileInfo implements Persistable {
    /**
     * File name
     */
    public native String getFileName();
    /**
     * File size
     */
    public native long getFileSize();
}
