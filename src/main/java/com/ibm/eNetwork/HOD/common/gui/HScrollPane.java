/*
 * Swing scroll pane driven by the java.awt.ScrollPane constants. The constructor maps one policy
 * onto both scroll bars, an add without constraints makes the component the viewport's view, and
 * remove takes the shown view out of the viewport.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;

/**
 * Scroll pane of the H widget set with the java.awt.ScrollPane policies and calls.
 */
public class HScrollPane extends JScrollPane {

	public static final int SCROLLBARS_AS_NEEDED = 0;
	public static final int SCROLLBARS_ALWAYS = 1;
	public static final int SCROLLBARS_NEVER = 2;

	public HScrollPane() {
		this(SCROLLBARS_AS_NEEDED);
	}

	public HScrollPane(int policy) {
		super();
		setPolicy(policy);
	}

	public HScrollPane(Component view) {
		this(view, SCROLLBARS_AS_NEEDED);
	}

	public HScrollPane(Component view, int policy) {
		super(view);
		setPolicy(policy);
	}

	private void setPolicy(int policy) {
		// Any value other than ALWAYS or NEVER, an unknown one included, gives AS_NEEDED for both
		// bars.
		switch (policy) {
		case SCROLLBARS_ALWAYS:
			setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
			setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_ALWAYS);
			break;
		case SCROLLBARS_NEVER:
			setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
			setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
			break;
		default:
			setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_AS_NEEDED);
			setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
	}

	/** As in java.awt.ScrollPane, a component added without a place is the one the pane shows. */
	protected void addImpl(Component comp, Object constraints, int index) {
		// setView replaces the previous view, so one such component is shown at a time; adds with
		// a constraint, such as those of the pane's own viewport and scroll bars, take the normal
		// container path.
		if (constraints == null && getViewport() != null)
			getViewport().setView(comp);
		else
			super.addImpl(comp, constraints, index);
	}

	public void remove(Component comp) {
		if (getViewport() != null && comp == getViewport().getView())
			getViewport().remove(comp);
		else
			super.remove(comp);
	}

	public Dimension getViewportSize() {
		// Size of the visible part of the view, without the scroll bars.
		return getViewport().getExtentSize();
	}

	public void setScrollPosition(int x, int y) {
		getViewport().setViewPosition(new Point(x, y));
	}

	/**
	 * Taken from the preferred size, so a value is given even while the bar is hidden.
	 */
	public int getHScrollbarHeight() {
		return getHorizontalScrollBar().getPreferredSize().height;
	}

	public int getVScrollbarWidth() {
		return getVerticalScrollBar().getPreferredSize().width;
	}
}
