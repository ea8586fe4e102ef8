/*
 * Caches up to a fixed number of key/value pairs in slot arrays, with a ToIntHashtable mapping
 * each key to its slot index. nextSlot and prevSlot link used slots into a list from oldestSlot to
 * newestSlot, while unused slots form a chain through nextSlot starting at freeSlot. put moves a
 * key to the newest end, taking a free slot or, once none is left, evicting the oldest entry and
 * returning its key; get makes the same move only when readSignificant is set. Slot indexes are
 * stored as shorts, with -1 ending every chain.
 */
package net.rim.device.api.util;

import java.util.Enumeration;
import java.util.Vector;

public class LRUCache
  implements net.rim.vm.Persistable
{
  private ToIntHashtable map;
  private Object[] slotValues;
  private Object[] slotKeys;
  private short[] nextSlot;
  private short[] prevSlot;
  private short freeSlot;
  private short oldestSlot;
  private short newestSlot;
  private boolean readSignificant;

  public LRUCache()
  {
    this(8, false);
  }

  public LRUCache(boolean readSignificant)
  {
    this(8, readSignificant);
  }

  public LRUCache(int capacity)
  {
    this(capacity, false);
  }

  public LRUCache(int capacity, boolean readSignificant)
  {
    if (capacity < 1)
    {
      throw new IllegalArgumentException();
    }

    // The hashtable starts at (4 * capacity + 2) / 3 entries, so the default capacity 8 gives 34 /
    // 3 = 11.
    this.map = new ToIntHashtable((4 * capacity + 2) / 3);
    this.readSignificant = readSignificant;
    this.oldestSlot = -1;
    this.newestSlot = -1;
    this.slotValues = new Object[capacity];
    this.slotKeys = new Object[capacity];
    this.nextSlot = new short[capacity];
    this.prevSlot = new short[capacity];

    // Each slot links to the one below, so capacity 3 gives the free chain 2, 1, 0, -1 starting at
    // slot 2.
    for (int i = 0; i < capacity; ++i)
    {
      this.nextSlot[i] = (short)(i - 1);
    }

    this.freeSlot = (short)(this.nextSlot.length - 1);
  }

  public boolean isReadSignificant()
  {
    return this.readSignificant;
  }

  public synchronized Object put(Object key, Object value)
  {
    if ((key == null) || (value == null)) {
      throw new NullPointerException();
    }

    short s = 0;
    Object evictedKey = null;

    // A negative slot from the map is treated as an absent key.
    if ((s = (short)this.map.get(key)) < 0)
    {
      if (this.freeSlot == -1)
      {
        // With no free slot the oldest entry is evicted and its slot reused for the new key.
        s = this.oldestSlot;
        evictedKey = this.slotKeys[s];
        this.map.remove(evictedKey);
        this.oldestSlot = this.nextSlot[this.oldestSlot];
        // With capacity 1 the evicted entry was the only one, so the list becomes empty before the
        // new key is appended.
        if (this.oldestSlot != -1)
        {
          this.prevSlot[this.oldestSlot] = -1;
        }
        else
        {
          this.newestSlot = -1;
        }
      }
      else
      {
        s = this.freeSlot;
        this.freeSlot = this.nextSlot[s];
      }
      this.map.put(key, s);
      this.slotKeys[s] = key;
      this.slotValues[s] = value;
    }
    else
    {
      // An existing key keeps its slot; the value is replaced, the slot moves to the newest end,
      // and nothing is evicted.
      this.slotValues[s] = value;

      // Already newest, so the order needs no change.
      if (this.newestSlot == s)
      {
        return null;
      }

      if (this.oldestSlot == s)
      {
        this.oldestSlot = this.nextSlot[s];
        if (this.oldestSlot != -1)
        {
          this.prevSlot[this.oldestSlot] = -1;
        }
      }
      else
      {
        // A slot that is neither oldest nor newest has both neighbours, so it is unlinked
        // directly.
        short i = this.nextSlot[s];
        short j = this.prevSlot[s];
        this.nextSlot[j] = i;
        this.prevSlot[i] = j;
      }
    }

    // Every path reaches here with s unlinked; it is appended as the newest, or becomes the only
    // entry.
    if (this.newestSlot != -1)
    {
      this.nextSlot[this.newestSlot] = s;
    }
    else
    {
      this.oldestSlot = s;
    }

    this.prevSlot[s] = this.newestSlot;
    this.nextSlot[s] = -1;
    this.newestSlot = s;

    return evictedKey;
  }

  public synchronized Object get(Object key)
  {
    if (key == null)
    {
      return null;
    }

    short s = 0;

    if ((s = (short)this.map.get(key)) < 0)
    {
      return null;
    }

    // Without read significance, reads leave the order alone, so only puts count as use.
    if (this.readSignificant)
    {
      if (this.newestSlot == s)
      {
        return this.slotValues[s];
      }
      if (this.oldestSlot == s)
      {
        this.oldestSlot = this.nextSlot[s];
        if (this.oldestSlot != -1)
        {
          this.prevSlot[this.oldestSlot] = -1;
        }
      }
      else
      {
        short i = this.nextSlot[s];
        short j = this.prevSlot[s];
        this.nextSlot[j] = i;
        this.prevSlot[i] = j;
      }
      if (this.newestSlot != -1)
      {
        this.nextSlot[this.newestSlot] = s;
      }
      else
      {
        this.oldestSlot = s;
      }
      this.prevSlot[s] = this.newestSlot;
      this.nextSlot[s] = -1;
      this.newestSlot = s;
    }

    return this.slotValues[s];
  }

  public synchronized boolean remove(Object key)
  {
    if (key == null) throw new NullPointerException();

    short s = 0;

    if ((s = (short)this.map.get(key)) < 0)
    {
      return false;
    }

    // Keys and values are cleared so the cache holds no reference to removed entries.
    this.slotValues[s] = null;
    this.slotKeys[s] = null;
    this.map.remove(key);

    short i = this.nextSlot[s];
    short j = this.prevSlot[s];

    // Unlinking covers four cases: only entry, oldest, newest, and a middle slot.
    if (this.oldestSlot == s)
    {
      this.oldestSlot = i;
      if (this.newestSlot == s)
      {
        this.newestSlot = -1;
      }
      else
      {
        this.prevSlot[i] = -1;
      }
    }
    else if (this.newestSlot == s)
    {
      this.newestSlot = j;
      this.nextSlot[j] = -1;
    }
    else
    {
      this.nextSlot[j] = i;
      this.prevSlot[i] = j;
    }

    // The freed slot is pushed onto the front of the free chain.
    this.nextSlot[s] = this.freeSlot;
    this.freeSlot = s;
    return true;
  }

  public synchronized boolean clear()
  {
    // An empty cache returns false and is left as is.
    if (this.map.size() == 0)
    {
      return false;
    }

    this.map.clear();
    this.oldestSlot = -1;
    this.newestSlot = -1;

    // Rebuilds the same free chain as the constructor while dropping all references.
    for (int i = this.nextSlot.length - 1; i >= 0; --i)
    {
      this.nextSlot[i] = (short)(i - 1);
      this.slotValues[i] = null;
      this.slotKeys[i] = null;
    }

    this.freeSlot = (short)(this.nextSlot.length - 1);

    return true;
  }

  public int size()
  {
    return this.map.size();
  }

  public Enumeration keys()
  {
    // Keys come from the map in its own order, not by recency.
    return this.map.keys();
  }

  public synchronized Vector orderedKeys(Vector keys)
  {
    if (keys == null)
    {
      keys = new Vector();
    }

    // Walks from newest back to oldest, appending to whatever the given vector already holds.
    for (short s = this.newestSlot; s != -1; s = this.prevSlot[s])
    {
      keys.addElement(this.slotKeys[s]);
    }

    return keys;
  }

  public synchronized Object getOldestKey()
  {
    if (this.oldestSlot == -1)
    {
      return null;
    }

    return this.slotKeys[this.oldestSlot];
  }
}
