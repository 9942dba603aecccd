package com.ralrotro.algorithm.layout.routing.diagram;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.util.MergeSort;

import java.util.List;

/**
 * The <code>RouteGroup</code> class holds a list of items together with
 * an index and a level.
 */
public class RouteGroup {
	
	
	/**
	 * The list of routing items.
	 */
	private List items;
	
	/**
	 * The index.
	 */
	private int index;
	
	/**
	 * The level.
	 */
	private int level;
	
	/**
	 * The sorted flag.
	 */
	private boolean sorted;

	/**
	 * The first level.
	 */
	public static final int LEVEL_1 = 1;
	
	/**
	 * The second level.
	 */
	public static final int LEVEL_2 = 2;
	
	/**
	 * The third level.
	 */
	public static final int LEVEL_3 = 3;

	
	/**
	 * Creates a group with the specified list of items.
	 * @param items the list of items
	 * @param index the index
	 * @param level the level
	 */
	public RouteGroup(List items, int index, int level) {
		this.level = level;
		this.items = items;
		this.index = index;
		// A new group is not sorted; sortItems does not set this flag, so callers must set it.
		this.sorted = false;
	}

	/**
	 * Gets the list of items.
	 * @return the list of items
	 */
	public List getItems() {
		return this.items;
	}

	/**
	 * Gets the index.
	 * @return the index
	 */
	public int getIndex() {
		return this.index;
	}

	
	/**
	 * Checks whether the current group is sorted or not.
	 * @return <code>true</code> if sorted; <code>false</code> otherwise
	 */
	public boolean isSorted() {
		return this.sorted;
	}
	
	
	/**
	 * Sets the sorted flag.
	 * 
	 * @param sorted the flag to set
	 */
	public void setSorted(boolean sorted) {
		this.sorted = sorted;
	}
	
	
	
	/**
	 * Sorts the items in the current group.
	 */
	public final void sortItems() {
		// Orders by RoutingPort.ORDER; the items must be mutually comparable under it. A merge
		// sort keeps equal items in their original order.
		MergeSort.sort(items, RoutingPort.ORDER);
	}


	/**
	 * Gets the level of the current group.
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}
}
