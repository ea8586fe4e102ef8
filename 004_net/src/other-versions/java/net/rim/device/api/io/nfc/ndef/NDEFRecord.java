package net.rim.device.api.io.nfc.ndef;

/**
 * This class defines an NDEF record object.
 *
 * An NDEF record is a single entry in the NDEF message. It consists of
 * header, type, id, and payload, and also knows the properties such as
 * first record and last record.
 *
 * The type name format of the NDEF record defines how the record type is
 * to be interpreted.
 */
public class NDEFRecord {

	/**
	 * Values 0 to 6 match the 3-bit Type Name Format field of an NDEF record header. TNF_UNCHANGED
	 * marks the follow-on chunks of a chunked record. The reserved value 7 has no constant.
	 */
	public static final int TNF_EMPTY = 0;
	public static final int TNF_WELL_KNOWN = 1;
	public static final int TNF_MEDIA = 2;
	public static final int TNF_ABSOLUTE_URI = 3;
	public static final int TNF_EXTERNAL = 4;
	public static final int TNF_UNKNOWN = 5;
	public static final int TNF_UNCHANGED = 6;
	/**
	 * 8 does not fit in the 3-bit header field, so it cannot be the format of a stored record.
	 */
	public static final int TNF_ANY = 8;
	
	/**
	 * Constructor.
	 *
	 * An empty NDEF record is created.
	 */
	public NDEFRecord() {
	}

	/**
	 * Constructor.
	 *
	 * @param tnf Type name format
	 * @param type Type
	 */
	public NDEFRecord(final int tnf, final String type) throws net.rim.device.api.io.nfc.NFCException {
	}

	/**
	 * Returns true if the record is the first in a message.
	 *
	 * @return true if the record is the first in a message
	 */
	public native boolean isFirstRecord();

	/**
	 * Returns true if the record is the last in a message.
	 *
	 * @return true if the record is the last in a message
	 */
	public native boolean isLastRecord();

	/**
	 * Returns the ID of this NDEF record.
	 * @return The ID
	 */
	public native String getId();

	/**
	 * Set the ID of this NDEF record.
	 * @param id The ID
	 */
	public native void setId(final String id);

	/**
	 * Returns the type name format of this NDEF record.
	 * The type name format defines how the type is to be interpreted.
	 * @return The type name format
	 */
	public native int getTypeNameFormat();

	/**
	 * Returns the type of this NDEF record.
	 * @return The type
	 */
	public native String getType();

	/**
	 * Set the type of the NDEF record.
	 *
	 * @param tnf Type name format. The type name format defines how
	 * the type is to be interpreted.
	 * @param type The type
	 */
	public native void setType(final int tnf, final String type) throws net.rim.device.api.io.nfc.NFCException;

	/**
	 * Returns the payload of this NDEF record.
	 * @return The payload
	 */
	public native byte [] getPayload();

	/**
	 * Set the payload of this NDEF record.
	 * @param payload The payload
	 */
	public native void setPayload(final byte [] payload);

	/**
	 * Clones this record.
	 * @return The cloned record
	 */
	public native NDEFRecord clone();
}
