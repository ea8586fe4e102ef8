package net.rim.device.api.io.nfc.ndef.rtd;

import net.rim.device.api.io.nfc.NFCException;
import net.rim.device.api.io.nfc.ndef.NDEFRecord;

/**
 * <p>
 * Records for storing linguistic information.
 * </p>
 */
public class TextRecord extends NDEFRecord {

  /**
   * The text record type.
   */
  public static final String TEXT_RECORD_TYPE = "T"; //$NON-NLS-1$

  /**
   * <p>
   * Creates a new text record object.
   * </p>
   * 
   * @throws NFCException
   *           reserved for future use
   */
  public TextRecord() throws NFCException {

  }

  /**
   * <p>
   * Creates a new text record object with the specified text. The UTF-8 encoding and English as the language are given
   * by default.
   * </p>
   * 
   * @param text
   *          the text of the record
   * @throws NFCException
   *           if text is null
   */
  public TextRecord(String text) throws NFCException {

  }

  /**
   * <p>
   * Creates a new text record object with the specified text and language code. The UTF-8 encoding is given by default.
   * </p>
   * 
   * @param text
   *          the text of the record
   * @param languageCode
   *          the language of the text. This object should conform to the specification of ISO 639 and should not be
   *          null.
   * @throws NFCException
   *           if the text is null
   */
  public TextRecord(String text, String languageCode) throws NFCException {

  }

  /**
   * <p>
   * Creates a TextRecord object from an NDEFRecord object.
   * </p>
   * 
   * The record payload must be an NDEF message; otherwise, a ClassCastException is thrown.
   * 
   * @param record
   *          an NDEF record to be copied
   * @throws NFCException
   *           if a general error occurs with the NFC payload, this may include but is not limited to the message not
   *           being an NDEF message
   */
  public TextRecord(NDEFRecord record) throws NFCException {

  }

  /**
   * <p>
   * Returns the text payload of the text record. The encoding of the end result should be UTF-8 or UTF-16; otherwise,
   * the text payload is invalid.
   * </p>
   * <p>
   * If the payload is encoded in UTF-16 format, the payload should begin with the byte order mark. The following
   * restrictions apply only to Big Endian UTF-16 Byte Order Marks:
   * </p>
   * <ul>
   * <li>U+FEFF when UTF-16 is encoded in big-endian format</li>
   * <li>U+FFFE when UTF-16 is encoded in low-endian format</li>
   * </ul>
   * <p>
   * Normative requirements for this are defined in RFC2781.
   * </p>
   * 
   * @return the text payload of the text record
   */
  native public String getText();

  /**
   * <p>
   * Sets the text payload of the text record. The encoding of the end result should be UTF-8 or UTF-16; otherwise, the
   * text payload is invalid.
   * </p>
   * <p>
   * If the payload is encoded in UTF-16 format, the payload should begin with the byte order mark. The following
   * restriction applies only to Big Endian UTF-16 Byte Order Marks:
   * </p>
   * <ul>
   * <li>U+FEFF when UTF-16 is encoded in big-endian format</li>
   * <li>U+FFFE when UTF-16 is encoded in low-endian format</li>
   * </ul>
   * <p>
   * Normative requirements for this are defined in RFC2781.
   * </p>
   * 
   * @param text
   *          the text to be carried by this record
   */
  native public void setText(String text);

  /**
   * <p>
   * Returns the language code of the text record.
   * </p>
   * 
   * @return the language code of the text record
   */
  native public String getLanguageCode();

  /**
   * <p>
   * Sets the language code of the text record. It should conform to the specifications found in ISO 639, and should not
   * be null.
   * </p>
   * 
   * @param lang
   *          a language code conforming to ISO 639
   */
  native public void setLanguageCode(String lang);

  /**
   * <p>
   * Returns the encoding format of the text record.
   * </p>
   * 
   * @return the encoding format of the text record
   */
  native public String getTextEncoding();

  /**
   * <p>
   * Sets the encoding format of the text record. Valid formats are UTF-8 or UTF-16.
   * </p>
   * 
   * @param enc
   *          UTF-8 or UTF-16
   */
  native public void setTextEncoding(String enc);

  /**
   * <p>
   * Returns the text record as it would appear as the payload of an NDEF record. The payload contains the encoding
   * format, language code, and text of the text record.
   * </p>
   * 
   * @return a text record formatted as it would appear as the payload of an NDEF record
   */
  native public byte[] getPayload();

  /**
   * <p>
   * Sets the text record as it would appear as the payload of an NDEF record. The payload contains the encoding format,
   * language code, and text of the text record.
   * </p>
   * 
   * @param payload
   *          formatted as it would appear as the payload of an NDEF record
   */
  native public void setPayload(byte[] payload);

  /**
   * <p>
   * Returns an NDEFRecord object that contains the same text record values as the current NDEFRecord object contains.
   * The returned record is a deep copy of the current record.
   * </p>
   * 
   * @return a clone of a text record object
   */
  native public NDEFRecord clone();
}
