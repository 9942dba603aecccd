/*
 * Callback interface that is told the two positions exchanged by each swap.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Data that a GenericQuickSorter keeps in step with the values it sorts: each swap of the sort is
 * repeated on it.
 */
public interface Sortable {

    void exchange(int index1, int index2);
}
