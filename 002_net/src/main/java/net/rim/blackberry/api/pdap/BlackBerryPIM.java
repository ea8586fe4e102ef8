package net.rim.blackberry.api.pdap;

import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMList;

/**
 * An interface to PIM access on the BlackBerry. In addition to
 * the standard open methods and symbolic constants, the BlackBerryPIM
 * class provides a method to open unified lists that can contain items
 * from several applications. 
 * 
 * @see net.rim.blackberry.api.pdap.BlackBerryContactList
 * @see net.rim.blackberry.api.pdap.BlackBerryTaskList
 * @see net.rim.blackberry.api.pdap.BlackBerryEventList
 * 
 */
public abstract class BlackBerryPIM extends PIM {

	/**
	 * List type constant for memo lists
	 */
	public static final int MEMO_LIST = 5;
	
	/**
	 * Constructs a PIM object.
	 */
	protected BlackBerryPIM() {
	}
	
	/**
	 * Opens a PIM list of the given type and mode.
	 */
	public abstract PIMList openPIMList(int listType, int mode, long boxMask)
			throws PIMException;

	/**
	 * Retrieves the unified list of the specified PIM type. This call is
	 * similar to openPIMList, except it can be used to open a list that
	 * contains items from several applications.
	 * 
	 * @param pimListType
	 *            One of PIM.CONTACT_LIST, PIM.EVENT_LIST or PIM.TODO_LIST
	 * @param mode
	 *            The mode for PIMList. One of READ_ONLY, READ_WRITE or
	 *            WRITE_ONLY
	 * @throws PIMException
	 * @return
	 */
	public native BlackBerryPIMList openUnifiedPIMList(int pimListType,
			int mode) throws PIMException;

	/**
	 * This call is the same as <code>openUnifiedPIMList(int listType, int
	 * mode)</code>, except it only returns a subset of the specified items.
	 * @param pimListType
	 *            One of PIM.CONTACT_LIST, PIM.EVENT_LIST or PIM.TODO_LIST
	 * @param mode
	 *            The mode for PIMList. One of READ_ONLY, READ_WRITE or
	 *            WRITE_ONLY.
	 * @param appsForItems
	 *            A list of apps and only items from those apps will be in the
	 *            list.
	 * @return
	 * @throws PIMException
	 */
	public abstract BlackBerryPIMList openUnifiedPIMList(int pimListType,
			int mode, String[] appsForItems) throws PIMException;

	/**
	 * This call is the same as <code>openUnifiedPIMList(int listType, 
	 * int mode)</code>, except it only returns a subset of the specified items.
	 * @param pimListType
	 *            One of PIM.CONTACT_LIST, PIM.EVENT_LIST or PIM.TODO_LIST
	 * @param mode
	 *            The mode for PIMList. One of READ_ONLY, READ_WRITE or
	 *            WRITE_ONLY
	 * @param moduleIds
	 *            A list of module ID's and only items from those modules will  
	 *            be in the list.
	 * @return
	 * @throws PIMException
	 */
	public abstract BlackBerryPIMList openUnifiedPIMList(int pimListType,
			int mode, long[] moduleIds) throws PIMException;

	/**
	 * This call adds a listener to listen for changes that occur to components
	 * of the PIM.
	 * 
	 * @param listener
	 *            a <code>ListChangeListener</code> to be added
	 */
	public native void addListChangeListener(ListChangeListener listener);

	/**
	 * This call removes a listener to listen for changes that occur to
	 * components of the PIM.
	 * 
	 * @param listener
	 *            a <code>ListChangeListener</code>
	 */
	public native void removeListChangeListener(ListChangeListener listener);

}
