package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * MacroUserIDFieldLocationPanel contains gui elements needed to implement the locate user ID field
 * step of the Macro Express Logon Wizard's User ID step.  Objects of this type are used by MacroExpressLogonWizard,
 * if the user selects that certain User ID field must be located by row and column.
 */
public class MacroUserIDFieldLocationPanel extends HPanel
								implements TextListener, ActionListener, KeyListener

{
	private String className = this.getClass().getName();

	private NCoDMsgLoader loader;
	private Macro macro;

	private MacroExpressLogonWizard wizard;

	private MultiLineLabel uidFieldLabel;

	private HTextField rowField;
	private HTextField columnField;
	private HTextField userIdField;

	private HButton currentButton;

	private static GridBagConstraints constraints = new GridBagConstraints();
	private static Insets insets = new Insets(2, 2, 2, 2);


	/**
	 * MacroUserIDFieldLocationPanel constructor.
	 * @param l 	message loader
	 * @param m 	macro
	 * @param ew 	MacroExpressLogonWizard
	 */
	public MacroUserIDFieldLocationPanel(NCoDMsgLoader l, Macro m, MacroExpressLogonWizard ew)
	{
		loader 		= l;
		macro  		= m;
		wizard 		= ew;

		initPanel();
	}

	/**
	 * Method to initialize a panel.
	 */
	public void init()
	{
		return;
	}

	/**
	 * Builds the panel's components and layout.
	 */
	void initPanel()
	{
		uidFieldLabel = new MultiLineLabel(loader.get("MACRO_ELF_USER_ID_FIELD_LOC_TEXT"), 250);

		currentButton = new HButton(loader.get("KEY_MACGUI_BTN_CURRENT"));
		rowField = new HTextField("", 2);
		rowField.setColumns(4);

		columnField = new HTextField("", 2);
		columnField.setColumns(4);

		userIdField = new HTextField("", 10);

		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);

		HPanel fieldsPanel = new HPanel(gridbag);

		addComponent(fieldsPanel, gridbag, new HLabel(loader.get("KEY_MACRO_ROW")), 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
		addComponent(fieldsPanel, gridbag, rowField, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

		// Wider left inset for the current position button only
		insets.left = 10;

		// Spans rows 0 and 1 with vertical fill so the button stands beside both the row and
		// column fields.
		addComponent(fieldsPanel, gridbag, currentButton, 2, 0, 1, 2, GridBagConstraints.VERTICAL, GridBagConstraints.CENTER);

		insets.left = 2;

		addComponent(fieldsPanel, gridbag, new HLabel(loader.get("KEY_MACRO_COL")), 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
		addComponent(fieldsPanel, gridbag, columnField, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

		addComponent(fieldsPanel, gridbag, new HLabel(loader.get("KEY_MACRO_USER_ID")), 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
		// A gridwidth of 0 is RELATIVE, making the user ID field the next-to-last in its row.
		addComponent(fieldsPanel, gridbag, userIdField, 1, 2, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

		// Replaces the gridbag on this panel; the gridbag is only in use inside fieldsPanel from
		// here on.
		setLayout(new BorderLayout());
		add(uidFieldLabel, BorderLayout.NORTH);
		add(fieldsPanel,   BorderLayout.SOUTH);

		// Register text value listeners
		rowField.addKeyListener(this);
		rowField.addTextListener(this);

		columnField.addKeyListener(this);
		columnField.addTextListener(this);

		userIdField.addKeyListener(this);
		userIdField.addTextListener(this);

    	// Row and column are read only through the Current button, which fills them from the host
    	// cursor.
    	rowField.setEnabled(false);
    	columnField.setEnabled(false);

    	// Register button action listeners
		currentButton.addActionListener(this);
	}


	/**
	 * Adds and sets the gridbag constraints for a panel.
	 * @param panel 	container
	 * @param gridbag 	gridbag layout
	 * @param comp		component to be added
	 * @param col		column index
	 * @param row		row index
	 * @param width		number of columns for component (0: last)
	 * @param height	number of rows for component
	 * @param fill		fill status: HORIZONTAL, VERTICAL, BOTH or NONE
	 * @param anchor	anchor position: EAST, CENTER, ...
	 */
	protected static void addComponent(HPanel panel, GridBagLayout gridbag,
									   Component comp,	int col,	int row,
									   int width,		int height,	int fill,
									   int anchor)
	{
		// Weights are always reset to zero, so components keep their preferred sizes and extra
		// space is not shared out.
		constraints.fill = fill;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = insets;
		constraints.gridx = col;
		constraints.gridy = row;
		constraints.gridwidth = width;
		constraints.gridheight = height;
		constraints.anchor = anchor;
		gridbag.setConstraints(comp, constraints);
		panel.add(comp);
	}


	/*
	 * Sets the ROW field text.
	 * @param row 	field row
	 */
	public void setRow(String row)
	{
		rowField.setText(row);
	}


	/**
	 * Gets the ROW field text.
	 * @return ROW field text
	 */
	public String getRow()
	{
		return rowField.getText();
	}


	/**
	 * Sets the COL field text.
	 * @param col 	field column
	 */
	public void setColumn(String col)
	{
		columnField.setText(col);
	}


	/**
	 * Gets the COL field text.
	 * @return COL field text
	 */
	public String getColumn()
	{
		return columnField.getText();
	}


	/**
	 * Sets the User ID field text.
	 * @param id 	User ID
	 */
	public void setUserID(String id)
	{
		userIdField.setText(id);
	}


	/**
	 * Gets the User ID field text.
	 * @return 	User ID field text
	 */
	public String getUserID()
	{
		return userIdField.getText();
	}


	/**
	 * Sets keyboard focus on either the current cursor position button or the User ID field.
	 * @param on true to set focus to the current cursor position button, else set focus to the
	 * User ID field
	 */
	public void setFocus(boolean on)
	{
		if (on) currentButton.requestFocus();
		else 	userIdField.requestFocus();
	}


	/**
	 * Implements method required by TextListener.  Determines whether the User ID field has any text.
	 * @param event 	TextEvent
	 */
	public void textValueChanged(TextEvent event)
	{
		// Text events can fire while another wizard step is showing; only this step may change the
		// Next button.
		if (wizard.currentPanel != MacroExpressLogonWizard.UID_FIELD_LOC) return;

		boolean haveValues = false;

		HTextField field = (HTextField) event.getSource();

		if (field == userIdField || field == rowField || field == columnField)
    	{
			String uid = userIdField.getText();
			rowField.getText();
			columnField.getText();
			// Only the user ID decides whether Next is enabled; an empty row or column does not
			// block it.
			if (uid != null && uid.length() != 0) haveValues = true;
    	}

		if (haveValues) wizard.btnNext.setEnabled(true);
		else 			wizard.btnNext.setEnabled(false);
	}


	/**
	 * Implements method required by ActionListener.  Processes BUTTON_CURRENT
	 * events.
	 * @param event 	the action event
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Fill the row and column fields with the current cursor position.

		Object obj = event.getSource();
		if (!(obj instanceof HButton)) return;
		HButton button = null;

		button = (HButton) event.getSource();
		if (button == currentButton)
		{
			// Fills row and column from the presentation space cursor at the moment of the click.
			rowField.setText(String.valueOf(macro.eclPS.GetCursorRow()));
			columnField.setText(String.valueOf(macro.eclPS.GetCursorCol()));

			if (userIdField != null)
			{
				String uid = getUserID();

				// Enable NEXT button if the ID is filled out.

				if (uid.length() != 0) wizard.btnNext.setEnabled(true);
			}
		}
	}


	/*
	 * Implemented for the KeyListener, but no operation is needed.
	 */
	public void keyTyped(KeyEvent ke)
	{
	}


	/*
	 * Implemented for the KeyListener, but no operation is needed.
	 */
	public void keyReleased(KeyEvent ke)
	{
	}


	/*
	 * Processes a key pressed event
	 * @param event 	key event
	 */
	public void keyPressed(KeyEvent event)
	{
		if(event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if(wizard.eBtnNext.isEnabled())
			{
				// Enter behaves like pressing Next, but only when Next is enabled, so a step
				// cannot be skipped from the keyboard.
				wizard.eBtnNext.processActionEvent(new ActionEvent(wizard.btnNext, ActionEvent.ACTION_PERFORMED, wizard.btnNext.getActionCommand()));
			}
		}

		if(event.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			if(wizard.eBtnBack.isEnabled())
			{
				// Escape acts as Back under the same enabled check.
				wizard.eBtnBack.processActionEvent(new ActionEvent(wizard.btnBack, ActionEvent.ACTION_PERFORMED, wizard.btnBack.getActionCommand()));
			}
		}

		// Tab is forwarded explicitly so focus moves on from the field instead of being consumed.
		if(event.getKeyCode() == KeyEvent.VK_TAB)
		{
			((Component) event.getSource()).transferFocus();
		}
	}

}
