package net.rim.blackberry.api.options;

import net.rim.device.api.system.EncodedImage;

/**
 * The ExtendedOptionsProvider interface specifies additional information that
 * can be provided to the Option Property List Screen.
 */

public interface ExtendedOptionsProvider extends OptionsProvider {

    /**
     * Returns the subtitle (the title should be returned from the getText()
     * method of this interface).
     * @return The subtitle.
     */
    public String getDescription();

    /**
     * Returns a set of words that describe this entry (used for search).
     * @return The key words describing this entry.
     */
    public String[] getKeyWords();

    /**
     * Returns an image that describes this entry.
     * @return The image that represents this entry (may be <code>null</code>).
     */
    public EncodedImage getIcon();

    /**
     * Free any resources when search is done.
     */
    public void dispose();
}
