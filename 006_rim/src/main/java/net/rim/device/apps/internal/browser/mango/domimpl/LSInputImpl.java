/*
 * A SAX InputSource that also carries the LSInput string data, base URI and certified-text flag,
 * each stored as given and read back unchanged by its getter.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import org.w3c.dom.ls.LSInput;
import org.xml.sax.InputSource;

final class LSInputImpl
		extends InputSource
		implements LSInput
{

	private String stringData;

	public final String getStringData() {
		return stringData;
	}

	public final void setStringData(String stringData) {
		this.stringData = stringData;
	}

	private String _baseURI;

	public final String getBaseURI() {
		return _baseURI;
	}

	public final void setBaseURI(String baseURI) {
		this._baseURI = baseURI;
	}

	private boolean certifiedText;

	public final boolean getCertifiedText() {
		return certifiedText;
	}

	public final void setCertifiedText(boolean certifiedText) {
		this.certifiedText = certifiedText;
	}

}
