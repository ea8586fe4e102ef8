package net.rim.device.codesigning.signaturetool;

import java.security.DigestException;
import java.security.MessageDigest;

import org.bouncycastle.crypto.ExtendedDigest;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Derives key bytes from a password with PKCS #5 v2 (PBKDF2), using HMAC over the given digest.
 * The PIN key is derived with an empty salt, which the JDK's PBEKeySpec refuses, so the derivation
 * is done by BouncyCastle.
 */
public class PKCS5PasswordBasedKeyGenerator {

    private MessageDigest _digest;

    public PKCS5PasswordBasedKeyGenerator(MessageDigest digest) {
        _digest = digest;
    }

    /**
     * Returns keyLength bytes derived from the password (as UTF-8) and the salt.
     */
    public byte[] generateKey(String password, byte[] salt, int iterations, int keyLength) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new DigestAdapter());
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), salt, iterations);
        return ((KeyParameter) generator.generateDerivedParameters(keyLength * 8)).getKey();
    }

    /**
     * The given MessageDigest in the form BouncyCastle's HMAC takes.
     */
    private class DigestAdapter implements ExtendedDigest {

        public String getAlgorithmName() {
            return _digest.getAlgorithm();
        }

        public int getDigestSize() {
            return _digest.getDigestLength();
        }

        public int getByteLength() {
            // The block size of SHA-1, the digest the callers pass.
            return 64;
        }

        public void update(byte in) {
            _digest.update(in);
        }

        public void update(byte[] in, int offset, int length) {
            _digest.update(in, offset, length);
        }

        public int doFinal(byte[] out, int offset) {
            try {
                return _digest.digest(out, offset, _digest.getDigestLength());
            } catch (DigestException e) {
                throw new IllegalStateException(e.toString());
            }
        }

        public void reset() {
            _digest.reset();
        }
    }
}
