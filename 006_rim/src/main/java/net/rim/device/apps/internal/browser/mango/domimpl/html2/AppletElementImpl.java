/*
 * Exposes an applet element's attributes both as typed DOM getter/setter pairs and as
 * script-visible fields. Each property is bound to one fixed attribute index. Script reads and
 * writes arrive as field names and are dispatched by name length, then first character, to the
 * matching getter or setter. Values are converted between the engine's long-encoded form and Java
 * strings or ints. Names not handled here go to the superclass, and enumerateCustomFields
 * advertises the same eleven names the dispatchers handle.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLAppletElement;

final class AppletElementImpl extends HtmlElementImpl2 implements RimReplacedObject, HTMLAppletElement {

	/**
	 * Passes every argument straight to HtmlElementImpl2; this class declares no fields, so every
	 * property it exposes lives in the element's attributes.
	 */
	AppletElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive) {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }

	///// Implementation of API:

	// From HTMLAppletElement:

    public final String getAlign() {
        // Reads go through getCachedAttribute with a fixed index, and each setter writes the same
        // index its getter reads; for example, getAlign and setAlign both use 85.
        return this.getCachedAttribute(85);
    }

    public final void setAlign(String value) {
        this.setAttributeIndexed(85, value);
    }

    public final String getAlt() {
        return this.getCachedAttribute(87);
    }

    public final void setAlt(String value) {
        this.setAttributeIndexed(87, value);
    }

    public final String getArchive() {
        return this.getCachedAttribute(88);
    }

    public final void setArchive(String value) {
        this.setAttributeIndexed(88, value);
    }

    public final String getCode() {
        // MUST NOT be a full URL.
        return this.getCachedAttribute(103);
    }

    public final void setCode(String value) {
        this.setAttributeIndexed(103, value);
    }

    public final String getCodeBase() {
        // MUST return a full URL according to DOM API
        return this.getUrlAttribute(104);
    }

    /**
     * Writes through setAttributeIndexed while getCodeBase reads through getUrlAttribute, so the
     * string read back may differ from the one written here.
     */
    public final void setCodeBase(String value) {
        this.setAttributeIndexed(104, value);
    }

    public final String getHeight() {
        return this.getCachedAttribute(124);
    }

    public final void setHeight(String value) {
        this.setAttributeIndexed(124, value);
    }

    public final int getHspace() {
        // hspace and vspace go through getIntAttribute/setIntAttribute, unlike height and width,
        // which stay strings; scripts therefore see hspace as a number and height as a string.
        return this.getIntAttribute(127);
    }

    public final void setHspace(int value) {
        this.setIntAttribute(127, value);
    }

    public final String getName() {
        return this.getCachedAttribute(142);
    }

    public final void setName(String value) {
        this.setAttributeIndexed(142, value);
    }

    public final String getObject() {
        // MUST NOT be a full URL.
        return this.getCachedAttribute(147);
    }

    public final void setObject(String value) {
        this.setAttributeIndexed(147, value);
    }

    public final int getVspace() {
        return this.getIntAttribute(197);
    }

    public final void setVspace(int value) {
        this.setIntAttribute(197, value);
    }

    public final String getWidth() {
        return this.getCachedAttribute(198);
    }

    public final void setWidth(String value) {
        this.setAttributeIndexed(198, value);
    }

    // End of HTMLAppletElement.

    // From RimReplacedObject:

    @Override
    public final int getRenderType() {
        // TODO.... default type for now...
        return 1;
    }

    @Override
    public final String getUri() {
        // Applets are not implemented.
        return null;
    }

    @Override
    public final void load() {
        // Applets are not implemented.
    }
    
    @Override
    public final String getStatusText() {
        // Applets are not implemented.
        return "";
    }

    // End of RimReplacedObject.

    @Override
    protected final void enumerateCustomFields(Vector fieldSet) {
		// Superclass fields are added first, then the eleven applet names. Each name added here
		// has a matching branch in autogen_getField and autogen_putField, so a new property needs
		// all three places updated.
		super.enumerateCustomFields(fieldSet);

		fieldSet.addElement(JavaScriptConstants.align);
		fieldSet.addElement(JavaScriptConstants.alt);
		fieldSet.addElement(JavaScriptConstants.archive);
		fieldSet.addElement(JavaScriptConstants.code);
		fieldSet.addElement(JavaScriptConstants.codeBase);
		fieldSet.addElement(JavaScriptConstants.height);
		fieldSet.addElement(JavaScriptConstants.hspace);
		fieldSet.addElement(JavaScriptConstants.name);
		fieldSet.addElement(JavaScriptConstants.object);
		fieldSet.addElement(JavaScriptConstants.vspace);
		fieldSet.addElement(JavaScriptConstants.width);
	}

	@Override
	protected final long autogen_getField(String name) throws ThrownValue {
        // Names are bucketed by length and then by first character before any comparison; for
        // example, "vspace" has length 6 and starts with 'v', so only one check runs. The checks
        // use ==, so only the same String instances as the JavaScriptConstants fields match; a
        // string with equal content but a different identity falls through to the superclass.
        switch (name.length()) {
            case 3: {
                if (name == JavaScriptConstants.alt) {
					return JavaScriptEngine.makeStringValue(getAlt());
				}
                break;
            }
            case 4: {
                switch (name.charAt(0)) {
                    case 'c': {
                        if (name == JavaScriptConstants.code) {
							return JavaScriptEngine.makeStringValue(getCode());
						}
                        break;
                    }
                    case 'n': {
                        if (name == JavaScriptConstants.name) {
							return JavaScriptEngine.makeStringValue(getName());
						}
                        break;
                    }
                }
                break;
            }
            case 5: {
                switch (name.charAt(0)) {
                    case 'a': {
                        if (name == JavaScriptConstants.align) {
							return JavaScriptEngine.makeStringValue(getAlign());
						}
                        break;
                    }
                    case 'w': {
                        if (name == JavaScriptConstants.width) {
							return JavaScriptEngine.makeStringValue(getWidth());
						}
                        break;
                    }
                }
                break;
            }
            case 6: {
                switch (name.charAt(0)) {
                    case 'h': {
                        if (name == JavaScriptConstants.height) {
							return JavaScriptEngine.makeStringValue(getHeight());
						} else if (name == JavaScriptConstants.hspace) {
							return JavaScriptEngine.makeIntegerValue(getHspace());
						}
                        break;
                    }
                    case 'o': {
                        if (name == JavaScriptConstants.object) {
							return JavaScriptEngine.makeStringValue(getObject());
						}
                        break;
                    }
                    case 'v': {
                        if (name == JavaScriptConstants.vspace) {
							return JavaScriptEngine.makeIntegerValue(getVspace());
						}
                        break;
                    }
                }
                break;
            }
            case 7: {
                if (name == JavaScriptConstants.archive) {
					return JavaScriptEngine.makeStringValue(getArchive());
				}
                break;
            }
            case 8: {
                if (name == JavaScriptConstants.codeBase) {
					return JavaScriptEngine.makeStringValue(getCodeBase());
				}
                break;
            }
        }

        // Any name not matched above, including a length with no case here such as 2 or 9, is
        // resolved by the superclass.
        return super.autogen_getField(name);
    }

    @Override
    protected final boolean autogen_putField(String name, long value) throws ThrownValue {
        // Dispatch mirrors autogen_getField. Each handled branch converts the engine value
        // (toInt32 for hspace and vspace, toString otherwise), calls the setter, then returns
        // false.
        switch (name.length()) {
	        case 3: {
	            if (name == JavaScriptConstants.alt) {
	                setAlt(JavaScriptEngine.toString(value));
					return false;
	            }
	            break;
	        }
	        case 4: {
	            switch (name.charAt(0)) {
		            case 'c': {
		                if (name == JavaScriptConstants.code) {
		                    setCode(JavaScriptEngine.toString(value));
		                    return false;
		                }
		                break;
		            }
		            case 'n': {
		                if (name == JavaScriptConstants.name) {
		                    setName(JavaScriptEngine.toString(value));
		                    return false;
		                }
		                break;
		            }
	            }
	            break;
	        }
	        case 5: {
	            switch (name.charAt(0)) {
		            case 'a': {
		                if (name == JavaScriptConstants.align) {
		                    setAlign(JavaScriptEngine.toString(value));
		                    return false;
		                }
		                break;
		            }
		            case 'w': {
		                if (name == JavaScriptConstants.width) {
		                    setWidth(JavaScriptEngine.toString(value));
		                    return false;
		                }
		                break;
		            }
	            }
	            break;
	        }
	        case 6: {
	            switch (name.charAt(0)) {
		            case 'h': {
		                if (name == JavaScriptConstants.height) {
		                    setHeight(JavaScriptEngine.toString(value));
		                    return false;
		                } else if (name == JavaScriptConstants.hspace) {
		                    setHspace(JavaScriptEngine.toInt32(value));
		                    return false;
		                }
		                break;
		            }
		            case 'o': {
		                if (name == JavaScriptConstants.object) {
		                    setObject(JavaScriptEngine.toString(value));
		                    return false;
		                }
		                break;
		            }
		            case 'v': {
		                if (name == JavaScriptConstants.vspace) {
		                    setVspace(JavaScriptEngine.toInt32(value));
		                    return false;
		                }
		                break;
		            }
	            }
	            break;
	        }
	        case 7: {
	            if (name == JavaScriptConstants.archive) {
	                setArchive(JavaScriptEngine.toString(value));
	                return false;
	            }
	            break;
	        }
	        case 8: {
	            if (name == JavaScriptConstants.codeBase) {
	                setCodeBase(JavaScriptEngine.toString(value));
	                return false;
	            }
	            break;
	        }
        }

        // Unrecognised names go to the superclass, and its result is returned unchanged.
        return super.autogen_putField(name, value);
    }
}
