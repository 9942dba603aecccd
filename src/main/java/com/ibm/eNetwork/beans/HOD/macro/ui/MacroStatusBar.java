package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.MediaTracker;

/**
 * MacroStatusBar provides a status bar for displaying messages to the macro interface user. This
 * gui visual bean extends HPanel, and contains a single
 * text field displaying messages in a read only or read write format.
 *
 */

public class MacroStatusBar extends HPanel
{

	private int height;
	private int width;
	private String message;
	private NCoDMsgLoader loader;
	private HTextField textField;

	/**
	 * Constructs a MacroStatusBar.
	 */
	public MacroStatusBar()
	{
		this(false);
	}


	/**
	 * Constructs a MacroStatusBar.
	 * @param editable true if the text field status message is user editable; otherwise, false if read only.
	 */
	public MacroStatusBar(boolean editable)
	{

		FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
		setLayout(flowLayout);

		new MediaTracker(this);

		height = 33;
		width = 100;
		message = new String("");
		loader = new NCoDMsgLoader("hod");

		textField = new HTextField()
		{
			public Dimension getPreferredSize()
			{
				Dimension dimension = new Dimension();
				// The inner field is sized 10 pixels smaller than the bar in each direction, so a
				// 100x33 bar gives a 90x23 field; it tracks later width changes because it reads
				// the outer fields on each layout.
				dimension.height = MacroStatusBar.this.height - 10;
				dimension.width = MacroStatusBar.this.width - 10;
				return dimension;
			}
		};

		textField.setText(message);
    	textField.setEditable(editable);
    	textField.setAccessName(loader.get("KEY_SHOW_STATUSBAR"));
    	textField.setAccessDesc(loader.get("KEY_STATUSBAR_DESC"));
		add(textField);
	}

	/**
	 * Gets the status bar width.
	 * @return the status bar width
	 */
	public int getStatusBarWidth()
	{
		return width;
	}

	/**
	 * Sets the status bar width.
	 * @param statusBarWidth the status bar width
	 */
	public void setStatusBarWidth(int statusBarWidth)
	{
		// Only affects size on the next layout; no revalidate happens here, and values under 10
		// give the text field a negative preferred width.
		width = statusBarWidth;
	}

	/**
	 * Gets the status bar text field message.
	 * @return the status bar text field message
	 */
	public String getSBMsg()
	{
		return new String(message);
	}

	/**
	 * Sets the status bar text field message.
	 * @param statusMessage the status message
	 */
	public void setSBMsg(String statusMessage)
	{
		// The stored message and the field text are kept in step here; text the user types into an
		// editable field is not copied back, so getSBMsg returns the last value set.
		message = statusMessage;
		textField.setText(message);
	}

	/**
	 * Gets the MacroStatusBar preferred size.
	 * @return the preferred size of the MacroStatusBar
	 */
	public Dimension getPreferredSize()
	{
		// Height stays 33 because no setter changes it.
		return new Dimension(width, height);
	}
}
