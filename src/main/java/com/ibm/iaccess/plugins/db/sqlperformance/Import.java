package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;

/**
 * Import dialog implementation.
 * DataBean and TaskActionListener
 */
public class Import extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener
{
    //Property names
    private static final String DIALOG_NAME     = "Import";
    private static final String SCHEMA          = "SCHEMA";
    private static final String TABLE_NAME      = "DATA_FILE";
    private static final String HELP_BTN        = "HELP_BTN";

    //Variable declarations
    private String m_sName                      = null;
    private Schema m_schema                     = null;
    private ValueDescriptor[] m_vdSchema        = null;
    private String m_sTableName                 = null;
    private ValueDescriptor[] m_vdTableName     = null;
    private String m_selectedTable              = null;
    private PerformanceData.Type m_type         = null;
    private final PerformanceCenter m_pc;

    public Import(DBEnvironment env, PerformanceCenter pc)
    {
        super();
        m_env = env;
        m_pc = pc;
    }

    public void show()
    {
        try
        {
            //Create a new user task manager for the "Import" dialog
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBPMRI", null, DIALOG_NAME,
                                new DataBean[]{this}, null, null, this.getClass().getClassLoader());

            //Set the title of the dialog
            String title = MessageFormat.format(Utils.mri("PANEL_TITLE_IMPORT_SQL_PERFORMANCE_DATA"), m_env.getSystemAndDBForPanelTitle());
            m_utm.setCaptionText(DIALOG_NAME, title);
            m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/sql16.gif");

            //Perform specific initializations
            m_utm.initializeDataBeans();

            //Register listeners
            m_utm.addTaskActionListener(this);
            // Only completion of the SCHEMA element triggers a table list refresh.
            m_utm.addTaskNotifyCompleteListener(this, SCHEMA);
            m_utm.addCommitListener(this);

            //Hide the Help button
            m_utm.setShown(HELP_BTN, false);

            //Invoke the "Import" dialog
            m_utm.invoke();
        }
        catch (Exception e)
        {
            // This is a fresh task manager around the performance center because m_utm may not
            // exist if the failure came before or during its creation.
            new AuimlTaskMessage(e, m_env, new AcsUserTaskManager(m_pc)).display();
        }
    }

    /**
     * Action Performed event listener handler for dialog buttons
     * Recognize and process events for dialog buttons
     */
    public void actionPerformed(TaskActionEvent event)
    {
        String actionCommand = event.getActionCommand();

        //Recognize and process events for dialog buttons
        if (actionCommand.equals("COMPLETE"))
        {
            // doTheImport may return null only if importData does. In that case no list is
            // switched to.
            PerformanceData data = null;
            try
            {
                data = doTheImport();
            }
            catch (IllegalUserDataException e)
            {
                // doTheImport has already shown the error to the user.
                Utils.logException("Import failed", e);
                return;
            }
            if (null != data)
            {
                PerformanceCenter.PerformanceDataList pcList = null;
                switch(data.m_type)
                {
                case DB_MONITOR:
                    pcList = PerformanceCenter.PerformanceDataList.DBMONITORS;
                    break;
                case PC_SNAPSHOT:
                    pcList = PerformanceCenter.PerformanceDataList.PCSNAPSHOTS;
                    break;
                case PC_EVENT_MONITOR:
                    pcList = PerformanceCenter.PerformanceDataList.PCEVENTMONITORS;
                    break;
                // Types without a list mapping leave pcList null.
                default:
                    break;
                }

                // show the list holding the newly imported data
                if (m_pc.isVisible())
                    m_pc.switchToList(pcList, true);
            }
        }
    }

    /**
     * Task Notify Complete Listener
     * Recognize and process the "Complete" method for components
     * @param tncEvent
     */
    public void taskCompleted(TaskNotifyCompleteEvent tncEvent)
    {
        String elementName = tncEvent.getElementName();
        if (elementName.equals(SCHEMA))
        {
            // The table field is disabled while its list is rebuilt for the new schema, so a
            // half-built list is never selectable.
            m_utm.setEnabled(TABLE_NAME, false);
            refreshTableList(getSchemaObject());
            m_utm.refreshElement(TABLE_NAME);
            m_utm.setEnabled(TABLE_NAME, true);
        }
    }

    /**
     * Sets the value of the "Name" field
     * @param value The import name
     */
    public void setName(String value) throws IllegalUserDataException { m_sName = (value == null) ? "" : value.trim(); }

    /**
     * Gets the value of the "Name" field
     * @return Returns the entered import name
     */
    public String getName() { return m_sName; }

    /**
     * Get the list of schemas retrieved from the database
     * @return Returns the schema value descriptors
     */
    public ValueDescriptor[] getSchemaList() { return m_vdSchema; }

    /**
     * Sets the value of the schema object
     * @param strSchemaName
     */
    public void setSchema(String strSchemaName) throws IllegalUserDataException
    {
        // validate as a user entered schema name
        m_schema = NameTools.validateUserEnteredSchema(strSchemaName, m_vdSchema, true, m_env);
        // A schema typed by the user is added to the choices if it was not already there. The
        // element is then refreshed so the combo box shows it.
        m_vdSchema = addDbObjectToValueDescriptors(m_schema, m_vdSchema);
        m_utm.refreshElement(SCHEMA);
    }

    /**
     *Gets the entered name of the schema
     * @return Returns a String identifying the schema, if it hasn't been set, it returns a blank String
     */
    public String getSchema() { return (m_schema == null) ? "" : m_schema.getDisplayName(); }

    /**
     * Gets the selected schema object
     * @return Returns the schema object, or null if it hasn't been set
     */
    public Schema getSchemaObject() { return m_schema; }

    /**
     * Returns the list of tables
     * @return Returns a list of tables
     */
    public ValueDescriptor[] getTableNameList() { return m_vdTableName; }

    /**
     * Set name display name of the table
     * @param value table display name
     */
    public void setTableName(String value) throws IllegalUserDataException { m_sTableName = value; }

    /**
     * Get the display name of the table
     * @return Returns the table display name
     */
    public String getTableName() { return m_sTableName; }

    /* (non-Javadoc)
     * @see com.ibm.ui.framework.DataBean#load()
     */
    @Override
    public void load()
    {
        //Initialize the import name to default blank
        m_sName = "";

        //Schema list
        try
        {
            SchemaListManager manager = new SchemaListManager(m_env);
            // QTEMP is left out of the choices. On failure the list becomes empty instead of null,
            // so the default schema can still be added below.
            m_vdSchema = dbListToValueDescriptors(manager.getUsersSchemaListNoQtemp(), true);
        }
        catch (Exception e1)
        {
            Utils.logException("Could not retrieve schema list", e1);
            m_vdSchema = new ValueDescriptor[0];
        }

        //Set the selected schema to the system default
        m_schema = m_env.getDefaultSchema();
        m_vdSchema = addDbObjectToValueDescriptors(m_schema, m_vdSchema);
        refreshTableList(m_schema);
    }

    /* (non-Javadoc)
     * @see com.ibm.ui.framework.DataBean#verifyChanges()
     */
    @Override
    public void verifyChanges() throws IllegalUserDataException
    {
        try
        {
            PerformanceData.isNameValidAndUnique(m_sName, m_env);

            // The table comes from the descriptor list built by refreshTableList. A typed name
            // that is not in that list resolves to null and is rejected.
            Table table = (Table)getUserObjectFromDescriptorList(m_vdTableName, m_sTableName);
            if (null == table)
                throw new Exception(Utils.mri("SPECIFYTABLE"));

            // The type is stored here because doTheImport reads m_type and m_selectedTable rather
            // than checking again. verifyChanges must therefore succeed before COMPLETE is
            // handled.
            m_type = getPerformanceDataFileType(table);

            if (null == m_type)
            {
                AcsLogUtil.logFine("Table does not appear to contain SQL performance data!");
                throw new Exception(Utils.mri(AcsMriKeys_db.TABLE_DOES_NOT_CONTAIN_SQL_PERFORMANCE_DATA));
            }

            // the data file must not already be in use by other performance data
            PerformanceData data = PerformanceData.lookup(table.getSystemName().toSqlObjectReference(),
                    table.getSystemSchema().toSqlObjectReference(), m_env);

            if (null != data)
            {
                // Importing the same data file twice is refused. The message names the table, the
                // detected type and the existing entry that already uses it.
                throw new Exception(MessageFormat.format(Utils.mri("MONITOR_DATA_FILE_ALREADY_IN_USE"),
                    table.getQualifiedDisplayName(m_env), m_type.getDisplayType(), data.getName()));
            }

            // save the selected table for later use by doTheImport()
            m_selectedTable = table.getSystemName().toSqlObjectReference();
        }
        catch (Exception e)
        {
            // Every failure, including the message-only Exceptions thrown above, is turned into
            // IllegalUserDataException so the dialog shows the text and stays open.
            throw new IllegalUserDataException(e.getMessage());
        }
    }

    /**
     * Performs the actual import, using data saved by verifyChanges();
     */
    public PerformanceData doTheImport() throws IllegalUserDataException
    {
        PerformanceData data = null;
        try
        {
            ControlFileManager manager = new ControlFileManager(m_env);
            // m_schema is dereferenced without a check, so a schema must be set by load or
            // setSchema before this runs.
            data = manager.importData(m_sName, m_schema.getSystemName().toSqlObjectReference(), m_type, m_selectedTable);
        }
        catch (Exception e)
        {
            // The error is shown to the user here and then rethrown, so callers receive an
            // exception rather than a null result for a failed import.
            new AuimlTaskMessage(e, m_env, m_utm).display();
            throw new IllegalUserDataException(e.getMessage());
        }
        return data;
    }

    /**
     * Built once and shared. Only tables with this column are offered in the table list.
     */
    private static final SQLIdentifier REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("QQTIME", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);

    /**
     * Refresh the list of tables in the table combo box based on the specified schema
     * @param schema The schema to get the table list from
     */
    public void refreshTableList(Schema schema)
    {
        // The name and list are reset before the lookup, so a null schema or a failed query leaves
        // an empty list with no stale selection.
        m_sTableName = "";       //blank because table hasn't been initialized
        m_vdTableName = new ValueDescriptor[0];
        try
        {
            if (schema != null)
            {
                // only tables that have a QQTIME column
                DbObjectList systemTables = DbObjectList.getTables(m_env, null, schema.getSystemName(),
                        REQUIRED_COLUMN);

                if (systemTables.size() > 0)
                {
                    m_vdTableName = dbListToValueDescriptors(systemTables, true, true);
                    // The first table found is preselected.
                    m_sTableName = systemTables.get(0).getDisplayName();
                }
            }
        }
        catch (Exception e1)
        {
            Utils.logException("Failed to retrieve the table list in refreshTableList", e1);
        }
    }

    /**
     * True only when the table has every column listed below. Utils.checkObject runs first, so a
     * missing file or lacking SELECT authority ends the check with its exception instead of a
     * false result.
     */
    private boolean isPerformanceDataFile(Table table) throws Exception
    {
        // verify the file exists and that we have access to it...
        Utils.checkObject(m_env, table.getSystemName(), table.getSystemSchema(), "*FILE", "SELECT", true);

        // The list is one comma-separated string with a trailing space, handed whole to
        // containsColumns. Dropping a name makes the check looser, and adding one rejects files
        // that lack it.
        StringBuilder sbQuery = new StringBuilder(250);
        sbQuery.append("QQRID, QQTIME, QQJFLD, QQRDBN, QQSYS, QQJOB, QQUSER, QQJNUM, QQUCNT, ");
        sbQuery.append("QQUDEF, QQSTN, QQQDTN, QQQDTL, QQMATN, QQMATL, QQTLN, QQTFN, QQTMN, ");
        sbQuery.append("QQPTLN, QQPTFN, QQPTMN, QQILNM, QQIFNM, QQIMNM, QQNTNM, QQNLNM, QQSTIM, ");
        sbQuery.append("QQETIM, QQKP, QQKS, QQTOTR, QQTMPR, QQJNP, QQEPT, QQDSS, QQIDXA, ");
        sbQuery.append("QQORDG, QQGRPG, QQJNG, QQUNIN, QQSUBQ, QQHSTV, QQRCDS, QQRCOD, QQRSS, ");
        sbQuery.append("QQREST, QQRIDX, QQFKEY, QQKSEL, QQAJN, QQIDXD, QQC11, QQC12, ");
        sbQuery.append("QQC13, QQC14, QQC15, QQC16, QQC18, QQC21, QQC22, ");
        sbQuery.append("QQC23, QQI1, QQI2, QQI3, QQI4, QQI5, ");
        sbQuery.append("QQI6, QQI7, QQI8, QQI9, QQIA, QQF1, ");
        sbQuery.append("QQF2, QQF3, QQC61, QQC81, QQC82, QQC83, ");
        sbQuery.append("QQC84, QQC101, QQC102, QQC103, QQC104, QQC105, ");
        sbQuery.append("QQC106, QQC181, QQC182, QQC183, QQC301, QQC302, ");
        sbQuery.append("QQC303, QQ1000, QQTIM1, QQTIM2, QVQTBL, QVQLIB, ");
        sbQuery.append("QVPTBL, QVPLIB, QVINAM, QVILIB, QVQTBLI, QVPTBLI, ");
        sbQuery.append("QVINAMI, QVBNDY, QVJFANO, QVPARPF, QVPARPL, QVC11, ");
        sbQuery.append("QVC12, QVC13, QVC14, QVC15, QVC16, QVC17, ");
        sbQuery.append("QVC18, QVC19, QVC1A, QVC1B, QVC1C, QVC1D, ");
        sbQuery.append("QVC1E, QVC1F, QWC11, QWC12, QWC13, QWC14, ");
        sbQuery.append("QWC15, QWC16, QWC17, QWC18, QWC19, QWC1A, ");
        sbQuery.append("QWC1B, QWC1C, QWC1D, QWC1E, QWC1F, QVC21, ");
        sbQuery.append("QVC22, QVC23, QVC24, QVCTIM, QVPARD, QVPARU, ");
        sbQuery.append("QVPARRC, QVRCNT, QVFILES, QVP151, QVP152, QVP153, ");
        sbQuery.append("QVP154, QVP155, QVP156, QVP157, QVP158, QVP159, ");
        sbQuery.append("QVP15A, QVP15B, QVP15C, QVP15D, QVP15E, QVP15F, ");
        sbQuery.append("QVC41, QVC42, QVC43, QVC44, QVC81, QVC82, ");
        sbQuery.append("QVC83, QVC84, QVC85, QVC86, QVC87, QVC88, ");
        sbQuery.append("QVC101, QVC102, QVC103, QVC104, QVC105, QVC106, ");
        sbQuery.append("QVC107, QVC108, QVC1281, QVC1282, QVC1283, QVC1284, ");
        sbQuery.append("QVC3001, QVC3002, QVC3003, QVC3004, QVC3005, QVC3006, ");
        sbQuery.append("QVC3007, QVC3008, QVC5001, QVC5002, QVC1000, QWC1000 ");

        return table.containsColumns(sbQuery.toString(), m_env);
    }

    /**
     * Works out which kind of performance data a table holds. It returns null when the table lacks
     * the required column set, defaults to DB_MONITOR, and returns a plan cache type only when the
     * first matching row marks it as one.
     */
    private PerformanceData.Type getPerformanceDataFileType(Table table) throws Exception
    {
        // The column check runs first, so the query below is only issued against tables known to
        // have QQRID, QQC11, QQC12 and QQC13.
        if (!isPerformanceDataFile(table))
            return null;

        // we have a file with performance data columns, but what kind?
        PerformanceData.Type retval = PerformanceData.Type.DB_MONITOR;
        StringBuilder queryStmt = new StringBuilder(250);
        queryStmt.append("SELECT QQC11, QQC13 FROM " + NameTools.formatObjectNameForSQL(table.getSystemName(),
            table.getSystemSchema(), m_env));

        // Only the first row matching this filter is read. A table with no such row stays
        // DB_MONITOR.
        queryStmt.append(" WHERE QQRID = 3018 AND QQC12 = 'S'");

        AcsLogUtil.logFine("Plan cache data file check: " + queryStmt.toString());

        Statement stmt = null;
        try
        {
            stmt = m_env.getConnection().createStatement();
            ResultSet rs = stmt.executeQuery(queryStmt.toString());
            if (rs.next())
            {
                String qqc11 = rs.getString(1);
                // "P" in QQC11 marks plan cache data. Any other value leaves the DB_MONITOR
                // default in place.
                if (qqc11.trim().equals("P"))
                {
                    // check QQC13 - identifies type of plan cache data (E: event)
                    String qqc13 = rs.getString(2);
                    // QQC13 may be null, so it is null-checked before trimming. Null or any value
                    // other than "E" gives PC_SNAPSHOT.
                    if (qqc13 != null && qqc13.trim().equals("E"))
                        retval = PerformanceData.Type.PC_EVENT_MONITOR;
                    else
                        retval = PerformanceData.Type.PC_SNAPSHOT;
                }
            }
        }
        finally
        {
            // Closing the statement in finally also releases it when the query throws. The
            // ResultSet is not closed on its own and is left to the statement close.
            Utils.closeStmt(stmt);
        }

        return retval;
    }
}
