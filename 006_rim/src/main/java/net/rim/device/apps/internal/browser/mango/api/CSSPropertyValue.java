package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.platform.FontUtils;

public abstract class CSSPropertyValue {
  public char getFullType() {
    return (char) (getType() | getUnit());
  }

  public char getType() {
    return '\0';
  }

  public boolean isDefinedAs(char definedValue) {
    return false;
  }

  public int getCount() {
    return 1;
  }

  public CSSPropertyValue get(int index) {
    if (index == 0) {
      return this;
    }
    throw new IllegalArgumentException();
  }

  public char getDefinedValue() {
    return 0;
  }

  public int getColorValue() {
    throw new IllegalArgumentException();
  }

  public int getNumberValue() {
    throw new IllegalArgumentException();
  }

  public char getUnit() {
    return '\0';
  }

  public int getNumberValue(int unit) {
    throw new IllegalArgumentException();
  }

  public int getPercentage() {
    throw new IllegalArgumentException();
  }

  public String getStringValue() {
    throw new IllegalArgumentException();
  }

  public String getUriValue() {
    throw new IllegalArgumentException();
  }

  public String getName() {
    throw new IllegalArgumentException();
  }

  public CSSPropertyValue getArguments() {
    throw new IllegalArgumentException();
  }

  protected void setArguments(CSSPropertyValue args) {
    throw new IllegalArgumentException();
  }

  public boolean isNumeric() {
    return false;
  }

  public StringBuffer appendTo(StringBuffer appendTo) {
    throw new IllegalArgumentException();
  }

  public String toString() {
    StringBuffer sb = ObjectCache.getStringBuffer();
    try {
      return appendTo(sb).toString();
    } finally {
      ObjectCache.recycle(sb);
    }
  }

  protected static StringBuffer appendUnit(StringBuffer appendTo, char unit) {
    switch (unit) {
      case ' ':
        return appendTo.append("em");
      case '0':
        return appendTo.append("ex");
      case '@':
        return appendTo.append("px");
      case '`':
        return appendTo.append("cm");
      case 'p':
        return appendTo.append("mm");
      case 'P':
        return appendTo.append("in");
      case '\u0080':
        return appendTo.append("pt");
      case '\u0090':
        return appendTo.append("pc");
      case '\u00a0':
        return appendTo.append("deg");
      case '\u00c0':
        return appendTo.append("rad");
      case '\u00b0':
        return appendTo.append("grad");
      case '\u00e0':
        return appendTo.append("s");
      case '\u00d0':
        return appendTo.append("ms");
      case '\u00f0':
        return appendTo.append("hz");
      case '\u0100':
        return appendTo.append("khz");
      case '\u0010':
        return appendTo.append('%');
    }
    return appendTo;
  }

  public boolean isLength(boolean allowUnitlessZero) {
    char unit;

    // Length units lie between em and deg.
    if ((unit = getUnit()) >= ' '
        && unit < '\u00a0')
    {
      return true;
    }

    return unit == '\0'
        && getType() == '\u0006'
        && (allowUnitlessZero || getNumberValue() == 0);
  }

  public boolean isLengthOrPercentage(int percentValue, boolean allowUnitlessZero) {
    CSSPropertyValue val;
    char unit;

    // Percentage and length units lie between % and deg.
    if ((unit = (val = get(percentValue)).getUnit()) >= '\u0010'
        && unit < '\u00a0')
    {
      return true;
    }

    return unit == '\0'
        && val.getType() == '\u0006'
        && (allowUnitlessZero || val.getNumberValue() == 0);
  }

  public FontUtils.FontType determineFontType() {
    int count, i;

    for (count = getCount(), i = 0; i < count; i++) {
      CSSPropertyValue val;
      FontUtils.FontType ft;

      switch ((val = get(i)).getType()) {
        case '\u0001':
          return CSSUtilities.determineFontType(val.getDefinedValue());

        case '\u0002':
          if ((ft = FontUtils.getFontType(val.getStringValue())) != null) {
            return ft;
          }
          break;
      }
    }

    return null;
  }
}
