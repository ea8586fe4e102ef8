/*
 * Drives CodTool end to end by running it in a child JVM with arguments, inside a fresh temporary
 * folder holding a keystore from keytool. The tests write small COD byte arrays or zip archives of
 * them. They sign and verify these through run and sign, then check the tool's printed output, and
 * sometimes the files left behind. Relative file names such as ks.p12 and a.cod work only because
 * every child process starts in that temporary folder.
 */
package net.rim.device.codesigning.codtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs CodTool.main in a child JVM (it ends with System.exit) on hand-made cods. */
public class CodToolTest {
    /**
     * JUnit creates a new empty folder for each test, so keystores and cods never carry over
     * between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void keystore() throws Exception {
        // Creates an RSA key pair under alias mykey in a PKCS12 keystore. The keytool output is
        // discarded and only its exit code of 0 is checked.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-alias", "mykey", "-dname", "CN=Test", "-keystore", "ks.p12",
                "-storepass", "secret12", "-validity", "3650").directory(tmp.getRoot()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, p.waitFor());
    }

    /** Header, version, code and data sizes, reserved, code, data (no trailers). */
    private static byte[] cod(int version) {
        // The layout totals 60 bytes: 36 header bytes counting 0 to 35, four shorts (8 bytes),
        // then 10 code bytes and 6 data bytes filled with 0xAA. 36 + 8 + 16 = 60, so the buffer
        // fills exactly.
        ByteBuffer b = ByteBuffer.allocate(60).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 36; i++) b.put((byte) i);
        // The version is followed by the code size 10, the data size 6 and a reserved short of 0,
        // all little-endian. The code then occupies bytes 44 to 53 and the data bytes 54 to 59.
        b.putShort((short) version).putShort((short) 10).putShort((short) 6).putShort((short) 0);
        while (b.hasRemaining()) b.put((byte) 0xAA);
        return b.array();
    }

    private File write(String name, byte[] bytes) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /**
     * The child runs with this JVM's java binary and class path. Its stderr is merged into stdout
     * and read to the end before waitFor, so the child cannot block on a full output pipe.
     */
    private String run(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), CodTool.class.getName()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    /**
     * Every signing call uses the keystore made in keystore(). Callers pass the key name and then
     * any extra options and input files.
     */
    private String sign(String keyName, String... rest) throws Exception {
        List<String> a = new ArrayList<>(Arrays.asList("-sign", "-alias", "mykey", "-keyname", keyName,
                "-keystore", "ks.p12", "-storepass", "secret12"));
        a.addAll(Arrays.asList(rest));
        return run(a.toArray(new String[0]));
    }

    @Test
    public void signThenVerify() throws Exception {
        write("a.cod", cod(74));
        assertTrue(sign("SATA", "-signedcod", "s.cod", "a.cod").contains("cod signed."));
        assertTrue(run("-verify", "-keyname", "SATA", "s.cod").contains("cod verified."));
        // Verifying against a key name the cod was not signed with reports not signed, not a
        // failed verification.
        assertTrue(run("-verify", "-keyname", "SATG", "s.cod").contains("cod not signed."));
    }

    @Test
    public void zipOfTwo() throws Exception {
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(tmp.getRoot(), "sib.cod")))) {
            for (String n : new String[] {"one.cod", "two.cod"}) {
                z.putNextEntry(new ZipEntry(n));
                z.write(cod(74));
            }
        }
        // The archive is written to out.cod and must still hold both entries afterwards.
        assertTrue(sign("SATA", "-signedcod", "out.cod", "sib.cod").contains("cod signed."));
        try (ZipFile z = new ZipFile(new File(tmp.getRoot(), "out.cod"))) {
            assertEquals(2, z.size());
        }
        assertTrue(run("-verify", "-keyname", "SATA", "out.cod").contains("cod verified."));
    }

    @Test
    public void tamperedCodNotVerified() throws Exception {
        File f = write("a.cod", cod(74));
        // Without -signedcod the tool signs a.cod in place, so f now holds the signed bytes.
        assertTrue(sign("SATA", "a.cod").contains("cod signed."));
        byte[] b = Files.readAllBytes(f.toPath());
        // Byte 50 falls in the code region, bytes 44 to 53, so flipping its low bit alters signed
        // content.
        b[50] ^= 1;
        Files.write(f.toPath(), b);
        assertTrue(run("-verify", "-keyname", "SATA", "a.cod").contains("cod not verified."));
    }

    @Test
    public void refusals() throws Exception {
        File f = write("a.cod", cod(74));
        assertTrue(sign("SATA", "a.cod").contains("cod signed."));
        assertTrue(sign("SATA", "a.cod").contains("cod already signed."));
        // SATAX has five characters, one past the four-character limit the message states.
        assertTrue(sign("SATAX", "a.cod").contains("Keyname must be between 1 and 4 characters"));
        // a failed in-place sign keeps the input cod
        File old = write("old.cod", cod(73));
        // Version 73 is refused, while every other test uses 74.
        assertTrue(sign("SATA", "old.cod").contains("unsupported cod file version"));
        assertTrue(old.exists());
    }

    @Test
    public void truncatedCodRefused() throws Exception {
        // Cutting the cod to 55 bytes leaves it 5 short of the 60 its header sizes imply, so
        // reading runs past the end.
        write("t.cod", Arrays.copyOf(cod(74), 55));
        String out = sign("SATA", "t.cod");
        assertTrue(out, out.contains("codtool error: error reading t.cod: unexpected end of file"));
        assertTrue(run("-verify", "-keyname", "SATA", "t.cod").contains("codtool error"));
        // an archive with a truncated entry is refused too, and the archive is kept
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(tmp.getRoot(), "zt.cod")))) {
            z.putNextEntry(new ZipEntry("one.cod"));
            z.write(cod(74));
            z.putNextEntry(new ZipEntry("two.cod"));
            z.write(Arrays.copyOf(cod(74), 55));
        }
        out = sign("SATA", "zt.cod");
        assertTrue(out, out.contains("codtool error") && !out.contains("cod signed."));
        try (ZipFile z = new ZipFile(new File(tmp.getRoot(), "zt.cod"))) {
            // one.cod is still its unsigned 60 bytes, so the archive was not rewritten even though
            // its first entry was valid.
            assertEquals(60, z.getEntry("one.cod").getSize());
        }
    }

    @Test
    public void archiveInPlaceLeavesNoTempFiles() throws Exception {
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(tmp.getRoot(), "sib.cod")))) {
            for (String n : new String[] {"one.cod", "two.cod"}) {
                z.putNextEntry(new ZipEntry(n));
                z.write(cod(74));
            }
        }
        // After signing in place, only the keystore and the archive should remain, in sorted
        // order, with no leftover temporary files.
        List<String> files = Arrays.asList("ks.p12", "sib.cod");
        assertTrue(sign("SATA", "sib.cod").contains("cod signed."));
        assertTrue(run("-verify", "-keyname", "SATA", "sib.cod").contains("cod verified."));
        assertEquals(files, sorted(tmp.getRoot().list()));
        assertTrue(sign("SATA", "sib.cod").contains("cod already signed."));
        assertTrue(run("-verify", "-keyname", "SATG", "sib.cod").contains("cod not signed."));
        assertEquals(files, sorted(tmp.getRoot().list()));
        assertTrue(run("-verify", "-keyname", "SATA", "sib.cod").contains("cod verified."));
    }

    /**
     * File.list gives no order, so the names are sorted in place before they are compared with the
     * expected list.
     */
    private static List<String> sorted(String[] names) {
        Arrays.sort(names);
        return Arrays.asList(names);
    }
}
