/*
 * Popup menu that shares one action-listener chain with all its button items. addActionListener
 * adds the listener to every current item and to the chain, and addImpl hands the whole chain to
 * each item added afterwards. The menu registers itself as its own popup listener, with empty
 * handlers.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JPopupMenu;

/**
 * Popup menu of the H widget set.
 */
public class HPopupMenu extends JPopupMenu implements javax.swing.event.PopupMenuListener {

	/**
	 * Multicaster of every listener added through addActionListener; null until the first one.
	 */
	private java.awt.event.ActionListener actionListener;

	public HPopupMenu() {
		this(null);
	}

	public HPopupMenu(String label) {
		super(label);
		addPopupMenuListener(this);
	}

	/** The item at index, or null when the component there is no HMenuItem. */
	public HMenuItem getItem(int index) {
		// An index out of range gives null instead of an exception.
		java.awt.Component c = (index >= 0 && index < getComponentCount()) ? getComponent(index) : null;
		return (c instanceof HMenuItem) ? (HMenuItem) c : null;
	}

	/** The listener hears the actions of every item, those added later too. */
	public void addActionListener(java.awt.event.ActionListener l) {
		actionListener = java.awt.AWTEventMulticaster.add(actionListener, l);
		for (int i = 0; i < getComponentCount(); i++)
			if (getComponent(i) instanceof javax.swing.AbstractButton)
				((javax.swing.AbstractButton) getComponent(i)).addActionListener(l);
	}

	public void removeActionListener(java.awt.event.ActionListener l) {
		actionListener = java.awt.AWTEventMulticaster.remove(actionListener, l);
		for (int i = 0; i < getComponentCount(); i++)
			if (getComponent(i) instanceof javax.swing.AbstractButton)
				((javax.swing.AbstractButton) getComponent(i)).removeActionListener(l);
	}

	protected void addImpl(java.awt.Component c, Object constraints, int index) {
		super.addImpl(c, constraints, index);
		// Components that are not buttons, such as separators, get no listener.
		if (actionListener != null && c instanceof javax.swing.AbstractButton)
			((javax.swing.AbstractButton) c).addActionListener(actionListener);
	}

	public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
	}

	public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
	}

	/**
	 * Counts every child, separators included, so getItem can still give null for an index below
	 * this count.
	 */
	public int getItemCount() {
		return getComponentCount();
	}
}
