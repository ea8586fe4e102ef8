/*
 * Keeps no fields, so its methods may be called in any order and any number of times with the same
 * result. The lifecycle and context calls change nothing, and an extension passed to addExtension
 * is dropped, so no later script can see it. compileScript returns the same undefined value that
 * executeCompiledScript then accepts, so a compile-then-run sequence passes through without error
 * and yields undefined.
 */
package net.rim.alphonso.server;

import net.rim.device.api.script.Scriptable;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.ScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.Document;

/**
 * This ScriptEngine can be used if executing scripts is not desired.
 * Every script call returns undefined without running anything.
 */


public class NonExecutingScriptEngine implements ScriptEngine 
{
    
	 public void abort() { }
	 public void reset() { }
	 public void suspend(int time) { }
	 public void resume() { }
	 public void setContextWindow(Window win) { }
	 public void setContextDocument(Document doc) { }
			
	public Object executeScript(String type, String scriptText, String URI) throws IllegalArgumentException {
        return Scriptable.UNDEFINED;
    }
	
	public Object executeScript(EncodingHelper encodingHelper, byte[] bytes, String parameterName) throws IllegalArgumentException {
        return Scriptable.UNDEFINED;
    }
	
	public void addExtension(String code, Object o) throws Exception { }    
	
	public Object executeScript(String source, Object params) throws IllegalArgumentException {	
        return Scriptable.UNDEFINED;
	}
	
	public Object executeCompiledScript(Object compiledScript, Object parameter) throws IllegalArgumentException {
        return Scriptable.UNDEFINED;
	}

	public Object compileScript(String source) throws IllegalArgumentException {
        return Scriptable.UNDEFINED;
	}
}
