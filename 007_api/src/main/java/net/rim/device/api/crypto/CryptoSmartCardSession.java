package net.rim.device.api.crypto;

import net.rim.device.api.smartcard.SmartCard;
import net.rim.device.api.smartcard.SmartCardException;
import net.rim.device.api.smartcard.SmartCardReaderSession;
import net.rim.device.api.smartcard.SmartCardSession;

/**
 * <p>
 * This abstract class extends the <code>SmartCardSession</code> class with additional functionality for the
 * cryptographic tokens.
 * </p>
 * <p>
 * The application must specifically customize its own <code>CryptoSmartCardSession</code> to work with a specific type
 * of cryptographic token. Therefore, the <code>CryptoSmartCardSessionFactory</code> instantiates the instance of
 * <code>CryptoSmartCardSession</code> that corresponds to the type of supported smart card. To retrieve the session
 * for the smart card, <code>CryptoSmartCardSessionFactory</code> first reuses any existing sessions that are
 * available so that a global cryptographic session is opened only once. Smart card sessions are reused by maintaining
 * a static container of references. If a session is not found, <code>CryptoSmartCardSessionFactory</code> requests
 * that the <code>SmartCardFactory</code> instantiate an instance of the <code>SmartCard</code> class for the current
 * smart card. Then it executes <code>getSmartCardSession()</code> in the instance of
 * <code>CryptoSmartCardSessionFactory</code> and retrieves an instance of <code>SmartCardSession</code> to create the
 * instance of <code>CryptoSmartCardSession</code> for the appropriate type.
 * </p>
 *
 @see net.rim.device.api.smartcard.SmartCard
 @see net.rim.device.api.smartcard.SmartCardSession
 @see net.rim.device.api.smartcard.SmartCardFactory
 @see net.rim.device.api.crypto.CryptoSmartCardSessionFactory
 */
public abstract class CryptoSmartCardSession extends SmartCardSession
{
    /**
     * Construct the generic smart card session object using the given reader connection instance. This protected
     * constructor allows the underlying instance of the crypto smart card to be established by the
     * <code>CryptoFactory</code> class, whereas the manipulation of the smart card instance occurred from within this
     * base class.
     * 
     * @param smartCard
     *                               The smart card instance as constructed prior.
     * @param smartCardReaderSession
     *                               The reader session with which this session can access the card.
     */
    protected CryptoSmartCardSession(SmartCard smartCard, SmartCardReaderSession smartCardReaderSession)
    {
      // The superclass is built with null for both the card and the reader session. Neither
      // constructor argument is passed on or stored here.
      super(null,null);
    }

    /**
     * Return <code>CryptoSmartCardKeyStoreData[]</code> for the cryptographic key stored on the smart card and
     * displays the progress dialog.
     * 
     * @return A list of keys and certificates on the crypto smart card.
     * 
     * @throws CryptoTokenException
     *                      Thrown if a token-specific error occurs.
     * @throws SmartCardException
     *                      Thrown if a general smart card error occurs.
     * 
     */
    public final native CryptoSmartCardKeyStoreData[] getKeyStoreDataArray() 
        throws SmartCardException, CryptoTokenException;

    /**
     * Return <code>CryptoSmartCardKeyStoreData[]</code> for the cryptographic key stored on the smart card. Displays
     * or does not display the progress dialog.
     * 
     * @param hideProgressDialog
     *                      <code>true</code> if the progress dialog should be hidden; <code>false</code> otherwise.
     * 
     * @return A list of keys and certificates on the crypto smart card.
     * 
     * @throws CryptoTokenException
     *                      Thrown if a token-specific error occurs.
     * @throws SmartCardException
     *                      Thrown if a general smart card error occurs.
     * 
     */
    public final native CryptoSmartCardKeyStoreData[] getKeyStoreDataArray(boolean hideProgressDialog) 
        throws SmartCardException, CryptoTokenException;

    /**
     * Return the list of keys stored on the smart card.
     * <code>getKeyStoreDataArrayImpl()</code> is synchronized with <code>CryptoSmartCardSession</code> to allow access
     * to only one thread at a time. The application must implement <code>getKeyStoreDataArrayImpl()</code> for the
     * specific smart card and must perform the tasks defined for the smart card. To display the progress dialog boxes,
     * the application should use the <code>displayProgressDialog()</code>,
     * <code>setProgressDialog()</code>,<code>stepProgressDialog()</code> and
     * <code>dismissProgressDialog()</code> methods defined in <code>CryptoSmartCardSession</code>.
     * 
     * @return A list of keys stored on the smart card.
     * 
     * @throws SmartCardException
     *                      Thrown if a general smart card error occurs.
     * @throws CryptoTokenException
     *                      Thrown if a token-specific error occurs.
     * 
     */
    protected abstract CryptoSmartCardKeyStoreData[] getKeyStoreDataArrayImpl()
        throws SmartCardException, CryptoTokenException;

    /**
     * Return the list of keys stored on the smart card. <code>getKeyStoreDataArrayImpl()</code> is synchronized with
     * <code>CryptoSmartCardSession</code> to allow access to only one thread at a time. The application must implement
     * <code>getKeyStoreDataArrayImpl()</code> for the specific smart card and must perform the tasks defined for the
     * smart card. To display the progress dialog boxes, the application should use the
     * <code>displayProgressDialog()</code>, <code>setProgressDialog()</code>,
     * <code>stepProgressDialog()</code> and <code>dismissProgressDialog()</code> methods defined in
     * <code>CryptoSmartCardSession</code>.
     * 
     * @param hideProgressDialog
     *                      <code>true</code> if the progress dialog should be hidden; <code>false</code> otherwise.
     * 
     * @return A list of keys stored on the smart card.
     * 
     * @throws CryptoTokenException
     *                      Thrown if a token-specific error occurs.
     * @throws SmartCardException
     *                      Thrown if a general smart card error occurs.
     * 
     */
    protected native CryptoSmartCardKeyStoreData[] getKeyStoreDataArrayImpl(boolean hideProgressDialog)
        throws SmartCardException, CryptoTokenException;

    /**
     * Display a modal progress dialog.
     * 
     * @param title
     *                      The title of the dialog.
     * @param maximum
     *                      The maximum progress count.
     * 
     */
    protected native void displayProgressDialog(String title, int maximum);

    /**
     * Step the progress diaglog by a specified number.
     * 
     * @param step
     *                      The number of steps to advance.
     * 
     */
    protected native void stepProgressDialog(int step);

    /**
     * Set the progress bar to a specific value.
     * 
     * @param place
     *                      The absolute value to set the progress bar to.
     * 
     */
    protected native void setProgressDialog(int place);

    /**
     * Close the progress dialog window.
     * 
     */
    protected native void dismissProgressDialog();

    /**
     * Get random bytes from the smart card and place them in an array. The <code>getRandomBytes()</code> method is
     * synchronized with <code>CryptoSmartCardSession</code> to allow access to only one thread at a time. The
     * application must implement the smart card-specific method required to execute this request.
     * 
     * @param buffer
     *                  Buffer in which to place the random bytes.
     * @param offset
     *                  offset in the buffer at which the random bytes are placed.
     * @param len
     *                  Number of random bytes required.
     * 
     * @throws SmartCardException
     *                      Thrown if a general smart card error occurs.
     * 
     */
    public final native void getRandomBytes(byte[] buffer, int offset, int len) throws SmartCardException;

    /**
     * Return the specified number of random bytes from the smart card. The <code>getRandomBytes()</code> method is
     * synchronized with <code>CryptoSmartCardSession</code> to allow access to only one thread at a time. The
     * application must implement the smart card-specific method required to execute this request.
     * 
     * @param len
     *                  Number of random bytes required.
     * 
     * @return Array of generated random bytes.
     * 
     * @throws SmartCardException
     *                      Thrown if a general smart card error occurs.
     * 
     */
    public final native byte[] getRandomBytes(int len) throws SmartCardException;

    /**
     * Generate random bytes and place them in the specified array. The <code>getRandomBytes()</code> method is
     * synchronized with <code>CryptoSmartCardSession</code> to allow access to only one thread at a time. The
     * application must implement the smart card-specific method required to execute this request.
     * 
     * @param buffer
     *                  The array to place the random bytes into.
     * 
     * @throws SmartCardException
     *                      Thrown if a general smart card error occurs.
     * 
     */
    public final native void getRandomBytes(byte[] buffer) throws SmartCardException;

    /**
     * Generate the specified number of random bytes from the smart card and place them in an array. The
     * <code>getRandomBytes()</code> method is synchronized with <code>CryptoSmartCardSession</code> to allow access to
     * only one thread at a time. The application must implement the smart card-specific method required to execute this
     * request.
     * 
     * @param len
     *                  Number of random bytes required.
     * 
     * @return Array of generated random bytes.
     * 
     * @throws SmartCardException
     *                      Thrown if a general smart card error occurs.
     * 
     */
    protected abstract byte[] getRandomBytesImpl(int len) throws SmartCardException;
}
