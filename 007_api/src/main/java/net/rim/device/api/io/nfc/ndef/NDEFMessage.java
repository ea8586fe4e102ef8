package net.rim.device.api.io.nfc.ndef;

import net.rim.device.api.io.nfc.NFCException;

/**
 * <p>
 * Contains an ordered set of NDEF records.
 * </p>
 */
public class NDEFMessage {

  /**
   * <p>
   * Creates an NDEFMessage object with no records. You must add at least one NDEFRecord object to the NDEFMessage
   * object.
   * </p>
   */
  public NDEFMessage() {

  }

  /**
   * <p>
   * Creates an NDEFMessage object from a byte array.
   * </p>
   * 
   * @param bytes
   *          an NDEF message represented as a byte array
   * @throws BadFormatException
   *           if the byte array is not properly formatted as an NDEF message
   * @throws NFCException
   *           if other NFC errors occur
   */
  public NDEFMessage(byte[] bytes) throws BadFormatException, NFCException {

  }

  /**
   * <p>
   * Returns the number of records in the NDEF message.
   * </p>
   * 
   * @return the number of records in the message
   */
  native public int getNumberOfRecords();

  /**
   * <p>
   * Returns the NDEF message that contains the NDEF records.
   * </p>
   * 
   * @return an array of NDEF records contained in the NDEF message
   */
  native public NDEFRecord[] getRecords();

  /**
   * <p>
   * Sets NDEF records in an NDEF message, which, together, comprises the message.
   * </p>
   * 
   * @param records
   *          an array of NDEF records that comprise the NDEF message. The record array should not contain null
   *          references or an IllegalArgumentException is thrown.
   */
  native public void setRecords(NDEFRecord[] records);

  /**
   * <p>
   * Appends a record to the end of the record list in the NDEF message.
   * </p>
   * 
   * @param record
   *          the NDEF record to append
   */
  native public void appendRecord(NDEFRecord record);

  /**
   * <p>
   * Appends an array of NDEF records to the NDEF message.
   * </p>
   * 
   * @param records
   *          an array of NDEF records to append
   */
  native public void appendRecords(NDEFRecord[] records);

  /**
   * <p>
   * Returns the NDEF message as a byte array.
   * </p>
   * 
   * @return the NDEF message
   * @throws NFCException
   *           if a general error occurs
   */
  native public byte[] getBytes() throws NFCException;

  /**
   * <p>
   * Returns a cloned copy of the NDEF message.
   * </p>
   * 
   * @return a clone of the NDEF message
   */
  native public NDEFMessage clone();

}
