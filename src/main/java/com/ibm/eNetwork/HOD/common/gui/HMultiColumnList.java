/*
 * Table of string rows with titles, shown as a read-only JTable inside this scroll pane, with a
 * list-style API on top. Rows live in a DefaultTableModel. getRow, getData and replaceRow are the
 * shared read and write paths that sorting, exchange and the getters all use. Selection calls go
 * to the table with the fire flag set to false, so only the user's choices reach the item
 * listener. Double click or Enter fires the action listener with the selectionColumn cell of the
 * first selected row. Sorting copies all rows, sorts one column's keys with QuickSorter and writes
 * the rows back in the new order.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.AWTEventMulticaster;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import com.ibm.eNetwork.HOD.common.Comparator;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.StringComparator;

/**
 * List of rows of strings under column titles (a read-only JTable in a scroll pane), with the
 * calls of an AWT-style list: rows are selected by index; selecting in code fires no item event,
 * the user's selections do, and a double click or Enter fires an action event.
 */
public class HMultiColumnList extends JScrollPane implements java.awt.ItemSelectable {

	private DefaultTableModel model;
	protected JTable table;
	private ItemListener itemListener;
	private ActionListener actionListener;
	/**
	 * False only while a selection call made in code runs, so the selection listener drops the
	 * events it causes.
	 */
	private boolean fire = true;
	private Comparator comparator = null;
	private int selectionColumn = 0;
	private int oldFocusRow = -1;
	/**
	 * Set only by the int constructor, and used only by getPreferredSize.
	 */
	private int visibleRows;

	public HMultiColumnList() {
		this(0);
	}

	/** rows: the number of rows shown (0: as the layout gives). */
	public HMultiColumnList(int rows) {
		this(new String[0], null);
		// This field is assigned after the delegated constructor finishes, so the list starts with
		// no columns until titles are set.
		visibleRows = rows;
	}

	public HMultiColumnList(String[] titles) {
		this(titles, null);
	}

	public HMultiColumnList(String[] titles, Comparator c) {
		model = new DefaultTableModel(titles, 0) {
			public boolean isCellEditable(int r, int col) {
				// No cell can be edited, so a double click reaches the mouse listener below
				// instead of starting an editor.
				return false;
			}
		};
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setShowGrid(false);
		// With reordering off, view column i is always model column i. setWidths, the icon
		// renderer and the autosize loop depend on that when they index getColumnModel by model
		// column.
		table.getTableHeader().setReorderingAllowed(false);
		setViewportView(table);
		comparator = c;
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!fire || e.getValueIsAdjusting())
					return;
				// Only the lead row is reported, as a row index wrapped in an Integer.
				int i = table.getSelectionModel().getLeadSelectionIndex();
				if (i >= 0 && i < model.getRowCount()) {
					ItemListener l = itemListener;
					if (l != null)
						l.itemStateChanged(new ItemEvent(HMultiColumnList.this, ItemEvent.ITEM_STATE_CHANGED,
								Integer.valueOf(i), table.isRowSelected(i) ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					fireAction();
			}
		});
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// Consuming Enter keeps the table's own Enter key binding from running after
					// the listener, so the selection stays on the row the action was fired for.
					e.consume();
					fireAction();
				}
			}
		});
	}

	private void fireAction() {
		ActionListener l = actionListener;
		int i = getSelectedIndex();
		// The command is the text of selectionColumn in the first selected row. Example: row
		// ["host1","3270"] with selectionColumn 1 gives "3270". selectionColumn must be below the
		// column count.
		if (l != null && i >= 0)
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(getRow(i)[selectionColumn])));
	}

	public JTable getTable() {
		return table;
	}

	public synchronized void addItemListener(ItemListener l) {
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

	public synchronized void removeItemListener(ItemListener l) {
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}

	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/** With toTable set the listener hears the mouse on the rows, else on the whole list. */
	public void addMouseListener(MouseListener l, boolean toTable) {
		// The single-argument addMouseListener is not overridden, so the false case listens on the
		// scroll pane itself.
		if (toTable)
			table.addMouseListener(l);
		else
			addMouseListener(l);
	}

	public void addKeyListener(KeyListener l) {
		// table is null if this is called before the constructor assigns it, for instance from the
		// superclass constructor, and then the listener goes on the pane.
		if (table != null)
			table.addKeyListener(l);
		else
			super.addKeyListener(l);
	}

	// ---- columns ----

	public void setTitle(String[] titles) {
		// Setting new identifiers changes the table structure, so the table rebuilds its columns.
		// Widths or renderers set earlier are lost, which is why callers set widths afterwards.
		model.setColumnIdentifiers(titles);
	}

	public void setTitleAndWidths(String[] titles, String[] widths) {
		setTitle(titles);
		setWidths(widths);
	}

	public void setTitleAndData(String[] titles, String[][] data) {
		// Replaces both rows and columns in one step, with the same column rebuild as setTitle.
		model.setDataVector(data, titles);
	}

	public void setTitleDataAndWidths(String[] titles, String[][] data, String[] widths) {
		setTitleAndData(titles, data);
		setWidths(widths);
	}

	/** As setTitleDataAndWidths, with an icon shown before the first column of each row. */
	public void setTitleDataWidthsandIcons(String[] titles, String[][] data, String[] widths, Image[] images,
			ImageObserver observer) {
		setTitleDataAndWidths(titles, data, widths);
		// Icons are added after the widths because setting data rebuilds the columns. The renderer
		// is installed last for the same reason.
		if (images != null && model.getColumnCount() > 0) {
			for (int i = 0; i < images.length && i < model.getRowCount(); i++) {
				// Rows beyond images.length, or with a null image, keep plain text. data[i][0]
				// must exist for each row that gets an icon.
				if (images[i] != null)
					model.setValueAt(new LabelledIcon(images[i], data[i][0]), i, 0);
			}
			table.getColumnModel().getColumn(0).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
				protected void setValue(Object value) {
					if (value instanceof LabelledIcon) {
						setIcon(((LabelledIcon) value).icon);
						setText(((LabelledIcon) value).text);
					} else {
						setIcon(null);
						setText((value == null) ? "" : value.toString());
					}
				}
			});
		}
	}

	private static class LabelledIcon {
		ImageIcon icon;
		String text;

		LabelledIcon(Image i, String t) {
			icon = new ImageIcon(i);
			text = t;
		}

		public String toString() {
			// toString returns the text, so getRow, sorting, autosizing and the action command all
			// see the cell's text rather than the wrapper.
			return text;
		}
	}

	private void setWidths(String[] widths) {
		if (widths == null)
			return;
		for (int i = 0; i < widths.length && i < table.getColumnCount(); i++) {
			try {
				TableColumn c = table.getColumnModel().getColumn(i);
				// Values are trimmed first, so "120 " gives 120. Text that does not parse leaves
				// that column's width unchanged, and extra entries past the last column are
				// ignored. These are preferred widths, which the table's auto-resize mode may
				// still adjust.
				c.setPreferredWidth(Integer.parseInt(widths[i].trim()));
			} catch (NumberFormatException e) {
			}
		}
	}

	public void setEqualSizedColumns(boolean b) {
		// false leaves the current resize mode unchanged.
		if (b)
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	}

	/** Makes each column as wide as its widest cell or title. */
	public void setAutoSizeColumnWidths() {
		java.awt.FontMetrics fm = table.getFontMetrics(table.getFont());
		for (int c = 0; c < table.getColumnCount(); c++) {
			// Each width is the text width plus 16 pixels. Example: a 30-pixel title and cells of
			// 50 and 70 pixels give 86. Icons are not measured.
			int w = fm.stringWidth(String.valueOf(model.getColumnName(c))) + 16;
			for (int r = 0; r < model.getRowCount(); r++)
				w = Math.max(w, fm.stringWidth(String.valueOf(model.getValueAt(r, c))) + 16);
			table.getColumnModel().getColumn(c).setPreferredWidth(w);
		}
	}

	public void setAutoResizeMode(int mode) {
		table.setAutoResizeMode(mode);
	}

	public void setGrid(boolean b) {
		table.setShowGrid(b);
	}

	public void setSelectionColumn(int c) {
		selectionColumn = c;
	}

	public void setComparator(Comparator c) {
		comparator = c;
	}

	// ---- rows ----

	public int getRowCount() {
		return model.getRowCount();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public void addRow(String[] row) {
		model.addRow(row);
	}

	/** Inserts the row at index (past the end: at the end). */
	public void addRowAt(String[] row, int index) {
		// A negative index also appends.
		if (index < 0 || index >= model.getRowCount())
			model.addRow(row);
		else
			model.insertRow(index, row);
	}

	public void removeRowAt(int index) {
		model.removeRow(index);
	}

	public void removeAll() {
		model.setRowCount(0);
	}

	public void replaceRow(String[] row, int index) {
		// Extra values are ignored, and a short row leaves the remaining cells as they were.
		for (int c = 0; c < row.length && c < model.getColumnCount(); c++)
			model.setValueAt(row[c], index, c);
	}

	/** Sets one cell: the text of the given row and column (out-of-range cells are ignored). */
	public void changeData(String data, int row, int column) {
		if (row >= 0 && row < model.getRowCount() && column >= 0 && column < model.getColumnCount())
			model.setValueAt(data, row, column);
	}

	public String[] getRow(int index) {
		String[] r = new String[model.getColumnCount()];
		for (int c = 0; c < r.length; c++) {
			Object v = model.getValueAt(index, c);
			// Null cells stay null, and icon cells return their text.
			r[c] = (v == null) ? null : v.toString();
		}
		return r;
	}

	public String[][] getData() {
		String[][] d = new String[model.getRowCount()][];
		for (int i = 0; i < d.length; i++)
			d[i] = getRow(i);
		return d;
	}

	// ---- selection ----

	public void setMultipleMode(boolean b) {
		table.setSelectionMode(b ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
	}

	public void select(int index) {
		fire = false;
		try {
			// In single mode the row replaces the selection. Otherwise it is added. An
			// out-of-range index makes the table throw, and the finally block still restores fire.
			if (table.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
				table.setRowSelectionInterval(index, index);
			else
				table.addRowSelectionInterval(index, index);
		} finally {
			fire = true;
		}
	}

	public void selectAll() {
		fire = false;
		try {
			table.selectAll();
		} finally {
			fire = true;
		}
	}

	public void deselectAll() {
		fire = false;
		try {
			table.clearSelection();
		} finally {
			fire = true;
		}
	}

	public boolean isSelected(int index) {
		return table.isRowSelected(index);
	}

	public int getSelectedIndex() {
		int[] s = table.getSelectedRows();
		// Returns the lowest selected row even when several are selected, unlike HList, which
		// returns -1 in that case.
		return (s.length == 0) ? -1 : s[0];
	}

	/** The selected rows' indexes (Integer), in order. */
	public java.util.Vector getSelectedIndexes() {
		int[] rows = table.getSelectedRows();
		java.util.Vector v = new java.util.Vector(rows.length);
		for (int i = 0; i < rows.length; i++)
			v.addElement(Integer.valueOf(rows[i]));
		return v;
	}

	public int getNumSelected() {
		return table.getSelectedRowCount();
	}

	public String[] getSelectedRow() {
		int i = getSelectedIndex();
		return (i < 0) ? null : getRow(i);
	}

	public String[][] getSelectedRows() {
		int[] s = table.getSelectedRows();
		String[][] r = new String[s.length][];
		for (int i = 0; i < s.length; i++)
			r[i] = getRow(s[i]);
		return r;
	}

	public Object[] getSelectedObjects() {
		return getSelectedRows();
	}

	public int getFocusRowIndex() {
		return table.getSelectionModel().getLeadSelectionIndex();
	}

	public void setOldFocusRow(int row) {
		oldFocusRow = row;
	}

	public void scrollToSelectedRow() {
		int i = getSelectedIndex();
		if (i >= 0)
			table.scrollRectToVisible(table.getCellRect(i, 0, true));
	}

	public int getMouseEventRow(MouseEvent e) {
		// Points from listeners added to the pane are converted into table coordinates first.
		// rowAtPoint gives -1 below the last row.
		Point p = (e.getSource() == table) ? e.getPoint() : javax.swing.SwingUtilities.convertPoint((java.awt.Component) e.getSource(), e.getPoint(), table);
		return table.rowAtPoint(p);
	}

	public int getMouseEventColumn(MouseEvent e) {
		Point p = (e.getSource() == table) ? e.getPoint() : javax.swing.SwingUtilities.convertPoint((java.awt.Component) e.getSource(), e.getPoint(), table);
		return table.columnAtPoint(p);
	}

	// ---- sorting ----

	/** Sorts the rows by a column: order QuickSorter.ASCENDING or DESCENDING, numbers as numbers. */
	public void sort(int order, int column, boolean numbers) {
		// The rows are copied before any are overwritten, so the write-back below always reads
		// original rows.
		final String[][] data = getData();
		// Fewer than two rows or a column past the end leave the list unchanged. column must not
		// be negative.
		if (data.length < 2 || column >= model.getColumnCount())
			return;
		String[] keys = new String[data.length];
		for (int i = 0; i < data.length; i++)
			keys[i] = data[i][column];
		QuickSorter qs = new QuickSorter();
		if (numbers)
			qs.setComparator(new IntegerComparator());
		else if (comparator != null)
			qs.setComparator(comparator);
		qs.setSortOrder(order);
		int[] idx = qs.sort(keys);
		for (int i = 0; i < idx.length; i++)
			replaceRow(data[idx[i]], i);
	}

	/** Swaps two rows. */
	public void exchange(int first, int second) {
		// The first row is read before it is overwritten, so its contents can be written to
		// second.
		String[] a = getRow(first);
		replaceRow(getRow(second), first);
		replaceRow(a, second);
	}

	public void sortDataByColumn(int column) {
		sort(QuickSorter.ASCENDING, column, false);
	}

	// ---- view ----

	public int getRowHeight() {
		return table.getRowHeight();
	}

	public int getVerticalScrollValue() {
		return getVerticalScrollBar().getValue();
	}

	public void setVerticalScrollValue(int v) {
		getVerticalScrollBar().setValue(v);
	}

	public int getHorizontalScrollValue() {
		return getHorizontalScrollBar().getValue();
	}

	public void setHorizontalScrollValue(int v) {
		getHorizontalScrollBar().setValue(v);
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (!isPreferredSizeSet() && visibleRows > 0 && table != null)
			d.height = visibleRows * table.getRowHeight() + table.getTableHeader().getPreferredSize().height + 4;
		return d;
	}

	public void setFont(Font f) {
		super.setFont(f);
		// table is null if this runs before the constructor assigns it, as it would from the
		// superclass constructor.
		if (table != null) {
			table.setFont(f);
			// Each row is 2 pixels taller than the font's line height, so larger fonts do not
			// clip.
			if (f != null)
				table.setRowHeight(table.getFontMetrics(f).getHeight() + 2);
		}
	}

	/** Shows the list in the named font family at the current size. */
	public void setNLSFont(String family) {
		Font f = table.getFont();
		// Keeps the current style and size, or uses plain 12 point when the table has no font.
		setFont(new Font(family, (f == null) ? Font.PLAIN : f.getStyle(), (f == null) ? 12 : f.getSize()));
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// Disabling the pane does not disable the table, so the table is set separately.
		if (table != null)
			table.setEnabled(b);
	}

	public void setActive(boolean b) {
		setEnabled(b);
	}

	public void setBusyCursor(boolean busy) {
		setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
	}

	public void requestFocus() {
		// Focus goes to the table, whose key listener handles Enter.
		table.requestFocus();
	}
}
