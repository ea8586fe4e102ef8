package net.rim.device.apps.internal.browser.mango.api;

/**
 * This interface supplements the <code>ScriptNode</code> interface and
 * provides methods to support Mango's DOM implementation.
 */
public interface RimScriptNode {
    
    /**
     * Marks this script element as having been inserted during parsing.
     */
    public void setParserInserted();
    
    /**
     * This method sets the 'already started' flag on a script element.
     */
    public void setExecuted();
    
    /**
     * This method prepares a script element.
     */
    public void execute();
}
