/*
 * Paints a details view of a container's items: a row of raised title cells, then one row per
 * visible item, with cells sized to the widest entry in each column. update measures column widths
 * from the titles and every item, then draws into an off-screen image that is rebuilt when the
 * size changes. It draws the titles first, which moves the shared top field down, then the data
 * area and the items. Next it sets up the horizontal scrollbar in units of ten pixels, and then
 * copies the image to the screen. Drawing registers title, column and row hot spots with the
 * parent container and reports how many rows fit.
 */
package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class DetailsCanvas extends ViewCanvas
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
	 * Index of the first column painted; every column loop starts here.
	 */
	private int firstColumn;
	/**
	 * Last column painted, inclusive, or All_Columns to run to the end of the widths or cell
	 * array.
	 */
	private int lastColumn;
	private HScrollbar horizontalScrollbar;
	/**
	 * Y where the next band starts; update sets it to 0 and drawTitles moves it below the title
	 * row, so drawItems starts under the titles.
	 */
	private int top;
	/**
	 * Horizontal pixel shift, zero or negative, added to each column's x; update resets it to 0
	 * whenever all columns fit.
	 */
	private int scrollOffset;
	/**
	 * Size the buffer was made for, compared on each update to decide whether to make a new one.
	 */
	private Dimension lastSize;
	// Off-screen buffer used for double-buffered painting
	private Image buffer;
	private Graphics bufferGraphics;

	/**
	 * Sentinel for lastColumn meaning through the last available column.
	 */
	public static final int All_Columns = -1;

	public DetailsCanvas(DataContainer container, HScrollbar horizontalScrollbar)
	{
		super (container);
		this.horizontalScrollbar = horizontalScrollbar;
		this.scrollOffset = 0;
		// By default every column from index 0 is shown.
		this.setColumns (0, All_Columns);

		return;
	}

	public void setColumns(int firstColumn, int lastColumn)
	{
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;

		return;
	}

	public void myPaint(Graphics graphics)
	{
		// Both paint paths go through the buffered drawing in update.
		this.update (graphics);
	}

	public void update(Graphics graphics)
	{
		FontMetrics fontMetrics = this.getFontMetrics (this.getFont ());
		// Widths are measured again on every paint, so changed titles or items resize the columns
		// on the next repaint.
		int[] weights = this.columnWidths (fontMetrics);
		Dimension dimension = this.getSize ();

		// Reset before drawing; with no titles the items start at the top edge.
		this.top = 0;

		// The short-circuit keeps lastSize from being read before the first buffer exists; any
		// resize replaces the image.
		if (this.bufferGraphics == null || dimension.width != this.lastSize.width || dimension.height != this.lastSize.height)
		{
			this.lastSize = dimension;
			this.buffer = this.createImage (dimension.width, dimension.height);
			this.bufferGraphics = this.buffer.getGraphics ();
		}

		this.bufferGraphics.clearRect (0, 0, dimension.width, dimension.height);

		// drawTitles must run before drawItems because it moves this.top below the title row.
		if (this.parent.getTitles () != null)
			this.drawTitles (this.bufferGraphics, fontMetrics, weights);
		this.drawDataArea (this.bufferGraphics, this.top, this.getSize ());
		if (this.parent.getRoot () != null)
			this.drawItems (this.bufferGraphics, fontMetrics, weights);

		// Scroll units are tens of pixels: widths 200 and 300 total 524 with 12 px per column, so
		// on a 400 px canvas the page is 40 and the maximum 52; when everything fits, scrolling is
		// switched off and the offset goes back to 0.
		if (this.totalWidth (weights) < this.getSize ().width)
		{
			this.scrollOffset = 0;
			this.horizontalScrollbar.setEnabled (false);
		}
		else
		{
			int pageIncrement = this.getSize ().width / 10;
			int maximum = this.totalWidth (weights) / 10;
			this.horizontalScrollbar.setEnabled (true);
			this.horizontalScrollbar.setValues (this.horizontalScrollbar.getValue (), pageIncrement, 0, maximum);
		}

		// Only the finished image reaches the screen, so partial drawing never shows.
		graphics.drawImage (this.buffer, 0, 0, this);

		return;
	}

	// Widest entry per column, taken over the titles and all items
	private int[] columnWidths(FontMetrics fontMetrics)
	{
		// Starts null and grows to the longest row among the titles and item column arrays; stays
		// null if there are no titles and no item columns.
		int[] weights = null;
		ContainerItem iterator = this.parent.getRoot ();

		weights = this.mergeWidths (weights, this.parent.getTitles (), fontMetrics);

		// Every item from the root's first child is measured, hidden ones included, so widths
		// don't change when items are hidden.
		if (iterator != null)
			iterator = (ContainerItem)iterator.getFirst ();

		for (; iterator != null; iterator = (ContainerItem)iterator.getNext ())
			weights = this.mergeWidths (weights, iterator.getColumns (), fontMetrics);

		return (weights);
	}

	/**
	 * Raises each slot to the width of the matching non-null entry, growing the array (old values
	 * copied) for longer rows; e.g. {30, 50} merged with widths 40, 20, 10 gives {40, 50, 10}.
	 */
	private int[] mergeWidths(int[] weights, Object[] titles, FontMetrics fontMetrics)
	{
		if (titles != null)
		{
			int index;

			if (weights == null)
				weights = new int[titles.length];
			else if (weights.length < titles.length)
			{
				int[] resizedWeights = new int[titles.length];
				System.arraycopy (weights, 0, resizedWeights, 0, weights.length);
				weights = resizedWeights;
			}

			for (index = 0; index < titles.length; index++)
				if (titles[index] != null)
				{
					int width = Utilities.itemWidth (fontMetrics, titles[index], this);
					if (width > weights[index])
						weights[index] = width;
				}
		}
		
		return (weights);
	}

	private int totalWidth(int[] weights)
	{
		int width = 0;
		int index = 0;
		// Exclusive bound: lastColumn + 1, or the array length for All_Columns; null weights give
		// a width of 0.
		int top = this.lastColumn == All_Columns ? weights == null ? 0 : weights.length : this.lastColumn + 1;

		if (weights != null)
			for (index = this.firstColumn; index < top; index++)
				width += weights[index] + 12;

		return (width);
	}

	/**
	 * Each title is a raised cell weights[i] + 12 wide: light top and left edges, shadow and
	 * dark-shadow bottom and right edges at +11, content inset by 4.
	 */
	private void drawTitles(Graphics graphics, FontMetrics fontMetrics, int[] weights)
	{
		Object[] titles = this.parent.getTitles ();
		int index = 0;
		// The band is as tall as the tallest title plus 6 pixels of border.
		int lineHeight = Utilities.lineHeight (fontMetrics, titles, this);
		int bottom = this.top + lineHeight;
		int left = this.scrollOffset;
		int top = this.lastColumn == All_Columns ? titles.length : this.lastColumn + 1;
		int right = 0;

		graphics.setColor (HSystemColor.control);
		graphics.fillRect (0, 0, this.getSize ().width, bottom + 6);

		for (index = this.firstColumn; index < top; index++)
		{
			graphics.setColor (HSystemColor.controlLtHighlight);
			graphics.drawLine (left, this.top, left + weights[index] + 11, this.top);
			graphics.drawLine (left, this.top + 1, left, bottom + 4);

			graphics.setColor (HSystemColor.controlShadow);
			graphics.drawLine (left + 1, bottom + 4, left + weights[index] + 10, bottom + 4);
			graphics.drawLine (left + weights[index] + 11, this.top + 1, left + weights[index] + 11, bottom + 3);

			graphics.setColor (HSystemColor.controlDkShadow);
			graphics.drawLine (left, bottom + 5, left + weights[index] + 11, bottom + 5);
			graphics.drawLine (left + weights[index] + 11, this.top, left + weights[index] + 11, bottom + 4);

			graphics.setColor (HSystemColor.controlText);
			if (titles[index] != null)
				if (titles[index] instanceof Image)
					graphics.drawImage ((Image)titles[index], left + 4, this.top + 4, this.parent);
				else
					graphics.drawString (titles[index].toString (), left + 4, Utilities.baseLineFromTop (fontMetrics, this.top + 2, lineHeight));

			// The hot-spot width is clipped at the canvas's right edge for a cell that runs past
			// it.
			if (left + weights[index] + 11 > this.getSize ().width)
				right = this.getSize ().width - left;
			else
				right = weights[index] + 11;
			this.parent.addTitleSpot (left, this.top, right, lineHeight + 5, index, this);

			left += weights[index] + 12;
		}

		// Space to the right of the last column gets an empty raised cell, so the title bar spans
		// the full width.
		if (left < this.getSize ().width)
		{
			right = this.getSize ().width;
			graphics.setColor (HSystemColor.controlLtHighlight);
			graphics.drawLine (left, this.top, right - 1, this.top);
			graphics.drawLine (left, this.top + 1, left, bottom + 4);

			graphics.setColor (HSystemColor.controlShadow);
			graphics.drawLine (left + 1, bottom + 4, right - 2, bottom + 4);
			graphics.drawLine (right - 1, this.top + 1, right - 1, bottom + 3);

			graphics.setColor (HSystemColor.controlDkShadow);
			graphics.drawLine (left, bottom + 5, right - 1, bottom + 5);
			graphics.drawLine (right - 1, this.top, right - 1, bottom + 4);
		}
		
		// Items start just below the title band's dark bottom edge.
		this.top = bottom + 6;

		return;
	}

	/**
	 * Draws rows from the parent's first visible item until the canvas bottom, each as tall as its
	 * tallest cell; selected rows are filled with color 2 and drawn in color 3, others in color 1,
	 * and the cursored row gets a dotted frame.
	 */
	private void drawItems(Graphics graphics, FontMetrics fontMetrics, int[] weights)
	{
		ContainerItem iterator = this.parent.getRoot ();
		int line = 0;
		int left = 0;
		int top = this.top + 2;
		int bottom = this.getSize ().height;
		int width = 0;
		int[] attributes = this.parent.getAttributes ();
		int columnEnd = this.lastColumn == All_Columns ? weights == null ? 0 : weights.length : this.lastColumn + 1;

		// Each column registers a full-height spot, and bit 2 of its attribute (value 4) adds a
		// vertical rule 5 px left of the next column; e.g. attribute 5 gives a rule, and 5 % 4 = 1
		// centres the cells.
		if (attributes != null)
		{
			int separatorX = this.scrollOffset + 4;
			graphics.setColor (this.parent.getColor (4));
			for (int index = this.firstColumn; index < columnEnd; index++)
			{
				this.parent.addColumnSpot (separatorX, 0, weights[index] + 12, this.getSize ().height, index, this);
				separatorX += weights[index] + 12;

				if ((attributes[index] >> 2) % 2 == 1)
					graphics.drawLine (separatorX - 5, this.top, separatorX - 5, this.getSize ().height);
			}
		}

		if (iterator != null)
			iterator = (ContainerItem)iterator.getItem (this.parent.getFirstVisibleItem ());

		for (; iterator != null && top < bottom; iterator = (ContainerItem)iterator.getNext ())
			if (iterator.isVisible ())
			{
				int height = Utilities.lineHeight (fontMetrics, iterator.getColumns (), this);
				graphics.setColor (this.parent.getColor (1));
				width = this.getSize ().width;

				if (iterator.isSelected ())
				{
					graphics.setColor (this.parent.getColor (2));
					graphics.fillRect (2, top, width - 4, height);
					graphics.setColor (this.parent.getColor (3));
				}
				if (iterator.isCursored ())
				{
					Utilities.drawHorizontalDottedLine (graphics, 2, top, width - 4);
					Utilities.drawHorizontalDottedLine (graphics, 2, top + height - 1, width - 4);
					Utilities.drawVerticalDottedLine (graphics, 2, top, top + height - 2);
					Utilities.drawVerticalDottedLine (graphics, width - 3, top, top + height - 2);
				}

				// The hot spot covers the whole row width, whichever column is clicked.
				this.parent.addHotSpot (2, top, this.getSize ().width - 4, height, iterator, 2, this);

				if (iterator.getColumns () != null)
					this.drawCells (graphics, fontMetrics, iterator.getColumns (), weights, top, attributes, height);

				top += height;
				line++;
			}

		// A row that reaches the bottom is only partly shown and is not counted: 20 px rows from
		// top 30 on an 80 px canvas draw at 30, 50 and 70, ending at 90, so 3 becomes 2.
		if (top >= bottom && line > 0)
			line--;

		this.parent.setLines (line);

		return;
	}

	/**
	 * Cells start at scrollOffset + 4 and advance by width + 12; alignment from attribute % 4 is 0
	 * left, 1 centred, 2 right, e.g. 40 px text in a 100 px column goes at left + 30 centred or
	 * left + 60 right.
	 */
	private void drawCells(Graphics graphics, FontMetrics fontMetrics, Object[] text, int[] weights, int top, int[] attributes, int lineHeight)
	{
		int index = 0;
		int left = this.scrollOffset + 4;
		int x = 0;
		int width = 0;
		int align = 0;
		// For All_Columns the bound is this row's own cell count.
		int columnEnd = this.lastColumn == All_Columns ? text.length : this.lastColumn + 1;

		for (index = this.firstColumn; index < columnEnd; index++)
		{
			width = 0;
			if (text[index] != null)
				width = Utilities.itemWidth (fontMetrics, text[index], this);

			if (attributes != null)
				align = attributes[index] % 4;

			switch (align)
			{
				case 0:
					x = left;
					break;

				case 1:
					x = left + (weights[index] - width) / 2;
					break;

				case 2:
					x = left + weights[index] - width;
					break;
			}

			if (text[index] != null)
				if (text[index] instanceof Image)
				{
					int deltaY = 0;
					int itemHeight = ((Image)text[index]).getHeight (this.parent);

					// An image shorter than the row is centred vertically.
					if (itemHeight < lineHeight)
						deltaY = (lineHeight - itemHeight) / 2;
					graphics.drawImage ((Image)text[index], x, top + deltaY, this.parent);
				}
				else
					graphics.drawString (text[index].toString (), x, Utilities.baseLineFromTop (fontMetrics, top, lineHeight));

			left += weights[index] + 12;
		}

		return;
	}

	public void horizontalScroll()
	{
		// The value is in tens of pixels, so 5 gives an offset of -50; it takes effect on the next
		// paint.
		this.scrollOffset = -(this.horizontalScrollbar.getValue () * 10);

		return;
	}

	public int getItemRows()
	{
		// Counts every visible item from the first child, not from the first visible item used
		// when painting.
		ContainerItem iterator = this.parent.getRoot ();
		int rows = 0;

		if (iterator != null)
			for (iterator = (ContainerItem)iterator.getFirst (); iterator != null; iterator = (ContainerItem)iterator.getNext ())
				if (iterator.isVisible ())
					rows++;

		return (rows);
	}
}
