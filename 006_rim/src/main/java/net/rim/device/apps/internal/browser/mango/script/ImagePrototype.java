package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.Constructor;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

/**
 * The image.prototype object.
 */
final class ImagePrototype extends HostObject {
    
    /**
     * The ImageConstructor entry in the ImagePrototype is for users to be able to
     * create an Image.
     */
    static final class ImageConstructor extends Constructor {
        /**
         * Set once in the constructor and handed to every Image created through this constructor.
         */
        private Window window;

        /**
         *
         * @param window The window the images belong to.
         * @param function_prototype The function.prototype object.
         */
        ImageConstructor(final Window window, final ESObject function_prototype) {
            super(JavaScriptConstants.Image, (ESObject) function_prototype);
            this.window = window;
        }

        /**
         *
         * @param global_object The global object.
         * @return The new Image value.
         * @throws ThrownValue If called as a function rather than a constructor.
         */
        public final long run(final GlobalObject global_object) throws ThrownValue {
            // Only new Image(...) is accepted; a plain Image() call raises a TypeError.
            if (!calledAsConstructor()) {
                throw ThrownValue.typeError("Object constructor cannot be called as a function.");
            }

            // Missing width and height default to undefined, so new Image() with no arguments
            // still works. Both values are passed on unconverted.
            return JavaScriptEngine.makeNewImage((Window)window, getParm(0, Value.UNDEFINED), getParm(1, Value.UNDEFINED));
        }
    }
    
    /**
     * Construct the Image prototype.
     *
     * @param function_prototype The function.prototype object to be the prototype of this object.
     */
    ImagePrototype(final ESObject function_prototype) {
        // Adds no functions or fields; this object only sets the prototype chain.
        super(Names.object, (ESObject) function_prototype);
    }
}
