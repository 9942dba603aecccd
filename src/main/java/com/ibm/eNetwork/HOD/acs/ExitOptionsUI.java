/*
 * Shows a modal dialog for exit behaviour: a choice of Never, Prompt or Always for saving settings
 * on exit, and two check boxes for confirming before closing one session or all sessions. The
 * static update method builds the dialog, and the constructor blocks in setVisible until the
 * dialog is hidden or disposed. Only the OK button sets applyUpdates, so update writes the choice
 * into the SessionConfig and the two confirm properties into the SessionManagerConfig only after
 * OK. Radio button clicks reach actionPerformed, which maps the chosen button's resource key to
 * the stored setting string.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ExitOptionsUI extends HDialog implements ActionListener
{
	/**
	 * Set only by OK and read by update after the modal dialog returns, so Cancel and the close
	 * box leave it false.
	 */
	private boolean applyUpdates = false;
	/**
	 * Holds Never, Prompt or Always once a radio button is on. It stays empty if none of the three
	 * starts selected and the user picks none, and update passes it on as it is.
	 */
	private String saveSettingsOnExit = "";
	private JCheckBox confirmOnExitSession;
	private JCheckBox confirmOnExitAll;

	private ExitOptionsUI(Frame parent, SessionManagerConfig config, SessionConfig scfg)
	{
		super(parent, AcsHod.getMessage("KEY_EXIT_OPTIONS"));

		setLayout(new BorderLayout());

		InsetPanel settingsOnExitPanel = new InsetPanel(10, 10, 10, 10);

		settingsOnExitPanel.setLayout(new BorderLayout(10, 10));

		String settingsOnExit = AcsHod.getMessage("KEY_SAVE_SETTINGS_ON_EXIT");

		LabelPanel sessionsLabelPanel = new LabelPanel(settingsOnExit);

		sessionsLabelPanel.setLayout(new GridLayout(3, 1, 10, 10));
		sessionsLabelPanel.getAccessibleContext().setAccessibleName(settingsOnExit);

		settingsOnExitPanel.add(BorderLayout.CENTER, sessionsLabelPanel);

		ButtonGroup grpSaveSettingsOnExit = new ButtonGroup();

		// Each call sets saveSettingsOnExit when its button starts selected, so the value is
		// already right if the user presses OK without touching the radios.
		addRadioButton(sessionsLabelPanel, grpSaveSettingsOnExit, "KEY_NEVER", (int) 'N', scfg.isSaveSettingsOnExitNever());
		addRadioButton(sessionsLabelPanel, grpSaveSettingsOnExit, "KEY_MACRO_PROMPT", (int) 'P', scfg.isSaveSettingsOnExitPrompt());
		addRadioButton(sessionsLabelPanel, grpSaveSettingsOnExit, "KEY_ALWAYS", (int) 'A', scfg.isSaveSettingsOnExitAlways());

		// check boxes for confirming before closing one session or all sessions
		HPanel confirmationPanel = new HPanel(new GridLayout(2, 1, 5, 5));

		// Boolean.parseBoolean gives false for a missing property or any text other than true (in
		// any case), so a box starts cleared unless its property is true.
		confirmOnExitSession = addCheckBox(confirmationPanel, "KEY_CONFIRM_ON_EXIT_SESSION", (int) 'S', Boolean.parseBoolean(config.getConfig().getProperty("confirmOnExit")));
		confirmOnExitAll = addCheckBox(confirmationPanel, "KEY_CONFIRM_ON_EXIT_ALL", (int) 'C', Boolean.parseBoolean(config.getConfig().getProperty("confirmOnExitAll")));

		settingsOnExitPanel.add(BorderLayout.SOUTH, confirmationPanel);

		InsetPanel buttonPanel = new InsetPanel(0, 0, 10, 0);

		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

		addButton(buttonPanel, "KEY_OK", "KEY_OK");
		addButton(buttonPanel, "KEY_CANCEL", "KEY_CANCEL");
		addButton(buttonPanel, "KEY_HELP", "KEY_HELP");

		add(BorderLayout.CENTER, settingsOnExitPanel);

		add(BorderLayout.SOUTH, buttonPanel);

		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent event)
			{
				dispose();
			}
		});

		// pack lays out the children, then the fixed 300 by 260 preferred size replaces the packed
		// size.
		pack();
		setSize(getPreferredSize());
		setResizable(false);
		// Modality must be set before setVisible: a modal setVisible(true) blocks until OK hides
		// the dialog or Cancel or the close box disposes it. This is why update can read the
		// fields right after construction.
		setModal(true);

		AWTUtil.center(this, parent);

		setVisible(true);
	}

	protected static void update(Frame parent, SessionManagerConfig config, SessionConfig scfg)
	{
		try
		{
			ExitOptionsUI dialog = new ExitOptionsUI(parent, config, scfg);

			if (dialog.applyUpdates)
			{
				scfg.setSaveSettingsOnExit(dialog.saveSettingsOnExit);
				// Written back as the strings true or false, which the constructor parses the next
				// time the dialog opens.
				config.getConfig().setProperty("confirmOnExit", Boolean.toString(dialog.confirmOnExitSession.isSelected()));
				config.getConfig().setProperty("confirmOnExitAll", Boolean.toString(dialog.confirmOnExitAll.isSelected()));
			}
		}
		catch (Throwable e)
		{
			// Any Throwable from building the dialog or writing the settings is logged instead of
			// reaching the caller.
			LogUtility.logSevere(e);
		}
	}

	private void addRadioButton(LabelPanel panel, ButtonGroup group, String resource, int mnemonic, boolean isOn)
	{
		JRadioButton rb = new JRadioButton(AcsHod.getMessage(resource), isOn);

		if (isOn)
			setCurrentSaveSettingsOnExit(resource);

		// Mnemonic keys are skipped when Environment reports a Mac.
		if (!Environment.isMac())
			rb.setMnemonic(mnemonic);

		// The resource key doubles as the action command, which is what
		// setCurrentSaveSettingsOnExit matches.
		rb.setActionCommand(resource);
		rb.addActionListener(this);

		group.add(rb);

		panel.add(rb);
	}

	private HButton addButton(Container p, String label, String tip)
	{
		HButton b = new HButton(AcsHod.getMessage(label));

		b.setAccessDesc(AcsHod.getMessage(tip));
		b.setActionCommand(label);
		b.addActionListener(this);
		p.add(b);
		return b;
	}

	private JCheckBox addCheckBox(Container parent, String resource, int mnemonic, boolean isOn)
	{
		JCheckBox b = new JCheckBox(AcsHod.getMessage(resource), isOn);

		if (!Environment.isMac())
			b.setMnemonic(mnemonic);

		b.getAccessibleContext().setAccessibleDescription(AcsHod.getMessage(resource));
		b.setActionCommand(resource);
		b.addActionListener(this);
		parent.add(b);
		return b;
	}

	/**
	 * Maps a resource key to the stored setting; for example, KEY_MACRO_PROMPT gives Prompt. Any
	 * other command, such as KEY_OK or a check box key, leaves the value unchanged.
	 */
	private void setCurrentSaveSettingsOnExit(String action)
	{
		if (action.equals("KEY_NEVER"))
			saveSettingsOnExit = "Never";
		else if (action.equals("KEY_MACRO_PROMPT"))
			saveSettingsOnExit = "Prompt";
		else if (action.equals("KEY_ALWAYS"))
			saveSettingsOnExit = "Always";
	}

	@Override
	public Dimension getPreferredSize()
	{
		return new Dimension(300, 260);
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		String action = event.getActionCommand();

		if (action.equals("KEY_OK"))
		{
			applyUpdates = true;
			// Hiding instead of disposing ends the blocking setVisible call and keeps the field
			// values readable for update.
			setVisible(false);
		}
		else if (action.equals("KEY_CANCEL"))
		{
			dispose();
		}
		else if (action.equals("KEY_HELP"))
		{
			AcsHelp.displayHelp(2);
		}

		// Runs for every command, so a radio click updates the choice, while the button and check
		// box keys match no branch and change nothing.
		setCurrentSaveSettingsOnExit(action);
	}
}
