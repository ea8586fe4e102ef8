/*
 * Interface a browser window's host implements: it creates FetchRequests, takes status text and
 * errors coded by the ERROR_ constants, shows alert, confirm or prompt dialogs, and supplies
 * supported MIME types, available width and height, and cookies per URI.
 */
package net.rim.device.apps.internal.browser.mango.api;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

public interface BrowzrCallback {
  int ERROR_UNKNOWN = 0;
  int ERROR_ABORT = 1;
  int ERROR_IO = 2;
  int ERROR_PARSE = 3;
  int ERROR_MALFORMED_XML = 4;
  int ERROR_HTTP_NOT_OK = 5;
  int ERROR_PIPELINE = 6;
  int ERROR_NO_DOMIMPL = 7;
  int ERROR_CHARSET = 8;
  int ERROR_NO_FETCH_REQUEST = 9;
  int ERROR_NO_UI_FIELD = 10;
  int ERROR_OUT_OF_MEMORY = 11;
  int ERROR_LIMIT_EXCEEDED = 12;

  int DIALOG_ALERT = 0;
  int DIALOG_CONFIRM = 1;
  int DIALOG_PROMPT = 2;

  FetchRequest makeFetchRequest(Window browzrWindow);

  void setStatus(Window browzrWindow, String statusText);

  void setError(Window browzrWindow, int errorCode, String errorText);

  /**
   * type takes a DIALOG_ value, while arg and the result are plain Objects whose meaning depends
   * on that type.
   */
  Object userDialog(Window browzrWindow, int type, String message, Object arg);

  Vector getSupportedMimeTypes();

  int getAvailableWidth();

  int getAvailableHeight();

  String getCookie(String uri);

  void setCookie(String uri, String cookie);
}
