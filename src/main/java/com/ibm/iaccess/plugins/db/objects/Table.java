/*
 * Models an IBM i table or materialized query table that can be shown, created, altered or
 * dropped, and turns its edited state into SQL and CL scripts. Its columns, keys, check
 * constraints and partitions are loaded lazily from catalog queries and then edited in memory.
 * Each of these carries a State, and removing one that exists on the server queues it in a drop
 * list. Before editing, saveOriginalAsClone snapshots the current attributes; the change-detection
 * methods and the ALTER branch of getScript compare against that snapshot. retrieveData refreshes
 * temporal, journaling and storage attributes from QSYS2 catalog views and a QIWS call, getCCSID
 * reads the file's CCSID through DSPFD, and delete and refreshTable run statements directly.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * The table and each dependent object carry a State of EXISTING, CREATE, ALTER or DROP. Adding or
 * removing a dependent moves an EXISTING table to ALTER, and getScript picks DROP, CREATE or ALTER
 * output from the table's own state.
 */
public class Table extends DataObject implements DbObject.Scriptable, DbObject.Deletable, DbObject.Renamable,
        DbObject.PhysicalFile, DbObject.UsageCounts
{
	/**
	 * Describes how rows are split. NONE goes with isPartitioned false, and getPartitionList
	 * settles HASH or RANGE from the first partition it retrieves.
	 */
	public enum PARTITIONING {
		NONE,
		HASH,
		RANGE
	}
	
	/**
	 * The table's role in system-period temporal tracking, with each constant paired with a
	 * one-character code that whatType maps back to a constant.
	 */
	public enum TEMPORAL_TYPE {
    	SYSTEM('S'),
    	HISTORY('H'),
    	NONE('N');
    	
    	private final char m_typeChar;
    	
    	private TEMPORAL_TYPE(char c) {
    		m_typeChar=c;
    	}
    	
    	public char getCharValue() {
			return m_typeChar;
    	}
    	
		/**
		 * Scans the three constants in turn. Any character other than 'S', 'H' or 'N' falls
		 * through to NONE rather than failing.
		 */
		public static TEMPORAL_TYPE whatType(char c) {
			for (TEMPORAL_TYPE v : values())
				if (v.getCharValue() == c)
					return v;
			return NONE;
		}
		
		/**
		 * The dbenv argument is not used. SYSTEM and HISTORY map to localized labels, and NONE
		 * gives an empty string so list cells show blank.
		 */
		public String getDisplayType(DBEnvironment dbenv) {
			switch(this) {
			  case SYSTEM:
				  return Utils.mri(AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD);
			  case HISTORY:
				  return Utils.mri(AcsMriKeys_db.TEMPORAL_HISTORY);
			  default:
				  return "";  // Blank for NONE
			}
		}
    }
	
	/**
	 * Versioning state keyed by one character. NONE's code is a blank; retrieveData maps a null or
	 * blank catalog status straight to NONE without calling whatStatus.
	 */
	public enum VERSIONING_STATUS {
		ENABLED('E'),
		DEFINED('D'),
		NONE(' ');
    	
    	private final char m_statusChar;
    	
    	private VERSIONING_STATUS(char c) {
    		m_statusChar=c;
    	}
    	
    	public char getCharValue() {
			return m_statusChar;
    	}
    	
		/**
		 * Unrecognised characters map to NONE, so a catalog letter not listed here shows as no
		 * versioning.
		 */
		public static VERSIONING_STATUS whatStatus(char c) {
			for (VERSIONING_STATUS vs : values())
				if (vs.getCharValue() == c)
					return vs;
			return NONE;
		}
		
		/**
		 * ENABLED and DEFINED get localized labels, while NONE shows blank. As with the temporal
		 * labels, dbenv is unused.
		 */
		public String getDisplayStatus(DBEnvironment dbenv) {
			switch(this) {
			  case ENABLED:
				  return Utils.mri(AcsMriKeys_db.ENABLED);
			  case DEFINED:
				  return Utils.mri(AcsMriKeys_db.DEFINED);
			  default:
				  return "";  // Blank for NONE
			}
		}
	}
	
    /**
     * Snapshot of the attributes as they stood before editing, made by saveOriginalAsClone. It is
     * null for a new table and is cleared whenever the state returns to EXISTING. A null snapshot
     * is what makes every ...Pending method report changes for a new table.
     */
    private Table       m_clone = null;
    
    /**
     * Starts as EXISTING, so an object built for a table already on the server needs no state
     * change before it is shown.
     */
    private State       m_state = State.EXISTING;
    
	/**
	 * Number of server-side columns still kept. It is set from the list size on first load and
	 * decremented by removeColumn, which refuses to drop the last one. Example: a table loaded
	 * with 3 columns starts at 3; after two removals it is 1, and a third removal throws.
	 */
	private int m_existingColumnCount = 0;
	/**
	 * Each dependent list stays null until its getter first loads it, as an empty list for a new
	 * table or from catalog queries otherwise. Methods that use these fields directly, such as
	 * addColumn, need the getter to have run first.
	 */
	private DbObjectList m_columnList = null;
	private DbObjectList m_uniqueKeyList = null;
	private DbObjectList m_primaryKeyList = null;
	private DbObjectList m_foreignKeyList = null;
	private DbObjectList m_checkConstraintList = null;
	
	// Columns, keys and partitions to drop are added to this list which is used by the alter 
	private DbObjectList m_columnsKeysAndPartitionsToDrop = null;
	
	// When a column gets dropped, then any existing keys or partitions that reference that column get dropped too
	// In order to reflect this correctly in the GUI we add dropped keys and partitions to this list 
	// this allows the new columns script to be displayed
	private DbObjectList m_keysAndPartitionsAlreadyDropped = null;
	
	/**
	 * Storage attributes filled by retrieveData and compared with the snapshot to decide which
	 * ALTER clauses are written. Scripts include SSD preference only from 7.1 on and
	 * keep-in-memory only from 7.2 on, with CHGPF at exactly 7.1.
	 */
	private boolean				m_bMediaPreferenceSSD = false;
	private boolean				m_bKeepInMemory = false;
	private boolean				m_bVolatile = false;
	/**
	 * Used only when creating. A null or system-generated identifier writes no RCDFMT clause.
	 */
	private SystemIdentifier	m_recordFormatName = null;
	/**
	 * CCSID cached by the first getCCSID call. It stays null until a DSPFD row has been read.
	 */
	private Integer				m_nCCSID = null;
	/**
	 * Fallback CCSID taken from the environment. It is used when the caller asks for a non-hex
	 * value and the table's own value is 65535 or not positive.
	 */
	private Integer				m_nCCSIDNot65535 = null;
	/**
	 * At 7.2 and later both access-control flags are compared with the snapshot, and any change
	 * produces one ACTIVATE or DEACTIVATE statement.
	 */
	private boolean             m_bRowAccessControl = false;
	private boolean             m_bColumnAccessControl = false;
	
	/**
	 * Set by whoever builds the table object. retrieveData reads it to choose between the
	 * SYSPERIODS and SYSHISTORYTABLES queries.
	 */
	private TEMPORAL_TYPE       m_temporalType = TEMPORAL_TYPE.NONE;
	private VERSIONING_STATUS   m_versioningStatus = VERSIONING_STATUS.NONE;
	/**
	 * For a system-period table this links to its history table; for a history table,
	 * m_temporalTable points back to the owning table. retrieveData rebuilds whichever link
	 * applies from catalog names.
	 */
	private Table               m_historyTable = null;
	private Table               m_temporalTable = null;
	private boolean             m_bOnDeleteAddExtraRow = false;
	/**
	 * Drives the PERIOD SYSTEM_TIME clause on create and the ADD PERIOD or DROP PERIOD statements
	 * on alter, both only at 7.3 and later.
	 */
	private boolean             m_bSystemPeriodDefined = false;
	
	// MQT Attributes
	private boolean             m_bMQTOptimizationEnabled = false;
	private boolean             m_bMQTPopulateTable = false;
	private String              m_mqtMaintainedBy = "";	   // USER or SYSTEM
	private String              m_mqtRefreshMode = "";     // Is DEFERRED or IMMEDIATE
	/**
	 * Raw timestamp text. Empty means no refresh has happened, which getDisplayMQTLastRefreshed
	 * shows as the localized never text.
	 */
	private String              m_mqtLastRefreshed = "";    
	/**
	 * Inserted verbatim between parentheses by getMQTClause.
	 */
	private String              m_mqtQueryText = "";
	/**
	 * Two-letter isolation code such as CS or RR, turned into a label by
	 * getDisplayMQTCommitIsolationLevel.
	 */
	private String              m_mqtCommitIsolationLevel = "";
	
	private boolean             m_bRestoreDeferred = false;
	/**
	 * Kept alongside m_bPartitioned. getPartitionList resets both to unpartitioned when an
	 * existing table turns out to have no partitions.
	 */
	private PARTITIONING        m_partitioningType = PARTITIONING.NONE;
	private boolean             m_bPartitioned = false;
	private DbObjectList        m_partitionList = null;
	/**
	 * Columns of the table-level partitioning key. Script generation for a partitioned table
	 * iterates this key, so it must be set whenever m_bPartitioned is true.
	 */
	private Key                 m_tablePartitioningKey = null;
	/**
	 * For hash partitioning this is the requested number of partitions. When loaded from the
	 * server it equals the number retrieved, and the ALTER script adds the difference over the
	 * snapshot's count.
	 */
	private int                 m_partitionCount = 0;
	
	// Details about journaling
	private boolean 			m_bCurrentlyJournaled = false;
	/**
	 * Set by retrieveData only when the QIWS row reports journaling; both names are null
	 * otherwise.
	 */
	private SystemIdentifier 	m_journalSystemName = null;
	private SystemIdentifier 	m_journalSchemaSystemName = null;
	

    /**
     * Protected constructor. Its type code passes through setType, so only TB or MQ reaches m_type
     * from here.
     */
    protected Table(SQLIdentifier     name,
    		        SQLIdentifier     schema,
    		        SystemIdentifier  system,
    		        SystemIdentifier  systemSchema,
    		        String            type)
    {
        super(name, schema, system, systemSchema);
        
        setType(type);
    }
    
    @Override
	public void setType(String type) {
    	// Any value other than exactly TB or MQ, including null, is stored as TB. For example MQ
    	// gives an MQT, while mq gives a plain table.
    	if (type != null && (type.equals("TB") || type.equals("MQ"))) 
    		m_type = type;
    	else
    		m_type = "TB";  // Default
    }
    
    @Override
	public Table getPhysicalFile() {
		return this;
	}

	@Override
	public String getPhysicalFileMember() {
		return null;
	}

	/**
	 * A null state is treated as EXISTING. Returning to EXISTING discards the snapshot, so the
	 * next edit session takes a fresh one through saveOriginalAsClone.
	 */
	public void setState(State state) {
    	m_state = (state == null ? State.EXISTING : state);
    	if (m_state == State.EXISTING)
    		m_clone = null;   // Free the "clone" of the attributes for the table - if it is now existing
    }
    
    public State getState() {
    	return m_state;
    }
    
    public int getExistingColumnCount() {
        return m_existingColumnCount;
    }

	public void setExistingColumnCount(int existingColumnCount) {
		this.m_existingColumnCount = existingColumnCount;
	}
	
	public boolean isVolatile() {
		return  m_bVolatile;
	}
	
	public void setVolatile(boolean bVolatile) {
		m_bVolatile  = bVolatile;
	}
	
	public boolean isMediaPreferenceSSD() {
		return  m_bMediaPreferenceSSD;
	}
	
	public void setMediaPreferenceSSD(boolean bMediaPreferenceSSD) {
		m_bMediaPreferenceSSD  = bMediaPreferenceSSD;
	}
	
	public boolean isKeepInMemory() {
		return  m_bKeepInMemory;
	}
	
	public void setKeepInMemory(boolean bKeepInMemory) {
		m_bKeepInMemory  = bKeepInMemory;
	}
	
	public boolean isRowAccessControl() {
		return  m_bRowAccessControl;
	}
	
	public void setRowAccessControl(boolean bRowAccessControl) {
		m_bRowAccessControl  = bRowAccessControl;
	}
	
	public boolean isColumnAccessControl() {
		return  m_bColumnAccessControl;
	}
	
	public void setColumnAccessControl(boolean bColumnAccessControl) {
		m_bColumnAccessControl  = bColumnAccessControl;
	}
	
	public boolean isSystemPeriodDefined() {
		return  m_bSystemPeriodDefined;
	}
	
	public void setSystemPeriodDefined(boolean bSystemTemppralTable) {
		m_bSystemPeriodDefined  = bSystemTemppralTable;
	}
	
	public TEMPORAL_TYPE getTemporalType() {
		return  m_temporalType;
	}
	
	public void setTemporalType(TEMPORAL_TYPE type) {
		// Null is stored as NONE, so isSystemTemporalTable and isHistoryTable can compare without
		// a null check.
		m_temporalType  = (type==null? TEMPORAL_TYPE.NONE : type);
	}
	
	public boolean isSystemTemporalTable() {
		return TEMPORAL_TYPE.SYSTEM.equals(m_temporalType);
	}
	
	public boolean isHistoryTable() {
		return TEMPORAL_TYPE.HISTORY.equals(m_temporalType);
	}
	
	public VERSIONING_STATUS getVersioningStatus() {
		return  m_versioningStatus;
	}
	
	public void setVersioningStatus(VERSIONING_STATUS status) {
		m_versioningStatus = (status==null?VERSIONING_STATUS.NONE:status);
	}
	
	public boolean isVersioningEnabled() {
		return VERSIONING_STATUS.ENABLED.equals(m_versioningStatus);
	}
	
	public Table getTemporalTable() {
		return m_temporalTable;
	}

	public void setTemporalTable(Table table) {
		m_temporalTable = table;
	}

	public Table getHistoryTable() {
		return m_historyTable;
	}

	public void setHistoryTable(Table table) {
		m_historyTable = table;
	}

	public boolean isOnDeleteAddExtraRow() {
		return  m_bOnDeleteAddExtraRow;
	}
	
	public void setOnDeleteAddExtraRow(boolean bOnDeleteAddExtraRow) {
		m_bOnDeleteAddExtraRow  = bOnDeleteAddExtraRow;
	}
	
	public boolean isCurrentlyJournaled() {
		return m_bCurrentlyJournaled;
	}
	
	public void setCurrentlyJournaled(boolean bCurrentlyJournaled) {
		m_bCurrentlyJournaled = bCurrentlyJournaled ;
	}
	
	public SystemIdentifier getJournalSystemName() {
		return m_journalSystemName;
	}
	
	public void setJournalSystemName(SystemIdentifier journalSystemName) {
		m_journalSystemName = journalSystemName ;
	}
	
	public SystemIdentifier getJournalSchemaSystemName() {
		return m_journalSchemaSystemName;
	}
	
	public void setJournalSystemSchemaName(SystemIdentifier journalSystemSchemaName) {
		m_journalSchemaSystemName = journalSystemSchemaName ;
	}
	
	public SystemIdentifier getRecordFormatName() {
		return m_recordFormatName;
	}

	public void setRecordFormatName(SystemIdentifier recordFormatName) {
		this.m_recordFormatName = recordFormatName;
	}
	
	public boolean isRestoreDeferred() {
		return m_bRestoreDeferred;
	}

	public void setRestoreDeferred(boolean bRestoreDeferred) {
		m_bRestoreDeferred = bRestoreDeferred;
	}
	
	public boolean isMQTOptimizationEnabled() {
		return  m_bMQTOptimizationEnabled;
	}
	
	public void setMqtOptimizationEnabled(boolean bMQTOptimizedMaterializedQueryTable) {
		m_bMQTOptimizationEnabled  = bMQTOptimizedMaterializedQueryTable;
	}
	
	public boolean isMQTPopulateTable() {
		return  m_bMQTPopulateTable;
	}
	
	public void setMqtPopulateTable(boolean bMqtPopulateTable) {
		m_bMQTPopulateTable  = bMqtPopulateTable;
	}
	
	public String getMQTMaintainedBy() {
		return  m_mqtMaintainedBy;
	}
	
	/**
	 * Null is stored as an empty string, so the equals-based display and comparison methods below
	 * never meet null. The other MQT string setters follow the same rule.
	 */
	public void setMQTMaintainedBy(String mqtMaintainedBy) {
		m_mqtMaintainedBy =  (mqtMaintainedBy==null?"":mqtMaintainedBy);
	}
	
	public String getMQTRefreshMode() {
		return  m_mqtRefreshMode;
	}
	
	public void setMQTRefreshMode(String mqtRefreshMode) {
		m_mqtRefreshMode =  (mqtRefreshMode==null?"":mqtRefreshMode);
	}
	
	public String getMQTLastRefreshed() {
		return  m_mqtLastRefreshed;
	}
	
	public void setMQTLastRefreshed(String mqtLastRefreshed) {
		m_mqtLastRefreshed = (mqtLastRefreshed==null?"":mqtLastRefreshed);
	}
	
	public String getMQTQueryText() {
		return  m_mqtQueryText;
	}
	
	public void setMQTQueryText(String mqtQueryText) {
		m_mqtQueryText =  (mqtQueryText==null?"":mqtQueryText);
	}
	
	public String getMQTCommitIsolationLevel() {
		return  m_mqtCommitIsolationLevel;
	}
	
	public void setMQTCommitIsolationLevel(String mqtCommitIsolationLevel) {
		m_mqtCommitIsolationLevel =  (mqtCommitIsolationLevel==null?"":mqtCommitIsolationLevel);
	}
	
	public boolean isPartitioned() {
		return m_bPartitioned;
	}

	public void setPartitioned(boolean bPartitioned) {
		m_bPartitioned = bPartitioned;
	}
	
	/**
	 * Relies on setType having normalised the code, so an object whose type went through setType
	 * is exactly one of plain table or MQT.
	 */
	public boolean isSimpleTable() {
		return getType().equals("TB");
	}
	
	public boolean isMQT() {
		return getType().equals("MQ");
	}
	
	public PARTITIONING getPartitioningType () {
		return m_partitioningType;
	}
	
	public void setPartitioningType(PARTITIONING type) {
		m_partitioningType = (type==null)?PARTITIONING.NONE:type;
	}

	public boolean isHashPartitioned() {
		return PARTITIONING.HASH.equals(m_partitioningType);
	}
	
	public boolean isRangePartitioned() {
		return PARTITIONING.RANGE.equals(m_partitioningType);
	}

	public int getPartitionCount() {
		return m_partitionCount;
	}

	public void setPartitionCount(int count) {
		m_partitionCount = count;
	}
	
	public Key getTablePartitioningKey() {
		return m_tablePartitioningKey ;
	}
	
	public void setTablePartitioningKey(Key partitioningKey) {
		m_tablePartitioningKey  = partitioningKey;
	}

	/**
	 * Takes the snapshot only once per edit session; later calls do nothing until
	 * setState(EXISTING) clears it. Call it before attributes change, because the ALTER branch of
	 * getScript and every ...Pending method compare current values against it.
	 */
	public void saveOriginalAsClone() {
    	// Make a "clone" of this object if not already done. 
		// Saved in anticipation that Table will be altered
		// We need to be able to compare the settings when it is altered
		if (m_clone==null) {
    	  // The superclass clone supplies the copy. The Table attributes below are then set on it
    	  // explicitly from this object's current values.
    	  m_clone = (Table)super.clone();
    	  
    	  // Used for comparison between actual and the defined
    	  m_clone.setVolatile(isVolatile());
    	  m_clone.setMediaPreferenceSSD(isMediaPreferenceSSD());
    	  m_clone.setKeepInMemory(isKeepInMemory());
    	  m_clone.setRowAccessControl(isRowAccessControl());
    	  m_clone.setColumnAccessControl(isColumnAccessControl());
    	  m_clone.setSystemPeriodDefined(isSystemPeriodDefined());
    	  m_clone.setMqtOptimizationEnabled(isMQTOptimizationEnabled());
    	  m_clone.setMQTMaintainedBy(getMQTMaintainedBy());
    	  m_clone.setMqtPopulateTable(isMQTPopulateTable());
    	  m_clone.setMQTRefreshMode(getMQTRefreshMode());
    	  m_clone.setMQTLastRefreshed(getMQTLastRefreshed());
    	  m_clone.setMQTQueryText(getMQTQueryText());
    	  m_clone.setMQTCommitIsolationLevel(getMQTCommitIsolationLevel());
    	  
    	  // Partition attributes copied across
    	  m_clone.setPartitioningType(getPartitioningType());
    	  m_clone.setPartitioned(isPartitioned());
    	  m_clone.setPartitionCount(getPartitionCount());
    	  
    	  m_clone.setTemporalType(getTemporalType());
    	  m_clone.setVersioningStatus(getVersioningStatus());
    	  // The linked tables are stored in the snapshot as their own clone() results rather than
    	  // the same references. Replacing a link on this table later therefore leaves the
    	  // snapshot's link unchanged.
    	  m_clone.setHistoryTable(getHistoryTable()==null?null:(Table)getHistoryTable().clone());
    	  m_clone.setTemporalTable(getTemporalTable()==null?null:(Table)getTemporalTable().clone());
    	  m_clone.setOnDeleteAddExtraRow(isOnDeleteAddExtraRow());
    	}
    }
	
	public Table getClone() {
		return m_clone;
	}
    
    /**
     * Checks run in a fixed order: MQT comes before the temporal roles, and a system-period table
     * before a history table. Anything else is a plain table.
     */
    @Override
    public String getDisplayType()
    {
    	if (isMQT())
    		return Utils.mri(AcsMriKeys_db.TABLE_MATERIALIZED_QUERY);
    	else if (isSystemTemporalTable())
    	    return Utils.mri(AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL);
    	else if (isHistoryTable())
    		return Utils.mri(AcsMriKeys_db.TABLE_HISTORY);
    	else
    	    return Utils.mri(AcsMriKeys_db.TABLE);
    }
    
    /**
     * Matches the stored catalog words exactly and case-sensitively. Any other value, including
     * the empty default, shows blank, and dbenv is unused.
     */
    public String getDisplayMQTRefreshMode(DBEnvironment dbenv) {
    	if (getMQTRefreshMode().equals("DEFERRED"))
    		return Utils.mri(AcsMriKeys_db.DEFERRED);
    	else if (getMQTRefreshMode().equals("IMMEDIATE"))
    		return Utils.mri(AcsMriKeys_db.IMMEDIATE);
    	else
    	    return "";
    }

    public String getDisplayMQTMaintainedBy(DBEnvironment dbenv) {
    	if (getMQTMaintainedBy().equals("USER"))
    		return Utils.mri(AcsMriKeys_db.USER);
    	else if (getMQTMaintainedBy().equals("SYSTEM"))
    		return Utils.mri(AcsMriKeys_db.SYSTEM);
    	else
    	    return "";
    }

    /**
     * Non-MQT tables show blank. An MQT with no refresh time shows the localized never text;
     * otherwise Utils reformats the stored timestamp.
     */
    public String getDisplayMQTLastRefreshed(DBEnvironment dbenv) {
    	if (!isMQT()) {
    		return "";
    	}
    	if (getMQTLastRefreshed().equals(""))
    		return Utils.mri(AcsMriKeys_db.NEVER);
    	else {
    		return Utils.formatTimestampForDisplay(getMQTLastRefreshed(), 3, 2);
    	}
    }

    /**
     * Maps each two-letter isolation code to its localized name. An unknown or empty code yields
     * blank.
     */
    public String getDisplayMQTCommitIsolationLevel(DBEnvironment dbenv) {
    	if (getMQTCommitIsolationLevel().equals("NC"))
    		return Utils.mri(AcsMriKeys_db.NO_COMMIT);
    	else if (getMQTCommitIsolationLevel().equals("UR"))
    		return Utils.mri(AcsMriKeys_db.UNCOMMITTED_READ);
    	else if (getMQTCommitIsolationLevel().equals("CS"))
    		return Utils.mri(AcsMriKeys_db.CURSOR_STABILITY);
    	else if (getMQTCommitIsolationLevel().equals("CL"))
    		return Utils.mri(AcsMriKeys_db.CURSOR_STABILITY_WITH_KEEP_LOCKS);
    	else if (getMQTCommitIsolationLevel().equals("RS"))
    		return Utils.mri(AcsMriKeys_db.READ_STABILITY);
    	else if (getMQTCommitIsolationLevel().equals("RR"))
    		return Utils.mri(AcsMriKeys_db.REPEATABLE_READ);
    	else
    	    return "";
    }
    
    public String getDisplayIsRestoreDeferred(DBEnvironment dbenv) {
		return Utils.mri(isRestoreDeferred() ? CwbMriKeys_cwbmsg.CWB_MSG_YES: CwbMriKeys_cwbmsg.CWB_MSG_NO);
    }
    
    public String getDisplayIsPartitioned(DBEnvironment dbenv) {
		return Utils.mri(isPartitioned() ? CwbMriKeys_cwbmsg.CWB_MSG_YES: CwbMriKeys_cwbmsg.CWB_MSG_NO);
    }
    
    /**
     * A null guard kept in front of the enum lookup. The temporal setter already turns null into
     * NONE.
     */
    public String getDisplayTemporalType(DBEnvironment dbenv) {
    	return (m_temporalType==null?"":m_temporalType.getDisplayType(dbenv));
    }
    
    public String getDisplayVersioningStatus(DBEnvironment dbenv) {
    	return (m_versioningStatus==null?"":m_versioningStatus.getDisplayStatus(dbenv));
    }
       
    /**
     * Without a snapshot the table is new, so it always counts as pending. Otherwise a change is
     * reported on any difference in type, storage flags, access control, period, label text, or
     * temporal, MQT or partitioning attributes, or on any new, altered or dropped dependent. The
     * || chain stops at the first hit, so the dependent scans, which may load lists from the
     * server, run only when every earlier test found nothing.
     */
    public boolean areChangesPending(DBEnvironment dbenv)
    {
    	if (getClone() == null)  // Always pending save of new table definition
    		return true;
    	
        return getType().equals(m_clone.getType()) == false
    		|| isVolatile()   != m_clone.isVolatile() 
        	|| isMediaPreferenceSSD()   != m_clone.isMediaPreferenceSSD() 
        	|| isKeepInMemory()   != m_clone.isKeepInMemory() 
        	|| isRowAccessControl()  != m_clone.isRowAccessControl() 
        	|| isColumnAccessControl()  != m_clone.isColumnAccessControl() 
        	|| isSystemPeriodDefined()  != m_clone.isSystemPeriodDefined() 
        	|| getText().equals(m_clone.getText()) == false
        	|| areTemporalChangesPending(dbenv) 
        	|| areMQTAttributeChangesPending()
        	|| arePartitioningChangesPending()
        	|| anyColumnsAddedChangedOrDeleted(dbenv)
        	|| anyConstraintsAddedOrChanged(dbenv)
        	|| anyPartitionsAddedOrChanged(dbenv)
        	|| areThereObjectsToDelete();
    } 
    
    /**
     * Before 7.3 this returns false whatever the values, because the release test short-circuits
     * ahead of the comparisons.
     */
    public boolean areTemporalChangesPending (DBEnvironment dbenv) {
    	if (getClone() == null)  // Always pending save of new table definition
    		return true;
    	
        return dbenv.atVRMOrHigher(Constants.V7R3M0) &&
			       (getTemporalType().equals(m_clone.getTemporalType()) == false
				 || getVersioningStatus().equals(m_clone.getVersioningStatus()) == false
			     || isOnDeleteAddExtraRow() != m_clone.isOnDeleteAddExtraRow());
	}
    
    // Called when the MQT attributes might have changed
    public boolean areMQTAttributeChangesPending () {
      	if (getClone() == null)  // Always pending save of new table definition
    		return true;
      	
        // Compares only the query text and the populate and optimization flags. Refresh mode and
        // maintained-by are left out, which matches getMQTClause writing fixed text for both.
        return getMQTQueryText().equals(m_clone.getMQTQueryText()) == false
        	|| isMQTPopulateTable() != m_clone.isMQTPopulateTable()
        	|| isMQTOptimizationEnabled() != m_clone.isMQTOptimizationEnabled();
    }
    
    // Called when the partitioning attributes might have changed
    public boolean arePartitioningChangesPending () {
      	if (getClone() == null)  // Always pending save of new table definition
    		return true;
      	
      	// Changes if the partitioning clause added / removed
        return isPartitioned() != m_clone.isPartitioned()
            || getPartitioningType() != m_clone.getPartitioningType()
            || getPartitionCount() != m_clone.getPartitionCount();
    }
    
    // If there are objects to drop - return true
    public boolean areThereObjectsToDelete() {
       // A list that was never created and an empty list both mean nothing to drop.
       return  m_columnsKeysAndPartitionsToDrop == null ? false : (m_columnsKeysAndPartitionsToDrop.size() > 0);
    }
    
    /**
	 * Keep track of any object 
 	 *  Columns and keys -
 	 *    either explicitly marked deleted 
 	 *    or existing on new tables - that we could create on save
 	 * Added to this list for drop when table changes and saved
	 */
	public DbObjectList getColumnsKeysAndPartitionsToDrop() {
		return m_columnsKeysAndPartitionsToDrop;
	}
	
	/**
 	 * When a column gets dropped
	 * then it may also mean that existing keys are dropped 
	 * Moving the dropped keys into m_columnsKeysAndPartitionsToDrop - will mean the column they
	 * referenced will not be found during the scripts that select on existing keys
	 * 
	 * So add the keys and partitions for display and selection only to this list
	 */
	public DbObjectList getKeysAndPartitionsAlreadyDropped() {
		return m_keysAndPartitionsAlreadyDropped;
	}
	
	/**
	 * When a column is dropped - then any related existing keys or partitions should be marked to drop
	 * and moved from the m_columnsKeysAndPartitionsToDrop list, so that when that list is processed the column itself can be dropped
	 * The partitions and keys that reference that column will not be found when it comes to building commands that relate to keys and partitions 
	 * which will cause problems - so these objects are moved in to their own list of m_keysAndPartitionsAlreadyDropped - which has
	 * the additional benefit that will mean informational comments can be generated for objects that are dropped
	 * 
	 */
	public void moveKeysAndPartitionsThatNoLongerExistToAlreadyDroppedList() {
		if (m_columnsKeysAndPartitionsToDrop == null)
			return;
		// Need to take out keys and partitions as the column will be gone before those scripts called
		for (int i=m_columnsKeysAndPartitionsToDrop.size()-1; i>=0;--i) {
			 DbObject object = m_columnsKeysAndPartitionsToDrop.get(i);
			 if (object instanceof PrimaryKey || object instanceof UniqueKey || object instanceof ForeignKey
					 || object instanceof CheckConstraint || object instanceof TablePartition) {
			    m_columnsKeysAndPartitionsToDrop.remove(i);  // Don't want to alter the column and try to drop the primary key first
			    
			    // Need to keep the keys and partitions that will be dropped around for display of script only
			    if (m_keysAndPartitionsAlreadyDropped == null)
			    	m_keysAndPartitionsAlreadyDropped=new DbObjectList();
			    m_keysAndPartitionsAlreadyDropped.add(object);
			}
		}
	}
	
    
    /**
     * Collects every primary key, unique key, foreign key, check constraint and partition in
     * CREATE state, in that order. Each getter may load its list on first use; if a load fails,
     * the failure is logged and the objects gathered so far are returned.
     */
    public DbObjectList getNewDependents (DBEnvironment dbenv) {
    	DbObjectList list = new DbObjectList();    	
    	try {
    		for (int i=0; i<getPrimaryKeyList(dbenv).size(); ++i) {
    			PrimaryKey key = (PrimaryKey)getPrimaryKeyList(dbenv).get(i);
    			if (key.getState() == State.CREATE)
    				list.add(key);
    		}
    		for (int i=0; i<getUniqueKeyList(dbenv).size(); ++i) {
    			UniqueKey key = (UniqueKey)getUniqueKeyList(dbenv).get(i);
    			if (key.getState() == State.CREATE)
    				list.add(key);
    		}
    		for (int i=0; i<getForeignKeyList(dbenv).size(); ++i) {
    			ForeignKey key = (ForeignKey)getForeignKeyList(dbenv).get(i);
    			if (key.getState() == State.CREATE)
    				list.add(key);
    		}
    		for (int i=0; i<getCheckConstraintList(dbenv).size(); ++i) {
    			CheckConstraint constraint = (CheckConstraint)getCheckConstraintList(dbenv).get(i);
    			if (constraint.getState() == State.CREATE)
    				list.add(constraint);
    		}
    		for (int i=0; i<getPartitionList(dbenv).size(); ++i) {
    			TablePartition partition = (TablePartition)getPartitionList(dbenv).get(i);
    			if (partition.getState() == State.CREATE)
    				list.add(partition);
    		}
    	} catch (Exception e) {
    		Utils.logException("Failed to get new dependent list",e);    		
    	}
    	return list;
    }
    
    @Override
    public DbObjectList getColumnList(DBEnvironment dbenv) throws Exception
	{
		// Loads only once: a new table starts empty, and an existing one reads its columns through
		// DbObjectList. The existing-column count is set only on this first load, so it reflects
		// the server's columns, or zero for a new table; later adds leave it unchanged.
		if (m_columnList == null)
		{
			if (getState() == State.CREATE)
				m_columnList = new DbObjectList();  // New table - start with blank list
 			else
				m_columnList = DbObjectList.getColumns(dbenv, this);
			setExistingColumnCount(m_columnList.size());
		}
		
		return m_columnList;
	}
    
    public void setColumnList(DbObjectList columnList)
    {
        // Replacing the list does not touch the existing-column count.
        m_columnList = columnList;
    }
    
    public boolean addColumn(Column column)
    {
		// Appends to the loaded list, so getColumnList must have run first. An EXISTING table
		// moves to ALTER, while a table already in CREATE or ALTER keeps its state.
		m_columnList.add(column);

		if (getState() == State.EXISTING)
			setState(State.ALTER);
		
		return true;
    }
    
    /**
     * Check the column's settings against the table and the other columns
     * 
     * A UDT based column must be in the same ASP as the table
     * 
     * Check for name matching - base checks on the column already in the column list -
     * but we need to also check for matching names for existing columns that have not yet
     * been saved before a different UDT column is dropped on.
     * 
     * e.g. Drop two  UDT columns onto the column before the first one and name it COL6 and the second COL7 before you 
     * save the table
     * 
     * When dropping the second column you won't be allowed to save it as COL6 because that's what the first column in the list is called - but
     * the other new column also has that name - so have to change the name to be unique (validated at save time otherwise
     * table alter fails)
     */
    public boolean isColumnUnique(Column column, Column editedColumn, boolean bCheckNameMatching, DBEnvironment dbenv) throws Exception
	{	
    	// column contains the object being edited new or existing - check settings against table - and other columns
    	// editedColumn is the original object being edited if it already exists
    	if (column.isBasedOnUDT(dbenv))
    	{
    		// All UDT based columns must be in the same ASP or we can't save
    		DistinctType distinctType = DbObjectFactory.createDistinctType (column.getUDTName(), column.getUDTSchema());
    		// The type details are fetched only for the ASP check. A retrieval failure is
    		// swallowed, so the comparison then uses whatever ASP the factory-built type object
    		// holds.
    		try {
    	      distinctType.retrieveData(dbenv);
    		} catch (Exception e) {
    			// Type details could not be retrieved - ignore
    		}
    		// Compares against m_asp, the table's ASP field from the superclass. A mismatch
    		// rejects the column with a localized message that names it.
    		if (distinctType.getAsp() != m_asp)
    			throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_UDT_NOT_IN_TABLE_ASP, column.getDisplayName()));
    	}
    	
    	// No identity, rowID or rowChange column allowed in a versioned system period temporal table
    	if (isSystemTemporalTable() == true && isVersioningEnabled()) {
    	  // This test looks at columns already in the list, not at the candidate itself. Any edit
    	  // is therefore rejected while a versioned system-period table holds an identity, ROWID
    	  // or row-change column.
    	  if (getIdentityColumn(dbenv) != null 
    		|| getROWIDColumn(dbenv) != null
    		|| getRowChangeColumn(dbenv) != null)
    	  throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_GENERATED_TYPE_NOT_ALLOWED_IN_VERSIONED_TABLE, column.getDisplayName()));
    	}
    	
		// Uses the column field directly, so the list must already be loaded. Both the candidate
		// and the original being edited are skipped, so a column is never compared with itself.
		for (int x=0; x<m_columnList.size(); x++)
		{
			Column otherColumn = (Column)m_columnList.get(x);
			
			if (column == otherColumn || editedColumn == otherColumn)
				continue;  // Skip over check for the actual column being edited
						
			if (bCheckNameMatching)
			{
			  // Four cross checks follow: SQL name against SQL name, SQL name against the other
			  // column's system name, system name against system name, and system name against the
			  // other column's SQL name. Example: naming a new column COL6 when another column has
			  // system name COL6 fails the second check.
			  if (column.getName().equals(otherColumn.getName()))
			  {
				throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SQL_NAME,
						                      column.getDisplayName()));
			  }
			  
			  if (column.getName().equals(otherColumn.getSystemName()))
			    throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SHORT_NAME,
                                              column.getDisplayName()));	
			  
			  // A generated system name is not checked against the other system names 
			  if (!(column.getSystemName() instanceof SystemGeneratedIdentifier) && column.getSystemName().equals(otherColumn.getSystemName()))
			    throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SHORT_NAME,
                                              column.getDisplayName()));
			    
			  if (column.getSystemName().equals(otherColumn.getName()))
				throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SQL_NAME,
                                              column.getDisplayName())); 
			} // bCheckNameMatching
			
			// Can have only one column of each generated type
			if (!column.getName().equals(otherColumn.getName()))
			{
			  // The generated-type checks run only when the two SQL names differ. The message
			  // parameters name both columns and the candidate's generated-value text.
			  Object[] messageParms = { column.getDisplayName(), otherColumn.getDisplayName(), column.getDisplayGeneratedValue(dbenv) }; 
			
			  if (column.isIdentity() && otherColumn.isIdentity())  
		        throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, messageParms));
			  if (column.isRowID() && otherColumn.isRowID())  
		        throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, messageParms));    
			  if (column.isRowChangeTimestamp() && otherColumn.isRowChangeTimestamp()) 
			    throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, messageParms));    
			  if (column.isRowBeginTimestamp() && otherColumn.isRowBeginTimestamp()) 
			    throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, messageParms));           
			  if (column.isRowEndTimestamp() && otherColumn.isRowEndTimestamp())  
			    throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, messageParms));           
		      if (column.isTransactionStartIDTimestamp() && otherColumn.isTransactionStartIDTimestamp())  
			    throw new Exception(Utils.mri(AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, messageParms));
			}
		}

		// All consistent as columns go 
		return true; 
	}
    
    /**
     * Constraint names are shared by keys and check constraints
     */
    public boolean isConstraintNameUnique(SQLIdentifier sqlName, DBEnvironment dbenv) throws Exception {
    	// Any generated name is always unique
    	if (sqlName instanceof SQLGeneratedIdentifier)
    		return true;
    	
    	// All four constraint kinds share one name space, so their lists are merged into one for
    	// the search.
    	DbObjectList otherList = new DbObjectList();
    	// If a list cannot be loaded, the check continues against the lists merged before the
    	// failure.
    	try 
    	{
			otherList.append(getPrimaryKeyList(dbenv));
			otherList.append(getUniqueKeyList(dbenv));
			otherList.append(getForeignKeyList(dbenv));
			otherList.append(getCheckConstraintList(dbenv));
    	}
    	catch (Exception e)
    	{
    		// Just log that the constraint lists cannot be retrieved - and leave it up to execution time to 
    		// flag error on saving table definition
    	    Utils.logException("Exception retrieving constraint lists - constraint name checking may not be valid", e);
    	}
    	
		// Matches on SQL name equality. The method returns true or throws; a clash never yields
		// false.
		for ( int i = 0; i < otherList.size(); i++ )
		{
			if (sqlName.equals(otherList.get(i).getName()) )
			  throw new Exception(Utils.mri(AcsMriKeys_db.CONSTRAINT_NAME_NOT_UNIQUE, sqlName.toDisplay()));
		}
		
		return true;
    }

    public boolean anyColumnsAddedChangedOrDeleted (DBEnvironment dbenv) {
    	// Short-circuits, so deletions are looked for only when no column is new or altered.
    	return anyColumnsAddedOrChanged(dbenv) || anyColumnsDeleted(dbenv);
    }
    
	public boolean anyColumnsAddedOrChanged (DBEnvironment dbenv) {
		try
		{
			// Reading the list may trigger its first load. A load failure is logged and reported
			// as no change.
			for (int x=0; x<getColumnList(dbenv).size(); x++)
			{
				if (((Column)getColumnList(dbenv).get(x)).getState() == State.CREATE
						|| ((Column)getColumnList(dbenv).get(x)).getState() == State.ALTER )
					return true;
			}
		} catch (Exception e) {
      		Utils.logException(Table.class.getCanonicalName()+".anyColumnsChanged",e);  
      		return false;
		}
		
		return false;
	}

	public boolean anyColumnsDeleted (DBEnvironment dbenv) {
		try
		{
			// Only columns in the drop queue count; queued keys, constraints and partitions do
			// not.
			if (m_columnsKeysAndPartitionsToDrop!= null)	{
			  for (int x=0; x<m_columnsKeysAndPartitionsToDrop.size(); x++)
			  {
        	   if (m_columnsKeysAndPartitionsToDrop.get(x) instanceof Column)
		         return true;
			  }
			  
			  return false;
			}
			
			return false;
		} catch (Exception e) {
      		Utils.logException(Table.class.getCanonicalName()+".anyColumnsDeleted",e);  
      		return false;
		}
	}
	
	// Was there any new or changed constraints associated with this table
	public boolean anyConstraintsAddedOrChanged(DBEnvironment dbenv) {
		try
		{
			 // Stops at the first CREATE or ALTER entry across the four constraint lists. Removed
			 // constraints have already been taken out of these lists and queued, and
			 // areThereObjectsToDelete reports them instead.
			 for (int x=0; x<getPrimaryKeyList(dbenv).size(); x++)
			 {
				 PrimaryKey primaryKey = (PrimaryKey)getPrimaryKeyList(dbenv).get(x);
				 if (primaryKey.getState() == State.CREATE	|| primaryKey.getState() == State.ALTER)
					 return true;
			 }
			 
			 for (int x=0; x<getUniqueKeyList(dbenv).size(); x++)
			 {
				 UniqueKey uniqueKey = (UniqueKey)getUniqueKeyList(dbenv).get(x);
				 if (uniqueKey.getState() == State.CREATE	|| uniqueKey.getState() == State.ALTER)
					 return true;
			 }
			 
			 for (int x=0; x<getForeignKeyList(dbenv).size(); x++)
			 {
				 ForeignKey foreignKey = (ForeignKey)getForeignKeyList(dbenv).get(x);
				 if (foreignKey.getState() == State.CREATE	|| foreignKey.getState() == State.ALTER)
					 return true;
			 }
			 
			 for (int x=0; x<getCheckConstraintList(dbenv).size(); x++)
			 {
				 CheckConstraint checkConstraint = (CheckConstraint)getCheckConstraintList(dbenv).get(x);
				 if (checkConstraint.getState() == State.CREATE	|| checkConstraint.getState() == State.ALTER)
					 return true;
			 }
			 
			 return false;
		} catch (Exception e) {
      		Utils.logException(Table.class.getCanonicalName()+".anyConstraintsAddedOrChanged",e);  
      		return false;
		}		 
	}
	
	// Was there any new or changed partitions associated with this table
	public boolean anyPartitionsAddedOrChanged(DBEnvironment dbenv) {
		try
		{
			 // Like the constraint scan, this stops at the first new or altered partition, and a
			 // list load failure counts as no change.
			 for (int x=0; x<getPartitionList(dbenv).size(); x++)
			 {
				 TablePartition partition = (TablePartition)getPartitionList(dbenv).get(x);
				 if (partition.getState() == State.CREATE || partition.getState() == State.ALTER)
					 return true;
			 }
			 
			 return false;
		} catch (Exception e) {
      		Utils.logException(Table.class.getCanonicalName()+".anyPartitionsAddedOrChanged",e);  
      		return false;
		}
	}
	
	public DbObjectList getColumnsAndForeignKeysDependentOnObjectsInTheASP(int asp,DBEnvironment dbenv)
	{
		// Gathers new columns whose distinct type lives in the given ASP and new foreign keys
		// whose parent table is in it. The column and foreign-key fields are used directly, so
		// both lists must be loaded. A type whose details cannot be fetched is still compared
		// after the failure is logged.
		DbObjectList columnsDependentOnDistinctTypesInASP = new DbObjectList();
		for (int x=0; x<m_columnList.size(); x++)
		{
			Column col = (Column)m_columnList.get(x);
			if (col.getState() == State.CREATE && col.isBasedOnUDT(dbenv))
			{
				DistinctType distinctType = DbObjectFactory.createDistinctType (col.getUDTName(), col.getUDTSchema());
				
				try {
				 distinctType.retrieveData(dbenv);
				} catch (Exception e) {
		      		Utils.logException("Couldn't retrieve type details",e);  
				}
				if (distinctType.getAsp() == asp)
					columnsDependentOnDistinctTypesInASP.add(col);
			}			
		}
		
		for (int x=0; x<m_foreignKeyList.size(); x++) {
			ForeignKey key = (ForeignKey)m_foreignKeyList.get(x);
			// Only foreign keys still in CREATE state are considered.
			if (key.getState() == State.CREATE && key.getParentTable().getAsp() == asp)
				columnsDependentOnDistinctTypesInASP.add(key);
		}
		
		return columnsDependentOnDistinctTypesInASP;
	}
	
	public DbObjectList getConstraintsDependentOnThisColumn (Column column) {
		// Matches by SQL column name against the bound key-column objects of primary, unique and
		// foreign keys; check constraints and partitions are not examined. All three key fields
		// must already be loaded.
		DbObjectList constraintsDependentOnThisColumn = new DbObjectList();
		
		// Check if any primary key includes this column - if so mark it as being dependent
		for (int y=0; y<m_primaryKeyList.size(); y++)
		{
			PrimaryKey primaryKey = (PrimaryKey)m_primaryKeyList.get(y);
			DbObjectList keyColumns = primaryKey.getKeyColumnList();
			for (int z=0; z<keyColumns.size(); z++)
			{
			  if (column.getName().equals(keyColumns.get(z).getName()))				
			     constraintsDependentOnThisColumn.add(primaryKey);				
			}
		}
		
		// Check if any unique key includes this column - if so mark it as being dependent
		for (int y=0; y<m_uniqueKeyList.size(); y++)
		{
			UniqueKey uniqueKey = (UniqueKey)m_uniqueKeyList.get(y);
			DbObjectList keyColumns = uniqueKey.getKeyColumnList();
			for (int z=0; z<keyColumns.size(); z++)
			{
			  if (column.getName().equals(keyColumns.get(z).getName()))				
			     constraintsDependentOnThisColumn.add(uniqueKey);				
			}
		}
		
		// Check if any foreign key includes this column - if so mark it as being dependent
		for (int y=0; y<m_foreignKeyList.size(); y++)
		{
			ForeignKey foreignKey = (ForeignKey)m_foreignKeyList.get(y);
			DbObjectList keyColumns = foreignKey.getKeyColumnList();
			for (int z=0; z<keyColumns.size(); z++)
			{
			  if (column.getName().equals(keyColumns.get(z).getName()))				
			     constraintsDependentOnThisColumn.add(foreignKey);				
			}
		}
		
		return constraintsDependentOnThisColumn;		
	}
	
	// Get the active objects in a list when given a list of names
	public DbObjectList getColumnObjectsForGivenNames(Vector<SQLIdentifier> existingColumnNames,DBEnvironment dbenv)
	{
		// The result follows the order of the given names, not the column order. A name with no
		// matching column is skipped, and the break keeps only the first column with that name.
		// Example: names (B, A) over columns A, B, C give B, A.
		DbObjectList existingColumns = new DbObjectList();
		
		try {
		 for (int x=0; x<existingColumnNames.size(); x++)
		 {
			for (int y=0; y<getColumnList(dbenv).size(); y++)
			{
				Column column = (Column)getColumnList(dbenv).get(y);
				if (column.getName().equals(existingColumnNames.get(x)))
				{
					existingColumns.add(column);
					break;
				}
			}			
		 }
		} catch (Exception e) {
      		// A failure while loading columns is logged, and the matches found so far are
      		// returned.
      		Utils.logException(Table.class.getCanonicalName()+".getColumnObjectsForGivenNames",e);  			
		}
		
		return existingColumns;
	}
	
	// Get the active objects in a list when they are not in the list of names
		public DbObjectList getColumnObjectsExceptForGivenNames(Vector<SQLIdentifier> excludedColumnNames,DBEnvironment dbenv)
	{
		// Keeps the table's column order and leaves out any column whose SQL name is in the
		// excluded list. Example: columns A, B, C with B excluded give A, C.
		DbObjectList existingColumns = new DbObjectList();
		
		try {
		 for (int x=0; x<getColumnList(dbenv).size(); x++)
		 {
			Column columnToCheck = (Column)getColumnList(dbenv).get(x);			
			boolean bAddtoList = true;
			for (int y=0; y<excludedColumnNames.size(); y++)
			{
				if (columnToCheck.getName().equals(excludedColumnNames.get(y)))
				{
					bAddtoList = false;
					break;
				}
			}
			
			if (bAddtoList)
			  existingColumns.add(columnToCheck);			
		 }
		} catch (Exception e) {
      		Utils.logException(Table.class.getCanonicalName()+".getColumnObjectsExceptForGivenNames",e);  			
		}
		
		return existingColumns;
	}
	
	/**
	 * Returns the first column whose generated type equals the requested one, or null when there
	 * is none or the column list cannot be loaded. The getters below are thin wrappers for each
	 * generated kind.
	 */
	private Column getSpecialGeneratedColumn(Column.GENERATED_TYPE type, DBEnvironment dbenv) {
		try {
		  DbObjectList columns = getColumnList(dbenv); 
		  for (int x=0; x< columns.size(); x++) {
			Column column = (Column) columns.get(x);
			if (type.equals(column.getGeneratedType()))  // ie. is of generate type passed in
			  return column;
		  }
		} catch(Exception e) {
      		Utils.logException(Table.class.getCanonicalName()+".getSpecialGeneratedColumn",e);  
		}
		
		return null;
	}
	
	public Column getIdentityColumn(DBEnvironment dbenv) {
		return getSpecialGeneratedColumn(Column.GENERATED_TYPE.IDENTITY, dbenv);
	}
	
	public Column getROWIDColumn(DBEnvironment dbenv) {
		return getSpecialGeneratedColumn(Column.GENERATED_TYPE.ROWID, dbenv);
	}
	
	public Column getRowChangeColumn(DBEnvironment dbenv) {
		return getSpecialGeneratedColumn(Column.GENERATED_TYPE.ROW_CHANGE, dbenv);
	}
	
	public Column getTemporalBeginColumn(DBEnvironment dbenv) {
		return getSpecialGeneratedColumn(Column.GENERATED_TYPE.ROW_BEGIN, dbenv);
	}
	
	public Column getTemporalEndColumn(DBEnvironment dbenv) {
		return getSpecialGeneratedColumn(Column.GENERATED_TYPE.ROW_END, dbenv);
	}
	
	public Column getTemporalTransactionStartIDColumn(DBEnvironment dbenv) {
		return getSpecialGeneratedColumn(Column.GENERATED_TYPE.TRANSACTION_START_ID, dbenv);
	}
	
	// Get the active objects in a list when they are not in the given list of columns
	public DbObjectList getColumnObjectsExceptForGivenColumns(DbObjectList excludedColumns,DBEnvironment dbenv)
	{
		// Unlike the name-based variant, exclusion here is by object identity, so an equal but
		// distinct Column object is not excluded.
		DbObjectList existingColumns = new DbObjectList();
		
		try {
		 for (int x=0; x<getColumnList(dbenv).size(); x++)
		 {
			Column columnToCheck = (Column)getColumnList(dbenv).get(x);			
			boolean bAddtoList = true;
			for (int y=0; y<excludedColumns.size(); y++)
			{
				if (columnToCheck == excludedColumns.get(y))
				{
					bAddtoList = false;
					break;
				}
			}
			
			if (bAddtoList)
			  existingColumns.add(columnToCheck);			
		 }
		} catch (Exception e) {
      		Utils.logException(Table.class.getCanonicalName()+".getColumnObjectsExceptForGivenColumns",e);  			
		}
		
		return existingColumns;
	}
		
	public boolean removeColumn(Column column,DBEnvironment dbenv) throws Exception
	{
		boolean bFoundColumn = false;
		
		int x;
		// Searches from the end by identity. The break skips the decrement, so x is left at the
		// found index.
		for (x=m_columnList.size()-1; !bFoundColumn && x>-1; x--)
		{
			if (m_columnList.get(x) == column)
			{
				bFoundColumn = true;
				break;
			}
		}
		
		if (!bFoundColumn)
			return false;
		
		// The table moves to ALTER before the last-column check below, so a refused removal still
		// leaves a formerly EXISTING table in ALTER state.
		if (getState() == State.EXISTING)  
			setState(State.ALTER);
		
		// Only columns that exist on the server are marked DROP and queued; a column still in
		// CREATE state is just taken out of the list. Example: with three existing columns,
		// removing one leaves the count at 2 and queues a DROP for it.
		if (column.getState() == State.EXISTING || column.getState() == State.ALTER)
		{
			if (getExistingColumnCount() == 1)
				throw new Exception(Utils.mri(AcsMriKeys_db.CANNOT_REMOVE_LAST_EXISTING_COLUMN));
			
			setExistingColumnCount(getExistingColumnCount() - 1);			
			column.setState(State.DROP);
			
			if (m_columnsKeysAndPartitionsToDrop == null)
				m_columnsKeysAndPartitionsToDrop=new DbObjectList();			
			m_columnsKeysAndPartitionsToDrop.add(column);
		}
		
		// The column leaves the visible list either way. A dropped one lives on only in the drop
		// queue.
		m_columnList.remove(x);
		
		return true;
	}
	
	public boolean moveColumnUp(Column c)
	{
		// Swaps the column with its predecessor. The swap reads the entry at x-1, so the column
		// must not be first. Any exception from the search or swap is logged at fine level and
		// returns false.
		try {
			boolean bFoundColumn = false;
			
			int x;
			for (x=0; !bFoundColumn && x<m_columnList.size(); x++)
			{
				if (m_columnList.get(x) == c)
				{
					bFoundColumn = true;
					break;
				}
			}
			
			if (!bFoundColumn)
				return false;		
			
			Column c2 = (Column)m_columnList.get(x-1);
			m_columnList.set(x-1, m_columnList.get(x));
			m_columnList.set(x, c2);
			return true;
		} catch (Exception e) {
			AcsLogUtil.logFine(e.getMessage());
			return false;
		}
	}
	
	public boolean moveColumnDown(Column c)
	{
		// Mirror of moveColumnUp, swapping with the entry at x+1, so the column must not be last.
		try {
		boolean bFoundColumn = false;
		
		int x;
		for (x=m_columnList.size()-1; !bFoundColumn && x>-1; x--)
		{
			if (m_columnList.get(x) == c)
			{
				bFoundColumn = true;
				break;
			}
		}
		
		if (!bFoundColumn)
			return false;
		
		Column c2 = (Column)m_columnList.get(x + 1);
		m_columnList.set(x + 1, m_columnList.get(x));
		m_columnList.set(x, c2);
		return true;
	} catch (Exception e) {
		AcsLogUtil.logFine(e.getMessage());
		return false;
	}
	}
	
	public DbObjectList getPrimaryKeyList(DBEnvironment dbenv) throws Exception
	{
		// Loads once from the constraint catalog, filtered to PRIMARY KEY for this table's name
		// and schema, then binds each key's column names to Column objects. That binding goes
		// through getColumnObjectsForGivenNames, which also loads the column list if needed.
		if (m_primaryKeyList == null)
		{
			if (getState() == State.CREATE)
				m_primaryKeyList = new DbObjectList();
			else
			{
				m_primaryKeyList = DbObjectList.getConstraints(dbenv, null, getName(), null, 
						      getSchema(), "PRIMARY KEY", null, false);
				for (int n = 0; n < m_primaryKeyList.size(); n++)
				{
					PrimaryKey pk =(PrimaryKey)m_primaryKeyList.get(n);
					pk.setKeyColumnList(getColumnObjectsForGivenNames(pk.getKey().getColumnNameObjects(),dbenv));
				}
			}
		}
		
		return m_primaryKeyList;
	}
	
	public void setPrimaryKeyList(DbObjectList primaryKeyList)
	{
		m_primaryKeyList = primaryKeyList;
	}
	
	public boolean addPrimaryKey(PrimaryKey primaryKey)
	{
		// A table holds at most one primary key. If one is already listed, nothing changes and
		// false is returned; the list must already be loaded.
		if ( m_primaryKeyList.size() > 0 )
			return false;
		
		m_primaryKeyList.add(primaryKey);
		
		if (getState() == State.EXISTING)
			setState(State.ALTER);
		
		return true;
	}
	
	public boolean removePrimaryKey(PrimaryKey primaryKey)
	{
		// Follows the same pattern as removeColumn: an identity search from the end, an EXISTING
		// table moves to ALTER, and a key that exists on the server is marked DROP and queued,
		// while a CREATE key is just forgotten. Any exception is logged at fine level and gives
		// false.
		try {
			boolean bFoundPrimaryKey = false;			
			int x;
			for (x=m_primaryKeyList.size()-1; !bFoundPrimaryKey && x>-1; x--)
			{
				if (m_primaryKeyList.get(x) == primaryKey)
				{
					bFoundPrimaryKey = true;
					break;
				}
			}
			
			if (!bFoundPrimaryKey)
				return false;		
			
			if (getState() == State.EXISTING)
				setState(State.ALTER);
			
			if (primaryKey.getState() == State.EXISTING || primaryKey.getState() == State.ALTER)
			{			
				primaryKey.setState(State.DROP);
			
			  if (m_columnsKeysAndPartitionsToDrop == null)
				m_columnsKeysAndPartitionsToDrop=new DbObjectList();			
			  m_columnsKeysAndPartitionsToDrop.add(primaryKey);
			}
			
			m_primaryKeyList.remove(x);
			return true;
		} catch (Exception e) {
			AcsLogUtil.logFine(e.getMessage());
			return false;
		}
	}
	
	public DbObjectList getUniqueKeyList(DBEnvironment dbenv) throws Exception
	{
		// Same lazy load as the primary-key list, but filtered to UNIQUE constraints.
		if (m_uniqueKeyList == null)
		{
			if (getState() == State.CREATE)
				m_uniqueKeyList = new DbObjectList();
			else
			{
				m_uniqueKeyList = DbObjectList.getConstraints(dbenv, null, getName(), null, 
						      getSchema(), "UNIQUE", null, false);
				
				for (int n = 0; n < m_uniqueKeyList.size(); n++)
				{
					UniqueKey uk =(UniqueKey)m_uniqueKeyList.get(n);
					uk.setKeyColumnList(getColumnObjectsForGivenNames(uk.getKey().getColumnNameObjects(),dbenv));
				}
			}
		}
		
		return m_uniqueKeyList;
	}
	
	public void setUniqueKeyList(DbObjectList uniqueKeyList)
	{
		m_uniqueKeyList = uniqueKeyList;
	}
	
	public boolean addUniqueKey(UniqueKey uniqueKey)
	{
		// Applies no count limit and no duplicate check; name clashes are tested separately by
		// isConstraintNameUnique.
		m_uniqueKeyList.add(uniqueKey);
		
		if (getState() == State.EXISTING)
			setState(State.ALTER);
		
		return true;
	}
	
	public boolean removeUniqueKey(UniqueKey uniqueKey)
	{
		// Mirrors removePrimaryKey for unique keys.
		try {
			boolean bFoundUniqueKey = false;			
			
			int x;
			for (x=m_uniqueKeyList.size()-1; !bFoundUniqueKey && x>-1; x--)
			{
				if (m_uniqueKeyList.get(x) == uniqueKey)
				{
					bFoundUniqueKey = true;
					break;
				}
			}
			
			if (!bFoundUniqueKey)
				return false;		
			
			if (getState() == State.EXISTING)  
				setState(State.ALTER);
			
			if (uniqueKey.getState() == State.EXISTING || uniqueKey.getState() == State.ALTER)
			{		
				uniqueKey.setState(State.DROP);
			
			  if (m_columnsKeysAndPartitionsToDrop == null)
				m_columnsKeysAndPartitionsToDrop=new DbObjectList();			
			  m_columnsKeysAndPartitionsToDrop.add(uniqueKey);
			}
			
			m_uniqueKeyList.remove(x);
			return true;
		} catch (Exception e) {
			AcsLogUtil.logFine(e.getMessage());
			return false;
		}
	}
	
	public DbObjectList getForeignKeyList(DBEnvironment dbenv) throws Exception
	{
		// Loaded through the foreign-key catalog query rather than the general constraint query,
		// then bound to Column objects like the other keys.
		if (m_foreignKeyList == null)
		{
			if (getState() == State.CREATE)
				m_foreignKeyList = new DbObjectList();
			else
			{
				m_foreignKeyList = DbObjectList.getForeignKeys(dbenv, null, getName(), 
					null, getSchema(), false);
			
			  for (int n = 0; n < m_foreignKeyList.size(); n++)
			  {
				ForeignKey fk =(ForeignKey)m_foreignKeyList.get(n);
				// setKeyColumnList used by scripting to generate correct foreign key definition
				fk.setKeyColumnList(getColumnObjectsForGivenNames(fk.getKey().getColumnNameObjects(),dbenv));
			  }
			}
		}
		
		return m_foreignKeyList;
	}
	
	public void setForeignKeyList(DbObjectList foreignKeyList)
	{
		m_foreignKeyList = foreignKeyList;
	}
	
	public boolean addForeignKey(ForeignKey foreignKey)
	{
		m_foreignKeyList.add(foreignKey);
		
		if (getState() == State.EXISTING)
			setState(State.ALTER);
		
		return true;
	}
	
	public boolean removeForeignKey(ForeignKey foreignKey)
	{
		// Mirrors removePrimaryKey for foreign keys.
		try {
			boolean bFoundForeignKey = false;			
			int x;
			for (x=m_foreignKeyList.size()-1; !bFoundForeignKey && x>-1; x--)
			{
				if (m_foreignKeyList.get(x) == foreignKey)
				{
					bFoundForeignKey = true;
					break;
				}
			}
			
			if (!bFoundForeignKey)
				return false;		
			
			if (getState() == State.EXISTING)
				setState(State.ALTER);
			
			if (foreignKey.getState() == State.EXISTING || foreignKey.getState() == State.ALTER)
			{		
				foreignKey.setState(State.DROP);
			
			  if (m_columnsKeysAndPartitionsToDrop == null)
				m_columnsKeysAndPartitionsToDrop=new DbObjectList();			
			  m_columnsKeysAndPartitionsToDrop.add(foreignKey);
			}
			
			m_foreignKeyList.remove(x);
			return true;
		} catch (Exception e) {
			AcsLogUtil.logFine(e.getMessage());
			return false;
		}
	}
	
	public DbObjectList getCheckConstraintList(DBEnvironment dbenv) throws Exception
	{
		// Unlike the key lists, no key-column binding is done for check constraints after loading.
		if (m_checkConstraintList == null)
		{
			if (getState() == State.CREATE)
				m_checkConstraintList = new DbObjectList();
			else
			  m_checkConstraintList = DbObjectList.getCheckConstraints(dbenv, null, 
					null, getName(), getSchema(), null, false);
		}
		
		return m_checkConstraintList;
	}
	
	public void setCheckConstraintList(DbObjectList checkConstraintList)
	{
		m_checkConstraintList = checkConstraintList;
	}
	
	public boolean addCheckConstraint(CheckConstraint checkConstraint)
	{
		m_checkConstraintList.add(checkConstraint);
		
		if (getState() == State.EXISTING)
			setState(State.ALTER);
		
		return true;
	}
	
	public boolean removeCheckConstraint(CheckConstraint checkConstraint)
	{
		// Mirrors removePrimaryKey for check constraints.
		try {
			boolean bFoundCheckConstraint = false;			
			int x;
			for (x=m_checkConstraintList.size()-1; !bFoundCheckConstraint && x>-1; x--)
			{
				if (m_checkConstraintList.get(x) == checkConstraint)
				{
					bFoundCheckConstraint = true;
					break;
				}
			}
			
			if (!bFoundCheckConstraint)
				return false;		
			
			if (getState() == State.EXISTING)
				setState(State.ALTER);
			
			if (checkConstraint.getState() == State.EXISTING || checkConstraint.getState() == State.ALTER)
			{		
				checkConstraint.setState(State.DROP);
			
			  if (m_columnsKeysAndPartitionsToDrop == null)
				m_columnsKeysAndPartitionsToDrop=new DbObjectList();			
			  m_columnsKeysAndPartitionsToDrop.add(checkConstraint);
			}
			
			m_checkConstraintList.remove(x);
			return true;
		} catch (Exception e) {
			AcsLogUtil.logFine(e.getMessage());
			return false;
		}
	}
	
	public DbObjectList getPartitionList (DBEnvironment dbenv) throws Exception
	{
		// Loads once and, as a side effect, settles the partitioning flag, type and count. A new
		// table always starts unpartitioned. An existing table is queried only when isPartitioned
		// is already true, and an empty result resets it to unpartitioned.
		if (m_partitionList == null) {
			if (getState() == State.CREATE) {
				m_partitionList = new DbObjectList();
				setPartitioned(false);  // New table will not be partitioned
				setPartitioningType(PARTITIONING.NONE);
			} else if (isPartitioned()) {
				// Could be hash or range partitions
				m_partitionList = DbObjectList.getTablePartitions(dbenv, this);
				// Overwrites any count set earlier. For hash tables this loaded count is what the
				// snapshot later holds for comparison.
				m_partitionCount = m_partitionList.size();
				if (m_partitionList.size() > 0) {
				    // Only the first partition is inspected, so every partition is taken to share
				    // its kind.
				    if (((TablePartition)m_partitionList.get(0)).getType().equals("HASHPARTITION"))
					   setPartitioningType(PARTITIONING.HASH);
				    else
				    {
					  setPartitioningType(PARTITIONING.RANGE);

					  // Range partitioning - make sure attributes filled out 
					  for (int i=0; i<m_partitionList.size(); ++i) {
						 TablePartition partition = (TablePartition)m_partitionList.get(i);
						 // Range partitions fetch their boundary values one by one; a failure here
						 // propagates out of this getter.
						 partition.retrieveData(dbenv);
					  }
					}
				} else {
					setPartitioned(false);
					setPartitioningType(PARTITIONING.NONE);
				}
			} else {
				// Table not partitioned - can never hold partition data
				m_partitionList = new DbObjectList();
				setPartitioned(false);
				setPartitioningType(PARTITIONING.NONE);
			}
		}

		return m_partitionList;
	}

	public void setPartitionList (DbObjectList partitionList)
	{
		m_partitionList = partitionList;
	}
	
	public boolean addPartition (TablePartition partition)
	{
		// The list must be loaded. An exception from the append, such as when the list was never
		// loaded, is logged and gives false.
		try
		{			
		  m_partitionList.add(partition);

		  if (getState() == State.EXISTING)
			setState(State.ALTER);

		  return true;
		} catch (Exception e) {
			AcsLogUtil.logFine(e.getMessage());
			return false;
		}
	}
	
	public boolean removePartition(TablePartition partition) throws Exception
	{
		// Same pattern as removeColumn, with the extra rule that a partition that exists on the
		// server is queued for dropping.
		boolean bFoundPartition = false;
		
		int x;
		for (x=m_partitionList.size()-1; !bFoundPartition && x>-1; x--)
		{
			if (m_partitionList.get(x) == partition)
			{
				bFoundPartition = true;
				break;
			}
		}
		
		if (!bFoundPartition)
			return false;
		
		if (getState() == State.EXISTING)  
			setState(State.ALTER);
		
		if (partition.getState() == State.EXISTING || partition.getState() == State.ALTER)
		{			
			partition.setState(State.DROP);
			
			if (m_columnsKeysAndPartitionsToDrop == null)
				m_columnsKeysAndPartitionsToDrop=new DbObjectList();			
			m_columnsKeysAndPartitionsToDrop.add(partition);
		}
		
	    m_partitionList.remove(x);
		
		return true;
	}
	
	public boolean movePartitionUp (TablePartition partition)
	{
		// Swaps with the previous partition, so the partition must not be first. Any exception is
		// logged at fine level and gives false.
		try {
			boolean bFoundPartition = false;
			
			int x;
			for (x=0; !bFoundPartition && x<m_partitionList.size(); x++)
			{
				if (m_partitionList.get(x) == partition)
				{
					bFoundPartition = true;
					break;
				}
			}
			
			if (!bFoundPartition)
				return false;		
			
			TablePartition p = (TablePartition)m_partitionList.get(x-1);
			
			m_partitionList.set(x-1, m_partitionList.get(x));
			m_partitionList.set(x, p);
			
			return true;
		} catch (Exception e) {
				AcsLogUtil.logFine(e.getMessage());
				return false;
		}
	}
	
	public boolean movePartitionDown (TablePartition partition)
	{
		// Swaps with the next partition, so the partition must not be last.
		try {
			boolean bFoundPartition = false;
			
			int x;
			for (x=m_partitionList.size()-1; !bFoundPartition && x>-1; x--)
			{
				if (m_partitionList.get(x) == partition)
				{
					bFoundPartition = true;
					break;
				}
			}
			
			if (!bFoundPartition)
				return false;				
			
			TablePartition p = (TablePartition)m_partitionList.get(x + 1);
			m_partitionList.set(x + 1, m_partitionList.get(x));
			m_partitionList.set(x, p);
			
			return true;
		} catch (Exception e) {
			AcsLogUtil.logFine(e.getMessage());
			return false;
	    }	
	}
	
	/**
	 * Returns true or throws with a localized duplicate message. With no list loaded there is
	 * nothing to compare against, so it passes.
	 */
	public boolean isPartitionUnique(TablePartition p,
            TablePartition editedPartition,
            DBEnvironment dbenv)
     throws Exception
	{	
       if (m_partitionList == null)
    	  return true;
       
       // A generated name or number is not checked for duplicates
       boolean bPartitionNameSpecified = !(p.getSystemName() instanceof SystemGeneratedIdentifier);
       // Partition numbers are held as display text. A number still equal to the localized
       // system-generated label counts as unspecified and skips the number test.
       boolean bPartitionNumberSpecified = !p.getPartitionNumber().equals(Utils.mri(AcsMriKeys_db.SYSTEM_GENERATED));
       
       for (int x=0; x<m_partitionList.size(); x++)
       {
		  TablePartition partition = (TablePartition)m_partitionList.get(x);
		
          // Skips the candidate itself and the original being edited; editedPartition may be null
          // for a new partition.
          if (p == partition || (editedPartition != null && editedPartition == partition))
			  continue;
		
          if (bPartitionNameSpecified && p.getSystemName().equals(partition.getSystemName()))		 
			throw new Exception(Utils.mri(AcsMriKeys_db.DUPLICATE_PARTITION_NAME));
		  
		  // User specified a partition number
		  if (bPartitionNumberSpecified && p.getPartitionNumber().equals(partition.getPartitionNumber()))
		    throw new Exception(Utils.mri(AcsMriKeys_db.DUPLICATE_PARTITION_NUMBER));
		  
		  // If the start or end values are the same on any component of key
		  // then flag duplicate
		  for (int i=0; i<p.getParitionKeyList().size(); ++i) {
			// Key components are matched by position, so both partitions are expected to have key
			// lists of the same length. A shared start value or a shared end value on any one
			// component is enough: starts 10 and 10 with ends 20 and 30 count as a duplicate.
			TablePartitionKey pk = p.getParitionKeyList().get(i);
			TablePartitionKey ppk = partition.getParitionKeyList().get(i);
			
			if (pk.getStartValue().equals(ppk.getStartValue()) ||
			    pk.getEndValue().equals(ppk.getEndValue()))
			  throw new Exception(Utils.mri(AcsMriKeys_db.DUPLICATE_PARTITION_KEY));
		  }
       }
		
       return true;
	}
	
	/**
	 * Passes the table-level partitioning key to each partition so its key column names follow the
	 * table's. Without a key or a loaded list, it only logs.
	 */
	public void updatePartitionKeyColumnNames() {
		if (m_tablePartitioningKey == null || m_partitionList == null) {
			AcsLogUtil.logFine("No partitioning information available for updating partition key column names");
		} else {
		  for (int i=0; i<m_partitionList.size(); ++i) {
			TablePartition partition = (TablePartition)m_partitionList.get(i);
			partition.updatePartitionKeyColumnNames(m_tablePartitioningKey);
		  }
		}
	}
	
	/**
	 * Same delegation as updatePartitionKeyColumnNames, but refreshing each partition's keys from
	 * the table-level partitioning key.
	 */
	public void updatePartitionKeys() {
		if (m_tablePartitioningKey == null || m_partitionList == null) {
			AcsLogUtil.logFine("No partitioning information available for updating partition keys");
		} else {
		  for (int i=0; i<m_partitionList.size(); ++i) {
			TablePartition partition = (TablePartition)m_partitionList.get(i);
			partition.updatePartitionKeys(m_tablePartitioningKey);
		  }
		}
	}
	
	/**
	 *  Call this method to force IBM i to refresh an MQT table
	 *  @param dbenv The environment
     *  @throws Exception if the table is not an MQT table or the refresh fails
	 */
	public boolean refreshTable(DBEnvironment dbenv) throws Exception {
		// Only MQTs can be refreshed; others throw with the qualified name in the message. The
		// statement is REFRESH TABLE followed by the qualified SQL name.
		if (!isMQT()) throw new Exception(Utils.mri(AcsMriKeys_db.CANNOT_REFRESH_NON_MQT,getQualifiedDisplayName(dbenv)));
		StringBuilder cmd = new StringBuilder(250);		
		cmd.append("REFRESH TABLE "); //$NON-NLS-1$
		cmd.append(getQualifiedNameForSQL(dbenv));	
		AcsLogUtil.logFine("Refreshing table: " + cmd.toString());  //$NON-NLS-1$ 
		Statement stmt = null;
		// The statement is closed in finally, even when execution throws.
		try {
			stmt = dbenv.getConnection().createStatement();
			stmt.execute(cmd.toString());
		}
		finally { 
			 Utils.closeStmt(stmt);
		}
		return true;
	}
	
	/**
	 *  For new objects belonging to this particular table - 
	 *  columns, keys and check constraints
	 *  
	 *  Set the new objects to be in the same schema as the table
	 */
	public void setSchemaInNewDependents() { 
		// Columns
		for (int x=0; x<m_columnList.size(); x++)
		{
			// Only CREATE-state columns and constraints are moved to the table's SQL and system
			// schema. All five lists are used directly, so each must be loaded.
			if (((Column)m_columnList.get(x)).getState() == State.CREATE)
			{
			  m_columnList.get(x).setSchema(getSchema());
			  m_columnList.get(x).setSystemSchema(getSystemSchema());
			}
		}
		
		// Primary Keys
		for (int x=0; x<m_primaryKeyList.size(); x++)
		{
			if (((PrimaryKey)m_primaryKeyList.get(x)).getState() == State.CREATE)
			{
			  m_primaryKeyList.get(x).setSchema(getSchema());
			  m_primaryKeyList.get(x).setSystemSchema(getSystemSchema());
			}
		}
		
		// Unique Keys
		for (int x=0; x<m_uniqueKeyList.size(); x++)
		{
			if (((UniqueKey)m_uniqueKeyList.get(x)).getState() == State.CREATE)
			{
			  m_uniqueKeyList.get(x).setSchema(getSchema());
			  m_uniqueKeyList.get(x).setSystemSchema(getSystemSchema());
			}
		}
		
		// Foreign Keys
		for (int x=0; x<m_foreignKeyList.size(); x++)
		{
			if (((ForeignKey)m_foreignKeyList.get(x)).getState() == State.CREATE)
		    {
			  m_foreignKeyList.get(x).setSchema(getSchema());
			  m_foreignKeyList.get(x).setSystemSchema(getSystemSchema());
		    }
		}
		
		// Check Constraints
		for (int x=0; x<m_checkConstraintList.size(); x++)
		{
			if (((CheckConstraint)m_checkConstraintList.get(x)).getState() == State.CREATE)
			{
			  m_checkConstraintList.get(x).setSchema(getSchema());
			  m_checkConstraintList.get(x).setSystemSchema(getSystemSchema());
			}
		}
	}
	
	/**
	 * when a new column name is specified for an existing column - the keys that have been created with the old 
	 * column name need to be changed
	 * @param oldColumnName
	 * @param newColumnName
	 */
	public void updateConstraintsWithNewColumnName(SQLIdentifier oldColumnName, SQLIdentifier newColumnName)
	{
		// In each primary, unique and foreign key, the break limits renaming to the first element
		// that names the old column. All three key lists must be loaded.
		for (int x=0; x<m_primaryKeyList.size(); x++)
		{
			PrimaryKey pk = (PrimaryKey)m_primaryKeyList.get(x);
			
			Key key =  pk.getKey();
			for (int y=0; y<key.size(); y++)
			{
				KeyElement element = key.elementAt(y);
				if (element.getColumnName().equals(oldColumnName)) {
					element.setColumnName(newColumnName);
					break;
				}
			}
		}
		
		for (int x=0; x<m_uniqueKeyList.size(); x++)
		{
			UniqueKey uk = (UniqueKey)m_uniqueKeyList.get(x);
			Key key =  uk.getKey();
			for (int y=0; y<key.size(); y++)
			{
				KeyElement element = key.elementAt(y);
				if (element.getColumnName().equals(oldColumnName)) {
					element.setColumnName(newColumnName);
					break;
				}
			}		
		}
		
		for (int x=0; x<m_foreignKeyList.size(); x++)
		{
			ForeignKey fk = (ForeignKey)m_foreignKeyList.get(x);
			Key key =  fk.getKey();
			for (int y=0; y<key.size(); y++)
			{
				KeyElement element = key.elementAt(y);
				if (element.getColumnName().equals(oldColumnName)) {
					element.setColumnName(newColumnName);
					break;
				}
			}
		}
		
		// Check constraints and partitions are not updated here
	}

	/**
	 * Dispatches on the table's state. DROP yields one DROP TABLE statement, CREATE and ALTER
	 * assemble several operations, and EXISTING leaves the script null. Any exception is logged,
	 * and whatever had been built, possibly empty or null, is returned unsorted.
	 */
	@Override
	public Script getScript(DBEnvironment dbenv)
	{
		Script script = null;  // Return null if action is EXISTING - retrieved object needs no action
		try {
			String name = getQualifiedNameForSQL(dbenv);
			String qDisplayName= getQualifiedDisplayName(dbenv);
			
		switch(getState())
		{
			case DROP:
				// The trailing space lets delete append CASCADE or RESTRICT directly, giving for
				// example DROP TABLE S.T CASCADE.
				script = new Script(new ScriptOperation(40, 0, "DROP TABLE " + name + " ", true, //$NON-NLS-1$ //$NON-NLS-2$
						Utils.mri(AcsMriKeys_db.DELETING_OBJECT, qDisplayName, getDisplayType()), dbenv));
				break;

			case CREATE:
			{
				script = new Script();
				StringBuilder create = new StringBuilder(250);
				create.append("CREATE TABLE " + name + " "); //$NON-NLS-1$ //$NON-NLS-2$

				// From 7.1 on, a custom system name goes into the CREATE itself; earlier releases
				// get a RENAME afterwards. A generated system name, or one equal to the SQL name,
				// needs neither.
				if (dbenv.atVRMOrHigher(Constants.V7R1M0) && !m_systemName.equals(m_name) &&  // Handle system name at create time for V7R1 or later
					!(m_systemName instanceof SystemGeneratedIdentifier))
					create.append("FOR SYSTEM NAME " + m_systemName.toSqlObjectReference() + " ");
				
				// An MQT takes its columns from the query, so no column list, constraints or
				// partitioning are written for it; the storage clauses after this block still
				// apply.
				if (isMQT()) {
				    create.append("AS " + getMQTClause()); //$NON-NLS-1$
				}
				else {
					// Headings and labels from all columns are gathered into one LABEL ON COLUMN
					// statement each, rather than one per column.
					StringBuilder columnHeadings = new StringBuilder(250);
					columnHeadings.append("LABEL ON COLUMN " + name + " ( "); //$NON-NLS-1$
					StringBuilder columnLabels = new StringBuilder(250);
					columnLabels.append("LABEL ON COLUMN " + name + " ( "); //$NON-NLS-1$

					// Every column contributes several operations. The switch below keeps only
					// definitions, headings and labels by their action codes and ignores the rest.
					Script scriptOps = new Script();
					// Many commands for column as create and labels and headings
					for (int i = 0; i < getColumnList(dbenv).size(); i++)
						scriptOps.append(((Column) getColumnList(dbenv).get(i)).getScript(dbenv));

					boolean bColumnsWrittenOut = false;
					boolean bHeadingWrittenOut = false;
					boolean bLabelWrittenOut = false;

					// Column definitions are comma-joined inside the parentheses, and the flag
					// adds the separator only from the second entry on. Two columns give (c1 def,
					// c2 def and so on.
					create.append("("); //$NON-NLS-1$
					for (ScriptOperation op : scriptOps)
						switch(op.getAction())
						{
							case 3006:  // column definition
								if (bColumnsWrittenOut)
									create.append(", "); //$NON-NLS-1$
								create.append(op.getStatement());
								bColumnsWrittenOut = true;
								break;

							case 3100:  // column heading
								if (bHeadingWrittenOut)
									columnHeadings.append(", "); //$NON-NLS-1$
								columnHeadings.append(op.getStatement());
								bHeadingWrittenOut = true;
								break;

							case 3101:  // column label
								if (bLabelWrittenOut)
									columnLabels.append(", "); //$NON-NLS-1$
								columnLabels.append(op.getStatement());
								bLabelWrittenOut = true;
						}
					columnHeadings.append(" )"); //$NON-NLS-1$
					columnLabels.append(" )"); //$NON-NLS-1$

					// A LABEL statement is added only when at least one column produced text, so a
					// table without headings gets no empty LABEL ON COLUMN ( ) statement.
					if (bHeadingWrittenOut)  // have written out at least one column heading
						script.add(new ScriptOperation(480,
													   0,
													   columnHeadings.toString(),
													   true,
													   Utils.mri(AcsMriKeys_db.SETTING_COLUMN_HEADINGS_FOR, qDisplayName),
													   dbenv));

					if (bLabelWrittenOut) // have written out at least one column label
						script.add(new ScriptOperation(475,
								0,
								columnLabels.toString(),
								true,
								Utils.mri(AcsMriKeys_db.SETTING_COLUMN_LABELS_FOR, qDisplayName),
								dbenv));
					
					// The period clause follows the column definitions inside the parentheses. If
					// either period column is missing, the clause is left out and only a
					// fine-level log entry records it.
					if (dbenv.atVRMOrHigher(Constants.V7R3M0) && isSystemPeriodDefined()) {
						Column beginColumn = getTemporalBeginColumn(dbenv);
					    Column endColumn = getTemporalEndColumn(dbenv);
					    if (beginColumn == null || endColumn == null)  
					    	// If table is System period temporal it must have this column defined.
					    	AcsLogUtil.logFine("ERROR in DbuTable.getScript: Temporal table period columns are null when trying to add system period");
					    else {
					       create.append(", ");
					       create.append("PERIOD SYSTEM_TIME (");
					       create.append(beginColumn.getName().toSqlObjectReference());
					       create.append(", ");
					       create.append(endColumn.getName().toSqlObjectReference());
					       create.append(") ");
					    }
					}

					// Each constraint's first operation is inlined into the CREATE after a comma,
					// while any of its operations with action 3050 are kept as separate statements
					// in the script.
					for (int x = 0; x < getPrimaryKeyList(dbenv).size(); x++)
					{
						Script pkScript = ((PrimaryKey) getPrimaryKeyList(dbenv).get(x)).getScript(dbenv);
						create.append(", " + pkScript.get(0).getStatement()); //$NON-NLS-1$
						script.append(pkScript.getScriptOperations(3050));
					}

					for (int x = 0; x < getUniqueKeyList(dbenv).size(); x++)
					{
						Script ukScript = ((UniqueKey) getUniqueKeyList(dbenv).get(x)).getScript(dbenv);
						create.append(", " + ukScript.get(0).getStatement()); //$NON-NLS-1$
						script.append(ukScript.getScriptOperations(3050));
					}

					for (int x = 0; x < getForeignKeyList(dbenv).size(); x++)
					{
						Script fkScript = ((ForeignKey) getForeignKeyList(dbenv).get(x)).getScript(dbenv);
						create.append(", " + fkScript.get(0).getStatement()); //$NON-NLS-1$
						script.append(fkScript.getScriptOperations(3050));
					}

					for (int x = 0; x < getCheckConstraintList(dbenv).size(); x++)
					{
						Script ccScript = ((CheckConstraint) getCheckConstraintList(dbenv).get(x)).getScript(dbenv);
						create.append(", " + ccScript.get(0).getStatement()); //$NON-NLS-1$
						script.append(ccScript.getScriptOperations(3050));
					}
					create.append(" ) ");		
					
					// The partitioning clause follows the closing parenthesis and needs
					// m_tablePartitioningKey set. Hash example: PARTITION BY HASH (C1) INTO 4
					// PARTITIONS. Range partitioning instead adds each partition's first statement
					// in a second parenthesised list.
					if (isPartitioned())
					{
						create.append("PARTITION BY ");
						if (PARTITIONING.HASH.equals(getPartitioningType()))
							create.append("HASH ");
						else if (PARTITIONING.RANGE.equals(getPartitioningType()))
							create.append("RANGE ");
						
						create.append("(");  
					    // Add the table level partitioning key here
						for (int i=0; i<m_tablePartitioningKey.size(); ++i) {
						  KeyElement element = m_tablePartitioningKey.elementAt(i);
						  if (i > 0)
						    create.append(", ");
						  create.append(element.getColumnName().toSqlObjectReference());
						  if (PARTITIONING.RANGE.equals(getPartitioningType())) {
							  // The null ordering is stored as localized display text, so it is
							  // compared with the message strings, and any other value adds no
							  // NULLS clause. Only range partitioning writes it.
							  if (element.getNullValues().equals(Utils.mri(AcsMriKeys_db.NULLS_FIRST)))
								 create.append(" NULLS FIRST");
							  else if (element.getNullValues().equals(Utils.mri(AcsMriKeys_db.NULLS_LAST)))
								 create.append(" NULLS LAST");
						  }
						}

						create.append(") ");
						
						if (PARTITIONING.HASH.equals(getPartitioningType()))
							create.append("INTO " + String.valueOf(m_partitionCount) + " PARTITIONS ");
						else if (PARTITIONING.RANGE.equals(getPartitioningType())) {
							create.append("(");
							
							for (int i=0; i<getPartitionList(dbenv).size(); ++i) {
								if (i>0) create.append(", ");
								Script partitionScript = ((TablePartition)getPartitionList(dbenv).get(i)).getScript(dbenv);
								create.append(partitionScript.get(0).getStatement());
							}
							
							create.append(") ");
						}
					}
				}

				// One of the two VOLATILE keywords is always written, so the created table's
				// setting is explicit either way.
				create.append(isVolatile() ? "VOLATILE " : "NOT VOLATILE "); //$NON-NLS-1$ //$NON-NLS-2$

				// A system-generated format name is left for the database to choose, so no RCDFMT
				// clause is written for it.
				if (m_recordFormatName != null && !(m_recordFormatName instanceof SystemGeneratedIdentifier))
					create.append("RCDFMT " + m_recordFormatName.toSqlObjectReference() + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				// UNIT needs 7.1 and KEEP IN MEMORY needs 7.2; on older releases these clauses are
				// omitted.
				if (dbenv.atVRMOrHigher(Constants.V7R1M0))
					create.append(m_bMediaPreferenceSSD ? "UNIT SSD " : "UNIT ANY "); //$NON-NLS-1$ //$NON-NLS-2$

				if (dbenv.atVRMOrHigher(Constants.V7R2M0))
					create.append(m_bKeepInMemory ? "KEEP IN MEMORY YES " : "KEEP IN MEMORY NO ");

				script.add(new ScriptOperation(200,
											   0,
											   create.toString(),
											   true,
											   Utils.mri(AcsMriKeys_db.CREATING_OBJECT, qDisplayName, getDisplayType()),
											   dbenv));

				// At 7.1 keep in memory is set with a follow-up CHGPF command
				if (dbenv.atExactVRM(Constants.V7R1M0) && m_bKeepInMemory && !(getSystemName() instanceof SystemGeneratedIdentifier)) {
					// Runs only at exactly 7.1, where the CREATE cannot carry KEEP IN MEMORY, and
					// only when the table has a fixed system name for FILE(schema/name). The
					// result looks like CHGPF FILE(LIB/FILE) KEEPINMEM(*YES).
					StringBuilder chgpf = new StringBuilder(250);
					chgpf.append("CHGPF FILE("); //$NON-NLS-1$
					chgpf.append(getSystemSchema().toClParameter());
					chgpf.append("/"); //$NON-NLS-1$
					chgpf.append(getSystemName().toClParameter());
					chgpf.append(") KEEPINMEM(*YES)"); //$NON-NLS-1$
					String chgpfDescription = Utils.mri(AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR, qDisplayName);
					script.add(new ScriptOperation(3009, 
							                       1,
							                       chgpf.toString(), 
							                       true, 
							                       chgpfDescription, 
							                       dbenv));
				}
							
				// Before 7.1 the system name cannot be given in CREATE, so a separate RENAME ...
				// TO SYSTEM NAME statement sets it afterwards.
				if (!dbenv.atVRMOrHigher(Constants.V7R1M0) && !m_systemName.equals(m_name) && // Pre 7.1 need to rename to fix system name 
						!(m_systemName instanceof SystemGeneratedIdentifier)) {
					script.add(new ScriptOperation(400, 0, "RENAME " + name + " TO SYSTEM NAME " + m_systemName.toSqlObjectReference(), true, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							Utils.mri(AcsMriKeys_db.SETTING_SYSTEM_NAME, m_systemName.toDisplay(), qDisplayName), dbenv));
				}

				// A null or empty label writes no LABEL ON TABLE. Otherwise the text goes through
				// formatLiteralValueForCommand before being placed in quotes.
				if (getText() != null && getText().length() > 0)
					script.add(new ScriptOperation(450, 0, "LABEL ON TABLE " + name + " IS '" + Utils.formatLiteralValueForCommand(getText()) + "' ", true, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
								Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, qDisplayName), dbenv));
				break;
			}

			case ALTER:
			{
				// Clauses build up on one ALTER TABLE statement, which is issued at the end only
				// if bActionNeeded was set. Changes that need their own statement reuse alterText
				// as a prefix. m_clone is read straight away, so the snapshot must exist.
				final String alterText = "ALTER TABLE " + name + " ";
				boolean bActionNeeded = false;
				
				script = new Script();
				
				StringBuilder alter = new StringBuilder(250);
				alter.append(alterText); //$NON-NLS-1$ //$NON-NLS-2$

				// Dropping partitioning and dropping the MQT attribute are separate statements,
				// added before the main ALTER text is built.
				if (!isPartitioned() && m_clone.isPartitioned()) {
				   script.add(new ScriptOperation(300,
												  0,
												  alterText + "DROP PARTITIONING ",
												  true,
												  Utils.mri(AcsMriKeys_db.DROPPING_TABLE_PARTITIONING, qDisplayName),
												  dbenv));
				}
				
				if (isSimpleTable() && m_clone.isMQT()) {
					 script.add(new ScriptOperation(305,
							  0,
							  alterText + "DROP MATERIALIZED QUERY ",
							  true,
							  Utils.mri(AcsMriKeys_db.DROPPING_TABLE_MATERIALIZED_QUERY_ATTRIBUTE, qDisplayName),
							  dbenv));
				}

				Script scriptOps = null;
				
				if (m_keysAndPartitionsAlreadyDropped != null)
				{
					Script scriptToDropKeysThatNoLongerExist = new Script();
					for (int i = 0; i < m_keysAndPartitionsAlreadyDropped.size(); i++)
						scriptToDropKeysThatNoLongerExist.append(((DbObject.Scriptable)m_keysAndPartitionsAlreadyDropped.get(i)).getScript(dbenv));		
					
					if (scriptToDropKeysThatNoLongerExist.size() > 0)
					{
						scriptToDropKeysThatNoLongerExist.sort();
						bActionNeeded = true;
					}
						
					if (scriptToDropKeysThatNoLongerExist.size() > 0) {
						alter.append("\r\n");
						alter.append("/* "); // Create comment block for dependent objects that get dropped
					}
					
					for (int i = 0; i < scriptToDropKeysThatNoLongerExist.size(); i++)
						alter.append(scriptToDropKeysThatNoLongerExist.get(i).getStatement() + " ");
					
					
					if (scriptToDropKeysThatNoLongerExist.size() > 0) {
						alter.append("*/ "); 
						alter.append("\r\n");
					}
				}
				
				// Each queued object scripts its own drop. The drops are sorted and appended, in
				// order, to the single ALTER statement.
				if (m_columnsKeysAndPartitionsToDrop != null)
				{
					scriptOps = new Script();
					for (int i = 0; i < m_columnsKeysAndPartitionsToDrop.size(); i++)
						scriptOps.append(((DbObject.Scriptable)m_columnsKeysAndPartitionsToDrop.get(i)).getScript(dbenv));					
					if (scriptOps.size() > 0)
					{
						scriptOps.sort();
						bActionNeeded = true;
					}
					
					for (int i = 0; i < scriptOps.size(); i++)
						alter.append(scriptOps.get(i).getStatement() + " ");
				}

				// For altered columns, actions 307 and 310 become separate ALTER TABLE statements,
				// headings and labels join the shared LABEL ON COLUMN buffers, and 3004 clauses go
				// onto the main ALTER.
				scriptOps = new Script();
				for (int i = 0; i < getColumnList(dbenv).size(); i++)
				{
					Column column = (Column) getColumnList(dbenv).get(i);
					if (column.getState() == State.ALTER)
						scriptOps.append(column.getScript(dbenv));
				}

				StringBuilder columnHeadings = new StringBuilder(250);
				columnHeadings.append("LABEL ON COLUMN " + name + " ( "); //$NON-NLS-1$ //$NON-NLS-2$
				StringBuilder columnLabels = new StringBuilder(250);
				columnLabels.append("LABEL ON COLUMN " + name + " ( "); //$NON-NLS-1$ //$NON-NLS-2$

				boolean bHeadingWrittenOut = false;
				boolean bLabelWrittenOut = false;

				for (ScriptOperation op : scriptOps)
					switch(op.getAction())
					{
						case 307:
						case 310:
							// Issued as separate alter statements
							script.add(new ScriptOperation(op.getAction(), 0, alterText + op.getStatement(), true, op.getDescription(), dbenv));							
							break;
																				
						case 3100:  // column heading
							if (bHeadingWrittenOut)
								columnHeadings.append(", "); //$NON-NLS-1$
							columnHeadings.append(op.getStatement());
							bHeadingWrittenOut = true;
							break;
						case 3101:  // column label
							if (bLabelWrittenOut)
								columnLabels.append(", "); //$NON-NLS-1$
							columnLabels.append(op.getStatement());
							bLabelWrittenOut = true;
							break;
						
						case 3004:  // column alter clause
							alter.append(op.getStatement());
							bActionNeeded = true;
							break;
					}

				// Range partitions changed in place on a table that was already partitioned add
				// their first statement to the main ALTER.
				if (isPartitioned() && m_clone.isPartitioned() && PARTITIONING.RANGE.equals(getPartitioningType())) {
					for (int i=0; i<getPartitionList(dbenv).size(); ++i) {
						 TablePartition partition = (TablePartition)getPartitionList(dbenv).get(i);
						 if (partition.getState() == State.ALTER) {
							alter.append(partition.getScript(dbenv).get(0).getStatement());
							bActionNeeded = true;
						 }
					 }
				}
				
				// New columns become ADD COLUMN clauses. Their headings and labels continue the
				// same buffers, so altered and new columns share one LABEL statement each.
				Script columnCreateOps = new Script();
				for (int i = 0; i < getColumnList(dbenv).size(); i++)
				{
					Column column = (Column) getColumnList(dbenv).get(i);
					if (column.getState() == State.CREATE)
					{
						columnCreateOps.append(column.getScript(dbenv));
						bActionNeeded = true;
					}
				}
				
				for (ScriptOperation op : columnCreateOps)
					switch(op.getAction())
					{
						case 3006:  // column definition
							alter.append("ADD COLUMN "); //$NON-NLS-1$
							alter.append(op.getStatement());
							break;
						case 3100:  // column heading
							if (bHeadingWrittenOut)
								columnHeadings.append(", "); //$NON-NLS-1$
							columnHeadings.append(op.getStatement());
							bHeadingWrittenOut = true;
							break;
						case 3101:  // column label
							if (bLabelWrittenOut)
								columnLabels.append(", "); //$NON-NLS-1$
							columnLabels.append(op.getStatement());
							bLabelWrittenOut = true;
					}
				columnHeadings.append(" )"); //$NON-NLS-1$
				columnLabels.append(" )"); //$NON-NLS-1$

				if (bHeadingWrittenOut)  // have written out at least one column heading
					script.add(new ScriptOperation(480,
												   0,  
												   columnHeadings.toString(),
												   true,
												   Utils.mri(AcsMriKeys_db.SETTING_COLUMN_HEADINGS_FOR, qDisplayName),
												   dbenv));

				if (bLabelWrittenOut) // have written out at least one column label
					script.add(new ScriptOperation(475, 
												   0,
												   columnLabels.toString(),
												   true,
												   Utils.mri(AcsMriKeys_db.SETTING_COLUMN_LABELS_FOR,qDisplayName),
												   dbenv));
				
				// Applies only to a table that was partitioned before and still is; newly added
				// partitioning is handled as a whole further down.
				if (isPartitioned() && m_clone.isPartitioned()) {
					if (PARTITIONING.RANGE.equals(getPartitioningType())) {

                        // If range partitioning might have new keys
				      for (int i=0; i<getPartitionList(dbenv).size(); ++i) {
					 
					    TablePartition partition = (TablePartition)getPartitionList(dbenv).get(i);
				        if (partition.getState() == State.CREATE) {
				      	
					      alter.append("ADD ");
					      // The PARTITION keyword is added only when both the name and the number
					      // are left to the system.
					      if (partition.getSystemName() instanceof SystemGeneratedIdentifier &&
					    	partition.getPartitionNumber().equals(Utils.mri(AcsMriKeys_db.SYSTEM_GENERATED)))
					    	alter.append("PARTITION ");
					      
					      alter.append(partition.getScript(dbenv).get(0).getStatement());
					      bActionNeeded = true;
				      }
				      // Altered partitions are handled above
				      // Dropped partitions are handled like any other dropped object
				     }
				    } else if (PARTITIONING.HASH.equals(getPartitioningType())) {
				    // Add the extra hash partitions
				    if (m_partitionCount > m_clone.getPartitionCount()) {
				    	// Hash partitions can only be added here. With 4 in the snapshot and 6
				    	// now, the clause is ADD PARTITION 2 HASH PARTITION, while a smaller count
				    	// adds nothing.
				    	String toAdd = String.valueOf(m_partitionCount - m_clone.getPartitionCount());
				    	alter.append("ADD PARTITION ");
				    	alter.append(toAdd);
				    	alter.append(" HASH PARTITION ");
				    	bActionNeeded = true;
				    }
			      }					
			     }							
						
				// New keys become ADD clauses, with their 3050 operations kept apart as in CREATE.
				// Altered keys contribute their whole script as separate operations.
				for (int x = 0; x < getPrimaryKeyList(dbenv).size(); x++)
				{
					PrimaryKey key = (PrimaryKey) getPrimaryKeyList(dbenv).get(x);
					if (key.getState() == State.CREATE)
					{
						Script pkScript = key.getScript(dbenv);
						alter.append("ADD " + pkScript.get(0).getStatement()); //$NON-NLS-1$
						bActionNeeded = true;
						script.append(pkScript.getScriptOperations(3050));
					}
					else if (key.getState() == State.ALTER)
						script.append(key.getScript(dbenv));
				}

				for (int x = 0; x < getUniqueKeyList(dbenv).size(); x++)
				{
					UniqueKey key = (UniqueKey) getUniqueKeyList(dbenv).get(x);
					if (key.getState() == State.CREATE)
					{
						Script pkScript = key.getScript(dbenv);
						alter.append("ADD " + pkScript.get(0).getStatement()); //$NON-NLS-1$
						bActionNeeded = true;
						script.append(pkScript.getScriptOperations(3050));
					}
					else if (key.getState() == State.ALTER)
						script.append(key.getScript(dbenv));
				}

				for (int x = 0; x < getForeignKeyList(dbenv).size(); x++)
				{
					ForeignKey key = (ForeignKey) getForeignKeyList(dbenv).get(x);
					if (key.getState() == State.CREATE)
					{
						Script pkScript = key.getScript(dbenv);
						alter.append("ADD " + pkScript.get(0).getStatement()); //$NON-NLS-1$
						bActionNeeded = true;
						script.append(pkScript.getScriptOperations(3050));
					}
					else if (key.getState() == State.ALTER)
						script.append(key.getScript(dbenv));
				}

				for (int x = 0; x < getCheckConstraintList(dbenv).size(); x++)
				{
					CheckConstraint cc = (CheckConstraint) getCheckConstraintList(dbenv).get(x);
					if (cc.getState() == State.CREATE)
					{
						Script pkScript = cc.getScript(dbenv);
						alter.append("ADD " + cc.getScript(dbenv).get(0).getStatement()); //$NON-NLS-1$
						bActionNeeded = true;
						script.append(pkScript.getScriptOperations(3050));
					}
					else if (cc.getState() == State.ALTER)
						script.append(cc.getScript(dbenv));
				}
				
				// A table that was plain becomes an MQT through ADD MATERIALIZED QUERY. An
				// existing MQT gets ALTER MATERIALIZED QUERY only when its compared attributes
				// changed.
				if (isMQT()) {
					StringBuilder alterMQT = new StringBuilder(250);
					alterMQT.append(alterText);
					
					if (m_clone.isSimpleTable()) { 
					      alterMQT.append("ADD MATERIALIZED QUERY " + getMQTClause());
					      script.add(new ScriptOperation(320,
							  0,
							  alterMQT.toString(),
							  true,
							  Utils.mri(AcsMriKeys_db.ADDING_MATERIALIZED_QUERY_ATTRIBUTE,qDisplayName),
							  dbenv));
					} else if (m_clone.isMQT() && areMQTAttributeChangesPending()) {
						alterMQT.append("ALTER MATERIALIZED QUERY " + getMQTClause());
						script.add(new ScriptOperation(330,
								  0,
								  alterMQT.toString(),
								  true,
								  Utils.mri(AcsMriKeys_db.ALTERING_MATERIALIZED_QUERY_ATTRIBUTE,qDisplayName),
								  dbenv));
					}
				}
				
                // Partitioning added to a previously unpartitioned table becomes one separate ADD
                // PARTITION BY statement, built the same way as the CREATE clause.
                if (isPartitioned() && !m_clone.isPartitioned()) {
                	
                	StringBuilder addPartition = new StringBuilder(250);
                	addPartition.append(alterText);
                	addPartition.append("ADD PARTITION BY ");
                	
                	if (PARTITIONING.HASH.equals(getPartitioningType()))
                		addPartition.append("HASH ");
                	else if (PARTITIONING.RANGE.equals(getPartitioningType()))
                		addPartition.append("RANGE ");
                	
                	addPartition.append("(");  
                    // Add the table level partitioning key here
                	for (int i=0; i<m_tablePartitioningKey.size(); ++i) {
                		KeyElement element = m_tablePartitioningKey.elementAt(i);
                		if (i > 0)
                			addPartition.append(", ");
                		addPartition.append(element.getColumnName().toSqlObjectReference());
                		if (PARTITIONING.RANGE.equals(getPartitioningType())) {
                			if (element.getNullValues().equals(Utils.mri(AcsMriKeys_db.NULLS_FIRST)))
                				addPartition.append(" NULLS FIRST");
                			else if (element.getNullValues().equals(Utils.mri(AcsMriKeys_db.NULLS_LAST)))
                				addPartition.append(" NULLS LAST");
                		}
                	}

                	addPartition.append(") ");
                	
                    if (PARTITIONING.HASH.equals(getPartitioningType()))
                    	addPartition.append("INTO " + String.valueOf(m_partitionCount) + " PARTITIONS ");
                    else if (PARTITIONING.RANGE.equals(getPartitioningType())) {
                    	addPartition.append("(");
                    	
                    	for (int i=0; i<getPartitionList(dbenv).size(); ++i) {
                    		if (i>0) addPartition.append(", ");
                    		Script partitionScript = ((TablePartition)getPartitionList(dbenv).get(i)).getScript(dbenv);
                    		addPartition.append(partitionScript.get(0).getStatement());
                    	}
                    	
                    	addPartition.append(")");
                    }
                    
    			    script.add(new ScriptOperation(350,
                                                   0,
                                                   addPartition.toString(),
                                                   true,
                                                   Utils.mri(AcsMriKeys_db.ADDING_PARTITIONING_FOR_TABLE, qDisplayName),
                                                   dbenv));
                }

				// Storage attributes are added to the main ALTER only when they differ from the
				// snapshot, and only on releases that support them.
				if (isVolatile() != m_clone.isVolatile())
				{
					alter.append(isVolatile() ? "VOLATILE " : "NOT VOLATILE "); //$NON-NLS-1$
					bActionNeeded = true;
				}
			
				if (dbenv.atVRMOrHigher(Constants.V7R1M0) && isMediaPreferenceSSD() != m_clone.isMediaPreferenceSSD())
				{
					alter.append("ALTER UNIT ");
					alter.append(m_bMediaPreferenceSSD ? "SSD ":"ANY ");					
					bActionNeeded = true;
				}
				
				if (dbenv.atVRMOrHigher(Constants.V7R2M0) && isKeepInMemory() != m_clone.isKeepInMemory())
				{
					alter.append("ALTER KEEP IN MEMORY ");
					alter.append(m_bKeepInMemory ? "YES ":"NO ");					
					bActionNeeded = true;
				}

				// Row and column access-control changes share one separate statement. For example,
				// activating only row control gives ALTER TABLE name ACTIVATE ROW ACCESS CONTROL.
				if (dbenv.atVRMOrHigher(Constants.V7R2M0)) {
				  StringBuilder accessControl = new StringBuilder(250);
				  accessControl.append(alterText);
				  boolean bAccessControlChange = false;
				  
				  // If row access control setting changed
				  if (isRowAccessControl() != m_clone.isRowAccessControl()) {
					  accessControl.append(isRowAccessControl()?"ACTIVATE ":"DEACTIVATE ");
					  accessControl.append("ROW ACCESS CONTROL ");
					  bAccessControlChange = true;
				  }
				  
				  if (isColumnAccessControl() != m_clone.isColumnAccessControl()) {
					  accessControl.append(isColumnAccessControl()?"ACTIVATE ":"DEACTIVATE ");
					  accessControl.append("COLUMN ACCESS CONTROL ");
					  bAccessControlChange = true;
				  }
				  
				  // Activate / deactivate row and column access control
				  if (bAccessControlChange) {
				    script.add(new ScriptOperation(310,
                          0,
                          accessControl.toString(),
                          true,
                          Utils.mri(AcsMriKeys_db.ALTERING_OBJECT, qDisplayName, getDisplayType()),
                          dbenv));
				  }
				}

				// Temporal changes need 7.3. Adding the period goes into the main ALTER, and an
				// empty name is written for a missing period column.
				if (dbenv.atVRMOrHigher(Constants.V7R3M0)) {
				  if (isSystemPeriodDefined()) {
					
				    if (m_clone.isSystemPeriodDefined() == false) {
				    	// Add system period - with the begin and end columns - then below handle add of history once defined
				    	Column beginColumn = getTemporalBeginColumn(dbenv);
				    	Column endColumn = getTemporalEndColumn(dbenv);
				    	
				        alter.append("ADD PERIOD SYSTEM_TIME (");
				        alter.append((beginColumn==null?"":beginColumn.getName().toSqlObjectReference()));
				        alter.append(", ");
				        alter.append((endColumn==null?"":endColumn.getName().toSqlObjectReference()));
				        alter.append(") ");
					    bActionNeeded = true;
				    }
				    
				    // Table may have been created with History table defined - or may be added as part of the 
					// alter above to add the period to the table
				    if (getVersioningStatus().equals(VERSIONING_STATUS.ENABLED) && 
						m_clone.getVersioningStatus().equals(VERSIONING_STATUS.NONE)) {
					  // Versioning is added only on a move from NONE to ENABLED, naming the linked
					  // history table, or leaving the name blank if none is linked. A move from
					  // DEFINED to ENABLED adds nothing here.
					  StringBuilder addVersioning = new StringBuilder(250);
					  addVersioning.append(alterText);
					  addVersioning.append("ADD VERSIONING USE HISTORY TABLE ");
					  addVersioning.append((getHistoryTable()==null? "" : getHistoryTable().getQualifiedNameForSQL(dbenv)));
					  addVersioning.append(" ");
					  if (isOnDeleteAddExtraRow()) 
				          addVersioning.append("ON DELETE ADD EXTRA ROW ");	
					    
                      script.add(new ScriptOperation(360,
							                         0,
						 						     addVersioning.toString(),
							                         true,
							                         Utils.mri(AcsMriKeys_db.ADDING_TABLE_VERSIONING, qDisplayName),
							                         dbenv));
				    } else  
				      if (getVersioningStatus().equals(VERSIONING_STATUS.NONE) && 
						  !m_clone.getVersioningStatus().equals(VERSIONING_STATUS.NONE)) {
					    // Any move from a non-NONE snapshot status back to NONE drops versioning.
					    StringBuilder dropVersioning = new StringBuilder(250);
					    dropVersioning.append(alterText);
					    dropVersioning.append("DROP VERSIONING ");
	                    script.add(new ScriptOperation(308,
							                    0,
							                    dropVersioning.toString(),
							                    true,
							                    Utils.mri(AcsMriKeys_db.DROPPING_TABLE_VERSIONING, qDisplayName),
							                    dbenv));
				         }
				    
				  } else { // Are dropping historical tracking data
                      // When the period itself is removed, versioning is dropped first if the
                      // snapshot had it, and DROP PERIOD SYSTEM_TIME is always added; only the
                      // first add sits under the inner if.
                      if (!isSystemPeriodDefined() && m_clone.isSystemPeriodDefined()) {
                    	if (!m_clone.getVersioningStatus().equals(VERSIONING_STATUS.NONE))
                    		
                    	  // Versioning is dropped before the period
                    	  script.add(new ScriptOperation(308,
							      0,
							      alterText + "DROP VERSIONING",
							      true,
							      Utils.mri(AcsMriKeys_db.DROPPING_TABLE_VERSIONING, qDisplayName),
							      dbenv));
                    	
                      	  script.add(new ScriptOperation(309,
										     0,
										     alterText + "DROP PERIOD SYSTEM_TIME ",
										     true,
										     Utils.mri(AcsMriKeys_db.DROPPING_TABLE_PERIOD, qDisplayName),
										     dbenv));
                      }
				}
				}
				
				// The main ALTER is added only if some clause was appended to it.
				if (bActionNeeded) // Something was changed - that requires an alter command to be executed to change attributes
					script.add(new ScriptOperation(310, 0, alter.toString(), true, Utils.mri(AcsMriKeys_db.ALTERING_OBJECT, qDisplayName, getDisplayType()), dbenv));		
				
				// At exactly 7.1, a keep-in-memory change is also made with CHGPF, using *YES or
				// *NO.
				if (dbenv.atExactVRM(Constants.V7R1M0) && isKeepInMemory() != m_clone.isKeepInMemory())
				{
					StringBuilder chgpf = new StringBuilder(250);
					chgpf.append("CHGPF FILE("); //$NON-NLS-1$
					chgpf.append(getSystemSchema().toClParameter());
					chgpf.append("/"); //$NON-NLS-1$
					chgpf.append(getSystemName().toClParameter());
					chgpf.append(") KEEPINMEM("); //$NON-NLS-1$
					chgpf.append(m_bKeepInMemory ? "*YES":"*NO");
					chgpf.append(")");
					script.add(new ScriptOperation(3009, 1, chgpf.toString(), true, Utils.mri(AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR, qDisplayName), dbenv));							
				}
				
				// Alter of label action only if changed
				if (getClone() != null && !getText().equals(getClone().getText()))
				{
					// getText is called without a null test here, so the label must be non-null
					// whenever a snapshot exists.
					StringBuilder alterTextStmt = new StringBuilder(250);
					alterTextStmt.append("LABEL ON TABLE " + name + " IS '");
					alterTextStmt.append(Utils.formatLiteralValueForCommand(getText())  + "' ");
					script.add(new ScriptOperation(450, 0, alterTextStmt.toString(), true, 
							Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, qDisplayName), dbenv));
				}
		
				break;
			}
		}
		
		// Structural attributes are in the order they should be executed in the script
		if (script != null)
		  script.sort();
		} catch (Exception e) {
      		Utils.logException(Table.class.getCanonicalName()+" getScript error",e);  
	    }
		
		return script;
	}
	
	/**
	 * Only the query text, the populate flag and the optimization flag vary. For example, query Q
	 * with population off and optimization on gives (Q) DATA INITIALLY DEFERRED REFRESH DEFERRED
	 * MAINTAINED BY USER ENABLE QUERY OPTIMIZATION.
	 */
	private String getMQTClause() {
	     StringBuilder mqtClause = new StringBuilder(250);
	     mqtClause.append("(" + getMQTQueryText() + ") DATA INITIALLY ");
	     mqtClause.append(isMQTPopulateTable()?"IMMEDIATE ":"DEFERRED ");
	     mqtClause.append("REFRESH DEFERRED ");         // Always deferred
	     mqtClause.append("MAINTAINED BY USER ");       // Always USER
	     mqtClause.append(isMQTOptimizationEnabled()?"ENABLE ":"DISABLE ");
	     mqtClause.append("QUERY OPTIMIZATION ");
	     return mqtClause.toString();
	}
	
	/**
	 * On the first call, DSPFD writes the file description to an outfile in QTEMP, and the PHCSID
	 * column is read from it. With bActualCCSID true the table's own value is returned; with
	 * false, 65535 or a non-positive value is replaced by the environment fallback. Example: a
	 * table at 65535 returns 65535 as its actual value and the environment CCSID otherwise.
	 */
	public int getCCSID(boolean bActualCCSID,DBEnvironment dbenv) throws Exception
	{
		// Retrieved once and cached
		if (m_nCCSID == null)
		{
			Statement st = null;
			try {
				StringBuilder writeFDAttributesCmd = new StringBuilder(100);
				writeFDAttributesCmd.append("DSPFD FILE(");
				writeFDAttributesCmd.append(getSystemSchema().toClParameter());
				writeFDAttributesCmd.append("/");
				writeFDAttributesCmd.append(getSystemName().toClParameter());
				writeFDAttributesCmd.append(")");
				writeFDAttributesCmd.append(" TYPE(*ATR) FILEATR(*PF) OUTPUT(*OUTFILE) OUTFILE(QTEMP/QAUGDBTBPS) OUTMBR(*FIRST *REPLACE)");
				// The outfile member is replaced on each run, so the SELECT reads only this
				// table's row.
				Utils.runClCommandOnJdbcConnection(writeFDAttributesCmd.toString(),dbenv);
				
				String sql = "SELECT PHCSID FROM QTEMP" + dbenv.getSeparator() + "QAUGDBTBPS";
				AcsLogUtil.logFine("Select CCSID for table = "+sql);
				st = dbenv.getConnection().createStatement();
				ResultSet rs = st.executeQuery(sql);
				if (rs != null)
				{ 
					if (rs.next())
					{
						int nTableCCSID = rs.getInt(1);  // 65535 if hex
						m_nCCSID = new Integer(nTableCCSID);
						
						// The fallback is fetched in the same step, so it is cached only when the
						// table row was found.
						m_nCCSIDNot65535 = new Integer(dbenv.getCCSID(false, false));
					}
				}
				
				// The log records both cached values, which read null if no row came back.
				StringBuilder buffer = new StringBuilder(100);
				buffer.append("\nCCSID information for "); //$NON-NLS-1$
				buffer.append(getQualifiedDisplayName(dbenv));
				buffer.append("\n"); //$NON-NLS-1$
				buffer.append("Actual("); //$NON-NLS-1$
				buffer.append(String.valueOf(m_nCCSID));
				buffer.append(")\nNonHex(");
				buffer.append(String.valueOf(m_nCCSIDNot65535));
				buffer.append(")");
				AcsLogUtil.logFine(buffer.toString());
			} finally {
				Utils.closeStmt(st);
			}
		}
		
		// Unboxes the cached value, so it depends on the query above having returned a row.
		int nCCSID = m_nCCSID;
		
		if (!bActualCCSID && (nCCSID <= 0 || nCCSID >= 65535))
			nCCSID = m_nCCSIDNot65535;	
				
		return nCCSID;
	}

	/**
	 * Forces DROP state so getScript yields DROP TABLE, appends CASCADE or RESTRICT (other options
	 * add nothing), and runs the result at once. The state stays DROP afterwards.
	 */
	@Override
	public boolean delete(DeleteOption deleteOption,DBEnvironment dbenv) throws Exception
	{
		setState(State.DROP);

		StringBuilder buffer = new StringBuilder(250);
		buffer.append(getScript(dbenv).get(0).getStatement());
		switch(deleteOption)
		{
			case CASCADE:  // Delete cascade
				buffer.append("CASCADE");
				break;

			case RESTRICT:  // Delete restrict
				buffer.append("RESTRICT");
				break;
		}
		Script script = new Script(new ScriptOperation(40, 0, buffer.toString(), true,
				Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(dbenv), getDisplayType()), dbenv));

		return script.execute(true);
	}
	
	/**
	 * Refreshes all attributes through retrieveData, not just journaling, and returns the fresh
	 * flag. If retrieval fails, it logs and returns false, leaving any fields already updated.
	 */
	public boolean isTableCurrentlyJournaled(DBEnvironment dbenv) {
		  try {	
			  retrieveData(dbenv);
			  return isCurrentlyJournaled();
		   } 
		   catch(Exception e) {
			  AcsLogUtil.logFine("Could not retrieve journal data for table: " + getQualifiedDisplayName(dbenv));	
		   }
	return false; 
  }

	/**
	 * Throws NotFoundException when the table catalog has no entry for this table. It then resets
	 * the storage and temporal fields and refills them: at 7.3 and later from SYSPERIODS or
	 * SYSHISTORYTABLES depending on the temporal type, then from the QZDGDSPF result. Failures in
	 * the QIWS step are only logged, leaving the reset values in place.
	 */
	@Override
	public void retrieveData(DBEnvironment dbenv) throws Exception
	{
		DbObjectList dbObjectList = DbObjectList.getTables(dbenv, this,null);

		if (dbObjectList.isEmpty())
			throw new NotFoundException(this,dbenv);

		// Reset the table properties before retrieving them
		m_bVolatile = false;
		m_bMediaPreferenceSSD = false;
		m_bKeepInMemory = false;
		m_historyTable = null;
		m_temporalTable = null;
		m_versioningStatus = VERSIONING_STATUS.NONE;
		m_bOnDeleteAddExtraRow = false;
		
		if (dbenv.atVRMOrHigher(Constants.V7R3M0)) {
		  Statement st = null;
		  try {
			  // If System period table then definition comes from querying SysPeriods
			  // If History table then definition comes from querying SysHistoryTables
		      if (!getTemporalType().equals(TEMPORAL_TYPE.HISTORY)) {
		        // A table that is not a history table is looked up as the temporal side in
		        // SYSPERIODS by SQL name and schema, each written as a literal for that view's
		        // columns.
		        StringBuilder query = new StringBuilder(250);
		        query.append("SELECT HISTORY_TABLE_NAME, SYSTEM_HISTORY_TABLE_NAME, "); 
		        query.append("HISTORY_TABLE_SCHEMA, SYSTEM_HISTORY_TABLE_SCHEMA, ");
		        query.append("ON_DELETE_ADD_EXTRA_ROW, VERSIONING_STATUS ");
		        query.append("FROM QSYS2" + dbenv.getSeparator() + "SYSPERIODS ");
		        query.append("WHERE TABLE_NAME = ");
		        query.append(this.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPERIODS.TABLE_NAME));
		        query.append(" AND TABLE_SCHEMA = ");
		        query.append(getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPERIODS.TABLE_SCHEMA));
		    
		        AcsLogUtil.logFine("Table Period Query -->  " + query.toString());
		        st = dbenv.getConnection().createStatement();
		        ResultSet rs = st.executeQuery(query.toString()); 
		        
		        // A row means a system period exists. The history table object is built only when
		        // some form of its name and some form of its schema are present, and it is marked
		        // as HISTORY.
		        if (rs.next()) {
		         	setSystemPeriodDefined(true);
		        
		        	SQLIdentifier histName = (rs.getString(1)==null?null
				    	                    :NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSPERIODS.HISTORY_TABLE_NAME));
		        	SQLIdentifier histSchema = (rs.getString(3)==null?null
		    				:NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSPERIODS.HISTORY_TABLE_SCHEMA));
		        	SystemIdentifier systemHistName = (rs.getString(2)==null?null
		    				:NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSPERIODS.SYSTEM_HISTORY_TABLE_NAME));
		        	SystemIdentifier systemHistSchema = (rs.getString(4)==null?null														 
		    				:NameFactory.createSystemIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSPERIODS.SYSTEM_HISTORY_TABLE_SCHEMA));
		        	
		        	if ((histName != null || systemHistName != null) && (histSchema != null || systemHistSchema != null)) { 
					  m_historyTable = DbObjectFactory.createTable(histName, histSchema, systemHistName, systemHistSchema);
					  m_historyTable.setTemporalType(TEMPORAL_TYPE.HISTORY);
		        	}
		        	  
		        	String onDelete = rs.getString(5);
		        	// Only the exact text YES turns on the extra row; null or any other value
		        	// leaves it off.
		        	m_bOnDeleteAddExtraRow = (onDelete==null?false:onDelete.equals("YES"));
		        	String status = rs.getString(6);
		        	// The first character of a non-blank status goes through whatStatus, so E
		        	// gives ENABLED and an unknown letter gives NONE.
		        	m_versioningStatus = (status==null || status.trim().length()==0? VERSIONING_STATUS.NONE 
		        			                                                         : VERSIONING_STATUS.whatStatus(status.charAt(0)));
		        }
		    }
		   else if (getTemporalType().equals(TEMPORAL_TYPE.HISTORY)) 
		   {
			  // A history table is looked up the other way round: the query finds its owning
			  // table, which is linked and marked as SYSTEM.
			  StringBuilder query = new StringBuilder(250);
		      query.append("SELECT TABLE_NAME, SYSTEM_TABLE_NAME, TABLE_SCHEMA, SYSTEM_TABLE_SCHEMA ");
		      query.append("FROM QSYS2" + dbenv.getSeparator() + "SYSHISTORYTABLES ");
		      query.append("WHERE HISTORY_TABLE_NAME = ");
		      query.append(this.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSHISTORYTABLES.HISTORY_TABLE_NAME));
		      query.append(" AND HISTORY_TABLE_SCHEMA = ");
		      query.append(getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSHISTORYTABLES.HISTORY_TABLE_SCHEMA));
		    
		      AcsLogUtil.logFine("History Table Query -->  " + query.toString());
		      st = dbenv.getConnection().createStatement();
		      ResultSet rs = st.executeQuery(query.toString()); 
		  
		      if (rs.next()) {
		        SQLIdentifier tableName = (rs.getString(1)==null?null
		        		                    :NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSHISTORYTABLES.TABLE_NAME));
			    SQLIdentifier tableSchema = (rs.getString(3)==null?null
				      			                :NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSHISTORYTABLES.TABLE_SCHEMA));
			    SystemIdentifier systemTableName = (rs.getString(2)==null?null
		        		                    :NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSHISTORYTABLES.SYSTEM_TABLE_NAME));
			    SystemIdentifier systemTableSchema = (rs.getString(4)==null?null														 
					       			                  :NameFactory.createSystemIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSHISTORYTABLES.SYSTEM_TABLE_SCHEMA));
			    
			    if ((tableName != null || systemTableName != null) && (tableSchema != null || systemTableSchema != null)) { 
				  m_temporalTable = DbObjectFactory.createTable(tableName, tableSchema, systemTableName, systemTableSchema);
				  m_temporalTable.setTemporalType(TEMPORAL_TYPE.SYSTEM);
			    }
		      }
		   }
		  } finally {
				Utils.closeStmt(st);
		  }
		}

		// Make a QIWS call to get journaling, volatile, SSD preference and keep in memory settings
		ResultSet rs = null;
		try {
			// Called for the first member of the file by system name and schema; the fields below
			// are read by position from the returned row.
			rs = Utils.callQzdgdspf(m_systemName, new IdentifierOrSpecialValue("*FIRST"), m_systemSchema,dbenv);
			if (rs.next()) 
			{
			  // When result column 94 holds 1, the journal name and its schema are read from
			  // columns 92 and 93; otherwise both are cleared.
			  if (rs.getString(94).equals("1")){
	            m_bCurrentlyJournaled = true;
	        	m_journalSystemName =  NameFactory.createSystemIdentifier(rs.getString(92),NameOrigin.QIWS_QZDGDSPF.JOURNAL_SYSTEM_NAME);
	        	m_journalSchemaSystemName =  NameFactory.createSystemIdentifier(rs.getString(93),NameOrigin.QIWS_QZDGDSPF.JOURNAL_SYSTEM_SCHEMA);
	        }
	        else{
	        	m_bCurrentlyJournaled = false;
	        	m_journalSystemName = null;
	        	m_journalSchemaSystemName = null;
	        }
			  
			  m_bVolatile = rs.getString(105).trim().equals("1");
              // SSD preference is read only from 7.1 on. Keep in memory also needs the row to have
              // at least 114 columns, so a shorter result leaves it false instead of failing.
              m_bMediaPreferenceSSD = dbenv.atVRMOrHigher(Constants.V7R1M0) && rs.getString(110).equals("1");
              
              // Keep in memory only for 7.1 and later
              m_bKeepInMemory = dbenv.atVRMOrHigher(Constants.V7R1M0) && rs.getMetaData().getColumnCount() >=114 && rs.getString(114).equals("1");
            }
		}
		catch(Exception e) {
			Utils.logException("QIWS.QZDGDSPF call to retrieve additional table attributes failed.", e);
		} finally {
			Utils.closeRSandStmt(rs);
		}
	}
 }
