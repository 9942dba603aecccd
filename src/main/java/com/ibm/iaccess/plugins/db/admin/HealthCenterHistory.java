package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlColumnChooser;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import com.ibm.ui.framework.UserTaskManager;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
    Database Health Center History Portable Plugin.

**/

@Copyright ("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class HealthCenterHistory extends AuimlDataBean implements Constants, TaskActionListener
{
    private static final String REQUEST_GET_HISTORY = "4";
    private static final String DIALOG_NAME = "DBF_HealthCenter_History";

    private UserTaskManager        m_utmOfInvoker ; 
    private String                 m_sTreeTableCaption ;
    private String                 m_historyType ;  // translated
    private Table                  m_historyFile ;

    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htNodes                = new Hashtable<>();
    private final Hashtable<String, String>                    m_htCollections          = new Hashtable<>();
    private TreeTableNodeDescriptor[] m_ttndHistoryTreeTable ;
    private TreeTableNodeDescriptor[] m_ttndHistoryTreeTableAllCollections ;
    private TreeTableNodeDescriptor[] m_ttndViewHistoryTreeSelection ;
    private ColumnDescriptor[]        m_cdViewHistoryTree ;
    private ColumnDescriptor[]        m_cdAllCollections ;
    private String                    m_sHistoryTableName ;
    private final Vector<ColumnDescriptor>           m_vCollections       = new Vector<>();
    private final Vector<Vector<MetricHistoryAttribute>> m_attributesByGroup   = new Vector<>();
    private final Vector<String>       m_vGroupNames        = new Vector<>(); 
	private final Vector<ColumnDescriptor> m_vAllCollections    = new Vector<>(); 
    
	public Vector<String> m_vCollectionsToDisplay     = new Vector<>();
	public Vector<String> m_vCollectionsToDeleteName  = new Vector<>(); // Raw timestamp strings, used to build the delete statement
	private ColumnDescriptor[] m_cdCollectionsToDisplay = new ColumnDescriptor[0] ;


	public HealthCenterHistory (DBEnvironment   env,
							UserTaskManager utmOfInvoker,
							String          historyType,
							Table           historyFile,
							String          sTreeTableCaption)
    {
    	m_env = env ; 
    		
		m_utmOfInvoker    = utmOfInvoker ;
		m_historyType     = historyType;
		m_historyFile     = historyFile ;
		m_sTreeTableCaption = sTreeTableCaption ;

	}

	/**
	 * Displays the Health History dialog
	 */

    public void show ()
    {
		try
		{
	        m_utm = new UserTaskManager( "com.ibm.iaccess.mri.reused.bundles.DBFMRI",
	                                            null,
	                                            DIALOG_NAME,
	                                            new DataBean[] {this},
	                                            null, // origin
	                                            null, // validator
	                                            this.getClass().getClassLoader() ); // class loader

	        String panelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
	        										m_historyType, m_env.getSystemAndDBForPanelTitle() ); 

	        m_utm.setCaptionText     (DIALOG_NAME, panelTitle );
	        m_utm.setCaptionImageSrc (DIALOG_NAME, "mrm_resources/icons/databasehealthcenter16.gif" );
	        m_utm.initializeDataBeans(); // initialize the data beans...    
			
			// The display name is set before the tree is built, so the panel shows it even when
			// the history procedure fails.
			setHistoryTableName(m_historyFile.getQualifiedDisplayName(m_env)); 

			// This must run before invoke(), because the panel asks for the tree, its children and
			// its column structure while it is being shown. It also enables or disables the delete
			// and select buttons.
			refreshHistoryTree(); // Will populate m_vCollections

	        m_utm.addCommitListener(this); 
	        m_utm.addTaskActionListener(this); // listen for other Actions...

            m_utm.setCaptionText ("VIEW_HISTORY_TREE", m_sTreeTableCaption);
	        m_utm.setShown( "HELP_BTN", false ); // Only need to do this once, because it always stays false for these panels
			// invoke() blocks until the dialog closes, so the listeners registered above are
			// active for the whole lifetime of the dialog.
			m_utm.invoke (); // synchronous
		}
		catch (SQLException e)
		{
			Utils.logException("Error loading Health Center history: ", e);
        	//display exception processing the call...
			if (e.getSQLState().equals("42821") || e.getSQLState().equals("42703") ||  e.getSQLState().equals("42802") )
			{
				// tableType stays null if m_historyType matches none of the five translated names,
				// and the message is then formatted with that null.
				String tableType = null;
				if (m_historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")))
	        	{
					tableType=Utils.mri("HEALTH_CENTER_ACTIVITY");
	        	}
				else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY")))
	        	{
					tableType=Utils.mri("DESIGN_LIMIT");
	        	}
				else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY")))
	        	{
					tableType=Utils.mri("ENVIRONMENTAL_LIMIT");
	        	}
				else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_OVERVIEW_HISTORY")))
	        	{
					tableType=Utils.mri("HEALTH_CENTER_OVERVIEW");
	        	}
				else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY")))
	        	{
					tableType=Utils.mri("SIZE_LIMIT");
	        	}
				// The selected table is not a history table of the expected type
				AuimlTaskMessage msg = new AuimlTaskMessage(MessageFormat.format(Utils.mri("HEALTH_CENTER_NOT_VALID_HISTORY_FILE"), m_historyFile.getQualifiedDisplayName(m_env), tableType), 2, 0, m_env, m_utmOfInvoker);
				msg.display();
			}
			else
			{
				AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utmOfInvoker);
				msg.display();
			}
		}
		catch (Exception e)
        {
			AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utmOfInvoker);
			msg.display();
        }

	}

	/**
	 * handle custom button actions...
	**/

	public void actionPerformed( TaskActionEvent event )
	{
		String actionCommand = event.getActionCommand();

		if (actionCommand.equals("SELECT_COLLECTIONS_BTN"))
		{
			AuimlColumnChooser chooser;

			chooser = new AuimlColumnChooser(m_env, m_utm, m_cdAllCollections, m_cdCollectionsToDisplay, true);
            String panelTitle = null;
            if (m_historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY"))) { 
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_SELECT_ACTIVITY_COLLECTIONS");
            }
            else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))) {
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_SELECT_DESIGN_LIMIT_COLLECTIONS");
            }
            else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY"))) { 
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_SELECT_ENVIRONMENTAL_LIMIT_COLLECTIONS");
            }
            else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_OVERVIEW_HISTORY"))) { 
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_SELECT_OVERVIEW_COLLECTIONS");
            }
            else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) { 
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_SELECT_SIZE_LIMIT_COLLECTIONS");
            }            
			chooser.setPanelTitle(panelTitle); 
			chooser.setListCaptions(
					Utils.mri("COLLECTIONS_AVAILABLE_TO_VIEW"),
					Utils.mri("COLLECTIONS_SELECTED_TO_VIEW"));

			// Display the dialog to get the user's selection
			
			ColumnDescriptor[] cdCollectionsToDisplay = chooser.show();

			// A null result from the chooser counts as "no change", so nothing is rebuilt.
			if (areCollectionsDifferent(cdCollectionsToDisplay))
			{
				// Recompute the tree once we know which columns the user selected

				m_cdCollectionsToDisplay = cdCollectionsToDisplay;
				
				// The overview tree has one value column per collection, so it is rebuilt from the
				// chosen titles. The limits trees instead keep only the top-level timestamp nodes
				// whose titles match.
				if (m_historyType.equals(Utils.mri("HEALTH_CENTER_OVERVIEW_HISTORY"))) {
					Vector<String> collectionsToDisplay = new Vector<>(); 
					for (ColumnDescriptor collection: m_cdCollectionsToDisplay)
					{
						collectionsToDisplay.add(collection.toString()); 
					}
					// true makes the method build fresh value headings and leaves
					// m_cdAllCollections untouched, so the chooser still offers every collection.
					resetOverviewHistoryForDisplay(collectionsToDisplay, true);  // true means form the value columns, not the cdAllCollections....
				}
				else {
					resetNodeDescriptorsForDisplayableNodes(m_cdCollectionsToDisplay);
				}
				m_utm.refreshElement("VIEW_HISTORY_TREE");  // Refresh the UI
			}

		}
		else if (actionCommand.equals("DELETE_COLLECTIONS_BTN"))
		{
			// Need to pop up the ObjectLister panel. 
			
			String panelTitle = null;
			
			// There's just one column for this list...
			ColumnDescriptor cds[] = new ColumnDescriptor[1];
			// A single-column list shows one row per collection, in the same order as
			// m_vCollectionsToDisplay.
			cds[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLLECTIONS"));

			// m_vCollectionsToDisplay and m_vCollectionsToDeleteName are always appended in the
			// same step, so index i refers to the same collection in both.
			ItemDescriptor ids[][] = new ItemDescriptor[m_vCollectionsToDisplay.size()][1];
			for (int i=0; i < m_vCollectionsToDisplay.size(); i++) {
				// The index is appended to the raw timestamp to make the name unique
				ids[i][0] = new ItemDescriptor(m_vCollectionsToDeleteName.get(i)+i, 
												m_vCollectionsToDisplay.get(i));
			}
			
			
            if (m_historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY"))) { 
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_DELETE_ACTIVITY_COLLECTIONS");
            }
            else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))) {
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_DELETE_DESIGN_LIMIT_COLLECTIONS");
            }
            else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY"))) { 
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_DELETE_ENVIRONMENTAL_LIMIT_COLLECTIONS");
            }
            else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_OVERVIEW_HISTORY"))) { 
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_DELETE_OVERVIEW_COLLECTIONS");
            }
            else if (m_historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) { 
            	panelTitle=Utils.mri("PANEL_TITLE_HEALTH_CENTER_DELETE_SIZE_LIMIT_COLLECTIONS");
            }            

			ObjectLister lister = new ObjectLister (m_env ,
					m_utm, 
					panelTitle,                                   // panelTitle
					Utils.mri("SELECT_COLLECTIONS_TO_DELETE"), // list caption (message to user) 
					true,
					"MULTIPLE", 
					cds, // Column Descriptor array
					ids     // list...
					);
			

		    lister.show();   // Display the dialog 
			
			// Retrieve the list of items the user selected...

			int[] selected = lister.getObjectListSelection();  
			
			// cancel means the user hit close or no entries were selected
			
			if (selected == null || selected.length == 0) {
				return;
			}
			
			StringBuilder sqlStatement = new StringBuilder(250);
			sqlStatement.append("DELETE FROM ");
			// The table is referenced by its SQL schema and name joined with the environment
			// separator, while the history procedures below use the system schema and system name
			// instead.
			sqlStatement.append(m_historyFile.getSchema().toSqlObjectReference());
			sqlStatement.append(m_env.getSeparator());
			sqlStatement.append(m_historyFile.getName().toSqlObjectReference());
			sqlStatement.append(" WHERE TIMESTAMP IN ('");
			
			for (int i = 0; i < selected.length; i++) {

				// selected[i] indexes the ids array built above, so its name is the raw timestamp
				// followed by the row index.
				String dateAndTime = ids[selected[i]][0].getName();
				// Convert "yyyy-mm-dd hh:mm:ss.ffffff" to the timestamp format "yyyy-mm-dd-hh.mm.ss.ffffff"
				sqlStatement.append(dateAndTime.substring(0,10)); // Just the date part
				sqlStatement.append('-');
				sqlStatement.append(dateAndTime.substring(11,13));
				sqlStatement.append('.');
				sqlStatement.append(dateAndTime.substring(14,16));
				sqlStatement.append('.');
				sqlStatement.append(dateAndTime.substring(17,26));
				
				// The separator goes only between entries, so the list opened by "('" and closed
				// by "')" stays well formed for any count of one or more.
				if ( i < selected.length-1 ) {  // Not the last entry
					sqlStatement.append("', '");
				}
			}

			sqlStatement.append("')");
			
			traceCall("Health Center History Delete Collections Statement --> "+ sqlStatement.toString());
			
			// Retrieve the call for results...
			try {
				Connection conn = m_env.getConnection();
				CallableStatement stmt = conn.prepareCall(sqlStatement.toString());  
				// The statement is not closed here.
				stmt.execute(); // Throw away the result set

				// Rebuilding rereads the table, so deleted collections disappear. It also resets
				// the column selection to all collections.
				refreshHistoryTree(); // Will populate m_vCollections

				m_utm.refreshElement("VIEW_HISTORY_TREE");  // Refresh the UI
				
			} catch (Exception ex) { 
				// Show the failure to the user
				AuimlTaskMessage msg = new AuimlTaskMessage(ex, m_env, m_utm);
				msg.display();
			}

		}

		else if (actionCommand.equals("REFRESH_BTN"))
		{
			try {
				refreshHistoryTree();
			} catch (Exception e) {
										
				AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utm);
				msg.display();
			}

			// The UI is refreshed even when the reload failed, so any placeholder or message row
			// left by callForResultSet is shown.
			m_utm.refreshElement("VIEW_HISTORY_TREE");  // Refresh the UI

		}
		else {
			AcsLogUtil.logInfo("Unknown Database Health Center History action: " + actionCommand );
		}
	}

	// The parameter shadows the field of the same name, so "this." is needed wherever the current
	// selection is meant.
	private boolean areCollectionsDifferent(    ColumnDescriptor[] m_cdCollectionsToDisplay) {

		// A null proposal is treated as no change.
		if (m_cdCollectionsToDisplay == null)	return false;
		
		// Otherwise, make sure the new set is the same as the old set

		if (m_cdCollectionsToDisplay.length != this.m_cdCollectionsToDisplay.length) {
			// Not the same number of columns, so they're different
			return true; 
		}
		
		for (int i=0; i < m_cdCollectionsToDisplay.length; i++) {
			// Descriptors are compared by identity, not by title.
			if (m_cdCollectionsToDisplay[i] != this.m_cdCollectionsToDisplay[i] ) {
				// One item is different so they're different. 
				return true; 
			}
		}
		
		return false ;   // They're the same
	}

	/**
	 * Called after actions that may result in a change to the history tree. 
	 * @throws Exception
	 */
	private void refreshHistoryTree() throws Exception {
		
		if (m_historyType.equals(Utils.mri("HEALTH_CENTER_OVERVIEW_HISTORY"))) {
			retrieveOutputDataForOverview(m_historyFile);    // Calls the QSYS2.Health_Database_Overview procedure
		}
		else {
			retrieveOutputDataForLimits(m_historyFile, m_historyType);    // Calls the QSYS2 limits or activity procedure
		}

		// By default, all collections are displayed
		m_cdCollectionsToDisplay = m_cdAllCollections;
		
		
		// If there were results, turn on the controls...
		boolean areControlsEnabled = false;
		// The buttons are enabled only when at least one collection was read. Both the
		// empty-result and the error paths set m_cdAllCollections to null.
		if (m_cdAllCollections != null && m_cdAllCollections.length > 0) {
			areControlsEnabled = true;		
		}		
		
		enableControls(areControlsEnabled, "DELETE_COLLECTIONS_BTN" , "SELECT_COLLECTIONS_BTN");
		
	}


	public ColumnDescriptor[] getAllCollectionsAsCDs() {
		return m_cdAllCollections;
	}

	
	/**
	 * In the case of History, this is initially created from the build functions, and
	 * subsequently is provided so that the system can manipulate the column descriptors
	 * when the user resets the layout. 
	 * 
	 */
	public ColumnDescriptor[] getViewHistoryTreeRowStructure()
    {

		return m_cdViewHistoryTree;
    }

   public void setViewHistoryTreeSelection(TreeTableNodeDescriptor[] ttndSelection)
   {

       m_ttndViewHistoryTreeSelection = ttndSelection;

   }

   /**
	* Need to provide this function because the model requires it. However, the custom engine always builds its own tree, so we ignore this...
	* 
	* @param ttndTitle
	*/
   public void setViewHistoryTree(TreeTableNodeDescriptor ttndTitle)
   {
   }

   public TreeTableNodeDescriptor[] getViewHistoryTreeChildren(
            TreeTableNodeDescriptor ttndParent)
   {
	   // A null parent asks for the top-level rows. For the limits trees these are one node per
	   // collection timestamp. For the overview they are the collections row, the schemas row and
	   // one node per group.
	   if (ttndParent == null)   // This first nodes...
	   {  
		   return m_ttndHistoryTreeTable;
	   }

	   // Children are looked up by node name. The keys are timestamps or value keys for the limits
	   // trees, and group names for the overview, all stored while the tree is built.
	   if (m_htNodes.containsKey(ttndParent.getName()))
	   {
		   return  m_htNodes.get(ttndParent.getName());
	   }
	   else
	   {
		   AcsLogUtil.logInfo("HealthCenterHistory.getViewHistoryTreeChildren, node not found: " +  ttndParent.getName() );
	   }

	   // An unknown name yields null after logging.
	   return null;
    }

   public TreeTableNodeDescriptor[] getViewHistoryTreeSelection()
   {
       return m_ttndViewHistoryTreeSelection;
   }
    
   public void setHistoryTableName(String theNewName) throws IllegalUserDataException
   {
       m_sHistoryTableName = theNewName;  // We just display this, no need to validate it
   }

    public String getHistoryTableName()
    {
        return m_sHistoryTableName;
    }

   
	public boolean  retrieveOutputDataForOverview(Table historyFile) throws Exception
	{

		StringBuilder buf = new StringBuilder(250);   // sizing to maximum name sizes

		// The overview procedure takes REQUEST_GET_HISTORY, a '%' collection filter, a NULL delete
		// list, and the history table's system schema and name.
		buf.append("CALL QSYS2" + m_env.getSeparator() + "Health_Database_Overview(");

		String outputDest = REQUEST_GET_HISTORY;  

		buf.append(outputDest);

		buf.append(", '");
		buf.append("%");   // Get all collections
		buf.append("', ");
		buf.append("NULL");  // In this call, the collections to delete list does not apply...

		// For history queries, historyTableSchema CANNOT be null...

		String historyTableSchema = historyFile.getSystemSchema().toSqlObjectReference();
		String historyTableName = historyFile.getSystemName().toSqlObjectReference();

		buf.append(", '");
		buf.append(historyTableSchema);
		buf.append("', '");
		buf.append(historyTableName);
		buf.append("')");

		traceCall(buf.toString());
		boolean haveData = false;
		// Retrieve the call for results...
		ResultSet rs = callForResultSet(buf.toString());

		if (rs == null) {
			return false;
		}

		// An rs that is not before the first row has already been turned into a placeholder by
		// callForResultSet, so only a positive test builds the tree.
		if (rs.isBeforeFirst()) //  data
		{
			intitializeOverviewTree(rs) ; 
			haveData = true;
		}
		// Only the result set is closed here. The statement and the connection are left open.
		Utils.closeRS(rs); // Close the result set. Caller closes the connection

		return haveData ;  
	}

	// Each row is one collection. Column 1 is its timestamp, and the remaining columns are a
	// SCHEMAS column, GRP marker columns that start each group, and metric columns belonging to
	// the most recent group.
	private void intitializeOverviewTree(  ResultSet rs) throws Exception
	{
		AcsLogUtil.logFine("Begin initializing Overview History tree..."); 
		
		int counter = 0 ; 

		// Every structure is cleared first because the same object is reloaded after a delete or a
		// refresh.
		m_htCollections.clear(); 
		m_htNodes.clear();       // Array of the nodes for collection node (empty it out in case it's a refresh after a delete). 

		counter = 0; 
		m_vCollections.clear(); 
		m_vCollectionsToDisplay.clear(); 
		m_vCollectionsToDeleteName.clear();
		m_vAllCollections.clear();

		m_attributesByGroup.clear();
		m_vGroupNames.clear();
		
		boolean isEmptyResultSet = true; 
		
		String timestamp = null;

        
		while (rs.next () )  // every row represents a collection in the Overview data
		{
			isEmptyResultSet = false; 
			
			ColumnDescriptor[] cdArrayForAcs = new ColumnDescriptor[1]; // for the ACS table Control set
			ColumnDescriptor[] cdArrayForUIC = new ColumnDescriptor[1]; // for the Collections for Data Control 


			timestamp = rs.getString(1).trim();
			// Only "yyyy-mm-dd hh:mm:ss" is kept, which means the first 19 characters. Two
			// collections that differ only in the fraction would therefore get the same display
			// key.
			timestamp = timestamp.substring(0,19);  // Just take up through the seconds
			timestamp = Utils.formatTimestampForDisplay( timestamp, 3, 2);

			String group = null; 
			Vector<MetricHistoryAttribute> attributes = new Vector<>();
			
			String VALUE_COLUMN_HEADING = Utils.mri("VALUE_COLUMN_HEADING"); 		

			// Every value column has the same translated heading. Its width follows the length of
			// the display timestamp, which becomes the matching entry of m_vAllCollections.
			cdArrayForAcs[0] = new ColumnDescriptor(newDescriptorName(), VALUE_COLUMN_HEADING);
			cdArrayForAcs[0].setType(1);
			cdArrayForAcs[0].setGroupingUsed(true);
			cdArrayForAcs[0].setDefaultWidth(timestamp.length());
			cdArrayForAcs[0].setHeaderAlignment(2);

			m_vCollections.add(cdArrayForAcs[0]);  // Add it to the list of columns for the AcsTable
			
			// Columns for full list of all collections
			cdArrayForUIC[0] = new ColumnDescriptor(newDescriptorName(), timestamp);

			m_vAllCollections.add(cdArrayForUIC[0]); 

			//  Columns to display

			m_vCollectionsToDisplay.add(timestamp); 
			// The untrimmed raw column 1 is kept so that the delete statement can rebuild the
			// exact stored timestamp.
			m_vCollectionsToDeleteName.add(rs.getString(1));
			
			// The loop starts at 2 because column 1 is the timestamp.
			for (int i=2; i <= rs.getMetaData().getColumnCount(); i++) {
				
				// First get the column name. This is language invariant so it can be used in all switch type operations
				String columnName = rs.getMetaData().getColumnName(i);

				// Now get the column label, which identifies the value
				String label = rs.getMetaData().getColumnLabel(i);
				
				// The distinction among types of columns is done with the column name

				if (columnName.startsWith("SCHEMAS") ) {
					
					// The label is the group name which is shown as the group label (field name)
					// The data from the column is the value that populates the table row (Value)
					
					m_htCollections.put(timestamp+"_"+columnName, rs.getString(i) == null ? "" : rs.getString(i).trim());
					
					// m_vGroupNames is not cleared per row, so it gains labels for every
					// collection. Lookups only read the first row's entries, with the schemas
					// label at 0 and groups from 1 on.
					m_vGroupNames.add(label);
				}
				
				else if (columnName.startsWith("GRP")) { 

					group = columnName;
				

					// The group layout is taken from the first collection only, when counter is 0.
					// Later rows only add values to m_htCollections.
					if ( attributes.size() != 0   &&  counter == 0) {
						// Add the completed group data to the list of attributes by group
						m_attributesByGroup.add(new Vector<MetricHistoryAttribute>(attributes) );  // First collection only		
					}
					
					// Reset for new group
					attributes.clear(); 
					
					// The label is the group name which is shown as the group label (field name)

					m_vGroupNames.add(label); 									

				}
				else {
					
					// The attribute name is in the column label, with some labels replaced

				    String attributeName = label ; 
				    
		    		// These four columns have their labels replaced by translated text. The
		    		// replaced name becomes part of the lookup key, so the same replacement
		    		// applies to every row.
		    		if (columnName.equals("USER_DEFINED_ARRAY_TYPES")) {
		    			attributeName = Utils.mri("USER_DEFINED_ARRAY_TYPES"); 
		    		}
		    			
		    		else if (columnName.equals("GLOBAL_VARIABLES")) {
		    			attributeName = Utils.mri("GLOBAL_VARIALBES_LOWERCASE"); 
		    		}
		    		
		    		else if (columnName.equals("XSROBJECTS")) {
		    			attributeName = Utils.mri("XSR_OBJECTS"); 
		    		}
		    		
		    		else if (columnName.equals("TEXT_INDEXES")) {
		    			attributeName = Utils.mri("TEXT_INDEXES_LOWERCASE"); 
		    		}
		 						
					attributes.add(new MetricHistoryAttribute (attributeName, 
										rs.getString(i), "", columnName, "", "", "", "", "", "", "", "", "", m_env));
	
				    // The key is "<timestamp>_<GRP column name>_<attribute name>".
				    // resetOverviewHistoryForDisplay rebuilds it as "GRP0"+(group index+1), so the
				    // group columns have to be named in that pattern and in that order.
				    m_htCollections.put(timestamp+"_"+group+"_"+attributeName, rs.getString(i) == null ? "" : rs.getString(i).trim() );
				}				
			} // loop through columns in the row
			
			// This stores the last group of the first row, which no following GRP column would
			// otherwise close.
			if ( attributes.size() != 0   &&  counter == 0) {
				// Add the completed group data to the list of attributes by group
				m_attributesByGroup.add(new Vector<MetricHistoryAttribute>(attributes) );  // First collection only		
			}				
			attributes.clear();  // Reset for next collection
			counter++;
			
		} // loop through rows in the result set

		if (isEmptyResultSet == true) {  // there was no data
			// Show information panel by setting it to be the only entry in the tree table

			setupTreeForEmptyList(); 
			return;
		} 

		// Initialize the tree to display all the Collections

		resetOverviewHistoryForDisplay(m_vCollectionsToDisplay, false);  // false means use all collections as the columns

	}

	
	
	/**
	 * Reads the history table through QSYS2.Health_Environmental_Limits, QSYS2.Health_Design_Limits,
	 * QSYS2.Health_Size_Limits or QSYS2.Health_Activity
	 */
	public boolean  retrieveOutputDataForLimits(Table historyFile, String historyType) throws Exception
	{
		boolean haveData = false;
		
		StringBuilder buf = new StringBuilder(250);   // sizing to maximum name sizes

		buf.append("CALL QSYS2" + m_env.getSeparator());
		
		if (historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY")) ) {
			buf.append("Health_Design_Limits(");
		}
		else if (historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY")) ) {
			buf.append("Health_Size_Limits(");
		}
		else if (historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")) ) {
			buf.append("Health_Activity(");
		}
		else {
			buf.append("Health_Environmental_Limits(");
		}

		// The limits procedures receive REQUEST_GET_HISTORY and a NULL. Design, size and activity
		// also get two '%' name filters and two Integer.MAX_VALUE limits, and every type ends with
		// the history table's system schema and name.
		String outputDest = REQUEST_GET_HISTORY; 

		buf.append(outputDest);
		buf.append(", ");
		buf.append("NULL");

		// Name filters and numeric parameters, not used for environmental limits

		if (historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))  || 
			historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))    ||
			historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")) ) {
			buf.append(", '");
			buf.append("%");   // Get all names
			buf.append("', '");
			buf.append("%");   // Get all names
			buf.append("', ");
			buf.append("2147483647");   // Highest possible value
			buf.append(", ");
			buf.append("2147483647");   // Highest possible value
		}

		// For history queries (the only ones), historyTableSchema CANNOT be null...

		String historyTableSchema = historyFile.getSystemSchema().toSqlObjectReference();
		String historyTableName = historyFile.getSystemName().toSqlObjectReference();

		buf.append(", '");
		buf.append(historyTableSchema);
		buf.append("', '");
		buf.append(historyTableName);
		buf.append("')");
		
		traceCall("Retrieve output data " + historyType  + " => " + buf.toString()); 
		
		// Retrieve the call for results...
		ResultSet rs = callForResultSet(buf.toString());

		if (rs == null) {
			return false;
		}

		if (rs.isBeforeFirst()) //  data
		{
			intitializeLimitsTree(rs, historyType) ; 
			haveData = true;
		}
		
		Utils.closeRS(rs); // Close the result set. Caller closes the connection
		return haveData ;
	}

	// The rows are grouped in the order they arrive. A change of the display timestamp starts a
	// new collection node, and a change of the value text starts a new value node. Only
	// consecutive rows are merged, so each collection or value has to appear contiguously.
	private void intitializeLimitsTree(  ResultSet rs, String historyType) throws Exception   
	{

		AcsLogUtil.logFine("Begin initializing Limits History tree..."); 

		String previousValue = "";
		String valueNodeKey = null;
		String value = null; 
		String timestamp = null; 
		String previousTimestamp = ""; 
		
		int counter = 0 ; 
		int seq = 1;
		m_htNodes.clear();       
		
		Vector<TreeTableNodeDescriptor> nodes      = new Vector<>();   
		Vector<MetricHistoryAttribute> attributes = new Vector<>();  // Reset for each value node
		Vector<TreeTableNodeDescriptor> valueNodes = new Vector<>();    // All the value nodes under one collection  
		m_vCollections.clear(); 
		m_vCollectionsToDisplay.clear(); 
		m_vCollectionsToDeleteName.clear(); 

		boolean isEmptyResultSet = true; 
		
		while (rs.next () )
		{
			isEmptyResultSet = false;   // See end of loop...
			
			value = rs.getString (2); 
			// The maximum is made part of the value text, so the same value with a different
			// maximum starts a separate value node.
			value = value + generateMaxLimitText(rs, historyType);    // Appends any maximum value present, formatted for display

            timestamp = rs.getString(1).trim(); 
            timestamp = timestamp.substring(0,19);  // Just take up through the seconds
            timestamp = Utils.formatTimestampForDisplay( timestamp, 3, 2);

			// previousTimestamp starts as "", so the first row always creates a collection node.
			// At that point valueNodes is still empty, so nothing is stored under "".
			if (!previousTimestamp.equals(timestamp)) {
				// Value nodes of the previous collection have not yet been stored

				TreeTableNodeDescriptor valueNodesData[] = new TreeTableNodeDescriptor[valueNodes.size()];

				if (valueNodesData.length > 0) {
					valueNodes.copyInto(valueNodesData); 
					// The value nodes of the finished collection are stored under its timestamp,
					// which is the name getViewHistoryTreeChildren will look up.
					valueNodesData[0].setExpandRequested(false); 
					m_htNodes.put(previousTimestamp, valueNodesData);   // Add value nodes to Node descriptors array
					valueNodes.clear(); 
				}

				ItemDescriptor[] nodeCDA = new ItemDescriptor[1];
				nodeCDA[0] = new ItemDescriptor(newDescriptorName(), ""); 

				// Complete the collection node for this collection (displays the timestamp of the collection)
				
				TreeTableNodeDescriptor node = new TreeTableNodeDescriptor( timestamp            /* name         */,  
				timestamp         /* title */,  
				nodeCDA);   
				node.setLeaf(false); 
				// Collection nodes are named by the display timestamp, so m_htNodes keys and node
				// names match.
				node.setUserObject(timestamp);  // Used for fetching the children
				node.setExpandRequested(true);

				nodes.add(node); 
				
				m_vCollectionsToDisplay.add(timestamp); 
				// The raw timestamp of the first row of each collection is what the delete
				// statement uses.
				m_vCollectionsToDeleteName.add(rs.getString(1));
				ColumnDescriptor cds[] = new ColumnDescriptor[1];
				cds[0] = new ColumnDescriptor( timestamp         /* column descriptor name */,
						timestamp         /* column heading  */);
				
				m_vCollections.add(cds[0]);  // Add it to the list of columns for the AcsTable
				previousValue = "";  // A new collection always starts a new value node
				previousTimestamp = timestamp; 
			}
			
			if (!previousValue.equals(value)) {

				// The column layout is built once, from the first row's timestamp, which also sets
				// the width of the first column.
				if (seq == 1) {
					setupColumnDescriptorForLimitsTree(historyType, timestamp);  // Only the first time...relies on timestamp. 
				}					
				if (seq == 1) { // first time through the loop
					// Do not persist any nodes. 
					seq = 2; 
				}
				else {
					// Put the generated descriptors for previous value in the Node descriptor array
					m_htNodes.put(valueNodeKey,  generateTreeTableNodeDescriptorsForLimitsTrees(historyType, attributes, valueNodeKey));
					
					attributes.clear(); 
				}
				
				previousValue = value;
				
				// counter is the number of rows read so far. Appending it makes the key unique
				// even when the same value recurs within or across collections.
				valueNodeKey = value + timestamp + counter ; 

				ItemDescriptor[] nodeCDA = new ItemDescriptor[1];
				nodeCDA[0] = new ItemDescriptor(newDescriptorName(), ""); 
				
				TreeTableNodeDescriptor node = new TreeTableNodeDescriptor( value + timestamp + counter  /* name         */,  
				value             /* title */,  
				nodeCDA);   
				node.setLeaf(false); 
				node.setUserObject(valueNodeKey);  // Used for fetching the children
				node.setExpandRequested(false);   // Do not expand the value nodes
				valueNodes.add(node); 

			}
			
			// The attribute is added after any new value node has been created, so the row becomes
			// a child of its own value.
			counter++;

			MetricHistoryAttribute attribute = generateTheMeticData(rs, historyType); 
			attributes.add(attribute);

		} 
		
		if (isEmptyResultSet == true) {  // there was no data

			// Show information panel by setting it to be the only entry in the tree table
			setupTreeForEmptyList(); 
			return;
		}
		else {
			
			// After the loop, the last value node and the last collection have not yet been
			// stored, so they are stored here.
			m_htNodes.put(valueNodeKey,  generateTreeTableNodeDescriptorsForLimitsTrees(historyType, attributes, valueNodeKey));   // Precalculate the children

			// Put the final value node in the array

			TreeTableNodeDescriptor valueNodesData[] = new TreeTableNodeDescriptor[valueNodes.size()];
			
			if (valueNodesData.length > 0) {
				valueNodes.copyInto(valueNodesData); 
				// The only value node is expanded only when it is the single one in the last
				// collection.
				valueNodesData[0].setExpandRequested((valueNodesData.length == 1)  ); // Only expand if there's only one
				m_htNodes.put(previousTimestamp, valueNodesData);   // Add value nodes to Node descriptors array
				valueNodes.clear(); 
			}

			m_ttndHistoryTreeTable = new TreeTableNodeDescriptor[nodes.size()];
			// A second copy keeps every collection node, so
			// resetNodeDescriptorsForDisplayableNodes can filter from the full list after the
			// displayed list has been narrowed.
			m_ttndHistoryTreeTableAllCollections = new TreeTableNodeDescriptor[nodes.size()];
			
			if (m_ttndHistoryTreeTable.length > 0) {
				nodes.copyInto(m_ttndHistoryTreeTable);
				nodes.copyInto(m_ttndHistoryTreeTableAllCollections);

				for (TreeTableNodeDescriptor node: m_ttndHistoryTreeTable) {
					// The collection nodes are deliberately not expanded, so that a refresh does
					// not expand them.
					node.setExpandRequested(false);  // Has to be disabled so that refresh will not cause expansion
				}		
			}
			
			if (m_vCollections.size() > 0) {
				m_cdAllCollections = new ColumnDescriptor[m_vCollections.size()];
				m_vCollections.copyInto(m_cdAllCollections); 			
			}				
		} // end rs not empty
		AcsLogUtil.logFine("Finished initializing Limits History tree..."); 

	}
					
	
/**
 * Builds one attribute record from the current row of the result set
 * @param rs
 * @param historyType
 * @return
 * @throws Exception
 */   
	private MetricHistoryAttribute generateTheMeticData(ResultSet rs, String historyType) throws Exception {

		// The percentage is always shown with exactly two fraction digits in the user's locale.
		NumberFormat nf = NumberFormat.getInstance(AcsEnvironment.getEnvironment().getLocale());
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);

		String name = null;
		String description = null;
		
		if (historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))  || 
			historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) {
			
			try {
				// The schema and name columns are 5 and 6 for design and size, and 4 and 5 for
				// activity. If formatting fails, the raw trimmed schema, separator and name are
				// used instead.
				SQLIdentifier schemaIdentifier = NameFactory.createSQLIdentifier(rs.getString(5), NameOrigin.HEALTH_CENTER.TABLE_SCHEMA);
				SQLIdentifier nameIdentifier = NameFactory.createSQLIdentifier(rs.getString(6), NameOrigin.HEALTH_CENTER.TABLE_NAME);
				name =  NameTools.formatObjectNameForDisplay(nameIdentifier, schemaIdentifier, m_env);

			}
			catch (Exception ex) {  // name could not be formatted
				name = rs.getString(5).trim()+m_env.getSeparator()+rs.getString(6);
			}

			// Object types are compared as literal text. Any other type is shown as its name,
			// followed by column 10 in parentheses when that column is not null.
			String type = rs.getString(7); // Use string literal for comparisons
			
			if (type.equals("PACKAGE")){
				description = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),name, Utils.mri("SQL_PACKAGE") );      
			}
			else if (type.equals("PROGRAM")) {
				description = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),name, Utils.mri("PROGRAM") );      
			}
			else if (type.equals("SERVICE PROGRAM")) {
				description = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),name, Utils.mri("SERVICE_PROGRAM") );      
			}
			else if (type.equals("MODULE")) {
				description = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),name, Utils.mri("MODULE") );      
			}
			else {
				 description = name + (rs.getString(10) == null ? "" : "  (" + rs.getString(10).trim() + ")");
			}
			
		}
		else if (historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")))
		{

			try {
				SQLIdentifier schemaIdentifier = NameFactory.createSQLIdentifier(rs.getString(4), NameOrigin.HEALTH_CENTER.TABLE_SCHEMA);
				SQLIdentifier nameIdentifier = NameFactory.createSQLIdentifier(rs.getString(5), NameOrigin.HEALTH_CENTER.TABLE_NAME);
				name =  NameTools.formatObjectNameForDisplay(nameIdentifier, schemaIdentifier, m_env);
			}
			catch (Exception ex) {  // name could not be formatted
				name = rs.getString(4).trim()+m_env.getSeparator()+rs.getString(5);
			}
			description =name + (rs.getString(9) == null ? "" : "  (" + rs.getString(9).trim() + ")");  
		}

		else   {
			description = rs.getString(6).trim() + (rs.getString(7) == null ? "" : "  (" + rs.getString(7).trim() + ")");
		}
		
		// Need to get the metric id for deciding on the value formatting

		String id = null;  

		if (historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))  || 
			historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) {
			id = rs.getString(12);
		}
		else if (historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")) ) {
			id = rs.getString(10);
		}
		else {
			id = rs.getString(20);   // environmental limit
		}

		// Get the value, formatted for display. Size metrics are shown as display sizes

		String displayValue = null;  
		// These ids are shown as display sizes with two decimals. Every other id shows column 3
		// trimmed.
		if (     id.equals("15101") || id.equals("15102") || id.equals("15501") || id.equals("15302")
    			|| id.equals("15003") || id.equals("15400") || id.equals("15401") || id.equals("16800")
    			|| id.equals("16803") || id.equals("16804") || id.equals("16805") || id.equals("18207")) { 

        	displayValue = Utils.generateDisplaySize( rs.getBigDecimal(3), 2);
        }
    	else {
    		displayValue = rs.getString(3).trim();
    	}

    	String whenTimestampWasRecorded = ""; // For most Metric Attributes

    	// Only environmental records carry a recorded time. It is cut to the seconds and formatted
    	// like the collection timestamps.
    	if( historyType.equals(Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY")) ) {
			whenTimestampWasRecorded = rs.getString(4).trim();
			whenTimestampWasRecorded = whenTimestampWasRecorded.substring(0,19);  // Just take up through the seconds
			whenTimestampWasRecorded = Utils.formatTimestampForDisplay( whenTimestampWasRecorded, 3, 2);
		}

		// Build and return the one attribute structure

		if (historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))  || 
			historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) {

			return new MetricHistoryAttribute(description, 
							displayValue,                                                                
							(rs.getString(4) == null ? Utils.mri("NO_MAXIMUM") : nf.format(rs.getBigDecimal(4))),  // Percentage of limit
							(rs.getString(7) == null ? "" : rs.getString(7) ),                    // Object type
							"",                 // 	whenLimitWasRecorded
							"",                 // 	clientWorkstationName
							"",                 //  	clientApplicationName
							"",                 // 	clientAccounting
							"",                 // 	clientProgramID
							"",                 // 	clientUserID
							"",                 // 	middleware info
							"",                 // 	middleware info
							"",                 // 	middleware level
							m_env);
		}

		else if (historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")) ) {

			return new MetricHistoryAttribute(description, 
					(rs.getString(3) == null ? "" : rs.getString(3) ),  // value
					"",
					(rs.getString(6) == null ? "" : rs.getString(6) ),  // object type
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"", 
					m_env);
		}
		else {   // environmental Limit Record
			
			return new MetricHistoryAttribute(description, 
            					displayValue,
                                (rs.getString(9) == null ? Utils.mri("NO_MAXIMUM") : nf.format(rs.getBigDecimal(5))),  // Percentage of limit
                                (rs.getString(8) == null ? "" : rs.getString(8) ),   // Object type                                                            
								whenTimestampWasRecorded, 
								(rs.getString(11) == null ? "" : rs.getString(11).trim() ), // Client Workstation Name
               				    (rs.getString(12) == null ? "" : rs.getString(12).trim() ), // Client Application Name
               				    (rs.getString(13) == null ? "" : rs.getString(13).trim() ), // Client Accounting String
               				    (rs.getString(14) == null ? "" : rs.getString(14).trim() ), // Client User Program ID 
               				    (rs.getString(15) == null ? "" : rs.getString(15).trim() ), // Client User ID
               				    (rs.getString(17) == null ? "" : rs.getString(17).trim() ), // Middleware info
               				    (rs.getString(18) == null ? "" : rs.getString(18).trim() ), // Middleware info
               					(rs.getString(19) == null ? "" : rs.getString(19).trim() ), // Middleware level
               							m_env);
		
		}
	} 
	
	// Activity never has a maximum. Design and size test column 11, and the rest test column 9.
	private boolean isThereAMaxLimit(ResultSet rs, String historyType) throws Exception {

		if (historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))  || 
			historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) {
			return (rs.getString(11) != null);
		}
		else if (historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")) ) {
			return false;
		}
		else {
			return (rs.getString(9) != null);
		}

	}
	
	private String generateMaxLimitText(ResultSet rs, String historyType) throws Exception {

		String type = null;      // The metric ID...
		String maxLimitText = ""; 

		if (historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))    || 
			historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) {
			type = rs.getString(12);
		}
		
		else if (historyType.equals(Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY")) ) {
			type = rs.getString(20);   // environmental limit
		}
		else {
			type = rs.getString(10);  // for Activity
		}

		// Get the maximum value, formatted for display

		if (isThereAMaxLimit(rs, historyType)) {
			// The text takes the form "  (<maximum>)" and is empty when there is no maximum. For
			// example, a maximum of 1000 in an English locale gives "  (1,000)".
			maxLimitText = "  (";
			if( type.equals("15003") || type.equals("15400") || type.equals("15401") || type.equals("16800") || 
			type.equals("16803") || type.equals("16804") || type.equals("16805") || type.equals("15101") 
			|| type.equals("15102") || type.equals("15501") || type.equals("15302")  ) 
			{ 
				// Size ids read their maximum from column 11 as a display size. Id 18207 uses
				// column 9 as a size, the 1820x ids listed use column 9 as an integer, and all
				// others use column 11 as an integer.
				maxLimitText += Utils.generateDisplaySize( rs.getBigDecimal(11), 2);
        	}
        	else if(type.equals("18207")){
        		maxLimitText += Utils.generateDisplaySize( rs.getBigDecimal(9), 2);
        	}
        	else if(type.equals("18200") || type.equals("18201") || type.equals("18204") || type.equals("18205")){
        		NumberFormat numberFormat = NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale());
        		maxLimitText += numberFormat.format(rs.getBigDecimal(9));
        	}
        	else {
        		NumberFormat numberFormat = NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale());
        		maxLimitText += numberFormat.format(rs.getBigDecimal(11)); 
            }

			maxLimitText += ")";
		}
		
		return maxLimitText;
		
	}
	
	/**
	 * Reinitializes the nodes for the Table part of the UI. Called when new columns are selected.
	 *  
	 * @param newCDs
	 */
	
	public void resetNodeDescriptorsForDisplayableNodes( ColumnDescriptor[] newCDs ) 
	{
		// Determine which nodes apply and create the new tree for the currently displayed collections data
		
		Vector<TreeTableNodeDescriptor> displayNodes = new Vector<>();

		// The nodes are kept in the order of the chosen descriptors, matched by title. A
		// descriptor matching no node is dropped.
		for (ColumnDescriptor cd : newCDs) {

			for (TreeTableNodeDescriptor node : m_ttndHistoryTreeTableAllCollections) {

				if ( node.getTitle().equals(cd.getTitle()) ) {   // keep this one
					displayNodes.add(node);
				}

			}
		}
		

		// An empty match keeps the previous tree rather than showing nothing.
		if (displayNodes.size() > 0) {
			m_ttndHistoryTreeTable = new TreeTableNodeDescriptor[displayNodes.size()];
			displayNodes.copyInto(m_ttndHistoryTreeTable); 
		} 
	}
	
	// The structure returned by these node generators assumes this structure from the procedure calls:
	//     QSYS2.Health_Environmental_Limits, QSYS2.Health_Design_Limits, QSYS2.Health_Size_Limits or QSYS2.Health_Activity
	
	private TreeTableNodeDescriptor[] generateTreeTableNodeDescriptorsForLimitsTrees(  
			                         String historyType, Vector<MetricHistoryAttribute> attributeVector, String previousValue )
	{

		// There is one leaf per attribute. Design and size have the value and percentage, activity
		// has the value only, and environmental has eleven cells matching the columns from
		// setupColumnDescriptorForLimitsTree except the trailing blank one.
		TreeTableNodeDescriptor[] descs = new TreeTableNodeDescriptor[attributeVector.size()]; 

		for (int i=0; i < attributeVector.size(); i++) {

			MetricHistoryAttribute attribute = attributeVector.get(i); 

			ItemDescriptor[] metricLevelData = null; 


			if ( historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))  ||
					historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) {
				metricLevelData = new ItemDescriptor[2];              
			}
			else if ( historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY"))) {
				metricLevelData = new ItemDescriptor[1];              
			}
			else if ( historyType.equals(Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY"))) {
				metricLevelData = new ItemDescriptor[11];              
			}

			// The parent key is sanitized for use in names, while the unsanitized key is kept as
			// the user object.
			String keyWithoutBlanksOrSpecialChars = Utils.sanitizeDescriptorName(previousValue);
			
			metricLevelData[0] = new ItemDescriptor(newDescriptorName(), attribute.value);
        		if (!historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY"))) {   // Activity has no percentage column
        			metricLevelData[1] = new ItemDescriptor(newDescriptorName(), attribute.percentage);  
        		}
    			
			if (historyType.equals(Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY")) ) {
				metricLevelData[2] = new ItemDescriptor(newDescriptorName(), attribute.whenLimitWasRecorded);    // formatting done in generateTheMeticData
				metricLevelData[3] = new ItemDescriptor(newDescriptorName(), attribute.clientWorkstationName);
				metricLevelData[4] = new ItemDescriptor(newDescriptorName(), attribute.clientApplicationName);
				metricLevelData[5] = new ItemDescriptor(newDescriptorName(), attribute.clientAccounting);
				metricLevelData[6] = new ItemDescriptor(newDescriptorName(), attribute.clientProgramID);
				metricLevelData[7] = new ItemDescriptor(newDescriptorName(), attribute.clientUserID);
				metricLevelData[8] = new ItemDescriptor(newDescriptorName(), attribute.interfaceName);
				metricLevelData[9] = new ItemDescriptor(newDescriptorName(), attribute.interfaceType);
				metricLevelData[10] = new ItemDescriptor(newDescriptorName(), attribute.interfaceLevel);   
			}

			// Create the leaf node with a unique name
			descs[i] = new TreeTableNodeDescriptor( keyWithoutBlanksOrSpecialChars + "_" + attribute.description+ "_DESC" + i,         /* name         */  					                                            
					                                attribute.description,                                      /* title */
			                                        metricLevelData);   

			descs[i].setUserObject(previousValue);  // Used for fetching the children
			descs[i].setLeaf(true);                 // No children to be fetched
			
			// Environmental leaves get no object-type icon.
			if (!historyType.equals(Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY")) ) {      				
				descs[i].setImageSrc( HealthCenter.getIconForTreeNode(attribute.objectType));
			}
		}
		
		return descs;

	} // end of generateTreeTableNodeDescriptorsForLimitsTrees
	


	
	// A single untitled leaf carries the "no output" message. The null m_cdAllCollections disables
	// the delete and select buttons.
	public void setupTreeForEmptyList() 
	{    	
		ItemDescriptor noObjectsRow[] = new ItemDescriptor[1];
		noObjectsRow[0] = new ItemDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_NO_OUTPUT_IN_HISTORY_TABLE"));

		m_ttndHistoryTreeTable = new TreeTableNodeDescriptor[1];
		m_ttndHistoryTreeTable[0] = new TreeTableNodeDescriptor(newDescriptorName(), // name         
				"", // title  
				noObjectsRow);   
		m_ttndHistoryTreeTable[0].setLeaf(true); 	
		m_cdAllCollections = null;   // No columns. Prevents any checking of AllCollections by code that might notice it's not null


		// Setup the ColumnDescriptor[] for the tree control
		m_cdViewHistoryTree = new ColumnDescriptor[1]; 
		m_cdViewHistoryTree[0] = new ColumnDescriptor(newDescriptorName(), ""); // heading

	}

	/** 
	 * Generates the tree and table data structure for the overview history
	 * 
	 * @param newDisplayableCollections
	 * @param collectionHeadings: true builds value column headings for the given collections, false uses all collections
	 */

	public void resetOverviewHistoryForDisplay(Vector<String> newDisplayableCollections, boolean collectionHeadings ) 
	{     

		TreeTableNodeDescriptor node1 = null; 

		Vector<TreeTableNodeDescriptor> nodes         = new Vector<>();   // Used to construct the tree

		/**************************************
		 * Collections
		 ************************************/

		ItemDescriptor ids[] = new ItemDescriptor[newDisplayableCollections.size()];

		int counter = 0; 

		String labelHdg = Utils.mri("COLLECTIONS");
		for (String columnHead : newDisplayableCollections) {
			ids[counter] = new ItemDescriptor(newDescriptorName(), columnHead); // Collection headings
			counter++;
		}

		// Collections Data structure
		node1 = new TreeTableNodeDescriptor(labelHdg  /* name         */,  
				labelHdg         /* title */,  
				ids );   
		node1.setLeaf(true); 
		node1.setUserObject(labelHdg);  
		nodes.add(node1);

		/**************************************
		 * Schemas
		 ************************************/

		ItemDescriptor schemaList[] = new ItemDescriptor[newDisplayableCollections.size()];

		counter = 0; 

		// Index 0 of m_vGroupNames is the schemas label, which comes from the first row's SCHEMAS
		// column.
		labelHdg = m_vGroupNames.elementAt(0);

		for (String collectionName : newDisplayableCollections) {
        	String lookupFieldName = collectionName+"_"+"SCHEMAS"; 
        	// A collection that has no SCHEMAS entry produces a null item.
        	String schemas = m_htCollections.get(lookupFieldName); 

        	schemaList[counter] = new ItemDescriptor(newDescriptorName(), schemas);

			counter++;
		} // end for loop through collections

		// Schemas Data structure
		node1 = new TreeTableNodeDescriptor(labelHdg  /* name         */,  
				labelHdg         /* title */,  
				schemaList  );   
		node1.setLeaf(true); 
		node1.setImageSrc(HealthCenter.getIconForTreeNode("SCHEMAS")); 
		node1.setImageSrcOpened(HealthCenter.getIconForTreeNode("SCHEMAS")); 

		node1.setUserObject(labelHdg);  
		nodes.add(node1);

		/**************************************
		 * Process list of Groups
		 ************************************/

		// One addition to tree per group

		for (Vector<MetricHistoryAttribute> attributes: m_attributesByGroup) { 

			// Group n (counted from 0) is looked up as "GRP0"+(n+1) and is titled by m_vGroupNames
			// at n+1. For example, the second group uses "GRP02" and label index 2.
			String groupType = "GRP0" + (1+m_attributesByGroup.indexOf(attributes)) ; 
			String groupValue = m_vGroupNames.elementAt(1 + m_attributesByGroup.indexOf(attributes)); 
			
			ItemDescriptor[] metricsInGroup = new ItemDescriptor[1]; 
			metricsInGroup[0] = new ItemDescriptor(newDescriptorName(), "");   // No info needed

			TreeTableNodeDescriptor groupNode = new TreeTableNodeDescriptor(groupValue            /* name         */,  
				groupValue          /* title */,  
				metricsInGroup  );   
			groupNode.setLeaf(false); 
			groupNode.setImageSrc(HealthCenter.getIconForTreeNode(groupType)); 
			groupNode.setImageSrcOpened(HealthCenter.getIconForTreeNode(groupType)); 
			groupNode.setUserObject( groupValue);  //  needed to fetch children
			groupNode.setExpandRequested(true);   // That is, expand so we're showing the metrics, not the parent

			// The number of metrics per group comes from the first collection and does not depend
			// on which collections are displayed.
			TreeTableNodeDescriptor[] berTreeNodes = new TreeTableNodeDescriptor[attributes.size()]; // number is known, not changed by selection of collections
			counter = 0; 

			for (MetricHistoryAttribute attribute : attributes) {

            	ItemDescriptor[] metricsLevel = new ItemDescriptor[ newDisplayableCollections.size()];
            	int columnsToBuild = 0;

            	for (String collectionName : newDisplayableCollections) {  // Goes through each column header title

            		String lookupFieldNameSpecificToCollection = collectionName+"_"+groupType+"_"+attribute.description; 
            		String metricDescriptionIsCorrectForCollection = m_htCollections.get(lookupFieldNameSpecificToCollection);
            		// The item name combines the description, the column index and the value, so
            		// cells with the same value in different columns get different names.
            		metricsLevel[columnsToBuild] = new ItemDescriptor(attribute.description+columnsToBuild+metricDescriptionIsCorrectForCollection, metricDescriptionIsCorrectForCollection);
					columnsToBuild++;
            	} 

            	// After filling in the ItemDescriptor array for the cols, create the metric node 

            	TreeTableNodeDescriptor metricNode = new TreeTableNodeDescriptor("METRIC_DESC"+attribute.description + counter         /* name  */, 
            			attribute.description,  
            			metricsLevel );   
            	metricNode.setLeaf(true);  
            	metricNode.setImageSrc(HealthCenter.getIconForTreeNode(attribute.objectType)); 

            	metricNode.setUserObject(groupValue); // Used to fetch the children  
            	counter++;
            	berTreeNodes[counter-1] = metricNode; 		// Puts in the correct node in the array at the correct position, i.e. between 0 and attributeValues.size()-1
			} // For each attribute

			// Children are keyed by the group label, which is also the group node's name.
			m_htNodes.put(groupValue, berTreeNodes);   // Adds the child nodes for the metric groups to the hashtable of nodes
			nodes.add(groupNode);   
		} //end for each group (vector of vectors)

		m_ttndHistoryTreeTable = new TreeTableNodeDescriptor[nodes.size()];
		if (m_ttndHistoryTreeTable.length > 0) {
			nodes.copyInto(m_ttndHistoryTreeTable); 
			// The first node is expanded only when it is the only row.
			m_ttndHistoryTreeTable[0].setExpandRequested(m_ttndHistoryTreeTable.length == 1);   // Expand the first node only if it is the only one
		}

		// Setup the ColumnDescriptor[] for the tree control
		
		m_cdViewHistoryTree = new ColumnDescriptor[1+newDisplayableCollections.size()]; 
		
		if (m_cdViewHistoryTree.length > 0) {

			if (collectionHeadings == true) {
				
				for (int i=0; i< newDisplayableCollections.size();i++) {

					String VALUE_COLUMN_HEADING = Utils.mri("VALUE_COLUMN_HEADING"); 

					// Each new heading is the same translated text, sized to the length of its
					// collection title.
					m_cdViewHistoryTree[i] = new ColumnDescriptor(newDescriptorName(), VALUE_COLUMN_HEADING); 
					m_cdViewHistoryTree[i].setDefaultWidth(newDisplayableCollections.get(i).length());
					m_cdViewHistoryTree[i].setType(1);
					m_cdViewHistoryTree[i].setGroupingUsed(true);
					m_cdViewHistoryTree[i].setHeaderAlignment(2);
				}
			}
			else {
				// All collections are available for viewing and all are displayed

				m_cdAllCollections =  new ColumnDescriptor[newDisplayableCollections.size()];

				// In this branch newDisplayableCollections is m_vCollectionsToDisplay, so both
				// vectors have exactly its size and fit the arrays.
				m_vAllCollections.copyInto(m_cdAllCollections) ; //  is a vector containing all the columns...			
				m_vCollections.copyInto(m_cdViewHistoryTree); //  is a vector containing all the columns...			
			}

			m_cdViewHistoryTree[newDisplayableCollections.size()] = new ColumnDescriptor(newDescriptorName(), "");   // blank on purpose
		}

	} // resetOverviewHistoryForDisplay


	/**
	 * Sets up the cds for the current layout. These are passed to the IG framework.
	 */
	private void setupColumnDescriptorForLimitsTree(String historyType, String samplefieldValueForWidth) 
	{

		if (historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))  ||
			historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) {
		    // The array sizes include the trailing blank filler column. Design and size get value,
		    // percent and blank; activity gets value and blank; environmental gets value, percent,
		    // nine detail columns and blank.
		    m_cdViewHistoryTree = new ColumnDescriptor[3];
		}
		else if (historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")) ) {
			m_cdViewHistoryTree = new ColumnDescriptor[2];
		}
		else {
			m_cdViewHistoryTree = new ColumnDescriptor[12];
		}
				
		m_cdViewHistoryTree[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING")); // heading
		m_cdViewHistoryTree[0].setDefaultWidth(samplefieldValueForWidth.length());
		m_cdViewHistoryTree[0].setType(1);
		m_cdViewHistoryTree[0].setGroupingUsed(true);
		m_cdViewHistoryTree[0].setHeaderAlignment(2);

		// For activity, slot 1 is left to the blank filler column set at the end.
		if ( !historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")) ) {   // Activity has no percentage column
			m_cdViewHistoryTree[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("PERCENT_OF_LIMIT")); // heading
			m_cdViewHistoryTree[1].setDefaultWidth(16);
			m_cdViewHistoryTree[1].setAlignment(3);
			m_cdViewHistoryTree[1].setHeaderAlignment(2);
		}
		

		if( historyType.equals(Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY")) ) {

			m_cdViewHistoryTree[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_WHEN_VALUE_WAS_RECORDED"));    
			m_cdViewHistoryTree[2].setAlignment(2);
			m_cdViewHistoryTree[2].setDefaultWidth(32);
			m_cdViewHistoryTree[2].setHeaderAlignment(2);

			m_cdViewHistoryTree[3] = new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_WORKSTATION_COLUMN_HEADING"));
			m_cdViewHistoryTree[3].setAlignment(1);
			m_cdViewHistoryTree[3].setDefaultWidth(25);
			m_cdViewHistoryTree[3].setHeaderAlignment(2);

			m_cdViewHistoryTree[4] = new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_APPLICATION_COLUMN_HEADING"));
			m_cdViewHistoryTree[4].setAlignment(1);
			m_cdViewHistoryTree[4].setDefaultWidth(25);
			m_cdViewHistoryTree[4].setHeaderAlignment(2);

			m_cdViewHistoryTree[5] = new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_ACCOUNTING_STRING_COLUMN_HEADING"));
			m_cdViewHistoryTree[5].setAlignment(1);
			m_cdViewHistoryTree[5].setDefaultWidth(25);
			m_cdViewHistoryTree[5].setHeaderAlignment(2);

			m_cdViewHistoryTree[6] = new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_PROGRAM_COLUMN_HEADING"));
			m_cdViewHistoryTree[6].setAlignment(1);
			m_cdViewHistoryTree[6].setDefaultWidth(25);
			m_cdViewHistoryTree[6].setHeaderAlignment(2);

			m_cdViewHistoryTree[7] = new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_USER_COLUMN_HEADING"));
			m_cdViewHistoryTree[7].setAlignment(1);
			m_cdViewHistoryTree[7].setDefaultWidth(25);
			m_cdViewHistoryTree[7].setHeaderAlignment(2);
			
			m_cdViewHistoryTree[8] = new ColumnDescriptor(newDescriptorName(), Utils.mri("INTERFACE_NAME_COLUMN_HEADING"));
			m_cdViewHistoryTree[8].setAlignment(1);
			m_cdViewHistoryTree[8].setDefaultWidth(25);
			m_cdViewHistoryTree[8].setHeaderAlignment(2);
			
			m_cdViewHistoryTree[9] = new ColumnDescriptor(newDescriptorName(), Utils.mri("INTERFACE_TYPE_COLUMN_HEADING"));
			m_cdViewHistoryTree[9].setAlignment(1);
			m_cdViewHistoryTree[9].setDefaultWidth(25);
			m_cdViewHistoryTree[9].setHeaderAlignment(2);

			m_cdViewHistoryTree[10] = new ColumnDescriptor(newDescriptorName(), Utils.mri("INTERFACE_LEVEL_COLUMN_HEADING"));
			m_cdViewHistoryTree[10].setAlignment(1);
			m_cdViewHistoryTree[10].setDefaultWidth(25);
			m_cdViewHistoryTree[10].setHeaderAlignment(2);

		}

		// One additional empty column that fills the space to the right side of the table
		if (historyType.equals(Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"))  ||
			historyType.equals(Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"))) {
			
			// The filler always takes the last slot of the array sized above.
			m_cdViewHistoryTree[2] = new ColumnDescriptor(newDescriptorName(), ""); // heading						
		}
		else if (historyType.equals(Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY")) ) {
			m_cdViewHistoryTree[1] = new ColumnDescriptor(newDescriptorName(), ""); // heading
		}
		else {
			m_cdViewHistoryTree[11] = new ColumnDescriptor(newDescriptorName(), ""); // heading				
		}
	}

	/**
	 * Execute the Callable Statement.
	 */

	private ResultSet callForResultSet(String stmtText) throws Exception
	{
		ResultSet rs = null;
		CallableStatement prepStmt = null;

		try
		{
			Connection conn = m_env.getConnection();
			prepStmt = conn.prepareCall(stmtText);  
			prepStmt.execute();

			rs = prepStmt.getResultSet();

			SQLWarning warning = prepStmt.getWarnings(); 
			if (warning != null) {    

				// The procedure reports partial access and lock conflicts as warnings rather than
				// exceptions, so they are shown here as notices and the result set is still used.
				// Only the first warning in the chain is checked.
				if (warning.getSQLState().equals("01548")) {    // There were some, but not all accessible entries 
					AuimlTaskMessage tmWarn = new AuimlTaskMessage(Utils.mri("HEALTH_CENTER_AUTHORIZED_TO_SOME_OBJECTS"), 3, 0, m_env, this.getUTM());
					tmWarn.display();    // show the warning notice, let processing continue
				}
				else if (warning.getSQLState().equals("01687")) {    // A lock warning
					AuimlTaskMessage tmWarn = new AuimlTaskMessage(Utils.mri("HEALTH_CENTER_LOCK_CONFLICT"), 3, 0, m_env, this.getUTM());
					tmWarn.display();    // show the warning notice, let processing continue
				}
			}
			
			// When there is no data, a one-row placeholder tree and a single blank column replace
			// the previous contents. rs is still returned, so the caller sees isBeforeFirst()
			// false, reports no data and leaves the placeholder in place.
			if ( (rs == null) || !(rs.isBeforeFirst())) // if there's no data
			{
				AcsLogUtil.logFine("Health Center History ResultSet is null"); 

				ItemDescriptor noObjectsRow[] = new ItemDescriptor[1];
				noObjectsRow[0] = new ItemDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_NO_OBJECTS_MATCH")); 

				m_ttndHistoryTreeTable = new TreeTableNodeDescriptor[1];
				m_ttndHistoryTreeTable[0] = new TreeTableNodeDescriptor(newDescriptorName(), // name         
						"", // title  
						noObjectsRow);   
				m_ttndHistoryTreeTable[0].setLeaf(true); 	
				// A null m_cdAllCollections is what makes refreshHistoryTree disable the delete
				// and select buttons.
				m_cdAllCollections = null;   // No columns. Prevents any checking of AllCollections by code that might notice it's not null

				// Setup the ColumnDescriptor[] for the tree control
				m_cdViewHistoryTree = new ColumnDescriptor[1]; 
				m_cdViewHistoryTree[0] = new ColumnDescriptor(newDescriptorName(), ""); // heading
			}
		}
		catch (SQLException ex)
		{
			// process all the ways the call can "fail"...
			String sqlstate = ex.getSQLState();

			// The statement is closed before the SQL state is examined, so it is also closed when
			// the exception is rethrown below.
			Utils.closeStmt( prepStmt );  // Close the callable statement
			prepStmt = null;

			String obtainMsgKey; 

			// These three states become a message row in the tree and a null result, which callers
			// treat as "no data". Any other state propagates to the caller.
			if (sqlstate.equals("42704"))    // No objects match
			{
				obtainMsgKey = "HEALTH_CENTER_NO_OBJECTS_MATCH";
			}
			else if (sqlstate.equals("42501"))
			{
				obtainMsgKey = "HEALTH_CENTER_NOT_AUTHORIZED_TO_OBJECTS";
			}
			else if (sqlstate.equals("57011"))
			{
				obtainMsgKey = "HEALTH_CENTER_LOCK_CONFLICT";   // Lock conflict message
			}
			else
			{
				// Any other failure is passed to the caller
				throw ex;
			}

			// This is the same placeholder layout as the empty-result case above, but the row
			// carries the message chosen from the SQL state.
			m_ttndHistoryTreeTable = new TreeTableNodeDescriptor[1]; 		        				

			ItemDescriptor fieldsInRow[] = new ItemDescriptor[1];
			fieldsInRow[0] = new ItemDescriptor(newDescriptorName(), Utils.mri(obtainMsgKey));   

			m_ttndHistoryTreeTable[0] = new TreeTableNodeDescriptor(newDescriptorName(), // name         
					"", // title  
					fieldsInRow);   
			m_ttndHistoryTreeTable[0].setLeaf(true); 	
			m_cdAllCollections = null;   // No columns. Prevents any checking of AllCollections by code that might notice it's not null


			// Setup the ColumnDescriptor[] for the tree control
			m_cdViewHistoryTree = new ColumnDescriptor[1]; 
			m_cdViewHistoryTree[0] = new ColumnDescriptor(newDescriptorName(), ""); // heading				
		}  // end catch for sql fail

		return rs;  

	}  // end of callforResultSet

	private void traceCall(String msg)
	{
		// The trace line is prefixed with the class name and is logged only at the fine level.
		AcsLogUtil.logFine(MessageFormat.format("{0}: {1}", this.getClass().getName(), msg));
	}				

	
	// This holds one row's display strings for a leaf. For the overview, value holds the raw
	// column text.
	class MetricHistoryAttribute {
		
		public String description = null; 
		public String value = null; 
		public String percentage = null; 
		public String objectType = null; 
		public String whenLimitWasRecorded = null;
		public String clientWorkstationName = null; 
		public String clientApplicationName = null; 
		public String clientAccounting = null; 
		public String clientProgramID = null; 
		public String clientUserID = null; 
      	public String interfaceName = null; 
      	public String interfaceType = null; 
       	public String interfaceLevel = null;
       	
        /**
        *  simple constructor for the Metric History Attribute 
        */

	   	public MetricHistoryAttribute(String metricDesc,
	   							String val,
	   							String percent,
	   						    String type,
	                            String whenTimestampWasRecorded,
	                                   String workstationName,
	                                   String app,
	                                   String acctg,
	                                   String program,
	                                   String user, 
	                                   String mw,
	                                   String midType,
	                                   String originalMwLvl,
	                                   DBEnvironment env )
	   	{
	   		description = metricDesc;
	   		value = val; 
	   		percentage = percent; 
	   		objectType = type ; 
	   		whenLimitWasRecorded = whenTimestampWasRecorded;
	   		clientWorkstationName = workstationName ; 
	   		clientApplicationName = app ; 
	   		clientAccounting = acctg ; 
	   		clientProgramID = program ; 
	   		clientUserID = user ; 
	   		
	   		// The middleware parameters are converted into display values. Index 0 of the returned
	   		// array is the type, 1 is the name and 2 is the level.
	   		String[] interfaceInfo = Utils.formatMiddlewareInfoForDisplay(midType, mw, originalMwLvl, false, env);
	        interfaceType = interfaceInfo[0] ; 
	        interfaceName = interfaceInfo[1] ; 
	        interfaceLevel = interfaceInfo[2];
	        
	   	}
	}


}
