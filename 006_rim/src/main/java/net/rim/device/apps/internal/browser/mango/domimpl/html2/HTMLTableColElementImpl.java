package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLTableColElement;

/**
 * HTML Table Column element implementation.
 */
final class HTMLTableColElementImpl extends HtmlElementImpl2 implements HTMLTableColElement
{
    //
    // Package-Private Constructors
    //

    /**
     * Create a new table column node.
     *
     * @param owner     The owner document.
     * @param namespaceURI The element namespace URI.
     * @param tagIndex The element tag index.
     * @param caseSensitive True if case sensitive.
     */
    HTMLTableColElementImpl(DocumentImpl owner,
                            String namespaceURI,
                            int tagIndex,
                            boolean caseSensitive) {

        super(owner, namespaceURI, tagIndex, caseSensitive);
    }

    //
    // HTMLTableColElement Methods
    //

    /**
     * Horizontal alignment of cell data in column.
     */
    public final String getAlign() {
        return getCachedAttribute(85);
    }

    /**
     * Horizontal alignment of cell data in column.
     *
     * @param align The new horizontal data alignment.
     */
    public final void setAlign(String align) {
        setAttributeIndexed(85, align);
    }

    /**
     * Alignment character for cells in a column.
     */
    public final String getCh() {
        return getCachedAttribute(95);
    }

    /**
     * Alignment character for cells in a column.
     *
     * @param ch The new alignment character.
     */
    public final void setCh(String ch) {
        setAttributeIndexed(95, ch);
    }

    /**
     * Offset of alignment character.
     */
    public final String getChOff() {
        return getCachedAttribute(96);
    }

    /**
     * Offset of alignment character.
     *
     * @param chOff The new character offset.
     */
    public final void setChOff(String chOff) {
        setAttributeIndexed(96, chOff);
    }

    /**
     * Indicates the number of columns in a group.
     */
    public final int getSpan() {
        // Read back as an int. The element stores it as an attribute like the string properties.
        return getIntAttribute(180);
    }

    /**
     * Indicates the number of columns in a group.
     *
     * @param span The new column span.
     */
    public final void setSpan(int span) {
        // Stored as an attribute, so getSpan() reads back what is set here.
        setIntAttribute(180, span);
    }

    /**
     * Vertical alignment of cell data in column.
     */
    public final String getVAlign() {
        return getCachedAttribute(192);
    }

    /**
     * Vertical alignment of cell data in column.
     *
     * @param vAlign The new column vertical alignment.
     */
    public final void setVAlign(String vAlign) {
        setAttributeIndexed(192, vAlign);
    }

    /**
     * Default column width.
     */
    public final String getWidth() {
        return getCachedAttribute(198);
    }

    /**
     * Default column width.
     *
     * @param width The new column width.
     */
    public final void setWidth(String width) {
        setAttributeIndexed(198, width);
    }

    //
    // ElementImpl Methods
    //

    /** 
     * Enumerate custom properties for this node.
     * 
     * @param enumFields <code>Vector</code> of <code>String</code> names 
     */
     @Override
     protected final void enumerateCustomFields(Vector enumFields) {
         super.enumerateCustomFields(enumFields);
         // Must list the same names that autogen_getField and autogen_putField handle.
         enumFields.addElement(JavaScriptConstants.align);
         enumFields.addElement(JavaScriptConstants.ch);
         enumFields.addElement(JavaScriptConstants.chOff);
         enumFields.addElement(JavaScriptConstants.span);
         enumFields.addElement(JavaScriptConstants.vAlign);
         enumFields.addElement(JavaScriptConstants.width);
     }
     
     /**
      * Return the value of the custom JavaScript property specified by name
      * for this node.
      * 
      * @param name <code>String</code>
      * @exception ThrownValue if an exception is thrown 
      */
     @Override
     protected final long autogen_getField(String name) throws ThrownValue {
         // Names are compared by reference against the JavaScriptConstants instances. The length
         // switch, plus the first character for length 5, only narrows which constant to test.
         switch(name.length()) {
             case 5: 
                 // Constants of length 5 are told apart by their first character. A name whose
                 // first character is none of these goes to the superclass.
                 switch(name.charAt(0)) {
                     case 'a': 
                         if (name==JavaScriptConstants.align) {
                             return JavaScriptEngine.makeStringValue(getAlign());
                         }
                         break;
                     case 'w': 
                         if (name==JavaScriptConstants.width) {
                             return JavaScriptEngine.makeStringValue(getWidth());
                         }
                         break;
                     case 'c': 
                         if (name==JavaScriptConstants.chOff) {
                             return JavaScriptEngine.makeStringValue(getChOff());
                         }
                         break;
                 }
                 break;
             case 6: 
                 if (name==JavaScriptConstants.vAlign) {
                     return JavaScriptEngine.makeStringValue(getVAlign());
                 }
                 break;
             case 2: 
                 if (name==JavaScriptConstants.ch) {
                     return JavaScriptEngine.makeStringValue(getCh());
                 }
                 break;
             case 4: 
                 // The span is returned as an integer value, while every other property here is
                 // returned as a string.
                 if (name==JavaScriptConstants.span) {
                     return JavaScriptEngine.makeIntegerValue(getSpan());
                 }
                 break;
         }
         return super.autogen_getField(name);
     }
     
     /**
      * Set the value of the custom JavaScript property specified by name
      * for this node.
      * 
      * @param name <code>String</code>
      * @param val <code>long</code>
      * @exception ThrownValue if an exception is thrown 
      */
     @Override
     protected final boolean autogen_putField(String name,long val)
         throws ThrownValue {
         
         switch(name.length()) {
             case 5: 
                 switch(name.charAt(0)) {
                     case 'a': 
                         if (name==JavaScriptConstants.align) {
                             setAlign(JavaScriptEngine.toString(val));
                             return false;
                         }
                         break;
                     case 'w': 
                         if (name==JavaScriptConstants.width) {
                             setWidth(JavaScriptEngine.toString(val));
                             return false;
                         }
                         break;
                     case 'c': 
                         if (name==JavaScriptConstants.chOff) {
                             setChOff(JavaScriptEngine.toString(val));
                             return false;
                         }
                         break;
                 }
                 break;
             case 6: 
                 if (name==JavaScriptConstants.vAlign) {
                     setVAlign(JavaScriptEngine.toString(val));
                     return false;
                 }
                 break;
             case 2: 
                 if (name==JavaScriptConstants.ch) {
                     setCh(JavaScriptEngine.toString(val));
                     return false;
                 }
                 break;
             case 4: 
                 if (name==JavaScriptConstants.span) {
                     // The script value goes through ToInt32 conversion, so a fractional value
                     // such as 2.7 is stored as 2.
                     setSpan(JavaScriptEngine.toInt32(val));
                     // Returns false after handling the name. Only unhandled names reach the
                     // superclass.
                     return false;
                 }
                 break;
         }
         return super.autogen_putField(name,val);
     }
}
