package net.rim.device.api.lbs.maps.ui;

import net.rim.device.api.lbs.maps.MapDimensions;
import net.rim.device.api.lbs.maps.MapException;
import net.rim.device.api.lbs.maps.model.MapDataModel;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.lbs.maps.model.Mappable;
import net.rim.device.api.lbs.maps.model.MappableChangeEvent;
import net.rim.device.api.lbs.maps.model.MappableEventListener;
import net.rim.device.api.lbs.maps.view.StyleSet;
import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;

/**
 * Field that draws a map for a MapDataModel and registers as a MappableEventListener on it. Every
 * key, navigation and touch handler here is final, so a subclass cannot change input handling by
 * overriding them. Custom behaviour goes through the MapAction passed to setAction, whose allow
 * and perform hooks are overridable. Per the method documentation, update() has no effect while
 * auto update is off, and update(true) refreshes anyway. Code that turns auto update off must
 * therefore force its own refreshes. close is declared to throw Exception, so callers must handle
 * it.
 */
public class MapField extends Field implements MappableEventListener
{
    /**
     * Create a map field.
     */
    public MapField()
    {
    }

    /**
     * Create a map field for the given model.
     * @param model The model to which this field should register as an observer.
     * @see MapField#setModel(MapDataModel).
     */
    public MapField( MapDataModel model )
    {
    }

    /**
     * Takes alignment and style values but no model; a model can be attached later with setModel.
     */
    public MapField( int alignment,
                     int style )
    {
    }

    /**
     * Combines a model with alignment and style values; the model is handled as in
     * MapField(MapDataModel).
     */
    public MapField( MapDataModel model,
                     int alignment,
                     int style )
    {
    }

    // Field common methods/overrides
    protected native void paint( Graphics graphics );

    /**
     * The enclosing manager calls this with the space it offers; the preferred sizes below are
     * only hints to that manager.
     */
    protected native void layout( int width,
                                  int height );

    /**
     * Height hint for the enclosing manager; the actual extent is settled during layout.
     */
    public native int getPreferredHeight();

    /**
     * Width hint for the enclosing manager; the actual extent is settled during layout.
     */
    public native int getPreferredWidth();

    /**
     * Key and navigation events go to the field holding focus, so this decides whether the final
     * input handlers below receive them.
     */
    public native boolean isFocusable();

    /**
     * Clean up before being closed.
     */
    public native void close() throws Exception;

    // Receive char press events (including acceptable key combinations)
    public final native boolean keyChar( char character,
                                         int status,
                                         int time );

    // Receive key pressed (and held) events (including acceptable key combinations)
    public final native boolean keyControl( char character,
                                            int status,
                                            int time );

    // Receive key pressed (and held) events (including acceptable key combinations)
    public final native boolean keyDown( int keycode,
                                         int time );

    /**
     * Final like the other input handlers; by Field convention it returns true when the event is
     * consumed.
     */
    public final native boolean keyRepeat( int keycode,
                                           int time );

    /**
     * Final, so key status handling cannot be overridden in a subclass.
     */
    public final native boolean keyStatus( int keycode,
                                           int time );

    /**
     * Ends a key press begun in keyDown; also final.
     */
    public final native boolean keyUp( int keycode,
                                       int time );

    /**
     * Receives the navigation click events.
     */
    public final native boolean navigationClick( int status,
                                                 int time );

    /**
     * dx and dy are the trackpad or trackball movement for this event.
     * MapAction.setTrackpadSensitivity sets the sensitivity for cursor navigation.
     */
    public final native boolean navigationMovement( int dx,
                                                    int dy,
                                                    int status,
                                                    int time );

    /**
     * Pairs with navigationClick; a press reported there is released here.
     */
    public final native boolean navigationUnclick( int status,
                                                   int time );

    /**
     * Process touch screen events.
     * @return <code>true</code> if the touch was consumed and <code>false</code> otherwise
     */
    protected final native boolean touchEvent( TouchEvent message );

    // Foreground & visibility/obscuring notification
    /**
     * Called when the field is exposed.
     */
    protected native void onExposed();

    /**
     * Called when the field is obscured.
     */
    protected native void onObscured();

    /**
     * Return the model data for the field.
     * @return The model data for this field.
     * @see #setModel( MapDataModel model )
     */
    public native MapDataModel getModel();

    /**
     * Set the model data for the field and set this as observer.
     * @param model The model data for this field.
     * @see #getModel()
     */
    public native void setModel( MapDataModel model );

    /**
     * Return the dimensions of the map.
     * @return The dimensions of the map.
     * @see #setDimensions(MapDimensions)
     */
    public native MapDimensions getDimensions();

    /**
     * Set the view dimensions of the map.
     * @param dimensions The dimensions of the map.
     * @see #getDimensions()
     */
    public native void setDimensions( MapDimensions dimensions );

    /**
     * Refresh the Map View. This has no effect if auto update is disabled.
     * @see #isAutoUpdate()
     * @see #update(boolean)
     */
    public native void update();

    /**
     * Refresh the Map, optionally forcing the update to occur.
     * @param force <code>true</code> to refresh the map even if auto updating is disabled,
     * <code>false</code> to only refresh the map if auto updating is enabled.
     * @see #isAutoUpdate()
     * @see #update()
     */
    public native void update( boolean force );

    /**
     * Return the current Action for the field.
     * @return The Action handler for this field.
     * @see #setAction( MapAction action )
     */
    public native MapAction getAction();

    /**
     * Set the Action for the MapField.
     * @param action The Action handler for this field.
     * @see #getAction()
     * @see MapAction
     */
    public native void setAction( MapAction action );

    /**
     * Set the auto update policy for image requests.
     * If auto updating is disabled then the view can be explicitly updated by calling update directly.
     * @param auto The auto update policy for field requests.
     * @see #isAutoUpdate()
     * @see #update()
     */
    public native void setAutoUpdate( boolean auto );

    /**
     * Get the auto update policy for image requests.
     * @return <code>true</code> if auto update for image requests is enabled, <code>false</code> otherwise.
     */
    public native boolean isAutoUpdate();

    /**
     * Return the current map image.
     * @return The bitmap image currently displayed by the view.
     * @see #getImageEncoded()
     */
    public native Bitmap getImage();

    /**
     * Return the current encoded map image.
     * @return The encoded image currently displayed by the view.
     * @see #getImage()
     */
    public native EncodedImage getImageEncoded();

    /**
     * Returns the URL of the current map view.
     * @return The URL of the current map view.
     * @see #displayMapURL(String url)
     */
    public native String getURL();

    /**
     * Update the map to show a view defined by the given map URL.
     * @param url The URL to display.
     * @see #getURL()
     */
    public native void displayMapURL( String url ) throws MapException;

    /**
     * Get the focused mappable (if any).
     */
    public native Mappable getFocusedMappable();

    /**
     * Set the style set for drawing elements on the field.
     * @param styles The style set to draw with.
     * @see #getDrawingStyles()
     */
    public native void setDrawingStyles( StyleSet styles );

    /**
     * Get the set of style settings for drawing elements on this map field.
     * @return The style set used for drawing.
     * @see #setDrawingStyles(StyleSet)
     */
    public native StyleSet getDrawingStyles();

    // Observer management
    /**
     * Add a listener that will be notified of changes to this map.
     * @param listener object to be notified of changes to this map.
     * @see #removeChangeListener( FieldChangeListener listener )
     */
    public native void addChangeListener( FieldChangeListener listener );

    /**
     * Removes the listener from the list of change listeners.
     * @param listener The {@link FieldChangeListener} to be removed.
     * @see #addChangeListener( FieldChangeListener listener )
     */
    public native void removeChangeListener( FieldChangeListener listener );

    /**
     * Returns the current operation state.
     * @return The current operation state flags.
     */
    public native int getOperationMode();

    /**
     * Determine whether the given operation mode is currently enabled.
     * @param mode The operation mask to check.
     * @return True if the operation mask is enabled and false otherwise.
     */
    public final native boolean isOperationModeEnabled( int mode );

    /**
     * Return the operation selection point.
     * @return The current selection point.
     */
    public native MapPoint getSelectionPoint();

    public native void eventOccurred(MappableChangeEvent event);
}
