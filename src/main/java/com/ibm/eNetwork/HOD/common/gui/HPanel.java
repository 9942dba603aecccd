/*
 * Swing panel that sets its own accessible name and description, copies its name into another
 * component's description, keeps popup menus out of its layout and paints in two steps: the plain
 * panel painting first, then the myPaint hook that subclasses override.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.JLabel;

/**
 * Panel of the H widget set: a JPanel that can carry an accessible name and description and can
 * name a component it labels.
 */
public class HPanel extends JPanel {

	public HPanel() {
		super();
	}

	public HPanel(LayoutManager layout) {
		super(layout);
	}

	public void setAccessibleName(String s) {
		getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}

	/** The component gets this panel's accessible name as its own description. */
	public void createAssociation(Component c) {
		// A component that is not a JComponent is skipped, and a panel with no accessible name
		// leaves the component's description as it was.
		if (c instanceof javax.swing.JComponent) {
			String name = getAccessibleContext().getAccessibleName();
			if (name != null)
				((javax.swing.JComponent) c).getAccessibleContext().setAccessibleDescription(name);
		}
	}

	/** A popup menu added to the panel is not laid out in it (as AWT's add(PopupMenu)); it shows itself. */
	protected void addImpl(Component c, Object constraints, int index) {
		if (!(c instanceof javax.swing.JPopupMenu))
			super.addImpl(c, constraints, index);
	}

	/** Paints the plain panel (its background), then what myPaint draws. */
	protected void paintComponent(java.awt.Graphics g) {
		super.paintComponent(g);
		myPaint(g);
	}

	/** What a subclass draws over the panel; nothing here. */
	protected void myPaint(java.awt.Graphics g) {
	}

	/** The plain painting of the panel, for a myPaint that draws it itself. */
	protected void awtPaint(java.awt.Graphics g) {
		// A myPaint that calls this paints the background again, over what paintComponent has
		// already drawn.
		super.paintComponent(g);
	}
}
