/*
 * Event bound to an XMLHttpRequestImpl, built with the XHR_STATECHANGE type string and the number
 * 46.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.EventTypes;

final class XhrStateChangeEvent extends XhrEvent {
    
    XhrStateChangeEvent(XMLHttpRequestImpl req) { 
        super(46, EventTypes.XHR_STATECHANGE.getType(), req); 
    }
    
}
