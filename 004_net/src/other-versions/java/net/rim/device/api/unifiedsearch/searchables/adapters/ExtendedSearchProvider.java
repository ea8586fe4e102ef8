/*
 * Adapter for an external search provider. It inherits registration from RegisterableDataSource
 * and implements ExternalSearchProvider, so an instance can be passed to
 * SearchRegistry.register(ExternalSearchProvider).
 */
package net.rim.device.api.unifiedsearch.searchables.adapters;

import net.rim.device.api.ui.image.Image;
import net.rim.device.api.unifiedsearch.searchables.ExternalSearchProvider;
import net.rim.device.api.util.StringProvider;

public class ExtendedSearchProvider extends RegisterableDataSource implements ExternalSearchProvider {

    /**
     * The content type is held as a long, the type of the CONTENT_TYPE_ constants;
     * CONTENT_TYPE_WEB, for example, is 1 << 17 = 131072.
     */
    public native long getContentType() ;

    public native void setContentType(long contentType) ;

    public native void setProviderIcon(Image providerIcon) ;

    public native Image getProviderIcon() ;

    public native void setProviderName(String providerName) ;

    public native void setProviderName(StringProvider providerName) ;

    public native String getProviderName() ;

    public native void search(String str) ;

}
