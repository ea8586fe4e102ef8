package net.rim.device.api.lbs.maps.model;

import java.util.Vector;

import net.rim.device.api.util.Persistable;

/** <p>{@link net.rim.device.api.lbs.maps.model.MapSimplePolygon} doesn't support a "hole" 
 * in a polygon. This class provides for polygons with a hole inside. Essentially, this 
 * type of polygon consists of an outside ring and a list of 0 or more inner rings that are 
 * also instances of {@link net.rim.device.api.lbs.maps.model.MapSimplePolygon}.</p> 
 */
public class MapComplexPolygon extends MapSimplePolygon implements Persistable {
	/** Creates a new MapComplexPolygon with no outer ring points. 
	 */
	public MapComplexPolygon() {
	}

	/**
	 * Creates a new MapComplexPolygon with provided outer ring points.
	 * 
	 * @param mapPoints MapPoint[] representing the outer boundary.
	 */
	public MapComplexPolygon(final MapPoint[] mapPoints) {
	}
	
	/**
	 * Creates a new MapComplexPolygon with provided outer ring points and provided 
	 * inner rings
	 * 
	 * @param mapPoints MapPoint[] representing the outer boundary.
	 * @param innerRings MapSimplePolygon[] representing the inner boundaries.
	 */
	public MapComplexPolygon(final MapPoint[] mapPoints, final MapSimplePolygon[] innerRings) {
	}

	/**
	 * Adds an inner boundary to this polygon.
	 * 
	 * @param anInnerRing the inner ring to add.
	 */
	public native void addInnerBoundary(final MapSimplePolygon anInnerRing);

	/**
	 * Removes an inner boundary from this polygon.
	 * 
	 * @param anInnerRing the inner ring to remove.
	 * @return true if the inner ring was removed.
	 */
	public native boolean removeInnerBoundary(final MapSimplePolygon anInnerRing);
	
	/**
	 * Removes all inner boundaries from this polygon.
	 */
	public native void removeAllInnerBoundaries();	 
	
	/**
	 * Returns the inner boundaries of this polygon.
	 * 
	 * @return Vector of inner rings.
	 */
	public native Vector getInnerBoundaries();
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public native int hashCode();

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public native boolean equals(final Object obj);
}
