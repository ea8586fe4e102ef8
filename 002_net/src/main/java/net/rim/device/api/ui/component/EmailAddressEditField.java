/*
 * Extends EditField with native overrides of backspace, character-key handling and both insert
 * forms, so deletions, typed keys and inserted text all reach runtime-supplied code.
 */
package net.rim.device.api.ui.component;

public class EmailAddressEditField extends EditField
{
    public EmailAddressEditField(final String label, final String initialValue)
    {
        super(null, null, 0, 0L);
    }

    public EmailAddressEditField(final String label, final String initialValue, final int maxNumChars)
    {
        super(null, null, 0, 0L);
    }

    public EmailAddressEditField(final String label, final String initialValue, final int maxNumChars, final long style)
    {
        super(null, null, 0, 0L);
    }

    protected native boolean backspace();

    protected native boolean keyChar(final char p0, final int p1, final int p2);

    /**
     * The String overload returns an int and the char overload returns a boolean; Java picks one
     * by the first argument's type.
     */
    protected native int insert(final String p0, final int p1);

    protected native boolean insert(final char p0, final int p1);
}
