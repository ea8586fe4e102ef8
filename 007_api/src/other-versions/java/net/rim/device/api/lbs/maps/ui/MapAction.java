package net.rim.device.api.lbs.maps.ui;

import net.rim.device.api.lbs.maps.Boxable;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.lbs.maps.model.Mappable;
import net.rim.device.api.ui.XYPoint;

public class MapAction
{
    /**
     * Constant for map zoom change actions
     */
    public static final int ACTION_ZOOM_CHANGE = 1;

    /**
     * Constant for map centre change actions
     */
    public static final int ACTION_CENTER_CHANGE = 2;

    /**
     * Synonym for {@link #ACTION_CENTER_CHANGE}.
     * @see #ACTION_CENTER_CHANGE
     */
    public static final int ACTION_CENTRE_CHANGE = ACTION_CENTER_CHANGE;

    /**
     * Constant for map focus change actions
     */
    public static final int ACTION_FOCUSED_CHANGE = 4;

    /**
     * Constant for operation mode change actions
     */
    public static final int ACTION_OPERATION_MODE_CHANGE = 8;

    /**
     * Constant for navigation change actions (e.g. next mappable in list)
     */
    public static final int ACTION_NAVIGATE_CHANGE = 16;

    /**
     * Constant for selected mappable change actions
     */
    public static final int ACTION_SELECTED_MAPPABLE_CHANGE = 32;

    /**
     * Constant for map rotation change actions
     */
    public static final int ACTION_ROTATION_CHANGE = ACTION_NAVIGATE_CHANGE << 4;

    /**
     * Returns a MapField, the class whose setAction and getAction hold the action on the field
     * side of this link.
     */
    public native MapField getParentField();

    /**
     * Zoom the map to a specified level.
     * See {@link #ACTION_ZOOM_CHANGE} for further details.
     * @param zoom The zoom to set.
     */
    public final native void setZoom( int zoom );

    /**
     * Perform a set zoom operation.
     * @see #allowSetZoom(int)
     */
    protected native boolean performSetZoom( int level );

    /**
     * See {@link #ACTION_ZOOM_CHANGE} for details.
     * @param zoom The zoom to set.
     * @return <code>true</code> if the zoom is a valid value and allowed. <code>false</code> otherwise.
     */
    protected native boolean allowSetZoom( int zoom );

    /**
     * Increase the map zoom level (to the next available zoom level).
     * See {@link #ACTION_ZOOM_CHANGE} for further details.
     */
    public native void zoomIn();

    /**
     * Decrease the map zoom level (to the next available zoom level).
     * See {@link #ACTION_ZOOM_CHANGE} for further details.
     */
    public native void zoomOut();

    /**
     * Centre and zoom the map simultaneously, with a specified centre focus point and zoom.
     * See {@link #ACTION_CENTER_CHANGE} and {@link #ACTION_ZOOM_CHANGE} for further details.
     * @param centre The centre point to set.
     * @param zoom The zoom to set.
     */
    public final native void setCentreAndZoom( MapPoint centre,
                                               int zoom );

    /**
     * Centre and zoom the map simultaneously, with a specified centre focus point and zoom.
     * See {@link #ACTION_CENTER_CHANGE} and {@link #ACTION_ZOOM_CHANGE} for further details.
     * @param center The centre point to set.
     * @param zoom The zoom to set.
     */
    public final native void setCenterAndZoom( MapPoint center,
                                               int zoom );

    /**
     * Rotate the map to a specified orientation.
     * See {@link #ACTION_ROTATION_CHANGE} for further details.
     * @param rotation The rotation to set.
     */
    public final native void setRotation( int rotation );

    /**
     * Perform a set rotation operation.
     * @see #allowSetRotation(int)
     */
    protected native boolean performSetRotation( int rotation );

    /**
     * See {@link #ACTION_ROTATION_CHANGE} for details.
     * @param rotation The rotation to set.
     * @return <code>true</code> if the rotation is a valid value and allowed. <code>false</code> otherwise.
     */
    protected native boolean allowSetRotation( int rotation );

    /**
     * Centre and zoom the map simultaneously, with a specified region focus area and zoom.
     * See {@link #ACTION_CENTER_CHANGE} and {@link #ACTION_ZOOM_CHANGE} for further details.
     * @param box The box to which the map should be zoomed.
     */
    public final native void setCenterAndZoom( Boxable box );

    /**
     * Centre the map on the specified point.
     * See {@link #ACTION_CENTER_CHANGE} for further details.
     * @param centre The centre point to set.
     * @see #setCenterLatLon(double,double)
     * @see #setCenterAndZoom(MapPoint,int)
     */
    public final native void setCentre( MapPoint centre );

    /**
     * Centre the map on the specified point.
     * See {@link #ACTION_CENTER_CHANGE} for further details.
     * @param center The centre point to set.
     * @see #setCenterLatLon(double,double)
     * @see #setCenterAndZoom(MapPoint,int)
     */
    public final native void setCenter( MapPoint center );

    /**
     * Centre the map on the specified latitude/longitude point.
     * See {@link #ACTION_CENTER_CHANGE} for further details.
     * @param latitude The latitude value of the point to set.
     * @param longitude The longitude value of the point to set.
     * @see #setCentreLatLon(double,double)
     * @see #setCenterAndZoom(MapPoint,int)
     */
    public final native void setCentreLatLon( double latitude,
                                              double longitude );

    /**
     * Centre the map on the specified latitude/longitude point.
     * See {@link #ACTION_CENTER_CHANGE} for further details.
     * @param latitude The latitude value of the point to set.
     * @param longitude The longitude value of the point to set.
     * @see #setCentreLatLon(double,double)
     * @see #setCenterAndZoom(MapPoint,int)
     */
    public final native void setCenterLatLon( double latitude,
                                              double longitude );

    /**
     * Perform a set centre operation.
     * @see #allowSetCenter(MapPoint)
     */
    protected native boolean performSetCenter( MapPoint center );

    /**
     * See {@link #ACTION_CENTER_CHANGE} for details.
     * @param centre The centre to set.
     * @return <code>true</code> if the centre is a valid value and allowed. <code>false</code> otherwise.
     */
    protected native boolean allowSetCenter( MapPoint centre );

    /**
     * Enable a specific map operation mode.
     * See {@link #ACTION_OPERATION_MODE_CHANGE} for further details.
     * @param mode The operating mode to enable.
     */
    public final native void enableOperationMode( int mode );

    /**
     * Disable a specific map operation mode.
     * See {@link #ACTION_OPERATION_MODE_CHANGE} for further details.
     * @param mode The operating mode to disable.
     */
    public final native void disableOperationMode( int mode );

    /**
     * See {@link #ACTION_OPERATION_MODE_CHANGE} for details.
     * @param mode The operating mode to be changed.
     */
    protected native boolean performSetOperationMode( int mode );

    /**
     * See {@link #ACTION_OPERATION_MODE_CHANGE} for details.
     * @param mode The operating mode to be changed.
     * @return <code>true</code> if the operation mode change is allowed. <code>false</code> otherwise.
     */
    protected native boolean allowSetOperationMode( int mode );

    /**
     * Set the map selection point.
     * @param point The point to set.
     * @see #allowSetSelectionPoint(MapPoint)
     */
    public final native void setSelectionPoint( MapPoint point );

    /**
     * @param point The map selection point.
     * @return <code>true</code> if the selection point is allowed. <code>false</code> otherwise.
     */
    protected native boolean allowSetSelectionPoint( MapPoint point );

    /**
     * @param point The map selection point.
     */
    protected native void performSetSelectionPoint( MapPoint point );

    /**
     * Set focus to a mappable object at a specific point on the map (if possible).
     * See {@link #ACTION_FOCUSED_CHANGE} for further details.
     * @param point The field coordinates of point at which to look.
     * @return <code>true</code> if the action operated as expected and <code>false</code> otherwise
     * @see #setFocusMappable(net.rim.device.api.lbs.maps.model.Mappable)
     * @see #allowSetFocusMappableByPoint(XYPoint)
     */
    public final native boolean setFocusMappableByPoint( XYPoint point );

    /**
     * See {@link #ACTION_FOCUSED_CHANGE} for details.
     * @param point The field coordinates of point at which to look.
     * @return <code>true</code> if action is allowed and <code>false</code> otherwise
     */
    protected native boolean allowSetFocusMappableByPoint( XYPoint point );

    /**
     * @see #setFocusMappableByPoint(XYPoint)
     * @see #allowSetFocusMappableByPoint(XYPoint)
     */
    protected native boolean performSetFocusMappableByPoint( XYPoint point );

    /**
     * Set focus to a mappable object defined by a specific geographic point on the map (if possible).
     * See {@link #ACTION_FOCUSED_CHANGE} for further details.
     * @param point The geographic location of point at which to look.
     * @return <code>true</code> if the action operated as expected, <code>false</code> otherwise
     * @see #setFocusMappable(net.rim.device.api.lbs.maps.model.Mappable)
     * @see #allowSetFocusMappableByPoint(MapPoint)
     * @see #performSetFocusMappableByPoint(MapPoint)
     */
    public final native boolean setFocusMappableByPoint( MapPoint point );

    /**
     * @see #setFocusMappableByPoint(MapPoint)
     */
    protected native boolean performSetFocusMappableByPoint( MapPoint point );

    /**
     * @see #setFocusMappableByPoint(MapPoint)
     */
    protected native boolean allowSetFocusMappableByPoint( MapPoint point );

    /**
     * Whether a temporary focus mappable (e.g. cursor point only) may be given focus.
     */
    protected native boolean allowTemporaryFocusMappable();

    /**
     * Set focus to the given mappable object.
     * @param mappable a {@link Mappable} element in the data model, or <code>null</code> to remove the focus.
     * @see #ACTION_FOCUSED_CHANGE
     * @see #setFocusMappableByPoint(MapPoint)
     * @see #setFocusMappableByPoint(XYPoint)
     */
    public final native void setFocusMappable( Mappable mappable );

    /**
     * Prerequisites have been validated and operation will proceed.
     * @see #setFocusMappable(net.rim.device.api.lbs.maps.model.Mappable)
     */
    protected native void performSetFocusMappable( Mappable mappable );

    /**
     * Check for allowed state changes.
     * @param mappable the {@link Mappable} mappable that is being set to be focusable
     * @return <code>true</code> if the focusable mappable can be set to the new one.
     */
    protected native boolean allowSetFocusMappable( Mappable mappable );

    /**
     * Set the trackpad sensitivity for cursor navigation.
     */
    protected native void setTrackpadSensitivity( int sensitivity );

    /**
     * Whether {@link #navigateNext()} and {@link #navigatePrev()} may be used.
     * @return true if the state change is allowed
     * @param in <code>true</code> to enable the navigation and <code>false</code> otherwise.
     */
    protected native boolean allowNavigateNextPrev( boolean in );

    /**
     * Move focus to the next mappable object.
     */
    protected native boolean performNavigateNext();

    /**
     * Navigate to the next mappable object.
     * @see #performNavigateNext
     */
    public final native void navigateNext();

    /**
     * Move focus to the previous mappable object.
     */
    protected native boolean performNavigatePrev();

    /**
     * Navigate to the previous mappable object.
     * @see #performNavigatePrev
     */
    public final native void navigatePrev();
}
