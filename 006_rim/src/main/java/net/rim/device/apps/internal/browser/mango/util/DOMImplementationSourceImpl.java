package net.rim.device.apps.internal.browser.mango.util;

import java.util.Vector;

import net.rim.device.api.util.StringTokenizer;
import net.rim.device.apps.internal.browser.mango.domimpl.DOMImplementationImpl;
import net.rim.device.apps.internal.browser.mango.domimpl.html2.HTMLDOMImplementation;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.DOMImplementationList;
import org.w3c.dom.DOMImplementationSource;
import org.w3c.dom.events.EventListener;

/**
 * This class provides access to DOMImplementation objects through the DOM implementation
 * registry.
 */
public class DOMImplementationSourceImpl implements DOMImplementationSource {

    /**
     * The cache holds one feature string and its result. It starts as null, so the first call
     * always computes. A null features argument fails on the equals call.
     */
    private String lastFeatures; // last feature string requested.
    private DOMImplementation lastImplementation; // last DOM implementation obtained.
    private Vector implementations = new Vector(); // our DOM implementations.

    /**
     * Constructs a implementations source by registering the available implementations.
     * 
     * @param window   The <code>Window</code> associated with the implementation.
     * @param listener The listener to use for our default events manager.
     */
    public DOMImplementationSourceImpl(Window window, EventListener listener) {
        // Register our the available DOM implementations.
        implementations.addElement(new DOMImplementationImpl(window, listener));
        // Registration order matters: getDOMImplementation returns the first match, so this
        // generic implementation wins over the HTML one whenever both match.
        implementations.addElement(new HTMLDOMImplementation(window, listener));
    }

    /**
     * Consecutive requests for the same string return the cached result. This includes a cached
     * null when nothing matched.
     */
    public DOMImplementation getDOMImplementation(String features) {
        // Optimize consecutive requests for the same feature.
        if (features.equals(lastFeatures)) {
            return lastImplementation;
        }
        lastFeatures = features;

        // Get all the implementations implemented with the feature requested.
        DOMImplementationList list = getDOMImplementationList(features);

        // Return the first matching implementation.
        if (list.getLength() == 0) {
            lastImplementation = null;
        } else {
            lastImplementation = list.item(0);
        }
        return lastImplementation;
    }

    /**
     * Starts from every registered implementation and narrows the list token by token. An empty
     * feature string leaves all of them. For "Core 2.0 HTML", HTML is checked with a null version,
     * then Core with "2.0".
     */
    public DOMImplementationList getDOMImplementationList(String features) {
        // Get all implementations.
        DOMImplementationListImpl result = new DOMImplementationListImpl();
        for (int i = 0; i < implementations.size(); i++) {
            result.addElement(implementations.elementAt(i));
        }

        // Load tokens.
        StringTokenizer st = new StringTokenizer(features);
        Vector rawTokens = new Vector(); // raw tokens
        while (st.hasMoreTokens()) {
            rawTokens.addElement(st.nextToken());
        }

        // Process tokens from back to front, removing implementations not matching the
        // features.
        for (int i = rawTokens.size() - 1; i >= 0; i--) {
            // Get implementation feature.
            String feature = (String) rawTokens.elementAt(i);
            String version = null;

            // If feature is a number, it's the version of the preceding feature.
            char c = feature.charAt(0);
            if (c >= '1' && c <= '9') {
                version = feature;
                if (i > 0) {
                    // The pre-decrement consumes the feature token, so the outer loop does not
                    // test it again.
                    feature = (String) rawTokens.elementAt(--i);
                } else {
                    // A version which doesn't belong to any feature: nothing matches.
                    result.removeAllElements();
                    break;
                }
            }

            // Traverse implementations and remove the ones not matching.
            for (int j = result.size() - 1; j >= 0; j--) {
                DOMImplementation impl = (DOMImplementation) result.elementAt(j);
                if (!impl.hasFeature(feature, version)) {
                    result.removeElementAt(j);
                }
            }

            // No point in continuing.
            if (result.size() == 0) {
                break;
            }
        }
        return result;
    }

    /**
     * Implementation of <code>DOMImplementationList</code> interface.
     */
    static final class DOMImplementationListImpl extends Vector implements
            DOMImplementationList {

        /**
         * Out-of-range indexes yield null rather than throwing.
         */
        public final DOMImplementation item(int index) {
            if ((index < 0) || (index >= size())) {
                return null;
            }
            return (DOMImplementation) elementAt(index);
        }

        public final int getLength() {
            return size();
        }
    }

}
