package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JFrame;

/**
 * The upload dialog.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsIfsUploadDialog
extends AcsJDialog
{
	private static final long serialVersionUID = 1L;
	private AcsIfsUploadPanel m_panelOptions;  //  options
	private AcsButtonPane     m_buttonPane;

	/**
	 * Volatile because the OK action may set it on a thread other than the one calling
	 * wasOkPressed.
	 */
	private volatile boolean m_wasOKPressed;

	/**
	 * Creates a dialog to allow users to choose a file to upload
	 * and the upload options.<br>
	 * Note:  You should check if the user clicked the OK button by calling wasOkPressed().
	 * @param parent - the frame that is opening this dialog.
	 * @param currentDirectory - IFS path of the current directory on this system
	 */
	public AcsIfsUploadDialog(JFrame parent, String currentDirectory)
	{
		super(parent);
		initGUI(currentDirectory);
		initGUICustom(parent);
	}

	private void initGUICustom(JFrame parent)
	{
		setTitle(___2(AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE));
		m_buttonPane.setOkApplyAction(new Runnable() { public void run() { m_wasOKPressed = true; } });
		pack();
		// Height is captured from the first layout and reused if width must be clamped.
		int height = getHeight();

		// avoid horizontal scrollbar, if possible
		m_panelOptions.setTextColumns(0);   // default
		m_panelOptions.invalidate();
		pack();
		int width = getWidth();
		// Example: a 1000-pixel parent caps the dialog at 900 pixels wide.
		int parentWidth = (int) (parent.getWidth() * 0.90);
		final Dimension size;
		// When too wide, the panel is re-laid out with wrapping and the dialog is fixed at the
		// capped width and the earlier height.
		if (width > parentWidth)
		{
			// we're exceeding the width of parent - let AcsIfsUploadPanel wrap its labels
			size = new Dimension(parentWidth, height);
			m_panelOptions.setTextColumns(1);  // set wrap width
			m_panelOptions.invalidate();
			pack();
		}
		else
		{
			size = getPreferredSize();
		}

		// Also used as the minimum size, so the user cannot shrink the dialog below its initial
		// layout.
		setMinimumSize(size);
		setSize(size);
		m_panelOptions.focusRequest();
	}

	/**
	 * Calls methods to set up the GUI
	 * @param currentDirectory - IFS path of the current directory on this system
	 */
	private void initGUI(String currentDirectory)
	{
		try {
			BoxLayout thisLayout = new BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS);
			getContentPane().setLayout(thisLayout);

			m_panelOptions = new AcsIfsUploadPanel(currentDirectory);
			getContentPane().add(m_panelOptions);

			m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon)null);
			m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());
			getContentPane().add(m_buttonPane);

		}
		catch (Exception e) {
			// A construction failure is only logged, which leaves the panel or button pane null
			// for later calls.
			AcsLogUtil.logSevere(e);
		}
	}

	public boolean wasOkPressed()
	{
		return m_wasOKPressed;
	}

	/**
	 * Returns file entered by user in the file entry field.
	 * @return file specified in the file entry field
	 */
	public AcsFile getFile()
	{
		return m_panelOptions.getFile();
	}

	/**
	 * Returns ReplaceFile preference.
	 * @return true if ReplaceFile was checked, false otherwise
	 */
	public boolean isReplaceChecked()
	{
		return m_panelOptions.isReplaceChecked();
	}

	/**
	 * Simulate Enter key event
	 * @param activeComponent - Component which has the focus to simulate the Enter key
	 */
	public void executeEnterKeyEvent(Object activeComponent)
	{
		// Clicks the focused button itself. Any other component triggers OK.
		if (activeComponent instanceof AbstractButton)
			((AbstractButton)activeComponent).doClick();
		else
			m_buttonPane.getOkButton().doClick();
	}

}
