package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Context-menu and action routing for views; Create and Data actions are handed on to the handlers
 * it owns, and everything else goes through CommonActions.
 */
public class ViewActions extends CommonActions
	{
	/** The actions specific to views **/
	public enum ViewAction implements	DbActionHandler.DbAction
		{
		DEFINITION(		AcsMriKeys_db.MENUITEM_DEFINITION),
		DESCRIPTION(	AcsMriKeys_db.MENUITEM_DESCRIPTION),
		QUERY_IN_RSS(	AcsMriKeys_db.MENUITEM_QUERY_IN_RSS),
		RELATED_OBJECTS(AcsMriKeys_db.MENUITEM_RELATED_OBJECTS),
		MQTS(			AcsMriKeys_db.MENUITEM_MQTS),
		PLAN_CACHE_STATEMENTS(	AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS),
		/**
		 * LOCK_HOLDERS has a label but no menu item here, and handleAction sends it to the default
		 * branch.
		 */
		LOCK_HOLDERS(	AcsMriKeys_db.MENUITEM_LOCK_HOLDERS);

		/**
		 * Resource key, resolved each time getText is called, so the label follows the current
		 * locale.
		 */
		private final String	m_mriKey;

		/** Private constructor **/
		private ViewAction(String mriKey)
			{
			m_mriKey = mriKey;
			}

		@Override
		public String getText()
			{
			return Utils.mri(m_mriKey);
			}

		@Override
		public Class<ViewActions> getActionHandler()
			{
			// Lets a caller holding only a ViewAction find the handler class that can run it.
			return ViewActions.class;
			}
		}

	/** Handlers for the DbAction types that we support for menu items **/
	private final CreateActions	m_createActions;
	private final DataActions 	m_dataActions;

	/** Constructor **/
	public ViewActions(DBEnvironment env)
		{
		super(env);

		m_createActions = new CreateActions(env);
		m_dataActions = new DataActions(env);
		}

	/**
	 * Set the parent component on all of our handlers so they can show dialogs
	 * @param parent
	 */
	@Override
	public void setParent(Component parent)
		{
		super.setParent(parent);

		// The owned handlers open their own dialogs, so they need the same parent or those dialogs
		// would have none.
		m_createActions.setParent(parent);
		m_dataActions.setParent(parent);
		}

	/**
	 * Make a popup menu containing menu items that we can support for the
	 * given list.
	 *
	 * @param al listener for all menu item actions
	 * @param list the (selected) list of objects
	 * @return a (potentially empty) popup menu
	 */
	@Override
	public AcsJPopupMenu getPopupMenu(ActionListener al, DbObjectList list)
		{
		return getPopupMenu(al, list, true, true);
		}
	
	/**
	 * Make a popup menu containing menu items that we can support for the
	 * given list.
	 *
	 * @param al listener for all menu item actions
	 * @param list the (selected) list of objects
	 * @param showManagementItems whether management items should show on menu
	 * @param showDataItems whether data items should show on menu
	 * @return a (potentially empty) popup menu
	 */
	public AcsJPopupMenu getPopupMenu(ActionListener al, DbObjectList list,
			boolean showManagementItems, boolean showDataItems)
		{
		AcsJPopupMenu am = new AcsJPopupMenu();

		// An invalid list gets an empty menu, not null, so callers can always show or test the
		// result.
		if (!isValidList(list))
			{
			return am;
			}

		// Only the View entries count; the "New" submenu below appears only when exactly one view
		// is selected.
		View[] views = list.getAllOfType(View.class);

		/** The Default action **/
		am.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), al)));

		/** Can we support the Generate SQL action? **/
		if (showManagementItems)
			{
			addGenerateSql(am, al, list);
			}
		
		/** RSS Query action always supported **/
		am.add(createMenuItem(ViewAction.QUERY_IN_RSS, al));

		if (showManagementItems)
			{
			addPermissions(am, al, list);
			addComments(am, al, list);
			}
		// The order of items and separators here is the order the user sees.
		am.add(new JPopupMenu.Separator());
		JMenu sub_menu = new JMenu(Utils.mri(AcsMriKeys_db.MENU_WORK_WITH));
		sub_menu.add(createMenuItem(ViewAction.RELATED_OBJECTS,al));
		sub_menu.add(createMenuItem(ViewAction.MQTS,al));
		sub_menu.add(createMenuItem(ViewAction.PLAN_CACHE_STATEMENTS,al));
		am.add(sub_menu);
		am.add(new JPopupMenu.Separator());
		
		/** Handle the 'Data' sub-menu **/
		if (showDataItems)
			{
			JMenu data_menu = new JMenu(Utils.mri(AcsMriKeys_db.MENU_DATA));
			// DataAction items are created here but run by m_dataActions, through the instanceof
			// routing in handleAction.
			data_menu.add(createMenuItem(DataActions.DataAction.VIEW, al));
			data_menu.add(new JPopupMenu.Separator());
			data_menu.add(createMenuItem(DataActions.DataAction.COPY, al));
			am.add(data_menu);
			am.add(new JPopupMenu.Separator());
			}

		if (showManagementItems)
			{
			addDelete(am, al, list);
			addRename(am, al, list);
			am.add(new JPopupMenu.Separator());
			}
		
		// Alias and instead-of trigger creation apply to a single view, so a multi-selection
		// leaves this submenu out.
		if (views.length == 1)
			{
			/** Handle the 'New' sub-menu **/
			JMenu new_menu = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW));
			new_menu.add(createMenuItem(CreateActions.CreateAction.NEW_ALIAS, al));
			new_menu.add(createMenuItem(CreateActions.CreateAction.NEW_INSTEAD_OF_TRIGGER, al));
			am.add(new_menu);
			am.add(new JPopupMenu.Separator());
			}

		am.add(createMenuItem(ViewAction.DESCRIPTION, al));

		return am;
		}

	/**
	 * Get the DbAction to use for the 'default' action on a double click
	 *
	 * @return the default DbAction (can be null)
	 */
	@Override
	public DbActionHandler.DbAction getDefaultAction()
		{
		// Double-click opens the definition; this is never null here, although the contract allows
		// null.
		return ViewAction.DEFINITION;
		}

	/**
	 * Invoke our commands
	 *
	 * @param command the command to invoke
	 * @param list the list of objects to perform the operation on
	 * @return true if we 'handled' a supported action
	 */
	@Override
	public boolean handleAction(DbActionHandler.DbAction command, DbObjectList list)
		{
		/** Super needs to get first shot for its DbActions **/
		if (super.handleAction(command, list))
			{
			// CommonActions has the first chance, so any action it handles never reaches the
			// routing below.
			return true;
			}

		/** Let our handlers for CreateAction or DataAction objects handle them **/
		if (command instanceof CreateActions.CreateAction)
			{
			// The answer from the owned handler is returned as is; a CreateAction or DataAction
			// never falls through to the view routing.
			return m_createActions.handleAction(command, list);
			}
		else if (command instanceof DataActions.DataAction)
			{
			return m_dataActions.handleAction(command,list);
			}

		View[] views;

		/** Route all of the supported commands **/
		if (command instanceof ViewAction && isValidList(list))
			{
			views = list.getAllOfType(View.class);

			switch ((ViewAction)command)
				{
				case DEFINITION:
					definition(views);
					break;
				case DESCRIPTION:
					description(views);
					break;
				case QUERY_IN_RSS:
					queryInRss(views);
					break;
				case RELATED_OBJECTS:
					workWithRelated(views);
					break;
				case MQTS:
					workWithMqts(views);
					break;
				case PLAN_CACHE_STATEMENTS:
					workWithPlanCacheStatements(views);
					break;
				default:
					// Reached only by actions with no case here, such as LOCK_HOLDERS; the user
					// gets an information message instead of silence.
					AcsMsgUtil.msg(m_parent,
						new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
							command.getText() + " not yet implemented") });
				}

			// Whatever the case above, the return comes from actionHandled, which also covers the
			// message branch.
			return actionHandled(command, list);
			}

		return false;
		}

	/**
	 * Opens one definition window per selected view, each with its own task manager parented to
	 * m_parent.
	 */
	public void definition(View... views)
		{
		for (View view : views)
			{
			ViewDefinition vd = new ViewDefinition(m_env, new AcsUserTaskManager(m_parent), view);
			vd.show();
			}
		}

	/**
	 * Display descriptions for a schema object in editable dialogs
	 *
	 * @param views the object(s) to display descriptions for
	 */
	public void description(View... views)
		{
		for (View view : views)
			{
			// The false argument is passed to every Description opened from this list.
			new Description(m_env, new AcsUserTaskManager(m_parent), view, false).show();
			}
		}

	public void queryInRss(View... view)
		{
	    Utils.queryInRss(m_env, m_parent, view);
		}

	/** Display the list in its own list view **/
	public void workWithMqts(View... views)
		{
		for (final View view : views)
			{
			// The title is worked out outside the Runnable and is final so the anonymous class can
			// capture it.
			final String dialog_title = Utils.mri(AcsMriKeys_db.TITLE_MQTS, view.getQualifiedDisplayName(m_env));

			/** Add this to the EDT task list with special treatment for exceptions **/
			AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable()
				{
				@Override
				public void run()
					{
					// The window is built on the EDT because it is Swing work; the helper is asked
					// to swallow exceptions, so one view's failure does not stop the loop.
					new DbListView(new WorkWithMqtList(m_env,WorkWithMqtList.Scope.VIEW, view),
							dialog_title,
							DbObject.getIcon("MQ",null)).showInWindow(dialog_title, m_env, m_parent);
					}
				}, false);
			}
		}

	public void workWithRelated(View... views)
		{
		for (final View view : views)
			{
			final String dialog_title = Utils.mri(AcsMriKeys_db.TITLE_RELATED_OBJECTS, view.getQualifiedDisplayName(m_env));

			/** Add this to the EDT task list with special treatment for exceptions **/
			AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable()
				{
				@Override
				public void run()
					{
					// The icon comes from the view's own type, unlike the MQT list, which always
					// uses the "MQ" icon.
					new DbListView(new WorkWithViewRelationsList(m_env,view),
							dialog_title,
							DbObject.getIcon(view.getType(), view)).showInWindow(dialog_title, m_env, m_parent);
					}
				}, false);
			}
		}

	public void workWithPlanCacheStatements(View... views)
		{
		Utils.workWithPlanCacheStatements(m_env, m_parent, views);
		}
	}
