/*
 * Script object that exposes fifteen DOM exception codes as named integer fields. Each value is
 * read from the org.w3c.dom.DOMException constant of the same name, so the numbers script sees are
 * the ones the Java DOM classes use.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

import org.w3c.dom.DOMException;

final class DomExceptionConstants extends ESObject { 
    /**
     * Returns 15, the number of addField calls in the constructor: ten in the first group and five
     * in the second. Keep the two equal when a code is added or removed.
     */
    protected final int getNumInitialFields() { return 15; }

    DomExceptionConstants(ESObject prototype) {
        // Extends ESObject directly rather than HostObject, using the generic object class name
        // and the prototype supplied by the caller.
        super(Names.object, prototype);
        // Every field is added with the same attribute flags, 5. Values come from the Java
        // constants rather than literals, so they follow the DOM library's numbering.
        addField(JavaScriptConstants.INDEX_SIZE_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.INDEX_SIZE_ERR));
        addField(JavaScriptConstants.DOMSTRING_SIZE_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.DOMSTRING_SIZE_ERR));
        addField(JavaScriptConstants.HIERARCHY_REQUEST_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.HIERARCHY_REQUEST_ERR));
        addField(JavaScriptConstants.WRONG_DOCUMENT_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.WRONG_DOCUMENT_ERR));
        addField(JavaScriptConstants.INVALID_CHARACTER_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.INVALID_CHARACTER_ERR));
        addField(JavaScriptConstants.NO_DATA_ALLOWED_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.NO_DATA_ALLOWED_ERR));
        addField(JavaScriptConstants.NO_MODIFICATION_ALLOWED_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.NO_MODIFICATION_ALLOWED_ERR));
        addField(JavaScriptConstants.NOT_FOUND_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.NOT_FOUND_ERR));
        addField(JavaScriptConstants.NOT_SUPPORTED_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.NOT_SUPPORTED_ERR));
        addField(JavaScriptConstants.INUSE_ATTRIBUTE_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.INUSE_ATTRIBUTE_ERR));

        // The second group starts at INVALID_STATE_ERR; together with the ten above it gives the
        // fifteen fields counted by getNumInitialFields.
        addField(JavaScriptConstants.INVALID_STATE_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.INVALID_STATE_ERR));
        addField(JavaScriptConstants.SYNTAX_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.SYNTAX_ERR));
        addField(JavaScriptConstants.INVALID_MODIFICATION_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.INVALID_MODIFICATION_ERR));
        addField(JavaScriptConstants.NAMESPACE_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.NAMESPACE_ERR));
        addField(JavaScriptConstants.INVALID_ACCESS_ERR, 5, JavaScriptEngine.makeIntegerValue(DOMException.INVALID_ACCESS_ERR));
    }
}
