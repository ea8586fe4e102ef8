/*
 * Interface without methods, so an implementing class needs no code.
 */
package net.rim.device.internal.rms;

public interface RecordStoreManagerProxy {
}
