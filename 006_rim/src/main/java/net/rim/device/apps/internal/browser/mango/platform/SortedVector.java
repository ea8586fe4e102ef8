/*
 * Vector that re-sorts all its elements with the given comparator after each addElement; other
 * inherited add methods leave the order as it is.
 */
package net.rim.device.apps.internal.browser.mango.platform;

import java.util.Collections;
import java.util.Vector;

public class SortedVector extends Vector<Object> {

    private ArrayUtils.Comparator comparator;

    public SortedVector(ArrayUtils.Comparator comparator) {
        super();
        this.comparator = comparator;
    }

    @Override
    public void addElement(Object element) {
        super.addElement(element);
        Collections.sort(this, comparator);
    }

}
