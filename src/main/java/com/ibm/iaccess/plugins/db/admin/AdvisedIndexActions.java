/*
 * Supplies the popup menu and actions for advised indexes shown in a database list, plus the work
 * behind each action. A popup menu is built from the selected objects, and the chosen action comes
 * back through handleAction. Actions of the nested enum are run here: creating the index through a
 * definition dialog, deleting advisor rows with generated DELETE statements, showing generated DDL
 * as a script, or opening plan cache statements filtered on the index. Any other action is passed
 * to a TableActions delegate, with each selected object recast as a table.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.AdvisedIndex;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.IndexKeyElement;
import com.ibm.iaccess.plugins.db.objects.Key;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.sqlperformance.PlanCache;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmts;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilter;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilterPanel;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class AdvisedIndexActions extends DbActionHandler implements Constants {

	/**
	 * Menu actions that are specific to advised indexes; getActionHandler ties each one back to
	 * this handler class.
	 */
	public enum AdvisedIndexAction implements DbAction
	{
	    CREATE_INDEX(AcsMriKeys_db.CREATE_INDEX),
	    REMOVE_FROM_LIST(AcsMriKeys_db.MENUITEM_REMOVE_FROM_LIST),
	    SHOW_SQL(AcsMriKeys_db.MENUITEM_SHOW_SQL),
	    PLAN_CACHE_STATEMENTS(AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS);

	    /**
	     * Message key that getText resolves on each call, so the label follows the current
	     * language resources.
	     */
	    private final String mriKey;
	    AdvisedIndexAction(String key) 
	        { this.mriKey = key; }
	    public String getText()
	        { return Utils.mri(mriKey); }
	    public Class<AdvisedIndexActions> getActionHandler()
	        { return AdvisedIndexActions.class; }
	}	
		
	/**
	 * When true, the list is the condensed advisor view, and the remove-from-list entry is left
	 * out of the popup.
	 */
	private boolean m_bCondensed = false; 
	/**
	 * Delegate for table actions, used both for the table submenu and for any action that is not
	 * an AdvisedIndexAction.
	 */
	private final TableActions m_tableActions;
	
	public AdvisedIndexActions(DBEnvironment env, boolean bCondensed)
	{
		super(env);
		m_bCondensed = bCondensed;
		m_tableActions = new TableActions(env);		
	}
	
	
	@Override
    public void setParent(Component parent)
    {
		// The delegate gets the same parent, so dialogs opened through table actions are owned by
		// the same component.
		super.setParent(parent);
		m_tableActions.setParent(parent);
    }
	
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList list)
    {    
    	AcsJPopupMenu popup = new AcsJPopupMenu();	
    	if (!isValidList(list))
            return popup;
    	
    	// The entries below depend on how many advised indexes are selected, not on the total size
    	// of the list.
    	AdvisedIndex[] indexes = list.getAllOfType(AdvisedIndex.class);    	
    	if (indexes.length == 1) //if a single index is selected, add the create index option
    	{
    		// Create index works on one definition at a time, so it is offered, as the default
    		// item, only when exactly one index is selected.
    		popup.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));  
    	}
    	if (!m_bCondensed)
    		popup.add(createMenuItem(AdvisedIndexAction.REMOVE_FROM_LIST,   listener));
        popup.add(createMenuItem(AdvisedIndexAction.SHOW_SQL,   listener));
        if (indexes.length == 1)
        {
	        JMenu workWithMenu = new JMenu(Utils.mri(AcsMriKeys_db.MENU_WORK_WITH));    	
	        workWithMenu.add(createMenuItem(AdvisedIndexAction.PLAN_CACHE_STATEMENTS,               listener));    	
	        popup.add(new JPopupMenu.Separator());
	        popup.add(workWithMenu); 
	        popup.add(new JPopupMenu.Separator());
	        AdvisedIndex advisedIndex = indexes[0];
	        // The advised index's name and schema, together with its system forms, are used as the
	        // identifiers of its table. The table submenu therefore acts on the table the index
	        // was advised for.
	        Table table = DbObjectFactory.createTable(advisedIndex.getName(), advisedIndex.getSchema(), advisedIndex.getSystemName(), advisedIndex.getSystemSchema());        
	        popup.add(createSubMenu(Utils.mri(AcsMriKeys_db.TABLE), m_tableActions.getPopupMenu(listener, new DbObjectList(table), true, true)));
        }	    
        return popup;
    }
	
	public DbAction getDefaultAction()
    {
        return AdvisedIndexAction.CREATE_INDEX; 
    }
	
	/**
     * Deal with an action from the popup-menu.
     * <p>
     * Actions not specific to advised indexes are passed on to the table actions
     * for the tables the advised indexes belong to.
     */
    public boolean handleAction(final DbAction action, final DbObjectList list)
    {
       	if (!isValidList(list))
    		return false;
    	
       	// Actions from the enum are handled here; every other action is treated as a table action
       	// further down.
       	if (action instanceof AdvisedIndexAction)
    	{
	    	final AdvisedIndex[] advisedIndexList = list.getAllOfType(AdvisedIndex.class); 
	        switch ((AdvisedIndexAction)action)
	        {
	              case CREATE_INDEX:
	                   // Only the first selected index is used, which matches the popup offering
	                   // this entry only for a single selection.
	                   createIndex(advisedIndexList[0]);
	                   break;
	              case REMOVE_FROM_LIST:
	            	   removeFromList(advisedIndexList);
	                   break;          
	              case SHOW_SQL:
	            	   showSql(advisedIndexList);
	                   break;
	              case PLAN_CACHE_STATEMENTS:
	            	   workWithPlanCacheStatements(advisedIndexList[0]);
	                   break;
	            default:
	                AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented") });
	                break;
	            }
    		return actionHandled(action, list);
    	}
    	
    	// Each selected object is rebuilt as a Table from its name, schema and system names, so
    	// the table handler gets objects of the type it expects.
    	DbObjectList copyList = new DbObjectList();
    	for (DbObject object : list)
    	{
    		copyList.add(DbObjectFactory.createTable(object.getName(), object.getSchema(), object.getSystemName(), object.getSystemSchema()));
    	}
    	
        return m_tableActions.handleAction(action, copyList);        
    }
    
	public void createIndex(AdvisedIndex index)
	{		
		// One task manager is shared by the definition dialog and the follow-up prompt.
		AcsUserTaskManager userTaskManager = new AcsUserTaskManager(m_parent);
		IndexDefinition indexDefinition = new IndexDefinition(m_env, userTaskManager, index, true, true);	
		indexDefinition.show();
		// The prompt to remove the advised entry appears only after an index was really created;
		// cancelling the dialog leaves the list unchanged.
		if (indexDefinition.wasIndexCreated())
		{
			//also give the user the opportunity to remove the advised index using auiml
			AuimlTaskMessage auimlTaskMessage = new AuimlTaskMessage(Utils.mri("INDEX_ADVISOR_REMOVE_INDEX"), 4, 3, m_env, userTaskManager);
	        int answer = auimlTaskMessage.display();
	        // An answer of 3 is the one that leads to deleting the advised row for this index.
	        if (answer == 3)
	        {
	        	removeFromList(index);
	        }		
		}		
	}
		
	/**
	 * Deletes the advisor rows for the given indexes on a background thread, so the GUI stays
	 * responsive during the database calls. Passing no indexes runs no DELETE and causes no
	 * refresh.
	 */
	public void removeFromList(final AdvisedIndex... advisedIndexes) 
	{   
		AcsGuiUtils.runOffEDT(new Runnable(){public void run(){			   
			// Set after any DELETE succeeds, so the parent is refreshed only when something may
			// have changed.
			boolean refresh = false;
		    Statement stmt = null;
		    try 
		    {
			    // One statement is reused for every index and is closed in the finally block.
			    stmt = m_env.getConnection().createStatement();
			    try 
			    {
			    	// This loop sits inside the inner try, so an exception on one index stops the
			    	// deletes for the indexes that follow it.
			    	for (AdvisedIndex advisedIndex : advisedIndexes)
			    	{		    	
				    	//build up the sql
				    	StringBuilder sbSQL = new StringBuilder("DELETE ");
				    	sbSQL.append("FROM " + IndexAdvisorActions.getCatalogSchema(m_env) + m_env.getSeparator() + "SYSIXADV ");
				    	
				    	// Every column below narrows the DELETE to the row that matches this one
				    	// advised index, not every advice row for the table.
				    	sbSQL.append("WHERE TABLE_NAME = " + advisedIndex.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_NAME));  
				    	sbSQL.append(" AND TABLE_SCHEMA = " + advisedIndex.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA));     
				    	
				    	//select the single matching row: indexes with a spanning setting are matched on it,
				    	//all others on their partition name
				    	SystemIdentifier partitionName = advisedIndex.getPartitionName();	
				    	sbSQL.append(" AND PARTITION_NAME ");	    	
				    	// A non-null spanning value decides the partition test. A value starting
				    	// with N matches PARTITION_NAME '*ALL', and one starting with Y matches a
				    	// null partition. Any other non-null value adds no comparison after
				    	// PARTITION_NAME.
				    	if (advisedIndex.getIndexSpanning() != null) //this an indexSpanning advised index
				    	{
				    		if (advisedIndex.getIndexSpanning().startsWith("N")) //selected not spanning
				    			sbSQL.append("= '*ALL' ");
				    		else if (advisedIndex.getIndexSpanning().startsWith("Y")) //indexSpanning specified, is spanning
				    			sbSQL.append("IS NULL "); //spanning indexes aren't partitioned
				    	}
				    	else //partition based indexes
				    	{
					    	if (partitionName == null)
					    		sbSQL.append("IS NULL "); //not partitioned index selected
					    	else
					    		sbSQL.append("= " + partitionName.toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.PARTITION_NAME));
						}
				    	// The index type is shown in translated display text. Known texts are
				    	// turned back into catalog codes, for example the unique text becomes U.
				    	// Any text that matches none of them is used as shown.
				    	sbSQL.append(" AND INDEX_TYPE = \'");	    	
				    	String idxTyp = advisedIndex.getIndexType();	    	
				    	if(idxTyp.trim().equals(Utils.mri(AcsMriKeys_db.NOT_UNIQUE)))
				    		idxTyp="RADIX";
				    	else if (idxTyp.trim().equals(Utils.mri(AcsMriKeys_db.UNIQUE)))
				    		idxTyp="U";
				    	else if (idxTyp.trim().equals(Utils.mri(AcsMriKeys_db.ENCODED_VECTOR)))
				    		idxTyp="ENCODED VECTOR";
				    	else if (idxTyp.trim().equals(Utils.mri(AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL)))
				    		idxTyp="V";
				    	sbSQL.append(idxTyp + "\'" + " ");
				    	sbSQL.append("AND NLSS_TABLE_SCHEMA = "); 
				    	// With no sort sequence, or one without a schema, the NLSS columns are
				    	// compared with an empty string rather than tested for NULL.
				    	if (advisedIndex.getSortSequence() == null || advisedIndex.getSortSequence().getSchema() == null)
				    		sbSQL.append("''");
				    	else
				    		sbSQL.append("\'" + advisedIndex.getSortSequence().getSchema() + "\'"); 
				    	sbSQL.append(" AND NLSS_TABLE_NAME = "); 
				    	if(advisedIndex.getSortSequence() == null)
				    		sbSQL.append("''");
				    	else
				    		sbSQL.append("\'" + advisedIndex.getSortSequence().getSortSequence() + "\'");
				    	// Keys are written as a comma separated list in the catalog's list form,
				    	// with DESC after descending columns. Two keys, A ascending and B
				    	// descending, become 'A, B DESC'.
				    	sbSQL.append(" AND KEY_COLUMNS_ADVISED = \'"); 
				    	Key advisedKey = advisedIndex.getKey();
				    	for(int i = 0; i < advisedKey.size(); i++)
				    	{			    	
				    		sbSQL.append((i>0)? ", " : "");
				    		IndexKeyElement key = (IndexKeyElement)advisedKey.elementAt(i);
				    		sbSQL.append((key.getKeyName().toContainer(NameOrigin.QSYS2_SYSIXADV.KEY_NAME_IN_LIST)));
				    		if (advisedKey.elementAt(i).getOrder().isDescending())
				    		{
				    			sbSQL.append(" DESC");
				    		}
				    	}
				    	sbSQL.append("\'" + " AND LEADING_COLUMN_KEYS = \'");
				    	Key leadingKey = advisedIndex.getLeadingKey();
				    	for(int i = 0; i < leadingKey.size(); i++)
				    	{			    	
				    		sbSQL.append((i>0)? ", " : "");
				    		// A leading key element with no column name adds only its separator
				    		// and, if descending, DESC.
				    		if(leadingKey.elementAt(i).getColumnName() != null)
				    		{
				    			IndexKeyElement key = (IndexKeyElement)leadingKey.elementAt(i);
				    			sbSQL.append((key.getKeyName().toContainer(NameOrigin.QSYS2_SYSIXADV.KEY_NAME_IN_LIST)));
				    		}
				    		if (leadingKey.elementAt(i).getOrder().isDescending())
				    		{
				    			sbSQL.append(" DESC");
				    		}
				    	}
				    	sbSQL.append("\'");
				    	AcsLogUtil.logFine("Remove Advised Indexes Statement => " + sbSQL.toString());
				    	stmt.execute(sbSQL.toString());
				    	refresh = true;
			    	}
			    }
			    catch (Exception e) 
			    {
			    	// Failures while building or running a DELETE are reported to the user.
			    	IndexAdvisorActions.handleException(e, m_parent);
			    }
		    } 
		    catch (Exception e) 
		    {
		    	// This outer catch reports failures to create the statement.
		    	IndexAdvisorActions.handleException(e, m_parent);		
		    }
		    finally 
		    {
		    	Utils.closeStmt(stmt);
		    }		    
		    // The refresh runs after the statement is closed, and on the same background thread.
		    if (refresh) 
			    refreshParent();
			}});
	}		
	
	/**
	 * Builds one combined script holding the CREATE DDL for every given index and shows it. Each
	 * index is first renamed in place and given a system-generated system name, so the passed
	 * objects keep those changes afterwards.
	 */
	public void showSql(AdvisedIndex... advisedIndex)
	{
		
		try
		{
			Script overallScript = new Script(); 
			//create a hashtable and track how many indexes have been created so far for each table so they can be uniquely named
			Hashtable<String, Integer> createdTableIndexCountHashtable = new Hashtable<String, Integer> (); 	
			
			for (AdvisedIndex index : advisedIndex)
		    {
				//named like PERSONNEL_INDEX_00001, PERSONNEL_INDEX_00002, etc
				
				//get the number of indexes so far for that table
				Integer currentCount = createdTableIndexCountHashtable.get(index.getTableName().toDisplay() + index.getSystemTableSchema().toDisplay());
				if (currentCount == null)
				{
					currentCount = new Integer(1);					
				}
				else
				{
					currentCount = currentCount + 1;			
				}
				//save off
				createdTableIndexCountHashtable.put(index.getTableName().toDisplay() + index.getSystemTableSchema().toDisplay(), currentCount);					
				//name determination
				index.setName(NameFactory.bookendName(null, index.getTableName(), "_INDEX_" + String.format("%05d", currentCount)));
				index.setSystemName(new SystemGeneratedIdentifier());
				
				// A spanning value of exactly "NO" or a null spanning value (partition based
				// index) skips the partition lookup.
				if (index.getIndexSpanning() != null && !index.getIndexSpanning().equals("NO")) //unless spanning is "NO", check whether the table is partitioned
				{
					Table table = DbObjectFactory.createTable(index.getTableName(), index.getTableSchema(), index.getSystemTableName(), index.getSystemTableSchema());			
					try 
					{
						// A failed lookup is only logged. Generation goes on, and isPartitioned
						// then decides from whatever data the table holds.
						table.retrieveData(m_env);
					} 
					catch (Exception e) 
					{
						Utils.logException("Table for advised index not found", e);
					}
					if (table.isPartitioned())
					{
						// Sets the spanning value to itself, so a partitioned table keeps the
						// advised value unchanged.
						index.setIndexSpanning(index.getIndexSpanning()); 
					}
					else
					{
						index.setIndexSpanning("TABLE_NOT_PARTITIONED");
					}
				}
				
				//get the indexes ddl 
				Script adviedIndexScript = index.getScript(m_env);	
				String warningMsg = "";
				// An empty script means generation failed. The first logged exception becomes the
				// warning shown with the DDL, and the index is retried under its table's name.
				if (adviedIndexScript.isEmpty())
				{
					//We were unable to create an advised index ddl object with the generated name,
					//for example because the name is too long. Warn the user and retry with the table name.
					warningMsg = adviedIndexScript.getExceptionLog().get(0).toString();
					index.setName(index.getTableName());
					adviedIndexScript = index.getScript(m_env); //indexes can have the same name as their parent table
					if (adviedIndexScript.isEmpty())
					{
						AcsLogUtil.logFine("Error trying show the index object for table: " + index.getTableName().toDisplay() + adviedIndexScript.getExceptionLog().toString());
						// If the retry also fails, the index is left out of the combined script
						// and only logged; the other indexes are still shown.
						continue; //go on to do the next index
					}						
				}				
				
				// Only the script's main operation gets the longer description, which is its own
				// description, any warning, and then the index description, separated by CRLF.
				int operationIndex = adviedIndexScript.getOperationIndex();
				//override the description: the operation's own description, an optional warning, then the index description
				ScriptOperation op = adviedIndexScript.get(operationIndex);
				StringBuilder sb = new StringBuilder(250);
				sb.append(op.getDescription() + "\r\n");	
				if( AcsStringUtil.isValidNonEmptyString(warningMsg) )
				{
					sb.append(MessageFormat.format(Utils.mri("SHOW_SQL_WARNING_MESSAGE"), warningMsg) + "\r\n");
				}
				sb.append(index.getDescription(m_env));
				op.setDescription(sb.toString());
				overallScript.append(adviedIndexScript);	
		    }					
			overallScript.show(m_parent);		
		}
		catch(Exception e)
		{
			// Any failure that escapes the loop shows an error, and no script is displayed.
			AcsMsgUtil.msg(m_parent, e);
		}
	}
	
	public void workWithPlanCacheStatements(AdvisedIndex index)
	{
        // Builds a plan cache filter that selects statements advised to use this index's table,
        // keys and settings, and opens the statements dialog with that filter.
        ShowStmtsFilter filter = new ShowStmtsFilter();
        filter.setIndexAdvised(true);
        List<ShowStmtsFilterPanel.ObjectFilter> objectsList = new LinkedList<ShowStmtsFilterPanel.ObjectFilter>();
        objectsList.add(new ShowStmtsFilterPanel.ObjectFilter(index.getSchema().toSqlObjectReference(), index.getName().toSqlObjectReference()));
        filter.setObjects(objectsList);

        
        // The advised key columns are passed in the extended string form, with the same "AX"
        // argument used for the leading keys.
        filter.setAdvisedKeys(index.getKey().toStringExt("AX", m_env)); 
        filter.setFromCondensedAdvisorList(index.bCondensedIndex);
        // Condensed entries carry only table and key data. Type, page size, partition, leading
        // keys and sort sequence are added only for entries from the full advisor list.
        if (!index.bCondensedIndex) //if not a condensed index it is from the index advisor
        {
        	filter.setLeadingKeysAdvised(index.getLeadingKey().toStringExt("AX", m_env));
        	// The filter knows two type codes: E for encoded vector and R for every other type,
        	// including unique types.
        	String indexType = "R"; 
        	if (index.getIndexType().equals(Utils.mri(AcsMriKeys_db.ENCODED_VECTOR)))
        		indexType = "E";
        	filter.setIndexType(indexType);  
        	filter.setIndexPageSize(index.getPageSize());  
            filter.setIndexPartition(index.partitionName);
            if (index.getSortSequence() != null)
            {
                filter.setSortSequenceTable(index.getSortSequence().getSortSequence());
                filter.setSortSequenceSchema(index.getSortSequence().getSchema());
            }
        }
        final ShowStmtsFilter finalFilter = filter;
        // The dialog is created and shown on the event dispatch thread, and this call waits for
        // it. Exceptions thrown there are swallowed rather than returned to the caller.
        AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable(){public void run(){
        final ShowStmts stmtsDialog = new ShowStmts(m_parent, m_env, new PlanCache(), finalFilter);
        stmtsDialog.setLoadOnDisplay(true);stmtsDialog.setVisible(true);}}, false);
	}
	
}
