/*
 * Implements the script-visible XMLHttpRequest object for a browser window. open() checks the
 * method, URL, scheme and origin and moves to state 1, setRequestHeader() collects headers, and
 * send() builds a FetchRequest from the window and starts it. The fetch reports back through
 * handleRequestComplete: in async mode that thread runs handleResponse itself, and in sync mode it
 * wakes the sending thread, which waits on responseMonitor. handleResponse copies the status and
 * headers, reads the body in 2048-byte chunks into responseBytes and advances readyState through
 * 2, 3 and 4, firing readystatechange and load events to listeners held in a map keyed by event
 * type. stateLock guards activeRequest and the state changes, so a callback from an async request
 * that has been replaced or aborted is dropped.
 */
package net.rim.device.apps.internal.browser.mango.script;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import net.rim.device.api.io.URI;
import net.rim.device.api.io.http.HttpHeaders;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;
import net.rim.device.apps.internal.browser.mango.api.FetchRequestCallback;
import net.rim.device.apps.internal.browser.mango.api.MemoryHog;
import net.rim.device.apps.internal.browser.mango.api.OriginHelper;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.RimUriAccessCallback;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.collections.MutableIntMultiMap;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.w3c.XMLHttpRequest;
import net.rim.device.apps.internal.browser.mango.w3c.XMLHttpRequestEventTarget;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.internal.util.Interruption;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.vm.Array;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.ls.DOMImplementationLS;

/**
 * Holds at most one request at a time, and only the async request is remembered, in activeRequest.
 * Script property reads and writes reach the getters and setters through autogen_getField and
 * autogen_putField.
 */
public final class XMLHttpRequestImpl extends PrototypedObject implements FetchRequestCallback, MemoryHog, XMLHttpRequest, XMLHttpRequestEventTarget {
   /**
    * The synchronous send waits on this monitor, and the async completion callback briefly enters
    * it so it cannot run handleResponse before sendData has stored activeRequest.
    */
   private Object responseMonitor;
   /**
    * Guards activeRequest and the staleness checks made before each state change in the response
    * path.
    */
   private Object stateLock;
   private RimWindow window;
   private Document _document;
   /**
    * XHR ready state: 0 unsent, 1 opened, 2 headers received, 3 loading, 4 done.
    */
   private short readyState;
   /**
    * Set only by an async send; while set, a second send or setRequestHeader in state 1 is
    * refused.
    */
   private boolean sent;
   /**
    * Set by a failure or by abort; while set, getAllResponseHeaders returns an empty string and
    * getResponseHeader returns null.
    */
   private boolean networkError;
   private boolean async;
   /**
    * The in-flight async request. A callback for any other request counts as stale and is ignored.
    */
   private FetchRequest activeRequest;
   private String method;
   private String requestUrl;
   private String username;
   private String password;
   private HttpHeaders requestHeaders;
   /**
    * When false, isUrlAllowed accepts every URL, including redirect targets and final response
    * URIs.
    */
   private boolean enforceOrigin;
   /**
    * Hand-off slots that handleRequestComplete fills for a synchronous send, which reads them
    * after its wait returns.
    */
   private FetchRequest completedRequest;
   private boolean completedSuccess;
   private String responseUri;
   private int responseCode;
   private String responseStatus;
   private HttpHeaders responseHeaders;
   /**
    * Charset and content type used to decode responseBytes. It starts with UTF-8 and
    * application/xml defaults and is then filled in from the response.
    */
   private EncodingHelper responseEncoding;
   /**
    * Whole body received so far; null until the first chunk is appended.
    */
   private byte[] responseBytes;
   /**
    * Parsed result of getResponseXML, cached after the first successful parse.
    */
   private Document responseDocument;
   /**
    * Listeners keyed by getEventTypeKey. It stays null until the first addEventListener, which
    * lets notifyStateChanged and the load dispatch skip building events.
    */
   private MutableIntMultiMap _eventListeners;
   private EventListener onreadystatechange;
   private EventListener onload;

   /**
    * Defaults to enforcing the origin check on every URL.
    */
   public XMLHttpRequestImpl(Window window) {
      this(window, true);
   }

   /**
    * Rejects a window that is not a RimWindow or that has no document, because URL resolution and
    * the origin check both rely on the document.
    */
   public XMLHttpRequestImpl(Window window, boolean enforceOrigin) {
      super(113, window);
      this.enforceOrigin = enforceOrigin;
      if (!(window instanceof RimWindow)) {
         throw new IllegalArgumentException();
      } else {
         this.window = (RimWindow)window;
         this._document = (Document)window.getDocument();
         if (this._document == null) {
            throw new IllegalArgumentException();
         } else {
            this.responseMonitor = new Object();
            this.stateLock = new Object();
            this.requestHeaders = new HttpHeaders();
         }
      }
   }

   /**
    * When the window supplies an access callback, that callback decides alone; otherwise the
    * decision is left to OriginHelper with this document.
    */
   private boolean isUrlAllowed(String url) {
      if (!this.enforceOrigin) {
         return true;
      } else {
         RimUriAccessCallback callback = this.getUriAccessCallback();
         return callback != null ? callback.allowRequest(url) : OriginHelper.allowFetchRequest(this._document, url);
      }
   }

   /**
    * Yields option 17003 only when the window is a RimOptionProvider and that option is a
    * RimUriAccessCallback; in every other case it returns null.
    */
   private RimUriAccessCallback getUriAccessCallback() {
      Object option;
      return this.window instanceof RimOptionProvider && (option = ((RimOptionProvider)this.window).getObjectOption(17003)) instanceof RimUriAccessCallback ? (RimUriAccessCallback)option : null;
   }

   /**
    * Because activeRequest becomes null, later callbacks for the aborted request fail
    * isStaleRequest and are dropped.
    */
   private void abortActiveRequest() {
      synchronized(this.stateLock) {
         if (this.activeRequest != null) {
            this.activeRequest.abort();
            this.activeRequest = null;
         }

      }
   }

   /**
    * Status, status text and headers are left in place; the next response overwrites them.
    */
   private void clearResponse() {
      this.responseBytes = null;
      this.responseDocument = null;
      this.responseEncoding = null;
   }

   public final String getResponseUri() {
      return this.responseUri;
   }

   @Override
   public final EventListener getOnreadystatechange() {
      return this.onreadystatechange;
   }

   /**
    * The old handler is unregistered before the new one is added, so assigning twice leaves a
    * single readystatechange listener. Assigning null only removes the old one.
    */
   @Override
   public final void setOnreadystatechange(EventListener listener) {
      if (this.onreadystatechange != null) {
         this.removeEventListener(EventTypes.XHR_STATECHANGE.getType(), this.onreadystatechange, false);
      }

      this.onreadystatechange = listener;
      if (listener != null) {
         this.addEventListener(EventTypes.XHR_STATECHANGE.getType(), listener, false);
      }

   }

   @Override
   public final short getReadyState() {
      return this.readyState;
   }

   /**
    * Plain open is asynchronous and sends no credentials unless the URL carries userinfo.
    */
   @Override
   public final void open(String method, String url) throws DOMException {
      this.openRequest(method, url, true, (String)null, (String)null, false, false);
   }

   @Override
   public final void open(String method, String url, boolean async) throws DOMException {
      this.openRequest(method, url, async, (String)null, (String)null, false, false);
   }

   /**
    * With a user argument, that user replaces any user taken from the URL, even when the argument
    * is null, while the password still comes from the URL.
    */
   @Override
   public final void open(String method, String url, boolean async, String user) throws DOMException {
      this.openRequest(method, url, async, user, (String)null, true, false);
   }

   @Override
   public final void open(String method, String url, boolean async, String user, String password) throws DOMException {
      this.openRequest(method, url, async, user, password, true, true);
   }

   /**
    * Every open overload funnels here. hasUser and hasPassword record whether the argument was
    * supplied at all, so an explicit null still overrides credentials found in the URL.
    */
   private void openRequest(String method, String url, boolean async, String user, String password, boolean hasUser, boolean hasPassword) throws DOMException {
      // The method and URL are stored only after every check has passed, so a rejected open()
      // keeps the previous ones.
      String newMethod = method;
      // A null, empty or non-token method raises SYNTAX_ERR (12).
      if (!isValidToken(method)) {
         throw new DOMException((short)12, "Invalid method name specified");
      } else {
         // The six standard methods are uppercased, so "post" becomes "POST". Any other valid
         // token is kept exactly as given, except CONNECT, TRACE and TRACK, which raise
         // SECURITY_ERR (18) whatever their case.
         if (!"GET".equalsIgnoreCase(method) && !"POST".equalsIgnoreCase(method) && !"HEAD".equalsIgnoreCase(method) && !"PUT".equalsIgnoreCase(method) && !"OPTIONS".equalsIgnoreCase(method) && !"DELETE".equalsIgnoreCase(method)) {
            if ("CONNECT".equalsIgnoreCase(method) || "TRACE".equalsIgnoreCase(method) || "TRACK".equalsIgnoreCase(method)) {
               newMethod = StringUtils.upperCase(method);
               throw new DOMException((short)18, "The method name specified is disallowed");
            }
         } else {
            newMethod = StringUtils.upperCase(method);
         }

         URI uri;
         String newUrl;
         try {
            // A relative URL is resolved against the document's base URI, and any resolution error
            // is reported as SYNTAX_ERR.
            uri = URI.create(this._document.getBaseURI(), url);
            newUrl = uri.toString();
         } catch (Exception e) {
            throw new DOMException((short)12, "Unable to resolve specified URI");
         }

         // drop the fragment part
         int index = newUrl.indexOf('#');
         // Only the string used for the request and the origin check loses its fragment; uri is
         // still used below for the scheme and userinfo.
         if (index >= 0) {
            newUrl = newUrl.substring(0, index);
         }

         String scheme = uri.getScheme();
         RimUriAccessCallback callback = this.getUriAccessCallback();
         // When a callback is present it alone decides which schemes are accepted; otherwise only
         // HTTP schemes pass. A rejected scheme raises NOT_SUPPORTED_ERR (9).
         if (callback != null) {
            if (!callback.isValidScheme(scheme)) {
               throw new DOMException((short)9, "Specified URI scheme not supported");
            }
         } else if (!Strings.isHttpScheme(scheme)) {
            throw new DOMException((short)9, "Specified URI scheme not supported");
         }

         String userInfo = uri.getUserinfo();
         String urlUser = null;
         String urlPassword = null;
         // The userinfo is split at the first colon, so "a:b:c" gives user "a" and password "b:c".
         // Without a colon the whole value is the user and the password stays null.
         if (userInfo != null) {
            index = userInfo.indexOf(':');
            if (index >= 0) {
               urlUser = userInfo.substring(0, index);
               urlPassword = userInfo.substring(index + 1);
            } else {
               urlUser = userInfo;
            }
         }

         // The origin check runs last, on the URL without its fragment, and a refusal raises
         // SECURITY_ERR.
         if (!this.isUrlAllowed(newUrl)) {
            throw new DOMException((short)18, "Cross-origin access violation");
         } else {
            // Fields change only after every check has passed, so a rejected open() leaves the
            // previous configuration intact.
            this.async = async;
            this.method = newMethod;
            this.requestUrl = newUrl;
            this.username = urlUser;
            this.password = urlPassword;
            if (hasUser) {
               this.username = user;
            }

            if (hasPassword) {
               this.password = password;
            }

            // Reopening aborts any in-flight async request and discards the old response and
            // headers before entering state 1, so a late callback from the old request is treated
            // as stale.
            this.abortActiveRequest();
            this.clearResponse();
            this.requestHeaders.reset();
            this.readyState = 1;
            this.sent = false;
            this.notifyStateChanged();
         }
      }
   }

   /**
    * Checks for an HTTP token. It rejects null or empty strings, the separator characters listed,
    * space and control characters, and anything at 127 or above. The scan runs from the end, which
    * does not change the outcome.
    */
   private static boolean isValidToken(String token) {
      if (token != null && token.length() > 0) {
         for(int i = token.length() - 1; i >= 0; --i) {
            char c;
            switch(c = token.charAt(i)) {
            case '\t':
            case ' ':
            case '"':
            case '(':
            case ')':
            case ',':
            case '/':
            case ':':
            case ';':
            case '<':
            case '=':
            case '>':
            case '?':
            case '@':
            case '[':
            case '\\':
            case ']':
            case '{':
            case '}':
               return false;
            default:
               if (c <= ' ' || c >= 127) {
                  return false;
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Accepts tab and characters 32 to 255 except DEL (127). CR is allowed only when it starts a
    * folded line, and a bare LF fails the c <= 31 test. For example, "a\r\n b" passes but "a\r\nb"
    * and "a\n b" fail. A null value fails.
    */
   private static boolean isValidHeaderValue(String value) {
      if (value != null) {
         int length = value.length();

         for(int i = 0; i < length; ++i) {
            char c;
            switch(c = value.charAt(i)) {
            case '\t':
               break;
            case '\r':
               // only a folded line (CRLF followed by space or tab) is allowed
               if (i + 2 >= length || value.charAt(i + 1) != '\n' || value.charAt(i + 2) != ' ' && value.charAt(i + 2) != '\t') {
                  return false;
               }

               // Skips the LF and the following space or tab, which have already been checked.
               i += 2;
               break;
            case '\u007f':
               return false;
            default:
               if (c <= 31 || c > 255) {
                  return false;
               }
               break;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setRequestHeader(String name, String value) throws DOMException {
      // Headers can be set only after open and before an async send; otherwise INVALID_STATE_ERR
      // (11) is raised.
      if (this.readyState == 1 && !this.sent) {
         if (!isValidToken(name)) {
            throw new DOMException((short)12, "Invalid header field name specified");
         } else if (!isValidHeaderValue(value)) {
            throw new DOMException((short)12, "Invalid header field value specified");
         } else if (!name.equalsIgnoreCase("Accept-Charset") && !name.equalsIgnoreCase("Accept-Encoding") && !name.equalsIgnoreCase("Connection") && !name.equalsIgnoreCase("Content-Length") && !name.equalsIgnoreCase("Content-Transfer-Encoding") && !name.equalsIgnoreCase("Cookie") && !name.equalsIgnoreCase("Cookie2") && !name.equalsIgnoreCase("Date") && !name.equalsIgnoreCase("Expect") && !name.equalsIgnoreCase("Host") && !name.equalsIgnoreCase("Keep-Alive") && !name.equalsIgnoreCase("Referer") && !name.equalsIgnoreCase("TE") && !name.equalsIgnoreCase("Trailer") && !name.equalsIgnoreCase("Transfer-Encoding") && !name.equalsIgnoreCase("Upgrade") && !name.equalsIgnoreCase("User-Agent") && !name.equalsIgnoreCase("Via")) {
            if (StringUtils.startsWith(name, "proxy-", true)) {
               return;
            } else if (StringUtils.startsWith(name, "sec-", true)) {
               return;
            } else {
               // Repeated calls for the same name are combined, so setting "X" to "a" and then to
               // "b" sends "a, b".
               String existing = this.requestHeaders.getPropertyValue(name);
               if (existing != null) {
                  value = existing + ", " + value;
               }

               this.requestHeaders.setProperty(name, value);
            }
         }
      } else {
         throw new DOMException((short)11, "The requested operation cannot be performed in the current state");
      }
   }

   @Override
   public final void send() throws DOMException {
      this.sendData((Object)null);
   }

   @Override
   public final void send(String data) throws DOMException {
      this.sendData(data);
   }

   @Override
   public final void send(Document data) throws DOMException {
      this.sendData(data);
   }

   /**
    * All send overloads come here, and a null body sends no data.
    */
   private void sendData(Object body) throws DOMException {
      if (this.readyState == 1 && !this.sent) {
         // Only an async send sets sent; a synchronous send handles the whole response before it
         // returns.
         if (this.async) {
            this.sent = true;
         }

         this.networkError = false;
         byte[] data = null;
         // GET and HEAD never carry a body, whatever is passed. These comparisons match because
         // open stores these methods uppercased.
         if ("GET".equals(this.method) || "HEAD".equals(this.method)) {
            body = null;
         }

         String text;
         // A Document is serialized to UTF-8 and gets an XML Content-Type unless script already
         // set one. If serialization fails, data stays null and the request goes out with no body.
         if (body instanceof Document) {
            Document document = (Document)body;

            try {
               text = ((DOMImplementationLS)document.getImplementation()).createLSSerializer().writeToString(document);
               data = text.getBytes(Strings.CHARSET_UTF8);
               if (this.requestHeaders.getPropertyValue("Content-Type") == null) {
                  this.requestHeaders.setProperty("Content-Type", "application/xml;charset=utf-8");
               }
            } catch (Exception e) {
               ;
            }
         } else if (body instanceof String) {
            try {
               text = (String)body;
               data = text.getBytes(Strings.CHARSET_UTF8);
            } catch (UnsupportedEncodingException e) {
               ;
            }
         }

         FetchRequest request = this.window.makeFetchRequest();
         // If the window cannot supply a fetch request, NOT_SUPPORTED_ERR is raised after
         // readystatechange has already been skipped for the send.
         if (request == null) {
            throw new DOMException((short)9, (String)null);
         } else {
            request.setRequestData(8, this.method, this.requestUrl, data);
            if (this.username != null || this.password != null) {
               request.setRequestCredentials(this.username, this.password);
            }

            request.setRequestHeaders(this.requestHeaders);
            request.setRequestHeader("x-rim-transcode-content", "none");
            // Fires readystatechange a second time in state 1 as the send starts.
            this.notifyStateChanged();
            // The fetch is started while the monitor is held, so a fast completion callback blocks
            // until the async activeRequest is stored or the sync thread has released the monitor
            // inside wait().
            synchronized(this.responseMonitor) {
               request.fetch(this);
               if (this.async) {
                  this.activeRequest = request;
                  return;
               }

               // synchronous mode: wait for handleRequestComplete
               FetchRequest completed;
               boolean success;
               // On interrupt, the request being waited for is aborted and passed to
               // handleResponse as a failure.
               try {
                  // wait() releases the monitor. handleRequestComplete stores completedRequest and
                  // completedSuccess and then calls notify, which wakes this thread.
                  this.responseMonitor.wait();
                  completed = this.completedRequest;
                  success = this.completedSuccess;
               } catch (InterruptedException e) {
                  this.abortActiveRequest();
                  request.abort();
                  completed = request;
                  success = false;
               }

               // In sync mode the response is handled on the calling thread, so a failure surfaces
               // as a DOMException thrown from send.
               this.completedRequest = null;
               this.handleResponse(completed, success);
            }

         }
      } else {
         throw new DOMException((short)11, "The requested operation cannot be performed in the current state");
      }
   }

   /**
    * A callback can be stale only in async mode, when abort or a new open has cleared or replaced
    * activeRequest. In sync mode every request is treated as current.
    */
   private boolean isStaleRequest(FetchRequest request) {
      return this.async && this.activeRequest != request;
   }

   /**
    * Clears the response, marks a network error and moves to state 4. In sync mode it then throws
    * ABORT_ERR (20) if the request was aborted and NETWORK_ERR (19) otherwise; in async mode it
    * fires readystatechange instead. Staleness is checked before each step, so an abort in between
    * stops the sequence.
    */
   private void handleRequestFailure(FetchRequest request) throws DOMException {
      synchronized(this.stateLock) {
         if (this.isStaleRequest(request)) {
            return;
         }

         this.clearResponse();
         this.networkError = true;
         this.requestHeaders.reset();
      }

      synchronized(this.stateLock) {
         if (this.isStaleRequest(request)) {
            return;
         }

         this.readyState = 4;
      }

      if (!this.async) {
         throw new DOMException((short)(request.wasAborted() ? 20 : 19), (String)null);
      } else {
         synchronized(this.stateLock) {
            if (this.isStaleRequest(request)) {
               return;
            }
         }

         this.notifyStateChanged();
      }
   }

   /**
    * Returns true only for the first chunk, which also moves the state to 3, so the caller fires a
    * single readystatechange for loading. Later chunks grow the array by count bytes; 2048
    * followed by 500 gives 2548. An empty body still creates a zero-length array and reaches state
    * 3.
    */
   private boolean appendResponseBytes(byte[] buffer, int count) {
      if (this.responseBytes == null) {
         this.responseBytes = new byte[count];
         System.arraycopy(buffer, 0, this.responseBytes, 0, count);
         this.readyState = 3;
         return true;
      } else {
         int length = this.responseBytes.length;
         this.responseBytes = Array.J2SE_resize(this.responseBytes, length + count);
         System.arraycopy(buffer, 0, this.responseBytes, length, count);
         return false;
      }
   }

   /**
    * Runs on the callback thread in async mode and on the sending thread in sync mode. Status,
    * headers and encoding are captured, then the body is read, then state 4 is reached and load is
    * fired; after every lock the code returns if the request has gone stale.
    */
   private void handleResponse(FetchRequest request, boolean success) throws DOMException {
      try {
         if (!success) {
            this.handleRequestFailure(request);
            return;
         }

         synchronized(this.stateLock) {
            if (this.isStaleRequest(request)) {
               return;
            }

            this.responseUri = request.getResponseUri();
            this.responseCode = request.getResponseCode();
            this.responseStatus = request.getResponseStatus();
            this.responseHeaders = request.getResponseHeaders();
            // Defaults to UTF-8 and application/xml; getResponseEncoding may then replace them
            // with values from the response.
            this.responseEncoding = new EncodingHelper(Strings.CHARSET_UTF8, Strings.M_APP_XML);
            request.getResponseEncoding(this.responseEncoding);
            this.readyState = 2;
         }

         this.notifyStateChanged();
         InputStream stream = request.getResponseStream();
         // With no stream, the state goes straight from 2 to 4 and responseBytes stays null, so
         // getResponseText returns null, but load still fires.
         if (stream == null) {
            synchronized(this.stateLock) {
               if (this.isStaleRequest(request)) {
                  return;
               }

               this.readyState = 4;
            }

            this.notifyStateChanged();
            if (this._eventListeners != null) {
               this.dispatchEvent(new ProgressEventObject(EventTypes.PROGRESS_LOAD.getType(), this));
            }

            return;
         }

         try {
            stream.available();
            // Reads fill a 2048-byte buffer that is appended and reused each time it is full. A
            // 3000-byte body is stored as 2048 bytes when the buffer fills, then 952 bytes at end
            // of stream.
            byte[] buffer = new byte[2048];
            int filled = 0;
            int read = 0;

            while(true) {
               int space = 2048 - filled;
               if (space == 0) {
                  boolean firstChunk;
                  synchronized(this.stateLock) {
                     if (this.isStaleRequest(request)) {
                        return;
                     }

                     firstChunk = this.appendResponseBytes(buffer, 2048);
                  }

                  if (firstChunk) {
                     this.notifyStateChanged();
                  }

                  filled = 0;
                  space = 2048;
               }

               // A read may return fewer bytes than requested, so filled counts up until the
               // buffer is full or the stream ends.
               read = stream.read(buffer, filled, space);
               if (read < 0) {
                  boolean firstChunk;
                  synchronized(this.stateLock) {
                     if (this.isStaleRequest(request)) {
                        return;
                     }

                     // At end of stream the partly filled buffer is flushed, possibly with zero
                     // bytes.
                     firstChunk = this.appendResponseBytes(buffer, filled);
                  }

                  if (firstChunk) {
                     this.notifyStateChanged();
                  }
                  break;
               }

               filled += read;
            }
         } catch (IOException e) {
            // An I/O error partway through the body is handled as a failure, and the bytes already
            // received are discarded.
            this.handleRequestFailure(request);
            return;
         }

         synchronized(this.stateLock) {
            if (this.isStaleRequest(request)) {
               return;
            }

            this.readyState = 4;
         }

         this.notifyStateChanged();
         // load fires only on success, after the readystatechange for state 4, and only when
         // listeners exist.
         if (this._eventListeners != null) {
            this.dispatchEvent(new ProgressEventObject(EventTypes.PROGRESS_LOAD.getType(), this));
         }
      } finally {
         // Runs on every exit, including stale returns and thrown exceptions. It clears
         // activeRequest only if it still points to this request, and it always shuts the request
         // down.
         synchronized(this.stateLock) {
            if (this.activeRequest == request) {
               this.activeRequest = null;
            }
            request.shutdown();
         }
      }
   }

   /**
    * readystatechange with state 4 fires only if a request had been sent or a response was in
    * progress (state 2 or 3). The final change to state 0 fires no event. For example, abort in
    * state 1 before send just returns to 0 silently.
    */
   @Override
   public final void abort() {
      this.abortActiveRequest();
      this.clearResponse();
      this.networkError = true;
      this.requestHeaders.reset();
      if (this.readyState != 0 && (this.readyState != 1 || this.sent) && this.readyState != 4) {
         this.readyState = 4;
         this.sent = false;
         this.notifyStateChanged();
      }

      this.readyState = 0;
   }

   @Override
   public final String getAllResponseHeaders() throws DOMException {
      // Valid only in states 2 to 4, and abort leaves state 0, so calling this after abort throws
      // INVALID_STATE_ERR.
      if (this.readyState != 0 && this.readyState != 1) {
         if (this.networkError) {
            return "";
         } else if (this.responseHeaders == null) {
            return "";
         } else {
            // The buffer comes from a shared pool and goes back in the finally block, so it must
            // not be used after recycle.
            StringBuffer buffer = ObjectCache.getStringBuffer();

            String result;
            try {
               int i = 0;

               String key;
               String value;
               for(value = null; (key = this.responseHeaders.getPropertyKey(i)) != null; i++) {
                  // Set-Cookie and Set-Cookie2 are left out, and the remaining headers are joined
                  // as "Name: value" lines separated by CRLF with no trailing CRLF.
                  if (!"Set-Cookie".equalsIgnoreCase(key) && !"Set-Cookie2".equalsIgnoreCase(key)) {
                     value = this.responseHeaders.getPropertyValue(i);
                     if (buffer.length() > 0) {
                        buffer.append("\r\n");
                     }

                     buffer.append(key).append(": ").append(value);
                  }
               }

               result = buffer.toString();
            } finally {
               ObjectCache.recycle(buffer);
            }

            return result;
         }
      } else {
         throw new DOMException((short)11, "The requested operation cannot be performed in the current state");
      }
   }

   /**
    * Every value whose name matches without regard to case is joined with ", ", so two Vary
    * headers "a" and "b" give "a, b". It returns null for no match, an invalid name, a network
    * error or a cookie header.
    */
   @Override
   public final String getResponseHeader(String name) throws DOMException {
      if (this.readyState != 0 && this.readyState != 1) {
         if (this.responseHeaders == null) {
            return null;
         } else if (!isValidToken(name)) {
            return null;
         } else if (this.networkError) {
            return null;
         } else if (!"Set-Cookie".equalsIgnoreCase(name) && !"Set-Cookie2".equalsIgnoreCase(name)) {
            boolean found = false;
            StringBuffer buffer = ObjectCache.getStringBuffer();

            String key;
            try {
               int i = 0;

               String value;
               for(value = null; (key = this.responseHeaders.getPropertyKey(i)) != null; i++) {
                  if (key.equalsIgnoreCase(name)) {
                     value = this.responseHeaders.getPropertyValue(i);
                     if (found) {
                        buffer.append(", ");
                     }

                     buffer.append(value);
                     found = true;
                  }
               }

               key = found ? buffer.toString() : null;
            } finally {
               ObjectCache.recycle(buffer);
            }

            return key;
         } else {
            return null;
         }
      } else {
         throw new DOMException((short)11, "The requested operation cannot be performed in the current state");
      }
   }

   /**
    * Returns "" before state 3. In states 3 and 4 it returns null when no body stream existed or
    * the charset cannot be decoded.
    */
   @Override
   public final String getResponseText() {
      if (this.readyState != 3 && this.readyState != 4) {
         return "";
      } else if (this.responseBytes == null) {
         return null;
      } else {
         // parseBOM gives the offset where the text starts and may adjust the encoding, so
         // decoding begins after any BOM.
         int offset = this.responseEncoding.parseBOM(this.responseBytes);

         try {
            return this.responseEncoding.wrapBytes(this.responseBytes, offset, this.responseBytes.length - offset, 5, false);
         } catch (UnsupportedEncodingException e) {
            return null;
         }
      }
   }

   /**
    * Available only in state 4 and only when the content type is determined to be XML. A
    * successful parse is cached; a failed parse returns null and is tried again on the next call,
    * because responseDocument stays null.
    */
   @Override
   public final Document getResponseXML() {
      if (this.readyState != 4) {
         return null;
      } else if (this.responseDocument != null) {
         return this.responseDocument;
      } else if (this.responseBytes == null) {
         return null;
      } else if (!Strings.isXmlType(this.responseEncoding.determineContentType(5))) {
         return null;
      } else {
         try {
            ByteArrayInputStream stream = new ByteArrayInputStream(this.responseBytes);
            this.responseDocument = this.window.buildDocument(stream, this.responseEncoding, (String)null);
         } catch (Exception e) {
            ;
         }

         return this.responseDocument;
      }
   }

   /**
    * Hands out the internal byte array itself, not a copy; this is valid in states 3 and 4 and may
    * be null.
    */
   public final byte[] getResponseBody() throws DOMException {
      if (this.readyState != 3 && this.readyState != 4) {
         throw new DOMException((short)11, "The requested operation cannot be performed in the current state");
      } else {
         return this.responseBytes;
      }
   }

   @Override
   public final short getStatus() throws DOMException {
      if (this.readyState != 0 && this.readyState != 1) {
         // The code is narrowed to short, which holds any HTTP status. In state 2 or later before
         // a response arrives, it is 0.
         return (short)this.responseCode;
      } else {
         throw new DOMException((short)11, "The requested operation cannot be performed in the current state");
      }
   }

   @Override
   public final String getStatusText() throws DOMException {
      if (this.readyState != 0 && this.readyState != 1) {
         return this.responseStatus;
      } else {
         throw new DOMException((short)11, "The requested operation cannot be performed in the current state");
      }
   }

   /**
    * Each redirect target must pass the same origin check as the URL given to open.
    */
   @Override
   public final boolean isRedirectAllowed(FetchRequest request, String url) {
      boolean allowed = this.isUrlAllowed(url);
      return allowed;
   }

   /**
    * The final response URI is checked again, and a refusal turns success into failure. In async
    * mode, the empty synchronized block waits until sendData has released the monitor, so
    * activeRequest is already set when handleResponse runs.
    */
   @Override
   public final void handleRequestComplete(FetchRequest request, boolean success) {
      if (success && !this.isUrlAllowed(request.getResponseUri())) {
         success = false;
      }

      if (this.async) {
         synchronized(this.responseMonitor) {
            ;
         }

         this.handleResponse(request, success);
      } else {
         // For a synchronous send, the result is stored before notify so that the woken thread
         // reads the values for this request.
         this.completedRequest = request;
         this.completedSuccess = success;
         synchronized(this.responseMonitor) {
            this.responseMonitor.notify();
         }
      }
   }

   /**
    * Passes memory errors to the window when the window can handle them; otherwise it only prints
    * the stack trace.
    */
   @Override
   public final void handleOutOfMemory(OutOfMemoryError error) {
      if (this.window instanceof MemoryHog) {
         ((MemoryHog)this.window).handleOutOfMemory(error);
      } else {
         error.printStackTrace();
      }

   }

   @Override
   public final EventListener getOnload() {
      return this.onload;
   }

   /**
    * Works like setOnreadystatechange, but for the load event.
    */
   @Override
   public final void setOnload(EventListener listener) {
      if (this.onload != null) {
         this.removeEventListener(EventTypes.PROGRESS_LOAD.getType(), this.onload, false);
      }

      this.onload = listener;
      if (this.onload != null) {
         this.addEventListener(EventTypes.PROGRESS_LOAD.getType(), listener, false);
      }

   }

   /**
    * Known event names map to their EventTypes number, and unknown names fall back to their string
    * hash.
    */
   private static int getEventTypeKey(String type) {
      int eventType = EventTypes.getEventType(type);
      return eventType < 0 ? type.hashCode() : eventType;
   }

   /**
    * Capture-phase registrations are dropped without error, and only bubbling listeners are
    * stored.
    */
   @Override
   public final void addEventListener(String type, EventListener listener, boolean useCapture) {
      if (type == null || listener == null) {
         throw new IllegalArgumentException();
      } else if (useCapture) {
         return;
      } else {
         if (this._eventListeners == null) {
            this._eventListeners = new MutableIntMultiMap();
         }

         this._eventListeners.add(getEventTypeKey(type), listener);
      }
   }

   @Override
   public final void removeEventListener(String type, EventListener listener, boolean useCapture) {
      if (type == null || listener == null) {
         throw new IllegalArgumentException();
      } else {
         if (this._eventListeners != null && !useCapture) {
            this._eventListeners.removeValue(getEventTypeKey(type), listener);
         }

      }
   }

   /**
    * Accepts only XhrEvent objects and raises NOT_SUPPORTED_ERR for others. Ordinary exceptions
    * from a listener are swallowed so the remaining listeners still run, while Interruption and
    * Errors propagate. The result is always true, and the enumeration is disposed in finally.
    */
   @Override
   public final boolean dispatchEvent(Event event) {
      if (event == null) {
         throw new NullPointerException();
      } else if (!(event instanceof XhrEvent)) {
         throw new DOMException((short)9, (String)null);
      } else if (this._eventListeners == null) {
         return true;
      } else {
         int key = getEventTypeKey(event.getType());
         if (!this._eventListeners.hasKey(key)) {
            return true;
         } else {
            Enumeration listeners = this._eventListeners.elements(key);

            try {
               while(listeners.hasMoreElements()) {
                  EventListener listener = (EventListener)listeners.nextElement();

                  try {
                     listener.handleEvent(event);
                  } catch (Interruption interruption) {
                     throw interruption;
                  } catch (Error error) {
                     throw error;
                  } catch (Throwable t) {
                     ;
                  }
               }

               return true;
            } finally {
               this._eventListeners.dispose(listeners);
            }
         }
      }
   }

   /**
    * An event is built only when at least one listener has been registered.
    */
   private void notifyStateChanged() {
      if (this._eventListeners != null) {
         this.dispatchEvent(new XhrStateChangeEvent(this));
      }
   }

   /**
    * Lists the script-visible properties so that enumeration over the object includes them.
    */
   @Override
   protected final void enumerateCustomFields(Vector fields) {
      super.enumerateCustomFields(fields);
      fields.addElement(JavaScriptConstants.onreadystatechange);
      fields.addElement(JavaScriptConstants.readyState);
      fields.addElement(JavaScriptConstants.responseText);
      fields.addElement(JavaScriptConstants.responseXML);
      fields.addElement(JavaScriptConstants.status);
      fields.addElement(JavaScriptConstants.statusText);
      fields.addElement(JavaScriptConstants.onload);
   }

   /**
    * Dispatches on length, then on first character, then on reference equality, so name must be
    * the very String instance held in JavaScriptConstants. A DOMException from a getter, such as
    * status read before state 2, is converted into a script exception.
    */
   @Override
   protected final long autogen_getField(String name) throws ThrownValue {
      try {
         switch(name.length()) {
         case 6:
            switch(name.charAt(0)) {
            case 's':
               if (name == JavaScriptConstants.status) {
                  return JavaScriptEngine.makeIntegerValue(this.getStatus());
               }
               break;
            case 'o':
               if (name == JavaScriptConstants.onload) {
                  return JavaScriptEngine.makeObjectValue(this.getOnload());
               }
            }
            break;
         case 10:
            switch(name.charAt(0)) {
            case 'r':
               if (name == JavaScriptConstants.readyState) {
                  return JavaScriptEngine.makeIntegerValue(this.getReadyState());
               }
               break;
            case 's':
               if (name == JavaScriptConstants.statusText) {
                  return JavaScriptEngine.makeStringValue(this.getStatusText());
               }
            }
            break;
         case 11:
            if (name == JavaScriptConstants.responseXML) {
               return JavaScriptEngine.makeObjectValue(this.getResponseXML());
            }
            break;
         case 12:
            if (name == JavaScriptConstants.responseText) {
               return JavaScriptEngine.makeStringValue(this.getResponseText());
            }
            break;
         case 18:
            if (name == JavaScriptConstants.onreadystatechange) {
               return JavaScriptEngine.makeObjectValue(this.getOnreadystatechange());
            }
         }
      } catch (DOMException e) {
         throw JavaScriptEngine.wrapException(e, this);
      }

      return super.autogen_getField(name);
   }

   /**
    * Writes to read-only properties are ignored and return false without reaching the superclass.
    * Handler properties are wrapped as listeners and go through the setters, which replace the
    * previous handler.
    */
   @Override
   protected final boolean autogen_putField(String name, long value) throws ThrownValue {
      switch(name.length()) {
      case 6:
         switch(name.charAt(0)) {
         case 's':
            if (name == JavaScriptConstants.status) {
               return false;
            }
            break;
         case 'o':
            if (name == JavaScriptConstants.onload) {
               this.setOnload(JavaScriptEngine.wrapEventListener(value));
               return false;
            }
         }
         break;
      case 10:
         switch(name.charAt(0)) {
         case 'r':
            if (name == JavaScriptConstants.readyState) {
               return false;
            }
            break;
         case 's':
            if (name == JavaScriptConstants.statusText) {
               return false;
            }
         }
         break;
      case 11:
         if (name == JavaScriptConstants.responseXML) {
            return false;
         }
         break;
      case 12:
         if (name == JavaScriptConstants.responseText) {
            return false;
         }
         break;
      case 18:
         if (name == JavaScriptConstants.onreadystatechange) {
            this.setOnreadystatechange(JavaScriptEngine.wrapEventListener(value));
            return false;
         }
      }

      return super.autogen_putField(name, value);
   }
}
