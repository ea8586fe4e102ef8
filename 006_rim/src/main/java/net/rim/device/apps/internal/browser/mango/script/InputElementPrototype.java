/*
 * Exposes input element methods to scripts: four plain calls on the DOM HTMLInputElement and three
 * calls that need the HTML5 input element type, for stepping the value and setting a selection
 * range. Every method unwraps its this through one of two helpers, converts any numeric arguments
 * to 32-bit ints and returns the default value. stepUp and stepDown branch on how many arguments
 * the script actually passed rather than on the count given when they are registered.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTML5InputElement;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLInputElement;

final class InputElementPrototype extends HostObject {
    
    /**
     * Casts the bound object to HTMLInputElement; a this that is not an ECMABinding gets a
     * TypeError.
     */
    static HTMLInputElement asInputElement(ESObject thisObject) throws ThrownValue {
        if (thisObject instanceof ECMABinding)
            return (HTMLInputElement)((ECMABinding)thisObject).getBoundObject();
        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Same check as asInputElement, but the cast is to HTML5InputElement, which the stepping and
     * selection methods need.
     */
    static HTML5InputElement asHTML5InputElement(ESObject thisObject) throws ThrownValue {
        if (thisObject instanceof ECMABinding)
            return (HTML5InputElement)((ECMABinding)thisObject).getBoundObject();
        throw ThrownValue.typeError("This is of an invalid type");
    }
    
    InputElementPrototype(final JavaScriptEngine engine, ESObject parent) {
        super(Names.object, parent);
        String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[67];
        // blur, focus, select and click take no arguments and only forward the call to the bound
        // element.
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.blur, 0) {
                @Override
                final long execute() throws Exception {
                    HTMLInputElement thisElement = asInputElement(getThis());
                    thisElement.blur();
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.focus, 0) {
                @Override
                final long execute() throws Exception {
                    HTMLInputElement thisElement = asInputElement(getThis());
                    thisElement.focus();
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.select, 0) {
                @Override
                final long execute() throws Exception {
                    HTMLInputElement thisElement = asInputElement(getThis());
                    thisElement.select();
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.click, 0) {
                @Override
                final long execute() throws Exception {
                    HTMLInputElement thisElement = asInputElement(getThis());
                    thisElement.click();
                    return Value.DEFAULT;
                }
            });
        // Registered with a count of zero, yet execute accepts zero or one argument, so that count
        // does not limit what scripts may pass.
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.stepUp, 0) {
                @Override
                final long execute() throws Exception {
                    // No argument calls the no-argument stepUp; one argument, for example
                    // stepUp(3), converts it to 3 and passes it to stepUp(int); two or more, such
                    // as stepUp(1, 2), throw a TypeError.
                    switch(getNumParms()) {
                        case 0: 
                            asHTML5InputElement(getThis()).stepUp();
                            break;
                        case 1: 
                            HTML5InputElement thisElement = asHTML5InputElement(getThis());
                            int unit = JavaScriptEngine.toInt32(getParm(0));
                            thisElement.stepUp(unit);
                            break;
                        default:
                            throw ThrownValue.typeError("Incorrect number of parameters");
                    }
                    return Value.DEFAULT;  
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.stepDown, 0) {
                @Override
                final long execute() throws Exception {
                    // Mirrors stepUp: stepDown() uses the no-argument form, stepDown(2) passes 2,
                    // and any larger argument count is rejected with a TypeError.
                    switch(getNumParms()) {
                        case 0: 
                            asHTML5InputElement(getThis()).stepDown();
                            break;
                        case 1: 
                            HTML5InputElement thisElement = asHTML5InputElement(getThis());
                            int unit = JavaScriptEngine.toInt32(getParm(0));
                            thisElement.stepDown(unit);
                            break;
                        default:
                            throw ThrownValue.typeError("Incorrect number of parameters");
                    }
                    return Value.DEFAULT;  
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.setSelectionRange, 2) {
                @Override
                final long execute() throws Exception {
                    HTML5InputElement thisElement = asHTML5InputElement(getThis());
                    // Start and end are read in that order and passed through as 32-bit ints; no
                    // ordering between them is checked here.
                    int start = JavaScriptEngine.toInt32(getParm(0));
                    int end= JavaScriptEngine.toInt32(getParm(1));
                    thisElement.setSelectionRange(start, end);
                    return Value.DEFAULT;
                }
            });
    }

    /**
     * Seven, one for each addFunction call from blur through setSelectionRange.
     */
    protected final int getNumInitialFields() {
        return 7; // function members
    }
}
