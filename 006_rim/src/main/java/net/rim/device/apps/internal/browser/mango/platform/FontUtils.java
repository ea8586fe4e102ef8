/*
 * Keeps a fixed table of five typefaces, looked up through a case-insensitive hashtable, and
 * public FontType slots for generic families and the default. FontType holds a typeface and a
 * size, and deriveFont turns it into a FontInfo with a point size and style. The two setters
 * replace a slot with a table entry, and fall back to the condensed sans entry when the name is
 * null or unknown. The static block must fill the table before the static field initializers that
 * read it.
 */
package net.rim.device.apps.internal.browser.mango.platform;

import net.rim.device.api.util.StringCaseInsensitiveHashtable;

public final class FontUtils
{
    /**
     * Both setters pick the fallback entry for a null name and for a name missing from the table.
     */
    public static void setDefaultFont( final String typeface )
    {
        if ( typeface != null )
        {
            FontType fontType = getFontType( typeface );
            if ( fontType != null )
                DEFAULT = fontType;
            else
                DEFAULT = getFontType( "BBAlpha Sans Condensed" );
        }
        else
            DEFAULT = getFontType( "BBAlpha Sans Condensed" );
    }
    
    public static void setSansSerifFont( final String typeface )
    {
        if ( typeface != null )
        {
            FontType fontType = getFontType( typeface );
            if ( fontType != null )
                SANS_SERIF = fontType;
            else
                SANS_SERIF = getFontType( "BBAlpha Sans Condensed" );
        }
        else
            SANS_SERIF = getFontType( "BBAlpha Sans Condensed" );
    }
    
    public static String getUserTypeface()
    {
        return "BBAlpha Sans Condensed";
    }
    
    public static int getDefaultHeight()
    {
        return 12;
    }
    
    /**
     * This returns null for a typeface not in the table.
     */
    public static FontType getFontType( String typeface )
    {
        return (FontType) fonts.get( typeface );
    }

    public static class FontType
    {
        FontType( String typeface, int size )
        {
            this.typeface = typeface;
            this.size = size;
        }
        
        public final String getTypeface() { return typeface; }
        
        /**
         * This overload always uses STYLE_PLAIN.
         */
        public FontInfo deriveFont( int fontSize )
        {
            return new FontInfo( typeface, size, fontSize, STYLE_PLAIN );
        }
        
        public FontInfo deriveFont( int fontSize, int style )
        {
            return new FontInfo( typeface, size, fontSize, style );
        }
        
        private final String typeface;
        private final int size;
    }
 
    public static class FontInfo extends FontType
    {
        FontInfo( String typeface, int size, int fontSize, int style )
        {
            super( typeface, size );
            this.fontSize = fontSize;
            this.style = style;
        }
        
        public int getFontSize() { return fontSize; }
        
        /**
         * A FontInfo is returned unchanged when nothing differs. Otherwise a new one keeps the
         * current style, where the inherited one-argument overload would reset it to plain.
         */
        public FontInfo deriveFont( int fontSize )
        {
            if ( this.fontSize == fontSize )
                return this;
            return (FontInfo) super.deriveFont( fontSize, style );
        }
        
        public FontInfo deriveFont( int fontSize, int style )
        {
            if ( this.fontSize == fontSize && this.style == style )
                return this;
            return (FontInfo) super.deriveFont( fontSize, style );
        }
        
        private final int fontSize;
        private final int style;
    }
    
    private static final StringCaseInsensitiveHashtable fonts;
    /**
     * This block sits above the static field initializers because those fields read fonts in
     * textual order; placed after them, fonts would still be null there.
     */
    static
    {
        fonts = new StringCaseInsensitiveHashtable();
        // Every entry is created with size -1.
        fonts.put( "BBAlpha Sans Condensed", new FontType( "BBAlpha Sans Condensed", -1 ) );
        fonts.put( "BBAlpha Serif", new FontType( "BBAlpha Serif", -1 ) );
        fonts.put( "BBAlpha Sans Mono", new FontType( "BBAlpha Sans Mono", -1 ) );
        fonts.put( "BBCasual", new FontType( "BBCasual", -1 ) );
        fonts.put( "BBCapitals", new FontType( "BBCapitals", -1 ) );
    }
    
    public static FontType SANS_SERIF = (FontType) fonts.get( "BBAlpha Sans Condensed" );
    public static FontType SERIF = (FontType) fonts.get( "BBAlpha Serif" );
    public static FontType MONOSPACE = (FontType) fonts.get( "BBAlpha Sans Mono" );
    public static FontType FANTASY = (FontType) fonts.get( "BBCasual" );
    public static FontType SMALL_CAPS = (FontType) fonts.get( "BBCapitals" );
    public static FontType DEFAULT = (FontType) fonts.get( "BBAlpha Sans Condensed" );
    
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;
    public static final int STYLE_EXTRABOLD = 0x40;
    
}
