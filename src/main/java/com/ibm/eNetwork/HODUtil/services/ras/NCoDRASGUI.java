/*
 * Builds the trace facility window. Three linked lists pick a function, one of its components and
 * that pair's trace level. Start and stop radio buttons switch tracing, and a button row opens the
 * console, saves, clears, edits settings or shows help. The lists are filled from the admin
 * object, and level changes go back to it; tracing state and saving go through the logger. Item
 * listeners are detached around the code's own changes to the lists and radio buttons, so those
 * changes are not treated as user edits. Saving to a local file first raises browser permissions
 * for the active security manager, then asks for a file.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.ProgressBar;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;

public class NCoDRASGUI extends HFrame implements WindowListener, ItemListener, ActionListener, ComponentListener
{

	private HList    functionList;
	private HList    componentList;
	private HList    traceLevelList;
	private HLabel   functionLabel;
	private HLabel   componentLabel;
	private HLabel   traceLevelLabel;
	private HPanel   labelPanel;
	private HPanel   listPanel;
	private HPanel   centerPanel; //Contains label and list panel.
	private HPanel   mainPanel;
	private HPanel   buttonPanel;
	private HPanel   progressPanel;
	private HPanel   bottomPanel;
	private HPanel   controlPanel;
	private HButton  saveButton;
	private HButton  clearButton;
	private HButton  settingsButton;
	private HButton  helpButton;
	private HButton  consoleButton;
	private ProgressBar progressBar;
	private HCanvas     spacerCanvas;
	private HRadioButton  startButton;
	private HRadioButton  stopButton;
	private HCheckboxGroup traceGroup;
	private LabelPanel traceFacilityPanel;

	protected Logger                     logger;
	protected NCoDRASAdmin               admin;
	private NCoDRASGUISettingsFrame      settingsFrame;


	/**
	 * Both collaborators must be non-null: message lookups use admin.env throughout, and the radio
	 * state is read from logger before the frame is laid out.
	 */
	protected NCoDRASGUI(NCoDRASAdmin admin, Logger logger)
	{
		super();

		this.admin   = admin;
		this.logger  = logger;

		this.setBackground(SystemColor.control);

		functionList   = new HList(7, false);
		traceLevelList = new HList(7, false);
		// The four labels are added in level order, so a list index equals a trace level number,
		// index 0 for level zero up to index 3 for level three; selectTraceLevel and
		// itemStateChanged rely on this.
		traceLevelList.removeAll();
		traceLevelList.add(this.admin.env.getMessage("ras", "KEY_LEVEL_ZERO"));
		traceLevelList.add(this.admin.env.getMessage("ras", "KEY_LEVEL_ONE"));
		traceLevelList.add(this.admin.env.getMessage("ras", "KEY_LEVEL_TWO"));
		traceLevelList.add(this.admin.env.getMessage("ras", "KEY_LEVEL_THREE"));
		componentList  = new HList(7, false);

		functionLabel = new HLabel(this.admin.env.getMessage("ras", "KEY_FUNCTION"));
		functionLabel.setAccessDesc(this.admin.env.getMessage("ras", "KEY_FUNCTION_DESC"));
		functionLabel.createAssociation(functionList.getListObject());

		componentLabel = new HLabel(this.admin.env.getMessage("ras", "KEY_COMPONENT"));
		componentLabel.setAccessDesc(this.admin.env.getMessage("ras", "KEY_COMPONENT_DESC"));
		componentLabel.createAssociation(componentList.getListObject());

		traceLevelLabel = new HLabel(this.admin.env.getMessage("ras", "KEY_TRACE_LEVEL"));
		traceLevelLabel.setAccessDesc(this.admin.env.getMessage("ras", "KEY_TRACE_LEVEL_DESC"));
		traceLevelLabel.createAssociation(traceLevelList.getListObject());

		listPanel        = new HPanel(new GridLayout(1,3,10,1));
		labelPanel       = new HPanel(new GridLayout(1,3,10,1));
		centerPanel      = new HPanel(new BorderLayout(10,1));
		buttonPanel      = new HPanel(new FlowLayout(FlowLayout.CENTER, 10, 1));

		// Fills and preselects the lists before they are placed, and also attaches the list item
		// listeners, so user selections are handled from here on.
		updateAllLists();

		labelPanel.add(functionLabel);
		labelPanel.add(componentLabel);
		labelPanel.add(traceLevelLabel);

		listPanel.add(functionList);
		listPanel.add(componentList);
		listPanel.add(traceLevelList);

		centerPanel.add(labelPanel, BorderLayout.NORTH);
		centerPanel.add(listPanel, BorderLayout.SOUTH);

		progressBar      = new ProgressBar();

		progressPanel    = new BorderPanel(1);

		progressPanel.setLayout(new BorderLayout());
		progressPanel.add("Center", progressBar);

		spacerCanvas     = new HCanvas();
		spacerCanvas.setSize(new Dimension(1, 20));

		bottomPanel      = new HPanel();
		bottomPanel.setLayout(new BorderLayout());
		bottomPanel.add("Center", progressPanel);
		bottomPanel.add("East", spacerCanvas);


		saveButton       = new HButton(this.admin.env.getMessage("ras", "KEY_SAVE_ELLIPSES"));
		clearButton      = new HButton(this.admin.env.getMessage("ras", "KEY_CLEAR"));
		settingsButton   = new HButton(this.admin.env.getMessage("ras", "KEY_SETTINGS_ELLIPSES"));
		helpButton       = new HButton(this.admin.env.getMessage("ras", "KEY_HELP"));
		consoleButton    = new HButton(this.admin.env.getMessage("ras", "KEY_CONSOLE"));

		traceGroup        = new HCheckboxGroup();
		startButton       = new HRadioButton(this.admin.env.getMessage("ras", "KEY_START"), traceGroup, false);
		stopButton        = new HRadioButton(this.admin.env.getMessage("ras", "KEY_STOP"),  traceGroup, false);

		// Matches the radio buttons to the logger's current tracing state without the change
		// reaching itemStateChanged and calling setTracingEnabled.
		setCheckBoxes(this.logger.getTracingEnabled());

		traceFacilityPanel = new LabelPanel(this.admin.env.getMessage("ras", "KEY_TRACE_FACILITY"));
		traceFacilityPanel.add(startButton);
		traceFacilityPanel.add(stopButton);

		consoleButton.addActionListener(this);
		settingsButton.addActionListener(this);
		helpButton.addActionListener(this);
		clearButton.addActionListener(this);
		saveButton.addActionListener(this);

		buttonPanel.add(consoleButton);
		buttonPanel.add(saveButton);
		buttonPanel.add(clearButton);
		buttonPanel.add(settingsButton);
		// The help button is added only when PkgCapability reports support for capability 105; the
		// settings frame applies the same check.
		if (PkgCapability.hasSupport(105))
			buttonPanel.add(helpButton);

		controlPanel = new HPanel(new BorderLayout(10,10));
		controlPanel.add(traceFacilityPanel, BorderLayout.NORTH);
		controlPanel.add(buttonPanel, BorderLayout.SOUTH);

		BorderLayout mainLayout = new BorderLayout(10,10);
		mainPanel = new HPanel(mainLayout);

		mainPanel.add(centerPanel, BorderLayout.NORTH);
		mainPanel.add(controlPanel, BorderLayout.CENTER);
		mainPanel.add(bottomPanel, BorderLayout.SOUTH);

		add("Center", mainPanel);

		setTitle(this.admin.env.getMessage("ras", "KEY_TRACE_FACILITY"));
		this.pack();
		this.setResizable(false);
		addWindowListener(this);
		// Created after admin is assigned, because the settings frame reads parentGui.admin.env
		// and the save-to-server permission in its constructor.
		settingsFrame = new NCoDRASGUISettingsFrame(this);

		startButton.addItemListener(this);
		stopButton.addItemListener(this);
	}



	/**
	 * updateAllLists and itemStateChanged wrap their list updates between removeItemListeners and
	 * addItemListeners, so loading or selecting entries in code raises no item events.
	 */
	private void addItemListeners() {
		functionList.addItemListener(this);
		componentList.addItemListener(this);
		traceLevelList.addItemListener(this);
	}

	private void removeItemListeners() {
		functionList.removeItemListener(this);
		componentList.removeItemListener(this);
		traceLevelList.removeItemListener(this);
	}


	/**
	 * Replaces the function list with the admin's current names; an empty array leaves the list
	 * empty.
	 */
	private void loadFunctionNames() {
		functionList.removeAll();
		String[] s = admin.getFunctionNames();
		for (int i=0; i<s.length; ++i) {
			functionList.add(s[i]);
		}
	}



	/**
	 * Replaces the component list with the components admin reports for the given function,
	 * dropping any previous selection.
	 */
	private void loadComponentNames(String function) {
		componentList.removeAll();
		String[] s = admin.getComponentsInAFunction(function);
		for (int i=0; i<s.length; ++i) {
			componentList.add(s[i]);
		}
	}


	/**
	 * The argument order is component then function, while admin.getTraceLevel takes function then
	 * component; the returned level is used directly as the list index.
	 */
	private void selectTraceLevel(String component, String function)
	{
		traceLevelList.select(admin.getTraceLevel(function, component));
	}


	/**
	 * Reloads from admin and selects the first function, its first component and that pair's
	 * level. For example, functions [A, B] with A holding [x, y] leave A, x and the level of A/x
	 * selected. Each selection step runs only when the list it reads has entries.
	 */
	protected void updateAllLists()
	{
		removeItemListeners();

		loadFunctionNames();
		if (functionList.getItemCount() > 0) {
			functionList.select(0);
			loadComponentNames(functionList.getItem(0));
		}

		if (componentList.getItemCount() > 0) {
			componentList.select(0);
			selectTraceLevel(componentList.getItem(0), functionList.getItem(0));
		}

		addItemListeners();
	}

	/**
	 * Saves the given data to a local file chosen by the user.
	 * @param data the text to be saved
	 */
	public void saveToLocalFile(String data) {
		// Picks the permission path by the configured security manager name: "IE" asserts
		// permissions, and any other value goes through enablePrivilegesAndSave.
		if (Environment.getUseSecurityManager().equals("IE")) {
			assertPermissionsAndSave(data);
		}
		else {
			enablePrivilegesAndSave(data);
		}
	}

	private void assertPermissionsAndSave(String data)
	{
		try
		{
			// A failed assertion is only printed, and the save dialog still opens.
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
		}
		catch(Throwable e)
		{
			System.out.println("Caught Exception: " + e);
		}
		saveToFile(data);
	}

	private void enablePrivilegesAndSave(String data) {
		// PrivilegeManager is looked up by reflection, so this class needs it neither to compile
		// nor to load. The static enablePrivilege(String) is invoked once for file access and once
		// for property reading. Names other than "NS" go straight to the dialog, and any failure
		// is printed while the save still goes ahead.
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class cls = Class.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method mthd = cls.getMethod("enablePrivilege", parmTypes);
				Object[] parms = new Object[1];

				parms[0] = "UniversalFileAccess";
				mthd.invoke(cls, parms);
				parms[0] = "UniversalPropertyRead";
				mthd.invoke(cls, parms);
			}
		} catch(Throwable e) {
			System.out.println("Caught Exception: " + e);
		}
		saveToFile(data);
	}

	private void saveToFile(String data) {
		HFileDialog      saveFileDialog;
		String           filename;
		String           directory;
		FileWriter       fw;

		try
		{
			// Starts in the user's home directory when that can be set.
			saveFileDialog = new HFileDialog(this, admin.env.getMessage("ras", "KEY_SAVE"), 1);
			try
			{
				saveFileDialog.setDirectory(System.getProperty("user.home"));
			}
			catch( Exception e)
			{
				// Keep the default directory if the home directory cannot be set.
			}
			saveFileDialog.show();

			// A null file name means no file was chosen, and nothing is written.
			if((filename=saveFileDialog.getFile()) != null)
			{
				directory = saveFileDialog.getDirectory();
				File outFile = new File(directory + filename);
				fw = new FileWriter(outFile);
				// A null data string still creates the chosen file, left empty.
				if (data != null) {
					fw.write(data);
				}
				fw.flush();
				fw.close();
			}
		}
		catch(IOException e){e.printStackTrace();}
		catch(Exception e)
		{
			// An IOException is only printed; any other exception shows this error dialog, titled
			// as the trace facility.
			HODDialog error = new HODDialog(admin.env.getMessage("hod", "HOD0009", ""),this);
			error.addButton(new HButton(admin.env.getMessage("ras","KEY_OK")));
			error.setTitle(admin.env.getMessage("ras","KEY_TRACE_FACILITY"));
			error.pack();
			AWTUtil.center(error,this);
			error.show();
		}
	}


	protected void setStatus(double d)
	{
		progressBar.setPercent(d);
	}


	/**
	 * Listeners are removed while the state is set, so that syncing the display with the logger,
	 * as the constructor and windowClosing do, does not loop back into itemStateChanged.
	 */
	protected void setCheckBoxes(boolean b)
	{
		startButton.removeItemListener(this);
		stopButton.removeItemListener(this);
		if (b)
			startButton.setState(true);
		else
			stopButton.setState(true);
		startButton.addItemListener(this);
		stopButton.addItemListener(this);
	}


	public void itemStateChanged(ItemEvent e)
	{
		Object o = e.getSource();
		// Deselection events are ignored, so each radio change or list pick is handled once, for
		// the newly selected item.
		if (e.getStateChange() != ItemEvent.SELECTED)
			return;

		if (o == startButton)
		{
			logger.setTracingEnabled(true);
			return;
		}
		else if (o == stopButton)
		{
			logger.setTracingEnabled(false);
			return;
		}

		// For these lists, the event item is the Integer index of the chosen entry. For the trace
		// level list it is also the level number; for example, picking the third entry passes 2 to
		// setTraceLevel.
		int i = ((Integer)e.getItem()).intValue();

		// Listeners stay detached while the lists are reloaded and reselected below, so those
		// changes raise no further events.
		removeItemListeners();

		// A new function reloads its components, selects the first one and shows that component's
		// level.
		if (o == functionList) {
			loadComponentNames(((HList)e.getSource()).getItem(i));
			componentList.select(0);
			selectTraceLevel(componentList.getItem(0), ((HList)e.getSource()).getItem(i));
		}
		else if (o == componentList) {
			selectTraceLevel(((HList)e.getSource()).getItem(i), functionList.getSelectedItem());
		}
		else if (o == traceLevelList) {
			// Stores the level for the currently selected function and component pair.
			admin.setTraceLevel(functionList.getSelectedItem(), componentList.getSelectedItem(), i);
			if ("Macro".equals(componentList.getSelectedItem())) {
				admin.setTraceLevel(functionList.getSelectedItem(), "Macro", i);
			}
		}

		addItemListeners();
	}


	/**
	 * The window is being closed.  Hide it, stop tracing and close the local trace console.
	 */
	public void windowClosing(WindowEvent e)
	{
		setVisible(false);
		logger.setTracingEnabled(false);
		// Brings the radio buttons in line with the logger that was just stopped, without firing
		// itemStateChanged.
		setCheckBoxes(false);

		if(settingsFrame != null)
			settingsFrame.setVisible(false);

		admin.closeLocalTraceMessageConsole();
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

		if (source == consoleButton)
		{
			admin.openLocalTraceMessageConsole();
			// The progress bar is cleared each time the console opens.
			progressBar.reset();
		}
		else if (source == settingsButton)
		{
			settingsFrame.setVisible(true);
		}
		else if (source == helpButton)
		{
			admin.rasHelp(0);
		}
		else if (source == clearButton)
		{
			// The wait cursor covers clearing both the admin's log and the local trace console.
			AWTUtil.setWaitCursor(this);
			admin.clearLog();
			admin.clearLocalTraceMessageConsole();
			AWTUtil.setReadyCursor(this);
		}
		else if (source == saveButton)
		{
			// The bar is reset before the save starts and again after it returns, so it shows
			// empty once saving finishes.
			progressBar.reset();

			AWTUtil.setWaitCursor(this);
			logger.saveTraceAndLog();
			AWTUtil.setReadyCursor(this);

			// When the logger is set to save to the server, an information dialog confirms it
			// after the save; local saves show nothing here.
			if(logger.getSaveToServer())
			{
				HODDialog error = new HODDialog(admin.env.getMessage("ras","KEY_SAVED_TO_SERVER"),this);
				error.addButton(new HButton(admin.env.getMessage("ras","KEY_OK")));
				error.setTitle(admin.env.getMessage("ras","KEY_SAVE_TO_SERVER_INFO"));
				error.pack();
				AWTUtil.center(error,this);
				error.show();
			}

			progressBar.reset();
		}
	}

	public void componentShown(ComponentEvent ce)
	{
		// Resets the progress bar only when this frame itself is shown; the null check skips the
		// reset if the bar has not been created yet.
		if(ce.getSource() == this && progressBar != null)
			progressBar.reset();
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
