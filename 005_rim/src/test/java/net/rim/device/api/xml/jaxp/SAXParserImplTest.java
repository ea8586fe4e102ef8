/*
 * Checks that SAXParserImpl sends both standard SAX events and the extended events of
 * RIMExtendedHandler to one handler, in document order. Recorder turns each callback into a short
 * token in a shared log, and each test compares the whole log, or the endDTD internal subset, with
 * one expected string.
 */
package net.rim.device.api.xml.jaxp;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class SAXParserImplTest {

    /** Writes each event as a short token. */
    static class Recorder extends DefaultHandler implements RIMExtendedHandler {
        /**
         * Every callback appends to this one buffer, and the tests read it only after parse
         * returns.
         */
        final StringBuffer log = new StringBuffer();

        public void startPrefixMapping(String prefix, String uri) { log.append("map(" + prefix + ")"); }
        public void startElement(String uri, String localName, String qName, Attributes attrs) {
            log.append("<" + qName);
            for (int i = 0; i < attrs.getLength(); i++) {
                // The cast relies on the parser passing RIMExtendedAttributes; a trailing '*'
                // marks an attribute filled from an ATTLIST default, so "<r k*>" means k was not
                // written in the start tag.
                log.append(" " + attrs.getQName(i) + (((RIMExtendedAttributes)attrs).isDefault(i) ? "*" : ""));
            }
            log.append(">");
        }
        public void endElement(String uri, String localName, String qName) { log.append("</" + qName + ">"); }
        public void characters(char[] ch, int start, int length) { log.append(new String(ch, start, length)); }
        public void startDTD() { log.append("[dtd"); }
        public void endDTD(String name, String publicId, String systemId, String internalSubset) {
            log.append(" " + name + " " + systemId + "]");
        }
        public void comment(char[] ch, int start, int length) { log.append("<!--" + new String(ch, start, length) + "-->"); }
        public void cdataSection(char[] ch, int start, int length) { log.append("{" + new String(ch, start, length) + "}"); }
        public void startEntityReference(String name, String publicId, String systemId) { log.append("(&" + name + ":"); }
        public void endEntityReference(String name) { log.append(")"); }
        public void entityDecl(String name, String value) { log.append(" decl " + name); }
        public void defaultAttribute(String element, String attribute, String value) { log.append(" default " + attribute); }
    }

    @Test
    public void extendedEventsReachTheHandlerInDocumentOrder() throws Exception {
        // The DTD declares entity e holding markup and a default for attribute k; the body uses
        // &e; and the undeclared &nbsp;.
        String xml = "<!DOCTYPE r SYSTEM 'http://127.0.0.1/r.dtd' [<!ENTITY e 'a<i/>b'>"
            + "<!ATTLIST r k CDATA 'dv'>]><r>&e;c&nbsp;<![CDATA[<x>]]><!--n--></r>";
        Recorder recorder = new Recorder();
        new SAXParserImpl().parse(new InputSource(new StringReader(xml)), recorder);
        // Entity events bracket the expanded content, as in "(&e:a<i></i>b)"; the undeclared
        // &nbsp; still opens and closes a reference with nothing inside.
        assertEquals("map(xml)[dtd decl e default k r http://127.0.0.1/r.dtd]<r k*>(&e:a<i></i>b)c(&nbsp:)"
            + "{<x>}<!--n--></r>", recorder.log.toString());
    }

    @Test
    public void internalSubsetKeepsItsDeclarationsWellFormed() throws Exception {
        String xml = "<!DOCTYPE r [<!ENTITY q 'say \"hi\"'><!ENTITY % p SYSTEM 'http://127.0.0.1/p.ent'>"
            + "<!ATTLIST r k CDATA 'a\"b'>]><r>&q;</r>";
        final StringBuffer subset = new StringBuffer();
        // Only endDTD is overridden, so the subset argument is captured and every other event
        // still goes to the recorder's log.
        new SAXParserImpl().parse(new InputSource(new StringReader(xml)), new Recorder() {
            public void endDTD(String name, String publicId, String systemId, String internalSubset) {
                subset.append(internalSubset);
            }
        });
        // In the expected subset every declaration is rewritten with double quotes, and each
        // embedded double quote becomes &#34;; the parameter entity declaration is kept.
        assertEquals("<!ENTITY q \"say &#34;hi&#34;\"><!ENTITY % p SYSTEM \"http://127.0.0.1/p.ent\">"
            + "<!ATTLIST r k CDATA \"a&#34;b\">", subset.toString());
    }
}
