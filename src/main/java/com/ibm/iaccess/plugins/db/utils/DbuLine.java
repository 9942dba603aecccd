/*
 * One line of tooltip text with its own font, color and justification, measured through font
 * metrics when built and whenever its text changes. DbuMultiLineToolTipUI reads getWidth and
 * getHeight to size the tooltip. It then calls drawElement with a shared cursor point, and each
 * call moves that point down by the line's height.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

@Copyright("Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DbuLine
	implements DbuToolTipElement, DbuLineElement
{
	/**
	 * Pixel width of string and the metrics' line height; only the constructors and setString
	 * refresh them.
	 */
	private int width = 0;
	private int height = 0;
	private String string;
	private int justification = LEFT;
	private Font font;
	/**
	 * Lines are blue until a color is set.
	 */
	private Color color = Color.blue;
	private FontMetrics m_metrics;

	public DbuLine(Component component, String s)
	{
		string = s;
		font = component.getFont();
		m_metrics = component.getFontMetrics(font);

		computeWidth();
		computeHeight();
	}

	public DbuLine(String s, Font font, FontMetrics metrics)
	{
		string = s;
		this.font = font;
		m_metrics = metrics;

		computeWidth();
		computeHeight();
	}

	private void computeWidth()
	{
		width = m_metrics.stringWidth(string);		
	}
	
	private void computeHeight()
	{
		height = m_metrics.getHeight();
	}

	public void setString(String s)
	{
		string = s;
		computeWidth();
		computeHeight();
	}

	public String getString()
	{
		return string;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.utils.DbuToolTipElement#getWidth()
	 */
	@Override		// from DbuToolTipElement
	public int getWidth()
	{
		return width;
	}

	@Override 		// from DbuToolTipElement
	public int getHeight()
	{
		return height;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.utils.DbuLineElement#setJustification(int)
	 */
	@Override		// from DbuLineElement
	public void setJustification(int j)
	{
		// Values outside LEFT..RIGHT are ignored and the previous justification is kept; for
		// example, 5 leaves it at LEFT.
		if (j < LEFT || j > RIGHT)
			return;

		justification = j;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.utils.DbuLineElement#getJustification()
	 */
	@Override		// from DbuLineElement
	public int getJustification()
	{
		return justification;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.utils.DbuLineElement#setFont(java.awt.Font, java.awt.FontMetrics)
	 */
	@Override		// from DbuLineElement
	public void setFont(Font font, FontMetrics metrics)
	{
		// Width and height are not recomputed here. setString must follow to measure with the new
		// metrics, as DbuMultiLineToolTipUI does after parsing.
		this.font = font;
		m_metrics = metrics;
	}

	public Font getFont()
	{
		return font;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.utils.DbuLineElement#setColor(java.awt.Color)
	 */
	@Override		// from DbuLineElement
	public void setColor(Color color)
	{
		this.color = color;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.utils.DbuLineElement#getColor()
	 */
	@Override		// from DbuLineElement
	public Color getColor()
	{
		return color;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.utils.DbuToolTipElement#drawElement(java.awt.Graphics, int, java.awt.Point)
	 */
	@Override		// from DbuToolTipElement
	public void drawElement(Graphics g, int availableWidth, Point topLeft)
	{
		g.setFont(font);
		g.setColor(color);

		int left = topLeft.x;
		// Offset within availableWidth: with 200 available and a width of 80, CENTER adds 60 and
		// RIGHT adds 120. A line wider than the space gets a negative offset.
		if (justification == CENTER)
			left += (availableWidth - width) / 2;				
		else if (justification == RIGHT)
			left += availableWidth - width;

		// drawString takes the baseline, so the text fills the band from topLeft.y to topLeft.y +
		// height. Moving the caller's point then places the next element directly below.
		g.drawString(string, left, topLeft.y + height);
		topLeft.y += height;
	}
}
