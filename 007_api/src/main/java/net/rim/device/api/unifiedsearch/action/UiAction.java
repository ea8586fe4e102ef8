package net.rim.device.api.unifiedsearch.action;

import net.rim.device.api.ui.image.Image;
import net.rim.device.api.unifiedsearch.entity.SearchableEntity;

/**
 * A class that encapsulates the action associated with a data object.
 * This encapsulation is attached to results by the content adapter when the results are presented to the user.
 * When the user chooses, for instance, to open or view the result, then the results chosen are passed to
 * the Unified Search framework so it can take an action on the result. The action can be any arbitrary method,
 * like performing a simple user interface event or invoking a web page.
 * <p>
 * The user interface gives the result to the UiAction class so it can perform the action, that is, the logic enclosed in the
 * runAction method.
 *
 * @see net.rim.device.api.unifiedsearch.searchables.adapters.SearchableDataObject#setUiActions
 */
public abstract class UiAction {
   
     /** 
     * Performs the UiAction on the specified entity.
     *
     * @param searchableEntity The searchableEntity.
     */
    public final native void performAction(SearchableEntity searchableEntity);

    /**
     * Returns the searchable entity.
     *
     * @return The searchable entity.
     */
    public native SearchableEntity getSearchableEntity();
   
    /**
     * Returns the keywords associated with the UiAction.
     *
     * @return The keywords associated with the UiAction.
     */
    public native Object getSearchKeywords();

    /**
     * Sets the search keywords for this action.
     * 
     * @param searchKeywords search keywords
     */
    public native void setSearchKeywords(Object searchKeywords);

    /**
     * Runs the action. This method must not block.
     *
     */
    protected abstract void runAction();

    /**
     * Returns the string representation of the UiAction.
     *
     * @return The string representation of the UiAction.
     */
    public native String toString();

    /**
     * Returns the string representation of the UiAction for the given context.
     *
     * @param context The context.
     * @return The string representation of the UiAction.
     */
    public native String toString(Object context);

    /**
     * Returns the icon used to represent this action.
     *
     * @return The icon used to represent this action.
     */
    public native Image getIcon();

    /**
     * Sets the index of the current entry point for this action. This is useful
     * when supporting multiple entry points for the same action.
     *
     * @param entryPointIndex the index to this entry point for this action.
     */
    public native void setEntryPointIndex(int entryPointIndex);
}
