package net.rim.device.api.lbs.maps.model.geospatial;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.lbs.maps.model.AbstractMappable;
import net.rim.device.api.util.Persistable;

/**
 * Ordered container of GsElement children with Vector-style index operations. Because GsFolder
 * itself implements GsElement, folders nest: a folder can be added to another through addElement,
 * addElements, insertElementAt or the content array of the constructor. Each element also carries
 * a parent link set through setParent. The tree is therefore described twice, once by the child
 * lists and once by those links, and the two are set through separate methods. The indexes taken
 * by insertElementAt, setElementAt, removeElementAt and getElementAt are positions in the order
 * that elements() reports, and size() gives the count.
 */
public class GsFolder extends AbstractMappable implements GsElement, Persistable
{
    /**
     * Create an empty unnamed folder.
     */
    public GsFolder()
    {
    }

    /**
     * Create an empty folder.
     * @param name The folder name.
     * @param description The folder description.
     */
    public GsFolder( String name,
                     String description )
    {
    }

    /**
     * Create a folder with content.
     * @param name The folder name.
     * @param description The folder description.
     * @param content An initial set of contents for this folder.
     */
    public GsFolder( String name,
                     String description,
                     GsElement[] content )
    {
    }

    /**
     * Retrieves the name for this Folder.
     * @return The name for this Folder.
     */
    public native String getName();

    /**
     * Sets the name for this Folder.
     * @param name The name for this Folder.
     */
    public native void setName( String name );

    /**
     * Retrieves the description of this Folder.
     * @return The description of this Folder.
     */
    public native String getDescription();

    /**
     * Sets the description for this Folder.
     * @param description The description for this Folder.
     */
    public native void setDescription( String description );

    /**
     * Retrieves the folder which contains this GsElement.
     * @return <p>The folder which contains this GsElement.</p>
     */
    public native GsFolder getParent();

    /**
     * Sets the folder which contains this GsElement.
     * @param parent <p>The folder which contains this GsElement.</p>
     */
    public native void setParent( GsFolder parent );

    /**
     * Adds a folder element to this Folder.
     * @param element The folder element to be added to this Folder.
     */
    public native void addElement( GsElement element );

    /**
     * Adds an array of elements to the end of this Folder.
     * @param elements An array of elements to be added to this Folder.
     */
    public native void addElements( GsElement[] elements );

    /**
     * Returns the bounding box for this Folder.
     * @return The bounding box for this Folder.
     */
    public native LatLonRectangle getBoundingBox();

    /**
     * @see AbstractMappable#isClusterable()
     */
    public native boolean isClusterable();

    // Vector-like methods
    /**
     * Inserts the specified GsElement as a component in this GsFolder at the specified index.
     * @param element The component to be inserted.
     * @param index The index where the component will be inserted.
     */
    public native void insertElementAt( GsElement element,
                                        int index );

    /**
     * Removes all components from this GsFolder and sets its size to zero.
     */
    public native void removeAllElements();

    /**
     * Removes the first occurrence of the specified component from this GsFolder.
     * @param element The component to be removed.
     * @return True if the specified GsElement was removed, false otherwise.
     */
    public native boolean removeElement( GsElement element );

    /**
     * Removes an element at the specified index.
     * @param index The index of the object to remove.
     */
    public native void removeElementAt( int index );

    /**
     * Sets the component at the specified index of this GsFolder to be the specified object.
     * @param element The element to be set.
     * @param index The index indicating where the specified object is set.
     */
    public native void setElementAt( GsElement element,
                                     int index );

    /**
     * Returns the component at the specified index in this GsFolder.
     * @param index An index into this folder.
     * @return The component at the specified index.
     */
    public native GsElement getElementAt( int index );

    /**
     * Returns the number of elements in this GsFolder.
     * @return The number of components this GsFolder contains.
     */
    public native int size();

    /**
     * Returns an enumeration of the components of this GsFolder.
     * @return An enumeration of the components of this GsFolder.
     */
    public native GsElementEnumeration elements();

    /**
     * @see GsElement#hashCode()
     */
    public native int hashCode();

    /**
     * @see GsElement#equalsNode(GsElement)
     */
    public native boolean equalsNode( GsElement object );

    /**
     * @see GsElement#equalsHierarchically(GsElement)
     */
    public native boolean equalsHierarchically( GsElement object );

    /**
     * Overrides Object.equals together with hashCode above. By the Java contract, two folders that
     * compare equal must return the same hash code, so a change to what one compares must be
     * mirrored in the other. equalsNode and equalsHierarchically are separate comparisons from
     * this one.
     */
    public native boolean equals( Object object );
}
