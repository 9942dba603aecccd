/*
 * Modal dialog that shows and edits the BIDI settings held by a MacroSQLBIDIServices object. The
 * constructor builds a button row and a grid of paired radio buttons plus a numeral-shape choice,
 * then restoreOptions copies the service's current values into the controls, enables or disables
 * rows by driver and default locale, and at once writes them back through saveOptions. OK writes
 * the controls to the service and into the options Properties that getOptions returns. OK, Cancel
 * and closing the window all re-enable the opening button and dispose the dialog.
 * createOptionsPanel must run before restoreOptions, because restoreOptions dereferences every
 * widget it creates.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.MacroSQLBIDIServices;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EventObject;
import java.util.Locale;
import java.util.Properties;

/**
 * This class provides the implementation for a dialog that allows selection of
 * the BIDI options used by the macro SQL services.
 */
public class MacroSQLAdvDlg extends HDialog implements WindowListener, KeyListener,
		ActionListener
{
    // Member Variables
    private Properties options; // The dialog options
    /**
     * Both source and sink of every value: restoreOptions reads its getters into the controls, and
     * saveOptions pushes the control states back through its setters.
     */
    private MacroSQLBIDIServices bidiServices = null; // The BIDI services the
    // options are gleaned from
    private MacroScreens screens = null; // The macro screens
    /**
     * Supplies every visible string and accessibility description through getMessage with a group
     * name and a key.
     */
    private Environment environment;
    /**
     * Must be non-null, since every closing path (OK, Cancel, windowClosing) calls
     * setEnabled(true) on it.
     */
    private HButton openButton; // The button re-enabled when the dialog closes.
    private Frame owner;

    // Radio Button Groups
    private HRadioButton hostOrientationLtr = null;
    private HRadioButton hostOrientationRtl = null;

    /**
     * Each of the eight boolean settings uses two radio buttons sharing one group, so one choice
     * is selected. saveOptions reads only the first button of a pair (Ltr, Visual or On), and
     * restoreOptions sets the second button to the negation of the first.
     */
    private HCheckboxGroup hostOrientationGroup = null;
    private HLabel hostOrientationLabel = null;
    private HRadioButton pcOrientationLtr = null;
    private HRadioButton pcOrientationRtl = null;

    private HCheckboxGroup pcOrientationGroup = null;

    private HLabel pcOrientationLabel = null;
    private HRadioButton hostVisual = null;
    private HRadioButton hostLogical = null;

    private HCheckboxGroup hostVisualGroup = null;

    private HLabel hostFileTypeLabel = null;
    private HRadioButton pcVisual = null;
    private HRadioButton pcLogical = null;

    private HCheckboxGroup pcVisualGroup = null;

    private HLabel pcFileTypeLabel = null;
    private HRadioButton lamAlefExpandOn = null;
    private HRadioButton lamAlefExpandOff = null;

    private HCheckboxGroup lamAlefExpandGroup = null;

    private HLabel lamAlefExpandLabel = null;
    private HRadioButton lamAlefCompressOn = null;
    private HRadioButton lamAlefCompressOff = null;

    private HCheckboxGroup lamAlefCompressGroup = null;

    private HLabel lamAlefCompressLabel = null;
    private HRadioButton symmSwapOn = null;
    private HRadioButton symmSwapOff = null;

    private HCheckboxGroup symmSwapGroup = null;

    private HLabel symmSwapLabel = null;
    private HRadioButton roundTripOn = null;
    private HRadioButton roundTripOff = null;

    private HCheckboxGroup roundTripGroup = null;

    private HLabel roundTripLabel = null;

    // number shape handling
    private HLabel numeralsLabel = null;
    /**
     * Holds three entries in the order nominal, national, contextual. restoreOptions selects the
     * entry matching the service's numeral shape, and saveOptions writes the selected entry's text
     * back.
     */
    private HChoice numeralsChoice = null;

    // Buttons
    private HButton okButton = null;
    private HButton cancelButton = null;

    /**
     * bidiServices and screens must be non-null, because restoreOptions and saveOptions call them
     * during construction.
     */
    public MacroSQLAdvDlg(Frame owner, Environment environment, HButton openButton, MacroSQLBIDIServices bidiServices, MacroScreens screens)
    {
	// The true argument makes the dialog modal; the title comes from the "filex" group rather than
	// "dba".
	super(owner, environment.getMessage("filex",
                    "KEY_OPTIONS_DIALOG"), true);

	this.environment = environment;

	// Build our dialog
	options = new Properties();
	this.bidiServices = bidiServices;
	this.screens = screens;
	this.openButton = openButton;
	this.owner = owner;

	// The button row goes South, the option grid North and an empty label Center, so extra height
	// falls to the empty middle.
	this.setLayout(new BorderLayout());
	this.setResizable(false);

	okButton = new HButton(this.environment.getMessage("dba",
		    "OK"));
	okButton.setAccessDesc(this.environment.getMessage("dba",
		    "OK_DESC"));
	cancelButton = new HButton(this.environment.getMessage("dba",
		    "CANCEL"));
	cancelButton.setAccessDesc(this.environment.getMessage("dba",
		    "CANCEL_DESC"));

	HPanel buttonPanel = new HPanel();
	// Five equal columns with blank labels in the first, third and fifth place spread the two
	// buttons evenly and keep them the same width.
	buttonPanel.setLayout(new GridLayout(1, 5));
	buttonPanel.add(new HLabel(""));
	buttonPanel.add(okButton);
	buttonPanel.add(new HLabel(""));
	buttonPanel.add(cancelButton);
	buttonPanel.add(new HLabel(""));
	this.add("South", buttonPanel);

	// Add our listeners
	okButton.addActionListener(this);
	cancelButton.addActionListener(this);

	// Create the options panel
	createOptionsPanel();

	// Display the actual state of BIDI services
	restoreOptions();

	// Registering as its own window listener routes the title-bar close through windowClosing,
	// which restores the opening button just as Cancel does.
	this.addWindowListener(this);

	// Set after all children are added; the system control colours come from HSystemColor.
	this.setBackground(HSystemColor.control);
	this.setForeground(HSystemColor.controlText);
    }

    public void init()
    {

    }

    /**
     * Creates the options panel
     */
    private void createOptionsPanel()
    {
	// BorderPanel draws a framed outline and reports 8-pixel insets, so the grid sits inside the
	// drawn frame.
	BorderPanel optionsPanel = new BorderPanel();
	GridBagLayout gbl = new GridBagLayout();
	optionsPanel.setLayout(gbl);

	// BIDI Options
	MacroScreensGUI.addComponent(optionsPanel, gbl, new HLabel(
		    environment.getMessage("dba",
			"BIDI_OPTION")), 0,
		0, 0, 1, GridBagConstraints.CENTER);

	// Row 0 holds the title, and rows 1 to 8 each repeat one pattern: a label in column 0, the two
	// radio buttons in columns 1 and 2, and an empty label in column 3. Row 9 holds the numerals
	// choice.
	hostOrientationGroup = new HCheckboxGroup();

	hostOrientationLtr = new HRadioButton(environment.getMessage(
		    "dba", "ORIENTATION_LTR"),
		hostOrientationGroup, true);
	hostOrientationLtr.setAccessDesc(environment.getMessage(
		    "dba", "HOST_ORIENTATION_LTR_DESC"));

	hostOrientationRtl = new HRadioButton(environment.getMessage(
		    "dba", "ORIENTATION_RTL"),
		hostOrientationGroup, false);
	hostOrientationRtl.setAccessDesc(environment.getMessage(
		    "dba", "HOST_ORIENTATION_RTL_DESC"));

	hostOrientationLabel = new HLabel(environment.getMessage(
		    "dba", "HOST_FILE_ORIENTATION"));
	hostOrientationLabel.setAccessDesc(environment.getMessage(
		    "dba", "HOST_FILE_ORIENTATION_DESC"));
	// Ties the row label to its button group, the same way every later row does.
	hostOrientationLabel.createAssociation(hostOrientationGroup);

	MacroScreensGUI.addComponent(optionsPanel, gbl,
		hostOrientationLabel, 0, 1, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl,
		hostOrientationLtr, 1, 1, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl,
		hostOrientationRtl, 2, 1, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl,
		new HLabel(""), 3, 1, 0, 1,
		GridBagConstraints.EAST);

	pcOrientationGroup = new HCheckboxGroup();

	pcOrientationLtr = new HRadioButton(environment.getMessage(
		    "dba", "ORIENTATION_LTR"),
		pcOrientationGroup, true);
	pcOrientationLtr.setAccessDesc(environment.getMessage(
		    "dba", "PC_ORIENTATION_LTR_DESC"));

	pcOrientationRtl = new HRadioButton(environment.getMessage(
		    "dba", "ORIENTATION_RTL"),
		pcOrientationGroup, false);
	pcOrientationRtl.setAccessDesc(environment.getMessage(
		    "dba", "PC_ORIENTATION_RTL_DESC"));

	pcOrientationLabel = new HLabel(environment.getMessage(
		    "dba", "PC_FILE_ORIENTATION"));
	pcOrientationLabel.setAccessDesc(environment.getMessage(
		    "dba", "PC_FILE_ORIENTATION_DESC"));
	pcOrientationLabel.createAssociation(pcOrientationGroup);

	MacroScreensGUI.addComponent(optionsPanel, gbl,
		pcOrientationLabel, 0, 2,
		GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl,
		pcOrientationLtr, 1, 2, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl,
		pcOrientationRtl, 2, 2, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl,
		new HLabel(""), 3, 2, 0, 1,
		GridBagConstraints.EAST);

	hostVisualGroup = new HCheckboxGroup();

	hostVisual = new HRadioButton(environment.getMessage("dba",
		    "VISUAL"), hostVisualGroup, true);
	hostVisual.setAccessDesc(environment.getMessage("dba",
		    "HOST_VISUAL_DESC"));

	hostLogical = new HRadioButton(environment.getMessage(
		    "dba", "LOGICAL"), hostVisualGroup,
		false);

	hostLogical.setAccessDesc(environment.getMessage("dba",
		    "HOST_LOGICAL_DESC"));

	hostFileTypeLabel = new HLabel(environment.getMessage(
		    "dba", "HOST_FILE_TYPE"));
	hostFileTypeLabel.setAccessDesc(environment.getMessage(
		    "dba", "HOST_FILE_TYPE_DESC"));
	hostFileTypeLabel.createAssociation(hostVisualGroup);

	MacroScreensGUI.addComponent(optionsPanel, gbl, hostFileTypeLabel,
		0, 3, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, hostVisual, 1, 3,
		GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, hostLogical, 2, 3,
		GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, new HLabel(""), 3,
		3, 0, 1, GridBagConstraints.EAST);

	pcVisualGroup = new HCheckboxGroup();

	// Unlike the host pair, the PC pair starts with Logical selected. This only matters if
	// restoreOptions is skipped.
	pcVisual = new HRadioButton(environment.getMessage("dba",
		    "VISUAL"), pcVisualGroup, false);
	pcVisual.setAccessDesc(environment.getMessage("dba",
		    "PC_VISUAL_DESC"));

	pcLogical = new HRadioButton(environment.getMessage(
		    "dba", "LOGICAL"), pcVisualGroup,
		true);

	pcLogical.setAccessDesc(environment.getMessage("dba",
		    "PC_LOGICAL_DESC"));

	pcFileTypeLabel = new HLabel(environment.getMessage("dba",
		    "PC_FILE_TYPE"));
	pcFileTypeLabel.setAccessDesc(environment.getMessage(
		    "dba", "PC_FILE_TYPE_DESC"));
	pcFileTypeLabel.createAssociation(pcVisualGroup);

	MacroScreensGUI.addComponent(optionsPanel, gbl, pcFileTypeLabel, 0,
		4, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, pcVisual, 1, 4,
		GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, pcLogical, 2, 4,
		GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, new HLabel(""), 3,
		4, 0, 1, GridBagConstraints.EAST);

	lamAlefExpandGroup = new HCheckboxGroup();

	lamAlefExpandOn = new HRadioButton(environment.getMessage(
		    "dba", "LAM_ALEF_ON"),
		lamAlefExpandGroup, true);
	lamAlefExpandOn.setAccessDesc(environment.getMessage(
		    "dba", "LAM_ALEF_EXPAND_ON_DESC"));

	lamAlefExpandOff = new HRadioButton(environment.getMessage(
		    "dba", "LAM_ALEF_OFF"),
		lamAlefExpandGroup, false);
	lamAlefExpandOff.setAccessDesc(environment.getMessage(
		    "dba", "LAM_ALEF_EXPAND_OFF_DESC"));

	lamAlefExpandLabel = new HLabel(environment.getMessage(
		    "dba", "LAM_ALEF_EXPAND"));
	lamAlefExpandLabel.setAccessDesc(environment.getMessage(
		    "dba", "LAM_ALEF_EXPAND_DESC"));
	lamAlefExpandLabel.createAssociation(lamAlefExpandGroup);

	MacroScreensGUI.addComponent(optionsPanel, gbl, lamAlefExpandLabel,
		0, 5, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, lamAlefExpandOn, 1,
		5, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, lamAlefExpandOff, 2,
		5, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, new HLabel(""), 3,
		5, 0, 1, GridBagConstraints.EAST);

	lamAlefCompressGroup = new HCheckboxGroup();

	lamAlefCompressOn = new HRadioButton(environment.getMessage(
		    "dba", "LAM_ALEF_ON"),
		lamAlefCompressGroup, true);
	lamAlefCompressOn.setAccessDesc(environment.getMessage(
		    "dba", "LAM_ALEF_COMPRESS_ON_DESC"));

	lamAlefCompressOff = new HRadioButton(environment.getMessage(
		    "dba", "LAM_ALEF_OFF"),
		lamAlefCompressGroup, false);
	lamAlefCompressOff.setAccessDesc(environment.getMessage(
		    "dba", "LAM_ALEF_COMPRESS_OFF_DESC"));

	lamAlefCompressLabel = new HLabel(environment.getMessage(
		    "dba", "LAM_ALEF_COMPRESS"));
	lamAlefCompressLabel.setAccessDesc(environment.getMessage(
		    "dba", "LAM_ALEF_COMPRESS_DESC"));
	lamAlefCompressLabel.createAssociation(lamAlefCompressGroup);

	MacroScreensGUI.addComponent(optionsPanel, gbl, lamAlefCompressLabel,
		0, 6, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, lamAlefCompressOn,
		1, 6, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, lamAlefCompressOff,
		2, 6, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, new HLabel(""), 3,
		6, 0, 1, GridBagConstraints.EAST);

	symmSwapGroup = new HCheckboxGroup();

	symmSwapOn = new HRadioButton(environment.getMessage("dba",
		    "SYMM_SWAP_ON"), symmSwapGroup, true);
	symmSwapOn.setAccessDesc(environment.getMessage("dba",
		    "SYMM_SWAP_ON_DESC"));

	symmSwapOff = new HRadioButton(environment.getMessage(
		    "dba", "SYMM_SWAP_OFF"),
		symmSwapGroup, false);
	symmSwapOff.setAccessDesc(environment.getMessage("dba",
		    "SYMM_SWAP_OFF_DESC"));

	symmSwapLabel = new HLabel(environment.getMessage("dba",
		    "SYMM_SWAP"));
	symmSwapLabel.setAccessDesc(environment.getMessage("dba",
		    "SYMM_SWAP_DESC"));
	symmSwapLabel.createAssociation(symmSwapGroup);

	MacroScreensGUI.addComponent(optionsPanel, gbl, symmSwapLabel, 0,
		7, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, symmSwapOn, 1, 7,
		GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, symmSwapOff, 2, 7,
		GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, new HLabel(""), 3,
		7, 0, 1, GridBagConstraints.EAST);

	roundTripGroup = new HCheckboxGroup();

	roundTripOn = new HRadioButton(environment.getMessage("dba",
		    "ROUND_TRIP_ON"), roundTripGroup, true);
	roundTripOn.setAccessDesc(environment.getMessage("dba",
		    "ROUND_TRIP_ON_DESC"));

	roundTripOff = new HRadioButton(environment.getMessage(
		    "dba", "ROUND_TRIP_OFF"),
		roundTripGroup, false);
	roundTripOff.setAccessDesc(environment.getMessage("dba",
		    "ROUND_TRIP_OFF_DESC"));

	roundTripLabel = new HLabel(environment.getMessage("dba",
		    "ROUND_TRIP"));
	roundTripLabel.setAccessDesc(environment.getMessage("dba",
		    "ROUND_TRIP_DESC"));
	roundTripLabel.createAssociation(roundTripGroup);

	MacroScreensGUI.addComponent(optionsPanel, gbl, roundTripLabel, 0,
		8, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, roundTripOn, 1, 8,
		GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, roundTripOff, 2, 8,
		GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, new HLabel(""), 3,
		8, 0, 1, GridBagConstraints.EAST);

	numeralsLabel = new HLabel(environment.getMessage("dba",
		    "NUMERALS_SHAPE"));
	numeralsLabel.setAccessDesc(environment.getMessage("dba",
		    "NUMERALS_SHAPE_DESC"));
	numeralsChoice = new HChoice();
	numeralsChoice.add(environment.getMessage("dba",
		    "NUMERALS_NOMINAL"));
	numeralsChoice.add(environment.getMessage("dba",
		    "NUMERALS_NATIONAL"));
	numeralsChoice.add(environment.getMessage("dba",
		    "NUMERALS_CONTEXTUAL"));
	numeralsChoice.setAccessDesc(environment.getMessage(
		    "dba", "NUMERAL_SHAPE_VALUE_DESC"));

	numeralsLabel.createAssociation(numeralsChoice);
	// Index 0 is only a placeholder; restoreOptions replaces it with the service's stored numeral
	// shape.
	numeralsChoice.select(0);

	MacroScreensGUI.addComponent(optionsPanel, gbl, numeralsLabel, 0,
		9, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(optionsPanel, gbl, numeralsChoice, 1,
		9, 0, 1, GridBagConstraints.WEST);

	// The grid is added North so it keeps its preferred height instead of stretching.
	add("North", optionsPanel);
	add("Center", new HLabel(""));
    }

    /**
     * Handle Events. On OK, save the options. On OK or Cancel, re-enable the
     * open button and close the dialog.
     */
    private void handleAction(EventObject source)
    {
	// Dispatch compares the event source by identity, so only events coming from the two buttons
	// act; any other source is ignored.
	if (source.getSource() == okButton)
        {
	    // Saving happens before dispose so the service and options hold the new values by the time
	    // the dialog closes.
	    saveOptions();
	    openButton.setEnabled(true);
	    dispose();
	}
	else if (source.getSource() == cancelButton)
        {
	    // Cancel skips saveOptions, so the service keeps the values it had when the dialog was
	    // built.
	    openButton.setEnabled(true);
	    dispose();
	}
    }

    // Listeners

    /**
     * Handle pushbutton events
     * 
     * @param evt
     *            the ActionEvent
     */
    public void actionPerformed(ActionEvent evt)
    {
	handleAction(evt);
    }

    /**
     * Handle key events
     * 
     * @param evt
     *            the keystroke event
     */
    public void keyPressed(KeyEvent evt)
    {
	// Enter is passed to handleAction, which acts only when the key event's source is okButton or
	// cancelButton. Enter pressed anywhere else does nothing.
	if (evt.getKeyCode() == KeyEvent.VK_ENTER)
	{
	    handleAction(evt);
	}
    }

    /**
     * Handle key events
     * 
     * @param evt
     *            the keystroke event
     */
    public void keyReleased(KeyEvent evt)
    {
    }

    /**
     * Handle key events
     * 
     * @param evt
     *            the keystroke event
     */
    public void keyTyped(KeyEvent evt)
    {
    }

    /**
     * Handle window activated event
     * 
     * @param evt
     *            the windowEvent
     */
    public void windowActivated(WindowEvent evt)
    {
    }

    /**
     * Handle window deactivated event
     * 
     * @param evt
     *            the windowEvent
     */
    public void windowDeactivated(WindowEvent evt)
    {
    }

    /**
     * Handle window closing event
     * 
     * @param evt
     *            the windowEvent
     */
    public void windowClosing(WindowEvent evt)
    {
	// Closing from the window frame behaves like Cancel: no save, the opening button is re-enabled
	// and the dialog is disposed.
	openButton.setEnabled(true);
	dispose();
    }

    public void windowClosed(WindowEvent evt)
    {
    }

    /**
     * Handle window deiconified event
     * 
     * @param evt
     *            the windowEvent
     */
    public void windowDeiconified(WindowEvent evt)
    {
    }

    /**
     * Handle window iconified event
     * 
     * @param evt
     *            the windowEvent
     */
    public void windowIconified(WindowEvent evt)
    {
    }

    /**
     * Handle window open event
     * 
     * @param evt
     *            the windowEvent
     */
    public void windowOpened(WindowEvent evt)
    {
    }

    /**
     * Retrieve the options.
     * 
     * @return Properties The user-selected options.
     */
    public Properties getOptions()
    {
	// The returned Properties is the live map that saveOptions fills. Because the constructor
	// already ran saveOptions, it is populated even if the user cancels, with the values the
	// service had at construction. Example: with round trip on, key "roundtrip" holds "true".
	return options;
    }

    /**
     * This restores the state of the BIDI servies to the dialog. The enabled
     * state for each of the selectors is set here based on the target system
     * type.
     */
    public void restoreOptions()
    {
	// Each getter's true value maps to the first button of its pair (Ltr, Visual or On), and its
	// negation to the second.
	hostOrientationLtr.setState(bidiServices.getHostFileOrientation());
	hostOrientationRtl.setState(!bidiServices.getHostFileOrientation());
	pcOrientationLtr.setState(bidiServices.getPCFileOrientation());
	pcOrientationRtl.setState(!bidiServices.getPCFileOrientation());
	hostVisual.setState(bidiServices.getHostFileType());
	hostLogical.setState(!bidiServices.getHostFileType());
	pcVisual.setState(bidiServices.getPCFileType());
	pcLogical.setState(!bidiServices.getPCFileType());
	lamAlefExpandOn.setState(bidiServices.getLamAlefExpand());
	lamAlefExpandOff.setState(!bidiServices.getLamAlefExpand());
	lamAlefCompressOn.setState(bidiServices.getLamAlefCompress());
	lamAlefCompressOff.setState(!bidiServices.getLamAlefCompress());
	symmSwapOn.setState(bidiServices.getSymmetricSwap());
	symmSwapOff.setState(!bidiServices.getSymmetricSwap());
	roundTripOn.setState(bidiServices.getRoundTrip());
	roundTripOff.setState(!bidiServices.getRoundTrip());

	// Selects the choice entry matching the value the service reports for its numeral shape.
	numeralsChoice.select(bidiServices.getNumeralShape());

	// Enabling is decided after the states are set, and it leaves those states untouched; disabled
	// pairs still keep and save their values.
	updateEnabledState();
	// Writing back at once keeps the service and the options map in step with the dialog, even
	// before the user presses OK.
	saveOptions();
    }

    /**
     * This saves the state of the dialog back to the BIDI services object. This
     * also results in the set being performed on the services. Additionally,
     * the properties are updated.
     */
    public void saveOptions()
    {
	// Update the roundTrip flag and store in the options.
	bidiServices.setRoundTrip(roundTripOn.getState());
	// Each flag is stored as the string "true" or "false", so the Properties values are always
	// text.
	this.options.put("roundtrip", new Boolean(
		    roundTripOn.getState()).toString());

	// Update the symmetricSwap flag and store in the options.
	bidiServices.setSymmetricSwap(symmSwapOn.getState());
	this.options.put("SymmetricSwap", new Boolean(symmSwapOn
		    .getState()).toString());

	// Update the lamAlefExpand flag and store in the options.
	bidiServices.setLamAlefExpand(lamAlefExpandOn.getState());
	this.options.put("LamAlefExpandOn", new Boolean(lamAlefExpandOn
		    .getState()).toString());

	// Update the lamAlefCompress flag and store in the options.
	bidiServices.setLamAlefCompress(lamAlefCompressOn.getState());
	this.options.put("LamAlefCompressOn", new Boolean(lamAlefCompressOn
		    .getState()).toString());

	// Update the PC file type and store in the options.
	bidiServices.setPCFileType(pcVisual.getState());
	this.options.put("PCVisual", new Boolean(pcVisual.getState())
		.toString());

	// Update the host file type and store in the options.
	bidiServices.setHostFileType(hostVisual.getState());
	this.options.put("HostVisual", new Boolean(hostVisual.getState())
		.toString());

	// Update the PC file Orientatione and store in the options.
	bidiServices.setPCFileOrientation(pcOrientationLtr.getState());
	this.options.put("PCOrientationLTR", new Boolean(pcOrientationLtr
		    .getState()).toString());

	// Update the Host file Orientatione and store in the options.
	bidiServices.setHostFileOrientation(hostOrientationLtr.getState());
	this.options.put("HostOrientationLTR", new Boolean(hostOrientationLtr
		    .getState()).toString());

	// When the macro screens use variables, the shape is sent wrapped in single quotes, so a
	// selected entry text X becomes 'X'. The options map below always gets the bare text.
	if (screens.isUseVars())
	{
	    bidiServices.setNumeralShape("'"
		    + numeralsChoice.getSelectedItem().toString()
		    + "'");
	}
	else
	{
	    bidiServices.setNumeralShape(numeralsChoice.getSelectedItem()
		    .toString());
	}

	// Stores the localized entry text, not an index, so readers of the options see the label the
	// user chose.
	this.options.put("NumeralShape", numeralsChoice.getSelectedItem()
		.toString());
    }

    /**
     * Update the enabled state of the components based on the current
     * driver and the language information.
     * 
     * The following rules govern enabling the arabic-only components:
     * 
     * 1) Host file orientation, host file type and symmetric swap are not
     * available with an AS/400 driver. 2) A system whose language is not
     * Arabic does not have any of the Arabic options.
     */
    private void updateEnabledState()
    {
	// enableIbmOnly starts true and is cleared for an AS/400 driver; enableArabicDefaultOnly
	// starts false and is set only for an Arabic default locale. The rows either use one flag,
	// need both, or are always enabled.
	boolean enableIbmOnly = true;
	boolean enableArabicDefaultOnly = false;

	// The driver string must be non-null. indexOf is case-sensitive, so only the lowercase text
	// "as400" disables the IBM-only rows.
	String driver = bidiServices.getDriver();
	// This compares the JVM default locale's language, not a setting of the service. Only the
	// exact code "ar" enables the Arabic rows.
	String language = Locale.getDefault().getLanguage();

	// If this is not targeted at arabic, then don't enable any arabic
	// stuff.
	if (0 == language.compareTo("ar"))
	{
	    enableArabicDefaultOnly = true;
        }

	// With an AS/400 driver we want to disable some components.
	if (driver.indexOf("as400") >= 0)
        {
	    enableIbmOnly = false;
        }

	// Adjust the enabled status of the components.
	hostOrientationLtr.setEnabled(enableIbmOnly);
	hostOrientationRtl.setEnabled(enableIbmOnly);
	hostOrientationLabel.setEnabled(enableIbmOnly);

	// PC orientation, PC file type and round trip are enabled in every case, whatever the driver
	// or locale.
	pcOrientationLtr.setEnabled(true);
	pcOrientationRtl.setEnabled(true);
	pcOrientationLabel.setEnabled(true);

	hostVisual.setEnabled(enableIbmOnly);
	hostLogical.setEnabled(enableIbmOnly);
	hostFileTypeLabel.setEnabled(enableIbmOnly);

	pcVisual.setEnabled(true);
	pcLogical.setEnabled(true);
	pcFileTypeLabel.setEnabled(true);

	lamAlefExpandOn.setEnabled(enableArabicDefaultOnly);
	lamAlefExpandOff.setEnabled(enableArabicDefaultOnly);
	lamAlefExpandLabel.setEnabled(enableArabicDefaultOnly);

	// Lam-alef compress and the numerals choice need both flags, so they are enabled only for an
	// Arabic locale with a non-AS/400 driver.
	lamAlefCompressOn.setEnabled(enableIbmOnly
		&& enableArabicDefaultOnly);
	lamAlefCompressOff.setEnabled(enableIbmOnly
		&& enableArabicDefaultOnly);
	lamAlefCompressLabel
		.setEnabled(enableIbmOnly && enableArabicDefaultOnly);

	symmSwapOn.setEnabled(enableIbmOnly);
	symmSwapOff.setEnabled(enableIbmOnly);
	symmSwapLabel.setEnabled(enableIbmOnly);

	roundTripOn.setEnabled(true);
	roundTripOff.setEnabled(true);
	roundTripLabel.setEnabled(true);

	numeralsChoice.setEnabled(enableIbmOnly && enableArabicDefaultOnly);
	numeralsLabel.setEnabled(enableIbmOnly && enableArabicDefaultOnly);
    }

    /**
     * This indicates whether the default locale's language is a BIDI language
     * (Arabic or Hebrew).
     * 
     * @return boolean True if the default language is a BIDI language; false
     *         otherwise.
     */
    public static boolean isBIDISystem()
    {
	// Hebrew is checked as both "iw" and "he" because Java's Locale can report Hebrew under either
	// code depending on the runtime.
	String language = Locale.getDefault().getLanguage();

	// Example: a default locale of "he" or "iw" returns true, "ar" returns true, and "fr" falls
	// through to false.
	if ((0 == language.compareTo("ar")) || (0 == language.compareTo("iw"))
		|| (0 == language.compareTo("he")))
        {
	    return true;
	}

	return false;
    }

    /**
     * Inner panel used only as the container for the option grid, drawn with a double outline.
     */
    class BorderPanel extends HPanel
    {
	/**
	 * Draws a black 1-pixel outline at the edge, then a raised light-gray 3D rectangle one pixel
	 * inside it. For a 200x100 panel, the outline spans x 0 to 199, and the 3D rectangle starts at
	 * 1,1 with size 197x97, so it spans x 1 to 198.
	 */
	protected void myPaint(Graphics g)
	{
	    Dimension d = getSize();
	    g.setColor(Color.black);
	    g.drawRect(0, 0, d.width - 1, d.height - 1);

	    g.setColor(Color.lightGray);
	    g.draw3DRect(1, 1, (d.width - 3), (d.height - 3), true);
	}

	public Insets getInsets()
	{
	    // The 8-pixel margin on each side keeps the gridded components clear of the two drawn
	    // outlines; a new Insets object is returned on every call.
	    return (new Insets(8, 8, 8, 8));
	}
    };
}
