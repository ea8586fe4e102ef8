package net.rim.device.api.xml.jaxp;

import java.util.Hashtable;

/**
 * A handler that resolves entities the document uses without declaring them.
 */
public interface RIMExtendedEntityProvider
{
    /**
     * Maps the names of the entities the handler resolves (String) to their replacement text
     * (String), or null for none.
     */
    public Hashtable getResolveEntityTable();
}
