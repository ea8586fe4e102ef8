package net.rim.device.api.web;

import net.rim.device.api.io.MalformedURIException;
import net.rim.device.api.io.URI;

/**
 * Provides the access information specified in the config.xml of the widget,
 * viewed as a collection of widget features. Access information is specified in the 
 * &lt;access&gt; element of the config.xml file.
 */
public class WidgetAccess extends Object
{
   /**
    * MalformedURIException is checked, so every caller of this constructor must catch or declare
    * it. features is an array; getFeatures() describes it as being in config.xml order.
    */
   public WidgetAccess(String uri, boolean subdomains, WidgetFeature[] features) throws MalformedURIException
   {}
   
   /**
    * This method is for internal use.
    * Retrieves the URI specified in the &lt;access&gt; element of the widget configuration file.
    * @return The URI scope of the widget.
    */
   public native URI getURI();

   /**
    * This method is for internal use.
    * Retrieves whether the widget sub domains configuration is "true" or "false" in the widget configuration file.
    * @return Whether the widget sub domains configuration is "true" or "false" in the widget configuration file.
    */
   public native boolean allowSubDomain();
   
   /**
    * This method is for internal use.
    * Retrieves the widget configuration file information about required and optional widget features.
    * @return The widget feature information in the order specified in the widget configuration file.
    */
   public native WidgetFeature[] getFeatures();
   
   /**
    * This method is for internal use.
    * Retrieves whether the widget contains a local URI in the widget's access tag in the configuration file.
    * @return Whether the widget contains a local URI in the widget's access tag in the configuration file.
    */
   public native boolean isLocal();
}
