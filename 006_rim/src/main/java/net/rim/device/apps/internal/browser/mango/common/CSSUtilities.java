/*
 * Assigns small char codes to CSS selector parts, pseudo-classes, pseudo-elements, property names
 * and keyword values, and builds the lookup tables for them in static initializers that run once
 * when the class is initialized. Parsing code turns text into codes through the resolve* lookups
 * and the system-color checks, and the char overloads turn a code back into its registered name. A
 * shorthand table maps each compound property code to the longhand codes it sets. The operations
 * section converts fixed-point and percentage numbers to integers, converts absolute lengths to
 * pixels, parses and writes colors, classifies single characters for a lexer, and builds a font
 * from family, variant, style, weight and size strings. All tables are static and are filled here
 * only during class initialization; the methods only read them.
 */
package net.rim.device.apps.internal.browser.mango.common;

import net.rim.device.api.util.IntHashtable;
import net.rim.device.api.util.MathUtilities;
import net.rim.device.api.util.StringToIntCaseInsensitiveHashtable;
import net.rim.device.api.util.StringTokenizer;
import net.rim.device.apps.internal.browser.mango.platform.FontUtils;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

/**
 * Every member is static and the constructor is private, so the class serves as a holder of shared
 * tables and functions and cannot be created from outside.
 */
public final class CSSUtilities
{
    /**
     * Scale of the fixed-point numbers used for lengths and reals: a stored value is the real
     * value times 1000, so 2.5 is held as 2500 and -0.125 as -125. realToInt divides by it with
     * rounding and realToFloat divides it out as a float; changing it changes the meaning of every
     * stored real.
     */
    public static final int PRECISION_MULTIPLIER = 1000;

    /** border width index for a "thin" border */
    public static final int I_BORDER_THIN = 1;
    
    /** border width index for a "medium" border */
    public static final int I_BORDER_WIDTH = 3;

    /** border width index for a "thick" border */
    public static final int I_BORDER_THICK = 5;

    
    /**
     * With no instances possible, the static blocks below are the only place the tables get their
     * contents.
     */
    private CSSUtilities()
    {
    }

    
    
/** BEGIN Styles */

    
    //
    // Length values will be represented as integers with a precision of three 
    // decimal places.  If the trailing three digits are zero, then the number 
    // does not need to be suffixed with a period and three zeroes, e.g. 1000 will 
    // be represented as 1, -3500 will be represented as -3.5, and the number 8123 
    // will be represented as 8.123.
    //
    

    // font-weight
    
    /** Value of "normal" for font-weight property */
    public static final int FONT_WEIGHT_NORMAL_VAL = 400;
    
    /** Value of "bold" for font-weight property */
    public static final int FONT_WEIGHT_BOLD_VAL = 700;
    
    /** Font-weight thresholds */
    public static final int[] FONT_WEIGHT_VALS = { 100, 600, 800 };
    
    
    // font-size
    
    /** default font size in px */
    public static final int FONT_SIZE_DEFAULT = 16;

    /** default scrollbar color */
    public static final int DEFAULT_SCROLL_BACKGROUND_COLOR = 0xe0e0e0;
    
    /** default background color */
    public static final int DEFAULT_BACKGROUND_COLOR = 0xffffff;
    
    /** default tooltip foreground color */
    public static final int DEFAULT_TOOLTIP_FOREGROUND = 0;
    
    /** default tooltip background color */
    public static final int DEFAULT_TOOLTIP_BACKGROUND = 0xf5f5dc;

/** END Styles */

    
    
/** BEGIN Media Queries */
    
    
    
    /**
     * Media query features
     */
    public static final int MQ_WIDTH                = 0x01;
    /**
     * Media-query feature codes run from 0x01 to 0x0d in steps of one and 0x00 is left unassigned,
     * so zero never names a feature.
     */
    public static final int MQ_HEIGHT               = 0x02;
    public static final int MQ_DEVICE_WIDTH         = 0x03;
    public static final int MQ_DEVICE_HEIGHT        = 0x04;
    public static final int MQ_ORIENTATION          = 0x05;
    public static final int MQ_ASPECT_RATIO         = 0x06;
    public static final int MQ_DEVICE_ASPECT_RATIO  = 0x07;
    public static final int MQ_COLOR                = 0x08;
    public static final int MQ_COLOR_INDEX          = 0x09;
    public static final int MQ_MONOCHROME           = 0x0a;
    public static final int MQ_RESOLUTION           = 0x0b;
    public static final int MQ_SCAN                 = 0x0c;
    public static final int MQ_GRID                 = 0x0d;
    /**
     * One past the last feature code, and the value MQ_FEATURES is constructed with; a new feature
     * takes the next code, this value moves up by one, and its name must be put in the static
     * block below for name lookups to find it.
     */
    public static final int MQ_NUM_VALUES           = 0x0e;
    
    /**
     * Name-to-code table for media features, filled by the static block that follows; static
     * initializers run in textual order, so it is complete before any later static block or method
     * of this class can read it.
     */
    public static final StringSetMapper MQ_FEATURES = new StringSetMapper( true, MQ_NUM_VALUES );
    static {
        // The thirteen put calls cover each code from MQ_WIDTH to MQ_GRID exactly once, with
        // lowercase hyphenated names.
        MQ_FEATURES.put( "width",               MQ_WIDTH                );
        MQ_FEATURES.put( "height",              MQ_HEIGHT               );
        MQ_FEATURES.put( "device-width",        MQ_DEVICE_WIDTH         );
        MQ_FEATURES.put( "device-height",       MQ_DEVICE_HEIGHT        );
        MQ_FEATURES.put( "orientation",         MQ_ORIENTATION          );
        MQ_FEATURES.put( "aspect-ratio",        MQ_ASPECT_RATIO         );
        MQ_FEATURES.put( "device-aspect-ratio", MQ_DEVICE_ASPECT_RATIO  );
        MQ_FEATURES.put( "color",               MQ_COLOR                );
        MQ_FEATURES.put( "color-index",         MQ_COLOR_INDEX          );
        MQ_FEATURES.put( "monochrome",          MQ_MONOCHROME           );
        MQ_FEATURES.put( "resolution",          MQ_RESOLUTION           );
        MQ_FEATURES.put( "scan",                MQ_SCAN                 );
        MQ_FEATURES.put( "grid",                MQ_GRID                 );
    }

    
    
    /**
     * Pseudo element list
     */
    public static final String[] PSEUDO_ELEMENTS_CSS21 = {
        "first-line",
        "first-letter",
        "before",
        "after"
    };
    /**
     * CSS3 pseudo-elements have their own array with its own base, PS_ELT_CSS3__START;
     * getPseudoElement indexes it by code minus that base, so 0x34 maps to index 0, selection.
     */
    public static final String[] PSEUDO_ELEMENTS_CSS3 = {
        "selection"
    };
        
    
    /**
     * Pseudo class/element list
     */
    public static final String[] PSEUDO_CLASSES = {
        "link",
        "visited",
        "hover",
        "active",
        "focus",
        "lang",

        "first-child",
        "last-child",
        "target",
        "enabled",
        "disabled",
        "checked",
        "root",
        "first-of-type",
        "last-of-type",
        "only-child",
        "only-of-type",
        "empty",
        "nth-last-of-type",
        "nth-last-child",
        "nth-of-type",
        "nth-child",

        "not",
        
        "-rim-first-node",
        "-rim-last-node",
    };

    /** Pseudo classes which take arguments */
    public static final int[] PSEUDO_FUNCTIONS = {
        CSSUtilities.PS_CLS_LANG,
        CSSUtilities.PS_CLS_NTH_LAST_OF_TYPE,
        CSSUtilities.PS_CLS_NTH_LAST_CHILD,
        CSSUtilities.PS_CLS_NTH_OF_TYPE,
        CSSUtilities.PS_CLS_NTH_CHILD,
        CSSUtilities.PS_CLS_NOT
    };

    
    /**
     * Bitmask for the position of pseudo elements and classes.
     */
    public static final int PSEUDO_BITMASK_ELEMENTS = 0xff;

    /**
     * Base of the pseudo-classes bitmask.
     */
    public static final int PSEUDO_CLASSES_BASE = 0x100;
    
    
    
    /**
     * Return a pseudo element for an internally assigned identifier
     * @param identifier               internally assigned identifier
     * @return corresponding pseudo element literal
     */
    public static final String getPseudoElement( int identifier )
    {
        // Codes below PS_ELT_CSS21__END index the CSS 2.1 array: PS_ELT_BEFORE (0x32) minus 0x30
        // is index 2, before. A code below 0x30 also passes this test but gives a negative index
        // and throws ArrayIndexOutOfBoundsException, so callers must pass only PS_ELT_ codes from
        // 0x30 to 0x34.
        if( identifier < PS_ELT_CSS21__END ) {
            return PSEUDO_ELEMENTS_CSS21[ identifier - PS_ELT_CSS21__START ];
        }
        // Every other code is treated as CSS3: PS_ELT_SELECTION (0x34) minus 0x34 gives index 0. A
        // code of PS_ELT__END (0x35) or more runs past the one-entry array and throws
        // ArrayIndexOutOfBoundsException.
        return PSEUDO_ELEMENTS_CSS3[ identifier - PS_ELT_CSS3__START ];        
    }
    
    
    
    // selectors
    public static final char SL_END               = (char) 0xffff;
    
    /**
     * Selector part codes 0 to 7 share one char-sized code space with the condition codes 16 to
     * 24, PS_FUTURE (0x29), the pseudo-element codes 0x30 to 0x34 and the pseudo-class codes 0x40
     * to 0x58; none of these ranges overlap, so one char tells the kind of part, and SL_END at
     * 0xffff lies above all of them.
     */
    public static final char SL_ANY_NAMESPACE     =  0;
    public static final char SL_NAMESPACE         =  1;
    public static final char SL_ANY_ELEMENT       =  2;
    public static final char SL_ELEMENT           =  3;
    public static final char SL_DESCENDANT        =  4;
    public static final char SL_CHILD             =  5;
    public static final char SL_SIBLING           =  6;
    public static final char SL_ADJ_SIBLING       =  7;
    
    /**
     * Condition codes start at 16, leaving 8 to 15 unassigned between them and the selector codes.
     */
    public static final char CD_ATTR_EXISTS       = 16;
    public static final char CD_ATTR_VAL          = 17;
    public static final char CD_ATTR_ONE_OF       = 18;
    public static final char CD_ATTR_HYPH         = 19;
    public static final char CD_ATTR_PREFIX       = 20;
    public static final char CD_ATTR_SUFFIX       = 21;
    public static final char CD_ATTR_SUBSTR       = 22;
    public static final char CD_CLASS             = 23;
    public static final char CD_ID                = 24;
    
    public static final char PS_FUTURE                = 0x29;
    
    // CSS 2.1
    public static final char PS_ELT__START            = 0x30;
    /**
     * The CSS 2.1 range starts at the same value as the overall pseudo-element range, so
     * PS_ELT__START and PS_ELT_CSS21__START are both 0x30; the bracketed number in each trailing
     * comment below is the code minus that base.
     */
    public static final char PS_ELT_CSS21__START      = 0x30;
    
    public static final char PS_ELT_FIRST_LINE        = 0x30; // 48 (# 0)
    public static final char PS_ELT_FIRST_LETTER      = 0x31; // 49 (# 1)
    public static final char PS_ELT_BEFORE            = 0x32; // 50 (# 2)
    public static final char PS_ELT_AFTER             = 0x33; // 51 (# 3)
    
    /**
     * Each __END value is exclusive and equals the next range's __START, which lets
     * getPseudoElement choose the array with a single identifier < PS_ELT_CSS21__END test.
     */
    public static final char PS_ELT_CSS21__END        = 0x34; // 52
    
    // CSS 3
    public static final char PS_ELT_CSS3__START       = 0x34; // 52
    
    public static final char PS_ELT_SELECTION         = 0x34; // 52 (# 4)
    
    public static final char PS_ELT_CSS3__END         = 0x35; // 53
    
    
    /**
     * PS_ELT__END, like PS_ELT_CSS3__END, is one past PS_ELT_SELECTION; a new CSS3 pseudo-element
     * would need both end markers raised and its name appended to PSEUDO_ELEMENTS_CSS3 at index
     * code minus 0x34.
     */
    public static final char PS_ELT__END              = 0x35; // 53
    
    
    
    /** CSS 2.1 Literals */

    public static final char PS_CLS__START         = 0x40;
    
    /**
     * Pseudo-class codes start at 0x40 and PSEUDO_CLASSES holds their names at index code minus
     * 0x40; checked entry by entry, link is index 0, nth-child (0x55) is index 21 and not (0x56)
     * is index 22, so a code inserted mid-range would shift every later name.
     */
    public static final char PS_CLS_LINK           = 0x40; // 64 (# 0)
    public static final char PS_CLS_VISITED        = 0x41; // 65 (# 1)
    public static final char PS_CLS_HOVER          = 0x42; // 66 (# 2)
    public static final char PS_CLS_ACTIVE         = 0x43; // 67 (# 3)
    public static final char PS_CLS_FOCUS          = 0x44; // 68 (# 4)
    public static final char PS_CLS_LANG           = 0x45; // 69 (# 5)
    
    // CSS 3
    public static final char PS_CLS_FIRST_CHILD    = 0x46; // 70 (# 6)
    public static final char PS_CLS_LAST_CHILD     = 0x47; // 71 (# 7)
    public static final char PS_CLS_TARGET         = 0x48; // 72 (# 8)
    public static final char PS_CLS_ENABLED        = 0x49; // 73 (# 9)
    public static final char PS_CLS_DISABLED       = 0x4a; // 74 (# 10)
    public static final char PS_CLS_CHECKED        = 0x4b; // 75 (# 11)
    public static final char PS_CLS_ROOT           = 0x4c; // 76 (# 12)
    public static final char PS_CLS_FIRST_OF_TYPE  = 0x4d; // 77 (# 13)
    public static final char PS_CLS_LAST_OF_TYPE   = 0x4e; // 78 (# 14)
    public static final char PS_CLS_ONLY_CHILD     = 0x4f; // 79 (# 15)
    public static final char PS_CLS_ONLY_OF_TYPE   = 0x50; // 80 (# 16)
    public static final char PS_CLS_EMPTY          = 0x51; // 81 (# 17)
    /**
     * The four nth- codes, together with PS_CLS_LANG and PS_CLS_NOT, are the six entries of
     * PSEUDO_FUNCTIONS, out of 25 pseudo-class codes.
     */
    public static final char PS_CLS_NTH_LAST_OF_TYPE = 0x52; // 82 (# 18)
    public static final char PS_CLS_NTH_LAST_CHILD   = 0x53; // 83 (# 19)
    public static final char PS_CLS_NTH_OF_TYPE      = 0x54; // 84 (# 20)
    public static final char PS_CLS_NTH_CHILD     = 0x55; // 85 (# 21)
    
    // functions
    public static final char PS_CLS_NOT            = 0x56; // 86 (# 22) (function)
    
    // RIM-specific
    
    public static final char PS_CLS__RIM_FIRST_NODE      = 0x57; // 87
    /**
     * The two -rim- codes, 0x57 and 0x58, are indexes 23 and 24 of PSEUDO_CLASSES, matching the
     * names -rim-first-node and -rim-last-node.
     */
    public static final char PS_CLS__RIM_LAST_NODE       = 0x58; // 88
    
    /**
     * Exclusive end: 0x59 minus 0x40 is 25, the length of PSEUDO_CLASSES, so a code checked to lie
     * from PS_CLS__START up to but not including this value always indexes a name.
     */
    public static final char PS_CLS__END           = 0x59;
    
    
 
    
/** BEGIN Properties */

    
    public static final String SPR_IMPORTANT = "important";
    
    /**
     * Property codes run upward from 0x01 in alphabetical order of the CSS 2.1 names up to
     * SP_Z_INDEX (0x73), with prefixed and later properties appended after it; 0x00 is not
     * assigned to any property.
     */
    public static final char SP_AZIMUTH                 = 0x01;
    public static final char SP_BACKGROUND              = 0x02;
    public static final char SP_BACKGROUND_ATTACHMENT   = 0x03;
    public static final char SP_BACKGROUND_COLOR        = 0x04;
    public static final char SP_BACKGROUND_IMAGE        = 0x05;
    public static final char SP_BACKGROUND_POSITION     = 0x06;
    public static final char SP_BACKGROUND_REPEAT       = 0x07;
    /**
     * SP_BORDER and each per-side border code are shorthands expanded through
     * SHORTHAND_EXPANSIONS; a side's color, style and width codes follow its shorthand code, e.g.
     * 0x09 for the bottom side, then 0x0a to 0x0c.
     */
    public static final char SP_BORDER                  = 0x08;
    public static final char SP_BORDER_BOTTOM           = 0x09;
    public static final char SP_BORDER_BOTTOM_COLOR     = 0x0a;
    public static final char SP_BORDER_BOTTOM_STYLE     = 0x0b;
    public static final char SP_BORDER_BOTTOM_WIDTH     = 0x0c;
    public static final char SP_BORDER_COLLAPSE         = 0x0d;
    public static final char SP_BORDER_COLOR            = 0x0e;
    public static final char SP_BORDER_LEFT             = 0x0f;
    public static final char SP_BORDER_LEFT_COLOR       = 0x10;
    public static final char SP_BORDER_LEFT_STYLE       = 0x11;
    public static final char SP_BORDER_LEFT_WIDTH       = 0x12;
    public static final char SP_BORDER_RIGHT            = 0x13;
    public static final char SP_BORDER_RIGHT_COLOR      = 0x14;
    public static final char SP_BORDER_RIGHT_STYLE      = 0x15;
    public static final char SP_BORDER_RIGHT_WIDTH      = 0x16;
    public static final char SP_BORDER_SPACING          = 0x17;
    public static final char SP_BORDER_STYLE            = 0x18;
    public static final char SP_BORDER_TOP              = 0x19;
    public static final char SP_BORDER_TOP_COLOR        = 0x1a;
    public static final char SP_BORDER_TOP_STYLE        = 0x1b;
    public static final char SP_BORDER_TOP_WIDTH        = 0x1c;
    public static final char SP_BORDER_WIDTH            = 0x1d;
    public static final char SP_BOTTOM                  = 0x1e;
    public static final char SP_CAPTION_SIDE            = 0x1f;
    public static final char SP_CLEAR                   = 0x20;
    public static final char SP_CLIP                    = 0x21;
    public static final char SP_COLOR                   = 0x22;
    public static final char SP_CONTENT                 = 0x23;
    public static final char SP_COUNTER_INCREMENT       = 0x24;
    public static final char SP_COUNTER_RESET           = 0x25;
    public static final char SP_CUE                     = 0x26;
    public static final char SP_CUE_AFTER               = 0x27;
    public static final char SP_CUE_BEFORE              = 0x28;
    public static final char SP_CURSOR                  = 0x29;
    public static final char SP_DIRECTION               = 0x2a;
    public static final char SP_DISPLAY                 = 0x2b;
    public static final char SP_ELEVATION               = 0x2c;
    public static final char SP_EMPTY_CELLS             = 0x2d;
    public static final char SP_FLOAT                   = 0x2e;
    /**
     * SP_FONT (0x2f) is a shorthand whose six longhands in EXPAND_FONT include SP_LINE_HEIGHT
     * (0x38), which is not among the consecutive font- codes.
     */
    public static final char SP_FONT                    = 0x2f;
    public static final char SP_FONT_FAMILY             = 0x30;
    public static final char SP_FONT_SIZE               = 0x31;
    public static final char SP_FONT_STYLE              = 0x32;
    public static final char SP_FONT_VARIANT            = 0x33;
    public static final char SP_FONT_WEIGHT             = 0x34;
    public static final char SP_HEIGHT                  = 0x35;
    public static final char SP_LEFT                    = 0x36;
    public static final char SP_LETTER_SPACING          = 0x37;
    public static final char SP_LINE_HEIGHT             = 0x38;
    public static final char SP_LIST_STYLE              = 0x39;
    public static final char SP_LIST_STYLE_IMAGE        = 0x3a;
    public static final char SP_LIST_STYLE_POSITION     = 0x3b;
    public static final char SP_LIST_STYLE_TYPE         = 0x3c;
    /**
     * SP_MARGIN and SP_PADDING are four-sided shorthands; their side codes follow here in bottom,
     * left, right, top order, which is alphabetical and differs from the top, right, bottom, left
     * order of MARGIN_SIDES and PADDING_SIDES.
     */
    public static final char SP_MARGIN                  = 0x3d;
    public static final char SP_MARGIN_BOTTOM           = 0x3e;
    public static final char SP_MARGIN_LEFT             = 0x3f;
    public static final char SP_MARGIN_RIGHT            = 0x40;
    public static final char SP_MARGIN_TOP              = 0x41;
    public static final char SP_MAX_HEIGHT              = 0x42;
    public static final char SP_MAX_WIDTH               = 0x43;
    public static final char SP_MIN_HEIGHT              = 0x44;
    public static final char SP_MIN_WIDTH               = 0x45;
    public static final char SP_ORPHANS                 = 0x46;
    public static final char SP_OUTLINE                 = 0x47;
    public static final char SP_OUTLINE_COLOR           = 0x48;
    public static final char SP_OUTLINE_STYLE           = 0x49;
    public static final char SP_OUTLINE_WIDTH           = 0x4a;
    public static final char SP_OVERFLOW                = 0x4b;
    public static final char SP_PADDING                 = 0x4c;
    public static final char SP_PADDING_BOTTOM          = 0x4d;
    public static final char SP_PADDING_LEFT            = 0x4e;
    public static final char SP_PADDING_RIGHT           = 0x4f;
    public static final char SP_PADDING_TOP             = 0x50;
    public static final char SP_PAGE_BREAK_AFTER        = 0x51;
    public static final char SP_PAGE_BREAK_BEFORE       = 0x52;
    public static final char SP_PAGE_BREAK_INSIDE       = 0x53;
    public static final char SP_PAUSE                   = 0x54;
    public static final char SP_PAUSE_AFTER             = 0x55;
    public static final char SP_PAUSE_BEFORE            = 0x56;
    public static final char SP_PITCH                   = 0x57;
    public static final char SP_PITCH_RANGE             = 0x58;
    public static final char SP_PLAY_DURING             = 0x59;
    public static final char SP_POSITION                = 0x5a;
    public static final char SP_QUOTES                  = 0x5b;
    public static final char SP_RICHNESS                = 0x5c;
    public static final char SP_RIGHT                   = 0x5d;
    public static final char SP_SPEAK                   = 0x5e;
    public static final char SP_SPEAK_HEADER            = 0x5f;
    public static final char SP_SPEAK_NUMERAL           = 0x60;
    public static final char SP_SPEAK_PUNCTUATION       = 0x61;
    public static final char SP_SPEECH_RATE             = 0x62;
    public static final char SP_STRESS                  = 0x63;
    public static final char SP_TABLE_LAYOUT            = 0x64;
    public static final char SP_TEXT_ALIGN              = 0x65;
    public static final char SP_TEXT_DECORATION         = 0x66;
    public static final char SP_TEXT_INDENT             = 0x67;
    public static final char SP_TEXT_TRANSFORM          = 0x68;
    public static final char SP_TOP                     = 0x69;
    public static final char SP_UNICODE_BIDI            = 0x6a;
    public static final char SP_VERTICAL_ALIGN          = 0x6b;
    public static final char SP_VISIBILITY              = 0x6c;
    public static final char SP_VOICE_FAMILY            = 0x6d;
    public static final char SP_VOLUME                  = 0x6e;
    public static final char SP_WHITE_SPACE             = 0x6f;
    public static final char SP_WIDOWS                  = 0x70;
    public static final char SP_WIDTH                   = 0x71;
    public static final char SP_WORD_SPACING            = 0x72;
    public static final char SP_Z_INDEX                 = 0x73;
    /**
     * The -wap- codes 0x74 to 0x7a continue directly after SP_Z_INDEX; their names in SP_NAMES
     * keep the leading -wap- prefix.
     */
    public static final char SP__WAP_ACCESSKEY          = 0x74;
    public static final char SP__WAP_INPUT_FORMAT       = 0x75;
    public static final char SP__WAP_INPUT_REQUIRED     = 0x76;
    public static final char SP__WAP_MARQUEE_DIR        = 0x77;
    public static final char SP__WAP_MARQUEE_LOOP       = 0x78;
    public static final char SP__WAP_MARQUEE_SPEED      = 0x79;
    public static final char SP__WAP_MARQUEE_STYLE      = 0x7a;
    
    // Enhancement for opacity
    public static final char SP_OPACITY  				= 0x7b;
    
    // Enhancement for box sizing style 
    public static final char SP__RIM_BOX_SIZING         = 0x7d;
    
    /**
     * Code 0x7c, between SP_OPACITY (0x7b) and SP__RIM_BOX_SIZING (0x7d), belongs to no property,
     * so its LAYOUT_INVARIANT_PROPS slot stays false and no name is registered for it. The marquee
     * codes starting here are separate from the -wap- marquee codes 0x77 to 0x7a, and each set has
     * its own names.
     */
    public static final char SP_MARQUEE_STYLE           = 0x7e;
    public static final char SP_MARQUEE_PLAY_COUNT      = 0x7f;
    public static final char SP_MARQUEE_SPEED           = 0x80;
    public static final char SP_MARQUEE_DIRECTION       = 0x81;
    
    public static final char SP_OVERFLOW_STYLE          = 0x82;
    
    public static final char SP__RIM_PADDING_START      = 0x83;

    /**
     * The two axis longhands listed in EXPAND_OVERFLOW, x before y.
     */
    public static final char SP_OVERFLOW_X              = 0x84;
    public static final char SP_OVERFLOW_Y              = 0x85;
	
	
    /**
     * One past the highest property code, SP_OVERFLOW_Y (0x85); it sizes LAYOUT_INVARIANT_PROPS
     * and is what SP_NAMES is built with, so a new property takes the next code and raises this
     * value, or indexing LAYOUT_INVARIANT_PROPS with the new code throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int SP_NUM_VALUES               = 0x86;

    /** Returns the internal token of a style property name, or -1 if unknown */
    public static int resolveStyleProperty( String property )
    {
        // Resolves through SP_NAMES, the table the static block below fills, so a property
        // resolves only if its name was put there; a successful result is one of the SP_ codes and
        // lies below SP_NUM_VALUES.
        return SP_NAMES.get(property);
    }

    /** Returns the internal token of a style property name within a string, or -1 if unknown */
    public static int resolveStyleProperty( String str, int offset, int length )
    {
        // Matches only the characters from offset for length characters of str against SP_NAMES,
        // so a name inside a longer string can be resolved without the caller cutting it out
        // first.
        return SP_NAMES.get(str, offset, length);
    }

    /** Returns the internally assigned name of a style property */
    public static String resolveStyleProperty( char property )
    {
        // Goes the other way, from code to registered name. Since the parameter is a char, an int
        // token from the String overloads must be cast to char to reach this overload; an int
        // argument matches none of the three signatures and does not compile.
        return SP_NAMES.get(property);
    }

    /**
     * Properties which do not cause a relayout when modified markedly improve the
     * efficiency of the CSS updating process.  This table should only include 
     * properties which do not actually give rise to layout changes.
     */
    public static final boolean[] LAYOUT_INVARIANT_PROPS =
        new boolean[CSSUtilities.SP_NUM_VALUES];
    static {
        // The array starts all false, so only the 23 codes set in this block count as
        // layout-invariant. The background group, the color and style longhands, the border-color
        // and border-style shorthands, clip, color, list-style-image, text-decoration and all
        // three outline longhands are marked; SP_BORDER and the border width codes are not. Each
        // index is an SP_ code and must stay below SP_NUM_VALUES.
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BACKGROUND] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BACKGROUND_ATTACHMENT] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BACKGROUND_COLOR] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BACKGROUND_IMAGE] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BACKGROUND_POSITION] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BACKGROUND_REPEAT] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_COLOR] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_BOTTOM_COLOR] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_TOP_COLOR] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_LEFT_COLOR] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_RIGHT_COLOR] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_STYLE] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_TOP_STYLE] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_BOTTOM_STYLE] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_LEFT_STYLE] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_BORDER_RIGHT_STYLE] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_CLIP] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_COLOR] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_LIST_STYLE_IMAGE] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_OUTLINE_COLOR] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_OUTLINE_STYLE] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_OUTLINE_WIDTH] = true;
        LAYOUT_INVARIANT_PROPS[CSSUtilities.SP_TEXT_DECORATION] = true;
    }
    
    
    /**
     * Maps property names to SP_ codes and codes back to names for the three resolveStyleProperty
     * overloads. The entries below are in alphabetical order of name rather than of code, so the
     * marquee, opacity and overflow-style names sit among the standard ones.
     */
    public static final StringSetMapper SP_NAMES = new StringSetMapper( true, SP_NUM_VALUES );
    static {
        SP_NAMES.put( "azimuth",                SP_AZIMUTH                      );
        SP_NAMES.put( "background",             SP_BACKGROUND                   );
        SP_NAMES.put( "background-attachment",  SP_BACKGROUND_ATTACHMENT        );
        SP_NAMES.put( "background-color",       SP_BACKGROUND_COLOR             );
        SP_NAMES.put( "background-image",       SP_BACKGROUND_IMAGE             );
        SP_NAMES.put( "background-position",    SP_BACKGROUND_POSITION          );
        SP_NAMES.put( "background-repeat",      SP_BACKGROUND_REPEAT            );
        SP_NAMES.put( "border",                 SP_BORDER                       );
        SP_NAMES.put( "border-bottom",          SP_BORDER_BOTTOM                );
        SP_NAMES.put( "border-bottom-color",    SP_BORDER_BOTTOM_COLOR          );
        SP_NAMES.put( "border-bottom-style",    SP_BORDER_BOTTOM_STYLE          );
        SP_NAMES.put( "border-bottom-width",    SP_BORDER_BOTTOM_WIDTH          );
        SP_NAMES.put( "border-collapse",        SP_BORDER_COLLAPSE              );
        SP_NAMES.put( "border-color",           SP_BORDER_COLOR                 );
        SP_NAMES.put( "border-left",            SP_BORDER_LEFT                  );
        SP_NAMES.put( "border-left-color",      SP_BORDER_LEFT_COLOR            );
        SP_NAMES.put( "border-left-style",      SP_BORDER_LEFT_STYLE            );
        SP_NAMES.put( "border-left-width",      SP_BORDER_LEFT_WIDTH            );
        SP_NAMES.put( "border-right",           SP_BORDER_RIGHT                 );
        SP_NAMES.put( "border-right-color",     SP_BORDER_RIGHT_COLOR           );
        SP_NAMES.put( "border-right-style",     SP_BORDER_RIGHT_STYLE           );
        SP_NAMES.put( "border-right-width",     SP_BORDER_RIGHT_WIDTH           );
        SP_NAMES.put( "border-spacing",         SP_BORDER_SPACING               );
        SP_NAMES.put( "border-style",           SP_BORDER_STYLE                 );
        SP_NAMES.put( "border-top",             SP_BORDER_TOP                   );
        SP_NAMES.put( "border-top-color",       SP_BORDER_TOP_COLOR             );
        SP_NAMES.put( "border-top-style",       SP_BORDER_TOP_STYLE             );
        SP_NAMES.put( "border-top-width",       SP_BORDER_TOP_WIDTH             );
        SP_NAMES.put( "border-width",           SP_BORDER_WIDTH                 );
        SP_NAMES.put( "bottom",                 SP_BOTTOM                       );
        SP_NAMES.put( "caption-side",           SP_CAPTION_SIDE                 );
        SP_NAMES.put( "clear",                  SP_CLEAR                        );
        SP_NAMES.put( "clip",                   SP_CLIP                         );
        SP_NAMES.put( "color",                  SP_COLOR                        );
        SP_NAMES.put( "content",                SP_CONTENT                      );
        SP_NAMES.put( "counter-increment",      SP_COUNTER_INCREMENT            );
        SP_NAMES.put( "counter-reset",          SP_COUNTER_RESET                );
        SP_NAMES.put( "cue",                    SP_CUE                          );
        SP_NAMES.put( "cue-after",              SP_CUE_AFTER                    );
        SP_NAMES.put( "cue-before",             SP_CUE_BEFORE                   );
        SP_NAMES.put( "cursor",                 SP_CURSOR                       );
        SP_NAMES.put( "direction",              SP_DIRECTION                    );
        SP_NAMES.put( "display",                SP_DISPLAY                      );
        SP_NAMES.put( "elevation",              SP_ELEVATION                    );
        SP_NAMES.put( "empty-cells",            SP_EMPTY_CELLS                  );
        SP_NAMES.put( "float",                  SP_FLOAT                        );
        SP_NAMES.put( "font",                   SP_FONT                         );
        SP_NAMES.put( "font-family",            SP_FONT_FAMILY                  );
        SP_NAMES.put( "font-size",              SP_FONT_SIZE                    );
        SP_NAMES.put( "font-style",             SP_FONT_STYLE                   );
        SP_NAMES.put( "font-variant",           SP_FONT_VARIANT                 );
        SP_NAMES.put( "font-weight",            SP_FONT_WEIGHT                  );
        SP_NAMES.put( "height",                 SP_HEIGHT                       );
        SP_NAMES.put( "left",                   SP_LEFT                         );
        SP_NAMES.put( "letter-spacing",         SP_LETTER_SPACING               );
        SP_NAMES.put( "line-height",            SP_LINE_HEIGHT                  );
        SP_NAMES.put( "list-style",             SP_LIST_STYLE                   );
        SP_NAMES.put( "list-style-image",       SP_LIST_STYLE_IMAGE             );
        SP_NAMES.put( "list-style-position",    SP_LIST_STYLE_POSITION          );
        SP_NAMES.put( "list-style-type",        SP_LIST_STYLE_TYPE              );
        SP_NAMES.put( "margin",                 SP_MARGIN                       );
        SP_NAMES.put( "margin-bottom",          SP_MARGIN_BOTTOM                );
        SP_NAMES.put( "margin-left",            SP_MARGIN_LEFT                  );
        SP_NAMES.put( "margin-right",           SP_MARGIN_RIGHT                 );
        SP_NAMES.put( "margin-top",             SP_MARGIN_TOP                   );
        SP_NAMES.put( "marquee-direction",      SP_MARQUEE_DIRECTION            );
        SP_NAMES.put( "marquee-play-count",     SP_MARQUEE_PLAY_COUNT           );
        SP_NAMES.put( "marquee-speed",          SP_MARQUEE_SPEED                );
        SP_NAMES.put( "marquee-style",          SP_MARQUEE_STYLE                );
        SP_NAMES.put( "max-height",             SP_MAX_HEIGHT                   );
        SP_NAMES.put( "max-width",              SP_MAX_WIDTH                    );
        SP_NAMES.put( "min-height",             SP_MIN_HEIGHT                   );
        SP_NAMES.put( "min-width",              SP_MIN_WIDTH                    );
        SP_NAMES.put( "opacity",                SP_OPACITY                      );
        SP_NAMES.put( "orphans",                SP_ORPHANS                      );
        SP_NAMES.put( "outline",                SP_OUTLINE                      );
        SP_NAMES.put( "outline-color",          SP_OUTLINE_COLOR                );
        SP_NAMES.put( "outline-style",          SP_OUTLINE_STYLE                );
        SP_NAMES.put( "outline-width",          SP_OUTLINE_WIDTH                );
        SP_NAMES.put( "overflow",               SP_OVERFLOW                     );
        SP_NAMES.put( "overflow-style",         SP_OVERFLOW_STYLE               );
        SP_NAMES.put( "padding",                SP_PADDING                      );
        SP_NAMES.put( "padding-bottom",         SP_PADDING_BOTTOM               );
        SP_NAMES.put( "padding-left",           SP_PADDING_LEFT                 );
        SP_NAMES.put( "padding-right",          SP_PADDING_RIGHT                );
        SP_NAMES.put( "padding-top",            SP_PADDING_TOP                  );
        SP_NAMES.put( "page-break-after",       SP_PAGE_BREAK_AFTER             );
        SP_NAMES.put( "page-break-before",      SP_PAGE_BREAK_BEFORE            );
        SP_NAMES.put( "page-break-inside",      SP_PAGE_BREAK_INSIDE            );
        SP_NAMES.put( "pause",                  SP_PAUSE                        );
        SP_NAMES.put( "pause-after",            SP_PAUSE_AFTER                  );
        SP_NAMES.put( "pause-before",           SP_PAUSE_BEFORE                 );
        SP_NAMES.put( "pitch",                  SP_PITCH                        );
        SP_NAMES.put( "pitch-range",            SP_PITCH_RANGE                  );
        SP_NAMES.put( "play-during",            SP_PLAY_DURING                  );
        SP_NAMES.put( "position",               SP_POSITION                     );
        SP_NAMES.put( "quotes",                 SP_QUOTES                       );
        SP_NAMES.put( "richness",               SP_RICHNESS                     );
        SP_NAMES.put( "right",                  SP_RIGHT                        );
        SP_NAMES.put( "speak",                  SP_SPEAK                        );
        SP_NAMES.put( "speak-header",           SP_SPEAK_HEADER                 );
        SP_NAMES.put( "speak-numeral",          SP_SPEAK_NUMERAL                );
        SP_NAMES.put( "speak-punctuation",      SP_SPEAK_PUNCTUATION            );
        SP_NAMES.put( "speech-rate",            SP_SPEECH_RATE                  );
        SP_NAMES.put( "stress",                 SP_STRESS                       );
        SP_NAMES.put( "table-layout",           SP_TABLE_LAYOUT                 );
        SP_NAMES.put( "text-align",             SP_TEXT_ALIGN                   );
        SP_NAMES.put( "text-decoration",        SP_TEXT_DECORATION              );
        SP_NAMES.put( "text-indent",            SP_TEXT_INDENT                  );
        SP_NAMES.put( "text-transform",         SP_TEXT_TRANSFORM               );
        SP_NAMES.put( "top",                    SP_TOP                          );
        SP_NAMES.put( "unicode-bidi",           SP_UNICODE_BIDI                 );
        SP_NAMES.put( "vertical-align",         SP_VERTICAL_ALIGN               );
        SP_NAMES.put( "visibility",             SP_VISIBILITY                   );
        SP_NAMES.put( "voice-family",           SP_VOICE_FAMILY                 );
        SP_NAMES.put( "volume",                 SP_VOLUME                       );
        SP_NAMES.put( "white-space",            SP_WHITE_SPACE                  );
        SP_NAMES.put( "widows",                 SP_WIDOWS                       );
        SP_NAMES.put( "width",                  SP_WIDTH                        );
        SP_NAMES.put( "word-spacing",           SP_WORD_SPACING                 );
        SP_NAMES.put( "z-index",                SP_Z_INDEX                      );
        // Prefixed names are registered with their leading hyphen, so a lookup must be given the
        // full text: -rim-box-sizing resolves to 0x7d, while the same text without the leading
        // hyphen is not registered.
        SP_NAMES.put( "-rim-box-sizing",        SP__RIM_BOX_SIZING              );
        SP_NAMES.put( "-rim-padding-start",     SP__RIM_PADDING_START           );
        SP_NAMES.put( "-wap-accesskey",         SP__WAP_ACCESSKEY               );
        SP_NAMES.put( "-wap-input-format",      SP__WAP_INPUT_FORMAT            );
        SP_NAMES.put( "-wap-input-required",    SP__WAP_INPUT_REQUIRED          );
        SP_NAMES.put( "-wap-marquee-dir",       SP__WAP_MARQUEE_DIR             );
        SP_NAMES.put( "-wap-marquee-loop",      SP__WAP_MARQUEE_LOOP            );
        SP_NAMES.put( "-wap-marquee-speed",     SP__WAP_MARQUEE_SPEED           );
        SP_NAMES.put( "-wap-marquee-style",     SP__WAP_MARQUEE_STYLE           );
    }

    /**
     * Longhands of the background shorthand, codes 0x03 to 0x07 in alphabetical order.
     */
    public static final char[] EXPAND_BACKGROUND = {
        SP_BACKGROUND_ATTACHMENT,
        SP_BACKGROUND_COLOR,
        SP_BACKGROUND_IMAGE,
        SP_BACKGROUND_POSITION,
        SP_BACKGROUND_REPEAT
    };

    /**
     * All twelve border longhands, grouped by side in top, right, bottom, left order with color,
     * style and width within each side; it is the union of the four per-side arrays that follow.
     */
    public static final char[] EXPAND_BORDER = {
        SP_BORDER_TOP_COLOR,
        SP_BORDER_TOP_STYLE,
        SP_BORDER_TOP_WIDTH,
        SP_BORDER_RIGHT_COLOR,
        SP_BORDER_RIGHT_STYLE,
        SP_BORDER_RIGHT_WIDTH,
        SP_BORDER_BOTTOM_COLOR,
        SP_BORDER_BOTTOM_STYLE,
        SP_BORDER_BOTTOM_WIDTH,
        SP_BORDER_LEFT_COLOR,
        SP_BORDER_LEFT_STYLE,
        SP_BORDER_LEFT_WIDTH
    };

    /**
     * The per-side border arrays keep the color, style, width order used in EXPAND_BORDER, so
     * positions 0, 1 and 2 mean the same in each.
     */
    public static final char[] EXPAND_BORDER_TOP = {
        SP_BORDER_TOP_COLOR,
        SP_BORDER_TOP_STYLE,
        SP_BORDER_TOP_WIDTH
    };

    public static final char[] EXPAND_BORDER_BOTTOM = {
        SP_BORDER_BOTTOM_COLOR,
        SP_BORDER_BOTTOM_STYLE,
        SP_BORDER_BOTTOM_WIDTH
    };

    public static final char[] EXPAND_BORDER_LEFT = {
        SP_BORDER_LEFT_COLOR,
        SP_BORDER_LEFT_STYLE,
        SP_BORDER_LEFT_WIDTH
    };

    public static final char[] EXPAND_BORDER_RIGHT = {
        SP_BORDER_RIGHT_COLOR,
        SP_BORDER_RIGHT_STYLE,
        SP_BORDER_RIGHT_WIDTH
    };

    /**
     * Outline longhands in the same color, style, width order as the border sides.
     */
    public static final char[] EXPAND_OUTLINE = {
        SP_OUTLINE_COLOR,
        SP_OUTLINE_STYLE,
        SP_OUTLINE_WIDTH
    };

    /**
     * Longhands of the font shorthand; applyFontProperties below takes the size, variant, style
     * and weight values, while family is turned into a font type by determineFontType.
     */
    public static final char[] EXPAND_FONT = {
        SP_FONT_FAMILY,
        SP_FONT_SIZE,
        SP_FONT_STYLE,
        SP_FONT_VARIANT,
        SP_FONT_WEIGHT,
        SP_LINE_HEIGHT
    };
    
    public static final char[] EXPAND_LIST_STYLE = {
        SP_LIST_STYLE_IMAGE,
        SP_LIST_STYLE_POSITION,
        SP_LIST_STYLE_TYPE
    };

    /**
     * The four *_SIDES arrays list the sides in top, right, bottom, left order, the order CSS uses
     * for one- to four-value box shorthands, e.g. margin: 1px 2px gives top and bottom 1px and
     * right and left 2px.
     */
    public static final char[] BORDER_COLOR_SIDES = {
        SP_BORDER_TOP_COLOR,
        SP_BORDER_RIGHT_COLOR,
        SP_BORDER_BOTTOM_COLOR,
        SP_BORDER_LEFT_COLOR
    };

    public static final char[] BORDER_STYLE_SIDES = {
        SP_BORDER_TOP_STYLE,
        SP_BORDER_RIGHT_STYLE,
        SP_BORDER_BOTTOM_STYLE,
        SP_BORDER_LEFT_STYLE
    };

    public static final char[] BORDER_WIDTH_SIDES = {
        SP_BORDER_TOP_WIDTH,
        SP_BORDER_RIGHT_WIDTH,
        SP_BORDER_BOTTOM_WIDTH,
        SP_BORDER_LEFT_WIDTH
    };

    public static final char[] MARGIN_SIDES = {
        SP_MARGIN_TOP,
        SP_MARGIN_RIGHT,
        SP_MARGIN_BOTTOM,
        SP_MARGIN_LEFT
    };

    public static final char[] PADDING_SIDES = {
        SP_PADDING_TOP,
        SP_PADDING_RIGHT,
        SP_PADDING_BOTTOM,
        SP_PADDING_LEFT
    };
    
    /**
     * Cue and pause each expand to a before and an after longhand, before first.
     */
    public static final char[] EXPAND_CUE = {
        SP_CUE_BEFORE,
        SP_CUE_AFTER
    };

    public static final char[] EXPAND_PAUSE = {
        SP_PAUSE_BEFORE,
        SP_PAUSE_AFTER
    };
    
    public static final char[] EXPAND_OVERFLOW = {
            SP_OVERFLOW_X,
            SP_OVERFLOW_Y
        };

    /**
     * Maps a shorthand SP_ code to the array of its longhand codes; sixteen shorthands are
     * registered, under the initial capacity of 20. The stored values are the public arrays
     * declared above, not copies, so changing an element of one of those arrays changes the
     * expansion too.
     */
    public static final IntHashtable SHORTHAND_EXPANSIONS = new IntHashtable(20);
    static {
        SHORTHAND_EXPANSIONS.put(SP_BACKGROUND,      EXPAND_BACKGROUND);
        SHORTHAND_EXPANSIONS.put(SP_BORDER,          EXPAND_BORDER);
        SHORTHAND_EXPANSIONS.put(SP_BORDER_TOP,      EXPAND_BORDER_TOP);
        SHORTHAND_EXPANSIONS.put(SP_BORDER_BOTTOM,   EXPAND_BORDER_BOTTOM);
        SHORTHAND_EXPANSIONS.put(SP_BORDER_LEFT,     EXPAND_BORDER_LEFT);
        SHORTHAND_EXPANSIONS.put(SP_BORDER_RIGHT,    EXPAND_BORDER_RIGHT);
        SHORTHAND_EXPANSIONS.put(SP_OUTLINE,         EXPAND_OUTLINE);
        SHORTHAND_EXPANSIONS.put(SP_FONT,            EXPAND_FONT);
        SHORTHAND_EXPANSIONS.put(SP_LIST_STYLE,      EXPAND_LIST_STYLE);
        // The border color, style and width shorthands map to the four-side arrays rather than to
        // per-side triples, so border-color expands to four longhands in top, right, bottom, left
        // order.
        SHORTHAND_EXPANSIONS.put(SP_BORDER_COLOR,    BORDER_COLOR_SIDES);
        SHORTHAND_EXPANSIONS.put(SP_BORDER_STYLE,    BORDER_STYLE_SIDES);
        SHORTHAND_EXPANSIONS.put(SP_BORDER_WIDTH,    BORDER_WIDTH_SIDES);
        SHORTHAND_EXPANSIONS.put(SP_MARGIN,          MARGIN_SIDES);
        SHORTHAND_EXPANSIONS.put(SP_PADDING,         PADDING_SIDES);
        SHORTHAND_EXPANSIONS.put(SP_CUE,             EXPAND_CUE);
        SHORTHAND_EXPANSIONS.put(SP_PAUSE,           EXPAND_PAUSE);
    }

    /** Vertical margin properties */
    public static final char[] MARGIN_HEIGHT = {
        SP_MARGIN_TOP,
        SP_MARGIN_BOTTOM
    };

    /** Horizontal margin properties */
    public static final char[] MARGIN_WIDTH = {
        SP_MARGIN_RIGHT,
        SP_MARGIN_LEFT
    };


    
    
/** Style Values */
    
    /**
     * The following constants define values which need not be present in 
     * the document text.  
     */
    public static final char SV_UNDEFINED           = 0x0000;
    /**
     * Value descriptors pack three parts into one char: the low four bits (SV_TYPE_MASK) hold a
     * kind from SV_UNDEFINED to SV_ENDFUNC, bits 4 to 8 (SV_UNITS_MASK) hold a unit in steps of
     * 0x10, and SV_IMPORTANT at 0x200 sits above both. For example SV_NUMBER | SV_PX is 0x46,
     * whose type bits give 6 and unit bits give 0x40.
     */
    public static final char SV_DEFINED             = 0x0001;
    
    public static final char SV_STRING              = 0x0002;
    public static final char SV_URI                 = 0x0003;
    public static final char SV_FUNCTION            = 0x0004;
    public static final char SV_COLOR               = 0x0005;
    public static final char SV_NUMBER              = 0x0006;
    public static final char SV_REAL                = 0x0007;
    public static final char SV_SLASH               = 0x0008;
    public static final char SV_COMMA               = 0x0009;
    /**
     * SV_ENDFUNC is the largest kind, 0x0a, so kinds 0x0b to 0x0f remain free within the four type
     * bits.
     */
    public static final char SV_ENDFUNC             = 0x000a;
    
	/**
	 * Units are multiples of 0x10 from 0x10 to 0x100; SV_KHZ at 0x100 uses bit 8, and
	 * SV_UNITS_MASK (0x01f0) includes that bit so a kHz unit survives the mask.
	 */
	public static final char SV_PERCENTAGE          = 0x0010;
    public static final char SV_EM                  = 0x0020;
    public static final char SV_EX                  = 0x0030;
    public static final char SV_PX                  = 0x0040;
    public static final char SV_IN                  = 0x0050;
    public static final char SV_CM                  = 0x0060;
    public static final char SV_MM                  = 0x0070;
    public static final char SV_PT                  = 0x0080;
    public static final char SV_PC                  = 0x0090;
    public static final char SV_DEG                 = 0x00a0;
    public static final char SV_GRAD                = 0x00b0;
    public static final char SV_RAD                 = 0x00c0;
    public static final char SV_MS                  = 0x00d0;
    public static final char SV_S                   = 0x00e0;
    public static final char SV_HZ                  = 0x00f0;
    public static final char SV_KHZ                 = 0x0100;
    /**
     * SV_IMPORTANT lies outside SV_FLAGS_MASK (0x01ff), so masking drops it: 0x0246 & 0x01ff is
     * 0x0046.
     */
    public static final char SV_IMPORTANT           = 0x0200;
    
    /**
     * Split a descriptor with v & SV_TYPE_MASK for the kind, v & SV_UNITS_MASK for the unit, and v
     * & SV_FLAGS_MASK for kind and unit together.
     */
    public static final char SV_TYPE_MASK = 0x000f;
    public static final char SV_UNITS_MASK = 0x01f0;
    public static final char SV_FLAGS_MASK = 0x01ff;


    
    /** Values which may be present in the source text */
    public static final char SV_ABOVE                    = 0x01;
    /**
     * Keyword codes form a second numbering that restarts at 0x01, so they overlap the descriptor
     * codes above: SV_ABOVE and SV_DEFINED are both 0x01, and a char alone does not tell which set
     * it comes from. Up to SV_XX_SMALL (0xb3) the codes follow alphabetical order of the keyword
     * names.
     */
    public static final char SV_ABSOLUTE                 = 0x02;
    public static final char SV_ALTERNATE                = 0x03;
    public static final char SV_ALWAYS                   = 0x04;
    public static final char SV_ARMENIAN                 = 0x05;
    public static final char SV_AUTO                     = 0x06;
    public static final char SV_AVOID                    = 0x07;
    public static final char SV_BASELINE                 = 0x08;
    public static final char SV_BEHIND                   = 0x09;
    public static final char SV_BELOW                    = 0x0a;
    public static final char SV_BIDI_OVERRIDE            = 0x0b;
    public static final char SV_BLINK                    = 0x0c;
    public static final char SV_BLOCK                    = 0x0d;
    public static final char SV_BOLD                     = 0x0e;
    public static final char SV_BOLDER                   = 0x0f;
    public static final char SV_BOTH                     = 0x10;
    public static final char SV_BOTTOM                   = 0x11;
    public static final char SV_CAPITALIZE               = 0x12;
    public static final char SV_CAPTION                  = 0x13;
    public static final char SV_CENTER                   = 0x14;
    public static final char SV_CENTER_LEFT              = 0x15;
    public static final char SV_CENTER_RIGHT             = 0x16;
    public static final char SV_CHILD                    = 0x17;
    public static final char SV_CIRCLE                   = 0x18;
    public static final char SV_CLOSE_QUOTE              = 0x19;
    public static final char SV_CODE                     = 0x1a;
    public static final char SV_COLLAPSE                 = 0x1b;
    public static final char SV_CONTINUOUS               = 0x1c;
    public static final char SV_CROSSHAIR                = 0x1d;
    public static final char SV_CURSIVE                  = 0x1e;
    public static final char SV_DASHED                   = 0x1f;
    public static final char SV_DECIMAL                  = 0x20;
    public static final char SV_DECIMAL_LEADING_ZERO     = 0x21;
    public static final char SV_DEFAULT                  = 0x22;
    public static final char SV_DIGITS                   = 0x23;
    public static final char SV_DISC                     = 0x24;
    public static final char SV_DOTTED                   = 0x25;
    public static final char SV_DOUBLE                   = 0x26;
    public static final char SV_E_RESIZE                 = 0x27;
    public static final char SV_EMBED                    = 0x28;
    public static final char SV_FALSE                    = 0x29;
    public static final char SV_FANTASY                  = 0x2a;
    public static final char SV_FAR_LEFT                 = 0x2b;
    public static final char SV_FAR_RIGHT                = 0x2c;
    public static final char SV_FAST                     = 0x2d;
    public static final char SV_FASTER                   = 0x2e;
    public static final char SV_FEMALE                   = 0x2f;
    public static final char SV_FIXED                    = 0x30;
    public static final char SV_GEORGIAN                 = 0x31;
    public static final char SV_GROOVE                   = 0x32;
    public static final char SV_HELP                     = 0x33;
    public static final char SV_HIDDEN                   = 0x34;
    public static final char SV_HIDE                     = 0x35;
    public static final char SV_HIGH                     = 0x36;
    public static final char SV_HIGHER                   = 0x37;
    public static final char SV_ICON                     = 0x38;
    public static final char SV_INFINITE                 = 0x39;
    public static final char SV_INHERIT                  = 0x3a;
    public static final char SV_INLINE                   = 0x3b;
    public static final char SV_INLINE_BLOCK             = 0x3c;
    public static final char SV_INLINE_TABLE             = 0x3d;
    public static final char SV_INSET                    = 0x3e;
    public static final char SV_INSIDE                   = 0x3f;
    public static final char SV_INVERT                   = 0x40;
    public static final char SV_ITALIC                   = 0x41;
    public static final char SV_JUSTIFY                  = 0x42;
    public static final char SV_LARGE                    = 0x43;
    public static final char SV_LARGER                   = 0x44;
    public static final char SV_LEFT                     = 0x45;
    public static final char SV_LEFT_SIDE                = 0x46;
    public static final char SV_LEFTWARDS                = 0x47;
    public static final char SV_LEVEL                    = 0x48;
    public static final char SV_LIGHTER                  = 0x49;
    public static final char SV_LINE_THROUGH             = 0x4a;
    public static final char SV_LIST_ITEM                = 0x4b;
    public static final char SV_LOUD                     = 0x4c;
    public static final char SV_LOW                      = 0x4d;
    public static final char SV_LOWER                    = 0x4e;
    public static final char SV_LOWER_GREEK              = 0x4f;
    public static final char SV_LOWER_LATIN              = 0x50;
    public static final char SV_LOWER_ROMAN              = 0x51;
    public static final char SV_LOWERCASE                = 0x52;
    public static final char SV_LTR                      = 0x53;
    public static final char SV_MALE                     = 0x54;
    public static final char SV_MEDIUM                   = 0x55;
    /**
     * SV_MENU lies outside the system-color range 0xb7 to 0xd2, yet isSystemColor accepts it
     * through a separate test; its one registered name, menu, is lowercase, unlike the capitalised
     * system-color names.
     */
    public static final char SV_MENU                     = 0x56;
    public static final char SV_MESSAGE_BOX              = 0x57;
    public static final char SV_MIDDLE                   = 0x58;
    public static final char SV_MIX                      = 0x59;
    public static final char SV_MONOSPACE                = 0x5a;
    public static final char SV_MOVE                     = 0x5b;
    public static final char SV_N_RESIZE                 = 0x5c;
    public static final char SV_NE_RESIZE                = 0x5d;
    public static final char SV_NO_CLOSE_QUOTE           = 0x5e;
    public static final char SV_NO_OPEN_QUOTE            = 0x5f;
    public static final char SV_NO_REPEAT                = 0x60;
    public static final char SV_NONE                     = 0x61;
    public static final char SV_NORMAL                   = 0x62;
    public static final char SV_NOWRAP                   = 0x63;
    public static final char SV_NW_RESIZE                = 0x64;
    public static final char SV_OBLIQUE                  = 0x65;
    public static final char SV_ONCE                     = 0x66;
    public static final char SV_OPEN_QUOTE               = 0x67;
    public static final char SV_OUTSET                   = 0x68;
    public static final char SV_OUTSIDE                  = 0x69;
    public static final char SV_OVERLINE                 = 0x6a;
    public static final char SV_POINTER                  = 0x6b;
    public static final char SV_PRE                      = 0x6c;
    public static final char SV_PRE_LINE                 = 0x6d;
    public static final char SV_PRE_WRAP                 = 0x6e;
    public static final char SV_PROGRESS                 = 0x6f;
    public static final char SV_RELATIVE                 = 0x70;
    public static final char SV_REPEAT                   = 0x71;
    public static final char SV_REPEAT_X                 = 0x72;
    public static final char SV_REPEAT_Y                 = 0x73;
    public static final char SV_RIDGE                    = 0x74;
    public static final char SV_RIGHT                    = 0x75;
    public static final char SV_RIGHT_SIDE               = 0x76;
    public static final char SV_RIGHTWARDS               = 0x77;
    public static final char SV_RTL                      = 0x78;
    public static final char SV_RUN_IN                   = 0x79;
    public static final char SV_S_RESIZE                 = 0x7a;
    public static final char SV_SANS_SERIF               = 0x7b;
    public static final char SV_SCROLL                   = 0x7c;
    public static final char SV_SE_RESIZE                = 0x7d;
    public static final char SV_SEPARATE                 = 0x7e;
    public static final char SV_SERIF                    = 0x7f;
    public static final char SV_SHOW                     = 0x80;
    public static final char SV_SILENT                   = 0x81;
    public static final char SV_SLIDE                    = 0x82;
    public static final char SV_SLOW                     = 0x83;
    public static final char SV_SLOWER                   = 0x84;
    public static final char SV_SMALL                    = 0x85;
    public static final char SV_SMALL_CAPS               = 0x86;
    public static final char SV_SMALL_CAPTION            = 0x87;
    public static final char SV_SMALLER                  = 0x88;
    public static final char SV_SOFT                     = 0x89;
    public static final char SV_SOLID                    = 0x8a;
    public static final char SV_SPELL_OUT                = 0x8b;
    public static final char SV_SQUARE                   = 0x8c;
    public static final char SV_STATIC                   = 0x8d;
    public static final char SV_STATUS_BAR               = 0x8e;
    public static final char SV_SUB                      = 0x8f;
    public static final char SV_SUPER                    = 0x90;
    public static final char SV_SW_RESIZE                = 0x91;
    public static final char SV_TABLE                    = 0x92;
    public static final char SV_TABLE_CAPTION            = 0x93;
    public static final char SV_TABLE_CELL               = 0x94;
    public static final char SV_TABLE_COLUMN             = 0x95;
    public static final char SV_TABLE_COLUMN_GROUP       = 0x96;
    public static final char SV_TABLE_FOOTER_GROUP       = 0x97;
    public static final char SV_TABLE_HEADER_GROUP       = 0x98;
    public static final char SV_TABLE_ROW                = 0x99;
    public static final char SV_TABLE_ROW_GROUP          = 0x9a;
    public static final char SV_TEXT                     = 0x9b;
    public static final char SV_TEXT_BOTTOM              = 0x9c;
    public static final char SV_TEXT_TOP                 = 0x9d;
    public static final char SV_THICK                    = 0x9e;
    public static final char SV_THIN                     = 0x9f;
    public static final char SV_TOP                      = 0xa0;
    public static final char SV_TRANSPARENT              = 0xa1;
    public static final char SV_TRUE                     = 0xa2;
    public static final char SV_UNDERLINE                = 0xa3;
    public static final char SV_UPPER_LATIN              = 0xa4;
    public static final char SV_UPPER_ROMAN              = 0xa5;
    public static final char SV_UPPERCASE                = 0xa6;
    public static final char SV_VISIBLE                  = 0xa7;
    public static final char SV_W_RESIZE                 = 0xa8;
    public static final char SV_WAIT                     = 0xa9;
    public static final char SV_X_FAST                   = 0xaa;
    public static final char SV_X_HIGH                   = 0xab;
    public static final char SV_X_LARGE                  = 0xac;
    public static final char SV_X_LOUD                   = 0xad;
    public static final char SV_X_LOW                    = 0xae;
    public static final char SV_X_SLOW                   = 0xaf;
    public static final char SV_X_SMALL                  = 0xb0;
    public static final char SV_X_SOFT                   = 0xb1;
    public static final char SV_XX_LARGE                 = 0xb2;
    public static final char SV_XX_SMALL                 = 0xb3;
    /**
     * Codes added after the alphabetical run: the -wap- marquee keyword at 0xb4 and the alpha
     * list-style keywords at 0xb5 and 0xb6.
     */
    public static final char SV__WAP_MARQUEE             = 0xb4;
    public static final char SV_LOWER_ALPHA              = 0xb5;
    public static final char SV_UPPER_ALPHA              = 0xb6;

    /**
     * System colors take the contiguous codes from FIRST_SYSTEM_COLOR (0xb7) to LAST_SYSTEM_COLOR
     * (0xd2) inclusive, 28 codes, which lets isSystemColor test them with one range check; a new
     * system color must go inside this range or the bounds must move with it.
     */
    public static final char FIRST_SYSTEM_COLOR          = 0xb7;

    // system colors
    public static final char SV_ACTIVE_BORDER            = FIRST_SYSTEM_COLOR;
    public static final char SV_ACTIVE_CAPTION           = 0xb8;
    public static final char SV_APP_WORKSPACE            = 0xb9;
    public static final char SV_BACKGROUND               = 0xba;
    public static final char SV_BUTTON_FACE              = 0xbb;
    public static final char SV_BUTTON_HIGHLIGHT         = 0xbc;
    public static final char SV_BUTTON_SHADOW            = 0xbd;
    public static final char SV_BUTTON_TEXT              = 0xbe;
    public static final char SV_CAPTION_TEXT             = 0xbf;
    public static final char SV_GRAY_TEXT                = 0xc0;
    public static final char SV_HIGHLIGHT                = 0xc1;
    public static final char SV_HIGHLIGHT_TEXT           = 0xc2;
    public static final char SV_INACTIVE_BORDER          = 0xc3;
    public static final char SV_INACTIVE_CAPTION         = 0xc4;
    public static final char SV_INACTIVE_CAPTION_TEXT    = 0xc5;
    public static final char SV_INFO_BACKGROUND          = 0xc6;
    public static final char SV_INFO_TEXT                = 0xc7;
    public static final char SV_MENU_TEXT                = 0xc8;
    public static final char SV_SCROLLBAR                = 0xc9;
    public static final char SV_THREE_D_DARK_SHADOW      = 0xca;
    public static final char SV_THREE_D_FACE             = 0xcb;
    public static final char SV_THREE_D_HIGHLIGHT        = 0xcc;
    public static final char SV_THREE_D_LIGHT_SHADOW     = 0xcd;
    public static final char SV_THREE_D_SHADOW           = 0xce;
    public static final char SV_WINDOW                   = 0xcf;
    public static final char SV_WINDOW_FRAME             = 0xd0;
    public static final char SV_WINDOW_TEXT              = 0xd1;
    /**
     * SV_FLAVOR, registered as lowercase flavor, is the last code of the system-color range, so
     * isSystemColor returns true for it.
     */
    public static final char SV_FLAVOR                   = 0xd2;

    /**
     * Inclusive upper bound: the range test in isSystemColor uses <=.
     */
    public static final char LAST_SYSTEM_COLOR           = SV_FLAVOR;
    
    // RIM-specific
    public static final char SV_CURRENT_COLOR            = 0xd3;
    
    // CSS 3 compliance
    public static final char SV_START                    = 0xd4;
    /**
     * CSS 3 keywords continue after SV_CURRENT_COLOR (0xd3), which sits just past the system-color
     * range and so is not treated as a system color.
     */
    public static final char SV_END                      = 0xd5;
    public static final char SV_CONTENT_BOX              = 0xd6;
    public static final char SV_BORDER_BOX               = 0xd7;
    public static final char SV_FORWARD                  = 0xd8;
    public static final char SV_REVERSE                  = 0xd9;
    public static final char SV_MARQUEE_BLOCK            = 0xda;
    public static final char SV_MARQUEE_LINE             = 0xdb;
    
    // CSS 3 UI
    public static final char SV_CONTEXT_MENU            = 0xdc;
    /**
     * Cursor keywords 0xdc to 0xe9 follow the CSS 3 keywords without a gap.
     */
    public static final char SV_CELL                    = 0xdd;
    public static final char SV_VERTICAL_TEXT           = 0xde;
    public static final char SV_ALIAS                   = 0xdf;
    public static final char SV_COPY                    = 0xe0;
    public static final char SV_NO_DROP                 = 0xe1;
    public static final char SV_NOT_ALLOWED             = 0xe2;
    public static final char SV_EW_RESIZE               = 0xe3;
    public static final char SV_NS_RESIZE               = 0xe4;
    public static final char SV_NESW_RESIZE             = 0xe5;
    public static final char SV_NWSE_RESIZE             = 0xe6;
    public static final char SV_COL_RESIZE              = 0xe7;
    public static final char SV_ROW_RESIZE              = 0xe8;
    public static final char SV_ALL_SCROLL              = 0xe9;
    
    /**
     * Alignment keywords whose names carry the -rim- prefix, 0xea to 0xec.
     */
    public static final char SV__RIM_ALIGN_LEFT         = 0xea;
    public static final char SV__RIM_ALIGN_RIGHT        = 0xeb;
    public static final char SV__RIM_ALIGN_CENTER       = 0xec;
    
    /**
     * SV_INITIAL (0xed) is the highest keyword code.
     */
    public static final char SV_INITIAL                 = 0xed;
    
    /**
     * One past SV_INITIAL and the bound SV_NAMES is built with; every keyword code, the system
     * colors included, lies below it, and a new keyword takes the next code and raises this value.
     */
    public static final int SV_NUM_VALUES               = 0xee;

    /** Returns the internally assigned name of a style value */
    public static String resolveStyleValue( char value )
    {
        // Looks up the registered name for a keyword code, e.g. SV_SOLID (0x8a) gives solid.
        // SV_NAMES holds keyword names only, so passing a descriptor such as SV_NUMBER (0x06)
        // looks up the keyword with that number, SV_AUTO.
        return SV_NAMES.get( value );
    }

    /**
     * Checks if a token value corresponds to a system color.
     * 
     * @return whether the given token is a system color.
     */
    public static boolean isSystemColor(int token) {
        // True for the 28 codes from 0xb7 to 0xd2 and for SV_MENU (0x56): SV_WINDOW (0xcf) passes
        // the range test, while SV_CURRENT_COLOR (0xd3) and a -1 from a failed name lookup fail
        // both tests.
        if( (token >= FIRST_SYSTEM_COLOR && token <= LAST_SYSTEM_COLOR)
                || token == CSSUtilities.SV_MENU )
        {
            return true;
        }
        return false;
    }
    
    
    /**
     * The string names corresponding to the externally defined values for 
     * properties.
     */
    public static final StringSetMapper SV_NAMES = new StringSetMapper( true, SV_NUM_VALUES );
    static {
        // Registers each keyword name with its SV_ code. Names are stored as written here:
        // lowercase for CSS keywords, capitalised for the system colors except flavor, and
        // currentColor in mixed case.
        SV_NAMES.put( "above",                  SV_ABOVE                 );
        SV_NAMES.put( "absolute",               SV_ABSOLUTE              );
        SV_NAMES.put( "alternate",              SV_ALTERNATE             );
        SV_NAMES.put( "always",                 SV_ALWAYS                );
        SV_NAMES.put( "armenian",               SV_ARMENIAN              );
        SV_NAMES.put( "auto",                   SV_AUTO                  );
        SV_NAMES.put( "avoid",                  SV_AVOID                 );
        SV_NAMES.put( "baseline",               SV_BASELINE              );
        SV_NAMES.put( "behind",                 SV_BEHIND                );
        SV_NAMES.put( "below",                  SV_BELOW                 );
        SV_NAMES.put( "bidi-override",          SV_BIDI_OVERRIDE         );
        SV_NAMES.put( "blink",                  SV_BLINK                 );
        SV_NAMES.put( "block",                  SV_BLOCK                 );
        SV_NAMES.put( "bold",                   SV_BOLD                  );
        SV_NAMES.put( "bolder",                 SV_BOLDER                );
        SV_NAMES.put( "both",                   SV_BOTH                  );
        SV_NAMES.put( "bottom",                 SV_BOTTOM                );
        SV_NAMES.put( "capitalize",             SV_CAPITALIZE            );
        SV_NAMES.put( "caption",                SV_CAPTION               );
        SV_NAMES.put( "center",                 SV_CENTER                );
        SV_NAMES.put( "center-left",            SV_CENTER_LEFT           );
        SV_NAMES.put( "center-right",           SV_CENTER_RIGHT          );
        SV_NAMES.put( "child",                  SV_CHILD                 );
        SV_NAMES.put( "circle",                 SV_CIRCLE                );
        SV_NAMES.put( "close-quote",            SV_CLOSE_QUOTE           );
        SV_NAMES.put( "code",                   SV_CODE                  );
        SV_NAMES.put( "collapse",               SV_COLLAPSE              );
        SV_NAMES.put( "continuous",             SV_CONTINUOUS            );
        SV_NAMES.put( "crosshair",              SV_CROSSHAIR             );
        SV_NAMES.put( "cursive",                SV_CURSIVE               );
        SV_NAMES.put( "dashed",                 SV_DASHED                );
        SV_NAMES.put( "decimal",                SV_DECIMAL               );
        SV_NAMES.put( "decimal-leading-zero",   SV_DECIMAL_LEADING_ZERO  );
        SV_NAMES.put( "default",                SV_DEFAULT               );
        SV_NAMES.put( "digits",                 SV_DIGITS                );
        SV_NAMES.put( "disc",                   SV_DISC                  );
        SV_NAMES.put( "dotted",                 SV_DOTTED                );
        SV_NAMES.put( "double",                 SV_DOUBLE                );
        SV_NAMES.put( "e-resize",               SV_E_RESIZE              );
        SV_NAMES.put( "embed",                  SV_EMBED                 );
        SV_NAMES.put( "false",                  SV_FALSE                 );
        SV_NAMES.put( "fantasy",                SV_FANTASY               );
        SV_NAMES.put( "far-left",               SV_FAR_LEFT              );
        SV_NAMES.put( "far-right",              SV_FAR_RIGHT             );
        SV_NAMES.put( "fast",                   SV_FAST                  );
        SV_NAMES.put( "faster",                 SV_FASTER                );
        SV_NAMES.put( "female",                 SV_FEMALE                );
        SV_NAMES.put( "fixed",                  SV_FIXED                 );
        SV_NAMES.put( "georgian",               SV_GEORGIAN              );
        SV_NAMES.put( "groove",                 SV_GROOVE                );
        SV_NAMES.put( "help",                   SV_HELP                  );
        SV_NAMES.put( "hidden",                 SV_HIDDEN                );
        SV_NAMES.put( "hide",                   SV_HIDE                  );
        SV_NAMES.put( "high",                   SV_HIGH                  );
        SV_NAMES.put( "higher",                 SV_HIGHER                );
        SV_NAMES.put( "icon",                   SV_ICON                  );
        SV_NAMES.put( "infinite",               SV_INFINITE              );
        SV_NAMES.put( "inherit",                SV_INHERIT               );
        SV_NAMES.put( "inline",                 SV_INLINE                );
        SV_NAMES.put( "inline-block",           SV_INLINE_BLOCK          );
        SV_NAMES.put( "inline-table",           SV_INLINE_TABLE          );
        SV_NAMES.put( "inset",                  SV_INSET                 );
        SV_NAMES.put( "inside",                 SV_INSIDE                );
        SV_NAMES.put( "invert",                 SV_INVERT                );
        SV_NAMES.put( "italic",                 SV_ITALIC                );
        SV_NAMES.put( "justify",                SV_JUSTIFY               );
        SV_NAMES.put( "large",                  SV_LARGE                 );
        SV_NAMES.put( "larger",                 SV_LARGER                );
        SV_NAMES.put( "left",                   SV_LEFT                  );
        SV_NAMES.put( "left-side",              SV_LEFT_SIDE             );
        SV_NAMES.put( "leftwards",              SV_LEFTWARDS             );
        SV_NAMES.put( "level",                  SV_LEVEL                 );
        SV_NAMES.put( "lighter",                SV_LIGHTER               );
        SV_NAMES.put( "line-through",           SV_LINE_THROUGH          );
        SV_NAMES.put( "list-item",              SV_LIST_ITEM             );
        SV_NAMES.put( "loud",                   SV_LOUD                  );
        SV_NAMES.put( "low",                    SV_LOW                   );
        SV_NAMES.put( "lower",                  SV_LOWER                 );
        // lower-alpha and upper-alpha are placed alphabetically by name here even though their
        // codes, 0xb5 and 0xb6, come after the alphabetical run of codes.
        SV_NAMES.put( "lower-alpha",            SV_LOWER_ALPHA           );
        SV_NAMES.put( "lower-greek",            SV_LOWER_GREEK           );
        SV_NAMES.put( "lower-latin",            SV_LOWER_LATIN           );
        SV_NAMES.put( "lower-roman",            SV_LOWER_ROMAN           );
        SV_NAMES.put( "lowercase",              SV_LOWERCASE             );
        SV_NAMES.put( "ltr",                    SV_LTR                   );
        SV_NAMES.put( "male",                   SV_MALE                  );
        SV_NAMES.put( "medium",                 SV_MEDIUM                );
        SV_NAMES.put( "menu",                   SV_MENU                  );
        SV_NAMES.put( "message-box",            SV_MESSAGE_BOX           );
        SV_NAMES.put( "middle",                 SV_MIDDLE                );
        SV_NAMES.put( "mix",                    SV_MIX                   );
        SV_NAMES.put( "monospace",              SV_MONOSPACE             );
        SV_NAMES.put( "move",                   SV_MOVE                  );
        SV_NAMES.put( "n-resize",               SV_N_RESIZE              );
        SV_NAMES.put( "ne-resize",              SV_NE_RESIZE             );
        SV_NAMES.put( "no-close-quote",         SV_NO_CLOSE_QUOTE        );
        SV_NAMES.put( "no-open-quote",          SV_NO_OPEN_QUOTE         );
        SV_NAMES.put( "no-repeat",              SV_NO_REPEAT             );
        SV_NAMES.put( "none",                   SV_NONE                  );
        SV_NAMES.put( "normal",                 SV_NORMAL                );
        SV_NAMES.put( "nowrap",                 SV_NOWRAP                );
        SV_NAMES.put( "nw-resize",              SV_NW_RESIZE             );
        SV_NAMES.put( "oblique",                SV_OBLIQUE               );
        SV_NAMES.put( "once",                   SV_ONCE                  );
        SV_NAMES.put( "open-quote",             SV_OPEN_QUOTE            );
        SV_NAMES.put( "outset",                 SV_OUTSET                );
        SV_NAMES.put( "outside",                SV_OUTSIDE               );
        SV_NAMES.put( "overline",               SV_OVERLINE              );
        SV_NAMES.put( "pointer",                SV_POINTER               );
        SV_NAMES.put( "pre",                    SV_PRE                   );
        SV_NAMES.put( "pre-line",               SV_PRE_LINE              );
        SV_NAMES.put( "pre-wrap",               SV_PRE_WRAP              );
        SV_NAMES.put( "progress",               SV_PROGRESS              );
        SV_NAMES.put( "relative",               SV_RELATIVE              );
        SV_NAMES.put( "repeat",                 SV_REPEAT                );
        SV_NAMES.put( "repeat-x",               SV_REPEAT_X              );
        SV_NAMES.put( "repeat-y",               SV_REPEAT_Y              );
        SV_NAMES.put( "ridge",                  SV_RIDGE                 );
        SV_NAMES.put( "right",                  SV_RIGHT                 );
        SV_NAMES.put( "right-side",             SV_RIGHT_SIDE            );
        SV_NAMES.put( "rightwards",             SV_RIGHTWARDS            );
        SV_NAMES.put( "rtl",                    SV_RTL                   );
        SV_NAMES.put( "run-in",                 SV_RUN_IN                );
        SV_NAMES.put( "s-resize",               SV_S_RESIZE              );
        SV_NAMES.put( "sans-serif",             SV_SANS_SERIF            );
        SV_NAMES.put( "scroll",                 SV_SCROLL                );
        SV_NAMES.put( "se-resize",              SV_SE_RESIZE             );
        SV_NAMES.put( "separate",               SV_SEPARATE              );
        SV_NAMES.put( "serif",                  SV_SERIF                 );
        SV_NAMES.put( "show",                   SV_SHOW                  );
        SV_NAMES.put( "silent",                 SV_SILENT                );
        SV_NAMES.put( "slide",                  SV_SLIDE                 );
        SV_NAMES.put( "slow",                   SV_SLOW                  );
        SV_NAMES.put( "slower",                 SV_SLOWER                );
        SV_NAMES.put( "small",                  SV_SMALL                 );
        SV_NAMES.put( "small-caps",             SV_SMALL_CAPS            );
        SV_NAMES.put( "small-caption",          SV_SMALL_CAPTION         );
        SV_NAMES.put( "smaller",                SV_SMALLER               );
        SV_NAMES.put( "soft",                   SV_SOFT                  );
        SV_NAMES.put( "solid",                  SV_SOLID                 );
        SV_NAMES.put( "spell-out",              SV_SPELL_OUT             );
        SV_NAMES.put( "square",                 SV_SQUARE                );
        SV_NAMES.put( "static",                 SV_STATIC                );
        SV_NAMES.put( "status-bar",             SV_STATUS_BAR            );
        SV_NAMES.put( "sub",                    SV_SUB                   );
        SV_NAMES.put( "super",                  SV_SUPER                 );
        SV_NAMES.put( "sw-resize",              SV_SW_RESIZE             );
        SV_NAMES.put( "table",                  SV_TABLE                 );
        SV_NAMES.put( "table-caption",          SV_TABLE_CAPTION         );
        SV_NAMES.put( "table-cell",             SV_TABLE_CELL            );
        SV_NAMES.put( "table-column",           SV_TABLE_COLUMN          );
        SV_NAMES.put( "table-column-group",     SV_TABLE_COLUMN_GROUP    );
        SV_NAMES.put( "table-footer-group",     SV_TABLE_FOOTER_GROUP    );
        SV_NAMES.put( "table-header-group",     SV_TABLE_HEADER_GROUP    );
        SV_NAMES.put( "table-row",              SV_TABLE_ROW             );
        SV_NAMES.put( "table-row-group",        SV_TABLE_ROW_GROUP       );
        SV_NAMES.put( "text",                   SV_TEXT                  );
        SV_NAMES.put( "text-bottom",            SV_TEXT_BOTTOM           );
        SV_NAMES.put( "text-top",               SV_TEXT_TOP              );
        SV_NAMES.put( "thick",                  SV_THICK                 );
        SV_NAMES.put( "thin",                   SV_THIN                  );
        SV_NAMES.put( "top",                    SV_TOP                   );
        SV_NAMES.put( "transparent",            SV_TRANSPARENT           );
        SV_NAMES.put( "true",                   SV_TRUE                  );
        SV_NAMES.put( "underline",              SV_UNDERLINE             );
        SV_NAMES.put( "upper-alpha",            SV_UPPER_ALPHA           );
        SV_NAMES.put( "upper-latin",            SV_UPPER_LATIN           );
        SV_NAMES.put( "upper-roman",            SV_UPPER_ROMAN           );
        SV_NAMES.put( "uppercase",              SV_UPPERCASE             );
        SV_NAMES.put( "visible",                SV_VISIBLE               );
        SV_NAMES.put( "w-resize",               SV_W_RESIZE              );
        SV_NAMES.put( "wait",                   SV_WAIT                  );
        SV_NAMES.put( "x-fast",                 SV_X_FAST                );
        SV_NAMES.put( "x-high",                 SV_X_HIGH                );
        SV_NAMES.put( "x-large",                SV_X_LARGE               );
        SV_NAMES.put( "x-loud",                 SV_X_LOUD                );
        SV_NAMES.put( "x-low",                  SV_X_LOW                 );
        SV_NAMES.put( "x-slow",                 SV_X_SLOW                );
        SV_NAMES.put( "x-small",                SV_X_SMALL               );
        SV_NAMES.put( "x-soft",                 SV_X_SOFT                );
        SV_NAMES.put( "xx-large",               SV_XX_LARGE              );
        SV_NAMES.put( "xx-small",               SV_XX_SMALL              );
        SV_NAMES.put( "-wap-marquee",           SV__WAP_MARQUEE          );
        
        // Externally defined values
        SV_NAMES.put( "ActiveBorder",           SV_ACTIVE_BORDER         );
        // The system-color names map into the range 0xb7 to 0xd2, so getSystemColorToken accepts
        // exactly these after one name lookup; Background maps to the value code SV_BACKGROUND
        // (0xba), which is unrelated to the property code SP_BACKGROUND.
        SV_NAMES.put( "ActiveCaption",          SV_ACTIVE_CAPTION        );
        SV_NAMES.put( "AppWorkspace",           SV_APP_WORKSPACE         );
        SV_NAMES.put( "Background",             SV_BACKGROUND            );
        SV_NAMES.put( "ButtonFace",             SV_BUTTON_FACE           );
        SV_NAMES.put( "ButtonHighlight",        SV_BUTTON_HIGHLIGHT      );
        SV_NAMES.put( "ButtonShadow",           SV_BUTTON_SHADOW         );
        SV_NAMES.put( "ButtonText",             SV_BUTTON_TEXT           );
        SV_NAMES.put( "CaptionText",            SV_CAPTION_TEXT          );
        SV_NAMES.put( "GrayText",               SV_GRAY_TEXT             );
        SV_NAMES.put( "Highlight",              SV_HIGHLIGHT             );
        SV_NAMES.put( "HighlightText",          SV_HIGHLIGHT_TEXT        );
        SV_NAMES.put( "InactiveBorder",         SV_INACTIVE_BORDER       );
        SV_NAMES.put( "InactiveCaption",        SV_INACTIVE_CAPTION      );
        SV_NAMES.put( "InactiveCaptionText",    SV_INACTIVE_CAPTION_TEXT );
        SV_NAMES.put( "InfoBackground",         SV_INFO_BACKGROUND       );
        SV_NAMES.put( "InfoText",               SV_INFO_TEXT             );
        SV_NAMES.put( "MenuText",               SV_MENU_TEXT             );
        SV_NAMES.put( "Scrollbar",              SV_SCROLLBAR             );
        SV_NAMES.put( "ThreeDDarkShadow",       SV_THREE_D_DARK_SHADOW   );
        SV_NAMES.put( "ThreeDFace",             SV_THREE_D_FACE          );
        SV_NAMES.put( "ThreeDHighlight",        SV_THREE_D_HIGHLIGHT     );
        SV_NAMES.put( "ThreeDLightShadow",      SV_THREE_D_LIGHT_SHADOW  );
        SV_NAMES.put( "ThreeDShadow",           SV_THREE_D_SHADOW        );
        SV_NAMES.put( "Window",                 SV_WINDOW                );
        SV_NAMES.put( "WindowFrame",            SV_WINDOW_FRAME          );
        SV_NAMES.put( "WindowText",             SV_WINDOW_TEXT           );
        SV_NAMES.put( "flavor",                 SV_FLAVOR                );
        
        // RIM-specific
        SV_NAMES.put( "currentColor",           SV_CURRENT_COLOR         );
        
        // CSS 3 compliance
        SV_NAMES.put( "start",                  SV_START                 );
        SV_NAMES.put( "end",                    SV_END                   );
        SV_NAMES.put( "content-box",            SV_CONTENT_BOX           );
        SV_NAMES.put( "border-box",             SV_BORDER_BOX            );
        SV_NAMES.put( "forward",                SV_FORWARD               );
        SV_NAMES.put( "reverse",                SV_REVERSE               );
        SV_NAMES.put( "marquee-block",          SV_MARQUEE_BLOCK         );
        SV_NAMES.put( "marquee-line",           SV_MARQUEE_LINE          );
        
        // CSS 3 UI
        SV_NAMES.put( "context-menu",           SV_CONTEXT_MENU          );
        SV_NAMES.put( "cell",                   SV_CELL                  );
        SV_NAMES.put( "vertical-text",          SV_VERTICAL_TEXT         );
        SV_NAMES.put( "alias",                  SV_ALIAS                 );
        SV_NAMES.put( "copy",                   SV_COPY                  );
        SV_NAMES.put( "no-drop",                SV_NO_DROP               );
        SV_NAMES.put( "not-allowed",            SV_NOT_ALLOWED           );
        SV_NAMES.put( "ew-resize",              SV_EW_RESIZE             );
        SV_NAMES.put( "ns-resize",              SV_NS_RESIZE             );
        SV_NAMES.put( "nesw-resize",            SV_NESW_RESIZE           );
        SV_NAMES.put( "nwse-resize",            SV_NWSE_RESIZE           );
        SV_NAMES.put( "col-resize",             SV_COL_RESIZE            );
        SV_NAMES.put( "row-resize",             SV_ROW_RESIZE            );
        SV_NAMES.put( "all-scroll",             SV_ALL_SCROLL            );
        
        // RIM specific
        SV_NAMES.put( "-rim-align-left",        SV__RIM_ALIGN_LEFT       );
        SV_NAMES.put( "-rim-align-right",       SV__RIM_ALIGN_RIGHT      );
        SV_NAMES.put( "-rim-align-center",      SV__RIM_ALIGN_CENTER     );
        
        // initial is registered last and has the highest keyword code, 0xed.
        SV_NAMES.put( "initial",                SV_INITIAL               );
    }
    
    

    /** Color Table */
    
    /** List of all standard colors and their RGB values. */
    public static final StringToIntCaseInsensitiveHashtable COLORS
        = new StringToIntCaseInsensitiveHashtable();
    
    /**
     * Fills the named-color table with 24-bit RGB values, red in bits 16 to 23, green in 8 to 15
     * and blue in 0 to 7, with no alpha byte; getColorValue ORs in 0xff000000 when it returns one.
     * Every value is non-negative, so none equals the -1 that getNamedColorValue reports for a
     * missing name, and black is stored as 0.
     */
    static
    {
        COLORS.put("aliceblue",0xf0f8ff);
        COLORS.put("antiquewhite",0xfaebd7);
        COLORS.put("aqua",0x00ffff);
        COLORS.put("aquamarine",0x7fffd4);
        COLORS.put("azure",0xf0ffff);
        COLORS.put("beige",0xf5f5dc);
        COLORS.put("bisque",0xffe4c4);
        COLORS.put("black",0x000000);
        COLORS.put("blanchedalmond",0xffebcd);
        COLORS.put("blue",0x0000ff);
        COLORS.put("blueviolet",0x8a2be2);
        COLORS.put("brown",0xa52a2a);
        COLORS.put("burlywood",0xdeb887);
        COLORS.put("cadetblue",0x5f9ea0);
        COLORS.put("chartreuse",0x7fff00);
        COLORS.put("chocolate",0xd2691e);
        COLORS.put("coral",0xff7f50);
        COLORS.put("cornflowerblue",0x6495ed);
        COLORS.put("cornsilk",0xfff8dc);
        COLORS.put("crimson",0xdc143c);
        // Several names share a value: aqua and cyan, fuchsia and magenta, and each gray name with
        // its grey spelling; only the names must differ.
        COLORS.put("cyan",0x00ffff);
        COLORS.put("darkblue",0x00008b);
        COLORS.put("darkcyan",0x008b8b);
        COLORS.put("darkgoldenrod",0xb8860b);
        COLORS.put("darkgray",0xa9a9a9);
        COLORS.put("darkgreen",0x006400);
        COLORS.put("darkgrey",0xa9a9a9);
        COLORS.put("darkkhaki",0xbdb76b);
        COLORS.put("darkmagenta",0x8b008b);
        COLORS.put("darkolivegreen",0x556b2f);
        COLORS.put("darkorange",0xff8c00);
        COLORS.put("darkorchid",0x9932cc);
        COLORS.put("darkred",0x8b0000);
        COLORS.put("darksalmon",0xe9967a);
        COLORS.put("darkseagreen",0x8fbc8f);
        COLORS.put("darkslateblue",0x483d8b);
        COLORS.put("darkslategray",0x2f4f4f);
        COLORS.put("darkslategrey",0x2f4f4f);
        COLORS.put("darkturquoise",0x00ced1);
        COLORS.put("darkviolet",0x9400d3);
        COLORS.put("deeppink",0xff1493);
        COLORS.put("deepskyblue",0x00bfff);
        COLORS.put("dimgray",0x696969);
        COLORS.put("dimgrey",0x696969);
        COLORS.put("dodgerblue",0x1e90ff);
        COLORS.put("firebrick",0xb22222);
        COLORS.put("floralwhite",0xfffaf0);
        COLORS.put("forestgreen",0x228b22);
        COLORS.put("fuchsia",0xff00ff);
        COLORS.put("gainsboro",0xdcdcdc);
        COLORS.put("ghostwhite",0xf8f8ff);
        COLORS.put("gold",0xffd700);
        COLORS.put("goldenrod",0xdaa520);
        COLORS.put("gray",0x808080);
        COLORS.put("green",0x008000);
        COLORS.put("greenyellow",0xadff2f);
        COLORS.put("grey",0x808080);
        COLORS.put("honeydew",0xf0fff0);
        COLORS.put("hotpink",0xff69b4);
        COLORS.put("indianred",0xcd5c5c);
        COLORS.put("indigo",0x4b0082);
        COLORS.put("ivory",0xfffff0);
        COLORS.put("khaki",0xf0e68c);
        COLORS.put("lavender",0xe6e6fa);
        COLORS.put("lavenderblush",0xfff0f5);
        COLORS.put("lawngreen",0x7cfc00);
        COLORS.put("lemonchiffon",0xfffacd);
        COLORS.put("lightblue",0xadd8e6);
        COLORS.put("lightcoral",0xf08080);
        COLORS.put("lightcyan",0xe0ffff);
        COLORS.put("lightgoldenrodyellow",0xfafad2);
        COLORS.put("lightgray",0xd3d3d3);
        COLORS.put("lightgreen",0x90ee90);
        COLORS.put("lightgrey",0xd3d3d3);
        COLORS.put("lightpink",0xffb6c1);
        COLORS.put("lightsalmon",0xffa07a);
        COLORS.put("lightseagreen",0x20b2aa);
        COLORS.put("lightskyblue",0x87cefa);
        COLORS.put("lightslategray",0x778899);
        COLORS.put("lightslategrey",0x778899);
        COLORS.put("lightsteelblue",0xb0c4de);
        COLORS.put("lightyellow",0xffffe0);
        COLORS.put("lime",0x00ff00);
        COLORS.put("limegreen",0x32cd32);
        COLORS.put("linen",0xfaf0e6);
        COLORS.put("magenta",0xff00ff);
        COLORS.put("maroon",0x800000);
        COLORS.put("mediumaquamarine",0x66cdaa);
        COLORS.put("mediumblue",0x0000cd);
        COLORS.put("mediumorchid",0xba55d3);
        COLORS.put("mediumpurple",0x9370db);
        COLORS.put("mediumseagreen",0x3cb371);
        COLORS.put("mediumslateblue",0x7b68ee);
        COLORS.put("mediumspringgreen",0x00fa9a);
        COLORS.put("mediumturquoise",0x48d1cc);
        COLORS.put("mediumvioletred",0xc71585);
        COLORS.put("midnightblue",0x191970);
        COLORS.put("mintcream",0xf5fffa);
        COLORS.put("mistyrose",0xffe4e1);
        COLORS.put("moccasin",0xffe4b5);
        COLORS.put("navajowhite",0xffdead);
        COLORS.put("navy",0x000080);
        COLORS.put("oldlace",0xfdf5e6);
        COLORS.put("olive",0x808000);
        COLORS.put("olivedrab",0x6b8e23);
        COLORS.put("orange",0xffa500);
        COLORS.put("orangered",0xff4500);
        COLORS.put("orchid",0xda70d6);
        COLORS.put("palegoldenrod",0xeee8aa);
        COLORS.put("palegreen",0x98fb98);
        COLORS.put("paleturquoise",0xafeeee);
        COLORS.put("palevioletred",0xdb7093);
        COLORS.put("papayawhip",0xffefd5);
        COLORS.put("peachpuff",0xffdab9);
        COLORS.put("peru",0xcd853f);
        COLORS.put("pink",0xffc0cb);
        COLORS.put("plum",0xdda0dd);
        COLORS.put("powderblue",0xb0e0e6);
        COLORS.put("purple",0x800080);
        COLORS.put("red",0xff0000);
        COLORS.put("rosybrown",0xbc8f8f);
        COLORS.put("royalblue",0x4169e1);
        COLORS.put("saddlebrown",0x8b4513);
        COLORS.put("salmon",0xfa8072);
        COLORS.put("sandybrown",0xf4a460);
        COLORS.put("seagreen",0x2e8b57);
        COLORS.put("seashell",0xfff5ee);
        COLORS.put("sienna",0xa0522d);
        COLORS.put("silver",0xc0c0c0);
        COLORS.put("skyblue",0x87ceeb);
        COLORS.put("slateblue",0x6a5acd);
        COLORS.put("slategray",0x708090);
        COLORS.put("slategrey",0x708090);
        COLORS.put("snow",0xfffafa);
        COLORS.put("springgreen",0x00ff7f);
        COLORS.put("steelblue",0x4682b4);
        COLORS.put("tan",0xd2b48c);
        COLORS.put("teal",0x008080);
        COLORS.put("thistle",0xd8bfd8);
        COLORS.put("tomato",0xff6347);
        COLORS.put("turquoise",0x40e0d0);
        COLORS.put("violet",0xee82ee);
        COLORS.put("wheat",0xf5deb3);
        COLORS.put("white",0xffffff);
        COLORS.put("whitesmoke",0xf5f5f5);
        COLORS.put("yellow",0xffff00);
        COLORS.put("yellowgreen",0x9acd32);
    }
    

    


/** END Properties */
    
    

/** BEGIN Operations */

    
    
    // scaling
    

    /**
     * Scales a real number which has been multiplied by PRECISION_MULTIPLIER
     */
    public static int realToInt( long realVal )
    {
        // Rounds half away from zero: Java's integer division truncates toward zero, so 500 is
        // added for positive inputs and subtracted for negative ones before dividing. 3500 gives
        // 4000/1000 = 4, 3499 gives 3999/1000 = 3, and -3500 gives -4000/1000 = -4. The long
        // quotient is cast to int without a range check, so one outside int range wraps.
        return (int) ((realVal + (realVal < 0 ? -PRECISION_MULTIPLIER / 2 :
                PRECISION_MULTIPLIER / 2)) / PRECISION_MULTIPLIER);
    }

    /**
     * Plain division with no rounding: 8123 gives 8.123 to float precision and -3500 gives -3.5.
     * The parameter is a float, so an int or long argument is converted to float first, and
     * magnitudes above 2^24 lose their lowest digits.
     */
    public static float realToFloat( float realVal )
    {
        return realVal / PRECISION_MULTIPLIER;
    }

    /**
     * Scales a percentage which has been multiplied by 100 to an integer value
     */
    public static int percentToInt( long realVal )
    {
        // Same half-away-from-zero rounding as realToInt, but for values scaled by 100: 250 gives
        // 300/100 = 3, 249 gives 299/100 = 2, and -250 gives -300/100 = -3.
        return (int) ((realVal + (realVal < 0 ? -100 / 2 : 100 / 2)) / 100);
    }

    // values    

    /**
     * Obtains the internal token representing the given string constant.
     * 
     * @param value the string value to resolve.
     * 
     * @return the integer corresponding to the specified string value or 
     * <code>-1</code> if no such value is known.
     */
    public static int resolveStyleValue( String value )
    {
        // Whole-string form of the keyword lookup; the char overload of the same name works the
        // other way, from code to name.
        return SV_NAMES.get( value );
    }    

    /**
     * Resolves a CSS2 property value extracted from an attribute value string.
     * 
     * @param str the string (most likely an attribute value string) containing
     *            the property value to resolve.
     * @param offset the offset into the string 
     * @param length the length of the property value.
     * 
     * @return if the given string represents a known CSS2 property value, 
     * its token constant is returned.  Otherwise, <code>-1</code> is returned.
     */
    public static int resolveStyleValue( String str, int offset, 
         int length )
    {
        // Resolves only the slice of str from offset for length characters against SV_NAMES; a
        // successful result is one of the keyword codes and lies below SV_NUM_VALUES.
        return SV_NAMES.get( str, offset, length );
    }    
    
    /**
     * Obtains the internal token identifier of any "system color" corresponding
     * to <code>str</code> or -1 if none exists.
     */
    public static final int getSystemColorToken( String str )
    {
        int ret;
        // The lookup result must be >= 0 before the range check runs, so an unknown name stops at
        // the first test, and a known keyword that is not a system color, such as solid, also
        // yields -1.
        if( (ret = resolveStyleValue(str) ) >= 0 && isSystemColor(ret) )
        {
            return ret;
        }
        
        return -1;
    }

    /**
     * Obtains the internal token identifier of any "system color" corresponding
     * to <code>str</code> or -1 if none exists.
     */
    public static final int getSystemColorToken(String str, int offset, int length)
    {
        int ret;
        // Same two-step check applied to a slice of str, so a system color inside a longer value
        // can be recognised without the caller extracting it first.
        if( (ret = resolveStyleValue(str, offset, length) ) >= 0 && isSystemColor(ret) )
        {
            return ret;
        }
        
        return -1;
    }
    
 
    /**
     * Converts a value from some units to pixels assuming a DPI of 96
     * @param length value in the source units to convert
     * @param units token value for the source units
     * @return the length converted to pixels
     */
    public static int convertToPixels( int length, int units )
    {
        // Only absolute units convert; relative units such as em, ex and percentages depend on the
        // element they apply to and fall to the default branch.
        int out;
    
        switch( units ) {
                
            // absolute units
            case CSSUtilities.SV_IN:
                // One inch is 96 pixels, so 2 in gives 192. The product is int arithmetic, so a
                // length above Integer.MAX_VALUE / 96 wraps.
                out = length * 96;
                break;
            case CSSUtilities.SV_CM:
                // No break: centimetres scale by ten and fall through to the millimetre case, so 2
                // cm continues as 20 mm.
                length *= 10;
            case CSSUtilities.SV_MM:
                // length * 96 is computed in int before the division by 25.4 promotes it to
                // double, and the cast truncates toward zero: 20 mm gives 1920 / 25.4 = 75.59,
                // returned as 75.
                out = (int) (length * 96 / 25.4);
                break;
            case CSSUtilities.SV_PC:
                // No break: picas scale by 12 and continue as points, so 1 pc becomes 12 pt.
                length *= 12;
            case CSSUtilities.SV_PT:
                // Points round to the nearest pixel instead of truncating as millimetres do: 12 pt
                // gives 1152 / 72.0 = 16.0, and 10 pt gives 960 / 72.0 = 13.33, rounded to 13.
                out = (int) MathUtilities.round( length * 96 / 72.0 );
                break;
                
            // cannot be converted
            default:
                // Every other unit code throws, SV_PX included, so a caller already holding
                // pixels, em or percentages must handle them without calling this method.
                throw new IllegalArgumentException();
        }
        
        return out;
    }
        
    // serialization

    public static void serializeColor( int argb, StringBuffer out )
    {
        // An alpha byte of exactly 0xff selects the #rrggbb form; anything less goes to the rgba()
        // form below. The test masks the top byte, so the sign of argb does not affect it.
        if( (argb & 0xff000000) == 0xff000000 ) {
        
            out.append('#');
            
            int nibble;
            // Walks the six nibbles below the alpha byte from bit 20 down to bit 0 in steps of 4,
            // writing each as a lowercase hex digit; 0xff336699 yields #336699.
            for( int i=24-4; i>=0; i-=4 ) {
                nibble = (argb >> i) & 0x0f;
                out.append( (char) (nibble < 10 ? '0'+nibble : 'a'+nibble-10) );
            }
                
        } else {
            // Red, green and blue are shifted down and masked to 0..255 and written in decimal;
            // the mask removes the copies of the sign bit that >> shifts in when the alpha byte is
            // 0x80 or more.
            out .append("rgba(")
                .append( (argb >> 16) & 0xff ).append(',')
                .append( (argb >>  8) & 0xff ).append(',')
                .append( (argb      ) & 0xff ).append(',')
                .append( "0." );
            // The unsigned shift >>> brings the alpha byte down as 0..255 with no sign extension,
            // then scales it to thousandths: 128 gives 128000 / 255 = 501, written as 0.501. Alpha
            // here is at most 254, so the result is at most 996 and always fits three digits.
            int alpha = (argb >>> 24) * 1000 / 255;
            // Pads to three digits so zeros right after the decimal point are kept: alpha 15 gives
            // 58, written 0.058, and alpha 0 gives 0, written 0.000.
            if( alpha < 100 ) out.append('0');
            if( alpha < 10 ) out.append('0');
            out.append( alpha ).append(')');
        }
    }
    
    // colors
    
    public static int getColorValue( String value )
    throws IllegalArgumentException
    {
        // trim the beginning of the value
        int begin = 0;
        // Only the space character is trimmed at either end; tabs and other whitespace stay in the
        // value and make the parse fail. A null value throws NullPointerException here.
        int length = value.length();
        for( ; begin<length && value.charAt(begin)==' '; ++begin ) ;
        
        // trim the end of the value
        int end = length;
        for( ; end>0 && value.charAt(end-1)==' '; --end ) ;
        
        // ensure that we have a non-empty string
        if( begin >= end ) {
            // An empty or all-space string leaves begin at or past end and is rejected.
            throw new IllegalArgumentException();
        }
        
        // check if it's a #rgb or #rrggbb spec
        if( value.charAt(begin) == '#' ) {
            // parse the digits of the numeric string
            ++begin;
            // The digit count excludes the '#', and only 3 or 6 digits are accepted, so a lone '#'
            // (0 digits) and #12345 (5 digits) both throw.
            int digits = end - begin;
            if( digits != 3 && digits != 6 ) {
                throw new IllegalArgumentException();
            }
            char ch, nibble;
            int value2 = 0;
            // Builds the 24-bit value from the top nibble at shift 20 downward; in the six-digit
            // form each digit fills one nibble, and the loop's own shift -= 4 moves to the next.
            for( int i=begin, shift=24-4; i<end; ++i, shift-=4 ) {
                ch = value.charAt(i);
                if( ch >= '0' && ch <= '9' ) {
                    nibble = (char) (ch - '0');
                } else if( ch >= 'a' && ch <= 'f' ) {
                    nibble = (char) (ch - 'a' + 10);
                } else if( ch >= 'A' && ch <= 'F' ) {
                    nibble = (char) (ch - 'A' + 10);
                } else {
                    // Any character that is not a hex digit, an inner space included, rejects the
                    // whole value.
                    throw new IllegalArgumentException();
                }
                value2 |= (nibble << shift);
                if( digits == 3 ) {
                    // In the three-digit form each digit is also written into the next lower
                    // nibble, doubling it. Trace of #1a2: '1' fills shifts 20 and 16 for 0x110000,
                    // 'a' fills 12 and 8 adding 0xaa00, '2' fills 4 and 0 adding 0x22, giving
                    // 0x11aa22.
                    value2 |= (nibble << (shift-=4));
                }
            }
        
            // The hex form always yields an opaque color because the alpha byte is forced to 0xff,
            // so serializeColor writes such a value back in the #rrggbb form.
            return 0xff000000 | value2;
        }
        
        // check if it's a known color
        int color;
        // Anything not starting with '#' is looked up as a color name over the trimmed range only;
        // the -1 comparison is made on the raw table value, before the alpha byte is added.
        if( (color = getNamedColorValue(value.substring(begin, end))) != -1 ) {
            // Named colors come back opaque as well: red gives 0xffff0000 and black gives
            // 0xff000000.
            return 0xff000000 | color;
        }
        
        // Unknown names, and any other notation not handled above, end here with an
        // IllegalArgumentException that carries no message.
        throw new IllegalArgumentException();
    }

    /**
     * Returns the color value for the given color name.  <code>-1</code> is 
     * returned if the color name does not exist.  Otherwise, the RGB value of 
     * the color name is returned.
     * 
     * @param name color name
     * 
     * @return the RGB value of the color, or <code>-1</code>.
     */
    public static final int getNamedColorValue( String name )
    {
        // Returns the raw 24-bit table value with no alpha byte, unlike getColorValue, so white
        // gives 0xffffff here but 0xffffffff there.
        return COLORS.get(name);
    }
    
    
    /**
     * Returns the color value for the given color name.  <code>-1</code> is 
     * returned if the color name does not exist.  Otherwise, the RGB value of 
     * the color name is returned.
     * 
     * @param name color name string
     * @param offset the start offset into name
     * @param length the length of the string signifying the color name
     * 
     * @return the RGB value of the color, or <code>-1</code>.
     */
    public static final int getNamedColorValue( String name, int offset, int length )
    {
        // Slice form of the same table lookup, for a color name that starts at offset inside a
        // longer string and runs for length characters.
        return COLORS.get(name, offset, length);
    }
    
    
    
    // lexical

    /**
     * @return whether the specified character is an ASCII digit
     */
    public static boolean isNumberCharacter( char ch )
    {
        // Accepts only ASCII '0' to '9'; digits from other scripts return false.
        if (ch >= '0' && ch <= '9')
            return true;

        return false;
    }

    /**
     * @return whether the specified character is an ASCII hex digit
     */
    public static boolean isHexadecimalCharacter(char ch)
    {
        // Accepts both letter cases, the same set the digit loop in getColorValue parses.
        if ((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f') ||
                (ch >= 'A' && ch <= 'F'))
            return true;

        return false;
    }

    /**
     * Every char at 0x80 or above counts, the same cutoff the name, string and URI predicates
     * below use to admit non-ASCII text.
     */
    public static boolean isNonAsciiCharacter( char ch )
    {
        if( ch >= 0x80 )
            return true;
        
        return false;
    }

    /**
     * Letters, underscore and non-ASCII may start a name; digits and '-' may not, though
     * isNameCharacter accepts both after the first character.
     */
    public static boolean isNameStartCharacter( char ch )
    {
        if( (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') ||
                (ch == '_') || (ch >= 0x80) )
            return true;
        
        return false;
    }

    /**
     * Extends the start set with ASCII digits and '-', so a-1 passes on every character while 1a
     * fails at its first.
     */
    public static boolean isNameCharacter( char ch )
    {
        if( (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') ||
                (ch >= '0' && ch <= '9') || (ch == '_') || (ch == '-') ||
                (ch >= 0x80) )
            return true;
        
        return false;
    }

    /**
     * Accepts tab, space, '!', '#' to '&', '(' to '~' and all non-ASCII; the ranges skip 0x22 and
     * 0x27, the double and single quote, as well as control characters other than tab and DEL
     * (0x7f).
     */
    public static boolean isStringCharacter( char ch )
    {
        if( (ch >= 0x28 && ch <= 0x7e) || (ch == 0x20) || (ch == 0x21) ||
            (ch >= 0x23 && ch <= 0x26) || (ch == 0x09) || (ch >= 0x80) )
            return true;

        return false;
    }
    
    /**
     * Narrower than the string set: besides the two quotes it also rejects space, tab, '(' and ')'
     * (0x28 and 0x29), admitting only '!', '#' to '&', '*' to '~' and non-ASCII.
     */
    public static boolean isURICharacter( char ch )
    {
    
        if( (ch >= 0x2a && ch <= 0x7e) || (ch == 0x21) ||
            (ch >= 0x23 && ch <= 0x26) || (ch >= 0x80) )
            return true;
            
        return false;
    }
    
    /**
     * CSS whitespace is space, tab, line feed, form feed and carriage return; isNewLineCharacter
     * accepts the same set minus space and tab.
     */
    public static boolean isWhitespaceCharacter( char ch )
    {
        switch( ch ) {
            case 0x20: // space
            case 0x09: // horizontal tabulation
            case 0x0A: // line feed
            case 0x0C: // form feed
            case 0x0D: // carriage return
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Tests one char at a time, so a carriage return followed by a line feed gives true for each
     * character separately.
     */
    public static boolean isNewLineCharacter( char ch )
    {
        switch( ch ) {
            case 0x0A: // line feed
            case 0x0C: // form feed
            case 0x0D: // carriage return
                return true;
            default:
                return false;      
        }
    }
    
    
    // fonts
    
    public static FontUtils.FontType determineFontType( char value )
    {
        // Maps the generic family keywords fantasy, monospace, sans-serif and serif, plus the
        // font-variant keyword small-caps, to font types; every other code, cursive included, gets
        // FontUtils.DEFAULT.
        switch( value ) {
            case SV_FANTASY:
                return FontUtils.FANTASY;
            case SV_MONOSPACE:
                return FontUtils.MONOSPACE;
            case SV_SMALL_CAPS:
                return FontUtils.SMALL_CAPS;
            case SV_SANS_SERIF:
                return FontUtils.SANS_SERIF;
            case SV_SERIF:
                return FontUtils.SERIF;
            default:
                return FontUtils.DEFAULT;
        }
    }
    
    /**
     * Walks a comma-separated family list left to right and returns the first entry that settles
     * the type; null comes back only when the list runs out without one, for example when every
     * entry is a single-quoted name that FontUtils does not know.
     */
    public static FontUtils.FontType determineFontType( String families )
    {
        StringTokenizer st = new StringTokenizer( families, "," );
        String family;
        int token;
        while( st.hasMoreTokens() )
        {
            // Each entry is trimmed before testing, so ' serif' and 'serif' behave alike.
            family = st.nextToken().trim();
            // An entry starting with a single quote has its first and last characters dropped, so
            // 'Foo' becomes Foo, before the FontUtils lookup; a null result moves on to the next
            // entry instead of failing.
            if( family.length() > 0 && family.charAt(0) == '\'' ) {
                FontUtils.FontType font = FontUtils.getFontType( family.substring( 1,
                                                                family.length()-1 ) );    
                if( font != null )
                    return font;
            } else if( (token = resolveStyleValue(family)) >= 0 ) {
                // An unquoted entry that resolves as a keyword ends the search, even if it maps to
                // FontUtils.DEFAULT: for the list cursive, serif the result is DEFAULT and serif
                // is never tried.
                return determineFontType( (char) token );
            } else {
                // An unquoted entry that is not a registered keyword, such as a bare family name,
                // throws at once instead of being skipped, unlike the single-quoted case.
                throw new IllegalArgumentException();
            }
        }
        
        // Reached only when every entry was a single-quoted name unknown to FontUtils, or when the
        // tokenizer returned no entries.
        return null;
    }

    public static FontUtils.FontInfo applyFontProperties( FontUtils.FontType type,
                                                   String fontSize,
                                                   String fontVariant,
                                                   String fontStyle,
                                                   String fontWeight )
    {
        // A small-caps variant replaces whatever type the family list gave, so the family's type
        // is kept only for other variants.
        if( resolveStyleValue(fontVariant) == SV_SMALL_CAPS ) {
            type = FontUtils.SMALL_CAPS;
        }
        
        // Style flags start at 0 and are ORed together below.
        int style = 0;
        
        // italic and oblique both select the italic style flag
        switch( resolveStyleValue(fontStyle) ) {
        case SV_ITALIC:
        case SV_OBLIQUE:
            // Both slanted keywords set the same value, 2; normal, or a style string that does not
            // resolve, leaves it at 0.
            style = 2;
            break;
        }
        
        // An empty weight string skips weight handling; otherwise the text must be a plain
        // integer, since Integer.parseInt throws NumberFormatException for a keyword such as bold.
        if( fontWeight.length() > 0 ) {
            int weight;
            // Two thresholds from FONT_WEIGHT_VALS pick the flag: 800 and above ORs in 0x40, 600
            // to 799 ORs in 1, and below 600 adds nothing. So 900 sets 0x40 only, 700 sets 1 and
            // 400 sets neither; the two flags are never set together.
            if( (weight = Integer.parseInt(fontWeight)) >= FONT_WEIGHT_VALS[2] ) {
                style |= 0x40;
            } else if( weight >= FONT_WEIGHT_VALS[1] ) {
                style |= 1;
            }
        }
        
        // For the size, '16px' has length 4, so the first 2 characters are read in base 10 as 16
        // and passed to deriveFont with the combined style; no unit conversion happens, so '12pt'
        // likewise gives 12.
        assert( fontSize.length() > 0 );
        if( !StringUtils.endsWith(fontSize, "", false) ) {
            throw new IllegalArgumentException();
        }
        
        // the size is parsed without its two-character unit suffix
        return type.deriveFont( StringUtils.parseInt(fontSize, 0, fontSize.length()-2, 10), style );
    }
/** END Operations */
}
