/*
 * Backs the dialog where the user edits their personal list of schemas. show() builds a
 * UserTaskManager around this bean and registers it for commit, action and selection events.
 * load() seeds the filter combos and reads the stored list into m_selectedSchemas. The Add and
 * Remove buttons go through addSchema() and removeSchema(), which keep the visible list and two
 * pending delta lists in step, and refresh() rebuilds the parallel column arrays from the visible
 * list. The Search button refills the list of all schemas from the name and location filters.
 * save() writes the pending deltas through SchemaListManager and records whether anything changed,
 * which show() returns.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.AbstractIdentifier;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.SortUtility;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * DataBean for the Select Schemas Panels
 * 
 */

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n" +
"(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
"by GSA ADP Schedule Contract with Example Vendor.\n")

public class SelectSchemas extends AuimlDataBean implements TaskActionListener, TaskSelectionListener
{
    /**
     * Panel resource name, used both to build the UserTaskManager and to address that panel when
     * setting its caption text and icon.
     */
    private static final String DIALOG_NAME = "Select_Schemas";

    /**
     * Parent task manager given by the caller; it owns the dialog only in modal mode, and it is
     * also used to show errors raised inside show().
     */
    private UserTaskManager m_utmOfInvoker = null;
    private boolean m_bModal = false;

    // Caller specific data
    private SchemaListManager m_spCaller = null;

    // Used by UI
    private String[] m_sSchemaGroupSelection ;
    /**
     * Rows of the all-schemas list, built by loadAllSchemasList(); each descriptor carries its
     * Schema as user object, and addSelectedSchemas() maps selected row indices into this array.
     */
    private ItemDescriptor[] m_idAllSchemasName ;
    private String[] m_sAllSchemasName ;

    private ItemDescriptor[] m_idAllSchemasText;
    private String[] m_sAllSchemasText ;

	// used by the UI and contains both the name and value used for the filter. 
	// There is no way to distinguish the two without parsing 
    private final IdentifierOrSpecialValue m_nameFilter = new IdentifierOrSpecialValue();
	/**
	 * Name filter combo entries: the all-names choice at index 0, followed by the history entries
	 * in ascending order; rebuilt by buildNameFilterList().
	 */
	private ValueDescriptor[] m_cdNameFilter ;
	/**
	 * Holds the title, not the key, of the chosen location entry; retrieveFilteredSchemaList()
	 * compares it against the entry titles.
	 */
	private String m_sLocationFilter; 
	/**
	 * One entry (system disk pool) on sysbase; three otherwise, in the order all locations, system
	 * disk pool, disk pool group, which retrieveFilteredSchemaList() relies on by index.
	 */
	private ValueDescriptor[] m_cdLocationFilter ;
	/**
	 * Text from the schema entry field; the setter trims it and refresh() resets it to an empty
	 * string.
	 */
	private String m_sschemaName ;
    /**
     * Text of the count field: either the number of rows retrieved or the retrieving message shown
     * while a search runs.
     */
    private String m_sAllSchemaListCount ;

	/**
	 * The five selected-schema column arrays are parallel: index i in each refers to the schema at
	 * position i of m_selectedSchemas, and refresh() rebuilds all of them together.
	 */
	private ItemDescriptor[] m_idSelectedSchemasName ;
	private String[] m_sSelectedSchemasName ;
	private ItemDescriptor[] m_idSelectedSchemasSystemName;
	private String[] m_sSelectedSchemasSystemName;
	private ItemDescriptor[] m_idSelectedSchemasOwner;
	private String[] m_sSelectedSchemasOwner ;
	private ItemDescriptor[] m_idSelectedSchemasCreator;
	private String[] m_sSelectedSchemasCreator ;
	private ItemDescriptor[] m_idSelectedSchemasText;
	private String[] m_sSelectedSchemasText ;

	/**
	 * Schemas shown as selected; replaced in load() by the user's stored list and then changed
	 * only through addSchema() and removeSchema().
	 */
	private DbObjectList m_selectedSchemas = new DbObjectList();
	
	/**
	 * Pending additions that save() must write; addSchema() and removeSchema() keep a schema out
	 * of this list and m_schemasToRemove at the same time.
	 */
	private final DbObjectList m_schemasToAdd = new DbObjectList();
	
	/**
	 * Pending removals that save() must write; an entry is dropped again if the same schema is
	 * added back before saving.
	 */
	private final DbObjectList m_schemasToRemove = new DbObjectList();
	
	/**
	 * Set by save() only when at least one pending add or remove existed; show() returns it, so it
	 * stays false if save() never ran.
	 */
	private boolean m_bSchemaListChanged = false;
	
	/**
	 * Name filter history keyed by the filter's display form, so the same filter entered twice
	 * yields one combo entry; values get generated unique names.
	 */
	private  final Hashtable<String, ValueDescriptor> m_nameFilterHistory = new Hashtable<String, ValueDescriptor>();

	/**
	 * Created in load() and always inserted at index 0 of the name filter list.
	 */
	private ValueDescriptor m_allNamesFilterChoice = null;
	
    public SelectSchemas( DBEnvironment env, UserTaskManager utmOfInvoker, boolean bModal )
    {
    	// Only stores state and creates the SchemaListManager bound to this environment; no UI
    	// exists until show() is called.
    	m_env = env;
    	m_utmOfInvoker = utmOfInvoker;
        m_bModal = bModal;
        
        m_spCaller = new SchemaListManager(m_env);
    }

    // -------------------------------------------------------------------------
    
    public boolean show()
    {
    	// Builds and shows the dialog, then returns whether save() applied changes; any failure is
    	// reported and yields false.
    	try
    	{
	        // Only a modal request that has an invoker passes it as owner; otherwise the task
	        // manager is created with no owner.
	        if( m_bModal && m_utmOfInvoker != null )
	        {
	            m_utm = new UserTaskManager( "com.ibm.iaccess.mri.reused.bundles.DBUMRI", 
	                null, 
	                DIALOG_NAME, 
	                new DataBean[] { this }, 
	                null, 
	                m_utmOfInvoker, this.getClass().getClassLoader() );
	        }
	        else
	        {
	            m_utm = new UserTaskManager( "com.ibm.iaccess.mri.reused.bundles.DBUMRI", 
	                null, 
	                DIALOG_NAME, 
	                new DataBean[] { this }, 
	                null, 
	                null, this.getClass().getClassLoader() );
	        }
	        // The title is formatted with the system and database text from the environment.
	        m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_SELECT_SCHEMAS"), m_env.getSystemAndDBForPanelTitle()));
	        m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/libraries.gif");
	
	        // Hidden on sysbase, where load() gives the location combo a single entry, so the
	        // filter has nothing to choose.
	        m_utm.setShown("LOCATION_FILTER", !m_env.isSysbase()); //hide location filter for sysbase
	
	        // Set this dialog manager as the CommitListener.  The load()
	        // and save() methods of this class will be called on entry
	        // and exit from the dialog.
	
	        m_utm.addCommitListener(this);
	        m_utm.addTaskActionListener(this);
	        m_utm.addTaskSelectionListener(this, "LIST_OF_SCHEMAS_TO_DISPLAY");
	        m_utm.addTaskSelectionListener(this, "SCHEMA_RADIO_GROUP");
	
	        m_utm.initializeDataBeans();
	        
	        // At V6R1 or later the name column is captioned as the name and the owner and definer
	        // columns are shown; loadAllSchemasList() also switches from system names to SQL names
	        // at that level.
	        if (m_env.atVRMOrHigher(Constants.V6R1M0))
	        {
	        	m_utm.setCaptionText("ALL_SCHEMAS_NAME_COLUMN", Utils.mri("NAME"));
	        }
	
            m_utm.setShown("SCHEMAS_TO_DISPLAY_OWNER_COLUMN", m_env.atVRMOrHigher(Constants.V6R1M0));	        	
            m_utm.setShown("SCHEMAS_TO_DISPLAY_DEFINER_COLUMN", m_env.atVRMOrHigher(Constants.V6R1M0));	        	
            
	        m_utm.setShown("HELP_BTN", false);
	        m_utm.invoke();
	
	        return isSchemaListChanged();
    	}
        catch( Exception e )
        {
            // Errors are shown through the invoker's task manager when there is one, otherwise as
            // a message with no parent, and the method falls through to return false.
            if(m_utmOfInvoker != null)
                (new AuimlTaskMessage(e, m_env, m_utmOfInvoker)).display();
            else
                AcsMsgUtil.msg( null, e );
        }
		return false;
    }

    // -------------------------------------------------------------------------
    public void actionPerformed( TaskActionEvent ae )
    {
        // Dispatches on the action command of the pressed button.
        String command = ae.getActionCommand();

        // Nothing is done for the Done button here; pending changes are written by save().
        if( command.equals( "COMPLETE" ))       // Done button selected
        {
        }
        else if( command.equals( "DBF_CHANGE_SCHEMAS_ADD_BUTTON" )) //Add button
        {
            // In entry mode the field must be stored first so m_sschemaName holds the typed text;
            // an empty entry adds nothing.
            if ( m_utm.isSelected("ENTER_SCHEMAS_RADIO_BUTTON") )
            { 
                m_utm.storeElement("SCHEMA_NAME");
                if (!getschemaName().equals(""))
                {     
                    addEnteredSchemas();
                }
            }
            else if (m_utm.isSelected("LIST_ALL_SCHEMAS_RADIO_BUTTON"))
            {
                // In list mode the highlighted rows of the all-schemas list are added.
                addSelectedSchemas();
            }
        }
        else if( command.equals( "DBF_CHANGE_SCHEMAS_REMOVE_BUTTON" )) //Remove button
        {
            removeSchemas();
        }
        else if (command.equals("SEARCH_BTN")) //search button
        {
        	// Storing the name filter runs setNameFilter(), which can reject the input; the
        	// failure is logged and the search is abandoned.
        	try
        	{        		
        		m_utm.storeElement("NAME_FILTER");        		
        	}
        	catch (Exception e)
        	{
        		Utils.logException("Error storing name filter value", e);
        		return;
        	}
        	// Refreshing shows the canonical filter, for example % turned into *, and any new
        	// history entry.
        	m_utm.refreshElement("NAME_FILTER");
        	
        	m_utm.storeElement("LOCATION_FILTER");
        	        	
        	// The count field shows the retrieving message before the retrieval, then list and
        	// count are refreshed once loadAllSchemasList() has set the real number.
        	setAllSchemaListCount(Utils.mri("RETRIEVING_LIST_FROM_SYSTEM"));
        	m_utm.refreshElement("ALL_SCHEMA_LIST_COUNT");

        	loadAllSchemasList();

        	m_utm.refreshElement("LIST_OF_ALL_SCHEMAS");
            m_utm.refreshElement("ALL_SCHEMA_LIST_COUNT");
        }
        else
        {
            // Commands not handled above are only logged.
            AcsLogUtil.logFine(this.getClass().getCanonicalName() + " - Action not handled in actionPerformed for: " + command);
        }
    }
    // -------------------------------------------------------------------------
	public void selectionChanged( TaskSelectionEvent se ) 
	{
	    // Reacts to selection changes in the selected-schemas list and the radio group.
	    String sElementName = se.getElementName();

		if( sElementName.equals( "LIST_OF_SCHEMAS_TO_DISPLAY" ))
		{
		    // The Remove button is enabled only while at least one selected-schema row is
		    // highlighted.
		    m_utm.setEnabled( "DBF_CHANGE_SCHEMAS_REMOVE_BUTTON", m_utm.getSelectedRows( "LIST_OF_SCHEMAS_TO_DISPLAY" ).length > 0);
		}
        else if( sElementName.equals( "SCHEMA_RADIO_GROUP" )) 
		{
            // Storing the group first makes getSchemaGroupSelection() hold the new choice;
            // switching to entry mode clears the highlight in the all-schemas list.
            m_utm.storeElement( "SCHEMA_RADIO_GROUP" );
		    if( getSchemaGroupSelection()[0].equals("ENTER_SCHEMAS_RADIO_BUTTON"))
            {
                m_utm.setSelectedRows( "LIST_OF_ALL_SCHEMAS", null);
            }
		}
	}
	// -------------------------------------------------------------------------

	private void addEnteredSchemas()
    {
	    // Parses the entered text and adds the named schemas; element 0 of the result is the
	    // identifier list and element 3 the *ALL flag.
	    Object[] aoInfo;
	    
	    try 
	    {
            // A parse failure returns silently, and when element 2 of the result is true nothing
            // is added either.
            aoInfo = NameTools.parseUserInputSchemaList(getschemaName(), true, true, false, false);
        }
	    catch (IllegalUserDataException e)
        {
            return;
        }
	    
	    if ((Boolean)aoInfo[2])
        {
            return;
        }

	    ArrayList<AbstractIdentifier> aIds = (ArrayList<AbstractIdentifier>)aoInfo[0];
	    
        // Set to 1 when any name fails; each failure is displayed at once, and the entry field is
        // then not refreshed at the end.
        int iHaveException = 0;
        // sbBuff gathers not-found messages separated by a blank line; sbReplacedText gathers the
        // failing names separated by commas and replaces the entry text.
        StringBuilder sbBuff = new StringBuilder(250);
        StringBuilder sbReplacedText = new StringBuilder(250);
        
        // *ALL retrieves every schema in every location (ASP -1) and adds each one.
        if ((Boolean)aoInfo[3]) // *ALL
        {       
            try 
            {
                DbObjectList olResults = m_spCaller.retrieveAllSchemas(new IdentifierOrSpecialValue("*ALL"), -1);
                for (int schemaidx = 0; schemaidx < olResults.size(); schemaidx++) 
                {
                    addSchema((Schema) olResults.get(schemaidx));
                }
            } 
            catch (Exception e) 
            {
                new AuimlTaskMessage(e, m_env, m_utm).display();
                iHaveException = 1;   
            }
        }
        else
        {
            // add each schema name found in the entered text
            
            for (int nameidx = 0; nameidx < aIds.size(); nameidx++) 
            {
                AbstractIdentifier aid = aIds.get(nameidx);
                
                try
                {
                    // A plain name is turned into a Schema of the matching identifier kind and
                    // filled by retrieveData() before it is added; a failure is caught per name,
                    // so the loop goes on with the next name.
                    if (aid.hasWildCardCharacters() == false)
                    {
                        Schema schema = null;
    
                        if (aid instanceof SQLIdentifier)
                        {
                            schema = DbObjectFactory.createSchema((SQLIdentifier)aid);
                        }
                        else
                        {
                            schema = DbObjectFactory.createSchema((SystemIdentifier)aid);
                        }
    
                        schema.retrieveData(m_env);
                        addSchema(schema);
                    }
                    else
                    {
                        // A wildcard name must pass the limit of two wildcards; the error is
                        // rethrown with the offending name added.
                        String sFilTemp = aid.toDisplay();
                        try
                        {
                            checkWildcardsInNameFilter(sFilTemp);
                        }
                        catch (Exception c)
                        {
                            throw new Exception(MessageFormat.format(Utils.mri("GENERIC_WITH_PARENS"), c.getMessage(), aid.toDisplay()));
                        }
                        
                        // retrieve all schemas that match the filter and add each of them
                        
                        DbObjectList olResults = m_spCaller.retrieveAllSchemas(aid, -1);
                        
                        if (aid.hasWildCardCharacters() == false && olResults.size() <= 0) 
                        {
                            // above we parsed a schema name and it didn't exist -> add an error to the list
                            if (sbBuff.length() > 0) 
                            {
                                sbBuff.append("\r\n"); //$NON-NLS-1$
                                sbBuff.append("\r\n"); //$NON-NLS-1$
                            }
                            sbBuff.append(MessageFormat.format(Utils.mri("SCHEMA_DOES_NOT_EXIST"), aid.toDisplay(), m_env.getDatabaseName())); //$NON-NLS-1$
                            if (sbReplacedText.length() > 0) 
                            {
                                sbReplacedText.append(", "); //$NON-NLS-1$
                            }
                            sbReplacedText.append(aid.toDisplay());
                        }
                        
                        // Each match is added; addSchema() ignores schemas already in the list.
                        for (int schemaidx = 0; schemaidx < olResults.size(); schemaidx++) 
                        {
                            addSchema((Schema)olResults.get(schemaidx));
                        }
                    }
                }
                catch( Exception e )
                {
                    new AuimlTaskMessage(e, m_env, m_utm).display();
                    iHaveException = 1;  
                }
            }
        }
        
        // Sorting also runs refresh(), so the column arrays follow the new order before the list
        // is refreshed with no highlighted rows.
        sortSelectedSchemas();
        m_utm.setSelectedRows("LIST_OF_SCHEMAS_TO_DISPLAY", null);
        m_utm.refreshElement("LIST_OF_SCHEMAS_TO_DISPLAY");
        // Only when nothing failed is the entry field updated: it gets the names that were not
        // found, or an empty string when all were found.
        if (iHaveException == 0) 
        {
            if (sbBuff.length() > 0)
            {
                new AuimlTaskMessage(sbBuff.toString(), 2, 0, m_env, m_utm).display();
                // there are conditions where multiple schema names can be entered and some are invalid - we need to replace 
                // the list of valid schemas with null and keep a list of the ones with errors
                setschemaName(sbReplacedText.toString()); 
            }
            else
            {
                setschemaName("");
            }
            m_utm.refreshElement("SCHEMA_NAME");
        }
    }
	// -------------------------------------------------------------------------
    private void addSelectedSchemas()
    {
        // Row indices refer to m_idAllSchemasName, whose descriptors carry the Schema objects; the
        // order of adding does not matter because the list is sorted afterwards.
        int[] indexSelected = m_utm.getSelectedRows( "LIST_OF_ALL_SCHEMAS" );
        ItemDescriptor[] a_idAddList = getAllSchemasNameList();
        Schema schema;

        for ( int i = indexSelected.length-1; i>=0; i-- )
        {
        	schema = (Schema) a_idAddList[indexSelected[i]].getUserObject();
        	addSchema(schema);
        }
        
        sortSelectedSchemas();
        m_utm.refreshElement("LIST_OF_SCHEMAS_TO_DISPLAY");
        m_utm.setSelectedRows("LIST_OF_ALL_SCHEMAS", null);
    }
	// -------------------------------------------------------------------------
    private void removeSchemas()
    {   
        // The descriptor array is taken before any removal and stays unchanged until refresh()
        // runs after the loop, so every selected index still maps to the schema shown in that row.
        int[] indexSelected = m_utm.getSelectedRows( "LIST_OF_SCHEMAS_TO_DISPLAY" );
        ItemDescriptor[] a_idRemoveList = getSelectedSchemasNameList();
        Schema schema;

        for ( int i = indexSelected.length-1; i>=0; i-- )
        {
        	schema = (Schema) a_idRemoveList[indexSelected[i]].getUserObject();
        	removeSchema(schema);
        }
        
        // refresh() rebuilds the columns without the removed rows; the Remove button is disabled
        // because the highlight is cleared.
        refresh();
        m_utm.setEnabled( "DBF_CHANGE_SCHEMAS_REMOVE_BUTTON", false );
        m_utm.setSelectedRows( "LIST_OF_SCHEMAS_TO_DISPLAY", null );
        m_utm.refreshElement("LIST_OF_SCHEMAS_TO_DISPLAY");
    }
	// -------------------------------------------------------------------------

    public String[] getSchemaGroupSelection() { return m_sSchemaGroupSelection; }
    /**
     * Receives the name of the chosen radio button in element 0; load() starts it at the entry
     * button.
     */
    public void setSchemaGroupSelection(String[] s) throws IllegalUserDataException { m_sSchemaGroupSelection = s; }
	// -------------------------------------------------------------------------

    public String getschemaName() { return m_sschemaName ; }
    /**
     * Trims the entered text and keeps null as null.
     */
    public void setschemaName(String s) throws IllegalUserDataException { this.m_sschemaName = (s == null ? null : s.trim()); }
	// -------------------------------------------------------------------------

    public ItemDescriptor[] getAllSchemasNameList() { return m_idAllSchemasName; }
    public void setAllSchemasNameList(ItemDescriptor[] s) throws IllegalUserDataException { m_idAllSchemasName = s; }
	// -------------------------------------------------------------------------

    public String[] getAllSchemasNameSelection() { return m_sAllSchemasName; }
    public void setAllSchemasNameSelection(String[] s) throws IllegalUserDataException { m_sAllSchemasName = s; }
	// -------------------------------------------------------------------------

    public ItemDescriptor[] getAllSchemasTextList() { return m_idAllSchemasText; }
    public void setAllSchemasTextList(ItemDescriptor[] s) throws IllegalUserDataException { m_idAllSchemasText = s; }
	// -------------------------------------------------------------------------

    public String[] getAllSchemasTextSelection() { return m_sAllSchemasText; }
    public void setAllSchemasTextSelection(String[] s) throws IllegalUserDataException { m_sAllSchemasText = s; }
	// -------------------------------------------------------------------------

    public String getNameFilter()
    {
        // Returns the identifier's display form when a name is set, otherwise the special value
        // such as the all-names title, and an empty string if neither is set.
        if (m_nameFilter.hasName()) 
        {
            return m_nameFilter.getName().toDisplay(2);
        } 
        else if (m_nameFilter.hasValue()) 
        {
            return m_nameFilter.getValue();
        } 
        else 
        {
            return ""; //shouldn't happen //$NON-NLS-1$
        }
    }
    public  IdentifierOrSpecialValue getNameFilterObject()
    {
        return m_nameFilter;
    }

    /**
     * Null selects all names. Other input is first canonicalized by checkWildcardsInNameFilter(),
     * which rejects more than two wildcards, so A%B%C% fails.
     */
    public void setNameFilter(String s) throws IllegalUserDataException
    {
        if (s == null)
        {
            this.m_nameFilter.setValue(Utils.mri("ALL_NAMES"));
         }
        else 
        {
            String saveFilter = checkWildcardsInNameFilter(s); // this replace % with *
            boolean bDoHistory = false;
            
            // Empty input, *, *ALL in any case, or the all-names title select all names without
            // touching the history; for example % becomes * and lands here.
            if (saveFilter.trim().equals("") || saveFilter.trim().equals("*")             //$NON-NLS-1$ //$NON-NLS-2$
                    || saveFilter.trim().equalsIgnoreCase("*ALL")                         //$NON-NLS-1$
                    || saveFilter.equalsIgnoreCase(Utils.mri("ALL_NAMES")))
            {
                // e.g. "%" would canonicalize to "*" and turn into "select all"
                this.m_nameFilter.setValue(Utils.mri("ALL_NAMES"));
            }
            else
            {
                // try a system identifier first, then (on V6R1 or later) an SQL identifier
                try
                {
                    // A system identifier with wildcards is tried first; below V6R1 a failure
                    // rejects the input, otherwise an SQL identifier is tried before rejecting.
                    m_nameFilter.setName(NameFactory.createSystemIdentifier(saveFilter, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER_WITH_WILDCARD));
                }
                catch (NameException ne)
                {
                	if(!m_env.atVRMOrHigher(Constants.V6R1M0))
                	{
                		throw new IllegalUserDataException(MessageFormat.format(Utils.mri("SCHEMA_NAME_NOT_VALID"), saveFilter)); //$NON-NLS-1$
                	}
                	else 
                	{
                		try
                		{
                			m_nameFilter.setName(NameFactory.createSQLIdentifier(saveFilter, NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD));
                		}
                		catch (NameException ne2)
                		{
                			throw new IllegalUserDataException(MessageFormat.format(Utils.mri("SCHEMA_NAME_NOT_VALID"), saveFilter)); //$NON-NLS-1$
                		}
                	}
                }
                // Only input that parsed as a name reaches the history.
                bDoHistory = true;
            }
            if (bDoHistory)
            {
                // add to history
                String displayName = m_nameFilter.getName().toDisplay(2);
                if (!m_nameFilterHistory.containsKey(displayName))
                {
                    m_nameFilterHistory.put(displayName, new ValueDescriptor(Utils.generateUniqueString(), displayName));
                    buildNameFilterList(); // add the newly selected value
                }
            }
        }
    }
    
	// -------------------------------------------------------------------------

    public ValueDescriptor[] getNameFilterList() { return m_cdNameFilter; }
	// -------------------------------------------------------------------------

    public String getLocationFilter() { return m_sLocationFilter; }
    /**
     * Stores the title of the chosen location entry.
     */
    public void setLocationFilter(String s) throws IllegalUserDataException { m_sLocationFilter = s; }
	// -------------------------------------------------------------------------

    public ValueDescriptor[] getLocationFilterList() { return m_cdLocationFilter; }
	// -------------------------------------------------------------------------

    public String getAllSchemaListCount() { return m_sAllSchemaListCount; }
    public void setAllSchemaListCount(String s) throws IllegalUserDataException { m_sAllSchemaListCount = s; }
	// -------------------------------------------------------------------------

    public ItemDescriptor[] getSelectedSchemasNameList() { return m_idSelectedSchemasName; }
    public void setSelectedSchemasNameList(ItemDescriptor[] s) throws IllegalUserDataException { m_idSelectedSchemasName = s; }
	// -------------------------------------------------------------------------

    public void setSelectedSchemasNameSelection(String[] s) throws IllegalUserDataException { m_sSelectedSchemasName = s; }
    public String[] getSelectedSchemasNameSelection() { return m_sSelectedSchemasName; }
	// -------------------------------------------------------------------------
    public ItemDescriptor[] getSelectedSchemasSystemNameList() { return m_idSelectedSchemasSystemName; }
    public void setSelectedSchemasSystemNameList(ItemDescriptor[] s) throws IllegalUserDataException { m_idSelectedSchemasSystemName = s; }
    // -------------------------------------------------------------------------
    public void setSelectedSchemasSystemNameSelection(String[] s) throws IllegalUserDataException { m_sSelectedSchemasSystemName = s; }
    public String[] getSelectedSchemasSystemNameSelection() { return m_sSelectedSchemasSystemName; }
	// -------------------------------------------------------------------------

    public ItemDescriptor[] getSelectedSchemasOwnerList() { return m_idSelectedSchemasOwner; }
    public void setSelectedSchemasOwnerList(ItemDescriptor[] s) throws IllegalUserDataException { m_idSelectedSchemasOwner = s; }
	// -------------------------------------------------------------------------

    public String[] getSelectedSchemasOwnerSelection() { return m_sSelectedSchemasOwner ; }
    public void setSelectedSchemasOwnerSelection(String[] s) throws IllegalUserDataException { m_sSelectedSchemasOwner = s; }
	// -------------------------------------------------------------------------

    public ItemDescriptor[] getSelectedSchemasCreatorList() { return m_idSelectedSchemasCreator; }
    public void setSelectedSchemasCreatorList(ItemDescriptor[] s) throws IllegalUserDataException { m_idSelectedSchemasCreator = s; }
	// -------------------------------------------------------------------------

    public String[] getSelectedSchemasCreatorSelection() { return m_sSelectedSchemasCreator ; }
    public void setSelectedSchemasCreatorSelection(String[] s) throws IllegalUserDataException { m_sSelectedSchemasCreator = s; }
	// -------------------------------------------------------------------------

    public ItemDescriptor[] getSelectedSchemasTextList() { return m_idSelectedSchemasText; }
    public void setSelectedSchemasTextList(ItemDescriptor[] s) throws IllegalUserDataException { m_idSelectedSchemasText = s; }
	// -------------------------------------------------------------------------

    public String[] getSelectedSchemasTextSelection() { return m_sSelectedSchemasText ; }
    public void setSelectedSchemasTextSelection(String[] s) throws IllegalUserDataException { m_sSelectedSchemasText = s; }

	// -------------------------------------------------------------------------
    
    public boolean isSchemaListChanged()
    {
        return m_bSchemaListChanged;
    }
    
	// -------------------------------------------------------------------------
    
    public void addSchema(Schema schema)
    {
    	// A duplicate is refused by the list and leaves both pending lists untouched. Adding a
    	// schema that is pending removal cancels the removal, so removing and then adding X leaves
    	// no pending change.
    	if (m_selectedSchemas.add(schema, false) == false) //add schema to selected schema list, without ASP identifier
    		return; //not added, since already in the list
    	
    	if (m_schemasToRemove.contains(schema))
    		m_schemasToRemove.remove(schema); //remove from schemas to remove list (if it was in there)
    	else
    		m_schemasToAdd.add(schema, false); //add to schemas to add list, withOUT ASP identifier
    }

	// -------------------------------------------------------------------------
    
    public void removeSchema(Schema schema)
    {
    	// Mirrors addSchema(): removing a schema that is pending addition cancels the addition,
    	// otherwise it is queued for removal.
    	m_selectedSchemas.remove(schema); //try to remove schema from selected schema list
    	
    	if (m_schemasToAdd.contains(schema))
    		m_schemasToAdd.remove(schema); //remove from schemas to add list (if it was in there)
    	else
    		m_schemasToRemove.add(schema, false); //add to schemas to remove list
    }
	
    // -------------------------------------------------------------------------
    
    public void sortSelectedSchemas()
    {
    	// Sorts by display name after clearing earlier sort attributes, only when the list has
    	// entries; refresh() runs in every case.
    	if (m_selectedSchemas.size() > 0)
		{		
        	m_selectedSchemas.resetSortAttributes();
        	m_selectedSchemas.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
		}
    	refresh();
    }
    
	// -------------------------------------------------------------------------
    
    public void refresh()
    {
    	// Clears the entry text and builds five column arrays sized to the current list; every
    	// descriptor carries its Schema so removeSchemas() can map a row back to it.
    	m_sschemaName = "";
    	
    	m_idSelectedSchemasName = new ItemDescriptor[m_selectedSchemas.size()];
    	m_idSelectedSchemasSystemName = new ItemDescriptor[m_selectedSchemas.size()];
    	m_idSelectedSchemasOwner = new ItemDescriptor[m_selectedSchemas.size()];
    	m_idSelectedSchemasCreator = new ItemDescriptor[m_selectedSchemas.size()];
    	m_idSelectedSchemasText = new ItemDescriptor[m_selectedSchemas.size()];
    	
       	Schema schema;
    	
       	for (int i = 0; i < m_selectedSchemas.size(); i++)
		{
			schema = (Schema)m_selectedSchemas.get(i);
			
			m_idSelectedSchemasName[i] = schema.getName().toItemDescriptor(newDescriptorName());
			// The icon is set only for a schema whose ASP number is zero or more.
			if(schema.getAsp() >= 0)
	        	m_idSelectedSchemasName[i].setImageSrc(DbObject.getIconPath(schema.getType(),schema));
        	m_idSelectedSchemasName[i].setUserObject(schema);
        	
        	m_idSelectedSchemasSystemName[i] = schema.getSystemName().toItemDescriptor(newDescriptorName());
        	m_idSelectedSchemasSystemName[i].setUserObject(schema);
        	
        	m_idSelectedSchemasOwner[i] = new ItemDescriptor(newDescriptorName(), schema.getOwner());
        	m_idSelectedSchemasOwner[i].setUserObject(schema);
        	
        	m_idSelectedSchemasCreator[i] = new ItemDescriptor(newDescriptorName(), schema.getCreator());
        	m_idSelectedSchemasCreator[i].setUserObject(schema);
        	
        	m_idSelectedSchemasText[i] = new ItemDescriptor(newDescriptorName(), schema.getText());
        	m_idSelectedSchemasText[i].setUserObject(schema);
        	
		}   	 
    }
	
	// -------------------------------------------------------------------------

    public void loadAllSchemasList() 
	{
       // Rebuilds the all-schemas rows from the current filters; both columns share one HTML
       // tooltip with name, system name, owner, creator and text.
       try 
        {
    		StringBuilder tooltip;
    		Schema schema;
    		
    		// If the retrieval throws, the count and row arrays keep their previous values, so
    		// after a failed search the count still shows the retrieving message.
    		DbObjectList olResults = retrieveFilteredSchemaList(); 
            m_sAllSchemaListCount = String.valueOf(olResults.size());

            m_idAllSchemasName = new ItemDescriptor[olResults.size()];
            m_idAllSchemasText = new ItemDescriptor[olResults.size()];
        	
        	for (int i = 0; i < olResults.size(); i++)
    		{
        		schema = (Schema)olResults.get(i);
        		
        		tooltip = new StringBuilder(250);
        		tooltip.append("<html><b>" + Utils.mri("NAME_CAPTION") + "</b>"); //$NON-NLS-1$ //$NON-NLS-2$
        		tooltip.append(" " + schema.getDisplayName()); //$NON-NLS-1$
        		tooltip.append("<br><b>" + Utils.mri("SYSTEM_NAME_CAPTION") + "</b>"); //$NON-NLS-1$ //$NON-NLS-2$
        		tooltip.append(" " + schema.getSystemName().toDisplay()); //$NON-NLS-1$
        		tooltip.append("<br><b>" + Utils.mri("OWNER_CAPTION") + "</b>"); //$NON-NLS-1$ //$NON-NLS-2$
        		tooltip.append(" " + schema.getOwner()); //$NON-NLS-1$
        		tooltip.append("<br><b>" + Utils.mri("CREATED_BY_CAPTION") + "</b>"); //$NON-NLS-1$ //$NON-NLS-2$
        		tooltip.append(" " + schema.getCreator()); //$NON-NLS-1$
        		tooltip.append("<br><b>" + Utils.mri("TEXT") + ": </b>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        		tooltip.append(" " + schema.getText() + "</html>"); //$NON-NLS-1$ //$NON-NLS-2$
          		
        		// At V6R1 or later the row shows the SQL name, below that the system name.
        		m_idAllSchemasName[i] = m_env.atVRMOrHigher(Constants.V6R1M0) ? schema.getName().toItemDescriptor(newDescriptorName()) : schema.getSystemName().toItemDescriptor(newDescriptorName());
        		m_idAllSchemasName[i].setImageSrc(DbObject.getIconPath(schema.getType(),schema));
        		m_idAllSchemasName[i].setUserObject(schema);
        		m_idAllSchemasName[i].setHintText(tooltip.toString());
        		
        		m_idAllSchemasText[i] = new ItemDescriptor(newDescriptorName(), schema.getText());
        		m_idAllSchemasText[i].setUserObject(schema);
        		m_idAllSchemasText[i].setHintText(tooltip.toString());
        		
    		}   
        }
        catch (Exception e) 
        {
            // Failures are shown through this dialog's task manager.
            new AuimlTaskMessage( e, m_env, getUTM()).display();
        }
    }
 
	// -------------------------------------------------------------------------
    
	public DbObjectList retrieveFilteredSchemaList() throws Exception 
	{
		// Maps the chosen location title to an ASP filter: the entry at index 1 gives 1, the entry
		// at index 2 gives the environment's ASP, anything else gives -1 for all. With the single
		// sysbase entry the filter stays -1.
		int aspFilter = -1;
		if (m_cdLocationFilter.length > 1) 
		{
			if (m_sLocationFilter.equals(m_cdLocationFilter[1].getTitle())) 
			{
				// system disk pool
				aspFilter = 1;
			} 
			else if (m_sLocationFilter.equals(m_cdLocationFilter[2].getTitle())) 
			{
				// disk pool group
				aspFilter = new Integer(m_env.getAsp());
			} 
			else 
			{
				// all locations
				aspFilter = -1;
			}
		}
		// The name filter object is passed as is, holding either a parsed identifier or the
		// all-names value.
		return m_spCaller.retrieveAllSchemas(m_nameFilter, aspFilter);
	}

    // -------------------------------------------------------------------------
    public DbObjectList getSchemasToRemove() 
    {
        return m_schemasToRemove;
    }
    
    // -------------------------------------------------------------------------
    public DbObjectList getSchemasToAdd() 
    {
        return m_schemasToAdd;
    }

    // -------------------------------------------------------------------------
    
    @Override
	public void save()
	{
		// The flag is reset first so it stays false when there is nothing to write.
		m_bSchemaListChanged = false; //user might have chosen Cancel, so we set it to false in any case
		
		if ((m_schemasToAdd.size() > 0) || (m_schemasToRemove.size() > 0))
		{
			// Additions are written before removals, each by system name; a failing item is
			// displayed and the loop goes on, and the flag is still set afterwards.
			for (int i = 0; i < m_schemasToAdd.size(); i++)
			{
				try {
					m_spCaller.addToUserSchemaList(m_schemasToAdd.get(i).getSystemName());
				} catch (Exception e) {
					new AuimlTaskMessage( e, m_env, m_utm).display();
				}
			}
			
			for (int i = 0; i < m_schemasToRemove.size(); i++)
			{
				try {
					m_spCaller.removeFromUserSchemaList(m_schemasToRemove.get(i).getSystemName());
				} catch (Exception e) {
					new AuimlTaskMessage( e, m_env, m_utm).display();
				}
			}
			
			m_bSchemaListChanged = true;
			
	        // Clearing the pending lists keeps a later save() from writing the same changes again.
	        m_schemasToAdd.clear();
	        m_schemasToRemove.clear();
		}
	}
	
    /**
     * Builds the name filter from the history values
     */

    private void buildNameFilterList()
    {
        // Copies the history values, sorts them ascending by collation key when there are two or
        // more, and puts the all-names choice first; load() creates that choice before the first
        // build.
        Vector<ValueDescriptor> v = new Vector<ValueDescriptor>();

        Enumeration<ValueDescriptor> eValues = m_nameFilterHistory.elements();

        while (eValues.hasMoreElements()) 
        {
            v.add(eValues.nextElement());
        }

        if (v.size() > 1) 
        {
            SortUtility.sort(v, SortUtility.makeCollationKey(v), SortUtility.Order.ASCENDING);
        }

        v.insertElementAt(this.m_allNamesFilterChoice, 0);

        m_cdNameFilter = new ValueDescriptor[v.size()];
        v.copyInto(m_cdNameFilter);
    }

    @Override
	public void load()
    {
        // The dialog opens in entry mode with an empty all-schemas list.
        m_sSchemaGroupSelection = new String[1];
        m_sSchemaGroupSelection[0] = "ENTER_SCHEMAS_RADIO_BUTTON";
        
        m_idAllSchemasText = new ItemDescriptor[0] ; 
        m_idAllSchemasName = new ItemDescriptor[0] ;
        
        //Setup the name filter combo box
        m_allNamesFilterChoice = new ValueDescriptor("ALL_NAMES", Utils.mri("ALL_NAMES"));
        // The name filter starts as the all-names value, and the combo starts with that single
        // choice.
        m_nameFilter.setValue(m_allNamesFilterChoice.getTitle());
        buildNameFilterList();
        
        // Setup the location filter combo box
        
        String titleDiskPoolGroup = "";
        // Any database that is not sysbase is treated as remote and gets the all-locations and
        // disk pool group entries.
        boolean bIsRemote = false;
        if (!m_env.isSysbase())
        {
            //get database location name with its first letter in upper case
            titleDiskPoolGroup = Utils.upperCaseFirstChar(m_env.getDatabaseLocationName());
            bIsRemote = true;
        }
        
        //initialize combo box, enter disk pool group only if there is a database location
        m_cdLocationFilter = new ValueDescriptor[1 + (bIsRemote ? 2 : 0)];
        
        int i = 0;
        if (bIsRemote) //only display ALL LOCATIONS if we are in remote db
        {
            m_cdLocationFilter[i++] = new ValueDescriptor("ALL_LOCATIONS", Utils.mri("ALL_LOCATIONS"));
        }
        m_cdLocationFilter[i++] = new ValueDescriptor("SYSTEM_DISK_POOL", Utils.mri("SYSTEM_DISK_POOL"));
        if (bIsRemote) //in remote db, also add disk pool group (with specific name)
        {
            m_cdLocationFilter[i] = new ValueDescriptor("DISK_POOL_GROUP", MessageFormat.format(Utils.mri("DISK_POOL_GROUP"), titleDiskPoolGroup));
        }
        
        // The default is all locations on a remote database and system disk pool on sysbase.
        m_sLocationFilter = m_cdLocationFilter[0].getTitle(); //initially the first entry of the location filter
     
        //set schema list count to 0
        m_sAllSchemaListCount = "0";
        
        //Get users schema list
        
        try
        {
        	// The stored list is read once; on failure the error is shown and an empty list is
        	// used so the dialog still opens, and refresh() then builds the columns.
        	m_selectedSchemas = m_spCaller.getUsersSchemaList();
        }
        catch( Exception e )
		{
        	new AuimlTaskMessage( e, m_env, m_utm).display();
			m_selectedSchemas = new DbObjectList();
		}
        
        refresh();
    }
    
    
    /**
     * Check if there are too many wildcards in the name filter
     * 
     * @return the filter with % replaced by *
     * @throws IllegalUserDataException on a failed check
     */

    private String checkWildcardsInNameFilter(String sNewNameFilter) throws IllegalUserDataException
    {
        // Replaces every % with * and counts the asterisks: A*B%C becomes A*B*C with two and
        // passes, while *A*B* has three and throws.
        String saveFilter = sNewNameFilter.replace('%', '*');
        int pos = 0;
        int cntFound = 0;

        // Each pass moves pos just past the asterisk found, so the loop ends at the end of the
        // text or when no asterisk is left.
        while (pos < saveFilter.length() && saveFilter.indexOf("*", pos) > -1) 
        {
            cntFound++;
            pos = saveFilter.indexOf("*", pos) + 1;
        }

        if (cntFound > 2) 
        {
            throw new IllegalUserDataException(Utils.mri("FILTER_WILDCARD_LIMIT"));
        }
        
        return saveFilter;
    }

}
