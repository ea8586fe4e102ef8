/*
 * Backs an HTML form element for both the DOM and the script engine. Form controls register and
 * unregister through addFormItem and removeFormItem, which fill one collection. That collection
 * drives getLength, item, namedItem, numeric indexing and named property reads from script.
 * Attribute accessors read and write indexed attribute slots on the element. Script field reads
 * and writes are routed to those accessors by the name's length and first character before falling
 * back to the superclass. submit hands the form to FormSubmitter, while reset only dispatches an
 * event.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTML5FormElement;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLFormElement;

/**
 * Generic form element
 */
final class FormElement extends HtmlElementImpl2 implements DeprecatedElement, HTML5FormElement, HTMLFormElement
{
    /**
     * Ordered collection of registered form items, changed only by addFormItem and removeFormItem.
     * item, namedItem, getLength, script indexing and requestFieldValue all read it.
     */
    private HtmlCollectionImpl elements;
    /**
     * Maps names to InputElementImpl objects; changed only through setNamedInput.
     */
    private Hashtable          namedInputs;

    FormElement(DocumentImpl ownerDocument, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(ownerDocument, namespaceURI, tagIndex, caseSensitive);
        this.elements = new HtmlCollectionImpl(ownerDocument);
        this.namedInputs = new Hashtable();
    }

    final void addFormItem(FormItemImpl element)
    {
        this.elements.addElement(element);
    }

    final void removeFormItem(FormItemImpl element)
    {
        this.elements.removeElement(element);
    }

    /**
     * A null input removes the entry for name; otherwise the input is stored. Either way, the
     * previous input for that name, or null, is returned. Because name is a Hashtable key, it must
     * not be null.
     */
    final InputElementImpl setNamedInput(String name, InputElementImpl input)
    {
        return (input == null) ? (InputElementImpl) this.namedInputs.remove(name) : (InputElementImpl) this.namedInputs.put(name, input);
    }

    /* HTMLFormElement implementation */

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#getElements()
     */
    @Override
    public final HTMLCollection getElements()
    {
        return this.elements;
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#getLength()
     */
    public final int getLength()
    {
        return this.elements.getLength();
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#getName()
     */
    public final String getName()
    {
        return getCachedAttribute(142);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#setName(String)
     */
    public final void setName(String name)
    {
        setAttributeIndexed(142, name);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#getAcceptCharset()
     */
    public final String getAcceptCharset()
    {
        return getCachedAttribute(82);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#setAcceptCharset(String)
     */
    public final void setAcceptCharset(String acceptCharset)
    {
        setAttributeIndexed(82, acceptCharset);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#getAction()
     */
    public final String getAction()
    {
        return getCachedAttribute(84);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#setAction(String)
     */
    public final void setAction(String action)
    {
        setAttributeIndexed(84, action);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#getEnctype()
     */
    public final String getEnctype()
    {
        // The result is dereferenced directly, so getCachedAttribute must give a non-null string
        // here.
        String enctype = getCachedAttribute(118);

        // Any value other than the two known encodings, compared ignoring case, reads back as
        // M_FORM_UE. An empty or unrecognised attribute therefore still yields a usable encoding,
        // while the stored attribute stays as written.
        if (!enctype.equalsIgnoreCase(Strings.M_FORM_UE) && !enctype.equalsIgnoreCase(Strings.M_FORM_MP))
            enctype = Strings.M_FORM_UE;

        return enctype;
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#setEnctype(String)
     */
    public final void setEnctype(String enctype)
    {
        setAttributeIndexed(118, enctype);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#getMethod()
     */
    public final String getMethod()
    {
        return getCachedAttribute(140);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#setMethod(String)
     */
    public final void setMethod(String method)
    {
        setAttributeIndexed(140, method);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#getTarget()
     */
    public final String getTarget()
    {
        // Unlike the other getters, this goes through getTargetAttribute rather than
        // getCachedAttribute.
        return getTargetAttribute(187);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#setTarget(String)
     */
    public final void setTarget(String target)
    {
        setAttributeIndexed(187, target);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#submit()
     */
    @Override
    public final void submit()
    {
        // Submission is delegated entirely to FormSubmitter with this form.
        FormSubmitter.submitForm(this);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#reset()
     */
    @Override
    public final void reset()
    {
        // Only an event is dispatched here; no control values are touched in this method. The
        // event's type, bubbling and cancelability all come from EventTypes.HTML_RESET, and the
        // form itself is the dispatch target.
        EventTypes.EventInfo einfo = EventTypes.HTML_RESET;
        Event event = this.getDocumentInternal().createEvent(3, true);
        event.initEvent(einfo.getType(), einfo.canBubble(), einfo.isCancelable());
        dispatchEvent(event);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#item(int)
     */
    @Override
    public final Node item(int index)
    {
        return this.elements.item(index);
    }

    /**
     * @see org.w3c.dom.html2.HTMLFormElement#namedItem(String)
     */
    @Override
    public final Node namedItem(String name)
    {
        return this.elements.namedItem(name);
    }

    @Override
    public final long requestFieldValue(String name) throws ThrownValue
    {
        Object result;

        // A script read such as form.q first looks for a registered control whose name or id is q.
        // Only when none matches does the ordinary element lookup in the superclass run.
        if ((result = this.elements.findByNameOrId(name)) != null)
            return JavaScriptEngine.makeObjectValue(result);
        else
            return super.requestFieldValue(name);
    }

    @Override
    protected final void enumerateCustomIndexes(Vector defaults)
    {
        // Publishes one string index per registered control, and the length is read once before
        // the loop. With three controls it adds "0", "1" and "2".
        for (int i = 0, ii = getLength(); i < ii; i++)
            defaults.addElement(Integer.toString(i));
    }

    @Override
    protected final void enumerateCustomFields(Vector defaults)
    {
        // Parent fields come first, then the form properties that autogen_getField serves.
        super.enumerateCustomFields(defaults);
        defaults.addElement(JavaScriptConstants.elements);
        defaults.addElement(JavaScriptConstants.length);
        defaults.addElement(JavaScriptConstants.name);
        defaults.addElement(JavaScriptConstants.acceptCharset);
        defaults.addElement(JavaScriptConstants.action);
        defaults.addElement(JavaScriptConstants.enctype);
        defaults.addElement(JavaScriptConstants.method);
        defaults.addElement(JavaScriptConstants.target);
    }

    @Override
    protected final long autogen_getField(String name) throws ThrownValue
    {
        // Dispatch on length, then on first character, narrows the candidates. The final test uses
        // ==, so name must be the same instance as the JavaScriptConstants constant; an equal but
        // distinct string falls through to the superclass. For example, "length" has 6 characters
        // and starts with 'l', so it returns getLength() as an integer value.
        switch (name.length())
        {
            case 4:
                if (name == JavaScriptConstants.name)
                    return JavaScriptEngine.makeStringValue(getName());
                break;

            case 6:
                switch (name.charAt(0))
                {
                    case 'a':
                        if (name == JavaScriptConstants.action)
                            return JavaScriptEngine.makeStringValue(getAction());
                        break;

                    case 'l':
                        if (name == JavaScriptConstants.length)
                            return JavaScriptEngine.makeIntegerValue(getLength());
                        break;

                    case 'm':
                        if (name == JavaScriptConstants.method)
                            return JavaScriptEngine.makeStringValue(getMethod());
                        break;

                    case 't':
                        if (name == JavaScriptConstants.target)
                            return JavaScriptEngine.makeStringValue(getTarget());
                        break;
                }
                break;

            case 7:
                if (name == JavaScriptConstants.enctype)
                    return JavaScriptEngine.makeStringValue(getEnctype());
                break;

            case 8:
                if (name == JavaScriptConstants.elements)
                    return JavaScriptEngine.makeObjectValue(getElements());
                break;

            case 13:
                if (name == JavaScriptConstants.acceptCharset)
                    return JavaScriptEngine.makeStringValue(getAcceptCharset());
                break;
        }

        return super.autogen_getField(name);
    }

    @Override
    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        // Uses the same dispatch as autogen_getField. Each handled property stores the converted
        // string and returns false. length and elements return false without storing anything, so
        // script cannot overwrite them here. Unmatched names go to the superclass.
        switch (name.length())
        {
            case 4:
                if (name == JavaScriptConstants.name)
                {
                    setName(JavaScriptEngine.toString(value));
                    return false;
                }
                break;

            case 6:
                switch (name.charAt(0))
                {
                    case 'a':
                        if (name == JavaScriptConstants.action)
                        {
                            // Writes the slot that getAction reads, with the same effect as
                            // setAction.
                            setAttributeIndexed(84, JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;

                    case 'l':
                        if (name == JavaScriptConstants.length)
                            return false;
                        break;

                    case 'm':
                        if (name == JavaScriptConstants.method)
                        {
                            setMethod(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;

                    case 't':
                        if (name == JavaScriptConstants.target)
                        {
                            setTarget(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                }
                break;

            case 7:
                if (name == JavaScriptConstants.enctype)
                {
                    // Writes the slot that getEnctype reads. The raw string is stored, so an
                    // unknown value is only normalised when it is read back.
                    setAttributeIndexed(118, JavaScriptEngine.toString(value));
                    return false;
                }
                break;

            case 8:
                if (name == JavaScriptConstants.elements)
                    return false;
                break;

            case 13:
                if (name == JavaScriptConstants.acceptCharset)
                {
                    setAttributeIndexed(82, JavaScriptEngine.toString(value));
                    return false;
                }
                break;
        }

        return super.autogen_putField(name, value);
    }

    @Override
    protected final long autogen_getElement(long property) throws ThrownValue
    {
        Node node;

        // Value type codes: 0 integer, 5 string, 7 fragmented string, 8 char
        switch (Value.getType(property))
        {
            // An integer key such as form[0] selects by position through item.
            case 0:
                node = item(Value.getIntegerValue(property));
                break;

            // String-like keys, in any of their representations, become a Java String and are
            // resolved by namedItem; a single char key becomes a one-character name.
            case 5:
                node = namedItem(Value.getStringValue(property));
                break;

            case 7:
                node = namedItem(Value.getFragmentedStringValue(property).toString());
                break;

            case 8:
                node = namedItem(String.valueOf(Value.getCharValue(property)));
                break;

            // Other key types get the inherited element lookup.
            default:
                return super.autogen_getElement(property);
        }

        // A missing position or name gives script undefined rather than a null object.
        if (node == null)
            return Value.UNDEFINED;
        else
            return JavaScriptEngine.makeObjectValue(node);
    }
}
