package net.rim.device.api.util;

/**
 * Open-addressed int-to-int map. get, remove and put return -1 both when a key is absent and when
 * -1 is the stored value, so these results alone cannot tell the two cases apart.
 */
public class IntIntHashtable
  implements Persistable
{
  private int[] keyTable;
  private int[] valueTable;
  private byte[] stateTable;
  private int count;
  private int threshold;

  public IntIntHashtable(int paramInt)
  {
    if (paramInt < 0)
    {
      throw new IllegalArgumentException();
    }
    // Capacity is never below 5 slots, so the probe step in findIndex can range over more than a
    // few slots.
    if (paramInt < 5) {
      paramInt = 5;
    }
    this.keyTable = new int[paramInt];
    this.valueTable = new int[paramInt];
    this.stateTable = new byte[paramInt];
    // Grow at three quarters full. For example, 11 slots gives 33 >> 2 = 8.
    this.threshold = ((paramInt * 3 >> 2));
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

  public synchronized boolean contains(int paramInt)
  {
    // Values are not hashed, so this is a linear scan over every slot.
    byte[] arrayOfByte = this.stateTable;
    int[] arrayOfInt = this.valueTable;
    int i = arrayOfInt.length;

    while (--i >= 0)
    {
      if ((arrayOfByte[i] == 1) && (arrayOfInt[i] == paramInt))
      {
        return true;
      }
    }

    return false;
  }

  public synchronized boolean containsKey(int paramInt)
  {
    int i = findIndex(paramInt);

    if (this.stateTable[i] == 1) {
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

  public synchronized int remove(int paramInt)
  {
    int i = findIndex(paramInt);

    if (this.stateTable[i] != 1)
    {
      return -1;
    }

    int k = this.valueTable[i];
    --this.count;

    // When the map becomes empty this slot goes back to empty rather than deleted. Other deleted
    // slots keep their state.
    if (this.count == 0)
    {
      this.stateTable[i] = 0;
    }
    else
    {
      this.stateTable[i] = 2;
    }

    return k;
  }

  public synchronized int get(int paramInt)
  {
    int i = findIndex(paramInt);

    if (this.stateTable[i] != 1)
    {
      return -1;
    }

    return this.valueTable[i];
  }

  protected void rehash()
  {
    int i = this.keyTable.length;
    // New capacity is twice the old plus one. For example, 11 becomes 23, with a threshold of 17.
    int j = (i << 1) + 1;
    int[] arrayOfInt1 = this.keyTable;
    int[] arrayOfInt2 = this.valueTable;
    int[] arrayOfInt3 = new int[j];
    int[] arrayOfInt4 = new int[j];
    byte[] arrayOfByte1 = this.stateTable;
    byte[] arrayOfByte2 = new byte[j];

    // The new arrays must be installed before reinserting, because findIndex reads the fields, not
    // the locals.
    this.keyTable = arrayOfInt3;
    this.valueTable = arrayOfInt4;
    this.stateTable = arrayOfByte2;
    this.threshold = (j * 3 >> 2);

    while (--i >= 0)
    {
      if (arrayOfByte1[i] == 1)
      {
        int i2 = arrayOfInt1[i];
        int j2 = findIndex(i2);
        arrayOfInt3[j2] = i2;
        arrayOfInt4[j2] = arrayOfInt2[i];
        arrayOfByte2[j2] = 1;
      }
    }
  }

  public synchronized int put(int paramInt1, int paramInt2)
  {
    // Grow before probing so the insert lands in the enlarged table.
    if (this.count + 1 > this.threshold)
    {
      rehash();
    }

    int i = findIndex(paramInt1);
    int j;
    if (this.stateTable[i] == 1)
    {
      j = this.valueTable[i];
    }
    else
    {
      j = -1;
      ++this.count;
    }

    this.stateTable[i] = 1;
    this.keyTable[i] = paramInt1;
    this.valueTable[i] = paramInt2;

    return j;
  }

  // Open addressing with double hashing; state 0 = empty, 1 = used, 2 = deleted.
  // Returns the slot holding the key, or the first reusable slot otherwise.
  private int findIndex(int paramInt)
  {
    byte[] arrayOfByte = this.stateTable;
    int[] arrayOfInt = this.keyTable;

    int i = paramInt;
    int j = arrayOfInt.length;
    // Masking the sign bit keeps the start index non-negative for negative keys.
    int k = (i & 0x7FFFFFFF) % j;
    int i1 = j;
    int l = -1;
    int i2 = 0;
    do
    {
      int i4 = k;

      do
      {
        if (arrayOfByte[i4] == 0)
        {
          if (l != -1)
          {
            return l;
          }

          return i4;
        }

        if (arrayOfByte[i4] != 2)
        {
          if (arrayOfInt[i4] == paramInt)
          {
            return i4;
          }
        }
        else if (l == -1)
        {
          l = i4;
        }

        // The step starts equal to the length, so the first wrap always derives a key-based second
        // step. That step is 1..j-1 when j > 3.
        i4 += i1;
        if (i4 >= j)
        {
          if (i1 >= j)
          {
            if (j > 3)
            {
              i1 = (paramInt >>> 1) % (j - 1) + 1;
            }
            else
            {
              i1 = (paramInt >>> 1) % j;
            }

            i4 = i4 - j + i1;
            if (i4 < j) {
              i4 += j;
            }
          }
          i4 -= j;
        }

        ++i2;
      }
      while (i4 != k);

      // A step that shares a factor with the length cycles early. If so, restart from the next
      // start slot. The counter i2 caps the total number of probes at the length.
      if (++k >= j) k = 0;
    }
    while (i2 < j);

    return l;
  }

  /**
   * The array must hold at least size() entries. The keys come out in slot order.
   */
  public synchronized int keysToArray(int[] paramArrayOfInt)
  {
    int i = 0;
    int j = this.valueTable.length;
    for (int k = 0; k < j; ++k)
    {
      if (this.stateTable[k] == 1)
      {
        paramArrayOfInt[(i++)] = this.keyTable[k];
      }
    }
    return this.count;
  }
}
