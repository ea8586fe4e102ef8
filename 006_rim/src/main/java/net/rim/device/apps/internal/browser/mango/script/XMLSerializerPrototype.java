package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.XMLSerializer;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.Constructor;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;

/**
 * The XMLSerializer prototype object.
 */
final class XMLSerializerPrototype extends HostObject {
    
    /**
     * The XMLSerializerConstructor entry in the XMLSerializerPrototype is for users to be able to
     * create a XMLSerializer
     */
    static final class XMLSerializerConstructor extends Constructor {
        /**
         * Set once in the constructor and handed to every serializer created through this
         * constructor.
         */
        private Window window;

        /**
         *
         * @param window The window the serializers belong to.
         * @param function_prototype The function.prototype object.
         */
        XMLSerializerConstructor(final Window window, final ESObject function_prototype) {
            super(JavaScriptConstants.XMLSerializer, (ESObject) function_prototype);
            this.window = window;

        }

        /**
         *
         * @param global_object The global object.
         * @return The new XMLSerializer value.
         * @throws ThrownValue If called as a function rather than a constructor.
         */
        public final long run(final GlobalObject global_object) throws ThrownValue {
            // Only new XMLSerializer() is accepted; a plain XMLSerializer() call raises a
            // TypeError.
            if (!calledAsConstructor()) {
                throw ThrownValue.typeError("Object constructor cannot be called as a function.");
            }

            return JavaScriptEngine.makeNewXMLSerializer((Window)window);
        }
    }

    /**
     * XMLSerializer prototype object.
     *
     * @param engine The JavaScript engine.
     * @param function_prototype The function.prototype object to be the prototype
     */
    XMLSerializerPrototype(final JavaScriptEngine engine, final ESObject function_prototype) {
        super(Names.object, (ESObject) function_prototype);
        final String tag = JavaScriptConstants.PROTOTYPE_NAMES[115];

        // The argument is converted with toObject and cast to Node, so a non-Node object fails the
        // cast. The result is returned as a script string.
        addFunction(new HostMethod(engine, tag, JavaScriptConstants.serializeToString, 1) {
            final long execute() throws Exception {
                ESObject obj = getThis();
                if (obj instanceof ECMABinding) {
                    return JavaScriptEngine.makeStringValue(
                    ((XMLSerializer) ((ECMABinding) obj).getBoundObject()).serializeToString((Node) JavaScriptEngine.toObject(getParm(0))));
                }
                // Reached when serializeToString is invoked with a this that is not a binding.
                throw ThrownValue.typeError("This is of an invalid type");
            }
        });


    }
    
    /**
     * Get the initial number of fields.
     *
     * @return Initial number of fields for this prototype
     */
    protected final int getNumInitialFields() {return 1;}
        
}
