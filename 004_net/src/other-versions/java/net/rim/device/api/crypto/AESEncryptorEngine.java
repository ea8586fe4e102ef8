package net.rim.device.api.crypto;

/**
 * A SymmetricKeyEncryptorEngine using the AES algorithm.
 */
public final class AESEncryptorEngine implements SymmetricKeyEncryptorEngine {
    /** The default length of an AES data block: 16 bytes (128 bits). */
    public static final int BLOCK_LENGTH_DEFAULT = AESDecryptorEngine.BLOCK_LENGTH_DEFAULT;

    /**
     * Creates an AESEncryptorEngine with the given key and default block length.
     *
     * @param key the key to use
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the key is unsupported by this engine
     */
    public AESEncryptorEngine(AESKey key) throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESEncryptorEngine with the given key and block length. The block
     * length must be AESEncryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be AESEncryptorEngine.BLOCK_LENGTH_DEFAULT
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESEncryptorEngine(AESKey key, int blockLength) throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESEncryptorEngine with the given key, block length, and padding.
     * The block length must be AESEncryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be AESEncryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param padding <code>true</code> if the engine should perform padding
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESEncryptorEngine(AESKey key, int blockLength, boolean padding) throws CryptoTokenException, CryptoUnsupportedOperationException {
    }

    /**
     * Creates an AESEncryptorEngine with the given key, block length, padding
     * setting, and padding checking. The block length must be
     * AESEncryptorEngine.BLOCK_LENGTH_DEFAULT.
     *
     * @param key the key to use
     * @param blockLength the length of data blocks; must be AESEncryptorEngine.BLOCK_LENGTH_DEFAULT
     * @param padding <code>true</code> if the engine should perform padding
     * @param checkPadding <code>true</code> if the engine should check the padding
     *
     * @throws CryptoTokenException if the engine cannot import the key from the current crypto token
     * @throws CryptoUnsupportedOperationException if the block length is not supported, or the key is unsupported by this engine
     */
    public AESEncryptorEngine(AESKey key, int blockLength, boolean padding, boolean checkPadding) throws CryptoTokenException, CryptoUnsupportedOperationException {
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
     * Encrypts a block of data. The plaintext data begins at the given offset and
     * ends after a length of the data block. The ciphertext is placed in the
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
    public native void encrypt(byte[] plaintext, int plaintextOffset, byte[] ciphertext, int ciphertextOffset) throws CryptoTokenException;
}
