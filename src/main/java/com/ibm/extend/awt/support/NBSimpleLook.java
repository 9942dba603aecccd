/*
 * Renders a Notebook's page frame and tabs in a flat two-pixel bevel style, on the side picked by
 * the parent's orientation (0 top, 1 left, 2 right, 3 bottom). getInsets sizes the tab strip. For
 * top and bottom tabs it also packs the tabs into rows, repeatedly merging adjacent groups with
 * the smallest combined width and recording the row ends in groupEnds. paintTheLook relies on the
 * insets and groupEnds from that earlier call: it draws the page bevel, then paintTabs walks the
 * tabs, draws each through a side-specific method and registers a hot spot for it. Left and right
 * tabs form one column that scrolls from firstTab, with arrow buttons when they do not fit.
 */
package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.extend.awt.Notebook;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;

/**
 * Class for <code>Notebook</code> providing a streamlined visual style.
 */
public class NBSimpleLook extends NBRenderer  {

	private static String LICENSE =
        "\r\n" +
        "\r\n" +
		"Licensed Materials - Property of Example Corp.\r\n" +
		"(C) Copyright Example Corp 1997.\r\n" +
		"All Rights Reserved US Government Users Restricted Rights -\r\n" +
		"Use, duplication or disclosure\r\n" +
		"restricted by GSA ADP Schedule Contract\r\n" +
		"with Example Corp.\r\n" +
		"\r\n";

	/**
	 * Exclusive end index of each tab row, in tab order; five tabs split as {0,1},{2,3},{4} give
	 * [2,4,5]. Filled during getInsets for top and bottom tabs and read while painting.
	 */
	private int[] groupEnds;
	/**
	 * Index into groupEnds of the row being painted; paintTabs moves it and tabWidth reads it.
	 */
	private int currentGroup;

	/**
	 * Constructs an <code>NBSimpleLook</code> for <code>parent</code>.
	 * @param	parent	Notebook to render.
	 */
	public NBSimpleLook(Notebook parent) {
		super(parent);
	}

	/**
	 * Specifies whether <code>NBSimpleLook</code> supports the indicated side.
	 * @param	side	Side to check.
	 * @return	True if the side is supported.
	 */
	public static boolean isSideSupportedForTabs(int side) {
		// Accepts exactly the four orientation codes that getInsets and paintTheLook handle; any
		// other value gives false.
		if (side == 0)
			return true;
		if (side == 3)
			return true;
		if (side == 1)
			return true;
		if (side == 2)
			return true;
		return false;
	}

	/**
	 * Returns the <code>Insets</code>, leaving room for the tab area on the
	 * side given by the orientation.
	 */
	public Insets getInsets(FontMetrics fm) {
		// Rebuilt on each call with a 4-pixel margin, then widened on the tab side; the result
		// stays in the insets field that the paint methods read.
		insets = new Insets(4, 4, 4, 4);
		switch (parent.getOrientation()) {
		case 0 :
			// Top and bottom reserve height for every tab row, while side tabs reserve the widest
			// label plus 6 pixels.
			insets.top = tabAreaSize(fm);
			break;
		case 1 :
			insets.left = getMaximumWidth(fm) + 6;
			break;
		case 2 :
			insets.right = getMaximumWidth(fm) + 6;
			break;
		case 3 :
			insets.bottom = tabAreaSize(fm);
		}
		return insets;
	}

	/**
	 * Returns the height of a top or bottom tab strip and, as a side effect, leaves groupEnds
	 * describing the rows. It returns 0 while the notebook has zero width; with no tab list it
	 * returns 6 and groupEnds is null.
	 */
	private int tabAreaSize(FontMetrics fm) {
		int height = 0;
		Object[] tabs = parent.getTabList();
		Dimension d = parent.getSize();
		if (d.width != 0) {
			int[] widths = tabWidths(fm, tabs);
			if (widths != null) {
				int[] sums = pairSums(widths);
				int min = minimum(sums);
				// Greedy packing: while some adjacent pair of groups fits the notebook width
				// together, pairs matching the smallest sum are merged. E.g. widths [30,40,50] at
				// width 100 give sums [70,90]; tabs 0 and 1 merge into [70,50] with groupEnds
				// [2,3], and the new sum 120 is not below 100, so two rows remain. A single group
				// leaves no sums, minimum returns Integer.MAX_VALUE and the loop ends.
				while (min < d.width) {
					for (int i = 0; i < sums.length; i++) {
						if (min == sums[i]) {
							widths = mergeTabs(widths, i);
							sums = removeAt(sums, i);
							// After a merge, keeps folding while the following sum also equals the
							// minimum and the merged group plus its neighbour stays under the
							// width.
							while (i < sums.length - 1 && min == sums[i+1] && widths[i] + widths[i+1] < d.width) {
								widths = mergeTabs(widths, i);
								sums = removeAt(sums, i);
							}
						}
					}
					// Sums are rebuilt from the merged widths before the next pass, because the
					// removals inside the pass shift them against widths.
					sums = pairSums(widths);
					min = minimum(sums);
				}
			}
			if (groupEnds != null) {
				int fontLineHeight = Utilities.lineHeight(fm, tabs, parent);
				// Each row takes the line height plus 6, with 6 more for the strip edge; line
				// height 14 and 2 rows give 46.
				height = (fontLineHeight + 6) * groupEnds.length + 6;
			}
			else {
				height = 6;
			}
		}
		return height;
	}

	/**
	 * Natural width of each tab is its label width, two spaces and 4 pixels of frame. Also resets
	 * groupEnds to one group per tab, [1,2,...,n], which the merging then coarsens.
	 */
	private int[] tabWidths(FontMetrics fm, Object[] tabs) {
		int[] widths = null;
		groupEnds = null;
		if (tabs != null) {
			widths = new int[tabs.length];
			groupEnds = new int[tabs.length];
			for (int i = 0; i < tabs.length; i++) {
				widths[i] = Utilities.itemWidth(fm, tabs[i], parent) + fm.stringWidth("  ") + 4;
				groupEnds[i] = i + 1;
			}
		}
		return widths;
	}

	/**
	 * Sum of each adjacent pair, one fewer than the widths, so widths needs at least one entry.
	 */
	private int[] pairSums(int[] widths) {
		int[] sums = new int[widths.length - 1];
		for (int i = 0; i < sums.length; i++) {
			sums[i] = widths[i] + widths[i+1];
		}
		return sums;
	}

	/**
	 * Gives Integer.MAX_VALUE for an empty array, which ends the merge loop in tabAreaSize.
	 */
	private int minimum(int[] sums) {
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < sums.length; i++) {
			if (sums[i] < min) min = sums[i];
		}
		return min;
	}

	/**
	 * Folds the group at index into the next one: its width is added to widths[index+1] (the
	 * passed array is changed) and entry index is dropped from both widths and groupEnds, so the
	 * merged group keeps the later end. E.g. widths [30,40,50], groupEnds [1,2,3], index 0 give
	 * [70,50] and [2,3]. index must be below widths.length-1, and groupEnds must match widths in
	 * length.
	 */
	private int[] mergeTabs(int[] widths, int index) {
		int[] newWidths = new int[widths.length-1];
		int[] newGroups = new int[widths.length-1];
		widths[index+1] += widths[index];
		if (index > 0) {
			System.arraycopy(widths, 0, newWidths, 0, index);
			System.arraycopy(groupEnds, 0, newGroups, 0, index);
		}
		if (index < widths.length - 1) {
			System.arraycopy(widths, index+1, newWidths, index, widths.length-index-1);
			System.arraycopy(groupEnds, index+1, newGroups, index, widths.length-index-1);
		}
		groupEnds = newGroups;
		return newWidths;
	}

	/**
	 * Copy of the array without the element at index.
	 */
	private int[] removeAt(int[] widths, int index) {
		int[] newWidths = new int[widths.length-1];
		if (index > 0) System.arraycopy(widths, 0, newWidths, 0, index);
		if (index < widths.length - 1) System.arraycopy(widths, index+1, newWidths, index, widths.length-index-1);
		return newWidths;
	}

	/**
	 * Paints the notebook frame and the tabs.
	 */
	public void paintTheLook(Graphics g, FontMetrics fm, Dimension d) {

		// Shadows below

		g.setColor(HSystemColor.controlDkShadow);
		// Two-pixel dark shadow along the right and bottom page edges; the tab methods paint over
		// part of these and of the highlights beside the current tab so that tab joins the page.
		g.drawLine(d.width - insets.right, insets.top - 1, d.width - insets.right, d.height - insets.bottom);
		g.drawLine(d.width - insets.right + 1, insets.top - 2, d.width - insets.right + 1, d.height - insets.bottom);
		g.drawLine(insets.left - 1, d.height - insets.bottom, d.width - insets.right + 1, d.height - insets.bottom);
		g.drawLine(insets.left - 2, d.height - insets.bottom + 1, d.width - insets.right + 1, d.height - insets.bottom + 1);

		// Highlights on top and left

		g.setColor(HSystemColor.controlLtHighlight);
		g.drawLine(insets.left - 1, insets.top - 1, insets.left - 1, d.height - insets.bottom);
		g.drawLine(insets.left - 2, insets.top - 1, insets.left - 2, d.height - insets.bottom + 1);
		g.drawLine(insets.left - 2, insets.top - 1, d.width - insets.right, insets.top - 1);
		g.drawLine(insets.left - 2, insets.top - 2, d.width - insets.right + 1, insets.top - 2);

		// Tabs

		if (parent.getTabList() != null) {
			// Tabs use insets from the latest getInsets; top and bottom tabs also need groupEnds
			// from it.
			switch (parent.getOrientation()) {
			case 0 :
				paintTabs(g, fm, new Point(4, insets.top - 5));
				break;
			case 1 :
				paintTabs(g, fm, new Point(insets.left - 2, insets.top + 2));
				break;
			case 2 :
				// With right tabs insets.left is 4, so x is width - insets.right - 2, putting the
				// current tab's x+2 and x+3 on the page's shadow columns.
				paintTabs(g, fm, new Point(d.width - insets.left - insets.right + 2, insets.top + 2));
				break;
			case 3 :
				paintTabs(g, fm, new Point(4, d.height - insets.bottom));
			}
		}
	}



	private void paintTabs(Graphics g, FontMetrics fm, Point pt) {
		boolean full = false;
		Object[] tabs = parent.getTabList();
		int orient = parent.getOrientation();
		Color[] bkgs = parent.getBackgroundColors();
		Color[] fores = parent.getForegroundColors();
		int lineHeight = Utilities.lineHeight(fm, tabs, parent);
		Point bsl = new Point(pt.x, pt.y);
		int bottom = parent.getSize().height - insets.bottom;
		int i;
		if (orient != 0 && orient != 3) {
			// Side tabs form one column starting at the scrolled-to tab firstTab, with an up arrow
			// above when earlier tabs are hidden.
			i = firstTab;
			if (firstTab > 0) {
				paintFirstArrow(g, fm, orient, bsl);
			}
		}
		else {
			// Start with the row before the one holding the current tab, so the
			// current tab's row is painted last, next to the page.
			currentGroup = 0;
			// Finds the row holding the current tab, the first whose end lies past it. E.g.
			// groupEnds [2,4,5] and current tab 3 give row 1, and stepping back one with
			// wrap-around gives row 0.
			while (parent.getCurrentTab() >= groupEnds[currentGroup]) {
				currentGroup++;
			}
			currentGroup = (currentGroup + groupEnds.length - 1) % groupEnds.length;
			i = currentGroup == 0 ? 0 : groupEnds[currentGroup - 1];
			// Moves the start point out by all but one row height, so painting begins at the row
			// farthest from the page and steps toward it.
			pt.y += (lineHeight + 6) * (groupEnds.length - 1) * (orient == 0 ? -1 : 1);
			bsl.y = pt.y;
		}
		// Runs at most once per tab; side tabs stop early when the column is full.
		for (int n = 0; n < tabs.length && !full; n++) {
			switch (orient) {
			case 0 :
				// A row ends when i reaches its end index, or when i has wrapped to 0 after the
				// last tab. The next row painted is the one before it, wrapping, one step nearer
				// the page. With groupEnds [2,4,5] and current tab 3 the order is tabs 0,1, then
				// 4, then 2,3, so the current row comes last and touches the page.
				if (i == groupEnds[currentGroup] || i == 0 && n > 0) {
					pt.y += lineHeight + 6;
					bsl.x = pt.x;
					bsl.y = pt.y;
					currentGroup = (currentGroup + groupEnds.length - 1) % groupEnds.length;
					i = currentGroup == 0 ? 0 : groupEnds[currentGroup - 1];
				}
				drawTopTab(g, fm, tabs[i], bkgs[i], fores[i], bsl, i, lineHeight);
				break;
			case 1 :
				drawLeftTab(g, fm, tabs[i], bkgs[i], fores[i], bsl, i, lineHeight);
				// After drawing, stops when the next tab would not fit above the bottom inset,
				// also counting room for the down arrow unless the next tab is the last; the arrow
				// then stands for the hidden tabs.
				if (i < tabs.length - 1 && lineHeight + 7 + (i == tabs.length - 2 ? 0 : fm.getHeight()) > bottom - bsl.y) {
					paintEndArrow(g, fm, orient, i);
					full = true;
				}
				if (!full) {
					// Also stops after the last tab, so a column never wraps to tab 0.
					full = i == tabs.length - 1;
				}
				break;
			case 2 :
				drawRightTab(g, fm, tabs[i], bkgs[i], fores[i], bsl, i, lineHeight);
				if (i < tabs.length - 1 && lineHeight + 7 + (i == tabs.length - 2 ? 0 : fm.getHeight()) > bottom - bsl.y) {
					paintEndArrow(g, fm, orient, n);
					full = true;
				}
				if (!full) {
					full = i == tabs.length - 1;
				}
				break;
			case 3 :
				if (i == groupEnds[currentGroup] || i == 0 && n > 0) {
					pt.y -= lineHeight + 6;
					bsl.x = pt.x;
					bsl.y = pt.y;
					currentGroup = (currentGroup + groupEnds.length - 1) % groupEnds.length;
					i = currentGroup == 0 ? 0 : groupEnds[currentGroup - 1];
				}
				// Falls through to default, which only breaks.
				drawBottomTab(g, fm, tabs[i], bkgs[i], fores[i], bsl, i, lineHeight);
			default :
				break;
			}
			// The modulo lets top and bottom rows wrap from the last tab to tab 0.
			i = (i + 1) % tabs.length;
		}
	}

	/**
	 * Width of tab i when tabs fill several rows, stretching row currentGroup to the notebook
	 * width. Every tab but the last gets label plus two spaces plus an equal share of the
	 * leftover; the last takes what remains from x = current. E.g. width 300 and natural widths 80
	 * and 100 leave 120, a share of 60; a tab whose label and spaces are 76 gets 136, and the next
	 * starts at 144 and gets 300-144-8 = 148.
	 */
	private int tabWidth(FontMetrics fm, int i, int current) {
		Object[] tabs = parent.getTabList();
		int first = currentGroup == 0 ? 0 : groupEnds[currentGroup - 1];
		int groupCount = groupEnds[currentGroup] - first;
		int width = 0;
		for (int j = first; j < groupEnds[currentGroup]; j++) {
			width += Utilities.itemWidth(fm, tabs[j], parent) + fm.stringWidth("  ") + 4;
		}
		int leftOver = parent.getSize().width - width;
		int ret;
		if (i == groupEnds[currentGroup] - 1) {
			ret = parent.getSize().width - current - 8;
		}
		else {
			ret = Utilities.itemWidth(fm, tabs[i], parent) + fm.stringWidth("  ") + leftOver / groupCount;
		}
		return ret;
	}

	/**
	 * Draws one top tab with its bottom at baseline.y and advances baseline.x by its width plus 4.
	 * The current tab is 2 pixels wider on each side and 2 taller. A single row uses natural
	 * widths, and several rows use tabWidth so each row spans the notebook.
	 */
	private void drawTopTab(Graphics g, FontMetrics fm, Object label, Color bkg, Color fore, Point baseline, int i, int lineHeight) {
		int current = parent.getCurrentTab();
		boolean high = i == current;
		int tabTop = baseline.y - lineHeight - (high ? 2 : 0) - 2;
		int tabWidth = groupEnds.length == 1 ? Utilities.itemWidth(fm, label, parent) + fm.stringWidth("  ") : tabWidth(fm, i, baseline.x);
		int n = high ? 2 : 0;
		int labelIndent = (tabWidth - Utilities.itemWidth(fm, label, parent)) / 2;

		g.setColor(HSystemColor.control);
		g.fillRect(baseline.x + 2 - (high ? 2 : 0), tabTop + 1, tabWidth + (high ? 4 : 0), lineHeight + 4 + (high ? 4 : 0));
		g.setColor(HSystemColor.controlLtHighlight);
		// Skipped for the tab right after the current one, since its left edge at baseline.x would
		// land exactly on the current tab's widened right shadow.
		if (i != current + 1) {
			g.drawLine(baseline.x - n, baseline.y + 2, baseline.x - n, tabTop);
			g.drawLine(baseline.x - n + 1, baseline.y + 2, baseline.x - n + 1, tabTop);
		}
		g.drawLine(baseline.x - n + 2, tabTop, baseline.x + n + tabWidth + 1, tabTop);
		g.drawLine(baseline.x - n + 2, tabTop - 1, baseline.x + n + tabWidth + 1, tabTop - 1);

		g.setColor(HSystemColor.controlDkShadow);
		g.drawLine(baseline.x + n + tabWidth + 2, tabTop, baseline.x + n + tabWidth + 2, baseline.y + n + 2);
		g.drawLine(baseline.x + n + tabWidth + 3, tabTop + 1, baseline.x + n + tabWidth + 3, baseline.y + n + 2);

		g.setColor(bkg);
		g.fillRect(baseline.x + 3 - (high ? 2 : 0), tabTop + 2, tabWidth - 2 + (high ? 4 : 0), lineHeight + 1);
		g.setColor(fore);
		if (label instanceof Image) {
			g.drawImage((Image)label, baseline.x + labelIndent + 3, baseline.y - lineHeight + 4 - (high ? 2 : 0), parent);
		}
		else {
			g.drawString(label.toString(), baseline.x + labelIndent + 3, Utilities.baseLineFromBottom(fm, baseline.y, lineHeight) - (high ? 2 : 0));
		}

		// Paints over the page's top highlight under the current tab so the tab opens into the
		// page.
		if (high) {
			g.setColor(HSystemColor.control);
			g.drawLine(baseline.x, insets.top - 1, baseline.x + tabWidth + 3, insets.top - 1);
			g.drawLine(baseline.x, insets.top - 2, baseline.x + tabWidth + 3, insets.top - 2);
		}
		// Hot spot kind 0 carries the tab index; the arrow buttons use kinds 1 and 2 with no
		// value.
		parent.addHotSpot(baseline.x + 2, tabTop, tabWidth + 2, lineHeight + 6, 0, new Integer(i));
		baseline.x += tabWidth + 4;
	}

	/**
	 * Draws one left tab across the inset strip, lw being the widest label plus 2, and moves
	 * baseline.y down by th + 5. The current tab starts at x 0 instead of 2 and grows 2 pixels up
	 * and down.
	 */
	private void drawLeftTab(Graphics g, FontMetrics fm, Object label, Color bkg, Color fore, Point baseline, int i, int lineHeight) {
		int curr = parent.getCurrentTab();
		boolean high = i == curr;
		int lw = insets.left - 4;
		int th = lineHeight + 2;
		int left = high ? 0 : 2;
		int h2 = high ? 2 : 0;

		g.setColor(HSystemColor.control);
		g.fillRect(left + 2, baseline.y + 2 - (high ? 2 : 0), lw - (high ? 0 : 2), th + 1 + (high ? 4 : 0));
		g.setColor(HSystemColor.controlLtHighlight);
		// The top edge is left off only for the tab after the current one, unless that tab heads
		// the column and nothing above covers it.
		if (i != curr + 1 || i == firstTab) {
			g.drawLine(left, baseline.y - h2, lw + 1, baseline.y - h2);
			g.drawLine(left, baseline.y - h2 + 1, lw + 1, baseline.y - h2 + 1);
		}
		g.drawLine(left, baseline.y - h2 + 2, left, baseline.y + th + h2 + 3);
		g.drawLine(left + 1, baseline.y - h2 + 2, left + 1, baseline.y + th + h2 + 2);

		g.setColor(HSystemColor.controlDkShadow);
		g.drawLine(left + 1, baseline.y + th + h2 + 3, lw + 1, baseline.y + th + h2 + 3);
		g.drawLine(left, baseline.y + th + h2 + 4, lw + 1, baseline.y + th + h2 + 4);

		g.setColor(bkg);
		g.fillRect(left+3, baseline.y + 3 - (high ? 2 : 0), lw - 4, th + (high ? 3 : -1));
		g.setColor(fore);
		if (label instanceof Image) {
			g.drawImage((Image)label, left+6, baseline.y+4, parent);
		}
		else {
			g.drawString(label.toString(), left+6, Utilities.baseLineFromTop(fm, baseline.y + 2, th));
		}
		// Columns lw+2 and lw+3 equal insets.left-2 and insets.left-1, the page's left highlight,
		// which is covered beside the current tab.
		if (high) {
			g.setColor(HSystemColor.control);
			g.drawLine(lw + 2, baseline.y, lw + 2, baseline.y + th + h2 + 2);
			g.drawLine(lw + 3, baseline.y, lw + 3, baseline.y + th + h2 + 2);
		}
		parent.addHotSpot(left + 2, baseline.y, lw, th + 4, 0, new Integer(i));
		baseline.y += th + 5;
	}

	/**
	 * Mirrors drawLeftTab in the right strip, with right as the outer edge; the current tab
	 * reaches 2 pixels further out.
	 */
	private void drawRightTab(Graphics g, FontMetrics fm, Object label, Color bkg, Color fore, Point baseline, int i, int lineHeight) {
		int curr = parent.getCurrentTab();
		boolean high = i == curr;
		int right = baseline.x + insets.right - 2;
		int th = lineHeight + 2;
		int n = high ? 2 : 0;

		g.setColor(HSystemColor.control);
		g.fillRect(baseline.x + 2 + (high ? 0 : 2), baseline.y + 2 - (high ? 2 : 0), right - baseline.x - 5 + (high ? 4 : 0), th + 1 + (high ? 4 : 0));
		if (i != curr + 1 || i == firstTab) {
			g.setColor(HSystemColor.controlLtHighlight);
			g.drawLine(baseline.x + 4, baseline.y - n, right + n, baseline.y - n);
			g.drawLine(baseline.x + 4 - (high ? 1 : 0), baseline.y - n + 1, right + n - 1, baseline.y - n + 1);
		}

		g.setColor(HSystemColor.controlDkShadow);
		g.drawLine(right + n - 1, baseline.y - n + 2, right + n - 1, baseline.y + th + n + 2);
		g.drawLine(right + n, baseline.y - n + 1, right + n, baseline.y + th + n + 2);
		g.drawLine(baseline.x + 4, baseline.y + th + n + 3, right + n, baseline.y + th + n + 3);
		g.drawLine(baseline.x + 4, baseline.y + th + n + 4, right + n, baseline.y + th + n + 4);

		g.setColor(bkg);
		g.fillRect(baseline.x+6 + (high ? 2 : 0), baseline.y + 3 - (high ? 2 : 0), right - baseline.x - 8, th + (high ? 3 : -1));
		g.setColor(fore);
		if (label instanceof Image) {
			g.drawImage((Image)label, baseline.x+8 + (high ? 2 : 0), baseline.y + 4, parent);
		}
		else {
			g.drawString(label.toString(), baseline.x+8 + (high ? 2 : 0), Utilities.baseLineFromTop(fm, baseline.y + 2, th));
		}
		if (high) {
			g.setColor(HSystemColor.control);
			g.drawLine(baseline.x + 2, baseline.y, baseline.x + 2, baseline.y + th + n + 2);
			g.drawLine(baseline.x + 3, baseline.y, baseline.x + 3, baseline.y + th + n + 2);
		}
		parent.addHotSpot(baseline.x + 4, baseline.y, right - baseline.x, th + 4, 0, new Integer(i));
		baseline.y += th + 5;
	}

	/**
	 * Draws one tab hanging below baseline.y and advances baseline.x like drawTopTab; the current
	 * tab is wider and 2 pixels deeper.
	 */
	private void drawBottomTab(Graphics g, FontMetrics fm, Object label, Color bkg, Color fore, Point baseline, int i, int lineHeight) {
		int current = parent.getCurrentTab();
		boolean high = i == current;
		int tabBottom = baseline.y + lineHeight + (high ? 2 : 0) + 8;
		int tabWidth = groupEnds.length == 1 ? Utilities.itemWidth(fm, label, parent) + fm.stringWidth("  ") : tabWidth(fm, i, baseline.x);
		int n = high ? 2 : 0;
		int labelIndent = (tabWidth - Utilities.itemWidth(fm, label, parent)) / 2;

		g.setColor(HSystemColor.control);
		g.fillRect(baseline.x + 2 - (high ? 2 : 0), baseline.y + 2, tabWidth + (high ? 4 : 0), lineHeight + 4 + (high ? 2 : 0));
		g.setColor(HSystemColor.controlLtHighlight);
		if (i != current + 1) {
			g.drawLine(baseline.x - n, baseline.y + 2, baseline.x - n, tabBottom);
			g.drawLine(baseline.x - n + 1, baseline.y + 2, baseline.x - n + 1, tabBottom);
			// Single pixels round off the current tab's top-left join with the page, plus one more
			// when it is tab 0.
			if (i == current) {
				g.drawLine(baseline.x - n + 1, baseline.y + 1, baseline.x - n + 1, baseline.y + 1);
			}
			if (i == 0 && i == current) {
				g.drawLine(baseline.x - n, baseline.y + 1, baseline.x - n + 1, baseline.y);
			}
		}

		g.setColor(HSystemColor.controlDkShadow);
		g.drawLine(baseline.x - n + 1, tabBottom, baseline.x + n + tabWidth + 1, tabBottom);
		g.drawLine(baseline.x - n + 2, tabBottom - 1, baseline.x + n + tabWidth + 1, tabBottom - 1);

		g.drawLine(baseline.x + n + tabWidth + 2, tabBottom, baseline.x + n + tabWidth + 2, baseline.y + 2);
		g.drawLine(baseline.x + n + tabWidth + 3, tabBottom - 1, baseline.x + n + tabWidth + 3, baseline.y + 2);

		g.setColor(HSystemColor.control);
		g.drawLine(baseline.x + 2, tabBottom - 2, baseline.x + n + tabWidth, tabBottom - 2);

		g.setColor(bkg);
		g.fillRect(baseline.x + 3 - (high ? 2 : 0), baseline.y + 4 + (high ? 2 : 0), tabWidth - 2 + (high ? 4 : 0), lineHeight + 2);
		g.setColor(fore);
		if (label instanceof Image) {
			g.drawImage((Image)label, baseline.x + labelIndent + 3, baseline.y + 8 - (high ? 0 : 2), parent);
		}
		else {
			g.drawString(label.toString(), baseline.x + labelIndent + 3, Utilities.baseLineFromTop(fm, baseline.y + 4, lineHeight) + (high ? 2 : 0));
		}

		// Covers the page's bottom shadow, which paintTheLook draws at the same y, under the
		// current tab.
		if (high) {
			g.setColor(HSystemColor.control);
			g.drawLine(baseline.x, baseline.y, baseline.x + tabWidth + 3, baseline.y);
			g.drawLine(baseline.x, baseline.y + 1, baseline.x + tabWidth + 3, baseline.y + 1);
		}
		parent.addHotSpot(baseline.x + 2, baseline.y + 2, tabWidth + 2, lineHeight + 6, 0, new Integer(i));
		baseline.x += tabWidth + 4;
	}

	/**
	 * Draws the up-arrow button, a square of side fm.getHeight() in the tab strip starting 4
	 * pixels above bsl. It registers the button as hot spot kind 1 and moves bsl below it so the
	 * first tab starts there.
	 */
	private void paintFirstArrow(Graphics g, FontMetrics fm, int orient, Point bsl) {
		int fontAscent = fm.getHeight();
		int shift = orient == 1 ? insets.left - fontAscent - 2 : parent.getSize().width - insets.right + 2;
		int arrowY = bsl.y - 4;
		drawArrowFrame(g, shift, arrowY, fontAscent);
		drawArrow(g, shift, arrowY, fontAscent, 1);
		parent.addHotSpot(shift, arrowY, fontAscent, fontAscent, 1, null);
		bsl.y = arrowY + fontAscent;
	}

	/**
	 * Draws the down-arrow button at the bottom of the strip as hot spot kind 2. The arrow starts
	 * from the square's last row with direction -1, which flips the shape.
	 */
	private void paintEndArrow(Graphics g, FontMetrics fm, int orient, int i) {
		int fontAscent = fm.getHeight();
		int shift = orient == 1 ? insets.left - fontAscent - 2 : parent.getSize().width - insets.right + 2;
		int arrowY = parent.getSize().height - fontAscent - 2;
		drawArrowFrame(g, shift, arrowY, fontAscent);
		drawArrow(g, shift, arrowY + fontAscent - 1, fontAscent, -1);
		parent.addHotSpot(shift, arrowY, fontAscent, fontAscent, 2, null);
	}

	/**
	 * Fills a seven-point arrow inside a square of side fontHeight: a tip, head corners at half
	 * height and a shaft 4 pixels wide. dir 1 points up from topY, and -1 mirrors it upward from
	 * topY. E.g. leftX 0, topY 0, height 16 and dir 1 give tip (8,4), head corners (12,8) and
	 * (3,8), and a shaft from y 8 to 12 between x 6 and 10.
	 */
	private void drawArrow(Graphics g, int leftX, int topY, int fontHeight, int dir) {
		int[] xVal = new int[7];
		int[] yVal = new int[7];
		xVal[0] = leftX + fontHeight/2;
		yVal[0] = topY + 4 * dir;
		xVal[1] = leftX + fontHeight - 4;
		yVal[1] = topY + (fontHeight/2)*dir;
		xVal[2] = xVal[0] + 2;
		yVal[2] = yVal[1];
		xVal[3] = xVal[2];
		yVal[3] = topY + (fontHeight-4)*dir;
		xVal[4] = xVal[0] - 2;
		yVal[4] = yVal[3];
		xVal[5] = xVal[4];
		yVal[5] = yVal[2];
		xVal[6] = leftX + 3;
		yVal[6] = yVal[1];

		g.setColor(Color.black);
		g.fillPolygon(xVal, yVal, 7);
	}

	/**
	 * Specifies whether <code>NBSimpleLook</code> supports status lines.
	 */
	public boolean isStatusLineSupported() {
		return false;
	}
}
