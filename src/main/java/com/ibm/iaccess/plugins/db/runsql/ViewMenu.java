/*
 * Builds the SQL scripts window's View menu and turns its action commands into calls on the owning
 * RunSqlScripts and on the shared Settings. The constructor adds each item with an action command
 * from Actions, seeds the check boxes from Settings, and registers this menu as the listener.
 * actionPerformed first hands job log, job details, SQL details and custom border to
 * processActionsThatRequireConnection, which queues them on a daemon pool thread. Every other
 * command runs on the calling thread; toggles update the window, then store and save the new
 * state. enableActions enables or disables the four connection-dependent items as a group.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.WebUtils;
import com.ibm.iaccess.plugins.db.sqlperformance.SqlDetailsForJobs;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 
 * 
 * <pre>
 * View
 *   Job Log              J
 *   Job Details
 *   SQL Details
 *   ------------
 *   Clear Errors
 *   Clear Messages
 *   Close All Results
 *   ----------------
 *   Global Variables and Special Registers
 *   ----------------
 *   Line Numbers         F2
 *   ----------------
 *   Font
 *   Custom Border...
 *   ----------------
 *   Output and Messages
 *     Lower Pane
 *     Separate Window
 *         
 *         </pre>
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
	+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ViewMenu extends JMenu implements ActionListener, Constants
{
    /**
     * Owning window; every action is carried out through it, and its environment is fetched only
     * when a connection-dependent action runs.
     */
    private final RunSqlScripts m_rss;

    /**
     * View menu actions
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
	    + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public static final class Actions
    {
	/**
	 * Action command strings set on the items and compared in actionPerformed and
	 * processActionsThatRequireConnection; the string value, not the field name, is what gets
	 * matched.
	 */
	public static final String JOB_LOG = "JOB_LOG"; //$NON-NLS-1$
	public static final String JOB_DETAILS = "JOB_DETAILS"; //$NON-NLS-1$
	public static final String SQL_DETAILS = "SQL_DETAILS"; //$NON-NLS-1$
	public static final String CLEAR_ERRORS = "CLEAR_ERRORS"; //$NON-NLS-1$
	public static final String CLEAR_MESSAGES = "CLEAR_MESSAGES"; //$NON-NLS-1$
	public static final String CLOSE_ALL_RESULTS = "CLOSE_ALL_RESULTS"; //$NON-NLS-1$
	public static final String GLOBAL_VARS_SPECIAL_REGS = "GLOBAL_VARIABLES"; //$NON-NLS-1$
	public static final String FONT = "FONT"; //$NON-NLS-1$
	public static final String BORDER = "BORDER"; //$NON-NLS-1$
	public static final String LINE_NUMBERS = "LINE_NUMBERS"; //$NON-NLS-1$
	public static final String UNDOCK_MSGS_OUTPUT = "UNDOCK_MSGS_OUTPUT"; //$NON-NLS-1$
	public static final String DOCK_MSGS_OUTPUT = "DOCK_MSGS_OUTPUT"; //$NON-NLS-1$
    }

    /**
     * Shared Settings instance, so toggles stored here are the values other callers of
     * Settings.getInstance read.
     */
    private final Settings m_settings = Settings.getInstance();
    private JMenu m_menuDock;
    // items enabled/disabled together with the connection, see enableActions
    private final JMenuItem m_miJobLog, m_miJobDetails, m_miSqlDetails, m_customBorderAction;
    /**
     * The docked and undocked items act as a pair of choices kept opposite by actionPerformed;
     * each of the other two mirrors one stored boolean.
     */
    private final JCheckBoxMenuItem m_cbLineNumbers, m_cbDocked, m_cbUndocked, m_globalVarsSpecialRegsChk;

    public ViewMenu(RunSqlScripts rss)
    {
	super(Utils.mri(AcsMriKeys_commonswing.MENU_VIEW));

	m_rss = rss;

	m_miJobLog = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_JOB_LOG), Actions.JOB_LOG);
	// J with no modifier mask opens the job log.
	AcsGuiUtils.setMenuShortcut(m_miJobLog, KeyEvent.VK_J, 0);
	m_miJobDetails = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_JOB_DETAILS), Actions.JOB_DETAILS);
	m_miSqlDetails = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_SQL_DETAILS), Actions.SQL_DETAILS);

	addSeparator();
	Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_CLEAR_ERRORS), Actions.CLEAR_ERRORS);
	Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_CLEAR_MESSAGES), Actions.CLEAR_MESSAGES);
	Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_CLOSE_ALL_RESULTS), Actions.CLOSE_ALL_RESULTS);

	addSeparator();
	// Initial check state comes from the stored setting, so the menu starts out matching the saved
	// value.
	m_globalVarsSpecialRegsChk = Utils.addCheckBoxMenuItem(this, 
		Utils.mri(AcsMriKeys_db.GLOBAL_VARIABLES_AND_SPECIAL_REGISTERS), Actions.GLOBAL_VARS_SPECIAL_REGS, m_settings.isShowGlobalVarsSpecialRegs());
	addSeparator();
	m_cbLineNumbers = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_LINE_NUMBERS), Actions.LINE_NUMBERS, m_settings.isShowLineNumbers());
	AcsGuiUtils.setMenuShortcut(m_cbLineNumbers, KeyEvent.VK_F2, 0);

	addSeparator();

	Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_FONT), Actions.FONT);
	m_customBorderAction = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.TITLE_CUSTOM_BORDER), Actions.BORDER);

	addSeparator();
	// The submenu is kept in a field so its two check items can be added to it next.
	add(m_menuDock = new JMenu(Utils.mri(AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES)));

	// Both items read the same stored flag with opposite sense, so exactly one starts checked;
	// with undock false, Lower Pane is checked and Separate Window is not.
	m_cbDocked = Utils.addCheckBoxMenuItem(m_menuDock, Utils.mri(AcsMriKeys_db.MENUITEM_LOWER_PANE),
		Actions.DOCK_MSGS_OUTPUT, !m_settings.isUndockMsgsOutputPane());
	m_cbUndocked = Utils.addCheckBoxMenuItem(m_menuDock,
		Utils.mri(AcsMriKeys_db.MENUITEM_SEPARATE_WINDOW), Actions.UNDOCK_MSGS_OUTPUT,
		m_settings.isUndockMsgsOutputPane());

	// Connects the items' action commands to actionPerformed.
	Utils.setActionListenerForMenu(this, this);
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
	final String actionCommand = evt.getActionCommand();
	// Connection-dependent commands return true here after being queued, so the chain below only
	// sees commands that work without a connection.
	if (processActionsThatRequireConnection(evt))
	{
	    // handled asynchronously
	    return;
	}
	if (Actions.CLEAR_ERRORS.equals(actionCommand))
	{
	    m_rss.clearErrorHighlight();
	} else if (Actions.CLEAR_MESSAGES.equals(actionCommand))
	{
	    m_rss.clearMessageTab();
	} else if (Actions.CLOSE_ALL_RESULTS.equals(actionCommand))
	{
	    m_rss.closeAllResults();
	} else if (Actions.GLOBAL_VARS_SPECIAL_REGS.equals(actionCommand))
	{
		// Swing toggles the check item before firing the action, so isSelected already holds the
		// new state to apply and store.
		boolean show = m_globalVarsSpecialRegsChk.isSelected(); 
		m_rss.showGlobalVariables(show, true);
		m_settings.setShowGlobalVarsSpecialRegs(show);		
		// Saved synchronously here, while the line-number and docking toggles use
		// saveAsynchAndEatExceptions.
		m_settings.save();
	} else if (Actions.FONT.equals(actionCommand))
	{
	    m_rss.showFontChooser();
	} else if (Actions.LINE_NUMBERS.equals(actionCommand))
	{
	    m_rss.setShowLineNumbers(m_cbLineNumbers.isSelected());
	    m_settings.setShowLineNumbers(m_cbLineNumbers.isSelected());
	    m_settings.saveAsynchAndEatExceptions();
	} else if (Actions.DOCK_MSGS_OUTPUT.equals(actionCommand))
	{
	    m_settings.setUndockMsgsOutputPane(false);
	    m_rss.placeMsgsAndOutputProperly(false);
	    // Keeps the pair opposite. Choosing Lower Pane while Separate Window is checked makes
	    // m_cbDocked true, so m_cbUndocked is set false.
	    m_cbUndocked.setSelected(!m_cbDocked.isSelected());
	    m_settings.saveAsynchAndEatExceptions();
	} else if (Actions.UNDOCK_MSGS_OUTPUT.equals(actionCommand))
	{
	    m_settings.setUndockMsgsOutputPane(true);
	    m_rss.placeMsgsAndOutputProperly(true);
	    // Mirror of the docked case, driven by the undocked item's new state.
	    m_cbDocked.setSelected(!m_cbUndocked.isSelected());
	    m_settings.saveAsynchAndEatExceptions();
	} else
	{
	    // Unknown commands are only logged at fine level.
	    AcsLogUtil.logFine("Unhandled action in "+getClass().getName()+":"+" "+actionCommand); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$ 
	}
    }

    /**
     * Returns false for any command other than the four connection-dependent ones. For those it
     * queues the work and returns true at once, so errors surface only inside the queued task.
     */
    private boolean processActionsThatRequireConnection(final ActionEvent evt)
    {
	final String action = evt.getActionCommand();
	boolean requiresConnection = Actions.JOB_LOG.equals(action) || Actions.JOB_DETAILS.equals(action)
		|| Actions.SQL_DETAILS.equals(action) || Actions.BORDER.equals(action);

	if (!requiresConnection)
	    return false;

	AcsThreadPool.runInGlobalDaemonPool(new Runnable()
	{
	    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
		    + "5733-XJ1\n"
		    + "(C) Copyright IBM Corp. 2012, 2017.\n"
		    + "All Rights Reserved.\n"
		    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

	    public void run()
	    {
		try
		{
		    // getEnvironment can throw NotConnectedException, which skips every branch and is
		    // caught below.
		    final DBEnvironment env = m_rss.getEnvironment();

		    if (Actions.JOB_LOG.equals(action))
		    {
			try
			{
			    /*
			     * Try a separate environment for the job log; if that fails,
			     * fall back to the current one. The flag tells showJobLog
			     * whether a new environment was created.
			     */
			    boolean needToDisconnect = false;
			    DBEnvironment masterEnv = null;
			    try
			    {
				masterEnv = DBEnvironment.newInstance(env, m_rss);
				// Set only after newInstance returns, so a failed creation leaves it false and
				// falls back to the current environment.
				needToDisconnect = true;
			    } catch (Exception e)
			    {
				masterEnv = env;
			    }

			    env.getServerJob().showJobLog(masterEnv, needToDisconnect, m_rss, null);
			} catch (Exception e)
			{
			    // Failures in creating or showing the job log are reported in a message box
			    // parented to this menu's window.
			    AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(ViewMenu.this), e);
			}
		    } else if (Actions.JOB_DETAILS.equals(action))
		    {
			try
			{
			    WebUtils.workWithJob(env, env.getServerJob(), m_rss);
			} catch (Exception e)
			{
			    AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(ViewMenu.this), e);
			}
		    } else if (Actions.SQL_DETAILS.equals(action))
		    {
			// The dialog is a Swing component, so it is created and shown on the event dispatch
			// thread rather than on the pool thread.
			AcsGuiUtils.runOnEDT(new Runnable()
			{
			    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
				    + "5733-XJ1\n"
				    + "(C) Copyright IBM Corp. 2012, 2017.\n"
				    + "All Rights Reserved.\n"
				    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			    public void run()
			    {
				try
				{
				    SqlDetailsForJobs sql = new SqlDetailsForJobs(env, env.getServerJob(), m_rss,
					    true);
				    sql.setVisible(true);
				} catch (Exception e)
				{
				    AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(ViewMenu.this), e);
				}
			    }
			});
		    } else if (Actions.BORDER.equals(action))
		    {
			m_rss.showCustomBorderDialog();
		    }
		} catch (RunSqlScripts.NotConnectedException e)
		{
		    AcsLogUtil.logFine("No connection to perform user action: " + action); //$NON-NLS-1$
		    AcsLogUtil.logFine(e);
		}
	    }

	});
	return true;
    }

    /**
     * A connection has been established and we can start enabling all actions
     * with eventual dependency on a connection.
     * 
     * @param enable
     *            flag (true = enable, false = disable)
     */
    public void enableActions(boolean enable)
    {
	// Lots of actions require an environment
	AcsGuiUtils.enableComponents(enable, new Component[] { m_miJobLog, m_miJobDetails, m_miSqlDetails,
		m_customBorderAction });
    }

}
