package net.rim.device.api.crypto;

/**
 * An AES-CTR-DRBG pseudo-random source. It is seeded with the given seed data
 * and optional personalization data.
 *
 * @see PseudoRandomSource
 */
public final class AESCTRDRBGPseudoRandomSource extends AbstractPseudoRandomSource implements PseudoRandomSource {

    /**
     * Creates a new AESCTRDRBGPseudoRandomSource seeded with the given seed
     * data.
     *
     * @param seed the seed data
     */
    public AESCTRDRBGPseudoRandomSource( byte[] seed ) {
    }

    /**
     * Creates a new AESCTRDRBGPseudoRandomSource seeded with the given seed
     * data.
     *
     * @param seed the seed data
     * @param seedOffset the position in the seed from where to start reading the data
     * @param seedLength the total number of bytes to use from the seed
     */
    public AESCTRDRBGPseudoRandomSource( byte[] seed, int seedOffset,
            int seedLength ) {
    }

    /**
     * Creates a new AESCTRDRBGPseudoRandomSource seeded with the given seed
     * and personalization data.
     *
     * @param seed the seed data
     * @param personalization the personalization data
     */
    public AESCTRDRBGPseudoRandomSource( byte[] seed, byte[] personalization ) {
    }

    /**
     * Creates a new AESCTRDRBGPseudoRandomSource seeded with the given seed
     * and personalization data.
     *
     * @param seed the seed data
     * @param seedOffset the position in the seed from where to start reading the data
     * @param seedLength the total number of bytes to use from the seed
     * @param personalization the personalization data
     * @param personalizationOffset the position in the personalization from where to start reading the data
     * @param personalizationLength the total number of bytes to use from the personalization
     */
    public AESCTRDRBGPseudoRandomSource( byte[] seed, int seedOffset,
            int seedLength, byte[] personalization, int personalizationOffset,
            int personalizationLength ) {
    }

    /*
     * (non−Javadoc)
     * @see net.rim.device.api.crypto.PseudoRandomSource#getAlgorithm()
     */
    public native String getAlgorithm();

    /*
     * (non−Javadoc)
     * @see net.rim.device.api.crypto.RandomData#xorBytes(byte[], int, int)
     */
    public native void xorBytes( byte[] bytes, int offset, int length );

    /*
     * (non−Javadoc)
     * @see net.rim.device.api.crypto.RandomData#getAvailable()
     */
    public native int getAvailable();

    /*
     * (non−Javadoc)
     * @see net.rim.device.api.crypto.RandomData#getMaxAvailable()
     */
    public native int getMaxAvailable();
}
