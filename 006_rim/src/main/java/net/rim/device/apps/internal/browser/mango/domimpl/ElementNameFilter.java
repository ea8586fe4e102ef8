/*
 * Decides, for each node below a root, whether it matches either a qualified name or a namespace
 * and local name. "*" acts as a wildcard for either part. In documents that are not
 * case-sensitive, names compare ignoring case, and known tag names are first replaced by their
 * canonical spelling.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Node;

final class ElementNameFilter extends ElementLiveNodeFilter {
	private final Node root;
	private final boolean nameOnly, anyNamespace, /* Shadow Document property */_caseSensitive;
	private final String namespaceURI, localName;

	ElementNameFilter(NodeImpl root, String qualifiedName) {
		this(root, null, qualifiedName, true);
	}

	ElementNameFilter(NodeImpl root, String namespaceURI, String localName) {
		this(root, namespaceURI, localName, false);
	}

	private ElementNameFilter(NodeImpl root, String namespaceURI, String localName, boolean nameOnly) {
		this.root = root;
		this.nameOnly = nameOnly;
		// True only when namespaceURI is exactly "*"; any other value, null included, must match
		// the node's namespace.
		this.anyNamespace = namespaceURI == null || namespaceURI.length() != 1 || namespaceURI.charAt(0) != '*' ? false
				: true;
		this._caseSensitive = root.getDocumentInternal().isCaseSensitive();
		this.namespaceURI = namespaceURI;
		// '*' matches any name
		if (localName != null && localName.length() == 1 && localName.charAt(0) == '*') {
			localName = null;
		}
		int index;
		// use the canonical spelling of known tag names
		if (localName != null && !_caseSensitive && (index = Strings.TAGS.get(localName)) != -1) {
			localName = Strings.TAGS.get(index);
		}
		this.localName = localName;
	}

	@Override
	public final short acceptNode(Node n) {
		// the root itself is never matched
		if (n == root) {
			return FILTER_SKIP;
		}
		
		if (nameOnly) {
			// Name-only mode compares the full node name, prefix included; a null localName here
			// stands for "*".
			if (localName == null || StringUtils.areEqual(localName, n.getNodeName(), !_caseSensitive)) {
				return FILTER_ACCEPT;
			}
		} else if (!anyNamespace && !StringUtils.areEqual(namespaceURI, n.getNamespaceURI(), false)) {
			return FILTER_SKIP;
		} else if (localName == null) {
			return FILTER_ACCEPT;
		} else if (StringUtils.areEqual(localName, n.getLocalName(), !_caseSensitive)) {
			return FILTER_ACCEPT;
		}
		return FILTER_SKIP;
	}
}
