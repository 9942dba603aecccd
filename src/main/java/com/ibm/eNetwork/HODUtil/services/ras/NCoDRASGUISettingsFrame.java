/*
 * Provides a settings window for the trace logger, with a console switch, an optional
 * save-to-server choice and a trace buffer size. Each time the frame is shown it copies the
 * logger's current values into the panel. OK or Enter reads the panel back, limits the buffer size
 * and writes all three values to the logger. Cancel and closing only hide the frame, so unapplied
 * edits are replaced on the next show. The owning GUI supplies the environment for messages and
 * the admin object for the save-to-server permission and help.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.DataBoolean;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataText;

import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;

public class NCoDRASGUISettingsFrame extends HFrame implements WindowListener,
														  ActionListener,
														  KeyListener,
														  ComponentListener
{

	private NCoDRASGUI      parentGui;
	private HPanel          buttonPanel;
	private HButton         okButton;
	private HButton         cancelButton;
	private HButton         helpButton;

	private DataPanel       settingsPanel;

	private Properties      settings;
	private Environment     environment;


	/**
	 * parentGui.admin must already be set, since the environment and the save-to-server permission
	 * are read from it here.
	 */
	public NCoDRASGUISettingsFrame(NCoDRASGUI parentGui)
	{
		super();
		this.parentGui = parentGui;
		this.environment = parentGui.admin.env;

		settings = new Properties();

		DataPanel.setAutoUpdate(false);

		//================================================
		// Settings Panel
		//================================================

		settingsPanel = new DataPanel(environment);
		settingsPanel.addData(new DataBoolean("KEY_JAVA_CONSOLE", "CONSOLE",
											  "KEY_ON", "KEY_OFF", environment, "ras"));
		// The save-to-server choice appears only when admin allows it; otherwise no control for
		// SAVETO is shown.
		if (parentGui.admin.getAllowSaveToServer())
			settingsPanel.addData(new DataBoolean("KEY_SAVETO", "SAVETO",
												  "KEY_SERVER", "KEY_LOCAL", environment, "ras"));

		settingsPanel.addData(new DataText("KEY_BUFFER_SIZE", "BUFFERSIZE", true, environment, "ras"));
		// Pressing Enter in the panel applies the settings, as keyPressed shows.
		settingsPanel.addKeyListener(this);


		//================================================
		// Button Panel
		//================================================
		okButton         = new HButton(this.parentGui.admin.env.getMessage("ras", "KEY_OK"));
		okButton.addActionListener(this);

		cancelButton     = new HButton(this.parentGui.admin.env.getMessage("ras", "KEY_CANCEL"));
		cancelButton.addActionListener(this);

		helpButton       = new HButton(this.parentGui.admin.env.getMessage("ras", "KEY_HELP"));
		helpButton.addActionListener(this);

		setBackground(SystemColor.control);
		buttonPanel      = new HPanel(new FlowLayout(FlowLayout.CENTER,10,10));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		if (PkgCapability.hasSupport(105))
			buttonPanel.add(helpButton);

		//================================================
		//
		// Add panels to frame
		//
		//================================================

		add("North",  settingsPanel);
		add("South",  buttonPanel);

		setTitle(this.parentGui.admin.env.getMessage("ras","KEY_SETTINGS"));
		pack();
		this.setResizable(false);

		this.addWindowListener(this);
		// Registering itself as a component listener lets componentShown load fresh logger values
		// each time the frame appears.
		this.addComponentListener(this);
	}


	/**
	 * The window is being closed.  Hide it.
	 */
	public void windowClosing(WindowEvent e)
	{
		setVisible(false);
	}

	/**
	 * Fulfill WindowListener interface
	 */
	public void windowClosed(WindowEvent e)      { }

	/**
	 * Fulfill WindowListener interface
	 */
	public void windowOpened(WindowEvent e)      { }

	/**
	 * Fulfill WindowListener interface
	 */
	public void windowIconified(WindowEvent e)   { }

	/**
	 * Fulfill WindowListener interface
	 */
	public void windowDeiconified(WindowEvent e) { }

	/**
	 * Fulfill WindowListener interface
	 */
	public void windowActivated(WindowEvent e)   { }

	/**
	 * Fulfill WindowListener interface
	 */
	public void windowDeactivated(WindowEvent e) { }


	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == okButton)
		{
			settings = settingsPanel.getProperties();

			// new Boolean yields true only for the text "true" in any letter case; null or any
			// other text gives false, so a missing SAVETO entry means local saving.
			boolean   saveToServer    = (new Boolean((String)settings.get("SAVETO"))).booleanValue();
			boolean   useSystemOuts   = (new Boolean((String)settings.get("CONSOLE"))).booleanValue();
			int       bufferSize;

			try
			{
				// Integer.parseInt throws NumberFormatException for null or non-numeric text,
				// which falls back to 32768. Larger values are capped, so "50000" becomes 32768
				// while "100" stays 100.
				bufferSize = Integer.parseInt((String)settings.get("BUFFERSIZE"));
			}
			catch (NumberFormatException nfe)
			{
				bufferSize = 32768;
			}
			if (bufferSize > 32768) bufferSize = 32768;
			// All three values are applied together, and only then is the frame hidden.
			parentGui.logger.setUseSystemOuts(useSystemOuts);
			parentGui.logger.setTraceNumRecords(bufferSize);
			parentGui.logger.setSaveToServer(saveToServer);
			setVisible(false);
		}
		else if (source == cancelButton)
		{
			// Cancel applies nothing, and the panel is reloaded from the logger on the next show.
			setVisible(false);
			// cancel
		}
		else if (source == helpButton)
		{
			parentGui.admin.rasHelp(1);
		}
	}

	/**
	 * Pressing Enter acts like OK, which applies the settings and hides the
	 * frame.
	 */
	public void keyPressed(KeyEvent ke)
	{
		// Builds an ACTION_PERFORMED event with okButton as its source, so the OK branch of
		// actionPerformed runs unchanged.
		if (ke.getKeyCode() == KeyEvent.VK_ENTER)
			actionPerformed(new ActionEvent(okButton, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * Empty KeyListener Method
	 */
	public void keyTyped(KeyEvent ke){}

	/**
	 * Empty KeyListener Method
	 */
	public void keyReleased(KeyEvent ke){}

	/**
	 * Loads the current logger settings into the panel when the frame is shown.
	 */
	public void componentShown(ComponentEvent ce)
	{
		if (ce.getSource() == this) {
			// Values are stored as strings, the same form actionPerformed parses back; the buffer
			// size shown comes from getTraceNumRecords, which OK sets from BUFFERSIZE.
			settings.put("CONSOLE", String.valueOf(parentGui.logger.getUseSystemOuts()));
			settings.put("BUFFERSIZE", String.valueOf(parentGui.logger.getTraceNumRecords()));
			settings.put("SAVETO", String.valueOf(parentGui.logger.getSaveToServer()));
			settingsPanel.setProperties(settings);
		}
	}

	/**
	 * Fulfill ComponentListener interface
	 */
	public void componentResized(ComponentEvent ce) { }

	/**
	 * Fulfill ComponentListener interface
	 */
	public void componentMoved(ComponentEvent ce)   { }

	/**
	 * Fulfill ComponentListener interface
	 */
	public void componentHidden(ComponentEvent ce)  { }


}
