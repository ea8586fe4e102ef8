package net.rim.device.api.io.nfc.ndef.rtd;

import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.api.io.nfc.NFCException;
import net.rim.device.api.io.nfc.ndef.NDEFRecord;

/**
 * <p>
 * Smart poster records represent an advertising poster as defined by NFC Forum.
 * </p>
 */
public class SmartPosterRecord extends NDEFRecord {

  /**
   * The smart poster record type.
   */
  public static final String SMART_POSTER_RECORD_TYPE = "Sp"; //$NON-NLS-1$

  /**
   * Specifies that the action element of the smart poster is interpreted by the default handler.
   */
  public static final int SMART_POSTER_ACTION_DEFAULT = 0x00;

  /**
   * Specifies that the content referenced by the smart poster should be saved.
   */
  public static final int SMART_POSTER_ACTION_SAVE = 0x01;

  /**
   * Specifies that the content referenced by the smart poster should be opened for editing.
   */
  public static final int SMART_POSTER_ACTION_EDIT = 0x02;

  /**
   * <p>
   * Creates a new smart poster record.
   * </p>
   * 
   * @throws NFCException
   *           reserved for future use
   */
  public SmartPosterRecord() throws NFCException {

  }

  /**
   * <p>
   * Creates a new smart poster record with the specified URI, title, and language code.
   * </p>
   * 
   * @param uri
   *          the uniform resource identifier (URI) of the smart poster
   * @param title
   *          the title of the smart poster
   * @param languageCode
   *          the language code of the smart poster
   * @throws NFCException
   *           if a URI is not assigned. A URI must be assigned before you can parse the payload of the record.
   */
  public SmartPosterRecord(String uri, String title, String languageCode) throws NFCException {

  }

  /**
   * <p>
   * Creates a SmartPosterRecord object from an NDEFRecord object.
   * </p>
   *
   * The record payload must be an NDEF message; otherwise, a ClassCastException is thrown.
   * 
   * @param record
   *          an NDEF record to be copied
   * @throws NFCException
   *           if the payload is not a NDEF message
   */
  public SmartPosterRecord(NDEFRecord record) throws NFCException {

  }

  /**
   * <p>
   * Returns the URI of the smart poster record.
   * </p>
   * 
   * @return the URI of the smart poster record
   */
  native public String getUri();

  /**
   * <p>
   * Sets a URI in a smart poster record.
   * </p>
   * 
   * @param uri
   *          the URI of the smart poster record
   */
  native public void setUri(String uri);

  /**
   * <p>
   * Returns the titles of the smart poster record. This hash table maps the language code to the title of a record.
   * </p>
   * 
   * @return a hash table containing titles and their corresponding language codes
   */
  native public Hashtable getTitles();

  /**
   * <p>
   * Appends the specified title and language code to the smart poster record.
   * </p>
   * 
   * @param languageCode
   *          the language code in string format
   * @param title
   *          the title to add
   */
  native public void addTitle(String languageCode, String title);

  /**
   * <p>
   * Returns the MIME MediaType of the main resource identified by the URI in the smart poster record.
   * </p>
   * 
   * @return the MIME type of the main resource identified by the URL in this poster
   */
  native public String getMimeType();

  /**
   * <p>
   * Sets the MIME MediaType of the main resource identified by the URI in the smart poster record.
   * </p>
   * 
   * @param mimeType
   *          the MIME type of the main resource identified by the URL in this poster
   */
  native public void setMimeType(String mimeType);

  /**
   * <p>
   * Returns the size in bytes of the main resource identified by the URI in this smart poster record.
   * </p>
   * 
   * @return the size in bytes of the main resource identified by the URI in this poster
   */
  native public int getSize();

  /**
   * <p>
   * Sets the size in bytes of the main resource identified by the URI in this smart poster record.
   * </p>
   * 
   * @param size
   *          the size in bytes of the main resource identified by the URI in this poster
   */
  native public void setSize(int size);

  /**
   * <p>
   * Returns the recommended action to take when the smart poster is processed in the smart poster record.
   * </p>
   * 
   * @return the recommended action. Valid values are <br>
   *         <ul>
   *         <li>SMART_POSTER_ACTION_DEFAULT</li>
   *         <li>SMART_POSTER_ACTION_SAVE</li>
   *         <li>SMART_POSTER_ACTION_EDIT</li>
   *         </ul>
   */
  native public int getAction();

  /**
   * <p>
   * Sets the recommended action to take when the smart poster is processed in the smart poster record.
   * </p>
   * 
   * @param action
   *          the recommended action. Valid values are <br>
   *          <ul>
   *          <li>SMART_POSTER_ACTION_DEFAULT</li>
   *          <li>SMART_POSTER_ACTION_SAVE</li>
   *          <li>SMART_POSTER_ACTION_EDIT</li>
   *          </ul>
   */
  native public void setAction(int action);

  /**
   * <p>
   * Returns the MIME media type of the opaque resource that serves as a graphic icon for the smart poster record.
   * </p>
   * 
   * @return the MIME type
   */
  native public String getIconType();

  /**
   * <p>
   * Sets the MIME media type of the opaque resource that serves as a graphic icon for the smart poster record.
   * </p>
   * 
   * @param iconType
   *          the MIME type
   */
  native public void setIconType(String iconType);

  /**
   * <p>
   * Returns the byte array of a graphic icon for this smart poster record.
   * </p>
   * 
   * @return the byte array of a graphic icon for this smart poster
   */
  native public byte[] getIconBytes();

  /**
   * <p>
   * Sets the byte array of a graphic icon for this smart poster record.
   * </p>
   * 
   * @param iconBytes
   *          the byte array of a graphic icon for this smart poster
   */
  native public void setIconBytes(byte[] iconBytes);

  /**
   * <p>
   * Returns additional records of the smart poster record. The records may appear in any order and are intended for
   * consumers that know how to interpret them.
   * </p>
   * 
   * @return a vector that contains additional smart poster record objects
   */
  native public Vector getAdditionalRecords();

  /**
   * <p>
   * Sets additional records of the smart poster record. The records may appear in any order and are intended for
   * consumers that know how to interpret them.
   * </p>
   * 
   * @param records
   *          a vector that contains additional smart poster record objects
   */
  native public void setAdditionalRecords(Vector records);

  /**
   * <p>
   * Adds additional records to the smart poster record. The records may appear in any order and are intended for
   * consumers that know how to interpret them.
   * </p>
   * 
   * @param record
   *          an additional NDEF record to add
   */
  native public void addAdditionalRecord(NDEFRecord record);

  /**
   * <p>
   * Returns the smart poster record as it would appear as the payload of an NDEF record.
   * </p>
   * 
   * @return a byte array that contains the smart poster describing this smart poster record.
   */
  native public byte[] getPayload();

  /**
   * <p>
   * Sets the smart poster record as it would appear as the payload of an NDEF record.
   * </p>
   * 
   * @param payload
   *          a byte array that contains the smart poster describing this smart poster record.
   */
  native public void setPayload(byte[] payload);

  /**
   * <p>
   * Returns a smart poster record object that contains the same smart poster values that the current smart poster
   * record objects contain. The returned record is a deep copy of the current record.
   * </p>
   * 
   * @return a clone of a smart poster record object
   */
  native public NDEFRecord clone();
}
