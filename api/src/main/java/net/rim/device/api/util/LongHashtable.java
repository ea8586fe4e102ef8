/*
 * Its only constructor takes a capacity, which it ignores, so there is no no-argument constructor.
 */
package net.rim.device.api.util;

public class LongHashtable {
    public LongHashtable(int initialCapacity) {
    }
}
