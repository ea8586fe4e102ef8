/*
 * Attribute map whose name lookups ignore letter case; only the index search used by
 * NamedNodeMapImpl is overridden.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.domimpl.NamedNodeMapImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Node;

/**
 * Simple attribute map that does case-insensitive matching.
 */
final class CaseInsensitiveAttributeMap extends NamedNodeMapImpl
{
    CaseInsensitiveAttributeMap(HtmlElementImpl2 owner)
    {
        super(owner);
    }

    /**
     * Storage is null, a Node array or a single Node, and the result codes these cases: -4 means
     * no storage, -1 means no match in the array, and -3 or -2 means the single node matches or
     * not. The array is scanned from the end, so the last duplicate wins; with [id, Class], the
     * name "CLASS" gives 1.
     */
    @Override
    protected final int indexOf(String name, Object arrayOrNode)
    {
        if (arrayOrNode == null)
            return -4;

        else if (arrayOrNode instanceof Node[])
        {
            Node[] array = (Node[]) arrayOrNode;

            for (int i = array.length - 1; i >= 0; --i)
                if (StringUtils.areEqual(array[i].getNodeName(), name, true))
                    return i;

            return -1;
        }

        else
        {
            Node node = (Node) arrayOrNode;
            return StringUtils.areEqual(node.getNodeName(), name, true) ? -3 : -2;
        }

    }
}
