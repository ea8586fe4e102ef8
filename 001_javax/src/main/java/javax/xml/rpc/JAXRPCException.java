/*
 * Unchecked exception for JAX-RPC failures; two constructors take a Throwable, and getLinkedCause
 * returns a linked cause.
 */
package javax.xml.rpc;

public class JAXRPCException extends RuntimeException
{
  public JAXRPCException()
  {
  }

  public JAXRPCException(String message)
  {
  }

  public JAXRPCException(String message, Throwable cause)
  {
  }

  public JAXRPCException(Throwable cause)
  {
  }

  public native Throwable getLinkedCause();
}
