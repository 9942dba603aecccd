package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.sql.ResultSet;
import java.sql.Statement;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable.DeleteOption;
import com.ibm.iaccess.plugins.db.objects.DbObject.Renamable;
import com.ibm.iaccess.plugins.db.objects.DbObject.Scriptable;

/**<p>
* View defines a view object
*/
public class View extends DataObject implements Scriptable, Deletable, Renamable 
{
	public static final String 	CHECK_OPT_NONE				= "N";						// WITH CHECK OPT = None
	public static final String 	CHECK_OPT_LOCAL				= "Y";						// WITH CHECK OPT = Local
	public static final String 	CHECK_OPT_CASDCADED			= "C";						// WITH CHECK OPT = Cascaded
	
    protected DbObjectList 		m_columns					= null;						// this view's columns
    
    /**
     * Kept here rather than inherited so that setState can drop the clone whenever the view
     * returns to EXISTING.
     */
    private State		 		m_state						= State.EXISTING; 		// how is this obj changed in memory?
    private boolean				m_bReallyALogicalFile		= false;					// Is this really a logical file?
	private View				m_clone						= null;				// View class cloned; for Alters
    private String				m_queryText					= null;	
    private String				m_checkOption				= null;
	private SystemIdentifier	m_recordFormatName			= null;				// record format name, if any
	
    /**
     * View constructor.
     * 
     * @param schemaName view's schema
     * @param name view's name
     * @param systemSchemaName view's system schema
     * @param systemName view's system name
     */
  	protected View(SQLIdentifier schemaName, SQLIdentifier name, 
  			SystemIdentifier systemSchemaName, SystemIdentifier systemName) 
	{
		super (schemaName, name, systemSchemaName, systemName);
        m_type = "VW";
    }
  	
	// the type of a view is always VW
	@Override
	public void setType(String type) { m_type = "VW"; }
	
	/**
     * Set the view's state; null means EXISTING.
	 *
     * @param state	    view's state value
     */
	public void setState(State state) 
	{
		// Null is treated as EXISTING, so getState never returns null.
		m_state = state == null ? State.EXISTING : state;
		if (m_state == State.EXISTING)
			m_clone = null;		// No pending changes, so no clone is needed.
	}
	
	/**
     * Get view's state value
	 *
     * @return state state for this view
     */
	public State getState() 
	{ 
		return m_state; 
	}
    	
	/**
     * Get view's query text; if it wasn't in the catalog, it is retrieved separately
	 *
	 * @param currEnv	database environment
     * @return view query string 
     */
    public String getQueryText(DBEnvironment currEnv) 
    { 
    	// The separate catalog lookup runs only for an existing view with no text. A view being
    	// created keeps null until setQueryText is called.
    	if (m_queryText == null && m_state == State.EXISTING)
    	{
        	AcsLogUtil.logFine("Query text value was null in the catalog - try to get it elsewhere");
    		retrieveLargeQueryText(currEnv);
    	}
    		
    	return m_queryText; 
    }
    
    /**
     * Set view's query text
     *
     * @param queryText  query text
     */
    public void setQueryText(String queryText) 
    { 
    	m_queryText = queryText == null ? null : queryText.trim(); 
    }
    
	/**
     * Pick up the view text from SYSIBM.VIEWS.  If it's not available - e.g., we have a view
     * representing a logical file - then we'll just say the SQL is not available.
	 *
     */
	private void retrieveLargeQueryText(DBEnvironment currEnv)
	{
		String origText = null;
		Statement stmt = null;
		
		try
		{
			if (getName() != null && getSystemSchema() != null)
			{
				StringBuilder sql = new StringBuilder(250);
				// The separator from the environment is placed between SYSIBM and VIEWS, so the
				// query works under either naming mode.
				sql.append("SELECT VIEW_DEFINITION FROM SYSIBM");
				sql.append(currEnv.getSeparator());
				sql.append("VIEWS WHERE TABLE_SCHEMA = ");
				sql.append(getSchema().toSqlLiteralData(NameOrigin.SYSIBM_VIEWS.TABLE_SCHEMA));
				sql.append(" AND TABLE_NAME = ");
				sql.append(getName().toSqlLiteralData(NameOrigin.SYSIBM_VIEWS.TABLE_NAME));
				AcsLogUtil.logFine("View query text query: " + sql.toString());
				stmt = currEnv.getConnection().createStatement();
				ResultSet viewRS = stmt.executeQuery(sql.toString());			
				// Only the first row is read. Blank text counts as missing and falls through to
				// the "not available" message below.
				if (viewRS != null && viewRS.next())
					origText = AcsStringUtil.isNullOrEmptyString(viewRS.getString(1)) ?
							null : viewRS.getString(1).trim();
			}
			else
			{
				AcsLogUtil.logFine("Can't retrieve query text - either long name or schema is null");
				origText = Utils.mri(AcsMriKeys_db.VIEW_QUERY_TEXT_NOT_AVAILABLE);
			}
		}
		
		catch (Exception e)
		{
			Utils.logException("Failed to retrieve view query text", e);
		}
		
		finally
		{
			Utils.closeStmt(stmt);
		}

		// A failed query, a missing row or blank text all end up storing the "not available"
		// message. That text is then cached, so the lookup is not repeated.
		if (origText == null || origText.trim().equals(""))
		{
			AcsLogUtil.logFine("No query text available - view must be a logical file");
			origText = Utils.mri(AcsMriKeys_db.VIEW_QUERY_TEXT_NOT_AVAILABLE);
		}
		
		setQueryText(origText);
	}

	/**
     * View WITH CHECK OPTION code: N (none), Y (local) or C (cascaded)
	 *
     * @return m_checkOption	check option for this view 
     */
	public String getCheckOption() 
   	{ 
   		return m_checkOption; 
   	}
    
	/**
     * Set view's check option code: N (none), Y (local) or C (cascaded)
	 *
     * @param checkOption  check option code; null is stored as an empty string
     */
   	public void setCheckOption(String checkOption) 
   	{ 
   		// Null is stored as an empty string so the equals calls in the check-option code never
   		// meet null. Before any set, the value is still null and those calls throw.
   		m_checkOption = checkOption == null ? "" : checkOption.trim(); 
   	}
	
	/**
	 * Return the record format name.
	 * 
	 * @return	record format name, null if not set
	 */
	public SystemIdentifier getRecordFormatName()
	{
		return m_recordFormatName;
	}

	/**
	 * Save the record format name.
	 * @param recordFormatName	record format name which has been decided upon
	 */
	public void setRecordFormatName(SystemIdentifier recordFormatName)
	{
		m_recordFormatName = recordFormatName;
	}
	
	/**
     * Set a flag for internal distinction between views and logical files.
     * 
     * @param value		is boolean
     */
	public void setReallyALogicalFile(boolean value)
   	{ 
   		m_bReallyALogicalFile = value; 
   	}

	/**
     * Find out if this is a view or really a logical file.
     * 
     * @return boolean about whether this is a logical file.
     */
	public boolean isReallyALogicalFile()
	{ 
		return m_bReallyALogicalFile; 
	}

	/**
     * Get view type
	 *
     * @return "View"
     */
	public String getDisplayType ()
    { 
		return Utils.mri(AcsMriKeys_db.VIEW);
	}

	/**
     * Get check option for display
	 *
	 * @param currEnv	database environment
     * @return "None", "Local", "Cascaded"
     */
	public String getDisplayCheckOption (DBEnvironment currEnv)
    { 
		String checkOption = null;
		
		// Any code other than N, Y or C, including the empty string, is shown as unknown.
		if (getCheckOption().equals(View.CHECK_OPT_NONE))
		{
			checkOption = Utils.mri(AcsMriKeys_db.NONE);
		}
		else if (getCheckOption().equals(View.CHECK_OPT_LOCAL))
		{
			checkOption = Utils.mri(AcsMriKeys_db.LOCAL);
		}
		else if (getCheckOption().equals(View.CHECK_OPT_CASDCADED))
		{
			checkOption = Utils.mri(AcsMriKeys_db.CASCADED);
		}
		else
			checkOption = Utils.mri(AcsMriKeys_db.UNKNOWN);
			
		return checkOption;
	}

    /** Get columns for this object
	 *
	 * @param currEnv	database environment
     * @return DbObjectList of columns for this object
     * @throws Exception
     *
     */
    public DbObjectList getColumnList(DBEnvironment currEnv) 
    	throws Exception 
    {
        // The list is loaded once and cached. A view in CREATE state gets an empty list and never
        // queries the catalog.
        if (m_columns == null) 
        {
           try 
           {
                //If this is a new view use an empty list
                if (getState() == State.CREATE)
                	m_columns = new DbObjectList();
                else
                	m_columns = DbObjectList.getColumns(currEnv, this);
            } 
            catch (Exception e) 
            {
                throw e;
            } 
        }
        return m_columns;
    }
    
    /** Set columns for this object
     *
     * @param colList
     */
    public void setColumnList(DbObjectList colList) { m_columns = colList; }
  	
	/**
	 * saveOriginalAsClone -- saves a copy of this object before any changes
	 * so that the delta can be executed later.
	 */
    public void saveOriginalAsClone()
    {
    	// Only the first call takes a snapshot, so later edits are still compared against the
    	// state before any change.
    	if (m_clone == null)
    		m_clone = (View)super.clone();
    }
	  
	  
	  public View getClone()
	  {
	  		return m_clone;
	  }

	  public Script getScript(DBEnvironment currEnv)
	  {
	  		Script results = null;
			
			try
			{
				String theViewName = getQualifiedNameForSQL(currEnv);
				
				switch (getState())
				{
					case DROP:
						results = new Script();
						StringBuilder sql = new StringBuilder(250);
						sql.append("DROP VIEW " + theViewName + " ");
						results.add(new ScriptOperation
								(30,
									0,
								 sql.toString(), true,
								Utils.mri(AcsMriKeys_db.DELETING_OBJECT,
										theViewName, getDisplayType()), currEnv));
						break;
					case CREATE:
						results = new Script();
						String theCheckOpt = null;						
						StringBuilder sql1 = new StringBuilder(250);
						
						sql1.append("CREATE VIEW " + theViewName);
						// From V7R1M0 the system name goes into CREATE VIEW itself. Older releases
						// get a separate RENAME below. It is written only when the name was not
						// generated and differs from the SQL name.
						if (currEnv.atVRMOrHigher(V7R1M0) && 
								!(m_systemName instanceof SystemGeneratedIdentifier) &&
								!m_systemName.equals(m_name))
							sql1.append(" FOR SYSTEM NAME " + m_systemName.toSqlObjectReference());
						// Uses getQueryText, but in CREATE state there is no catalog lookup, so
						// the query text must be set beforehand or "null" is written.
						sql1.append(" AS " + getQueryText(currEnv));

						if (getCheckOption().equals(View.CHECK_OPT_NONE))
						{
							theCheckOpt = "NONE";
						}
						else if (getCheckOption().equals(View.CHECK_OPT_LOCAL))
						{
							theCheckOpt = "LOCAL";
						}
						else if (getCheckOption().equals(View.CHECK_OPT_CASDCADED))
						{
							theCheckOpt = "CASCADED";
						}
						else
							AcsLogUtil.logFine(
							"Undefined Check Option value: " + getCheckOption());
						
						// NONE is never written as a clause; leaving out WITH CHECK OPTION gives
						// the same result.
						if (theCheckOpt != null 
								&& !getCheckOption().equals(CHECK_OPT_NONE))
							sql1.append(" WITH " + theCheckOpt + " CHECK OPTION");
						
						if (m_recordFormatName != null && 
								!(m_recordFormatName instanceof SystemGeneratedIdentifier))
							sql1.append(" RCDFMT " + m_recordFormatName.toSqlObjectReference());
						
						results.add(new ScriptOperation
								(680,
								0, sql1.toString(),
								true, Utils.mri(AcsMriKeys_db.CREATING_OBJECT,
										theViewName, getDisplayType()), currEnv));
						/*
						 * Set system name if specified and prior to V7R1M0.  V7R1M0 &
						 * higher will specify at "CREATE" time.
						 */
						if (!currEnv.atVRMOrHigher(V7R1M0) && 
								!(m_systemName instanceof SystemGeneratedIdentifier)
								&& !m_systemName.equals(m_name))
						{
							StringBuilder sql3 = new StringBuilder(250);
							sql3.append("RENAME " + theViewName + " TO SYSTEM NAME ");
							sql3.append(m_systemName.toSqlObjectReference());
							results.add(new ScriptOperation
									(690,
									0, sql3.toString(),
									true,
									Utils.mri(AcsMriKeys_db.SETTING_SYSTEM_NAME,
											m_systemName.toDisplay(), getQualifiedDisplayName(currEnv)), currEnv));
						}
	
						// add the "label on"
						if (getText() != null && !getText().trim().equals(""))
						{
							StringBuilder sql2 = new StringBuilder(250);
							sql2.append("LABEL ON TABLE " + theViewName + " IS ");
							sql2.append("'" + Utils.formatLiteralValueForCommand(getText()) + "'");
				
							results.add(new ScriptOperation
								(450,
									0,
										sql2.toString(), true,
									Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, theViewName),
										currEnv));
						}

						break;						
					case ALTER:
						results = new Script();
						// Without a snapshot there is no way to tell what changed, so an empty
						// script is returned rather than null.
						if (getClone() == null)
							break;  // nothing to compare against
						
						// Only the label is compared; other changes to the view produce no ALTER
						// statements.
						String labelText = getText() == null ? "" : getText();
						String cloneLabelText = getClone().getText() == null ? "" : getClone().getText();
						if (!labelText.equals(cloneLabelText))
						{
							StringBuilder sql3 = new StringBuilder(250);
							sql3.append("LABEL ON TABLE " + theViewName + " IS ");
							sql3.append("'" + Utils.formatLiteralValueForCommand(labelText) + "'");
				
							results.add(new ScriptOperation
								(450,
									0,
										sql3.toString(), true,
									Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, theViewName),
										currEnv));
						}
						break;
					default:
						break;
				}
			}
			
			catch (Exception e)
			{
				AcsLogUtil.logFine("Exception getting view script: " + e.getMessage());
			}
			
			return results;
	}

	/*
	 * Delete this view from the catalogs.
	 */
	@Override
	public boolean delete(DeleteOption option, DBEnvironment currEnv) throws Exception
	{
		StringBuilder command = new StringBuilder(250);				// stmt to drop view
		// Moving to DROP keeps the clone; only EXISTING clears it.
		setState(State.DROP);
		
		// The DROP statement ends in a space, so the option keyword can be appended directly.
		command.append(getScript(currEnv).get(0).getStatement());
			
		switch (option)
		{
			case CASCADE:
				command.append("CASCADE");
				break;
			case RESTRICT:
				command.append("RESTRICT");
				break;
		}
		
		Script deleteViewScript = new Script(new ScriptOperation(30,
								0, command.toString(), true,
								Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(currEnv), getDisplayType()), currEnv));
		return deleteViewScript.execute(true);
	}
	
	/**
	 * Check that this view still exists in the catalogs.
	 * 
	 * @param currEnv	database environment
	 */
	public void retrieveData(DBEnvironment currEnv) throws Exception
	{
		DbObjectList freshObjects = DbObjectList.getViews(currEnv, this, null);
		if (freshObjects.isEmpty())
			throw new NotFoundException(this, currEnv);
	}

}
