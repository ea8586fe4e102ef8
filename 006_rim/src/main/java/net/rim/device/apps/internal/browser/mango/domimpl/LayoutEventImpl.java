/*
 * Custom event used as a LayoutEvent; its initializer forwards every argument to initCustomEvent,
 * so the detail handling and init checks are CustomEventImpl's.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.api.events.LayoutEvent;

class LayoutEventImpl
extends CustomEventImpl
implements LayoutEvent {
    
    public void initLayoutEvent(String eventTypeArg, boolean canBubbleArg,
                                boolean cancelableArg,
                                Object detailArg) {
        super.initCustomEvent(eventTypeArg, canBubbleArg, cancelableArg, detailArg);
    }


}
