/*
 * Models an option inside a select element and keeps its selected flag consistent with the
 * enclosing select. The option finds its select by climbing past any option groups and remembers
 * it in parentSelect. It holds an explicit selectedState that defers to the default-selected
 * attribute while it is null. When ancestors change or a caller sets selected, a single-select
 * parent is kept at one recorded choice through replaceSelectedOption, a popup list gets a
 * selection when it has none, and the select is told to dispatch a form-control mutation. The
 * script hooks expose the option's properties by name and ignore writes to form and index.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLOptGroupElement;
import org.w3c.dom.html2.HTMLOptionElement;
import org.w3c.dom.html2.HTMLOptionsCollection;
import org.w3c.dom.html2.HTMLSelectElement;

class OptionElementImpl extends FormItemImpl implements HTMLOptionElement
{
    /**
     * The select this option was last attached to, updated only in ancestorsModified and compared
     * against a fresh lookup to detect a move between selects.
     */
    private SelectElementImpl parentSelect;
    /**
     * Three states: null means no explicit choice yet, so getSelected falls back to the
     * default-selected attribute, while TRUE or FALSE override that attribute.
     */
    private Boolean           selectedState;


    OptionElementImpl (
        final DocumentImpl owner,
        final String       namespaceURI,
        final int          tagIndex,
        final boolean      caseSensitive)
    {
        super (owner,namespaceURI,tagIndex,caseSensitive);
    }


    // Walks up through any option groups to the enclosing select element
    //
    private SelectElementImpl findParentSelect ()
    {
        // The loop body is empty; it stops at the first ancestor that is not an option group.
        Node parentNode;
        for (parentNode = getParentNode ();
             parentNode instanceof HTMLOptGroupElement;
             parentNode = parentNode.getParentNode ());

        // Yields null for a detached option or when the first non-group ancestor is not a
        // SelectElementImpl, such as an option directly inside a div.
        return parentNode instanceof SelectElementImpl
            ? (SelectElementImpl)parentNode
            : null;
    }


    protected void ancestorsModified ()
    {
        super.ancestorsModified ();

        // See if we need to keep track of a new parent select element
        //

        final SelectElementImpl newParentSelect;
        // On a move, a single-select parent that is losing its selected option is asked to
        // ensureSelection before the reference to it is dropped.
        if ((newParentSelect = findParentSelect ()) != parentSelect)
        {
            if (parentSelect != null &&
                !parentSelect.getMultiple () &&
                getSelected ())
            {
                parentSelect.ensureSelection ();
            }
            parentSelect = newParentSelect;
        }

        // Enforce semantic correctness for single-select boxes
        //

        final SelectElementImpl newParent = newParentSelect;
        // Only single-select parents get this bookkeeping, because they hold a single recorded
        // selected option.
        if (newParent != null && !newParent.getMultiple ())
        {
            if (getSelected ())
            {
                selectedState = Boolean.TRUE;

                // Another option may have been marked selected.
                // The latter is deselected.
                //
                final OptionElementImpl optionToRemove;
                // replaceSelectedOption hands back the option it previously recorded. Returning
                // here when it was this option skips the mutation dispatch below.
                if (
                     (optionToRemove = newParent.replaceSelectedOption (this)) == this)
                {
                    return;
                }
                if (optionToRemove != null)
                {
                    // The displaced option is cleared through its field rather than its
                    // setSelected, which avoids a second replaceSelectedOption call and a second
                    // dispatch.
                    optionToRemove.selectedState = Boolean.FALSE;
                }

            }
            else
            {
                final OptionElementImpl sel;
                // An unselected option defers when the select already has a selection. Otherwise a
                // list box with size above 1 may stay empty, and a popup list must take this
                // option as its selection.
                if (newParent.hasSelection ())
                {
                    // Another option is already selected
                    //
                    selectedState = Boolean.FALSE;
                    return;
                }
                else if (parentSelect.getSize () > 1)
                {
                    // A list box may have no selection
                    //
                    selectedState = Boolean.FALSE;
                    sel = null;
                }
                else
                {
                    // A popup list needs a selection
                    //
                    selectedState = Boolean.TRUE;
                    // A single-line select that had nothing selected therefore ends up with this
                    // option selected even without the default-selected attribute.
                    sel = newParent.replaceSelectedOption (this);
                }

                // No other option was selected
                //
                assert (sel == null);
            }

            // Reached for a newly recorded selected option, or for an unselected one in a select
            // without a selection; the early returns above skip it.
            newParent.dispatchFormControlMutation ();
        }
        else
        {
            // Without a single-select parent, the default is frozen into selectedState once and an
            // existing explicit choice survives the move. Later changes to the default-selected
            // attribute then no longer affect getSelected.
            if (selectedState == null)
            {
                selectedState =
                    getDefaultSelected () ? Boolean.TRUE : Boolean.FALSE;
            }
        }
    }


    //
    // HTMLOptionElement methods
    //

    public boolean getDefaultSelected ()
    {
        // Only the attribute's presence counts, not its value.
        return hasAttributeByIndex (177);
    }

    public void setDefaultSelected (final boolean defaultSelected)
    {
        setBooleanAttribute (177, defaultSelected);
    }

    public String getText ()
    {
        // Trims surrounding whitespace, so text "  Red " gives "Red".
        return getTextData ().trim ();
    }

    public int getIndex ()
    {
        final HTMLSelectElement parent;

        // The position comes from the parent's options collection. A detached option and an option
        // missing from that collection both report 0, the same as the first option.
        if ((parent = (HTMLSelectElement)findParentSelect ()) != null)
        {
            final int index;
            return (index = ((HtmlCollectionImpl)parent.getOptions ()).indexOf
                (this)) < 0 ? 0 : index;
        }
        else
        {
            return 0;
        }
    }

    public boolean getDisabled ()
    {
        return hasAttributeByIndex (117);
    }

    public void setDisabled (final boolean disabled)
    {
        setBooleanAttribute (117, disabled);
    }

    public String getLabel ()
    {
        return getCachedAttribute (131);
    }

    public void setLabel (final String label)
    {
        setAttributeIndexed (131,label);
    }

    public boolean getSelected ()
    {
        return selectedState == null ? getDefaultSelected () : selectedState.booleanValue ();
    }

    public void setSelected (final boolean selected)
    {
        // The early exit needs an explicit state equal to the request. While selectedState is null
        // the call goes on even if the value matches the default, making the state explicit and
        // dispatching a mutation.
        if (selectedState != null && selectedState.booleanValue () == selected)
        {
            return;
        }

        final SelectElementImpl parent = findParentSelect ();
        // With no select or a multi-select parent, only this option's flag changes and no other
        // option is touched.
        if (parent == null || parent.getMultiple ())
        {
            selectedState = selected ? Boolean.TRUE : Boolean.FALSE;
        }
        else
        {
            final HTMLOptionsCollection optionsCollection = parent.getOptions ();
            if (selected)
            {
                selectedState = Boolean.TRUE;

                // Another option may have been marked selected.
                // The latter is deselected.
                //
                final OptionElementImpl optionToRemove;
                // The previous choice is cleared only when it is a different option, so
                // reselecting the recorded option leaves it selected.
                if ((optionToRemove = parent.replaceSelectedOption (this)) != null &&
                     optionToRemove != this)
                {
                    optionToRemove.selectedState = Boolean.FALSE;
                }
            }
            else
            {
                selectedState = Boolean.FALSE;

                // A popup list falls back to its first option
                //
                final OptionElementImpl defaultOptionToSelect = parent.getSize () > 1
                    ? null
                    : (OptionElementImpl)optionsCollection.item (0);
                if (defaultOptionToSelect != null)
                {
                    defaultOptionToSelect.selectedState = Boolean.TRUE;
                }

                // Records the fallback in the select, or null for a list box, replacing this
                // option as the recorded choice.
                final OptionElementImpl removedOption = parent.replaceSelectedOption (defaultOptionToSelect);
                assert (removedOption == this);
            }
        }

        // The mutation is dispatched for multi-select parents too, but not when the option has no
        // select.
        if (parent != null)
        {
            parent.dispatchFormControlMutation ();
        }
    }


    public String getValue ()
    {
        // The value attribute wins whenever it is present, even if empty. Otherwise the trimmed
        // text is used, so an option with text " Red " and no value attribute reports "Red".
        return hasAttribute (193)
            ? getCachedAttribute (193)
            : getText ();
    }

    public void setValue (final String value)
    {
        setAttributeIndexed (193,value);
    }

    protected void enumerateCustomFields (final Vector buffer)
    {
        // Superclass names first, then the eight option properties.
        super.enumerateCustomFields (buffer);

        buffer.addElement (JavaScriptConstants.form);
        buffer.addElement (JavaScriptConstants.defaultSelected);
        buffer.addElement (JavaScriptConstants.text);
        buffer.addElement (JavaScriptConstants.index);
        buffer.addElement (JavaScriptConstants.disabled);
        buffer.addElement (JavaScriptConstants.label);
        buffer.addElement (JavaScriptConstants.selected);
        buffer.addElement (JavaScriptConstants.value);
    }

    protected long autogen_getField (final String name)
        throws ThrownValue
    {
        // Dispatch goes by length, then by first character where names share a length: "index",
        // "label" and "value" all have 5 characters and differ in their first letter.
        switch (name.length ())
        {
            case 4:
                switch (name.charAt (0))
                {
                    case 'f':
                        if (name == JavaScriptConstants.form)
                        {
                            // The form is handed to the engine as an object value.
                            return JavaScriptEngine.makeObjectValue (getForm ());
                        }
                        break;
                    case 't':
                        if (name == JavaScriptConstants.text)
                        {
                            return JavaScriptEngine.makeStringValue (getText ());
                        }
                        break;
                }
                break;
            case 5:
                switch (name.charAt (0))
                {
                    case 'i':
                        if (name == JavaScriptConstants.index)
                        {
                            return JavaScriptEngine.makeIntegerValue (getIndex ());
                        }
                        break;
                    case 'l':
                        if (name == JavaScriptConstants.label)
                        {
                            return JavaScriptEngine.makeStringValue (getLabel ());
                        }
                        break;
                    case 'v':
                        if (name == JavaScriptConstants.value)
                        {
                            return JavaScriptEngine.makeStringValue (getValue ());
                        }
                        break;
                }
                break;
            case 8:
                switch (name.charAt (0))
                {
                    case 'd':
                        if (name == JavaScriptConstants.disabled)
                        {
                            return JavaScriptEngine.makeBooleanValue (getDisabled ());
                        }
                        break;
                    case 's':
                        if (name == JavaScriptConstants.selected)
                        {
                            return JavaScriptEngine.makeBooleanValue (getSelected ());
                        }
                        break;
                }
                break;
            case 15:
                if (name == JavaScriptConstants.defaultSelected)
                {
                    return JavaScriptEngine.makeBooleanValue (getDefaultSelected ());
                }
                break;
        }

        return super.autogen_getField (name);
    }

    protected boolean autogen_putField (final String name,final long value)
        throws ThrownValue
    {
        switch (name.length ())
        {
            case 4:
                switch (name.charAt (0))
                {
                    case 'f':
                        if (name == JavaScriptConstants.form)
                        {
                            // form and index are read-only to scripts, so a write returns false
                            // without changing anything.
                            return false;
                        }
                        break;
                    case 't':
                        if (name == JavaScriptConstants.text)
                        {
                            // The text is replaced in the element's content, which also changes
                            // getValue when no value attribute is set.
                            replaceText (JavaScriptEngine.toString (value));
                            return false;
                        }
                        break;
                }
                break;
            case 5:
                switch (name.charAt (0))
                {
                    case 'i':
                        if (name == JavaScriptConstants.index)
                        {
                            return false;
                        }
                        break;
                    case 'l':
                        if (name == JavaScriptConstants.label)
                        {
                            setLabel (JavaScriptEngine.toString (value));
                            return false;
                        }
                        break;
                    case 'v':
                        if (name == JavaScriptConstants.value)
                        {
                            setValue (JavaScriptEngine.toString (value));
                            return false;
                        }
                        break;
                }
                break;
            case 8:
                switch (name.charAt (0))
                {
                    case 'd':
                        if (name == JavaScriptConstants.disabled)
                        {
                            setDisabled (JavaScriptEngine.toBoolean (value));
                            return false;
                        }
                        break;
                    case 's':
                        if (name == JavaScriptConstants.selected)
                        {
                            // Goes through setSelected, so the single-select rules and the
                            // mutation dispatch apply to script writes.
                            setSelected (JavaScriptEngine.toBoolean (value));
                            return false;
                        }
                        break;
                }
                break;
            case 15:
                if (name == JavaScriptConstants.defaultSelected)
                {
                    // This changes only the attribute, which affects getSelected only while
                    // selectedState is still null.
                    setDefaultSelected (JavaScriptEngine.toBoolean (value));
                    return false;
                }
                break;
        }

        return super.autogen_putField (name, value);
    }
}
