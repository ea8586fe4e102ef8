/*
 * Decides how many dot-separated labels a host name needs before it is more than a public registry
 * suffix, and tests the rough shape of host strings. hasRequiredSeparators counts the dots and
 * finds the last two labels. It then asks classifySecondLevel whether that pair is a listed
 * two-level suffix, and passes the host only when the dot count covers the suffix's level count.
 * isTopLevelDomain is its negation. classifySecondLevel turns short labels into numbers with
 * packBytes4 and packBytes8 so that nested switches can look them up, and compares long labels as
 * text. The other predicates each look at one string or pair on their own, and nothing is shared
 * between calls.
 */
package net.rim.device.apps.internal.browser.util;

import net.rim.device.api.util.StringTokenizer;

/**
 * All members are static and the class declares no fields, so every result depends only on the
 * arguments passed in.
 */
public final class DomainUtilities {

    /**
     * Negation of hasRequiredSeparators. It is true when the host has no dot, or has exactly one
     * dot and its last two labels form a listed two-level suffix. Example: "x.yz" with an unlisted
     * pair gives levels 1 and dots 1, so hasRequiredSeparators is true and this returns false.
     */
    public static boolean isTopLevelDomain(String s) {
        if (!hasRequiredSeparators(s))
            return true;
        return false;
    }

    /**
     * Passes when the dot count is at least the number of levels that classifySecondLevel reports
     * for the last two labels. Because that number is 1 or 2, the only failures are no dot at all,
     * or exactly one dot over a listed two-level suffix. A null s throws NullPointerException at
     * the first indexOf.
     */
    public static boolean hasRequiredSeparators(String s) {
        // Counts every '.' in the string, including a leading, trailing or doubled one, so "a..b"
        // counts 2 and "abc." counts 1.
        int dots = 0;
        // Starting at -1 makes the first search begin at index 0. Each later search resumes one
        // past the previous hit, so no dot is counted twice.
        int index = -1;
        while ((index = s.indexOf('.', index + 1)) != -1)
            dots++;
        // With no dot there is no top-level label to look up, and lastIndexOf below would return
        // -1, so the method returns before any table lookup.
        if (dots < 1)
            return false;
        // Index of the dot that ends the second-to-last label. Everything after it is the
        // top-level label.
        int lastDot = s.lastIndexOf('.');
        // Searching backwards from lastDot - 1 finds the dot before the second-to-last label. If
        // there is none, lastIndexOf returns -1 and the start becomes 0. Example: in "a.bc.de"
        // lastDot is 4, the earlier dot is at 1, so labelStart is 2.
        int labelStart = s.lastIndexOf('.', lastDot - 1) + 1;
        // One past the last dot, which is the start of the top-level label. classifySecondLevel
        // and the pack helpers treat j as one past the separator, so the second-to-last label
        // occupies i up to j - 2.
        int labelEnd = lastDot + 1;
        // For "a.bc.de" this is classifySecondLevel(s, 2, 5): the second-to-last label is the two
        // characters at 2 and 3, and the top-level label is the two characters at 5 and 6.
        int levels = classifySecondLevel(s, labelStart, labelEnd);
        // Example: "a.bc.de" has 2 dots, so it passes whether levels is 1 or 2. "bc.de" has 1 dot,
        // so it passes only when levels is 1. "abc." has 1 dot and an empty top-level label, which
        // gives levels 1, so it passes.
        if (levels <= dots)
            return true;
        return false;
    }

    /*
     * Returns 2 when the label between i and the dot before j, under the top-level
     * label that follows j, forms a known public registry suffix; otherwise 1.
     * Short labels are compared as big-endian packed low bytes of their characters.
     */
    private static int classifySecondLevel(String s, int i, int j) {
        // Passing s.length() + 1 as the end makes packBytes4 read from j to the end of the string:
        // for "a.bc.de", 8 - 5 - 1 = 2 characters. The result is an int with the first character
        // in the highest used byte.
        int tld = packBytes4(s, j, s.length() + 1);
        // packBytes4 returns 0 for an empty top-level label, as with a trailing dot, and for one
        // longer than four characters. Both get level 1 at once, so a top-level label of five or
        // more characters is never looked up.
        if (tld == 0)
            return 1;
        // Number of characters between i and the dot at j - 1. It is 0 when two dots are adjacent,
        // or when the string starts with the dot before the top-level label. In that case the
        // short branch runs, packBytes4 returns 0, no inner case lists 0, and the result is 1.
        int labelLength = j - i - 1;
        // The label's length picks how it is compared: up to four characters as a packed int, five
        // to eight as a packed long, longer ones as text. A packed int of at least 65536 needs at
        // least three characters, and one of at least 16777216 needs four. When the top-level
        // value matches here but the label does not, break leaves the whole if-chain, so the
        // longer branches are never tried for this label.
        if (labelLength <= 4)
            switch (tld) {
            // Six label values give 2 for this top-level value, all in the three-character range.
            // Any other label reaches break and then the final return 1.
            case 24931:
                // packBytes4 is re-evaluated inside each outer case over the same range i to j. It
                // compares only the low byte of each character, so matching is case-sensitive for
                // ASCII letters, and characters whose low bytes are equal pack the same.
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Only one label value gives 2 under this top-level value.
            case 24932:
                switch (packBytes4(s, i, j)) {
                case 7237485:
                    return 2;
                }
                break;

            // Ten labels give 2 here: two below 65536, seven three-character values and one at or
            // above 16777216, which a four-character label must produce.
            case 24933:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6516589:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7369327:
                case 7562088:
                case 1851878757:
                    return 2;
                }
                break;

            // Four label values, all three-character, give 2 for this top-level value.
            case 24934:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                    return 2;
                }
                break;

            // Five labels give 2: one below 65536 and four in the three-character range.
            case 24935:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 6516589:
                case 7234932:
                case 7237485:
                case 7303783:
                    return 2;
                }
                break;

            // Two label values give 2 under this top-level value. Every other label falls through
            // to level 1.
            case 24937:
                switch (packBytes4(s, i, j)) {
                case 6644853:
                case 7303783:
                    return 2;
                }
                break;

            // Six label values give 2 here. This top-level value is also listed in the
            // five-to-eight-character branch, with four more labels.
            case 24940:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                case 7696500:
                    return 2;
                }
                break;

            // Seven labels give 2 for this top-level value, two of them below 65536.
            case 24941:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6516589:
                case 6909556:
                case 7234932:
                case 7303783:
                case 7629924:
                    return 2;
                }
                break;

            // Four three-character label values give 2 here.
            case 24942:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // All six listed labels are below 65536, so they can match labels of at most two
            // characters.
            case 24943:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 25956:
                case 26486:
                case 26996:
                case 28519:
                case 28770:
                    return 2;
                }
                break;

            // Seven label values give 2 under this top-level value.
            case 24946:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 6909556:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five labels give 2 here. The last value is at or above 16777216, so only a
            // four-character label can match it.
            case 24948:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 26486:
                case 28530:
                case 1886546294:
                    return 2;
                }
                break;

            // Nineteen labels give 2 for this top-level value: five below 65536, twelve
            // three-character values and two four-character values. One more label is listed for
            // it in the longer branch.
            case 24949:
                switch (packBytes4(s, i, j)) {
                case 26980:
                case 28276:
                case 28538:
                case 29537:
                case 30561:
                case 6382452:
                case 6386542:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7238519:
                case 7303783:
                case 7304291:
                case 7433316:
                case 7627123:
                case 7760227:
                case 1668247142:
                case 1768842863:
                    return 2;
                }
                break;

            // A single label value gives 2 here.
            case 24951:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                    return 2;
                }
                break;

            // Eleven labels give 2: one below 65536, eight three-character values and two at or
            // above 16777216.
            case 24954:
                switch (packBytes4(s, i, j)) {
                case 28784:
                case 6449530:
                case 6516589:
                case 6644853:
                case 6778742:
                case 6909556:
                case 7170412:
                case 7234932:
                case 7303783:
                case 1768842863:
                case 1851878757:
                    return 2;
                }
                break;

            // Six label values give 2 here, one of them below 65536.
            case 25185:
                switch (packBytes4(s, i, j)) {
                case 29299:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five three-character label values give 2 for this top-level value.
            case 25186:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Seven labels give 2 under this top-level value, one of them below 65536.
            case 25188:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Only one label, a value below 65536, gives 2 here.
            case 25189:
                switch (packBytes4(s, i, j)) {
                case 24931:
                    return 2;
                }
                break;

            // Only one three-character label value gives 2 here.
            case 25190:
                switch (packBytes4(s, i, j)) {
                case 6778742:
                    return 2;
                }
                break;

            // Eight labels give 2 here, including one four-character value.
            case 25192:
                switch (packBytes4(s, i, j)) {
                case 25443:
                case 6449530:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                case 1768842863:
                    return 2;
                }
                break;

            // Five three-character label values give 2 for this top-level value.
            case 25197:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Four label values give 2 here. Any other label falls through to level 1.
            case 25198:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Nine labels give 2 here: one below 65536 and eight three-character values.
            case 25199:
                switch (packBytes4(s, i, j)) {
                case 29814:
                case 6516589:
                case 6644853:
                case 6778722:
                case 6778742:
                case 6909556:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // This is the largest inner list in the short branch: 58 labels give 2. Three are
            // below 65536, 54 are three-character values and one is at or above 16777216.
            case 25202:
                switch (packBytes4(s, i, j)) {
                case 24941:
                case 26221:
                case 29814:
                case 6382701:
                case 6382710:
                case 6383474:
                case 6386289:
                case 6386292:
                case 6386799:
                case 6449519:
                case 6450532:
                case 6515053:
                case 6516327:
                case 6516340:
                case 6516589:
                case 6582382:
                case 6644590:
                case 6644853:
                case 6647399:
                case 6648688:
                case 6648931:
                case 6648937:
                case 6709618:
                case 6712932:
                case 6713204:
                case 6714228:
                case 6762802:
                case 6776678:
                case 6778742:
                case 6909282:
                case 6909540:
                case 6909542:
                case 6975346:
                case 7103852:
                case 7168372:
                case 7169380:
                case 7170412:
                case 7173491:
                case 7234932:
                case 7237485:
                case 7237492:
                case 7238770:
                case 7300207:
                case 7303783:
                case 7368807:
                case 7369327:
                case 7369571:
                case 7369577:
                case 7435116:
                case 7497059:
                case 7564391:
                case 7565942:
                case 7630192:
                case 7631460:
                case 7632242:
                case 7759220:
                case 8023143:
                case 1668247408:
                    return 2;
                }
                break;

            // Three label values give 2 under this top-level value.
            case 25203:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five three-character label values give 2 here.
            case 25204:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Two labels give 2 here: one below 65536 and one three-character value.
            case 25207:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 7303783:
                    return 2;
                }
                break;

            // Two three-character label values give 2 for this top-level value.
            case 25209:
                switch (packBytes4(s, i, j)) {
                case 6778742:
                case 7170412:
                    return 2;
                }
                break;

            // Three label values give 2 here.
            case 25210:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // All fifteen listed labels are below 65536, so only labels of one or two characters
            // can give 2 here.
            case 25441:
                switch (packBytes4(s, i, j)) {
                case 24930:
                case 25187:
                case 26467:
                case 28002:
                case 28258:
                case 28262:
                case 28268:
                case 28275:
                case 28276:
                case 28277:
                case 28526:
                case 28773:
                case 29027:
                case 29547:
                case 31083:
                    return 2;
                }
                break;

            // Three three-character label values give 2 under this top-level value.
            case 25444:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // A single label value gives 2 here.
            case 25448:
                switch (packBytes4(s, i, j)) {
                case 7234932:
                    return 2;
                }
                break;

            // Five labels give 2: one below 65536 and four three-character values.
            case 25451:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Thirty-nine labels give 2 here. Thirty-five are below 65536 and the last four are in
            // the three-character range.
            case 25454:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 24936:
                case 25194:
                case 25457:
                case 26218:
                case 26468:
                case 26483:
                case 26488:
                case 26490:
                case 26721:
                case 26722:
                case 26725:
                case 26729:
                case 26731:
                case 26732:
                case 26734:
                case 27244:
                case 27251:
                case 27256:
                case 27758:
                case 28015:
                case 28269:
                case 28280:
                case 29032:
                case 29539:
                case 29540:
                case 29544:
                case 29550:
                case 29560:
                case 29802:
                case 29815:
                case 30826:
                case 30842:
                case 31086:
                case 31338:
                case 6516589:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Thirteen labels give 2 for this top-level value, three of them at or above 16777216.
            // The longer branch lists one more label under it.
            case 25455:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 6909556:
                case 7170412:
                case 7234932:
                case 7237485:
                case 7303783:
                case 7497059:
                case 7824738:
                case 1634890867:
                case 1718186605:
                case 1768842863:
                    return 2;
                }
                break;

            // Six labels give 2 here, all below 65536.
            case 25458:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 25956:
                case 26217:
                case 26479:
                case 29537:
                    return 2;
                }
                break;

            // Seven label values give 2, including one four-character value.
            case 25461:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 6909542:
                case 7234932:
                case 7303783:
                case 1768842863:
                    return 2;
                }
                break;

            // Only one label value gives 2 under this top-level value.
            case 25464:
                switch (packBytes4(s, i, j)) {
                case 6778742:
                    return 2;
                }
                break;

            // Eleven labels give 2 here. This top-level value also has two entries in the
            // five-to-eight branch and one literal in the text branch, so it is listed in all
            // three branches.
            case 25465:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 29805:
                case 6449530:
                case 6516589:
                case 6778742:
                case 7107684:
                case 7234932:
                case 7303783:
                case 7369327:
                case 1768842863:
                case 1851878757:
                    return 2;
                }
                break;

            // A single label below 65536 gives 2 here.
            case 25707:
                switch (packBytes4(s, i, j)) {
                case 25455:
                    return 2;
                }
                break;

            // Five three-character label values give 2 for this top-level value.
            case 25709:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Ten label values give 2 here, all in the three-character range.
            case 25711:
                switch (packBytes4(s, i, j)) {
                case 6386292:
                case 6516589:
                case 6644853:
                case 6778722:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7564388:
                case 7824738:
                    return 2;
                }
                break;

            // Nine labels give 2 here. The last is at or above 16777216, so it needs four
            // characters.
            case 25722:
                switch (packBytes4(s, i, j)) {
                case 6386292:
                case 6386547:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                case 7368556:
                case 1634956143:
                    return 2;
                }
                break;

            // Eleven labels give 2 here, one of them a four-character value.
            case 25955:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6711662:
                case 6778742:
                case 7024946:
                case 7169380:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7369327:
                case 1768842863:
                    return 2;
                }
                break;

            // Six three-character label values give 2 under this top-level value.
            case 25957:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6711653:
                case 7169380:
                case 7303783:
                case 7369321:
                    return 2;
                }
                break;

            // Eight label values give 2 here.
            case 25959:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6649198:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7562089:
                    return 2;
                }
                break;

            // Six three-character label values give 2 for this top-level value.
            case 25970:
                switch (packBytes4(s, i, j)) {
                case 6644853:
                case 6778742:
                case 6909540:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five label values give 2 here.
            case 25971:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778722:
                case 7237485:
                case 7303783:
                    return 2;
                }
                break;

            // Eight labels give 2 here, two of them at or above 16777216.
            case 25972:
                switch (packBytes4(s, i, j)) {
                case 6449530:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                case 1768842863:
                case 1851878757:
                    return 2;
                }
                break;

            // Eleven labels give 2 for this top-level value, and the five-to-eight branch adds one
            // more.
            case 26218:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 26980:
                case 6449530:
                case 6516589:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7369327:
                case 1768842863:
                case 1851878757:
                    return 2;
                }
                break;

            // Seven labels give 2 here: two below 65536 and five three-character values.
            case 26219:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6516589:
                case 6778742:
                case 7234932:
                case 7237485:
                case 7303783:
                    return 2;
                }
                break;

            // Eight labels give 2 in the short branch. This top-level value also has seven entries
            // in the long-pack branch and seven literals in the text branch.
            case 26226:
                switch (packBytes4(s, i, j)) {
                case 29805:
                case 6513513:
                case 6516589:
                case 7237485:
                case 7369316:
                case 1634956143:
                case 1735357814:
                case 1886351988:
                    return 2;
                }
                break;

            // Seven three-character label values give 2 here.
            case 26469:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7370356:
                    return 2;
                }
                break;

            // Eight labels give 2 here, and two more in the five-to-eight branch.
            case 26471:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6909540:
                case 7107684:
                case 7234932:
                case 7303783:
                case 7562088:
                case 1935766123:
                    return 2;
                }
                break;

            // Five label values give 2 under this top-level value.
            case 26472:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7303783:
                    return 2;
                }
                break;

            // Six three-character label values give 2 here.
            case 26473:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7107684:
                case 7171940:
                case 7303783:
                    return 2;
                }
                break;

            // Five labels give 2 here, one of them below 65536.
            case 26478:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 6516589:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five labels give 2 here, including one four-character value.
            case 26480:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 7234932:
                case 7303783:
                case 1634956143:
                    return 2;
                }
                break;

            // Five three-character label values give 2 for this top-level value.
            case 26482:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Seven label values give 2 here.
            case 26484:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778722:
                case 6909540:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Six three-character label values give 2 here.
            case 26485:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Six label values give 2 under this top-level value.
            case 26731:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 6906998:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Six three-character label values give 2 here.
            case 26734:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778722:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Four labels give 2 here: one below 65536, one three-character value and two
            // four-character values.
            case 26738:
                switch (packBytes4(s, i, j)) {
                case 27002:
                case 6516589:
                case 1718775661:
                case 1851878757:
                    return 2;
                }
                break;

            // Fifteen labels give 2 here, seven of them at or above 16777216. Two more are listed
            // in the five-to-eight branch.
            case 26740:
                switch (packBytes4(s, i, j)) {
                case 6386292:
                case 6516589:
                case 6644853:
                case 7169380:
                case 7234932:
                case 7303783:
                case 7368556:
                case 7369327:
                case 7497068:
                case 1634956143:
                case 1668247408:
                case 1718186605:
                case 1735357814:
                case 1768842863:
                case 1936224112:
                    return 2;
                }
                break;

            // Eighteen labels give 2 in the short branch, eleven of them four-character values.
            // The five-to-eight branch lists seventeen more under the same top-level value.
            case 26741:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 29805:
                case 6644853:
                case 6778742:
                case 7239017:
                case 7303783:
                case 7562616:
                case 842018864:
                case 1651469428:
                case 1667855481:
                case 1718185069:
                case 1768842863:
                case 1852143475:
                case 1886546294:
                case 1936224112:
                case 1937075305:
                case 1937401208:
                    return 2;
                }
                break;

            // Eight labels give 2 here, four of them below 65536.
            case 26980:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 26479:
                case 28530:
                case 7170412:
                case 7234932:
                case 7562088:
                case 7824738:
                    return 2;
                }
                break;

            // Seven labels give 2 for this top-level value.
            case 26988:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6906982:
                case 7024946:
                case 7234932:
                case 7303783:
                case 1836412521:
                    return 2;
                }
                break;

            // Five labels give 2 here, and three more are listed in the long-pack branch.
            case 26989:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 7234932:
                case 7235939:
                case 7303783:
                    return 2;
                }
                break;

            // Eleven label values give 2 under this top-level value.
            case 26990:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6644853:
                case 6776174:
                case 6778742:
                case 6909540:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7497075:
                case 1718186605:
                    return 2;
                }
                break;

            // Five three-character label values give 2 here.
            case 26991:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Seven labels give 2 here, three of them below 65536.
            case 26994:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 26980:
                case 6778742:
                case 7234932:
                case 7303783:
                case 7562088:
                    return 2;
                }
                break;

            // Two three-character label values give 2 for this top-level value.
            case 26996:
                switch (packBytes4(s, i, j)) {
                case 6644853:
                case 6778742:
                    return 2;
                }
                break;

            // Six labels give 2 here, and one more in the five-to-eight branch.
            case 27237:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 6778742:
                case 6909540:
                case 7107684:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five three-character label values give 2 here.
            case 27245:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Six label values give 2 under this top-level value.
            case 27247:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Eighteen labels give 2 in the short branch. The same top-level value has the largest
            // long-pack list, 42 entries, and ten literals in the text branch.
            case 27248:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 24932:
                case 25455:
                case 25956:
                case 26479:
                case 26482:
                case 27751:
                case 28261:
                case 28530:
                case 6778742:
                case 7170405:
                case 7234932:
                case 7303783:
                case 1734960757:
                case 1802461797:
                case 1851880033:
                case 1869182049:
                case 1935763297:
                    return 2;
                }
                break;

            // Seven labels give 2 here, six of them below 65536.
            case 27493:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 26479:
                case 28261:
                case 28530:
                case 29539:
                case 7234935:
                    return 2;
                }
                break;

            // Five three-character label values give 2 for this top-level value.
            case 27495:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Seven label values give 2 here.
            case 27496:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7366002:
                    return 2;
                }
                break;

            // Three label values give 2 here.
            case 27497:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Fourteen labels give 2 here. This top-level value also has thirteen long-pack
            // entries and two text literals.
            case 27506:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 25971:
                case 26479:
                case 26739:
                case 27495:
                case 28019:
                case 28261:
                case 28530:
                case 28773:
                case 29285:
                case 29539:
                case 7170412:
                case 1785031285:
                    return 2;
                }
                break;

            // Six three-character label values give 2 under this top-level value.
            case 27511:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Four label values give 2 here.
            case 27513:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Six three-character label values give 2 for this top-level value.
            case 27514:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Three label values give 2 here.
            case 27745:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Six three-character label values give 2 here.
            case 27746:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five label values give 2 under this top-level value.
            case 27747:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Four three-character label values give 2 here.
            case 27753:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Fourteen labels give 2 here, and the five-to-eight branch adds one.
            case 27755:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 6516589:
                case 6644853:
                case 6778742:
                case 6779504:
                case 6909556:
                case 7107684:
                case 7234932:
                case 7235439:
                case 7303783:
                case 7562088:
                case 7565155:
                case 7824738:
                case 1634956142:
                    return 2;
                }
                break;

            // Five three-character label values give 2 for this top-level value.
            case 27762:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Two label values give 2 here.
            case 27764:
                switch (packBytes4(s, i, j)) {
                case 6778742:
                case 7170412:
                    return 2;
                }
                break;

            // Two three-character label values give 2 here.
            case 27765:
                switch (packBytes4(s, i, j)) {
                case 6778742:
                case 7303783:
                    return 2;
                }
                break;

            // Nine labels give 2 here: one below 65536, seven three-character values and one
            // four-character value.
            case 27766:
                switch (packBytes4(s, i, j)) {
                case 26980:
                case 6386542:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                case 1668247142:
                    return 2;
                }
                break;

            // Nine labels give 2 under this top-level value, one of them below 65536.
            case 27769:
                switch (packBytes4(s, i, j)) {
                case 26980:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7169380:
                case 7234932:
                case 7303783:
                case 7367779:
                case 7562088:
                    return 2;
                }
                break;

            // Five labels give 2 here, and one more in the five-to-eight branch.
            case 28001:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Two labels give 2 here: one below 65536 and one four-character value.
            case 28003:
                switch (packBytes4(s, i, j)) {
                case 29805:
                case 1634956143:
                    return 2;
                }
                break;

            // Eight labels give 2 for this top-level value.
            case 28007:
                switch (packBytes4(s, i, j)) {
                case 29805:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7237485:
                case 7303783:
                case 7369316:
                    return 2;
                }
                break;

            // Two three-character label values give 2 here.
            case 28011:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7303783:
                    return 2;
                }
                break;

            // Five label values give 2 under this top-level value.
            case 28013:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Three labels give 2 here, plus one in the long-pack branch.
            case 28014:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 7303783:
                    return 2;
                }
                break;

            // Four three-character label values give 2 here.
            case 28015:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Six labels give 2 here, two of them below 65536.
            case 28020:
                switch (packBytes4(s, i, j)) {
                case 29805:
                case 30069:
                case 6516589:
                case 6644853:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Four labels give 2 for this top-level value.
            case 28021:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 6516589:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Seven labels give 2 here, including one four-character value.
            case 28022:
                switch (packBytes4(s, i, j)) {
                case 6449530:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                case 1634038383:
                    return 2;
                }
                break;

            // Nine labels give 2 here, plus one in the five-to-eight branch.
            case 28023:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6516589:
                case 6644853:
                case 6778742:
                case 6909556:
                case 7234932:
                case 7303783:
                case 1668247408:
                    return 2;
                }
                break;

            // Five three-character label values give 2 under this top-level value.
            case 28024:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778722:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Seven labels give 2 here, one of them at or above 16777216.
            case 28025:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                case 1851878757:
                    return 2;
                }
                break;

            // A single label below 65536 gives 2 here.
            case 28026:
                switch (packBytes4(s, i, j)) {
                case 25455:
                    return 2;
                }
                break;

            // Seven labels give 2 for this top-level value, plus one in the five-to-eight branch.
            case 28257:
                switch (packBytes4(s, i, j)) {
                case 6384756:
                case 6516589:
                case 6518124:
                case 6644853:
                case 7234932:
                case 7303783:
                case 1970168173:
                    return 2;
                }
                break;

            // Three label values give 2 here.
            case 28259:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Two three-character label values give 2 here.
            case 28262:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7234932:
                    return 2;
                }
                break;

            // Seven labels give 2 under this top-level value.
            case 28263:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                case 7562088:
                    return 2;
                }
                break;

            // Six three-character label values give 2 here.
            case 28265:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778722:
                case 7234932:
                case 7237485:
                case 7303783:
                    return 2;
                }
                break;

            // Three labels give 2 in the short branch. This top-level value also has four
            // long-pack entries and two text literals.
            case 28271:
                switch (packBytes4(s, i, j)) {
                case 6711411:
                case 7759731:
                case 1886546294:
                    return 2;
                }
                break;

            // Six three-character label values give 2 for this top-level value.
            case 28272:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Seven labels give 2 here, one of them a four-character value.
            case 28274:
                switch (packBytes4(s, i, j)) {
                case 6449530:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                case 1768842863:
                    return 2;
                }
                break;

            // Ten labels give 2 here, and two more are listed in the five-to-eight branch.
            case 28282:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6517353:
                case 6776174:
                case 6911849:
                case 7170412:
                case 7234932:
                case 7303783:
                case 1734698347:
                case 1735358068:
                    return 2;
                }
                break;

            // Thirteen labels give 2 here, plus one in the long-pack branch.
            case 28525:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6449530:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7169380:
                case 7170412:
                case 7171940:
                case 7234932:
                case 7303783:
                case 7369327:
                case 7562088:
                    return 2;
                }
                break;

            // Eleven labels give 2 for this top-level value, one of them below 65536.
            case 28769:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 6382191:
                case 6516589:
                case 6644853:
                case 6778722:
                case 6909543:
                case 7169380:
                case 7234932:
                case 7237485:
                case 7303783:
                case 7564388:
                    return 2;
                }
                break;

            // Seven three-character label values give 2 here.
            case 28773:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778722:
                case 7170412:
                case 7234932:
                case 7237485:
                case 7303783:
                    return 2;
                }
                break;

            // Three label values give 2 under this top-level value.
            case 28774:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 7303783:
                    return 2;
                }
                break;

            // Three labels give 2 here, one of them below 65536.
            case 28775:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 6516589:
                case 7234932:
                    return 2;
                }
                break;

            // Two three-character label values give 2 here.
            case 28776:
                switch (packBytes4(s, i, j)) {
                case 6644853:
                case 6778742:
                    return 2;
                }
                break;

            // Thirteen three-character label values give 2 for this top-level value.
            case 28779:
                switch (packBytes4(s, i, j)) {
                case 6449530:
                case 6516589:
                case 6644853:
                case 6709613:
                case 6778722:
                case 6778731:
                case 6778734:
                case 6778736:
                case 6778739:
                case 6778742:
                case 7234932:
                case 7303783:
                case 7824738:
                    return 2;
                }
                break;

            // Twenty-five labels give 2 in the short branch. This top-level value also has
            // eighteen long-pack entries and four text literals.
            case 28780:
                switch (packBytes4(s, i, j)) {
                case 28771:
                case 29805:
                case 6383972:
                case 6386292:
                case 6386797:
                case 6449530:
                case 6516589:
                case 6644853:
                case 6778742:
                case 6779757:
                case 7170412:
                case 7234932:
                case 7237485:
                case 7303783:
                case 7497068:
                case 7562616:
                case 7565171:
                case 7823735:
                case 1634169455:
                case 1635087471:
                case 1768842863:
                case 1835100524:
                case 1886546294:
                case 1936224112:
                case 2003988323:
                    return 2;
                }
                break;

            // Seven three-character label values give 2 here.
            case 28787:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                case 7367791:
                case 7562595:
                    return 2;
                }
                break;

            // Eight labels give 2 here, two of them four-character values.
            case 28788:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 6909556:
                case 7234932:
                case 7303783:
                case 1852796261:
                case 1886741100:
                    return 2;
                }
                break;

            // Five three-character label values give 2 under this top-level value.
            case 28793:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five label values give 2 here.
            case 29025:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Three labels give 2 here, one of them at or above 16777216.
            case 29285:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7237485:
                case 1634956143:
                    return 2;
                }
                break;

            // Ten labels give 2 for this top-level value, plus one in the five-to-eight branch.
            case 29295:
                switch (packBytes4(s, i, j)) {
                case 28276:
                case 29805:
                case 6516589:
                case 7237485:
                case 7303783:
                case 7497059:
                case 7829367:
                case 1634890867:
                case 1718186605:
                case 1768842863:
                    return 2;
                }
                break;

            // Six labels give 2 here, three of them below 65536.
            case 29299:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 26990:
                case 6644853:
                case 6778742:
                case 7303783:
                    return 2;
                }
                break;

            // Twenty-three labels give 2 here. This top-level value also has 26 long-pack entries
            // and eight text literals.
            case 29301:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 28784:
                case 6449522:
                case 6513255:
                case 6516087:
                case 6516589:
                case 6971762:
                case 7039094:
                case 7172971:
                case 7234932:
                case 7236474:
                case 7237494:
                case 7238507:
                case 7303783:
                case 7565410:
                case 7630701:
                case 7762542:
                case 1634563442:
                case 1801676914:
                case 1869443947:
                case 1952805748:
                case 1953852513:
                case 1953916274:
                    return 2;
                }
                break;

            // Seven labels give 2 under this top-level value.
            case 29303:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6516589:
                case 6644853:
                case 6909556:
                case 7170412:
                case 7234932:
                    return 2;
                }
                break;

            // Eight three-character label values give 2 here.
            case 29537:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7169380:
                case 7234932:
                case 7303783:
                case 7370082:
                case 7562088:
                    return 2;
                }
                break;

            // Five three-character label values give 2 here.
            case 29538:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five label values give 2 for this top-level value.
            case 29539:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Nine labels give 2 here.
            case 29540:
                switch (packBytes4(s, i, j)) {
                case 29814:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7169380:
                case 7234932:
                case 7303783:
                case 7562088:
                case 1768842863:
                    return 2;
                }
                break;

            // Twenty-seven labels give 2 here. Eighteen are below 256, five more are below 65536,
            // and the rest are two three-character values and two four-character values. This
            // top-level value also has seven long-pack entries and two text literals.
            case 29541:
                switch (packBytes4(s, i, j)) {
                case 99:
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 107:
                case 109:
                case 110:
                case 111:
                case 115:
                case 116:
                case 117:
                case 119:
                case 120:
                case 121:
                case 122:
                case 24931:
                case 25188:
                case 26216:
                case 28784:
                case 29805:
                case 6711414:
                case 7303783:
                case 1718121323:
                case 1936943214:
                    return 2;
                }
                break;

            // Seven three-character label values give 2 here.
            case 29543:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 6906990:
                case 7234932:
                case 7303783:
                case 7366002:
                    return 2;
                }
                break;

            // Six label values give 2 under this top-level value.
            case 29544:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Three three-character label values give 2 here.
            case 29547:
                switch (packBytes4(s, i, j)) {
                case 6644853:
                case 6778742:
                case 7170412:
                    return 2;
                }
                break;

            // Four labels give 2 here, plus one long-pack entry and two text literals under the
            // same top-level value.
            case 29556:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 7170412:
                case 7234932:
                    return 2;
                }
                break;

            // Five label values give 2 for this top-level value.
            case 29558:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778722:
                case 7303783:
                case 7497060:
                    return 2;
                }
                break;

            // Three label values give 2 here.
            case 29561:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6778742:
                case 7303783:
                    return 2;
                }
                break;

            // Six labels give 2 here, five of them below 65536.
            case 29800:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 26479:
                case 28009:
                case 28530:
                case 7234932:
                    return 2;
                }
                break;

            // Thirteen labels give 2 under this top-level value.
            case 29802:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 26479:
                case 6449530:
                case 6516589:
                case 6644853:
                case 6778742:
                case 6909556:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7824738:
                case 1851878757:
                    return 2;
                }
                break;

            // Thirteen labels give 2 here, and two more are listed in the five-to-eight branch.
            case 29806:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6647411:
                case 6711662:
                case 6778742:
                case 6909540:
                case 7233908:
                case 7234932:
                case 7303783:
                case 7499379:
                case 7499381:
                case 1768842863:
                case 1768846444:
                case 1919840884:
                    return 2;
                }
                break;

            // Only one label value gives 2 here.
            case 29807:
                switch (packBytes4(s, i, j)) {
                case 6778742:
                    return 2;
                }
                break;

            // Only one label value gives 2 for this top-level value.
            case 29808:
                switch (packBytes4(s, i, j)) {
                case 6778742:
                    return 2;
                }
                break;

            // Eighteen labels give 2 here, two of them below 65536.
            case 29810:
                switch (packBytes4(s, i, j)) {
                case 24950:
                case 25714:
                case 6447731:
                case 6448492:
                case 6449530:
                case 6516589:
                case 6644853:
                case 6776174:
                case 6778742:
                case 7024946:
                case 7170412:
                case 7234932:
                case 7303783:
                case 7368556:
                case 7628140:
                case 7824738:
                case 1768842863:
                case 1851878757:
                    return 2;
                }
                break;

            // Sixteen labels give 2 here, plus two in the long-pack branch.
            case 29812:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 25707:
                case 29541:
                case 6449530:
                case 6516589:
                case 6644853:
                case 6909556:
                case 7234932:
                case 7303783:
                case 7369327:
                case 1634038383:
                case 1668247408:
                case 1768842863:
                case 1785684595:
                case 1836016233:
                case 1851878757:
                    return 2;
                }
                break;

            // Ten labels give 2 under this top-level value.
            case 29815:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 6906998:
                case 7170412:
                case 7234932:
                case 7303783:
                case 1668052322:
                case 1700948346:
                case 1734438245:
                    return 2;
                }
                break;

            // All five listed labels are below 65536.
            case 29818:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 26479:
                case 28261:
                case 28530:
                    return 2;
                }
                break;

            // Eighteen labels give 2 here. This top-level value also has seven long-pack entries
            // and seven text literals.
            case 30049:
                switch (packBytes4(s, i, j)) {
                case 25451:
                case 25454:
                case 25462:
                case 26982:
                case 27506:
                case 27510:
                case 28011:
                case 28516:
                case 28780:
                case 29302:
                case 29797:
                case 31344:
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 1802069366:
                case 1819699574:
                    return 2;
                }
                break;

            // All six listed labels are below 65536.
            case 30055:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 26479:
                case 28261:
                case 28530:
                case 29539:
                    return 2;
                }
                break;

            // Fourteen labels give 2 here. This top-level value also has two long-pack entries and
            // three text literals.
            case 30059:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 28005:
                case 6644853:
                case 6778742:
                case 6972788:
                case 7107684:
                case 7234924:
                case 7234932:
                case 7235939:
                case 7236723:
                case 7303783:
                case 7367779:
                case 7562088:
                    return 2;
                }
                break;

            // Fifty-six labels give 2 here: 51 below 65536, four three-character values and one
            // four-character value.
            case 30067:
                switch (packBytes4(s, i, j)) {
                case 24939:
                case 24940:
                case 24946:
                case 24954:
                case 25441:
                case 25455:
                case 25460:
                case 25699:
                case 25701:
                case 26220:
                case 26465:
                case 26729:
                case 26977:
                case 26980:
                case 26988:
                case 26990:
                case 27507:
                case 27513:
                case 27745:
                case 28001:
                case 28004:
                case 28005:
                case 28009:
                case 28014:
                case 28015:
                case 28019:
                case 28020:
                case 28259:
                case 28260:
                case 28261:
                case 28264:
                case 28266:
                case 28269:
                case 28278:
                case 28281:
                case 28520:
                case 28523:
                case 28530:
                case 28769:
                case 29289:
                case 29539:
                case 29540:
                case 29806:
                case 29816:
                case 30068:
                case 30305:
                case 30324:
                case 30561:
                case 30569:
                case 30582:
                case 30585:
                case 6581865:
                case 6710628:
                case 6910817:
                case 7238510:
                case 1802069107:
                    return 2;
                }
                break;

            // Six three-character label values give 2 for this top-level value.
            case 30073:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6780258:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Four labels give 2 here.
            case 30074:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 6516589:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Three label values give 2 under this top-level value.
            case 30307:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Sixteen labels give 2 here, plus one in the five-to-eight branch.
            case 30309:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 6449506:
                case 6516589:
                case 6644853:
                case 6778742:
                case 6909556:
                case 7170412:
                case 7234932:
                case 7237485:
                case 7303783:
                case 7497059:
                case 7628131:
                case 7824738:
                case 1634890867:
                case 1718186605:
                case 1768842863:
                    return 2;
                }
                break;

            // Five labels give 2 here.
            case 30313:
                switch (packBytes4(s, i, j)) {
                case 25455:
                case 6516589:
                case 6644853:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Eleven labels give 2 for this top-level value, and one more in the long-pack branch.
            case 30318:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 6449530:
                case 6516589:
                case 6644853:
                case 6778742:
                case 6909556:
                case 7234932:
                case 7303783:
                case 7369327:
                case 1768842863:
                case 1851878757:
                    return 2;
                }
                break;

            // Two three-character label values give 2 here.
            case 30325:
                switch (packBytes4(s, i, j)) {
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Five label values give 2 here.
            case 30579:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Six three-character label values give 2 under this top-level value.
            case 31077:
                switch (packBytes4(s, i, j)) {
                case 6516589:
                case 6644853:
                case 6778742:
                case 7170412:
                case 7234932:
                case 7303783:
                    return 2;
                }
                break;

            // Four labels give 2 here.
            case 31093:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6644853:
                case 7303783:
                    return 2;
                }
                break;

            // Seven labels give 2 here, plus one in the five-to-eight branch.
            case 31329:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 6384756:
                case 7102839:
                case 7170412:
                case 7234932:
                case 7824738:
                case 1667855481:
                    return 2;
                }
                break;

            // Five labels give 2 for this top-level value.
            case 31341:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6778742:
                case 7303783:
                case 7562088:
                    return 2;
                }
                break;

            // Four labels give 2 here.
            case 31351:
                switch (packBytes4(s, i, j)) {
                case 24931:
                case 25455:
                case 6778742:
                case 7303783:
                    return 2;
                }
                break;

            // This outer value is at or above 65536, so the top-level label has at least three
            // characters. Both listed labels are at or above 16777216, so only four-character
            // labels match.
            case 7170412:
                switch (packBytes4(s, i, j)) {
                case 1634889081:
                case 1851881081:
                    return 2;
                }
                break;

            // Another top-level value in the three-character range, with three three-character
            // labels that give 2.
            case 7369327:
                switch (packBytes4(s, i, j)) {
                case 6516833:
                case 7102839:
                case 7169380:
                    return 2;
                }
                break;

            // This outer value is at or above 16777216, so the top-level label has four
            // characters. Five labels give 2, and one more is listed in the five-to-eight branch.
            case 1634889825:
                switch (packBytes4(s, i, j)) {
                case 6910006:
                case 7697001:
                case 7697006:
                case 1697723956:
                case 1769105779:
                    return 2;
                }
                break;

            // An unlisted top-level value leaves the switch, and the method returns 1.
            default:
                break;
            }
        else if (labelLength <= 8) {
            // labelLength is between 5 and 8 here, so packBytes8 never takes its zero return. The
            // packed value is at least 2^32, because the first character lands at bit 32 or
            // higher.
            long label = packBytes8(s, i, j);
            // The outer key is the same packed top-level int as in the short branch, so one
            // top-level value can appear in two or three branches with different labels.
            switch (tld) {
            // Four long labels give 2 for this top-level value.
            case 24940:
                if (label == 452823969121L)
                    return 2;
                if (label == 495791009651L)
                    return 2;
                if (label == 127996239375969L)
                    return 2;
                if (label == 504363578473L)
                    return 2;
                break;

            // One label gives 2 here.
            case 24949:
                if (label == 8387229063930277231L)
                    return 2;
                break;

            // One label gives 2 here. The same long value is also listed under three other
            // top-level values further down.
            case 25455:
                if (label == 495874699877L)
                    return 2;
                break;

            // Two labels give 2 here. The second long value is also listed under two other
            // top-level values.
            case 25465:
                if (label == 28547086117463411L)
                    return 2;
                if (label == 482955588467L)
                    return 2;
                break;

            // This top-level value has no short-branch case, so under it only labels of five to
            // eight characters, or the text branch, could give 2.
            case 26217:
                if (label == 418430152292L)
                    return 2;
                break;

            // One label gives 2 here. The same long value appears under two other top-level
            // values.
            case 26218:
                if (label == 126870791090028L)
                    return 2;
                break;

            // Seven labels give 2 for this top-level value.
            case 26226:
                if (label == 7018141417280074356L)
                    return 2;
                if (label == 107161303999859L)
                    return 2;
                if (label == 27691691891057013L)
                    return 2;
                if (label == 444300883041L)
                    return 2;
                if (label == 30792254333610350L)
                    return 2;
                if (label == 7957707028316710259L)
                    return 2;
                if (label == 123636630647653L)
                    return 2;
                break;

            // Two labels give 2 here.
            case 26471:
                if (label == 7020096306038072697L)
                    return 2;
                if (label == 7454976300335457657L)
                    return 2;
                break;

            // Two labels give 2 here.
            case 26740:
                if (label == 418297244788L)
                    return 2;
                if (label == 482738336623L)
                    return 2;
                break;

            // Seventeen labels give 2 for this top-level value.
            case 26741:
                if (label == 418347377010L)
                    return 2;
                if (label == 109270199266927L)
                    return 2;
                if (label == 28554795667776353L)
                    return 2;
                if (label == 28554795667778401L)
                    return 2;
                if (label == 439956436333L)
                    return 2;
                if (label == 444016190835L)
                    return 2;
                if (label == 448546497900L)
                    return 2;
                if (label == 7597123289683353966L)
                    return 2;
                if (label == 117026708353914L)
                    return 2;
                if (label == 7741527752429628527L)
                    return 2;
                if (label == 465490895219L)
                    return 2;
                if (label == 469852514657L)
                    return 2;
                if (label == 125779919528301L)
                    return 2;
                if (label == 495807591028L)
                    return 2;
                if (label == 128022144574565L)
                    return 2;
                if (label == 129142712066419L)
                    return 2;
                if (label == 508574328175L)
                    return 2;
                break;

            // Three labels give 2 here.
            case 26989:
                if (label == 119208498062191L)
                    return 2;
                if (label == 119247152767855L)
                    return 2;
                if (label == 123610822763375L)
                    return 2;
                break;

            // One label gives 2 here.
            case 27237:
                if (label == 116983944406393L)
                    return 2;
                break;

            // Forty-two labels give 2 here, the longest chain in this branch. The comparisons run
            // in order until one matches or the case ends.
            case 27248:
                if (label == 418379950185L)
                    return 2;
                if (label == 418413900897L)
                    return 2;
                if (label == 107131205284457L)
                    return 2;
                if (label == 426953499233L)
                    return 2;
                if (label == 435543436645L)
                    return 2;
                if (label == 440056640873L)
                    return 2;
                if (label == 28839552016673633L)
                    return 2;
                if (label == 444351802721L)
                    return 2;
                if (label == 7525351611299357807L)
                    return 2;
                if (label == 448713942895L)
                    return 2;
                if (label == 29663043224955753L)
                    return 2;
                if (label == 7598531798286563169L)
                    return 2;
                if (label == 452974441573L)
                    return 2;
                if (label == 118066090440545L)
                    return 2;
                if (label == 7737586999424546657L)
                    return 2;
                if (label == 7737586999743313761L)
                    return 2;
                if (label == 7737596895230520169L)
                    return 2;
                if (label == 461430286441L)
                    return 2;
                if (label == 7743215399548712047L)
                    return 2;
                if (label == 461598848111L)
                    return 2;
                if (label == 120299775420265L)
                    return 2;
                if (label == 7883966082260757353L)
                    return 2;
                if (label == 121364625321583L)
                    return 2;
                if (label == 7953752085158259561L)
                    return 2;
                if (label == 121364626241889L)
                    return 2;
                if (label == 31078148865094753L)
                    return 2;
                if (label == 31361788807310689L)
                    return 2;
                if (label == 31361822982502241L)
                    return 2;
                if (label == 478677134177L)
                    return 2;
                if (label == 32476727873727841L)
                    return 2;
                if (label == 32476757872308847L)
                    return 2;
                if (label == 126879480963433L)
                    return 2;
                if (label == 495672977249L)
                    return 2;
                if (label == 32484424337682021L)
                    return 2;
                if (label == 8316012686616783713L)
                    return 2;
                if (label == 32773570042619753L)
                    return 2;
                if (label == 500085520751L)
                    return 2;
                if (label == 32773643258786409L)
                    return 2;
                if (label == 128022126620001L)
                    return 2;
                if (label == 8602274829646785889L)
                    return 2;
                if (label == 8746392216443909217L)
                    return 2;
                if (label == 8750330727240920417L)
                    return 2;
                break;

            // Thirteen labels give 2 for this top-level value.
            case 27506:
                if (label == 422877290862L)
                    return 2;
                if (label == 7163104324374132075L)
                    return 2;
                if (label == 7163104324374913389L)
                    return 2;
                if (label == 431130765173L)
                    return 2;
                if (label == 28254585875689326L)
                    return 2;
                if (label == 29099049411374958L)
                    return 2;
                if (label == 29123182949001845L)
                    return 2;
                if (label == 7456102187356612457L)
                    return 2;
                if (label == 29676245786914670L)
                    return 2;
                if (label == 29947876799051115L)
                    return 2;
                if (label == 29947876799832429L)
                    return 2;
                if (label == 495623042412L)
                    return 2;
                if (label == 504330674542L)
                    return 2;
                break;

            // One label gives 2 here. The same long value is also under the top-level value at
            // 2493.
            case 27755:
                if (label == 448546497900L)
                    return 2;
                break;

            // One label gives 2 here.
            case 28001:
                if (label == 482955588467L)
                    return 2;
                break;

            // This long value is listed under five top-level values in this branch: 28014, 28023,
            // 28271, 28525 and 29812.
            case 28014:
                if (label == 120351214630253L)
                    return 2;
                break;

            // Same label value as in the case above, under another top-level value.
            case 28023:
                if (label == 120351214630253L)
                    return 2;
                break;

            // One label gives 2 here.
            case 28257:
                if (label == 32762613530324845L)
                    return 2;
                break;

            // Four labels give 2 for this top-level value.
            case 28271:
                if (label == 448378593636L)
                    return 2;
                if (label == 115880136897652L)
                    return 2;
                if (label == 30240338286571109L)
                    return 2;
                if (label == 120351214630253L)
                    return 2;
                break;

            // Two labels give 2 here.
            case 28282:
                if (label == 469786129001L)
                    return 2;
                if (label == 126870791090028L)
                    return 2;
                break;

            // One label gives 2 here.
            case 28525:
                if (label == 120351214630253L)
                    return 2;
                break;

            // Eighteen labels give 2 for this top-level value.
            case 28780:
                if (label == 444217257569L)
                    return 2;
                if (label == 7737593656892810085L)
                    return 2;
                if (label == 469852514657L)
                    return 2;
                if (label == 120299373950049L)
                    return 2;
                if (label == 31362965646375278L)
                    return 2;
                if (label == 478627720293L)
                    return 2;
                if (label == 123624047075700L)
                    return 2;
                if (label == 495723505008L)
                    return 2;
                if (label == 126909663966059L)
                    return 2;
                if (label == 8321072638858586478L)
                    return 2;
                if (label == 126969625668705L)
                    return 2;
                if (label == 499851093865L)
                    return 2;
                if (label == 500085978478L)
                    return 2;
                if (label == 32773647519806317L)
                    return 2;
                if (label == 128034610242924L)
                    return 2;
                if (label == 8602282603554371425L)
                    return 2;
                if (label == 33621344963551607L)
                    return 2;
                if (label == 525721367137L)
                    return 2;
                break;

            // One label gives 2 here.
            case 29295:
                if (label == 495874699877L)
                    return 2;
                break;

            // Twenty-six labels give 2 for this top-level value.
            case 29301:
                if (label == 27413545329457505L)
                    return 2;
                if (label == 7090192379871915876L)
                    return 2;
                if (label == 7163104311624624993L)
                    return 2;
                if (label == 7233176161960092014L)
                    return 2;
                if (label == 111245599797863L)
                    return 2;
                if (label == 7737584852243540321L)
                    return 2;
                if (label == 461330607990L)
                    return 2;
                if (label == 461530882414L)
                    return 2;
                if (label == 7743222078021460329L)
                    return 2;
                if (label == 30246991005053811L)
                    return 2;
                if (label == 120265298767461L)
                    return 2;
                if (label == 7885647248241355105L)
                    return 2;
                if (label == 7887336136520921963L)
                    return 2;
                if (label == 470189107571L)
                    return 2;
                if (label == 7953756513202629473L)
                    return 2;
                if (label == 31069365590321515L)
                    return 2;
                if (label == 31084784623842155L)
                    return 2;
                if (label == 482738076257L)
                    return 2;
                if (label == 8314044483157911918L)
                    return 2;
                if (label == 8317426598172062571L)
                    return 2;
                if (label == 126965582553454L)
                    return 2;
                if (label == 8533302477853649266L)
                    return 2;
                if (label == 8534165641809459816L)
                    return 2;
                if (label == 130263698140001L)
                    return 2;
                if (label == 521325601132L)
                    return 2;
                if (label == 525721559396L)
                    return 2;
                break;

            // Seven labels give 2 here.
            case 29541:
                if (label == 422825782884L)
                    return 2;
                if (label == 30240338168738402L)
                    return 2;
                if (label == 118126322021752L)
                    return 2;
                if (label == 119165719507554L)
                    return 2;
                if (label == 119165719570786L)
                    return 2;
                if (label == 482671228009L)
                    return 2;
                if (label == 482955588467L)
                    return 2;
                break;

            // One label gives 2 here.
            case 29556:
                if (label == 495874699877L)
                    return 2;
                break;

            // Two labels give 2 here. The second long value is also listed under the top-level
            // value at 2708.
            case 29806:
                if (label == 111482141304180L)
                    return 2;
                if (label == 32773647519806317L)
                    return 2;
                break;

            // Two labels give 2 for this top-level value.
            case 29812:
                if (label == 120351214630253L)
                    return 2;
                if (label == 128034610242924L)
                    return 2;
                break;

            // Seven labels give 2 here.
            case 30049:
                if (label == 465827033963L)
                    return 2;
                if (label == 7956008343030556022L)
                    return 2;
                if (label == 122476989477729L)
                    return 2;
                if (label == 31647708991288929L)
                    return 2;
                if (label == 491496304239L)
                    return 2;
                if (label == 8387235699689023852L)
                    return 2;
                if (label == 8465193243056959332L)
                    return 2;
                break;

            // Two labels give 2 here.
            case 30059:
                if (label == 452639745396L)
                    return 2;
                if (label == 123623862526821L)
                    return 2;
                break;

            // Like the case at 2452, this top-level value has no short-branch case and only this
            // one long entry.
            case 30305:
                if (label == 33321199864078702L)
                    return 2;
                break;

            // One label gives 2 here.
            case 30309:
                if (label == 495874699877L)
                    return 2;
                break;

            // One label gives 2 here.
            case 30318:
                if (label == 114784635483240L)
                    return 2;
                break;

            // One label gives 2 here.
            case 31329:
                if (label == 126870791090028L)
                    return 2;
                break;

            // The only four-character top-level value in this branch, with one label that gives 2.
            case 1634889825:
                if (label == 29676013741171826L)
                    return 2;
                break;

            // Unlisted top-level values fall to return 1.
            default:
                break;
            }
        } else
            switch (tld) {
            case 25465:
                // The length test comes first because regionMatches compares only labelLength
                // characters. Without it, a label equal to the start of a longer literal would
                // match. The comparison is case-sensitive, so an upper-case letter in the host
                // makes the label fail.
                if (labelLength == "parliament".length() && "parliament".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Seven literal labels give 2 under this top-level value.
            case 26226:
                if (labelLength == "chambagri".length() && "chambagri".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "chirurgiens-dentistes".length() && "chirurgiens-dentistes".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "experts-comptables".length() && "experts-comptables".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "geometre-expert".length() && "geometre-expert".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "huissier-justice".length() && "huissier-justice".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "pharmacien".length() && "pharmacien".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "veterinaire".length() && "veterinaire".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Ten literal labels give 2 here.
            case 27248:
                if (labelLength == "fukushima".length() && "fukushima".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "hiroshima".length() && "hiroshima".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "kagoshima".length() && "kagoshima".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "kitakyushu".length() && "kitakyushu".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "matsuyama".length() && "matsuyama".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "takamatsu".length() && "takamatsu".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "tokushima".length() && "tokushima".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "utsunomiya".length() && "utsunomiya".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "yamaguchi".length() && "yamaguchi".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "yamanashi".length() && "yamanashi".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Two literal labels give 2 here.
            case 27506:
                if (labelLength == "gyeongbuk".length() && "gyeongbuk".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "gyeongnam".length() && "gyeongnam".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Two literal labels give 2 for this top-level value.
            case 28271:
                if (labelLength == "folkebibl".length() && "folkebibl".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "fylkesbibl".length() && "fylkesbibl".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Four literal labels give 2 here.
            case 28780:
                if (labelLength == "bialystok".length() && "bialystok".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "nieruchomosci".length() && "nieruchomosci".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "realestate".length() && "realestate".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "turystyka".length() && "turystyka".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Eight literal labels give 2 here.
            case 29301:
                if (labelLength == "bashkiria".length() && "bashkiria".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "kamchatka".length() && "kamchatka".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "khabarovsk".length() && "khabarovsk".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "khakassia".length() && "khakassia".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "novosibirsk".length() && "novosibirsk".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "pyatigorsk".length() && "pyatigorsk".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "vladikavkaz".length() && "vladikavkaz".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "yekaterinburg".length() && "yekaterinburg".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Two literal labels give 2 here.
            case 29541:
                if (labelLength == "kommunalforbund".length() && "kommunalforbund".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "naturbruksgymn".length() && "naturbruksgymn".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Two literal labels give 2 here.
            case 29556:
                if (labelLength == "consulado".length() && "consulado".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "embaixada".length() && "embaixada".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Seven literal labels give 2 for this top-level value.
            case 30049:
                if (labelLength == "cherkassy".length() && "cherkassy".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "chernigov".length() && "chernigov".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "chernovtsy".length() && "chernovtsy".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "ivano-frankivsk".length() && "ivano-frankivsk".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "kirovograd".length() && "kirovograd".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "sebastopol".length() && "sebastopol".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "zaporizhzhe".length() && "zaporizhzhe".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // Three literal labels give 2 here. The same word listed at 2898 also appears here
            // under a different top-level value.
            case 30059:
                if (labelLength == "british-library".length() && "british-library".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "national-library-scotland".length() && "national-library-scotland".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                if (labelLength == "parliament".length() && "parliament".regionMatches(false, 0, s, i, labelLength))
                    return 2;
                break;

            // An unlisted top-level value leaves the switch with no text comparison.
            default:
                break;
            }
        // Reached when no branch returned 2, including an empty label and an unlisted pair. The
        // caller then needs only one dot.
        return 1;
    }

    /**
     * Packs the characters from i up to j - 2 into an int: the first character goes in the highest
     * used byte and the last in the lowest. Example: two characters with low bytes 0x01 and 0x02
     * give 0x0102, or 258, and three characters 0x01, 0x02, 0x03 give 66051.
     */
    private static int packBytes4(String s, int i, int j) {
        // A null string packs to 0, the same value as an out-of-range length, and callers treat 0
        // as not listed.
        if (s == null)
            return 0;
        // j is one past the separator, so subtracting 1 excludes the dot itself. The top-level
        // call passes s.length() + 1 so that the count reaches the end of the string.
        int length = j - i - 1;
        // Zero or more than four characters would not fit, or would have nothing to pack.
        // Returning 0 lets classifySecondLevel reject them without a lookup.
        if (length > 4 || length <= 0)
            return 0;
        // pos advances once per included byte. The shorter-length terms add 0 without reading, so
        // exactly length characters are read.
        int pos = i;
        // 0xff keeps only the low byte of each char. A four-character result whose first byte is
        // 0x80 or above has its sign bit set and becomes negative.
        return (length == 4 ? (0xff & s.charAt(pos++)) << 24 : 0) | (length >= 3 ? (0xff & s.charAt(pos++)) << 16 : 0) | (length >= 2 ? (0xff & s.charAt(pos++)) << 8 : 0) | 0xff & s.charAt(pos);
    }

    /**
     * Same layout as packBytes4 but into a long, for up to eight characters. The first character
     * lands at bit 8 * (length - 1), so five characters start at bit 32 and eight at bit 56.
     */
    private static long packBytes8(String s, int i, int j) {
        if (s == null)
            return 0L;
        int length = j - i - 1;
        // Zero or more than eight characters give 0L. classifySecondLevel calls this only for
        // lengths 5 to 8, so this return is not reached from there.
        if (length > 8 || length <= 0) {
            return 0L;
        } else {
            int pos = i;
            // Each byte is widened to long before shifting, because shifting an int by 32 or more
            // would wrap the shift count and misplace bytes. The last term is an int that is
            // widened when it is combined with the long terms.
            return (length == 8 ? (long) (0xff & s.charAt(pos++)) << 56 : 0L) | (length >= 7 ? (long) (0xff & s.charAt(pos++)) << 48 : 0L) | (length >= 6 ? (long) (0xff & s.charAt(pos++)) << 40 : 0L) | (length >= 5 ? (long) (0xff & s.charAt(pos++)) << 32 : 0L) | (length >= 4 ? (long) (0xff & s.charAt(pos++)) << 24 : 0L) | (length >= 3 ? (long) (0xff & s.charAt(pos++)) << 16 : 0L) | (length >= 2 ? (long) (0xff & s.charAt(pos++)) << 8 : 0L) | 0xff & s.charAt(pos);
        }
    }

    /**
     * True when the string has neither a dot nor a slash, as for a single bare name such as
     * "intranet". A null s throws NullPointerException.
     */
    public static boolean isPartialDN(String s) {
        // "a.b" and "a/b" both return false. Both characters must be absent for a true result.
        if (s.indexOf('.') < 0 && s.indexOf('/') < 0)
            return true;
        return false;
    }

    /**
     * Requires a dot that is not at index 0, a last dot that is not the final character, and no
     * slash. Example: ".ab" fails the first test, "ab." the second, "a.b/c" the third, and "a.b"
     * passes all three.
     */
    public static boolean isFQDN(String s) {
        if (s.indexOf('.') > 0 && s.lastIndexOf('.') != s.length() - 1 && s.indexOf('/') < 0)
            return true;
        return false;
    }

    public static boolean isIPAddress(String s) {
        StringTokenizer stringtokenizer = new StringTokenizer(s, '.');
        // The counter only makes the body run four times, and i is not read inside it.
        for (int i = 3; i >= 0; i--) {
            if (!stringtokenizer.hasMoreTokens())
                return false;
            try {
                // The parsed value is discarded. Only whether parseInt throws
                // NumberFormatException decides the result.
                Integer.parseInt(stringtokenizer.nextToken());
            } catch (NumberFormatException e) {
                return false;
            }
        }

        // After four numeric tokens, any further token means more than four parts, so the string
        // is rejected.
        if (!stringtokenizer.hasMoreTokens())
            return true;
        return false;
    }

    /**
     * True when host equals domain, or ends with domain preceded by a dot. The comparison is
     * case-sensitive, and null on either side gives false. Example: "ab.cd" in "cd" gives
     * hostLength 5, domainLength 2, and the char at 2 is '.', so true. "abcd" in "cd" checks the
     * char at 1, which is 'b', so false.
     */
    public static boolean isHostInDomain(String host, String domain) {
        // Every later step assumes host already ends with domain, so the only open question is
        // what comes before that suffix.
        if (host == null || domain == null || !host.endsWith(domain))
            return false;
        int hostLength = host.length();
        int domainLength = domain.length();
        // An exact match counts as inside the domain, and it also avoids reading the char at index
        // -1 below.
        if (hostLength == domainLength)
            return true;
        // hostLength - domainLength is where the suffix starts, so the char one before it must be
        // the separating dot. This stops "abcd" from counting as inside "cd" while "ab.cd" does.
        if (host.charAt((hostLength - domainLength) - 1) == '.')
            return true;
        return false;
    }
}
