/*
 * Draws one line of text, left-aligned and vertically centred, cut to the canvas width by
 * AWTUtil.getChoppedString. Preferred size comes from the font metrics of the whole string, and
 * setText reports each change to the StatusBar if one is set. createInstance is the factory: it
 * returns a BIDI subclass loaded by name for one locale, vendor and OS combination, and a plain
 * instance otherwise.
 */
package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Locale;

/**
 * <code>StatusBarText</code> is an extended <code>HCanvas</code> that provides text-display
 * capabilities for a <code>StatusBarItem</code>.
 * @see com.ibm.eNetwork.HOD.awt.statusbar.StatusBar
 * @see com.ibm.eNetwork.HOD.awt.statusbar.StatusBarItem
 */
public class StatusBarText extends HCanvas {

	private StatusBar bar;
	protected String text;

	protected StatusBarText() {
		this(null);
	}

	protected StatusBarText(String string) {
		setText(string);
	}

	protected void setStatusBar(StatusBar setBar) {
		bar = setBar;
	}

	protected void setText(String string) {
		// A null argument keeps the previous text, so an instance built with null paints nothing
		// and has zero size.
		if (string == null)
			return;
		text = string;
		if (bar != null)
			bar.componentChanged(this);
	}

	protected void myPaint(Graphics g) {
		if (text == null)
			return;
		FontMetrics fMetrics = getFontMetrics(getFont());
		int textHeight = fMetrics.getAscent() + fMetrics.getDescent();

		Dimension compSize = getSize();
		// With height 20, ascent 10 and descent 4: textHeight is 14, so the baseline is 10 - 7 +
		// 10 = 13.
		int textY = (compSize.height / 2) - (textHeight / 2) + fMetrics.getAscent();
		g.drawString(AWTUtil.getChoppedString(text, fMetrics, compSize.width), 0, textY);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public Dimension getPreferredSize() {
		if (text == null)
			return new Dimension(0, 0);
		FontMetrics fMetrics = getFontMetrics(getFont());
		int textHeight = fMetrics.getAscent() + fMetrics.getDescent();
		// Measured on the unchopped text, so the preferred width fits the whole string.
		int textWidth = fMetrics.stringWidth(text);
		return new Dimension(textWidth, textHeight);
	}

	public static StatusBarText createInstance(String text, Locale locale) {

		boolean useBIDI = false;
		boolean isWindows = false;
		boolean isNetscape = false;
		boolean isArabic = false;

		String jvmName = System.getProperty("java.vendor").toLowerCase();
		String osName =  System.getProperty("os.name").toLowerCase();

		// This is a substring test on Locale.toString(), not an exact language match.
		if(locale.toString().indexOf("ar") != -1)
			isArabic = true;

		if (jvmName.indexOf("netscape") != -1)
			isNetscape = true;

		if (osName.indexOf("windows 95") != -1 || osName.indexOf("windows 98") != -1)
			isWindows = true;

		// The BIDI path is taken only when all three checks match.
		if ( isArabic && isWindows && isNetscape)
			useBIDI = true;

		if (useBIDI) {
			String className = "com.ibm.eNetwork.HOD.awt.statusbar.bidi.StatusBarTextBIDI";
			Object [] constructorArgs = new Object[1];
			constructorArgs[0] = text;

			Class [] paramTypes = new Class[1];
			paramTypes[0] = String.class;

			try {
				// If loading or constructing the subclass throws, the trace is printed and control
				// falls through to the plain instance.
				return (StatusBarText) Class.forName(className).getConstructor(paramTypes).newInstance(constructorArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new StatusBarText(text);
	}

}
