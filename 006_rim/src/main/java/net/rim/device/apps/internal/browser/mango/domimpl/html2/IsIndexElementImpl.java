package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLIsIndexElement;

/**
 * HTMLIsIndexElement represents the HTML ISINDEX element.
 * <p>
 * The isindex element is deprecated.
 * 
 * @see DeprecatedElement
 */
final class IsIndexElementImpl extends FormItemImpl implements DeprecatedElement, HTMLIsIndexElement
{

    /**
     * Construct an instance of <code>IsIndexElementImpl</code>.
     * 
     * @param document The Document to which this node belongs
     * @param namespaceURI The namespace URI of this node
     * @param tagIndex
     *            The tag index of this node
     * @param caseSensitive
     *            True if the document is case sensitive
     */
    IsIndexElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * The prompt message associated with the text entry.
     * 
     * @return The 'Prompt' attribute on the <code>IsIndexElement</code>.
     */
    public final String getPrompt()
    {
        // Reads the cached attribute at the same index that setPrompt writes, so the two must stay
        // in step.
        return getCachedAttribute(167);
    }

    /**
     * Sets the prompt message associated with the text entry.
     * 
     * @param prompt
     *            Set the 'Prompt' attribute on the <code>IsIndexElement</code>.
     */
    public final void setPrompt(String prompt)
    {
        setAttributeIndexed(167, prompt);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);

        v.addElement(JavaScriptConstants.form);
        v.addElement(JavaScriptConstants.prompt);
    }

    protected final long autogen_getField(String name) throws ThrownValue
    {
        // Switching on length narrows the candidates before the reference comparison. "form" has 4
        // characters and "prompt" has 6, and any other length goes straight to the superclass.
        switch (name.length())
        {
            case 4:
                if (name == JavaScriptConstants.form)
                {
                    // The form comes from the getter inherited from FormItemImpl.
                    return JavaScriptEngine.makeObjectValue(getForm());
                }
                break;
            case 6:
                if (name == JavaScriptConstants.prompt)
                {
                    return JavaScriptEngine.makeStringValue(getPrompt());
                }
                break;
        }
        return super.autogen_getField(name);
    }

    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        switch (name.length())
        {
            case 4:
                if (name == JavaScriptConstants.form)
                {
                    // form is read-only from script. The value is dropped, nothing changes, and
                    // the superclass never sees the write.
                    return false;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.prompt)
                {
                    // The script value is stored as its string form, with no further checking
                    // here.
                    setPrompt(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
        }
        return super.autogen_putField(name, value);
    }

}
