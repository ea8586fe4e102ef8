/*
 * Custom event that carries a previous value as its detail and a mutated value alongside it.
 * resetFields clears the mutated value so that a pooled instance, which EventFactory.release
 * resets, keeps no stale reference.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.api.events.DataMutationEvent;

class DataMutationEventImpl extends CustomEventImpl implements DataMutationEvent
{

	protected final void resetFields() {
		super.resetFields();
		this._value = null;
	}

	private Object _value;

	public void initDataMutationEvent(String type, boolean canBubble, boolean cancelable
			, Object previousValue, Object mutatedValue)
	{
		// previousValue becomes the custom-event detail; getMutatedValue returns mutatedValue.
		super.initCustomEvent(type, canBubble, cancelable, previousValue);
		this._value = mutatedValue;
	}

	public Object getMutatedValue() {
		return _value;
	}

}
