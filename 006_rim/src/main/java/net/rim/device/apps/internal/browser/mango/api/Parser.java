package net.rim.device.apps.internal.browser.mango.api;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.InputConnection;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public interface Parser {
    
    public void reset();
    
    /**
     * Names the DOM features that a DOMImplementation must support for this parser.
     */
    public String getRequiredDOMFeatures();
    
    public Document parse(InputConnection ic, InputStream inputStream,
            EncodingHelper encoding, DOMImplementation implementation, Object root)
            throws IOException;
    
    /**
     * Parses the content of the given stream into a string.
     * 
     * @param is contains the input to be parsed
     * @param encoding is the <code>EncodingHelper</code> that controls
     *        translation of the input chars to UCS-2
     * @return a String containing any parsed characters
     * @throws IOException if the input cannot be successfully parsed
     */
    public String parse(InputStream is, EncodingHelper encoding)
            throws IOException;
    
    /**
     * Completes any parsing still pending. Any failure surfaces as an IOException.
     */
    public void finishParse() throws IOException;
}
