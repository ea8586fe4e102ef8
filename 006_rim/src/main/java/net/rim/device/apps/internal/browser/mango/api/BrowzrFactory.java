/*
 * Interface that creates a Window for a URI and document type, and per-window parts chosen by
 * document type or script language: DOM implementation source, script engine, parser, layout
 * engine and renderer.
 */
package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.DOMImplementationSource;

public interface BrowzrFactory {
  Window createWindow(String uri, String docType, Window parent, String windowName);

  DOMImplementationSource getDOMImplementationSource(Window browzrWindow);

  ScriptEngine createScriptEngine(Window browzrWindow, String language);

  Parser createParser(Window browzrWindow, String docType);

  LayoutEngine createLayoutEngine(Window browzrWindow, String docType);

  Renderer createRenderer(Window browzrWindow, String docType);

  /**
   * Text locator, selector and caret location each take the parser, layout engine and renderer, so
   * those must exist first.
   */
  TextLocator createTextLocator(Window browzrWindow, Parser parser, LayoutEngine layout,
      Renderer renderer);

  TextSelector createTextSelector(Window browzrWindow, Parser parser, LayoutEngine layout,
      Renderer renderer);

  CaretLocation createCaretLocation(Window browzrWindow, Parser parser, LayoutEngine layout,
      Renderer renderer);
}
