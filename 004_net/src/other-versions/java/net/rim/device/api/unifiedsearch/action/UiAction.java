package net.rim.device.api.unifiedsearch.action;

import net.rim.device.api.ui.image.Image;
import net.rim.device.api.unifiedsearch.entity.SearchableEntity;

/**
 * Abstract, so each concrete action must supply runAction. Every native method here except
 * performAction is non-final, so a subclass may override it.
 */
public abstract class UiAction {
    /**
     * Final, so a subclass cannot change how an action is started for an entity. A subclass puts
     * its own work in runAction.
     */
    public final native void performAction(SearchableEntity entity); 
//#ifdef DOC
    /**
     * Does the work of this action; implemented by each concrete UiAction.
     */
//#endif
    
    
    protected abstract void runAction(); 
   
 //#ifdef DOC
           /**
     * Get the searchable entity to which this action applies.
     * @return  a SearchableEntity
     */
 //#endif
 
    public native SearchableEntity getSearchableEntity(); 
//#ifdef DOC
           /**
     * Gets the keywords associated with the uiAction 
     * @return a field containing all keywords that are associated with the UiAction
     */
//#endif 
    
    public native Object getSearchKeywords(); 
 
//#ifdef DOC
          /**
     * Sets the keywords associated with the uiAction
     * @param keywords
     */
//#endif
    public native void setSearchKeywords(Object keywords); 
    //#ifdef DOC
           /**
     * Get the icon for the uiAction
     * @return an image for this action
     */
    //#endif 
    
    public native Image getIcon();
    
  //#ifdef DOC
           /**
     * Get the name for the uiAction
     * @return a string giving this action a human readable name
     */
 //#endif
  
    public native String toString();
   
    //#ifdef DOC
           /**
     * Set an integer index for entry point specific information should there be such information available. 
     * @param entryPointIndex
     */
    //#endif
    
    public native void setEntryPointIndex(int entryPointIndex); 
    
}
