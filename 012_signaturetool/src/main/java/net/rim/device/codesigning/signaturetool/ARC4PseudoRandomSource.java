/*
 * Generates the RC4 keystream: reset runs the key schedule over the 256-entry permutation _s and
 * clears _i and _j, then each xorBytes call continues the stream from where the last one stopped
 * and XORs it into data in place, so running the same key over ciphertext restores the plaintext.
 */
package net.rim.device.codesigning.signaturetool;

public final class ARC4PseudoRandomSource {
    private byte[] _s = new byte[256];
    private int _i = 0;
    private int _j = 0;

    public ARC4PseudoRandomSource(byte[] data) {
        reset(data, 0, data.length);
    }

    public ARC4PseudoRandomSource(byte[] data, int index, int length) {
        reset(data, index, length);
    }

    public ARC4PseudoRandomSource(ARC4Key key) {
        this(key.getData());
    }

    public void reset(ARC4Key key) {
        reset(key.getData(), 0, key.getData().length);
    }

    public void reset(byte[] k, int index, int keysetlen) {
        for (int x = 0; x < 256; ++x) {
            _s[x] = (byte) x;
        }

        int j = 0;
        for (int x = 0; x < 256; ++x) {
            // Key bytes and _s entries are signed, but & 0xff keeps j in 0..255 because sums
            // modulo 256 are unchanged; a keysetlen of 0 throws ArithmeticException.
            j = (k[index + (x % keysetlen)] + _s[x] + j) & 0xff;

            byte temp = _s[x];
            _s[x] = _s[j];
            _s[j] = temp;
        }

        _i = 0;
        _j = 0;
    }

    public void xorBytes(byte[] data, int index, int length) {
        while (--length >= 0) {
            int k = index++;

            _i = (_i + 1) & 0xff;
            _j = (_s[_i] + _j) & 0xff;

            byte temp = _s[_i];
            _s[_i] = _s[_j];
            _s[_j] = temp;

            data[k] ^= _s[(_s[_i] + _s[_j]) & 0xff];
        }
    }
}
