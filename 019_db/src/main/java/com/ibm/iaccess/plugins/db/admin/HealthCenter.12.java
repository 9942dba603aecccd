package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.DateTimeFormatTools;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Vector;

public class HealthCenter

 extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener

{
    private String m_sWhenLimitsEstablishedTimestamp = "";

    // Caches the children of each category node.
    // The key is the node's descriptor name, and the value is the node's children.
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htSystemLimitsNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();

    private TreeTableNodeDescriptor[] m_ttndSystemLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndSystemLimitsDataTableSelection;

    private String m_sSystemLimitsCollectionTimestamp = "";

    private NumberFormat m_percentageFormatter = null;

    public boolean retrieveSystemLimitsData(String monitorId ) throws Exception
    {
        StringBuilder sb = new StringBuilder(250);

        sb.append("SELECT ");
        sb.append("CASE LIMIT_TYPE ");
        sb.append("WHEN 'OBJECT' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_OBJECT_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'JOB' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_JOB_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'SYSTEM' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_SYSTEM_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'ASP' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_ASP_LIMITS")));
        sb.append("' ");
        sb.append("ELSE '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("UNKNOWN")));
        sb.append("' END CASE, ");
        sb.append("CASE LIMIT_CATEGORY ");
        sb.append("WHEN 'DATABASE' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_DATABASE_AND_SQL_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'JOURNAL' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_JOURNAL_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'SECURITY' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_SECURITY_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'MISCELLANEOUS' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_MISCELLANEOUS_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'WORK MANAGEMENT' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_WORK_MANAGEMENT_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'FILE SYSTEM' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_FILE_SYSTEM_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'SAVE RESTORE' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_SAVE_AND_RESTORE_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'CLUSTER' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_CLUSTER_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'COMMUNICATIONS' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_COMMUNICATIONS_LIMITS")));
        sb.append("' ");
        sb.append("ELSE '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("UNKNOWN")));
        sb.append("' END CASE, ");
        sb.append("COMMENTS, LIMIT_ID, MAXIMUM_VALUE, CURRENT_VALUE, ");
        sb.append("LAST_CHANGE_TIMESTAMP, JOB_NAME, USER_NAME, SYSTEM_SCHEMA_NAME, ");
        sb.append("SYSTEM_OBJECT_NAME, SYSTEM_TABLE_MEMBER, OBJECT_TYPE, ASP_NUMBER, ACTIVE_JOB_STATUS, ");
        sb.append("CURRENT_TIMESTAMP, PERCENT_OF_LIMIT ");
        sb.append("FROM ");
        sb.append("(SELECT LIMIT_TYPE, LIMIT_CATEGORY, COMMENTS, ");
        sb.append("LIMIT_ID, MAXIMUM_VALUE, CURRENT_VALUE, ");
        // PERCENT_OF_LIMIT is DECIMAL(5,2), so it holds at most 999.99. For example, 750 of 1000
        // gives 75.00. Column 17 returns it, and the status thresholds are compared against it.
        sb.append("DECIMAL(CURRENT_VALUE / MAXIMUM_VALUE * 100, 5, 2) AS PERCENT_OF_LIMIT, ");
        sb.append("LAST_CHANGE_TIMESTAMP, JOB_NAME, USER_NAME, ");
        sb.append("SYSTEM_SCHEMA_NAME, SYSTEM_OBJECT_NAME, SYSTEM_TABLE_MEMBER, OBJECT_TYPE, ASP_NUMBER, ");
        // ROW_NUMBER restarts at 1 for each (LIMIT_CATEGORY, LIMIT_ID) pair, numbering the newest
        // change first. This is what lets the outer filter keep the N most recent entries per
        // limit.
        sb.append("ACTIVE_JOB_STATUS, CURRENT_TIMESTAMP, ROW_NUMBER() OVER (PARTITION BY LIMIT_CATEGORY, ");
        sb.append("LIMIT_ID ORDER BY LAST_CHANGE_TIMESTAMP DESC) AS TOP_N_LIMITS ");
        sb.append("FROM QSYS2" + m_env.getSeparator() + "SYSLIMITS ");

        StringBuilder sbWhere = new StringBuilder();

        // If a schema name's search criteria are indicated, then filter the results to include
        // only limits recorded for objects in the indicated schemas.
        String sObjectSchemaName = getSystemLimitsSchemaName();

        // The ALL_NAMES text means no schema filter is applied. Any other value is parsed both as
        // a system name and as an SQL name, and the filter is added only if at least one of them
        // parses.
        if (!sObjectSchemaName.equals(Utils.mri("ALL_NAMES")))
        {
            SystemIdentifier systemSchemaName = null;
            SQLIdentifier sqlSchemaName = null;

            try
            {
                systemSchemaName = NameFactory.createSystemIdentifier(sObjectSchemaName, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER_WITH_WILDCARD);
            }
            catch (NameException namex)
                      {
                          // Ignore invalid names
                      }

            try
            {
                sqlSchemaName = NameFactory.createSQLIdentifier(sObjectSchemaName , NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD);
            }
            catch (NameException namex)
                      {
                          // Ignore invalid names
                      }

            if (systemSchemaName != null ||  sqlSchemaName != null)
            {
                sbWhere.append("SYSTEM_SCHEMA_NAME ");
                // Wildcards are matched with LIKE. An exact name is first resolved through the
                // schema so that the comparison is made against SYSTEM_SCHEMA_NAME, falling back
                // to the SQL name if the schema lookup does not provide a system name.
                if (sqlSchemaName != null && sqlSchemaName.hasWildCardCharacters())
                {
                    sbWhere.append("LIKE ");
                    sbWhere.append(sqlSchemaName.toSqlLiteralWithWildCard(NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME));
                }
                else
                {
                    sbWhere.append("= ");
                    // If a lookup fails, the failure is ignored, and the name stays as the user
                    // entered it.
                    Schema schema = DbObjectFactory.createSchema(sqlSchemaName, systemSchemaName);
                    try
                    {
                        schema.retrieveData(m_env);
                    }
                    catch (Exception e)
                      {
                          // Ignore
                      }

                    if (schema.getSystemName() != null)
                    {
                        sbWhere.append(schema.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSLIMITS.SYSTEM_SCHEMA_NAME));
                    }
                    else
                    {
                        sbWhere.append(schema.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME));
                    }
                }
                sbWhere.append(" ");
            }
        }

        // 0 or any other value adds no date filter. Case 3 is bounded on both sides, and both
        // expressions are passed true as their third argument.
        switch (getSystemLimitDateFiltering())
        {
          case 1:
            // Last change timestamp is before the specified date and time.
            if (sbWhere.length() > 0)
            {
                sbWhere.append("AND ");
            }

            sbWhere.append("LAST_CHANGE_TIMESTAMP");
            sbWhere.append(DateTimeFormatTools.convertCalendarToTimestampExpression(getSystemLimitRecordedBeforeDate(), true, false));
            sbWhere.append(" ");
            break;

          case 2:
            // Last change timestamp is after the specified date and time.
            if (sbWhere.length() > 0)
            {
                sbWhere.append("AND ");
            }

            sbWhere.append("LAST_CHANGE_TIMESTAMP");
            sbWhere.append(DateTimeFormatTools.convertCalendarToTimestampExpression(getSystemLimitRecordedAfterDate(), false, false));
            sbWhere.append(" ");
            break;

          case 3:
            // Last change timestamp is between the specified dates and times.
            if (sbWhere.length() > 0)
            {
                sbWhere.append("AND ");
            }

            sbWhere.append("LAST_CHANGE_TIMESTAMP");
            sbWhere.append(DateTimeFormatTools.convertCalendarToTimestampExpression(getSystemLimitRecordedBetweenAfterDate(), false, true));

            // The previous expression has no trailing space, so the fragment it returns must end
            // in one for this AND to parse.
            sbWhere.append("AND LAST_CHANGE_TIMESTAMP");
            sbWhere.append(DateTimeFormatTools.convertCalendarToTimestampExpression(getSystemLimitRecordedBetweenBeforeDate(), true, true));
            sbWhere.append(" ");
            break;
        }

        if (sbWhere.length() > 0)
        {
            sb.append("WHERE " + sbWhere);
        }

        // The outer filter keeps ranks 1 through N for each limit. With N = 3, a limit recorded
        // five times shows only its three newest rows.
        sb.append(") AS TOP_N_LIMITS WHERE TOP_N_LIMITS <= ");
        sb.append(getSystemLimitsNumberOfObjects());

        // Sort the results by type (descending), category, ID and rank (so that the newest limits are shown first).
        sb.append(" ORDER BY LIMIT_TYPE DESC, LIMIT_CATEGORY, LIMIT_ID, TOP_N_LIMITS");

        AcsLogUtil.logFine("Health Center System Limits Query --> " + sb.toString());

        // Initialize.
        m_sSystemLimitsCollectionTimestamp = "";
        // Both timestamps are cleared before the query runs, so a run that finds no rows leaves
        // them empty.
        m_sWhenLimitsEstablishedTimestamp = "";

        boolean bRecordsFound = false;

        Statement st = null;

        try
        {
            // A scrollable result set is requested so that isBeforeFirst can report whether any
            // rows exist before they are read.
            st = m_env.getConnection().createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);

            ResultSet rs = st.executeQuery(sb.toString());

            // If records are present, then load them into a cache in preparation for eventually populating the table's model.
            if (rs != null && rs.isBeforeFirst())
            {
                // The columns are set up before the tree is built, and only when there are rows.
                // An empty result instead shows the message in place of the rows.
                initializeSystemLimitsColumns();
                intitializeSystemLimitsTree(rs);
                bRecordsFound = true;

            }
            else
            {
                // Supply an explanatory message to be displayed in the table.
                initializeEmptyTree(Utils.mri("HEALTH_CENTER_NO_OBJECTS_MATCH"), 5);
            }

            Utils.closeRS(rs);
        }
        finally
        {
            Utils.closeStmt(st);
        }

        return bRecordsFound;
    }

    private void intitializeSystemLimitsTree(ResultSet rs) throws Exception
    {
        // Clear the nodes cache.
        m_htSystemLimitsNodes.clear();

        // Reset the selection.
        m_ttndSystemLimitsDataTableSelection = new TreeTableNodeDescriptor[0];

        String sRowType = null;
        Vector vTableNodes = new Vector();
        Vector vNodeRows = new Vector();
        String sPreviousRowType = "";
        String sRowDescriptor = null;
        SystemLimitsMetricAttribute metric;

        setSystemLimitsDataTableSelection(null);

        boolean bFirstRow = true;

        // Group the rows by limit type: each type becomes a category node, and the rows
        // of that type become its children, cached by the category node's descriptor name.
        while (rs.next())
        {
            // Column 1 is the translated type text from the first CASE. Appending "" turns a null
            // into the text "null", so the comparison below never throws.
            String sCurrentRowType = (rs.getString(1) + "");

            if (!sPreviousRowType.equals(sCurrentRowType))
            {
                // On the first row, record the collection timestamp; otherwise cache the previous category's children.
                if (bFirstRow)
                {
                    bFirstRow = false;

                    // Column 16 is CURRENT_TIMESTAMP, read from the first row only. The substring
                    // keeps the first 19 characters (date and time to the second), and it throws
                    // if the text is shorter than 19.
                    m_sSystemLimitsCollectionTimestamp = Utils.formatTimestampForDisplay(rs.getString(16).trim().substring(0, 19),
                                                                               DateFormat.SHORT, DateFormat.MEDIUM);
                }
                else
                {
                    // Reaching this branch means the type has changed, so the rows gathered so far
                    // belong to the previous category. They are built into leaf nodes and cached
                    // under that category's descriptor name before the new category starts.
                    TreeTableNodeDescriptor[] nodeDescriptors = new TreeTableNodeDescriptor[vNodeRows.size()];

                    for (int i = 0; i < vNodeRows.size(); i++)
                    {
                        metric = (SystemLimitsMetricAttribute)vNodeRows.get(i);

                        nodeDescriptors[i] = new TreeTableNodeDescriptor(newDescriptorName(), metric.type + metric.supportedValue, buildSystemLimitsRow(metric));

                        nodeDescriptors[i].setUserObject(sRowType);
                        nodeDescriptors[i].setLeaf(true);

                        if (!metric.jobStatus.equals(Utils.mri("NOT_AVAILABLE")))
                        {
                            nodeDescriptors[i].setImageSrc("mrm_resources/icons/job16.gif");
                        }
                    }

                    m_htSystemLimitsNodes.put(sRowDescriptor, nodeDescriptors);

                    vNodeRows.clear();
                }

                // Initialize the row type.
                sRowType = sCurrentRowType;
                // This name is created before the children are cached, and it becomes the key they
                // are stored under later. The category node must therefore use this same name.
                sRowDescriptor = newDescriptorName();

                TreeTableNodeDescriptor categoryDescriptor = new TreeTableNodeDescriptor(sRowDescriptor, sCurrentRowType, new ItemDescriptor[] { newItemDescriptor("") });

                categoryDescriptor.setLeaf(false);
                categoryDescriptor.setUserObject(sRowType);

                // Always allow previously expanded nodes to remain expanded.
                if (m_ttndSystemLimitsDataTable != null)
                {
                    // Expansion is looked up by the category's type text in the previous table, so
                    // a category that was expanded stays expanded after a refresh. A type that is
                    // new to the table starts collapsed.
                    categoryDescriptor.setExpandRequested(false);
                    for (TreeTableNodeDescriptor ttnd : m_ttndSystemLimitsDataTable)
                    {
                        if (ttnd.getUserObject() != null && ttnd.getUserObject().equals(sRowType))
                        {
                            categoryDescriptor.setExpandRequested(ttnd.isExpandRequested());
                        }
                    }
                }

                vTableNodes.add(categoryDescriptor);

                sPreviousRowType = sCurrentRowType;
            }

            // Determine the row's status from its percentage of the limit.
            String maximumVal = rs.getString(4);
            String maxUtilPct = null;
            String iconFileRef = null;
            String statusStr = null;

            // Values below the approaching threshold are normal, values at or above the critical
            // threshold are critical, and everything in between is approaching. The critical check
            // must come after the normal check so that the ranges stay exclusive. A null column 17
            // reads as 0 and is treated as normal.
            if (rs.getDouble(17) < getApproachingLimitStatusThresholdSystemLimits())
            {
                statusStr = Utils.mri("HEALTH_CENTER_STATUS_NORMAL");
                iconFileRef = "mrm_resources/icons/status_normal1_16.gif";
                // m_percentageFormatter starts as null and is not set in this class, so it must be
                // assigned before rows are loaded. An empty maximum value shows the no-maximum
                // text instead of a hint.
                maxUtilPct = !maximumVal.equals("")
                             ? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_LIMITS"),
                                 m_percentageFormatter.format(getApproachingLimitStatusThresholdSystemLimits()))
                             : Utils.mri("NO_MAXIMUM");
            }
            else if (rs.getDouble(17) >= getCriticalStatusThresholdSystemLimits())
            {
                statusStr = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL");
                iconFileRef = "mrm_resources/icons/status_error3_16.gif";
                maxUtilPct = !maximumVal.equals("")
                    ? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_LIMITS"),
                        m_percentageFormatter.format(getCriticalStatusThresholdSystemLimits()))
                    : Utils.mri("NO_MAXIMUM");
            }
            else
            {
                statusStr = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT");
                iconFileRef = "mrm_resources/icons/status_warning2_16.gif";
                maxUtilPct = !maximumVal.equals("")
                    ? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_LIMITS"),
                        m_percentageFormatter.format(getApproachingLimitStatusThresholdSystemLimits()),
                        m_percentageFormatter.format(getCriticalStatusThresholdSystemLimits()))
                    : Utils.mri("NO_MAXIMUM");
            }

            // The constructor arguments follow the select-list order, not the column numbers:
            // category, comments, current value, percent, status, icon, hint, last change, job,
            // user, schema, object, member, object type, ASP, maximum, job status. Reordering the
            // SELECT means rewriting these indexes.
            vNodeRows.add(new SystemLimitsMetricAttribute(
                                rs.getString(2) == null ? "" : rs.getString(2).trim(),
                                rs.getString(3) == null ? "" : rs.getString(3).trim(),
                                rs.getString(6) == null ? "" : rs.getString(6).trim(),
                                rs.getString(17) == null ? "" : rs.getString(17).trim(),
                                statusStr, iconFileRef, maxUtilPct,
                                Utils.formatTimestampForDisplay(rs.getString(7).trim().substring(0, 19),
                                                                                                    DateFormat.SHORT, DateFormat.MEDIUM),
                                rs.getString(8) == null ? "" : rs.getString(8).trim(),
                                rs.getString(9) == null ? "" : rs.getString(9).trim(),
                                rs.getString(10) == null ? "" : rs.getString(10).trim(),
                                rs.getString(11) == null ? "" : rs.getString(11).trim(),
                                rs.getString(12) == null ? "" : rs.getString(12).trim(),
                                rs.getString(13) == null ? "" : rs.getString(13).trim(),
                                rs.getString(14) == null ? "" : rs.getString(14).trim(),
                                rs.getString(5) == null || rs.getString(5).trim().equals("0") ? "" : // Maximum value.
                                    "  (" +
                                       NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale()).format(rs.getBigDecimal(5)) +
                                    ")",
                                rs.getString(15) == null ? Utils.mri("NOT_AVAILABLE") :
                                    MessageFormat.format(Utils.mri("GENERIC_WITH_PARENS"),
                                    Utils.mri("ACTIVE"), rs.getString(15).trim()),
                                m_env));
        }

        // This step flushes the last category, because the loop only caches a category when the
        // next one begins. The rows are always non-empty here, since the caller checks
        // isBeforeFirst before calling this method.
        TreeTableNodeDescriptor[] nodeDescriptors = new TreeTableNodeDescriptor[vNodeRows.size()];

        for (int i = 0; i < vNodeRows.size(); i++)
        {
            metric = (SystemLimitsMetricAttribute)vNodeRows.get(i);

            nodeDescriptors[i] = new TreeTableNodeDescriptor(newDescriptorName(), metric.type + metric.supportedValue, buildSystemLimitsRow(metric));
            nodeDescriptors[i].setUserObject(sRowType);
            nodeDescriptors[i].setLeaf(true);

            if (!metric.jobStatus.equals(Utils.mri("NOT_AVAILABLE")))
            {
                nodeDescriptors[i].setImageSrc("mrm_resources/icons/job16.gif");
            }
        }

        m_htSystemLimitsNodes.put(sRowDescriptor, nodeDescriptors);

        // Transfer the category nodes to the table's backing array.
        m_ttndSystemLimitsDataTable = new TreeTableNodeDescriptor[vTableNodes.size()];

        // The array length equals the number of categories, so copying is skipped only when there
        // are none.
        if (m_ttndSystemLimitsDataTable.length > 0)
        {
            vTableNodes.copyInto(m_ttndSystemLimitsDataTable);
        }
    }
}
