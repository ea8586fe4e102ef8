package net.rim.device.api.lbs.picker;

import javax.microedition.location.Landmark;

import net.rim.device.api.ui.Manager;

/**
 * Suggested location picker class.
 */
public class SuggestedLocationPicker extends AbstractLocationPicker {

    /**
     * Create an SuggestedLocationPicker object.
     * @param container The container of the picker.
     * @param text Caption text.
     * @param suggestions Suggestion content.
     */
    protected SuggestedLocationPicker( Manager container, String text, Landmark[] suggestions ) {
        // Both nulls go to the (Manager, String) superclass constructor. The caption text and the
        // suggestions array are not read here, so a null or empty array causes no failure at
        // construction.
        super(null,null);
    }

    /**
     * Get a SuggestedLocationPicker.
     * @param text Caption text.
     * @param suggestions Suggestion content.
     */
    public static native SuggestedLocationPicker getInstance( String text, Landmark[] suggestions );
}
