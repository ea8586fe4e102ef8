package net.rim.device.api.lbs.maps.ui;

import net.rim.device.api.lbs.maps.Boxable;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.lbs.maps.model.Mappable;
import net.rim.device.api.ui.XYPoint;

public class MapAction {

    /**
    *Flag identifying a zoom change action.
    */
    public static final int ACTION_ZOOM_CHANGE = 1;

    /**
     *Flag identifying a map center change action.
     */
    public static final int ACTION_CENTER_CHANGE = 1 << 1;

    /**
     *Flag identifying a map center change action.
     */
    public static final int ACTION_CENTRE_CHANGE = ACTION_CENTER_CHANGE;

    /**
     *Flag identifying a focused map item change action.
     */
    public static final int ACTION_FOCUSED_CHANGE = 1 << 2;

    /**
     *Flag identifying a map operation mode change.
     */
    public static final int ACTION_OPERATION_MODE_CHANGE = 1 << 3;

    /**
     *Flag identifying a navigation to the next item in the focus sequence.
     */
    public static final int ACTION_NAVIGATE_CHANGE = 1 << 4;

    /**
     *Flag identifying a selectable map item change.
     */
    public static final int ACTION_SELECTED_MAPPABLE_CHANGE = 1 << 5;

    /**
     *Flag identifying a map rotation change.
     */
    public static final int ACTION_ROTATION_CHANGE = 1 << 8;

    /**
     * Retrieves the MapField to which this MapAction is bound.
     * @return The parent MapField.
     **/
    public native MapField getParentField();

    /**
     * Sets the zoom of the map.
     * @param z Zoom to be set.
     **/
    public final native void setZoom(int z);


    /**
     * Called when the zoom of the map is set to a new value.
     * This will be called after the zoom of the map has changed.
     * Any actions taken here will not be able to affect the currently executing zoom request, only requests issued after this one.
     * @param z New zoom value for the map.
     **/
    protected native boolean performSetZoom(int z);

    /**
     * Called when the zoom of the map is set to a new value.
     * This will be called before the map is repainted with its new zoom level. Taking actions here will affect the current set zoom request.
     * @param z Proposed zoom value.
     **/
    protected native boolean allowSetZoom(int z);

    /**
     * Zooms in the map.
     * @see #setZoom(int z)
     **/
    public native void zoomIn();

    /**
     * Zooms out on the map. 
     * @see #setZoom(int z)
     **/
    public native void zoomOut();

    /**
     * Sets the center and zoom of the map as an atomic operation.
     * This can be used to set Centre and Zoom at the same time in cases where a call to either setCentre() or setZoom() may be rejected if only the other was called.
     * @param c Center of the map.
     * @param z Zoom value.
     **/
    public final native void setCentreAndZoom(MapPoint c, int z);

    /**
     * Sets the center and zoom of the map as an atomic operation.
     * This can be used to set Centre and Zoom at the same time in cases where a call to either setCentre() or setZoom() may be rejected if only the other was called.
     * @param c Center of the map.
     * @param z Zoom value.
     **/
    public final native void setCenterAndZoom(MapPoint c, int z);

    /**
     * Sets the rotation of the map to the specified value. This value should be in the range between 0-360 degrees.
     * @param angle the angle to set the map rotation to.
     */
    public final native void setRotation(int angle);

    /**
      * Called when the rotation of the map has been set to a new value.
      * This will be called after rotation set request has been issued.
      * Any actions taken at this point will not be able to undo the currently executing rotation set request.
      * @param angle the angle to set the map rotation to.
      */
    protected native boolean performSetRotation(int angle);

    /**
     * Called when the rotation has been set to a new value.
     * This will be called before repainting the map.
     * An action taken at this stage will be able to undo the currently executing rotation request.
     * @param angle the angle to set the map rotation to.
     */
    protected native boolean allowSetRotation(int angle);

    /**
     * Sets the map to the center and zoom defined by the specified Boxable.
     * This can be used to set Centre and Zoom at the same time in cases where a call to either setCentre() or setZoom() may be rejected if only the other was called.
     * @param boxable The area to set the centre to.
     **/
    public final native void setCenterAndZoom(Boxable boxable);

    /**
     * Sets the center of the map
     * @param c Value to set the map center to.
     **/
    public final native void setCentre(MapPoint c);

    /**
     * Sets the center of the map
     * @param c Value to set the map center to.
     **/
    public final native void setCenter(MapPoint c);

    /**
     * Sets the center of the map
     * @param lat Change latitude of map center to this.
     * @param lon Change longitude of map center to this.
     **/
    public final native void setCentreLatLon(double lat, double lon);

    /**
     * Sets the center of the map
     * @param lat Change latitude of map center to this.
     * @param lon Change longitude of map center to this.
     **/
    public final native void setCenterLatLon(double lat, double lon);


    /**
     * Called when the center of the map is set to a new value.
     * This will be called after setCentre() has moved the Centre of the map.
     * Any actions taken at this point will not be able to undo the centre change, only requests issued after this one.
     * @param c The new position of the center of the map.
     **/
    protected native boolean performSetCenter(MapPoint c);

    /**
     * Called when a user action indicates the center of the map is set to a new value.
     * This will be called before setCentre() has moved the Centre of the map by user action.
     * An action taken at this stage will be able to undo the centre change.
     * @param c Proposed new position for the center of the map.
     **/
    protected native boolean allowSetCenter(MapPoint c);

    /**
     * Enables an operation on the map. Composite modes can be set by calling this function multiple times.
     * @param mode Operation to enable.
     **/
    public final native void enableOperationMode(int mode);

    /**
     * Disables an operation on the map.
     * @param mode Flag indicating operation to disable.
     **/
    public final native void disableOperationMode(int mode);

    /**
     * Called when the operation mode of the map has been set to a new value.
     * This will be called after the map operation mode has been set.
     * Any actions taken at this point will not be able to undo the currently executing operation mode request.
     * @param mode New map operation mode that has been set.
     **/
    protected native boolean performSetOperationMode(int mode);

    /**
     * Called when the operation mode of the map is set to a new value.
     * This will be called before the operation mode of the map is set.
     * An action taken at this stage will be able to undo the currently executing operation mode request.
     * @param mode Proposed map operation mode.
     **/
    protected native boolean allowSetOperationMode(int mode);

    /**
     * Sets the current selected point on the map.
     * @param pt Selected point on the map.
     */
    public final native void setSelectionPoint(MapPoint pt);

    /**
     * Called when the focus is set to set the selected point by means external to the map.
     * An action taken at this stage will be able to undo the setting of the selected point.
     * @param pt A point on the map that is proposed to become selected.
     * @return true indicates allow this action
     */
    protected native boolean allowSetSelectionPoint(MapPoint pt);

    /**
     * Called when the selected point is set to a new value.
     * Will be called after the selected point has been set.
     * Any actions at this stage will not be able to undo the setting of the selected point.
     * @param pt A point on the map that has become selected. If this is null, selection has been removed without a new selection point being set.
     */
    protected native void performSetSelectionPoint(MapPoint pt);


    /**
     * Changes the focus based upon an intersection at the specified X,Y value in the map's coordinate system.
     * Focus change means selection of a Mappable object, selection of a place for mark and selection of a place for route.
     * Selected items will be set into the current operation mode of the MapField. If current operation mode does not allow joining the item, this item will be set to focus only.
     * @param cursorLocation The cursor location in the MapField's coordinate system.
     * @return  true if we can use performSetFocusMappableByPoint method instead of this one.
     */
    public final native boolean setFocusMappableByPoint(XYPoint cursorLocation);

    /**
     * Called when focus is set to select Mappable object by means external to the map.
     * This will be called when user indicated by the cursor presses the trackpad button or gives another sign for requesting map action.
     * An action taken at this stage will be able to undo the setting of the focus.
     * @param cursorLocation The cursor location in the MapField's coordinate system.
     * @return true if this action is allowed.
     */
    protected native boolean allowSetFocusMappableByPoint(XYPoint cursorLocation);

    /**
     * Called when focus is set to select Mappable object, set a mark or a place of the route by means external to the map.
     * This will be called when user indicated by the cursor presses the trackpad button or gives another sign for requesting map action.
     * An action taken at this stage will be able to undo the setting of the focus.
     * An action taken at this stage will supercede the rule stated in setFocusMappableByPoint( ) that a mark or place of the route cannot be created if the current operation mode does not contain MARK or ROUTE.
     * In case of possible place for mark or place for route, all point will be ordinary map points even if intersection occurs at the icon of Mappable item. It should be considered when implementing this method.
     * @param cursorLocation The cursor location in the MapField's screen coordinate system.
     */
    protected native boolean performSetFocusMappableByPoint(XYPoint cursorLocation);

    /**
     * Changes the focus based upon an intersection at the specified LatLon value.
     * This will perform an intersection test for either place to join route or mark depending on the current operation mode.
     * Focus change means selection of a Mappable object, selection of a place for mark and selection of a place for route.
     * Selected items will be set into the current operation mode of the MapField. If current operation mode does not allow joining of the item, this item will be set to focus only.
     * @param pt point of interest.
     * @return  true if we can use performSetFocusMappableByPoint method instead of this one.
     */
    public final native boolean setFocusMappableByPoint(MapPoint pt);

    /**
     * Called when focus is set to set a mark by means external to the map.
     * This will be called when user indicated by the cursor presses the trackpad button or gives another sign for requesting map action.
     * An action taken at this stage will be able to undo the setting of the focus.
     * An action taken at this stage will supercede the rule stated in setFocusMappableByPoint( ) that a mark cannot be created if the current operation mode does not contain MARK.
     * @param pt The cursor location in the Map coordinate system.
     */
    protected native boolean performSetFocusMappableByPoint(MapPoint pt);

    /**
     * Called when focus is set to select Mappable object, set a mark, or to determine the place of the route by means external to the map.
     * This will be called when user indicated by the cursor presses the trackpad button or gives another sign for requesting map action.
     * An action taken at this stage will be able to undo the setting of the focus.
     * An action taken at this stage will supercede the rule stated in setFocusMappableByPoint( ) that an item cannot be created if the current operation mode does not contain an item.
     * @param pt A point of interest.
     * @return true if this action is allowed.
     */
    protected native boolean allowSetFocusMappableByPoint(MapPoint pt);

    /**
     * Called when focus is set on a map item without it being changed into selected item, mark or place for route. This will happen when trackball was clicked in case of insufficient equipment, when Mappable item
     * is found under the cursor, but nothing else could be found. Checking of such events allows user to stop performing some action or move selected item. Has the lower priority then when focus is changed to selected or pre-selected item.
     * @return true if this action is allowed.
     */
    protected native boolean allowTemporaryFocusMappable();
    

    /**
     * Sets the Mappable that the View displays as the current focus. This object will be rendered in Selected State.
     * @param m Mappable to set focus to.
     **/
    public final native void setFocusMappable(Mappable m);

    /**
     * Sets the Mappable that the View displays as the current focus. This object will be rendered in Selected State.
     * @param m Mappable to set focus to.
     **/
    protected native void performSetFocusMappable(Mappable m);

    /**
     * Called when focus is set to a new item. This will be called before focused item has changed.
     * An action taken at this stage will be able to undo the setting of focused item.
     * @param m Mappable to set focus to.
     **/
    protected native boolean allowSetFocusMappable(Mappable m);

    /**
     * Protected, so only subclasses and classes in this package can change the sensitivity.
     */
    protected native void setTrackpadSensitivity(int sensitivity);

    /**
     * A single boolean covers both directions, unlike the separate performNavigateNext and
     * performNavigatePrev hooks.
     */
    protected native boolean allowNavigateNextPrev(boolean next);

    /**
     * Returns a boolean, unlike performSetSelectionPoint and performSetFocusMappable.
     */
    protected native boolean performNavigateNext();


    /**
     * Changes focus to the next map object. This will first switch through POI Focus, Map
     * Marker Focus, and Place of route Focus, Custom Focus objects in that order and then to Traffic Focus.
     */
    public final native void navigateNext();

    /**
     * Counterpart of performNavigateNext for the reverse direction used by navigatePrev.
     */
    protected native boolean performNavigatePrev();

    /**
     * Changes focus to the previous map object. This will first switch through POI Focus, Map
     * Marker Focus, and Place of route Focus, Custom Focus objects in reverse order and then to Traffic Focus.
     */
    public final native void navigatePrev();
}
