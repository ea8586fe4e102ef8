package net.rim.ecmascript.engine;

import net.rim.device.api.script.ScriptError;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * This class is used to encapsulate a thrown value as an exception that can
 * be passed to external Java code.
 *
 * @see ThrownValue
 */
public class ThrownValueWrapper extends IllegalArgumentException implements ScriptError {

	/**
	 * Holds exception's thrownValue
	 */
	private ThrownValue value;
	
	/**
	 * Constructs a Wrapped ThrownValue
	 * @param thrownValue the <code>ThrownValue</code> generated 
	 * from executing ECMAScript source that threw an exception 
	 */
	public ThrownValueWrapper(ThrownValue thrownValue) {
		// The value is stored as given; toString, getMessage and getLineNumber all call it, so a
		// null argument makes them throw NullPointerException.
		value = thrownValue;
	}
	
	/**
	 * Gets the <code>ThrownValue</code>
	 */
	final ThrownValue getThrownValue() {
		// Package-private, so only engine code can unwrap the value.
		return value;
	}
	
	/** @inheritDoc */
	@Override
	public String toString() {
		return value.toString();
	}

	/** @inheritDoc */
	@Override
	public String getMessage() {
		return value.getMessage();
	}

	/** @inheritDoc */
	@Override
	public int getLineNumber() {
		return value.getLineNumber();
	}
}
