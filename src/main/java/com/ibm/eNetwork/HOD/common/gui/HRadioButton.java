/*
 * Swing radio button with the AWT Checkbox calls; the fire flag silences item events while
 * setState runs, and fireItemStateChanged drops deselection events for grouped buttons.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.event.ItemEvent;

import javax.swing.JRadioButton;

/**
 * Radio button of the H widget set, with the AWT checkbox calls (getState/setState and a
 * checkbox group). Setting the state in code fires no item event; in a group, as in an AWT
 * checkbox group, only the button that becomes selected fires, not the one it deselects.
 */
public class HRadioButton extends JRadioButton {

	/**
	 * False only until the constructor's first setState and during each setState, so item events
	 * in those windows are dropped.
	 */
	boolean fire = false;
	HCheckboxGroup group = null;

	public HRadioButton() {
		this("", false, null);
	}

	public HRadioButton(String label) {
		this(label, false, null);
	}

	public HRadioButton(String label, boolean state) {
		this(label, state, null);
	}

	public HRadioButton(String label, HCheckboxGroup group, boolean state) {
		this(label, state, group);
	}

	public HRadioButton(String label, boolean state, HCheckboxGroup group) {
		super(label);
		setState(state);
		if (group != null)
			setCheckboxGroup(group);
	}

	public void setState(boolean state) {
		fire = false;
		super.setSelected(state);
		fire = true;
	}

	public boolean getState() {
		return super.isSelected();
	}

	public void setCheckboxGroup(HCheckboxGroup g) {
		// Leaves the old group before joining the new one; a null g just leaves the group.
		if (group != null)
			group.remove(this);
		group = g;
		if (g != null)
			g.add(this);
	}

	public HCheckboxGroup getCheckboxGroup() {
		return group;
	}

	public void fireItemStateChanged(ItemEvent e) {
		// Example: in a group, clicking B while A is selected lets B's SELECTED event through,
		// while a DESELECTED event for A is dropped.
		if (fire && (group == null || e.getStateChange() == ItemEvent.SELECTED))
			super.fireItemStateChanged(e);
	}

	public void setAccessName(String s) {
		getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}
}
