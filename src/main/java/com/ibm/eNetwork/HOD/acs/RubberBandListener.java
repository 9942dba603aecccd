/*
 * Adds rubber-band selection to a JList: a drag that begins outside every cell draws a rectangle,
 * and each cell whose bounds intersect it is selected. createJList joins the two halves,
 * registering the listener for mouse and motion events on an RBList. The RBList paints the
 * rectangle while the listener's startPoint is set. mouseReleased clears startPoint, so the
 * rectangle vanishes while the selection stays.
 */
package com.ibm.eNetwork.HOD.acs;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.util.Vector;

import javax.swing.JList;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class RubberBandListener extends MouseAdapter
{

	protected Path2D selection;
	protected AlphaComposite composite;
	protected Color borderColor;
	protected Color fillColor;
	protected Point startPoint;
	boolean mousePressedStartedOutsideCells;
	private JList jlist;

	RubberBandListener(JList jl)
	{
		jlist = jl;
		selection = new Path2D.Double();
		composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.1f);
		borderColor = SystemColor.activeCaption;
		fillColor = getProminentPrimaryColor(borderColor);
		startPoint = null;
	}

	/**
	 * Keeps only the largest channel. A red-green tie goes to green when it beats blue, and every
	 * other tie goes to blue; for example, (200, 200, 100) gives (0, 200, 0) and (90, 90, 90)
	 * gives (0, 0, 90).
	 */
	private Color getProminentPrimaryColor(Color c)
	{
		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();
		if (r > g && r > b)
			return new Color(r, 0, 0);
		if (g > b)
			return new Color(0, g, 0);
		return new Color(0, 0, b);
	}

	/**
	 * Tests every cell's bounds against the current rectangle and returns the matching indices in
	 * ascending order; an empty result makes setSelectedIndices leave nothing selected.
	 */
	private int[] getSelectedIndices()
	{
		Vector resultVector = new Vector();
		for (int i = 0; i < jlist.getModel().getSize(); i++)
			if (selection.intersects(jlist.getCellBounds(i, i)))
				resultVector.add(Integer.valueOf(i));
		int[] result = new int[resultVector.size()];
		for (int i = 0; i < resultVector.size(); i++)
			result[i] = ((Integer) resultVector.get(i));
		return result;
	}

	public void mouseDragged(MouseEvent e)
	{
		if (mousePressedStartedOutsideCells)
		{
			// The anchor is the first drag position, not the press position, and it stays until
			// mouseReleased resets it.
			if (startPoint == null)
				startPoint = e.getPoint();
			Point endPoint = e.getPoint();
			// The path is rebuilt as a closed rectangle on each drag event, so dragging in any
			// direction from the anchor gives the same shape.
			selection.reset();
			selection.moveTo(startPoint.x, startPoint.y);
			selection.lineTo(endPoint.x, startPoint.y);
			selection.lineTo(endPoint.x, endPoint.y);
			selection.lineTo(startPoint.x, endPoint.y);
			selection.closePath();

			jlist.setSelectedIndices(getSelectedIndices());
			jlist.repaint();
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		startPoint = null;
		jlist.repaint();
	}

	public void mousePressed(MouseEvent e)
	{
		int index = jlist.locationToIndex(e.getPoint());

		// A press counts as outside the cells when the list is empty or the
		// point misses the nearest cell.
		mousePressedStartedOutsideCells = true;
		// locationToIndex returns the nearest cell even for a point outside it, hence the contains
		// test. On an empty list it returns -1, and the size check keeps that index away from
		// getCellBounds.
		if (jlist.getModel().getSize() > 0)
			mousePressedStartedOutsideCells = !jlist.getCellBounds(index, index).contains(e.getPoint());

		// A click outside of any cells should clear the selection.
		if (mousePressedStartedOutsideCells)
		{
			jlist.getSelectionModel().setLeadSelectionIndex(jlist.getModel().getSize());
			jlist.clearSelection();
		}
	}

	protected static JList createJList()
	{
		RBList jlist = new RBList();
		RubberBandListener rbl = new RubberBandListener(jlist);
		jlist.setRBL(rbl);
		jlist.addMouseListener(rbl);
		jlist.addMouseMotionListener(rbl);
		return jlist;
	}

	@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class RBList extends JList
	{

		private RubberBandListener rbl;

		public RBList()
		{
		}

		public void setRBL(RubberBandListener rbl)
		{
			this.rbl = rbl;
		}

		/**
		 * The outline is drawn in borderColor at full opacity before the composite with alpha 0.1
		 * is set for the fill; setting the composite first would fade the outline too.
		 */
		public void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			if (rbl.startPoint == null)
				return;
			Graphics2D g2 = (Graphics2D) g;
			g2.setPaint(rbl.borderColor);
			g2.draw(rbl.selection);
			g2.setComposite(rbl.composite);
			g2.setPaint(rbl.fillColor);
			g2.fill(rbl.selection);
		}
	}
}
