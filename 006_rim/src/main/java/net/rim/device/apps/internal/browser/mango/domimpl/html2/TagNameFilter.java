/*
 * Live node filter that accepts HtmlElementImpl2 nodes whose local name equals one entry of the
 * lowercase tag table. The comparison ignores case unless the filter is built case sensitive.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeFilter;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Node;

/**
 * NodeFilter that select only element nodes that match a 
 * specific element tag name like "img"
 */
final class TagNameFilter extends LiveNodeFilter
{
    private final boolean ignoreCase;
    private final String tagName;
    
    TagNameFilter(boolean isCaseSensitive, int tagId)
    {
        ignoreCase = !isCaseSensitive;
        tagName = Strings.TAGSLC.get(tagId);
    }

    @Override
    protected boolean isCacheValid()
    {
        // Always reports a valid cache, since the filter's fields are final and set once in the
        // constructor.
        return true;
    }
    
    @Override
    public short acceptNode(Node node)
    {
        if(    (node instanceof HtmlElementImpl2)
            && StringUtils.areEqual(tagName, node.getLocalName(), ignoreCase))
        {
            return FILTER_ACCEPT;        
        } else {
            // Every other node, including elements of other classes and non-element nodes, gets
            // the reject and skip codes combined.
            return FILTER_REJECT | FILTER_SKIP;
        }
    }
}
