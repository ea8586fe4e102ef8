package net.rim.device.api.io.parser.xml;

import java.io.IOException;
import java.io.InputStream;

import net.rim.device.api.io.parser.ObjectPathHashtableBase;
import net.rim.device.api.util.Persistable;
import net.rim.device.api.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Path-addressable view of XML. The two stream constructors fix namespaceAware and explicitPath,
 * and includesNamespaces and includesExplicitPaths report them. A path written for one setting may
 * not resolve under the other. For example, with explicit paths a single child basepath is
 * reachable as basepath or as basepath.basepath, but with namespaces included the segment becomes
 * prefix:basepath. The Node constructor takes neither flag. Persistable marks instances as
 * storable in the device persistent store.
 */
public class XMLHashtable extends ObjectPathHashtableBase implements Persistable
{

    /**
     * Constructs a new XMLHashtable by reading serialized XML data from a file stream.
     * @param  inputStream XML data stream
     * @param  namespaceAware indicates whether namespaces halves should 
     * be included in the resulting paths as prefix:basepath or simply as basepath.
     * @param  explicitPath indicates whether elements should be indicated in paths
     * as a child named basepath.  For example, with explicitPaths true, 
     * a single child basepath node can be accessed using either basepath or basepath.basepath
     * @throws SAXException
     * @throws IOException
     * @throws ParserConfigurationException
     */
    public XMLHashtable(InputStream inputStream,boolean namespaceAware,boolean explicitPath) throws SAXException,IOException,ParserConfigurationException{}
    
    /**
     * Constructs a new XMLHashtable by reading serialized XML data from a file stream.
     * @param  inputStream XML data stream
     * @param  namespaceAware indicates whether namespaces halves should 
     * be included in the resulting paths as prefix:basepath or simply as basepath.
     * @param  explicitPath indicates whether elements should be indicated in paths
     * as a child named basepath.  For example, with explicitPaths true, 
     * a single child basepath node can be accessed using either basepath or basepath.basepath
     * @param  encoding optional - overrides the document specified encoding to use to parse the data.  If
     * omitted or null, the document's default encoding will be used.
     * @throws SAXException
     * @throws IOException
     * @throws ParserConfigurationException
     */
    public XMLHashtable(InputStream inputStream,boolean namespaceAware,boolean explicitPath,String encoding)  throws SAXException,IOException,ParserConfigurationException{}

    
    /**
     * Constructs a new XMLHashtable based on a DOM (org.w3c.dom.Node) structure
     */
    public XMLHashtable(Node domTree){}
    
    /**
     * If true the XMLHashtable was read with explicit namespace information
     */
    public native boolean includesNamespaces();

    /**
     * If true the XMLHashtable was read with explicit path information
     */
    public native boolean includesExplicitPaths();

}
