/*
 * Builds a group box from a Swing titled border and keeps the border object, so the label and
 * title colour can be changed later. It also offers static helpers that paint a similar box by
 * hand into any Graphics and report how much room that box takes. The active flag only chooses the
 * title colour, and setActive repaints so the change shows at once.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

/**
 * Group box: a panel with a titled etched border. An inactive group shows its title greyed.
 */
public class LabelPanel extends HPanel {

	private TitledBorder border;
	private boolean active = true;

	public LabelPanel() {
		this("");
	}

	public LabelPanel(String label) {
		this(label, true, 0, true);
	}

	/** etched: etched frame (else a plain line); style 1: rounded corners. */
	public LabelPanel(String label, boolean etched, int style) {
		this(label, etched, style, true);
	}

	public LabelPanel(String label, boolean etched, int style, boolean active) {
		super();
		// The style argument matters only for the plain line border, where style 1 asks for
		// rounded corners; an etched frame ignores it.
		border = BorderFactory.createTitledBorder(
				etched ? BorderFactory.createEtchedBorder()
						: BorderFactory.createLineBorder(HSystemColor.controlDkShadow, 1, style == 1),
				label);
		setBorder(border);
		setAccessibleName(label);
		// An active panel keeps the border's default title colour; only an inactive one has its
		// colour set here.
		if (!active)
			setActive(false);
	}

	/**
	 * Room a group box drawn by drawGroupLabel takes around its contents, for a font of the given
	 * height: the label (none when null or empty) sits in the top edge.
	 */
	public static java.awt.Insets getInsets(int fontHeight, boolean etched, String label) {
		// Example: font height 12, etched, label "Name" gives frame 2, top 12+4 = 16 and 2+4 = 6
		// on the other sides; a plain frame with no label gives 5 on every side.
		int frame = etched ? 2 : 1;
		int pad = 4;
		int top = (label != null && label.length() > 0) ? fontHeight + pad : frame + pad;
		return new java.awt.Insets(top, frame + pad, frame + pad, frame + pad);
	}

	public void setLabel(String label) {
		border.setTitle(label);
		setAccessibleName(label);
		repaint();
	}

	public String getLabel() {
		return border.getTitle();
	}

	public void setActive(boolean active) {
		this.active = active;
		border.setTitleColor(active ? HSystemColor.controlText : HSystemColor.textInactiveText);
		repaint();
	}

	public boolean isActive() {
		return active;
	}

	public static void drawGroupLabel(Graphics g, Rectangle r, String label, int style, boolean etched) {
		drawGroupLabel(g, r, label, style, etched, true);
	}

	/**
	 * Draws a group box into r: an etched (or plain) frame, rounded when style is 1, with the label
	 * set into its top edge; a disabled group's label is greyed.
	 */
	public static void drawGroupLabel(Graphics g, Rectangle r, String label, int style, boolean etched, boolean enabled) {
		int top = r.y;
		FontMetrics fm = null;
		if (label != null && label.length() > 0) {
			fm = g.getFontMetrics();
			// With a label, the frame's top line moves down by half the ascent so it runs through
			// the middle of the text; e.g. ascent 10 in r = (0,0,100,60) gives top 5, w 98 and h
			// 60-5-2 = 53.
			top = r.y + fm.getAscent() / 2;
		}
		int w = r.width - 2;
		int h = r.height - (top - r.y) - 2;
		int arc = (style == 1) ? 8 : 0;
		// The etched look is a shadow outline plus a highlight outline one pixel lower and to the
		// right; width and height were shortened by 2 so that offset copy still falls inside r.
		if (etched) {
			g.setColor(HSystemColor.controlShadow);
			g.drawRoundRect(r.x, top, w, h, arc, arc);
			g.setColor(HSystemColor.controlLtHighlight);
			g.drawRoundRect(r.x + 1, top + 1, w, h, arc, arc);
		} else {
			g.setColor(HSystemColor.controlDkShadow);
			g.drawRoundRect(r.x, top, w, h, arc, arc);
		}
		if (fm != null) {
			int lw = fm.stringWidth(label);
			// The label's background is cleared in the control colour from x+8, 4 pixels wider
			// than the text, which cuts the frame line; the text starts at x+10, leaving 2 pixels
			// on each side.
			g.setColor(HSystemColor.control);
			g.fillRect(r.x + 8, r.y, lw + 4, fm.getHeight());
			g.setColor(enabled ? HSystemColor.controlText : HSystemColor.textInactiveText);
			g.drawString(label, r.x + 10, r.y + fm.getAscent());
		}
	}
}
