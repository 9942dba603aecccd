/*
 * String list with AWT List methods, built from a DefaultListModel shown by a JList inside this
 * scroll pane. Model changes go to the model, and selection calls go to the JList. Selections made
 * in code set the fire flag to false around the change, so only the user's selections reach the
 * item listener. A double click or Enter fires the action listener with the single selected item.
 * Items are expected to be Strings, since getters cast model entries to String.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.AWTEventMulticaster;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List of strings with the java.awt.List calls, made of a JList in a scroll pane. Selecting in
 * code fires no item event; the user's selections fire item events, a double click or Enter an
 * action event with the item as command.
 */
public class HList extends JScrollPane implements java.awt.ItemSelectable {

	private DefaultListModel model = new DefaultListModel();
	private JList list = new JList(model);
	private ItemListener itemListener;
	private ActionListener actionListener;
	/**
	 * False only while select or deselect runs. The selection listener checks it to drop events
	 * caused by code.
	 */
	private boolean fire = true;
	private Point lastPaintPosition = new Point(0, 0);

	public HList() {
		this(4, false);
	}

	public HList(int rows) {
		this(rows, false);
	}

	public HList(int rows, boolean multipleMode) {
		super();
		setViewportView(list);
		list.setVisibleRowCount(rows);
		setMultipleMode(multipleMode);
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Adjusting events from a drag are skipped, so one item event goes out when the
				// drag settles.
				if (!fire || e.getValueIsAdjusting())
					return;
				// Only the lead index is reported, so in multiple mode a range selected with Shift
				// produces one event for its last row.
				int i = list.getLeadSelectionIndex();
				if (i >= 0 && i < model.size())
					fireItem(i, list.isSelectedIndex(i));
			}
		});
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					fireAction();
			}
		});
		list.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					fireAction();
			}
		});
	}

	private void fireItem(int i, boolean selected) {
		// The listener is copied to a local first, so a remove on another thread cannot null it
		// between the check and the call.
		ItemListener l = itemListener;
		if (l != null)
			l.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(i),
					selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	private void fireAction() {
		ActionListener l = actionListener;
		// getSelectedItem is null unless exactly one row is selected, so with two rows selected a
		// double click or Enter fires nothing.
		String item = getSelectedItem();
		if (l != null && item != null)
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, item));
	}

	/** The JList inside (for labels, focus and event sources). */
	public JList getListObject() {
		return list;
	}

	public synchronized void addItemListener(ItemListener l) {
		// AWTEventMulticaster chains listeners into one field, and removing the last one leaves
		// null.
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

	public void setMultipleMode(boolean b) {
		list.setSelectionMode(b ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
	}

	public boolean isMultipleMode() {
		return list.getSelectionMode() != ListSelectionModel.SINGLE_SELECTION;
	}

	public int getItemCount() {
		return model.size();
	}

	public String getItem(int i) {
		return (String) model.get(i);
	}

	public String[] getItems() {
		String[] r = new String[model.size()];
		// copyInto needs every item to be a String, otherwise it throws ArrayStoreException.
		model.copyInto(r);
		return r;
	}

	public void add(String s) {
		model.addElement(s);
	}

	/** Adds at index, as java.awt.List does (-1 or past the end: at the end). */
	public void add(String s, int index) {
		addItem(s, index);
	}

	public void addItem(String s) {
		model.addElement(s);
	}

	/** Adds at index; -1 or past the end adds at the end. */
	public void addItem(String s, int index) {
		// Example: with 3 items, index 1 inserts before the second item, while index 3 or -1
		// appends.
		if (index < 0 || index >= model.size())
			model.addElement(s);
		else
			model.add(index, s);
	}

	/** Adds the string in alphabetical place (for the current locale). */
	public void addAlpha(String s) {
		Collator c = Collator.getInstance();
		int i = 0;
		// Equal items count as "not greater", so the new item goes after them. The position is
		// only correct if the list is already sorted. Example: [apple, pear] plus banana stops at
		// pear, and banana goes in at 1.
		while (i < model.size() && c.compare((String) model.get(i), s) <= 0)
			i++;
		model.add(i, s);
	}

	public void replaceItem(String s, int index) {
		model.set(index, s);
	}

	public void delItem(int index) {
		model.remove(index);
	}

	public void remove(int index) {
		model.remove(index);
	}

	/** Removes the first item equal to s; throws IllegalArgumentException if there is none (as java.awt.List). */
	public void remove(String s) {
		// Matching uses equals, and only the first match is removed.
		int i = model.indexOf(s);
		if (i < 0)
			throw new IllegalArgumentException("item " + s + " not found in list");
		model.remove(i);
	}

	public void removeAll() {
		model.clear();
	}

	public void select(int index) {
		// The finally block restores fire even if the selection call throws, for example on a bad
		// index.
		fire = false;
		try {
			// In single mode setSelectedIndex replaces the selection. In multiple mode the index
			// is added to the existing selection.
			if (isMultipleMode())
				list.addSelectionInterval(index, index);
			else
				list.setSelectedIndex(index);
		} finally {
			fire = true;
		}
	}

	public void deselect(int index) {
		fire = false;
		try {
			list.removeSelectionInterval(index, index);
		} finally {
			fire = true;
		}
	}

	public boolean isIndexSelected(int index) {
		return list.isSelectedIndex(index);
	}

	public int getSelectedIndex() {
		int[] s = list.getSelectedIndices();
		// Returns -1 both when nothing is selected and when more than one row is selected, as
		// java.awt.List does.
		return (s.length == 1) ? s[0] : -1;
	}

	public int[] getSelectedIndexes() {
		return list.getSelectedIndices();
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return (i < 0) ? null : (String) model.get(i);
	}

	public String[] getSelectedItems() {
		int[] s = list.getSelectedIndices();
		String[] r = new String[s.length];
		for (int i = 0; i < s.length; i++)
			r[i] = (String) model.get(s[i]);
		return r;
	}

	public Object[] getSelectedObjects() {
		return getSelectedItems();
	}

	public void makeVisible(int index) {
		list.ensureIndexIsVisible(index);
	}

	/** Scrolls the view left by n columns (characters). */
	public void panLeft(int n) {
		javax.swing.JScrollBar b = getHorizontalScrollBar();
		// The width of 'W' stands for one column, with at least 1 pixel. Example: n = 3 and an
		// 8-pixel W scroll 24 pixels. The scroll bar keeps the value within its range.
		b.setValue(b.getValue() - n * Math.max(1, list.getFontMetrics(list.getFont()).charWidth('W')));
	}

	public void panRight(int n) {
		javax.swing.JScrollBar b = getHorizontalScrollBar();
		b.setValue(b.getValue() + n * Math.max(1, list.getFontMetrics(list.getFont()).charWidth('W')));
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// Disabling the scroll pane does not disable the list inside it, so both are set.
		list.setEnabled(b);
	}

	public void setAccessName(String s) {
		list.getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		list.getAccessibleContext().setAccessibleDescription(s);
	}

	/** The scroll position the list was last shown at. */
	public Point getLastPaintPosition() {
		// Reads the viewport's current position on every call and stores it in the field before
		// returning it.
		lastPaintPosition = getViewport().getViewPosition();
		return lastPaintPosition;
	}

	public void requestFocus() {
		// Focus goes to the inner list, whose key listener handles Enter.
		list.requestFocus();
	}
}
