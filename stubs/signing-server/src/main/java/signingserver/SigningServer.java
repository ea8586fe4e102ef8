/*
 * Stand-in for the signing authority that the signature tool (012_signaturetool) talks to. It is
 * not the real authority's server: it runs on 127.0.0.1, issues .csi files, registers a tool's
 * DSA public key against a one-time PIN, checks the registration HMAC and the DSA signature of
 * every request, signs COD hashes with its own RSA key and records revocations.
 */
package signingserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.RC4Engine;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Usage, in a directory holding signing-server.properties (port, path, data; all optional):
 * <pre>
 *   serve                          answer requests until stopped
 *   issue SignerID ClientID PIN    write SignerID.csi and accept one registration with the PIN
 *   verify file.cod SignerID       check the signature the server made in a COD (or a ZIP of CODs)
 * </pre>
 */
public class SigningServer {

    /** The DSA group of the signature tool's keys. */
    static final BigInteger P = new BigInteger("fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c7", 16);
    static final BigInteger Q = new BigInteger("9760508f15230bccb292b982a2eb840bf0581cf5", 16);
    static final BigInteger G = new BigInteger("f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a", 16);

    /** DER prefix of a SHA-1 DigestInfo, followed by the 20 hash bytes. */
    private static final byte[] SHA1_DIGEST_INFO = { 0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14 };

    private final File _dataDir;
    private final String _path;
    private int _port;
    private final Properties _signers = new Properties();
    private KeyPair _rsa;
    private HttpServer _http;

    /**
     * @param dataDir where the server keeps its RSA key and its signers
     * @param port the port on 127.0.0.1; 0 takes a free one when started
     * @param path the URL path the tool posts to
     */
    public SigningServer(File dataDir, int port, String path) throws IOException, GeneralSecurityException {
        _dataDir = dataDir;
        _port = port;
        _path = path;
        dataDir.mkdirs();
        load(_signers, signersFile());
        File keyFile = new File(dataDir, "server-key.properties");
        KeyFactory rsa = KeyFactory.getInstance("RSA");
        if (keyFile.exists()) {
            Properties key = new Properties();
            load(key, keyFile);
            _rsa = new KeyPair(rsa.generatePublic(new X509EncodedKeySpec(decode(key.getProperty("public")))),
                               rsa.generatePrivate(new PKCS8EncodedKeySpec(decode(key.getProperty("private")))));
        } else {
            // 1024 bits: a 128-byte signature, the size the tool's budget reserves.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            _rsa = generator.generateKeyPair();
            Properties key = new Properties();
            key.setProperty("public", encode(_rsa.getPublic().getEncoded()));
            key.setProperty("private", encode(_rsa.getPrivate().getEncoded()));
            store(key, keyFile);
        }
    }

    public void start() throws IOException {
        _http = HttpServer.create(new InetSocketAddress("127.0.0.1", _port), 0);
        _http.createContext(_path, this::handle);
        _http.start();
        _port = _http.getAddress().getPort();
    }

    public void stop() {
        _http.stop(0);
    }

    public String getURL() {
        return "http://127.0.0.1:" + _port + _path;
    }

    /**
     * Accepts one registration of signerID by clientID with the PIN, and writes the .csi file that
     * points the tool at this server.
     */
    public synchronized void issue(String signerID, String clientID, String pin, File csiFile) throws IOException {
        _signers.setProperty(signerID + ".clientID", clientID);
        _signers.setProperty(signerID + ".pin", pin);
        _signers.remove(signerID + ".publicKey");
        _signers.remove(signerID + ".revoked");
        store(_signers, signersFile());
        Properties csi = new Properties();
        csi.setProperty("Version", "0");
        csi.setProperty("SignerID", signerID);
        csi.setProperty("ClientID", clientID);
        csi.setProperty("URL", getURL());
        store(csi, csiFile);
    }

    public synchronized boolean isRevoked(String signerID) {
        return _signers.getProperty(signerID + ".revoked") != null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Properties request = new Properties();
        try (InputStream in = exchange.getRequestBody()) {
            request.load(in);
        }
        Properties reply = answer(request);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        reply.store(body, "Signing server reply");
        exchange.sendResponseHeaders(200, body.size());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body.toByteArray());
        }
    }

    /**
     * Computes the reply to one request. Version and Response are always set, so the tool shows
     * the Error text of a refusal.
     */
    synchronized Properties answer(Properties request) {
        Properties reply = new Properties();
        reply.setProperty("Version", "0");
        String command = request.getProperty("Command", "");
        reply.setProperty("Response", command.replace("Request", "Response"));
        try {
            // Signers issued by another process (the issue command) are read at each request.
            _signers.clear();
            load(_signers, signersFile());
            if (!"0".equals(request.getProperty("Version"))) {
                throw new IllegalArgumentException("unsupported protocol version");
            }
            String signerID = required(request, "SignerID");
            if (!required(request, "ClientID").equals(_signers.getProperty(signerID + ".clientID"))) {
                throw new IllegalArgumentException("unknown signer or client ID");
            }
            if (command.equals("Register Request")) {
                register(request, signerID, reply);
            } else if (command.equals("Signature Request") || command.equals("Revocation Request")) {
                String y = _signers.getProperty(signerID + ".publicKey");
                if (y == null) {
                    throw new IllegalArgumentException("client is not registered");
                }
                if (isRevoked(signerID)) {
                    throw new IllegalArgumentException("key has been revoked");
                }
                checkSignature(request, new BigInteger(y, 16));
                if (command.equals("Revocation Request")) {
                    _signers.setProperty(signerID + ".revoked", "true");
                    store(_signers, signersFile());
                    reply.setProperty("Confirm", "Key revoked for " + signerID);
                } else {
                    byte[] hash = decode(required(request, "Hash"));
                    if (hash.length != 20) {
                        throw new IllegalArgumentException("hash must be 20 bytes");
                    }
                    reply.setProperty("Confirm", "Signed by " + signerID);
                    // An all-zero hash only proves the password; nothing is signed for it.
                    if (!Arrays.equals(hash, new byte[20])) {
                        reply.setProperty("Signature", encode(signHash(hash)));
                    }
                }
            } else {
                throw new IllegalArgumentException("unknown command " + command);
            }
        } catch (IllegalArgumentException | GeneralSecurityException | IOException e) {
            reply.setProperty("Error", e.getMessage());
        }
        return reply;
    }

    private void register(Properties request, String signerID, Properties reply) throws GeneralSecurityException, IOException {
        String pin = _signers.getProperty(signerID + ".pin");
        if (pin == null) {
            throw new IllegalArgumentException("no registration is open for " + signerID);
        }
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA1Digest());
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(pin.toCharArray()), new byte[0], 1);
        byte[] pinKey = ((KeyParameter) generator.generateDerivedParameters(256)).getKey();

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(pinKey, "HmacSHA1"));
        if (!encode(mac.doFinal(sortedFields(request, "HMAC"))).equals(request.getProperty("HMAC"))) {
            throw new IllegalArgumentException("HMAC does not match: wrong PIN");
        }
        byte[] y = decode(required(request, "PublicKey"));
        RC4Engine rc4 = new RC4Engine();
        rc4.init(false, new KeyParameter(pinKey));
        rc4.processBytes(y, 0, y.length, y, 0);
        BigInteger publicKey = new BigInteger(1, y);
        checkSignature(request, publicKey);

        _signers.remove(signerID + ".pin");
        _signers.setProperty(signerID + ".publicKey", publicKey.toString(16));
        store(_signers, signersFile());
        reply.setProperty("Confirm", "Registered " + signerID);
    }

    /** Checks the request's DSA signature (flat r || s) with the public key y. */
    private static void checkSignature(Properties request, BigInteger y) throws GeneralSecurityException {
        PublicKey key = KeyFactory.getInstance("DSA").generatePublic(new DSAPublicKeySpec(y, P, Q, G));
        Signature dsa = Signature.getInstance("SHA1withDSAinP1363Format");
        dsa.initVerify(key);
        dsa.update(sortedFields(request, null));
        if (!dsa.verify(decode(required(request, "Signature")))) {
            throw new IllegalArgumentException("bad request signature");
        }
    }

    /** The keys and values in sorted key order, without Signature and the excluded key. */
    private static byte[] sortedFields(Properties request, String excluded) {
        String[] keys = request.stringPropertyNames().toArray(new String[0]);
        Arrays.sort(keys);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (String key : keys) {
            if (!key.equals("Signature") && !key.equals(excluded)) {
                data.writeBytes(key.getBytes());
                data.writeBytes(request.getProperty(key).getBytes());
            }
        }
        return data.toByteArray();
    }

    /** RSA over the SHA-1 DigestInfo of the hash: the same as SHA1withRSA over the hashed bytes. */
    private byte[] signHash(byte[] hash) throws GeneralSecurityException {
        Signature rsa = Signature.getInstance("NONEwithRSA");
        rsa.initSign(_rsa.getPrivate());
        rsa.update(SHA1_DIGEST_INFO);
        rsa.update(hash);
        return rsa.sign();
    }

    /**
     * Checks the type 1 trailer of signerID in a COD file, or in every COD of a ZIP, against the
     * server's RSA key. Returns false if a COD has no such trailer or its signature is wrong.
     */
    public boolean verify(File file, String signerID) throws IOException, GeneralSecurityException {
        byte[] data = Files.readAllBytes(file.toPath());
        if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
            int entries = 0;
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; entries++) {
                    if (!verifyCod(zip.readAllBytes(), signerID)) {
                        return false;
                    }
                }
            }
            return entries > 0;
        }
        return verifyCod(data, signerID);
    }

    private boolean verifyCod(byte[] cod, String signerID) throws GeneralSecurityException {
        int signable = 44 + u16(cod, 38) + u16(cod, 40);
        byte[] id = Arrays.copyOf(signerID.getBytes(), 4);
        for (int at = signable; at + 4 <= cod.length; ) {
            int type = u16(cod, at);
            int length = u16(cod, at + 2);
            if (type == 1 && length > 4 && Arrays.equals(Arrays.copyOfRange(cod, at + 4, at + 8), id)) {
                Signature rsa = Signature.getInstance("SHA1withRSA");
                rsa.initVerify(_rsa.getPublic());
                rsa.update(cod, 0, signable);
                return rsa.verify(Arrays.copyOfRange(cod, at + 8, at + 4 + length));
            }
            at += 4 + length;
        }
        return false;
    }

    private static int u16(byte[] data, int at) {
        return (data[at] & 0xff) | ((data[at + 1] & 0xff) << 8);
    }

    private static String required(Properties request, String key) {
        String value = request.getProperty(key);
        if (value == null) {
            throw new IllegalArgumentException("missing " + key);
        }
        return value;
    }

    private static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }

    private static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    private File signersFile() {
        return new File(_dataDir, "signers.properties");
    }

    private static void load(Properties properties, File file) throws IOException {
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
    }

    private static void store(Properties properties, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, "Signing server stand-in");
        }
    }

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        load(settings, new File("signing-server.properties"));
        SigningServer server = new SigningServer(new File(settings.getProperty("data", "signing-server-data")),
                                                 Integer.parseInt(settings.getProperty("port", "18080")),
                                                 settings.getProperty("path", "/sign"));
        String command = (args.length > 0) ? args[0] : "";
        if (command.equals("serve") && args.length == 1) {
            server.start();
            System.out.println("Signing server stand-in listening on " + server.getURL());
        } else if (command.equals("issue") && args.length == 4) {
            server.issue(args[1], args[2], args[3], new File(args[1] + ".csi"));
            System.out.println("Wrote " + args[1] + ".csi for " + server.getURL());
        } else if (command.equals("verify") && args.length == 3) {
            boolean ok = server.verify(new File(args[1]), args[2]);
            System.out.println(ok ? "OK: signature of " + args[2] + " verified" : "FAILED: no valid signature of " + args[2]);
            System.exit(ok ? 0 : 1);
        } else {
            System.out.println("Usage: serve | issue SignerID ClientID PIN | verify file.cod SignerID");
            System.exit(2);
        }
    }
}
