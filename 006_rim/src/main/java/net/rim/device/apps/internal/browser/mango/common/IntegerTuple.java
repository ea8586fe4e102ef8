/*
 * Stores a growable list of fixed-width integer tuples in column-major form: _values[k] holds
 * component k of every tuple, and index i across all columns is tuple i. arity fixes the column
 * count at construction, _count is the number of live tuples, and each column starts with room for
 * 10. The add methods call ensureCapacity before writing slot _count, and removal shifts later
 * tuples down. equals, hashCode and cloneFrom look only at the first _count slots.
 */
package net.rim.device.apps.internal.browser.mango.common;

import net.rim.vm.Array;

/**
 * IntegerTuple is used to keep track of tuples of integer values.
 */
public class IntegerTuple {

  public IntegerTuple(final int arity) {
    this.arity = arity;
    _values = new int[this.arity][];
    for (int i = 0; i < this.arity; i++) {
      _values[i] = new int[10];
    }
  }

  private int arity;

  protected int _count;

  protected int[] _values[];

  public int size() {
    return _count;
  }

  public int tupleCount() {
    return arity;
  }

  /**
   * With arity above 2, the new tuple's other columns keep whatever value that slot already held,
   * either zero or a leftover from a removed or reset tuple.
   */
  public void addPair(final int tuple0, final int tuple1) {
    if (arity < 2) {
      throw new IllegalArgumentException();
    }
    ensureCapacity();
    _values[0][_count] = tuple0;
    _values[1][_count] = tuple1;
    _count++;
  }

  public void addTriple(final int tuple0, final int tuple1, final int tuple2) {
    if (arity < 3) {
      throw new IllegalArgumentException();
    }
    ensureCapacity();
    _values[0][_count] = tuple0;
    _values[1][_count] = tuple1;
    _values[2][_count] = tuple2;
    _count++;
  }

  /**
   * The arguments are tuple index then column, while the array is indexed column then tuple. No
   * check against _count is made, so only the array length bounds the write.
   */
  public void setTupleValue(final int tupleNumber, 
                            final int tupleValIndex, 
                            final int val) {
    _values[tupleValIndex][tupleNumber] = val;
  }

  /**
   * Shifts every column left over the removed slot. For example, with count 5 and index 1, slots 2
   * to 4 move to 1 to 3, and the count drops to 4.
   */
  public void removeTuple(final int tupleNumber) {
    if (tupleNumber < 0 || tupleNumber >= _count) {
      throw new IllegalArgumentException();
    }
    for (int i = 0; i < arity; i++) {
      System.arraycopy(_values[i], tupleNumber + 1, _values[i], tupleNumber,
          _count - tupleNumber - 1);
    }
    _count--;
  }

  /**
   * Removes only the first tuple whose given column equals value; with no match it does nothing.
   */
  public void removeTupleByValue(final int tupleValIndex, final int value) {
    int idx;

    if ((idx = findIndexOfTupple(0, tupleValIndex, value)) != -1) {
      removeTuple(idx);
    }
  }

  public void reset() {
    _count = 0;
  }

  /**
   * Returns the live backing column. Its length is the capacity, not size(), and ensureCapacity
   * may later replace it with a new array.
   */
  public int[] getSet(final int k) {
    return _values[k];
  }

  public int findIndexOfTupple(final int fromIndex, 
                               final int tupleValIndex,
                               final int tupleValIndexValue) {
    int i;
    final int[][] vals = _values;
    for (i = fromIndex; i < _count; i++) {
      if (vals[tupleValIndex][i] == tupleValIndexValue) {
        return i;
      }
    }
    return -1;
  }

  /**
   * _count is set before ensureCapacity so the capacity check uses the incoming count. For
   * example, with capacity 10 and a source count of 25, the columns are resized to 35 before
   * copying.
   */
  public void cloneFrom(final IntegerTuple toCopy) {
    if (arity != toCopy.arity) {
      throw new IllegalArgumentException();
    }
    _count = toCopy._count;
    ensureCapacity();
    final int[][] fromvals = toCopy._values;
    final int[][] tovals = _values;
    for (int i = 0; i < arity; i++) {
      System.arraycopy(fromvals[i], 0, tovals[i], 0, _count);
    }
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof IntegerTuple) {
      IntegerTuple it;
      if ((it = (IntegerTuple) o)._count != _count || it.arity != arity) {
        return false;
      } else {
        for (int i = 0; i < arity; i++) {
          final int[] vals = _values[i];
          final int[] ovals = it._values[i];

          for (int j = 0; j < _count; j++) {
            if (vals[j] != ovals[j]) {
              return false;
            }
          }
        }
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * XORs count, arity and every live value, so reordering values gives the same hash; equal tuples
   * always hash equally.
   */
  @Override
  public int hashCode() {
    int val = _count ^ arity;

    for (int i = arity - 1; i >= 0; i--) {
      final int[] vals = _values[i];

      for (int j = _count - 1; j >= 0; j--) {
        val = val ^ vals[j];
      }
    }

    return val;
  }

  /**
   * Checks column 0 only, since all columns grow together. Once full, each column is resized to
   * _count + 10.
   */
  protected void ensureCapacity() {
    if (_count >= _values[0].length) {
      final int newLen = _count + 10;
      for (int i = 0; i < arity; i++) {
        _values[i] = Array.J2SE_resize(_values[i], newLen);
      }
    }
  }

}
