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

    /**
     * Started once in serve and stopped in stop, so every test shares one server and one port.
     */
    private static HttpServer server;
    /**
     * Ends with a slash, so a page path appends directly; it is also the prefix of every output
     * file name.
     */
    private static String base;
    /**
     * Keys are request paths without the leading slash. Tests add pages before requesting them,
     * and the handler writes the echo entry itself.
     */
    private static final Map<String, String> pages = new HashMap<String, String>();
    /**
     * Each entry is "path agent". The handler and fetched synchronize on the list itself.
     */
    private static final List<String> agents = new ArrayList<String>();

    /**
     * A fresh folder for each test, used as the child process's working directory.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Covers a linked sheet, inline rules with background images, a hidden span whose image
        // must not be listed, img and image-input sources, and two iframes to the same frame, one
        // relative and one absolute.
        pages.put("page.html", "<!DOCTYPE html><html><head><title>T</title><link rel=stylesheet href=site.css>"
                + "<style>#box { display: inline; background-image: url(bg.png) } p { color: red }"
                + " .hid { visibility: hidden; background-image: url(hid.png) }</style></head>"
                + "<body><div id=outer><p>Hi <span class=hid>x</span></p><ul><li>one</li></ul>"
                + "<img src=pic.png><input type=image src=btn.png><div id=box>b</div>"
                + "<iframe src=sub/frame.html></iframe><iframe src=" + base + "sub/frame.html></iframe></div></body></html>");
        pages.put("site.css", "ul { list-style-image: url(dot.png) } #outer { visibility: visible }");
        pages.put("sub/frame.html", "<html><body><img src=inner.png></body></html>");
        // slow.css is delayed by the handler, so this page drives the create-document timeout.
        pages.put("slow.html", "<html><head><link rel=stylesheet href=slow.css></head><body></body></html>");
        // Exercises document.write, an external script, onload, node creation, style and innerHTML
        // writes, a synchronous XMLHttpRequest POST to echo, and querySelectorAll.
        pages.put("dom.html", "<html><head><script>document.write('<p id=w>written</p>');</script><script src=ext.js></script></head>"
                + "<body onload=\"document.body.setAttribute('data-loaded', 'yes')\"><div id=d>orig</div><div id=x>x</div><script>"
                + "var d = document.getElementById('d'), s = document.createElement('span');"
                + "s.setAttribute('class', 'made'); s.appendChild(document.createTextNode('hello')); d.appendChild(s);"
                + "d.style.color = 'red'; d.title = 't'; document.getElementById('x').innerHTML = '<b>inner</b>';"
                + "var r = new XMLHttpRequest(); r.open('POST', 'echo', false); r.send('sent');"
                + "d.setAttribute('data-xhr', r.status + ':' + r.responseText + ':' + r.getResponseHeader('Content-Type'));"
                + "d.setAttribute('data-qs', document.querySelectorAll('div[id=x]').length);</script></body></html>");
        pages.put("ext.js", "var e = document.createElement('em'); e.id = 'ext'; document.getElementsByTagName('head')[0].appendChild(e);");
        // The middle script has a syntax error, and the scripts on either side must still run.
        pages.put("error.html", "<html><body><div id=a>a</div><script>document.getElementById('a').title = 'one';</script>"
                + "<script>var x = ;</script><script>document.getElementById('a').className = 'three';</script></body></html>");
        // The first script never ends, so only a script timeout lets the next script and the tail
        // paragraph be reached.
        pages.put("loop.html", "<html><body><div id=a>a</div><script>document.getElementById('a').title = 'before'; while (true) {}</script>"
                + "<script>document.getElementById('a').className = 'after';</script><p>tail</p></body></html>");
        // Removes a lone id and replaces an attribute node, then records the lookups and the old
        // node's owner in data-r.
        pages.put("attrs.html", "<html><body><div id=a>a</div><div id=n class=old title=t>n</div><div id=m>m</div><script>"
                + "var a = document.getElementById('a'); a.removeAttribute('id');"
                + "var n = document.getElementById('n'), old = n.getAttributeNode('class'), c = document.createAttribute('class');"
                + "c.value = 'new'; n.setAttributeNode(c); document.getElementById('m').setAttribute('data-r', (document.getElementById('a') == null)"
                + " + ':' + a.id + ':' + (old.ownerElement == null) + ':' + n.className);</script></body></html>");
        // The range runs from offset 1 in the b element to offset 1 in the i element.
        pages.put("range.html", "<html><body><p id=p><b>one</b>two<i>three</i></p><script>var r = document.createRange(),"
                + " b = document.getElementsByTagName('b')[0], i = document.getElementsByTagName('i')[0]; r.setStart(b, 1); r.setEnd(i, 1);"
                + " document.getElementById('p').title = r.toString();</script></body></html>");
        // Every request is logged before any branch, so redirects and 404 responses appear in
        // agents too.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            synchronized (agents) {
                agents.add(path + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
            }
            // Answers 302 with an absolute Location and no body (length -1), to test resolution
            // against the redirected address.
            if (path.equals("old")) {
                exchange.getResponseHeaders().add("Location", base + "sub/frame.html");
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            // Stores the method and body as the echo page, so the same request is answered with
            // them. For example, a POST with body "sent" returns "POST sent" as text/plain, since
            // the path has no extension.
            if (path.equals("echo")) {
                pages.put(path, exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            // A 3000 ms delay, longer than the 500 ms -cdto used in the options test. An
            // interruption just ends the wait early.
            if (path.equals("slow.css")) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
            }
            // Unknown paths get an empty body and status 404.
            byte[] body = pages.containsKey(path) ? pages.get(path).getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".css") ? "text/css"
                    : path.endsWith(".html") ? "text/html; charset=\"UTF-8\"" : "text/plain");
            // A length of -1 means no body, which covers both 404s and empty pages.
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
        // Same java binary, library path and classpath as the test JVM, so the child loads the
        // same classes.
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-Djava.library.path=" + System.getProperty("java.library.path"), "-cp", System.getProperty("java.class.path"), ServerLayout.class.getName()));
        command.addAll(Arrays.asList(args));
        // stderr is merged into stdout, so the returned log holds both.
        Process process = new ProcessBuilder(command).directory(dir.getRoot()).redirectErrorStream(true).start();
        // Reading to the end before waitFor keeps the child from blocking on a full output pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    private String file(String page, String suffix) throws Exception {
        return new String(Files.readAllBytes(new File(dir.getRoot(),
                base.replace(':', '_').replace('/', '_') + page + suffix).toPath()), StandardCharsets.UTF_8);
    }

    /** Runs main with -wf and returns the page's DOM dump without line breaks and indents. */
    private String dom(String page, String... options) throws Exception {
        List<String> args = new ArrayList<String>(Arrays.asList(options));
        // -wf goes first and the URL last, with the caller's options in between.
        args.add(0, "-wf");
        args.add(base + page);
        run(args.toArray(new String[0]));
        // Each line break and the spaces after it are removed, so assertions can match nested
        // markup on one line.
        return file(page, "_DOM.html").replaceAll("\n *", "");
    }

    private static boolean fetched(String path) {
        synchronized (agents) {
            // The trailing space keeps a path from matching a longer one that starts with it.
            return agents.stream().anyMatch(a -> a.startsWith(path + " "));
        }
    }

    @Test
    public void writesDomAndComputedStyleDumps() throws Exception {
        // The log lists the stages main ran, and the last stage must have been reached.
        String log = run("-wf", base + "page.html");
        assertTrue(log, log.contains("MNGO:ServerLayout:Done dump DOM and style pretty"));
        assertTrue(file("page.html", "_z_precascade_DOM.html").contains("<SPAN class=\"hid\">"));
        // The pre-cascade style dump must carry no style attributes yet.
        assertFalse(file("page.html", "_z_precascade_style.html").contains("style="));
        assertTrue(file("page.html", "_DOM.html").contains("<LI>"));
        assertTrue(file("page.html", "_style.html").contains("<SPAN id=\"\" class=\"hid\" style=\""));
        String domStyle = file("page.html", "_DOM_style.html");
        // the default sheet, the linked sheet (inherited) and the inline sheet; p's color rule stays out (no image or display property)
        assertTrue(domStyle, domStyle.contains("<HEAD style=\"display: none"));
        assertTrue(domStyle, domStyle.contains("<LI style=\"display: list-item; font-size: 16px; list-style-image: url("
                + base + "dot.png); visibility: visible\">"));
        assertTrue(domStyle, domStyle.contains("<DIV id=\"box\" style=\"background-image: url(" + base + "bg.png); display: inline"));
        assertTrue(file("page.html", "_DOM_style_pretty.html").contains("\n   <P style=\"display: block; font-size: 16px; visibility: visible\">\n"));
    }

    @Test
    public void cascadeResolvesLighterWeightsAndLineHeightLengths() throws Exception {
        // #a at 800 and #b at 600 are the parents whose weights lighter steps down from. #c has a
        // 10px font and 300% line height.
        pages.put("weight.html", "<html><head><style>#a { display: block; font-weight: 800 } #b { display: block; font-weight: 600 }"
                + " p { display: block; font-weight: lighter } #c { display: block; font-size: 10px; line-height: 300%; vertical-align: 50% }"
                + "</style></head><body><div id=a><p>a</p></div><div id=b><p>b</p></div><div id=c>c</div></body></html>");
        run("-wf", base + "weight.html");
        String domStyle = file("weight.html", "_DOM_style.html");
        // lighter steps one weight down from the parent's
        assertTrue(domStyle, domStyle.contains("<P style=\"display: block; font-size: 16px; font-weight: 600\">a</P>"));
        assertTrue(domStyle, domStyle.contains("<P style=\"display: block; font-size: 16px; font-weight: 100\">b</P>"));
        // a percentage vertical-align resolves against the line height in pixels
        assertTrue(domStyle, domStyle.contains("line-height: 30px; vertical-align: 15px\">c</DIV>"));
    }

    @Test
    public void logsImageAndIFrameUrls() throws Exception {
        // The log prefix is stripped so that consecutive log lines compare directly.
        String log = run("-fim", "-fif", base + "page.html").replace("MNGO:ServerLayout:", "");
        assertTrue(log, log.contains("URLs of tag images: \n" + base + "pic.png\n" + base + "btn.png\n"
                + "URLs of style images: \n" + base + "dot.png\n" + base + "bg.png\nURLs of tag iFrames: \nsub/frame.html\n"));
        // hid.png belongs to a hidden element and must not be listed.
        assertFalse(log, log.contains("hid.png") || log.contains("Exception"));
        // each iframe, relative or not, is fetched and its images listed
        assertEquals(2, log.split("URLs of tag images: \n" + base + "sub/inner.png\n", -1).length - 1);
        // a redirected page resolves against its new address
        assertTrue(run("-fim", base + "old").contains("URLs of tag images: \nMNGO:ServerLayout:" + base + "sub/inner.png\n"));
        assertTrue(log, run("-wf", "-fim", base + "page.html").contains("image unavailable:  " + base + "pic.png"));
        // Writing files with -fim also leaves a style directory named after the page.
        assertTrue(new File(dir.getRoot(), base.replace(':', '_').replace('/', '_') + "page.html/style").isDirectory());
    }

    @Test
    public void optionsSetUserAgentAndLimitTheDocument() throws Exception {
        // Cleared so that indexes 0 and 1 are the two frame requests below.
        agents.clear();
        run("-ie", "-ff", base + "sub/frame.html");
        run("-ie", base + "sub/frame.html");
        assertTrue(agents.get(0), agents.get(0).startsWith("sub/frame.html Mozilla/5.0") && agents.get(0).contains("Firefox"));
        assertTrue(agents.get(1), agents.get(1).contains("MSIE"));
        // Index 2 is this page itself and index 3 its linked sheet, fetched with the default
        // agent.
        String log = run(base + "page.html");
        assertTrue(log.contains("User-Agent: Alphonso") && agents.get(3).startsWith("site.css Alphonso/"));

        assertTrue(log, log.contains("Done creating document"));
        // A limit of 5 makes document creation fail with a MangoException before it is done.
        log = run("-mnc", "5", base + "page.html");
        assertTrue(log, log.contains("MangoException") && !log.contains("Done creating document"));
        // Creation times out while slow.css is still held, yet the document is still finished.
        log = run("-cdto", "500", base + "slow.html");
        assertTrue(log, log.contains("create document timed out\nMNGO:ServerLayout:Done creating document"));
        // A non-numeric timeout is rejected before any page is opened.
        log = run("-jsto", "abc", base + "page.html");
        assertTrue(log, log.contains("Error parsing JavaScript Timeout") && !log.contains("Opening"));
    }

    @Test
    public void publicCallsLoadCascadeAndCollect() throws Exception {
        ServerLayout layout = new ServerLayout(new TextDataSource(), new ImageDataSource(), 10000, Integer.MAX_VALUE, false);
        byte[] page = pages.get("page.html").getBytes(StandardCharsets.UTF_8);
        String url = base + "page.html";
        // without a charset from the caller the page's own declaration decides
        assertTrue(layout.getDOMandStyle("<meta charset=utf-8><p>\u00e9".getBytes(StandardCharsets.UTF_8), url, null, null)
                .contains("\">\u00e9</P>"));
        // Only the second vector is filled here: the linked sheet's dot.png comes before the
        // inline sheet's bg.png, and hid.png is absent.
        Vector[] images = layout.getImages(page, url, null, null, false, true);
        assertEquals(null, images[0]);
        assertArrayEquals(new Object[] {base + "dot.png", base + "bg.png"}, images[1].toArray());
        assertEquals(Arrays.asList("sub/frame.html", base + "sub/frame.html"), layout.getIFrames(page, url, null, null, true));
        // With the last argument false, no iframe URLs come back.
        assertTrue(layout.getIFrames(page, url, null, null, false).isEmpty());
        // The single-element form returns only that element's style images.
        assertEquals(Arrays.asList(base + "bg.png"), layout.getImages(layout.getDocument().getElementById("box")));
    }

    @Test
    public void quotedStyleAndLittleEndianPageKeepTheirText() throws Exception {
        ServerLayout layout = new ServerLayout(new TextDataSource(), new ImageDataSource(), 10000, Integer.MAX_VALUE, false);
        String url = base + "page.html";
        // a quote in a computed value stays inside its attribute
        String dom = layout.getDOMandStyle("<style>#q:before { content: '\"'; display: block }</style><div id=q>x</div>"
                .getBytes(StandardCharsets.UTF_8), url, null, null);
        assertTrue(dom, dom.contains("<DIV id=\"q\" beforestyle=\"content: &#39;&quot;&#39;; display: block; font-size: 16px\" style=\""));
        // UTF-16 from the caller, little-endian by the page's byte order mark
        dom = layout.getDOMandStyle("\ufeff<p>\u00e9\u4e2d".getBytes(StandardCharsets.UTF_16LE), url, "text/html", "UTF-16");
        assertTrue(dom, dom.contains("\">\u00e9\u4e2d</P>"));
    }

    @Test
    public void unfetchableScriptDoesNotHoldThePage() throws Exception {
        ServerLayout layout = new ServerLayout(new TextDataSource(), new ImageDataSource(), 10000, Integer.MAX_VALUE, true, true, 10000);
        // An unreachable ftp script must not stall the page; the bound is well under the 10000 ms
        // limits passed in.
        long start = System.currentTimeMillis();
        String dom = layout.getDOMandStyle(("<script src=ftp://127.0.0.1/a.js></script><p id=a>x</p>"
                + "<script>document.getElementById('a').title = 'ran'</script>").getBytes(StandardCharsets.UTF_8), base + "page.html", null, null);
        assertTrue(System.currentTimeMillis() - start < 8000);
        // The later inline script still ran after the failed fetch.
        assertTrue(dom, dom.contains("<P title=\"ran\" id=\"a\""));
    }

    @Test
    public void inlineAndExternalScriptsChangeTheDom() throws Exception {
        String dom = dom("dom.html", "-rjs");
        assertTrue(dom, dom.contains("<EM id=\"ext\"/></HEAD><BODY data-loaded=\"yes\""));
        assertTrue(dom, dom.contains("<P id=\"w\">written</P>"));
        // data-xhr reads 200, then the echoed "POST sent", then the echo page's content type.
        assertTrue(dom, dom.contains("<DIV data-qs=\"1\" data-xhr=\"200:POST sent:text/plain\" title=\"t\" style=\"color: #ff0000\" id=\"d\">orig<SPAN class=\"made\">hello</SPAN></DIV>"));
        assertTrue(dom, dom.contains("<DIV id=\"x\"><B>inner</B></DIV>"));
        // -fjs fetches the external script but runs nothing
        agents.clear();
        dom = dom("dom.html", "-fjs");
        assertTrue(agents.toString(), fetched("ext.js") && !fetched("echo"));
        // Without running scripts, no written, created or script-inserted nodes appear.
        assertFalse(dom, dom.contains("<EM") || dom.contains("<P") || dom.contains("<SPAN"));
        agents.clear();
        // Without a script option, no external script is fetched.
        dom("dom.html");
        assertFalse(agents.toString(), fetched("ext.js"));
    }

    @Test
    public void scriptsChangeInputValuesAndSelectOptions() throws Exception {
        // The value attribute is set twice, and remove(0) drops o1 from inside the optgroup. That
        // leaves value c, two options, and o2 first.
        pages.put("form.html", "<html><body><form><input id=i value=a><select id=s><optgroup><option>o1</option>"
                + "<option>o2</option></optgroup><option>o3</option></select></form><script>"
                + "var i = document.getElementById('i'), s = document.getElementById('s');"
                + "i.setAttribute('value', 'b'); i.setAttribute('value', 'c'); s.remove(0);"
                + "document.body.setAttribute('data-r', i.value + ':' + s.length + ':' + s.options[0].text);</script></body></html>");
        String dom = dom("form.html", "-rjs");
        assertTrue(dom, dom.contains("<BODY data-r=\"c:2:o2\">"));
    }

    @Test
    public void syntaxErrorLeavesThePageAndTheOtherScripts() throws Exception {
        String dom = dom("error.html", "-rjs");
        // title is set by the first script and class by the third, despite the error between them.
        assertTrue(dom, dom.contains("<DIV class=\"three\" title=\"one\" id=\"a\">a</DIV>"));
    }

    @Test
    public void scriptsChangeAndReplaceAttributes() throws Exception {
        String dom = dom("attrs.html", "-rjs");
        // a removed lone id is gone from the element and the document; a replaced attribute node is let go
        assertTrue(dom, dom.contains("<DIV data-r=\"true::true:new\" id=\"m\">m</DIV>"));
        assertTrue(dom, dom.contains("<DIV>a</DIV>"));
    }

    @Test
    public void rangeTextStartsAndEndsInsideElements() throws Exception {
        String dom = dom("range.html", "-rjs");
        // from the end of <b> to the end of <i>: b's text lies before the range, i's inside it
        assertTrue(dom, dom.contains("<P title=\"twothree\" id=\"p\">"));
    }

    @Test
    public void runawayScriptIsEndedByTheTimeout() throws Exception {
        long start = System.currentTimeMillis();
        // A 500 ms script timeout ends the loop long before the 8 second bound.
        String dom = dom("loop.html", "-rjs", "-jsto", "500");
        assertTrue(System.currentTimeMillis() - start < 8000);
        assertTrue(dom, dom.contains("<DIV class=\"after\" title=\"before\" id=\"a\">a</DIV>"));
        assertTrue(dom, dom.contains("<P>tail</P></BODY>"));
    }

    @Test
    public void numericCharacterReferencesKeepTheirText() throws Exception {
        ServerLayout layout = new ServerLayout(new TextDataSource(), new ImageDataSource(), 10000, Integer.MAX_VALUE, false);
        String dom = layout.getDOMandStyle("<p title='&#x1F600;'>&#128512; &#a &#xg</p>".getBytes(StandardCharsets.UTF_8),
                base + "refs.html", null, null);
        // a code point above U+FFFF stays whole, and "&#" before a non-digit stays as written
        assertTrue(dom, dom.contains("<P title=\"\ud83d\ude00\" style=\"display: block; font-size: 16px\">\ud83d\ude00 &amp;#a &amp;#xg</P>"));
    }

    @Test
    public void refusedOpenKeepsTheEarlierMethod() throws Exception {
        // The second open uses an invalid method and throws, so send still uses PUT and echo
        // returns "PUT kept".
        pages.put("reopen.html", "<html><body><div id=d>d</div><script>"
                + "var r = new XMLHttpRequest(); r.open('PUT', 'echo', false); try { r.open('GET POST', 'echo', false); } catch (e) {}"
                + "try { r.send('kept'); document.getElementById('d').title = r.responseText; } catch (e) {}</script></body></html>");
        String dom = dom("reopen.html", "-rjs");
        assertTrue(dom, dom.contains("<DIV title=\"PUT kept\" id=\"d\">d</DIV>"));
    }
}
