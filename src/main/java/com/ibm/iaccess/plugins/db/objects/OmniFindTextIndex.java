/*
 * Represents one text search index as a database object: it loads the index's catalog attributes,
 * formats some of them for display, and runs the system procedures that update, reprime and drop
 * it. retrieveData fills the public attribute fields from a join of the QSYS2 text index and text
 * column catalogs. rename calls retrieveData before opening its dialog, and the two display
 * getters read fields that retrieveData stores. update and reprime build a CALL statement and run
 * it on a background task behind a please-wait dialog, then post a success message on the event
 * thread. delete wraps a SYSTS_DROP call in a Script, and showDescription shows a one-row query
 * result as a two-column list panel.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.ObjectLister;
import com.ibm.iaccess.plugins.db.admin.Rename;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.text.MessageFormat;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable.DeleteOption;
import com.ibm.iaccess.plugins.db.objects.DbObject.Renamable;

/**
 * Deletable and renamable database object whose type code is always "OMNIFINDTEXTINDEX", whatever
 * type string a caller supplies.
 */
public class OmniFindTextIndex extends DbObject implements Deletable, Renamable
{
    // Values of the UPDATEMODE column
    private static final class UPDATE_MODE
    {
        /**
         * Matched by getDisplayUpdateMode. Any other stored value is shown as unknown.
         */
        public static final int INITIAL      = 0;
        public static final int INCREMENTAL  = 1;
    }    

    // Attributes of QSYS2/SYSTEXTINDEXES and SYSTEXTCOLUMNS
    public int indexID                         = 0;
    /**
     * Every attribute field below is assigned only by retrieveData. Until it runs they keep these
     * defaults, so an int field reads 0 and an identifier or string field reads null.
     */
    public SQLIdentifier tableSchema           = null;
    public SQLIdentifier tableName             = null;
    public String collectionName               = null;
    public int serverID                        = 0;
    /**
     * Null when the catalog column is null. aliasSchema and aliasName follow the same rule.
     */
    public SQLIdentifier stagingTableName      = null;
    public int updateMinimum                   = 0;
    public String updateFrequency              = null;
    public int updateMode                      = 0;
    public String createTime                   = null;
    public String lastUpdateTime               = null;
    public String lastUpdateStatus             = null;
    public SQLIdentifier columnName            = null;
    public String language                     = null;
    /**
     * Null when the catalog value is null or empty. functionName, indexTableName and
     * eventTableName follow the same rule.
     */
    public SQLIdentifier functionSchema        = null;
    public SQLIdentifier functionName          = null;
    public int ccsid                           = 0;
    public String format                       = null;
    public int keyColumnCount                  = 0; 
    public String keyColumnNames               = null; 
    public SQLIdentifier indexTableName        = null;
    public int takeOverServerID                = 0;
    public String takeOverServerPulse          = null;
    public String searchArguments              = null;
    public SQLIdentifier aliasSchema           = null;
    public SQLIdentifier aliasName             = null;
    public SQLIdentifier eventTableName        = null;
    public int reorganizationMode              = 0;
    public int schedulerTaskID                 = 0;
    public String expressionLists              = null;
    public String expressionNumbers            = null;
    public String userExitFunction             = null;

    
    /**
     * Ignores the argument and keeps the single type code, so no caller can give this object a
     * different type.
     */
    @Override
    public void setType(String type)
    {
		// Just use one value for this type
		m_type = "OMNIFINDTEXTINDEX"; //$NON-NLS-1$
    }

	/**
	 * Passes the identity to DbObject, then sets m_type directly so the type code holds without
	 * any call to setType.
	 */
	public OmniFindTextIndex(SQLIdentifier schema, SQLIdentifier name, SystemIdentifier system, SystemIdentifier asp)
	{
		super(schema, name, system, asp);

		// Just use one value for this type
		m_type = "OMNIFINDTEXTINDEX"; //$NON-NLS-1$
	}

	
	/**
	 * Returns a value for the UPDATEFREQUENCY column formatted for the datapane.
	 * 
	 * @param env A DB environment.
	 * @return The value of the UPDATEFREQUENCY column formatted for the datapane.
	 */
	public String getDisplayUpdateFrequency(DBEnvironment env)
	{
		// Starts empty and is replaced on both branches.
		String tmpStr = ""; //$NON-NLS-1$
		// Trims and compares ignoring case. Null, "NONE" and " none " all give the localized NONE
		// text. Any other value, such as "X ", is returned as stored, untrimmed.
		if  (updateFrequency == null || updateFrequency.trim().equalsIgnoreCase("NONE")) //$NON-NLS-1$
		{
			// Value is not set or is set to 'NONE'.
			tmpStr = Utils.mri(AcsMriKeys_db.NONE);
		}
		else
		{
			tmpStr = updateFrequency;
		}
		return (tmpStr);
	}
	

	/**
	 * Returns a value for the UPDATEMODE column formatted for the datapane.
	 * 
	 * @param env A DB environment.
	 * @return The value of the UPDATEMODE column formatted for the datapane.
	 */
	public String getDisplayUpdateMode(DBEnvironment env)
	{
		String tmpStr = ""; //$NON-NLS-1$
		// Reads the int stored by retrieveData. Before retrieval it is 0, so the INITIAL text is
		// shown.
		switch (updateMode)
		{
			case UPDATE_MODE.INITIAL:
				tmpStr = Utils.mri(AcsMriKeys_db.INITIAL);
				break;
			case UPDATE_MODE.INCREMENTAL:
				tmpStr = Utils.mri(AcsMriKeys_db.INCREMENTAL);
				break;
			default:
			{
				// Any other mode is shown as unknown.
				tmpStr = Utils.mri(AcsMriKeys_db.UNKNOWN);
			}
		}
		return (tmpStr);
	}
	
	
    /**
     * Returns the display type of this database object.
     * @return the display type
     */
    @Override
    public String getDisplayType()
    {
		// Same localized label for every instance.
		return Utils.mri(AcsMriKeys_db.TEXT_INDEX);
    }
    
    
    /**
     * Updates the index associated with this object.
     * 
     * @param parent A parent window.
     * @param bUsingUpdateMinimum Boolean flag that indicates whether the minimum number of updates is used.
     */
    public void update(DBEnvironment env, final Component parent, boolean bUsingUpdateMinimum) 
    {
		// The body runs on a background task behind a please-wait dialog, so this method can
		// return before the procedure call finishes.
		AcsPleaseWaitDialog.runTaskAsynchronously(parent, new Runnable()
		{
			public void run()
			{

				StringBuilder query = new StringBuilder(250);
				// The procedure is qualified with the environment's separator. With "." the call
				// is SYSPROC.SYSTS_UPDATE(schema, name, option), where schema and name are
				// rendered by toClStringParameterValue.
				query.append("CALL SYSPROC" + env.getSeparator() +"SYSTS_UPDATE("); //$NON-NLS-1$ //$NON-NLS-2$
				query.append(m_schema.toClStringParameterValue() + "," + " "); //$NON-NLS-1$ //$NON-NLS-2$
				query.append(m_name.toClStringParameterValue() + "," + " "); //$NON-NLS-1$ //$NON-NLS-2$
				// The third argument is either the literal 'USING UPDATE MINIMUM' or an empty
				// string literal ''.
				query.append(bUsingUpdateMinimum ? "'" + "USING UPDATE MINIMUM" + "'" : "''"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				query.append(")"); //$NON-NLS-1$
				AcsLogUtil.logFine("Updating OmniFind Text Index: " + query.toString()); //$NON-NLS-1$

				// Declared outside the try so the finally block can pass it to Utils.closeStmt on
				// every path, including a failed createStatement.
				Statement stmt = null;
				try
				{
					stmt = env.getConnection().createStatement();
					stmt.execute(query.toString());

					// Check for any warning messages (they may be issued even if the statement is succesful) 
					try 
					{
						// Warnings are read after a successful execute. If any are shown, the
						// success message below still follows.
						SQLWarning warning = (stmt==null ? null : stmt.getWarnings());
						if (warning != null) 
						{
							new AuimlTaskMessage(warning, 3, null, 2, env,
									new AcsUserTaskManager(parent)).display();
						}
					} 
					catch (Exception e) 
					{
						// A failure while reading warnings is only logged and does not stop the
						// success message.
						Utils.logException("Unable to retrieve SQL warnings",e); //$NON-NLS-1$
						// eat it and continue 
					}
					
					// This code runs on the background task, so the success dialog is handed to
					// the event dispatch thread.
					AcsGuiUtils.runOnEDT(new Runnable() 
					{
						@Override
						public void run() 
						{
							AcsMsgUtil.msg(parent, new AcsMessage[] {
									new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
											MessageFormat.format(Utils.mri("OMNIFIND_UPDATE_TEXT_INDEX_SUCCESS"), //$NON-NLS-1$
													getQualifiedDisplayName(env))) });
						}
					});
				}
				catch (Exception e)
				{
					// Any failure from createStatement or execute is shown as a task message, and
					// no success message appears.
					new AuimlTaskMessage(e, env, new AcsUserTaskManager(parent)).display();
				}
				finally
				{
					Utils.closeStmt(stmt);
				}
			}
		});
    }
    
    
    /**
     * Reprimes this index.
     * 
     * @param parent A parent window.
     */
    public void reprime(DBEnvironment env, final Component parent) 
    {
		// Same background pattern as update: the method returns before the call completes.
		AcsPleaseWaitDialog.runTaskAsynchronously(parent, new Runnable()
		{
			public void run()
			{

				StringBuilder query = new StringBuilder(250);
				// Builds SYSTS_REPRIMEINDEX(schema, name, ''), using the same separator rule as
				// update.
				query.append("CALL SYSPROC"+env.getSeparator()+"SYSTS_REPRIMEINDEX("); //$NON-NLS-1$ //$NON-NLS-2$
				query.append(m_schema.toClStringParameterValue() + "," + " "); //$NON-NLS-1$ //$NON-NLS-2$
				query.append(m_name.toClStringParameterValue());
				// The third argument is always an empty string literal.
				query.append(", ''"); //$NON-NLS-1$
				query.append(")"); //$NON-NLS-1$
				AcsLogUtil.logFine("Re-priming OmniFind Text Index: " + query.toString()); //$NON-NLS-1$

				Statement stmt = null;
				try
				{
					stmt = env.getConnection().createStatement();
					stmt.execute(query.toString());

					// Check for any warning messages (they may be issued even if the statement is succesful) 
					try 
					{
						// getWarnings is called once for the test and again for the message.
						if (stmt.getWarnings() != null) 
						{
							new AuimlTaskMessage(stmt.getWarnings(), 3, null, 2, env,
									new AcsUserTaskManager(parent)).display();
						}
					} 
					catch (Exception e) 
					{
						Utils.logException("Unable to retrieve SQL warnings",e); //$NON-NLS-1$
						// eat it and continue 
					}
					
					// The success message is posted to the event dispatch thread, as in update.
					AcsGuiUtils.runOnEDT(new Runnable() 
					{
						@Override
						public void run() 
						{
							AcsMsgUtil.msg(parent, new AcsMessage[] {
									new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
											MessageFormat.format(Utils.mri("OMNIFIND_REPRIME_TEXT_INDEX_SUCCESS"), //$NON-NLS-1$
													getQualifiedDisplayName(env))) });
						}
					});
				}
				catch (Exception e)
				{
					// Execution errors are shown as a task message instead of the success message.
					new AuimlTaskMessage(e, env, new AcsUserTaskManager(parent)).display();
				}
				finally
				{
					Utils.closeStmt(stmt);
				}
			}
		});
    }
    
    
	/**
	 * Runs on the caller's thread. It selects twelve status columns from a table named by this
	 * object's schema and name, then shows them as label and value rows.
	 */
	public void showDescription(DBEnvironment env, UserTaskManager uTM) 
	{
		
		StringBuilder query = new StringBuilder(250);
		query.append("SELECT TABLESCHEMA, TABLENAME, COLUMNNAME, SERVERID, SERVERNAME, "); //$NON-NLS-1$
		query.append("SERVERSTATUS, STAGINGTABLENAME, LASTUPDATETIME, LASTUPDATESTATUS, "); //$NON-NLS-1$
		query.append("UPDATEMINIMUM, UPDATEFREQUENCY, PENDINGCOUNT FROM "); //$NON-NLS-1$
		// A null schema leaves the name unqualified. With schema S, name N and separator ".", the
		// FROM clause is S.N.
		if (m_schema != null)
		{ 
			query.append(m_schema.toSqlObjectReference()); 
			query.append(env.getSeparator());
		}
		query.append(m_name.toSqlObjectReference());
		
		AcsLogUtil.logFine("OmniFind Text Index Description: " + query.toString()); //$NON-NLS-1$

		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			// The statement is created here and closed at the end of the method.
			stmt = env.getConnection().createStatement();
			rs = stmt.executeQuery(query.toString());
		}
		catch (Exception e)
		{
			// A query failure is logged, the statement is closed and a not-found message is shown.
			Utils.logException("Unable to retrieve text index description",e); //$NON-NLS-1$
			Utils.closeStmt(stmt);
			AcsMsgUtil.msg(null, new NotFoundException(this, env));
		}

		try
		{
            // Two display columns, a description label and its value, with default widths 25 and
            // 30.
            ColumnDescriptor[] tableDescriptor = new ColumnDescriptor[2]; 
            tableDescriptor[0] = new ColumnDescriptor("DESCRIPTION", Utils.mri("DESCRIPTION")); //$NON-NLS-1$ //$NON-NLS-2$
            tableDescriptor[0].setDefaultWidth(25);
        	tableDescriptor[1] = new ColumnDescriptor("VALUE", Utils.mri("VALUE_COLUMN_HEADING")); //$NON-NLS-1$ //$NON-NLS-2$
        	tableDescriptor[1].setDefaultWidth(30);
            // Twelve rows, one per selected column. Column 0 of each row holds the label and
            // column 1 holds the value.
            ItemDescriptor[][] itemDescriptors = new ItemDescriptor[12][2]; 

        	// Only the first result row is used. With no row, the no-data message is shown
        	// instead.
        	if (rs.next())
        	{
				// The raw names are wrapped as identifiers so toDisplay can format them below.
				SQLIdentifier tableSchemaName = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSTEXTINDEXES.TABLESCHEMA);
				SQLIdentifier tableName = NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSTEXTINDEXES.TABLENAME);
				SQLIdentifier columnName = NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSTEXTCOLUMNS.COLUMNNAME);
				SQLIdentifier stagingTableName = NameFactory.createSQLIdentifier(rs.getString(7), NameOrigin.QSYS2_SYSTEXTINDEXES.STAGINGTABLENAME);
				String serverName = OmniFindTextServer.processName(rs.getString(5), env);
				// Only the exact string "STARTED" maps to the started text. Any other status, in
				// any case, shows the stopped text.
				String serverStatus = (rs.getString(6).equals("STARTED") ? Utils.mri("STATUS_STARTED") : Utils.mri("STOPPED")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// Formats the LASTUPDATETIME value through Utils.formatTimestampForDisplay with
				// fixed arguments.
				String lastUpdateTime = Utils.formatTimestampForDisplay(rs.getString(8), 3, 2);
				String lastUpdateStatus = rs.getString(9);
				// The four known status strings are replaced by localized text. Any other status
				// is shown as the server returned it.
				if (lastUpdateStatus.equals("NEVER UPDATED")) //$NON-NLS-1$
				{
					lastUpdateStatus = Utils.mri("NEVER_UPDATED"); //$NON-NLS-1$
				}
				else if (lastUpdateStatus.equals("UP TO DATE")) //$NON-NLS-1$
				{
					lastUpdateStatus = Utils.mri("UP_TO_DATE"); //$NON-NLS-1$
				}
				else if (lastUpdateStatus.equals("CHANGES PENDING")) //$NON-NLS-1$
				{
					lastUpdateStatus = Utils.mri("CHANGES_PENDING"); //$NON-NLS-1$
				}
				else if (lastUpdateStatus.equals("UNKNOWN")) //$NON-NLS-1$
				{
					lastUpdateStatus = Utils.mri("UNKNOWN"); //$NON-NLS-1$
				}
				String updateFrequency = rs.getString(11);
				// Exact, case-sensitive match without trimming, unlike getDisplayUpdateFrequency.
				// So " NONE" is shown raw here.
				if (updateFrequency.equals("NONE")) //$NON-NLS-1$
				{
					updateFrequency = Utils.mri("NONE"); //$NON-NLS-1$
				}
    			// Each cell gets its own generated unique ID.
    			itemDescriptors[0][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("COLUMN_TABLE_SCHEMA")); //$NON-NLS-1$
    			itemDescriptors[0][1] = new ItemDescriptor(Utils.generateUniqueString(), tableSchemaName.toDisplay());
    			itemDescriptors[1][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("TABLE_NAME")); //$NON-NLS-1$
    			itemDescriptors[1][1] = new ItemDescriptor(Utils.generateUniqueString(), tableName.toDisplay());
    			itemDescriptors[2][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("COLUMN_NAME")); //$NON-NLS-1$
    			itemDescriptors[2][1] = new ItemDescriptor(Utils.generateUniqueString(), columnName.toDisplay());
    			itemDescriptors[3][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("COLUMN_SERVER_ID")); //$NON-NLS-1$
    			// Server ID, update minimum and pending count are shown as the raw strings from
    			// the result set.
    			itemDescriptors[3][1] = new ItemDescriptor(Utils.generateUniqueString(), rs.getString(4));
    			itemDescriptors[4][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("SERVER_NAME")); //$NON-NLS-1$
    			itemDescriptors[4][1] = new ItemDescriptor(Utils.generateUniqueString(), serverName);
    			itemDescriptors[5][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("SERVER_STATUS")); //$NON-NLS-1$
    			itemDescriptors[5][1] = new ItemDescriptor(Utils.generateUniqueString(), serverStatus);
    			itemDescriptors[6][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("COLUMN_STAGING_TABLE_NAME")); //$NON-NLS-1$
    			itemDescriptors[6][1] = new ItemDescriptor(Utils.generateUniqueString(), stagingTableName.toDisplay());
    			itemDescriptors[7][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("COLUMN_LAST_UPDATED")); //$NON-NLS-1$
    			itemDescriptors[7][1] = new ItemDescriptor(Utils.generateUniqueString(), lastUpdateTime);
    			itemDescriptors[8][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("COLUMN_LAST_UPDATE_STATUS")); //$NON-NLS-1$
    			itemDescriptors[8][1] = new ItemDescriptor(Utils.generateUniqueString(), lastUpdateStatus);
    			itemDescriptors[9][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("COLUMN_UPDATE_MINIMUM")); //$NON-NLS-1$
    			itemDescriptors[9][1] = new ItemDescriptor(Utils.generateUniqueString(), rs.getString(10));
    			itemDescriptors[10][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("UPDATE_FREQUENCY")); //$NON-NLS-1$
    			itemDescriptors[10][1] = new ItemDescriptor(Utils.generateUniqueString(), updateFrequency);
    			itemDescriptors[11][0] = new ItemDescriptor(Utils.generateUniqueString(), Utils.mri("PENDING_CHANGES")); //$NON-NLS-1$
    			itemDescriptors[11][1] = new ItemDescriptor(Utils.generateUniqueString(), rs.getString(12));
    			
            	// The title combines the qualified display name with the system and database text
            	// for panel titles.
            	ObjectLister description = new ObjectLister(env, uTM,
            			MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), getQualifiedDisplayName(env), env.getSystemAndDBForPanelTitle()), //$NON-NLS-1$
            			null, false, "NONE", tableDescriptor, itemDescriptors); //$NON-NLS-1$
	        	// Non-modal, so this call does not wait for the user to close the panel.
	        	description.setModal(false);
	        	description.setIconPath(getIconPath("OMNIFINDTEXTINDEX", null)); //$NON-NLS-1$
	        	description.overrideOKButtonCaption(Utils.mri("MENUITEM_CLOSE")); //$NON-NLS-1$
	        	description.show();
        	}
        	else
        	{
            	// No parent component is given for this message.
            	AcsMsgUtil.msg(null, new AcsMessage[] {
            			new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, Utils.mri("NO_DATA_AVAILABLE"))}); //$NON-NLS-1$
        	}
        }
        catch (Exception e) 
        {
            // OK, table pane creation failed.  
        	// Skip the whole table pane thing but continue.       		
   	 	}
        
    	// Reached on every path, because the catch above absorbs any panel failure.
    	Utils.closeStmt(stmt);

	}
	
	
	/**
	 * For SYSBASE, just return the environment. Otherwise, determine
	 * what environment to use on the basis of ASP and system.
	 * 
	 * @param env The current environment.
	 * @return The environment to use.
	 * @throws Exception If a problem occurs.
	 */
	private DBEnvironment getEnvironmentForAction(DBEnvironment env) throws Exception
	{
		// Uses the current environment when it is SYSBASE or when getAsp returns 0. Otherwise it
		// builds a new environment from the same system configuration. For example, ASP 0 on a
		// non-SYSBASE environment still reuses env.
		return ((env.isSysbase() || (getAsp()==0)) ? env : DBEnvironment.newInstance(env.getSystemConfig()));
	}


	    
	public boolean rename(DBEnvironment env, UserTaskManager uTM) throws Exception 
	{
		// The environment is chosen from the ASP held before retrieveData runs, even though
		// retrieveData then sets m_asp again.
		env = getEnvironmentForAction(env);
		// Refreshes the attributes before the dialog opens. A missing index throws
		// NotFoundException, so no dialog is shown.
		retrieveData(env);
		Rename renameDlg = new Rename(this, env, uTM);
		// The dialog's result is returned as the result of the rename.
		return (renameDlg.show());
	}
    
    
	@Override
	public boolean delete(final DeleteOption option, DBEnvironment env) throws Exception 
	{
		// Resolves the environment the same way as rename, before the SQL is built with its
		// separator.
		env = getEnvironmentForAction(env);
		StringBuilder sql = new StringBuilder(250);
		sql.append("CALL SYSPROC"); //$NON-NLS-1$
		sql.append(env.getSeparator());
		sql.append("SYSTS_DROP"); //$NON-NLS-1$
		sql.append("("); //$NON-NLS-1$
		// Schema and name are rendered by toClStringParameterValue, as in update and reprime,
		// giving SYSTS_DROP(schema, name).
		sql.append(getSchema().toClStringParameterValue());
		sql.append(", "); //$NON-NLS-1$
		sql.append(getName().toClStringParameterValue());
		sql.append(")"); //$NON-NLS-1$

		// A single-operation script. Its message names the object and its display type.
		Script dropScript = new Script(
				new ScriptOperation(
						1060, 0, sql.toString(), true, 
						Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(env), getDisplayType()), env));
		// The script's execution result becomes the delete result.
		return (dropScript.execute(true));
	}
    
    
	@Override
	public void retrieveData(DBEnvironment env) throws Exception
	{
		// Represents a query to execute
        StringBuilder query = new StringBuilder(250);
		// The 34 selected columns are read by position below, so adding or reordering a column
		// here means renumbering every getter that follows it.
		query.append("SELECT IDX.INDEXID, IDX.TABLESCHEMA, IDX.TABLENAME, TABLEIASP, "); //$NON-NLS-1$
		query.append("COLLECTIONNAME, SERVERID, TAKEOVERSERVERID, TAKEOVERSERVERPULSE, "); //$NON-NLS-1$
		query.append("SEARCHARGS, ALIASSCHEMA, ALIASNAME, STAGINGTABLENAME, "); //$NON-NLS-1$
		query.append("EVENTTABLENAME, OFINDEXTABLENAME, UPDATEMINIMUM, "); //$NON-NLS-1$
		query.append("UPDATEFREQUENCY, UPDATEMODE, REORGANIZATIONMODE, CREATETIME, "); //$NON-NLS-1$
		query.append("LASTUPDATETIME, LASTUPDATESTATUS, SCHEDULERTASKID, EXPRESSIONLISTS, "); //$NON-NLS-1$
		query.append("EXPRESSIONNUMBERS, USEREXITFUNCTION, REMARKS, "); //$NON-NLS-1$
		query.append("COLUMNNAME, LANGUAGE, FUNCTIONSCHEMA, FUNCTIONNAME, CCSID, FORMAT, "); //$NON-NLS-1$
		query.append("KEYCOLUMNCOUNT, KEYCOLUMNNAMES "); //$NON-NLS-1$ 
		// Index rows are joined to their column rows on INDEXID.
		query.append("FROM QSYS2" + env.getSeparator() + "SYSTEXTINDEXES IDX "); //$NON-NLS-1$ //$NON-NLS-2$
		query.append("INNER JOIN QSYS2" + env.getSeparator() + "SYSTEXTCOLUMNS COL "); //$NON-NLS-1$ //$NON-NLS-2$
		query.append("ON IDX.INDEXID = COL.INDEXID "); //$NON-NLS-1$
		query.append("WHERE INDEXSCHEMA = "); //$NON-NLS-1$
		// Schema and name are written as SQL literals, matched against INDEXSCHEMA and INDEXNAME.
		query.append(m_schema.toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.INDEXSCHEMA));
		query.append(" AND INDEXNAME = "); //$NON-NLS-1$
		query.append(m_name.toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.INDEXNAME));
		
		AcsLogUtil.logFine("Retrieving OmniFind text index attributes: " + query.toString()); //$NON-NLS-1$
		
		Statement stmt = null;
		try
		{
			// The statement is declared outside the try so the finally block always closes it.
			stmt = env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(query.toString());
			// An empty result throws here, and the catch turns it into a NotFoundException, the
			// same as any SQL failure.
			if (!rs.next())
            {
                throw new Exception("OmniFind text index lookup yielded no results"); //$NON-NLS-1$
            }
			// Only the first joined row is read. If the index has several column rows, the
			// column-level fields come from whichever row the server returns first.
			indexID = rs.getInt(1);
			tableSchema = NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSTEXTINDEXES.TABLESCHEMA);
			tableName = NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSTEXTINDEXES.TABLENAME);
			// Overwrites the object's ASP with TABLEIASP, which getEnvironmentForAction may
			// consult on later actions.
			m_asp = rs.getInt(4);
			collectionName = rs.getString(5);
			serverID = rs.getInt(6);
			takeOverServerID = rs.getInt(7);
			takeOverServerPulse = rs.getString(8);
			searchArguments = rs.getString(9);
			// Column 10 is read twice, once for the null test and once for the value. Columns 11
			// and 12 are read the same way.
			aliasSchema = (rs.getString(10)==null ? null : NameFactory.createSQLIdentifier(rs.getString(10), NameOrigin.QSYS2_SYSTEXTINDEXES.ALIASSCHEMA));
			aliasName = (rs.getString(11)==null ? null : NameFactory.createSQLIdentifier(rs.getString(11), NameOrigin.QSYS2_SYSTEXTINDEXES.ALIASNAME));
			stagingTableName = (rs.getString(12)==null ? null : NameFactory.createSQLIdentifier(rs.getString(12), NameOrigin.QSYS2_SYSTEXTINDEXES.STAGINGTABLENAME));
			String eventTableNameTmp = rs.getString(13);
			// A null or empty string gives null instead of an identifier. The function schema and
			// name follow the same rule.
			eventTableName = (AcsStringUtil.isNullOrEmptyString(eventTableNameTmp) ? null : NameFactory.createSQLIdentifier(eventTableNameTmp, NameOrigin.QSYS2_SYSTEXTINDEXES.EVENTTABLENAME));
			String indexTableNameTmp = rs.getString(14);
			indexTableName = (AcsStringUtil.isNullOrEmptyString(indexTableNameTmp) ? null : NameFactory.createSQLIdentifier(indexTableNameTmp, NameOrigin.QSYS2_SYSTEXTINDEXES.OFINDEXTABLENAME));
			updateMinimum = rs.getInt(15);
			updateFrequency = rs.getString(16);
			updateMode = rs.getInt(17);
			reorganizationMode = rs.getInt(18);
			createTime = rs.getString(19);
			lastUpdateTime = rs.getString(20);
			lastUpdateStatus = rs.getString(21);
			schedulerTaskID = rs.getInt(22);
			expressionLists = rs.getString(23);
			expressionNumbers = rs.getString(24);
			userExitFunction = rs.getString(25);
			String descriptionTmp = rs.getString(26);
			// A null REMARKS value is stored as an empty description text.
			setText(descriptionTmp == null ? "" : descriptionTmp); //$NON-NLS-1$
			// Created without a null or empty check, unlike the function and table names.
			columnName = NameFactory.createSQLIdentifier(rs.getString(27), NameOrigin.QSYS2_SYSTEXTCOLUMNS.COLUMNNAME);
			language = rs.getString(28);
			String funcSchemaTmp = rs.getString(29);
			functionSchema = (AcsStringUtil.isNullOrEmptyString(funcSchemaTmp) ? null : NameFactory.createSQLIdentifier(funcSchemaTmp, NameOrigin.QSYS2_SYSTEXTCOLUMNS.FUNCTIONSCHEMA));
			String funcNameTmp = rs.getString(30);
			functionName = (AcsStringUtil.isNullOrEmptyString(funcNameTmp) ? null : NameFactory.createSQLIdentifier(funcNameTmp, NameOrigin.QSYS2_SYSTEXTCOLUMNS.FUNCTIONNAME));
			ccsid = rs.getInt(31);
			format = rs.getString(32);
			keyColumnCount = rs.getInt(33);
			keyColumnNames = rs.getString(34);
		}
		catch (Exception e)
		{
			// The original exception is replaced, so callers only see NotFoundException for this
			// object and environment.
			throw new NotFoundException(this, env);
		}
		finally
		{
			// Runs after both success and failure.
			Utils.closeStmt(stmt);
		}
		
	}

	
}
