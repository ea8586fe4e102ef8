package net.rim.device.api.userauthenticator;

/**
 * This class is used by the BlackBerry Device Applications 
 * to create and throw exceptions based on the authentication state of a
 * user's credentials. 
 */
public class UserAuthenticationAccessDeniedException extends UserAuthenticationException
{

    /**
     * This action informs you that the authentication 
     * manager will try to display the authentication UI automatically.
     */
    public static final int ACTION_SHOW_UI = 0;
    
    /**
     * This action informs you that the authentication 
     * manager will not try to display the authentication UI automatically.
     */
    public static final int ACTION_NONE = 1;
    
    /**
     * The suggested action is meant to be ACTION_SHOW_UI (0) or ACTION_NONE (1).
     */
    public UserAuthenticationAccessDeniedException()
    {
        // The superclass is given null.
        super(null);
    }

    /**
     * suggestedAction is expected to be ACTION_SHOW_UI (0) or ACTION_NONE (1), as returned by
     * getSuggestedAction().
     */
    public UserAuthenticationAccessDeniedException(String message, int suggestedAction)
    {
        super(null);
    }

    /**
     * Provides context to the user about the exception.
     * 
     * @return The suggested action to take in order to possibly fix the
     * problem (e.g. ACTION_NONE, ACTION_SHOW_UI).
     */
    public native int getSuggestedAction();
    
}
