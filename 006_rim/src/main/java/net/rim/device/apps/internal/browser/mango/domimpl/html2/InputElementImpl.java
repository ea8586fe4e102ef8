package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Date;
import java.util.Vector;

import net.rim.device.api.util.MathUtilities;
import net.rim.device.apps.internal.browser.mango.api.HTML5Converter;
import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTML5InputElement;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.MouseEvent;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.html2.HTMLInputElement;

/**
 * An &lt;INPUT&gt; element
 */
class InputElementImpl
    extends FormItemImpl
    implements HTMLInputElement, HTML5InputElement, RimReplacedObject {

    // The type attribute selects between many input types; the behaviour of
    // most properties depends on that type, which is handled by distinct
    // paths in the code of this one class.

    // These are for supporting HTML5 selection API
    private int selectionStartIndex = -1;
    /**
     * -1 means no selection has been set yet. The getters then place both ends at the end of the
     * value.
     */
    private int selectionEndIndex = -1;

    // File name for file upload input
    private String fileName;

    // For checkboxes and radio buttons: whether the button is checked or not.
    // This has to have a tri-state interpretation:
    //  null: it's up to the defaultChecked attribute.
    //  true: checked even if the defaultChecked attribute is missing.
    //  false: unchecked even if the defaultChecked attribute is present.
    private Boolean checkedState;

    /**
     * Null means the value follows the value attribute. Once set, it always holds a sanitized
     * string.
     */
    private String _value; // Current value for the types that keep their own value

    InputElementImpl (DocumentImpl owningDocument, String namespaceURI, int tagIndex, boolean caseSensitive) {
        super (owningDocument, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Find another input element with the same name as this one, in the owning form or
     * otherwise in the document.
     *
     * @param exceptThis element passed on to the lookup, may be null
     * @return the group member found, or null if none was found
     */
    private InputElementImpl findOtherGroupMember(InputElementImpl exceptThis) {
        // If the input element belongs to a form, then search the form
        final FormElement formElt = (FormElement) getForm();
        // The form's group takes precedence; the document is searched only when there is no owning
        // form.
        if (formElt != null) {
            return formElt.setNamedInput (getName(), exceptThis);
        }
        // Otherwise search the document for another named object with the same name
        final HtmlDocumentImpl docImpl = (HtmlDocumentImpl)getDocumentInternal();
        if (docImpl == null) {
            // The element is not attached to a document, so there is nothing to search.
            return null;
        }
        return docImpl.putNamedObject(getName(), exceptThis);
    }

    /**
     * Uncheck another input element with the same name as this one.
     */
    private void uncheckOtherGroupMembers() {
        final InputElementImpl otherButton = findOtherGroupMember(this);
        if (otherButton != null && otherButton != this) { // see if should uncheck the other checkbox or radio button
            // The field is set directly rather than through setChecked, so no further group lookup
            // or recursion happens. Only the one member found is unchecked, and it gets a mutation
            // event so it can redraw.
            otherButton.checkedState = Boolean.FALSE;
            otherButton.dispatchFormControlMutation();
        }
    }

    //-----------------------------------------------------------------------
    // Implementation of DOM Node
    //-----------------------------------------------------------------------
    @Override
    protected void ancestorsModified() {
        super.ancestorsModified();

        // Only type 4 takes part in named-group handling here.
        if (getInputTypeCode() != 4) {
            return;
        }

        if (getChecked()) { // If this element is checked
            // A checked element inserted into the tree takes precedence: it stays checked, and
            // another member with the same name is unchecked.
            checkedState = Boolean.TRUE;
            uncheckOtherGroupMembers();
        }
        else { // Otherwise make sure checkedState field is initialized
            if (checkedState == null) {
                // Pinning the state to FALSE makes it explicit, so a later change to
                // defaultChecked no longer checks this element.
                checkedState = Boolean.FALSE;
            }
        }
    }

    @Override
    protected void attributeModified (String attribute, String newValue) {
        super.attributeModified (attribute, newValue);

        // Compare attribute names ignoring case unless the node is case sensitive
         boolean ignoreCase = !isCaseSensitive();

        // Index 190 is the type attribute (see setType). A type change discards the selected file
        // name.
        if (StringUtils.areEqual (attribute, Strings.ATTRIBUTESLC.get(190), ignoreCase)) {
            fileName = null;
        }
        else if (StringUtils.areEqual (attribute, Strings.ATTRIBUTESLC.get(181), ignoreCase)) {
            // An image input loads its image when the source changes.
            if (newValue != null && newValue.trim().length() > 0) {
                // Only render type 3 loads the image, and only for a non-blank src.
                if (getRenderType() == 3) {
                    loadImage (resolveAgainstBase (newValue));
                }
            }
        }
        else if (StringUtils.areEqual (attribute, Strings.ATTRIBUTESLC.get(193), ignoreCase)) {
            // If set from attribute and not already set specifically by setValue()
            if (_value == null) {
                // Once setValue has stored a value, later changes to the value attribute no longer
                // affect the current value. The attribute is sanitized with the type in force when
                // the value is read.
                dispatchFormControlMutation();
            }
        }
    }

    //-----------------------------------------------------------------------
    // Implementation of DOM FormControl
    //-----------------------------------------------------------------------
    @Override
    public void setFormElement(Element formElement) {
        // A checked radio button that changes form ownership may affect its named group.
        final boolean wasChecked = getInputTypeCode() == 4 && getChecked();
        // wasChecked is captured before the form ownership changes.
        if (wasChecked) {
            final InputElementImpl foundGroupMember = findOtherGroupMember(null);
            if (foundGroupMember != null && foundGroupMember != this) {
                findOtherGroupMember(foundGroupMember);
            }
        }
        super.setFormElement(formElement);

        // After the move, another member of the new group with the same name is unchecked, so this
        // element stays the checked one.
        if (wasChecked) {
            uncheckOtherGroupMembers();
        }
    }

    //-----------------------------------------------------------------------
    // Overrides for DOM Node
    //-----------------------------------------------------------------------
    @Override
    public boolean dispatchEvent (Event evt) {
        boolean ret;
        if (evt == null || !EventTypes.MOUSE_CLICK.equalsType(evt)) {
            ret = super.dispatchEvent (evt);
        }
        else {
            // Set whether the input element is checked, RADIO and CHECKBOX types,
            // based on user pressing or not before dispatching mouse click event.
            // Need to restore previous state if mouse click event was rejected as canceled
            Boolean saveChecked = null;

            switch (getInputTypeCode()) {
                case 4:
                    // State is changed before dispatch so handlers see the new value. Type 4
                    // always becomes checked, while type 3 is toggled.
                    saveChecked = getChecked() ? Boolean.TRUE : Boolean.FALSE;
                    setChecked (true);
                    break;
                case 3:
                    saveChecked = getChecked() ? Boolean.TRUE : Boolean.FALSE;
                    setChecked (!getChecked());
                    break;
            }

            ret = super.dispatchEvent (evt);
            // A false return means the click was canceled. The saved state is then restored
            // through setChecked, which dispatches another mutation.
            if (!ret && saveChecked != null) {
                setChecked (saveChecked);
            }
        }
        return ret;
    }

    /**
     * @return an integer representing the type of this &lt;INPUT&gt; element, using a limited set of
     * possible values.
     */
    private int getInputTypeCode() {
        // A negative code means the type was not recognized, and it is mapped to 0 so the switches
        // treat it like type 0. The type attribute is read on every call, so changing it alters
        // behaviour immediately.
        final int code = Strings.getInputType (getCachedAttribute (190));
        return code < 0 ? 0 : code;
    }

    /**
     * Parse a value as float without throwing an exception.
     * @param str the string to parse
     * @param defaultVal the value returned when parsing fails
     * @return The floating-point value that was contained in the string, if the string was a valid
     *  floating-point number, otherwise the value parameter passed in.
     */
    private static float parseFloatOrDefault (String str, float defaultVal) {
        try {
            // Any exception from the converter, not only IllegalArgumentException, yields the
            // default.
            return HTML5Converter.stringToFloat (str);
        }
        catch (Exception e) {
            return defaultVal;
        }
    }
    /**
     * Parse a prospective value for an input type=date etc to produce the value that this control
     * would end up with if the prospective value were set.
     *
     * @param inputTypeCode the type to sanitize for (obviously).
     * @param prospectiveValue the prospective value to sanitize.
     * @return the value the input element would end up storing when provided prospectiveValue;
     *     equal to prospectiveValue if the value is already a valid one for this input type,
     *     or some other value otherwise.
     */
    private String sanitizeValue (int inputTypeCode, String prospectiveValue) {

        // Null becomes the empty string, so every path returns a non-null string. setValue relies
        // on this when it calls value.equals.
        if (prospectiveValue == null) {prospectiveValue = "";}

        switch (inputTypeCode) {

            case 0:
            case 2:
            case 10:
            case 11:
            case 12:
                // Type 0 also covers any unrecognized type attribute, because getInputTypeCode
                // maps it to 0.
                return StringUtils.stripLinebreaks (prospectiveValue);

            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                try {
                    // We only care whether it parsed successfully
                    HTML5Converter.stringToDate (prospectiveValue, inputTypeCode);
                    return prospectiveValue;
                }
                catch (Exception e) {
                    return ""; // Empty string means has no value
                }
            }

            case 19:
                try {
                    // We only care whether it parsed successfully
                    HTML5Converter.stringToFloat (prospectiveValue);
                    return prospectiveValue;
                }
                catch (Exception e) {
                    return ""; // Empty string means has no value
                }

            case 20: {
                try {
                    HTML5Converter.stringToFloat (prospectiveValue);
                    return prospectiveValue;
                }
                catch (Exception e) {
                    // Fall back to the middle of the range
                    final float minimum = parseFloatOrDefault (getMin(), 0);
                    final float maximum = parseFloatOrDefault (getMax(), 100);

                    // Example: with no min or max, the bounds are 0 and 100 and the value becomes
                    // the midpoint 50. With min "10" and max "5", "10" is returned because max is
                    // below min.
                    if (maximum < minimum) {
                        return HTML5Converter.floatToString (minimum);
                    }
                    return HTML5Converter.floatToString (minimum + ( maximum - minimum ) / 2);
                }
            }
            case 21:
                try {
                    HTML5Converter.stringToColor (prospectiveValue);
                    return prospectiveValue;
                }
                catch (Exception e) {
                }
                // Any string that stringToColor rejects is replaced by this fixed colour.
                return "#000000";

            // Rest of the types require no transformation
            default:
                return prospectiveValue;
        }
    }

    /**
     * Get the default step used by the step derivation of an HTML5 &lt;INPUT&gt; element.
     *
     * @param inputTypeCode the HTML5 &lt;INPUT&gt; element type.
     * @return The step default.
     * @throws DOMException (INVALID_ACCESS_ERR) for types without a step.
     */
    private static long getDefaultStep (int inputTypeCode) {
        // The result is always multiplied by getStepScale before use.
        switch (inputTypeCode) {
            case 14:
            case 15:
            case 16:
            case 19:
            case 20:
                return 1; // 1 step

            case 13:
            case 17:
            case 18:
                return 60;

            default:
                throw new DOMException (DOMException.INVALID_ACCESS_ERR, "No default step for this type");
        }
    }

    /**
     * @param inputTypeCode The HTML5 &lt;INPUT&gt; element type
     * @return The factor by which a step is scaled for this type.
     * @throws DOMException (INVALID_ACCESS_ERR) for types without a step.
     */
    private static long getStepScale (int inputTypeCode) {
        // Step values are multiplied by this so they match the unit of parseTypedValue or of the
        // parsed float. This switch must accept the same types as getDefaultStep, or step
        // derivation throws.
        switch (inputTypeCode) {
        case 13:
        case 17:
        case 18:
            // Scale of 1000, so the default step of 60 for these types becomes 60,000.
            return 1000;
        case 14:
            // 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, so one step unit is one day.
            return 24 * 60 * 60 * 1000;
        case 15:
            // Type 15 values are already month counts after parseTypedValue, so no scaling is
            // needed.
            return 1;
        case 19:
        case 20:
            return 1;
        case 16:
            // 60 * 60 * 24 * 7 * 1000 = 604,800,000 milliseconds, so one step unit is one week.
            return 60 * 60 * 24 * 7 * 1000;
        default:
            throw new DOMException (DOMException.INVALID_ACCESS_ERR, "No step scale factor for this type");
        }
    }


    /**
     * Get the step as defined by <step derivation function> and <numeric step derivation function>
     * of HTML5 &lt;INPUT&gt; element.
     *
     * @param inputTypeCode the HTML5 &lt;INPUT&gt; element type.
     * @return The step value for an integer step value &lt;INPUT&gt; element.
     * @throws DOMException (INVALID_ACCESS_ERR) if no step is allowed or for types without a step.
     */
    private long getIntegerStep (int inputTypeCode) {
        final String stepStr = getStep();

        // A step attribute that is present but empty still enters this block. Only when the
        // attribute is absent and the string is empty does the default apply directly.
        if (stepStr.length() > 0 || hasAttribute (212)) {
            if (StringUtils.areEqual (stepStr, "any", true)) {
                throw new DOMException (DOMException.INVALID_ACCESS_ERR, "No allowed step value");
            }

            try {
                // The cast truncates toward zero, so "2.5" gives 2. "0.5" gives 0, which is not
                // positive and falls back to the default step, as does any negative step. Only an
                // IllegalArgumentException from parsing is caught here.
                final long steps = (long) HTML5Converter.stringToFloat (stepStr);
                if (steps > 0) {
                    return steps * getStepScale (inputTypeCode);
                }
            }
            catch (IllegalArgumentException e) { }
        }
        // Fall back to the scaled default step.
        return getDefaultStep (inputTypeCode) * getStepScale (inputTypeCode);
    }

    /**
     * Parse a typed value into the number it stands for (months for the month type).
     *
     * @param str the string to convert.
     * @param inputTypeCode the HTML5 &lt;INPUT&gt; element type.
     * @return the parsed value.
     * @throws IllegalArgumentException if string cannot be parsed.
     */
    private static long parseTypedValue (int inputTypeCode, String str) throws IllegalArgumentException {
        switch (inputTypeCode) {
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
                return HTML5Converter.stringToDate (str, inputTypeCode);

            case 15:
                // Month values are reduced to a month count, so adding 1 moves the value by
                // exactly one month.
                return HTML5Converter.millisToMonths (HTML5Converter.stringToDate (str, inputTypeCode));

            // Types 19 and 20 are not handled here; stepUp parses those as floats.
            default: // For non-date types.
                throw new IllegalArgumentException();
        }
    }

    /**
     * Get the step as defined by <step derivation function> and <numeric step derivation function>
     * of HTML5 &lt;INPUT&gt; element.
     *
     * @param inputTypeCode the HTML5 &lt;INPUT&gt; element type.
     * @return The step value for a floating point step &lt;INPUT&gt; element.
     * @throws DOMException (INVALID_ACCESS_ERR) if no step is allowed or for types without a step.
     */
    private float getFloatStep (int inputTypeCode) {
        final String stepStr = getStep();

        if (stepStr.length() > 0 || hasAttribute (212)) {
            if (StringUtils.areEqual (stepStr, "any", true)) {
                throw new DOMException (DOMException.INVALID_ACCESS_ERR, "No allowed step value");
            }

            try {
                // Unlike the integer step, fractions are kept, so "0.1" gives a step of 0.1 for
                // types 19 and 20.
                final float steps = HTML5Converter.stringToFloat (stepStr);
                if (steps > 0) {
                    return steps * getStepScale (inputTypeCode);
                }
            }
            catch (IllegalArgumentException e) { }
        }
        // Fall back to the scaled default step.
        return getDefaultStep (inputTypeCode) * getStepScale (inputTypeCode);
    }


    @Override
    public String getDefaultValue() {
        return getCachedAttribute (193);
    }

    public void setDefaultValue (String value) {
        setAttributeIndexed (193, value);
    }

    /**
     * @return whether the element is checked by default; used by getChecked() when no
     * checked state has been set.
     */
    @Override
    public boolean getDefaultChecked() {
        return hasAttributeByIndex (98);
    }

    /**
     * Set the 'defaultChecked' property.
     *
     * @param defaultChecked whether the element is checked by default
     */
    public void setDefaultChecked (boolean defaultChecked) {
        setBooleanAttribute (98, defaultChecked);
    }


    //-----------------------------------------------------------------------
    // Functions that are similar to getXXXAttr() but with different name
    //-----------------------------------------------------------------------
    @Override
    public String getAccept() {
        return getCachedAttribute (81);
    }

    public void setAccept(String accept) {
        setAttributeIndexed (81, accept);
    }

    public String getAccessKey() {
        return getCachedAttribute (83);
    }

    public void setAccessKey(String accessKey) {
        setAttributeIndexed (83, accessKey);
    }

    public String getAlign() {
        return getCachedAttribute (85);
    }

    public void setAlign(String align) {
        setAttributeIndexed (85, align);
    }

    public String getAlt() {
        return getCachedAttribute (87);
    }

    public void setAlt(String alt) {
        setAttributeIndexed (87, alt);
    }

    //-----------------------------------------------------------------------
    // Read-write boolean attributes
    //-----------------------------------------------------------------------
    /**
     * The checked state is kept separately in 'checkedState'; while it is unset the
     * defaultChecked property decides.
     * @return true if this input element is a checked checkbox or radio button
     */
    @Override
    public boolean getChecked() {
        // An explicit state, once set, wins over defaultChecked. Null means the defaultChecked
        // attribute decides.
        return checkedState == null ? getDefaultChecked() : checkedState.booleanValue();
    }

    /**
     * Set whether this input element (a checkbox or radio button) is checked.
     * If a radio button is checked, another member of its named group is unchecked.
     * Also dispatch a mutation event to indicate that the node may need to update its
     * appearance.
     */
    @Override
    public void setChecked (boolean checked) {
        // Only an explicit state that already matches is skipped. While the state is still null,
        // the call always pins it and dispatches a mutation, even if defaultChecked already gave
        // the same answer.
        if (checkedState != null && checkedState.booleanValue() == checked) {
            return;
        }

        switch (getInputTypeCode()) {
        case 4:
                if (checked) {
                    checkedState = Boolean.TRUE;
                    uncheckOtherGroupMembers();
                }
                else {
                    checkedState = Boolean.FALSE;

                    // The only group member found is expected to be this one
                    final InputElementImpl otherButton = findOtherGroupMember (null);
                    assert otherButton == this;
                }
                break;
            default:
                // Other types store the state as well, without any group handling.
                checkedState = checked ? Boolean.TRUE : Boolean.FALSE;
                break;
        }

        dispatchFormControlMutation ();
    }

    @Override
    public boolean getDisabled() {
        return hasAttributeByIndex (117);
    }

    /**
     * @param disabled whether this element is disabled
     */
    public void setDisabled (boolean disabled) {
        setBooleanAttribute(117, disabled);
    }

    public int getMaxLength() {
        return getIntAttributeOrDefault(138, -1); // (-1) means no max length
    }

    public void setMaxLength(int maxLength) {
        setIntAttribute(138, maxLength);
    }

    @Override
    public String getName() {
        return getCachedAttribute(142);
    }

    public void setName(String name) {
        setAttributeIndexed(142, name);
    }

    @Override
    public boolean getReadOnly() {
        return hasAttributeByIndex(168);
    }

    public void setReadOnly (boolean readOnly) {
        setBooleanAttribute (168, readOnly);
    }

    public int getSize() {
        return getIntAttribute(179);
    }

    public void setSize(int size) {
        setIntAttribute(179, size);
    }

    @Override
    public String getSrc() {
        return getUrlAttribute(181);
    }

    public void setSrc(String src) {
        setAttributeIndexed(181, src);
    }

    public int getTabIndex() {
        return getIntAttribute(186);
    }

    public void setTabIndex(int tabIndex) {
        setIntAttribute(186, tabIndex);
    }

    /**
     * @return the type attribute of the &lt;INPUT&gt; tag.
     */
    @Override
    public String getType() {
        // Uses the normalized code, so an unrecognized type attribute reads back as the name for
        // code 0.
        return Strings.getInputType (getInputTypeCode());
    }

    public void setType(String type) {
        setAttributeIndexed(190, type);
    }

    public String getUseMap() {
        return getCachedAttribute(191);
    }

    public void setUseMap(String usemap) {
        setAttributeIndexed(191, usemap);
   }

    /**
     * Get the current value of the input element, taking into account the possibility
     * that it may have been set by the 'value' attribute or by setValue().
     */
    @Override
    public String getValue() {
        // The value's source depends on the type. Types 1, 6, 7, 8 and 9 use the attribute, and 3
        // and 4 use the attribute or "on". Type 5 uses the chosen file name. Every other type uses
        // the stored value, falling back to the attribute until one is stored.
        switch (getInputTypeCode()) {
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
                return getDefaultValue();

            case 3:
            case 4:
                // Without a value attribute the value is "on".
                if (!hasAttribute(193)) {
                    return "on";
                }
                return getDefaultValue();

            case 5:
                // The file type never reads the value attribute; with no chosen file, its value is
                // empty.
                if (fileName == null) {
                    return "";
                }
                return fileName;

            default:
                if (_value == null) {
                    return sanitizeValue (getInputTypeCode(), getDefaultValue());
                }
                return _value;
        }
    }

    /**
     * Set the current string value of an input element; for some types this sets the value
     * attribute, and for the file type it has no effect.
     */
    @Override
    public void setValue (String newValue) {
        final int inputType = getInputTypeCode();

        switch (inputType) {
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
                 //Only way to set the value on these types is by setting attribute
                 setDefaultValue(newValue);
                 dispatchFormControlMutation();
             return;

            case 3:
            case 4:
                setDefaultValue(newValue);
                dispatchFormControlMutation();
                // The checked state does not change.
                return;

            case 5: // Setting value has no effect
                return;
         }

        // sanitizeValue always returns a string, so value.equals cannot throw. While _value is
        // still null the comparison is false, so the first value is always stored and announced.
        final String value = sanitizeValue (inputType, newValue);
        // Setting an unchanged value dispatches no mutation.
        if (value.equals (_value)) {
            return; // No change, nothing else to do
        }
        _value = value; // Setting so getValue() won't retrieve from attribute

        dispatchFormControlMutation();
    }

    @Override
    public void blur() {
        setActiveState (false);
    }

    @Override
    public void focus() {
        setActiveState (true);
    }

    @Override
    public void select() {
        // Selects the whole current value, from 0 to its length.
        setSelectionRange (0, getValue().length());
    }

    /**
     * Dispatch a mouse click event on this element unless it is disabled.
     */
    @Override
    public void click() {
        // A disabled element receives no click, so its checked state is not changed.
        if (getDisabled()) {
            return;
        }

        final EventTypes.EventInfo evInfo = EventTypes.MOUSE_CLICK;
        final MouseEvent event = (MouseEvent) getDocumentInternal ()
                                                .createEvent (1, true);
        event.initMouseEvent (evInfo.getType (), evInfo.canBubble(), evInfo.isCancelable (),
                                getDocumentInternal().getDefaultView(), 1, 0, 0, 0, 0, false, false, false, false, (short) 0, null);
        // Goes through this class's dispatchEvent, so types 3 and 4 change state just as for a
        // user click.
        dispatchEvent (event);
    }

    //-----------------------------------------------------------------------
    // Non-DOM properties and methods (browser-specific)
    //-----------------------------------------------------------------------
    /**
     * Set the filename associated with an input element of type file.
     *
     * @param filename the selected file name
     */
    @Override
    public void setFilename (String filename) {
        fileName = filename;

        dispatchFormControlMutation();
    }

    @Override
    public String getStatusText() {
        return "";
    }

    //-----------------------------------------------------------------------
    // Overrides from RimReplacedObject
    //-----------------------------------------------------------------------
    @Override
    public int getRenderType() {
        // Unlisted types, including 0, render as type 7.
        switch (getInputTypeCode()) {
            case 1:
                return 0;
            case 3:
                return 10;
            case 4:
                return 8;
            case 5:
                return 15;
            case 6:
            case 8:
            case 9:
                return 6;
            case 7:
                return 3;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return 17;
            case 20:
                return 19;
            case 21:
                return 18;
        }
        return 7;
    }

    /**
     * @return the resolved src attribute, or null if it is empty.
     */
    @Override
    public String getUri() {
        final String uri = getResolvedAttribute (181);
        // An empty resolved src is reported as null, meaning no URI.
        if (uri.length() == 0) {
            return null;
        }
        return uri;
    }

    /**
     * Load the image of an image input.
     */
    @Override
    public void load() {
        // Only render type 3 loads an image; other types ignore load().
        if (getRenderType() == 3) {
                loadImage (getUri());
        }
    }

    //-----------------------------------------------------------------------
    // HTML5
    //-----------------------------------------------------------------------
    @Override
    public HTMLElement getList() {
        // The list attribute holds an element id. Without that attribute the result is null.
        return hasAttribute (215) ? (HTMLElement) getOwnerDocument().getElementById (getCachedAttribute (215))
                                                    : null;
    }

    @Override
    public String getMax() {
        return getCachedAttribute (211);
    }

    @Override
    public void setMax (String max) {
        setAttributeIndexed (211, max);
    }

    @Override
    public String getMin() {
        return getCachedAttribute (210);
    }

    @Override
    public void setMin (String min) {
        setAttributeIndexed (210, min);
    }

    @Override
    public String getPlaceholder() {
        return getCachedAttribute (213);
    }

    @Override
    public void setPlaceholder (String placeholder) {
        setAttributeIndexed (213, placeholder);
    }

    @Override
    public boolean getRequired() {
        // Only the listed types accept required. Other types always report false, even if the
        // attribute is present.
        switch (getInputTypeCode()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return hasAttributeByIndex (214);
            default:
                return false;
        }
    }

    @Override
    public void setRequired (boolean required) {
        // For types not listed, the attribute is left untouched.
        switch (getInputTypeCode()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                setBooleanAttribute (214, required);
                break;

            default:
                // No op for other types
                break;
        }
    }

    @Override
    public String getStep() {
        return getCachedAttribute (212);
    }

    @Override
    public void setStep (String step) {
        setAttributeIndexed (212, step);
    }

    @Override
    public Date getValueAsDate() {
        // Only types 13 to 17 convert through Date. Other types, and values that do not parse,
        // give null.
        switch (getInputTypeCode()) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17: {
                try {
                    return new Date (HTML5Converter.stringToDate (
                            getValue(), getInputTypeCode()));
                }
                catch (IllegalArgumentException ex) {
                    return null;
                }
            }
            default:
                return null;
        }
    }

    @Override
    public void setValueAsDate (Date value) throws DOMException {
        switch (getInputTypeCode()) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17: {
                // A null date clears the value.
                if (value == null) {
                    setValue ("");
                }
                else {
                    setValue (HTML5Converter.dateToString (
                            value.getTime(), getInputTypeCode()));
                }
                break;
            }
            default:
                // Types without a date value reject this setter.
                throw new DOMException (DOMException.INVALID_ACCESS_ERR, null);
        }
    }

    @Override
    public float getValueAsNumber() {
        switch (getInputTypeCode()) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                try {
                    return HTML5Converter.stringToDate (
                            getValue(), getInputTypeCode());
                }
                catch (IllegalArgumentException ex) {
                    // An unparseable value gives NaN rather than throwing.
                    return Float.NaN;
                }
            }

            case 19:
            case 20: {
                // For types 19 and 20, any parse failure also yields NaN.
                return parseFloatOrDefault (getValue(), Float.NaN);
            }

            default:
                break;
        }
        return Float.NaN;
    }

    @Override
    public void setValueAsNumber (float value) throws DOMException {
        switch (getInputTypeCode()) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                // Conversion failures are reported as NOT_SUPPORTED_ERR. Types without a numeric
                // value get INVALID_ACCESS_ERR below.
                try {
                    setValue (HTML5Converter.dateToString(
                            (long) HTML5Converter.assertValidNumber (value),
                                    getInputTypeCode()));
                    break;
                }
                catch (IllegalArgumentException ex) {
                    throw new DOMException (DOMException.NOT_SUPPORTED_ERR, null);
                }
            }

            case 19:
            case 20:
                try {
                    setValue (HTML5Converter.floatToString (value));
                    break; // Finished setting value
                }
                catch (IllegalArgumentException ex) {
                    throw new DOMException (DOMException.NOT_SUPPORTED_ERR, null);
                }

            default:
                throw new DOMException (DOMException.INVALID_ACCESS_ERR, null);
        }
    }

    @Override
    public void stepUp() {
        stepUp (1);
    }

    @Override
    public void stepUp (int n) {
        switch (getInputTypeCode()) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                final int count = n;
                final InputElementImpl input = this;

                // Throws INVALID_ACCESS_ERR when the step is "any", before the current value is
                // even parsed.
                final long window = input.getIntegerStep (input.getInputTypeCode());

                final long currentValue;
                try {
                    currentValue = InputElementImpl.parseTypedValue (
                            input.getInputTypeCode(), input.getValue());
                }
                catch (IllegalArgumentException ex) {
                    throw new DOMException (DOMException.INVALID_ACCESS_ERR,
                                                "Cannot convert value string to number");
                }
                // The step and the parsed value share a unit: milliseconds for the types formatted
                // directly with dateToString, and a month count for type 15. Example: type 13 with
                // no step attribute has a step of 60 * 1000 = 60,000, so stepUp(2) adds 120,000. A
                // negative count, as passed by stepDown, moves the value down.
                final long newVal = currentValue + window * count;

                final long minValue;
                if (input.hasAttribute (210)) {
                    try {
                        minValue = InputElementImpl.parseTypedValue (
                                input.getInputTypeCode(), input.getMin());
                        // This DOMException is not an IllegalArgumentException, so the catch below
                        // does not swallow it. Only a min that cannot be parsed is ignored. When a
                        // bound rejects the new value, the current value is left unchanged.
                        if (minValue > newVal) {
                            throw new DOMException (DOMException.INVALID_ACCESS_ERR,
                                                    "New value smaller than allowed minimum");
                        }
                    }
                    catch (IllegalArgumentException ex) {
                        // min could not be parsed; ignore it.
                    }
                }

                final long maxValue;

                if (input.hasAttribute (211)) {
                    try {
                        maxValue = InputElementImpl.parseTypedValue (
                                input.getInputTypeCode(), input.getMax());
                        if (maxValue < newVal) {
                            throw new DOMException (DOMException.INVALID_ACCESS_ERR,
                                                    "New value greater than allowed maximum");
                        }
                    }
                    catch (IllegalArgumentException ex) {
                        // max could not be parsed; ignore it.
                    }
                }

                try {
                    final int type = input.getInputTypeCode();
                    final String newString;
                    switch (type) {
                        case 13:
                        case 14:
                        case 16:
                        case 17:
                        case 18:
                            newString = HTML5Converter.dateToString (newVal, type);
                            break;
                        // newVal is a month count here, so it is converted back to milliseconds
                        // before formatting.
                        case 15:
                            // The month type is stepped as a month count
                            newString = HTML5Converter.dateToString (
                                    HTML5Converter.monthsToMillis ((int) newVal), type);
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    // setValue sanitizes the string again and dispatches a mutation only if the
                    // value actually changed.
                    input.setValue (newString);
                }
                catch (IllegalArgumentException ex) {
                    throw new DOMException (DOMException.INVALID_ACCESS_ERR,
                            "Unable to convert new value to string");
                }
                break;
            }

            case 19:
            case 20: {
                final int steps = n;
                final InputElementImpl input = this;
                assert input.getInputTypeCode()
                        == 20 || input.getInputTypeCode() == 19;

                final float step = input.getFloatStep (input.getInputTypeCode());
                final float currentValue;
                try {
                    currentValue = HTML5Converter.stringToFloat (input.getValue());
                }
                catch (IllegalArgumentException ex) {
                    throw new DOMException (DOMException.INVALID_ACCESS_ERR,
                                            "Cannot convert value string to number");
                }
                // Example: value "10", step "2.5" and stepDown(2) give 10 + 2.5 * -2 = 5.
                final float newValue = currentValue + step * steps;

                // Ensure valid
                if (input.hasAttribute (210)) {
                    try {
                        // As with the date types, the bound's DOMException passes through the
                        // catch, and only an unparseable min or max is ignored.
                        if (HTML5Converter.stringToFloat (input.getMin()) > newValue) {
                            throw new DOMException (DOMException.INVALID_ACCESS_ERR,
                                                    "New value smaller than allowed minimum");
                        }
                    }
                    catch (IllegalArgumentException ex) {
                        // If parsing fails, then nothing to do.
                    }
                }
                if (input.hasAttribute (211)) {
                    try {
                        if (HTML5Converter.stringToFloat (input.getMax()) < newValue) {
                            throw new DOMException (DOMException.INVALID_ACCESS_ERR,
                                                    "New value greater than allowed maximum");
                        }
                    }
                    catch (IllegalArgumentException ex) {
                        // If parsing fails, then nothing to do.
                    }
                }

                try {
                    input.setValue (HTML5Converter.floatToString (newValue));
                }
                catch (IllegalArgumentException ex) {
                    throw new DOMException (DOMException.INVALID_ACCESS_ERR,
                                            "Unable to convert new value to string");
                }
                break;
            }
            default:
                // Throw exception, this input type doesnt support stepUp
                throw new DOMException (DOMException.INVALID_ACCESS_ERR, null);
        }
    }

    @Override
    public void stepDown() {
        // stepDown calls stepUp with a negated count, so both share the same bounds checks and
        // error codes.
        stepUp (-1);
    }

    @Override
    public void stepDown (int n) {
        stepUp (-n);
    }

    @Override
    public void setSelectionRange (int start, int end) {
        /*
         * Nothing is set when start or end is negative. Otherwise end is clamped to the
         * length of the value and start is clamped to lie between 0 and end.
         */
        if (0 <= (start | end)) {
            // The OR of two ints has its sign bit set when either one is negative, so this block
            // runs only when both are non-negative. Otherwise the call does nothing. Example: for
            // a value of length 10, start 5 and end 20 give end 10 and start 5, while start 12 and
            // end 8 give end 8 and start 8.
            end = MathUtilities.clamp (0, end, getValue().length());
            start = MathUtilities.clamp (0, start, end);
            selectionStartIndex = start;
            selectionEndIndex = end;
            selectRange (start, end);
        }
    }

    @Override
    public int getSelectionStart()
    {
        if (selectionStartIndex < 0)
        {
            // Until a range is set, the selection is an empty caret at the end of the value. For
            // example, the value "abc" gives start and end 3. Both indices are fixed here, so
            // later changes to the value do not move them.
            final int end = getValue().length();
            selectionStartIndex = end;
            selectionEndIndex = end;
        }
        return selectionStartIndex;
    }

    @Override
    public int getSelectionEnd()
    {
        if (selectionEndIndex < 0)
        {
            final int end = getValue().length();
            selectionStartIndex = end;
            selectionEndIndex = end;
        }
        return selectionEndIndex;
    }

    @Override
    public void setSelectionStart (int start)
    {
        // When the new start lies past the current end, the end is first moved up to start.
        // Without this, setSelectionRange would clamp start back down to the old end.
        if (start > getSelectionEnd())
        {
            this.selectionEndIndex = start;
        }
        setSelectionRange (start, getSelectionEnd());
    }

    @Override
    public void setSelectionEnd (int end)
    {
        // A negative end leaves the selection unchanged, because setSelectionRange ignores it.
        setSelectionRange (getSelectionStart(), end);
    }

    //-----------------------------------------------------------------------
    // For JavaScript
    //-----------------------------------------------------------------------
    /**
     * JavaScript property names for &lt;INPUT&gt;.
     */
    @Override
    protected void enumerateCustomFields(Vector fieldNames) {
        // Every name added here is handled in both autogen_getField and autogen_putField.
        super.enumerateCustomFields(fieldNames);
        fieldNames.addElement(JavaScriptConstants.defaultValue);
        fieldNames.addElement(JavaScriptConstants.defaultChecked);
        fieldNames.addElement(JavaScriptConstants.form);
        fieldNames.addElement(JavaScriptConstants.accept);
        fieldNames.addElement(JavaScriptConstants.accessKey);
        fieldNames.addElement(JavaScriptConstants.align);
        fieldNames.addElement(JavaScriptConstants.alt);
        fieldNames.addElement(JavaScriptConstants.checked);
        fieldNames.addElement(JavaScriptConstants.disabled);
        fieldNames.addElement(JavaScriptConstants.maxLength);
        fieldNames.addElement(JavaScriptConstants.name);
        fieldNames.addElement(JavaScriptConstants.readOnly);
        fieldNames.addElement(JavaScriptConstants.size);
        fieldNames.addElement(JavaScriptConstants.src);
        fieldNames.addElement(JavaScriptConstants.tabIndex);
        fieldNames.addElement(JavaScriptConstants.type);
        fieldNames.addElement(JavaScriptConstants.useMap);
        fieldNames.addElement(JavaScriptConstants.value);

        // HTML5
        fieldNames.addElement(JavaScriptConstants.list);
        fieldNames.addElement(JavaScriptConstants.max);
        fieldNames.addElement(JavaScriptConstants.min);
        fieldNames.addElement(JavaScriptConstants.placeholder);
        fieldNames.addElement(JavaScriptConstants.required);
        fieldNames.addElement(JavaScriptConstants.step);
        fieldNames.addElement(JavaScriptConstants.valueAsDate);
        fieldNames.addElement(JavaScriptConstants.valueAsNumber);
        fieldNames.addElement(JavaScriptConstants.selectionStart);
        fieldNames.addElement(JavaScriptConstants.selectionEnd);
    }

    /**
     * Dispatches on the name's length and then on one distinguishing character. The final
     * comparison is by reference, so only the very String instance held in JavaScriptConstants
     * matches; any other name falls through to the superclass.
     */
    @Override
    protected long autogen_getField(String str) throws ThrownValue {
        // AUTOGENERATED
        switch (str.length()) {
        case 3:
            switch (str.charAt(1)) {
            case 'a':
                if (str == JavaScriptConstants.max)
                    return  JavaScriptEngine.makeStringValue(getMax());
            break;
            case 'i':
                if (str == JavaScriptConstants.min)
                    return  JavaScriptEngine.makeStringValue(getMin());
            break;
            case 'l':
                if (str == JavaScriptConstants.alt)
                    return  JavaScriptEngine.makeStringValue(getAlt());
            break;
            case 'r':
                if (str == JavaScriptConstants.src)
                    return  JavaScriptEngine.makeStringValue(getSrc());
            break;
            default:
                break;
            }
        break;
        case 4:
            switch (str.charAt(2)) {
            case 'e':
                if (str == JavaScriptConstants.step)
                    return  JavaScriptEngine.makeStringValue(getStep());
            break;
            case 'm':
                if (str == JavaScriptConstants.name)
                    return  JavaScriptEngine.makeStringValue(getName());
            break;
            case 'p':
                if (str == JavaScriptConstants.type)
                    return  JavaScriptEngine.makeStringValue(getType());
            break;
            case 'r':
                if (str == JavaScriptConstants.form)
                    return  JavaScriptEngine.makeObjectValue(getForm());
            break;
            case 's':
                if (str == JavaScriptConstants.list)
                    return  JavaScriptEngine.makeObjectValue(getList());
            break;
            case 'z':
                if (str == JavaScriptConstants.size)
                    return  JavaScriptEngine.makeIntegerValue(getSize());
            break;
            default:
                break;
            }
        break;
        case 5:
            switch (str.charAt(0)) {
            case 'a':
                if (str == JavaScriptConstants.align)
                    return  JavaScriptEngine.makeStringValue(getAlign());
            break;
            case 'v':
                if (str == JavaScriptConstants.value)
                    return  JavaScriptEngine.makeStringValue(getValue());
            break;
            default:
                break;
            }
        break;
        case 6:
            switch (str.charAt(0)) {
            case 'a':
                if (str == JavaScriptConstants.accept)
                    return  JavaScriptEngine.makeStringValue(getAccept());
            break;
            case 'u':
                if (str == JavaScriptConstants.useMap)
                    return  JavaScriptEngine.makeStringValue(getUseMap());
            break;
            default:
                break;
            }
        break;
        case 7:
            switch (str.charAt(0)) {
            case 'c':
                if (str == JavaScriptConstants.checked)
                    return  JavaScriptEngine.makeBooleanValue(getChecked());
            break;
            default:
                break;
            }
        break;
        case 8:
            switch (str.charAt(2)) {
            case 'a':
                if (str == JavaScriptConstants.readOnly)
                    return  JavaScriptEngine.makeBooleanValue(getReadOnly());
            break;
            case 'b':
                if (str == JavaScriptConstants.tabIndex)
                    return  JavaScriptEngine.makeIntegerValue(getTabIndex());
            break;
            case 'q':
                if (str == JavaScriptConstants.required)
                    return  JavaScriptEngine.makeBooleanValue(getRequired());
            break;
            case 's':
                if (str == JavaScriptConstants.disabled)
                    return  JavaScriptEngine.makeBooleanValue(getDisabled());
            break;
            default:
                break;
            }
        break;
        case 9:
            switch (str.charAt(0)) {
            case 'a':
                if (str == JavaScriptConstants.accessKey)
                    return  JavaScriptEngine.makeStringValue(getAccessKey());
            break;
            case 'm':
                if (str == JavaScriptConstants.maxLength)
                    return  JavaScriptEngine.makeIntegerValue(getMaxLength());
            break;
            default:
                break;
            }
        break;
        case 11:
            switch (str.charAt(0)) {
            case 'p':
                if (str == JavaScriptConstants.placeholder)
                    return  JavaScriptEngine.makeStringValue(getPlaceholder());
            break;
            case 'v':
                if (str == JavaScriptConstants.valueAsDate)
                    return  JavaScriptEngine.makeObjectValue(getValueAsDate());
            break;
            default:
                break;
            }
        break;
        case 12:
            switch (str.charAt(0)) {
            case 'd':
                if (str == JavaScriptConstants.defaultValue)
                    return  JavaScriptEngine.makeStringValue(getDefaultValue());
            break;
            case 's':
                if (str == JavaScriptConstants.selectionEnd)
                    return  JavaScriptEngine.makeIntegerValue(getSelectionEnd());
            break;
            default:
                break;
            }
        break;
        case 13:
            switch (str.charAt(0)) {
            case 'v':
                if (str == JavaScriptConstants.valueAsNumber)
                    return  JavaScriptEngine.makeDoubleValue(getValueAsNumber());
            break;
            default:
                break;
            }
        break;
        case 14:
            switch (str.charAt(0)) {
            case 'd':
                if (str == JavaScriptConstants.defaultChecked)
                    return  JavaScriptEngine.makeBooleanValue(getDefaultChecked());
            break;
            case 's':
                if (str == JavaScriptConstants.selectionStart)
                    return  JavaScriptEngine.makeIntegerValue(getSelectionStart());
            break;
            default:
                break;
            }
        break;
        default:
            break;
        }
        return super.autogen_getField(str);
    }

    /**
     * Returns false once a property is handled. form and list are matched but ignored, so
     * assigning them from script changes nothing. Unmatched names go to the superclass.
     */
    @Override
    protected boolean autogen_putField(String str, long val) throws ThrownValue {
        // AUTOGENERATED
        switch (str.length()) {
        case 3:
            switch (str.charAt(1)) {
            case 'a':
                if (str == JavaScriptConstants.max) {
                    setMax(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'i':
                if (str == JavaScriptConstants.min) {
                    setMin(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'l':
                if (str == JavaScriptConstants.alt) {
                    setAlt(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'r':
                if (str == JavaScriptConstants.src) {
                    setSrc(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 4:
            switch (str.charAt(2)) {
            case 'e':
                if (str == JavaScriptConstants.step) {
                    setStep(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'm':
                if (str == JavaScriptConstants.name) {
                    setName(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'p':
                if (str == JavaScriptConstants.type) {
                    setType(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'r':
                if (str == JavaScriptConstants.form) {
                    return false;
                }
            break;
            case 's':
                if (str == JavaScriptConstants.list) {
                    return false;
                }
            break;
            case 'z':
                if (str == JavaScriptConstants.size) {
                    setSize(JavaScriptEngine.toInt32(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 5:
            switch (str.charAt(0)) {
            case 'a':
                if (str == JavaScriptConstants.align) {
                    setAlign(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'v':
                if (str == JavaScriptConstants.value) {
                    setValue(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 6:
            switch (str.charAt(0)) {
            case 'a':
                if (str == JavaScriptConstants.accept) {
                    setAccept(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'u':
                if (str == JavaScriptConstants.useMap) {
                    setUseMap(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 7:
            switch (str.charAt(0)) {
            case 'c':
                if (str == JavaScriptConstants.checked) {
                    setChecked(JavaScriptEngine.toBoolean(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 8:
            switch (str.charAt(2)) {
            case 'a':
                if (str == JavaScriptConstants.readOnly) {
                    setReadOnly(JavaScriptEngine.toBoolean(val));
                    return false;
                }
            break;
            case 'b':
                if (str == JavaScriptConstants.tabIndex) {
                    setTabIndex(JavaScriptEngine.toInt32(val));
                    return false;
                }
            break;
            case 'q':
                if (str == JavaScriptConstants.required) {
                    setRequired(JavaScriptEngine.toBoolean(val));
                    return false;
                }
            break;
            case 's':
                if (str == JavaScriptConstants.disabled) {
                    setDisabled(JavaScriptEngine.toBoolean(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 9:
            switch (str.charAt(0)) {
            case 'a':
                if (str == JavaScriptConstants.accessKey) {
                    setAccessKey(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'm':
                if (str == JavaScriptConstants.maxLength) {
                    setMaxLength(JavaScriptEngine.toInt32(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 11:
            switch (str.charAt(0)) {
            case 'p':
                if (str == JavaScriptConstants.placeholder) {
                    setPlaceholder(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 'v':
                if (str == JavaScriptConstants.valueAsDate) {
                    try {
                        // A non-Date object assigned to valueAsDate becomes a script TypeError.
                        setValueAsDate((Date) JavaScriptEngine.toObject(val));
                    } catch (ClassCastException castEx) {
                        throw ThrownValue.typeError("Expected type Date");
                    }
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 12:
            switch (str.charAt(0)) {
            case 'd':
                if (str == JavaScriptConstants.defaultValue) {
                    setDefaultValue(JavaScriptEngine.toString(val));
                    return false;
                }
            break;
            case 's':
                if (str == JavaScriptConstants.selectionEnd) {
                    setSelectionEnd(JavaScriptEngine.toInt32(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 13:
            switch (str.charAt(0)) {
            case 'v':
                if (str == JavaScriptConstants.valueAsNumber) {
                    // The script number is narrowed to float before setValueAsNumber is called.
                    setValueAsNumber((float) JavaScriptEngine.toDouble(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        case 14:
            switch (str.charAt(0)) {
            case 'd':
                if (str == JavaScriptConstants.defaultChecked) {
                    setDefaultChecked(JavaScriptEngine.toBoolean(val));
                    return false;
                }
            break;
            case 's':
                if (str == JavaScriptConstants.selectionStart) {
                    setSelectionStart(JavaScriptEngine.toInt32(val));
                    return false;
                }
            break;
            default:
                break;
            }
        break;
        default:
            break;
        }
        return super.autogen_putField(str, val);
    }
}
