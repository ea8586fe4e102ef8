/*
 * Parses the signing tool's command line, checks that the key files it depends on exist and are
 * writable, and then hands the chosen input to CODFileMode or CSIFileMode. main refreshes the CSK
 * file through CSKUpdater, stores flags in the static CommandLineFlags fields, and picks a
 * constructor from the argument count and the file types it sees. Each constructor first waits in
 * checkCSKFile for a readable CSK file, then validates its input and builds the matching mode
 * object. Invalid input ends the process through Utility.close followed by System.exit, so the
 * order of the checks decides which error the user sees. getFiles expands a directory tree or a
 * list file into the COD files to sign.
 */
package net.rim.device.codesigning.signaturetool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The <code>SignatureTool</code> class is the main-level routing and handling
 * class for the Signature tool.  It determines which mode of the tool should
 * be used: COD File mode, CSI File mode, Automatic Request mode, etc.
 */
public class SignatureTool {

    /**
     * Printed on every command-line error and by -help. Unlike the localised messages, which are
     * read through Resources, it is kept as a literal.
     */
    private static final String USAGE = "Usage: SignatureTool [-a][-c][-C][-s][-p password] [-f [-d] inputFile ][-r directory ][-help] ( codFile (codFile) ... | csiFile )";
    
    /**
     * Blocks until the path from Utility.getCSKFile is readable. Returns null when the file is
     * readable on entry. Otherwise it returns the CSKFileNotFound instance it created, which the
     * one-file constructor later asks for a password. When both autoRequest and closeWindows are
     * set, no window is opened: the failure is printed and the process exits with -1.
     */
    private CSKFileNotFound checkCSKFile() {
        // Check if CSKFile can be read.
        String cskPath = Utility.getCSKFile();

        File cskFile = new File(cskPath);
        CSKFileNotFound cskFileNotFound = null;

        if (!cskFile.canRead()) {
            // Can't find CSK file.
            if (CommandLineFlags.autoRequest && CommandLineFlags.closeWindows) {
                System.out.println();
                System.out.println(Resources.getString("SignaturePanel.FAILED"));      //$NON-NLS-1$
                System.out.println(Resources.getString("SignaturePanel.UNABLE_TO_REQUEST_SIGNATURES_UNTIL_INITIAL_KEYGEN")); //$NON-NLS-1$
                Utility.close();
                System.exit(-1);
            } else {
                Utility.print("Calling CSKFileNotFound");                           //$NON-NLS-1$
                cskFileNotFound = new CSKFileNotFound();

                // Polls once per second with no timeout. An interrupt is swallowed and polling
                // continues, so this returns only once the file has become readable.
                while (!cskFile.canRead()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // Interrupted.
                    }
                }
            }
        }

        return cskFileNotFound;
    }

    /*
     * Constructor for COD file mode and CSI File mode.
     */

    /***************************************************
     * Mode based upon filename type and/or extension  *
     ***************************************************/
    public SignatureTool(File inputFile) {
        // Delegates with no password, so a password is obtained only later, from CSKFileNotFound,
        // when the CSK file is missing.
        this(inputFile, null);
    }

    public SignatureTool(File inputFile, String password) {
        this(inputFile, password, null);
    }

    /**
     * Picks COD or CSI mode from the input file's type and extension, then runs that mode. A null
     * inputFile switches to the file-chooser constructor instead. A password passed in takes
     * precedence. The one typed into CSKFileNotFound is used only when the passed password is null
     * and the CSK file was missing. csiDeviceEMEI goes to CSIFileMode unchanged and may be null.
     */
    public SignatureTool(File inputFile, String password, String csiDeviceEMEI) {
        boolean action = false, filetest = false;
        
        Utility.print(Utility.getVersionInformation());
        
        if (CommandLineFlags.autoRequest) {
            Utility.print("AUTOREQUEST MODE");                                  //$NON-NLS-1$
        }
        
        // The chooser constructor does all the work, so this returns before any of the mode checks
        // below touch the null file.
        if (inputFile == null) {
            SignatureTool signatureTool = new SignatureTool();
            return;
        }
        
        // False when the password had to be requested because the CSK file was missing.
        boolean ownPassword = true;

        String inputFilePath = inputFile.getPath();
        if (Utility.getFileType(inputFilePath) == Utility.COD_FILE) {
            action = true; // COD Mode
                        
        } else if (Utility.getFileType(inputFilePath) == Utility.CSI_FILE) {
            filetest = true; // CSI Mode

        } else if (inputFilePath.lastIndexOf(".") >= 0) {                       //$NON-NLS-1$
            //  Warning in case user passes in a file with some other Extension
            JOptionPane.showMessageDialog(null, Resources
                                          .getString("THE_FILE") + inputFile.getPath() //$NON-NLS-1$
                                          + Resources.getString("NOT_A_COD_OR_CSI") //$NON-NLS-1$
                                          + Resources
                                          .getString("SYSTEM_REQUIRES_CSI_OR_COD") //$NON-NLS-1$
                                          + Resources
                                          .getString("PROGRAM_WILL_ASSUME_EXTENSION_TO_BE_COD"), //$NON-NLS-1$
                                          Resources.getString("SIGNATURE_TOOL"), //$NON-NLS-1$
                                          JOptionPane.ERROR_MESSAGE);

            // A name with any other extension only triggers a warning and is then treated as a COD
            // file as given. The dot test looks at the whole path, so a directory with a dot in
            // its name also lands here, and .cod is not appended.
            action = true; // COD Mode
            
        } else {
            // The path has no dot anywhere, so .cod is appended; for example, "app" becomes
            // "app.cod".
            action = true; // COD Mode
            String temp = inputFilePath + ".cod";                               //$NON-NLS-1$
            inputFile = new File(temp);

            // A path with a directory part, such as "lib/app.cod", stays where it is. A bare name
            // such as "app.cod" has getPath equal to getName and is moved under
            // Utility.getHomePath().
            if (!inputFile.getPath().equals(inputFile.getName())) {
            } else {
                temp = Utility.getHomePath() + File.separator + inputFile.getName();
                inputFile = new File(temp);
            }
        }

        // Runs after classification but before any mode starts, so neither mode begins without a
        // readable CSK file.
        CSKFileNotFound cskFileNotFound = checkCSKFile();

        if ((cskFileNotFound != null) && (password == null)) {
            // CSK file was not found.  Password from user.
            password = cskFileNotFound.getPassword();
            // Marks the password as typed by the user rather than supplied by the caller;
            // CSIFileMode receives the combined flag further down.
            ownPassword = false;
        }

        /* HERE MAIN MODE */
        if (action == true) {
            /*********************** COD File Mode with Password and inputFile **************/
            Utility.print("COD File Mode with inputFile.");                     //$NON-NLS-1$
            // Exits with -1 when the COD file cannot be read. This also covers a bare name
            // resolved to the home path where no such file exists.
            if ((inputFile == null) || (!inputFile.canRead())) {
                System.out.println("Cod file does not exist."); 				//$NON-NLS-1$
                System.out.println(USAGE);
                Utility.print(USAGE);
                Utility.close();
                System.exit(-1);
            }

            Utility.print("inputFile = " + inputFile);                          //$NON-NLS-1$

            // Signs exactly one COD file with the password settled above, which may still be null.
            CODFileMode codFileMode = new CODFileMode(inputFile, password);
            
        } else if (filetest) {
            /********************* CSI File Mode **********************************/
            File databaseFile = new File(Utility.getDatabaseFile());
            File cskFile = new File(Utility.getCSKFile());

            // The already-registered warning is considered only when both the database and the CSK
            // file already exist.
            if ((databaseFile.exists()) && (cskFile.exists())) {
                if (Utility.checkIfKeyRegistered(inputFile)) { 
                    Object[] options = { Resources.getString("CONTINUE"), //$NON-NLS-1$
                                         Resources.getString("EXIT")   //$NON-NLS-1$
                                       };

                    // Option index 1 is Exit and ends the process with status 0. Choosing Continue
                    // (index 0) or closing the dialog (CLOSED_OPTION, -1) carries on to the checks
                    // below.
                    if (JOptionPane.showOptionDialog
                        (null, Resources.getString("SIGNATURE_TOOL_ALREADY_REGISTERED"), //$NON-NLS-1$
                         Resources.getString("SIGNATURE_TOOL_WARNING"), //$NON-NLS-1$
                         JOptionPane.YES_NO_OPTION,
                         JOptionPane.WARNING_MESSAGE, null, options,
                         options[0]) == 1) {
                        Utility.close();
                        System.exit(0);
                    }
                }
            }

            // A database that does not exist yet passes this check; only an existing file without
            // write permission stops the run.
            if (databaseFile.exists() && !databaseFile.canWrite()) {
                // User does not have permissions to write to database file.
                Object[] options = { Resources.getString("EXIT") //$NON-NLS-1$
                                   };
                // The one-element options array replaces the yes/no buttons, so Exit is the only
                // choice, and the process exits right after.
                JOptionPane.showOptionDialog(null, Resources
                                             .getString("THE_FILE_SPACE") //$NON-NLS-1$
                                             + Utility.getDatabaseFile()
                                             + Resources.getString("IS_READONLY"), //$NON-NLS-1$
                                             Resources.getString("SIGNATURE_TOOL_ERROR"), //$NON-NLS-1$
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.ERROR_MESSAGE, null,
                                             options, options[0]);
                Utility.close();
                System.exit(-1);
            }

            if (inputFile.canRead()) {
                // The last argument is true only when the caller passed a non-null password of its
                // own. It is false for a password typed into CSKFileNotFound, and false when there
                // is no password at all.
                CSIFileMode csiFileMode = new CSIFileMode(password, csiDeviceEMEI, inputFile, ownPassword && (password != null));
            } else {
                /********************No CSI File ********************/
                Object[] options = { Resources.getString("EXIT") //$NON-NLS-1$
                                   };
                // As above, the one-entry options array overrides YES_NO_OPTION, and the process
                // exits with -1 after the dialog.
                JOptionPane.showOptionDialog(null, Resources
                                             .getString("THE_FILE_SPACE") //$NON-NLS-1$
                                             + inputFile.getPath() + Resources.getString("DOES_NOT_EXIST") //$NON-NLS-1$
                                             + Resources.getString("PLEASE_TRY_AGAIN") //$NON-NLS-1$
                                             , Resources.getString("SIGNATURE_TOOL_ERROR"), //$NON-NLS-1$
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.ERROR_MESSAGE, null,
                                             options, options[0]);
                Utility.close();
                System.exit(-1);
            }
        } else {
            Utility.close();
            System.exit(-1);
        }
    }

    /*
     * Constructor for COD File Mode.  The user selects the COD files.
     */
    public SignatureTool() {
        // Opens a multi-select chooser for COD files and signs whatever is picked. The
        // CSKFileNotFound returned by checkCSKFile is not consulted here, so CODFileMode is built
        // without a password.
        Utility.print(Utility.getVersionInformation());
        
        if (CommandLineFlags.autoRequest) {
            Utility.print("AUTOREQUEST MODE");                                  //$NON-NLS-1$
        }
        checkCSKFile();
        
        Properties sysProps = System.getProperties();
        // Starts in the process's working directory, read from the user.dir system property.
        JFileChooser fileDialog = new JFileChooser(new File(sysProps.getProperty("user.dir"))); //$NON-NLS-1$
        fileDialog.setMultiSelectionEnabled(true);
        fileDialog.setFileFilter(new CODFileFilter());

        // Only APPROVE_OPTION leads to the selected files. A cancel or a chooser error falls to
        // the else branch, which still starts CODFileMode through its no-argument constructor.
        if (fileDialog.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            File[] files = fileDialog.getSelectedFiles();

            // Approving with nothing selected counts as an error and exits with -1.
            if (files.length <= 0) {
                Utility.print("Selected zero files.  Error.");                 //$NON-NLS-1$
                Utility.close();
                System.exit(-1);
                
            } else if (files.length == 1) {
                // One file and several files reach the same CODFileMode(File[]) constructor; the
                // two branches differ only in the log line.
                Utility.print("Selected one file.");                            //$NON-NLS-1$
                CODFileMode codFileMode = new CODFileMode(files);
            } else {
                Utility.print("Selected multiple files.");                      //$NON-NLS-1$
                CODFileMode codFileMode = new CODFileMode(files);
            }
        } else {
            // User has cancelled.
            CODFileMode codFileMode = new CODFileMode();
        }
    }

    /**************************************************************
     * Constructor for the multiple COD File mode. 				  *
     **************************************************************/
    public SignatureTool(File[] files, String password) {
        // Signs a batch of COD files gathered by main, after the same version log and CSK wait as
        // the other constructors. The checks run before CODFileMode is created, so no file is
        // signed unless every entry passes. An empty array passes the loop and reaches CODFileMode
        // as is.
        Utility.print(Utility.getVersionInformation());
        
        if (CommandLineFlags.autoRequest) {
            Utility.print("AUTOREQUEST MODE");                                  //$NON-NLS-1$
        }
        checkCSKFile();
        
        for (int loop = 0; loop < files.length; loop++) {
            // Check if name is a valid COD file.
            if ((files[loop] == null) || (!files[loop].canRead())) {
                System.out.println("Cod file " + files[loop] + " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
                System.out.println(USAGE);
                Utility.print(USAGE);
                Utility.close();
                System.exit(-1);
            }
        }
        
        // Sign cod file.       
        CODFileMode codFileMode = new CODFileMode(files, password);
    }

    /*************************Main Method*************************/
    public static void main(String[] args) {
        // Dispatches on the argument count. No arguments opens the chooser. One argument is either
        // a flag, which also opens the chooser, or a single input file. More than one is parsed
        // flag by flag into a file list. Help is recognised here only as the sole argument; the
        // multi-argument loop handles it separately.
        Utility.printStart();                                                 

        if ((args.length == 1) && (args[0].equals("-help") || args[0].equals("-?"))) {
            System.out.println();
            System.out.println(USAGE);
            System.out.println(Resources.getString("SEVERAL_COMMAND_LINE_PARAMETERS_AVAILABLE")); //$NON-NLS-1$
            System.out.println(Resources.getString("A_USED_WHEN")); //$NON-NLS-1$
            System.out.println(Resources.getString("LITTLE_C_USED_WHEN")); //$NON-NLS-1$
            System.out.println(Resources.getString("BIG_C_USED_WHEN")); //$NON-NLS-1$
            System.out.println(Resources.getString("R_USED_WHEN")); //$NON-NLS-1$
            System.out.println(Resources.getString("F_USED_WHEN")); //$NON-NLS-1$
            System.out.println(Resources.getString("D_USED_WHEN")); //$NON-NLS-1$
            System.out.println(Resources.getString("S_USED_WHEN")); //$NON-NLS-1$
            System.out.println(Resources.getString("LITTLE_P_USED_WHEN")); //$NON-NLS-1$
            Utility.close();
            System.exit(-1);
        }

        // Apply the proxy settings, if enabled.
        SignatureToolProperties properties = SignatureToolProperties.getInstance();
        
        // Proxy settings come from SignatureToolProperties and are applied before any mode object
        // is created.
        if (properties.getProxyEnabled()) {
            ProxyAuthenticator.setProxySettings(properties.getProxyHost(),
                                                properties.getProxyPort());
        }

        /* The CSK file must be writable. */
        File cskFile = new File(Utility.getCSKFile());
        // A missing CSK file passes this check and is handled later by checkCSKFile; only an
        // existing read-only file stops the run here.
        if (cskFile.exists() && !cskFile.canWrite()) {
            // User does not have permissions to write to CSK file.
            Object[] options = { Resources.getString("EXIT") //$NON-NLS-1$
                               };
            JOptionPane.showOptionDialog(null, Resources
                                         .getString("THE_FILE_SPACE") //$NON-NLS-1$
                                         + Utility.getCSKFile()
                                         + Resources.getString("IS_READONLY"), //$NON-NLS-1$
                                         Resources.getString("SIGNATURE_TOOL_ERROR"), //$NON-NLS-1$
                                         JOptionPane.YES_NO_OPTION,
                                         JOptionPane.ERROR_MESSAGE, null,
                                         options, options[0]);
            Utility.close();
            System.exit(-1);
        }

        /**********Preparing -p i.e. Password ***************************/
        String password = null;

        // Checking Password string.
        for (int loop = 0; loop < args.length; loop++) {
            // Pre-scans all arguments for a "-p value" pair. A later pair overwrites an earlier
            // one, and a trailing "-p" with no value is ignored. The multi-argument parser reads
            // -p again on its own.
            if (args[loop].equals("-p") && (args.length > loop + 1)) {
                loop++;
                password = args[loop];
            }
        }

        // CSKUpdater runs on every launch that gets this far, before any mode is chosen, with or
        // without the password.
        if (password != null) {
            // -p flag and password.  Update the CSK file with the password.
            CSKUpdater cskFileUpdater = new CSKUpdater(cskFile, password);
            cskFileUpdater.update();
        } else {
            // Update the CSK file.  No password.
            CSKUpdater cskFileUpdater = new CSKUpdater(cskFile);
            cskFileUpdater.update();
        }

        /******************Mode based upon Inputs************************/
        if (args.length == 1) {
            // Each lone flag only sets its CommandLineFlags field and then opens the chooser,
            // because no file was named.
            if (args[0].equals("-a")) {
                // Automatic request mode.

                CommandLineFlags.autoRequest = true;

                SignatureTool signatureTool = new SignatureTool();
            } else if (args[0].equals("-c")) {
                // Close on success.

                CommandLineFlags.closeOnSuccess = true;

                SignatureTool signatureTool = new SignatureTool();
            } else if (args[0].equals("-C")) {
                // Close windows.

                CommandLineFlags.closeWindows = true;

                SignatureTool signatureTool = new SignatureTool();
            } else if (args[0].equals("-s")) {
                // Show statistics.

                CommandLineFlags.showStatistics = true;

                SignatureTool signatureTool = new SignatureTool();
            } else if (args[0].equals("-f")) {
                // No file following.
                System.out.println();
                // -f, -d and -r each need a following argument, so on their own they print an
                // error and exit with -1.
                System.out.println(Resources.getString("CANNOT_USE_F_FLAG_WITHOUT_SPECIFYING_FILE")); //$NON-NLS-1$
                System.out.println(USAGE);
                Utility.close();
                System.exit(-1);
            } else if (args[0].equals("-d")) {
                // No file following.
                System.out.println();
                System.out.println(Resources.getString("CANNOT_USE_D_FLAG_WITHOUT_SPECIFYING_FILE")); //$NON-NLS-1$
                System.out.println(USAGE);
                Utility.close();
                System.exit(-1);
            } else if (args[0].equals("-r")) {
                // No file following.
                System.out.println();
                System.out.println(Resources.getString("CANNOT_USE_R_FLAG_WITHOUT_DIRECTORY")); //$NON-NLS-1$
                System.out.println(USAGE);
                Utility.close();
                System.exit(-1);
            } else if (args[0].equals("-debug")) {                              //$NON-NLS-1$
                // Debug Flag found.
                CommandLineFlags.debug = true;

                SignatureTool signatureTool = new SignatureTool();
            } else {
                // File.
                File inputFile = null;
                // Any other single argument, including an unknown flag or a lone "-p", is taken as
                // an input path and classified by the one-file constructor.
                inputFile = new File(args[0]);
                Utility.print("InputFile : " + inputFile);                       //$NON-NLS-1$
                Utility.print("args[0] " + args[0]);                             //$NON-NLS-1$

                SignatureTool signatureTool = new SignatureTool(inputFile);
            }
        } else if (args.length > 1) {
            // Multiple parameters.
            
            int fileCount = 0;
            // fileSlot holds the index of the last non-flag argument. It is used only by -r and
            // -f, which require exactly one such argument.
            int fileSlot = 0;

            boolean recursive = false; // Recursing through directories.
            boolean fileFlag = false; // File flag.
            boolean deleteFlag = false; // Delete the file with inputs.

            String password1 = null; // Password.
            String csiDeviceEMEI = null;
            File[] files = null; // Array of files.

            // Flags take effect in the order they are seen. So -f must come before -d and before a
            // list file without a .cod extension, and -debug, -p and -n must come before a CSI
            // file for it to be accepted.
            for (int loop = 0; loop < args.length; loop++) {
                int fileType = Utility.getFileType(args[loop]);

                if (args[loop].equals("-a")) {
                    // Automatic request mode.

                    CommandLineFlags.autoRequest = true;
                } else if (args[loop].equals("-c")) {
                    // Close on success.

                    CommandLineFlags.closeOnSuccess = true;
                } else if (args[loop].equals("-C")) {
                    // Close windows.

                    CommandLineFlags.closeWindows = true;
                } else if (args[loop].equals("-s")) {
                    // Show statistics.

                    CommandLineFlags.showStatistics = true;
                } else if (args[loop].equals("-d")) {
                    // Delete input file.

                    if (fileFlag == false) {
                        // -d without an earlier -f prints an error and exits with -1.
                        System.out.println();
                        System.out.println(Resources.getString("D_OPTION_USED_WITH_F_FLAG")); //$NON-NLS-1$
                        System.out.println(USAGE);
                        Utility.close();
                        System.exit(-1);
                    }

                    deleteFlag = true;
                } else if (args[loop].equals("-f")) {
                    // File to read.

                    fileFlag = true;
                } else if (args[loop].equals("-r")) {
                    // Directory recurse mode.

                    recursive = true;
                } else if (args[loop].equals("-p")) {
                    // Password argument.

                    if (loop + 1 >= args.length) {
                        System.out.println();
                        System.out.println(USAGE);
                        Utility.close();
                        System.exit(-1);
                    }

                    // -p and -n consume the next argument, so it is never classified as a file. A
                    // missing value prints USAGE and exits.
                    loop++;
                    password1 = args[loop];
                } else if (args[loop].equals("-n")) {
                    // Device identifier argument.

                    if (loop + 1 >= args.length) {
                        System.out.println();
                        System.out.println(USAGE);
                        Utility.close();
                        System.exit(-1);
                    }

                    loop++;
                    csiDeviceEMEI = args[loop];
                } else if ((args[loop].equals("-help")) | (args[loop].equals("-?"))) {
                    System.out.println();
                    System.out.println(USAGE);
                    System.out.println(Resources.getString("SEVERAL_COMMAND_LINE_PARAMETERS_AVAILABLE")); //$NON-NLS-1$
                    System.out.println(Resources.getString("A_USED_WHEN")); //$NON-NLS-1$
                    System.out.println(Resources.getString("LITTLE_C_USED_WHEN")); //$NON-NLS-1$
                    System.out.println(Resources.getString("BIG_C_USED_WHEN")); //$NON-NLS-1$
                    System.out.println(Resources.getString("R_USED_WHEN")); //$NON-NLS-1$
                    System.out.println(Resources.getString("F_USED_WHEN")); //$NON-NLS-1$
                    System.out.println(Resources.getString("D_USED_WHEN")); //$NON-NLS-1$
                    System.out.println(Resources.getString("S_USED_WHEN")); //$NON-NLS-1$
                    System.out.println(Resources.getString("LITTLE_P_USED_WHEN")); //$NON-NLS-1$
                    Utility.close();
                    System.exit(-1);
                } else if (args[loop].equals("-debug")) {                       //$NON-NLS-1$
                    // Debug Flag found.
                    CommandLineFlags.debug = true;
                } else if (fileType == Utility.CSI_FILE) {
                    // A CSI file is allowed only in two debug forms, and both must have -debug
                    // already set. With exactly two arguments, args[1] is the file, as in "-debug
                    // app.csi". With exactly six, a password and device identifier must already be
                    // parsed and args[5] is the file, as in "-debug -p pw -n id app.csi". Both
                    // forms return at once, which skips Utility.printStop.
                    if (CommandLineFlags.debug && args.length == 2) {
                        File inputFile = null;
                        inputFile = new File(args[1]);
                        Utility.print("InputFile : " + inputFile);             //$NON-NLS-1$
                        Utility.print("args[1] " + args[1]);                   //$NON-NLS-1$

                        SignatureTool signatureTool = new SignatureTool(inputFile, password1);
                        return;
                    } else if ((CommandLineFlags.debug) && (args.length == 6) && (password1 != null) && (csiDeviceEMEI != null)) {
                        File inputFile = null;
                        inputFile = new File(args[5]);
                        Utility.print("InputFile : " + inputFile);             //$NON-NLS-1$
                        Utility.print("args[5] " + args[5]);                   //$NON-NLS-1$

                        SignatureTool signatureTool = new SignatureTool(inputFile, password1, csiDeviceEMEI);
                        return;
                    }
                    // CSI file among multiple parameters.
                    System.out.println();
                    // Every other placement of a CSI file ends here with -1.
                    System.out.println(Resources.getString("CSI_FILES_CANNOT_BE_INCLUDED_ON_MULTIPLE")); //$NON-NLS-1$
                    System.out.println(USAGE);
                    Utility.close();
                    System.exit(-1);
                } else if ((fileType != Utility.COD_FILE) && (fileType != Utility.DIRECTORY) && (fileFlag == false)) {
                    // Unsupported file type and file flag not set.
                    System.out.println();
                    // Once -f has been seen, this branch is skipped for any argument type, because
                    // the argument may be the list file.
                    System.out.println(Resources.getString("ALL_FILES_MUST_HAVE_COD_EXTENSION")); //$NON-NLS-1$
                    System.out.println(USAGE);
                    System.out.println(args[loop]);
                    Utility.close();
                    System.exit(-1);
                } else {
                    // Counts COD files, directories and, after -f, any other non-flag argument.
                    // The sub-mode chosen below checks this count.
                    fileCount++;
                    fileSlot = loop;
                }
            }

            // Printed without a newline; the error paths below start with an empty println to end
            // that line.
            System.out.print(Resources.getString("FINDING_FILES")); //$NON-NLS-1$
            File inputFile = null;

            // -r takes precedence over -f when both are given.
            if (recursive == true) {
                // Exactly one non-flag argument must be given, and it must be a directory.
                if (fileCount != 1) {
                    System.out.println();
                    System.out.println(Resources.getString("RECURSING_THROUGH_DIRECTORIES")); //$NON-NLS-1$
                    System.out.println(USAGE);
                    Utility.close();
                    System.exit(-1);
                }

                inputFile = new File(args[fileSlot]);

                if (!inputFile.isDirectory()) {
                    System.out.println();
                    System.out.println(Resources.getString("INVALID_DIRECTORY") + ": " + args[fileSlot]); //$NON-NLS-1$ //$NON-NLS-2$
                    System.out.println();
                    System.out.println(USAGE);
                    Utility.close();
                    System.exit(-1);
                }

                // A null result means no COD files were found anywhere under the directory, or the
                // directory could not be listed.
                files = getFiles(inputFile, true);

                if (files == null) {
                    System.out.println();
                    System.out.println(Resources.getString("GIVEN_THE_DIRECTORY")  //$NON-NLS-1$
                                       + inputFile
                                       + Resources
                                       .getString("NO_COD_FILES_IN_DIRECTORY")); //$NON-NLS-1$
                    System.out.println(Resources
                                       .getString("TRY_USING_BROWSE_FEATURE")); //$NON-NLS-1$
                    Utility.close();
                    System.exit(-1);
                }
            } else if (fileFlag == true) {
                // Only the list file itself may accompany -f, so exactly one non-flag argument is
                // allowed.
                if (fileCount != 1) {
                    System.out.println();
                    System.out.println(Resources.getString("USING_FILE_FOR_INPUT")); //$NON-NLS-1$
                    System.out.println(USAGE);
                    Utility.close();
                    System.exit(-1);
                }

                inputFile = null;
                inputFile = new File(args[fileSlot]);

                if (!inputFile.exists()) {
                    // Input file does not exist.
                    System.out.println();
                    System.out.println(Resources.getString("GIVEN_THE_INPUT_FILE") //$NON-NLS-1$
                                       + inputFile
                                       + Resources
                                       .getString("UNABLE_TO_FIND_THAT_FILE")); //$NON-NLS-1$
                    System.out.println(Resources
                                       .getString("TRY_USING_BROWSE_FEATURE")); //$NON-NLS-1$
                    Utility.close();
                    System.exit(-1);
                }

                // Reads one path per line; lines naming files that do not exist are dropped.
                files = getFiles(inputFile, false);

                if (files == null) {
                    System.out.println();
                    System.out.println(Resources.getString("GIVEN_THE_INPUT_FILE") //$NON-NLS-1$
                                       + inputFile + Resources.getString("NO_COD_FILES_IN_FILE")); //$NON-NLS-1$
                    System.out.println(Resources
                                       .getString("TRY_USING_BROWSE_FEATURE")); //$NON-NLS-1$
                    Utility.close();
                    System.exit(-1);
                }

                // The list file is deleted only after its contents have been read. A failed delete
                // is logged and printed but does not stop signing.
                if (deleteFlag) {
                    // Try to delete the file.
                    if (!inputFile.delete()) {
                        Utility.print(Resources.getString("UNABLE_TO_DELETE_FILE") //$NON-NLS-1$
                                      + inputFile
                                      + Resources
                                      .getString("PLEASE_DELETE_MANUALLY")); //$NON-NLS-1$
                        System.out.println(Resources
                                           .getString("UNABLE_TO_DELETE_FILE") //$NON-NLS-1$
                                           + inputFile
                                           + Resources
                                           .getString("PLEASE_DELETE_MANUALLY")); //$NON-NLS-1$
                    }
                }
            } else {
                // File(s) directly listed.
                files = new File[fileCount];

                // Only arguments classified as COD files fill the array. fileCount can be larger
                // when directories were counted, which leaves trailing null slots that the batch
                // constructor rejects.
                int fillSlot = 0;

                for (int loop = 0; loop < args.length; loop++) {
                    if (Utility.getFileType(args[loop]) == Utility.COD_FILE) {
                        files[fillSlot] = new File(args[loop]);
                        fillSlot++;
                    }
                }
            }

            // Flags such as autoRequest are already stored in CommandLineFlags, so the constructor
            // and the mode objects see them.
            SignatureTool signatureTool = new SignatureTool(files, password1);
        } else if (args.length == 0) {
            // No flags.  Enter select file mode.
            SignatureTool signatureTool = new SignatureTool();
        }

        // Reached only when the chosen constructor returns normally; every exit path and the debug
        // CSI returns skip it.
        Utility.printStop();                                    
    }

    /***********Utility Method for finding COD Files in a directory or a list file***************/

    private static File[] getFiles(File inputFile, boolean recurse) {
        // Returns the COD files under a directory tree when recurse is true; otherwise it returns
        // the existing files named line by line in a list file. It never returns an empty array:
        // no matches gives null, which both callers in main turn into an error exit.
        if (recurse) {
            Vector fileVector = new Vector();
            // listFiles returns null when inputFile is not a directory or cannot be read, and that
            // null is passed straight back. Subdirectories that the filter lets through are
            // searched recursively below.
            File[] tempFiles = inputFile.listFiles(new CODFileFilter());

            if (tempFiles == null) {
                return null;
            }

            for (int loop = 0; loop < tempFiles.length; loop++) {
                if (tempFiles[loop].isDirectory()) {
                    // A subdirectory with no matches returns null and is skipped; it does not end
                    // the search.
                    File[] branchFiles = getFiles(tempFiles[loop], true);

                    if (branchFiles != null) {
                        for (int loop2 = 0; loop2 < branchFiles.length; loop2++) {
                            fileVector.add(branchFiles[loop2]);
                        }
                    }
                } else {
                    fileVector.add(tempFiles[loop]);
                }
            }

            if (fileVector.size() == 0) {
                return null;
            }

            // Convert Vector to array.
            return (File[]) fileVector.toArray(new File[0]);
        } else {
            // Not recursing through directories.
            Vector fileVector = new Vector();

            FileInputStream stream = null;

            try {
                stream = new FileInputStream(inputFile);

                LineReader lineReader = new LineReader(stream);
                // LineReader yields each line as raw bytes, and null at the end of input.
                byte[] data = lineReader.readLine();

                // Read each line of the input file.
                while (data != null) {
                    // The bytes are decoded with the platform default charset, so paths with
                    // non-ASCII characters depend on the system encoding.
                    File tempFile = new File(new String(data));

                    // Paths that do not exist are skipped silently; a report comes only when none
                    // remain.
                    if (tempFile.exists()) {
                        fileVector.add(tempFile);
                    }

                    data = lineReader.readLine();
                }
            } catch (FileNotFoundException fnfe) {
                // Specific file not found.
                System.out.println();
                // A list file that cannot be opened exits with -1 here, even though main has
                // already checked that it exists.
                System.out.println(Resources.getString("GIVEN_THE_FILE") + inputFile
                                   + Resources.getString("UNABLE_TO_FIND_IT_CHECK_PATH")); //$NON-NLS-1$
                System.out
                .println(Resources.getString("TRY_USING_BROWSE_FEATURE")); //$NON-NLS-1$
                Utility.close();
                System.exit(-1);
            } catch (IOException ioe) {
                // General I/O exception.
            }

            // A read error ends the loop but keeps the files collected so far, and the stream is
            // closed either way.
            try {
                stream.close();
            } catch (IOException ioe) {
                // General I/O exception.
            }

            // An empty list, or one naming only missing files, gives null, as in the recursive
            // case.
            if (fileVector.size() == 0) {
                return null;
            }

            // Convert Vector to array.
            return (File[]) fileVector.toArray(new File[0]);
        }
    }

}
