package net.rim.device.api.xml.jaxp;

import org.xml.sax.Attributes;

/**
 * Attributes that also tell which of them the parser only filled in from a default in the DTD.
 */
public interface RIMExtendedAttributes extends Attributes
{
    /**
     * True if the attribute at index was not in the document but defaulted from the DTD.
     */
    public boolean isDefault(int index);
}
