/*
 * Reads and rewrites single parts of a URL string (scheme, host with port, hostname, port, path,
 * query and fragment) in the way hyperlink attributes do. Each getter parses the URL with
 * URI.create and returns the part, adding its separator where needed, or "" when parsing fails.
 * Each setter returns the URL unchanged when the new value is null or parsing fails. Otherwise it
 * normalizes the value, takes the other parts from the parsed URI and reassembles them through
 * buildUrl. The borrowed StringBuffers are recycled to ObjectCache in finally blocks.
 */
package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.api.io.MalformedURIException;
import net.rim.device.api.io.URI;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

/**
 * Provides methods intended to support decomposition of URLs, similar
 * to attributes defined by HTMLHyperlinkElement.
 */

public final class URLDecompositionHelper
{
    /** Builds a URL string from parts, including port */
    private static String buildUrlWithPort(String protocol, String host, String port, String path, String query, String hash) throws MalformedURIException {
        // A null port leaves the host as given; otherwise host "example.com" and port "8080"
        // become "example.com:8080" before assembly.
        if (port != null) {
            host += ':' + port;
        }
        return buildUrl(protocol, host, path, query, hash);
    }

    /** Builds a URL string from parts */
    private static String buildUrl(String protocol, String host, String path, String query, String hash) throws MalformedURIException {
        // The buffer is borrowed from ObjectCache and returned in the finally block, so it is
        // recycled even when URI.create throws.
        StringBuffer stringBuffer = ObjectCache.getStringBuffer();
        try {
            // The path is appended directly after the host with no separator, so callers must pass
            // a path that starts with '/' or is empty; setPathname adds the slash for this reason.
            stringBuffer.append(protocol).append("://").append(host).append(path);
            // A null query or hash omits its separator, but an empty string still writes '?' or
            // '#', so an empty query yields a URL ending in "?".
            if (query != null) {
                stringBuffer.append('?').append(query);
            }
            if (hash != null) {
                stringBuffer.append('#').append(hash);
            }
            // Reparsing the assembled string makes a malformed result throw MalformedURIException,
            // which each setter catches and answers with the original url.
            return URI.create(stringBuffer.toString()).toString();
        } finally {
            ObjectCache.recycle(stringBuffer);
        }
    }

    public static String getProtocol(String url)
    {
        String protocol = "";
        try {
            assert URI.create(url).getScheme() != null;
            // Returns the scheme with a trailing colon, e.g. "http:", matching the hyperlink
            // protocol attribute; a parse failure leaves "".
            protocol = URI.create(url).getScheme() + ':';
        } catch (MalformedURIException ignored) {
        }
        return protocol;
    }

    public static String setProtocol(String url, String newValue)
    {
        if (newValue == null) {
            return url;
        }

        // remove trailing colons
        int len = newValue.length();
        int end = len;
        // Strips every trailing colon: for "https::" end goes from 7 to 5, giving "https"; a value
        // made only of colons reaches end 0.
        while(end > 0 && newValue.charAt(end-1) == ':') {
            end--;
        }
        if (end == 0) {
            return url; // no scheme specified
        } else if (end < len) {
            newValue = newValue.substring(0, end);
        }

        try {
            URI frag = URI.create(url);
            assert frag.getAuthority() != null;
            // The authority is reused whole, so the existing host and port survive a scheme
            // change.
            return buildUrl(newValue,
                            frag.getAuthority(),
                            frag.getPath(),
                            frag.getQuery(),
                            frag.getFragment());
        } catch (MalformedURIException ignored) {
            return url;
        }
    }

    public static String getHost(String url)
    {
        StringBuffer temp = ObjectCache.getStringBuffer();
        String host = "";
        try {
            URI frag = URI.create(url);
            assert frag.getHost() != null;
            // The buffer first holds only the hostname; when a port exists it is extended to
            // "host:port", otherwise the hostname string is returned.
            host = temp.append(frag.getHost()).toString();
            String port = frag.getPort();
            if (port != null) {
                temp.append(':').append(port);
                host = temp.toString();
            }
        } catch (MalformedURIException ignored) {
        } finally {
            ObjectCache.recycle(temp);
        }
        return host;
    }

    public static String setHost(String url, String newValue)
    {
        if (newValue == null) {
            return url;
        }

        try {
            URI frag = URI.create(url);
            assert frag.getScheme() != null;
            // The new value replaces the whole authority, so any old port is dropped unless the
            // value carries its own.
            return buildUrl(frag.getScheme(),
                            newValue,
                            frag.getPath(),
                            frag.getQuery(),
                            frag.getFragment());
        } catch (MalformedURIException ignored) {
            return url;
        }
    }

    public static String getHostname(String url)
    {
        String hostname = "";
        try {
            assert URI.create(url).getHost() != null;
            hostname = URI.create(url).getHost();
        } catch (MalformedURIException ignored) {
        }
        return hostname;
    }

    public static String setHostname(String url, String newValue)
    {
        if (newValue == null) {
            return url;
        }

        // skip leading slashes
        int i, length;
        // The empty loop only advances i past leading slashes: "//example.com" gives i = 2 and
        // "example.com"; a value of only slashes becomes "".
        for (i = 0, length = newValue.length();
             i < length && newValue.charAt(i) == '/';
             i++) {
        }
        newValue = newValue.substring(i);

        try {
            URI frag = URI.create(url);
            assert frag.getScheme() != null;
            // Unlike setHost, the existing port is passed separately and kept, so only the
            // hostname changes.
            return buildUrlWithPort(frag.getScheme(),
                                    newValue,
                                    frag.getPort(),
                                    frag.getPath(),
                                    frag.getQuery(),
                                    frag.getFragment());
        } catch (MalformedURIException ignored) {
            return url;
        }
    }

    public static String getPort(String url)
    {
        String port = "";
        try {
            port = URI.create(url).getPort();
            // A URL without an explicit port returns "" rather than null.
            if (port == null) {
                port = "";
            }
        } catch (MalformedURIException ignored) {
        }
        return port;
    }

    public static String setPort(String url, String newValue)
    {
        if (newValue == null) {
            return url;
        }

        // trim non-numeric characters; in particular leading colons
        StringBuffer temp = ObjectCache.getStringBuffer();
        try {
            int length = newValue.length();
            int j = 0;
            // Copies digit runs into temp and skips each non-digit, so ":8080" keeps only its
            // digits. When the value is all digits, appendSubstring is never called, j stays 0 and
            // the original string is kept.
            for (int i = 0; i < length; i++) {
                char ch = newValue.charAt(i);
                if (ch < '0' || ch > '9') {
                    j = StringUtils.appendSubstring(temp, newValue, j, i);
                }
            }
            if (j > 0) {
                StringUtils.appendSubstring(temp, newValue, j, length);
                newValue = temp.toString();
            }
        } finally {
            ObjectCache.recycle(temp);
        }

        // A value with no digits, such as ":" or "abc", becomes port "0".
        if (newValue.length() == 0) {
            newValue = "0";
        }

        try {
            URI frag = URI.create(url);
            assert frag.getScheme() != null;
            assert frag.getHost() != null;
            // The host is taken without the authority's other parts and rebuilt with the cleaned
            // port.
            return buildUrlWithPort(frag.getScheme(),
                                    frag.getHost(),
                                    newValue,
                                    frag.getPath(),
                                    frag.getQuery(),
                                    frag.getFragment());
        } catch (MalformedURIException ignored) {
            return url;
        }
    }

    public static String getPathname(String url)
    {
        String path = "";
        try {
            // The path is returned as the URI gives it, with no separator added.
            path = URI.create(url).getPath();
        } catch (MalformedURIException ignored) {
        }
        return path;
    }

    public static String setPathname(String url, String newValue)
    {
        if (newValue == null) {
            return url;
        }

        // Adds the slash buildUrl relies on: "docs" becomes "/docs" and "" becomes "/".
        if (newValue.length() == 0 || newValue.charAt(0) != '/') {
            newValue = '/' + newValue;
        }

        try {
            URI frag = URI.create(url);

            assert frag.getScheme() != null;
            assert frag.getAuthority() != null;

            return buildUrl(frag.getScheme(),
                            frag.getAuthority(),
                            newValue,
                            frag.getQuery(),
                            frag.getFragment());
        } catch (MalformedURIException ignored) {
            return url;
        }
    }

    public static String getSearch(String url)
    {
        String search = "";
        try {
            search = URI.create(url).getQuery();
            // A present query gains a leading '?', e.g. "a=1" gives "?a=1"; no query gives "".
            if (search != null) {
                search = '?' + search;
            } else {
                search = "";
            }
        } catch (MalformedURIException ignored) {
        }
        return search;
    }

    public static String setSearch(String url, String newValue)
    {
        if (newValue == null) {
            return url;
        }

        // Only one leading '?' is removed: "?a=1" gives "a=1", "??a" gives "?a". An empty value
        // still writes a trailing '?'.
        if (newValue.length() > 0 && newValue.charAt(0) == '?') {
            newValue = newValue.substring(1);
        }

        try {
            URI frag = URI.create(url);

            assert frag.getScheme() != null;
            assert frag.getAuthority() != null;

            return buildUrl(frag.getScheme(),
                            frag.getAuthority(),
                            frag.getPath(),
                            newValue,
                            frag.getFragment());
        } catch (MalformedURIException ignored) {
            return url;
        }
    }

    public static String getHash(String url)
    {
        String hash = "";
        try {
            hash = URI.create(url).getFragment();
            // A present fragment gains a leading '#'; no fragment gives "".
            if (hash != null) {
                hash = '#' + hash;
            } else {
                hash = "";
            }
        } catch (MalformedURIException ignored) {
        }
        return hash;
    }

    public static String setHash(String url, String newValue)
    {
        if (newValue == null) {
            return url;
        }

        // One leading '#' is removed, so "#top" and "top" give the same URL; an empty value leaves
        // a trailing '#'.
        if (newValue.length() > 0 && newValue.charAt(0) == '#') {
            newValue = newValue.substring(1);
        }

        try {
            URI frag = URI.create(url);

            assert frag.getScheme() != null;
            assert frag.getAuthority() != null;

            return buildUrl(frag.getScheme(),
                            frag.getAuthority(),
                            frag.getPath(),
                            frag.getQuery(),
                            newValue);
        } catch (MalformedURIException ignored) {
            return url;
        }
    }
}
