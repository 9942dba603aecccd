/*
 * Describes one mouse-sensitive area and links it into a singly linked chain, which getTarget
 * searches in chain order.
 */
package com.ibm.extend.awt;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A rectangle of a painted component that reacts to the mouse, with the object it stands for and
 * its kind. Spots form a chain in paint order; getTarget finds the first spot of the chain that
 * holds a point.
 */
public class HotSpot {

	private final Rectangle bounds;
	private final Object data;
	private final int type;
	private HotSpot next;

	/**
	 * @param bounds the area of the spot
	 * @param data what the spot stands for (an item, a tab number ...), may be null
	 * @param type the kind of spot (its meaning is the owner's)
	 */
	public HotSpot(Rectangle bounds, Object data, int type) {
		// Copied so that later changes to the caller's Rectangle do not move the spot; getBounds
		// copies for the same reason.
		this.bounds = new Rectangle(bounds);
		this.data = data;
		this.type = type;
	}

	public Object getData() {
		return data;
	}

	public int getType() {
		return type;
	}

	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}

	public HotSpot getNext() {
		return next;
	}

	public boolean contains(Point p) {
		// A null point lies in no spot.
		return p != null && bounds.contains(p);
	}

	/** The first spot of the chain from this one that contains p, or null. */
	public HotSpot getTarget(Point p) {
		// Where spots overlap, the one earlier in the chain wins.
		for (HotSpot s = this; s != null; s = s.next)
			if (s.contains(p))
				return s;
		return null;
	}

	/** Appends this spot at the end of the chain that starts with head. */
	public void addLast(HotSpot head) {
		HotSpot s = head;
		// Walks the whole chain on every call to reach the current last spot.
		while (s.next != null)
			s = s.next;
		// If this spot is already last, it is not linked to itself, which would make a loop. Any
		// spots that already follow this one stay attached behind it.
		if (s != this)
			s.next = this;
	}

	/** Cuts the chain after this spot: the spots that followed it are dropped. */
	public void remove() {
		// This spot itself stays linked from whichever spot points to it.
		next = null;
	}
}
