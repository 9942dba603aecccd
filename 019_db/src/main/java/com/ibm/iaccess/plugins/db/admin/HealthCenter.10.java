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

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class HealthCenter extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener {

	// Data tables and tree table descriptors for size limits
	private final Hashtable<String, TreeTableNodeDescriptor[]> m_htSizeLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
	private ColumnDescriptor[]         m_cdSizeLimitsDataTable;
	private TreeTableNodeDescriptor[]  m_ttndSizeLimitsDataTable;
	private TreeTableNodeDescriptor[]  m_ttndSizeLimitsDataTableSelection;
	private String                     m_sSizeLimitsCollectionTimestamp            = ""; //$NON-NLS-1$

	private SQLIdentifier              m_sizeLimitLastHistoryNameSchema  = null;
	private SQLIdentifier              m_sizeLimitLastHistoryNameTable  = null;

	// Data tables and tree table descriptors for design limits
	private final Hashtable<String, TreeTableNodeDescriptor[]> m_htDesignLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
	private ColumnDescriptor[]         m_cdDesignLimitsDataTable;
	private TreeTableNodeDescriptor[]  m_ttndDesignLimitsDataTable;
	private TreeTableNodeDescriptor[]  m_ttndDesignLimitsDataTableSelection;
	private String                     m_sDesignLimitSchemaName;
	private String                     m_sDesignLimitNumberOfObjects;
	private String                     m_sDesignLimitObjectName;
	private String                     m_sDesignLimitLastHistoryName;
	private String[]                   m_sDesignSettingsGroupSelection;
	private String                     m_sDesignLimitsCollectionTimestamp          = ""; //$NON-NLS-1$
	private double                     m_dApproachingLimitStatusThresholdDesignLimit;
	private double                     m_dCriticalStatusThresholdDesignLimit;
	private SQLIdentifier              m_designLimitLastHistoryNameSchema  = null;
	private SQLIdentifier              m_designLimitLastHistoryNameTable  = null;

	// Percentage formatter for metric values
	private NumberFormat               m_percentageFormatter = null;

	/**
	 * Sets the schema of the last history used for size limits.
	 * @param name the table schema name to save
	 */
	public void setSizeLimitLastHistoryNameSchema(SQLIdentifier name) {
		m_sizeLimitLastHistoryNameSchema = name;
	}

	public SQLIdentifier getSizeLimitLastHistoryNameTable() {
		return m_sizeLimitLastHistoryNameTable;
	}

	/**
	 * Sets the table of the last history used for size limits.
	 * @param name the table name to save
	 */
	public void setSizeLimitLastHistoryNameTable(SQLIdentifier name) {
		m_sizeLimitLastHistoryNameTable = name;
	}

	/**
	 * Call the stored procedure used to retrieve size limits information.
	 *
	 * @param sControlName the control on whose behalf the data is retrieved
	 * @return returnValue boolean return value of whether data was
	 *                     found or not
	 * @exception Exception
	 */
	public boolean retrieveSizeLimitsData(String sControlName) throws Exception {
		//
		// If the filter radio button is selected, this is coming from a filter request.
		// Otherwise it is coming from a compare request.
		//
		ResultSet  queryResults = null;
		String     sCallStatement = null;
		String     sParameterSechemaName = null;
		String     sParameterObjectName = null;

		// The "all names" choice is compared against the localized display text, so this test
		// depends on the same resource string the panel shows; any other value is used as a
		// LIKE-style pattern.
		if (getSizeLimitSchemaName().equals(Utils.mri("ALL_NAMES"))) { //$NON-NLS-1$
			sParameterSechemaName = "%"; //$NON-NLS-1$
		}
		else {
			// A user "*" wildcard becomes the SQL "%" wildcard, and each single quote is doubled
			// because the value is placed inside a quoted SQL string literal in the CALL text.
			sParameterSechemaName = getSizeLimitSchemaName().replace('*', '%').replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (getSizeLimitObjectName().equals(Utils.mri("ALL_NAMES"))) { //$NON-NLS-1$
			sParameterObjectName = "%"; //$NON-NLS-1$
		}
		else {
			// Same rule as the schema filter: "*" maps to "%" and quotes are doubled, e.g. O'NEIL*
			// becomes O''NEIL%.
			sParameterObjectName = getSizeLimitObjectName().replace('*', '%').replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		StringBuilder callStatement = new StringBuilder(250);
		callStatement.append ("CALL QSYS2" + m_env.getSeparator() + "HEALTH_SIZE_LIMITS("); //$NON-NLS-1$ //$NON-NLS-2$
		// Only the filter radio button runs a live query with the user's name filters; every other
		// control is treated as a compare request that reads the saved history table and matches
		// all names.
		if (sControlName.equals("DBF_HealthCenter_SizeLimits_Tab.FilterRadioButton")) { //$NON-NLS-1$
			callStatement.append("1"); //$NON-NLS-1$
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("0");  // do not use history data  //$NON-NLS-1$
			callStatement.append(", '"); //$NON-NLS-1$
			callStatement.append(sParameterSechemaName);
			callStatement.append("', '");  //$NON-NLS-1$
			callStatement.append(sParameterObjectName);
			callStatement.append("', "); //$NON-NLS-1$
			// The count is passed through a numeric parse rather than quoted, so a non-numeric
			// entry throws NumberFormatException here instead of reaching the SQL text.
			callStatement.append(toIntegerLiteral(getSizeLimitNumberOfObjects()));
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("NULL"); //$NON-NLS-1$
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("NULL"); //$NON-NLS-1$
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("NULL"); //$NON-NLS-1$
			callStatement.append(")"); //$NON-NLS-1$
		}
		else {
			callStatement.append("1"); //$NON-NLS-1$
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("1");  // use history data //$NON-NLS-1$
			callStatement.append(", '"); //$NON-NLS-1$
			callStatement.append("%");  //$NON-NLS-1$
			callStatement.append("', '");  //$NON-NLS-1$
			callStatement.append("%");  //$NON-NLS-1$
			callStatement.append("', "); //$NON-NLS-1$
			callStatement.append(toIntegerLiteral(getSizeLimitNumberOfObjects()));
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("NULL"); //$NON-NLS-1$
			callStatement.append(", '"); //$NON-NLS-1$
			// The history schema and table are written as quoted string arguments, so quotes
			// inside the object reference are doubled; these getters must have been set before a
			// compare request or this line throws NullPointerException.
			callStatement.append(getSizeLimitLastHistoryNameSchema().toSqlObjectReference().replace("'", "''")); //$NON-NLS-1$ //$NON-NLS-2$
			callStatement.append("', '");  //$NON-NLS-1$
			callStatement.append(getSizeLimitLastHistoryNameTable().toSqlObjectReference().replace("'", "''")); //$NON-NLS-1$ //$NON-NLS-2$
			callStatement.append("')"); //$NON-NLS-1$
		}
		sCallStatement = callStatement.toString();
		AcsLogUtil.logFine("Health Center Size Limits Call --> " + sCallStatement); //$NON-NLS-1$

		// The timestamp is cleared before the call so that a failed or empty query never leaves
		// the previous collection time on display.
		m_sSizeLimitsCollectionTimestamp = ""; //$NON-NLS-1$

		// A null result means the call produced no result set, and the method reports no data
		// without touching the existing tree.
		queryResults = callForResultSet(1, sCallStatement);
		if (queryResults == null) return false;

		boolean returnValue = false;
		// isBeforeFirst is true only when rows exist, so an empty result leaves the previous tree
		// and node table unchanged while returning false.
		if (queryResults.isBeforeFirst()) {
			// Refresh the Size Limits data tree table
			intitializeSizeLimitsTree(queryResults);
			returnValue = true;
		}
		// The result set is closed only on this path; an exception thrown while building the tree
		// skips this close.
		Utils.closeRS(queryResults);
		return returnValue;
	}

	/**
	 * Formats a number of objects as an SQL integer literal.
	 *
	 * @param value the number of objects
	 * @return the integer literal, or NULL if there is no value
	 */
	private static String toIntegerLiteral(Object value) {
		// A null count becomes the SQL NULL keyword rather than a number; surrounding spaces are
		// trimmed before parsing.
		if (value == null) return "NULL"; //$NON-NLS-1$
		// Parsing and re-printing a long yields a bare digit string, e.g. " 025 " becomes 25, so
		// nothing but digits and a sign can enter the statement.
		return Long.toString(Long.parseLong(value.toString().trim()));
	}

	/**
	 * Converts the result set of the size limits procedure into tree table nodes:
	 * one top level node per limit, with the objects of that limit as its children.
	 *
	 * @param queryResults the ResultSet produced from the stored procedure
	 * @exception Exception
	 */
	private void intitializeSizeLimitsTree(ResultSet queryResults) throws Exception {
		// Children and selection from the previous load are discarded first, so stale rows from an
		// earlier query never mix with the new ones.
		m_htSizeLimitNodes.clear();
		m_ttndSizeLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
		String                           currentNodeName    = null;
		String                           sColumnHeading1    = null;
		Vector<TreeTableNodeDescriptor>  nodes              = new Vector<TreeTableNodeDescriptor>();
		Vector<MetricAttribute>          objectMetrics      = new Vector<MetricAttribute>();
		String                           column1Value       = ""; //$NON-NLS-1$
		String                           sSchemaName        = null;
		String                           sObjectLabel       = null;
		String                           sStatusIconPath    = null;
		String                           stat               = ""; //$NON-NLS-1$

		String                           sObjectSizeStr     = ""; //$NON-NLS-1$
		String                           sObjectSize        = ""; //$NON-NLS-1$
		String                           sStatusHintText    = ""; //$NON-NLS-1$

		// True until the first row arrives; that row builds the column descriptors instead of
		// flushing children, since no previous group exists yet.
		boolean                         doneFirstPass = true;

		// Retrieving the cell values from the result set
		while(queryResults.next()) {
			sSchemaName    = queryResults.getString(2);
			sObjectSize    = null;
			sObjectSizeStr = ""; //$NON-NLS-1$

			// Column 11 holds the maximum for the limit; when present it is appended to the group
			// name, e.g. "ABC  (1,000)", and a null maximum leaves the name as just column 2.
			if (queryResults.getString(11) != null) {
				sObjectSizeStr = "  ("; //$NON-NLS-1$

				// These limit identifiers hold byte sizes, so the maximum is shown as a scaled
				// display size with two decimals; all other limits are shown as locale-grouped
				// integer counts.
				if (queryResults.getString(12).equals("15003")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("15400")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("15401")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("16800")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("16803")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("16804")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("16805")) { //$NON-NLS-1$
					sObjectSizeStr += Utils.generateDisplaySize(queryResults.getBigDecimal(11), 2);
				}
				else {
					sObjectSize = NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale()).format(
							queryResults.getBigDecimal(11));
					sObjectSizeStr += sObjectSize;
				}
				sObjectSizeStr += ")"; //$NON-NLS-1$
			}

			// Rows are grouped by this combined label, so the result set must arrive ordered by
			// limit; a label that reappears later starts a new node and overwrites the earlier
			// children in the hashtable.
			currentNodeName = sSchemaName + sObjectSizeStr;

			// A change of label marks a new top level node; the rows collected so far belong to
			// the previous label still held in column1Value.
			if (!column1Value.equals(currentNodeName)) {
				if (doneFirstPass) { // Set the column header for the first pass
					doneFirstPass = false;
					m_cdSizeLimitsDataTable = new ColumnDescriptor[4];

					// Timestamp of the data collection
					m_sSizeLimitsCollectionTimestamp = Utils.formatTimestampForDisplay(
							queryResults.getString(1).trim().substring(0,19), 3, 2);

					sColumnHeading1 = Utils.mri("VALUE_COLUMN_HEADING"); //$NON-NLS-1$
					// Value column descriptor
					m_cdSizeLimitsDataTable[0] = new ColumnDescriptor(newDescriptorName(), sColumnHeading1);
					m_cdSizeLimitsDataTable[0].setDefaultWidth(16);
					m_cdSizeLimitsDataTable[0].setType(1);
					m_cdSizeLimitsDataTable[0].setGroupingUsed(true);
					m_cdSizeLimitsDataTable[0].setHeaderAlignment(2);

					// % of Limit column descriptor
					m_cdSizeLimitsDataTable[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("PERCENT_OF_LIMIT")); //$NON-NLS-1$
					m_cdSizeLimitsDataTable[1].setDefaultWidth(16);
					m_cdSizeLimitsDataTable[1].setAlignment(3);
					m_cdSizeLimitsDataTable[1].setHeaderAlignment(2);

					// Health Center Status column descriptor
					m_cdSizeLimitsDataTable[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_STATUS")); //$NON-NLS-1$
					m_cdSizeLimitsDataTable[2].setDefaultWidth(20);
					m_cdSizeLimitsDataTable[2].setAlignment(2);
					m_cdSizeLimitsDataTable[2].setHeaderAlignment(2);

					// Empty trailing column
					m_cdSizeLimitsDataTable[3] = new ColumnDescriptor(newDescriptorName(), ""); //$NON-NLS-1$
				}
				else {
					//
					// A new top level node starts: store the children of the previous one
					//
					TreeTableNodeDescriptor[] objectNodes = new TreeTableNodeDescriptor[objectMetrics.size()];

					for (int i = 0; i < objectMetrics.size(); i++) {
						MetricAttribute metricsToDisplay = objectMetrics.get(i);

						ItemDescriptor[] items = new ItemDescriptor[4];
						items[0] = newItemDescriptor(metricsToDisplay.value);
						items[1] = newItemDescriptor(metricsToDisplay.percentage);
						items[2] = newItemDescriptor(metricsToDisplay.status
								, metricsToDisplay.statusIconPath
								, metricsToDisplay.statusHintText);
						items[3] = newItemDescriptor(""); //$NON-NLS-1$

						objectNodes[i] = new TreeTableNodeDescriptor(newDescriptorName(),
								metricsToDisplay.description, items);
						// Children carry their parent label as user object, which is the key used
						// to look them up in m_htSizeLimitNodes.
						objectNodes[i].setUserObject(column1Value);
						objectNodes[i].setLeaf(true);
						objectNodes[i].setImageSrc(getIconForTreeNode(metricsToDisplay.objectType));
					}

					m_htSizeLimitNodes.put(column1Value, objectNodes);
					objectMetrics.clear();
				}

				//
				// Remember the name of the new top level node, used to detect when the next one starts
				//
				column1Value   = currentNodeName;

				// Expandable top level node for the new limit
				TreeTableNodeDescriptor node = new TreeTableNodeDescriptor(currentNodeName, currentNodeName, new ItemDescriptor[] {
						newItemDescriptor("")}); //$NON-NLS-1$
						// The top level node uses its label as both name and display text, so
						// expansion lookups by node name find its children.
						node.setLeaf(false);

						// The user object of the top level node is the node name
						node.setUserObject(column1Value);

						// Copy previous expand/collapse state.
						if (m_ttndSizeLimitsDataTable != null) {
							// When an earlier tree exists, nodes default to collapsed and take the
							// prior state only for a node with the same label; on the very first
							// load the framework default is kept.
							node.setExpandRequested(false);
							for (TreeTableNodeDescriptor previous : m_ttndSizeLimitsDataTable) {
								if (previous.getUserObject() != null && previous.getUserObject().equals(column1Value)) {
									node.setExpandRequested(previous.isExpandRequested()); // copy across
								}
							}
						}

						// Adding the new node to the previously defined list of nodes
						nodes.add(node);
			}

			try {
				// Columns 5 and 6 are the object's schema and name; if building the display name
				// fails, the raw values joined with the system separator are used instead.
				SQLIdentifier  schema  = NameFactory.createSQLIdentifier(queryResults.getString(5),NameOrigin.HEALTH_CENTER.TABLE_SCHEMA);
				SQLIdentifier  object  = NameFactory.createSQLIdentifier(queryResults.getString(6),NameOrigin.HEALTH_CENTER.TABLE_NAME);
				sObjectLabel = NameTools.formatObjectNameForDisplay(object, schema, m_env);
			} catch (Exception e) {
				sObjectLabel =  queryResults.getString(5).trim() + m_env.getSeparator() + queryResults.getString(6);
			}

			// Program-like object types get a localized "name (type)" title; other types append
			// the optional column 10 text in parentheses.
			if (queryResults.getString(7).equals("PACKAGE")) {      //$NON-NLS-1$
				sObjectLabel = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectLabel, Utils.mri("SQL_PACKAGE")); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (queryResults.getString(7).equals("PROGRAM")) { //$NON-NLS-1$
				sObjectLabel = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectLabel, Utils.mri("PROGRAM")); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (queryResults.getString(7).equals("SERVICE PROGRAM")) { //$NON-NLS-1$
				sObjectLabel = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectLabel, Utils.mri("SERVICE_PROGRAM")); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (queryResults.getString(7).equals("MODULE")) { //$NON-NLS-1$
				sObjectLabel = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectLabel, Utils.mri("MODULE")); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				sObjectLabel += (queryResults.getString(10) == null ? "" :  "  (" + queryResults.getString(10).trim() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}

			sStatusIconPath = null;


			// Status bands from column 4 (percent of limit): below the approaching threshold is
			// normal, at or above the critical threshold is critical, anything between is a
			// warning; a null percent reads as 0 and so counts as normal.
			if (queryResults.getDouble(4) < getApproachingLimitStatusThresholdSizeLimit()) {  // Normal status
				stat = Utils.mri("HEALTH_CENTER_STATUS_NORMAL"); //$NON-NLS-1$
				sStatusIconPath = "mrm_resources/icons/status_normal1_16.gif"; //$NON-NLS-1$
				// Without a maximum the percentage has no meaning, so the hint states there is no
				// maximum instead of naming a threshold.
				sStatusHintText = !sObjectSizeStr.equals("") //$NON-NLS-1$
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_LIMITS"), //$NON-NLS-1$
								m_percentageFormatter.format(getApproachingLimitStatusThresholdSizeLimit()))
						: Utils.mri("NO_MAXIMUM"); //$NON-NLS-1$
			} else if (queryResults.getDouble(4) >= getCriticalStatusThresholdSizeLimit()) {  // Critical status
				stat = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL"); //$NON-NLS-1$
				sStatusIconPath = "mrm_resources/icons/status_error3_16.gif"; //$NON-NLS-1$
				sStatusHintText = !sObjectSizeStr.equals("") //$NON-NLS-1$
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_LIMITS"), //$NON-NLS-1$
								m_percentageFormatter.format(getCriticalStatusThresholdSizeLimit()))
						: Utils.mri("NO_MAXIMUM"); //$NON-NLS-1$
			} else {   // Warning status
				stat = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT"); //$NON-NLS-1$
				sStatusIconPath = "mrm_resources/icons/status_warning2_16.gif"; //$NON-NLS-1$
				sStatusHintText = !sObjectSizeStr.equals("") //$NON-NLS-1$
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_LIMITS"), //$NON-NLS-1$
								m_percentageFormatter.format(getApproachingLimitStatusThresholdSizeLimit()),
								m_percentageFormatter.format(getCriticalStatusThresholdSizeLimit()))
						: Utils.mri("NO_MAXIMUM"); //$NON-NLS-1$
			}

			// The same byte-size limit identifiers as for the maximum decide whether the current
			// value in column 3 is scaled as a size or shown as the raw trimmed text.
			if (queryResults.getString(12).equals("15003")  //$NON-NLS-1$
					|| queryResults.getString(12).equals("15400")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("15401")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("16800")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("16803")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("16804")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("16805")) { //$NON-NLS-1$
				sObjectSize = Utils.generateDisplaySize(queryResults.getBigDecimal(3), 2);
			}
			else {
				sObjectSize = queryResults.getString(3).trim();
			}

			// Only name, value, percentage, status, icon, hint and type are used for this tree;
			// the remaining MetricAttribute fields are left empty.
			objectMetrics.add(new MetricAttribute(sObjectLabel, // Name
					sObjectSize,                                // value
					(queryResults.getString(4) == null ? Utils.mri("NO_MAXIMUM") : m_percentageFormatter.format(queryResults.getBigDecimal(4))),  // percentage    //$NON-NLS-1$
					stat,                                       // status
					sStatusIconPath,                            // status icon path
					sStatusHintText,                            // status hint text
					queryResults.getString(7),                  // object type
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					m_env));       // Environment information
		}

		//
		// Store the children of the last top level node
		//
		TreeTableNodeDescriptor[] objectNodes = new TreeTableNodeDescriptor[objectMetrics.size()];

		// After the loop the last group has not been flushed yet, because flushing happens only
		// when the next label starts.
		for (int i = 0; i < objectMetrics.size(); i++) {
			MetricAttribute metricsToDisplay = objectMetrics.get(i);

			ItemDescriptor[] items = new ItemDescriptor[4];
			items[0] = newItemDescriptor(metricsToDisplay.value);
			items[1] = newItemDescriptor(metricsToDisplay.percentage);
			items[2] = newItemDescriptor(metricsToDisplay.status
					, metricsToDisplay.statusIconPath
					, metricsToDisplay.statusHintText);
			items[3] = newItemDescriptor(""); //$NON-NLS-1$

			objectNodes[i] = new TreeTableNodeDescriptor(newDescriptorName(),
					metricsToDisplay.description, items);
			// currentNodeName is the label of the last row read; with no rows at all it is null
			// and an empty child array is stored under a null key, which Hashtable rejects with
			// NullPointerException.
			objectNodes[i].setUserObject(currentNodeName);
			objectNodes[i].setLeaf(true);
			objectNodes[i].setImageSrc(getIconForTreeNode(metricsToDisplay.objectType));
		}

		// Keeping the last one
		m_htSizeLimitNodes.put(currentNodeName, objectNodes);

		// The top level array is rebuilt each load, so it also serves as the source of expand
		// state for the next load.
		m_ttndSizeLimitsDataTable = new TreeTableNodeDescriptor[nodes.size()];

		if (m_ttndSizeLimitsDataTable.length > 0)
		{
			// Copy the node descriptors from the vector into an array
			nodes.copyInto(m_ttndSizeLimitsDataTable);
		}
	}

	// ******** Design limits **********
	/**
	 * This method returns the table column descriptors
	 *
	 * @return ColumnDescriptor[] an object that describes the table
	 */
	public ColumnDescriptor[] getDesignLimitsDataTableRowStructure() {
		return m_cdDesignLimitsDataTable;
	}

	/**
	 * Set the design limits tree table selected nodes
	 *
	 * @param nodes the selected nodes
	 */
	public void setDesignLimitsDataTableSelection(TreeTableNodeDescriptor[] nodes) {
		m_ttndDesignLimitsDataTableSelection = nodes;
	}

	/**
	 * Get the design limits tree table selected nodes
	 *
	 * @return ttndDesignLimitsDataTableSelection the selected nodes
	 */
	public TreeTableNodeDescriptor[] getDesignLimitsDataTableSelection() {
		return m_ttndDesignLimitsDataTableSelection;
	}

	/**
	 * Does nothing; the table content is not set from the user interface.
	 *
	 * @param nodes the node descriptors
	 */
	public void setDesignLimitsDataTable(TreeTableNodeDescriptor nodes) {
	}


	/**
	 * This is called when a tree table node is expanded.
	 *
	 * @param node parent node (may be null indicating a root node
	 * @return ttnd child descriptors
	 */
	public TreeTableNodeDescriptor[] getDesignLimitsDataTableChildren(TreeTableNodeDescriptor node) {
		// A null node asks for the roots; any other node is looked up by its name, which matches
		// the key its children were stored under.
		if (node == null) return m_ttndDesignLimitsDataTable;
		if (m_htDesignLimitNodes.containsKey(node.getName())) {
			return m_htDesignLimitNodes.get(node.getName());
		} else {
			AcsLogUtil.logInfo("HealthCenter.getDesignLimitsDataTableChildren, node not found: " + node.getName()); //$NON-NLS-1$
			// An unknown node name is logged and yields null rather than an empty array.
			return null;
		}
	}

	/**
	 * Sets the schema name filter for design limits.
	 *
	 * @param sDesignLimitSchemaName the schema name
	 * @exception IllegalUserDataException
	 */
	public void setDesignLimitSchemaName(String sDesignLimitSchemaName) throws IllegalUserDataException {
		m_sDesignLimitSchemaName = sDesignLimitSchemaName;
	}

	/**
	 * Gets the schema name filter for design limits.
	 *
	 * @return String m_sDesignLimitSchemaName the schema name
	 */
	public String getDesignLimitSchemaName() {
		return m_sDesignLimitSchemaName;
	}

	/**
	 * Sets the number of objects for design limits.
	 *
	 * @param sDesignLimitNumberOfObjects the number of objects
	 * @exception IllegalUserDataException
	 */
	public void setDesignLimitNumberOfObjects(String sDesignLimitNumberOfObjects) throws IllegalUserDataException {
		m_sDesignLimitNumberOfObjects = sDesignLimitNumberOfObjects;
	}

	/**
	 * Gets the number of objects for design limits.
	 *
	 * @return String m_sDesignLimitNumberOfObjects the number of objects
	 */
	public String getDesignLimitNumberOfObjects() {
		return m_sDesignLimitNumberOfObjects;
	}

	/**
	 * Sets the object name filter for design limits.
	 *
	 * @param sDesignLimitObjectName the object name
	 * @exception IllegalUserDataException
	 */
	public void setDesignLimitObjectName(String sDesignLimitObjectName) throws IllegalUserDataException {
		m_sDesignLimitObjectName = sDesignLimitObjectName;
	}

	/**
	 * Gets the object name filter for design limits.
	 *
	 * @return String m_sDesignLimitObjectName the object name
	 */
	public String getDesignLimitObjectName() {
		return m_sDesignLimitObjectName;
	}

	/**
	 * Sets the name of the last history for design limits.
	 *
	 * @param sDesignLimitLastHistoryName the history name
	 * @exception IllegalUserDataException
	 */
	public void setDesignLimitLastHistoryName(String sDesignLimitLastHistoryName) throws IllegalUserDataException {
		m_sDesignLimitLastHistoryName = sDesignLimitLastHistoryName;
	}

	/**
	 * Gets the name of the last history for design limits.
	 *
	 * @return String m_sDesignLimitLastHistoryName the history name
	 */
	public String getDesignLimitLastHistoryName() {
		return m_sDesignLimitLastHistoryName;
	}

	/**
	 * Set the current group selection for design settings
	 *
	 * @param values the values array that indicate their selection
	 * @exception IllegalUserDataException
	 */
	public void setDesignSettingsGroupSelection(String[] values) throws IllegalUserDataException {
		m_sDesignSettingsGroupSelection = values;
	}

	/**
	 * Get the group selection for design settings
	 *
	 * @return String[] the values the user has selected
	 */
	public String[] getDesignSettingsGroupSelection() {
		return m_sDesignSettingsGroupSelection;
	}

	/**
	 * Gets the collection timestamp of the design limits data.
	 *
	 * @return String the timestamp for display
	 */
	public String getDesignLimitsCollectionTimestamp() {
		return m_sDesignLimitsCollectionTimestamp;
	}

	public double getApproachingLimitStatusThresholdDesignLimit() {
		return m_dApproachingLimitStatusThresholdDesignLimit;
	}

	public void setApproachingLimitStatusThresholdDesignLimit(double dApproachingLimitStatusThresholdDesignLimit) {
		this.m_dApproachingLimitStatusThresholdDesignLimit = dApproachingLimitStatusThresholdDesignLimit;
	}

	public double getCriticalStatusThresholdDesignLimit() {
		return m_dCriticalStatusThresholdDesignLimit;
	}

	public void setCriticalStatusThresholdDesignLimit(double dCriticalStatusThresholdDesignLimit) {
		this.m_dCriticalStatusThresholdDesignLimit = dCriticalStatusThresholdDesignLimit;
	}

	public SQLIdentifier getDesignLimitLastHistoryNameSchema() {
		return m_designLimitLastHistoryNameSchema;
	}

	/**
	 * Sets the schema of the last history used for design limits.
	 * @param name the table schema name to save
	 */
	public void setDesignLimitLastHistoryNameSchema(SQLIdentifier name) {
		m_designLimitLastHistoryNameSchema = name;
	}

	/**
	 * @return the table of the last history for design limits
	 */
	public SQLIdentifier getDesignLimitLastHistoryNameTable() {
		return m_designLimitLastHistoryNameTable;
	}

	/**
	 * Sets the table of the last history used for design limits.
	 * @param name the table name to save
	 */
	public void setDesignLimitLastHistoryNameTable(SQLIdentifier name) {
		m_designLimitLastHistoryNameTable = name;
	}
}
