/*
 * Search item with a timestamp, icon, title, summary, search criteria, owning searchable and UI
 * actions, each reached through native accessors. Because it implements SearchableEntity, the same
 * object can be passed to AppContentManager's content methods, and arrays of it are what
 * EntityBasedSearchableProvider adds, removes and updates.
 */
package net.rim.device.api.unifiedsearch.searchables.adapters;

import net.rim.device.api.ui.image.Image;
import net.rim.device.api.unifiedsearch.SearchFieldCriteriaList;
import net.rim.device.api.unifiedsearch.action.UiAction;
import net.rim.device.api.unifiedsearch.entity.SearchableEntity;
import net.rim.device.api.unifiedsearch.searchables.Searchable;

public class SearchableDataObject implements SearchableEntity {

    public native long getTimeStamp() ;

    public native void setTimeStamp(long timeStamp) ;

    public native Image getIcon() ;

    public native void setIcon(Image image) ;

    public native Object getData() ;

    public native Searchable getSearchable() ;

    /**
     * The setter accepts only an EntityBasedSearchableProvider, while getSearchable returns the
     * wider Searchable type.
     */
    public native void setSearchable(EntityBasedSearchableProvider app) ;

    public native String getSummary() ;

    public native void setSummary(String summary) ;

    public native String getTitle() ;

    public native void setTitle(String title) ;

    public native SearchFieldCriteriaList getSearchCriteria() ;

    public native void setSearchCriteria(SearchFieldCriteriaList searchWord) ;

    public final native UiAction[] getUiActions() ;

    public native UiAction getUiActions(Object query, UiAction[] uiActions) ;

    public native void setUiActions(Object query, UiAction[] uiActions, UiAction action) ;

    public native String toString() ;

}
