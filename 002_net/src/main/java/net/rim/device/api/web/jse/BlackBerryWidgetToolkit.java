package net.rim.device.api.web.jse;

import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.script.ScriptEngine;
import net.rim.device.api.web.WidgetConfig;
import net.rim.device.api.web.WidgetExtension;

import org.w3c.dom.Document;

/**
 * Creates and registers BlackBerry-specific functions to perform various 
 * functions such as registering callback methods to be run upon hardware widget events 
 * and loading BlackBerry classes to add features and functionality
 * to your BlackBerry Widget. 
 */
public class BlackBerryWidgetToolkit implements WidgetExtension
{
    /**
     * Event ID representing the Back button of the BlackBerry device.
     */
	public static final int EVT_KEY_BACK = 0;
	
	/**
	 * Event ID representing the Menu button of the BlackBerry device.
	 */
	public static final int EVT_KEY_MENU = 1;
	
	/**
	 * Event ID representing the Convenience button 1 (Alt) of the BlackBerry device.
	 */
	public static final int EVT_KEY_CONVENIENCE_1 = 2;
	
	/**
	 * Event ID representing the Convenience button 2 (Space) of the BlackBerry device.
	 */
	public static final int EVT_KEY_CONVENIENCE_2 = 3;
	
	/**
	 * Event ID representing the Start Call (Green Send Button) of the BlackBerry device.
	 */
    public static final int EVT_KEY_STARTCALL = 4;

    /**
     * Event ID representing the End Call (Hang Up) button of the BlackBerry device.
     */
    public static final int EVT_KEY_ENDCALL = 5;

    /**
     * Event ID representing the Volume Down button of the BlackBerry device.
     */
	public static final int EVT_KEY_VOLUME_DOWN = 6;
	
	/**
	 * Event ID representing the Volume Up button of the BlackBerry device.
	 */
	public static final int EVT_KEY_VOLUME_UP = 7;

    /**
     * Event ID for your widget to be terminated.
     * The developer using this API should free objects and remove callbacks.
     */
    public static final int EVT_APP_EXIT = 100;

    /**
     * Event ID for your widget to be brought to the foreground of the device.
     * Refer to BlackBerry Widget SDK for associated arguments.
     */
    public static final int EVT_APP_FOREGROUND = 101;

    /**
     * Event ID for your widget to be sent to the background of the device.
     * Refer to BlackBerry Widget SDK for associated arguments.
     */
    public static final int EVT_APP_BACKGROUND = 102;
    
    /**
     * Returns an instance of this object for the given widget.
     * @return Your widget's extension object.
     */
    public static native BlackBerryWidgetToolkit getInstance();
    
    /**
     * Invoked by the BlackBerry Java Runtime for instantiation. Registers and 
     * returns your Widget extension object { functionClass:"demo.extension", instance:myWidgetExtension }. 
     * @see WidgetExtension#register
     */
    public native void register(WidgetConfig config, BrowserField browserField);
    
    /**
     * Used by your BlackBerry Widget to load features. In your BlackBerry Widget, 
     * specify the following:
     * <pre>BlackBerry.loadFeature("FEATURE_ID", version, "Stringschema, forward", success, error)</pre>
     * For implementation information about feature schema configuration, refer to the BlackBerry Widget SDK for feature elements
     * in JavaScript's config.xml files. When an error occurs, an exception is thrown.
     * 
     * @param featureId The ID of the feature node
     * @param version The version to use
     * @param schema The schema document of the feature.
     * @param callback The script engine of the widget.
     * @exception Exception If the feature cannot be loaded.
     */
    public native void loadFeature(String featureId, String version,
                               Document schema, ScriptEngine callback) throws Exception;
    
	/**
	 * Fires JavaScript callbacks registered through the 
	 * BlackBerry JSE whenever a BlackBerry event is raised. Examples of such events include the BlackBerry device clock and its buttons.
	 */
    public native boolean triggerOverridableEvent(int eventType, Object[] eventArgs);
    
}
