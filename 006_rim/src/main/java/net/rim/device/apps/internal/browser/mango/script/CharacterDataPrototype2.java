/*
 * Binds five DOM CharacterData reading and editing calls to script objects. Each host method first
 * unwraps this through asCharacterData, then converts its arguments in parameter order with
 * toInt32 or toString, calls the bound node and, for the one call that yields text, wraps the
 * string for the script. The others return the default value. In this file the last number given
 * to each HostMethod equals the number of script arguments that method reads.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.CharacterData;

final class CharacterDataPrototype2 extends HostObject {
  
    /**
     * A this that is not an ECMABinding raises a TypeError; a binding is cast to CharacterData
     * without checking what it wraps.
     */
    static CharacterData asCharacterData(ESObject thisObject) throws ThrownValue {
        if (thisObject instanceof ECMABinding)
            return (CharacterData)((ECMABinding)thisObject).getBoundObject();
        throw ThrownValue.typeError("This is of an invalid type");
    }
    
    CharacterDataPrototype2(JavaScriptEngine engine, ESObject parent) {
        super(Names.object, parent);
        String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[15];
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.substringData, 2) {
                @Override
                final long execute() throws Exception {
                    CharacterData data = asCharacterData(getThis());
                    // Offset and count come from the first two arguments, so substringData(2, 3)
                    // on the text "abcdef" asks the node for "cde".
                    int offset = JavaScriptEngine.toInt32(getParm(0));
                    int count = JavaScriptEngine.toInt32(getParm(1));
                    return JavaScriptEngine.makeStringValue(data.substringData(offset, count));
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.appendData, 1) {
                @Override
                final long execute() throws Exception {
                    CharacterData data = asCharacterData(getThis());
                    // appendData reads a single argument, converted to its string form, which the
                    // node adds to the end of its data.
                    String arg = JavaScriptEngine.toString(getParm(0));
                    data.appendData(arg);
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.insertData, 2) {
                @Override
                final long execute() throws Exception {
                    CharacterData data = asCharacterData(getThis());
                    int offset = JavaScriptEngine.toInt32(getParm(0));
                    // Argument order follows the DOM call insertData(offset, text): the offset is
                    // read first, the text second.
                    String arg = JavaScriptEngine.toString(getParm(1));
                    data.insertData(offset, arg);
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.deleteData, 2) {
                @Override
                final long execute() throws Exception {
                    CharacterData data = asCharacterData(getThis());
                    int offset = JavaScriptEngine.toInt32(getParm(0));
                    int count = JavaScriptEngine.toInt32(getParm(1));
                    // deleteData(1, 2) on the text "abcd" removes "bc" and leaves "ad".
                    data.deleteData(offset, count);
                    return Value.DEFAULT;
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.replaceData, 3) {
                @Override
                final long execute() throws Exception {
                    CharacterData data = asCharacterData(getThis());
                    int offset = JavaScriptEngine.toInt32(getParm(0));
                    int count = JavaScriptEngine.toInt32(getParm(1));
                    // The replacement text is the third argument, read after offset and count, so
                    // replaceData(0, 1, "X") on "abc" gives "Xbc".
                    String arg = JavaScriptEngine.toString(getParm(2));
                    data.replaceData(offset, count, arg);
                    return Value.DEFAULT;
                }
            });
    }
  
    /**
     * Five, one for each function added in the constructor.
     */
    protected final int getNumInitialFields() {
        return 5;
    }
}
