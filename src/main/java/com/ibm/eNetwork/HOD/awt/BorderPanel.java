/*
 * HPanel whose bevel border is chosen by a style number, plus a static helper that draws a dotted
 * focus box.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

/**
 * Panel with a plain border: style 0 none, 1 lowered, 2 raised.
 */
public class BorderPanel extends HPanel {

	public static final int NONE = 0;
	public static final int LOWERED = 1;
	public static final int RAISED = 2;

	private int style;

	public BorderPanel() {
		this(NONE);
	}

	public BorderPanel(int style) {
		super();
		setStyle(style);
	}

	public void setStyle(int style) {
		// The raw style is stored even when unknown, and unknown values clear the border as NONE
		// does.
		this.style = style;
		switch (style) {
		case LOWERED:
			setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			break;
		case RAISED:
			setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			break;
		default:
			setBorder(null);
		}
	}

	public int getStyle() {
		return style;
	}

	/** Draws a dotted rectangle (a focus box) in the current colour. */
	public static void drawDottedBox(Graphics g, Rectangle r) {
		// Last pixel column and row inside r, inclusive.
		int x2 = r.x + r.width - 1;
		int y2 = r.y + r.height - 1;
		// Every second pixel is set along each edge; for r = 0,0,5,3, the top and bottom get x 0,
		// 2, 4 and the sides get y 0, 2.
		for (int x = r.x; x <= x2; x += 2) {
			g.drawLine(x, r.y, x, r.y);
			g.drawLine(x, y2, x, y2);
		}
		for (int y = r.y; y <= y2; y += 2) {
			g.drawLine(r.x, y, r.x, y);
			g.drawLine(x2, y, x2, y);
		}
	}
}
