/*
 * Declares an edit field built on BasicEditField whose key-press, key-repeat, focus-movement and
 * roller-character checks are native methods, so the Java runtime links their behaviour from
 * outside Java code.
 */
package net.rim.device.api.ui.component;

public class EditField extends BasicEditField
{
    /**
     * All four constructors call the BasicEditField constructor with null, null, 0 and 0L.
     */
    public EditField()
    {
        super(null, null, 0, 0L);
    }
    
    public EditField(long style)
    {
        super(null, null, 0, 0L);
    }

    public EditField(final String label, final String initialValue)
    {
        super(null, null, 0, 0L);
    }

    public EditField(final String label, final String initialValue, final int maxNumChars, final long style)
    {
        super(null, null, 0, 0L);
    }

    protected native boolean keyDown(final int p0, final int p1);

    protected native boolean keyRepeat(final int p0, final int p1);

    protected native int moveFocus(final int p0, final int p1, final int p2);

    protected native boolean isEnteringRollerCharacter();
}
