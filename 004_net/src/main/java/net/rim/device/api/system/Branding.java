package net.rim.device.api.system;

/**
 * Provides a singular point through which various branding data fields may be accessed.
 */
public final class Branding {
   // These are fields which require specific permissions to access.

   /**
    * Field Identifier value. Specifies data for bitmap 1 to display on splash screen. Requires PERMISSION_DATA_SPLASH permission, read-only.
    */
   public static final int FIELD_BITMAP_1_DATA = 0;

   /**
    * Field Identifier value. Specifies the drain period for the bitmap 1 to display on splash screen. Requires PERMISSION_DATA_SPLASH permission, read-only.
    */
   public static final int FIELD_BITMAP_1_TIMEOUT = 1;

   /**
    * Field Identifier value. Specifies data for bitmap 2 to display on splash screen. Requires PERMISSION_DATA_SPLASH permission, read-only.
    */
   public static final int FIELD_BITMAP_2_DATA = 2;

   /**
    * Field Identifier value. Specifies the first three characters of subject field in welcome message. Requires PERMISSION_DATA_WELCOMEMESSAGE permission, read-only.
    */
   public static final int FIELD_WELCOME_MESSAGE_SUBJECT_ISO8859 = 0x1000;

   /**
    * Field Identifier value. Specifies the first 500  characters of the ISO8859 format welcome message body. Requires PERMISSION_DATA_WELCOMEMESSAGE permission, read-only.
    */
   public static final int FIELD_WELCOME_MESSAGE_BODY_ISO8859 = 0x1001;

   /**
    * Field Identifier value. Specifies the first 64 characters of the welcome message. Requires PERMISSION_DATA_WELCOMEMESSAGE permission, read-only.
    */
   public static final int FIELD_WELCOME_MESSAGE_FROM_ISO8859 = 0x1002;

   /**
    * Field Identifier value. Specifies the first three characters of the welcome message subject.  Requires PERMISSION_DATA_WELCOMEMESSAGE permission, read-only.
    */
   public static final int FIELD_WELCOME_MESSAGE_SUBJECT = 0x1003;

   /**
    * Field Identifier value. Specifies the first 500  characters of the welcome message body. Requires PERMISSION_DATA_WELCOMEMESSAGE permission, read-only.
    */
   public static final int FIELD_WELCOME_MESSAGE_BODY = 0x1004;

   /**
    * Field Identifier value. Specifies the first 64 characters of the welcome message address. Requires PERMISSION_DATA_WELCOMEMESSAGE permission, read-only.
    */
   public static final int FIELD_WELCOME_MESSAGE_FROM = 0x1005;

   /**
    * Field Identifier value. Specifies the first three characters of the device message's subject. Requires PERMISSION_DATA_DEVICEMESSAGE permission, read-only.
    */
   public static final int FIELD_DEVICE_MESSAGE_SUBJECT = 0x1100;

   /**
    * Field Identifier value. Specifies the first 500 characters of the device message's body. Requires PERMISSION_DATA_DEVICEMESSAGE permission, read-only.
    */
   public static final int FIELD_DEVICE_MESSAGE_BODY = 0x1101;

   /**
    * Field Identifier value. Specifies the first 64 characters of the device message's address. Requires PERMISSION_DATA_DEVICEMESSAGE permission, read-only.
    */
   public static final int FIELD_DEVICE_MESSAGE_FROM = 0x1102;

   /**
    * Field Identifier value. Specifies the subject of the top tips message. Requires <code>PERMISSION_DATA_APPDEVICES</code> permission, read-only.
    */
   public static final int FIELD_TOP_TIPS_MESSAGE_SUBJECT = 0x1200;
   
   /**
    * Field Identifier value. Specifies the xml string of the top tips message body. Requires <code>PERMISSION_DATA_APPDEVICES</code> permission, read-only.
    */
   public static final int FIELD_TOP_TIPS_MESSAGE_BODY = 0x1201;
   
   /**
    * Field Identifier value. Specifies the id of top tips message. Requires <code>PERMISSION_DATA_APPDEVICES</code> permission, read-only.
    */
   public static final int FIELD_TOP_TIPS_MESSAGE_FROM = 0x1202;

   /**
    * Field Identifier value. Specifies the  file name of a 240x320 compatible compressed file, containing one sub-file named "body_209" representing a gif89a file, that'll be used by escreen as the help screen.
    * Currently this is a valid file object called "escreenhelp.zip" located in the device's WEB filesystem subtree.Requires <code>PERMISSION_DATA_SPLASH</code> permission,read-only
    */
   public static final int FIELD_ESCREEN_HELP_MSG = 0x2000;

   /**
    * Field Identifier value. Specifies  APN for the TCP connection to the device.Requires <code>PERMISSION_DATA_APNDATA</code> permission, read-only
    */
   public static final int TCP_APN_DEFAULT_APNNAME = 0x3500;

   /**
    * Field Identifier value. Specifies  user name for the default APN for the TCP connection to the device.Requires <code>PERMISSION_DATA_APNDATA</code> permission, read-only
    */
   public static final int TCP_APN_DEFAULT_USERNAME = 0x3501;

   /**
    * Field Identifier value. Specifies  password for the default APN for the TCP connection to the device.Requires <code>PERMISSION_DATA_APNDATA</code> permission, read-only
    */
   public static final int TCP_APN_DEFAULT_PASSWORD = 0x3502;

   /**
    * Field Identifier value. Specifies WAP start main page icon.  Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
    */
   public static final int FIELD_BRANDING_WAP_ICON = 0x4000;

   /**
    * Field Identifier value. Specifies the default tune to the device.  Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
    */
   public static final int FIELD_BRANDING_TUNE = 0x4001;

   /**
    * Field Identifier value. Specifies  branding tune name. Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
    */
   public static final int FIELD_BRANDING_TUNE_NAME = 0x4002;

   /**
    * Field Identifier value. Specifies  branding MIDI tune. Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
    */
   public static final int FIELD_BRANDING_TUNE_MIDI = 0x4004;

   /**
    * Field Identifier value. Specifies branding splash screen. Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
    */
   public static final int FIELD_BRANDING_WAP_SPLASH = 0x4005;

   /**
    * Field Identifier value. Specifies branding tune content data. Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
    */
   public static final int FIELD_BRANDING_TUNE_CONTENT_DATA = 0x4006;

   /**
    * Field Identifier value. Specifies branding tune content type. Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
    */
   public static final int FIELD_BRANDING_TUNE_CONTENT_TYPE = 0x4007;

   /**
    * Field Identifier value. Specifies start page in the Service Books (deprecated). Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
    */
    public static final int FIELD_BRANDING_BROWSER_ICON_0 = 0x4100;

    /**
     * Field Identifier value. Specifies shortcut item in the Menu Items folder (deprecated). Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
     */
    public static final int FIELD_BRANDING_BROWSER_ICON_1 = 0x4101;

    /**
     * Field Identifier value. Specifies shortcut item in the Services folder (deprecated). Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
     */
    public static final int FIELD_BRANDING_BROWSER_ICON_2 = 0x4102;

    /**
     * Field Identifier value. Specifies start page on unplugging the device from a cradle (deprecated).Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
     */
    public static final int FIELD_BRANDING_BROWSER_ICON_3 = 0x4103;

    /**
     * Field Identifier value. Specifies start page on plugging the device into a cradle (deprecated). Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
     */
    public static final int FIELD_BRANDING_BROWSER_ICON_4 = 0x4104;

    /**
     * Field Identifier value. Specifies start page if the device is not connected to any network (deprecated). Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
     */
    public static final int FIELD_BRANDING_BROWSER_ICON_5 = 0x4105;

    /**
     * Field Identifier value. Specifies start page on connecting to network (deprecated). Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
     */
    public static final int FIELD_BRANDING_BROWSER_ICON_6 = 0x4106;

    /**
     * Field Identifier value. Specifies start page on disconnecting from network (deprecated). Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
     */
    public static final int FIELD_BRANDING_BROWSER_ICON_7 = 0x4107;

    /**
     * Field Identifier value. Specifies start page if the device is connected to no mail service (deprecated). Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
     */
    public static final int FIELD_BRANDING_BROWSER_ICON_8 = 0x4108;

    /**
     * Field Identifier value. Specifies start page if the device is connected to at least one mail service (deprecated). Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
     */
    public static final int FIELD_BRANDING_BROWSER_ICON_9 = 0x4109;


   /**
    * Field Identifier value. Specifies idlescreen content type. Requires <code>PERMISSION_DATA_IDLESCREENDATA</code> permission, read-only.
    */
   public static final int FIELD_IDLESCREEN_CONTENT_TYPE = 0x4200;

   /**
    * Field Identifier value. Specifies idlescreen content data. Requires <code>PERMISSION_DATA_IDLESCREENDATA</code> permission, read-only.
    */
   public static final int FIELD_IDLESCREEN_CONTENT_DATA = 0x4201;

   /**
    * Field Identifier value. Specifies whether the splash screen is ignored. Requires <code>PERMISSION_DATA_IDLESCREENDATA</code> permission, read-only.
    */
   public static final int FIELD_BRANDING_IGNORE_INTEL_SPLASH = 0x4202;

   /**
    * Field Identifier value. Specifies the WMLC (Wireless Markup Language Compiled) file that is used as the help screen for keyboard shortcuts. Requires <code>PERMISSION_DATA_WAPMAINMENUDATA</code> permission, read-only.
    */
   public static final int FIELD_HELP_WMLC = 20480;


   /**
    * Vendor Identifier value. Sprint PCS.
    */
   public static final int VENDOR_ID_SPRINT_PCS = 104;

   /**
    * Vendor Identifier value. Verizon wireless.
    */
   public static final int VENDOR_ID_VERIZON_WIRELESS = 105;
   
   /**
    * Vendor Identifier value. Bell Mobility.
    */
   public static final int VENDOR_ID_BELL_MOBILITY = 109;
   
   /**
    * Vendor Identifier value. TELUS.
    */
   public static final int VENDOR_ID_TELUS = 126;

   /**
    * Determines whether branding data has been signed.
    * @return <code>true</code> if branding data has been signed; otherwise returns <code>false</code>.
    */
   public static native boolean isDataSigned();

   /**
    * Returns branding data version.
    * @return Branding data version.
    */
   public static native int getVersion();

   /**
    * Returns the current vendor ID.
    * @return Vendor ID.
    */
   public static native int getVendorId();

   /**
    * Accesses a protected array of branding data fields.
    * @param fieldId The data field identifier.
    * @return The data for the specific field or null if the data has not been set.
    * @throws IllegalArgumentException - this class does not define the given field identifier.
    * @throws SecurityException - the application does not have access to the requested data field.
    */
   public static native byte[] getData(int fieldId);
   
   
   /**
    * Retrieves the value of a boolean field.  
    * @param fieldID The ID of the field for which you wish to retrieve the value.
     * @return The specific boolean value. 
     */
   public static native boolean getFlag(int fieldID);
   
   
   /**
    *  Retrieves the value of a field. 
    * @param fieldID The ID of the required integer field.
    * @param defaultValue The default value used if an error occurs.
    * @return The value of the field.
    */
   public static native boolean getFlag(int fieldID, int defaultValue);
  
   
   /**
    * Retrieves the value of a boolean field. 
    * @param fieldID The ID of the required boolean field.
    * @param defaultValue The default value used if an error occurs.
    * @return The specific boolean value.
    */
   public static native boolean getFlag(int fieldID, boolean defaultValue);
   
   
}
