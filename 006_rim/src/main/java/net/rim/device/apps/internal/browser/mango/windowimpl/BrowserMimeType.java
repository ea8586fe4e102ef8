/*
 * Represents one MIME type as a script-visible object with the properties type, suffixes,
 * description and enabledPlugin. The getters supply the values. enumerateCustomFields lists the
 * four names. autogen_getField and autogen_putField route reads and writes by name and pass any
 * other name to the superclass. Instances receive an already normalized type string and a plugin
 * object that BrowserMimeTypeArray shares among all its entries.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.platform.FileUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.MimeType;
import net.rim.device.apps.internal.browser.mango.w3c.window.Plugin;
import net.rim.ecmascript.runtime.ThrownValue;

final class BrowserMimeType extends PrototypedObject
    implements MimeType
{

    /**
     * The object is attached to the same global object as the root passed in, and it keeps a
     * reference to the given plugin.
     */
    BrowserMimeType(PrototypedObject rootObject, String type, EmptyPlugin plugin)
    {
        super(1, rootObject.getGlobalObject());
        _type = type;
        _plugin = plugin;
    }

    public final String getDescription()
    {
        // Always the empty string, because no description is stored.
        return "";
    }

    public final Plugin getEnabledPlugin()
    {
        return _plugin;
    }

    public final String getSuffixes()
    {
        // Derived from the type string by FileUtils.getSuffix on every call, so nothing is cached.
        return FileUtils.getSuffix(_type);
    }

    public final String getType()
    {
        return _type;
    }

    protected final void enumerateCustomFields(Vector fields)
    {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.description);
        fields.addElement(JavaScriptConstants.enabledPlugin);
        fields.addElement(JavaScriptConstants.suffixes);
        fields.addElement(JavaScriptConstants.type);
    }

    protected final long autogen_getField(String name)
        throws ThrownValue
    {
        // Switching on length first leaves at most one == comparison per name. That comparison
        // matches only the very String instances held in JavaScriptConstants, so an equal but
        // separate string falls through to super.
        switch(name.length())
        {
        case 4:
            if(name == JavaScriptConstants.type)
                return JavaScriptEngine.makeStringValue(getType());
            break;

        case 8:
            if(name == JavaScriptConstants.suffixes)
                return JavaScriptEngine.makeStringValue(getSuffixes());
            break;

        case 11:
            if(name == JavaScriptConstants.description)
                return JavaScriptEngine.makeStringValue(getDescription());
            break;

        case 13:
            if(name == JavaScriptConstants.enabledPlugin)
                return JavaScriptEngine.makeObjectValue(getEnabledPlugin());
            break;
        }
        return super.autogen_getField(name);
    }

    protected final boolean autogen_putField(String name, long value)
        throws ThrownValue
    {
        switch(name.length())
        {
        case 4:
            // Returning false keeps a script write to these four names from reaching the
            // superclass. Reads of these names come from the getters in autogen_getField whatever
            // is stored.
            if(name == JavaScriptConstants.type)
                return false;
            break;

        case 8:
            if(name == JavaScriptConstants.suffixes)
                return false;
            break;

        case 11:
            if(name == JavaScriptConstants.description)
                return false;
            break;

        case 13:
            if(name == JavaScriptConstants.enabledPlugin)
                return false;
            break;
        }
        return super.autogen_putField(name, value);
    }

    private String _type;
    private EmptyPlugin _plugin;
}
