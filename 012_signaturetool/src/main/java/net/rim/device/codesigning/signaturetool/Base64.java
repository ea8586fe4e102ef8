/*
 * Encodes bytes to standard Base64 text and decodes it back. The size helpers give the output
 * length that the offset-based encode and decode then fill; the one-argument forms allocate with
 * them, and decode(byte[]) returns null when the offset form rejects the input.
 */
package net.rim.device.codesigning.signaturetool;

public final class Base64 {
    /**
     * Index is the 6-bit value, so 0 is 'A', 26 is 'a', 52 is '0', 62 is '+' and 63 is '/',
     * matching base64ToInt.
     */
    private static final byte[] dict = { ((byte)'A'), ((byte)'B'),
            ((byte)'C'), ((byte)'D'), ((byte)'E'), ((byte)'F'), ((byte)'G'),
            ((byte)'H'), ((byte)'I'), ((byte)'J'), ((byte)'K'), ((byte)'L'),
            ((byte)'M'), ((byte)'N'), ((byte)'O'), ((byte)'P'), ((byte)'Q'),
            ((byte)'R'), ((byte)'S'), ((byte)'T'), ((byte)'U'), ((byte)'V'),
            ((byte)'W'), ((byte)'X'), ((byte)'Y'), ((byte)'Z'), ((byte)'a'),
            ((byte)'b'), ((byte)'c'), ((byte)'d'), ((byte)'e'), ((byte)'f'),
            ((byte)'g'), ((byte)'h'), ((byte)'i'), ((byte)'j'), ((byte)'k'),
            ((byte)'l'), ((byte)'m'), ((byte)'n'), ((byte)'o'), ((byte)'p'),
            ((byte)'q'), ((byte)'r'), ((byte)'s'), ((byte)'t'), ((byte)'u'),
            ((byte)'v'), ((byte)'w'), ((byte)'x'), ((byte)'y'), ((byte)'z'),
            ((byte)'0'), ((byte)'1'), ((byte)'2'), ((byte)'3'), ((byte)'4'),
            ((byte)'5'), ((byte)'6'), ((byte)'7'), ((byte)'8'), ((byte)'9'),
            ((byte)'+'), ((byte)'/') };

    public static byte[] encode(byte[] input) {
        byte[] output = new byte[getEncodedOutputSize(input.length)];

        encode(input, 0, input.length, output, 0);
        return output;
    }

    /**
     * Rounds up to whole 4-character groups: 4 bytes gives 16/3 + 4 - 1 = 8, 5 bytes gives 6 + 4 -
     * 2 = 8.
     */
    public static int getEncodedOutputSize(int length) {
        if (length % 3 != 0) {
            return (length * 4) / 3 + 4 - (length % 3);
        } else {
            return (length * 4) / 3;
        }
    }

    public static void encode(byte[] input, int inputIndex, int inputLength, byte[] output, int outputIndex) {
        // Each pass turns 3 bytes into 4 characters; a 1- or 2-byte tail gets '=' padding. With
        // inputLength 0 the do-while runs once and writes nothing.
        do {
            if (inputLength >= 3) {
                // "Man" (0x4D 0x61 0x6E) splits into 6-bit values 19, 22, 5, 46, giving "TWFu".
                output[outputIndex++] = dict[(input[inputIndex] & 0xFC) >>> 2];
                output[outputIndex++] = dict[((input[inputIndex] & 0x03) << 4) | ((input[inputIndex + 1] & 0xF0) >>> 4)];
                output[outputIndex++] = dict[((input[inputIndex + 1] & 0x0F) << 2) | ((input[inputIndex + 2] & 0xC0) >>> 6)];
                output[outputIndex++] = dict[input[inputIndex + 2] & 0x3F];

                inputLength -= 3;
                inputIndex += 3;
            } else if (inputLength == 2) {
                output[outputIndex++] = dict[(input[inputIndex] & 0xFC) >>> 2];
                output[outputIndex++] = dict[((input[inputIndex] & 0x03) << 4) | ((input[inputIndex + 1] & 0xF0) >>> 4)];
                // Only 4 bits remain, so they are shifted left 2 and the low 2 bits of this
                // character are zero.
                output[outputIndex++] = dict[((input[inputIndex + 1] & 0x0F) << 2)];
                output[outputIndex++] = (byte)'=';

                inputLength -= 2;
            } else if (inputLength == 1) {
                output[outputIndex++] = dict[(input[inputIndex] & 0xFC) >>> 2];
                output[outputIndex++] = dict[((input[inputIndex] & 0x03) << 4)];
                output[outputIndex++] = (byte)'=';
                output[outputIndex++] = (byte)'=';

                --inputLength;
            }
        } while (inputLength > 0);
    }

    public static byte[] decode(byte[] input) {
        byte[] output = new byte[getDecodedOutputSize(input, 0, input.length)];

        if (decode(input, 0, input.length, output, 0)) {
            return output;
        } else {
            return null;
        }
    }

    public static int getDecodedOutputSize(byte[] input, int inputIndex, int inputLength) {
        // Three bytes per four characters, less one per trailing '=': "TWE=" gives 3 - 1 = 2.
        int outputLength = (inputLength * 3) / 4;

        if (inputLength % 4 != 0) {
            outputLength += inputLength % 4;
        } else {
            if (inputLength > 0 && input[inputIndex + inputLength - 1] == (byte)'=') {
                if (inputLength > 1 && input[inputIndex + inputLength - 2] == (byte)'=') {
                    outputLength -= 2;
                } else {
                    --outputLength;
                }
            }
        }

        return outputLength;
    }

    /**
     * Returns the 6-bit value ('a' gives 0 + 25 + 1 = 26, '0' gives 52), 64 for '=', and -1 for
     * any byte outside the alphabet.
     */
    private static int base64ToInt(byte d) {
        if ('A' <= d && d <= 'Z') {
            return d - 'A';
        } else if ('a' <= d && d <= 'z') {
            return (d - 'a') + ('Z' - 'A') + 1;
        } else if ('0' <= d && d <= '9') {
            return (d - '0') + ('Z' - 'A') + ('z' - 'a') + 2;
        } else if (d == (byte)'+') {
            return 62;
        } else if (d == (byte)'/') {
            return 63;
        } else if (d == (byte)'=') {
            return 64;
        } else {
            return -1;
        }
    }

    /**
     * Reads 4-character groups, each yielding 1 to 3 bytes; a remainder under 4 or an unknown
     * character returns false, possibly after some bytes were already written. Decoding stops
     * after the first group holding '=', ignoring anything that follows.
     */
    public static boolean decode(byte[] input, int inputIndex, int inputLength, byte[] output, int outputIndex) {
        while (inputLength > 0) {
            if (inputLength < 4) {
                return false;
            }

            for (int x = 0; x < 4; ++x) {
                if (base64ToInt(input[inputIndex + x]) == -1) {
                    return false;
                }
            }

            // "TWFu": (19 << 2) | ((22 & 0x30) >>> 4) = 76 | 1 = 77, which is 'M'.
            output[outputIndex++] = (byte)((base64ToInt(input[inputIndex]) & 0x3F) << 2 | (base64ToInt(input[inputIndex + 1]) & 0x30) >>> 4);

            // A third-position '=' means only one byte came from this group, and the fourth
            // character must then also be '='.
            if (input[inputIndex + 2] == (byte)'=') {
                if (input[inputIndex + 3] != (byte)'=') {
                    return false;
                }

                break;
            } else {
                output[outputIndex++] = (byte)((base64ToInt(input[inputIndex + 1]) & 0x0F) << 4 | (base64ToInt(input[inputIndex + 2]) & 0x3C) >>> 2);
            }

            // A '=' only in the fourth position leaves two bytes from this group.
            if (input[inputIndex + 3] == (byte)'=') {
                break;
            } else {
                output[outputIndex++] = (byte)((base64ToInt(input[inputIndex + 2]) & 0x03) << 6 | (base64ToInt(input[inputIndex + 3]) & 0x3F));
            }

            inputIndex += 4;
            inputLength -= 4;
        }
        return true;
    }
}
