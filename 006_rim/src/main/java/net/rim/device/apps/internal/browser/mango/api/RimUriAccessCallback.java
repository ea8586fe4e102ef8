/*
 * Callback consulted about whether a URL request is allowed and whether a scheme is valid.
 */
package net.rim.device.apps.internal.browser.mango.api;

public interface RimUriAccessCallback {
    
    public boolean allowRequest(String url);
    
    public boolean isValidScheme(String scheme);
    
}
