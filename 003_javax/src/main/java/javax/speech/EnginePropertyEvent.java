/*
 * Holds a property change from EngineProperties: the property name plus old and new values as
 * plain Objects, read through native getters. It does not extend SpeechEvent.
 */
package javax.speech;

public class EnginePropertyEvent {

    // Public Constructors

    public EnginePropertyEvent(EngineProperties engineProperties,
                               String propertyName, Object oldValue,
                               Object newValue) {
    }

    // Public Methods

    public native Object getNewValue();

    public native Object getOldValue();

    public native String getPropertyName();

    public native Object getSource();

    public native String toString();
}
