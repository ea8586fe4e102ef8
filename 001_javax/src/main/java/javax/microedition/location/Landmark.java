/*
 * Groups a name, a description, QualifiedCoordinates and AddressInfo into one named place. Each of
 * the four has a native getter and setter.
 */
package javax.microedition.location;

public class Landmark
{
  public Landmark(String name, String description, QualifiedCoordinates coordinates, AddressInfo addressInfo)
  {
  }

  public native String getName();

  public native void setName(String name);

  public native QualifiedCoordinates getQualifiedCoordinates();

  public native void setQualifiedCoordinates(QualifiedCoordinates coordinates);

  public native AddressInfo getAddressInfo();

  public native void setAddressInfo(AddressInfo addressInfo);

  public native String getDescription();

  public native void setDescription(String description);
}
