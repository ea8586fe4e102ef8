/*
 * Server-side OBEX handler with one callback for each request type: connect, disconnect, set path,
 * delete, put and get. It adds a hook for failed authentication, a connection id, and a final
 * factory for header sets.
 */
package javax.obex;

public class ServerRequestHandler
{
  protected ServerRequestHandler()
  {
  }

  public final native HeaderSet createHeaderSet();

  public native void setConnectionID(long id);

  public native long getConnectionID();

  public native int onConnect(HeaderSet request, HeaderSet reply);

  public native void onDisconnect(HeaderSet request, HeaderSet reply);

  /**
   * backup and create carry the SETPATH flags, one for moving up a level and one for creating the
   * folder.
   */
  public native int onSetPath(HeaderSet request, HeaderSet reply, boolean backup, boolean create);

  public native int onDelete(HeaderSet request, HeaderSet reply);

  public native int onPut(Operation operation);

  public native int onGet(Operation operation);

  public native void onAuthenticationFailure(byte[] userName);
}
