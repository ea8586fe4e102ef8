package net.rim.device.codesigning.signaturetool;

/**
 * The key of an HMAC, as raw bytes.
 */
public class HMACKey {

    private byte[] _data;

    public HMACKey(byte[] data) {
        _data = (byte[]) data.clone();
    }

    public byte[] getData() {
        return (byte[]) _data.clone();
    }
}
