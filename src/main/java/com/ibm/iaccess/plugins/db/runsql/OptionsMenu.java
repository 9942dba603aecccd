package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 *  Creates and maintains the "Options" menu in the RunSqlScripts window.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class OptionsMenu extends JMenu implements ActionListener, Constants
{
	private final RunSqlScripts m_rss;
	/** ActionCommands for the Options menu items. */
	@Copyright("Licensed Materials - Property of IBM\n" +
	        "5733-XJ1\n" +
	        "(C) Copyright IBM Corp. 2012, 2017.\n" +
	        "All Rights Reserved.\n" +
	        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static public final class Actions
	{
		public static final String RUN_ON_DOUBLE_CLICK = "RUN_ON_DOUBLE_CLICK";
		public static final String MOVE_TO_NEXT_ON_RUN_SELECTED = "MOVE_TO_NEXT_ON_RUN_SELECTED";
		public static final String STOP_ON_ERROR = "STOP_ON_ERROR";
		public static final String IGNORE_NOT_FOUND_ON_DROP = "IGNORE_NOT_FOUND_ON_DROP";
		public static final String CHECK_SQL_PORTABILITY = "CHECK_SQL_PORTABILITY";
		public static final String INCLUDE_DEBUG_MESSAGES_IN_JOB_LOG = "INCLUDE_DEBUG_MESSAGES_IN_JOB_LOG";
		public static final String RESULTS_IN_WINDOW = "RESULTS_IN_WINDOW";
		public static final String HIDE_RESULTS_ON_RUN_MULTIPLE = "HIDE_RESULTS_ON_RUN_MULTIPLE"; //$NON-NLS-1$

		public static final String ENABLE_SAVE_RESULTS_NEVER   = "ENABLE_SAVE_RESULTS_NEVER"; //$NON-NLS-1$
		public static final String ENABLE_SAVE_RESULTS_SESSION = "ENABLE_SAVE_RESULTS_SESSION"; //$NON-NLS-1$
		public static final String ENABLE_SAVE_RESULTS_ALWAYS  = "ENABLE_SAVE_RESULTS_ALWAYS"; //$NON-NLS-1$
	}
	private final Settings m_settings = Settings.getInstance();

	private final JCheckBoxMenuItem m_cbStopOnError;
	private final JCheckBoxMenuItem m_cbIgnoreNotFoundOnDrop;
	private final JCheckBoxMenuItem m_cbCheckSqlPortability;
	private final JCheckBoxMenuItem m_cbResultsInWindow;
	private final JCheckBoxMenuItem m_cbRunOnDoubleClick;
	private final JCheckBoxMenuItem m_cbMoveToNextOnRunSelected;
	private final JCheckBoxMenuItem m_cbHideResultsOnRunMultiple;
	private final JCheckBoxMenuItem m_cbIncludeDebugMessages;
	private final JMenu             m_menuEnableSaveResults;
	private final JRadioButtonMenuItem m_rbSaveResultsNever;
	private final JRadioButtonMenuItem m_rbSaveResultsThisSession;
	private final JRadioButtonMenuItem m_rbSaveResultsAlways;

	/** Constructor */
	public OptionsMenu(RunSqlScripts rss)
	{
		super(Utils.mri(AcsMriKeys_db.MENU_OPTIONS));
		m_rss = rss;
		m_cbRunOnDoubleClick        = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_RUN_ON_DOUBLE_CLICK),        Actions.RUN_ON_DOUBLE_CLICK,         m_settings.isRunOnDoubleClick());
		m_cbMoveToNextOnRunSelected = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_HIGHLIGHT_NEXT_STATEMENT), Actions.MOVE_TO_NEXT_ON_RUN_SELECTED, m_settings.isMoveToNextOnRunSelected());
		m_cbStopOnError             = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_STOP_ON_ERROR),             Actions.STOP_ON_ERROR,               m_settings.isStopOnError());
		// This item starts from the stored setting, and the setting changes when the user
		// toggles the item.
		m_cbIgnoreNotFoundOnDrop    = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_IGNORE_NOT_FOUND_ON_DROP),  Actions.IGNORE_NOT_FOUND_ON_DROP,   m_settings.isIgnoreNotFoundOnDrop());
		m_cbIgnoreNotFoundOnDrop.setToolTipText(__.___2(AcsMriKeys_db.IGN_SQL42704_ON_DROP_TOOLTIP));
		addSeparator();
		m_cbCheckSqlPortability     = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_CHECK_SQL_PORTABILITY),     Actions.CHECK_SQL_PORTABILITY,       m_settings.isCheckSqlPortability());
		m_cbIncludeDebugMessages    = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_INCLUDE_DEBUG_MSGS_IN_JOBLOG), Actions.INCLUDE_DEBUG_MESSAGES_IN_JOB_LOG, m_settings.isIncludeDebugMessages());
		addSeparator();
		m_cbResultsInWindow         = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_RESULTS_IN_WINDOW),        Actions.RESULTS_IN_WINDOW,           m_settings.isResultsInWindow());
		m_cbHideResultsOnRunMultiple= Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_HIDE_RESULTS)     ,        Actions.HIDE_RESULTS_ON_RUN_MULTIPLE, m_settings.isHideResultsOnRunMultiple());
		add(m_menuEnableSaveResults = new JMenu(Utils.mri(AcsMriKeys_db.MENUITEM_ENABLE_SAVE_RESULTS)));
		ButtonGroup bgSaveResults = new ButtonGroup();
		// Never is chosen whenever the stored value is not Always, and This Session always starts
		// unselected. A session choice therefore shows as Never when the menu is built again.
		bgSaveResults.add(m_rbSaveResultsNever = Utils.addRadioButtonMenuItem(m_menuEnableSaveResults, Utils.mri(AcsMriKeys_db.NEVER),           Actions.ENABLE_SAVE_RESULTS_NEVER,   !m_settings.isEnableSaveResultsAlways()));
		bgSaveResults.add(m_rbSaveResultsThisSession = Utils.addRadioButtonMenuItem(m_menuEnableSaveResults, Utils.mri(AcsMriKeys_db.FOR_THIS_SESSION), Actions.ENABLE_SAVE_RESULTS_SESSION, false));
		bgSaveResults.add(m_rbSaveResultsAlways = Utils.addRadioButtonMenuItem(m_menuEnableSaveResults, Utils.mri(AcsMriKeys_db.ALWAYS),              Actions.ENABLE_SAVE_RESULTS_ALWAYS,  m_settings.isEnableSaveResultsAlways()));
		Utils.setActionListenerForMenu(this, this);
	}

	/** Called when one of the menu items is selected.
	 *  It could be a check mark being turned on or off, or it could be
	 *  one of the radio button choices for the Enable Save Results submenu.
	 */
	public void actionPerformed(ActionEvent e)
	{
		final String command = e.getActionCommand();
		if (Actions.STOP_ON_ERROR.equals(command))
		{
			m_settings.setStopOnError(m_cbStopOnError.isSelected());
		}
		else if (Actions.IGNORE_NOT_FOUND_ON_DROP.equals(command))
		{
			m_settings.setIgnoreNotFoundOnDrop(m_cbIgnoreNotFoundOnDrop.isSelected());
		}
		else if (Actions.CHECK_SQL_PORTABILITY.equals(command))
		{
			// The checkbox state is read here, on the calling thread, before the work moves off
			// the EDT. The background task then uses this value, not whatever the item shows
			// later.
			final boolean bCheck = m_cbCheckSqlPortability.isSelected();
			// The flagger change runs off the EDT. The save at the end of actionPerformed can run
			// before this task does, so the task saves on its own.
			AcsGuiUtils.runOffEDT(new Runnable() { public void run() {
				// When disconnected, setSqlFlaggerState is not called and the choice is only
				// stored. When connected, the choice is stored only if the server change
				// succeeded.
				if (!m_rss.isConnected() || m_rss.setSqlFlaggerState(bCheck))
				{
					m_settings.setCheckSqlPortability(bCheck);
					// This save is the one that persists the new value, because the save at the
					// end of actionPerformed has already run.
					m_settings.save();
				}
				else
				{
					AcsMsgUtil.msg(m_rss, new AcsMessage[] {
							  new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
							  Utils.mri(AcsMriKeys_db.MSG_FAILED_TO_ENABLE_SQL_PORTABILITY_CHECK)) });

					// Uncheck the menu item on the EDT
					setCheckSqlPortability(false);
				}
			}});
		}
		else if (Actions.INCLUDE_DEBUG_MESSAGES_IN_JOB_LOG.equals(command))
		{
			final boolean bSelected = m_cbIncludeDebugMessages.isSelected();
			AcsGuiUtils.runOffEDT(new Runnable() { public void run() {
				// Same rule as portability: when disconnected the choice is just stored, and
				// otherwise startDebug or endDebug must succeed first.
				boolean bResult = !m_rss.isConnected() || (bSelected ? 
							m_rss.startDebug(true) :
							m_rss.endDebug(true));
				if (bResult)
				{
					m_settings.setIncludeDebugMessages(bSelected);
					m_settings.save();
				}
				else
				{
					// On failure the checkbox goes back to its prior state and the stored setting
					// is left as it was.
					setIncludeDebugMessages(!bSelected);
				}
			}});
		}
		else if (Actions.RESULTS_IN_WINDOW.equals(command))
		{
			m_settings.setResultsInWindow(m_cbResultsInWindow.isSelected());
		}
		else if (Actions.RUN_ON_DOUBLE_CLICK.equals(command))
		{
			// The double-click listener is switched on the window first, then the choice is
			// stored.
			m_rss.listenForDoubleClick(m_cbRunOnDoubleClick.isSelected());
			m_settings.setRunOnDoubleClick(m_cbRunOnDoubleClick.isSelected());
		}
		else if (Actions.MOVE_TO_NEXT_ON_RUN_SELECTED.equals(command))
		{
			m_settings.setMoveToNextOnRunSelected(m_cbMoveToNextOnRunSelected.isSelected());
		}
		else if (Actions.HIDE_RESULTS_ON_RUN_MULTIPLE.equals(command))
		{
			m_settings.setHideResultsOnRunMultiple(m_cbHideResultsOnRunMultiple.isSelected());
		}
		else if (Actions.ENABLE_SAVE_RESULTS_NEVER.equals(command) ||
				 Actions.ENABLE_SAVE_RESULTS_SESSION.equals(command))
		{
			// Never and This Session both store false. Only the radio selection tells them apart,
			// and only isSaveResultsEnabled reads that.
			m_settings.setEnableSaveResultsAlways(false);
		}
		else if (Actions.ENABLE_SAVE_RESULTS_ALWAYS.equals(command))
		{
			m_settings.setEnableSaveResultsAlways(true);
		}
		else
		{
			// Unknown commands are only logged, and the save below still runs.
			AcsLogUtil.logFine("Unhandled action in " + this.getClass().getName() + ": " + command);
		}

		// This runs for every command, including unhandled ones. For the portability and debug
		// branches it runs before their background work has changed anything.
		m_settings.save();
	}

	/** @return whether the Run On Double Click option is checked. */
	public boolean isRunOnDoubleClick()
	{
		return m_cbRunOnDoubleClick.isSelected();
	}

	/** @return whether the Stop on Error option is checked. */
	public boolean isStopOnError()
	{
		return m_cbStopOnError.isSelected();
	}

	/** @return whether the Move To Next On Run Selected option is checked. */
	public boolean isMoveToNextOnRunSelected()
	{
		return m_cbMoveToNextOnRunSelected.isSelected();
	}

	/** @return whether the Ignored Not Found on Drop option is checked. */
	public boolean isIgnoreNotFoundOnDrop()
	{
		return m_cbIgnoreNotFoundOnDrop.isSelected();
	}

	/** @param checked if sql portability checks are to be executed. */
	public void setCheckSqlPortability(final boolean checked)
	{
		// Marshals onto the EDT so the background tasks above can call it. setSelected does not
		// fire an ActionEvent, so this does not re-enter actionPerformed.
		AcsGuiUtils.runOnEDT(new Runnable() { public void run() {
			m_cbCheckSqlPortability.setSelected(checked);
		}});
	}

	/** @return whether the Check Sql Portability option is checked. */
	public boolean isCheckSqlPortability()
	{
		// This reflects the checkbox, not Settings. A failed flagger change unchecks it
		// asynchronously, so a call just after a toggle can see the old state.
		return m_cbCheckSqlPortability.isSelected();
	}

	/** @param checked if the job log should have debug messages. */
	public void setIncludeDebugMessages(final boolean checked)
	{
		AcsGuiUtils.runOnEDT(new Runnable() { public void run() {
			m_cbIncludeDebugMessages.setSelected(checked);
		}});
	}

	/** @return whether the include debug messages option is checked */
	public boolean isIncludeDebugMessages()
	{
		return m_cbIncludeDebugMessages.isSelected();
	}

	/** @return whether the "display results in a separate window" option is selected. */
	public boolean isResultsInWindow()
	{
		return m_cbResultsInWindow.isSelected();
	}

	/** @return whether the "Hide The Recordset on RUN_MULTIPLE" option is on **/
	public boolean isHideResultsOnMultiple()
	{
		return m_cbHideResultsOnRunMultiple.isSelected();
	}

	/** @return whether the set Save Results As Always/This Session option is enabled */
	public boolean isSaveResultsEnabled()
	{
		// This Session and Always both count as enabled. Only Never disables saving.
		return !m_rbSaveResultsNever.isSelected();
	}
}
