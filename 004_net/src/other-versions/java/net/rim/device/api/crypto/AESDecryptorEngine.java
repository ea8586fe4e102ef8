package net.rim.device.api.crypto;

/**
 * A SymmetricKeyDecryptorEngine using the AES algorithm.
 */
public final class AESDecryptorEngine implements SymmetricKeyDecryptorEngine {
    /** The default length of an AES data block: 16 bytes (128 bits). */
    public static final int BLOCK_LENGTH_DEFAULT = 16;

    /**
     * Creates an AESDecryptorEngine with the given key and default block length.
     *
     * @param key the key to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the key is unsupported by this engine
     */
    public AESDecryptorEngine(AESKey key) throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESDecryptorEngine with the given key and block length. The block
     * length must be AESDecryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be equal to AESDecryptorEngine.BLOCK_LENGTH_DEFAULT
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESDecryptorEngine(AESKey key, int blockLength) throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESDecryptorEngine with the given key, block length, and padding.
     * The block length must be AESDecryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be equal to AESDecryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param padding the padding setting
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESDecryptorEngine(AESKey key, int blockLength, boolean padding) throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESDecryptorEngine with the given key, block length, padding
     * setting, and padding checking. The block length must be
     * AESDecryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be equal to AESDecryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param padding the padding setting
     * @param checkPadding <code>true</code> if the engine should check the padding
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESDecryptorEngine(AESKey key, int blockLength, boolean padding, boolean checkPadding) throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Gets the name of the algorithm being used.
     * @return the algorithm name
     *
     * @see Engine#getAlgorithm()
     */
    public native String getAlgorithm();

    /**
     * Gets the length of the key being used.
     * @return the length of the key
     *
     * @see Decryptor#getKeyLength()
     */
    public native int getKeyLength();

    /**
     * Gets the length of the data block used.
     * @return the length of the data block in number of bytes
     *
     * @see BlockDecryptorEngine#getBlockLength()
     */
    public native int getBlockLength();

    /**
     * Decrypts a block of data. The ciphertext data begins at the given offset and
     * ends after a length of the data block. The plaintext is placed in the
     * <code>plaintext</code> buffer beginning at <code>plaintextOffset</code>.
     *
     * @param ciphertext the buffer containing the ciphertext
     * @param ciphertextOffset the position in the provided buffer where the ciphertext begins
     * @param plaintext the buffer in which to store the decrypted plaintext
     * @param plaintextOffset the position in the buffer where the plaintext is stored after decryption
     *
     * @throws CryptoTokenException if the engine token could not be accessed or key retrieval failed
     *
     * @see BlockDecryptorEngine#decrypt(byte[], int, byte[], int)
     */
    public native void decrypt(byte[] ciphertext, int ciphertextOffset, byte[] plaintext, int plaintextOffset) throws CryptoTokenException;
}
