/*
 * Supplies the script navigator object: fixed identity strings, a user agent with an app name and
 * version derived from it, the default language, and the mimeTypes and plugins collections. The
 * two collections are built on first access, and unbindScriptObject tears down only those that
 * were built. enumerateCustomFields lists the eleven exposed names. autogen_getField and
 * autogen_putField dispatch on name length and then on one character, so each listed name is
 * read-only and any other name goes to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.platform.I18n;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.MimeTypeArray;
import net.rim.device.apps.internal.browser.mango.w3c.window.Navigator;
import net.rim.device.apps.internal.browser.mango.w3c.window.PluginArray;
import net.rim.ecmascript.runtime.ThrownValue;

final class BrowserNavigator extends PrototypedObject
    implements Navigator
{

    /**
     * A null user agent is replaced with "Browzr/1.0", so getUserAgent never returns null
     * afterwards. The mimeTypes vector is held until getMimeTypes first needs it.
     */
    BrowserNavigator(PrototypedObject rootObject, String userAgent, Vector mimeTypes)
    {
        super(4, rootObject.getGlobalObject());
        _userAgent = userAgent == null ? "Browzr/1.0" : userAgent;
        _mimeTypes = mimeTypes;
    }

    /**
     * Unbinds only the collections that getMimeTypes or getPlugins actually created, then the
     * navigator itself.
     */
    public final void unbindScriptObject()
    {
        if(_mimeTypeArray != null)
            _mimeTypeArray.unbindScriptObject();
        if(_pluginArray != null)
            _pluginArray.unbindScriptObject();
        super.unbindScriptObject();
    }

    public final String getAppCodeName()
    {
        return "Mozilla";
    }

    /**
     * Returns the Internet Explorer name only when the user agent starts with the exact MSIE
     * compatibility prefix, matched case-sensitively. For example, "Mozilla/4.0 (compatible; MSIE
     * 6.0)" gives Microsoft Internet Explorer, while the default "Browzr/1.0" gives Netscape.
     */
    public final String getAppName()
    {
        String userAgent = getUserAgent();
        if(userAgent != null && userAgent.startsWith("Mozilla/4.0 (compatible; MSIE"))
            return "Microsoft Internet Explorer";
        else
            return "Netscape";
    }

    /**
     * Returns everything after the first slash of the user agent. For example, "Mozilla/5.0 (X11)"
     * gives "5.0 (X11)" and the default gives "1.0". An agent with no slash also falls back to
     * "1.0".
     */
    public final String getAppVersion()
    {
        String userAgent;
        int firstSlash;
        if((userAgent = getUserAgent()) != null && (firstSlash = userAgent.indexOf('/')) >= 0)
            return userAgent.substring(firstSlash + 1);
        else
            return "1.0";
    }

    public final String getBuildID()
    {
        return "Today's";
    }

    public final boolean getCookieEnabled()
    {
        return true;
    }

    public final String getLanguage()
    {
        return I18n.defaultLanguage();
    }

    /**
     * Built on the first call from the stored vector with this navigator as root, then reused. The
     * array copies the entries while it is being built, so later changes to the vector are not
     * seen.
     */
    public final MimeTypeArray getMimeTypes()
    {
        if(_mimeTypeArray == null)
            _mimeTypeArray = new BrowserMimeTypeArray(this, _mimeTypes);
        return _mimeTypeArray;
    }

    public final String getPlatform()
    {
        return "BlackBerry";
    }

    /**
     * Follows the same pattern as getMimeTypes: the plugin array is built once with this navigator
     * and then reused.
     */
    public final PluginArray getPlugins()
    {
        if(_pluginArray == null)
            _pluginArray = new WindowPluginArray(this);
        return _pluginArray;
    }

    public final String getProduct()
    {
        return "Gecko";
    }

    public final String getUserAgent()
    {
        return _userAgent;
    }

    /**
     * javaEnabled and taintEnabled always report false. They are not among the names enumerated or
     * dispatched here, so only the Navigator interface reaches them.
     */
    public final boolean javaEnabled()
    {
        return false;
    }

    public final boolean taintEnabled()
    {
        return false;
    }

    protected final void enumerateCustomFields(Vector fields)
    {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.appCodeName);
        fields.addElement(JavaScriptConstants.appName);
        fields.addElement(JavaScriptConstants.appVersion);
        fields.addElement(JavaScriptConstants.buildID);
        fields.addElement(JavaScriptConstants.cookieEnabled);
        fields.addElement(JavaScriptConstants.language);
        fields.addElement(JavaScriptConstants.mimeTypes);
        fields.addElement(JavaScriptConstants.platform);
        fields.addElement(JavaScriptConstants.plugins);
        fields.addElement(JavaScriptConstants.product);
        fields.addElement(JavaScriptConstants.userAgent);
    }

    protected final long autogen_getField(String name)
        throws ThrownValue
    {
// Names are grouped by length. At length 7, plugins and product share their first letter, so the
// four names are told apart by their second character: l, p, r and u.
byLength:
        switch(name.length())
        {
        case 7:
            switch(name.charAt(1))
            {
            case 108: // 'l'
                if(name == JavaScriptConstants.plugins)
                    return JavaScriptEngine.makeObjectValue(getPlugins());
                // This break leaves only the inner switch. The break that follows then leaves the
                // length switch, so control reaches super.
                break;

            case 112: // 'p'
                if(name == JavaScriptConstants.appName)
                    return JavaScriptEngine.makeStringValue(getAppName());
                break;

            case 114: // 'r'
                if(name == JavaScriptConstants.product)
                    return JavaScriptEngine.makeStringValue(getProduct());
                break;

            case 117: // 'u'
                if(name == JavaScriptConstants.buildID)
                    return JavaScriptEngine.makeStringValue(getBuildID());
                break;
            }
            break;

        // At lengths 8 and 9 the first character is enough to tell the names apart. break byLength
        // leaves the outer switch and reaches super.
        case 8:
            switch(name.charAt(0))
            {
            case 108: // 'l'
                if(name == JavaScriptConstants.language)
                    return JavaScriptEngine.makeStringValue(getLanguage());
                break byLength;

            case 112: // 'p'
                if(name == JavaScriptConstants.platform)
                    return JavaScriptEngine.makeStringValue(getPlatform());
                break byLength;
            }
            break;

        case 9:
            switch(name.charAt(0))
            {
            case 109: // 'm'
                if(name == JavaScriptConstants.mimeTypes)
                    return JavaScriptEngine.makeObjectValue(getMimeTypes());
                break byLength;

            case 117: // 'u'
                if(name == JavaScriptConstants.userAgent)
                    return JavaScriptEngine.makeStringValue(getUserAgent());
                break byLength;
            }
            break;

        // Lengths 10, 11 and 13 each hold a single name, so one identity comparison is enough.
        case 10:
            if(name == JavaScriptConstants.appVersion)
                return JavaScriptEngine.makeStringValue(getAppVersion());
            break;

        case 11:
            if(name == JavaScriptConstants.appCodeName)
                return JavaScriptEngine.makeStringValue(getAppCodeName());
            break;

        case 13:
            // cookieEnabled is the only boolean property, and it is always reported as true.
            if(name == JavaScriptConstants.cookieEnabled)
                return JavaScriptEngine.makeBooleanValue(getCookieEnabled());
            break;
        }
        return super.autogen_getField(name);
    }

    /**
     * Uses the same grouping as the read dispatch. A new read-only property therefore needs a case
     * in both switches and an entry in enumerateCustomFields.
     */
    protected final boolean autogen_putField(String name, long value)
        throws ThrownValue
    {
byLength:
        switch(name.length())
        {
        case 7:
            switch(name.charAt(1))
            {
            case 108: // 'l'
                if(name == JavaScriptConstants.plugins)
                    return false;
                break;

            case 112: // 'p'
                if(name == JavaScriptConstants.appName)
                    return false;
                break;

            case 114: // 'r'
                if(name == JavaScriptConstants.product)
                    return false;
                break;

            case 117: // 'u'
                if(name == JavaScriptConstants.buildID)
                    return false;
                break;
            }
            break;

        case 8:
            switch(name.charAt(0))
            {
            case 108: // 'l'
                if(name == JavaScriptConstants.language)
                    return false;
                break byLength;

            case 112: // 'p'
                if(name == JavaScriptConstants.platform)
                    return false;
                break byLength;
            }
            break;

        case 9:
            switch(name.charAt(0))
            {
            case 109: // 'm'
                if(name == JavaScriptConstants.mimeTypes)
                    return false;
                break byLength;

            case 117: // 'u'
                if(name == JavaScriptConstants.userAgent)
                    return false;
                break byLength;
            }
            break;

        case 10:
            if(name == JavaScriptConstants.appVersion)
                return false;
            break;

        case 11:
            if(name == JavaScriptConstants.appCodeName)
                return false;
            break;

        case 13:
            if(name == JavaScriptConstants.cookieEnabled)
                return false;
            break;
        }
        return super.autogen_putField(name, value);
    }

    private String _userAgent;
    private BrowserMimeTypeArray _mimeTypeArray;
    private WindowPluginArray _pluginArray;
    private Vector _mimeTypes;
}
