package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.internal.util.Interruption;

import org.w3c.dom.Document;

/**
 * This interface extends the <code>ScriptEngine</code> interface
 * and provides methods that allow our window and our document's
 * specific script engine to be used.
 */
public interface ScriptEngine extends net.rim.device.api.script.ScriptEngine {
    
    /**
     * Aborts script execution.
     */
    public void abort();
    
    /**
     * Resets the scriptEngine and all of the internal state associated with it.
     */
    public void reset();
    
    /**
     * suspend and resume are meant to be used as a pair. How option is read is left to the
     * implementation.
     */
    public void suspend(int option);
    
    /**
     * Returns the engine to running after suspend. Scripts still need a context window set before
     * a context document, as executeScript requires.
     */
    public void resume();
    
    /**
     * Sets the current window that is executed upon.
     * @param contextWindow The current javascript execution window .
     */
    public void setContextWindow(Window contextWindow) throws IllegalStateException,
            IllegalArgumentException;
    
    /**
     * Sets the current document that is executed upon.
     * @param doc The current javascript execution document .
     */
    public void setContextDocument(Document doc) throws IllegalStateException,
            IllegalArgumentException;
    
    /**
     * Executes the scriptText in the current context.  When the ScriptEngine is
     * first initialized it does not have a doc or a window until
     * setContextWindow is called.  setContextDocument() must also be called after
     * setContextWindow().
     * @param type the script's type, as a script element's type attribute gives it
     * @param scriptText Javascript text to execute
     * @param URI
     * @return result of executing scriptText
     * @throws IllegalStateException if setContextWindow and setContextDocument
     * have not been properly set.
     * @throws IllegalArgumentException when the scriptText is not of type
     * Object.
     * @throws Interruption when another thread needs the same resource
     */
    public Object executeScript(String type, String scriptText,
            final String URI)
            throws IllegalStateException, IllegalArgumentException, Interruption,
            RuntimeException;
    
    /**
     * Executes the script in the current context.  When the ScriptEngine is
     * first initialized it does not have a doc or a window until
     * setContextWindow is called.  setContextDocument() must also be called after
     * setContextWindow().
     * @param encoding the encoding declared by any Content-Type response header
     * @param script source to execute
     * @param URI
     * @return result of executing scriptText
     * @throws IllegalStateException if setContextWindow and setContextDocument
     * have not been properly set.
     * @throws IllegalArgumentException when the scriptText is not of type
     * Object.
     * @throws Interruption when another thread needs the same resource
     */
    public Object executeScript(EncodingHelper encoding, byte[] script,
            final String URI)
            throws IllegalStateException, IllegalArgumentException, Interruption,
            RuntimeException;
    
}
