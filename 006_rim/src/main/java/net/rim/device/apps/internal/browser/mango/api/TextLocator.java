package net.rim.device.apps.internal.browser.mango.api;

/**
 * The TextLocator interface finds text rendered by Mango.
 */
public interface TextLocator {
    
    /**
     * Find the specified text.
     * 
     * @param textToFind The text to find.
     * @param isCaseSensitive Indicates whether the search is case-sensitive.
     * @param compareTo The location to compare against.
     * @return The initial location of the text if it was found.  Returns null
     * otherwise.  This instance must be instantiated using Mango's
     * private classes in order to perform drawable mathematics.
     */
    public TextLocation locate(String textToFind, boolean isCaseSensitive,
            TextLocation compareTo);
}
