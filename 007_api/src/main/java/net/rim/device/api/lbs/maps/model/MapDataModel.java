package net.rim.device.api.lbs.maps.model;

import java.util.Vector;

import net.rim.device.api.collection.CollectionEventSource;
import net.rim.device.api.collection.ReadableList;
import net.rim.device.api.lbs.maps.Boxable;
import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.lbs.maps.MapDimensions;
import net.rim.device.api.lbs.maps.utils.MappableVector;
import net.rim.device.api.util.IntVector;

/**
 * Class that represents a data collection of <code>Mappables</code>.
 * <p>
 * It also allows for tagging of individual items and groups of items by means
 * of a String tags.
 * 
 * @see Mappable
 */
public class MapDataModel implements ReadableList,
		CollectionEventSource {

	/**
	 * Add a new item to the MapDataModel.
	 * 
	 * @param item
	 *            Mappable
	 * @return id of the Mappable.
	 */
	public native int add(Mappable item);

	/**
	 * Add a new item to the MapDataModel with the specfied tag.
	 * 
	 * @param item
	 *            Mappable
	 * @param tag
	 *            String
	 * @return id of the Mappable
	 */
	public native int add(Mappable item, String tag);

	/**
	 * Add a new item to the MapDataModel with the specfied tag and visible
	 * flag.
	 * 
	 * @param item Mappable
	 * @param tag String
	 * @param visible boolean
	 * @return id of the item
	 */
	public native int add(Mappable item, String tag, boolean visible);

	/**
	 * Adds a load of new items to the MapDataModel.
	 * 
	 * @param items the items to be added
	 */
	public native void addAll(Mappable[] items);

	/**
	 * Adds a number of MapItems to the MapDataModel'.
	 * 
	 * @param items MappableVector
	 */
	public native void addAll(MappableVector items);

	/**
	 * Adds a number of items in another MapDataModel' to the
	 * MapDataModel'.
	 * 
	 * @param data MapDataModel
	 */
	public native void addAll(MapDataModel data);

	/**
	 * Get the item at the specified index.
	 * 
	 * @param index the index to retrieve.
	 * @return the Mappable item at the specified index
	 */
	public native Mappable get(int index);

	/**
	 * Get the item at the specified index.
	 * 
	 * @param index the index to retrieve, specified as an object.
	 * @return the Mappable item at the specified index
	 */
	public native Mappable get(Integer index);

	/**
	 * Returns all items for a given tag.
	 * 
	 * @param tag String
	 * @return MappableVector
	 */
	public native MappableVector get(String tag);

	/**
	 * Returns a vector of index ids for a given tag.
	 * 
	 * @param tag String
	 * @return IntVector
	 */
	public native IntVector getIds(String tag);

	/**
	 * Returns the index id corresponding to an item.
	 * 
	 * @param item Mappable
	 * @return int
	 */
	public native int getId(Mappable item);

	/**
	 * Returns true if this list contains the specified element.
	 * 
	 * @param e the element, specified as an Mappable.
	 * @return boolean, true if this list contains the element.
	 */
	public native boolean contains(Mappable e);

	/**
	 * Add a tag to an item at a specified index.
	 * 
	 * @param index int index to item.
	 * @param tag String tag to add.
	 */
	public native void tag(int index, String tag);

	/**
	 * Add a tag to a specified item.
	 * 
	 * @param item Mappable
	 * @param tag String
	 */
	public native void tag(Mappable item, String tag);

	/**
	 * Remove a tag from an item at a specified index.
	 * 
	 * @param index int
	 * @param tag String
	 */
	public native void untag(int index, String tag);

	/**
	 * Remove a tag from a specified item.
	 * 
	 * @param item Mappable
	 * @param tag String
	 */
	public native void untag(Mappable item, String tag);

	/**
	 * Remove all tags from an item.
	 * 
	 * @param index int
	 */
	public native void untag(int index);

	/**
	 * Removes all items with the specified tag.
	 * 
	 * @param tag String tag
	 */
	public native void remove(String tag);

	/**
	 * Removes all items with the specified ids.
	 * 
	 * @param ids IntVector
	 */
	public native void remove(IntVector ids);

	/**
	 * Removes a specified item.
	 * 
	 * @param index int
	 */
	public native void remove(int index);

	/**
	 * Remove everything.
	 */
	public native void removeAll();	

	/**
	 * Sets the visible flag for a specified item.
	 * 
	 * @param index int
	 */
	public native void setVisible( int index );

	/**
	 * Sets the visible flag for a specified item.
	 * 
	 * @param index int
	 * @param visible boolean
	 */
	public native void setVisible(int index, boolean visible);

	/**
	 * Sets the visible flag for all items with a specified tag.
	 * 
	 * @param tag String
	 */
	public native void setVisible(String tag);

	/**
	 * Sets the visible flag for all items with a specified tag.
	 * 
	 * @param tag String
	 * @param visible boolean
	 */
	public native void setVisible(String tag, boolean visible);

	/**
	 * Sets the visible items to those specified in visible.
	 * 
	 * @param visible Mappable[]
	 */
	public native void setVisible(Mappable[] visible);

	/**
	 * Sets the visible flag for all items to be false.
	 */
	public native void setVisibleNone();		

	/**
	 * Predicate for checking if an item at a given index is visible.
	 * 
	 * @param i int
	 * @return boolean
	 */
	public native boolean isVisible( int i );

	/**
	 * Return a vector of visible indices.
	 * 
	 * @return IntVector
	 */
	public native IntVector getVisibleIds();

	/**
	 * Return a MappableVector of all visible items.
	 * 
	 * @return MappableVector
	 */
	public native MappableVector getVisible();

	/**
	 * Retrieve a copy of the visible content.
	 * 
	 * @param dimensions MapDimensions
	 * @return all visible items
	 */
	public native MappableVector getVisibleData(MapDimensions dimensions);

	/**
	 * Retrieve a copy of the visible content.
	 * 
	 * @param extent Boxable
	 * @return all visible items
	 */
	public native MappableVector getVisibleData(Boxable extent);

	/**
	 * Retrieve a copy of the visible content.
	 * 
	 * @param latLonRectangle LatLonRectangle
	 * @return all visible items
	 */
	public native MappableVector getVisibleData(LatLonRectangle latLonRectangle);

	/**
	 * Returns the bounding box of the visible content.
	 * 
	 * @return LatLonRectangle
	 */
	public native LatLonRectangle getVisibleBoundingBox();

	/**
	 * Retrieve the content as an array of raw Mappable data types.
	 * 
	 * @return Mappable[] all items as array of Mappables
	 */
	public native Mappable[] toArray();

	/**
	 * Returns the list of tags for a particular index.
	 * 
	 * @param index the index at which to retrieve the tags.
	 * @return Vector of tags.
	 * 
	 */
	public native Vector getTags(final int index);

	// ////////////////////////////////////////////////////////////
	// ReadableList methods
	// ////////////////////////////////////////////////////////////
	/**
	 * Gets the element at the specified index in this list.
	 * 
	 * @param index the index to retrieve, specified as an integer.
	 * @return the element at the specified index.
	 */
	public native Object getAt(final int index);

	/**
	 * Copies portions of this list into the specified result array for a given
	 * range.
	 * 
	 * @param startIndex the starting index
	 * @param quantity the number of array elements to copy
	 * @param result the result to receive the copied array elements
	 * @param outStartIndex the starting index for the result.
	 * @return The number of array elements placed in the result.
	 */
	public native int getAt(final int startIndex, final int quantity,
			final Object[] result, final int outStartIndex);

	/**
	 * Returns the index of the element in the list. If the element does not
	 * exist, the method should return -1.
	 * 
	 * @param element the element whose index is retrieved
	 * @return The index of element in this list.
	 */
	public native int getIndex(final Object element);

	/**
	 * Returns the size of this list.
	 * 
	 * @return The size of the collection.
	 */
	public native int size();
}
