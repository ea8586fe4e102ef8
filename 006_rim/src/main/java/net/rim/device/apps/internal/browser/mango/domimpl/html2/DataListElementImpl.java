package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTMLDataListElement;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLOptionElement;

/**
 * A simple representation of a <datalist> tag.
 * 
 */
final class DataListElementImpl extends HtmlElementImpl2 implements RimReplacedObject, HTMLDataListElement 
{
    /**
     * Construct an instance of <code>DataListElementImpl</code>.
     * 
     * @param document
     *            The document to which this node belongs
     * @param namespaceURI
     *            The namespace URI of this node
     * @param tagIndex
     *            The tag index of this node
     * @param caseSensitive
     *            True if the document is case sensitive
     */
    DataListElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive) 
    {
        super(document, namespaceURI, tagIndex, caseSensitive);

        // Defer rebuilding the options collection until it is first requested.
        setFlag(FLAG_LAZYCLEAN);

        // The collection is created once and refilled in place by clean(), so the object returned
        // by getOptions stays current.
        options = new OptionsCollectionImpl(document, this);
    }

    /**
     * When the children are modified mark the cached option list as stale.
     */
    protected final void childrenModified() 
    {
        super.childrenModified();

        // Marks the options stale. Once getOptions has been called, the rebuild happens
        // immediately so the handed-out collection stays current.
        setFlag(FLAG_DIRTY);

        if (!getFlag(FLAG_LAZYCLEAN)) 
        {
            clean();
        }
    }

    /**
     * Clean the internal cached option list.
     */
    private void clean() 
    {
        if (!getFlag(FLAG_DIRTY)) 
        {
            return;
        }
        clearFlag(FLAG_DIRTY);

        options.removeAllElements();
        // The walk never steps down into a child, so only direct children are checked. Option
        // elements nested inside other children are not collected.
        Node n = this.getFirstChild();
        Node p;

        // Collect the option children of this element
        while (n != null) 
        {
            // Nested options are not added.
            if (n instanceof HTMLOptionElement) 
            {
                options.addElement(n);
            }

            if ((p = n.getNextSibling()) != null) 
            {
                n = p;
            }
            else 
            {
                // Since only direct children are visited, the parent found here is this element,
                // or null for a detached node, so this loop ends the walk on its first pass.
                do {
                    p = n.getParentNode();
                    if (p != this && p != null) 
                    {
                        n = p;
                    }
                    else 
                    {
                        n = null;
                    }
                } 
                while (n != null && n.getNextSibling() == null);

                if (n != null) 
                {
                    n = n.getNextSibling();
                }
            }
        }
    }

    /**
     * Collection of the option elements in this datalist.
     * 
     * @return The 'Options' list containing the elements in this <code>DataListElement</code>.
     */
    public final HTMLCollection getOptions() 
    {
        // Rebuild first, then drop the deferral flag so that later child changes rebuild eagerly.
        clean();
        clearFlag(FLAG_LAZYCLEAN);

        return options;
    }

    /**
     * Stub implementation.
     */
    public final String getStatusText() 
    {
        // These members return fixed values: an empty status text, render type 0 and a null URI.
        // load() does nothing.
        return "";
    }

    public final int getRenderType() 
    {
        return 0;
    }

    public final String getUri() 
    {
        return null;
    }

    /**
     * Stub implementation.
     */
    public final void load() 
    {
        // do nothing
    }

    protected final void enumerateCustomFields(Vector v) 
    {
        super.enumerateCustomFields(v);
        v.addElement(JavaScriptConstants.options);
    }

    protected final long autogen_getField(String name) throws ThrownValue 
    {
        if (name == JavaScriptConstants.options) 
        {
            return JavaScriptEngine.makeObjectValue(getOptions());
        }
        else 
        {
            return super.autogen_getField(name);
        }
    }

    protected final boolean autogen_putField(String name, long value) throws ThrownValue 
    {
        if (name == JavaScriptConstants.options) 
        {
            // options is read-only. The write is dropped without reaching the superclass.
            return false;
        }
        else 
        {
            return super.autogen_putField(name, value);
        }
    }

    /**
     * Collection of the option elements in this datalist.
     */
    private OptionsCollectionImpl options;
}
