package net.rim.device.api.lbs.maps.view;

import net.rim.device.api.lbs.maps.model.Mappable;
import net.rim.device.api.util.Persistable;

/**
 * Defines which styles to apply to mappable objects, based
 * on any combination of the characteristics defined in your Mappable objects.
 
 *
 */
public class StyleSet implements Persistable {
	
	 
	// Constructors
	/**
	 * Sole constructor.
	 */
	public StyleSet() {
	}
	
	/**
	 * @return the base Style that is always applied.
	 */
	public native Style getBaseStyle();
	
	/**
	 * Sets the base Style that is always applied.
	 * @param baseStyle the base style.
	 */
	public native void setBaseStyle(Style baseStyle);
	
	/**
	 * Adds a style that is based on the given ID.
	 * @param style the style to add.
	 * @param id the ID to which the style applies.
	 */
	public native void addIdBasedStyle( Object id, Style style );
	
	/**
	 * Removes the style that is based on the given ID.
	 * @param id the ID from which to remove the style.
	 */
	public native void removeIdBasedStyle( Object id );
	
	/**
	 * Removes all styles that are based on the IDs.
	 */
	public native void removeAllIdBasedStyles();
	
	/**
	 * Returns the style that is based on the given ID.
	 * @param id the ID from which to return the style.
	 * @return the style based on the ID, or null if the ID does not have a style.
	 */
	public native Style getIdBasedStyle( Object id );
	
	/**
	 * Adds a style that applies to all mappables of a particular class type.
	 * @param mappableClass the class type to which the style applies.
	 * @param style the style to add.
	 */
	public native void addClassBasedStyle(Class mappableClass, Style style);
	
	/**
	 * Removes the style that applies to a particular class type.
	 * @param mappableClass the class from which to remove the style.
	 */
	public native void removeClassBasedStyle(Class mappableClass);
	
	/**
	 * Removes all styles that are based on the class types.
	 */
	public native void removeAllClassBasedStyles();
	
	/**
	 * Returns the style that applies to a particular class type.
	 * @param mappableClass the class type from which to return the style.
	 * @return the style that applies to the class type, or null if the class type does not have a style.
	 */
	public native Style getClassBasedStyle(Class mappableClass);
	/**
	 * Obtains the effective Style for a single mappable object.  This method takes the base Style
	 * and overlays any class and ID Styles, then overlays any style information specific to the
	 * individual Mappable.
	 * @param mappable the object to which the style applies.
	 * @return a complete style that is the union of the all relevant styles and any style
	 *         information that the mappable contains.
	 */
	public native Style generateStyle( Mappable mappable );
}
