/*
 * Keeps pages of components in parallel lists indexed by position and shows one at a time.
 * Painting of tabs and borders goes to an NBRenderer, chosen by look number or supplied directly.
 * Each paint clears the hot-spot list and lets the renderer rebuild it, so presses are matched
 * only against areas from the latest paint. A tab press goes through setCurrentTab, which asks the
 * leaving page's PageVerifier before showPage hides the other pages and lays out the chosen one
 * inside the look's insets.
 */
package com.ibm.extend.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.extend.awt.support.NBBoundLook;
import com.ibm.extend.awt.support.NBRenderer;
import com.ibm.extend.awt.support.NBSimpleLook;
import com.ibm.extend.awt.support.NBSpiralLook;

/**
 * A notebook: pages of components, one shown at a time, chosen by tabs that a look (NBRenderer)
 * paints around the page. The look reports the tab areas back through addHotSpot while it paints;
 * a click on a tab's spot turns to that page (if the current page's PageVerifier lets it go), a
 * click on a scroll button's spot scrolls the tabs.
 */
public class Notebook extends HPanel {

	/** Tab sides (the orientation the looks switch on). */
	public static final int Top = 0;
	public static final int Left = 1;
	public static final int Right = 2;
	public static final int Bottom = 3;

	/** Looks. */
	public static final int Simple = 0;
	public static final int Spiral = 1;
	public static final int Bound = 2;

	/** Hot spot type of a tab; the look's Left_Button / Right_Button are the scroll buttons. */
	public static final int Tab_Spot = 0;

	/**
	 * Parallel lists with one entry per page at the same index; addPage and removePage always
	 * change all five together. The pages and verifiers lists may hold null entries.
	 */
	private final Vector tabs = new Vector();
	private final Vector pages = new Vector();
	private final Vector verifiers = new Vector();
	private final Vector backgrounds = new Vector();
	private final Vector foregrounds = new Vector();
	/**
	 * Index of the page shown; it is -1 exactly when there are no pages.
	 */
	private int current = -1;
	private int orientation;
	private NBRenderer renderer;
	/**
	 * Head of the spots reported during the most recent paint; null before the first paint.
	 */
	private HotSpot firstSpot;

	public Notebook() {
		this(Simple, Top);
	}

	public Notebook(int look, int orientation) {
		super();
		// No layout manager is set; doLayout places the current page itself inside the look's
		// insets.
		setLayout(null);
		this.orientation = orientation;
		setLook(look);
		// Only presses are handled, so a tab turns on mouse down without waiting for the release.
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				spotPressed(e.getPoint());
			}
		});
	}

	public void setLook(int look) {
		// Any look number other than Spiral or Bound gets the simple look.
		switch (look) {
		case Spiral:
			renderer = new NBSpiralLook(this);
			break;
		case Bound:
			renderer = new NBBoundLook(this);
			break;
		default:
			renderer = new NBSimpleLook(this);
			break;
		}
		// The new look may report different insets, so layout is invalidated as well as repainted.
		invalidate();
		repaint();
	}

	public void setRenderer(NBRenderer r) {
		// A null renderer falls back to the simple look, so renderer is never null once
		// constructed.
		renderer = (r == null) ? new NBSimpleLook(this) : r;
		invalidate();
		repaint();
	}

	public NBRenderer getRenderer() {
		return renderer;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		invalidate();
		repaint();
	}

	// ---- pages ----

	public void addPage(Object tabLabel, Component page) {
		addPage(tabLabel, HSystemColor.control, Color.black, page, null);
	}

	public void addPage(Object tabLabel, Component page, PageVerifier verifier) {
		addPage(tabLabel, HSystemColor.control, Color.black, page, verifier);
	}

	/**
	 * A null background or foreground gets the same defaults the shorter overloads pass. A null
	 * page gives a tab with no component.
	 */
	public void addPage(Object tabLabel, Color background, Color foreground, Component page, PageVerifier verifier) {
		tabs.addElement(tabLabel);
		pages.addElement(page);
		verifiers.addElement(verifier);
		backgrounds.addElement(background == null ? HSystemColor.control : background);
		foregrounds.addElement(foreground == null ? Color.black : foreground);
		// New pages start hidden, so only the page chosen by showPage is ever visible.
		if (page != null) {
			page.setVisible(false);
			add(page);
		}
		// The first page added becomes current without asking any verifier; later pages leave the
		// shown page alone.
		if (current < 0)
			showPage(0);
		invalidate();
		repaint();
	}

	/**
	 * Labels are matched with equals through indexOf. With duplicate labels only the first match
	 * is removed, and an unknown label does nothing.
	 */
	public void removePage(Object tabLabel) {
		int i = tabs.indexOf(tabLabel);
		if (i < 0)
			return;
		Component page = (Component) pages.elementAt(i);
		if (page != null)
			remove(page);
		tabs.removeElementAt(i);
		pages.removeElementAt(i);
		verifiers.removeElementAt(i);
		backgrounds.removeElementAt(i);
		foregrounds.removeElementAt(i);
		// Removing a page before the current one shifts current down by one. Removing the current
		// page shows the page that slid into its place, or the new last page. Example: with pages
		// 0 to 3 and current 3, removing 3 gives min(3, 2), so page 2 is shown. No verifier is
		// asked.
		if (tabs.isEmpty())
			current = -1;
		else if (i <= current)
			showPage(Math.max(0, Math.min(current - (i < current ? 1 : 0), tabs.size() - 1)));
		invalidate();
		repaint();
	}

	public int getPageCount() {
		return tabs.size();
	}

	/** The tab labels in order, or null when there are none. */
	public Object[] getTabList() {
		if (tabs.isEmpty())
			return null;
		Object[] r = new Object[tabs.size()];
		tabs.copyInto(r);
		return r;
	}

	/**
	 * A new array is built on each call, empty rather than null when there are no pages, so
	 * callers may change it freely.
	 */
	public Color[] getBackgroundColors() {
		Color[] r = new Color[backgrounds.size()];
		backgrounds.copyInto(r);
		return r;
	}

	public Color[] getForegroundColors() {
		Color[] r = new Color[foregrounds.size()];
		foregrounds.copyInto(r);
		return r;
	}

	/** Index of the page shown, -1 if there are no pages. */
	public int getCurrentTab() {
		return current;
	}

	public Object getTab() {
		return (current < 0) ? null : tabs.elementAt(current);
	}

	public Component getPage() {
		return (current < 0) ? null : (Component) pages.elementAt(current);
	}

	/**
	 * Turns to page i if the current page's verifier lets it go.
	 * @return true if page i is now shown
	 */
	public boolean setCurrentTab(int i) {
		// Out-of-range indexes are refused, including the -1 that turnToPage passes for an unknown
		// label. Turning to the page already shown succeeds without asking its verifier.
		if (i < 0 || i >= tabs.size())
			return false;
		if (i == current)
			return true;
		// The verifier of the page being left is given that page's label. If it refuses, the
		// current page stays shown.
		if (current >= 0) {
			PageVerifier v = (PageVerifier) verifiers.elementAt(current);
			if (v != null && !v.verifyPage(tabs.elementAt(current)))
				return false;
		}
		showPage(i);
		return true;
	}

	public boolean turnToPage(Object tabLabel) {
		return setCurrentTab(tabs.indexOf(tabLabel));
	}

	/**
	 * Does not check i or ask a verifier, so every caller must pass a valid index.
	 */
	private void showPage(int i) {
		for (int k = 0; k < pages.size(); k++) {
			Component c = (Component) pages.elementAt(k);
			if (c != null)
				c.setVisible(k == i);
		}
		current = i;
		// doLayout finds the page through getPage, so current must be set before it runs.
		doLayout();
		repaint();
	}

	public void setStatusText(String text) {
		renderer.setStatusText(text);
		repaint();
	}

	// ---- hot spots (reported by the look while it paints) ----

	public void addHotSpot(int x, int y, int w, int h, int type, Integer data) {
		// The first reported spot becomes the head, and each later spot is handed to it through
		// addLast.
		HotSpot s = new HotSpot(new Rectangle(x, y, w, h), data, type);
		if (firstSpot == null)
			firstSpot = s;
		else
			s.addLast(firstSpot);
	}

	private void spotPressed(Point p) {
		HotSpot s = (firstSpot == null) ? null : firstSpot.getTarget(p);
		if (s == null)
			return;
		// A tab spot carries its page index as data, and the turn still goes through the verifier;
		// a null data value fails the instanceof check and is skipped. The scroll buttons move the
		// tabs one step back or forward.
		if (s.getType() == Tab_Spot && s.getData() instanceof Integer) {
			setCurrentTab(((Integer) s.getData()).intValue());
		} else if (s.getType() == NBRenderer.Left_Button) {
			renderer.doTabScroll(-1);
			repaint();
		} else if (s.getType() == NBRenderer.Right_Button) {
			renderer.doTabScroll(1);
			repaint();
		}
	}

	// ---- layout and paint ----

	private Insets lookInsets() {
		// The look reports no insets as null, which is treated as zero on every side.
		FontMetrics fm = getFontMetrics(getFont());
		Insets i = renderer.getInsets(fm);
		return (i == null) ? new Insets(0, 0, 0, 0) : i;
	}

	public void doLayout() {
		// lookInsets needs a font for its metrics, so layout does nothing until a font is set.
		if (getFont() == null)
			return;
		Insets in = lookInsets();
		Dimension d = getSize();
		Component page = getPage();
		// Only the current page is placed; the others get their bounds when showPage makes them
		// current. Example: a 300 by 200 notebook with insets top 30, left 10, bottom 5, right 10
		// puts the page at 10,30 with a size of 280 by 165. Negative sizes are held at zero.
		if (page != null)
			page.setBounds(in.left, in.top, Math.max(0, d.width - in.left - in.right),
					Math.max(0, d.height - in.top - in.bottom));
	}

	public Dimension getPreferredSize() {
		Dimension d = new Dimension(0, 0);
		// Takes the widest and the tallest page separately, which need not be the same page, then
		// adds the insets when a font allows them to be measured.
		for (int k = 0; k < pages.size(); k++) {
			Component c = (Component) pages.elementAt(k);
			if (c != null) {
				Dimension p = c.getPreferredSize();
				d.width = Math.max(d.width, p.width);
				d.height = Math.max(d.height, p.height);
			}
		}
		if (getFont() != null) {
			Insets in = lookInsets();
			d.width += in.left + in.right;
			d.height += in.top + in.bottom;
		}
		return d;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The list is cleared before each paint so that spots from earlier paints can no longer be
		// hit.
		firstSpot = null;
		// The look measures with the Graphics font metrics, while layout uses the component's
		// font.
		renderer.paintTheLook(g, g.getFontMetrics(), getSize());
	}
}
