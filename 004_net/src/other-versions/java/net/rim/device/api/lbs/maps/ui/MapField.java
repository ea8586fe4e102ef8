/*
 * A UI Field that implements MappableEventListener and is bound, through getter and setter pairs,
 * to a MapDataModel, MapDimensions, a MapAction and a StyleSet. The constructors only call
 * setModel and setDimensions; painting, layout, input and everything else are declared native. The
 * key, navigation and touch handlers are final, so subclasses cannot override input handling.
 */
package net.rim.device.api.lbs.maps.ui;

import net.rim.device.api.lbs.maps.MapDimensions;
import net.rim.device.api.lbs.maps.MapException;
import net.rim.device.api.lbs.maps.model.MapDataModel;
import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.lbs.maps.model.Mappable;
import net.rim.device.api.lbs.maps.model.MappableEventListener;
import net.rim.device.api.lbs.maps.view.StyleSet;
import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;

public class MapField extends Field implements MappableEventListener {

    /**
     * Sets neither model nor dimensions.
     */
    public MapField() {
    }

    /**
     * Only the model is set here.
     */
    public MapField(MapDataModel model) {
        setModel(model);
    }

    /**
     * Wraps width and height in a new MapDimensions; no model is set.
     */
    public MapField(int width, int height) {
        super();
        setDimensions(new MapDimensions(width, height));
    }

    /**
     * Sets the model before the dimensions, with width and height wrapped in a new MapDimensions.
     */
    public MapField(MapDataModel model, int width, int height) {
        super();
        setModel(model);
        setDimensions(new MapDimensions(width, height));
    }

    protected native void paint(Graphics graphics);

    protected native void layout(int width, int height);

    public native int getPreferredHeight();

    public native int getPreferredWidth();

    public native boolean isFocusable();

    public native void close() throws Exception;

    /**
     * These key handlers, like the navigation and touch handlers below, are final and cannot be
     * overridden by subclasses of MapField.
     */
    public final native boolean keyChar(char key, int status, int time);

    public final native boolean keyControl(char character, int status, int time);

    public final native boolean keyDown(int keycode, int time);

    public final native boolean keyRepeat(int keycode, int time);

    public final native boolean keyStatus(int keycode, int time);

    public final native boolean keyUp(int keycode, int time);

    public final native boolean navigationClick(int status, int time);

    public final native boolean navigationMovement(int dx, int dy, int status, int time);

    public final native boolean navigationUnclick(int status, int time);

    protected final native boolean touchEvent(TouchEvent message);

    public native MapDataModel getModel();

    public native void setModel(MapDataModel m);

    public native MapDimensions getDimensions();

    public native void setDimensions(MapDimensions d);

    public native void update();

    public native void update(boolean waitFinish);

    /**
     * Pairs with MapAction, whose getParentField returns the MapField it is bound to.
     */
    public native MapAction getAction();

    public native void setAction(MapAction a);

    public native void setAutoUpdate(boolean ao);

    public native boolean isAutoUpdate();

    public native Bitmap getImage();

    public native EncodedImage getImageEncoded();

    public native String getURL();

    /**
     * Declares MapException, which callers must catch or declare.
     */
    public native void displayMapURL(String location) throws MapException;

    public native Mappable getFocusedMappable();

    public native void setDrawingStyles(StyleSet styles);

    public native StyleSet getDrawingStyles();

    public native void addChangeListener(FieldChangeListener listener);

    public native void removeChangeListener(FieldChangeListener listener);

    public native int getOperationMode();

    /**
     * Final, so subclasses cannot change how an operation mode is tested.
     */
    public final native boolean isOperationModeEnabled(int mode);

    public native MapPoint getSelectionPoint();

    /**
     * Unlike the input handlers, this and onObscured are not final, so a subclass may override
     * them.
     */
    protected native void onExposed();

    protected native void onObscured();
}
