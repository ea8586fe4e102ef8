/*
 * Builds the NodeFilter prototype. It holds the filter result codes and whatToShow bit flags as
 * integer fields, plus one acceptNode host method. acceptNode forwards to the NodeFilter bound
 * behind this and returns its integer verdict. The constants carry the same values as
 * org.w3c.dom.traversal.NodeFilter, so scripts can combine them into the mask that
 * createNodeIterator and createTreeWalker read with toInt32.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

final class NodeFilterPrototype extends HostObject
{
    /**
     * Equals the sixteen addField calls plus the one addFunction call made in the constructor.
     */
    protected final int getNumInitialFields() {
        return 17;
    }

    NodeFilterPrototype(final JavaScriptEngine engine, final ESObject storeParent) {
        super(Names.object, storeParent);

        // These three result codes are what acceptNode hands back to script through
        // makeIntegerValue.
        addField(JavaScriptConstants.FILTER_ACCEPT, 5, JavaScriptEngine.makeIntegerValue(1));
        addField(JavaScriptConstants.FILTER_REJECT, 5, JavaScriptEngine.makeIntegerValue(2));
        addField(JavaScriptConstants.FILTER_SKIP, 5, JavaScriptEngine.makeIntegerValue(3));
        // -1 has all 32 bits set, so it includes every SHOW_ flag below in one mask.
        addField(JavaScriptConstants.SHOW_ALL, 5, JavaScriptEngine.makeIntegerValue(-1));
        // Each SHOW_ value from here on is one bit, doubling from 1 up to 2048 (bit 11). That lets
        // flags be ORed, e.g. SHOW_ELEMENT | SHOW_COMMENT = 129.
        addField(JavaScriptConstants.SHOW_ELEMENT, 5, JavaScriptEngine.makeIntegerValue(1));
        addField(JavaScriptConstants.SHOW_ATTRIBUTE, 5, JavaScriptEngine.makeIntegerValue(2));
        addField(JavaScriptConstants.SHOW_TEXT, 5, JavaScriptEngine.makeIntegerValue(4));
        addField(JavaScriptConstants.SHOW_CDATA_SECTION, 5, JavaScriptEngine.makeIntegerValue(8));
        addField(JavaScriptConstants.SHOW_ENTITY_REFERENCE, 5, JavaScriptEngine.makeIntegerValue(16));
        addField(JavaScriptConstants.SHOW_ENTITY, 5, JavaScriptEngine.makeIntegerValue(32));
        addField(JavaScriptConstants.SHOW_PROCESSING_INSTRUCTION, 5, JavaScriptEngine.makeIntegerValue(64));
        addField(JavaScriptConstants.SHOW_COMMENT, 5, JavaScriptEngine.makeIntegerValue(128));
        addField(JavaScriptConstants.SHOW_DOCUMENT, 5, JavaScriptEngine.makeIntegerValue(256));
        addField(JavaScriptConstants.SHOW_DOCUMENT_TYPE, 5, JavaScriptEngine.makeIntegerValue(512));
        addField(JavaScriptConstants.SHOW_DOCUMENT_FRAGMENT, 5, JavaScriptEngine.makeIntegerValue(1024));
        addField(JavaScriptConstants.SHOW_NOTATION, 5, JavaScriptEngine.makeIntegerValue(2048));

        final String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[110];

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.acceptNode, 1) {
            @Override
            final long execute() throws Exception {
                ESObject thisObject = getThis();
                if (thisObject instanceof ECMABinding) {
                    // The node argument is turned into a Java object and cast to Node before
                    // acceptNode runs. The short result is returned as an integer value, and a
                    // this that is not an ECMABinding raises a TypeError.
                    return JavaScriptEngine.makeIntegerValue(((NodeFilter) ((ECMABinding) thisObject).getBoundObject()).acceptNode((Node) JavaScriptEngine.toObject(getParm(0))));
                } else {
                    throw ThrownValue.typeError("This is of an invalid type");
                }
            }
        });
    }
}
