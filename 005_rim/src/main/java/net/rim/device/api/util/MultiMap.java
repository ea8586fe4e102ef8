package net.rim.device.api.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each key maps to a Vector of distinct values, compared with equals.
 */
public class MultiMap
  implements Persistable
{
  private final Hashtable map;
  private final int valueCapacity;

  public MultiMap(int paramInt1, int paramInt2)
  {
    if (paramInt2 < 0)
    {
      throw new IllegalArgumentException();
    }

    this.map = new Hashtable(paramInt1);
    this.valueCapacity = paramInt2;
  }

  public MultiMap()
  {
    this(16, 10);
  }

  public boolean isEmpty()
  {
    return this.map.isEmpty();
  }

  public void clear()
  {
    this.map.clear();
  }

  public boolean add(Object paramObject1, Object paramObject2)
  {
    Vector localVector;
    if ((localVector = (Vector)this.map.get(paramObject1)) == null)
    {
      localVector = new Vector(this.valueCapacity);
      this.map.put(paramObject1, localVector);
    }

    // A value equal to one already stored under the key is rejected. The Vector created above
    // stays in the map even when empty.
    if (localVector.contains(paramObject2))
    {
      return false;
    }

    localVector.addElement(paramObject2);

    return true;
  }

  /**
   * Drops the key together with all of its values.
   */
  public boolean removeKey(Object paramObject)
  {
    if (this.map.remove(paramObject) != null) {
      return true;
    }
    return false;
  }

  public boolean removeValue(Object paramObject1, Object paramObject2)
  {
    Vector localVector;
    if ((localVector = (Vector)this.map.get(paramObject1)) == null)
    {
      return false;
    }

    if (!localVector.removeElement(paramObject2))
    {
      return false;
    }

    // An emptied Vector is removed so that keys() and containsKey() only report keys that still
    // have values.
    if (localVector.size() == 0)
    {
      this.map.remove(paramObject1);
    }

    return true;
  }

  public boolean removeValue(Object paramObject)
  {
    boolean flag = false;

    if (!this.map.isEmpty())
    {
      Enumeration localEnumeration = this.map.keys();

      while (localEnumeration.hasMoreElements())
      {
        if (removeValue(localEnumeration.nextElement(), paramObject))
        {
          flag = true;
        }
      }
    }

    return flag;
  }

  public boolean containsKey(Object paramObject)
  {
    return this.map.containsKey(paramObject);
  }

  public boolean containsValue(Object paramObject1, Object paramObject2)
  {
    Vector localVector;
    if ((localVector = (Vector)this.map.get(paramObject1)) == null)
    {
      return false;
    }

    return localVector.contains(paramObject2);
  }

  public Enumeration keys()
  {
    return this.map.keys();
  }

  public Enumeration elements(Object paramObject)
  {
    Vector localVector;
    if ((localVector = (Vector)this.map.get(paramObject)) == null)
    {
      return new EmptyEnumeration();
    }

    return localVector.elements();
  }

  /**
   * Returns the stored Vector itself, so changes to it change the map. Returns null when the key
   * is absent.
   */
  public Vector elementsVector(Object paramObject)
  {
    return (Vector)this.map.get(paramObject);
  }

  /**
   * Values are copied into a new Vector, so the enumeration does not follow later changes.
   */
  public Enumeration elements()
  {
    Vector localVector = new Vector();

    if (!this.map.isEmpty())
    {
      Vector localVector2;
      Enumeration localEnumeration = this.map.keys();

      while (localEnumeration.hasMoreElements())
      {
        if ((localVector2 = (Vector)this.map.get(localEnumeration.nextElement())) == null)
        {
          continue;
        }

        int i = localVector2.size();

        for (int j = 0; j < i; ++j)
        {
          localVector.addElement(localVector2.elementAt(j));
        }
      }
    }

    return localVector.elements();
  }

  /**
   * Total of all values across all keys, recounted on every call.
   */
  public int size()
  {
    int i = 0;

    if (!this.map.isEmpty())
    {
      Vector localVector;
      Enumeration localEnumeration = this.map.keys();

      while (localEnumeration.hasMoreElements())
      {
        if ((localVector = (Vector)this.map.get(localEnumeration.nextElement())) == null)
        {
          continue;
        }

        i += localVector.size();
      }
    }

    return i;
  }

  public int size(Object paramObject)
  {
    Vector localVector;
    if ((localVector = (Vector)this.map.get(paramObject)) == null)
    {
      return 0;
    }

    return localVector.size();
  }

  public String toString()
  {
    return this.map.toString();
  }
}
