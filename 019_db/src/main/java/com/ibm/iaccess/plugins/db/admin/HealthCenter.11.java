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
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class HealthCenter extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener {
	// Design Limits
	private final Hashtable<String, TreeTableNodeDescriptor[]> m_htDesignLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
	private ColumnDescriptor[] m_cdDesignLimitsDataTable;
	private TreeTableNodeDescriptor[] m_ttndDesignLimitsDataTable;
	private TreeTableNodeDescriptor[] m_ttndDesignLimitsDataTableSelection;
	private String m_sDesignLimitsCollectionTimestamp = "";
	// System Limits
	private final Hashtable<String, TreeTableNodeDescriptor[]> m_htSystemLimitsNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
	private ColumnDescriptor[] m_cdSystemLimitsDataTable;
	private TreeTableNodeDescriptor[] m_ttndSystemLimitsDataTable;
	private TreeTableNodeDescriptor[] m_ttndSystemLimitsDataTableSelection;
	private String m_sSystemLimitsSchemaName;
	private String m_sSystemLimitsNumberOfObjects;
	private String m_sSystemLimitsLastHistoryName;
	private String[] m_sSystemLimitsSettingsGroupSelection;
	private String m_sSystemLimitsCollectionTimestamp = "";
	private double m_dApproachingLimitStatusThresholdSystemLimits;
	private double m_dCriticalStatusThresholdSystemLimits;
	private SQLIdentifier m_systemLimitsLastHistoryNameSchema = null;
	private SQLIdentifier m_systemLimitsLastHistoryNameTable = null;
	private int m_systemLimitDateFiltering = 0; // any date
	private Calendar m_systemLimitRecordedBeforeDate;
	private Calendar m_systemLimitRecordedAfterDate;
	private Calendar m_systemLimitRecordedBetweenAfterDate;
	private Calendar m_systemLimitRecordedBetweenBeforeDate;
	// Other instance Variables
	private NumberFormat m_percentageFormatter = null;

	/**
	 * Retrieve design limit data and process it for display.
	 */
	public boolean retrieveDesignLimitData(String sourceName) throws Exception {
		String sSchemaWhereParm = null;
		String sObjectWhereParm = null;
		// Convert to '%'
		if (getDesignLimitSchemaName().equals(Utils.mri("ALL_NAMES"))) {
			sSchemaWhereParm = "%";
		} else {
			// A '*' wildcard becomes SQL '%' and each single quote is doubled, because the value
			// is placed inside a quoted literal in the CALL text. For example, O'B* becomes O''B%.
			sSchemaWhereParm = getDesignLimitSchemaName().replace('*', '%').replace("'", "''");
		}
		// Convert to '%'
		if (getDesignLimitObjectName().equals(Utils.mri("ALL_NAMES"))) {
			sObjectWhereParm = "%";
		} else {
			sObjectWhereParm = getDesignLimitObjectName().replace('*', '%').replace("'", "''");
		}
		// Get the call string based on which panel user is on
		StringBuilder sbSqlCallString = new StringBuilder(250);
		sbSqlCallString.append("CALL QSYS2" + m_env.getSeparator() + "HEALTH_DESIGN_LIMITS(");

		// The calls differ only in the second argument and in what fills the filter and history
		// slots. The filter panel passes 0 with the user's schema and object patterns and no
		// history table. Any other source passes 1, matches every schema and object with '%', and
		// names the history table from the last-history schema and table identifiers.
		if (sourceName.equals("DBF_HealthCenter_DesignLimits_Tab.FilterRadioButton")) {
			sbSqlCallString.append("1");
			sbSqlCallString.append(", ");
			sbSqlCallString.append("0");
			sbSqlCallString.append(", '");
			sbSqlCallString.append(sSchemaWhereParm);
			sbSqlCallString.append("', '");
			sbSqlCallString.append(sObjectWhereParm);
			sbSqlCallString.append("', ");
			// The object count is appended unquoted, so it must already be numeric text or the
			// CALL will not parse.
			sbSqlCallString.append(getDesignLimitNumberOfObjects());
			sbSqlCallString.append(", ");
			sbSqlCallString.append("NULL");
			sbSqlCallString.append(", ");
			sbSqlCallString.append("NULL");
			sbSqlCallString.append(", ");
			sbSqlCallString.append("NULL");
			sbSqlCallString.append(")");
		} else {
			sbSqlCallString.append("1");
			sbSqlCallString.append(", ");
			sbSqlCallString.append("1");
			sbSqlCallString.append(", '");
			sbSqlCallString.append("%");
			sbSqlCallString.append("', '");
			sbSqlCallString.append("%");
			sbSqlCallString.append("', ");
			sbSqlCallString.append(getDesignLimitNumberOfObjects());
			sbSqlCallString.append(", ");
			sbSqlCallString.append("NULL");
			sbSqlCallString.append(", '");
			sbSqlCallString.append(getDesignLimitLastHistoryNameSchema().toSqlObjectReference());
			sbSqlCallString.append("', '");
			sbSqlCallString.append(getDesignLimitLastHistoryNameTable().toSqlObjectReference());
			sbSqlCallString.append("')");
		}

		AcsLogUtil.logFine("Health Center Design Limits Call --> " + sbSqlCallString.toString());
		// The timestamp is cleared before the call so a failed or empty retrieval never shows the
		// time of an earlier collection.
		m_sDesignLimitsCollectionTimestamp = "";
		// Do the data retrieval and if no rows with data returned, then return false
		ResultSet rsDesignLimitsData = callForResultSet(2, sbSqlCallString.toString());

		// A null result set ends the method with false before anything else runs, so the existing
		// tree and cached nodes stay as they were.
		if (rsDesignLimitsData == null) {
			return false;
		}

		boolean bDataReturned = false;

		// The tree is rebuilt only when at least one row came back. With an empty result the
		// previous tree and cache remain, and the method returns false.
		if (rsDesignLimitsData.isBeforeFirst()) {
			intitializeDesignLimitsTree(rsDesignLimitsData);
			bDataReturned = true;
		}

		Utils.closeRS(rsDesignLimitsData);
		return bDataReturned;
	}

	/**
	 * This builds a two-level tree from rows that must arrive grouped by metric type. Each
	 * distinct metric name, including its size suffix, becomes a root node. The object rows under
	 * that name are cached in m_htDesignLimitNodes, keyed by the name. If rows for one metric are
	 * not contiguous, a later group replaces the earlier one in the cache while a duplicate root
	 * node is still added.
	 */
	private void intitializeDesignLimitsTree(final ResultSet rsDesignLimitsData) throws Exception {
		m_htDesignLimitNodes.clear();
		m_ttndDesignLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
		String sLastMetricTypeKey = null;
		Vector<TreeTableNodeDescriptor> vLevelOne = new Vector<TreeTableNodeDescriptor>();
		Vector<MetricAttribute> vLevelTwo = new Vector<MetricAttribute>();
		String sLastMetricTypeName = "";
		String sObjectName = null;
		String sMetricTypeName = null;
		boolean bFirstTime = true;

		// For each row of data retrieved
		while (rsDesignLimitsData.next()) {
			// Build metric type name
			String sMetricTypeNameNoObjectSize = rsDesignLimitsData.getString(2);
			// Column 11 is the metric's limit. For the four metric ids listed, it is shown as a
			// byte-style display size; for all others, as a locale-formatted integer. It is
			// wrapped as "  (x)". When the limit is null the suffix is empty, and the hint text
			// later switches to NO_MAXIMUM.
			String sObjectSize = rsDesignLimitsData.getString(11) != null
					? "  (" + (rsDesignLimitsData.getString(12).equals("15101")
							|| rsDesignLimitsData.getString(12).equals("15102")
							|| rsDesignLimitsData.getString(12).equals("15501")
							|| rsDesignLimitsData.getString(12).equals("15302")
							? Utils.generateDisplaySize(rsDesignLimitsData.getBigDecimal(11), 2) : java.text.NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale())
									.format(rsDesignLimitsData.getBigDecimal(11)))
					+ ")" : "";
			sMetricTypeName = sMetricTypeNameNoObjectSize + sObjectSize;

			// If this metric name does not match last metric name, then build another parent metric type entry
			if (!sLastMetricTypeName.equals(sMetricTypeName)) {
				// The column headers and the collection timestamp are taken from the first row
				// only. Every later change of metric name instead flushes the rows gathered for
				// the previous name.
				if(bFirstTime) { // build the columns once
					m_cdDesignLimitsDataTable = new ColumnDescriptor[4];
					// Only the first 19 characters of column 1 are kept, the yyyy-mm-dd-hh.mm.ss
					// part, so any fractional seconds are dropped before formatting.
					m_sDesignLimitsCollectionTimestamp = Utils.formatTimestampForDisplay(rsDesignLimitsData.getString(1).trim().substring(0, 19),
							DateFormat.SHORT, DateFormat.MEDIUM);
					m_cdDesignLimitsDataTable[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING"));
					m_cdDesignLimitsDataTable[0].setDefaultWidth(16);
					m_cdDesignLimitsDataTable[0].setType(1);
					m_cdDesignLimitsDataTable[0].setGroupingUsed(true);
					m_cdDesignLimitsDataTable[0].setHeaderAlignment(2);
					m_cdDesignLimitsDataTable[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("PERCENT_OF_LIMIT"));
					m_cdDesignLimitsDataTable[1].setDefaultWidth(16);
					m_cdDesignLimitsDataTable[1].setAlignment(3);
					m_cdDesignLimitsDataTable[1].setHeaderAlignment(2);
					m_cdDesignLimitsDataTable[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_STATUS"));
					m_cdDesignLimitsDataTable[2].setAlignment(2);
					m_cdDesignLimitsDataTable[2].setDefaultWidth(20);
					m_cdDesignLimitsDataTable[2].setHeaderAlignment(2);
					m_cdDesignLimitsDataTable[3] = new ColumnDescriptor(newDescriptorName(), "");
					// next loop, it's no longer first
					bFirstTime = false;
				} else {
					// Put all data for previous metric name into a hashtable
					TreeTableNodeDescriptor[] ttndLevelTwo = new TreeTableNodeDescriptor[vLevelTwo.size()];
					for (int i = 0; i < vLevelTwo.size(); i++) {
						MetricAttribute ma = vLevelTwo.get(i);
						ItemDescriptor[] lLevelTwoItems = new ItemDescriptor[4];
						lLevelTwoItems[0] = newItemDescriptor(ma.value);
						lLevelTwoItems[1] = newItemDescriptor(ma.percentage);
						lLevelTwoItems[2] = newItemDescriptor(ma.status, ma.statusIconPath, ma.statusHintText);
						lLevelTwoItems[3] = newItemDescriptor("");
						ttndLevelTwo[i] = new TreeTableNodeDescriptor(newDescriptorName(), ma.description, lLevelTwoItems);
						// Each leaf carries its parent's key as the user object, which lets a
						// selected child be traced back to its metric group.
						ttndLevelTwo[i].setUserObject(sLastMetricTypeKey);
						ttndLevelTwo[i].setLeaf(true);
						ttndLevelTwo[i].setImageSrc(HealthCenter.getIconForTreeNode(ma.objectType));
					}
					m_htDesignLimitNodes.put(sLastMetricTypeKey, ttndLevelTwo);
					vLevelTwo.clear();
				}

				sLastMetricTypeName = sMetricTypeName;
				sLastMetricTypeKey = sMetricTypeName;
				// Build the level 1 if new name differs from old
				TreeTableNodeDescriptor ttndLevelOne = new TreeTableNodeDescriptor(sLastMetricTypeKey, sLastMetricTypeKey, new ItemDescriptor[] { newItemDescriptor("") });
				ttndLevelOne.setLeaf(false);
				ttndLevelOne.setUserObject(sLastMetricTypeKey);
				//Check if old expandRequested set
				if(m_ttndDesignLimitsDataTable != null) {
					ttndLevelOne.setExpandRequested(false); //default value
					for(TreeTableNodeDescriptor tn : m_ttndDesignLimitsDataTable) { //Root Node
						if(tn.getUserObject() != null && tn.getUserObject().equals(sLastMetricTypeKey)) {
							ttndLevelOne.setExpandRequested(tn.isExpandRequested());
						}
					}
				}
				vLevelOne.add(ttndLevelOne);
			}

			// Build object name
			String sObjectNameNoSize = "";
			try {
				SQLIdentifier schemaName = NameFactory.createSQLIdentifier(rsDesignLimitsData.getString(5), NameOrigin.HEALTH_CENTER.TABLE_SCHEMA);
				sObjectNameNoSize = NameTools.formatObjectNameForDisplay(NameFactory.createSQLIdentifier(rsDesignLimitsData.getString(6), NameOrigin.HEALTH_CENTER.TABLE_NAME), schemaName, m_env);
			} catch (Exception e) {
				// If the identifiers cannot be built, the name falls back to the raw, trimmed
				// schema and table text joined by the environment separator.
				sObjectNameNoSize = rsDesignLimitsData.getString(5).trim() + m_env.getSeparator() + rsDesignLimitsData.getString(6);
			}
			sObjectName = sObjectNameNoSize + (rsDesignLimitsData.getString(10) == null ? "" : "  (" + rsDesignLimitsData.getString(10).trim() + ")");
			// Build status, hint, and icon
			String sStatus = null;
			String sHintText = null;
			String sIconPath = null;

			// Column 4 is the percent of limit. A value below the approaching threshold is normal,
			// a value at or above the critical threshold is critical, and anything in between is
			// approaching. For example, with thresholds of 0.8 and 0.9, the value 0.85 is
			// approaching. A null column 4 reads as 0.0 from getDouble, so it is shown as normal.
			if (rsDesignLimitsData.getDouble(4) < getApproachingLimitStatusThresholdDesignLimit()) {
				sStatus = Utils.mri("HEALTH_CENTER_STATUS_NORMAL");
				sIconPath = "mrm_resources/icons/status_normal1_16.gif";
				sHintText = !sObjectSize.equals("")
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_LIMITS"), m_percentageFormatter.format(getApproachingLimitStatusThresholdDesignLimit()))
						: Utils.mri("NO_MAXIMUM");
			} else if (rsDesignLimitsData.getDouble(4) >= getCriticalStatusThresholdDesignLimit()) {
				sStatus = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL");
				sIconPath = "mrm_resources/icons/status_error3_16.gif";
				sHintText = !sObjectSize.equals("")
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_LIMITS"), m_percentageFormatter.format(getCriticalStatusThresholdDesignLimit()))
						: Utils.mri("NO_MAXIMUM");
			} else {
				sStatus = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT");
				sIconPath = "mrm_resources/icons/status_warning2_16.gif";
				sHintText = !sObjectSize.equals("")
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_LIMITS"),
								m_percentageFormatter.format(getApproachingLimitStatusThresholdDesignLimit()), m_percentageFormatter.format(getCriticalStatusThresholdDesignLimit()))
						: Utils.mri("NO_MAXIMUM");
			}

			String sValue = null;
			// These are the same four metric ids that get a size-style display in the group name,
			// and here the value is formatted the same way.
			if (rsDesignLimitsData.getString(12).equals("15101") || rsDesignLimitsData.getString(12).equals("15102")
					|| rsDesignLimitsData.getString(12).equals("15501") || rsDesignLimitsData.getString(12).equals("15302")) {
				sValue = Utils.generateDisplaySize(rsDesignLimitsData.getBigDecimal(3), 2);
			} else {
				sValue = rsDesignLimitsData.getString(3).trim();
			}

			// Add the object's row to the list for the current metric type
			vLevelTwo.add(new MetricAttribute(sObjectName, sValue, (rsDesignLimitsData.getString(4) == null ? Utils.mri("NO_MAXIMUM") : m_percentageFormatter.format(rsDesignLimitsData
					.getBigDecimal(4))), sStatus, sIconPath, sHintText, (rsDesignLimitsData.getString(7) == null ? "" : rsDesignLimitsData.getString(7)),
					"", "", "", "", "","","","", "", "", m_env));
		}

		// Store the data for the last metric name in the hashtable
		TreeTableNodeDescriptor[] ttndLevelTwo = new TreeTableNodeDescriptor[vLevelTwo.size()];

		for (int i = 0; i < vLevelTwo.size(); i++) {
			MetricAttribute ma = vLevelTwo.get(i);
			ItemDescriptor[] lLevelTwoItems = new ItemDescriptor[4];
			lLevelTwoItems[0] = newItemDescriptor(ma.value);
			lLevelTwoItems[1] = newItemDescriptor(ma.percentage);
			lLevelTwoItems[2] = newItemDescriptor(ma.status, ma.statusIconPath, ma.statusHintText);
			lLevelTwoItems[3] = newItemDescriptor("");
			ttndLevelTwo[i] = new TreeTableNodeDescriptor(newDescriptorName(), ma.description, lLevelTwoItems);
			ttndLevelTwo[i].setUserObject(sLastMetricTypeKey);
			ttndLevelTwo[i].setLeaf(true);
			ttndLevelTwo[i].setImageSrc(HealthCenter.getIconForTreeNode(ma.objectType));
		}

		m_htDesignLimitNodes.put(sLastMetricTypeKey, ttndLevelTwo);
		// The roots array is replaced on every rebuild. The selection was already reset to an
		// empty array at the start.
		m_ttndDesignLimitsDataTable = new TreeTableNodeDescriptor[vLevelOne.size()];

		if (m_ttndDesignLimitsDataTable.length > 0) {
			vLevelOne.copyInto(m_ttndDesignLimitsDataTable);
		}
	}

	/**
	 * Gets the m_cdSystemLimitsDataTable property (ColumnDescriptor[]) value.
	 * 
	 * @return The m_cdSystemLimitsDataTable property value.
	 */
	public ColumnDescriptor[] getSystemLimitsDataTableRowStructure() {
		return m_cdSystemLimitsDataTable;
	}

	/**
	 * Sets the m_ttndSystemLimitsDataTableSelection property (TreeTableNodeDescriptor[]) value.
	 * 
	 * @param value
	 *            The value for the m_ttndSystemLimitsDataTableSelection property.
	 * @see #getSystemLimitsDataTableSelection
	 */
	public void setSystemLimitsDataTableSelection(final TreeTableNodeDescriptor[] value) {
		m_ttndSystemLimitsDataTableSelection = value;
	}

	/**
	 * Gets the m_ttndSystemLimitsDataTableSelection property (TreeTableNodeDescriptor[]) value.
	 * 
	 * @return The m_ttndSystemLimitsDataTableSelection property value.
	 * @see #setSystemLimitsDataTableSelection
	 */
	public TreeTableNodeDescriptor[] getSystemLimitsDataTableSelection() {
		return m_ttndSystemLimitsDataTableSelection;
	}

	/**
	 * This is a dummy Setter method. We do not do anything here since any initial root tree data is in the
	 * m_ttndSystemLimitsDataTable instance variable.
	 * 
	 * @param node no-use
	 */
	public void setSystemLimitsDataTable(final TreeTableNodeDescriptor node) {
	}

	/**
	 * Returns data for populating subtrees when expanding nodes. The data in the children is assumed to
	 * be for the node (including possibly the root node) identified by the name. The data must by an array of TreeTableNodeDescriptor objects
	 * representing the table data for the specified node.
	 */
	public TreeTableNodeDescriptor[] getSystemLimitsDataTableChildren(final TreeTableNodeDescriptor node) {
		// A null node asks for the roots; any other node is looked up in the cache by its name.
		if (node == null) {
			// root of the tree
			return m_ttndSystemLimitsDataTable;
		}
		// this gets the children cached under the node's name.
		if (m_htSystemLimitsNodes.containsKey(node.getName())) {
			return m_htSystemLimitsNodes.get(node.getName());
		}
		// something went wrong, better log something
		AcsLogUtil.logInfo("HealthCenter.getSystemLimitsDataTableChildren, node not found: " + node.getName());
		// Returning null for an unknown node is logged so that a mismatch between node names and
		// cache keys can be traced.
		return null;
	}

	/**
	 * This returns the live cache, not a copy, so any change made by the caller alters what the
	 * tree expands to.
	 */
	public Hashtable<String, TreeTableNodeDescriptor[]> getSystemLimitsNodes() {
		return m_htSystemLimitsNodes;
	}

	public void setSystemLimitsSchemaName(String sSystemLimitsSchemaName) throws IllegalUserDataException {
		m_sSystemLimitsSchemaName = sSystemLimitsSchemaName;
	}

	public String getSystemLimitsSchemaName() {
		return m_sSystemLimitsSchemaName;
	}

	public void setSystemLimitsNumberOfObjects(String sSystemLimitsNumberOfObjects) throws IllegalUserDataException {
		m_sSystemLimitsNumberOfObjects = sSystemLimitsNumberOfObjects;
	}

	public String getSystemLimitsNumberOfObjects() {
		return m_sSystemLimitsNumberOfObjects;
	}

	public void setSystemLimitsDateRecorded(String sSystemLimitsDateRecorded) {
		// N/A
	}

	public String getSystemLimitsDateRecorded() {
		final DateFormat sdfder = DateFormat.getDateInstance(DateFormat.MEDIUM, AcsEnvironment.getEnvironment().getLocale());
		// The filter codes are 1 for before, 2 for after, and 3 for between. Any other value,
		// including the default 0, reads as "any". The date fields for the chosen mode must be
		// set, or this method throws.
		switch (m_systemLimitDateFiltering) {
			case 1:
				return MessageFormat.format(Utils.mri("BEFORE_DATE"), sdfder.format(m_systemLimitRecordedBeforeDate.getTime()));
			case 2:
				return MessageFormat.format(Utils.mri("AFTER_DATE"), sdfder.format(m_systemLimitRecordedAfterDate.getTime()));
			case 3:
				return MessageFormat.format(Utils.mri("BETWEEN_DATES"), sdfder.format(m_systemLimitRecordedBetweenAfterDate.getTime()),
						sdfder.format(m_systemLimitRecordedBetweenBeforeDate.getTime()));
		}
		return Utils.mri("ANY");
	}

	public void setSystemLimitsLastHistoryName(String sSystemLimitsLastHistoryName) throws IllegalUserDataException {
		m_sSystemLimitsLastHistoryName = sSystemLimitsLastHistoryName;
	}

	public String getSystemLimitsLastHistoryName() {
		return m_sSystemLimitsLastHistoryName;
	}

	public void setSystemLimitsSettingsGroupSelection(String[] value) throws IllegalUserDataException {
		m_sSystemLimitsSettingsGroupSelection = value;
	}

	public String[] getSystemLimitsSettingsGroupSelection() {
		return m_sSystemLimitsSettingsGroupSelection;
	}

	public SQLIdentifier getSystemLimitsLastHistoryNameSchema() {
		return m_systemLimitsLastHistoryNameSchema;
	}

	public void setSystemLimitsLastHistoryNameSchema(SQLIdentifier value) {
		m_systemLimitsLastHistoryNameSchema = value;
	}

	public SQLIdentifier getSystemLimitsLastHistoryNameTable() {
		return m_systemLimitsLastHistoryNameTable;
	}

	public void setSystemLimitsLastHistoryNameTable(SQLIdentifier value) {
		m_systemLimitsLastHistoryNameTable = value;
	}

	public void setSystemLimitDateFiltering(int value) {
		m_systemLimitDateFiltering = value;
	}

	public int getSystemLimitDateFiltering() {
		return m_systemLimitDateFiltering;
	}

	public void setSystemLimitRecordedBeforeDate(Calendar value) throws IllegalUserDataException {
		m_systemLimitRecordedBeforeDate = value;
	}

	public Calendar getSystemLimitRecordedBeforeDate() {
		return m_systemLimitRecordedBeforeDate;
	}

	public void setSystemLimitRecordedAfterDate(Calendar value) throws IllegalUserDataException {
		m_systemLimitRecordedAfterDate = value;
	}

	public Calendar getSystemLimitRecordedAfterDate() {
		return m_systemLimitRecordedAfterDate;
	}

	public void setSystemLimitRecordedBetweenAfterDate(Calendar value) throws IllegalUserDataException {
		m_systemLimitRecordedBetweenAfterDate = value;
	}

	public Calendar getSystemLimitRecordedBetweenAfterDate() {
		return m_systemLimitRecordedBetweenAfterDate;
	}

	public void setSystemLimitRecordedBetweenBeforeDate(Calendar value) throws IllegalUserDataException {
		m_systemLimitRecordedBetweenBeforeDate = value;
	}

	public Calendar getSystemLimitRecordedBetweenBeforeDate() {
		return m_systemLimitRecordedBetweenBeforeDate;
	}

	public String getSystemLimitsCollectionTimestamp() {
		return m_sSystemLimitsCollectionTimestamp;
	}

	public double getApproachingLimitStatusThresholdSystemLimits() {
		return m_dApproachingLimitStatusThresholdSystemLimits;
	}

	public void setApproachingLimitStatusThresholdSystemLimits(double d) {
		m_dApproachingLimitStatusThresholdSystemLimits = d;
	}

	public double getCriticalStatusThresholdSystemLimits() {
		return m_dCriticalStatusThresholdSystemLimits;
	}

	public void setCriticalStatusThresholdSystemLimits(double d) {
		m_dCriticalStatusThresholdSystemLimits = d;
	}
}
