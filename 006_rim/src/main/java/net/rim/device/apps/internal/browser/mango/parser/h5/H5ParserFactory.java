package net.rim.device.apps.internal.browser.mango.parser.h5;

import net.rim.device.apps.internal.browser.mango.api.BrowzrCallback;
import net.rim.device.apps.internal.browser.mango.api.Parser;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

/**
 * The Class H5ParserFactory.
 */
public final class H5ParserFactory {
    /**
     * Creates a new Parser object.
     * @param backChannel the back channel
     * @param window the window
     * @param mimeType the format and type
     * @return the parser instance if the format is an HTML type; null otherwise
     */
    public static Parser createParser(BrowzrCallback backChannel, Window window, String mimeType) {
        if (Strings.isHtmlType(mimeType)) {            
            boolean standards = false;
            if (window instanceof RimOptionProvider) {
                // A window that is not a RimOptionProvider, or an option value of null or FALSE,
                // selects non-standards mode.
                standards = Boolean.TRUE.equals(((RimOptionProvider) window).getBooleanOption(2));
            }
            return new DynamicHtmlParser(standards);
        }
        // Non-HTML MIME types get no parser from this factory.
        return null;
    }
}
