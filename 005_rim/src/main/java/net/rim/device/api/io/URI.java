/*
 * Parses URI text into scheme, authority, path, query and fragment, and normalizes it along the
 * way. It lower-cases the scheme and host, upper-cases escape hex digits, decodes escaped
 * unreserved characters, percent-encodes other characters as UTF-8, removes dot segments and drops
 * default http/https ports. parse is the single parser behind the create, resolveSafely and
 * resolveLegacy factories, and it shares a 32-entry LRU cache keyed by input text and held through
 * a soft reference. resolve mutates an instance in place to merge it with an absolute base, so
 * relative instances are copied before any caller resolves them. toString, toIDNAString and
 * toIRIString all render through appendUriString, and the host accessors depend on the
 * hostStart/hostEnd bounds recorded by parseAuthority.
 */
package net.rim.device.api.io;

import java.net.IDN;

import net.rim.device.api.util.LRUCache;
import net.rim.vm.SoftReference;

public class URI {
   /**
    * Soft reference to the input-string-to-URI cache, which may be cleared at any time; the
    * reference object itself is the lock for every cache read and write.
    */
   private static SoftReference cacheRef = new SoftReference(null);
   private static String codScheme = "cod";
   private static String httpScheme = "http";
   private static String httpsScheme = "https";
   private static String httpPort = "80";
   private static String httpsPort = "443";
   private static String rootPath = "/";
   /**
    * When set, appendChar repairs a malformed percent sign as "%25" instead of throwing.
    */
   private boolean lenient;
   /**
    * Set whenever a lenient repair happened; such results are kept out of the cache.
    */
   private boolean recovered;
   private String scheme;
   private String authority;
   /**
    * Host bounds inside authority: hostStart is 0 without userinfo, otherwise the index just past
    * '@'. hostEnd is the port colon's index or the authority length. For "user@host:8080" they are
    * 5 and 9.
    */
   private int hostStart;
   private int hostEnd;
   private String path;
   private String query;
   private String fragment;
   /**
    * Built once by toString and reused by toString and hashCode.
    */
   private String cachedString;
   /**
    * Authority with its host converted by IDN.toASCII, filled lazily by toIDNAString.
    */
   private String asciiAuthority;

   private URI() {
   }

   /**
    * Copies only the parsed components, not lenient, recovered or the cached strings, so the copy
    * renders its own text after being resolved.
    */
   private URI(URI other) {
      this.scheme = other.scheme;
      this.authority = other.authority;
      this.hostStart = other.hostStart;
      this.hostEnd = other.hostEnd;
      this.path = other.path;
      this.query = other.query;
      this.fragment = other.fragment;
   }

   /**
    * copyIfRelative is passed as true by callers that will call resolve, so they never mutate a
    * shared cached relative instance; other callers may receive the very object held in the cache.
    */
   private static URI parse(String input, boolean copyIfRelative, boolean lenient) throws IllegalArgumentException, MalformedURIException {
      if(input == null) {
         throw new IllegalArgumentException("URI data must be non-null");
      } else {
         LRUCache cache;
         synchronized(cacheRef) {
            if((cache = (LRUCache)cacheRef.get()) != null) {
               URI cached;
               if((cached = (URI)cache.get(input)) != null) {
                  // cached instances are shared, so relative ones are copied before they get resolved
                  if(copyIfRelative && !cached.isAbsolute()) {
                     return new URI(cached);
                  }

                  return cached;
               }
            }
         }

         // The parse itself runs outside the lock, so two threads may parse the same text and both
         // store their result.
         URI uri = new URI();
         uri.lenient = lenient;
         StringBuffer buffer = new StringBuffer();
         int length = input.length();
         // parseScheme returns where the leading letters/digits/+-. run ends; that run is a scheme
         // only if a ':' follows and it is non-empty. In "mailto:x" the scheme is "mailto" and
         // parsing resumes at 7; in "a/b" nothing is a scheme and the path starts at 0.
         int index = uri.parseScheme(input, 0, length, buffer);
         int start = 0;
         if(index > 0 && index < length && input.charAt(index) == 58) {
            uri.scheme = buffer.toString();
            start = index + 1;
         }

         // An authority needs "//" plus at least one more character; a bare "//" stays in the
         // path.
         if(length > start + 2 && input.charAt(start) == 47 && input.charAt(start + 1) == 47) {
            start += 2;
            buffer.setLength(0);
            // Host letters are lower-cased for every scheme except "cod".
            index = uri.parseAuthority(input, start, length, buffer, !codScheme.equals(uri.scheme));
            uri.authority = buffer.toString();
            start = index;
         }

         buffer.setLength(0);
         index = uri.parsePath(input, start, length, buffer);
         uri.path = buffer.toString();
         // Only paths starting with '/' are cleaned here; relative paths keep their dot segments
         // until resolve merges them with a base path.
         if(uri.path.length() > 0 && uri.path.charAt(0) == 47) {
            uri.path = uri.removeDotSegments(uri.path);
         }

         if(index < length && input.charAt(index) == 63) {
            index++;
            buffer.setLength(0);
            index = uri.parseQuery(input, index, length, buffer);
            uri.query = buffer.toString();
         }

         if(index < length && input.charAt(index) == 35) {
            index++;
            buffer.setLength(0);
            index = uri.parseFragment(input, index, length, buffer);
            uri.fragment = buffer.toString();
         }

         // Any input left unconsumed is reported at the index where parsing stopped.
         if(index != length) {
            throw invalidCharacter(index);
         } else {
            if(uri.scheme != null) {
               String schemeName = uri.scheme;
               if(httpScheme.equals(schemeName)) {
                  if(uri.path.length() == 0) {
                     uri.path = rootPath;
                  }

                  uri.removePort(httpPort);
               } else if(httpsScheme.equals(schemeName)) {
                  if(uri.path.length() == 0) {
                     uri.path = rootPath;
                  }

                  uri.removePort(httpsPort);
               }
            }

            // URIs repaired in lenient mode are not cached
            if(uri.recovered) {
               return uri;
            } else {
               synchronized(cacheRef) {
                  // Created on first store, or again after the soft reference was cleared.
                  if(cache == null) {
                     cache = new LRUCache(32);
                     cacheRef.set(cache);
                  }

                  // A relative result is cached as a copy, so later resolving of the returned
                  // instance leaves the cached one untouched.
                  cache.put(input, copyIfRelative && !uri.isAbsolute()?new URI(uri):uri);
                  return uri;
               }
            }
         }
      }
   }

   /**
    * Strict parse; the result may be a shared cached instance.
    */
   public static URI create(String s) throws IllegalArgumentException, MalformedURIException {
      return parse(s, false, false);
   }

   /**
    * resolve checks the base even when s is absolute (null base gives NullPointerException,
    * relative base IllegalArgumentException) and leaves an absolute s unchanged.
    */
   public static URI create(URI base, String s) throws NullPointerException, IllegalArgumentException, MalformedURIException {
      URI uri = parse(s, true, false);
      uri.resolve(base);
      return uri;
   }

   /**
    * The base is parsed strictly and its parse errors propagate to the caller.
    */
   public static URI create(String base, String s) throws IllegalArgumentException, MalformedURIException {
      return create(parse(base, false, false), s);
   }

   /**
    * Returns s unchanged when either string fails to parse or the base is relative, because
    * resolve's IllegalArgumentException is caught too; the base is parsed only when s is relative.
    */
   public static String resolveSafely(String base, String s) {
      try {
         URI uri;
         if(!(uri = parse(s, true, false)).isAbsolute() && base != null) {
            uri.resolve(parse(base, false, false));
         }

         return uri.toString();
      } catch (IllegalArgumentException e) {
         return s;
      } catch (MalformedURIException e) {
         return s;
      }
   }

   /**
    * Like resolveSafely, but s is trimmed, cleaned of tabs and line breaks and parsed leniently;
    * on failure the cleaned text is returned, and the base is still parsed strictly.
    */
   public static String resolveLegacy(String base, String s) {
      String trimmed = s.trim();
      StringBuffer buffer = null;
      int length = trimmed.length();

      // tabs and line breaks are stripped out
      for(int i = 0; i < length; ++i) {
         char c;
         switch(c = trimmed.charAt(i)) {
         case '\t':
         case '\n':
         case '\r':
            // The copy starts lazily at the first removed character with everything before it; if
            // none is found, trimmed is used as it is.
            if(buffer == null) {
               buffer = new StringBuffer(length);
               buffer.append(trimmed.substring(0, i));
            }
            break;
         default:
            if(buffer != null) {
               buffer.append(c);
            }
         }
      }

      if(buffer != null) {
         trimmed = buffer.toString();
      }

      try {
         URI uri;
         if(!(uri = parse(trimmed, true, true)).isAbsolute() && base != null) {
            uri.resolve(parse(base, false, false));
         }

         return uri.toString();
      } catch (IllegalArgumentException e) {
         return trimmed;
      } catch (MalformedURIException e) {
         return trimmed;
      }
   }

   /**
    * Returns the text after the last '/', or the whole string when there is none: "a/b/c.txt"
    * gives "c.txt" and "a/" gives "".
    */
   public static String getFile(String s) {
      int lastSlash;
      return (lastSlash = s.lastIndexOf(47)) < 0?s:(lastSlash == s.length()?"":s.substring(lastSlash + 1));
   }

   public boolean isAbsolute() {
      return this.scheme != null;
   }

   public String getScheme() {
      return this.scheme;
   }

   public String getAuthority() {
      return this.authority;
   }

   /**
    * hostStart - 1 is the '@' index, so "user@host" yields "user"; hostStart 0 means there is no
    * userinfo.
    */
   public String getUserinfo() {
      return this.authority != null && this.hostStart != 0?this.authority.substring(0, this.hostStart - 1):null;
   }

   public String getHost() {
      return this.authority == null?null:this.authority.substring(this.hostStart, this.hostEnd);
   }

   public String getPort() {
      return this.authority != null && this.hostEnd != this.authority.length()?this.authority.substring(this.hostEnd + 1):null;
   }

   public String getPath() {
      return this.path;
   }

   public String getQuery() {
      return this.query;
   }

   public String getFragment() {
      return this.fragment;
   }

   @Override
   public int hashCode() {
      return this.toString().hashCode();
   }

   @Override
   public String toString() {
      if(this.cachedString == null) {
         StringBuffer buffer = new StringBuffer();
         this.appendUriString(buffer, this.authority);
         this.cachedString = buffer.toString();
      }

      return this.cachedString;
   }

   /**
    * The host is first IRI-unescaped so escaped UTF-8 becomes characters, then converted by
    * IDN.toASCII; the converted authority is kept in asciiAuthority, so later calls skip the
    * conversion. With no authority the rendered text has no "//" part.
    */
   public String toIDNAString() throws IDNAException {
      StringBuffer buffer = new StringBuffer();
      if(this.authority != null && this.asciiAuthority == null) {
         buffer.append(this.getHost());
         this.unescapeIri(buffer);

         String asciiHost;
         try {
            asciiHost = IDN.toASCII(buffer.toString());
         } catch (IllegalArgumentException e) {
            throw new IDNAException(e.toString());
         }

         // The buffer is cleared before replaceHost writes into it and again before the final
         // rendering reuses it.
         buffer.setLength(0);
         this.asciiAuthority = this.replaceHost(buffer, asciiHost);
         buffer.setLength(0);
      }

      this.appendUriString(buffer, this.asciiAuthority);
      return buffer.toString();
   }

   /**
    * Converts the host with IDN.toUnicode and then decodes permitted escaped UTF-8 across the
    * whole rendered string; nothing is cached.
    */
   public String toIRIString() {
      StringBuffer buffer = new StringBuffer();
      String unicodeAuthority;
      if((unicodeAuthority = this.authority) != null) {
         unicodeAuthority = this.replaceHost(buffer, IDN.toUnicode(this.getHost()));
         buffer.setLength(0);
      }

      this.appendUriString(buffer, unicodeAuthority);
      this.unescapeIri(buffer);
      return buffer.toString();
   }

   @Override
   public boolean equals(Object o) {
      if(!this.isAbsolute()) {
         return false;
      } else {
         String s = this.toString();
         if(o instanceof String) {
            if(s.equals(o)) {
               return true;
            }

            try {
               o = create((String)o);
            } catch (Exception e) {
               return false;
            }
         }

         if(o instanceof URI) {
            URI other;
            if(!(other = (URI)o).isAbsolute()) {
               return false;
            } else {
               return s.equals(other.toString());
            }
         } else {
            return false;
         }
      }
   }

   // expects an upper-case hex digit
   private static int hexValue(char c) {
      return c <= 57?c - 48:c - 65 + 10;
   }

   // replaces a percent-encoded UTF-8 sequence starting at start by its character, if that character may appear unescaped in an IRI
   private boolean decodeMultiByte(StringBuffer buffer, int start, int codePoint, int count) {
      int index = start;

      while(count-- > 0) {
         index += 3;
         int octet;
         // Each continuation octet must have the form 10xxxxxx (mask 192 equal to 128), otherwise
         // nothing is changed.
         if(((octet = hexValue(buffer.charAt(index + 1)) << 4 | hexValue(buffer.charAt(index + 2))) & 192) != 128) {
            return false;
         }

         codePoint = codePoint << 6 | octet & 63;
      }

      boolean allowed;
      switch(codePoint) {
      // bidirectional formatting characters stay escaped
      case 8206:
      case 8207:
      case 8234:
      case 8235:
      case 8236:
      case 8237:
      case 8238:
         allowed = false;
         break;
      default:
         allowed = false;
         if(codePoint >= 160) {
            if(codePoint <= 55295) {
               allowed = true;
            } else if(codePoint >= 57344) {
               if(codePoint <= 64975) {
                  allowed = true;
               } else if(codePoint >= 65008 && codePoint <= 65519) {
                  allowed = true;
               }
            }
         }
      }

      if(!allowed) {
         return false;
      } else {
         // The lead '%' becomes the character and the remaining escapes are deleted: 5 characters
         // for two octets, 8 for three.
         buffer.setCharAt(start, (char)codePoint);
         buffer.delete(start + 1, index + 3);
         return true;
      }
   }

   /**
    * Runs in place over text whose escapes are two upper-case hex digits, as parse produces. A
    * first digit below '8' means an ASCII octet; a lead octet 1110xxxx starts a three-octet
    * sequence, 110xxxxx a two-octet one, and other octets are left escaped.
    */
   private void unescapeIri(StringBuffer buffer) {
      int length = buffer.length();

      for(int i = 0; i < length; ++i) {
         if(buffer.charAt(i) == 37) {
            ++i;
            if(buffer.charAt(i) < 56) {
               // ASCII octets stay escaped
               ++i;
            } else {
               int octet = hexValue(buffer.charAt(i)) << 4;
               ++i;
               if(((octet |= hexValue(buffer.charAt(i))) & 240) == 224) {
                  // Requires two further escapes at the expected positions before decoding a
                  // three-octet sequence.
                  if(length >= i + 6 && buffer.charAt(i + 1) == 37 && buffer.charAt(i + 4) == 37 && this.decodeMultiByte(buffer, i - 2, octet & 15, 2)) {
                     // i steps back to the decoded character so the loop's increment moves past
                     // it, and length shrinks by the characters deleted.
                     i -= 2;
                     length -= 8;
                  }
               } else if((octet & 224) == 192 && length >= i + 3 && buffer.charAt(i + 1) == 37 && this.decodeMultiByte(buffer, i - 2, octet & 31, 1)) {
                  i -= 2;
                  length -= 5;
               }
            }
         }
      }

   }

   /**
    * Rebuilds the authority with userinfo plus '@' and ':port' kept around the new host; the
    * result is also left in buffer, so callers clear it afterwards.
    */
   private String replaceHost(StringBuffer buffer, String host) {
      if(this.hostStart > 0) {
         buffer.append(this.authority.substring(0, this.hostStart));
      }

      buffer.append(host);
      if(this.hostEnd < this.authority.length()) {
         buffer.append(this.authority.substring(this.hostEnd));
      }

      return buffer.toString();
   }

   /**
    * authorityPart lets callers render a converted authority; "//" appears only when one is given,
    * and path is always appended since parse never leaves it null.
    */
   private void appendUriString(StringBuffer buffer, String authorityPart) {
      if(this.scheme != null) {
         buffer.append(this.scheme).append(':');
      }

      if(authorityPart != null) {
         buffer.append('/').append('/').append(authorityPart);
      }

      buffer.append(this.path);
      if(this.query != null) {
         buffer.append('?').append(this.query);
      }

      if(this.fragment != null) {
         buffer.append('#').append(this.fragment);
      }

   }

   private static MalformedURIException invalidCharacter(int index) {
      return new MalformedURIException("Invalid character at index " + index);
   }

   private static MalformedURIException invalidPercentEncoding(int index) {
      return new MalformedURIException("Invalid percent-encode at index " + index);
   }

   /**
    * ASCII letters, digits, '-', '.', '_' and '~'.
    */
   private static boolean isUnreserved(char c) {
      return c >= 97 && c <= 122 || c >= 65 && c <= 90 || c >= 48 && c <= 57 || c == 45 || c == 46 || c == 95 || c == 126;
   }

   // appends one character in normalized form and returns the number of input characters consumed
   private int appendChar(char c, String input, int index, int end, StringBuffer buffer, boolean lowercase) throws MalformedURIException {
      if(c == 37) {
         // Fewer than two characters follow the '%'; in lenient mode "50%" becomes "50%25".
         if(index + 2 >= end) {
            if(this.lenient) {
               this.recovered = true;
               appendEscaped(buffer, c);
               return 1;
            }

            throw invalidPercentEncoding(index);
         }

         buffer.append(c);
         int decoded = 0;

         for(int digitIndex = 0; digitIndex < 2; ++digitIndex) {
            char digit;
            char value;
            ++index;
            if((digit = input.charAt(index)) >= 48 && digit <= 57) {
               buffer.append(digit);
               value = (char)(digit - 48);
            } else if(digit >= 65 && digit <= 70) {
               buffer.append(digit);
               value = (char)(digit - 65 + 10);
            } else {
               if(digit < 97 || digit > 102) {
                  if(this.lenient) {
                     // Drops the '%' and any digit already written, then emits "%25" and consumes
                     // only the '%', so the following characters are parsed normally.
                     buffer.setLength(buffer.length() - digitIndex - 1);
                     this.recovered = true;
                     appendEscaped(buffer, 37);
                     return 1;
                  }

                  throw invalidPercentEncoding(index);
               }

               buffer.append((char)(digit - 32));
               value = (char)(digit - 97 + 10);
            }

            decoded = decoded << 4 | value;
         }

         // escaped unreserved characters are decoded
         if(isUnreserved((char)decoded)) {
            buffer.setLength(buffer.length() - 3);
            if(lowercase && decoded >= 65 && decoded <= 90) {
               decoded = (char)(decoded + 32);
            }

            buffer.append((char)decoded);
         }

         return 3;
      } else {
         if(!isUnreserved(c)) {
            boolean subDelimiter;
            switch(c) {
            case '!':
            case '$':
            case '&':
            case '\'':
            case '(':
            case ')':
            case '*':
            case '+':
            case ',':
            case ';':
            case '=':
               subDelimiter = true;
               break;
            default:
               subDelimiter = false;
            }

            if(!subDelimiter && c != 58 && c != 64) {
               // percent-encode as UTF-8
               if(c >= 128) {
                  if(c >= 2048) {
                     appendEscaped(buffer, 224 | c >> 12 & 15);
                     appendEscaped(buffer, 128 | c >> 6 & 63);
                     appendEscaped(buffer, 128 | c & 63);
                  } else {
                     appendEscaped(buffer, 192 | c >> 6 & 31);
                     appendEscaped(buffer, 128 | c & 63);
                  }
               } else {
                  appendEscaped(buffer, c);
               }

               return 1;
            }
         }

         // Only host characters are lower-cased; parseAuthority decides via the lowercase flag.
         if(lowercase && c >= 65 && c <= 90) {
            c = (char)(c + 32);
         }

         buffer.append(c);
         return 1;
      }
   }

   /**
    * Writes '%' and two upper-case hex digits, so 32 gives "%20" and 233 gives "%E9"; octet is
    * expected to be in 0-255.
    */
   private static void appendEscaped(StringBuffer buffer, int octet) {
      buffer.append('%');
      int high = octet >> 4;
      buffer.append(high < 10?(char)(high + 48):(char)(high + 65 - 10));
      int low = octet & 15;
      buffer.append(low < 10?(char)(low + 48):(char)(low + 65 - 10));
   }

   /**
    * ASCII letters are appended lower-cased; other characters are rejected without appending.
    */
   private static boolean appendIfAlpha(char c, StringBuffer buffer) {
      if(c >= 65 && c <= 90) {
         buffer.append((char)(c + 32));
         return true;
      } else if(c >= 97 && c <= 122) {
         buffer.append(c);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns -1 for empty input, or 0 when the first character is not a letter. Otherwise it
    * returns the index of the first character that is not a letter, digit, '+', '-' or '.', or
    * end, appending the lower-cased run to buffer.
    */
   private int parseScheme(String input, int index, int end, StringBuffer buffer) {
      if(0 >= end) {
         return -1;
      } else {
         char c;
         if(appendIfAlpha(input.charAt(0), buffer)) {
            while(++index < end) {
               if(!appendIfAlpha(c = input.charAt(index), buffer)) {
                  if((c < 48 || c > 57) && c != 43 && c != 45 && c != 46) {
                     return index;
                  }

                  buffer.append(c);
               }
            }
         }

         return index;
      }
   }

   /**
    * Scans up to '/', '?' or '#', recording where the host starts (after the only allowed '@'),
    * the port colon, and bracketed IP literals, whose colons are appended without counting as port
    * colons. Extra colons before an '@' belong to userinfo, so "a:b:c@h" is accepted, while
    * "h:1:2" fails at the second colon. Returns the index where the authority ends.
    */
   private int parseAuthority(String input, int index, int end, StringBuffer buffer, boolean lowercaseHost) throws MalformedURIException {
      int hostStartPos = -1;
      int portColon = -1;
      boolean inBrackets = false;
      int badColon = -1;

      char c;
      while(index < end && (c = input.charAt(index)) != 47 && c != 63 && c != 35) {
         switch(c) {
         case '@':
            buffer.append(c);
            ++index;
            if(hostStartPos >= 0) {
               throw invalidCharacter(index);
            }

            // A later '@' cancels any colons seen so far, since they were part of userinfo.
            hostStartPos = buffer.length();
            portColon = -1;
            badColon = -1;
            break;
         case '[':
            // an IP literal must start the host
            if(buffer.length() != (hostStartPos < 0?0:hostStartPos)) {
               throw invalidCharacter(index);
            }

            inBrackets = true;
            buffer.append(c);
            ++index;
            break;
         case ']':
            if(!inBrackets) {
               throw invalidCharacter(index);
            }

            inBrackets = false;
            buffer.append(c);
            ++index;
            break;
         case ':':
            if(!inBrackets) {
               if(portColon >= 0) {
                  if(hostStartPos >= 0) {
                     throw invalidCharacter(index);
                  }

                  if(badColon < 0) {
                     badColon = index;
                  }
               }

               portColon = buffer.length();
            }

            buffer.append(c);
            ++index;
            break;
         default:
            // Letters are lower-cased here only once an '@' has fixed the host start and before a
            // port colon.
            index += this.appendChar(c, input, index, end, buffer, lowercaseHost && hostStartPos >= 0 && portColon < 0);
         }
      }

      if(badColon >= 0) {
         throw invalidCharacter(badColon);
      } else {
         // Without a port colon the host runs to the end; a trailing empty port such as "h:" is
         // removed, so hostEnd again equals the length.
         if(portColon < 0) {
            portColon = buffer.length();
         } else if(portColon == buffer.length() - 1) {
            // an empty port is dropped
            buffer.setLength(portColon);
         }

         // Every character after the port colon must be a decimal digit, so an escape like "%38"
         // is rejected.
         for(int i = buffer.length() - 1; i > portColon; --i) {
            char portChar;
            if((portChar = buffer.charAt(i)) < 48 || portChar > 57) {
               throw new MalformedURIException("Invalid character found in port sub-component: " + portChar);
            }
         }

         // Without '@' the host could not be told from userinfo during the scan, so its letters
         // are lower-cased afterwards, skipping the two hex digits of each escape.
         if(hostStartPos < 0) {
            hostStartPos = 0;
            if(lowercaseHost) {
               for(int i = 0; i < portColon; ++i) {
                  char hostChar;
                  if((hostChar = buffer.charAt(i)) == 37) {
                     i += 2;
                  } else if(hostChar >= 65 && hostChar <= 90) {
                     buffer.setCharAt(i, (char)(hostChar + 32));
                  }
               }
            }
         }

         this.hostStart = hostStartPos;
         this.hostEnd = portColon;
         return index;
      }
   }

   /**
    * Stops at '?' or '#'; '/' and ':' are copied directly and everything else goes through
    * appendChar without lower-casing.
    */
   private int parsePath(String input, int index, int end, StringBuffer buffer) throws MalformedURIException {
      // a colon may not appear in the first segment of a relative reference
      boolean colonAllowed = this.scheme != null || this.authority != null;

      char c;
      while(index < end && (c = input.charAt(index)) != 63 && c != 35) {
         if(c == 58) {
            if(!colonAllowed) {
               throw invalidCharacter(index);
            }

            buffer.append(c);
            ++index;
         } else if(c == 47) {
            colonAllowed = true;
            buffer.append(c);
            ++index;
         } else {
            index += this.appendChar(c, input, index, end, buffer, false);
         }
      }

      return index;
   }

   /**
    * '/' and '?' are kept literally in a query; parsing stops at '#'.
    */
   private int parseQuery(String input, int index, int end, StringBuffer buffer) throws MalformedURIException {
      char c;
      while(index < end && (c = input.charAt(index)) != 35) {
         if(c != 47 && c != 63) {
            index += this.appendChar(c, input, index, end, buffer, false);
         } else {
            buffer.append(c);
            ++index;
         }
      }

      return index;
   }

   /**
    * Runs to the end of input; a further '#' is not allowed literally, so it is percent-encoded as
    * "%23".
    */
   private int parseFragment(String input, int index, int end, StringBuffer buffer) throws MalformedURIException {
      while(index < end) {
         char c;
         if((c = input.charAt(index)) == 47 || c == 63) {
            buffer.append(c);
            ++index;
         } else {
            index += this.appendChar(c, input, index, end, buffer, false);
         }
      }

      return index;
   }

   private void resolve(URI base) {
      if(base == null) {
         throw new NullPointerException("Base URI must be non-null");
      } else if(!base.isAbsolute()) {
         throw new IllegalArgumentException("Base URI must be absolute");
      } else if(this.scheme == null) {
         this.scheme = base.scheme;
         if(this.authority == null) {
            this.authority = base.authority;
            this.hostStart = base.hostStart;
            this.hostEnd = base.hostEnd;
            if(this.path.length() == 0) {
               this.path = base.path;
               if(this.query == null) {
                  this.query = base.query;
               }
            } else if(this.path.charAt(0) != 47) {
               String basePath = base.path;
               String relativePath = this.path;
               StringBuffer buffer = new StringBuffer();
               if(basePath.length() == 0 && base.authority != null) {
                  buffer.append('/').append(relativePath);
               } else {
                  buffer.append(basePath);
                  trimToLastSlash(buffer);
                  buffer.append(relativePath);
               }

               this.path = this.removeDotSegments(buffer.toString());
            }
         }
      }

   }

   /**
    * Splits on '/' and starts copying only at the first "." or ".." segment, returning the input
    * itself when there is none. "." is dropped with its slash; ".." removes the previous segment
    * but never the leading "/", so "/../a" gives "/a".
    */
   private String removeDotSegments(String path) {
      int length;
      if((length = path.length()) == 0) {
         return path;
      } else {
         StringBuffer result = null;

         int next;
         for(int start = 0; start < length; start = next) {
            int segmentLength;
            if((next = path.indexOf(47, start)) < 0) {
               segmentLength = length - start;
               next = length;
            } else {
               segmentLength = next - start;
               ++next;
            }

            if(segmentLength == 1 && path.charAt(start) == 46) {
               if(result == null) {
                  result = new StringBuffer(path.length());
                  result.append(path.substring(0, start));
               }
            } else if(segmentLength != 2 || path.charAt(start) != 46 || path.charAt(start + 1) != 46) {
               if(result != null) {
                  result.append(path.substring(start, next));
               }
            } else {
               if(result == null) {
                  result = new StringBuffer(path.length());
                  result.append(path.substring(0, start));
               }

               assert result.length() == 0 || result.charAt(result.length() - 1) == 47;

               // ".." removes the previous segment
               if(result.length() > 1) {
                  result.setLength(result.length() - 1);
               }

               trimToLastSlash(result);
            }
         }

         return result == null?path:result.toString();
      }
   }

   /**
    * Keeps everything up to and including the last '/': "a/b/c" becomes "a/b/", and a buffer
    * without '/' becomes empty.
    */
   private static void trimToLastSlash(StringBuffer buffer) {
      int length;
      for(length = buffer.length(); length > 0 && buffer.charAt(length - 1) != 47; --length) {
         ;
      }

      buffer.setLength(length);
   }

   // drops the port if it equals the given default port
   private void removePort(String defaultPort) {
      if(this.authority != null) {
         // The length check first ensures the whole port is compared, so ":8080" is not matched
         // against "80"; after stripping, hostEnd equals the new length and getPort returns null.
         if(this.hostEnd + 1 + defaultPort.length() == this.authority.length()) {
            if(this.authority.charAt(this.hostEnd) == 58 && this.authority.regionMatches(false, this.hostEnd + 1, defaultPort, 0, defaultPort.length())) {
               this.authority = this.authority.substring(0, this.hostEnd);
            }

         }
      }
   }
}
