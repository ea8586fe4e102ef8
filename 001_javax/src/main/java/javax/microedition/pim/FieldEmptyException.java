/*
 * Unchecked exception for an empty PIM field; one constructor also takes an int field, and
 * getField returns a field number.
 */
package javax.microedition.pim;

public class FieldEmptyException extends RuntimeException
{
  public FieldEmptyException()
  {
  }

  public FieldEmptyException(String detailMessage)
  {
  }

  public FieldEmptyException(String detailMessage, int field)
  {
  }

  public native int getField();
}
