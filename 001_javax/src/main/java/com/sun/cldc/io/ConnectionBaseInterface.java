/*
 * Package-private contract for connection types: openPrim yields a Connection from a name, mode
 * and timeout flag, and getProperties yields an int for a name.
 */
package com.sun.cldc.io;

import java.io.IOException;

import javax.microedition.io.Connection;

// behavior supported for connections
interface ConnectionBaseInterface {
    public javax.microedition.io.Connection openPrim(String name,
                int mode, boolean timeouts) throws IOException;

    public int getProperties(String name) throws IOException;
}
