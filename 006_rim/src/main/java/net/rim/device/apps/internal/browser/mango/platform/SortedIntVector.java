/*
 * Vector of Integer kept ascending by re-sorting after each addElement; other inherited add
 * methods do not sort.
 */
package net.rim.device.apps.internal.browser.mango.platform;

import java.util.Collections;
import java.util.Vector;

public class SortedIntVector extends Vector<Integer> {

    public static final int SORT_TYPE_NUMERIC = 1;

    @Override
    public void addElement(Integer element) {
        super.addElement(element);
        Collections.sort(this);
    }

    /**
     * Only SORT_TYPE_NUMERIC sorts; other values leave the order unchanged.
     */
    public void reSort(int sortType) {
        switch(sortType) {
            case SORT_TYPE_NUMERIC:
                Collections.sort(this);
        }
    }

}
