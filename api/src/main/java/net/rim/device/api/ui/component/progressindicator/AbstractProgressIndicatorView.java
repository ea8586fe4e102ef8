/*
 * Abstract Manager; both constructors forward the style to Manager, and the delegate passed to the
 * second one is not kept.
 */
package net.rim.device.api.ui.component.progressindicator;

import net.rim.device.api.ui.Manager;

public abstract class AbstractProgressIndicatorView extends Manager {
    protected AbstractProgressIndicatorView(long style) {
        super(style);
    }

    protected AbstractProgressIndicatorView(long style, Manager delegate) {
        super(style);
    }
}
