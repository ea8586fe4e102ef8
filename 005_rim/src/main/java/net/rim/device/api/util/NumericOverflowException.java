/*
 * Unchecked exception for a number outside its bounds, with a default message.
 */
package net.rim.device.api.util;

public class NumericOverflowException extends RuntimeException
{
  public NumericOverflowException()
  {
    super("Number exceeded boundaries.");
  }

  public NumericOverflowException(String message)
  {
    super(message);
  }
}
