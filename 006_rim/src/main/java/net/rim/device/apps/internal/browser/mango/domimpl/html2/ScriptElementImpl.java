package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.io.IOException;
import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;
import net.rim.device.apps.internal.browser.mango.api.FetchRequestCallback;
import net.rim.device.apps.internal.browser.mango.api.FetchRequestWrapper;
import net.rim.device.apps.internal.browser.mango.api.NoCopyByteArrayInputStream;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.RimScriptNode;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.api.ScriptEngine;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.events.CustomEvent;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.internal.util.Interruption;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLScriptElement;

/**
 * A script element runs at most once. After its type has been accepted it does not run again,
 * except when the inline text was empty.
 */
final class ScriptElementImpl extends HtmlElementImpl2 implements RimScriptNode, HTMLScriptElement {
	private ScriptEngine scriptEngine;
	/**
	 * While set, text and attribute changes do not start the script. The parser drives it through
	 * execute() instead.
	 */
	private boolean parserInserted;
	private boolean executed;

	ScriptElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive) {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }

	private boolean isReadyToRun() {
		// Script already run, being parser inserted, or not connected to document
		if (executed || parserInserted || !attachedToDocument()) {
			return false;
		}

		return true;
	}

	@Override
	protected final void childrenModified() {
		super.childrenModified();

		// Inline script text changed
		if (isReadyToRun()) {
			// Null tells runScript to use the src attribute if there is one, or else the inline
			// text.
			runScript(null);
		}
	}

	@Override
	protected final void attributeModified(String name, String newValue) {
		super.attributeModified(name, newValue);

		// The src attribute changed: run the script from the new location
		if (isReadyToRun() && StringUtils.areEqual(name, Strings.ATTRIBUTESLC.get(181), !this.isCaseSensitive())) {
			// The new value is passed in so the fetch uses it rather than re-reading the
			// attribute.
			runScript(newValue);
		}
	}

	/**
	 * Attaches the scriptEngine
	 * @return true if this needs to be run now,
	 *         false if this has already been run
	 */
	final boolean attachScriptEngine(ScriptEngine se) {
		// Once executed, the engine is not stored and the caller is told not to run the script.
		if (executed) {
			return false;
		}
		this.scriptEngine = se;
		return true;
	}

	/**
	 * Runs the script if this is not parserInserted
	 */
	final void executeIfNotParserInserted() {
		// Parser-inserted scripts are run through execute() instead.
		if (!parserInserted) {
			runScript(null);
		}
	}

	final void runScript(String srcValue)
	{
		// Check if we have been already executed or if no one has set the scriptEngine
		if (executed || scriptEngine == null) {
			return;
		}

		DocumentImpl document = getDocumentInternal();

		// Defaults are ISO-8859-1 and JavaScript. The document's charset and the element's charset
		// attribute are both registered, and the helper settles which applies.
		EncodingHelper encodingHelper = new EncodingHelper(Strings.CHARSET_ISO88591, Strings.M_JAVASCRIPT);
		encodingHelper.setCharset(6, document.getDocumentEncoding().determineCharset(0));
		encodingHelper.setCharset(5, this.getCharset());

		// Get the type from attribute type, if present
		String contentType = this.getType();
		// The type attribute takes precedence over language. For example, language="javascript"
		// with no type becomes "text/javascript".
		if (contentType.length() > 0) {
		 	encodingHelper.setContentType(2, contentType);
		} else {
			// Without a type attribute, honour the language attribute as a text/xxxx type
			String language = this.getAttribute(Strings.ATTRIBUTESLC.get(133));
			if (language.length() > 0) {
			 	encodingHelper.setContentType(2, "text/" + language);
			}
		}

		// The type must be a known javascript type or else we fail
		if (Strings.isJavaScriptType(encodingHelper.determineContentType(3)) == false) {
			return;
		}

		// We have tried to run this type. Don't try again for any reason
		executed = true;

		// srcValue is null unless a src attribute change triggered this call.
		// An empty src is not treated as missing; it is still fetched.
		if (srcValue == null && !this.hasAttribute(Strings.ATTRIBUTESLC.get(181))) {
			// No src attribute. Use the inline text:
			String script = this.getText().trim();
			// Text containing only whitespace counts as empty after the trim.
			if (script.length() == 0) {
				executed = false; // Just means we have no text now, but have not run it - Don't ignore future text changes
				return;
			}

			// StackOverflowError must be caught before Error because it is a subclass.
			// Interruption and other Errors propagate. Exceptions are swallowed, and executed
			// stays true either way.
			try {
				scriptEngine.executeScript(this.getType(), script, null);
				return;
			} catch (Interruption e) {
				throw e;
			} catch (StackOverflowError e) {
				return;
			} catch (Error e) {
				throw e;
			} catch (Exception e) {
				// Don't care about the exception....
				// If we get one here, it means the script execution did not run ANY bits of script.
				// the code is bad, so we continue
			} catch (Throwable e) {
				// Don't care about any other throwable.
			}
		} else  {
			// An empty src is still fetched rather than falling back to the inline text.
			String src = srcValue != null ? srcValue : this.getAttribute(Strings.ATTRIBUTESLC.get(181)); // An empty string is still not null

			byte[] scriptData = fetchScriptBytes(src, encodingHelper);
			// A failed or asynchronous fetch leaves executed true, so the script is not retried.
			if (scriptData == null) {
				return;
			}

			try {
				// Run the script (note - may run whole or partial if it can)
				scriptEngine.executeScript(encodingHelper, scriptData, src);
				return;
			} catch (Interruption e) {
				throw e;
			} catch (StackOverflowError e) {
				return;
			} catch (Error e) {
				throw e;
			} catch (Exception e) {
				// Don't care about the exception....
				// the code is bad, so we continue
			} catch (Throwable e) {
				// Don't care about any other throwable.
			}
		}
	}

	/**
	 * Returns null when the window cannot make a request, in async mode, on a response other than
	 * 200, or on an IOException.
	 */
	private byte[] fetchScriptBytes(String src, EncodingHelper encodingHelper) {
		FetchRequest request = null;

		DocumentImpl document = getDocumentInternal();

		Window parentWindow = document.getParentWindow();
		// Only a RimWindow parent can create fetch requests. Any other window yields null.
		if (parentWindow instanceof RimWindow) {
			request = ((RimWindow)parentWindow).makeFetchRequest();
		}

		if (request == null) {
			return null;
		}

		EventTypes.EventInfo typ = EventTypes.SCRIPT_FETCH;
		// The SCRIPT_FETCH event is dispatched before the request is sent, even if the fetch later
		// fails.
		CustomEvent evt = (CustomEvent)document.createEvent(6, true);
		evt.initEvent(typ.getType(), typ.canBubble(), typ.isCancelable());
		document.dispatchEvent(evt);

		request.setRequestData(7, "GET", src, null);

		boolean async = false;
		if (parentWindow instanceof RimOptionProvider) {
			// Async is chosen only when the option is exactly Boolean.TRUE. Null or any other
			// value means a synchronous fetch.
			Object obj = ((RimOptionProvider)parentWindow).getBooleanOption(17005);
			if (Boolean.TRUE.equals(obj)) {
				async = true;
			}
		}

		// In async mode the response is discarded, so a src script never runs in this mode.
		if (async) {
			request.fetch(new FetchRequestCallback() {

			    /**
			     * @see net.rim.device.apps.internal.browser.mango.api.FetchRequestCallback#isRedirectAllowed(
			     *      net.rim.device.apps.internal.browser.mango.api.FetchRequest, java.lang.String)
			     */
			    @Override
			    public final boolean isRedirectAllowed(FetchRequest request, String requestUrl) {
				    return true;
			    }

			    /**
			     * @see net.rim.device.apps.internal.browser.mango.api.FetchRequestCallback#handleRequestComplete(
			     *      net.rim.device.apps.internal.browser.mango.api.FetchRequest, boolean)
			     */
			    @Override
			    public final void handleRequestComplete(FetchRequest request, boolean succeed) {
			    }
			});
			// The script cannot be loaded at this time because the fetch is
			// asynchronous and the callback is a no-op, so return null to indicate
			// that no script data is available:
			return null;
		} else {
			// The finally shuts the request down only after streamToBytes has returned, so the
			// stream is fully read first.
			try {
				// Synchronous script loading...
				FetchRequestWrapper fetchRequest = new FetchRequestWrapper(request);
				if (fetchRequest.syncFetch()) {
				    // Only 200 is accepted. Any other code falls through to return null.
				    if (request.getResponseCode() == 200) {
				    	request.getResponseEncoding(encodingHelper);

				    	// Ignore charset information for .js resources.
				    	if (Strings.M_RIM_JSCRIPT.equalsIgnoreCase(encodingHelper.determineContentType(3))) {
				    		// For this content type a null helper is passed to streamToBytes.
				    		encodingHelper = null;
				    	}

				    	// Attempt to load the script...
				    	return NoCopyByteArrayInputStream.streamToBytes(request.getResponseStream(), encodingHelper);
				    }
				}
			} catch (IOException e) {
				// Simply treat as errored
			} finally {
				// Shutdown the request on every path:
				request.shutdown();
			}
		}

		return null;
	}

	/**
	 * @see net.rim.device.apps.internal.browser.mango.api.RimScriptNode#setParserInserted()
	 */
	@Override
	public final void setParserInserted() {
		this.parserInserted = true;
	}

	/**
	 * @see net.rim.device.apps.internal.browser.mango.api.RimScriptNode#setExecuted()
	 */
	@Override
	public final void setExecuted() {
		this.executed = true;
	}

	/**
	 * @see net.rim.device.apps.internal.browser.mango.api.RimScriptNode#execute()
	 */
	@Override
	public final void execute() {
		// A deferred script is skipped here, and parserInserted stays set. Later text or src
		// changes therefore do not run it either.
		if (this.getDefer() == true) {
			return;
		} else {
			this.runScript(null);
			// This flag is cleared after the attempt. Later changes can run the script only if the
			// attempt left executed false, as with empty inline text or a non-JavaScript type.
			this.parserInserted = false;
		}
	}

	///// Implementation of API:

	// From HTMLScriptElement:

    public final String getText() {
		return this.getTextData();
	}

    public final void setText(String value) {
		this.replaceText(value);
	}

    public final String getHtmlFor() {
		return this.getCachedAttribute(120);
	}

    public final void setHtmlFor(String value) {
		this.setAttributeIndexed(120, value);
	}

    public final String getEvent() {
		// The event property is not supported. It always reads null, and writes are dropped.
		return null;
	}

    public final void setEvent(String value) {
		// Do nothing...
	}

    public final String getCharset() {
		return this.getCachedAttribute(97);
	}

    public final void setCharset(String value) {
		this.setAttributeIndexed(97, value);
	}

    public final boolean getDefer() {
		// defer is true whenever the attribute is present, whatever its value.
		return this.hasAttributeByIndex(115);
	}

    public final void setDefer(boolean value) {
		this.setBooleanAttribute(115, value);
	}

    public final String getSrc() {
		// MUST return a full URL according to DOM API
		return this.getUrlAttribute(181);
	}

    public final void setSrc(String value) {
		this.setAttributeIndexed(181, value);
	}

    public final String getType() {
		return this.getCachedAttribute(190);
	}

    public final void setType(String value) {
		this.setAttributeIndexed(190, value);
	}

	// End of HTMLScriptElement.

    @Override
    protected final void enumerateCustomFields(Vector fieldSet) {
		super.enumerateCustomFields(fieldSet);

		fieldSet.addElement(JavaScriptConstants.text);
		fieldSet.addElement(JavaScriptConstants.htmlFor);
		fieldSet.addElement(JavaScriptConstants.event);
		fieldSet.addElement(JavaScriptConstants.charset);
		fieldSet.addElement(JavaScriptConstants.defer);
		fieldSet.addElement(JavaScriptConstants.src);
		fieldSet.addElement(JavaScriptConstants.type);
	}

	@Override
	protected final long autogen_getField(String name) throws ThrownValue {
        switch (name.length()) {
	        case 3: {
	            if (name == JavaScriptConstants.src) {
					return JavaScriptEngine.makeStringValue(getSrc());
				}
	            break;
	        }
	        case 4: {
	            // text and type share length 4 and first letter 't', so the second letter
	            // separates them.
	            switch (name.charAt(1)) {
		            case 'e': {
		                if (name == JavaScriptConstants.text) {
							return JavaScriptEngine.makeStringValue(this.getText());
						}
		                break;
		            }
		            case 'y': {
		                if (name == JavaScriptConstants.type) {
							return JavaScriptEngine.makeStringValue(getType());
						}
		                break;
		            }
	            }
	            break;
	        }
	        case 5: {
	            switch (name.charAt(0)) {
		            case 'd': {
		                if (name == JavaScriptConstants.defer) {
							return JavaScriptEngine.makeBooleanValue(this.getDefer());
						}
		                break;
		            }
		            case 'e': {
		                if (name == JavaScriptConstants.event) {
							return JavaScriptEngine.makeStringValue(this.getEvent());
						}
		                break;
		            }
	            }
	            break;
	        }
	        case 7: {
	            switch (name.charAt(0)) {
		            case 'c': {
		                if (name == JavaScriptConstants.charset) {
							return JavaScriptEngine.makeStringValue(getCharset());
						}
		                break;
		            }
		            case 'h': {
		                if (name == JavaScriptConstants.htmlFor) {
							return JavaScriptEngine.makeStringValue(getHtmlFor());
						}
		                break;
		            }
	            }
	            break;
	        }
        }

        return super.autogen_getField(name);
	}

    @Override
    protected final boolean autogen_putField(String name, long value) throws ThrownValue {
        switch (name.length()) {
	        case 3: {
	            if (name == JavaScriptConstants.src) {
	                setSrc(JavaScriptEngine.toString(value));
	                return false;
	            }
	            break;
	        }
	        case 4: {
	            switch (name.charAt(1)) {
		            case 'e': {
		                if (name == JavaScriptConstants.text) {
		                    this.setText(JavaScriptEngine.toString(value));
		                    return false;
		                }
		                break;
		            }
		            case 'y': {
		                if (name == JavaScriptConstants.type) {
		                    setType(JavaScriptEngine.toString(value));
		                    return false;
		                }
		                break;
		            }
	            }
	            break;
	        }
	        case 5: {
	            switch (name.charAt(0)) {
		            case 'd': {
		                if (name == JavaScriptConstants.defer) {
		                    this.setDefer(JavaScriptEngine.toBoolean(value));
		                    return false;
		                }
		                break;
		            }
		            case 'e': {
		                if (name == JavaScriptConstants.event) {
		                	// The value is converted but discarded, so event still reads null.
		                	JavaScriptEngine.toString(value);
		                    return false;
		                }
		                break;
		            }
	            }
	            break;
	        }
	        case 7: {
	            switch (name.charAt(0)) {
		            case 'c': {
		                if (name == JavaScriptConstants.charset) {
		                    setCharset(JavaScriptEngine.toString(value));
				            return false;
		                }
		                break;
		            }
		            case 'h': {
		                if (name == JavaScriptConstants.htmlFor) {
		                    setHtmlFor(JavaScriptEngine.toString(value));
		                    return false;
		                }
		                break;
		            }
	            }
	            break;
	        }
        }

        return super.autogen_putField(name, value);
    }
}
