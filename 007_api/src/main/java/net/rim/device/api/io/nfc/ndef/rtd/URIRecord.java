package net.rim.device.api.io.nfc.ndef.rtd;

import net.rim.device.api.io.nfc.NFCException;
import net.rim.device.api.io.nfc.ndef.NDEFRecord;

/**
 * <p>
 * Records for referencing resources on the Internet.
 * </p>
 */
public class URIRecord extends NDEFRecord {

  /**
   * The URI record type.
   */
  public static final String URI_RECORD_TYPE = "U"; //$NON-NLS-1$

  /**
   * <p>
   * Creates a new URI record object.
   * </p>
   * 
   * @throws NFCException
   *           reserved for future use
   */
  public URIRecord() throws NFCException {

  }

  /**
   * <p>
   * Creates a new URIRecord object with the specified URI.
   * </p>
   * 
   * @param uri
   *          the URI of the record
   * @throws NFCException
   *           if uri is null
   */
  public URIRecord(String uri) throws NFCException {

  }

  /**
   * <p>
   * Creates a URI object from a generic NDEF record.
   * </p>
   *
   * The payload of the record must be an NDEF message; otherwise, a ClassCastException will be thrown.
   * 
   * @param record
   *          an NDEF record to be copied
   * @throws NFCException
   *           if a general error occurs with the NFC payload, this may include but is not limited to the message not
   *           being an NDEF message
   */
  public URIRecord(NDEFRecord record) throws NFCException {

  }

  /**
   * <p>
   * Returns the URI of the record.
   * </p>
   * 
   * @return the URI of the record
   */
  native public String getUri();

  /**
   * <p>
   * Sets the URI and automatically compacts it.
   * </p>
   * 
   * @param uri
   *          the URI of the record
   */
  native public void setUri(String uri);

  /**
   * <p>
   * Returns the URI record as it would appear as the payload of an NDEF record.
   * </p>
   * 
   * @return a byte array that contains the URI record as it would appear in the payload of an NDEF record
   */
  native public byte[] getPayload();

  /**
   * <p>
   * Sets the URI record as it would appear as the payload of an NDEF record.
   * </p>
   * 
   * @param payload
   *          a byte array that contains the URI record as it would appear in the payload of an NDEF record
   */
  native public void setPayload(byte[] payload);

  /**
   * <p>
   * Returns an NDEFRecord object that contains the same URI record values as the current NDEFRecord object contains.
   * The returned record is a deep copy of the current record.
   * </p>
   * 
   * @return a clone of an URI record object
   */
  native public NDEFRecord clone();
}
