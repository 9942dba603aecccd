package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

/**
 * <code>StatusBarItem</code> is a <code>BorderPanel</code> that provides capabilities of
 * both text and image for a <code>StatusBar</code>.
 * @see com.ibm.eNetwork.HOD.awt.statusbar.StatusBar
 */
public class StatusBarItem extends BorderPanel {

	private StatusBarText statusText;
	private StatusBarImage statusImage;

	private Integer minWidth;

	/**
	 * Constructs a <code>StatusBarItem</code>.
	 */
	public StatusBarItem() {
		this("", null);
	}

	/**
	 * Constructs a <code>StatusBarItem</code> with a <code>String</code>.
	 * @param text The text to be displayed
	 */
	public StatusBarItem(String text) {
		this(text, null);
	}

	/**
	 * Constructs a <code>StatusBarItem</code> with an image.
	 * @param image The image to be displayed
	 */
	public StatusBarItem(Image image) {
		this(null, image);
	}

	/**
	 * Constructs a <code>StatusBarItem</code> with both text and image.
	 * @param text The text to be displayed
	 * @param image The image to be displayed
	 */
	public StatusBarItem(String text, Image image) {
		// Border width of one for the item frame.
		super(1);
		statusText = StatusBarText.createInstance(text, Locale.getDefault() );
		statusImage = new StatusBarImage(image);

		setLayout(new BorderLayout(0,0));
		// Image goes at the left edge and the text fills the remaining space.
		add("West", statusImage);
		add("Center", statusText);
	}

	/**
	 * Sets the private <code>StatusBar</code> variable.  Once this value is set,
	 * any changes to the component (i.e. changing the image or text)
	 * are reported to the <code>StatusBar</code> so that the new values may be shown.
	 * Call this method whenever a <code>StatusBarItem</code> is added to a <code>StatusBar</code>.
	 * @param statusBar The containing <code>StatusBar</code>, or <code>null</code> to
	 *                  remove a link to a previous <code>StatusBar</code>
	 */
	public void setStatusBar(StatusBar statusBar) {
		// Both children carry the link, because each reports its own changes to the bar directly
		// rather than through this item.
		statusText.setStatusBar(statusBar);
		statusImage.setStatusBar(statusBar);
	}

	/**
	 * Sets the text to be displayed.
	 * @param text The text to be displayed
	 */
	public void setText(String text) {
		statusText.setText(text);
	}

	/**
	 * Sets the image to be displayed.
	 * @param image The image to be displayed
	 */
	public void setImage(Image image) {
		statusImage.setImage(image);
	}

	/**
	 * Sets the highlighted state of the <code>StatusBarItem</code>.  When highlighted,
	 * the background turns the selected background color and the text becomes the selected
	 * text color.
	 * @param isHighlighted If <code>true</code>, the <code>StatusBarItem</code> should be
	 *                      highlighted.  When <code>false</code>, the highlighted state should
	 *                      be removed from the <code>StatusBarItem</code>.
	*/
	public void highlightStatusBarItem(boolean isHighlighted) {
		if (isHighlighted) {
			statusText.setBackground(HSystemColor.textHighlight);
			statusText.setForeground(HSystemColor.textHighlightText);
			statusImage.setBackground(HSystemColor.textHighlight);
			statusImage.setForeground(HSystemColor.textHighlightText);
		} else {
			statusText.setBackground(HSystemColor.control);
			statusText.setForeground(HSystemColor.controlText);
			statusImage.setBackground(HSystemColor.control);
			statusImage.setForeground(HSystemColor.controlText);
		}
	}

	/**
	 * Sets the minimum allowed width for this <code>StatusBarItem</code>.  The preferred
	 * width is never less than this value.  By default the preferred width is
	 * whatever it takes to show the text or image.
	 * @param width The minimum width allowed for the <code>StatusBarItem</code>
	 */
	public void setMinWidth(int width) {
		// A null minWidth means no minimum has been set; any value, including zero or negative,
		// makes the check below run.
		minWidth = new Integer(width);
	}

	/**
	 * The preferred size of the <code>StatusBarItem</code>.
	 * @return The preferred size
	 */
	public Dimension getPreferredSize() {
		if (minWidth == null)
			return super.getPreferredSize();

		Dimension preferredSize = super.getPreferredSize();
		// Only widens, never narrows: with minWidth 80 and a natural width of 50 the result is 80,
		// while a natural width of 120 stays 120.
		if (minWidth.intValue() > preferredSize.width)
			preferredSize.width = minWidth.intValue();
		return preferredSize;
	}

	/**
	 * Add a <code>MouseListener</code> to forward events to.
	 * @param mouseListener The <code>MouseListener</code> to resend events to
	 */
	public void addMouseListener(MouseListener mouseListener) {
		super.addMouseListener(mouseListener);
		// Listeners are added to each child too, since clicks on the image or text reach those
		// components rather than the panel.
		statusImage.addMouseListener(mouseListener);
		statusText.addMouseListener(mouseListener);
	}

	/**
	 * Remove a <code>MouseListener</code> to forward events to.
	 * @param mouseListener The <code>MouseListener</code> to remove from the list
	 */
	public void removeMouseListener(MouseListener mouseListener) {
		super.removeMouseListener(mouseListener);
		statusImage.removeMouseListener(mouseListener);
		statusText.removeMouseListener(mouseListener);
	}

	/**
	 * Process any <code>FocusEvent</code> to highlight or unhighlight the <code>StatusBarItem</code>,
	 * so that a focused <code>StatusBarItem</code> is differentiated in color from
	 * non-focused ones.
	 * @param event The <code>FocusEvent</code> to be processed
	 */
	protected void processFocusEvent(FocusEvent event) {
		// Other focus event IDs are consumed here without being passed to the superclass.
		if (event.getID() == FocusEvent.FOCUS_GAINED) {
			highlightStatusBarItem(true);
			super.processFocusEvent(event);
		} else if (event.getID() == FocusEvent.FOCUS_LOST) {
			highlightStatusBarItem(false);
			super.processFocusEvent(event);
		}
	}
}
