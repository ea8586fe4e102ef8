/*
 * Exposes the window Selection API to scripts through ten host methods. Every method unwraps this
 * with asSelection and then forwards to the bound Selection. Some methods read a range or a string
 * back, some take a node or range argument that is converted with toObject and cast to the DOM
 * type, and the rest take no arguments. Methods that change the selection return the default
 * value, while getRangeAt and toString return wrapped results.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.Selection;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

final class SelectionPrototype2 extends HostObject {
    
    /**
     * A this that is not an ECMABinding raises a TypeError; a binding is cast to Selection without
     * checking what it wraps.
     */
    static Selection asSelection(ESObject thisObject) throws ThrownValue {
        if (thisObject instanceof ECMABinding)
            return (Selection)((ECMABinding)thisObject).getBoundObject();
        throw ThrownValue.typeError("This is of an invalid type");
    }
    
    SelectionPrototype2(JavaScriptEngine engine, ESObject parent) {
        super(Names.object, parent);
        String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[9];
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.getRangeAt, 1) {
                @Override
                final long execute() throws Exception {
                    Selection thisSelection = asSelection(getThis());
                    // getRangeAt(0) asks for the first range: the index becomes a 32-bit int and
                    // the returned Range is wrapped for the script.
                    int index = JavaScriptEngine.toInt32(getParm(0));
                    Range retVal = thisSelection.getRangeAt(index);
                    return JavaScriptEngine.makeObjectValue(retVal);
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.collapse, 2) {
                @Override
                final long execute() throws Exception {
                    Selection thisSelection = asSelection(getThis());
                    // The first argument is converted with toObject and cast to Node; the second
                    // becomes an int passed as the position argument of collapse.
                    Node node = (Node)JavaScriptEngine.toObject(getParm(0));
                    int index = JavaScriptEngine.toInt32(getParm(1));
                    thisSelection.collapse(node, index);
                    return Value.DEFAULT;
                }
            });
        // collapseToStart and collapseToEnd below take no arguments and only forward the call to
        // the bound selection.
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.collapseToStart, 0) {
                @Override
                final long execute() throws Exception {
                    Selection thisSelection = asSelection(getThis());
                    thisSelection.collapseToStart();
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.collapseToEnd, 0) {
                @Override
                final long execute() throws Exception {
                    Selection thisSelection = asSelection(getThis());
                    thisSelection.collapseToEnd();
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.selectAllChildren, 1) {
                @Override
                final long execute() throws Exception {
                    Selection thisSelection = asSelection(getThis());
                    // The node whose children are to be selected is converted and cast the same
                    // way as the node in collapse.
                    Node node = (Node)JavaScriptEngine.toObject(getParm(0));
                    thisSelection.selectAllChildren(node);
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.addRange, 1) {
                @Override
                final long execute() throws Exception {
                    Selection thisSelection = asSelection(getThis());
                    // The range argument goes through toObject and a cast to Range; removeRange
                    // below reads its argument the same way.
                    Range range = (Range)JavaScriptEngine.toObject(getParm(0));
                    thisSelection.addRange(range);
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.removeRange, 1) {
                @Override
                final long execute() throws Exception {
                    Selection thisSelection = asSelection(getThis());
                    Range range = (Range)JavaScriptEngine.toObject(getParm(0));
                    thisSelection.removeRange(range);
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.removeAllRanges, 0) {
                @Override
                final long execute() throws Exception {
                    // Clears every range from the bound selection, and the script gets back the
                    // default value.
                    Selection thisSelection = asSelection(getThis());
                    thisSelection.removeAllRanges();
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.deleteFromDocument, 0) {
                @Override
                final long execute() throws Exception {
                    Selection thisSelection = asSelection(getThis());
                    // Removes the selected content from the document through the bound selection;
                    // the script gets back the default value.
                    thisSelection.deleteFromDocument();
                    return Value.DEFAULT;
                }
            });
        // Registers a script toString whose text is the Java toString of the bound Selection,
        // returned as a script string.
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.toString, 0) {
                @Override
                final long execute() throws Exception {
                    Selection thisSelection = asSelection(getThis());
                    String selectionString = thisSelection.toString();
                    return JavaScriptEngine.makeStringValue(selectionString);
                }
            });
    }

    /**
     * Ten, one for each addFunction call from getRangeAt to toString.
     */
    protected final int getNumInitialFields() {
        return 10; 
    }
}
