/*
 * Keyboard remapping panel built on KeyRemap. It adds OK, Save, Save As, Cancel and Help buttons
 * and, when a KeyRemapCurrentFile is present, an Open button, and it keeps the remap properties in
 * step with that file's current context. addNotify builds the file panel, registers the panel as
 * its own observer, then adds the buttons. Every observed change enables Save, and a successful
 * save, save-as or load disables it again. Open and Save As each run on a new HODThread and show a
 * FileOptionsDialog. The session type and code page captured at construction are always re-applied
 * over properties that come from a file or the admin default.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.keyremap.ui.KeyMapEditor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

public class KeyPanel extends KeyRemap implements ActionListener, Observer
{

	private BaseEnvironment env;
	private KeyRemapCurrentFile keyRemapCurrentFile;
	private HButton ok;
	private HButton save;
	private HButton saveAs;
	private HButton cancel;
	private HButton help;
	private HButton load;
	/**
	 * Filled lazily in actionPerformed by searching up the component tree; displayErrorDialog
	 * shows nothing while it is still null.
	 */
	private Frame frame = null;
	/**
	 * Captured from the starting context in the three-argument constructor and written back
	 * whenever other properties replace the current ones, so a loaded file never changes the
	 * session's type or code page.
	 */
	private String saveSessionType = null;
	private String saveCodePage = null;
	
	private com.ibm.eNetwork.HOD.awt.LabelPanel loadPanel;
	private Config config;  // used to get Admin Default file locn 

	/**
	 * With no current file and no config, addNotify adds no Open panel, addButtons adds no Save As
	 * button, save only applies edits, and getAdminDefaultData returns null.
	 */
	public KeyPanel(BaseEnvironment env )
	{
		super();
		this.env = env;
	}
	
	public KeyPanel(BaseEnvironment env, KeyRemapCurrentFile keyRemapCurrentFile, Config config) throws PropertyVetoException
	{
		super(keyRemapCurrentFile.getCurrentContext().getProperties());
		this.env = env;
		this.config = config;
		this.keyRemapCurrentFile = keyRemapCurrentFile;
		saveSessionType = ((String)keyRemapCurrentFile.getCurrentContext().getProperties().get("sessionType"));
		saveCodePage = ((String)keyRemapCurrentFile.getCurrentContext().getProperties().get("codePage"));
	}


	/**
	 * The file panel goes to the top before super.addNotify runs, observer registration follows so
	 * later edits enable Save, and the buttons are added last.
	 */
	public void addNotify()
	{
		if(PkgCapability.hasSupport(9) == true)
		{
			if(keyRemapCurrentFile != null)
			{
				addFileManagement();
			}
		}
	
		super.addNotify();
		addObserver(this);
		addButtons();
	}

	/**
	 * Builds the title from the current context's title and the session name. For example, context
	 * title "" and session "A" give the remap text plus " (A)"; context title "f" and no session
	 * give the remap text plus " - f".
	 */
	public String getKeyRemapTitle()
	{
		KeyRemapCurrentFile myCCI = null;
		String title = "";
		if(keyRemapCurrentFile != null)
		{
			myCCI = keyRemapCurrentFile;
			title = myCCI.getCurrentContext().getTitle();
		}
	  
		if(getSessionName() != null && !getSessionName().equals(""))
		{
			if(title.equals(""))
			{
				title = env.getMessage("hod", "KEY_KBD_REMAP") +
				" (" + getSessionName() + ")";
			}
			else
			{
				title = env.getMessage("hod", "KEY_KBD_REMAP") +
				" - " + title + " (" + getSessionName() + ")";
			}
		}
		else
		{
			if(title.equals(""))
			{
				title = env.getMessage("hod", "KEY_KBD_REMAP");
			}
			else
			{
				title = env.getMessage("hod", "KEY_KBD_REMAP") +
				" - " + title ;
			}
		}
	
		return(title);
	}

	/**
  	* This method searches for duplicate function names in the database and
  	* combines them into single function names and then deletes the duplicate
  	* function names.
  	*/
   	public void removeDuplicates()
   	{
   		boolean isDefault;
	   	String key;
	   	Enumeration keyenum;
	   	Hashtable hashFuncs = new Hashtable();
	   	// Each bracketed function name maps to the id string that its keystrokes are moved onto.
	   	hashFuncs.put("[cut]", String.valueOf(5));
	   	hashFuncs.put("[copy]", String.valueOf(6));
	   	hashFuncs.put("[paste]", String.valueOf(7));
	   	hashFuncs.put("[undo]", String.valueOf(206));
	   	hashFuncs.put("[jump]", String.valueOf(1));
	   	hashFuncs.put("[print]", String.valueOf(35));
		hashFuncs.put("[textlogicaldisp]", String.valueOf(196));
		hashFuncs.put("[textvisualdisp]", String.valueOf(195));
		hashFuncs.put("[DisplayPoppad]", String.valueOf(213));
									   
	  
		keyenum = hashFuncs.keys();                   
		// Move every keystroke of each named function onto its numeric id
		while(keyenum.hasMoreElements())
		{
		 	key = (String)keyenum.nextElement();
	   		Enumeration keyStrokes;       
	   		keyStrokes = listMappings(key);
	     
	     	while(keyStrokes.hasMoreElements())
			{
		        String keyStroke = (String)keyStrokes.nextElement();
		        // The default flag is read before the mapping is removed, so the re-added mapping
		        // keeps it.
		        isDefault = isDefaultMapping(keyStroke);           
		        removeMapping(keyStroke);
		       	
		        addMapping(keyStroke, (String)hashFuncs.get(key),isDefault);
			}
		
	   		// The name is deleted after its keystrokes are moved, even when it had none.
	   		removeFunction(key);
		}
	}


	/**
  	* Add the buttons to the dialog
  	*/
  	private void addButtons()
  	{
  		// Buttons are placed in the order OK, Save, Save As, Cancel, Help; Save starts disabled
  		// until update reports a change.
  		ok = new HButton(env.getMessage("hod", "KEY_OK"));
  		ok.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
  		ok.addActionListener(this);
  		addButton(ok);

  		save = new HButton(env.getMessage("hod", "KEY_SAVE"));
  		save.setAccessDesc(env.getMessage("hod", "KEY_SAVE_DESC"));
  		save.addActionListener(this);
		save.setEnabled(false);
  	 	addButton(save);
  	 
  		if(PkgCapability.hasSupport(9) == true)
  		{
  	   		if(keyRemapCurrentFile != null)
   	   		{
  	   			saveAs = new HButton(env.getMessage("hod", "KEY_SAVE_AS_OPTION"));
	  			saveAs.setAccessDesc(env.getMessage("hod", "KEY_SAVE_AS_DESC"));
	  			saveAs.addActionListener(this);
	  			addButton(saveAs);
   	   		}
  		}

  		cancel = new HButton(env.getMessage("hod", "KEY_CANCEL"));
  		cancel.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
  		cancel.addActionListener(this);
  		addButton(cancel);
  		   
  		// Help is always created and wired, but it is placed on the panel only when the capability
  		// check passes.
  		help = new HButton(env.getMessage("hod", "KEY_HELP"));
  		help.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
  		help.addActionListener(this);
  		if(PkgCapability.hasSupport(105) == true)
  		{
  			addButton(help);
  		}
  	}


	private void addFileManagement()
	{
		loadPanel = new com.ibm.eNetwork.HOD.awt.LabelPanel(env.getMessage("hod", "KEY_KEYBOARD_FILE_OPTIONS"));
  	 	loadPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
  		load = new HButton(env.getMessage("hod", "KEY_OPEN_OPTION"));
  		load.setAccessName(env.getMessage("hod", "KEY_KEYBOARD_FILE_OPTIONS").concat(env.getMessage("hod", "KEY_OPEN_OPTION")));
  		load.setAccessDesc(env.getMessage("hod", "KEY_OPEN_DESC_KEYBOARD"));
  		load.addActionListener(this);
  		loadPanel.add(load);
  		
  		// In the ACS package the file panel is wrapped in an inset panel with 10-pixel margins on
  		// each side before going to the top.
  		if (BaseEnvironment.isAcsPackage()){
  			InsetPanel hodInsetPanel;
			hodInsetPanel= new InsetPanel(10, 10, 10, 10);
  			hodInsetPanel.setLayout(new BorderLayout());
  			hodInsetPanel.add(loadPanel, "Center");

  			addToTop(hodInsetPanel);
  		}
  		else
  			addToTop(loadPanel); 
  	}
  	  	
	/**
    * Refresh the current KeyPanel.
    */
	public void refresh()
	{
		// Edits are discarded first; Save is disabled after notifyChanged, so the panel ends with
		// nothing pending to save whatever that notification triggers.
		cancel();
		notifyChanged(this);
		if(save != null)
			save.setEnabled(false);
	}     

	/**
    * Get and return AdminDefault Data object.
    */
	public Data getAdminDefaultData()
  	{
  		Config myConfig = null;
  		Properties tmpConfig = null;
  		Data aData = null;
  		
  		// Returns null when there is no config, no KeyRemapAdminDefault entry, or a veto while
  		// building.
  		if(config != null)
  		{
  			myConfig = config;
  			tmpConfig = myConfig.getNoCreate("KeyRemapAdminDefault");		
  		}
  		
  		if(tmpConfig != null)
  		{
  			try
			{
				// The admin properties are cloned and given this session's type and code page with
				// autoApply off. They become KeyRemap in a cloned config with no KeyRemapFile
				// entry, and a temporary panel built from that config supplies the Data.
				Properties tmp = (Properties)tmpConfig.clone();
				tmp.put("sessionType", saveSessionType);
				tmp.put("codePage", saveCodePage);
				tmp.put("autoApply", "false");
	        	Config pn0Config = (Config)config.clone();
      			pn0Config.put("KeyRemap", tmp);
      			pn0Config.remove("KeyRemapFile"); 
      			KeyRemapCurrentFile newKeyRemapCurrentFile = new KeyRemapCurrentFile(pn0Config);
				KeyPanel np = new KeyPanel(env, newKeyRemapCurrentFile, pn0Config);
      			np.initOtherComponents();
      			aData = np.getData();
      		}
      		catch(PropertyVetoException e)
      		{
      		}
      	}

  		return(aData);
  	}
  	
  	/**
    * Reset the save location to the default context.
    */
	public void resetSaveLocation()
  	{
  		if(keyRemapCurrentFile != null)
  		{   		
  			try
  			{
  				// An empty name resets the save location to the default context; a failure is only
  				// printed.
  				keyRemapCurrentFile.loadContext("");
  			}
  			catch(GenericHODException e)
  			{
  				e.printStackTrace();
  			}	
  		}
  	}
  	
	/**
    * Handles action events to indicate user interaction has taken place.
    * @params e - action event
    */
	public void actionPerformed(ActionEvent e)
  	{
  		if(frame == null)
  		{
			this.frame = com.ibm.eNetwork.HOD.awt.AWTUtil.findParentFrame(this);
		}

		Object obj = e.getSource();
	
	   	// For AppletManager events the action command is an applet key; it becomes an applet
	   	// function only when it has no category yet, so a repeated event adds nothing.
	   	if(obj instanceof AppletManager)
	   	{
		   	String key = e.getActionCommand();
		   	String cat = getCategory(key);
		   	if(cat == null)
		   	{
		   		addFunction(key, null, "applet", key, true);
		   		notifyChanged(this);
			}
			return;
		}


		((com.ibm.eNetwork.beans.HOD.keyremap.ui.KeyMapEditor)getKeyMapEditor()).clearMessageText();
			
		if(obj == cancel)
		{
			closeParentFrame();
		}
		else if(obj == ok)
		{
			// OK writes to the file only when Save is enabled, that is when changes are pending,
			// then closes the window.
			if(save.isEnabled())
			{
				save();
			}
			closeParentFrame();
		}
		else if(obj == save)
		{
		   	save();
		}
		else if(obj == saveAs)
		{
			KeyPanel myClass = this;
			// Save As runs on a new HODThread rather than on the event thread that delivered the
			// click.
			Thread myThread = new HODThread("SAVE-AS-FILE-OPTIONS-THREAD")
								{
									public void run()
									{
										myClass.saveAs();
									}
								};
			myThread.start();
		}
		else if(obj == load)
		{
			Thread myThread = new HODThread("LOAD-FILE-OPTIONS-THREAD")
								{
									public void run()
									{
									   	try
									   	{
											// A failed load or a vetoed restore is printed and the
											// window is closed.
											load();
									   	}
									   	catch(GenericHODException e)
									   	{
											e.printStackTrace();
											closeParentFrame();
										}
										catch(PropertyVetoException e)
										{
											e.printStackTrace();
											closeParentFrame();
										}
									}
								};
			myThread.start();
		}
		else if(obj == help)
		{
			/**
			 * To invoke help, helpRequest should be called with
			 * the identifier of the current setup page. This is
			 * returned by getSelectedPanelIndex().
			 */
			env.helpRequest(new HelpEvent(this, getSelectedPanelIndex()));
		}
	}
		
 
  	/**
    * Let the user pick a file and load the KeyPanel from it, after
    * confirming that unsaved changes may be overwritten.
    */
	private void load() throws GenericHODException, PropertyVetoException
  	{
  		AWTUtil.setWaitCursor(getParentFrame());

  		// With changes pending, a WarningDialog asks first; declining restores the cursor and
  		// focus and returns before any file dialog appears.
  		if(save.isEnabled())
  		{
			String msg = env.nls("KEY_OVERWRITE_MESSAGE"); 

 			WarningDialog warningDialog = null;
		
  			if(getParentFrame() instanceof com.ibm.eNetwork.HOD.common.gui.HDialog)
  			{  		
  				warningDialog = new WarningDialog(env, msg, (HDialog)getParentFrame());
  			}
  			else
			{ 
				warningDialog = new WarningDialog(env, msg, (HFrame)getParentFrame()); 
			}

			warningDialog.setVisible(true);
		
			if(warningDialog.isOK())
			{ 		
				//we want to continue, do nothing
			}		
			else  	
			{
				AWTUtil.setReadyCursor(getParentFrame());
	  			load.requestFocus();
				return;  
			}
		}
  			  		
	   	// load passes 0 and saveAs passes 1 as the dialog type.
	   	int dialogType = 0;
	   	FileOptionsDialog dialog = null;

	   	if(getParentFrame() instanceof com.ibm.eNetwork.HOD.common.gui.HDialog)
	    {
	    	dialog = new FileOptionsDialog((HDialog)getParentFrame(), frame, env, keyRemapCurrentFile.getCurrentContext(), dialogType);
	   	}
	   	else
	   	{
	    	dialog = new FileOptionsDialog((HFrame)getParentFrame(),  frame, env, keyRemapCurrentFile.getCurrentContext(), dialogType);
		}
  		
  	
	   	// Nothing changes unless the dialog reports OK.
	   	if(dialog.isExitOK())
	   	{
    		String fn = dialog.getFile();
    		// The original file name and autoApply are read before loadContext replaces the
    		// current context, so a veto can restart from the old file and autoApply carries over.
    		String origFn = keyRemapCurrentFile.getCurrentContext().getFileName();
     		String saveAutoApply = (String)keyRemapCurrentFile.getCurrentContext().getProperties().get("autoApply");
    		try
    		{
		    	keyRemapCurrentFile.loadContext(fn); 
    		}
    		catch(GenericHODException e)
    		{
    			displayErrorDialog(fn);
    			AWTUtil.setReadyCursor(getParentFrame());
	  			load.requestFocus();
    			return;
    		}

    		Properties loadedProps = keyRemapCurrentFile.getCurrentContext().getProperties();
    		loadedProps.put("sessionType", saveSessionType);
				loadedProps.put("codePage", saveCodePage);
    		if(saveAutoApply != null)
				loadedProps.put("autoApply",saveAutoApply);
    		// Multi-update mode brackets setProperties and initOtherComponents and is switched off
    		// before observers are notified.
    		setMultiUpdateMode(true);
   	
    		try
    		{
				setProperties(loadedProps);
    		}
    		catch(PropertyVetoException e)
    		{
    			// After a veto the original file is reloaded and reapplied; if that also fails,
    			// the exception reaches the load thread, which prints it and closes the window.
    			try
    			{
    				keyRemapCurrentFile.loadContext(origFn); //start over
    				setProperties(keyRemapCurrentFile.getCurrentContext().getProperties());
    			}
    			catch(GenericHODException f)
    			{
    				AWTUtil.setReadyCursor(getParentFrame());
    				throw f;
    			}
    			catch(PropertyVetoException f)
    			{
    				AWTUtil.setReadyCursor(getParentFrame());
    				throw f;
    			}
    		}
  		
      		// Menu shortcut keys and macro and applet support are rebuilt after the properties are
      		// replaced.
      		initOtherComponents();
   			setMultiUpdateMode(false);
			notifyChanged(this);

     		//update title,
    		updateParentsTitle();
	
	  		// The panel now matches the loaded file, so there is nothing to save.
	  		save.setEnabled(false);
   		}
  		AWTUtil.setReadyCursor(getParentFrame());
  		load.requestFocus();
  	}

  	/**
    * Save the KeyPanel to the current file name.
    */
	private void save()
  	{
  		AWTUtil.setWaitCursor(getParentFrame());
  		// apply pushes the edits into the properties before they are written under the current
  		// file name; a write failure shows an error and leaves Save enabled.
  		super.apply();  //sets properties

   		if(keyRemapCurrentFile != null)
   	   	{
   	   		try
			{
				keyRemapCurrentFile.saveContext(keyRemapCurrentFile.getCurrentContext().getFileName(), getProperties());
		    }
   			catch(GenericHODException e)
   			{
   				displayErrorDialog(keyRemapCurrentFile.getCurrentContext().getFileName());
   				AWTUtil.setReadyCursor(getParentFrame());
	  			save.requestFocus();
   				return;
   			}
   		}
   		AWTUtil.setReadyCursor(getParentFrame());
  		save.setEnabled(false);
  		ok.requestFocus();
  	}
  
  	/**
    * Displays SaveAs dialog and expects the user to select a new location
    * and/or name for the file.  Once this is done, the SaveAsing takes 
    * place.
    */
    private void saveAs()
  	{
  		AWTUtil.setWaitCursor(getParentFrame());
	   	int dialogType = 1;
	   	FileOptionsDialog dialog = null;
	   	
	   	
  	
		if(getParentFrame() instanceof com.ibm.eNetwork.HOD.common.gui.HDialog)
	   	{
		    dialog = new FileOptionsDialog((HDialog)getParentFrame(), frame, env, keyRemapCurrentFile.getCurrentContext(), dialogType);
	   	}
	   	else 
	  	{   
	  		dialog = new FileOptionsDialog((HFrame)getParentFrame(),  frame, env, keyRemapCurrentFile.getCurrentContext(), dialogType);
	   	}
  		
  		
	   	if(dialog.isExitOK())
	   	{
  			// Edits are applied only after the user confirms a target file.
  			super.apply();
	    	String fn = dialog.getFile();

	  		try
	  		{
	  			keyRemapCurrentFile.saveContext(fn, getProperties());
			}
	  		catch(GenericHODException e)
	  		{
	  			displayErrorDialog(fn);
	  			AWTUtil.setReadyCursor(getParentFrame());
	  			saveAs.requestFocus();
	  			return;
	  		}

	  		// The title is rebuilt from the current context so that it names the file just saved.
	  		updateParentsTitle();
	  		save.setEnabled(false);
	   	}		
	   	AWTUtil.setReadyCursor(getParentFrame());
	   	saveAs.requestFocus();
  	}

	private void initOtherComponents()
  	{
   		// The theme is built from the captured session type and code page plus three config
   		// values, so a non-null config is needed here.
   		FunctionMgr.initMenuShortcutKeys(
   			this, 
			HODTheme.createInstance(
				(Environment)env, 
				saveSessionType, 
				saveCodePage,
				config.getProperty("Icon", "guiEmulation"),
				config.getProperty("Volatile", "Embedded"),
				config.getProperty("Icon", "FileTransferType")), 
			env);
		FunctionMgr.initKeyRemapMacroAndAppletSupport(this, config, env);
	}
  
  	/**
    * Update the title of the parent dialog to reflect the saved file name.
    */
	private void updateParentsTitle()
  	{
  		// The parent frame is treated as either an HDialog or an HFrame, and the matching cast is
  		// used.
  		if(getParentFrame() instanceof com.ibm.eNetwork.HOD.common.gui.HDialog)
  		{
   			((HDialog)getParentFrame()).setTitle(getKeyRemapTitle());
  		}
   		else
  		{
   			((HFrame)getParentFrame()).setTitle(getKeyRemapTitle());
  		}
  	}
     
  	/**
  	 * Displays an error dialog indicating that an error has occurred
  	 * while trying to access the designated file.
  	 */
  	private void displayErrorDialog(String fn)
  	{
  		HODDialog hodDialog = null;
  		// Without a parent frame or a found frame, the error is dropped without any dialog.
  		if(getParentFrame() == null ||frame == null)
  		{
   			return;
  		}
		if(getParentFrame() instanceof com.ibm.eNetwork.HOD.common.gui.HDialog)
		{
   			hodDialog = new HODDialog(env.getMessage("hod", "KEY_FILE_ERROR_MESSAGE", fn), (HDialog)getParentFrame());
		}
		else
		{
   			hodDialog = new HODDialog(env.getMessage("hod", "KEY_FILE_ERROR_MESSAGE", fn), (HFrame)getParentFrame());
		}

  		HButton ok6 = new HButton(env.nls("KEY_OK"));
  		ok6.setAccessDesc(env.nls("KEY_OK_DESC"));
  		hodDialog.addButton(ok6);
  		hodDialog.setTitle(env.nls("KEY_WARNING"));
  		hodDialog.pack();
  		AWTUtil.center(hodDialog, getParentFrame());
  		hodDialog.show();
  	}

	private void closeParentFrame()
	{
		// Closing is done by sending WINDOW_CLOSING, so the window's own closing listeners run
		// just as when the user closes it.
		getParentFrame().dispatchEvent(new WindowEvent(getParentFrame(),WindowEvent.WINDOW_CLOSING));
	}

  	public void update(Observable obs, Object obj)
  	{
		// Any observed change enables Save, and with it OK's save step and load's overwrite
		// warning.
		save.setEnabled(true);
 	}

	//
	// Returns the Config only when running in the ACS package
	//
	public Config getConfig()
	{
		// The config is exposed only in the ACS package; elsewhere callers get null.
		if (BaseEnvironment.isAcsPackage())
		{
			return config;
		}
		else
		{
			return null;
		}
		
	}
}
