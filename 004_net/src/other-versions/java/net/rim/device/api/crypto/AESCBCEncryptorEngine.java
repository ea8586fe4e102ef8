package net.rim.device.api.crypto;

/**
 * A SymmetricKeyEncryptorEngine using the AES algorithm in CBC mode with
 * the given block length, an initialization vector, and optional padding.
 */
public final class AESCBCEncryptorEngine implements SymmetricKeyEncryptorEngine, BlockEncryptorEngineExt {
    /** The default length of an AES data block: 16 bytes (128 bits). */
    public static final int BLOCK_LENGTH_DEFAULT = AESCBCDecryptorEngine.BLOCK_LENGTH_DEFAULT;

    /**
     * Creates an AESCBCEncryptorEngine with the given key, default block length,
     * and initialization vector.
     *
     * @param key the key to use
     * @param iv the initialization vector to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the key is unsupported by this engine
     */
    public AESCBCEncryptorEngine(AESKey key, InitializationVector iv)
            throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESCBCEncryptorEngine with the given key, block length, and initialization vector.
     * The block length must be AESCBCEncryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be AESCBCEncryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param iv the initialization vector to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESCBCEncryptorEngine(AESKey key, int blockLength,
            InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESCBCEncryptorEngine with the given key, block length, padding,
     * and initialization vector. The block length must be
     * AESCBCEncryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be AESCBCEncryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param padding <code>true</code> if the engine should perform padding
     * @param iv the initialization vector to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESCBCEncryptorEngine(AESKey key, int blockLength, boolean padding,
            InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESCBCEncryptorEngine with the given key, block length, padding setting,
     * padding checking, and initialization vector. The block length must be
     * AESCBCEncryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be AESCBCEncryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param padding <code>true</code> if the engine should perform padding
     * @param checkPadding <code>true</code> if the engine should check the padding
     * @param iv the initialization vector to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESCBCEncryptorEngine(AESKey key, int blockLength, boolean padding,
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
     * @see Encryptor#getKeyLength()
     */
    public native int getKeyLength();

    /**
     * Gets the length of the data block used.
     * @return the length of the data block in number of bytes
     *
     * @see BlockEncryptorEngine#getBlockLength()
     */
    public native int getBlockLength();

    /**
     * Encrypts a block of data. The input data begins at the given offset and ends
     * after a length of the data block. The ciphertext is placed in the
     * <code>ciphertext</code> buffer beginning at <code>ciphertextOffset</code>.
     *
     * @param plaintext the buffer containing the plaintext
     * @param plaintextOffset the position in the provided buffer where the plaintext begins
     * @param ciphertext the buffer in which to store the encrypted ciphertext
     * @param ciphertextOffset the position in the buffer where the ciphertext is stored after encryption
     *
     * @throws CryptoTokenException if the engine token could not be accessed or key retrieval failed
     *
     * @see BlockEncryptorEngine#encrypt(byte[], int, byte[], int)
     */
    public native void encrypt(byte[] plaintext, int plaintextOffset,
            byte[] ciphertext, int ciphertextOffset) throws CryptoTokenException;

    /**
     * Encrypts a block of data. The input data begins at the given offset and
     * ends after the length passed. The ciphertext is placed in the <code>ciphertext</code>
     * buffer beginning at <code>ciphertextOffset</code>.
     *
     * @param plaintext the buffer containing the plaintext
     * @param plaintextOffset the position in the provided buffer where the plaintext begins
     * @param ciphertext the buffer in which to store the encrypted ciphertext
     * @param ciphertextOffset the position in the buffer where the ciphertext is stored after encryption
     * @param length the length of the data in number of bytes
     *
     * @throws CryptoTokenException if the engine token could not be accessed or key retrieval failed
     *
     * @see BlockEncryptorEngineExt#encrypt(byte[], int, byte[], int, int)
     */
    public native void encrypt(byte[] plaintext, int plaintextOffset,
            byte[] ciphertext, int ciphertextOffset, int length)
            throws CryptoTokenException;
}
