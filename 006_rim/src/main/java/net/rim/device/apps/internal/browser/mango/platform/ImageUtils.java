package net.rim.device.apps.internal.browser.mango.platform;

public final class ImageUtils {

    /**
     * Returns the recommended width in pixels for a small desktop icon for
     * this platform.
     *
     * @param availableHeight Maximum height available.
     *
     * @return Desired width.
     */
    public static int getSystemIconWidth(int availableHeight) {
      // Width equals the available height, so icons come out square at the height offered.
      return availableHeight;
    }

    /**
     * Returns the recommended height in pixels for a small desktop icon for
     * this platform.
     *
     * @param availableHeight Maximum height available.
     *
     * @return Desired height.
     */
    public static int getSystemIconHeight(int availableHeight) {
      return availableHeight;
    }

}
