package net.rim.device.api.crypto;

import java.io.InputStream;

/**
 * Implements a decryptor that relies on a Pseudo Random Number Generator (PRNG) to perform a reversible XOR operation
 * on the input.
 *
 @see AbstractPseudoRandomSource
 */
public final class PRNGDecryptor extends StreamDecryptor
{
    /**
     * Create a new decrypt engine which performs a reversible XOR with the output of a PRNG.
     * 
     * @param pseudoRandomSource
     *            The pseudo random number source used for an encryption operation (can be any PseudoRandomSource).
     * @param inputStream
     *            The input buffer for the decryption.
     */
    public PRNGDecryptor(PseudoRandomSource pseudoRandomSource, InputStream inputStream)
    {

    	// The StreamDecryptor is built with null. Neither the pseudo random source nor the input
    	// stream is handed to the superclass.
    	super(null);
    }

    /**
     * @see net.rim.device.api.crypto.StreamDecryptor#getAlgorithm()
     */
    public native String getAlgorithm();

    /**
     * @see net.rim.device.api.crypto.StreamDecryptor#decrypt(byte[], int, int)
     */
    protected void decrypt(final byte[] buffer, final int offset, final int length)
    {
        // Every call throws AbstractMethodError. That is an Error, not an Exception, so handlers
        // that catch only Exception will not intercept it.
        throw new AbstractMethodError();
    }
}
