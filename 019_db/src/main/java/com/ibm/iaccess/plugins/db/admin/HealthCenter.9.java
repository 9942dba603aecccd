package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Health Center Auiml data bean.
 */
@Copyright("Licensed Materials - Property of Example Corp\n"
             + "5733-XJ1\n"
             + "(C) Copyright Example Corp. 2012, 2017.\n"
             + "All Rights Reserved.\n"
             + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class HealthCenter extends AuimlDataBean implements Constants,
		TaskActionListener, TaskSelectionListener {

	// ---------- Activity -------------------- Activity -----------------------------

	// child nodes of each group, keyed by group name
	private final Hashtable<String, TreeTableNodeDescriptor[]> m_htActivityNodes = 
		new Hashtable<String, TreeTableNodeDescriptor[]>(); 
	
	// tree table elements
	private ColumnDescriptor[] m_cdActivityDataTable;	
	private TreeTableNodeDescriptor[] m_ttndActivityDataTable;	
	private TreeTableNodeDescriptor[] m_ttndActivityDataTableSelection;	


	// filter settings
	private String m_sActivitySchemaName; 
	private String m_sActivityNumberOfObjects; 
	private String m_sActivityObjectName;
	private String m_sActivityLastHistoryName; 
	private String [] m_sActivitySettingsGroupSelection;
	
	private String m_sActivityCollectionTimestamp = "";
	
    private long m_lApproachingLimitStatusThresholdActivityTab;
	private long m_lCriticalStatusThresholdActivityTab;
	
	private long m_lApproachingLimitStatusThresholdActivity;
	private long m_lCriticalStatusThresholdActivity;
	
	// historical data
	private SQLIdentifier m_activityLastHistoryNameSchema = null;           // schema 
	private SQLIdentifier m_activityLastHistoryNameTable = null;            // table
	

		
	
public TreeTableNodeDescriptor[] getActivityDataTableSelection()
{
	return m_ttndActivityDataTableSelection;
}


public void setActivityDataTable(TreeTableNodeDescriptor aTable)
{
}


public TreeTableNodeDescriptor[] getActivityDataTableChildren(TreeTableNodeDescriptor module)
{
	// A null node asks for the top-level group rows; a group with no stored leaves is logged and
	// returns null.
	if(module == null) {
		return m_ttndActivityDataTable;
	} else if (m_htActivityNodes.containsKey(module.getName())){
		return m_htActivityNodes.get(module.getName());
	} else {
		AcsLogUtil.logInfo("HealthCenter.getActivityDataTableChildren, node not found: " + module.getName());
		return null;
	}
}


public void setActivitySchemaName(String schemaName)
		throws IllegalUserDataException {
	m_sActivitySchemaName = schemaName;
}

public String getActivitySchemaName() {
	return m_sActivitySchemaName;
}

public void setActivityNumberOfObjects(String numberOfObjects)
		throws IllegalUserDataException {
	m_sActivityNumberOfObjects = numberOfObjects;
}

public String getActivityNumberOfObjects() {
	return m_sActivityNumberOfObjects;
}

public void setActivityObjectName(String objectName) throws IllegalUserDataException {
	m_sActivityObjectName = objectName;
}

public String getActivityObjectName() {
	return m_sActivityObjectName;
}


public void setActivityLastHistoryName(String lastHistoryName)
		throws IllegalUserDataException {
	m_sActivityLastHistoryName = lastHistoryName;
}

public String getActivityLastHistoryName() {
	return m_sActivityLastHistoryName;
}


public void setActivitySettingsGroupSelection(String [] sSettingsGroup)
		throws IllegalUserDataException {
	m_sActivitySettingsGroupSelection = sSettingsGroup;
}

public String [] getActivitySettingsGroupSelection() {
	return m_sActivitySettingsGroupSelection;
}


public String getActivityCollectionTimestamp() {
	return m_sActivityCollectionTimestamp;
}

	
public void setApproachingLimitStatusThresholdActivityTab(long percent)
		throws IllegalUserDataException {
	m_lApproachingLimitStatusThresholdActivityTab = percent;
}

public long getApproachingLimitStatusThresholdActivityTab() {
	return m_lApproachingLimitStatusThresholdActivityTab;
}

public void setCriticalStatusThresholdActivityTab(long percent)
		throws IllegalUserDataException {
	m_lCriticalStatusThresholdActivityTab = percent;
}

public long getCriticalStatusThresholdActivityTab() {
	return m_lCriticalStatusThresholdActivityTab;
}

public long getApproachingLimitStatusThresholdActivity() {
	return m_lApproachingLimitStatusThresholdActivity;
}

public void setApproachingLimitStatusThresholdActivity(long percent) {
	m_lApproachingLimitStatusThresholdActivity = percent;
}

public long getCriticalStatusThresholdActivity() {
	return m_lCriticalStatusThresholdActivity;
}

public void setCriticalStatusThresholdActivity(long percent) {
	m_lCriticalStatusThresholdActivity = percent;
}

public SQLIdentifier getActivityLastHistoryNameSchema() {
	return m_activityLastHistoryNameSchema;
}

public void setActivityLastHistoryNameSchema(SQLIdentifier s) {
	m_activityLastHistoryNameSchema = s;
}

public SQLIdentifier getActivityLastHistoryNameTable() {
	return m_activityLastHistoryNameTable;
}

public void setActivityLastHistoryNameTable(SQLIdentifier s) {
	m_activityLastHistoryNameTable = s;
}
		
public boolean retrieveActivityData(String sAction)
		throws Exception
{

	// build filter name
	String sSchemaName = null;
	
	// A schema name equal to the localized "all names" text becomes the SQL LIKE wildcard;
	// otherwise each '*' is turned into '%', so "LIB*" becomes "LIB%".
	if(getActivitySchemaName().equals(Utils.mri("ALL_NAMES"))){
		sSchemaName = "%";
	}else {
		sSchemaName = getActivitySchemaName().replace('*', '%');
	}
	
	String sObjectName = null;
	
	if(getActivityObjectName().equals(Utils.mri("ALL_NAMES"))){
		sObjectName = "%";
	}else {
		sObjectName = getActivityObjectName().replace('*', '%');
	}

	// setup query
	StringBuilder sbQuery = new StringBuilder(250);
	sbQuery.append("CALL QSYS2" + m_env.getSeparator()+ "HEALTH_ACTIVITY(");
	
	// The filter branch passes the user's schema and object patterns and NULL collection info; any
	// other action passes "%" patterns plus the history schema and table, so those two identifiers
	// must be set first or a NullPointerException follows.
	if(sAction.equals("DBF_HealthCenter_Activity_Tab.FilterRadioButton")){
		// filter the data by the current schema and object name settings
		sbQuery.append("1");       			// integer value, all data...
		sbQuery.append(", ");				// delimeter
 		sbQuery.append("0");       			// integer value, no filters...
		sbQuery.append(", '");				// delimeter and open quote
		// Single quotes are doubled so a name containing a quote stays inside the SQL string
		// literal.
		sbQuery.append(sSchemaName.replace("'", "''"));     	// get filter setting for Library name
		sbQuery.append("', '");				// closing quote, delimiter and open quote
		sbQuery.append(sObjectName.replace("'", "''"));		// get filter setting for Object name
		sbQuery.append("', ");				// closing quote and delimiter
		// Throws NumberFormatException when the object count is blank or not a whole number,
		// before any call is made.
		sbQuery.append(Long.parseLong(getActivityNumberOfObjects().trim()));
		sbQuery.append(", ");				// delimeter
		sbQuery.append("NULL");				// no editor data needed
		sbQuery.append(", ");				// delimeter
		sbQuery.append("NULL");				// collection_info optional parameters
		sbQuery.append(", ");				// delimeter
		sbQuery.append("NULL");				// collection_info_data optional parameters
		sbQuery.append(")");
	}else{
		// unfiltered call that names the history schema and table
		sbQuery.append("1");       			// integer value, System Data
		sbQuery.append(", ");				// delimeter
		sbQuery.append("1");				// applying filters
		sbQuery.append(", '");				// delimeter and opening single quote
		sbQuery.append("%");				// reset filter setting for Library name
		sbQuery.append("', '");				// closing quote, delimiter and starting another single quote
		sbQuery.append("%");				// reset filter setting for Object name
		sbQuery.append("', ");				// closing quotes and delimiter
		sbQuery.append(Long.parseLong(getActivityNumberOfObjects().trim()));
		sbQuery.append(", ");				// delimeter
		sbQuery.append("NULL");				// no editor data needed
		sbQuery.append(", '");				// collection_info - optional parameter to peform historical search
		sbQuery.append(getActivityLastHistoryNameSchema().toSqlObjectReference());
		sbQuery.append("', '");				// delimeter
		sbQuery.append(getActivityLastHistoryNameTable().toSqlObjectReference());
		sbQuery.append("')");
	}	
	
	AcsLogUtil.logFine("Health Center Activity Call --> " + sbQuery.toString());

	
	// Cleared before the call so a failed or empty result never leaves the previous collection
	// time on display.
	m_sActivityCollectionTimestamp = "";
    
    // call for result set
	ResultSet rs = callForResultSet(4, sbQuery.toString());
    if (rs == null) return false;  

    // build table 
    boolean bMetricData = false;
	// isBeforeFirst is false for an empty result set, so the tree and the previous group nodes are
	// left as they were and false is returned.
	if(rs.isBeforeFirst()){
        intitializeActivityTree(rs);					// Initialize data table
        bMetricData = true;
    } 
	
	Utils.closeRS(rs);
	return bMetricData;
}



/**
 * Builds a two-level tree from rows that must arrive sorted by group (column 2): a group is closed
 * and its leaves stored whenever the group name changes, so rows of one group split across the
 * result would yield two parent nodes and the later leaves would replace the earlier ones under
 * the same key.
 */
private void intitializeActivityTree(ResultSet rs) throws Exception
{
	// table
	String groupName = null;
	Vector vNodePartition = new Vector();
	String previousGroupName = "";
	
	Vector vGroupPartition = new Vector();
	boolean bFirstTime = true;
	
	String statusString;
	String statusIconPath;
	String statusHintText;
	
	// Health Center Activity Grid Data
		
	// clear the previous nodes
	m_htActivityNodes.clear();

	// Any earlier selection is dropped because its nodes belong to the tree being replaced.
	m_ttndActivityDataTableSelection = new TreeTableNodeDescriptor[0];
	
	String actualGroupName = null;
	
	NumberFormat numFormat = NumberFormat.getInstance(AcsEnvironment.getEnvironment().getLocale());
	
	// read in metric table into category tree and result set vectors
	// columns: 1 timestamp, 2 group, 3 value, 4 schema, 5 object, 6 object type, 9 extra name
	while (rs.next()) {
		// A null group is treated as the empty name, so null rows form one group keyed by "".
		groupName = (rs.getString(2) == null) ? "" : rs.getString(2);
			if (!groupName.equals(previousGroupName)) {
				// create the trees root node
				if(bFirstTime){
					m_cdActivityDataTable = new ColumnDescriptor[3];

					// set value column headings
					m_sActivityCollectionTimestamp = Utils.formatTimestampForDisplay(rs.getString(1).trim().substring(0,19),
	        				3, 2);
					
					m_cdActivityDataTable[0] = new ColumnDescriptor(newDescriptorName(), Utils
						.mri("VALUE_COLUMN_HEADING"));
					m_cdActivityDataTable[0].setDefaultWidth(16);
					m_cdActivityDataTable[0].setType(1);
					m_cdActivityDataTable[0].setGroupingUsed(true);
					m_cdActivityDataTable[0].setHeaderAlignment(2);
					
					// set status column headings
					m_cdActivityDataTable[1] = new ColumnDescriptor(newDescriptorName(), Utils
							.mri("HEALTH_CENTER_STATUS"));
					m_cdActivityDataTable[1].setDefaultWidth(20);
					m_cdActivityDataTable[1].setAlignment(2);
					m_cdActivityDataTable[1].setHeaderAlignment(2);
					
					// set filler column headings
					m_cdActivityDataTable[2] = new ColumnDescriptor(newDescriptorName(), "" );
										
					bFirstTime = false;
				}else{
					// transfer node detail vector to Activity hashtable
					TreeTableNodeDescriptor[] ttndNodePartition = new TreeTableNodeDescriptor[vNodePartition
																							  .size()];
					for (int j = 0; j < vNodePartition.size(); j++) {
						MetricAttribute currObj = (MetricAttribute) vNodePartition.get(j);
						ItemDescriptor[] valueRow = new ItemDescriptor[3];

						
						// Create the three columns
						// Value
						valueRow[0] = newItemDescriptor(currObj.value);
						// Status
						valueRow[1] = newItemDescriptor(currObj.status, currObj.statusIconPath, currObj.statusHintText);
						// filler column to allow table to extend past the right margin
						valueRow[2] = newItemDescriptor("");
						
						ttndNodePartition[j] = new TreeTableNodeDescriptor(newDescriptorName(), currObj.description, valueRow);
						
						ttndNodePartition[j].setUserObject(actualGroupName);
						ttndNodePartition[j].setLeaf(true);
						ttndNodePartition[j].setImageSrc(getIconForTreeNode(currObj.objectType));
					}
					// place the node row in the node partition vector hashtable
					m_htActivityNodes.put(actualGroupName, ttndNodePartition);
					
					vNodePartition.clear();		// clear vector for next pass 
				}

				// Group nodes are named by the group text itself, which is the key
				// getActivityDataTableChildren uses to find their leaves.
				actualGroupName = groupName;
				TreeTableNodeDescriptor module = new TreeTableNodeDescriptor(groupName, groupName,
						new ItemDescriptor[] { newItemDescriptor("") });
				module.setLeaf(false);
				module.setUserObject(actualGroupName);

				// get setting for if the node should default to expanded
				if(m_ttndActivityDataTable != null){
					module.setExpandRequested(false); //false is the default
					for (TreeTableNodeDescriptor ttnd : m_ttndActivityDataTable) {
						if (ttnd.getUserObject() != null) {
							if (ttnd.getUserObject().equals(actualGroupName)) {
								module.setExpandRequested(ttnd.isExpandRequested());
							}
						}
					}
				}
				vGroupPartition.add(module);
				previousGroupName = groupName;
			}
			
			String sObjectName = "";

			// sometimes the metadata is not available so use object information if there is no metadata
			try {
            	SQLIdentifier schemaName = NameFactory.createSQLIdentifier(rs.getString(4), NameOrigin.HEALTH_CENTER.TABLE_SCHEMA);
            	SQLIdentifier objectName = NameFactory.createSQLIdentifier(rs.getString(5), NameOrigin.HEALTH_CENTER.TABLE_NAME);
            	sObjectName = NameTools.formatObjectNameForDisplay(objectName, schemaName, m_env);
            }catch(Exception e) {
            	sObjectName = rs.getString(4).trim() + m_env.getSeparator() + rs.getString(5);
            }
            
			
			// Column 6 must not be null here; packages, programs, service programs and modules get
			// a type label, and other types get the column 9 name in parentheses when present.
			if(rs.getString(6).equals("PACKAGE")){
				sObjectName = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectName, Utils.mri("SQL_PACKAGE"));
			}else if(rs.getString(6).equals("PROGRAM")){
				sObjectName = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectName, Utils.mri("PROGRAM"));
			}else if(rs.getString(6).equals("SERVICE PROGRAM")){
				sObjectName = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectName, Utils.mri("SERVICE_PROGRAM"));
			}else if(rs.getString(6).equals("MODULE")){
				sObjectName = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectName, Utils.mri("MODULE"));
			}else {
				// append the name from column 9 if there is one
				sObjectName = sObjectName + ((rs.getString(9) == null) ? "" : "  (" + rs.getString(9).trim() + ")");
			}


			// Set the objects status
			// if the status is not set for either critical or approaching limit
			long densityStatus = rs.getLong(3);
			statusIconPath = null;
			statusString = null;
			statusHintText = null;
			

			// With both tab thresholds at zero every row is normal and its hint says no limits are
			// set; otherwise a value below the approaching limit is normal, one at or above the
			// critical limit is critical, and the rest are approaching. For example, with limits
			// 80 and 95, 79 is normal, 90 approaching and 95 critical. The zero test reads the tab
			// fields, while the comparisons use the other threshold pair.
			if (m_lApproachingLimitStatusThresholdActivityTab==0 && m_lCriticalStatusThresholdActivityTab==0
					|| densityStatus < getApproachingLimitStatusThresholdActivity()) {
				statusString = Utils.mri("HEALTH_CENTER_STATUS_NORMAL");
				statusIconPath = "mrm_resources/icons/status_normal1_16.gif";	
				if (m_lApproachingLimitStatusThresholdActivityTab==0 && m_lCriticalStatusThresholdActivityTab==0) {
					statusHintText = Utils.mri("HEALTH_CENTER_STATUS_NOT_SET_HINT_TEXT");
				}
				else {
					statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_ACTIVITY"),
					  numFormat.format(getApproachingLimitStatusThresholdActivity()));
				}
			}else if (densityStatus >= getCriticalStatusThresholdActivity()) {
				statusString = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL");
				statusIconPath = "mrm_resources/icons/status_error3_16.gif";
				statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_ACTIVITY"),
						numFormat.format(getCriticalStatusThresholdActivity()));
				
			}else{
				statusString = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING");
				statusIconPath = "mrm_resources/icons/status_warning2_16.gif";
				statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_ACTIVITY"),
						numFormat.format(getApproachingLimitStatusThresholdActivity()),
						numFormat.format(getCriticalStatusThresholdActivity()));		
			}
			
			
						
			// The displayed value is the raw column 3 text, trimmed, so it throws if the column is
			// null.
			vNodePartition.add(new MetricAttribute(sObjectName,
					rs.getString(3).trim(),
					"",
					statusString,
					statusIconPath,
					statusHintText,
					rs.getString(6),
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					m_env));
	
	}
	
	// Add last group of metric data into hash table
	
	// transfer node detail vector to Activity hashtable
	TreeTableNodeDescriptor[] ttndNodePartition = new TreeTableNodeDescriptor[vNodePartition
																			  .size()];
	for (int j = 0; j < vNodePartition.size(); j++) {
		MetricAttribute currObj = (MetricAttribute) vNodePartition.get(j);
		ItemDescriptor[] valueRow = new ItemDescriptor[3];

		// Create the three columns
		// Value
		valueRow[0] = newItemDescriptor(currObj.value);
		// Status
		valueRow[1] = newItemDescriptor(currObj.status, currObj.statusIconPath, currObj.statusHintText);
		// filler column to allow table to extend past the right margin
		valueRow[2] = newItemDescriptor("");
		

		ttndNodePartition[j] = new TreeTableNodeDescriptor(newDescriptorName(), currObj.description, valueRow);
				
		ttndNodePartition[j].setUserObject(actualGroupName);
		ttndNodePartition[j].setLeaf(true);
		ttndNodePartition[j].setImageSrc(getIconForTreeNode(currObj.objectType));
	}


	// place the node row in the node partition vector hashtable
	m_htActivityNodes.put(actualGroupName, ttndNodePartition);
	
	// now it is time to fill the first level of displayed rows (groups)
	m_ttndActivityDataTable = new TreeTableNodeDescriptor[vGroupPartition
															.size()];
	
	// The group array is replaced even when empty, so a result with no groups leaves no stale
	// top-level rows.
	if (m_ttndActivityDataTable.length > 0) {
		vGroupPartition.copyInto(m_ttndActivityDataTable);
	}
}



// --------------- Size Limits - HEALTH_SIZELIMITS ------------------------

// child nodes of each group, keyed by group name
private final Hashtable<String, TreeTableNodeDescriptor[]> m_htSizeLimitNodes = 
	new Hashtable<String, TreeTableNodeDescriptor[]>(); 

// tree table elements
private ColumnDescriptor[] m_cdSizeLimitsDataTable;	
private TreeTableNodeDescriptor[] m_ttndSizeLimitsDataTable;	
private TreeTableNodeDescriptor[] m_ttndSizeLimitsDataTableSelection;	

// filter settings
private String m_sSizeLimitSchemaName; 
private String m_sSizeLimitNumberOfObjects; 
private String m_sSizeLimitObjectName;
private String m_sSizeLimitLastHistoryName; 
private String [] m_sSizeSettingsGroupSelection;

private String m_sSizeLimitsCollectionTimestamp = "";

private double m_dApproachingLimitStatusThresholdSizeLimit;

private double m_dCriticalStatusThresholdSizeLimit;


// historical data
private SQLIdentifier m_sizeLimitLastHistoryNameSchema = null;           // schema 

public ColumnDescriptor[] getSizeLimitsDataTableRowStructure() {
	return m_cdSizeLimitsDataTable;
}

public void setSizeLimitsDataTableSelection(TreeTableNodeDescriptor[] treeNode)
{
	m_ttndSizeLimitsDataTableSelection = treeNode;
}
	
	
public TreeTableNodeDescriptor[] getSizeLimitsDataTableSelection()
{
	return m_ttndSizeLimitsDataTableSelection;
}



public void setSizeLimitsDataTable(TreeTableNodeDescriptor aTable)
{
}

public TreeTableNodeDescriptor[] getSizeLimitsDataTableChildren(TreeTableNodeDescriptor module)
{
	// A null node asks for the top-level size limit group rows; an unknown group is logged and
	// returns null.
	if(module == null) {
		return m_ttndSizeLimitsDataTable;
	} else if (m_htSizeLimitNodes.containsKey(module.getName())){
		return m_htSizeLimitNodes.get(module.getName());
	} else {
		AcsLogUtil.logInfo("HealthCenter.getSizeLimitsDataTableChildren, node not found: " + module.getName());
		return null;
	}
}


public void setSizeLimitSchemaName(String schemaName)
		throws IllegalUserDataException {
	m_sSizeLimitSchemaName = schemaName;
}

public String getSizeLimitSchemaName() {
	return m_sSizeLimitSchemaName;
}

public void setSizeLimitNumberOfObjects(String numberOfObjects)
		throws IllegalUserDataException {
	m_sSizeLimitNumberOfObjects = numberOfObjects;
}

public String getSizeLimitNumberOfObjects() {
	return m_sSizeLimitNumberOfObjects;
}

public void setSizeLimitObjectName(String objectName) throws IllegalUserDataException {
	m_sSizeLimitObjectName = objectName;
}

public String getSizeLimitObjectName() {
	return m_sSizeLimitObjectName;
}


public void setSizeLimitLastHistoryName(String lastHistoryName)
		throws IllegalUserDataException {
	m_sSizeLimitLastHistoryName = lastHistoryName;
}

public String getSizeLimitLastHistoryName() {
	return m_sSizeLimitLastHistoryName;
}

public void setSizeSettingsGroupSelection(String [] sSettingsGroup)
		throws IllegalUserDataException {
	m_sSizeSettingsGroupSelection = sSettingsGroup;
}

public String [] getSizeSettingsGroupSelection() {
	return m_sSizeSettingsGroupSelection;
}

public String getSizeLimitsCollectionTimestamp() {
	return m_sSizeLimitsCollectionTimestamp;
}

public double getApproachingLimitStatusThresholdSizeLimit() {
	return m_dApproachingLimitStatusThresholdSizeLimit;
}

public void setApproachingLimitStatusThresholdSizeLimit(double percent)
		 {
	m_dApproachingLimitStatusThresholdSizeLimit = percent;
}

public double getCriticalStatusThresholdSizeLimit() {
	return m_dCriticalStatusThresholdSizeLimit;
}

public void setCriticalStatusThresholdSizeLimit(double percent)
		 {
	m_dCriticalStatusThresholdSizeLimit = percent;
}


public SQLIdentifier getSizeLimitLastHistoryNameSchema() {
	return m_sizeLimitLastHistoryNameSchema;
}

}
