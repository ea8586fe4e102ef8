/*
 * Decides whether two URLs or two windows share an origin. allowFetchRequest compares a document's
 * URI with a fetch URL. allowScriptAccess compares two windows' locations together with each
 * document's script domain, if it has one. areSameOrigin compares scheme, host and port. Any
 * exception during a check yields false.
 */
package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.api.io.URI;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.Document;
import org.w3c.dom.html2.HTMLDocument;
import org.w3c.dom.views.DocumentView;

public final class OriginHelper {
    public static boolean allowFetchRequest(Document doc, String fetch) {
        // Only the two URLs take part here; no script domain is passed.
        return sameOrigin(doc.getDocumentURI(), null, fetch, null);
    }

    public static boolean allowScriptAccess(Window source, Window target) {
        Location sloc = source.getLocation();
        Location tloc = target.getLocation();

        // A target with no location, or one at about:blank, is always reachable; a source with no
        // location is never allowed.
        if (tloc == null) {
            return true;
        }
        String ts = tloc.toString();
        if ("about:blank".equals(ts)) {
            return true;
        }
        if (sloc == null) {
            return false;
        }
        return sameOrigin(sloc.toString(), scriptDomainOf(source), ts,
                scriptDomainOf(target));
    }

    private static boolean sameOrigin(String urla, String sda, String urlb,
            String sdb) {
        boolean samePort = false;
        try {
            URI a = URI.create(urla);
            URI b = URI.create(urlb);

            String aScheme = a.getScheme();
            String bScheme = b.getScheme();
            if (!aScheme.equals(bScheme))
                return false;

            String aPort = a.getPort();
            String bPort = b.getPort();
            samePort = StringUtils.areEqual(aPort, bPort, false);
            if (!samePort)
                return false;

            String aHost = a.getHost();
            String bHost = b.getHost();

            // we've already checked that the schemes match
            if (sda == null) {
                return (sdb == null) ? aHost.equals(bHost) : aHost.equals(sdb);
            } else {
                if (sdb == null) {
                    return bHost.equals(aHost) && bHost.equals(sda);
                } else {
                    return sdb.equals(sda);
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * When a document is both a RimDocument and an HTMLDocument, the RimDocument script domain
     * wins. Other documents give null.
     */
    private static String scriptDomainOf(Window w) {
        DocumentView document = w.getDocument();
        if (document instanceof RimDocument) {
            return ((RimDocument) document).getScriptDomain();
        } else if (document instanceof HTMLDocument) {
            return ((HTMLDocument) document).getDomain();
        }
        return null;
    }

    public static boolean areSameOrigin(String urla, String urlb) {
        boolean same = false;
        try {
            URI a = URI.create(urla);
            URI b = URI.create(urlb);

            // Unlike sameOrigin, no script domain takes part; a URL that fails to parse leaves
            // same false.
            same = (StringUtils.areEqual(a.getScheme(), b.getScheme(), true) && StringUtils
                    .areEqual(a.getHost(), b.getHost(), true))
                    && (StringUtils.areEqual(a.getPort(), b.getPort(), true));

        } catch (Exception e) {
        }

        return same;
    }
}
