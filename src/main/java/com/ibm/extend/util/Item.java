/*
 * Keeps a tree of items in which siblings form a doubly linked list, and each parent points
 * through aChild at one member of its children's list and also keeps them in a children Vector.
 * The add, move and remove methods relink the sibling pointers and then call addAsChild or
 * removeAsChild to keep aChild and the Vector in step. traverse walks a subtree depth first
 * through an ItemProcessor callback, and sort reorders one sibling list with a quicksort on an
 * array before relinking it.
 */
package com.ibm.extend.util;

import java.util.Vector;

/**
 * A node in a tree of items, linked to its siblings, its parent and its children.
 */
public class Item {
	private static String license = "\r\n" + 
		"\r\n" + 
		"Licensed Materials - Property of IBM.\r\n" + 
		"(C) Copyright IBM Corporation 1997.\r\n" + 
		"All Rights Reserved US Government Users Restricted Rights -\r\n" + 
		"Use, duplication or disclosure\r\n" + 
		"restricted by GSA ADP Schedule Contract\r\n" + 
		"with IBM Corp.\r\n" + 
		"\r\n";

	protected Item parent = null;
	protected Item nextSibling = null;
	protected Item previousSibling = null;
	/**
	 * aChild may be any member of the child list, not only the first; getFirstChild walks back
	 * from it to reach the first.
	 */
	protected Item aChild = null;

	protected Object description;
	protected Object data;
	protected Vector children;
	/**
	 * The constructor sets this to true, so children start hidden; only traverse with ignoreHide
	 * false looks at it.
	 */
	protected boolean hideChildren;

public Item() {
	this(null, null);
}

public Item(Object description) {
	this(description, null);
}

public Item(Object description, Object data) {
	this.data = data;
	this.description = description;
	hideChildren = true;
	children = new Vector(10, 5);
}

public Item addBefore(Item item) {
	nextSibling = item;
	previousSibling = item.previousSibling;
	parent = item.parent;
	item.previousSibling = this;
	if (previousSibling != null)
		previousSibling.nextSibling = this;
	// This item is already linked beside item here, so addAsChild finds it in aChild's list, adds
	// it to the Vector and resets aChild to the first sibling.
	addAsChild(parent);
	return this;
}

public Item moveBefore(Item item) {
	remove();
	return addBefore(item);
}

public Item addAfter(Item item) {
	previousSibling = item;
	nextSibling = item.nextSibling;
	parent = item.parent;
	item.nextSibling = this;
	if (nextSibling != null)
		nextSibling.previousSibling = this;
	addAsChild(parent);
	return this;
}

public Item moveAfter(Item item) {
	remove();
	return addAfter(item);
}

public Item addFirst(Item item) {
	return addBefore(item.getFirst());
}

public Item moveFirst(Item item) {
	remove();
	return addFirst(item);
}

public Item addLast(Item item) {
	return addAfter(item.getLast());
}

public Item moveLast(Item item) {
	remove();
	return addLast(item);
}

public Item replace(Item oldItem) {
	if (oldItem != null) {
		// This is read before any unlinking because oldItem.remove resets the parent's aChild, and
		// it leaves it null here since the old item's sibling links are cleared first.
		Item anchorParent = (oldItem.parent != null && oldItem.parent.aChild == oldItem) ? oldItem.parent : null;
		nextSibling = oldItem.nextSibling;
		previousSibling = oldItem.previousSibling;
		if (nextSibling != null)
			nextSibling.previousSibling = this;
		if (previousSibling != null)
			previousSibling.nextSibling = this;
		// Clearing these first keeps oldItem.remove from relinking the neighbours, which now point
		// at this item.
		oldItem.nextSibling = null;
		oldItem.previousSibling = null;
		oldItem.remove();
		if (anchorParent != null)
			anchorParent.aChild = this;
	}
	return this;
}

public Item remove() {
	// Detaching from the parent first lets removeAsChild move aChild to a neighbour while the
	// sibling links still exist.
	removeAsChild();

	if (nextSibling != null)
		nextSibling.previousSibling = previousSibling;

	if (previousSibling != null)
		previousSibling.nextSibling = nextSibling;

	nextSibling = null;
	previousSibling = null;

	return this;
}

public Item prune() {
	// aChild is read before remove, and each next sibling is read before pruning, because pruning
	// clears the links being followed.
	Item next, child = aChild;

	remove();
	if (child != null) {
		child = child.getFirst();
		while (child != null) {
			next = child.nextSibling;
			child.prune();
			child = next;
		}
	}
	return this;
}

public Item addAsChild(Item parent) {
	this.parent = parent;
	if (this.parent != null) {
		if (this.parent.aChild == null) {
			this.parent.aChild = this;
			this.parent.children.addElement(this);
		}
		else 
			if (getItemPosition(this.parent.aChild) < 0) {
				addLast(this.parent.aChild);
				if (this.parent.children.indexOf(this) == -1)
					this.parent.children.addElement(this);
			}
			else {
				if (this.parent.children.indexOf(this) == -1) 
					this.parent.children.addElement(this);
				this.parent.aChild = getFirst();
			}
	}
	return this;
}

public Item removeAsChild() {
	if (this.parent != null && parent.aChild != null) {
		// When this is the parent's anchor, aChild moves to the previous sibling, else the next,
		// else null if this was the only child.
		if (parent.aChild.equals(this)) {
			if (previousSibling != null)
				parent.aChild = previousSibling;
			else
				parent.aChild = nextSibling;
			parent.children.removeElementAt(parent.children.indexOf(this));
		}
		else 
			if (getItemPosition(parent.aChild) >= 0) {
				parent.children.removeElementAt(parent.children.indexOf(this));
				// With parent cleared, the nested remove's removeAsChild does nothing, so only the
				// sibling links are cut.
				parent = null;
				remove();
			}
	}

	parent = null;
	return this;
}

public void setDescription(Object description) {
	this.description = description;
}

public Object getDescription() {
	return description;
}

public void setData(Object data) {
	this.data = data;
}

public Object getData() {
	return data;
}

public void setChildrenVisible(boolean visible) {
	hideChildren = !visible;
}

public boolean isChildrenVisible() {
	return !hideChildren;
}

public Item getFirst() {
	Item item = this;
	
	while (item.previousSibling != null)
		item = item.previousSibling;
	return item;
}

public Item getNext() {
	return nextSibling;
}

public Item getPrevious() {
	return previousSibling;
}

public Item getLast() {
	Item item = this;
			
	while (item.nextSibling != null)
		item = item.nextSibling;
	return item;
}

public Item getItem(int rootItemPosition) {
	Item item;
	int pos = rootItemPosition;

	item = getFirst();
	// For example, position 2 takes two steps from the first sibling; running off the end leaves
	// null and throws.
	while (pos > 0 && item != null) {
		item = item.nextSibling;
		pos--;
	}		
	if (item == null)
		throw new IllegalArgumentException("No such item");
	return item;
}

public int getItemPosition() {
	Item item = previousSibling;
	int pos = 0;

	while (item != null) {
		item = item.previousSibling;
		pos++;
	}
	return pos;
}

public int getItemPosition(Item item) {
	Item nextItem = getFirst();
	int pos = -1, count = getItemCount();

	// The loop is bounded by the list length and stops at the first match, giving -1 when item is
	// not in this list.
	for (int index = 0; index < count && pos < 0; index++) {
		if (nextItem.equals(item))
			pos = index;
		else
			nextItem = nextItem.nextSibling;
	}
	return pos;
}

public int getItemCount() {
	Item item = getFirst();
	int count = 0;

	while (item != null) {
		count++;
		item = item.nextSibling;
	}
	return count;
}

public int getChildCount() {
	int count = 0;

	if (aChild != null)
		count = aChild.getItemCount();
		
	return count;
}

public Item getParent() {
	return parent;
}

public Item getFirstChild() {
	Item item = null;
	
	if (aChild != null)
		item = aChild.getFirst();
	return item;
}

public Item getChild(int rootChildPosition) {
	Item item = null;

	if (aChild != null) {
		item = aChild;
		for (int index=1; index <= rootChildPosition; index++) {
			item = item.nextSibling;
		}
	}
	return item;
}

public void traverse(ItemProcessor processor, Object userObject) {
	traverse(processor, userObject, true);
}

public void traverse(ItemProcessor processor, Object userObject, boolean ignoreHide) {
	Item item = getFirst();
	// traverseLevel is the depth below the starting list; once climbing would go above it, item
	// becomes null, so siblings of the start's parent are never visited.
	int traverseLevel = 0;

	while (item != null) {
		if (processor.processItem(item, userObject)) {
			// Hidden children are skipped only when ignoreHide is false; the two-argument traverse
			// passes true.
			if (item.getChildCount() > 0 && (!item.hideChildren || ignoreHide)) {
				item = item.getFirstChild();
				traverseLevel++;
			}
			else 
			if (item.getNext() != null)
				item = item.getNext();
			else {
				item = item.getParent();
				traverseLevel--;

				boolean foundNext = (item != null && traverseLevel >= 0);

				// Climbs parents until one has a next sibling, which ends each finished level of
				// the preorder walk.
				while (foundNext) {
					if (item.getNext() == null) {
						item = item.getParent();
						traverseLevel--;
						foundNext = (item != null && traverseLevel >= 0);
					}
					else {
						item = item.getNext();
						foundNext = false;
					}
				}
				if (traverseLevel < 0)
					item = null;
			}
		}
		else
			item = null;
	}
}

public void sort(ItemProcessor processor) {
	if (getItemCount() > 1) {
		Item[] items = getSiblings();

		quickSort(processor, items, 0, items.length-1);
		relink(items);
	}
}
		
private Item[] getSiblings() {
	int count, i;
	Item[] items;

	count = getItemCount();
	items = new Item[count];

	items[0] = getFirst();
	for (i = 1; i < count; i++)
		items[i] = items[i-1].nextSibling;

	return items;
}

private void quickSort(ItemProcessor processor, Item[] array, int i, int j) {
	int lo = i, hi = j;
	Item pivot;

	if (j > i) {
		pivot = array[(j + i) / 2];
		while (lo <= hi) {
			// Only -1 and 1 from compareItems order items; any other value counts as equal to the
			// pivot.
			while (lo < j && processor.compareItems(array[lo], pivot) == -1)
				 lo++;
			while (hi > i && processor.compareItems(array[hi], pivot) == 1)
				 hi--;
			if (lo <= hi) {
				swap(array, lo, hi);
				lo++;
				hi--;
			}
		}
		// After partitioning, hi is below lo, and the ranges i..hi and lo..j are sorted
		// separately.
		if (i < hi)
			quickSort(processor, array, i, hi);
		if (lo < j) 
			quickSort(processor, array, lo, j);
	}
}

private void swap(Item[] array, int i, int j) {
	Item item = array[i];

	array[i] = array[j];
	array[j] = item;
}

private void relink(Item[] items) {
	// Rewrites the previous and next links in array order; the parent's aChild and Vector are not
	// touched.
	items[0].previousSibling = null;
	for (int i=1; i < items.length; i++) {
		items[i-1].nextSibling = items[i];
		items[i].previousSibling = items[i-1];
	}
	items[items.length-1].nextSibling = null;
	for (int i=1; i < items.length; i++) 
		items[i] = null;
}
}
