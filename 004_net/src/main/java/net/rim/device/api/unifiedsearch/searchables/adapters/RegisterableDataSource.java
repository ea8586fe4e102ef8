/*
 * Base for search providers that exposes a registration id, a RegistrationToken and a
 * NotificationListener, each through a native getter and setter, along with register and
 * deregister. Every method is final, so EntityBasedSearchableProvider and ExtendedSearchProvider
 * inherit them unchanged.
 */
package net.rim.device.api.unifiedsearch.searchables.adapters;

import net.rim.device.api.unifiedsearch.query.NotificationListener;
import net.rim.device.api.unifiedsearch.registry.RegistrationException;
import net.rim.device.api.unifiedsearch.registry.RegistrationToken;

public class RegisterableDataSource {

    public final native void setRegistrationID(long id) ;

    public final native long getRegistrationID() ;

    public final native void setRegistrationToken(RegistrationToken token) ;

    public final native RegistrationToken getRegistrationToken() ;

    /**
     * RegistrationException extends RuntimeException, so the compiler does not force callers of
     * register and deregister to catch it.
     */
    public final native boolean deregister() throws RegistrationException ;

    public final native RegistrationToken register() throws RegistrationException ;

    public final native void setListener(NotificationListener listener) ;

    public final native NotificationListener getListener() ;

}
