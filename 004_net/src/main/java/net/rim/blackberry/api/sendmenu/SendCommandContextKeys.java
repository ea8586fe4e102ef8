package net.rim.blackberry.api.sendmenu;

/**
 *  The SendCommand Context Keys class contains constants that allows you to use a well known set
 *  of keys that the rest of the UI can use.
 */
public class SendCommandContextKeys {

    /**
     * The text associated with the send command; this can be any text.  If URI specific behavior is
     * involved here, please be sure to implement a SendCommandContextFilter to perform the kinds of transformations
     * you require.
     */
    public static String TEXT;

    /**
     * The path associated with the send command; e.g. 'local:///a/b/c.png'
     */
    public static String PATH;

    /**
     * The subject that the user will see when sending a text-only email; if the application implementing send commands
     * wishes to format email it should do so in it's implementation of a Send Command.
     */
    public static String SUBJECT;

}
