package net.rim.device.api.crypto;

/**
 * A SymmetricKeyDecryptorEngine using the AES algorithm in CBC mode with
 * the given block length, an initialization vector, and optional padding.
 */
public final class AESCBCDecryptorEngine implements
        SymmetricKeyDecryptorEngine, BlockDecryptorEngineExt {
    /** The default length of an AES data block: 16 bytes (128 bits). */
    public static final int BLOCK_LENGTH_DEFAULT = AESDecryptorEngine.BLOCK_LENGTH_DEFAULT;

    /**
     * Creates an AESCBCDecryptorEngine with the given key, default block length,
     * and initialization vector.
     *
     * @param key the key to use
     * @param iv the initialization vector to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the key is unsupported by this engine
     */
    public AESCBCDecryptorEngine(AESKey key, InitializationVector iv)
            throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESCBCDecryptorEngine with the given key, block length, and initialization vector.
     * The block length must be AESCBCDecryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be AESCBCDecryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param iv the initialization vector to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESCBCDecryptorEngine(AESKey key, int blockLength,
            InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESCBCDecryptorEngine with the given key, block length, padding,
     * and initialization vector. The block length must be
     * AESCBCDecryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must equal AESCBCDecryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param padding the padding setting
     * @param iv the initialization vector to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESCBCDecryptorEngine(AESKey key, int blockLength, boolean padding,
            InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESCBCDecryptorEngine with the given key, block length, padding
     * setting, padding checking, and initialization vector. The block length must
     * be AESCBCDecryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be AESCBCDecryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param padding the padding setting
     * @param checkPadding <code>true</code> if the engine should check the padding
     * @param iv the initialization vector to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESCBCDecryptorEngine(AESKey key, int blockLength, boolean padding,
            boolean checkPadding, InitializationVector iv)
            throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Gets the name of the algorithm being used.
     * @return the algorithm name
     *
     * @see Engine#getAlgorithm()
     */
    public native String getAlgorithm();

    /**
     * Sets the IV used.
     * @param iv the initialization vector to use
     */
    public native void setIV(InitializationVector iv);

    /**
     * Gets the IV used.
     * @return the initialization vector used
     */
    public native InitializationVector getIV();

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
    public native void decrypt(byte[] ciphertext, int ciphertextOffset,
            byte[] plaintext, int plaintextOffset) throws CryptoTokenException;

    /**
     * Decrypts a block of data. The ciphertext data begins at the given offset and
     * ends after the length passed. The plaintext is placed in the <code>plaintext</code>
     * buffer beginning at <code>plaintextOffset</code>.
     *
     * @param ciphertext the buffer containing the ciphertext
     * @param ciphertextOffset the position in the provided buffer where the ciphertext begins
     * @param plaintext the buffer in which to store the decrypted plaintext
     * @param plaintextOffset the position in the buffer where the plaintext is stored after decryption
     * @param length the length of the data in number of bytes
     *
     * @throws CryptoTokenException if the engine token could not be accessed or key retrieval failed
     *
     * @see BlockDecryptorEngineExt#decrypt(byte[], int, byte[], int, int)
     */
    public native void decrypt(byte[] ciphertext, int ciphertextOffset,
            byte[] plaintext, int plaintextOffset, int length)
            throws CryptoTokenException;
}
