/*
 * Maps input-mode names and locales to the integer input-mode codes the browser uses. An input
 * mode packs three groups into separate bit fields: a script code under IM_SCRIPT_MASK, an
 * alphabet code under IM_ALPHABET_MASK and a prediction flag under IM_PREDICT_MASK. parseInputMode
 * splits a whitespace-separated string with StringUtils.HTMLAttributeTokenizer and ORs in the
 * value of each known name from a table filled once in the static initializer. getScriptFromLocale
 * picks a script code from a two-letter language code, refined by variant and country for Japanese
 * and Chinese.
 */
package net.rim.device.apps.internal.browser.mango.platform;

import java.util.Locale;

import net.rim.device.api.util.StringToIntCaseInsensitiveHashtable;

public class I18n {

     public static final int LOCALE_en =               0x656E0000;

     /**
      * Script codes are multiples of 0x20 that fit inside IM_SCRIPT_MASK (bits 5 to 12), so the
      * script is read back with inputMode & IM_SCRIPT_MASK; for example 0x3C9 & 0x1FE0 gives
      * IM_LATIN.
      */
     public static final int IM_ARABIC =               0x20;
     public static final int IM_BOPOMOFO =             0x80;
     public static final int IM_CYRILLIC =             0x120;
     public static final int IM_GEORGIAN =             0x1A0;
     public static final int IM_GREEK =                0x1C0;
     public static final int IM_HAN =                  0x240;
     public static final int IM_HANGUL =               0x260;
     public static final int IM_HANJA =                0x280;
     public static final int IM_HEBREW =               0x2C0;
     public static final int IM_HIRAGANA =             0x2E0;
     public static final int IM_KANJI =                0x320;
     public static final int IM_KATAKANA =             0x360;
     public static final int IM_LATIN =                0x3C0;
     public static final int IM_SIMPLIFIEDHANZI =     0x4E0;
     public static final int IM_THAI =                 0x5E0;
     public static final int IM_TRADITIONALHANZI =    0x620;
     public static final int IM_USER =                 0x640;
     public static final int IM_SCRIPT_MASK =          0x1FE0;

     /**
      * Alphabet values are codes within IM_ALPHABET_MASK (bits 2 to 4), not independent flags:
      * IM_TITLECASE 0x0C has the same bits as IM_LOWERCASE | IM_UPPERCASE, so compare the masked
      * value for equality rather than testing single bits.
      */
     public static final int IM_LOWERCASE =            0x04;
     public static final int IM_UPPERCASE =            0x08;
     public static final int IM_TITLECASE =            0x0C;
     public static final int IM_STARTUPPER =           0x10;
     public static final int IM_DIGITS =               0x14;
     public static final int IM_SYMBOLS =              0x18;
     public static final int IM_ALPHABET_MASK =        0x1C;

     /**
      * Prediction uses the two lowest bits, below the alphabet field, so one value from each of
      * the three groups can be ORed into one int without overlap.
      */
     public static final int IM_PREDICTON =            0x01;
     public static final int IM_PREDICTOFF =           0x02;
     public static final int IM_PREDICT_MASK =         0x03;

     /**
      * Returns the runtime default locale for this platform.
      *
      * @return String identifier of default locale.
      */
     public static String defaultLocale() {
         // Locale.toString joins language, country and variant with underscores, for example
         // "en_US", while defaultLanguage returns only the language part.
         return Locale.getDefault().toString();
     }

     /**
      * Returns the runtime default language for this platform.
      *
      * @return String identifier of default language.
      */
     public static String defaultLanguage() {
         return Locale.getDefault().getLanguage();
     }

     /**
      * Filled once by the static block below and read only by parseInputMode; each name maps to
      * one constant from the groups above.
      */
     private static final StringToIntCaseInsensitiveHashtable inputModeByName =
         new StringToIntCaseInsensitiveHashtable();
     static {
         inputModeByName.put("arabic", IM_ARABIC);
         inputModeByName.put("bopomofo", IM_BOPOMOFO);
         inputModeByName.put("cyrillic", IM_CYRILLIC);
         inputModeByName.put("georgian", IM_GEORGIAN);
         inputModeByName.put("greek", IM_GREEK);
         inputModeByName.put("han", IM_HAN);
         inputModeByName.put("hangul", IM_HANGUL);
         inputModeByName.put("hanja", IM_HANJA);
         inputModeByName.put("hebrew", IM_HEBREW);
         inputModeByName.put("hiragana", IM_HIRAGANA);
         inputModeByName.put("kanji", IM_KANJI);
         inputModeByName.put("katakana", IM_KATAKANA);
         inputModeByName.put("latin", IM_LATIN);
         inputModeByName.put("simplifiedhanzi", IM_SIMPLIFIEDHANZI);
         inputModeByName.put("thai", IM_THAI);
         inputModeByName.put("traditionalhanzi", IM_TRADITIONALHANZI);
         inputModeByName.put("user", IM_USER);
         inputModeByName.put("uppercase", IM_UPPERCASE);
         inputModeByName.put("lowercase", IM_LOWERCASE);
         inputModeByName.put("titlecase", IM_TITLECASE);
         inputModeByName.put("startupper", IM_STARTUPPER);
         inputModeByName.put("digits", IM_DIGITS);
         inputModeByName.put("symbols", IM_SYMBOLS);
         inputModeByName.put("predicton", IM_PREDICTON);
         inputModeByName.put("predictoff", IM_PREDICTOFF);
     }

     /**
      * Parses an input mode string into an integer.
      *
      * @param inputModeString Input mode string.
      * @return Input mode integer.
      */
     public static int parseInputMode(String inputModeString) {
         // The tokenizer throws NullPointerException for a null string and splits on HTML
         // whitespace, so tabs and line breaks separate names just as spaces do.
         StringUtils.HTMLAttributeTokenizer tok = new StringUtils.HTMLAttributeTokenizer(inputModeString);
         // An empty or all-whitespace string yields no tokens and the result stays 0. Example:
         // "latin uppercase predicton" gives 0x3C0 | 0x08 | 0x01 = 0x3C9.
         int inputMode = 0;
         while (tok.hasMoreTokens()) {
             int x = inputModeByName.get(tok.nextToken());
             // unknown tokens yield -1 and are ignored
             inputMode |= x == -1 ? 0 : x;
         }
         return inputMode;
     }

     /**
      * Returns a Locale for a specified input mode; always the default locale.
      *
      * @param inputMode Input mode.
      * @return Locale.
      */
     public static Locale determineLocaleFromInputmode(int inputMode) {
         // The inputMode argument is not read; every mode maps to the JVM default locale.
         return Locale.getDefault();
     }

     /**
      * Returns the input mode script code associated with the given language,
      * country and variant.
      *
      * @param language Two-letter language code.
      * @param country Country code.
      * @param variant Variant name.
      * @return Script code associated with the locale.
      */
    public static int getScriptFromLocale(String language, String country, String variant) {
      // Latin is the result for any language code not listed in the switch.
      int script = IM_LATIN;

      // Packs the first two characters into one int, the first in the high byte; "ru" gives 0x72
      // << 8 | 0x75 = 0x7275, matching case 'r' << 8 | 'u'. The language needs at least two
      // characters, and the match is case-sensitive, so "RU" falls to the default.
      switch ((language.charAt(0) << 8) | language.charAt(1)) {
              case    'b' << 8 | 'e':
              case    'b' << 8 | 'g':
              case    'k' << 8 | 'k':
              case    'm' << 8 | 'k':
              case    'r' << 8 | 'u':
              case    's' << 8 | 'r':
              case    't' << 8 | 'g':
              case    'u' << 8 | 'k':
                  script = IM_CYRILLIC;
                  break;

              case    'a' << 8 | 'r':
              case    'f' << 8 | 'a':
              case    'k' << 8 | 'u':
              case    'p' << 8 | 'r':
              case    'r' << 8 | 'd':
              case    'u' << 8 | 'r':
                  script = IM_ARABIC;
                  break;

              case    'h' << 8 | 'e':  // Hebrew
                  script = IM_HEBREW;
                  break;

              case    'j' << 8 | 'a':  // Japanese
                  // Variant names are compared ignoring case and a null variant is allowed; any
                  // other variant, or none, selects Kanji.
                  if(variant != null && variant.equalsIgnoreCase("katakana"))
                    script = IM_KATAKANA;
                  else if(variant != null && variant.equalsIgnoreCase("hiragana"))
                    script = IM_HIRAGANA;
                  else
                      script = IM_KANJI;
                  break;

              case    'e' << 8 | 'l':  // (el)
                  script = IM_GREEK;
                  break;

              case    'k' << 8 | 'o':  // Korean
                  script = IM_HANGUL;
                  break;

              case    't' << 8 | 'h':  // (th)
                  script = IM_THAI;
                  break;

              case    'k' << 8 | 'a':  // (ka - Georgian)
                  script = IM_GEORGIAN;
                  break;

              // For Chinese the variant is checked first and a recognised variant returns at once,
              // whatever the country; only then does the country choose between traditional and
              // simplified.
              case    'z'<<8 | 'h':  // simplifiedhanzi, traditionalhanzi
              {
                  // Switching on the first character skips the string compares for variants that
                  // cannot match; a variant with a matching first letter but another name falls
                  // through to the country check.
                  if(variant != null && variant.length() > 0) {
                      switch(variant.charAt(0)) {

                          case 'b': // bopomofo
                          case 'B':
                              if(variant.equalsIgnoreCase("bopomofo"))
                                 return IM_BOPOMOFO;
                              break;

                          case 'W': // Wubihua
                          case 'w':
                              if(variant.equalsIgnoreCase("wubihua"))
                                 return IM_SIMPLIFIEDHANZI;
                              break;

                          case 'j': // jyutping
                          case 'J':
                          case 's': // strokes
                          case 'S':
                              if(variant.equalsIgnoreCase("jyutping") || variant.equalsIgnoreCase("strokes"))
                                 return IM_TRADITIONALHANZI;
                              break;

                      }
                  }


                  // The country test is case-sensitive and looks only at the first two characters,
                  // so "HK" and "TW" select traditional while "hk", an empty country or null reach
                  // the simplified default.
                  if(country != null && country.length() >= 2)
                     if ((country.charAt(0) == 'H' && country.charAt(1) == 'K') ||
                        (country.charAt(0) == 'T' && country.charAt(1) == 'W')) {
                        // Matches country HK (hong kong) or TW (Taiwan)
                        script = IM_TRADITIONALHANZI;
                        return script;
                     }
                     // This line is outside both ifs, so it runs for every zh locale that did not
                     // return above, for example zh with country CN or with no country.
                     script = IM_SIMPLIFIEDHANZI; // default to simplified.

                  break;
              }

              default:
                           script = IM_LATIN;
                        break;

      }

      return script;

    }

}
