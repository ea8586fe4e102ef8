/*
 * Builds the script object for a browser window and copies each function registered on it into a
 * separate scope object, so every function is found both on this object and in that scope. The
 * constructor stores the scope first, then registers 25 HostMethod functions. Each function
 * resolves `this` through getWindow or getEventTarget, converts its arguments with
 * JavaScriptEngine helpers and calls the Window, ViewCSS or EventTarget method. Methods with
 * optional arguments pick an overload by the actual argument count. alert, confirm, prompt and
 * getComputedStyle run with ScriptWatchdog paused and resume it in a finally block.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.HostFunction;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Element;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;

/*
    Proxy for JavaScript objects bound to a Window.
    Also exposes ViewCSS and events.EventTarget methods.
*/

final class WindowObject2 extends HostObject {

    /**
     * Unwraps the Window bound to an ECMABinding. Any other object becomes a script TypeError,
     * while a binding over a non-Window fails the cast.
     */
    static Window getWindow(ESObject obj) throws ThrownValue {

        if (obj instanceof ECMABinding) {
            return (Window)((ECMABinding)obj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Returns the same bound object as getWindow, cast to EventTarget for the three event methods,
     * so the window's bound object has to implement both interfaces.
     */
    static EventTarget getEventTarget(ESObject obj) throws ThrownValue {

        if (obj instanceof ECMABinding) {
            return (EventTarget)((ECMABinding)obj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Scope that receives a copy of every function registered here. It is set from the constructor
     * argument and read by both overrides below, so it must be assigned before the first
     * addFunction call.
     */
    private ESObject hostScope;

    /**
     * Registers the host function on this object as usual and then on hostScope as well.
     */
    @Override
    public final void addHostFunction(HostFunction hf) {
        super.addHostFunction(hf);
        hostScope.addHostFunction(hf);
    }

    // Functions are also published as fields of the host scope
    @Override
    final void addFunction(HostFunction f) {

        // The function is added to this object first, then stored in hostScope under its getName
        // with flag 0 as an object value, so both places refer to the one HostFunction instance.
        super.addFunction(f);
        hostScope.addField(f.getName(), 0, Value.makeObjectValue(f));
    }

    WindowObject2(JavaScriptEngine js, ESObject scope) {
        // This assignment comes before any addFunction call because the overridden addFunction
        // writes to hostScope. No class name or prototype is passed, so the base class is set up
        // by its no-argument constructor.
        hostScope = scope;
        // Every method registered below receives this allowOn entry.
        final String allowOn = JavaScriptConstants.PROTOTYPE_NAMES[10];

        // Call methods on window object
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.open, 1) {
            @Override
            final long execute() throws Exception {
                // The declared length is 1, but the overload is chosen by how many arguments the
                // script actually passed. One to three arguments go to the string overloads of
                // open, and four add a boolean, so open("a.html", "w") reaches the two-string
                // form. No arguments, or five or more, throw a TypeError.
                switch (getNumParms()) {
                    case 1: {
                        return JavaScriptEngine.makeObjectValue(WindowObject2.getWindow(getThis()).open(JavaScriptEngine.toString(getParm(0))));
                    }
                    case 2: {
                        return JavaScriptEngine.makeObjectValue(WindowObject2.getWindow(getThis()).open(JavaScriptEngine.toString(getParm(0)),
                                                                                          JavaScriptEngine.toString(getParm(1))));
                    }
                    case 3: {
                        return JavaScriptEngine.makeObjectValue(WindowObject2.getWindow(getThis()).open(JavaScriptEngine.toString(getParm(0)),
                                                                                          JavaScriptEngine.toString(getParm(1)),
                                                                                          JavaScriptEngine.toString(getParm(2))));
                    }
                    case 4: {
                        return JavaScriptEngine.makeObjectValue(WindowObject2.getWindow(getThis()).open(JavaScriptEngine.toString(getParm(0)),
                                                                                          JavaScriptEngine.toString(getParm(1)),
                                                                                          JavaScriptEngine.toString(getParm(2)),
                                                                                          JavaScriptEngine.toBoolean(getParm(3))));
                    }
                    default: {
                        throw ThrownValue.typeError("Incorrect number of parameters");
                    }
                }


            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.close, 0) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).close();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.alert, 1) {
            @Override
            final long execute() throws Exception {

                // The watchdog is paused before the argument is even converted and resumed in
                // finally. It therefore resumes on every exit, including a conversion error or an
                // exception from the window.
                ScriptWatchdog.pause();
                try {
                    WindowObject2.getWindow(getThis()).alert(JavaScriptEngine.toString(getParm(0)));
                    return Value.DEFAULT;
                } finally {
                    ScriptWatchdog.resume();
                }
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.confirm, 1) {
            @Override
            final long execute() throws Exception {

                ScriptWatchdog.pause();
                try {
                    // confirm's boolean answer is returned to the script; the pause and resume
                    // pair wraps the call the same way as in alert.
                    return JavaScriptEngine.makeBooleanValue(WindowObject2.getWindow(getThis()).confirm(JavaScriptEngine.toString(getParm(0))));
                } finally {
                    ScriptWatchdog.resume();
                }
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.prompt, 1) {
            @Override
            final long execute() throws Exception {

                ScriptWatchdog.pause();
                try {
                    // Only prompt(message) or the two-string form is accepted. Any other count
                    // throws a TypeError inside the try, so the watchdog is still resumed. The
                    // returned string is wrapped with makeStringValue.
                    switch (getNumParms()) {
                        case 1: {
                            return JavaScriptEngine.makeStringValue(WindowObject2.getWindow(getThis()).prompt(JavaScriptEngine.toString(getParm(0))));
                        }
                        case 2: {
                            return JavaScriptEngine.makeStringValue(WindowObject2.getWindow(getThis()).prompt(JavaScriptEngine.toString(getParm(0)),
                                                                                                JavaScriptEngine.toString(getParm(1))));
                        }

                        default: {
                            throw ThrownValue.typeError("Incorrect number of parameters");
                        }
                    }
                } finally {
                    ScriptWatchdog.resume();
                }
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.find, 1) {
            @Override
            final long execute() throws Exception {
                // find takes either one string or a string followed by two booleans. Two
                // arguments, or none, throw a TypeError: find("x", true) fails, while find("x",
                // true, false) reaches the three-argument overload.
                switch (getNumParms()) {
                    case 1: {
                        return JavaScriptEngine.makeBooleanValue(WindowObject2.getWindow(getThis()).find(JavaScriptEngine.toString(getParm(0))));
                    }
                    case 3: {
                        return JavaScriptEngine.makeBooleanValue(WindowObject2.getWindow(getThis()).find(JavaScriptEngine.toString(getParm(0)),
                                                                                           JavaScriptEngine.toBoolean(getParm(1)),
                                                                                           JavaScriptEngine.toBoolean(getParm(2))));
                    }
                    default: {
                        throw ThrownValue.typeError("Incorrect number of parameters");
                    }
                }
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.getSelection, 0) {
            @Override
            final long execute() throws Exception {
                // The selection object from the window is returned wrapped as a script object.
                return JavaScriptEngine.makeObjectValue(WindowObject2.getWindow(getThis()).getSelection());
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.back, 0) {
            @Override
            final long execute() throws Exception {
                // back and the following no-argument calls (forward, home, stop, blur, focus,
                // print) only act on the window and return Value.DEFAULT to the script.
                WindowObject2.getWindow(getThis()).back();
                return Value.DEFAULT;
            }
        });
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.forward, 0) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).forward();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.home, 0) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).home();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.stop, 0) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).stop();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.blur, 0) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).blur();
                return Value.DEFAULT;
            }
        });


        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.focus, 0) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).focus();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.print, 0) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).print();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.resizeBy, 2) {
            @Override
            final long execute() throws Exception {
                // Both values for resizeBy, and for the resize, scroll and move calls below, are
                // converted with toInt32 before reaching the window. No range check is made here.
                WindowObject2.getWindow(getThis()).resizeBy(JavaScriptEngine.toInt32(getParm(0)),
                                              JavaScriptEngine.toInt32(getParm(1)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.resizeTo, 2) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).resizeTo(JavaScriptEngine.toInt32(getParm(0)),
                                              JavaScriptEngine.toInt32(getParm(1)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.scroll, 2) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).scroll(JavaScriptEngine.toInt32(getParm(0)),
                                            JavaScriptEngine.toInt32(getParm(1)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.scrollBy, 2) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).scrollBy(JavaScriptEngine.toInt32(getParm(0)),
                                              JavaScriptEngine.toInt32(getParm(1)));
                return Value.DEFAULT;
            }
        });


        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.scrollTo, 2) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).scrollTo(JavaScriptEngine.toInt32(getParm(0)),
                                              JavaScriptEngine.toInt32(getParm(1)));
                return Value.DEFAULT;
            }
        });


        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.moveBy, 2) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).moveBy(JavaScriptEngine.toInt32(getParm(0)),
                                            JavaScriptEngine.toInt32(getParm(1)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.moveTo, 2) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getWindow(getThis()).moveTo(JavaScriptEngine.toInt32(getParm(0)),
                                            JavaScriptEngine.toInt32(getParm(1)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.getComputedStyle, 2) {
            @Override
            final long execute() throws Exception {

                // The binding check is written inline and casts the bound object to ViewCSS, so
                // the window's bound object must implement ViewCSS as well. The first argument is
                // cast to Element, and the second goes through the toString overload with the
                // extra arguments 1 and 0. A `this` that is not a binding throws inside the try,
                // so the watchdog still resumes.
                ESObject toBind;
                ScriptWatchdog.pause();
                try {
                    toBind = getThis();
                    if (toBind instanceof ECMABinding) {
                        return JavaScriptEngine.makeObjectValue(((ViewCSS)((ECMABinding)toBind).getBoundObject()).getComputedStyle((Element)JavaScriptEngine.toObject(getParm(0)), JavaScriptEngine.toString(1, 0, getParm(1))));
                    } else {
                        throw ThrownValue.typeError("This is of an invalid type");
                    }
                } finally {
                    ScriptWatchdog.resume();
                }
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.addEventListener, 3) {
            @Override
            final long execute() throws Exception {
                // The script listener goes through wrapEventListener and the capture argument
                // through toBoolean, the same conversion that removeEventListener below applies.
                WindowObject2.getEventTarget(getThis()).addEventListener(JavaScriptEngine.toString(getParm(0)),
                                                           JavaScriptEngine.wrapEventListener(getParm(1)),
                                                           JavaScriptEngine.toBoolean(getParm(2)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.removeEventListener, 3) {
            @Override
            final long execute() throws Exception {
                WindowObject2.getEventTarget(getThis()).removeEventListener(JavaScriptEngine.toString(getParm(0)),
                                                              JavaScriptEngine.wrapEventListener(getParm(1)),
                                                              JavaScriptEngine.toBoolean(getParm(2)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.dispatchEvent, 1) {
            @Override
            final long execute() throws Exception {
                // The argument must be an org.w3c.dom.events.Event after toObject, or the cast
                // fails. The boolean result of dispatchEvent is returned to the script.
                return JavaScriptEngine.makeBooleanValue(WindowObject2.getEventTarget(getThis()).dispatchEvent((Event)JavaScriptEngine.toObject(getParm(0))));
            }
        });
    }

    /**
     * Overrides the base class's initial field count with the fixed value 163.
     */
    protected final int getNumInitialFields() {
        return 163;
    }

}
