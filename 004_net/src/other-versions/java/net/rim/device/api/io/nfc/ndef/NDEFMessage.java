package net.rim.device.api.io.nfc.ndef;

/**
 * An NDEF message contains one or more NDEF records.
 *
 * The NDEF message contains a sequence of the NDEF records. When being
 * parsed, the message is syntax-checked according to the NDEF specification.
 */
public class NDEFMessage
{
	/**
	 * Constructor.
	 * Create an empty message.
	 */
	public NDEFMessage()
	{
		
	}
	
	/**
	 * Constructor.
	 * Create a new message from a byte array.
	 * @param data Array of bytes
	 */
	public NDEFMessage(final byte [] data) throws BadFormatException, net.rim.device.api.io.nfc.NFCException
	{
		
	}
	
	/**
	 * Returns the number of NDEF records in this NDEF message.
	 * @return Number of NDEF records in this message
	 */
	public native int getNumberOfRecords();
	
	/**
	 * Gets the NDEF records in this message.
	 * @return Array of all records in this message
	 */
	public native NDEFRecord [] getRecords();
	
	/**
	 * Sets the NDEF records of this message.
	 * All previously appended records will be lost.
	 *
	 * @param rec Array of NDEF records to append to this message.
	 */
	public native void setRecords(final NDEFRecord [] rec);

	/**
	* Appends a single NDEF record to this message.
	 * @param rec NDEF record to append to this message
	 */
	public native void appendRecord(final NDEFRecord rec);
	
	/**
	 * Appends an array of records to this message.
	 *
	 * @param rec Array of NDEF records to append to this message.
	 */
	public native void appendRecords(final NDEFRecord [] rec);

	/**
	 * Returns this message in an array of bytes
	 * @return Array of bytes that represents this message.
	 */
	public native byte [] getBytes() throws net.rim.device.api.io.nfc.NFCException;
	
	/**
	 * Clones this message
	 * @return Return a cloned instance of this ndef message
	 */
	public native NDEFMessage clone();
}
