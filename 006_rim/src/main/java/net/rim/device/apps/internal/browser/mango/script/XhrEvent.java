/*
 * Represents an event fired by an XMLHttpRequestImpl as a fixed, read-only DOM Event. Its target
 * and currentTarget are both the request, its phase is always AT_TARGET, it reports that it
 * neither bubbles nor can be cancelled, and its propagation and init methods do nothing. Script
 * reads and writes go through autogen_getField and autogen_putField. These match a property name
 * first by length, then by reference against the JavaScriptConstants strings, and pass any other
 * name to PrototypedObject. enumerateCustomFields lists the same eight names.
 */
package net.rim.device.apps.internal.browser.mango.script;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;

/**
 * An event dispatched by an XMLHttpRequest.
 */
class XhrEvent extends PrototypedObject implements Event {
	
	/**
	 * The event name given at construction, returned by getType and by the type property.
	 */
	private final String _type;
	/**
	 * Wall-clock milliseconds at construction, reported as timeStamp.
	 */
	private final long createdAt;
	/**
	 * The source request, returned as both target and currentTarget.
	 */
	private final XMLHttpRequestImpl request;
	
	XhrEvent(int type, String name, final XMLHttpRequestImpl request)
	{
		// Calls request.getGlobalObject() before anything else, so request must not be null.
		super(type, request.getGlobalObject());
		this._type = name;
		this.request = request;
		this.createdAt = System.currentTimeMillis();
	}
	
	public String getType() {
		return _type;
	}

	public EventTarget getTarget() {
		return request;
	}

	public EventTarget getCurrentTarget() {
		return request;
	}

	/**
	 * Fixed at AT_TARGET; no code here changes the phase.
	 */
	public short getEventPhase() {
		return Event.AT_TARGET;
	}

	public boolean getBubbles() {
		return false;
	}

	public boolean getCancelable() {
		return false;
	}

	public long getTimeStamp() {
		return createdAt;
	}

	/**
	 * Has no effect; the getters keep returning their fixed values.
	 */
	public void stopPropagation() {
		// do nothing
	}

	public void preventDefault() {
		// do nothing
	}

	/**
	 * Ignores its arguments, so type, bubbles and cancelable keep the values set at construction.
	 */
	public void initEvent(String eventTypeArg, boolean canBubbleArg, boolean cancelableArg) {
		// do nothing
	}
	
    protected void enumerateCustomFields(Vector names) {     
        // Calls super first, so the inherited names come before these eight.
        super.enumerateCustomFields(names);
        names.addElement(JavaScriptConstants.type);  
        names.addElement(JavaScriptConstants.target);
        names.addElement(JavaScriptConstants.currentTarget);  
        names.addElement(JavaScriptConstants.eventPhase);         
        names.addElement(JavaScriptConstants.bubbles);  
        names.addElement(JavaScriptConstants.cancelable);  
        names.addElement(JavaScriptConstants.timeStamp);  
        // cancelBubble has no getter method; autogen_getField answers it directly.
        names.addElement(JavaScriptConstants.cancelBubble);         
    }
    

    protected long autogen_getField(String name) throws ThrownValue {
        
        // The length narrows the candidates before the reference test. For example, "target" has
        // length 6 and reaches only the target check.
        switch (name.length()) {
        
            case 4: 
            {
                // The comparison is by reference, so name must be the same String instance as the
                // constant to match.
                if (name == JavaScriptConstants.type) {
                    return JavaScriptEngine.makeStringValue(getType());
                }
                break;
            }

            case 6: 
            {
                if (name == JavaScriptConstants.target) {
                    return JavaScriptEngine.makeObjectValue(getTarget());
                }
                break;
            }

            case 7: 
            {
                if (name == JavaScriptConstants.bubbles) {
                    return JavaScriptEngine.makeBooleanValue(getBubbles());
                }
                break;
            }

            case 9: 
            {
                if (name == JavaScriptConstants.timeStamp) {
                    // The long millisecond count is widened to double for the script number.
                    return JavaScriptEngine.makeDoubleValue((double)getTimeStamp());
                }
                break;
            }

            // Two names have length 10, cancelable and eventPhase, so the first character tells
            // them apart.
            case 10: 
            {
                switch (name.charAt(0)) {
                    case 'c': 
                    {
                        if (name == JavaScriptConstants.cancelable) {
                            return JavaScriptEngine.makeBooleanValue(getCancelable());
                        }
                        break;
                    }

                    case 'e': 
                    {
                        if (name == JavaScriptConstants.eventPhase) {
                            return JavaScriptEngine.makeIntegerValue(getEventPhase());
                        }
                        break;
                    }

                    default: 
                        break;

                }
                // A length-10 name that matches neither constant falls through to the superclass.
                break;
            }

            case 12: 
            {
                // cancelBubble always reads false, whatever was last assigned to it.
                if (name == JavaScriptConstants.cancelBubble) {
                    return JavaScriptEngine.makeBooleanValue(false);
                }    
                break;
            }

            case 13: 
            {
                if (name == JavaScriptConstants.currentTarget) {
                    return JavaScriptEngine.makeObjectValue(getCurrentTarget());
                }    
                break;
            }

            default: 
                break;

        }
        // Names not matched above, including unknown lengths, are resolved by PrototypedObject.
        return super.autogen_getField(name);
    }
    
    protected boolean autogen_putField(String name, long value) throws ThrownValue {
        
        // Each recognised name returns false without storing anything, so these properties keep
        // their fixed values.
        switch (name.length()) {
        
            case 4: 
            {
                if (name == JavaScriptConstants.type) {
                    return false;
                }
                break;
            }

            case 6: 
            {
                if (name == JavaScriptConstants.target) {
                    return false;
                }
                break;
            }

            case 7: 
            {
                if (name == JavaScriptConstants.bubbles) {
                    return false;
                }
                break;
            }

            case 9: 
            {
                if (name == JavaScriptConstants.timeStamp) {
                    return false;
                }
                break;
            }

            case 10: 
            {
                // The same first-character split as in the getter separates cancelable from
                // eventPhase.
                switch(name.charAt(0)) {
                    case 'c':
                    {
                        if (name == JavaScriptConstants.cancelable) {
                            return false;
                        }
                        break;
                    }
                    case 'e':
                    {
                        if (name == JavaScriptConstants.eventPhase) {
                            return false;
                        }
                        break;
                    }
                    default: 
                        break;
                }    
                break;
            }

            case 12: 
            {
                if (name == JavaScriptConstants.cancelBubble) {
                    // The value is converted but otherwise ignored.
                    JavaScriptEngine.toBoolean(value);
                    return false;
                }    
                break;
            }

            case 13: 
            {
                if (name == JavaScriptConstants.currentTarget) {
                    return false;
                }    
                break;
            }

            default: 
                break;

        }
        // Any name not recognised above is handed to the superclass to store.
        return super.autogen_putField(name, value);
    }
}
