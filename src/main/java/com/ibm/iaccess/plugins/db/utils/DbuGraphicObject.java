/*
 * Abstract graph node that keeps its own location alongside the node's center and recolors its
 * rectangular UI on selection. Subclasses implement setToolTipText; getToolTipText returns
 * m_flyoverText, which DbuGraphWindow shows as the node's tooltip.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;

import java.awt.Point;

@Copyright("Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public abstract class DbuGraphicObject extends TSENode {

	/**
	 * Last point passed to setLocation; null until then.
	 */
	private Point m_Location;
	// flyover text
	protected String m_flyoverText;
	// default box dimensions
	protected final static double WIDTH = 100;
	protected final static double HEIGHT = 100;

	abstract public void setToolTipText(boolean ndqn);
	
	public void initialize(DbuImageNodeUI newUI) {
		setUI(newUI);		
	}

	public void setSizeToDefault() {
		setSize(new TSConstSize(5, 5));
	}
	
	public String getFullyQualifiedName() {
		return "TO_BE_CREATED";
	}
	
	public Point getLocation() { return m_Location; }
	/**
	 * Location and center stay in step only while moves go through this method; a null point
	 * throws before anything is stored.
	 */
	public void setLocation(Point p) {
		m_Location = p;
		super.setCenter(p.x, p.y);
	}

	public void onRemove(TSGraphObject owner) {
		super.onRemove(owner);
    }
    
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Unselected nodes get a white fill and border; selected ones get a gray fill with a black
		// border.
		if (!selected) {
			((TSERectangularUI) getUI()).setFillColor(new TSEColor(TSEColor.white));
			((TSERectangularUI) getUI()).setBorderColor(new TSEColor(TSEColor.white));
		} else {
			((TSERectangularUI) getUI()).setBorderColor(new TSEColor(TSEColor.black));
			((TSERectangularUI) getUI()).setFillColor(new TSEColor(TSEColor.gray));
		}
	}
	
	public String getToolTipText() {
		return m_flyoverText;
	}

}
