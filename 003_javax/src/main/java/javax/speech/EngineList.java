/*
 * Declares a list of EngineMode values whose size, element access, enumeration and match-based
 * operations are all native. The two index-taking methods declare ArrayIndexOutOfBoundsException.
 */
package javax.speech;

import java.util.Enumeration;

public class EngineList {

    // Public Constructors

    public EngineList(EngineMode[] modes) {
    }

    // Public Methods

    public native boolean anyMatch(EngineMode mode);

    public native EngineMode elementAt(int index)
        throws ArrayIndexOutOfBoundsException;

    public native Enumeration elements();

    public native void orderByMatch(EngineMode mode);

    public native void rejectMatch(EngineMode mode);

    public native void removeElementAt(int index)
        throws ArrayIndexOutOfBoundsException;

    public native void requireMatch(EngineMode mode);

    public native int size();
}
