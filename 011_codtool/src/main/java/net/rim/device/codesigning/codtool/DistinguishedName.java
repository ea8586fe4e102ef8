package net.rim.device.codesigning.codtool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Helper class that offers a mechanism to compare two distinguished names, which are
 * strings representing X.509 certificate subject names in the format, 
 * C=<country>, O=<organization>, OU=<organizatinal unit>...CN=<common name>
 */
public final class DistinguishedName
{
    List uid = new ArrayList();
    List commonName = new ArrayList();
    List orgUnit = new ArrayList();
    List organization = new ArrayList();
    List street = new ArrayList();
    List locality = new ArrayList();
    List state = new ArrayList();
    List domainComponent = new ArrayList();
    List country = new ArrayList();
    
    private int hash = 0;
    
    public DistinguishedName(String dn)
    {
        this(dn, ',');
    }
    
    public DistinguishedName(String dn, char separator)
    {
        char[] separators = new char[] {separator, '+'};
        Arrays.sort(separators);
        final int len = dn.length();
        int index = 0;
        while(index < len)
        {
            StringBuffer name = new StringBuffer();
            StringBuffer value = new StringBuffer();
            // parse DN = name [value] { separator:[,+] name:[:alpha:]+ value:[.]+ }
            index = indexOfEquals(dn, index, name) + 1;
            index = findSeparator(dn, separators, index, value) + 1;
            addAttribute(name.toString().trim(), value.toString().trim());
        }
    }
    
    /**
     * Parses <code>dn</code> until next '=' (index position of '=' character is returned), or until no more characters are
     * available (length of <code>dn</code> is returned).
     * @param dn String to parse
     * @param start starting position in <code>dn</code>
     * @param buff output parameter with name
     * @return index at end of parse
     */
    private int indexOfEquals(String dn, int start, StringBuffer buff)
    {
        final int len = dn.length();
        for(int index = start; index < len; index++)
        {
            char chr = dn.charAt(index);
            if(chr == '=')
            {
                return index;
            }
            buff.append(chr);
        }
        return len;
    }
    
    /**
     * Can only be called after indexOfEquals. Parses <code>dn</code> until the next unescaped one of
     * <code>separators</code> outside a quoted substring ("), or end of string (length of <code>dn</code> is returned).
     * @param dn String to parse
     * @param separators sorted list of separators to search for
     * @param start starting position in <code>dn</code>
     * @param buff output parameter with value
     * @return index at end of parse
     */
    private int findSeparator(String dn, char[] separators, int start, StringBuffer buff)
    {
        boolean escaped = false;
        boolean quoted = false;
        final int len = dn.length();
        for(int index = start; index < len; index++)
        {
            char chr = dn.charAt(index);
            if(escaped)
            {
                buff.append(chr);
                escaped = false;
            }
            else if(chr == '\\')
            {
                escaped = true;
            }
            else if(chr == '"')
            {
                quoted = (quoted ? false : true);
            }
            else if(Arrays.binarySearch(separators, chr) >= 0 && !quoted) 
            {
                return index;
            }
            else
            {
                buff.append(chr);
            }
        }
        return len;
    }
    
    private void addAttribute(String name, String value)
    {
        if(name.compareToIgnoreCase("UID") == 0)
        {
            uid.add(value);
        }
        else if(name.compareToIgnoreCase("CN") == 0)
        {
            commonName.add(value);
        }
        else if(name.compareToIgnoreCase("OU") == 0)
        {
            orgUnit.add(value);
        }
        else if(name.compareToIgnoreCase("O") == 0)
        {
            organization.add(value);
        }
        else if(name.compareToIgnoreCase("STREET") == 0)
        {
            street.add(value);
        }
        else if(name.compareToIgnoreCase("L") == 0)
        {
            locality.add(value);
        }
        else if(name.compareToIgnoreCase("ST") == 0)
        {
            state.add(value);
        }
        else if(name.compareToIgnoreCase("DC") == 0)
        {
            domainComponent.add(value);
        }
        else if(name.compareToIgnoreCase("C") == 0)
        {
            country.add(value);
        }
        else
        {
            return;
        }
        hash += name.toUpperCase(Locale.ENGLISH).hashCode();
        hash += value.hashCode();
    }

    /**
     * Two distinguished names are 'equal' when each attribute type has the same values in
     * both, in any order, a repeated value counting once for each time it occurs.
     */
    @Override
    public boolean equals(Object other)
    {
        if(this == other)
        {
            return true;
        }
        if(other instanceof DistinguishedName)
        {
            DistinguishedName dn = (DistinguishedName)other;
            if(uid.size() != dn.uid.size()
                || commonName.size() != dn.commonName.size()
                || orgUnit.size() != dn.orgUnit.size()
                || organization.size() != dn.organization.size()
                || street.size() != dn.street.size()
                || locality.size() != dn.locality.size()
                || state.size() != dn.state.size()
                || domainComponent.size() != dn.domainComponent.size()
                || country.size() != dn.country.size())
            {
                return false;
            }
            // compare uid
            if(!containsAll(uid, dn.uid))
                return false;
            // compare common names
            if(!containsAll(commonName, dn.commonName))
                return false;
            // compare org units
            if(!containsAll(orgUnit, dn.orgUnit))
                return false;
            // compare organziations
            if(!containsAll(organization, dn.organization))
                return false;
            // compare streets
            if(!containsAll(street, dn.street))
                return false;
            // compare localities
            if(!containsAll(locality, dn.locality))
                return false;
            // compare states
            if(!containsAll(state, dn.state))
                return false;
            // compare domain componetns
            if(!containsAll(domainComponent, dn.domainComponent))
                return false;
            // compare countries
            if(!containsAll(country, dn.country))
                return false;
            return true;
        }
        return false;
    }
    
    /**
     * @return true if <code>target</code> contains each component
     * in <code>sub</code>, counting repeated components
     */
    private boolean containsAll(List sub, List target)
    {
        List remaining = new ArrayList(target);
        for(Iterator iter = sub.iterator(); iter.hasNext();)
        {
            String aSubComponent = (String)iter.next();
            boolean found = false;
            for(Iterator iter2 = remaining.iterator(); iter2.hasNext();)
            {
                String aTargetComponent = (String)iter2.next();
                if(aSubComponent.equals(aTargetComponent))
                {
                    found = true;
                    iter2.remove();
                    break;
                }
            }
            if(!found)
            {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        return hash;
    }
}
