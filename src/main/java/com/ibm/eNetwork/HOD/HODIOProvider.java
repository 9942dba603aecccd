package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.FileTransfer;
import com.ibm.eNetwork.beans.HOD.IOProvider;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Implementation of the IOProvider interface. Performs the following services:
 *
 *    - storage and retrieval of file transfer lists in the configuration
 *    - management of user interaction for saving and retrieving file transfer lists
 *    - conversion of file transfer lists from pre-Version 4 format to Version 4 format
 *      (splitting mixed lists into separate send and receive lists)
 *
 * A file transfer list is saved either to the configuration, or to a file system file.
 * The file extension used to identify a file system file depends on whether the
 * transfer direction is "send" or "receive" (.sftl for send list and .rftl for receive list).
 */
public class HODIOProvider implements IOProvider,
	WindowListener, ActionListener, KeyListener, PropertyChangeListener
{

	// Saved transfer list selection dialog
	private FileTransferListSelector  dlgFTL;

	// Names of the transfer lists saved in the configuration
	private Vector		configNames = null;

	// Values extracted from the transfer list selection dialog
	private int		currentListLoc;
	/**
	 * Position of the selection within its section of the dialog; copied to saveListIndex after a
	 * successful get so the next dialog opens on it.
	 */
	private int		currentListIndex;
	/**
	 * Preselected index passed to the dialog; -1 means no preselection and is restored after every
	 * save or delete.
	 */
	private int		saveListIndex = -1;
	private String		currentListName;

	// Characteristics of the transfer data
	private boolean		sendToHost;
	private HFrame		parentFrame;
	/**
	 * Frame the current dialog was built for; put and get rebuild the dialog whenever parentFrame
	 * differs, so it starts null to force the first build.
	 */
	private HFrame		saveParentFrame;

	// String constants
	private static final String	EXT_SEND = ".sftl";
	private static final String	EXT_RECV = ".rftl";

	/**
	 * Configuration store; every list kept there is stored under its name prefixed with ext.
	 */
	private Config		config;
	private String		ext;

	private Environment	env;
	
	private HODDialog	splitAListDialog;
        private HButton	okButtonSplitAList;

	private Object		fileTransfer;


	/*****
	 * HODIOProvider constructor,
	 * This constructor stores the configuration, environment and file transfer objects.
	 */

	public HODIOProvider(Config config, Environment env, Object fileTransfer, String ext)
	{
	
		this.config = config;
		this.env = env;
		this.fileTransfer = fileTransfer;
		this.ext = ext;

		// Debug flag 32768 gates all console tracing in this class.
		if (env.isDebug(32768L))
		{
			System.out.println("HODIOProvider initializing");
		}

	}


	// IOProvider methods .............................................................

	/*****
	 *
	 * Put a transfer list to a storage location.
	 *
	 */
	public String put(Properties properties)
	{
		//
		// If the parent frame changed, re-initialize the dialog
		//

		if (parentFrame != saveParentFrame) {
			// Rebuilding also rescans the configuration, so pre-400 lists get migrated before the
			// dialog is shown.
			initDialog();
		}

		// A positive return means the user confirmed; on cancel nothing is written and null is
		// returned, so the caller does not take the list as saved.
		int rc = selectList(true, env.getMessage("filex", "KEY_SAVE_LIST_TITLE"));
		if (rc > 0)
		{
			// Reset so the next dialog does not preselect an entry that may have shifted after
			// this save.
			saveListIndex = -1;
			writeCurrentList(currentListName, properties);
		}

		
                if (DebugFlag.DEBUG && 
                    ((FileTransfer)fileTransfer).getFTTraceLevel() >= 3)
                {            
                    ((FileTransfer)fileTransfer).traceMessageFT
                                    ("HODIOP_01::put newName="+currentListName);
                }

		return rc > 0 ? currentListName : null;
	}

	/*
	 * change
	 */
	private boolean change(String listName, Properties properties)
	{
		// Only an existing key is replaced; removal first tells whether the list was present, so
		// change never adds a new entry.
		Properties oldProp = config.remove(ext+listName);
	
		if (oldProp != null)
		{
			config.put(ext+listName, properties);

			return true;
		}

		return false;
	}

	/*****
	 *
	 * Name of the current transfer list.
	 *
	 */

	public String getCurrentListName()
	{	
		return currentListName;
	}


	/*****
	 *
	 * Get a transfer list from a storage location. If properties indicate user
	 * wants to delete, then the selected list is deleted instead.
	 *
	 */

	public Properties get(Properties properties)
	{
		//
		// If the parent frame changed, re-initialize the dialog
		//

		if (parentFrame != saveParentFrame)
		{
			initDialog();
		}
		
		// Only the presence of the deleteAList key matters, not its value; the delete path always
		// returns null like a cancelled get.
		if (properties.get("deleteAList") != null)
		{
			remove();
			return null;
		}

		int rc = selectList(false, env.getMessage("filex", "KEY_OPEN_LIST_TITLE"));
                
                if (DebugFlag.DEBUG && 
                  ((FileTransfer)fileTransfer).getFTTraceLevel() >= 3)
                {            
                  ((FileTransfer)fileTransfer).traceMessageFT
                      ("HODIOP_02::get chosenName="+currentListName);
                }
		
		//
		// If user cancelled retrieve button, then nothing else to do
		//

		if (rc == 0)
		{
			// Cancel leaves saveListIndex untouched, so the last successful choice stays
			// preselected.
			return null;
		}

		//
		// Save the index into the file section of the dialog (if the user
		// cancels the next time)
		//

		saveListIndex = currentListIndex;

		//
		// Retrieve a saved transfer list
		//

		return getCurrentList();
	}

	/*
 	 * remove
	 */
	private boolean remove()
	{
		boolean rc = false;

		int selectrc = selectList(false,
				env.getMessage("filex", "KEY_DELETE_LIST_TITLE"),
				true);

		if (selectrc > 0)
		{
			// The entry is removed from the dialog for either location; only config lists also
			// need removal from the store.
			dlgFTL.deleteCurrentFTL();

			// If it was a config list...

			if (currentListLoc == 0)
			{
			 	config.remove(this, ext  + currentListName);
			}

			saveListIndex = -1;
			rc = true;
		}
                
                if (DebugFlag.DEBUG && 
                  ((FileTransfer)fileTransfer).getFTTraceLevel() >= 3)
                {            
                  ((FileTransfer)fileTransfer).traceMessageFT
                                ("HODIOP_03::remove chosenName="+currentListName);
                }

        	return rc;
	}
	
	// ActionListener .................................................

	public void actionPerformed(ActionEvent e)
	{

	}

	// Windowlistener .................................................

	/*
	 * windowOpened
	 */
	public void windowOpened(WindowEvent e)
	{
	}

	/*
	 * windowClosing - handle the ESC via a windowClosing event
	 */
	public void windowClosing(WindowEvent e)
	{

		// Exit the dialog

		if (e.getSource() == splitAListDialog)
		{
			// We got a message to split a list of mixed send and recv FTs.

			//
			// The message box to inform the user that a list needs to be
			// migrated has now been canceled. Simply destroy the dialog.
			//

			( (Window) e.getSource() ).dispose();
			// The migration notice is disposed rather than hidden because a new one is created for
			// each split; all other windows are just hidden for reuse.
			return;
		}

		((Window)e.getSource()).setVisible(false);
	}

	/*
	 * windowClosed
	 */
	public void windowClosed(WindowEvent e)
	{
	}

	/*
	 * windowIconified
	 */
	public void windowIconified(WindowEvent e)
	{
	}

	/*
	 * windowDeiconified
	 */
	public void windowDeiconified(WindowEvent e)
	{
	}

	/*
	 * windowActivated
	 */
	public void windowActivated(WindowEvent e)
	{
	}

	/*
	 * windowDeactivated
	 */
	public void windowDeactivated(WindowEvent e)
	{
	}

	// KeyListener .................................................

	/*
	 * keyTyped
	 */
	public void keyTyped (KeyEvent e)
	{

	}

	/*
	 * keyPressed
	 */
	public void keyPressed (KeyEvent e)
	{

	}

	/*
	 * keyReleased
	 */
	public void keyReleased (KeyEvent e)
	{

	}

	// PropertyChangeListener ................................................

	/*
	 * propertyChange
	 */
    	public void propertyChange(PropertyChangeEvent e)
	{

	}


	/**
	 * Common function of allowing the user to select a list of file transfers.
	 * Used for saving a list, for retrieving a saved list, and deleting a saved list.
	 *
	 * @param  showTextLine	boolean flag to show or hide the text line for saving
	 *
	 * @return int indicating how list was selected: 0 = cancel, otherwise the dialog state
	 *
	 */

	private int selectList(boolean showTextLine, String frameTitle)
	{
		// Default: no delete prompt.
		return selectList(showTextLine, frameTitle, false);
	}

	/**
	 * Common function of allowing the user to select a list of file transfers.
	 * Used for saving a list, for retrieving a saved list, and deleting a saved list.
	 *
	 * @param  showTextLine  boolean flag to show or hide the text line for saving
	 * @param  frameTitle Title of this frame
	 * @param  promptDelete boolean to prompt for delete
	 *
	 * @return int indicating how list was selected: 0 = cancel, otherwise the dialog state
	 *
	 */

	private int selectList(boolean showTextLine, String frameTitle, boolean promptDelete)
	{
		if (env.isDebug(32768L))
		{
			System.out.println("HODIOProvider, selectList() entered"
				+ ", showTextLine: " + showTextLine
				+ ", title: " + frameTitle);
		}
		int rc = 0;

		//
		// Show the dialog containing the saved lists
		//
		dlgFTL.setTitle(frameTitle);
		// Shown modally, so setVisible below blocks until the user closes the dialog.
		dlgFTL.showText(showTextLine, saveListIndex, promptDelete);

		dlgFTL.pack();
		if (showTextLine)
		{
			dlgFTL.setFocus();
		}
		AWTUtil.center(dlgFTL, saveParentFrame);
		AWTUtil.adjustSizeToTitle2(dlgFTL);
		dlgFTL.setVisible(true);

		// Extract user selection options

		int tempState = dlgFTL.getState();
		// States 1 and 2 are the only confirmed outcomes; anything else counts as cancel and
		// leaves the current selection fields as they were.
		if (tempState == 2 ||
			tempState == 1)
		{
			rc = tempState;
			currentListLoc = dlgFTL.getSelectedLoc();
			currentListIndex = dlgFTL.getSelectedIndex();
			currentListName = dlgFTL.getSelectedFTLName();

			if (env.isDebug(32768L)) {
				System.out.println("...user selected a file transfer list:");
				System.out.println("......currentListLoc: " + currentListLoc);
				System.out.println("......currentListIndex: " + currentListIndex);
				System.out.println("......currentListName: " + currentListName);
			}
		}
		return rc;
	}


	/**
	 * Retrieve the current list contents
	 *
	 * @return Properties describing the contents of the file transfer list
	 *
	 */

	private Properties getCurrentList()
	{
		Properties tempTransferList = null;

		// Location 0 is the configuration; any other value is a file-system list read through the
		// dialog.
		if (currentListLoc == 0)
		{
			// Config list

			tempTransferList = config.get(ext+currentListName);
		}
		else
		{
			// File list

			tempTransferList = dlgFTL.getFileFTLProps(currentListName);
		}

		return tempTransferList;
	}

	/**
	 * Get the names of the currently saved host file lists
	 *
	 * @return Vector of saved file transfer list names
	 *
	 */

	private Vector getConfigFTLNames()
	{
		Vector tempNames = new Vector();
		int numberOfEntries = 0;
		Properties nextFTList = null;
		boolean splitAList = false;

		// Get the currently saved host transfer lists

		Enumeration e = config.keys();

		while (e.hasMoreElements())
		{
			String key = (String)e.nextElement();
			
			// Only keys carrying this provider's extension prefix belong to it; the prefix is
			// stripped to get the display name.
			if (key.startsWith(ext)) 
			{
				nextFTList = config.get(key);

				// Skip keys that do not map to a transfer list

				if (nextFTList == null)
				{
					continue;
				}

				String nextFTListShortName = key.substring
						(ext.length(), key.length());
				
				if (DebugFlag.DEBUG && 
				  ((FileTransfer)fileTransfer).getFTTraceLevel() >= 3)
				{            
				  ((FileTransfer)fileTransfer).traceMessageFT
				      ("HODIOP_04::chooseFromList next listname="+key);
				}
				

				// A list without a version property is in the pre-400 format and gets converted

				if (nextFTList.getProperty("version") == null)
				{
					// If we reach here, we are converting a pre-400 version of transferlist

					Vector tempVector = new Vector();
					int transferDirection = 0;
					
					// extract the file transfer information for future use.
					transferDirection = ((FileTransfer) fileTransfer).extractList(nextFTList,tempVector);

					// Direction codes returned by extractList: 0 none, 1 send, 2 receive, 3 mixed.
					if (transferDirection == 0)
					{
						// No file transfer information in the list; skip it

						if (DebugFlag.DEBUG && 
						  ((FileTransfer)fileTransfer).getFTTraceLevel() >= 3)
						{            
						  ((FileTransfer)fileTransfer).traceMessageFT
						      ("HODIOP_05::chooseFromList no FT info in list="+nextFTList);
						}
						continue;
					}

					if (transferDirection == 3)
					{
						// Mixed list: split it into a send list and a receive list

						Vector oneWayList = new Vector();
						Properties newList = null;
							
						oneWayList = ((FileTransfer) fileTransfer).extractOneDirection
								(tempVector,1);
							
						newList = ((FileTransfer) fileTransfer).createTransferList(oneWayList);

						newList.put("version","400");
						newList.put("direction","SEND");
								
						// A mixed list named X becomes two lists, X plus the send suffix and X
						// plus the receive suffix, and the original X is removed.
						String tempName = nextFTListShortName +
							env.getMessage("filex", "KEY_SEND_SUFFIX");

						config.put(this, ext+tempName, newList);
						// The count is kept but not returned; the names vector is the real result.
						numberOfEntries++;

						tempNames.addElement(tempName);
								
						oneWayList = ((FileTransfer) fileTransfer).extractOneDirection
							(tempVector,2);
							
						newList = ((FileTransfer) fileTransfer).createTransferList(oneWayList);

						newList.put("version","400");
						newList.put("direction","RECV");
								
						tempName = nextFTListShortName +
							env.getMessage("filex", "KEY_RECV_SUFFIX");

						config.put(this, ext+tempName, newList);
						numberOfEntries++;

						tempNames.addElement(tempName);

						// Remove the old mixed list...
						config.remove(ext+nextFTListShortName);

						// Update the fact that a list has been splitted.
						splitAList = true;
						// Skips the shared add below, since the original name no longer exists.
						continue;
					}
					else
					{
						Properties newList = null;

						if (transferDirection == 1)
						{
							newList = ((FileTransfer) fileTransfer).createTransferList(tempVector);
							if (newList == null)
							{
								// A conversion that yields nothing leaves the old entry in place
								// and keeps it out of the dialog.
								continue;
							}
							
							newList.put("version","400");
							newList.put("direction","SEND");

							change(nextFTListShortName, newList);
						}

						if (transferDirection == 2)
						{
							newList = ((FileTransfer) fileTransfer).createTransferList(tempVector);
							if (newList == null)
							{
								continue;
							}
                                                        
                                                        newList.put("version","400");
							newList.put("direction","RECV");

							change(nextFTListShortName, newList);
						}		
					}					
				}

				// Reached for lists already in 400 format and for converted one-way lists, which
				// keep their original name.
				numberOfEntries++;
				tempNames.addElement(nextFTListShortName);
			}
		}

		// The notice is shown once per scan, however many lists were split.
		if (splitAList)
		{
			String title = env.getMessage("filex", "KEY_MIXEDLIST_MIGRATION");
			HFrame nameFrame = new HFrame();
			
			splitAListDialog  = new HODDialog(title, nameFrame);
                   	splitAListDialog.addWindowListener(this);
			
			splitAListDialog.setTitle(env.getMessage("filex", "KEY_FILE_TRANSFER"));
		      	okButtonSplitAList = new HButton(env.nls("KEY_OK"));
                        
                        splitAListDialog.addButton(okButtonSplitAList);

			// OK Button

                        okButtonSplitAList.addKeyListener(this);
			
			splitAListDialog.pack();
                   	AWTUtil.center(splitAListDialog);
                   	splitAListDialog.show();
		}

		return tempNames;
	}

	/**
	 * Write file transfer list properties to storage location
	 *
	 * @param  nameFTL name of the file transfer list
	 * @param  propsFTL Property list for the file transfer list
	 *
	 */

	private void writeCurrentList(String nameFTL, Properties propsFTL)
	{
		// The location comes from the dialog selection just made in put.
		if (currentListLoc == 0)
		{
			// Config list
                        config.put(this, ext+nameFTL, propsFTL);
		}
		else
		{
			// File list

			String saveName = currentListName;
			dlgFTL.putFileFTLProps(propsFTL, saveName);
		}
	}


	// HODIOProvider methods .......................................................

	/**
	 * set some HOD specific things
	 */
	public void setHODAttrs(boolean send, HFrame pFrame)
	{
		if (env.isDebug(32768L)) {
			System.out.println("HODIOProvider, setHODAttrs"
				+", send: " + send
				+" , frame: " + pFrame);
		}

		// Set up data needed to customize file transfer list selector
		//
		sendToHost = send;
		parentFrame = pFrame;
	}

	/**
	 * initDialog
	 */
	private void initDialog()
	{
		// Create the dialog for the current parent frame

		saveParentFrame = parentFrame;
		// A fresh selector is created for each new parent frame; the old one is simply dropped.
		dlgFTL = new FileTransferListSelector(env, config, parentFrame);

		// Retrieve the file names which represent saved host transfer lists
		configNames = getConfigFTLNames();
		// Send and receive lists are told apart by the file extension set below, based on the last
		// setHODAttrs call.
		if (configNames != null)
		{
			dlgFTL.setConfigFTLs(configNames);
		}
    
		// Update the actual extension of the list depending on the transfer type.
		if (sendToHost)
		{
			dlgFTL.setFileExt(EXT_SEND);
		}
		else
		{
			dlgFTL.setFileExt(EXT_RECV);
		}
	}

}
