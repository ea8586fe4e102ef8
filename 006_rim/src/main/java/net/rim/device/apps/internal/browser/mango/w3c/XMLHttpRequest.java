package net.rim.device.apps.internal.browser.mango.w3c;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.events.EventListener;

/**
 * Defines the standardised interface used for facilitating HTTP communication in the browser.
 * Only a subset defined by Mango is included
 *
 */
public interface XMLHttpRequest
{
    /**
     * Ready states are numbered 0 to 4 in the order a request passes through them, and
     * getReadyState returns one of them. Callers can therefore compare states numerically, for
     * example "state < DONE" while a request is still running. Renumbering these values would
     * break such comparisons.
     */
    public static final short UNSENT = 0;
    public static final short OPENED = 1;
    /**
     * Between OPENED and DONE the request is in progress. The response header and status getters
     * are documented as reading a completed request, so they are meant for DONE.
     */
    public static final short HEADERS_RECEIVED = 2;
    public static final short LOADING = 3;
    /**
     * Final state. getAllResponseHeaders and getResponseHeader describe their data as coming from
     * a completed request, which is this state.
     */
    public static final short DONE = 4;

    /**
     * These are error codes for DOMException. They start after the highest code defined in
     * org.w3c.dom.DOMException, so they do not collide with the standard codes. They are typed
     * short to match DOMException.code.
     */
    public static final short SECURITY_ERR = 18;
    public static final short NETWORK_ERR = 19;
    public static final short ABORT_ERR = 20;

    /**
     * Get the event listener for the readystatechange event
     * @return The listener
     */
    public EventListener getOnreadystatechange();

    /**
     *  Set the event listener for the readystatechnage event
     * @param onreadystatechange The listener
     */
    public void setOnreadystatechange(EventListener onreadystatechange);

    /**
     * Ready state of the XMLHttpRequest member.
     * @return The state of the xhr object from UNSENT to DONE
     */
    public short getReadyState();

    /**
     * Opens a HTTP connection to the specified url using the given method
     * @param method The method to use for setup
     * @param url The target URL
     * @throws DOMException
     */
    public void open(String method, String url)
        throws DOMException;

    /**
     * Opens a HTTP connection to the specified url using the given method
     * @param method The method to use for setup
     * @param url The target URL
     * @param async Asyncronous processing of the request
     * @throws DOMException
     */
    public void open(String method, String url, boolean async)
        throws DOMException;

    /**
     * Opens a HTTP connection to the specified url using the given method
     * @param method The method to use for setup
     * @param url The target URL
     * @param async Asyncronous processing of the request
     * @param user The String username to use for web authentication
     * @throws DOMException
     */
    public void open(String method, String url, boolean async, String user)
        throws DOMException;

    /**
     * Opens a HTTP connection to the specified url using the given method
     * @param method The method to use for setup
     * @param url The target URL
     * @param async Asyncronous processing of the request
     * @param user The String username to use for web authentication
     * @param password The password to use for authentication
     * @throws DOMException
     */
    public void open(String method, String url, boolean async, String user, String password)
        throws DOMException;

    /**
     * Sets the name/value pair on the request header.
     * @param key The Header name
     * @param value The Header value
     * @throws DOMException
     */

    public void setRequestHeader(String key, String value)
        throws DOMException;

    /**
     * Sends the XHR. This call causes the httpconnection to be started.
     * @throws DOMException
     */
    public void send()
        throws DOMException;

    /**
     * Sends the XHR. This call causes the httpconnection to be started with the supplied data.
     * @param data The string to be posted to the url
     * @throws DOMException
     */
    public void send(String data)
        throws DOMException;

    /**
     * Sends the XHR. This call causes the httpconnection to be started with the supplied Document.
     * @param data The Document to be posted to the url
     * @throws DOMException
     */
    public void send(Document data)
        throws DOMException;

    /**
     * Allows for the cancelling of in process request.
     */
    public void abort();

    /**
     * Gets all the headers from a completed request
     * @return The response headers as a String
     * @throws DOMException
     */
    public String getAllResponseHeaders()
        throws DOMException;

    /**
     * Gets the value for the specified Header name from a completed request
     * @param name The name of the header to get
     * @return The value of the header
     * @throws DOMException
     */
    public String getResponseHeader(String name)
        throws DOMException;

    /**
     * Returns the returned raw string data.
     * @return The data from the response as a String
     */
    public String getResponseText();

    /**
     * Returns the returned data from the request as a XMLDocument object
     * @return The data
     */
    public Document getResponseXML();

    /**
     * The Http status returned for the last request
     * @return The status of the operation
     * @throws DOMException
     */
    public short getStatus()
        throws DOMException;

    /**
     * Returns the Http status string returned wiht the last response.
     * @return The descriptive status
     * @throws DOMException
     */
    public String getStatusText()
        throws DOMException;
}
