/*
 * Enumerates the non-null entries of an array in index order. Both hasMoreElements and nextElement
 * move _index to the next non-null entry, so repeated hasMoreElements calls skip nothing;
 * nextElement then steps past the entry it returns. The array is kept by reference, so later
 * writes to it show up.
 */
package net.rim.device.api.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class ObjectEnumerator
  implements Enumeration
{
  protected Object[] _elements;
  protected int _index;

  public ObjectEnumerator(Object[] elements)
  {
    resetEnumeration(elements);
  }

  protected void resetEnumeration(Object[] elements)
  {
    if (elements == null) {
      throw new NullPointerException();
    }
    this._elements = elements;
    this._index = 0;
  }

  protected boolean getNextElement()
  {
    int i;
    for (i = this._index; i < this._elements.length; ++i)
    {
      if (this._elements[i] != null)
      {
        this._index = i;
        return true;
      }
    }
    this._index = i;
    return false;
  }

  public boolean hasMoreElements()
  {
    return getNextElement();
  }

  public Object nextElement()
  {
    if (getNextElement())
    {
      return this._elements[this._index++];
    }
    throw new NoSuchElementException();
  }
}
