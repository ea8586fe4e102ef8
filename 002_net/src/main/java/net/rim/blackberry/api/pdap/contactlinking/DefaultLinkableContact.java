package net.rim.blackberry.api.pdap.contactlinking;

/**
 * This class is an implementation of the LinkableContact interface.
 * 
 * 
 */
public class DefaultLinkableContact extends AbstractLinkableContact implements
		LinkableContact {

	/**
	 * Public constructor for the contact object.
	 * 
	 * @param contactID
	 * @see net.rim.blackberry.api.pdap.contactlinking.LinkableContact#setContactID(String)
	 */
	public DefaultLinkableContact(String contactID) {

	}

	/**
	 * Public constructor for the contact object.
	 * 
	 * @param contactID
	 * @param appID
	 * @see net.rim.blackberry.api.pdap.contactlinking.LinkableContact#setContactID(String)
	 * @see net.rim.blackberry.api.pdap.contactlinking.LinkableContact#setApplicationID(long)
	 */
	public DefaultLinkableContact(String contactID, long appID) {

	}

	/**
	 * Sets the application ID, which correlates to the source application
	 * that stores the contact.
	 * 
	 * @param appID
	 * @see net.rim.blackberry.api.pdap.contactlinking.LinkableContact#setApplicationID(long)
	 */
	public native void setApplicationID(long appID);

	/**
	 * Returns the application ID
	 * 
	 * @return long applicationID
	 * @see net.rim.blackberry.api.pdap.contactlinking.LinkableContact#getApplicationID()
	 */
	public native long getApplicationID();

	/**
	 * Sets the contact ID, which correlates to the native application's ID for
	 * the contact.
	 * 
	 * @param contactID
	 * @see net.rim.blackberry.api.pdap.contactlinking.LinkableContact#setContactID(String)
	 */
	public native void setContactID(String contactID);

	/**
	 * Returns the contact ID field.
	 * 
	 * @return String The contact ID
	 * @see net.rim.blackberry.api.pdap.contactlinking.LinkableContact#getContactID()
	 */
	public native String getContactID();

}
