package net.rim.device.api.lbs;

import java.io.IOException;

import javax.microedition.location.Coordinates;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.XYPoint;

/**
 * A field which renders a map. 
 */
public class MapField extends Field
{
    
    /*
     * Constructs a MapField. This provides the capability to
     * render maps in an application.
     * Valid Styles:
     * <ul>
     * <li>Field.FIELD_HCENTER &ndash; Field's contents will be horizontally centered</li>
     * <li>Field.FIELD_RIGHT &ndash; Field's contents will be right aligned</li>
     * </ul>
     */
    public MapField(long style){}
    
    
    /*
     * Creates a map field. 
     */
    public MapField(){}
    
    
    /*
     * @return Map field preferred height
     */
    public native int getPreferredHeight();
    /*
     * @return Map field preferred width
     */
    public native int getPreferredWidth();
    
    /**
     * Sets the size the field should use when the layout manager asks the field what size it should be.
     * 
     * @param w set the width the field should use during layout or -1 to resume default field sizing
     * @param h set the height the field should use during layout or -1 to resume default field sizing
     * @see net.rim.device.api.ui.Field#getPreferredWidth()
     * @see net.rim.device.api.ui.Field#getPreferredHeight()
     */
    public native void setPreferredSize( int w, int h );
    
    /*
     * @return Minimum map zoom
     */
    public native int getMinZoom();
    /*
     * @return Maximum map zoom
     */
    public native int getMaxZoom();
    
    
    /*
     * Sets the current zoom factor on the map.
     * @param zoom Zoom factor
     */
    public native void setZoom(int zoom);
    
    /*
     * @return Current zoom factor
     */
    public native int getZoom();
    
    /*
     * Changes the zoom factor one step towards zooming in.
     */
    public native void zoomIn();
  
    /*
     * Changes the zoom factor one step towards zooming out.
     */
    public native void zoomOut();
    
    
    /*
     * Changes the current center coordinate of the map.
     * @param dx New x coordinate
     * @param dy New y coordinate
     */
    public native void move(int dx, int dy);
    /*
     * Changes the current center coordinate of the map.
     * @param x New x coordinate
     * @param y New y coordinate
     */
    public native void moveTo(int x, int y);
    /*
     * Changes the current center coordinate of the map.
     * @param coords Geographic coordinates to center the map on.
     */
    public native void moveTo(Coordinates coords);
    
    /*
     * @return Latitude (in WGS84 coordinates) to the coordinate in the center of the map.
     */
    public native int getLatitude();
    
    /*
     * @return Longitude (in WGS84 coordinates) to the coordinate in the center of the map.
     */
    public native int getLongitude();
    
    /*
     * Implementation notes:
     * Valid latitudes range from -90 to 90 (poles) while valid longitudes range from -180
     * (International Date Line) to 180 (also the International Date Line), but passing a latitude
     * of 90 will return a longitude of 0, and passing a longitude of +180 will return -180.
     */
    public native Coordinates getCoordinates();
    
    /*
     * Returns the current coordinate point of the map as a field-based point.
     * Note that this point will increase more than the width of the view.  The
     * actual range is 0, 120 * 2 ^ zoom.
     */
    public native XYPoint getXYPoint();
    
    /**
     * Changes the rotation of the map.
     * Negative values allowed. 
     * Values outside +/-360 are normalized to a positive value less than 360.
     */
    public native void setRotation(int rotation);
    
    /**
     * Gets the rotation of the map.
     */
    public native int getRotation();
    
    /**
     * Converts field coords to internal world coords.
     * 
     * Similar to convertWorldToField except converting to coords is a
     * translation between the XYPoint and Coordinates coordinates.
     */
    public native void convertFieldToWorld(XYPoint fieldPoint, XYPoint world);
    /**
     * This overload writes into the Coordinates the caller passes instead of an XYPoint, so the
     * caller owns the output object. Field-based points grow with zoom. Per getXYPoint their range
     * is 0 to 120 * 2^zoom, so zoom 3 gives 0 to 960, wider than the visible view.
     */
    public native void convertFieldToWorld(XYPoint fieldPoint, Coordinates coords);
    
    /**
     * Converts internal world coords to field coords.
     * 
     * Similar to convertFieldToWorld except converting from coords is a
     * translation between the Coordinates and XYPoint coordinates.
     */
    public native void convertWorldToField(XYPoint world, XYPoint fieldPoint);
    /**
     * Inverse of the Coordinates form of convertFieldToWorld, with the result written into
     * fieldPoint. Latitudes lie in -90 to 90 and longitudes in -180 to 180. Per getCoordinates,
     * latitude 90 comes back with longitude 0 and longitude +180 comes back as -180, so a round
     * trip through both conversions need not return the starting values.
     */
    public native void convertWorldToField(Coordinates coords, XYPoint fieldPoint);
    
    /*
     * @see net.rim.device.api.ui.Field#layout(int, int)
     */
    protected native void layout(int width, int height);


    /*
     * @see net.rim.device.api.ui.Field#paint(net.rim.device.api.ui.Graphics)
     */
    protected native void paint(Graphics graphics);


    /*
     * Invoked when the map view should be updated.
     */
    protected native void updateView();
    
    /*
     * Releases any native resources that this object might have retained.
     * @throws IOException if a native resource error occurred
     */
    public native void close() throws IOException;


    
}
