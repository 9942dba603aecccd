/*
 * Paints an icon view: each visible item shows its image above its centred, multi-line
 * description. Items flow left to right and wrap to a new row when the next one would pass the
 * width less a 4 px margin. getItemRows runs the same wrapping without drawing and fills
 * rowStarts, and myPaint calls it first. myPaint then treats the parent's first visible item as a
 * row index and starts drawing from that row. Afterwards it reports to the parent the number of
 * rows shown and the row starts.
 */
package com.ibm.extend.awt.support;

import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class IconCanvas extends ViewCanvas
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

	// Index of the first visible item of each icon row
	private int[] rowStarts;

	public IconCanvas(DataContainer container)
	{
		super (container);

		return;
	}

	public void myPaint(Graphics graphics)
	{
		FontMetrics fontMetrics = this.getFontMetrics (this.getFont ());
		ContainerItem iterator = this.parent.getRoot ();
		int x = 0;
		int y = 4;
		Dimension dimension = this.getSize ();
		String text = null;
		String[] lines = null;
		Dimension lineSpan = null;
		int line = 0;
		int height = 0;
		int width = 0;
		int imageWidth = 0;
		int imageHeight = 0;
		// Must run before rowStarts is read, since it rebuilds rowStarts for the current width.
		int iconLines = this.getItemRows ();
		int lineHeight = fontMetrics.getHeight ();

		this.drawDataArea (graphics, 0, this.getSize ());

		if (iterator != null)
		{
			int temp = parent.getFirstVisibleItem ();
			// The first visible row is clamped to the last row; with no rows nothing is drawn.
			if (temp >= iconLines)
				temp = iconLines - 1;
			iterator = (iconLines == 0) ? null : (ContainerItem)iterator.getItem (this.rowStarts[temp]);
		}

		for (; iterator != null && y < dimension.height; iterator = (ContainerItem)iterator.getNext ())
			if (iterator.isVisible ())
			{
				lines = Utilities.splitLine (iterator.getDescription ().toString ());
				lineSpan = Utilities.lineSpan (fontMetrics, lines);
				Dimension itemSpan = this.measureItem (fontMetrics, iterator.getImage (), lines);

				// Same wrap test as getItemRows: width 200, x 150, item 50 gives 204 > 196, so the
				// item moves to a new row.
				if (x + itemSpan.width + 4 > dimension.width - 4)
				{
					// The next row begins 4 px below the tallest item so far; line counts only
					// rows that start inside the canvas.
					y += height + 4;
					x = 0;
					height = 0;
					if (y < dimension.height)
						line++;
				}

				int imageY = y;
				imageWidth = 0;
				imageHeight = 0;

				if (iterator.getImage () != null)
				{
					imageWidth = iterator.getImage ().getWidth (this);
					imageHeight = iterator.getImage ().getHeight (this);
				}

				// The image is drawn and made a hot spot only once its size is known, centred in
				// the item's span.
				if (imageWidth > 0 && imageHeight > 0)
				{
					int imageX = x + 4 + (itemSpan.width - imageWidth) / 2;

					if (iterator.isSelected ())
					{
						graphics.setColor (this.parent.getColor (2));
						graphics.fillRect (imageX, imageY, imageWidth, imageHeight);
					}
					this.parent.addHotSpot (imageX, imageY, imageWidth, imageHeight, iterator, 2, this);
					graphics.drawImage (iterator.getImage (), imageX, imageY, this);

					// The 2 px gap between image and text matches the + 2 in measureItem.
					imageY += 2;
				}

				// Despite its name this is a y value: the top of the text block under the image.
				int startX = imageY + imageHeight;
				int spanX = x + 4 + (itemSpan.width - lineSpan.width) / 2;
				if (iterator.isSelected ())
				{
					graphics.setColor (this.parent.getColor (2));
					graphics.fillRect (spanX - 1, startX, lineSpan.width + 2, lineSpan.height);
					graphics.setColor (this.parent.getColor (3));
				}
				else
					graphics.setColor (this.parent.getColor (1));
				if (iterator.isCursored ())
				{
					Utilities.drawHorizontalDottedLine (graphics, spanX - 1, startX, spanX + lineSpan.width - 1);
					Utilities.drawHorizontalDottedLine (graphics, spanX - 1, startX + lineSpan.height - 1, spanX + lineSpan.width - 1);
					Utilities.drawVerticalDottedLine (graphics, spanX - 1, startX, startX + lineSpan.height - 2);
					Utilities.drawVerticalDottedLine (graphics, spanX + lineSpan.width, startX, startX + lineSpan.height - 2);
				}

				this.parent.addHotSpot (spanX, startX, lineSpan.width, lineSpan.height, iterator, 2, this);
				for (int tempIndex = 0; tempIndex < lines.length; tempIndex++)
				{
					spanX = x + 4 + (itemSpan.width - fontMetrics.stringWidth (lines[tempIndex])) / 2;
					graphics.drawString (lines[tempIndex], spanX, Utilities.baseLineFromTop (fontMetrics, startX, lineHeight));
					startX += lineHeight;
				}
				// Row height tracks the tallest item in the row.
				height = Math.max (height, startX - y);
				x += itemSpan.width + 4;
			}

		// An unfinished last row is counted only if its bottom plus the 4 px gap fits inside the
		// canvas.
		if (x > 0 && y + (height + 4) < dimension.height)
			line++;
		this.parent.setLines (line);
		this.parent.setIconStarts (this.rowStarts);

		return;
	}

	/**
	 * Dry run of the wrap; each wrap closes a row at start and starts the next at the current
	 * item, so width 100 and three 40 px items give rows {0, 2}: 0+44 and 44+44 fit within 96, but
	 * the third needs 132.
	 */
	public int getItemRows()
	{
		int x = 0;
		int rows = 0;
		int line = 0;
		int item = 0;
		int start = 0;
		int width = this.getSize ().width;
		int height = 0;
		FontMetrics fontMetrics = this.getFontMetrics (this.getFont ());
		ContainerItem iterator = this.parent.getRoot ();

		// Cleared so every call rebuilds the starts from scratch.
		this.rowStarts = null;

		if (iterator != null)
		{
			for (iterator = (ContainerItem)iterator.getFirst (); iterator != null; iterator = (ContainerItem)iterator.getNext ())
			{
				if (iterator.isVisible ())
				{
					String[] lines = Utilities.splitLine (iterator.getDescription ().toString ());
					int lineWidth = measureItem (fontMetrics, iterator.getImage (), lines).width;

					if (x + lineWidth + 4 > width - 4)
					{
						x = 0;
						rows++;
						this.addRowStart (start);
						start = item;
					}
					x += lineWidth + 4;
					item++;
				}
			}

			if (x > 0)
			{
				rows++;
				this.addRowStart (start);
			}
		}

		return (rows);
	}

	private void addRowStart(int start)
	{
		// Appends one start by copying into an array one slot longer.
		int[] replacementItems = new int[this.rowStarts == null ? 1 : this.rowStarts.length + 1];
		if (this.rowStarts != null)
			System.arraycopy (this.rowStarts, 0, replacementItems, 0, this.rowStarts.length);
		this.rowStarts = replacementItems;
		this.rowStarts[this.rowStarts.length - 1] = start;

		return;
	}

	private Dimension measureItem(FontMetrics fontMetrics, Image icon, String[] lines)
	{
		// Text block size, plus the icon height and a 2 px gap, with the wider of text and icon:
		// 60x30 text and a 32x32 icon give 60x64.
		Dimension span = Utilities.lineSpan (fontMetrics, lines);

		if (icon != null)
		{
			span.height += icon.getHeight (this) + 2;
			span.width = Math.max (span.width, icon.getWidth (this));
		}

		return (span);
	}
}
