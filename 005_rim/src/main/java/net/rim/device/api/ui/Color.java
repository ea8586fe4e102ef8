/*
 * Names colors as int constants, each packed as 0xRRGGBB with red in bits 16 to 23, green in bits
 * 8 to 15 and blue in bits 0 to 7, and the top byte left at zero. Two further constants,
 * THEME_FOREGROUND and THEME_BACKGROUND, set that top byte, so neither can equal any named color
 * here. The class holds no state or methods, and callers read the fields directly. Each field is a
 * static final int with a constant initializer, so the compiler copies its value into code that
 * uses it, and changing a value here means rebuilding that code too.
 */
package net.rim.device.api.ui;

/**
 * Constants representing named RGB colors.
 */
public class Color {

    /**
     * Marker values that stand for the theme's colors.
     */
    public static final int THEME_FOREGROUND = 0xFFFFFFFF;
    /**
     * Like THEME_FOREGROUND it is 0xFFFFFFFF, which as a signed Java int equals -1, so a test such
     * as color < 0 or (color >>> 24) != 0 separates it from every named color below, all of which
     * lie between 0 and 0xFFFFFF.
     */
    public static final int THEME_BACKGROUND = 0xFFFFFFFF;

    /**
     * Channels come out by shifting and masking: red = (c >> 16) & 0xFF, green = (c >> 8) & 0xFF,
     * blue = c & 0xFF, so ALICEBLUE at 0xF0F8FF gives 240, 248 and 255.
     */
    public static final int ALICEBLUE            = 0xF0F8FF;
    public static final int ANTIQUEWHITE         = 0xFAEBD7;
    public static final int AQUA                 = 0x00FFFF;
    public static final int AQUAMARINE           = 0x7FFFD4;
    public static final int AZURE                = 0xF0FFFF;
    public static final int BEIGE                = 0xF5F5DC;
    public static final int BISQUE               = 0xFFE4C4;
    /**
     * BLACK is 0, so an int field that was never assigned already holds BLACK, and a default of
     * zero cannot stand for "no color" apart from BLACK.
     */
    public static final int BLACK                = 0x000000;
    public static final int BLANCHEDALMOND       = 0xFFEBCD;
    /**
     * A pure primary sets a single byte: for BLUE at 0x0000FF, (BLUE >> 16) & 0xFF and (BLUE >> 8)
     * & 0xFF are both 0, and only the low byte is 255.
     */
    public static final int BLUE                 = 0x0000FF;
    public static final int BLUEVIOLET           = 0x8A2BE2;
    public static final int BROWN                = 0xA52A2A;
    public static final int BURLYWOOD            = 0xDEB887;
    public static final int CADETBLUE            = 0x5F9EA0;
    public static final int CHARTREUSE           = 0x7FFF00;
    public static final int CHOCOLATE            = 0xD2691E;
    public static final int CORAL                = 0xFF7F50;
    public static final int CORNFLOWERBLUE       = 0x6495ED;
    public static final int CORNSILK             = 0xFFF8DC;
    public static final int CRIMSON              = 0xDC143C;
    /**
     * CYAN has the same value as AQUA, 0x00FFFF, so the two names are interchangeable, and a
     * lookup from value back to name cannot tell which one was used.
     */
    public static final int CYAN                 = 0x00FFFF;
    public static final int DARKBLUE             = 0x00008B;
    public static final int DARKCYAN             = 0x008B8B;
    public static final int DARKGOLDENROD        = 0xB8860B;
    /**
     * The names do not order brightness: DARKGRAY has each channel at 0xA9, which is 169, while
     * GRAY at 0x808080 has 128, so DARKGRAY is the lighter of the two.
     */
    public static final int DARKGRAY             = 0xA9A9A9;
    public static final int DARKGREEN            = 0x006400;
    public static final int DARKKHAKI            = 0xBDB76B;
    public static final int DARKMAGENTA          = 0x8B008B;
    public static final int DARKOLIVEGREEN       = 0x556B2F;
    public static final int DARKORANGE           = 0xFF8C00;
    public static final int DARKORCHID           = 0x9932CC;
    public static final int DARKRED              = 0x8B0000;
    public static final int DARKSALMON           = 0xE9967A;
    public static final int DARKSEAGREEN         = 0x8FBC8F;
    public static final int DARKSLATEBLUE        = 0x483D8B;
    public static final int DARKSLATEGRAY        = 0x2F4F4F;
    public static final int DARKTURQUOISE        = 0x00CED1;
    public static final int DARKVIOLET           = 0x9400D3;
    public static final int DEEPPINK             = 0xFF1493;
    public static final int DEEPSKYBLUE          = 0x00BFFF;
    public static final int DIMGRAY              = 0x696969;
    public static final int DODGERBLUE           = 0x1E90FF;
    public static final int FIREBRICK            = 0xB22222;
    public static final int FLORALWHITE          = 0xFFFAF0;
    public static final int FORESTGREEN          = 0x228B22;
    public static final int FUCHSIA              = 0xFF00FF;
    public static final int GAINSBORO            = 0xDCDCDC;
    public static final int GHOSTWHITE           = 0xF8F8FF;
    public static final int GOLD                 = 0xFFD700;
    public static final int GOLDENROD            = 0xDAA520;
    /**
     * Every gray keeps its three bytes equal; GRAY puts 0x80, which is 128 of 255, in each
     * channel.
     */
    public static final int GRAY                 = 0x808080;
    public static final int GREEN                = 0x008000;
    public static final int GREENYELLOW          = 0xADFF2F;
    public static final int HONEYDEW             = 0xF0FFF0;
    public static final int HOTPINK              = 0xFF69B4;
    public static final int INDIANRED            = 0xCD5C5C;
    public static final int INDIGO               = 0x4B0082;
    public static final int IVORY                = 0xFFFFF0;
    public static final int KHAKI                = 0xF0E68C;
    public static final int LAVENDER             = 0xE6E6FA;
    public static final int LAVENDERBLUSH        = 0xFFF0F5;
    public static final int LAWNGREEN            = 0x7CFC00;
    public static final int LEMONCHIFFON         = 0xFFFACD;
    public static final int LIGHTBLUE            = 0xADD8E6;
    public static final int LIGHTCORAL           = 0xF08080;
    public static final int LIGHTCYAN            = 0xE0FFFF;
    public static final int LIGHTGOLDENRODYELLOW = 0xFAFAD2;
    public static final int LIGHTGREEN           = 0x90EE90;
    public static final int LIGHTGRAY            = 0xD3D3D3;
    /**
     * LIGHTGREY repeats the 0xD3D3D3 of LIGHTGRAY under the other spelling, so both names give the
     * same int.
     */
    public static final int LIGHTGREY            = 0xD3D3D3;
    public static final int LIGHTPINK            = 0xFFB6C1;
    public static final int LIGHTSALMON          = 0xFFA07A;
    public static final int LIGHTSEAGREEN        = 0x20B2AA;
    public static final int LIGHTSKYBLUE         = 0x87CEFA;
    public static final int LIGHTSLATEGRAY       = 0x778899;
    public static final int LIGHTSTEELBLUE       = 0xB0C4DE;
    public static final int LIGHTYELLOW          = 0xFFFFE0;
    public static final int LIME                 = 0x00FF00;
    public static final int LIMEGREEN            = 0x32CD32;
    public static final int LINEN                = 0xFAF0E6;
    /**
     * MAGENTA and FUCHSIA are both 0xFF00FF, with red and blue at 255 and green at 0.
     */
    public static final int MAGENTA              = 0xFF00FF;
    public static final int MAROON               = 0x800000;
    public static final int MEDIUMAQUAMARINE     = 0x66CDAA;
    public static final int MEDIUMBLUE           = 0x0000CD;
    public static final int MEDIUMORCHID        = 0xBA55D3;
    public static final int MEDIUMPURPLE        = 0x9370DB;
    public static final int MEDIUMSEAGREEN      = 0x3CB371;
    public static final int MEDIUMSLATEBLUE     = 0x7B68EE;
    public static final int MEDIUMSPRINGGREEN   = 0x00FA9A;
    public static final int MEDIUMTURQUOISE     = 0x48D1CC;
    public static final int MEDIUMVIOLETRED     = 0xC71585;
    public static final int MIDNIGHTBLUE        = 0x191970;
    public static final int MINTCREAM           = 0xF5FFFA;
    public static final int MISTYROSE           = 0xFFE4E1;
    public static final int MOCCASIN            = 0xFFE4B5;
    public static final int NAVAJOWHITE         = 0xFFDEAD;
    public static final int NAVY                = 0x000080;
    public static final int OLDLACE             = 0xFDF5E6;
    public static final int OLIVE               = 0x808000;
    public static final int OLIVEDRAB           = 0x6B8E23;
    public static final int ORANGE              = 0xFFA500;
    public static final int ORANGERED           = 0xFF4500;
    public static final int ORCHID              = 0xDA70D6;
    public static final int PALEGOLDENROD       = 0xEEE8AA;
    public static final int PALEGREEN           = 0x98FB98;
    public static final int PALETURQUOISE       = 0xAFEEEE;
    public static final int PALEVIOLETRED       = 0xDB7093;
    public static final int PAPAYAWHIP          = 0xFFEFD5;
    public static final int PEACHPUFF           = 0xFFDAB9;
    public static final int PERU                = 0xCD853F;
    public static final int PINK                = 0xFFC0CB;
    public static final int PLUM                = 0xDDA0DD;
    public static final int POWDERBLUE          = 0xB0E0E6;
    public static final int PURPLE              = 0x800080;
    /**
     * RED sets only the high byte: (RED >> 16) & 0xFF is 255 and the other two channels are 0.
     * ORing a full top byte onto it, 0xFF000000 | RED, gives 0xFFFF0000, which as an int is
     * negative like the theme markers.
     */
    public static final int RED                 = 0xFF0000;
    public static final int ROSYBROWN           = 0xBC8F8F;
    public static final int ROYALBLUE           = 0x4169E1;
    public static final int SADDLEBROWN         = 0x8B4513;
    public static final int SALMON              = 0xFA8072;
    public static final int SANDYBROWN          = 0xF4A460;
    public static final int SEAGREEN            = 0x2E8B57;
    public static final int SEASHELL            = 0xFFF5EE;
    public static final int SIENNA              = 0xA0522D;
    public static final int SILVER              = 0xC0C0C0;
    public static final int SKYBLUE             = 0x87CEEB;
    public static final int SLATEBLUE           = 0x6A5ACD;
    public static final int SLATEGRAY           = 0x708090;
    public static final int SNOW                = 0xFFFAFA;
    public static final int SPRINGGREEN         = 0x00FF7F;
    public static final int STEELBLUE           = 0x4682B4;
    public static final int TAN                 = 0xD2B48C;
    public static final int TEAL                = 0x008080;
    public static final int THISTLE             = 0xD8BFD8;
    public static final int TOMATO              = 0xFF6347;
    public static final int TURQUOISE           = 0x40E0D0;
    public static final int VIOLET              = 0xEE82EE;
    public static final int WHEAT               = 0xF5DEB3;
    /**
     * WHITE is 0xFFFFFF, or 16777215, the largest named value. It differs from the theme markers
     * only in the top byte, so code that masks a color with 0xFFFFFF before comparing it would
     * treat a marker as WHITE.
     */
    public static final int WHITE               = 0xFFFFFF;
    public static final int WHITESMOKE          = 0xF5F5F5;
    public static final int YELLOW              = 0xFFFF00;
    /**
     * The last entry follows the same layout: YELLOWGREEN at 0x9ACD32 gives red 154, green 205 and
     * blue 50.
     */
    public static final int YELLOWGREEN         = 0x9ACD32;

}
