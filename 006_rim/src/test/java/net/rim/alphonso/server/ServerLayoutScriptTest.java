package net.rim.alphonso.server;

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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/** ServerLayout -fjs / -rjs as its main runs them, on pages served from 127.0.0.1. */
public class ServerLayoutScriptTest {

    private static HttpServer server;
    private static String base;
    private static final Map<String, String> pages = new HashMap<String, String>();
    private static final List<String> fetched = new ArrayList<String>();

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        pages.put("dom.html", "<html><head><script>document.write('<p id=w>written</p>');</script><script src=ext.js></script></head>"
                + "<body onload=\"document.body.setAttribute('data-loaded', 'yes')\"><div id=d>orig</div><div id=x>x</div><script>"
                + "var d = document.getElementById('d'), s = document.createElement('span');"
                + "s.setAttribute('class', 'made'); s.appendChild(document.createTextNode('hello')); d.appendChild(s);"
                + "d.style.color = 'red'; d.title = 't'; document.getElementById('x').innerHTML = '<b>inner</b>';"
                + "var r = new XMLHttpRequest(); r.open('POST', 'echo', false); r.send('sent');"
                + "d.setAttribute('data-xhr', r.status + ':' + r.responseText + ':' + r.getResponseHeader('Content-Type'));"
                + "d.setAttribute('data-qs', document.querySelectorAll('div[id=x]').length);</script></body></html>");
        pages.put("ext.js", "var e = document.createElement('em'); e.id = 'ext'; document.getElementsByTagName('head')[0].appendChild(e);");
        pages.put("error.html", "<html><body><div id=a>a</div><script>document.getElementById('a').title = 'one';</script>"
                + "<script>var x = ;</script><script>document.getElementById('a').className = 'three';</script></body></html>");
        pages.put("loop.html", "<html><body><div id=a>a</div><script>document.getElementById('a').title = 'before'; while (true) {}</script>"
                + "<script>document.getElementById('a').className = 'after';</script><p>tail</p></body></html>");
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            synchronized (fetched) {
                fetched.add(path);
            }
            if (path.equals("echo")) {
                pages.put(path, exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = pages.containsKey(path) ? pages.get(path).getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".html") ? "text/html" : "text/plain");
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

    /** Runs main in a child JVM in the temporary folder and returns the page's DOM dump. */
    private String dom(String page, String... options) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-cp", System.getProperty("java.class.path"), ServerLayout.class.getName(), "-wf"));
        command.addAll(Arrays.asList(options));
        command.add(base + page);
        Process process = new ProcessBuilder(command).directory(dir.getRoot()).redirectErrorStream(true).start();
        String log = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        File dump = new File(dir.getRoot(), (base + page).replace(':', '_').replace('/', '_') + "_DOM.html");
        assertTrue(log, dump.exists());
        return new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8).replaceAll("\n *", "");
    }

    @Test
    public void inlineAndExternalScriptsChangeTheDom() throws Exception {
        String dom = dom("dom.html", "-rjs");
        assertTrue(dom, dom.contains("<EM id=\"ext\"/></HEAD><BODY data-loaded=\"yes\""));
        assertTrue(dom, dom.contains("<P id=\"w\">written</P>"));
        assertTrue(dom, dom.contains("<DIV data-qs=\"1\" data-xhr=\"200:POST sent:text/plain\" title=\"t\" style=\"color: #ff0000\" id=\"d\">orig<SPAN class=\"made\">hello</SPAN></DIV>"));
        assertTrue(dom, dom.contains("<DIV id=\"x\"><B>inner</B></DIV>"));
        // -fjs fetches the external script but runs nothing
        fetched.clear();
        dom = dom("dom.html", "-fjs");
        assertTrue(fetched.toString(), fetched.contains("ext.js") && !fetched.contains("echo"));
        assertFalse(dom, dom.contains("<EM") || dom.contains("<P") || dom.contains("<SPAN"));
        fetched.clear();
        dom("dom.html");
        assertFalse(fetched.toString(), fetched.contains("ext.js"));
    }

    @Test
    public void syntaxErrorLeavesThePageAndTheOtherScripts() throws Exception {
        String dom = dom("error.html", "-rjs");
        assertTrue(dom, dom.contains("<DIV class=\"three\" title=\"one\" id=\"a\">a</DIV>"));
    }

    @Test
    public void runawayScriptIsEndedByTheTimeout() throws Exception {
        long start = System.currentTimeMillis();
        String dom = dom("loop.html", "-rjs", "-jsto", "500");
        assertTrue(System.currentTimeMillis() - start < 8000);
        assertTrue(dom, dom.contains("<DIV class=\"after\" title=\"before\" id=\"a\">a</DIV>"));
        assertTrue(dom, dom.contains("<P>tail</P></BODY>"));
    }
}
