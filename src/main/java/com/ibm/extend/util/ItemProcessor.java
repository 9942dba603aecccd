package com.ibm.extend.util;

/**
 * What Item.traverse and Item.sort call for each item.
 */
public interface ItemProcessor {

	/**
	 * Processes one item of a traversal.
	 * @param item the item
	 * @param userObject the object given to traverse
	 * @return false to stop the traversal
	 */
	boolean processItem(Item item, Object userObject);

	/**
	 * Orders two items for Item.sort: -1 if left goes first, 1 if right goes first, 0 if equal.
	 */
	int compareItems(Item left, Item right);
}
