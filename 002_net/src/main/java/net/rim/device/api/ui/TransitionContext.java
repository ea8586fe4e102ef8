package net.rim.device.api.ui;

import net.rim.device.api.util.IntEnumeration;

/**
 * A TransitionContext object represents an animated transition between two
 * different user-interface states.
 *
 * A transition has two principal parts:
 * <ul>
 * <li>An integer ID that describes the transition ID.
 * <li>A set of named attributes that describe the parameters of the
 * transition.
 * </ul>
 *
 * Transition attributes are scalar values identified by predefined integer
 * keys. A transition does not necessarily define a value for all
 * possible attributes.
 *
 * Each transition ID and attribute identifier has an associated value. For
 * example, the transition ID <code>TRANSITION_FADE</code>
 * has an associated value of 1. Similarly, the <code>ATTR_DURATION</code>
 * attribute identifier has an associated value of 1.
 *
 * The methods of this class permit applications to set and get the value of a
 * transition ID or attribute using two formats:
 * <ul>
 *   <li>Object - For example, <code>getAttribute</code> and
 *        <code>setAttribute</code> </li>
 *   <li>Integer constant - For example, <code>getIntAttribute</code> and
 *        <code>setIntAttribute</code> </li>
 * </ul>
 *
 * @see TransitionEffectsSource
 * @see TransitionEffectsTarget
 */
public final class TransitionContext {

    //TransitionContext Member Types
    /**
     * Transition type constants
     */
    public static final int TRANSITION_FADE     = 1;
    /**
     * Transition IDs run 1 to 5 with no gaps. No transition constant is 0; TRANSITION_NONE is an
     * explicit ID with value 5, not a zero default.
     */
    public static final int TRANSITION_SLIDE    = 2;
    public static final int TRANSITION_WIPE     = 3;
    public static final int TRANSITION_ZOOM     = 4;
    public static final int TRANSITION_NONE     = 5;

    /**
     * Transition attribute constants
     */
    public static final int ATTR_DURATION       = 1;
    /**
     * Attribute keys reuse the numbers of the transition IDs, so ATTR_DURATION and TRANSITION_FADE
     * are both 1. An int alone does not say which one it is. Keys go to the attribute methods, and
     * IDs come from the constructor and getTransitionId().
     */
    public static final int ATTR_KIND           = 2;
    public static final int ATTR_DIRECTION      = 3;
    public static final int ATTR_STYLE          = 4;
    
    /**
     * The KIND_, DIRECTION_ and STYLE_ groups each start at 1 and overlap. Both
     * setIntAttribute(ATTR_KIND, KIND_IN) and setIntAttribute(ATTR_DIRECTION, DIRECTION_LEFT)
     * store 1, so a stored value means something only together with its key. None of these values
     * is 0, so a 0 from getIntAttribute, which it returns for an undefined attribute, cannot be
     * mistaken for any of them.
     */
    public static final int KIND_IN             = 1;
    public static final int KIND_OUT            = 2;

    /**
     * Four directions, 1 to 4, distinct within the group but overlapping with KIND_ and STYLE_
     * values.
     */
    public static final int DIRECTION_LEFT      = 1;
    public static final int DIRECTION_RIGHT     = 2;
    public static final int DIRECTION_UP        = 3;
    public static final int DIRECTION_DOWN      = 4;

    /**
     * Only two styles are declared, 1 and 2; they share numbers with KIND_IN and KIND_OUT.
     */
    public static final int STYLE_PUSH          = 1;
    public static final int STYLE_OVER          = 2;    

     /**
     * Creates a new TransitionContext object.
     *
     * @param type The TransitionContext type (e.g., <code>TransitionContext.TRANSITION_SLIDE</code>)
     */
    public TransitionContext(int type) {
    }

    /**
     * Retrieves the transition ID.
     * The available values are defined as integer constants.
     *
     * @return The transition ID
     */    
    public native int getTransitionId();

    /**
     * Retrieves the number of attributes defined for this
     * {@link net.rim.device.api.ui.TransitionContext}.
     *
     * @return An integer that contains the number of attributes defined for this {@link net.rim.device.api.ui.TransitionContext}
     */    
    public native int getAttributeCount();

    /**
     * Returns an enumeration that can be used to enumerate all defined
     * attributes for this {@link net.rim.device.api.ui.TransitionContext}.
     *
     * @return An enumeration of all defined attributes for this {@link net.rim.device.api.ui.TransitionContext}
     */    
    public native IntEnumeration enumAttributes();

    /**
     * Retrieves a boolean value indicating whether the specified attribute is set.
     *
     * @param id An integer ID of the attribute. See the <code>TransitionContext</code> class overview for a list of available IDs.
     *
     * @return <code>true</code> if the specified attribute is set; <code>false</code>
     * otherwise
     */
    public native boolean isAttributeSet(int id);

    /**
     * Retrieves the value of the specified attribute.
     * If an attribute is not defined, this method returns a null value.
     *
     * @param id An integer ID of a transition attribute. See the <code>TransitionContext</code> class overview for a list of available IDs.
     *
     * @return The value of the attribute
     */    
    public native Object getAttribute(int id) ;
    
    /**
     * Retrieves the value of the specified attribute. Returns zero (0) if the specified attribute is not defined.
     *
     * @param id An integer ID of the transition attribute. See the <code>TransitionContext</code> class overview for a list of available IDs.
     *
     * @return The integer value of the attribute
     */    
    public native int    getIntAttribute(int id);

    /**
     * Sets a specified attribute to an object value.
     *
     * @param id    An integer ID of a transition attribute. See the <code>TransitionContext</code> class overview for a list of available IDs.
     * @param value An instance of an object. Depending on the ID of the attribute,
     * the value might be permitted to be a null.
     */    
    public native void setAttribute(int id, Object value);
    
    /**
     * Sets a specified transition attribute to an integer value.
     *
     * @param id An integer ID of a transition attribute. See the <code>TransitionContext</code> class overview for a list of available IDs.
     * @param value An integer value of the attribute
     */   
    public native void setIntAttribute(int id, int value);
    
    /**
     * Conditionally unsets (clears) the specified attribute in this context.
     * If the specified attribute is not found in the context, no action is taken.
     *
     * @param id An integer ID of the transition attribute. See the <code>TransitionContext</code> class overview for a list of available IDs.
     */   
    public native void clearAttribute(int id);

     /**
     * Clears all set attributes for this {@link net.rim.device.api.ui.TransitionContext}.
     */
   public native void clearAllAttributes();

}
