/*
 * Matches a page location against one pattern, testing the hostname, the path or both. Any
 * combination of the equals, contains, starts-with and ends-with modes can be enabled. match reads
 * the hostname and path once and succeeds as soon as any enabled mode succeeds on any enabled
 * part. With no mode or no part enabled, it never matches.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;

public class MobileSiteDetection$SimpleUrlMatchRule extends MobileSiteDetection$UrlMatchRule
{

    protected MobileSiteDetection$SimpleUrlMatchRule(String pattern, boolean matchEquals, boolean matchContains, boolean matchStartsWith, boolean matchEndsWith, boolean hostname, boolean path)
    {
        _pattern = pattern;
        _matchEquals = matchEquals;
        _matchContains = matchContains;
        _matchStartsWith = matchStartsWith;
        _matchEndsWith = matchEndsWith;
        _matchHostname = hostname;
        _matchPath = path;
    }

    public boolean match(Location document)
    {
        String locationString = document.getHostname();
        String pathString = document.getPathname();
        if(_matchEquals && matchEquals(locationString, pathString) || _matchContains && matchContains(locationString, pathString) || _matchStartsWith && matchStartsWith(locationString, pathString) || _matchEndsWith && matchEndsWith(locationString, pathString))
            return true;
        else
            return false;
    }

    /**
     * The comparison ignores case. A null hostname or path simply fails, since
     * equalsIgnoreCase(null) is false.
     */
    protected boolean matchEquals(String location, String path)
    {
        if(_matchHostname && _pattern.equalsIgnoreCase(location) || _matchPath && _pattern.equalsIgnoreCase(path))
            return true;
        else
            return false;
    }

    /**
     * Both sides are lowercased, so the pattern "mobile" with path enabled matches
     * "/Mobile/index", where indexOf finds it at 1. Unlike matchEquals, this calls toLowerCase on
     * the hostname or path, so an enabled part must not be null here.
     */
    protected boolean matchContains(String location, String path)
    {
        if(_matchHostname && location.toLowerCase().indexOf(_pattern.toLowerCase()) >= 0 || _matchPath && path.toLowerCase().indexOf(_pattern.toLowerCase()) >= 0)
            return true;
        else
            return false;
    }

    protected boolean matchStartsWith(String location, String path)
    {
        // Both starts-with and ends-with pass true as the third argument to StringUtils, for the
        // hostname and the path alike.
        if(_matchHostname && StringUtils.startsWith(location, _pattern, true) || _matchPath && StringUtils.startsWith(path, _pattern, true))
            return true;
        else
            return false;
    }

    protected boolean matchEndsWith(String location, String path)
    {
        if(_matchHostname && StringUtils.endsWith(location, _pattern, true) || _matchPath && StringUtils.endsWith(path, _pattern, true))
            return true;
        else
            return false;
    }

    private String _pattern;
    private boolean _matchEquals;
    private boolean _matchContains;
    private boolean _matchStartsWith;
    private boolean _matchEndsWith;
    private boolean _matchHostname;
    private boolean _matchPath;
}
