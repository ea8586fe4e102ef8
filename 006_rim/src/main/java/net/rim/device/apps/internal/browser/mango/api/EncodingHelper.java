/*
 * Collects candidate charsets, content types and locales for a document in index-ordered slots,
 * then picks one to decode or encode data. Callers fill slots with setCharset, setContentType,
 * parseContentString, parseBOM and setLocale, and a lower index wins. selectCharset walks the
 * charset slots in that order, so wrapInputStream, wrapOutputStream, wrapBytes and unwrapString
 * try the first set charset, then the next when UnsupportedEncodingException is thrown, and
 * finally the platform default if fallback is true. Only wrapInputStream reads and skips a byte
 * order mark first.
 */
package net.rim.device.apps.internal.browser.mango.api;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.I18n;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.vm.Array;

public final class EncodingHelper {
  // == Charset usage index values:
  //
  // - A forced charset takes precedence over everything.
  // - HTTP charset takes precedence over BOM, document and link.
  // - BOM takes precedence over document and link.
  // - Document charset takes precedence over link.
  // - Link charset takes precedence over default.
  public static final int CHARSET_FORCED = 0;
  public static final int CHARSET_HTTP = 1;
  public static final int CHARSET_BOM = 2;
  public static final int CHARSET_DOCUMENT = 3;
  public static final int CHARSET_DOCUMENT_GUESS = 4;
  public static final int CHARSET_LINK = 5;
  public static final int CHARSET_REFERER = 6;
  public static final int CHARSET_FALLBACK = 7;
  public static final int CHARSET_DEFAULT = 8;
  /**
   * Length of the charsets array; CHARSET_ values index it directly and selectCharset scans them
   * in order, so a new slot's position sets its precedence.
   */
  public static final int NUM_CHARSETS = 9;

  // == Content-type usage index values:
  public static final int CTYPE_HTTP = 0;
  public static final int CTYPE_DOCUMENT = 1;
  public static final int CTYPE_LINK = 2;
  public static final int CTYPE_DEFAULT = 3;
  public static final int CTYPE_AUTODETECT = 4;
  /**
   * Derived from the last index, giving five content-type slots.
   */
  public static final int NUM_CTYPES = CTYPE_AUTODETECT + 1;

  // == Locale usage index values:
  public static final int LOCALE_ROOT = 0;
  public static final int LOCALE_DOCMETA = 1;
  /**
   * determineLocale scans from index 0 up, so the root locale beats document meta and HTTP;
   * LOCALE_HTTP + 1 sizes the array.
   */
  public static final int LOCALE_HTTP = 2;

  // Encoding policy passed to helper functions.
  public static final int POLICY_DEFAULT = 0;
  /**
   * In this class only POLICY_HTML5, POLICY_XML and POLICY_JAVASCRIPT change behaviour; the other
   * policies act like POLICY_DEFAULT here.
   */
  public static final int POLICY_HTML5 = 1;
  public static final int POLICY_XML = 2;
  public static final int POLICY_JAVASCRIPT = 3;
  public static final int POLICY_CSS = 4;
  public static final int POLICY_XHR = 5;
  public static final int POLICY_FORM_SUBMIT = 6;

  // == Array of charsets used.
  private String[] charsets;

  // == Array of content-types used.
  private String[] contentTypes;

  // == Array of locales used.
  private String[] locales;

  // Constructs a charset/content-type holder.
  public EncodingHelper() {
    // locales stays null until setLocale receives a non-empty name.
    charsets = new String[NUM_CHARSETS];
    contentTypes = new String[NUM_CTYPES];
  }

  /**
   * The result of setCharset is not checked, so an unsupported fallbackCharset leaves
   * CHARSET_DEFAULT null.
   */
  public EncodingHelper(String fallbackCharset, String fallbackContentType) {
    this();
    setCharset(CHARSET_DEFAULT, fallbackCharset);
    setContentType(CTYPE_DEFAULT, fallbackContentType);
  }

  /**
   * Tests support by encoding the name string with itself as the charset; a null name throws
   * NullPointerException instead of returning false.
   */
  public static boolean isCharsetSupported(String name) {
    try {
      name.getBytes(name);
      return true;
    } catch (UnsupportedEncodingException e) {
      return false;
    }
  }

  public final boolean setCharset(int index, String name) {
    // Null or empty clears the slot and still counts as success.
    if (name == null || name.length() == 0) {
      charsets[index] = null;
      return true;
    }

    // UTF-16 is accepted even if unsupported; it is later given an explicit byte order.
    if (!isCharsetSupported(name) && !StringUtils.areEqual(Strings.CHARSET_UTF16, name, true)) {
      return false;
    }

    charsets[index] = name;
    return true;
  }

  public final String getCharset(int index) {
    return charsets[index];
  }

  public final void setContentType(int index, String name) {
    // Empty is stored as null so determineContentType skips the slot.
    contentTypes[index] = (name != null && name.length() != 0) ? name : null;
  }

  /**
   * Stores the lower-cased text before the first ';' or ',' in slot ctypeIndex and any charset=
   * value in slot charsetIndex; a negative index skips that store. Example: Text/HTML;
   * charset="UTF-8" lower-cases, finds charset= at 11, moves i to 19, steps past the quote to 20
   * and drops the last character, so j is 25, giving charset utf-8 and content type text/html.
   */
  public final void parseContentString(int ctypeIndex, int charsetIndex, String contentString) {
    String type, tok;
    int semicolon, comma;

    if (contentString == null) {
      return;
    }

    semicolon = (type = StringUtils.lowerCase(contentString)).indexOf(';');
    comma = type.indexOf(',');

    // A content-type may be of the form "text/html;charset=x[;other=blah*]".
    if (semicolon >= 0) {
      int i, j;

      // The search starts after the first semicolon, so charset= is only looked for among the
      // parameters.
      if (charsetIndex >= 0 && (i = type.indexOf(tok = "charset=", semicolon + 1)) >= 0) {
        if ((j = type.indexOf(';', (i += tok.length()))) < 0) {
          j = type.length();
        }

        // Check for quotes around the name.
        if ((i + 1) < j && (type.charAt(i) == '\"' || type.charAt(i) == '\'')) {
          // Steps past the opening quote and drops the value's last character.
          i++;
          j--;
        }

        // An unsupported name is rejected by setCharset and leaves the slot as it was; an empty
        // value clears it.
        setCharset(charsetIndex, type.substring(i, j).trim());
      }

      // A content-type is everything to the left of the first semicolon or
      // comma, whichever comes first.
      if (comma >= 0 && comma < semicolon) {
        semicolon = comma;
      }

      type = type.substring(0, semicolon);
    } else if (comma >= 0) {
      type = type.substring(0, comma);
    }

    if (ctypeIndex >= 0) {
      setContentType(ctypeIndex, type.trim().intern());
    }
  }

  /**
   * Checks the first two to four bytes for a UTF-32BE, UTF-8, UTF-16BE, UTF-16LE or UTF-32LE mark,
   * records it in CHARSET_BOM and returns how many bytes to skip. It returns 0 with fewer than two
   * bytes, no mark, or an unsupported charset, and an earlier BOM charset is then kept.
   */
  public final int parseBOM(byte[] start) {
    if (start == null || start.length < 2) {
      return 0;
    }

    int bytesSkipped = 0;
    String charset = null;

    switch (start[0] & 0xFF) {
      case 0x00:
        if (start.length >= 4 && start[1] == 0x00 && start[2] == (byte) 0xFE
            && start[3] == (byte) 0xFF)
        {
          charset = Strings.CHARSET_UTF32BE;
          bytesSkipped = 4;
        }
        break;

      case 0xEF:
        if (start.length >= 3 && start[1] == (byte) 0xBB && start[2] == (byte) 0xBF) {
          charset = Strings.CHARSET_UTF8;
          bytesSkipped = 3;
        }
        break;

      case 0xFE:
        if (start[1] == (byte) 0xFF) {
          charset = Strings.CHARSET_UTF16BE;
          bytesSkipped = 2;
        }
        break;

      case 0xFF:
        if (start[1] == (byte) 0xFE) {
          // Distinguish between UTF-16LE and UTF-32LE.
          if (start.length >= 4 && start[2] == 0x00 && start[3] == 0x00) {
            charset = Strings.CHARSET_UTF32LE;
            bytesSkipped = 4;
          } else {
            charset = Strings.CHARSET_UTF16LE;
            bytesSkipped = 2;
          }
        }
        break;
    }

    // Returning 0 here makes the caller skip nothing when the marked charset cannot be stored.
    if (charset != null && !setCharset(CHARSET_BOM, charset)) {
      return 0;
    }

    return bytesSkipped;
  }

  /**
   * Empty names count as null, the array is only made for a non-null name, and underscores become
   * hyphens, so en_US is stored as en-US.
   */
  public final void setLocale(int index, String name) {
    if (name != null && name.length() == 0) {
      name = null;
    }

    if (locales == null) {
      if (name == null) {
        return;
      }
      locales = new String[LOCALE_HTTP + 1];
    }

    if (name != null) {
      name = name.replace('_', '-');
    }

    locales[index] = name;
  }

  /**
   * Returns the charset in the count-th set slot in index order, or null when fewer are set;
   * callers raise count to try each candidate. Example: with only HTTP utf-8 and DEFAULT
   * iso-8859-1 set, count 0 gives utf-8, 1 gives iso-8859-1 and 2 gives null.
   */
  private String selectCharset(int policy, int count) {
    String name;
    boolean xmlText;
    int found, i, n;

    // For XML text under the XML policy, the BOM, document, link and referer
    // charsets are skipped.
    xmlText = policy == POLICY_XML
        && Strings.isXmlTextType(determineContentType(policy));

    found = -1;
    for (n = count, i = 0; i < charsets.length; i++) {
      // n only counts down on eligible set slots, so slots skipped for XML text do not use up a
      // count.
      if ((!xmlText || i < CHARSET_BOM || i > CHARSET_REFERER) && charsets[i] != null) {
        if (n == 0) {
          found = i;
          break;
        }
        n--;
      }
    }

    name = found < 0 ? null : charsets[found];

    // Without a BOM, UTF-16 is given an explicit byte order. With a UTF-16 BOM, its order is used.
    if (StringUtils.areEqual(Strings.CHARSET_UTF16, name, true)) {
      if (charsets[CHARSET_BOM] == null) {
        // Under HTML5 a bare UTF-16 from HTTP becomes little-endian and from any other slot
        // big-endian; a BOM that is not UTF-16LE or UTF-16BE leaves the plain UTF-16 name.
        name = policy == POLICY_HTML5 && found == CHARSET_HTTP
            ? Strings.CHARSET_UTF16LE
            : Strings.CHARSET_UTF16BE;
      } else if (StringUtils.areEqual(Strings.CHARSET_UTF16LE, charsets[CHARSET_BOM], true)
          || StringUtils.areEqual(Strings.CHARSET_UTF16BE, charsets[CHARSET_BOM], true)) {
        name = charsets[CHARSET_BOM];
      }
    }

    return name;
  }

  /**
   * ctype is passed to selectCharset as the policy, and count 0 gives the highest-priority
   * charset.
   */
  public final String determineCharset(int ctype) {
    return selectCharset(ctype, 0);
  }

  /**
   * Returns the first non-null slot from CTYPE_HTTP up, or null if all are empty; ctype is
   * compared against POLICY_ values.
   */
  public final String determineContentType(int ctype) {
    for (int i = 0; i < contentTypes.length; i++) {
      // For scripts, the HTTP content-type only counts if it is the RIM script type.
      if ((ctype != POLICY_JAVASCRIPT || i != CTYPE_HTTP || StringUtils.areEqual(
          contentTypes[i],
          Strings.M_RIM_JSCRIPT, true))
          && contentTypes[i] != null)
      {
        return contentTypes[i];
      }
    }

    return null;
  }

  /**
   * Returns the first set locale from LOCALE_ROOT up, else the platform default with underscores
   * turned into hyphens; policy is not used.
   */
  public final String determineLocale(int policy) {
    int i;

    if (locales != null) {
      for (i = 0; i < locales.length; i++) {
        if (locales[i] != null) {
          return locales[i];
        }
      }
    }

    return I18n.defaultLocale().replace('_', '-');
  }

  /**
   * Wraps only when mark is unsupported, so the stream returned may be the one passed in.
   */
  public final InputStream ensureMarkable(InputStream istream) {
    if (!istream.markSupported()) {
      istream = new BufferedInputStream(istream);
      assert istream.markSupported();
    }

    return istream;
  }

  /**
   * Peeks up to four bytes, skips any byte order mark, then makes a reader with the first charset
   * selectCharset offers that can be constructed; with fallback true the platform default is used
   * when none works, otherwise UnsupportedEncodingException is thrown.
   */
  public final Reader wrapInputStream(InputStream source, int policy, boolean fallback)
      throws UnsupportedEncodingException, IOException
  {
    InputStream istream;
    String charset;
    byte[] buf;
    int i, j;

    istream = ensureMarkable(source);
    assert istream.markSupported();

    buf = new byte[4];
    // mark(4) and reset let the peeked bytes be read again by the reader or skipped as a mark.
    istream.mark(4);
    try {
      for (i = 0; i < buf.length && (j = istream.read()) >= 0; i++) {
        buf[i] = (byte) j;
      }
    } finally {
      // Resetting in finally restores the position even when read throws.
      istream.reset();
    }

    // Resize the BOM array to only include data up to byte 'i'.
    buf = i == 0 ? null : (i < buf.length ? (byte[]) Array.J2SE_resize(buf, i) : buf);

    // parseBOM sets CHARSET_BOM before the loop below calls selectCharset, so a found mark takes
    // part in the choice.
    if (buf != null) {
      istream.skip(parseBOM(buf));
    }

    // Each catch moves on to the next candidate; the assert records that only UTF-16 is expected
    // to fail here, as it is the one unsupported name setCharset lets in.
    for (i = 0; (charset = selectCharset(policy, i)) != null; i++) {
      try {
        return new InputStreamReader(istream, charset);
      } catch (UnsupportedEncodingException e) {
        assert StringUtils.areEqual(Strings.CHARSET_UTF16, charset, true);
      }
    }

    if (fallback) {
      return new InputStreamReader(istream);
    }
    throw new UnsupportedEncodingException();
  }

  /**
   * Same candidate order as wrapInputStream but with no mark handling, so the BOM slot only counts
   * if parseBOM ran earlier.
   */
  public final OutputStreamWriter wrapOutputStream(OutputStream source, int policy,
      boolean fallback) throws UnsupportedEncodingException
  {
    String charset;
    int i;

    for (i = 0; (charset = selectCharset(policy, i)) != null; i++) {
      try {
        return new OutputStreamWriter(source, charset);
      } catch (UnsupportedEncodingException e) {
        assert StringUtils.areEqual(Strings.CHARSET_UTF16, charset, true);
      }
    }

    if (fallback) {
      return new OutputStreamWriter(source);
    }
    throw new UnsupportedEncodingException();
  }

  /**
   * Decodes the whole array.
   */
  public final String wrapBytes(byte[] buf, int policy, boolean fallback)
      throws UnsupportedEncodingException
  {
    return wrapBytes(buf, 0, buf.length, policy, fallback);
  }

  /**
   * Decodes sz bytes from off with the first constructible charset; parseBOM is not called, so any
   * mark in buf is left to the charset decoder.
   */
  public final String wrapBytes(byte[] buf, int off, int sz, int policy, boolean fallback)
      throws UnsupportedEncodingException
  {
    String charset;
    int i;

    for (i = 0; (charset = selectCharset(policy, i)) != null; i++) {
      try {
        return new String(buf, off, sz, charset);
      } catch (UnsupportedEncodingException e) {
        assert StringUtils.areEqual(Strings.CHARSET_UTF16, charset, true);
      }
    }

    if (fallback) {
      // The fallback decodes the requested slice of buf with the platform default encoding.
      return new String(buf, off, sz);
    }
    throw new UnsupportedEncodingException();
  }

  /**
   * Encodes str with the first charset that can be constructed; fallback uses the platform default
   * encoding.
   */
  public final byte[] unwrapString(String str, int policy, boolean fallback)
      throws UnsupportedEncodingException
  {
    String charset;
    int i;

    for (i = 0; (charset = selectCharset(policy, i)) != null; i++) {
      try {
        return str.getBytes(charset);
      } catch (UnsupportedEncodingException e) {
        assert StringUtils.areEqual(Strings.CHARSET_UTF16, charset, true);
      }
    }

    if (fallback) {
      return str.getBytes();
    }
    throw new UnsupportedEncodingException();
  }
}
