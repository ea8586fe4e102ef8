/*
 * Represents an attribute node whose string value is cached in _value and kept in step with its
 * child text and entity-reference nodes. childrenModified rebuilds the cache whenever the children
 * change and reports the new value to the owner element through attributeModified. setValue goes
 * the other way: it swaps the children for one text node, using FLAG_MUTATING to hold off rebuilds
 * while old children are removed, then dispatches a MODIFICATION mutation event. An unspecified
 * attribute takes its value from the document's default for its owner element, and the name,
 * value, specified and ownerElement fields are also readable from script.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.events.MutationEvent;

class AttrImpl extends NodeImpl implements Attr {
	/**
	 * When false, _value holds the document default from getDefaultValue and childrenModified
	 * ignores child changes; setValue and adoptImpl set it true, revertToDefault sets it false.
	 */
	private boolean specified = true;
	/**
	 * Cached value; may be null, which getValue reports as "".
	 */
	private String _value;
	private ElementImpl ownerElement;

	/**
	 * Used only by cloneNodeImpl, which then fills in the children and _value; specified keeps its
	 * field default of true.
	 */
	private AttrImpl(DocumentImpl document, boolean specified) {
		super(document, 16);
	}

	AttrImpl(DocumentImpl document, String name, boolean specified) {
		super(document, 16, name);
		this.specified = specified;
	}

	/**
	 * appendChild runs childrenModified, which, with specified true and a single text child, sets
	 * _value to that text; the assert relies on this.
	 */
	AttrImpl(DocumentImpl document, String name, String value) {
		super(document, 16, name);
		appendChild(document.createTextNode(value));
		assert _value.equals(value);
	}

	AttrImpl(DocumentImpl document, String name, String value, boolean specified) {
		super(document, 16, name, value);
		this.specified = specified;
	}

	/**
	 * The old owner is told first, with a null value, while the field still points at it. The
	 * default is read again afterwards because getDefaultValue depends on the new owner, and only
	 * then is the new owner told.
	 */
	protected final void setOwnerElement(ElementImpl element) {
		if (element == null && ownerElement != null) {
			ownerElement.attributeModified(getNodeName(), null);
		}

		ownerElement = element;
		if (!specified) {
			_value = getDefaultValue();
		}
		if (element != null) {
			element.attributeModified(getNodeName(), _value);
		}
	}

	@Override
	protected int getCompareIndex() {
		ElementImpl owner;
		if ((owner = ownerElement) == null) {
			return Integer.MAX_VALUE;
		}
		NamedNodeMap attrs = owner.getAttributes();
		int index = 0;
		// item returns null once index passes the end, which stops the loop.
		for (Node attr; (attr = attrs.item(index++)) != null;) {
			if (attr == this) {
				return Integer.MIN_VALUE + index - 1;
			}
		}
		return Integer.MAX_VALUE;
	}

	@Override
	protected Node cloneNodeImpl(DocumentImpl document, int deep) {
		AttrImpl clone = new AttrImpl(document, true);
		// the children are always copied, whatever deep says
		super.cloneInto(clone, 1);
		// Assigned after the children are copied, so the clone carries the source's value,
		// including a default value, over anything the copied children set.
		clone._value = _value;
		return clone;
	}

	/**
	 * Calls the superclass adoptImpl directly, skipping this class's override, so the owner link
	 * and specified state survive the move.
	 */
	protected final void reattach(DocumentImpl impl) {
		assert ownerElement != null;
		assert specified;
		super.adoptImpl(impl);
	}

	@Override
	protected boolean adoptImpl(DocumentImpl document) {
		// The old owner is notified, with a null value, before the node moves to the new document.
		setOwnerElement(null); // disconnect from previous owner
		specified = true;
		return super.adoptImpl(document);
	}

	@Override
	protected void childrenModified() {
		super.childrenModified();
		// FLAG_MUTATING is set while setValue replaces the children
		if (specified && !getFlag(FLAG_MUTATING)) {
			Node firstChild;
			if ((firstChild = getFirstChild()) == null) {
				_value = "";
			} else if (firstChild.getNextSibling() == null) {
				_value = textOf(firstChild);
			} else {
				StringBuffer sb = ObjectCache.getStringBuffer();
				while (firstChild != null) {
					sb.append(textOf(firstChild));
					firstChild = firstChild.getNextSibling();
				}
				_value = sb.toString();
				ObjectCache.recycle(sb);
			}
			if (ownerElement != null) {
				ownerElement.attributeModified(getNodeName(), _value);
			}
		}
	}

	/**
	 * An entity reference contributes the concatenated text of its contents rather than its own
	 * node value.
	 */
	private static String textOf(Node n) {
		if (n instanceof EntityReferenceImpl) {
			return ((EntityReferenceImpl) n).concatenateText();
		} else {
			return n.getNodeValue();
		}
	}

	/**
	 * Returns null while detached; otherwise looks up the default for this owner-element name and
	 * attribute name pair.
	 */
	final String getDefaultValue() {
		if (ownerElement == null) {
			return null;
		}

		return getDocumentInternal().getAttributeDefaultValue(ownerElement.getNodeName(), getNodeName());
	}

	/**
	 * Forgets the specified value and reports the default, which may be null, to the owner.
	 */
	final void revertToDefault() {
		specified = false;
		_value = getDefaultValue();
		if (ownerElement != null) {
			ownerElement.attributeModified(getNodeName(), _value);
		}
	}

	// Node methods
	@Override
	public final short getNodeType() {
		return ATTRIBUTE_NODE;
	}

	@Override
	public String getNodeValue() {
		return getValue();
	}

	@Override
	public void setNodeValue(String nodeValue) throws DOMException {
		setValue(nodeValue);
	}

	@Override
	public void normalize() {
		if (!specified) {
			return;
		}
		Node firstChild;
		if ((firstChild = getFirstChild()) != null && firstChild.getNextSibling() != null) {
			setValue(_value);
		}
	}

	@Override
	public String getTextContent() {
		return !specified ? getValue() :super.getTextContent();
	}

	@Override
	public void setTextContent(String textContent) {
		if (!specified) {
			setValue(textContent);
		} else {
			super.setTextContent(textContent);
		}
	}

	// Attr methods
	@Override
	public String getName() {
		return getNodeName();
	}

	@Override
	public boolean getSpecified() {
		return specified;
	}

	@Override
	public String getValue() {
		return _value == null ? "" : _value;
	}

	@Override
	public void setValue(String value) throws DOMException {
		assertNotReadOnly();
		String oldValue = getValue();
		specified = true;

		// keep children in synch with new value
		setFlag(FLAG_MUTATING);
		// With FLAG_MUTATING set, each removal leaves _value and the owner untouched; the flag is
		// cleared first so that the append recomputes _value and notifies the owner once.
		for (Node firstChild; (firstChild = getFirstChild()) != null; removeChild(firstChild));
		clearFlag(FLAG_MUTATING);
		appendChild(getDocumentInternal().createTextNode(value));

		// _value assigned
		NamedNodeMapImpl.dispatchMutationEvent(ownerElement, MutationEvent.MODIFICATION, this, oldValue, getValue());
	}

	@Override
	public Element getOwnerElement() {
		return ownerElement;
	}

	@Override
	public TypeInfo getSchemaTypeInfo() {
		return null;
	}

	@Override
	public boolean isId() {
		if (ownerElement == null) {
			return false;
		}
		return ownerElement.getIdAttributeName().equals(getNodeName());
	}

	@Override
	protected void enumerateCustomFields(Vector fields) {
		super.enumerateCustomFields(fields);
		fields.addElement(JavaScriptConstants.name);
		fields.addElement(JavaScriptConstants.specified);
		fields.addElement(JavaScriptConstants.value);
		fields.addElement(JavaScriptConstants.ownerElement);
	}

	@Override
	protected long autogen_getField(String name) throws ThrownValue {
		switch (name.length()) {
		case 4:
			// name
			if (name == JavaScriptConstants.name) {
				return JavaScriptEngine.makeStringValue(getName());
			}
			break;
		case 5:
			// value
			if (name == JavaScriptConstants.value) {
				return JavaScriptEngine.makeStringValue(getValue());
			}
			break;
		case 9:
			// specified
			if (name == JavaScriptConstants.specified) {
				return JavaScriptEngine.makeBooleanValue(getSpecified());
			}
			break;
		case 12:
			// ownerElement
			if (name == JavaScriptConstants.ownerElement) {
				return JavaScriptEngine.makeObjectValue(getOwnerElement());
			}
			break;
		default:
			// no-op
		}
		return super.autogen_getField(name);
	}

	@Override
	protected boolean autogen_putField( String name, long value ) throws ThrownValue
		{
		try {
		switch( name.length() )
			{
			case 4:
				// name
				if( name == JavaScriptConstants.name )
					{
					return false;
					}
			break;

			case 5:
				// value
				if( name == JavaScriptConstants.value )
					{
					setValue( JavaScriptEngine.toString( value ) );
					return false;
					}
			break;

			case 9:
				// specified
				if( name == JavaScriptConstants.specified )
					{
					return false;
					}
			break;

			case 12:
				// ownerElement
				if( name == JavaScriptConstants.ownerElement )
					{
					return false;
					}
			break;
			}
		}
		catch( DOMException e )
			{
			throw JavaScriptEngine.wrapException( e, this );
			}

		return super.autogen_putField( name, value );
		}
}
