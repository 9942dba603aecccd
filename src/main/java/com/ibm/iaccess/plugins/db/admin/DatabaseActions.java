/*
 * Serves the popup menu for database objects and routes the chosen action. handleAction sends
 * common actions such as delete to the superclass after loading each database's data,
 * index-advisor and create actions to the two helper handlers this class owns, and its own
 * DatabaseAction constants to local methods. setParent keeps the parent component the same across
 * all three handlers so their dialogs share an owner.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.ChangeQueryAttributes;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Functional implementations of actions upon menu items.
 */
public class DatabaseActions extends CommonActions
{
    /**
     * Actions local to a database object; getText resolves the message key on every call.
     */
    public enum DatabaseAction implements DbAction
    {
	RUN_SQL_SCRIPTS(AcsMriKeys_db.RUN_SQL_SCRIPTS),
	HEALTH_CENTER(AcsMriKeys_db.HEALTH_CENTER),
	CHANGE_QUERY_ATTRIBUTES(AcsMriKeys_db.MENUITEM_CHANGE_QUERY_ATTRIBUTES),
	PROPERTIES(AcsMriKeys_db.MENUITEM_PROPERTIES),
	;

	private final String mriKey;

	private DatabaseAction(String mriKey)
	{
	    this.mriKey = mriKey;
	}

	@Override
	public String getText()
	{
	    return Utils.mri(mriKey);
	}

	@Override
	public Class<DatabaseActions> getActionHandler()
	{
	    return DatabaseActions.class;
	}
    }

    /**
     * Helper handlers built on the same environment; they supply the index-advisor submenu and the
     * new SQL package action and handle those actions when they come back.
     */
    private final IndexAdvisorActions m_indexAdvisorActions;
    private final CreateActions m_createActions;

    public DatabaseActions(DBEnvironment environment)
    {
	super(environment);
	m_indexAdvisorActions = new IndexAdvisorActions(environment);
	m_createActions = new CreateActions(environment);
    }

    /**
     * The helpers must get the same parent, or their messages and dialogs would use a different
     * owner.
     */
    @Override
    public void setParent(Component parent) 
    {
	super.setParent(parent);
	m_indexAdvisorActions.setParent(parent);
	m_createActions.setParent(parent);
    }

    /**
     * Returns an empty menu for an invalid list. The navigation items and the New submenu appear
     * only when exactly one database is selected and it can be navigated. Selecting two databases,
     * for example, leaves only the delete entries and Properties. Properties is always added last
     * and marked as the default item.
     */
    @Override
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList parentList)
    {
	AcsJPopupMenu menu = new AcsJPopupMenu();
	if (!isValidList(parentList))
	{
	    return menu;
	}
	
	Database[] objects = parentList.getAllOfType(Database.class);
        boolean singleNavigatable = objects.length == 1 && objects[0].getCanBeNavigated();
	if (singleNavigatable)
	{
	    menu.add(createMenuItem(DatabaseAction.CHANGE_QUERY_ATTRIBUTES, listener));
	    menu.add(createMenuItem(DatabaseAction.HEALTH_CENTER, listener));
	    menu.add(createSubMenu(Utils.mri(AcsMriKeys_db.INDEX_ADVISOR), m_indexAdvisorActions.getPopupMenu(listener, parentList)));
	    menu.add(createMenuItem(DatabaseAction.RUN_SQL_SCRIPTS, listener));
	    menu.add(new JPopupMenu.Separator());
	}
	addDelete(menu, listener, parentList);
	menu.add(new JPopupMenu.Separator());
	if (singleNavigatable)
	{
	    JMenu newMenu = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW));
	    newMenu.add(createMenuItem(CreateActions.CreateAction.NEW_SQL_PACKAGE, listener));
	    menu.add(newMenu);
	    menu.add(new JPopupMenu.Separator());
	}
	menu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));
	return menu;
    }

    @Override
    public DbAction getDefaultAction()
    {
	return DatabaseAction.PROPERTIES;
    }
    
    @Override
    public boolean handleAction(DbAction eventSource, DbObjectList parentList)
    {
	if (isValidList(parentList))
	{
	    Database[] databases = parentList.getAllOfType(Database.class);
	    // For DELETE, each database's data is retrieved on m_env before the superclass acts. A
	    // failure is shown to the user but does not stop the delete, and every common action then
	    // goes to super.handleAction.
	    if (eventSource instanceof CommonAction)
	    {
	        switch ((CommonAction)eventSource)
	        {
	            case DELETE:
	        	for (Database database : databases)
			{
	        	    try
			    {
				database.retrieveData(m_env);
			    }
			    catch (Exception e)
			    {
				AcsMsgUtil.msg(m_parent, e);
			    }
			}
	        	break;
	        default:
	            break;
	        }
	        return super.handleAction(eventSource, parentList);
	    }
	    else if (eventSource instanceof IndexAdvisorActions.IndexAdvisorAction)
	    {
		return m_indexAdvisorActions.handleAction(eventSource, parentList);
	    }
	    else if (eventSource instanceof CreateActions.CreateAction)
	    {
		return m_createActions.handleAction(eventSource, parentList);
	    }
	    else if (eventSource instanceof DatabaseAction)
	    {
		switch ((DatabaseAction)eventSource)
		{
		    case RUN_SQL_SCRIPTS:
			launchRSS(databases);
			break;
		    case HEALTH_CENTER:
			healthCenter(databases);
			break;
		    case CHANGE_QUERY_ATTRIBUTES:
			changeQueryAttributes(databases);
			break;
		    case PROPERTIES:
			properties(databases);
			break;
		    default:
			AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, eventSource.getText() + " not yet implemented") }); //$NON-NLS-1$
			break;
		}
		return actionHandled(eventSource, parentList);
	    }
	}
	// Reached for an invalid list or an action type none of the branches recognises.
	return false;
    }
    
    /**
     * Opens the dialog only for databases that can be navigated, using the environment that
     * ensureCorrectEnvironment returns for that database rather than m_env directly.
     */
    public void changeQueryAttributes(Database... objects)
    {
	for (Database object : objects)
	{
	    if (object.getCanBeNavigated())
	    {
		new ChangeQueryAttributes(ensureCorrectEnvironment(m_env, object, m_parent), new AcsUserTaskManager(m_parent), false, (AcsJob[])null).show();
	    }
	}
    }

    /**
     * Launches the health center once per navigable database with the system configuration and the
     * database's SQL name.
     */
    public void healthCenter(Database... objects)
    {
	for (Database object : objects)
	{
	    if (object.getCanBeNavigated())
	    {
                HealthCenter.launch(m_env.getSystemConfig(), object.getName().toSqlObjectReference(), m_parent);
	    }
	}
    }
    
    /**
     * Each Run SQL Scripts window is created and shown on the EDT, opened on the database's SQL
     * name; databases that cannot be navigated are skipped.
     */
    public void launchRSS(final Database... objects)
    {
	for (final Database object : objects)
	{
	    if (object.getCanBeNavigated())
	    {
		AcsGuiUtils.runOnEDT(new Runnable()
		{
		    public void run()
		    {
			RunSqlScripts rss = new RunSqlScripts(m_parent);
			rss.show(m_env.getSystemConfig(), object.getName().toSqlObjectReference(), (String)null, false);
		    }
		});
	    }
	}
    }
    
    /**
     * Unlike the other actions, this opens a properties dialog for every selected database,
     * whether or not it can be navigated.
     */
    public void properties(Database... objects)
    {
	for (Database object : objects)
	{
	    new DatabaseProperties(object, m_env, new AcsUserTaskManager(m_parent)).show();
	}
    }

}
