package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * MacroUserIDFieldPanel contains gui elements needed to implement the is there a user ID
 * field step of the Macro Express Logon Wizard's User ID step.  Objects of this type are
 *used by MacroExpressLogonWizard.
 */
public class MacroUserIDFieldPanel extends HPanel implements FocusListener, KeyListener
{
	private String className = this.getClass().getName();

	private NCoDMsgLoader loader;
	private MacroExpressLogonWizard wizard;

	private HCheckboxGroup group;
	private HRadioButton yesButton;
	private HRadioButton noButton;

	private MultiLineLabel label;

	private HPanel contentPanel;

	/**
	 * Set by the wizard before the panel is shown; the first focus on Yes then moves to Next once
	 * and clears the flag.
	 */
	public boolean firstShowing = false;


	/**
	 * MacroUserIDFieldPanel constructor.
	 * @param l 	message loader
	 * @param ew 	MacroExpressLogonWizard
	 */
	public MacroUserIDFieldPanel(NCoDMsgLoader l, MacroExpressLogonWizard ew)
	{
		loader = l;
		wizard = ew;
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
		label = new MultiLineLabel(loader.get("MACRO_ELF_USER_ID_FIELD_TEXT"), 240);

		group     = new HCheckboxGroup();
		// Both buttons start unselected, so neither isYes nor isNo is true until a choice is made
		// or set.
		yesButton = new HRadioButton(loader.get("KEY_YES"), group, false);
		noButton  = new HRadioButton(loader.get("KEY_NO"),  group, false);

		HPanel rbPanel = new HPanel();
		rbPanel.add(yesButton);
		rbPanel.add(noButton);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints cons = new GridBagConstraints();
		setLayout(gridbag);

		cons.weightx = 1.0;
		cons.weighty = 1.0;
		cons.fill = GridBagConstraints.NONE;

		contentPanel = new HPanel(gridbag);

		cons.anchor = GridBagConstraints.CENTER;
		cons.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(label, cons);
		contentPanel.add(label);

		cons.anchor = GridBagConstraints.NORTH;
		cons.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(rbPanel, cons);
		contentPanel.add(rbPanel);

		setLayout(new BorderLayout());
		add(contentPanel);

		// Register keyboard and focus listeners
		yesButton.addKeyListener(this);
		noButton.addKeyListener(this);
		yesButton.addFocusListener(this);
	}


	/**
	 * Determines whether the Yes radio button is selected.
	 * @return true if the Yes radio button is selected, else false
	 */
	public boolean isYes()
	{
		return yesButton.getState();
	}


	/**
	 * Selects the Yes radio button and deselects the No button.
	 * @param yes 	not used
	 */
	public void setYes(boolean yes)
	{
		// The argument is ignored; calling setYes always selects Yes, even with false.
		yesButton.setState(true);
		noButton.setState(false);
	}


	/**
	 * Determines whether the No radio button is selected.
	 * @return true if the No radio button is selected, else false
	 */
	public boolean isNo()
	{
		return noButton.getState();
	}


	/**
	 * Selects the No radio button and deselects the Yes button.
	 * @param no 	not used
	 */
	public void setNo(boolean no)
	{
		// The argument is ignored; calling setNo always selects No, even with false.
		noButton.setState(true);
		yesButton.setState(false);
	}


	/*
	 * Processes a Focus Gained Event
	 * @param event 	Focus Event
	 */
	public void focusGained(FocusEvent event)
	{
		if(firstShowing==false) return;
		// Only the Yes button has this focus listener, so this check holds for every event that
		// reaches here.
		if((HRadioButton) event.getSource() == yesButton)
		{
			// Redirects the first focus away from the radio buttons to Next, so Enter advances
			// with the current choice.
			wizard.btnNext.requestFocus();
			firstShowing = false;
		}
	}


	/*
	 * Implemented for the FocusListener, but no operation is needed.
	 */
	public void focusLost(FocusEvent event)
	{
		// Left blank intentionally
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
				// Enter acts as Next when it is enabled.
				wizard.eBtnNext.processActionEvent(new ActionEvent(wizard.btnNext, ActionEvent.ACTION_PERFORMED, wizard.btnNext.getActionCommand()));
			}
		}

		if(event.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			if(wizard.eBtnBack.isEnabled())
			{
				// Escape acts as Back when it is enabled.
				wizard.eBtnBack.processActionEvent(new ActionEvent(wizard.btnBack, ActionEvent.ACTION_PERFORMED, wizard.btnBack.getActionCommand()));
			}
		}

		// Tab moves focus on explicitly from the radio button.
		if(event.getKeyCode() == KeyEvent.VK_TAB)
		{
			((Component) event.getSource()).transferFocus();
		}
	}

}
