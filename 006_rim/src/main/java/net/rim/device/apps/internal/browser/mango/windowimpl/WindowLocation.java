/*
 * Models a window's location as a parsed URI together with its protocol, hostname, port, pathname,
 * search and hash strings, and exposes them to scripts as properties. Each component setter builds
 * a fresh location from the current components with one part replaced, then asks the owning window
 * to jump to it, and leaves this object unchanged. Only replace rewrites this object in place.
 * Script reads and writes arrive through autogen_getField and autogen_putField, which route each
 * property name to the matching getter or setter.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.api.io.MalformedURIException;
import net.rim.device.api.io.URI;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;
import net.rim.ecmascript.runtime.ThrownValue;

final class WindowLocation extends PrototypedObject implements Location {
    /**
     * Owning window; it supplies the current location when a new URL is resolved, and it is the
     * target of every jump.
     */
    private BaseWindow window;
    /**
     * Parsed form that getHref returns. parseUri derives the component fields from it, except in
     * the component constructor, where the components are supplied and this is built from them.
     */
    private URI uri;
    private String protocol;
    private String hostname;
    private String port;
    private String pathname;
    private String search;
    private String hash;

    /**
     * Resolves the given URL against the window's current location, if any.
     */
    public WindowLocation(BaseWindow window, String h) {
        super(6, window);
        this.window = window;
        Location old;

        // A relative h such as "b.html" is resolved against the current href when the window
        // already has a location; otherwise h is parsed on its own. A malformed result is rethrown
        // as IllegalArgumentException carrying h.
        try {
            if ((old = this.window.getLocation()) == null) {
                this.uri = URI.create(h);
            } else {
                this.uri = URI.create(old.getHref(), h);
            }
        } catch (MalformedURIException mue) {
            throw new IllegalArgumentException(h);
        }
        // Fills the component fields from the URI just built.
        this.parseUri();
    }

    /**
     * Takes a URI that is already resolved; setHref uses it and lets parseUri derive the
     * components.
     */
    private WindowLocation(BaseWindow window, URI uri) {
        super(6, window);
        this.window = window;
        this.uri = uri;
        this.parseUri();
    }

    private WindowLocation(BaseWindow window, String protocol, String host, String port,
            String pathname, String search, String hash) {
        super(6, window);
        this.window = window;
        this.protocol = protocol;
        this.hostname = host;
        this.port = port;
        this.pathname = pathname;
        this.search = search;
        this.hash = hash;

        WindowLocation location = this;
        // The pooled buffer is returned in the finally block even when URI.create fails and
        // IllegalArgumentException is thrown.
        StringBuffer temp = ObjectCache.getStringBuffer();
        try {
            temp.append(location.protocol);
            temp.append("//");
            temp.append(location.hostname);
            if (location.port.length() > 0) {
                temp.append(':').append(location.port);
            }
            temp.append(location.pathname);
            temp.append(location.search);
            temp.append(location.hash);
            try {
                location.uri = URI.create(temp.toString());
            } catch (MalformedURIException mue) {
                throw new IllegalArgumentException(temp.toString());
            }
        } finally {
            ObjectCache.recycle(temp);
        }
    }

    /**
     * Maps a missing URI component to the empty string, so the getters never return null for it.
     */
    private static String orEmpty(String x) {
        return (x == null ? "" : x);
    }

    /**
     * Returns "" for an absent component, otherwise the component with its delimiter in front:
     * query "q=1" with '?' gives "?q=1".
     */
    private static String prefixWith(String x, char prefix) {
        return (x == null ? "" : (prefix + x));
    }

    /**
     * Protocol always ends with ':', so "http" becomes "http:" and a URI with no scheme gives ":".
     * Hostname and port become "" when absent, and pathname is kept as the URI returns it. These
     * forms are what the component constructor expects when it joins them again.
     */
    private void parseUri() {
        this.protocol = orEmpty(uri.getScheme()) + ':';
        this.hostname = orEmpty(uri.getHost());
        this.port = orEmpty(uri.getPort());
        this.pathname = uri.getPath();
        this.search = prefixWith(uri.getQuery(), '?');
        this.hash = prefixWith(uri.getFragment(), '#');
    }

    /**
     * Asks the window to jump to the given location.
     *
     * @param other
     */
    private void navigate(Location other) {
        // Passes false to scriptJump; replace is the only method here that passes true.
        this.window.scriptJump(other, false);
    }

    public final String getHash() {
        return this.hash;
    }

    /**
     * A hash without its leading '#' gets one, so "top" becomes "#top". A value that already
     * starts with '#', or an empty one, is used as is.
     */
    public final void setHash(String hash) {
        this.navigate(new WindowLocation(this.window,
                this.protocol, this.hostname, this.port,
                this.pathname, this.search,
                (hash != null && hash.length() > 0 && hash.charAt(0) != '#') ? '#' + hash : hash));
    }

    public final String getHost() {
        // Joins hostname and port with ':' only when a port is present, giving "example.com:8080"
        // or just "example.com".
        return this.hostname + (this.port.length() > 0 ? ':' + this.port : "");
    }

    /**
     * Included port
     *
     * @param hostname
     */
    public final void setHost(String hostname) {
        // Splits at the first ':'. "example.com:8080" yields hostname "example.com" and port
        // "8080", while a value with no colon clears the port. hostname must not be null.
        int sep;
        if ((sep = hostname.indexOf(':')) < 0) {
            this.navigate(new WindowLocation(this.window,
                    this.protocol, hostname, "",
                    this.pathname, this.search,
                    this.hash));
        } else {
            this.navigate(new WindowLocation(this.window,
                    this.protocol, hostname.substring(0, sep), hostname.substring(sep + 1),
                    this.pathname, this.search,
                    this.hash));
        }
    }

    public final String getHostname() {
        return this.hostname;
    }

    public final void setHostname(String hostname) {
        this.navigate(new WindowLocation(this.window,
                this.protocol, hostname, this.port,
                this.pathname, this.search, this.hash));

    }

    public final String getHref() {
        return this.uri.toString();
    }

    public final void setHref(String href) {
        // The new href is resolved against this location's URI, so "../b.html" is taken relative
        // to the current page. The private constructor then parses the result into components.
        try {
            this.navigate(new WindowLocation(this.window, URI.create(this.uri, href)));
        } catch (MalformedURIException mue) {
            throw new IllegalArgumentException(href);
        }
    }

    /**
     * Resolver.
     *
     * @param href
     */
    public final void setScriptHref(String href) {
        // A script-assigned href is first resolved against the engine's first script base URL.
        // setHref then resolves that result against the current location.
        setHref(URI.resolveSafely(JavaScriptEngine.getFirstScriptBaseUrl(), href));
    }

    public final String getPathname() {
        return this.pathname;
    }

    public final void setPathname(String pathname) {
        this.navigate(new WindowLocation(this.window,
                this.protocol, this.hostname, this.port,
                pathname, this.search, this.hash));
    }

    public final String getPort() {
        return this.port;
    }

    public final void setPort(String port) {
        this.navigate(new WindowLocation(this.window,
                this.protocol, this.hostname, port,
                this.pathname, this.search, this.hash));
    }

    public final String getProtocol() {
        return this.protocol;
    }

    public final void setProtocol(String protocol) {
        this.navigate(new WindowLocation(this.window,
                protocol, this.hostname, this.port,
                this.pathname, this.search, this.hash));
    }

    public final String getSearch() {
        return this.search;
    }

    public final void setSearch(String search) {
        this.navigate(new WindowLocation(this.window,
                this.protocol, this.hostname, this.port,
                this.pathname,
                (search != null && search.length() > 0 && search.charAt(0) != '?') ? '?' + search : search,
                this.hash));
    }

    public final void assign(String url) {
        setHref(url);
    }

    /**
     * Jumps to this same location object through the normal navigate path.
     */
    public final void reload() {
        navigate(this);
    }

    /**
     * Unlike the setters, this rewrites this object's URI and components before the jump, then
     * passes true to scriptJump. A malformed URL throws before any field changes.
     */
    public final void replace(String url) {
        try {
            this.uri = URI.create(this.uri, url);
        } catch (MalformedURIException mue) {
            throw new IllegalArgumentException(url);
        }
        this.parseUri();
        window.scriptJump(this, true);
    }

    public final String toString() {
        return getHref();
    }

    /**
     * Adds the eight location property names after the superclass's own fields.
     */
    protected final void enumerateCustomFields(Vector fields) {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.href);
        fields.addElement(JavaScriptConstants.hash);
        fields.addElement(JavaScriptConstants.host);
        fields.addElement(JavaScriptConstants.hostname);
        fields.addElement(JavaScriptConstants.pathname);
        fields.addElement(JavaScriptConstants.port);
        fields.addElement(JavaScriptConstants.protocol);
        fields.addElement(JavaScriptConstants.search);
    }

    /**
     * Names are grouped by length, then by their second character. Among four-letter names,
     * "href", "hash" and "host"/"port" differ there, and among eight-letter names "protocol",
     * "pathname" and "hostname" do. "host" and "port" both have 'o', so that branch tests both.
     * Matches use ==, so name must be the very constant instance; anything unmatched goes to the
     * superclass.
     */
    protected final long autogen_getField(String name) throws ThrownValue {
        switch (name.length()) {
            case 4:
                switch (name.charAt(1)) {
                    case 'r':
                        if (name == JavaScriptConstants.href) {
                            return JavaScriptEngine.makeStringValue(this.getHref());
                        }
                        break;
                    case 'a':
                        if (name == JavaScriptConstants.hash) {
                            return JavaScriptEngine.makeStringValue(this.getHash());
                        }
                        break;
                    case 'o':
                        if (name == JavaScriptConstants.host) {
                            return JavaScriptEngine.makeStringValue(this.getHost());
                        }
                        if (name == JavaScriptConstants.port) {
                            return JavaScriptEngine.makeStringValue(this.getPort());
                        }
                        break;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.search) {
                    return JavaScriptEngine.makeStringValue(this.getSearch());
                }
                break;
            case 8:
                switch (name.charAt(1)) {
                    case 'r':
                        if (name == JavaScriptConstants.protocol) {
                            return JavaScriptEngine.makeStringValue(this.getProtocol());
                        }
                        break;
                    case 'a':
                        if (name == JavaScriptConstants.pathname) {
                            return JavaScriptEngine.makeStringValue(this.getPathname());
                        }
                        break;
                    case 'o':
                        if (name == JavaScriptConstants.hostname) {
                            return JavaScriptEngine.makeStringValue(this.getHostname());
                        }
                        break;
                }
                break;
        }
        return super.autogen_getField(name);
    }

    /**
     * Uses the same dispatch as autogen_getField. Each recognised property is converted to a
     * string and passed to its setter, with href going through setScriptHref. The method then
     * returns false without consulting the superclass.
     */
    protected final boolean autogen_putField(String name, long value) throws ThrownValue {
        switch (name.length()) {
            case 4:
                switch (name.charAt(1)) {
                    case 'r':
                        if (name == JavaScriptConstants.href) {
                            this.setScriptHref(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                    case 'a':
                        if (name == JavaScriptConstants.hash) {
                            this.setHash(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                    case 'o':
                        if (name == JavaScriptConstants.host) {
                            this.setHost(JavaScriptEngine.toString(value));
                            return false;
                        }
                        if (name == JavaScriptConstants.port) {
                            this.setPort(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.search) {
                    this.setSearch(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 8:
                switch (name.charAt(1)) {
                    case 'r':
                        if (name == JavaScriptConstants.protocol) {
                            this.setProtocol(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                    case 'a':
                        if (name == JavaScriptConstants.pathname) {
                            this.setPathname(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                    case 'o':
                        if (name == JavaScriptConstants.hostname) {
                            this.setHostname(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                }
                break;
        }
        return super.autogen_putField(name, value);
    }
}
