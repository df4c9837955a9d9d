package com.lanvovia.sd.mobileclient.ui.resolver;

import com.lanvovia.sd.mobileclient.model.FloorItem;

import java.util.Comparator;

/**
 * The Class FloorSortComparator.
 */
class FloorSortComparator implements Comparator {

    /** The outer resolver. */
    final HomeResolver    homeResolver;

    /**
     * Instantiates a new floor sort comparator.
     *
     * @param homeresolver
     *                            the homeresolver
     */
    FloorSortComparator(HomeResolver homeresolver) {
        // Keeps the resolver this comparator was created for; compareEntries itself never reads
        // it.
        homeResolver = homeresolver;
    }

    /**
     * Compare entries.
     *
     * @param first
     *                            the first
     * @param second
     *                            the second
     * @return the int
     */
    public int compareEntries(FloorItem first, FloorItem second) {
        // If either side is null the result is 0, so a null entry counts as equal to its
        // neighbour.
        if (first == null || second == null) {
            return 0;
        } else {
            // Sorts ascending by getSort(). For example, sort 2 against sort 5 gives -3, so the
            // entry with sort 2 comes first.
            return first.getSort() - second.getSort();
        }
    }

    @Override
    public int compare(Object first, Object second) {
        // This is a raw Comparator, so any element that is not a FloorItem throws
        // ClassCastException.
        return compareEntries((FloorItem) first, (FloorItem) second);
    }
}
