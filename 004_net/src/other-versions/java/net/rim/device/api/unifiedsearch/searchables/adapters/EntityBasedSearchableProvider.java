/*
 * Provider adapter that adds, removes and updates arrays of SearchableDataObject items and
 * describes itself through its name, icon, priority, privacy level, type, supported fields,
 * comparator and UI actions. It extends RegisterableDataSource, so registration, token and
 * listener handling come from there, and it implements EntityBasedSearchable. The data methods,
 * load, pause, resume, removeAllData, defineSupportedSearchFields and getSearchableEntities are
 * final. The descriptive getters and setters, getUiActions and toString remain open to override in
 * subclasses.
 */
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

public class EntityBasedSearchableProvider extends RegisterableDataSource implements EntityBasedSearchable {

    /**
     * Each NotificationListener callback carries an int type, and the interface declares
     * TYPE_SEARCHABLE = 3 and TYPE_SEARCH_RESPONSE = 8 for it.
     */
    public final native void load(NotificationListener listener, int dataType) ;

    /**
     * IllegalStateException and IllegalArgumentException are unchecked, so these throws clauses
     * inform callers without forcing a try block. Each add, remove and update method has a second
     * overload that also takes an AppContentListener, the same listener type that
     * AppContentManager's methods accept.
     */
    public final native void addSearchableData(SearchableDataObject[] nativeDataList) throws IllegalStateException,
            IllegalArgumentException ;

    public final native void addSearchableData(SearchableDataObject[] nativeDataList, AppContentListener listener)
            throws IllegalStateException, IllegalArgumentException ;

    public final native void removeSearchableData(SearchableDataObject[] nativeDataList) throws IllegalStateException,
            IllegalArgumentException ;

    public final native void removeSearchableData(SearchableDataObject[] nativeDataList, AppContentListener listener)
            throws IllegalStateException, IllegalArgumentException ;

    public final native void updateSearchableData(SearchableDataObject[] nativeDataList) throws IllegalStateException,
            IllegalArgumentException ;

    public final native void updateSearchableData(SearchableDataObject[] nativeDataList, AppContentListener listener)
            throws IllegalStateException, IllegalArgumentException ;

    public final native void removeAllData() ;

    public final native SearchField[] defineSupportedSearchFields() ;

    public native SearchField[] getSupportedSearchFields() ;

    public native void setSupportedSearchFields(SearchField[] searchField) ;

    public native Comparator getComparator() ;

    public native void setIcon(Image icon) ;

    public native Image getIcon() ;

    public native void setName(String name) ;

    public native void setName(StringProvider name) ;

    public native String getName() ;

    public native int getPriority() ;

    public native int getPrivacyLevel() ;

    public native long getType() ;

    public final native void pause() ;

    public final native void resume() ;

    public native UiAction getUiActions(SearchableEntity[] searchableData, Object keywords, UiAction[] uiActions) ;

    public final native SearchableEntity[] getSearchableEntities() ;

    public native String toString() ;
}
