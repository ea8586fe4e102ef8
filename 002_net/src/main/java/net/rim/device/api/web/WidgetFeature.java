package net.rim.device.api.web;

/**
 * Describes one or many features that would be loaded by a BlackBerry WidgetExtension. 
 * Each BlackBerry WidgetExtension connected to a specific BrowserField instance can handle
 * loading of feature(s) specified in the config.xml file of a widget.
 */
public class WidgetFeature
{

   /**
    * dependentFeatures holds the same type, so features nest. Any code walking
    * getDependentFeatures() recursively must guard against a feature that reaches itself, or it
    * will not terminate.
    */
   public WidgetFeature(String id, boolean required, String version, WidgetFeature[] dependentFeatures)
   {}

   /**
    * This method is for internal use only.
    * Gets the feature ID.
    * 
    * @return The feature ID.
    */
   public native String getID();

   /**
    * This method is for internal use only.
    * Gets the required value of this feature.
    * 
    * @return The value indicating if this feature is required.
    */
   public native boolean isRequired();

   /**
    * This method is for internal use only.
    * Gets the version of this feature.
    * 
    * @return The version of this feature.
    */
   public native String getVersion();

   /**
    * This method is for internal use only.
    * Gets all dependent features.
    * 
    * @return The dependent features.
    */
   public native WidgetFeature[] getDependentFeatures();
   
}
