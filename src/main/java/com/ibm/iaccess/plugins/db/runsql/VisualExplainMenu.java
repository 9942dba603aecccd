/*
 * Builds the Visual Explain menu of a run-SQL script window: items to explain, run and explain,
 * explain while running, and show or cancel a pending explain, plus an Options submenu of
 * persisted display choices. This object is the action listener for every item, and
 * actionPerformed routes on the action command string. Option clicks are written to the shared
 * Settings and saved at once on the calling thread. Every other command runs on a global daemon
 * pool after getting the database environment from the RunSqlScripts owner. The owner drives item
 * enablement through enableActions and pending-explain visibility through setPendingVe.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 Visual Explain menu.
 */
public class VisualExplainMenu extends JMenu implements ActionListener, Constants
{
	// Actions
	public static final class Actions
	{
		/**
		 * Action command strings given to each item; actionPerformed and handleOptionAction
		 * compare against them with equals, so each value must stay distinct.
		 */
		public static final String EXPLAIN = "EXPLAIN"; //$NON-NLS-1$
		public static final String RUN_AND_EXPLAIN = "RUN_AND_EXPLAIN"; //$NON-NLS-1$
		public static final String EXPLAIN_WHILE_RUNNING = "EXPLAIN_WHILE_RUNNING"; //$NON-NLS-1$
		public static final String SHOW_PENDING_EXPLAIN = "SHOW_PENDING_EXPLAIN"; //$NON-NLS-1$
		public static final String CANCEL_PENDING_EXPLAIN = "CANCEL_PENDING_EXPLAIN"; //$NON-NLS-1$
		// Options
		public static final String SHOW_OPTIMIZER_MESSAGES = "SHOW_OPTIMIZER_MESSAGES"; //$NON-NLS-1$
		/**
		 * Each BASIC/FULL pair maps onto Settings.VeDetailOption in handleOptionAction.
		 */
		public static final String GRAPH_DETAIL_BASIC = "GRAPH_DETAIL_BASIC"; //$NON-NLS-1$
		public static final String GRAPH_DETAIL_FULL = "GRAPH_DETAIL_FULL"; //$NON-NLS-1$
		public static final String ATTRIBUTE_DETAIL_BASIC = "ATTRIBUTE_DETAIL_BASIC"; //$NON-NLS-1$
		public static final String ATTRIBUTE_DETAIL_FULL = "ATTRIBUTE_DETAIL_FULL"; //$NON-NLS-1$
	}

	/**
	 * Owner window that supplies the connection environment, receives the explain-while-running,
	 * show and cancel requests, and gets editor focus back after each action.
	 */
	private final RunSqlScripts m_rss;

	// Settings
	private final Settings m_settings = Settings.getInstance();

	// Explain menu items
	private final JMenuItem m_miExplain;
	private final JMenuItem m_miRunAndExplain;
	private final JMenuItem m_miExplainWhileRunning;
	/**
	 * Both pending-explain items are hidden at construction and shown or hidden together only
	 * through setPendingVe.
	 */
	private final JMenuItem m_miShowPendingVe;
	private final JMenuItem m_miCancelPendingVe;

	// Options
	private final JMenu m_optionsMenu;
	/**
	 * Option controls start from the stored Settings values and are read back later by the is...
	 * getters.
	 */
	private final JCheckBoxMenuItem m_cbShowOptimizerMessages;
	private final JRadioButtonMenuItem m_rbGraphDetailBasic;
	private final JRadioButtonMenuItem m_rbGraphDetailFull;
	private final JRadioButtonMenuItem m_rbAttributeDetailBasic;
	private final JRadioButtonMenuItem m_rbAttributeDetailFull;

	/**
	 Constructor.
	 */
	public VisualExplainMenu(RunSqlScripts rss)
	{
		// Menu title comes from the message resources, not a literal.
		super(Utils.mri(AcsMriKeys_db.MENU_VISUAL_EXPLAIN));

		m_rss = rss;

		m_miExplain = Utils.addMenuItem(this
				, Utils.mri(AcsMriKeys_db.MENUITEM_EXPLAIN)
				, Actions.EXPLAIN);
		// Binds E with no modifier as the accelerator, then sets the icon on the object that
		// setMenuShortcut returns.
		AcsGuiUtils.setMenuShortcut(m_miExplain, KeyEvent.VK_E, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("VExplain16.gif")); //$NON-NLS-1$

		m_miRunAndExplain = Utils.addMenuItem(this
				, Utils.mri(AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN)
				, Actions.RUN_AND_EXPLAIN);
		AcsGuiUtils.setMenuShortcut(m_miRunAndExplain, KeyEvent.VK_U, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("RunVExplain16.gif")); //$NON-NLS-1$

		m_miExplainWhileRunning = Utils.addMenuItem(this
				, Utils.mri(AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING)
				, Actions.EXPLAIN_WHILE_RUNNING);
		AcsGuiUtils.setMenuShortcut(m_miExplainWhileRunning, KeyEvent.VK_W, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("ExplainWhileRunningVExplain16.gif")); //$NON-NLS-1$

		m_miShowPendingVe = Utils.addMenuItem(this
				, Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_VISUAL_EXPLAIN)
				, Actions.SHOW_PENDING_EXPLAIN);
		// Stays hidden until the owner calls setPendingVe(true).
		m_miShowPendingVe.setVisible(false);

		m_miCancelPendingVe = Utils.addMenuItem(this
				, Utils.mri(AcsMriKeys_db.MENUITEM_CANCEL_VISUAL_EXPLAIN)
				, Actions.CANCEL_PENDING_EXPLAIN);
		m_miCancelPendingVe.setVisible(false);

		addSeparator();

		// Options
		m_optionsMenu = new JMenu(Utils.mri(AcsMriKeys_db.MENU_OPTIONS));
		add(m_optionsMenu);

		// Show optimizer messages
		m_cbShowOptimizerMessages = Utils.addCheckBoxMenuItem(m_optionsMenu
				, Utils.mri(AcsMriKeys_db.SHOW_OPTIMIZER_MESSAGE)
				, Actions.SHOW_OPTIMIZER_MESSAGES
				, m_settings.isVeShowOptimizerMessages());

		// GRAPH detail level
		final JMenu graphDetailMenu = new JMenu(Utils.mri(AcsMriKeys_db.GRAPH_DETAIL));
		m_optionsMenu.add(graphDetailMenu);
		// The ButtonGroup makes Basic and Full exclusive; a new group is created for the attribute
		// pair so graph and attribute detail are chosen independently.
		ButtonGroup group = new ButtonGroup();
		// A radio starts selected only when the stored value equals its option, so a stored value
		// matching neither leaves both unselected.
		group.add(m_rbGraphDetailBasic = Utils.addRadioButtonMenuItem(graphDetailMenu
				, Utils.mri(AcsMriKeys_db.BASIC)
				, Actions.GRAPH_DETAIL_BASIC
				, m_settings.getVeGraphDetail().equals(Settings.VeDetailOption.BASIC)));
		group.add(m_rbGraphDetailFull = Utils.addRadioButtonMenuItem(graphDetailMenu
				, Utils.mri(AcsMriKeys_db.FULL)
				, Actions.GRAPH_DETAIL_FULL
				, m_settings.getVeGraphDetail().equals(Settings.VeDetailOption.FULL)));

		// ATTRIBUTE detail level
		final JMenu attributeDetailMenu = new JMenu(Utils.mri(AcsMriKeys_db.ATTRIBUTES_DETAIL));
		m_optionsMenu.add(attributeDetailMenu);
		group = new ButtonGroup();
		group.add(m_rbAttributeDetailBasic = Utils.addRadioButtonMenuItem(attributeDetailMenu
				, Utils.mri(AcsMriKeys_db.BASIC)
				, Actions.ATTRIBUTE_DETAIL_BASIC
				, m_settings.getVeAttributeDetail().equals(Settings.VeDetailOption.BASIC)));
		// Labelled as full-if-possible but stores the same FULL option as the graph pair.
		group.add(m_rbAttributeDetailFull = Utils.addRadioButtonMenuItem(attributeDetailMenu
				, Utils.mri(AcsMriKeys_db.FULL_IF_POSSIBLE)
				, Actions.ATTRIBUTE_DETAIL_FULL
				, m_settings.getVeAttributeDetail().equals(Settings.VeDetailOption.FULL)));

		// Add the menu listener.
		Utils.setActionListenerForMenu(this, this);
	}

	/**
	 Handle action events.
	 */
	@Override
	public void actionPerformed(final ActionEvent event)
	{
		// Read on the calling thread and held in a final local so the Runnable below can capture
		// it.
		final String action = event.getActionCommand();

		// Option commands are finished here and return early, so they never need a connection;
		// without the return they would reach the unhandled-command log below.
		if (handleOptionAction(action))
			return;

		// Explain work runs on a daemon pool thread, so the menu's event thread is not held while
		// it runs.
		AcsThreadPool.runInGlobalDaemonPool(new Runnable()
		{
			@Override
			public void run()
			{
	      DBEnvironment environment;
	      try {
	      	// With no connection, getEnvironment throws NotConnectedException; the action is then
	      	// logged and dropped, and only editor focus is restored.
	      	environment = m_rss.getEnvironment();
	      }
	      catch(RunSqlScripts.NotConnectedException excp)
	      {
	      	AcsLogUtil.logFine("No connection to perform user action"); //$NON-NLS-1$
	        AcsLogUtil.logFine(excp);
	      	m_rss.setFocusInScriptEditor();
	      	return;
	      }

				// Be sure the query text area still has focus.
	      m_rss.setFocusInScriptEditor();

				// Explain and Run and Explain each build a fresh RunProcessor on the fetched
				// environment. The remaining commands go to the owner, and unknown commands are
				// only logged.
				if (Actions.EXPLAIN.equals(action))
					new RunProcessor(m_rss, environment).explainSelected();
				else if (Actions.RUN_AND_EXPLAIN.equals(action))
					new RunProcessor(m_rss, environment).runAndExplainSelected();
				else if (Actions.EXPLAIN_WHILE_RUNNING.equals(action)) {
					m_rss.explainWhileRunning();
				} else if (Actions.SHOW_PENDING_EXPLAIN.equals(action))
					m_rss.showPendingVe();
				else if (Actions.CANCEL_PENDING_EXPLAIN.equals(action))
					m_rss.cancelPendingVe();
				else
					AcsLogUtil.logFine("Unhandled action in "+getClass().getName()+":"+" "+action); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		});
	}

	/**
	 Handles the option actions and saves the settings.
	 @return whether the action was an option action
	 */
	private boolean handleOptionAction(String action)
	{
		// Set when the command matches one of the option commands, so it decides both saving and
		// the return value.
		boolean isOption = false;
		if (Actions.SHOW_OPTIMIZER_MESSAGES.equals(action))
		{
			isOption = true;
			//
			// the check box already holds its new state
			//
			m_settings.setVeShowOptimizerMessages(m_cbShowOptimizerMessages.isSelected());
		}
		else if (Actions.GRAPH_DETAIL_BASIC.equals(action) || Actions.GRAPH_DETAIL_FULL.equals(action))
		{
			isOption = true;
			// FULL is stored only for the FULL command; the other command of the pair stores
			// BASIC, e.g. GRAPH_DETAIL_BASIC gives BASIC.
			m_settings.setVeGraphDetail(Actions.GRAPH_DETAIL_FULL.equals(action) ? Settings.VeDetailOption.FULL : Settings.VeDetailOption.BASIC);
		}
		else if (Actions.ATTRIBUTE_DETAIL_BASIC.equals(action) || Actions.ATTRIBUTE_DETAIL_FULL.equals(action))
		{
			isOption = true;
			m_settings.setVeAttributeDetail(Actions.ATTRIBUTE_DETAIL_FULL.equals(action) ? Settings.VeDetailOption.FULL : Settings.VeDetailOption.BASIC);
		}
		// Saves once after whichever setter ran; non-option commands never save.
		if (isOption)
			m_settings.save();
		return isOption;
	}

	/**
	 Enable/disable actions based on the tab state.
	 */
	public void enableActions(boolean enable, boolean optionsEnable, boolean EWREnable)
	{
		// Only Explain and Run and Explain follow enable; the pending show and cancel items are
		// left as they are.
		AcsGuiUtils.enableComponents(enable, new Component[] { m_miExplain, m_miRunAndExplain });
		AcsGuiUtils.enableComponents(optionsEnable, new Component[] { m_optionsMenu });
		// Explain While Running has its own flag because the owner can also toggle it alone.
		enableExplainWhileRunning(EWREnable);
	}

	/**
	 Enable/disable Explain While Running action based on tab state.
	 */
	public void enableExplainWhileRunning(boolean enable)
	{
		m_miExplainWhileRunning.setEnabled(enable);
	}

	/**
	 * The flag drives visibility, not enablement, for both pending items at once.
	 */
	public void setPendingVe(boolean enable) {
		m_miShowPendingVe.setVisible(enable);
		m_miCancelPendingVe.setVisible(enable);
	}

	/**
	 @return whether optimizer message is set for visual explain
	 */
	public boolean isShowOptimizerMessages()
	{
		// Reads the live check box state, which each click has already copied into Settings.
		return(m_cbShowOptimizerMessages.isSelected());
	}

	/**
	 * At most one radio in each group is selected, but both getters of a pair can return false if
	 * neither started selected and neither was clicked.
	 */
	public boolean isGraphDetailBasic()
	{
		return(m_rbGraphDetailBasic.isSelected());
	}
	public boolean isGraphDetailFull()
	{
		return(m_rbGraphDetailFull.isSelected());
	}

	public boolean isAttributeDetailBasic()
	{
		return(m_rbAttributeDetailBasic.isSelected());
	}
	public boolean isAttributeDetailFull()
	{
		return(m_rbAttributeDetailFull.isSelected());
	}
}
