/*
 * Abstract class whose subclasses may call either constructor, and the style argument is ignored.
 */
package net.rim.device.api.ui;

public abstract class Field {
    protected Field() {
    }

    protected Field(long style) {
    }
}
