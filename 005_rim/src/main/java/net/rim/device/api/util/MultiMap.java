/*
 * Maps each key in a Hashtable to a Vector of values, with no value repeated under one key, as
 * judged by equals. add creates the key's vector on first use, and removeValue drops the key once
 * its vector empties. The whole-map size and elements walk every key and add up or copy its
 * values.
 */
package net.rim.device.api.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MultiMap
  implements Persistable
{
  private final Hashtable map;
  private final int valueCapacity;

  public MultiMap(int initialCapacity, int valueCapacity)
  {
    // Only the per-key vector capacity is checked here; the map capacity goes straight to
    // Hashtable.
    if (valueCapacity < 0)
    {
      throw new IllegalArgumentException();
    }

    this.map = new Hashtable(initialCapacity);
    this.valueCapacity = valueCapacity;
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

  public boolean add(Object key, Object value)
  {
    Vector values;
    if ((values = (Vector)this.map.get(key)) == null)
    {
      values = new Vector(this.valueCapacity);
      this.map.put(key, values);
    }

    // Duplicates are refused only per key; the same value may sit under several keys.
    if (values.contains(value))
    {
      return false;
    }

    values.addElement(value);

    return true;
  }

  public boolean removeKey(Object key)
  {
    // Removes the key together with all its values.
    if (this.map.remove(key) != null) {
      return true;
    }
    return false;
  }

  public boolean removeValue(Object key, Object value)
  {
    Vector values;
    if ((values = (Vector)this.map.get(key)) == null)
    {
      return false;
    }

    if (!values.removeElement(value))
    {
      return false;
    }

    // An emptied vector is dropped so containsKey and keys report only keys that still have
    // values.
    if (values.size() == 0)
    {
      this.map.remove(key);
    }

    return true;
  }

  public boolean removeValue(Object value)
  {
    boolean removed = false;

    if (!this.map.isEmpty())
    {
      Enumeration keys = this.map.keys();

      while (keys.hasMoreElements())
      {
        // Tries the value under every key; the result is true if any key lost it.
        if (removeValue(keys.nextElement(), value))
        {
          removed = true;
        }
      }
    }

    return removed;
  }

  public boolean containsKey(Object key)
  {
    return this.map.containsKey(key);
  }

  public boolean containsValue(Object key, Object value)
  {
    Vector values;
    if ((values = (Vector)this.map.get(key)) == null)
    {
      return false;
    }

    return values.contains(value);
  }

  public Enumeration keys()
  {
    return this.map.keys();
  }

  public Enumeration elements(Object key)
  {
    Vector values;
    if ((values = (Vector)this.map.get(key)) == null)
    {
      return new EmptyEnumeration();
    }

    return values.elements();
  }

  public Vector elementsVector(Object key)
  {
    // Returns the stored vector itself, or null for an absent key; changes to it alter the map,
    // but emptying it leaves the key in place.
    return (Vector)this.map.get(key);
  }

  public Enumeration elements()
  {
    // Values are copied into a new vector, so the returned enumeration is a snapshot.
    Vector all = new Vector();

    if (!this.map.isEmpty())
    {
      Vector values;
      Enumeration keys = this.map.keys();

      while (keys.hasMoreElements())
      {
        if ((values = (Vector)this.map.get(keys.nextElement())) == null)
        {
          continue;
        }

        int i = values.size();

        for (int j = 0; j < i; ++j)
        {
          all.addElement(values.elementAt(j));
        }
      }
    }

    return all.elements();
  }

  public int size()
  {
    int i = 0;

    if (!this.map.isEmpty())
    {
      Vector values;
      Enumeration keys = this.map.keys();

      while (keys.hasMoreElements())
      {
        if ((values = (Vector)this.map.get(keys.nextElement())) == null)
        {
          continue;
        }

        // A value held under several keys is counted once for each.
        i += values.size();
      }
    }

    return i;
  }

  public int size(Object key)
  {
    Vector values;
    if ((values = (Vector)this.map.get(key)) == null)
    {
      return 0;
    }

    return values.size();
  }

  public String toString()
  {
    return this.map.toString();
  }
}
