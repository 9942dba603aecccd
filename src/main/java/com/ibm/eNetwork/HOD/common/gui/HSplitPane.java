/*
 * Swing split pane made with an orientation and its two components.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * Split pane of the H widget set.
 */
public class HSplitPane extends JSplitPane {

	public HSplitPane(int orientation, Component left, Component right) {
		super(orientation, left, right);
	}
}
