/*
 * Base class for applications. Subclasses implement startApp, pauseApp and destroyApp, which the
 * runtime calls to move the application between lifecycle states. The final native methods let the
 * application report or request state changes, read properties, make platform requests and check
 * permissions.
 */
package javax.microedition.midlet;

import javax.microedition.io.ConnectionNotFoundException;

public abstract class MIDlet
{
  protected MIDlet()
  {
  }

  protected abstract void startApp()
          throws MIDletStateChangeException;

  protected abstract void pauseApp();

  /**
   * unconditional says whether the application may refuse destruction by throwing
   * MIDletStateChangeException.
   */
  protected abstract void destroyApp(boolean unconditional)
          throws MIDletStateChangeException;

  public final native void notifyDestroyed();

  public final native void notifyPaused();

  public final native String getAppProperty(String key);

  public final native void resumeRequest();

  public final native boolean platformRequest(String url)
          throws ConnectionNotFoundException;

  public final native int checkPermission(String permission);
}
