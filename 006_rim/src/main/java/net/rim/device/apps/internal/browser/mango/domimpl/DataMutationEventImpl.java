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
			, Object newValue, Object dummy)
	{
		// newValue becomes the custom-event detail. getMutatedValue returns the last argument,
		// dummy, instead.
		super.initCustomEvent(type, canBubble, cancelable, newValue);
		this._value = dummy;
	}

	public Object getMutatedValue() {
		return _value;
	}

}
