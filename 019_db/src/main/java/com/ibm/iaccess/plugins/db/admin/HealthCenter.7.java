package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.ActionDescriptor;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data bean behind the Health Center tabs. Each tab keeps its column layout, its root nodes, the
 * current selection and a map from folder label to child rows. It also listens for its own menu
 * actions and table selections.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class HealthCenter extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener {

	// ***** Overview tab data *****
	private final Hashtable<String, TreeTableNodeDescriptor[]> m_htOverviewNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
	private ColumnDescriptor[] m_cdOverviewDataTable;
	private TreeTableNodeDescriptor[] m_ttndOverviewDataTable;
	private TreeTableNodeDescriptor[] m_ttndOverviewDataTableSelection;
	private String m_sOverviewSchemaName;
	private String m_sOverviewCollectionTimestamp = "";//$NON-NLS-1$
	private SQLIdentifier m_overviewLastHistoryNameSchema = null;
	private SQLIdentifier m_overviewLastHistoryNameTable = null;

	// ***** Environmental Limits tab data *****
	private final Hashtable<String, TreeTableNodeDescriptor[]> m_htEnvironmentalLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
	private ColumnDescriptor[] m_cdEnvironmentalLimitsDataTable;
	private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTable;
	private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTableSelection;
	private String m_sEnvironmentalLimitsCollectionTimestamp = "";//$NON-NLS-1$
	private String m_sWhenLimitsEstablishedTimestamp = "";//$NON-NLS-1$
	private double m_dApproachingLimitStatusThresholdEnvironmentalLimit;

	private boolean m_bNeedToRetrieveSizeLimits = false;
	private boolean m_bNeedToRetrieveDesignLimits = false;
	/**
	 * Only the Environmental Limits flag starts true, so the first refresh of that tab retrieves
	 * data and later refreshes clear it instead.
	 */
	private boolean m_bNeedToRetrieveEnvironmentalLimits = true;
	private boolean m_bNeedToRetrieveActivity = false;
	private boolean m_bNeedToRetrieveSystemLimits = false;


	private void refreshSizeLimitsTab(String schemaName_) {
		try {
			// The Save button is enabled only when retrieval reports that it produced data.
			m_utm.setEnabled("DBF_HealthCenter_SizeLimits_Tab.SAVE_BTN", retrieveSizeLimitsData(schemaName_));
			m_utm.setCaptionText("DBF_HealthCenter_SizeLimits_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
					Utils.mri("SIZE_LIMIT"), getSizeLimitsCollectionTimestamp()));
			refreshControls("DBF_HealthCenter_SizeLimits_Tab.SAVE_BTN", "DBF_HealthCenter_SizeLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN",
					"DBF_HealthCenter_SizeLimits_Tab");
			// The flag is cleared only after a successful refresh. If anything throws, the flag
			// keeps its value and the error is shown to the user.
			m_bNeedToRetrieveSizeLimits = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	private void refreshDesignLimitsTab(String schemaName_) {
		try {
			m_utm.setEnabled("DBF_HealthCenter_DesignLimits_Tab.SAVE_BTN", retrieveDesignLimitData(schemaName_));
			m_utm.setCaptionText("DBF_HealthCenter_DesignLimits_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
					Utils.mri("DESIGN_LIMIT"), getDesignLimitsCollectionTimestamp()));
			refreshControls("DBF_HealthCenter_DesignLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN", "DBF_HealthCenter_DesignLimits_Tab.SAVE_BTN", "DBF_HealthCenter_DesignLimits_Tab");
			m_bNeedToRetrieveDesignLimits = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	private void refreshEnvironmentalLimitsTab() {
		try {
			// The && short-circuits, so retrieveEnvironmentalLimitData runs only while the flag is
			// still set. Once the flag is cleared, Save is disabled without querying.
			m_utm.setEnabled("DBF_HealthCenter_EnvironmentalLimits_Tab.SAVE_BTN", m_bNeedToRetrieveEnvironmentalLimits && retrieveEnvironmentalLimitData());
			if (m_bNeedToRetrieveEnvironmentalLimits) {
				m_utm.setCaptionText("DBF_HealthCenter_EnvironmentalLimits_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
						Utils.mri("ENVIRONMENTAL_LIMIT"), getEnvironmentalLimitsCollectionTimestamp()));
			} else {
				// When no retrieval is pending, the tree is replaced by a message row, and the
				// caption and established time lose their timestamps.
				clearEnvironmentalLimitsTreeColumns();
				m_utm.setCaptionText("DBF_HealthCenter_EnvironmentalLimits_Tab.Overview", Utils.mri("ENVIRONMENTAL_LIMIT"));
				setWhenLimitsEstablishedTimestamp("");
			}
			refreshControls("DBF_HealthCenter_EnvironmentalLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN", "DBF_HealthCenter_EnvironmentalLimits_Tab.SAVE_BTN", "DBF_HealthCenter_EnvironmentalLimits_Tab");
			// Cleared whether or not data was fetched, so only the first refresh after the flag is
			// set performs a query.
			m_bNeedToRetrieveEnvironmentalLimits = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	private void refreshActivityTab(String schemaName_) {
		try {
			m_utm.setEnabled("DBF_HealthCenter_Activity_Tab.SAVE_BTN", retrieveActivityData(schemaName_));
			m_utm.setCaptionText("DBF_HealthCenter_Activity_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
					Utils.mri("HEALTH_CENTER_ACTIVITY"), getActivityCollectionTimestamp()));
			refreshControls("DBF_HealthCenter_Activity_Tab.SAVE_BTN", "DBF_HealthCenter_Activity_Tab.CHANGE_STATUS_THRESHOLD_BTN", "DBF_HealthCenter_Activity_Tab");
			m_bNeedToRetrieveActivity = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	private void refreshSystemLimitsTab(String schemaName_) {
		try {
			m_utm.setEnabled("DBF_HealthCenter_SystemLimits_Tab.SAVE_BTN", retrieveSystemLimitsData(schemaName_));
			m_utm.setCaptionText("DBF_HealthCenter_SystemLimits_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
					Utils.mri("HEALTH_CENTER_SYSTEM_LIMITS"), getSystemLimitsCollectionTimestamp()));
			refreshControls("DBF_HealthCenter_SystemLimits_Tab.SAVE_BTN", "DBF_HealthCenter_SystemLimits_Tab");
			m_bNeedToRetrieveSystemLimits = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	private void initializeActionsMenu() {
		// Environmental Limits Tab "Context Menu" 
		m_utm.addAction("DBF_HealthCenter_EnvironmentalLimits_Tab.ContextMenu", null, new ActionDescriptor("Environmental_Limits_ContextMenu_SQLDetails", Utils.mri("CURRENT_SQL_SPECIFIC_JOB_MENU_ITEM"), null, this));
		m_utm.addAction("DBF_HealthCenter_EnvironmentalLimits_Tab.ContextMenu", null, new ActionDescriptor("Environmental_Limits_ContextMenu_ShowStartPM", Utils.mri("START_SQL_PERFORMANCE_MONITOR"), null, this));
		m_utm.addAction("DBF_HealthCenter_EnvironmentalLimits_Tab.ContextMenu", null, new ActionDescriptor("Environmental_Limits_ContextMenu_ShowSQLPlanCache", Utils.mri("PLAN_CACHE_DETAILED_SHOW_STMTS_MENU_ITEM"), null, this));
		m_utm.addAction("DBF_HealthCenter_EnvironmentalLimits_Tab.ContextMenu", null, new ActionDescriptor("Environmental_Limits_ContextMenu_WorkwithJob", Utils.mri("WORK_WITH_JOB_MENU_ITEM"), null, this));
		// System Limits Tab "Context Menu"
		m_utm.addAction("DBF_HealthCenter_SystemLimits_Tab.ContextMenu", null, new ActionDescriptor("System_Limits_ContextMenu_SQLDetails", Utils.mri("CURRENT_SQL_SPECIFIC_JOB_MENU_ITEM"), null, this));
		m_utm.addAction("DBF_HealthCenter_SystemLimits_Tab.ContextMenu", null, new ActionDescriptor("System_Limits_ContextMenu_ShowStartPM", Utils.mri("START_SQL_PERFORMANCE_MONITOR"), null, this));
		m_utm.addAction("DBF_HealthCenter_SystemLimits_Tab.ContextMenu", null, new ActionDescriptor("System_Limits_ContextMenu_ShowSQLPlanCache", Utils.mri("PLAN_CACHE_DETAILED_SHOW_STMTS_MENU_ITEM"), null, this));
		m_utm.addAction("DBF_HealthCenter_SystemLimits_Tab.ContextMenu", null, new ActionDescriptor("System_Limits_ContextMenu_WorkwithJob", Utils.mri("WORK_WITH_JOB_MENU_ITEM"), null, this));

		// Context menu items start out disabled
		setELButtonAndMenuState(false);
		setSLButtonAndMenuState(false);
	}

	private void setELButtonAndMenuState(boolean state_) {
		enableControls(state_, "Environmental_Limits_ContextMenu_SQLDetails", "Environmental_Limits_ContextMenu_ShowStartPM", "Environmental_Limits_ContextMenu_ShowSQLPlanCache",
				"Environmental_Limits_ContextMenu_WorkwithJob");
	}

	private void setSLButtonAndMenuState(boolean state_) {
		enableControls(state_, "System_Limits_ContextMenu_SQLDetails", "System_Limits_ContextMenu_ShowStartPM", "System_Limits_ContextMenu_ShowSQLPlanCache",
				"System_Limits_ContextMenu_WorkwithJob");
	}

	/*******************************************************************************
	 * Summary tab tree table model methods.
	 ******************************************************************************/

	public ColumnDescriptor[] getSummaryDataTableRowStructure() {
		return m_cdOverviewDataTable;
	}

	public void setSummaryDataTableSelection(TreeTableNodeDescriptor[] summaryDataTableSelection_) {
		m_ttndOverviewDataTableSelection = summaryDataTableSelection_;
	}

	public TreeTableNodeDescriptor[] getSummaryDataTableSelection() {
		return m_ttndOverviewDataTableSelection;
	}

	/**
	 * Ignores its argument. The tree content comes only from retrieved data.
	 */
	public void setSummaryDataTable(TreeTableNodeDescriptor summaryDataTable_) {
	}

	/**
	 * A null node asks for the root rows. An unknown name is logged and yields null, meaning no
	 * children.
	 */
	public TreeTableNodeDescriptor[] getSummaryDataTableChildren(TreeTableNodeDescriptor dd) {
		if (dd == null) {
			return m_ttndOverviewDataTable;
		} else if (m_htOverviewNodes.containsKey(dd.getName())) {
			return m_htOverviewNodes.get(dd.getName());
		} else {
			AcsLogUtil.logInfo("HealthCenter.getSummaryDataTableChildren, node not found: " + dd.getName());//$NON-NLS-1$
			return null;
		}
	}

	/*******************************************************************************
	 * Getters and Setters
	 ******************************************************************************/
	public void setOverviewSchemaName(String newSchemaName_) throws IllegalUserDataException {
		m_sOverviewSchemaName = newSchemaName_;
	}

	public String getOverviewSchemaName() {
		return m_sOverviewSchemaName;
	}

	public String getOverviewCollectionTimestamp() {
		return m_sOverviewCollectionTimestamp;
	}

	public SQLIdentifier getOverviewLastHistoryNameSchema() {
		return m_overviewLastHistoryNameSchema;
	}

	public void setOverviewLastHistoryNameSchema(SQLIdentifier lastHistoryNameSchema_) {
		m_overviewLastHistoryNameSchema = lastHistoryNameSchema_;
	}

	public SQLIdentifier getOverviewLastHistoryNameTable() {
		return m_overviewLastHistoryNameTable;
	}

	public void setOverviewLastHistoryNameTable(SQLIdentifier lastHistoryNameTable_) {
		m_overviewLastHistoryNameTable = lastHistoryNameTable_;
	}

	/*******************************************************************************
	 * Data retrieval.
	 ******************************************************************************/
	public boolean retrieveOverviewData() throws Exception {
		ResultSet rs = null;
		String theSchemaName = null;
		// The "all names" choice becomes the SQL wildcard %. Otherwise * is turned into %, so
		// "QGPL*" is sent as "QGPL%".
		if (getOverviewSchemaName().equals(Utils.mri("ALL_NAMES"))) { //$NON-NLS-1$
			theSchemaName = "%";//$NON-NLS-1$
		} else {
			theSchemaName = getOverviewSchemaName().replace('*', '%');
		}
		// Double any quotes so the name stays inside the SQL string literal
		theSchemaName = theSchemaName.replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
		StringBuilder sqlString = new StringBuilder(250);
		sqlString.append("CALL QSYS2" + m_env.getSeparator() + "HEALTH_DATABASE_OVERVIEW("); //$NON-NLS-1$ //$NON-NLS-2$
		sqlString.append("1");
		// Builds, for example, CALL QSYS2<sep>HEALTH_DATABASE_OVERVIEW(1, 'QGPL%', NULL, NULL,
		// NULL), where the separator comes from the environment's naming.
		sqlString.append(", '" + theSchemaName + "', " + "NULL" + ", " + "NULL" + ", " + "NULL" + ")") ;//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

		AcsLogUtil.logFine("Health Center Overview Call --> " + sqlString.toString()); //$NON-NLS-1$

		rs = callForResultSet(0, sqlString.toString());
		// A null result set means the call gave nothing to show. The caller disables Save.
		if (rs == null) {
			return false; // bail out
		}
		boolean retval = false;
		// isBeforeFirst is true only when the result has at least one row, so an empty result
		// returns false without touching the tree.
		if (rs.isBeforeFirst()) // result set has rows
			retval = intitializeOverviewTree(rs);
		Utils.closeRS(rs);
		return retval;

	}

	/**
	 * Builds the overview tree from the first row only. Column 1 holds the collection time. Later
	 * columns are walked left to right: a SCHEMAS column becomes a leaf row, each GRP column opens
	 * a folder, and any other column is a metric belonging to the most recent folder. Returns true
	 * even when the result yields no row.
	 */
	private boolean intitializeOverviewTree(ResultSet rs_) throws Exception {
		// Clearing first keeps folders from an earlier schema pattern from lingering. The
		// selection is reset because the old rows no longer exist.
		m_htOverviewNodes.clear(); // Remove any existing nodes before adding new ones to the Hashtable
		m_ttndOverviewDataTableSelection = new TreeTableNodeDescriptor[0];

		String currentExpandRequestedFolder = null;

		MetricAttribute ma = null;
		boolean currentExpandableFolderIsEmpty = true;
		Vector<TreeTableNodeDescriptor> vecNodeDescriptorsForTreeTable = new Vector<TreeTableNodeDescriptor>();
		if (rs_.next() == true) {
			// Drop the fractional seconds
			m_sOverviewCollectionTimestamp = Utils.formatTimestampForDisplay(rs_.getString(1).trim().substring(0, 19), 3, 2);

			// Two columns: a grouped numeric value column with a heading, and an unlabeled second
			// column.
			m_cdOverviewDataTable = new ColumnDescriptor[2];
			m_cdOverviewDataTable[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING"));
			m_cdOverviewDataTable[0].setType(1);
			m_cdOverviewDataTable[0].setDefaultWidth(16);
			m_cdOverviewDataTable[0].setGroupingUsed(true);
			m_cdOverviewDataTable[0].setHeaderAlignment(2);

			m_cdOverviewDataTable[1] = new ColumnDescriptor(newDescriptorName(), "");//$NON-NLS-1$

			Vector<MetricAttribute> vecAttrList = new Vector<MetricAttribute>();

			// Starts at 2 because column 1 is the collection timestamp read above.
			for (int rsColIndex = 2; rsColIndex <= rs_.getMetaData().getColumnCount(); rsColIndex++) {
				String columnName = rs_.getMetaData().getColumnName(rsColIndex);
				String columnLabel = rs_.getMetaData().getColumnLabel(rsColIndex);
				if (columnName.startsWith("SCHEMAS")) { //$NON-NLS-1$
					currentExpandRequestedFolder = columnLabel;

					ItemDescriptor[] itdChildren = new ItemDescriptor[1];
					// A null value is treated as an empty string.
					String theValue = (rs_.getString(rsColIndex) == null) ? "" : rs_.getString(rsColIndex).trim(); //$NON-NLS-1$
					// An empty or zero schema count means nothing matched the pattern. The tree is
					// replaced by a message, the timestamp is blanked and false is returned, so
					// Save stays disabled.
					if (theValue.equals("") || theValue.equals("0")) { //$NON-NLS-1$
						// clear empty overview tree here
						initializeEmptyTree(Utils.mri("HEALTH_CENTER_NO_OBJECTS_MATCH"), 0);
						m_sOverviewCollectionTimestamp = ""; //$NON-NLS-1$
						return false;
					}
					itdChildren[0] = newItemDescriptor(theValue);
					TreeTableNodeDescriptor childNode = new TreeTableNodeDescriptor(columnLabel, columnLabel, itdChildren);
					childNode.setLeaf(true);
					childNode.setImageSrc(getIconForTreeNode(columnName));
					childNode.setImageSrcOpened(getIconForTreeNode(columnName));
					childNode.setUserObject(currentExpandRequestedFolder);
					vecNodeDescriptorsForTreeTable.add(childNode);
				} else if (columnName.startsWith("GRP")) { //$NON-NLS-1$
					// we store the attribute data from the previous object subset
					// in the node descriptor
					if (currentExpandableFolderIsEmpty) {
						currentExpandableFolderIsEmpty = false;
					} else {
						TreeTableNodeDescriptor[] attributePropertyList = new TreeTableNodeDescriptor[vecAttrList.size()];
						for (int i = 0; i < vecAttrList.size(); i++) {
							ma = vecAttrList.elementAt(i);
							attributePropertyList[i] = new TreeTableNodeDescriptor(newDescriptorName(), ma.description, new ItemDescriptor[] { newItemDescriptor(ma.value) });
							attributePropertyList[i].setUserObject(currentExpandRequestedFolder);
							attributePropertyList[i].setLeaf(true);
							attributePropertyList[i].setImageSrc(getIconForTreeNode(ma.objectType));
						}
						// Stored under the folder label, which is also the folder node's name, so
						// expanding that node finds these rows.
						m_htOverviewNodes.put(currentExpandRequestedFolder, attributePropertyList);
						vecAttrList.clear();
					}

					// From here on, metric columns attach to this folder until the next GRP
					// column.
					currentExpandRequestedFolder = columnLabel;

					ItemDescriptor[] itdChildren = new ItemDescriptor[1];
					itdChildren[0] = newItemDescriptor("");//$NON-NLS-1$
					TreeTableNodeDescriptor childNode = new TreeTableNodeDescriptor(columnLabel, columnLabel, itdChildren);
					childNode.setLeaf(false);
					childNode.setImageSrc(getIconForTreeNode(columnName));
					childNode.setImageSrcOpened(getIconForTreeNode(columnName));
					childNode.setUserObject(currentExpandRequestedFolder);
					// Folders start collapsed. Their children are served from m_htOverviewNodes
					// when expanded.
					childNode.setExpandRequested(false);
					vecNodeDescriptorsForTreeTable.add(childNode);
				} else {
					// use translated labels for these columns
					if (columnName.equals("USER_DEFINED_ARRAY_TYPES")) {
						columnLabel = Utils.mri("USER_DEFINED_ARRAY_TYPES"); //$NON-NLS-1$
					} else if (columnName.equals("GLOBAL_VARIABLES")) {
						columnLabel = Utils.mri("GLOBAL_VARIALBES_LOWERCASE"); //$NON-NLS-1$
					} else if (columnName.equals("XSROBJECTS")) {
						columnLabel = Utils.mri("XSR_OBJECTS"); //$NON-NLS-1$
					} else if (columnName.equals("TEXT_INDEXES")) {
						columnLabel = Utils.mri("TEXT_INDEXES_LOWERCASE"); //$NON-NLS-1$
					}
					// Only the description, the value and the column name, used as the object type
					// for the icon, are filled in. The remaining fields are empty.
					vecAttrList.add(new MetricAttribute(columnLabel, // $NON-NLS-1$
							(rs_.getString(rsColIndex) == null) ? "" : rs_.getString(rsColIndex).trim(), "", "", "", "", columnName, "", "", "", "", "", "", "", "", "", "", m_env)); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			// we store the attribute data from the last object subset in the node descriptor
			TreeTableNodeDescriptor[] attributePropertyList = new TreeTableNodeDescriptor[vecAttrList.size()];
			for (int i = 0; i < vecAttrList.size(); i++) {
				ma = vecAttrList.elementAt(i);
				attributePropertyList[i] = new TreeTableNodeDescriptor(newDescriptorName(), ma.description, new ItemDescriptor[] { newItemDescriptor(ma.value) });
				attributePropertyList[i].setUserObject(currentExpandRequestedFolder);
				attributePropertyList[i].setLeaf(true);
				attributePropertyList[i].setImageSrc(getIconForTreeNode(ma.objectType));
			}
			m_htOverviewNodes.put(currentExpandRequestedFolder, attributePropertyList);
			vecAttrList.clear();

			// The root rows are copied in column order: the schema leaf first, then the folders.
			m_ttndOverviewDataTable = new TreeTableNodeDescriptor[vecNodeDescriptorsForTreeTable.size()];
			if (m_ttndOverviewDataTable.length > 0) {
				vecNodeDescriptorsForTreeTable.copyInto(m_ttndOverviewDataTable);
			}
		}

		return true;
	}

	/*******************************************************************************
	 * Environmental Limits tab tree table model methods.
	 ******************************************************************************/

	public ColumnDescriptor[] getEnvironmentalLimitsDataTableRowStructure() {
		return m_cdEnvironmentalLimitsDataTable;
	}

	public void setEnvironmentalLimitsDataTableSelection(TreeTableNodeDescriptor[] selectedRowsNodeDescriptor_) {
		m_ttndEnvironmentalLimitsDataTableSelection = selectedRowsNodeDescriptor_;
	}

	public TreeTableNodeDescriptor[] getEnvironmentalLimitsDataTableSelection() {
		return m_ttndEnvironmentalLimitsDataTableSelection;
	}

	public void setEnvironmentalLimitsDataTable(TreeTableNodeDescriptor dd) {
	}

	/**
	 * A null node asks for the root rows. Otherwise children come from the map by node name, and
	 * an unknown name is logged and yields null.
	 */
	public TreeTableNodeDescriptor[] getEnvironmentalLimitsDataTableChildren(TreeTableNodeDescriptor dd) {
		if (dd == null) {
			return m_ttndEnvironmentalLimitsDataTable;
		} else {
			if (m_htEnvironmentalLimitNodes.containsKey(dd.getName())) {
				return m_htEnvironmentalLimitNodes.get(dd.getName());
			} else {
				AcsLogUtil.logInfo("HealthCenter.getEnvironmentalLimitsDataTableChildren, node not found: " + dd.getName());//$NON-NLS-1$
				return null;
			}
		}
	}

	/**
	 * Replaces the tree with a single message row telling the user the limits were cleared.
	 */
	public void clearEnvironmentalLimitsTreeColumns() {
		initializeEmptyTree(Utils.mri("HEALTH_CENTER_CLEAR_ENVIRONMENTAL_LIMITS_MESSAGE"), 3);
	}

	/*******************************************************************************
	 * Getters and Setters
	 * 
	 ******************************************************************************/
	public Hashtable<String, TreeTableNodeDescriptor[]> getEnvironmentalLimitNodes() {
		return m_htEnvironmentalLimitNodes;
	}

	public String getEnvironmentalLimitsCollectionTimestamp() {
		return m_sEnvironmentalLimitsCollectionTimestamp;
	}

	public String getWhenLimitsEstablishedTimestamp() {
		return m_sWhenLimitsEstablishedTimestamp;
	}

	public void setWhenLimitsEstablishedTimestamp(String theWhenLimitsEstablishedTimestamp_) {
		m_sWhenLimitsEstablishedTimestamp = theWhenLimitsEstablishedTimestamp_;
	}

	public double getApproachingLimitStatusThresholdEnvironmentalLimit() {
		return m_dApproachingLimitStatusThresholdEnvironmentalLimit;
	}

}
