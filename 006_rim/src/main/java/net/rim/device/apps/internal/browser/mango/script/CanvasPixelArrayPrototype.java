/*
 * Exposes a native pixel array to scripts through a prototype with a getData and a setData
 * function. Each call unwraps the native array bound to the script's this value and converts its
 * arguments to 32-bit integers before delegating.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.html5.CanvasPixelArray;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

final class CanvasPixelArrayPrototype extends BuiltinPrototype {

	/**
	 * Any this value that is not an ECMABinding raises a script TypeError instead of a Java
	 * exception.
	 */
	static CanvasPixelArray getCanvasPixelArray(ESObject thisValue) throws ThrownValue {
		if (thisValue instanceof ECMABinding) {
			return (CanvasPixelArray) ((ECMABinding) thisValue).getBoundObject();
		} else {
			throw ThrownValue.typeError("This is of an invalid type");
		}
	}

	protected final int getNumInitialFields() {
		return 2;
	}

	CanvasPixelArrayPrototype(JavaScriptEngine engine, ESObject protoProto) {
		super(Names.object, protoProto);

		final String[] NAMES = JavaScriptConstants.PROTOTYPE_NAMES;

		// functions: CanvasPixelArray
		addFunction(new PrototypeFunction(engine, NAMES[125], JavaScriptConstants.getData, 1) {
			@Override
			final long call() throws Exception {
				// The first argument is truncated to a 32-bit integer index, and the array's value
				// there is returned as a script integer.
				return JavaScriptEngine.makeIntegerValue(getCanvasPixelArray(getThis()).getData(JavaScriptEngine.toInt32(getParm(0))));
			}
		});
		addFunction(new PrototypeFunction(engine, NAMES[125], JavaScriptConstants.setData, 2) {
			@Override
			final long call() throws Exception {
				// Both the index and the value are converted with toInt32, and the call returns
				// the engine's default value rather than a result.
				getCanvasPixelArray(getThis()).setData(JavaScriptEngine.toInt32(getParm(0)), JavaScriptEngine.toInt32(getParm(1)));
				return Value.DEFAULT;
			}
		});
	}
}
