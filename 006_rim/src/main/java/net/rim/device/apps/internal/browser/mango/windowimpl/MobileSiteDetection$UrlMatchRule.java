/*
 * Abstract rule that decides whether a page Location matches, with a static parse that turns one
 * space-separated rule line into a SimpleUrlMatchRule. parse returns null when the line has fewer
 * than four tokens, so callers must handle a missing rule.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import net.rim.device.api.util.StringTokenizer;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;

public abstract class MobileSiteDetection$UrlMatchRule
{

    protected MobileSiteDetection$UrlMatchRule()
    {
    }

    public abstract boolean match(Location location);

    // Parses "<name> <hostname|path> <equals|contains|startswith|endswith> <pattern>"; the first token is ignored.
    protected static MobileSiteDetection$UrlMatchRule parse(String matchProperties)
    {
        boolean matchEquals = false;
        boolean matchContains = false;
        boolean matchStartsWith = false;
        boolean matchEndsWith = false;
        boolean hostname = false;
        boolean path = false;
        String pattern = null;
        StringTokenizer st;
        // The whole line is lowercased before splitting, so the pattern is lowercased too. For
        // example, "r1 Path CONTAINS /Mobile" yields a path-contains rule with the pattern
        // "/mobile".
        if(!(st = new StringTokenizer(matchProperties.trim().toLowerCase(), ' ')).hasMoreTokens())
        {
            return null;
        } else
        {
            st.nextToken();
            if(!st.hasMoreTokens())
                return null;
            String matchLocation;
            // A location word other than hostname or path still yields a rule, and so does an
            // unknown match word. Such a rule has no part or no mode set, so it never matches.
            if((matchLocation = st.nextToken()).equals("hostname"))
                hostname = true;
            if(matchLocation.equals("path"))
                path = true;
            if(!st.hasMoreTokens())
                return null;
            String matchToken;
            if((matchToken = st.nextToken()).equals("equals"))
                matchEquals = true;
            if(matchToken.equals("contains"))
                matchContains = true;
            if(matchToken.equals("startswith"))
                matchStartsWith = true;
            if(matchToken.equals("endswith"))
                matchEndsWith = true;
            if(!st.hasMoreTokens())
            {
                return null;
            } else
            {
                // Any tokens after the pattern are ignored.
                pattern = st.nextToken();
                return new MobileSiteDetection$SimpleUrlMatchRule(pattern, matchEquals, matchContains, matchStartsWith, matchEndsWith, hostname, path);
            }
        }
    }
}
