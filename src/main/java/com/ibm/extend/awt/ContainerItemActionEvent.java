/*
 * Carries the item of a DataContainer that an action was about and where a popup should appear, on
 * top of an ordinary ActionEvent.
 */
package com.ibm.extend.awt;

import java.awt.Point;
import java.awt.event.ActionEvent;

/**
 * Action of a DataContainer on one of its items. The type tells what happened (the
 * DataContainer's event types, e.g. 3 popup, 4 default action, 5 column title); the item is the
 * ContainerItem concerned (or, for a column title, the column number as an Integer).
 */
public class ContainerItemActionEvent extends ActionEvent {

	private final int type;
	private final Object item;
	private Point popupLocation;

	public ContainerItemActionEvent(Object source, int type, Object item) {
		this(source, type, item, 0);
	}

	public ContainerItemActionEvent(Object source, int type, Object item, int modifiers) {
		// The action command is the type as text, so type 4 gives "4", and listeners that read
		// only the command still see the type.
		super(source, ActionEvent.ACTION_PERFORMED, String.valueOf(type), modifiers);
		this.type = type;
		this.item = item;
	}

	public int getType() {
		return type;
	}

	/** The item of the event: a ContainerItem, an Integer column number, or null. */
	public Object getItem() {
		return item;
	}

	/** The item as a ContainerItem, or null if the event is not about an item. */
	public ContainerItem getContainerItem() {
		// Column title events carry an Integer, so they give null here.
		return (item instanceof ContainerItem) ? (ContainerItem) item : null;
	}

	public void setPopupLocation(Point p) {
		// The location is stored as a copy, and getPopupLocation returns another copy, so neither
		// the caller's Point nor a returned one can move the stored location.
		popupLocation = (p == null) ? null : new Point(p);
	}

	/** Where a popup menu for the event goes, in the container's coordinates, or null. */
	public Point getPopupLocation() {
		return (popupLocation == null) ? null : new Point(popupLocation);
	}
}
