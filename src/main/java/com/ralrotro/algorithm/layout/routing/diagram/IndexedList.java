/*
 * Pairs a list with an int index; the getters return the same references the constructor stored.
 */
package com.ralrotro.algorithm.layout.routing.diagram;

import java.util.List;

public class IndexedList {
    private List items;
    private int index;

    public IndexedList(List items, int index) {
	this.items = items;
	this.index = index;
    }

    public List getItems() {
	return items;
    }

    public int getIndex() {
	return index;
    }

}
