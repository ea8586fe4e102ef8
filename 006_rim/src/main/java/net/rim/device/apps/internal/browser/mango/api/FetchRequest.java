/*
 * Interface for one fetch: the request type (a TYPE_ value), method, URI, credentials, headers and
 * body are set, fetch starts it with a FetchRequestCallback, and the response URI, code, status,
 * headers, encoding, connection and stream are then read. Most setters and response getters
 * declare IllegalStateException, which ties them to the request's state.
 */
package net.rim.device.apps.internal.browser.mango.api;

import java.io.InputStream;

import javax.microedition.io.InputConnection;

import net.rim.device.api.io.http.HttpHeaders;

public interface FetchRequest {
  int TYPE_UNKNOWN = 0;
  int TYPE_HTML = 1;
  int TYPE_IMAGE = 2;
  int TYPE_IMAGE_BACKGROUND = 3;
  int TYPE_IMAGE_LISTITEM = 4;
  int TYPE_IMAGE_ICON = 5;
  int TYPE_STYLE = 6;
  int TYPE_SCRIPT = 7;
  int TYPE_XHR = 8;
  int TYPE_OBJECT = 9;

  /**
   * Data sources that can serve the request are registered here, and may be removed again.
   */
  void addDataSource(DataSource dataSource) throws IllegalStateException;

  void removeDataSource(DataSource dataSource) throws IllegalStateException;

  /**
   * Sets type, method, URI and body in one call; requestType takes a TYPE_ value.
   */
  void setRequestData(int requestType, String method, String uri, byte[] body)
      throws IllegalStateException;

  void setRequestMethod(String method) throws IllegalStateException;

  void setRequestUri(String uri) throws IllegalStateException;

  void setRequestCredentials(String username, String password) throws IllegalStateException;

  void setRequestHeader(String name, String value) throws IllegalStateException;

  void setRequestHeaders(HttpHeaders headers) throws IllegalStateException;

  void setRequestBody(byte[] body) throws IllegalStateException;

  int getRequestType();

  String getRequestMethod();

  String getRequestUri();

  String getRequestUsername();

  String getRequestPassword();

  HttpHeaders getRequestHeaders();

  byte[] getRequestBody();

  void fetch(FetchRequestCallback callback) throws IllegalStateException;

  void abort() throws IllegalStateException;

  /**
   * Lets the callback tell an abort from another failure after handleRequestComplete.
   */
  boolean wasAborted();

  String getResponseUri() throws IllegalStateException;

  int getResponseCode() throws IllegalStateException;

  String getResponseStatus() throws IllegalStateException;

  String getResponseHeader(String name) throws IllegalStateException;

  HttpHeaders getResponseHeaders() throws IllegalStateException;

  /**
   * Writes into the caller's EncodingHelper instead of returning a value.
   */
  void getResponseEncoding(EncodingHelper encoding) throws IllegalStateException;

  InputConnection getResponseConnection() throws IllegalStateException;

  InputStream getResponseStream() throws IllegalStateException;

  void shutdown();
}
