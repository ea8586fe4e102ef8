/*
 * Looks up display text by key in one English resource bundle, loaded once when the class
 * initializes; unknown keys come back wrapped in exclamation marks.
 */
package net.rim.device.codesigning.signaturetool;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Resources 
{
    private static final String BUNDLE_NAME = "net.rim.device.codesigning.signaturetool.Resources_en"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE =
        ResourceBundle.getBundle(BUNDLE_NAME);

    private Resources()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key such as EXIT yields "!EXIT!" rather than an exception, so the gap
            // shows up in the interface.
            return '!' + key + '!';
        }
    }
}
