package net.rim.device.api.lbs.maps.view;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.util.Persistable;

/**
 * Defines the foreground and label styles for mappable elements.
 *
 */
public class Style implements Persistable {
	
	/** Value representing inherit edge size.*/
	public static final int EDGE_SIZE_INHERIT = -1;
	
	/** Value representing null edge size.*/
	public static final int EDGE_SIZE_NULL = 0;
	
	/** Value representing very small edge size.*/
	public static final int EDGE_SIZE_VERY_SMALL = 1;
	
	/** Value representing small edge size.*/
	public static final int EDGE_SIZE_SMALL = 2;
	
	/** Value representing medium edge size.*/
	public static final int EDGE_SIZE_MEDIUM = 3;

	/** Value representing large edge size.*/
	public static final int EDGE_SIZE_LARGE = 4;

	/** Value representing very large edge size.*/
	public static final int EDGE_SIZE_VERY_LARGE = 5;
	
	/* Value representing inherit color.
	 */
	public static final int COLOR_INHERIT       = -1;
	
	/* Value representing inherit opacity.
	 */
	public static final int OPACITY_INHERIT     = -1;
	
	/* Value representing inherit font style.
	 */
	public static final int FONT_STYLE_INHERIT  = -1;
	
	/* Value representing inherit label font size (must be different from inherit for EDGE_SIZE).
	 */
	public static final int LABEL_FONT_SIZE_INHERIT = -1;
	
	/* Value representing no change to label font size (must be different from inherit and all EDGE_SIZE vals,.
	 */
	public static final int LABEL_FONT_SIZE_NO_CHANGE = -2;
	
	/* Value representing inherit label font family name.
	 */
	public static String LABEL_FONT_FAMILY_NAME_INHERIT;
	
	/* Value representing inherit font alignment.
	 */
	public static final int FONT_ALIGNMENT_INHERIT   = -1;

	/** Value representing centered font alignment.*/
	public static final int FONT_ALIGNMENT_CENTERED = 4;
	
	/** Value reprsenting left font alignment.*/
	public static final int FONT_ALIGNMENT_LEFT     = 6;
	
	/** Value representing right font alignment.*/
	public static final int FONT_ALIGNMENT_RIGHT    = 5;
	
	/** Default font alignment.*/
	public static final int FONT_ALIGNMENT_DEFAULT  = 0;
	
	/**
	 * Sole constructor.
	 */
	public Style() {
	}
	
	/**
	 * @return the foreground edge color, as an RGB integer value.
	 */
	public native int getEdgeColor();
	
	/**
	 * Sets the foreground edge color.
	 * @param edgeColor foreground edge color, as an RGB integer value.
	 */
	public native void setEdgeColor(int edgeColor);
	
	/**
	 * @return the edge size value.
	 */
	public native int getEdgeSize();
	
	/**
	 * Sets the edge size value.
	 * @param edgeSize edge size value.
	 */
	public native void setEdgeSize(int edgeSize);
	
	/**
	 * @return the opacity of the edges.
	 */
	public native int getEdgeOpacity();
	
	/**
	 * Sets the opacity of the edges.
	 * @param edgeOpacity
	 */
	public native void setEdgeOpacity(int edgeOpacity);
	
	/**
	 * @return the foreground fill color.
	 */
	public native int getFillColor();
	
	/**
	 * Sets the foreground fill color.
	 * @param fillColor foreground fill color, as an RGB integer value.
	 */
	public native void setFillColor( int fillColor );
	
	/**
	 * @return the foreground fill opacity.
	 */
	public native int getFillOpacity();
	
	/**
	 * Sets the foreground fill opacity value.
	 * @param fillOpacity foreground fill opacity value.
	 */
	public native void setFillOpacity(int fillOpacity);
	
	
	/**
	 * @return the label fill family name.
	 */
	public native String getLabelFontFamilyName();
	
	/**
	 * Sets the label font family name.
	 * @param labelFontFamilyName font family name.
	 */
	public native void setLabelFontFamilyName(String labelFontFamilyName);
	
	/**
	 * @return the label font size name.
	 */
	public native int getLabelFontSize();
	
	/**
	 * Sets the label font size name.
	 * @param labelFontSize font size name.
	 */
	public native void setLabelFontSize(int labelFontSize);
	
	/**
	 * @return the label font color.
	 */
	public native int getLabelFontColor();
	
	/**
	 * Sets the label font color.
	 * @param labelFontColor font color, as an RGB integer value.
	 */
	public native void setLabelFontColor(int labelFontColor);
	
	/**
	 * @return the label font opacity
	 */
	public native int getLabelFontOpacity();
	
	/**
	 * Sets the label font opacity.
	 * @param labelFontOpacity font opacity value.
	 */
	public native void setLabelFontOpacity(int labelFontOpacity);
	
	/**
	 * @return the label font style.
	 */
	public native int getLabelFontStyle();
	
	/**
	 * Sets the label font style.
	 * @param labelFontStyle font style value.
	 */
	public native void setLabelFontStyle(int labelFontStyle);
	
	/**
	 * @return the label font alignment.
	 */
	public native int getLabelFontAlignment();
	
	/**
	 * Sets the label font alignment.
	 * @param labelFontAlignment font alignment value.
	 */
	public native void setLabelFontAlignment(int labelFontAlignment);
	
	/**
	 * @return the label fill color
	 */
	public native int getLabelFillColor();
	
	/**
	 * Sets the label fill color.
	 * @param labelFillColor label fill color, in RGB format.
	 */
	public native void setLabelFillColor(int labelFillColor);
	
	/**
	 * @return the label fill opacity.
	 */
	public native int getLabelFillOpacity();
	
	/**
	 * Sets the label fill opacity.
	 * @param labelFillopacity label fill opacity value.
	 */
	public native void setLabelFillOpacity(int labelFillopacity);
	
	/**
	 * Writes this style's foreground settings into the given Graphics. restoreGraphics is the
	 * matching call for putting that Graphics back once the styled drawing is done, so later
	 * drawing does not pick these settings up.
	 */
	public native void applyForegroundStyle( Graphics graphics );
	/**
	 * Uses the fill settings in the foreground slot of the Graphics instead of the edge settings.
	 * Use it for filled shapes, where the fill colour and opacity are what must be drawn.
	 */
	public native void applyFillAsForegroundStyle( Graphics graphics );
	
	/**
	 * Applies the label font settings: family name, size, colour, opacity, style and alignment.
	 * Alignment is one of the FONT_ALIGNMENT values, which are not in sequence: centered 4, right
	 * 5, left 6, default 0.
	 */
	public native void applyLabelFontStyle( Graphics graphics );
	
	/**
	 * Pair every apply call with this on the same Graphics. Otherwise the colour, opacity or font
	 * set by this style stays in effect for whatever is drawn next.
	 */
	public native void restoreGraphics( Graphics graphics );
}
