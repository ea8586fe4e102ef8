/*
 * Builds the script-side XMLHttpRequest object and its constructor. The object gets five
 * ready-state integer constants, UNSENT 0 through DONE 4, and nine host methods. Each method
 * unwraps the receiver from its ECMABinding to the bound Java object, converts arguments, calls
 * the matching Java method and wraps any result. Request methods go through toXmlHttpRequest,
 * while the three event-listener methods go through toEventTarget on the same bound object. The
 * nested constructor creates new request instances tied to the Window it was given. send pauses
 * the script watchdog for the whole call and resumes it on every exit path.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.XMLHttpRequest;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.Constructor;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Document;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;

final class XmlHttpRequestObject extends HostObject { 
    /**
     * Script constructor for XMLHttpRequest. It keeps the Window captured at creation and uses it
     * for every instance it makes.
     */
    static final class XmlHttpRequestConstructor extends Constructor { 
        XmlHttpRequestConstructor(Window window, ESObject prototype) { 
        	
            super(JavaScriptConstants.XMLHttpRequest, prototype);
            this.window = window;
        } 
        
        /**
         * Only works as `new XMLHttpRequest()`; a plain function call raises a TypeError. On
         * success it returns the value from makeNewXMLHttpRequest for the stored window.
         */
        public final long run(GlobalObject gbl) throws ThrownValue { 
            if (!calledAsConstructor()) {
                throw ThrownValue.typeError("Object constructor cannot be called as a function.");
            }
            return JavaScriptEngine.makeNewXMLHttpRequest(window);
        } 
        
        /**
         * Set once in the constructor and passed unchanged to every new request.
         */
        private Window window;
    } 
    /**
     * Used by the request methods. A receiver that is not an ECMABinding raises a script
     * TypeError.
     */
    static final XMLHttpRequest toXmlHttpRequest(ESObject obj) throws ThrownValue {
        if (obj instanceof ECMABinding) {
            return (XMLHttpRequest)((ECMABinding)obj).getBoundObject();
        } else {
            throw ThrownValue.typeError("This is of an invalid type");
        }
    }
    /**
     * Same unwrapping as toXmlHttpRequest, but typed as EventTarget for the listener and dispatch
     * methods.
     */
    static final EventTarget toEventTarget(ESObject obj) throws ThrownValue {
        if (obj instanceof ECMABinding) {
            return (EventTarget)((ECMABinding)obj).getBoundObject();
        } else {
            throw ThrownValue.typeError("This is of an invalid type");
        }
    }
    
    /**
     * Fourteen slots: five ready-state fields plus nine methods.
     */
    protected final int getNumInitialFields() { return 14; }
    
    XmlHttpRequestObject(JavaScriptEngine engine, ESObject prototype) {
        super(Names.object, prototype);
        // The ready-state values are literals 0 to 4, all with attribute flags 5.
        addField(JavaScriptConstants.UNSENT, 5, JavaScriptEngine.makeIntegerValue(0));
        addField(JavaScriptConstants.OPENED, 5, JavaScriptEngine.makeIntegerValue(1));
        addField(JavaScriptConstants.HEADERS_RECEIVED, 5, JavaScriptEngine.makeIntegerValue(2));
        addField(JavaScriptConstants.LOADING, 5, JavaScriptEngine.makeIntegerValue(3));
        addField(JavaScriptConstants.DONE, 5, JavaScriptEngine.makeIntegerValue(4));
        // Every method below is registered under this one class name string.
        final String classname = JavaScriptConstants.PROTOTYPE_NAMES[113];
        // Declared length is 2, but the body accepts two to five arguments.
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.open, 2) {
                @Override
                final long execute() throws Exception {
                    // Picks the Java open overload by the actual argument count. For example,
                    // three arguments use the (String, String, boolean) form. One argument or six
                    // arguments fall to the default branch and raise a TypeError.
                    switch (getNumParms()) {
                    case 2:
                        toXmlHttpRequest(getThis()).open(JavaScriptEngine.toString(getParm(0)), JavaScriptEngine.toString(getParm(1)));
                        return Value.DEFAULT;
                    case 3:
                        toXmlHttpRequest(getThis()).open(JavaScriptEngine.toString(getParm(0)), JavaScriptEngine.toString(getParm(1)), JavaScriptEngine.toBoolean(getParm(2)));
                        return Value.DEFAULT;
                    case 4:
                        // The fourth and fifth arguments use toString(1, 1, ...), not the plain
                        // toString applied to the first two.
                        toXmlHttpRequest(getThis()).open(JavaScriptEngine.toString(getParm(0)), JavaScriptEngine.toString(getParm(1)), JavaScriptEngine.toBoolean(getParm(2)), 
                                        JavaScriptEngine.toString(1, 1, getParm(3)));
                        return Value.DEFAULT;
                    case 5:
                        toXmlHttpRequest(getThis()).open(JavaScriptEngine.toString(getParm(0)), JavaScriptEngine.toString(getParm(1)), JavaScriptEngine.toBoolean(getParm(2)), 
                                        JavaScriptEngine.toString(1, 1, getParm(3)), JavaScriptEngine.toString(1, 1, getParm(4)));
                        return Value.DEFAULT;
                    default:
                        throw ThrownValue.typeError("Incorrect number of parameters");
                    }
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.setRequestHeader, 2) {
                @Override
                final long execute() throws Exception {
                    toXmlHttpRequest(getThis()).setRequestHeader(
                                    JavaScriptEngine.toString(getParm(0)), JavaScriptEngine.toString(getParm(1)));
                    return Value.DEFAULT;
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.send, 0) {
                @Override
                final long execute() throws Exception {
                    // Assigned only on the one-argument string path; the other paths return or
                    // throw directly.
                    long retval;
                    // The watchdog is paused while the request is being sent.
                    ScriptWatchdog.pause();
                    // The finally block resumes the watchdog on every exit: early returns, the
                    // TypeError for a wrong argument count, and exceptions from the request
                    // itself.
                    try {
                    switch (getNumParms()) {
                    case 0:
                        toXmlHttpRequest(getThis()).send();
                        return Value.DEFAULT;
                    case 1:
                        // With one argument, the branch depends on the value's type tag. Tag 6 is
                        // converted with toObject and sent as a Document; any other value is
                        // converted with toString(1, 1, ...) and sent as a string.
                        switch(Value.getType(getParm(0))){
                        	case 6:
                        		toXmlHttpRequest(getThis()).send((Document)JavaScriptEngine.toObject(getParm(0)));
                        		return Value.DEFAULT;
                        	default:
                                toXmlHttpRequest(getThis()).send(JavaScriptEngine.toString(1, 1, getParm(0)));	
								retval = Value.DEFAULT;
								break;
                        }
                        // Leaves the outer switch so control reaches the finally block and then
                        // returns retval.
                        break;
                    // Two or more arguments raise a TypeError, which still passes through the
                    // finally block.
                    default:
                        throw ThrownValue.typeError("Incorrect number of parameters");
                    }
                    } finally{
                        ScriptWatchdog.resume();
                    }
                    return retval;
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.abort, 0) {
                @Override
                final long execute() throws Exception {
                    toXmlHttpRequest(getThis()).abort();
                    return Value.DEFAULT;
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.getAllResponseHeaders, 0) {
                @Override
                final long execute() throws Exception {
                    // The Java string result is wrapped with makeStringValue.
                    return JavaScriptEngine.makeStringValue(toXmlHttpRequest(getThis()).getAllResponseHeaders());
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.getResponseHeader, 1) {
                @Override
                final long execute() throws Exception {
                    // The header name is converted with toString, and the looked-up value is
                    // wrapped with makeStringValue.
                    return JavaScriptEngine.makeStringValue(toXmlHttpRequest(getThis()).getResponseHeader(JavaScriptEngine.toString(getParm(0))));
                }
            });

        addMethod(new HostMethod(engine, classname, JavaScriptConstants.addEventListener, 3) {
                @Override
                final long execute() throws Exception {
                    // The listener argument is wrapped by wrapEventListener before registration.
                    // The capture flag comes from toBoolean of the third argument.
                    toEventTarget(getThis()).addEventListener(
                                    JavaScriptEngine.toString(getParm(0)), JavaScriptEngine.wrapEventListener(getParm(1)), JavaScriptEngine.toBoolean(getParm(2)));
                    return Value.DEFAULT;
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.removeEventListener, 3) {
                @Override
                final long execute() throws Exception {
                    // Removal converts its arguments the same way as addEventListener.
                    toEventTarget(getThis()).removeEventListener(JavaScriptEngine.toString(getParm(0)), JavaScriptEngine.wrapEventListener(getParm(1)), JavaScriptEngine.toBoolean(getParm(2)));
                    return Value.DEFAULT;
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.dispatchEvent, 1) {
                @Override
                final long execute() throws Exception {
                    // The event argument is converted with toObject and cast to Event. The Java
                    // boolean result from dispatchEvent is returned to script.
                    return JavaScriptEngine.makeBooleanValue(toEventTarget(getThis()).dispatchEvent((Event)JavaScriptEngine.toObject(getParm(0))));
                }
            });
    }
}
