/*
 * Orders FloorItem objects by ascending getType(); FourGHomeResolver creates one per sort call,
 * passing itself as owner.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import java.util.Comparator;

import com.lanvovia.sd.mobileclient.model.FloorItem;

class FloorComparator implements Comparator {
    final FourGHomeResolver owner;

    public int compareFloor(FloorItem lhs, FloorItem rhs)
    {
        // If either side is null the pair compares as equal (0); otherwise a lower type sorts
        // first, e.g. 21 before 23.
        if(lhs != null && rhs != null)
            return lhs.getType() - rhs.getType();
        else
            return 0;
    }

    public int compare(Object o1, Object o2)
    {
        return compareFloor((FloorItem)o1, (FloorItem)o2);
    }

    FloorComparator(FourGHomeResolver resolver)
    {
        this.owner = resolver;
    }
}
