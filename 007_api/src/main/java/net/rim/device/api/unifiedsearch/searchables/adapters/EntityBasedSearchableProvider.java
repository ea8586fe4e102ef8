package net.rim.device.api.unifiedsearch.searchables.adapters;

import net.rim.device.api.ui.image.Image;
import net.rim.device.api.unifiedsearch.SearchField;
import net.rim.device.api.unifiedsearch.action.UiAction;
import net.rim.device.api.unifiedsearch.content.AppContentListener;
import net.rim.device.api.unifiedsearch.entity.SearchableEntity;
import net.rim.device.api.unifiedsearch.query.NotificationListener;
import net.rim.device.api.unifiedsearch.searchables.EntityBasedSearchable;
import net.rim.device.api.util.Comparator;
import net.rim.device.api.util.StringProvider;

/**
 * An implementation of the EntityBasedSearchable interface that is to be extended for searchable providers that return search results comprising an entity.
 * Examples of searchable providers comprising of entities are Contacts, Email, Memo, Tasks, Appointments, and Knowledge Base selectors.
 *
 * @see net.rim.device.api.unifiedsearch.searchables.adapters.SearchableDataObject
 */
public class EntityBasedSearchableProvider extends RegisterableDataSource implements EntityBasedSearchable {

    /**
     * Loads this searchable provider.
     *
     * @param observer The listener to notify.
     * @param loadType The kind of load.
     */
    public final native void load(NotificationListener observer, int loadType);

    /**
     * Adds SearchableDataObjects to the memory resident store. Each SearchableDataObject must know to which EntityBasedSearchableProvider it belongs.
     *
     * <b>Warning:</b> The underlying data objects of the SearchableDataObject must not be accessed
     * simultaneously (i.e., while this function is being executed) from another writer thread such as an application.
     *
     * @param dataObjectToIndex array of entities to add
     * @throws IllegalArgumentException if the SearchableDataObject does not point to the corresponding EntityBasedSearchableProvider
     * @throws IllegalStateException if the searchable provider is paused.
     */
    public final native void addSearchableData(SearchableDataObject[] dataObjectToIndex) throws IllegalStateException, IllegalArgumentException;

    /**
     * Adds SearchableDataObjects to the memory resident store. Each SearchableDataObject must know to which EntityBasedSearchableProvider it belongs.
     * The results of the indexing operation are asynchronously delivered via the caller-provided AppContentListener.
     *
     * <b>Warning:</b> The underlying data objects of the SearchableDataObject must not be accessed
     * simultaneously (i.e., while this function is being executed) from another writer thread such as an application.
     *
     * @param dataObjectToIndex array of entities to add
     * @param listener  the listener that will be notified of which and how many dataObjects were successfully added, and of any errors.
     * @throws IllegalArgumentException if the SearchableDataObject does not point to the corresponding EntityBasedSearchableProvider
     * @throws IllegalStateException if the searchable provider is paused.
     */
    public final native void addSearchableData(SearchableDataObject[] dataObjectToIndex, AppContentListener listener) throws IllegalStateException, IllegalArgumentException;

    /**
     * Removes SearchableDataObjects from the memory resident store. Each SearchableDataObject must know to which EntityBasedSearchableProvider it belongs.
     *
     * @param dataObjectToIndex array of entities to remove
     * @throws IllegalArgumentException if the SearchableDataObject does not point to the corresponding EntityBasedSearchableProvider
     * @throws IllegalStateException if the searchable provider is paused.
     */
    public final native void removeSearchableData(SearchableDataObject[] dataObjectToIndex) throws IllegalStateException, IllegalArgumentException;

    /**
     * Removes SearchableDataObjects from the memory resident store. Each SearchableDataObject must know to which EntityBasedSearchableProvider it belongs.
     * The results of the operation are asynchronously delivered via the caller-provided AppContentListener. 
     *
     * @param dataObjectToIndex array of entities to remove
     * @param listener  the listener that will be notified of which and how many dataObjects were successfully removed, and of any errors.
     * @throws IllegalArgumentException if the SearchableDataObject does not point to the corresponding EntityBasedSearchableProvider
     * @throws IllegalStateException if the searchable provider is paused.
     */
    public final native void removeSearchableData(SearchableDataObject[] dataObjectToIndex, AppContentListener listener) throws IllegalStateException, IllegalArgumentException;

    /**
     * Updates SearchableDataObjects in the memory resident store. Each SearchableDataObject must know to which EntityBasedSearchableProvider it belongs.
     *
     * @param dataObjectToIndex array of entities to update
     * @throws IllegalArgumentException if the SearchableDataObject does not point to the corresponding EntityBasedSearchableProvider
     * @throws IllegalStateException if the searchable provider is paused.
     */
    public final native void updateSearchableData(SearchableDataObject[] dataObjectToIndex) throws IllegalStateException, IllegalArgumentException;

    /**
     * Updates SearchableDataObjects in the memory resident store. Each SearchableDataObject must know to which EntityBasedSearchableProvider it belongs.
     * The results of the operation are asynchronously delivered via the caller-provided AppContentListener. 
     *
     * @param dataObjectToIndex array of entities to update
     * @param listener the listener that will be notified of which and how many dataObjects were successfully updated, and of any errors.
     * @throws IllegalArgumentException if the SearchableDataObject does not point to the corresponding EntityBasedSearchableProvider
     * @throws IllegalStateException if the searchable provider is paused.
     */
    public final native void updateSearchableData(SearchableDataObject[] dataObjectToIndex, AppContentListener listener) throws IllegalStateException, IllegalArgumentException;

    /**
      * Removes the searchable data.
      */
    public final native void removeAllData();

    /**
     * Defines the supported search fields.
     *
     * @return The search fields.
     */
    public final native SearchField[] defineSupportedSearchFields();

    /**
     * Returns the fields that are supported for search when using the searchable provider.
     *
     * @return The fields.
     */
    public native SearchField[] getSupportedSearchFields();

    /**
     * Sets the fields that are supported for search when using the searchable provider.
     *
     * @param searchFields the fields that are supported for search.
     */
    public native void setSupportedSearchFields(SearchField[] searchFields);

    /**
     * Returns the comparator that is used for ordering the search results to be delivered to application.
     *
     * @return The comparator.
     */
    public native Comparator getComparator();

    /**
     * Sets the icon to be associated with the Searchable.
     *
     * @param icon The icon.
     */
    public native void setIcon(Image icon);

    /**
     * Gets the icon that is associated with the Searchable.
     *
     * @return The icon.
     */
    public native Image getIcon();

    /** {@inheritDoc}  */
    public native void setName(String name);

    /** {@inheritDoc}  */
    public native void setName(StringProvider name);

    /**
     * Gets the name of this Searchable.
     *
     * @return The name.
     */
    public native String getName();

    /**
     * Gets the priority associated with this Searchable.
     *
     * @return The priority.
     */
    public native int getPriority();

    /**
     * Sets the priority associated with this Searchable.
     *
     * @param priority The priority.
     * @throws IllegalArgumentException if priority is not valid
     */
    public native void setPriority(int priority) throws IllegalArgumentException;

    /**
     * Gets the privacy level associated with this Searchable.
     *
     * @return The privacy level.
     */
    public native int getPrivacyLevel();

    /** {@inheritDoc}  */
    public native void setPrivacyLevel(int privacyTier);

    /** {@inheritDoc}  */
    public native void setType(long type);

    /** {@inheritDoc}  */
    public native long getType();

    /**
     * Pauses the search processing for this searchable, preventing it from starting new query operations.
     */
    public final native void pause();

    /**
     * Resumes processing for this searchable, allowing new query operations to begin.
     */
    public final native void resume();

    /**
     * Returns the UI action associated with the selected entity.
     *
     * @param searchResults The selected entity.
     * @param tag The searchable specific context.
     * @param currentActions The actions that are currently associated with the selected entity.
     *
     * @return The UI action.
     */
    public native UiAction getUiActions(SearchableEntity[] searchResults, Object tag, UiAction[] currentActions);

    /**
     * Returns the set of searchable entities.
     *
     * @return The set of searchable entities.
     */
    public final native SearchableEntity[] getSearchableEntities();

    /**
     * Returns a string representation of this searchable.
     *
     * @return The string representation of this searchable.
     */
    public native String toString();
}
