/*
 * Holds RC4 key bytes in a private array; the array constructor fills it through copy and getData
 * hands back a fresh copy, so changes to either caller's array never reach _data.
 */
package net.rim.device.codesigning.signaturetool;

public final class ARC4Key {
    private byte[] _data;

    public ARC4Key(byte[] data) {
        _data = copy(data);
    }

    public ARC4Key(byte[] data, int index, int length) {
        _data = new byte[length];
        System.arraycopy(data, index, _data, 0, length);
    }

    public int getLength() {
        return _data.length;
    }

    public byte[] getData() {
        return copy(_data);
    }

    /**
     * Overwrites the held bytes in place, so every later getData returns all zeros of the same
     * length.
     */
    public void zero() {
        for (int x = 0; x < _data.length; ++x) {
            _data[x] = (byte) 0;
        }
    }

    public byte[] copy(byte[] source) {
        byte[] dest = new byte[source.length];

        for (int x = 0; x < source.length; ++x) {
            dest[x] = source[x];
        }

        return dest;
    }
}
