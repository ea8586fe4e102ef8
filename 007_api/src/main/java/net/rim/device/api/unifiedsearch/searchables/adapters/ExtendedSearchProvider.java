package net.rim.device.api.unifiedsearch.searchables.adapters;

import net.rim.device.api.ui.image.Image;
import net.rim.device.api.unifiedsearch.searchables.ExternalSearchProvider;
import net.rim.device.api.util.StringProvider;

/**
 * This class is to be extended for searchable providers that return search results comprising a byte stream.
 * Examples of searchable providers comprising a byte stream are Documents Selector and E–mail attachment search.
 *
 * @see SearchableDataObject
 * @see net.rim.device.api.unifiedsearch.query
 * @see net.rim.device.api.unifiedsearch.searchables
 */
public class ExtendedSearchProvider extends RegisterableDataSource implements ExternalSearchProvider {

    /**
     * Returns the data type for this content provider.
     *
     * @return The data type.
     */
    public native long getContentType();

    /**
     * Sets the data type for this content provider.
     *
     * @param dataType A value representing the data type.
     */
    public native void setContentType(long dataType);

    /**
     * Sets the icon for this content provider.
     *
     * @param icon An image object containing the icon.
     */
    public native void setProviderIcon(Image icon);

    /**
     * Returns the icon for this content provider.
     *
     * @return The icon for this content provider.
     */
    public native Image getProviderIcon();

    /**
     * Sets the name for this content provider.
     *
     * @param providerDisplayName The name for this content provider.
     */
    public native void setProviderName(String providerDisplayName);

    /**
     * Sets the name of the content provider using a
     * StringProvider. This approach lends itself to making the name
     * more dynamic, such as maintaining the correct name if the language is
     * changed.
     *
     * @param namePovider The new name for this content provider.
     */
    public native void setProviderName(StringProvider namePovider);

    /**
     * Returns the name for this content provider.
     */
    public native String getProviderName();


    /**
     * Searches for the specified phrase within all entries in the provider.
     *
     * @param phrase The search phrase.
     */
    public native void search(String phrase);

}
