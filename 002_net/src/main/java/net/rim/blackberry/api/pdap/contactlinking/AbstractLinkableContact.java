package net.rim.blackberry.api.pdap.contactlinking;

/**
 * 
 * This class implements the String get and set methods in LinkableContact
 * interface.
 */
public abstract class AbstractLinkableContact implements LinkableContact {

	/**
	 * Returns the string value of the given field.
	 */
	public native String getString(int field);

	/**
	 * Sets the string value of the given field.
	 */
	public native void setString(int field, java.lang.String value);
}
