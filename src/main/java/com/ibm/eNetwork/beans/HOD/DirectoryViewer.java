package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.MultiColumnListWithObjects;
import com.ibm.eNetwork.HOD.common.Comparator;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericQuickSorter;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Sortable;
import com.ibm.eNetwork.HOD.common.StringComparator;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextListener;
import java.awt.image.ImageObserver;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Used by the file transfer application for downloading and uploading files.
 */
public
class DirectoryViewer
	extends LabelPanel
	implements ActionListener, ItemListener, 
		MouseListener, MouseMotionListener, KeyListener, Sortable, 
		ImageObserver
{

	// Currently only a list format is supported. Change to icon when
	// support for that style is provided.
	public static final int STYLE_ICON = 0;
	public static final int STYLE_LIST = 1;

	private static final int NAME_COLUMN = 0;
	private static final int SIZE_COLUMN = 1;
	private static final int DATE_COLUMN = 2;
	private static final int ATTR_COLUMN = 3;

	private static final int DV_MCL_DEFAULT_WIDTH = 300;
	private static final int DV_MCL_DEFAULT_HEIGHT = 320;

	public static final String CD_UP = "CD_UP";
	public static final String DIR_SELECTED = "DIR_SELECTED";
	public static final String DIR_ENTERED = "DIR_ENTERED";
	public static final String FILE_SELECTED = "FILE_SELECTED";
	public static final String MOUSERELEASED = "MOUSERELEASED";
	public static final String MOUSEPRESSED = "MOUSEPRESSED";
	public static final String SPACEPRESSED = "SPACEPRESSED";
	public static final String DELETEPRESSED = "DELETEPRESSED";
	public static final String MKDIR = "MAKE_DIRECTORY";


	public static final String FILE_GIF = "ftpfile16.gif";
	public static final String DIR_GIF = "ftpfolderc16.gif";

	public static final String SEPARATOR = "/";


    private static boolean debugEnabled = false;

	private Environment env;
	private Vector actionListeners;

	private ImageButton parentDirectory;
	private ImageButton makeDirectory;
	private MultiColumnListWithObjects fileList;
	private HTextField currentDirectory;
	private GridBagConstraints constraints;
	private String[] titleList;
	private String[] widthList;
	private int[] sortDirection;
	private HLabel viewerLabel;
	private Image fileImage, dirImage, images[];
	private int style;
	private String dataList[][];

	private ViewerEntryInterface[] ve_array;
	private boolean selected[];
	private boolean preserveSelections = false;
	private boolean mouseDragged = false;

	private HPopupMenu popupMenu = null;

	private boolean popupTriggered;

	private FTPScreen ftpScreen = null;


	// This bean directory viewer should be used as a simple local file 
	// selection component as well as for use with the directory traversal
	// capabilities.
	private boolean fileListEnabled = true;
	private Vector fileListEntries;
	private String baseDirectory;
	

	// instrumented so this can be in scope elsewhere
	int rowJustClicked = 0;
	
	private boolean popupAlreadyShown = false;


	private boolean fileListIsSet = false;

	/**
	 * Simple container that gets/ accepts/ and updates directory selection information
	 * to a FTP site. Fires actions using CD_UP, 
	 */
	public DirectoryViewer(Environment e, String label, int style, 
		boolean activeState)
	{
		this(e, label, style, activeState, true);
	}



	/**
	 * Simple container that gets/ accepts/ and updates directory selection information
	 * to a FTP site. Fires actions using CD_UP, 
	 */
	public DirectoryViewer(Environment e, String label, int style, 
		boolean activeState, boolean fileListEnabled)
	{
			
		super (e.getMessage("ftp", label), true, 0, activeState);
		this.style = style;
		this.env = e;
		this.fileListEnabled = fileListEnabled;
		buildGUI(label);
		// The field's own colour is captured before setActive runs, so reactivating restores it
		// instead of a system colour.
		activeTextFieldColor = currentDirectory.getForeground();
		setActive(activeState);
	}

	/**
	 * Simple container that gets/ accepts/ and updates directory selection information
	 * to a FTP site. Fires actions using CD_UP, 
	 */
	public DirectoryViewer(Environment e, String label)
	{
		this(e, label, STYLE_LIST, true);
	}


	/**
	 * Display of a directory contents.
	 * @param the directory to display.
	 */
	public void setDirectory(String dir)
	{
        if (debugEnabled) System.out.println("setDirectory(" + dir + ")");
		if (fileListEnabled)
		{
			// Backslashes are turned into '/' so that Windows-style paths display with the same
			// separator used by setDirectoryDown.
			currentDirectory.setText(dir.replace('\\', SEPARATOR.charAt(0)));
		}
		else
		{
			// In file-name mode the text field holds a file name, not a path, so the directory is
			// kept aside and the field is cleared.
			baseDirectory = dir;
			currentDirectory.setText("");
		}
	}

	/**
	 * Set the directory down including this folder name.
	 * @param dir Folder to traverse.
	 */

	private void setDirectoryDown(String dir) {
		String base = getDirectory();
		// Adds a separator only when one is missing, so a root such as "/" does not become "//".
		if (!base.endsWith(SEPARATOR)) {
			base += SEPARATOR;
		}
		setDirectory(base + dir);
	}
	
	/**
	 * Retrieve the current directory.
	 */

	 public String getDirectory() {
		return (fileListEnabled ? currentDirectory.getText() : baseDirectory);
	}

	/**
	 * Componet class taks over drawing this menu. A copy of this 
	 * is held by this class so that we don't use up a lot of resources
	 * by having this class's children generate their own instances.
	 */
	public void setPopupMenu(HPopupMenu menu)
	{
		//if we already had a popup then better remove it
		if (popupMenu != null) 
		{
			fileList.remove(popupMenu);			
		}

		popupMenu = menu;
		if (menu != null) 
		{
			fileList.add(popupMenu);
		}

	}

	public HPopupMenu getPopupMenu()
	{
		return popupMenu;
	}

	/**
	 * Returns the viewer entries.
	 */
	public Vector getViewerEntries()
	{
        if (debugEnabled) System.out.println("getViewerEntries()");
		if(!fileListEnabled)
		{
			return (Vector) fileListEntries.clone();
		}
		
		int rows = fileList.getRowCount(); 
		Vector entries = new Vector(fileList.getRowCount());
		for(int i = 0; i < rows; i ++)
			entries.addElement(fileList.getObjectAt(i));
		return entries;
	}

	/**
	 * Returns all selected viewer entries.
	 */
	public Vector getSelectedViewerEntries()
	{
        if (debugEnabled) System.out.println("getSelectedViewerEntries()");
		Vector key = fileList.getSelectedIndexes();
		Vector entries = new Vector(key.size());
		for(Enumeration e = key.elements(); e.hasMoreElements(); )
		{	
			Integer pos = (Integer) e.nextElement();
			entries.addElement(fileList.getObjectAt(pos)); 
		}
		return entries;
	}

	/**
	 * Returns the most recent clicked viewer entry.
	 */
	public ViewerEntryInterface getMostRecentClickedViewerEntry()
	{
        if (debugEnabled) System.out.println("Focus row=" + fileList.getFocusRowIndex());
		// The row with keyboard focus is used, which may differ from the selected rows.
		return (ViewerEntryInterface) fileList.getObjectAt(fileList.getFocusRowIndex());
	}

	/**
	 * Remove a viewer entry.
	 */
	public void removeViewerEntry(ViewerEntryInterface vei)
	{
        if (debugEnabled) System.out.println("removeViewerEntry(" + vei + ")");
		fileList.removeRowAt(indexOf(vei));
		if (fileListEnabled) synch(getViewerEntries());
	}

	/**
	 * The vector is copied, so later changes by the caller do not affect the view. Old selections
	 * are dropped because row indices from the previous listing do not apply to the new one.
	 */
	public void setViewerEntries(Vector entries)
	{
        if (debugEnabled) System.out.println("setViewerEntries(...)");
		// In file-name mode there is no table to fill, so the entries are only stored.
		if (!fileListEnabled)
		{
			fileListEntries = (Vector) entries.clone();
			return;
		}

		synch((Vector)entries.clone()); 
		preserveSelections = false; 
		if (entries.size() >= 0) sortUpdateFileList(); 	
	}

	/**
	 * Called outside to determine if the DirectoryViewer has any entries.
	 */ 
	public boolean hasEntries()
	{ 
		if(!fileListEnabled)
		{
			return fileListEntries != null && fileListEntries.size() > 0;
		}

		if(fileList != null && fileList.getRowCount() > 0) 
		{
			return true;
		}

		return false;
	} 


	public void setFTPScreen(FTPScreen ftpscreen)
	{
		ftpScreen = ftpscreen; 
	}


	// MouseMotionListener interface methods
	public void mouseMoved(MouseEvent e) {}
	public void mouseDragged(MouseEvent e) { mouseDragged = true;}

	// MouseListener interface methods
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	public void mousePressed (MouseEvent e)
	{
		mouseDragged = false;
		int row = fileList.getMouseEventRow(e);

		// A right-click on a row that is not selected replaces the selection with that row. A
		// right-click on a row that is already selected keeps a multi-row selection, so the menu
		// acts on all of it.
		if (e.isPopupTrigger() && row > -1)
		{
			if (!fileList.isSelected(row))
            {
                fileList.deselectAll();
            }
        	fileList.select(row);                    
		} 

		fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
				MOUSEPRESSED));

		// Some platforms report the popup trigger on press and others on release. Remembering the
		// press lets mouseReleased open the menu on both kinds.
		popupTriggered = e.isPopupTrigger();

	}

	public void mouseReleased(MouseEvent e)
	{
			
		int row = fileList.getMouseEventRow(e);

		if (e.isPopupTrigger() && row > -1)
		{
			if (!fileList.isSelected(row))
            {
                fileList.deselectAll();
            }
        	fileList.select(row);                    
		} 

		fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
				MOUSERELEASED));

		if (e.getSource() == fileList)
		{
			// Check whether this is a popup menu event.
			if ( (e.isPopupTrigger() || popupTriggered ))
			{
				if (debugEnabled) System.out.println("popup event.");

				// Check for a click outside of the title 
				if (fileList.getMouseEventRow(e) > -1)
				{
					if (debugEnabled) System.out.println("Click outside of title.");
					handlePopup(e.getX(), e.getY());
				}
				
			} 
			else if(fileList.getMouseEventRow(e) < 0  &&
					!e.isConsumed() && !mouseDragged)
				// single click on the column title
			{
				// Reverse sort direction on repeated sort by the same column.
				int column =  fileList.getMouseEventColumn(e);
				// Clicking the same column again flips its direction. A newly chosen column keeps
				// the direction it last had.
				if (sortColumn == column )
				{
					sortDirection[column] = sortDirection [column] == 0 ? 1 : 0;
				}
				sortColumn = column;
				preserveSelections = true;
				sortUpdateFileList();
			} 
		}	

		popupAlreadyShown = false; 
		mouseDragged = false;
	}


	/**
	 * Handles showing the popup menu.
	 */
	private void handlePopup (int x, int y)
	{
		if (popupMenu != null ) 
		{
			if (debugEnabled) System.out.println("Showing popup.");
			// popupAlreadyShown is reset on every mouse release, so the menu opens at most once
			// per press/release cycle.
			if (!popupAlreadyShown)
			{
				// On this OS the menus are rebuilt before each show.
				if ((ftpScreen != null) &&
					(System.getProperty("os.name").equals("NetBSD") ))
				{
					ftpScreen.makePopupMenus();
				}

				popupMenu.show(fileList,x,y);
			} 
		} 
		else if (debugEnabled) System.out.println(
				"processMouseClicked: No menus active.");
	}
	
	private class ShowPopupMenu implements Runnable {
	
		private int x;
		private int y;

		ShowPopupMenu (int xx, int yy)
		{
			x = xx;
			y = yy;
		}

		public void run() { popupMenu.show(fileList,x,y); }

	}
	
	public void keyPressed(KeyEvent e)
	{
		int key = e.getKeyCode();

		if ( (key == KeyEvent.VK_SPACE) || (key == KeyEvent.VK_TAB) )
		{
			fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
				SPACEPRESSED));
		}

		// 121 is to capture Shift-F10.
		if ( (key == 121) &&
			((e.getModifiers() & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK) )
		{
			// Shift-F10 pop up menu.
			int pos = fileList.getSelectedIndex();
			if (pos == -1) { 
				// No items selected ignore.
			} else {
				e.consume();
				// The code below is only for 1.4 vms.
				if (HODJVMProperties.getMajorVersion() >= 14) {
					fireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
							   MOUSERELEASED));
				
					int pan = 0;

					// The viewport is reached by reflection so this class does not depend on the
					// scrolling API at compile time. If the lookup fails, pan stays 0 and the menu
					// is placed as if the list were unscrolled.
					try {
						Object[] params = {};
						Class[] mThrow = {};
						Method method = fileList.getClass().getMethod("getViewport", mThrow);
						if (method != null) {
							Object jviewport = method.invoke(fileList, params);

							method = jviewport.getClass().getMethod("getViewPosition", mThrow);
							if (method != null) {
								Object p = method.invoke(jviewport, params);
								if (p != null) {
									pan = ((Point)p).y;
								}
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					handlePopup(0, (pos * fileList.getRowHeight()) - pan);
				}
			}
		}

		if (key == KeyEvent.VK_DELETE)
		{
			fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
					DELETEPRESSED));
		}


		// Enter key expands selected list
		if (key == KeyEvent.VK_ENTER) {
			
			int pos = fileList.getSelectedIndex();
			if (pos == -1) {
				// No items selected ignore.
				return;
			}
			else {
				if (!isFile(pos)) {
					setDirectoryDown(((ViewerEntryInterface)
									 fileList.getObjectAt(pos)).getName());

					fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
						DIR_SELECTED));
					// After descending into a folder, focus moves to the first row of the new
					// listing.
					fileList.select(0);
				}
			}
		}

	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
	}

	/**
	 * Add a action listener.
	 */
	public void addActionListener(ActionListener listener)
	{
        if (debugEnabled) System.out.println("addActionListener(" + listener + ")");
		actionListeners.addElement(listener);
	}

	/**
	 * Remove a action listener.
	 */
	public void removeActionListener(ActionListener listener)
	{
        if (debugEnabled) System.out.println("removeActionListener(" + listener + ")");
		actionListeners.removeElement(listener);
	}
	
	public void itemStateChanged(ItemEvent e) 
	{
        if (debugEnabled) System.out.println("itemStateChanged(" + e + ")");
		rowJustClicked = ((Integer) e.getItem()).intValue();
	}
	
	/**
	 * What is the various actions that can be performed
	 * 1. Button -- go up
	 * 2. Text field -- go to the new directory
	 * 3. List -- go down
	 * 4. List -- download the file
	 * 5. Button -- make a directory
	 */
	public void actionPerformed(ActionEvent e) 
	{
		if (debugEnabled) System.out.println("actionPerformed = " + e);

		if (e.getSource() == parentDirectory) 
		{ fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
				CD_UP)); }
		else if (e.getSource() == currentDirectory && fileListEnabled)
		{ fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
				DIR_ENTERED)); }
		else if (e.getSource() == fileList) 
		{
			// The list's action command carries the activated row index as text. A command that is
			// not a number is ignored.
			String newDir = e.getActionCommand();
            try {
				int type = Integer.parseInt(newDir);
                if (isFile(type))
                    fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
                               FILE_SELECTED));
                else
                {
                    setDirectoryDown(((ViewerEntryInterface)
                                fileList.getObjectAt(type)).getNameV());

                    fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
							   DIR_SELECTED));
                }
            } catch (NumberFormatException ex) {}
        } else if (e.getSource() == makeDirectory)
		{ fireAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,
				MKDIR)); }
	}

	/**
	 * Method that handles the sort.
	 */
	public void exchange(int i, int j) {

		String[] row = dataList[i];
		dataList[i] = dataList[j];
		dataList[j] = row;

		ViewerEntryInterface dummyVEI = ve_array[i];
		ve_array[i] = ve_array[j];
		ve_array[j] = dummyVEI;

		Image image = images[i];
		images[i] = images[j];
		images[j] = image;

		if (preserveSelections) {
			boolean dummySel = selected[i];
			selected[i] = selected[j];
			selected[j] = dummySel;
		}
	}

	/**
	 * After this call any method that uses fileList will fail, but fireAction becomes a no-op.
	 */
	public void dispose()
	{
        if (debugEnabled) System.out.println("dispose()");
		fileList = null;
		actionListeners = null;
		popupMenu = null;
	}

	/**
	 * An index outside the current rows gives false.
	 */
	private boolean isFile(int fileType)
	{
		boolean isFile = false;

		if (fileType >= 0 && fileType < fileList.getRowCount()) {
			// type 1 denotes a file
			isFile = ((ViewerEntryInterface)
				fileList.getObjectAt(fileType)).getType()
				== 1;
		}

		return isFile;
	}

	/**
	 * Creates the container, labels, fields, list box and buttons.
	 * The perfered size of the total component is based on whether the label is shown
	 * and the size of the list.
	 */
	private void buildGUI(String directoryName) 
	{
        if (debugEnabled) System.out.println("buildGUI(" + directoryName + ")");
		if (style == STYLE_ICON)
			System.out.println("Icon view not yet supported. Using list view.");

		actionListeners = new Vector();
		int ii;
		sortDirection = new int[4];
        for (ii=sortDirection.length-1; ii >= 0; ii--) sortDirection[ii] = 0;

		titleList = new String[4]; 			// used in the title
		titleList[NAME_COLUMN] = new String (env.getMessage("ftp", "DIRVIEW_Name"));
		titleList[SIZE_COLUMN] = new String (env.getMessage("ftp", "DIRVIEW_Size"));
		titleList[DATE_COLUMN] = new String (env.getMessage("ftp", "DIRVIEW_Date"));
		titleList[ATTR_COLUMN] = new String (env.getMessage("ftp", "DIRVIEW_Attributes"));

		fileImage = env.getImage(FILE_GIF);
		dirImage = env.getImage(DIR_GIF);

		// These strings are not shown. They are sample text that sets each column's initial width.
		widthList = new String[4]; 			// used in the title
		widthList[NAME_COLUMN] = "MMMMMMMMMMMMMMM";
		widthList[SIZE_COLUMN] = "MMMMMM";
		widthList[DATE_COLUMN] = "MMMM/MM/MM";
		widthList[ATTR_COLUMN] = "MMMMMMMMMMM";

		ii=0;
		// If NumberOfRows is missing or not a number, 0 is passed to the list.
		if (env.getParameter("NumberOfRows") != null )
		{
			try // this is here in case the NumberOfRows argument is formatted wrong.
			{
				ii = Integer.parseInt(env.getParameter("NumberOfRows"));
			}
			catch (Exception e){} // do Nothing
		}

        fileList = new MultiColumnListWithObjects(ii);
        fileList.setTitleAndWidths(titleList, widthList);
        fileList.setMultipleMode(true);
        fileList.addActionListener(this);
        fileList.addItemListener(this);

		
		// setFocusable is looked up by reflection and called on the scroll bars, so Tab moves
		// between the list and the other controls instead of stopping on the bars.
		if (HODJVMProperties.getMajorVersion() >= 14)
		{
			try {
				Class[] ptyp = { boolean.class };
				Method method = getClass().getMethod("setFocusable", ptyp);
				if (method != null)
				{
					Object[] pargs = { new Boolean(false) };

					// do not allow the scroll bars to get focus.
					method.invoke(fileList.getHorizontalScrollBar(), pargs);
					method.invoke(fileList.getVerticalScrollBar(), pargs);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

        fileList.addMouseListener(this, true);
        fileList.addKeyListener(this);
        fileList.setPreferredSize(new Dimension(DV_MCL_DEFAULT_WIDTH, DV_MCL_DEFAULT_HEIGHT));
        fileList.setAutoResizeMode(0);

        super.addMouseListener(this);
 
        // Build up the rest of the screen components.
		viewerLabel = new HLabel(fileListEnabled ? 
			env.getMessage("ftp", "DIRVIEW_DirTraverse") :
			env.nls("KEY_FILE_COLON"));

		viewerLabel.setAccessDesc(fileListEnabled ?
			env.getMessage("ftp", "DIRVIEW_DirTraverse_DESC")
			: env.nls("KEY_FILE"));

		viewerLabel.setBackground(HSystemColor.control);
		viewerLabel.addMouseListener(this);
		currentDirectory = new HTextField();
		viewerLabel.createAssociation(currentDirectory);
		currentDirectory.addActionListener(this);
		currentDirectory.addMouseListener(this);

		Image parentIcon = env.getImage ("ftpuplevel16.gif");
		parentDirectory = new ImageButton(parentIcon, 
			env.getMessage("ftp", "DIRVIEW_up"), 
			"UP", env.getMessage("ftp", "DIRVIEW_up_help"),
			null, 0, true);

		parentDirectory.setFocusTraversable(true);

		Image mkdirIcon = env.getImage ("ftpnewfldr16.gif"); 
		makeDirectory = new ImageButton(mkdirIcon, 
			env.getMessage("ftp", "DIRVIEW_mkdir"), 
			"UP", env.getMessage("ftp", "DIRVIEW_mkdir_help"),
			null, 0, true);

		makeDirectory.setFocusTraversable(true);

		parentDirectory.addActionListener(this);
		parentDirectory.addMouseListener(this);
		makeDirectory.addActionListener(this);
		makeDirectory.addMouseListener(this);

		if (!fileListEnabled)
		{
			parentDirectory.setVisible(false);
			makeDirectory.setVisible(false);
		}

		// Row 0 holds the label, path field, up button and, when supported, the mkdir button. Row
		// 1 holds the list across all four columns and takes all extra space.
		setLayout( new GridBagLayout());

		constraints = new GridBagConstraints();
		constraints.ipadx = 5;
		constraints.ipady = 5;

		buildConstraints(constraints, 0, 0, 1, 1, 0, 0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE);

		add(viewerLabel,constraints);

		buildConstraints(constraints, 1, 0, 1, 1, 1, 0, 
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		add(currentDirectory, constraints);

		buildConstraints(constraints, 2, 0, 1, 1, 0, 0,
			GridBagConstraints.NORTHEAST, 
			GridBagConstraints.NONE);
		add(parentDirectory, constraints);

		// Only shown when directory creation is supported.
		if (PkgCapability.hasSupport(128))
		{
			buildConstraints(constraints, 3, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHEAST, 
				GridBagConstraints.NONE);
			add(makeDirectory, constraints);
		}

		buildConstraints(constraints, 0, 1, 4, 1, 1, 1, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH);

		add(fileList, constraints);
	}


	private void buildConstraints(
			GridBagConstraints constraints,
			int x, 
			int y, 
			int gridwidth, 
			int gridheight, 
			int weightx, 
			int weighty, 
			int anchor, 
			int fill)
  	{
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.anchor = anchor;
		constraints.fill = fill;
	}

	/**
	 * A utility method to change a ViewerEntryInterface into 
	 * a String array for use in the multi-column listbox.
	 */
	private String[] viewerEntryToStringArray(ViewerEntryInterface entry)
	{
		String[] result = new String[4];
		result[NAME_COLUMN] = entry.getName();
		result[SIZE_COLUMN] = entry.getSize();
		result[DATE_COLUMN] = entry.getDate();
		result[ATTR_COLUMN] = entry.getAttributes();
		return result;
	}

	/**
	 * Returns the list row matching the entry by name and size, or -1.
	 */
	private int indexOf(ViewerEntryInterface entry)
	{
		// This method has a potential of being a fairly expensive call.
		int count = fileList.getRowCount();
		for (count = count - 1; count>=0; count--)
		{
			if (stringArraysEqual(viewerEntryToStringArray(entry), fileList.getRow(count)))
					break;
		}
		return count;
	}

	/**
	 * Only columns 0 and 1 (name and size) take part in the comparison.
	 */
	private boolean stringArraysEqual(String[] first, String[] second)
	{
		return (first[0].equals(second[0]) &&  
			first[1].equals(second[1])); 
	}

	public int numViewerEntries() { 
		return fileList.getRowCount(); 
	}

	public int numSelected() { 
		return fileList.getNumSelected(); 
	}

	/**
	 * Reads in all the direcotry entries and stores them.
	 */
	private void synch (Vector entries) 
	{
        if (debugEnabled) System.out.println("synch()");
		int ii = entries.size();
		dataList = new String[ii][4];
		ve_array = new ViewerEntry[ii];
		images = new Image[ii];

		for(; --ii >= 0; ) {
			try
			{
				ViewerEntryInterface entry = (ViewerEntryInterface) entries.elementAt(ii);
				dataList[ii][NAME_COLUMN] = entry.getName();
				dataList[ii][SIZE_COLUMN] = entry.getSize();
				dataList[ii][DATE_COLUMN] = entry.getDate();
				dataList[ii][ATTR_COLUMN] = entry.getAttributes();
				ve_array[ii] = entry;

				if (entry.getType() == 1) 
				{
					images[ii] =  fileImage;
				}
				else 
				{
					images[ii] =  dirImage;
				}
			}
			catch (ClassCastException ex)
			{
				System.out.println("Class cast exception while adding viewer entries to list.");
			}
		}

	}

	private int sortColumn = NAME_COLUMN;

	/**
	 * Sorts the list by name.
	 */	
	public void sortListByName() { sortLocalFileList(NAME_COLUMN); }

	/**
	 * Sorts the list by size.
	 */	
	public void sortListBySize() { sortLocalFileList(SIZE_COLUMN); }

	/**
	 * Sorts the list by date.
	 */	
	public void sortListByDate() { sortLocalFileList(DATE_COLUMN); }

	/**
	 * Sorts the list by attributes.
	 */	
	public void sortListByAttributes() 
	{ sortLocalFileList(ATTR_COLUMN); }

	/**
	 * Unlike a header click, the public sort methods always toggle the direction of the chosen
	 * column, even if it was not the current sort column.
	 */
	private void sortLocalFileList(int set) 
	{
		sortDirection[set] = sortDirection[set] == 0 ? 1 : 0;
		sortColumn = set;
		preserveSelections = true;
		sortUpdateFileList();
	}


	/**
	 * Rebuilds the list from dataList, ve_array and images in the current sortColumn and
	 * direction. When preserveSelections is set, selections are carried through the sort by
	 * following rows through exchange(); otherwise they are dropped.
	 */
	private void sortUpdateFileList() {

		setBusyCursor(true);
		int aCnt = dataList != null ? dataList.length : 0;
		String[] items = new String[aCnt];

		if (preserveSelections) { selected = new boolean[aCnt]; }

		for (; --aCnt >= 0; )
        {
            // type 0 denotes a directory
            if (ve_array[aCnt].getType() == 0)
            {
				// A directory has no meaningful size, so when sorting by size its name is used as
				// the key instead.
				if (sortColumn == 1)		// Sort by size in a different way
				{
					items[aCnt] = dataList[aCnt][0];
				}
				else
				{
					items[aCnt] = dataList[aCnt][sortColumn];
				}

				if (sortDirection[sortColumn] == 0 ) 
                    items[aCnt] = "!" + items[aCnt];
                else
                    items[aCnt] = "{" + items[aCnt];
            }
            else
                items[aCnt] = dataList[aCnt][sortColumn];

			// The name column is upper-cased so names sort without regard to case. The '!' and '{'
			// prefixes are unchanged by this, so the folder grouping still holds.
			if (sortColumn == 0)
			{
				items[aCnt] = items[aCnt].toUpperCase();
			}


		// Records which rows are selected in their pre-sort positions. exchange() then moves these
		// flags along with their rows.
		if (preserveSelections)
		{ 
			// Was the item selected ?
			selected[aCnt] = fileList.isSelected(aCnt); 
			debug("Preserving selection " + aCnt + " = " + selected[aCnt]);
		}
        }

        GenericQuickSorter QS = new GenericQuickSorter();
		Comparator comparator;
		if (sortColumn == 1) 
		{
			comparator = new IntegerComparator();
		}
		else
		{
			// We deliberately do case sensitive here to cause all 
			// directories to be listed before files.
			comparator = new StringComparator();
            ((StringComparator)comparator).setIgnoreCase(false);
		}

        QS.setComparator(comparator);
        QS.setSortOrder(sortDirection[sortColumn]);
        QS.sort(this,items);

		// Remove all selections. This prevents selections until display change
		// renders the data useless.
		fileList.deselectAll();

		// This flag is necessary since keeping selections results in a call to
		// imageUpdate() between calling deselectAll() and setTitleDataAndWidths()
		// Not doing this results in a ClassCastException thrown.
		fileListIsSet = false;
		fileList.setTitleDataAndWidths(titleList, dataList, widthList, 
			ve_array, images, this); // resort
		fileListIsSet = true;

		if (preserveSelections)
		{ 
			// selected[] now follows the sorted order, because exchange() swapped it in step with
			// the rows.
			for(int i = 0; i<selected.length; i++) 
			{ 
				debug("Restoring selection " + i + " = " + selected[i]);
				if (selected[i]) { fileList.select(i); } 
			} 
		} 

		fileList.repaint();
		setBusyCursor(false);
        if (debugEnabled) System.out.println("synch() exit");

	}

	private static final void debug(String str)
	{
	}

	/**
	 * Utility method to generated the action event and sent it 
	 */
	private void fireAction(ActionEvent e) 
	{
		if (actionListeners != null)
		{
			Vector listeners;
			synchronized (this)
			{				
				listeners = (Vector) actionListeners.clone();
			}
			for(int i = listeners.size()-1; i >= 0; i--) 
			{
				// Deliver synchronously here.
				ActionListener listener = (ActionListener) 
					listeners.elementAt(i);		
				listener.actionPerformed(e);
			}
		}

	}

    /**
	 * Clears all internal data.
     */
    public void clear()
    {
        currentDirectory.setText("");
        setViewerEntries(new Vector());
    }

	private Color activeTextFieldColor;

	public void setActive(boolean activeState)
	{
		if (activeState)
		{
			viewerLabel.setForeground(HSystemColor.textText);
			parentDirectory.setForeground(HSystemColor.textText);
			currentDirectory.setForeground(activeTextFieldColor);
		}
		else
		{
			viewerLabel.setForeground(HSystemColor.textInactiveText);
			parentDirectory.setForeground(HSystemColor.textInactiveText);
			currentDirectory.setForeground(HSystemColor.textInactiveText);
		}
		fileList.setActive(activeState);
		super.setActive(activeState);
	}

	/**
	 * Public FileTransferPort method for setting debugging.
	 */
	public static void setDebugEnabled(boolean enabled)
	{
		debugEnabled = enabled;
	}

	/**
	 * Public FileTransferPort method for getting the debugging setting.
	 */
	public static boolean getDebugEnabled() { return debugEnabled; }

	/**
	 * Selects all list entries.
	 */
	public void selectAll() { fileList.selectAll(); }

	/**
	 * Deselects all list entries.
	 */
	public void deselectAll() { fileList.deselectAll(); }

	/**
	 * Returning true keeps image notifications coming. Repaints are skipped while fileListIsSet is
	 * false, during the rebuild in sortUpdateFileList.
	 */
	public boolean imageUpdate (Image img, int infoflags, int x, int y, 
			int width, int height)
	{
		if (fileListIsSet) fileList.repaint();
		return true;
	}


	/**
	 * Pass through to list component.
	 */
	public void setBusyCursor(boolean isBusy) 
	{ 
		if (isBusy) 
		{
			AWTUtil.setWaitCursor (this);		
			AWTUtil.setWaitCursor(parentDirectory);
			AWTUtil.setWaitCursor(currentDirectory);
		}
		else 
		{
			AWTUtil.setReadyCursor (this);
			AWTUtil.setReadyCursor(parentDirectory);
			// The path field gets a text cursor back, not the default arrow used for the other
			// components.
			currentDirectory.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		}
		fileList.setBusyCursor(isBusy);

	}


	/**
	 * Return a point for the center of this component for any use.
	 * For example: where to popup the wait cursor.
	 */
	Point getCenterPoint()
	{
		// getLocationOnScreen throws when the component is not showing, so null is returned in
		// that case.
		try 
		{
			Dimension d = this.getSize();
			Point p = getLocationOnScreen();
			return new Point(d.width/2 + p.x, d.height/2 + p.y);
		}
		catch (Exception e)
		{
			return null;
		} 
	}

	/**
	 * Sets the NLS font.
	 */ 
	public void setNLSFont(String font)
	{
		fileList.setNLSFont(font);
	}


	/** Request focus in this component. */
	public void requestFocus() 
	{
		currentDirectory.requestFocus();
	}

	/** Process focus event in this component. */
	protected void processFocusEvent(FocusEvent e)
	{
		if (e.getID() == FocusEvent.FOCUS_GAINED) 
			requestFocus();
	}

	/** Toggles multiple select mode if it is a list box. */
	public void setMultipleMode (boolean sw)
	{
		fileList.setMultipleMode(sw);
	}

	/**  
	 * 
	 * Returns Filename that has been entered in the text area, or 
	 * null if file list is enabled. 
	 */

	public String getFileName() 
	{
		// Trimmed, so a name made only of spaces counts as not specified.
		return (fileListEnabled ? null : currentDirectory.getText().trim());
	}
	
	/**
	 * Called outside to determine if a filename has been specified. Always 
	 * returns false if a file list is enabled. 
	 */
	public boolean isFileNameSpecified() 
	{
		String fileName = getFileName();
		return (fileName != null && fileName.length() > 0);
	}

	/**
	 * Sets the file name in the text area if file list is not enabled.
	 */

	public void setFileName(String file) 
	{
		if (fileListEnabled) return;

		currentDirectory.setText(file);
	}

	/**
	 * Adds a text listener to the file name text component.
	 */
	public void addTextListener(TextListener tl)
	{
		currentDirectory.addTextListener(tl);
	}

	/**
	 * Removes a text listener from the file name text component.
	 */
	public void removeTextListener(TextListener tl)
	{
		currentDirectory.removeTextListener(tl);
	}
}
