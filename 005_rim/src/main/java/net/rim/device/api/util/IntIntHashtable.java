/*
 * Maps int keys to int values in three parallel arrays of equal length, using open addressing with
 * double hashing in findIndex, which every lookup, put, remove and rehash goes through. Removal
 * leaves a deleted mark so later probe chains still pass over the slot, and put reuses such slots.
 * put grows the arrays to twice the length plus one before the count would pass three quarters of
 * the length. get and remove return -1 for an absent key, so a stored -1 can only be told apart
 * from absence with containsKey.
 */
package net.rim.device.api.util;

public class IntIntHashtable
  implements Persistable
{
  private int[] keyTable;
  private int[] valueTable;
  private byte[] stateTable;
  private int count;
  private int threshold;

  public IntIntHashtable(int initialCapacity)
  {
    if (initialCapacity < 0)
    {
      throw new IllegalArgumentException();
    }
    if (initialCapacity < 5) {
      initialCapacity = 5;
    }
    this.keyTable = new int[initialCapacity];
    this.valueTable = new int[initialCapacity];
    this.stateTable = new byte[initialCapacity];
    // The threshold is three quarters of the length, rounded down: the default 11 slots give 33 >>
    // 2 = 8.
    this.threshold = ((initialCapacity * 3 >> 2));
  }

  public IntIntHashtable()
  {
    this(11);
  }

  public int size()
  {
    return this.count;
  }

  public boolean isEmpty()
  {
    if (this.count == 0) {
      return true;
    }
    return false;
  }

  public synchronized IntEnumeration keys()
  {
    return new FlaggedIntEnumerator(this.keyTable, this.stateTable);
  }

  public synchronized IntEnumeration elements()
  {
    return new FlaggedIntEnumerator(this.valueTable, this.stateTable);
  }

  public synchronized boolean contains(int value)
  {
    byte[] states = this.stateTable;
    int[] values = this.valueTable;
    // Values are not hashed, so this scans every slot and skips those not in use.
    int i = values.length;

    while (--i >= 0)
    {
      if ((states[i] == 1) && (values[i] == value))
      {
        return true;
      }
    }

    return false;
  }

  public synchronized boolean containsKey(int key)
  {
    int index = findIndex(key);

    // For an absent key findIndex yields a slot that is not in use, so the state test alone
    // answers.
    if (this.stateTable[index] == 1) {
      return true;
    }
    return false;
  }

  public synchronized void clear()
  {
    int i = this.keyTable.length;

    while (--i >= 0)
    {
      this.stateTable[i] = 0;
    }

    this.count = 0;
  }

  public synchronized int remove(int key)
  {
    int index = findIndex(key);

    if (this.stateTable[index] != 1)
    {
      return -1;
    }

    int value = this.valueTable[index];
    --this.count;

    // The last removal leaves the slot empty instead of marked deleted.
    if (this.count == 0)
    {
      this.stateTable[index] = 0;
    }
    else
    {
      this.stateTable[index] = 2;
    }

    return value;
  }

  public synchronized int get(int key)
  {
    int index = findIndex(key);

    if (this.stateTable[index] != 1)
    {
      return -1;
    }

    return this.valueTable[index];
  }

  protected void rehash()
  {
    int i = this.keyTable.length;
    // The new length is 2n + 1: 11 slots grow to 23, with threshold 69 >> 2 = 17.
    int newLength = (i << 1) + 1;
    int[] oldKeys = this.keyTable;
    int[] oldValues = this.valueTable;
    int[] newKeys = new int[newLength];
    int[] newValues = new int[newLength];
    byte[] oldStates = this.stateTable;
    byte[] newStates = new byte[newLength];

    // The new arrays are installed first because findIndex reads these fields, so reinsertion
    // probes the new tables.
    this.keyTable = newKeys;
    this.valueTable = newValues;
    this.stateTable = newStates;
    this.threshold = (newLength * 3 >> 2);

    // Only used slots are copied, so rehash also discards the deleted marks.
    while (--i >= 0)
    {
      if (oldStates[i] == 1)
      {
        int key = oldKeys[i];
        int index = findIndex(key);
        newKeys[index] = key;
        newValues[index] = oldValues[i];
        newStates[index] = 1;
      }
    }
  }

  public synchronized int put(int key, int value)
  {
    // The check runs before the key is looked up, so replacing an existing key can also trigger
    // growth; with 11 slots the ninth entry (count 8, 8 + 1 > 8) grows the table to 23 first.
    if (this.count + 1 > this.threshold)
    {
      rehash();
    }

    int index = findIndex(key);
    int previous;
    // Replacing a key keeps the count; only a new key, possibly placed in a deleted slot,
    // increments it.
    if (this.stateTable[index] == 1)
    {
      previous = this.valueTable[index];
    }
    else
    {
      previous = -1;
      ++this.count;
    }

    this.stateTable[index] = 1;
    this.keyTable[index] = key;
    this.valueTable[index] = value;

    return previous;
  }

  // Open addressing with double hashing; state 0 = empty, 1 = used, 2 = deleted.
  // Returns the slot holding the key, or the first reusable slot otherwise.
  private int findIndex(int key)
  {
    byte[] states = this.stateTable;
    int[] keys = this.keyTable;

    int length = keys.length;
    // Clearing the sign bit keeps the start slot non-negative, so key -1 is reduced from
    // 2147483647.
    int start = (key & 0x7FFFFFFF) % length;
    int step = length;
    int firstDeleted = -1;
    int probes = 0;
    do
    {
      int index = start;

      do
      {
        // An empty slot ends the chain, so the key is absent; an earlier deleted slot is returned
        // in preference so put fills it first.
        if (states[index] == 0)
        {
          if (firstDeleted != -1)
          {
            return firstDeleted;
          }

          return index;
        }

        if (states[index] != 2)
        {
          if (keys[index] == key)
          {
            return index;
          }
        }
        else if (firstDeleted == -1)
        {
          firstDeleted = index;
        }

        // The step starts equal to the length, so the first wrap always derives a key-based second
        // step. That step is 1..length-1 when length > 3.
        index += step;
        if (index >= length)
        {
          if (step >= length)
          {
            if (length > 3)
            {
              step = (key >>> 1) % (length - 1) + 1;
            }
            else
            {
              step = (key >>> 1) % length;
            }

            // These lines make index equal to (start + step) mod length: with length 11, start 9
            // and step 5, index 20 becomes 14 and then 3.
            index = index - length + step;
            if (index < length) {
              index += length;
            }
          }
          // On later wraps the step is below the length, so one subtraction brings the index back
          // in range.
          index -= length;
        }

        ++probes;
      }
      while (index != start);

      // A step that shares a factor with the length cycles early. If so, restart from the next
      // start slot. The probes counter caps the total number of probes at the length.
      if (++start >= length) start = 0;
    }
    while (probes < length);

    // Reached only after length probes found neither the key nor an empty slot; the result is the
    // first deleted slot seen, or -1.
    return firstDeleted;
  }

  public synchronized int keysToArray(int[] keys)
  {
    int i = 0;
    int j = this.valueTable.length;
    for (int k = 0; k < j; ++k)
    {
      if (this.stateTable[k] == 1)
      {
        // The caller's array must hold at least count elements; keys are written in slot order,
        // not insertion order.
        keys[(i++)] = this.keyTable[k];
      }
    }
    return this.count;
  }
}
