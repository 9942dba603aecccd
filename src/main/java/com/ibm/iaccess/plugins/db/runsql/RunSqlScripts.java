package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.QueuedMessage;
import com.ibm.etools.iseries.edit.sql.SQLFormatter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.exception.AcsCannotComputeException;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsBusy;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsInsetPanel;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsJScrollPane;
import com.ibm.iaccess.base.gui.AcsJSplitPane;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.gui.font.AcsFontChooserDialog;
import com.ibm.iaccess.base.gui.font.AcsSavedFontSettings;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.gui.va.VaResultSetModel;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_afxres;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.AcsSimpleSqlParser;
import com.ibm.iaccess.plugins.db.AcsSqlParser;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DbToolsMenu;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.jdbc.JdbcConfigManager;
import com.ibm.iaccess.plugins.db.sqlperformance.ControlFileManager;
import com.ibm.iaccess.plugins.db.sqlperformance.DBMonitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import jsyntaxpane.CompoundUndoMan;
import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.SyntaxDocument;
import jsyntaxpane.util.Configuration;

/**
 Parse and run SQL scripts against systems.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
		               		"All Rights Reserved.\n" +
		               		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		               		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class RunSqlScripts extends AcsJFrame implements DbToolsMenu.DbToolsMenuI, Constants
{
    private static final String DIVIDER_LOCATION = "divider";
    private static final int DEFAULT_DIVIDER_LOCATION = 300;
    protected MainMenu 		m_menu;
    protected Toolbar 		m_toolbar;
    
    
    private AcsJSplitPane			m_splitPane;					// top is SQL editor, bottom is results/msgs/gv/sr
    
    
    private AcsJScrollPane			m_scriptScrollPane;				// script editor's scroll pane
    private AcsJSyntaxPane			m_scriptEditor;					// SQL Editor
    private JTabbedPane 			m_tabbedPane;					// tabs we can put into the split pane lower view
    private RunSqlScriptsMessages	m_messagesTab;					// messages tab
    private MessageAndOutputWindow m_messagesAndOutputWindow;
    private GlobalVariablesSpecialRegisters	m_globalVariablesTab;	// global variables tab
    
    
    private JTextField				m_statusBar;
    
    /** Running / IDLE / CONNECTING. */
    enum State {
    	IDLE, RUNNING, CONNECTING
    	}
    
    private final RunMarker 		m_runHighlightPainter = new RunMarker();		// marks statements as they run
    private final ErrorMarker 		m_errorHighlightPainter = new ErrorMarker();	// marks problem statements
    private AcsBusy					m_busy;
    private MouseAdapter			m_doubleClicker;
    private RunProcessor			m_runProcessor = null;
    private volatile State			m_state = State.IDLE;
    
    //stuff for pending VE, which is basically queuing up a VE
    private boolean					m_bUserHasSeenPendingVeMessage = false;
    private boolean					m_bPendingVe = false;
    
    //monitor started by the user
    private DBMonitor 				m_userInitiatedMonitor = null;
    
    /** The currently open file.  Null if untitled. */
    private AcsFile 				m_file;
    
    //configuration information
    protected AcsFontChooserDialog  m_fontChooser;
    protected CustomBorderDialog	m_customBorderDialog;
    private ExamplesDialog			m_examples;
    private ConnectDialog			m_connectDialog;
    private DBEnvironment			m_env;							// SQL Script's own DB Env!
    private ConnectionDetails		m_connectionDetails = null;

    private boolean					m_bShowGlobalVariables = false;	// use showGlobalVariables()
    	

    /** Map of open results windows. */
    private final Hashtable<ResultsWindow,ResultsWindow>  	m_resultsWindowMap = new Hashtable<ResultsWindow,ResultsWindow>();
	
    /** Settings like "show line numbers." */
    private final Settings			m_settings = Settings.getInstance();
    
    /**
     * Save position, size, divider position, etc.
     */
    private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(), 800, 600, 600, 400);
    
    /** Tracks undo/redo and unsaved changes. */
    private final UndoManager 		m_undoManager = new UndoManager();

    /** unique ID assigned to save requests, to keep them from appearing to be "nested." */
    private static AtomicInteger 	m_idForSaveRequests = new AtomicInteger();
    
    /**
     * Flag checked in various places to quickly determine if window has been closed and 
     * some work should therefore not be done. 
     */
    private boolean m_bDisposed = false;
    
    
    /**
     * New window to run SQL scripts against systems.
     * 
     * @throws RuntimeException translating the AcsException, in case of client restriction.
     */
    public RunSqlScripts(Component centerOverMe) 
    {
    	super(centerOverMe);
    	
    	// A restricted plugin fails during construction, wrapping the AcsException because
    	// constructors here declare no checked exceptions.
    	if (AcsClientRestrictions.isPluginRestricted(RunSqlScriptsPlugin.CL_NAME)) {
    		throw new RuntimeException(
    				new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC))
    		);
    	}
    	
    	
    	//pre-init jsyntaxpane actions to override the defaults
    	Configuration config = DefaultSyntaxKit.getConfig(DefaultSyntaxKit.class); 
    	// The popup menu is set on the shared jsyntaxpane config before the editor is created,
    	// because kits read the config when they install.
    	config.put("PopupMenu", "undo,redo,-,cut-to-clipboard,copy-to-clipboard," +
    			"paste-from-clipboard,-,select-all,-," +
		        "quick-find," +
		        "find," +
		        "find-next," +
		        "goto-line," +
		        "jump-to-pair," +
		        "-," +
		        "toggle-comments");
    				
    	//these don't apply to us, so leave them out
    	config.remove("Action.show-abbs");
    	config.remove("Action.complete-word");
     	config.remove("Action.delete-lines");
        config.remove("Action.toggle-lines");
    	
    	if (AcsUtilities.isLinux() || AcsUtilities.isAIX() || AcsUtilities.isMac()) {
		   	//On Linux, AIX, and Mac, redo is Shift+Ctrl+Z
	        config.put("Action.redo", "jsyntaxpane.actions.RedoAction, shift control Z");
    	}
          
        m_customBorderDialog = new CustomBorderDialog(this);
        
    	initGUI();
    	initGUICustom();
    }
    
    /**
     * Lay out the window's components.
     */
    private void initGUI() {
        try {
        	
            getContentPane().add(m_toolbar = new Toolbar(), BorderLayout.NORTH);
            m_toolbar.setFloatable(false);
            
            m_splitPane = new AcsJSplitPane(JSplitPane.VERTICAL_SPLIT);
            m_splitPane.setResizeWeight(1);
            m_splitPane.setContinuousLayout(true);
            m_splitPane.setBorder(AcsGuiUtils.getEmptyBorder());
            getContentPane().add(m_splitPane, BorderLayout.CENTER);
            m_scriptScrollPane = new AcsJScrollPane();
            
            m_splitPane.setTopComponent(m_scriptScrollPane);
            m_scriptScrollPane.setViewportView(m_scriptEditor = new AcsJSyntaxPane());
            {
            	m_splitPane.setBottomComponent(m_tabbedPane = new JTabbedPane());
            	m_tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
            	m_tabbedPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
                {
                	m_messagesTab = new RunSqlScriptsMessagesHtml(this);
                	m_tabbedPane.addTab(Utils.mri(AcsMriKeys_db.MESSAGES), null, m_messagesTab.getComponent(), null);
                }
                {
                	m_globalVariablesTab = new GlobalVariablesSpecialRegisters(this);
                }
            }
            {
            	AcsInsetPanel panel = new AcsInsetPanel(0, 0, 0, 0);
            	panel.setLayout(new BorderLayout());
            	panel.add(m_busy = new AcsBusy(this), BorderLayout.BEFORE_LINE_BEGINS);
            	m_busy.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            	panel.add(m_statusBar = new JTextField(), BorderLayout.CENTER);
            	m_statusBar.setBorder(null);
            	m_statusBar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            	m_statusBar.setOpaque(false);
            	m_statusBar.setEditable(false);
            	getContentPane().add(panel, BorderLayout.SOUTH);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	AcsLogUtil.logSevere(e);
        }
    }

    /**
     * Refresh the border around the script editor and messages pane, from the
     * custom border dialog's current settings. 
     */
    public void refreshBorder()
    {
      AcsGuiUtils.runOnEDT(new Runnable() {
          public void run() {	
            if (!m_customBorderDialog.isCustomBorder()) {
            	m_splitPane.setBorder(AcsGuiUtils.getEmptyBorder());
            	return;
            }
            	
            int width = m_customBorderDialog.getCustomBorderWidth();
            Color textColor = Color.black;
            MatteBorder mBorder;
		    if (m_customBorderDialog.isCustomBorderStyle()) {
		    	String filename = m_customBorderDialog.getCustomBorderImage();
		        mBorder = BorderFactory.createMatteBorder(width, width, width, width, new ImageIcon(filename));
		        Color imageTextColor = Color.GRAY;
		    }
		    else {
		        int color = m_customBorderDialog.getCustomBorderColorRGB();			        
		        mBorder = BorderFactory.createMatteBorder(width, width, width, width, new Color(color));
		    }
		    
	        TitledBorder titledBorder = BorderFactory.createTitledBorder(mBorder, 
	                                                                     m_customBorderDialog.getCustomBorderText(),
	                                                                     TitledBorder.CENTER,
	                                                                     m_customBorderDialog.getCustomBorderPosition(),
	                                                                     getFont().deriveFont(Font.BOLD),
	                                                                     textColor );

	        m_splitPane.setBorder(titledBorder);	        	
          }
        });
    }
    
    /**
     * Show the custom border dialog.
     */
    public void showCustomBorderDialog()
    {
        AcsGuiUtils.runOnEDT(new Runnable() {
          public void run() {
        	  m_customBorderDialog.setVisible(true);
          }
        });
    }
    
    /**
     * Custom GUI intialization
     */
    private void initGUICustom() 
    {
    	refreshTitle();
    	
    	setIconImage(AcsJarAccessor.getIconFromMrmResourcesIcons("undbs16.gif").getImage());
        m_scriptEditor.setLineNumbersVisible(m_settings.isShowLineNumbers());
        m_scriptEditor.setEditable(true);
        
        m_scriptEditor.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) 
			{
				if (evt.getPropertyName().equalsIgnoreCase("document")) {
					clearErrorHighlight();
			        clearStatementHighlight();
				}
			}
        });
        
        m_messagesTab.getComponent().setName(Utils.mri(AcsMriKeys_db.MESSAGES));

        
        //menu
        setJMenuBar(m_menu = new MainMenu(this));
        
        //toolbar
        m_toolbar.initialize(m_menu);
		
        // Create a listener to catch double-clicks and launch adhoc run. 
        m_doubleClicker = new MouseAdapter() 
        {
            @Override public void mouseClicked(MouseEvent event) 
            {
				// Any even click count counts as a double click, so a fast quadruple click also
				// runs. A run never starts while the busy animation is active.
				boolean bRunOnDoubleClick = (0 == (event.getClickCount() % 2));
				if (bRunOnDoubleClick &&
					m_menu.optionsMenu.isRunOnDoubleClick() &&
					!m_busy.isActive()) 
				{
					m_menu.runMenu.actionPerformed(
						new ActionEvent(m_scriptEditor, 0, "RUN_SELECTED"));
				} 
            }
        };
        
        
        //hook-up jsyntaxpane's undo button
        overrideJsyntaxPaneUndo();
        
        //handle close button ourselves for confirm of unsaved changes situation.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() 
        {
        	public void windowClosing(WindowEvent e) {
        		// With DO_NOTHING_ON_CLOSE, the window closes only when the save prompt was not
        		// cancelled and any save it asked for completed.
        		if (isCanceledFromAskToSaveChanges()) {
					return;
        		}
        		close();
          	}
        });
        
        listenForDoubleClick(m_menu.optionsMenu.isRunOnDoubleClick());
        
        m_tabbedPane.addMouseListener(new TabbedPaneContextMenu(m_tabbedPane));
        
        m_tabbedPane.addKeyListener(new KeyAdapter() {
        	@Override public void keyPressed(KeyEvent event) {
        		//special handling for simulating context menu key
        		if (event.getKeyCode() == KeyEvent.VK_CONTEXT_MENU) {
        			int selected = m_tabbedPane.getSelectedIndex();
        			// Simulates a popup-trigger press at the top-left corner of the selected tab,
        			// so the context-menu key shows the same menu as a right click.
        			Rectangle r = m_tabbedPane.getUI().getTabBounds(
        					m_tabbedPane, selected);
        			Component component = m_tabbedPane.getComponent(selected);
        			m_tabbedPane.dispatchEvent(new MouseEvent(component,
        					MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
        					0, r.x, r.y, 1, true));
        		}
        	}
        });
        
        //show global variables/special registers?
        showGlobalVariables(m_settings.isShowGlobalVarsSpecialRegs(), false);
        
        //display settings (size, location, etc.)
        pack();
        m_displaySettings. applyTo(this);
        // The divider is set after pack() and applyTo, so the restored size does not reset it.
        m_splitPane.setDividerLocation(m_displaySettings.getIntValue(DIVIDER_LOCATION, DEFAULT_DIVIDER_LOCATION));
        
        m_fontChooser = new AcsFontChooserDialog(this, 
        		AcsSavedFontSettings.get(getClass().getSimpleName()),
        		(Component[]) AcsGuiUtils.getAllChildComponentsOfType(this, new Class[] {
        			JEditorPane.class, JTabbedPane.class, JTextComponent.class,
        			JTable.class }).toArray(new Component[0]));
        m_fontChooser.addComponentAndUpdate(m_scriptEditor);
        
        RunSqlScriptsTransferHandler transferHandler = new RunSqlScriptsTransferHandler(this);
        m_scriptEditor.setTransferHandler(transferHandler);
        
        // create output and message window
        m_messagesAndOutputWindow = new MessageAndOutputWindow(this);
        // Docking is applied without showing the undocked window, which launchWindow shows later.
        placeMsgsAndOutputProperly(false);
		
    }
    
    /**
     * Ask if the user wants to save changes.
     * @return true if canceled
     */
    public boolean isCanceledFromAskToSaveChanges() {
		if (m_undoManager.isUnsavedChanges()) {
			AcsInquiryMessage.InquiryChoice choice = AcsMsgUtil.inqmsg(this,
				new AcsInquiryMessage(
					CwbMriKeys_afxres.AFX_IDP_ASK_TO_SAVE, 
					new String[] {m_file != null 
						? m_file.getAbsolutePath() 
						: Utils.mri(AcsMriKeys_db.UNTITLED)},  
					new AcsInquiryMessage.InquiryChoice[] { 
						AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO, 
						AcsInquiryMessage.InquiryChoice.CANCEL }));
			if (AcsInquiryMessage.InquiryChoice.YES == choice) {
				// Each save request gets a fresh ID so it does not look nested. Afterward, unsaved
				// changes that remain mean the save was cancelled or failed, and the close is
				// aborted.
				m_menu.fileMenu.actionPerformed(new ActionEvent(this, m_idForSaveRequests.incrementAndGet(), "FILE_SAVE"));
				if (m_undoManager.isUnsavedChanges()) {
					//the save did not complete
					return true;
				}
			} else if (AcsInquiryMessage.InquiryChoice.CANCEL == choice) {
				setFocusInScriptEditor();
				return true;
			}
        }
		return false;
	}
	
	public ConnectionDetails getConnectionDetails() 
	{
		return m_connectionDetails;
	}

	/**
     * Override jsyntaxpane's UndoManager with our own.
     */
    private void overrideJsyntaxPaneUndo() 
    {
		try {
			final Class<SyntaxDocument> tmp = SyntaxDocument.class;  
			final Field field = tmp.getDeclaredField("undo");
			AcsLogUtil.logFine("RSS undo manager class: "+field.getType().getName());
			field.setAccessible(true);
			// Swaps the private "undo" field of the jsyntaxpane document for this window's
			// manager, so undo, redo and the unsaved-changes star share one history. This relies
			// on SyntaxDocument keeping a field named "undo"; if the field is renamed, this step
			// is logged and skipped, and the editor keeps its own manager.
			field.set(m_scriptEditor.getDocument(), m_undoManager);
			// Removes the listener before adding it, so that repeated calls from setFile never
			// register the same manager twice and never count each edit twice.
			m_scriptEditor.getDocument().removeUndoableEditListener(m_undoManager);
			m_scriptEditor.getDocument().addUndoableEditListener(m_undoManager);
		} catch (Exception e) {
			e.printStackTrace();
			AcsLogUtil.logSevere(e);
		}
	}
	
    
    /**
     * Launch the window, in other words, make it visible, set location.
     */
    private void launchWindow() {
        AcsGuiUtils.runOnEDT(new Runnable() {
          public void run() {
            setVisible(true);
            setLocation(m_displaySettings.getLocation());
            placeMsgsAndOutputProperly(true);
            setFocusInScriptEditor();
          }
        });
    }
    
    /**
     * Initialize or "reset" the border using the custom border dialog.
     * @param system
     */
    private void drawBorder(final AcsSystemConfig system)
    {
        AcsGuiUtils.runOnEDT(new Runnable() {
            public void run() {
          	  m_customBorderDialog.retrieveSavedCustomSettings(system);
          	  refreshBorder();
            }
          });
    }
    
    
    /**
     * Connect to the database with the stored connection properties.
     * 
     * @param system	remote system containing the database
     * @param database	the name of the database
     */
    private void initialConnect(AcsSystemConfig system, String database)
    {
    	if (system != null) {
        	//look up the saved config for the system
        	AcsSystemConfig existingOrNew;
        	try {
        		existingOrNew = AcsSystemConfig.getExistingOrNew(system.getHostName());
        	} catch (AcsSystemConfig.EmptySystemNameException e) {
        		existingOrNew = system;
        	}
        	AcsPair<String,Properties> jdbcOptions = JdbcConfigManager.getLastUsedConfig(existingOrNew, database);
        	connect(new ConnectionDetails(system, database, jdbcOptions.getValue(), jdbcOptions.getKey()));
        }
    }
    
    /**
     * Show, format the script, and connect.
     * 
     * @param configuration
     * @param database
     */
    @AcsReflectionTarget("com.ibm.iaccess.hod.plugins.AcsEmulator.invokeAcsRunSQLScripts()")
    public void show(final AcsSystemConfig configuration, final String database, final String script, final boolean autorun) {
    	show(configuration, database, script, true, autorun);
    }
    
    /**
     * Show and connect.
     * 
     * @param system
     * @param database
     * @param runScript		script to run
     * @param bFormat		true to format the script's statements
     * @param autorun
     */
    @AcsReflectionTarget("com.ibm.iaccess.journal.ShowCommand.showInRunSqlScriptsIfAvailable()")
    public void show(final AcsSystemConfig system, final String database, final String runScript, final boolean bFormat, final boolean autorun) 
    {   	
    	new AcsDaemonThread(new Runnable() {
			public void run() {
				
				drawBorder(system);
				
                // bring up the window
            	launchWindow();
	        	// If expected to run a script then load it in the editor
            	String editorText = runScript;
            	if (AcsStringUtil.isValidNonEmptyString(runScript)) {
            		if (bFormat) {
		            	//format each statement and separate them with SQL statement delimiters
		            	try {
					    	// Normalizes CRLF to LF first, so the parser and formatter see one
					    	// line-ending style.
					    	AcsSimpleSqlParser parser = new AcsSimpleSqlParser(runScript.replace("\r\n", "\n"), false);
					    	SQLFormatter formatter = SqlFmtSettings.getInstance().getFormatter();
					    	
					    	parser.parse();
					    	StringBuilder builder = new StringBuilder();
					    	
					    	for (AcsSqlParser.ParseEntry entry : parser.getEntries()) {
					    		// Statements are separated by one blank line, with none before the
					    		// first.
					    		if (0 < builder.length()) {
					    			builder.append("\n\n");
					    		}
					    		try {
					    			if (entry.isSql()) {
					    				// Removes a trailing semicolon before formatting, then
					    				// appends exactly one, so each statement ends with a
					    				// single ';'. Adding and then trimming a space keeps the
					    				// formatter from seeing an empty string.
					    				builder.append((formatter.formatSQLStatement(entry.getStatement().trim().
					    						replaceAll(";$", "") + " ").trim()) + ";");
					    			} else {
					    				builder.append(entry.getStatement() + ";");
					    			}
					    		} catch (Throwable e) {
					    			Utils.logException("Failed attempt to format SQL statement:\n" + entry.getStatement(), //$NON-NLS-1$
					    					new Exception(e));
					    			builder.append(entry.getStatement());
					    		}
					    	}
					    	
					    	editorText = builder.toString();
		            	} catch (Exception e) {
		            		AcsLogUtil.logSevere(e);
		            	}
            		}
            		final String finalScript = editorText;
	            	
		            //then load it in
		            AcsGuiUtils.runOnEDT(new Runnable() {
		            	public void run() {
				            try {
				            	Document document = getScriptEditor().getEditorKit().createDefaultDocument();
				            	document.insertString(0, finalScript, null);
				            	getScriptEditor().setDocument(document);
							} catch (Exception e) {
			            		AcsMsgUtil.msg(RunSqlScripts.this, e);
							}
							// Loading a script as untitled resets the saved baseline to this text,
							// so it opens with no star.
							setFile(null);
			            	m_scriptEditor.setCaretPosition(0);
		            	}
		          });
	            }
                
                
                initialConnect(system, database);
                
                //autorun requested?
                if (system != null && 
                    autorun &&
                    AcsStringUtil.isValidNonEmptyString(editorText))
                {
            		(new RunProcessor(RunSqlScripts.this, m_env)).runAll(); 
                }
			}
		}).start();
    }
    
    
    /**
     * Show and connect and possibly open the file specified.
     * 
     * @param system			remote system to connect to
     * @param database			the name of the database to connect to within that system
     * @param file				the file to show when opening
     * @param autorun
     */
    public void show(final AcsSystemConfig system, final String database, final AcsFile file, final boolean autorun) 
    {
        new AcsDaemonThread(new Runnable() {
            public void run() {
                drawBorder(system);
                launchWindow();
                initialConnect(system, database);
                m_menu.fileMenu.openFile(file, autorun);
            }
        }).start();
    }
    
    /**
     * Show and connect.
     */
    protected void show(final ConnectionDetails rcd, final boolean bPromptConnection) 
    {
    	m_connectionDetails = rcd;
    	
        new AcsDaemonThread(new Runnable() {
            public void run() {
            	if (m_connectionDetails!=null && !bPromptConnection) {
                	drawBorder(m_connectionDetails.system);
            	}
            	
            	launchWindow();
                
                //wait until we are opened before trying to connect!
                //or displaying dialog
                while (!isDisposed() && !RunSqlScripts.this.isVisible()){
                    try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						AcsLogUtil.logFine(e);
					}
                }

                if (bPromptConnection) {
                	connectionPrompt();
                	
                	//now that they've made the choice, draw the proper border
                	if (m_connectionDetails!=null ) {
                    	drawBorder(m_connectionDetails.system);
                	}
                }
                
                else {
                	if (m_connectionDetails!=null ) {
	                	//initiate the connection
	                	connect(m_connectionDetails);
	                }
                }
            }
        }).start();
    }
    
    /** 
     * Cancel running work, close results and the connection, and save settings.
     */
    @Override public void dispose() 
    {
    	//cancel a run in progress if there is one
    	cancelActiveStatement();
    	
    	//clean up the results
    	closeAllResults();
    	
    	//clean up the monitor
		new AcsDaemonThread() {
			@Override public void run() {
				//try to end the monitor if we got one
				endUserInitiatedMonitor();
				//forget about the DB connection
				resetToDisconnectedState(false);
			}
		}.start();
    	
		m_messagesAndOutputWindow.dispose();
		
    	//Save the divider location and other display settings.
    	m_displaySettings.setIntValue(DIVIDER_LOCATION, m_splitPane.getDividerLocation());
    	m_displaySettings.save(this);
    	
    	//Save global defaults.
    	m_settings.save();
    	
    	super.dispose();
    	
    	// Set after super.dispose(), so background threads that check isDisposed() may still run
    	// briefly during the dispose.
    	m_bDisposed = true;
    	
    	//Clean up dialogs that won't get cleaned up otherwise
    	if (m_connectDialog != null) {
    		m_connectDialog.close();
    	}
    	if (m_examples != null) {
    		m_examples.close();
    	}
    	if (m_fontChooser != null) {
    		m_fontChooser.close();
    	}
    }
    
    /**
     * Try to allow other threads to know RSS is disposed.
     * 
     * @return
     */
    private boolean isDisposed() {
    	return m_bDisposed;
    }
    
    /**
     * Get the main menu.
     * 
     * @return
     */
    public MainMenu getMenu() 
    {
    	return m_menu;
    }
    
    /**
     * Get the toolbar.
     * 
     * @return
     */
    public Toolbar getToolbar() 
    {
    	return m_toolbar;
    }
    
    /**
     * Set the file associated with the current SQL.
     * 
     * @param file
     */
    public void setFile(AcsFile file) 
    {
    	// Records the current text as the saved baseline before the history is discarded, so the
    	// title drops its star right away.
    	m_undoManager.markSave();
    	// Keeps the undo history when the same file is saved again. A different file, or untitled,
    	// starts with an empty history.
    	if ((file == null || !file.equals(m_file))) {
    		//a different file, so start with a fresh undo history
    		m_undoManager.discardAllEdits();
    	}
    	//enforce our undo policy
    	overrideJsyntaxPaneUndo();
		m_file = file;
    }
    
    /**
     * Identifies associated / open file.
     * 
     * @return file Can be null if untitled.
     */
    public AcsFile getFile() {
    	return m_file;
    }
    
    public DBEnvironment getToolsEnvironment()
    {
    	try {
	    	return getEnvironment();
    	} catch (NotConnectedException e) {
    		return null;
    	}
    }
    
    
    /**
     * Make sure we're connected...
     * 
     * @return
     * @throws NotConnectedException	if we couldn't get a connection
     */
    public DBEnvironment getEnvironment() throws NotConnectedException {
    	
    	// After dispose this returns null without prompting, so callers can get null as well as
    	// the exception.
    	if (isDisposed()) return null;
    	
        // With no connection, this prompts the user on the calling thread and then throws only if
        // they still did not connect.
        if (m_env == null) {
        	connectionPrompt();
        	if (m_env == null) {
        		throw new NotConnectedException();
        	}
        }
        return m_env;
    }
    
    /**
     * Turn the SQL flagger on or off for our environment.
     * 
     * @param bOn	if true, flag against the standard (*STD), otherwise *NONE
     * @return true if success
     */
    public boolean setSqlFlaggerState(boolean bOn)
    {
    	m_env.setConnectionUsedForInternalStatements();
    	return m_env.changeQaqqiniValue("SQL_FLAGGER", bOn ? "*STD" : "*NONE");
    }
    
    
    /**
     * Start debug mode on our environment.
     * 
     * @param showJobLog	if true, show job log messages and the error after failure
     * @return true if success
     */
    public boolean startDebug(boolean showJobLog) 
	{
		return startOrEndDebug(true, showJobLog);
	}
    
    /**
     * End debug mode on our environment.
     * 
     * @param showJobLog	if true, show job log messages and the error after failure
     * @return true if success
     */
    public boolean endDebug(boolean showJobLog)
    {
    	return startOrEndDebug(false, showJobLog);
    }
    
    /**
     * Start or end debug mode on our environment.
     * 
     * @param start			if true, start debug, otherwise end debug
     * @param showJobLog	if true, show job log messages and the error after failure
     * @return true if success
     */
    private boolean startOrEndDebug(boolean start, boolean showJobLog)
    {
    	Statement stmt = null;
    	
    	// With no connection there is nothing to switch, so this reports success. Callers that
    	// toggle an option back on failure leave it set.
    	if (m_env == null) {
    		//if no connection, we'll never go into debug mode.
    		return true;
    	}
    	
    	m_env.setConnectionUsedForInternalStatements();
    	
    	
    	//validate that we have command level authority
    	String cmd = 
    		(new StringBuilder()).
    		append("QSYS/CHKOBJ OBJ(QSYS/").
    		append(start ? "STRDBG" : "ENDDBG").
    		append(") OBJTYPE(*CMD) AUT(*USE)").
    		toString();
    	AcsLogUtil.logFine("Checking command authority: " + cmd);
    	try {
    		CommandCall cmdObj = new CommandCall(m_env.getAS400(), cmd);
    		cmdObj.run();
    		
    		//now run the command through QSYS2.QCMDEXC
    		String sql = (new StringBuilder()).append("CALL QSYS2").
    			append(m_env.getSeparator()).append("QCMDEXC('").
    			append(start ? "QSYS/STRDBG UPDPROD(*YES)" : "QSYS/ENDDBG").
    			append("')").toString();
    		
    		AcsLogUtil.logFine((start ? "Starting " : "Ending ") + "debug: " + sql);
     		stmt = m_env.getConnection().createStatement();
     		stmt.execute(sql);
    		return true;
    	} catch (Exception e) {
    		AcsLogUtil.logFine("Failed to " + (start ? "start " : "end ") + "debug: ");
    		AcsLogUtil.logSevere(e);
    		e.printStackTrace();
    		
    		//something went wrong.  write what we can to the message window and return false
    		if (showJobLog) {
        		//query for the job log.
        		try {
        			AcsJob job = m_env.getServerJob();
    				String jobName = job.getJobName();
    				String user = job.getJobUser();
    				String number = job.getJobNumber();
    				JobLog jobLog = new JobLog(m_env.getAS400(), jobName, user, number);
        		    jobLog.load();
        		    // Loads every job log message. The loop then posts only the third-last and
        		    // second-last entries and skips the last one.
        		    QueuedMessage[] messages = jobLog.getMessages(-1, 0);
        			for (int i = messages.length - 3; i < messages.length - 1; i++) {
	        			QueuedMessage message = messages[i];
	        			getMessages().postOutputMessage(RunSqlScriptsMessages.MessageType.ERROR, message.getID() + " " + " " + message.getText());
        			}
        			jobLog.close();
    			} catch (Exception e2) {
    				AcsLogUtil.logFine("Failed to retrieve job log details");
    				AcsLogUtil.logFine(e2);
    			}
    			
    			//show the message box.
    			AcsMsgUtil.msg(this, e);
    		}
    		
    		return false;
    	} finally {
    		Utils.closeStmt(stmt);
    	}
    }
    
    /**
     * Are we currently connected to a system?
     * <p>
     * By this, I mean, "will we be able to issue queries?"
     */
    public boolean isConnected() 
    {
    	return (m_env != null);
    }
    
    /**
     * Prompt for connection information, and connect, if they click OK.
     */
    public void connectionPrompt() 
    {
        AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
            public void run() {
                if (m_connectDialog == null) {
                	m_connectDialog = new ConnectDialog(RunSqlScripts.this, m_env);
                }
                
                m_connectDialog.show(m_connectionDetails);
            }
        }, false);
        
        // This is read after the dialog closes, because the runnable above runs synchronously on
        // the EDT.
        ConnectionDetails cd = m_connectDialog.getConnectionDetails();
        // A null result, or one without a system, means the dialog was cancelled, and nothing
        // changes.
        if (cd == null || cd.system == null) {
            // connection dialog cancelled without a new connection selected
            return;
        }
        
        blockInput(true);
        // Either prompt can be declined, in which case the existing connection and results stay as
        // they were.
        if (!promptCloseResultsAndContinue() || !promptEndMonitorAndContinue()) {
        	//they canceled
    		blockInput(false);
        	return;
        }
        
        //ensure a clean slate for the new connection...
        resetToDisconnectedState(false);
        
        getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MENUITEM_CONNECT_TO_DB));
        connect(cd);
    }
    
    /**
     * Connect with the specified connection details.
     * 
     * @param cd
     */
    private void connect(final ConnectionDetails cd) 
    {
        setConnectingState(true);
        // connect to database in background thread so we can continue to process events made to UI
        new AcsDaemonThread(new Runnable() {
            public void run() {
                try {
                	//they can always close the RSS if they want to...
                	if (isDisposed()) {
                		return;
                	}
                	
                	m_env = DBEnvironment.newInstance(cd.system, cd.database, cd.jdbcOptions, 
                			DBEnvironment.getDefaultClientRegistersWithAppName("Run SQL Scripts"), RunSqlScripts.this);
                	m_env.setTestConnectionAndRecover(false);
                	// Forces the connection to open now, so a failure is reported here and not on
                	// the first statement.
                	m_env.getConnection(); // throws exception if unable to obtain a connection
                	
                	// Compares against the previous details before m_connectionDetails is
                	// overwritten below. This order is what lets a monitor survive a reconnect to
                	// the same system and database.
                	if (!cd.isSameSystemAndDatabase(m_connectionDetails)) {
                		//new/different system/db, so forget the user-initiated monitor.
                		resetUserInitiatedMonitor();
                	}
                	
                	//save the config for later use as "last used."
                	JdbcConfigManager.setLastUsedConfig(m_env.getSystemConfig(), m_env.getDatabase(), cd.jdbcOptionsName);
                	
                	//Clear the globals and possibly refresh
                	m_globalVariablesTab.reset();
                	// Global variables are refreshed right away only when their tab is shown.
                	// Otherwise they are only cleared.
                	if (m_bShowGlobalVariables) {
                		m_globalVariablesTab.refresh(false);
                	}
                	
                	m_connectionDetails = cd;
                	// Replaces the requested name with the one the environment reports, which may
                	// differ, for example when no database was given.
                	m_connectionDetails.database = m_env.getDatabaseName();
                	
                	// These server options are applied again after each connect. If applying one
                	// fails, its menu option is switched back off to match the server state.
                	if (m_menu.optionsMenu.isCheckSqlPortability()) {
                		if (!setSqlFlaggerState(true)) {
                			//failed, toggle back
                			m_menu.optionsMenu.setCheckSqlPortability(false);
                		}
                	}

                	//just sets this environment into debug mode
                	if (m_menu.optionsMenu.isIncludeDebugMessages()) {
                		if (!startDebug(false)) {
                			//failed, toggle back
                			m_menu.optionsMenu.setIncludeDebugMessages(false);
                		}
                	}
                	
                	m_menu.connectionMenu.setMenuState(m_connectionDetails, true);
                	
                } catch (Exception e) {
                	AcsLogUtil.logSevere(e);
                	// Once the window is closed, no error dialog is shown for a failed connection.
                	if (isDisposed()) { return; }
                	//else, show error!
                	if (!(e instanceof AcsUserCanceledException)) {
                		AcsMsgUtil.msg(RunSqlScripts.this, e);
                	}
                } finally {
                    // Runs even on failure or cancel, so the CONNECTING wait loop in connect()
                    // always ends.
                    setConnectingState(false);
                    refreshDisplayedConnectionInfo(cd.system);
                }
            }
        }).start();
        
        // Normally this should probably never be called on the EDT - but we shouldn't park it either.
        if (SwingUtilities.isEventDispatchThread()) {
        	AcsLogUtil.logWarning("RunSqlScripts.connect called on EDT...  "+
        	                      "not parking the thread while getting connection.  "+
        			              "Could cause problems for the caller.  Code change likely required.");
        }
        else {
	        while(State.CONNECTING.equals(m_state)){
	            try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					AcsLogUtil.logFine(e);
				}
	        }
        }
    }
    
    /**
     * If we're connected, try to disconnect, then re-open the connection.
     */
    public void reconnect() 
    {
    	if (m_connectionDetails != null && promptCloseResultsAndContinue() && promptEndMonitorAndContinue()) {
	    	resetToDisconnectedState(false);
	        getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, 
	        		Utils.mri(AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB)));
	        connect(m_connectionDetails);
	    }
    }
    
    /**
     * If we're connected, disconnect.
     */
    public void disconnect() 
    {
    	if (promptCloseResultsAndContinue() && promptEndMonitorAndContinue()) {
    		if (m_menu.optionsMenu.isIncludeDebugMessages()) {
    			endDebug(false);
    		}
	    	getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, 
	    			Utils.mri(AcsMriKeys_db.MENUITEM_DISCONNECT_FROM_DB)));
	        resetToDisconnectedState(true);
	    }
    }
    
    /**
     * Reset the environment and other states related to being connected to the sytem.
     * 
     * @param clearDisplayedInfo
     */
    public void resetToDisconnectedState(boolean clearDisplayedInfo) 
    {
        m_globalVariablesTab.reset();
        if(m_env != null){
        	m_env.close();
        }
        m_env = null;
        m_menu.connectionMenu.setMenuState(m_connectionDetails, false);
        
        if (clearDisplayedInfo) {
        	refreshDisplayedConnectionInfo(null);
        }
    }
    
    public void editJdbcConfiguration() 
    {
    	if (m_connectionDetails == null) {
			//no connection details, so nothing to edit options for.
    		return;
    	}
		
		//if we're connected, start from the connection's properties; otherwise the saved config
		Properties original = null;
		if (m_env != null) {
			original = m_env.getConnectionProperties();
		} else {
			original = JdbcConfigManager.getSavedConfig(m_connectionDetails.jdbcOptionsName);
		}
		Properties props = JdbcConfigManager.modifyConfig(original, this);
		
		//don't do the below if cancel
		if (original != props) {
			m_connectionDetails.jdbcOptions = props;
			//actually "save" the config now that it's updated
			AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
				public void run() {
					JdbcConfigManager.saveConfig(m_connectionDetails.jdbcOptions, m_connectionDetails.jdbcOptionsName, null);
					AcsPair<String,Properties> pair = new AcsPair<String,Properties>(m_connectionDetails.jdbcOptionsName, m_connectionDetails.jdbcOptions);
					//now reconnect if connected	
					applyJdbcConfiguration(pair);
				}
			});
		}
    }
    
    public void applyJdbcConfiguration(AcsPair<String,Properties> opts) 
    {
    	//only do the below if connected!
    	if (m_env == null) {
    		return;
    	}
    	
        // Applying options drops the connection, so open results and a running monitor need the
        // user's consent first.
        if (!promptCloseResultsAndContinue() || !promptEndMonitorAndContinue()) {
        	//they canceled
        	return;
        }
    	
    	//before resetting to disconnected state, grab details from prev connection
    	AcsSystemConfig config = m_env.getSystemConfig(); 
    	String database = m_env.getDatabaseName();
    	
    	//connect with the latest options
    	resetToDisconnectedState(false);
    	getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MSG_RSS_APPLY_JDBC_CONFIGURATION));
    	connect(new ConnectionDetails(config, database, opts.getValue(), opts.getKey()));
    }
    
    /**
     * Display a dialog to manage the set of jdbc configurations.
     */
    public void displayJdbcConfigurationManager() 
    {
    	if (JdbcConfigManager.displayJdbcConfigManager(this)) {
    		//names/order could have changed
    		m_menu.connectionMenu.updateJdbcConfigList(false);
    	}
    }
    
    /**
     * If we have results, throw up a dialog asking whether it's ok to lose them.
     * 
     * @return true	if we don't have results or we don't care if they're lost
     */
    private boolean promptCloseResultsAndContinue() 
    {
    	boolean bOkayToCloseResults = true;
        if (hasOpenResults()) {
        	AcsInquiryMessage.InquiryChoice ic = AcsMsgUtil.inqmsg(this, 
        			new AcsInquiryMessage(Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION_WILL_CLOSE_RESULTS), 
        					new AcsInquiryMessage.InquiryChoice[] {AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO}));
            bOkayToCloseResults = ic.equals(AcsInquiryMessage.InquiryChoice.YES);
            if (bOkayToCloseResults) {
            	closeAllResults();
            }
        }
        return bOkayToCloseResults;
    }
    
    /**
     * Refresh the title, border, and status,
     * with information from the supplied data source.<br>
     * Display the connection info in the Message Tab.
     * 
     * @param system  supply null to clear out displayed data.
     */
    private void refreshDisplayedConnectionInfo(final AcsSystemConfig system) 
    {
        AcsGuiUtils.runOnEDT(new Runnable() {
            public void run() {
            	try {
	            	//change the title
	            	refreshTitle();
	            	
		        	if (RunSqlScripts.this.isConnected()) {
		        		m_customBorderDialog.retrieveSavedCustomSettings(system);
		            }
		        	else {
		        		m_customBorderDialog.setDefaults();
		        	}
		            
	            	refreshBorder();
	
	            	String status = m_env == null 
	            		? Utils.mri(AcsMriKeys_db.NO_CONNECTION)
	                    : Utils.mri(AcsMriKeys_db.MSG_RSS_DB_CONNECTION, m_env.getDatabaseName(),
	                        m_env.getSystemName(), m_env.getUser(), m_env.getServerJob().toString(), 
	                        	m_connectionDetails.jdbcOptionsName == null ? "Default" : m_connectionDetails.jdbcOptionsName); //$NON-NLS-1$
	            	getMessages().postInfoMessage(status);
	    		    m_statusBar.setText(status);
            	} catch (SQLException e) {
            		AcsLogUtil.logFine(e);
            	}
            }
        });
    }
    
    /**
     * Turn on or off the double-click listener.
     * Called if options are changed.
     * 
     * @param bListen Turn on if true; off if false.
     */
    public void listenForDoubleClick(boolean bListen) 
    {
        if (bListen) {
                m_scriptEditor.addMouseListener(m_doubleClicker);
        } 
        else {
                m_scriptEditor.removeMouseListener(m_doubleClicker);
        }
    }
    
    /**
     * Refresh the window title.
     */
    public void refreshTitle() 
    {
	    AcsGuiUtils.runOnEDT(new Runnable() {
	        public void run() {
		        String file = m_file != null ? m_file.getAbsolutePath() : Utils.mri(AcsMriKeys_db.UNTITLED);
		        if (m_undoManager.isUnsavedChanges()) {
		            file += "*"; //$NON-NLS-1$
		        }
	            String conn = m_env != null ? m_env.getSystemAndDBForPanelTitle() : Utils.mri(AcsMriKeys_db.NOT_CONNECTED);
	            String title = Utils.mri(AcsMriKeys_db.TITLE_RUN_SQL_SCRIPTS, file, conn);
			    if (title.equals(getTitle())) {
			    	return;
			    }
			    if (null != m_messagesAndOutputWindow) {
			    	m_messagesAndOutputWindow.setTitle(Utils.mri(AcsMriKeys_db.TITLE_GENERIC, Utils.mri(AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES), title));
			    }
			    setTitle(title);
	        }
	    });
    }
    
    
    /**
     * Retrieve the Error/Output scroll pane.
     */
    public RunSqlScriptsMessages getMessages() 
    {
    	return m_messagesTab;
    }
    
    
    /**
     * Clear the message tab.
     */
    public void clearMessageTab()
    {
    	AcsGuiUtils.runOnEDT(new Runnable() {
    		public void run() {
    			m_messagesTab.clear();
    		}
    	});
    }
    
    /**
     * Set the focus in the SQL script.
     */
    public void setFocusInScriptEditor()
    {
    	AcsGuiUtils.runOnEDT(new Runnable() { 
    		public void run() {
    			m_scriptEditor.getCaret().setVisible(true);
    			m_scriptEditor.requestFocusInWindow();
    		}
    	});
    }
    
    /**
     * Get the script editor (for looking at details).
     * 
     * @return
     */
    public AcsJSyntaxPane getScriptEditor()
    {
    	return m_scriptEditor;
    }
    
    /**
     * Turn on or off the busy animation.
     * 
     * @param bBusy
     */
    public void setBusy(final boolean bBusy) 
    {
    	AcsGuiUtils.runOnEDT(new Runnable() {
    		public void run() {
		    	if (bBusy) {
			        m_busy.startAnimation();
			    } else {
			        m_busy.stopAnimation();
			    }
    		}
    	});
    }
    
    
    /**
     * Change the state of the SQL Script window to be 'running' or stop 'running'
     * 
     * @param runProcessor	the active run, or null when not running
     */
    public void setRunningState(RunProcessor runProcessor) 
    {
    	m_runProcessor = runProcessor;
    			
    	final boolean bRunning = (m_runProcessor != null);
    	m_state = bRunning ? State.RUNNING : State.IDLE;
    	
    	
    	final boolean bCurrentlyVe = m_runProcessor != null &&  m_runProcessor.getRunType().isVisualExplain();
    	final boolean bCurrentlyEWR = m_runProcessor != null && 
    		RunProcessor.RunType.EXPLAIN_WHILE_RUNNING.equals(m_runProcessor.getRunType());
    	setBusy(bRunning);
	  
        // enable and disable actions and buttons for the running state
        AcsGuiUtils.runOnEDT(new Runnable() {
            public void run() { 
                if (bRunning) {
                	clearErrorHighlight();
                }
                
                clearStatementHighlight();
                
                //disable
                m_menu.fileMenu.enableActions(!bRunning);
                m_menu.runMenu.enableActions(!bRunning, bRunning);
                m_menu.veMenu.enableActions(!bRunning, !bCurrentlyVe, !bCurrentlyEWR);
                //enable
                AcsGuiUtils.enableComponents(bRunning, new Component[] { 
                	m_toolbar.stopBtn, m_toolbar.cancelRequestBtn });
                
                //disable when running
                AcsGuiUtils.enableComponents(!bRunning, new Component[] { 
                	m_menu.editMenu,
                	m_menu.optionsMenu,
                	m_menu.connectionMenu,
                	m_toolbar.newBtn,
                	m_toolbar.openBtn,
                	
                	m_toolbar.cutBtn,  
                	m_toolbar.copyBtn,
                	m_toolbar.pasteBtn, 
                	
                	m_toolbar.runAllBtn,
                	m_toolbar.runFromBtn,
                	m_toolbar.runSelectedBtn,
                	m_toolbar.explainBtn,
                	m_toolbar.runAndExplainBtn});
                
                AcsGuiUtils.enableComponents(!bCurrentlyEWR, new Component[] {
                		m_toolbar.explainWhileRunningBtn
                });
                
                m_scriptEditor.setEditable(!bRunning);
                m_globalVariablesTab.enableRefresh(!bRunning);

                setFocusInScriptEditor();
            }
        });
    }
    
    /**
     * Change the state of the SQL Script window to be 'connecting' or stop 'connecting'
     * Place a message in the status window at the same time. 
     * 
     * @param bConnecting
     */
    private void setConnectingState(boolean bConnecting) 
    {
    	// The state flips to IDLE before the UI unblocks. connect() polls this field, and the
    	// field is volatile for that.
    	m_state = bConnecting ? State.CONNECTING : State.IDLE;
    	
        AcsGuiUtils.runOnEDT(new Runnable() {
            public void run() { 
                blockInput(bConnecting);              
                if (bConnecting) {
                	m_statusBar.setText(Utils.mri(AcsMriKeys_db.MSG_CONNECTING)); 
                	clearErrorHighlight();
                    clearStatementHighlight();
                }
            }
        });
    }
    
    /**
     * Turn on busy animation and disable parts of the GUI not needed during
     * connecting.
     * 
     * @param bBlock  true to block input
     */
    private void blockInput(final boolean bBlock) 
    {    	
    	AcsGuiUtils.runOnEDT(new Runnable() {
    		public void run() {
    			setBusy(bBlock);
    			
    			m_menu.editMenu.enableActions(!bBlock);
    			m_menu.viewMenu.enableActions(!bBlock);
    			m_menu.runMenu.enableActions(!bBlock, false);
    			m_menu.veMenu.enableActions(!bBlock, true, !bBlock);
    			
    			// Stop and cancel are always disabled here, because blocking covers connecting,
    			// not running.
    			AcsGuiUtils.enableComponents(false, new Component[] { m_toolbar.stopBtn, m_toolbar.cancelRequestBtn });
    			AcsGuiUtils.enableComponents(!bBlock, new Component[] { 
		    		m_menu.connectionMenu, 
		    		
		    		m_toolbar.runAllBtn, m_toolbar.runFromBtn, m_toolbar.runSelectedBtn,
		    		m_toolbar.explainBtn, 
		    		m_toolbar.runAndExplainBtn, 
		    		m_toolbar.explainWhileRunningBtn,
		    		m_toolbar.insertGenSqlBtn });
    			
    			m_globalVariablesTab.enableRefresh(!bBlock);
    		}
    	});
    }
    
    /**
     * If we're running, mark that as true.
     * 
     * @return
     */
    public boolean isInRunningState()
    {
    	return (null != m_runProcessor);
    }
    
    /**
     * Allow the running statement to complete, and then stop.
     */
    public void stopAfterCurrent()
    {
        if (null != m_runProcessor) {
		    m_runProcessor.stopAfterCurrent();
        }
    }
    
    /**
     * Send an interrupt to the server to cancel a running query.
     */
    public void cancelActiveStatement()
    {
        if (null != m_runProcessor) {
		    m_runProcessor.cancelActiveStatement();
        }
        cancelPendingVe();
    }
    
    /**
     * Mark that there's a pending VE!
     * Pop up an information message the first time.
     */
    public void setPendingVe()
    {
		final VisualExplainMenu menu = m_menu.veMenu;
		m_bPendingVe = true;
		menu.setPendingVe(true);
		//tell them a VE is waiting to be cancelled or viewed
        if (!m_bUserHasSeenPendingVeMessage) {
            AcsMsgUtil.msg(this, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
                Utils.mri(AcsMriKeys_db.MSG_RSS_PENDING_VE))});
            m_bUserHasSeenPendingVeMessage = true;
        }
    }
    
    /**
     * They clicked cancel VE; so cancel this request.
     */
    public void cancelPendingVe() 
    {
        if (null != m_runProcessor) {
            m_runProcessor.cancelPendingVe();
        }
        
        clearPendingVe();
    }
    
    /**
     * Mark that there is no longer a pending VE.
     */
    public void clearPendingVe() 
    {
 		final VisualExplainMenu menu = m_menu.veMenu;
 		m_bPendingVe = false;
 		menu.setPendingVe(false);
    }
    
    /**
     * Show the pending visual explain.
     */
    public void showPendingVe() 
    {
        if (null != m_runProcessor) {
            m_runProcessor.showPendingVe();
        }
        
        clearPendingVe();
    }
    /**
     * Update the Explain while running action and button
     */
    public void enableVeEwrAction(final boolean bEnable)
    {
    	AcsGuiUtils.runOnEDT( new Runnable(){
    		public void run(){
    			m_menu.veMenu.enableExplainWhileRunning(bEnable);
    			AcsGuiUtils.enableComponents(bEnable, new Component[] {m_toolbar.explainWhileRunningBtn } );
    		}
    	});
    }

    
    /**
     * Start explanation while running from a menu request.
     */
    public void explainWhileRunning()
    {
    	if (m_runProcessor == null) {
    		//no active run!?
    		RunProcessor proxyRunner = new RunProcessor(this, m_env);
    		proxyRunner.explainWhileRunning();
    		return;
    	}
    	cancelPendingVe();
    	m_runProcessor.startExplainWhileRunning();
    }
    
    /**
     * Store DBMonitor object, which gives ability to end it later.
     * @param monitor
     */
    public void setUserInitiatedMonitor(DBMonitor monitor)
	{
    	m_userInitiatedMonitor = monitor;
	}
    
    public void resetUserInitiatedMonitor()
	{
    	m_userInitiatedMonitor = null;
	}
    
    public DBMonitor getUserInitiatedMonitor()
	{
    	return m_userInitiatedMonitor;
	}
    
    /**
     * If we have a started monitor, throw up a dialog asking whether it's ok to end the monitor.
     * 
     * @return true if we don't have monitor or it's ok to end it
     */
    private boolean promptEndMonitorAndContinue() 
    {
    	boolean bOkayToEndMonitor = true;
        // The user is asked only when the monitor is actually started.
        if (m_userInitiatedMonitor != null && m_userInitiatedMonitor.isStarted()) {
        	AcsInquiryMessage.InquiryChoice ic = AcsMsgUtil.inqmsg(this, 
        			new AcsInquiryMessage(Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION_WILL_END_DBMONITOR,
        					m_userInitiatedMonitor.getName()), 
        					new AcsInquiryMessage.InquiryChoice[] {AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO}));
            bOkayToEndMonitor = ic.equals(AcsInquiryMessage.InquiryChoice.YES);
            if (bOkayToEndMonitor) {
            	endUserInitiatedMonitor();
            }
        }
        return bOkayToEndMonitor;
    }
    
    /**
     * If we have a monitor, end it
     */
    public void endUserInitiatedMonitor(){
    	if (m_userInitiatedMonitor != null && m_userInitiatedMonitor.isStarted()) {
    		DBEnvironment monEnv;
    		boolean bCloseMonEnv = false;
    		//get a new DBEnvironment so we can end the monitor
    		try {
    			// A separate environment is used to end the monitor, so a busy main connection
    			// does not block it. If none can be made, the main connection is used and marked
    			// as internal.
    			monEnv = DBEnvironment.newInstance(m_env, this);
    			bCloseMonEnv = true;
    		} catch (Exception e) {
    			AcsLogUtil.logFine("Unable to obtain private DBEnvironment");
    			monEnv = m_env;
    			m_env.setConnectionUsedForInternalStatements();
    		}
    		try {
	    		//end the monitor and send message
				String endMsg = 
						new ControlFileManager(monEnv).endMonitor(m_userInitiatedMonitor) ?
									AcsMriKeys_db.MSG_DBMONITOR_END_SUCCESS : AcsMriKeys_db.MSG_DBMONITOR_END_FAILED;
				getMessages().postCommandMessage(
							Utils.mri(endMsg, m_userInitiatedMonitor.getName()));
			} catch (Exception e){
				//couldn't end the monitor
				AcsLogUtil.logSevere(e);
				if (!m_bDisposed){
					AcsMsgUtil.msg(this, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, 
							Utils.mri(AcsMriKeys_db.MSG_DBMONITOR_END_FAILED, m_userInitiatedMonitor.getName())) });
				}
				return;
			} finally{
				// Only the private environment is closed, and off the EDT. The shared m_env stays
				// open.
				if (bCloseMonEnv){
					final DBEnvironment closingEnv = monEnv;
					AcsGuiUtils.runOffEDT(new Runnable(){ 
						public void run(){
							closingEnv.close();
						};
					});
				}
			}
    	}
    }
    
    /**
     * Select the range so it appears highlighted. Don't steal focus.
     * 
     * @param nBegin	should be trimmed of whitespace and delimters
     * @param nEnd		should be trimmed of whitesapce and delimiters
     */
    public void setTextSelection(final int nBegin, final int nEnd) 
    {
    	AcsGuiUtils.runOnEDT(new Runnable() {
    		public void run() {
    			// Bounds by both the document length and the text length, which can differ when
    			// line endings differ. For example, "a\r\nb" may be 3 long in the document but 4
    			// as getText.
    			final int min = Math.min(m_scriptEditor.getDocument().getLength(), m_scriptEditor.getText().length());
    			try {				
                    // Sets the caret at the end and then moves it to the start, so the selection
                    // runs from start to end and the view scrolls to the start. Negative starts
                    // clamp to 0.
                    m_scriptEditor.setCaretPosition(nEnd <= min ? nEnd : min);
                    m_scriptEditor.moveCaretPosition(nBegin >= 0
                    		? (nBegin <= min ? nBegin : min)
                    		: 0);
    			} catch (IllegalArgumentException e) {
    				AcsLogUtil.logFine("Failed to set text selection from " + nBegin + " to " + nEnd);
    			}
		        m_scriptEditor.getCaret().setSelectionVisible(true);
		        m_scriptEditor.getCaret().setVisible(true);
    		}
    	});
    }
        
    /**
     * Positions the cursor at the specified index.
     * 
     * @param pos	index in the document
     */
    public void positionCaret(final int pos) 
    {
    	AcsGuiUtils.runOnEDT(new Runnable() {
    		public void run() {
    			try {				
		            m_scriptEditor.setCaretPosition(pos);
    			} catch (IllegalArgumentException e) {
    				AcsLogUtil.logFine("Failed to set caret position to " + pos);
    			}
		        m_scriptEditor.getCaret().setSelectionVisible(true);
		        m_scriptEditor.getCaret().setVisible(true);
    		}
    	});
    }
    
    /**
     * Position the caret at the end of the document, sort of last highlightable character.
     */
    public void moveCaretToEnd()
    {
        AcsGuiUtils.runOnEDT(new Runnable() {
            public void run() {            	
            	int min = Math.min(m_scriptEditor.getDocument().getLength(), m_scriptEditor.getText().length());
    			positionCaret(min);
            }
        });
    }
    
    /**
     * Position and highlight the statement.
     * 
     * @param entry	statement to highlight
     */
    public void highlightStatement(final AcsSqlParser.ParseEntry entry)
    {
    	AcsGuiUtils.runOnEDT(new Runnable() {
    		public void run() {            	
            	int min = Math.min(m_scriptEditor.getDocument().getLength(), m_scriptEditor.getText().length());
    			try {				
                    // Clamps the parser's trimmed offsets into the document, for when the text
                    // changed since parsing.
                    int begin = entry.getTrimmedBeginIndex() >= 0
                    	? (entry.getTrimmedBeginIndex() <= min ? entry.getTrimmedBeginIndex() : min )
                        : 0;
                    int end = entry.getTrimmedEndIndex() <= min ? entry.getTrimmedEndIndex() : min;
                    positionCaret(begin);
                    m_runHighlightPainter.highlight(begin, end);
    			} catch (Exception e) {
    				AcsLogUtil.logFine(
    					"Failed to highlight statement from " + entry.getTrimmedBeginIndex() + " to " + entry.getTrimmedEndIndex());
    			}    			
            }
        });
    }
    
    /**
     * Highlight the statement that failed.
     * 
     * @param start	start offset of the failed text
     * @param end	end offset of the failed text
     */
    public void highlightError(final int start, final int end) 
    {
        m_errorHighlightPainter.highlightError(start, end);
    }
    
    /**
     * Clear the statement highlight
     */
    public void clearStatementHighlight() 
    {
        clearHighlights(m_runHighlightPainter);
    }
    
    /**
     * Clear the highlights.
     */
    public void clearErrorHighlight() 
    {
        clearHighlights(m_errorHighlightPainter);
        // Clearing highlights alone would leave these listeners attached to the document and
        // caret.
        m_errorHighlightPainter.removeListeners(); 
    }
    
    /**
     * Clear the highlights of the specified highlight painter.
     * 
     * @param painter
     */
    private void clearHighlights(final DefaultHighlighter.DefaultHighlightPainter painter)
    {
    	
        AcsGuiUtils.runOnEDT(new Runnable() {
            public void run() { 
		        Highlighter highlighter = m_scriptEditor.getHighlighter();
		        for (Highlighter.Highlight h : highlighter.getHighlights()) {
			        if (h.getPainter().equals(painter)) {
			            highlighter.removeHighlight(h);
			        }
		        }
            }
        });
    }
    
    /**
     * Choose the Messages tab in the lower view of RSS.
     */
    public void switchToMessagesTab()
    {
    	AcsGuiUtils.runOnEDT(new Runnable() {
    		public void run() { 
                 m_tabbedPane.setSelectedIndex(0);
    		}
    	});
    }
    
    /**
     * Boolean inquiring if open results exist.
     * 
     * @return true if we have results
     */
    public boolean hasOpenResults()
    {
        // This counts result tabs plus separate result windows, so one open window with no tabs
        // still counts.
        return getResultTabCount() + m_resultsWindowMap.size() > 0;
    }
    
    private int getResultTabCount()
    {
    	// Index 0 is always the Messages tab, and global variables take one more tab when shown.
    	// The rest are result tabs. For example, 4 tabs with global variables shown gives 4 - 1 -
    	// 1 = 2.
    	int nResultTabCount = m_tabbedPane.getTabCount() - 1;
	    if (m_bShowGlobalVariables) --nResultTabCount;
	    return nResultTabCount;
    }
    
    /**
     * Close all result tabs and windows.
     */
    public void closeAllResults()
    {
    	AcsGuiUtils.runOnEDT(new Runnable() {
    		public void run() {
    			closeAllResultTabs();
                closeAllResultWindows();
    		}
    	});
    }
    
    /**
     * Close all result tabs.
     */
    public void closeAllResultTabs()
    {
    	AcsGuiUtils.runOnEDT( new Runnable() {
    		public void run() {
                // Walks backward so that removing a tab does not shift the indexes still to be
                // visited. Each tab is selected only to fetch its component.
                for (int index = m_tabbedPane.getTabCount() - 1 ; index >= 0 ; index--) {
                    m_tabbedPane.setSelectedIndex(index);
                    Component component = m_tabbedPane.getSelectedComponent();
                    if (component instanceof AcsResultSetTable) {
                        final AcsResultSetTable rsTable = (AcsResultSetTable)component;
                        // Table cleanup runs off the EDT, because it may talk to the server. The
                        // tab is removed at once.
                        AcsGuiUtils.runOffEDT(new Runnable() {
                                    public void run() {rsTable.cleanup();}});
                        m_tabbedPane.remove(rsTable);
                    }
                }
    		}
    	});
    }
    
    /**
     * Close all result windows.
     */
    public void closeAllResultWindows()
    {
    	AcsGuiUtils.runOnEDT( new Runnable() {
    		public void run() {
                // Enumerates a Hashtable while removing from it. The enumeration from elements()
                // does not fail fast, unlike an iterator.
                for (Enumeration<ResultsWindow> iter = m_resultsWindowMap.elements() ; iter.hasMoreElements() ; ) {
                    ResultsWindow window = iter.nextElement();
                    unregisterResultsWindow(window);
                    window.close();
                }
    		}
    	});
    }
    
    /**
     * Insert a new results window with the results given.
     * 
     * @param rsTable
     * @param title
     * @param sql
     */
    public void showResultsInWindow(final AcsResultSetTable rsTable, final String title, final String sql)
    {
    	AcsGuiUtils.runOnEDT( new Runnable() {
    		public void run() {
                addResultsContextMenu(rsTable);
                ResultsWindow window = new ResultsWindow(rsTable, title, sql, RunSqlScripts.this);
                registerResultsWindow(window);
                window.setVisible(true);
    		}
    	});
    }
    
    /**
     * Insert a new results tab with the results given.
     * 
     * @param rsTable
     * @param title
     * @param sql
     */
    public void showResultsAsTab(final AcsResultSetTable rsTable, final String title, final String sql)
    {
    	AcsGuiUtils.runOnEDT( new Runnable() {
    		public void run() {
                addResultsContextMenu(rsTable);
                m_tabbedPane.addTab(title, null, rsTable, sql);
                m_tabbedPane.setSelectedIndex(m_tabbedPane.getTabCount() - 1);
    		}
    	});
    }
    
    /**
     * Add the context menu to the table.
     * 
     * @param table
     */
    private void addResultsContextMenu(AcsResultSetTable table)
    {
    	AcsJTable jTable = table.getTable();
        if (getContextMenu(table) == null && jTable != null) {
            //add a mouselistener to the table
            ResultsGridContextMenu menu = new ResultsGridContextMenu(table);
            jTable.addMouseListener(menu);
            //for the exceptional right-click on the header
            jTable.getTableHeader().addMouseListener(menu);
        }
    }
    
    /**
     * Find mouse listener that is the results grid context menu, if exists.
     * 
     * @param table
     * @return
     */
    public ResultsGridContextMenu getContextMenu(AcsResultSetTable table)
    {
    	if (table != null && table.getTable() != null) {
            for (MouseListener listener : table.getTable().getMouseListeners()) {
            	if (listener instanceof ResultsGridContextMenu) {
            		return (ResultsGridContextMenu)listener;
            	}
            }
    	}
    	return null;
    }
    
    /**
     * Print a results grid.
     * 
     * @param table
     */
    public void printResults(final AcsJTable table)
    {
    	AcsGuiUtils.runOnEDT( new Runnable() {
    		public void run() {
                try {
                	PrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();
                	attributeSet.add(new JobName(Utils.mri(AcsMriKeys_db.RUN_SQL_SCRIPTS), 
                			AcsEnvironment.getEnvironment().getLocale()));
                	attributeSet.add(OrientationRequested.LANDSCAPE);
					table.print(JTable.PrintMode.NORMAL,
							null, null, true, 
							attributeSet, true);
				} catch (Exception e) {
	                AcsLogUtil.logSevere(e);
				}
    		}
    	});
    }
    
    /**
     * Add an open results window to the map.
     * 
     * @param window
     */
    public void registerResultsWindow(ResultsWindow window)
    {
        m_resultsWindowMap.put(window, window);
    }
    
    /**
     * Remove a results window from the open results map.
     * 
     * @param window
     */
    public void unregisterResultsWindow(ResultsWindow window)
    {
        m_resultsWindowMap.remove(window);
    }
    
    /**
     * Enable or disable the global variables display.
     * 
     * @param bShow			true to show
     * @param bSelect		Pass true if selecting or refreshing selected tab.
     */
    public void showGlobalVariables(final boolean bShow, final boolean bSelect)
    {
    	AcsGuiUtils.runOnEDT( new Runnable() {
    		public void run() {
                m_bShowGlobalVariables = bShow;
                if (m_bShowGlobalVariables) { 
                    m_tabbedPane.insertTab(Utils.mri(AcsMriKeys_db.GLOBAL_VARIABLES_AND_SPECIAL_REGISTERS), 
                            null, m_globalVariablesTab, null, 1);
                    if (bSelect) {
                    	if (isConnected()) 
                    		m_globalVariablesTab.refresh(false);
                        m_tabbedPane.setSelectedComponent(m_globalVariablesTab);
                    }
                } 
                else {      
                    m_tabbedPane.remove(m_globalVariablesTab);
                }
    		}
    	});
    }
    
    /**
     * Show font chooser dialog/GUI.
     */
    public void showFontChooser()
    {
    	m_fontChooser.setVisible(true);
    }

    /**
     * Return the proper font chooser.
     * @return
     */
	public AcsFontChooserDialog getFontChooser() {
		return m_fontChooser;
	}
	
	/**
	 * Show the sample SQL dialog, and if they select an SQL script
     * insert it into the script editor.
     */			
    public void showExamples()
    {
        AcsGuiUtils.runOnEDT(new Runnable() {
            public void run() {
		    	if (m_examples == null) {
		    		//only create this if we ever actually attempt to view it
		    		m_examples = new ExamplesDialog(RunSqlScripts.this);
		    	}
		    	//only set connection VRM if we are connected; otherwise set to null.
				try {
					m_examples.show(m_env != null 
						? m_env.getSystemConfig().getVRM(RunSqlScripts.this, true) 
						: null );
				} catch (AcsCannotComputeException e) {
					AcsLogUtil.logFine(e);
				}
		    
		    	String example = m_examples.getResultingExampleText();
		    	if (!AcsStringUtil.isValidNonEmptyString(example)) {
		    		return;
		    	}
		    	
		    	try {
		    		Document document = m_scriptEditor.getDocument();
		            // Adds a leading line break only when the document already has text, and
		            // always a trailing one. The example's CRLFs become LF first.
		            String documentString = (document.getLength() > 0 ? "\r\n" : "") +
		            example.replace("\r\n", "\n") + "\r\n";
		            document.insertString(m_scriptEditor.getCaretPosition(), documentString, null);
		    	} catch (BadLocationException e) {
		    		AcsLogUtil.logFine(e);
		    	}
        	}
        });
	}
	
	/**
	 * Set whether or not to show line numbers in the script editor.
	 * 
	 * @param bShow
	 */
	public void setShowLineNumbers(boolean bShow) 
	{
		m_scriptEditor.setLineNumbersVisible(bShow);
	}

	/**
	 * place "messages and output" window properly
	 */
	public void placeMsgsAndOutputProperly(boolean bShowWindow ) {
		Settings settings = Settings.getInstance();
		boolean undockMsgsOutputPane = settings.isUndockMsgsOutputPane();
		// A null bottom component means the tabbed pane already lives in the separate window.
		boolean bWasUndocked = (null == m_splitPane.getBottomComponent());
		if (!undockMsgsOutputPane) {
			if (bWasUndocked) {
				m_messagesAndOutputWindow.close();
				m_messagesAndOutputWindow.remove(m_tabbedPane);
				m_tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
				m_splitPane.setBottomComponent( m_tabbedPane);
				m_splitPane.setResizeWeight(1);
				m_splitPane.setContinuousLayout(true);
	            m_splitPane.setDividerLocation(m_displaySettings.getIntValue(DIVIDER_LOCATION, DEFAULT_DIVIDER_LOCATION));

			}
		} else {
			if (! bWasUndocked) {
            	// Saves the docked divider position before undocking, so docking again restores
            	// it.
            	m_displaySettings.setIntValue(DIVIDER_LOCATION, m_splitPane.getDividerLocation());
            	m_displaySettings.saveAsynchAndEatExceptions();
				m_splitPane.remove(m_tabbedPane);
				m_tabbedPane.setTabPlacement(JTabbedPane.TOP);  // tabs on top when undocked
				m_messagesAndOutputWindow.add(m_tabbedPane);
				// Moves the divider to the bottom so the editor fills the window while messages
				// are undocked.
				m_splitPane.setDividerLocation(1.0d);
			}
			if (bShowWindow && isVisible()) {
				m_messagesAndOutputWindow.setVisible(true);
			}
		}
		// The divider is only shown or hidden when the docking mode actually changed.
		if (undockMsgsOutputPane != bWasUndocked) {
			SplitPaneUI ui = m_splitPane.getUI();
			if (ui instanceof BasicSplitPaneUI) {
				((BasicSplitPaneUI)ui).getDivider().setVisible(!undockMsgsOutputPane);
			}
		}

	}

	/**
	 * Container for a connection details.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
       		"All Rights Reserved.\n" +
       		"US Government Users Restricted Rights - Use, duplication or disclosure " +
       		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class ConnectionDetails {
		public AcsSystemConfig system;
		public String database;
		public Properties jdbcOptions;
		public String jdbcOptionsName;
		
		public ConnectionDetails(AcsSystemConfig system, String database, 
				Properties jdbcOptions, String jdbcOptionsName) {
			this.system = system;
			this.database = database;
			this.jdbcOptions = jdbcOptions;
			this.jdbcOptionsName = jdbcOptionsName;
		}
		
		public String getSystemAndDatabaseForDisplay() {
			return Utils.mri(AcsMriKeys_db.TITLE_SYSTEM_AND_DB, 
					system.getHostName(), database);
		}
		
		public boolean isSameSystemAndDatabase(ConnectionDetails cd) {
			// Host and database compare case-insensitively. A null argument gives false. A null
			// database on this object would throw.
			return (cd != null &&
					system.getHostName().equalsIgnoreCase(cd.system.getHostName()) && 
					database.equalsIgnoreCase(cd.database) );
		}
	}
	
    /**
     *  Exception indicating not connected.
     */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
        		"All Rights Reserved.\n" +
        		"US Government Users Restricted Rights - Use, duplication or disclosure " +
        		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    @SuppressWarnings("serial") public class NotConnectedException extends Exception { }
    
    /**
     * This subclass of CompoundUndoMan identifies unsaved changes
     * and refreshes the title on changes.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
               		"All Rights Reserved.\n" +
               		"US Government Users Restricted Rights - Use, duplication or disclosure " +
               		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class UndoManager extends CompoundUndoMan 
    {
		/**
		 * Starts as the hash and length of an empty script, so a new untitled window with no text
		 * reports no unsaved changes.
		 */
		private volatile int 	m_lastSaveHash = "".hashCode();
        private volatile int 	m_lastSaveLen = 0;

        public UndoManager() {
        	// The served editor library's manager listens to the document it is given, so it gets
        	// an empty one of its own; overrideJsyntaxPaneUndo attaches it to the editor's document.
        	super(new SyntaxDocument(null));
        	// Caps the undo history at 300 edits. Older edits are dropped, so a long session
        	// cannot undo back to the saved text, but the hash comparison still detects a return
        	// to it.
        	setLimit(300);
        }
		
        /**
         * Identifies unsaved changes.
         * 
         * @return  true if the text differs from what was last saved
         */
        public boolean isUnsavedChanges() {
            
        	String curStr = m_scriptEditor.getText();
        	
        	// If there is no text to compare, this falls back on whether anything can be undone.
        	if (curStr == null || m_lastSaveLen < 0) {
        		//no text to compare, so fall back on the undo history
        		return canUndo();
        	}
            
	        // Compares a hash plus length rather than the whole text. Two different scripts of
	        // equal length and equal String.hashCode would read as saved, but undoing back to the
	        // saved text correctly reads as unchanged.
	        return m_lastSaveHash != curStr.hashCode()
	                || m_lastSaveLen != curStr.length();
        }

        /**
         * Call on open file or save file.
         */
        public void markSave() {
            String curStr = m_scriptEditor.getText();
            if (curStr != null) {
            	m_lastSaveHash = curStr.hashCode();
            	m_lastSaveLen = curStr.length();
            }
            refreshTitle();
        }
        
        /**
         * Refresh title bar on any changed undable event.
         */
		public void undoableEditHappened(UndoableEditEvent e) {
			super.undoableEditHappened(e);
			refreshTitle();
		}

        /**
         * Refresh title bar on any changed undable event.
         */
		public synchronized boolean addEdit(UndoableEdit anEdit) {
			boolean bRet = super.addEdit(anEdit);
	        refreshTitle();
			return bRet;
		}

        /**
         * Refresh title bar.
         */
		public synchronized void discardAllEdits() {
			super.discardAllEdits();
	        refreshTitle();
		}

        /**
         * Refresh title bar.
         */
		public synchronized void undo() throws CannotUndoException {
			super.undo();
	        refreshTitle();
		}

        /**
         * Refresh title bar.
         */
		public synchronized void redo() throws CannotRedoException {
			super.redo();
	        refreshTitle();
		}

		public int getUndoCount() {
			int ret = 0;
			// Counts the edits that can still be redone, despite the method name.
			for (UndoableEdit edit : super.edits) {
				if ( edit.canRedo() ) {
					ret++;
				}
			}
			return ret;
		}
    }
    
    /**
     * Menu bar for RunSqlScripts
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
       		"All Rights Reserved.\n" +
       		"US Government Users Restricted Rights - Use, duplication or disclosure " +
       		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    protected class MainMenu extends JMenuBar
    {
        public final FileMenu 				fileMenu;
        public final EditMenu 				editMenu;
        public final ViewMenu 				viewMenu;
        public final RunMenu 				runMenu;
        public final VisualExplainMenu 		veMenu;
        public final MonitorMenu 			monitorMenu;
        public final OptionsMenu			optionsMenu;
        public final ConnectionMenu  		connectionMenu;
        public final HelpMenu				helpMenu;
        
        public MainMenu(RunSqlScripts rss)
        {
            add(fileMenu = new FileMenu(rss));
            add(editMenu = new EditMenu(rss));
            add(viewMenu = new ViewMenu(rss));
            add(runMenu = new RunMenu(rss));
            add(veMenu = new VisualExplainMenu(rss));
            add(monitorMenu = new MonitorMenu(rss));
            add(optionsMenu = new OptionsMenu(rss));
            add(connectionMenu = new ConnectionMenu(rss));
            add(new DbToolsMenu(RunSqlScripts.this, DbToolsMenu.DbTool.RSS, DbToolsMenu.DbTool.SQLDETAILS));
            add(helpMenu = new HelpMenu(rss));
            
        }
    }
    
    /**
     * Main window toolbar.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
       		"All Rights Reserved.\n" +
       		"US Government Users Restricted Rights - Use, duplication or disclosure " +
       		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    protected class Toolbar extends JToolBar
    {
        public JButton newBtn;
        public JButton openBtn;
        public JButton saveBtn;
        public JButton cutBtn;
        public JButton copyBtn;
        public JButton pasteBtn;
        
        public JButton formatBtn;
        public JButton insertExampleBtn;
        public JButton insertGenSqlBtn;
        
        public JButton runAllBtn;
        public JButton runFromBtn;
        public JButton runSelectedBtn;
        public JButton stopBtn;
        public JButton cancelRequestBtn;
        
        public JButton explainBtn;
        public JButton runAndExplainBtn;
        public JButton explainWhileRunningBtn;
        
        public JButton printBtn;
        
        public Toolbar()
        {
        }
        
        public void initialize(MainMenu menu) {
            
	        newBtn = Utils.addToolBarButton(this,"16newdef.gif", "FILE_NEW");
	        newBtn.addActionListener(menu.fileMenu);
	        newBtn.setToolTipText(Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW)); 
	        
	        openBtn = Utils.addToolBarButton(this, "16open.gif", "FILE_OPEN");
	        openBtn.addActionListener(menu.fileMenu);
	        openBtn.setToolTipText(Utils.mri(AcsMriKeys_commonswing.MENUITEM_OPEN));
	        
	        saveBtn = Utils.addToolBarButton(this, "savebtn.gif", "FILE_SAVE");
	        //ideally these could be disabled when nothing to save!
	        saveBtn.addActionListener(menu.fileMenu);
	        saveBtn.setToolTipText(Utils.mri(AcsMriKeys_commonswing.MENUITEM_SAVE)); 
	        
	        addSeparator();
            
            cutBtn = Utils.addToolBarButton(this, "16cut.gif", "cut-to-clipboard");
            cutBtn.addActionListener(menu.editMenu);
            cutBtn.setToolTipText(Utils.mri(AcsMriKeys_commonswing.MENUITEM_CUT));
            
            copyBtn = Utils.addToolBarButton(this, "16copy.gif", "copy-to-clipboard");
            copyBtn.addActionListener(menu.editMenu);
            copyBtn.setToolTipText(Utils.mri(AcsMriKeys_commonswing.MENUITEM_COPY));
            pasteBtn = Utils.addToolBarButton(this, "16paste.gif", "paste-from-clipboard");
            pasteBtn.addActionListener(menu.editMenu);
            pasteBtn.setToolTipText(Utils.mri(AcsMriKeys_commonswing.MENUITEM_PASTE));
            
            addSeparator();
            
            formatBtn = Utils.addToolBarButton(this, "formatsql.png", "FORMAT_SQL");
            formatBtn.addActionListener(menu.editMenu);
            formatBtn.setToolTipText(Utils.mri(AcsMriKeys_db.MENUITEM_FORMAT_SELECTED));
            
            insertExampleBtn = Utils.addToolBarButton(this, "insertexamplesql.png", "INSERT_EXAMPLE");
            insertExampleBtn.addActionListener(menu.editMenu);
	        insertExampleBtn.setToolTipText(Utils.mri(AcsMriKeys_db.MENUITEM_INSERT_EXAMPLES)); 
	        
            insertGenSqlBtn = Utils.addToolBarButton(this, "insertgeneratedsql.png", "INSERT_GENSQL");
            insertGenSqlBtn.addActionListener(menu.editMenu);
	        insertGenSqlBtn.setToolTipText(Utils.mri(AcsMriKeys_db.MENUITEM_INSERT_GENERATED_SQL)); 
	        
	        addSeparator();
            
	        runAllBtn = Utils.addToolBarButton(this, "RunAll16.gif", "RUN_ALL");
	        runAllBtn.addActionListener(menu.runMenu);
	        runAllBtn.setToolTipText(Utils.mri(AcsMriKeys_db.RUN_ALL));
	        
	        runFromBtn = Utils.addToolBarButton(this, "RunFromSelected16.gif", "RUN_FROM_SELECTED");
	        runFromBtn.addActionListener(menu.runMenu);
	        runFromBtn.setToolTipText(Utils.mri(AcsMriKeys_db.RUN_FROM_SELECTED));
	        
	        runSelectedBtn = Utils.addToolBarButton(this, "RunSelected16.gif", "RUN_SELECTED");
	        runSelectedBtn.addActionListener(menu.runMenu);
	        runSelectedBtn.setToolTipText(Utils.mri(AcsMriKeys_db.RUN_SELECTED));
	        
	        stopBtn = Utils.addToolBarButton(this, "16stop.gif", "STOP_AFTER_CURRENT");
	        stopBtn.addActionListener(menu.runMenu);
	        stopBtn.setToolTipText(Utils.mri(AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT));
	        stopBtn.setEnabled(false);
	        
	        cancelRequestBtn = Utils.addToolBarButton(this, "16cancelreq.gif", "CANCEL_REQUEST");
	        cancelRequestBtn.addActionListener(menu.runMenu);
	        cancelRequestBtn.setToolTipText(Utils.mri(AcsMriKeys_db.MENUITEM_CANCEL_REQUEST));
	        cancelRequestBtn.setEnabled(false);
	        
            addSeparator();
		    
            /* Visual Explain */
	        explainBtn = Utils.addToolBarButton(this, "VExplain16.gif", "EXPLAIN");
	        explainBtn.addActionListener(menu.veMenu);
	        explainBtn.setToolTipText(Utils.mri(AcsMriKeys_db.MENUITEM_EXPLAIN));
	        
	        runAndExplainBtn = Utils.addToolBarButton(this, "RunVExplain16.gif", "RUN_AND_EXPLAIN");
	        runAndExplainBtn.addActionListener(menu.veMenu);
	        runAndExplainBtn.setToolTipText(Utils.mri(AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN));
	        
	        explainWhileRunningBtn = Utils.addToolBarButton(this, "ExplainWhileRunningVExplain16.gif", "EXPLAIN_WHILE_RUNNING");
	        explainWhileRunningBtn.addActionListener(menu.veMenu);
	        explainWhileRunningBtn.setToolTipText(Utils.mri(AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING));
	        
            addSeparator();
	        
	        printBtn = Utils.addToolBarButton(this, "16print.gif", "FILE_PRINT");
	        printBtn.addActionListener(menu.fileMenu);
	        printBtn.setToolTipText(Utils.mri(AcsMriKeys_db.MENUITEM_PRINT));
        }
    }
    
    /**
     * Right-click on tabbed pane to show context menu that allows
     * closing of tab and moving results to separate window.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
       		"All Rights Reserved.\n" +
       		"US Government Users Restricted Rights - Use, duplication or disclosure " +
       		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class TabbedPaneContextMenu extends MouseAdapter implements ActionListener
    {
    	private final JTabbedPane tabbedPane;
    	private final AcsJPopupMenu contextMenu;
    	private final JMenuItem miOpenInWindow;
    	private final JMenuItem miSaveResults;
    	private final JMenuItem miSaveResultsToTable;
    	private final JMenuItem miPrint;
    	private final JMenuItem miRenameTab;
    	private final JMenuItem miClose;
    	private final JMenuItem miCloseOthers;
    	private final JMenuItem miCloseAll;
    	
    	public TabbedPaneContextMenu(JTabbedPane tabbedPane)
    	{
    		this.tabbedPane = tabbedPane;
    		contextMenu = new AcsJPopupMenu();
    		
			contextMenu.add(miOpenInWindow = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW)));
			contextMenu.addSeparator();
			contextMenu.add(miSaveResults = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_RESULTS)));
			contextMenu.add(miSaveResultsToTable = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE)));
			contextMenu.add(miPrint = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_PRINT)));
    		contextMenu.addSeparator();
    		contextMenu.add(miRenameTab = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_RENAME_TAB)));
			contextMenu.addSeparator();
			contextMenu.add(miClose = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_CLOSE)));
			contextMenu.add(miCloseOthers = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_CLOSE_OTHERS)));
			contextMenu.add(miCloseAll = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_CLOSE_ALL)));
			Utils.setActionListenerForMenu(contextMenu, this);
    	}
    	
    	@Override public void mousePressed(MouseEvent event) {
			showContextMenu(event);
		}

		@Override public void mouseReleased(MouseEvent event) {
			showContextMenu(event);
		}
		
		private void showContextMenu(MouseEvent event)
		{
	        Component selected = tabbedPane.getSelectedComponent();
	        // The menu appears only for result tabs and only on the platform's popup trigger,
	        // checked on both press and release so it works on every platform.
	        if (selected == null || !(selected instanceof AcsResultSetTable) || !event.isPopupTrigger()) {
	        	return;
	        }
	        // Close Others is enabled only when at least two result tabs are open.
	        miCloseOthers.setEnabled(getResultTabCount() > 1);
	        miSaveResults.setEnabled(((AcsResultSetTable)selected).isSaveToFileAllowed());
	        miPrint.setEnabled(((AcsResultSetTable)selected).getRowCount() > 0);
			contextMenu.show(event.getComponent(), event.getX(), event.getY());
		}
		
		public void actionPerformed(ActionEvent event) 
		{
			Object source = event.getSource();
			
			String title = tabbedPane.getTitleAt(tabbedPane.getSelectedIndex());
			String sql = tabbedPane.getToolTipTextAt(tabbedPane.getSelectedIndex());
			final AcsResultSetTable rsTable = (AcsResultSetTable)tabbedPane.getSelectedComponent();
			
			if (source == miOpenInWindow) {
				tabbedPane.remove(rsTable);
				showResultsInWindow(rsTable, title, sql);
			}
			
			else if (source == miClose) {
				AcsGuiUtils.runOffEDT(new Runnable() {
                    public void run() {rsTable.cleanup();}});
				tabbedPane.remove(rsTable);
			}
			
			else if (source == miCloseOthers) {
                
				// The tooltip holds the statement's SQL. It is read before the tab is removed,
				// because the selected index changes afterward.
				String newtTabSql = 
					tabbedPane.getToolTipTextAt(tabbedPane.getSelectedIndex());
                tabbedPane.remove(rsTable);
                
                // The kept table is taken out first, so that closeAllResultTabs does not clean it
                // up, and it is added back afterward.
                closeAllResultTabs();
                
                tabbedPane.addTab(title, null, rsTable, newtTabSql);
                tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);

			}
			
			else if (source == miCloseAll) {
				closeAllResultTabs();
			}
			
			else if (source == miRenameTab) {
		    	try {
		            String oldTitle = tabbedPane.getTitleAt(tabbedPane.getSelectedIndex());
		    		String newTitle = AcsMsgUtil.txtInqMsg(rsTable, AcsMriKeys_db.MSG_RENAME, 
		                        oldTitle, false, new String[] {null});
		    		tabbedPane.setTitleAt(tabbedPane.getSelectedIndex(), newTitle);
		    	} catch (AcsUserCanceledException e) {
		    		//do nothing
		    	} catch (AcsCouldNotAllocateConsoleException e) {
                    AcsLogUtil.logSevere(e);
		    	}
			}
			
			else if (source == miSaveResults) {
				rsTable.saveToFile();
			}
			
			else if (source == miSaveResultsToTable) {
				rsTable.saveToServerSideTable();
			}
			
			else if (source == miPrint) {
				printResults(rsTable.getTable());
			}
		}
    }
    
    
    /**
     * Our Run SQL Scripts context menu
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
       		"All Rights Reserved.\n" +
       		"US Government Users Restricted Rights - Use, duplication or disclosure " +
       		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    class ResultsGridContextMenu extends MouseAdapter implements ActionListener
    {
		private AcsJPopupMenu contextMenu = null;
		private JMenuItem miSaveResults = null;
		private JMenuItem miSaveResultsToTable = null;
		private JMenuItem miCopy = null;
		private JMenuItem miSelectAll = null;
		private JMenuItem miPrint = null; 
		private JMenuItem miShowVe = null;
		private JMenuItem miCancelVe = null;
		private JSeparator sepPendingVe = null;
		private AcsResultSetTable arst = null;
		
		public ResultsGridContextMenu(AcsResultSetTable arst)
		{
			super();
			this.arst = arst;
			
			contextMenu = new AcsJPopupMenu();
			contextMenu.add(miSaveResults = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_RESULTS)));
			contextMenu.add(miSaveResultsToTable = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE)));
		    contextMenu.addSeparator();
		    AcsGuiUtils.setMenuShortcut(contextMenu.add(miCopy = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_COPY))),
		    		KeyEvent.VK_C, 0);
		    miCopy.setActionCommand((String)TransferHandler.getCopyAction().getValue(Action.NAME));
		    AcsGuiUtils.setMenuShortcut(contextMenu.add(miSelectAll = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SELECT_ALL))),
		    		KeyEvent.VK_A, 0);
		    contextMenu.addSeparator();
		    contextMenu.add(miPrint = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_PRINT)));
		    contextMenu.add(sepPendingVe = new JSeparator());
		    contextMenu.add(miShowVe = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_VISUAL_EXPLAIN)));
		    contextMenu.add(miCancelVe = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_CANCEL_VISUAL_EXPLAIN)));
		    Utils.setActionListenerForMenu(contextMenu, this);
		}
		
		@Override public void mousePressed(MouseEvent event) {
			showContextMenu(event);
		}

		@Override public void mouseReleased(MouseEvent event) {
			showContextMenu(event);
		}

		private void showContextMenu(MouseEvent event) {
			if (event.isPopupTrigger()) {
				AcsJTable table = arst.getTable();
				miCopy.setEnabled(table != null && (table.getSelectedColumnCount() + 
						       	   table.getSelectedRowCount()) > 0);
				miSaveResults.setEnabled(arst.isSaveToFileAllowed());
				// This line assumes the table is not null, even though the line above checks for
				// null.
				miPrint.setEnabled(table.getRowCount() > 0);
				
				//show/hide separator and show/cancel ve alternatives
				boolean bShowVeItems = 
					m_bPendingVe && 
					!((VaResultSetModel)table.getModel()).isDoneFetching() &&
					!((VaResultSetModel)table.getModel()).isCancelled();
				sepPendingVe.setVisible(bShowVeItems);
				miCancelVe.setVisible(bShowVeItems);
				miShowVe.setVisible(bShowVeItems);
				
				contextMenu.show(event.getComponent(), event.getX(), event.getY());
			}
		}

		public void actionPerformed(ActionEvent event) 
		{
			Object source = event.getSource();
			if (source == miSaveResults) {
				arst.saveToFile();
			}
			
			else if (source == miSaveResultsToTable) {
				arst.saveToServerSideTable();
			}
			
			else if (source == miCopy) {
				AcsJTable table = arst.getTable();
				Action action =
					table.getActionMap().get("copy");
				if (action != null) {
					ActionEvent ae = 
						new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null);
					action.actionPerformed(ae);
				}
			}

			else if (source == miSelectAll) {
				arst.getTable().selectAll();
			}
			
			else if (source == miPrint) {
				printResults(arst.getTable());
			}
			
			else if (source == miShowVe) {
				showPendingVe();
			}
			
			else if (source == miCancelVe) {
				cancelPendingVe();
			}
		}
    }
    
    /**
     * Message and output window
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
       		"All Rights Reserved.\n" +
       		"US Government Users Restricted Rights - Use, duplication or disclosure " +
       		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class MessageAndOutputWindow extends AcsJFrame {
    	private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(), 800, 600,
    			600, 200);

		public MessageAndOutputWindow(RunSqlScripts rss) {
			super(Utils.mri(AcsMriKeys_db.TITLE_GENERIC, Utils.mri(AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES),
					rss.getTitle()), rss);
			setLayout(new GridLayout(1,1));
			m_displaySettings.applyTo(this);
		}
		public void setVisible(boolean bVisible) {
			super.setVisible(bVisible);
			// The location is set after showing, so the window manager does not override the saved
			// position.
			if (bVisible) {
				setLocation(m_displaySettings.getLocation());
			}
		}
		public void dispose() {
			m_displaySettings.save(this);
			super.dispose();
		}
    }
    
    
    /**
     * Painter for statement that's currently running
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
    		"All Rights Reserved.\n" +
    		"US Government Users Restricted Rights - Use, duplication or disclosure " +
    		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class RunMarker extends DefaultHighlighter.DefaultHighlightPainter 
    {
        public RunMarker() {
            super(new Color(198, 219, 174));
        }
        
        public synchronized void highlight(final int start, final int end) 
        {
            AcsGuiUtils.runOnEDT(new Runnable() { 
                    public void run() {
                        try {
                            clearStatementHighlight();
                            m_scriptEditor.getHighlighter().addHighlight(start, end, RunMarker.this);
                        } catch (BadLocationException e) { e.printStackTrace(); }
                   
                    }
            });
        }
    }
    
    /**
     * Painter for statement that failed.<br> 
     * Keep track of Listeners so they can be removed.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
    		"All Rights Reserved.\n" +
    		"US Government Users Restricted Rights - Use, duplication or disclosure " +
    		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class ErrorMarker extends DefaultHighlighter.DefaultHighlightPainter 
    {
        Vector<ErrorResetListener>	m_listeners = new Vector<ErrorResetListener>();
        
        public ErrorMarker() { 
            super(new Color(0xff, 0x76, 0x76));
        }
        
        public void highlightError(final int start, final int end) 
        {
            AcsGuiUtils.runOnEDT(new Runnable() {
                public void run() { 
                    try {
                        Object highLight = m_scriptEditor.getHighlighter().addHighlight(start, end, ErrorMarker.this);
                        //make a document positions for the offsets in order to keep track if other text is inserted or deleted
                        Position startPosition = m_scriptEditor.getDocument().createPosition(start);
                        Position endPosition = m_scriptEditor.getDocument().createPosition(end);
                        ErrorResetListener listener = new ErrorResetListener(highLight, startPosition, endPosition);
                        m_scriptEditor.getDocument().addDocumentListener(listener);
                        m_scriptEditor.addCaretListener(listener);
                        m_listeners.add(listener);
                    } catch (BadLocationException e) {
                        AcsLogUtil.logFine(e);
                    }
                }
            });
        }
        
        /**
         * Remove all stored listeners.
         */
        public void removeListeners() {
	        AcsGuiUtils.runOnEDT(new Runnable() {
	            public void run() { 
	        		for (ErrorResetListener listener : m_listeners) {
	        			m_scriptEditor.getDocument().removeDocumentListener(listener);
	        			m_scriptEditor.removeCaretListener(listener);
	        		}
	        		m_listeners.clear();
	        	}
	        });
        }
        
        /**
         * Remove only the specified listener.
         */
        public void removeListener(final ErrorResetListener listener) {
	        AcsGuiUtils.runOnEDT(new Runnable() {
	            public void run() { 
		    		m_scriptEditor.getDocument().removeDocumentListener(listener);
		    		m_scriptEditor.removeCaretListener(listener);
		    		m_listeners.remove(listener);
	            }
	    	});
        }
    }
    
    
    /**
     * This contains the listeners that will reset the error highlight when edited
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
    		"All Rights Reserved.\n" +
    		"US Government Users Restricted Rights - Use, duplication or disclosure " +
    		"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class ErrorResetListener implements DocumentListener, CaretListener 
    {
        final Object highLight;
        final Position startPos;
        final Position endPos;
        public ErrorResetListener(Object highLight, Position startPos, Position endPos)
        {
            this.highLight = highLight;
            this.startPos = startPos;
            this.endPos = endPos;
        }
        
        public void removeUpdate(DocumentEvent e) {
            clearErrorHighlighting(e.getOffset(), true);
        }
        public void insertUpdate(DocumentEvent e) {
            clearErrorHighlighting(e.getOffset(), true);
        }
        public void changedUpdate(DocumentEvent e) {
            clearErrorHighlighting(e.getOffset(), true);
        }
        public void caretUpdate(CaretEvent e) {
            clearErrorHighlighting(e.getDot(), false);
        }
        
        /**
         * Clear the highlight only if the event position is inside the highlighted text
         */
        private void clearErrorHighlighting(int offset, boolean bInclusive)
        {
            // A document edit counts at either boundary, while a caret move counts only strictly
            // inside. This lets the caret sit at the edge without clearing the error highlight.
            if (((bInclusive && offset >= startPos.getOffset() && offset <= endPos.getOffset()) ||
                 (offset > startPos.getOffset() && offset < endPos.getOffset()))) {
                
                AcsGuiUtils.runOnEDT(new Runnable() {
                   public void run() { 
                      m_scriptEditor.getHighlighter().removeHighlight(highLight);
                      // Each listener removes only itself once its own highlight is gone.
                      m_errorHighlightPainter.removeListener(ErrorResetListener.this);
                   }
                });
            }
        }
    }
    
    
    ///
    // For development and field troubleshooting.
    ///
    public static void main(String[] args) 
    {
    	AcsLaunchPad.initAcsEnvironmentForTesting(args);
    	
        try {
    	    AcsSystemConfig cfg = AcsSystemConfig.getExistingOrNew("testsystem.example");
            RunSqlScripts window = new RunSqlScripts(null);
            window.show(cfg, null, (String)null, false);
        } catch (Exception e) {
        	e.printStackTrace();
        	//report the error
        	AcsMsgUtil.msg(null, e);
        }
    }
}
