package net.rim.device.api.crypto;

/**
 * Implements an encryption engine for Advanced Encryption Standard (AES) using Cipher Block Chaining. This engine is
 * thread safe.
 */
public final class AESEncryptorEngine implements SymmetricKeyEncryptorEngine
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
     */
    public AESEncryptorEngine(AESKey key)
        throws CryptoTokenException, CryptoUnsupportedOperationException
{
        // The class only implements an interface, so this runs Object's constructor. The key is
        // not read or stored here.
        super();
    }


    /**
     * Constructor. Creates an AES CBC encryption engine with given keyObject and specified block length.
     * 
     * @param key
     *                          The AES keyObject to use.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     */
    public AESEncryptorEngine(AESKey key, int bitPerOutputBlock)
        throws CryptoTokenException, CryptoUnsupportedOperationException
{
        // Runs Object's constructor only. The key and block length are not read here.
        super();
    }


    /**
     * Constructor. Creates an AES CBC encryption engine with given keyObject, block length, and padding. Only ISO9797
     * method 2 padding is currently supported.
     * 
     * @param key
     *                          The AES key.
     * @param bitPerOutputBlock
     *                          The block length to be used.
     * @param doPadding
     *                          If true, the last block needs to be padded; otherwise it does not.
     */
    public AESEncryptorEngine(AESKey key, int bitPerOutputBlock, boolean doPadding)
        throws CryptoTokenException, CryptoUnsupportedOperationException
{
        // Runs Object's constructor only. The key, block length and padding flag are not read
        // here.
        super();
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
     *                          If true, the last block needs to be padded; otherwise it does not.
     * @param partialBlocks
     *                          If true, the last block may be of shorter length; otherwise it does not.
     */
    public AESEncryptorEngine(AESKey key, int bitPerOutputBlock, boolean doPadding, boolean partialBlocks)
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
     * @return The algorithm.
     * @see net.rim.device.api.crypto.EncryptorEngine#getAlgorithm()
     */
    public native String getAlgorithm();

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
     * <code>outputOffset</code> (inclusive). For implementation of the SymmetricKeyEncryptorEngine.
     * 
     * @see net.rim.device.api.crypto.SymmetricKeyEncryptorEngine#encrypt(byte[], int)
     */
    public native void encrypt(
            byte[] input,
            int inputOffset,
            byte[] output,
            int outputOffset) throws CryptoTokenException;
}
