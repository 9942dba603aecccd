/*
 * Shows an undecorated popup listing a tabbed pane's tabs under a search field, and switches to
 * whichever tab the user picks. Typing in the field rebuilds the list from the tabs whose text
 * contains the typed string, ignoring case, and selects the top row. Enter or a click on a row
 * selects the matching tab and closes the popup; Escape or loss of window focus closes it without
 * a choice. The mouse adapter writes the hovered row into indexHighlight and the cell renderer
 * reads it back when painting, while tabs flagged as obscured are drawn in bold.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class TabsDropList extends WindowAdapter implements KeyListener, DocumentListener {

	// these are windows standard colors:
	private static final Color WINDOWS_BORDER = new Color(125, 162, 206);
	private static final Color WINDOWS_HIGHLIGHT = new Color(242, 247, 254);
	private static final Color WINDOWS_SELECTED = new Color(219, 234, 253);

	private final DropListMouseAdapter dlma;

	private final HFrame parent;
	private final TabbedPane tabbedPane;
	private final Rectangle dropListArea;
	private final HTextField search;
	private final JList list;

	private final Color highlight, selected, selectedBorder, bgColor;

	private int indexHighlight;

	private JScrollPane sp;

	/**
	 * Any failure while building the popup is logged and swallowed. No reference to the instance
	 * is kept: it stays reachable through the listeners registered on its own frame.
	 */
	protected static void show(TabbedPane tabbedPane, Rectangle add) {
		try {
			new TabsDropList(tabbedPane, add);
		} catch (final Throwable e) {
			LogUtility.logSevere(e);
		}
	}

	/**
	 * Order matters here. The search field must exist before initList runs, because updateList
	 * reads its text. pack must come before determineLocation, which sizes from the packed
	 * preferred size, and the frame is shown only once it has been placed.
	 */
	private TabsDropList(final TabbedPane tp, final Rectangle add) {

		tabbedPane = tp;
		dropListArea = add;

		dlma = new DropListMouseAdapter(this);

		list = new JList();

		// -1 matches no row index, so no cell is drawn as hovered until the mouse moves over the
		// list.
		indexHighlight = -1;

		parent = new HFrame();
		parent.setLayout(new BorderLayout());
		parent.setUndecorated(true);

		// windows colors are used here
		highlight = WINDOWS_HIGHLIGHT;
		selected = WINDOWS_SELECTED;
		selectedBorder = WINDOWS_BORDER;

		bgColor = UIManager.getDefaults().getColor("ToolTip.background");

		parent.setBackground(bgColor);

		final InsetPanel p = new InsetPanel(3, 3, 3, 3);
		p.setLayout(new BorderLayout());

		search = new HTextField();
		search.setBackground(bgColor);
		search.addKeyListener(this);
		search.getDocument().addDocumentListener(this);
		p.setBackground(bgColor);
		p.add(search, BorderLayout.CENTER);

		parent.add(p, BorderLayout.NORTH);
		parent.add(initList(), BorderLayout.CENTER);
		parent.addWindowFocusListener(this);

		parent.validate();
		parent.setResizable(false);
		parent.pack();

		determineLocation();

		parent.setVisible(true);
	}

	private InsetPanel initList() {
		list.setBackground(bgColor);
		list.setCellRenderer(new DropListCellRenderer(this));
		list.setLayoutOrientation(JList.VERTICAL);
		list.addMouseListener(dlma);
		list.addMouseMotionListener(dlma); // for hover and highlight
		list.addKeyListener(this);

		// Kept in a field because determineLocation adds this pane's vertical scrollbar width to
		// the popup width.
		sp = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sp.getViewport().setView(list);
		sp.setBorder(null);

		final InsetPanel inner = new InsetPanel(5, 5, 5, 5);
		inner.setLayout(new BorderLayout());
		inner.add(sp, BorderLayout.CENTER);
		inner.setBackground(bgColor);

		updateList();

		return inner;
	}

	private void updateList() {
		final String searchString = search.getText();
		TabComponent tc;
		list.removeAll();
		// The returned flags are read by tab index i, in step with the loop below.
		final boolean[] obscured = tabbedPane.updateObscuredTabCount(true);

		final Vector v = new Vector();
		// iterate and only add those containing the text
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			tc = (TabComponent) tabbedPane.getTabComponentAt(i);
			// Every tab component is cast to TabComponent, and the "new tab" tab never appears in
			// the list.
			if (tc.isNewTab()) // skip "new tab" tab
				continue;

			addTabComponent(tc, obscured[i], v, searchString);

		}

		// The list model holds the TabComponent objects themselves, so the renderer and doSelect
		// get the tabs back directly.
		list.setListData(v);

		// One visible row per match lets pack show every row; determineLocation caps the height
		// afterward. With no matches the count is 0 and selecting index 0 has no effect, so Enter
		// later passes -1 to doSelect.
		list.setVisibleRowCount(v.size());
		list.setSelectedIndex(0); // select the topmost
	}

	/**
	 * An empty search string matches every tab. Otherwise both sides are lowercased first, so
	 * "SES" matches "My session". The obscured flag is stored only on tabs that match.
	 */
	private void addTabComponent(TabComponent tc, boolean b, Vector v, String searchString) {
		if (searchString.length() > 0) {
			final String s = tc.getTabText().toLowerCase();
			if (s.indexOf(searchString.toLowerCase()) < 0) {
				return; // not add
			}
		}

		tc.setObscured(b);
		v.add(tc);
	}

	/**
	 * Sizes and places the popup against the screen bounds, whose usable height is cut to 80
	 * percent. For a 1080 pixel screen, tempRec.height becomes 864, because the compound
	 * assignment truncates 864.0 to int.
	 */
	private void determineLocation() {
		final Dimension d = parent.getPreferredSize();

		final Rectangle sb = tabbedPane.getGraphicsConfiguration().getBounds();
		final Rectangle tempRec = (Rectangle) sb.clone();
		tempRec.height *= 0.8;

		// next calculate our height
		boolean resized = false;

		final int maxHalfScreenHeight = tempRec.height; // put into local variable

		if (d.height > maxHalfScreenHeight) {
			d.height = maxHalfScreenHeight;
			resized = true;
		}

		// next check and factor in width of scrollbar if one is present
		if (sp.getVerticalScrollBar() != null) {
			d.width += sp.getVerticalScrollBar().getPreferredSize().width;
			resized = true;
		}

		// Past 400 pixels wide, a horizontal scrollbar can appear, so one row height is added to
		// make room for it while staying under the cap: 300 plus a 24-pixel row gives 324 when
		// that is below 864.
		int width = 400; // maximum width
		if (d.width > width) {
			d.width = width;
			resized = true;

			// trick to decide if we need to allow an additional row in the list
			final Rectangle rec = list.getCellBounds(0, 0);
			if (rec != null && rec.height > 0) {
				final int h = d.height + rec.height;
				if (h < maxHalfScreenHeight)
					d.height = h;
			}

		}

		if (resized) {
			parent.setPreferredSize(d);
			parent.setSize(d);
		}

		// next determine our location on the screen
		Rectangle r = new Rectangle(0, 0, d.width, d.height);
		// Centers the popup on the given area. For an area at x=100 with width 40, and a popup 300
		// wide, x = 100 + 20 - 150 = -30.
		r.x = dropListArea.x + (dropListArea.width / 2) - (r.width / 2);

		// if not in available area then shift it horizontally back into it
		if (!tempRec.contains(r)) {
			// The pieces are the parts of r lying outside the screen. A piece that starts at the
			// screen's right edge pulls r left by its width: r at 1800, 300 wide, on a 1920-wide
			// screen gives a piece 120 wide, so x becomes 1680. A piece ending at the left edge
			// pushes r right the same way.
			final Rectangle[] rs = SwingUtilities.computeDifference(r, tempRec);
			if (null == rs) {
				LogUtility.logWarning("Logic error: r=" + r + ", screen=" + tempRec);
				return; // just stay where we are
			}

			final int right = tempRec.x + tempRec.width;

			for (int i = 0; i < rs.length; i++) {
				if (right == rs[i].x) { // right side
					r.x -= rs[i].width; // move this many counts away from right edge
					break;
				} else if (tempRec.x == rs[i].x + rs[i].width) { // left side
					r.x += rs[i].width; // move this many from the left
					break;

				}
			}

		}

		// next set the height and the screen to us
		r.y = dropListArea.y + dropListArea.height + 2;
		// The first choice is 2 pixels below the area. If that overflows the bottom, the popup
		// goes 2 pixels above the area; if that overflows the top, it is aligned to the bottom of
		// the usable area. If it is still too tall, it fills the usable area.
		if (r.y + r.height > tempRec.y + tempRec.height) { // if we go off the bottom
			r.y = dropListArea.y - r.height - 2; // set r.y above
			if (r.y < tempRec.y) { // if this also off the top
				r.y = tempRec.y + tempRec.height - r.height; // try to put in bottom or at least partially the offending section
				if (r.y < tempRec.y) { // still doesnt work
					r.y = tempRec.y;
					r.height = tempRec.height;
				}
			}
		}

		// check to see if this is the same as the full screen
		if (r.y == sb.y) {
			final int leftAmount = (sb.height - tempRec.height) / 2;
			r.y = sb.y + leftAmount;
		}

		parent.setLocation(r.x, r.y);

	}

	/**
	 * Filtered row numbers differ from tab indexes, so the tab index is found from the component
	 * itself. The popup is disposed in every case, including a -1 index or a failure.
	 */
	private void doSelect(int i) {
		try {
			// i should be the selectedIndex
			if (i >= 0) {
				final TabComponent tc = (TabComponent) list.getModel().getElementAt(i);
				final int x = tabbedPane.indexOfTabComponent(tc);

				tabbedPane.setSelectedIndex(x);
			}
		} catch (final Throwable th) {
			LogUtility.logWarning(th);
		}
		dispose();
	}

	/**
	 * A single label is reused for every row. getListCellRendererComponent stores the selected and
	 * hovered state in fields that paintComponent reads when that row is painted.
	 */
	@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class DropListCellRenderer extends JLabel implements ListCellRenderer {

		private final TabsDropList tdl;
		private boolean highlighted;
		private boolean isSelected;

		public DropListCellRenderer(TabsDropList tdl) {
			this.tdl = tdl;

			// set the border
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5)); // margin of 5 px around edge
		}

		private void setMyFont(Font f, TabComponent tc) {
			if (tc.isObscured()) {
				final Font temp = f.deriveFont(Font.BOLD);
				setFont(temp);
			} else {
				setFont(f);
			}
		}

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasCellFocus) {
			final TabComponent tc = (TabComponent) value;
			setText(tc.getTabText());

			final Icon icon = tc.getIconType();
			setIcon(icon);

			final Font font = list.getFont();
			setMyFont(font, tc);

			setOpaque(false);
			this.isSelected = isSelected;

			// True only for the row the mouse adapter last recorded as hovered.
			highlighted = tdl.indexHighlight == index;

			return this;
		}

		@Override
		public void paintComponent(Graphics g) {
			// Selection takes precedence over hover. Both states share the same border color and
			// differ only in the fill color.
			Color rect = null, border = null;
			if (isSelected) {
				rect = tdl.selected;
				border = tdl.selectedBorder;
			} else if (highlighted) {
				rect = tdl.highlight;
				border = tdl.selectedBorder;
			}

			if (rect != null) { // rect & border should be non-null then
				final Color co = g.getColor();
				final int xoffset = 1;
				setOpaque(true);
				final Graphics2D gc = (Graphics2D) g;
				gc.setColor(rect);
				// The rounded background is painted before super.paintComponent, so the icon and
				// text are drawn over it.
				gc.fillRoundRect(1, 0, getWidth() - (xoffset * 2), getHeight() - xoffset, 6, 6);

				gc.setColor(border);
				gc.drawRoundRect(xoffset, 0, getWidth() - (xoffset * 2), getHeight() - xoffset, 6, 6);

				setOpaque(false);

				// reset the color back
				g.setColor(co);
			}

			super.paintComponent(g);
		}
	}

	/**
	 * Hover tracking repaints the list only when the hovered row changes. locationToIndex returns
	 * the closest row, so a point below the last row still resolves to the last row.
	 */
	@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class DropListMouseAdapter extends MouseAdapter {

		private final TabsDropList tdl;

		public DropListMouseAdapter(TabsDropList tdl) {
			this.tdl = tdl;
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			if (e.getSource().equals(list)) {

				final Point p = e.getPoint();
				final int i = list.locationToIndex(p);

				if (i != tdl.indexHighlight) {
					tdl.indexHighlight = i;
					tdl.list.repaint();
				}
			}
		}

		@Override
		public void mouseExited(MouseEvent e) {
			if (e.getSource().equals(list)) {
				// Clears the hover so no row stays highlighted after the mouse leaves the list.
				tdl.indexHighlight = -1;
				tdl.list.repaint();
			}
		}

		// make it so that it is selected
		@Override
		public void mouseClicked(MouseEvent e) {
			// A click both selects the tab and closes the popup through doSelect. The i >= 0 test
			// excludes the -1 returned for an empty list.
			if (e.getSource().equals(list)) {
				final Point p = e.getPoint();
				final int i = list.locationToIndex(p);
				if (i >= 0) {
					tdl.doSelect(i);
				}
			}
		}

	}

	private void dispose() {
		parent.dispose();
	}

	// from WindowFocusListener
	@Override
	public void windowLostFocus(WindowEvent e) {
		dispose(); // hide if we ever lose focus
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// noop
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// noop
	}

	/**
	 * Registered on both the search field and the list. Since updateList selects the top row after
	 * each change, typing and then pressing Enter picks the first match.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			parent.dispose();
		} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			doSelect(list.getSelectedIndex());
		}
	}

	// for searching
	@Override
	public void insertUpdate(DocumentEvent event) {
		updateList();
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		updateList();
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
		updateList();
	}
}
