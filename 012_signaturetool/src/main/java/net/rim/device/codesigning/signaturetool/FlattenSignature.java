package net.rim.device.codesigning.signaturetool;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.util.BigIntegers;

/**
 * Converts a DER encoded DSA signature, SEQUENCE { r INTEGER, s INTEGER }, into the flat form
 * r || s with each value as 20 unsigned big-endian bytes.
 */
public class FlattenSignature {

    private static final int VALUE_LENGTH = 20;

    /**
     * @return the 40-byte flat signature, or null if the input is not such a DSA signature
     */
    public static byte[] derEncodedToFlat(byte[] der) {
        try {
            ASN1Sequence sequence = ASN1Sequence.getInstance(der);
            byte[] flat = new byte[2 * VALUE_LENGTH];
            for (int i = 0; i < 2; i++) {
                BigInteger value = ASN1Integer.getInstance(sequence.getObjectAt(i)).getValue();
                System.arraycopy(BigIntegers.asUnsignedByteArray(VALUE_LENGTH, value), 0, flat, i * VALUE_LENGTH, VALUE_LENGTH);
            }
            return flat;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
