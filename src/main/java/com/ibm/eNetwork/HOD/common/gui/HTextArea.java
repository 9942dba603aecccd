/*
 * Scroll pane that holds a JTextArea as its view and passes the text, caret, editing, key, focus,
 * accessibility and focus-request calls on to it, so callers can treat the pane as the text area.
 * The scrollbar constant picks which bars are always shown; the rest are never shown.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Font;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;

/**
 * Text area of the H widget set, scrolling as java.awt.TextArea does: it is a scroll pane around
 * its text; the text calls reach the text area.
 */
public class HTextArea extends JScrollPane {

	public static final int SCROLLBARS_BOTH = 0;
	public static final int SCROLLBARS_VERTICAL_ONLY = 1;
	public static final int SCROLLBARS_HORIZONTAL_ONLY = 2;
	public static final int SCROLLBARS_NONE = 3;

	/**
	 * The pane's view, set in the constructor and never replaced.
	 */
	private JTextArea area;

	public HTextArea() {
		this("", 0, 0, SCROLLBARS_BOTH);
	}

	public HTextArea(int rows, int columns) {
		this("", rows, columns, SCROLLBARS_BOTH);
	}

	public HTextArea(String text, int rows, int columns) {
		this(text, rows, columns, SCROLLBARS_BOTH);
	}

	public HTextArea(String text, int rows, int columns, int scrollbars) {
		area = new JTextArea(text, rows, columns);
		setViewportView(area);
		// Example: SCROLLBARS_VERTICAL_ONLY gives a vertical bar that is always shown and no
		// horizontal bar; an unknown value gives no bars at all.
		setVerticalScrollBarPolicy((scrollbars == SCROLLBARS_BOTH || scrollbars == SCROLLBARS_VERTICAL_ONLY)
				? VERTICAL_SCROLLBAR_ALWAYS : VERTICAL_SCROLLBAR_NEVER);
		setHorizontalScrollBarPolicy((scrollbars == SCROLLBARS_BOTH || scrollbars == SCROLLBARS_HORIZONTAL_ONLY)
				? HORIZONTAL_SCROLLBAR_ALWAYS : HORIZONTAL_SCROLLBAR_NEVER);
	}

	public JTextArea getTextArea() {
		return area;
	}

	public String getText() {
		return area.getText();
	}

	public void setText(String s) {
		area.setText(s);
	}

	public void append(String s) {
		area.append(s);
	}

	public void insert(String s, int pos) {
		area.insert(s, pos);
	}

	public void setEditable(boolean b) {
		area.setEditable(b);
	}

	public boolean isEditable() {
		return area.isEditable();
	}

	public void setCaretPosition(int pos) {
		area.setCaretPosition(pos);
	}

	public void selectAll() {
		area.selectAll();
	}

	public String getSelectedText() {
		return area.getSelectedText();
	}

	public void setLineWrap(boolean b) {
		area.setLineWrap(b);
	}

	public void setWrapStyleWord(boolean b) {
		area.setWrapStyleWord(b);
	}

	public javax.swing.text.Caret getCaret() {
		return area.getCaret();
	}

	public void replaceRange(String s, int start, int end) {
		area.replaceRange(s, start, end);
	}

	/**
	 * Kept apart from setFont, so the pane keeps its own font and only the text's font changes.
	 */
	public void setTextFont(Font f) {
		area.setFont(f);
	}

	public void addKeyListener(java.awt.event.KeyListener l) {
		area.addKeyListener(l);
	}

	public void addFocusListener(java.awt.event.FocusListener l) {
		// While the superclass constructor runs, area is not yet set, so a listener added then
		// goes to the pane itself.
		if (area != null)
			area.addFocusListener(l);
		else
			super.addFocusListener(l);
	}

	public void setAccessName(String s) {
		area.getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		area.getAccessibleContext().setAccessibleDescription(s);
	}

	public void requestFocus() {
		// Focus goes to the text, not to the surrounding pane.
		area.requestFocus();
	}
}
