package net.rim.device.api.xml.jaxp;

/**
 * A handler that resolves entities the document uses without declaring them.
 */
public interface RIMExtendedEntityProvider
{
}
