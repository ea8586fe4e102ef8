/*
 * Static integer helpers for bounding, wrapping, base-2 logarithms and rounding, alongside native
 * floating-point functions.
 */
package net.rim.device.api.util;

public final class MathUtilities
{
  private MathUtilities()
  {
  }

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

  public static int wrap(int min, int value, int max)
  {
    // A value outside the range jumps to the opposite bound instead of wrapping by the overshoot:
    // wrap(0, 12, 10) gives 0.
    if (value < min)
      return max;
    if (value > max)
    {
      return min;
    }

    return value;
  }

  public static int log2(int value)
  {
    // The value is widened as unsigned, so a negative int gives 31.
    return log2(value & 0xFFFFFFFFL);
  }

  public static int log2(long value)
  {
    // Binary search for the highest set bit, giving floor(log2) and 0 for inputs 0 and 1; for 40
    // (binary 101000) the 0xF0 test shifts to 2 with i = 4, and the 0x2 test adds 1 for 5.
    int i = 0;

    if ((value & 0xFFFFFFFF00000000L) != 0L)
    {
      value >>>= 32;
      i = 32;
    }

    if ((value & 0xFFFFFFFFFFFF0000L) != 0L)
    {
      value >>>= 16;
      i |= 16;
    }

    if ((value & 0xFF00) != 0L)
    {
      value >>>= 8;
      i |= 8;
    }

    if ((value & 0xF0) != 0L)
    {
      value >>>= 4;
      i |= 4;
    }

    if ((value & 0xC) != 0L)
    {
      value >>>= 2;
      i |= 2;
    }

    if ((value & 0x2) != 0L)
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

  public static int round(float value)
  {
    // The cast truncates toward zero, so negative values subtract 0.5 instead: -2.7 gives -3. An
    // exact half such as -2.5 skips this and rounds up to -2.
    if ((value < 0.0F) && (value != (int)value - 0.5F))
    {
      return (int)(value - 0.5F);
    }

    return (int)(value + 0.5F);
  }

  public static long round(double value)
  {
    // Same rule for doubles, truncating through long.
    if ((value < 0.0D) && (value != (long)value - 0.5D))
    {
      return (long)(value - 0.5D);
    }

    return (long)(value + 0.5D);
  }
}
