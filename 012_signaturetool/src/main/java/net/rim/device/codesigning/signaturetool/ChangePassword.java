/*
 * Lets the user re-encrypt the locally stored private key under a new password, in three steps
 * that share the dialog fields. The constructor shows a modal dialog asking for the current
 * password. Its Verify button calls verify, which hides that dialog and starts this object as a
 * worker thread whose run calls checkPassword, while a modal status dialog waits. checkPassword
 * asks each signing server listed in the database file whether the password is accepted; on
 * success it replaces _dialog with a new-password dialog. That dialog's OK button validates the
 * entry, and decryptAndEncrypt then rewrites the key file using the old password kept in
 * _oldPassword.
 */
package net.rim.device.codesigning.signaturetool;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * This class creates a JFrame which allows the user to change their password
 * for their ARC4 key used to encrypt their private key.
 */
public class ChangePassword implements ActionListener, Runnable
{
    /** Indicates that an account was verified succesfully */
    public static final int PASSED = 0;
    /** Indicates that the connection with the server was successful */
    public static final int CONNECTED = 1;
    /** Indicates that the connection with the server failed */
    public static final int NOT_CONNECTED = -1;
    private JFrame _frame;
    private JPasswordField _oldPasswordField;
    private JPasswordField _newPasswordField; 
    private JPasswordField _confirmPasswordField;
    /**
     * Holds whichever input dialog is current: first the verify dialog, later the new-password
     * dialog. Cancel, success and the non-fatal error path all dispose the dialog through this
     * field.
     */
    private EscapeDialog _dialog;
    /**
     * Status dialog created by showStatusFrame; the worker disposes it through invokeLater when
     * the server check returns.
     */
    private EscapeDialog _statusDialog;
    /**
     * Old password captured by checkPassword on the worker thread. decryptAndEncrypt needs it
     * later to decrypt the key, after the field it came from has gone with the first dialog.
     */
    private String _oldPassword; 
    /**
     * Set false by verify before the worker starts and true by checkPassword once verifyPassword
     * returns; verify's wait loop polls it.
     */
    private boolean _passwordCheckFinished;
    private String _result;
    private SignaturePanel _sigPanel;
    /**
     * ChangePassword constructor.
     * 
     * @param frame the parent JFrame
     * @param sigPanel the signature panel
     */
    public ChangePassword(JFrame frame, SignaturePanel sigPanel)
    {
        this._frame = frame; 
        this._sigPanel = sigPanel;
        JLabel changePassword = new JLabel(Resources.getString("ChangePassword.CHANGE_PASSWORD"));
        JLabel verifyPassword = new JLabel(Resources.getString("ChangePassword.VERIFY_PASSWORD"));
        JLabel oldPasswordLabel = new JLabel(Resources.getString("ChangePassword.OLD_PASSWORD"));
        _oldPasswordField = new JPasswordField();
        _oldPasswordField.setColumns(20);
        JButton verifyButton = new JButton(Resources.getString("ChangePassword.VERIFY"));
        verifyButton.setVerticalTextPosition(AbstractButton.CENTER);
        verifyButton.setHorizontalTextPosition(AbstractButton.LEFT);
        verifyButton.setMnemonic(KeyEvent.VK_V);
        // actionPerformed dispatches on these command strings; dialog_cancel is shared with the
        // cancel button of the second dialog.
        verifyButton.setActionCommand("dialog_verify");
        verifyButton.addActionListener(this);
        verifyButton.setDefaultCapable(true);
        JButton cancelButton = new JButton(Resources.getString("ChangePassword.CANCEL"));
        cancelButton.setVerticalTextPosition(AbstractButton.CENTER);
        cancelButton.setHorizontalTextPosition(AbstractButton.LEFT);
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.setActionCommand("dialog_cancel");
        cancelButton.addActionListener(this);
        //         create description and password panels
        JPanel descriptionPanel = new JPanel();
        descriptionPanel.setLayout(new BoxLayout(descriptionPanel, BoxLayout.Y_AXIS));
        descriptionPanel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
        descriptionPanel.add(changePassword);
        descriptionPanel.add(verifyPassword);
        JPanel passwordPanel = new JPanel();
        passwordPanel.add(oldPasswordLabel);
        passwordPanel.add(_oldPasswordField);
        //     Create button panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(verifyButton);
        buttonPanel.add(cancelButton);
        //         create layout of all subpanels
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(descriptionPanel);
        panel.add(passwordPanel);
        panel.add(buttonPanel);
        panel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
        // The dialog is modal, so show at the end of the constructor does not return until the
        // dialog is disposed; all later work runs from the button callbacks.
        _dialog = new EscapeDialog(_frame, Resources.getString("ChangePassword.VERIFY_PRIVATE_KEY_PASSWORD"), true);
        _dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        _dialog.getRootPane().setDefaultButton(verifyButton);
        _dialog.setContentPane(panel);
        _dialog.setResizable(false);
        _dialog.pack();
        _dialog.setLocationRelativeTo(_frame);
        _dialog.show();
    }
    
    private void verifyAndCloseRequestWindow() 
    {
        String newPassword = new String(_newPasswordField.getPassword());
        String confirmPassword = new String(_confirmPasswordField.getPassword());
        // Only the confirm entry's length is tested, but the equality test below means both
        // entries have at least 8 characters before the key is rewritten. For example, "abcdefgh"
        // typed twice passes, while "abcdefg" typed twice is rejected here.
        if(confirmPassword.length() < 8)
        {
            // On either error, all three fields are cleared and the dialog stays open for another
            // try.
            _newPasswordField.setText("");
            _oldPasswordField.setText("");
            _confirmPasswordField.setText("");
            JOptionPane.showMessageDialog(_frame,
                Resources.getString("ChangePassword.PASSWORD_LENGTH_MIN_EIGHT_CHARACTERS"), 
                Resources.getString("ChangePassword.PASSWORD_ERROR"), 
                JOptionPane.ERROR_MESSAGE);
        } 
        else 
        {
            if (confirmPassword.equals(newPassword)) 
            {
                // Uses the old password saved by checkPassword, not the current text of the
                // old-password field.
                decryptAndEncrypt(_oldPassword, newPassword);
            } 
            else 
            {
                _newPasswordField.setText("");
                _oldPasswordField.setText("");
                _confirmPasswordField.setText("");
                JOptionPane.showMessageDialog(_frame,
                    Resources.getString("ChangePassword.CONFIRM_PASSWORD_DOES_NOT_MATCH"),
                    Resources.getString("ChangePassword.PASSWORD_ERROR"), 
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    private void decryptAndEncrypt(String oldPassword, String newPassword) 
    {
        try 
        {
            FileInputStream fileInputStream = new FileInputStream(Utility.getCSKFile());
            Properties properties = new Properties();
            properties.load(fileInputStream);
            // The key file holds the encrypted private key and its salt as Base64 text under the
            // PrivateKey and Salt keys.
            String encodedEncryptedKey = properties.getProperty(Constants.PRIVATE_KEY);
            byte[] salt = Base64.decode(properties.getProperty(Constants.SALT).getBytes());
            fileInputStream.close();
            
            byte[] encryptedKeyBytes = Base64.decode(encodedEncryptedKey.getBytes());
            // decrypt
            MessageDigest decryptDigest = MessageDigest.getInstance(Constants.SHA);
            PKCS5PasswordBasedKeyGenerator decryptKeyGenerator = new PKCS5PasswordBasedKeyGenerator(decryptDigest);
            // The key is derived from the old password and the stored salt with 1000 iterations
            // and a length of 256, which is also the length handed to ARC4Key. These parameters
            // must match those the file was encrypted with, or the decrypted bytes are
            // meaningless.
            byte[] ARC4KeyBytes = decryptKeyGenerator.generateKey(oldPassword, salt, 1000, 256);
            Utility.print(Resources.getString("ChangePassword.CREATING_ARC4_KEY"));

            ARC4Key key = new ARC4Key(ARC4KeyBytes, 0, 256);
            Utility.print(Resources.getString("ChangePassword.CREATING_ARC4_SOURCE"));

            ARC4PseudoRandomSource src1 = new ARC4PseudoRandomSource(key);

            // XORing the ARC4 keystream over the buffer in place decrypts it, because encryption
            // was the same XOR. Nothing here detects a wrong old password, which is why
            // checkPassword must have returned PASSED first.
            src1.xorBytes(encryptedKeyBytes, 0, encryptedKeyBytes.length);

            // encrypt with new password into encryptedKeyBytes
            MessageDigest encryptDigest = MessageDigest.getInstance(Constants.SHA);
            PKCS5PasswordBasedKeyGenerator encryptKeyGenerator = new PKCS5PasswordBasedKeyGenerator(encryptDigest);
            // A fresh salt is made for the new key, and the old salt is dropped.
            byte[] encryptSalt = Utility.generateSalt();
            byte[] encryptARC4KeyBytes = encryptKeyGenerator.generateKey(newPassword, encryptSalt, 1000, 256);
            ARC4Key key2 = new ARC4Key(encryptARC4KeyBytes, 0, 256);

            ARC4PseudoRandomSource src2 = new ARC4PseudoRandomSource(key2);
            // The same buffer, now plaintext, is XORed with the new keystream, which re-encrypts
            // it in place.
            src2.xorBytes(encryptedKeyBytes, 0, encryptedKeyBytes.length);

            byte[] encodedEncryptedPrivateKey = Base64.encode(encryptedKeyBytes);
            byte[] encodedSalt = Base64.encode(encryptSalt);

            // Opening the stream empties the file, and only PrivateKey and Salt are written back,
            // so any other properties the file held are not kept.
            FileOutputStream fileOutputStream = new FileOutputStream(Utility.getCSKFile());
            Properties properties2 = new Properties();
            properties2.setProperty(Constants.PRIVATE_KEY, new String(encodedEncryptedPrivateKey));
            properties2.setProperty(Constants.SALT, new String(encodedSalt));
            properties2.store(fileOutputStream, Resources.getString("ChangePassword.FILE_CONTAINING_PRIVATE_KEYS"));
            fileOutputStream.close();
            JOptionPane.showMessageDialog(_frame, Resources.getString("ChangePassword.PASSWORD_CHANGED_SUCCESSFULLY"));
            _dialog.dispose();
        } 
        catch (FileNotFoundException ex) 
        {   
            // A missing key file is fatal: the only option offered is Exit, after which the
            // application closes with status -1.
            Object[] options = { Resources.getString("ChangePassword.EXIT") };
            JOptionPane.showOptionDialog(_frame,
                Resources.getString("ChangePassword.SIGTOOL_CSK_NOT_FOUND") +
                Resources.getString("ChangePassword.APPLICATION_MUST_SHUT_DOWN")  +
                Resources.getString("ChangePassword.PLEASE_RESTART_APPLICATION"),
                Resources.getString("ChangePassword.SIGNATURE_TOOL_ERROR"), 
                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                Utility.close();
                System.exit(-1); 
        } 
        catch (NoSuchAlgorithmException ex) 
        {
            // Only MessageDigest.getInstance throws this, and both calls come before the output
            // stream is opened, so the key file is left unchanged and only the dialog closes.
            Utility.print(Resources.getString("ChangePassword.UNABLE_TO_CHANGE_PASSWORD"));
            _dialog.dispose();
        } 
        catch (IOException ex) 
        {
            // Any other I/O failure, while reading or while storing, also shuts the application
            // down. A failure during store can leave the key file emptied or partly written.
            Object[] options = { Resources.getString("ChangePassword.EXIT") };
            JOptionPane.showOptionDialog(_frame,
                Resources.getString("ChangePassword.GENERAL_FAILURE_UNABLE_TO_CHANGE_PASSWORD") +
                ex.toString() + ")" +
                Resources.getString("ChangePassword.APPLICATION_MUST_SHUT_DOWN") +
                Resources.getString("ChangePassword.PLEASE_RESTART_APPLICATION"),
                Resources.getString("ChangePassword.SIGNATURE_TOOL_ERROR"), 
                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                Utility.close();
                System.exit(-1); 
            _dialog.dispose();
        }
    }
    private void closeRequestWindow() 
    {
        _dialog.dispose();
    }
    
    private void verify() 
    {
        String password = new String(_oldPasswordField.getPassword());
        // The minimum here comes from Utility.getMinPasswordLength, while the new password is held
        // to a fixed 8 characters.
        if((password == null) || (password.length() < Utility.getMinPasswordLength()))
        {
            JOptionPane.showMessageDialog(_frame, Resources.getString("ChangePassword.PASSWORD_AT_LEAST") + 
                Utility.getMinPasswordLength() + 
                Resources.getString("ChangePassword.CHARACTERS_IN_LENGTH"));
        }
        else
        {
            // The verify dialog is hidden, not disposed; showPasswordChangeDialog disposes it
            // later through _dialog.
            _dialog.hide();
            //Create thread
            try
            {
                _passwordCheckFinished = false;
                Thread th = new Thread(this);
                // A daemon thread does not keep the JVM alive if the application exits during the
                // check.
                th.setDaemon(true);
                th.start();
                // The status dialog is modal, so this call blocks until the worker's invokeLater
                // disposes it. The loop then sleeps in one-second steps until the flag is set, and
                // always runs at least once.
                showStatusFrame();
                do
                {
                    Thread.sleep(1000);
                    _statusDialog.update(_statusDialog.getGraphics());
                }
                while(!_passwordCheckFinished);
                _statusDialog.dispose();
            }
            catch(InterruptedException e)
            {
                // An interrupt during the wait is treated as fatal and ends the application with
                // status -1.
                Utility.print("Interrupted Exception when creating new key pair.");
                Object[] options = { Resources.getString("ChangePassword.EXIT") };
                JOptionPane.showOptionDialog(_frame,
                    Resources.getString("ChangePassword.INTERRUPTED_EXCEPTION_CHANGE_PASSWORD") +
                    Resources.getString("ChangePassword.APPLICATION_MUST_SHUT_DOWN")  +
                    Resources.getString("ChangePassword.PLEASE_RESTART_APPLICATION"),
                    Resources.getString("ChangePassword.SIGNATURE_TOOL_ERROR"), 
                    JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                Utility.close();
                System.exit(-1);                 
            }
            Utility.print("About to kill status dialog.");
        }
    }
    
    
    private void showStatusFrame() 
    {
        Utility.print("ShowStatusFrame-start");

        JLabel checkingPasswordLabel1 = new JLabel(
                        Resources.getString("ChangePassword.VERIFICATION_IN_PROGRESS"));
        JLabel checkingPasswordLabel2 = new JLabel(
        Resources.getString("ChangePassword.PLEASE_BE_PATIENT"));
        JPanel generatingSignaturesPanel = new JPanel();
        generatingSignaturesPanel.add(checkingPasswordLabel1);
        generatingSignaturesPanel.add(checkingPasswordLabel2);
        generatingSignaturesPanel.setLayout(new BoxLayout(generatingSignaturesPanel, BoxLayout.Y_AXIS));
        generatingSignaturesPanel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
        _statusDialog = new EscapeDialog(_frame, Resources.getString("ChangePassword.SIGNATURE_TOOL"), true);
        _statusDialog.setContentPane(generatingSignaturesPanel);
        _statusDialog.setResizable(false);
        _statusDialog.pack();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = _statusDialog.getSize();
        // Centers the packed dialog on the screen. For example, a 1280x1024 screen and a 300x200
        // dialog give x = 490 and y = 412.
        int xpos = (dim.width - frameSize.width) / 2;
        int ypos = (dim.height - frameSize.height) / 2;
        _statusDialog.setBounds(xpos, ypos, frameSize.width, frameSize.height);
        // setLocationRelativeTo then moves the dialog over the parent frame and keeps the packed
        // size.
        _statusDialog.setLocationRelativeTo(_frame);
        Utility.print("About to show status dialog.");
        _statusDialog.show();
        Utility.print("ShowStatusFrame-end");
    }
    /**
     * Body of the worker thread started by verify, so the server requests run off the event
     * thread.
     */
    public void run()
    {
        Utility.print("Starting to checkPassword.");
        checkPassword();
        Utility.print("Finished from checkPassword.");
    }
    /**
     * Runs on the worker thread once the old password passes. It disposes the hidden verify dialog
     * and replaces _dialog with a modal new/confirm dialog whose OK button leads to
     * verifyAndCloseRequestWindow.
     */
    private void showPasswordChangeDialog()
    {    
        // _dialog is not null on the path from verify, where it still holds the hidden verify
        // dialog.
        if (_dialog != null)
            _dialog.dispose(); 
        JLabel enterNewPassword = new JLabel(Resources.getString("ChangePassword.PLEASE_ENTER_NEW_PASSWORD"));
        enterNewPassword.setAlignmentX(0.5f);
        _newPasswordField = new JPasswordField();
        _newPasswordField.setColumns(20);
        _newPasswordField.setMaximumSize(new Dimension(250, 75));
        _newPasswordField.setAlignmentX(0.5f);
        JLabel confirmNewPassword = new JLabel(Resources.getString("ChangePassword.CONFIRM_NEW_PASSWORD"));
        confirmNewPassword.setAlignmentX(0.5f);
        _confirmPasswordField = new JPasswordField();
        _confirmPasswordField.setColumns(20);
        _confirmPasswordField.setMaximumSize(new Dimension(250, 75));
        _confirmPasswordField.setAlignmentX(0.5f);
        //Create OK and Cancel Button
        JButton okButton = new JButton();
        okButton = new JButton(Resources.getString("ChangePassword.OK"));
        okButton.setVerticalTextPosition(AbstractButton.CENTER);
        okButton.setHorizontalTextPosition(AbstractButton.LEFT);
        okButton.setMnemonic(KeyEvent.VK_O);
        okButton.setActionCommand("dialog_ok");
        okButton.addActionListener(this);
        okButton.setDefaultCapable(true);
        JButton cancelButton = new JButton();
        cancelButton = new JButton(Resources.getString("ChangePassword.CANCEL"));
        cancelButton.setVerticalTextPosition(AbstractButton.CENTER);
        cancelButton.setHorizontalTextPosition(AbstractButton.LEFT);
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.setActionCommand("dialog_cancel");
        cancelButton.addActionListener(this);
        //create passwordPanel
        JPanel passwordPanel = new JPanel(); 
        passwordPanel.setLayout(new BoxLayout(passwordPanel, BoxLayout.Y_AXIS));
        passwordPanel.add(enterNewPassword);
        passwordPanel.add(_newPasswordField);
        passwordPanel.add(confirmNewPassword);
        passwordPanel.add(_confirmPasswordField);
        //create button panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        //create layout of all subpanels
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(passwordPanel);
        panel.add(buttonPanel);
        panel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
        _dialog = new EscapeDialog(_frame, Resources.getString("ChangePassword.CHANGE_PRIVATE_KEY_PASSWORD"), true);
        _dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Enter in either password field triggers OK.
        _dialog.getRootPane().setDefaultButton(okButton);
        _dialog.setContentPane(panel);
        _dialog.setResizable(false);
        _dialog.setLocationRelativeTo(_frame);
        _dialog.pack();
        _dialog.show();        
    }
    private void checkPassword()
    {
        // Reads the field of the hidden verify dialog and keeps a copy for decryptAndEncrypt.
        String oldPassword = new String(_oldPasswordField.getPassword());
        _oldPassword = oldPassword;
        SignaturePanel.getPrivateKey(oldPassword); 
        int result = verifyPassword(oldPassword);
        // The flag is set and disposal of the status dialog is queued before any result dialog
        // appears, so verify's wait can end.
        _passwordCheckFinished = true;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                _statusDialog.dispose();
            }
        });
        // PASSED moves on to the new-password dialog. The two failure results only show a message,
        // which leaves no input dialog open and ends the change.
        if(result  == PASSED)
        {
            //Old password is valid, can change password.
            showPasswordChangeDialog();
        }
        else if(result == CONNECTED)
        {
            //Script did connect, but old password was bad.
            JOptionPane.showMessageDialog(null, Resources.getString("ChangePassword.ENTERED_INCORRECT_PASSWORD"));
        }
        else //result == NOT_CONNECTED
        {
            //No signing authority could be contacted.
            JOptionPane.showMessageDialog(null, Resources.getString("ChangePassword.UNABLE_TO_CONTACT_SIGNING_AUTHORITIES"));
        }
    }

    /**
     * Verifies the current signing password with the signing authority servers that
     * we may have an account.
     * 
     * @param password A string containing the user's signing password
     * @return a <code>int</code> value indicating the result of the verify operation.
     * Valid return values are PASSED, CONNECTED and NOT_CONNECTED. PASSED indicates
     * an account was found with a matching password, CONNECTED indicates that no
     * accounts exist with a matching password and NOT_CONNECTED indicates that the
     * application was unable to contact any servers.
     */
    public static int verifyPassword(String password)
    {
        boolean match = false;
        boolean connected = false;
        // The private key unlocked by the password under test signs every probe request, so a
        // server reply carrying a Confirm property counts as proof that the password is right.
        PrivateKey key = SignaturePanel.getPrivateKey(password);
        String databaseFile = Utility.getDatabaseFile();
        FileInputStream in = null;
        try 
        {
            in = new FileInputStream(databaseFile);
            Properties properties = new Properties();
            properties.load(in);
            
            //Loop for however many Signer ids you have in the database.
            Enumeration id = properties.keys();
            // An empty database counts as a match, so with no servers to ask, any password long
            // enough is accepted.
            if (!id.hasMoreElements())
                match = true;
            while (id.hasMoreElements())
            {
                String signerID = (String)id.nextElement();
                String value = properties.getProperty(signerID);
                // Each value is a client ID followed directly by the server URL. The split falls
                // at the first "http": the text before it is the client ID and the rest is the
                // URL.
                int httpLocation = value.indexOf("http");
                String clientID = value.substring(0, httpLocation);
                String url = value.substring(httpLocation, value.length());
                URL server;
                try
                {
                    server = new URL(url);
                    //Not a real signature request, this will just test the password.
                    byte[] hash = Base64.encode(new byte[] //Any bytes will work.
                    { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
                    SignProperties sigProperties = new SignProperties();
                    sigProperties.setProperty(Constants.VERSION, Constants.PROTOCOL_VERSION);
                    sigProperties.setProperty(Constants.COMMAND, Constants.SIGNATURE_REQUEST);
                    sigProperties.setProperty(Constants.SIGNER_ID, signerID);
                    sigProperties.setProperty(Constants.CLIENT_ID, clientID);
                    sigProperties.setProperty(Constants.HASH, new String(hash));
                    // The request is signed with the key derived from the password being checked.
                    sigProperties.sign(key);
        
                    //Send request to server
                    ServerInteraction serverInteraction = new ServerInteraction(server);
                    serverInteraction.sendProperties(sigProperties);
                    //Get properties off server.
                    Properties result = serverInteraction.receiveProperties();
                    // connected becomes true only after a reply is read, so servers that fail to
                    // answer leave it false.
                    connected = true;
                    // The first reply containing Confirm ends the loop; otherwise the remaining
                    // servers are still tried.
                    match = (result.getProperty(Constants.CONFIRM) != null);
                    if (match)
                        break;
                }
                catch (MalformedURLException mue) {}
                catch (IOException ioe) {}
            }
            Utility.print("End of while loop.");
        }
        catch(FileNotFoundException e) //Well we can't list database, so we can't verify.
        {
        }
        catch(IOException ioe) //Well we can't list database, so we can't verify.
        {
        }
        finally
        {
            // Closing errors are ignored, so they never change the result.
            try
            {
                if(in != null)
                    in.close();
            }
            catch(Exception e) 
            {}
        }
        // A match outranks a connection. Example: server A throws IOException, B replies without
        // Confirm and C replies with Confirm, giving PASSED. Without C the result is CONNECTED. A
        // missing or unreadable database file gives NOT_CONNECTED.
        if (match)
            return PASSED;
        else if (connected)
            return CONNECTED;
        else
            return NOT_CONNECTED;
    }
    
    /**
     * Performs the actions performed required when the buttons are hit..
     * 
     * @param actionEvent the sourceEvent
     */    
    public void actionPerformed(ActionEvent actionEvent) 
    {
        // Dispatches on the command strings set on the buttons: verify in the first dialog, OK in
        // the second, and cancel in both.
        if (actionEvent.getActionCommand().equals("dialog_ok")) 
        {
            verifyAndCloseRequestWindow();
        } 
        else if (actionEvent.getActionCommand().equals("dialog_cancel")) 
        {
            // Cancel only disposes the current dialog; the key file is untouched.
            closeRequestWindow();
        } 
        else if (actionEvent.getActionCommand().equals("dialog_verify")) 
        {
            verify();
        }
    }
}
