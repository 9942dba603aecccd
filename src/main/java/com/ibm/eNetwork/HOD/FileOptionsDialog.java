/*
 * Lets the user choose between the current session configuration and a named file, for opening or
 * saving, and reports the choice through isExitOK and getFile once the dialog is hidden.
 * Construction builds and shows the window. init stores the parents and context and picks the
 * title and help context from fileAction. initGUI lays out the controls, and initFields picks the
 * starting option. Events go to actionPerformed. File actions pass a browser-specific privilege
 * step before actionPerformed_work, which reparses the typed path, validates it, and either closes
 * the dialog or opens the file browser.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Method;

/**
 *********************************************************************************
 * FileOptionsDialog displays options for saving configurations such as Current
 * Session, File and Browse.  This class is used in two modes based on the value
 * of fileAction parameter. The two possible values are : 
 * 
 * FileOptionsDialog.FILE_ACTION_OPEN and
 * FileOptionsDialog.FILE_ACTION_SAVE_AS
 ***********************************************************************************
 */
public class FileOptionsDialog extends HDialog implements ActionListener, WindowListener,
HelpSource                         
{

	/**
	 * Owns the file browser created in processBrowse, and is the centering target when
	 * parentWindow is null.
	 */
	private Frame parentFrame = null;
	/**
	 * Preferred centering target; initGUI falls back to parentFrame only when this is null.
	 */
	private Window parentWindow = null;
	/**
	 * Source of every label and message, and also the one help listener registered in init and
	 * removed by Cancel, window close and a successful OK.
	 */
	private BaseEnvironment env = null;

	/**
	 * Supplies the message keys, extension and default file name; whether it is a
	 * ConfigCurrentContext decides which radio button starts selected.
	 */
	private CurrentContext             currentContext = null;
	private CurrentContextKeys    currentContextKeys = null;

	/**
	 * Only FILE_ACTION_SAVE_AS triggers the overwrite prompt in actionPerformed_work; any other
	 * value besides FILE_ACTION_OPEN gets a save-as title but no prompt.
	 */
	private int fileAction;	

	/**
	 * Holds at most one listener, because addHelpListener replaces any earlier one.
	 */
	private HelpListener   helpListener;
	/**
	 * Set in init to one of the HID_ constants, whose values equal the matching FILE_ACTION_
	 * constants.
	 */
	private int   helpContext;

	private HButton browse;
	private HButton ok;
	private HButton cancel;
	private HButton help;

	private HRadioButton  configOption;
	private HRadioButton  fileOption;
	private HTextField    inputFile;

	private HFileDialog          fileDialog;

	/**
	 * Becomes true only when OK or Enter passes validation; Cancel and window close leave it
	 * false.
	 */
	private boolean exitStatusOK = false;

	/**
	 * setDirAndFileNames sets configObjectFile to configObjectDirName followed by
	 * configObjectFileName; validateFileName may later replace configObjectFile alone with an
	 * absolute path.
	 */
	private String configObjectFile = null;      // Full filepath+filename.ext
	private String configObjectFileName = null;  // Filename.ext
	private String configObjectDirName = null;   // Filepath
	/**
	 * Appended by setDirAndFileNames to names that lack it, but only while the file option is
	 * selected.
	 */
	private String extension = null;
	private String defaultFileName = null;
	/**
	 * Written by validateFileName and read by checkForDupFile, so validation has to run before the
	 * overwrite check.
	 */
	private boolean fileExists = false;

	public static final int FILE_ACTION_OPEN = 0;
	public static final int FILE_ACTION_SAVE_AS = 1;
                              // Adjust to match FILE_ACTION_...
	public static final int HID_FILE_OPTION_DIALOG_OPEN = 0;
	public static final int HID_FILE_OPTION_DIALOG_SAVE_AS = 1;

    /**
	 **********************************************************************************
     * Constructor FileOptionsDialog 
	 *  
     * @param parentWindow  - java.awt.Frame
     * @param parentFrame   - java.awt.Frame
     * @param env 	        - BaseEnvironment
     * @param currentContext- CurrentContext
     * @param fileAction 	- int
     * @param helpContext 	- int
	 ***********************************************************************************
     */
	public FileOptionsDialog(Frame  parentWindow,
							 Frame  parentFrame,
	                         BaseEnvironment  env,
	                         CurrentContext  currentContext,
	                         int    fileAction,
							 int    helpContext)
	{
		super(parentWindow, true);
		init(parentWindow,
			 parentFrame,
			 env,
			 currentContext,
			 fileAction);
	}

    /**
	 **********************************************************************************
     * Constructor FileOptionsDialog 
	 *  
     * @param parentWindow  - HFrame
     * @param parentFrame   - java.awt.Frame
     * @param env 	        - BaseEnvironment
     * @param currentContext- CurrentContext
     * @param fileAction 	- int
	 ***********************************************************************************
     */
	public FileOptionsDialog(HFrame  parentWindow,
							 Frame  parentFrame,
	                         BaseEnvironment  env,
	                         CurrentContext  currentContext,
	                         int    fileAction)
	{
		super(parentWindow, true);
		init(parentWindow,
			 parentFrame,
			 env,
			 currentContext,
			 fileAction);
	}

    /**
	 **********************************************************************************
     * Constructor FileOptionsDialog 
	 *  
     * @param parentWindow  - HDialog
     * @param parentFrame   - java.awt.Frame
     * @param env 	        - BaseEnvironment
     * @param currentContext- CurrentContext
     * @param fileAction 	- int
	 ***********************************************************************************
     */
	public FileOptionsDialog(HDialog  parentWindow,
							 Frame  parentFrame,
	                         BaseEnvironment  env,
	                         CurrentContext  currentContext,
	                         int    fileAction)
	{
		super(parentWindow, true);
		init(parentWindow,
			 parentFrame,
			 env,
			 currentContext,
			 fileAction);
	}

    /**
	 **********************************************************************************
     * Constructor FileOptionsDialog 
	 *  
     * @param parentWindow  - java.awt.Frame
     * @param parentFrame   - HDialog
     * @param env 	        - BaseEnvironment
     * @param currentContext- CurrentContext
     * @param fileAction 	- int
	 ***********************************************************************************
     */
	public FileOptionsDialog(Frame  parentWindow,
							 HDialog  parentFrame,
	                         BaseEnvironment  env,
	                         CurrentContext  currentContext,
	                         int    fileAction)
	{
		// The HDialog is handed to init as the window and the Frame as the frame, so this dialog
		// centers on the HDialog while the file browser is owned by the Frame.
		super(parentWindow, true);
		init(parentFrame,
		     parentWindow,
			 env,
			 currentContext,
			 fileAction);
	}

    /**
	 **********************************************************************************
     * init
	 *  
     * @param parentWindow  - java.awt.Window
     * @param parentFrame   - java.awt.Frame
     * @param env 	        - BaseEnvironment
     * @param currentContext- CurrentContext
     * @param action 		- int
	 ***********************************************************************************
     */
	private void init(Window  parentWindow,
					  Frame  parentFrame,
	                  BaseEnvironment  env,
	                  CurrentContext  currentContext,
	                  int    action)
	{
		this.parentFrame = parentFrame;
		this.parentWindow = parentWindow;
		this.env = env;
		this.currentContext = currentContext;
		// These cached values must be in place before initGUI, because initFields reaches
		// setDirAndFileNames and getDefaultFile, which read them.
		currentContextKeys = currentContext.getCurrentContextKeys();
		fileAction = action;

		// Used when normalizing names in file mode: an empty name becomes the default file, and a
		// missing extension is appended.
		extension = currentContextKeys.getKeyFunctionFileOptionsDialogFileExtension();
		defaultFileName = currentContextKeys.getKeyFunctionFileOptionsDialogDefaultFile();

		String windowTitle;

		// The title is the context's title message, " - ", then the open or save-as action
		// message; the help context follows the same choice.
		switch(fileAction)
		{
			case FILE_ACTION_OPEN:
				windowTitle = env.getMessage("hod",
								currentContext.getCurrentContextKeys().getKeyFunctionFileOptionsDialogTitle()) +
								" - " + env.getMessage("hod","KEY_OPEN_FILE_ACTION");
				helpContext = HID_FILE_OPTION_DIALOG_OPEN;
				break;

			case FILE_ACTION_SAVE_AS:
				windowTitle = env.getMessage("hod",
								currentContext.getCurrentContextKeys().getKeyFunctionFileOptionsDialogTitle()) +
								" - " + env.getMessage("hod","KEY_SAVE_AS_FILE_ACTION");
				helpContext = HID_FILE_OPTION_DIALOG_SAVE_AS;
				break;

			// An unrecognized action is treated as save-as for the title and help context only;
			// fileAction keeps its original value.
			default:
				windowTitle = env.getMessage("hod",
								currentContext.getCurrentContextKeys().getKeyFunctionFileOptionsDialogTitle()) +
								" - " + env.getMessage("hod","KEY_SAVE_AS_FILE_ACTION");
				helpContext = HID_FILE_OPTION_DIALOG_SAVE_AS;;
		}
		setTitle(windowTitle);
		addWindowListener(this);
		// Help requests from fireHelpEvent are forwarded to env until removeHelpListener drops it.
		addHelpListener(env);

		setBackground(HSystemColor.control);
		// Must run last, since it ends by showing the dialog and so needs every field above
		// already set.
		initGUI();
	}

	/**
	 ***********************************************************************************
     * initGUI
	 ***********************************************************************************
     */
	private void initGUI()
	{
		// A note label goes north, the option grid in the center, and the OK, Cancel and Help row
		// south, with 8-pixel vertical gaps.
		HPanel       mainPnl = new HPanel(new BorderLayout(0, 8));
		HPanel 		innerPnl = new HPanel();
		innerPnl.setLayout( new FlowLayout(FlowLayout.CENTER,5,8));
		innerPnl.add( new HLabel(env.getMessage("hod", currentContextKeys.getKeyFunctionFileOptionsDialogNote())));
		mainPnl.add( innerPnl, BorderLayout.NORTH);

		HPanel       innerPnl1 = new HPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// One constraints object is reused for every grid add, with insets changed in between;
		// GridBagLayout copies the constraints on add, so later changes do not affect components
		// already added.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets.top    = 5;
		gbc.insets.bottom = 8;
		gbc.insets.right = 10;
		gbc.insets.left = 10;
		HCheckboxGroup grp = new HCheckboxGroup();

		// Both radio buttons join one group and start unselected; initFields selects one of them.
		configOption = new HRadioButton( env.getMessage("hod","KEY_CURRENT_SESSION"), grp, false);
		configOption.setAccessDesc( env.getMessage("hod", currentContextKeys.getKeyFunctionFileOptionsDialogConfigOptionDesc()));
		configOption.addActionListener(this);
		innerPnl1.add( configOption, gbc);

		fileOption = new HRadioButton( env.getMessage("hod", "KEY_FILE"), grp, false);
		fileOption.setAccessDesc( env.getMessage("hod", currentContextKeys.getKeyFunctionFileOptionsDialogFileOptionDesc()));
		fileOption.addActionListener(this);
		gbc.insets.top    = 8;
		gbc.insets.bottom = 1;
		innerPnl1.add( fileOption, gbc);

		inputFile = new HTextField( 30);
		inputFile.setAccessName( env.getMessage("hod","KEY_CONFIG_OBJECT_FILE"));
		inputFile.setAccessDesc( env.getMessage("hod","KEY_CONFIG_OBJECT_FILE_DESC"));
		inputFile.addActionListener(this);
		// A gridwidth of 1 keeps the field and Browse on one row, and the 28-pixel left inset
		// indents the field under the file option.
		gbc.gridwidth=1;
		gbc.insets.top    = 3;
		gbc.insets.bottom = 8;
		gbc.insets.left = 28;
		innerPnl1.add( inputFile, gbc);

		browse = new HButton( env.getMessage("hod","KEY_BROWSE"));
		browse.setAccessDesc( env.getMessage("hod","KEY_SELECT_FILE_DESC"));
		browse.addActionListener(this);
		// REMAINDER ends the row after Browse.
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gbc.insets.left = 3;
		innerPnl1.add( browse, gbc);

		mainPnl.add(innerPnl1, BorderLayout.CENTER);

		HPanel buttonPanel = new HPanel(new FlowLayout(FlowLayout.CENTER,5,8));
		ok     = new HButton( env.getMessage("hod","KEY_OK"));
		ok.setAccessDesc( env.getMessage("hod","KEY_OK_DESC"));
		ok.addActionListener(this);
		buttonPanel.add( ok );

		cancel = new HButton( env.getMessage("hod","KEY_CANCEL"));
		cancel.setAccessDesc( env.getMessage("hod","KEY_CANCEL_DESC"));
		cancel.addActionListener(this);
		buttonPanel.add( cancel );

		help = new HButton( env.getMessage("hod","KEY_HELP"));
		help.setAccessDesc( env.getMessage("hod","KEY_HOD_HELP_DESC"));
		help.addActionListener(this);
		// The help button is shown only when the package supports it
		if ( PkgCapability.hasSupport( 105))
			buttonPanel.add(help);
		
		mainPnl.add(buttonPanel, BorderLayout.SOUTH);

		add( mainPnl );
		// initFields needs the radio buttons, text field and Browse button created above.
		initFields();
		pack();
		// Centers on parentWindow when one was given, otherwise on parentFrame.
		if (parentWindow == null)
			AWTUtil.center( this, parentFrame );
		else
			AWTUtil.center( this, parentWindow );
		// The window is shown during construction, and the outcome is read afterwards through
		// isExitOK and getFile.
		show();

	}

	/**
	 ***********************************************************************************
     * initFields
	 ***********************************************************************************
     */
	private void initFields()
	{
		// A ConfigCurrentContext starts on the current-session option. Because the file option is
		// off, setDirAndFileNames("") leaves configObjectFile empty, and the field shows the
		// default path but is disabled.
		if (currentContext instanceof ConfigCurrentContext)
		{
			configOption.setState( true);
			setDirAndFileNames("");
			inputFile.setText(getDefaultFile());
			disableFileOptionFields();
		}
		else
		{
			// Any other context starts in file mode, with its own file name split, normalized and
			// written back into the field.
			fileOption.setState( true);
			setDirAndFileNames( currentContext.getFileName());
			enableFileOptionFields();
		}

	}

	/**
	 ***********************************************************************************
     * setDirAndFileNames
	 *
     * @param fullPathName - java.lang.String
	 ***********************************************************************************
     */
	private void setDirAndFileNames( String fullPathName)
	{
		// Splits at the last platform separator. With "/" and an extension of ".cfg", "/tmp/s"
		// gives dir "/tmp/" and name "s", then name "s.cfg" and configObjectFile "/tmp/s.cfg".
		// With no separator, the whole string is the name and dir is empty.
		String tmp = fullPathName;

		// Divide fullpath name into filepath and filename
		int lastSeparator = tmp.lastIndexOf(System.getProperty("file.separator"));
		if ((lastSeparator < 0) || (lastSeparator > (tmp.length()-1)))
		{
			configObjectDirName = "";
			configObjectFileName = fullPathName;
		}
		else
		{
			// The separator stays on the directory part, so the two pieces rejoin by plain
			// concatenation.
			configObjectFileName = tmp.substring(lastSeparator+1);
			configObjectDirName = tmp.substring(0,lastSeparator+1);
		}

		// Convert filename
		if (fileOption.getState())
		{
			// In file mode, an empty name becomes defaultFileName before the extension check, so
			// an empty field yields the default file in the typed directory.
			if (configObjectFileName.length() == 0)
				configObjectFileName = defaultFileName;
			if (!configObjectFileName.endsWith(extension))
				configObjectFileName = configObjectFileName + extension;
		}

		// Merge filepath and filename
		configObjectFile = configObjectDirName + configObjectFileName;
		// The text field is rewritten only in file mode, so in current-session mode it keeps
		// whatever it already showed.
		if (fileOption.getState())
		{
			inputFile.setText(configObjectFile);
		}

		return;
	}

	/**
	 ***********************************************************************************
     * enableFileOptionFields
	 ***********************************************************************************
     */
	private void enableFileOptionFields()
	{
		inputFile.setEnabled( true);
		browse.setEnabled( true);
	}

	/**
	 ***********************************************************************************
     * disableFileOptionFields
	 ***********************************************************************************
     */
	private void disableFileOptionFields()
	{
		inputFile.setEnabled( false);
		browse.setEnabled( false);
	}

	/**
	 ***********************************************************************************
     * getDefaultFile
	 *
	 * @return tmp - java.lang.String
	 ***********************************************************************************
     */
	private String getDefaultFile()
	{
		// Joins a fresh Environment's config object directory with defaultFileName; the result is
		// only put into the text field, not into configObjectFile.
		Environment env = Environment.createEnvironment();
		String tmp = env.getConfigObjectDir() + defaultFileName;
		return tmp;
	}

	/**
	 ***********************************************************************************
     * isExitOK
	 *
	 * @return exitStatusOK - boolean
	 ***********************************************************************************
     */
	public boolean isExitOK()
	{
		// Meaningful once the dialog is hidden; false after Cancel or closing the window.
		return exitStatusOK;
	}

	/**
	 ***********************************************************************************
     * getFile
	 *
	 * @return configObjectFile - java.lang.String
	 ***********************************************************************************
     */
	public String getFile()
	{
		// Holds the last path built by setDirAndFileNames, possibly made absolute by
		// validateFileName; pair it with isExitOK to know whether the user confirmed.
		return configObjectFile;
	}

	/**
	 ***********************************************************************************
     * actionPerformed
	 *
     * @param ev - java.awt.event.ActionEvent
	 ***********************************************************************************
     */
	public void actionPerformed(ActionEvent ev)
	{
		// OK, Enter in the text field and Browse may touch the file system, so they first go
		// through the browser-specific privilege step chosen by the security manager setting.
		if ((ev.getSource() == ok) ||
			(ev.getSource() == inputFile) ||
			(ev.getSource() == browse))
		{
			if (Environment.getUseSecurityManager().equals("IE")) {
				actionPerformed_IE(ev);
			} else {
				actionPerformed_other(ev);
			}
		}
		// Choosing an option re-splits the path and toggles the field and Browse button; switching
		// to the file option takes the path from the text field.
		if (ev.getSource() == configOption)
		{
			setDirAndFileNames("");
			disableFileOptionFields();
		}
		if (ev.getSource() == fileOption)
		{
			setDirAndFileNames( inputFile.getText());
			enableFileOptionFields();
		}
		// Cancel hides the dialog without setting exitStatusOK, so isExitOK stays false.
		if (ev.getSource() == cancel)
		{
			removeHelpListener(env);
			setVisible(false);
		}
		if (ev.getSource() == help)
		{
			fireHelpEvent();
		}
	}

	/**
	 ***********************************************************************************
     * actionPerformed_IE
	 *
     * @param ev - java.awt.event.ActionEvent
	 ***********************************************************************************
     */
	private void actionPerformed_IE(ActionEvent ev) {

		// Asserts the FILEIO and USERFILEIO permissions through PolicyEngine; any exception is
		// ignored and the action still proceeds.
		try {

			//  For InternetExplorer
			PolicyEngine.assertPermission( PermissionID.FILEIO);
			PolicyEngine.assertPermission( PermissionID.USERFILEIO);

		} catch( Exception ee) {}

		actionPerformed_work(ev);

		return;
	}

	/**
	 ***********************************************************************************
     * actionPerformed_other
	 *
     * @param ev - java.awt.event.ActionEvent
	 ***********************************************************************************
     */
	private void actionPerformed_other(ActionEvent ev) 
	{

		try {
			// Looks up netscape.security.PrivilegeManager.enablePrivilege by reflection and
			// requests "UniversalFileAccess". If the class or method is missing or the call fails,
			// the exception is swallowed and the action still runs.
			if (Environment.getUseSecurityManager().equals("NS")) {
				// For NetscapeClient
				Class className = Class.forName("netscape.security.PrivilegeManager");
				Class classType = "".getClass();  // "".getClass() is really String class type
				Class paramTypes[] = new Class[1];
				paramTypes[0]=classType;
				Method methodName = className.getMethod("enablePrivilege",paramTypes);
				Object[] arglist = new Object[1];
				arglist[0] = "UniversalFileAccess";
				methodName.invoke(className,arglist);
			}
		} catch( Exception ee1) {}

		actionPerformed_work(ev);

		return;
	}

    /**
	 **********************************************************************************
     * actionPerformed_work
	 *  
     * @param ev - java.awt.event.ActionEvent
	 ***********************************************************************************
     */
	private void actionPerformed_work(ActionEvent ev) 
	{
		// callBrowseFIO records a failed validation, so the file browser opens instead of focus
		// simply returning to the field.
		boolean isValid = true;
		boolean callBrowseFIO = false;


		// The typed text is reparsed on each file action, so validation and browsing see the
		// current field contents rather than the last parsed path.
		if (fileOption.getState())
		{
			setDirAndFileNames( inputFile.getText());
		}
		if ((ev.getSource() == ok) ||
			(ev.getSource() == inputFile))
		{
			// In current-session mode no validation happens and isValid stays true, so OK closes
			// at once.
			if (fileOption.getState())
			{
				isValid = validateFileName();
				callBrowseFIO = !isValid;
				// The overwrite prompt runs only for save-as and only after successful validation,
				// because it relies on fileExists set there.
				if (isValid && (fileAction == FILE_ACTION_SAVE_AS))
					isValid = checkForDupFile();
			}
			if (isValid)
			{
				exitStatusOK = true;
				removeHelpListener(env);
				setVisible(false);
			}
			else
			{
				// A declined overwrite keeps the dialog open with focus in the field; an invalid
				// name goes to the browser below instead.
				if (!callBrowseFIO)
					inputFile.requestFocus();
			}
		}
		// An invalid file name falls back to the file browser
		if ((ev.getSource() == browse) || callBrowseFIO)
		{
			processBrowse();
		}
		return;
	}	
	 
	/**
	 *********************************************************************************
	 * validateFileName
	 * 
	 * @return isValid - boolean
	 *********************************************************************************
	 */
	public boolean validateFileName()
	{
		boolean isValid = true;
		File f = null;

		// A wildcard is never accepted as a file name
		if (configObjectFile.indexOf('*') >= 0)
			return false;

		try
		{
			// Creating the File does not touch the disk; the existence and directory checks come
			// later.
			f = new File( configObjectFile);

			if (BaseEnvironment.isAcsPackage()) {


				// Only in the ACS package is a relative path resolved, and configObjectFile is
				// replaced by the result. For example, "s.cfg" with current directory "/home/u"
				// becomes "/home/u/s.cfg".
				if (!f.isAbsolute()) {

					// Resolve a relative path against the session manager's
					// current directory.

					String dir = com.ibm.eNetwork.HOD.acs.SessionManager.getCurrentDirectory().getAbsolutePath();
					
					f = new File( dir + File.separator + configObjectFile);

					LogUtility.logInfo("Before = " + configObjectFile);

					configObjectFile = f.getAbsolutePath();

					LogUtility.logInfo("After  = " + configObjectFile);

				} else {
					
					LogUtility.logInfo("configObjectFile = " + configObjectFile);

				}

			}

		}
		catch( Exception e1) {isValid = false;}

		// f is null only if an exception came before it was assigned. A directory is rejected,
		// while a missing file is accepted and only noted in fileExists.
		if (isValid && (f != null))
		{
			fileExists = f.exists();
			if (f.isDirectory())
				isValid = false;
		}
		else
		{
			isValid = false;
		}
		return isValid;
	}

	/**
	 *********************************************************************************
	 * checkForDupFile
	 * 
	 * @return proceed - boolean
	 *********************************************************************************
	 */
	public boolean checkForDupFile()
	{
		// When no file exists there is no prompt and the save proceeds.
		boolean proceed = true;
		if (fileExists)
		{
			// The warning fills KEY_IMPEXP_FILEEXISTS with the path. The answer is read from
			// wd.isOK once setVisible returns, and declining returns false.
			String info = env.nls("KEY_IMPEXP_FILEEXISTS", configObjectFile);

			WarningDialog wd = new WarningDialog( env, info, this);
			wd.setVisible(true);
			if (!wd.isOK())
			{
				proceed = false;
			}
		}
		return proceed;
	}

	/**
	 *********************************************************************************
	 * processBrowse
	 *********************************************************************************
	 */
	public void processBrowse()
	{
		// The file dialog is created only when browsing is requested.
		try {
			// A new file dialog, owned by parentFrame, is created on each browse.
			fileDialog = new HFileDialog( parentFrame);
		} catch( Exception e) {

			// The file dialog is not available; tell the user.
			HODDialog dialog = new HODDialog(
				env.nls("HOD0009", "") , this);
			// If the file dialog cannot be created, a one-button message dialog with the HOD0009
			// text is shown instead. Focus then moves to Cancel and the path fields stay as they
			// were.
			HButton b = new HButton(env.nls("KEY_OK"));
			b.setAccessDesc(env.nls("KEY_OK_DESC"));
			dialog.addButton(b);
			dialog.setTitle(env.nls(getTitle()));
			dialog.pack();
			AWTUtil.center(dialog, this);
			dialog.show();
			cancel.requestFocus();
			return;

		}

		// With this class as its window listener, closing the file dialog's window runs
		// windowClosing here, which hides this dialog as well.
		fileDialog.addWindowListener(this);
		fileDialog.setBackground( HSystemColor.control);

		// Load mode
		fileDialog.setMode(0);

		// The browser opens on the current split name and directory.
		fileDialog.setFile( configObjectFileName);
		fileDialog.setDirectory( configObjectDirName);
		AWTUtil.center( fileDialog, parentFrame);
		fileDialog.show();

		String selectedDir = fileDialog.getDirectory();
		String selectedFile = fileDialog.getFile();

		// A null file leaves the current path unchanged. A null directory becomes empty so
		// concatenation cannot produce the text "null".
		if (selectedFile != null)
		{
			if (selectedDir == null)
				selectedDir = "";

			// Rebuilds the three path fields from the selection, and in file mode the text field
			// too.
			setDirAndFileNames( selectedDir + selectedFile);

		}
		// Focus moves to OK whether or not a file was picked.
		ok.requestFocus();
		return;
	}

	/**
	 *********************************************************************************
	 * windowOpened
     *
     * @param ev - java.awt.event.WindowEvent
	 *********************************************************************************
     */
	public void windowOpened( WindowEvent ev ) 
	{
	}
	
	/**
	 *********************************************************************************
	 * windowClosing
     *
     * @param ev - java.awt.event.WindowEvent
	 *********************************************************************************
     */
	public void windowClosing(WindowEvent ev) 
	{
		// Closing the window acts like Cancel: the help listener is dropped and isExitOK stays
		// false.
		removeHelpListener(env);
		setVisible( false );
	}

	/**
	 *********************************************************************************
	 * windowClosed
     *
     * @param ev - java.awt.event.WindowEvent
	 *********************************************************************************
     */
	public void windowClosed(WindowEvent ev) 
	{
	}
	
	/**
	 *********************************************************************************
	 * windowIconified
     *
     * @param ev - java.awt.event.WindowEvent
	 *********************************************************************************
     */
	public void windowIconified(WindowEvent ev) 
	{
	}
	
	/**
	 *********************************************************************************
	 * windowDeiconified
     *
     * @param ev - java.awt.event.WindowEvent
	 *********************************************************************************
     */
	public void windowDeiconified(WindowEvent ev) 
	{
	}

	/**
	 *********************************************************************************
	 * windowActivated
     *
     * @param ev - java.awt.event.WindowEvent
	 *********************************************************************************
     */
	public void windowActivated(WindowEvent ev) 
	{
	}

	/**
	 *********************************************************************************
	 * windowDeactivated
     *
     * @param ev - java.awt.event.WindowEvent
	 *********************************************************************************
     */
	public void windowDeactivated(WindowEvent ev) 
	{
	}

	/**
	 *********************************************************************************
	 * addHelpListener
	 * 
     * @param listener - com.ibm.eNetwork.HOD.help.HelpListener
	 *********************************************************************************
	 */
	public void addHelpListener(HelpListener listener)
	{
		// Replaces rather than adds, so only the latest listener is kept.
		helpListener = listener;
	}
	
	/**
	 *********************************************************************************
	 * removeHelpListener
     *
     * @param listener - com.ibm.eNetwork.HOD.help.HelpListener
	 *********************************************************************************
     */
	public void removeHelpListener(HelpListener listener)
	{
		// Clears only if the given listener is the one held; passing any other object changes
		// nothing.
		if (helpListener == listener)
			helpListener = null;
	}

	/**
	 *********************************************************************************
	 * fireHelpEvent
	 * 
	 *********************************************************************************
	 */
	public void fireHelpEvent()
	{
		// Does nothing when no listener is set or it has been removed.
		if (helpListener != null)
			helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
	}

	/**
	 *********************************************************************************
	 * getHelpContext
	 * 
	 * @return helpContext - int
	 *********************************************************************************
	 */
	public int getHelpContext()
	{
		return helpContext;
	}

}
