/*
 * Pairs an OBEX user name and a password, both byte arrays, each read back natively.
 */
package javax.obex;

public class PasswordAuthentication
{
  public PasswordAuthentication(byte[] userName, byte[] password)
  {
  }

  public native byte[] getUserName();

  public native byte[] getPassword();
}
