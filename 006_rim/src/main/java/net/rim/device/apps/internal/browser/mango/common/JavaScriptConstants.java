/*
 * Gathers the names that the JavaScript support code looks up, plus a numbering of prototype kinds
 * and a parallel table of their display names. Each string field holds its own identifier as its
 * value, so callers can share one field instead of repeating a literal. The int PROTOTYPE_
 * constants run from 0 to 125 with no gaps. NUM_PROTOTYPES is one past the last of them, and
 * PROTOTYPE_NAMES at index n holds the name for the constant whose value is n. That makes the
 * constants, the count and the table one unit: a change to any of them has to be made to all three
 * in step.
 */
package net.rim.device.apps.internal.browser.mango.common;

/**
 * JavaScript constants for use in the VM.
 */
public final class JavaScriptConstants
{
    /**
     * The string fields are static but not final, so they are not compile-time constants: each use
     * reads the field at run time, and none can be a switch case label. They follow character-code
     * order, so every name that starts with a capital comes before the first lowercase name at
     * aLink, including mixed-case ones such as DOMParser. Keeping that order makes a duplicate
     * easy to spot. ADDITION, with MODIFICATION and REMOVAL further down, is one of the names the
     * DOM gives to the values of a MutationEvent attrChange.
     */
    public static String ADDITION = "ADDITION";
    /**
     * ATTRIBUTE_NODE starts the *_NODE names, which go on with CDATA_SECTION_NODE, COMMENT_NODE,
     * DOCUMENT_NODE, ELEMENT_NODE, TEXT_NODE and the rest. They match the node-type constant names
     * the DOM defines on Node. Only the names live here; the numbers the DOM pairs with them are
     * not stored in this class.
     */
    public static String ATTRIBUTE_NODE = "ATTRIBUTE_NODE";
    /**
     * AT_TARGET, BUBBLING_PHASE and CAPTURING_PHASE are the DOM Event phase names, the labels for
     * the values eventPhase reports while an event travels from the root to its target and back.
     */
    public static String AT_TARGET = "AT_TARGET";
    /**
     * BAD_BOUNDARYPOINTS_ERR and INVALID_NODE_TYPE_ERR are the RangeException code names, the kind
     * numbered PROTOTYPE_RANGEEXCEPTION below. UNSPECIFIED_EVENT_TYPE_ERR is the EventException
     * one, the kind numbered PROTOTYPE_EVENTEXCEPTION.
     */
    public static String BAD_BOUNDARYPOINTS_ERR = "BAD_BOUNDARYPOINTS_ERR";
    public static String BUBBLING_PHASE = "BUBBLING_PHASE";
    public static String CAPTURING_PHASE = "CAPTURING_PHASE";
    public static String CDATA_SECTION_NODE = "CDATA_SECTION_NODE";
    /**
     * CHARSET_RULE, FONT_FACE_RULE, IMPORT_RULE, MEDIA_RULE, PAGE_RULE, STYLE_RULE and
     * UNKNOWN_RULE name the CSSRule type values. Each of these rule kinds also has its own entry
     * in the PROTOTYPE_CSS block below, for example STYLE_RULE pairs with PROTOTYPE_CSSSTYLERULE
     * at 30.
     */
    public static String CHARSET_RULE = "CHARSET_RULE";
    public static String COMMENT_NODE = "COMMENT_NODE";
    /**
     * The CSS_ names from here through CSS_VALUE_LIST come from DOM Style and fall into two sets.
     * CSS_INHERIT, CSS_PRIMITIVE_VALUE, CSS_VALUE_LIST and CSS_CUSTOM describe the cssValueType of
     * a CSSValue. The others, such as CSS_PX, CSS_EMS, CSS_PERCENTAGE or CSS_RGBCOLOR, describe
     * the primitiveType of a CSSPrimitiveValue. Alphabetical order mixes the two sets together.
     */
    public static String CSS_ATTR = "CSS_ATTR";
    public static String CSS_CM = "CSS_CM";
    public static String CSS_COUNTER = "CSS_COUNTER";
    public static String CSS_CUSTOM = "CSS_CUSTOM";
    public static String CSS_DEG = "CSS_DEG";
    public static String CSS_DIMENSION = "CSS_DIMENSION";
    public static String CSS_EMS = "CSS_EMS";
    public static String CSS_EXS = "CSS_EXS";
    public static String CSS_GRAD = "CSS_GRAD";
    public static String CSS_HZ = "CSS_HZ";
    public static String CSS_IDENT = "CSS_IDENT";
    public static String CSS_IN = "CSS_IN";
    public static String CSS_INHERIT = "CSS_INHERIT";
    public static String CSS_KHZ = "CSS_KHZ";
    public static String CSS_MM = "CSS_MM";
    public static String CSS_MS = "CSS_MS";
    public static String CSS_NUMBER = "CSS_NUMBER";
    public static String CSS_PC = "CSS_PC";
    public static String CSS_PERCENTAGE = "CSS_PERCENTAGE";
    public static String CSS_PRIMITIVE_VALUE = "CSS_PRIMITIVE_VALUE";
    public static String CSS_PT = "CSS_PT";
    public static String CSS_PX = "CSS_PX";
    public static String CSS_RAD = "CSS_RAD";
    public static String CSS_RECT = "CSS_RECT";
    public static String CSS_RGBCOLOR = "CSS_RGBCOLOR";
    public static String CSS_S = "CSS_S";
    public static String CSS_STRING = "CSS_STRING";
    public static String CSS_UNKNOWN = "CSS_UNKNOWN";
    public static String CSS_URI = "CSS_URI";
    public static String CSS_VALUE_LIST = "CSS_VALUE_LIST";
    public static String DOCUMENT_FRAGMENT_NODE = "DOCUMENT_FRAGMENT_NODE";
    public static String DOCUMENT_NODE = "DOCUMENT_NODE";
    /**
     * The six DOCUMENT_POSITION_ names are the flag names that compareDocumentPosition combines
     * into its result. They are listed alphabetically, not in bit order, so their order here says
     * nothing about which bit each one is.
     */
    public static String DOCUMENT_POSITION_CONTAINED_BY = "DOCUMENT_POSITION_CONTAINED_BY";
    public static String DOCUMENT_POSITION_CONTAINS = "DOCUMENT_POSITION_CONTAINS";
    public static String DOCUMENT_POSITION_DISCONNECTED = "DOCUMENT_POSITION_DISCONNECTED";
    public static String DOCUMENT_POSITION_FOLLOWING = "DOCUMENT_POSITION_FOLLOWING";
    public static String DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC = "DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC";
    public static String DOCUMENT_POSITION_PRECEDING = "DOCUMENT_POSITION_PRECEDING";
    public static String DOCUMENT_TYPE_NODE = "DOCUMENT_TYPE_NODE";
    /**
     * DOMParser keeps the constructor's mixed case because the text must match the script name
     * exactly, and so do XMLHttpRequest and XMLSerializer further down. The same three words
     * appear in PROTOTYPE_NAMES at indices 114, 113 and 115.
     */
    public static String DOMParser = "DOMParser";
    /**
     * DOMSTRING_SIZE_ERR starts the DOMException code names. The others are HIERARCHY_REQUEST_ERR,
     * INDEX_SIZE_ERR, INUSE_ATTRIBUTE_ERR, most of the INVALID_ entries, NAMESPACE_ERR, the NO_
     * and NOT_ entries, SYNTAX_ERR and WRONG_DOCUMENT_ERR. Sorting scatters them through the list,
     * so look for the _ERR suffix rather than a block. Their exception kind is
     * PROTOTYPE_DOMEXCEPTION at 123.
     */
    public static String DOMSTRING_SIZE_ERR = "DOMSTRING_SIZE_ERR";
    /**
     * The four DOM_KEY_LOCATION_ names say where on the keyboard a key sits. That is the value
     * keyLocation reports on a KeyboardEvent, and the one initKeyboardEvent can set.
     */
    public static String DOM_KEY_LOCATION_LEFT = "DOM_KEY_LOCATION_LEFT";
    public static String DOM_KEY_LOCATION_NUMPAD = "DOM_KEY_LOCATION_NUMPAD";
    public static String DOM_KEY_LOCATION_RIGHT = "DOM_KEY_LOCATION_RIGHT";
    public static String DOM_KEY_LOCATION_STANDARD = "DOM_KEY_LOCATION_STANDARD";
    /**
     * DONE, HEADERS_RECEIVED, LOADING, OPENED and UNSENT are the XMLHttpRequest readyState names.
     * An XMLHttpRequest moves through them in the order UNSENT, OPENED, HEADERS_RECEIVED, LOADING,
     * DONE, which the alphabetical list does not show.
     */
    public static String DONE = "DONE";
    public static String ELEMENT_NODE = "ELEMENT_NODE";
    /**
     * END_TO_END, END_TO_START, START_TO_END and START_TO_START name the choices for the first
     * argument of the Range method compareBoundaryPoints, whose name appears among the lowercase
     * entries.
     */
    public static String END_TO_END = "END_TO_END";
    public static String END_TO_START = "END_TO_START";
    public static String ENTITY_NODE = "ENTITY_NODE";
    public static String ENTITY_REFERENCE_NODE = "ENTITY_REFERENCE_NODE";
    /**
     * FILTER_ACCEPT, FILTER_REJECT and FILTER_SKIP are the answers an acceptNode call can give to
     * a NodeIterator or TreeWalker. For a TreeWalker, reject drops a whole subtree, while skip
     * drops only the node itself.
     */
    public static String FILTER_ACCEPT = "FILTER_ACCEPT";
    public static String FILTER_REJECT = "FILTER_REJECT";
    public static String FILTER_SKIP = "FILTER_SKIP";
    public static String FONT_FACE_RULE = "FONT_FACE_RULE";
    public static String HEADERS_RECEIVED = "HEADERS_RECEIVED";
    public static String HIERARCHY_REQUEST_ERR = "HIERARCHY_REQUEST_ERR";
    public static String IMPORT_RULE = "IMPORT_RULE";
    public static String INDEX_SIZE_ERR = "INDEX_SIZE_ERR";
    public static String INUSE_ATTRIBUTE_ERR = "INUSE_ATTRIBUTE_ERR";
    public static String INVALID_ACCESS_ERR = "INVALID_ACCESS_ERR";
    public static String INVALID_CHARACTER_ERR = "INVALID_CHARACTER_ERR";
    public static String INVALID_MODIFICATION_ERR = "INVALID_MODIFICATION_ERR";
    public static String INVALID_NODE_TYPE_ERR = "INVALID_NODE_TYPE_ERR";
    public static String INVALID_STATE_ERR = "INVALID_STATE_ERR";
    /**
     * Image and Option are capitalised because scripts call them as constructors. Unlike
     * DOMParser, neither has an entry of its own in PROTOTYPE_NAMES.
     */
    public static String Image = "Image";
    public static String LOADING = "LOADING";
    public static String MEDIA_RULE = "MEDIA_RULE";
    public static String MODIFICATION = "MODIFICATION";
    public static String NAMESPACE_ERR = "NAMESPACE_ERR";
    public static String NOTATION_NODE = "NOTATION_NODE";
    public static String NOT_FOUND_ERR = "NOT_FOUND_ERR";
    public static String NOT_SUPPORTED_ERR = "NOT_SUPPORTED_ERR";
    public static String NO_DATA_ALLOWED_ERR = "NO_DATA_ALLOWED_ERR";
    public static String NO_MODIFICATION_ALLOWED_ERR = "NO_MODIFICATION_ALLOWED_ERR";
    public static String OPENED = "OPENED";
    public static String Option = "Option";
    public static String PAGE_RULE = "PAGE_RULE";
    public static String PROCESSING_INSTRUCTION_NODE = "PROCESSING_INSTRUCTION_NODE";
    public static String REMOVAL = "REMOVAL";
    /**
     * The SHOW_ names are the whatToShow mask names used with createNodeIterator and
     * createTreeWalker. SHOW_ALL covers every node kind, and each other SHOW_ name picks one kind
     * that pairs with a *_NODE name above, for example SHOW_TEXT with TEXT_NODE.
     */
    public static String SHOW_ALL = "SHOW_ALL";
    public static String SHOW_ATTRIBUTE = "SHOW_ATTRIBUTE";
    public static String SHOW_CDATA_SECTION = "SHOW_CDATA_SECTION";
    public static String SHOW_COMMENT = "SHOW_COMMENT";
    public static String SHOW_DOCUMENT = "SHOW_DOCUMENT";
    public static String SHOW_DOCUMENT_FRAGMENT = "SHOW_DOCUMENT_FRAGMENT";
    public static String SHOW_DOCUMENT_TYPE = "SHOW_DOCUMENT_TYPE";
    public static String SHOW_ELEMENT = "SHOW_ELEMENT";
    public static String SHOW_ENTITY = "SHOW_ENTITY";
    public static String SHOW_ENTITY_REFERENCE = "SHOW_ENTITY_REFERENCE";
    public static String SHOW_NOTATION = "SHOW_NOTATION";
    public static String SHOW_PROCESSING_INSTRUCTION = "SHOW_PROCESSING_INSTRUCTION";
    public static String SHOW_TEXT = "SHOW_TEXT";
    public static String START_TO_END = "START_TO_END";
    public static String START_TO_START = "START_TO_START";
    public static String STYLE_RULE = "STYLE_RULE";
    public static String SYNTAX_ERR = "SYNTAX_ERR";
    public static String TEXT_NODE = "TEXT_NODE";
    public static String UNKNOWN_RULE = "UNKNOWN_RULE";
    public static String UNSENT = "UNSENT";
    public static String UNSPECIFIED_EVENT_TYPE_ERR = "UNSPECIFIED_EVENT_TYPE_ERR";
    /**
     * URL is written in capitals, so it sorts among the constant-style names even though scripts
     * read it as a document property.
     */
    public static String URL = "URL";
    public static String WRONG_DOCUMENT_ERR = "WRONG_DOCUMENT_ERR";
    public static String XMLHttpRequest = "XMLHttpRequest";
    public static String XMLSerializer = "XMLSerializer";
    /**
     * From here on every name starts with a lowercase letter. These are property and method names
     * exactly as scripts write them, so their case must stay as it is: aLink, bgColor and vLink
     * keep their inner capital, and a changed letter would give text that no longer matches the
     * script name.
     */
    public static String aLink = "aLink";
    public static String abbr = "abbr";
    public static String abort = "abort";
    public static String accept = "accept";
    public static String acceptCharset = "acceptCharset";
    public static String acceptNode = "acceptNode";
    public static String accessKey = "accessKey";
    public static String action = "action";
    public static String add = "add";
    /**
     * addEventListener, dispatchEvent and removeEventListener are the EventTarget method names.
     * handleEvent is the one method an EventListener object answers to, the kind numbered
     * PROTOTYPE_EVENTLISTENER.
     */
    public static String addEventListener = "addEventListener";
    /**
     * addRange sits among the Selection names, together with anchorNode, anchorOffset, focusNode,
     * focusOffset, getRangeAt, isCollapsed, rangeCount, removeAllRanges, removeRange,
     * selectAllChildren, collapseToStart, collapseToEnd and deleteFromDocument.
     */
    public static String addRange = "addRange";
    public static String adoptNode = "adoptNode";
    /**
     * alert, confirm and prompt are the window dialog method names. Further down, moveBy, moveTo,
     * resizeBy, resizeTo, scrollBy, scrollTo, print, focus and blur round out the window methods
     * held here.
     */
    public static String alert = "alert";
    public static String align = "align";
    public static String alt = "alt";
    /**
     * altKey, ctrlKey, metaKey and shiftKey are the modifier flags on mouse and keyboard events.
     * getModifierState asks the same question through a method that takes a key name.
     */
    public static String altKey = "altKey";
    public static String anchorNode = "anchorNode";
    public static String anchorOffset = "anchorOffset";
    /**
     * anchors, applets, forms, images, links and styleSheets are document collection names, and
     * areas, cells, options, rows and tBodies are collections on single elements. Apart from
     * styleSheets, they are read through item or namedItem, as on an HTMLCollection.
     */
    public static String anchors = "anchors";
    /**
     * appCodeName, appName, appVersion, buildID, cookieEnabled, javaEnabled, platform, product,
     * taintEnabled and userAgent are navigator member names. mimeTypes and plugins name its two
     * arrays, whose kinds are PROTOTYPE_MIMETYPEARRAY and PROTOTYPE_PLUGINARRAY.
     */
    public static String appCodeName = "appCodeName";
    public static String appName = "appName";
    public static String appVersion = "appVersion";
    public static String appendChild = "appendChild";
    public static String appendData = "appendData";
    public static String appendMedium = "appendMedium";
    public static String applets = "applets";
    public static String archive = "archive";
    public static String areas = "areas";
    public static String assign = "assign";
    /**
     * attrChange, attrName, newValue, prevValue and relatedNode are the MutationEvent fields that
     * initMutationEvent fills in. attrChange carries one of ADDITION, MODIFICATION or REMOVAL.
     */
    public static String attrChange = "attrChange";
    public static String attrName = "attrName";
    public static String attributes = "attributes";
    /**
     * availHeight, availLeft, availTop, availWidth, colorDepth and pixelDepth are screen member
     * names, alongside the general height and width entries.
     */
    public static String availHeight = "availHeight";
    public static String availLeft = "availLeft";
    public static String availTop = "availTop";
    public static String availWidth = "availWidth";
    public static String axis = "axis";
    /**
     * azimuth begins a long run of CSS property names in their script form. The hyphenated CSS
     * name drops its hyphens and capitalises the letter after each one, so border-bottom-color
     * becomes borderBottomColor. Aural properties such as azimuth, cue, elevation, pitch, richness
     * and stress sit in the same run.
     */
    public static String azimuth = "azimuth";
    public static String back = "back";
    public static String background = "background";
    public static String backgroundAttachment = "backgroundAttachment";
    public static String backgroundColor = "backgroundColor";
    public static String backgroundImage = "backgroundImage";
    public static String backgroundPosition = "backgroundPosition";
    public static String backgroundRepeat = "backgroundRepeat";
    public static String behavior = "behavior";
    public static String bgColor = "bgColor";
    /**
     * blue, green and red are the three RGBColor parts. bottom, left, right and top serve both as
     * Rect sides and as CSS property names, so one field covers both uses.
     */
    public static String blue = "blue";
    public static String blur = "blur";
    public static String body = "body";
    public static String border = "border";
    public static String borderBottom = "borderBottom";
    public static String borderBottomColor = "borderBottomColor";
    public static String borderBottomStyle = "borderBottomStyle";
    public static String borderBottomWidth = "borderBottomWidth";
    public static String borderCollapse = "borderCollapse";
    public static String borderColor = "borderColor";
    public static String borderLeft = "borderLeft";
    public static String borderLeftColor = "borderLeftColor";
    public static String borderLeftStyle = "borderLeftStyle";
    public static String borderLeftWidth = "borderLeftWidth";
    public static String borderRight = "borderRight";
    public static String borderRightColor = "borderRightColor";
    public static String borderRightStyle = "borderRightStyle";
    public static String borderRightWidth = "borderRightWidth";
    public static String borderSpacing = "borderSpacing";
    public static String borderStyle = "borderStyle";
    public static String borderTop = "borderTop";
    public static String borderTopColor = "borderTopColor";
    public static String borderTopStyle = "borderTopStyle";
    public static String borderTopWidth = "borderTopWidth";
    public static String borderWidth = "borderWidth";
    public static String bottom = "bottom";
    /**
     * bubbles, cancelable, currentTarget, eventPhase, target, timeStamp and type are the Event
     * fields, and cancelBubble, preventDefault and stopPropagation are its control names.
     * initEvent takes type, bubbles and cancelable before the event is sent.
     */
    public static String bubbles = "bubbles";
    public static String buildID = "buildID";
    public static String button = "button";
    public static String cancelBubble = "cancelBubble";
    public static String cancelable = "cancelable";
    public static String caption = "caption";
    public static String captionSide = "captionSide";
    public static String cellIndex = "cellIndex";
    public static String cellPadding = "cellPadding";
    public static String cellSpacing = "cellSpacing";
    public static String cells = "cells";
    /**
     * ch and chOff are the alignment character and its offset on table cells, rows and columns.
     * Short names such as these are kept exactly as the DOM spells them.
     */
    public static String ch = "ch";
    public static String chOff = "chOff";
    public static String characterSet = "characterSet";
    public static String charset = "charset";
    public static String checked = "checked";
    /**
     * childElementCount, firstElementChild, lastElementChild, nextElementSibling and
     * previousElementSibling walk elements only. childNodes, firstChild, lastChild, nextSibling
     * and previousSibling walk every child, including text and comments.
     */
    public static String childElementCount = "childElementCount";
    public static String childNodes = "childNodes";
    public static String cite = "cite";
    public static String className = "className";
    public static String clear = "clear";
    public static String click = "click";
    /**
     * clientHeight, clientLeft, clientTop and clientWidth measure an element's inner box. The
     * offset and scroll groups further down measure the outer box and the scrolled content.
     */
    public static String clientHeight = "clientHeight";
    public static String clientLeft = "clientLeft";
    public static String clientTop = "clientTop";
    public static String clientWidth = "clientWidth";
    /**
     * clientX and clientY are mouse positions relative to the view. screenX and screenY give the
     * same point relative to the screen, and offsetX and offsetY give it relative to the target
     * element.
     */
    public static String clientX = "clientX";
    public static String clientY = "clientY";
    public static String clip = "clip";
    /**
     * cloneContents, cloneRange, collapse, collapsed, commonAncestorContainer, deleteContents,
     * detach, extractContents, insertNode, selectNode, selectNodeContents, surroundContents, the
     * setStart and setEnd forms, startContainer, startOffset, endContainer and endOffset are the
     * Range member names.
     */
    public static String cloneContents = "cloneContents";
    public static String cloneNode = "cloneNode";
    public static String cloneRange = "cloneRange";
    public static String close = "close";
    public static String closed = "closed";
    public static String code = "code";
    public static String codeBase = "codeBase";
    public static String codeType = "codeType";
    public static String colSpan = "colSpan";
    public static String collapse = "collapse";
    public static String collapseToEnd = "collapseToEnd";
    public static String collapseToStart = "collapseToStart";
    public static String collapsed = "collapsed";
    public static String color = "color";
    public static String colorDepth = "colorDepth";
    public static String cols = "cols";
    public static String commonAncestorContainer = "commonAncestorContainer";
    public static String compact = "compact";
    public static String compareBoundaryPoints = "compareBoundaryPoints";
    public static String compareDocumentPosition = "compareDocumentPosition";
    public static String compatMode = "compatMode";
    public static String complete = "complete";
    public static String confirm = "confirm";
    public static String content = "content";
    public static String contentDocument = "contentDocument";
    public static String contentWindow = "contentWindow";
    public static String cookie = "cookie";
    public static String cookieEnabled = "cookieEnabled";
    public static String coords = "coords";
    public static String counterIncrement = "counterIncrement";
    public static String counterReset = "counterReset";
    /**
     * The create names are factory methods on Document and DOMImplementation. createCaption,
     * createTFoot and createTHead are the table helpers, each paired with a delete name further
     * down, so that deleteTHead undoes createTHead.
     */
    public static String createAttribute = "createAttribute";
    public static String createAttributeNS = "createAttributeNS";
    public static String createCDATASection = "createCDATASection";
    public static String createCSSStyleSheet = "createCSSStyleSheet";
    public static String createCaption = "createCaption";
    public static String createComment = "createComment";
    public static String createContextualFragment = "createContextualFragment";
    public static String createDocument = "createDocument";
    public static String createDocumentFragment = "createDocumentFragment";
    public static String createDocumentType = "createDocumentType";
    public static String createElement = "createElement";
    public static String createElementNS = "createElementNS";
    public static String createEntityReference = "createEntityReference";
    public static String createEvent = "createEvent";
    public static String createNodeIterator = "createNodeIterator";
    public static String createProcessingInstruction = "createProcessingInstruction";
    public static String createRange = "createRange";
    public static String createTFoot = "createTFoot";
    public static String createTHead = "createTHead";
    public static String createTextNode = "createTextNode";
    public static String createTreeWalker = "createTreeWalker";
    /**
     * cssFloat is the script name of the CSS float property, because float is a reserved word in
     * JavaScript and cannot be used as the plain name.
     */
    public static String cssFloat = "cssFloat";
    public static String cssRules = "cssRules";
    public static String cssText = "cssText";
    public static String cssValueType = "cssValueType";
    public static String ctrlKey = "ctrlKey";
    public static String cue = "cue";
    public static String cueAfter = "cueAfter";
    public static String cueBefore = "cueBefore";
    public static String current = "current";
    public static String currentNode = "currentNode";
    public static String currentTarget = "currentTarget";
    public static String cursor = "cursor";
    /**
     * data, together with length and the appendData, deleteData, insertData, replaceData and
     * substringData names, forms the CharacterData interface shared by Text, Comment and
     * CDATASection.
     */
    public static String data = "data";
    public static String dateTime = "dateTime";
    public static String declare = "declare";
    public static String defaultChecked = "defaultChecked";
    public static String defaultSelected = "defaultSelected";
    public static String defaultValue = "defaultValue";
    public static String defaultView = "defaultView";
    public static String defer = "defer";
    public static String deleteCaption = "deleteCaption";
    public static String deleteCell = "deleteCell";
    public static String deleteContents = "deleteContents";
    public static String deleteData = "deleteData";
    public static String deleteFromDocument = "deleteFromDocument";
    public static String deleteMedium = "deleteMedium";
    public static String deleteRow = "deleteRow";
    public static String deleteRule = "deleteRule";
    public static String deleteTFoot = "deleteTFoot";
    public static String deleteTHead = "deleteTHead";
    public static String description = "description";
    public static String detach = "detach";
    public static String detail = "detail";
    public static String dir = "dir";
    public static String direction = "direction";
    public static String disabled = "disabled";
    public static String dispatchEvent = "dispatchEvent";
    public static String display = "display";
    public static String doctype = "doctype";
    /**
     * document, frames, history, location, navigator, opener, parent, screen, self and window are
     * the names a window object hands out for related objects. closed, frameElement, innerHeight,
     * innerWidth, pageXOffset and pageYOffset are plain values on it.
     */
    public static String document = "document";
    public static String documentElement = "documentElement";
    public static String documentURI = "documentURI";
    public static String domain = "domain";
    public static String elements = "elements";
    public static String elevation = "elevation";
    public static String emptyCells = "emptyCells";
    public static String enabledPlugin = "enabledPlugin";
    public static String encoding = "encoding";
    public static String enctype = "enctype";
    public static String endContainer = "endContainer";
    public static String endOffset = "endOffset";
    public static String entities = "entities";
    public static String event = "event";
    public static String eventPhase = "eventPhase";
    public static String expandEntityReferences = "expandEntityReferences";
    public static String extractContents = "extractContents";
    public static String face = "face";
    public static String filename = "filename";
    public static String filter = "filter";
    public static String find = "find";
    public static String firstChild = "firstChild";
    public static String firstElementChild = "firstElementChild";
    public static String focus = "focus";
    public static String focusNode = "focusNode";
    public static String focusOffset = "focusOffset";
    public static String font = "font";
    public static String fontFamily = "fontFamily";
    public static String fontSize = "fontSize";
    public static String fontSizeAdjust = "fontSizeAdjust";
    public static String fontStretch = "fontStretch";
    public static String fontStyle = "fontStyle";
    public static String fontVariant = "fontVariant";
    public static String fontWeight = "fontWeight";
    public static String form = "form";
    public static String forms = "forms";
    public static String forward = "forward";
    public static String frame = "frame";
    public static String frameBorder = "frameBorder";
    public static String frameElement = "frameElement";
    public static String frames = "frames";
    /**
     * getAllResponseHeaders, getResponseHeader, open, send, setRequestHeader, abort, responseText,
     * responseXML, status, statusText, readyState and onreadystatechange make up the
     * XMLHttpRequest names. The usual call order is open, then setRequestHeader, then send.
     */
    public static String getAllResponseHeaders = "getAllResponseHeaders";
    /**
     * The Attribute family here (get, has, remove and set, each with a Node form and an NS form)
     * covers Element attribute access. The NS forms take a namespace URI in addition to the local
     * name.
     */
    public static String getAttribute = "getAttribute";
    public static String getAttributeNS = "getAttributeNS";
    public static String getAttributeNode = "getAttributeNode";
    public static String getAttributeNodeNS = "getAttributeNodeNS";
    /**
     * getComputedStyle and getOverrideStyle return style declarations. getPropertyCSSValue,
     * getPropertyPriority, getPropertyValue, removeProperty, setProperty and cssText then work on
     * that declaration's contents.
     */
    public static String getComputedStyle = "getComputedStyle";
    public static String getCounterValue = "getCounterValue";
    public static String getElementById = "getElementById";
    public static String getElementsByName = "getElementsByName";
    public static String getElementsByTagName = "getElementsByTagName";
    public static String getElementsByTagNameNS = "getElementsByTagNameNS";
    /**
     * getFloatValue, getCounterValue, getRGBColorValue, getRectValue and getStringValue read a
     * CSSPrimitiveValue, and setFloatValue and setStringValue write one. The unit each method uses
     * is one of the CSS_ primitive names above.
     */
    public static String getFloatValue = "getFloatValue";
    public static String getModifierState = "getModifierState";
    public static String getNamedItem = "getNamedItem";
    public static String getNamedItemNS = "getNamedItemNS";
    public static String getOverrideStyle = "getOverrideStyle";
    public static String getPropertyCSSValue = "getPropertyCSSValue";
    public static String getPropertyPriority = "getPropertyPriority";
    public static String getPropertyValue = "getPropertyValue";
    public static String getRGBColorValue = "getRGBColorValue";
    public static String getRangeAt = "getRangeAt";
    public static String getRectValue = "getRectValue";
    public static String getResponseHeader = "getResponseHeader";
    public static String getSelection = "getSelection";
    public static String getStringValue = "getStringValue";
    public static String go = "go";
    public static String green = "green";
    public static String handleEvent = "handleEvent";
    public static String hasAttribute = "hasAttribute";
    public static String hasAttributeNS = "hasAttributeNS";
    public static String hasAttributes = "hasAttributes";
    public static String hasChildNodes = "hasChildNodes";
    public static String hasFeature = "hasFeature";
    /**
     * hash, host, hostname, href, pathname, port, protocol and search are the parts of a location.
     * assign, reload and replace are its navigation methods, and back, forward and go are the
     * history ones.
     */
    public static String hash = "hash";
    public static String headers = "headers";
    public static String height = "height";
    public static String history = "history";
    public static String home = "home";
    public static String host = "host";
    public static String hostname = "hostname";
    public static String href = "href";
    public static String hreflang = "hreflang";
    public static String hspace = "hspace";
    public static String htmlFor = "htmlFor";
    public static String httpEquiv = "httpEquiv";
    public static String id = "id";
    public static String identifier = "identifier";
    public static String images = "images";
    public static String implementation = "implementation";
    public static String importNode = "importNode";
    public static String index = "index";
    /**
     * The init names set up an event made by createEvent before dispatchEvent sends it. The NS
     * forms take a namespace URI in addition, and each form belongs to the event kind in its name,
     * for example initMouseEvent with MouseEvent.
     */
    public static String initCustomEventNS = "initCustomEventNS";
    public static String initEvent = "initEvent";
    public static String initKeyboardEvent = "initKeyboardEvent";
    public static String initKeyboardEventNS = "initKeyboardEventNS";
    public static String initMouseEvent = "initMouseEvent";
    public static String initMutationEvent = "initMutationEvent";
    public static String initProgressEvent = "initProgressEvent";
    public static String initProgressEventNS = "initProgressEventNS";
    public static String initTextEvent = "initTextEvent";
    public static String initTextEventNS = "initTextEventNS";
    public static String initUIEvent = "initUIEvent";
    /**
     * innerHTML and textContent read or replace an element's contents as markup and as plain text
     * respectively. wholeText and replaceWholeText do the same for a run of adjacent text nodes.
     */
    public static String innerHTML = "innerHTML";
    public static String innerHeight = "innerHeight";
    public static String innerWidth = "innerWidth";
    /**
     * insertBefore, appendChild, removeChild, replaceChild and cloneNode are the Node tree-editing
     * names. hasChildNodes, hasAttributes, normalize and isSupported complete the Node methods.
     */
    public static String insertBefore = "insertBefore";
    public static String insertCell = "insertCell";
    public static String insertData = "insertData";
    public static String insertNode = "insertNode";
    public static String insertRow = "insertRow";
    public static String insertRule = "insertRule";
    public static String internalSubset = "internalSubset";
    public static String isCollapsed = "isCollapsed";
    public static String isElementContentWhitespace = "isElementContentWhitespace";
    public static String isMap = "isMap";
    public static String isSupported = "isSupported";
    public static String item = "item";
    public static String javaEnabled = "javaEnabled";
    public static String keyCode = "keyCode";
    public static String keyIdentifier = "keyIdentifier";
    public static String keyLocation = "keyLocation";
    public static String label = "label";
    public static String lang = "lang";
    public static String language = "language";
    public static String lastChild = "lastChild";
    public static String lastElementChild = "lastElementChild";
    public static String left = "left";
    public static String length = "length";
    /**
     * lengthComputable, loaded and total are the ProgressEvent fields that initProgressEvent sets.
     * When lengthComputable is false, total carries no usable size.
     */
    public static String lengthComputable = "lengthComputable";
    public static String letterSpacing = "letterSpacing";
    public static String lineHeight = "lineHeight";
    public static String link = "link";
    public static String links = "links";
    public static String list = "list";
    public static String listStyle = "listStyle";
    public static String listStyleImage = "listStyleImage";
    public static String listStylePosition = "listStylePosition";
    public static String listStyleType = "listStyleType";
    public static String loaded = "loaded";
    public static String localName = "localName";
    public static String location = "location";
    public static String longDesc = "longDesc";
    public static String loop = "loop";
    public static String margin = "margin";
    public static String marginBottom = "marginBottom";
    public static String marginHeight = "marginHeight";
    public static String marginLeft = "marginLeft";
    public static String marginRight = "marginRight";
    public static String marginTop = "marginTop";
    public static String marginWidth = "marginWidth";
    public static String markerOffset = "markerOffset";
    public static String marks = "marks";
    public static String max = "max";
    public static String maxHeight = "maxHeight";
    public static String maxLength = "maxLength";
    public static String maxWidth = "maxWidth";
    public static String media = "media";
    public static String mediaText = "mediaText";
    public static String metaKey = "metaKey";
    public static String method = "method";
    public static String mimeTypes = "mimeTypes";
    public static String min = "min";
    public static String minHeight = "minHeight";
    public static String minWidth = "minWidth";
    public static String moveBy = "moveBy";
    public static String moveTo = "moveTo";
    public static String multiple = "multiple";
    public static String name = "name";
    public static String namedItem = "namedItem";
    public static String namespaceURI = "namespaceURI";
    public static String navigator = "navigator";
    public static String newValue = "newValue";
    public static String nextElementSibling = "nextElementSibling";
    public static String nextNode = "nextNode";
    public static String nextSibling = "nextSibling";
    public static String noHref = "noHref";
    public static String noResize = "noResize";
    public static String noShade = "noShade";
    public static String noWrap = "noWrap";
    /**
     * nodeName, nodeType, nodeValue, localName, namespaceURI, prefix, ownerDocument and parentNode
     * are the basic Node properties. nodeType reports one of the kinds named by the *_NODE entries
     * above.
     */
    public static String nodeName = "nodeName";
    public static String nodeType = "nodeType";
    public static String nodeValue = "nodeValue";
    public static String normalize = "normalize";
    public static String notationName = "notationName";
    public static String notations = "notations";
    public static String object = "object";
    /**
     * offsetHeight, offsetLeft, offsetParent, offsetTop and offsetWidth give an element's box
     * relative to offsetParent. scrollHeight, scrollLeft, scrollTop and scrollWidth give the
     * scrolled content of that element.
     */
    public static String offsetHeight = "offsetHeight";
    public static String offsetLeft = "offsetLeft";
    public static String offsetParent = "offsetParent";
    public static String offsetTop = "offsetTop";
    public static String offsetWidth = "offsetWidth";
    public static String offsetX = "offsetX";
    public static String offsetY = "offsetY";
    /**
     * The on names are event handler properties. Each is an event type with on in front, so
     * onclick goes with click and onsubmit with submit, and onorientationchange and
     * onreadystatechange follow the same pattern.
     */
    public static String onabort = "onabort";
    public static String onblur = "onblur";
    public static String onchange = "onchange";
    public static String onclick = "onclick";
    public static String onfocus = "onfocus";
    public static String onkeydown = "onkeydown";
    public static String onkeypress = "onkeypress";
    public static String onkeyup = "onkeyup";
    public static String onload = "onload";
    public static String onmousedown = "onmousedown";
    public static String onmousemove = "onmousemove";
    public static String onmouseout = "onmouseout";
    public static String onmouseover = "onmouseover";
    public static String onmouseup = "onmouseup";
    public static String onorientationchange = "onorientationchange";
    public static String onreadystatechange = "onreadystatechange";
    public static String onreset = "onreset";
    public static String onresize = "onresize";
    public static String onselect = "onselect";
    public static String onsubmit = "onsubmit";
    public static String onunload = "onunload";
    public static String open = "open";
    public static String opener = "opener";
    public static String options = "options";
    public static String orientation = "orientation";
    public static String orphans = "orphans";
    public static String outline = "outline";
    public static String outlineColor = "outlineColor";
    public static String outlineStyle = "outlineStyle";
    public static String outlineWidth = "outlineWidth";
    public static String overflow = "overflow";
    public static String ownerDocument = "ownerDocument";
    public static String ownerElement = "ownerElement";
    public static String ownerNode = "ownerNode";
    public static String ownerRule = "ownerRule";
    public static String padding = "padding";
    public static String paddingBottom = "paddingBottom";
    public static String paddingLeft = "paddingLeft";
    public static String paddingRight = "paddingRight";
    public static String paddingTop = "paddingTop";
    public static String page = "page";
    public static String pageBreakAfter = "pageBreakAfter";
    public static String pageBreakBefore = "pageBreakBefore";
    public static String pageBreakInside = "pageBreakInside";
    public static String pageXOffset = "pageXOffset";
    public static String pageYOffset = "pageYOffset";
    public static String parent = "parent";
    public static String parentNode = "parentNode";
    public static String parentRule = "parentRule";
    public static String parentStyleSheet = "parentStyleSheet";
    public static String parentWindow = "parentWindow";
    /**
     * parseFromString is the DOMParser method that turns text into a document. serializeToString,
     * further down, is the XMLSerializer method that goes the other way.
     */
    public static String parseFromString = "parseFromString";
    public static String pathname = "pathname";
    public static String pause = "pause";
    public static String pauseAfter = "pauseAfter";
    public static String pauseBefore = "pauseBefore";
    public static String pitch = "pitch";
    public static String pitchRange = "pitchRange";
    public static String pixelDepth = "pixelDepth";
    public static String placeholder = "placeholder";
    public static String platform = "platform";
    public static String playDuring = "playDuring";
    public static String plugins = "plugins";
    public static String port = "port";
    public static String position = "position";
    public static String prefix = "prefix";
    public static String prevValue = "prevValue";
    public static String preventDefault = "preventDefault";
    public static String previousElementSibling = "previousElementSibling";
    public static String previousNode = "previousNode";
    public static String previousSibling = "previousSibling";
    public static String primitiveType = "primitiveType";
    public static String print = "print";
    public static String product = "product";
    public static String profile = "profile";
    public static String prompt = "prompt";
    public static String protocol = "protocol";
    public static String publicId = "publicId";
    /**
     * querySelector returns the first match for a selector string, and querySelectorAll returns
     * every match.
     */
    public static String querySelector = "querySelector";
    public static String querySelectorAll = "querySelectorAll";
    public static String quotes = "quotes";
    public static String rangeCount = "rangeCount";
    public static String readOnly = "readOnly";
    public static String readyState = "readyState";
    public static String red = "red";
    public static String referrer = "referrer";
    public static String rel = "rel";
    public static String relatedNode = "relatedNode";
    public static String relatedTarget = "relatedTarget";
    public static String reload = "reload";
    public static String remove = "remove";
    public static String removeAllRanges = "removeAllRanges";
    public static String removeAttribute = "removeAttribute";
    public static String removeAttributeNS = "removeAttributeNS";
    public static String removeAttributeNode = "removeAttributeNode";
    public static String removeChild = "removeChild";
    public static String removeEventListener = "removeEventListener";
    public static String removeNamedItem = "removeNamedItem";
    public static String removeNamedItemNS = "removeNamedItemNS";
    public static String removeProperty = "removeProperty";
    public static String removeRange = "removeRange";
    public static String replace = "replace";
    public static String replaceChild = "replaceChild";
    public static String replaceData = "replaceData";
    public static String replaceWholeText = "replaceWholeText";
    public static String required = "required";
    public static String reset = "reset";
    public static String resizeBy = "resizeBy";
    public static String resizeTo = "resizeTo";
    public static String responseText = "responseText";
    public static String responseXML = "responseXML";
    public static String rev = "rev";
    public static String richness = "richness";
    public static String right = "right";
    public static String root = "root";
    public static String rowIndex = "rowIndex";
    public static String rowSpan = "rowSpan";
    public static String rows = "rows";
    public static String rules = "rules";
    public static String scheme = "scheme";
    public static String scope = "scope";
    public static String screen = "screen";
    public static String screenX = "screenX";
    public static String screenY = "screenY";
    public static String scroll = "scroll";
    public static String scrollAmount = "scrollAmount";
    public static String scrollBy = "scrollBy";
    public static String scrollDelay = "scrollDelay";
    public static String scrollHeight = "scrollHeight";
    public static String scrollLeft = "scrollLeft";
    public static String scrollTo = "scrollTo";
    public static String scrollTop = "scrollTop";
    public static String scrollWidth = "scrollWidth";
    public static String scrollX = "scrollX";
    public static String scrollY = "scrollY";
    public static String scrolling = "scrolling";
    public static String search = "search";
    public static String sectionRowIndex = "sectionRowIndex";
    public static String select = "select";
    public static String selectAllChildren = "selectAllChildren";
    public static String selectNode = "selectNode";
    public static String selectNodeContents = "selectNodeContents";
    public static String selected = "selected";
    public static String selectedIndex = "selectedIndex";
    public static String selectionEnd = "selectionEnd";
    public static String selectionStart = "selectionStart";
    public static String selectorText = "selectorText";
    public static String self = "self";
    public static String send = "send";
    public static String separator = "separator";
    public static String serializeToString = "serializeToString";
    public static String setAttribute = "setAttribute";
    public static String setAttributeNS = "setAttributeNS";
    public static String setAttributeNode = "setAttributeNode";
    public static String setAttributeNodeNS = "setAttributeNodeNS";
    public static String setEnd = "setEnd";
    public static String setEndAfter = "setEndAfter";
    public static String setEndBefore = "setEndBefore";
    public static String setFloatValue = "setFloatValue";
    /**
     * setNamedItem, getNamedItem and removeNamedItem, with their NS forms, are the NamedNodeMap
     * methods, the same map that attributes returns on an element.
     */
    public static String setNamedItem = "setNamedItem";
    public static String setNamedItemNS = "setNamedItemNS";
    public static String setProperty = "setProperty";
    public static String setRequestHeader = "setRequestHeader";
    public static String setSelectionRange = "setSelectionRange";
    public static String setStart = "setStart";
    public static String setStartAfter = "setStartAfter";
    public static String setStartBefore = "setStartBefore";
    public static String setStringValue = "setStringValue";
    public static String shape = "shape";
    public static String sheet = "sheet";
    public static String shiftKey = "shiftKey";
    public static String size = "size";
    public static String span = "span";
    public static String speak = "speak";
    public static String speakHeader = "speakHeader";
    public static String speakNumeral = "speakNumeral";
    public static String speakPunctuation = "speakPunctuation";
    public static String specified = "specified";
    public static String speechRate = "speechRate";
    /**
     * splitText cuts a text node at an offset into two siblings. isElementContentWhitespace and
     * wholeText are the other Text-only names.
     */
    public static String splitText = "splitText";
    public static String src = "src";
    public static String standby = "standby";
    public static String start = "start";
    public static String startContainer = "startContainer";
    public static String startOffset = "startOffset";
    public static String status = "status";
    public static String statusText = "statusText";
    public static String step = "step";
    /**
     * stepDown, stepUp, valueAsDate, valueAsNumber, placeholder, required, min, max and step are
     * input element names, and setSelectionRange, selectionStart and selectionEnd control the text
     * selection inside such a field.
     */
    public static String stepDown = "stepDown";
    public static String stepUp = "stepUp";
    public static String stop = "stop";
    public static String stopPropagation = "stopPropagation";
    public static String stress = "stress";
    public static String style = "style";
    public static String styleSheet = "styleSheet";
    public static String styleSheets = "styleSheets";
    public static String submit = "submit";
    public static String substringData = "substringData";
    public static String suffixes = "suffixes";
    public static String summary = "summary";
    public static String surroundContents = "surroundContents";
    public static String systemId = "systemId";
    public static String tBodies = "tBodies";
    public static String tFoot = "tFoot";
    public static String tHead = "tHead";
    public static String tabIndex = "tabIndex";
    public static String tableLayout = "tableLayout";
    public static String tagName = "tagName";
    public static String taintEnabled = "taintEnabled";
    public static String target = "target";
    public static String text = "text";
    public static String textAlign = "textAlign";
    public static String textContent = "textContent";
    public static String textDecoration = "textDecoration";
    public static String textIndent = "textIndent";
    public static String textShadow = "textShadow";
    public static String textTransform = "textTransform";
    public static String timeStamp = "timeStamp";
    public static String title = "title";
    /**
     * toString here is only a String field holding that name. It shares its text with the method
     * every Java object has but is unrelated to it.
     */
    public static String toString = "toString";
    public static String top = "top";
    public static String total = "total";
    public static String type = "type";
    public static String unicodeBidi = "unicodeBidi";
    public static String useMap = "useMap";
    public static String userAgent = "userAgent";
    public static String vAlign = "vAlign";
    public static String vLink = "vLink";
    public static String value = "value";
    public static String valueAsDate = "valueAsDate";
    public static String valueAsNumber = "valueAsNumber";
    public static String valueType = "valueType";
    public static String version = "version";
    public static String verticalAlign = "verticalAlign";
    public static String view = "view";
    public static String visibility = "visibility";
    public static String voiceFamily = "voiceFamily";
    public static String volume = "volume";
    public static String vspace = "vspace";
    /**
     * whatToShow, filter, root, currentNode, expandEntityReferences, nextNode and previousNode are
     * the traversal names shared by NodeIterator and TreeWalker. whatToShow holds a mask built
     * from the SHOW_ names.
     */
    public static String whatToShow = "whatToShow";
    public static String whiteSpace = "whiteSpace";
    public static String wholeText = "wholeText";
    public static String widows = "widows";
    public static String width = "width";
    public static String window = "window";
    public static String wordSpacing = "wordSpacing";
    /**
     * write and writeln add text to the document; writeln also adds a line break after it. open
     * and close, listed earlier, bracket such writing on a document.
     */
    public static String write = "write";
    public static String writeln = "writeln";
    public static String zIndex = "zIndex";

    /**
     * Unlike the strings, the PROTOTYPE_ values are final int constants, so the compiler copies
     * each value into every class that uses it, and they may serve as switch case labels. A
     * changed number only reaches such a class once that class is compiled again. They start at 0
     * and rise by one, so any of them can index an array of NUM_PROTOTYPES slots directly.
     */
    public static final int PROTOTYPE_PLUGIN                           = 0;
    public static final int PROTOTYPE_MIMETYPE                         = 1;
    public static final int PROTOTYPE_MIMETYPEARRAY                    = 2;
    public static final int PROTOTYPE_PLUGINARRAY                      = 3;
    public static final int PROTOTYPE_NAVIGATOR                        = 4;
    public static final int PROTOTYPE_SCREEN                           = 5;
    public static final int PROTOTYPE_LOCATION                         = 6;
    public static final int PROTOTYPE_NAMEDFRAMEMAP                    = 7;
    public static final int PROTOTYPE_HISTORY                          = 8;
    public static final int PROTOTYPE_SELECTION                        = 9;
    /**
     * Window comes last among the browser objects, which take slots 0 to 10. Slots 11 to 27 hold
     * the core DOM kinds, 28 to 44 the CSS kinds, 45 to 49 the event kinds and 50 to 105 the HTML
     * kinds.
     */
    public static final int PROTOTYPE_WINDOW                           = 10;
    public static final int PROTOTYPE_DOMIMPLEMENTATION                = 11;
    public static final int PROTOTYPE_NODE                             = 12;
    public static final int PROTOTYPE_NODELIST                         = 13;
    public static final int PROTOTYPE_NAMEDNODEMAP                     = 14;
    public static final int PROTOTYPE_CHARACTERDATA                    = 15;
    public static final int PROTOTYPE_ATTR                             = 16;
    public static final int PROTOTYPE_ELEMENT                          = 17;
    public static final int PROTOTYPE_TEXT                             = 18;
    public static final int PROTOTYPE_COMMENT                          = 19;
    public static final int PROTOTYPE_CDATASECTION                     = 20;
    public static final int PROTOTYPE_DOCUMENTTYPE                     = 21;
    public static final int PROTOTYPE_NOTATION                         = 22;
    public static final int PROTOTYPE_ENTITY                           = 23;
    public static final int PROTOTYPE_ENTITYREFERENCE                  = 24;
    public static final int PROTOTYPE_PROCESSINGINSTRUCTION            = 25;
    public static final int PROTOTYPE_DOCUMENTFRAGMENT                 = 26;
    public static final int PROTOTYPE_DOCUMENT                         = 27;
    public static final int PROTOTYPE_CSSRULELIST                      = 28;
    public static final int PROTOTYPE_CSSRULE                          = 29;
    public static final int PROTOTYPE_CSSSTYLERULE                     = 30;
    public static final int PROTOTYPE_CSSMEDIARULE                     = 31;
    public static final int PROTOTYPE_CSSFONTFACERULE                  = 32;
    public static final int PROTOTYPE_CSSPAGERULE                      = 33;
    public static final int PROTOTYPE_CSSIMPORTRULE                    = 34;
    public static final int PROTOTYPE_CSSCHARSETRULE                   = 35;
    public static final int PROTOTYPE_CSSUNKNOWNRULE                   = 36;
    public static final int PROTOTYPE_CSSSTYLEDECLARATION              = 37;
    public static final int PROTOTYPE_CSSVALUE                         = 38;
    public static final int PROTOTYPE_CSSPRIMITIVEVALUE                = 39;
    public static final int PROTOTYPE_CSSVALUELIST                     = 40;
    public static final int PROTOTYPE_RGBCOLOR                         = 41;
    public static final int PROTOTYPE_RECT                             = 42;
    public static final int PROTOTYPE_COUNTER                          = 43;
    public static final int PROTOTYPE_CSSSTYLESHEET                    = 44;
    public static final int PROTOTYPE_EVENTLISTENER                    = 45;
    public static final int PROTOTYPE_EVENT                            = 46;
    public static final int PROTOTYPE_UIEVENT                          = 47;
    public static final int PROTOTYPE_MOUSEEVENT                       = 48;
    public static final int PROTOTYPE_MUTATIONEVENT                    = 49;
    public static final int PROTOTYPE_HTMLCOLLECTION                   = 50;
    public static final int PROTOTYPE_HTMLOPTIONSCOLLECTION            = 51;
    public static final int PROTOTYPE_HTMLDOCUMENT                     = 52;
    public static final int PROTOTYPE_HTMLELEMENT                      = 53;
    public static final int PROTOTYPE_HTMLHTMLELEMENT                  = 54;
    public static final int PROTOTYPE_HTMLHEADELEMENT                  = 55;
    public static final int PROTOTYPE_HTMLLINKELEMENT                  = 56;
    public static final int PROTOTYPE_HTMLTITLEELEMENT                 = 57;
    public static final int PROTOTYPE_HTMLMETAELEMENT                  = 58;
    public static final int PROTOTYPE_HTMLBASEELEMENT                  = 59;
    public static final int PROTOTYPE_HTMLISINDEXELEMENT               = 60;
    public static final int PROTOTYPE_HTMLSTYLEELEMENT                 = 61;
    public static final int PROTOTYPE_HTMLBODYELEMENT                  = 62;
    public static final int PROTOTYPE_HTMLFORMELEMENT                  = 63;
    public static final int PROTOTYPE_HTMLSELECTELEMENT                = 64;
    public static final int PROTOTYPE_HTMLOPTGROUPELEMENT              = 65;
    public static final int PROTOTYPE_HTMLOPTIONELEMENT                = 66;
    public static final int PROTOTYPE_HTMLINPUTELEMENT                 = 67;
    public static final int PROTOTYPE_HTMLTEXTAREAELEMENT              = 68;
    public static final int PROTOTYPE_HTMLBUTTONELEMENT                = 69;
    public static final int PROTOTYPE_HTMLLABELELEMENT                 = 70;
    public static final int PROTOTYPE_HTMLFIELDSETELEMENT              = 71;
    public static final int PROTOTYPE_HTMLLEGENDELEMENT                = 72;
    public static final int PROTOTYPE_HTMLULISTELEMENT                 = 73;
    public static final int PROTOTYPE_HTMLOLISTELEMENT                 = 74;
    public static final int PROTOTYPE_HTMLDLISTELEMENT                 = 75;
    public static final int PROTOTYPE_HTMLDIRECTORYELEMENT             = 76;
    public static final int PROTOTYPE_HTMLMENUELEMENT                  = 77;
    public static final int PROTOTYPE_HTMLLIELEMENT                    = 78;
    public static final int PROTOTYPE_HTMLDIVELEMENT                   = 79;
    public static final int PROTOTYPE_HTMLPARAGRAPHELEMENT             = 80;
    public static final int PROTOTYPE_HTMLHEADINGELEMENT               = 81;
    public static final int PROTOTYPE_HTMLQUOTEELEMENT                 = 82;
    public static final int PROTOTYPE_HTMLPREELEMENT                   = 83;
    public static final int PROTOTYPE_HTMLBRELEMENT                    = 84;
    public static final int PROTOTYPE_HTMLBASEFONTELEMENT              = 85;
    public static final int PROTOTYPE_HTMLFONTELEMENT                  = 86;
    public static final int PROTOTYPE_HTMLHRELEMENT                    = 87;
    public static final int PROTOTYPE_HTMLMODELEMENT                   = 88;
    public static final int PROTOTYPE_HTMLANCHORELEMENT                = 89;
    public static final int PROTOTYPE_HTMLIMAGEELEMENT                 = 90;
    public static final int PROTOTYPE_HTMLOBJECTELEMENT                = 91;
    public static final int PROTOTYPE_HTMLPARAMELEMENT                 = 92;
    public static final int PROTOTYPE_HTMLAPPLETELEMENT                = 93;
    public static final int PROTOTYPE_HTMLMAPELEMENT                   = 94;
    public static final int PROTOTYPE_HTMLAREAELEMENT                  = 95;
    public static final int PROTOTYPE_HTMLSCRIPTELEMENT                = 96;
    public static final int PROTOTYPE_HTMLTABLEELEMENT                 = 97;
    public static final int PROTOTYPE_HTMLTABLECAPTIONELEMENT          = 98;
    public static final int PROTOTYPE_HTMLTABLECOLELEMENT              = 99;
    public static final int PROTOTYPE_HTMLTABLESECTIONELEMENT          = 100;
    public static final int PROTOTYPE_HTMLTABLEROWELEMENT              = 101;
    public static final int PROTOTYPE_HTMLTABLECELLELEMENT             = 102;
    public static final int PROTOTYPE_HTMLFRAMESETELEMENT              = 103;
    public static final int PROTOTYPE_HTMLFRAMEELEMENT                 = 104;
    public static final int PROTOTYPE_HTMLIFRAMEELEMENT                = 105;
    /**
     * From 106 to the end, numbering no longer groups by kind. Style sheet lists, traversal,
     * Range, the scripting objects, more event kinds, three element kinds and three exception
     * kinds follow one another, so a new kind's number does not show which family it belongs to.
     */
    public static final int PROTOTYPE_STYLESHEET                       = 106;
    public static final int PROTOTYPE_STYLESHEETLIST                   = 107;
    public static final int PROTOTYPE_MEDIALIST                        = 108;
    public static final int PROTOTYPE_NODEITERATOR                     = 109;
    public static final int PROTOTYPE_NODEFILTER                       = 110;
    public static final int PROTOTYPE_TREEWALKER                       = 111;
    public static final int PROTOTYPE_RANGE                            = 112;
    public static final int PROTOTYPE_XMLHTTPREQUEST                   = 113;
    public static final int PROTOTYPE_DOMPARSER                        = 114;
    public static final int PROTOTYPE_XMLSERIALIZER                    = 115;
    public static final int PROTOTYPE_CUSTOMEVENT                      = 116;
    public static final int PROTOTYPE_TEXTEVENT                        = 117;
    public static final int PROTOTYPE_KEYBOARDEVENT                    = 118;
    public static final int PROTOTYPE_PROGRESSEVENT                    = 119;
    public static final int PROTOTYPE_HTMLDATALISTELEMENT              = 120;
    public static final int PROTOTYPE_HTMLMARQUEEELEMENT               = 121;
    public static final int PROTOTYPE_HTMLEMBEDELEMENT                 = 122;
    public static final int PROTOTYPE_DOMEXCEPTION                     = 123;
    public static final int PROTOTYPE_EVENTEXCEPTION                   = 124;
    public static final int PROTOTYPE_RANGEEXCEPTION                   = 125;

    /**
     * The count is derived from the last constant rather than written as a number: with
     * PROTOTYPE_RANGEEXCEPTION at 125, it comes to 126. A prototype added after RangeException
     * needs this line pointed at the new last constant. Otherwise the count stays at 126 and
     * leaves out the new index.
     */
    public static final int NUM_PROTOTYPES = PROTOTYPE_RANGEEXCEPTION + 1;

    /**
     * Indexed by the PROTOTYPE_ values, so entry n is the name for the constant equal to n; the
     * trailing comments give each index. For example, PROTOTYPE_HTMLULISTELEMENT is 73 and entry
     * 73 is HTMLUListElement. The table has 126 entries, equal to NUM_PROTOTYPES. A new kind must
     * add its name at the index of its constant, because a name inserted anywhere else shifts
     * every later lookup.
     */
    public static final String[] PROTOTYPE_NAMES = 
    {
        "Plugin",                      //  0
        "MimeType",                    //  1
        "MimeTypeArray",               //  2
        "PluginArray",                 //  3
        "Navigator",                   //  4
        "Screen",                      //  5
        "Location",                    //  6
        "NamedFrameMap",               //  7
        "History",                     //  8
        "Selection",                   //  9
        "Window",                      // 10
        "DOMImplementation",           // 11
        "Node",                        // 12
        "NodeList",                    // 13
        "NamedNodeMap",                // 14
        "CharacterData",               // 15
        "Attr",                        // 16
        "Element",                     // 17
        "Text",                        // 18
        "Comment",                     // 19
        "CDATASection",                // 20
        "DocumentType",                // 21
        "Notation",                    // 22
        "Entity",                      // 23
        "EntityReference",             // 24
        "ProcessingInstruction",       // 25
        "DocumentFragment",            // 26
        "Document",                    // 27
        "CSSRuleList",                 // 28
        "CSSRule",                     // 29
        "CSSStyleRule",                // 30
        "CSSMediaRule",                // 31
        "CSSFontFaceRule",             // 32
        "CSSPageRule",                 // 33
        "CSSImportRule",               // 34
        "CSSCharsetRule",              // 35
        "CSSUnknownRule",              // 36
        "CSSStyleDeclaration",         // 37
        "CSSValue",                    // 38
        "CSSPrimitiveValue",           // 39
        "CSSValueList",                // 40
        "RGBColor",                    // 41
        "Rect",                        // 42
        "Counter",                     // 43
        "CSSStyleSheet",               // 44
        "EventListener",               // 45
        "Event",                       // 46
        "UIEvent",                     // 47
        "MouseEvent",                  // 48
        "MutationEvent",               // 49
        "HTMLCollection",              // 50
        "HTMLOptionsCollection",       // 51
        "HTMLDocument",                // 52
        "HTMLElement",                 // 53
        "HTMLHtmlElement",             // 54
        "HTMLHeadElement",             // 55
        "HTMLLinkElement",             // 56
        "HTMLTitleElement",            // 57
        "HTMLMetaElement",             // 58
        "HTMLBaseElement",             // 59
        "HTMLIsIndexElement",          // 60
        "HTMLStyleElement",            // 61
        "HTMLBodyElement",             // 62
        "HTMLFormElement",             // 63
        "HTMLSelectElement",           // 64
        "HTMLOptGroupElement",         // 65
        "HTMLOptionElement",           // 66
        "HTMLInputElement",            // 67
        "HTMLTextAreaElement",         // 68
        "HTMLButtonElement",           // 69
        "HTMLLabelElement",            // 70
        "HTMLFieldSetElement",         // 71
        "HTMLLegendElement",           // 72
        "HTMLUListElement",            // 73
        "HTMLOListElement",            // 74
        "HTMLDListElement",            // 75
        "HTMLDirectoryElement",        // 76
        "HTMLMenuElement",             // 77
        "HTMLLIElement",               // 78
        "HTMLDivElement",              // 79
        "HTMLParagraphElement",        // 80
        "HTMLHeadingElement",          // 81
        "HTMLQuoteElement",            // 82
        "HTMLPreElement",              // 83
        "HTMLBRElement",               // 84
        "HTMLBaseFontElement",         // 85
        "HTMLFontElement",             // 86
        "HTMLHRElement",               // 87
        "HTMLModElement",              // 88
        "HTMLAnchorElement",           // 89
        "HTMLImageElement",            // 90
        "HTMLObjectElement",           // 91
        "HTMLParamElement",            // 92
        "HTMLAppletElement",           // 93
        "HTMLMapElement",              // 94
        "HTMLAreaElement",             // 95
        "HTMLScriptElement",           // 96
        "HTMLTableElement",            // 97
        "HTMLTableCaptionElement",     // 98
        "HTMLTableColElement",         // 99
        "HTMLTableSectionElement",     // 100
        "HTMLTableRowElement",         // 101
        "HTMLTableCellElement",        // 102
        "HTMLFrameSetElement",         // 103
        "HTMLFrameElement",            // 104
        "HTMLIFrameElement",           // 105
        "StyleSheet",                  // 106
        "StyleSheetList",              // 107
        "MediaList",                   // 108
        "NodeIterator",                // 109
        "NodeFilter",                  // 110
        "TreeWalker",                  // 111
        "Range",                       // 112
        "XMLHttpRequest",              // 113
        "DOMParser",                   // 114
        "XMLSerializer",               // 115
        "CustomEvent",                 // 116
        "TextEvent",                   // 117
        "KeyboardEvent",               // 118
        "ProgressEvent",               // 119
        "HTMLDataListElement",         // 120
        "HTMLMarqueeElement",          // 121
        "HTMLEmbedElement",            // 122
        "DOMException",                // 123
        "EventException",              // 124
        "RangeException"               // 125
    };
}
