package net.rim.device.api.crypto;

/**
 * This class implements a CTR_DRBG as defined by NIST Special Publication 800-90A as a pseudo random source.
 *
 @see PseudoRandomSourceFactory
 */
public final class AESCTRDRBGPseudoRandomSource extends AbstractPseudoRandomSource implements PseudoRandomSource
{
    /**
     * Creates a new AESCTRDRBGPseudoRandomSource.
     * 
     * @param seed  The seed for the generator.
     */
    public AESCTRDRBGPseudoRandomSource(final byte[] seed)
    {

    }

    /**
     * Creates a new AESCTRDRBGPseudoRandomSource.
     * 
     * @param seed          The seed for the generator.
     * @param offset        The offset in seed at which to begin.
     * @param numberOfBytes The number of bytes of seed to use.
     */
    public AESCTRDRBGPseudoRandomSource(final byte[] seed, final int offset, final int numberOfBytes)
    {

    }
    
    /**
     * Creates a new AESCTRDRBGPseudoRandomSource that utilizes a personalization string.
     * 
     * @param seed                  The seed for the generator.
     * @param personalizationString The personalization string.
     */
    public AESCTRDRBGPseudoRandomSource(final byte[] seed, final byte[] personalizationString)
    {

    }

    /**
     * Creates a new AESCTRDRBGPseudoRandomSource that utilizes a personalization string.
     * 
     * @param seed                       The seed for the generator.
     * @param offset                     The offset in the seed at which to begin.
     * @param lengthOfSeed               The number of bytes of seed to use.
     * @param personalizationStr         The personalization string.
     * @param offsetPersonalizationStr   The offset in the personalization string at which to begin.
     * @param lengthOfPersonalizationStr The number of bytes of personalization string to use.
     */
    public AESCTRDRBGPseudoRandomSource(final byte[] seed, final int offset, final int lengthOfSeed, 
            final byte[] personalizationStr, final int offsetPersonalizationStr, 
            final int lengthOfPersonalizationStr) 
    {

    }

    /**
     * @see net.rim.device.api.crypto.AbstractPseudoRandomSource#getAlgorithm()
     */
    public native String getAlgorithm();

    /**
     * @see net.rim.device.api.crypto.AbstractPseudoRandomSource#xorBytes(byte[], int, int)
     */
    public native void xorBytes(final byte[] bytes, final int offset, final int numberOfBytes);

    /**
     * @see net.rim.device.api.crypto.AbstractPseudoRandomSource#getAvailable()
     */
    public native int getAvailable();

    /**
     * @see net.rim.device.api.crypto.PseudoRandomSource#getMaxAvailable()
     */
    public native int getMaxAvailable();
}
