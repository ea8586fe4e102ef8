package net.rim.device.api.unifiedsearch.content;

import net.rim.device.api.unifiedsearch.SearchFieldCriteriaList;
import net.rim.device.api.unifiedsearch.entity.SearchableEntity;
import net.rim.device.api.unifiedsearch.registry.RegistrationToken;

/**
 * Abstract, with every content operation left to a subclass. Callers reach an instance through the
 * static native getInstance rather than constructing one.
 */
public abstract class AppContentManager {
    /**
     * Static and final, so no subclass can replace how the shared manager is obtained.
     */
    public static final native AppContentManager getInstance(); 
//#ifdef DOC
          /**
     * Inserts the given entity (or entities) to the list of content to be indexed during the next re-indexing.
     * 
     * Note the implementation will largely depend on the manner in which the back-engine maintains
     * the search data.
     *  
     *   
     * @param entity  The entity (or entities) to insert. Note that 
     * SearchableDataObject implements the SearchableEntity interface.
     * @param listener If not null, the listener will receive the status of the update operation (completed, partially completed, error).
     * @param registrationToken the registration token for registered provider module that owns the search entity.
     * @throws NullPointerException If the entity to be inserted is null, a NullPointerException will be thrown. 
     * @throws SecurityException if the publishing Searchable does not have permissions corresponding to registrationToken's
     * privacy level.
     * @see net.rim.device.api.unifiedsearch.entity.SearchableEntity
     * @see net.rim.device.api.unifiedsearch.content.AppContentListener
     */
//#endif 
    public abstract void insertContent(SearchableEntity entity, AppContentListener listener, RegistrationToken registrationToken);  
    /**
     * Array form of insertContent. The listener, if given, reports completed, partially completed
     * or error, so some entities in a batch can fail while others succeed.
     */
    public abstract void insertContent(SearchableEntity[] entities, AppContentListener listener, RegistrationToken registrationToken); 
//#ifdef DOC
          /**
     * Updates the given entity (or entities) on the list of content to be indexed during the next re-indexing.
     * 
     * Note the implementation will largely depend on the manner in which the back-engine maintains
     * the search data.
     *  
     *   
     * @param entity  The entity (or entities) to update. Note that
     * SearchableDataObject implements the SearchableEntity interface.
     * @param listener If not null, the listener will receive the status of the update operation (completed, partially completed, error).
     * @param registrationToken the registration token for registered provider module that owns the search entity.
     * @throws NullPointerException If the entity to be updated is null, a NullPointerException will be thrown. 
     * @throws SecurityException if the publishing Searchable does not have permissions corresponding to registrationToken's
     * privacy level.
     * @see net.rim.device.api.unifiedsearch.entity.SearchableEntity
     * @see net.rim.device.api.unifiedsearch.content.AppContentListener
     */
//#endif 
    public abstract void updateContent(SearchableEntity entity, AppContentListener listener, RegistrationToken registrationToken);
    /**
     * Array form of updateContent. The token and permission rules are those of the single-entity
     * version: SecurityException when the publishing Searchable lacks the privacy level tied to
     * the token.
     */
    public abstract void updateContent(SearchableEntity[] entities, AppContentListener listener, RegistrationToken registrationToken); 
//#ifdef DOC
          /**
     * Removes the given entity (or entities) from the list of content to be indexed during the next re-indexing.
     * 
     * @param entity  The entity (or entities) to delete.
     * @param listener If not null, the listener will receive the status of the delete operation (completed, partially completed, error).
     * @param registrationToken the registration token for registered provider module that owns the SearchableEntity.
     * @throws NullPointerException If the entity to be removed is null, a NullPointerException will be thrown. 
     * @throws SecurityException if the publishing Searchable does not have permissions corresponding to registrationToken's
     * privacy level.
     * @see net.rim.device.api.unifiedsearch.entity.SearchableEntity
     * @see net.rim.device.api.unifiedsearch.content.AppContentListener
     */
//#endif
    
    public abstract void deleteContent(SearchableEntity entity, AppContentListener listener, RegistrationToken registrationToken); 
    /**
     * Array form of deleteContent. As with the single form, a non-null listener reports completed,
     * partially completed or error for the batch.
     */
    public abstract void deleteContent(SearchableEntity[] entities, AppContentListener listener, RegistrationToken registrationToken); 
 
//#ifdef DOC
          /**
     * Adds searchable criteria assertions to the registered entity. 
     * 
     * @param entity The entity on which to apply the assertions.
     * @param criteriaList the SearchFieldCriteriaList object containing assertions
     * @param registrationToken the registration token for registered provider module that owns the SearchableEntity.
     * @throws SecurityException if the entity's creating Searchable is not the same as that registering with the registrationToken
     * @throws IllegalArgumentException if criteriaList is null
     */
//#endif
    public abstract void addSearchCriteria(SearchableEntity entity, SearchFieldCriteriaList criteriaList, RegistrationToken registrationToken);  
  
 //#ifdef DOC
         /**
     * Removes assertions on the given item. 
     *     
     * @param entity the item to remove assertions from
     * @param criteria the assertions to remove.
     * @param registrationToken the token used during complete registration of the item for indexing.
     * @throws SecurityException if the entity's creating Searchable is not the same as 
     * that registering with the registrationToken.
     * @throws IllegalArgumentException if any of the passed in arguments is null
     * @throws IllegalStateException if the searchable has not been registered.
     */
 //#endif
    
    public abstract void removeSearchCriteria(SearchableEntity entity, SearchFieldCriteriaList criteria,
            RegistrationToken registrationToken); 

}
