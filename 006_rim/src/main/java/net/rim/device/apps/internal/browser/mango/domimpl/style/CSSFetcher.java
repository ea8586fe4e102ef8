/*
 * Fetches a stylesheet URL through a browser window and parses the response into a given style
 * sheet. The Document overload finds the parent window and hands off to the window overload. That
 * overload builds a callback holding the target sheet, the encoding helper and the window's memory
 * handler, then sends a GET either asynchronously or through a synchronous wrapper. On success,
 * handleRequestComplete parses a 200 response and then shuts the request down.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.io.IOException;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;
import net.rim.device.apps.internal.browser.mango.api.FetchRequestCallback;
import net.rim.device.apps.internal.browser.mango.api.FetchRequestWrapper;
import net.rim.device.apps.internal.browser.mango.api.MemoryHog;
import net.rim.device.apps.internal.browser.mango.api.NoCopyByteArrayInputStream;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.w3c.window.DocumentWindow;
import net.rim.device.internal.util.Interruption;

import org.w3c.dom.Document;

/**
 * Fetches CSS content from an external source and parses it into a CSSStyleSheetImpl object.
 */
public class CSSFetcher implements FetchRequestCallback, MemoryHog {
	
	private final CSSStyleSheetImpl styleSheet;
	private final EncodingHelper encodingHelper;
	private final MemoryHog memoryHog;
	
	static public void fetch(Document doc, String url, EncodingHelper encodingHelper, CSSStyleSheetImpl styleSheet) {
		RimWindow window = null;
		try {
			// Retrieve the parent window; it stays null if the document
			// has no usable parent window.
			DocumentWindow docWin = (DocumentWindow)doc;
			window = (RimWindow)docWin.getParentWindow();
		} catch (Exception e) {
		}
		
		if (window != null) {
			fetch(window, url, encodingHelper, styleSheet);
		}
	}
	
	static public void fetch(RimWindow window, String ref, EncodingHelper encodingHelper, CSSStyleSheetImpl styleSheet) {
			
		// The window is kept as memory handler only when it implements MemoryHog, so
		// handleOutOfMemory can forward to it.
		CSSFetcher fetcher = new CSSFetcher(styleSheet, encodingHelper, window instanceof MemoryHog ? (MemoryHog)window : null);
		
		String url = ref;
		RimWindow win = window;
		CSSFetcher fch = fetcher;
		
		// Nothing to do if the window cannot make a fetch request.
		FetchRequest request = win.makeFetchRequest();
		if (request!=null) {
			// Async only when the window is a RimOptionProvider and option 31991 returns
			// Boolean.TRUE; a null or false option means a synchronous fetch.
			boolean async = (win instanceof RimOptionProvider) && Boolean.TRUE.equals(((RimOptionProvider)win).getBooleanOption(31991));
			
			request.setRequestData(6, "GET", url, null);
			try {
				if (async) {
					request.fetch(fch);
				} else {
					new FetchRequestWrapper(request).syncFetch(fch);
				}
			} finally {
				// An async request is left open here, because handleRequestComplete shuts it down
				// when the callback runs.
				if (!async) request.shutdown();
			}
		}	
	}
	

	private CSSFetcher(CSSStyleSheetImpl p_styleSheet, EncodingHelper p_encodingHelper, MemoryHog p_memoryHog) {
		styleSheet = p_styleSheet;
		encodingHelper = p_encodingHelper;
		memoryHog = p_memoryHog;
	}	

	
	@Override
	public boolean isRedirectAllowed(FetchRequest request, String nextUrl) {
		return true;
	}
	
	@Override
	public void handleRequestComplete(FetchRequest request, boolean success) {
		try {
			if (success) {
				int responseCode = request.getResponseCode();
				
				// Any other status code leaves the style sheet unchanged.
				if (responseCode==200) {
					try {
						EncodingHelper enc = encodingHelper;
						
						// Content of the M_RIM_CSS type is read without the encoding helper.
						request.getResponseEncoding(encodingHelper);
						String realType = encodingHelper.determineContentType(4);
						if (Strings.M_RIM_CSS.equalsIgnoreCase(realType)) {
							enc = null;
						}
						
						// Parse the CSS content.
						byte[] content = NoCopyByteArrayInputStream.streamToBytes(request.getResponseStream(), enc);
						styleSheet.parseFrom(content, encodingHelper, request.getResponseUri());
						
					} catch (IOException ioe) {
						// Silently forget about the stylesheet if the data
						// isn't available.
					} catch (Interruption interruption) {
						// Interruptions and VM Errors are rethrown so cancellation still
						// propagates; other throwables are dropped.
						throw interruption;
					} catch (Error error) {
						throw error;
					} catch (Throwable t) {
						// Any other failure while parsing is ignored.
					}
				}
			}
		} finally {
			// Runs even when a rethrown Interruption or Error leaves the method.
			request.shutdown();
		}
	
	}

	@Override
	public void handleOutOfMemory(OutOfMemoryError ome) {
		if (memoryHog!=null) {
			memoryHog.handleOutOfMemory(ome);
		} else {
			ome.printStackTrace();
		}
	}

}
