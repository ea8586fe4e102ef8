package net.rim.device.api.util;

public final class MathUtilities
{
  private MathUtilities()
  {
  }

  /**
   * clamp(min, value, max).
   */
  public static int clamp(int min, int value, int max)
  {
    if (value < min)
      return min;
    if (value > max)
    {
      return max;
    }

    return value;
  }

  /**
   * Out-of-range values jump to the opposite bound rather than wrapping by modulus. For example,
   * wrap(0, -1, 9) = 9 and wrap(0, 12, 9) = 0.
   */
  public static int wrap(int min, int value, int max)
  {
    if (value < min)
      return max;
    if (value > max)
    {
      return min;
    }

    return value;
  }

  /**
   * The int is read as unsigned, so any negative gives 31.
   */
  public static int log2(int paramInt)
  {
    return log2(paramInt & 0xFFFFFFFFL);
  }

  /**
   * Floor of the base-2 logarithm, found by halving the bit range. For example, 1000 gives 9. Zero
   * and one both give 0, and a negative long gives 63.
   */
  public static int log2(long paramLong)
  {
    int i = 0;

    if ((paramLong & 0xFFFFFFFF00000000L) != 0L)
    {
      paramLong >>>= 32;
      i = 32;
    }

    if ((paramLong & 0xFFFFFFFFFFFF0000L) != 0L)
    {
      paramLong >>>= 16;
      i |= 16;
    }

    if ((paramLong & 0xFF00) != 0L)
    {
      paramLong >>>= 8;
      i |= 8;
    }

    if ((paramLong & 0xF0) != 0L)
    {
      paramLong >>>= 4;
      i |= 4;
    }

    if ((paramLong & 0xC) != 0L)
    {
      paramLong >>>= 2;
      i |= 2;
    }

    if ((paramLong & 0x2) != 0L)
    {
      i |= 1;
    }

    return i;
  }

  public static native double log(double paramDouble);

  public static native double exp(double paramDouble);

  public static native double pow(double paramDouble1, double paramDouble2);

  public static native double asin(double paramDouble);

  public static native double acos(double paramDouble);

  public static native double atan(double paramDouble);

  public static native double atan2(double paramDouble1, double paramDouble2);

  public static native double ldexp(double paramDouble, int paramInt);

  /**
   * Casting truncates toward zero, so negatives subtract 0.5. Exact halves go up. For example,
   * -2.5 gives -2, -2.6 gives -3, and 2.5 gives 3.
   */
  public static int round(float paramFloat)
  {
    if ((paramFloat < 0.0F) && (paramFloat != (int)paramFloat - 0.5F))
    {
      return (int)(paramFloat - 0.5F);
    }

    return (int)(paramFloat + 0.5F);
  }

  public static long round(double paramDouble)
  {
    if ((paramDouble < 0.0D) && (paramDouble != (long)paramDouble - 0.5D))
    {
      return (long)(paramDouble - 0.5D);
    }

    return (long)(paramDouble + 0.5D);
  }
}
