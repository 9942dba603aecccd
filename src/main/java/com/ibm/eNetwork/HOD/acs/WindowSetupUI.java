/*
 * A modal dialog that edits which session details appear in a window title, and previews the title
 * as the user changes it. The constructor loads the saved flag bits into check boxes and text
 * fields, then shows the dialog and blocks while it is modal. The static update method builds the
 * dialog and, once OK hides it, packs the selections back into flags. It then writes those flags,
 * the name, the separator and the line count into the session config and the session properties.
 * The static getTitleString methods turn flags and session values into the title text, both for
 * the live preview and from stored properties.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.text.PlainDocument;

@Copyright("Licensed Materials - Property of IBM\n" + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.\n")
public class WindowSetupUI extends HDialog implements ActionListener, KeyListener {
	private SessionUI session;
	private boolean applyUpdates;
	private javax.swing.JCheckBox longSessionID;
	private javax.swing.JCheckBox shortSessionID;
	private javax.swing.JCheckBox sessionName;
	private javax.swing.JCheckBox sessionProfile;
	private javax.swing.JCheckBox sessionDimensions;
	private javax.swing.JCheckBox workstationID;
	private javax.swing.JCheckBox separator;
	private HTextField vSep;
	private HTextField vName;
	private javax.swing.JCheckBox showTitleBar;
	private javax.swing.JComboBox numberLines;
	/**
	 * The current title flag bits; loaded from the config, rebuilt from the check boxes on each
	 * check box action, and read by the key-release preview.
	 */
	private int bits;
	private String oldTitle;
	private InsetPanel northPanel;
	private InsetPanel centerPanel;
	private InsetPanel southPanel;
	/**
	 * True for a display session, the only case in which sessionDimensions and showTitleBar are
	 * created; otherwise those fields stay null.
	 */
	private boolean ds;
	/**
	 * Together with restoreTab and closeTab, these hold flags that have no check box here, so
	 * setFlagsFromSelections can carry them through unchanged.
	 */
	private boolean sessionType;
	private final static int SHOW_TITLE_BAR = 64;
	private boolean restoreTab, closeTab;

	private WindowSetupUI(SessionUI sessionUI) {
		super(sessionUI.getParent(), AcsHod.getMessage("KEY_WINDOW_SETUP_TITLE"));

		session = sessionUI;
		applyUpdates = false;

		// Saved before any preview changes the title, so escapeCancel can put it back.
		oldTitle = sessionUI.getWindowTitle();
		ds = sessionUI.getSessionConfig().isDisplaySession();

		setLayout(new BorderLayout());
		northPanel = new InsetPanel(10, 10, 10, 10);
		northPanel.setLayout(new BorderLayout());

		String label = AcsHod.getMessage("KEY_WINDOW_TITLE");
		LabelPanel p = new LabelPanel(label);
		// Two columns of check box plus value; the row count is one more for a display session
		// because of the extra dimensions row.
		p.setLayout(new GridLayout(ds ? 7 : 6, 2, 0, 0));
		p.getAccessibleContext().setAccessibleName(label);

		// bits must be loaded before any isFlagSet call below, since isFlagSet tests this field.
		bits = sessionUI.getSessionConfig().getWindowSetupFlags();
		sessionType = isFlagSet(128);
		restoreTab = isFlagSet(256);
		closeTab = isFlagSet(512);

		// pre-populate strings
		String sessionLabel = AcsHod.getMessage("KEY_SESSION");
		String sessionIDStr = sessionUI.getSessionID();

		longSessionID = addCheckBox(p, "KEY_LONG_SESSION_ID", sessionLabel + " " + sessionIDStr, isFlagSet(1));
		shortSessionID = addCheckBox(p, "KEY_SHORT_SESSION_ID", sessionIDStr, isFlagSet(2));
		sessionName = addCheckBox(p, "KEY_SESSION_NAME", null, isFlagSet(4));

		HPanel tmpPanel = new HPanel(new FlowLayout(FlowLayout.LEADING));
		tmpPanel.getAccessibleContext().setAccessibleName(sessionName.getText());
		// This field sits in the second grid column next to the name check box, which has no value
		// label of its own; each keystroke previews the title through keyReleased.
		vName = new HTextField();
		vName.setText(sessionUI.getSessionConfig().getSessionName());
		vName.setColumns(15);
		vName.addKeyListener(this);
		tmpPanel.add(vName);
		p.add(tmpPanel);

		sessionProfile = addCheckBox(p, "KEY_SESSION_PROFILE", sessionUI.getSessionProfileName(), isFlagSet(1024));

		if (ds) {
			sessionDimensions = addCheckBox(p, "KEY_SESSION_DIMENSIONS", "[" + sessionUI.getScreenSize() + "]", isFlagSet(8));
		}

		workstationID = addCheckBox(p, "KEY_WORKSTATION_ID", sessionUI.getWorkstationID(), isFlagSet(16));

		separator = addCheckBox(p, "KEY_HOTSPOTS_SEPARATOR", null, isFlagSet(32));
		tmpPanel = new HPanel(new FlowLayout(FlowLayout.LEADING));
		tmpPanel.getAccessibleContext().setAccessibleName(separator.getText());
		vSep = new HTextField();
		// The one-character document keeps the separator at most one character long, which is what
		// update and getTitleString accept.
		vSep.setDocument(new LimitedTextField(1)); // limits to 1 character
		vSep.setText(sessionUI.getSessionConfig().getTitleSeparator());
		vSep.setColumns(2);
		vSep.addKeyListener(this);
		tmpPanel.add(vSep);
		p.add(tmpPanel);

		String titleStr = AcsHod.getMessage("KEY_MACGUI_GENERAL_TAB");
		LabelPanel gp = new LabelPanel(titleStr);
		gp.setLayout(new GridLayout(ds ? 2 : 1, 1, 0, 0));
		gp.getAccessibleContext().setAccessibleName(titleStr);

		if (ds) {
			showTitleBar = addCheckBox(gp, "KEY_FULL_SCREEN_MODE", null, isFlagSet(SHOW_TITLE_BAR));
		}

		HPanel gPanel = new HPanel(new FlowLayout(FlowLayout.LEADING));
		gPanel.getAccessibleContext().setAccessibleName(titleStr);
		HLabel ml = new HLabel(AcsHod.getMessage("KEY_NUMBER_OF_LINES_TO_DISPLAY"));
		ml.getAccessibleContext().setAccessibleDescription(titleStr.concat(ml.getText()));
		gPanel.add(ml);
		// The combo holds the strings for 1 to 16, so entry index i stands for i + 1 lines.
		String[] numLines = new String[16];
		for (int i = 1; i <= 16; i++){
			numLines[i - 1] = AcsOnly.getIntegerNumeric(i, false);
		}		
		numberLines = new javax.swing.JComboBox(numLines);
		// The stored OIA line count must be between 1 and 16, or the index is out of range for the
		// combo.
		numberLines.setSelectedIndex(sessionUI.getSessionConfig().getNumberLinesOIA() - 1);
		gPanel.add(numberLines);
		ml.setLabelFor(numberLines);
		gp.add(gPanel);

		northPanel.add(p, BorderLayout.NORTH);

		centerPanel = new InsetPanel(0, 10, 10, 10);
		centerPanel.setLayout(new BorderLayout(10, 10));
		centerPanel.add(gp, BorderLayout.CENTER);
		// ---------- South Panel ----------//
		southPanel = new InsetPanel(0, 0, 10, 0);
		southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		addButton(southPanel, "KEY_OK", "KEY_OK");
		addButton(southPanel, "KEY_CANCEL", "KEY_CANCEL");
		addButton(southPanel, "KEY_HELP", "KEY_HELP");

		add(northPanel, BorderLayout.NORTH);
		add(centerPanel, BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);
		// Closing the window from the title bar is handled like Cancel, so the previewed title is
		// undone.
		addWindowListener(new WindowAdapter() {
			public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			/**
			 * Deal with the window being closed via the windowing system.
			 * 
			 */
			public void windowClosing(WindowEvent e) {
				escapeCancel();
			}
		});

		// With setModal(true) before setVisible(true), the constructor does not return until OK
		// hides the dialog or cancel and close dispose it.
		setSize(getPreferredSize());
		validate();
		setResizable(false);
		pack();
		setModal(true);
		AWTUtil.center(this, sessionUI.getParent());
		setVisible(true);

	}

	/** Update the value of "bits" based on the current check box selections */
	private void setFlagsFromSelections() {
		// Starts from zero so cleared boxes drop their bits; the three preserved flags are then
		// added back from the values read at load time.
		bits = 0;
		bits |= longSessionID.isSelected() ? 1 : 0;
		bits |= shortSessionID.isSelected() ? 2 : 0;
		bits |= sessionName.isSelected() ? 4 : 0;
		bits |= sessionProfile.isSelected() ? 1024 : 0;
		bits |= workstationID.isSelected() ? 16 : 0;
		bits |= separator.isSelected() ? 32 : 0;
		bits |= sessionType ? 128 : 0;
		bits |= restoreTab ? 256 : 0;
		bits |= closeTab ? 512 : 0;
		// Only a display session has these two boxes, so they are read only then.
		if (ds) {
			bits |= sessionDimensions.isSelected() ? 8 : 0;
			bits |= showTitleBar.isSelected() ? SHOW_TITLE_BAR : 0;
		}
	}

	/**
	 * Runs the whole edit: the dialog call blocks, and only an OK press sets applyUpdates, so
	 * cancel or close leaves the config untouched. Any Throwable is logged, not thrown.
	 */
	protected static void update(SessionUI session) {
		try {
			WindowSetupUI wsui = new WindowSetupUI(session);

			if (wsui.applyUpdates) {
				wsui.setFlagsFromSelections();
				session.getSessionConfig().setWindowSetupFlags(wsui.bits);

				String name = wsui.vName.getText();
				// An empty name field keeps the stored session name.
				if (name.length() > 0) {
					session.getSessionConfig().setSessionName(name);
				}

				String sep = wsui.vSep.getText();
				// The one-character document means the separator is either empty or one character;
				// an empty one is not saved.
				if (sep.length() == 1) {
					session.getSessionConfig().setTitleSeparator(sep);
				}
				// Combo index 0 stands for 1 line, so the stored count is index + 1.
				session.getSessionConfig().setNumberLinesOIA(Integer.toString(wsui.numberLines.getSelectedIndex() + 1));

				// Now, force the session properties to become consistent with
				// the title string
				Properties p = session.getHodSessionProperties();
				// The properties are what the static getTitleString(Session, Properties) reads, so
				// they must match the config for later titles to match the preview.
				p.setProperty("windowSetupFlags", Integer.toString(wsui.bits));

				if (sep.length() == 1) {
					p.setProperty("titleSeparator", sep);
				}
			}
		} catch (Throwable e) {
			LogUtility.logSevere(e);
		}
	}

	private boolean isFlagSet(int bitsToCheck) {
		return (bits & bitsToCheck) != 0;
	}

	/**
	 * Adds a push button to the given Container <br>
	 * 
	 * @param panel
	 *            Container to which the button should be added
	 * @param labelKey
	 *            String Properties key used to set the Label of the button and
	 *            the ActionCommand associated with that button
	 * @param desc
	 *            String Properties key of a description that can be used by the
	 *            accessibility tools
	 * @return HButton the button that was added
	 */

	private HButton addButton(Container panel, String labelKey, String desc) {

		HButton button = new HButton(AcsHod.getMessage(labelKey));
		button.setAccessDesc(AcsHod.getMessage(desc));
		button.setActionCommand(labelKey);
		button.addActionListener(this);
		panel.add(button);

		return button;
	}

	private javax.swing.JCheckBox addCheckBox(Container panel, String labelKey, String data, boolean bool) {
		// The check box starts selected if its flag bit was set in the loaded bits.
		javax.swing.JCheckBox tmpCheckBox = new javax.swing.JCheckBox(AcsHod.getMessage(labelKey), bool);

		String accName = null;
		// With a value the accessible name reads as label plus value, such as the session label
		// followed by the ID; without one it is just the label.
		if (data != null) {
			accName = tmpCheckBox.getText().concat(" " + data);
		} else {
			accName = tmpCheckBox.getText();
		}
		tmpCheckBox.getAccessibleContext().setAccessibleName(accName);
		tmpCheckBox.setActionCommand(labelKey);
		tmpCheckBox.addActionListener(this);

		panel.add(tmpCheckBox);
		// A value fills the grid's second column with a label; callers passing null add their own
		// second-column component.
		if (data != null) {
			HPanel tmpPanel = new HPanel(new FlowLayout(FlowLayout.LEADING));
			tmpPanel.getAccessibleContext().setAccessibleName(accName);
			tmpPanel.add(new HLabel(data));
			panel.add(tmpPanel);
		}

		return tmpCheckBox;
	}

	/**
	 * Appends str when its flag is in bits2 and returns whether the next piece needs a separator,
	 * passing needSeparator through unchanged when the flag is clear. When bit 32 is set, pieces
	 * are joined by the separator with a space on each side; otherwise by one space. Example: with
	 * bits 2, 4 and 32, separator "-", ID "A" and name "X", the title is "A - X"; without bit 32
	 * it is "A X".
	 */
	private static boolean addToTitleString(StringBuffer buf, int bits2, int flag, String str, boolean needSeparator, String separator) {
		if ((bits2 & flag) != 0) {
			// we will extend the main windows title
			boolean useSpaces = (bits2 & 0x20) != 0;

			if (needSeparator) {
				// Add the separator, surrounded by spaces, or a single space
				if (useSpaces) {
					buf.append(" " + separator + " ");
				} else {
					buf.append(" ");
				}
			}

			buf.append(str);

			return true;
		}
		return needSeparator;
	}

	/**
	 * @param session
	 *            Session object to use for data
	 * @param p
	 *            the session properties
	 * @return String the window title string
	 */
	public static String getTitleString(Session session, Properties p) {
		// Builds a title from stored properties; on any Throwable it logs and returns null.
		try {
			// Start with default bits and separator string
			int bits = 934;
			try {
				bits = Integer.parseInt(p.getProperty("windowSetupFlags"));
			} catch (Throwable t) {
			}

			String separator = "-";
			String tmpStr = p.getProperty("titleSeparator");
			// Only a one-character separator is used; anything else falls back to "-".
			if (tmpStr != null && tmpStr.length() == 1) {
				separator = tmpStr;
			}

			String profileName = "";

			// The profile name is looked up through the session manager only when the profile bit
			// (1024) is set; if no session matches, an empty name is used.
			if ((bits & 0x400) != 0) {
				SessionUI sessionUI = SessionManager.getInstance().getSessionByID(session.getSessionID());
				if (sessionUI != null) {
					profileName = sessionUI.getSessionProfileName();
				}
			}

			return getTitleString(bits, separator, session.getSessionID(), session.getSessionName(), profileName, session.getScreenSize(), session.getWorkstationID());
		} catch (Throwable t) {
			LogUtility.logSevere(t);
		}

		return null;
	}

	/**
	 * @param bits
	 *            int bitset flag indicating what to include in title
	 * @param separator
	 *            String text for the separator (used when the separator flag is set)
	 * @param sessionID
	 *            String current session ID
	 * @param sessionName
	 *            String name of the session
	 * @param sessionProfileName
	 *            String name of the session profile
	 * @param dimensions
	 *            String screen dimensions
	 * @param workstationID
	 *            String workstation ID
	 * @return String the window title string
	 */

	protected static String getTitleString(int bits, String separator, String sessionID, String sessionName, String sessionProfileName, String dimensions,
			String workstationID) {
		// Pieces are added in a fixed order: long ID, short ID, name, profile, dimensions,
		// workstation ID. Each call's result tells the next whether something came before it.
		StringBuffer buf = new StringBuffer(100);
		boolean needSeparator = addToTitleString(buf, bits, 1, AcsHod.getMessage("KEY_SESSION") + " " + sessionID, false, separator);
		needSeparator = addToTitleString(buf, bits, 2, sessionID, needSeparator, separator);
		needSeparator = addToTitleString(buf, bits, 4, sessionName, needSeparator, separator);
		needSeparator = addToTitleString(buf, bits, 1024, sessionProfileName, needSeparator, separator);
		needSeparator = addToTitleString(buf, bits, 8, "[" + SessionUI.getTranslatedScreenSize(dimensions) + "]", needSeparator,
				separator);
		// The last piece's return value is not needed, as nothing follows it.
		addToTitleString(buf, bits, 16, workstationID, needSeparator, separator);

		return buf.toString();
	}

	/**
	 * Restores the previous window title and closes the dialog; used when
	 * escape is pressed, the "cancel" button is pressed or the window is closed
	 * 
	 */
	public void escapeCancel() {
		// Undoes any title previewed by check box or key events before closing.
		session.setWindowTitle(oldTitle);
		dispose();
	}

	/**
	 * Width is the widest of the three panels but at least 360; for widths 300, 420 and 200 it is
	 * 420. Height adds the three panel heights and each panel's top and bottom insets.
	 */
	public Dimension getPreferredSize() {
		Dimension d1 = northPanel.getPreferredSize();
		Dimension d2 = centerPanel.getPreferredSize();
		Dimension d3 = southPanel.getPreferredSize();

		int widthToUse = 360;
		if (d1.width > widthToUse) {
			widthToUse = d1.width;
		}
		if (d2.width > widthToUse) {
			widthToUse = d2.width;
		}
		if (d3.width > widthToUse) {
			widthToUse = d3.width;
		}

		int heightToUse = d1.height + d2.height + d3.height + (northPanel.getInsets().top + northPanel.getInsets().bottom)
				+ (centerPanel.getInsets().top + centerPanel.getInsets().bottom) + (southPanel.getInsets().top + southPanel.getInsets().bottom);

		return new Dimension(widthToUse, heightToUse);
	}

	/**
	 * Called when one of the buttons or check boxes is pressed
	 * 
	 * @param e
	 *            ActionEvent from event queue
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		String label = e.getActionCommand();

		if (label.equals("KEY_OK")) {
			// Only hiding, not disposing, lets update still read the fields after the blocking
			// dialog call returns.
			applyUpdates = true;
			setVisible(false);
		} else if (label.equals("KEY_CANCEL")) {
			escapeCancel();
		} else if (label.equals("KEY_HELP")) {
			AcsHelp.displayHelp(5);
		} else {
			// Every check box uses its label key as its action command, so any other command from
			// a check box previews the title.
			if (src instanceof javax.swing.JCheckBox) {

				// The flags are rebuilt first so the preview reflects the box just toggled.
				setFlagsFromSelections();

				String newTitle = getTitleString(bits, vSep.getText(), session.getSessionID(), vName.getText(), session.getSessionProfileName(),
						session.getScreenSize(), session.getWorkstationID());
				session.setWindowTitle(newTitle, bits);
			}
		}
	}

	// Not needed
	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Previews the title after each key in the name or separator field, using the bits from the
	 * last check box change.
	 */
	public void keyReleased(KeyEvent e) {

		String newTitle = getTitleString(bits, vSep.getText(), session.getSessionID(), vName.getText(), session.getSessionProfileName(), session.getScreenSize(),
				session.getWorkstationID());

		session.setWindowTitle(newTitle, bits);
	}

	
	@Copyright("Licensed Materials - Property of IBM\n" + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.\n")
    private class LimitedTextField extends PlainDocument {

		/**
		 * Largest number of characters the document may hold.
		 */
		private int limit;

		LimitedTextField(int limit) {
			this.limit = limit;
		}

		/**
		 * An insertion that would go over the limit is dropped whole, not cut short: with limit 1,
		 * pasting "ab" into an empty field inserts nothing. A null string is ignored.
		 */
		public void insertString(int offs, String str, javax.swing.text.AttributeSet a) throws javax.swing.text.BadLocationException {
			if (str == null)
				return;

			if ((getLength() + str.length()) <= limit) {
				super.insertString(offs, str, a);
			}
		}
	}
}
