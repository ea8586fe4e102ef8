package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.system.Bitmap;

/**
 * An Image <code>MapMarker</code> that has an image attached.
 * <p>
 * A <code>MapImage</code> supports the use of two images, a full image and a
 * thumbnail version of the same image.
 * 
 * @see net.rim.device.api.lbs.maps.model.MapMarker
 * @see net.rim.device.api.lbs.maps.model.MapPoint
 * @see net.rim.device.api.lbs.maps.model.Mappable
 */
public class MapImage extends MapMarker {

	/**
	 * Creates a new <code>MapImage</code> with no initial values.
	 */
	public MapImage() {
	}

	/**
	 * Creates a new <code>MapImage</code> with the provided map point.
	 * 
	 * @param mapPoint <code>MapPoint</code> to use.
	 * @param imageUri <code>URI</code> to use.
	 */
	public MapImage(final MapPoint mapPoint, final String imageUri) {
	}
	
	/**
	 * Creates a new <code>MapImage</code> with the provided latitude and
	 * longitude but no label.
	 * 
	 * @param latitude
	 *            The latitude of the point where the marker will be displayed.
	 * @param longitude
	 *            The longitude of the point where the marker will be displayed.
	 * @param image
	 *            The image to use as the icon for the map point.
	 */
	public MapImage(final double latitude, final double longitude,
			final Bitmap image) {
	}

	/**
	 * Creates a new <code>MapImage</code> with the provided latitude and
	 * longitude but no label.
	 * 
	 * @param latitude
	 *            The latitude of the point where the marker will be displayed.
	 * @param longitude
	 *            The longitude of the point where the marker will be displayed.
	 * @param uri
	 *            The icon URI to use for the map point.
	 */
	public MapImage(final double latitude, final double longitude,
			final String uri) {
	}

	/**
	 * Get the Image Bitmap for the MapImage.
	 * 
	 * @return The Image Bitmap for the <code>MapImage</code>.
	 */
	public native Bitmap getImage();

	/**
	 * Set the Image Bitmap for the <code>MapImage</code>.
	 * 
	 * @param image
	 *            The image to get set on the <code>MapImage</code>.
	 */
	public native void setImage(final Bitmap image);

	/**
	 * Set the thumbnail image for the <code>MapImage</code>.
	 * 
	 * @param image
	 *            The image to set as the thumbnail image.
	 */
	public native void setThumbnail(final Bitmap image);

	/**
	 * Get the thumbnail Image Bitmap for the <code>MapImage</code>.
	 * 
	 * @return The thumbnail Image Bitmap for the <code>MapImage</code>.
	 */
	public native Bitmap getThumbnail();

	/**
	 * Set the URI for the <code>MapImage's</code> image.
	 * 
	 * @param uri
	 *            The URI to the <code>MapImage's</code> image.
	 */
	public native void setImageURI(final String uri);

	/**
	 * Get the URI to the <code>MapImage's</code> image location.
	 * 
	 * @return The URI to the <code>MapImage's</code> image location.
	 */
	public native String getImageURI();

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public native int hashCode();

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public native boolean equals(final Object obj);
}
