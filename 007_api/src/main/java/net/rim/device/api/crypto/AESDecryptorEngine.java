package net.rim.device.api.crypto;

/**
 * Implements a decryption engine for Advanced Encrption Standard (AES) using CBC mode. This engine is thread safe.
 */
public final class AESDecryptorEngine implements SymmetricKeyDecryptorEngine
{

    /**
     * Default block length in bytes.
     */
    public static final int BLOCK_LENGTH_DEFAULT = 16;

    /**
     * Constructor. Creates an AES CBC decryption engine with given keyObject and a default block length with no
     * padding.
     * 
     * @param key
     *                    The AES key.
     */
    public AESDecryptorEngine(AESKey key)
        throws CryptoTokenException, CryptoUnsupportedOperationException
    {
       
    }

    /**
     * Constructor. Creates an AES CBC decryption engine with given keyObject and specified block length.
     * 
     * @param key
     *                          The AES key object to use.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     */
    public AESDecryptorEngine(AESKey key, int bitPerOutputBlock)
        throws CryptoTokenException, CryptoUnsupportedOperationException
{
        // The class only implements an interface, so this runs Object's constructor. The key,
        // block length and padding arguments are not read or stored here.
        super();
    }


    /**
     * Constructor. Creates an AES CBC decryption engine with given keyObject, block length, and padding. Only ISO9797
     * method 2 padding is currently supported.
     * 
     * @param key
     *                          The AES key.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     * @param doPadding
     *                          true, if the last block needs to be padded; false otherwise.
     */
    public AESDecryptorEngine(AESKey key, int bitPerOutputBlock, boolean doPadding)
        throws CryptoTokenException, CryptoUnsupportedOperationException
{
        // Runs Object's constructor only. The key, block length and padding flag are not read
        // here.
        super();
    }


    /**
     * Constructor. Creates an AES CBC decryption engine with given keyObject, block length, padding mode, and whether we
     * are using partial blocks. Only ISO7816-4 method padding is currently supported.
     * 
     * @param key
     *                          The AES keyObject.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     * @param doPadding
     *                          true, if the last block needs to be padded; false otherwise.
     * @param partialBlocks
     *                          true, if the last block may be of shorter length; false otherwise.
     */
    public AESDecryptorEngine(AESKey key, int bitPerOutputBlock, boolean doPadding, boolean partialBlocks)
        throws CryptoTokenException, CryptoUnsupportedOperationException
{
        // Runs Object's constructor only. None of the key, block length, padding or partial-block
        // arguments are read here.
        super();
    }


    /**
     * Return the name of the algorithm. Currently supported algorithms include
     * {@link net.rim.device.api.crypto.CryptoAlgorithmIds#ALGORITHM_AES}.
     * 
     * @return The algorithm name.
     * @see net.rim.device.api.crypto.DecryptorEngine#getAlgorithm()
     */
    public native String getAlgorithm();

    /**
     * Return the keyObject length in bytes.
     * 
     * @return The keyObject length in bytes.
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
     * <code>outputOffset</code> (inclusive). For the implementation of the SymmetricKeyDecryptorEngine.
     * 
     * @see net.rim.device.api.crypto.SymmetricKeyDecryptorEngine#decrypt(byte[], int)
     */
    public native void decrypt(
            byte[] input,
            int inputOffset,
            byte[] output,
            int outputOffset) throws CryptoTokenException;
}
