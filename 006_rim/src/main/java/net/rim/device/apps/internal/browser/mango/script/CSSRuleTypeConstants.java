/*
 * Exposes the CSS rule type codes to scripts as seven integer fields on one object, numbered from
 * 0 for the unknown rule to 6 for the page rule, each added with the same flag value 5.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

final class CSSRuleTypeConstants extends HostObject {
      
    CSSRuleTypeConstants(ESObject parent) {
        super(Names.object, parent);

        addField(JavaScriptConstants.UNKNOWN_RULE, 5, JavaScriptEngine.makeIntegerValue(0));
        addField(JavaScriptConstants.STYLE_RULE, 5, JavaScriptEngine.makeIntegerValue(1));
        addField(JavaScriptConstants.CHARSET_RULE, 5, JavaScriptEngine.makeIntegerValue(2));
        addField(JavaScriptConstants.IMPORT_RULE, 5, JavaScriptEngine.makeIntegerValue(3));
        addField(JavaScriptConstants.MEDIA_RULE, 5, JavaScriptEngine.makeIntegerValue(4));
        addField(JavaScriptConstants.FONT_FACE_RULE, 5, JavaScriptEngine.makeIntegerValue(5));
        addField(JavaScriptConstants.PAGE_RULE, 5, JavaScriptEngine.makeIntegerValue(6));
    }

    /**
     * Returns 7, the count of addField calls in the constructor, so adding or removing a constant
     * means changing both.
     */
    protected final int getNumInitialFields() {
        return 7;
    }
}
