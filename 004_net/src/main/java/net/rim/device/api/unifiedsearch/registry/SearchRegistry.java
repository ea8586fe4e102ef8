/*
 * Registers search providers with the backend and returns a RegistrationToken, which deregister
 * takes back and which the AppContentManager content methods also require. The class is abstract,
 * so callers get an instance through the native getInstance rather than with new.
 */
package net.rim.device.api.unifiedsearch.registry;

import net.rim.device.api.unifiedsearch.searchables.ExternalSearchProvider;
import net.rim.device.api.unifiedsearch.searchables.Searchable;

/**
 * Facade for the backend registration services.
 */
public abstract class SearchRegistry {

    public abstract RegistrationToken register(Searchable searchable);

    public abstract RegistrationToken register(Searchable searchable,
            boolean isContextualSearch);

    /**
     * ExtendedSearchProvider implements ExternalSearchProvider, so its instances are registered
     * through this overload.
     */
    public abstract RegistrationToken register(
            ExternalSearchProvider searchdata);

    public abstract boolean deregister(RegistrationToken regToken);

    public static final native SearchRegistry getInstance();

}
