/*
 * Swing panel that paints its background and then calls the myPaint hook, so subclasses draw by
 * overriding myPaint rather than paintComponent.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Drawing surface of the H widget set: paint(Graphics) is where a subclass draws, as on an AWT
 * canvas.
 */
public class HCanvas extends JPanel {

	public HCanvas() {
		// A null layout manager means child components must be positioned and sized by hand.
		super(null);
	}

	public void setAccessName(String s) {
		getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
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
		super.paintComponent(g);
	}
}
