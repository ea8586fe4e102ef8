/*
 * Exposes the 2D canvas drawing operations to the script engine as built-in prototype functions.
 * The constructor registers one PrototypeFunction per operation. Each execute() resolves the
 * receiver through getCanvasContext, converts the script arguments with JavaScriptEngine helpers
 * (numbers to float, strings, booleans, element objects) and forwards the call to the
 * CanvasRenderingContext2D bound to that receiver. Calls that only draw or change state return
 * Value.DEFAULT, while calls that produce gradients, patterns, text metrics, image data or a hit
 * test wrap the result as a script object or boolean. The overloaded operations pick a target
 * method by argument count or by the runtime class of the first argument, and they throw a script
 * TypeError when no form fits; the class itself holds no state between calls.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.html5.CanvasRenderingContext2D;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTMLCanvasElement;
import net.rim.device.apps.internal.browser.mango.w3c.html5.ImageData;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLImageElement;

final class CanvasRenderingContext2DPrototype extends BuiltinPrototype {
	/**
	 * All registration happens here, in the order shown, as anonymous PrototypeFunction subclasses
	 * that share the engine e. The trailing integer given to each one equals the argument count of
	 * its shortest form, for example 6 for transform and 3 for drawImage and putImageData.
	 */
	CanvasRenderingContext2DPrototype(JavaScriptEngine e, ESObject p) {
		super(Names.object, p);
		// Every function below is registered under this one prototype name, which is read from the
		// constants table once.
		final String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[126];
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.save, 0) {
			@Override
			final long execute() throws Exception {
				// getThis() is the script receiver; if it is not a binding, getCanvasContext
				// throws a TypeError before save() runs, and every function below follows the same
				// pattern.
				getCanvasContext(getThis()).save();
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.restore, 0) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).restore();
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.scale, 2) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).scale((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.rotate, 1) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).rotate((float) JavaScriptEngine.toDouble(getParm(0)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.translate, 2) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).translate((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.transform, 6) {
			@Override
			final long execute() throws Exception {
				// The six arguments pass through unchanged in position order, parameter 0 to 5,
				// and setTransform below uses the same order.
				getCanvasContext(getThis()).
				transform((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)), (float) JavaScriptEngine.toDouble(getParm(5)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.setTransform, 6) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).
				setTransform((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)), (float) JavaScriptEngine.toDouble(getParm(5)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.createLinearGradient, 4) {
			@Override
			final long execute() throws Exception {
				// The two coordinate pairs come in as four floats; the gradient the context
				// returns is wrapped with makeObjectValue so the script gets an object it can use.
				return JavaScriptEngine.makeObjectValue(getCanvasContext(getThis()).createLinearGradient((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3))));
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.createRadialGradient, 6) {
			@Override
			final long execute() throws Exception {
				// The six floats are passed in argument order; as with the linear form, the
				// returned gradient is wrapped as a script object.
				return JavaScriptEngine.makeObjectValue(getCanvasContext(getThis()).createRadialGradient((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)), (float) JavaScriptEngine.toDouble(getParm(5))));
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.createPattern, 2) {
			@Override
			final long execute() throws Exception {
				// Only type code 6 is examined further. Any other type of first argument, such as
				// a number or string, goes straight to the default branch and its TypeError.
				switch (Value.getType(getParm(0))) {
				case 6:
					// An image element is tested before a canvas element, and toObject is called
					// again for each test and for the cast. The second argument is always
					// converted with toString and passed on as the repetition text.
					if(JavaScriptEngine.toObject(getParm(0)) instanceof HTMLImageElement) {
						return JavaScriptEngine.makeObjectValue(getCanvasContext(getThis()).createPattern((HTMLImageElement)JavaScriptEngine.toObject(getParm(0)), JavaScriptEngine.toString(getParm(1))));
					} else if(JavaScriptEngine.toObject(getParm(0)) instanceof HTMLCanvasElement) {
						return JavaScriptEngine.makeObjectValue(getCanvasContext(getThis()).createPattern((HTMLCanvasElement)JavaScriptEngine.toObject(getParm(0)), JavaScriptEngine.toString(getParm(1))));
					}
				// With no break after the case, a type-6 argument that is neither an image nor a
				// canvas element falls through to here, so it gets the same TypeError as a value
				// of the wrong type.
				default:
					throw ThrownValue.typeError("Invalid type on first parameter");
				}
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.clearRect, 4) {
			@Override
			final long execute() throws Exception {
				// The same four-float shape (x, y, width, height) is shared by clearRect, fillRect
				// and strokeRect, each returning Value.DEFAULT.
				getCanvasContext(getThis()).clearRect((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.fillRect, 4) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).fillRect((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.strokeRect, 4) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).strokeRect((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.beginPath, 0) {
			@Override
			final long execute() throws Exception {
				// The current path is held by the context and not by this class, so beginPath, the
				// building calls and fill, stroke or clip act in the order the script makes them.
				getCanvasContext(getThis()).beginPath();
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.closePath, 0) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).closePath();
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.moveTo, 2) {
			@Override
			final long execute() throws Exception {
				// moveTo and lineTo take one point each, as two floats.
				getCanvasContext(getThis()).moveTo((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.lineTo, 2) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).lineTo((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.quadraticCurveTo, 4) {
			@Override
			final long execute() throws Exception {
				// quadraticCurveTo takes four floats and bezierCurveTo takes six, each passed in
				// argument order.
				getCanvasContext(getThis()).quadraticCurveTo((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.bezierCurveTo, 6) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).bezierCurveTo((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)), (float) JavaScriptEngine.toDouble(getParm(5)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.arcTo, 5) {
			@Override
			final long execute() throws Exception {
				// arcTo has five numeric arguments; all are narrowed to float like the others.
				getCanvasContext(getThis()).arcTo((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.rect, 4) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).rect((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.arc, 6) {
			@Override
			final long execute() throws Exception {
				// The sixth argument is the only one in this prototype converted with toBoolean;
				// the first five are floats.
				getCanvasContext(getThis()).arc((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)), JavaScriptEngine.toBoolean(getParm(5)));
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.fill, 0) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).fill();
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.stroke, 0) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).stroke();
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.clip, 0) {
			@Override
			final long execute() throws Exception {
				getCanvasContext(getThis()).clip();
				return Value.DEFAULT;
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.isPointInPath, 2) {
			@Override
			final long execute() throws Exception {
				// The hit-test result comes back as a Java boolean and is wrapped with
				// makeBooleanValue, not makeObjectValue.
				return JavaScriptEngine.makeBooleanValue(getCanvasContext(getThis()).isPointInPath((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1))));
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.fillText, 3) {
			@Override
			final long execute() throws Exception {
				// The form is chosen only by argument count. For example fillText("a", 1, 2) uses
				// the three-float form and fillText("a", 1, 2, 50) adds 50 as a fourth float,
				// while two or five arguments throw the TypeError.
				switch (getNumParms()) {
				case 3:
					getCanvasContext(getThis()).fillText(JavaScriptEngine.toString(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)));
					return Value.DEFAULT;
				case 4:
					getCanvasContext(getThis()).fillText(JavaScriptEngine.toString(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)));
					return Value.DEFAULT;
				default:
					throw ThrownValue.typeError("Incorrect number of parameters");
				}
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.strokeText, 3) {
			@Override
			final long execute() throws Exception {
				// Same count-based dispatch as fillText: three or four arguments are accepted and
				// any other count throws.
				switch (getNumParms()) {
				case 3:
					getCanvasContext(getThis()).strokeText(JavaScriptEngine.toString(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)));
					return Value.DEFAULT;
				case 4:
					getCanvasContext(getThis()).strokeText(JavaScriptEngine.toString(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)));
					return Value.DEFAULT;
				default:
					throw ThrownValue.typeError("Incorrect number of parameters");
				}
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.measureText, 1) {
			@Override
			final long execute() throws Exception {
				// The text is converted with toString and the metrics object the context returns
				// is wrapped for the script.
				return JavaScriptEngine.makeObjectValue(getCanvasContext(getThis()).measureText(JavaScriptEngine.toString(getParm(0))));
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.drawImage, 3) {
			@Override
			final long execute() throws Exception {
				// A case that does not match falls through to the forms with more parameters
				switch (getNumParms()) {
				case 3:
					// Trace for drawImage("x", 10, 20): the type is not 6, so the empty default
					// ends this inner switch. Control then drops into the case 5 block, whose
					// identical test fails again, and into the case 9 block, which fails too. It
					// finally reaches the outer default, so a bad source with three arguments
					// reports the parameter-count error.
					switch (Value.getType(getParm(0))) {
					case 6:
						// Image elements are checked before canvas elements, in all three forms.
						if(JavaScriptEngine.toObject(getParm(0)) instanceof HTMLImageElement) {
							getCanvasContext(getThis()).drawImage((HTMLImageElement)JavaScriptEngine.toObject(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)));
							return Value.DEFAULT;
						} else if(JavaScriptEngine.toObject(getParm(0)) instanceof HTMLCanvasElement) {
							getCanvasContext(getThis()).drawImage((HTMLCanvasElement)JavaScriptEngine.toObject(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)));
							return Value.DEFAULT;
						}
					default:
					}
				case 5:
					// When this block is entered from case 3, the test runs on the same first
					// argument and fails the same way, so getParm(3) and getParm(4) are only read
					// when a real five-argument call matches.
					switch (Value.getType(getParm(0))) {
					case 6:
						if(JavaScriptEngine.toObject(getParm(0)) instanceof HTMLImageElement) {
							// The five-argument form passes a destination position and size as
							// four floats after the source.
							getCanvasContext(getThis()).drawImage((HTMLImageElement)JavaScriptEngine.toObject(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)));
							return Value.DEFAULT;
						} else if(JavaScriptEngine.toObject(getParm(0)) instanceof HTMLCanvasElement) {
							getCanvasContext(getThis()).drawImage((HTMLCanvasElement)JavaScriptEngine.toObject(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)));
							return Value.DEFAULT;
						}
					default:
					}
				case 9:
					switch (Value.getType(getParm(0))) {
					case 6:
						if(JavaScriptEngine.toObject(getParm(0)) instanceof HTMLImageElement) {
							// The nine-argument form forwards eight floats in argument order after
							// the source, parameters 1 through 8.
							getCanvasContext(getThis()).
							drawImage((HTMLImageElement)JavaScriptEngine.toObject(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)), (float) JavaScriptEngine.toDouble(getParm(5)), (float) JavaScriptEngine.toDouble(getParm(6)), (float) JavaScriptEngine.toDouble(getParm(7)), (float) JavaScriptEngine.toDouble(getParm(8)));
							return Value.DEFAULT;
						} else if(JavaScriptEngine.toObject(getParm(0)) instanceof HTMLCanvasElement) {
							getCanvasContext(getThis()).
							drawImage((HTMLCanvasElement)JavaScriptEngine.toObject(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)), (float) JavaScriptEngine.toDouble(getParm(5)), (float) JavaScriptEngine.toDouble(getParm(6)), (float) JavaScriptEngine.toDouble(getParm(7)), (float) JavaScriptEngine.toDouble(getParm(8)));
							return Value.DEFAULT;
						}
					default:
					}
				// This default is reached in two ways: directly for any count other than 3, 5 or
				// 9, or after every type test above has failed.
				default:
					throw ThrownValue.typeError("Incorrect number of parameters");
				}
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.createImageData, 2) {
			@Override
			final long execute() throws Exception {
				// Both arguments are narrowed to float before the context builds the image data,
				// which is returned wrapped as an object.
				return JavaScriptEngine.makeObjectValue(getCanvasContext(getThis()).createImageData((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1))));
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.getImageData, 4) {
			@Override
			final long execute() throws Exception {
				// The four floats give the rectangle to read, and the resulting image data is
				// wrapped for the script.
				return JavaScriptEngine.makeObjectValue(getCanvasContext(getThis()).getImageData((float) JavaScriptEngine.toDouble(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3))));
			}
		});
		addFunction(new PrototypeFunction(e, prototypeName, JavaScriptConstants.putImageData, 3) {
			@Override
			final long execute() throws Exception {
				// Only three or seven arguments are accepted; with seven, the four extra floats
				// follow the position in argument order.
				switch (getNumParms()) {
				case 3:
					// The first argument is cast straight to ImageData after toObject, with no
					// instanceof test of the kind drawImage and createPattern use.
					getCanvasContext(getThis()).putImageData((ImageData)JavaScriptEngine.toObject(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)));
					return Value.DEFAULT;
				case 7:
					getCanvasContext(getThis()).putImageData((ImageData)JavaScriptEngine.toObject(getParm(0)), (float) JavaScriptEngine.toDouble(getParm(1)), (float) JavaScriptEngine.toDouble(getParm(2)), (float) JavaScriptEngine.toDouble(getParm(3)), (float) JavaScriptEngine.toDouble(getParm(4)), (float) JavaScriptEngine.toDouble(getParm(5)), (float) JavaScriptEngine.toDouble(getParm(6)));
					return Value.DEFAULT;
				default:
					throw ThrownValue.typeError("Incorrect number of parameters");
				}
			}
		});
	}

	/**
	 * This value equals the number of addFunction calls in the constructor, 33.
	 */
	protected final int getNumInitialFields() {
		return 33;
	}

	/**
	 * The receiver must be an ECMABinding. Its bound object is cast to CanvasRenderingContext2D,
	 * and any other kind of receiver throws a script TypeError instead of reaching a canvas
	 * method.
	 */
	static CanvasRenderingContext2D getCanvasContext(ESObject obj) throws ThrownValue {
		if (obj instanceof ECMABinding)
			return (CanvasRenderingContext2D)((ECMABinding)obj).getBoundObject();
		else
			throw ThrownValue.typeError("This is of an invalid type");
	}
}
