package net.rim.device.api.crypto.keystore;

/**
 * KeyStorePasswordManager is the top level class of Key Store API. It provides
 * ways to encrypt and decrypt keys by master password, ways to challenge other
 * applications for password so applications can be authenticated, and method to
 * clear password when necessary.
 * 
 * KeyStoreSecretKey does not perform cryptographic operations by itself.
 * Instead, it passes it's information to KeyStorePasswordManager for actual
 * encryption/decryption.
 */
public final class KeyStorePasswordManager
{
    /**
     * Get the singleton instance of KeyStorePasswordManager. To use
     * KeyStorePasswordManager, it must be called to get the instance.
     * 
     * @return A singleton instance of KeyStorePasswordManager.
     */
    public static native KeyStorePasswordManager getInstance();

    /**
     * Challenge for password. A unique ticket will be generated and can be used
     * in consecutive calls within a predetermined time interval.
     * 
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native void challenge() throws KeyStoreCancelException;

    /**
     * Challenge for password. A unique ticket will be generated and can be used
     * in consecutive calls within a predetermined time interval.
     * 
     * @param prompt
     *            The prompt string to the challenge dialog.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native void challenge(String prompt) throws KeyStoreCancelException;

    /**
     * Encrypt a clear key.
     * 
     * @param algo
     *            Cipher construction token.
     * @param id
     *            Cipher ID.
     * @param clearKey
     *            That buffer containing clear key data. This buffer can not be
     *            overlapped with encryptedKey buffer. It can be cleaned by the
     *            method after encryption.
     * @param prompt
     *            The prompt string if UI is required. The challenge dialog will
     *            display this prompt and ask user to enter password to
     *            authenticate himself. User must enter correct password to
     *            continue.
     * @param ticket
     *            The ticket already acquired through challenge. If not, set
     *            ticket to null.
     * @return The buffer that contains the encrypted key.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     * 
     * @see Cipher
     */
    public native byte[] encrypt(int algo, long id, byte[] clearKey, String prompt, KeyStorePasswordTicket ticket)
            throws KeyStoreCancelException;

    /**
     * Encrypt a clear key.
     * 
     * @param type
     *            The cipher type defined in Cipher.
     * @param clearKey
     *            That buffer containing clear key data. This buffer can not be
     *            overlapped with encryptedKey buffer. It can be cleaned by the
     *            method after encryption.
     * @param prompt
     *            The prompt string if UI is required. The challenge dialog will
     *            display this prompt and ask user to enter password to
     *            authenticate himself. User must enter correct password to
     *            continue.
     * @param ticket
     *            The ticket already acquired through challenge. If not, set
     *            ticket to null.
     * @return The buffer that contains the encrypted key.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     * 
     * @see Cipher
     */
    public native byte[] encrypt(int type, byte[] clearKey, String prompt, KeyStorePasswordTicket ticket)
            throws KeyStoreCancelException;

    /**
     * Encrypt a clear key.
     * 
     * @param algo
     *            Cipher construction token.
     * @param id
     *            Cipher ID.
     * @param clearKey
     *            That buffer containing clear key data. It can be cleaned by
     *            the method after encryption.
     * @param offset
     *            Data offset.
     * @param size
     *            Data size.
     * @param prompt
     *            The prompt string if UI is required. The challenge dialog will
     *            display this prompt and ask user to enter password to
     *            authenticate himself. User must enter correct password to
     *            continue.
     * @param ticket
     *            The ticket already acquired through challenge. If not, set
     *            ticket to null.
     * @return The buffer that contains the encrypted key.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     * 
     * @see Cipher
     */
    public native byte[] encrypt(int algo, long id, byte[] clearKey, int offset, int size, String prompt,
            KeyStorePasswordTicket ticket) throws KeyStoreCancelException;

    /**
     * Encrypt a clear key.
     * 
     * @param type
     *            The cipher type defined in Cipher.
     * @param clearKey
     *            The buffer containing clear key data. It can be cleaned by the
     *            method after encryption.
     * @param offset
     *            Data offset.
     * @param size
     *            Data size.
     * @param prompt
     *            The prompt string if UI is required. The challenge dialog will
     *            display this prompt and ask user to enter password to
     *            authenticate himself. User must enter correct password to
     *            continue.
     * @param ticket
     *            The ticket already acquired through challenge. If not, set
     *            ticket to null.
     * @return The buffer that contains the encrypted key.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     * 
     * @see Cipher
     */
    public native byte[] encrypt(int type, byte[] clearKey, int offset, int size, String prompt,
            KeyStorePasswordTicket ticket) throws KeyStoreCancelException;

    /**
     * Decrypt the encrypted key.
     * 
     * @param algo
     *            Cipher construction token.
     * @param id
     *            Cipher ID.
     * @param encryptedKey
     *            That buffer containing encrypted key data. This buffer can not
     *            be overlapped with clearKey buffer.
     * @param prompt
     *            The prompt string if UI is required. The challenge dialog will
     *            display this prompt and ask user to enter password to
     *            authenticate himself. User must enter correct password to
     *            continue.
     * @param ticket
     *            The ticket already acquired through challenge. If not, set
     *            ticket to null.
     * @return The buffer that contains the clear key data.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     * @throws KeyStoreDecodeException
     *             decoded data has a format problem
     * 
     * @see Cipher
     */
    public native byte[] decrypt(int algo, long id, byte[] encryptedKey, String prompt, KeyStorePasswordTicket ticket)
            throws KeyStoreCancelException, KeyStoreDecodeException;

    /**
     * Decrypt the encrypted key.
     * 
     * @param encryptedKey
     *            The buffer containing encrypted key data.
     * @param prompt
     *            The prompt string if UI is required. The challenge dialog will
     *            display this prompt and ask user to enter password to
     *            authenticate himself. User must enter correct password to
     *            continue.
     * @param ticket
     *            The ticket already acquired through challenge.
     * @return The buffer that contains the clear key data.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     * @throws KeyStoreDecodeException
     *             decoded data has a format problem
     * 
     * @see Cipher
     */
    public native byte[] decrypt(byte[] encryptedKey, String prompt, KeyStorePasswordTicket ticket)
            throws KeyStoreCancelException, KeyStoreDecodeException;

    /**
     * Decrypt the encrypted key.
     * 
     * @param algo
     *            Cipher construction token.
     * @param id
     *            Cipher ID.
     * @param encryptedKey
     *            The buffer containing encrypted key data.
     * @param offset
     *            Data offset.
     * @param size
     *            Data size.
     * @param prompt
     *            The prompt string if UI is required. The challenge dialog will
     *            display this prompt and ask user to enter password to
     *            authenticate himself. User must enter correct password to
     *            continue.
     * @param ticket
     *            The ticket already acquired through challenge. If not, set
     *            ticket to null.
     * @return The buffer that contains the clear key data.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     * @throws KeyStoreDecodeException
     *             decoded data has a format problem
     * 
     * @see Cipher
     */
    public native byte[] decrypt(int algo, long id, byte[] encryptedKey, int offset, int size, String prompt,
            KeyStorePasswordTicket ticket) throws KeyStoreCancelException, KeyStoreDecodeException;

    /**
     * Decrypt the encrypted key.
     * 
     * @param encryptedKey
     *            That buffer containing encrypted key data.
     * @param offset
     *            Data offset.
     * @param size
     *            Data size.
     * @param prompt
     *            The prompt string if UI is required. The challenge dialog will
     *            display this prompt and ask user to enter password to
     *            authenticate himself. User must enter correct password to
     *            continue.
     * @param ticket
     *            The ticket already acquired through challenge. If not, set
     *            ticket to null.
     * @return The buffer that contains the clear key data.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     * @throws KeyStoreDecodeException
     *             decoded data has a format problem
     * 
     * @see Cipher
     */
    public native byte[] decrypt(byte[] encryptedKey, int offset, int size, String prompt, KeyStorePasswordTicket ticket)
            throws KeyStoreCancelException, KeyStoreDecodeException;

    /**
     * Displays a password change dialog box and allows the user to change
     * his/her password.
     * 
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native void changePassword() throws KeyStoreCancelException;

    /**
     * Decrypt an encrypted key using old password, re-encrypt it using the
     * latest password. Application should call this method instead after
     * changePassword() is finished.
     * 
     * @param algo
     *            Cipher construction token.
     * @param id
     *            Cipher ID.
     * @param encryptedKey
     *            That buffer containing encrypted key data. This buffer can not
     *            be overlapped with clearKey buffer.
     * @return The buffer that contains the new encrypted key.
     * @throws KeyStoreDecodeException
     *             decoded data has a format problem
     */
    public native byte[] decryptReEncrypt(int algo, long id, byte[] encryptedKey) throws KeyStoreDecodeException;

    /**
     * Decrypt an encrypted key using old password, re-encrypt it using the
     * latest password. Application should call this method instead after
     * changePassword() is finished.
     * 
     * @param type
     *            The key type defined in Key.
     * @param encryptedKey
     *            The buffer containing encrypted key data.
     * @return The buffer that contains the new encrypted key.
     * @throws KeyStoreDecodeException
     *             decoded data has a format problem
     */
    public native byte[] decryptReEncrypt(int type, byte[] encryptedKey) throws KeyStoreDecodeException;

    /**
     * Request a new ticket with confirmation period equal to
     * KeyStore.getPasswordConfirmationPeriod(). A dialog prompting for
     * password is shown and terminates when user enters correct password,
     * cancels, or clicks Continue. The new ticket is valid until
     * KeyStore.getPasswordConfirmationPeriod() seconds after the most recent
     * successful password challenge, or until the password is reset.
     * 
     * @param store
     *            The store where the ticket should belong.
     * @return A new ticket.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native KeyStorePasswordTicket getTicket(KeyStore store) throws KeyStoreCancelException;

    /**
     * Request a new ticket with confirmation period equal to
     * KeyStore.getPasswordConfirmationPeriod(). A dialog prompting for
     * password is shown and terminates when user enters correct password,
     * cancels, or clicks Continue. The new ticket is valid until
     * KeyStore.getPasswordConfirmationPeriod() seconds after the most recent
     * successful password challenge, or until the password is reset.
     * 
     * @param prompt
     *            The prompt string to the challenge dialog.
     * @param store
     *            The store where the ticket should belong.
     * @return A new ticket.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native KeyStorePasswordTicket getTicket(String prompt, KeyStore store) throws KeyStoreCancelException;

    /**
     * Request a new ticket with confirmation period equal to
     * KeyStore.getPasswordConfirmationPeriod(). A dialog prompting for
     * password is shown and terminates when user enters correct password,
     * cancels, or clicks Continue. The new ticket is valid until
     * KeyStore.getPasswordConfirmationPeriod() seconds after the most recent
     * successful password challenge, or until the password is reset.
     * 
     * @param store
     *            The store where the ticket should belong.
     * @return A new ticket.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native KeyStorePasswordTicket getTicket(KeyStoreData store) throws KeyStoreCancelException;

    /**
     * Request a new ticket with confirmation period equal to
     * KeyStore.getPasswordConfirmationPeriod(). A dialog prompting for
     * password is shown and terminates when user enters correct password,
     * cancels, or clicks Continue. The new ticket is valid until
     * KeyStore.getPasswordConfirmationPeriod() seconds after the most recent
     * successful password challenge, or until the password is reset.
     * 
     * @param prompt
     *            The prompt string to the challenge dialog.
     * @param store
     *            The store where the ticket should belong.
     * @return A new ticket.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native KeyStorePasswordTicket getTicket(String prompt, KeyStoreData store) throws KeyStoreCancelException;

    /**
     * Request a new ticket with confirmation period equal to
     * KeyStore.getPasswordConfirmationPeriod(). A dialog prompting for
     * password is shown and terminates when user enters correct password,
     * cancels, or clicks Continue. The new ticket is valid until
     * KeyStore.getPasswordConfirmationPeriod() seconds after the most recent
     * successful password challenge, or until the password is reset.
     * 
     * @return A new ticket.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native KeyStorePasswordTicket getTicket() throws KeyStoreCancelException;

    /**
     * Request a new ticket with confirmation period equal to
     * KeyStore.getPasswordConfirmationPeriod(). A dialog prompting for
     * password is shown and terminates when user enters correct password,
     * cancels, or clicks Continue. The new ticket is valid until
     * KeyStore.getPasswordConfirmationPeriod() seconds after the most recent
     * successful password challenge, or until the password is reset.
     * 
     * @param prompt
     *            The prompt string to the challenge dialog.
     * @return A new ticket.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native KeyStorePasswordTicket getTicket(String prompt) throws KeyStoreCancelException;

    /**
     * This method is for check if a ticket is valid.
     * 
     * @return true if the ticket is valid, false if invalid.
     */
    public native boolean checkTicket(KeyStorePasswordTicket ticket);

    /**
     * Set passwords. It is a blocking operation. A password dialog will pop up
     * if passwords have not been set.
     * 
     * @return A ticket for consecutive operations.
     * @throws KeyStoreCancelException
     *             The user cancels the operation.
     */
    public native byte[] setPassword() throws KeyStoreCancelException;

    /**
     * Clear the password bits from memory. User may count on the method to
     * clear the password bits after the previously set timeout.
     * 
     * @return true if any password bit was cleared.
     */
    public native synchronized boolean clean();
}
