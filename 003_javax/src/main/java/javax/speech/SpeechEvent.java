/*
 * Abstract base that gives each event an id and a source object through native getters, and leaves
 * paramString and toString to subclasses.
 */
package javax.speech;

public abstract class SpeechEvent {

    // Public Constants

    public static final int DISABLE_ALL = 0x00000000;
    /**
     * 0xFFFFFFFF is -1 as an int: every bit set, the complement of DISABLE_ALL's zero.
     */
    public static final int ENABLE_ALL = 0xFFFFFFFF;

    // Public Constructors

    public SpeechEvent(Object source, int id) {
    }

    // Public Methods

    public native int getId();

    public native Object getSource();

    public abstract String paramString();

    public abstract String toString();
}
