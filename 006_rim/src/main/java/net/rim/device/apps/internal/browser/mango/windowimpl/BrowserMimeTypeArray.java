/*
 * Builds the script-visible list of MIME types from a vector of type strings, normalizing each one
 * and dropping repeats. The list can be read by index, by name, and through a read-only length
 * property. Every entry shares one EmptyPlugin created with the array. autogen_getElement sends
 * integer keys to item and string or char keys to namedItem, and it yields undefined when nothing
 * matches.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.platform.FileUtils;
import net.rim.device.apps.internal.browser.mango.platform.HashSet;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.MimeType;
import net.rim.device.apps.internal.browser.mango.w3c.window.MimeTypeArray;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

final class BrowserMimeTypeArray extends PrototypedObject
    implements MimeTypeArray
{

    BrowserMimeTypeArray(PrototypedObject rootObject, Vector mimeTypes)
    {
        super(2, rootObject.getGlobalObject());
        _mimeTypes = new Vector();
        _plugin = new EmptyPlugin(this);
        // The set holds normalized strings, so inputs that normalize to the same value give one
        // entry, kept in order of first appearance. For example, the inputs A, B, A give two
        // entries, A then B.
        HashSet set = new HashSet();
        for(int i = 0; i < mimeTypes.size(); i++)
        {
            String mimeType = (String)mimeTypes.elementAt(i);
            mimeType = FileUtils.normalizeMimeType(mimeType);
            if(set.add(mimeType))
                _mimeTypes.addElement(new BrowserMimeType(rootObject, mimeType, _plugin));
        }

    }

    /**
     * Releases each entry, then the shared plugin, and then the array's own binding.
     */
    public final void unbindScriptObject()
    {
        for(int i = _mimeTypes.size() - 1; i >= 0; i--)
            ((BrowserMimeType)_mimeTypes.elementAt(i)).unbindScriptObject();

        _plugin.unbindScriptObject();
        super.unbindScriptObject();
    }

    public final int getLength()
    {
        return _mimeTypes.size();
    }

    public final MimeType item(int index)
    {
        if(index >= 0 && index < _mimeTypes.size())
            return (MimeType)_mimeTypes.elementAt(index);
        else
            return null;
    }

    /**
     * Compares case-insensitively, scanning from the end, so if two entries differ only in case
     * the later one is returned. It returns null when nothing matches, including for a null name,
     * since equalsIgnoreCase(null) is false.
     */
    public final MimeType namedItem(String nm)
    {
        for(int i = _mimeTypes.size() - 1; i >= 0; i--)
        {
            MimeType mt;
            if((mt = (MimeType)_mimeTypes.elementAt(i)).getType().equalsIgnoreCase(nm))
                return mt;
        }

        return null;
    }

    /**
     * Lists indexes as decimal strings. For example, a length of 3 yields "0", "1" and "2".
     */
    protected final void enumerateCustomIndexes(Vector fields)
    {
        int length = getLength();
        for(int i = 0; i < length; i++)
            fields.addElement(Integer.toString(i));

    }

    protected final void enumerateCustomFields(Vector fields)
    {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.length);
    }

    protected final long autogen_getField(String s)
        throws ThrownValue
    {
        if(s == JavaScriptConstants.length)
            return JavaScriptEngine.makeIntegerValue(getLength());
        else
            return super.autogen_getField(s);
    }

    protected final boolean autogen_putField(String s, long value)
        throws ThrownValue
    {
        if(s == JavaScriptConstants.length)
            return false;
        else
            return super.autogen_putField(s, value);
    }

    protected final long autogen_getElement(long x)
        throws ThrownValue
    {
        MimeType ecmaValue;
        // The type code picks the kind of key. An integer payload goes to item. String,
        // fragmented-string and single-char payloads become a String for namedItem. Any other kind
        // goes to the superclass.
        switch(Value.getType(x))
        {
        case 0:
            ecmaValue = item(Value.getIntegerValue(x));
            break;

        case 5:
            ecmaValue = namedItem(Value.getStringValue(x));
            break;

        case 7:
            ecmaValue = namedItem(Value.getFragmentedStringValue(x).toString());
            break;

        case 8:
            ecmaValue = namedItem(String.valueOf(Value.getCharValue(x)));
            break;

        default:
            return super.autogen_getElement(x);
        }
        // An out-of-range index or an unknown name comes back to script as undefined rather than
        // as null.
        if(ecmaValue == null)
            return Value.UNDEFINED;
        else
            return JavaScriptEngine.makeObjectValue(ecmaValue);
    }

    private Vector _mimeTypes;
    private EmptyPlugin _plugin;
}
