package net.rim.device.apps.internal.browser.mango.w3c.html5;

/**
 * This interface holds the validity flags of a form control for HTML5 support.
 */
public interface ValidityState
{
    /**
     * The value member or identical attribute of the element gets the value missing flag.
     */
    public boolean getValueMissing();
    
    /**
     * The typeMismatch member of the element gets the type mismatch member.
     */
    public boolean getTypeMismatch();
    
    /**
     * The patternMismatch member of the element gets the patternMismatch flag.
     */
    public boolean getPatternMismatch();

    /**
     * The tooLong member of the element gets the too long flag.
     */
    public boolean getTooLong();

    /**
     * The rangeUnderflow member of the element gets the range underflow flag.
     */
    public boolean getRangeUnderflow();

    /**
     * The rangeOverflow member of the element gets the range overflow flag.
     */
    public boolean getRangeOverflow();

    /**
     * The stepMismatch member of the element gets the step mismatch flag.
     */
    public boolean getStepMismatch();

    /**
     * The customError member of the element gets the custom error flag.
     */
    public boolean getCustomError();

    /**
     * The valid member or identical attribute of the element gets the valid flag.
     */
    public boolean getValid();
}
