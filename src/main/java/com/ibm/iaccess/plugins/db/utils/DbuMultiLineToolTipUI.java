/*
 * Tooltip UI that turns markup tip text into styled lines, paragraphs and tables and paints them
 * from top to bottom. getPreferredSize does the parsing: it derives five fonts from the
 * component's font, reads the text line by line, builds the element list and sizes the tooltip
 * from it. paint only draws that list, so it relies on getPreferredSize having run for the current
 * text. parseString strips the leading tags from each line and keeps only the text after the BEGIN
 * marker.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicToolTipUI;

@Copyright("Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DbuMultiLineToolTipUI
	extends BasicToolTipUI
{
	/**
	 * Elements from the last getPreferredSize call, in display order; null before the first call.
	 */
	private Vector<DbuToolTipElement> allThings;
	/**
	 * Gap in pixels kept on every side between the tooltip edge and its content.
	 */
	private Point padding = new Point(10, 10);

	private Font plainFont;
	private Font boldFont;
	private Font italicFont;
	private Font boldItalicFont;
	private Font largeFont;

	private FontMetrics plainFontMetrics;
	private FontMetrics	boldFontMetrics;
	private FontMetrics	boldItalicFontMetrics;
	private FontMetrics	italicFontMetrics;
	private FontMetrics	largeFontMetrics;

	// ToolTip string syntax
	public static final String BEGIN = String.valueOf((char) 0x1);

	// a table starts and ends with a TABLE line; the first one carries a two digit column count
	public static final String TABLE = "<T>";
	/**
	 * A line starting with this tag becomes one DbuParagraph element.
	 */
	public static final String PARAGRAPH = "<P>";

	/**
	 * A later font tag on the same line overrides an earlier one. No tag here is a prefix of
	 * another, so the order in which parseString tests them does not change the result.
	 */
	public static final String BOLD = "<B>";
	public static final String ITALIC = "<I>";
	public static final String BOLD_ITALIC = "<BI>";
	/**
	 * Bold, four points larger than the component's font.
	 */
	public static final String LARGE = "<LG>";

	// justification
	public static final String JLEFT = "<L>";
	public static final String JRIGHT = "<R>";
	public static final String JCENTER = "<C>";

	// colors
	public static final String BLACK = "<BLACK>";
	public static final String BLUE = "<BLUE>";
	public static final String CYAN = "<CYAN>";
	public static final String DARKGRAY = "<DARKGRAY>";
	public static final String GRAY = "<GRAY>";
	public static final String GREEN = "<GREEN>";
	public static final String MAGENTA = "<MAGENTA>";
	public static final String ORANGE = "<ORANGE>";
	public static final String PINK = "<PINK>";
	public static final String LIGHTGRAY = "<LIGHTGRAY>";
	public static final String RED = "<RED>";
	public static final String WHITE = "<WHITE>";
	public static final String YELLOW = "<YELLOW>";

	public void paint(Graphics g, JComponent c)
	{
		Dimension size = c.getSize();

		g.setColor(c.getBackground());
		g.fillRect(0, 0, size.width, size.height);

		g.setColor(c.getForeground());
		// Translating by the padding lets elements draw from 0,0. availWidth removes the padding
		// on both sides, so a 200-wide tooltip leaves 180.
		g.translate(padding.x, padding.y);
		Point topLeft = new Point(0, 0);
		int availWidth = size.width - 2 * padding.x;

		// Each drawElement moves topLeft down by that element's height, which stacks the elements.
		if (allThings.size() > 0)
			for (int i = 0 ; i < allThings.size(); i++)
				allThings.get(i).drawElement(g, availWidth, topLeft);
	}


	public Dimension getPreferredSize(JComponent c)
	{
		// The fonts are rebuilt from the component's current font on every sizing call; a 12-point
		// font gives a 16-point bold large font.
		Font font = c.getFont();
		plainFont = new Font(font.getName(), Font.PLAIN, font.getSize());
		plainFontMetrics = c.getFontMetrics(plainFont);
		boldFont = new Font(font.getName(), Font.BOLD, font.getSize());
		boldFontMetrics = c.getFontMetrics(boldFont);
		boldItalicFont = new Font(font.getName(), Font.BOLD | Font.ITALIC, font.getSize());
		boldItalicFontMetrics = c.getFontMetrics(boldItalicFont);
		italicFont = new Font(font.getName(), Font.ITALIC, font.getSize());
		italicFontMetrics = c.getFontMetrics(italicFont);
		largeFont = new Font(font.getName(), Font.BOLD, font.getSize() + 4);
		largeFontMetrics = c.getFontMetrics(largeFont);

		int width = 0;
		int height = 0;

		String t = ((JToolTip) c).getTipText();
		// A null tip becomes empty, which gives no elements and a size of only the padding, 20 by
		// 20.
		if (t == null) t = "";
		BufferedReader br = new BufferedReader(new StringReader(t));
		String s;
		DbuTableFormat tf = null;
		boolean makingTable = false;
		allThings = new Vector<DbuToolTipElement>();

		try
		{
			while((s = br.readLine()) != null)
			{
				if (s.startsWith(TABLE))
				{
					s = s.substring(TABLE.length());

					// The first <T> line opens a table. The next two characters are the column
					// count and the rest is the first cell: "<T>03<B>" followed by BEGIN and
					// "Name" gives three columns and a bold cell "Name". The line needs at least
					// two characters after the tag, and a non-numeric count leaves columns at 0.
					if (!makingTable)
					{
						makingTable = true;
						int columns = 0; // default

						try
						{
							columns = Integer.parseInt(s.substring(0, 2));
						}
						catch (NumberFormatException e) {}

						s = s.substring(2);
						tf = new DbuTableFormat(columns);
						DbuLine line = new DbuLine(s, plainFont, plainFontMetrics);
						line.setString(parseString(line, s));
						tf.addCell(line);
					}
					else	// end of table
					{
						// The second <T> line closes the table. Its text is the last cell, and
						// only now is the table added to the element list.
						DbuLine line = new DbuLine(s, plainFont, plainFontMetrics);
						line.setString(parseString(line, s));
						tf.addCell(line);

						allThings.addElement(tf);
						tf = null;

						makingTable = false;
					}
				}
				else if (s.startsWith(PARAGRAPH))
				{
					s = s.substring(PARAGRAPH.length());

					// Paragraphs start in the plain font; parseString may change the font, color
					// and justification before the text is set.
					DbuParagraph p = new DbuParagraph(plainFont, plainFontMetrics);
					p.setString(parseString(p, s));
					allThings.addElement(p);
				}
				else
				{
					DbuLine smallThing = new DbuLine(s, plainFont, plainFontMetrics);
					smallThing.setString(parseString(smallThing, s));
					// Untagged lines are table cells while a table is open, and standalone lines
					// otherwise.
					if (makingTable)
						tf.addCell(smallThing);
					else
						allThings.addElement(smallThing);
				}
			}
		}
		catch (IOException e)
		{
			// An IOException ends the loop; the elements built so far are still sized.
			e.printStackTrace();
			AcsLogUtil.logSevere(e);
		}

		if (allThings.size() > 0)
		{
			for (int i = 0; i < allThings.size(); i++)
			{
				int tw = allThings.elementAt(i).getWidth();
				width = width < tw ? tw : width;
			}

			for (int i = 0; i < allThings.size(); i++)
			{
				// Tables and paragraphs are stretched to the widest element's width before their
				// heights are read, so any height change from that adjustment is counted.
				if (allThings.elementAt(i) instanceof DbuTableFormat)
					((DbuTableFormat) allThings.elementAt(i)).adjustWidth(width);
				else if (allThings.elementAt(i) instanceof DbuParagraph)
					((DbuParagraph) allThings.elementAt(i)).adjustWidth(width);
				height += allThings.get(i).getHeight();
			}
		}
		// For example, a widest element of 180 with heights 16, 16 and 40 gives a 200 by 92
		// tooltip.
		width += 2 * padding.x;
		height += 2 * padding.y;
		return new Dimension(width, height);
	}

	/**
	 * Consumes leading tags one at a time, applying each to thing and recursing on the rest, so
	 * tags may come in any order and a later tag of the same kind wins.
	 */
	private String parseString(DbuLineElement thing, String st)
	{
		if (st.startsWith(JRIGHT))
		{
			thing.setJustification(DbuLineElement.RIGHT);
			return parseString(thing, st.substring(JRIGHT.length()));			
		}
		else if (st.startsWith(JCENTER))
		{
			thing.setJustification(DbuLineElement.CENTER);
			return parseString(thing, st.substring(JCENTER.length()));			
		}
		else if (st.startsWith(JLEFT))
		{
			thing.setJustification(DbuLineElement.LEFT);
			return parseString(thing, st.substring(JLEFT.length()));			
		}
		else if (st.startsWith(BOLD))
		{
			thing.setFont(boldFont, boldFontMetrics);
			return parseString(thing, st.substring(BOLD.length()));						
		}
		else if (st.startsWith(ITALIC))
		{
			thing.setFont(italicFont, italicFontMetrics);
			return parseString(thing, st.substring(ITALIC.length()));						
		}
		else if (st.startsWith(BOLD_ITALIC))
		{
			thing.setFont(boldItalicFont, boldItalicFontMetrics);
			return parseString(thing, st.substring(BOLD_ITALIC.length()));						
		}
		else if (st.startsWith(LARGE))
		{
			thing.setFont(largeFont, largeFontMetrics);
			return parseString(thing, st.substring(LARGE.length()));						
		}
		else if (st.startsWith(BLACK))
		{
			thing.setColor(Color.black);
			return parseString(thing, st.substring(BLACK.length()));						
		}
		else if (st.startsWith(BLUE))
		{
			thing.setColor(Color.blue);
			return parseString(thing, st.substring(BLUE.length()));						
		}
		else if (st.startsWith(CYAN))
		{
			thing.setColor(Color.cyan);
			return parseString(thing, st.substring(CYAN.length()));						
		}
		else if (st.startsWith(DARKGRAY))
		{
			thing.setColor(Color.darkGray);
			return parseString(thing, st.substring(DARKGRAY.length()));						
		}
		else if (st.startsWith(GRAY))
		{
			thing.setColor(Color.gray);
			return parseString(thing, st.substring(GRAY.length()));						
		}
		else if (st.startsWith(GREEN))
		{
			// RGB 0,150,0, darker than Color.green.
			thing.setColor(new Color(0, 150, 0));
			return parseString(thing, st.substring(GREEN.length()));						
		}
		else if (st.startsWith(LIGHTGRAY))
		{
			thing.setColor(Color.lightGray);
			return parseString(thing, st.substring(LIGHTGRAY.length()));						
		}
		else if (st.startsWith(MAGENTA))
		{
			thing.setColor(Color.magenta);
			return parseString(thing, st.substring(MAGENTA.length()));						
		}
		else if (st.startsWith(ORANGE))
		{
			thing.setColor(Color.orange);
			return parseString(thing, st.substring(ORANGE.length()));						
		}
		else if (st.startsWith(PINK))
		{
			thing.setColor(Color.pink);
			return parseString(thing, st.substring(PINK.length()));						
		}
		else if (st.startsWith(RED))
		{
			thing.setColor(Color.red);
			return parseString(thing, st.substring(RED.length()));						
		}
		else if (st.startsWith(WHITE))
		{
			thing.setColor(Color.white);
			return parseString(thing, st.substring(WHITE.length()));						
		}
		else if (st.startsWith(YELLOW))
		{
			thing.setColor(Color.yellow);
			return parseString(thing, st.substring(YELLOW.length()));
		}
		else	// meat of the string, no code
		{
			// the text follows the BEGIN marker; without a marker nothing is shown
			int begin = st.indexOf(BEGIN);
			// Text before BEGIN that is not a tag is dropped: "<R>x" followed by BEGIN and "42"
			// returns "42", right-justified. A line without BEGIN returns an empty string.
			st = begin >= 0 ? st.substring(begin + 1) : "";
		}

		return st;
	}
}
