/*
 * Reports content type values at runtime through two native methods returning long. Because it
 * implements SearchableContentTypeConstants, every CONTENT_TYPE_ constant can also be read through
 * this class name.
 */
package net.rim.device.api.unifiedsearch.searchables;

/** 
 * Information about the constants SearchableContentTypeConstants. 
 */
public final class SearchableContentTypeConstantsInfo implements SearchableContentTypeConstants {

    public static final native long getMediaContentTypes();
    
    public static final native long getAllContentTypes();

}
