/*
 * Holds a keyboard event's key identifier, key location, key code and a bit set of modifier names,
 * and exposes them through the KeyboardEvent getters and as script properties. Each init method
 * passes the type data to the UI event base class, then stores the key fields. The modifier string
 * is parsed once into modifierFlags, which the four boolean getters and getModifierState read
 * back. Script reads go through autogen_getField, which resolves the seven key properties and
 * hands every other name to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.api.util.StringTokenizer;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.events.KeyboardEvent;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.views.AbstractView;

class KeyboardEventImpl extends UIEventImpl implements KeyboardEvent {

  private String keyIdentifier;
  private int keyLocation;
  private int keyCode;
  /**
   * Bit i is set when modifierNames[i] appeared in the init string, so Control is bit value 1 and
   * Shift is 4.
   */
  private int modifierFlags;

  /**
   * Clears the key fields after the base class resets its own, so a reused event keeps no key or
   * modifier state from an earlier init.
   */
  protected final void resetFields() {
    super.resetFields();
    keyIdentifier = null;
    keyLocation = 0;
    keyCode = 0;
    modifierFlags = 0;
  }

  public void initKeyboardEvent(String type, boolean bubble,
    boolean cancelable, AbstractView windowView, String keyIdentifier_,
    int keyLocation_, int keyCode_, String modifiers) {
    super.initUIEvent(type, bubble, cancelable, windowView, -1);
    setKeyFields(keyIdentifier_, keyLocation_, keyCode_, modifiers);
  }

  public void initKeyboardEventNS(String ns, String type, boolean bubble,
    boolean cancelable, AbstractView windowView, String keyIdentifier_,
    int keyLocation_, int keyCode_, String modifiers) {
    super.initUIEventNS(ns, type, bubble, cancelable, windowView, -1);
    setKeyFields(keyIdentifier_, keyLocation_, keyCode_, modifiers);
  }

  /**
   * The modifiers string must not be null, since its length is read first. An empty string leaves
   * every flag clear.
   */
  private void setKeyFields(String keyIdentifier_, int keyLocation_,
    int keyCode_, String modifiers) {
    keyIdentifier = keyIdentifier_;
    keyLocation = keyLocation_;
    keyCode = keyCode_;
    modifierFlags = 0;
    if (modifiers.length() == 0) {
      return;
    }
    // Each modifier name sets the bit matching its index in modifierNames
    StringTokenizer toks = new StringTokenizer(modifiers);
    while (toks.hasMoreTokens()) {
      String s = toks.nextToken();
      // A token that matches no entry is ignored, and a repeated token sets the same bit again.
      // For example, "Shift Control Shift" gives 4 | 1 = 5.
      for (int i = 0; i < modifierNames.length; i++) {
        if (modifierNames[i].equals(s)) {
          modifierFlags |= (1 << i);
        }
      }
    }
  }

  public String getKeyIdentifier() {
    return keyIdentifier;
  }

  public int getKeyLocation() {
    return keyLocation;
  }

  public int getKeyCode() {
    return keyCode;
  }

  /**
   * Control is index 0 in modifierNames, hence mask 1. Alt is mask 2, Shift 4 and Meta 8, as the
   * next three getters test.
   */
  public boolean getCtrlKey() {
    if ((modifierFlags & 1) != 0) {
      return true;
    } else {
      return false;
    }
  }

  public boolean getShiftKey() {
    if ((modifierFlags & 4) != 0) {
      return true;
    } else {
      return false;
    }
  }

  public boolean getAltKey() {
    if ((modifierFlags & 2) != 0) {
      return true;
    } else {
      return false;
    }
  }

  public boolean getMetaKey() {
    if ((modifierFlags & 8) != 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Looks the name up in modifierNames and tests its bit, so AltGraph, CapsLock and Scroll can be
   * read only here. A name that is not in the table gives false.
   */
  public boolean getModifierState(final String s) {
    for (int i = 0; i < modifierNames.length; i++) {
      if (modifierNames[i].equals(s)) {
        if ((modifierFlags & (1 << i)) != 0) {
          return true;
        } else {
          return false;
        }
      }
    }
    return false;
  }

  private static final String[] modifierNames = { "Control", "Alt", "Shift",
                                                  "Meta", "AltGraph",
                                                  "CapsLock", "Scroll" };

  /**
   * Lists the same seven names that autogen_getField resolves, appended after the base class's
   * names.
   */
  protected void enumerateCustomFields(final Vector names) {
    super.enumerateCustomFields(names);
    names.addElement(JavaScriptConstants.keyIdentifier);
    names.addElement(JavaScriptConstants.keyLocation);
    names.addElement(JavaScriptConstants.keyCode);
    names.addElement(JavaScriptConstants.ctrlKey);
    names.addElement(JavaScriptConstants.shiftKey);
    names.addElement(JavaScriptConstants.altKey);
    names.addElement(JavaScriptConstants.metaKey);
  }

  /**
   * Names are compared by reference, so only the exact JavaScriptConstants instances match.
   * Branching on length, and then on the first letter for the three seven-letter names, narrows
   * each lookup to one comparison. A name that misses falls back to the superclass.
   */
  protected long autogen_getField(String name) throws ThrownValue {
    switch (name.length()) {
    case 7:
      switch (name.charAt(0)) {
      case 'm':
        if (name == JavaScriptConstants.metaKey) {
          return JavaScriptEngine.makeBooleanValue(getMetaKey());
        }
        break;
      case 'k':
        if (name == JavaScriptConstants.keyCode) {
          return JavaScriptEngine.makeIntegerValue(getKeyCode());
        }
        break;
      case 'c':
        if (name == JavaScriptConstants.ctrlKey) {
          return JavaScriptEngine.makeBooleanValue(getCtrlKey());
        }
        break;
      }
      break;
    case 8:
      if (name == JavaScriptConstants.shiftKey) {
        return JavaScriptEngine.makeBooleanValue(getShiftKey());
      }
      break;
    case 6:
      if (name == JavaScriptConstants.altKey) {
        return JavaScriptEngine.makeBooleanValue(getAltKey());
      }
      break;
    case 11:
      if (name == JavaScriptConstants.keyLocation) {
        return JavaScriptEngine.makeIntegerValue(getKeyLocation());
      }
      break;
    case 13:
      if (name == JavaScriptConstants.keyIdentifier) {
        return JavaScriptEngine.makeStringValue(getKeyIdentifier());
      }
      break;
    }
    return super.autogen_getField(name);
  }

  /**
   * Each of the seven key properties answers false and stores nothing, following the same dispatch
   * as autogen_getField. Other names go to the superclass.
   */
  protected boolean autogen_putField(String name, long v) throws ThrownValue {
    switch (name.length()) {
    case 7:
      switch (name.charAt(0)) {
      case 'm':
        if (name == JavaScriptConstants.metaKey) {
          return false;
        }
        break;
      case 'k':
        if (name == JavaScriptConstants.keyCode) {
          return false;
        }
        break;
      case 'c':
        if (name == JavaScriptConstants.ctrlKey) {
          return false;
        }
        break;
      }
      break;
    case 8:
      if (name == JavaScriptConstants.shiftKey) {
        return false;
      }
      break;
    case 6:
      if (name == JavaScriptConstants.altKey) {
        return false;
      }
      break;
    case 11:
      if (name == JavaScriptConstants.keyLocation) {
        return false;
      }
      break;
    case 13:
      if (name == JavaScriptConstants.keyIdentifier) {
        return false;
      }
      break;
    }
    return super.autogen_putField(name, v);
  }

}
