package com.lanvovia.sd.mobileclient.ui.resolver;

import java.util.Comparator;

import com.lanvovia.sd.mobileclient.model.FloorItem;

class FloorComparator implements Comparator {
    final HomeResolver2 owner;

    /**
     * Sorts by ascending type. If either item is null, the two compare as equal.
     */
    public int compareFloor(FloorItem flooritem, FloorItem flooritem1)
    {
        if(flooritem != null && flooritem1 != null)
            return flooritem.getType() - flooritem1.getType();
        else
            return 0;
    }

    public int compare(Object obj, Object obj1)
    {
        return compareFloor((FloorItem)obj, (FloorItem)obj1);
    }

    FloorComparator(HomeResolver2 homeresolver2)
    {
        this.owner = homeresolver2;
    }
}
