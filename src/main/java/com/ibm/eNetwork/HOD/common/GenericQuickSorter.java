package com.ibm.eNetwork.HOD.common;

public class GenericQuickSorter extends QuickSorter {
    Sortable sortable;

    /**
     * The sortable must be stored before super.sort runs, because the sort calls exchange and
     * exchange forwards every swap to it.
     */
    public int[] sort( Sortable sortable, Object data[] ) {
        // Sort the data based on the keys or strings passed
        // in by the user, then return the sorted index values

        this.sortable = sortable;
        return super.sort( data );
    }

    //===========================================================
    // Methods implemented by extending QuickSorter
    //===========================================================
    public void exchange( int index1, int index2 ) {
        // Exchange the object at location index1 with the object
        // at index2, both in the sorter and in the sortable data

        super.exchange( index1, index2 );
        // Repeating each swap here keeps the caller's data aligned with the sorted index order.
        sortable.exchange( index1, index2 );
    }
}
