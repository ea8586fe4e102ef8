/*
 * Abstract Field whose two scroll flags sit at bits 40 and 41, so the style must be a long.
 */
package net.rim.device.api.ui;

public abstract class Manager extends Field {
    public static final long NO_VERTICAL_SCROLL = 1L << 40;
    public static final long NO_HORIZONTAL_SCROLL = 1L << 41;

    protected Manager(long style) {
        super(style);
    }
}
