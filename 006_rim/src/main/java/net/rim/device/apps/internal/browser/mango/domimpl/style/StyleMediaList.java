/*
 * Holds a media list as two parallel vectors: the text of each medium and a MediaQuery built from
 * that text. Script sees it through length, mediaText and integer indexes. Every mutator adds to,
 * removes from or clears both vectors together, so index i names the same medium in each. Text
 * passes through StyleSheetParser before either vector changes, and a parse failure surfaces as a
 * DOMException with SYNTAX_ERR, which becomes a script exception when the text is set from script.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.DOMException;
import org.w3c.dom.stylesheets.MediaList;

/**
 * Implements the MediaList interface of the DOM2 Stylesheets module specification and
 * the <code>media</code> binding of EcmaScript 3rd Edition (ECMA-262)
 */
final class StyleMediaList extends PrototypedObject implements MediaList {    
    /**
     * The media texts and their parsed media queries, kept in parallel.
     */
     
    private Vector mediaTexts = new Vector(), mediaQueries = new Vector();
     
    /**
     * Private Ctor - <code>StyleMediaList</code> instances should not be
     * created directly by applications.
     */
    private StyleMediaList(PrototypedObject prototype) {
        // The prototype is dereferenced here, so a null prototype throws NullPointerException.
        super(108, prototype.getGlobalObject());
    }
    

    
    /**
     * Ctor
     */    
    StyleMediaList(PrototypedObject prototype, final String contents) throws DOMException {
        this(prototype);
        // Parsing happens during construction, so bad text makes the constructor itself throw a
        // DOMException.
        setMediaText(contents);
    }
    
    /**
     * Alternative Ctor - Should be called only from inside the <code>CSSStyleSheetImpl</code>
     */    
    StyleMediaList(PrototypedObject prototype, final String queries[]) {
        this(prototype);

        // Each string becomes one medium as it stands, with no parsing, so callers must pass
        // queries that are already split.
        for (int i = 0;  i < queries.length;  i++) {
            mediaTexts.addElement(queries[i]);
            mediaQueries.addElement(new MediaQuery(queries[i]));
        }
    }

    /**
     * Accessor
     */
    final MediaQuery getMediaQuery(int index) {
        // An index outside 0 to size-1 gives null instead of an exception.
        if (index >= 0 && index < mediaQueries.size())
            return (MediaQuery)mediaQueries.elementAt(index);
        return null;
    }
   
    /**
     * Accessor
     */
    public final String getMediaText() {
        // Items are separated by commas: ["screen", "print"] gives
        // "screen,print", and an empty list gives "". The buffer is recycled in finally, after
        // toString has copied its content.
        StringBuffer buffer = ObjectCache.getStringBuffer();
        try {
            final int size = mediaTexts.size();
            for (int i = 0; i < size; i++) {
                if (i > 0)
                    buffer.append(',');
                buffer.append(item(i));
            }

            return buffer.toString();
        } finally {
            ObjectCache.recycle(buffer);
        }
    }
    
    /**
     * Mutator
     */
    public final void setMediaText(final String newContents) throws DOMException {
        final String[] queries;
        try {

            // Parsing runs before anything is cleared, so after a syntax error the old list is
            // left untouched.
            queries = StyleSheetParser.getInstance(true, false).parseMediaQueries(newContents);

        } catch (Exception e) {
            // Any parser exception, not only a syntax one, is reported as SYNTAX_ERR with the
            // exception's text as the message.
            throw new DOMException(DOMException.SYNTAX_ERR, e.toString());
        }

        // The whole list is replaced: if the parser returns two queries, the list ends with
        // exactly those two whatever it held before, and an empty result leaves it empty.
        mediaTexts.removeAllElements();
        mediaQueries.removeAllElements();

        for (int i = 0, n = queries.length;  i < n;  i++) {
            mediaTexts.addElement(queries[i]);
            mediaQueries.addElement(new MediaQuery(queries[i]));
        }
    }
    
    /**
    * Accessor
    */
    public final int getLength() {
        return mediaTexts.size();
    }
    
    /**    
    * Accessor
    */
    public final String item(final int idx) {
        if (idx < 0 || idx >= mediaTexts.size()) {
            return null;
        }
        
        return (String)mediaTexts.elementAt(idx);
    }
    
    /**
    * delete the mediaText.
    * @param oldMedium The mediaText to be deleted.
    * @exception DOMException NOT_FOUND_ERR mediaText not found.
    */
    public final void deleteMedium(final String oldMedium) throws DOMException {
        // Matching uses String equality on the stored text, so it is exact and case-sensitive;
        // with ["screen","print"], deleting "print" removes index 1 from both vectors.
        final int idx = mediaTexts.indexOf(oldMedium);
        
        if (idx < 0) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, null);
        }               
        
        mediaTexts.removeElementAt(idx);
        mediaQueries.removeElementAt(idx);
    }
    
    /**
    * Append the mediaText
    */
    public final void appendMedium(final String newMedium) throws DOMException {
        final String[] queries;
        try {
            queries = StyleSheetParser.getInstance(true, false).parseMediaQueries(newMedium);
        } catch (Exception e) {
            throw new DOMException(DOMException.SYNTAX_ERR, e.toString());
        }

        // Exactly one query is accepted; text that parses into zero queries or into several is
        // rejected.
        if (queries.length != 1)
            throw new DOMException(DOMException.SYNTAX_ERR, null);

        // The raw argument is stored as the text while the query is built from the parsed form,
        // and there is no duplicate check, so appending an existing medium adds a second entry.
        mediaTexts.addElement(newMedium);        
        mediaQueries.addElement(new MediaQuery(queries[0]));
    }


    protected final void enumerateCustomIndexes(Vector indexes) {    
        // Exposes the indexes "0" to length-1 as strings, matching what autogen_getElement serves.
        for (int i = 0, count = getLength();  i < count;  i++)
            indexes.addElement(Integer.toString(i));
    }
    
    protected final void enumerateCustomFields(Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);               
                
            fieldNames.addElement(JavaScriptConstants.mediaText);
            fieldNames.addElement(JavaScriptConstants.length);
    }        
    
    protected final long autogen_getField(final String fieldName) throws ThrownValue {    
        switch (fieldName.length()) {    
            case 6:
                if (fieldName == JavaScriptConstants.length)
                    return JavaScriptEngine.makeIntegerValue(getLength());
                break;

            case 9:
                if (fieldName == JavaScriptConstants.mediaText)
                    return JavaScriptEngine.makeStringValue(getMediaText());
                break;
        }
        
        return super.autogen_getField(fieldName);
    }
    
    /**
     * The try turns a DOMException from setMediaText into a script exception tied to this list.
     */
    protected final boolean autogen_putField(final String fieldName, final long fieldValue) throws ThrownValue {
        try {
            switch (fieldName.length()) {
                case 6:
                    // length is read-only from script; a write returns false and changes nothing.
                    if (fieldName == JavaScriptConstants.length)
                        return false;
                    break;
                
                case 9:
                    if (fieldName == JavaScriptConstants.mediaText) {
                        setMediaText(JavaScriptEngine.toString(fieldValue));
                        return false;
                    }
                    break;
            }
        } catch (DOMException ex) {
            throw JavaScriptEngine.wrapException(ex, this);
        }

        return super.autogen_putField(fieldName, fieldValue);
    }

    /**
    * Integer-indexed access to the media texts.
    */
    protected final long autogen_getElement(long elementName) throws ThrownValue {
         switch (Value.getType(elementName)) {         
         case 0:                    
                 final int i = Value.getIntegerValue(elementName);               
                 // item returns null for an out-of-range index, and that null becomes undefined in
                 // script rather than a string value.
                 final String name = item(i);                       
                 
                 return name == null ? Value.UNDEFINED : JavaScriptEngine.makeStringValue(name);
             }
         
         return super.autogen_getElement(elementName);
    }

}
