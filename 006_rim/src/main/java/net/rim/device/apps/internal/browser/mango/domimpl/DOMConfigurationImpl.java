/*
 * Stores DOM configuration parameters. A static table maps each accepted parameter name to the
 * exact value class it requires, and each instance keeps its own name-to-value table. setParameter
 * and canSetParameter check a name and value against the static table, getParameter reads the
 * instance table, and getParameterNames returns the static table.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.common.Strings;

import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMStringList;

/**
 * DOM Configuration implementation.
 */
final class DOMConfigurationImpl implements DOMConfiguration
{
    /**
     * Supported DOM Configuration Parameters
     */
    private static final DOMStringListImpl supportedParameters = new DOMStringListImpl();
    /**
     * Runs once for the class, so every instance accepts the same two names, each requiring a
     * Boolean value.
     */
    static
    {
        supportedParameters.put( Strings.C_LS_PRETTY_PRINT, Boolean.class );
        supportedParameters.put( Strings.C_LS_HTML5_FRAGMENT, Boolean.class );
    }

    private DOMStringListImpl parameters = new DOMStringListImpl();

    /**
     * Initializes a new instance of the DOMConfigurationImpl type.
     */
    DOMConfigurationImpl()
    {
    }


    public final void setParameter( final String name, final Object value ) throws DOMException
    {
        final Object type = supportedParameters.get( name );
        if( type == null )
        {
            // Parameter name is unsupported
            throw new DOMException( DOMException.NOT_FOUND_ERR, null );
        }

        // A null value removes any stored entry, so after setParameter(name, null),
        // getParameter(name) returns null again.
        if( value == null )
        {
            // Setting the value to null unsets it.
            parameters.remove( name );
            return;
        }
        else if( value.getClass() != type )
        {
            // Wrong type
            throw new DOMException( DOMException.TYPE_MISMATCH_ERR, null );
        }

        parameters.put( name, value );
    }


    public final Object getParameter( final String name ) throws DOMException
    {
        if( !supportedParameters.containsKey( name ) )
        {
            // Parameter name is unsupported
            throw new DOMException( DOMException.NOT_FOUND_ERR, null );
        }

        return parameters.get( name );
    }


    public final boolean canSetParameter( final String name, final Object value )
    {
        final Object type = supportedParameters.get( name );
        // Applies the same checks as setParameter without throwing. For example, Boolean.TRUE for
        // a registered Boolean name gives true, and an unregistered name gives false.
        if( type != null && ( value == null || value.getClass() == type ) )
        {
            return true;
        }

        return false;
    }


    public final DOMStringList getParameterNames()
    {
        // This is the shared static table, so it lists every accepted name whether or not this
        // instance has a value set.
        return supportedParameters;
    }
}
