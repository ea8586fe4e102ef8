package net.rim.device.api.io.nfc.ndef;

import net.rim.device.api.io.nfc.NFCException;

/**
 * <p>
 * NFC Data Exchange Format(NDEF) is a standard data format for NFC tags that are exchanged between NFC-enabled devices.
 * Contains information for a single record.
 * </p>
 */
public class NDEFRecord {

  /**
   * A value that indicates that the record has no type, identifier, or payload. If you specify this value, you must set
   * the type and payload to null.
   */
  public static final int TNF_EMPTY = 0x00;

  /**
   * A value that indicates that the record is a standard record type defined by the Record Type Definition (RTD)
   * specification. Some examples include TextRecord or URIRecord.
   */
  public static final int TNF_WELL_KNOWN = 0x01;

  /**
   * A value that indicates that the record contains data in an internet media format as defined by RFC 2046.
   */
  public static final int TNF_MEDIA = 0x02;

  /**
   * A value that indicates that the record contains data in a uniform resource identifier (URI) format as defined by
   * RFC 3305.
   */
  public static final int TNF_ABSOLUTE_URI = 0x03;

  /**
   * A value that indicates that the record is an external type as defined by the NFC Forum.
   */
  public static final int TNF_EXTERNAL = 0x04;

  /**
   * A value that indicates that the type of the record is unknown.
   */
  public static final int TNF_UNKNOWN = 0x05;

  /**
   * A value that indicates that the record is part of a chunk or a chain. TNF_UNCHANGED is commonly used for content
   * longer than 4 GB. For more information, refer to the NFC Data Exchange Format(NDEF) Specification.
   */
  public static final int TNF_UNCHANGED = 0x06;

  /**
   * A value that indicates that the record contains a standard NDEF record, rather than a chunk or chain as indicated
   * by TNF_UNCHANGED. Specifying TNF_ANY expects an NDEF record to follow. Because TNF_ANY is in accordance with the
   * NFC Data Exchange Format(NDEF) Specification, TNF_ANY appears in conformance test scripts.
   */
  public static final int TNF_ANY = 0x08;

  /**
   * <p>
   * Creates an NDEFRecord object. You can use the setter methods to set the record parameters.
   * </p>
   */
  public NDEFRecord() {

  }

  /**
   * <p>
   * Creates an NDEFRecord object with the specified type name format and record type.
   * </p>
   * 
   * @param tnf
   *          the type of name format for the record. Valid values are
   *          <ul>
   *          <li>TNF_WELL_KNOWN</li>
   *          <li>TNF_ABSOLUTE_URI</li>
   *          <li>TNF_EXTERNAL</li>
   *          <li>TNF_MEDIA</li>
   *          </ul>
   * @param type
   *          the record type. You should specify a well-formed type. You can specify null for this parameter.
   * @throws NFCException
   *           if the value in the TNF is invalid or if you do not specify a type
   */
  public NDEFRecord(int tnf, String type) throws NFCException {

  }

  /**
   * <p>
   * Returns a value that indicates whether the record is the first record of an NDEF message.
   * </p>
   * 
   * @return true if this record is the first record in an NDEF message; false otherwise
   */
  native public boolean isFirstRecord();

  /**
   * <p>
   * Returns a value that indicates whether the record is the last record of an NDEF message.
   * </p>
   * 
   * @return true if this record is the last record in an NDEF message; false otherwise
   */
  native public boolean isLastRecord();

  /**
   * <p>
   * Returns the record identifier, as a URI, if one exists for the record.
   * </p>
   * 
   * @return a URI as specified by RFC 3305
   */
  native public String getId();

  /**
   * <p>
   * Sets the record identifier for the URI of the record.
   * </p>
   * 
   * @param id
   *          a URI as specified by RFC 3305
   */
  native public void setId(String id);

  /**
   * <p>
   * Returns a value that specifies the record type name format for the record.
   * </p>
   * 
   * @return the type of NDEF record. Possible values are:
   *         <ul>
   *         <li>TNF_EMPTY</li>
   *         <li>TNF_WELL_KNOWN</li>
   *         <li>TNF_MEDIA</li>
   *         <li>TNF_ABSOLUTE_URI</li>
   *         <li>TNF_EXTERNAL</li>
   *         <li>TNF_UNKNOWN</li>
   *         <li>TNF_UNCHANGED</li>
   *         <li>TNF_ANY</li>
   *         </ul>
   */
  native public int getTypeNameFormat();

  /**
   * <p>
   * Returns the type of the record, if it has been specified.
   * </p>
   * 
   * @return the type of the record
   */
  native public String getType();

  /**
   * <p>
   * Sets the type name format and record type.
   * </p>
   * 
   * @param tnf
   *          the type name format that specifies how to interpret the type of the record. Valid values are
   *          <ul>
   *          <li>TNF_WELL_KNOWN</li>
   *          <li>TNF_ABSOLUTE_URI</li>
   *          <li>TNF_EXTERNAL</li>
   *          <li>TNF_MEDIA</li>
   *          </ul>
   * @param type
   *          the type of the record. You should specify a well-formed type. You can specify null for this parameter.
   * @throws NFCException
   *           if the value in the TNF is invalid
   */
  native public void setType(int tnf, String type) throws NFCException;

  /**
   * <p>
   * Returns the payload value of the record.
   * </p>
   * 
   * @return the binary data that is carried by the record
   */
  native public byte[] getPayload();

  /**
   * <p>
   * Sets the payload value of the record.
   * </p>
   * 
   * @param payload
   *          the data to carry in the payload of the record
   */
  native public void setPayload(byte[] payload);

  /**
   * <p>
   * Returns a representation of an object that contains the same NDEF record values as the objects from which it was
   * created. The cloned object is a deep copy of the object.
   * </p>
   * 
   * @return a clone of an NDEFRecord object
   */
  native public NDEFRecord clone();

}
