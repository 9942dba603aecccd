/*
 * Swing canvas that shows a graph and supplies tooltips for the graph objects under the pointer.
 * The constructor registers the viewing and editing tools. switchTool or setDefaultTool then
 * installs a select tool and keeps it, and getToolTipText hit-tests through that tool's canvas.
 * createToolTip builds an instance of a class set through setCustomToolTipClass, or the standard
 * tooltip if none is set or the instance cannot be made.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.interactive.swing.TSEHitTesting;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.swing.editing.tool.TSEditingToolHelper;
import com.ralrotro.interactive.swing.tool.TSEWindowTool;
import com.ralrotro.interactive.swing.viewing.tool.TSESelectTool;
import com.ralrotro.interactive.swing.viewing.tool.TSViewingToolHelper;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JToolTip;

@Copyright("Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
@SuppressWarnings("serial")
public class DbuGraphWindow extends TSSwingCanvas {

	/**
	 * Class that createToolTip instantiates reflectively; null means the standard Swing tooltip.
	 */
	private Class<?>	m_classCustomToolTip = null;
	/**
	 * Select tool most recently installed by switchTool or setDefaultTool. getToolTipText
	 * dereferences it, so one of those two methods must run before tooltips are requested.
	 */
	private TSEWindowTool m_windowTool = null;

	static final long serialVersionUID = 57609469670617719L;

	/**
	 * Creates a canvas for the graph manager owning the given graph and
	 * registers the viewing and editing tools.
	 * 
	 */
	public DbuGraphWindow(TSEGraph graph, boolean isDefaultCanvas)
	{
		// The owning manager is cast to TSEGraphManager, so the graph must already belong to one.
		super((TSEGraphManager) graph.getOwnerGraphManager(), isDefaultCanvas);
		TSViewingToolHelper.registerAll(getToolManager());
		TSEditingToolHelper.registerAll(getToolManager());
	}

	public void switchTool(TSESelectTool selectTool) {
		TSViewingToolHelper.registerSelectTool(getToolManager(), selectTool);
		getToolManager().switchTool(selectTool);
		m_windowTool = selectTool;
	}

	/**
	 * Like switchTool, but makes the tool the tool manager's default instead of the active tool;
	 * it also replaces the tool used for hit testing.
	 */
	public void setDefaultTool(TSESelectTool selectTool) {
		TSViewingToolHelper.registerSelectTool(getToolManager(), selectTool);
		getToolManager().setDefaultTool(selectTool);
		m_windowTool = selectTool;
	}

	/**
	 * Sets the current node ui.
	 *
	 * @param nodeUI			The node ui
	 */
	public void setCurrentNodeUI(TSENodeUI nodeUI) {

		getToolManager().setCurrentNodeUI(nodeUI);
	}

	/**
	 * Returns the tooltip text of the graphic object under the mouse pointer,
	 * or null if there is none.
	 * 
	 */
	@Override
	public String getToolTipText(MouseEvent me) {
		TSEObject object = null;
		
		// find object at current location
		double mousex = this.getTransform().xToWorld(me.getX());
		double mousey = this.getTransform().yToWorld(me.getY());
		// Mouse pixels are converted to world coordinates through the canvas transform, because
		// hit testing works in graph coordinates.
		TSConstPoint constanthit = new TSConstPoint(mousex, mousey);
		getNonalignedWorldPoint(new Point(me.getX(), me.getY()));
		TSEHitTesting hw1 = new TSEHitTesting(m_windowTool.getSwingCanvas());
		// Any graph object at the point is tried first; a node-only search is the fallback when
		// nothing is found.
		TSEObject hardObject = hw1.getGraphObjectAt(constanthit, getGraph(), true);
		
		if (hardObject == null) {
			hw1 = new TSEHitTesting(m_windowTool.getSwingCanvas());
			object = hw1.getNodeAt(constanthit, getGraph(), true);
		} else {
			object = hardObject;
		}
		
		// Only DbuGraphicObject instances supply text. An empty spot or any other object yields
		// null, so no tooltip shows.
		if (object == null) return null;
		if (!(object instanceof DbuGraphicObject)) return null;
		if (object instanceof DbuGraphicObject) {
			return ((DbuGraphicObject) object).getToolTipText();
		} else if (object instanceof DbuEdge) {
			return ((DbuEdge) object).getToolTipText();
		}
		return null;
	}

	public Class<?> getCustomToolTipClass() {
		return m_classCustomToolTip;
	}

	public void setCustomToolTipClass(Class<?> toolTipClass) {
		m_classCustomToolTip = toolTipClass;		
	}
	
	/**
	 * The custom class needs an accessible no-argument constructor and must produce a JToolTip, as
	 * DbuMultiLineToolTip does. Any failure, a ClassCastException included, is logged at fine
	 * level and the standard tooltip is returned instead.
	 */
	@Override
	public JToolTip createToolTip() {
		// Return custom tool tip if available
		if (m_classCustomToolTip != null) {
			try {
				return (JToolTip) m_classCustomToolTip.newInstance();
			} catch (Exception e) {
				AcsLogUtil.logFine(e.toString());
				AcsLogUtil.logFine("Using default tooltip!\n");
				return super.createToolTip();
			}
		} else {
			// Use default tooltips
			return super.createToolTip();
		}
	}

}
