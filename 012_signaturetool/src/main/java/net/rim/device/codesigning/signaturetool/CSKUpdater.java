package net.rim.device.codesigning.signaturetool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * Brings a CSK file of the old format up to date. An old CSK file has no Salt: its private key is
 * encrypted under a key derived with the fixed OLD_SEED salt. Given the password, update()
 * re-encrypts the key under a fresh random salt and stores that salt. Without the password, or
 * for a current file, it changes nothing.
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
            byte[] key = new PKCS5PasswordBasedKeyGenerator(MessageDigest.getInstance(Constants.SHA))
                .generateKey(_password, OLD_SEED, 1000, 256);
            byte[] decrypted = Base64.decode(privateKey.getBytes());
            new ARC4PseudoRandomSource(new ARC4Key(key, 0, 256)).xorBytes(decrypted, 0, decrypted.length);
            CSKFileNotFound.writeKey(_cskFile, decrypted, _password);
        } catch (IOException e) {
            Utility.print("Unable to update the CSK file: " + e);
        } catch (NoSuchAlgorithmException e) {
            Utility.print("Unable to update the CSK file: " + e);
        }
    }
}
