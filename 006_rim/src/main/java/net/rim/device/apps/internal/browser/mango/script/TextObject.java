/*
 * Gives scripts the DOM Text operations splitText and replaceWholeText. The constructor registers
 * both as HostMethod functions, and each resolves `this` through getText before calling the Text
 * method and wrapping the node it returns. getNumInitialFields reports 2, one per function.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Text;

/*
    Proxy for JavaScript core objects implementing org.w3c.dom.Text interface.
*/

final class TextObject extends HostObject {

    /**
     * Unwraps an ECMABinding to its bound Text. Any other object becomes a script TypeError, and a
     * binding over a non-Text fails the cast.
     */
    static Text getText(ESObject obj) throws ThrownValue {

        if (obj instanceof ECMABinding) {
            return (Text)((ECMABinding)obj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    TextObject(JavaScriptEngine js, ESObject p) {

        super(Names.object, p);

        String allowOn = JavaScriptConstants.PROTOTYPE_NAMES[18];

        // Text nodes
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.splitText, 1) {
            @Override
            final long execute() throws Exception {
                // The offset is converted with toInt32, and the new Text node produced by the
                // split is returned.
                return JavaScriptEngine.makeObjectValue(TextObject.getText(getThis()).splitText(JavaScriptEngine.toInt32(getParm(0))));
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.replaceWholeText, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(TextObject.getText(getThis()).replaceWholeText(JavaScriptEngine.toString(getParm(0))));
            }
        });
    }

    protected final int getNumInitialFields() {
        return 2;
    }

}
