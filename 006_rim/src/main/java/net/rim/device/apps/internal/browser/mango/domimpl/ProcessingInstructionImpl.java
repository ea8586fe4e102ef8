/*
 * Processing instruction node whose target is stored as the node name and whose data is a
 * separate, possibly null string. For an xml-stylesheet target, getSheet parses the data once as
 * quoted pseudo-attributes, filters by type, media and alternate, then builds and fetches a CSS
 * style sheet. ancestorsModified adds that sheet to the document when the node becomes attached
 * and removes it when the node is detached, keeping the last state in attached. Script sees
 * target, data and sheet; writes to target and sheet change nothing.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSFetcher;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSStyleSheetImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.stylesheets.LinkStyle;
import org.w3c.dom.stylesheets.StyleSheet;

/**
 * Processing instruction node. An xml-stylesheet instruction also links a CSS style sheet.
 */
final class ProcessingInstructionImpl extends NodeImpl
	implements ProcessingInstruction, LinkStyle
{
	ProcessingInstructionImpl(DocumentImpl owner, String target, String data) {
		super(owner, 25, target);
		this.data = data;
	}

	protected final Node cloneNodeImpl(DocumentImpl targetDocument, int depth) {
		return cloneInto(new ProcessingInstructionImpl(targetDocument, getTarget(), data), depth);
	}

	// Bookkeeping
	//--------------------------------------------------

	protected final void ancestorsModified() {
		boolean newAttachedStatus = this.attachedToDocument();
		if(attached != newAttachedStatus) {
			if(newAttachedStatus)
				this.getDocumentInternal().addStyleSheet(getSheet());
			else
				this.getDocumentInternal().removeStyleSheet(getSheet());
			attached = newAttachedStatus;
		}
	}

	// CSS stuff
	//--------------------------------------------------

	private boolean attached;

	final int dataLength() {
		return data == null ? 0 : data.length();
	}

	/**
	 * Parses name="value" or name='value' pairs into output and returns true only if the text ends
	 * outside a name and a value. Example: href="a.css" type='text/css' stores both pairs and
	 * returns true. It returns false for an empty name, a space or control character inside a
	 * name, a missing quote after '=', an unknown entity, and for input that is empty or ends
	 * mid-pair. Pairs stored before a failure stay in output.
	 */
	private static final boolean parsePseudoAttributes(String data,
													   Hashtable output)
	{
		final char S_LHS = 0;   // skipping whitespace before an attribute name
		final char S_NAME = 1;   // reading attribute name, looking for equal sign
		final char S_RHS = 2;   // looking for open quote
		final char S_LSTR = 3;   // looking for close quote

		int dataLen = data.length();

		// Scanning starts in S_NAME at position 0, so the data must begin directly with a name;
		// leading whitespace makes the parse return false.
		char state = S_NAME, quoteChar = 0;
		int pos = 0, begPos = 0;
		String currentAttribute = null;
		StringBuffer valueBuf = ObjectCache.getStringBuffer();

		try {
			while(pos < dataLen) {
				char c = data.charAt(pos);
				switch(state) {
					case S_LHS:
						if(c != '\t' && c != '\n' && c != '\r' && c != ' ') {
							// The first name character is consumed here, and the substring taken
							// at '=' includes it again.
							begPos = pos;
							state = S_NAME;
						}
						break;

					case S_NAME:
						if(c == '=') {
							if(begPos == pos)
								return false;
							currentAttribute = data.substring(begPos, pos);
							state = S_RHS;
						} else if(c <= ' ')
							return false;
						break;

					case S_RHS:
						if(c != '"' && c != '\'')
							return false;
						quoteChar = c;
						state = S_LSTR;
						begPos = pos + 1;
						break;

					case S_LSTR:
						if(c == quoteChar) {
							output.put(currentAttribute, valueBuf.toString());
							valueBuf.setLength(0);
							// No whitespace is needed after a closing quote; the next
							// non-whitespace character starts the next name.
							state = S_LHS;
						} else if(c == '&') {
							// Encoded character; read it in now
							int i = ENTITIES.length;
							// Entities are tried from the end of ENTITIES; the index reaches -1
							// only if none matched.
							while(i-- > 0) {
								String entityName = ENTITIES[i][0];
								// The entity name must lie fully inside data. For "&lt;" at pos 5,
								// data[6..8] is matched and pos moves to 8; the pos++ below then
								// steps past the ';'.
								if(pos + entityName.length() < dataLen &&
										entityName.regionMatches(false, 0, data, pos + 1, entityName.length())) {
									// This is an entity we recognize.
									valueBuf.append(ENTITIES[i][1]);
									pos += entityName.length();
									break;
								}
							}
							if(i < 0) {
								// Unknown or truncated entity
								return false;
							}
						} else
							valueBuf.append(c);
						break;
				}
				pos++;
			}
			return state == S_LHS;
		}
		finally {
			ObjectCache.recycle(valueBuf);
		}
	}

	/**
	 * Entity names without the leading '&' but with the trailing ';', each paired with the
	 * character it stands for.
	 */
	private static final String[][] ENTITIES = {{"lt;", "<"}, {"gt;", ">"}, {"apos;", "'"}, {"quot;", "\""}
		, {"amp;", "&"}
	};

	private String data;

	// DOM
	//--------------------------------------------------

	public final short getNodeType() {
		return Node.PROCESSING_INSTRUCTION_NODE;
	}

	public final String getNodeValue() {
		return getData();
	}

	public final void setNodeValue(String value) throws DOMException {
		setData(value);
	}

	public final String getTarget() {
		return getNodeName();
	}

	public final String getData() {
		return data == null ? "" : data;
	}

	public final void setData(String value) throws DOMException {
		this.assertNotReadOnly();
		String oldValue = data;
		data = value;
		// Reports the change as a whole-value replacement: offset 0, the old length removed and
		// the new length inserted.
		this.fireMutationEvent(oldValue, value, 0, oldValue == null ? 0 : oldValue.length(),
				value == null ? 0 : value.length());
	}

	private StyleSheet sheet;

	/**
	 * Returns the cached sheet, or builds it on the first call. pseudoAttributes is set before
	 * parsing, so a failed parse or a rejected sheet leaves it non-null and sheet null. Later
	 * calls then return null without parsing again. A target other than xml-stylesheet always
	 * returns null.
	 */
	public final StyleSheet getSheet() {
		if(sheet == null) {
			// The pseudo-attributes are parsed only once
			if(pseudoAttributes == null && "xml-stylesheet".equals(this.getTarget())) {
				pseudoAttributes = new Hashtable();
				if(parsePseudoAttributes(getData(), pseudoAttributes)) {
					String type = (String) pseudoAttributes.get(Strings.ATTRIBUTESLC.get(190));
					String href = (String) pseudoAttributes.get(Strings.ATTRIBUTESLC.get(125));
					// A missing href, or a type that Strings.isCSSType rejects, means no sheet.
					if(href == null || !Strings.isCSSType(type))
						return null;

					DocumentImpl owner = this.getDocumentInternal();
					final boolean caseSensitive = owner.isCaseSensitive();

					// Only sheets for screen media are applied
					final String media = (String) pseudoAttributes.get(Strings.ATTRIBUTESLC.get(139));
					// The comparison ignores case unless the document is case sensitive; with no
					// media value the sheet applies.
					if(media != null && !StringUtils.areEqual(Strings.M_SCREEN, media, !caseSensitive))
						return null;

					// Alternate sheets are not applied
					final String attrLink = (String) pseudoAttributes.get(Strings.REL_ALTERNATE);
					if(StringUtils.areEqual(Strings.V_YES, attrLink, !caseSensitive))
						return null;

					// Construct the object now
					CSSStyleSheetImpl tmp =
							new CSSStyleSheetImpl(this, caseSensitive, owner.getCompatibilityMode() == 2, this);

					// Fetch and parse the linked sheet
					EncodingHelper enc = new EncodingHelper(Strings.CHARSET_UTF8, Strings.M_CSS);
					enc.setCharset(5, (String) pseudoAttributes.get(Strings.ATTRIBUTESLC.get(97)));
					enc.setContentType(2, type);
					CSSFetcher.fetch(getOwnerDocument(), href, enc, tmp);
					// The sheet is cached only after CSSFetcher.fetch returns, so the early
					// returns above cache nothing.
					sheet = tmp;
				} else
					return null;
			}
		}
		return sheet;
	}

	private Hashtable pseudoAttributes;

	// BROWSER EXTENSIONS !!!
	//--------------------------------------------------

	protected final void enumerateCustomFields(Vector names) {
		super.enumerateCustomFields(names);
		names.addElement(JavaScriptConstants.target);
		names.addElement(JavaScriptConstants.data);
		names.addElement(JavaScriptConstants.sheet);
	}

	protected final long autogen_getField(String name)
			throws ThrownValue
	{
		// Switching on name length first limits each case to one reference comparison with the
		// shared constant; unmatched names go to the superclass.
		switch(name.length()) {
			case 4:
				if(name == JavaScriptConstants.data)
					return JavaScriptEngine.makeStringValue(this.getData());
				break;
			case 5:
				if(name == JavaScriptConstants.sheet)
					return JavaScriptEngine.makeObjectValue(this.getSheet());
				break;
			case 6:
				if(name == JavaScriptConstants.target)
					return JavaScriptEngine.makeStringValue(this.getTarget());
				break;
		}
		return super.autogen_getField(name);
	}

	protected final boolean autogen_putField(String name, long value)
			throws ThrownValue
	{
		try {
			switch(name.length()) {
				case 4:
					if(name == JavaScriptConstants.data) {
						this.setData(JavaScriptEngine.toString(value));
						return false;
					}
					break;
				case 5:
					// Assignments to sheet and target are accepted without changing anything.
					if(name == JavaScriptConstants.sheet)
						return false;
					break;
				case 6:
					if(name == JavaScriptConstants.target)
						return false;
					break;
				default:
					break;
			}
		}

		catch(DOMException ex) {
			throw JavaScriptEngine.wrapException(ex, this);
		}
		return super.autogen_putField(name, value);
	}
}
