/*
 * Backs a dialog that shows an existing database index or builds a new one from a table, schema,
 * partition or primed index, then runs the script that creates it. The constructor records the
 * launch object. show() retrieves data, builds the UserTaskManager over this bean and a
 * query-attributes bean, and calls load() to fill every field and value-descriptor list. It then
 * sets visibility by mode and server level and invokes the panel. While the panel is open, the
 * listener methods edit m_indexKey and the record format columns in place. verifyChanges turns the
 * fields into m_indexWithUpdates, which getScript reads, so it must run before COMPLETE builds and
 * executes the script.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.as400.access.User;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.AbstractIdentifier;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Column;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.IndexKeyElement;
import com.ibm.iaccess.plugins.db.objects.Key;
import com.ibm.iaccess.plugins.db.objects.KeyElement;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.ChangeQueryAttributesBean;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.SortSequence;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The class is both the data bean given to the UserTaskManager and the listener for its action,
 * completion-notify and selection events, all registered in show(). Fields named after dialog
 * elements move through the get/set pairs below. The code calls storeElement before reading a
 * field it needs fresh and refreshElement after changing one, so new element handlers should keep
 * that order.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" +
"" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." +
"\n")
public class IndexDefinition extends AuimlDataBean implements TaskNotifyCompleteListener, TaskActionListener, TaskSelectionListener
{
        /**
         * Panel name passed to the UserTaskManager, and also the target of the caption title and
         * icon set in show().
         */
        private static final String _DIALOG_NAME             = "DBF_Index_Definition";

        /**
         * Page names, used with setShown to hide a whole page and with setSelected to move the
         * user to the page whose data failed validation.
         */
        public static final String INDEX_PAGE                  = "DBF_INDEX_PAGE";
        public static final String INDEX_KEY_PAGE              = "DBF_INDEX_KEY_PAGE";
        public static final String INDEX_WHERE_CLAUSE_PAGE     = "DBF_INDEX_WHERE_CLAUSE_PAGE";
        public static final String INDEX_OPTIONS_PAGE          = "DBF_INDEX_OPTIONS_PAGE";

        /**
         * Element names carry their page name as a prefix before the dot; the same strings are
         * passed to setShown, setReadOnly, refreshElement, storeElement and the listener
         * registrations.
         */
        public static final String INDEX_NAME                  = "DBF_INDEX_PAGE.DBF_INDEX_NAME";
        public static final String SYSTEM_INDEX_NAME           = "DBF_INDEX_PAGE.DBF_SYSTEM_INDEX_NAME";
        public static final String SCHEMA_COMBO                = "DBF_INDEX_PAGE.DBF_INDEX_SCHEMA_COMBO";

        public static final String TABLE_NAME_COMBO            = "DBF_INDEX_PAGE.DBF_INDEX_TABLE_NAME_COMBO";
        public static final String TABLE_PARTITION_COMBO       = "DBF_INDEX_PAGE.DBF_INDEX_TABLE_PARTITION_COMBO";
        public static final String TABLE_SCHEMA_COMBO          = "DBF_INDEX_PAGE.DBF_INDEX_TABLE_SCHEMA_COMBO";

        /**
         * Watched for completion in create mode so the page size, aggregate and record format
         * controls follow the chosen type.
         */
        public static final String INDEX_TYPE_COMBO            = "DBF_INDEX_PAGE.DBF_INDEX_TYPE_COMBO";
        public static final String PREFER_SSD_CHK              = "DBF_INDEX_PAGE.PREFER_SSD_MEDIA_CHK";
        public static final String KEEP_IN_MEMORY_CHK          = "DBF_INDEX_PAGE.KEEP_IN_MEMORY_CHK";
        
        public static final String TEXT                        = "DBF_INDEX_PAGE.DBF_INDEX_COMMENT";

        /**
         * KEY_BTN_GROUP holds the editing buttons and is hidden when an existing index is shown;
         * KEY_DEF_BTN_GROUP holds the definition button and is hidden in create mode, so each mode
         * shows one of the two groups.
         */
        public static final String KEY_BTN_GROUP               = "DBF_INDEX_KEY_PAGE.DBF_KEY_BTN_GROUP";
        public static final String KEY_DEF_BTN_GROUP           = "DBF_INDEX_KEY_PAGE.DBF_KEY_DEF_BTN_GROUP";
        /**
         * The key grid reports selection changes to selectionChanged, which stores the selection
         * and recomputes which of the buttons below are enabled.
         */
        public static final String KEY_GRID                    = "DBF_INDEX_KEY_PAGE.DBF_INDEX_KEY_TABLE";
        public static final String KEY_ADD_COLUMN_BTN          = "DBF_INDEX_KEY_PAGE.DBF_ADD_COLUMN_BTN";
        public static final String KEY_ADD_EXPRESSION_BTN      = "DBF_INDEX_KEY_PAGE.DBF_ADD_EXPRESSION_BTN";
        public static final String KEY_REMOVE_BTN              = "DBF_INDEX_KEY_PAGE.DBF_REMOVE_BTN";
        public static final String KEY_CHANGE_BTN              = "DBF_INDEX_KEY_PAGE.DBF_CHANGE_BTN";
        public static final String KEY_MOVE_UP_BTN             = "DBF_INDEX_KEY_PAGE.DBF_MOVE_UP_BTN";
        public static final String KEY_MOVE_DOWN_BTN           = "DBF_INDEX_KEY_PAGE.DBF_MOVE_DOWN_BTN";
        public static final String KEY_SET_ASCENDING_BTN       = "DBF_INDEX_KEY_PAGE.DBF_SET_ASCENDING_BTN";
        public static final String KEY_SET_DECENDING_BTN       = "DBF_INDEX_KEY_PAGE.DBF_SET_DESCENDING_BTN";
        public static final String KEY_DEFINITION_BTN          = "DBF_INDEX_KEY_PAGE.DBF_DEFINITION_BTN";

        public static final String WHERE_CLAUSE                = "DBF_INDEX_WHERE_CLAUSE_PAGE.DBF_WHERE_CLAUSE";
        public static final String WHERE_CLAUSE_BTN_GROUP      = "DBF_INDEX_WHERE_CLAUSE_PAGE.DBF_WHERE_CLAUSE_BTN_GROUP";
        public static final String WHERE_CLAUSE_BUILDER_BTN    = "DBF_INDEX_WHERE_CLAUSE_PAGE.DBF_CONDITION_BUILDER_BTN";

        /**
         * Accepts either one of its listed titles or a typed integer; see setNumbDistinctValues.
         */
        public static final String DISTINCT_VALUES_COMBO       = "DBF_INDEX_OPTIONS_PAGE.DBF_INDEX_DISTINCT_VALUES_COMBO";
        public static final String BUILD_IN_PARALLEL           = "DBF_INDEX_OPTIONS_PAGE.DBF_INDEX_BUILD_IN_PARALLEL";
        /**
         * Completion of this combo toggles LANGID, which is enabled only for the two language-id
         * sort sequence choices.
         */
        public static final String SORT_SEQUENCE               = "DBF_INDEX_OPTIONS_PAGE.DBF_INDEX_SORT_SEQUENCE";
        public static final String PAGE_SIZE                   = "DBF_INDEX_OPTIONS_PAGE.DBF_INDEX_PAGE_SIZE";
        public static final String LANGID                      = "DBF_INDEX_OPTIONS_PAGE.DBF_INDEX_LANGID";
        /**
         * The aggregate group is shown only for encoded vector indexes on servers at
         * Constants.V7R1M0 or higher.
         */
        public static final String OPTIONS_AGGREGATE_GRP       = "DBF_INDEX_OPTIONS_PAGE.AGGREGATE_GRP";
        public static final String OPTIONS_INCLUDE_AGGREGATES_CHK       = "DBF_INDEX_OPTIONS_PAGE.INCLUDE_AGGREGATES_CHK";
        public static final String OPTIONS_AGGREGATES               = "DBF_INDEX_OPTIONS_PAGE.AGGREGATES";

        /**
         * Record format controls: the SQL or native choice, the native format name, which columns
         * the native format includes, and a grid with buttons for a custom column list. Their
         * selection listeners are registered only at Constants.V6R1M0 or higher.
         */
        public static final String OPTIONS_SQL_OR_NATIVE_BTN_GRP = "DBF_INDEX_OPTIONS_PAGE.SQLOrNativeButtonGroup";
        public static final String OPTIONS_SQL_RADIO             = "DBF_INDEX_OPTIONS_PAGE.SQLRecordFormatRadio";
        public static final String OPTIONS_NATIVE_RADIO          = "DBF_INDEX_OPTIONS_PAGE.NativeRecordFormatRadio";
        public static final String OPTIONS_RECORD_FORMAT_NAME = "DBF_INDEX_OPTIONS_PAGE.RecordFormatName";
        public static final String OPTIONS_NATIVE_COLUMNS_BUTTON_GROUP  = "DBF_INDEX_OPTIONS_PAGE.NativeColumnsButtonGroup";
        public static final String OPTIONS_INCLUDE_KEYS_ONLY_RADIO       = "DBF_INDEX_OPTIONS_PAGE.IncludeKeysOnlyRadio";
        public static final String OPTIONS_INCLUDE_ALL_TABLE_COLUMNS_RADIO = "DBF_INDEX_OPTIONS_PAGE.IncludeAllTableColumnsRadio";
        public static final String OPTIONS_SELECT_COLUMNS_RADIO            = "DBF_INDEX_OPTIONS_PAGE.SelectColumnsRadio";
        public static final String OPTIONS_COLUMNS_GRID                    = "DBF_INDEX_OPTIONS_PAGE.CustomColumnsTable";
        public static final String OPTIONS_RECORD_FORMAT_BTN_GRP = "DBF_INDEX_OPTIONS_PAGE.RecordFormatButtonGroup";
        public static final String OPTIONS_ADD_COLUMNS_BUTTON    = "DBF_INDEX_OPTIONS_PAGE.AddColumnsButton";
        public static final String OPTIONS_REMOVE_BUTTON         = "DBF_INDEX_OPTIONS_PAGE.RemoveButton";
        public static final String OPTIONS_MOVE_UP_BUTTON        = "DBF_INDEX_OPTIONS_PAGE.MoveUpButton";
        public static final String OPTIONS_MOVE_DOWN_BUTTON      = "DBF_INDEX_OPTIONS_PAGE.MoveDownButton";

        /**
         * Separate DBEnvironment used only to run the create script; getScript(false) creates it
         * on first use, and cleanup() closes it and sets it back to null.
         */
        private DBEnvironment m_envForCreate = null;
        /**
         * Owner of the dialog when it is modal, target of error messages before the panel exists,
         * and the parent refreshed after a successful create or change.
         */
        private UserTaskManager m_utmOfInvoker = null;
        /**
         * Object the dialog was launched on. For an existing index it is retrieved in show(); in
         * create mode load() may replace it with the Schema that supplies the index schema.
         */
        private DbObject m_dbObj = null;
        /**
         * Second data bean of the dialog; getScript prepends its script when a parallel build is
         * offered.
         */
        private ChangeQueryAttributesBean m_setCurrentDegreeBean = null;
        /**
         * Helper for the key, expression, where clause and record format choosers. It is created
         * just before invoke, so the button handlers in actionPerformed rely on show() having
         * reached that point.
         */
        private IndexKeyDefinition m_indexChooserDialogs = null;

        /**
         * True only in create mode when isSymmetricMultiprocessingProductInstalled is true and the
         * job control authority check passes; it shows the parallel checkbox and makes getScript
         * prepend the degree bean's script.
         */
        private boolean m_bParallelIndexBuild = false;
        /**
         * Set only when the constructor receives both bPrimedCreate and an Index, which it then
         * clones; a primed flag with any other object behaves as a plain create.
         */
        private boolean m_bPrimedCreate = false;
        private boolean m_bModal = false;
        /**
         * Decided by show() and load(): false only while an existing, non-primed index is shown.
         * It selects the read-only controls, the listeners registered and the validation
         * verifyChanges performs.
         */
        protected boolean m_bCreateMode = false;
        /**
         * Reported by wasIndexCreated; set only after a successful COMPLETE in create mode.
         */
        private boolean m_bIndexCreated = false;
        
        /**
         * Shared empty list so the partition combo never receives null.
         */
        private final ValueDescriptor[] EMPTY_VALUE_DESCRIPTOR_ARRAY = new ValueDescriptor[0];

        /**
         * Table the index is on, as loaded by load(). For a primed index, null after load() means
         * the table could not be read, and show() then only offers the generated script.
         */
        public Table m_tableUsedInLoad = null;
        /**
         * Rebuilt from the fields by each verifyChanges call and read by getScript; CANCEL clears
         * it.
         */
        public Index m_indexWithUpdates = null;

        /**
         * Working key shown in the key grid; chooser dialogs reach it through getKeyObject, and
         * loadKey redraws the grid from it.
         */
        private Key m_indexKey = null;  //values for column name, order, expression, system name
        /**
         * Column lookup for the selected table, built lazily by getSelectedTableObject and rebuilt
         * when a different Table object is selected.
         */
        private TableColumnNameMap m_tableColumns = null;
        /**
         * Columns chosen for a native record format with a custom column list; loadRecordFormat
         * creates it empty.
         */
        private Key m_indexRecordFormatTableColumns = null;


        //The following attributes hold different values for the corresponding drop down list:
        private SQLIdentifier m_indexName = null;
        /**
         * System name of the index; in create mode it starts as a SystemGeneratedIdentifier until
         * the user types one.
         */
        private SystemIdentifier m_indexSystemName = null;
        private SQLIdentifier m_indexSchema = null;

        private SQLIdentifier m_indexedTableName = null;
        private SQLIdentifier m_indexedTableSchema = null;
        /**
         * Value descriptor arrays back the combo lists; the Schema or Table user objects attached
         * to entries are read back with getUserObjectFromDescriptorList.
         */
        private ValueDescriptor[] m_vdIndexSchema = null;
        private ValueDescriptor[] m_vdTableName = null;
        private ValueDescriptor[] m_vdTableSchema = null;


        /**
         * Holds the title of a partition choice, a partition name, or the marker
         * TABLE_NOT_PARTITIONED written by makeUpdatesToPartitionCombo, which verifyChanges turns
         * into the index spanning value.
         */
        private String m_sTablePartition = null;
        private ValueDescriptor[] m_vdTablePartition = null;

        private String m_sIndexType = null;
        private ValueDescriptor[] m_vdIndexType = null;

        private boolean m_bMediaPreferenceSSD = false;
        //This value indicates whether the index prefers SSD media

        private boolean m_bKeepInMemory = false;
        //This value indicates whether to keep the index in memory

        private String m_sNumbDistinctValues = null;
        /**
         * The titles that setNumbDistinctValues accepts without parsing the input as a number.
         */
        private ValueDescriptor[] m_vdNumbDistinctValues = null;

        private String m_text = null;
        private ValueDescriptor[] m_vdSystemIndexName = null;

        private String m_sPageSize = null;
        private ValueDescriptor[] m_vdPageSize = null;

        private String m_sSortSequence = null;
        private ValueDescriptor[] m_vdSortSequence = null;

        /**
         * Starts empty; verifyChanges checks it only when a language-id sort sequence is chosen.
         */
        private String m_sLangid = "";
        private ValueDescriptor[] m_vdLangid = null;

        //Where Clause attribute
        private String m_sWhereClause = "";

        //Elements on the Keys page
        private ItemDescriptor[][] m_idKey = null;
        /**
         * Column layout of the key grid, rebuilt by loadKey with three or four columns.
         */
        private ColumnDescriptor[] m_cdKeyStructure = null;
        /**
         * Selected key rows; the move and remove logic sorts this array in place before use.
         */
        private int[] m_iKeySelection = null;


        //Elements on the Options page
        private String[] m_recordFormatSQLOrNativeSelection = null;
        /**
         * Null means no name was given, which verifyChanges rejects when a native record format is
         * chosen.
         */
        private SystemIdentifier m_recordFormatName = null;
        private String[] m_recordFormatColumnsSelection = null;

        /**
         * Rows of the custom column grid, rebuilt by loadRecordFormat from
         * m_indexRecordFormatTableColumns.
         */
        private ItemDescriptor[][] m_idRecordFormatCustomColumns = null;
        private ColumnDescriptor[] m_cdRecordFormatCustomColumnsStructure = null;
        private int[] m_iRecordFormatCustomColumnsSelection = null;
        
        /**
         * Copied to the index in create mode; an empty aggregate text is rejected for an encoded
         * vector index with aggregates included at Constants.V7R1M0 or higher.
         */
        private boolean m_bIncludeAggregates = false;
        private String m_sAggregates = "";
//*******************************************************************************************************************************************
    /**
     * Maps the SQL and system column names of a table to its columns.
     */
    public class TableColumnNameMap
    {
        /**
         * Compared by reference in getSelectedTableObject to decide when the maps must be
         * reloaded.
         */
        private Table m_table = null;
        private HashMap<SQLIdentifier, Column> m_sqlNames = null;
        private HashMap<SystemIdentifier, Column> m_systemNames = null;

        public TableColumnNameMap()
        {
            // Both maps are cleared and filled together, so a column is reachable by either of its
            // names.
            m_sqlNames = new HashMap<>(100);
            m_systemNames = new HashMap<>(100);
        }

        /**
         * Replaces the map contents with the given table's columns. m_table is set before the
         * fetch, so if getColumnList fails the message is shown, the maps stay empty or partial,
         * and getTable already returns the new table.
         */
        public void addTableColumns(Table table)
        {
            m_table = table;
            m_sqlNames.clear();
            m_systemNames.clear();
            try
            {
                // The column list is read with the outer bean's m_env.
                DbObjectList columnList = table.getColumnList(m_env);
                for(int i = 0; i < columnList.size(); i++)
                {
                    Column column = (Column) columnList.get(i);
                    m_sqlNames.put(column.getName(), column);
                    m_systemNames.put(column.getSystemName(), column);
                }
            }
            catch(Exception e)
            {
                new AuimlTaskMessage(e, m_env, m_utm).display();
            }
        }

        /**
         * Tries the SQL name map first and falls back to the system name map, so a column whose
         * SQL name matches wins over a different column whose system name matches; returns null
         * when neither map has the identifier.
         */
        public Column columnWithLongOrShortName(AbstractIdentifier identifier)
        {
            Column column = columnWithLongName(identifier);
            if(column == null)
                column = m_systemNames.get(identifier);
            return column;
        }

        public Column columnWithLongName(AbstractIdentifier identifier)
        {
            return m_sqlNames.get(identifier);
        }

        public Table getTable()
        {
            return m_table;
        }
    }
//*******************************************************************************************************************************************
    public IndexDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, DbObject dbObject, boolean bPrimedCreate, boolean modal)
    {
        // Only stores its arguments, apart from the primed case below; no server call happens
        // until show().
        m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        m_dbObj = dbObject;
        // For a primed create the Index is cloned and the copy is given clones of the key and
        // leading key, so edits made in the dialog go to the copy rather than the caller's Index.
        if(bPrimedCreate && m_dbObj instanceof Index)
        {
            Index indexObj = (Index) m_dbObj;
            m_dbObj = (Index) indexObj.clone();

            Key origIndexKey = indexObj.getKey();
            if(origIndexKey != null)
                ((Index)m_dbObj).setKey((Key) origIndexKey.clone());

            Key origIndexLeadingKey = indexObj.getLeadingKey();
            if(origIndexLeadingKey != null)
                ((Index)m_dbObj).setLeadingKey((Key) origIndexLeadingKey.clone());

            m_bPrimedCreate = bPrimedCreate;
        }
        m_bModal = modal;
    }
//*******************************************************************************************************************************************
    public void show()
    {
        String title;
        try
        {
            // An existing index is refreshed from the server; a primed index keeps the values it
            // came with.
            if(m_dbObj instanceof Index && !m_bPrimedCreate)
                m_dbObj.retrieveData(m_env);

            // Loaded before the UserTaskManager is built, because it is passed in as the dialog's
            // second data bean.
            m_setCurrentDegreeBean = new ChangeQueryAttributesBean(5);
            m_setCurrentDegreeBean.setEnvironment(m_env);
            m_setCurrentDegreeBean.load();

            // Only a modal dialog is given the invoker's UserTaskManager as owner; otherwise the
            // owner argument is null.
            if (m_bModal)
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, _DIALOG_NAME, new DataBean[]{this, m_setCurrentDegreeBean}, null, m_utmOfInvoker, this.getClass().getClassLoader());
            else
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, _DIALOG_NAME, new DataBean[]{this, m_setCurrentDegreeBean}, null, null, this.getClass().getClassLoader());

            // Showing an existing index titles the panel with its qualified name and hides the
            // where clause page when the index has none; every other launch counts as create mode.
            if(m_dbObj instanceof Index && !m_bPrimedCreate)
            {
                title = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), m_dbObj.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle());
                if (((Index) m_dbObj).getWhereClause() == null)
                    m_utm.setShown(INDEX_WHERE_CLAUSE_PAGE, false);
            }
            else
            {
                title = MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_INDEX"), m_env.getSystemAndDBForPanelTitle());
                m_bCreateMode = true;
            }
            
            m_utm.setCaptionText(_DIALOG_NAME, title);
            m_utm.setCaptionImageSrc(_DIALOG_NAME, "mrm_resources/icons/normindex16.gif");

            // load() runs only after m_utm exists, because it calls setShown and refreshElement on
            // it.
            load();

            //if the user was trying to open the definition of an existing index whose table no longer exist:
            //launch the SQL dialog with the drop SQL
            if(m_tableUsedInLoad == null && m_bPrimedCreate)
            {
                // For the script, the index temporarily takes a name built by
                // NameFactory.bookendName with the _IDX suffix and a system-generated system name.
                // The original names are put back after the script dialog, and show() returns
                // without invoking the panel.
                m_indexWithUpdates = (Index) m_dbObj;
                SQLIdentifier indexName = m_indexWithUpdates.getName();
                SystemIdentifier indexSystemName = m_indexWithUpdates.getSystemName();
                m_indexWithUpdates.setName(NameFactory.bookendName(null, indexName, "_IDX"));
                m_indexWithUpdates.setSystemName(new SystemGeneratedIdentifier());
              
                Script sql = getUserScript();
                // When a script exists, the description of its first statement is prefixed with a
                // warning naming the table and schema that were not found.
                if(sql != null && sql.size() > 0)
                {
                    String objectNotFound = NameTools.formatObjectNameForDisplay(m_indexWithUpdates.getTableName(), m_indexWithUpdates.getSchema(), m_env);
                    objectNotFound = MessageFormat.format(Utils.mri("MESSAGE_ID_AND_TEXT_FORMAT"), Utils.mri("WARNING"), MessageFormat.format(Utils.mri("OBJECT_NOT_FOUND"), objectNotFound));
                    sql.get(0).setDescription(objectNotFound+"\r\n"+sql.get(0).getDescription());
                }
                // A null script, or a false return from sql.show, leads to a message under the
                // invoker, since this panel was never invoked.
                if (sql == null || !sql.show(getSwingContainer()))
                    new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utmOfInvoker).display();

                m_indexWithUpdates.setName(indexName);
                m_indexWithUpdates.setSystemName(indexSystemName);
                return;
            }

            //set the initial hint text
            m_utm.setHintText(TABLE_SCHEMA_COMBO, "");

            // The same bean receives action, commit and cancel events, and actionPerformed tells
            // them apart by action command.
            m_utm.addTaskActionListener(this);
            m_utm.addCommitListener(this);
            m_utm.addCancelListener(this);
            
            //listen to selection changes in the key grid
            m_utm.addTaskSelectionListener(this, KEY_GRID); 
            m_utm.setNotifySelection(KEY_GRID, true);

            // For an existing index, the names, table, distinct values, sort sequence and where
            // clause become read-only, and the editing groups and record format choice are hidden,
            // leaving the definition button as the key page's only action.
            if(! m_bCreateMode)
            {
                m_utm.setReadOnly(INDEX_NAME, true);
                m_utm.setReadOnly(SYSTEM_INDEX_NAME, true);
                m_utm.setReadOnly(SCHEMA_COMBO, true);
                m_utm.setReadOnly(TABLE_NAME_COMBO, true);
                m_utm.setReadOnly(TABLE_SCHEMA_COMBO, true);
                m_utm.setReadOnly(DISTINCT_VALUES_COMBO, true);
                m_utm.setReadOnly(SORT_SEQUENCE, true);
                m_utm.setShown(BUILD_IN_PARALLEL, false);
                //buttons on the Keys tab:
                m_utm.setShown(KEY_BTN_GROUP, false);

                //buttons and text area on where clause tab:
                m_utm.setShown(WHERE_CLAUSE_BTN_GROUP, false);
                m_utm.setReadOnly(WHERE_CLAUSE, true);

                m_utm.setShown(OPTIONS_SQL_OR_NATIVE_BTN_GRP, false);
                m_utm.setEnabled(OPTIONS_INCLUDE_AGGREGATES_CHK,false);
                m_utm.setReadOnly(OPTIONS_AGGREGATES, true);
                m_utm.setHintText(OPTIONS_AGGREGATES,"");
            }
            else
            {
                // When the launch object fixes the table (table, partition or primed index),
                // nothing is registered here. Otherwise, changes to the table and table schema
                // combos reach taskCompleted, which may clear the key.
                if(m_bPrimedCreate || (m_dbObj instanceof Table) || (m_dbObj instanceof TablePartition))
                    ;
                else
                {    // user is creating an index on the schema/library, so the table and table schema can be changed
                    m_utm.setNotifyComplete(TABLE_NAME_COMBO, true);
                    m_utm.addTaskNotifyCompleteListener(this, TABLE_NAME_COMBO);
                    m_utm.setNotifyComplete(TABLE_SCHEMA_COMBO, true);
                    m_utm.addTaskNotifyCompleteListener(this, TABLE_SCHEMA_COMBO); 
                }

                m_utm.setNotifyComplete(SORT_SEQUENCE, true);
                m_utm.addTaskNotifyCompleteListener(this, SORT_SEQUENCE);

                //update the options page when the index type changes
                m_utm.setNotifyComplete(INDEX_TYPE_COMBO, true);
                m_utm.addTaskNotifyCompleteListener(this, INDEX_TYPE_COMBO);

                // At Constants.V6R1M0 or higher, the record format radios and the custom column
                // grid report selection changes to selectionChanged.
                if(m_env.atVRMOrHigher(Constants.V6R1M0))
                {
                    // to be able to manage the record format column buttons
                    m_utm.addTaskSelectionListener(this, OPTIONS_SELECT_COLUMNS_RADIO);
                    m_utm.setNotifySelection(OPTIONS_SELECT_COLUMNS_RADIO, true);
                    // the record format and columns choices enable the controls they ask for (selectionChanged)
                    m_utm.addTaskSelectionListener(this, OPTIONS_SQL_OR_NATIVE_BTN_GRP);
                    m_utm.addTaskSelectionListener(this, OPTIONS_NATIVE_COLUMNS_BUTTON_GROUP);

                    m_utm.addTaskSelectionListener(this, OPTIONS_COLUMNS_GRID);
                    m_utm.setNotifySelection(OPTIONS_COLUMNS_GRID, true);
                }
                
                // Only at exactly Constants.V7R1M0, the keep-in-memory checkbox starts disabled
                // with a hint; taskCompleted enables it once a system index name other than the
                // generated choice is entered.
                if( m_env.atExactVRM(Constants.V7R1M0) )
                {
                    m_utm.addTaskNotifyCompleteListener(this,SYSTEM_INDEX_NAME);
                    m_utm.setNotifyComplete(SYSTEM_INDEX_NAME, true);
                        
                    m_utm.setEnabled(KEEP_IN_MEMORY_CHK,false);    
                    m_utm.setHintText(KEEP_IN_MEMORY_CHK, Utils.mri("MEMORY_PREFERENCE_HINT_TEXT"));
                }

                //the key definition buttons are not shown in create mode
                m_utm.setShown(KEY_DEF_BTN_GROUP, false);
            }

            /*
             * Make sure the aggregates group is only shown for vector indexes at or higher than V7R1M0
             */
            if(!m_env.atVRMOrHigher(Constants.V7R1M0) || !getIndexType().equals(Utils.mri("ENCODED_VECTOR")))
            	m_utm.setShown(OPTIONS_AGGREGATE_GRP,false);

            /*
             * Hide the SQL or native record format choice for vector indexes.
             */
            if(getIndexType().equals(Utils.mri("ENCODED_VECTOR")))
                m_utm.setShown(OPTIONS_SQL_OR_NATIVE_BTN_GRP, false);

            //Do Not allow the user to alter the pageSize, and hide it for vector indexes.
            m_utm.setReadOnly(PAGE_SIZE,true);
            // The page size is always read-only. It is hidden for encoded vector indexes and when
            // its value equals the Utils.mri text for NOT_APPLICABLE; the null check covers
            // indexes for which load() leaves m_sPageSize unset.
            if( (getIndexType().equals(Utils.mri("ENCODED_VECTOR"))) || (getPageSize() != null && getPageSize().equals(Utils.mri("NOT_APPLICABLE"))) )
                m_utm.setShown(PAGE_SIZE,false);

            // A throw from Utils.checkUserAuthority is logged and only removes the parallel build
            // option; the panel still opens.
            boolean bUseJobDefaultsAuth = true;
            try
            {
               //need *JOBCTL authority to set query degree
               Utils.checkUserAuthority(m_env, User.SPECIAL_AUTHORITY_JOB_CONTROL);
            }
            catch(Exception e)
            {
                Utils.logException("WARNING", e);
                bUseJobDefaultsAuth = false;
            }

            //Where Clause and index options supported on V6R1 systems
            //On the options page, parallel build is supported if SMP feature installed on the system and user has job control.
            m_bParallelIndexBuild  =  m_bCreateMode && (m_env.isSymmetricMultiprocessingProductInstalled() && bUseJobDefaultsAuth);
            // These calls run after the mode-specific ones above, so for the elements they name
            // their values are the ones the panel opens with.
            m_utm.setShown(BUILD_IN_PARALLEL, m_bParallelIndexBuild);
            m_utm.setShown(KEY_ADD_EXPRESSION_BTN,  m_env.atVRMOrHigher(Constants.V6R1M0));
            m_utm.setShown(KEY_CHANGE_BTN,          m_env.atVRMOrHigher(Constants.V6R1M0));
            m_utm.setShown(INDEX_WHERE_CLAUSE_PAGE, m_env.atVRMOrHigher(Constants.V6R1M0));
            m_utm.setShown(INDEX_OPTIONS_PAGE,      m_env.atVRMOrHigher(Constants.V6R1M0));
            m_utm.setShown(OPTIONS_AGGREGATE_GRP,   m_env.atVRMOrHigher(Constants.V7R1M0) && getIndexType().equals(Utils.mri("ENCODED_VECTOR")));
            m_utm.setShown(PREFER_SSD_CHK,          m_env.atVRMOrHigher(Constants.V7R1M0));
            m_utm.setShown(KEEP_IN_MEMORY_CHK,      m_env.atVRMOrHigher(Constants.V7R1M0));
            m_utm.setShown(TEXT,                 true);


            m_indexChooserDialogs = new IndexKeyDefinition(this, m_utm, m_env); //for the dialogs that help the user fill in the key grid
            m_utm.setShown("HELP_BTN", false); // hide help btn
            m_utm.invoke();
        }
        catch (Exception e)
        {
            // Before the panel exists, errors go to the invoker's UserTaskManager, or to
            // AcsMsgUtil when there is no invoker.
            if(m_utmOfInvoker != null)
                new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
            else
               AcsMsgUtil.msg(null, e);
        }
    }
//*******************************************************************************************************************************************
    public void actionPerformed(TaskActionEvent tae)
    {
        // Dispatches on the action command; key and record format buttons are matched by their
        // element names.
        String actionCommand = tae.getActionCommand();

        if(actionCommand.equals("COMPLETE"))
        {
            m_utm.storeElement(INDEX_NAME);//verifyChanges uses the name, which may have had cmd line to name validation tried on it.
            // getScript(false) builds against the separate create environment; a null result
            // returns without running anything or closing the dialog.
            Script [] scripts = getScript(false); //returns index create or replace script
            if(scripts == null)
                return;
            Script script = scripts[0];
            Script failureScript = scripts[1];

            boolean result = true;
            Exception failure = null;
            try
            {
                // An exception from the main script is held, so the second script below still runs
                // before the exception is reported.
                result = script.execute(true);
            }
            catch(Exception e)
            {
                failure = e;
            }

            try
            {
                // The second script from getScript runs whenever one was returned, after the main
                // script and whatever its outcome; its own failures are only logged.
                if(failureScript != null)
                {
                    if(!failureScript.execute(false))
                        failureScript.printExceptionLog();
                }
            }
            catch(Exception e)
            {
                 Utils.logException("Error running cleanup script", e);
            }

            // A false result or an exception both end in IllegalUserDataException, skipping the
            // parent refresh and cleanup(); only the exception case shows a message here.
            if(!result)
            {
                throw new IllegalUserDataException();
            }
            if(failure != null)
            {
                new AuimlTaskMessage(failure, m_env, m_utm).display();
                throw new IllegalUserDataException();
            }
            m_bIndexCreated = (m_bCreateMode && result);

            // verifyChanges sets a clone only for an existing index, so no clone selects the
            // OBJECT_CREATED message and a clone selects OBJECT_CHANGED.
            String message = MessageFormat.format(Utils.mri(m_indexWithUpdates.getClone() == null ? "OBJECT_CREATED" : "OBJECT_CHANGED"), m_indexWithUpdates.getQualifiedDisplayName(m_env));
            refreshParent(m_utmOfInvoker, message);

            cleanup();
        }
        else if(actionCommand.equals("CANCEL"))
        {
            m_indexWithUpdates = null;
            cleanup();
        }
        else if(actionCommand.equals("SHOW_SQL_BTN"))
        {
            // All elements are stored before verifyChanges(true) so the shown script reflects
            // every page's current input; true only changes the third argument passed to
            // parseAndValidateSortSequence.
            m_utm.storeElement(INDEX_NAME);
            m_utm.storeAllElements();

            try
            {
                verifyChanges(true);
                if (!getUserScript().show(getSwingContainer()))
                  new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utm).display();
            }
            catch (Exception e)
            {
                new AuimlTaskMessage(e, m_env, m_utm).display();
            }
        }
        else if(actionCommand.equals(KEY_ADD_COLUMN_BTN))
            m_indexChooserDialogs.showKeyColumnChooser();
        else if(actionCommand.equals(KEY_ADD_EXPRESSION_BTN))
            m_indexChooserDialogs.showExpressionChooser();
        else if(actionCommand.equals(KEY_REMOVE_BTN)
                 || actionCommand.equals(KEY_CHANGE_BTN)
                 || actionCommand.equals(KEY_MOVE_UP_BTN)
                 || actionCommand.equals(KEY_MOVE_DOWN_BTN)
                 || actionCommand.equals(KEY_SET_ASCENDING_BTN)
                 || actionCommand.equals(KEY_SET_DECENDING_BTN)
                 || actionCommand.equals(KEY_DEFINITION_BTN))
            changeKeyElements(actionCommand);
        else if(actionCommand.equals(WHERE_CLAUSE_BUILDER_BTN))
        {
            // The where clause is stored first so the builder starts from the text currently
            // typed.
            m_utm.storeElement(WHERE_CLAUSE);
            m_indexChooserDialogs.showWhereClauseBuilder(getWhereClause());
        }
        else if(actionCommand.equals(OPTIONS_ADD_COLUMNS_BUTTON))
            m_indexChooserDialogs.showRecordFormatColumnChooser();
        else if(actionCommand.equals(OPTIONS_MOVE_UP_BUTTON) || actionCommand.equals(OPTIONS_MOVE_DOWN_BUTTON) ||  actionCommand.equals(OPTIONS_REMOVE_BUTTON))
            changeRecordFormatElements(actionCommand);

    }
//*******************************************************************************************************************************************
    public void taskCompleted(TaskNotifyCompleteEvent tnce)
    {
        String elementName = tnce.getElementName();
        if(elementName.equals(IndexDefinition.TABLE_SCHEMA_COMBO))
        {
           //Filter table combo by the new schema if the user is not going to lose any columns in the
           //index key, indexes are allowed only on one table...so if the user keeps the columns in
           //the index key, the table schema is not changed
            try
            {
                // The schema change goes ahead only when the key is empty or the user confirms
                // losing it; otherwise the combo is set back to the schema of the table held in
                // the column map.
                if(columnDataLossWarning())
                {
                    // A schema picked from the list carries its Schema object; a typed name is
                    // built and retrieved instead, and a failure there lands in the catch below.
                    Schema selectedSchema = (Schema) getUserObjectFromDescriptorList(getTableSchemaList(), tnce.getValue());
                    if(selectedSchema == null)
                    {
                        selectedSchema = DbObjectFactory.createSchema(getTableSchemaObject());
                        selectedSchema.retrieveData(m_env);
                    }

                    // Tables are read by the schema's system name. An empty list clears the table
                    // combo and hides the partition combo; otherwise the first table is selected
                    // and its partitions listed.
                    DbObjectList list = DbObjectList.getTables(m_env, null, selectedSchema.getSystemName());

                    if (list.size() == 0)
                    {
                        setTableNameList(new ValueDescriptor[0]);
                        setTableName(""); 
                        makeUpdatesToPartitionCombo(null, false);
                    }
                    else
                    {
                        setTableNameList(dbListToValueDescriptors(list, true, false));
                        setTableName(list.get(0).getDisplayName()); 
                        makeUpdatesToPartitionCombo((Table) list.get(0), true);
                    }

                    m_utm.refreshElement(TABLE_NAME_COMBO);
                    // The key columns belong to the old table, so the key is cleared and the grid
                    // redrawn.
                    clearKey();
                }
                else
                {
                    setTableSchema(getTableColumnNameMap().getTable().getSchema());
                    m_utm.refreshElement(TABLE_SCHEMA_COMBO);
                }
            }
            catch(Exception e)
            {
                new AuimlTaskMessage(e, m_env, m_utm).display();
            }
        }
        else if(elementName.equals(IndexDefinition.TABLE_NAME_COMBO))
        {
            //If the user is not going to lose any columns in the index, update the key grid to match the
            //newly selected table
            try
            {
                if(columnDataLossWarning())
                {
                    // getSelectedTableObject(true) shows a message and returns null when the name
                    // matches no listed table; on success it also reloads the column map for the
                    // new table.
                    Table selectedTable = getSelectedTableObject(true);
                    if(selectedTable != null)
                    {
                        m_utm.refreshElement(TABLE_SCHEMA_COMBO);
                        clearKey();
                        makeUpdatesToPartitionCombo(selectedTable, true);
                    }
                }
                else
                {
                    setTableName(getTableColumnNameMap().getTable().getName());
                    m_utm.refreshElement(TABLE_NAME_COMBO);
                }
            }
            catch(Exception e)
            {
                new AuimlTaskMessage(e, m_env, m_utm).display();
            }
        }
        else if(elementName.equals(IndexDefinition.INDEX_TYPE_COMBO))
        {
            // Switching to an encoded vector index hides the page size and the SQL or native
            // choice, and shows the aggregate group at Constants.V7R1M0 or higher; any other type
            // reverses these.
            if(getIndexType().equals(Utils.mri("ENCODED_VECTOR")))
            {
              m_utm.setShown(PAGE_SIZE,false);
              m_utm.setShown(OPTIONS_AGGREGATE_GRP, m_env.atVRMOrHigher(Constants.V7R1M0));
              m_utm.setShown(OPTIONS_SQL_OR_NATIVE_BTN_GRP, false);
            }
            else
            {
              m_utm.setShown(PAGE_SIZE, true);
              m_utm.setShown(OPTIONS_AGGREGATE_GRP,false);
              m_utm.setShown(OPTIONS_SQL_OR_NATIVE_BTN_GRP, true);
            }
        }
        else if(elementName.equals(IndexDefinition.SORT_SEQUENCE))
        {
            // Both language-id choices need a language id, so LANGID is enabled only for them.
            if(getSortSequence().equals(Utils.mri("SORT_SEQUENCE_LANGIDSHR")) ||
               getSortSequence().equals(Utils.mri("SORT_SEQUENCE_LANGIDUNQ")))
                   m_utm.setEnabled(LANGID, true);
            else
                m_utm.setEnabled(LANGID, false);
        }
        else if(elementName.equals(IndexDefinition.OPTIONS_SELECT_COLUMNS_RADIO))
            manageRecordFormatButtons();
        else if(elementName.equals(IndexDefinition.SYSTEM_INDEX_NAME))
        {
            // The element is stored first so getSystemIndexName sees the new text; the checkbox is
            // enabled only when that text differs from the Utils.mri text for SYSTEM_GENERATED.
            m_utm.storeElement(SYSTEM_INDEX_NAME);
            boolean    bOn               = !getSystemIndexName().equals( Utils.mri("SYSTEM_GENERATED") );
            m_utm.setEnabled(KEEP_IN_MEMORY_CHK,bOn);
            
            if (!bOn)
            {
                // Going back to a generated name clears keep-in-memory, with a message only when
                // it had been checked.
                if (isKeepInMemory())
                    new AuimlTaskMessage(Utils.mri("MEMORY_PREFERENCE_HINT_TEXT"), 3, null, 0, m_env, m_utm).display();
                setKeepInMemory(false);
                m_utm.refreshElement(KEEP_IN_MEMORY_CHK);
            }
        }
        else
            AcsLogUtil.logFine("A listener was added to " + elementName + " but isn't handled in taskCompleted().");
    }
//*******************************************************************************************************************************************
    public void selectionChanged(TaskSelectionEvent tse)
    {
        String elementName = tse.getElementName();
        if(elementName.equals(KEY_GRID))
        {
            // The grid is stored first so getKeySelection holds the new selection before the
            // buttons are recomputed.
            m_utm.storeElement(KEY_GRID);
            manageKeyButtons();
        }
        else if(elementName.equals(OPTIONS_COLUMNS_GRID))
        {
            m_utm.storeElement(OPTIONS_COLUMNS_GRID);
            manageRecordFormatButtons();
        }
        else if(elementName.equals(OPTIONS_SQL_OR_NATIVE_BTN_GRP))
        {
           m_utm.storeElement(OPTIONS_SQL_OR_NATIVE_BTN_GRP);
           // Radio groups keep their choice as a one-element array holding the chosen radio's
           // element name, as load() sets it, so index 0 is compared with the constant.
           boolean bNative = getRecordFormatSQLOrNativeSelection()[0].equals(OPTIONS_NATIVE_RADIO);
           m_utm.setEnabled(OPTIONS_RECORD_FORMAT_NAME, bNative);
           m_utm.setEnabled(OPTIONS_NATIVE_COLUMNS_BUTTON_GROUP, bNative);
        }
        else if(elementName.equals(OPTIONS_NATIVE_COLUMNS_BUTTON_GROUP))
        {
            m_utm.storeElement(OPTIONS_NATIVE_COLUMNS_BUTTON_GROUP);
            // The column grid and its buttons are usable only with the select-columns radio;
            // turning it on also refreshes the button states from the grid's current selection.
            boolean bSelected = getRecordFormatColumnsSelection()[0].equals(OPTIONS_SELECT_COLUMNS_RADIO);
            m_utm.setEnabled(OPTIONS_COLUMNS_GRID, bSelected);
            m_utm.setEnabled(OPTIONS_RECORD_FORMAT_BTN_GRP, bSelected);
            if(bSelected)
                manageRecordFormatButtons();
        }
        else if(elementName.equals(OPTIONS_SELECT_COLUMNS_RADIO))
            manageRecordFormatButtons();
        else
            AcsLogUtil.logFine("Unexpected element in selectionChanged: "+elementName);
    }
//*******************************************************************************************************************************************
   private boolean columnDataLossWarning()
   {
       // Returns true at once for an empty key; otherwise it asks the user and returns true only
       // when display() gives 3.
       if(getKeyObject().size() > 0)
       {
           AuimlTaskMessage msg = new AuimlTaskMessage(Utils.mri("COLUMNS_ALREADY_EXIST_IN_KEY_GRID"), 1, 3, m_env, m_utm);
           if(msg.display() != 3)
               return false;
       }
       return true;
   }
//*******************************************************************************************************************************************
    private Script getUserScript()
    {
        // Builds with the current environment for display only; the second script from getScript
        // is dropped.
        Script [] scripts = getScript(true);
        return scripts == null ? null : scripts[0];
    }
//*******************************************************************************************************************************************
    private Script [] getScript(boolean useCurrentEnv)
    {
        // Returns the main script and the second script, which may be null, or returns null when
        // the index yields no scripts. The main script starts with the degree bean's statements
        // when a parallel build is offered, followed by the statements from m_indexWithUpdates,
        // which verifyChanges or show() must already have set.
        Script script = new Script();
        Script failureScript = null;//none at this point
        DBEnvironment env = null;
        if(useCurrentEnv)
            env = m_env;
        else
        {
             //a separate environment is used to run the create script
             if(m_envForCreate == null)
             {
                try
                {
                    // A failure here is logged and leaves env null for this call; the next call
                    // tries again because the field is still null.
                    m_envForCreate = DBEnvironment.newInstance(m_env, getSwingContainer());
                }
                catch(AcsException ae)
                {
                    Utils.logException("DBEnvironment.newInstance()",  ae);
                }
                catch(SQLException sqle)
                {
                    Utils.logException("DBEnvironment.newInstance()",  sqle);
                }
             }
             env = m_envForCreate;
        }
        // The degree bean is pointed at the same environment so its statements run alongside the
        // index statements.
        m_setCurrentDegreeBean.setEnvironment(env);

        if (m_bParallelIndexBuild)
            script.append(m_setCurrentDegreeBean.getScript());

        Script[] indexScripts = m_indexWithUpdates.getScript(useCurrentEnv, env);
        if(indexScripts != null)
        {
            script.append(indexScripts[0]);
            failureScript = indexScripts[1];
        }
        else
            return null;

        return new Script[]{script, failureScript};
    }
//*******************************************************************************************************************************************
    private void changeKeyElements(String actionCommand)
    {
        // The grid is stored first so the selection matches the panel, and the selection is sorted
        // so index-based edits run in a known order.
        m_utm.storeElement(KEY_GRID);
        int[] keySelection = getKeySelection();
        Arrays.sort(keySelection);
        Key keyObject = getKeyObject();

        // Remove and move-down walk the selection from last to first. Removing row 3 before row 1
        // keeps row 1 pointing at the same element. Moving rows {1, 2} of a four-row key down
        // swaps 2 with 3, then 1 with 2, leaving the selection at {2, 3}. If the last selected row
        // is already the final row, the loop stops at once and nothing moves.
        if(actionCommand.equals(KEY_MOVE_DOWN_BTN) || actionCommand.equals(KEY_REMOVE_BTN))
        {
            int finalIdx = keyObject.size()-1;

            for(int i = keySelection.length - 1; i >= 0; i--)
            {
                int tmpIdx = keySelection[i];

                if(actionCommand.equals(KEY_REMOVE_BTN))
                    keyObject.remove(tmpIdx);
                else if(tmpIdx >= finalIdx)
                    break;//can't move last element down
                else
                {
                    keyObject.swapElements(tmpIdx, tmpIdx+1);
                    keySelection[i] = tmpIdx+1;
                }
            }
        }
        else
        {
            // Every other action walks from first to last. Move-up stops before any swap when row
            // 0 is selected, and each moved row's selection index follows it up by one.
            for(int i = 0; i < keySelection.length; i++)
            {
                int tmpIdx = keySelection[i];
                IndexKeyElement kElem = (IndexKeyElement)keyObject.elementAt(tmpIdx);

                // Change opens the expression chooser for each selected row in turn, while
                // Definition opens only the first selected row.
                if(actionCommand.equals(KEY_CHANGE_BTN))
                    m_indexChooserDialogs.showExpressionChooser(kElem, tmpIdx);
                else if(actionCommand.equals(KEY_DEFINITION_BTN))
                {
                    if(kElem.isDerived())
                        m_indexChooserDialogs.showExpressionChooser(kElem, tmpIdx);
                    else
                        m_indexChooserDialogs.showKeyColumnChooser(kElem);
                    break; // only one key definition is shown at a time
                }
                else if(actionCommand.equals(KEY_MOVE_UP_BTN))
                {
                    if(tmpIdx <= 0)
                        break; //can't move first element up
                    keyObject.swapElements(tmpIdx, tmpIdx-1);
                    keySelection[i] = tmpIdx-1;
                }
                else if(actionCommand.equals(KEY_SET_ASCENDING_BTN))
                    kElem.setOrder(KeyElement.ORDER.ASCENDING);
                else if(actionCommand.equals(KEY_SET_DECENDING_BTN))
                    kElem.setOrder(KeyElement.ORDER.DESCENDING);
            }
        }
        // After a removal no row stays selected, because the old indexes no longer match the
        // remaining rows.
        if(actionCommand.equals(KEY_REMOVE_BTN))
            keySelection = new int[0];

        setKeySelection(keySelection);
        // loadKey redraws the grid from the edited key and resets the button states.
        loadKey();
    }
//*******************************************************************************************************************************************
    private void changeRecordFormatElements(String actionCommand)
    {
        // Follows the same ordering rules as changeKeyElements for the custom record format
        // columns: remove and move-down run from the last selected row, move-up runs from the
        // first, and an edge row stops the whole move.
        m_utm.storeElement(OPTIONS_COLUMNS_GRID);
        int[] recordFormatSelection = getRecordFormatCustomColumnsSelection();
        Arrays.sort(recordFormatSelection);
        Key recordFormatObject = getRecordFormatObject();

        if(actionCommand.equals(OPTIONS_MOVE_DOWN_BUTTON) || actionCommand.equals(OPTIONS_REMOVE_BUTTON))
        {
            int finalIdx = recordFormatObject.size()-1;

            for(int i = recordFormatSelection.length - 1; i >= 0; i--)
            {
                int tmpIdx = recordFormatSelection[i];

                if(actionCommand.equals(OPTIONS_REMOVE_BUTTON))
                    recordFormatObject.remove(tmpIdx);
                else if(tmpIdx >= finalIdx)
                    break;//can't move last element down
                else
                {
                    recordFormatObject.swapElements(tmpIdx, tmpIdx+1);
                    recordFormatSelection[i] = tmpIdx+1;
                }
            }
        }
        else
        {
            for(int i = 0; i < recordFormatSelection.length; i++)
            {
                int tmpIdx = recordFormatSelection[i];
                if(actionCommand.equals(OPTIONS_MOVE_UP_BUTTON))
                {
                    if(tmpIdx <= 0)
                        break; //can't move first element up
                    recordFormatObject.swapElements(tmpIdx, tmpIdx-1);
                    recordFormatSelection[i] = tmpIdx-1;
                }
            }
        }
        setRecordFormatCustomColumnsSelection(recordFormatSelection);
        loadRecordFormat();
    }
//*******************************************************************************************************************************************
    /**
     * does clean up activities before close showing dialog
     */
    private void cleanup()
    {
        // Called after a successful COMPLETE and on CANCEL; it closes the chooser dialogs and the
        // separate create environment, so a later getScript(false) would open a new one.
        if(m_indexChooserDialogs != null)
            m_indexChooserDialogs.cleanup();
        // the private environment of the create and its server job
        if(m_envForCreate != null)
            m_envForCreate.close();
        m_envForCreate = null;
    }
//*******************************************************************************************************************************************
    /**
     * @return true if an index was created. False otherwise.
     */
    public boolean wasIndexCreated() {
        // False after CANCEL, after a failed script, and when an existing index was changed.
        return m_bIndexCreated;
    }
//*******************************************************************************************************************************************
     public String getIndexName()
     {
         return identifierToDisplay(m_indexName);
     }
//*******************************************************************************************************************************************
     public void setIndexName(String indexNameStr) throws IllegalUserDataException
     {
         // The text is converted through userInputToSQLIdentifier, which may fail with
         // IllegalUserDataException when the element is stored.
         m_indexName = userInputToSQLIdentifier(indexNameStr);
     }
//*******************************************************************************************************************************************
     public String getIndexSchema()
     {
         return identifierToDisplay(m_indexSchema);
     }
//*******************************************************************************************************************************************
     public void setIndexSchema(String indexSchemaString) throws IllegalUserDataException
     {
         m_indexSchema = userInputToSQLIdentifier(indexSchemaString);
     }
//*******************************************************************************************************************************************
     public ValueDescriptor[] getIndexSchemaList()
     {
         return m_vdIndexSchema;
     }
//*******************************************************************************************************************************************
     public String getTableName()
     {
         return identifierToDisplay(m_indexedTableName);
     }
//*******************************************************************************************************************************************
     public void setTableName(SQLIdentifier tableName)
     {
         m_indexedTableName = tableName;
     }
//*******************************************************************************************************************************************
     public void setTableName(String tableNameString) throws IllegalUserDataException
     {
         // Unlike the other name setters, this one uses the OrNull conversion, so the table combo
         // can hold no table, as when a schema has none.
         m_indexedTableName = userInputToSQLIdentifierOrNull(tableNameString);
     }
//*******************************************************************************************************************************************
     public ValueDescriptor[] getTableNameList()
     {
         return m_vdTableName;
     }
//*******************************************************************************************************************************************
     public void setTableNameList(ValueDescriptor[] vdList)
     {
         m_vdTableName = vdList;
     }
//*******************************************************************************************************************************************
     public String getTablePartition()
     {
         return m_sTablePartition;
     }
//*******************************************************************************************************************************************
     public void setTablePartition(String tablePartitionString) throws IllegalUserDataException
     {
         m_sTablePartition = tablePartitionString;
     }
//*******************************************************************************************************************************************
     public ValueDescriptor[] getTablePartitionList()
     {
         return m_vdTablePartition;
     }
//*******************************************************************************************************************************************
     public String getTableSchema()
     {
         return identifierToDisplay(m_indexedTableSchema);
     }
//*******************************************************************************************************************************************
     public SQLIdentifier getTableSchemaObject()
     {
         // Returns the identifier itself; taskCompleted builds a Schema from it when the selected
         // schema has no attached object.
         return m_indexedTableSchema;
     }
//*******************************************************************************************************************************************
     public void setTableSchema(SQLIdentifier tableSchemaIdentifier)
     {
         m_indexedTableSchema = tableSchemaIdentifier;
     }
//*******************************************************************************************************************************************
     public void setTableSchema(String tableSchemaString) throws IllegalUserDataException
     {
         m_indexedTableSchema = userInputToSQLIdentifier(tableSchemaString);
     }
//*******************************************************************************************************************************************
     public ValueDescriptor[] getTableSchemaList()
     {
         return m_vdTableSchema;
     }
//*******************************************************************************************************************************************
     public String getIndexType()
     {
         return m_sIndexType;
     }
//*******************************************************************************************************************************************
     public void setIndexType(String indexTypeString) throws IllegalUserDataException
     {
         m_sIndexType = indexTypeString;
     }
//*******************************************************************************************************************************************
     public  ValueDescriptor[] getIndexTypeList()
     {
         return m_vdIndexType;
     }
//*******************************************************************************************************************************************

    public  boolean isMediaPreferenceSSD()
    {
        return  m_bMediaPreferenceSSD;
    }
//*******************************************************************************************************************************************

    public  void setMediaPreferenceSSD(boolean  mediaPreferenceSSDBo) throws IllegalUserDataException
    {
        m_bMediaPreferenceSSD = mediaPreferenceSSDBo;
    }

//*******************************************************************************************************************************************

    public  boolean isKeepInMemory()
    {
        return  m_bKeepInMemory;
    }
//*******************************************************************************************************************************************

    public  void setKeepInMemory(boolean  bKeepInMemoryBo) throws IllegalUserDataException
    {
        m_bKeepInMemory = bKeepInMemoryBo;
    }

//*******************************************************************************************************************************************

     public  String getNumbDistinctValues()
     {
         return m_sNumbDistinctValues;
     }
//*******************************************************************************************************************************************
     public void setNumbDistinctValues(String numbDistinctValuesString) throws IllegalUserDataException
     {
         //user can enter or select a value in the combo box
         boolean matchFound = false;
         // The text is accepted when it equals the title of a listed choice. Otherwise it must
         // parse as a Java int: "5000" is accepted, while "abc", "5,000" and "3000000000", which
         // overflows int, are rejected with the INVALID_NUMB_DISTINCT_VALUES_ON_INDEX message.
         for(ValueDescriptor vd : m_vdNumbDistinctValues)
         {
             if(numbDistinctValuesString.equals(vd.getTitle()))
             {
                 matchFound = true;
                 break;
             }
         }

         if(! matchFound)
         {
             //if this is not a valid option...it must be a valid integer
             try
             {
                 new Integer(numbDistinctValuesString);
             }
             catch (NumberFormatException e)
             {
                   throw new IllegalUserDataException(Utils.mri("INVALID_NUMB_DISTINCT_VALUES_ON_INDEX"));
             }
         }
         m_sNumbDistinctValues = numbDistinctValuesString;
     }
//*******************************************************************************************************************************************
     public  ValueDescriptor[] getNumbDistinctValuesList()
     {
         return m_vdNumbDistinctValues;
     }
//*******************************************************************************************************************************************
     public String getText()
     {
         return m_text;
     }
//*******************************************************************************************************************************************
     public void setText(String textString) throws IllegalUserDataException
     {
         // Utils.validateTextOrComment checks the text against a limit of 50 bytes, and its return
         // value is what gets stored.
         m_text = Utils.validateTextOrComment(textString, 50, m_env); //int allowedBytes
     }
//*******************************************************************************************************************************************
    @Override
    public void verifyChanges() throws IllegalUserDataException
    {
       // The overriding no-argument form passes false; the SHOW_SQL_BTN path calls the
       // two-argument form with true, which changes only the third argument given to
       // parseAndValidateSortSequence.
       verifyChanges(false);
    }
//*******************************************************************************************************************************************
    public void verifyChanges(boolean calledFromSQL) throws IllegalUserDataException
    {
        // A fresh Index is built on every call from the index name, schema and system name, so
        // nothing set on an earlier m_indexWithUpdates carries over.
        m_indexWithUpdates = DbObjectFactory.createIndex(m_indexName, m_indexSchema, m_indexSystemName, null);
        m_indexWithUpdates.setText(m_text);
        
        /*
        *  Set preferred media for the SSD indicator
        * */
        m_indexWithUpdates.setMediaPreferenceSSD(m_bMediaPreferenceSSD);
        
        /*
        *  Set keep index in memory indicator
        * */
        m_indexWithUpdates.setKeepInMemory(m_bKeepInMemory);

        // For an existing index only the system schema and a clone of the shown index are added,
        // and none of the validation below runs, since those fields are read-only in that mode.
        if(! m_bCreateMode)
        {
            m_indexWithUpdates.setSystemSchema(m_dbObj.getSystemSchema());
            m_indexWithUpdates.setClone((Index) m_dbObj);
        }
        else
        {
            //First check that the user hasn't selected a schema from the list
            Schema schemaObject = (Schema) AuimlDataBean.getUserObjectFromDescriptorList(m_vdIndexSchema, m_indexSchema.toDisplay());
            if(schemaObject == null)
            {
                //see if the user typed in a bad schema name
                try
                {
                    schemaObject = DbObjectFactory.createSchema(m_indexSchema);
                    schemaObject.retrieveData(m_env);
                }
                catch(Exception e)
                {
                    throw new IllegalUserDataException(e.getMessage());
                }
            }
            m_indexWithUpdates.setSystemSchema(schemaObject.getSystemName());
            //we just need to know that the names are ok...so pass true as last param
            NameTools.checkValidSQLAndSystemName(m_indexName, m_indexSystemName, schemaObject.getSystemName(), true, m_env);

            //Next check the table
            Table selectedTable = getSelectedTableObject(false);
            // With no matching table, the index page is shown and validation stops.
            if(selectedTable == null)
            {
                m_utm.setShown(INDEX_PAGE, true);
                throw new IllegalUserDataException(Utils.mri("NO_TABLE_SELECTED"));
            }
            m_indexWithUpdates.setTableName(selectedTable.getName());
            m_indexWithUpdates.setSystemTableSchema(selectedTable.getSystemSchema());

            m_indexWithUpdates.setIndexType(m_sIndexType);
            m_indexWithUpdates.setTableType(selectedTable.getType());
            m_indexWithUpdates.setTableSchema(selectedTable.getSchema());

            //set the index spanning value based on what the user selected for the partition
            if(m_sTablePartition.equals(Utils.mri("FOR_ALL_PARTITIONS")))
                m_indexWithUpdates.setIndexSpanning("YES");
            else if(m_sTablePartition.equals(Utils.mri("FOR_EACH_PARTITION")))
                m_indexWithUpdates.setIndexSpanning("NO");
            else if(m_sTablePartition.equals("TABLE_NOT_PARTITIONED"))
            {
                // The marker stored by makeUpdatesToPartitionCombo for an unpartitioned table is
                // passed on unchanged as the spanning value, while the two fixed titles map to YES
                // and NO.
                m_indexWithUpdates.setIndexSpanning("TABLE_NOT_PARTITIONED");
            }
            else
            {   m_indexWithUpdates.setIndexSpanning(null);
                // Any other text is taken as a partition name and turned into a system identifier,
                // with a null spanning value; a conversion failure is reported as
                // IllegalUserDataException.
                try
                {
                    m_indexWithUpdates.setPartitionName(NameFactory.createSystemIdentifier(m_sTablePartition, NameOrigin.DSPFD.MLNAME));
                }
                catch(Exception e)
                {
                    throw new IllegalUserDataException(e.getMessage());
                }
            }
            // An empty key sends the user to the key page, since at least one key element is
            // required.
            if(m_indexKey.size() <= 0)
            {
                m_utm.setSelected(INDEX_KEY_PAGE, true);
                throw new IllegalUserDataException(Utils.mri("AT_LEAST_ONE_KEY_ELEMENT_REQUIRED"));
            }
            m_indexWithUpdates.setKey(m_indexKey);

            //set the where clause
            m_indexWithUpdates.setWhereClause(getWhereClause());
            
            /*
             * Create aggregates on a vector index.
             */
            if(m_env.atVRMOrHigher(Constants.V7R1M0))
            {
             // Aggregates are checked only for an encoded vector index at Constants.V7R1M0 or
             // higher with the include box checked; a null or blank text sends the user to the
             // options page with an error.
             if((m_sIndexType.equals(Utils.mri("ENCODED_VECTOR")) ))
             {
                if((m_bIncludeAggregates ))
                {
                    if(m_sAggregates == null || m_sAggregates.trim().length() == 0)
                    {
                        m_utm.setSelected(INDEX_OPTIONS_PAGE, true);
                        throw new IllegalUserDataException(Utils.mri("INDEX_AGGREGATES_MUST_BE_SPECIFIED_WHEN_INCLUDE_AGGREGATES") );
                    }
                }
             }
            }
            
                // The include flag and aggregate text are copied for every index type.
                m_indexWithUpdates.setIncludeAggregates(m_bIncludeAggregates);
            	m_indexWithUpdates.setAggregates(m_sAggregates);


            m_indexWithUpdates.setNumbDistinctValues(m_sNumbDistinctValues);


            //set the page size

            m_indexWithUpdates.setPageSize(getPageSize());

            //calculate the sort sequence (could be an LANG ID..if so...validate it)
            String tmpSortSequence = getSortSequence();
            // Three cases: the job or hex choice passes a null language id; the two language-id
            // choices need a language id; any other text is treated as a sort sequence table or
            // user-defined sequence and parsed.
            if(tmpSortSequence.equals(Utils.mri("SORT_SEQUENCE_JOB")) || tmpSortSequence.equals(Utils.mri("SORT_SEQUENCE_HEX")))
                m_indexWithUpdates.setSortSequence(new SortSequence(tmpSortSequence, null, m_env));
            else if(tmpSortSequence.equals(Utils.mri("SORT_SEQUENCE_LANGIDSHR")) || tmpSortSequence.equals(Utils.mri("SORT_SEQUENCE_LANGIDUNQ")))
            {
                // A language id chosen from the list is matched by title; a typed id that matches
                // no title is checked by SortSequence.validateShortLangID instead.
                ValueDescriptor vd = getValueDescriptorByTitle(m_vdLangid, m_sLangid);
                if(vd == null)
                {
                    String langIdValue = SortSequence.validateShortLangID(m_sLangid, m_env);
                    m_indexWithUpdates.setSortSequence(new SortSequence(tmpSortSequence, langIdValue, m_env));
                }
                else
                {    //the language id is the first three characters of the descriptor name
                     // For a descriptor named "ABCxyz" the id is "ABC"; a name starting with
                     // "*JOB" truncates to "*JO", which is widened back to "*JOB".
                     String langIdValue = vd.getName().substring(0,3);
                     if(langIdValue.equals("*JO"))
                         langIdValue = "*JOB";
                    m_indexWithUpdates.setSortSequence(new SortSequence(tmpSortSequence, langIdValue, m_env));
                }
            }
            else //it must be the string of a table or user-defined sort sequence
            {
                // parseAndValidateSortSequence returns two strings that are passed to the
                // SortSequence constructor in reversed order.
                String [] result = SortSequence.parseAndValidateSortSequence(m_env, tmpSortSequence, ! calledFromSQL);
                m_indexWithUpdates.setSortSequence(new SortSequence(result[1], result[0], m_env));
            }

            // A native record format requires a name. The column choice maps to inclusion type 2
            // for all table columns, 1 for keys only and 3 for the custom list; only type 3 passes
            // an array of names, taken in grid order from the custom list.
            if(getRecordFormatSQLOrNativeSelection()[0].equals(OPTIONS_NATIVE_RADIO))
            {
                //we have to use a native record format
                if(m_recordFormatName == null)
                    setControlFocusAndThrowException(MessageFormat.format(Utils.mri("GENERIC_WITH_PARENS"),
                                                                      m_utm.getCaptionText(OPTIONS_RECORD_FORMAT_NAME),
                                                                      Utils.mri("NAME_NOT_VALID"))
                                                      , OPTIONS_RECORD_FORMAT_NAME);

                SQLIdentifier[] recordFormatColumns = null;
                int inclusionType;
                if(getRecordFormatColumnsSelection()[0].equals(OPTIONS_INCLUDE_ALL_TABLE_COLUMNS_RADIO))
                    inclusionType = 2;
                else if(getRecordFormatColumnsSelection()[0].equals(OPTIONS_INCLUDE_KEYS_ONLY_RADIO))
                    inclusionType = 1;
                else //we have to process the table columns selected into recordFormatColumns
                {
                    inclusionType = 3;
                    recordFormatColumns = new SQLIdentifier[m_indexRecordFormatTableColumns.size()];
                    for(int i = 0; i < recordFormatColumns.length; i++)
                       recordFormatColumns[i] = ((IndexKeyElement)m_indexRecordFormatTableColumns.elementAt(i)).getKeyName();
                }

                m_indexWithUpdates.setRecordFormat(m_recordFormatName, inclusionType, recordFormatColumns);
            }
        }
    }
//*******************************************************************************************************************************************
     public  ValueDescriptor[] getSystemIndexNameList()
     {
         return m_vdSystemIndexName;
     }
//*******************************************************************************************************************************************
     public void setSystemIndexName(String systemIndexNameStr) throws IllegalUserDataException
     {
        try
        {
            // Both a typed name and the system-generated choice become identifiers; a
            // NameException is rethrown as IllegalUserDataException.
            m_indexSystemName = NameFactory.createSystemIdentifierOrSystemGenerated(systemIndexNameStr, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
        }
        catch(NameException ne)
        {
            throw ne.toIllegalUserDataException();
        }
     }
//*******************************************************************************************************************************************
     public String getSystemIndexName()
     {
         // taskCompleted compares this display text with the Utils.mri text for SYSTEM_GENERATED
         // to decide whether keep-in-memory can be chosen.
         return m_indexSystemName.toDisplay();
     }
//*******************************************************************************************************************************************
     public  ValueDescriptor[] getPageSizeList()
     {
         return m_vdPageSize;
     }
//*******************************************************************************************************************************************
     public void setPageSize(String pageSizeStr) throws IllegalUserDataException
     {
         m_sPageSize = pageSizeStr;
     }

//*******************************************************************************************************************************************
     public String getPageSize()
     {
         return m_sPageSize;
     }
//*******************************************************************************************************************************************
     public  ValueDescriptor[] getSortSequenceList()
     {
         return m_vdSortSequence;
     }
//*******************************************************************************************************************************************
     public void setSortSequence(String sortSequenceStr) throws IllegalUserDataException
     {
         m_sSortSequence = sortSequenceStr;
     }
//*******************************************************************************************************************************************
     public String getSortSequence()
     {
         return m_sSortSequence;
     }
//*******************************************************************************************************************************************
     public  ValueDescriptor[] getLangidList()
     {
         return m_vdLangid;
     }
//*******************************************************************************************************************************************
     public void setLangid(String langIdStr) throws IllegalUserDataException
     {
         m_sLangid = langIdStr;
     }
//*******************************************************************************************************************************************
     public String getLangid()
     {
         return m_sLangid;
     }
//*******************************************************************************************************************************************
     public void setWhereClause(String clause) throws IllegalUserDataException
     {
         m_sWhereClause = clause;
     }
//*******************************************************************************************************************************************
     public String getWhereClause()
     {
         return m_sWhereClause;
     }
//*******************************************************************************************************************************************
     public void setKeySelection(int[] selectedRows) throws IllegalUserDataException
     {
         m_iKeySelection = selectedRows;
     }
//*******************************************************************************************************************************************
     public int[] getKeySelection()
     {
         return m_iKeySelection;
     }
//*******************************************************************************************************************************************
     public void setKeyRowAt(int i, ItemDescriptor[]  newVal) throws IllegalUserDataException
     {
         // Writes straight into the row array built by loadKey; the key itself is unchanged, so
         // the next loadKey replaces the row.
         m_idKey[i] = newVal;
     }
//*******************************************************************************************************************************************
     public ItemDescriptor[] getKeyRowAt(int i)
     {
         return m_idKey[i];
     }
//*******************************************************************************************************************************************
     public int getKeyRowCount()
     {
         // A grid that has never been loaded reports zero rows.
         return m_idKey == null ? 0 : m_idKey.length;
     }
//*******************************************************************************************************************************************
    public int getKeyRowStatus()
    {
         // Every row reports the fixed status 3, as does every row of the custom column grid.
         return 3;
    }
//*******************************************************************************************************************************************
    public ColumnDescriptor[] getKeyRowStructure()
    {
        return m_cdKeyStructure;
    }
//*******************************************************************************************************************************************
     /*
      * Methods related to Options page
      */

     public void setRecordFormatSQLOrNativeSelection(String[] optionsSQLOrNativeSelection) throws IllegalUserDataException
     {
         m_recordFormatSQLOrNativeSelection = optionsSQLOrNativeSelection;
     }
//*******************************************************************************************************************************************
     public String[] getRecordFormatSQLOrNativeSelection()
     {
         return m_recordFormatSQLOrNativeSelection;
     }
//*******************************************************************************************************************************************
     public void setRecordFormatName(String recordFormatName) throws IllegalUserDataException
     {
         // A null or blank name is stored as null, so verifyChanges can report a missing name for
         // a native record format.
         if(recordFormatName== null || recordFormatName.trim().isEmpty())
             m_recordFormatName = null;
         else
             m_recordFormatName = userInputToSystemIdentifier(recordFormatName);
     }
//*******************************************************************************************************************************************
     public  String getRecordFormatName()
     {
         return identifierToDisplay(m_recordFormatName);
     }
//*******************************************************************************************************************************************
     public void setRecordFormatColumnsSelection(String[] recordFormatColumnsSelection) throws IllegalUserDataException
     {
         m_recordFormatColumnsSelection = recordFormatColumnsSelection;
     }
//*******************************************************************************************************************************************
     public String[] getRecordFormatColumnsSelection()
     {
         return m_recordFormatColumnsSelection;
     }
//*******************************************************************************************************************************************
    public void setRecordFormatCustomColumnsSelection(int[] selectedRows) throws IllegalUserDataException
    {
        m_iRecordFormatCustomColumnsSelection = selectedRows;
    }
//*******************************************************************************************************************************************
    public int[] getRecordFormatCustomColumnsSelection()
    {
        return m_iRecordFormatCustomColumnsSelection;
    }
//*******************************************************************************************************************************************
    public void setRecordFormatCustomColumnsRowAt(int i, ItemDescriptor[]  newVal) throws IllegalUserDataException
    {
        m_idRecordFormatCustomColumns[i] = newVal;
    }
//*******************************************************************************************************************************************
    public ItemDescriptor[] getRecordFormatCustomColumnsRowAt(int i)
    {
        return m_idRecordFormatCustomColumns[i];
    }
//*******************************************************************************************************************************************
    public int getRecordFormatCustomColumnsRowCount()
    {
        // The count comes from the column list rather than the row array, so loadRecordFormat must
        // rebuild the rows whenever the list changes.
        return m_indexRecordFormatTableColumns != null ? m_indexRecordFormatTableColumns.size() : 0;
    }
//*******************************************************************************************************************************************
    public int getRecordFormatCustomColumnsRowStatus()
    {
        return 3;
    }
//*******************************************************************************************************************************************
    public ColumnDescriptor[] getRecordFormatCustomColumnsRowStructure()
    {
        return m_cdRecordFormatCustomColumnsStructure;
    }

//*******************************************************************************************************************************************
     /*
      * Methods related to get and set aggregates
      */
    public void setIncludeAggregates(boolean includeAggregates) throws IllegalUserDataException
    {
        m_bIncludeAggregates  = includeAggregates;
    }
//*******************************************************************************************************************************************
    public boolean isIncludeAggregates()
    {
        return m_bIncludeAggregates;
    }
//*******************************************************************************************************************************************
    public void setAggregates(String  entry) throws IllegalUserDataException
    {
        m_sAggregates = entry;
    }
//*******************************************************************************************************************************************
    public String getAggregates()
    {
        return m_sAggregates;
    }
//*******************************************************************************************************************************************
    /**
     * Set up all the data for the index definition.
     */
    @Override
    public void load()
    {
        // Fills every field the panel reads before it is shown, along one path for an existing
        // index and another for create mode.
        try
        {
            //***************************************************************************************
            //When launching from an index
            //***************************************************************************************
            if(m_dbObj != null &&
               (!(m_dbObj instanceof Table)) &&
               (!(m_dbObj instanceof Schema)) &&
               (!(m_dbObj instanceof TablePartition)) &&
               (!m_bPrimedCreate))
            {
                // Only a non-primed Index reaches this branch; each list gets just the current
                // value, because the matching controls are read-only.
                Index indexToDefine = (Index)m_dbObj;
                m_bCreateMode = false;
                // The table is built from the index's table name and system table schema and
                // retrieved; a missing table throws and lands in the catch at the end.
                m_tableUsedInLoad = DbObjectFactory.createTable(indexToDefine.getTableName(), indexToDefine.getSystemTableSchema());
                m_tableUsedInLoad.retrieveData(m_env);
                m_indexedTableName = m_tableUsedInLoad.getName();
                m_indexedTableSchema = m_tableUsedInLoad.getSchema();
                m_vdTableName = new ValueDescriptor[1];
                m_vdTableName[0] = new ValueDescriptor(m_tableUsedInLoad.getDisplayName(), m_tableUsedInLoad.getDisplayName());
                m_vdTableName[0].setUserObject(m_tableUsedInLoad);
                m_vdTableName[0].setImageSrc(DbObject.getIconPath(m_tableUsedInLoad.getType(), m_tableUsedInLoad));
                m_vdTableSchema = dbObjectsToValueDescriptors(true, new SchemaListManager(m_env).getSchema(indexToDefine.getSystemTableSchema()));

                //set the partition combo box
                if (m_tableUsedInLoad.isPartitioned())
                {
                  //Update partition Section
                  if(indexToDefine.getIndexSpanning()==null)
                  {
                    // A partitioned table with a null spanning value means the index covers one
                    // partition, whose retrieved name becomes the only choice.
                    m_utm.setShown(TABLE_PARTITION_COMBO, true);
                    //if indexSpanning value==null
                    SystemIdentifier systemName = indexToDefine.retrievePartitionName(m_env);
                    m_sTablePartition = indexToDefine.retrievePartitionName(m_env).toDisplay();
                    m_vdTablePartition = new ValueDescriptor[1];
                    TablePartition partition=DbObjectFactory.createTablePartition(systemName, "HASHPARTITION");
                    DbObjectList physicalPartition=new DbObjectList();
                    physicalPartition.add(partition);
                    m_vdTablePartition = dbListToValueDescriptors(physicalPartition, true, false);
                  }
                  else if(indexToDefine.getIndexSpanning().equals("YES"))
                  {
                      //if index spanning value=="YES";
                      m_vdTablePartition = new ValueDescriptor[1];
                      // Spanning values YES and NO map to the fixed all-partitions and
                      // each-partition titles.
                      m_vdTablePartition[0] = new ValueDescriptor("FOR ALL PARTITIONS", Utils.mri("FOR_ALL_PARTITIONS"));
                      m_sTablePartition = Utils.mri("FOR_ALL_PARTITIONS");
                  }
                  else if(indexToDefine.getIndexSpanning().equals("NO"))
                  {
                      m_vdTablePartition = new ValueDescriptor[1];
                      m_vdTablePartition[0] = new ValueDescriptor("FOR EACH PARTITION", Utils.mri("FOR_EACH_PARTITION"));
                      m_sTablePartition = Utils.mri("FOR_EACH_PARTITION");
                  }
                }
                else
                {
                    m_utm.setShown(TABLE_PARTITION_COMBO, false);
                }

                //indexName, systemName and system schema
                m_indexName = indexToDefine.getName();
                m_indexSystemName = indexToDefine.getSystemName();
                // The only system name offered is the index's own, passing IX_SYSTEM_NAME_ to
                // toValueDescriptor.
                m_vdSystemIndexName = new ValueDescriptor[]{indexToDefine.getSystemName().toValueDescriptor("IX_SYSTEM_NAME_")};
                m_vdIndexSchema = dbObjectsToValueDescriptors(true, new SchemaListManager(m_env).getSchema(indexToDefine.getSystemSchema()));
                m_indexSchema = m_dbObj.getSchema(); //nothing else to choose here

                //indexType
                m_sIndexType = indexToDefine.getIndexType();
                m_vdIndexType = new ValueDescriptor[1];
                m_vdIndexType[0] = new ValueDescriptor(m_sIndexType, m_sIndexType);

                //mediaPreferenceSSD
                m_bMediaPreferenceSSD = indexToDefine.isMediaPreferenceSSD();
            
                //keepInMemory
                m_bKeepInMemory = indexToDefine.isKeepInMemory();

                //text
                m_text = indexToDefine.getText();

                // make sure we have a valid value for numb_of_distinct val
                m_sNumbDistinctValues = indexToDefine.getNumbDistinctValues(m_env);
                // LANGID is hidden for an existing index, whose sort sequence is shown by name
                // only.
                m_utm.setShown(LANGID, false);

                // make sure we have a sort seq for this index
                indexToDefine.retrieveSortSequence(m_env);
                // The sort sequence is retrieved just before this so getSortSequence has a value
                // to display.
                String sortSequenceName = indexToDefine.getSortSequence().toDisplay();
                m_vdSortSequence = new ValueDescriptor[1];
                m_vdSortSequence[0] = newValueDescriptor(sortSequenceName, sortSequenceName);
                m_sSortSequence = sortSequenceName;

                // Page size is read only for non-vector indexes; when retrievePageSize returns
                // null, m_sPageSize and its list stay unset.
                if (!m_sIndexType.equals(Utils.mri("ENCODED_VECTOR")))
                {
                    // make sure we have a valid value for page size
                    String indexPageSize= indexToDefine.retrievePageSize(m_env);
                    if(indexPageSize != null)
                    {
                      m_sPageSize = Index.getDisplayPageSize(indexPageSize, true);
                      m_vdPageSize = new ValueDescriptor[]{new ValueDescriptor("PAGE_SIZE", m_sPageSize)}; //singleton
                    }
                }
                m_vdNumbDistinctValues = new ValueDescriptor[1];
                m_vdNumbDistinctValues[0] = new ValueDescriptor(m_sNumbDistinctValues, m_sNumbDistinctValues);
                
                // The where clause can be null here, and getWhereClause then returns null.
                m_sWhereClause = indexToDefine.getWhereClause();

                //aggregates
                m_bIncludeAggregates = indexToDefine.isIncludeAggregates();
                m_sAggregates = indexToDefine.getAggregates();

            }//************************************************************************************************************
            else
            {            //Launching from a table, schema, partition or a primed index
                //************************************************************************************************************

                m_bCreateMode = true;

                // set the options
                m_indexSystemName = new SystemGeneratedIdentifier();
                // Create mode starts with a system-generated system name as the only listed
                // choice, which the user may replace by typing.
                m_vdSystemIndexName = new ValueDescriptor[]{new ValueDescriptor("IN_SYSTEM_GENERATED", Utils.mri("SYSTEM_GENERATED"))};
                // One schema list feeds both the index and table schema combos, except that a
                // primed index builds its index schema list from its table's system schema.
                DbObjectList schemaList = new SchemaListManager(m_env).getUsersSchemaList();

                //for a primed index, the schema list is built from the index's table schema
                if(m_bPrimedCreate && m_dbObj instanceof Index)
                    m_vdIndexSchema = schemaListToValueDescriptors(m_env, ((Index)m_dbObj).getSystemTableSchema());
                else
                    m_vdIndexSchema = dbListToValueDescriptors(schemaList, true, false);
                m_vdTableSchema = dbListToValueDescriptors(schemaList, true, false);

                // Titles come from Utils.mri, and later code compares m_sIndexType with those
                // titles, not with the descriptor names.
                m_vdIndexType = new ValueDescriptor[4];
                m_vdIndexType[0] = new ValueDescriptor("NOT_UNIQUE", Utils.mri("NOT_UNIQUE"));
                m_vdIndexType[1] = new ValueDescriptor("ENCODED_VECTOR", Utils.mri("ENCODED_VECTOR"));
                m_vdIndexType[2] = new ValueDescriptor("UNIQUE", Utils.mri("UNIQUE"));
                m_vdIndexType[3] = new ValueDescriptor("UNIQUE_NOT_NULL", Utils.mri("UNIQUE_WHERE_NOT_NULL"));

                // The middle two ranges are formatted from the VALUE_RANGE_X_TO_Y pattern, giving
                // 1 to 255 and 256 to 65535.
                m_vdNumbDistinctValues = new ValueDescriptor[4];
                m_vdNumbDistinctValues[0] = new ValueDescriptor("NOT_SPECIFIED", Utils.mri("NOT_SPECIFIED"));
                m_vdNumbDistinctValues[1] = new ValueDescriptor("1_TO_255", String.format(Utils.mri(AcsMriKeys_db.VALUE_RANGE_X_TO_Y), 1, 255));
                m_vdNumbDistinctValues[2] = new ValueDescriptor("256_TO_65535", String.format(Utils.mri(AcsMriKeys_db.VALUE_RANGE_X_TO_Y), 256, 65535));
                m_vdNumbDistinctValues[3] = new ValueDescriptor("GREATER_THAN_65535", Utils.mri("GREATER_THAN_65535"));
                m_sNumbDistinctValues = Utils.mri("NOT_SPECIFIED");

                // Eight page size choices starting with the default; show() makes the combo
                // read-only in any case.
                m_vdPageSize =   new ValueDescriptor[8];
                         m_vdPageSize[0] = new ValueDescriptor("PAGE_SIZE_DEFAULT", Utils.mri("DEFAULT"));
                         m_vdPageSize[1] = new ValueDescriptor("PAGE_SIZE_8K", Utils.mri("PAGE_SIZE_8K"));
                         m_vdPageSize[2] = new ValueDescriptor("PAGE_SIZE_16K", Utils.mri("PAGE_SIZE_16K"));
                         m_vdPageSize[3] = new ValueDescriptor("PAGE_SIZE_32K", Utils.mri("PAGE_SIZE_32K"));
                         m_vdPageSize[4] = new ValueDescriptor("PAGE_SIZE_64K", Utils.mri("PAGE_SIZE_64K"));
                         m_vdPageSize[5] = new ValueDescriptor("PAGE_SIZE_128K", Utils.mri("PAGE_SIZE_128K"));
                         m_vdPageSize[6] = new ValueDescriptor("PAGE_SIZE_256K", Utils.mri("PAGE_SIZE_256K"));
                         m_vdPageSize[7] = new ValueDescriptor("PAGE_SIZE_512K", Utils.mri("PAGE_SIZE_512K"));
                m_sPageSize = Utils.mri("DEFAULT");

                // Sort sequence choices come from the superclass, with the job sort sequence as
                // the default.
                m_vdSortSequence = super.getSortSequenceValueDescriptors(true, m_env);
                m_sSortSequence = Utils.mri("SORT_SEQUENCE_JOB");

                m_text = "";

                // makeUpdatesToPartitionCombo reads m_sIndexType, so the default must be set
                // before the table branches below.
                m_sIndexType = Utils.mri("NOT_UNIQUE"); // should be set to this as default

                // With no launch object, the first listed schema becomes m_dbObj and supplies both
                // schemas, and its first table is preselected.
                if(m_dbObj == null)
                {
                    //No object given: use the first schema of the list
                    m_dbObj = (DbObject) m_vdIndexSchema[0].getUserObject();
                    m_indexSchema = m_dbObj.getName();

                    m_indexedTableSchema = m_indexSchema;

                    DbObjectList tableList = new DbObjectList();
                    try
                    {
                        // A failed table read leaves the list empty; the table combo is then empty
                        // and the partition combo hidden.
                        tableList = DbObjectList.getTables(m_env, null, m_dbObj.getSystemName());
                    }
                    catch(Exception e)
                    {
                         //tableList stays empty if an error occurs
                         Utils.logException("Load of Index Definition Bean",  e);
                    }

                    if (tableList.size() == 0)
                    {
                        m_tableUsedInLoad = null;
                        m_vdTableName = new ValueDescriptor[0];
                        m_indexedTableName = null;
                        makeUpdatesToPartitionCombo(null, false);
                    }
                    else
                    {
                        m_vdTableName = dbListToValueDescriptors(tableList, true, false);
                        m_tableUsedInLoad = (Table)tableList.get(0);
                        m_indexedTableName = ((Table)tableList.get(0)).getName();
                        makeUpdatesToPartitionCombo((Table)tableList.get(0), false);
                    }
                }
                else if(m_dbObj instanceof Schema) //launching from a schema
                {
                    // A schema launch uses that schema for both the index and the table schema,
                    // and preselects its first table the same way.
                    m_indexSchema = m_indexedTableSchema = this.m_dbObj.getName();

                    DbObjectList tableList;
                    try
                    {
                        tableList = DbObjectList.getTables(m_env, null, m_dbObj.getSystemName());
                    }
                    catch(Exception e)
                    {
                        //continue with an empty table list
                        tableList = new DbObjectList();
                        Utils.logException("Load of Index Definition Bean",  e);
                    }

                    if (tableList.size() == 0)
                    {
                        m_tableUsedInLoad = null;
                        m_vdTableName = new ValueDescriptor[0];
                        m_indexedTableName = null;
                        makeUpdatesToPartitionCombo(null, false);
                    }
                    else
                    {
                        m_vdTableName = dbListToValueDescriptors(tableList, true, false);
                        m_tableUsedInLoad = (Table)tableList.get(0);
                        m_indexedTableName = ((Table)tableList.get(0)).getName();
                        makeUpdatesToPartitionCombo((Table)tableList.get(0), false);
                    }
                }
                else if(m_dbObj instanceof Table) //launching from a table
                {
                    // A table launch fixes the table, its schema and the index schema to that
                    // table's.
                    m_dbObj.retrieveData(m_env);
                    m_tableUsedInLoad = (Table) m_dbObj;
                    m_indexedTableName = m_dbObj.getName();
                    m_indexSchema = m_dbObj.getSchema();

                    m_indexedTableSchema = m_dbObj.getSchema();
                    m_vdTableName = dbObjectsToValueDescriptors(true, m_dbObj);
                    m_vdTableSchema = dbObjectsToValueDescriptors(true, new SchemaListManager(m_env).getSchema(m_dbObj.getSystemSchema()));
                    makeUpdatesToPartitionCombo((Table)m_dbObj, false);
                }
                else if(m_dbObj instanceof TablePartition) // launching from a partition, leaf node select the partition
                 {
                    // A partition launch fixes the table to the partition's table and lists only
                    // that partition, already selected; makeUpdatesToPartitionCombo is not called
                    // on this path.
                    m_tableUsedInLoad = ((TablePartition)m_dbObj).getTableObject();
                    m_tableUsedInLoad.retrieveData(m_env);
                    m_indexedTableName = m_tableUsedInLoad.getName();
                    m_indexSchema = m_tableUsedInLoad.getSchema();
                    m_indexedTableSchema = m_tableUsedInLoad.getSchema();

                    m_vdTableName = dbObjectsToValueDescriptors(true, m_tableUsedInLoad);
                    m_vdTableSchema = dbObjectsToValueDescriptors(true, new SchemaListManager(m_env).getSchema(m_tableUsedInLoad.getSystemSchema()));

                    m_vdTablePartition = dbObjectsToValueDescriptors(true, m_dbObj);
                    m_sTablePartition = m_dbObj.getDisplayName();
                 }
                else if(m_bPrimedCreate)
                {
                   // A primed index rebuilds its table from all four name parts and fills the
                   // table lists from it.
                   Index indexToDefine = (Index)m_dbObj;
                   m_tableUsedInLoad = DbObjectFactory.createTable(indexToDefine.getTableName(), indexToDefine.getTableSchema(),
                                                                   indexToDefine.getSystemTableName(), indexToDefine.getSystemTableSchema());
                   m_tableUsedInLoad.retrieveData(m_env);

                   m_indexedTableName = m_tableUsedInLoad.getName();
                   m_vdTableName = new ValueDescriptor[1];
                   m_vdTableName[0] = new ValueDescriptor(m_tableUsedInLoad.getDisplayName(), m_tableUsedInLoad.getDisplayName());
                   m_vdTableName[0].setUserObject(m_tableUsedInLoad);
                   m_vdTableName[0].setImageSrc(DbObject.getIconPath(m_tableUsedInLoad.getType(), m_tableUsedInLoad));
                   m_vdTableSchema = dbObjectsToValueDescriptors(true, new SchemaListManager(m_env).getSchema(m_tableUsedInLoad.getSystemSchema()));
                   makeUpdatesToPartitionCombo(m_tableUsedInLoad, false);
                   // The key must load here, while m_dbObj is still the Index that loadKey reads
                   // it from; m_dbObj is replaced by a schema just below. The table fields set
                   // above let loadKey fill missing system names from the table's columns, and the
                   // later loadKey call is skipped because m_indexKey is now set.
                   loadKey(); //populate key grid

                   //set the schema
                   SQLIdentifier schema = indexToDefine.getTableSchema();
                   SystemIdentifier systemSchema = indexToDefine.getSystemTableSchema();
                   // With neither schema name known, the first listed schema is used. With only
                   // one known, retrieveData fills in the other, falling back to the first listed
                   // schema if that fails.
                   if(schema == null && systemSchema == null)
                       m_dbObj = (DbObject) m_vdIndexSchema[0].getUserObject(); //if we can't determine the schema, just pick the first one off the list....user will have to figure it out
                   else
                   {
                        m_dbObj = DbObjectFactory.createSchema(schema, systemSchema);
                        if(schema == null || systemSchema == null)
                        {
                            try
                            {
                                m_dbObj.retrieveData(m_env);
                            }
                            catch(Exception e)
                            {
                                m_dbObj = (DbObject) m_vdIndexSchema[0].getUserObject();
                            }
                        }
                   }
                   m_indexSchema= m_dbObj.getName();

                   m_sIndexType = indexToDefine.getIndexType();
                   m_bMediaPreferenceSSD = indexToDefine.isMediaPreferenceSSD();
                   m_bKeepInMemory = indexToDefine.isKeepInMemory();
                   try
                   {
                       // A failure reading distinct values or page size is shown to the invoker
                       // and leaves the distinct value text empty.
                       m_sNumbDistinctValues = indexToDefine.getNumbDistinctValues(m_env);
                       if(!m_sIndexType.equals(Utils.mri("ENCODED_VECTOR")) && indexToDefine.getPageSize() != null)
                           m_sPageSize= Index.getDisplayPageSize(indexToDefine.getPageSize(), true);
                   }
                   catch (Exception e)
                   {
                       m_sNumbDistinctValues = "";
                       new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
                   }


                   // A named sort sequence table is appended to the copied sort sequence list so
                   // the combo can show the primed value.
                   if(indexToDefine.getSortSequence() != null)
                   {
                      m_sSortSequence = indexToDefine.getSortSequence().toDisplay();
                      if ( indexToDefine.getSortSequence().isNamedSortSequenceTable() )
                      {
                          //add the named sort sequence in the RL since it does not appear there
                          int origSize = m_vdSortSequence.length;
                          ValueDescriptor[] tmp = new ValueDescriptor[origSize+1];
                          System.arraycopy(m_vdSortSequence, 0, tmp, 0, origSize);
                          m_vdSortSequence = tmp;
                          m_vdSortSequence[origSize] = new ValueDescriptor("SRTSEQ_TABLE_NAME", m_sSortSequence);
                      }
                   }
                   /*
                    * Create aggregates on a vector index.
                    */
                   m_bIncludeAggregates = indexToDefine.isIncludeAggregates();
                   m_sAggregates = indexToDefine.getAggregates();
                   m_text = indexToDefine.getText();
                }
            }

            m_vdLangid = super.getLanguageIdList(true, false, false, m_env);

            // The existing-index and non-primed create paths load the key here; the primed path
            // has already done so.
            if(m_indexKey == null)
                loadKey(); //populate key grid

            // The custom column grid is loaded only in create mode, where the options controls are
            // editable.
            if(m_bCreateMode)
                loadRecordFormat(); //populate the options grid

            //regardless of how the user got here, we want these guys to be initialized to their default values
            m_recordFormatSQLOrNativeSelection = new String[]{IndexDefinition.OPTIONS_SQL_RADIO};
            // On every load, both record format radio groups are reset to the SQL format and to
            // all table columns.
            m_recordFormatColumnsSelection = new String[]{IndexDefinition.OPTIONS_INCLUDE_ALL_TABLE_COLUMNS_RADIO};

            if(m_vdTablePartition == null)
                m_vdTablePartition = EMPTY_VALUE_DESCRIPTOR_ARRAY; //just to make sure it isn't null
        }
        catch (Exception e)
        {
           // Errors are shown only when not primed; for a primed index the table is marked missing
           // so show() offers the script instead of the panel.
           if(!m_bPrimedCreate)
               new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();

           //if we have a primed index with no table, we want to know this so that
           //we can display the drop SQL
           if(m_bPrimedCreate)
               m_tableUsedInLoad = null;
        }
    }

//*******************************************************************************************************************************************
    public void loadKey()
    {

        // Four column descriptors are built on each call; below, the code decides whether the
        // expression column is used.
        ColumnDescriptor orderColumn = new ColumnDescriptor("KEY_ORDER_COLUMN",Utils.mri("ORDER_COLUMN_HEADING"));
        orderColumn.setDefaultWidth(15);

        ColumnDescriptor nameColumn =  new ColumnDescriptor("KEY_NAME_COLUMN",Utils.mri("NAME"));
        nameColumn.setDefaultWidth(25);

        ColumnDescriptor expressionColumn = new ColumnDescriptor("KEY_EXPRESSION_COLUMN",Utils.mri("EXPRESSION_COLUMN_HEADING"));
        expressionColumn.setDefaultWidth(20);

        ColumnDescriptor systemNameColumn = new ColumnDescriptor("KEY_SYSTEM_NAME_COLUMN",Utils.mri("COLUMN_SYSTEM_NAME"));
        systemNameColumn.setDefaultWidth(20);

        //build the local key object if needed
        if(m_indexKey == null)
        {
            // The first time, the key comes from the launched Index. A key whose elements are not
            // IndexKeyElement is copied into a new Key(true), each element taking the column name,
            // a new SystemGeneratedIdentifier, the ordinal position and the order. An
            // IndexKeyElement key is used as is, so edits change that object.
            if(m_dbObj instanceof Index)
            {
                Index indexToDefine = (Index)m_dbObj;
                Key k = indexToDefine.getKey();

                if(k.getElementClass() != IndexKeyElement.class)
                {
                    m_indexKey = new Key(true);

                    //rebuild the key with IndexKeyElement elements
                    for(int i = 0; i < k.size(); i++)
                    {
                        KeyElement kElem = k.elementAt(i);
                        m_indexKey.addElement(new IndexKeyElement(kElem.getColumnName(), new SystemGeneratedIdentifier(), kElem.getOrdinalPosition(), kElem.getOrder()));
                    }
                }
                else
                    m_indexKey = k;
            }
            // In create mode without an Index the key starts empty; when showing an existing index
            // it can stay null.
            if(m_indexKey == null) //m_indexKey might still be null
            {    if(m_bCreateMode)
                     m_indexKey = new Key(true);
            }
        }

        Key  indexKey = m_indexKey;
        boolean hasDerivedColumn = false;

        // The expression column appears at Constants.V6R1M0 or higher in create mode, or when the
        // existing key has a derived element.
        if(m_env.atVRMOrHigher(Constants.V6R1M0))
            hasDerivedColumn = m_bCreateMode || (indexKey != null && indexKey.hasDerivedKey());

        int systemNameOrdinal;
        // With an expression column the layout is order, name, expression, system name, and the
        // system name sits at array index 3; without it the layout is order, name, system name, at
        // index 2.
        if(hasDerivedColumn)
        {
            systemNameOrdinal = 3;   //system name goes in the 3rd position if derived columns are possible
            m_cdKeyStructure = new ColumnDescriptor[]{orderColumn, nameColumn, expressionColumn, systemNameColumn};
        }
        else
        {
            systemNameOrdinal = 2;  //system name goes in the 2nd position if no derived columns are possible
            m_cdKeyStructure = new ColumnDescriptor[]{orderColumn, nameColumn, systemNameColumn};
        }

        int numRows = 0;
        if(indexKey != null)
            numRows = indexKey.size();
        m_idKey = new ItemDescriptor[numRows][m_cdKeyStructure.length];

        //Put the key information in the m_idKey array of ItemDescriptors
        for(int i = 0; i < numRows; i++)
        {
            IndexKeyElement kElem = (IndexKeyElement) indexKey.elementAt(i);

            m_idKey[i][0] = new ItemDescriptor(newDescriptorName(), kElem.getOrder().getDisplayOrder(m_env));
            m_idKey[i][1] = new ItemDescriptor(newDescriptorName(), kElem.getKeyName().toDisplay());

            if(hasDerivedColumn)
            {
                String expression = kElem.isDerived() ? kElem.getExpression() : "";
                // Expressions over 100 characters are cut by formatTextForDisplay, while
                // Utils.formatHintText puts the full text into the hint.
                m_idKey[i][2] = new ItemDescriptor(newDescriptorName(), formatTextForDisplay(expression, 100));
                m_idKey[i][2].setHintText(Utils.formatHintText(expression, 100, 35, m_env));
            }

            //If the key element has no system name, try to take it from the matching column of the selected table.
            if(kElem.getSystemKeyName() == null)
            {
                // A key element without a system name borrows one from the selected table's column
                // with a matching SQL or system name. The lookup builds the column map when
                // needed, and the found name is kept on the element.
                Column column = (getSelectedTableObject(false) == null ? null : getTableColumnNameMap().columnWithLongOrShortName(kElem.getKeyName()));
                if(column != null)
                    kElem.setSystemName(column.getSystemName());
            }
            m_idKey[i][systemNameOrdinal] = new ItemDescriptor(newDescriptorName(), (kElem.getSystemKeyName() == null ? "" : kElem.getSystemKeyName().toDisplay()));
        }
        // The grid is refreshed and the button states recomputed, since the row count or order may
        // have changed.
        m_utm.refreshElement(KEY_GRID);
        manageKeyButtons();
    }
//*******************************************************************************************************************************************
    public void manageKeyButtons()
    {
        // Only the first and last selected rows are checked, which assumes the selection is in
        // ascending order.
        int numSelectedItems=0;
        int[] selectedItems = getKeySelection();
        if(selectedItems == null || selectedItems.length == 0)
            selectedItems  = null;
        else
            numSelectedItems = selectedItems.length;

        boolean atLeastOneItemSelected = numSelectedItems > 0;
        int totalKeyItems = m_indexKey.size();

        if(m_bCreateMode)
        {
            m_utm.setEnabled(KEY_REMOVE_BTN, atLeastOneItemSelected);
            m_utm.setEnabled(KEY_CHANGE_BTN, atLeastOneItemSelected);
            m_utm.setEnabled(KEY_SET_ASCENDING_BTN, atLeastOneItemSelected);
            m_utm.setEnabled(KEY_SET_DECENDING_BTN, atLeastOneItemSelected);

            // With 4 rows and rows {0, 2} selected, moves are allowed: move-up is off because row
            // 0 is selected, and move-down is on because row 3 is not. Selecting all 4 rows turns
            // both off.
            boolean allowMove = totalKeyItems > 1 && numSelectedItems < totalKeyItems; //move items only if there more than 1 item in the list and not all items are selected
            boolean selectedIsFirst = (selectedItems == null) ? false : selectedItems[0] == 0;

            boolean selectedIsLast = (selectedItems == null) ? false : selectedItems[selectedItems.length-1] == totalKeyItems-1;
            m_utm.setEnabled(KEY_MOVE_UP_BTN, atLeastOneItemSelected && allowMove && !selectedIsFirst);
            m_utm.setEnabled(KEY_MOVE_DOWN_BTN, atLeastOneItemSelected && allowMove && !selectedIsLast);

        }
        else
            m_utm.setEnabled(KEY_DEFINITION_BTN, atLeastOneItemSelected);
    }
//*******************************************************************************************************************************************
    public void clearKey()
    {
        // Empties the key object in place, so every holder of getKeyObject sees the change, then
        // redraws the grid.
        m_indexKey.clear();
        loadKey();
    }
//*******************************************************************************************************************************************
    /**
     * The partition combo box gets fixed to reflect the partition of the specified table
     *
     * @param  table The table the index is being created on
     * @param  refresh true to refresh the partition combo box after the update
     */
    public void makeUpdatesToPartitionCombo(Table table, boolean refresh)
    {
        // For a partitioned table the list is the two fixed choices followed by one entry per
        // partition, so a table with 3 partitions gives 5 entries.
        if (table != null && table.isPartitioned())
        {
                m_utm.setShown(TABLE_PARTITION_COMBO, true);
                DbObjectList physicalPartition=null;
                try
                {
                    physicalPartition = table.getPartitionList(m_env);
                }
                catch(Exception e)
                {
                   physicalPartition=new DbObjectList();
                   Utils.logException("Failed to retrieve table partition list",  e);
                   // A read failure leaves just the two fixed choices; the message appears only
                   // once the panel is invoked, since load() runs before that.
                   if(getUTM()!=null && getUTM().isInvoked())
                        new AuimlTaskMessage(e, m_env, getUTM()).display();
                }

                ValueDescriptor[] partitionVDs = dbListToValueDescriptors(physicalPartition, true, false);
                m_vdTablePartition = new ValueDescriptor[physicalPartition.size()+2];
                m_vdTablePartition[0] = new ValueDescriptor("FOR ALL PARTITIONS", Utils.mri("FOR_ALL_PARTITIONS"));
                m_vdTablePartition[1] = new ValueDescriptor("FOR EACH PARTITION", Utils.mri("FOR_EACH_PARTITION"));
                for (int i = 0; i < partitionVDs.length; i++)
                    m_vdTablePartition[i+2] = partitionVDs[i];

                // For a primed index the selection follows its spanning value: null means its
                // named partition, or all partitions when it has no name; a value starting with N
                // means each partition; anything else means all partitions.
                if(m_dbObj instanceof Index && m_bPrimedCreate)
                {
                   Index index= (Index)m_dbObj;
                   String indexSpanning = index.getIndexSpanning();
                   if(indexSpanning == null)
                   {
                       if(index.getPartitionName()==null)
                           m_sTablePartition=Utils.mri("FOR_ALL_PARTITIONS");
                       else
                           m_sTablePartition=index.getPartitionName().toDisplay();
                   }
                   else if(indexSpanning.startsWith("N"))
                       m_sTablePartition = Utils.mri("FOR_EACH_PARTITION");
                   else
                       m_sTablePartition = Utils.mri("FOR_ALL_PARTITIONS");
                }
                else
                {
                    // Otherwise the default follows the index type: not unique selects each
                    // partition, unique selects all partitions, and an encoded vector index is
                    // moved from all partitions to each partition; other types keep the current
                    // choice.
                    if(m_sIndexType.equals(Utils.mri("NOT_UNIQUE")))
                        m_sTablePartition = Utils.mri("FOR_EACH_PARTITION");
                    else if(m_sIndexType.equals(Utils.mri("UNIQUE")))
                        m_sTablePartition = Utils.mri("FOR_ALL_PARTITIONS");
                    else if(m_sIndexType.equals(Utils.mri("ENCODED_VECTOR")))
                    {
                        if(m_sTablePartition.equals(Utils.mri("FOR_ALL_PARTITIONS")))
                            m_sTablePartition = Utils.mri("FOR_EACH_PARTITION");
                    }
                }
                if(refresh)
                    m_utm.refreshElement(TABLE_PARTITION_COMBO);
        }
        else
        {
            // An unpartitioned or absent table hides the combo and stores the
            // TABLE_NOT_PARTITIONED marker that verifyChanges checks for.
            m_utm.setShown(TABLE_PARTITION_COMBO, false);
            m_sTablePartition = "TABLE_NOT_PARTITIONED";
        }
    }
//*******************************************************************************************************************************************
    public Key getKeyObject()
    {
        return m_indexKey;
    }
//*******************************************************************************************************************************************
    public TableColumnNameMap getTableColumnNameMap()
    {
        return m_tableColumns;
    }
//*******************************************************************************************************************************************
    public Key getRecordFormatObject()
    {
        return m_indexRecordFormatTableColumns;
    }
//*******************************************************************************************************************************************
    public Table getSelectedTableObject(boolean bShowErrorMsg)
    {
        // The table is found by matching the current table name text against the list's
        // descriptors and taking the attached user object; null means no match, optionally with a
        // message that also shows the index page.
        Table selectedTable = (Table)getUserObjectFromDescriptorList(getTableNameList(), getTableName());
        if(selectedTable == null)
        {
            if(bShowErrorMsg)
            {
                new AuimlTaskMessage(Utils.mri("NO_TABLE_SELECTED"), m_env, m_utm).display();
                m_utm.setShown(INDEX_PAGE, true);
            }
            return null;
        }

        if(m_tableColumns == null)
            m_tableColumns = new TableColumnNameMap();
        // The column map is reloaded only when the selected Table object differs by reference from
        // the cached one.
        if(m_tableColumns.getTable() != selectedTable)
            m_tableColumns.addTableColumns(selectedTable); //refresh the selected table

        return selectedTable;
    }
//*******************************************************************************************************************************************
    public void loadRecordFormat()
    {
        // The two-column layout is built once, while the rows are rebuilt from the custom column
        // list on every call.
        if(m_cdRecordFormatCustomColumnsStructure == null)
            m_cdRecordFormatCustomColumnsStructure = new ColumnDescriptor[]{
                new ColumnDescriptor("RECORD_FORMAT_LONG_NAME_COLUMN",Utils.mri("NAME")),
                new ColumnDescriptor("RECORD_FORMAT_SHORT_NAME_COLUMN",Utils.mri("COLUMN_SYSTEM_NAME"))
            };

        if(m_indexRecordFormatTableColumns == null)
            m_indexRecordFormatTableColumns = new Key(true);

        int numRows = m_indexRecordFormatTableColumns.size();
        m_idRecordFormatCustomColumns = new ItemDescriptor[numRows][2];

        //Put the column information in the m_idRecordFormatCustomColumns array of ItemDescriptors
        for(int i = 0; i < numRows; i++)
        {
            IndexKeyElement kElem = (IndexKeyElement) m_indexRecordFormatTableColumns.elementAt(i);

            m_idRecordFormatCustomColumns[i][0] = new ItemDescriptor(newDescriptorName(), kElem.getKeyName().toDisplay());

            m_idRecordFormatCustomColumns[i][1] = new ItemDescriptor(newDescriptorName(), kElem.getSystemKeyName().toDisplay());
        }

        m_utm.refreshElement(OPTIONS_COLUMNS_GRID);
        manageRecordFormatButtons();
    }
//*******************************************************************************************************************************************
    public void manageRecordFormatButtons()
    {
        // Applies the same rules as manageKeyButtons to the custom column grid, without any mode
        // check.
        int numSelectedItems=0;
        int[] selectedItems = getRecordFormatCustomColumnsSelection();
        if(selectedItems == null || selectedItems.length == 0)
            selectedItems  = null;
        else
            numSelectedItems = selectedItems.length;

        boolean atLeastOneItemSelected = numSelectedItems > 0;
        int totalElementsInGrid = m_indexRecordFormatTableColumns.size();

        boolean allowMove = totalElementsInGrid > 1 && numSelectedItems < totalElementsInGrid; //move items only if there more than 1 item in the list and not all items are selected
        boolean selectedIsFirst = (selectedItems == null) ? false : selectedItems[0] == 0;
        boolean selectedIsLast = (selectedItems == null) ? false : selectedItems[selectedItems.length-1] == totalElementsInGrid-1;

        //remove button is always enabled if anything is selected.
        m_utm.setEnabled(OPTIONS_REMOVE_BUTTON, atLeastOneItemSelected);
        m_utm.setEnabled(OPTIONS_MOVE_UP_BUTTON, atLeastOneItemSelected && allowMove && !selectedIsFirst);
        m_utm.setEnabled(OPTIONS_MOVE_DOWN_BUTTON, atLeastOneItemSelected && allowMove && !selectedIsLast);
    }
//*******************************************************************************************************************************************
     /**
     * Format the text that goes into the table cells.
     *
     * @param aText
     * @param aMaxColumns The maximum number of characters for a table cell, typically 100.
     *
     * @return The text cut to aMaxColumns characters with "..." appended when it is longer.
      */
      public  String formatTextForDisplay( String aText, int aMaxColumns )
     {
      // A 120-character text with a limit of 100 returns its first 100 characters plus "...", 103
      // characters in all; text of 100 characters or fewer, or null, is returned unchanged.
      String formattedText;
     if ( aText != null && aText.length() > aMaxColumns)
         formattedText = aText.substring( 0, aMaxColumns ) + "...";
     else
         formattedText = aText;

     return formattedText;
     }
//*******************************************************************************************************************************************

}
