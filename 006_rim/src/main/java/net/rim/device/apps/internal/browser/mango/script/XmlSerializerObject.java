/*
 * Serializes a DOM node to a string. It finds the node's Document, or uses the node itself when it
 * is a Document, and asks that document's implementation for a load-and-save serializer. Failure
 * to find a document or an LS-capable implementation is reported as a DOMException.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.w3c.XMLSerializer;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;

final class XmlSerializerObject extends PrototypedObject implements XMLSerializer {

	public XmlSerializerObject(Window window) {
		super(115, window);
	}

	@Override
	public final String serializeToString(Node node) throws DOMException {
		// A Document is its own owner, so this choice lets whole documents and individual nodes
		// share the same path.
		final Document doc = (node instanceof Document) ? (Document) node
				: node.getOwnerDocument();
		// A node with no owner document ends here with code 17 and no message.
		if (doc == null) { throw new DOMException((short) 17,
				null);
		}
		final DOMImplementation impl = doc.getImplementation();

		// Serialization is only possible when the implementation also implements
		// DOMImplementationLS. Otherwise the method throws NOT_SUPPORTED_ERR.
		if (impl instanceof DOMImplementationLS) { 

			final LSSerializer core = ((DOMImplementationLS) impl)
					.createLSSerializer();
			return core.writeToString(node);
		} else {
			throw new DOMException(DOMException.NOT_SUPPORTED_ERR, 
					"Document doesn't support LS");
		}

	}

}
