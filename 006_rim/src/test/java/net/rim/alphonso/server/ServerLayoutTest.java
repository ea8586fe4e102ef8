package net.rim.alphonso.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/** Runs ServerLayout's jobs as its main does, on pages served from 127.0.0.1. */
public class ServerLayoutTest {

    private static HttpServer server;
    private static String base;
    private static final Map<String, String> pages = new HashMap<String, String>();
    private static final List<String> agents = new ArrayList<String>();

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        pages.put("page.html", "<!DOCTYPE html><html><head><title>T</title><link rel=stylesheet href=site.css>"
                + "<style>#box { display: inline; background-image: url(bg.png) } p { color: red }"
                + " .hid { visibility: hidden; background-image: url(hid.png) }</style></head>"
                + "<body><div id=outer><p>Hi <span class=hid>x</span></p><ul><li>one</li></ul>"
                + "<img src=pic.png><input type=image src=btn.png><div id=box>b</div>"
                + "<iframe src=sub/frame.html></iframe><iframe src=" + base + "sub/frame.html></iframe></div></body></html>");
        pages.put("site.css", "ul { list-style-image: url(dot.png) } #outer { visibility: visible }");
        pages.put("sub/frame.html", "<html><body><img src=inner.png></body></html>");
        pages.put("slow.html", "<html><head><link rel=stylesheet href=slow.css></head><body></body></html>");
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            synchronized (agents) {
                agents.add(path + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
            }
            if (path.equals("old")) {
                exchange.getResponseHeaders().add("Location", base + "sub/frame.html");
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            if (path.equals("slow.css")) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
            }
            byte[] body = pages.containsKey(path) ? pages.get(path).getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".css") ? "text/css" : "text/html; charset=\"UTF-8\"");
            exchange.sendResponseHeaders(pages.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** Runs main in a child JVM in the temporary folder (it writes its files to the working directory). */
    private String run(String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), ServerLayout.class.getName()));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).directory(dir.getRoot()).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    private String file(String suffix) throws Exception {
        return new String(Files.readAllBytes(new File(dir.getRoot(),
                base.replace(':', '_').replace('/', '_') + "page.html" + suffix).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void writesDomAndComputedStyleDumps() throws Exception {
        String log = run("-wf", base + "page.html");
        assertTrue(log, log.contains("MNGO:ServerLayout:Done dump DOM and style pretty"));
        assertTrue(file("_z_precascade_DOM.html").contains("<SPAN class=\"hid\">"));
        assertFalse(file("_z_precascade_style.html").contains("style="));
        assertTrue(file("_DOM.html").contains("<LI>"));
        assertTrue(file("_style.html").contains("<SPAN id=\"\" class=\"hid\" style=\""));
        String domStyle = file("_DOM_style.html");
        // the default sheet, the linked sheet (inherited) and the inline sheet; p's color rule stays out (no image or display property)
        assertTrue(domStyle, domStyle.contains("<HEAD style=\"display: none"));
        assertTrue(domStyle, domStyle.contains("<LI style=\"display: list-item; font-size: 16px; list-style-image: url("
                + base + "dot.png); visibility: visible\">"));
        assertTrue(domStyle, domStyle.contains("<DIV id=\"box\" style=\"background-image: url(" + base + "bg.png); display: inline"));
        assertTrue(file("_DOM_style_pretty.html").contains("\n   <P style=\"display: block; font-size: 16px; visibility: visible\">\n"));
    }

    @Test
    public void logsImageAndIFrameUrls() throws Exception {
        String log = run("-fim", "-fif", base + "page.html").replace("MNGO:ServerLayout:", "");
        assertTrue(log, log.contains("URLs of tag images: \n" + base + "pic.png\n" + base + "btn.png\n"
                + "URLs of style images: \n" + base + "dot.png\n" + base + "bg.png\nURLs of tag iFrames: \nsub/frame.html\n"));
        assertFalse(log, log.contains("hid.png") || log.contains("Exception"));
        // each iframe, relative or not, is fetched and its images listed
        assertEquals(2, log.split("URLs of tag images: \n" + base + "sub/inner.png\n", -1).length - 1);
        // a redirected page resolves against its new address
        assertTrue(run("-fim", base + "old").contains("URLs of tag images: \nMNGO:ServerLayout:" + base + "sub/inner.png\n"));
        assertTrue(log, run("-wf", "-fim", base + "page.html").contains("image unavailable:  " + base + "pic.png"));
        assertTrue(new File(dir.getRoot(), base.replace(':', '_').replace('/', '_') + "page.html/style").isDirectory());
    }

    @Test
    public void optionsSetUserAgentAndLimitTheDocument() throws Exception {
        agents.clear();
        run("-ie", "-ff", base + "sub/frame.html");
        run("-ie", base + "sub/frame.html");
        assertTrue(agents.get(0), agents.get(0).startsWith("sub/frame.html Mozilla/5.0") && agents.get(0).contains("Firefox"));
        assertTrue(agents.get(1), agents.get(1).contains("MSIE"));
        String log = run(base + "page.html");
        assertTrue(log.contains("User-Agent: Alphonso") && agents.get(3).startsWith("site.css Alphonso/"));

        assertTrue(log, log.contains("Done creating document"));
        log = run("-mnc", "5", base + "page.html");
        assertTrue(log, log.contains("MangoException") && !log.contains("Done creating document"));
        log = run("-cdto", "500", base + "slow.html");
        assertTrue(log, log.contains("create document timed out\nMNGO:ServerLayout:Done creating document"));
        log = run("-jsto", "abc", base + "page.html");
        assertTrue(log, log.contains("Error parsing JavaScript Timeout") && !log.contains("Opening"));
    }

    @Test
    public void publicCallsLoadCascadeAndCollect() throws Exception {
        ServerLayout layout = new ServerLayout(new TextDataSource(), new ImageDataSource(), 10000, Integer.MAX_VALUE, false);
        byte[] page = pages.get("page.html").getBytes(StandardCharsets.UTF_8);
        String url = base + "page.html";
        assertTrue(layout.getDOMandStyle(page, url, "text/html", "UTF-8").contains("<UL style=\"display: block; font-size: 16px;"
                + " list-style-image: url(" + base + "dot.png); visibility: visible\">"));
        // without a charset from the caller the page's own declaration decides
        assertTrue(layout.getDOMandStyle("<meta charset=utf-8><p>\u00e9".getBytes(StandardCharsets.UTF_8), url, null, null)
                .contains("\">\u00e9</P>"));
        Vector[] images = layout.getImages(page, url, null, null, false, true);
        assertEquals(null, images[0]);
        assertArrayEquals(new Object[] {base + "dot.png", base + "bg.png"}, images[1].toArray());
        assertEquals(Arrays.asList("sub/frame.html", base + "sub/frame.html"), layout.getIFrames(page, url, null, null, true));
        assertTrue(layout.getIFrames(page, url, null, null, false).isEmpty());
        assertEquals(Arrays.asList(base + "bg.png"), layout.getImages(layout.getDocument().getElementById("box")));
    }
}
