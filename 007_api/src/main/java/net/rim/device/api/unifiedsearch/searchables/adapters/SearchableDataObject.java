package net.rim.device.api.unifiedsearch.searchables.adapters;

import net.rim.device.api.ui.image.Image;
import net.rim.device.api.unifiedsearch.SearchFieldCriteriaList;
import net.rim.device.api.unifiedsearch.action.UiAction;
import net.rim.device.api.unifiedsearch.entity.SearchableEntity;
import net.rim.device.api.unifiedsearch.searchables.Searchable;

/** The entity that can be searched (thereby called `searchable') using the device search mechanism.
 *
 * <p>
 * Every SearchableDataObject is provided by a Searchable provider, as they can be considered as containers for SearchableDataObject.
 * </p>
 *  @see net.rim.device.api.unifiedsearch.SearchField
 */
public class SearchableDataObject implements SearchableEntity {

    /**
     * The index time stamp associated when a data object gets read by the relation processor during search or indexes operations.
     *
     * @return The index time stamp associated when a data object gets read by the relation processor during search or indexes operations
     */
    public native long getTimeStamp();

    /**
     * Sets the index time stamp associated when a data object gets read by the relation processor during search or indexes operations.
     *
     * @param indexTimeStamp (read-only for internal use).
     */
    public native void setTimeStamp(long indexTimeStamp);

    /**
     * Retrieves the SearchableDataObject icon.
     *
     * @return The SearchableDataObject icon, or <code>null</code> if one has not been set.
     */
    public native Image getIcon();

    /**
     * Sets the SearchableDataObject icon.
     *
     * @param icon The icon to set.
     *
     */
    public native void setIcon(Image icon);

    /**
     * Retrieves the SearchableDataObject data object.
     *
     * @return The SearchableDataObject data object.
     */
    public native Object getData();

    /**
     * Returns the searchable entity that is associated with the entity.
     *
     * @return The searchable entity that is associated with the entity.
     */
    public native Searchable getSearchable();

    /**
     * Sets the searchable entity that is associated with the entity.
     *
     * @param searchable The searchable entity that is associated with the entity.
     */
    public native void setSearchable(EntityBasedSearchableProvider searchable);

    /**
     * Returns the summary associated with the entity.
     *
     * @return The summary associated with the entity.
     */
    public native String getSummary();

    /**
     * Sets the summary associated with the entity.
     *
     * @param summary The summary to set with the entity.
     */
    public native void setSummary(String summary);

    /**
     * Returns the title associated with the entity.
     *
     * @return The title associated with the entity.
     */
    public native String getTitle();

    /**
     * Sets the title to be associated with the entity.
     *
     * @param title The title to be associated with the entity.
     */
    public native void setTitle(String title);

    /**
     * Returns the search criteria that is associated with the entity.
     *
     * @return The search criteria associated with the entity.
     */
    public native SearchFieldCriteriaList getSearchCriteria();

    /**
     * Sets the search criteria associated with the entity.
     *
     * @param searchCriteria The search criteria to be associated with the entity.
     */
    public native void setSearchCriteria(SearchFieldCriteriaList searchCriteria);

     /**
     * Returns the list of UI Actions supported by the data object.
     *
     * @return The lists of actions to be performed on the SearchableDataObject.
     */
    public final native UiAction[] getUiActions();

    /**
     * Returns the UI action supported by the data object.
     *
     * @param searchContext The associated searchable context.
     * @param currentActions The actions currently associated with the object.
     * @return The action to be performed on the SearchableDataObject given the parameters.
    */
    public native UiAction getUiActions(Object searchContext, UiAction[] currentActions);

    /**
     * Sets the UI actions of the data object.
     * @param searchContext The associated searchable context.
     * @param currentActions The actions currently associated with the object.
     * @param  batchActions  A UiAction that represents the action to be performed on the SearchableDataObject.
     */
    public native void setUiActions(Object searchContext, UiAction[] currentActions, UiAction batchActions);

    /**
     * Returns a string representation of the SearchableDataObject.
     *
     * @return The string representation of the SearchableDataObject.
     */
    public native String toString();
}
