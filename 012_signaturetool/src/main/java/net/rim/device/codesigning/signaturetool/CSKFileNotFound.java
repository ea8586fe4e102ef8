package net.rim.device.codesigning.signaturetool;

import java.awt.GridLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * First run: there is no sigtool.csk. Asks for a new private key password twice, creates a new
 * DSA private key and writes it to sigtool.csk, encrypted under the password.
 */
public class CSKFileNotFound {

    /** The order q of the DSA group the tool uses. */
    private static final BigInteger Q = new BigInteger("9760508f15230bccb292b982a2eb840bf0581cf5", 16);

    private String _password;

    public CSKFileNotFound() {
        JPasswordField passwordField = new JPasswordField(20);
        JPasswordField confirmField = new JPasswordField(20);
        JPanel fields = new JPanel(new GridLayout(5, 1));
        fields.add(new JLabel(Resources.getString("SignaturePanel.UNABLE_TO_REQUEST_SIGNATURES_UNTIL_INITIAL_KEYGEN")));
        fields.add(new JLabel(Resources.getString("ChangePassword.PLEASE_ENTER_NEW_PASSWORD")));
        fields.add(passwordField);
        fields.add(new JLabel(Resources.getString("ChangePassword.CONFIRM_NEW_PASSWORD")));
        fields.add(confirmField);

        while (_password == null) {
            int choice = JOptionPane.showConfirmDialog(null, fields, Resources.getString("SIGNATURE_TOOL"),
                                                       JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (choice != JOptionPane.OK_OPTION) {
                Utility.close();
                System.exit(0);
            }
            String password = new String(passwordField.getPassword());
            if (password.length() < Utility.getMinPasswordLength()) {
                JOptionPane.showMessageDialog(null, Resources.getString("PASSWORD_MUST_BE_AT_LEAST_EIGHT_CHARACTERS"));
            } else if (!password.equals(new String(confirmField.getPassword()))) {
                JOptionPane.showMessageDialog(null, Resources.getString("ChangePassword.CONFIRM_PASSWORD_DOES_NOT_MATCH"));
            } else {
                try {
                    createKey(new File(Utility.getCSKFile()), password);
                    _password = password;
                } catch (IOException e) {
                    JOptionPane.showMessageDialog(null, Resources.getString("THE_FILE_SPACE") + Utility.getCSKFile()
                                                  + Resources.getString("IS_READONLY"));
                    Utility.close();
                    System.exit(-1);
                }
            }
            passwordField.setText("");
            confirmField.setText("");
        }
    }

    /**
     * @return the password the new private key is encrypted under
     */
    public String getPassword() {
        return _password;
    }

    /**
     * Creates a private key x in [1, q-1] and writes it to the CSK file under the password.
     */
    static void createKey(File cskFile, String password) throws IOException {
        BigInteger x = new BigInteger(Q.bitLength() + 64, new SecureRandom()).mod(Q.subtract(BigInteger.ONE)).add(BigInteger.ONE);
        writeKey(cskFile, x.toByteArray(), password);
    }

    /**
     * Writes the private key bytes to the CSK file as ChangePassword does: ARC4-encrypted under a
     * key derived from the password and a fresh salt, both Base64 encoded.
     */
    static void writeKey(File cskFile, byte[] privateKey, String password) throws IOException {
        byte[] salt = Utility.generateSalt();
        byte[] key;
        try {
            key = new PKCS5PasswordBasedKeyGenerator(MessageDigest.getInstance(Constants.SHA)).generateKey(password, salt, 1000, 256);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e.toString());
        }
        byte[] encrypted = (byte[]) privateKey.clone();
        new ARC4PseudoRandomSource(new ARC4Key(key, 0, 256)).xorBytes(encrypted, 0, encrypted.length);

        Properties properties = new Properties();
        properties.setProperty(Constants.PRIVATE_KEY, new String(Base64.encode(encrypted)));
        properties.setProperty(Constants.SALT, new String(Base64.encode(salt)));
        FileOutputStream out = new FileOutputStream(cskFile);
        try {
            properties.store(out, Resources.getString("ChangePassword.FILE_CONTAINING_PRIVATE_KEYS"));
        } finally {
            out.close();
        }
    }
}
