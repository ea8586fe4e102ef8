/*
 * Interface for a source that says whether it can serve a FetchRequest, fetches it with results
 * going to a DataSourceCallback, aborts, and shuts down a connection and stream.
 */
package net.rim.device.apps.internal.browser.mango.api;

import java.io.InputStream;

import javax.microedition.io.InputConnection;

public interface DataSource {
  boolean canProvideData(String index, FetchRequest request);

  void fetch(String refKey, FetchRequest request, DataSourceCallback callback);

  void abort(DataSourceCallback callback);

  void shutdown(InputConnection conn, InputStream is);
}
