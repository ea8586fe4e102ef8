/*
 * Node filter that decides which elements count for a name index: either every HTML element, or
 * only HTML elements whose tag is in a fixed set.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeFilter;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLElement;

final class NameIndex extends LiveNodeFilter
{
    // if true, accept only elements whose tag index is one of those listed below
    private final boolean htmlOnly;

    NameIndex(boolean htmlOnly)
    {
        this.htmlOnly = htmlOnly;
    }

    @Override
    public final short acceptNode(final Node node)
    {
        // Returns 1 to accept and 3 to skip, and nodes that are not HTMLElement are always
        // skipped. When htmlOnly is set, the local name is mapped to a tag index and only the
        // listed indexes pass.
        if (node instanceof HTMLElement)
        {
            if (!htmlOnly)
                return 1; // accept

            switch (Strings.getTagIndex(node.getLocalName(), true))
            {
                case 5:
                case 9:
                case 19:
                case 36:
                case 37:
                case 49:
                case 50:
                case 51:
                case 59:
                case 61:
                case 64:
                case 69:
                case 76:
                case 87:
                    return 1; // accept

                default:
                    break;
            }
        }

        return 3; // skip
    }
}
