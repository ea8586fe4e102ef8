/*
 * Backs a select form control for DOM and script callers, keeping a cached list of the option
 * elements found under it. Any child change marks the cache dirty, and reads rebuild it through
 * clean before using it. After getOptions hands the collection out, every child change rebuilds it
 * at once. Selection state lives on the option elements themselves, while selectedOption tracks
 * one chosen option for ensureSelection and replaceSelectedOption. Script property access is
 * dispatched by name in autogen_getField and autogen_putField, where DOM errors are turned into
 * script exceptions.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.html2.HTMLOptionElement;
import org.w3c.dom.html2.HTMLOptionsCollection;
import org.w3c.dom.html2.HTMLSelectElement;

/**
 * Select element whose options list is a cache rebuilt from its descendants. FLAG_DIRTY marks
 * the cache stale. FLAG_LAZYCLEAN means a stale cache is rebuilt only when read, not on every child
 * change.
 */
final class SelectElementImpl extends FormItemImpl implements RimReplacedObject, HTMLSelectElement {
    /**
     * The option last chosen by ensureSelection or handed in through replaceSelectedOption; null
     * means no option is tracked.
     */
    private OptionElementImpl selectedOption;
    /**
     * Created once in the constructor and never replaced. Only its contents change on each
     * rebuild, so a reference handed out by getOptions stays current.
     */
    private OptionsCollectionImpl options;

    SelectElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive) {
        super(document, namespaceURI, tagIndex, caseSensitive);
        // While this flag is set the options list is only rebuilt on demand
        setFlag(FLAG_LAZYCLEAN);
        options = new OptionsCollectionImpl(document, this);
    }

    /**
     * Forces a rebuild so the check sees the current children. It returns at the first option that
     * is already selected, without touching selectedOption. Otherwise, if there is at least one
     * option and the size is 1 or less, the first option is selected and tracked: for example,
     * with options A and B, none selected and size 1, A becomes selected. With size 4, or with no
     * options, the tracked option is cleared and nothing gets selected.
     */
    final void ensureSelection() {
        setFlag(FLAG_DIRTY);
        clean();
        int length = options.getLength();
        for (int i = 0; i < length; i++) {
            if (((HTMLOptionElement)options.item(i)).getSelected()) {
                return;
            }
        }
        if (length > 0 && getSize() <= 1) {
            selectedOption = (OptionElementImpl)options.item(0);
            selectedOption.setSelected(true);
        } else {
            selectedOption = null;
        }
    }

    /**
     * Marks the cache stale on every change, but rebuilds it immediately only once lazy cleaning
     * has been turned off.
     */
    protected final void childrenModified() {
        super.childrenModified();
        setFlag(FLAG_DIRTY);
        if (!getFlag(FLAG_LAZYCLEAN)) {
            clean();
        }
    }

    // Rebuilds the options list from the option elements among the descendants
    private void clean() {
        // Returns at once when the cache is not stale. The flag is cleared before the list is
        // rebuilt.
        if (!getFlag(FLAG_DIRTY)) {
            return;
        }
        clearFlag(FLAG_DIRTY);
        options.removeAllElements();
        // Walks the descendants in document order without recursion, descending only into optgroup
        // elements, so children of options and of any other element are skipped. For children
        // [option A, optgroup [option B], option C], the list becomes A, B, C.
        Node next = getFirstChild();
        while (next != null) {
            if (next instanceof OptionElementImpl) {
                options.addElement(next);
            } else if (next instanceof HTMLOptGroupElementImpl) {
                Node child = next.getFirstChild();
                if (child != null) {
                    // An empty optgroup is not entered; it falls through to the sibling search
                    // like any other node.
                    next = child;
                    continue;
                }
            }
            // Climbs to the nearest ancestor that has a next sibling. Reaching this element or a
            // detached parent sets next to sib, which is null at that point, and this ends the
            // walk.
            while (true) {
                Node sib = next.getNextSibling();
                if (sib != null) {
                    next = sib;
                    break;
                }
                next = next.getParentNode();
                if (next == this || next == null) {
                    next = sib;
                    break;
                }
            }
        }
    }

    final boolean hasSelection() {
        return selectedOption != null;
    }

    /**
     * Swaps the tracked option without changing any option's selected state, and returns the
     * previous one, which may be null.
     */
    final OptionElementImpl replaceSelectedOption(OptionElementImpl newOption) {
        OptionElementImpl oldOption = selectedOption;
        selectedOption = newOption;
        return oldOption;
    }

    public final String getType() {
        return getMultiple() ? "select-multiple" : "select-one";
    }

    /**
     * Gives the index of the first selected option in document order, or -1 if none is selected.
     * With multiple selection only the first is reported.
     */
    public final int getSelectedIndex() {
        clean();
        int length = options.getLength();
        for (int i = 0; i < length; i++) {
            if (((HTMLOptionElement)options.item(i)).getSelected()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Out-of-range indexes, including -1, change nothing. Otherwise the option at the index is set
     * to selected and every other option is set to unselected, walking from last to first.
     */
    public final void setSelectedIndex(int selectedIndex) {
        clean();
        if (selectedIndex >= 0 && selectedIndex < options.getLength()) {
            for (int i = options.getLength()-1; i >= 0; i--) {
                HTMLOptionElement option = (HTMLOptionElement)options.item(i);
                option.setSelected(i == selectedIndex);
            }
        }
    }

    /**
     * Returns null when nothing is selected; otherwise it returns the value of the first selected
     * option.
     */
    public final String getValue() {
        int index = getSelectedIndex();
        if (index < 0) {
            return null;
        } else {
            return ((HTMLOptionElement)options.item(index)).getValue();
        }
    }

    /**
     * Selects each option whose value equals the argument exactly and deselects the rest. Several
     * options can end up selected, and when nothing matches all are deselected. The value must not
     * be null, because equals is called on it.
     */
    public final void setValue(String value) {
        clean();
        for (int i = options.getLength()-1; i >= 0; i--) {
            HTMLOptionElement option = (HTMLOptionElement)options.item(i);
            option.setSelected(value.equals(option.getValue()));
        }
    }

    public final int getLength() {
        clean();
        return options.getLength();
    }

    /**
     * Rebuilds first so the collection adjusts the current options; a DOMException from the
     * collection reaches the caller.
     */
    public final void setLength(int length) throws DOMException {
        clean();
        options.setLength(length);
    }

    public final HTMLOptionsCollection getOptions() {
        // We make the options public, so it could change at any time unnoticed
        // After this point, we must clean on every notification
        clean();
        // Lazy cleaning stays off for the rest of the element's life, because no code here sets
        // FLAG_LAZYCLEAN again.
        clearFlag(FLAG_LAZYCLEAN);
        return options;
    }

    public final boolean getDisabled() {
        return hasAttributeByIndex(117);
    }

    public final void setDisabled(boolean disabled) {
        setBooleanAttribute(117, disabled);
    }

    public final boolean getMultiple() {
        return hasAttributeByIndex(141);
    }

    public final void setMultiple(boolean multiple) {
        setBooleanAttribute(141, multiple);
    }

    public final String getName() {
        return getCachedAttribute(142);
    }

    public final void setName(String name) {
        setAttributeIndexed(142, name);
    }

    public final int getSize() {
        return getIntAttribute(179);
    }

    public final void setSize(int size) {
        setIntAttribute(179, size);
    }

    public final int getTabIndex() {
        return getIntAttribute(186);
    }

    public final void setTabIndex(int tabIndex) {
        setIntAttribute(186, tabIndex);
    }

    /**
     * Elements other than option or optgroup are ignored silently. A before node must sit
     * somewhere below this select, and the element is inserted into before's own parent, which may
     * be an optgroup. Any other before raises NOT_FOUND_ERR, and a null before appends the element
     * as the last child.
     */
    public final void add(HTMLElement element, HTMLElement before) throws DOMException {
        if (!(element instanceof OptionElementImpl)
                && !(element instanceof HTMLOptGroupElementImpl)) {
            return;
        }
        if (before != null) {
            Node parent = before.getParentNode();
            while (parent != null) {
                if (parent == this) {
                    before.getParentNode().insertBefore(element, before);
                    return;
                }
                parent = parent.getParentNode();
            }
            throw new DOMException(DOMException.NOT_FOUND_ERR, null);
        } else {
            appendChild(element);
        }
    }

    /**
     * The index is resolved against the rebuilt list, and the option is removed from its actual
     * parent, which may be an optgroup. When item returns null, nothing changes.
     */
    public final void remove(int index) {
        clean();
        Node item;
        if ((item = options.item(index)) != null) {
            item.getParentNode().removeChild(item);
        }
    }

    public final void blur() {
        setActiveState(false);
    }

    public final void focus() {
        setActiveState(true);
    }

    public final String getStatusText() {
        return "";
    }

    public final int getRenderType() {
        return 11;
    }

    public final String getUri() {
        return null;
    }

    public final void load() {
    }

    /**
     * A property key with type code 0 is read as an integer index into the rebuilt options list,
     * so select[i] yields the i-th option. Other keys go to the superclass.
     */
    public final long requestElementValue(long prop) throws ThrownValue {
        if (Value.getType(prop) == 0) {
            clean();
            return JavaScriptEngine.makeObjectValue(options.item(Value.getIntegerValue(prop)));
        } else {
            return super.requestElementValue(prop);
        }
    }

    protected final void enumerateCustomFields(Vector v) {
        super.enumerateCustomFields(v);

        v.addElement(JavaScriptConstants.type); 
        v.addElement(JavaScriptConstants.selectedIndex); 
        v.addElement(JavaScriptConstants.value); 
        v.addElement(JavaScriptConstants.length); 
        v.addElement(JavaScriptConstants.form); 
        v.addElement(JavaScriptConstants.options); 
        v.addElement(JavaScriptConstants.disabled); 
        v.addElement(JavaScriptConstants.multiple); 
        v.addElement(JavaScriptConstants.name); 
        v.addElement(JavaScriptConstants.size); 
        v.addElement(JavaScriptConstants.tabIndex); 
    }

    /**
     * Dispatches by length, then by first letter to tell apart names of four and eight letters,
     * then by reference comparison with the shared constant. For example, "tabIndex" has length 8
     * and starts with 't'. Unmatched names go to the superclass.
     */
    protected final long autogen_getField(final String name) throws ThrownValue {
        switch (name.length()) {
          case 4:
            switch (name.charAt(0)) {
              case 'f':
                if (name == JavaScriptConstants.form) { 
                    return JavaScriptEngine.makeObjectValue(getForm());
                }
                break;
              case 'n':
                if (name == JavaScriptConstants.name) { 
                    return JavaScriptEngine.makeStringValue(getName());
                }
                break;
              case 's':
                if (name == JavaScriptConstants.size) { 
                    return JavaScriptEngine.makeIntegerValue(getSize());
                }
                break;
              case 't':
                if (name == JavaScriptConstants.type) { 
                    return JavaScriptEngine.makeStringValue(getType());
                }
                break;
            }
            break;
          case 5:
            if (name == JavaScriptConstants.value) { 
                return JavaScriptEngine.makeStringValue(getValue());
            }
            break;
          case 6:
            if (name == JavaScriptConstants.length) { 
                return JavaScriptEngine.makeIntegerValue(getLength());
            }
            break;
          case 7:
            if (name == JavaScriptConstants.options) { 
                return JavaScriptEngine.makeObjectValue(getOptions());
            }
            break;
          case 8:
            switch (name.charAt(0)) {
              case 'd':
                if (name == JavaScriptConstants.disabled) { 
                    return JavaScriptEngine.makeBooleanValue(getDisabled());
                }
                break;
              case 'm':
                if (name == JavaScriptConstants.multiple) { 
                    return JavaScriptEngine.makeBooleanValue(getMultiple());
                }
                break;
              case 't':
                if (name == JavaScriptConstants.tabIndex) { 
                    return JavaScriptEngine.makeIntegerValue(getTabIndex());
                }
                break;
            }
            break;
          case 13:
            if (name == JavaScriptConstants.selectedIndex) { 
                return JavaScriptEngine.makeIntegerValue(getSelectedIndex());
            }
            break;
        }
        return super.autogen_getField(name);
    }

    /**
     * The form, type and options properties are treated as read-only: a write to them is accepted
     * and dropped, returning false. Numeric properties are converted with toInt32 and flags with
     * toBoolean before the setter runs.
     */
    protected final boolean autogen_putField(final String name, final long value) throws ThrownValue {
        try {
            switch (name.length()) {
              case 4:
                switch (name.charAt(0)) {
                  case 'f':
                    if (name == JavaScriptConstants.form) { 
                        return false;
                    }
                    break;
                  case 'n':
                    if (name == JavaScriptConstants.name) { 
                        setName(JavaScriptEngine.toString(value));
                        return false;
                    }
                    break;
                  case 's':
                    if (name == JavaScriptConstants.size) { 
                        setSize(JavaScriptEngine.toInt32(value));
                        return false;
                    }
                    break;
                  case 't':
                    if (name == JavaScriptConstants.type) { 
                        return false;
                    }
                    break;
                }
                break;
              case 5:
                if (name == JavaScriptConstants.value) { 
                    setValue(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
              case 6:
                if (name == JavaScriptConstants.length) { 
                    setLength(JavaScriptEngine.toInt32(value));
                    return false;
                }
                break;
              case 7:
                if (name == JavaScriptConstants.options) { 
                    return false;
                }
                break;
              case 8:
                switch (name.charAt(0)) {
                  case 'd':
                    if (name == JavaScriptConstants.disabled) { 
                        setDisabled(JavaScriptEngine.toBoolean(value));
                        return false;
                    }
                    break;
                  case 'm':
                    if (name == JavaScriptConstants.multiple) { 
                        setMultiple(JavaScriptEngine.toBoolean(value));
                        return false;
                    }
                    break;
                  case 't':
                    if (name == JavaScriptConstants.tabIndex) { 
                        setTabIndex(JavaScriptEngine.toInt32(value));
                        return false;
                    }
                    break;
                }
                break;
              case 13:
                if (name == JavaScriptConstants.selectedIndex) { 
                    setSelectedIndex(JavaScriptEngine.toInt32(value));
                    return false;
                }
                break;
            }
        } catch (DOMException e) {
            throw JavaScriptEngine.wrapException(e, this);
        }
        return super.autogen_putField(name, value);
    }

}
