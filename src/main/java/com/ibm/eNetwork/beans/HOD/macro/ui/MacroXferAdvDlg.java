/*
 * A modal AWT dialog that edits the advanced settings of a macro file-transfer action:
 * clear-before-transfer, timeout, an options string and the PC code page. When the session's
 * presentation space offers bidi services, it also edits orientation, file type, symmetric swap
 * and round trip, plus lam-alef and numerals settings for Arabic code pages. Each constructor
 * calls buildUi to create the controls, then loadValues to copy the action's raw values into them.
 * OK runs applyChanges, which turns each control value into a MacroEvaluableIntf and writes it
 * back to the action. Picking the "use expression" entry opens a nested modal expression dialog,
 * whose text comes back through pendingValue.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.FileTransfer;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.ft.FileTransferWork;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Dialog for specifying advanced options of a macro transfer action.
 */

class MacroXferAdvDlg
    extends HDialog
    implements WindowListener, ActionListener, ItemListener
{
    /**
     * The transfer action being edited; loadValues reads it, and applyChanges and itemStateChanged
     * write into it directly rather than into a copy.
     */
    private MacroActionXfer macroXfer;
    private Environment env = null;
    private HFrame parentFrame = null;
    /**
     * Set to true only by the Cancel button, so callers should read isCancel after the modal
     * dialog returns.
     */
    private boolean cancelled;

    private HButton okButton;
    private HButton cancelButton;
    private HButton helpButton;

    private HODChoice clearChoice;
    private HTextField timeoutField;
    private HTextField optionsField;
    /**
     * Source of the PC code page items; buildUi replaces it with a different list for bidi
     * sessions, and populatePcCodePageChoice copies its items into pcCodePageChoice.
     */
    private DataChoice pcCodePageData;
    /**
     * The session type as a decimal string, used to choose locale code pages and compared with "3"
     * when building pcCodePageData.
     */
    private String sessionType;
    private ECLSession session;
    private HChoice pcCodePageChoice;
    private HCheckboxGroup hostOrientationGroup;
    private HRadioButton hostLeftToRight;	
    private HRadioButton hostRightToLeft; 
    private HCheckboxGroup pcOrientationGroup;
    private HRadioButton pcLeftToRight;	
    private HRadioButton pcRightToLeft; 
    private HCheckboxGroup pcFileTypeGroup;
    private HRadioButton logicalRadio;	
    private HRadioButton visualRadio; 
    private HCheckboxGroup lamAlefExpansionGroup;
    private HRadioButton lamAlefExpansionOn;	
    private HRadioButton lamAlefExpansionOff; 
    private HCheckboxGroup lamAlefCompressionGroup;
    private HRadioButton lamAlefCompressionOn;	
    private HRadioButton lamAlefCompressionOff; 
    private HCheckboxGroup symSwapGroup;
    private HRadioButton symSwapOn;     
    private HRadioButton symSwapOff; 
    private HCheckboxGroup roundTripGroup;
    private HRadioButton roundTripOn;     
    private HRadioButton roundTripOff; 
    private HChoice numeralsChoice;
    private HLabel hostOrientationLabel;
    private HLabel pcOrientationLabel;
    private HLabel pcFileTypeLabel;
    private HLabel lamAlefExpansionLabel;
    private HLabel lamAlefCompressionLabel;    

    private HLabel bidiOptionsLabel;
    private HLabel symSwapLabel;
    private HLabel roundTripLabel;    
    private HLabel numeralsLabel;
    /**
     * Text returned by the nested expression dialog: showExpressionDialog clears it, OK in that
     * dialog fills it, Cancel empties it, and itemStateChanged reads it once the modal dialog
     * returns.
     */
    private String pendingValue = "";
    private MacroExpressionPanel expressionPanel;
    private HDialog expressionDialog;
    private HFrame dialogFrame;
    /**
     * Set only by the six-argument constructor; parseValue reads it to decide whether values go
     * through the variable-aware expression parser.
     */
    private MacroVariables macroVariables = null;
    /**
     * Set only by the six-argument constructor; loadValues, applyChanges and the Help button use
     * it for the quoting decision and for help events.
     */
    private MacroScreensGUI macroScreens;
    /**
     * Frame used to parent the expression panel and to center the expression and error dialogs; it
     * stays null until setPositionFrame is called.
     */
    private java.awt.Frame positionFrame;


    /**
     * Builds the dialog for a session without macro variables; macroVariables and macroScreens
     * stay null on this path.
     */
    public MacroXferAdvDlg(HFrame parent, Environment environment,
                            MacroActionXfer macroXfer,
	                    ECLSession session)
    {
	super(parent);
	parentFrame = parent;
	this.env = environment;
	this.macroXfer = macroXfer;
	// The session type is stored as a string because the code page helpers and the "3" comparison
	// in buildUi take string input.
	this.sessionType = String.valueOf(session.getSessionType());
	this.session = session;
	this.cancelled = false;
	// buildUi must run before loadValues, because loadValues selects items and sets states on
	// controls that buildUi creates.
	buildUi();
	loadValues();
    }

    /**
     * Full constructor; the macro variables and screens GUI it stores are what parseValue and the
     * bidi branches of loadValues and applyChanges dereference.
     */
    public MacroXferAdvDlg(HFrame parent, Environment environment,
                            MacroActionXfer macroXfer,
                            ECLSession session,
                            MacroVariables macroVariables,
			    MacroScreensGUI macroScreens
                                )
    {

        super(parent);
        parentFrame = parent;
        this.env = environment;
        this.macroXfer = macroXfer;
        this.sessionType = String.valueOf(session.getSessionType());
        this.session = session;
	this.macroVariables = macroVariables;
        this.cancelled = false;
	this.macroScreens = macroScreens;
        buildUi();
        loadValues();
    }

    /**
     * Reports true only after the Cancel button was pressed; OK and a window close leave it false.
     */
    public boolean isCancel()
    {
	return cancelled;
    }

    /**
     * Lays out one grid row per setting inside a bordered panel, adds bidi rows only when the
     * presentation space has bidi services, and sets the dialog modal so that showing it blocks
     * the caller.
     */
    private void buildUi()
    {
	// Create components.
	BorderPanel bPanel = new BorderPanel();
	// The same GridBagLayout instance is later reused for mainPanel.
	GridBagLayout gbl = new GridBagLayout();
	bPanel.setLayout(gbl);

	HLabel lbl = new HLabel(env.getMessage("hod", "KEY_ADV_OPTS"));
	// Row 0 holds the heading; each setting after it occupies one row, with its label in column 0
	// and its control in column 1.
	MacroScreensGUI.addComponent(bPanel, gbl, lbl, 0, 0, GridBagConstraints.NONE, 1, GridBagConstraints.CENTER);		
	

 	clearChoice = new HODChoice();
	// The choice is filled before this dialog registers as its item listener, so the initial items
	// are added without this dialog reacting to them.
	populateClearChoice();
	clearChoice.addItemListener(this);
	lbl = new HLabel(env.getMessage("filex", "KEY_CLEAR_BEFORE_TRANSFER"));
	lbl.setAccessDesc(env.getMessage("filex", "KEY_CLEAR_BEFORE_TRANSFER"));
	lbl.createAssociation(clearChoice);
	MacroScreensGUI.addComponent(bPanel, gbl, lbl, 0, 1, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(bPanel, gbl, clearChoice, 1, 1, GridBagConstraints.WEST);
	// An empty label pads the spare column at the end of the row; the other rows repeat this.
	MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 2, 1, GridBagConstraints.NONE, 1, GridBagConstraints.WEST);

	timeoutField = new HTextField("", 6);
	lbl = new HLabel(env.getMessage("hod", "KEY_MACRO_TIMEOUT"));
	lbl.setAccessDesc(env.getMessage("hod", "KEY_MACRO_TIMEOUT"));
	lbl.createAssociation(timeoutField);
	MacroScreensGUI.addComponent(bPanel, gbl, lbl, 0, 2, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(bPanel, gbl, timeoutField, 1, 2, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 2, 2, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);

	optionsField = new HTextField("", 30);
	lbl = new HLabel(env.getMessage("filex", "KEY_OPTIONS"));
	lbl.setAccessDesc(env.getMessage("filex", "KEY_OPTIONS"));
	lbl.createAssociation(optionsField);
	MacroScreensGUI.addComponent(bPanel, gbl, lbl, 0, 3, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(bPanel, gbl, optionsField, 1, 3, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 2, 3, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);

	// Code pages for the session type's locale are copied into a Properties map with each name as
	// both key and value, which is the form the DataChoice constructor takes.
	Enumeration pcCodePageList = FileTransferWork
	    .listPCCodePages(CodePage.getLocaleBasedCodePage(this.sessionType));
	Properties pcPages = new Properties();

	while (pcCodePageList.hasMoreElements())
	{
	    String s = (String) pcCodePageList.nextElement();
	    pcPages.put(s, s);
	}
	// The last boolean flag is false only when the session type string is "3".
	pcCodePageData = new DataChoice("KEY_PC_CODE_PAGE", "codePage", pcPages, true, false, 
	    !this.sessionType.equals("3"), env);

   // Bidi systems: take the PC code page list from the session.
        if(session.GetPS().GetPSBIDIServices() != null)	
	{
		// For bidi sessions, the code page data is rebuilt with "1256" as its initial element and
		// then loaded with the PC code pages listed for the session's own host code page.
		Vector home = new Vector ();
		home.addElement("1256");
		pcCodePageData = new DataChoice("KEY_PC_CODE_PAGE", "PCCodePage", home.elements(),
			false,env);

	    pcCodePageData.loadList (FileTransfer.listPCCodePages (session.getCodePage().getCodePage()));
	}
   
	pcCodePageChoice = new HChoice();
	// Filling the choice depends on pcCodePageData being final by now, since it copies that
	// object's item list.
	populatePcCodePageChoice();
	pcCodePageChoice.addItemListener(this);
	lbl = new HLabel(env.getMessage("filex", "KEY_PC_CODE_PAGE"));
	lbl.setAccessDesc(env.getMessage("filex", "KEY_PC_CODE_PAGE"));
	lbl.createAssociation(pcCodePageChoice);
	MacroScreensGUI.addComponent(bPanel, gbl, lbl, 0, 4, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(bPanel, gbl, pcCodePageChoice, 1, 4, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 2, 4, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);

   /* Bidi options section */
        if(session.GetPS().GetPSBIDIServices() != null){

	    // The bidi rows from 5 onward exist only in this branch; otherwise the radio buttons stay
	    // null, and loadValues and applyChanges test the same bidi condition before touching them.
	    this.bidiOptionsLabel = new HLabel(env.getMessage("hod", "KEY_BIDI_OPTIONS"));
	    MacroScreensGUI.addComponent(bPanel, gbl, bidiOptionsLabel, 0, 5, GridBagConstraints.NONE, 1, GridBagConstraints.CENTER);

	    hostOrientationGroup = new HCheckboxGroup();
	    // Each radio pair starts with its first button selected; loadValues then sets the real
	    // state from the action.
	    hostLeftToRight = new HRadioButton(env.getMessage("hod", "KEY_LEFT_TO_RIGHT"), true, hostOrientationGroup);
	    hostLeftToRight.setAccessDesc(env.getMessage("hod", "KEY_LEFT_TO_RIGHT_DESC"));	
	    hostRightToLeft = new HRadioButton(env.getMessage("hod", "KEY_RIGHT_TO_LEFT"), false, hostOrientationGroup);
	    hostRightToLeft.setAccessDesc(env.getMessage("hod", "KEY_RIGHT_TO_LEFT_DESC"));
	    hostOrientationLabel = new HLabel(env.getMessage("filex", "KEY_HOST_FILE_ORIENTATION"));
	    hostOrientationLabel.setAccessDesc(env.getMessage("filex", "KEY_HOST_FILE_ORIENTATION"));
	    hostOrientationLabel.createAssociation(hostOrientationGroup);
	    MacroScreensGUI.addComponent(bPanel, gbl, hostOrientationLabel, 0, 6, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, hostLeftToRight, 1, 6, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, hostRightToLeft, 2, 6, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 3, 6, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);
	  
	    pcOrientationGroup = new HCheckboxGroup();
	    pcLeftToRight = new HRadioButton(env.getMessage("hod", "KEY_LEFT_TO_RIGHT"), true, pcOrientationGroup);
	    pcLeftToRight.setAccessDesc(env.getMessage("hod", "KEY_LEFT_TO_RIGHT_DESC"));	
	    pcRightToLeft = new HRadioButton(env.getMessage("hod", "KEY_RIGHT_TO_LEFT"), false, pcOrientationGroup);
	    pcRightToLeft.setAccessDesc(env.getMessage("hod", "KEY_RIGHT_TO_LEFT_DESC"));
	    pcOrientationLabel = new HLabel(env.getMessage("filex", "KEY_PC_FILE_ORIENTATION"));
	    pcOrientationLabel.setAccessDesc(env.getMessage("filex", "KEY_PC_FILE_ORIENTATION"));
	    pcOrientationLabel.createAssociation(pcOrientationGroup);
	    MacroScreensGUI.addComponent(bPanel, gbl, pcOrientationLabel, 0, 7, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, pcLeftToRight, 1, 7, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, pcRightToLeft, 2, 7, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 3, 7, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);


	  
	    pcFileTypeGroup = new HCheckboxGroup();
	    logicalRadio = new HRadioButton(env.getMessage("hod", "KEY_LOGICAL"), true, pcFileTypeGroup);
	    logicalRadio.setAccessDesc(env.getMessage("hod", "KEY_LOGICAL_DESC"));	
	    visualRadio = new HRadioButton(env.getMessage("hod", "KEY_VISUAL"), false, pcFileTypeGroup);
	    visualRadio.setAccessDesc(env.getMessage("hod", "KEY_VISUAL_DESC"));	
	    pcFileTypeLabel = new HLabel(env.getMessage("filex", "KEY_PC_FILE_TYPE"));
	    pcFileTypeLabel.setAccessDesc(env.getMessage("filex", "KEY_PC_FILE_TYPE"));
	    pcFileTypeLabel.createAssociation(pcFileTypeGroup);
	    MacroScreensGUI.addComponent(bPanel, gbl, pcFileTypeLabel, 0, 8, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, logicalRadio, 1, 8, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, visualRadio, 2, 8, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 3, 8, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);

	    symSwapGroup = new HCheckboxGroup();
	    symSwapOn = new HRadioButton(env.getMessage("filex", "KEY_SYM_SWAP_ON"), true, symSwapGroup);
	    symSwapOn.setAccessDesc(env.getMessage("filex", "KEY_SYM_SWAP_ON"));		
	    symSwapOff = new HRadioButton(env.getMessage("filex", "KEY_SYM_SWAP_OFF"), false, symSwapGroup);
	    symSwapOff.setAccessDesc(env.getMessage("filex", "KEY_SYM_SWAP_OFF"));
	    symSwapLabel = new HLabel(env.getMessage("filex", "KEY_SYM_SWAP"));
	    symSwapLabel.setAccessDesc(env.getMessage("filex", "KEY_SYM_SWAP"));
	    symSwapLabel.createAssociation(symSwapGroup);
	    MacroScreensGUI.addComponent(bPanel, gbl, symSwapLabel, 0, 9, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, symSwapOn, 1, 9, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, symSwapOff, 2, 9, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 3, 9, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);

	    roundTripGroup = new HCheckboxGroup();
	    roundTripOn = new HRadioButton(env.getMessage("filex", "KEY_ROUND_TRIP_ON"), true, roundTripGroup);
	    roundTripOn.setAccessDesc(env.getMessage("filex", "KEY_ROUND_TRIP_ON"));		
	    roundTripOff = new HRadioButton(env.getMessage("filex", "KEY_ROUND_TRIP_OFF"), false, roundTripGroup);
	    roundTripOff.setAccessDesc(env.getMessage("filex", "KEY_ROUND_TRIP_OFF"));	   
	    roundTripLabel = new HLabel(env.getMessage("filex", "KEY_ROUND_TRIP"));
	    roundTripLabel.setAccessDesc(env.getMessage("filex", "KEY_ROUND_TRIP"));
	    roundTripLabel.createAssociation(roundTripGroup);
	    MacroScreensGUI.addComponent(bPanel, gbl, roundTripLabel, 0, 10, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, roundTripOn, 1, 10, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, roundTripOff, 2, 10, GridBagConstraints.WEST);
	    MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 3, 10, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);

	    /* bidi arabic options */   
	    lamAlefExpansionGroup = new HCheckboxGroup();
	    lamAlefExpansionOn = new HRadioButton(env.getMessage("filex", "KEY_LAM_ALEF_EXPANSION_ON"), true, lamAlefExpansionGroup);
	    lamAlefExpansionOn.setAccessDesc(env.getMessage("filex", "KEY_LAM_ALEF_EXPANSION_ON"));	
	    lamAlefExpansionOff = new HRadioButton(env.getMessage("filex", "KEY_LAM_ALEF_EXPANSION_OFF"), false, lamAlefExpansionGroup);
	    lamAlefExpansionOff.setAccessDesc(env.getMessage("filex", "KEY_LAM_ALEF_EXPANSION_OFF"));
	    lamAlefExpansionLabel = new HLabel(env.getMessage("filex", "KEY_LAM_ALEF_EXPANSION"));
	    lamAlefExpansionLabel.setAccessDesc(env.getMessage("filex", "KEY_LAM_ALEF_EXPANSION"));
	    lamAlefExpansionLabel.createAssociation(lamAlefExpansionGroup);	  
	    lamAlefCompressionGroup = new HCheckboxGroup();
	    lamAlefCompressionOn = new HRadioButton(env.getMessage("filex", "KEY_LAM_ALEF_COMPRESSION_ON"), true, lamAlefCompressionGroup);
	    lamAlefCompressionOn.setAccessDesc(env.getMessage("filex", "KEY_LAM_ALEF_COMPRESSION_ON"));	
	    lamAlefCompressionOff = new HRadioButton(env.getMessage("filex", "KEY_LAM_ALEF_COMPRESSION_OFF"), false, lamAlefCompressionGroup);
	    lamAlefCompressionOff.setAccessDesc(env.getMessage("filex", "KEY_LAM_ALEF_COMPRESSION_OFF"));
	    lamAlefCompressionLabel = new HLabel(env.getMessage("filex", "KEY_LAM_ALEF_COMPRESSION"));
	    lamAlefCompressionLabel.setAccessDesc(env.getMessage("filex", "KEY_LAM_ALEF_COMPRESSION"));
	    lamAlefCompressionLabel.createAssociation(lamAlefCompressionGroup);
	    numeralsChoice = new HChoice();
	    numeralsLabel = new HLabel(env.getMessage("filex", "KEY_NUMERALS"));
	    numeralsLabel.setAccessDesc(env.getMessage("filex", "KEY_NUMERALS"));
	    numeralsLabel.createAssociation(numeralsChoice);
	    // Item order is relied on elsewhere: index 0 is nominal, 1 national and 2 contextual, both
	    // when loadValues selects by index and when applyChanges maps the index back to a keyword.
	    numeralsChoice.add(env.getMessage("filex", "KEY_NUMERALS_NOMINAL"));
	    numeralsChoice.add(env.getMessage("filex", "KEY_NUMERALS_NATIONAL")); 
	    numeralsChoice.add(env.getMessage("filex", "KEY_NUMERALS_CONTEXTUAL"));

	    // The same IsArabic test guards the lam-alef and numerals writes in applyChanges, so these
	    // controls are only read when they are visible.
	    if (session.getCodePage().IsArabic()) {  	
		MacroScreensGUI.addComponent(bPanel, gbl, lamAlefExpansionLabel, 0, 11, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(bPanel, gbl, lamAlefExpansionOn, 1, 11, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(bPanel, gbl, lamAlefExpansionOff, 2, 11, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 3, 11, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);
		MacroScreensGUI.addComponent(bPanel, gbl, lamAlefCompressionLabel, 0, 12, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(bPanel, gbl, lamAlefCompressionOn, 1, 12, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(bPanel, gbl, lamAlefCompressionOff, 2, 12, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(bPanel, gbl, new HLabel(""), 3, 12, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);
	    
		// The numerals choice goes in row 13, column 1.
		MacroScreensGUI.addComponent(bPanel, gbl, numeralsChoice, 1, 13, GridBagConstraints.NONE, 1, GridBagConstraints.WEST);
	    	
	    }
        }

	HPanel buttons = new HPanel();
	okButton = new HButton(env.getMessage("hod", "KEY_OK"));
	okButton.setAccessDesc(env.getMessage("hod", "KEY_OK"));	
	okButton.addActionListener(this);
	cancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));
	cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL"));	
	cancelButton.addActionListener(this);
	helpButton = new HButton(env.getMessage("hod", "KEY_HELP"));
	helpButton.setAccessDesc(env.getMessage("hod", "KEY_HELP"));	
	helpButton.addActionListener(this);
	buttons.add(okButton);
	buttons.add(cancelButton);
	buttons.add(helpButton);

   	// mainPanel stacks the bordered settings panel above the button row.
   	HPanel mainPanel = new HPanel(gbl);
	MacroScreensGUI.addComponent(mainPanel, gbl, bPanel, 0, 0, GridBagConstraints.WEST);
	MacroScreensGUI.addComponent(mainPanel, gbl, new HLabel(""), 0, 0, GridBagConstraints.NONE, 1, GridBagConstraints.EAST);
	MacroScreensGUI.addComponent(mainPanel, gbl, buttons, 0, 1, GridBagConstraints.CENTER);
	add(mainPanel);

	// Because the dialog is modal, showing it blocks until one of the dispose calls in
	// actionPerformed or windowClosing runs.
	setModal(true);
	setResizable(false);
	setTitle(env.getMessage("filex", "KEY_OPTIONS_DIALOG"));
	AWTUtil.center(this, parentFrame);
	addWindowListener(this);
    }

    private void loadValues()
    {
	// The raw timeout is shown as text; applyChanges parses it back and checks it.
	timeoutField.setText(String.valueOf(macroXfer.getTimeoutRaw()));

	// The literal true and false are shown as the localized KEY_TRUE and KEY_FALSE items; any
	// other raw value, such as a variable expression, is selected verbatim, which works because
	// populateClearChoice added it as an extra item.
	String clear = macroXfer.getClearRaw();
	if (clear.equalsIgnoreCase("true"))
	{
	    clearChoice.selectWithFireEvents(env.getMessage("hod", "KEY_TRUE"));
	}
	else if (clear.equalsIgnoreCase("false"))
	{
	    clearChoice.selectWithFireEvents(env.getMessage("hod", "KEY_FALSE"));
	}
	else
	{    
	    clearChoice.selectWithFireEvents(clear);
	}

	optionsField.setText(macroXfer.getOptionsRaw());
        // The raw code page is selectable even if it is not a listed code page, because
        // populatePcCodePageChoice appended it in that case.
        pcCodePageChoice.selectWithFireEvents(macroXfer.getPCCodePageRaw());     
	/* bidi */
	if(session.GetPS().GetPSBIDIServices() != null)	
	{
	    boolean b;
	    // When the macro uses variables, the keywords are stored as quoted string literals, so the
	    // comparison includes the single quotes; applyChanges adds the same quotes when saving.
	    // Any other value, including an empty one, selects left-to-right.
	    if (macroScreens.getMacroScreens().isUseVars())
	    {	
                b = (macroXfer.getHostOrientationRaw().equalsIgnoreCase("'RIGHTTOLEFT'") ? 
		     true : 
		     false);
	    }
	    else
	    {
		b = (macroXfer.getHostOrientationRaw().equalsIgnoreCase("RIGHTTOLEFT") ? 
		     true : 
		     false);
	    }
	    // Both buttons of the pair are set explicitly so the group never shows a mix of the
	    // default and the loaded state.
	    hostLeftToRight.setState(!b);
  	    hostRightToLeft.setState(b);
	    if (macroScreens.getMacroScreens().isUseVars())
	    {
		b = (macroXfer.getPCOrientationRaw().equalsIgnoreCase("'RIGHTTOLEFT'") ? 
		     true : 
		     false);
	    }
	    else 
            {	    	
		b = (macroXfer.getPCOrientationRaw().equalsIgnoreCase("RIGHTTOLEFT") ? 
		     true : 
		     false);
	    }
	    pcLeftToRight.setState(!b);
	    pcRightToLeft.setState(b);
	    if (macroScreens.getMacroScreens().isUseVars())
	    {
	    	// Only VISUAL is tested; any other value, including the IMPLICIT that applyChanges
	    	// writes for logical, selects the logical button.
	    	b = (macroXfer.getPCFileTypeRaw().equalsIgnoreCase("'VISUAL'") ? 
		     true : 
		     false);
	    }
	    else
	    {
	    	b = (macroXfer.getPCFileTypeRaw().equalsIgnoreCase("VISUAL") ? 
		     true : 
		     false);
	    }
	    logicalRadio.setState(!b);	
	    visualRadio.setState(b);
	    if (macroScreens.getMacroScreens().isUseVars())
	    {
  	    	// Only the Off keyword is matched here, so an empty or unknown value shows the On
  	    	// button; the compression, symmetric swap and round trip pairs below follow the same
  	    	// rule.
  	    	b = (macroXfer.getLam_AlefExpansionRaw().equalsIgnoreCase("'Lam_AlefExpansionOff'") ? 
		     true : 
		     false);
	    }
	    else
	    {
  	    	b = (macroXfer.getLam_AlefExpansionRaw().equalsIgnoreCase("Lam_AlefExpansionOff") ? 
		     true : 
		     false);
            }
	    lamAlefExpansionOn.setState(!b);	
	    lamAlefExpansionOff.setState(b);
	    if (macroScreens.getMacroScreens().isUseVars())
	    {
		b = (macroXfer.getLam_AlefCompressionRaw().equalsIgnoreCase("'Lam_AlefCompressionOff'") ? 
		     true : 
		     false);
	    }
	    else
	    {
		b = (macroXfer.getLam_AlefCompressionRaw().equalsIgnoreCase("Lam_AlefCompressionOff") ? 
		     true : 
		     false);
            }
	    lamAlefCompressionOn.setState(!b);	
	    lamAlefCompressionOff.setState(b);
	    if (macroScreens.getMacroScreens().isUseVars())
	    {
		b = (macroXfer.getSym_SwapRaw().equalsIgnoreCase("'Sym_SwapOff'") ? 
		     true : 
		     false);
	    }
	    else
	    {
		b = (macroXfer.getSym_SwapRaw().equalsIgnoreCase("Sym_SwapOff") ? 
		     true : 
		     false);
            }
	    symSwapOn.setState(!b);	
	    symSwapOff.setState(b);
	    if (macroScreens.getMacroScreens().isUseVars())
	    {
		b = (macroXfer.getRound_TripRaw().equalsIgnoreCase("'Round_TripOff'") ? 
		     true : 
		     false);
	    }
	    else
	    {
		b = (macroXfer.getRound_TripRaw().equalsIgnoreCase("Round_TripOff") ? 
		     true : 
		     false);
            }
	    roundTripOn.setState(!b);	
	    roundTripOff.setState(b);
	    if (macroScreens.getMacroScreens().isUseVars())
	    {
		// Contextual selects index 2 and national selects index 1; anything else, including empty,
		// falls back to index 0, nominal.
		if (macroXfer.getNumeralsRaw().equalsIgnoreCase("'Numerals_Contextual'"))
		    numeralsChoice.select(2);
		else if (macroXfer.getNumeralsRaw().equalsIgnoreCase("'Numerals_National'"))
		    numeralsChoice.select(1);
		else
		    numeralsChoice.select(0);
	    }
	    else
	    {
		if (macroXfer.getNumeralsRaw().equalsIgnoreCase("Numerals_Contextual"))
		    numeralsChoice.select(2);
		else if (macroXfer.getNumeralsRaw().equalsIgnoreCase("Numerals_National"))
		    numeralsChoice.select(1);
		else
		    numeralsChoice.select(0);
            }
	    // End of BIDI
        }
    }

    /**
     * Validates and writes the settings in order, returning false at the first VariableException
     * after showing an error and focusing the offending control. Settings written before the
     * failure stay on the action, and an empty timeout or options field leaves the action's
     * previous value unchanged.
     */
    private boolean applyChanges()
    {
	String sVal;

	sVal = timeoutField.getText();
	if (sVal != null && sVal.length() > 0)
	{
	    try
	    {
		// Timeout text is parsed with return type 1, while every other setting uses return type 0.
		MacroEvaluableIntf macroValue = parseValue(sVal, 1);

		// Only a non-dynamic value is checked here: if toInteger throws NumberFormatException, it
		// is rethrown as a VariableException so the catch below reports it like any parse error.
		// Dynamic values are stored without this check.
		if (!macroValue.isDynamic())
		{
		    try
		    {
			macroValue.toInteger();
		    }
		    catch (NumberFormatException exc)
		    {
			throw new VariableException(env.getMessage("hod", "MACRO_INVALID_VALUE"));
		    }
		}
		macroXfer.setTimeout(macroValue);
	    }
	    catch (VariableException exc)
	    {
		showError(env.getMessage("hod", "KEY_MACRO_TIMEOUT") + " -- " + exc.getMessage(), this);
		timeoutField.requestFocus();
		return false;
	    }
	}

	// The localized KEY_TRUE and KEY_FALSE labels are mapped back to the literals "true" and
	// "false", the forms loadValues and populateClearChoice recognise; any other item is stored as
	// displayed.
	sVal = clearChoice.getHSelectedItem();
	if (sVal.equals(env.getMessage("hod", "KEY_TRUE")))
	    macroXfer.setClear("true");
	else if (sVal.equals(env.getMessage("hod", "KEY_FALSE")))
	    macroXfer.setClear("false");
	else
	    macroXfer.setClear(sVal);

	sVal = optionsField.getText();
	if (sVal != null && sVal.length() > 0)
	{
	    try
	    {
		// Options text is trimmed before parsing, so leading or trailing blanks are not stored.
		MacroEvaluableIntf macroValue = parseValue(sVal.trim(), 0);
		macroXfer.setOptions(macroValue);
	    }
	    catch (VariableException exc)
	    {
		showError(env.getMessage("filex", "KEY_OPTIONS") + " -- " + exc.getMessage(), this);
		optionsField.requestFocus();
		return false;
	    }

	}

	// The code page is stored as a plain trimmed string without parsing; an empty selection leaves
	// the action unchanged.
	sVal = pcCodePageChoice.getHSelectedItem();
	if (sVal != null && sVal.length() > 0)
	{
	    macroXfer.setPCCodePage(sVal.trim());
	}

	/********** bidi : validate bidi options **************/

	if(session.GetPS().GetPSBIDIServices() != null)	
	{
	    // Each radio pair is saved as a fixed keyword, wrapped in single quotes when the macro
	    // uses variables, to match the quoted form loadValues compares against; for example,
	    // right-to-left becomes 'RIGHTTOLEFT'.
	    sVal = (hostLeftToRight.getState() ? "LEFTTORIGHT" : "RIGHTTOLEFT");
	    if (macroScreens.getMacroScreens().isUseVars())
		sVal = "'" + sVal + "'";
	    if (sVal != null && sVal.length() > 0)
	    {
		try
		{
		    MacroEvaluableIntf macroValue = parseValue(sVal.trim(), 0);
		    macroXfer.setHostOrientation(macroValue);
		}
		catch (VariableException exc)
		{
		    showError(env.getMessage("filex", "KEY_HOST_FILE_ORIENTATION") + " -- " 
                        + exc.getMessage(), this);
		    hostLeftToRight.requestFocus();  
		    return false;
		}
	    }
    
	    sVal = (pcLeftToRight.getState() ? "LEFTTORIGHT" : "RIGHTTOLEFT");
	    if (macroScreens.getMacroScreens().isUseVars())
		sVal = "'" + sVal + "'";
	    if (sVal != null && sVal.length() > 0)
	    {
		try
		{
		    MacroEvaluableIntf macroValue = parseValue(sVal.trim(), 0);
		    macroXfer.setPCOrientation(macroValue);
		}
		catch (VariableException exc)
		{
		    showError(env.getMessage("filex", "KEY_PC_FILE_ORIENTATION") + " -- " + exc.getMessage(), this);
		    pcLeftToRight.requestFocus();
		    return false;
		}
	    }
    
	    // The logical button is saved as IMPLICIT, not LOGICAL; loadValues only looks for VISUAL,
	    // so the value still reloads as logical.
	    sVal = (logicalRadio.getState() ? "IMPLICIT" : "VISUAL");
	    if (macroScreens.getMacroScreens().isUseVars())
		sVal = "'" + sVal + "'";
	    if (sVal != null && sVal.length() > 0)
	    {
		try
		{
		    MacroEvaluableIntf macroValue = parseValue(sVal.trim(), 0);
		    macroXfer.setPCFileType(macroValue);
		}
		catch (VariableException exc)
		{
		    showError(env.getMessage("filex", "KEY_PC_FILE_TYPE") + " -- " + exc.getMessage(), this);
		    logicalRadio.requestFocus();
		    return false;
		}
	    }

	    // Lam-alef settings are written only for Arabic code pages, the same condition under which
	    // buildUi shows their rows.
	    if(session.getCodePage().IsArabic()){
		sVal = (lamAlefExpansionOn.getState() ? "Lam_AlefExpansionOn" : "Lam_AlefExpansionOff");
	        if (macroScreens.getMacroScreens().isUseVars())
		    sVal = "'" + sVal + "'";
		 
		if (sVal != null && sVal.length() > 0)
		{
		    try
		    {
			MacroEvaluableIntf macroValue = parseValue(sVal.trim(), 0);
			macroXfer.setLam_AlefExpansion(macroValue);
		    }
		    catch (VariableException exc)
		    {
			showError(env.getMessage("filex", "KEY_LAM_ALEF_EXPANSION") + " -- " + exc.getMessage(), this);
			lamAlefExpansionOn.requestFocus();
			return false;
		    }
		}	
		
		sVal = (lamAlefCompressionOn.getState() ? "Lam_AlefCompressionOn" : "Lam_AlefCompressionOff");
	        if (macroScreens.getMacroScreens().isUseVars())
		    sVal = "'" + sVal + "'";
		if (sVal != null && sVal.length() > 0)
		{
		    try
		    {
			MacroEvaluableIntf macroValue = parseValue(sVal.trim(), 0);
			macroXfer.setLam_AlefCompression(macroValue);
		    }
		    catch (VariableException exc)
		    {
			showError(env.getMessage("filex", "KEY_LAM_ALEF_COMPRESSION") + " -- " + exc.getMessage(), this);
			lamAlefCompressionOn.requestFocus();
			return false;
		    }
		}	
		
	    }	    	
	
	    // Symmetric swap and round trip are written for every bidi session, Arabic or not.
	    sVal = (symSwapOn.getState() ? "Sym_SwapOn" : "Sym_SwapOff");
	    if (macroScreens.getMacroScreens().isUseVars())
		sVal = "'" + sVal + "'";
	    if (sVal != null && sVal.length() > 0)
	    {
		try
		{
		    MacroEvaluableIntf macroValue = parseValue(sVal.trim(), 0);
		    macroXfer.setSym_Swap(macroValue);
		}
		catch (VariableException exc)
		{
		    showError(env.getMessage("filex", "KEY_SYM_SWAP") + " -- " + exc.getMessage(), this);
		    symSwapOn.requestFocus();
		    return false;
		}
	    }
	    sVal = (roundTripOn.getState() ? "Round_TripOn" : "Round_TripOff");
	    if (macroScreens.getMacroScreens().isUseVars())
		sVal = "'" + sVal + "'";
	    if (sVal != null && sVal.length() > 0)
	    {
		try
		{
		    MacroEvaluableIntf macroValue = parseValue(sVal.trim(), 0);
		    macroXfer.setRound_Trip(macroValue);
		}
		catch (VariableException exc)
		{
		    showError(env.getMessage("filex", "KEY_ROUND_TRIP") + " -- " + exc.getMessage(), this);
		    roundTripOn.requestFocus();
		    return false;
		}
	    }

	    if (session.getCodePage().IsArabic()) { 
		sVal = "";
		// An index outside 0 to 2 leaves sVal empty: unquoted, the length check then skips the
		// setter; quoted as '', it passes the check, and parseValue turns it into an empty string
		// value.
		switch (numeralsChoice.getSelectedIndex()) {
		    case 0: sVal = "Numerals_Nominal"; break;
		    case 1: sVal = "Numerals_National"; break;
		    case 2: sVal = "Numerals_Contextual"; break;
		}
	        if (macroScreens.getMacroScreens().isUseVars())
		    sVal = "'" + sVal + "'";

		if (sVal != null && sVal.length() > 0)
		{
		    try
		    {
			MacroEvaluableIntf macroValue = parseValue(sVal.trim(), 0);
			macroXfer.setNumerals(macroValue);
		    }
		    catch (VariableException exc)
		    {
			showError(env.getMessage("filex", "KEY_NUMERALS") + " -- " + exc.getMessage(), this);
			numeralsChoice.requestFocus();
			return false;
		    }
		}
	    }
    	
	}
	return true;
    }

    /**
     * Null, empty, or a bare pair of quotes (after trimming) yields an empty MacroValueString
     * without parsing. Otherwise, the text is parsed against macroVariables when it uses
     * variables, or turned into a static value by MacroExpressionParser.createValue.
     */
    private MacroEvaluableIntf parseValue(String sValue, int returnType)
    {
	if (sValue != null && !(sValue.equals("")) && !(sValue.trim().equals("''")))
	{
	    // The variable decision here comes from macroVariables, while the quoting in loadValues
	    // and applyChanges comes from macroScreens.getMacroScreens().
	    if (macroVariables.isUseVars())
	    {
		MacroExpressionParser parser = new MacroExpressionParser(macroVariables,
									 sValue, returnType);
		return( parser.createEvaluable() );
	    }
	    else
	    {
		return(MacroExpressionParser.createValue(sValue, returnType));
	    }
	}
	MacroEvaluableIntf strLeaf = new MacroValueString("");
	return strLeaf;
    }

    /**
     * Rebuilds the choice from scratch: true, false, then the action's raw value if it is neither
     * literal (case-insensitively), and the "use expression" entry last. For a raw value X, the
     * items are True, False, X, expression.
     */
    private void populateClearChoice()
    {
	clearChoice.removeAll();
	clearChoice.add(env.getMessage("hod", "KEY_TRUE"));
	clearChoice.add(env.getMessage("hod", "KEY_FALSE"));

	// Without an action, only the two booleans and the expression entry are listed.
	if (macroXfer != null)
	{
	    String       value;
	    
	    value            = macroXfer.getClearRaw();
	    if (!value.equalsIgnoreCase("true") &&
		!value.equalsIgnoreCase("false"))
	    {
		clearChoice.add(value);
	    }
	}
	clearChoice.add(env.getMessage("hod", "MACRO_CHC_USE_EXP"));
    }

    /**
     * Rebuilds the choice from the DataChoice items, appends the action's raw code page if it is
     * absent, and puts the "use expression" entry last.
     */
    private void populatePcCodePageChoice()
    {
	pcCodePageChoice.removeAll();
	HChoice pcCodePageDataChoice =
                (HChoice)pcCodePageData.getDataField();
	for (int i = 0; i < pcCodePageDataChoice.getItemCount(); i++)
	{
	    pcCodePageChoice.add(pcCodePageDataChoice.getItem(i));
	}
	if (macroXfer != null)
	{
	    boolean      duplicate = false;
	    String       value;
	    
	    value            = macroXfer.getPCCodePageRaw();
 
	    // The duplicate test checks the code pages listed for the session's host code page, not
	    // the items just copied into the choice.
	    Enumeration e = FileTransfer.listPCCodePages (session.getCodePage().getCodePage());
	    while (e.hasMoreElements())
	    {
		String temp = (String) e.nextElement();
		if (temp.equals (value))
		{
		    duplicate = true;
		    break;
		}
	    }
	    if (!duplicate) 
	    {
		pcCodePageChoice.add(value);
	    }
	}
	pcCodePageChoice.add(env.getMessage("hod", "MACRO_CHC_USE_EXP"));
    }



    //--------------------------------------------------
    // Implementation of WindowListener 
    //--------------------------------------------------

    /**
     * Invoked when window closing.
     */
    public void windowClosing(WindowEvent e) 
    {
	// This dialog listens to its own window and to the expression dialog's window, so the event
	// source decides which one is closing.
	Object source = e.getSource();
	if (expressionDialog != null && (HDialog) source == expressionDialog) 
	{
	    // Closing the expression dialog from its title bar disposes it only if checkResponse
	    // accepts the entered text; otherwise it stays open.
	    if (expressionPanel.checkResponse(false))
	    {
		takeExpressionResult(this);	
	    }
	}
	else
	{
	    // Closing this dialog from its title bar discards edits, since applyChanges is not called.
	    dispose();  /* close this window */	
	}
    }

    /**
     * Invoked when window is opened.
     */
    public void windowOpened(WindowEvent e)	{ }

    /**
     * Invoked when window is closed.
     */
    public void windowClosed(WindowEvent e)	{ }

    /**
     * Invoked when window is iconified.
     */
    public void windowIconified(WindowEvent e)	{ }

    /**
     * Invoked when window is deiconified.
     */
    public void windowDeiconified(WindowEvent e){ }

    /**
     * Invoked when window is activated.
     */
    public void windowActivated(WindowEvent e) {	} 
    
    /**
     * Invoked when window is deactivated.
     */
    public void windowDeactivated(WindowEvent e) { }

    //--------------------------------------------------
    // Implementation of ItemListener 
    //--------------------------------------------------
    public void itemStateChanged(ItemEvent e)
    {
	// Only selecting the "use expression" entry does anything; choosing an ordinary item waits for
	// applyChanges.
	if(e.getSource() == clearChoice)
	{
	    if (clearChoice.getHSelectedItem().
	        equals(env.getMessage("hod", "MACRO_CHC_USE_EXP")))
	    {
	    
	        expressionPanel = new MacroExpressionPanel(positionFrame);
	    
	        expressionPanel.setHeader(env.getMessage("hod", "MACRO_VAR_PLEASE_ENTER_EXPRESSION",
				                         env.getMessage("filex", "KEY_CLEAR_BEFORE_TRANSFER")));
	        expressionPanel.addPrompt(env.getMessage("hod", "MACRO_VAR_EXPRESSION"), "");
	        expressionPanel.showHelp(false);

                // The expression dialog is modal, so this call returns only after it is disposed;
                // by then pendingValue holds the accepted text or is empty after Cancel.
                showExpressionDialog(this);

	        // An empty result, for example after Cancel, falls back to the action's current raw
	        // value, so the choice returns to its previous setting instead of staying on the
	        // expression entry.
	        if (pendingValue.equals("")) /* set previous value */
	        {
	    	    pendingValue = macroXfer.getClearRaw();
	        }

	        // The result is written to the action immediately, before OK, and the choice is
	        // rebuilt so a non-boolean value appears as its own item. For example, entering false
	        // calls setClear(false) and reselects the localized False item.
	        if (pendingValue.equalsIgnoreCase(env.getMessage("hod", "KEY_TRUE")) ||
	    	    pendingValue.equalsIgnoreCase("true"))
	        {
		    macroXfer.setClear(true);
		    populateClearChoice();
		    clearChoice.selectWithFireEvents(env.getMessage("hod", "KEY_TRUE"));
	        }
	        else if (
		         pendingValue.equalsIgnoreCase(env.getMessage("hod", "KEY_FALSE")) ||
		         pendingValue.equalsIgnoreCase("false"))
	        {
		    macroXfer.setClear(false);
		    populateClearChoice();	
		    clearChoice.selectWithFireEvents(env.getMessage("HOD", "KEY_FALSE"));
	        }
	        else
	        {	
		    macroXfer.setClear(pendingValue);
		    populateClearChoice();	
		    clearChoice.selectWithFireEvents(pendingValue);
	        }


	    }
	}
	else if(e.getSource() == pcCodePageChoice)
	    {
	        if (pcCodePageChoice.getHSelectedItem().equals(env.getMessage("hod", "MACRO_CHC_USE_EXP")))
	        {
	            expressionPanel = new MacroExpressionPanel(positionFrame);
	            expressionPanel.setHeader(env.getMessage("hod", "MACRO_VAR_PLEASE_ENTER_EXPRESSION",
				                             env.getMessage("filex", "KEY_PC_CODE_PAGE")));
	            expressionPanel.addPrompt(env.getMessage("hod", "MACRO_VAR_EXPRESSION"), "");
	            expressionPanel.showHelp(false);

                    showExpressionDialog(this);

	            if (pendingValue.equals("")) /* set previous value */
	            {
	    	        pendingValue = macroXfer.getPCCodePageRaw();
	            }

	            // The code page expression is likewise stored at once; rebuilding the list appends
	            // it when it is not a listed code page, so the select that follows can find it.
	            macroXfer.setPCCodePage(pendingValue);
	            populatePcCodePageChoice();
	            pcCodePageChoice.selectWithFireEvents(pendingValue);
	        }
	    }
    }


    /**
     * A single handler serves this dialog's buttons and the expression panel's OK and Cancel
     * buttons, which showExpressionDialog registers this dialog on.
     */
    public void actionPerformed(ActionEvent ev)
    {
	Object source = ev.getSource();

	if (source == okButton)
	{
	    // The dialog stays open when validation fails, so the user can correct the field that
	    // applyChanges focused.
	    if (applyChanges())
	    {
		dispose();  // Closes the Dialog window.
	    }
	}

	else if (source == cancelButton)
	{
	    cancelled = true;
	    dispose();  // Closes the Dialog window.
	}
	else if (source == helpButton)
	{
	    // Help context 2 is passed to the screens GUI before it fires its help event.
	    macroScreens.setHelpContext(2);
	    macroScreens.fireHelpEvent();
	}

	else if (source == expressionPanel.btnOK)
	{
            // takeExpressionResult disposes the modal expression dialog, which lets the blocked
            // showExpressionDialog call in itemStateChanged return with pendingValue set.
            if (expressionPanel.checkResponse(false))
            {
		pendingValue = takeExpressionResult(this);
            }
	}
	else if (source == expressionPanel.btnCancel)
	{
	    // Clearing pendingValue makes itemStateChanged fall back to the action's previous value.
	    pendingValue = "";
	    closeExpressionDialog(this);
	}
    }

    /**
     * Clears pendingValue, registers the listener on the panel's buttons and on a new modal dialog
     * owned by a fresh HFrame, then shows that dialog centered on positionFrame. Any exception is
     * ignored, and the dialog may then not appear.
     */
    private void showExpressionDialog(Object listener)
    {
	pendingValue = "";
	try 
	{
	    expressionPanel.btnOK.addActionListener((ActionListener) listener);
	    expressionPanel.btnCancel.addActionListener((ActionListener) listener);

	    AWTUtil.findParentFrame((Component) listener);
	    dialogFrame = new HFrame();
	    expressionDialog =
		new HDialog(dialogFrame,
			     env.getMessage("hod", "KEY_MACRO_PROMPT"), true);
	    expressionDialog.addWindowListener((WindowListener) listener);
	    
	    expressionDialog.add("Center", expressionPanel);
	    // pack sizes the dialog to the panel first, so the title-width adjustment starts from the
	    // packed size.
	    expressionDialog.pack();

	    /* enlarge the dialog so that its title fits */
	    AWTUtil.adjustSizeToTitle(expressionDialog);
	    expressionDialog.setResizable(false);
	    AWTUtil.center(expressionDialog, positionFrame);
	    expressionDialog.show();
	}
	catch (Exception e){}
    }

    /**
     * Reads the entered text, detaches the OK and window listeners and disposes the expression
     * dialog; it returns an empty string if any step throws before the value is read.
     */
    protected String takeExpressionResult(Object listener)
    {
	String result = "";
	try 
	{
	    result = expressionPanel.getPromptValue();
	    expressionPanel.btnOK.removeActionListener((ActionListener) listener);
	    expressionDialog.removeWindowListener((WindowListener) listener);
	    expressionDialog.dispose();
	}
	catch (Exception e){}
	return (result);
    }
  
    /**
     * Used on Cancel: detaches the listeners and disposes the expression dialog without reading
     * its value; exceptions are ignored.
     */
    private void closeExpressionDialog(Object listener)
    {
	try 
	{
	    expressionPanel.btnOK.removeActionListener((ActionListener) listener);
	    expressionPanel.btnCancel.removeActionListener((ActionListener) listener);
	    expressionDialog.removeWindowListener((WindowListener) listener);
	    expressionDialog.removeWindowListener((WindowListener) listener);
	    expressionDialog.dispose();
	}
	catch (Exception e){}
    }

    /**
     * Shows a modal error dialog containing the message, parented to the frame that encloses the
     * listener component, or to a new HFrame when none is found, and centered on positionFrame.
     */
    private void showError(String message, Object listener)
    {
	Frame parentFrame = AWTUtil.findParentFrame((Component)listener);
	if (parentFrame == null)
	{
	    parentFrame = new HFrame();
	}

	MacroDialog errDlg = new MacroDialog((HFrame) parentFrame,
					      env.getMessage("hod", "KEY_ERROR"),
					      1,
					      false, true );
	HPanel errPanel = new HPanel();

	HLabel errLabel = new HLabel(message);
	errLabel.setAccessDesc(message);
	errDlg.setAccessName(message);
	errDlg.setAccessDesc(env.getMessage("hod", "KEY_ERROR") + " " + message);
	errPanel.add(errLabel);
	errDlg.setModal(true);
	errDlg.setMainPanel(errPanel);
	errDlg.pack();
	AWTUtil.center(errDlg, positionFrame);
	errDlg.display(positionFrame);
    }


    /**
     * Should be called before the dialog is shown, because itemStateChanged and showError use this
     * frame for parenting and centering.
     */
    public void setPositionFrame(java.awt.Frame frame)
    {
	positionFrame = frame;
    }


    /**
     *  Panel with a basic 3D border.
     */
    class BorderPanel extends HPanel
    {
	/**
	 * Draws a one-pixel black outline, then a raised light-gray 3D rectangle just inside it. For a
	 * 200 by 100 panel, the outline spans pixels 0 to 199 across, and the 3D rectangle starts at
	 * 1,1 with size 197 by 97.
	 */
	@Override
	protected void myPaint(Graphics g)
	{
	    Dimension d = getSize();

	    g.setColor(Color.black);
	    g.drawRect(0, 0, d.width-1, d.height-1);
	    g.setColor(Color.lightGray);
	    g.draw3DRect(1, 1, d.width-3, d.height-3, true);
	}

	/**
	 * The fixed 8-pixel insets keep the laid-out components clear of the two painted border lines.
	 */
	@Override
	public Insets getInsets()
	{
	    return new Insets(8, 8, 8, 8);
	}
    }
}
