/*
 * Represents a DOM2 style sheet that script can also reach as a prototyped object. Type, href,
 * title and media are read lazily from the owner node when it is an Element and then cached, so
 * non-null values given to the constructor take priority. Changing the disabled flag or the media
 * list goes through fireStyleChange. That method marks the sheet dirty and dispatches a style
 * change event on the owner node, or hands the event up the parent chain when the owner is not an
 * event target. Among its own property names, the script bindings accept writes only for disabled.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.events.StyleChangeEvent;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html2.HTMLStyleElement;
import org.w3c.dom.stylesheets.MediaList;
import org.w3c.dom.stylesheets.StyleSheet;

class DomStyleSheet extends PrototypedObject implements StyleSheet {
    
    /** 
    * type expected to be assigned lazily, when needed, from owner node if it is element.
    */    
    private String _type;
    
    /**
    * Whether this sheet is disabled.
    */
    private boolean disabled;
     
    /**
    * DOM node, if defined, has ownerNode property.
    */
    private Node ownerNode;
    
    /**
    * Parent style sheet, if applicable, used to keep relative path links.
    */
    private DomStyleSheet parentSheet;
    
    /**
     * Hyperlink to the sheet resource, if not inline.
     */
    private String hrefText;
    
    /**
     * Title as given, else assigned lazily from the owner node.
     */
    private String _title;
    
    /**
     * Media list, created lazily from the owner node's attribute.
     */
    private StyleMediaList media;
    
    /**
    * Set when a style change has been fired.
    */
    private boolean dirty;

    /**
     * Null type, hrefText, title or media leave those values for the getters to fill in lazily
     * from the owner node; parentSheet links nested sheets for event forwarding and for the import
     * loop check.
     */
    DomStyleSheet(String type,
                  Node ownerNode,
                  DomStyleSheet parentSheet,
                  String hrefText,
                  String title,
                  StyleMediaList media,
                  PrototypedObject prototype,
                  int nodeDisplayFlags){
        // A null prototype gives the base class a null global object instead of failing on the
        // dereference.
        super(44, (prototype == null ? null : prototype.getGlobalObject()));

        this._type = type;
        
        this.ownerNode = ownerNode;
        this.parentSheet = parentSheet;
        this.hrefText = hrefText;
        this._title = title;
        this.media = media;
    }

    /*********************************************/
    /* CSS notification support                  */
    /*********************************************/

    /**
     * Try to dispatch StyleChange event, if such is supported.
     */
    final void fireStyleChange(EventTypes.EventInfo event,
                               StyleSheet styleSheet,
                               CSSRule rule) {

        // The flag is set before any dispatch attempt, so the sheet counts as changed even when no
        // event can be delivered.
        dirty = true;
        // Keeping the originating sheet lets an event forwarded to a parent still name the nested
        // sheet that changed.
        if (styleSheet == null)
            styleSheet = this;

        // A null owner also fails this test. Forwarding stops at the first ancestor whose owner is
        // an event target, and the event is dropped when the root sheet has none.
        if (!(ownerNode instanceof EventTarget)) {
            // No event target here: let the parent sheet dispatch it
            if (parentSheet != null)
                parentSheet.fireStyleChange(event, styleSheet, rule);
            return;
        }

        // An owner that is itself the Document creates the event; any other node uses its owner
        // document.
        final Document doc =
            (ownerNode instanceof Document ? (Document)ownerNode : ownerNode.getOwnerDocument());

        StyleChangeEvent styleEvent;
        // The document must implement DocumentEvent and the created event must be a
        // StyleChangeEvent; otherwise the cast throws and the catch below ends the call.
        try {
            styleEvent = (StyleChangeEvent)(((DocumentEvent)doc).createEvent(EventTypes.GROUP_STYLECHANGE));
            styleEvent.initStyleChangeEvent(event.getType(),
                                            event.canBubble(),
                                            event.isCancelable(),
                                            styleSheet,
                                            rule);
            ((EventTarget)ownerNode).dispatchEvent(styleEvent);
        } catch (Exception ex) {
            // Any failure while creating, initialising or dispatching the event is swallowed, so
            // callers such as setDisabled never see an exception from notification.
            return;
        }
    }
    
    /**
    * Clears the dirty flag; the argument is ignored.
    */
    final void setDirty(boolean dirty) {
        this.dirty = false;
    }

    final boolean isDirty() {
        return dirty;
    }

    /**
     * Drops the media list so that it is recreated lazily.
     */
    public void mediaChanged() {
        // With no list built yet there is nothing cached to drop, so no event is fired either.
        if (media == null)
            return;

        // Just delete this StyleMediaList to be recreated lazily.
        media = null;
        // The next getMedia call rebuilds the list from an attribute of the owner node.
        fireStyleChange(EventTypes.STYLECHANGE_SHEETCHANGED, this, null);
    }
    
    /**
     * Disallow linking a sheet whose href is already in this sheet's ancestor chain,
     * to prevent loops.
     */
    protected final boolean isImportAllowed(final String path) {
        // Walks from this sheet up through every parent and compares each stored href with the
        // path; where a.css imports b.css, b.css asking to import a.css gets false.
        for (DomStyleSheet i = this;  i != null;  i = i.parentSheet) {
            if (StringUtils.areEqual(i.hrefText, path, false))
                return false;
        }

        // Reached only when no sheet in the chain, including this one, has a matching href.
        return true;
    }
    
    /**
     * Accessor. DOM2
     */
    public String getType() {
        // The attribute is read only while the field is null; after a non-null result the cached
        // value is returned even if the attribute later changes.
        if (_type == null && ownerNode instanceof Element)
            _type = ((Element)ownerNode).getAttribute(Strings.ATTRIBUTESLC.get(190));
     
        return _type;
    }
    
    /** 
     * Accessor. DOM2
     */
    public final boolean getDisabled() {
        return disabled;
    }
    
    /** 
     * Mutator. DOM2
     */
    public final void setDisabled(final boolean disabled) {
        // Setting the same value again does nothing, so no event fires for a write that changes
        // nothing.
        if (this.disabled != disabled) {            
            this.disabled = disabled;
            fireStyleChange(EventTypes.STYLECHANGE_SHEETCHANGED, this, null);
        }
    }
    
    /**
     * Accessor. DOM2
     */
    public Node getOwnerNode() {
        return ownerNode;
    }
    
    /** 
     * Accessor. DOM2
     */
    public StyleSheet getParentStyleSheet() {
        return parentSheet;
    }

    /**
     * Accessor. DOM2
     */
    public String getHref() {
        // Style elements hold their sheet inline, so for them the href stays whatever the
        // constructor received instead of being taken from an attribute.
        if (hrefText == null && ownerNode instanceof Element && !(ownerNode instanceof HTMLStyleElement))
            // We don't want this attribute resolved for <style> elements
            hrefText = ((Element)ownerNode).getAttribute(Strings.ATTRIBUTESLC.get(125));
        
        return hrefText;
    }
       
    /** 
     * Accessor. DOM2
     */
    public String getTitle() {
        // Follows the same read-once caching as getType, using a different attribute of the owner.
        if (_title == null && ownerNode instanceof Element)
            _title = ((Element)ownerNode).getAttribute(Strings.ATTRIBUTESLC.get(189));
        
        return _title;
    }
    
    /** 
     * Accessor. DOM2
     */
    public MediaList getMedia() {
        // A list dropped by mediaChanged is rebuilt here; if the owner is not an Element, the
        // field and the result stay null.
        if (media == null && ownerNode instanceof Element) {

            // Reconstruct a new, freshly parsed MediaList from attribute value
            final String mediaStr = ((Element)ownerNode).getAttribute(Strings.ATTRIBUTESLC.get(139));
            // This sheet serves as the list's prototype; the StyleMediaList constructor parses the
            // string and throws a DOMException with SYNTAX_ERR when parsing fails, so this getter
            // can throw.
            if (mediaStr != null)
                media = new StyleMediaList(this, mediaStr);
        }

        return media;
    }

    /*********************************************/
    /* Bindings                                  */
    /*********************************************/

    protected void enumerateCustomFields(Vector fieldNames) {
        // Adds the seven sheet properties after the base class's names, so script enumeration sees
        // both sets.
        super.enumerateCustomFields(fieldNames);

        fieldNames.addElement(JavaScriptConstants.type);
        fieldNames.addElement(JavaScriptConstants.disabled);
        fieldNames.addElement(JavaScriptConstants.ownerNode);
        fieldNames.addElement(JavaScriptConstants.parentStyleSheet);
        fieldNames.addElement(JavaScriptConstants.href);
        fieldNames.addElement(JavaScriptConstants.title);
        fieldNames.addElement(JavaScriptConstants.media);
    }

    protected long autogen_getField(final String fieldName) throws ThrownValue {
        // Names are sorted by length and then by first character before an identity comparison, so
        // only the interned JavaScriptConstants strings match and an equal string built elsewhere
        // falls through to the base class; for example, "title" has length 5 and starts with 't',
        // which reaches the title branch.
        switch (fieldName.length()) {

            case 4:
                switch (fieldName.charAt(0)) {
                    case 'h':
                        if (fieldName == JavaScriptConstants.href)
                            return JavaScriptEngine.makeStringValue(getHref());
                        break;

                    case 't':
                        if (fieldName == JavaScriptConstants.type)
                            return JavaScriptEngine.makeStringValue(getType());
                        break;
                }
                break;

            case 5:
                switch (fieldName.charAt(0)) {
                    case 'm':
                        if (fieldName == JavaScriptConstants.media)
                            return JavaScriptEngine.makeObjectValue(getMedia());
                        break;

                    case 't':
                        if (fieldName == JavaScriptConstants.title)
                            return JavaScriptEngine.makeStringValue(getTitle());
                        break;
                }
                break;

            case 8:
                if (fieldName == JavaScriptConstants.disabled)
                    return JavaScriptEngine.makeBooleanValue(getDisabled());
                break;

            case 9:
                if (fieldName == JavaScriptConstants.ownerNode)
                    return JavaScriptEngine.makeObjectValue(getOwnerNode());
                break;

            case 16:
                if (fieldName == JavaScriptConstants.parentStyleSheet)
                    return JavaScriptEngine.makeObjectValue(getParentStyleSheet());
                break;
        }
        
        // Names not handled above, including those whose length matched but whose identity check
        // failed, go to the base class.
        return super.autogen_getField(fieldName);
    }

    protected boolean autogen_putField(final String fieldName, final long fieldValue) throws ThrownValue {
        // Uses the same length and first-character dispatch as autogen_getField.
        switch (fieldName.length()) {

            case 4:
                switch (fieldName.charAt(0)) {
                    case 'h':
                        // These properties are read-only from script: a write returns false and
                        // changes nothing.
                        if (fieldName == JavaScriptConstants.href)
                            return false;
                        break;

                    case 't':
                        if (fieldName == JavaScriptConstants.type)
                            return false;
                        break;
                }
                break;

            case 5:
                switch (fieldName.charAt(0)) {
                    case 'm':
                        if (fieldName == JavaScriptConstants.media)
                            return false;
                        break;

                    case 't':
                        if (fieldName == JavaScriptConstants.title)
                            return false;
                        break;
                }
                break;

            case 8:
                if (fieldName == JavaScriptConstants.disabled) {                                
                    // The script value is converted to a boolean and routed through setDisabled,
                    // so a real change fires a style change event.
                    setDisabled(JavaScriptEngine.toBoolean(fieldValue));
                    return false;
                }
                break;

            case 9:
                if (fieldName == JavaScriptConstants.ownerNode)
                    return false;
                break;

            case 16:
                if (fieldName == JavaScriptConstants.parentStyleSheet)
                    return false;
                break;
        }
        
        return super.autogen_putField(fieldName, fieldValue);
    }

    
}
