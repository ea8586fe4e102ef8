package net.rim.blackberry.api.invoke;

import javax.microedition.pim.Contact;

public final class AddressBookArguments extends ApplicationArguments {

	/**
	 * Action strings passed as the action argument of the constructors.
	 */
	public static final String ARG_COMPOSE = "compose";

	public static final String ARG_NEW = "new";

	public static final String ARG_VIEW = "view";

	/**
	 * 
	 * Creates argument object for the supported Address Book arguments
	 * 
	 */
	public AddressBookArguments() {
	}

	/**
	 * 
	 * Creates arguments for the Address Book with the given action type(s)
	 * 
	 * @param action
	 */
	public AddressBookArguments(String action) {
	}

	/**
	 * 
	 * Creates arguments for the Address Book with the given action type(s) and
	 * PIM Contact
	 * 
	 * @param action
	 * @param contact
	 */
	public AddressBookArguments(String action, Contact contact) {
	}

	/**
	 * The class is final, so protected access limits this getter to the invoke package.
	 */
	protected native Contact getContactArg();

}
