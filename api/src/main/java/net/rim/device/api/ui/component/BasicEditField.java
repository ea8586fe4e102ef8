/*
 * Field whose constructor forwards only the style, and drops the label, initial value and length
 * limit.
 */
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

public class BasicEditField extends Field {
    public BasicEditField(String label, String initialValue, int maxNumChars, long style) {
        super(style);
    }
}
