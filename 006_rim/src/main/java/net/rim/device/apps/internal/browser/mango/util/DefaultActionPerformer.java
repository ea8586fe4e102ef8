package net.rim.device.apps.internal.browser.mango.util;

import net.rim.device.api.ui.XYPoint;
import net.rim.device.api.ui.XYRect;
import net.rim.device.apps.internal.browser.mango.api.RimFormItem;
import net.rim.device.apps.internal.browser.mango.api.RimStyleData;
import net.rim.device.apps.internal.browser.mango.api.RimStyleView;
import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.FileUtils;
import net.rim.device.apps.internal.browser.mango.platform.Timer;
import net.rim.device.apps.internal.browser.mango.w3c.events.CustomEvent;
import net.rim.device.apps.internal.browser.mango.w3c.events.TextEvent;
import net.rim.device.apps.internal.browser.mango.w3c.window.DocumentWindow;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MouseEvent;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.events.UIEvent;
import org.w3c.dom.html2.HTMLAnchorElement;
import org.w3c.dom.html2.HTMLAreaElement;
import org.w3c.dom.html2.HTMLButtonElement;
import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.html2.HTMLFormElement;
import org.w3c.dom.html2.HTMLInputElement;
import org.w3c.dom.html2.HTMLLabelElement;
import org.w3c.dom.html2.HTMLOptionElement;
import org.w3c.dom.html2.HTMLOptionsCollection;
import org.w3c.dom.html2.HTMLSelectElement;
import org.w3c.dom.html2.HTMLTextAreaElement;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;
import org.w3c.dom.views.DocumentView;

/**
 * This is the default (built-in) behavior of the browser.
 */

public class DefaultActionPerformer implements SafeEventListener {
    /**
     * Runs the file picker outside the click handling. A null filename (nothing chosen) leaves the
     * input untouched, and only RimFormItem inputs can receive the name.
     */
    private static final class FileChooserTask implements Runnable {

        private HTMLInputElement inputElement;

        public FileChooserTask(HTMLInputElement inputElement) {
            this.inputElement = inputElement;
        }

        public final void run() {
            String filename = FileUtils.getUserSelectedFile(inputElement.getAccept());

            if ((filename != null) && (inputElement instanceof RimFormItem)) {
                ((RimFormItem) inputElement).setFilename(filename);
            }
        }
    }

    /**
     * Fires a DOMActivate event on a Node.
     * 
     * @param target
     *            Target Node.
     */
    private static void dispatchActivate(Node target) {
        // Assumes the owner document implements both DocumentEvent and DocumentView. Otherwise the
        // casts throw ClassCastException.
        Document doc = target.getOwnerDocument();
        UIEvent event = (UIEvent) ((DocumentEvent) doc).createEvent("UIEvents");
        EventTypes.EventInfo info = EventTypes.UI_ACTIVATE;
        event.initUIEvent(info.getType(), info.canBubble(), info.isCancelable(),
                ((DocumentView) doc).getDefaultView(), -1);
        ((EventTarget) target).dispatchEvent(event);
    }

    /**
     * Fires an event on a Node. If event is non-null, its parameters are copied to the
     * new event, otherwise the new event is a normal simulated click.
     * 
     * @param target
     *            Target Node.
     * @param event
     *            Source MouseEvent.
     */
    private static void dispatchMouseEvent(Node target, MouseEvent event) {
        // With a null source, the synthesized click has no view, zero coordinates and button 0.
        // Button 0 is what handleEvent requires, so the click still reaches handleClick.
        Document doc = target.getOwnerDocument();
        MouseEvent e = (MouseEvent) ((DocumentEvent) doc).createEvent("MouseEvents");
        if (event != null) {
            e.initMouseEvent(event.getType(), event.getBubbles(), event.getCancelable(),
                    event.getView(), event.getDetail(), event.getScreenX(), event
                            .getScreenY(), event.getClientX(), event.getClientY(), event
                            .getCtrlKey(), event.getAltKey(), event.getShiftKey(), event
                            .getMetaKey(), event.getButton(), event.getRelatedTarget());
        } else {
            // Create a normal "click" event.
            EventTypes.EventInfo info = EventTypes.MOUSE_CLICK;
            e.initMouseEvent(info.getType(), info.canBubble(), info.isCancelable(), null,
                    0, 0, 0, 0, 0, false, false, false, false, (short) 0, null);
        }
        ((EventTarget) target).dispatchEvent(e);
    }

    /**
     * Fires an event on a Node, described by an <code>EventInfo</code> structure.
     * 
     * @param target
     *            Target Node.
     * @param info
     *            Event type.
     */
    private static void dispatchEventInfo(Node target, EventTypes.EventInfo info) {
        Document doc = target.getOwnerDocument();
        Event e = ((DocumentEvent) doc).createEvent("HTMLEvents");
        e.initEvent(info.getType(), info.canBubble(), info.isCancelable());
        ((EventTarget) target).dispatchEvent(e);
    }

    /**
     * Returns the (default) owner window of a Node.
     * 
     * @return Its parent window.
     */
    private static Window getOwnerWindow(Node target) {
        // Assumes the owner document is a DocumentWindow.
        return ((DocumentWindow) target.getOwnerDocument()).getParentWindow();
    }

    /**
     * Computes the button point of a RimFormItem representing the coordinates of a
     * mouse-click that occured on it.
     * 
     * @param target
     *            The RimFormItem.
     * @param event
     *            The MouseEvent.
     * @return A button point.
     */
    private XYPoint computeButtonPoint(Node target, MouseEvent event) {
        // Converts client coordinates to coordinates relative to the element's inner box. A click
        // at (120, 45) on a box at (100, 40) gives (20, 5). It falls back to (0, 0) with no event,
        // no RimStyleView or no style data.
        if (event != null) {
            Window window = getOwnerWindow(target);
            if (window instanceof RimStyleView) {
                RimStyleData data = ((RimStyleView) window).getComputedStyleData(target);
                if (data != null) {
                    XYPoint coords = new XYPoint(event.getClientX(), event.getClientY());
                    XYRect rect = ObjectCache.getXYRect();
                    try {
                        data.getInnerBox(rect);
                        coords.translate(0 - rect.x, 0 - rect.y);
                        return coords;
                    } finally {
                        // The borrowed rect is returned to the cache on every path. The result is
                        // a separate XYPoint, so recycling does not alter it.
                        ObjectCache.recycle(rect);
                    }
                }
            }
        }
        return new XYPoint(0, 0);
    }

    /**
     * Simulates activation of the given form control including the click point.
     * 
     * @param target
     *            Target form item.
     * @param event
     *            Source MouseEvent (the click event that requested this activation).
     */
    private void activateFormItem(Node target, MouseEvent event) {
        // Notify form item of activation first.
        if (target instanceof RimFormItem) {
            ((RimFormItem) target).activateButtonPoint(computeButtonPoint(target, event));
        }
        // The button point is set before dispatch so handlers can read it. It is cleared in
        // finally, even if dispatch throws, so it cannot carry into a later activation.
        try {
            dispatchActivate(target);
        } finally {
            if (target instanceof RimFormItem) {
                ((RimFormItem) target).activateButtonPoint(null);
            }
        }
    }

    /**
     * Returns true if target is a button that was handled, or false if some other element
     * was clicked. If checkOnly is true, reset buttons and disabled buttons are not
     * counted. Used to test whether a submit event should be sent when the default
     * action is reached.
     * 
     * @param target
     *            Target Node.
     * @param event
     *            Source MouseEvent (may be null).
     * @param checkOnly
     *            Whether reset and disabled buttons are skipped.
     * @return <code>true</code> when the target is a handled button. <code>false</code>
     *         otherwise.
     */
    private boolean handleButtonClick(Node target, MouseEvent event, boolean checkOnly) {
        // With checkOnly false, a disabled button still returns true, which consumes the click
        // without activating. With checkOnly true, an enabled non-type-8 button is really
        // activated, not just tested.
        if (!(target instanceof HTMLButtonElement)) {
            return false;
        }
        HTMLButtonElement buttonElement = (HTMLButtonElement) target;
        if (checkOnly && (Strings.getInputType(buttonElement.getType()) == 8)) {
            return false;
        }
        if (!(buttonElement.getDisabled())) {
            activateFormItem(target, event);
        } else if (checkOnly) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if target is an input button that was activated, or false if some
     * other element was clicked. If checkOnly is true, input type 8 and disabled inputs
     * are not counted.
     * Used to test whether a submit event should be sent when the default
     * action is reached.
     * 
     * @param target
     *            Target Element.
     * @param event
     *            Source MouseEvent (the event that requested this change).
     * @param checkOnly
     *            Whether input type 8 and disabled inputs are skipped.
     * @return <code>true</code> when target is an input element of type 6, 7, 8 or 9
     *         and was activated. <code>false</code> otherwise.
     */
    private boolean handleInputClick(Node target, MouseEvent event, boolean checkOnly) {
        // Types 6 to 9 are activated. Under checkOnly, type 8 is excluded so it cannot stand in
        // for a submit button.
        if (target instanceof HTMLInputElement) {
            HTMLInputElement inputElement = (HTMLInputElement) target;
            int type = Strings.getInputType(inputElement.getType());
            if (checkOnly && type == 8) {
                return false;
            }
            switch (type) {
                case 6:
                case 7:
                case 8:
                case 9:
                    if (!(inputElement.getDisabled())) {
                        activateFormItem(target, event);
                    } else if (checkOnly) {
                        return false;
                    }
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Examines a target and fires a DOMActivate event if it is an anchor. Returns true
     * if the target was a link (anchor), or false otherwise.
     * 
     * @param target
     *            Target Node.
     * @param event
     *            Source MouseEvent (the event that requested this change).
     */
    protected boolean activateAnchor(Node target, MouseEvent event) {
        // An anchor or area with an empty href still returns true. The click is consumed without
        // activation and no outer ancestor is examined.
        if (target instanceof HTMLAnchorElement) {
            String href = ((HTMLAnchorElement) target).getHref();
            if (href.length() > 0) {
                dispatchActivate(target);
            }
            return true;
        }
        if (target instanceof HTMLAreaElement) {
            String href = ((HTMLAreaElement) target).getHref();
            if (href.length() > 0) {
                dispatchActivate(target);
            }
            return true;
        }
        return false;
    }

    /**
     * Default behavior of clicking a DOM node, and moving up to its ancestors as
     * far as needed to process any links, form control buttons, or labels that forward
     * the click to their form control.
     * 
     * @param target
     *            Target clicked Node (can have null value).
     * @param event
     *            Source MouseEvent (the mouse-click that requested action).
     * @return <code>true</code> if the click was handled.
     */
    protected boolean handleClick(Node target, MouseEvent event) {
        // Check if it is a form button, and fire the relevant event.
        if (handleInputClick(target, event, false)) {
            return true;
        }

        // Open form pickers.
        boolean done = false;
        // Types 3 and 4 only get DOMActivate here; handleActivation then fires their change event.
        // Type 5 opens the file chooser asynchronously with no delay.
        if (target instanceof HTMLInputElement) {
            switch (Strings.getInputType(((HTMLInputElement) target).getType())) {
                case 3:
                case 4:
                    dispatchActivate(target);
                    done = true;
                    break;
                case 5:
                    HTMLInputElement fileInput = (HTMLInputElement) target;
                    Timer.runAsync(new FileChooserTask(fileInput), 0L, false);
                    done = true;
                    break;
                default:
                    break;
            }
        }
        if (done) {
            return true;
        }

        // Process ancestors of the target.
        for (Node node = target; node != null; node = node.getParentNode()) {
            // Is it an anchor?
            // If any of the parents are anchors, that means an anchor is to be executed,
            // even when clicked on an image, etc. within the parent anchor.
            if (activateAnchor(node, event)) {
                return true;
            }

            // Check if it is a form button, and fire the relevant event.
            if (handleButtonClick(node, event, false)) {
                return true;
            }

            // Handle clicking on one of the labels.
            Document doc;
            // doc is assigned inside the condition and used by both label branches below.
            if ((node instanceof HTMLLabelElement) && (doc = node.getOwnerDocument()) != null) {
                // Get the "for" attribute.
                String id = ((HTMLLabelElement) node).getHtmlFor();
                if (id.length() <= 0) {
                    // Get the next form control in the label.
                    int whatToShow = NodeFilter.SHOW_ELEMENT;
                    NodeFilter filter = null;
                    boolean entityReferenceExpansion = false;
                    DocumentTraversal dt = (DocumentTraversal) doc;
                    NodeIterator ni = dt.createNodeIterator(node, whatToShow, filter,
                            entityReferenceExpansion);
                    // A NodeIterator first returns its root, the label itself, so that call is
                    // skipped.
                    ni.nextNode();
                    // The cast holds because the iterator shows only elements.
                    for (Element element = (Element) ni.nextNode(); element != null; element = (Element) ni
                            .nextNode()) {
                        if (isFormControl(element)) {
                            // A click whose original target is this control is not forwarded
                            // again. Otherwise the forwarded click would bubble back to the label
                            // and repeat.
                            if (element != event.getTarget()) {
                                // Forward the click to the form control inside the label.
                                dispatchMouseEvent(element, event);
                                return true;
                            }
                            // Only the first form control inside the label is considered.
                            break;
                        }
                    }
                } else {
                    // Get the element that matches the ID and fire a click event to it.
                    Element forelem = doc.getElementById(id);
                    // isFormControl(null) is false, so an unknown id simply moves on to the
                    // parent.
                    if (isFormControl(forelem) && forelem != event.getTarget()) {
                        dispatchMouseEvent(forelem, event);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Handle the unique case associated with a form control posting a submit event if
     * they read the ENTER key.
     * 
     * @param target
     *            Target clicked Node (can have null value).
     * @param event
     *            Source TextEvent (the text input event that requested action). The
     *            event may be canceled by having a handler that calls preventDefault()
     *            on the captured TextEvent on the way DOWN the DOM tree. The cancelled
     *            event does not reach its intended target, and the default action might
     *            not take place in such cases.
     */
    protected boolean handleTextInput(Node target, TextEvent event) {
        // Only a single newline counts as Enter; any other text returns false.
        if ("\n".equals(event.getData())) {
            // Check disabled.
            if (target instanceof RimFormItem && ((RimFormItem) target).getDisabled()) {
                // Enter on a disabled item is consumed with no action.
                return true;
            }
            if (target instanceof HTMLInputElement) {
                // Fire event on form.
                HTMLInputElement inputElement = (HTMLInputElement) target;
                int type = Strings.getInputType(inputElement.getType());
                // For types 0 and 2, the first enabled non-type-8 button in form order is
                // activated. A submit event is sent only if the form has no such button. Type 1
                // does nothing and returns false.
                if ((0 == type) || (2 == type)) {
                    HTMLFormElement form = inputElement.getForm();
                    if (form != null) {
                        // Browse form elements to see if we need to perform the button
                        // clicks or we should just post the submit event.
                        HTMLCollection coll = form.getElements();
                        for (int i = 0, n = coll.getLength(); i < n; i++) {
                            Node item = coll.item(i);
                            if (handleButtonClick(item, null, true)
                                    || handleInputClick(item, null, true)) {
                                return true;
                            }
                        }
                        dispatchEventInfo(form, EventTypes.HTML_SUBMIT);
                        return true;
                    }
                } else if (1 == type) {
                    // Nothing
                } else {
                    // Every other input type gets a simulated click.
                    dispatchMouseEvent(target, null);
                    return true;
                }
            } else if (target instanceof HTMLButtonElement
                    || target instanceof HTMLAnchorElement
                    || target instanceof HTMLAreaElement) {
                // Simulate a click on the element.
                dispatchMouseEvent(target, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Default implementation of processing button activation. Types 6 and 7 dispatch
     * a submit event to the form, type 8 resets the form. Other types have no
     * default action here.
     * 
     * @param target
     *            The activated element.
     * @param type
     *            The input type of the element.
     * @param form
     *            The owning form (can have null value).
     * @return <code>true</code> if the button operation is handled by this method.
     *         <code>false</code> if the event is not to be handled by this method.
     */
    protected boolean handleButtonActivation(HTMLElement target, int type,
            HTMLFormElement form) {
        // With no form, this returns false so handleActivation can fall back to the basic per-type
        // behaviour.
        if (form == null) {
            return false;
        }
        switch (type) {
            case 8:
                form.reset();
                return true;
            case 6:
            case 7:
                dispatchEventInfo(form, EventTypes.HTML_SUBMIT);
                return true;
            default:
                return false;
        }
    }

    /**
     * Opens the anchor's link in its target window if it has a non-empty href.
     * 
     * @param anchor
     */
    protected void fireAnchor(HTMLAnchorElement anchor) {
        final String i =

        anchor.getHref();
        if (i.length() > 0) {
            getOwnerWindow(anchor).open(i, resolveTarget(anchor.getTarget()), null, false);
        }
    }

    /**
     * Default implementation of processing a DOMActivate event: opens links, performs
     * button actions and fires change events for input types 3 and 4.
     * 
     * @param target
     *            Target activated Node.
     * @return <code>true</code> if the activation is handled by this method.
     *         <code>false</code> if the event is not to be handled by this method.
     */
    protected boolean handleActivation(Node target) {
        // Perform other inputs behaviors.
        if (target instanceof HTMLAnchorElement) {
            HTMLAnchorElement anchor = (HTMLAnchorElement) target;

            fireAnchor(anchor);

        } else if (target instanceof HTMLAreaElement) {
            HTMLAreaElement area = (HTMLAreaElement) target;
            final String i = area.getHref();
            if (i.length() > 0) {
                getOwnerWindow(target).open(i, resolveTarget(area.getTarget()), null,
                        false);
            }
        } else if (target instanceof HTMLInputElement) {
            // Get the element.
            HTMLInputElement input = (HTMLInputElement) target;

            // Perform input default.
            int inputType = Strings.getInputType(input.getType());
            if (!handleButtonActivation(input, inputType, input.getForm())) {
                // Perform basic inputs behaviors.
                switch (inputType) {
                    case 3:
                        // Fall through.
                    case 4:
                        // Fire change event.
                        dispatchEventInfo(input, EventTypes.HTML_CHANGE);
                        break;
                    default:
                        break;
                }
            }
        } else if (target instanceof HTMLButtonElement) {
            HTMLButtonElement button = (HTMLButtonElement) target;
            int inputType = Strings.getInputType(button.getType());
            // A button whose type maps to a negative value is treated as type 6 and submits its
            // form.
            handleButtonActivation(button, inputType < 0 ? 6 : inputType, button.getForm());
        } else {
            // Unknown activation.
            return false;
        }
        return true;
    }

    /**
     * A reset of the form resets its elements - it puts them to their default state.
     * 
     * @param form
     *            The form to reset.
     */
    protected void handleReset(HTMLFormElement form) {
        // Reset all controls of the form.
        HTMLCollection coll = form.getElements();
        for (int i = coll.getLength() - 1; i >= 0; i--) {
            Node item = coll.item(i);
            if (item instanceof HTMLInputElement) {
                HTMLInputElement input = (HTMLInputElement) item;
                // Presence is tested before setValue, and the attribute is removed after it only
                // when it was absent, so setValue cannot leave it added.
                if (input.hasAttribute(Strings.ATTRIBUTESLC.get(193))) {
                    input.setValue(input.getDefaultValue());
                } else {
                    // Don't leave behind an attribute that was not there before.
                    input.setValue(input.getDefaultValue());
                    input.removeAttribute(Strings.ATTRIBUTESLC.get(193));
                }
                // Checked state is restored for every input type, not only checkable ones.
                input.setChecked(input.getDefaultChecked());
            } else if (item instanceof HTMLSelectElement) {
                HTMLSelectElement select = (HTMLSelectElement) item;
                HTMLOptionsCollection options = select.getOptions();
                for (int j = options.getLength() - 1; j >= 0; j--) {
                    Node oitem = options.item(j);
                    if (oitem instanceof HTMLOptionElement) {
                        HTMLOptionElement option = (HTMLOptionElement) oitem;
                        option.setSelected(option.getDefaultSelected());
                    }
                }
            } else if (item instanceof HTMLTextAreaElement) {
                HTMLTextAreaElement text = (HTMLTextAreaElement) item;
                text.setValue(text.getDefaultValue());
            }
        }
    }

    /**
     * Returns true if element is a form control.
     * 
     * @param element
     * @return <code>true</code> when element is of type
     *         HTMLInputElement,HTMLButtonElement,HTMLSelectElement,HTMLTextAreaElement.
     *         <code>false</code> otherwise.
     */
    private static boolean isFormControl(Node element) {
        return (element instanceof HTMLInputElement)
                || (element instanceof HTMLButtonElement)
                || (element instanceof HTMLSelectElement)
                || (element instanceof HTMLTextAreaElement);
    }

    /**
     * Returns the window target name to open a link in.
     * 
     * @param target
     * @return <code>"_self"</code> if target is null or target's length is equal to 0.
     *         <code>target</code> if target is not null and target's length is greater
     *         than 0.
     */
    private static String resolveTarget(String target) {
        // Null and empty targets both open in the current window.
        if (target == null || target.length() == 0) {
            return "_self";
        }
        return target;
    }

    /**
     * Mutation and custom events are ignored. MouseEvent and TextEvent are tested before UIEvent
     * because, in DOM Level 2, a MouseEvent is also a UIEvent and would otherwise land in the
     * activation branch.
     */
    public void handleEvent(Event evt) {
        if (evt instanceof MutationEvent) {
            return;
        } else if (evt instanceof CustomEvent) {
            return;
        }
        EventTarget target = evt.getTarget();
        if (evt instanceof MouseEvent) {
            if (EventTypes.MOUSE_CLICK.equalsType(evt)) {
                MouseEvent mouseEvt = (MouseEvent) evt;
                // Only button 0 clicks get default handling.
                if ((mouseEvt.getButton() == 0) && (target instanceof Node)) {
                    handleClick((Node) target, mouseEvt);
                }
            }
        } else if (evt instanceof TextEvent) {
            if (EventTypes.TEXT_INPUT.equalsType(evt)) {
                if (target instanceof Node) {
                    handleTextInput((Node) target, (TextEvent) evt);
                }
            }
        } else if (evt instanceof UIEvent) {
            if (target instanceof Node) {
                if (EventTypes.UI_ACTIVATE.equalsType(evt)) {
                    handleActivation((Node) target);
                }
            }
        } else if (target instanceof HTMLFormElement) {
            if (EventTypes.HTML_SUBMIT.equalsType(evt)) {
                ((HTMLFormElement) target).submit();
            } else if (EventTypes.HTML_RESET.equalsType(evt)) {
                handleReset((HTMLFormElement) target);
            }
        }
    }
}
