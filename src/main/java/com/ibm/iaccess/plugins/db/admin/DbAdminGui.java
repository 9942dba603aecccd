/*
 * Runs a Swing frame for administering the databases of one system. The left side is a tree of
 * databases, their schema and maintenance folders, and object-list nodes; the right side shows the
 * list for the selected node. Making the frame visible connects on a pool thread and then
 * initializes the tree. Expanding or refreshing a node queries its children off the event thread
 * through DynamicNode objects, and selecting a node builds or reuses a cached DbListView.
 * Environments are kept per database name and list views per tree path, and both are released on
 * dispose.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsBusyIcon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DbToolsMenu;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.maintenance.CheckPendingConstraintList;
import com.ibm.iaccess.plugins.db.maintenance.IndexRebuildList;
import com.ibm.iaccess.plugins.db.maintenance.MaintenanceStatusList;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.sqlperformance.SqlDetailsForJobs;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")

public class DbAdminGui extends AcsJFrame 
						implements DbActionHandler.Refreshable, DbToolsMenu.DbToolsMenuI, Constants
{
    /**
     * Set at the very start of dispose. The background connect task may still be running, and it
     * reads this flag so that a failure arriving after the frame was closed is only logged,
     * without a message or a second close.
     */
    private boolean m_bDisposed = false;
	/**
	 * Key under which the splitter divider position is saved in m_displaySettings and read back
	 * from it.
	 */
	private static final String H_DIVIDER_LOC = "h-div"; //$NON-NLS-1$
	/**
	 * Default divider position in pixels: 80, plus the preferred width of a label showing the XML
	 * schema repository text, plus 5. For a label 140 pixels wide, the divider starts at 80 + 140
	 * + 5 = 225.
	 */
	private static final int DEFAULT_H_DIVIDER_LOC = 80 + new JLabel(Utils.mri(AcsMriKeys_db.XML_SCHEMA_REPOSITORY)).getPreferredSize().width + 5;
    final Locale locale = AcsEnvironment.getEnvironment().getLocale();
	/**
	 * Remembered frame geometry. The four numbers go to DisplaySettings as they stand, and the
	 * same object also stores the divider position under H_DIVIDER_LOC.
	 */
	private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(), 900, 600, 800, 600);
	private JSplitPane m_horizontalSplitter;
	private JMenu m_menuFile;
		private JMenuItem m_menuOpenInNewWindow;
		private JMenuItem m_menuSaveList;
		private JMenuItem m_menuExit;
	private JMenu m_menuView;
		private JMenuItem m_menuColumns;
		private JMenuItem m_menuInclude;
		private JMenuItem m_menuRefresh;
	private JMenu m_menuActions;
	private AcsJPanel m_treePanel;
		private Db2TreePanel m_dbTree;
	private PlaceHolder m_placeHolder;
	/**
	 * List views cached by tree path, so returning to a node shows the same view instead of
	 * querying again. Db2TreeNode keeps Object identity equality, so TreePath equality follows
	 * node identity. After an ancestor's children are reloaded, the rebuilt path is therefore a
	 * different key and gets a new view.
	 */
	private final Hashtable<TreePath, DbListView> m_listViews = new Hashtable<TreePath, DbListView>();
	private final AcsSystemConfig m_system;
	/**
	 * Environment opened when the frame is shown. It is returned for paths that name no database
	 * and as the fallback when a per-database environment cannot be created. Set to null in
	 * dispose.
	 */
	private DBEnvironment m_env;
	
	// Environments keyed by database name
	private final Hashtable<String, DBEnvironment> m_environments = new Hashtable<String, DBEnvironment>();
	
	/**
	 * Action commands that ActionHandler matches on. A menu item only needs the same command
	 * string to reach the same handling code, whether it is in the menu bar or a tree popup.
	 */
	static final String OPEN_IN_NEW_WINDOW = "OPEN_IN_NEW_WINDOW"; //$NON-NLS-1$
	static final String SQL_DETAILS_FOR_JOBS = "SQL_DETAILS_FOR_JOBS"; //$NON-NLS-1$
	static final String STATISTIC_REQUESTS = "STATISTIC_REQUESTS"; //$NON-NLS-1$
	static final String GENERATE_SQL = "GENERATE_SQL"; //$NON-NLS-1$
	
	/**
	Constructs a new DbAdminGui. The database connection is established when the frame is made visible.
	
@param system the AcsSystemConfig of the system to which to connect

@param launchPad   the component launching this object...for positioning and modality
	 */
	public DbAdminGui(AcsSystemConfig system, Component launchPad)
	{
	    super(Utils.mri(AcsMriKeys_db.TITLE_DB_ADMIN_GUI, system.getHostName()), launchPad);
		// Checked after super has built the bare frame but before any component or field is set.
		// For a restricted plugin, a RuntimeException wrapping the restricted-function message
		// leaves the constructor and no GUI is built.
		if( AcsClientRestrictions.isPluginRestricted(DbAdminPlugin.CL_NAME) )
		{
			throw new RuntimeException(new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)));
		}
		m_system = system;
		// initGUI must run first, because initGUICustom disables menu items and positions the
		// splitter that initGUI creates.
		initGUI();
		initGUICustom();
	}
	
	/***********************************************************************/
	/*                                                                     */
	/* START OF INITIALIZATION METHODS                                     */
	/*                                                                     */
	/***********************************************************************/
	private void initGUI()
	{
		// Builds the menus, then a single-cell GridBag panel holding the splitter. The tree goes
		// on the left and an idle placeholder on the right until a list is opened. Any exception
		// here is only logged, so the frame can come up partly built.
		try 
		{
			initMenus();
			JPanel guiPanel = new JPanel();
			GridBagLayout contentPaneLayout = new GridBagLayout();
			contentPaneLayout.rowWeights = new double[] {1.0};
			contentPaneLayout.rowHeights = new int[] {0};
			contentPaneLayout.columnWeights = new double[] {1.0};
			contentPaneLayout.columnWidths = new int[] {0};
			guiPanel.setLayout(contentPaneLayout);
			getContentPane().add(guiPanel);
			
			m_horizontalSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
			m_horizontalSplitter.setOneTouchExpandable(true);
			// A resize weight of 0 gives all extra width to the right component when the frame is
			// resized, so the tree keeps its width.
			m_horizontalSplitter.setResizeWeight(0.0);
			guiPanel.add(m_horizontalSplitter, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
			
			m_horizontalSplitter.setLeftComponent(m_treePanel = new AcsJPanel());
				m_treePanel.setLayout(new GridLayout(1, 1));
				m_treePanel.add(m_dbTree = new Db2TreePanel());
			// getBusy(false) hides the busy icon, so the right side stays blank until a node with
			// a list is selected.
			m_horizontalSplitter.setRightComponent(m_placeHolder = new PlaceHolder().getBusy(false));
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
		}
	}
	
	/**
	 * Finishes setup once the components exist. It disables the list-related menu items, packs,
	 * applies the remembered geometry, and restores the divider on the event thread. setVisible
	 * restores the divider again after the connection is made and the tree is loaded.
	 */
	private void initGUICustom()
	{
		// Nothing is selected yet, so the list related menu items start disabled
		AcsGuiUtils.enableComponents(false, m_menuOpenInNewWindow, m_menuSaveList, m_menuColumns, m_menuInclude, m_menuRefresh);
		pack();
		m_displaySettings.applyTo(this);
		AcsGuiUtils.runOnEDT(new Runnable()
			{
				public void run()
				{
					m_horizontalSplitter.setDividerLocation(Integer.valueOf(m_displaySettings.getIntValue(H_DIVIDER_LOC, DEFAULT_H_DIVIDER_LOC)));
				}
			});
	}
	/**
	 * Builds the File, View, Actions and tools menus. A single ActionHandler with no bound path
	 * serves File, View and Actions, so their commands act on whichever tree node is selected at
	 * the moment they fire.
	 */
	private void initMenus()
	{
		JMenuBar newMenuBar = new JMenuBar();
		
		newMenuBar.add(m_menuFile = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_FILE)));
		    m_menuFile.add(m_menuOpenInNewWindow = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW)));
		    	m_menuOpenInNewWindow.setActionCommand(OPEN_IN_NEW_WINDOW);
		    m_menuFile.add(m_menuSaveList = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS)));
		    	AcsGuiUtils.setMenuShortcut(m_menuSaveList, KeyEvent.VK_S, 0);
			    m_menuSaveList.setActionCommand("SAVE_LIST"); //$NON-NLS-1$
		    m_menuFile.addSeparator();
		    m_menuFile.add(m_menuExit = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_EXIT)));
			
		newMenuBar.add(m_menuView = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_VIEW)));
	        m_menuView.add(m_menuColumns = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_COLUMNS)));
	        	AcsGuiUtils.setMenuShortcut(m_menuColumns, KeyEvent.VK_C, KeyEvent.SHIFT_DOWN_MASK);
		        m_menuColumns.setActionCommand("COLUMNS"); //$NON-NLS-1$
	        m_menuView.add(m_menuInclude = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_INCLUDE)));
	        	AcsGuiUtils.setMenuShortcut(m_menuInclude, KeyEvent.VK_I, KeyEvent.SHIFT_DOWN_MASK);
		        m_menuInclude.setActionCommand("INCLUDE"); //$NON-NLS-1$
	        m_menuView.add(m_menuRefresh = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_REFRESH)));
	        	// F5 triggers the same REFRESH command as the tree popup's Refresh item, which
	        	// carries the same accelerator.
	        	m_menuRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0));
        		m_menuRefresh.setActionCommand("REFRESH"); //$NON-NLS-1$
	        
	    // Starts empty; the menu listener below fills it each time the menu is opened.
	    newMenuBar.add(m_menuActions = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_ACTIONS)));
	        
	    ActionHandler handler = new ActionHandler();
	    Utils.setActionListenerForMenu(m_menuFile, handler);
	    Utils.setActionListenerForMenu(m_menuView, handler);
	    Utils.setActionListenerForMenu(m_menuActions, handler);
	    

	    // Add menu listener to update Actions menu when Actions menu is selected
	    m_menuActions.addMenuListener(new MenuListener()
		    {
				public void menuSelected(MenuEvent arg0)
				{
					AcsLogUtil.logFine("DbAdminGui - Actions menu selected..."); //$NON-NLS-1$
					// Rebuilt on every open because its content depends on the selected node and
					// the list on screen. The items shown are taken out of freshly built popups,
					// so they cannot be kept between openings.
					initializeActionsMenu();
				}
				public void menuDeselected(MenuEvent arg0) { }
				public void menuCanceled(MenuEvent arg0) { }
		    });
	    
	    // Add a db tools menu
	    newMenuBar.add(new DbToolsMenu(this, DbToolsMenu.DbTool.SCHEMAS, DbToolsMenu.DbTool.SQLDETAILS));
	    	
	    setJMenuBar(newMenuBar);
	}
	/***********************************************************************/
	/*                                                                     */
	/* END OF INITIALIZATION METHODS                                       */
	/*                                                                     */
	/***********************************************************************/
	
	/***********************************************************************/
	/*                                                                     */
	/* CONNECT METHODS  (WITH IMMEDIATE LOAD OF EXPANDABLE DB->SCHEMAS)    */
	/*                                                                     */
	/***********************************************************************/
	
	public void setVisible(boolean fVisible)
	{
	    // The frame is put on screen first, so the possibly slow connection below happens behind a
	    // visible window.
	    super.setVisible(fVisible);
	    if (fVisible)
	    {
		    setLocation(m_displaySettings.getLocation());
			// Connecting runs on a daemon pool thread, so credential prompts and network calls
			// never block the event thread.
			AcsThreadPool.runInGlobalDaemonPool(new Runnable()
				{
			    	public void run()
			    	{
			    		try
			    		{
			    			// The frame may have been hidden between showing and this task
			    			// starting; in that case no environment is created.
			    			if (!isVisible())
			    			{
				    			return;
			    			}
				    		// May prompt for credentials; a user cancel ends in AcsUserCanceledException
				    		m_env = DBEnvironment.newInstance(m_system, null, DbAdminGui.this);
				    		// Once we have credentials, check if the user is allowed
				    		AcsAppAdmin.verifyUserAllowed(DbAdminGui.this, m_env.getAS400(), AcsAppAdmin.AdPermissions.DBLIBS);
				    		// Open the connection to the database before proceeding
				    		m_env.getConnection();
				    		// The first environment is registered under its database name, or
				    		// under the empty string when the name is null. getEnvironment reuses
				    		// it for tree paths whose database node text matches that key.
				    		String databaseKey = m_env.getDatabaseName();
				    		m_environments.put(databaseKey == null ? "" : databaseKey, m_env); //$NON-NLS-1$
				    		// Tree work returns to the event thread. initialize registers the
				    		// listeners and loads the root's children. Selecting row 0 fires the
				    		// selection listener, which opens the database list, and expanding row
				    		// 0 makes the expansion listener query the root's children again.
				    		AcsGuiUtils.runOnEDT(new Runnable()
				    			{
						    		public void run()
						    		{
										m_horizontalSplitter.setDividerLocation(m_displaySettings.getIntValue(H_DIVIDER_LOC, DEFAULT_H_DIVIDER_LOC));
						    			m_dbTree.initialize();
							    		m_dbTree.setSelectionRow(0);
							    		m_dbTree.expandRow(0);
						    			m_dbTree.scrollRowToVisible(0);
						    		}
				    			});
			    		}
			    		catch (Exception e)
			    		{
			    			AcsLogUtil.logSevere(e);
			    			// If the frame was disposed while connecting, the error has already
			    			// been logged and nothing more is done.
			    			if (isDisposed()) // the frame was closed in the meantime
			    			{
			    				return;
			    			}
							// A cancelled credential prompt closes the frame silently. Any other
							// error is shown only while the frame is visible. Either way the frame
							// is then closed, because no environment exists to drive the tree.
							if( e instanceof AcsUserCanceledException ) // We cancelled credential prompt
							{
								// do nothing
							} 
							else if( isVisible() )
							{
								AcsMsgUtil.msg(DbAdminGui.this, e);
							}
							close();
			    		}
			    	}
			    });
	    }
	}
	
	/***********************************************************************/
	/*                                                                     */
	/*  DISPOSE METHOD                                                     */
	/*                                                                     */
	/***********************************************************************/
	
	public void dispose()
	{
	    m_bDisposed = true;
		// The divider position is read before super.dispose and saved with the other display
		// settings.
		m_displaySettings.setIntValue(H_DIVIDER_LOC, Integer.valueOf(m_horizontalSplitter.getDividerLocation()));
		m_displaySettings.save(this);
		// From here on, getEnvironment with a null or short path returns null.
		m_env = null;
		// Dispose of list views and close environments in the background
		AcsThreadPool.runInGlobalDaemonPool(new Runnable()
			{
				// Views and environments are released on a pool thread so that closing connections
				// does not hold up the event thread. Each entry is removed as it is released, so
				// both tables end up empty.
				public void run()
				{
					for (Enumeration<TreePath> e = m_listViews.keys(); e.hasMoreElements(); )
					{
						m_listViews.remove(e.nextElement()).dispose();
					}
					// Close the environments hashed on database name
					for (Enumeration<String> e = m_environments.keys(); e.hasMoreElements(); )
					{
						m_environments.remove(e.nextElement()).close();
					}
				}
			});
		super.dispose();
	}
	
	private boolean isDisposed()
	{
		return m_bDisposed;
	}
	
	/***********************************************************************/
	/*                                                                     */
	/* TREE STUFF:  DB2TREEPANEL, DB2TREENODE, ACTIONHANDLER               */
	/*                                                                     */
	/***********************************************************************/
	

	private void handleDbAction(final DbActionHandler.DbAction dbAction, final TreePath treePath)
	{
		// build object list from treesource
		// launch background task to perform action
		AcsThreadPool.runInGlobalDaemonPool(new Runnable()
			{
				// Chooses a handler and a target by node type, on a pool thread because
				// getEnvironment may create a new environment. A database node gets
				// DatabaseActions acting on the Database at path index 1. A schema node gets
				// SchemaActions. Any other node handles only CreateActions items.
				public void run()
				{
					DBEnvironment env = getEnvironment(treePath);
					TreeNodeType nodeType = ((AdminGuiTreeNode)((Db2TreePanel.Db2TreeNode)treePath.getLastPathComponent()).m_node).getNodeType();
					DbActionHandler actions = null;
					DbObjectList dbObjectList = new DbObjectList();
					if( TreeNodeType.SYSBAS_DB.equals(nodeType) || TreeNodeType.IASP_DB.equals(nodeType) )
					{
						actions = new DatabaseActions(env);
						dbObjectList.add(getDatabase(treePath));
					}
					else
					{
						if( TreeNodeType.SCHEMA.equals(nodeType) || TreeNodeType.IASP_SCHEMA.equals(nodeType) )
						{
							actions = new SchemaActions(env);
						}
						else if( dbAction instanceof CreateActions.CreateAction )
						{
							actions = new CreateActions(env);
						}

						// NEW_DATABASE and NEW_SCHEMA target the environment's database. Every
						// other action targets the schema at path index 3, which is null for paths
						// shorter than four elements.
						if( CreateActions.CreateAction.NEW_DATABASE.equals(dbAction) || CreateActions.CreateAction.NEW_SCHEMA.equals(dbAction) )
						{
							dbObjectList.add(env.getDatabase());
						}
						else
						{
							dbObjectList.add(getSchema(treePath));
						}
					}

					// When no handler was chosen, for example a non-create action from an
					// object-list node, the action is dropped with no message.
					if( actions != null )
					{
						final CommonActions fa = (CommonActions)actions;
						actions.setParent(DbAdminGui.this);
						// The chosen handler runs under a please-wait dialog owned by this frame,
						// so the user sees progress while the action runs.
						AcsPleaseWaitDialog.runTaskAsynchronously(DbAdminGui.this, new Runnable()
							{
								public void run()
								{
									((DbActionHandler)fa).handleAction(dbAction, dbObjectList);
								}
							});
					}
				}
			});
	}	
	
	/**
	 * Refreshable callback; the same as refresh(null).
	 */
	public void refresh()
	{
		refresh(null);
	}
	/**
	 * Reloads the selected tree node's children and refreshes the list on screen. target is handed
	 * unchanged to DbListView.refresh.
	 */
	public void refresh(String target)
	{
		refreshTree();
		refreshList(target);
	}

	public void refreshTree()
    {
        AcsGuiUtils.runOnEDT(new Runnable()
			{
		    	public void run()
		    	{
					// Runs on the event thread, where Db2TreePanel.refresh reads the selection;
					// the child query itself is then moved to a pool thread.
					m_dbTree.refresh();
		    	}
			});
	}
	
	public void refreshList()
	{
		refreshList(null);
	}

	/**
	 * Only the list currently on the right is refreshed. Cached views for other nodes keep their
	 * contents until they are shown and refreshed or disposed.
	 */
	public void refreshList(final String target)
	{
        AcsGuiUtils.runOnEDT(new Runnable()
			{
		    	public void run()
		    	{
					// refresh the list view that is currently shown, if any
					DbListView view = getCurrentList();
					if( view != null )
					{
						view.refresh(target);
					}
		    	}
			});
	}
	
	private DbListView getCurrentList()
	{
		// If there's a list on the right side of the splitter, return it
		Component rightSide = m_horizontalSplitter.getRightComponent();
		// Returns null while the placeholder, rather than a list, fills the right side.
		return (rightSide instanceof DbListView) ? (DbListView)rightSide : null;
	}
	
	public DBEnvironment getToolsEnvironment()
	{
		// A null path always yields m_env, the environment opened when the frame was shown.
		return getEnvironment(null);
	}
	/**
	 * Picks the environment for a tree path. Path element 1 is the database node, and its text is
	 * the key into m_environments. For [Databases, SALES, Schemas] the key is "SALES"; a null path
	 * or a one-element path uses m_env. A missing entry is created and stored. If creation fails,
	 * the error is logged and m_env is returned. The method is synchronized, so two calls for the
	 * same new name create only one environment.
	 */
	private synchronized DBEnvironment getEnvironment(TreePath treePath)
	{
		if( treePath == null )
			return m_env;

		Object[] tokens = treePath.getPath();
		if( tokens == null || tokens.length < 2 )
		{
			return m_env;
		}

		// else get name from treePath and get/create environment to use
		String databaseName = tokens[1].toString();
		DBEnvironment env = m_environments.get(databaseName);
		if( env == null )
		{
			try
			{
				m_environments.put(databaseName, env = DBEnvironment.newInstance(m_system, databaseName, this));
			}
			catch( Exception e )
			{
				// log this and fall back to m_env
				AcsLogUtil.logSevere(e);
			}
		}
		return (env == null) ? m_env : env;
	}
	protected synchronized Database getDatabase(TreePath treePath)
	{
		// Element 1 of the path is the database node. Paths of fewer than two elements, such as
		// the root alone, give null.
		if( treePath.getPath().length < 2 )
		{
			return null;
		}
		return (Database)((AdminGuiTreeNode)((Db2TreePanel.Db2TreeNode)treePath.getPathComponent(1)).m_node).getDbObject();
	}
	protected synchronized Schema getSchema(TreePath treePath)
	{
		// The schema node sits at index 3: root, database, Schemas folder, schema. Shorter paths
		// give null. A four-element maintenance path ends at a list node with no DbObject at index
		// 3, so null comes back there as well.
		if( treePath.getPath().length < 4 )
		{
			return null;
		}
		return (Schema)((AdminGuiTreeNode)((Db2TreePanel.Db2TreeNode)treePath.getPathComponent(3)).m_node).getDbObject();
	}
	
	/**
	 * Returns the cached view for the path, creating it through newList on first use. Nodes
	 * without a list return null and cache nothing, so they are tried again on each call. With
	 * setOpen, the view or the placeholder is shown on the event thread. A null path returns null
	 * without changing the right side.
	 */
	private synchronized DbListView openList(TreePath treePath, boolean setOpen)
	{
		if( treePath == null )
		{
			return null;
		}

		DbListView listView = m_listViews.get(treePath);
		if( listView == null )
		{
			// Get list provider and create list view
			AbstractList list = newList(treePath);
			if( list != null )
			{
				listView = new DbListView(list, getListCaption(treePath), (ImageIcon)((Db2TreePanel.Db2TreeNode)treePath.getLastPathComponent()).m_node.getIcon(), this);
				m_listViews.put(treePath, listView);
			}
		}
		
		if( setOpen )
		{
			final DbListView frListView = listView;
			AcsGuiUtils.runOnEDT(new Runnable()
				{
					public void run()
					{
						// Show the list view on the right side of the splitter, or the placeholder if there is no list
						int dividerLocation = m_horizontalSplitter.getDividerLocation();
						m_horizontalSplitter.setRightComponent(frListView == null ? m_placeHolder.getBusy(false) : frListView);
						m_horizontalSplitter.setDividerLocation(dividerLocation);
						// Include depends on the view's own support. The other list items are
						// enabled or disabled by the selection listener using this method's return
						// value.
						m_menuInclude.setEnabled(frListView != null ? frListView.isIncludeSupported() : false);
					}
				});
		}
		return listView;
	}
	
	/**
	 * Builds a new view for the path on every call, without caching it, and shows it in its own
	 * window using the path's environment and the last node's text as the title.
	 */
	private void openListInNewWindow(TreePath treePath)
	{
		// Get list provider and create list view
		AbstractList list = newList(treePath);
		DbListView listView = new DbListView(list, getListCaption(treePath), (ImageIcon)((Db2TreePanel.Db2TreeNode)treePath.getLastPathComponent()).m_node.getIcon());
		listView.showInWindow(treePath.getLastPathComponent().toString(), getEnvironment(treePath), this);
	}
	
// =========================================================================================================================================
	@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	public static enum SchemaObjectList
	{
		// Object lists that are scoped to DBEnvironment and Schema
		ALLOBJS(Utils.mri(AcsMriKeys_db.ALL_OBJECTS), AcsJarAccessor.getIconFromMrmResourcesIcons("allobjects16.gif")),  //$NON-NLS-1$
		/**
		 * Declaration order sets the order of the object-list nodes under a schema, because
		 * AdminGuiTreeNode.getChildren walks values().
		 */
		ALIASES(Utils.mri(AcsMriKeys_db.ALIASES), DbObject.getIcon("AL",null)), //$NON-NLS-1$
		COLUMN_MASKS(Utils.mri(AcsMriKeys_db.COLUMN_MASKS), DbObject.getIcon("COLUMNMASK",null)), //$NON-NLS-1$
		CONSTRAINTS(Utils.mri(AcsMriKeys_db.CONSTRAINTS), AcsJarAccessor.getIconFromMrmResourcesIcons("constraintsfolder16.gif")), //$NON-NLS-1$
		FUNCTIONS(Utils.mri(AcsMriKeys_db.FUNCTIONS), DbObject.getIcon("FU",null)), //$NON-NLS-1$
		GLOBAL_VARS(Utils.mri(AcsMriKeys_db.GLOBAL_VARIABLES), DbObject.getIcon("GLOBALVARIABLE",null)), //$NON-NLS-1$
		INDEXES(Utils.mri(AcsMriKeys_db.INDEXES), DbObject.getIcon("IX",null)),  //$NON-NLS-1$
		JOURNALS(Utils.mri(AcsMriKeys_db.JOURNALS), DbObject.getIcon("JOURNAL",null)),  //$NON-NLS-1$
		JOURNAL_RECEIVERS(Utils.mri(AcsMriKeys_db.JOURNAL_RECEIVERS), DbObject.getIcon("JRNRCV",null)), //$NON-NLS-1$
		TEXT_INDEX(Utils.mri(AcsMriKeys_db.OMNIFIND_TEXT_INDEXES), DbObject.getIcon("OMNIFINDTEXTINDEX",null)), //$NON-NLS-1$
		PROCEDURES(Utils.mri(AcsMriKeys_db.PROCEDURES), DbObject.getIcon("PR",null)), //$NON-NLS-1$
		ROW_PERMISSIONS(Utils.mri(AcsMriKeys_db.ROW_PERMISSIONS), DbObject.getIcon("ROWPERMISSION", null)), //$NON-NLS-1$
		SEQUENCES(Utils.mri(AcsMriKeys_db.SEQUENCES), DbObject.getIcon("SEQUENCE",null)), //$NON-NLS-1$
		SQL_PACKAGES(Utils.mri(AcsMriKeys_db.SQL_PACKAGES), DbObject.getIcon("SQL PACKAGE",null)), //$NON-NLS-1$
		TABLES(Utils.mri(AcsMriKeys_db.TABLES), DbObject.getIcon("TB",null)), //$NON-NLS-1$
		TRIGGERS(Utils.mri(AcsMriKeys_db.TRIGGERS), DbObject.getIcon("TRIGGER",null)), //$NON-NLS-1$
		TYPES(Utils.mri(AcsMriKeys_db.TYPES), AcsJarAccessor.getIconFromMrmResourcesIcons("usertype_16.gif")), //$NON-NLS-1$
		VIEWS(Utils.mri(AcsMriKeys_db.VIEWS), DbObject.getIcon("VW",null)), //$NON-NLS-1$
		XSR(Utils.mri(AcsMriKeys_db.XML_SCHEMA_REPOSITORY), DbObject.getIcon("XSROBJECT",null)); //$NON-NLS-1$

		/**
		 * The icon and localized label shown on the tree node. The label also serves as the key
		 * that getByDisplayName matches, since the tree node keeps only the text.
		 */
		private ImageIcon m_icon;
		private String m_displayName;
		SchemaObjectList(String displayName, ImageIcon icon)
		{
			m_icon = icon;
			m_displayName = displayName;
		}
		
		public String getDisplayName()
		{
			return m_displayName;
		}
		
		public ImageIcon getIcon()
		{
			return m_icon;
		}
		
		/**
		 * ROW_PERMISSIONS and COLUMN_MASKS appear only when the environment is at Constants.V7R2M0
		 * or higher. TEXT_INDEX appears only when the environment reports its text-index product
		 * installed. All other lists are always available, and unavailable lists get no tree node.
		 */
		public boolean isAvailable(DBEnvironment env)
		{
			switch( this )
			{
			case ROW_PERMISSIONS:
			case COLUMN_MASKS:
				return env.atVRMOrHigher(Constants.V7R2M0);
			case TEXT_INDEX:
				return env.isOmniFindProductInstalled();
			default:
				return true;
			}
				
		}

		/**
		 * Creates a new, uncached list provider bound to env and schema. The default branch is
		 * reached only by a constant that has no case of its own; it logs and returns null.
		 */
		public AbstractSchemaScopedList newList(DBEnvironment env, Schema schema)
		{
			switch(this)
			{
			case ALLOBJS:
				return new AllObjectsList(env, schema);
				
			case ALIASES:
				return new AliasList(env, schema);
				
			case COLUMN_MASKS:
				return new ColumnMaskList(env, schema);
				
			case CONSTRAINTS:
				return new ConstraintList(env, schema);
				
			case FUNCTIONS:
				return new FunctionList(env, schema);
				
			case GLOBAL_VARS:
				return new GlobalVariableList(env, schema);
				
			// list of index objects; index builds are listed in MaintenanceList
			case INDEXES:
				return new IndexList(env, schema);
				
			case JOURNALS:
				return new JournalList(env, schema);
				
			case JOURNAL_RECEIVERS:
				return new JournalReceiverList(env, schema);

			case TEXT_INDEX:
				return new TextIndexList(env, schema);
				
			case PROCEDURES:
				return new ProcedureList(env, schema);
				
			case ROW_PERMISSIONS:
				return new RowPermissionList(env, schema);
				
			case SEQUENCES:
				return new SequenceList(env, schema);
				
			case SQL_PACKAGES:
				return new SqlPackageList(env, schema);
				
			case TABLES:
				return new TableList(env, schema);
				
			case TRIGGERS:
				return new TriggerList(env, schema);

			case TYPES:
				return new TypeList(env, schema);

			case VIEWS:
				return new ViewList(env, schema);

			case XSR:
				return new XsrList(env, schema);
			default:
				AcsLogUtil.logFine("SchemaObjectList.newList - list not implemented!"); //$NON-NLS-1$
				return null;
			}
		}
		
		/**
		 * Maps a node's text back to its constant by a linear scan over values(). The first match
		 * in declaration order wins. Unknown text gives null, which newList turns into a node with
		 * no list.
		 */
		public static SchemaObjectList getByDisplayName(String name)
		{
			for( SchemaObjectList list: values() )
			{
				if( list.getDisplayName().equals(name) )
				{
					return list;
				}
			}
			return null;
		}
	}
// =========================================================================================================================================
	@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	public enum MaintenanceList
	{
		// Maintenance lists that are scoped to DBEnvironment
		CHECK_PENDING_CONSTRAINTS(Utils.mri("CHECK_PENDING_CONSTRAINTS"), AcsJarAccessor.getIconFromMrmResourcesIcons("constraintsfolder16.gif")),  //$NON-NLS-1$
		INDEX_BUILDS(Utils.mri("INDEX_BUILDS_FOLDER"), DbObject.getIcon("IX",null)),  //$NON-NLS-1$
		INDEX_REBUILDS(Utils.mri("INDEX_REBUILDS_FOLDER"), DbObject.getIcon("IX",null)),  //$NON-NLS-1$
		TABLE_ALTERS(Utils.mri("TABLE_ALTERS_FOLDER"), DbObject.getIcon("TB",null)),  //$NON-NLS-1$
		TABLE_REORGANIZATIONS(Utils.mri("TABLE_REORGANIZE_FOLDER"), DbObject.getIcon("TB",null)),  //$NON-NLS-1$
		TEXT_INDEX_BUILDS(Utils.mri("TEXT_INDEX_BUILDS_FOLDER"), DbObject.getIcon("OMNIFINDTEXTINDEX",null)); //$NON-NLS-1$

		/**
		 * Same roles as in SchemaObjectList: tree icon, and a label that is also the lookup key.
		 * These lists are scoped to the environment only, with no schema.
		 */
		private ImageIcon m_icon;
		private String m_displayName;
		MaintenanceList(String displayName, ImageIcon icon)
		{
			m_icon = icon;
			m_displayName = displayName;
		}
		
		public String getDisplayName()
		{
			return m_displayName;
		}
		
		public ImageIcon getIcon()
		{
			return m_icon;
		}
		
		/**
		 * TEXT_INDEX_BUILDS appears only when the text-index product is reported installed; every
		 * other maintenance list is always available.
		 */
		public boolean isAvailable(DBEnvironment env)
		{
			switch( this )
			{
			case TEXT_INDEX_BUILDS:
				return env.isOmniFindProductInstalled();
			default:
				return true;
			}
		}

		/**
		 * INDEX_BUILDS, TABLE_ALTERS, TABLE_REORGANIZATIONS and TEXT_INDEX_BUILDS share
		 * MaintenanceStatusList and are told apart by its ListType. Check-pending constraints and
		 * index rebuilds have their own classes.
		 */
		public AbstractList newList(DBEnvironment env)
		{
			switch(this)
			{
			case CHECK_PENDING_CONSTRAINTS:
				return new CheckPendingConstraintList(env);
				
			case INDEX_BUILDS:
				return new MaintenanceStatusList(env, MaintenanceStatusList.ListType.INDEX_BUILDS);
				
			case INDEX_REBUILDS:
				return new IndexRebuildList(env);
				
			case TABLE_ALTERS:
				return new MaintenanceStatusList(env, MaintenanceStatusList.ListType.TABLE_ALTERS);
				
			case TABLE_REORGANIZATIONS:
				return new MaintenanceStatusList(env, MaintenanceStatusList.ListType.TABLE_REORGANIZATIONS);

			case TEXT_INDEX_BUILDS:
				return new MaintenanceStatusList(env, MaintenanceStatusList.ListType.TEXT_INDEX_BUILDS);
				
			default:
				System.out.println(getClass() + " - List not implemented!");
				return null;
			}
		}
		
		/**
		 * Same lookup rules as SchemaObjectList.getByDisplayName: first match by localized label,
		 * null when nothing matches.
		 */
		public static MaintenanceList getByDisplayName(String name)
		{
			for( MaintenanceList list: values() )
			{
				if( list.getDisplayName().equals(name) )
				{
					return list;
				}
			}
			return null;
		}
	}
// =========================================================================================================================================
	private AbstractList newList(TreePath treePath)
	{
		// The list depends only on the last node of the path. Its environment comes from the
		// database element of the same path.
		Db2TreePanel.Db2TreeNode node = (Db2TreePanel.Db2TreeNode)treePath.getLastPathComponent();
        String nodeText = node.m_node.getText();

		DBEnvironment env = getEnvironment(treePath);
		// Only DATABASES, SCHEMAS, SCHEMA_OBJECT_LIST and MAINTENANCE_LIST nodes have lists.
		// Database, schema and maintenance folder nodes break out and return null, so selecting
		// them shows the placeholder and disables the list menu items.
		switch( ((AdminGuiTreeNode)node.m_node).getNodeType() )
		{
		case DATABASES:
			return new DatabaseList(env);

		case SYSBAS_DB:
			break;
			
		case IASP_DB:
			break;
			
		case SCHEMAS:
			return new SchemaList(env);
			
		case SCHEMA:
			break;
			
		case IASP_SCHEMA:
			break;
			
		case SCHEMA_OBJECT_LIST:
			SchemaObjectList objList = SchemaObjectList.getByDisplayName(nodeText);
			// An object-list node under schema S gets its list scoped to S, taken from path index
			// 3.
			return objList == null ? null : objList.newList(env, getSchema(treePath));
			
		case MAINTENANCE:
			break;
			
		case MAINTENANCE_LIST:
			MaintenanceList maintenanceList = MaintenanceList.getByDisplayName(nodeText);
			return maintenanceList == null ? null : maintenanceList.newList(env);
		}
		return null;
	}
	
	/**
	 * Joins the text of every path element, in order from the root, with the separator character
	 * padded by a space on each side. [Databases, SALES, Schemas, MYLIB, Tables] gives five texts
	 * with four separators. A null path gives an empty caption.
	 */
	private String getListCaption(TreePath treePath)
	{
		if( treePath == null )
		{
			return ""; //$NON-NLS-1$
		}
		StringBuilder caption = new StringBuilder();
		Object[] tkns = treePath.getPath();
		for( Object tkn: tkns )
		{
			if( caption.length() > 0 )
			{
				caption.append(" \u25ba "); //$NON-NLS-1$
			}
			caption.append(tkn);
		}
		return caption.toString();
	}
	
	/**
	 * Runs on the event thread. It empties the Actions menu, then adds the selected node's custom
	 * items and then the list's popup items.
	 */
	private void initializeActionsMenu()
	{
		AcsGuiUtils.runOnEDT(new Runnable()
			{
				public void run()
				{
					// Clear Actions menu
					m_menuActions.removeAll();
                    // Get tree node custom context menu and add to Actions menu
					Db2TreePanel.Db2TreeNode node = m_dbTree.getSelectedNode();
					if( node != null )
					{
						TreePath treePath = m_dbTree.getSelectionPath();
		                // The custom items get an ActionHandler bound to the selection path. They
		                // are then added directly, and since a Swing component has only one
		                // parent, adding moves each one out of the popup.
		                AcsJPopupMenu actionsMenu = node.getCustomContextMenu(treePath);
		                
		                if( actionsMenu != null )
		                {
		                    Utils.setActionListenerForMenu(actionsMenu, new ActionHandler(treePath));
		                    for( Component c: actionsMenu.getComponents() )
		                    {
		                        m_menuActions.add(c);
		                    }
		                }
					}
					
					// Get list context menu
					DbListView listView = getCurrentList();
					if( listView != null )
					{
						AcsJPopupMenu listMenu = listView.getPopupMenu();
						if( listMenu != null && listMenu.getComponentCount() > 0 )
						{
							// If there were menu items from the tree node menu, add a separator
							if( m_menuActions.getMenuComponentCount() > 0 )
							{
								m_menuActions.addSeparator();
							}
							// Add the list menu items
							for( Component c: listMenu.getComponents() )
						    {
						        m_menuActions.add(c);
						    }
						}
					}
					
					// If there are no menu items on actions menu, add a disabled "no actions" item
					if( m_menuActions.getMenuComponentCount() == 0 )
					{
				        JMenuItem item = new JMenuItem(Utils.mri(AcsMriKeys_db.LIST_NO_ACTIONS));
				        item.setEnabled(false);
						m_menuActions.add(item);
					}
				}
			});
	}
	
	// =========================================================================================================================================
	private class PlaceHolder extends AcsJPanel
	{

		private JLabel m_busyLabel;
		private AcsBusyIcon m_busyIcon;
		
		public PlaceHolder()
        {
	        this.setLayout(new BorderLayout());
			m_busyLabel = new JLabel(m_busyIcon = new AcsBusyIcon());
	        add(m_busyLabel, BorderLayout.CENTER);
        }
		
		/**
		 * Shows or hides the busy label and starts or stops its animation to match. It returns
		 * this so the call can be passed straight to setRightComponent.
		 */
		public PlaceHolder getBusy(boolean fBusy)
		{
			AcsGuiUtils.setVisible(fBusy, m_busyLabel);
			if( fBusy )
			{
				m_busyIcon.startAnimation();
			}
			else
			{
				m_busyIcon.stopAnimation();
			}
			return this;
		}
	}	
	
// =========================================================================================================================================
	class Db2TreePanel extends AcsJPanel
	{
		private static final long serialVersionUID = 1L;

		/**
		 * The tree and its model belong to this panel; the model is used to report structure
		 * changes coming from pool threads.
		 */
		private final JTree m_tree;
		private final DefaultTreeModel m_model;
		
		/**
		 * The root wraps a DATABASES node and has no parent. Because it is expandable, it starts
		 * with a single loading child until the first query.
		 */
		public Db2TreePanel()
		{
			setLayout(new GridLayout(1, 1));
			
			m_tree = new JTree(m_model = new DefaultTreeModel(new Db2TreeNode(null, new AdminGuiTreeNode())));
            
			m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

			// Set up renderer that shows each node's own icon and text
			m_tree.setCellRenderer(new DefaultTreeCellRenderer()
			{
				// All three state icons are set to the node's own icon before delegating, so
				// DefaultTreeCellRenderer shows that icon whether the node is expanded, collapsed
				// or a leaf.
				public Component getTreeCellRendererComponent(
	                    JTree tree,
	                    Object value,
	                    boolean sel,
	                    boolean expanded,
	                    boolean leaf,
	                    int row,
	                    boolean hasFocus) {
					
					Db2TreeNode node = (Db2TreeNode)value;

					setOpenIcon(node.m_node.getIcon());
					setClosedIcon(node.m_node.getIcon());
					setLeafIcon(node.m_node.getIcon());
					setIcon(leafIcon);
					setText(node.toString());
		             
					setBackground(sel ? this.backgroundSelectionColor : this.backgroundNonSelectionColor);
					return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
	            }
	        });
	        m_tree.setEditable(false);
	        m_tree.expandRow(0);
	        add(new JScrollPane(m_tree));
		}

		/**
		 * Ensure JTree repaint happens on the event dispatch thread, call this
		 * method whenever a node changes or adds children or is removed.
		 * @param node the Db2TreeNode for which to refresh display
		 */
        private void nodeChildrenChanged(final Db2TreeNode node)
        {
            // Posted later on the event thread, so pool threads that change a node's children
            // never touch the model directly. nodeStructureChanged makes JTree re-read the node's
            // children.
            AcsGuiUtils.runLaterOnEDT(new Runnable()
				{
                    public void run()
                    {
		                m_model.nodeStructureChanged(node);
                    }
				});
        }

		/**
		 * Adds the mouse, key, expansion and selection listeners, then loads the root's children.
		 * It is called only after the connection succeeds, so none of these listeners act before
		 * an environment exists.
		 */
		public void initialize()
        {
	        // Register a listener to show popup action menu
	        m_tree.addMouseListener(new MouseAdapter()
	            {
	                // Both press and release are passed on, because the event that counts as the
	                // popup trigger depends on the platform.
	                public void mousePressed(MouseEvent e)
	                {
	                    handleClick(e);
	                }
	                public void mouseReleased(MouseEvent e)
	                {
	                    handleClick(e);
	                }
	                private void handleClick(MouseEvent e)
	                {
	                    try
	                    {
	                        TreePath path = m_tree.getPathForLocation(e.getX(),e.getY());
	                        // Clicks outside any row change nothing; the finally block still
	                        // consumes them.
	                        if( path == null )
	                        {
	                            return;
	                        }
	                        // If it's the popup trigger event, show the popup
	                        if(e.isPopupTrigger())
	                        {
	                            Object source = path.getLastPathComponent();
	                            if(source instanceof Db2TreeNode)
	                            {
	                                AcsJPopupMenu menu = ((Db2TreeNode)source).getContextMenu(path);
	                                if( menu != null )
	                                {
	                                    menu.show(e.getComponent(),e.getX(),e.getY());
	                                }
	                            }
	                        }
	                        else if( e.getButton() == MouseEvent.BUTTON1 )
	                        {
	                            // If it's a normal left-click event, change or set the selection
	                            // right-click events are ignored, leaving selection as is, so source is most likely in selection.
	                            m_tree.setSelectionPath(path);
	                        }
	                    }
	                    finally
	                    {
	                    	// Consumed on every path, so the default JTree mouse handling does not
	                    	// act on these presses and releases.
	                    	e.consume();
	                    }
	                }
	            });		
			m_tree.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
                {
					switch( e.getKeyCode() )
					{
					// The keyboard context-menu key opens the selected node's popup at the right
					// end of that row's bounds.
					case KeyEvent.VK_CONTEXT_MENU:
					{
						Db2TreeNode selectedNode = getSelectedNode();
						if( selectedNode != null )
						{
	                        TreePath treePath = getSelectionPath();
	                        selectedNode.getContextMenu(treePath);
	                        AcsJPopupMenu menu = selectedNode.getContextMenu(treePath);
	                        if( menu != null )
	                        {
		                        Rectangle rect = m_tree.getRowBounds(m_tree.getRowForPath(treePath));
		                        menu.show(m_tree, rect.x + rect.width, rect.y);
	                        }
						}
					}
					default:
						break;
					}
                }
			});
			m_tree.addTreeExpansionListener(new TreeExpansionListener()
				{
                    public void treeCollapsed(TreeExpansionEvent event)
                    {
                    	TreePath path = event.getPath();
	                    AcsLogUtil.logFine("Tree collapsed at " + path); //$NON-NLS-1$
	                }
                    public void treeExpanded(TreeExpansionEvent event)
                    {
                    	final TreePath path = event.getPath();
	                    AcsLogUtil.logFine("Tree expanded at " + path); //$NON-NLS-1$
	                    final Db2TreeNode toExpand = (Db2TreeNode)path.getLastPathComponent();
	                    // Every expansion queries the children again on a pool thread, so
	                    // reopening a node shows current contents. The loading child is visible
	                    // until the query finishes.
	                    AcsThreadPool.runInGlobalDaemonPool(new Runnable()
							{
		                        public void run()
		                        {
	                                toExpand.refreshChildren(path);
			    					AcsGuiUtils.offThreadRepaint(m_tree);
		                        }
	                    	});
	                }
                });
			m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			// Row 0 is selected before the selection listener is added, so this selection opens no
			// list; setVisible selects row 0 again afterwards through setSelectionRow.
			m_tree.setSelectionRow(0);
			m_tree.addTreeSelectionListener(
				new TreeSelectionListener()
				{
					public void valueChanged(TreeSelectionEvent e)
					{
						TreePath tp = e.getNewLeadSelectionPath();
						AcsLogUtil.logFine("Selected node " + tp); //$NON-NLS-1$
						// tp is null when the selection is cleared. openList then returns null
						// without changing the right side, and the list items are disabled. With a
						// path, the items are enabled only if the node has a list.
						AcsGuiUtils.enableComponents(openList(tp, true) != null, m_menuOpenInNewWindow, m_menuSaveList, m_menuColumns, m_menuInclude, m_menuRefresh);
						initializeActionsMenu();
					}
				});
			// Loads the children of the root that was just selected.
			refresh();
        }
		
        public void refresh()
        {
            // With nothing selected there is nothing to refresh. Otherwise the selected node
            // reloads its children on a pool thread and the tree is then repainted.
            final TreePath selectionPath = m_tree.getSelectionPath();
            if( selectionPath == null )
            {
                return;
            }
	        final Db2TreeNode node = (Db2TreeNode)selectionPath.getLastPathComponent();
	        AcsThreadPool.runInGlobalDaemonPool(new Runnable()
				{
	                public void run()
	                {
                        node.refreshChildren(m_tree.getSelectionPath());
    					// now repaint the tree with the updated list of children
    					AcsGuiUtils.offThreadRepaint(m_tree);
	                }
	        	});
		}
		
		public void expandRow(int rowForPath)
        {
			m_tree.expandRow(rowForPath);
		}
		public void scrollRowToVisible(int rowForPath)
		{
			m_tree.scrollRowToVisible(rowForPath);
		}
		public void setSelectionRow(int rowForPath)
		{
			// Clearing first makes re-selecting the same row a real change. The selection listener
			// therefore fires and opens the list even when row 0 was already selected.
			m_tree.clearSelection();
			m_tree.setSelectionRow(rowForPath);
		}

		public TreePath getSelectionPath()
        {
			return m_tree.getSelectionPath();
        }
		
		public Db2TreeNode getSelectedNode()
		{
			// Returns null when nothing is selected.
			if( m_tree.getSelectionPath() == null )
			{
				return null;
			}
			return (Db2TreeNode)m_tree.getSelectionPath().getLastPathComponent();
		}
		
		/**
		 * Tree node that wraps a DynamicNode and loads its children on demand.
		 */
		@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
		public class Db2TreeNode implements TreeNode
        {
            /**
             * Guarded by synchronizing on the list itself, because refreshChildren replaces it on
             * a pool thread while JTree reads it on the event thread.
             */
            private final List<Db2TreeNode> m_children = new ArrayList<Db2TreeNode>();
            private final DynamicNode m_node;
            private final Db2TreeNode m_parent;
            /**
             * True while a refresh of this node is running. A second refresh started in that time
             * returns at once, leaving the first to deliver the children.
             */
            volatile boolean m_isRefreshing = false;
			
            /**
             * Create db object tree node.
             * @param parent the parent tree node, or null for the root
             * @param node the node supplying text, icon and children
             */
            public Db2TreeNode(Db2TreeNode parent, DynamicNode node)
            {
                super();
                m_node = node;
                m_parent = parent;
                // Until we know we don't have children and can't get them
                if( getAllowsChildren() )
                {
                	// An expandable node starts with a single loading child, so JTree draws an
                	// expand handle before any query and the first expansion shows loading.
                	m_children.add(newLoadingNode(this, Utils.mri(AcsMriKeys_db.LOADING), true));
                }
            }
            private Db2TreeNode newLoadingNode(final Db2TreeNode parent, final String text, final boolean bAnimate)
            {
                // Builds a child that only shows text and a busy icon: it is not expandable and
                // has no children or menus. With bAnimate false the icon stays still; this form is
                // used to show error text.
                return new Db2TreeNode(parent,
                        new DynamicNode()
                        {
                            final AcsBusyIcon icon = new AcsBusyIcon(bAnimate);
                            
                            public boolean isExpandable()
                            {
                                return false;
                            }
                            
                            public String getText()
                            {
                                return text;
                            }
                            
                            public List<DynamicNode> getChildren(TreePath fullPath)
                                    throws IOException
                            {
                                return null;
                            }
                            
                            public AcsJPopupMenu getContextMenu(TreePath fullPath)
                            {
                                return null;
                            }
                            
                            public AcsJPopupMenu getCustomContextMenu(TreePath fullPath)
                            {
                                return null;
                            }
                            
                            public Icon getIcon()
                            {
                                if( bAnimate )
                                {
                                    // While animating, an observer is set on each getIcon call, so
                                    // frame updates from the icon's image reach the tree.
                                    icon.setImageObserver(new ImageObserver()
                                        {
                                        
                                            public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
                                            {
                                                if( (infoflags & (ALLBITS | FRAMEBITS)) != 0 )
                                                {
                                                    // Repaints the whole tree whenever a full image or a
                                                    // new frame arrives. Returning false once ALLBITS or
                                                    // ABORT is set tells the image source to stop
                                                    // sending updates.
                                                    m_tree.repaint();
                                                }
                                                // return false when no further updates are wanted
                                                return (infoflags & (ALLBITS | ABORT)) == 0;
                                            }
                                        });
                                }
                                return icon;
                            }
                        });
            }
			
            /**
             * (Re)query children of this node and replace the list of children.
             */
            public void refreshChildren(TreePath fullPath)
            {
            	// getChildren may query the database, so this method belongs on a pool thread. A
            	// call on the event thread is logged with a stack dump but still carries on.
            	if( SwingUtilities.isEventDispatchThread() )
            	{
            		Utils.logException("Error: Code change required", new RuntimeException("Call to refreshChildren on EDT is badness"));
            		Thread.dumpStack();
            	}
                if( m_isRefreshing )
                {
                    return;
                }
                try
                {
                    m_isRefreshing = true;
                    // The old children are replaced by a single loading node and the tree is told
                    // at once, so the user sees loading while the query runs.
                    synchronized (m_children)
                    {
                        m_children.clear();
                        m_children.add(newLoadingNode(this, Utils.mri(AcsMriKeys_db.LOADING), true));
                        nodeChildrenChanged(this);
                    }
                    List<DynamicNode> childNodes = null;
                    try
                    {
						// The full path lets the wrapped node find its environment and schema.
						childNodes = m_node.getChildren(fullPath);
					}
                    catch (final Exception e)
                    {
                    	synchronized (m_children)
                        {
                            // On failure, the only child becomes a still node showing the
                            // exception's localized message. The finally block still clears the
                            // flag and notifies the tree.
                            m_children.clear();
                            m_children.add(newLoadingNode(this, e.getLocalizedMessage(), false));
                        }
                        AcsLogUtil.logFine(e);
                        return;
					}
                    
                    synchronized (m_children)
                    {
                        m_children.clear();
                        for( DynamicNode childNode: childNodes )
                        {
                            // Each child gets a new Db2TreeNode, so paths through rebuilt children
                            // no longer equal keys already in m_listViews.
                            m_children.add(new Db2TreeNode(this, childNode));
                        }
                    }
                }
                finally
                {
                    // Runs on every exit, including the early return after a failed query, so the
                    // flag never stays set and the tree always learns of the final children.
                    m_isRefreshing = false;
                    nodeChildrenChanged(this);
                }
            }
            
            public AcsJPopupMenu getContextMenu(TreePath fullPath)
            {
                return m_node.getContextMenu(fullPath);
            }
            
            public AcsJPopupMenu getCustomContextMenu(TreePath fullPath)
            {
                return m_node.getCustomContextMenu(fullPath);
            }
          
            public Enumeration<Db2TreeNode> children()
            {
                synchronized (m_children)
                {
                    return Collections.enumeration(m_children);
                }
            }

            public boolean getAllowsChildren()
            {
                // Expandability comes from the wrapped node. For AdminGuiTreeNode it is fixed when
                // the node is built.
                return m_node.isExpandable();
            }

            public TreeNode getChildAt(int childIndex)
            {
                synchronized (m_children)
                {
                    return m_children.get(childIndex);
                }
            }

            public int getChildCount()
            {
                synchronized (m_children)
                {
                    return m_children.size();
                }
            }

            public int getIndex(TreeNode node)
            {
                synchronized (m_children)
                {
                    return m_children.indexOf(node);
                }
            }

            public Db2TreeNode getParent()
            {
                return m_parent;
            }

            public boolean isLeaf()
            {
                // Based on expandability rather than child count, so an expandable node that finds
                // no children still draws as expandable.
                return !getAllowsChildren();
            }

            public String toString()
            {
                return m_node.getText();
            }
        }
    }
	
	/**
	 * Types of nodes in the admin tree.
	 */
	@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	private enum TreeNodeType 
	{
		/**
		 * Tree levels: DATABASES is the root and SYSBAS_DB or IASP_DB sit under it. SCHEMAS and
		 * MAINTENANCE sit under each database. SCHEMA or IASP_SCHEMA sit under SCHEMAS,
		 * SCHEMA_OBJECT_LIST under a schema, and MAINTENANCE_LIST under MAINTENANCE.
		 */
		DATABASES, SYSBAS_DB, IASP_DB, SCHEMAS, SCHEMA, IASP_SCHEMA, SCHEMA_OBJECT_LIST, MAINTENANCE, MAINTENANCE_LIST
	}
	@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	class AdminGuiTreeNode implements DynamicNode
	{
	    private final String m_name;
	    private final boolean m_bExpandable;
	    private final TreeNodeType m_type;
	    private final Icon m_icon; 
	    /**
	     * Set only by the DbObject constructor, which is used for database and schema nodes.
	     * Folder and list nodes keep null here.
	     */
	    private final DbObject m_dbObject;

        public AdminGuiTreeNode()
        {
            // The root node: a DATABASES folder with its fixed label and icon, expandable.
            this(TreeNodeType.DATABASES, Utils.mri(AcsMriKeys_db.DATABASES), true, AcsJarAccessor.getIconFromMrmResourcesIcons("databases16.gif")); //$NON-NLS-1$
        }
        
        public AdminGuiTreeNode(TreeNodeType type, String text, boolean bExpandable, Icon icon )
        {
        	m_name = text;
        	m_type = type;
        	m_bExpandable = bExpandable;
        	m_icon = icon;
        	m_dbObject = null;
        }
        
        public AdminGuiTreeNode(TreeNodeType type, DbObject dbObject, boolean bExpandable)
        {
        	// Text and icon are both taken from the database object, and the object is kept for
        	// getDatabase and getSchema.
        	m_name = dbObject.getDisplayName();
        	m_type = type;
        	m_bExpandable = bExpandable;
        	m_icon = DbObject.getIcon(dbObject.getType(), dbObject);
        	m_dbObject = dbObject;
        }
		
        public TreeNodeType getNodeType()
        {
        	return m_type;
        }
    	public DbObject getDbObject()
    	{
    		return m_dbObject;
    	}
    	
        public Icon getIcon()
        {
            return m_icon;
        }

		public boolean isExpandable()
		{
			return m_bExpandable;
		}

		public String getText()
		{
			return m_name;
		}

		public List<DynamicNode> getChildren(TreePath treePath) throws IOException
		{
		    // Resolved from the full path, so children of a database node are queried through that
		    // database's environment.
		    DBEnvironment env =	getEnvironment(treePath);
        	List<DynamicNode> objects = new LinkedList<DynamicNode>();
            try
            {
                switch(m_type)
                {
                case DATABASES:
    				for( Database db: DbObjectList.getDatabases(env, null, true).getAllOfType(Database.class) )
    				{
    					// Each database becomes a SYSBAS_DB or IASP_DB node depending on
    					// isSysbase. Both kinds are expandable and carry the Database object.
    					objects.add(new AdminGuiTreeNode(db.isSysbase() ? TreeNodeType.SYSBAS_DB : TreeNodeType.IASP_DB, db, true));
    				}
    				break;
    			case SYSBAS_DB:
    			case IASP_DB:
    				// Both kinds of database get the same two folders, schemas and maintenance.
    				objects.add(new AdminGuiTreeNode(TreeNodeType.SCHEMAS, Utils.mri(AcsMriKeys_db.SCHEMAS), true, AcsJarAccessor.getIconFromMrmResourcesIcons("libraries.gif"))); //$NON-NLS-1$
    				objects.add(new AdminGuiTreeNode(TreeNodeType.MAINTENANCE, Utils.mri("DATABASE_MAINTENANCE_FOLDER"), true, AcsJarAccessor.getIconFromMrmResourcesIcons("databaseMaintenance_16.gif"))); //$NON-NLS-1$
    				break;
    			case SCHEMAS:
    				try
    				{
    					for( Schema schema: new SchemaListManager(env).getUsersSchemaList().getAllOfType(Schema.class))
    					{
    						objects.add(new AdminGuiTreeNode((schema.isInSysbase() ? TreeNodeType.SCHEMA : TreeNodeType.IASP_SCHEMA), schema, true));
    					}
    				}
    				catch( Exception e )
    				{
    					// A failure to read the schema list is only logged at fine level, leaving
    					// the Schemas folder empty with no message.
    					AcsLogUtil.logFine(e);
    				}
    				break;
    			case IASP_SCHEMA:
    			case SCHEMA:
    				// Only lists available in this environment get nodes. These nodes are not
    				// expandable, so no children are ever queried for them.
    				for( SchemaObjectList list: SchemaObjectList.values() )
    				{
    					if( list.isAvailable(env) )
    					{
	    					objects.add(new AdminGuiTreeNode(TreeNodeType.SCHEMA_OBJECT_LIST, list.getDisplayName(), false, list.getIcon()));
    					}
    				}
    				break;
				case MAINTENANCE:
					for( MaintenanceList list: MaintenanceList.values() )
					{
						if( list.isAvailable(env) )
						{
							objects.add(new AdminGuiTreeNode(TreeNodeType.MAINTENANCE_LIST, list.getDisplayName(), false, list.getIcon()));
						}
					}
					break;
				}
            }
            catch (Exception e)
            {
	            // Any other exception is shown in a message box and the nodes gathered so far are
	            // returned. The exception is not passed on, so Db2TreeNode does not build its
	            // error child for it.
	            AcsMsgUtil.msg(DbAdminGui.this, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, e.getMessage()) });
            }
            
            return objects;
		}

		public AcsJPopupMenu getContextMenu(TreePath treePath)
		{
			// Gets or creates the cached view without showing it, so Save, Columns and Include are
			// enabled only when the node has a list.
			DbListView listView = openList(treePath, false);
			AcsJPopupMenu popup = new AcsJPopupMenu();
			JMenuItem menuItem;
			popup.add(menuItem = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW)));
            menuItem.setActionCommand(OPEN_IN_NEW_WINDOW);
            // Open in new window is disabled on database, schema and maintenance folder nodes,
            // which have no list of their own.
            menuItem.setEnabled(!TreeNodeType.SYSBAS_DB.equals(m_type) &&
            					!TreeNodeType.IASP_DB.equals(m_type) &&
            					!TreeNodeType.SCHEMA.equals(m_type) &&
            					!TreeNodeType.IASP_SCHEMA.equals(m_type) &&
            					!TreeNodeType.MAINTENANCE.equals(m_type));
            popup.add(menuItem = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS)));
            	AcsGuiUtils.setMenuShortcut(menuItem, KeyEvent.VK_S, 0);
    			menuItem.setActionCommand("SAVE_LIST"); //$NON-NLS-1$
    			menuItem.setEnabled(listView != null);
			popup.addSeparator();
			popup.add(menuItem = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_COLUMNS)));
		    	AcsGuiUtils.setMenuShortcut(menuItem, KeyEvent.VK_C, KeyEvent.SHIFT_DOWN_MASK);
	    		menuItem.setActionCommand("COLUMNS"); //$NON-NLS-1$
	    		menuItem.setEnabled(listView != null);
			popup.add(menuItem = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_INCLUDE)));
		    	AcsGuiUtils.setMenuShortcut(menuItem, KeyEvent.VK_I, KeyEvent.SHIFT_DOWN_MASK);
	    		menuItem.setActionCommand("INCLUDE"); //$NON-NLS-1$
	    		menuItem.setEnabled(listView != null && listView.isIncludeSupported());
    		popup.addSeparator();
    		
    		// Custom items are moved into this popup, followed by a separator when there was at
    		// least one.
    		AcsJPopupMenu customMenu = getCustomContextMenu(treePath);
			if( customMenu != null )
			{
				Component[] customMenuItems = customMenu.getComponents();
				for( Component item: customMenuItems)
				{
					popup.add(item);
				}
				if( customMenuItems.length > 0 )
				{
					popup.addSeparator();
				}
			}
			popup.add(menuItem = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_REFRESH)));
			menuItem.setActionCommand("REFRESH"); //$NON-NLS-1$
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0));
                        
    		// The handler is bound to this path, so commands chosen here act on the clicked node
    		// even when a different node is selected.
    		Utils.setActionListenerForMenu(popup, new ActionHandler(treePath));

			return popup;
		}

		public AcsJPopupMenu getCustomContextMenu(TreePath treePath)
		{
			// The New submenu is always built, but it is added to the popup only for the types
			// below that fill it. MAINTENANCE and MAINTENANCE_LIST nodes get an empty popup.
			AcsJPopupMenu popup = new AcsJPopupMenu();
			DBEnvironment env = getEnvironment(treePath);
			JMenu newMenu = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW));
			
			switch(m_type)
			{
			case DATABASES:
				JMenuItem sqlDetailsMenuItem = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SQL_DETAILS_FOR_JOBS));
				sqlDetailsMenuItem.setActionCommand(SQL_DETAILS_FOR_JOBS);
				popup.add(sqlDetailsMenuItem);
				JMenuItem statisticRequestsMenuItem = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_STATISTIC_REQUESTS));
				statisticRequestsMenuItem.setActionCommand(STATISTIC_REQUESTS);
				popup.add(statisticRequestsMenuItem);
				popup.addSeparator();
				newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_DATABASE, null));
				popup.add(newMenu);
				break;
			case MAINTENANCE:
				break;
			case MAINTENANCE_LIST:
				break;
    		// Database popup menu
			case IASP_DB:
			case SYSBAS_DB:
				DatabaseActions dbActions = new DatabaseActions(env);
				// Database actions are offered for the database of the environment chosen from
				// this path.
				DbActionHandler.addToPopupMenu(popup, dbActions.getPopupMenu(null, new DbObjectList(env.getDatabase())));
				break;
			// new schema menu item
			case SCHEMAS:
	    		newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_SCHEMA, null));
	    		popup.add(newMenu);
				break;
    		// add schema action menu items to custom popup menu
			case IASP_SCHEMA:
			case SCHEMA:
				SchemaActions schemaActions = new SchemaActions(env);
				// Schema actions target the schema at path index 3.
				DbActionHandler.addToPopupMenu(popup, schemaActions.getPopupMenu(null, new DbObjectList(getSchema(treePath))));
				break;
    		// add generate sql "action" to object list and new object menu items to custom popup menu
			case SCHEMA_OBJECT_LIST:
				// The object-list constant is found again from the node's own text.
				SchemaObjectList objList = SchemaObjectList.getByDisplayName(m_name);
				JMenuItem m_menuItem;
                m_menuItem = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_GENERATE_SQL));
                m_menuItem.setActionCommand(GENERATE_SQL);
                // Most lists get a Generate SQL item, a separator and New items. CONSTRAINTS and
                // XSR get only Generate SQL. JOURNALS, JOURNAL_RECEIVERS, SQL_PACKAGES and
                // TEXT_INDEX get only New items.
                switch(objList)
				{
				case ALIASES:
			        popup.add(m_menuItem);
			        popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_ALIAS, null));
			        break;
				case COLUMN_MASKS:
			        popup.add(m_menuItem);
			        popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_COLUMN_MASK, null));
			        break;
				case CONSTRAINTS:
			        popup.add(m_menuItem);
			        break;
				case FUNCTIONS:
			        popup.add(m_menuItem);
			        popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_EXTERNAL_FUNCTION, null));
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_SQL_FUNCTION, null));
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_SOURCED_FUNCTION, null));
					break;
				case GLOBAL_VARS:
			        popup.add(m_menuItem);
			        popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_GLOBAL_VARIABLE, null));
					break;
				case INDEXES:
			        popup.add(m_menuItem);
					popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_INDEX, null));
					break;
				case JOURNALS:
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_JOURNAL, null));
					break;
				case JOURNAL_RECEIVERS:
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_JOURNAL_RECEIVER, null));
					break;
				case PROCEDURES:
			        popup.add(m_menuItem);
					popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_EXTERNAL_PROCEDURE, null));
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_SQL_PROCEDURE, null));
					break;
				case ROW_PERMISSIONS:
			        popup.add(m_menuItem);
					popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_ROW_PERMISSION, null));
			        break;
				case SEQUENCES:
			        popup.add(m_menuItem);
			        popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_SEQUENCE, null));
					break;
				case SQL_PACKAGES:
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_SQL_PACKAGE, null));
					break;
				case TABLES:
			        popup.add(m_menuItem);
					popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_TABLE, null));
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_MQT, null));
					break;
				case TEXT_INDEX:
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_TEXT_INDEX, null));
			        break;
				case TRIGGERS:
			        popup.add(m_menuItem);
					popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_EXTERNAL_TRIGGER, null));
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_SQL_TRIGGER, null));
					break;
				case TYPES:
			        popup.add(m_menuItem);
					popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_ARRAY_TYPE, null));
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_DISTINCT_TYPE, null));
					break;
				case VIEWS:
			        popup.add(m_menuItem);
					popup.addSeparator();
					newMenu.add(DbActionHandler.createMenuItem(CreateActions.CreateAction.NEW_VIEW, null));
					break;
				case XSR:
			        popup.add(m_menuItem);
					break;
				case ALLOBJS:
			        // For the all-objects list, the New submenu is filled from the create actions
			        // offered for the path's schema, not from a fixed set.
			        popup.add(m_menuItem);
					popup.addSeparator();
					// add object list create menu items as submenu items
					DbActionHandler.addToMenu(newMenu, new CreateActions(env).getPopupMenu(null, new DbObjectList(getSchema(treePath))));
				}
				// The New submenu is added only when some case put items into it.
				if( newMenu.getMenuComponentCount() > 0 )
				{
					popup.add(newMenu);
				}
				break;
			}
			return popup;
		}
	}	

	/**
	 * ActionListener for this frame's menus and the tree popup menus.
	 */
	private class ActionHandler implements java.awt.event.ActionListener 
    {
        /**
         * Null for the handler shared by the menu bar. In that case each action uses the tree
         * selection at the moment it fires.
         */
        private final TreePath m_treePath;

        public ActionHandler()
        {
            this(null);
        }

        public ActionHandler(TreePath treePath)
        {
            m_treePath = treePath;
        }

        public void actionPerformed(java.awt.event.ActionEvent e) 
		{ 
        	Object o = e.getSource();
			final String action = e.getActionCommand();

			AcsLogUtil.logFine("Action taken: " + action); //$NON-NLS-1$
			// Exit is recognized by source identity rather than by command, since it has no action
			// command.
			if( o == m_menuExit )
			{
				close();
			}
			else 
			{
				final TreePath treePath = m_treePath != null ? m_treePath : m_dbTree.getSelectionPath();
				// Disposes every cached view except the one on screen, keeps that one under its
				// key, and refreshes it. With no list showing nothing happens, and the tree itself
				// is not reloaded here.
				if( "REFRESH".equals(action) ) //$NON-NLS-1$
				{
					// Dispose all cached list views except the current one, then refresh the current list
					DbListView listView = getCurrentList();
					if( listView != null )
					{
						TreePath listKey = null;
						Set<TreePath> keys = m_listViews.keySet();
						// The keys are copied to an array first, so entries can be removed inside
						// the loop without disturbing the iteration.
						for( TreePath aKey: keys.toArray(new TreePath[keys.size()]) )
						{
							if( listView == m_listViews.get(aKey) )
							{
								listKey = aKey;
							}
							else
							{
								DbListView dying = m_listViews.remove(aKey);
								dying.dispose();
							}
						}
						if( listKey != null )
						{
							m_listViews.put(listKey, listView);
						}
						refreshList();
					}
				}
				// Database object action
				else if( o instanceof DbActionHandler.DbMenuItem )
				{
					// Items from the database, schema and create menus carry their own DbAction,
					// which runs against the bound or selected path.
					handleDbAction(((DbActionHandler.DbMenuItem)o).getDbAction(), treePath);
				}
				else if( OPEN_IN_NEW_WINDOW.equals(action) )
				{
					openListInNewWindow(treePath);
				}
				else if( SQL_DETAILS_FOR_JOBS.equals(action) || STATISTIC_REQUESTS.equals(action) || GENERATE_SQL.equals(action) )
				{
					// The three tools open under a please-wait dialog, because getEnvironment may
					// have to create an environment first.
					AcsPleaseWaitDialog.runTaskAsynchronously(DbAdminGui.this, new Runnable()
						{
							public void run()
							{
								if( SQL_DETAILS_FOR_JOBS.equals(action) )
								{
								    new SqlDetailsForJobs(getEnvironment(treePath), null, DbAdminGui.this, false).setVisible(true);
								}
								else if( STATISTIC_REQUESTS.equals(action) )
								{
								    new StatisticRequests(getEnvironment(treePath), new AcsUserTaskManager(DbAdminGui.this)).show();
								}
								else if( GENERATE_SQL.equals(action))
								{
			                        Db2TreePanel.Db2TreeNode node = (Db2TreePanel.Db2TreeNode)treePath.getLastPathComponent();
			                        if( node != null )
			                        {
			                        	
					                    // The Generate SQL item exists only on object-list nodes,
					                    // so the list constant is taken from the node's text.
					                    SchemaObjectList objList = SchemaObjectList.getByDisplayName(((AdminGuiTreeNode)node.m_node).m_name);
										GenerateSql.ObjectType objectType = null;
									    // Each list maps to one type filter. ALLOBJS, JOURNALS,
									    // JOURNAL_RECEIVERS, SQL_PACKAGES and TEXT_INDEX have no
									    // case, so objectType stays null and null is what the
									    // filter receives.
									    switch(objList)
                	                    {
                	                    // Object type passed in to generate SQL, collective type
                	                    case COLUMN_MASKS:
                	                        objectType = GenerateSql.ObjectType.MASK;
                	                        break;
                	                    case ROW_PERMISSIONS:
                	                        objectType = GenerateSql.ObjectType.PERMISSION;
                	                        break;
                	                    case ALIASES:
                		                    objectType = GenerateSql.ObjectType.ALIAS;
                		                    break;
                	                    case CONSTRAINTS:
                	                        objectType = GenerateSql.ObjectType.CONSTRAINT;
                	                        break;
                	                    case FUNCTIONS:
                	                        objectType = GenerateSql.ObjectType.FUNCTION;
                	                        break;
                	                    case GLOBAL_VARS:
                	                        objectType = GenerateSql.ObjectType.VARIABLE;
                	                        break;
                	                    case INDEXES:
                	                        objectType = GenerateSql.ObjectType.INDEX;
                	                        break;
                	                    case PROCEDURES:
                	                        objectType = GenerateSql.ObjectType.PROCEDURE;
                	                        break;
                	                    case SEQUENCES:
                	                        objectType = GenerateSql.ObjectType.SEQUENCE;
                	                        break;
                	                    case TABLES:
                	                        objectType = GenerateSql.ObjectType.TABLE;
                	                        break;
                	                    case TRIGGERS:
                	                        objectType = GenerateSql.ObjectType.TRIGGER;
                	                        break;
                	                    case TYPES:
                	                        objectType = GenerateSql.ObjectType.TYPE;
                	                        break;
                	                    case VIEWS:
                	                        objectType = GenerateSql.ObjectType.VIEW;
                	                        break;
                	                    case XSR:
                	                        objectType = GenerateSql.ObjectType.XSR;
                	                        break;
			                        	}
			                        	// The generator is scoped to the path's environment and to
			                        	// the schema at path index 3.
			                        	GenerateSql gensql = new GenerateSql(null, getEnvironment(treePath), getSchema(treePath));
			                        	gensql.setSchemaObjectTypeFilter(objectType);
			                        	gensql.show();
			                        }
								}
							} 
						});
					}
				else
				{
					// Save, Columns and Include act on the path's cached view, creating one
					// without showing it if needed. When the node has no list these commands do
					// nothing, and unmatched commands also end here.
					DbListView listView = m_listViews.get(treePath);
					if( listView == null )
					{
						// Retrieve listview and display action
						listView = openList(treePath, false);
						if( listView == null )
						{
							return;
						}
					}
					if( "SAVE_LIST".equals(action) ) //$NON-NLS-1$
					{
						listView.saveList();
					} 
					else if( "COLUMNS".equals(action) ) //$NON-NLS-1$
					{
						listView.showCustomizeColumnsDialog();
					} 
					else if( "INCLUDE".equals(action) ) //$NON-NLS-1$
					{
						listView.showIncludeDialog();
					} 
				}
			}
		}
	}
	
	/**
	 * Test dbAdminGui
	 * @param args arguments for the test environment initialization
	 */
	public static void main(String[] args)
	{
	    // Prepares the test environment from the arguments before any frame is built.
	    AcsLaunchPad.initAcsEnvironmentForTesting(args);

		try
        {
		    // Looks up the system configuration for a test host, or creates it, then shows the
		    // frame as a normal caller would.
		    AcsSystemConfig sysnfo = AcsSystemConfig.getExistingOrNew("db-test.example");
		    DbAdminGui adminUtility = new DbAdminGui(sysnfo, null);
		    adminUtility.setVisible(true);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            AcsMsgUtil.msg(null, e);
        }
     }

	/**
	 * Supplies text, icon, children and menus for one Db2TreeNode. getChildren is called from
	 * refreshChildren on a pool thread with the node's full path. Callers treat a null menu as no
	 * menu.
	 */
	public interface DynamicNode
	{
	    String getText();
	    boolean isExpandable();
	    Icon getIcon();
		List<DynamicNode> getChildren(TreePath fullPath) throws IOException;
		AcsJPopupMenu getContextMenu(TreePath fullPath);
		AcsJPopupMenu getCustomContextMenu(TreePath fullPath);
	}
}
