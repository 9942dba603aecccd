/*
 * Paints a list view: one row per visible item from the parent's first visible item, with text and
 * a leading image in view 10. Before drawing, contentWidth measures the widest row that fits to
 * set up the optional horizontal scrollbar in tens of pixels. horizontalScroll turns the scrollbar
 * value into a negative x offset for the next paint. Rows register hot spots with the parent, and
 * the number of rows fully shown is reported.
 */
package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class ListCanvas extends ViewCanvas
{
	static private String licenseText =
		"\r\n" +
		"\r\n" +
		"Licensed Materials - Property of Example Vendor.\r\n" +
		"(C) Copyright Example Vendor 1997.\r\n" +
		"All Rights Reserved US Government Users Restricted Rights -\r\n" +
		"Use, duplication or disclosure\r\n" +
		"restricted by GSA ADP Schedule Contract\r\n" +
		"with Example Vendor.\r\n" +
		"\r\n";

	/**
	 * Zero or negative x shift, reset to 0 when the content fits.
	 */
	private int scrollOffset = 0;
	private HScrollbar horizontalScrollbar;

	/**
	 * Built this way there is no scrollbar, and the scroll setup in myPaint is skipped.
	 */
	public ListCanvas(DataContainer container)
	{
		super (container);

		return;
	}

	public ListCanvas(DataContainer container, HScrollbar horizontalScrollbar)
	{
		super (container);
		this.horizontalScrollbar = horizontalScrollbar;

		return;
	}

	public void myPaint(Graphics graphics)
	{
		FontMetrics fontMetrics = this.getFontMetrics (this.getFont ());
		ContainerItem iterator = this.parent.getRoot ();
		int y = 4;
		Dimension dimension = this.getSize ();
		int line = 0;
		int height = fontMetrics.getHeight ();
		int width = 0;

		this.drawDataArea (graphics, 0, this.getSize ());

		// Content plus a 4 px margin; e.g. 600 on a 400 px canvas gives a page of 40 and a maximum
		// of 60.
		width = this.contentWidth () + 4;
		if (this.horizontalScrollbar != null)
		{
			if (width < this.getSize ().width)
			{
				this.horizontalScrollbar.setEnabled (false);
				this.scrollOffset = 0;
			}
			else
			{
				int pageIncrement = this.getSize ().width / 10;
				int maximum = width / 10;
				this.horizontalScrollbar.setEnabled (true);
				this.horizontalScrollbar.setValues (this.horizontalScrollbar.getValue (), pageIncrement, 0, maximum);
			}
		}

		if (iterator != null)
			iterator = (ContainerItem)iterator.getItem (this.parent.getFirstVisibleItem ());

		for (; iterator != null && y < dimension.height; iterator = (ContainerItem)iterator.getNext ())
		{
			if (iterator.isVisible ())
			{
				int x = 4 + this.scrollOffset;

				// Only view 10 draws images; other views measure the text alone.
				if (this.parent.getView () != 10 || iterator.getImage () == null)
					width = fontMetrics.stringWidth (this.text (iterator));
				else
				{
					width = Utilities.lineWidth (fontMetrics, iterator.getImage (), this.text (iterator), this.parent);
					height = Utilities.itemHeight (fontMetrics, iterator.getImage (), this.text (iterator), this.parent);
				}

				graphics.setColor (this.parent.getColor (1));

				if (iterator.isSelected ())
				{
					// The selected item's text becomes the parent's accessible name.
					if (this.text (iterator) != null)
						this.parent.setAccessibleName (this.text(iterator));
					graphics.setColor (this.parent.getColor (2));
					graphics.fillRect (x - 2, y, width + 4, height);
					graphics.setColor (this.parent.getColor (3));
				}

				if (iterator.isCursored ())
				{
					// Painting the cursored row asks for focus on the parent.
					this.parent.requestFocus ();
					Utilities.drawHorizontalDottedLine (graphics, x - 2, y, x + width + 1);
					Utilities.drawHorizontalDottedLine (graphics, x - 2, y + height - 1, x + width + 1);
					Utilities.drawVerticalDottedLine (graphics, x - 2, y, y + height - 2);
					Utilities.drawVerticalDottedLine (graphics, x + width + 1, y, y + height - 2);
				}

				// The hot spot starts at x 2 whatever the scroll offset.
				this.parent.addHotSpot (2, y, width + 4, height, iterator, 2, this);

				if (this.parent.getView () == 10 && iterator.getImage () != null)
				{
					graphics.drawImage (iterator.getImage (), x, y, this.parent);
					// Text is pushed right by the image width plus 8.
					x += Utilities.itemWidth (fontMetrics, iterator.getImage (), this.parent) + 8;
				}
				graphics.drawString (this.text (iterator), x, Utilities.baseLineFromTop (fontMetrics, y, height));
		
				line++;
				y += height;
			}
		}

		// A last row that runs into the bottom edge is not counted as shown.
		if (y >= dimension.height)
			line--;

		this.parent.setLines (line);

		return;
	}

	// Widest visible line, used to size the horizontal scrollbar
	private int contentWidth()
	{
		// Walks the same rows myPaint draws and stops at the canvas bottom, so rows below it are
		// not measured; each width is the 4 px margin, image width plus 8 if any, and the text
		// width.
		FontMetrics fontMetrics = this.getFontMetrics (this.getFont ());
		ContainerItem iterator = this.parent.getRoot ();
		int y = 4;
		Dimension dimension = this.getSize ();
		int line = 0;
		int height = fontMetrics.getHeight ();
		int width = 0;
		int maxWidth = 0;

		if (iterator != null)
			iterator = (ContainerItem)iterator.getItem (this.parent.getFirstVisibleItem ());

		for (; iterator != null && y < dimension.height; iterator = (ContainerItem)iterator.getNext ())
		{
			if (iterator.isVisible ())
			{
				int x = 4;
				
				if (this.parent.getView () != 10 || iterator.getImage () == null)
					width = fontMetrics.stringWidth (this.text (iterator));
				else
				{
					width = Utilities.lineWidth (fontMetrics, iterator.getImage (), this.text (iterator), this.parent);
					height = Utilities.itemHeight (fontMetrics, iterator.getImage (), this.text (iterator), this.parent);
				}

				if (this.parent.getView () == 10 && iterator.getImage () != null)
				{
					x += Utilities.itemWidth (fontMetrics, iterator.getImage (), this.parent) + 8;
				}

				line++;
				y += height;
				width = x + fontMetrics.stringWidth (this.text (iterator));
				if (maxWidth < width)
					maxWidth = width;
			}
		}

		return maxWidth;
	}

	public void horizontalScroll()
	{
		this.scrollOffset = -(this.horizontalScrollbar.getValue () * 10);

		return;
	}

	public int getItemRows()
	{
		// Counts every visible item from the first child, not from the first visible item.
		ContainerItem iterator = this.parent.getRoot ();
		int rows = 0;

		if (iterator != null)
			for (iterator = (ContainerItem)iterator.getFirst (); iterator != null; iterator = (ContainerItem)iterator.getNext ())
				if (iterator.isVisible ())
					rows++;

		return (rows);
	}
}
