/*
 * Abstract Manager; both constructors pass a style of 0, and the delegate argument is not kept.
 */
package net.rim.device.api.ui;

public abstract class Screen extends Manager {
    protected Screen() {
        super(0);
    }

    protected Screen(Manager delegate) {
        super(0);
    }
}
