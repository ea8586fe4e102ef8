/*
 * Reads a properties file with the Version, SignerID, ClientID and URL fields and checks them. It
 * then gets a registration PIN and private-key password, either from the caller or from a Swing
 * dialog, and creates a CSIFileModeHelper that receives this object. The constructor always runs
 * init first, and any missing or bad field shows a message and ends the process. In GUI mode, the
 * dialog buttons and the status frame's Cancel button all route to actionPerformed by action
 * command. The shared _properExit flag tells the window listener and userAbort whether a close has
 * already been confirmed or is deliberate, so they neither reopen the window nor ask again.
 */
package net.rim.device.codesigning.signaturetool;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;

/**
 * Class responsible for providing support for the RIM signing authority file
 * framework.
 */
public class CSIFileMode implements ActionListener {

    /**
     * File parsed by init, and also named in its error messages.
     */
    private File _file;
    /**
     * Comes from the constructor in command-line mode, or is read from the PIN field by
     * testPassword in GUI mode.
     */
    private String _pin;
    /**
     * In command-line mode this is a copy of _password; in GUI mode testPassword reads it from the
     * password field.
     */
    private String _keyPairPassword;
    private String _clientID;
    private String _signerID;
    private URL _url;
    private PinTextField _pinField;
    private JPasswordField _passwordField;
    /**
     * Optional preset password; when it is non-null, prompt prefills the field and leaves the
     * password row out of the dialog.
     */
    private String _password;
    private EscapeDialog _registerFrame;
    /**
     * Status window shown while the helper works; it exists only after a successful Register
     * click.
     */
    public JFrame _statusFrame;
    /**
     * Created either directly by the constructor or on each valid Register click, so a cancel
     * followed by another Register builds a new helper.
     */
    private CSIFileModeHelper _csiHelper;
    /**
     * True means the next close of the registration dialog is expected, so userAbort consumes the
     * flag and skips the confirmation prompt.
     */
    private boolean _properExit = false;

    /**
     * CSIFileMode Constructor
     * 
     * @param pin
     *            the pin
     * @param password
     *            the password
     */
    public CSIFileMode(String password, String pin, File file,
            boolean usePasswordOption) {
        // These fields must be set before init, which reads _file, and before prompt, which reads
        // _password.
        _password = password;
        _pin = pin;
        _file = file;

        // Parse the file
        init(usePasswordOption);

        // Only if pin is null are we in GUI mode
        if (pin == null) {
            // From here on, work continues through the dialog's event handlers rather than in the
            // constructor.
            prompt();
        } else {
            // In command-line mode the given password is used as is, without the length checks
            // that testPassword applies in GUI mode.
            _keyPairPassword = _password;
            _csiHelper = new CSIFileModeHelper(this);
        }
    }

    private void init(boolean usePasswordOption) {
        String urlString = null;
        // An unreadable or missing file takes the else branch at the end, which reports it and
        // exits.
        if (_file.canRead()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(_file);
                Properties properties = new Properties();
                properties.load(fis);

                // Each required field is checked in turn, and System.exit stops the method at the
                // first missing one, so later fields never see a null from an earlier one.
                String versionString = properties.getProperty("Version");
                // Check for the version
                if (versionString == null) {
                    JOptionPane
                            .showMessageDialog(
                                    null,
                                    Resources.getString("CSI_FILE_INVALID")
                                            + Resources
                                                    .getString("VERSION_FIELD_DOES_NOT_EXIST"));
                    Utility
                            .print("The CSI file is invalid.\r\n\r\nVersion field does not exist in file.  Exiting...");
                    Utility.close();
                    System.exit(-1);
                }
                int version;
                try {
                    // Only version 0 is accepted: "1" fails the test below, and "abc" becomes -1
                    // and fails too.
                    version = Integer.parseInt(versionString);
                } catch (NumberFormatException ex) {
                    version = -1; // not a number: an incompatible version
                }
                if (version != 0) {
                    JOptionPane
                            .showMessageDialog(
                                    null,
                                    Resources.getString("CSI_FILE_INVALID")
                                            + Resources
                                                    .getString("FILE_INCOMPATIBLE_VERSION"));
                    Utility
                            .print("The CSI file is invalid.\r\n\r\nCSI File has an incompatible version.");
                    Utility.close();
                    System.exit(-1);
                }

                // Get the signerID
                _signerID = properties.getProperty("SignerID");
                // A present SignerID is still rejected when Utility.isInternalKey reports it and
                // the password command-line option was used.
                if (_signerID == null) {
                    JOptionPane
                            .showMessageDialog(
                                    null,
                                    Resources.getString("CSI_FILE_INVALID")
                                            + Resources
                                                    .getString("SIGNER_ID_FILED_DOES_NOT_EXIST"));
                    Utility
                            .print("The CSI file is invalid.\r\n\r\nSignerID field does not exist in file.  Exiting...");
                    Utility.close();
                    System.exit(-1);
                } else if (Utility.isInternalKey(_signerID) && usePasswordOption) {
                    JOptionPane.showMessageDialog(null, Resources
                            .getString("CSI_FILE_INTERNAL_AND_P_OPTION"));
                    Utility
                            .print("Attempted to register with a RIM internal "
                                    + "signer using the password command line option"
                                    + "\r\n\r\n");
                    Utility.close();
                    System.exit(-1);
                }

                // Get the clientID
                _clientID = properties.getProperty("ClientID");
                if (_clientID == null) {
                    JOptionPane
                            .showMessageDialog(
                                    null,
                                    Resources.getString("CSI_FILE_INVALID")
                                            + Resources
                                                    .getString("CLIENT_ID_DOES_NOT_EXIST"));
                    Utility
                            .print("The CSI file is invalid.\r\n\r\nClientID field does not exist in file.  Exiting...");
                    Utility.close();
                    System.exit(-1);
                }

                // Get the URL
                urlString = properties.getProperty("URL");
                if (urlString == null) {
                    JOptionPane
                            .showMessageDialog(
                                    null,
                                    Resources.getString("CSI_FILE_INVALID")
                                            + Resources
                                                    .getString("URL_FIELD_DOES_NOT_EXIST"));
                    Utility
                            .print("The CSI file is invalid.\r\n\r\nURL field does not exist in file.  Exiting...");
                    Utility.close();
                    System.exit(-1);
                }
                Utility.print("URL: " + urlString + ".");
                // A value without a known protocol, such as "server/path", throws
                // MalformedURLException here and is handled below.
                _url = new URL(urlString);

            } catch (FileNotFoundException ex) {
                // This handler shows a message and exits, since the fields read after the
                // failure point would stay null.
                JOptionPane.showMessageDialog(null,
                        Resources.getString("FILE_SPACE") + _file.getPath()
                                + Resources.getString("COULD_NOT_BE_FOUND"));
                Utility.close();
                System.exit(-1);
            } catch (MalformedURLException ex) {
                JOptionPane.showMessageDialog(null, Resources
                        .getString("INCORRECT_URL")
                        + urlString
                        + Resources.getString("MUST_BE_OF_FORMAT"));
                Utility.print("Incorrect url : " + urlString
                        + ".  It must be of the format http://address.");
                Utility.close();
                System.exit(-1);
            } catch (IOException ex) {
                JOptionPane
                        .showMessageDialog(
                                null,
                                Resources.getString("IOEXCEPTION_WHEN_READING")
                                        + _file.getPath()
                                        + Resources.getString("FILE_PERIOD"));
                Utility.print("IOException when reading " + _file.getPath()
                        + " file.");
                Utility.close();
                System.exit(-1);
            } finally {
                // Close the FileInputStream
                try {
                    if (fis != null) {
                        // Failures while closing are ignored, because by this point the fields
                        // have already been read or the process is exiting.
                        fis.close();
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // Called from the constructor before prompt(), so _registerFrame is still null here
            // and the dialog has no owner. The program exits on this path.
            JOptionPane.showMessageDialog(_registerFrame, Resources
                    .getString("UNABLE_TO_FIND_CSI_FILE")
                    + _file
                    + Resources.getString("PERIOD"));
            Utility.close();
            System.exit(-1);
        }
    }

    /**
     * Prompt method for CSI File Mode
     */
    public void prompt() {
        // should be hidden already!
        if (_registerFrame != null) {
            // Disposing fires windowClosed on the old dialog; with the flag set, userAbort returns
            // true and resets it, so the old dialog is not reshown and no confirmation appears.
            _properExit = true;

            _registerFrame.dispose();
        }
        JLabel _warning = new JLabel(Resources
                .getString("REGISTERING_WITH_SIGNING_AUTHORITY")
                + _signerID);

        JLabel _space = new JLabel(Resources.getString("SPACE"));
        Utility.print("prompt-start");
        JLabel _prompt = new JLabel(Resources
                .getString("PLEASE_ENTER_PIN_AND_PASSWORD"));
        JLabel _help = new JLabel(Resources.getString("REGISTER_WITH_SIGNING_AUTHORITY"));

        JPanel panel1 = new JPanel();
        panel1.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        panel1.setAlignmentX(Component.CENTER_ALIGNMENT);
        panel1.add(_warning);
        panel1.add(_space);
        panel1.add(_prompt);
        panel1.add(_help);

        JLabel _pinLabel = new JLabel(
                Resources.getString("REGISTRATION_PIN"));
        JLabel _passwordLabel = new JLabel(Resources.getString("PRIVATE_KEY_PASSWORD"));
        _pinField = new PinTextField();
        _pinField.setColumns(20);

        // A preset password is placed in the field, so testPassword checks it the same way as a
        // typed one.
        if (_password != null) {
            _passwordField = new JPasswordField(_password);
        } else {
            _passwordField = new JPasswordField();
        }
        _passwordField.setColumns(20);

        // Create a panel with a grid layout with two labels and two editable
        // fields
        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayout(2, 2));
        panel2.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        panel2.add(_pinLabel);
        panel2.add(_pinField);
        // Without this row the grid holds only the PIN label and field, yet testPassword still
        // reads the hidden, prefilled password field.
        if (_password == null) {
            panel2.add(_passwordLabel);
            panel2.add(_passwordField);
        }

        JButton _generate = new JButton(Resources.getString("REGISTER"));
        _generate.setVerticalTextPosition(AbstractButton.CENTER);
        _generate.setHorizontalTextPosition(AbstractButton.LEFT);
        _generate.setMnemonic(KeyEvent.VK_R);
        // The action command strings set on these buttons must match the ones compared in
        // actionPerformed.
        _generate.setActionCommand("register");
        _generate.setToolTipText(Resources.getString("REGISTER_THE_APPLICATION"));
        _generate.addActionListener(this);

        JButton _config = new JButton(Resources.getString("CONFIGURE_PROXY"));
        _config.setVerticalTextPosition(AbstractButton.CENTER);
        _config.setHorizontalTextPosition(AbstractButton.LEFT);
        _config.setMnemonic(KeyEvent.VK_C);
        _config.setActionCommand("configure");
        _config.setToolTipText(Resources.getString("CONFIGURE_PROXY_TIP"));
        _config.addActionListener(this);

        JButton _exit = new JButton(Resources.getString("EXIT"));
        _exit.setVerticalTextPosition(AbstractButton.CENTER);
        _exit.setHorizontalTextPosition(AbstractButton.LEFT);
        _exit.setMnemonic(KeyEvent.VK_X);
        _exit.setActionCommand("exit");
        _exit.setToolTipText(Resources.getString("EXIT_THE_SYSTEM"));
        _exit.addActionListener(this);

        JPanel panel3 = new JPanel();
        panel3.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        panel3.add(_generate);
        panel3.add(_config);
        panel3.add(_exit);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(panel1);
        mainPanel.add(panel2);
        mainPanel.add(panel3);

        // Create a new frame for the GUI
        _registerFrame = new EscapeDialog(false);
        _registerFrame.setTitle(Resources.getString("SIGNATURE_TOOL_REGISTRATION"));
        _registerFrame.setResizable(false);
        _registerFrame.setContentPane(mainPanel);
        _registerFrame.setSize(325, 275);
        // Pressing Enter in the dialog triggers Register.
        _registerFrame.getRootPane().setDefaultButton(_generate);
        // The window is not closed automatically, so the listener below decides whether closing
        // ends the program.
        _registerFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        _registerFrame.addWindowListener(new WindowAdapter() {
            // Reached after a dispose; unless a close was expected or confirmed, the user is asked
            // and the window is shown again if they decline.
            public void windowClosed(WindowEvent e) {
                if (!userAbort()) {
                    e.getWindow().show();
                }
            }

            // The window is hidden before the question so the confirmation stands alone; a Yes
            // answer exits inside userAbort, and a No answer reshows it.
            public void windowClosing(WindowEvent e) {
                e.getWindow().hide();
                if (!userAbort()) {
                    e.getWindow().show();
                }
            }
        });

        // Center the window
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowDim = _registerFrame.getSize();
        // For example, a 1280x800 screen and the 325x275 dialog give x = 955/2 = 477 and y = 525/2
        // = 262.
        int x = (dim.width - windowDim.width) / 2;
        int y = (dim.height - windowDim.height) / 2;
        _registerFrame.setBounds(x, y, windowDim.width, windowDim.height);
        _registerFrame.show();
        Utility.print("prompt-end");
    }

    /**
     * Tests the passwords given by the user for validity
     * 
     * @return true if the passwords meet our criteria, false otherwise
     */
    private boolean testPassword() {
        Utility.print("testPassword-start");

        _pin = _pinField.getText();
        // The PIN must have at least four characters, so "123" is rejected and the dialog stays
        // open.
        if ((_pin == null) || (_pin.length() < 4)) {
            JOptionPane.showMessageDialog(null,
                    Resources.getString("PIN_MUST_BE_AT_LEAST_FOUR_CHARACTERS"));
            return false;
        }

        // Test password - length at least the minimum password length
        _keyPairPassword = new String(_passwordField.getPassword());
        // The minimum length comes from Utility.getMinPasswordLength rather than a fixed number
        // here.
        if ((_keyPairPassword == null) || (_keyPairPassword.length() < Utility.getMinPasswordLength())) {
            JOptionPane.showMessageDialog(
                    null,
                    Resources.getString("PASSWORD_MUST_BE_AT_LEAST_EIGHT_CHARACTERS"));
            return false;
        }
        return true;
    }

    /**
     * Returns the pin that was entered during the prompt() phase.
     * 
     * @return the pin that was entered during the prompt() phase.
     */
    public String getPin() {
        return _pin;
    }

    /**
     * Returns the password string that was entered during the prompt() phase.
     * 
     * @return the password string that was entered during the prompt() phase.
     */
    public String getKeyPairPassword() {
        return _keyPairPassword;
    }

    /**
     * Returns the clientID read from the file;
     * 
     * @return the clientID that was read from the file.
     */
    public String getClientID() {
        return _clientID;
    }

    /**
     * Returns the signerID read from the file;
     * 
     * @return the signerID that was read from the file.
     */
    public String getSignerID() {
        return _signerID;
    }

    /**
     * Returns the URL read from the file;
     * 
     * @return the URL that was read from the file.
     */
    public URL getURL() {
        return _url;
    }

    private void showStatusFrame() {
        _statusFrame = new JFrame(Resources.getString("SIGNATURE_TOOL_REGISTRATION"));
        JLabel _working = new JLabel(
                Resources.getString("WORKING_WITH_SERVER_TO_REGISTER"));
        JLabel _patient = new JLabel(Resources.getString("PLEASE_BE_PATIENT"));

        _working.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
        _patient.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));

        _working.setAlignmentX(Component.CENTER_ALIGNMENT);
        _patient.setAlignmentX(Component.CENTER_ALIGNMENT);

        JButton _cancel = new JButton(Resources.getString("CANCEL"));
        _cancel.setVerticalTextPosition(AbstractButton.CENTER);
        _cancel.setHorizontalTextPosition(AbstractButton.LEFT);
        _cancel.setMnemonic(KeyEvent.VK_C);
        _cancel.setActionCommand("cancel");
        _cancel.setToolTipText(Resources.getString("CANCEL_THE_CONNECTION_TO_THE_SERVER"));
        // Cancel is handled by the same actionPerformed method as the registration dialog buttons.
        _cancel.addActionListener(this);
        _cancel.setAlignmentX(Component.CENTER_ALIGNMENT);

        JPanel panel1 = new JPanel();
        panel1.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        panel1.add(_working);
        panel1.add(_patient);
        panel1.add(_cancel);
        _statusFrame.setResizable(false);
        _statusFrame.setContentPane(panel1);
        // pack sizes the frame to its contents before the centering code reads its size.
        _statusFrame.pack();

        // Center the window
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowDim = _statusFrame.getSize();
        int x = (dim.width - windowDim.width) / 2;
        int y = (dim.height - windowDim.height) / 2;
        _statusFrame.setBounds(x, y, windowDim.width, windowDim.height);
        _statusFrame.show();
    }

    /**
     * Action Responder.
     * 
     * @param event
     *            The ActionEvent to process.
     */
    public void actionPerformed(ActionEvent event) {
        // Register was clicked on
        if (event.getActionCommand().equals("register")) {
            // Test the password
            if (testPassword()) {
                // The dialog is hidden rather than disposed so that Cancel can show it again with
                // the entered values.
                _registerFrame.hide();
                showStatusFrame();

                // The helper is created only after the PIN and password are stored, and it is
                // given this object, which exposes them and the file fields through the getters.
                _csiHelper = new CSIFileModeHelper(this);
            }
        }
        // Exit was clicked on
        else if (event.getActionCommand().equals("exit")) {
            // userAbort either ends the process on Yes or returns false, in which case the dialog
            // is shown again.
            _registerFrame.hide();
            userAbort();
            _registerFrame.show();
        }
        // Cancel was clicked on
        else if (event.getActionCommand().equals("cancel")) {
            // Abort the connection to the server
            _csiHelper.abort();
            _statusFrame.dispose();
            _registerFrame.show();
        }
        // Successfully registered with the Signing Authority
        else if (event.getActionCommand().equals("RegisterFinished")) {
            // The flag is set before dispose so that the windowClosed handler accepts this close
            // without asking the user.
            _properExit = true;
            _registerFrame.dispose();
            _statusFrame.dispose();
        } else if (event.getActionCommand().equals("configure")) {
            // Opens proxy settings with no owner window, while the registration dialog stays as it
            // is.
            new PropertiesDialog(null).show();
        }

    }

    private boolean userAbort() {

        // The user has already confirmed the exit so it is safe to exit now.
        if (_properExit) {
            // The flag is cleared so that it covers only one close; a later close asks again.
            _properExit = false;
            return true;
        }

        // The user has not confirmed the exit. Prompt them.
        else {
            // Closing this confirmation window counts as No, because only YES_OPTION exits.
            int ans = JOptionPane.showConfirmDialog(null, Resources.getString("PROMPT_KEY_DELETION"),
                    "SignatureTool", JOptionPane.YES_NO_OPTION);

            // The user has chosen to exit the program.
            if (ans == JOptionPane.YES_OPTION) {
                // The flag is set before exiting so that any close event fired during shutdown
                // does not prompt again.
                _properExit = true;
                Utility.close();
                System.exit(0);
            }
            return false;
        }
    }
}
