package net.rim.device.apps.internal.browser.mango.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.file.FileConnection;

import net.rim.device.api.io.IDNAException;
import net.rim.device.api.io.MalformedURIException;
import net.rim.device.api.io.URI;
import net.rim.device.api.io.http.HttpHeaders;
import net.rim.device.apps.internal.browser.mango.api.DataSource;
import net.rim.device.apps.internal.browser.mango.api.DataSourceCallback;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;
import net.rim.device.apps.internal.browser.mango.api.FetchRequestCallback;
import net.rim.device.apps.internal.browser.mango.api.MemoryHog;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.FileUtils;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.apps.internal.browser.threading.Job;

import org.w3c.dom.Document;

/**
 * The base class from which to derive an implementation of FetchRequest.
 */
public abstract class FetchRequestImpl extends Job implements DataSourceCallback, FetchRequest {
    /** The base URI against which to resolve the request URI */
    private String baseUri;
    /** Whether to use Content-Location to determine the response URI */
    private boolean useContentLocation;
    /** Set of the various data sources */
    private Vector dataSources;
    /** The data source currently in use */
    private DataSource activeDataSource;
    /** The request's state (0 = idle, 1 = fetching, 2 = completed) */
    private int _state;
    /** The completion callback */
    private FetchRequestCallback callback;
    /** Flag indicating whether the request was aborted */
    private boolean aborted;

    /** Flag indicating that the request requires reading the data synchronously */
    private boolean readSynchronously;

    /** The request type */
    private int requestType;
    /** The request method */
    private String _method;
    /** The request URI */
    private String _uri;
    /** The request body */
    private byte[] requestBody;
    /** The credentials user name */
    private String username;
    /** The credentials password */
    private String password;
    /** The request headers */
    private HttpHeaders requestHeaders;
    /** The fetch URI after normalization */
    private String fetchUri;
    /** The number of redirects */
    private int redirectCount;
    /** The response URI */
    private String responseUri;
    /** The actual response code (e.g. 200) */
    private int responseCode;
    /** The response status (e.g. OK) */
    private String responseStatus;
    /** The response connection */
    private InputConnection connection;
    /** The response stream */
    private InputStream stream;
    /** The response's headers */
    private HttpHeaders responseHeaders;

    /**
     * Class constructor.
     *
     * @param   window  The window this request is made from
     * @param   useContentLocation  Whether to use Content-Location to compute the response URI
     */
    protected FetchRequestImpl(Window window, boolean useContentLocation) {
        // The Referer comes from the document URI. Without a document, both base and Referer come
        // from the window location. If there is no location either, both are empty and no Referer
        // is set.
        String refuri = "";
        Document document = (Document)window.getDocument();
        if (document != null) {
            baseUri = document.getBaseURI();
            refuri = document.getDocumentURI();
        } else {
            Location location = window.getLocation();
            baseUri = (location == null) ? "" : location.toString();
            refuri = baseUri;
        }
        this.useContentLocation = useContentLocation;
        dataSources = new Vector();
        requestHeaders = new HttpHeaders();
        if (refuri.length() > 0) {
            requestHeaders.setProperty("Referer", refuri);
        }
    }

    /**
     * Checks whether the request's current state corresponds to the expected state.
     *
     * The method returns if the current state matches the expected state. If not, an
     * <code>IllegalStateException</code> is thrown.
     *
     * @param   expectedState   The expected state
     */
    private void checkState(int expectedState) {
        if (_state != expectedState) {
            throw new IllegalStateException();
        }
    }

    /**
     * Dispatches the request as a job.
     */
    protected abstract void dispatchJob();


    /**
     * Completes the request either with a call to <code>dispatchJob()</code> or
     * to <code>run()</code>, depending on whether the request has asked for reading data
     * synchronously at fetch time.
     */
    private void dispatchOrRun() {
        // State 2 requires both a connection and a stream. Otherwise the request stays in state 1,
        // the callback is told it failed, and every getResponse* accessor throws
        // IllegalStateException.
        if (connection != null && stream != null) {
            _state = 2;
        }
        if (readSynchronously) {
            run();
        } else {
            dispatchJob();
        }
    }

    /**
     * Completes the dispatching of the request.
     */
    @Override
    public void run() {
        if (callback != null) {
            try {
                // Success is reported only when a connection and stream were delivered and abort()
                // was not called. An aborted request that still reached state 2 reports false.
                callback.handleRequestComplete(this, (_state == 2 && !aborted));
            } catch (OutOfMemoryError oome) {
                if (callback instanceof MemoryHog)
                    ((MemoryHog)callback).handleOutOfMemory(oome);
                else
                    throw oome;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // implementation of FetchRequest

    /**
     * Registers a data source.
     *
     * @param   dataSource  A data source
     * @exception java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public synchronized void addDataSource(DataSource dataSource) throws IllegalStateException {
        // Sources can change only while idle, because doFetch() walks the list by index during a
        // fetch.
        checkState(0);
        dataSources.addElement(dataSource);
    }

    /**
     * Removes a registered data source.
     *
     * @param   dataSource  A data source
     * @exception java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public synchronized void removeDataSource(DataSource dataSource) throws IllegalStateException {
        checkState(0);
        dataSources.removeElement(dataSource);
    }

    /**
     * Sets the all-at-once request data.
     *
     * @param   _requestType    The request type
     * @param   method      The request method
     * @param   uri         The request URI
     * @param   body        The request body, if any
     * @exception   java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public void setRequestData(int _requestType, String method, String uri, byte[] body) throws IllegalStateException {
        checkState(0);
        requestType = _requestType;
        _method = method;
        _uri = uri;
        requestBody = body;
    }

    /**
     * Sets the HTTP request method.
     *
     * @param   method  The request method
     * @exception   java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public void setRequestMethod(String method) throws IllegalStateException {
        checkState(0);
        _method = method;
    }

    /**
     * Sets the HTTP request URI.
     *
     * @param   uri     The request URI
     * @exception   java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public void setRequestUri(String uri) throws IllegalStateException {
        checkState(0);
        _uri = uri;
    }

    /**
     * Sets the credentials for HTTP authentication.
     *
     * @param   username    The user name.
     * @param   password    The password.
     * @exception   java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public void setRequestCredentials(String username, String password) throws IllegalStateException {
        checkState(0);
        this.username = username;
        this.password = password;
    }

    /**
     * Sets a request header. A <code>null</code> value removes the header.
     *
     * @param   name    The header name
     * @param   value   The header value
     * @exception   java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public void setRequestHeader(String name, String value) throws IllegalStateException {
        checkState(0);
        // A null value removes every header with that name, not just one.
        if (value == null) {
            requestHeaders.removeProperties(name);
        } else {
            requestHeaders.setProperty(name, value);
        }
    }

    /**
     * Sets the request headers.
     *
     * @param   headers The headers
     * @exception   java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public void setRequestHeaders(HttpHeaders headers) throws IllegalStateException {
        checkState(0);
        // copy rather than keep the headers object, the caller may reuse it
        requestHeaders.reset();
        for (int i = 0; true; i++) {
            String key = headers.getPropertyKey(i);
            if (key == null) {
                break;
            }
            String value = headers.getPropertyValue(i);
            requestHeaders.setProperty(key, value);
        }
    }

    /**
     * Sets the request body.
     * Often used when the request is meant to be a <code>POST</code>.
     *
     * @param   body    The body
     * @exception   java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public void setRequestBody(byte[] body) throws IllegalStateException {
        checkState(0);
        requestBody = body;
    }

    /**
     * Returns this request's type.
     *
     * @return  The request type
     */
    @Override
    public int getRequestType() {
        return requestType;
    }

    /**
     * Returns this request's HTTP method.
     *
     * @return  The request method
     */
    @Override
    public String getRequestMethod() {
        return _method;
    }

    /**
     * Returns this request's URI.
     *
     * @return  The request URI
     */
    @Override
    public String getRequestUri() {
        return _uri;
    }

    /**
     * Returns this request's username associated with the HTTP authentication credentials.
     *
     * @return  The user name
     */
    @Override
    public String getRequestUsername() {
        return username;
    }

    /**
     * Returns this request's password associated with the HTTP authentication credentials.
     *
     * @return  The password
     */
    @Override
    public String getRequestPassword() {
        return password;
    }

    /**
     * Returns this request's headers.
     *
     * @return  The request headers
     */
    @Override
    public HttpHeaders getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Returns this request's body.
     * @return  The body
     */
    @Override
    public byte[] getRequestBody() {
        return requestBody;
    }

    /**
     * Fetches the request!
     *
     * @param   callback    The callback to invoke upon completion
     * @exception   java.lang.IllegalStateException    The request has been fetched
     */
    @Override
    public void fetch(FetchRequestCallback callback) throws IllegalStateException {
        checkState(0);
        // The state moves to 1 before any data source is consulted, so setters and a second
        // fetch() are rejected from this point on.
        _state = 1;
        this.callback = callback;

        try {
            // Have to create a full URI. If the request URI is absolute, it'll just use that.
            // Otherwise, it resolves against the base URI.
            fetchUri = URI.create(baseUri, _uri).toIDNAString();
        } catch (Exception ex) {
            // try it without any resolution, let the data source figure something out about it
            fetchUri = _uri;
        }
        doFetch();
    }


    /**
     * Fetches the request!
     *
     * This method can be called multiple times. Specifically like when there is an
     * HTTP redirect.
     */
    private void doFetch() {
        // At this point fetchUri is such that it can be used directly by a datasource
        // provider i.e. it has been fully resolved.

        // walk the provider list in the reverse order to get the most recently
        // registered one first
        DataSource ds;
        // If no source accepts the URI, activeDataSource stays null. That holds both before the
        // first fetch and after releaseResources(). Completion then has no connection and reports
        // failure.
        for (int i = dataSources.size() - 1; i >= 0; i--) {
            if ((ds = (DataSource) dataSources.elementAt(i)).canProvideData(fetchUri, this)) {
                activeDataSource = ds;
                break;
            }
        }
        if (activeDataSource != null) {
            activeDataSource.fetch(fetchUri, this, this);
        } else {
            dispatchOrRun();
        }
    }

    /**
     * Aborts this request.
     *
     * Marks the request as aborted and aborts the active data source, if any.
     */
    @Override
    public void abort() throws IllegalStateException {
        // Aborting an idle request does nothing, and wasAborted() stays false. Once fetching has
        // started, the flag is set even if the request has already completed.
        if (_state == 0) {
            return;
        }
        aborted = true;
        if (activeDataSource != null) {
            activeDataSource.abort(this);
        }
    }

    /**
     * Indicates whether this request was aborted.
     *
     * @return  <code>true</code> if the request was aborted with a call to <code>abort</code>
     */
    @Override
    public boolean wasAborted() {
        return aborted;
    }

    /**
     * Returns the actual response URI.
     *
     * @return  The response URI
     */
    @Override
    public String getResponseUri() throws IllegalStateException {
        checkState(2);
        return responseUri;
    }

    /**
     * Returns the response code for this HTTP request.
     *
     * @return  The response code
     */
    @Override
    public int getResponseCode() throws IllegalStateException {
        checkState(2);
        return responseCode;
    }

    /**
     * Returns the response status (e.g. <code>OK</code>).
     *
     * @return  The response status
     */
    @Override
    public String getResponseStatus() throws IllegalStateException {
        checkState(2);
        return responseStatus;
    }

    /**
     * Returns the value of a response header.
     * This method is relevant only when the fetched object is an HTTP resource.
     *
     * @param   name    The header name
     * @return  The header value
     */
    @Override
    public String getResponseHeader(String name) throws IllegalStateException {
        checkState(2);
        // Header lookups work only on HTTP connections. Other connections, and read errors, give
        // null.
        if (connection instanceof HttpConnection) {
            HttpConnection http = (HttpConnection)connection;
            try {
                return http.getHeaderField(name);
            } catch (IOException ex) {
                // ignore
            }
        }
        return null;
    }

    /**
     * Returns the all the response headers.
     * This method is relevant only when the fetched object is an HTTP resource.
     *
     * @return  The headers
     */
    @Override
    public HttpHeaders getResponseHeaders() throws IllegalStateException {
        checkState(2);
        // Built once and cached until releaseResources(). For non-HTTP connections it stays null.
        // A read error keeps only the headers copied before it.
        if (responseHeaders == null && connection instanceof HttpConnection) {
            responseHeaders = new HttpHeaders();
            HttpConnection http = (HttpConnection)connection;
            try {
                for (int i = 0; true; i++) {
                    String key = http.getHeaderFieldKey(i);
                    if (key == null) {
                        break;
                    }
                    responseHeaders.setProperty(key, http.getHeaderField(i));
                }
            } catch (IOException ex) {
                // ignore
            }
        }
        return responseHeaders;
    }

    /**
     * Adds the encoding information retrieved from the response onto the
     * provided encoding helper.
     *
     * @param   helper  The helper onto which to add the encoding information
     */
    @Override
    public void getResponseEncoding(EncodingHelper helper) throws IllegalStateException {
        checkState(2);

        if (connection instanceof HttpConnection) {
            // Add Content-Language response header value if available
            try {
                HttpConnection http = (HttpConnection)connection;
                helper.setLocale(2,
                    http.getHeaderField(Strings.META_CONTENT_LANGUAGE));
            } catch (IOException ex) {
                // ignore
            }
        }

        if (connection instanceof ContentConnection) {
            ContentConnection content = (ContentConnection)connection;
            helper.parseContentString(0,
                1, content.getType());
        } else if (connection instanceof FileConnection) {
            FileConnection file = (FileConnection)connection;
            // File connections have no content type, so the MIME type is taken from the file's
            // URL. If no type is known, nothing is set.
            String path = file.getURL(), mime = (path==null)?null:FileUtils.getMimeType(path);
            if (mime != null)
                helper.setContentType(0, mime);
        }
    }

    /**
     * Obtains a <code>javax.microedition.io.InputConnection</code> to the response content
     * on an established connection.
     *
     * @return  The response connection
     */
    @Override
    public InputConnection getResponseConnection() throws IllegalStateException {
        checkState(2);
        return connection;
    }

    /**
     * Obtains an <code>java.io.InputStream</code> to the response content
     * on an established connection.
     *
     * @return  The response stream
     */
    @Override
    public InputStream getResponseStream() throws IllegalStateException {
        checkState(2);
        return stream;
    }

    /**
     * Closes any open connection or stream, and undoes this request without resetting
     * the headers.
     */
    private void releaseResources() {
        // Requires activeDataSource to be non-null. The connection and stream go back to the
        // source that produced them.
        activeDataSource.shutdown(connection, stream);
        connection = null;
        stream = null;
        activeDataSource = null;
        responseHeaders = null;
        responseUri = null;
        responseCode = 0;
        responseStatus = null;
    }

    /**
     * Releases a connection and resets this request.
     *
     * Care should be taken to call this method whenever a request is not of further use
     * so that a potentially large set of resources is not locked up.
     */
    @Override
    public void shutdown() {
        // Resources are handed back in state 2, or whenever a data source delivered a connection.
        if (_state == 2 || (activeDataSource != null && connection != null)) {
            releaseResources();
        }

        requestType = 0;
        _method = null;
        _uri = null;
        requestBody = null;
        username = null;
        password = null;
        requestHeaders = new HttpHeaders();

        callback = null;
        // Back to idle, so the checkState(0) guards on the setters and fetch() pass again.
        _state = 0;
    }


    /**
     * Requests that completion is handled synchronously by calling <code>run()</code>
     * instead of dispatching the job.
     */
    @Override
    public void readDataSynchronously() {
        readSynchronously = true;
    }

    // implementation of DataSourceCallback

    /**
     * Callback for the data source to report on the request and its response handling.
     *
     * @param   connection  A connection to the resource
     * @param   stream      A stream to the resource
     */
    @Override
    public void dataReady(InputConnection connection, InputStream stream) {
        this.connection = connection;
        this.stream = stream;

        // Missing data or an abort skips response inspection. Redirects are not followed and no
        // response code is read.
        if (connection == null || stream == null || aborted) {
            // nothing to inspect, complete the request
            dispatchOrRun();
            return;
        }

        // Initialize the response URI. If the user opts into using Content-Location,
        // we'll check it further down.
        responseUri = fetchUri;

        HttpConnection http = null;
        if (connection instanceof HttpConnection) {
            // The response code and the status message make sense only for HTTP connections
            http = (HttpConnection)connection;
            try {
                // If this throws, responseCode stays 0, because it starts at 0 and
                // releaseResources() resets it. No redirect case then matches, and the connection
                // completes as a result.
                responseCode = http.getResponseCode();
                responseStatus = http.getResponseMessage();
                // If the user opted in to use Content-Location, check if the connection
                // has it to see if the returned URI is meant to be different.
                if (useContentLocation) {
                    try {
                        String loc = http.getHeaderField("Content-Location");
                        if (loc != null) {
                            responseUri = loc;
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (IOException ex) {
            }
        } else {
            // Non-HTTP resources are reported as HTTP 200.
            responseCode = HttpConnection.HTTP_OK;
            responseStatus = "OK";
            if (connection instanceof FileConnection) {
               // For files, the connection's own URL replaces fetchUri as the response URI.
               responseUri = ((FileConnection)connection).getURL();
            }
        }

        // Handle redirection. One concern is that we don't get in an infinite loop. So impose
        // a limit on the number of redirects.
        switch (responseCode) {
        case HttpConnection.HTTP_MOVED_PERM:
        case HttpConnection.HTTP_MOVED_TEMP:
        case HttpConnection.HTTP_SEE_OTHER:
        case HttpConnection.HTTP_TEMP_REDIRECT:
            // At most 10 redirects are followed. The 11th releases the connection, so completion
            // finds none and reports failure. The count is kept across every doFetch() call of
            // this request.
            if (++redirectCount > 10) {
                releaseResources();
                break;
            }

            String location = null;
            try {
                // http is non-null here because only HTTP connections can set a 3xx code. Non-HTTP
                // connections are always given 200.
                location = http.getHeaderField("Location");
            } catch (IOException ex) {
                // Releasing before break leaves no connection, so dispatchOrRun() keeps state 1
                // and the callback sees a failure.
                releaseResources();
                break;
            }

            // A 3xx response without a Location header keeps its connection, so dispatchOrRun()
            // moves to state 2 and the redirect response itself is reported as a successful
            // result.
            if (location != null) {
                try {
                    fetchUri = URI.create(responseUri, location).toIDNAString();
                    boolean keepMethod = (responseCode == HttpConnection.HTTP_TEMP_REDIRECT);
                    // Release all resources but keep the request headers
                    releaseResources();
                    // If it used to be a POST, switch to a GET now, unless the redirect was a 307.
                    if (!keepMethod && "POST".equals(http.getRequestMethod())) {
                        _method = "GET";
                        requestBody = null;
                        requestHeaders.removeProperties("Content-Type");
                        requestHeaders.removeProperties("Content-Length");
                    }

                    // If the redirect is refused, resources are already released, so the request
                    // completes with no connection and stays in state 1, which reports failure.
                    if (allowRedirect(fetchUri)) {
                        doFetch();
                        return;
                    }
                    break;
                } catch (IDNAException ign) {
                } catch (MalformedURIException ign) {
                    /* Fall out of this switch and request completion by normal means */
                }
            }
            break;
        }
        dispatchOrRun();
    }

    /**
     * Asks the client if it allows the redirection to proceed.
     *
     * @return   <code>true</code> if the client allows the redirection
     */
    protected boolean allowRedirect(String newUri) {
        // Without a callback there is no one to ask, so redirects are refused.
        if (callback == null) {
            // If there is no callback, we have no way of knowing if it is permitted. So
            // err on the side of caution.
            return false;
        }
        return callback.isRedirectAllowed(this, newUri);
    }

}
