/*
 * Defines the browser's DOM event vocabulary: integer ids for event groups and event types,
 * group-name strings mapped to group ids in EVENT_GROUPS, and one EventInfo per event type holding
 * its type string, id, bubbling flag and cancelable flag. registerEvent creates each EventInfo
 * during static initialization and stores it in eventsByType under its type string. getEventType
 * uses that table to turn a type string or DOM Event into an id, or -1 when the string is not
 * registered. It first checks the shared static lastLookup, which EventInfo.getType sets, so
 * handing back the exact String instance that getType returned skips the table. Custom types start
 * with PREFIX, which isMangoType tests.
 */
package net.rim.device.apps.internal.browser.mango.common;

import java.util.Hashtable;

import org.w3c.dom.events.Event;

/**
 * EventTypes contains all event types that can be received by the Event
 * Listener. type - a String representing the type of event that this object
 * represents. bubbles - Indicates whether or not this event type propagates
 * through the DOM tree cancelable - Indicates whether or not this event type
 * triggers an action
 */
public final class EventTypes {

  /**
   * Non Mango HTML Event Groups
   */

  private static String PREFIX = "net.rim.mango.";

  /**
   * Group ids run from 0 to 14 with no gaps, in the same order as the group name strings below and
   * the puts in the static block.
   */
  public static final int E_GROUP_UI = 0;

  public static final int E_GROUP_MOUSE = 1;

  public static final int E_GROUP_MUTATION = 2;

  public static final int E_GROUP_HTML = 3;

  public static final int E_GROUP_TEXT = 4;

  public static final int E_GROUP_KEYBOARD = 5;

  /**
   * Mango custom Event Groups
   */

  public static final int E_GROUP_SCRIPT = 6;

  public static final int E_GROUP_LAYOUT = 7;

  public static final int E_GROUP_XHR = 8;

  public static final int E_GROUP_IMAGE = 9;

  public static final int E_GROUP_DATAMUTATION = 10;

  public static final int E_GROUP_STYLECHANGE = 11;

  public static final int E_GROUP_PROGRESS = 12;

  public static final int E_GROUP_EVENT = 13;

  public static final int E_GROUP_EVENTS = 14;

  public static final String GROUP_UI = "UIEvents";

  public static final String GROUP_MOUSE = "MouseEvents";

  public static final String GROUP_MUTATION = "MutationEvents";

  public static final String GROUP_HTML = "HTMLEvents";

  public static final String GROUP_TEXT = "TextEvents";

  public static final String GROUP_KEYBOARD = "KeyboardEvents";

  /**
   * PREFIX is a non-final static, so these concatenations run at class initialization in textual
   * order; PREFIX must stay declared above every field that uses it, or it would still be null
   * here and the names would begin with "null".
   */
  public static final String GROUP_SCRIPT = EventTypes.PREFIX + "ScriptEvents";

  public static final String GROUP_LAYOUT = EventTypes.PREFIX + "LayoutEvents";

  public static final String GROUP_XHR = EventTypes.PREFIX + "XHREvents";

  public static final String GROUP_IMAGE = EventTypes.PREFIX + "ImageEvents";

  public static final String GROUP_DATAMUTATION = EventTypes.PREFIX + "DataMutationEvents";

  public static final String GROUP_STYLECHANGE = EventTypes.PREFIX + "StyleChangeEvents";

  public static final String GROUP_PROGRESS = EventTypes.PREFIX + "ProgressEvents";

  /**
   * These two names carry no PREFIX, so isMangoType is false for them even though they sit after
   * the custom groups.
   */
  public static final String GROUP_EVENT = "Event";

  public static final String GROUP_EVENTS = "Events";

  /**
   * Read through getEventGroup. The static block below fills it, and it runs after this assignment
   * because static initializers execute top to bottom.
   */
  public static final StringSetMapper EVENT_GROUPS = new StringSetMapper(false, 15);

  // maps each group name to its group id
  static {
    EVENT_GROUPS.put(GROUP_UI, E_GROUP_UI);
    EVENT_GROUPS.put(GROUP_MOUSE, E_GROUP_MOUSE);
    EVENT_GROUPS.put(GROUP_MUTATION, E_GROUP_MUTATION);
    EVENT_GROUPS.put(GROUP_HTML, E_GROUP_HTML);
    EVENT_GROUPS.put(GROUP_TEXT, E_GROUP_TEXT);
    EVENT_GROUPS.put(GROUP_KEYBOARD, E_GROUP_KEYBOARD);
    EVENT_GROUPS.put(GROUP_SCRIPT, E_GROUP_SCRIPT);
    EVENT_GROUPS.put(GROUP_LAYOUT, E_GROUP_LAYOUT);
    EVENT_GROUPS.put(GROUP_XHR, E_GROUP_XHR);
    EVENT_GROUPS.put(GROUP_IMAGE, E_GROUP_IMAGE);
    EVENT_GROUPS.put(GROUP_DATAMUTATION, E_GROUP_DATAMUTATION);
    EVENT_GROUPS.put(GROUP_STYLECHANGE, E_GROUP_STYLECHANGE);
    EVENT_GROUPS.put(GROUP_PROGRESS, E_GROUP_PROGRESS);
    EVENT_GROUPS.put(GROUP_EVENT, E_GROUP_EVENT);
    EVENT_GROUPS.put(GROUP_EVENTS, E_GROUP_EVENTS);
  }

  /**
   * Each event id lies in a block of 16 that starts at 16 * group + 1, so (id - 1) / 16 gives the
   * group constant for every id in this class; for example (117 - 1) / 16 = 7 = E_GROUP_LAYOUT. A
   * new id must stay inside its group's block to keep this relation.
   */
  public static final int E_UI_FOCUSIN = 1;

  public static final int E_UI_FOCUSOUT = 2;

  public static final int E_UI_ACTIVATE = 3;

  /**
   * Mouse ids open the second block: (17 - 1) / 16 = 1 = E_GROUP_MOUSE.
   */
  public static final int E_MOUSE_CLICK = 17;

  public static final int E_MOUSE_DOWN = 18;

  public static final int E_MOUSE_UP = 19;

  public static final int E_MOUSE_OVER = 20;

  public static final int E_MOUSE_MOVE = 21;

  public static final int E_MOUSE_OUT = 22;

  public static final int E_MUT_SUBTREE = 33;

  public static final int E_MUT_INSERT = 34;

  public static final int E_MUT_REMOVE = 35;

  // these do not bubble
  public static final int E_MUT_REMOVEDOC = 36;

  public static final int E_MUT_INSERTDOC = 37;

  public static final int E_MUT_ATTR = 38;

  public static final int E_MUT_CDATA = 39;

  // does not bubble
  public static final int E_MUT_CONTENTLOADED = 40;

  public static final int E_HTML_LOAD = 49;

  public static final int E_HTML_UNLOAD = 50;

  public static final int E_HTML_ABORT = 51;

  public static final int E_HTML_ERROR = 52;

  public static final int E_HTML_SELECT = 53;

  public static final int E_HTML_CHANGE = 54;

  public static final int E_HTML_SUBMIT = 55;

  public static final int E_HTML_RESET = 56;

  // do not bubble
  public static final int E_HTML_FOCUS = 57;

  // do not bubble
  public static final int E_HTML_BLUR = 58;

  public static final int E_HTML_RESIZE = 59;

  // do not bubble
  public static final int E_HTML_SCROLL = 60;

  // do not bubble
  public static final int E_HTML_SUSPEND = 61;

  // do not bubble
  public static final int E_HTML_RESUME = 62;

  /**
   * The HTML block is nearly full, running from 49 to 63 of its 49 to 64 range.
   */
  public static final int E_HTML_ORIENTATION_CHANGE = 63;

  public static final int E_TEXT_INPUT = 65;

  public static final int E_KEYBOARD_DOWN = 81;

  public static final int E_KEYBOARD_UP = 82;

  public static final int E_KEYBOARD_PRESS = 83;

  public static final int E_SCRIPT_STARTED = 97;

  public static final int E_SCRIPT_STOPPED = 98;

  public static final int E_SCRIPT_FETCH = 99;

  public static final int E_LAYOUT_REQUESTED = 113;

  public static final int E_LAYOUT_REPAINT = 114;

  public static final int E_LAYOUT_UPDATE = 115;

  public static final int E_LAYOUT_BUFFER_SWAP = 116;

  public static final int E_LAYOUT_VIEWPORT_CHANGED = 117;

  public static final int E_LAYOUT_COMPLETE = 118;

  public static final int E_LAYOUT_VIEW_MODE_CHANGED = 119;

  public static final int E_LAYOUT_ZOOM_BLOCK_SCALE_FONT = 120;

  public static final int E_LAYOUT_FLUSH = 121;

  public static final int E_LAYOUT_SUGGESTED = 122; // do not bubble

  /**
   * Despite its name, this id falls in the layout block: (123 - 1) / 16 = 7 = E_GROUP_LAYOUT.
   */
  public static final int E_HOVER_CHANGED = 123;

  /**
   * Its registered type string, "readystatechange", has no PREFIX, so isMangoType rejects it.
   */
  public static final int E_XHR_STATECHANGE = 129;

  public static final int E_IMAGE_READY_CONGLOMERATE = 145;

  public static final int E_IMAGE_PROGRESSIVE_SEGMENT_ADDED = 146;

  public static final int E_DATAMUTATION_FORMCONTROL = 161;

  public static final int E_DATAMUTATION_DOCTITLE = 162;

  public static final int E_DATAMUTATION_DOCICON = 163;

  public static final int E_DATAMUTATION_HTTPHEADER = 164;

  public static final int E_STYLECHANGE_SHEETADDED = 177;

  public static final int E_STYLECHANGE_SHEETREMOVED = 178;

  public static final int E_STYLECHANGE_SHEETCHANGED = 179;

  public static final int E_STYLECHANGE_RULEADDED = 180;

  public static final int E_STYLECHANGE_RULEREMOVED = 181;

  public static final int E_STYLECHANGE_SELECTORCHANGED = 182;

  public static final int E_STYLECHANGE_STYLECHANGED = 183;

  public static final int E_PROGRESS_LOADSTART = 193;

  public static final int E_PROGRESS_PROGRESS = 194;

  public static final int E_PROGRESS_ERROR = 195;

  public static final int E_PROGRESS_ABORT = 196;

  public static final int E_PROGRESS_LOAD = 197;

  public static final int E_EVENT_FRAGMENTJUMP = 209;

  /**
   * Describes one registered event type. The package-private constructor sets all four fields
   * once, and only registerEvent calls it here. The only mutable state the class touches is the
   * outer static lastLookup, which getType writes.
   */
  public static final class EventInfo {

    private final String type;

    private final int _id;

    private final boolean bubbles;

    private final boolean cancelable;

    EventInfo(final String type, final boolean bubbles, final boolean cancelable, final int id) {
      this.type = type;
      this.bubbles = bubbles;
      this.cancelable = cancelable;
      _id = id;
    }

    // remembers this as the last looked-up event so getEventType can
    // short-cut on an identical type string
    public final String getType() {
      lastLookup = this;
      return type;
    }

    public final boolean canBubble() {
      return bubbles;
    }

    public final boolean isCancelable() {
      return cancelable;
    }

    public final int getId() {
      return _id;
    }

    /**
     * Tries reference equality first and falls back to String.equals. A null argument returns
     * false, because type is never null for the string literals registered here.
     */
    public final boolean equalsType(final String eventType) {
      if (type == eventType || type.equals(eventType)) {
        return true;
      }
      return false;
    }

    /**
     * Compares against the DOM Event's own type string. A null event throws NullPointerException.
     */
    public final boolean equalsType(final Event event) {
      return equalsType(event.getType());
    }

    /**
     * An EventInfo is equal to a String or DOM Event with the same type string, or to itself. Any
     * other EventInfo is unequal, even one with the same type.
     */
    @Override
    public final boolean equals(final Object o) {
      if (o instanceof String) {
        return equalsType((String) o);
      } else if (o instanceof Event) {
        return equalsType((Event) o);
      } else if (o == this) {
        return true;
      }
      return false;
    }

    /**
     * Uses the type string's hash, so an EventInfo hashes the same as the String it equals.
     */
    @Override
    public final int hashCode() {
      return type.hashCode();
    }

  }

  /**
   * This table must be assigned before the first registerEvent call below. Static fields
   * initialize in textual order, and moving it under the EventInfo constants would make
   * registerEvent fail with a NullPointerException.
   */
  private static Hashtable eventsByType = new Hashtable();

  /**
   * Hashtable.put replaces any earlier entry, so registering the same type string twice leaves
   * only the later EventInfo in the table. The constant from the first call keeps its own id.
   */
  private static EventInfo registerEvent(final String type, final int id,
      final boolean bubbles, final boolean cancelable) {
    final EventInfo ei = new EventInfo(type, bubbles, cancelable, id);
    eventsByType.put(type, ei);
    return ei;
  }

  /**
   * Resolves a group name such as "MouseEvents" to its E_GROUP_ id through EVENT_GROUPS. What an
   * unknown name yields depends on StringSetMapper.get.
   */
  public static int getEventGroup(final String group) {
    return EVENT_GROUPS.get(group);
  }

  // the EventInfo whose type was last read; lets getEventType skip the table
  // lookup when the same type string is passed in
  static EventInfo lastLookup;

  /**
   * Fast path: if the caller passes the very String object held by lastLookup, its id is returned
   * without hashing. Example: MOUSE_CLICK.getType() sets lastLookup to MOUSE_CLICK, and passing
   * that same String back returns 17 directly. A different String with equal contents misses the
   * fast path and is found in eventsByType instead. An unregistered string returns -1, and null
   * reaches Hashtable.get, which throws NullPointerException.
   */
  public static int getEventType(final String eventType) {
    EventInfo ei;
    // Calling getType here writes lastLookup back to the same object, so this check itself never
    // changes which entry is cached.
    if ((ei = lastLookup) != null && eventType == ei.getType()) {
      return ei.getId();
    } else if ((ei = (EventInfo) eventsByType.get(eventType)) == null) {
      return -1;
    } else {
      return ei.getId();
    }
  }

  /**
   * Only the Event's type string is used; where the event was dispatched plays no part.
   */
  public static int getEventType(final Event event) {
    final String type = event.getType();
    return getEventType(type);
  }

  /**
   * Each constant pairs a type string with its id, whether it bubbles and whether it is
   * cancelable, and registers it for lookup by string. DOMFocusIn bubbles but cannot be cancelled.
   */
  public static final EventInfo UI_FOCUSIN = registerEvent("DOMFocusIn",
      E_UI_FOCUSIN, true, false);

  public static final EventInfo UI_FOCUSOUT = registerEvent("DOMFocusOut",
      E_UI_FOCUSOUT, true, false);

  public static final EventInfo UI_ACTIVATE = registerEvent("DOMActivate",
      E_UI_ACTIVATE, true, true);

  public static final EventInfo MOUSE_CLICK = registerEvent("click", E_MOUSE_CLICK, true, true);

  public static final EventInfo MOUSE_DOWN = registerEvent("mousedown", E_MOUSE_DOWN, true, true);

  public static final EventInfo MOUSE_UP = registerEvent("mouseup", E_MOUSE_UP, true, true);

  public static final EventInfo MOUSE_OVER = registerEvent("mouseover", E_MOUSE_OVER, true, true);

  /**
   * mousemove bubbles like the other mouse events, but it alone among them is not cancelable.
   */
  public static final EventInfo MOUSE_MOVE = registerEvent("mousemove", E_MOUSE_MOVE, true, false);

  public static final EventInfo MOUSE_OUT = registerEvent("mouseout", E_MOUSE_OUT, true, true);

  public static final EventInfo MUT_SUBTREE = registerEvent("DOMSubtreeModified", E_MUT_SUBTREE,
      true, false);

  public static final EventInfo MUT_INSERT = registerEvent("DOMNodeInserted", E_MUT_INSERT, true,
      false);

  public static final EventInfo MUT_REMOVE = registerEvent("DOMNodeRemoved", E_MUT_REMOVE, true,
      false);

  public static final EventInfo MUT_REMOVEDOC = registerEvent("DOMNodeRemovedFromDocument",
      E_MUT_REMOVEDOC, false, false);

  public static final EventInfo MUT_INSERTDOC = registerEvent("DOMNodeInsertedIntoDocument",
      E_MUT_INSERTDOC, false, false);

  public static final EventInfo MUT_ATTR = registerEvent("DOMAttrModified", E_MUT_ATTR, true, false);

  public static final EventInfo MUT_CDATA = registerEvent("DOMCharacterDataModified", E_MUT_CDATA,
      true, false);

  public static final EventInfo MUT_CONTENTLOADED = registerEvent("DOMContentLoaded",
      E_MUT_CONTENTLOADED, false, false);

  /**
   * load and unload are registered as non-bubbling, while abort and error, further down in the
   * same group, bubble.
   */
  public static final EventInfo HTML_LOAD = registerEvent("load", E_HTML_LOAD, false, false);

  public static final EventInfo HTML_UNLOAD = registerEvent("unload", E_HTML_UNLOAD, false, false);

  public static final EventInfo HTML_ABORT = registerEvent("abort", E_HTML_ABORT, true, false);

  public static final EventInfo HTML_ERROR = registerEvent("error", E_HTML_ERROR, true, false);

  public static final EventInfo HTML_SELECT = registerEvent("select", E_HTML_SELECT, true, false);

  public static final EventInfo HTML_CHANGE = registerEvent("change", E_HTML_CHANGE, true, false);

  /**
   * Besides the mouse, keyboard, textInput and DOMActivate types, submit is the only HTML type
   * registered as cancelable.
   */
  public static final EventInfo HTML_SUBMIT = registerEvent("submit", E_HTML_SUBMIT, true, true);

  public static final EventInfo HTML_RESET = registerEvent("reset", E_HTML_RESET, true, false);

  public static final EventInfo HTML_FOCUS = registerEvent("focus", E_HTML_FOCUS, false, false);

  public static final EventInfo HTML_BLUR = registerEvent("blur", E_HTML_BLUR, false, false);

  public static final EventInfo HTML_RESIZE = registerEvent("resize", E_HTML_RESIZE, true, false);

  public static final EventInfo HTML_SCROLL = registerEvent("scroll", E_HTML_SCROLL, false, false);

  public static final EventInfo HTML_SUSPEND = registerEvent("suspend", E_HTML_SUSPEND, false,
      false);

  public static final EventInfo HTML_RESUME = registerEvent("resume", E_HTML_RESUME, false, false);

  public static final EventInfo HTML_ORIENTATION_CHANGE = registerEvent("orientationchange",
      E_HTML_ORIENTATION_CHANGE, false, false);

  public static final EventInfo TEXT_INPUT = registerEvent("textInput", E_TEXT_INPUT, true, true);

  public static final EventInfo KEYBOARD_DOWN = registerEvent("keydown", E_KEYBOARD_DOWN, true,
      true);

  public static final EventInfo KEYBOARD_UP = registerEvent("keyup", E_KEYBOARD_UP, true, true);

  public static final EventInfo KEYBOARD_PRESS = registerEvent("keypress", E_KEYBOARD_PRESS, true,
      true);

  /**
   * Custom type strings are PREFIX plus a short suffix, so the lookup key here is
   * "net.rim.mango.scriptstarted". Every custom type is registered as non-cancelable, and only
   * LAYOUT_REPAINT among them bubbles.
   */
  public static final EventInfo SCRIPT_STARTED = registerEvent(PREFIX + "scriptstarted", E_SCRIPT_STARTED, false,
      false);

  public static final EventInfo SCRIPT_STOPPED = registerEvent(PREFIX + "scriptstopped", E_SCRIPT_STOPPED, false,
      false);

  public static final EventInfo SCRIPT_FETCH = registerEvent(PREFIX + "scriptfetch", E_SCRIPT_FETCH, false, false);

  public static final EventInfo LAYOUT_REQUESTED = registerEvent(PREFIX + "requested", E_LAYOUT_REQUESTED, false,
      false);

  public static final EventInfo LAYOUT_REPAINT = registerEvent(PREFIX + "repaint", E_LAYOUT_REPAINT, true, false);

  public static final EventInfo LAYOUT_UPDATE = registerEvent(PREFIX + "update", E_LAYOUT_UPDATE, false, false);

  public static final EventInfo LAYOUT_BUFFER_SWAP = registerEvent(PREFIX + "bufferswap", E_LAYOUT_BUFFER_SWAP, false,
      false);

  public static final EventInfo LAYOUT_VIEWPORT_CHANGED = registerEvent(PREFIX + "viewportchanged",
      E_LAYOUT_VIEWPORT_CHANGED, false, false);

  public static final EventInfo LAYOUT_COMPLETE = registerEvent(PREFIX + "complete", E_LAYOUT_COMPLETE, false,
      false);

  public static final EventInfo LAYOUT_FLUSH = registerEvent(PREFIX + "flush", E_LAYOUT_FLUSH, false, false);

  public static final EventInfo LAYOUT_VIEW_MODE_CHANGED = registerEvent(PREFIX + "viewmodechanged",
      E_LAYOUT_VIEW_MODE_CHANGED, false, false);

  public static final EventInfo LAYOUT_ZOOM_BLOCK_SCALE_FONT = registerEvent(PREFIX + "zbsf", E_LAYOUT_ZOOM_BLOCK_SCALE_FONT,
      false, false);

  public static final EventInfo LAYOUT_SUGGESTED = registerEvent(PREFIX + "suggested", E_LAYOUT_SUGGESTED, false,
      false);

  public static final EventInfo HOVER_CHANGED = registerEvent(PREFIX + "hoverchanged", E_HOVER_CHANGED, false, false);

  /**
   * Registered under a plain DOM-style name, not PREFIX, even though it belongs to the custom XHR
   * group.
   */
  public static final EventInfo XHR_STATECHANGE = registerEvent("readystatechange",
      E_XHR_STATECHANGE, false, false);

  public static final EventInfo IMAGE_READY_CONGLOMERATE = registerEvent(PREFIX
      + "imagereadyconglomerate", E_IMAGE_READY_CONGLOMERATE, false, false);

  public static final EventInfo IMAGE_PROGRESSIVE_SEGMENT_ADDED =

  registerEvent(PREFIX + "imageprogressivesegmentadded", E_IMAGE_PROGRESSIVE_SEGMENT_ADDED, false, false);

  public static final EventInfo DATAMUTATION_FORMCONTROL = registerEvent(PREFIX + "formcontrol",
      E_DATAMUTATION_FORMCONTROL, false, false);

  public static final EventInfo DATAMUTATION_DOCTITLE = registerEvent(PREFIX + "doctitle",
      E_DATAMUTATION_DOCTITLE, false, false);

  public static final EventInfo DATAMUTATION_DOCICON = registerEvent(PREFIX + "docicon",
      E_DATAMUTATION_DOCICON, false, false);

  public static final EventInfo DATAMUTATION_HTTPHEADER = registerEvent(PREFIX + "httpheader",
      E_DATAMUTATION_HTTPHEADER, false, false);

  public static final EventInfo STYLECHANGE_SHEETADDED = registerEvent(PREFIX + "sheetAdded",
      E_STYLECHANGE_SHEETADDED, false, false);

  public static final EventInfo STYLECHANGE_SHEETREMOVED = registerEvent(PREFIX + "sheetRemoved",
      E_STYLECHANGE_SHEETREMOVED, false, false);

  public static final EventInfo STYLECHANGE_SHEETCHANGED = registerEvent(PREFIX + "sheetChanged",
      E_STYLECHANGE_SHEETCHANGED, false, false);

  public static final EventInfo STYLECHANGE_RULEADDED = registerEvent(PREFIX + "ruleAdded",
      E_STYLECHANGE_RULEADDED, false, false);

  public static final EventInfo STYLECHANGE_RULEREMOVED = registerEvent(PREFIX + "ruleRemoved",
      E_STYLECHANGE_RULEREMOVED, false, false);

  public static final EventInfo STYLECHANGE_SELECTORCHANGED = registerEvent(PREFIX
      + "selectorChanged", E_STYLECHANGE_SELECTORCHANGED, false, false);

  public static final EventInfo STYLECHANGE_STYLECHANGED = registerEvent(PREFIX + "styleChanged",
      E_STYLECHANGE_STYLECHANGED, false, false);

  public static final EventInfo PROGRESS_LOADSTART = registerEvent(PREFIX
      + "progressloadstart", E_PROGRESS_LOADSTART, false, false);

  public static final EventInfo PROGRESS_PROGRESS = registerEvent(PREFIX
      + "progressprogress", E_PROGRESS_PROGRESS, false, false);

  public static final EventInfo PROGRESS_ERROR = registerEvent(PREFIX + "progresserror",
      E_PROGRESS_ERROR, false, false);

  public static final EventInfo PROGRESS_ABORT = registerEvent(PREFIX + "progressabort",
      E_PROGRESS_ABORT, false, false);

  public static final EventInfo PROGRESS_LOAD = registerEvent(PREFIX + "progressload",
      E_PROGRESS_LOAD, false, false);

  public static final EventInfo EVENT_FRAGMENTJUMP = registerEvent(PREFIX + "fragmentjump",
      E_EVENT_FRAGMENTJUMP, false, false);

  /**
   * Checks to see if an eventType is of the HTML_LOAD class type.
   * 
   * @param eventType
   * @return true if this eventType is any one of the four possible loading
   *         events
   */
  public static boolean isLoadEvent(final String eventType) {
    // Resolves the string through getEventType and accepts only ids 49 to 52. For example, "error"
    // gives 52, which is true, while "net.rim.mango.progressload" gives 197 and an unknown string
    // gives -1, both false.
    final int evtId = getEventType(eventType);
    switch (evtId) {
      case E_HTML_LOAD:
      case E_HTML_UNLOAD:
      case E_HTML_ABORT:
      case E_HTML_ERROR:
        return true;
      default:
        return false;
    }
  }

  /**
   * Tests the string prefix only, not registration: "net.rim.mango.unknown" returns true, and
   * "readystatechange" returns false. A null argument throws NullPointerException.
   */
  public static boolean isMangoType(final String eventType) {
    return eventType.startsWith(PREFIX);
  }
  
}
