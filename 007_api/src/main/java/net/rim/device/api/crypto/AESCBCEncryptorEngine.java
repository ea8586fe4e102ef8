package net.rim.device.api.crypto;

/**
 * Implements an encrypt engine for Advanced Encryption Standard using Cipher Block Chaining mode. This engine is thread
 * safe.
 */
public final class AESCBCEncryptorEngine implements SymmetricKeyEncryptorEngine, BlockEncryptorEngineExt
{
    /**
     * Default block length in bytes.
     */
    public static final int BLOCK_LENGTH_DEFAULT = 16;

    /**
     * Constructor. Creates an AES CBC encryption engine with given keyObject and a default block length with no
     * padding.
     * 
     * @param key
     *                    The AES key.
     * @param iv
     *                    The initialization vector.
     */
    public AESCBCEncryptorEngine(AESKey key, InitializationVector iv)
        throws CryptoTokenException, CryptoUnsupportedOperationException
    {
        
    }

    /**
     * Constructor. Creates an AES CBC encryption engine with given keyObject and specified block length.
     * 
     * @param key
     *                          The AES key object to use.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     * @param iv
     *                          The initialization vector.
     */
    public AESCBCEncryptorEngine(
            AESKey key,
            int bitPerOutputBlock, InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException
    	{
    
    	}

    /**
     * Constructor. Creates an AES CBC encryptio engine with given keyObject, block length, and padding. Only ISO9797
     * method 2 padding is currently supported.
     * 
     * @param key
     *                          The AES key.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     * @param doPadding
     *                          true, if the last block needs to be padded; false otherwise.
     * @param iv
     *                          The initialization vector.
     */
    public AESCBCEncryptorEngine(
            AESKey key,
            int bitPerOutputBlock,
            boolean doPadding,
            InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException
    	{
    
    	}

    /**
     * Constructor. Creates an AES CBC encryption engine with given keyObject, block length, padding mode, and whether we
     * are using partial blocks. Only ISO7816-4 method padding is currently supported.
     * 
     * @param key
     *                          The AES key.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     * @param doPadding
     *                          true, if the last block needs to be padded; false otherwise.
     * @param partialBlocks
     *                          true, if the last block may be of shorter length; false otherwise.
     * @param iv
     *                          The initialization vector.
     */
    public AESCBCEncryptorEngine(
            AESKey key,
            int bitPerOutputBlock,
            boolean doPadding,
            boolean partialBlocks,
            InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException
    	{
    
    	}

    /**
     * Return the name of the algorithm. Currently supported algorithms include
     * {@link net.rim.device.api.crypto.CryptoAlgorithmIds#ALGORITHM_AES}.
     * 
     * @return The algorithm.
     * @see net.rim.device.api.crypto.EncryptorEngine#getAlgorithm()
     */
    public native String getAlgorithm();

    /**
     * Set the Initialization Vector.
     * 
     * @param iv
     *                      The InitializationVector or null.
     */
    public native void setIV(InitializationVector iv);

    /**
     * Retrieve the Initialization Vector.
     * 
     * @return The InitializationVector or null.
     */
    public native InitializationVector getIV();

    /**
     * Return the keyObject length in bytes.
     * 
     * @return The keyObject length in bytes.
     * @see net.rim.device.api.crypto.EncryptorEngine#getKeyLength()
     */
    public native int getKeyLength();

    /**
     * Return the block length in bytes.
     * 
     * @return The block length in bytes.
     * @see net.rim.device.api.crypto.EncryptorEngine#getBlockLength()
     */
    public native int getBlockLength();

    /**
     * Encrypt one block from <code>input</code> from <code>inputOffset</code> (inclusive) to <code>output</code> at
     * <code>outputOffset</code> (inclusive). Input Length may be defined by padded block length. For implementation of
     * the SymmetricKeyEncryptorEngine.
     * 
     * @see net.rim.device.api.crypto.SymmetricKeyEncryptorEngine#encrypt(byte[], int)
     */
    public native void encrypt(
            byte[] input,
            int inputOffset,
            byte[] output,
            int outputOffset) throws CryptoTokenException;

    /**
     * Encrypt input from <code>inputOffset</code> (inclusive) for <code>inputLength</code> bytes to <code>output</code>
     * at <code>outputOffset</code> (inclusive). Input length may not be specified to a base 8 value. For implementation
     * of the SymmetricKeyEncryptorEngine.
     * 
     * @see net.rim.device.api.crypto.SymmetricKeyEncryptorEngine#encrypt(byte[], int, int)
     */
    public native void encrypt(
            byte[] input,
            int inputOffset,
            byte[] output,
            int outputOffset,
            int inputLength) throws CryptoTokenException;
}
