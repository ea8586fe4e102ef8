/*
 * Interface that receives fetched data as a connection and stream through dataReady, or is asked
 * to read it synchronously.
 */
package net.rim.device.apps.internal.browser.mango.api;

import java.io.InputStream;

import javax.microedition.io.InputConnection;

public interface DataSourceCallback {
  void readDataSynchronously();

  void dataReady(InputConnection conn, InputStream is);
}
