/*
 * Shows a dialog for browsing a host file system and picking a host file to send or save. The
 * constructor builds the UI, resolves the initial name to a starting directory with applyPath, and
 * starts a worker thread that loads the lists. UI events put a code in taskState (1 handle typed
 * text, 2 reload both lists, 3 reload files only) and start a worker only while taskState is 0.
 * run then dispatches on that code and resets it to 0. All host queries go through Xfer5250Mgr
 * with hostContext and currentPath, and getSelectedFile builds the chosen name once the dialog is
 * hidden.
 */
package com.ibm.eNetwork.beans.HOD.ft.ft5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.xfer5250.Xfer5250Mgr;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.Xfer5250Intf;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class Xfer5250FileDialog extends HDialog implements ActionListener, 
												    ItemListener,
												    Runnable, WindowListener,
													KeyListener, MouseListener,
													Xfer5250Intf {
		private Environment environment = null;
		private Object hostContext = null;
		private String initialPath = "";
		private boolean saveMode = false;
		private Vector fileNames = new Vector();
		private String fileItem = "";
		private Vector dirNames = new Vector();
		private String itemText = "";
		/**
		 * Pattern passed to getFiles; a wildcard typed into the name field overrides it for one
		 * listing, after which it is reset from filterChoice.
		 */
		private String fileFilter = "*.*";
		private Xfer5250Mgr xferMgr = null;
		private String message = "";
		private HFrame parentFrame = null;
		/**
		 * Host directory whose contents the two lists show; every relative name is joined onto it.
		 */
		private String currentPath = "";
		private int selectedFileIndex = 0;
		private int selectedDirIndex = 0;
		private HLabel dirLabel = null;
		private HLabel fileLabel = null;
		private HLabel fileNameLabel = null;
		private HLabel fileTypeLabel = null; 
		private HTextField fileNameField = null;
		private HChoice filterChoice =null;
		private HLabel statusLabel = null;
		private HList directoryList = new HList(20, false);
		private HList fileList = new HList(20, false);
		private HButton openButton = null;
		private HButton cancelButton = null;
		private boolean cancelled = false;
		/**
		 * Kept unchanged so getSelectedFile can return it after a cancel.
		 */
		private String originalPath = "";
		private HPanel contentPanel = null;
		private HPanel buttonPanel = null;
		private String currentDirectoryText = "";
		private String backText = "";
		/**
		 * Task code for the worker: 0 idle, 1 typed path, 2 both lists, 3 file list; a new worker
		 * starts only from 0, so at most one runs at a time.
		 */
		private int taskState = 0;
		private Thread worker;
		/**
		 * Defaults only; buildUi replaces both with the values from Xfer5250Mgr.
		 */
		private String separator = "/";
		private char separatorChar = '/';


// Constructor:
// Parameters -
//    env - the environment supplying the message texts
//    parent - the frame associated with this dialog.
//    context - the host context
//    initialName - the initial host file name
//    mode - is this dialog for saving a file
	public Xfer5250FileDialog(Environment env, HFrame parent, Object context,
							  String initialName, Boolean mode)
	{
		super(parent, true);
		environment = env;
		parentFrame = parent;
		hostContext = context;
		initialPath = initialName;
		originalPath = initialPath;
		// Auto-unboxing the Boolean means a null mode throws NullPointerException here.
		saveMode = mode;
		buildUi();
	}

	// build gui
	private void buildUi()
	{
		if(saveMode == true)
			setTitle(environment.getMessage("filex", "KEY_FILE_TO_SAVE"));
		else
			setTitle(environment.getMessage("filex", "KEY_FILE_TO_SEND"));
 
		setBackground(HSystemColor.control);
		setForeground(HSystemColor.controlText);		

 
//
// create components (with panels as indicated)
//
		dirLabel = new HLabel(environment.getMessage("filex", "KEY_DIRECTORY"));
		fileLabel = new HLabel(environment.getMessage("filex", "KEY_FILE"));
		fileNameLabel = new HLabel(environment.getMessage("filex", "KEY_FILE_NAME"));
		fileTypeLabel = new HLabel(environment.getMessage("filex", "KEY_FILE_TYPE"));
    
		fileNameField = new HTextField("", 20);

		// The order of these entries must match the indices handled by filterForIndex: 0 all, 1
		// members, 2 HTML.
		filterChoice = new HChoice();
		filterChoice.add(environment.getMessage("filex", "KEY_TYPE_ALL"));
		filterChoice.add(environment.getMessage("filex", "KEY_TYPE_MBR"));
		filterChoice.add(environment.getMessage("filex", "KEY_TYPE_HTML"));
    
		statusLabel = new HLabel("", 2);
          
	    openButton = new HButton();
		if(saveMode == true)
			openButton.setLabel( environment.getMessage("filex", "KEY_FILE_SAVE"));
		else
			openButton.setLabel( environment.getMessage("filex", "KEY_FILE_OPEN"));
		cancelButton = new HButton(environment.nls("KEY_CANCEL"));
    
//
// panel 1: list of directories and files
//
		HPanel p_dirList = new HPanel();
		p_dirList.setLayout( new BorderLayout());
		p_dirList.add( BorderLayout.NORTH, dirLabel);
		p_dirList.add( BorderLayout.CENTER, directoryList);

		HPanel p_fileList = new HPanel();
		p_fileList.setLayout( new BorderLayout());
		p_fileList.add( BorderLayout.NORTH, fileLabel);
		p_fileList.add( BorderLayout.CENTER, fileList);

		HPanel p_dirFileList = new HPanel();
		p_dirFileList.setLayout( new GridLayout(1, 2, 10, 10));
		p_dirFileList.add( p_dirList);
		p_dirFileList.add( p_fileList);

		contentPanel = new HPanel();
		contentPanel.setLayout( new BorderLayout());
		contentPanel.add(BorderLayout.CENTER, p_dirFileList);
		contentPanel.add( BorderLayout.SOUTH, statusLabel);
//
// panel 2: where all the file name information is entered, 
//          including file type selection (filter)
//
		HPanel p_fileNames = new HPanel();
		p_fileNames.setLayout( new GridLayout(2, 1, 10, 10));
		p_fileNames.add( fileNameLabel);
		p_fileNames.add( fileTypeLabel);

		HPanel p_fileNameTypes = new HPanel();
		p_fileNameTypes.setLayout( new GridLayout(2, 1, 10, 10));
		p_fileNameTypes.add( fileNameField);
		p_fileNameTypes.add( filterChoice);

		HPanel p_buttons = new HPanel();
		p_buttons.setLayout( new GridLayout(2, 1, 10, 10));
		p_buttons.add( openButton);
		p_buttons.add( cancelButton);

		buttonPanel = new HPanel();    // all combined
		buttonPanel.setLayout( new BorderLayout(10, 10));
		buttonPanel.add(BorderLayout.WEST, p_fileNames);
		buttonPanel.add(BorderLayout.CENTER, p_fileNameTypes);
		buttonPanel.add(BorderLayout.EAST, p_buttons);
//
// overall layout
//
		HPanel allPanels = new HPanel();
		allPanels.setLayout( new BorderLayout());
		allPanels.add(BorderLayout.CENTER, contentPanel);
		allPanels.add( BorderLayout.SOUTH, buttonPanel);
//
// fillers for border
//
		setLayout( new BorderLayout());
		add( BorderLayout.NORTH, new HLabel());
		add( BorderLayout.CENTER, allPanels);
		add( BorderLayout.SOUTH, new HLabel());
		add( BorderLayout.EAST, new HLabel());	
		add( BorderLayout.WEST, new HLabel());

// --------------------------------
// -- add listeners
// --------------------------------
		fileList.addMouseListener(this);
		directoryList.addMouseListener(this);
		filterChoice.addItemListener(this);
		fileList.addKeyListener(this);
		directoryList.addKeyListener(this);
		openButton.addKeyListener(this);
		cancelButton.addKeyListener(this);
		filterChoice.addKeyListener(this);
		fileNameField.addKeyListener(this);
		fileList.addActionListener(this);
		directoryList.addActionListener(this);
		openButton.addActionListener(this);
		cancelButton.addActionListener(this);
		fileNameField.addActionListener(this);
		
		// Must come before applyPath, which queries the host through xferMgr.
		xferMgr = Xfer5250Mgr.createXfer5250Mgr();
		// The host's separator is used for every path join and root test below.
		separator = Xfer5250Mgr.getSeparator(); 
		separatorChar = Xfer5250Mgr.getSeparatorChar();
		currentDirectoryText = environment.getMessage("filex", "KEY_CURRENT_DIRECTORY");
 		backText = environment.getMessage("filex", "KEY_BACK");

		// The initial name is converted to IFS form before applyPath walks it back to an existing
		// directory.
		String newString = Xfer5250Mgr.getIFSName(initialPath);
 		applyPath( newString);
		// taskState is still 0 on construction, so this always starts the first load of both
		// lists.
		if(taskState == 0)
		{
			taskState = 2;
			worker = new Thread(this);
			worker.start();
			try
			{
				// Naming happens after start; any exception here is ignored and the task still
				// runs.
				worker.setName("5250HostBrowse");
			}
			catch(Exception e)
			{
			}
		}
	}

	public void run()
	{
		// Runs on the worker thread; the code set by the event handler selects which load to do.
		switch(taskState)
		{
			case 1:
				handleTypedPath();
				break;
			case 2:
				refreshLists();
				break;
			case 3:
				refreshFileList();
				break;
		}
		// Clearing the code lets the next UI event start a new worker.
		taskState =0;
		worker = null;
	}

	public void dispose()
	{
		// A running worker is stopped before the dialog goes away; exceptions from stopping are
		// ignored.
		if(taskState != 0)
		{
			try
			{
				worker.stop();
			}
			catch(Exception e)
			{
			}
		}
		super.dispose();
	}

	public void addNotify() {
		super.addNotify();

	}

	// called by the action and key listeners
	private void handleEvent(AWTEvent evt) {

		// Routes by source: the directory list navigates, the file list accepts the choice, the
		// name field starts a typed-path task, and the buttons open or cancel.
		if ( evt.getSource().equals( directoryList) ) 
		{
			openSelected();
		}
		else
		{
			if ( evt.getSource().equals( fileList) ) 
			{
				finishChoice();
			} 
			else
			{
				if ( evt.getSource().equals( fileNameField) )
				{
				   // Enter in the name field arrives here only through its action event, because
				   // keyPressed skips that field.
				   if(taskState == 0)
				   {
					   taskState = 1;
					   worker = new Thread(this);
					   worker.start();
						try
						{
							worker.setName("5250HostBrowse");
						}
						catch(Exception e)
						{
						}
				   }
  				}
				else
				{
					if ( evt.getSource().equals( openButton) ) 
						onOpen();
					else
					{
						if ( evt.getSource().equals( cancelButton) ) 
						{
							// Cancel stops any running load, marks the dialog cancelled so
							// getSelectedFile returns the original name, and hides it.
							if(taskState != 0)
							{
								try
								{
									worker.stop();
								}
								catch(Exception e)
								{
								}
							}
							taskState = 0;
							cancelled = true;
							terminate();
						}
					}
				}
			}
		}
	}

	public void actionPerformed(ActionEvent event) {
		handleEvent( event);
	}

	// called by the item listener
	public void itemStateChanged(ItemEvent event) {		
		// Picking a filter reloads only the file list with task code 3; if a task is already
		// running, the new filter is stored but not listed until the next load.
		if ( event.getSource() == filterChoice ) {
			fileFilter = filterForIndex( filterChoice.getSelectedIndex() );
			if(taskState == 0)
			{
				taskState = 3;
				worker = new Thread(this);
				worker.start();
				try
				{
					worker.setName("5250HostBrowse");
				}
				catch(Exception e)
				{
				}
			}
		}
	}
	
	// called by the key listener
	public void keyPressed( KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER ) {
			// The name field is skipped so its Enter is handled once, through actionPerformed.
			if ( ! event.getSource() .equals( fileNameField) )
			{  
				
					handleEvent( event);
			}
		} 
		else 
		{
			// Any other key in the file list copies the selection into the name field; elsewhere
			// it clears the file selection, so getSelectedFile uses the typed text instead of a
			// stale list item.
			if ( event.getSource().equals( fileList) )
			{
				fillNameFromSelection();
			}
			else
			{					
				clearFileSelection();
			}
		}
	}

	// called by the key listener
	public void keyReleased( KeyEvent event) {
	}
	
		// called by the key listener
	public void keyTyped( KeyEvent event) {
	}
	
	
	public void mouseClicked( MouseEvent event) {
		// The cast holds because this listener is registered only on the two lists.
		if ( (HList) event.getSource() == fileList)
			fillNameFromSelection();
	}

	public void mousePressed(MouseEvent event) {
}

	public void mouseReleased(MouseEvent event) {
}

	public void mouseEntered(MouseEvent event) {
}

	public void mouseExited(MouseEvent event) {
}

	// called by the window listener
	public void windowClosing(WindowEvent event) {
		( (Window) event .getSource()).dispose();
	}

	// called by the window listener
	public void windowClosed( WindowEvent event) {
	}
	

	public void windowDeiconified(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public void windowOpened(WindowEvent event) {
	}

	/**
	 * Only hides the dialog; it is not disposed, so its state stays readable through
	 * getSelectedFile.
	 */
	public void terminate()
	{
		System.out.println(" ");
		setVisible(false);
	}

	private void openSelected()
	{
		try{
			selectedDirIndex = directoryList.getSelectedIndex();
			// Ignored while a worker runs, so currentPath never changes under a load.
			if (selectedDirIndex < 0 || taskState != 0)
				return;

			// The back entry moves up one level; any other entry is joined as a child, without
			// doubling the separator at the root: "/" + "A" gives "/A", and "/A" + "B" gives
			// "/A/B".
			if (directoryList.getItem(selectedDirIndex).equals(backText))
				currentPath = xferMgr.getParentDirectory(hostContext, currentPath);
			else
			{ 
				if (currentPath.equals(separator))
					currentPath = currentPath + directoryList.getItem(selectedDirIndex);
 				else
 					currentPath = currentPath + separator + directoryList.getItem(selectedDirIndex);
			}
			if(taskState == 0)
			{
				taskState = 2;
				worker = new Thread(this);
				worker.start();
				try
				{
					worker.setName("5250HostBrowse");
				}
				catch(Exception e)
				{
				}
			}
		}
		catch(ECLErr err)
		{
			// A host error from getParentDirectory is shown in a message box with an OK button,
			// and currentPath keeps its old value.
			HODDialog dialog = new HODDialog( err.GetMsgText(), parentFrame);
			dialog.addButton( new HButton(environment.getMessage("hod","KEY_OK")) );
			dialog.addWindowListener(this);
			dialog.pack();
			dialog.setResizable(false);
			AWTUtil.center(dialog, parentFrame);
			dialog.show();
		}
	}

	private void finishChoice()
	{
		terminate();
	}

	private void onOpen()
	{
		// A selected file ends the dialog at once; otherwise the typed text is handled on the
		// worker as task 1.
		int dirCount = fileList.getItemCount();
		if (dirCount>0)
		{
			selectedFileIndex = fileList.getSelectedIndex();
			if(selectedFileIndex >= 0)
			{
				terminate();
				return;
			}
		}

		if(taskState == 0)
		{
			taskState = 1;
			worker = new Thread(this);
			worker.start();
			try
			{
				worker.setName("5250HostBrowse");
			}
			catch(Exception e)
			{
			}
		}
	}

	/**
	 * Inputs are disabled while a load runs; the cancel button stays enabled so a load can still
	 * be aborted.
	 */
	public void enterWaitState()
   {
      // set wait cursor and disable all components from mouse event feedback
      contentPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     
      fileNameField.setEnabled(false);
      filterChoice.setEnabled(false);
      fileList.setEnabled(false);
      directoryList.setEnabled(false);
      openButton.setEnabled(false);
   }

	public void exitWaitState()
   {
		 // restore default cursor and enable the components again
      contentPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         
      fileNameField.setEnabled(true);
      filterChoice.setEnabled(true);
      fileList.setEnabled(true);
      directoryList.setEnabled(true);
	  openButton.setEnabled(true);
   }

	// return the file filter for the given index
	private String filterForIndex( int i) {
		// Any index other than 1 or 2 falls back to all files.
		String filter = "";
		switch ( i ) {
			case 0:
				filter = "*.*";
				break;
			case 1:
				filter ="*.MBR";
				break;
			case 2:
				filter ="*.HTM";
				break;
			default:
				filter ="*.*";
		}
		return filter;
	}

	/**
	 * Returns the name of the selected file
	 */
	public String getSelectedFile() {
		String fileName ="";
	
		// A cancel returns the name the dialog was opened with, without IFS-to-QSYS conversion.
		if ( cancelled) 
			return originalPath;
		
		// Text that starts with the separator is treated as an absolute path and ignores
		// currentPath.
		if (fileNameField.getText().indexOf(separatorChar) == 0)
			return Xfer5250Mgr.getQsysName(fileNameField.getText());

		String prefix ="";
		// The prefix ends in exactly one separator: "/" stays "/", "/A/" stays "/A/", and "/A"
		// becomes "/A/".
		if(currentPath.equals(separator)) { // use current dir as prefix
			prefix = currentPath;
		}
		else {
			int len  = currentPath.length();
			if((len > 1) && (currentPath.charAt(len-1) == separatorChar))
				prefix = currentPath;
			else
				prefix = currentPath + separator;
		}
		
		// user controlled text box or selected file
		if (fileList.getItemCount() > 0 )
		{
			// A selected list item wins over the typed text; the result is always converted back
			// with getQsysName.
			selectedFileIndex = fileList.getSelectedIndex();
			if(selectedFileIndex >=0)
				fileName = prefix + (fileList.getItem( selectedFileIndex));
			else
			{
				fileName = prefix + fileNameField.getText();
			}
 		}
	    else
	    {
			fileName = prefix + fileNameField.getText();
	    }

		return Xfer5250Mgr.getQsysName(fileName);
	}

	// fill in the text box with the selected file (when one and only one selected)
	private void fillNameFromSelection() 
	{
		// An empty file list also empties the name field.
		if ( fileList.getItemCount() > 0 ) 
		{
			selectedFileIndex = fileList.getSelectedIndex();
			if(selectedFileIndex >=0)
				fileNameField.setText( fileList.getItem( selectedFileIndex ));
		}
		else
			fileNameField.setText( "");
	}

	// clear the selection in the file list
	private void clearFileSelection() 
	{
		if ( fileList.getItemCount() > 0 ) 
		{
			selectedFileIndex = fileList.getSelectedIndex();
			if(selectedFileIndex >=0)
				fileList.deselect( selectedFileIndex);
		}
	}

	// take a path and point to the rightmost folder by stripping off file name
	private void applyPath( String pathName) 
	{
		// Walks up from the given path until the host reports an existing path or the root is
		// reached. If it had to walk, the rest of the path goes into the name field:
		// "/A/B/new.txt" with "/A/B" existing gives dirPath "/A/B", length 4, so substring(5) is
		// "new.txt".
		boolean fileFound = true;
		String dirPath = pathName;
		try
		{
			String filePath = pathName;

			while (!xferMgr.hostFileExists(hostContext,dirPath))
			{
				dirPath = xferMgr.getParentDirectory(hostContext,dirPath);
				fileFound = false;
				if (dirPath.equals(separator))
					break;
			}

			if(fileFound == false)
			{
				int len = dirPath.length();
				fileNameField.setText(filePath.substring(len+1));
			}

			// If the existing path is a file, its parent is listed and its last segment is put
			// into the name field.
			if (xferMgr.isFile(hostContext,dirPath) == true)
			{
				currentPath = xferMgr.getParentDirectory(hostContext,dirPath);
				int ndx = dirPath.lastIndexOf( separator );
				if ( ndx > -1 ) 
					fileNameField.setText( dirPath.substring( ndx + 1 ) );
				else
					fileNameField.setText( dirPath );
			} 
			else 
			{
				currentPath = dirPath;
			}
		}
		catch( Exception e)
		{
			// On any failure, listing starts from the last directory reached.
			currentPath = dirPath;
		}
	}

	// handle a name, pattern or path typed into the file name field
	private void handleTypedPath() 
	{
		try
		{
	        // Runs on the worker; empty text accepts the dialog, and ".." moves to the parent
	        // directory.
	        String s = fileNameField.getText();
			if (s == null  || s.length()==0){
				terminate();
				return;
			}
			if ( s.equals("..") ) {
				currentPath = xferMgr.getParentDirectory(hostContext, currentPath);
				refreshLists();
				fileFilter = filterForIndex( filterChoice.getSelectedIndex() );
				return;
			}

			int ndx = s.lastIndexOf( separatorChar);
			int lastSlash = ndx > -1 ? ndx : 0;
			boolean pat =
				s.lastIndexOf( '*' ) >= lastSlash
				||
				s.lastIndexOf( '?' ) >= lastSlash;
			if ( pat ) 
			{ 
				fileFilter = s.substring( ndx + 1 );
				s = s.substring( 0, lastSlash );
			}

			if ( s.length() > 0 ) 
			{
				if ( pat ) 
				{
					// For an absolute pattern path, only the file list is reloaded if it names the
					// current directory; otherwise applyPath moves there and both lists are
					// reloaded.
					if (s.indexOf(separatorChar) == 0)
					{
						String filePath = s.substring(0,ndx);
						if(filePath.equals(currentPath))
						{
							refreshFileList();
						}
						else
						{
							applyPath(s);
							refreshLists();
						}
					}
					else 
					{				
						// A relative pattern path is appended to currentPath as a subdirectory.
						if (currentPath.equals(separator))
							currentPath += s;
						else
							currentPath += separator + s;
						refreshLists();
					}
				} 
				else 
				{
					String fullPath = "";
					if (s.indexOf(separatorChar) == 0)
						fullPath = s;
					else
					{
						if (currentPath.equals(separator))
							fullPath = currentPath + s;
						else
							fullPath = currentPath + separator + s;
					}
					// A typed directory name is entered and the field cleared; any other name is
					// taken as the chosen file and the dialog is hidden.
					if (xferMgr.isDirectory(hostContext, fullPath) == true) 
					{
						applyPath(fullPath);
						refreshLists();
						fileNameField.setText("");
					} else {
						terminate();
						return;
					}
				}
			} 
			else 
			{
				refreshFileList();
			}
			// Restores the filter from filterChoice, so a typed pattern affects only the listing
			// just made.
			fileFilter = filterForIndex( filterChoice.getSelectedIndex() );
		}
		catch(ECLErr err)
		{
			HODDialog dialog = new HODDialog( err.GetMsgText(), parentFrame);
			dialog.addButton( new HButton(environment.getMessage("hod","KEY_OK")));
			dialog.addWindowListener(this);
			dialog.pack();
			dialog.setResizable(false);
			AWTUtil.center(dialog, parentFrame);
			dialog.show();
		}
	}

	private void refreshLists() 
	{
		enterWaitState();
		// The status line shows the directory being listed before both lists reload.
		statusLabel.setText( currentDirectoryText + "    " + currentPath);
		loadDirectories();
		loadFiles();
		exitWaitState();
	}

	private void refreshFileList() 
	{
		enterWaitState();
		loadFiles();
		exitWaitState();
	}

	// load the directories in the current path
	private void loadDirectories() 
	{
		// load directories
		try
		{
			// On a host error the old directory list stays and a message box is shown.
			dirNames = xferMgr.getDirectories(hostContext, currentPath);
		}
		catch(ECLErr err)
		{
			HODDialog dialog = new HODDialog( err.GetMsgText(), parentFrame);
			dialog.addButton(new HButton(environment.getMessage("hod","KEY_OK")));
			dialog.addWindowListener( this);
			dialog.pack();
			dialog.setResizable(false);

			AWTUtil.center(dialog, parentFrame);
			dialog.show();
			return;
		}
		
		// The back entry is listed first everywhere except at the root, so it sits at index 0 when
		// present.
		directoryList.removeAll();

		// add back one if not at the top already
		if ( ! currentPath.equals(separator) )
			directoryList.add( backText);
		
		directoryList.setVisible( false );
		for ( int i = 0; i < dirNames.size(); i++ ) 
		{
			itemText = dirNames.elementAt( i ) .toString();
			directoryList.add( itemText );
		}
		directoryList.setVisible( true);
	}

	// load the files in the current path
	private void loadFiles() 
	{
		// get all files
		try
		{
			// Files are listed with the current filter; on a host error the old list stays.
			fileNames = xferMgr .getFiles( hostContext, currentPath, fileFilter );
		}
		catch(ECLErr err)
		{
			HODDialog dialog = new HODDialog( err.GetMsgText(), parentFrame);
			dialog.addButton(new HButton(environment.getMessage("hod","KEY_OK")));
			dialog.addWindowListener( this);

			dialog.pack();
			dialog.setResizable(false);

			AWTUtil.center(dialog, parentFrame);
			dialog.show();
			return;
		}

		fileList.removeAll();
		fileList.setVisible( false);
		for ( int i = 0; i < fileNames.size(); i++ ) 
		{
			fileItem = fileNames.elementAt(i).toString();
			fileList.add( fileItem);
		}
		fileList.setVisible( true);
	}

	/**
	 * Gives callers the dialog as a plain Window.
	 */
	public Window getDialog()
	{
		return(this);
	}
}
