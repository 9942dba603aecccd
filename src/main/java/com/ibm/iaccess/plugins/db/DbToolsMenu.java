/*
 * Builds a Swing menu with one item per DbTool value, skipping any the caller excludes, and
 * registers the menu itself as each item's listener. A click is handed to the global daemon pool,
 * which asks the DbToolsMenuI for a DBEnvironment and does nothing if it gets null. Otherwise the
 * item's tool is launched on the event thread, or the item's DbAction is passed to its
 * DbActionHandler. Each DbToolMenuItem carries either a tool or an action with its handler.
 */
package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.admin.DbActionHandler;
import com.ibm.iaccess.plugins.db.admin.DbAdminGui;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;
import com.ibm.iaccess.plugins.db.sqlperformance.PerformanceCenter;
import com.ibm.iaccess.plugins.db.sqlperformance.SqlDetailsForJobs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The tools menu in DB explorer and other plugins.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DbToolsMenu extends JMenu
implements ActionListener, Constants
{
	private final DbToolsMenuI m_implementer;

	/** No tool items to exclude */
	public DbToolsMenu(DbToolsMenuI handler)
	{
		// An empty exclusion array means every DbTool value gets a menu item.
		this(handler, new DbTool[0]);
	}
	
	/**
	 * @param handler
	 * @param dontShow   the tools to exclude, e.g. because the are included in the application already
	 */
	public DbToolsMenu(DbToolsMenuI handler, DbTool... dontShow)
	{
		super(Utils.mri(AcsMriKeys_db.MENU_TOOLS));
		m_implementer = handler;
		// A null varargs array is treated as no exclusions, so the inner loop below does not fail
		// on it.
		if (dontShow == null)
		{
			dontShow = new DbTool[0];
		}
		// Do not disable the tools menu - let the items within it be affected by m_implementer instead.
		for (DbTool tool : DbTool.values()) {
			boolean show = true;
			// Linear scan over the exclusions; listing a tool twice has the same effect as listing
			// it once.
			for (DbTool dont : dontShow) {
				if (tool.equals(dont)) {
					show = false;
					break;
				}
			}
			if (show) tool.addToMenu(this);
		}
	}
	
    @Override
	public void actionPerformed(ActionEvent e)
    {
		// Events from any other source are ignored, so only items built by DbTool reach the pool.
		if ( e.getSource() instanceof DbTool.DbToolMenuItem )
		{
			final DbTool.DbToolMenuItem mi = (DbTool.DbToolMenuItem)e.getSource();
			// The parent frame is resolved on the calling thread, before the work moves to the
			// pool thread.
			final Frame parent = AcsGuiUtils.getParentFrame(getParent());
			AcsThreadPool.runInGlobalDaemonPool(new Runnable()
			{
				@Override
				public void run()
				{
					// Runs on the pool thread, so a slow environment lookup does not hold up the
					// event thread.
					DBEnvironment toolsEnvironment = m_implementer.getToolsEnvironment();
					if ( toolsEnvironment == null )
						return; // don't do anything when we can't run the tool
					
					final DbTool tool = mi.getTool();
					// A tool item takes precedence; the action branch is reached only for items
					// built with the action constructor.
					if ( tool != null )
					{
						tool.launch(toolsEnvironment, parent);
					}
					else
					{
						final DbActionHandler.DbAction dbaction = mi.getDbAction();
						final DbActionHandler actionHandler = mi.getActionHandler();
						// If either the action or its handler is null, the click does nothing.
						if ( dbaction != null && actionHandler != null )
						{
							// Environment and parent are set before handleAction so that call sees
							// this menu's environment and frame.
							actionHandler.setEnvironment(toolsEnvironment);
							actionHandler.setParent(parent);
							actionHandler.handleAction(dbaction, null);
						}
					}
				}
			});
		}
    }

	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static enum DbTool
	{
		/**
		 * Declaration order here is the order in which the items appear in the menu.
		 */
		SCHEMAS(AcsMriKeys_db.SCHEMAS),
		RSS(AcsMriKeys_db.RUN_SQL_SCRIPTS),
		SPC(AcsMriKeys_db.SQL_PERFORMANCE_CENTER),
		SQLDETAILS(AcsMriKeys_db.MENUITEM_SQL_DETAILS_FOR_JOBS);

		private final String mriKey;

		DbTool(String mriKey)
		{
			this.mriKey = mriKey;
		}

		public String getTitle() {
			// The title is looked up each time it is called rather than stored.
			return Utils.mri(mriKey);
		}

		public void addToMenu(DbToolsMenu tmenu)
		{
			JMenuItem target = null;
			switch (this)
			{
			}
			if ( target == null ) // every tool gets a plain menu item
			{
				// With no other item chosen above, the tool falls back to a plain DbToolMenuItem.
				target = new DbToolMenuItem(this);
			}
			tmenu.add(target);
			target.addActionListener(tmenu);
		}

		/** Opens the tool on the EDT */
		public void launch(final DBEnvironment env, final Component parent)
		{
			// The tool windows are Swing components, so they are built and shown on the event
			// dispatch thread.
			AcsGuiUtils.runOnEDT(new Runnable() {
				@Override
				public void run()
				{
					switch (DbTool.this)
					{
					case SCHEMAS:
						new DbAdminGui(env.getSystemConfig(), parent).setVisible(true);
						break;
					case RSS:
						// For example, RSS opens Run SQL Scripts with the environment's system
						// configuration and database name.
						new RunSqlScripts(parent).show(env.getSystemConfig(), env.getDatabaseName(), (String) null, false);
						break;
					case SPC:
						new PerformanceCenter(env.getSystemConfig(), env.getDatabaseName(), null, parent).setVisible(true);
						break;
					case SQLDETAILS:
						new SqlDetailsForJobs(env, null, parent, false).setVisible(true);
						break;
					default:
						// Reached only by an enum value added without a matching case; it is
						// logged at fine level and nothing opens.
						AcsLogUtil.logFine("Unhandled DB tool action: " + DbTool.this);
					}
				}});
		}

		@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
		class DbToolMenuItem extends JMenuItem
		{
			/**
			 * Set exclusively: either tool is non-null, or action and actionHandler are, depending
			 * on the constructor used.
			 */
			final DbTool tool;
			final DbActionHandler.DbAction action;
			final DbActionHandler actionHandler;

			public DbToolMenuItem(DbTool tool)
			{
				super(tool.getTitle());
				this.tool = tool;
				this.action = null;
				this.actionHandler = null;
			}

			public DbToolMenuItem(DbActionHandler.DbAction action, DbActionHandler actionHandler)
			{
				// The action must be non-null, since its text becomes the item label.
				super(action.getText());
				this.tool = null;
				this.action = action;
				this.actionHandler = actionHandler;
			}

			public DbTool getTool()
			{
				return tool;
			}

			public DbActionHandler.DbAction getDbAction()
			{
				return action;
			}

			public DbActionHandler getActionHandler()
			{
				return actionHandler;
			}
		}
	}

	/**
	 * Supplies the environment the tools are run against
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static interface DbToolsMenuI
	{
		/** returns null when the tools cannot be run */
		DBEnvironment getToolsEnvironment();
	}
}
