/*
 * Static helpers for the Swing widgets. They queue work on the event thread, find screen bounds
 * with a fixed fallback when there is no display, list font families and split text into lines
 * that fit a pixel width.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Helpers of the H widget set: running work on the event thread, the screens' bounds, fonts and
 * breaking text into lines.
 */
public class HUtilities {

	/** Runs r later on the event thread. */
	public static void invoke(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** The bounds of the screen the window is on (the default screen for none). */
	public static Rectangle getScreenBounds(Window w) {
		// A null window or a null configuration falls back to the default screen, and with no
		// display at all a fixed 1024 by 768 rectangle is returned.
		GraphicsConfiguration gc = (w != null) ? w.getGraphicsConfiguration() : null;
		if (gc == null) {
			if (GraphicsEnvironment.isHeadless())
				return new Rectangle(0, 0, 1024, 768);
			gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		}
		return gc.getBounds();
	}

	public static Dimension getScreenSize(Window w) {
		return getScreenBounds(w).getSize();
	}

	/** The union of all screens' bounds. */
	public static Rectangle getVirtualBounds() {
		if (GraphicsEnvironment.isHeadless())
			return new Rectangle(0, 0, 1024, 768);
		Rectangle r = new Rectangle();
		GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		for (int i = 0; i < devices.length; i++)
			r = r.union(devices[i].getDefaultConfiguration().getBounds());
		return r;
	}

	/** The font family names the component can show. */
	public static String[] getFontList(Component c) {
		// The component is never consulted; every caller gets the local environment's full family
		// list.
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	}

	/**
	 * Breaks s into lines no wider than maxWidth (at least textBorderWidth), between any two
	 * characters as Chinese, Japanese and Korean text allows; a newline always breaks.
	 */
	public static Vector lineBreak(String s, FontMetrics f, int textBorderWidth, int maxWidth) {
		Vector lines = new Vector();
		int width = Math.max(maxWidth, textBorderWidth);
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A newline closes the line even when it is empty, so two newlines in a row give an
			// empty line.
			if (c == '\n') {
				lines.addElement(line.toString());
				line.setLength(0);
				continue;
			}
			// The line plus the next character is measured, and if it overflows, the line is
			// closed before that character. A line always takes its first character, so a
			// character wider than the limit still gets a line of its own. Example, a font of
			// equal widths with room for three: "abcd ef" gives "abc", "d e", "f".
			if (line.length() > 0 && f.stringWidth(line.toString() + c) > width) {
				lines.addElement(line.toString());
				line.setLength(0);
				// A space that would open the next line is dropped, so wrapped lines do not start
				// with a blank.
				if (c == ' ')
					continue;
			}
			line.append(c);
		}
		// Text that ends in a newline gets no blank last line, and an empty string gives no lines.
		if (line.length() > 0)
			lines.addElement(line.toString());
		return lines;
	}
}
