/*
 * Swing scroll bar made with the AWT Scrollbar arguments: orientation, value, visible amount,
 * minimum and maximum.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JScrollBar;

/**
 * Scroll bar of the H widget set, made as java.awt.Scrollbar is.
 */
public class HScrollbar extends JScrollBar {

	public HScrollbar(int orientation) {
		super(orientation);
	}

	public HScrollbar(int orientation, int value, int visible, int minimum, int maximum) {
		super(orientation, value, visible, minimum, maximum);
	}
}
