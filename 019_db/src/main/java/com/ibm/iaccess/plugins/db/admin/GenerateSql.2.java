package com.ibm.iaccess.plugins.db.admin;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.DateTimeFormatTools;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.ValueDescriptor;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * SQL generator
 *
 */
public class GenerateSql extends AuimlDataBean implements Constants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
    private DateTimeFormatTools m_dateTimeFormatTools = null;

    private DbObjectList   m_list = null;
    private ArrayList<ObjectType> m_schemaTypeFilter = null;

    //--- "Object List" tab data elements...
    private ItemDescriptor[][] m_idSelectedObjects = new ItemDescriptor[][] {};
    private ColumnDescriptor[] m_cdSelectedObjectsStructure = new ColumnDescriptor[] {};
    private int[] m_iSelectedObjectsSelection = new int[] {};

    //--- "Output" tab data elements...
    private String[] m_outputRadioButtons = new String[] {};

    private String m_fileType = null;
    private ValueDescriptor[] m_vdFileType = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdAs400FileSchema = new ValueDescriptor[] {};
    private Schema m_as400FileSchema = null;

    private String m_pcFileName = null;

    private boolean m_bAppend = false;


    //--- "Options" tab data elements...
    private String[] m_standardsRadioButtons = new String[] {};
    private boolean m_bAs400Extensions = false;

    private boolean m_bFormatStatements = false;

    private boolean m_bInfoMessages = false;

    private boolean m_bSchemaQualifyNames = true;
    private boolean m_bSystemNames = false;

    private boolean m_bCreateOrReplace = false;
    private boolean m_bDropStatements = false;

    private boolean m_bSqlPrivileges = false;

    private boolean m_bCommentsAndLabels = false;

    private boolean m_bColumnCCSIDs = true;
    private boolean m_bRIandTriggersForTables = false;
    private boolean m_bRowAndColumnAccess = true;
    private boolean m_bTableVersioning = true;

    private boolean m_bObfuscate = false;

    private boolean m_bAdditionalIndexesForKeyedPFsAndLFs = false;
    private boolean m_bIndexInsteadOfViewForKeyedLFs = false;


    //--- "Format" tab data elements...
    private ValueDescriptor[] m_vdNamingConvention = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdDecimalSeparator = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdTimeFormat = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdTimeSeparator = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdDateFormat = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdDateSeparator = new ValueDescriptor[] {};


    /**
     * @see com.ibm.ui.framework.TaskNotifyCompleteListener#taskCompleted(com.ibm.ui.framework.TaskNotifyCompleteEvent)
     */
    public void taskCompleted(TaskNotifyCompleteEvent event)
    {
        String sElement = event.getElementName();

        if (sElement.equals("Output_Tab.DBG_COMBOBOX_FILETYPE"))
        {
            // The combo box reports the displayed value, so it is mapped back to the internal name
            // before comparison.
            String sFileType = getInternalNameFromDescriptorList(getFileTypeList(), event.getValue());

            boolean bGenerateToPC = sFileType.equals("PC_FILE");
            m_utm.setShown("Output_Tab.DBG_TEXT_PC_FILENAME", bGenerateToPC);
            m_utm.setShown("Output_Tab.DBG_BUTTON_BROWSE", bGenerateToPC);

            boolean bGenerateToAS400dbFile = sFileType.equals("AS400_DATABASE_FILE");
            m_utm.setShown("Output_Tab.DBG_COMBOBOX_LIBRARY", bGenerateToAS400dbFile);
            m_utm.setShown("Output_Tab.DBG_TEXT_AS400_FILENAME", bGenerateToAS400dbFile);
            m_utm.setShown("Output_Tab.DBG_TEXT_MEMBER", bGenerateToAS400dbFile);

            // Formatting defaults on for a PC file and off for a database file whenever the file
            // type changes.
            setFormatStatements(bGenerateToPC);

            m_utm.refreshElement("Options_Tab.DBG_CHECK_FORMAT");
        }
        else if (sElement.equals("Options_Tab.DBG_CHECK_AS400EXT"))
        {
            // Turning extensions on always succeeds; turning them off first validates the object
            // list against the Db2 standard.
            boolean bEnableAS400Extensions = event.getValue().equals(TRUE_STR);
            if (bEnableAS400Extensions)
                setAS400FormatChoices();
            else
            if (validateListForDb2Standard(true))
                setDb2FormatChoices();
            else
            {
                // Db2 standard cannot represent the listed objects, so the check box is forced
                // back on and the method returns before the format lists are rebuilt.
                setAS400Extensions(true);
                m_utm.refreshElement("Options_Tab.DBG_CHECK_AS400EXT");
                return;
            }

            resetInternationalTabValues();
            m_utm.refreshElement("DBG_MAIN_TABLE_LIST");
        }

        else if (sElement.equals("Options_Tab.INDEXES_FOR_KEYED_PF_AND_LF_CHK"))
        {
            boolean bCreateIndexes = event.getValue().equals(TRUE_STR);
            // The two keyed-file index options exclude each other: checking one disables the other
            // and clears it.
            m_utm.setEnabled("Options_Tab.INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK", !bCreateIndexes);
            if (bCreateIndexes)
            {
                setIndexInsteadOfViewForKeyedLFs(false);
                m_utm.refreshElement("Options_Tab.INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK");
            }
        }
        else if (sElement.equals("Options_Tab.INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK"))
        {
            boolean bIndexInsteadOfView = event.getValue().equals(TRUE_STR);
            m_utm.setEnabled("Options_Tab.INDEXES_FOR_KEYED_PF_AND_LF_CHK", !bIndexInsteadOfView);
            if (bIndexInsteadOfView)
            {
                setAdditionalIndexesForKeyedPFsAndLFs(false);
                m_utm.refreshElement("Options_Tab.INDEXES_FOR_KEYED_PF_AND_LF_CHK");
            }
        }

        else
        if (sElement.equals("Format_Tab.DBG_COMBO_TIME_FORMAT"))
        {
            dateTimeFormatChanged(sElement);
        }
        else
        if (sElement.equals("Format_Tab.DBG_COMBO_DATE_FORMAT"))
        {
            dateTimeFormatChanged(sElement);
        }

        else if (sElement.equals("Output_Tab.DBG_COMBOBOX_LIBRARY")
        ||       sElement.equals("Output_Tab.DBG_TEXT_AS400_FILENAME")
        ||       sElement.equals("Output_Tab.DBG_TEXT_MEMBER"))
        {
            try
            {
                // These fields are refreshed so typed values reach the data bean; a refresh
                // failure is logged and the dialog continues.
                m_utm.refreshElement(sElement);
            }
            catch (Exception e)
            {
                AcsLogUtil.logFine(e);
            }
        }
    }

    public void selectionChanged(TaskSelectionEvent event)
    {
        String sElement = event.getElementName();

        if (sElement.equals("Options_Tab.DBG_STANDARDSBUTTONGROUP"))
        {
            // The group is stored first so isStandardAnsiIso and isStandardDb2Family read the
            // button the user just picked.
            m_utm.storeElement("Options_Tab.DBG_STANDARDSBUTTONGROUP");

            if (isStandardAnsiIso())
            {
                if (validateListForAnsiStandard(true))
                    setAnsiFormatChoices();
                else
                {
                    // ANSI/ISO cannot represent the listed objects, so the selection reverts to
                    // the Db2 radio button and the format lists are left unchanged.
                    setStandardsRadioButtonsSelection(new String[] {"Options_Tab.DBG_RADIO_DB2_STD"});
                    m_utm.refreshElement("Options_Tab.DBG_STANDARDSBUTTONGROUP");
                    return;
                }
            }
            else if (isStandardDb2Family())
            {
                // Under the Db2 standard the choices depend on the extensions check box, which
                // keeps its value when the standard changes.
                if (isAS400Extensions())
                    setAS400FormatChoices();
                else
                    setDb2FormatChoices();
            }

            resetInternationalTabValues();
        }

        else if (sElement.equals("DBG_MAIN_TABLE_LIST"))
        {
            //Force the data repository to contain object list selections...
            m_utm.storeElement("DBG_MAIN_TABLE_LIST");

            //Enable or disable the "Remove" button...
            m_utm.setEnabled("REMOVE_BTN", getSelectedObjectsSelection().length > 0);
        }
    }

    protected boolean isStandardAnsiIso() {
        // With no button selected, or a null array, neither standard is reported as chosen.
        return (m_standardsRadioButtons != null && m_standardsRadioButtons.length > 0) ? m_standardsRadioButtons[0].equals("Options_Tab.DBG_RADIO_ANSI_STD") : false;
    }

    protected boolean isStandardDb2Family() {
        return (m_standardsRadioButtons != null && m_standardsRadioButtons.length > 0) ? m_standardsRadioButtons[0].equals("Options_Tab.DBG_RADIO_DB2_STD") : false;
    }


    private void setAnsiFormatChoices()
    {
        m_vdDateFormat = m_dateTimeFormatTools.getDateFormatValueDescriptors(null, 1);
        m_vdDateSeparator = m_dateTimeFormatTools.getDateSeparatorValueDescriptors(null, true);

        m_vdTimeFormat = m_dateTimeFormatTools.getTimeFormatValueDescriptors(null, 1);
        m_vdTimeSeparator = m_dateTimeFormatTools.getTimeSeparatorValueDescriptors(null, false, true);

        m_vdDecimalSeparator = new ValueDescriptor[1];
        m_vdDecimalSeparator[0] = new ValueDescriptor(".", Utils.mri("SEPARATOR_PERIOD"));
        m_vdDecimalSeparator[0].setUserObject(".");

        m_vdNamingConvention = new ValueDescriptor[1];
        m_vdNamingConvention[0] = new ValueDescriptor("SQL", Utils.mri("NAMING_CONVENTION_SQL"));
        m_vdNamingConvention[0].setUserObject("SQL");

        // The controls may not exist yet while load() is running, so enabling is skipped when no
        // task manager is set.
        if (m_utm != null)
        {
            m_utm.setEnabled("Options_Tab.DBG_CHECK_SHORT_NAMES", false);
            m_utm.setEnabled("Options_Tab.DBG_CHECK_LABEL", false);

            m_utm.setEnabled("Options_Tab.CREATE_OR_REPLACE_CHK", false);

            m_utm.setEnabled("Options_Tab.OBFUSCATE_CHK", false);

            m_utm.setEnabled("Options_Tab.ROW_AND_COLUMN_ACCESS_CHK", false);
        }
    }


    /**
     * Db2 without extensions keeps period separator and SQL naming, but re-enables
     * create-or-replace and row and column access.
     */
    private void setDb2FormatChoices()
    {
        m_vdDateFormat = m_dateTimeFormatTools.getDateFormatValueDescriptors(null, 2);
        m_vdDateSeparator = m_dateTimeFormatTools.getDateSeparatorValueDescriptors(null, true);

        m_vdTimeFormat = m_dateTimeFormatTools.getTimeFormatValueDescriptors(null, 2);
        m_vdTimeSeparator = m_dateTimeFormatTools.getTimeSeparatorValueDescriptors(null, false, true);

        m_vdDecimalSeparator = new ValueDescriptor[1];
        m_vdDecimalSeparator[0] = new ValueDescriptor(".", Utils.mri("SEPARATOR_PERIOD"));
        m_vdDecimalSeparator[0].setUserObject(".");

        m_vdNamingConvention = new ValueDescriptor[1];
        m_vdNamingConvention[0] = new ValueDescriptor("SQL", Utils.mri("NAMING_CONVENTION_SQL"));
        m_vdNamingConvention[0].setUserObject("SQL");

        if (m_utm != null)
        {
            m_utm.setEnabled("Options_Tab.DBG_CHECK_SHORT_NAMES", false);
            m_utm.setEnabled("Options_Tab.DBG_CHECK_LABEL", false);

            m_utm.setEnabled("Options_Tab.OBFUSCATE_CHK", false);

            m_utm.setEnabled("Options_Tab.CREATE_OR_REPLACE_CHK", true);
            m_utm.setEnabled("Options_Tab.ROW_AND_COLUMN_ACCESS_CHK", true);
        }
    }


    /**
     * Extensions add comma decimal separator and system naming, and enable every option that the
     * other standards disable.
     */
    private void setAS400FormatChoices()
    {
        m_vdDateFormat = m_dateTimeFormatTools.getDateFormatValueDescriptors(null, 0);
        m_vdDateSeparator = m_dateTimeFormatTools.getDateSeparatorValueDescriptors(null, true);

        m_vdTimeFormat = m_dateTimeFormatTools.getTimeFormatValueDescriptors(null, 0);
        m_vdTimeSeparator = m_dateTimeFormatTools.getTimeSeparatorValueDescriptors(null, false, true);

        m_vdDecimalSeparator = new ValueDescriptor[2];
        m_vdDecimalSeparator[0] = new ValueDescriptor(".", Utils.mri("SEPARATOR_PERIOD"));
        m_vdDecimalSeparator[0].setUserObject(".");
        m_vdDecimalSeparator[1] = new ValueDescriptor(",", Utils.mri("SEPARATOR_COMMA"));
        m_vdDecimalSeparator[1].setUserObject(",");

        m_vdNamingConvention = new ValueDescriptor[2];
        m_vdNamingConvention[0] = new ValueDescriptor("SQL", Utils.mri("NAMING_CONVENTION_SQL"));
        m_vdNamingConvention[0].setUserObject("SQL");
        m_vdNamingConvention[1] = new ValueDescriptor("SYS", Utils.mri("NAMING_CONVENTION_SYSTEM"));
        m_vdNamingConvention[1].setUserObject("SYS");

        if (m_utm != null)
        {
            m_utm.setEnabled("Options_Tab.DBG_CHECK_SHORT_NAMES", true);
            m_utm.setEnabled("Options_Tab.DBG_CHECK_LABEL", true);

            m_utm.setEnabled("Options_Tab.OBFUSCATE_CHK", true);

            m_utm.setEnabled("Options_Tab.CREATE_OR_REPLACE_CHK", true);
            m_utm.setEnabled("Options_Tab.ROW_AND_COLUMN_ACCESS_CHK", true);
        }
    }


    /**
     * Load dialog content...
     */
    @Override
    public void load()
    {
        // The object grid is built before the option defaults are set; the defaults select Db2
        // with extensions.
        initializeObjectList();
        initializeOutputTab();
        initializeOptionsTab();
        initializeFormatTab();
    }



    private void initializeObjectList()
    {
        Schema[] schemaListObjects = m_list.getAllOfType(Schema.class);

        //Is the list comprised of schemas only?...
        if (schemaListObjects.length == m_list.size())
        {
            //Yes - list comprised of schemas only.  Create column descriptors...
            m_cdSelectedObjectsStructure = new ColumnDescriptor[3];
            m_cdSelectedObjectsStructure[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_SCHEMA));
            m_cdSelectedObjectsStructure[0].setDefaultWidth(40);
            m_cdSelectedObjectsStructure[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_OBJECTS_TO_INCLUDE));
            m_cdSelectedObjectsStructure[1].setDefaultWidth(25);
            m_cdSelectedObjectsStructure[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_NUMBER_OF_OBJECTS));
            m_cdSelectedObjectsStructure[2].setDefaultWidth(15);
            m_cdSelectedObjectsStructure[2].setAlignment(3);

            m_iSelectedObjectsSelection = new int[] {};

            //Populate item descriptors...
            m_idSelectedObjects = new ItemDescriptor[schemaListObjects.length][3];

            int iTotalObjectsInSchemas = 0;

            for (int i=0; i<schemaListObjects.length; i++)
            {
                //Schema column...
                Schema schema = schemaListObjects[i];
                m_idSelectedObjects[i] = new ItemDescriptor[3];
                m_idSelectedObjects[i][0] = new ItemDescriptor(newDescriptorName(), schema.getDisplayName());
                m_idSelectedObjects[i][0].setImageSrc(DbObject.getIconPath(schema.getType(), schema));
                m_idSelectedObjects[i][0].setUserObject(schema);

                //Objects to include column...
                StringBuilder objectsFilter = new StringBuilder();
                int iSchemaObjectCountAdjuster = 0; //Objects to include not specified (all objects included)...
                if (m_schemaTypeFilter != null && m_schemaTypeFilter.size() != 0)
                {
                    //One or more object types have been specified...
                    for (ObjectType type : m_schemaTypeFilter)
                        objectsFilter.append(((objectsFilter.length() == 0) ? "" : ", ") + type.getDisplayName());
                }
                else
                {
                    //No object types specified - all objects to be included in the generated SQL...
                    objectsFilter.append(Utils.mri(AcsMriKeys_db.SCHEMA) + "," + " " + Utils.mri(AcsMriKeys_db.ALL_OBJECTS));    //"All schema objects" in the column
                    // Only the unfiltered case counts the schema itself, since its generated SQL
                    // then includes the schema; a filtered list counts matching objects only.
                    iSchemaObjectCountAdjuster = 1; //To 'adjust' the number of objects to include the schema itself...
                }
                m_idSelectedObjects[i][1] = new ItemDescriptor(newDescriptorName(), objectsFilter.toString());

                //Number of objects column...
                String sNumberOfObjects = Utils.mri(AcsMriKeys_db.UNKNOWN);
                Statement stmt = null;
                try
                {
                    // The count wraps the schema's object query in a CTE so one COUNT(*) covers
                    // whatever that query returns, including any type filter it applies.
                    String sql = "WITH X AS (" + buildSchemaObjectsQuery(schema) + ") SELECT COUNT(*) FROM X";
                    AcsLogUtil.logFine("Schema object count query -> " + sql);
                    stmt = m_env.getConnection().createStatement();
                    ResultSet rs = stmt.executeQuery(sql);
                    if (rs.next())
                    {
                        // For example, an unfiltered schema holding 12 objects shows 13; a
                        // filtered schema with 12 matches shows 12.
                        int iNumberOfObjects = iSchemaObjectCountAdjuster + rs.getInt(1);   //Adjust object count to include schema itself (if appropriate)...
                        iTotalObjectsInSchemas += iNumberOfObjects;
                        // A zero count is shown in bold red so a schema that would generate
                        // nothing stands out in the grid.
                        sNumberOfObjects = (iNumberOfObjects == 0) ? "<html><b><font color=#FF0000>0</font></b></html>"
                                                                   : String.format("%,d", iNumberOfObjects);
                    }
                }
                catch (Exception e)
                {
                    // On failure the count stays "unknown" and adds nothing to the total, so a
                    // schema whose count cannot be read leaves Generate disabled unless another
                    // schema has objects.
                    Utils.logException("Failed to retrieve object count for schema", e);
                }
                finally
                {
                    // Closing the statement in finally releases it even when the query or the
                    // result read throws.
                    Utils.closeStmt(stmt);
                }
                m_idSelectedObjects[i][2] = new ItemDescriptor(newDescriptorName(), sNumberOfObjects);
            }   //For each schema in the list...

            // Generate is disabled only when every schema counted zero or could not be counted; it
            // is never re-enabled here.
            if (iTotalObjectsInSchemas == 0) m_utm.setEnabled("DBG_BUTTON_GENERATE", false);
        }

        else
        {
            //The list is comprised of other kinds of DB2 objects (not schemas)...
            m_cdSelectedObjectsStructure = new ColumnDescriptor[4];
            m_cdSelectedObjectsStructure[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_NAME));
            m_cdSelectedObjectsStructure[0].setDefaultWidth(25);
            m_cdSelectedObjectsStructure[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_SCHEMA));
            m_cdSelectedObjectsStructure[1].setDefaultWidth(20);
            m_cdSelectedObjectsStructure[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_TYPE));
            m_cdSelectedObjectsStructure[2].setDefaultWidth(15);
            m_cdSelectedObjectsStructure[3] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_TEXT));
            m_cdSelectedObjectsStructure[3].setDefaultWidth(25);

            loadSelectedObjectsGrid(true);
        }
    }


    private void initializeOutputTab()
    {
        m_outputRadioButtons = new String[] {"Output_Tab.DBG_RADIO_OUTPUT_OPEN"};

        m_vdFileType = new ValueDescriptor[2];
        m_vdFileType[0] = new ValueDescriptor("AS400_DATABASE_FILE", Utils.mri("FILE_CHOOSER_SRCPF"));
        m_vdFileType[1] = new ValueDescriptor("PC_FILE", Utils.mri("PC_FILE"));
        // The default file type is the PC file, kept by title rather than internal name.
        m_fileType = m_vdFileType[1].getTitle();

        try
        {
            SchemaListManager schemaListManager = new SchemaListManager(m_env);
            Schema[] schemas = schemaListManager.getUsersSchemaList();

            m_vdAs400FileSchema = dbListToValueDescriptors(schemas, true, false);
        }
        catch (Exception e)
        {
            Utils.logException("Could not retrieve schema list", e);
            // A failed schema lookup leaves the library combo box empty rather than stopping the
            // dialog load.
            m_vdAs400FileSchema = new ValueDescriptor[0];
        }

        m_as400FileSchema = m_env.getDefaultSchema();

        m_pcFileName = "";
        m_bAppend = true;
    }

    private void initializeOptionsTab()
    {
        m_standardsRadioButtons = new String[] {"Options_Tab.DBG_RADIO_DB2_STD"};
        m_bAs400Extensions = true;

        m_bFormatStatements = true;

        m_bInfoMessages = true;

        m_bSchemaQualifyNames = true;
        // System names default on only for servers at V7R1 or later.
        m_bSystemNames = m_env.atVRMOrHigher(V7R1M0);  //Default selection is 'true' for V7R1 and higher...

        m_bCreateOrReplace = false;
        m_bDropStatements = false;

        m_bSqlPrivileges = true;

        m_bCommentsAndLabels = true;

        m_bColumnCCSIDs = true;
        m_bRIandTriggersForTables = true;
        m_bRowAndColumnAccess = true;
        m_bTableVersioning = true;

        m_bObfuscate = false;

        m_bAdditionalIndexesForKeyedPFsAndLFs = false;
        m_bIndexInsteadOfViewForKeyedLFs = false;
    }
}
