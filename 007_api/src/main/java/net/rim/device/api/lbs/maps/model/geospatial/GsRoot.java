package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.model.MapDataModel;
import net.rim.device.api.lbs.maps.view.StyleSet;
import net.rim.device.api.util.Persistable;

/**
 * Top of a GsFolder tree, adding a default StyleSet to the folder behaviour. The overridden
 * getParent and setParent are documented as giving a root no parent. GsRoot is still a GsElement
 * by inheritance, so addElement and the content arrays accept one at compile time. It overrides
 * equals and hashCode again, so that pair must stay consistent here too. decomposeAndAddToModel
 * adds the tree's contents to a MapDataModel, with or without a format string.
 */
public class GsRoot extends GsFolder implements Persistable
{
    /**
     * Create a root folder which is initially empty.
     * @see GsFolder#GsFolder()
     */
    public GsRoot()
    {
    }

    /**
     * Create a root folder which is initially empty.
     * @see GsFolder#GsFolder(String,String)
     */
    public GsRoot( String name,
                   String description )
    {
    }

    /**
     * Create a root folder and initialise with the given contents.
     * @see GsFolder#GsFolder(String,String,GsElement[])
     */
    public GsRoot( String name,
                   String description,
                   GsElement[] content )
    {
    }

    /**
     * Create a root folder and initialise with the given contents and styles.
     * @see GsFolder#GsFolder(String,String,GsElement[])
     */
    public GsRoot( String name,
                   String description,
                   GsElement[] content,
                   StyleSet styles )
    {
    }

    /**
     * Get the default styleset specified for this folder.
     * @return The default styleset specified for this folder.
     */
    public native StyleSet getStyleSet();

    /**
     * Set the default styleset for this folder.
     * @param styles The styleset to associate with this folder.
     */
    public native void setStyleSet( StyleSet styles );

    /**
     * A Root Folder has no parent.
     */
    public native GsFolder getParent();

    /**
     * Root Folders cannot be set to be children of another folder.
     */
    public native void setParent( GsFolder parent );

    /**
     * @see GsFolder#hashCode()
     */
    public native int hashCode();

    /**
     * Check if this root is the same as another object.
     * @see GsElement#equals(Object)
     * @see GsFolder#equals(Object)
     */
    public native boolean equals( Object object );

    /**
     * Add the contents of this GsRoot to a Map Data Model.
     * @param model The model to add the contents to.
     * @see GsRoot#decomposeAndAddToModel(MapDataModel,String)
     */
    public native void decomposeAndAddToModel( MapDataModel model );

    /**
     * Add the contents of this GsRoot to a Map Data Model.
     * @param model The model to add the contents to.
     * @see GsRoot#decomposeAndAddToModel(MapDataModel)
     */
    public native void decomposeAndAddToModel( MapDataModel model,
                                               String format );
}
