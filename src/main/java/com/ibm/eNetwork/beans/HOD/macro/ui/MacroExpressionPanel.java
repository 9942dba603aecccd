/*
 * Shows a single labelled text prompt under an optional header, with OK, Cancel and Help buttons
 * and, when asked, a create-variable checkbox with a type list. The constructor builds the header
 * and buttons. addPrompt then creates the field and lays it out in the centre. checkResponse
 * validates the typed text as either an expression or a variable name. getPromptValue and
 * getVarType read back the results. addPrompt must run before any of these, and getVarType needs a
 * prior addPrompt with allowCreate true, because only that path creates the checkbox and type
 * list.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

/**
 * provides the GUI interface to query the user for the value to associate
 * with a variable.
 */
public class MacroExpressionPanel extends HPanel implements KeyListener,
		ItemListener
{
	public static final String HEADER = "Header";

	private String className = getClass().getName();
	private boolean initialized = true;

	private HPanel buttonPanel;
	private HPanel headerPanel;
	private HLabel headerLabel;

	private Environment environment;
	private PromptFieldGUI promptField; // label and field
	public HButton btnOK;
	public HButton btnCancel;
	public HButton btnHelp;

	private EventButton okButton;
	private EventButton helpButton;
	private EventButton cancelButton;
	private String defaultValue = "";
	private HChoice typeChoice;
	private HCheckbox createVarCheckbox;
	/**
	 * Source of user-defined type names. It is read only when the type list is filled during
	 * addPrompt, so setMacroVariables must come first for those types to appear.
	 */
	private MacroVariables macroVariables = null;
	/**
	 * Passed to the error dialog in showMessage.
	 */
	private Frame parentFrame;

	public MacroExpressionPanel(Frame parent)
	{
		parentFrame = parent;
		environment = Environment.createEnvironment();
		initPanel();
	}

	public void init()
	{
	}

	/**
	 * initialize
	 */
	void initPanel()
	{

		// EventButton exposes processActionEvent, which lets keyPressed fire the OK button's
		// action programmatically.
		okButton = new EventButton(environment.getMessage("hod", "KEY_OK"));
		helpButton = new EventButton(environment.getMessage("hod", "KEY_HELP"));
		cancelButton = new EventButton(environment.getMessage("hod",
				"KEY_CANCEL"));

		btnOK = okButton;
		btnHelp = helpButton;
		btnCancel = cancelButton;

		btnCancel.setAccessDesc(environment.getMessage("hod", "KEY_CANCEL"));
		btnOK.setAccessDesc(environment.getMessage("hod", "KEY_OK"));
		btnHelp.setAccessDesc(environment.getMessage("hod", "KEY_HELP"));

		cancelButton.setVisible(true);

		// Help starts hidden, but only when help support is present; without it the button is
		// never added to the panel.
		showHelp(false);

		headerLabel = new HLabel("");
		headerPanel = new HPanel();
		headerPanel.add(headerLabel);
		// Stays hidden until setHeader gives it non-empty text.
		headerLabel.setVisible(false);

		buttonPanel = new HPanel();
		buttonPanel.add(btnOK);
		buttonPanel.add(btnCancel);
		if (PkgCapability.hasSupport(105))
			buttonPanel.add(btnHelp);

		setLayout(new BorderLayout());
		add(headerPanel, BorderLayout.NORTH);
		add(buttonPanel, BorderLayout.SOUTH);
		// Cancel is not given this listener, so Enter or Tab pressed while Cancel has focus is not
		// handled by this panel.
		addKeyListener(this);
		okButton.addKeyListener(this);
		helpButton.addKeyListener(this);
	}

	// laid out the prompt fields
	private void layoutPrompt(boolean allowCreate)
	{
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints(); // Main panel -
		// shared by label and
		// panel containers.

		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0;
		gbc.insets = new Insets(4, 4, 4, 4);

		HPanel mainPanel = new HPanel(gbl);
		mainPanel.removeAll();

		// RELATIVE makes the label next-to-last in its row and REMAINDER ends the row with the
		// field, so both share one line.
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbl.setConstraints(promptField.label, gbc); // Constrain label to be
		// left to right within mainPanel
		mainPanel.add(promptField.label);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// A field of 2 or fewer columns is widened to 15, so a short or empty default still leaves
		// room to type.
		if (promptField.textField.getColumns() <= 2)
		{
			promptField.textField.setColumns(15);
		}
		gbl.setConstraints(promptField.textField, gbc);
		mainPanel.add(promptField.textField);
		// grab keys so can filter 'tab' out.
		promptField.textField.addKeyListener(this);

		// Placing the prompt row at NORTH of this holder keeps it at the top, while the
		// create-variable controls go to SOUTH.
		HPanel nPanel = new HPanel();
		nPanel.setLayout(new BorderLayout());
		nPanel.add(mainPanel, BorderLayout.NORTH);
		if (allowCreate)
		{
			// Starts checked, so the type list starts enabled and getVarType returns the selected
			// type unless the user unchecks it.
			createVarCheckbox = new HCheckbox(environment.getMessage("hod",
					"MACRO_CREATE_VAR"), true);
			createVarCheckbox.addItemListener(this);

			createVarCheckbox.setAccessDesc(environment.getMessage("hod",
					"MACRO_CREATE_VAR"));

			typeChoice = new HChoice();
			typeChoice.setAccessName(environment.getMessage("hod",
					"KEY_MACGUI_CHC_VAR"));
			typeChoice.setAccessDesc(environment.getMessage("hod",
					"KEY_MACGUI_CHC_VAR_DESC"));

			// The list is filled now from whatever macroVariables holds; a later setMacroVariables
			// call does not change it.
			populateTypes(typeChoice);
			HPanel bPanel = new HPanel();
			bPanel.add(createVarCheckbox);
			bPanel.add(typeChoice);
			nPanel.add(bPanel, BorderLayout.SOUTH);
		}
		this.add(nPanel, BorderLayout.CENTER);
		doLayout();
	}

	public void showCancel(boolean bShow)
	{
		btnCancel.setVisible(bShow);
	}

	public void setHeader(String text)
	{
		headerLabel.setText(text);
		// text must be non-null. An empty string hides the label rather than showing a blank one.
		if (text.length() == 0)
			headerLabel.setVisible(false);
		else
			headerLabel.setVisible(true);
	}

	public String getHeader()
	{
		return headerLabel.getText();
	}

	public String getPromptValue()
	{
		return promptField.textField.getText();
	}

	public void addPrompt(String text, String defVal)
	{
		addPrompt(text, defVal, false);
	}

	public void addPrompt(String text, String defVal, boolean allowCreate)
	{
		// uses default value to display
		HTextField newField = new HTextField(defVal);

		defaultValue = new String(defVal);
		HLabel newLabel = new HLabel(text);
		// The header text is copied into the accessible description here, so setHeader must
		// precede addPrompt for the description to include it.
		newLabel.setAccessDesc(headerLabel.getText() + " " + text);

		// create associations programatically
		newLabel.createAssociation(newField);

		// establish the new fields
		promptField = new PromptFieldGUI(newField, newLabel);

		layoutPrompt(allowCreate); // add prompt to screen, with or without
		// create option panel
		// place and set the focus on new field
		promptField.textField.requestFocus();
	}

	public void setMacroVariables(MacroVariables macroVars)
	{
		macroVariables = macroVars;
	}

	/**
	 * Returns "" when the checkbox is unchecked. Otherwise it returns the chosen name, e.g.
	 * "integer" if that entry is selected.
	 */
	public String getVarType()
	{
		String type = "";
		if (createVarCheckbox.getState() == true)
		{
			type = typeChoice.getHSelectedItem();
		}
		return type;
	}

	/**
	 * The five built-in names come first, followed by any user types in their vector order.
	 */
	private void populateTypes(HChoice choice)
	{
		choice.add("string");
		choice.add("integer");
		choice.add("double");
		choice.add("boolean");
		choice.add("field");
		if (macroVariables != null)
		{
			Vector userTypes = macroVariables.getUserTypes();
			if (userTypes != null)
			{
				for (int i = 0; i < userTypes.size(); i++)
					choice.add((String) userTypes.elementAt(i));
			}
		}
	}

	public void showHelp(boolean enable)
	{
		if (PkgCapability.hasSupport(105))
		{
			btnHelp.setVisible(enable);
		}
	}

	/**
	 * With checkContent false the text is parsed as an expression. With true it is treated as a
	 * variable name, which may be rewritten in the field. Either way a failure shows an error
	 * dialog and returns false.
	 */
	public boolean checkResponse(boolean checkContent)
	{
		if (checkContent == false)
		{
			// A fresh variable set with variables enabled is used, so the parse checks syntax
			// against it and not against the set given to setMacroVariables.
			MacroVariables macroVarTemp = new MacroVariables();
			macroVarTemp.setUseVars(true);
			MacroExpressionParser parserTemp = new MacroExpressionParser(
					macroVarTemp, promptField.textField.getText(), 0);

			try
			{
				parserTemp.createEvaluable();
				return true;
			} catch (VariableException v)
			{
				showMessage(environment.getMessage("hod", "ERROR"), v
						.getMessage());
				return false;
			}
		}
		String stringValue = promptField.textField.getText();
		String okVarName = MacroVariables.adjustNameFromGUI(stringValue);
		// update the name and supply back to the user
		if (!okVarName.equals(stringValue))
		{
			// The adjusted name is written back so the user sees the name that was actually
			// checked.
			promptField.textField.setText(okVarName);
		}
		// Names starting with "$HML" are rejected as reserved before the general validity check
		// runs.
		if (okVarName.startsWith("$HML"))
		{
			showMessage(environment.getMessage("hod", "ERROR"), environment
					.getMessage("hod", "MACRO_VAR_RESERVED_NAME"));
			return false;
		}
		else if (MacroVariables.isValidName(okVarName) == true)
			return true;
		else
		{
			showMessage(environment.getMessage("hod", "ERROR"), environment
					.getMessage("hod", "MACRO_BAD_VAR_NAME"));
			return false;
		}
	}

	private void showMessage(String title, String message)
	{
		// The error dialog is built on a new HFrame, made modal, and handed parentFrame when
		// displayed.
		HFrame frame = new HFrame();
		MacroDialog dialog = new MacroDialog(frame, title,
				1, false, true);
		dialog.setAccessDesc(title + message);
		HPanel mainPanel = new HPanel();
		mainPanel.add(new MultiLineLabel(message));
		dialog.setModal(true);
		dialog.setMainPanel(mainPanel);
		dialog.pack(); // to make the panel on the MultiLineLabel work properly.
		// pass in the parentframe.
		dialog.display(parentFrame);
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
	}

	/**
	 * Enter fires OK only while OK is enabled, and not from Help; Tab moves focus on. Escape is
	 * not handled in this panel.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			if (okButton.isEnabled() && e.getSource() != helpButton)
				okButton.processActionEvent(new ActionEvent(btnOK,
						ActionEvent.ACTION_PERFORMED, btnOK
								.getActionCommand()));
              
        // The prompt field was given this listener in layoutPrompt, so Tab there moves focus to
        // the next component.
        if (e.getKeyCode() == KeyEvent.VK_TAB)
            ((Component)(e.getSource())).transferFocus();	
	}

	/**
	 * Only checkbox events are acted on. Toggling the checkbox enables or disables the type list,
	 * which getVarType ignores while unchecked.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		Object obj = null;

		if (e.getSource() instanceof HCheckbox)
		{
			obj = (HCheckbox) e.getSource();
			if (createVarCheckbox.getState() == true)
			{
				typeChoice.setEnabled(true);
			}
			else
				typeChoice.setEnabled(false);
		}
		else
			return;
	}

	/**
	 * Makes processActionEvent public so the panel can fire a button's action. Its own key
	 * handlers do nothing, so Enter is handled only by the panel's keyPressed.
	 */
	public class EventButton extends HButton implements KeyListener
	{
		public void processActionEvent(ActionEvent event)
		{
			super.processActionEvent(event);
		}

		public EventButton(String name)
		{
			super(name);
			this.addKeyListener(this);

		}

		public void keyTyped(KeyEvent e)
		{
		}

		public void keyReleased(KeyEvent e)
		{
		}

		public void keyPressed(KeyEvent e)
		{
		}
	} // end EventButton

	// GUI inner class
	protected class PromptFieldGUI
	{
		/**
		 * Holds the current prompt's field and label. Each addPrompt replaces it, and
		 * getPromptValue and checkResponse read its field.
		 */
		protected HTextField textField;
		protected HLabel label;

		PromptFieldGUI(HTextField nextField, HLabel nextLabel)
		{
			textField = nextField;
			label = nextLabel;
		}
	}
}
