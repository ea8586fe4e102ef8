package net.rim.ecmascript.engine;

import java.util.Vector;

import net.rim.device.api.script.Scriptable;
import net.rim.ecmascript.runtime.Convert;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.RedirectedObject;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;
import net.rim.ecmascript.util.Misc;

/**
 * Exposes a Scriptable to scripts by forwarding field and element reads and writes to it, with the
 * engine converting values in both directions.
 */
public class RedirectedObjectBinding extends RedirectedObject implements ECMABinding {
	private Scriptable scriptable;
	private ECMAScriptEngine engine;

	public RedirectedObjectBinding(ECMAScriptEngine engine, Scriptable scriptable, ESObject esPrototype) {
		// The Java class name is interned, so bindings of the same Java class share one name
		// string.
		super(Misc.stringIntern(scriptable.getClass().getName()), esPrototype);
		this.engine = engine;
		this.scriptable = scriptable;
	}

	/**
	 * Reads a field from a Java object.
	 */
	static long readField(ECMAScriptEngine engine, Scriptable javaObject, String propertyName) throws ThrownValue {
		Object fieldValue;

		// Exceptions and any other Throwable from the Java object are turned into script thrown
		// values, so no raw Java error reaches the script.
		try {
			fieldValue = javaObject.getField(propertyName);

		} catch (Exception e) {
			throw engine.javaToEcma(e);

		} catch (Throwable t) {
			throw engine.javaToEcma(t);
		}

		// UNDEFINED is matched by identity and becomes Value.DEFAULT instead of going through
		// conversion.
		if (fieldValue == Scriptable.UNDEFINED) {
			return Value.DEFAULT;
		}
		return engine.javaToEcma(propertyName, fieldValue);
	}

	/**
	 * Writes a field in a Java object.
	 */
	static boolean writeField(ECMAScriptEngine engine, Scriptable javaObject, String propertyName, long value) throws ThrownValue {
		Object fieldValue;

		// Conversion runs inside the try, so a failing ecmaToJava is also rethrown as a script
		// value.
		try {
			fieldValue = engine.ecmaToJava(value);

			if (javaObject.putField(propertyName, fieldValue) == false) {
				return true;
			}

		} catch (Exception e) {
			throw engine.javaToEcma(e);
		} catch (Throwable t) {
			throw engine.javaToEcma(t);
		}

		return false;
	}

	/**
	 * Reads an element (aka property or index associated value) from a Java
	 * object.
	 */
	static long readElement(ECMAScriptEngine engine, Scriptable javaObject, long index) throws ThrownValue {
		// Starts as UNDEFINED so that a non-integer index yields Value.DEFAULT without calling the
		// Java object.
		Object elementValue = Scriptable.UNDEFINED;

		try {
			// Only integer-typed indices are looked up
			if (Value.getType(index) == 0) {
				elementValue = javaObject.getElement(Convert.toInt32(index));
			}

		} catch (Exception e) {
			throw engine.javaToEcma(e);

		} catch (Throwable e) {
			throw engine.javaToEcma(e);
		}

		if (elementValue == Scriptable.UNDEFINED) {
			return Value.DEFAULT;
		}
		// Elements have no property name, so null is passed in its place.
		return engine.javaToEcma((String) null, elementValue);
	}

	/**
	 * Writes an element in a Java object.
	 */
	static boolean writeElement(ECMAScriptEngine engine, Scriptable javaObject, long index, long value) throws ThrownValue {
		try {
			// Non-integer indices return false before any conversion or call on the Java object.
			if (Value.getType(index) != 0) {
				return false;
			}
			Object elementValue = engine.ecmaToJava(value);
			return javaObject.putElement(Convert.toInt32(index), elementValue);

		} catch (Exception e) {
			throw engine.javaToEcma(e);

		} catch (Throwable t) {
			throw engine.javaToEcma(t);
		}
	}

	/**
	 * Lists names of all fields present in the passed object.
	 */
	static void listFields(Scriptable javaObject, Vector names) {
		// A fresh vector keeps enumerateFields from seeing or changing the caller's names; only
		// String entries are copied over.
		Vector fieldNames = new Vector();

		// Obtain list of fields in the object
		javaObject.enumerateFields(fieldNames);

		// Copy the list of field names
		int length = fieldNames.size();
		Object fieldName;

		for (int i = 0; i < length; i++) {
			// Add intern()ed field name
			if ((fieldName = fieldNames.elementAt(i)) instanceof String) {
				names.addElement(Misc.stringIntern((String) fieldName));
			}
		}
	}

	/* ECMABinding Interface */

	@Override
	public Object getBoundObject() {
		return scriptable;
	}

	public long requestFieldValue(String propertyName) throws ThrownValue {
		return readField(engine, scriptable, propertyName);
	}

	public boolean notifyFieldChanged(String propertyName, long value) throws ThrownValue {
		return writeField(engine, scriptable, propertyName, value);
	}

	public long requestElementValue(long index) throws ThrownValue {
		return readElement(engine, scriptable, index);
	}

	public boolean notifyElementChanged(long index, long value) throws ThrownValue {
		return writeElement(engine, scriptable, index, value);
	}

	@Override
	public void enumerate(Vector keys, boolean enumerableOnly) {
		// Call parent's enumeration
		super.enumerate(keys, enumerableOnly);

		// Append to list the fields in redirected Java object
		listFields(scriptable, keys);
	}
}
