package net.rim.device.apps.internal.browser.mango.api;

import java.util.Vector;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.Notation;
import org.w3c.dom.Text;
import org.w3c.dom.events.EventListener;

/**
 * This interface supplements the <code>Document</code> interface and provides
 * methods for setting up the document and getting a handle on
 * focus event data.
 */
public interface RimDocument {
    /**
     * Compatibility modes for setCompatibilityMode and getCompatibilityMode, numbered 0 to 2. Keep
     * the values distinct, since they are stored as a plain int.
     */
    public static final int STANDARDS_MODE = 0;
    
    /**
     * Sits between STANDARDS_MODE and QUIRKS_MODE in both value and name.
     */
    public static final int ALMOST_STANDARDS_MODE = 1;
    
    /**
     * Highest mode value. Any new mode would need a value other than 0, 1 and 2.
     */
    public static final int QUIRKS_MODE = 2;
    
    /**
     * Returns an integer representing the compatibility mode.
     */
    public int getCompatibilityMode();
    
    /**
     * Sets the compatibility mode.
     * @param compatibilityMode one of <code>STANDARDS_MODE</code>,
     * <code>ALMOST_STANDARDS_MODE</code>, or <code>QUIRKS_MODE</code>
     */
    public void setCompatibilityMode(int compatibilityMode);
    
    /**
     * Determines if references to element and attribute names in
     * the document are case-sensitive.
     * 
     * @return false if case does not matter, true if it does.
     */
    public boolean isCaseSensitive();
    
    /**
     * Sets the document's character encoding.
     *
     * @param encoding The <code>EncodingHelper</code> to use.
     */
    public void setDocumentEncoding(final EncodingHelper encoding);
    
    /**
     * Retrieves the document's encoding handler.
     * 
     * @return The <code>EncodingHelper</code> being used.
     */
    public EncodingHelper getDocumentEncoding();
    
    /**
     * Sets the URL that should appear as the document's referrer.
     * 
     * @param url The URL.
     */
    public void setReferrer(final String url);
    
    /**
     * Retrieves the document's domain.
     * 
     * @return The domain name.
     */
    public String getScriptDomain();
    
    /**
     * Creates a DocumentType node for the document.
     * 
     * @param name The DTD root element name.
     * @param publicId The public id of the DTD.
     * @param systemId The system id of the DTD.
     * @param internalSubset An internal subset of the DTD.
     * @param entities A vector of Entities defined in the DTD.
     * @param notations A vector of Notations defined in the DTD.
     */
    public void setDocumentType(String name, String publicId, String systemId,
            String internalSubset, Vector entities, Vector notations)
            throws DOMException;
    
    /**
     * Sets an attribute's default value.
     *
     * @param elementName The name of the element's containing the attribute.
     * @param attrName The name of the attribute whose default value is to
     *                 be set.
     * @param defaultValue The attribute's default value.
     */
    public void setAttributeDefaultValue(final String elementName,
            final String attrName, final String defaultValue);
    
    /**
     * Indicates on an attribute whether it represents the element's id,
     * so that getElementById() callers can find the element by searching
     * on that attribute.
     *
     * @param element The Element to which the attribute belongs.
     * @param attrName The name of the attribute that represents
     *                 the element's id.
     */
    public void setElementIdAttribute(final Element element,
            final String attrName);
    
    /**
     * Constructs an Element given an integer value.
     * 
     * @param elementType The element type.
     */
    public Element createElement(final int elementType);
    
    /**
     * Creates a Text node representing whitespace.
     *
     * @param data The characters encompassing the whitespace.
     */
    public Text createIgnorableWhitespaceNode(final String data);
    
    /**
     * Creates a Notation instance.
     *
     * @param name The notation name
     * @param publicId The notation's public id, specified as a PUBLIC attribute.
     * @param systemId The notation's system id, specified as a SYSTEM attribute,
     * @return The new Notation
     */
    public Notation createNotation(String name, String publicId,
            String systemId);
    
    /**
     * Creates an Entity instance.
     *
     * @param name The entity name
     * @param publicId The entity's public id, specified as a PUBLIC attribute.
     * @param systemId The entity's system id, specified as a SYSTEM attribute.
     * @param notationName The name of the notation for an unparsed entity.
     * @return The new Entity
     */
    public Entity createEntity(String name, String publicId, String systemId,
            String notationName);
    
    /**
     * Start mapping prefix to uri.
     * 
     * @param prefix The namespace prefix.
     * @param uri The URI of the namespace.
     */
    public void startMapping(final String prefix, final String uri);
    
    /**
     * End mapping of the specified prefix.
     * 
     * @param prefix The namespace prefix.
     */
    public void endMapping(final String prefix);
    
    /**
     * Called when parsing is finished, before the document is rendered.
     * Can be used to optimize rendering, e.g., by compacting data
     * structures, or adding hash tables.
     */
    public void closeDocument();
    
    /**
     * Sets an event listener for the specified event type.
     * 
     * @param eventType The event type.
     * @param listener  The event listener.
     */
    public void setEventListener(final String eventType,
            final EventListener listener);
    
    /**
     * Retrieves the event listener installed for the specified event
     * type by a previous call to setEventListener().
     * 
     * @param eventType The event type.
     */
    public EventListener getEventListener(final String eventType);
    
    /**
     * Indicates whether an eventlistener has been set for the specified
     * event type.
     * 
     * @param eventType The event type.
     */
    public boolean hasEventListener(final String eventType);
    
    /**
     * Retrieves the focus area provider for the specified event
     * type.
     * 
     * @param eventType The event type.
     */
    public RimFocusAreaProvider getFocusAreaProvider(final String eventType);
    
    /**
     * Sets the script engine used for executing scripts in this document.
     * 
     * @param scriptEngine the scriptEngine.
     */
    public void setScriptEngine(ScriptEngine scriptEngine);
    
    /**
     * Sets the dynamic markup handler that provides dynamic markup
     * processing for this document.
     * 
     * @param dynamicMarkupHandler the markup handler.
     */
    public void setDynamicMarkupHandler(DynamicMarkupHandler dynamicMarkupHandler);
}
