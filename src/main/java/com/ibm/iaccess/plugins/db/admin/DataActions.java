/*
 * Turns data-related popup-menu choices on tables, partitions, aliases and views into the work
 * they start. getPopupMenu builds the menu, and handleAction splits the selected list by object
 * type and passes each group to view, clear, copy, initialize or reorganize. Viewing opens one
 * result-set window per object, normally on a freshly created environment that is closed when that
 * window closes; a partition is read through a temporary alias. Clearing, initializing and copying
 * build CL commands from the object's system schema and system name and run them after a prompt,
 * while reorganizing opens a TableReorganize dialog per object.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsResultSetWindow;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JPopupMenu;

/**
 * Functional implementations of actions upon menu items.
 */
public class DataActions extends DbActionHandler implements Constants
{
    /**
     * Actions this handler answers; each constant keeps a message key that getText resolves to
     * display text through Utils.mri on every call, and getActionHandler ties the constant back to
     * DataActions.
     */
    public enum DataAction implements DbAction
    {
	VIEW(AcsMriKeys_db.MENUITEM_VIEW),
	EDIT(AcsMriKeys_db.MENUITEM_EDIT),
	CLEAR(AcsMriKeys_db.MENUITEM_CLEAR),
	COPY(AcsMriKeys_db.MENUITEM_COPY),
	EXPORT(AcsMriKeys_db.MENUITEM_EXPORT),
	IMPORT(AcsMriKeys_db.MENUITEM_IMPORT),
	INITIALIZE(AcsMriKeys_db.MENUITEM_INITIALIZE),
	REORGANIZE(AcsMriKeys_db.MENUITEM_REORGANIZE),
	;

	private final String mriKey;

	private DataAction(String mriKey)
	{
	    this.mriKey = mriKey;
	}

	@Override
	public String getText()
	{
	    return Utils.mri(mriKey);
	}

	@Override
	public Class<DataActions> getActionHandler()
	{
	    return DataActions.class;
	}
    }

    public DataActions(DBEnvironment environment)
    {
	super(environment);
    }

    /**
     * A new menu is built on each call and parentList is not consulted, so the same five items
     * appear for any selection; EDIT, EXPORT and IMPORT are never offered here.
     */
    @Override
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList parentList)
    {
	AcsJPopupMenu menu = new AcsJPopupMenu();
	menu.add(createMenuItem(DataAction.VIEW, listener));
	menu.add(new JPopupMenu.Separator());
	menu.add(createMenuItem(DataAction.CLEAR, listener));
	menu.add(createMenuItem(DataAction.COPY, listener));
	menu.add(createMenuItem(DataAction.INITIALIZE, listener));
	menu.add(createMenuItem(DataAction.REORGANIZE, listener));
	return menu;
    }

    @Override
    public DbAction getDefaultAction()
    {
	return DataAction.VIEW;
    }
    
    /**
     * Returns false without acting when the source is not a DataAction or isValidList rejects the
     * list. Otherwise each case fetches the objects of every type that action accepts and calls
     * the helper once per type. A selection of two tables and a view therefore handles both tables
     * first, then the view. The return value comes from actionHandled.
     */
    @Override
    public boolean handleAction(DbAction eventSource, DbObjectList parentList)
    {
	if (eventSource instanceof DataAction && isValidList(parentList))
	{
	    switch ((DataAction)eventSource)
	    {
		case VIEW:
		    view(parentList.getAllOfType(Alias.class));
		    view(parentList.getAllOfType(Table.class));
		    view(parentList.getAllOfType(TablePartition.class));
		    view(parentList.getAllOfType(View.class));
		    break;
		    
		case CLEAR:
		    clear(parentList.getAllOfType(Table.class));
		    clear(parentList.getAllOfType(TablePartition.class));
		    break;
		    
		case COPY:
		    copy(parentList.getAllOfType(Alias.class));
		    copy(parentList.getAllOfType(Table.class));
		    copy(parentList.getAllOfType(TablePartition.class));
		    copy(parentList.getAllOfType(View.class));
		    break;

		case INITIALIZE:
		    initialize(parentList.getAllOfType(Table.class));
		    initialize(parentList.getAllOfType(TablePartition.class));
		    break;

		case REORGANIZE:
		    reorganize(parentList.getAllOfType(Table.class));
		    reorganize(parentList.getAllOfType(TablePartition.class));
		    break;

		// DataAction constants with no case above, such as EDIT, EXPORT and IMPORT, end up here
		// and only show an information message.
		default:
		    AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, eventSource.getText() + " not yet implemented") }); //$NON-NLS-1$
		    break;
	    }
	    return actionHandled(eventSource, parentList);
	}
	else
	{
	    return false;
	}
    }

    /**
     * Opens one result-set window per object, each running SELECT * against that object. Each
     * iteration builds its own environment and query, so a failure on one object does not stop the
     * others.
     */
    @SuppressWarnings("unchecked")
    public <T extends DbObject&DbObject.Queryable> void view(T... objects)
    {
	for (DbObject object : objects)
	{
	    boolean createdNewEnv = false;
	    DBEnvironment env;
	    // Each window tries to get its own DBEnvironment. If creation throws, the shared m_env is
	    // used instead and createdNewEnv stays false, so that shared environment is never closed
	    // by the window.
	    try
	    {
		env = DBEnvironment.newInstance(m_env, m_parent);
		createdNewEnv = true;
	    }
	    catch (Exception e)
	    {
		// if we cannot get a new environment, while strange, we will still try with the current environment.
		AcsLogUtil.logFine("Failed to get private environment for viewing data"); //$NON-NLS-1$
		env = m_env;
	    }
	    
	    
	    String tableName;
	    String query;

	    // A partition is queried through an alias rather than by name. A uniquely named alias in
	    // QTEMP is created over the parent table with the partition name in parentheses, for
	    // example CREATE ALIAS QTEMP.X FOR S.T(P1). A failure to create the alias is only logged,
	    // and the SELECT is still built against the alias name.
	    if (object instanceof TablePartition)
	    {
		TablePartition partition = (TablePartition)object;
		Table tableObject = partition.getTableObject();
		String aliasName = NameTools.formatObjectNameForSQL(NameTools.generateUniqueSystemIdentifier(), NameConstants.QTEMP, env);
		StringBuilder cmd = new StringBuilder();
		cmd.append("CREATE ALIAS " + aliasName + " FOR "); //$NON-NLS-1$ //$NON-NLS-2$
		cmd.append(NameTools.formatObjectNameForSQL(tableObject.getName(), tableObject.getSchema(), env));
		cmd.append("(" + partition.getName().toSqlObjectReference() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		Statement statement = null;
		try
		{
		    AcsLogUtil.logFine("Create alias for table partition: " + cmd); //$NON-NLS-1$
		    statement = env.getConnection().createStatement();
		    statement.execute(cmd.toString());
		}
		catch (Exception e)
		{
		    AcsLogUtil.logSevere(e);
		}
		finally
		{
		    Utils.closeStmt(statement);
		}

		tableName = aliasName;
	    }
	    else
	    {
		tableName = NameTools.formatObjectNameForSQL(object.getName(), object.getSchema(), env);
	    }

	    query = "SELECT * FROM " + tableName; //$NON-NLS-1$

	    String title = Utils.mri(AcsMriKeys_db.TITLE_CONTENTS, object.getQualifiedDisplayName(env), env.getSystemAndDBForPanelTitle());
	    
	    // A close action exists only for an environment created above; it closes that copy once
	    // the window is closed.
	    Runnable closeAction = null;
	    if(createdNewEnv)
	    {
		final DBEnvironment envToCloseCopy = env;
		closeAction = new Runnable()
		{
		    public void run()
		    {
			envToCloseCopy.close();
		    }
		};
	    }
	    resultSetViewer(query, title, env, m_parent, null, closeAction);
	}
    }
    
    /**
     * Builds the window on the EDT and waits for that step; exceptions there are swallowed. The
     * getter prepares and runs query on env's connection each time the window asks for rows.
     * Either close path hands the closer to a thread off the EDT, so cleanup and runOnClose never
     * block the UI.
     */
    public static void resultSetViewer(final String query, final String title, final DBEnvironment env, final Component parent, final Component accessory, final Runnable runOnClose)
    {
	AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable()
	{
	    public void run()
	    {
		final AcsResultSetTable rst = new AcsResultSetTable();

		AcsResultSetWindow.RefreshedResultSetGetter getter = new AcsResultSetWindow.RefreshedResultSetGetter()
		{
		    public ResultSet getRefreshResultSet() throws AcsException
		    {
			try
			{
			    AcsLogUtil.logFine("ResultSet Viewer Statement: " + query); //$NON-NLS-1$
			    // Forward-only, read-only cursor, since the viewer only reads rows in order.
			    CallableStatement stmt = env.getConnection().prepareCall(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			    return stmt.executeQuery();
			}
			catch (SQLException e)
			{
			    AcsLogUtil.logFine(e);
			    AcsMsgUtil.msg(rst, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, Utils.mri(AcsMriKeys_db.MSG_SQL_ERROR, e.getSQLState(),
                                               Integer.valueOf(e.getErrorCode()), e.getMessage())) });
			    // The SQL state, code and text have already been shown to the user. The
			    // SQLException is then rethrown wrapped in HideWindowException so the window can
			    // react to it.
			    throw new AcsResultSetWindow.RefreshedResultSetGetter.HideWindowException(e);
			}
		    }
		};

		final AcsResultSetWindow rsw =
		    new AcsResultSetWindow(parent, title, rst, true, accessory, getter, null);
		
		rsw.getTable().getTable().addMouseListener(new MouseAdapter()
		{
		    @Override
		    public void mouseClicked(MouseEvent me)
		    {
			// Ignore this event if it has already been consumed.
			if (me.isConsumed())
			    return;

			// Only double clicks with a selected row toggle word-wrap height. A row index below
			// zero means no row is selected and is ignored.
			if (me.getClickCount() == 2)
			{
			    int selectedRow = rsw.getTable().getTable().getSelectedRow();
			    if (selectedRow >= 0)
			    {
				rsw.getTable().getTable().toggleRowHeightForWordWrap(selectedRow);
			    }
			}
		    }
		});
		
		rsw.getTable().getTable().setCellSelectionEnabled(true);

		// Table cleanup runs before runOnClose, so a private environment is closed only after the
		// table has released its data.
		final Runnable closer = new Runnable()
		{
		    public void run()
		    {
			rsw.getTable().cleanup();
			if (runOnClose != null)
			{
			    runOnClose.run();
			}
		    }
		};
		
		rsw.addWindowListener(new WindowAdapter()
		{
		    @Override
		    public void windowClosing(WindowEvent e)
		    {
			AcsGuiUtils.runOffEDT(closer);
		    }
		});
		
		rsw.addCloseListener(new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
			AcsGuiUtils.runOffEDT(closer);
		    }
		});

		rsw.setVisible(true);
	    }
	}, false);
    }

    /**
     * Builds one CLRPFM command per object for its backing physical file and prompts with the
     * CONFIRM_CLEAR_DATA confirmation before running it. A null member clears every member, for
     * example CLRPFM (LIB/FILE) MBR(*ALL); a partition's member gives MBR(M1).
     */
    @SuppressWarnings("unchecked")
    public <T extends DbObject&DbObject.PhysicalFile> void clear(T... objects)
    {
	for (DbObject object : objects)
	{
	    Table physicalFile = ((DbObject.PhysicalFile)object).getPhysicalFile();
	    if (!verifyDbObjectHasSystemNameAndSchema(physicalFile))
	    {
		// Returning here, not continuing, skips every object after the first one that fails the
		// check.
		return;
	    }
	    final String member = ((DbObject.PhysicalFile)object).getPhysicalFileMember(); /* This is NULL if the object doesn't have discrete members */
	    final String command = "CLRPFM (" + physicalFile.getSystemSchema().toClParameter() + "/" + physicalFile.getSystemName().toClParameter() + ") MBR(" 
	    	    + (member == null ? "*ALL" : member) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	    Utils.promptAndRunClCommand(command, "CONFIRM_CLEAR_DATA", AcsGuiUtils.getParentFrame(m_parent), m_env); //$NON-NLS-1$
	}
    }

    @SuppressWarnings("unchecked")
    public <T extends DbObject&DbObject.PhysicalFile> void initialize(T... objects)
    {
	for (DbObject object : objects)
	{
	    Table physicalFile = ((DbObject.PhysicalFile)object).getPhysicalFile();
	    if (!verifyDbObjectHasSystemNameAndSchema(physicalFile))
	    {
		return;
	    }
	    final String member = ((DbObject.PhysicalFile)object).getPhysicalFileMember(); /* This is NULL if the object doesn't have discrete members */
	    // MBR is added only when a member exists. For example, CLRPFM-style input gives INZPFM
	    // (LIB/FILE) for a plain table and INZPFM (LIB/FILE) MBR(M1) for a partition.
	    final String command = "INZPFM (" + physicalFile.getSystemSchema().toClParameter() + "/" + physicalFile.getSystemName().toClParameter() + (member == null ? ")" : ") MBR(" + member + ")"); //$NON-NLS-1$
	    Utils.promptAndRunClCommand(command, AcsGuiUtils.getParentFrame(m_parent), m_env);
	}
    }

    /**
     * Opens a separate TableReorganize dialog for each object, passing null as the last argument.
     */
    @SuppressWarnings("unchecked")
    public <T extends DbObject&DbObject.PhysicalFile> void reorganize(T... objects)
    {
	for (DbObject object : objects)
	{
	    new TableReorganize(m_env, m_parent, object, null).show();
	}
    }

    /**
     * Prompts with a CPYF command and runs what the user submits. A partition copies from its
     * parent table with a FROMMBR, for example CPYF FROMFILE(LIB/T) FROMMBR(P1).
     */
    @SuppressWarnings("unchecked")
    public <T extends DbObject&DbObject.Queryable> void copy(T... objects)
    {
	for (DbObject object : objects)
	{
	    DbObject fileObject = (object instanceof TablePartition) ? ((TablePartition)object).getTableObject() : object;
	    if (!verifyDbObjectHasSystemNameAndSchema(fileObject))
	    {
		// As in clear, a failed check ends the whole method.
		return;
	    }
	    String member = (object instanceof TablePartition) ? ((TablePartition)object).getSystemName().toClParameter() : null;
	    String command = "CPYF FROMFILE(" + fileObject.getSystemSchema().toClParameter() + "/" + fileObject.getSystemName().toClParameter() + (member == null ? ")" : ") FROMMBR(" + member + ")"); //$NON-NLS-1$
	    
	    boolean retry;
	    // The prompt's result replaces command, so after an SQLException the error is shown and
	    // the prompt reopens with the user's last edit. An empty or missing result from the prompt
	    // ends the loop without running anything.
	    do
	    {
		retry = false;
		command = Utils.promptClCommand(command, AcsGuiUtils.getParentFrame(m_parent), m_env);
		if (AcsStringUtil.isValidNonEmptyString(command))
		{
		    try
		    {
			Utils.runClCommandOnJdbcConnection(command, m_env);
		    }
		    catch (SQLException e)
		    {
			retry = true;
			AcsLogUtil.logFine(e);
			new AuimlTaskMessage(e, m_env, new AcsUserTaskManager(m_parent)).display();
		    }
		}
	    }
	    while (retry);
	}
    }

}
