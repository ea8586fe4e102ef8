package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import java.io.UnsupportedEncodingException;

import net.rim.device.api.io.URI;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.vm.Array;

/**
 * The CSS parser
 * 
 * @see DocumentHandler
 */
final class CSSParserImpl extends CSSParser
{
    private CSSTokenizer _tokenizer;
    // The name of the attribute selector being parsed.
    private String _attributeName;

    private int _tokenType;
    private char _pendingChar;
    
    private boolean _inTopLevel;

    private String _pendingError;

    // Whether the last skipped at-rule or error recovery ended at the closing brace of an
    // enclosing block.
    private boolean _enclosingBlockClosed;

    /**
     * Creates a new {@link CSSParserImpl} instance that uses
     * {@code documentHandler} to notify about the parsed input.
     * 
     * @param documentHandler The {@link DocumentHandler} implementation.
     * @param uri The URI of the processed stylesheets.
     * @param namespaceAware Whether the document handler is namespace aware.
     * @param caseSensitive Determines if keywords of the parsed input will be
     *                      case sensitive.
     */
    CSSParserImpl(DocumentHandler documentHandler, String uri,
        boolean namespaceAware, boolean caseSensitive)
    {
        super(documentHandler, uri, namespaceAware, caseSensitive);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void parseStyleSheet(String input) {
        if(_handler == null) {
            return;
        }

        _tokenizer = new CSSTokenizer(input);
        _tokenType = -1;

        try {
            _handler.startDocument(_uri);
            startBlobs(true, true);
            _inTopLevel = true;
            advanceSkippingTrivia();

            //
            //  Parsing state:
            //
            //  0: start (nothing read yet)
            //  1: after @charset or @import
            //  2: after @namespace
            //
            int state = 0;

            headers: while(_tokenType == 15) {
                switch(state) {
                    case 0:
                        if(matchesKeyword("charset")) {
                            try {
                                //
                                //  At @charset we must have a STRING followed by a SEMI right away,
                                //  otherwise the rule is ignored.
                                //
                                if(advanceSkippingSpace() == 7) {
                                    String charset = currentTokenText();

                                    if(advanceSkippingSpace() == 39) {
                                        _handler.charset(charset);
                                        state = 1;
                                        break;
                                    }
                                }

                                throw new CSSParseException("charset-rule");
                            }
                            catch(CSSParseException e) {
                                recoverFromError(e);
                                break;
                            }
                        }
                        // fall through
                    case 1:
                        if(matchesKeyword("import")) {
                            try {
                                //
                                //  At @import we must have either a STRING or URI, optionally followed by media queries and a SEMI.
                                //  Again, the rule is ignored as soon as this breaks.
                                //
                                advanceSkippingSpace();

                                if(_tokenType == 7 || _tokenType == 36) {
                                    String url = URI.resolveSafely(_uri, tokenText());
                                    String[] media = DEFAULT_MEDIA_LIST;

                                    if(advanceSkippingSpace() == 8) {
                                        media = parseMediaList();
                                    }

                                    if(_tokenType == 39 || _tokenType == 0) {
                                        _handler.importStyle(url, media);
                                        state = 1;
                                        break;
                                    }
                                }

                                throw new CSSParseException("import-rule");
                            }
                            catch(CSSParseException e) {
                                recoverFromError(e);
                                break;
                            }
                        }
                        // fall through
                    case 2:
                        if(matchesKeyword("namespace")) {
                            try {
                                //
                                //  At @namespace if can be (STRING | URI) OR (IDENT (STRING | URI)), followed by SEMI.
                                //
                                advanceSkippingSpace();

                                String prefix = null;

                                if(_tokenType == 8) {
                                    prefix = tokenText();
                                    advanceSkippingSpace();
                                }

                                if(_tokenType == 7 || _tokenType == 36) {
                                    String uri = tokenText();
                                    advanceSkippingSpace();

                                    if(_tokenType == 39) {
                                        _handler.namespace(prefix, uri);
                                        state = 2;
                                        break;
                                    }
                                }

                                throw new CSSParseException("namespace-rule");
                            }
                            catch(CSSParseException e) {
                                recoverFromError(e);
                            }
                        }
                        else {
                            if(matchesKeyword("media")) {
                                break headers;
                            }

                            skipUnknownAtRule();
                        }

                        break;

                    default:
                        break;
                }

                advanceSkippingTrivia();
            }

            _inTopLevel = false;

            for(;;) {
                try {
                    switch(_tokenType) {
                        case 0: {
                            //
                            //  Stop ASAP on EOF
                            //
                            return;
                        }

                        case 15: {
                            //
                            //  Parse @media blocks; other at-rules are skipped.
                            //
                            if(matchesKeyword("media")) {
                                //
                                //  The media queries must be followed by a LEFT BRACE token.
                                //  The whole rule is ignored if that does not happen.
                                //
                                int token = advanceSkippingSpace();

                                if(token == 8 || token == 42) {
                                    String[] media = parseMediaList();
                                    boolean hasBlock;

                                    try {
                                        boolean parseContents = _handler.startMedia(media);
                                        hasBlock = _tokenType == 40;

                                        if(hasBlock) {
                                            if(parseContents) {
                                                //
                                                //  Parse the contents of this @media block
                                                //
                                                mediaBlock: for(;;) {
                                                    switch(advanceSkippingSpace()) {
                                                        case 0:
                                                        case 41: {
                                                            //
                                                            //  End of @media block, or end of stylesheet
                                                            //
                                                            break mediaBlock;
                                                        }

                                                        case 15: {
                                                            skipUnknownAtRule();

                                                            if(_enclosingBlockClosed) {
                                                                break mediaBlock;
                                                            }

                                                            continue;
                                                        }

                                                        default: {
                                                            try {
                                                                parseRuleSet();
                                                            }
                                                            catch(CSSParseException e) {
                                                                recoverFromError(e);

                                                                if(_enclosingBlockClosed) {
                                                                    break mediaBlock;
                                                                }
                                                            }

                                                            continue;
                                                        }
                                                    }
                                                }
                                            }
                                            else {
                                                //
                                                //  The handler requested us not to populate this @media
                                                //  block, so skip it up to the matching RIGHT BRACE.
                                                //
                                                int depth = 1;

                                                skipBlock: for(;;) {
                                                    switch(advanceSkippingSpace()) {
                                                        case 0: {
                                                            break skipBlock;
                                                        }

                                                        case 40: {
                                                            ++depth;
                                                            continue;
                                                        }

                                                        case 41: {
                                                            if(--depth == 0) {
                                                                break skipBlock;
                                                            }

                                                            continue;
                                                        }

                                                        default: {
                                                            continue;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    finally {
                                        _handler.endMedia(media);
                                    }

                                    if(hasBlock) {
                                        break;
                                    }
                                }

                                throw new CSSParseException("media-rule");
                            }

                            skipUnknownAtRule();
                            break;
                        }

                        default: {
                            //
                            //  Any errors found in the ruleset are handled by the catch block
                            //  below, so parsing of the stylesheet continues with the next rule.
                            //
                            parseRuleSet();
                            break;
                        }
                    }
                }
                catch(CSSParseException e) {
                    recoverFromError(e);
                }

                advanceSkippingTrivia();
            }
        }
        finally {
            _inTopLevel = false;
            endBlobs();
            _handler.endDocument(_uri);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void parseStyleSheet(byte[] input, EncodingHelper fromEncoding) {
        try {
            parseStyleSheet(fromEncoding.wrapBytes(input, 4, false));
        }
        catch(UnsupportedEncodingException e) {
            return;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void parseStyleDeclaration(String input) {
        if(_handler == null) {
            return;
        }

        _tokenizer = new CSSTokenizer(input);
        _tokenType = -1;

        //
        //  Skip a leading LEFT BRACE, if any.
        //
        if(advanceSkippingSpace() == 40) {
            advanceSkippingSpace();
        }

        try {
            startBlobs(false, true);
            parseDeclarations();
        }
        finally {
            //
            //  Notify about any possible pending declaration.
            //
            flushStyleDeclaration();
            endBlobs();
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void parseSelectors(String input) throws CSSParseException {
        if(_handler == null) {
            return;
        }

        _tokenizer = new CSSTokenizer(input);
        _tokenType = -1;

        try {
            startBlobs(true, false);

            //
            //  Errors met while recovering are recorded and reported below.
            //
            _pendingError = null;

            advanceSkippingTrivia();

            parseSelectorGroup();

            if(_pendingError != null) {
                throw new CSSParseException(_pendingError);
            }

            if(_tokenType != 0) {
                throw new CSSParseException("selector");
            }

            flushSelectors();
        }
        catch(Throwable e) {
            clearSelectors();
            endBlobs();
            throw e;
        }

        endBlobs();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String[] parseMediaQueries(String queries) throws IllegalArgumentException {
        _tokenizer = new CSSTokenizer(queries);
        advanceSkippingSpace();

        if(_tokenType == 0) {
            //
            //  Special case - empty media list
            //
            return new String[0];
        }

        if(_tokenType == 8 || _tokenType == 42) {
            try {
                return parseMediaList();
            }
            catch(CSSParseException e) {
                // Will throw below
            }
        }

        throw new IllegalArgumentException();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final int parseColorValue(String input) throws IllegalArgumentException {
        _tokenizer = new CSSTokenizer(input);
        advanceSkippingSpace();

        try {
            char[] term = parseExpression(null, false, false);

            switch(length(term)) {
                case 2: {
                    if(term[0] == '\u0001' &&
                       term[1] == '\u00a1')
                    {
                        return 0;
                    }

                    break;
                }
                
                case 3: {
                    if(term[0] == '\u0005') {
                        return (term[1] & 0xFFFF) << 16 | (term[2] & 0xFFFF);
                    }

                    break;
                }
            }
        }
        catch(CSSParseException e) {
            // Will throw below
        }

        throw new IllegalArgumentException();
    }

    /**
     * Checks if the current token matches a known keyword.
     * 
     * @param keyword The keyword to match (assumed to be lowercase)
     * @return True if the {@code keyword} matches the current token.
     */
    private boolean matchesKeyword(String keyword) {
        if(_tokenizer.hasEscapes()) {
            
            //
            //  Token text contains escapes - decode it first
            //
            return keyword.equalsIgnoreCase(currentTokenText());
        }
        else {
            //
            //  Compare against the source text directly
            //
            int start = _tokenizer.getStartIndex();
            int length = _tokenizer.getEndIndex() - start;

            return length == keyword.length() && StringUtils.regionMatches(_tokenizer.getSource(),
                                                                           start, keyword, 0, length, true);
        }
    }

    /**
     * Skips an unknown at-rule up to its SEMI or its closing RIGHT BRACE and
     * reports its text to the document handler.
     */
    private void skipUnknownAtRule() {
        int depth = 0;
        _enclosingBlockClosed = false;
        int startIndex = _tokenizer.getStartIndex();

        for(advanceSkippingSpace();; advanceSkippingSpace()) {
            switch(_tokenType) {
                case 40: {
                    ++depth;
                    continue;
                }

                case 41: {
                    if(--depth > 0) {
                        continue;
                    }

                    _enclosingBlockClosed = depth < 0;
                    break;
                }

                case 39: {
                    //
                    //  Only a SEMI outside of any block ends the rule.
                    //
                    if(depth != 0) {
                        continue;
                    }

                    break;
                }

                case 0: {
                    //
                    //  EOF, regardless of depth.
                    //
                    break;
                }
                
                default: {
                    //
                    //  Proceed to next token
                    //
                    continue;
                }
            }

            break;
        }

        //
        //  Report the rule to the document handler
        //
        _handler.unknownAtRule(_tokenizer.getSource()
            .substring(startIndex, _tokenizer.getPosition()));
    }

    /**
     * Reads a comma separated list of media queries, starting at the current
     * token.
     *
     * @throws CSSParseException If the list contains an unexpected token.
     */
    private String[] parseMediaList() throws CSSParseException {
        StringBuffer queryText = ObjectCache.getStringBuffer();
        
        try {
            int queryCount = 1;
            String[] queries = new String[1];

            queryText.append(_tokenType == 8 ? tokenText() : CSSTokens.tokenNames[_tokenType]);

            for(;;) {
                switch(advanceSkippingSpace()) {
                    case 0:
                    case 39:
                    case 40: {
                        //
                        //  End of the media list
                        //
                        queries[queryCount - 1] = queryText.toString();
                        return queries;
                    }

                    case 8:
                    case 34:
                    case 35: {
                        queryText.append(' ').append(tokenText());
                        continue;
                    }

                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 62:
                    case 63: {
                        queryText.append(' ').append(tokenText());
                        break;
                    }

                    case 42:
                    case 43:
                    case 47: {
                        break;
                    }

                    case 46: {
                        //
                        //  New query starts
                        //
                        queries[queryCount - 1] = queryText.toString();
                        ++queryCount;

                        queries = (String[]) Array.J2SE_resize(queries, queryCount);
                        queryText.setLength(0);

                        continue;
                    }

                    case 48: {
                        queryText.append('/');
                        
                        if(advanceSkippingSpace() != 34) {
                            throw new CSSParseException("media-list");
                        }

                        queryText.append(tokenText());
                        continue;
                    }
                    
                    default: {
                        throw new CSSParseException("media-list");
                    }
                }

                //
                //  Append the name of the current token
                //
                queryText.append(' ').append(CSSTokens.tokenNames[_tokenType]);
            }
        }
        finally {
            ObjectCache.recycle(queryText);
        }
    }

    /**
     * Parses a rule set: a selector group followed by a declaration block.
     *
     * @throws CSSParseException If the rule set is invalid.
     */
    private void parseRuleSet() throws CSSParseException {
        try {
            //
            //  Parse the selector group, then notify of it.
            //
            parseSelectorGroup();

            if(_tokenType != 40) {
                //
                //  All selector groups must be followed by a LEFT BRACE
                //  token, otherwise the ruleset is rejected.
                //
                throw new CSSParseException("rule-set");
            }

            //
            //  Notify the handler of a new selector group
            //
            flushSelectors();

            try {
                advanceSkippingSpace();
                parseDeclarations();
            }
            finally {
                flushStyleDeclaration();
                _handler.endSelector();
            }
        }
        finally {
            clearSelectors();
        }
    }

    /**
     * Parses a group of selectors. On exit from this method, the current token
     * is the first token after the selector, or EOF.
     * 
     * @throws CSSParseException If the factored selectors' notation is invalid.
     */
    private void parseSelectorGroup() throws CSSParseException {
        //
        //  Grammar: selector (COMMA WS selector)*
        //
        selector(parseSelector());

        while(_tokenType == 46) {
            advanceSkippingSpace();
            selector(parseSelector());
        }
    }

    /**
     * Parses a selector. On exit from this method, the current token is the
     * first token after the selector, or EOF.
     * 
     * @throws CSSParseException If the selector's notation is invalid.
     */
    private char[] parseSelector() throws CSSParseException {
        //
        //  Grammar
        //
        //  selector:
        //      simple_selector [ combinator simple_selector ]*
        //
        //  A simple selector that directly follows another one (after
        //  whitespace) is a descendant.
        //
        _pendingChar = Character.MAX_VALUE;
        char[] selector = parseSimpleSelector(appendChar(null, '\u0004'), false);

        for(;;) {
            switch(_tokenType) {
                case 8:
                case 9:
                case 44:
                case 47:
                case 52:
                case 53:
                case 59:
                case 61: {
                    //
                    //  Descendant follows
                    //
                    selector = parseSimpleSelector(appendChar(selector, '\u0004'), false);
                    continue;
                }

                case 49: {
                    selector = appendChar(selector, '\u0007');
                    advanceSkippingSpace();
                    selector = parseSimpleSelector(selector, false);
                    continue;
                }

                case 50: {
                    selector = appendChar(selector, '\u0005');
                    advanceSkippingSpace();
                    selector = parseSimpleSelector(selector, false);
                    continue;
                }

                case 60: {
                    selector = appendChar(selector, '\u0006');
                    advanceSkippingSpace();
                    selector = parseSimpleSelector(selector, false);
                    continue;
                }

                default: {
                    //
                    //  A pseudo-element is stored at the end of the selector.
                    //
                    if(_pendingChar != Character.MAX_VALUE) {
                        selector = appendChar(selector, _pendingChar);
                    }
                    
                    return selector;
                }
            }
        }
    }

    /**
     * Parses an optional namespace prefix ({@code prefix|}, {@code *|} or
     * {@code |}).
     * 
     * @param selector The selector data up to this point.
     * @throws CSSParseException If the prefix is unknown or malformed.
     */
    private char[] parseTypePrefix(char[] selector) throws CSSParseException {
        if(_tokenType == 59 || _tokenizer.isNamespacePrefix()) {
            switch(_tokenType) {
                case 8: {
                    //
                    //  Namespace prefix: it must have been declared.
                    //
                    String prefix = currentTokenText();

                    if(_handler.resolvePrefix(prefix) == null) {
                        throw new CSSParseException("namespace-rule");
                    }

                    selector = appendString(appendChar(selector, '\u0001'), prefix);

                    if(nextToken() != 59) {
                        throw new CSSParseException("namespace-rule");
                    }

                    nextToken();
                    break;
                }

                case 53: {
                    //
                    //  Any namespace.
                    //
                    selector = appendChar(selector, '\0');

                    if(nextToken() != 59) {
                        throw new CSSParseException("namespace-rule");
                    }

                    nextToken();
                    break;
                }

                case 59: {
                    //
                    //  No prefix followed: empty string
                    //
                    selector = appendString(appendChar(selector, '\u0001'), "");
                    nextToken();
                    break;
                }

                default: {
                    break;
                }
            }
        }

        return selector;
    }

    /**
     * Parses a sequence of simple selectors.
     * 
     * @param selector The selector data up to this point.
     * @param inPseudoFunction True when parsing the argument of {@code :not()},
     *                         where a single simple selector is read.
     * @throws CSSParseException If no simple selector is found or one is malformed.
     */
    private char[] parseSimpleSelector(char[] selector, boolean inPseudoFunction) throws CSSParseException {
        boolean simpleSelectorFound = false;

        selector = parseTypePrefix(selector);

        switch(_tokenType) {
            case 8: {
                //
                //  Element name
                //
                selector = appendChar(selector, '\u0003');

                //
                //  Convert into a tag index, if known.
                //
                int tag = _tokenizer.hasEscapes() ?
                        Strings.getTagIndex(currentTokenText(), _caseSensitive) :
                        Strings.getTagIndex(_tokenizer.getSource(),
                                _tokenizer.getStartIndex(), _tokenizer.getEndIndex(), _caseSensitive);

                selector = tag >= 0 ? appendChar(selector, (char)tag) : appendCurrentText(selector);

                nextToken();
                simpleSelectorFound = true;
                break;
            }

            case 53: {
                //
                //  Universal selector
                //
                selector = appendChar(selector, '\u0002');

                nextToken();
                simpleSelectorFound = true;
                break;
            }

            default: {
                break;
            }
        }

        //
        //  Any other simple selectors
        //
        boolean hasMoreSelectors = false;

        while(!hasMoreSelectors && (!inPseudoFunction || !simpleSelectorFound)) {
            switch(_tokenType) {
                case 1: {
                    //
                    //  Whitespace ends this sequence of simple selectors.
                    //
                    advanceSkippingSpace();
                    break;
                }

                case 8:
                case 53: {
                    //
                    //  Element names are only allowed at the start
                    //
                    throw new CSSParseException("simple-selector");
                }

                case 9: {
                    //
                    //  ID selector: it must not look like a number.
                    //
                    int start = _tokenizer.getStartIndex();
                    String source = _tokenizer.getSource();
                    char ch = source.charAt(start);

                    if(CSSUtilities.isNumberCharacter(ch) ||
                            ch == '-' && (_tokenizer.getEndIndex() > start + 1)
                            && CSSUtilities.isNumberCharacter(source.charAt(start + 1)))
                    {
                        throw new CSSParseException("simple-selector-id");
                    }

                    selector = appendIdentifier(appendChar(selector, '\u0018'));

                    nextToken();
                    simpleSelectorFound = true;
                    continue;
                }

                case 44: {
                    //
                    //  Attributes
                    //
                    advanceSkippingSpace();

                    selector = parseTypePrefix(selector);

                    if(_tokenType != 8) {
                        throw new CSSParseException("attribute");
                    }

                    boolean fromString = _tokenizer.hasEscapes();
                    _attributeName = currentTokenText();

                    switch(advanceSkippingSpace()) {
                        case 5: {
                            selector = parseAttributeSelector(selector, fromString, '\u0012');
                            break;
                        }

                        case 6: {
                            selector = parseAttributeSelector(selector, fromString, '\u0013');
                            break;
                        }

                        case 45: {
                            selector = parseAttributeSelector(selector, fromString, '\u0010');
                            break;
                        }

                        case 54: {
                            selector = parseAttributeSelector(selector, fromString, '\u0011');
                            break;
                        }

                        case 55: {
                            selector = parseAttributeSelector(selector, fromString, '\u0014');
                            break;
                        }

                        case 56: {
                            selector = parseAttributeSelector(selector, fromString, '\u0015');
                            break;
                        }

                        case 57: {
                            selector = parseAttributeSelector(selector, fromString, '\u0016');
                            break;
                        }

                        default: {
                            throw new CSSParseException("attribute");
                        }
                    }

                    nextToken();
                    simpleSelectorFound = true;
                    continue;
                }

                case 47:
                case 61: {
                    //
                    //  Pseudo-class or pseudo-element: the name is either an
                    //  IDENT token or a FUNCTION token.
                    //
                    boolean pseudoElement = _tokenType == 61;

                    switch(nextToken()) {
                        case 8: {
                            int pseudoCode = -1;

                            if(_tokenizer.hasEscapes()) {
                                //
                                //  Compare the decoded name
                                //
                                String pseudoClass = currentTokenText();

                                if(!pseudoElement) {
                                    for(int i = CSSUtilities.PSEUDO_CLASSES.length - 1; i >= 0; --i) {
                                        if(CSSUtilities.PSEUDO_CLASSES[i].equalsIgnoreCase(pseudoClass)) {
                                            pseudoCode = i + 64;
                                            break;
                                        }
                                    }
                                }

                                if(pseudoCode < 0) {
                                    for(int i = CSSUtilities.PSEUDO_ELEMENTS_CSS21.length - 1; i >= 0; --i) {
                                        if(CSSUtilities.PSEUDO_ELEMENTS_CSS21[i].equalsIgnoreCase(pseudoClass)) {
                                            pseudoCode = i + 48;
                                            break;
                                        }
                                    }
                                }

                                //
                                //  CSS 3 pseudo-elements need the double colon
                                //
                                if(pseudoElement && pseudoCode < 0) {
                                    for(int i = CSSUtilities.PSEUDO_ELEMENTS_CSS3.length - 1; i >= 0; --i) {
                                        if(CSSUtilities.PSEUDO_ELEMENTS_CSS3[i].equalsIgnoreCase(pseudoClass)) {
                                            pseudoCode = i + 52;
                                            break;
                                        }
                                    }
                                }
                            }
                            else {
                                //
                                //  Compare against the source text directly
                                //
                                String source = _tokenizer.getSource();
                                int start = _tokenizer.getStartIndex();
                                int length = _tokenizer.getEndIndex() - start;

                                if(!pseudoElement) {
                                    for(int i = CSSUtilities.PSEUDO_CLASSES.length - 1; i >= 0; --i) {
                                        if(CSSUtilities.PSEUDO_CLASSES[i].length() == length &&
                                                StringUtils.regionMatches(source, start,
                                                        CSSUtilities.PSEUDO_CLASSES[i], 0, length, true))
                                        {
                                            pseudoCode = i + 64;
                                            break;
                                        }
                                    }
                                }

                                if(pseudoCode < 0) {
                                    for(int i = CSSUtilities.PSEUDO_ELEMENTS_CSS21.length - 1; i >= 0; --i) {
                                        if(CSSUtilities.PSEUDO_ELEMENTS_CSS21[i].length() == length &&
                                                StringUtils.regionMatches(source, start,
                                                        CSSUtilities.PSEUDO_ELEMENTS_CSS21[i], 0, length, true))
                                        {
                                            pseudoCode = i + 48;
                                            break;
                                        }
                                    }
                                }

                                if(pseudoElement && pseudoCode < 0) {
                                    for(int i = CSSUtilities.PSEUDO_ELEMENTS_CSS3.length - 1; i >= 0; --i) {
                                        if(CSSUtilities.PSEUDO_ELEMENTS_CSS3[i].length() == length &&
                                                StringUtils.regionMatches(source, start,
                                                CSSUtilities.PSEUDO_ELEMENTS_CSS3[i], 0, length, true))
                                        {
                                            pseudoCode = i + 52;
                                            break;
                                        }
                                    }
                                }
                            }

                            if(pseudoCode < 0) {
                                //
                                //  Unknown pseudo-class or pseudo-element: keep the text raw
                                //
                                selector = appendString(appendChar(selector, ')'),
                                        pseudoElement ? ':' + currentTokenText() : currentTokenText());
                            }
                            else if(pseudoCode >= 64 && pseudoCode < 89) {
                                //
                                //  Pseudo-class
                                //
                                selector = appendChar(selector, (char)pseudoCode);
                            }
                            else {
                                //
                                //  Store pending char only (pseudo-elements cannot appear within :not())
                                //
                                if(inPseudoFunction) {
                                    throw new CSSParseException("not");
                                }

                                _pendingChar = (char)pseudoCode;
                            }

                            break;
                        }

                        case 37: {
                            //
                            //  Look up the function among the known pseudo-class functions
                            //
                            int pseudoFuncCode = -1;

                            if(_tokenizer.hasEscapes()) {
                                String functionName = currentTokenText();

                                for(int i = CSSUtilities.PSEUDO_FUNCTIONS.length - 1; i >= 0; --i) {
                                    int pseudoClassCode = CSSUtilities.PSEUDO_FUNCTIONS[i];

                                    if(CSSUtilities.PSEUDO_CLASSES[pseudoClassCode - 64].equalsIgnoreCase(functionName)) {
                                        pseudoFuncCode = pseudoClassCode;
                                        break;
                                    }
                                }
                            }
                            else {
                                for(int i = CSSUtilities.PSEUDO_FUNCTIONS.length - 1; i >= 0; --i) {
                                    int pseudoClassCode = CSSUtilities.PSEUDO_FUNCTIONS[i];
                                    String functionName = CSSUtilities.PSEUDO_CLASSES[pseudoClassCode - 64];

                                    if(_tokenizer.getEndIndex() - _tokenizer.getStartIndex() == functionName.length() &&
                                            _tokenizer.getSource().regionMatches(true,
                                            _tokenizer.getStartIndex(), functionName, 0, functionName.length()))
                                    {
                                        pseudoFuncCode = pseudoClassCode;
                                        break;
                                    }
                                }
                            }

                            if(pseudoFuncCode == -1) {
                                //
                                //  Unknown pseudo-class function: store the literal text
                                //  up to the matching RIGHT PARENTHESIS.
                                //
                                int start = _tokenizer.getStartIndex();
                                int parenthesesDepth = 1;

                                for(;;) {
                                    switch(advanceSkippingSpace()) {
                                        case 42: {
                                            ++parenthesesDepth;
                                            continue;
                                        }

                                        case 43: {
                                            if(--parenthesesDepth != 0) {
                                                continue;
                                            }

                                            break;
                                        }

                                        case 0: {
                                            throw new CSSParseException("pseudo-class");
                                        }

                                        default: {
                                            continue;
                                        }
                                    }

                                    break;
                                }

                                String pseudoClass = _tokenizer.getSource().substring(start, _tokenizer.getPosition());

                                selector = appendString(appendChar(selector, ')'),
                                        pseudoElement ? ':' + pseudoClass : pseudoClass);
                            }
                            else if(!pseudoElement) {
                                //
                                //  Pseudo-classes are processed here
                                //
                                selector = appendChar(selector, (char)pseudoFuncCode);

                                switch(pseudoFuncCode) {
                                    case 69: {
                                        if(advanceSkippingSpace() != 8) {
                                            throw new CSSParseException("pseudo-class");
                                        }

                                        selector = appendIdentifier(selector);
                                        advanceSkippingSpace();
                                        break;
                                    }

                                    case 82:
                                    case 83:
                                    case 84:
                                    case 85: {
                                        selector = parseAnPlusB(selector);
                                        break;
                                    }

                                    case 86: {
                                        if(inPseudoFunction) {
                                            throw new CSSParseException("not");
                                        }

                                        advanceSkippingSpace();
                                
                                        selector = parseSimpleSelector(selector, true);

                                        //
                                        //  Consume the trailing whitespace if necessary prior to ')'
                                        //
                                        if(_tokenType == 1) {
                                            advanceSkippingSpace();
                                        }

                                        break;
                                    }

                                    default: {
                                        throw new CSSParseException("pseudo-class");
                                    }
                                }

                                //
                                //  Close the pseudo-class sequence
                                //
                                if(_tokenType != 43) {
                                    throw new CSSParseException("pseudo-class");
                                }
                            }
                            else {
                                //
                                //  Pseudo-elements can't be functions
                                //
                                throw new CSSParseException("pseudo-element");
                            }

                            break;
                        }

                        default: {
                            throw new CSSParseException("pseudo-element");
                        }
                    }

                    nextToken();
                    simpleSelectorFound = true;
                    continue;
                }

                case 52: {
                    //
                    //  Class check: next must be an IDENT token.
                    //
                    if(nextToken() != 8) {
                        throw new CSSParseException("simple-selector-class");
                    }

                    selector = appendIdentifier(appendChar(selector, '\u0017'));

                    nextToken();
                    simpleSelectorFound = true;
                    continue;
                }

                default: {
                    break;
                }
            }

            hasMoreSelectors = true;
        }

        //
        //  We must have found at least one simple selector
        //
        if(!simpleSelectorFound) {
            throw new CSSParseException("simple-selector");
        }

        return selector;
    }

    /**
     * Reads an attribute selector.
     * 
     * @param selector The factored selectors string array up to this point.
     * @param canUseToken Whether the attribute name has to be decoded from the
     *                    current token. (If false, the source text is used)
     * @param attributeFunc The kind of attribute selector.
     * @throws CSSParseException If the value or the closing bracket is missing.
     */
    private char[] parseAttributeSelector(char[] selector, boolean canUseToken, char attributeFunc) throws CSSParseException {
        selector = appendChar(selector, attributeFunc);

        //
        //  Attribute name: a known index or the raw text
        //
        String attribute = _attributeName;
        int attrIndex = Strings.getAttributeIndex(attribute, _caseSensitive);

        selector = attrIndex >= 0 ? appendChar(selector, (char)attrIndex) : appendString(selector, attribute);

        if(attributeFunc == '\u0010') {
            return selector;
        }

        //
        //  The value must be followed by the closing bracket
        //
        switch(advanceSkippingSpace()) {
            case 7:
            case 8: {
                selector = appendIdentifier(selector);

                if(advanceSkippingSpace() == 45) {
                    return selector;
                }

                break;
            }

            default: {
                break;
            }
        }

        throw new CSSParseException("attribute2");
    }

    /**
     * Parses the {@code an+b} argument of an nth-* pseudo-class and appends
     * {@code a} and {@code b} as two chars each.
     * 
     * @param selector The selector data up to this point.
     * @throws CSSParseException If the argument is malformed.
     */
    private char[] parseAnPlusB(char[] selector) throws CSSParseException {
        StringBuffer builder = ObjectCache.getStringBuffer();
        String source;

        try {
            //
            //  Collect the argument text, up to and including the
            //  RIGHT PARENTHESIS.
            //
            while(_tokenType != 43) {
                switch(advanceSkippingSpace()) {
                    case 8: {
                        builder.append(_tokenizer.hasEscapes() ? currentTokenText()
                                : _tokenizer.getSource().substring(_tokenizer.getStartIndex(), _tokenizer.getEndIndex()));
                        continue;
                    }
    
                    case 34: {
                        builder.append(_tokenizer.parseNumber(-1, false));
                        continue;
                    }
    
                    case 43: {
                        builder.append(')');
                        continue;
                    }
    
                    case 49: {
                        builder.append('+');
                        continue;
                    }
    
                    case 51: {
                        builder.append('-');
                        continue;
                    }
    
                    default: {
                        throw new CSSParseException("an+b");
                    }
                }
            }
    
            source = builder.toString();
        }
        finally {
            ObjectCache.recycle(builder);
        }

        int start = 0;
        boolean negative = false;
        int a = 0;
        int b = 0;

        //
        //  Status of an+b parsing:
        //
        //   -1: closing parenthesis read
        //    0: before a
        //    1: reading a
        //    2: before b
        //    3: reading b
        //
        int type = 0;
        int length;

        //
        //  Special case - even
        //
        if((length = source.length()) == 5 && "even)".equalsIgnoreCase(source)) {
            a = 2;
        }
        //
        //  Special case - odd
        //
        else if(length == 4 && "odd)".equalsIgnoreCase(source)) {
            a = 2;
            b = 1;
        }
        else {
            for(int i = 0; i < length; ++i) {
                char ch = source.charAt(i);

                checkN: {
                    switch(type) {
                        case -1: {
                            //
                            //  Nothing may follow the closing parenthesis
                            //
                            throw new CSSParseException("an+b");
                        }

                        case 0:
                        case 2: {
                            ++type;
        
                            if(ch == '-') {
                                negative = true;
                                start = i + 1;
                                continue;
                            }
        
                            if(ch == '+') {
                                start = i + 1;
                                continue;
                            }
        
                            if(type == 1) {
                                start = i;
                                break;
                            }
        
                            if(ch == ')') {
                                type = -1;
                                continue;
                            }
        
                            throw new CSSParseException("an+b");
                        }
                        
                        case 1: {
                            break;
                        }
        
                        case 3: {
                            //
                            //  Read the b value
                            //
                            break checkN;
                        }

                        default: {
                            continue;
                        }
                    }

                    if(ch == 'n' || ch == 'N') {
                        //
                        //  [+-]?[0-9]*n
                        //
                        a = (negative ? -1 : 1);
        
                        if(i != start) {
                            a *= StringUtils.parseInt(source, start, i, 10);
                        }
        
                        negative = false;
                        ++type;
                        continue;
                    }
                }
        
                if(ch == ')') {
                    //
                    //  Single number remaining
                    //
                    if(i == start) {
                        throw new CSSParseException("an+b");
                    }
        
                    b = (negative ? -1 : 1) * StringUtils.parseInt(source, start, i, 10);
        
                    negative = false;
                    type = -1;
                }
                else if(ch < '0' || ch > '9') {
                    //
                    //  Not a valid decimal digit.
                    //
                    throw new CSSParseException("an+b");
                }
            }
        }

        return appendChar(appendChar(appendChar(appendChar(selector, (char)(a >>> 16)), (char)a),
                (char)(b >>> 16)), (char)b);
    }

    /**
     * Parses style declarations up to a RIGHT BRACE or EOF. Errors in a
     * declaration skip to the next one.
     */
    private void parseDeclarations() {
        for(;;) {
            try {
                _inTopLevel = true;

                switch(_tokenType) {
                    case 0:
                    case 41: {
                        //
                        //  Stop at EOF or at the RIGHT BRACE
                        //
                        return;
                    }

                    case 8: {
                        //
                        //  It's gonna be a style property.
                        //
                        int propertyCode;

                        if(_tokenizer.hasEscapes()) {
                            propertyCode = CSSUtilities.resolveStyleProperty(currentTokenText());
                        }
                        else {
                            propertyCode = CSSUtilities.resolveStyleProperty(_tokenizer.getSource(),
                                    _tokenizer.getStartIndex(), _tokenizer.getEndIndex());
                        }
                        
                        boolean unknownProperty = propertyCode < 0;
                        String propertyName = null;

                        if(propertyCode < 0) {
                            //
                            //  Unknown property: its value is still parsed so that it can be reported
                            //
                            propertyName = tokenText();
                            unknownProperty = false;
                        }
                        
                        if(advanceSkippingSpace() != 47) {
                            throw new CSSParseException("style-declaration");
                        }

                        advanceSkippingSpace();
                        char[] expression = parseExpression(null, false, unknownProperty);

                        boolean important = false;

                        if(_tokenType == 16) {
                            important = true;
                            advanceSkippingSpace();
                        }

                        if(expression != null) {
                            if(propertyCode >= 0) {
                                _validator.property((char)propertyCode, expression, important);
                                break;
                            }

                            assert propertyName != null;
                            unknownProperty(propertyName, expression, important);
                        }

                        break;
                    }

                    case 39: {
                        //
                        //  An extra SEMI
                        //
                        advanceSkippingSpace();
                        break;
                    }

                    default: {
                        //
                        //  Invalid token for starting a declaration
                        //
                        throw new CSSParseException("style-declaration");
                    }
                }
            }
            catch(CSSParseException e) {
                recoverFromError(e);
            }
            finally {
                _inTopLevel = false;
            }
        }
    }

    /**
     * Parses an expression: terms separated by optional operators.
     * 
     * @param result A char[] array that receives the parsed property data.
     * @param braceExpr True if the expression is contained within function parentheses.
     * @param ignoreValue If the expression is ignored.
     * @throws CSSParseException If an operator is not followed by a term, or a term is invalid.
     */
    private char[] parseExpression(char[] result, boolean braceExpr, boolean ignoreValue) throws CSSParseException {
        result = parseTerm(result, ignoreValue);

        for(;;) {
            boolean hasOperator = false;

            switch(_tokenType) {
                case 46:
                case 48: {
                    hasOperator = true;

                    //
                    //  Store the operator between terms
                    //
                    if(!ignoreValue) {
                        result = appendChar(result, _tokenType == 48 ? '\b' : '\t');
                    }

                    advanceSkippingSpace();
                    break;
                }

                default: {
                    break;
                }
            }

            if(braceExpr) {
                if(_tokenType == 43) {
                    if(hasOperator) {
                        //
                        //  Trailing operator
                        //
                        throw new CSSParseException("expression");
                    }

                    if(!ignoreValue) {
                        result = appendChar(result, '\n');
                    }

                    advanceSkippingSpace();
                    return result;
                }
            }
            else {
                switch(_tokenType) {
                    case 0:
                    case 16:
                    case 39:
                    case 41: {
                        //
                        //  End of the declaration value
                        //
                        if(hasOperator) {
                            throw new CSSParseException("expression");
                        }

                        return result;
                    }

                    default: {
                        break;
                    }
                }
            }

            //
            //  Proceed to next term
            //
            result = parseTerm(result, ignoreValue);
        }
    }

    /**
     * Parses a single term of an expression.
     * 
     * @param expression The expression data up to this point.
     * @param ignoreValue If true, the term is only skipped.
     * @throws CSSParseException If the term is invalid.
     */
    private char[] parseTerm(char[] expression, boolean ignoreValue) throws CSSParseException {
        boolean hasUnaryOperator = false;
        boolean isPositive = true;

        switch(_tokenType) {
            case 49: {
                hasUnaryOperator = true;
                isPositive = true;
                nextToken();
                break;
            }

            case 51: {
                hasUnaryOperator = true;
                isPositive = false;
                nextToken();
                break;
            }

            default: {
                break;
            }
        }

        switch(_tokenType) {
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 33:
            case 34:
            case 35: {
                if(!ignoreValue) {
                    int tokenType = _tokenType;

                    int decimalIndex = _tokenizer.getDecimalPointIndex();
                    char term = decimalIndex != -1 ? '\u0007' : '\u0006';

                    int value = _tokenizer.parseNumber(decimalIndex, decimalIndex != -1);
                    if(!isPositive) {
                        value = -value;
                    }

                    //
                    //  Store the unit in the type; absolute lengths are converted to pixels.
                    //
                    switch(tokenType) {
                        case 17:
                            term |= 0x20;
                            break;
                        case 18:
                            term |= 0x30;
                            break;
                        case 19:
                            term |= 0x40;
                            break;
                        case 20:
                            term |= 0x40;
                            value = CSSUtilities.convertToPixels(value, 96);
                            break;
                        case 21:
                            term |= 0x40;
                            value = CSSUtilities.convertToPixels(value, 112);
                            break;
                        case 22:
                            term |= 0x40;
                            value = CSSUtilities.convertToPixels(value, 80);
                            break;
                        case 23:
                            term |= 0x40;
                            value = CSSUtilities.convertToPixels(value, 128);
                            break;
                        case 24:
                            term |= 0x40;
                            value = CSSUtilities.convertToPixels(value, 144);
                            break;
                        case 25:
                            term |= 0xa0;
                            break;
                        case 26:
                            term |= 0xc0;
                            break;
                        case 27:
                            term |= 0xb0;
                            break;
                        case 28:
                            term |= 0xd0;
                            break;
                        case 29:
                            term |= 0xe0;
                            break;
                        case 30:
                            term |= 0xf0;
                            break;
                        case 31:
                            term |= 0x100;
                            break;
                        case 33:
                            term |= 0x10;
                            break;
                        default:
                            break;
                    }

                    char[] result = appendNumber(expression, term, value);
                    advanceSkippingSpace();

                    return result;
                }

                advanceSkippingSpace();
                return expression;
            }

            case 37: {
                if(!ignoreValue) {
                    String function = null;
                    int nameStart = _tokenizer.getStartIndex();
                    int nameLength = _tokenizer.getEndIndex() - nameStart;

                    if(_tokenizer.hasEscapes()) {
                        nameLength = (function = currentTokenText()).length();
                    }

                    if(nameLength == 3 || nameLength == 4) {
                        boolean knownFunction = true;
                        int color = 0;

                        //
                        //  It may be a rgb/rgba or hsl/hsla function.
                        //
                        if(function == null) {
                            String source = _tokenizer.getSource();

                            if(source.regionMatches(true, nameStart, nameLength == 3 ? "rgb" : "rgba", 0, nameLength)) {
                                color = parseRgbFunction(nameLength == 4);
                            }
                            else if(source.regionMatches(true, nameStart, nameLength == 3 ? "hsl" : "hsla", 0, nameLength)) {
                                color = parseHslFunction(nameLength == 4);
                            }
                            else {
                                knownFunction = false;
                            }
                        }
                        else if(function.equalsIgnoreCase(nameLength == 3 ? "rgb" : "rgba")) {
                            color = parseRgbFunction(nameLength == 4);
                        }
                        else if(function.equalsIgnoreCase(nameLength == 3 ? "hsl" : "hsla")) {
                            color = parseHslFunction(nameLength == 4);
                        }
                        else {
                            knownFunction = false;
                        }

                        if(knownFunction) {
                            int alpha;

                            if(nameLength == 3) {
                                alpha = 255;
                            }
                            else {
                                char[] term = parseNumericTerm();
                                alpha = getAlpha(term[0], term[1] << 16 | term[2]);
                            }

                            color |= (alpha << 24);

                            if(_tokenType != 43) {
                                throw new CSSParseException("rgb");
                            }

                            advanceSkippingSpace();

                            return appendNumber(expression, '\u0005', color);
                        }
                    }

                    //
                    //  Other functions are stored by name, followed by their arguments
                    //  up to the RIGHT PARENTHESIS.
                    //
                    char[] result = appendCurrentText(appendChar(expression, '\u0004'));

                    advanceSkippingSpace();
                    return parseExpression(result, true, false);
                }

                advanceSkippingSpace();
                recycle(parseExpression(null, true, true));

                return expression;
            }

            default: {
                if(hasUnaryOperator) {
                    //
                    //  A sign is only allowed before numbers.
                    //
                    throw new CSSParseException("term");
                }

                switch(_tokenType) {
                    case 7: {
                        if(!ignoreValue) {
                            return parseStringTerm(expression);
                        }

                        advanceSkippingSpace();
                        return expression;
                    }

                    case 8: {
                        if(!ignoreValue) {
                            return parseIdentTerm(expression);
                        }

                        advanceSkippingSpace();
                        return expression;
                    }

                    case 9: {
                        if(!ignoreValue) {
                            String source = _tokenizer.getSource();
                            int start = _tokenizer.getStartIndex();
                            int end = _tokenizer.getEndIndex();
                            int remaining = end - start;

                            if(remaining != 3 && remaining != 6) {
                                throw new CSSParseException("hex-color");
                            }

                            int color = -0x1000000;
                            int shift = 20;

                            for(int i = start; i < end; ++i) {
                                int ch;
                                if((ch = source.charAt(i)) >= '0' && ch <= '9') {
                                    ch -= 0x30;
                                }
                                else if(ch >= 'a' && ch <= 'f') {
                                    ch -= 0x57;
                                }
                                else if(ch >= 'A' && ch <= 'F') {
                                    ch -= 0x37;
                                }
                                else {
                                    //
                                    //  Illegal hex char found in hash string
                                    //
                                    throw new CSSParseException("hex-color");
                                }

                                color |= ch << shift;

                                //
                                //  Each digit of a three-digit color is doubled
                                //
                                if(remaining == 3) {
                                    shift -= 4;
                                    color |= ch << shift;
                                }

                                shift -= 4;
                            }

                            char[] result = appendNumber(expression, '\u0005', color);
                            advanceSkippingSpace();
                            return result;
                        }

                        advanceSkippingSpace();
                        return expression;
                    }

                    case 36: {
                        if(!ignoreValue) {
                            String uri = URI.resolveSafely(_uri, tokenText());
                            char[] result = appendString(appendChar(expression, '\u0003'), uri);
                            advanceSkippingSpace();
                            return result;
                        }

                        advanceSkippingSpace();
                        return expression;
                    }

                    default: {
                        //
                        //  Invalid term. The caller will terminate the current expression
                        //  and skip to the next declaration or selector.
                        //
                        throw new CSSParseException("term");
                    }
                }
            }
        }
    }
    
    /**
     * Parses a term that must be a single number.
     *
     * @throws CSSParseException If the term is not numeric.
     */
    private char[] parseNumericTerm() throws CSSParseException {
        char[] numeric = parseTerm(null, false);
        if(length(numeric) != 3) {
            throw new CSSParseException("numeric-term");
        }
        
        return numeric;
    }
    
    /**
     * Parses the arguments of an rgb() or rgba() function.
     *
     * @param hasAlpha True if an alpha argument follows.
     * @throws CSSParseException If the arguments are malformed.
     */
    private int parseRgbFunction(boolean hasAlpha) throws CSSParseException {
        int color = 0;
        char[] term;

        boolean percentage = false;
        advanceSkippingSpace();

        for(int i = 2; i >= 0; --i) {
            term = parseNumericTerm();
            percentage = checkRgbUnits(term[0], i == 2, percentage);
            color |= (getRgbComponent(term[0], term[1] << 16 | term[2], percentage) << (i << 3));

            if(i > 0 || hasAlpha) {
                if(_tokenType != 46) {
                    throw new CSSParseException("rgb");
                }

                advanceSkippingSpace();
            }
        }

        return color;
    }
    
    /**
     * Skips a COMMA separating hsl() arguments.
     *
     * @throws CSSParseException If the current token is not a COMMA.
     */
    private void expectComma() throws CSSParseException {
        if(_tokenType != 46) {
            throw new CSSParseException("hsl");
        }
        
        advanceSkippingSpace();
    }

    /**
     * Parses the arguments of an hsl() or hsla() function.
     *
     * @param hasAlpha True if an alpha argument follows.
     * @throws CSSParseException If the arguments are malformed.
     */
    private int parseHslFunction(boolean hasAlpha) throws CSSParseException {
        int s = 0;
        int l = 0;
        advanceSkippingSpace();

        char[] term = parseNumericTerm();
        int h = getHslHval(term[0], term[1] << 16 | term[2]);

        for(int i = 0; i < 2; ++i) {
            expectComma();
            
            term = parseNumericTerm();
            int sl = getHslSLComponent(term[0], term[1] << 16 | term[2]);
            if(i == 0) {
                s = sl;
            }
            else {
                l = sl;
            }
        }

        if(hasAlpha) {
            expectComma();
        }

        return getHsl(h, s, l);
    }

    /**
     * Appends the current token as a string term.
     *
     * @param expression The expression data up to this point.
     * @throws CSSParseException If the text is too long.
     */
    private char[] parseStringTerm(char[] expression) throws CSSParseException {
        expression = appendCurrentText(appendChar(expression, '\u0002'));
        advanceSkippingSpace();
        return expression;
    }
    
    /**
     * Appends the current IDENT token as a keyword, a named color, a system
     * color or a string.
     *
     * @param expression The expression data up to this point.
     * @throws CSSParseException If the text is too long.
     */
    private char[] parseIdentTerm(char[] expression) throws CSSParseException {
        int tokenStart = _tokenizer.getStartIndex();
        int tokenEnd = _tokenizer.getEndIndex();

        int value = -1;
        String ident = null;

        if(_tokenizer.hasEscapes()) {
            value = CSSUtilities.resolveStyleValue(ident = currentTokenText());
        }
        else {
            value = CSSUtilities.resolveStyleValue(_tokenizer.getSource(), tokenStart, tokenEnd);
        }

        if(value != -1) {
            //
            //  Known keyword
            //
            advanceSkippingSpace();
            return appendChar(appendChar(expression, '\u0001'), (char)value);
        }

        int color = -1;

        try {
            if(ident == null) {
                color = CSSUtilities.getNamedColorValue(_tokenizer.getSource(), tokenStart, tokenEnd);
            }
            else {
                color = CSSUtilities.getNamedColorValue(ident);
            }
        }
        catch(IllegalArgumentException e) {
            //
            //  Not a named color
            //
        }

        if(color != -1) {
            //
            //  This IDENT has been resolved into a fully opaque color.
            //
            advanceSkippingSpace();
            return appendNumber(expression, '\u0005', 0xFF000000 | color);
        }

        value = -1;

        if(ident == null) {
            value = CSSUtilities.getSystemColorToken(_tokenizer.getSource(), tokenStart, tokenEnd);
        }
        else {
            value = CSSUtilities.getSystemColorToken(ident);
        }

        if(value != -1) {
            //
            //  System colors are stored like keywords.
            //
            advanceSkippingSpace();
            return appendChar(appendChar(expression, '\u0001'), (char)value);
        }

        return parseStringTerm(expression);
    }
    
    /**
     * Fetches the next available token and returns its type. Whitespace
     * tokens are returned.
     */
    private int nextToken() {
        try {
            for(;;) {
                _tokenType = _tokenizer.nextToken();
                switch(_tokenType) {
                    case 2: {
                        continue;
                    }
                    default: {
                        return _tokenType;
                    }
                }
            }
        }
        catch(CSSParseException ex) {
            recoverFromError(ex);
            return _tokenType;
        }
    }

    /**
     * Fetches the next available token and returns its type. Whitespace is
     * automatically skipped.
     * 
     * @return The freshly fetched token.
     */
    private int advanceSkippingSpace() {
        try {
            for(;;) {
                _tokenType = _tokenizer.nextToken();

                switch(_tokenType) {
                     case 1:
                     case 2: {
                         continue;
                     }

                     default: {
                         return _tokenType;
                     }
                }
            }
        }
        catch(CSSParseException ex) {
            recoverFromError(ex);
            return _tokenType;
        }
    }

    /**
     * Fetches the next available token and returns its type, skipping the
     * tokens ignored between top level statements.
     * 
     * @return The freshly fetched token.
     */
    private int advanceSkippingTrivia() {
        try {
            for(;;) {
                _tokenType = _tokenizer.nextToken();

                switch(_tokenType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4: {
                        continue;
                    }

                    default: {
                        return _tokenType;
                    }
                }
            }
        }
        catch(CSSParseException ex) {
            recoverFromError(ex);
            return _tokenType;
        }
    }
    
    /**
     * Error recovery after a syntax error: skips to the end of the current
     * statement or block.
     */
    private void recoverFromError(CSSParseException exception) {
        _pendingError = exception.getMessage();
        _enclosingBlockClosed = false;

        int depth = 0;
        for(;;) {
            switch(_tokenType) {
                case 0: {
                    return;
                }

                case 39: {
                    if(depth == 0 && _inTopLevel) {
                        return;
                    }

                    break;
                }

                case 40: {
                    ++depth;
                    break;
                }

                case 41: {
                    if(--depth >= 0 && (depth != 0 || _inTopLevel)) {
                        break;
                    }

                    _enclosingBlockClosed = depth < 0;
                    return;
                }

                default: {
                    break;
                }
            }

            //
            //  Advance to the next token, skipping whitespace.
            //
            for(;;) {
                try {
                    do {
                        _tokenType = _tokenizer.nextToken();
                    }
                    while(_tokenType == 1 || _tokenType == 2);

                    break;
                }
                catch(CSSParseException ex) {
                    //
                    //  Keep on moving...
                    //
                }
            }
        }
    }

    /**
     * Returns the decoded text of the current token.
     */
    private String currentTokenText() {
        StringBuffer output = unescape(ObjectCache.getStringBuffer(),
                _tokenizer.getSource(), _tokenizer.getStartIndex(), _tokenizer.getEndIndex());

        String text = output.toString();
        ObjectCache.recycle(output);

        return text;
    }
    
    /**
     * Returns the text of the current token, decoding it only if needed.
     */
    private String tokenText() {
        if(_tokenizer.hasEscapes()) {
            return currentTokenText();
        }
        
        return _tokenizer.getSource().substring(_tokenizer.getStartIndex(), _tokenizer.getEndIndex());
    }
    
    /**
     * Appends a string, prefixed by its length.
     * 
     * @param result The data to append to.
     * @param string The string to append.
     * @throws CSSParseException If the string is too long.
     */
    private static char[] appendString(char[] result, String string) throws CSSParseException {
        int stringLength;
        
        if((stringLength = string.length()) > Short.MAX_VALUE) {
            throw new CSSParseException("append-char-array");
        }

        result = ensureFreeSpace(result, stringLength + 1);

        int stringOffset = length(result);
        result[stringOffset++] = (char)(0x8000 | stringLength);
        string.getChars(0, stringLength, result, stringOffset);

        result[result.length - 1] = (char)(stringOffset + stringLength);

        return result;
    }
    
    /**
     * Appends the decoded text of the current token, as a string index if
     * possible.
     * 
     * @param result The data to append to.
     * @throws CSSParseException If the text is too long.
     */
    private char[] appendIdentifier(char[] result) throws CSSParseException {
        String ident = currentTokenText();

        int length = length(result);
        int index = string(ident, length);

        if(index <= 0) {
            return appendString(result, ident);
        }

        result = ensureFreeSpace(result, 1);
        result[length++] = (char)index;
        result[result.length - 1] = (char)length;

        return result;
    }

    /**
     * Appends the text of the current token, prefixed by its length.
     * 
     * @param result The data to append to.
     * @throws CSSParseException If the text is too long.
     */
    private char[] appendCurrentText(char[] result) throws CSSParseException {
        StringBuffer output = null;

        int outputStartIndex = 0;
        int outputLength;

        //
        //  Escaped text has to be decoded first.
        //
        if(_tokenizer.hasEscapes()) {
            output = unescape(ObjectCache.getStringBuffer(), _tokenizer.getSource(),
                    _tokenizer.getStartIndex(), _tokenizer.getEndIndex());

            outputLength = output.length();
        }
        else {
            //
            //  Copy the source text as-is
            //
            outputStartIndex = _tokenizer.getStartIndex();
            outputLength = _tokenizer.getEndIndex() - outputStartIndex;
        }

        if(outputLength > Short.MAX_VALUE) {
            throw new CSSParseException("append-char-array");
        }

        result = ensureFreeSpace(result, outputLength + 1);

        //
        //  Append the length, then the text.
        //
        int index = length(result);
        result[index++] = (char)(0x8000 | outputLength);

        if(output == null) {
            _tokenizer.getSource().getChars(outputStartIndex, outputStartIndex + outputLength, result, index);
        }
        else {
            output.getChars(0, outputLength, result, index);
            ObjectCache.recycle(output);
        }

        index += outputLength;
        result[result.length - 1] = (char)index;

        return result;
    }

}
