package net.rim.device.codesigning.signaturetool;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * _frame and _files are static, so each new instance replaces the frame and files of any earlier
 * one.
 */
public class CODFileMode {
    // ============================// Static Variables //============================
    /**
     * Main Frame Used by the <CODE>CODFileMode</CODE>
     */
    private static JFrame _frame;

    /**
     * Array of Files used
     */
    private static File[] _files;

    // ============================// Instance Variables //============================
    private JPanel _mainPanel;
    private FileNamePanel _fileNamePanel;
    private SignaturePanel _signaturePanel;

    /**
     * Constructs an empty <CODE>CODFileMode</CODE>
     */
    public CODFileMode() {
        _files = null;
        initFrame(null);
    }

    /**
     * Constructs a <CODE>CODFileMode</CODE> with the given file.
     *
     * @param file
     */
    public CODFileMode(File file) {
        this(file, null);
    }

    /**
     * Constructs a <CODE>CODFileMode</CODE> with the given file.
     *
     * @param file
     */
    public CODFileMode(File file, String keyID) {
        _files = new File[1];
        _files[0] = file;

        initFrame(keyID);
    }

    /**
     * Constructs a <CODE>CODFileMode</CODE> with the given file array.
     *
     * @param files
     */
    public CODFileMode(File files[]) {
        this(files, null);

    }

    /**
     * Constructs a <CODE>CODFileMode</CODE> with the given file array.
     *
     * @param files
     */
    public CODFileMode(File files[], String keyID) {
        _files = files;

        initFrame(keyID);
    }

    /**
     * Initializes the JFrame
     *
     * @param keyID
     */
    private void initFrame(String keyID) {
        Utility.print("Inside CODFileMode initFrame");

        // ===== SETUP THE FRAME =====
        _frame = new JFrame(Resources.getString("SIGNATURE_TOOL"));

        // listener to capture when the window is being closed
        _frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // check for any unsigned signatures
                if (_signaturePanel.getSignaturesRemaining() > 0) {
                    int ret = JOptionPane.showConfirmDialog(null,
                            Resources.getString("SOME_FILES_NEED_TO_BE_SIGNED"), Resources.getString("QUIT"),
                            JOptionPane.YES_NO_OPTION);

                    if (ret != JOptionPane.YES_OPTION) {
                        return;
                    }
                }
                if (_signaturePanel != null) {
                    // Column settings are saved before the process exits, since System.exit ends
                    // the program without returning.
                    _signaturePanel.saveColumnSettings();
                }
                Utility.close();
                System.exit(0);
            }
        });

        // Without DO_NOTHING_ON_CLOSE, Swing would hide the window itself even when the user
        // declines to quit.
        _frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        // ===== INSTALL COMPONENTS =====
        Utility.print("1========================================");

        _signaturePanel = new SignaturePanel(_files, _frame, keyID);

        Utility.print("2========================================");
        // add the signature panel to a main panel
        _mainPanel = new JPanel();
        _mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        _mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));

        _mainPanel.add(_signaturePanel);

        // add the main panel to the frame
        _frame.setContentPane(_mainPanel);

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dim = toolkit.getScreenSize();

        Dimension d = _frame.getSize();
        Utility.print("Frame Width = " + d.width + ".");
        Utility.print("Frame Height = " + d.height + ".");
        // an unsized frame gets the screen size
        if (d.width == 0 || d.height == 0) {
            Utility.print("SETTING FRAME SIZE");
            _frame.setSize(dim.width, dim.height);
        }

        // center the frame on the screen
        Dimension frameSize = _frame.getSize();
        // For example, a 1920x1080 screen and a 1600x900 frame give an offset of 160, 90. A
        // full-screen frame sits at 0, 0.
        int offsetX = (int) (dim.getWidth() - frameSize.getWidth()) / 2;
        int offsetY = (int) (dim.getHeight() - frameSize.getHeight()) / 2;
        _frame.setBounds(offsetX, offsetY, (int) frameSize.getWidth(), (int) frameSize.getHeight());

        // ===========//
        // Show Frame //
        // ===========//
        if (!CommandLineFlags.autoRequest || !CommandLineFlags.closeWindows) {
            _frame.show();
        }

        // ============================================//
        // Start SecureRandomThread and request signatures //
        // ============================================//
        SecureRandomThread secureRandomThread = new SecureRandomThread();
        secureRandomThread.start();

        // This runs after the window is set up and the thread has started, so automatic requests
        // work with or without a visible window.
        if (CommandLineFlags.autoRequest) {

            _signaturePanel.requestSignatures();
        }

        Utility.print("Leaving CODFileMode initFrame");

    } // initFrame

    /**
     * Method that sets the filename
     *
     * @param file
     *            The filename to be passed on.
     */
    public void setFileName(File file) {
        Utility.print("Inside setFileName.");
        // Replaces only the first file. _files must already hold at least one entry.
        _files[0] = file;

        Utility.print("Checking for SignaturePanel = null.");
        if (_signaturePanel != null) {
            _signaturePanel.redraw(_files);

            if (_fileNamePanel != null) {
                _mainPanel.add(_fileNamePanel);
            }
            _mainPanel.add(_signaturePanel);

            _frame.setContentPane(_mainPanel);

            Dimension d = _frame.getSize();
            // A frame smaller than 100x15 is reset to 700x400 before it is shown.
            if (d.width < 100 || d.height < 15) {
                _frame.setSize(700, 400);
            }

            // call to expand the frame
            _frame.show();
        }

    } // setFileName();

} // class
