package net.rim.device.codesigning.signaturetool;

/**
 * A class to store and manage the state of command line flags.
 */
public class CommandLineFlags
{
    /** Will your application request new keys/signatures from the server on application startup. */
    public static boolean autoRequest = false;
    /** Will your application close automatically on successful new signature generation. */
    public static boolean closeOnSuccess = false;
    /** Will your application close all windows automatically. */
    public static boolean closeWindows = false;
    /** Will your application show the debug log. */
    public static boolean debug = false;
    /** Will your application show statistics. */
    public static boolean showStatistics = false;
}
