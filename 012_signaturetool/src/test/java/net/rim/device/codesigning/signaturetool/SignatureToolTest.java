/*
 * Exercises the signature tool end to end against a local SigningServer. setUp gives each test a
 * fresh home holding a manifest-only jar and a new key file, plus a work folder holding a
 * registration file. Most tests launch the tool as a separate JVM through run(), which starts it
 * in work and returns its exit code and merged output. Others call the tool's classes in this JVM
 * after asTool() points java.class.path at the home jar, and drive its Swing dialogs by polling
 * for them with await() and pressing buttons with fill(). Tests that sign, change the password or
 * revoke call register() first.
 */
package net.rim.device.codesigning.signaturetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import signingserver.SigningServer;

/**
 * Runs the tool's jobs against the stand-in signing server. The tool keeps sigtool.csk, .db and
 * .set beside the jar on its class path, so each test runs it from a jar in a temporary home.
 * Signing and the dialogs need a display (Xvfb).
 */
public class SignatureToolTest {

    /**
     * PW is the key password setUp writes the key under and every prompt is answered with. PIN is
     * the one the server issues the registration with, so -n PIN matches it.
     */
    private static final String PW = "password123";
    private static final String PIN = "1234";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared by all tests: one server on a temporary directory, started once per class and stopped
     * afterwards.
     */
    private static File serverDir;
    private static SigningServer server;
    private File home, work;

    @BeforeClass
    public static void startServer() throws Exception {
        serverDir = Files.createTempDirectory("signing-server").toFile();
        server = new SigningServer(serverDir, 0, "/sign");
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        for (File file : serverDir.listFiles()) {
            file.delete();
        }
        serverDir.delete();
    }

    @Before
    public void setUp() throws Exception {
        home = tmp.newFolder("home");
        work = tmp.newFolder("work");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, SignatureTool.class.getName());
        // The jar holds only a manifest whose Class-Path names the tool's classes and
        // BouncyCastle. java -jar then runs the tool with java.class.path set to this jar, and the
        // tool takes its folder, home, as the place for its files.
        manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, location(SignatureTool.class) + " " + location(PKCS5S2ParametersGenerator.class));
        new JarOutputStream(new FileOutputStream(new File(home, "signaturetool.jar")), manifest).close();
        // The registration file lands in work, where run() starts the tool, so tests can pass the
        // bare name TST1.csi.
        server.issue("TST1", "CLIENT1", PIN, new File(work, "TST1.csi"));
        // With sigtool.csk already present, the tool does not take the first-run path for a
        // missing key file.
        CSKFileNotFound.createKey(new File(home, "sigtool.csk"), PW);
    }

    @Test
    public void registersUnattendedWithThePin() throws Exception {
        assertEquals(0, run("-debug", "-p", PW, "-n", PIN, "TST1.csi").code);
        String db = new String(Files.readAllBytes(new File(home, "sigtool.db").toPath()));
        // Properties.store escapes each ':' as '\:', so the server URL is matched in that escaped
        // form.
        assertTrue(db, db.contains("TST1=CLIENT1" + server.getURL().replace(":", "\\:")));
    }

    /** Request from the main window with a row selected: once hung on the details area. */
    @Test(timeout = 90000)
    public void signsACodAndAZipOfTwoFromTheWindow() throws Exception {
        needDisplay();
        register();
        // The ZIP is named sib.cod and holds two COD entries. codBytes(name.length()) gives them
        // fills 7 and 9, so their contents differ.
        File cod = cod("app", 0x11);
        File zip = new File(work, "sib.cod");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] { "sib.cod", "sib-1.cod" }) {
                out.putNextEntry(new ZipEntry(name));
                out.write(codBytes(name.length()));
            }
        }
        csl("sib");
        asTool();
        SignatureTool.main(new String[] { cod.getPath(), zip.getPath() });
        try {
            JFrame frame = null;
            // main returns with the window open, so the test looks for it among the showing
            // frames.
            for (Window window : Window.getWindows()) {
                if (window instanceof JFrame && window.isShowing()) {
                    frame = (JFrame) window;
                }
            }
            for (Component component : all(frame)) {
                if (component instanceof JTable) {
                    // Selection runs on the event thread and is waited for, so the Request click
                    // sees a selected row.
                    SwingUtilities.invokeAndWait(() -> ((JTable) component).setRowSelectionInterval(0, 0));
                }
            }
            fill(frame, null, Resources.getString("SignaturePanel.REQUEST"));
            fill(dialog(Resources.getString("SIGNATURE_TOOL")), PW, Resources.getString("OK"));
            // The result message uses the look and feel's default message title, and its button
            // reads the literal OK.
            fill(dialog(UIManager.getString("OptionPane.messageDialogTitle")), null, "OK");
            assertTrue(server.verify(cod, "TST1"));
            assertTrue(server.verify(zip, "TST1"));
        } finally {
            // Disposing every window keeps await() in later tests from finding this test's
            // dialogs.
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            // As the tool does when it closes: removes the ZIP entries' temporary folders.
            Utility.close();
        }
    }

    @Test
    public void signsUnattended() throws Exception {
        needDisplay();
        register();
        File cod = cod("app", 0x11);
        // app.cod is resolved against work, where cod() wrote it. The output serves as the
        // assertion message, so a wrong exit code shows what the tool printed.
        Result result = run("-a", "-C", "-p", PW, "app.cod");
        assertEquals(result.output, 0, result.code);
        assertTrue(server.verify(cod, "TST1"));
    }

    /** A folder named like a COD file resets the table: its counts once stayed and ended the tool. */
    @Test
    public void folderNamedLikeACodLeavesTheFilesAfterIt() throws Exception {
        needDisplay();
        register();
        cod("a", 0x55);
        File cod = cod("b", 0x66);
        // dir.cod is a folder listed between two real files. The test passes only if b.cod, after
        // it, is still signed.
        new File(work, "dir.cod").mkdir();
        Result result = run("-a", "-C", "-p", PW, "a.cod", "dir.cod", "b.cod");
        assertEquals(result.output, 0, result.code);
        assertTrue(server.verify(cod, "TST1"));
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        needDisplay();
        register();
        File cod = cod("app", 0x22);
        Result result = run("-a", "-C", "-p", "wrongpass1", "app.cod");
        // An exit of -1 shows to the parent process as 255, since exit statuses are taken modulo
        // 256.
        assertEquals(255, result.code);
        assertTrue(result.output, result.output.contains("bad request signature"));
        assertFalse(server.verify(cod, "TST1"));
    }

    /** An old CSK file without a salt once took a wrong password's garbage for its key. */
    @Test
    public void oldKeyFileSurvivesAWrongPassword() throws Exception {
        needDisplay();
        // x is a random value below 2^150 plus one, so it is never zero. writeKey stores it under
        // PW with a fresh salt, and register() then registers that key.
        byte[] x = new BigInteger(150, new SecureRandom()).add(BigInteger.ONE).toByteArray();
        CSKFileNotFound.writeKey(new File(home, "sigtool.csk"), x, PW);
        register();
        // the registered key, written again as an old file without a salt
        byte[] key = new PKCS5PasswordBasedKeyGenerator(MessageDigest.getInstance(Constants.SHA)).generateKey(PW, CSKUpdater.OLD_SEED, 1000, 256);
        // xorBytes works in place, so x now holds the key encrypted under the OLD_SEED derived
        // key, as a file without Salt carries it.
        new ARC4PseudoRandomSource(new ARC4Key(key, 0, 256)).xorBytes(x, 0, x.length);
        Properties old = new Properties();
        old.setProperty(Constants.PRIVATE_KEY, new String(Base64.encode(x)));
        try (FileOutputStream out = new FileOutputStream(new File(home, "sigtool.csk"))) {
            old.store(out, null);
        }
        File cod = cod("app", 0x44);
        // The wrong password has to fail first. The following run with PW succeeds only if that
        // failure left the stored key intact.
        assertEquals(255, run("-a", "-C", "-p", "wrongpass1", "app.cod").code);
        Result result = run("-a", "-C", "-p", PW, "app.cod");
        assertEquals(result.output, 0, result.code);
        assertTrue(server.verify(cod, "TST1"));
    }

    @Test
    public void changesThePassword() throws Exception {
        needDisplay();
        register();
        asTool();
        // The ChangePassword constructor shows modal dialogs, so it runs on its own thread while
        // this thread answers them.
        new Thread(() -> new ChangePassword(null, null)).start();
        fill(dialog(Resources.getString("ChangePassword.VERIFY_PRIVATE_KEY_PASSWORD")), PW, Resources.getString("ChangePassword.VERIFY"));
        fill(dialog(Resources.getString("ChangePassword.CHANGE_PRIVATE_KEY_PASSWORD")), "newpass456", Resources.getString("ChangePassword.OK"));
        fill(dialogWith(Resources.getString("ChangePassword.PASSWORD_CHANGED_SUCCESSFULLY")), null, "OK");
        assertEquals(ChangePassword.PASSED, ChangePassword.verifyPassword("newpass456"));
        // After the change, the old password still reaches the server but no longer passes.
        assertEquals(ChangePassword.CONNECTED, ChangePassword.verifyPassword(PW));
    }

    @Test
    public void revokesTheKey() throws Exception {
        needDisplay();
        register();
        asTool();
        new Thread(() -> new RevokeKey(null, null)).start();
        fill(dialog(Resources.getString("REVOKE_KEY_QUESTION_MARK")), PW, Resources.getString("REVOKE"));
        fill(dialogWith(Resources.getString("REVOCATION_WAS_COMPLETED")), null, Resources.getString("OK_2"));
        assertTrue(server.isRevoked("TST1"));
        // Waits up to 5 seconds (50 rounds of 100 ms) for the key file to be removed.
        for (int i = 0; i < 50 && new File(home, "sigtool.csk").exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(new File(home, "sigtool.csk").exists());
        assertFalse(new File(home, "sigtool.db").exists());
    }

    /** Revoke with no registration yet: the status dialog once stayed open for good. */
    @Test
    public void revokeWithoutARegistrationClosesItsStatus() throws Exception {
        needDisplay();
        asTool();
        new Thread(() -> new RevokeKey(null, null)).start();
        JDialog prompt = dialog(Resources.getString("REVOKE_KEY_QUESTION_MARK"));
        fill(prompt, PW, Resources.getString("REVOKE"));
        // Waits up to 5 seconds for the prompt to close, then 2 more for any status dialog to go
        // away.
        for (int i = 0; i < 50 && prompt.isShowing(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(2000);
        for (Window window : Window.getWindows()) {
            boolean status = window instanceof JDialog && Resources.getString("SIGNATURE_TOOL").equals(((JDialog) window).getTitle());
            assertFalse(status && window.isShowing());
        }
        // With no registration, the key file stays in place.
        assertTrue(new File(home, "sigtool.csk").exists());
    }

    @Test
    public void printsTheUsageWhenPOrNLacksItsValue() throws Exception {
        cod("app", 0x33);
        for (String flag : new String[] { "-p", "-n" }) {
            // The flag is the last argument, so it has no value. Each run has to exit with 255 and
            // print the usage.
            Result result = run("-a", "-C", "app.cod", flag);
            assertEquals(result.output, 255, result.code);
            assertTrue(result.output, result.output.contains("Usage: SignatureTool"));
        }
    }

    private void register() throws Exception {
        Result result = run("-debug", "-p", PW, "-n", PIN, "TST1.csi");
        assertEquals(result.output, 0, result.code);
    }

    private static void needDisplay() {
        // Without a display the test is skipped, not failed.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    }

    /** Points the tool's classes in this JVM at the temporary home. */
    private void asTool() {
        // This affects only classes in this JVM. Runs through run() get their class path from
        // -jar.
        System.setProperty("java.class.path", new File(home, "signaturetool.jar").getPath());
    }

    private File cod(String stem, int fill) throws IOException {
        File file = new File(work, stem + ".cod");
        Files.write(file.toPath(), codBytes(fill));
        csl(stem);
        return file;
    }

    /** A COD of version 74 with 10 code and 6 data bytes (analysis section 2.4). */
    private static byte[] codBytes(int fill) {
        // 44 header bytes, then 10 code and 6 data bytes, 60 in all. Bytes 0 to 35 hold their own
        // index and the rest start as fill: fill 0x11 makes bytes 44 to 59 all 0x11, so files
        // built with different fills differ in content.
        byte[] cod = new byte[44 + 10 + 6];
        for (int i = 0; i < cod.length; i++) {
            cod[i] = (byte) ((i < 36) ? i : fill);
        }
        // Bytes 36 to 43 are overwritten after the loop with the values 74, 10 and 6 the header
        // carries.
        cod[36] = 74; cod[37] = 0; cod[38] = 10; cod[39] = 0; cod[40] = 6; cod[41] = 0; cod[42] = 0; cod[43] = 0;
        return cod;
    }

    private void csl(String stem) throws IOException {
        // Each COD gets a .csl of the same stem in work, holding one entry whose value names a
        // test signer.
        Files.write(new File(work, stem + ".csl").toPath(), "54535431=Test signer\n".getBytes());
    }

    private static String location(Class type) {
        // A URL of the folder or jar the class was loaded from, in the form a manifest Class-Path
        // entry takes.
        return type.getProtectionDomain().getCodeSource().getLocation().toString();
    }

    private static class Result {
        int code;
        String output;
    }

    private Result run(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("-jar");
        command.add(new File(home, "signaturetool.jar").getPath());
        command.addAll(List.of(args));
        // The child runs in work and merges its error stream into its output, so Result.output
        // holds both.
        Process process = new ProcessBuilder(command).directory(work).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Output is drained on its own thread, so the child cannot stall on a full pipe while
        // waitFor waits.
        Thread reader = new Thread(() -> {
            try {
                process.getInputStream().transferTo(output);
            } catch (IOException e) {
            }
        });
        reader.start();
        // After 60 seconds the child is killed. reader.join then returns once its stream closes.
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        reader.join();
        Result result = new Result();
        result.code = process.exitValue();
        result.output = output.toString();
        return result;
    }

    private static JDialog dialog(String title) throws InterruptedException {
        return await(title, null);
    }

    private static JDialog dialogWith(String label) throws InterruptedException {
        return await(null, label);
    }

    private static JDialog await(String title, String label) throws InterruptedException {
        // Polls every 100 ms for up to 300 rounds, about 30 seconds. A null title or label matches
        // any dialog, and the first showing match is returned.
        for (int i = 0; i < 300; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()
                    && (title == null || title.equals(((JDialog) window).getTitle()))
                    && (label == null || hasLabel((JDialog) window, label))) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + (title != null ? title : label));
    }

    private static boolean hasLabel(Container container, String text) {
        for (Component component : all(container)) {
            // A label's text or an option pane's message counts as a match.
            if ((component instanceof JLabel && text.equals(((JLabel) component).getText()))
                || (component instanceof JOptionPane && text.equals(((JOptionPane) component).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /** Types the password into every password field of the dialog and presses the button. */
    private static void fill(Window dialog, String password, String button) throws Exception {
        // The text is set on the event thread and waited for, so it is in place before the click.
        SwingUtilities.invokeAndWait(() -> {
            for (Component component : all(dialog)) {
                if (password != null && component instanceof JPasswordField) {
                    ((JPasswordField) component).setText(password);
                }
            }
        });
        for (Component component : all(dialog)) {
            if (component instanceof AbstractButton && button.equals(((AbstractButton) component).getText())) {
                // The click is queued, not waited for: a button that opens a modal dialog would
                // otherwise block this thread until that dialog closes.
                SwingUtilities.invokeLater(((AbstractButton) component)::doClick);
                return;
            }
        }
        // No button with exactly that text fails the test.
        throw new AssertionError("no button " + button);
    }

    private static List<Component> all(Container container) {
        List<Component> components = new ArrayList<>();
        for (Component component : container.getComponents()) {
            components.add(component);
            if (component instanceof Container) {
                // Recurses depth first into nested containers, so fields and buttons inside panels
                // are found.
                components.addAll(all((Container) component));
            }
        }
        return components;
    }
}
