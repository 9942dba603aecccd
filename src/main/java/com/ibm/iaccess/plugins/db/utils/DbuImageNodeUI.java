/*
 * Image node UI that carries its label as a "text" property and draws its image scaled on an
 * opaque background, turning gray when selected. It draws no grapples and does not allow
 * annotation editing. It also stores a default width and height, 150 and 100 unless changed, which
 * are only kept and returned here.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.ui.TSEImageNodeUI;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.util.TSProperty;

import java.awt.Graphics;

@Copyright("Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
@SuppressWarnings("serial")
public class DbuImageNodeUI extends TSEImageNodeUI {
	static final long serialVersionUID = 2042784871054773058L;
	private int m_height = HEIGHT;
	private int m_width = WIDTH;
	private TSProperty m_label;
	
	private final static int HEIGHT = 100;
	private final static int WIDTH = 150;
	
	public DbuImageNodeUI() {}

	/**
	 * Attaches the label property and display settings. setLabel later replaces the property with
	 * a new one of the same name.
	 */
	public void initialize(String label) {
		m_label = new TSProperty("text", label);
		setProperty(m_label);
		setImageScaled(true);
		setTransparent(false);
		setSelectedColor(TSEColor.gray);
	}
	
	/**
	 * The graphics and transform arguments are ignored; only the text property changes.
	 */
	public void setLabel(String label, Graphics graphics, TSTransform transform) {
		setProperty(new TSProperty("text", label));
	}
	
	public boolean isAnnotationEditable() {
		return false;
	}

	/**
	 * Empty, so no grapples are drawn for this node.
	 */
	public void drawGrapples(TSSwingCanvas anObject, Graphics graphics, TSTransform transform) {
	}

	public void setDefaultHeight(int height) {
		m_height = height;
	}

	public int getDefaultHeight() {
		return m_height;
	}
	
	public void setDefaultWidth(int width) {
		m_width = width;
	}

	public int getDefaultWidth() {
		return m_width;
	}
}
