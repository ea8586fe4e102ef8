/*
 * Lets scripts drive a DOM TreeWalker. The constructor registers seven zero-argument HostMethod
 * functions, and each resolves `this` with getTreeWalker and calls the navigation method of the
 * same name. The walker keeps its own current node, so each call both moves it and returns the
 * node reached, wrapped as an object value. What a call yields when no node lies in that direction
 * is left to the TreeWalker implementation. getNumInitialFields reports 7, one per function.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.traversal.TreeWalker;

/*
    Proxy for JavaScript core objects implementing org.w3c.dom.traversal.TreeWalker interface.
*/

final class TreeWalkerObject extends HostObject {

    /**
     * Returns the TreeWalker bound to an ECMABinding. Other objects raise a script TypeError, and
     * a binding over another type fails the Java cast.
     */
    static TreeWalker getTreeWalker(ESObject obj) throws ThrownValue {

        if (obj instanceof ECMABinding) {
            return (TreeWalker)((ECMABinding)obj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    TreeWalkerObject(JavaScriptEngine js, ESObject p) {

        super(Names.object, p);

        // All seven navigation methods share this one allowOn entry from the prototype name table.
        String allowOn = JavaScriptConstants.PROTOTYPE_NAMES[111];

        // Tree navigation
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.parentNode, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(TreeWalkerObject.getTreeWalker(getThis()).parentNode());
            }
        });
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.firstChild, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(TreeWalkerObject.getTreeWalker(getThis()).firstChild());
            }
        });
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.lastChild, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(TreeWalkerObject.getTreeWalker(getThis()).lastChild());
            }
        });
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.previousSibling, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(TreeWalkerObject.getTreeWalker(getThis()).previousSibling());
            }
        });
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.nextSibling, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(TreeWalkerObject.getTreeWalker(getThis()).nextSibling());
            }
        });
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.previousNode, 0) {
            @Override
            final long execute() throws Exception {
                // previousNode and nextNode step in document order across the walker's subtree,
                // unlike the sibling and child methods above, which stay within one parent.
                return JavaScriptEngine.makeObjectValue(TreeWalkerObject.getTreeWalker(getThis()).previousNode());
            }
        });
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.nextNode, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(TreeWalkerObject.getTreeWalker(getThis()).nextNode());
            }
        });
    }

    protected final int getNumInitialFields() {
        return 7;
    }

}
