package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import java.util.Enumeration;

import net.rim.device.api.util.IntHashtable;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;

class CssShorthandExpander 
{
    private CSSParser parser;
    private boolean quirksMode;
    private DeclarationBuffer pending;
    private char[][] expandedValues;
    private int[] _indices;
    
    // maps property ID to sorted array of char-encoded value identifiers
    private static final IntHashtable shorthandTable = new IntHashtable();
    
    static
    {
        shorthandTable.put(3, new int[] { 48, 124 });
        shorthandTable.put(6, new int[] { 17, 20, 69, 117, 160 });
        shorthandTable.put(7, new int[] { 96, 113, 114, 115 });
        shorthandTable.put(14, new int[] { 161, 211 });
        shorthandTable.put(24, new int[] { 31, 37, 38, 50, 52, 62, 97, 104, 116, 138 });
        shorthandTable.put(29, new int[] { 85, 158, 159 });
        shorthandTable.put(13, new int[] { 27, 126 });
        shorthandTable.put(31, new int[] { 17, 160 });
        shorthandTable.put(32, new int[] { 16, 69, 97, 117 });
        shorthandTable.put(35, new int[] { 25, 94, 95, 103 });
        shorthandTable.put(41, 
            new int[] { 6, 29, 34, 39, 51, 91, 92, 93, 97, 100, 107, 111, 122, 125, 145, 155, 168, 169, 
                220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232, 233 });
        shorthandTable.put(42, new int[] { 83, 120 });
        shorthandTable.put(43, 
            new int[] { 13, 59, 60, 61, 75, 97, 121, 146, 147, 148, 149, 150, 151, 152, 153, 154, 180 });
        shorthandTable.put(45, new int[] { 53, 128 });
        shorthandTable.put(46, new int[] { 69, 97, 117 });
        shorthandTable.put(48, new int[] { 30, 42, 90, 123, 127 });
        shorthandTable.put(50, new int[] { 65, 98, 101 });
        shorthandTable.put(49, new int[] { 67, 68, 85, 133, 136, 172, 176, 178, 179 });
        shorthandTable.put(51, new int[] { 98, 134 });
        shorthandTable.put(52, new int[] { 14, 15, 73, 98 });
        shorthandTable.put(59, new int[] { 63, 105 });
        shorthandTable.put(60, 
            new int[] { 5, 24, 32, 33, 36, 49, 79, 80, 81, 97, 140, 164, 165, 181, 182 });
        shorthandTable.put(129, new int[] { 216, 217 });
        shorthandTable.put(128, new int[] { 45, 98, 131 });
        shorthandTable.put(126, new int[] { 3, 124, 130 });
        shorthandTable.put(75, new int[] { 6, 52, 124, 167 });
        shorthandTable.put(130, new int[] { 6, 218, 219 });
        shorthandTable.put(132, new int[] { 6, 52, 124, 167 });
        shorthandTable.put(133, new int[] { 6, 52, 124, 167 });
        shorthandTable.put(81, new int[] { 4, 6, 7, 69, 117 });
        shorthandTable.put(83, new int[] { 6, 7 });
        shorthandTable.put(90, new int[] { 2, 48, 112, 141 });
        shorthandTable.put(100, new int[] { 6, 48 });
        shorthandTable.put(101, new int[] { 20, 66, 69, 117, 212, 213, 234, 235, 236 });
        shorthandTable.put(102, new int[] { 12, 74, 106, 163 });
        shorthandTable.put(104, new int[] { 18, 82, 97, 166 });
        shorthandTable.put(106, new int[] { 11, 40, 98 });
        shorthandTable.put(107, new int[] { 8, 17, 88, 143, 144, 156, 157, 160 });
        shorthandTable.put(108, new int[] { 27, 52, 167 });
        shorthandTable.put(111, new int[] { 98, 99, 108, 109, 110 });
        shorthandTable.put(118, new int[] { 41, 162 });
        shorthandTable.put(125, new int[] { 214, 215 });
        shorthandTable.put(122, new int[] { 3, 124, 130 });
        shorthandTable.put(119, new int[] { 83, 120 });
        shorthandTable.put(121, new int[] { 45, 98, 131 });

        // verify entries of shorthand table are ordered ascending (binary search relies on it)
        Enumeration tables = shorthandTable.elements();
        while (tables.hasMoreElements())
        {
            int[] values = (int[]) tables.nextElement();
            for (int i = 0; i < values.length - 1; i++)
            {
                assert values[i] <= values[i + 1] : 
                    CSSUtilities.resolveStyleValue((char) values[i]) + " is out of place.";
            }
        }
    }
    
    CssShorthandExpander(CSSParser parser, boolean quirksMode)
    {
        this.pending = new DeclarationBuffer();
        this.parser = parser;
        this.quirksMode = quirksMode;
        this.expandedValues = new char[4][];
        this._indices = new int[8];
    }
    
    final void property(char name, char[] value, boolean important)
    {
        dispatchProperty(name, value, important, true, pending);
        if (pending._size != 0)
            pending.clear();
    }
    
    private void dispatchProperty(char name, char[] tokens, boolean important, 
        boolean verify, DeclarationBuffer pending)
    {
        boolean done = false;
        // may be replaced by compactValue(); the original array is what gets recycled
        char[] value = tokens;
        int pos = 0;
        int length = CSSParser.length(value);
        char target = '\0';
        
      dispatch:
        switch (name)
        {
            case '\u0002':
            {
                char[] names = CSSUtilities.EXPAND_BACKGROUND;
                if (isInheritValue(value))
                {
                    for (int n = names.length - 1; n >= 0; --n)
                        forwardProperty(names[n], 
                            CSSParser.SENTINEL_A, important, false);
                    done = true;
                    break dispatch;
                }
                if (isInitialValue(value))
                {
                    for (int n = names.length - 1; n >= 0; --n)
                        forwardProperty(names[n], 
                            CSSParser.SENTINEL_B, important, false);
                    done = true;
                    break dispatch;
                }
                
                for (int n = names.length - 1; n >= 0; --n)
                    pending.addInitial(names[n], important);
                int step;
                for (; pos < length; pos += step)
                {
                    switch (value[pos] & 0xf)
                    {
                        case 1:
                        {
                            step = 2;
                            switch (value[pos + 1])
                            {
                                case '\u0011':
                                case '\u0014':
                                case 'E':
                                case 'u':
                                case '\u00a0':
                                    target = '\u0006';
                                    step = measureValue(value, pos, quirksMode);
                                    assert step >= 2;
                                    break;
                                case '0':
                                case '|':
                                    target = '\u0003';
                                    break;
                                case '`':
                                case 'q':
                                case 'r':
                                case 's':
                                    target = '\u0007';
                                    break;
                                case 'a':
                                    target = '\u0005';
                                    break;
                                case '\u00a1':
                                case '\u00d3':
                                    target = '\u0004';
                                    break;
                                default:
                                {
                                    if (CSSUtilities.isSystemColor(value[pos + 1]))
                                    {
                                        target = '\u0004';
                                        break;
                                    }
                                    pending.rollback();
                                    done = true;
                                    break dispatch;
                                }
                            }
                            break;
                        }
                        
                        case 3:
                        {
                            target = '\u0005';
                            step = 1 + CSSParser.paramLength(value, pos + 1);
                            break;
                        }
                        
                        case 5:
                        {
                            target = '\u0004';
                            step = 3;
                            break;
                        }
                        
                        case 6:
                        case 7:
                        {
                            target = '\u0006';
                            if ((step = measureValue(value, pos, quirksMode)) <= 0)
                                step = -1;
                            break;
                        }
                        
                        default:
                        {
                            step = -1;
                            break;
                        }
                    }
                    
                    if (step < 0 || !pending.addIfAbsent(target, 
                        sliceValue(value, pos, step), important))
                    {
                        pending.rollback();
                        done = true;
                        break dispatch;
                    }
                }
                
                flushPending(pending);
                done = true;
                break;
            }
            
            case '\b':
            {
                dispatchProperty('\t', 
                    CSSParser.copyBlob(value), important, true, pending);
                dispatchProperty('\u000f', 
                    CSSParser.copyBlob(value), important, true, pending);
                dispatchProperty('\u0013', 
                    CSSParser.copyBlob(value), important, true, pending);
                dispatchProperty('\u0019', 
                    CSSParser.copyBlob(value), important, true, pending);
                done = true;
                break;
            }
            
            case '\t':
            case '\u000f':
            case '\u0013':
            case '\u0019': 
            case 'G':
            {
                // the three properties following `name` are its color, style and width
                if (isInheritValue(value))
                {
                    forwardProperty((char) (name + 1), CSSParser.SENTINEL_A, 
                        important, false);
                    forwardProperty((char) (name + 2), CSSParser.SENTINEL_A, 
                        important, false);
                    forwardProperty((char) (name + 3), CSSParser.SENTINEL_A, 
                        important, false);
                    done = true;
                    break dispatch;
                }
                if (isInitialValue(value))
                {
                    forwardProperty((char) (name + 1), CSSParser.SENTINEL_B, 
                        important, false);
                    forwardProperty((char) (name + 2), CSSParser.SENTINEL_B, 
                        important, false);
                    forwardProperty((char) (name + 3), CSSParser.SENTINEL_B, 
                        important, false);
                    done = true;
                    break dispatch;
                }
                
                pending.addInitial((char) (name + 1), important);
                pending.addInitial((char) (name + 2), important);
                pending.addInitial((char) (name + 3), important);
                int step;
                for (; pos < length; pos += step)
                {
                    switch (value[pos] & 0xf)
                    {
                        case 1:
                        {
                            step = 2;
                            switch (value[pos + 1])
                            {
                                case '\u001f':
                                case '%':
                                case '&':
                                case '2':
                                case '4':
                                case '>':
                                case 'a':
                                case 'h':
                                case 't':
                                case '\u008a':
                                    target = (char) (name + 2);
                                    break;
                                case '@':
                                case '\u00a1':
                                case '\u00d3':
                                    target = (char) (name + 1);
                                    break;
                                case 'U':
                                case '\u009e':
                                case '\u009f':
                                    target = (char) (name + 3);
                                    break;
                                default:
                                {
                                    if (CSSUtilities.isSystemColor(value[pos + 1]))
                                    {
                                        target = (char) (name + 1);
                                        break;
                                    }
                                    step = -1;
                                    break;
                                }
                            }
                            break;
                        }
                        
                        case 5:
                        {
                            target = (char) (name + 1);
                            step = 3;
                            break;
                        }
                        
                        case 6:
                        case 7:
                        {
                            target = (char) (name + 3);
                            step = 3;
                            break;
                        }
                        
                        default:
                        {
                            // unknown token
                            step = -1;
                            break;
                        }
                    }
                    
                    if (step < 0 || !pending.addIfAbsent(target, 
                        sliceValue(value, pos, step), important))
                    {
                        pending.rollback();
                        done = true;
                        break dispatch;
                    }
                }
                
                flushPending(pending);
                done = true;
                break;
            }
            
            case '\u000e':
            {
                expandBoxValues(
                    CSSUtilities.BORDER_COLOR_SIDES, value, important);
                done = true;
                break;
            }
            
            case '\u0018':
            {
                expandBoxValues(
                    CSSUtilities.BORDER_STYLE_SIDES, value, important);
                done = true;
                break;
            }
            
            case '\u001d':
            {
                expandBoxValues(
                    CSSUtilities.BORDER_WIDTH_SIDES, value, important);
                done = true;
                break;
            }
            
            case '&':
            {
                done = true;
                break;
            }
            
            case '/': 
            {
                char[] names = CSSUtilities.EXPAND_FONT;

                if (length == 2 && value[0] == '\u0001')
                {
                    switch (value[1])
                    {
                        case '\u0013':
                        case '8':
                        case 'V':
                        case 'W':
                        case '\u0087':
                        case '\u008e':
                        {
                            done = true;
                            break dispatch;
                        }
                        case ':':
                        {
                            for (int n = names.length - 1; n >= 0; --n)
                                forwardProperty(names[n], 
                                    CSSParser.SENTINEL_A, important, false);
                            done = true;
                            break dispatch;
                        }
                        case '\u00ed':
                        {
                            for (int n = names.length - 1; n >= 0; --n)
                                forwardProperty(names[n], 
                                    CSSParser.SENTINEL_B, important, false);
                            done = true;
                            break dispatch;
                        }
                        default:
                            break;
                    }
                }

                for (int n = names.length - 1; n >= 0; --n)
                    pending.addInitial(names[n], important);
                // once the font size is seen, the remaining tokens form the family
                boolean sizeSeen = false;
                int step;
                for (; pos < length; pos += step)
                {
                    switch (value[pos] & 0xf)
                    {
                        case 1:
                        {
                            if (sizeSeen)
                            {
                                target = '0';
                                value = compactValue(value, pos);
                                length = CSSParser.length(value);
                                step = length - pos;
                                break;
                            }
                            step = 2;
                            switch (value[pos + 1])
                            {
                                case '\u000e':
                                case '\u000f':
                                case 'I':
                                    target = '4';
                                    break;
                                case 'A':
                                case 'e':
                                    target = '2';
                                    break;
                                case 'C':
                                case 'D':
                                case 'U':
                                case '\u0085':
                                case '\u0088':
                                case '\u00ac':
                                case '\u00b0':
                                case '\u00b2':
                                case '\u00b3':
                                    target = '1';
                                    break;
                                case 'b':
                                    // nothing to assign
                                    target = '\uffff';
                                    break;
                                case '\u0086':
                                    target = '3';
                                    break;
                                default:
                                    step = -1;
                                    break;
                            }
                            break;
                        }
                        case 2:
                        {
                            if (sizeSeen)
                            {
                                target = '0';
                                value = compactValue(value, pos);
                                length = CSSParser.length(value);
                                step = length - pos;
                                break;
                            }
                            step = -1;
                            break;
                        }
                        case 6:
                        case 7:
                        {
                            step = 3;
                            if (value[pos] == '\u0006' 
                                    && (value[pos + 1] != '\0' || value[pos + 2] != '\0'))
                            {
                                target = '4';
                                break;
                            }
                            target = '1';
                            break;
                        }
                        case 8:
                        {
                            // the value after the slash following the size
                            if (pos + 1 < length && sizeSeen)
                            {
                                char kind;
                                if ((kind = (char) (value[pos + 1] & 0xf)) == '\u0006' 
                                        || kind == '\u0007')
                                {
                                    pos++;
                                    target = '8';
                                    step = 3;
                                    break;
                                }
                                if (kind == '\u0001')
                                {
                                    pos++;
                                    target = '8';
                                    step = 2;
                                    break;
                                }
                            }
                            step = -1;
                            break;
                        }
                        default:
                        {
                            step = -1;
                            break;
                        }
                    }

                    if (step < 0 || target != '\uffff' 
                        && !pending.addIfAbsent(target, sliceValue(value, pos, step), important))
                    {
                        pending.rollback();
                        done = true;
                        break dispatch;
                    }

                    if (target == '1')
                        sizeSeen = true;
                }

                if (sizeSeen)
                    flushPending(pending);
                else
                    pending.rollback();
                done = true;
                break;
            }
            
            case '9': 
            {
                char[] names = CSSUtilities.EXPAND_LIST_STYLE;

                if (isInheritValue(value))
                {
                    for (int n = names.length - 1; n >= 0; --n)
                        forwardProperty(names[n], 
                            CSSParser.SENTINEL_A, important, false);
                }
                else if (isInitialValue(value))
                {
                    for (int n = names.length - 1; n >= 0; --n)
                        forwardProperty(names[n], 
                            CSSParser.SENTINEL_B, important, false);
                }
                
                for (int n = names.length - 1; n >= 0; --n)
                    pending.addInitial(names[n], important);
                // 0x1: 'none' pending for the type, 0x2: 'none' pending for the image,
                // 0x4: type seen, 0x8: image seen, 0x10: current token is a pending 'none'
                int flags = 0;
                int nonePos = -1;
                while (pos < length)
                {
                    assert (flags & 5) != 5;
                    assert (flags & 0xa) != 10;

                    int step;
                    switch (value[pos])
                    {
                        case '\u0001':
                        {
                            step = 2;
                            switch (value[pos + 1])
                            {
                                case '\u0005':
                                case '\u0018':
                                case ' ':
                                case '!':
                                case '$':
                                case '1':
                                case 'O':
                                case 'P':
                                case 'Q':
                                case '\u008c':
                                case '\u00a4':
                                case '\u00a5':
                                case '\u00b5':
                                case '\u00b6':
                                    target = '<';
                                    break;
                                case '?':
                                case 'i':
                                    target = ';';
                                    break;
                                case 'a':
                                {
                                    if (nonePos < 0)
                                        nonePos = pos;
                                    if ((flags & 5) == 0)
                                    {
                                        flags |= 0x11;
                                        break;
                                    }
                                    if ((flags & 0xa) == 0)
                                    {
                                        flags |= 0x12;
                                        break;
                                    }
                                    step = -1;
                                    break;
                                }
                                default:
                                    step = -1;
                                    break;
                            }
                            break;
                        }
                        case '\u0003':
                        {
                            target = ':';
                            step = 1 + CSSParser.paramLength(value, pos + 1);
                            break;
                        }
                        default:
                        {
                            step = -1;
                            break;
                        }
                    }

                    if ((flags & 0x10) != 0)
                    {
                        flags &= ~0x10;
                        pos += step;
                        continue;
                    }

                    if (target == '<')
                    {
                        if ((flags & 1) != 0)
                        {
                            if ((flags & 0xa) != 0)
                                step = -1;
                            else
                                flags = flags & ~1 | 2;
                        }
                        flags |= 4;
                    }
                    else if (target == ':')
                    {
                        if ((flags & 2) != 0)
                        {
                            assert (flags & 5) != 0;
                            step = -1;
                        }
                        flags |= 8;
                    }

                    if (step < 0 || !pending.addIfAbsent(target, 
                        sliceValue(value, pos, step), important))
                    {
                        pending.rollback();
                        done = true;
                        break dispatch;
                    }
                    
                    pos += step;
                }

                assert (flags & 3) == 0 || nonePos >= 0;

                if ((flags & 1) != 0 && !pending.addIfAbsent('<', 
                        sliceValue(value, nonePos, 2), important))
                {
                    pending.rollback();
                    done = true;
                    break;
                }

                if ((flags & 2) != 0 && !pending.addIfAbsent(':', 
                        sliceValue(value, nonePos, 2), important))
                {
                    pending.rollback();
                    done = true;
                    break;
                }
                
                this.flushPending(pending);
                done = true;
                break;
            }
            
            case '=':
            {
                expandBoxValues(
                    CSSUtilities.MARGIN_SIDES, value, important);
                done = true;
                break;
            }
            
            case 'L':
            {
                expandBoxValues(
                    CSSUtilities.PADDING_SIDES, value, important);
                done = true;
                break;
            }
            
            case 'T':
            {
                done = true;
                break;
            }
            
            default:
            {
                done = false;
                break;
            }
        }
    
        if (done)
        {
            CSSParser.recycle(tokens);
            return;
        }
       
        forwardProperty(name, tokens, important, true);
    }
    
    /**
     * Delegates to the real CSSParser, but only if verification
     * passes or is not needed.
     */
    private void forwardProperty(
            char name, char[] value, boolean important, boolean verify)
    {
        if (verify)
        {
            if (name == '0' && !isInheritValue(value)
                    && !isInitialValue(value))
                value = compactValue(value, 0);
            
            if (isValidValue(name, value, quirksMode))
                parser.property(name, value, important);
            else
                CSSParser.recycle(value);
        }
        else
        {
            parser.property(name, value, important);
        }
    }
    
    private void flushPending(DeclarationBuffer pending)
    {
        if (!pending.validate(quirksMode))
        {
            pending.rollback();
            return;
        }
          
        final int size = pending._size;
        for (int i = 0; i < size; ++i)
        {
            if (pending.values[i] == null)
                continue;
            
            forwardProperty(pending.names[i], 
                pending.values[i], pending.important[i], false);
        }
        
        pending.clear();
    }
    
    private static char[] sliceValue(char[] tokens, int offset, int length)
    {
        char[] _tokens = CSSParser.ensureFreeSpace(null, length);
        System.arraycopy(tokens, offset, _tokens, 0, length);
        _tokens[_tokens.length - 1] = (char)length;
        return _tokens;
    }

    private static boolean isInheritValue(char[] tokens) 
    {
        return CSSParser.length(tokens) == 2 && 
            tokens[0] == '\u0001' && tokens[1] == ':';
    }
        
    private static boolean isInitialValue(char[] tokens) 
    {
        return CSSParser.length(tokens) == 2 && 
            tokens[0] == '\u0001' && tokens[1] == '\u00ed';
    }

    /**
     * Returns how many chars the position value starting at
     * <code>offset</code> takes, or 0 if none starts there.
     */
    private static int measureValue(char[] tokens, int offset, boolean quirks)
    {
        int length = CSSParser.length(tokens);
        if (offset >= length)
            return 0;

        switch (tokens[offset] & 0xf)
        {
            case 1:
            {
                switch (tokens[offset + 1])
                {
                    case '\u0011':
                    case '\u00a0':
                    {
                        char next;
                        if (offset + 3 < length && tokens[offset + 2] == '\u0001'
                                && ((next = tokens[offset + 3]) == 'E' || next == 'u' 
                                    || next == '\u0014'))
                        {
                            return 4;
                        }
                        return 2;
                    }
                    case '\u0014':
                    case 'E':
                    case 'u':
                    {
                        if (offset + 3 < length)
                        {
                            if (tokens[offset + 2] == '\u0001')
                            {
                                char next;
                                if ((next = tokens[offset + 3]) == '\u00a0' 
                                        || next == '\u0011' || next == '\u0014')
                                    return 4;
                                if (tokens[offset + 1] == '\u0014' && (next == 'E' || next == 'u'))
                                    return 4;
                            }
                            else if (CSSParser.isUnitToken(tokens, offset + 2, quirks))
                            {
                                return 5;
                            }
                        }
                        return 2;
                    }
                    default:
                        return 0;
                }
            }
            case 6:
            case 7:
            {
                if (!CSSParser.isUnitToken(tokens, offset, quirks))
                    return 0;
                if (offset + 3 < length)
                {
                    if (tokens[offset + 3] == '\u0001')
                    {
                        char next;
                        if ((next = tokens[offset + 4]) == '\u00a0' 
                                || next == '\u0014' || next == '\u0011')
                            return 5;
                    }
                    else if (CSSParser.isUnitToken(tokens, offset + 3, quirks))
                    {
                        return 6;
                    }
                }
                return 3;
            }
            default:
                return 0;
        }
    }
    
    /**
     * Checks whether <code>tokens</code> is an acceptable value for
     * the property <code>name</code>.
     */
    static boolean isValidValue(char name, char[] tokens, boolean quirks)
    {
        final int length;
        
        if ((length = CSSParser.length(tokens)) == 0)
            return false;
        
        if (length == 2 && tokens[0] == '\u0001')
        {
            if (tokens[1] == ':' || tokens[1] == '\u00ed')
            {
                return true;
            }
            
            int[] allowed = null;
            
            switch (name)
            {
                case '\u0003':
                case '\u0006':
                case '\u0007':
                case '\r':
                case '\u001f':
                case ' ':
                case ')':
                case '*':
                case '+':
                case '-':
                case '.':
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case ';':
                case '<':
                case 'K':
                case 'S':
                case 'Z':
                case 'd':
                case 'e':
                case 'h':
                case 'j':
                case 'k':
                case 'l':
                case 'o':
                case 'v':
                case 'w':
                case 'y':
                case 'z':
                case '}':
                case '~':
                case '\u0080':
                case '\u0081':
                case '\u0082':
                case '\u0084':
                case '\u0085':
                    allowed = (int[]) shorthandTable.get(name);
                    break;
                case 'H':
                    if (tokens[1] == '@')
                        return true;
                    // fall through
                case '\u0004':
                case '"':
                    return tokens[1] == '\u00a1' || tokens[1] == '\u00d3' 
                        || CSSUtilities.isSystemColor(tokens[1]);
                case '\u0005':
                case '$':
                case '%':
                case ':':
                case 'B':
                case 'C':
                case '[':
                    return tokens[1] == 'a';
                case '\n':
                case '\u0010':
                case '\u0014':
                case '\u001a':
                    if (CSSUtilities.isSystemColor(tokens[1]))
                        return true;
                    allowed = (int[]) shorthandTable.get(14);
                    break;
                case 'I':
                    if (tokens[1] == '4')
                        return false;
                    // fall through
                case '\u000b':
                case '\u0011':
                case '\u0015':
                case '\u001b':
                    allowed = (int[]) shorthandTable.get(24);
                    break;
                case '\f':
                case '\u0012':
                case '\u0016':
                case '\u001c':
                case 'J':
                    allowed = (int[]) shorthandTable.get(29);
                    break;
                case '\u001e':
                case '!':
                case '5':
                case '6':
                case '>':
                case '?':
                case '@':
                case 'A':
                case ']':
                case 'i':
                case 'q':
                case 's':
                    return tokens[1] == '\u0006';
                case '#':
                    if (tokens[1] == 'b')
                        return true;
                    // fall through
                case 'f':
                    if (tokens[1] == 'a')
                        return true;
                    allowed = (int[]) shorthandTable.get(name);
                    break;
                case '7':
                case '8':
                case 'r':
                    return tokens[1] == 'b';
                case 'Q':
                case 'R':
                    allowed = (int[]) shorthandTable.get(81);
                    break;
                case 'x':
                case '\u007f':
                    return tokens[1] == '9';
                default:
                    break;
            }
                
            if (allowed != null && ArrayUtils.binarySearch(
                    allowed, tokens[1], 0, allowed.length) >= 0)
            {
                return true;
            }
                
            return false;
        }
        
      lengthThree:
        if (length == 3) 
        {
            switch (name)
            {
                case '\u0004':
                case '\n':
                case '\u0010':
                case '\u0014':
                case '\u001a':
                case '"':
                case 'H':
                    if (tokens[0] == '\u0005')
                        return true;
                    break lengthThree;
                    
                case '\u0006':
                case '\u001e':
                case '5':
                case '6':
                case '>':
                case '?':
                case '@':
                case 'A':
                case 'B':
                case 'C':
                case ']':
                case 'g':
                case 'i':
                case 'k':
                case 'q':
                    if (CSSParser.isUnitToken(tokens, 0, quirks))
                        return true;
                    break lengthThree;
                    
                case '\f':
                case '\u0012':
                case '\u0016':
                case '\u0017':
                case '\u001c':
                case 'J':
                    if (CSSParser.isLengthToken(tokens, 0, quirks))
                    {
                        if ((tokens[1] & 0x8000) != 0) // test '-'
                            return false;
                        return true;
                    }
                    break lengthThree;
                    
                case '1':
                case 'D':
                case 'E':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case '\u0083':
                    // checked as unsigned unit below
                    break;
                    
                case '4':
                {
                    if (tokens[0] == '\u0006')
                    {
                        char weight = tokens[2];
                        return weight >= 100 && weight <= 900 && weight % 100 == 0;
                    }
                    break lengthThree;
                }
                    
                case '7':
                case 'r':
                    if (CSSParser.isLengthToken(tokens, 0, quirks))
                        return true;
                    break lengthThree;
                    
                case '8':
                    if (tokens[0] != '\u0007' && tokens[0] != '\u0006')
                        break;
                    if ((tokens[1] & 0x8000) != 0)
                        return false;
                    return true;
                    
                case 'F':
                case 'p':
                case 's':
                case 'x':
                case '\u007f':
                    if (tokens[0] == '\u0006')
                        return true;
                    break lengthThree;
                    
                case '{':
                    if (tokens[0] != '\u0007' && tokens[0] != '\u0006')
                        break lengthThree;
                    return true;
                    
                default:
                    break lengthThree;
            }

            if (CSSParser.isUnitToken(tokens, 0, quirks))
            {
                if ((tokens[1] & 0x8000) != 0)
                    return false;
                return true;
            }
        }
        
        int j = 0;
        switch (name)
        {
            case '\u0005':
            case ':':
                if (tokens[0] == '\u0003' && length == 1 + CSSParser.paramLength(tokens, 1))
                    return true;
                break;
                
            case '\u0006':
                if (length == measureValue(tokens, 0, quirks))
                    return true;
                break;
                
            case '\u0017':
            {
                // at most two unsigned lengths
                for (; j < length; j += 3)
                {
                    if (j >= 6)
                        return false;
                    if (!CSSParser.isLengthToken(tokens, j, quirks) 
                            || (tokens[j + 1] & 0x8000) != 0)
                        return false;
                }
                return j > 0;
            }
            
            case '!':
            {
                if (tokens[0] == '\u0004' && CSSParser.stringEquals("rect", tokens, 1, false)) 
                {
                    j = 1 + CSSParser.paramLength(tokens, 1);
                    int iterCount = 0;
                    while (j < length)
                    {
                        if (tokens[j] == '\u0001')
                        {
                            j++;
                            if (tokens[j++] != '\u0006')
                                return false;
                            ++iterCount;
                        }
                        else
                        {
                            if (!CSSParser.isLengthToken(tokens, j, quirks))
                                return false;
                            
                            ++j; //skip over the unit token
                            
                            if ((tokens[j] & 0x8000) != 0) // '-'
                                return false;
                            
                            j += 2; //skip over number
                            ++iterCount;
                        }
                        
                        if (iterCount < 4)
                        {
                            if (tokens[j++] != '\t')
                                return false;
                            continue;
                        }

                        if (iterCount != 4)
                            return false;

                        if (tokens[j++] != '\n')
                            return false;
                    }
                    return true;
                }
                return false;
            }
            
            case '#':
            {
                int[] allowed = (int[]) shorthandTable.get(name);
                while (j < length)
                {
                    char type;
                    if ((type = tokens[j++]) == '\u0001')
                    {
                        if (ArrayUtils.binarySearch(allowed, tokens[j++], 0, allowed.length) < 0)
                            return false;
                        continue;
                    }
                    if (type == '\u0002' || type == '\u0003')
                    {
                        j += CSSParser.paramLength(tokens, j);
                        continue;
                    }
                    if (type != '\u0004')
                        return false;

                    int functionStart = j;
                    int argument = j + CSSParser.paramLength(tokens, j);
                    if (CSSParser.stringEquals("attr", tokens, functionStart, false))
                    {
                        if (tokens[argument++] != '\u0002')
                            return false;
                        j = argument + CSSParser.paramLength(tokens, argument);
                    }
                    else
                    {
                        if (!CSSParser.stringEquals("counter", tokens, functionStart, false)
                                && !CSSParser.stringEquals("counters", tokens, functionStart, false))
                            return false;
                        if (tokens[argument++] != '\u0002')
                            return false;
                        j = argument + CSSParser.paramLength(tokens, argument);
                        if (CSSParser.paramLength(tokens, functionStart) == 9)
                        {
                            // counters() takes a separator string
                            if (tokens[j++] != '\t')
                                return false;
                            if (tokens[j++] != '\u0002')
                                return false;
                            j += CSSParser.paramLength(tokens, j);
                        }
                        if (tokens[j] == '\t')
                        {
                            // optional list style type
                            j++;
                            if (tokens[j] != '\u0001')
                                return false;
                            j++;
                            int[] styles = (int[]) shorthandTable.get(60);
                            if (ArrayUtils.binarySearch(styles, tokens[j], 0, styles.length) < 0)
                                return false;
                            j++;
                        }
                    }
                    if (tokens[j++] != '\n')
                        return false;
                }
                return j > 0;
            }
            
            case '$':
            case '%':
            {
                while (j < length)
                {
                    if (tokens[j++] != '\u0002')
                        return false;
                    if ((j += CSSParser.paramLength(tokens, j)) < length && tokens[j] == '\u0006')
                        j += 3;
                }
                return j > 0;
            }
            
            case ')':
            {
                while (j < length)
                {
                    char type;
                    if ((type = tokens[j++]) == '\u0003')
                    {
                        j += CSSParser.paramLength(tokens, j);
                        continue;
                    }
                    if (type != '\u0001')
                        return false;
                    int[] allowed = (int[]) shorthandTable.get(name);
                    if (length != j + 1 
                            || ArrayUtils.binarySearch(allowed, tokens[j], 0, allowed.length) < 0)
                        return false;
                    j++;
                }
                return j > 0;
            }
            
            case '0':
            {
                // comma separated list of strings and generic family identifiers
                int[] allowed = (int[]) shorthandTable.get(name);
                boolean expectName = true;
                while (j < length)
                {
                    char type;
                    if ((type = tokens[j++]) == '\u0002')
                    {
                        if (!expectName)
                            return false;
                        expectName = false;
                        j += CSSParser.paramLength(tokens, j);
                        continue;
                    }
                    if (type == '\u0001')
                    {
                        if (!expectName)
                            return false;
                        expectName = false;
                        if (ArrayUtils.binarySearch(allowed, tokens[j++], 0, allowed.length) < 0)
                            return false;
                        continue;
                    }
                    if (type != '\t')
                        return false;
                    if (expectName)
                        return false;
                    expectName = true;
                }
                return j > 0 && !expectName;
            }
            
            case '[':
            {
                // pairs of strings
                int count = 0;
                for (; j < length; j += CSSParser.paramLength(tokens, j))
                {
                    if (tokens[j++] != '\u0002')
                        return false;
                    count++;
                }
                return count > 0 && (count & 1) == 0;
            }
            
            case 'f':
            {
                int[] allowed = (int[]) shorthandTable.get(name);
                while (j < length)
                {
                    if (tokens[j++] != '\u0001')
                        return false;
                    if (ArrayUtils.binarySearch(allowed, tokens[j++], 0, allowed.length) < 0)
                        return false;
                }
                return true;
            }
            
            case 'u':
                if (tokens[0] == '\u0002' && length == 1 + CSSParser.paramLength(tokens, 1))
                    return true;
                break;
                
            default:
                break;
        }
        
        return false;
    }
    
    /**
     * Merges the font family identifiers and strings starting at
     * <code>offset</code> into single string tokens.
     */
    private static char[] compactValue(char[] tokens, int offset)
    {
        int i = offset;
        int length = CSSParser.length(tokens);
        // kind of the previous item: -1 none, 1 generic family, 2 string, 9 comma
        int state = -1;
        int start = -1;
        
        while (i < length) 
        {
            switch (tokens[i]) 
            {
                case '\u0001':
                {
                    switch (tokens[i + 1])
                    {
                        case '\u001e':
                        case '*':
                        case 'Z':
                        case '{':
                        case '\u007f':
                            if (state != -1 && state != 9 || i + 2 < length && tokens[i + 2] != '\t')
                                break;
                            i += 2;
                            state = 1;
                            continue;
                        default:
                            break;
                    }

                    String word;
                    if ((word = CSSUtilities.SV_NAMES.get(tokens[i + 1])) == null)
                        word = "xxx";
                    int wordLength = word.length();
                    if (state == 2)
                    {
                        // append to the preceding string, separated by a space
                        int newLength;
                        if ((newLength = CSSParser.paramLength(tokens, start) + wordLength) > 32767)
                            return tokens;
                        tokens[i++] = ' ';
                        if (wordLength > 1)
                        {
                            tokens = CSSParser.ensureFreeSpace(tokens, wordLength - 1);
                            System.arraycopy(tokens, i + 1, tokens, i + wordLength, length - i - 1);
                            length += wordLength - 1;
                            tokens[tokens.length - 1] = (char) length;
                        }
                        word.getChars(0, wordLength, tokens, i);
                        tokens[start] = (char) (0x8000 | newLength);
                        i += wordLength;
                        continue;
                    }
                    if (state != -1 && state != 9)
                        return tokens;

                    // start a new string
                    tokens = CSSParser.ensureFreeSpace(tokens, wordLength);
                    tokens[i++] = '\u0002';
                    state = 2;
                    start = i;
                    tokens[i++] = (char) (0x8000 | wordLength);
                    System.arraycopy(tokens, i, tokens, i + wordLength, length - i);
                    word.getChars(0, wordLength, tokens, i);
                    length += wordLength;
                    tokens[tokens.length - 1] = (char) length;
                    i += wordLength;
                    continue;
                }
                
                case '\u0002':
                {
                    i++;
                    int paramLength = CSSParser.paramLength(tokens, i);
                    int newLength;
                    if (state == 2 
                            && (newLength = CSSParser.paramLength(tokens, start) - 1 + paramLength) <= 32767)
                    {
                        // append to the preceding string, separated by a space
                        tokens[i - 1] = ' ';
                        length--;
                        System.arraycopy(tokens, i + 1, tokens, i, length - i);
                        tokens[tokens.length - 1] = (char) length;
                        i += paramLength - 1;
                        tokens[start] = (char) (0x8000 | newLength);
                        continue;
                    }
                    start = i;
                    state = 2;
                    i += paramLength;
                    continue;
                }
                
                case '\t':
                {
                    i++;
                    state = 9;
                    continue;
                }
                
                default:
                    return tokens;
            }
        }
        return tokens;
    }

    private boolean expandBoxValues(char[] sides, char[] value, 
        boolean important)
    {
        final int length;

        if (isInheritValue(value))
        {
            for (int i = sides.length - 1; i >= 0; --i)
                forwardProperty(sides[i], 
                    CSSParser.SENTINEL_A, important, false);
            return true;
        }
        else if (isInitialValue(value))
        {
            for (int i = sides.length - 1; i >= 0; --i)
                forwardProperty(sides[i], 
                    CSSParser.SENTINEL_B, important, false);
            return true;
        }

        final int[] indices = _indices;
        int count = 0;
        int i = 0;
        int len = 0;

        length = CSSParser.length(value);
        while (i < length)
        {
            if (count << 1 >= indices.length)
                // too many boxed values
                return false;

            indices[(count << 1)] = i;
            ++count;
            switch (value[i] & 0xf)
            {
                case 1:
                    len = 2; break;

                case 5:
                case 6:
                case 7: 
                    len = 3; break;

                default:
                    // syntax error
                    return false;
            }

            i += len;
            indices[(count << 1) - 1] = i;
        }

        // missing sides repeat the given ones
        if (count < 2)
        {
            indices[2] = indices[0];
            indices[3] = indices[1];
        }
        if (count < 3)
        {
            indices[4] = indices[0];
            indices[5] = indices[1];
        }
        if (count < 4)
        {
            indices[6] = indices[2];
            indices[7] = indices[3];
        }

        char[][] values = expandedValues;
        final boolean quirks = quirksMode;
        int offset;
        for (i = 0; i < 8; i += 2)
        {
            offset = indices[i];
            values[i >> 1] = sliceValue(value, offset, indices[i + 1] - offset);
            if (!isValidValue(sides[i >> 1], values[i >> 1], quirks))
                return false;
        }

        // note we call parser's version of property
        for (i = 0; i < 4; ++i)
            forwardProperty(sides[i], values[i], important, false);

        return true;
    }
}
