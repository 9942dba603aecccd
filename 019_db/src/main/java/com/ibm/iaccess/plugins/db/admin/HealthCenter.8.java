package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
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

@Copyright(
        value = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\n" +
                "All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
                "restricted by GSA ADP Schedule Contract with Example Corp.\n"
)
public class HealthCenter extends AuimlDataBean implements Constants,
        TaskActionListener, TaskSelectionListener {

    /* Environmental Limits Variables */
    // Leaf nodes of each category node, keyed by the category node's name
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htEnvironmentalLimitNodes =
                                                            new Hashtable<String, TreeTableNodeDescriptor[]>();

    private ColumnDescriptor[] m_cdEnvironmentalLimitsDataTable;

    //Category (parent) nodes of the Environmental Limits tree
    private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTable;

    //Selected Environmental Limit nodes
    private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTableSelection;

    private String m_sEnvironmentalLimitLastHistoryName;
    private String m_sEnvironmentalLimitsCollectionTimestamp = "";
    private String m_sWhenLimitsEstablishedTimestamp = "";

   /* At or above this percent value
    * the system is approaching the specified limit */
    private double m_dApproachingLimitStatusThresholdEnvironmentalLimit;

    /* At or above this percent value
    * the status is critical */
    private double m_dCriticalStatusThresholdEnvironmentalLimit;

    /* Schema and table of the last history */
    private SQLIdentifier m_environmentalLimitLastHistoryNameSchema = null;
    private SQLIdentifier m_environmentalLimitLastHistoryNameTable = null;

    private ColumnDescriptor[] m_cdActivityDataTable;
    private TreeTableNodeDescriptor[] m_ttndActivityDataTableSelection;

    private NumberFormat m_percentageFormatter = null;

    public void setApproachingLimitStatusThresholdEnvironmentalLimit(double dThreshold) {
        m_dApproachingLimitStatusThresholdEnvironmentalLimit = dThreshold;
    }

    public double getCriticalStatusThresholdEnvironmentalLimit() {
        return m_dCriticalStatusThresholdEnvironmentalLimit;
    }

    public void setCriticalStatusThresholdEnvironmentalLimit(double dThreshold) {
        m_dCriticalStatusThresholdEnvironmentalLimit = dThreshold;
    }

    public void setEnvironmentalLimitLastHistoryName(String environmentalLimitLastHistoryName) throws IllegalUserDataException {
        m_sEnvironmentalLimitLastHistoryName = environmentalLimitLastHistoryName;
    }

    public String getEnvironmentalLimitLastHistoryName() {
        return m_sEnvironmentalLimitLastHistoryName;
    }

    public SQLIdentifier getEnvironmentalLimitLastHistoryNameSchema() {
        return m_environmentalLimitLastHistoryNameSchema;
    }

    public void setEnvironmentalLimitLastHistoryNameSchema(SQLIdentifier environmentalLimitLastHistoryNameSchema) {
        this.m_environmentalLimitLastHistoryNameSchema = environmentalLimitLastHistoryNameSchema;
    }

    public SQLIdentifier getEnvironmentalLimitLastHistoryNameTable() {
        return m_environmentalLimitLastHistoryNameTable;
    }

    public void setEnvironmentalLimitLastHistoryNameTable(SQLIdentifier environmentalLimitLastHistoryName) {
        this.m_environmentalLimitLastHistoryNameTable = environmentalLimitLastHistoryName;
    }

    /**
     * Retrieves the Environmental Limit Data from the database.
     *
     * @return True if there is Environmental Limit Data to display, otherwise false.
     * @throws Exception
     */
    public boolean retrieveEnvironmentalLimitData() throws Exception {
        //Build the Environmental Limits call statement
        StringBuilder sbEnvironmentalLimitsCallStatement = new StringBuilder(250);
        // The separator comes from the environment so the call works under both system and SQL
        // naming. The literal arguments 1, 0, NULL, NULL are passed unchanged on every call.
        sbEnvironmentalLimitsCallStatement.append("CALL QSYS2" + m_env.getSeparator() +
                "HEALTH_ENVIRONMENTAL_LIMITS(");
        sbEnvironmentalLimitsCallStatement.append("1, 0, ");
        sbEnvironmentalLimitsCallStatement.append("NULL, NULL)");

        AcsLogUtil.logFine("Health Center Environmental Limits Call --> " +
                sbEnvironmentalLimitsCallStatement.toString());
        // The timestamps are cleared before the call, so a failed or empty retrieval does not show
        // stale values from an earlier run.
        m_sEnvironmentalLimitsCollectionTimestamp = "";
        m_sWhenLimitsEstablishedTimestamp = "";

        ResultSet environmentalLimiteData = callForResultSet(3,
                sbEnvironmentalLimitsCallStatement.toString());
        boolean bEnvironmentalLimitDataExists = false;

        // A null result set means the call returned nothing, and it is reported the same as having
        // no data.
        if (environmentalLimiteData == null) {
            return false;
        }

        // isBeforeFirst() is true only when at least one row exists. With no rows, the columns and
        // tree are left as they were and false is returned.
        if (environmentalLimiteData.isBeforeFirst()) {
            initializeEnvironmentalLimitColumns();
            intitializeEnvironmentalLimitsTree(environmentalLimiteData);
            bEnvironmentalLimitDataExists = true;
        }

        // The result set is closed only on this path. If tree building throws, the close is
        // skipped.
        Utils.closeRS(environmentalLimiteData); //Clean up
        return bEnvironmentalLimitDataExists;
    }

    /**
     * Builds the Environmental Limits tree: one category node for each distinct
     * limit description and one leaf node for each row of the result set.
     *
     * @param resultSet from call to HEALTH_ENVIRONMENTAL_LIMITS
     * @throws Exception
     */
    private void intitializeEnvironmentalLimitsTree(ResultSet resultSet) throws Exception {
        TreeTableNodeDescriptor[] arrTTND; // Contents of a Hashtable entry

        // Used for comparisons when building tree nodes
        String sCompareKey = null;

        // Name of the current category node, also the Hashtable key of its leaf nodes
        String sParentNodeName = null;

        Vector<TreeTableNodeDescriptor> tempChildPathNodes = new Vector<TreeTableNodeDescriptor>();

        //Used for retrieving and storing data from the result set
        Vector<MetricAttribute> metricAttributesVector = new Vector<MetricAttribute>();

        String sDescriptor;
        String sCompareDescriptor = "";
        String sLimitType = null;
        ItemDescriptor[] arrIDLeafNodes;

        int i;
        String property;

        boolean bFirstIteration = true;

        // Each row corresponds to one leaf node
        m_htEnvironmentalLimitNodes.clear();  // Remove Nodes from Previous Tree if they exist
        // The selection is reset before the rebuild, because the leaf nodes it referenced are
        // replaced under new descriptor names.
        m_ttndEnvironmentalLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
        setEnvironmentalLimitsDataTableSelection(null); //Clear the selection

        // Rows must arrive grouped by limit description: a new category node starts whenever the
        // description differs from the previous row, so a description that reappears later becomes
        // a second category node with its own leaf array.
        while (resultSet.next()) {
            sLimitType = resultSet.getString(2);
            // Column 9 holds the maximum. When it is null or "0", the category label gets no limit
            // suffix, the percentage shows the no-maximum text, and the status hint does too. An
            // empty property string serves as the no-maximum flag further down in this loop.
            if (resultSet.getString(9) != null && !resultSet.getString(9).trim().equals("0")) {
                property = "  (";
                // Unit type 18207: the limit is shown as a size
                if (resultSet.getString(20).equals("18207")) {
                    property += Utils.generateDisplaySize(resultSet.getBigDecimal(9), 2);
                } else {
                    property += NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale())
                            .format(resultSet.getBigDecimal(9));
                }
                property += ")";
            } else {
                property = "";
            }
            //Limit Category Description with limit given
            sDescriptor = sLimitType + property;

            //Create a new category tree node only when the
            //Limit Category Description differs from the previous row's
            if (!sCompareDescriptor.equals(sDescriptor)) {
                // The two display timestamps are taken from the first row only, because it is the
                // first row whose description differs from the initial empty compare string. Each
                // value is trimmed and cut to its first 19 characters before formatting, so a
                // value shorter than 19 characters throws.
                if (bFirstIteration) {
                    m_sEnvironmentalLimitsCollectionTimestamp =
                            Utils.formatTimestampForDisplay(resultSet.getString(1).trim().substring(0, 19),
                                    3,
                                    2);
                    m_sWhenLimitsEstablishedTimestamp =
                            Utils.formatTimestampForDisplay(resultSet.getString(16).trim().substring(0, 19),
                                    3,
                                    2);
                    bFirstIteration = false;
                } else {
                    // Create the tree grid leaf nodes here because we are done dealing with this category
                    arrTTND = new TreeTableNodeDescriptor[metricAttributesVector.size()];

                    for (i = 0; i < metricAttributesVector.size(); i++) {
                        MetricAttribute attrib = metricAttributesVector.get(i);

                        arrIDLeafNodes = new ItemDescriptor[14];
                        // The order of the leaf items must match the column order in
                        // initializeEnvironmentalLimitColumns: value, percent, status, recorded,
                        // job status, five client fields, three interface fields, and then the
                        // hidden column. There must be exactly 14 entries.
                        arrIDLeafNodes[0] = newItemDescriptor(attrib.value);
                        arrIDLeafNodes[1] = newItemDescriptor(attrib.percentage);
                        arrIDLeafNodes[2] = newItemDescriptor(attrib.status,
                                attrib.statusIconPath, attrib.statusHintText);
                        arrIDLeafNodes[3] = newItemDescriptor(attrib.whenLimitWasRecorded);
                        arrIDLeafNodes[4] = newItemDescriptor(attrib.jobStatus);
                        arrIDLeafNodes[5] = newItemDescriptor(attrib.clientWorkstationName);
                        arrIDLeafNodes[6] = newItemDescriptor(attrib.clientApplicationName);
                        arrIDLeafNodes[7] = newItemDescriptor(attrib.clientAccounting);
                        arrIDLeafNodes[8] = newItemDescriptor(attrib.clientProgramID);
                        arrIDLeafNodes[9] = newItemDescriptor(attrib.clientUserID);
                        arrIDLeafNodes[10] = newItemDescriptor(attrib.interfaceName);
                        arrIDLeafNodes[11] = newItemDescriptor(attrib.interfaceType);
                        arrIDLeafNodes[12] = newItemDescriptor(attrib.interfaceLevel);
                        arrIDLeafNodes[14 - 1] = newItemDescriptor(""); //Hidden Column

                        // The row label is the job or object name, followed by the current user in
                        // parentheses when one is present.
                        arrTTND[i] = new TreeTableNodeDescriptor(newDescriptorName(), attrib.description,
                                arrIDLeafNodes);
                        // The leaves share the category key, so the user object of a selected leaf
                        // identifies its category.
                        arrTTND[i].setUserObject(sCompareKey);

                        arrTTND[i].setLeaf(true);
                        // This is compared against the localized text, so the icon is only set for
                        // rows whose column 10 was exactly "AVAILABLE" after trimming.
                        if (attrib.jobStatus.equals(Utils.mri("AVAILABLE")))
                            arrTTND[i].setImageSrc(getIconForTreeNode(attrib.objectType));
                    }

                    //Update the environmental nodes and clear the metric attributes vector
                    m_htEnvironmentalLimitNodes.put(sParentNodeName, arrTTND);
                    metricAttributesVector.clear();
                }

                // The key is fixed here, before the leaves of this category are built, so the
                // leaves that are built later and the category node carry the same user object.
                sCompareKey = sLimitType + property;
                sParentNodeName = newDescriptorName();
                //Create a Tree Node for this limit category
                sCompareDescriptor = sDescriptor;

                // A category node has one empty item, so only its label is shown, spanning the
                // tree column.
                arrIDLeafNodes = new ItemDescriptor[1];
                arrIDLeafNodes[0] = newItemDescriptor(""); //Empty Label Column

                TreeTableNodeDescriptor ttndParent = new TreeTableNodeDescriptor(sParentNodeName, sDescriptor, arrIDLeafNodes);

                ttndParent.setLeaf(false);
                ttndParent.setUserObject(sCompareKey);

                // Preserve expand/collapse state
                if (m_ttndEnvironmentalLimitsDataTable != null) {
                    ttndParent.setExpandRequested(false);
                    for (TreeTableNodeDescriptor currentChild : m_ttndEnvironmentalLimitsDataTable) {
                        if (currentChild.getUserObject() != null &&
                                currentChild.getUserObject().equals(sCompareKey)) {
                            ttndParent.setExpandRequested(currentChild.isExpandRequested());
                        }
                    }
                }
                /*Collect the category nodes in a temporary vector, then convert it into an array*/
                tempChildPathNodes.add(ttndParent);
            }

            String name = (resultSet.getString(6) == null) ? "" : resultSet.getString(6).trim();
            String currentUser = (resultSet.getString(7) == null) ? "" : "  (" + resultSet.getString(7).trim() + ")";
            sDescriptor = name + currentUser;

            String status = null;
            String statusIconPath = null;
            String statusHintText = null;
            String formattedPercentage = null;
            String limitValue = null;
            // Column 5 is the percentage of the limit. The statuses are: below the approaching
            // threshold is normal, at or above the critical threshold is critical, and anything
            // between is approaching. For example, with thresholds of 80 and 90, the value 85 is
            // approaching and 90 is critical. A null column 5 reads as 0 and shows as normal. If
            // the critical threshold is below the approaching one, no value is approaching. All
            // three branches call m_percentageFormatter, which is never assigned in this class, so
            // it has to be set before rows are processed or this throws.
            if (resultSet.getDouble(5) < getApproachingLimitStatusThresholdEnvironmentalLimit()) {
                status = Utils.mri("HEALTH_CENTER_STATUS_NORMAL");
                statusIconPath = "mrm_resources/icons/status_normal1_16.gif";
                if (!property.equals("")) {
                    statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_LIMITS"), m_percentageFormatter.format(getApproachingLimitStatusThresholdEnvironmentalLimit()));
                } else {
                    statusHintText = Utils.mri("NO_MAXIMUM");
                }
            } else if (resultSet.getDouble(5) >= getCriticalStatusThresholdEnvironmentalLimit()) {
                status = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL");
                statusIconPath = "mrm_resources/icons/status_error3_16.gif";
                if (!property.equals("")) {
                    statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_LIMITS"), m_percentageFormatter.format(getCriticalStatusThresholdEnvironmentalLimit()));
                } else {
                    statusHintText = Utils.mri("NO_MAXIMUM");
                }
            } else {
                status = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT");
                statusIconPath = "mrm_resources/icons/status_warning2_16.gif";
                if (!property.equals("")) {
                    statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_LIMITS"),
                            m_percentageFormatter.format(getApproachingLimitStatusThresholdEnvironmentalLimit()),
                            m_percentageFormatter.format(getCriticalStatusThresholdEnvironmentalLimit()));
                } else {
                    statusHintText = Utils.mri("NO_MAXIMUM");
                }
            }

            // For a size unit, the current value is formatted as a display size. Otherwise it is
            // shown as trimmed text, and a null column 3 throws a NullPointerException here.
            if (resultSet.getString(20).equals("18207")) {
                limitValue = Utils.generateDisplaySize(resultSet.getBigDecimal(3), 2);
            } else {
                limitValue = resultSet.getString(3).trim();
            }
            // The percentage cell follows the same maximum test as the category label, so a
            // category without a maximum shows the no-maximum text in every row.
            if (resultSet.getString(9) != null && !resultSet.getString(9).trim().equals("0")) {
                if (resultSet.getString(5) == null) {
                    formattedPercentage = m_percentageFormatter.format(0.0);
                } else {
                    formattedPercentage = m_percentageFormatter.format(resultSet.getBigDecimal(5));
                }
            } else {
                formattedPercentage = Utils.mri("NO_MAXIMUM");
            }
            metricAttributesVector.add(
                new MetricAttribute(
                    sDescriptor,                                                                        //Name + Current User
                    limitValue,                                                                         //Limit Value
                    formattedPercentage,                                                                //Percentage
                    status,                                                                             //Status
                    statusIconPath,                                                                     //Status Icon
                    statusHintText,                                                                     //Status hint
                    (resultSet.getString(8) == null) ? "" : resultSet.getString(8),
                    Utils.formatTimestampForDisplay(resultSet.getString(4).trim().substring(0, 19),
                            3, 2),                                                                      //When Recorded
                    (resultSet.getString(10) == null) ? "" : ((resultSet.getString(10).trim().equals("AVAILABLE")) ? Utils.mri("AVAILABLE") : Utils.mri("NOT_AVAILABLE")),
                    (resultSet.getString(11) == null) ? "" : resultSet.getString(11).trim(),            //Client Workstation Name
                    (resultSet.getString(12) == null) ? "" : resultSet.getString(12).trim(),            //Client Application Name
                    (resultSet.getString(13) == null) ? "" : resultSet.getString(13).trim(),            //Client Accounting String
                    (resultSet.getString(14) == null) ? "" : resultSet.getString(14).trim(),            //Client Program Id
                    (resultSet.getString(15) == null) ? "" : resultSet.getString(15).trim(),            //Client User Id
                    (resultSet.getString(17) == null) ? "" : resultSet.getString(17).trim(),            //Interface Name
                    (resultSet.getString(18) == null) ? "" : resultSet.getString(18).trim(),            //Interface Type
                    (resultSet.getString(19) == null) ? "" : resultSet.getString(19).trim(),            //Interface Level
                    m_env));
        }

        // Create the leaf nodes of the last category
        arrTTND = new TreeTableNodeDescriptor[metricAttributesVector.size()];

        for (i = 0; i < metricAttributesVector.size(); i++) {
            MetricAttribute attrib = metricAttributesVector.get(i);

            arrIDLeafNodes = new ItemDescriptor[14];
            arrIDLeafNodes[0] = newItemDescriptor(attrib.value);
            arrIDLeafNodes[1] = newItemDescriptor(attrib.percentage);
            arrIDLeafNodes[2] = newItemDescriptor(attrib.status,
                    attrib.statusIconPath, attrib.statusHintText);
            arrIDLeafNodes[3] = newItemDescriptor(attrib.whenLimitWasRecorded);
            arrIDLeafNodes[4] = newItemDescriptor(attrib.jobStatus);
            arrIDLeafNodes[5] = newItemDescriptor(attrib.clientWorkstationName);
            arrIDLeafNodes[6] = newItemDescriptor(attrib.clientApplicationName);
            arrIDLeafNodes[7] = newItemDescriptor(attrib.clientAccounting);
            arrIDLeafNodes[8] = newItemDescriptor(attrib.clientProgramID);
            arrIDLeafNodes[9] = newItemDescriptor(attrib.clientUserID);
            arrIDLeafNodes[10] = newItemDescriptor(attrib.interfaceName);
            arrIDLeafNodes[11] = newItemDescriptor(attrib.interfaceType);
            arrIDLeafNodes[12] = newItemDescriptor(attrib.interfaceLevel);
            arrIDLeafNodes[14 - 1] = newItemDescriptor(""); //Hidden Column

            arrTTND[i] = new TreeTableNodeDescriptor(newDescriptorName(), attrib.description, arrIDLeafNodes);
            arrTTND[i].setUserObject(sCompareKey);

            arrTTND[i].setLeaf(true);
            if (attrib.jobStatus.equals(Utils.mri("AVAILABLE"))) {
                arrTTND[i].setImageSrc(getIconForTreeNode(attrib.objectType));
            }
        }

        // Add the last category's leaf nodes to the HashTable
        m_htEnvironmentalLimitNodes.put(sParentNodeName, arrTTND);

        // Fill in the m_ttndEnvironmentalLimitsDataTable array from tempChildPathNodes
        m_ttndEnvironmentalLimitsDataTable = new TreeTableNodeDescriptor[tempChildPathNodes.size()];
        // Vector.copyInto needs an array of at least the vector's size. The array length is
        // exactly the size, so the guard only skips the copy when there are no category nodes.
        if (m_ttndEnvironmentalLimitsDataTable.length > 0)
            tempChildPathNodes.copyInto(m_ttndEnvironmentalLimitsDataTable);
    }

    private void initializeEnvironmentalLimitColumns() {
        // There are 14 columns, and the last one is hidden. Leaf rows must supply exactly one item
        // per column in this order.
        m_cdEnvironmentalLimitsDataTable = new ColumnDescriptor[14];
        m_cdEnvironmentalLimitsDataTable[0] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[0].setDefaultWidth(16);
        // Grouping is enabled only on the value column, so its numbers are shown with thousands
        // separators.
        m_cdEnvironmentalLimitsDataTable[0].setType(1);
        m_cdEnvironmentalLimitsDataTable[0].setGroupingUsed(true);
        m_cdEnvironmentalLimitsDataTable[0].setHeaderAlignment(2);


        m_cdEnvironmentalLimitsDataTable[1] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("PERCENT_OF_LIMIT"));
        m_cdEnvironmentalLimitsDataTable[1].setDefaultWidth(16);
        m_cdEnvironmentalLimitsDataTable[1].setAlignment(3);
        m_cdEnvironmentalLimitsDataTable[1].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[2] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_STATUS"));
        m_cdEnvironmentalLimitsDataTable[2].setAlignment(2);
        m_cdEnvironmentalLimitsDataTable[2].setDefaultWidth(20);
        m_cdEnvironmentalLimitsDataTable[2].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[3] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_WHEN_VALUE_WAS_RECORDED"));
        m_cdEnvironmentalLimitsDataTable[3].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[3].setDefaultWidth(20);
        m_cdEnvironmentalLimitsDataTable[3].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[4] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_JOB_STATUS"));
        m_cdEnvironmentalLimitsDataTable[4].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[4].setDefaultWidth(15);
        m_cdEnvironmentalLimitsDataTable[4].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[5] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_WORKSTATION_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[5].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[5].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[5].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[6] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_APPLICATION_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[6].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[6].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[6].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[7] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_ACCOUNTING_STRING_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[7].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[7].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[7].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[8] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_PROGRAM_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[8].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[8].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[8].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[9] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_USER_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[9].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[9].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[9].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[10] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("INTERFACE_NAME_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[10].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[10].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[10].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[11] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("INTERFACE_TYPE_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[11].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[11].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[11].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[12] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("INTERFACE_LEVEL_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[12].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[12].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[12].setHeaderAlignment(2);

        // The hidden last column has an empty heading and matches the empty item added to every
        // leaf row.
        m_cdEnvironmentalLimitsDataTable[14 - 1] =
                new ColumnDescriptor(newDescriptorName(), ""); //Hidden Column
    }

    public ColumnDescriptor[] getActivityDataTableRowStructure() {
        return m_cdActivityDataTable;
    }

    public void setActivityDataTableSelection(TreeTableNodeDescriptor[] ttndActivityDataTableSelection) {
        m_ttndActivityDataTableSelection = ttndActivityDataTableSelection;
    }
}
