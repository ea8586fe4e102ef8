package net.rim.device.api.crypto;

import java.io.InputStream;

/**
 * A StreamDecryptor that uses a pseudo-random source as its basis for
 * decryption. The data read from the given input stream is combined with the
 * bytes produced by the given pseudo-random source.
 *
 * @see StreamDecryptor
 */
public final class PRNGDecryptor extends StreamDecryptor {



    /**
     * Creates a PRNGDecryptor that uses the given pseudo-random source and input
     * stream to create its final output.
     *
     * @param source the pseudo-random source used for the decryption
     * @param inputStream the input stream containing the data to decrypt
     */
    public PRNGDecryptor(PseudoRandomSource source, InputStream inputStream ) {
    }

    /*
     * (non−Javadoc)
     * @see net.rim.device.api.crypto.Decryptor#getAlgorithm()
     */
    public native String getAlgorithm();

    /*
     * (non−Javadoc)
     * @see net.rim.device.api.crypto.StreamDecryptor#decrypt(byte[], int, int)
     */
    protected void decrypt( byte[] bytes, int offset, int len ) {
        // Every call ends here. AbstractMethodError is an Error, not an Exception, so callers that
        // catch only Exception will not stop it.
        throw new AbstractMethodError();
    }

}
