/*
 * Abstract engine mode built from an engine name, a mode name and three Boolean flags, with native
 * getters, equals, hashCode and match. The flags are boxed Boolean, so null is a possible value
 * alongside true and false.
 */
package javax.speech;

public abstract class EngineMode {

    // Public Constructors

    public EngineMode() {
    }

    public EngineMode(String engineName, String modeName, Boolean running,
                      Boolean supportsLetterToSound, Boolean supportsMarkup) {
    }

    // Public Methods

    public native boolean equals(Object object);

    public native String getEngineName();

    public native String getModeName();

    public native Boolean getRunning();

    public native Boolean getSupportsLetterToSound();

    public native Boolean getSupportsMarkup();

    public native int hashCode();

    public native boolean match(EngineMode target);

    public native String toString();
}
