/*
 * Holds the per-item state a DataContainer draws, and walks items in display order using the
 * sibling and parent links inherited from Item. displayNext and displayPrevious step one place in
 * that order without regard to visibility. The public methods that end in Visible skip hidden
 * items on top of those steps, and position and count are found by walking from the first visible
 * item. Every walk takes treeMode from the caller, so the same item answers differently in list
 * and tree mode.
 */
package com.ibm.extend.awt;

import java.awt.Image;

import com.ibm.extend.util.Item;

/**
 * An item of a DataContainer: an Item with an image, the cells of the details view, and the
 * states the container shows (selected, cursored, visible, focus column).
 * <p>
 * "Display order" is the order the container lists items in: in tree mode an item is followed by
 * its children when they are shown (isChildrenVisible), then by its next sibling; otherwise only
 * the siblings of one level count. Items that are not visible (isVisible false) are skipped, and
 * so are the children of an item that is not visible.
 */
public class ContainerItem extends Item {

	private Image image;
	private Object[] columns;
	private boolean selected;
	private boolean cursored;
	/**
	 * Items start out visible.
	 */
	private boolean visible = true;
	private int focusColumn = -1;

	public ContainerItem() {
		this(null, null, null, null);
	}

	public ContainerItem(Object description) {
		this(description, null, null, null);
	}

	public ContainerItem(Object description, Object data) {
		this(description, data, null, null);
	}

	public ContainerItem(Object description, Image image) {
		this(description, null, image, null);
	}

	public ContainerItem(Object description, Image image, Object[] columns) {
		this(description, null, image, columns);
	}

	/**
	 * All the other constructors end here, passing null for whatever they leave out.
	 */
	public ContainerItem(Object description, Object data, Image image, Object[] columns) {
		super(description, data);
		this.image = image;
		this.columns = columns;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	/** The cells of the details view, or null. */
	public Object[] getColumns() {
		return columns;
	}

	public void setColumns(Object[] columns) {
		this.columns = columns;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isCursored() {
		return cursored;
	}

	public void setCursored(boolean cursored) {
		this.cursored = cursored;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** The details column the pointer was last in, -1 for none. */
	public int getFocusColumn() {
		return focusColumn;
	}

	public void setFocusColumn(int column) {
		focusColumn = column;
	}

	// ---- display order ----

	private boolean showsChildren(boolean treeMode) {
		// A hidden item never shows its children, which is how its whole subtree drops out of
		// display order; outside tree mode, children never show.
		return treeMode && visible && isChildrenVisible() && getChildCount() > 0;
	}

	/** The item after this one in display order, visible or not; null at the end. */
	private ContainerItem displayNext(boolean treeMode) {
		if (showsChildren(treeMode))
			return (ContainerItem) getFirstChild();
		if (getNext() != null)
			return (ContainerItem) getNext();
		// In list mode the walk stays among one level of siblings.
		if (!treeMode)
			return null;
		// After the last of a group of siblings, the walk climbs to the nearest ancestor that has
		// a next sibling. With A holding a1 and a2, and B after A, a2 is followed by B.
		for (Item p = getParent(); p != null; p = p.getParent())
			if (p.getNext() != null)
				return (ContainerItem) p.getNext();
		return null;
	}

	/** The last item shown under (and including) this one. */
	private ContainerItem deepestShown(boolean treeMode) {
		ContainerItem item = this;
		// getFirstChild().getLast() is the last child. The loop descends until it reaches an item
		// that shows no children, so an expanded A holding a1 and a2 gives a2.
		while (item.showsChildren(treeMode))
			item = (ContainerItem) item.getFirstChild().getLast();
		return item;
	}

	/** The item before this one in display order, visible or not; null at the start. */
	private ContainerItem displayPrevious(boolean treeMode) {
		// The shown subtree of the previous sibling comes right before this item, so its deepest
		// shown item is the answer; for B after an expanded A, that is a2.
		if (getPrevious() != null)
			return ((ContainerItem) getPrevious()).deepestShown(treeMode);
		// In tree mode a first child is preceded by its parent; in list mode the start of the
		// siblings ends the walk.
		return treeMode ? (ContainerItem) getParent() : null;
	}

	/** The next visible item in display order, or null. */
	public ContainerItem getNextVisible(boolean treeMode) {
		ContainerItem item = displayNext(treeMode);
		// Hidden items are still stepped through to find the next one, but their children are
		// never entered.
		while (item != null && !item.isVisible())
			item = item.displayNext(treeMode);
		return item;
	}

	/** The previous visible item in display order, or null. */
	public ContainerItem getPreviousVisible(boolean treeMode) {
		ContainerItem item = displayPrevious(treeMode);
		while (item != null && !item.isVisible())
			item = item.displayPrevious(treeMode);
		return item;
	}

	/** The first visible item of the list this item is in (in tree mode: from the top level). */
	public ContainerItem getFirstVisible(boolean treeMode) {
		// In list mode this is the first sibling on this item's own level.
		ContainerItem first = (ContainerItem) top(treeMode).getFirst();
		// Gives null when no item in display order is visible.
		return first.isVisible() ? first : first.getNextVisible(treeMode);
	}

	/** The last visible item of the list this item is in (in tree mode: from the top level). */
	public ContainerItem getLastVisible(boolean treeMode) {
		// The end of display order is the deepest shown item under the last top-level item.
		ContainerItem last = ((ContainerItem) top(treeMode).getLast()).deepestShown(treeMode);
		return last.isVisible() ? last : last.getPreviousVisible(treeMode);
	}

	/** Position of this item among the visible items in display order; -1 if it is not among them. */
	public int getVisibleItemPosition(boolean treeMode) {
		int pos = 0;
		// Walks from the first visible item, so the cost grows with the number of items before
		// this one. A hidden item, or one under a collapsed or hidden parent, gives -1.
		for (ContainerItem item = getFirstVisible(treeMode); item != null; item = item.getNextVisible(treeMode)) {
			if (item == this)
				return pos;
			pos++;
		}
		return -1;
	}

	/** Number of visible items in display order. */
	public int getVisibleItemCount(boolean treeMode) {
		int count = 0;
		// Gives 0 when nothing is visible.
		for (ContainerItem item = getFirstVisible(treeMode); item != null; item = item.getNextVisible(treeMode))
			count++;
		return count;
	}

	private Item top(boolean treeMode) {
		Item item = this;
		// In list mode the item itself is returned, so first and last refer to its own sibling
		// list.
		if (treeMode)
			while (item.getParent() != null)
				item = item.getParent();
		return item;
	}

	public String toString() {
		// description comes from Item; null shows as an empty string.
		return (description == null) ? "" : description.toString();
	}
}
