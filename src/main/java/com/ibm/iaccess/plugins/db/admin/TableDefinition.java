package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.Column;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObject.State;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.objects.Key;
import com.ibm.iaccess.plugins.db.objects.PrimaryKey;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.Table.PARTITIONING;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.objects.UniqueKey;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.BrowseColumns;
import com.ibm.iaccess.plugins.db.utils.ColumnGridBean;
import com.ibm.iaccess.plugins.db.utils.KeyColumnsChooser;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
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

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class TableDefinition extends AuimlDataBean implements TaskActionListener, 
		TaskNotifyCompleteListener, TaskSelectionListener, Constants
{
	
	// Types of icons that have been defined for Table objects
	protected static final String TABLE_ICON 					= "tablelittle.gif";
	protected static final String MQT_ICON 						= "mqttable16.gif";
	protected static final String PARTITION_ICON 				= "partition16.gif";
	protected static final String PRIMARY_KEY_ICON 				= "primary16.gif";
	protected static final String UNIQUE_KEY_ICON 				= "unique16.gif";
	protected static final String FOREIGN_KEY_ICON 				= "referential16.gif";
	protected static final String CHECK_CONSTRAINT_ICON 		= "check16.gif";
	
	// AUIML names for buttons on the task dialog
	protected static final String ADD_BTN 						= "ADD_BTN"; 
	protected static final String DEFINITION_BTN 				= "DEFINITION_BTN"; 
	protected static final String REMOVE_BTN 					= "REMOVE_BTN";
	protected static final String MOVE_UP_BTN 					= "MOVE_UP_BTN"; 
	protected static final String MOVE_DOWN_BTN		 			= "MOVE_DOWN_BTN";
	protected static final String BROWSE_BTN 					= "BROWSE_BTN";
	
	// AUIML definitions for the Details tab
	protected static final String DETAILS_TAB 					= "TABLE_DETAILS"; 
	protected static final String TABLE_NAME 					= DETAILS_TAB + ".TABLE_NAME";
	protected static final String SYSTEM_NAME 					= DETAILS_TAB + ".SYSTEM_TABLE_NAME";
	protected static final String SCHEMA_NAME 					= DETAILS_TAB + ".TABLE_SCHEMA_NAME";
	protected static final String PREFER_SSD_CHK 				= DETAILS_TAB + ".PREFER_SSD_MEDIA_CHK";
	protected static final String KEEP_IN_MEMORY_CHK 			= DETAILS_TAB + ".KEEP_IN_MEMORY_CHK";
	protected static final String VOLATILE_CHK 					= DETAILS_TAB + ".VOLATILE_CHK";
	protected static final String RECORD_FORMAT_NAME 			= DETAILS_TAB + ".RECORD_FORMAT_NAME";
	protected static final String ROW_ACCESS_CHK 				= DETAILS_TAB + ".ROW_ACCESS_CHK";
	protected static final String COLUMN_ACCESS_CHK 			= DETAILS_TAB + ".COLUMN_ACCESS_CHK";
	protected static final String SYSTEM_PERIOD_GRP 			= DETAILS_TAB + ".SYSTEM_PERIOD_GRP";
	protected static final String SYSTEM_TIME_CHK 				= DETAILS_TAB + ".SYSTEM_TIME_CHK";
	protected static final String SYSTEM_TIME_ROW_BEGIN 		= DETAILS_TAB + ".SYSTEM_TIME_ROW_BEGIN";
	protected static final String SYSTEM_TIME_ROW_END 			= DETAILS_TAB + ".SYSTEM_TIME_ROW_END";
	protected static final String MAINTAIN_HISTORY_CHK			= DETAILS_TAB + ".MAINTAIN_HISTORY_CHK";
	protected static final String HISTORY_GRP 					= DETAILS_TAB + ".HISTORY_GRP";
	protected static final String HISTORY_TABLE 				= DETAILS_TAB + ".HISTORY_TABLE";
	protected static final String ON_DELETE_ADD_EXTRA_ROW_CHK	= DETAILS_TAB + ".ON_DELETE_ADD_EXTRA_ROW_CHK";
	protected static final String TEMPORAL_TABLE 				= DETAILS_TAB + ".TEMPORAL_TABLE";
	
	// AUIML definitions for the Columns tab
	protected static final String COLUMNS_TAB 					= "TABLE_COLUMNS"; 
	protected static final String COLUMNS_GRID 					= COLUMNS_TAB + ".COLUMN_GRID.COLUMN_DEFINITION_GRID"; 
	protected static final String COLUMNS_BUTTONS 				= COLUMNS_TAB + ".COLUMN_BUTTONS"; 
	protected static final String COLUMNS_ADD_BTN 				= COLUMNS_BUTTONS + "." + ADD_BTN; 
	protected static final String COLUMNS_REMOVE_BTN 			= COLUMNS_BUTTONS + "." + REMOVE_BTN;
	protected static final String COLUMNS_DEFINITION_BTN 		= COLUMNS_BUTTONS + "." + DEFINITION_BTN; 
	protected static final String COLUMNS_MOVE_UP_BTN 			= COLUMNS_BUTTONS + "." + MOVE_UP_BTN; 
	protected static final String COLUMNS_MOVE_DOWN_BTN 		= COLUMNS_BUTTONS + "." + MOVE_DOWN_BTN; 
	protected static final String COLUMNS_BROWSE_BTN 			= COLUMNS_BUTTONS + "." + BROWSE_BTN; 
	
	// AUIML definitions for the Constraints tab
	protected static final String CONSTRAINTS_TAB 				= "TABLE_KEY_CONSTRAINTS"; 
	protected static final String CONSTRAINTS_GRID 				= CONSTRAINTS_TAB + ".KEY_CONSTRAINTS_GRID"; 
	protected static final String CONSTRAINTS_TEXT_COLUMN 		= CONSTRAINTS_TAB + ".CONSTRAINT_TEXT"; 
	protected static final String CONSTRAINTS_BUTTONS 			= CONSTRAINTS_TAB + ".KEY_CONSTRAINT_BUTTONS"; 
	protected static final String CONSTRAINTS_ADD_BTN 			= CONSTRAINTS_BUTTONS + "." + ADD_BTN; 
	protected static final String CONSTRAINTS_REMOVE_BTN 		= CONSTRAINTS_BUTTONS + "." + REMOVE_BTN;
	protected static final String CONSTRAINTS_DEFINITION_BTN 	= CONSTRAINTS_BUTTONS + "." + DEFINITION_BTN; 
	protected static final String CONSTRAINTS_MOVE_UP_BTN 		= CONSTRAINTS_BUTTONS + "." + MOVE_UP_BTN; 
	protected static final String CONSTRAINTS_MOVE_DOWN_BTN 	= CONSTRAINTS_BUTTONS + "." + MOVE_DOWN_BTN; 
	protected static final String CONSTRAINTS_BROWSE_BTN 		= CONSTRAINTS_BUTTONS + "." + BROWSE_BTN; 
	
	// AUIML definitions for the Foreign Keys tab
	protected static final String FOREIGN_KEYS_TAB 				= "TABLE_FOREIGN_KEY_CONSTRAINTS"; 
	protected static final String FOREIGN_KEYS_GRID 			= FOREIGN_KEYS_TAB + ".FOREIGN_KEY_CONSTRAINTS_GRID"; 
	protected static final String FOREIGN_KEYS_TEXT_COLUMN 		= FOREIGN_KEYS_TAB + ".CONSTRAINT_TEXT"; 
	protected static final String FOREIGN_KEYS_BUTTONS 			= FOREIGN_KEYS_TAB + ".FOREIGN_KEY_CONSTRAINT_BUTTONS"; 
	protected static final String FOREIGN_KEYS_ADD_BTN 			= FOREIGN_KEYS_BUTTONS + "." + ADD_BTN; 
	protected static final String FOREIGN_KEYS_REMOVE_BTN 		= FOREIGN_KEYS_BUTTONS + "." + REMOVE_BTN;
	protected static final String FOREIGN_KEYS_DEFINITION_BTN 	= FOREIGN_KEYS_BUTTONS + "." + DEFINITION_BTN; 
	protected static final String FOREIGN_KEYS_MOVE_UP_BTN 		= FOREIGN_KEYS_BUTTONS + "." + MOVE_UP_BTN; 
	protected static final String FOREIGN_KEYS_MOVE_DOWN_BTN 	= FOREIGN_KEYS_BUTTONS + "." + MOVE_DOWN_BTN; 
	protected static final String FOREIGN_KEYS_BROWSE_BTN 		= FOREIGN_KEYS_BUTTONS + "." + BROWSE_BTN; 
	
	// AUIML definitions for the Check Constraints tab
	protected static final String CHECK_CONSTRAINTS_TAB 		= "TABLE_CHECK_CONSTRAINTS"; 
	protected static final String CHECK_CONSTRAINTS_GRID 		= CHECK_CONSTRAINTS_TAB + ".CHECK_CONSTRAINTS_GRID"; 
	protected static final String CHECK_CONSTRAINTS_TEXT_COLUMN = CHECK_CONSTRAINTS_TAB + ".CONSTRAINT_TEXT"; 
	protected static final String CHECK_CONSTRAINTS_BUTTONS 	= CHECK_CONSTRAINTS_TAB + ".CHECK_CONSTRAINT_BUTTONS"; 
	protected static final String CHECK_CONSTRAINTS_ADD_BTN 	= CHECK_CONSTRAINTS_BUTTONS + "." + ADD_BTN; 
	protected static final String CHECK_CONSTRAINTS_REMOVE_BTN 	= CHECK_CONSTRAINTS_BUTTONS + "." + REMOVE_BTN;
	protected static final String CHECK_CONSTRAINTS_DEFINITION_BTN = CHECK_CONSTRAINTS_BUTTONS + "." + DEFINITION_BTN; 
	protected static final String CHECK_CONSTRAINTS_MOVE_UP_BTN = CHECK_CONSTRAINTS_BUTTONS + "." + MOVE_UP_BTN; 
	protected static final String CHECK_CONSTRAINTS_MOVE_DOWN_BTN = CHECK_CONSTRAINTS_BUTTONS + "." + MOVE_DOWN_BTN; 
	protected static final String CHECK_CONSTRAINTS_BROWSE_BTN 	= CHECK_CONSTRAINTS_BUTTONS + "." + BROWSE_BTN; 
	
	// AUIML definitions for the MQT Attributes tab
	protected static final String MQT_TAB 						= "TABLE_MQT_ATTRIBUTES"; 
	protected static final String SET_AS_MQT_CHK 				= MQT_TAB + ".SET_AS_MQT_CHK";
	protected static final String MQT_STATEMENT_TEXT 			= MQT_TAB + ".QUERY_TEXT"; 
	protected static final String MQT_SQL_ASSIST_BTN 			= MQT_TAB + ".SQL_ASSIST_BTN";
	protected static final String MQT_CHECK_SYNTAX_BTN 			= MQT_TAB + ".CHECK_SYNTAX_BTN"; 
	protected static final String MQT_PREVIEW_RESULTS_BTN 		= MQT_TAB + ".PREVIEW_RESULTS_BTN"; 
	protected static final String MQT_REFRESH_MODE 				= MQT_TAB + ".TABLE_REFRESH_MODE"; 
	protected static final String MQT_MAINTAINED_BY 			= MQT_TAB + ".MAINTAINED_BY"; 
	protected static final String MQT_LAST_REFRESH 				= MQT_TAB + ".LAST_TABLE_REFRESH";
	protected static final String MQT_LAST_REFRESH_COMMIT 		= MQT_TAB + ".LAST_REFRESH_COMMIT_LEVEL";
	protected static final String MQT_REFRESH_DEFERRED 			= MQT_TAB + ".RESTORE_DEFERRED"; 
	protected static final String MQT_POPULATE_TABLE_CHK 		= MQT_TAB + ".POPULATE_TABLE_CHK";
	protected static final String MQT_ENABLE_QUERY_OPTIMIZATION_CHK = MQT_TAB + ".ENABLE_QUERY_OPTIMIZATION_CHK";
	
	// AUIML definitions for the Partitions tab
	protected static final String PARTITIONING_TAB 				= "TABLE_PARTITIONING_ATTRIBUTES"; 
	protected static final String PARTITION_TYPE 				= PARTITIONING_TAB + ".PARTITION_TYPE"; 
	protected static final String PARTITION_NOT_PARTITIONED 	= PARTITIONING_TAB + ".NOT_PARTITIONED"; 
	protected static final String PARTITION_BY_RANGE 			= PARTITIONING_TAB + ".PARTITION_BY_RANGE"; 
	protected static final String PARTITION_BY_HASH 			= PARTITIONING_TAB + ".PARTITION_BY_HASH"; 
	protected static final String PARTITION_KEY 				= PARTITIONING_TAB + ".PARTITION_KEY";
	protected static final String PARTITION_KEY_COLUMNS_SLOSH 	= PARTITIONING_TAB + ".DBF_Key_Columns_Slosh"; 
	protected static final String PARTITION_KEY_ADD_BTN 		= PARTITION_KEY_COLUMNS_SLOSH + "." + ADD_BTN;
	protected static final String PARTITION_KEY_REMOVE_BTN 		= PARTITION_KEY_COLUMNS_SLOSH + "." + REMOVE_BTN; 
	protected static final String PARTITION_KEY_MOVE_UP_BTN 	= PARTITION_KEY_COLUMNS_SLOSH + ".MOVEUP_BTN"; 
	protected static final String PARTITION_KEY_MOVE_DOWN_BTN 	= PARTITION_KEY_COLUMNS_SLOSH + ".MOVEDOWN_BTN"; 
	protected static final String PARTITION_KEY_NULL_VALUES_BTN = PARTITION_KEY_COLUMNS_SLOSH + ".NULL_VALUES_BTN";
	protected static final String PARTITION_CLAUSE 				= PARTITIONING_TAB + ".PARTITION_CLAUSE"; 
	protected static final String PARTITIONS_GRID 				= PARTITIONING_TAB + ".PARTITIONS_GRID"; 
	protected static final String PARTITIONS_BUTTONS 			= PARTITIONING_TAB + ".PARTITION_BUTTONS"; 
	protected static final String PARTITIONS_ADD_BTN 			= PARTITIONS_BUTTONS + "." + ADD_BTN; 
	protected static final String PARTITIONS_REMOVE_BTN 		= PARTITIONS_BUTTONS + "." + REMOVE_BTN;
	protected static final String PARTITIONS_DEFINITION_BTN 	= PARTITIONS_BUTTONS + "." + DEFINITION_BTN; 
	protected static final String PARTITIONS_MOVE_UP_BTN 		= PARTITIONS_BUTTONS + "." + MOVE_UP_BTN; 
	protected static final String PARTITIONS_MOVE_DOWN_BTN 		= PARTITIONS_BUTTONS + "." + MOVE_DOWN_BTN; 
	protected static final String PARTITIONS_BROWSE_BTN 		= PARTITIONS_BUTTONS + "." + BROWSE_BTN;
	protected static final String PARTITION_COUNT 				= PARTITIONING_TAB + ".NUMBER_OF_PARTITIONS"; 
	
	// Other AUIML names
	protected static final String SHOW_SQL_BTN					= "SHOW_SQL_BTN";
	protected static final String OK_BTN						= "OK_BTN";
	protected static final String HELP_BTN						= "HELP_BTN";
	
	// Main task dialog name
	protected static final String DIALOG_NAME 					= "DBF_Table_Definition_Main";
	
	// Private members needed throughout the lifetime of this instance 
	private DBEnvironment		m_envForCreateOrAlter			= null;
	private DBEnvironment		m_previewMQTenv					= null;
    private UserTaskManager 	m_utmOfInvoker 					= null;
	private boolean				m_bMQTCreateMode				= false;
	private boolean				m_bPartialSuccessBeforeCancel  	= false;
	private Schema				m_schema						= null;
	private Table				m_table							= null;
	private Table				m_tableFromCaller				= null;
	private ColumnGridBean		m_columnGrid					= null;
	
	// Top level member definitions, (some defaults are obtained by load method)
	private SQLIdentifier		m_tableName						= null;
	private SystemIdentifier	m_systemTableName				= null;
	private ValueDescriptor[]	m_vdSystemTableName				= null;
	private SQLIdentifier		m_tableSchemaName				= null;
	private ValueDescriptor[]	m_vdTableSchemaName				= null;
	private boolean				m_bMediaPreferenceSSD			= false;
	private boolean				m_bKeepInMemory					= false;
	private boolean				m_bVolatile						= false;
	private String				m_sTableText					= null;
	private ValueDescriptor[]	m_vdRecordFormatName			= null;
	private SystemIdentifier	m_recordFormatName				= null;
	private boolean 			m_bRowAccessControl				= false;
	private boolean 			m_bColumnAccessControl 			= false;
	private boolean				m_bSystemTime					= false;
	private boolean				m_bMaintainHistory				= false;
	private String				m_sHistoryTable					= null;
	private ValueDescriptor[]	m_vdHistoryTable				= null;
	private boolean				m_bOnDeleteAddExtraRow			= false;
	private String				m_sTemporalTable				= null;
	private ValueDescriptor[]	m_vdTemporalTable				= null;

	// Constraints
	private String[] 		m_sKeyConstraintName;
	private ItemDescriptor[] m_idKeyConstraintName;
	private String[] 		m_sKeyConstraintType;
	private ItemDescriptor[] m_idKeyConstraintType;
	private String[] 		m_sKeyConstraintKey;
	private ItemDescriptor[] m_idKeyConstraintKey;
	private String[] 		m_sKeyConstraintText;
	private ItemDescriptor[] m_idKeyConstraintText;
	
	// Foreign keys
	private String[] 		m_sForeignKeyParentKey; 
	private ItemDescriptor[] m_idForeignKeyParentKey; 
	private String[] 		m_sForeignKeyName; 
	private ItemDescriptor[] m_idForeignKeyName; 
	private String[] 		m_sForeignKeyKey; 
	private ItemDescriptor[] m_idForeignKeyKey; 
	private String[] 		m_sForeignKeyParentTable;
	private ItemDescriptor[] m_idForeignKeyParentTable;
	private String[] 		m_sForeignKeyParentKeyConstraint;
	private ItemDescriptor[] m_idForeignKeyParentKeyConstraint;
	private String[] 		m_sForeignKeyDeleteRule; 
	private ItemDescriptor[] m_idForeignKeyDeleteRule; 
	private String[] 		m_sForeignKeyUpdateRule; 
	private ItemDescriptor[] m_idForeignKeyUpdateRule; 
	private String[] 		m_sForeignKeyText; 
	private ItemDescriptor[] m_idForeignKeyText; 
	
	// Check constraints
	private String[] 		m_sCheckConstraintName; 
	private ItemDescriptor[] m_idCheckConstraintName; 
	private String[] 		m_sCheckConstraintCheckCondition;
	private ItemDescriptor[] m_idCheckConstraintCheckCondition;
	private String[] 		m_sCheckConstraintText; 
	private ItemDescriptor[] m_idCheckConstraintText;
	
	// MQT Attributes
	private boolean 		m_bSetAsMQT						= false;
	private boolean 		m_bPopulateTable  				= false;
	private boolean			m_bEnableQueryOptimization 		= false;
	private String 			m_sQueryText					= null;
	private String			m_sTableRefreshMode				= null;
	private String			m_sMaintainedBy					= null;
	private String			m_sLastRefreshDate				= null;
	private String			m_sRefreshCommitLevel			= null;
	private String			m_sRestoreDeferred				= null;
	
	// Partitions
	private String[] 		m_sPartitionName				= null;
	private ItemDescriptor[] m_idPartitionName				= null;
	private String[] 		m_sPartitionNumber				= null;
	private ItemDescriptor[] m_idPartitionNumber			= null;
	private String[] 		m_sPartitionClause				= null;
	private ItemDescriptor[] m_idPartitionClause			= null;
	private String[]		m_sPartitioningTypeSelection	= null;
	private String			m_sNumberOfPartitions 			= null;
	private KeyColumnsChooser m_partitionKey				= null;
	
	// Browse columns
	private BrowseColumns	m_columnBrowser					= null;

	/**
	 * Constructor for a table definition for a new table or new MQT being added to a schema.
	 * @param env Current DBEnvironment
	 * @param utmOfInvoker User task manager of the invoking dialog
	 * @param bMQTCreateMode Specifies if we are creating a MQT (true) or just a Table (false) 
	 * @param schema Parent schema of the new table or MQT
	 */
	public TableDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, boolean bMQTCreateMode, Schema schema)
	{
		m_env = env;
		this.m_utmOfInvoker = utmOfInvoker;
		m_bMQTCreateMode = bMQTCreateMode;
		m_schema = schema;
		// A new table starts in the given schema with no name; load sets its system name and
		// record format later.
		m_table = DbObjectFactory.createTable(null, m_schema.getName(), null, m_schema.getSystemName());
		if (m_bMQTCreateMode)
		{
			// "MQ" is the table type the code elsewhere treats as an MQT; new MQTs start with
			// populate and optimization on.
			m_table.setType("MQ");
			m_table.setMqtPopulateTable(true);
			m_table.setMqtOptimizationEnabled(true);
		}
		m_table.setState(State.CREATE);
	}

	/**
	 * Constructor for the definition of an existing table
	 * @param env Current DBEnvironment
	 * @param utmOfInvoker User task manager of the invoking dialog
	 * @param bMQTCreateMode Not used for an existing table
	 * @param tableFromCaller Table being changed or operated on
	 */
	public TableDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, boolean bMQTCreateMode, Table tableFromCaller)
	{
		m_env = env;
		this.m_utmOfInvoker = utmOfInvoker;
		m_tableFromCaller = tableFromCaller;
		// Edits go to a clone, so the caller's table is untouched until a script runs.
		m_table = (Table)m_tableFromCaller.clone();
		m_table.setState(State.EXISTING);
	}

	/*---------------------------------------------------------------------*/
	/* load - required by parent class to initialize the object            */
	/*---------------------------------------------------------------------*/
	@Override
	public void load()
	{
		m_sHistoryTable = "";
		m_sTemporalTable = "";
		m_vdHistoryTable = new ValueDescriptor[0];  
		m_vdTemporalTable = new ValueDescriptor[0];  
		if (m_table.getState() == State.CREATE)
		{ 
			m_tableName = null;
			m_systemTableName = new SystemGeneratedIdentifier();
			m_vdSystemTableName = new ValueDescriptor[1];
			m_vdSystemTableName[0] = new ValueDescriptor (newDescriptorName(), Utils.mri("SYSTEM_GENERATED"));
			m_recordFormatName = new SystemGeneratedIdentifier();
			m_vdRecordFormatName = new ValueDescriptor[1];
			m_vdRecordFormatName[0] = new ValueDescriptor (newDescriptorName(), Utils.mri("SYSTEM_GENERATED"));
			try
			{
				// A failed schema lookup leaves an empty list, which only matters when the table
				// has no schema yet.
				m_vdTableSchemaName = super.schemaListToValueDescriptors(m_env, (SystemIdentifier)null);
			}
			catch(Exception e)
			{
				m_vdTableSchemaName = new ValueDescriptor[0];
				Utils.logException("Could not retrieve schema list", e);
			}
			// A new table with no schema yet takes the first schema in the list; an empty list
			// makes this index fail.
			if (m_table.getSystemSchema() == null)
			{
				Schema schema = (Schema)m_vdTableSchemaName[0].getUserObject();
				m_tableSchemaName = schema.getName();
				m_table.setSchema(m_tableSchemaName);
				m_table.setSystemSchema(schema.getSystemName());
			}
			else
			{
				m_tableSchemaName = m_table.getSchema();
			}
			// getSchemaObjectFromCombo needs m_tableSchemaName, which must be set before this
			// line.
			m_table.setAsp(this.getSchemaObjectFromCombo() == null ? 0 : this.getSchemaObjectFromCombo().getAsp());
			m_sTableText = "";
			m_table.setSystemName(m_systemTableName);
		}
		else
		{
			m_systemTableName = m_table.getSystemName();
			m_vdSystemTableName = new ValueDescriptor[1];
			m_vdSystemTableName[0] = new ValueDescriptor (newDescriptorName(), m_systemTableName.toDisplay());
			m_recordFormatName = new SystemGeneratedIdentifier();
			m_vdRecordFormatName = new ValueDescriptor[0];
			m_tableName = m_table.getName();
			Schema schema = DbObjectFactory.createSchema(m_table.getSchema(), m_table.getSystemSchema());
			try { schema.retrieveData(m_env); } catch (Exception e) { Utils.logException("Failed to get schema object", e); }
			m_vdTableSchemaName = super.dbObjectsToValueDescriptors(true, schema);
			m_tableSchemaName = schema.getName();
			m_bMediaPreferenceSSD = m_table.isMediaPreferenceSSD();
			m_bKeepInMemory = m_table.isKeepInMemory();
			m_bVolatile = m_table.isVolatile();
			m_bRowAccessControl = m_table.isRowAccessControl();
			m_bColumnAccessControl = m_table.isColumnAccessControl();
			// Temporal settings exist only from V7R3; on older releases the history and temporal
			// lists stay empty.
			if (m_env.atVRMOrHigher(V7R3M0))
			{
				try
				{
					DbObjectList histTables = new DbObjectList();
					for (DbObject dbo : DbObjectList.getTables(m_env, null, m_table.getSystemSchema()))
					{
						Table t = (Table)dbo;
						// History table candidates exclude this table and any table that is
						// already temporal or a history table.
						if (!t.isSystemTemporalTable() && !t.isHistoryTable() && !t.equals(m_table))
						{
							histTables.add(t);
						}
					}
					m_vdHistoryTable = super.dbListToValueDescriptors(histTables, true, true);
					m_sHistoryTable = m_vdHistoryTable.length > 0 ? m_vdHistoryTable[0].getTitle() : "";
				}
				
				catch (Exception e)
				{
					Utils.logException("Error building history table list", e);
				}
				m_bSystemTime = m_table.isSystemPeriodDefined();
				if (m_table.isSystemTemporalTable())
				{
					// Versioning status NONE means history is not being kept even though the table
					// is system temporal.
					m_bMaintainHistory = !m_table.getVersioningStatus().equals(Table.VERSIONING_STATUS.NONE);
					m_bOnDeleteAddExtraRow = m_table.isOnDeleteAddExtraRow();
					if (m_bMaintainHistory)
					{
						m_vdHistoryTable = super.dbObjectsToValueDescriptors(true, m_table.getHistoryTable());
						m_sHistoryTable = m_vdHistoryTable.length == 0 ? "" : m_vdHistoryTable[0].getTitle();
					}
				}
				else if (m_table.isHistoryTable() && m_table.getTemporalTable() != null)
				{
					m_vdTemporalTable = super.dbObjectsToValueDescriptors(true, m_table.getTemporalTable());
					m_sTemporalTable = m_vdTemporalTable.length == 0 ? "" : m_vdTemporalTable[0].getTitle();
				}
			}
			m_sTableText = m_table.getText();
		}
		// Runs for both new and existing tables, after the state-specific branches have set the
		// schema and names.
		m_bSetAsMQT = m_table.getType().equals("MQ");
		m_sQueryText = m_table.getMQTQueryText();
		m_bPopulateTable = m_table.isMQTPopulateTable();
		m_bEnableQueryOptimization = m_table.isMQTOptimizationEnabled();
		m_sTableRefreshMode = m_table.getDisplayMQTRefreshMode(m_env); 
		m_sMaintainedBy = m_table.getDisplayMQTMaintainedBy(m_env); 
		m_sLastRefreshDate = m_table.getDisplayMQTLastRefreshed(m_env); 
		m_sRefreshCommitLevel = m_table.getDisplayMQTCommitIsolationLevel(m_env);
		m_sRestoreDeferred = m_table.getDisplayIsRestoreDeferred(m_env); 
		loadKeyConstraintList();
		loadForeignKeyConstraintList();
		loadCheckConstraintList();
		loadPartitionList();
	}

	/*---------------------------------------------------------------------*/
	/* verifyChanges - checks the names of a new table                     */
	/*---------------------------------------------------------------------*/
	@Override
	public void verifyChanges() throws IllegalUserDataException
	{
		//  If the table name is itself a valid system name, the system name must be the same
		if (m_table.getState() == State.CREATE && !(m_systemTableName instanceof SystemGeneratedIdentifier))
		{
			SystemIdentifier shortName = null;
			// Conversion failure is ignored on purpose: a null short name means the SQL name is
			// not a valid system name, and any system name is then allowed.
			try {shortName = NameFactory.convertToSystemIdentifier(m_tableName);} catch (Exception e){}
			// Example: if the table name is a valid system name, a different system name is
			// rejected; if the two names match, the check passes.
			if (shortName != null && !m_tableName.equals(m_systemTableName)) 
			{
				m_utm.setSelected(DETAILS_TAB, true);
				throw new IllegalUserDataException(Utils.mri("SHORT_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SHORT_NAME"));
			}
			// The object must not already exist in the schema under the chosen system name.
			if (m_table.getState() == State.CREATE && Utils.checkObject (m_env, m_table.getSystemName(), m_table.getSystemSchema()))
			{
				m_utm.setSelected(DETAILS_TAB, true);
				throw new IllegalUserDataException(MessageFormat.format(Utils.mri("NAME_NOT_UNIQUE"), getSystemTableName()));
			}
		}
	}

	/*---------------------------------------------------------------------*/
	/* show - builds and displays the table definition dialog              */
	/*---------------------------------------------------------------------*/
	public void show()
	{
		try
		{

			//  Retrieve full state of the table from server if we are looking at an existing table
			if (m_table.getState() == State.EXISTING)
			{
				// Existing tables are reloaded from the server before editing; the original is
				// cloned afterwards so later change checks compare against server state.
				m_table.retrieveData(m_env);
				if (m_table.isPartitioned()) 
					m_table.getPartitionList(m_env);
				// The clone is the baseline for areChangesPending and for the rules that stop a
				// server hash count from going down.
				m_table.saveOriginalAsClone(); // Keep a copy of the original state
			}

			//  Create the column grid bean and the user task manager for the dialog
			m_columnGrid = new ColumnGridBean(m_env);  
			m_columnGrid.setColumnList(m_table.getColumnList(m_env)); 
			m_utm = new UserTaskManager(
					"com.ibm.iaccess.mri.reused.bundles.DBFMRI",
					null,
					DIALOG_NAME,
					new DataBean[] {this, m_columnGrid},
					null,
					null,
					this.getClass().getClassLoader());

			//  Set the panel title for a new or existing table or MQT
			String sPanelTitle = null;

			if (m_table.getState() == State.CREATE) 
				sPanelTitle = MessageFormat.format(
						Utils.mri(m_bMQTCreateMode ? "PANEL_TITLE_NEW_MQT_TABLE" : "PANEL_TITLE_NEW_TABLE"),
						m_env.getSystemAndDBForPanelTitle());
			else
				sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"),
						m_table.getQualifiedDisplayName(m_env),
						m_env.getSystemAndDBForPanelTitle());

			m_utm.setCaptionText(DIALOG_NAME, sPanelTitle);

			//  Set the panel icon based on MQT status
			setPanelIcon(null);
			m_columnGrid.setUTM(m_utm);
			m_columnGrid.setEnvironment(m_env);
			// Must run after the column grid has its UTM and environment, so the grid's data beans
			// are picked up.
			m_utm.initializeDataBeans();	//  Invoke it to pick up column grid data beans
			
			//  Create and load the partition key column slosh bean
			Key partitionKey = getTablePartitioningKeyFromPartitions();
			m_table.setTablePartitioningKey(partitionKey);
			m_partitionKey = new KeyColumnsChooser(m_env, m_utm, m_table, "TablePartitioningKey", partitionKey, 
					!m_table.isPartitioned(), PARTITION_KEY_COLUMNS_SLOSH);

			//  Start the user task
			m_schema = this.getSchemaObjectFromCombo();
			initializeControls();
			m_utm.invoke();
		}

		catch (Exception e)
		{
			// Errors go to the invoking dialog when there is one; without it a standalone message
			// is shown.
			if (m_utmOfInvoker != null) new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
			else AcsMsgUtil.msg(null, e);
		}
	}

	/*---------------------------------------------------------------------*/
	/* initializeControls - set controls for first displaying of the table */
	/*---------------------------------------------------------------------*/
	private void initializeControls()
	{

		try
		{

			/*-----------------------------------------------------------------*/
			/* Show or hide the tabs and MQT controls based on the creation    */
			/*     mode and the type of table                                  */
			/*-----------------------------------------------------------------*/		
			m_utm.setShown(MQT_REFRESH_DEFERRED, true);
			// The MQT tab is shown for a new MQT and for existing tables that are neither
			// system temporal nor history tables
			m_utm.setShown(MQT_TAB, m_bMQTCreateMode || 
					(   m_table.getState() == State.EXISTING && 
					    !m_table.isSystemTemporalTable() && 
					    !m_table.isHistoryTable() ) );
			m_utm.setShown(PARTITIONING_TAB, !m_bMQTCreateMode);
			m_utm.setShown(CHECK_CONSTRAINTS_TAB, !m_bMQTCreateMode);
			m_utm.setShown(FOREIGN_KEYS_TAB, !m_bMQTCreateMode);
			m_utm.setShown(CONSTRAINTS_TAB, !m_bMQTCreateMode);
			m_utm.setShown(COLUMNS_TAB, !m_bMQTCreateMode);
			// The MQT checkbox is hidden while creating an MQT because the mode is fixed.
			if (m_bMQTCreateMode) m_utm.setShown(SET_AS_MQT_CHK, false);

			//  Hide the MQT refresh details for a new MQT and for an existing table that is not an MQT
			if (m_bMQTCreateMode || (!m_table.isMQT() && m_table.getState() == State.EXISTING))
			{
				m_utm.setShown(MQT_REFRESH_MODE, false);
				m_utm.setShown(MQT_MAINTAINED_BY, false);
				m_utm.setShown(MQT_LAST_REFRESH, false);
				m_utm.setShown(MQT_LAST_REFRESH_COMMIT, false);
				m_utm.setShown(MQT_REFRESH_DEFERRED, false);
			}

			//  The columns of an MQT come from its query, so hide the column editing buttons
			if (m_table.isMQT())
			{
				m_utm.setShown(COLUMNS_TAB + ".COLUMN_BUTTONS.ADD_BTN", false);
				m_utm.setShown(COLUMNS_TAB + ".COLUMN_BUTTONS.REMOVE_BTN", false);
				m_utm.setShown(COLUMNS_TAB + ".COLUMN_BUTTONS.MOVE_UP_BTN", false);
				m_utm.setShown(COLUMNS_TAB + ".COLUMN_BUTTONS.MOVE_DOWN_BTN", false);
				m_utm.setShown(COLUMNS_TAB + ".COLUMN_BUTTONS.BROWSE_BTN", false);
			}

			//  Media and memory preferences need V7R1 or later
			m_utm.setShown(PREFER_SSD_CHK, m_env.atVRMOrHigher(V7R1M0));
			m_utm.setShown(KEEP_IN_MEMORY_CHK, m_env.atVRMOrHigher(V7R1M0));
			m_utm.setShown(VOLATILE_CHK, true);
			m_utm.setShown(RECORD_FORMAT_NAME, (m_table.getState() == State.CREATE));
			if (m_table.getState() == State.EXISTING)
			{
				m_utm.setReadOnly(TABLE_NAME, true);
				m_utm.setReadOnly(SCHEMA_NAME, true);
				m_utm.setReadOnly(SYSTEM_NAME, true);
			}

			//  Don't allow switching between hash and range partitioning
			if (m_table.isHashPartitioned()) m_utm.setEnabled(PARTITION_BY_RANGE, false);
			else if (m_table.isRangePartitioned()) m_utm.setEnabled(PARTITION_BY_HASH, false);
			managePartitionTabControls(m_table.getPartitioningType());

			//  Setup remaining default enablements and status
			m_utm.setShown(CONSTRAINTS_BROWSE_BTN, false);
			m_utm.setShown(CONSTRAINTS_MOVE_UP_BTN, false);
			m_utm.setShown(CONSTRAINTS_MOVE_DOWN_BTN, false);
			m_utm.setShown(FOREIGN_KEYS_BROWSE_BTN, false);
			m_utm.setShown(FOREIGN_KEYS_MOVE_UP_BTN, false);
			m_utm.setShown(FOREIGN_KEYS_MOVE_DOWN_BTN, false);
			m_utm.setShown(CHECK_CONSTRAINTS_BROWSE_BTN, false);
			m_utm.setShown(CHECK_CONSTRAINTS_MOVE_UP_BTN, false);
			m_utm.setShown(CHECK_CONSTRAINTS_MOVE_DOWN_BTN, false);
			m_utm.setShown(PARTITIONS_BROWSE_BTN, false);
			if (m_table.getState() == State.CREATE)
			{
				// Constraints need columns, and a new table starts with none; refreshColumnList
				// enables these buttons once columns exist.
				m_utm.setEnabled(CONSTRAINTS_ADD_BTN, false);
				m_utm.setEnabled(FOREIGN_KEYS_ADD_BTN, false);
				m_utm.setEnabled(CHECK_CONSTRAINTS_ADD_BTN, false);
			}

			/*-----------------------------------------------------------------*/
			/* Prepare for notification of changes to the name fields of a     */
			/*     new table                                                   */
			/*-----------------------------------------------------------------*/
			if (m_table.getState() == State.CREATE)
			{
				m_utm.setNotifyComplete(TABLE_NAME,true);
				m_utm.setNotifyComplete(SCHEMA_NAME, true);
				m_utm.setNotifyComplete(SYSTEM_NAME,true);
				m_utm.setNotifyComplete(RECORD_FORMAT_NAME, true);
				m_utm.addTaskNotifyCompleteListener(this, TABLE_NAME);
				m_utm.addTaskNotifyCompleteListener(this, SCHEMA_NAME);
				m_utm.addTaskNotifyCompleteListener(this, SYSTEM_NAME);
				m_utm.addTaskNotifyCompleteListener(this, RECORD_FORMAT_NAME);
				// Keep in memory is not available for a new table at exactly V7R1M0
				if (m_env.atExactVRM(V7R1M0))
				{
					m_utm.setEnabled(KEEP_IN_MEMORY_CHK, false);
					m_utm.setHintText(KEEP_IN_MEMORY_CHK, Utils.mri("MEMORY_PREFERENCE_HINT_TEXT"));
				}
			}

			//  Show the constraint text columns
			m_utm.setShown(CONSTRAINTS_TEXT_COLUMN, true);
			m_utm.setShown(FOREIGN_KEYS_TEXT_COLUMN, true);
			m_utm.setShown(CHECK_CONSTRAINTS_TEXT_COLUMN, true);
			// Row and column access control are offered only for existing tables on V7R2 or later.
			boolean showRowAndColumnAccess = m_env.atVRMOrHigher(V7R2M0) && m_table.getState() !=  State.CREATE; 
			m_utm.setShown(ROW_ACCESS_CHK, 	showRowAndColumnAccess);
			m_utm.setShown(COLUMN_ACCESS_CHK, showRowAndColumnAccess);
			m_utm.setNotifyComplete(ROW_ACCESS_CHK, showRowAndColumnAccess);
			m_utm.setNotifyComplete(COLUMN_ACCESS_CHK, showRowAndColumnAccess);
			// System Time, Maintain History, History Table and Temporal Table are available for V7R3 and later when not an MQT or history table
			boolean showTemporal = m_env.atVRMOrHigher(V7R3M0) && !m_table.isHistoryTable() && !m_bMQTCreateMode && !m_table.isMQT();   
			m_utm.setShown(SYSTEM_TIME_CHK, showTemporal);
			m_utm.setShown(SYSTEM_PERIOD_GRP, showTemporal && m_table.isSystemPeriodDefined());
			m_utm.setShown(MAINTAIN_HISTORY_CHK, showTemporal && m_table.isSystemPeriodDefined());
			m_utm.setShown(HISTORY_GRP, showTemporal && m_table.isSystemTemporalTable() && !m_table.getVersioningStatus().equals(Table.VERSIONING_STATUS.NONE));
			m_utm.setEnabled(ON_DELETE_ADD_EXTRA_ROW_CHK, !m_table.isVersioningEnabled());
			m_utm.setShown(TEMPORAL_TABLE, m_env.atVRMOrHigher(V7R3M0) && m_table.isHistoryTable());
			// History tables take their columns and keys from the temporal table, so those editing
			// controls are hidden.
			if (m_env.atVRMOrHigher(V7R3M0) && m_table.isHistoryTable())
			{
				m_utm.setShown(COLUMNS_ADD_BTN, false);
				m_utm.setShown(COLUMNS_REMOVE_BTN, false);
				m_utm.setShown(COLUMNS_MOVE_UP_BTN, false);
				m_utm.setShown(COLUMNS_MOVE_DOWN_BTN, false);
				m_utm.setShown(COLUMNS_BROWSE_BTN, false);
				m_utm.setShown(CONSTRAINTS_TAB, false);
				m_utm.setShown(FOREIGN_KEYS_TAB, false);
			}
			m_utm.setNotifyComplete(SYSTEM_TIME_CHK, m_env.atVRMOrHigher(V7R3M0));
			m_utm.setNotifyComplete(MAINTAIN_HISTORY_CHK, m_env.atVRMOrHigher(V7R3M0));
			m_utm.setNotifyComplete(SET_AS_MQT_CHK, true);
			m_utm.setNotifyComplete(MQT_STATEMENT_TEXT, true);
			m_utm.setNotifyComplete(MQT_POPULATE_TABLE_CHK, true);
			m_utm.setNotifyComplete(MQT_ENABLE_QUERY_OPTIMIZATION_CHK, true);
			if (m_env.atVRMOrHigher(V7R3M0)) m_utm.addTaskNotifyCompleteListener(this, SYSTEM_TIME_CHK);
			if (m_env.atVRMOrHigher(V7R3M0)) m_utm.addTaskNotifyCompleteListener(this, MAINTAIN_HISTORY_CHK);
			m_utm.addTaskNotifyCompleteListener(this, SET_AS_MQT_CHK);
			m_utm.addTaskNotifyCompleteListener(this, MQT_STATEMENT_TEXT);
			m_utm.addTaskNotifyCompleteListener(this, MQT_POPULATE_TABLE_CHK);
			m_utm.addTaskNotifyCompleteListener(this, MQT_ENABLE_QUERY_OPTIMIZATION_CHK);
			m_utm.addTaskSelectionListener(this, COLUMNS_GRID);
			m_utm.addTaskSelectionListener(this, CONSTRAINTS_GRID);
			m_utm.addTaskSelectionListener(this, FOREIGN_KEYS_GRID);
			m_utm.addTaskSelectionListener(this, CHECK_CONSTRAINTS_GRID);
			m_utm.addTaskActionListener(this);
			m_utm.addCancelListener(this);
			m_utm.addCommitListener(this);

			//  Prepare for notification of partition tab radio button changes
			m_utm.setNotifySelection(PARTITION_TYPE, true);
			m_utm.addTaskSelectionListener(this, PARTITION_TYPE);
			m_utm.addTaskSelectionListener(this, PARTITIONS_GRID);
			m_utm.setNotifyComplete(PARTITION_COUNT, true);
			m_utm.addTaskNotifyCompleteListener(this, PARTITION_COUNT);

			m_utm.setShown(DETAILS_TAB, true);
			m_utm.setShown(HELP_BTN, false);
			m_utm.setShown(MQT_SQL_ASSIST_BTN, false);
		}

		catch (Exception e)
		{
			Utils.logException(this.getClass().getCanonicalName() + ".initializeControls", e);
		}

	}

	/*---------------------------------------------------------------------*/
	/* managePartitionTabControls - show or hide the partition tab controls */
	/*     for the given partitioning type                                 */
	/*---------------------------------------------------------------------*/
	private void managePartitionTabControls(PARTITIONING type)
	{

		// A null type matches none of these branches and leaves the controls unchanged.
		if (PARTITIONING.NONE.equals(type))
		{
			m_utm.setShown(PARTITION_KEY, false);
			m_utm.setShown(PARTITIONS_GRID, false);
			m_utm.setShown(PARTITIONS_ADD_BTN, false);
			m_utm.setShown(PARTITIONS_REMOVE_BTN, false);
			m_utm.setShown(PARTITIONS_DEFINITION_BTN, false);
			m_utm.setShown(PARTITIONS_MOVE_UP_BTN, false);
			m_utm.setShown(PARTITIONS_MOVE_DOWN_BTN, false);
		}
		else if (PARTITIONING.HASH.equals(type))
		{
			m_utm.setShown(PARTITION_KEY, true);
			// The partition grid is shown for hash only when the server copy is already hash
			// partitioned; a new hash table just takes a count.
			boolean showPartitions = ((m_table.getState() == State.EXISTING &&  PARTITIONING.HASH.equals(m_table.getPartitioningType())) ||
					(m_table.getState() == State.ALTER &&  PARTITIONING.HASH.equals(m_table.getPartitioningType()) && 
							PARTITIONING.HASH.equals(m_table.getClone().getPartitioningType()))) ? true : false;
							m_utm.setShown(PARTITIONS_GRID, showPartitions);
							// A single blank is passed so the label is cleared instead of holding
							// its default caption.
							if (showPartitions) m_utm.setCaptionText(PARTITION_CLAUSE, " "); // Causes label to be blanked out
							m_utm.setShown(PARTITIONS_ADD_BTN, false);
							m_utm.setShown(PARTITIONS_REMOVE_BTN, showPartitions);
							m_utm.setShown(PARTITIONS_DEFINITION_BTN, false);
							m_utm.setShown(PARTITIONS_MOVE_UP_BTN, false);
							m_utm.setShown(PARTITIONS_MOVE_DOWN_BTN, false);
							m_partitionKey.showNullValuesColumn(false);
							m_partitionKey.showNullValuesButton(false);
		}
		else if (PARTITIONING.RANGE.equals(type))
		{
			// Range partitions can be reordered only while they are not yet on the server: a new
			// table, an existing unpartitioned table, or one being partitioned by this alter.
			boolean canMove = (m_table.getState() == State.CREATE || 
					(m_table.getState() == State.EXISTING &&
							!m_table.isPartitioned()) ||
							m_table.getState() == State.ALTER && 
							m_table.isPartitioned() && 
							!m_table.getClone().isPartitioned()) ? true : false;

							m_utm.setShown(PARTITION_KEY, true);
							m_utm.setShown(PARTITIONS_GRID, true);
							m_utm.setShown(PARTITIONS_BUTTONS, true);
							m_utm.setShown(PARTITIONS_ADD_BTN, true);
							m_utm.setShown(PARTITIONS_REMOVE_BTN, true);
							m_utm.setShown(PARTITIONS_DEFINITION_BTN, true);
							m_utm.setShown(PARTITIONS_MOVE_UP_BTN, canMove);
							m_utm.setShown(PARTITIONS_MOVE_DOWN_BTN, canMove);
							m_partitionKey.showNullValuesColumn(true);
							m_partitionKey.showNullValuesButton(true);
							// Partitions can't be added until the partitioning key has at least
							// one column.
							m_utm.setEnabled(PARTITIONS_ADD_BTN, m_table.getTablePartitioningKey() == null ||
									m_table.getTablePartitioningKey().size() <= 0 ? false : true);
		}

	}

	/*---------------------------------------------------------------------*/
	/* setPanelIcon - set the panel icon, defaulting to the table or MQT   */
	/*                icon                                                 */
	/*---------------------------------------------------------------------*/
	public void setPanelIcon( String iconName)
	{
		m_utm.setCaptionImageSrc(DIALOG_NAME, 
				"mrm_resources/icons" + '/' + 
				(iconName == null ? (m_table.isMQT() ? MQT_ICON : TABLE_ICON) : iconName));
	}

	/****************************************************************************
	 * actionPerformed - required by parent class to handle user actions in     
	 *                   the dialog except for a change in grid row selection 
	 ***************************************************************************/
	public void actionPerformed(TaskActionEvent event)
	{
		String actionCommand = event.getActionCommand();
		if (actionCommand.equals("COMPLETE"))
		{
			// The name is stored before verification so that a name still being typed is included.
			m_utm.storeElement(TABLE_NAME);
			if (m_table.isMQT()) m_utm.storeElement(MQT_STATEMENT_TEXT);
			// An existing table that was never changed stays EXISTING and just closes without
			// running a script.
			if (m_table.getState() == State.CREATE || m_table.getState() == State.ALTER)
			{
				// Throwing keeps the dialog open so the user can correct the input.
				if (!finalVerification()) throw new IllegalUserDataException();
				this.processCreateOrAlter();
			}
			cleanUp();

		}
		else if (actionCommand.equals("CANCEL"))
		{
			// If part of the script already ran before cancel, the parent must still be refreshed
			// to show the change.
			if (m_bPartialSuccessBeforeCancel)  
				refreshParent(m_utmOfInvoker, MessageFormat.format(
						m_table.getState() == State.CREATE ? Utils.mri("OBJECT_CREATED") : Utils.mri("OBJECT_CHANGED"),
								m_table.getQualifiedDisplayName(m_env)));
			// Dropping the table reference on a clean cancel leaves no edited state behind.
			if (!m_bPartialSuccessBeforeCancel) m_table = null;
			cleanUp();
		}
		else if (actionCommand.equals(SHOW_SQL_BTN))
		{
			m_utm.storeElement(TABLE_NAME); 
			if (m_table.isMQT()) m_utm.storeElement(MQT_STATEMENT_TEXT);
			// All elements are stored so the generated SQL reflects every field, not only the one
			// with focus.
			m_utm.storeAllElements();
			if (!finalVerification()) return;
			// New keys and constraints must take the table's schema before the script text is
			// built.
			m_table.setSchemaInNewDependents();
			Script script = m_table.getScript(m_env);
			if (script == null || !script.show(getSwingContainer()))
			{
				new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utm).display();
				m_utm.setSelected(OK_BTN, true);
			}
		}
		else if (actionCommand.equals(COLUMNS_ADD_BTN))
			addColumn();
		else if (actionCommand.equals(COLUMNS_REMOVE_BTN))
			removeColumns();
		else if (actionCommand.equals(COLUMNS_DEFINITION_BTN))
			showColumnDefinition();
		else if (actionCommand.equals(COLUMNS_MOVE_UP_BTN))
			moveColumnsUp();
		else if (actionCommand.equals(COLUMNS_MOVE_DOWN_BTN))
			moveColumnsDown();
		else if (actionCommand.equals(COLUMNS_BROWSE_BTN))
			browseColumns();
		else if (actionCommand.equals(CONSTRAINTS_ADD_BTN))
			addKeyConstraint();
		else if (actionCommand.equals(CONSTRAINTS_REMOVE_BTN))
			removeKeyConstraints();
		else if (actionCommand.equals(CONSTRAINTS_DEFINITION_BTN))
			showKeyConstraintDefinition();
		else if (actionCommand.equals(FOREIGN_KEYS_ADD_BTN))
			addForeignKeyConstraint();
		else if (actionCommand.equals(FOREIGN_KEYS_REMOVE_BTN))
			removeForeignKeyConstraints();
		else if (actionCommand.equals(FOREIGN_KEYS_DEFINITION_BTN))
			showForeignKeyConstraintDefinition();
		else if (actionCommand.equals(CHECK_CONSTRAINTS_ADD_BTN))
			addCheckConstraint();
		else if (actionCommand.equals(CHECK_CONSTRAINTS_REMOVE_BTN))
			removeCheckConstraints();
		else if (actionCommand.equals(CHECK_CONSTRAINTS_DEFINITION_BTN))
			showCheckConstraintDefinition();
		else if (actionCommand.equals(MQT_SQL_ASSIST_BTN))
			launchSQLAssistForMQT();
		else if (actionCommand.equals(MQT_CHECK_SYNTAX_BTN))
			checkMQTSyntax(true);
		else if (actionCommand.equals(MQT_PREVIEW_RESULTS_BTN))
			previewMQTResults();
		else if (actionCommand.equals(PARTITIONS_ADD_BTN))
			addPartition();
		else if (actionCommand.equals(PARTITIONS_REMOVE_BTN))
			removePartitions();
		else if (actionCommand.equals(PARTITIONS_DEFINITION_BTN))
			showPartitionDefinition();
		else if (actionCommand.equals(PARTITIONS_MOVE_UP_BTN))
			movePartitionsUp();
		else if (actionCommand.equals(PARTITIONS_MOVE_DOWN_BTN))
			movePartitionsDown();
		else if (actionCommand.equals(PARTITION_KEY_ADD_BTN))
			this.addPartitionKeyColumn(event);
		else if (actionCommand.equals(PARTITION_KEY_REMOVE_BTN))
			this.removePartitionKeyColumn(event);
		else if (actionCommand.equals(PARTITION_KEY_MOVE_UP_BTN))
			this.movePartitionKeyColumnUp(event);
		else if (actionCommand.equals(PARTITION_KEY_MOVE_DOWN_BTN))
			this.movePartitionKeyColumnDown(event);
		else if (actionCommand.equals(PARTITION_KEY_NULL_VALUES_BTN))
			this.togglePartitionKeyColumnNullValues(event);
		else
			AcsLogUtil.logFine(this.getClass().getCanonicalName() + " - unhandled action event: " + actionCommand);
	}

	/****************************************************************************
	 * selectionChanged - required by parent class to handle user actions on
	 *     the grids and the partition type in the dialog
	 ***************************************************************************/
	public void selectionChanged(TaskSelectionEvent event)
	{
		String elementName = event.getElementName();
		m_utm.storeElement(elementName);
		if (elementName.equals(PARTITION_TYPE))
		{
			// The radio group returns a one-element selection that holds the chosen element name.
			String sType = this.getPartitioningTypeSelection()[0];   	
			if (sType.equals(PARTITION_BY_HASH))
			{
				m_table.setPartitioned(true);
				m_table.setPartitioningType(PARTITIONING.HASH);
			}
			else if (sType.equals(PARTITION_BY_RANGE))
			{
				m_table.setPartitioned(true);
				m_table.setPartitioningType(PARTITIONING.RANGE);
			}
			else
			{
				m_table.setPartitioned(false);
				m_table.setPartitioningType(PARTITIONING.NONE);
			}
			userChangedSomething();
			managePartitionTabControls(m_table.getPartitioningType());
			// The partitions grid selection is cleared because the rows shown may change with the
			// type.
			m_utm.setSelectedRows(PARTITIONS_GRID, null);
			m_utm.refreshElement(PARTITIONS_GRID);
		}
		else if (elementName.equals(COLUMNS_GRID))
		{
			manageGridButtons(elementName, m_columnGrid.getColumnListSelection());
		}
		else if (elementName.equals(CONSTRAINTS_GRID))
		{
			manageGridButtons(elementName, m_utm.getSelectedRows(elementName));
		}
		else if (elementName.equals(FOREIGN_KEYS_GRID))
		{
			manageGridButtons(elementName, m_utm.getSelectedRows(elementName));
		}
		else if (elementName.equals(CHECK_CONSTRAINTS_GRID))
		{
			manageGridButtons(elementName, m_utm.getSelectedRows(elementName));
		}
		else if (elementName.equals(PARTITIONS_GRID))
		{
			manageGridButtons(elementName, m_utm.getSelectedRows(elementName));
		}
		else
		{
			AcsLogUtil.logFine("in selectionChanged trying to handle unknown element action: " + event.getElementName());
		}

	}

	/****************************************************************************
	 * taskCompleted - required by parent class to process user notifications     
	 *                       indicating a field in the dialog has been updated
	 ***************************************************************************/
	public void taskCompleted(TaskNotifyCompleteEvent event)
	{
		try
		{
			String elementName = event.getElementName();
			if (elementName.equals(SCHEMA_NAME))
			{
				// Moving to a schema in another ASP group is checked against columns and foreign
				// keys that reference objects in the current ASP.
				if (!this.getSchemaObjectFromCombo().getASPGroup().equals(m_schema.getASPGroup()) )
				{
					DbObjectList exceptions = m_table.getColumnsAndForeignKeysDependentOnObjectsInTheASP(m_schema.getAsp(),m_env);
					if (exceptions.size() > 0)
					{
						ColumnDescriptor[] columnNames = new ColumnDescriptor[4];
						columnNames[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("NAME"), true);
						columnNames[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("TYPE"), true);
						columnNames[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_REFERENCED_OBJECT"), true);
						columnNames[3] = new ColumnDescriptor(newDescriptorName(), Utils.mri("TYPE"), true);
						ItemDescriptor[][] values = new ItemDescriptor[exceptions.size()][4];
						for (int i = 0 ; i < exceptions.size() ; i++)
						{
							DbObject dbo = exceptions.get(i);
							DbObject errorObject = null;
							if (dbo instanceof Column)
							{
								Column col = (Column)dbo;
								errorObject = DbObjectFactory.createDistinctType(col.getUDTName(), col.getUDTSchema());
							}
							else if (dbo instanceof ForeignKey)
								errorObject = ((ForeignKey)dbo).getParentTable();
							values[i][0] = new ItemDescriptor(newDescriptorName(), dbo.getDisplayName());
							values[i][1] = new ItemDescriptor(newDescriptorName(), dbo.getDisplayType());
							// Only Column and ForeignKey entries are expected here; any other type
							// leaves errorObject null.
							values[i][2] = new ItemDescriptor(newDescriptorName(), errorObject.getQualifiedDisplayName(m_env));
							values[i][3] = new ItemDescriptor(newDescriptorName(), errorObject.getDisplayType());
						}
						new ObjectLister(
								m_env, 
								m_utm, 
								Utils.mri("INVALID_SCHEMA_SELECTION"), 
								MessageFormat.format(Utils.mri("SCHEMA_CANNOT_BE_CHANGED_DUE_TO_DEPENDENCIES"), 
										m_schema.getDisplayName(),
										this.getSchemaObjectFromCombo().getDisplayName()), 
										false,
										"NONE", 
										columnNames, 
										values).show();
						// The old schema is put back in the combo when dependencies block the
						// move.
						this.setTableSchemaName(m_schema.getDisplayName());
					}
				}
				m_schema = this.getSchemaObjectFromCombo();
				m_utm.refreshElement(SCHEMA_NAME);
			}
			else if (elementName.equals(SYSTEM_TIME_CHK))
			{
				m_utm.storeElement(elementName);
				boolean state = event.getValue().trim().equalsIgnoreCase(TRUE_STR);
				m_utm.setShown(SYSTEM_PERIOD_GRP, state);
				// Maintain history is offered for a system period only on existing tables that are
				// not MQTs.
				boolean showMaintain = state && !m_table.isMQT() && m_table.getState() != State.CREATE;
				m_utm.setShown(MAINTAIN_HISTORY_CHK, showMaintain);
				m_utm.setShown(HISTORY_GRP, state && isMaintainHistory());
			}
			else if (elementName.equals(MAINTAIN_HISTORY_CHK))
			{
				m_utm.storeElement(elementName);
				m_utm.setShown(HISTORY_GRP, event.getValue().trim().equalsIgnoreCase(TRUE_STR));
			}
			else if (elementName.equals(SET_AS_MQT_CHK))
			{
				m_utm.storeElement(elementName);
				//  Enable or disable some of the standard table definition controls based on MQT state.
				manageGridButtons(COLUMNS_GRID, m_utm.getSelectedRows(COLUMNS_GRID));
				m_utm.setEnabled(COLUMNS_ADD_BTN, !m_table.isMQT());
				m_utm.setEnabled(COLUMNS_BROWSE_BTN, !m_table.isMQT());
				//  An MQT always starts with query optimization enabled
				if (m_table.isMQT())
				{
					setEnableQueryOptimization(true);
					m_utm.refreshElement(MQT_ENABLE_QUERY_OPTIMIZATION_CHK);
				}
				setPanelIcon(null);
			}
			else if (elementName.equals(PARTITION_COUNT))
			{
				// Hide the remove button once the partition count changes
				m_utm.setShown(PARTITIONS_REMOVE_BTN, false);
			}
			else if (elementName.equals(SYSTEM_NAME))
			{
				m_utm.storeElement(SYSTEM_NAME);
				// Keep in memory needs a real system name; when it is system-generated the option
				// is turned off and the user is told if it was on.
				boolean enablePreferMemory = !this.getSystemTableName().equals(Utils.mri("SYSTEM_GENERATED"));
				m_utm.setEnabled(KEEP_IN_MEMORY_CHK, enablePreferMemory);
				if (!enablePreferMemory)
				{
					if (this.isKeepInMemory())
						new AuimlTaskMessage(Utils.mri("MEMORY_PREFERENCE_HINT_TEXT"), 3, null, 0, m_env, m_utm).display();
					this.setKeepInMemory(false);
					m_utm.refreshElement(KEEP_IN_MEMORY_CHK);
				}
			}
			else  //  Other elements just need to be stored into the data bean
			{
				m_utm.storeElement(elementName);
				AcsLogUtil.logFine("in taskCompleted - no special processing for element action: " + event.getElementName());
			}
		}

		catch (Exception e)
		{
			Utils.logException(this.getClass().getCanonicalName() + ".taskCompleted", e);
		}
	}

	/*---------------------------------------------------------------------*/
	/* processCreateOrAlter - processing for create and alter of Tables    */
	/*               and MQTs                                              */
	/*---------------------------------------------------------------------*/
	private void processCreateOrAlter()
	{
		m_table.setSchemaInNewDependents();	
		
		//  Establish the environment to be used for the submission of commands and statements
		if (m_envForCreateOrAlter == null)
		{
			// A private environment is tried first so that the reply list and job changes apply to
			// its own server job, not to the shared connection.
			try { m_envForCreateOrAlter = DBEnvironment.newInstance(m_env, getSwingContainer()); }
			catch (Exception e) 
			{
				AcsLogUtil.logFine(e);
				// If the private environment can't be created, the shared one is used; the reply
				// list and CHGJOB commands then run on that shared job.
				m_envForCreateOrAlter = m_env;  //  Use the common environment if a private one can't be created
			}
		}

		//  Let the table or MQT generate the SQL script
		Script script = m_table.getScript(m_envForCreateOrAlter);
		if (script == null) return;

		//  Execute each step in the script until done or a step fails
		boolean bStatusOk = false;
		boolean alterOnInProgress = false;
		// Retry loop: each pass resumes the script at its current operation index, so a caught
		// exception either advances the index and loops again, or throws IllegalUserDataException
		// to end processing.
		while (!bStatusOk)  
		{
			try
			{
				if (!script.execute(true)) 
				{
					// An index above zero means at least one statement already ran, so a later
					// cancel must still refresh the parent with the change.
					if (script.getOperationIndex() > 0) m_bPartialSuccessBeforeCancel = true;
					throw new IllegalUserDataException();
				}
				else
				{
					//  If we had to handle a prompt, reset the reply list entry
					if (alterOnInProgress)
					{
						resetReplyListEntry();
						alterOnInProgress = false;
					}
					bStatusOk = true;
				}
			}

			//  If the user is getting prompted for an inquiry message, handle it specially.  Since
			// we explicitly manage the inquiry message response, we will prompt with our own dialogs here.
			catch (Exception e)
			{
				if (script.getOperationIndex() > 0) m_bPartialSuccessBeforeCancel = true;
				// SQLSTATE 57014 here means the ALTER raised an inquiry message about possible
				// data loss; the user is asked instead of failing the script outright.
				if (e instanceof SQLException && ((SQLException) e).getSQLState().equals("57014"))
				{
					AcsLogUtil.logFine("We've received an inquiry message when altering the table...");
					ScriptOperation operation = script.get(script.getOperationIndex());
					// The database engine may already have carried out the DROP clauses of this
					// ALTER before the inquiry, so those clauses are stripped before the statement
					// is run again.
					if (removeCompletedDropClausesFromAlterTable(operation))
					{
						m_bPartialSuccessBeforeCancel = true;
						// Drops already done by the database engine are not tried again
						m_table.moveKeysAndPartitionsThatNoLongerExistToAlreadyDroppedList();
					}
					String sMsg = operation.getDescription();
					AuimlTaskMessage dialog = new AuimlTaskMessage(MessageFormat.format(
							Utils.mri("DATA_LOSS_WARNING"), sMsg), 
							3, 
							5, 
							m_envForCreateOrAlter,
							m_utm);

					//  The user is prompted with the options of Yes to All, Yes, or No
					switch(dialog.display())
					{

					//  The user answered Yes: add the reply list entry, run the current
					// operation, then continue with the rest of the script.
					case 3: 
						AcsLogUtil.logFine("User chose Yes on data loss warning dialog.");
						try 
						{ 
							this.addReplyListEntry();
							// Only the interrupted operation runs here; the outer loop then
							// resumes script.execute at the next index.
							if (script.executeOperation(script.getOperationIndex()))
							{
								script.incrementOperationIndex();
								// Yes covers a single operation, so the reply list entry is
								// removed right after it succeeds.
								this.resetReplyListEntry();
							}
							else
								throw new Exception(MessageFormat.format(Utils.mri("ACTION_FAILED"), sMsg));
						}
						catch (Exception e0)
						{ 
							new AuimlTaskMessage(e0, m_envForCreateOrAlter, m_utm).display();
							resetReplyListEntry();
							throw new IllegalUserDataException();
						}
						break;

						//  The user answered Yes to All: the reply list entry is added and
						// stays in place until the script completes or fails.
					case 5: 
						AcsLogUtil.logFine("User chose Yes to All on data loss warning dialog.");
						try  
						{ 
							// With Yes to All the reply entry stays in place for the rest of the
							// script and is reset only when the script ends, whether it completes
							// or fails.
							alterOnInProgress = true;
							this.addReplyListEntry();
						}
						catch (Exception e0)
						{ 
							new AuimlTaskMessage(e0, m_envForCreateOrAlter, m_utm).display();
							throw new IllegalUserDataException();
						}
						break;

						//  Any other choice cancels the operation.
					default:
						AcsLogUtil.logFine("User chose No on data loss warning dialog.");
						throw new IllegalUserDataException();
					}
				}
				else if	(m_bPartialSuccessBeforeCancel && e instanceof SQLException && 
						( ((SQLException) e).getSQLState().equals("23505")   ||  // Unique key
								((SQLException) e).getSQLState().equals("23503") ||  // Referential key
								((SQLException) e).getSQLState().equals("23513") ||  // Check constraint
								((SQLException) e).getSQLState().equals("22525") ))  // Partition value invalid
				{
					new AuimlTaskMessage(
							Utils.mri("TABLE_ALTERED_WITH_DATA_FAILURE"),
							3, 
							null, 
							2, 
							m_envForCreateOrAlter,
							m_utm).display();
					script.incrementOperationIndex();
					m_bPartialSuccessBeforeCancel = true;
				}
				else
				{
					// The reply list entry must be removed on any fatal error, or the job would
					// keep answering later inquiries automatically.
					if (alterOnInProgress)
					{
						this.resetReplyListEntry();
						alterOnInProgress = false;
					}
					new AuimlTaskMessage(e, m_envForCreateOrAlter, m_utm).display();
					throw new IllegalUserDataException();
				}
			}
		}

		//  Update the parent object...
		if (script.size() > 0)
		{
			refreshParent(m_utmOfInvoker, 
					MessageFormat.format(m_table.getState() == State.CREATE ? 
							Utils.mri("OBJECT_CREATED") : 
								Utils.mri("OBJECT_CHANGED"), 
								m_table.getQualifiedDisplayName(m_envForCreateOrAlter)));

		}
	}

	/*---------------------------------------------------------------------*/
	/* removeCompletedDropClausesFromAlterTable - removes the drop clauses */
	/*            of constraints and partitions from the ALTER TABLE       */
	/*            statement                                                */
	/*---------------------------------------------------------------------*/
	private boolean removeCompletedDropClausesFromAlterTable(ScriptOperation operation)
	{		
		// With nothing pending to drop there are no clauses to strip, and the caller does not mark
		// partial success.
		if (m_table.getColumnsKeysAndPartitionsToDrop() == null)
		{
			return false;
		}
		else
		{
		boolean bChanged = false;
		String sAlterStmt = operation.getStatement();
		AcsLogUtil.logFine("Verifying ALTER TABLE statement: " + sAlterStmt);
		// Walks the drop list from the end backwards, removing from the statement the first match
		// of each constraint or partition drop clause.
		for (int i = m_table.getColumnsKeysAndPartitionsToDrop().size() - 1; i >= 0; i--)
		{
			DbObject.Scriptable scriptable = (DbObject.Scriptable)m_table.getColumnsKeysAndPartitionsToDrop().get(i);
			if (scriptable instanceof Constraint || scriptable instanceof TablePartition)
			{
				ScriptOperation operationSegment = scriptable.getScript(m_env).get(0);
				AcsLogUtil.logFine("Modifying ALTER TABLE statement.  Removed clause: " + operationSegment.getStatement());
				// replaceFirst treats the clause as a regular expression, so regex metacharacters
				// in the clause text are not taken literally.
				sAlterStmt = sAlterStmt.replaceFirst(operationSegment.getStatement(), "");
				bChanged = true;
			}
		}
		if (bChanged)
		{
			operation.setStatement(sAlterStmt);
			AcsLogUtil.logFine("Verified ALTER TABLE statement: " + sAlterStmt);
		}
		return bChanged;
		}
	}

	/*---------------------------------------------------------------------*/
	/* finalVerification - processing to make certain everything is ready  */
	/*     after all of the core base class editing logic has been invoked */
	/*---------------------------------------------------------------------*/
	private boolean finalVerification() throws IllegalUserDataException
	{
		try
		{
			//  Don't allow for empty name
			if (this.getTableName().trim().length() <= 0)
			{
				m_utm.setSelected(DETAILS_TAB, true);
				throw new Exception( Utils.mri("NAME_NOT_VALID"));
			}
			//  Make certain there is at least one column if this is a new table that is not an MQT
			if (m_table.getState() == State.CREATE && !m_table.isMQT() &&
					m_table.getColumnList(m_env).size() == 0)
			{
				m_utm.setSelected(COLUMNS_TAB, true);
				throw new Exception( Utils.mri("AT_LEAST_ONE_COLUMN_DEFINED"));
			}
			// Make certain there is at least one column not hidden for user defined tables, not for MQT tables
			if (m_table.getState() == State.CREATE && !m_table.isMQT())
			{
				// Implicitly hidden columns don't count; a new non-MQT table needs at least one
				// column that is not implicitly hidden.
				boolean allColumnsHidden = true;
				for (int i = 0; i < m_table.getColumnList(m_env).size(); i++)
				{
					if (!((Column)(m_table.getColumnList(m_env).get(i))).isImplicitlyHidden())
					{
						allColumnsHidden = false;
						break;
					}
				}
				if (allColumnsHidden) 
				{
					throw new Exception( Utils.mri("AT_LEAST_ONE_COLUMN_NOT_HIDDEN"));
				}
			}
			//  Make certain there is a hash partition count if using hash
			//  partitioning.  Also make sure that a partitioning key got defined on the partitions tab.
			//  Finally require that we have at least one partition defined if range
			if (m_table.isPartitioned())
			{
				// A hash partition count of zero means none was entered, since an empty count
				// field is stored as 0.
				if (PARTITIONING.HASH.equals(m_table.getPartitioningType()) && m_table.getPartitionCount() == 0)
				{
					m_utm.setSelected(PARTITIONING_TAB, true);
					throw new Exception( Utils.mri("PARTITION_COUNT_REQUIRED_FOR_HASH"));
				}
				if (m_table.getTablePartitioningKey() == null)
				{
					m_utm.setSelected(PARTITIONING_TAB, true);
					throw new Exception( Utils.mri("PARTITION_KEY_REQUIRED"));
				}
				if (PARTITIONING.RANGE.equals(m_table.getPartitioningType()) && m_table.getPartitionList(m_env).size() == 0)
				{
					m_utm.setSelected(PARTITIONING_TAB, true);
					throw new Exception( Utils.mri("PARTITION_LIST_REQUIRED_FOR_RANGE"));
				}
			}
			//  Make certain temporal system-period, history-table, and transaction-start-id columns are defined if required
			if (m_table.isSystemPeriodDefined())
			{
				// A system period requires both row-begin and row-end columns; keeping history
				// also requires a transaction start ID column and a history table.
				if (m_table.getTemporalBeginColumn(m_env) == null || m_table.getTemporalEndColumn(m_env) == null)
				{
					m_utm.setSelected(DETAILS_TAB, true);
					throw new Exception( Utils.mri("TEMPORAL_SYSTEM_PERIOD_COLUMNS_REQUIRED"));
				}
				if (isMaintainHistory())
				{
					if (m_table.getTemporalTransactionStartIDColumn(m_env) == null)
					{
						m_utm.setSelected(DETAILS_TAB, true);
						throw new Exception( Utils.mri("TEMPORAL_TRANSACTION_START_ID_REQUIRED"));
					}
					if (m_table.getHistoryTable() == null)
					{
						m_utm.setSelected(DETAILS_TAB, true);
						throw new Exception( Utils.mri("TEMPORAL_HISTORY_TABLE_REQUIRED"));
					}
				}
			}
			return true;
		}

		//  Any exceptions, error out and just return false
		catch (Exception e)
		{
			new AuimlTaskMessage(e, m_env, m_utm).display();
			return false;
		}
	}

	/*---------------------------------------------------------------------*/
	/* refreshColumnList - internal method to refresh the column list grid */
	/*---------------------------------------------------------------------*/
	public void refreshColumnList(int[] rows)
	{

		try 
		{
			m_columnGrid.setColumnList(m_table.getColumnList(m_env));
			m_columnGrid.setColumnListSelection(rows);
			m_utm.refreshElement(COLUMNS_GRID);
			boolean columnsExist = m_table.getColumnList(m_env).size() > 0;
			m_utm.setEnabled(CONSTRAINTS_ADD_BTN, columnsExist);
			m_utm.setEnabled(FOREIGN_KEYS_ADD_BTN, columnsExist);
			m_utm.setEnabled(CHECK_CONSTRAINTS_ADD_BTN, columnsExist);
			manageGridButtons(COLUMNS_GRID, rows);

			//  Make certain the partitioning key slosh and any disabled rows are updated as well
			m_partitionKey.storeKeyColumnsGrid();
			m_partitionKey.setTableColumnList(m_table.getColumnObjectsExceptForGivenColumns(m_partitionKey.getKeyColumns(), m_env));
			m_partitionKey.refreshTableColumnsGrid();
			// Ensure that temporal row begin/end fields reflect any columns added or removed
			if (m_env.atVRMOrHigher(V7R3M0))
			{
				m_utm.refreshElement(SYSTEM_TIME_ROW_BEGIN);
				m_utm.refreshElement(SYSTEM_TIME_ROW_END);
			}
		}

		catch (Exception e) { new AuimlTaskMessage(e, m_env, m_utm).display(); }
	}

	/*---------------------------------------------------------------------*/
	/* refreshKeyConstraintList - internal method to refresh the key       */
	/*               constraints list grid                                 */
	/*---------------------------------------------------------------------*/
	public void refreshKeyConstraintList()
	{
		try 
		{
			loadKeyConstraintList(); 
			m_utm.setSelectedRows(CONSTRAINTS_GRID, null);
			m_utm.refreshElement(CONSTRAINTS_GRID);
			m_utm.setEnabled(CONSTRAINTS_REMOVE_BTN, false);
			m_utm.setEnabled(CONSTRAINTS_DEFINITION_BTN, false);
		}
		catch (Exception e) { new AuimlTaskMessage(e, m_env, m_utm).display(); }
	}

	/*---------------------------------------------------------------------*/
	/* refreshForeignKeyConstraintList - internal method to refresh the    */
	/*               foreign key constraints list grid                     */
	/*---------------------------------------------------------------------*/
	public void refreshForeignKeyConstraintList()
	{

		try 
		{
			loadForeignKeyConstraintList();
			m_utm.setSelectedRows(FOREIGN_KEYS_GRID, null);
			m_utm.refreshElement(FOREIGN_KEYS_GRID);
			m_utm.setEnabled(FOREIGN_KEYS_REMOVE_BTN, false);
			m_utm.setEnabled(FOREIGN_KEYS_DEFINITION_BTN, false);
		}
		catch (Exception e) { new AuimlTaskMessage(e, m_env, m_utm).display(); }
	}

	/*---------------------------------------------------------------------*/
	/* refreshCheckConstraintList - internal method to refresh the check   */
	/*                   constraints grid                                  */
	/*---------------------------------------------------------------------*/
	public void refreshCheckConstraintList()
	{

		try 
		{
			loadCheckConstraintList();
			m_utm.setSelectedRows(CHECK_CONSTRAINTS_GRID, null);
			m_utm.refreshElement(CHECK_CONSTRAINTS_GRID);
			m_utm.setEnabled(CHECK_CONSTRAINTS_REMOVE_BTN, false);
			m_utm.setEnabled(CHECK_CONSTRAINTS_DEFINITION_BTN, false);
		}
		catch (Exception e) { new AuimlTaskMessage(e, m_env, m_utm).display(); }
	}

	/*---------------------------------------------------------------------*/
	/* refreshPartitionList - internal method to refresh the partitions    */
	/*               grid                                                  */
	/*---------------------------------------------------------------------*/
	public void refreshPartitionList(int[] rows)
	{

		try 
		{
			loadPartitionList();
			m_utm.setSelectedRows(PARTITIONS_GRID, rows);
			m_utm.refreshElement(PARTITIONS_GRID);
			manageGridButtons(PARTITIONS_GRID, rows);
		}
		catch (Exception e) { new AuimlTaskMessage(e, m_env, m_utm).display(); }
	}

	/*---------------------------------------------------------------------*/
	/* manageGridButtons - on certain row selections, enable or disable    */
	/*               certain grid buttons, helper function for selectionChanged */
	/*---------------------------------------------------------------------*/
	private void manageGridButtons(String elementName, int[] rows)
	{

		String sPrefix = null;
		// A null selection counts as zero rows, so Remove is disabled and Definition needs exactly
		// one row.
		int nRows = rows == null ? 0 : rows.length;
		boolean removeBtnOn = nRows > 0 ? true : false;
		boolean definitionOn = nRows == 1 ? true : false;
		boolean moveUpBtnOn = true;
		boolean moveDownBtnOn = true;
		if (elementName.equals(COLUMNS_GRID))
		{
			sPrefix = COLUMNS_BUTTONS;
			// The columns of an MQT can't be moved or removed
			if (m_table.isMQT()) 
			{
				moveUpBtnOn = false;
				moveDownBtnOn = false;
				removeBtnOn = false;   
			}
			else
			{
				try 
				{ 
					for (int i = 0; i < nRows; i++)
					{
						int nRow = rows[i];
						// Rows at or below the existing column count are server columns; a new
						// column can't be moved up into or past them, and row 0 can never move up.
						if (nRow == 0 || nRow <= m_table.getExistingColumnCount()) moveUpBtnOn = false;
						// Existing columns and the last row can't move down; one blocked row in a
						// multi-selection disables the button for the whole selection.
						if (nRow < m_table.getExistingColumnCount() || nRow == m_table.getColumnList(m_env).size() - 1) moveDownBtnOn = false;
					}
				}
				catch (Exception e) { new AuimlTaskMessage(e, m_env, m_utm).display(); }
			}
			try
			{
				m_utm.setEnabled(sPrefix + "." + MOVE_UP_BTN, nRows > 0 && moveUpBtnOn);
				m_utm.setEnabled(sPrefix + "." + MOVE_DOWN_BTN, nRows > 0 && moveDownBtnOn);
			}
			catch(Exception e) { Utils.logException(this.getClass().getCanonicalName() + ".selectionChanged", e); }
		}
		else if (elementName.equals(CONSTRAINTS_GRID))
		{
			sPrefix = CONSTRAINTS_BUTTONS;
		}
		else if (elementName.equals(FOREIGN_KEYS_GRID))
		{
			sPrefix = FOREIGN_KEYS_BUTTONS;
		}
		else if (elementName.equals(CHECK_CONSTRAINTS_GRID))
		{
			sPrefix = CHECK_CONSTRAINTS_BUTTONS;
		}
		else if (elementName.equals(PARTITIONS_GRID))
		{
			sPrefix = PARTITIONS_BUTTONS;
			try 
			{ 
				for (int i = 0; i < nRows; i++)
				{
					int nRow = rows[i];
					// Partition order matters only at the ends: the first row can't go up and the
					// last can't go down.
					if (nRow == 0) moveUpBtnOn = false;
					if (nRow == m_table.getPartitionList(m_env).size() - 1) moveDownBtnOn = false;
				}
			}
			catch (Exception e) { new AuimlTaskMessage(e, m_env, m_utm).display(); }
			try
			{
				m_utm.setEnabled(sPrefix + "." + MOVE_UP_BTN, nRows > 0 && moveUpBtnOn);
				m_utm.setEnabled(sPrefix + "." + MOVE_DOWN_BTN, nRows > 0 && moveDownBtnOn);
			}
			catch(Exception e) { Utils.logException(this.getClass().getCanonicalName() + ".selectionChanged", e); }
		}
		else
		{
			AcsLogUtil.logFine("Error: in manageGridButtons trying to handle unknown grid: " + elementName);
			return;
		}
		try
		{
			m_utm.setEnabled(sPrefix + "." + REMOVE_BTN, nRows > 0 && removeBtnOn);
			m_utm.setEnabled(sPrefix + "." + DEFINITION_BTN, definitionOn);
		}
		catch(Exception e) { Utils.logException(this.getClass().getCanonicalName() + ".manageGridButtons", e); }

	}

	//  Called to signify that some sort of change occurred to something in this dialog.
	//  Updates the state of the table and the dialog controls.
	public void userChangedSomething()
	{
		try 
		{
			//  If this is an existing object, tag it so that it is clear it will change
			if (m_table.getState() == State.EXISTING)
			{
				// The first change moves an existing table to ALTER, which processCreateOrAlter
				// and the partition rules rely on.
				m_table.setState(State.ALTER);
			}

			//  Enable or disable the SQL button as appropriate
			m_utm.setEnabled(SHOW_SQL_BTN, m_table.getClone() == null ? true : m_table.areChangesPending(m_env));

			// A table that was an MQT and is now a simple table with column changes can't be switched back
			if (m_table.getClone() != null && m_table.getClone().isMQT() && m_table.isSimpleTable() && m_table.anyColumnsAddedChangedOrDeleted(m_env))
			{
				m_utm.setEnabled(SET_AS_MQT_CHK, false);
			}
		}

		catch (Exception e) { Utils.logException(this.getClass().getCanonicalName() + ".userChangedSomething", e); }

	}

	/*---------------------------------------------------------------------*/
	/* addColumn - invoke add column dialog                                */
	/*---------------------------------------------------------------------*/
	private void addColumn()
	{
		new ColumnDefinition(m_env, m_utm, this, this.getSchemaObjectFromCombo(), m_table, null, 0).show();
		// Changes to a new table are not tracked through userChangedSomething; only alters are.
		if (m_table.getState() == State.ALTER) userChangedSomething();
	}

	/*---------------------------------------------------------------------*/
	/* removeColumns - remove the selected columns from the table          */
	/*---------------------------------------------------------------------*/
	private void removeColumns()
	{

		Column column = null;
		boolean bRemoved = false;
		try
		{
			//  Refresh the column model before processing the items in the selected
			//  columns list, if at least one is selected
			m_utm.storeElement(COLUMNS_GRID);
			int[] rows = m_columnGrid.getColumnListSelection();
			// Walking backwards keeps earlier row indexes valid while later rows are removed.
			for (int i = rows.length - 1; i > -1; i--)
			{
				column = m_columnGrid.getColumnForRowAt(rows[i]);

				//  A ROWID column may have one dependent constraint of its own
				DbObjectList constraints = m_table.getConstraintsDependentOnThisColumn(column);
				// A ROWID column may have one dependent constraint of its own; it still blocks
				// removal from a second constraint on.
				boolean special = column.getDataType().equals("ROWID") ? true : false;
				// Example: a ROWID column with one dependent constraint may be removed; a ROWID
				// column with two, or any other column with one, shows the dependency list
				// instead.
				if (constraints.size() > (special ? 1 : 0))
				{					
					ColumnDescriptor[] columnName = new ColumnDescriptor[2];
					columnName[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("NAME"), true);
					columnName[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("TYPE"), true);
					ItemDescriptor[][] values = new ItemDescriptor[constraints.size()][2];
					for (int j = 0 ; j < constraints.size() ; j++)
					{
						DbObject dbo = constraints.get(j);
						values[j][0] = new ItemDescriptor(newDescriptorName(), dbo.getDisplayName());
						values[j][1] = new ItemDescriptor(newDescriptorName(), dbo.getDisplayType());
					}
					new ObjectLister(
							m_env, 
							m_utm, 
							Utils.mri("CANNOT_REMOVE_COLUMN"), 
							MessageFormat.format(Utils.mri("CANNOT_REMOVE_COLUMN_USED_IN_CONSTRAINTS"), column.getDisplayName()), 
							false,
							"NONE", 
							columnName, 
							values).show();
				}
				else if (isColumnUsedInPartitionKey(column))
				{
					new AuimlTaskMessage(
							MessageFormat.format(
									Utils.mri("CANNOT_REMOVE_COLUMN_IN_PARTITION_KEY"), column.getDisplayName()), 
									3, 0, m_env, m_utm).display();
				}
				else if (m_table.removeColumn(column, m_env)) 
				{
					bRemoved = true;
					if (column.isRowBeginTimestamp())
					{
						m_utm.refreshElement(SYSTEM_TIME_ROW_BEGIN);
					}
					else if (column.isRowEndTimestamp())
					{
						m_utm.refreshElement(SYSTEM_TIME_ROW_END);
					}
				}
				else
				{
					AcsLogUtil.logFine("Failed to remove column: " + column.getDisplayName());
				}
			}
		}
		catch (Exception e) { new AuimlTaskMessage(e, m_env, m_utm).display(); }

		//  If any of the column removal logic was successful, then refresh and assume user changed something
		if (bRemoved) 
		{
			// The grid is refreshed only when at least one column was removed; a single failure
			// among several is only logged.
			this.refreshColumnList(null);
			userChangedSomething();
		}

	}

	/*---------------------------------------------------------------------*/
	/* showColumnDefinition - show the definition of the selected column   */
	/*---------------------------------------------------------------------*/
	private void showColumnDefinition()
	{
		try
		{
			m_utm.storeElement(COLUMNS_GRID);
			int[] rows = m_columnGrid.getColumnListSelection();
			Column column = m_columnGrid.getColumnForRowAt(rows[0]);
			// Column dialog modes: 2 for a new column, 4 inside an MQT, 5 for a history table, 3
			// otherwise.
			int mode = 3;
			if (column.getState() == State.CREATE) 
				mode = 2;
			else if (m_utm.isSelected(SET_AS_MQT_CHK))
				mode = 4;
			else if (m_table.isHistoryTable())
				mode = 5;
			
			new ColumnDefinition(
					m_env, 
					m_utm, 
					this, 
					this.getSchemaObjectFromCombo(), 
					m_table, 
					column, 
					mode).show();
			if (m_table.getState() == State.ALTER) userChangedSomething();
		}
		catch (Exception e) { Utils.logException(this.getClass().getCanonicalName() + ".showColumnDefinition", e); }
	}

	/*---------------------------------------------------------------------*/
	/* moveColumnsUp - move the selected columns up one row                */
	/*---------------------------------------------------------------------*/
	private void moveColumnsUp()
	{
		try
		{
			m_utm.storeElement(COLUMNS_GRID);
			int[] rows = m_columnGrid.getColumnListSelection();
			int[] rows2 = new int[rows.length];
			// Moving up goes in ascending order so each row moves into a slot that was already
			// freed; the new selection is each row minus one.
			for (int i =0 ; i < rows.length ; i++)
			{
				m_table.moveColumnUp(m_columnGrid.getColumnForRowAt(rows[i]));
				rows2[i] = rows[i] - 1;
			}
			refreshColumnList(rows2);
		}
		catch (Exception e) { Utils.logException(this.getClass().getCanonicalName() + ".moveColumnsUp", e); }
	}

	/*---------------------------------------------------------------------*/
	/* moveColumnsDown - move the selected columns down one row            */
	/*---------------------------------------------------------------------*/
	private void moveColumnsDown()
	{
		try
		{
			m_utm.storeElement(COLUMNS_GRID);
			int[] rows = m_columnGrid.getColumnListSelection();
			int[] rows2 = new int[rows.length];
			// Moving down goes in descending order for the same reason; the new selection is each
			// row plus one.
			for (int i =rows.length - 1 ; i > -1 ; i--)
			{
				m_table.moveColumnDown(m_columnGrid.getColumnForRowAt(rows[i]));
				rows2[i] = rows[i] + 1;
			}
			refreshColumnList(rows2);
		}
		catch (Exception e) { Utils.logException(this.getClass().getCanonicalName() + ".moveColumnsDown", e); }
	}

	/*---------------------------------------------------------------------*/
	/* browseColumns - show the browser for predefined columns             */
	/*---------------------------------------------------------------------*/
	private void browseColumns()
	{
		if (m_columnBrowser == null)
		{
			m_columnBrowser = new BrowseColumns(m_env, m_utm, TableDefinition.class, "addPredefinedColumns", this);
		}
		m_columnBrowser.show();
	}
	
	/*---------------------------------------------------------------------*/
	/* isColumnUsedInPartitionKey - checks whether the column is part of   */
	/*                the partitioning key                                 */
	/*---------------------------------------------------------------------*/
	public boolean isColumnUsedInPartitionKey(Column column)
	{
		// Grid contents are stored first so the check sees the latest key columns.
		m_partitionKey.storeKeyColumnsGrid();
		DbObjectList myKeyList = m_partitionKey.getKeyColumns();
		for (int i = 0; i < myKeyList.size(); i++)
		{
			// Identity comparison: the column must be the same object held in the key list, not
			// only have the same name.
			if (column == myKeyList.get(i))
				return true;
		}
		return false;
	}

	/*---------------------------------------------------------------------*/
	/* addKeyConstraint - invoke add key constraint dialog                 */
	/*---------------------------------------------------------------------*/
	private void addKeyConstraint()
	{
		setPanelIcon(UNIQUE_KEY_ICON);
		new KeyConstraintDefinition(m_env, m_utm, this, m_table, null).show();
		setPanelIcon(null);  //  Reset icon after dialog dismisses
		if (m_table.getState() == State.ALTER) userChangedSomething();
	}

	/*---------------------------------------------------------------------*/
	/* removeKeyConstraints - remove the selected key constraints          */
	/*---------------------------------------------------------------------*/
	private void removeKeyConstraints()
	{

		try
		{
			boolean bRemoved = false;
			int[] rows = m_utm.getSelectedRows(CONSTRAINTS_GRID);
			for (int i = rows.length - 1; i > -1; i--)
			{   // loop backwards through rows in case some are multi-selected
				ItemDescriptor[] rowData = m_utm.getRow(CONSTRAINTS_GRID, rows[i]) ;
				DbObject dbo = (DbObject)rowData[0].getUserObject();  //  0 is the name...
				boolean removed = false;
				if (dbo instanceof PrimaryKey) 
					removed = m_table.removePrimaryKey((PrimaryKey)dbo);
				else if (dbo instanceof UniqueKey)
					removed = m_table.removeUniqueKey((UniqueKey)dbo);
				else
					AcsLogUtil.logFine("The object is not a Primary or Unique Key");
				if (removed)
				{	
					bRemoved = true;
				}
				else
				{
					AcsLogUtil.logFine("Failed to remove the key " + dbo.getDisplayName());
				}
			}
			if (bRemoved) 
			{
				refreshKeyConstraintList();
				userChangedSomething();
			}
		}
		catch (Exception ex) 
		{ 
			Utils.logException(this.getClass().getCanonicalName() + ".removeKeyConstraints", ex);
		}

	}

	/*---------------------------------------------------------------------*/
	/* showKeyConstraintDefinition - show key constraint dialog            */
	/*---------------------------------------------------------------------*/
	private void showKeyConstraintDefinition()
	{
		try
		{
			int[] rows = m_utm.getSelectedRows(CONSTRAINTS_GRID);
			ItemDescriptor[] rowData = m_utm.getRow(CONSTRAINTS_GRID, rows[0]) ;
			Constraint constraint = (Constraint)rowData[0].getUserObject();
			setPanelIcon(constraint instanceof UniqueKey ? UNIQUE_KEY_ICON : PRIMARY_KEY_ICON);
			new KeyConstraintDefinition(m_env, m_utm, this, m_table, constraint).show();
			setPanelIcon(null);  //  Reset icon after dialog dismisses
			if (m_table.getState() == State.ALTER) userChangedSomething();
		}
		catch (Exception ex) 
		{ 
			Utils.logException(this.getClass().getCanonicalName() + ".showKeyConstraintDefinition", ex);
		}
	}

	/*---------------------------------------------------------------------*/
	/* addForeignKeyConstraint - invoke add foreign key constraint dialog  */
	/*---------------------------------------------------------------------*/
	private void addForeignKeyConstraint()
	{
		setPanelIcon(FOREIGN_KEY_ICON);
		new ForeignKeyConstraintDefinition(m_env, m_utm, this, m_table, m_schema, null).show();
		setPanelIcon(null);  //  Reset icon after dialog dismisses
		if (m_table.getState() == State.ALTER) userChangedSomething();
	}

	/*---------------------------------------------------------------------*/
	/* removeForeignKeyConstraints - remove the selected foreign keys      */
	/*---------------------------------------------------------------------*/
	private void removeForeignKeyConstraints()
	{

		try
		{
			boolean bRemoved = false;
			int[] rows = m_utm.getSelectedRows(FOREIGN_KEYS_GRID);
			for (int i = rows.length - 1; i > -1; i--)
			{   // loop backwards through rows in case some are multi-selected
				ItemDescriptor[] rowData = m_utm.getRow(FOREIGN_KEYS_GRID, rows[i]) ;
				ForeignKey fk = (ForeignKey)rowData[0].getUserObject();  //  0 is the name...
				boolean removed = m_table.removeForeignKey(fk);
				if (removed)
				{	
					bRemoved = true;
				}
				else
				{
					AcsLogUtil.logFine("Failed to remove the foreign key " + fk.getDisplayName());
				}
			}
			if (bRemoved) 
			{
				refreshForeignKeyConstraintList();
				userChangedSomething();
			}
		}
		catch (Exception ex) 
		{ 
			Utils.logException(this.getClass().getCanonicalName() + ".removeForeignKeyConstraints", ex);
		}

	}

	/*---------------------------------------------------------------------*/
	/* showForeignKeyConstraintDefinition - show foreign key constraint dialog */
	/*---------------------------------------------------------------------*/
	private void showForeignKeyConstraintDefinition()
	{
		try
		{
			int[] rows = m_utm.getSelectedRows(FOREIGN_KEYS_GRID);
			ItemDescriptor[] rowData = m_utm.getRow(FOREIGN_KEYS_GRID, rows[0]) ;
			ForeignKey constraint = (ForeignKey)rowData[0].getUserObject();
			setPanelIcon(FOREIGN_KEY_ICON);
			new ForeignKeyConstraintDefinition(m_env, m_utm, this, m_table, m_schema, constraint).show();
			setPanelIcon(null);  //  Reset icon after dialog dismisses
			if (m_table.getState() == State.ALTER) userChangedSomething();
		}
		catch (Exception ex) 
		{ 
			Utils.logException(this.getClass().getCanonicalName() + ".showForeignKeyConstraintDefinition", ex);
		}
	}

	/*---------------------------------------------------------------------*/
	/* addCheckConstraint - invoke add check constraint dialog             */
	/*---------------------------------------------------------------------*/
	private void addCheckConstraint()
	{
		setPanelIcon(CHECK_CONSTRAINT_ICON);
		new CheckConstraintDefinition(m_env, m_utm, this, m_table, null).show();
		setPanelIcon(null);  //  Reset icon after dialog dismisses
		if (m_table.getState() == State.ALTER) userChangedSomething();
	}

	/*---------------------------------------------------------------------*/
	/* removeCheckConstraints - remove the selected check constraints      */
	/*---------------------------------------------------------------------*/
	private void removeCheckConstraints()
	{

		try
		{
			boolean bRemoved = false;
			int[] rows = m_utm.getSelectedRows(CHECK_CONSTRAINTS_GRID);
			for (int i = rows.length - 1; i > -1; i--)
			{   // loop backwards through rows in case some are multi-selected
				ItemDescriptor[] rowData = m_utm.getRow(CHECK_CONSTRAINTS_GRID, rows[i]) ;
				CheckConstraint cc = (CheckConstraint)rowData[0].getUserObject();  //  0 is the name...
				boolean removed = m_table.removeCheckConstraint(cc);
				if (removed)
				{	
					bRemoved = true;
				}
				else
				{
					AcsLogUtil.logFine("Failed to remove the check constraint " + cc.getDisplayName());
				}
			}
			if (bRemoved) 
			{
				refreshCheckConstraintList();
				userChangedSomething();
			}
		}
		catch (Exception ex) 
		{ 
			Utils.logException(this.getClass().getCanonicalName() + ".removeCheckConstraints", ex);
		}

	}

	/*---------------------------------------------------------------------*/
	/* showCheckConstraintDefinition - show check constraint dialog        */
	/*---------------------------------------------------------------------*/
	private void showCheckConstraintDefinition()
	{
		try
		{
			int[] rows = m_utm.getSelectedRows(CHECK_CONSTRAINTS_GRID);
			ItemDescriptor[] rowData = m_utm.getRow(CHECK_CONSTRAINTS_GRID, rows[0]) ;
			CheckConstraint constraint = (CheckConstraint)rowData[0].getUserObject();
			setPanelIcon(CHECK_CONSTRAINT_ICON);
			new CheckConstraintDefinition(m_env, m_utm, this, m_table, constraint).show();
			setPanelIcon(null);  //  Reset icon after dialog dismisses
			if (m_table.getState() == State.ALTER) userChangedSomething();
		}
		catch (Exception ex) 
		{ 
			Utils.logException(this.getClass().getCanonicalName() + ".showCheckConstraintDefinition", ex);
		}
	}

	/*---------------------------------------------------------------------*/
	/* launchSQLAssistForMQT - SQL Assist is not supported, does nothing   */
	/*---------------------------------------------------------------------*/
	private void launchSQLAssistForMQT()
	{
	}

	/*---------------------------------------------------------------------*/
	/* checkMQTSyntax - invoke syntax checking for the MQT                 */
	/*---------------------------------------------------------------------*/
	private boolean checkMQTSyntax(boolean showSuccess)
	{
		try
		{
			m_utm.storeElement(MQT_STATEMENT_TEXT); 
			// Preparing the statement checks its syntax on the server without running it.
			m_env.getConnection().prepareStatement(this.getQueryText());
			if (showSuccess) new AuimlTaskMessage(Utils.mri("SYNTAX_CHECK_SUCCESSFUL"), 2, 0, m_env, m_utm).display();
			return true;
		}
		catch(Exception ex)
		{
			new AuimlTaskMessage(ex, m_env, m_utm).display();
			return false;
		}
	}

	/*---------------------------------------------------------------------*/
	/* previewMQTResults - allow the user to view the data from the query  */
	/*             in the MQT.  This is irrespective of whether the MQT    */
	/*             will be populated or maintained on the server.          */
	/*---------------------------------------------------------------------*/
	private void previewMQTResults()
	{

		if (!checkMQTSyntax(false)) return;  //  Ensure syntax before continuing...

		//  Get the DBEnvironment for the result set viewer if need be
		if (m_previewMQTenv == null)
		{
			try
			{
				m_previewMQTenv = DBEnvironment.newInstance(m_env, getSwingContainer());
			}
			catch (Exception e)
			{
				AcsLogUtil.logFine(this.getClass().getCanonicalName() + ": Unable to obtain private DBEnvironment");
				new AuimlTaskMessage(e, m_env, m_utm).display();
				return;
			}
		}

		//  Show them the result set view of the table data for the MQT, if any.
		DataActions.resultSetViewer(m_table.getMQTQueryText(), Utils.mri("QUERY_RESULTS"), m_previewMQTenv, null, null, null);
	}

	private void addPartition()
	{
		setPanelIcon(PARTITION_ICON);
		m_partitionKey.storeKeyColumnsGrid();
		// Key grid contents are stored first so the new partition gets the current key columns.
		new TablePartitionDefinition(m_env, m_utm, this, m_table, null, m_partitionKey.getKeyColumns(), 0).show();
		setPanelIcon(null);  //  Reset icon after dialog dismisses
		if (m_table.getState() == State.ALTER) userChangedSomething();
	}

	private void removePartitions()
	{
		boolean bRemoved = false;
		try
		{
			int[] rows = m_utm.getSelectedRows(PARTITIONS_GRID);
			// Backwards so earlier grid indexes stay valid while partitions are removed.
			for (int i = rows.length - 1; i > -1; i--)
			{   // loop backwards through rows in case some are multi-selected
				ItemDescriptor[] rowData = m_utm.getRow(PARTITIONS_GRID, rows[i]) ;
				TablePartition partition = (TablePartition)rowData[0].getUserObject();
				// Only hash partitions of tables that are not system temporal ask whether their
				// data is deleted; the dialog answer 3 means yes.
				if (partition.getType().equals("HASHPARTITION") && !m_table.isSystemTemporalTable())
				{
					partition.setBlastDataOnDelete(
							(new AuimlTaskMessage(
									MessageFormat.format(
											Utils.mri("TABLE_PARTITION_DELETE_DATA_PROMPT"), partition.getDisplayName()), 
											4, 3, m_env, m_utm)).display() == 3);
				}
				if (m_table.removePartition(partition)) 
				{
					bRemoved = true;
				}
				else
				{
					AcsLogUtil.logFine("Failed to remove partition: " + partition.getDisplayName());
				}
			}
		}
		catch (Exception ex)
		{
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}

		// If successful, refresh list.  When altering, the table can no longer be made unpartitioned or get a new count
		if (bRemoved)
		{
			// Once a partition is removed from an existing table, the table can't be made
			// unpartitioned or be given a new count in the same alter.
			if (m_table.getState() == State.ALTER)
			{
				m_utm.setEnabled(PARTITION_NOT_PARTITIONED, false);
				m_utm.setEnabled(PARTITION_COUNT, false);
			}
			refreshPartitionList(null);
			userChangedSomething();
		}
	}

	private void showPartitionDefinition()
	{
		try
		{
			int[] rows = m_utm.getSelectedRows(PARTITIONS_GRID);
			ItemDescriptor[] rowData = m_utm.getRow(PARTITIONS_GRID, rows[0]) ;
			TablePartition partition = (TablePartition)rowData[0].getUserObject();
			// Partition dialog mode 2 edits a new partition and mode 3 an existing one.
			int mode;
			if (partition.getState() == State.CREATE)
				mode = 2;
			else
				mode = 3;
			setPanelIcon(PARTITION_ICON);
			new TablePartitionDefinition(m_env, m_utm, this, m_table, partition, m_partitionKey.getKeyColumns(), mode).show();
			setPanelIcon(null);  //  Reset icon after dialog dismisses
			if (m_table.getState() == State.ALTER) userChangedSomething();
		}
		catch (Exception e)
		{
			Utils.logException(this.getClass().getCanonicalName() + ".showPartitionDefinition", e);
		}
	}

	private void movePartitionsUp()
	{
		try
		{
			int[] rows = m_utm.getSelectedRows(PARTITIONS_GRID);
			int[] rows2 = new int[rows.length];
			// Same ordering rule as for columns: moving up goes in ascending row order.
			for (int i = 0; i < rows.length; i++)
			{
				ItemDescriptor[] rowData = m_utm.getRow(PARTITIONS_GRID, rows[i]) ;
				m_table.movePartitionUp((TablePartition)rowData[0].getUserObject());
				rows2[i] = rows[i] - 1;
			}
			refreshPartitionList(rows2);
		}
		catch (Exception e)
		{
			Utils.logException(this.getClass().getCanonicalName() + ".movePartitionsUp", e);
		}
	}

	private void movePartitionsDown()
	{
		try
		{
			int[] rows = m_utm.getSelectedRows(PARTITIONS_GRID);
			int[] rows2 = new int[rows.length];
			// Moving down goes in descending row order so adjacent selected rows don't swap with
			// each other.
			for (int i = rows.length - 1; i > -1; i--)
			{
				ItemDescriptor[] rowData = m_utm.getRow(PARTITIONS_GRID, rows[i]) ;
				m_table.movePartitionDown((TablePartition)rowData[0].getUserObject());
				rows2[i] = rows[i] + 1;
			}
			refreshPartitionList(rows2);
		}
		catch (Exception e)
		{
			Utils.logException(this.getClass().getCanonicalName() + ".movePartitionsDown", e);
		}
	}

	private void addPartitionKeyColumn(TaskActionEvent event)
	{
		try
		{
			// Confirm use of add column to partition key if range partitioning and partitions have been defined.
			if (PARTITIONING.RANGE.equals(m_table.getPartitioningType()) && 
					m_table.getPartitionList(m_env).size() > 0 &&
					new AuimlTaskMessage(
							Utils.mri("PARTITION_KEY_ADD_COLUMN_WARNING"), 
							3, 3, m_env, m_utm).display() != 3)
				return;
			// The chooser handles the event first, then its grid is stored so the key built from
			// it matches what is shown.
			m_partitionKey.actionPerformed(event);
			m_partitionKey.storeKeyColumnsGrid();
			m_table.setTablePartitioningKey(m_partitionKey.makeKeysFromKeyGrid());
			m_table.updatePartitionKeys();
			// Partitions can be added once the key has a column
			m_utm.setEnabled(PARTITIONS_ADD_BTN, true);
			// Refresh the partition list to reflect the changed key
			if (m_table.getPartitionList(m_env).size() > 0)
				refreshPartitionList(null);

		}
		catch (Exception e)
		{
			Utils.logException("Error processing partition list in partition key add column action", e);
		}
	}

	private void removePartitionKeyColumn(TaskActionEvent event)
	{
		try
		{
			// Confirm use of remove column from partition key if range partitioning and partitions have been defined.
			if (PARTITIONING.RANGE.equals(m_table.getPartitioningType()) && 
					m_table.getPartitionList(m_env).size() > 0 &&
					new AuimlTaskMessage(
							Utils.mri("PARTITION_KEY_REMOVE_COLUMN_WARNING"), 
							3, 3, m_env, m_utm).display() != 3)
				return;
			m_partitionKey.actionPerformed(event);
			m_partitionKey.storeKeyColumnsGrid();
			// Ensure that valid list of columns is supplied to the partition key column slosh bean
			m_partitionKey.setTableColumnList(m_table.getColumnObjectsExceptForGivenColumns(m_partitionKey.getKeyColumns(), m_env));
			m_partitionKey.refreshTableColumnsGrid();
			// An empty key can't describe any partition, so all partitions are discarded along
			// with the key.
			if (m_partitionKey.getKeyColumnCount() == 0)
			{
				// Set partition key to null and blow away any defined partitions.
				m_table.setTablePartitioningKey(null);
				m_table.getPartitionList(m_env).removeAllElements();
				refreshPartitionList(null);
			}
			else
			{
				m_table.setTablePartitioningKey(m_partitionKey.makeKeysFromKeyGrid());
				m_table.updatePartitionKeys();
				// Refresh the partition list to reflect the changed key
				if (m_table.getPartitionList(m_env).size() > 0)
					refreshPartitionList(null);
			}
			// Partitions can only be added if the key has at least one column
			m_utm.setEnabled(PARTITIONS_ADD_BTN, !m_partitionKey.isKeyGridEmpty());
		}
		catch (Exception e)
		{
			Utils.logException("Error processing partition list in partition key remove column action", e);
		}
	}

	private void movePartitionKeyColumnUp(TaskActionEvent event)
	{
		try
		{
			m_partitionKey.actionPerformed(event);
			m_partitionKey.storeKeyColumnsGrid();
			m_table.setTablePartitioningKey(m_partitionKey.makeKeysFromKeyGrid());
			m_table.updatePartitionKeys();
			if (m_table.getPartitionList(m_env).size() > 0)
				refreshPartitionList(null);
		}
		catch (Exception e)
		{
			Utils.logException("Error processing partition list in partition key move up action", e);
		}
	}

	private void movePartitionKeyColumnDown(TaskActionEvent event)
	{
		try
		{
			m_partitionKey.actionPerformed(event);
			m_partitionKey.storeKeyColumnsGrid();
			m_table.setTablePartitioningKey(m_partitionKey.makeKeysFromKeyGrid());
			m_table.updatePartitionKeys();
			if (m_table.getPartitionList(m_env).size() > 0)
				refreshPartitionList(null);
		}
		catch (Exception e)
		{
			Utils.logException("Error processing partition list in partition key move down action", e);
		}
	}

	private void togglePartitionKeyColumnNullValues(TaskActionEvent event)
	{
		// Only the null-values flag changes, so the partitions are not updated or refreshed here.
		m_partitionKey.actionPerformed(event);
		m_table.setTablePartitioningKey(m_partitionKey.makeKeysFromKeyGrid());
	}

	public void refreshPartitionKeyColumnList(boolean bRebuild)
	{
		// Passing true rebuilds the key grid before the key is read back from it.
		m_partitionKey.refreshKeyColumnsGrid(true);
		m_table.setTablePartitioningKey(m_partitionKey.makeKeysFromKeyGrid());
		if (bRebuild)
			m_table.updatePartitionKeyColumnNames();
	}

	//  Add the system reply list entry that answers the data loss inquiry message
	// for this table, and have the job use the system reply list.
	private void addReplyListEntry() throws Exception
	{
		// Callers must pair this with resetReplyListEntry; the entry and the job's reply setting
		// stay until they are reset.
		try
		{
			// CHGRPYLE is tried first; CPF2556 means sequence 3282 is not yet in the system reply
			// list, so ADDRPYLE adds it instead.
			Utils.runClCommandOnJdbcConnection(
					"CHGRPYLE 3282 MSGID(CPA32B2) CMPDTA(" + m_table.getSystemName().toClParameter() + " 1) RPY(I)",
					m_envForCreateOrAlter);
		}
		catch (SQLException ex)
		{
			String exMsgId = Utils.getCpfMessageFromSQLException(ex); 
			// CPF0006 signals the user has no authority to change the reply list; the exception is
			// given a message the user can act on.
			if (exMsgId.equals("CPF2556"))
			{
				try 
				{
					Utils.runClCommandOnJdbcConnection(
							"ADDRPYLE 3282 MSGID(CPA32B2) CMPDTA(" + m_table.getSystemName().toClParameter() + " 1) RPY(I)",
							m_envForCreateOrAlter);
				}
				catch (Exception ex1)
				{
					Utils.logException(this.getClass().getCanonicalName() + ".addReplyListEntry", ex1);
				}
			}
			else if (exMsgId.equals("CPF0006"))
				throw new Exception(Utils.mri("NOT_AUTHORIZED_TO_CHANGE_REPLY_LIST"));
			else
				throw ex;
		}
		// The job must use the system reply list (*SYSRPYL) or the reply entry above has no effect
		// on this job's inquiries.
		Utils.runClCommandOnJdbcConnection(
				"CHGJOB JOB(" + m_envForCreateOrAlter.getServerJob().getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, false) + ") INQMSGRPY(*SYSRPYL)",
				m_envForCreateOrAlter);
	}
	
	//  Reset the reply list entry and return the job to the default inquiry
	// message handling.
	private void resetReplyListEntry()
	{
		try
		{
			// The entry is kept but its compare data is changed so it no longer matches this
			// table, and the job goes back to *DFT inquiry handling.
			Utils.runClCommandOnJdbcConnection(
					"CHGRPYLE 3282 MSGID(CPA32B2) CMPDTA('ACS Database Schemas' 1) RPY(I)", 
					m_envForCreateOrAlter);
			Utils.runClCommandOnJdbcConnection(
					"CHGJOB JOB(" + m_envForCreateOrAlter.getServerJob().getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, false) + ") INQMSGRPY(*DFT)", 
					m_envForCreateOrAlter);
		}
		catch (Exception e)
		{
			Utils.logException(this.getClass().getCanonicalName() + ".resetReplyListEntry", e);
		}
	}

	public void addPredefinedColumns(DbObjectList items, UserTaskManager callerDialog)
	{
		boolean bAdded = false;
		Column column;
		for (int i = 0; i < items.size(); i++)
		{
			column = (Column)items.get(i);
			try 
			{	    		
				//  Add the column only if its name is unique in the table
				if (m_table.isColumnUnique(column, null, true, m_env) &&
					m_table.addColumn(column)) 
						bAdded = true;
			}
			catch (Exception e) 
			{
				//  A UDT outside the table's ASP can only be reported.  For any other
				// problem, offer to change the column definition.
				if (e.getMessage().equals(MessageFormat.format(
						Utils.mri("COLUMN_INVALID_UDT_NOT_IN_TABLE_ASP"), 
						column.getDisplayName())))
				{
					new AuimlTaskMessage(
							e.getMessage(), 
							1,  0, 
							m_env, 
							m_utm).display();
				}
				else
				{
					String errorMsg = MessageFormat.format(
							Utils.mri("COLUMN_MUST_BE_CHANGED_BEFORE_ADDED_TO_TABLE"), 
							e.getMessage());
					if ((new AuimlTaskMessage(
							errorMsg, 
							1, 
							3, 
							m_env, 
							m_utm)).display() == 3)
					{
						new ColumnDefinition(
								m_env, 
								callerDialog, 
								this, 
								m_schema,
								m_table, 
								column, 
								1).show();
					}
				}
			}
		}
		if (bAdded)
		{
			refreshColumnList(null);
			userChangedSomething();
		}
	}

	/**
	 * Each partition merges its key into the one built so far; with no partitions the result is
	 * null.
	 */
	private Key getTablePartitioningKeyFromPartitions() throws Exception
	{
		Key key = null;
		DbObjectList partitions = m_table.getPartitionList(m_env);
		for (int i = 0; i < partitions.size(); i++)
		{
			// The key so far is passed into each call, so every partition contributes to one
			// combined key.
			key = ((TablePartition)partitions.get(i)).getPartitionKey(key, m_env);
		}
		return key;
	}
	
	//  Clean up anything that might be left over when the dialog finishes
	// or is cancelled...
	private void cleanUp()
	{
		if (m_columnBrowser != null)
		{
			m_columnBrowser.destroy();
			m_columnBrowser = null;
		}
		// The column browser is released and set to null, but the preview environment is only
		// closed and keeps its reference.
		if (m_previewMQTenv != null) m_previewMQTenv.close();
		// The private create/alter environment is closed; the shared one is left open.
		if (m_envForCreateOrAlter != null && m_envForCreateOrAlter != m_env) m_envForCreateOrAlter.close();
		m_envForCreateOrAlter = null;
	}

	/*** Accessors - mutators for the components on the control    ***/
	/***---------------------------------------------------------- ***/

	/**
	 * @return the table name
	 */
	public String getTableName()
	{
		return m_tableName == null ? "" : m_tableName.toDisplay();
	}

	/**
	 * @param tableName the table name to set
	 */
	public void setTableName(String tableName) throws IllegalUserDataException
	{
		try
		{
			m_tableName = NameFactory.createSQLIdentifier(tableName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
			m_table.setName(m_tableName);
			m_utm.refreshElement(TABLE_NAME);
		}
		catch (NameException e) { throw e.toIllegalUserDataException(); }
	}

	/**
	 * @return the table schema name
	 */
	public String getTableSchemaName()
	{
		return m_tableSchemaName == null ? "" : m_tableSchemaName.toDisplay();
	}

	/**
	 * @param schemaName the table schema name to set
	 */
	public void setTableSchemaName(String schemaName) throws IllegalUserDataException
	{
		try
		{
			m_tableSchemaName = NameFactory.createSQLIdentifier(schemaName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
			m_table.setSchema(m_tableSchemaName);
			Schema nuSchema = getSchemaObjectFromCombo();
			m_table.setSystemSchema(nuSchema.getSystemName());
			m_table.setAsp(nuSchema.getAsp());
			m_utm.refreshElement(SCHEMA_NAME);
		}
		catch (NameException e) { throw e.toIllegalUserDataException(); }
	}

	/**
	 * @return the m_vdTableSchemaName
	 */
	public ValueDescriptor[] getTableSchemaNameList() {
		return m_vdTableSchemaName;
	}

	/**
	 * @return the schema object of the currently selected schema name
	 */
	public Schema getSchemaObjectFromCombo()
	{
		Schema schema = null;
		// The list lookup falls back to a new schema object, which loads its details only when the
		// system name is unknown.
		schema = (Schema)AuimlDataBean.getUserObjectFromDescriptorList(m_vdTableSchemaName, m_tableSchemaName.toDisplay());
		if (schema == null)
			schema = DbObjectFactory.createSchema(m_tableSchemaName);
		try { if (schema.getSystemName() == null) schema.retrieveData(m_env); } catch (Exception e) { Utils.logException("Failed to get schema info", e); }
		return schema;
	}

	/**
	 * @return the table system name
	 */
	public String getSystemTableName()
	{
		return m_systemTableName == null ? Utils.mri("SYSTEM_GENERATED") : m_systemTableName.toDisplay();
	}

	/**
	 * @param systemName the table system name to set
	 */
	public void setSystemTableName(String systemName) throws IllegalUserDataException
	{
		try
		{
			// The system name may be typed in or left system-generated; the factory decides which
			// identifier type it creates.
			m_systemTableName = (NameFactory.createSystemIdentifierOrSystemGenerated(systemName, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER));
			m_table.setSystemName(m_systemTableName);
			m_utm.refreshElement(SYSTEM_NAME);
		}
		catch (NameException e) { throw e.toIllegalUserDataException(); }
	}

	/**
	 * @return the m_vdSystemTableName
	 */
	public ValueDescriptor[] getSystemTableNameList() {
		return m_vdSystemTableName;
	}

	/**
	 * @return the table record format name
	 */
	public String getRecordFormatName()
	{
		return m_recordFormatName.toDisplay();
	}

	/**
	 * @param formatName the table record format name to set
	 */
	public void setRecordFormatName(String formatName) throws IllegalUserDataException
	{
		try
		{
			m_recordFormatName = (NameFactory.createSystemIdentifierOrSystemGenerated(formatName, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER));
			m_table.setRecordFormatName(m_recordFormatName);
			m_utm.refreshElement(RECORD_FORMAT_NAME);
		}
		catch (NameException e) { throw e.toIllegalUserDataException(); }
	}

	/**
	 * @return the m_vdRecordFormatName
	 */
	public ValueDescriptor[] getRecordFormatNameList() {
		return m_vdRecordFormatName;
	}

	/**
	 * @return true if the table is volatile
	 */
	public boolean isVolatile() {
		return m_bVolatile;
	}

	/**
	 * @param b true if the table is volatile
	 */
	public void setVolatile(boolean b) throws IllegalUserDataException
	{
		m_bVolatile = b;
		m_table.setVolatile(m_bVolatile);
		this.userChangedSomething();
	}

	/**
	 * @return true if prefer solid state disk media storage
	 */
	public boolean isMediaPreferenceSSD() {
		return m_bMediaPreferenceSSD;
	}

	/**
	 * @param b true if prefer to use solid state disk media storage
	 */
	public void setMediaPreferenceSSD(boolean b) throws IllegalUserDataException
	{
		m_bMediaPreferenceSSD = b;
		m_table.setMediaPreferenceSSD(m_bMediaPreferenceSSD);
		this.userChangedSomething();
	}

	/**
	 * @return true if keep in memory preferred
	 */
	public boolean isKeepInMemory() {
		return m_bKeepInMemory;
	}

	/**
	 * @param b true if a preference to keep this table in memory
	 */
	public void setKeepInMemory(boolean b) throws IllegalUserDataException
	{
		m_bKeepInMemory = b;
		m_table.setKeepInMemory(m_bKeepInMemory);
		this.userChangedSomething();
	}

	/**
	 * @return flag indicating whether row access control is enabled for the table
	 */
	public boolean isRowAccessControl()
	{
		return m_bRowAccessControl;
	}
	/**
	 * Sets row access control to enabled or disabled for the table in a data bean setter
	 * @param b true to enable the table for row access control, false to disable it
	 */
	public void setRowAccessControl(boolean b) throws IllegalUserDataException 
	{
		m_bRowAccessControl = b;
		m_table.setRowAccessControl(m_bRowAccessControl);
		this.userChangedSomething();
	}

	/**
	 * @return flag indicating whether column access control is enabled for the table
	 */
	public boolean isColumnAccessControl()
	{
		return m_bColumnAccessControl;
	}
	/**
	 * Sets column access control to enabled or disabled for the table in a data bean setter
	 * @param b true to enable the table for column access control, false to disable it
	 */
	public void setColumnAccessControl(boolean b) throws IllegalUserDataException
	{
		m_bColumnAccessControl = b;
		m_table.setColumnAccessControl(m_bColumnAccessControl);
		this.userChangedSomething();
	}

	/**
	 * @param b flag indicating whether system time is set
	 */
	public void setSystemTime(boolean b) throws IllegalUserDataException
	{
		m_bSystemTime = b;
		m_table.setSystemPeriodDefined(m_bSystemTime);
		this.userChangedSomething();
	}

	/**
	 * @return the system time flag value of the table
	 */
	public boolean isSystemTime()
	{
		return m_bSystemTime;
	}

	/**
	 * The system time row begin column is display only
	 * @param value ignored
	 */
	public void setSystemTimeRowBegin(String value) throws IllegalUserDataException
	{
	}

	/**
	 * @return system time row begin column
	 */
	public String getSystemTimeRowBegin()
	{
		Column col = m_table.getTemporalBeginColumn(m_env);
		return col == null ? Utils.mri("NOT_DEFINED") : col.getDisplayName();
	}

	/**
	 * The system time row end column is display only
	 * @param value ignored
	 */
	public void setSystemTimeRowEnd(String value) throws IllegalUserDataException
	{
	}

	/**
	 * @return system time row end column
	 */
	public String getSystemTimeRowEnd()
	{
		Column col = m_table.getTemporalEndColumn(m_env);
		return col == null ? Utils.mri("NOT_DEFINED") : col.getDisplayName();
	}

	/**
	 * @param b flag indicating whether history is maintained
	 */
	public void setMaintainHistory(boolean b) throws IllegalUserDataException
	{
		m_bMaintainHistory = b;
		m_table.setTemporalType(m_bMaintainHistory ? Table.TEMPORAL_TYPE.SYSTEM : Table.TEMPORAL_TYPE.NONE);
		// Keeping history sets both the system temporal type and enabled versioning; turning it
		// off clears both.
		m_table.setVersioningStatus(m_bMaintainHistory ? Table.VERSIONING_STATUS.ENABLED : Table.VERSIONING_STATUS.NONE);
		this.userChangedSomething();
	}

	/**
	 * @return the maintain history flag value of the table
	 */
	public boolean isMaintainHistory()
	{
		return m_bMaintainHistory;
	}

	/**
	 * @return list of history table descriptors
	 */
	public ValueDescriptor[] getHistoryTableList()
	{
		return m_vdHistoryTable;
	}

	/**
	 * @param s the history table to set
	 */
	public void setHistoryTable(String s) throws IllegalUserDataException
	{
		m_sHistoryTable = s;
		// A blank selection clears the history table.
		if (m_sHistoryTable == null || m_sHistoryTable.trim().length() == 0)
		{
			m_table.setHistoryTable(null);
		}
		else
		{
			m_table.setHistoryTable((Table)AuimlDataBean.getUserObjectFromDescriptorList(m_vdHistoryTable, m_sHistoryTable));
		}
		this.userChangedSomething();
	}

	/**
	 * @return the history table
	 */
	public String getHistoryTable()
	{
		return m_sHistoryTable;
	}

	/**
	 * @param b the on delete add extra row flag value of the table
	 */
	public void setOnDeleteAddExtraRow(boolean b) throws IllegalUserDataException
	{
		m_bOnDeleteAddExtraRow = b;
		m_table.setOnDeleteAddExtraRow(m_bOnDeleteAddExtraRow);
		this.userChangedSomething();
	}

	/**
	 * @return the on delete add extra row flag value
	 */
	public boolean isOnDeleteAddExtraRow()
	{
		return m_bOnDeleteAddExtraRow;
	}

	/**
	 * @return list of temporal table descriptors
	 */
	public ValueDescriptor[] getTemporalTableList()
	{
		return m_vdTemporalTable;
	}

	/**
	 * @param s the temporal table to set
	 */
	public void setTemporalTable(String s) throws IllegalUserDataException
	{
		// The temporal table is shown only and is not copied to the table object.
		m_sTemporalTable = s;
	}

	/**
	 * @return the temporal table
	 */
	public String getTemporalTable()
	{
		return m_sTemporalTable;
	}

	/**
	 * @return the table text
	 */
	public String getTableText()
	{
		return m_sTableText;
	}

	/**
	 * @param text The table text to set
	 */
	public void setTableText(String text) throws IllegalUserDataException
	{
		// The text goes through validateTextOrComment with a limit of 50 before it is stored.
		m_sTableText = Utils.validateTextOrComment(text, 50, m_env);
		m_table.setText(m_sTableText);
		this.userChangedSomething();
	}

	/**
	 * @return the m_idKeyConstraintName
	 */
	public ItemDescriptor[] getKeyConstraintNameList() {
		return m_idKeyConstraintName;
	}

	/**
	 * @param names key constraint names to set
	 */
	public void setKeyConstraintNameList(ItemDescriptor[] names) throws IllegalUserDataException
	{
		m_idKeyConstraintName = names;     
	}

	/**
	 * @return the key constraint name selections
	 */
	public String[] getKeyConstraintNameSelection() {
		return m_sKeyConstraintName;
	}

	/**
	 * @param selection key constraint name grid selection
	 */
	public void setKeyConstraintNameSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sKeyConstraintName = selection;   
	}

	/**
	 * @return the m_idKeyConstraintType
	 */
	public ItemDescriptor[] getKeyConstraintTypeList() {
		return m_idKeyConstraintType;
	}

	/**
	 * @param types key constraint types to set
	 */
	public void setKeyConstraintTypeList(ItemDescriptor[] types) throws IllegalUserDataException
	{
		m_idKeyConstraintType = types;     
	}

	/**
	 * @return the key constraint type selections
	 */
	public String[] getKeyConstraintTypeSelection() {
		return m_sKeyConstraintType;
	}

	/**
	 * @param selection key constraint type grid selection
	 */
	public void setKeyConstraintTypeSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sKeyConstraintType = selection;   
	}

	/**
	 * @return the m_idKeyConstraintKey
	 */
	public ItemDescriptor[] getKeyConstraintKeyList() {
		return m_idKeyConstraintKey;
	}

	/**
	 * @param keys key constraint keys to set
	 */
	public void setKeyConstraintKeyList(ItemDescriptor[] keys) throws IllegalUserDataException
	{
		m_idKeyConstraintKey = keys;     
	}

	/**
	 * @return the key constraint key selections
	 */
	public String[] getKeyConstraintKeySelection() {
		return m_sKeyConstraintKey;
	}

	/**
	 * @param selection key constraint key grid selection
	 */
	public void setKeyConstraintKeySelection(String[] selection) throws IllegalUserDataException 
	{
		m_sKeyConstraintKey = selection;   
	}

	/**
	 * @return the m_idKeyConstraintText
	 */
	public ItemDescriptor[] getKeyConstraintTextList() {
		return m_idKeyConstraintText;
	}

	/**
	 * @param texts key constraint texts to set
	 */
	public void setKeyConstraintTextList(ItemDescriptor[] texts) throws IllegalUserDataException
	{
		m_idKeyConstraintText = texts;     
	}

	/**
	 * @return the key constraint text selections
	 */
	public String[] getKeyConstraintTextSelection() {
		return m_sKeyConstraintText;
	}

	/**
	 * @param selection key constraint text grid selection
	 */
	public void setKeyConstraintTextSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sKeyConstraintText = selection;   
	}

	/**
	 * @return the m_idForeignKeyName
	 */
	public ItemDescriptor[] getForeignKeyNameList() {
		return m_idForeignKeyName;
	}

	/**
	 * @param names foreign key names to set
	 */
	public void setForeignKeyNameList(ItemDescriptor[] names) throws IllegalUserDataException
	{
		m_idForeignKeyName = names;     
	}

	/**
	 * @return the foreign key name selections
	 */
	public String[] getForeignKeyNameSelection() {
		return m_sForeignKeyName;
	}

	/**
	 * @param selection foreign key name grid selection
	 */
	public void setForeignKeyNameSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sForeignKeyName = selection;   
	}

	/**
	 * @return the m_idForeignKeyKey
	 */
	public ItemDescriptor[] getForeignKeyKeyList() {
		return m_idForeignKeyKey;
	}

	/**
	 * @param keys foreign key keys to set
	 */
	public void setForeignKeyKeyList(ItemDescriptor[] keys) throws IllegalUserDataException
	{
		m_idForeignKeyKey = keys;     
	}

	/**
	 * @return the foreign key selections
	 */
	public String[] getForeignKeyKeySelection() {
		return m_sForeignKeyKey;
	}

	/**
	 * @param selection foreign key key grid selection
	 */
	public void setForeignKeyKeySelection(String[] selection) throws IllegalUserDataException 
	{
		m_sForeignKeyKey = selection;   
	}

	/**
	 * @return the m_idForeignKeyParentTable
	 */
	public ItemDescriptor[] getForeignKeyParentTableList() {
		return m_idForeignKeyParentTable;
	}

	/**
	 * @param texts foreign key parent tables to set
	 */
	public void setForeignKeyParentTableList(ItemDescriptor[] texts) throws IllegalUserDataException
	{
		m_idForeignKeyParentTable = texts;     
	}

	/**
	 * @return the foreign key parent table selections
	 */
	public String[] getForeignKeyParentTableSelection() {
		return m_sForeignKeyParentTable;
	}

	/**
	 * @param selection foreign key parent table grid selection
	 */
	public void setForeignKeyParentTableSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sForeignKeyParentTable = selection;   
	}


	/**
	 * @return the m_idForeignKeyParentKeyConstraint
	 */
	public ItemDescriptor[] getForeignKeyParentKeyConstraintList() {
		return m_idForeignKeyParentKeyConstraint;
	}

	/**
	 * @param keyConstraints foreign key parent key constraints to set
	 */
	public void setForeignKeyParentKeyConstraintList(ItemDescriptor[] keyConstraints) throws IllegalUserDataException
	{
		m_idForeignKeyParentKeyConstraint = keyConstraints;     
	}

	/**
	 * @return the foreign key parent key constraint selections
	 */
	public String[] getForeignKeyParentKeyConstraintSelection() {
		return m_sForeignKeyParentKeyConstraint;
	}

	/**
	 * @param selection foreign key parent key constraint grid selection
	 */
	public void setForeignKeyParentKeyConstraintSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sForeignKeyParentKeyConstraint = selection;   
	}

	/**
	 * @return the m_idForeignKeyParentKey
	 */
	public ItemDescriptor[] getForeignKeyParentKeyList() {
		return m_idForeignKeyParentKey;
	}

	/**
	 * @param keys foreign key parent keys to set
	 */
	public void setForeignKeyParentKeyList(ItemDescriptor[] keys) throws IllegalUserDataException
	{
		m_idForeignKeyParentKey = keys;     
	}

	/**
	 * @return the foreign key parent key selections
	 */
	public String[] getForeignKeyParentKeySelection() {
		return m_sForeignKeyParentKey;
	}

	/**
	 * @param selection foreign key parent key grid selection
	 */
	public void setForeignKeyParentKeySelection(String[] selection) throws IllegalUserDataException 
	{
		m_sForeignKeyParentKey = selection;   
	}


	/**
	 * @return the m_idForeignKeyDeleteRule
	 */
	public ItemDescriptor[] getForeignKeyDeleteRuleList() {
		return m_idForeignKeyDeleteRule;
	}

	/**
	 * @param rules foreign key delete rules to set
	 */
	public void setForeignKeyDeleteRuleList(ItemDescriptor[] rules) throws IllegalUserDataException
	{
		m_idForeignKeyDeleteRule = rules;     
	}

	/**
	 * @return the foreign key delete rule selections
	 */
	public String[] getForeignKeyDeleteRuleSelection() {
		return m_sForeignKeyDeleteRule;
	}

	/**
	 * @param selection foreign key delete rule grid selection
	 */
	public void setForeignKeyDeleteRuleSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sForeignKeyDeleteRule = selection;   
	}

	/**
	 * @return the m_idForeignKeyUpdateRule
	 */
	public ItemDescriptor[] getForeignKeyUpdateRuleList() {
		return m_idForeignKeyUpdateRule;
	}

	/**
	 * @param rules foreign key update rules to set
	 */
	public void setForeignKeyUpdateRuleList(ItemDescriptor[] rules) throws IllegalUserDataException
	{
		m_idForeignKeyUpdateRule = rules;     
	}

	/**
	 * @return the foreign key update rule selections
	 */
	public String[] getForeignKeyUpdateRuleSelection() {
		return m_sForeignKeyUpdateRule;
	}

	/**
	 * @param selection foreign key update rule grid selection
	 */
	public void setForeignKeyUpdateRuleSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sForeignKeyUpdateRule = selection;   
	}

	/**
	 * @return the m_idForeignKeyText
	 */
	public ItemDescriptor[] getForeignKeyTextList() {
		return m_idForeignKeyText;
	}

	/**
	 * @param texts foreign key texts to set
	 */
	public void setForeignKeyTextList(ItemDescriptor[] texts) throws IllegalUserDataException
	{
		m_idForeignKeyText = texts;     
	}

	/**
	 * @return the foreign key text selections
	 */
	public String[] getForeignKeyTextSelection() {
		return m_sForeignKeyText;
	}

	/**
	 * @param selection foreign key text grid selection
	 */
	public void setForeignKeyTextSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sForeignKeyText = selection;   
	}
	/**
	 * @return the m_idCheckConstraintName
	 */
	public ItemDescriptor[] getCheckConstraintNameList() {
		return m_idCheckConstraintName;
	}

	/**
	 * @param names check constraint names to set
	 */
	public void setCheckConstraintNameList(ItemDescriptor[] names) throws IllegalUserDataException
	{
		m_idCheckConstraintName = names;     
	}

	/**
	 * @return the check constraint name selections
	 */
	public String[] getCheckConstraintNameSelection() {
		return m_sCheckConstraintName;
	}

	/**
	 * @param selection check constraint name grid selection
	 */
	public void setCheckConstraintNameSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sCheckConstraintName = selection;   
	}

	/**
	 * @return the m_idCheckConstraintCheckCondition
	 */
	public ItemDescriptor[] getCheckConstraintCheckConditionList() {
		return m_idCheckConstraintCheckCondition;
	}

	/**
	 * @param conditions check constraint check conditions to set
	 */
	public void setCheckConstraintCheckConditionList(ItemDescriptor[]  conditions) throws IllegalUserDataException
	{
		m_idCheckConstraintCheckCondition = conditions;     
	}

	/**
	 * @return the check constraint condition selections
	 */
	public String[] getCheckConstraintCheckConditionSelection() {
		return m_sCheckConstraintCheckCondition;
	}

	/**
	 * @param selection check constraint condition grid selection
	 */
	public void setCheckConstraintCheckConditionSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sCheckConstraintCheckCondition = selection;   
	}

	/**
	 * @return the m_idCheckConstraintText
	 */
	public ItemDescriptor[] getCheckConstraintTextList() {
		return m_idCheckConstraintText;
	}

	/**
	 * @param texts check constraint texts to set
	 */
	public void setCheckConstraintTextList(ItemDescriptor[] texts) throws IllegalUserDataException
	{
		m_idCheckConstraintText = texts;     
	}

	/**
	 * @return the check constraint text selections
	 */
	public String[] getCheckConstraintTextSelection() {
		return m_sCheckConstraintText;
	}

	/**
	 * @param selection check constraint text grid selection
	 */
	public void setCheckConstraintTextSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sCheckConstraintText = selection;   
	}

	/**
	 * Load the key constraints of the table and set control values.
	 */
	private void loadKeyConstraintList()
	{

		DbObjectList foundObjects = new DbObjectList();
		try  
		{ 
			// On a retrieval error the message is shown and the grid is built from whatever was
			// appended before the error.
			foundObjects.append(m_table.getPrimaryKeyList(m_env));
			foundObjects.append(m_table.getUniqueKeyList(m_env));
		}
		catch(Exception e) { new AuimlTaskMessage(e, this.getEnvironment(), this.getUTM()).display(); }
		int nItems = foundObjects.size();	
		// All eight arrays have the same length, so index i describes the same constraint in every
		// grid column.
		m_sKeyConstraintName = new String[nItems];
		m_idKeyConstraintName  = new ItemDescriptor[nItems];
		m_sKeyConstraintType  = new String[nItems];
		m_idKeyConstraintType  = new ItemDescriptor[nItems];
		m_sKeyConstraintKey = new String[nItems];
		m_idKeyConstraintKey  = new ItemDescriptor[nItems];
		m_sKeyConstraintText = new String[nItems];
		m_idKeyConstraintText  = new ItemDescriptor[nItems];
		for (int i = 0; i < nItems; ++i)
		{
			DbObject dbo = foundObjects.elementAt(i);
			String sName = dbo.getName().toDisplay();
			String sType = Utils.mri("UNKNOWN");
			String sKey = "";
			if (dbo instanceof UniqueKey)
			{
				sType = Utils.mri("UNIQUE_KEY");
				sKey = ((UniqueKey)dbo).getKey().toStringExt(dbo.getType(), m_env);
			}
			else if (dbo instanceof PrimaryKey)
			{
				sType = Utils.mri("PRIMARY_KEY_LOWERCASE");
				sKey = ((PrimaryKey)dbo).getKey().toStringExt(dbo.getType(), m_env);
			}
			m_idKeyConstraintName[i] = new ItemDescriptor (newDescriptorName(), sName);
			m_idKeyConstraintName[i].setUserObject(dbo);
			m_idKeyConstraintName[i].setImageSrc(DbObject.getIconPath(dbo.getType(), dbo));
			m_sKeyConstraintName[i] = sName;
			m_idKeyConstraintType[i] = new ItemDescriptor (newDescriptorName(), sType);
			m_idKeyConstraintType[i].setUserObject(dbo);
			m_sKeyConstraintType[i] = sType;
			m_idKeyConstraintKey[i] = new ItemDescriptor (newDescriptorName(), sKey);
			m_idKeyConstraintKey[i].setUserObject(dbo);
			m_sKeyConstraintKey[i] = sKey;
			m_idKeyConstraintText[i] = new ItemDescriptor (newDescriptorName(), dbo.getText());
			m_idKeyConstraintText[i].setUserObject(dbo);
			m_sKeyConstraintText[i] = dbo.getText();
		}

	}

	/**
	 * Load the foreign keys of the table and set control values.
	 */
	public void loadForeignKeyConstraintList()
	{

		DbObjectList foundObjects = new DbObjectList();
		try  
		{ 
			foundObjects.append(m_table.getForeignKeyList(m_env));
		}
		catch(Exception e) { new AuimlTaskMessage(e, this.getEnvironment(), this.getUTM()).display(); }
		int nItems = foundObjects.size();	
		m_sForeignKeyName = new String[nItems];
		m_idForeignKeyName  = new ItemDescriptor[nItems];
		m_sForeignKeyKey = new String[nItems];
		m_idForeignKeyKey  = new ItemDescriptor[nItems];
		m_sForeignKeyParentTable = new String[nItems];
		m_idForeignKeyParentTable  = new ItemDescriptor[nItems];
		m_sForeignKeyParentKeyConstraint  = new String[nItems];
		m_idForeignKeyParentKeyConstraint  = new ItemDescriptor[nItems];
		m_sForeignKeyParentKey = new String[nItems];
		m_idForeignKeyParentKey  = new ItemDescriptor[nItems];
		m_sForeignKeyDeleteRule = new String[nItems];
		m_idForeignKeyDeleteRule  = new ItemDescriptor[nItems];
		m_sForeignKeyUpdateRule = new String[nItems];
		m_idForeignKeyUpdateRule  = new ItemDescriptor[nItems];
		m_sForeignKeyText = new String[nItems];
		m_idForeignKeyText  = new ItemDescriptor[nItems];
		for (int i = 0; i < nItems; ++i)
		{
			ForeignKey dbo = (ForeignKey)foundObjects.elementAt(i);
			String sName = dbo.getName().toDisplay();
			String sKey = dbo.getKey().toStringExt(dbo.getType(), m_env);
			// A missing parent key name shows as an empty string, and a missing parent table shows
			// the file-not-found text.
			String sParentKeyName = dbo.getParentKeyName(m_env) == null ? "" : dbo.getParentKeyName(m_env);
			String sParentKey = dbo.getParentKey() == null ? "" : dbo.getParentKey().toStringExt(dbo.getType(), m_env);
			String sParentTable = dbo.getParentTable() == null ? Utils.mri("FILE_NOT_FOUND") : dbo.getParentTable().getQualifiedDisplayName(m_env);
			String sDeleteRule = dbo.getDisplayDeleteRule(m_env); 
			String sUpdateRule = dbo.getDisplayUpdateRule(m_env); 
			m_idForeignKeyName[i] = new ItemDescriptor (newDescriptorName(), sName);
			m_idForeignKeyName[i].setUserObject(dbo);
			m_idForeignKeyName[i].setImageSrc(DbObject.getIconPath(dbo.getType(), dbo));
			m_sForeignKeyName[i] = sName;
			m_idForeignKeyKey[i] = new ItemDescriptor (newDescriptorName(), sKey);
			m_idForeignKeyKey[i].setUserObject(dbo);
			m_sForeignKeyKey[i] = sKey;
			m_idForeignKeyParentTable[i] = new ItemDescriptor (newDescriptorName(), sParentTable);
			m_idForeignKeyParentTable[i].setUserObject(dbo);
			m_sForeignKeyParentTable[i] = sParentTable;

			m_idForeignKeyParentKeyConstraint[i] = new ItemDescriptor (newDescriptorName(), sParentKeyName);
			m_idForeignKeyParentKeyConstraint[i].setUserObject(dbo);
			// The grid shows an empty string when there is no parent key name, but this array may
			// then hold null.
			m_sForeignKeyParentKeyConstraint[i] = dbo.getParentKeyName(m_env);

			m_idForeignKeyParentKey[i] = new ItemDescriptor (newDescriptorName(), sParentKey);
			m_idForeignKeyParentKey[i].setUserObject(dbo);
			m_sForeignKeyParentKey[i] = sParentKey;
			m_idForeignKeyDeleteRule[i] = new ItemDescriptor (newDescriptorName(), sDeleteRule);
			m_idForeignKeyDeleteRule[i].setUserObject(dbo);
			m_sForeignKeyDeleteRule[i] = sDeleteRule;
			m_idForeignKeyUpdateRule[i] = new ItemDescriptor (newDescriptorName(), sUpdateRule);
			m_idForeignKeyUpdateRule[i].setUserObject(dbo);
			m_sForeignKeyUpdateRule[i] = sUpdateRule;
			m_idForeignKeyText[i] = new ItemDescriptor (newDescriptorName(), dbo.getText());
			m_idForeignKeyText[i].setUserObject(dbo);
			m_sForeignKeyText[i] = dbo.getText();
		}

	}

	/**
	 * Load the check constraints of the table and set control values.
	 */
	private void loadCheckConstraintList()
	{

		DbObjectList foundObjects = new DbObjectList();
		try  
		{ 
			foundObjects.append(m_table.getCheckConstraintList(m_env));
		}
		catch(Exception e) { new AuimlTaskMessage(e, this.getEnvironment(), this.getUTM()).display(); }
		int nItems = foundObjects.size();	
		m_sCheckConstraintName = new String[nItems];
		m_idCheckConstraintName  = new ItemDescriptor[nItems];
		m_sCheckConstraintCheckCondition  = new String[nItems];
		m_idCheckConstraintCheckCondition  = new ItemDescriptor[nItems];
		m_sCheckConstraintText = new String[nItems];
		m_idCheckConstraintText  = new ItemDescriptor[nItems];
		for (int i = 0; i < nItems; ++i)
		{
			CheckConstraint dbo = (CheckConstraint)foundObjects.elementAt(i);
			String sName = dbo.getName().toDisplay();
			m_idCheckConstraintName[i] = new ItemDescriptor (newDescriptorName(), sName);
			m_idCheckConstraintName[i].setUserObject(dbo);
			m_idCheckConstraintName[i].setImageSrc(DbObject.getIconPath(dbo.getType(), dbo));
			m_sCheckConstraintName[i] = sName;
			m_idCheckConstraintCheckCondition[i] = new ItemDescriptor (newDescriptorName(), dbo.getCheckClause());
			m_idCheckConstraintCheckCondition[i].setUserObject(dbo);
			m_sCheckConstraintCheckCondition[i] = dbo.getCheckClause();
			m_idCheckConstraintText[i] = new ItemDescriptor (newDescriptorName(), dbo.getText());
			m_idCheckConstraintText[i].setUserObject(dbo);
			m_sCheckConstraintText[i] = dbo.getText();
		}

	}

	/**
	 * @return if the table is to be built as a materialized query table
	 */
	public boolean isSetAsMQT() {
		return m_bSetAsMQT;
	}

	/**
	 * @param b if the table is to be built as a materialized query table
	 */
	public void setSetAsMQT(boolean b) throws IllegalUserDataException
	{
		m_bSetAsMQT = b;
		// "MQ" and "TB" switch the table type between MQT and plain table.
		m_table.setType(m_bSetAsMQT ? "MQ" : "TB");
		userChangedSomething();

	}

	/**
	 * @return the MQT query text
	 */
	public String getQueryText()
	{
		return m_sQueryText;
	}

	/**
	 * @param text MQT query text to set
	 */
	public void setQueryText(String text) throws IllegalUserDataException
	{
		//  Don't ever allow this field to be blank for an MQT
		if (m_table.isMQT() && (text == null || text.trim().length() == 0))
		{
			throw new IllegalUserDataException(Utils.mri("SQL_QUERY_REQUIRES_VALUE"));
		}
		// For a table that is not an MQT, a null query text makes trim throw a
		// NullPointerException.
		m_sQueryText = text.trim();
		m_table.setMQTQueryText(m_sQueryText);
		userChangedSomething();
	}

	/**
	 * @return if the table is to be initially populated by the MQT
	 */
	public boolean isPopulateTable() {
		return m_bPopulateTable;
	}

	/**
	 * @param b if the table is to be initially populated by the MQT
	 */
	public void setPopulateTable(boolean b) throws IllegalUserDataException
	{
		m_bPopulateTable = b;
		m_table.setMqtPopulateTable(m_bPopulateTable);
		userChangedSomething();
	}

	/**
	 * @return if query optimization is enabled for the MQT
	 */
	public boolean isEnableQueryOptimization(){
		return m_bEnableQueryOptimization;
	}

	/**
	 * @param b if query optimization is enabled for the MQT
	 */
	public void setEnableQueryOptimization(boolean b) throws IllegalUserDataException
	{
		m_bEnableQueryOptimization = b;
		m_table.setMqtOptimizationEnabled(m_bEnableQueryOptimization);
		userChangedSomething();
	}

	/**
	 * @return table refresh mode text
	 */
	public String getTableRefreshMode()
	{
		return m_sTableRefreshMode;
	}

	/**
	 * @param mode table refresh mode text to set
	 */
	public void setTableRefreshMode(String mode) throws IllegalUserDataException
	{
		m_sTableRefreshMode = mode;
	}

	/**
	 * @return who maintains the MQT
	 */
	public String getMaintainedBy()
	{
		return m_sMaintainedBy;
	}

	/**
	 * @param name who maintains the MQT
	 */
	public void setMaintainedBy(String name) throws IllegalUserDataException
	{
		m_sMaintainedBy = name;
	}

	/**
	 * @return last refresh date
	 */
	public String getLastRefreshDate()
	{
		return m_sLastRefreshDate;
	}

	/**
	 * @param date last refresh date to set
	 */
	public void setLastRefreshDate(String date) throws IllegalUserDataException
	{
		m_sLastRefreshDate = date;
	}

	/**
	 * @return last refresh commit level 
	 */
	public String getRefreshCommitLevel()
	{
		return m_sRefreshCommitLevel;
	}

	/**
	 * @param level last refresh commit level text to set
	 */
	public void setRefreshCommitLevel(String level) throws IllegalUserDataException
	{
		m_sRefreshCommitLevel = level;
	}

	/**
	 * @return restore deferred text
	 */
	public String getRestoreDeferred()
	{
		return m_sRestoreDeferred;
	}

	/**
	 * @param flag restore deferred text to set
	 */
	public void setRestoreDeferred(String flag) throws IllegalUserDataException
	{
		m_sRestoreDeferred = flag;
	}

	/**
	 * @return the m_sPartitioningTypeSelection
	 */
	public String[] getPartitioningTypeSelection() {
		return m_sPartitioningTypeSelection;
	}

	/**
	 * @param selection the partitioning type selection to set
	 */
	public void setPartitioningTypeSelection(String[] selection) throws IllegalUserDataException {
		m_sPartitioningTypeSelection = selection;   
	}

	/**
	 * @return the m_idPartitionName
	 */
	public ItemDescriptor[] getPartitionNameList() {
		return m_idPartitionName;
	}

	/**
	 * @param name partition name list to set
	 */
	public void setPartitionNameList(ItemDescriptor[] name) throws IllegalUserDataException
	{
		m_idPartitionName = name;     
	}

	/**
	 * @return the partition name selections
	 */
	public String[] getPartitionNameSelection() {
		return m_sPartitionName;
	}

	/**
	 * @param selection partition name grid selection
	 */
	public void setPartitionNameSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sPartitionName = selection;   
	}

	/**
	 * @return the m_idPartitionNumber
	 */
	public ItemDescriptor[] getPartitionNumberList() {
		return m_idPartitionNumber;
	}

	/**
	 * @param number partition number list to set
	 */
	public void setPartitionNumberList(ItemDescriptor[] number) throws IllegalUserDataException
	{
		m_idPartitionNumber = number;     
	}

	/**
	 * @return the partition number selections
	 */
	public String[] getPartitionNumberSelection() {
		return m_sPartitionNumber;
	}

	/**
	 * @param selection partition number grid selection
	 */
	public void setPartitionNumberSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sPartitionNumber = selection;   
	}

	/**
	 * @return the m_idPartitionClause
	 */
	public ItemDescriptor[] getPartitionClauseList() {
		return m_idPartitionClause;
	}

	/**
	 * @param clause partition clause list to set
	 */
	public void setPartitionClauseList(ItemDescriptor[] clause) throws IllegalUserDataException
	{
		m_idPartitionClause = clause;     
	}

	/**
	 * @return the partition clause selections
	 */
	public String[] getPartitionClauseSelection() {
		return m_sPartitionClause;
	}

	/**
	 * @param selection partition clause grid selection
	 */
	public void setPartitionClauseSelection(String[] selection) throws IllegalUserDataException 
	{
		m_sPartitionClause = selection;   
	}

	/**
	 * @return the number of partitions for the table
	 */
	public String getNumberOfPartitions()
	{
		return m_sNumberOfPartitions;
	}

	/**
	 * No suggestions are offered for the number of partitions
	 * @param r Current value
	 * @return null
	 */
	public String[] getNumberOfPartitionsSuggestionList(String r)
	{
		return null;
	}

	/**
	 * @param partitions number of partitions text to set
	 */
	public void setNumberOfPartitions(String partitions) throws IllegalUserDataException
	{
		//  Save off the change...
		int nPartitions = 0;
		try { nPartitions = new Integer(partitions == null || partitions.trim().length() == 0 ? "0" : partitions); }
		catch (Exception e)
		{ 
			Utils.logException("Number of partitions invalid", e);
			throw new IllegalUserDataException(e.getMessage());
		}

		//  If the table was already hash partitioned on the server, the number of
		//  partitions can't be decreased.
		if (m_table.getState() != State.CREATE &&
				PARTITIONING.HASH.equals(m_table.getPartitioningType()) &&
				m_table.getClone() != null &&
				PARTITIONING.HASH.equals(m_table.getClone().getPartitioningType()) &&
				nPartitions < m_table.getClone().getPartitionCount())
		{
			throw new IllegalUserDataException( 
					MessageFormat.format(Utils.mri("PARTITION_COUNT_MUST_INCREASE_ON_ALTER"), 
							String.valueOf(m_table.getClone().getPartitionCount())));
		}
		m_sNumberOfPartitions = partitions;
		m_table.setPartitionCount(nPartitions);
		userChangedSomething();

	}

	/**
	 * Load the partitions of the table and set control values.
	 */
	private void loadPartitionList()
	{

		DbObjectList foundObjects = new DbObjectList();
		try  
		{ 
			foundObjects.append(m_table.getPartitionList(m_env));
		}
		catch(Exception e) { new AuimlTaskMessage(e, this.getEnvironment(), m_utm).display(); }
		int nItems = foundObjects.size();	
		m_sPartitionName = new String[nItems];
		m_idPartitionName = new ItemDescriptor[nItems];
		m_sPartitionNumber  = new String[nItems];
		m_idPartitionNumber  = new ItemDescriptor[nItems];
		m_sPartitionClause  = new String[nItems];
		m_idPartitionClause  = new ItemDescriptor[nItems];
		m_sNumberOfPartitions = "";
		// No selected partitioning type means the Not partitioned choice.
		m_sPartitioningTypeSelection = new String[0];
		// A hash count comes from the number of partitions loaded, not from a stored count.
		if (PARTITIONING.HASH.equals(m_table.getPartitioningType()))
		{
			m_sPartitioningTypeSelection = new String[] {PARTITION_BY_HASH};
			// The count field shows the number of partitions loaded for hash tables and is blank
			// otherwise.
			m_sNumberOfPartitions = String.valueOf(nItems);
		}
		else if (PARTITIONING.RANGE.equals(m_table.getPartitioningType()))
		{
			m_sPartitioningTypeSelection = new String[] {PARTITION_BY_RANGE};
		}
		for (int i = 0; i < nItems; ++i)
		{
			TablePartition dbo = (TablePartition)foundObjects.get(i);
			m_idPartitionName[i] = new ItemDescriptor (newDescriptorName(), dbo.getDisplayName());
			m_idPartitionName[i].setUserObject(dbo);
			m_idPartitionName[i].setImageSrc(DbObject.getIconPath(dbo.getType(), dbo));
			m_sPartitionName[i] = dbo.getDisplayName();
			m_idPartitionNumber[i] = new ItemDescriptor (newDescriptorName(), dbo.getPartitionNumber());
			m_idPartitionNumber[i].setUserObject(dbo);
			m_sPartitionNumber[i] = dbo.getPartitionNumber();
			m_idPartitionClause[i] = new ItemDescriptor (newDescriptorName(), dbo.getPartitionClause());
			m_idPartitionClause[i].setUserObject(dbo);
			m_sPartitionClause[i] = dbo.getPartitionClause();
		}

	}

}
