/*
 * Holds a margin as an Insets value and gives it to the layout through getInsets. setInsets
 * replaces the value and invalidates the panel, so the next layout pass uses the new margin.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Insets;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

/**
 * Panel that keeps the given empty margins around its children.
 */
public class InsetPanel extends HPanel {

	private Insets insets;

	public InsetPanel() {
		this(0, 0, 0, 0);
	}

	public InsetPanel(int top, int left, int bottom, int right) {
		super();
		insets = new Insets(top, left, bottom, right);
	}

	public void setInsets(int top, int left, int bottom, int right) {
		insets = new Insets(top, left, bottom, right);
		invalidate();
	}

	public Insets getInsets() {
		// Called by the JPanel constructor before the field is set.
		if (insets == null)
			return super.getInsets();
		// Returns a fresh copy on each call, so a caller that changes the returned object cannot
		// alter the stored margin.
		return new Insets(insets.top, insets.left, insets.bottom, insets.right);
	}
}
