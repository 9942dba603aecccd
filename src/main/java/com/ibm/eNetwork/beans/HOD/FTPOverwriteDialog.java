/*
 * Shows a dialog that asks how to handle a file name that already exists, and stores the answer in
 * boolean flags that the caller reads once the dialog hides. init creates every button and the
 * name field once, then builds the overwrite layout. Pressing Rename makes buildRenameGUI swap in
 * a smaller OK/Skip/Cancel panel and enable the name field, centred where the old layout was.
 * actionPerformed sets the result flags as a group for each source and hides the dialog for every
 * button except Rename and Help.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * <code>FTPOverwriteDialog</code>, the dialog shown when a transferred
 * file's name collides with an existing file; it offers to overwrite,
 * rename, skip or append.
 */
public class FTPOverwriteDialog extends HDialog 
		implements ActionListener, WindowListener
{
	/**
	 * Created once in init and reused; each layout method only moves them onto a new buttonPanel.
	 */
	private HButton	okButton,
					overwriteButton,
					cancelButton,
					renameButton,
					skipButton,
					helpButton,
					overwriteAllButton,
					skipAllButton,
					appendButton,
					appendAllButton;

	/**
	 * Holds the new name; it is disabled in the overwrite layout and enabled in the rename layout,
	 * and pressing Enter in it counts as OK.
	 */
	private HTextField confirmTF;

	private HelpListener helpListener;
	private int helpContext = 0;
	/**
	 * Refers to this same dialog and is the target of the layout, sizing and window calls.
	 */
	private HDialog FTPOverwriteDialog;
	private Frame parentFrame;
	private Environment env;
	/**
	 * Message key for the question label that commonGUI builds; each layout method sets it before
	 * calling commonGUI.
	 */
	private String optionKey;
	private HPanel buttonPanel;
	/**
	 * Set to true while the rename layout is shown and to false while the overwrite layout is
	 * shown.
	 */
	private boolean renameIsActive;
	private HPanel centerPanel;
	/**
	 * Result flags read through the is... getters; commonGUI resets oK, canceled and clobber,
	 * while actionPerformed sets append and appendAll.
	 */
	private boolean canceled, oK, clobber, append, appendAll;

	private boolean isRemoveAll = false;
	/**
	 * Set to true only by Overwrite All; every other result button clears it.
	 */
	private boolean isOverwriteAll = false;
	private boolean isSkipAll = false;

	public FTPOverwriteDialog(Environment env, Frame parent)
    {
		super(parent, true);
		setTitle(env.getMessage("ftp", "FTPSCN_OverwriteTitle"));
		init(env, parent);
	}

	private void init(Environment env, Frame parent)
	{
		parentFrame = parent;
		this.env = env;
		FTPOverwriteDialog = this;
		// Environment is registered as the single help listener, so Help requests go to it.
		addHelpListener(this.env);

		// All the buttons ...
		okButton = new HButton(this.env.nls("KEY_OK"));
		okButton.addActionListener(this);

		overwriteButton = new HButton(this.env.getMessage("ftp",
					"FTPSCN_OverwriteButton"));
		overwriteButton.addActionListener(this);

		overwriteAllButton = new HButton(this.env.getMessage("ftp",
					"FTPSCN_OverwriteAllButton"));
		overwriteAllButton.addActionListener(this);

		renameButton = new HButton(this.env.getMessage("ftp", 
					"FTPSCN_RenameButton"));
		renameButton.addActionListener(this);

		skipButton =  new HButton(this.env.getMessage("ftp",
					"FTPSCN_SkipButton"));
		skipButton.addActionListener(this);

		skipAllButton =  new HButton(this.env.getMessage("ftp",
					"FTPSCN_SkipAllButton"));
		skipAllButton.addActionListener(this);

		appendButton = new HButton(this.env.getMessage("ftp",
					"FTPSCN_AppendButton"));
		appendButton.addActionListener(this);

		appendAllButton = new HButton(this.env.getMessage("ftp",
					"FTPSCN_AppendAllButton"));
		appendAllButton.addActionListener(this);

		cancelButton = new HButton(this.env.nls("KEY_CANCEL"));
		cancelButton.addActionListener(this);

		helpButton = new HButton(this.env.nls("KEY_HELP"));
		helpButton.addActionListener(this);

		confirmTF = new HTextField(20);
		confirmTF.addActionListener(this);

		// Must run after all the components exist, because it adds them to panels.
		buildOverwriteGUI();
	} // end of init()

	private void buildOverwriteGUI()
	{
		// On the first call buttonPanel is still null, so there is nothing to clear.
		if (buttonPanel != null && buttonPanel.getComponentCount() > 0)
			buttonPanel.removeAll();

		setTitle(env.getMessage("ftp", "FTPSCN_OverwriteTitle"));
		optionKey = "FTPSCN_OptionOverwrite";
		renameIsActive = false;
		buttonPanel = new HPanel();
		buttonPanel.add(overwriteButton);
		buttonPanel.add(overwriteAllButton);
		buttonPanel.add(renameButton);
		buttonPanel.add(skipButton);
		buttonPanel.add(skipAllButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(appendButton);
		buttonPanel.add(appendAllButton);

		confirmTF.setEnabled(false);

		commonGUI();
		// Set after commonGUI so that a help button added there also falls into the grid; eight
		// choices plus an optional help button fit in the nine cells.
		buttonPanel.setLayout(new GridLayout(3, 3));
		FTPOverwriteDialog.pack();
	} // end of buildOverwriteGUI()

	/**
	 * Switches to the rename layout and centres it on screen point p, or on the screen if any
	 * corner would fall outside it. For example, with a 300x120 dialog and p=(500,400), pt1 is
	 * (350,340), which fits on a 1024x768 screen. With p=(100,400), pt1.x becomes -50, so the
	 * dialog moves to (362,324).
	 */
	public void buildRenameGUI(Point p)
	{
		if (buttonPanel != null && buttonPanel.getComponentCount() > 0)
		{
			buttonPanel.removeAll();
			// The old panel must leave the dialog here, since buttonPanel is replaced below before
			// commonGUI runs and commonGUI would only remove the new panel.
			remove(buttonPanel);
		}

		setTitle(env.getMessage("ftp", "FTPSCN_SaveAsTitle"));
		optionKey = "FTPSCN_OptionRename";
		renameIsActive = true;
		buttonPanel = new HPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(skipButton);
		buttonPanel.add(cancelButton);

		confirmTF.setEnabled(true);

		commonGUI();

		// Center the dialog on p, or on the screen if it would not fit there
		Dimension size = FTPOverwriteDialog.getSize();
		Point pt1 = new Point(p.x - (size.width / 2), 
							  p.y - (size.height / 2));
		Point pt2 = new Point(pt1.x + size.width, pt1.y);
		Point pt3 = new Point(pt1.x, pt1.y + size.height);
		Point pt4 = new Point(pt1.x + size.width, pt1.y + size.height);

		Dimension scrSize = FTPOverwriteDialog.getToolkit().getScreenSize();
		Rectangle rect = new Rectangle(0, 0, scrSize.width, scrSize.height);

		if (!(rect.contains(pt1) && rect.contains(pt2) 
		    && rect.contains(pt3) && rect.contains(pt4)))
		{
			pt1 = new Point(scrSize.width / 2 - size.width / 2,
			    scrSize.height / 2 - size.height / 2);
		}

		FTPOverwriteDialog.setLocation(pt1);

	} // end of buildRenameGUI()

	private void commonGUI()
	{
		if (centerPanel != null)
			remove(centerPanel);
		if (buttonPanel != null)
			remove(buttonPanel);

		centerPanel = new HPanel(new BorderLayout());

			// The help button is added only with capability 105 and a non-null applet, so the
			// panel ends up with one more button in that case.
			if(PkgCapability.hasSupport(105) && env != null && env.getApplet() != null)
			buttonPanel.add(helpButton);

		FTPOverwriteDialog.setBackground(HSystemColor.control);
		FTPOverwriteDialog.setLayout(new BorderLayout(0, 0));
		FTPOverwriteDialog.addWindowListener(this);

		if (PkgCapability.hasSupport(105))
		{
			HLabel lblQuestion = new HLabel(env.getMessage("ftp", optionKey));
			centerPanel.add("North", lblQuestion);
		}
		// Added with no constraint, so BorderLayout places the field in the Center of centerPanel.
		centerPanel.add(confirmTF);
		FTPOverwriteDialog.add("Center", centerPanel);
		FTPOverwriteDialog.add("South", buttonPanel);
		FTPOverwriteDialog.pack();

		// Initialize some flags ...
		oK = false;
		// Resetting these after every re-layout keeps an earlier answer from being reported after
		// a layout change.
		canceled = false;
		clobber = false;
	} // end of commonGUI()

	public void setConfirmName(String name)
	{
		confirmTF.setText(name);
	} // end of setConfirmName()

	/**
	 * After OK or Enter in the rename layout, this returns the name the user typed.
	 */
	public String getConfirmName()
	{
		return confirmTF.getText();
	} // end of getConfirmName()

	public boolean isCanceled()
	{
		return canceled;
	} // end of isCanceled()

	public boolean isOK()
	{
		return oK;
	} // end of isOK()

	/**
	 * True after Overwrite or Overwrite All.
	 */
	public boolean isClobber()
	{
		return clobber;
	} // end of isClobber()

	public boolean isAppend()
	{
		return append;
	} // end of isAppend()

	public boolean isAppendAll()
	{
		return appendAll;
	} // end of isAppendAll()

	public boolean isRemoveAll()
	{
		return isRemoveAll;
	} // end of isRemoveAll()

	public boolean isOverwriteAll()
	{
		return isOverwriteAll;
	} // end of isOverwriteAll()

	public boolean isSkipAll()
	{
		return isSkipAll;
	} // end of isSkipAll()

	/**
	 * The first if stands apart from the else-if chain below, so OK, Enter, Overwrite and Append
	 * are handled first and then fall through the chain without matching. Rename and Help leave
	 * the dialog visible.
	 */
	public void actionPerformed(ActionEvent e)
	{
		boolean hide = false;

		if (e.getSource() == okButton || e.getSource() == confirmTF || e.getSource() == overwriteButton
			|| e.getSource() == appendButton)
		{
			oK = true;
			canceled = false;
			// OK or Enter leaves both clobber and append false; this is how a rename answer is
			// told apart from an overwrite or append.
			clobber = (e.getSource() == overwriteButton);
			append = (e.getSource() == appendButton);
			hide = true;
			isOverwriteAll = false;
			appendAll = false;
			isSkipAll = false;
		}

		if (e.getSource() == renameButton)
		{
			// Works out the current centre on screen so the smaller rename layout opens around the
			// same point.
			Point pt = FTPOverwriteDialog.getLocationOnScreen();
			Dimension size = FTPOverwriteDialog.getSize();
			pt = new Point(pt.x + (size.width / 2), pt.y + (size.height / 2));
			buildRenameGUI(pt);
			isOverwriteAll = false;
			appendAll = false;
			isSkipAll = false;
		} else if (e.getSource() == skipButton)
		{
			oK = false;
			canceled = false;
			clobber = false;
			append = false;
			hide = true;
			isOverwriteAll = false;
			appendAll = false;
			isSkipAll = false;
		} else if (e.getSource() == cancelButton)
		{
			oK = false;
			canceled = true;
			clobber = false;
			append = false;
			hide = true;
			isOverwriteAll = false;
			appendAll = false;
			isSkipAll = false;
		} else if (e.getSource() == overwriteAllButton)
		{
			oK = true;
			isOverwriteAll = true;
			canceled = false;
			clobber = true;
			append = false;
			hide = true;
			appendAll = false;
			isSkipAll = false;
		} else if (e.getSource() == appendAllButton)
		{
			oK = true;
			isOverwriteAll = false;
			canceled = false;
			clobber = false;
			append = true;
			hide = true;
			appendAll = true;
			isSkipAll = false;
		} else if (e.getSource() == skipAllButton)
		{
			// Skip All reports oK false, like Skip, but also sets isSkipAll so the caller can
			// apply it again.
			oK = false;
			canceled = false;
			clobber = false;
			append = false;
			hide = true;
			appendAll = false;
			isSkipAll = true;
		} else if (e.getSource() == helpButton)
		{
			fireHelpEvent();
		}

		// Every result button sets hide, so closing happens in one place after the flags are set.
		if (hide)
			setVisible(false);
	} // end of actionPerformed()

	/**
	 * Only one listener is kept; a new one replaces the old one.
	 */
	public void addHelpListener(HelpListener listener)
	{
		helpListener = listener;
	} // end of addHelpListener()

	/**
	 * Clears the listener only when it is the one registered now.
	 */
	public void removeHelpListener(HelpListener listener)
	{
		if (helpListener == listener)
			helpListener = null;
	} // end of removeHelpListener()

	public void fireHelpEvent()
	{
		if (helpListener != null)
			helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
	} // end of fireHelpEvent()

	public int getHelpContext()
	{
		return helpContext;
	} // end of getHelpContext()

	public void windowOpened(WindowEvent e)
	{
	} // end of windowOpened()

	/**
	 * Called after this window has been requested to be deleted.
	 */
	public void windowClosing(WindowEvent e)
	{
		// Closing from the window frame hides and disposes the dialog but leaves the result flags
		// as they were.
		if (e.getSource() == FTPOverwriteDialog) FTPOverwriteDialog.setVisible(false);
		((Window) e.getSource()).dispose();
	} // end of windowClosing()

	public void windowClosed(WindowEvent e)
	{
	} // end of windowClosed()

	public void windowIconified(WindowEvent e)
	{
	} // end of windowIconified()

	public void windowDeiconified(WindowEvent e)
	{
	} // end of windowDeiconified()

	public void windowActivated(WindowEvent e)
	{
	} // end of windowActivated()

	public void windowDeactivated(WindowEvent e)
	{
	} // end of windowDeactivated()

} // end of class
