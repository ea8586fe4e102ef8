/*
 * Abstract Manager whose only constructor forwards the style unchanged to Manager.
 */
package net.rim.device.api.ui.component.pane;

import net.rim.device.api.ui.Manager;

public abstract class TitleView extends Manager {
    protected TitleView(long style) {
        super(style);
    }
}
