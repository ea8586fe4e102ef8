package net.rim.device.api.crypto;

/**
 * Implements a decryption engine for the Advanced Encryption Standard using Cipher Block Chaining mode. This engine is
 * thread safe.
 */
public final class AESCBCDecryptorEngine implements SymmetricKeyDecryptorEngine, BlockDecryptorEngineExt
{
    /**
     * Default block length in bytes.
     */
    public static final int BLOCK_LENGTH_DEFAULT = 16;

    /**
     * Constructor. Creates an AES CBC decryption engine with given key and a default block length with no padding.
     * 
     * @param key
     *                    The AES key.
     * @param iv
     *                    The initialization vector.
     */
    public AESCBCDecryptorEngine(AESKey key, InitializationVector iv)
        throws CryptoTokenException, CryptoUnsupportedOperationException
    {
        
    }

    /**
     * Constructor. Creates an AES CBC decryption engine with given key and specified block length.
     * 
     * @param key
     *                          The AES key object to use.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     * @param iv
     *                          The initialization vector.
     */
    public AESCBCDecryptorEngine(
            AESKey key,
            int bitPerOutputBlock,
            InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException
    {
        
    }

    /**
     * Constructor. Creates an AES CBC decryption engine with given key, block length, and padding. Only ISO9797 method
     * 2 padding is currently supported.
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
    public AESCBCDecryptorEngine(
            AESKey key,
            int bitPerOutputBlock,
            boolean doPadding,
            InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException
    	{
    
    	}

    /**
     * Constructor. Creates an AES CBC decryption engine with given key, block length, padding mode, and whether we are
     * using partial blocks. Only ISO7816-4 method padding is currently supported.
     * 
     * @param key
     *                          The AES key.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     * @param padBlock
     *                          true, if the last block needs to be padded; false otherwise.
     * @param partialBlocks
     *                          true, if the last block may be of shorter length; false otherwise.
     * @param iv
     *                          The initialization vector.
     */
    public AESCBCDecryptorEngine(
            AESKey key,
            int bitPerOutputBlock,
            boolean padBlock,
            boolean partialBlocks,
            InitializationVector iv) throws CryptoTokenException,
            CryptoUnsupportedOperationException
    	{
    
    	}

    /**
     * Return the name of the algorithm.
     * 
     * @return The algorithm.
     * @see net.rim.device.api.crypto.DecryptorEngine#getAlgorithm()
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
     * Return the key length in bytes.
     * 
     * @return The key length in bytes.
     * @see net.rim.device.api.crypto.DecryptorEngine#getKeyLength()
     */
    public native int getKeyLength();

    /**
     * Return the block length in bytes.
     * 
     * @return The block length in bytes.
     * @see net.rim.device.api.crypto.DecryptorEngine#getBlockLength()
     */
    public native int getBlockLength();

    /**
     * Decrypt one block from <code>input</code> from <code>inputOffset</code> (inclusive) to <code>output</code> at
     * <code>outputOffset</code> (inclusive). Input length may be defined by padded block length. For the implementation
     * of the SymmetricKeyDecryptorEngine.
     * 
     * @see net.rim.device.api.crypto.SymmetricKeyDecryptorEngine#decrypt(byte[], int)
     */
    public native void decrypt(
            byte[] input,
            int inputOffset,
            byte[] output,
            int outputOffset) throws CryptoTokenException;

    /**
     * Decrypt input from <code>inputOffset</code> (inclusive) for <code>inputLength</code> bytes to <code>output</code>
     * at <code>outputOffset</code> (inclusive). Input length may not be specified to a base 8 value. For the
     * implementation of the SymmetricKeyDecryptorEngine.
     * 
     * @see net.rim.device.api.crypto.SymmetricKeyDecryptorEngine#decrypt(byte[], int, int)
     */
    public native void decrypt(
            byte[] input,
            int inputOffset,
            byte[] output,
            int outputOffset,
            int inputLength) throws CryptoTokenException;
}
