package net.rim.device.codesigning.signaturetool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Brings a CSK file of the old format up to date. An old CSK file has no Salt: its private key is
 * encrypted under a key derived with the fixed OLD_SEED salt. Given the password, update()
 * stores that salt and leaves the encrypted key as it is: the password is not checked here, and
 * a wrong one would decrypt the key to garbage for good. ChangePassword, which checks the
 * password with the servers, re-encrypts under a fresh salt. Without the password, or for a
 * current file, it changes nothing.
 */
public class CSKUpdater {

    /**
     * The salt of old CSK files. The value the first old tools used is not known here, so this is
     * an all-zero salt.
     */
    public static final byte[] OLD_SEED = new byte[8];

    private File _cskFile;
    private String _password;

    public CSKUpdater(File cskFile) {
        this(cskFile, null);
    }

    public CSKUpdater(File cskFile, String password) {
        _cskFile = cskFile;
        _password = password;
    }

    public void update() {
        if (_password == null || !_cskFile.canRead()) {
            return;
        }
        try {
            Properties properties = new Properties();
            FileInputStream in = new FileInputStream(_cskFile);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
            String privateKey = properties.getProperty(Constants.PRIVATE_KEY);
            if (privateKey == null || properties.getProperty(Constants.SALT) != null) {
                return;
            }
            Utility.print("Updating the CSK file to a salted key.");
            properties.setProperty(Constants.SALT, new String(Base64.encode(OLD_SEED)));
            FileOutputStream out = new FileOutputStream(_cskFile);
            try {
                properties.store(out, Resources.getString("ChangePassword.FILE_CONTAINING_PRIVATE_KEYS"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Utility.print("Unable to update the CSK file: " + e);
        }
    }
}
