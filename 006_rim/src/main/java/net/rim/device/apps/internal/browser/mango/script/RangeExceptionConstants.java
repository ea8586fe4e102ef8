/*
 * Script object carrying the two Range exception codes as integer fields with attribute flags 5:
 * BAD_BOUNDARYPOINTS_ERR as 1 and INVALID_NODE_TYPE_ERR as 2.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

final class RangeExceptionConstants extends ESObject { 
    protected final int getNumInitialFields() { return 2; }

    RangeExceptionConstants(ESObject prototype) {
        super(Names.object, prototype);
        addField(JavaScriptConstants.BAD_BOUNDARYPOINTS_ERR, 5, JavaScriptEngine.makeIntegerValue(1));
        addField(JavaScriptConstants.INVALID_NODE_TYPE_ERR, 5, JavaScriptEngine.makeIntegerValue(2));
    }
}
