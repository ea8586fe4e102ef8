package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import java.util.Stack;
import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

/**
 * Factory Class for creating various instances of Property values.
 */
public final class CSSPropertyFactory
{
    // Cached keyword values, indexed by keyword constant.
    public static final CSSPropertyValue[] DEFINED;
    
    // Cached pixel values from 0 to 8.
    public static final CSSPropertyValue[] PIXELS;

    // Cached values for default properties.
    public static final CSSPropertyValue DEFINED_AUTO;
    public static final CSSPropertyValue DEFINED_HIDDEN;
    public static final CSSPropertyValue DEFINED_INHERIT;
    public static final CSSPropertyValue DEFINED_NONE;
    public static final CSSPropertyValue DEFINED_NORMAL;

    private static final CSSPropertyValue NUMBER_50;
    public static final CSSPropertyValue BORDER_WIDTH_THIN;
    public static final CSSPropertyValue BORDER_WIDTH_MEDIUM;
    public static final CSSPropertyValue BORDER_WIDTH_THICK;

    public static final CSSPropertyValue COLOR_TRANSPARENT;

    public static final CSSPropertyValue FONT_WEIGHT_NORMAL;
    public static final CSSPropertyValue FONT_WEIGHT_BOLD;

    public static final CSSPropertyValue[] FONT_WEIGHTS;
    public static final CSSPropertyValue[] INITIAL_VALUES;

    private static final CSSPropertyValue COMMA_SEPARATOR;
    private static final CSSPropertyValue SLASH_SEPARATOR;

    static
    {
        int i;
        DEFINED = new CSSPropertyValue[238];
        for( i = DEFINED.length-1; i >= 0; --i )
            DEFINED[i] = new KeywordValue( (char)i );

        PIXELS = new CSSPropertyValue[9];
        for( i = PIXELS.length-1; i >= 0; --i )
            PIXELS[i] = new PixelValue( i );

        DEFINED_AUTO    = DEFINED[6];
        DEFINED_HIDDEN  = DEFINED[52];
        DEFINED_INHERIT = DEFINED[58];
        DEFINED_NONE    = DEFINED[97];
        DEFINED_NORMAL  = DEFINED[98];

        NUMBER_50 = buildValueFromCode( '\u0006', 50 );
        BORDER_WIDTH_THIN = buildStandalonePixels(1);
        BORDER_WIDTH_MEDIUM = buildStandalonePixels(3);
        BORDER_WIDTH_THICK = buildStandalonePixels(5);

        COLOR_TRANSPARENT = buildValueFromCode( '\u0005', 0x00000000 );

        FONT_WEIGHT_NORMAL = buildValueFromCode( '\u0006', 400 );
        FONT_WEIGHT_BOLD   = buildValueFromCode( '\u0006', 700 );
        FONT_WEIGHTS = new CSSPropertyValue[] {
            getNumberValue(100),
            getNumberValue(600),
            getNumberValue(800)
        };

        INITIAL_VALUES = new CSSPropertyValue[134];
        INITIAL_VALUES[1]   = CSSPropertyFactory.DEFINED[20];
        INITIAL_VALUES[3]   = CSSPropertyFactory.DEFINED[124];
        INITIAL_VALUES[4]   = CSSPropertyFactory.buildValueFromCode('\u0005', 0x00FFFFFF);
        INITIAL_VALUES[5]   = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[6]   = CSSPropertyFactory.getValue( new char[] { '\u0016', 0, 0, '\u0016', 0, 0 }, 0, 0x06 );
        INITIAL_VALUES[7]   = CSSPropertyFactory.DEFINED[113];
        INITIAL_VALUES[10]  = CSSPropertyFactory.DEFINED[211];
        INITIAL_VALUES[11]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[12]  = CSSPropertyFactory.BORDER_WIDTH_MEDIUM;
        INITIAL_VALUES[13]  = CSSPropertyFactory.DEFINED[126];
        INITIAL_VALUES[16]  = CSSPropertyFactory.DEFINED[211];
        INITIAL_VALUES[17]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[18]  = CSSPropertyFactory.BORDER_WIDTH_MEDIUM;
        INITIAL_VALUES[20]  = CSSPropertyFactory.DEFINED[211];
        INITIAL_VALUES[21]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[22]  = CSSPropertyFactory.BORDER_WIDTH_MEDIUM;
        INITIAL_VALUES[23]  = CSSPropertyFactory.getValue( new char[] { 'F', 0, 0, 'F', 0, 0 }, 0, 0x06 );
        INITIAL_VALUES[26]  = CSSPropertyFactory.DEFINED[211];
        INITIAL_VALUES[27]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[28]  = CSSPropertyFactory.BORDER_WIDTH_MEDIUM;
        INITIAL_VALUES[30]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[31]  = CSSPropertyFactory.DEFINED[160];
        INITIAL_VALUES[32]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[33]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[34]  = CSSPropertyFactory.buildStandaloneColor(0);
        INITIAL_VALUES[35]  = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[36]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[37]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[39]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[40]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[41]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[42]  = CSSPropertyFactory.DEFINED[83];
        INITIAL_VALUES[43]  = CSSPropertyFactory.DEFINED[59];
        INITIAL_VALUES[44]  = CSSPropertyFactory.DEFINED[72];
        INITIAL_VALUES[45]  = CSSPropertyFactory.DEFINED[128];
        INITIAL_VALUES[46]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[48]  = CSSPropertyFactory.DEFINED[34];
        INITIAL_VALUES[49]  = CSSPropertyFactory.DEFINED[85];
        INITIAL_VALUES[50]  = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[51]  = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[52]  = CSSPropertyFactory.FONT_WEIGHT_NORMAL;
        INITIAL_VALUES[53]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[54]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[55]  = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[56]  = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[58]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[59]  = CSSPropertyFactory.DEFINED[105];
        INITIAL_VALUES[60]  = CSSPropertyFactory.DEFINED[36];
        INITIAL_VALUES[62]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[63]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[64]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[65]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[66]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[67]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[68]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[69]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[70]  = CSSPropertyFactory.buildValueFromCode('\u0006', 0x00000002);
        INITIAL_VALUES[72]  = CSSPropertyFactory.DEFINED[64];
        INITIAL_VALUES[73]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[74]  = CSSPropertyFactory.BORDER_WIDTH_MEDIUM;
        INITIAL_VALUES[75]  = CSSPropertyFactory.DEFINED[167];
        INITIAL_VALUES[77]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[78]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[79]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[80]  = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[81]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[82]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[83]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[85]  = CSSPropertyFactory.buildValueFromCode('\u00d6', 0);
        INITIAL_VALUES[86]  = CSSPropertyFactory.buildValueFromCode('\u00d6', 0);
        INITIAL_VALUES[88]  = CSSPropertyFactory.NUMBER_50;
        INITIAL_VALUES[87]  = CSSPropertyFactory.DEFINED[85];
        INITIAL_VALUES[89]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[90]  = CSSPropertyFactory.DEFINED[141];
        INITIAL_VALUES[91]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[92]  = CSSPropertyFactory.NUMBER_50;
        INITIAL_VALUES[93]  = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[95]  = CSSPropertyFactory.DEFINED[102];
        INITIAL_VALUES[96]  = CSSPropertyFactory.DEFINED[28];
        INITIAL_VALUES[97]  = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[94]  = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[98]  = CSSPropertyFactory.DEFINED[85];
        INITIAL_VALUES[99]  = CSSPropertyFactory.NUMBER_50;
        INITIAL_VALUES[100] = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[101] = CSSPropertyFactory.DEFINED[212];
        INITIAL_VALUES[102] = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[103] = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[104] = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[105] = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[106] = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[107] = CSSPropertyFactory.DEFINED[8];
        INITIAL_VALUES[108] = CSSPropertyFactory.DEFINED[167];
        INITIAL_VALUES[109] = CSSPropertyFactory.DEFINED[23];
        INITIAL_VALUES[110] = CSSPropertyFactory.DEFINED[85];
        INITIAL_VALUES[111] = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[112] = CSSPropertyFactory.buildValueFromCode('\u0006', 0x00000002);
        INITIAL_VALUES[113] = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[114] = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[115] = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[116] = CSSPropertyFactory.DEFINED_NONE;
        INITIAL_VALUES[117] = CSSPropertyFactory.buildStandaloneString( Strings.V_DEFAULT_WAP_INPUT_FORMAT, false );
        INITIAL_VALUES[118] = CSSPropertyFactory.DEFINED[41];
        INITIAL_VALUES[122] = CSSPropertyFactory.DEFINED[124];
        INITIAL_VALUES[120] = CSSPropertyFactory.buildValueFromCode('\u0006', 0x00000001);
        INITIAL_VALUES[119] = CSSPropertyFactory.DEFINED[120];
        INITIAL_VALUES[121] = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[123] = CSSPropertyFactory.buildValueFromCode('\u0007', 1000);
        INITIAL_VALUES[125] = CSSPropertyFactory.DEFINED[214];
        INITIAL_VALUES[126] = CSSPropertyFactory.DEFINED[124];
        INITIAL_VALUES[127] = CSSPropertyFactory.buildValueFromCode('\u0006', 0x00000001);
        INITIAL_VALUES[128] = CSSPropertyFactory.DEFINED_NORMAL;
        INITIAL_VALUES[129] = CSSPropertyFactory.DEFINED[216];
        INITIAL_VALUES[130] = CSSPropertyFactory.DEFINED_AUTO;
        INITIAL_VALUES[131] = CSSPropertyFactory.PIXELS[0];
        INITIAL_VALUES[132] = CSSPropertyFactory.DEFINED[167];
        INITIAL_VALUES[133] = CSSPropertyFactory.DEFINED[167];

        // Every non-shorthand property except 124 must have an initial value.
        for( i=INITIAL_VALUES.length-1; i>0; --i )
            if( i != 124 && CSSUtilities.SHORTHAND_EXPANSIONS.get( i ) == null )
                assert INITIAL_VALUES[i] != null : "INITIAL VALUES is null for [0x" + Integer.toString( i, 16 ) + "]";

        COMMA_SEPARATOR = new CSSPropertyValue()
        {
            public final char getType() { return '\t'; }
            public final StringBuffer appendTo( final StringBuffer buffer )
            {
                return buffer.append( ',' );
            }
        };

        SLASH_SEPARATOR = new CSSPropertyValue()
        {
            public final char getType() { return '\b'; }
            public final StringBuffer appendTo( final StringBuffer buffer )
            {
                return buffer.append( '/' );
            }
        };
    }

    /**
     * Hidden constructor to prevent instantiation.
     */
    private CSSPropertyFactory()
    {
    }

    public static CSSPropertyValue getTwoValue( final CSSPropertyValue left, final CSSPropertyValue right )
    {
        return new PairValue( left, right );
    }

    public static CSSPropertyValue set( final CSSPropertyValue property, final int index, final CSSPropertyValue value )
    {
        if( index >= property.getCount() )
            throw new IllegalArgumentException();

        final int count = property.getCount();
        switch( count )
        {
        case 1:
            return value;
        case 2:
            switch( index )
            {
            case 0:
                return new PairValue( value, property.get(1) );
            case 1:
                return new PairValue( property.get(0), value );
            }
            break;
        case 3:
            switch( index )
            {
            case 0:
                return new TripleValue( value, property.get(1), property.get(2) );
            case 1:
                return new TripleValue( property.get(0), value, property.get(2) );
            case 2:
                return new TripleValue( property.get(0), property.get(1), value );
            }
            break;
        case 4:
            switch( index )
            {
            case 0:
                return new QuadValue( value, property.get(1), property.get(2), property.get(3) );
            case 1:
                return new QuadValue( property.get(0), value, property.get(2), property.get(3) );
            case 2:
                return new QuadValue( property.get(0), property.get(1), value, property.get(3) );
            case 3:
                return new QuadValue( property.get(0), property.get(1), property.get(2), value );
            }
            break;
        default:
            {
                final Vector replacement = new Vector();
                for( int i=0; i<count; ++i )
                    if( i == index )
                        replacement.addElement( value );
                    else
                        replacement.addElement( property.get(i) );
                return new ValueList( replacement );
            }
        }

        throw new IllegalArgumentException();
    }

    public static CSSPropertyValue getDefinedValue( final int keyword )
    {
        if( keyword < DEFINED.length )
            return DEFINED[ keyword ];

        assert false;

        return new KeywordValue( (char)keyword );
    }

    public static CSSPropertyValue getNumberValue( final int value )
    {
        return new IntegerValue( value );
    }

    public static CSSPropertyValue getNumberValue( final char constant, final int value )
    {
        return new UnitValue( constant, value );
    }

    public static CSSPropertyValue getColorValue( final int value )
    {
        return new ColorValue( value );
    }

    public static CSSPropertyValue getPercentageValue( final int value )
    {
        return new PercentValue( value );
    }

    public static CSSPropertyValue getRealValue( final int realRepresentation )
    {
        return new RealValue( realRepresentation );
    }

    public static CSSPropertyValue getRealValue( final char constant, final int realRepresentation )
    {
        return new DimensionValue( constant, realRepresentation );
    }

    public static CSSPropertyValue getRealPercentageValue( final int realRepresentation )
    {
        return new RealPercentageValue( realRepresentation );
    }

    public static CSSPropertyValue getPixelValue( final int value )
    {
        if( value >= 0 && value < PIXELS.length )
            return PIXELS[ value ];
        return new PixelValue( value );
    }

    public static CSSPropertyValue getStringValue( final String string )
    {
        return new StringValue( string );
    }

    public static CSSPropertyValue getStringValue( final char[] chars, final int stringIndex )
    {
        return new StringValue( CSSParser.readString( chars, stringIndex ) );
    }

    public static CSSPropertyValue getUriValue( final char[] chars, final int stringIndex )
    {
        return new UriValue( CSSParser.readString( chars, stringIndex ) );
    }

    public static CSSPropertyValue getUriValue( final String string )
    {
        return new UriValue( string );
    }

    public static CSSPropertyValue getFunctionValue( final String functionName )
    {
        return new FunctionValue( functionName );
    }

    public static CSSPropertyValue getFunctionValue( final String functionName, final CSSPropertyValue arguments )
    {
        return new FunctionValue( functionName, arguments );
    }

    public static CSSPropertyValue getListValue( final Vector vector )
    {
        switch( vector.size() )
        {
        case 4:
            return new QuadValue( (CSSPropertyValue)vector.elementAt(0),
                                  (CSSPropertyValue)vector.elementAt(1),
                                  (CSSPropertyValue)vector.elementAt(2),
                                  (CSSPropertyValue)vector.elementAt(3) );
        case 3:
            return new TripleValue( (CSSPropertyValue)vector.elementAt(0),
                                    (CSSPropertyValue)vector.elementAt(1),
                                    (CSSPropertyValue)vector.elementAt(2) );
        case 2:
            return new PairValue( (CSSPropertyValue)vector.elementAt(0),
                                  (CSSPropertyValue)vector.elementAt(1) );
        case 1:
            return (CSSPropertyValue)vector.elementAt(0);
        case 0:
            return null;
        default:
            return new ValueList( vector );
        }
    }

    /**
     * Reads a color, number or real number stored as two chars (high and low half) at the given position.
     */
    private static CSSPropertyValue readValueAt( final char type, final char[] store, final int pos )
    {
        switch( type & 0x0F )
        {
        case 0x06: // number
            final char units = (char)(type&0x01F0);
            final int  number = store[pos] << 16 | store[pos+1];
            switch( units )
            {
            case 0x00:  return CSSPropertyFactory.getNumberValue( number );
            case 0x10:  return CSSPropertyFactory.getPercentageValue( number );
            case 0x40:  return CSSPropertyFactory.getPixelValue( number );
            default:    return CSSPropertyFactory.getNumberValue( units, number );
            }

        case 0x05: // color
            return CSSPropertyFactory.getColorValue( store[pos] << 16 | store[pos+1] );

        case 0x07: // real number
            final char realUnits = (char)(type&0x01F0);
            final int  realNumber = store[pos] << 16 | store[pos+1];
            switch( realUnits )
            {
            case 0x00:  return CSSPropertyFactory.getRealValue( realNumber );
            case 0x10:  return CSSPropertyFactory.getRealPercentageValue( realNumber );
            default:    return CSSPropertyFactory.getRealValue( realUnits, realNumber );
            }

        default:
            throw new IllegalArgumentException();
        }
    }

    public static CSSPropertyValue getValue( final char[] chars, int index, final int size )
    {
        final int start = index;
        char c = chars[index++];
        switch( size )
        {
        case 2:
            switch( c )
            {
            case 0x01:  return CSSPropertyFactory.getDefinedValue( chars[ index ] );
            }
            break;
        case 3:
            switch( c & 0x0F )
            {
            case 0x05:
            case 0x06:
            case 0x07:
                return readValueAt( c, chars, index );
            }
        }

        final int endIndex = start + size;
        CSSPropertyValue value;
        CSSPropertyValue current = null;
        Vector currentList = null;
        Stack listStack = null; // Created lazily for nested functions.

        while( true )
        {
            switch( c & 0x0F )
            {
            case 0x01: // keyword
                value = CSSPropertyFactory.getDefinedValue( chars[index++] );
                break;

            case 0x02: // string
                final String string = CSSParser.readString( chars, index );
                index += CSSParser.paramLength( chars, index );
                value = CSSPropertyFactory.getStringValue( string );
                break;

            case 0x03: // uri
                final String url = CSSParser.readString( chars, index );
                index += CSSParser.paramLength( chars, index );
                value = CSSPropertyFactory.getUriValue( url );
                break;

            case 0x05: // color
            case 0x06: // number
            case 0x07: // real number
                value = readValueAt( c, chars, index );
                index+=2;
                break;

            case 0x08: // slash separator
                value = SLASH_SEPARATOR;
                break;

            case 0x09: // comma separator
                value = COMMA_SEPARATOR;
                break;

            case 0x04: // function name
                final String name = CSSParser.readString( chars, index );
                index += CSSParser.paramLength( chars, index );
                current = CSSPropertyFactory.getFunctionValue( name );
                if( currentList != null ) {
                    if( listStack == null )
                        listStack = new Stack();
                    listStack.push( currentList );
                    currentList = null;
                }
                value = current;
                break;

            case 0x0A: // end of function arguments
                final FunctionValue function = (FunctionValue)currentList.elementAt(0);
                currentList.removeElementAt(0);

                function.setArguments( CSSPropertyFactory.getListValue( currentList ) );
                if( listStack != null && !listStack.empty() )
                    currentList = (Vector)listStack.pop();
                else if( index < endIndex )
                    currentList = null;
                else
                    return function;
                value = function;
                break;

            default:
                throw new IllegalArgumentException();
            }

            if( currentList == null ) {
                if( index >= endIndex )
                    return value;
                currentList = new Vector();
            }
            currentList.addElement( value );

            if( index >= endIndex )
                return CSSPropertyFactory.getListValue( currentList );
            c = chars[index++];
        }
    }

    private static CSSPropertyValue buildValueFromCode( final char type, final int value )
    {
        switch( type & 0x01FF )
        {
        case 0x06:
            return getNumberValue( value );

        case 0x05:
            return getColorValue( value );

        case 0x07:
            return getRealValue( value );

        default:
            return CSSPropertyFactory.getNumberValue( (char)(type & 0x01FF), value );
        }
    }

    public static CSSPropertyValue buildStandaloneString( final String content, final boolean isUri )
    {
        if( isUri )
            return CSSPropertyFactory.getUriValue( content );
        return CSSPropertyFactory.getStringValue( content );
    }

    public static CSSPropertyValue buildStandaloneIdentifier( final char name )
    {
        return CSSPropertyFactory.getDefinedValue( name );
    }

    public static CSSPropertyValue buildStandaloneIdentifier( final String name, final char[] choices )
    {
        for( int i=choices.length-1; i>=0; --i )
            if( name.equalsIgnoreCase( CSSUtilities.resolveStyleValue( choices[i] ) ) )
                return buildStandaloneIdentifier( choices[i] );
        return null;
    }

    public static CSSPropertyValue buildStandaloneInt( final String value, final int min, final int max )
    {
        try {
            final int i;
            if((i = Integer.parseInt( value )) < min || i > max )
                return null;
            return getNumberValue( i );
        }
        catch( NumberFormatException nfe ) {
            return null;
        }
    }

    public static CSSPropertyValue buildStandalonePixel( final String value, final int min, final int max )
    {
        try {
            final int i;
            if((i = Integer.parseInt( value )) < min || i > max )
                return null;
            return getPixelValue( i );
        }
        catch( NumberFormatException nfe ) {
            return null;
        }
    }

    public static CSSPropertyValue buildStandaloneIntPercentage( final String value, final int min, final int max )
    {
        try {
            final int i;
            if((i = Integer.parseInt( value )) < min || i > max )
                return null;
            return getPercentageValue( i );
        }
        catch( NumberFormatException nfe ) {
            return null;
        }
    }

    public static CSSPropertyValue buildStandaloneLength( final String value )
    {
        int end = value.length();
        while( end > 0 && value.charAt(end-1) == ' ' )
            --end;

        boolean integer = false;
        if( end == 0 )
            return null;
        else if( value.charAt(end-1) == '%' ) {
            integer = false;
            --end;
        } else {
            integer = true;
            if( end > 1 && value.charAt(end-1) == 'x' && value.charAt(end-2) == 'p' )
                end-=2;
        }

        int start = 0;
        while( start < end && value.charAt( start ) == ' ' )
            ++start;

        final int len = end;
        if( start >= len )
            return null;

        try {
            final int i = StringUtils.parseInt( value, start, len, 10 );
            if( integer ) {
                return getPixelValue( i );
            } else {
                return getPercentageValue( i );
            }
        }
        catch( NumberFormatException nfe ) {
            return null;
        }
    }

    public static CSSPropertyValue buildStandaloneColor( final String value )
    {
        try {
            return CSSPropertyFactory.buildStandaloneColor( CSSUtilities.getColorValue( value ) );
        }
        catch( IllegalArgumentException iae ) {
            return null;
        }
    }

    public static CSSPropertyValue buildStandaloneColor( final int value )
    {
        return CSSPropertyFactory.getColorValue( 0xFF000000 | value );
    }

    public static CSSPropertyValue buildStandalonePixels( final int value )
    {
        return CSSPropertyFactory.getPixelValue( value );
    }

    public static CSSPropertyValue buildStandalonePercentage( final int value )
    {
        return CSSPropertyFactory.getPercentageValue( value );
    }
}
