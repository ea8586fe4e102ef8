package net.rim.device.apps.internal.browser.mango.common;

/**
 * Bit counting helpers for masks that hold one bit per item.
 */
public final class BitUtilities {

    private BitUtilities() {
    }

    /**
     * Returns the number of bits set in value.
     */
    public static int countBitsInInt(int value) {
        return Integer.bitCount(value);
    }

    /**
     * Returns the one-based position of the n-th set bit of mask, counting set bits from the
     * lowest one with n starting at 1. For mask 0x14 (bits 2 and 4), n 1 gives 3 and n 2 gives 5.
     * Throws IllegalArgumentException when mask has fewer than n bits set.
     */
    public static int indexOfSetBit(int mask, int n) {
        if (n > 0) {
            for (int bit = 0; bit < 32; bit++) {
                if ((mask & (1 << bit)) != 0 && --n == 0) {
                    return bit + 1;
                }
            }
        }
        throw new IllegalArgumentException();
    }
}
