package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.api.ui.XYPoint;

/**
 * This interface provides a selectable text visitor for Mango's render returned 
 * styles.  This interface also ensures that the visitor pattern used for copy 
 * and paste work smoothly between the platform visitors and the visitor users
 * in Mango's implementation.
 */
public interface TextSelector {
    
    /**
     * Retrieves if the styleData's node is an applicable selectable type.
     * @param styleData The styleData for the node to determine selectability.
     * @return True if the style data is in a selectable node.
     */
    public boolean isSelectable(Object styleData);
    
    /**
     * Retrieves if there is any active text selection.
     * @return True if there is a selection.  False otherwise.
     */
    public boolean hasSelection();
    
    /**
     * Retrieves the String representation of the user's current selection.
     * @return The user's selection.
     */
    public String getSelection();
    
    /**
     * Starts text selection at the provided initial location.
     * @param pointX The initial x coordinate for the text selection process.
     * @param pointY The initial y coordinate for the text selection process.
     */
    public void startSelection(int pointX, int pointY);
    
    /**
     * Adjusts the selected text to the provided location.
     * @param pointX The x coordinate to adjust the selection to.
     * @param pointY The y coordinate to adjust the selection to.
     */
    public void adjustSelection(int pointX, int pointY);
    
    /**
     * Cancels text selection.
     */
    public void cancelSelection();
    
    /**
     * Swaps selection end points. The original start point will become the
     * end point and vice versa.
     */
    public void swapSelectionEndPoints();
    
    /**
     * Retrieves the start and end points as a text selection.
     * @param startPoint The start point.
     * @param endPoint The end point.
     */
    public void getEndPoints(XYPoint startPoint, XYPoint endPoint);
}
