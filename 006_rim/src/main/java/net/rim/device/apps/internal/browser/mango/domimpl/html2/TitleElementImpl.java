package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.html2.HTMLTitleElement;

/**
 * HTMLTitleElement represents the TITLE element of the HTML <code>Document</code>. The title must be plain
 * text rather than HTML (escaping needs to be used for any reserved HTML characters).
 */
final class TitleElementImpl extends HtmlElementImpl2 implements HTMLTitleElement
{
    /**
     * Create a <code>TitleElementImpl</code>
     * 
     * @param document 
     *            The Document to which this Element belongs
     * @param namespaceURI 
     *            The namespace URI of this Element
     * @param tagIndex
     *            The tag index of this Element
     * @param caseSensitive
     *             True if the document is case sensitive
     */
    TitleElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        // The listener is registered only after super() returns. By then the textListener field
        // initializer has already run, even though the field is declared further down, so the
        // listener passed here is never null.
        super(document, namespaceURI, tagIndex, caseSensitive);
        
        //
        // Add a mutation listener so we know when the text content of the title 
        // is modified and notify the document.
        addEventListener(
            EventTypes.MUT_CDATA.getType(), 
            textListener, 
            true);
    }
    
    /**
     * Changes to the child list (text nodes added, removed or replaced) arrive here. In-place
     * edits to existing text arrive through textListener. Both routes notify the document. If the
     * document is not an HtmlDocumentImpl, no notification is sent.
     */
    protected final void childrenModified()
    {
        super.childrenModified();
        DocumentImpl document = getDocumentInternal();
        if(document instanceof HtmlDocumentImpl)
        {
            ((HtmlDocumentImpl)document).fireTitleChanged();
        }
    }
    
    /**
     * When the text of the Title element is modified notify the document owner of the change.
     */
    final class TitleChangeListener implements SafeEventListener 
    {
        /**
         * The TitleElementImpl for this instance.
         */
        private TitleElementImpl owner;
        
        /**
         * Create a new TitleChangeListener.
         */
        TitleChangeListener() 
        {
            // Keeps an explicit reference to the enclosing element, and handleEvent reaches the
            // document through it.
            owner = TitleElementImpl.this;
        }
        
        /**
         * Notify the document of a title change. 
         * @param event The Event parameter is ignored.
         */
        public final void handleEvent(Event event)
        {
            // The event itself is never inspected, so every MUT_CDATA event delivered to this
            // listener fires a title change.
            DocumentImpl document = owner.getDocumentInternal();
            if(document instanceof HtmlDocumentImpl)
            {
                ((HtmlDocumentImpl)document).fireTitleChanged();
            }
        }
    }
    
    /**
     * Listener for notifying the Document of changes.
     */
    private EventListener textListener = new TitleChangeListener();

    /**
     * The plain text of the title for this element.
     * 
     * @return A string representing the title.
     */
    public final String getText()
    {
        return getTextData();
    }

    /**
     * Set the text of the title for this element.
     */
    public final void setText(String value)
    {
        replaceText(value);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);

        v.addElement(JavaScriptConstants.text);
    }

    protected final long autogen_getField(String name) throws ThrownValue
    {
        // Names are compared by reference, so only the exact JavaScriptConstants instance matches.
        // An equal but distinct string falls through to the superclass.
        if (name == JavaScriptConstants.text)
        {
            return JavaScriptEngine.makeStringValue(getText());
        }
        else
        {
            return super.autogen_getField(name);
        }
    }

    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        if (name == JavaScriptConstants.text)
        {
            // The script value is converted to a string before it replaces the title text.
            setText(JavaScriptEngine.toString(value));
            // The write is handled here and is not passed on to the superclass.
            return false;
        }
        else
        {
            return super.autogen_putField(name, value);
        }
    }
}
