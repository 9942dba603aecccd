/*
 * Pairs a text field with a button. Pressing the button opens a file dialog over the enclosing
 * frame and writes the chosen directory plus file name into the field. The stored mode and title
 * are applied to each new dialog, and the parent frame is looked up when the panel joins a
 * component hierarchy.
 */
package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FileInputTextField extends HPanel implements ActionListener
{
	private Frame parentFrame;
	private HTextField textField;
	private HButton button;

	private HFileDialog fileDialog;
	private int fileDialogMode = 0;

	private String fileDialogTitle;

	private Dimension preferredSize;

	public FileInputTextField()
	{
		// Passing -1 columns makes the constructor use the text field's no-argument form, since
		// only positive counts are passed on.
		this(-1, "Browse...");
	}

	public FileInputTextField(String buttonText)
	{
		this(-1, buttonText);
	}

	public FileInputTextField(int columns, String buttonText)
	{
		super(new BorderLayout(5, 0));

		if (columns > 0)
			textField = new HTextField(columns);
		else
			textField = new HTextField();

		button = new HButton(buttonText);

		button.addActionListener(this);

		add("Center", textField);
		add("East", button);

		preferredSize = null;

	}

	public void setText(String text)
	{

		textField.setText(text);

	}

	public String getText()
	{

		return textField.getText();

	}

	public void setFileDialogMode(int mode)
	{

		fileDialogMode = mode;

	}

	public int getFileDialogMode()
	{

		return fileDialogMode;

	}

	public void setFileDialogTitle(String title)
	{

		fileDialogTitle = title;

	}

	public String getFileDialogTitle()
	{

		return fileDialogTitle;

	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		textField.setEnabled(b);
		button.setEnabled(b);

	}

	public void addNotify()
	{
		super.addNotify();
		// The frame is found only here, once a parent chain exists; until then parentFrame stays
		// null and a click would pass null to the dialog.
		parentFrame = AWTUtil.findParentFrame(this);
	}

	public HTextField getTextField()
	{
		return textField;
	}

	public HButton getButton()
	{
		return button;
	}

	public void removeButton()
	{
		remove(button);
	}

	public void removeButtonActionListener()
	{
		button.removeActionListener(this);
	}

	public Dimension getPreferredSize()
	{
		// The size is computed on the first call and cached, so later changes such as removeButton
		// do not alter it.
		if (preferredSize == null)
		{
			preferredSize = super.getPreferredSize();
		}
		return preferredSize;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == button)
		{

			String newPath;

			button.setEnabled(false);

			fileDialog = new HFileDialog(parentFrame);
			fileDialog.setMode(fileDialogMode);
			if (fileDialogTitle != null)
				fileDialog.setTitle(fileDialogTitle);
			fileDialog.pack();
			AWTUtil.center(fileDialog);

			fileDialog.show();

			String directory = fileDialog.getDirectory();
			String file = fileDialog.getFile();

			// The path is joined with no separator added, so "dir/" plus "a.txt" gives
			// "dir/a.txt"; a null part leaves the field unchanged.
			if ((directory != null) && (file != null))
			{

				newPath = directory + file;

				textField.setText(newPath);

			}

			button.setEnabled(true);

			// The reference is dropped so each click builds a fresh dialog.
			fileDialog = null;
		} // end if

	}

}
