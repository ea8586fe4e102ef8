package net.rim.device.apps.internal.browser.mango.platform;

/**
 * Fixed capability answers: nothing is probed at run time, so each method always returns the same
 * constant.
 */
public final class Platform {

    /**
     * Tests whether this platform has support for the OpenVG API.
     *
     * @return Boolean value indicating capability.
     */
    public static boolean supportsOpenVG() {
        return false;
    }

    /**
     * Tests whether this platform has support for screen rotation.
     *
     * @return Boolean value indicating capability.
     */
    public static boolean supportsRotation() {
        return false;
    }

    /**
     * Returns whether this platform has a large amount of memory.
     *
     * @return Boolean value indicating capability.
     */
    public static boolean hasOodlesOfMemory() {
        // Both memory tests answer true, so code gating on either one takes the large-memory path.
        return true;
    }

    /**
     * Returns whether this platform has a large amount of memory.
     *
     * @return Boolean value indicating capability.
     */
    public static boolean hasLotsOfMemory() {
        return true;
    }

    /**
     * Tests whether this platform has a SureType keyboard.
     *
     * @return Boolean value indicating capability.
     */
    public static boolean hasSuretypeKeyboard() {
        return false;
    }

    /**
     * Tests whether this platform has a virtual keyboard of any kind (SureType
     * or multitap).
     *
     * @return Boolean value indicating capability.
     */
    public static boolean hasVirtualKeyboard() {
        return false;
    }

    /**
     * Tests whether this platform has a trackball.
     *
     * @return Boolean value indicating capability.
     */
    public static boolean hasTrackball() {
        return false;
    }

    /**
     * Tests whether this platform has a touch screen.
     *
     * @return Boolean value indicating capability.
     */
    public static boolean hasTouchscreen() {
        return false;
    }

    /**
     * Tests whether this platform has a screen reader.
     *
     * @return Boolean value indicating capability.
     */
    public static boolean hasScreenReader() {
        return false;
    }

    /**
     * Always false, so branches for a simulated device never run here.
     */
    public static boolean isSimulated() {
        return false;
    }

    /**
     * Returns the encrypted platform ID.
     *
     * @return Encrypted platform ID.
     */
    public static String getEncryptedPlatformId() {
        // The value is a constant literal; nothing is computed or encrypted at run time.
        return "net.rim.mango";
    }

    /**
     * Returns the supported network technologies; always null here.
     *
     * @return Supported network technologies, or null.
     */
    public static String getSupportedNetworkStrings() {
        return null;
    }

    /**
     * Requests a garbage collection.
     */
    public static void recoverMemory() {
        // System.gc is only a request; memory may not be reclaimed by the time it returns.
        System.gc();
    }

}
