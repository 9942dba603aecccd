/*
 * Holds the dialog state for changing query attributes or the current degree of parallelism,
 * checks what the user enters, and turns it into a script of CHGQRYA commands or one SET CURRENT
 * DEGREE statement. load builds the choice lists and default values for the chosen operation. It
 * must run before the setters and builders that compare against the current-setting text. The UI
 * framework then reads and writes the get/set pairs, while addJobs and removeSelectedJobs keep the
 * job table used by the full operation. verifyChanges checks rules that span fields. getScript
 * maps each display text back to a command keyword and emits one command per listed job, one
 * command with JOB(*), or one SQL statement.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.as400.access.Job;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

/**
 *
 * Bean that manages the UI for Change Query Attributes and Set Current Degree.
 *
 */


@Copyright("Licensed Materials - Property of Example Vendor\n" +
    "5733-XJ1\n" +
    "(C) Copyright Example Vendor Inc. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
public class ChangeQueryAttributesBean extends AuimlDataBean
    implements BrowseJobs.JobListManager
{
    /**
     * Bounds checked by setQueryTimeLimit. Both ends are inclusive, so 0 and the maximum are
     * accepted, and anything above the maximum is rejected with a message that quotes both
     * numbers.
     */
    private static final long MINIMUM_QUERY_TIME_LIMIT = 0;
    private static final long MAXIMUM_QUERY_TIME_LIMIT = 2147352578L;
    /**
     * Inclusive bounds for setQueryTemporaryStorageLimit, applied the same way as the time limit
     * bounds.
     */
    private static final long MINIMUM_QUERY_STORAGE_LIMIT = 0;
    private static final long MAXIMUM_QUERY_STORAGE_LIMIT = 2147352578L;
    /**
     * Inclusive bounds for setNumberOfTasks. load's default of 2 tasks sits at the lower bound, so
     * a count such as 1 or 10000 is refused.
     */
    private static final long MINIMUM_NUMBER_OF_TASKS = 2;
    private static final long MAXIMUM_NUMBER_OF_TASKS = 9999;
    
    /**
     * Decides which lists load builds, which parameters the command includes, and whether
     * getScript emits CL or SQL. It stays at the full operation unless the int constructor
     * receives one of the five known constants.
     */
    private int m_nOperation = CHGQRYA_ALL_OPERATION;

    /**
     * When true, buildCommandTemplate returns null if every parameter resolves to *SAME and no
     * options schema is used, so getScript yields no script at all.
     */
    private boolean m_bOnlyGenerateCommandWhenChanges = false;
    
    // Variables for the list of changed job attributes.
    private ItemDescriptor[][]      m_idJobs;
    /**
     * Five columns in the order name, user, number, subsystem, current user. Each row of m_idJobs
     * follows this order, and its first cell carries the Job object that getScript and addJobs
     * cast back.
     */
    private ColumnDescriptor[]      m_cdJobsStructure;
    /**
     * Row indexes into m_idJobs chosen in the grid. removeSelectedJobs uses every value directly
     * as an index into the current table.
     */
    private int[]                   m_iJobsSelection;
    private ColumnSortDescriptor[]  m_csdJobs;

    // Other variables 
    private String m_sQueryTimeLimit;
    /**
     * Choice list for the time limit field. setQueryTimeLimit also accepts a typed digits-only
     * number that is not in this list.
     */
    private ValueDescriptor[] m_vdQueryTimeLimit;

    /**
     * Holds either one of the list texts or a digits-only number. buildCommandTemplate maps the
     * texts to keywords and passes numbers through unchanged.
     */
    private String m_sQueryTemporaryStorageLimit;
    private ValueDescriptor[] m_vdQueryTemporaryStorageLimit;
    
    /**
     * Display text of the chosen degree option, compared by exact text in buildCommandTemplate and
     * buildSQLStatement. When a count was typed, it holds the SPECIFY_NUMBER_OF_TASKS text and the
     * count itself lives in m_dNumberOfTasks.
     */
    private String m_sProcessingOption;
    private ValueDescriptor[] m_vdProcessingOption;
    /**
     * Stored as a double but truncated to an int when written into a command, so 7.9 is emitted as
     * 7.
     */
    private double m_dNumberOfTasks;
    
    /**
     * The asynchronous job usage and remote job choices reach the command only when the
     * multi-system check in buildCommandTemplate passes.
     */
    private String m_sAsynchronousJobUsage;
    private ValueDescriptor[] m_vdAsynchronousJobUsage;

    private String m_sApplyToRemoteJobs;
    private ValueDescriptor[] m_vdApplyToRemoteJobs;

    /**
     * Options file schema. load sets it to QUSRSYS for the full operation, and verifyChanges
     * requires it whenever m_bUseOptionsFile is set.
     */
    private Schema m_optionsFileSchema = null;
    private ValueDescriptor[] m_vdOptionsFileSchema;
    private boolean m_bUseOptionsFile;

    /**
     * Display text for the keep-the-current-value choice, set by load. Setters and both command
     * builders compare against it, so load must run before them.
     */
    private String m_useCurrentSetting;
    /**
     * Cache filled on the first call to getNumberLogicalCPUsPlusOne; null means the count has not
     * been queried yet.
     */
    private String m_numberProcessorsPlusOne = null;

    // Operation that the user page is built for.
    public static final int CHGQRYA_ALL_OPERATION   = 0;
    /**
     * The two SET_CURRENT_DEGREE codes make getScript produce SQL, and the other three produce
     * CHGQRYA commands.
     */
    public static final int CHGQRYA_NBRTASKS_OPERATION  = 1;
    public static final int SET_CURRENT_DEGREE_OPERATION  = 3;
    public static final int CHGQRYA_IMPORT_DATA_OPERATION = 4;
    public static final int SET_CURRENT_DEGREE_INDEX_BUILD_OPERATION = 5;


    //============================================================
    //  ChangeQueryAttributesBean
    //============================================================
    public ChangeQueryAttributesBean()
    {
        // Leaves m_nOperation at the full operation.
        super();
    }

    //============================================================
    // ChangeQueryAttributesBean
    //============================================================
    public ChangeQueryAttributesBean(int operation)
    {
        super();
        // Only the five operation constants are accepted. Any other value, for example 2, reaches
        // the default branch, is logged, and leaves the full operation in place.
        switch (operation) {
            case CHGQRYA_ALL_OPERATION:
            case CHGQRYA_NBRTASKS_OPERATION:
            case SET_CURRENT_DEGREE_OPERATION:
            case CHGQRYA_IMPORT_DATA_OPERATION:
            case SET_CURRENT_DEGREE_INDEX_BUILD_OPERATION:
                m_nOperation = operation;
                break;
            default:
                AcsLogUtil.logFine("Unknown operation in ChangeQueryAttributesBean.");
                break;
        }
    }
    

    //============================================================
    // setOnlyGenerateCommandWhenChanges
    //============================================================
    public void setOnlyGenerateCommandWhenChanges(boolean bOnlyGenerate)
    {
        // Read only by buildCommandTemplate. The SQL path does not consult it, and already returns
        // null for the current-setting choice.
        m_bOnlyGenerateCommandWhenChanges = bOnlyGenerate;
    }

    
    //============================================================
    // setJobsSortCriteria
    //============================================================
    public void setJobsSortCriteria(ColumnSortDescriptor[] sort) 
    {
        // Stored as given for the grid; nothing in this class sorts m_idJobs by it.
        m_csdJobs = sort;
        return;
    }
    

    //============================================================
    // getJobsSortCriteria
    //============================================================
    public ColumnSortDescriptor[] getJobsSortCriteria() 
    {
        return m_csdJobs;
    }
    

    //============================================================
    // setJobsSelection
    //============================================================
    public void setJobsSelection(int[] selection) throws IllegalUserDataException
    {
        // Stored without range checks, and removeSelectedJobs indexes m_idJobs with these values
        // directly.
        m_iJobsSelection = selection;
    }
    

    //============================================================
    // getJobsSelection
    //============================================================
    public int[] getJobsSelection() 
    {
        return m_iJobsSelection;
    }

    
    //============================================================
    // setJobsRowAt
    //============================================================
    public void setJobsRowAt(int row, ItemDescriptor[] data) throws IllegalUserDataException
    {
        // Replaces a whole row. The replacement must keep a Job as the user object of its first
        // cell, because getScript and addJobs cast it.
        m_idJobs[row] = data;
    }

    
    //============================================================
    // getJobsRowAt
    //============================================================
    public ItemDescriptor[] getJobsRowAt(int row) 
    {
        return m_idJobs[row];
    }

    
    //============================================================
    // getJobsRowCount
    //============================================================
    public int getJobsRowCount() 
    {
        // load creates m_idJobs only for the full operation, so for the other operations the table
        // is null here.
        return m_idJobs.length;
    }
    

    //============================================================
    // getJobsRowStatus
    //============================================================
    public int getJobsRowStatus()
    {
        // Row status flags for the jobs table.
        return 3;
    }

    
    //============================================================
    // getJobsRowStructure
    //============================================================
    public ColumnDescriptor[] getJobsRowStructure()
    {
        return m_cdJobsStructure;
    }
    

    //============================================================
    // getQueryTimeLimitList
    //============================================================
    public ValueDescriptor[] getQueryTimeLimitList()
    {
        return m_vdQueryTimeLimit;
    }

    
    //============================================================
    // setQueryTimeLimit
    //============================================================
    public void setQueryTimeLimit(String value) throws IllegalUserDataException 
    { 
        // A null value becomes empty text and surrounding spaces are removed, so ' 600 ' is stored
        // as '600'. Empty text is rejected by the parse below unless it matches a list text.
        if (value == null) value = "";
        else value = value.trim();
        
        // List choices are matched ignoring case and stored exactly as typed. buildCommandTemplate
        // also compares ignoring case, so text that differs from a list entry only in case still
        // maps to the right keyword.
        if (    value.equalsIgnoreCase(m_useCurrentSetting)
             || value.equalsIgnoreCase(Utils.mri("NO_MAXIMUM"))
             || value.equalsIgnoreCase(Utils.mri("USE_SYSTEM_VALUE")))
        {
            m_sQueryTimeLimit = value;
        }
        else {
            try {
                // Rejects any non-digit before parsing, so signs, decimal points and exponents
                // fail here. '-5' and '1.5' both end in the error message, while '600' passes.
                for (int i = 0; i < value.length(); i++) {
                    if (!Character.isDigit(value.charAt(i)))
                        throw new Exception();
                }
                // Parsing as a double avoids int overflow for long digit strings. For example,
                // '99999999999' parses and is then rejected by the upper bound.
                double dTemp = (new Double(value)).doubleValue();
                if ((dTemp < MINIMUM_QUERY_TIME_LIMIT) || (dTemp > MAXIMUM_QUERY_TIME_LIMIT)) {
                    throw new Exception();
                }
                m_sQueryTimeLimit = value;
            }
            catch (Exception e) {
                // Every failure, including a parse failure, is reported through one message with
                // both bounds filled in.
                String sMsg = MessageFormat.format(Utils.mri("QUERY_PROCESSING_TIME_LIMIT_INVALID"), 
                    String.valueOf(MINIMUM_QUERY_TIME_LIMIT),
                    String.valueOf(MAXIMUM_QUERY_TIME_LIMIT));
                throw new IllegalUserDataException(sMsg);
            }
        }
    }
    

    //============================================================
    // getQueryTimeLimit
    //============================================================
    public String getQueryTimeLimit() 
    {
        return m_sQueryTimeLimit;
    }
    
    
    //============================================================
    // getQueryTemporaryStorageLimitList
    //============================================================
    public ValueDescriptor[] getQueryTemporaryStorageLimitList()
    {
        return m_vdQueryTemporaryStorageLimit;
    }

    
    //============================================================
    // setQueryTemporaryStorageLimit
    //============================================================
    public void setQueryTemporaryStorageLimit(String value) throws IllegalUserDataException 
    { 
        // Null becomes empty text and surrounding spaces are trimmed, as in setQueryTimeLimit.
        if (value == null) value = "";
        else value = value.trim();
        
        // Unlike the time limit, there is no system-value choice here. That text falls through to
        // the digit check and is rejected.
        if (    value.equalsIgnoreCase(m_useCurrentSetting)
             || value.equalsIgnoreCase(Utils.mri("NO_MAXIMUM")))
        {
            m_sQueryTemporaryStorageLimit = value;
        }
        else {
            try {
                for (int i = 0; i < value.length(); i++) {
                    if (!Character.isDigit(value.charAt(i)))
                        throw new Exception();
                }
                // Same digit-only and inclusive range rule as the time limit, using the storage
                // bounds; for example, '2048' is stored as typed.
                double dTemp = (new Double(value)).doubleValue();
                if ((dTemp < MINIMUM_QUERY_STORAGE_LIMIT) || (dTemp > MAXIMUM_QUERY_STORAGE_LIMIT)) {
                    throw new Exception();
                }
                m_sQueryTemporaryStorageLimit = value;
            }
            catch (Exception e) {
                String sMsg = MessageFormat.format(Utils.mri("QUERY_TEMPORARY_STORAGE_LIMIT_INVALID"), 
                    String.valueOf(MINIMUM_QUERY_STORAGE_LIMIT),
                    String.valueOf(MAXIMUM_QUERY_STORAGE_LIMIT));
                throw new IllegalUserDataException(sMsg);
            }
        }
    }
    

    //============================================================
    // getQueryTemporaryStorageLimit
    //============================================================
    public String getQueryTemporaryStorageLimit() 
    {
        return m_sQueryTemporaryStorageLimit;
    }
    
    
    //============================================================
    // getProcessingOptionList
    //============================================================
    public ValueDescriptor[] getProcessingOptionList()
    {
        return m_vdProcessingOption;
    }

    //============================================================
    // setProcessingOptionList
    //============================================================
    public void setProcessingOptionList(ValueDescriptor[] vds) 
    {
        m_vdProcessingOption = vds;
        return;
    }
    

    //============================================================
    // setProcessingOption
    //============================================================
    public void setProcessingOption(String sSelection) throws IllegalUserDataException
    { 
        // A null selection resets to the current setting.  A number
        // entered for these operations sets the number of tasks.
        if (sSelection == null) {
            // A null selection restores the current-setting text without touching the stored
            // number of tasks.
            m_sProcessingOption = m_useCurrentSetting;
            return;
        }
        // Only the three operations whose lists allow a typed count try to read the selection as
        // an integer. For the other operations, any text is stored as given.
        if (m_nOperation == CHGQRYA_IMPORT_DATA_OPERATION
            || m_nOperation == SET_CURRENT_DEGREE_INDEX_BUILD_OPERATION
            || m_nOperation == CHGQRYA_NBRTASKS_OPERATION) 
        { 
            // A non-null result is treated as a typed task count. A null result leaves the text to
            // be stored unchanged below.
            Integer oValue = AuimlDataBean.verifyIntegerOrValueDescriptor(
                sSelection, getProcessingOptionList(), m_env);
            if (oValue != null) {
                // setNumberOfTasks throws for counts outside 2 to 9999, and both fields then stay
                // as they were. Typing 8 stores 8.0 and switches the option to the number-of-tasks
                // text, so the builders emit 8.
                setNumberOfTasks(oValue.intValue());
                m_sProcessingOption = Utils.mri("SPECIFY_NUMBER_OF_TASKS");
                return;
            }
        }
        m_sProcessingOption = sSelection;
    }

    
    //============================================================
    // getProcessingOption
    //============================================================
    public String getProcessingOption() 
    {
        // For import data and index build, a number-of-tasks choice is shown as the count itself.
        // After typing 8, this returns '8.0', because String.valueOf formats the double. Other
        // operations return the stored text.
        if ((    m_nOperation == CHGQRYA_IMPORT_DATA_OPERATION
              || m_nOperation == SET_CURRENT_DEGREE_INDEX_BUILD_OPERATION
                )
             && m_sProcessingOption.equals(Utils.mri("SPECIFY_NUMBER_OF_TASKS"))) 
        {
            return String.valueOf(getNumberOfTasks());
        }
        return m_sProcessingOption;
    }

    
    //============================================================
    // setNumberOfTasks
    //============================================================
    public void setNumberOfTasks(double value) throws IllegalUserDataException
    {
        // Inclusive check: 2 and 9999 pass and 1.5 fails. 2.5 passes and is later truncated to 2
        // in the command.
        if ((value < MINIMUM_NUMBER_OF_TASKS) || (value > MAXIMUM_NUMBER_OF_TASKS)) {
            String sMsg = MessageFormat.format(Utils.mri("NUMBER_OF_TASKS_INVALID"), 
                String.valueOf(MINIMUM_NUMBER_OF_TASKS),
                String.valueOf(MAXIMUM_NUMBER_OF_TASKS));
            throw new IllegalUserDataException(sMsg);
        }

        m_dNumberOfTasks = value;
    }

    
    //============================================================
    // getNumberOfTasks
    //============================================================
    public double getNumberOfTasks() 
    {
        return m_dNumberOfTasks;
    }
    
    
    //============================================================
    // getAsynchronousJobUsageList
    //============================================================
    public ValueDescriptor[] getAsynchronousJobUsageList()
    {
        return m_vdAsynchronousJobUsage;
    }

    
    //============================================================
    // setAsynchronousJobUsage
    //============================================================
    public void setAsynchronousJobUsage(String sValue) throws IllegalUserDataException 
    { 
        // Stored without validation; buildCommandTemplate maps any unrecognised text to *SAME.
        m_sAsynchronousJobUsage = sValue;
    }
    

    //============================================================
    // getAsynchronousJobUsage
    //============================================================
    public String getAsynchronousJobUsage() 
    {
        return m_sAsynchronousJobUsage;
    }
    
    
    //============================================================
    // getApplyToRemoteJobsList
    //============================================================
    public ValueDescriptor[] getApplyToRemoteJobsList()
    {
        return m_vdApplyToRemoteJobs;
    }

    
    //============================================================
    // setApplyToRemoteJobs
    //============================================================
    public void setApplyToRemoteJobs(String sValue) throws IllegalUserDataException 
    { 
        // Stored without validation; buildCommandTemplate maps any text other than the
        // current-setting, yes or no entries to *SAME.
        m_sApplyToRemoteJobs = sValue;
    }
    

    //============================================================
    // getApplyToRemoteJobs
    //============================================================
    public String getApplyToRemoteJobs() 
    {
        return m_sApplyToRemoteJobs;
    }


    //============================================================
    // isUseOptionsFile
    //============================================================
    public boolean isUseOptionsFile()
    {
        return m_bUseOptionsFile;
    }


    //============================================================
    // setUseOptionsFile
    //============================================================
    public void setUseOptionsFile(boolean value) throws IllegalUserDataException
    {
        // Only records the flag. verifyChanges requires a schema when it is set, and
        // buildCommandTemplate then adds QRYOPTLIB.
        m_bUseOptionsFile = value;
    }
    

    //============================================================
    // getOptionsFileSchemaList
    //============================================================
    public ValueDescriptor[] getOptionsFileSchemaList()
    {
        return m_vdOptionsFileSchema;
    }


    //============================================================
    // setOptionsFileSchema
    //============================================================
    public void setOptionsFileSchema(String value) throws IllegalUserDataException
    {
        // NameTools turns the typed text into a Schema, using the current list and environment.
        // The Schema overload then stores the result and adds it to the list.
        setOptionsFileSchema(
            NameTools.validateUserEnteredSchema(value, m_vdOptionsFileSchema, false, this.m_env));
    }


    //============================================================
    // setOptionsFileSchema
    //============================================================
    public void setOptionsFileSchema(Schema schema)
    {
        m_optionsFileSchema = schema;
        // Adding the chosen schema keeps it selectable in the list even when it was typed rather
        // than picked.
        addSchemaToList(m_optionsFileSchema);
    }


    //============================================================
    // getOptionsFileSchema
    //============================================================
    public String getOptionsFileSchema()
    {
        // An unset schema is shown as an empty field rather than null.
        return (m_optionsFileSchema == null)
                ? ""
                : m_optionsFileSchema.getDisplayName();
    }


    //============================================================
    // getOptionsFileSchemaObject
    //============================================================
    public Schema getOptionsFileSchemaObject()
    {
        return m_optionsFileSchema;
    }


    //============================================================
    // addSchemaToList
    //============================================================
    private void addSchemaToList(Schema schema)
    {
        // Schemas lacking either the SQL name or the system name are not added, so the list only
        // gains fully named entries.
        if (schema == null || schema.getName() == null || schema.getSystemName() == null)
            return;
        m_vdOptionsFileSchema = super.addDbObjectToValueDescriptors(schema, m_vdOptionsFileSchema);
    }


    //============================================================
    // load
    //============================================================
    public void load()
    {
        // Construct String constants.
        m_useCurrentSetting     = Utils.mri("USE_CURRENT_SETTING");

        // Construct Value Descriptors for Parallel processing combobox.
        Vector<ValueDescriptor> temp = new Vector<ValueDescriptor>(7);
        // Entries are added in display order and vary by operation. The full and SET CURRENT
        // DEGREE operations get all seven, from current setting to number of tasks. The
        // number-of-tasks operation gets current setting and none. Import data gets current
        // setting, optimizer, optimizer maximum, system value and processors plus one. Index build
        // gets current setting, none, optimizer, optimizer maximum and system value.
        super.createValueDescriptor(temp, "PO_*SAME", m_useCurrentSetting);
        if (m_nOperation != CHGQRYA_IMPORT_DATA_OPERATION) {
            super.createValueDescriptor(temp, "PO_*NONE", 
                Utils.mri("NO_PARALLEL_PROCESSING"));
        }
        // For the number-of-tasks operation the list ends after the entries above, and a typed
        // count reaches setProcessingOption instead.
        if (m_nOperation != CHGQRYA_NBRTASKS_OPERATION) {
            // Index build and import data do not support io parallel processing.
            if (    m_nOperation != CHGQRYA_IMPORT_DATA_OPERATION
                 && m_nOperation != SET_CURRENT_DEGREE_INDEX_BUILD_OPERATION)
            {
                super.createValueDescriptor(temp, "PO_*IO",
                    Utils.mri("IO_PARALLEL_PROCESSING"));
            }
            super.createValueDescriptor(temp, "PO_*OPTIMIZE",
                Utils.mri("MANAGED_BY_OPTIMIZER"));
            super.createValueDescriptor(temp, "PO_*MAX",
                Utils.mri("MANAGED_BY_OPTIMIZER_MAXIMUM"));
            super.createValueDescriptor(temp, "PO_*SYSVAL",
                Utils.mri("USE_SYSTEM_VALUE"));
            if (    m_nOperation != CHGQRYA_IMPORT_DATA_OPERATION
                 && m_nOperation != SET_CURRENT_DEGREE_INDEX_BUILD_OPERATION)
            {
                // Index build and import data do not list the number of tasks choice.
                super.createValueDescriptor(temp, "PO_*NBRTASKS",
                    Utils.mri("SPECIFY_NUMBER_OF_TASKS"));
            }
            // Only import data offers the processors-plus-one entry, whose command value comes
            // from getNumberLogicalCPUsPlusOne.
            if (m_nOperation == CHGQRYA_IMPORT_DATA_OPERATION) {
                super.createValueDescriptor(temp, "PO_CPYFRMIMPF",
                    Utils.mri("NUMBER_OF_PROCESSORS_PLUS_ONE"));
            }
        }
        // The current-setting choice starts selected and the count starts at the minimum of 2, so
        // choosing the number-of-tasks entry without typing a count emits 2.
        m_vdProcessingOption = AuimlDataBean.completeValueDescriptorList(temp);
        m_sProcessingOption = m_useCurrentSetting;
        m_dNumberOfTasks = 2;

        // If CHGQRYA_ALL_OPERATION.  Construct Value Descriptors for all fields.
        if (m_nOperation == CHGQRYA_ALL_OPERATION) {
            // Construct table.
            m_idJobs = new ItemDescriptor[0][0];
            // The job table starts empty. addJobs fills it, and verifyChanges refuses to go on
            // while it stays empty.
            m_cdJobsStructure = new ColumnDescriptor[5];
            m_cdJobsStructure[0] = new ColumnDescriptor("NAME", Utils.mri("NAME"), true);
            m_cdJobsStructure[1] = new ColumnDescriptor("USER", Utils.mri("USER"), true);
            m_cdJobsStructure[2] = new ColumnDescriptor("NUMBER", Utils.mri("NUMBER"), true);
            m_cdJobsStructure[3] = new ColumnDescriptor("SUBSYSTEM", Utils.mri("SUBSYSTEM"), true);
            m_cdJobsStructure[4] = new ColumnDescriptor("CURRENT_USER", Utils.mri("CURRENT_USER"), true);

            m_iJobsSelection = new int[0];
            m_csdJobs = new ColumnSortDescriptor[0];

            // Construct Value Descriptors for Query time limit list box.
            m_vdQueryTimeLimit = new ValueDescriptor[3];
            // Each list's first entry is the current-setting text, which is also the initial
            // value, so an untouched dialog maps every parameter to *SAME.
            m_vdQueryTimeLimit[0] = new ValueDescriptor("QTL_*SAME", m_useCurrentSetting);
            m_vdQueryTimeLimit[1] = new ValueDescriptor("QTL_*NOMAX", Utils.mri("NO_MAXIMUM"));
            m_vdQueryTimeLimit[2] = new ValueDescriptor("QTL_*SYSVAL", Utils.mri("USE_SYSTEM_VALUE"));
            m_sQueryTimeLimit = m_useCurrentSetting;

            // Construct Value Descriptors for Query temporary storage limit list box.
            m_vdQueryTemporaryStorageLimit = new ValueDescriptor[2];
            m_vdQueryTemporaryStorageLimit[0] = new ValueDescriptor("QTSL_*SAME", m_useCurrentSetting);
            m_vdQueryTemporaryStorageLimit[1] = new ValueDescriptor("QTSL_*NOMAX", Utils.mri("NO_MAXIMUM"));
            m_sQueryTemporaryStorageLimit = m_useCurrentSetting;

            // Construct Value Descriptors for Asynchronous job usage list box.
            m_vdAsynchronousJobUsage = new ValueDescriptor[5];
            m_vdAsynchronousJobUsage[0] = new ValueDescriptor("AJU_*SAME", m_useCurrentSetting);
            m_vdAsynchronousJobUsage[1] = new ValueDescriptor("AJU_*DIST", Utils.mri("QUERIES_THAT_INVOLVE_DISTRIBUTED_FILES"));
            m_vdAsynchronousJobUsage[2] = new ValueDescriptor("AJU_*LOCAL", Utils.mri("QUERIES_THAT_INVOLVE_ONLY_LOCAL_FILES"));
            m_vdAsynchronousJobUsage[3] = new ValueDescriptor("AJU_*ANY", Utils.mri("ANY_QUERY"));
            m_vdAsynchronousJobUsage[4] = new ValueDescriptor("AJU_*NONE", Utils.mri("NONE"));
            m_sAsynchronousJobUsage = m_useCurrentSetting;

            m_vdApplyToRemoteJobs = new ValueDescriptor[3];
            m_vdApplyToRemoteJobs[0] = new ValueDescriptor("ATRJ_*SAME", m_useCurrentSetting);
            m_vdApplyToRemoteJobs[1] = new ValueDescriptor("ATRJ_*YES", Utils.mri("YES"));
            m_vdApplyToRemoteJobs[2] = new ValueDescriptor("ATRJ_*NO", Utils.mri("NO"));
            m_sApplyToRemoteJobs = m_useCurrentSetting;

            m_bUseOptionsFile = false;
            try {
                // The default options schema is built from the QUSRSYS constant, in SQL identifier
                // form and as given. The full schema list is then fetched and the default added to
                // it.
                m_optionsFileSchema = DbObjectFactory.createSchema(NameFactory.convertToSQLIdentifier(NameConstants.QUSRSYS), NameConstants.QUSRSYS);
                m_vdOptionsFileSchema = super.schemaListToValueDescriptors(m_env, (SystemIdentifier) null);
                addSchemaToList(m_optionsFileSchema);
            }
            catch (Exception e) {
                // If building or fetching fails, the list is built from the default schema object
                // instead, and the error is logged.
                m_vdOptionsFileSchema = super.dbObjectsToValueDescriptors(true, m_optionsFileSchema);
                Utils.logException("Could not retrieve schema list", e);
            }
        }
    }
    
    
    //============================================================
    // loadProcessingOptionList
    //============================================================
    public Object[] loadProcessingOptionList(int operation, DBEnvironment env)
    {
        // Construct Value Descriptors for Parallel processing combobox.
        Vector<ValueDescriptor> temp = new Vector<ValueDescriptor>(7);
        // Builds a list for the given operation without changing any field; m_useCurrentSetting
        // must already be set by load. Unlike load, the number-of-tasks entry appears for every
        // operation except import data, and no processors-plus-one entry is added. So index build
        // gets six entries and import data four.
        super.createValueDescriptor(temp, "PO_*SAME", m_useCurrentSetting);
        if (operation != CHGQRYA_IMPORT_DATA_OPERATION) {
            super.createValueDescriptor(temp, "PO_*NONE", Utils.mri("NO_PARALLEL_PROCESSING"));
        }
        // Index build and import data do not support io parallel processing.
        if (    operation != CHGQRYA_IMPORT_DATA_OPERATION
             && operation != SET_CURRENT_DEGREE_INDEX_BUILD_OPERATION)
        {
            super.createValueDescriptor(temp, "PO_*IO", Utils.mri("IO_PARALLEL_PROCESSING"));
        }
        super.createValueDescriptor(temp, "PO_*OPTIMIZE", Utils.mri("MANAGED_BY_OPTIMIZER"));
        super.createValueDescriptor(temp, "PO_*MAX", Utils.mri("MANAGED_BY_OPTIMIZER_MAXIMUM"));
        super.createValueDescriptor(temp, "PO_*SYSVAL", Utils.mri("USE_SYSTEM_VALUE"));
        
        if (    operation != CHGQRYA_IMPORT_DATA_OPERATION )
        {
            // Import data does not list the number of tasks choice.
            super.createValueDescriptor(temp, "PO_*NBRTASKS", Utils.mri("SPECIFY_NUMBER_OF_TASKS"));
            
        }

        ValueDescriptor[] vdList = AuimlDataBean.completeValueDescriptorList(temp);
        // Returns the list at index 0 and the current-setting text, as the initial selection, at
        // index 1.
        Object[] retObject = new Object[2];
        retObject[0] = vdList;
        retObject[1] = m_useCurrentSetting;

        return retObject;
    }

    
    //============================================================
    // verifyChanges
    //============================================================
    public void verifyChanges() throws IllegalUserDataException 
    {
        // The full operation needs at least one job, since getScript emits one command per row and
        // an empty table would give an empty script.
        if (    m_nOperation == CHGQRYA_ALL_OPERATION
             && m_idJobs.length == 0)
        {
            throw new IllegalUserDataException(Utils.mri("AT_LEAST_ONE_JOB_REQUIRED"));
        }
        // buildCommandTemplate dereferences the schema when this flag is set, so the flag without
        // a schema is refused.
        if (m_bUseOptionsFile && m_optionsFileSchema == null) {
            throw new IllegalUserDataException(Utils.mri("MSG_SCHEMA_MUST_BE_SPECIFIED"));
        }
    }

    
    //============================================================
    // getScript
    //============================================================
    public Script getScript()
    { 
        String command = null;
        // SET CURRENT DEGREE operations produce an SQL statement and the rest a CHGQRYA template.
        // A null from either builder means there is nothing to run, and getScript returns null.
        if (    m_nOperation == SET_CURRENT_DEGREE_OPERATION
                || m_nOperation == SET_CURRENT_DEGREE_INDEX_BUILD_OPERATION) 
        {
            command = buildSQLStatement();
        }
        else {
            command = buildCommandTemplate();
        }

        if (command == null) 
            return null;

        Script script = new Script();
        switch (m_nOperation) {
            case CHGQRYA_ALL_OPERATION:
                // "JOB({0})" is replaced with each job name, one command per job.
                
                Object j = null;
                Job job = null;
                ItemDescriptor[][] ids = m_idJobs;
                ItemDescriptor[] id;
                // One operation per table row. The row's first cell holds the Job, whose number,
                // user and name fill the placeholder: number 000123, user USERA, name JOBA gives
                // JOB(000123/USERA/JOBA), plus a progress message naming that job.
                for (int i=0; i<ids.length; i++) {
                    id = ids[i];
                    j = id[0].getUserObject();
                    job = (Job) j;
                    // NUMBER/USER/NAME
                    String jobName = job.getNumber() + "/" + job.getUser() + "/" + job.getName();
                    String messageResult = MessageFormat.format(Utils.mri("CHANGING_QUERY_ATTRIBUTES_FOR"), jobName);
                    ScriptOperation operation;
                    String commandToAdd = MessageFormat.format(command, jobName);
                    operation = new ScriptOperation(0,
                                                     1,
                                                     commandToAdd, true,
                                                     messageResult,
                                                     m_env);
                    script.add(operation);
                }
                break;
            case CHGQRYA_NBRTASKS_OPERATION:
            case CHGQRYA_IMPORT_DATA_OPERATION:
                // "JOB({0})" is replaced with "*"
                ScriptOperation operation;
                // The placeholder is filled with '*', giving a single command with JOB(*) and no
                // per-job message.
                String commandToAdd = MessageFormat.format(command, "*");
                operation = new ScriptOperation(0,
                                                 1,
                                                 commandToAdd, true,
                                                 null, m_env);
                script.add(operation);
                break;
            case SET_CURRENT_DEGREE_OPERATION:
            case SET_CURRENT_DEGREE_INDEX_BUILD_OPERATION:
                // The command at this point is a SQL statement.
                // Just SET CURRENT DEGREE 
                operation = new ScriptOperation(0,
                                                 0,
                                                 command, true,
                                                 null,
                                                 m_env);
                script.add(operation);
                break;
            default:
                // Not reached for any value the constructors can set, since each one has a case
                // above.
                script = null;
                break;
        }

        return script;
    }

    
    //============================================================
    // buildCommandTemplate
    //============================================================
    private String buildCommandTemplate() {
        // The template starts with the JOB({0}) placeholder that getScript fills. Each parameter
        // appends a trailing space, so a full operation with defaults, no multi-system product and
        // no options file reads 'CHGQRYA JOB({0}) QRYTIMLMT(*SAME) QRYSTGLMT(*SAME) DEGREE(*SAME)
        // '.
        StringBuilder command = new StringBuilder(150);

        command.append("CHGQRYA ");
        command.append("JOB({0}) ");
        // Set by any parameter that resolves to something other than *SAME, and by QRYOPTLIB. It
        // is only consulted when m_bOnlyGenerateCommandWhenChanges is true.
        boolean bChanges = false;
        String temp = null;
        
        // QRYTIMLMT and QRYSTGLMT are only built for the full CHGQRYA operation.
        if (m_nOperation == CHGQRYA_ALL_OPERATION) {
            // Put together the QRYTIMLMT string.
            command.append("QRYTIMLMT(");
            
            temp = null;
            // Matching ignores case, as in setQueryTimeLimit. A stored number such as '600' is
            // written unchanged, giving QRYTIMLMT(600).
            if (m_sQueryTimeLimit.equalsIgnoreCase(m_useCurrentSetting)) {
                temp = "*SAME";
            }
            else if (m_sQueryTimeLimit.equalsIgnoreCase(Utils.mri("NO_MAXIMUM"))) {
                temp = "*NOMAX";
            }
            else if (m_sQueryTimeLimit.equalsIgnoreCase(Utils.mri("USE_SYSTEM_VALUE"))) {
                temp = "*SYSVAL";
            }
            else {
                temp = m_sQueryTimeLimit;
            }

            command.append(temp);
            command.append(") ");
            if (!temp.equalsIgnoreCase("*SAME")) {
                bChanges = true;
            }

            // Put together the QRYSTGLMT string.
            command.append("QRYSTGLMT(");
            
            temp = null;
            // Same mapping, without a system-value keyword; '2048' becomes QRYSTGLMT(2048).
            if (m_sQueryTemporaryStorageLimit.equalsIgnoreCase(m_useCurrentSetting)) {
                temp = "*SAME";
            }
            else if (m_sQueryTemporaryStorageLimit.equalsIgnoreCase(Utils.mri("NO_MAXIMUM"))) {
                temp = "*NOMAX";
            }
            else {
                temp = m_sQueryTemporaryStorageLimit;
            }

            command.append(temp);
            command.append(") ");
            if (!temp.equalsIgnoreCase("*SAME")) {
                bChanges = true;
            }
        }

        // Put together the DEGREE string.
        temp = null;
        command.append("DEGREE(");
        
        // Exact text match against each list entry's text. Any unrecognised text falls back to
        // *SAME rather than failing.
        if (m_sProcessingOption.equals(m_useCurrentSetting)) {
            temp = "*SAME";
        }
        else if (m_sProcessingOption.equals(Utils.mri("NO_PARALLEL_PROCESSING"))) {
            temp = "*NONE";
        }
        else if (m_sProcessingOption.equals(Utils.mri("IO_PARALLEL_PROCESSING"))) {
            temp = "*IO";
        }
        else if (m_sProcessingOption.equals(Utils.mri("MANAGED_BY_OPTIMIZER"))) {
            temp = "*OPTIMIZE";
        }
        else if (m_sProcessingOption.equals(Utils.mri("MANAGED_BY_OPTIMIZER_MAXIMUM"))) {
            temp = "*MAX";
        }
        else if (m_sProcessingOption.equals(Utils.mri("USE_SYSTEM_VALUE"))) {
            temp = "*SYSVAL";
        }
        else if (m_sProcessingOption.equals(Utils.mri("SPECIFY_NUMBER_OF_TASKS"))) {
            // The stored count is truncated to an int, so 8.0 yields DEGREE(*NBRTASKS 8).
            temp = "*NBRTASKS " + String.valueOf((new Double(m_dNumberOfTasks)).intValue());
        }
        else if (m_sProcessingOption.equals(Utils.mri("NUMBER_OF_PROCESSORS_PLUS_ONE"))) {
            // The processor count is fetched once and cached. With 4 processors this yields
            // DEGREE(*NBRTASKS 5).
            temp = "*NBRTASKS " + getNumberLogicalCPUsPlusOne();
        }
        else {
            temp = "*SAME";
        }

        command.append(temp);
        command.append(") ");
        if (!temp.equalsIgnoreCase("*SAME")) {
            bChanges = true;
        }

        // ASYNCJ, APYRMT and QRYOPTLIB are only built for the full CHGQRYA operation.
        if (m_nOperation == CHGQRYA_ALL_OPERATION) {
            // Asynchronous job and remote parameters are emitted only when
            // m_env.isDB2MultiSystemProductInstalled() returns true. Otherwise their choices are
            // dropped and do not count as changes.
            if (m_env.isDB2MultiSystemProductInstalled() ) {
                // Put together the ASYNCJ string.
                temp = null;
                command.append("ASYNCJ(");
                
                // Any text other than the five list entries maps to *SAME.
                if (m_sAsynchronousJobUsage.equals(m_useCurrentSetting)) {
                    temp = "*SAME";
                }
                else if (m_sAsynchronousJobUsage.equals(Utils.mri("QUERIES_THAT_INVOLVE_DISTRIBUTED_FILES"))) {
                    temp = "*DIST";
                }
                else if (m_sAsynchronousJobUsage.equals(Utils.mri("QUERIES_THAT_INVOLVE_ONLY_LOCAL_FILES"))) {
                    temp = "*LOCAL";
                }
                else if (m_sAsynchronousJobUsage.equals(Utils.mri("ANY_QUERY"))) {
                    temp = "*ANY";
                }
                else if (m_sAsynchronousJobUsage.equals(Utils.mri("NONE"))) {
                    temp = "*NONE";
                }
                else {
                    temp = "*SAME";
                }

                command.append(temp);
                command.append(") ");
                if (!temp.equalsIgnoreCase("*SAME")) {
                    bChanges = true;
                }

                // Put together the APYRMT string.
                temp = null;
                command.append("APYRMT(");
                
                // Yes and no map to their keywords, and any other text maps to *SAME.
                if (m_sApplyToRemoteJobs.equals(m_useCurrentSetting)) {
                    temp = "*SAME";
                }
                else if (m_sApplyToRemoteJobs.equals(Utils.mri(
                        "YES"))) {
                    temp = "*YES";
                }
                else if ((m_sApplyToRemoteJobs.equals(Utils.mri(
                        "NO")))) {
                    temp = "*NO";
                }
                else {
                    temp = "*SAME";
                }

                command.append(temp);
                command.append(") ");
                if (!temp.equalsIgnoreCase("*SAME")) {
                    bChanges = true;
                }
            }

            // Put together the QRYOPTLIB if specified by user.
            if (m_bUseOptionsFile) {
                // QRYOPTLIB is the last parameter and gets no trailing space. The system name is
                // preferred, as a CL parameter, with the SQL name as a CL string value as the
                // second choice.
                command.append("QRYOPTLIB(");
                if (m_optionsFileSchema.getSystemName() != null) 
                     command.append(m_optionsFileSchema.getSystemName().toClParameter());
                else {
                    if (m_optionsFileSchema.getName() != null) 
                        command.append(m_optionsFileSchema.getName().toClStringParameterValue());
                }
                command.append(")");

                // Using an options schema always counts as a change, even when every other value
                // is *SAME.
                bChanges = true;
            }
        }

        // With the flag set, a command in which nothing changes is suppressed, and getScript
        // returns null.
        if (m_bOnlyGenerateCommandWhenChanges && !bChanges) 
            return null;
        
        // Complete the command.
        return command.toString();
    }


    //============================================================
    // buildSQLStatement
    //============================================================
    private String buildSQLStatement() {
        StringBuilder command = new StringBuilder(150);

        command.append("SET CURRENT DEGREE = ");
        // Keeping the current setting yields no statement, so getScript returns null and nothing
        // runs.
        if (m_sProcessingOption.equals(m_useCurrentSetting)) {
            return null;
        }
        else if (m_sProcessingOption.equals(Utils.mri("NO_PARALLEL_PROCESSING"))) {
            command.append("'NONE'");
        }
        else if (m_sProcessingOption.equals(Utils.mri("IO_PARALLEL_PROCESSING"))) {
            command.append("'IO'");
        }
        else if (m_sProcessingOption.equals(Utils.mri("MANAGED_BY_OPTIMIZER"))) {
            // The optimizer choice maps to 'ANY' and the system value to 'DEFAULT', unlike the CL
            // keywords that buildCommandTemplate uses.
            command.append("'ANY'");
        }
        else if (m_sProcessingOption.equals(Utils.mri("MANAGED_BY_OPTIMIZER_MAXIMUM"))) {
            command.append("'MAX'");
        }
        else if (m_sProcessingOption.equals(Utils.mri("USE_SYSTEM_VALUE"))) {
            command.append("'DEFAULT'");
        }
        else if (m_sProcessingOption.equals(Utils.mri("SPECIFY_NUMBER_OF_TASKS"))) {
            // A count is written as the quoted text of its truncated integer; for example, 4.0
            // gives SET CURRENT DEGREE = '4'.
            command.append("'");
            command.append(String.valueOf((new Double(m_dNumberOfTasks)).intValue()));
            command.append("'");
        }
        else {
            // Unrecognised text produces no statement.
            return null;
        }

        return command.toString();
    }

    
    //============================================================
    // addJobs
    //============================================================
    public void addJobs(ArrayList<Job> jobs)
    {
        // Nothing happens for a null or empty list, and the grid is not refreshed.
        if (jobs == null || jobs.size() == 0) {
            return;
        }

        boolean bJobsAdded = false;

        int iIndex = 0;
        boolean bFoundIt = false;
        Job tempjob = null;

        // vids holds only the rows present before the call and is what new jobs are compared
        // against. vidsAll collects those rows plus the additions, in order.
        Vector<ItemDescriptor[]> vids = new Vector<ItemDescriptor[]>();
        Vector<ItemDescriptor[]> vidsAll = new Vector<ItemDescriptor[]>();
        for (ItemDescriptor[] id : m_idJobs) {
            vids.add(id);
            vidsAll.add(id);
        }
        for (Job job : jobs) {
            bFoundIt = false;
            iIndex = 0;
            while (!bFoundIt && iIndex < vids.size()) {
                tempjob = (Job) (vids.get(iIndex)[0].getUserObject());
                // A job matches an existing row when number, user and name are all equal. A
                // matched job is skipped, so adding a job already listed leaves the table
                // unchanged.
                if (    job.getNumber().equals(tempjob.getNumber())
                     && job.getUser().equals(tempjob.getUser())
                     && job.getName().equals(tempjob.getName()))
                {
                    bFoundIt = true;
                }
                else {
                    iIndex++;
                }
            }
            if (!bFoundIt) {
                // New row cells follow the five-column order from load, with the Job stored on the
                // first cell for later lookups.
                ItemDescriptor[] leg = new ItemDescriptor[5];
                leg[0] = new ItemDescriptor(newDescriptorName(), job.getName());
                leg[0].setImageSrc("mrm_resources/icons/job16.gif");
                leg[1] = new ItemDescriptor(newDescriptorName(), job.getUser());
                leg[2] = new ItemDescriptor(newDescriptorName(), job.getNumber());
                leg[3] = new ItemDescriptor(newDescriptorName(), JobListBean.formatSubSystemName(job));
                // Any failure reading the current user leaves that cell blank instead of aborting
                // the add.
                try {
                    leg[4] = new ItemDescriptor(newDescriptorName(), (String)job.getValue(com.ibm.as400.access.Job.CURRENT_USER));
                }
                catch (Exception ex) { leg[4] = new ItemDescriptor(newDescriptorName(), ""); }
                leg[0].setUserObject(job);
                vidsAll.add(leg);
                bJobsAdded = true;
            }
        }

        // The table array is rebuilt and the grid refreshed only when at least one row was added.
        // Existing rows keep their positions and new ones go at the end.
        if (bJobsAdded) {
            // Place the additions in the Jobs table.
            m_idJobs = new ItemDescriptor[vidsAll.size()][];
            vidsAll.copyInto(m_idJobs);

            m_utm.refreshElement("JOB_LIST_GRID");
        }
        return;
    }

    
    //============================================================
    // removeSelectedJobs
    //============================================================
    public void removeSelectedJobs() 
    {
        // An empty selection leaves the table and grid untouched.
        if (m_iJobsSelection.length == 0) {
            return;
        }

        // Marking rows as null first lets every selected index refer to its original position,
        // because removing rows one by one would shift later indexes. A repeated index just nulls
        // the same row twice.
        for (int i = 0; i < m_iJobsSelection.length; i++) {
            m_idJobs[m_iJobsSelection[i]] = null;
        }

        // Compaction keeps the surviving rows in order; rows 0 to 4 with selection {1,3} leave
        // former rows 0, 2 and 4.
        Vector<ItemDescriptor[]> vTemp = new Vector<ItemDescriptor[]>();
        for (ItemDescriptor[] id : m_idJobs) {
            if (id != null) {
                vTemp.add(id);
            }
        }
        m_idJobs = new ItemDescriptor[vTemp.size()][];
        vTemp.copyInto(m_idJobs);
        // The selection is cleared because its indexes no longer match the compacted table, and
        // with nothing selected the remove button is disabled.
        m_iJobsSelection = new int[0];
        m_utm.refreshElement("JOB_LIST_GRID");
        m_utm.setEnabled("REMOVE_BTN", false);

        return;
    }
    
    
    //============================================================
    // getNumberLogicalCPUsPlusOne
    //============================================================
    /**
    * Gets the number of logical CPUs plus one to be used when 
    * building strings from data in the list even when they 
    * are not shown in the list and to keep the call to 
    * Utils.callQWCRSSTSForNumberProcessors from being done 
    * repeatedly.
    * @return String representing the number of logical CPUs plus one.
    */
    public String getNumberLogicalCPUsPlusOne()
    {
        // The first call queries the processor count and stores the result plus one as text. Later
        // calls reuse it, so 4 processors gives '5' every time.
        if (m_numberProcessorsPlusOne == null) {
            m_numberProcessorsPlusOne = String.valueOf(Utils.callQWCRSSTSForNumberProcessors(m_env) + 1);
        }

        return m_numberProcessorsPlusOne;
    }
}
