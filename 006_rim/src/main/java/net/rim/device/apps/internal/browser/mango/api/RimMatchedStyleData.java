package net.rim.device.apps.internal.browser.mango.api;

/**
 * Style data that also reports the id and text of what it matched.
 */
public interface RimMatchedStyleData extends RimStyleData {
    
    /**
     * Returns the id of the feature matched by this instance.
     */
    public long getMatchId();
    
    /**
     * Returns the text matched by this instance.
     */
    public String getMatchText();
}
