package net.rim.device.apps.internal.browser.mango.w3c.html5;

import org.w3c.dom.html2.HTMLElement;

/**
 * This interface holds the additions for HTML5 support to the textarea element.
 * 
 */
public interface HTML5TextAreaElement extends HTMLElement
{
    /**
     * Gets the start offset of the text selection.
     * @return Start offset
     */
    public int getSelectionStart();
    
    /**
     * Gets the end offset of the text selection.
     * @return End offset
     */
    public int getSelectionEnd();

    /**
     * Sets the start offset from which the text selection begins.
     * @param selectionStart Start offset
     */
    public void setSelectionStart(int selectionStart);

    /**
     * Sets the end offset from which the text selection ends.
     * @param selectionEnd End offset
     */
    public void setSelectionEnd(int selectionEnd);

    /**
     * Method to set the range for the selection on the members value/
     * @param selectionStart This sets the start offset of the  selection
     * @param selectionEnd This sets the end offset of the selection
     */
    public void setSelectionRange(int selectionStart, int selectionEnd);
}
