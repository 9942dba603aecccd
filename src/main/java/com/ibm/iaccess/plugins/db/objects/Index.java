package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.utils.SortSequence;

import java.sql.ResultSet;

/**
 	Class representating database indexes. 
*/
public class Index extends DbObject
        implements DbObject.Scriptable, DbObject.Deletable, DbObject.Renamable, DbObject.UsageCounts
{
   public static final String PAGESIZE_INTERNAL_8 = "8";
   public static final String PAGESIZE_INTERNAL_16 = "16";
   public static final String PAGESIZE_INTERNAL_32 = "32";
   public static final String PAGESIZE_INTERNAL_64 = "64";   
   public static final String PAGESIZE_INTERNAL_128 = "128";
   public static final String PAGESIZE_INTERNAL_256 = "256";
   public static final String PAGESIZE_INTERNAL_512 = "512";
   public static final String PAGESIZE_DSPFD_0 = "0";
   public static final String PAGESIZE_DSPFD_MINUS_1 = "-1";
   public static final String TABLE_NOT_PARTITIONED = "TABLE_NOT_PARTITIONED";
   
   public static final int RECORD_FORMAT_DEFAULT_FOR_SQL = 0;
   public static final int RECORD_FORMAT_KEYS_ONLY = 1;
   public static final int RECORD_FORMAT_ALL_TABLE_COLUMNS_AND_EXPRESSIONS = 2;
   public static final int RECORD_FORMAT_CUSTOM_TABLE_COLUMNS = 3;
   
    private Key m_key = null;
    private Key m_leadingKey = null;
    private SystemIdentifier m_systemTableName = null;
    private SQLIdentifier m_tableName = null;
    private SystemIdentifier m_systemTableSchema = null;
    private SQLIdentifier m_tableSchema = null;
    private SystemIdentifier m_tablePartition = null;
	/** This is stored as the actual value not as the constance. */
    private String m_indexType = null;
    private boolean m_bMediaPreferenceSSD = false;
    private boolean m_bKeepInMemory = false;
    private String  m_numbDistinctValues = null;
    private String  m_pageSize = null;
    SortSequence    m_sortSequence = null;
    private String m_sWhereClause = null;           
    private boolean m_bIncludeAggregates = false;   // Whether to include Aggregate steps or not.
    private String m_aggregates = "";               // Aggregates to display in index.
    /**  "YES" creates the index NOT PARTITIONED, "NO" creates it PARTITIONED.
      *  Null means the index is built over a QTEMP alias of the table partition.
    */
    private String m_isSpanningIndex = "Y";
    private String m_tableType = "TB";
    private Index m_clonedIndex = null;    //keep track of where this index was cloned from.
    private SystemIdentifier m_recordFormatNameObj;
    private int       m_nRecordFormatContent = RECORD_FORMAT_DEFAULT_FOR_SQL;
    private SQLIdentifier[]  m_recordFormatColumns;
  /**
    * ctor.<br> Once created, type cannot be changed.
   */
    protected Index(SQLIdentifier name, SQLIdentifier schema, SystemIdentifier systemName, SystemIdentifier systemSchema)
   {
      super(name, schema, systemName, systemSchema);
      m_type = "IX";
   }
    
   /**
    * The type of an index is fixed; the argument is ignored.
   */
   @Override
   public void setType(String type)
   {
	   // The index type is always "IX", whatever argument is passed.
	   m_type = "IX";
   }
   //## Form Data for Table
   public SystemIdentifier getSystemTableName()
   {
     return m_systemTableName;
   }
   public void setSystemTableName(SystemIdentifier sName)
   {
     m_systemTableName = sName;
   }
   public SQLIdentifier getTableName()
   {
     return m_tableName;
   }
   public void setTableName(SQLIdentifier name)
   {
     m_tableName = name;
   }
   public SystemIdentifier getSystemTableSchema()
   {
     return m_systemTableSchema;
   }
   public void setSystemTableSchema(SystemIdentifier sSchema)
   {
     m_systemTableSchema = sSchema;
   }
   public SQLIdentifier getTableSchema()
   {
     return m_tableSchema;
   }
   public void setTableSchema(SQLIdentifier schema)
   {
     m_tableSchema = schema;
   }
   public void setPartitionName(SystemIdentifier sPartition)
   {
     m_tablePartition = sPartition;
   }
   public SystemIdentifier getPartitionName()
   {
     return m_tablePartition;
   }
   
   /**
     *  Retrieves the system name of the partition that this logical 
     *  file (or index) is based over.
     *  This value is cached after its first retrieval.
   */
   public SystemIdentifier retrievePartitionName(DBEnvironment environment)
   throws Exception
   {
       // The DSPFD member output is run only while no partition is cached. Once it is cached, the
       // CL command and query are never repeated.
       if (m_tablePartition == null) 
       {
         //We only want to perform all of the following if we haven't already
         //before
  	       StringBuilder buf = new StringBuilder();
           buf.append("DSPFD FILE(");
           buf.append(m_systemSchema.toClParameter());
           buf.append("/");
           buf.append(m_systemName.toClParameter());
           buf.append(")");
           buf.append(" ");
           // *REPLACE overwrites any earlier output in QTEMP/QAUGDBMBRD, so only this file's
           // member rows are read.
           buf.append("TYPE(*MBR) FILEATR(*LF) OUTPUT(*OUTFILE) OUTFILE(QTEMP/QAUGDBMBRD) OUTMBR(*FIRST *REPLACE)");
          Utils.runClCommandOnJdbcConnection(buf.toString(), environment);
          
          String sSQL = "SELECT MBBOM FROM QTEMP" + environment.getSeparator() + "QAUGDBMBRD";
          
          AcsLogUtil.logFine( "Select Partition Info for Index = " + sSQL);
  
          java.sql.Connection conn = environment.getConnection();
          ResultSet rs = null;
          try {            
            java.sql.Statement s = conn.createStatement();
            rs = s.executeQuery(sSQL);
            // Only the first member row is read. If no row comes back or MBBOM is null, the
            // partition stays null and the next call queries again.
            if (rs.next())
            {
                String temp = rs.getString(1);
                m_tablePartition = (temp == null) ? null : NameFactory.createSystemIdentifier(temp.trim(), NameOrigin.DSPFD.MBBOM);
            }
          } finally {
            Utils.closeRSandStmt(rs);
          }
       }
       // Returns the cached partition, or null for a file with no partition member.
       return (m_tablePartition == null) ?  null: m_tablePartition; 
   }
   //## end
   
   //## Form Data for Columns
   public Key getKey()
   {
     return m_key;
   }
   public void setKey(Key keys)
   {
     m_key = keys;
   }
   public Key getLeadingKey()
   {
     return m_leadingKey;
   }
   public void setLeadingKey(Key keys)
   {
     m_leadingKey = keys;
   }
   //## end
   
   //## Form Data for Options
   /** The DSPFD codes D, U, E and V are not stored;
   *  their display values are stored instead.
   */
   public String getIndexType()
   {
     return m_indexType;
   }
   public void setIndexType(String indexType)
   {
	   // The DSPFD codes are matched after trimming, but any other value is stored untrimmed. A
	   // null argument throws.
	   if (indexType.trim().equals("D"))
	   {
		   m_indexType = Utils.mri(AcsMriKeys_db.NOT_UNIQUE);
	   }
	   else if (indexType.trim().equals("U"))
	   {
		   m_indexType = Utils.mri(AcsMriKeys_db.UNIQUE);
	   }
	   else if (indexType.trim().equals("E"))
	   {
		   m_indexType = Utils.mri(AcsMriKeys_db.ENCODED_VECTOR);
	   }
	   else if (indexType.trim().equals("V"))
	   {
		   m_indexType = Utils.mri(AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL);
	   }
	   else
	   {
           m_indexType = indexType;
       }
   }
   
   public boolean isMediaPreferenceSSD()
   {
	   return m_bMediaPreferenceSSD;
   }
   public void setMediaPreferenceSSD(boolean mediaPreferenceSSD)
   {
	   m_bMediaPreferenceSSD = mediaPreferenceSSD;
   }
   
  public boolean isKeepInMemory()
  {
      return m_bKeepInMemory;
  }
  public void setKeepInMemory(boolean b)
  {
      m_bKeepInMemory = b;
  }
   
  /**
    *  Retrieves the number of distinct key values within 
    *  table that this index is built over. 
    *  The value is cached after its first retrieval.
   */
   public String getNumbDistinctValues(DBEnvironment environment)
   throws Exception
   {
       // Cached after the first non-null result. Setting a value through setNumbDistinctValues
       // suppresses the query.
       if (m_numbDistinctValues == null) {
        //We only want to perform all of the following if we haven't already
        //before
    	 StringBuilder buf = new StringBuilder();
         buf.append("DSPFD FILE(");
         buf.append(m_systemSchema.toClParameter());
         buf.append("/");
         buf.append(m_systemName.toClParameter());
         buf.append(")");
         buf.append(" TYPE(*ACCPTH) FILEATR(*LF) OUTPUT(*OUTFILE) OUTFILE(QTEMP/QAUGDBINDV) OUTMBR(*FIRST *REPLACE)");
         Utils.runClCommandOnJdbcConnection(buf.toString(), environment);
         
        //APUUIV: Number of Distinct key values
        String sSQL = "SELECT APUUIV FROM QTEMP" + environment.getSeparator() + "QAUGDBINDV";
        
        AcsLogUtil.logFine( "Select Number of Distinct Values for Index = " + sSQL);

        java.sql.Connection conn = environment.getConnection();
        ResultSet rs = null; 
        try {
          java.sql.Statement s = conn.createStatement();
          rs = s.executeQuery(sSQL);
          if (rs.next()){
            // This is the raw DSPFD count, which is not necessarily one of the display ranges
            // matched when the script is built.
            m_numbDistinctValues = rs.getString(1).trim();
          }
        } finally {
          Utils.closeRSandStmt(rs);
        }
       }
       return m_numbDistinctValues;
   }
   public void setNumbDistinctValues(String s1)
   {
     m_numbDistinctValues = s1;
   }
   
   /** Only sets values ensuring valid page sizes
   */
   public void setPageSize(String pageSize)
   {
       // Null or empty clears the page size, so the next retrievePageSize queries the server
       // again.
       if (AcsStringUtil.isNullOrEmptyString(pageSize))
       {
           m_pageSize = null;
           return;
       }
       String sPage = pageSize.trim();
       // Both the internal numbers and their display texts are accepted. For example, "64" and the
       // 64K display text both store "64". Unknown values are stored as the default text, not
       // rejected.
       if (sPage.equals ("0")) {
           m_pageSize = "0"; //keylength
       }
       else if (sPage.equals ("8") || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_8K))) {
           m_pageSize = "8";
       }
       else if (sPage.equals ("16") || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_16K))) {
           m_pageSize = "16";
       }
       else if (sPage.equals ("32") || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_32K))) {
           m_pageSize = "32";
       }
       else if (sPage.equals ("64") || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_64K))) {
           m_pageSize = "64";
       }
       else if (sPage.equals ("128") || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_128K))) {
           m_pageSize = "128";
       }
       else if (sPage.equals ("256") || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_256K))) {
           m_pageSize = "256";
       }
       else if (sPage.equals ("512") || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_512K))) {
           m_pageSize = "512";
       }
       else if (sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.DEFAULT))) {
           m_pageSize = sPage;
       }
       else if (sPage.equals ("-1") || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.NOT_APPLICABLE))) {
           m_pageSize = Utils.mri(AcsMriKeys_db.NOT_APPLICABLE);
       }
       else 
       {
         //Log unknown page size and use the default
         AcsLogUtil.logFine("Invalid index page size value: " + sPage );
         m_pageSize = Utils.mri(AcsMriKeys_db.DEFAULT);
       }
   }
   
   public String getPageSize()
   {//"0" (keylength), "8" ... "512", default or not applicable text, or null
     return m_pageSize;
   }    
   
   public SortSequence getSortSequence()
   {
     return m_sortSequence;
   }
   public void setSortSequence(SortSequence s1)
   {
     m_sortSequence = s1;
   }
   
   /**
    *  Retrieves the sort sequence table used by this index.
   */
   public SortSequence retrieveSortSequence(DBEnvironment environment)
   throws Exception
   {
     // Unlike the other retrievals, this always reruns DSPFD. It also replaces m_pageSize with the
     // normalized server value.
     retrieveLogicalFileAttributes(environment);
     return m_sortSequence;   
   }
   
   public void setIndexSpanning(String b1)
   {
     m_isSpanningIndex = b1;
   }
   public String getIndexSpanning()
   {
     return m_isSpanningIndex;
   }
   //## end
   
   //## Form Data for Select Record Criteria   
   public void setWhereClause(String sWhere)
   {
       m_sWhereClause = AcsStringUtil.isNullOrEmptyString(sWhere) ? null : sWhere;
   }
   
   public String getWhereClause()
   {
     return m_sWhereClause;
   }
   //## end
   
   //## Form Data for Aggregates   
   public void setIncludeAggregates(boolean b1)
   {
     m_bIncludeAggregates = b1;
   }
   public boolean isIncludeAggregates() 
   {
     return m_bIncludeAggregates;
   }
   
   public void setAggregates(String sAgg)
   {
     m_aggregates = sAgg;
   }
   public String getAggregates()
   {
     return m_aggregates;
   }
   //## end
   
   /*  Saves where this index was cloned from.
    *  Null means that it wasn't cloned
    */ 
   public void setClone(Index od)
   {
     m_clonedIndex = od;
   }
   public Index getClone()
   {
     return m_clonedIndex;
   }

   /*  Saves the type of the table this index is built over.
    */ 
   public void setTableType(String sTableType)
   {
     m_tableType = sTableType;
   }
   
   public String getTableType()
   {
     return m_tableType;
   }
   
   /**
    	Sets the record format of the index.
   		
   		@param recordFormatNameObj name of record format representing the subset of file, may be null
   		@param addWith type of record format subset, i.e. (ALL, KEYS ONLY, CUSTOM) ,
   		@param recordFormatColumnsAry columns of record format subset, used only for CUSTOM.
   * */
   public void setRecordFormat(SystemIdentifier recordFormatNameObj, int addWith,
          SQLIdentifier[] recordFormatColumnsAry)
   {
      // Keys only and all columns clear any custom column list, so getIndexScript never writes a
      // stale one.
      switch (addWith)
      {
      case RECORD_FORMAT_KEYS_ONLY:
      case RECORD_FORMAT_ALL_TABLE_COLUMNS_AND_EXPRESSIONS:
         
         m_recordFormatNameObj = recordFormatNameObj;
         m_nRecordFormatContent = addWith;
         //No columns needed when add format = ALL/KEYS
         m_recordFormatColumns = null;
         break;
         
      case RECORD_FORMAT_CUSTOM_TABLE_COLUMNS:

         // Custom with no columns falls back to the SQL default and drops the format name.
         if ((recordFormatColumnsAry != null) && (recordFormatColumnsAry.length > 0))
         {
            m_recordFormatNameObj = recordFormatNameObj;
            m_nRecordFormatContent = addWith;
            m_recordFormatColumns = recordFormatColumnsAry;
         }
         else  //invalid scenario
         { 
            m_recordFormatNameObj = null;
            m_nRecordFormatContent =  RECORD_FORMAT_DEFAULT_FOR_SQL; 
            m_recordFormatColumns = null;
         }
         break;
      // Any other value, including the SQL default, clears the name and columns but stores the
      // given number. An unknown number then writes no RCDFMT clause in the script.
      default:
         m_recordFormatNameObj = null;
         m_nRecordFormatContent =  addWith; 
         m_recordFormatColumns = null;
         break;
      }
   }
   
   /** Retrieves the page size used by this index built over table.  
    *  The value is cached after its first retrieval.
   */
   public String retrievePageSize(DBEnvironment environment)
   throws Exception
   {
       // An encoded vector index returns null without querying. The index type must be set before
       // this call, or it throws.
       if (getIndexType().equals(Utils.mri(AcsMriKeys_db.ENCODED_VECTOR))) {
         return null;  //Encoded vector index has no page size
       } 
       
       // Cached once set. Because setPageSize stores the default text for unknown values, a
       // non-null value always stops further queries.
       if (m_pageSize == null) {
        //We only want to perform all of the following if we haven't already
        //before
    	 StringBuilder buf = new StringBuilder();
  
         buf.append("DSPFD FILE(");
         buf.append(m_systemSchema.toClParameter());
         buf.append("/");
         buf.append(m_systemName.toClParameter());
         buf.append(")");
         buf.append(" TYPE(*ATR) FILEATR(*LF) OUTPUT(*OUTFILE) OUTFILE(QTEMP/QAUGDBINPS) OUTMBR(*FIRST *REPLACE)");
       
         Utils.runClCommandOnJdbcConnection(buf.toString(), environment);
         
        //LGAPGS: Page size
        String sSQL = "SELECT LGAPGS FROM QTEMP" + environment.getSeparator() + "QAUGDBINPS";
        
        AcsLogUtil.logFine( "Select page size for Index = " + sSQL);

        java.sql.Connection conn = environment.getConnection();
        ResultSet rs = null;
        try {
          java.sql.Statement s = conn.createStatement();
          rs = s.executeQuery(sSQL);
          if (rs.next()){
            // The value passes through setPageSize, so the raw DSPFD number is normalized the same
            // way as user input.
            setPageSize(rs.getString(1).trim());
          }
        } finally {
        Utils.closeRSandStmt(rs);
        }
       }
       return m_pageSize;
   }
   
   /** Obtains page size and sort sequence.
    */
   private void retrieveLogicalFileAttributes(DBEnvironment environment)
   throws Exception
   {
	    StringBuilder buf = new StringBuilder();
        buf.append("DSPFD FILE(");
        buf.append(m_systemSchema.toClParameter());
        buf.append("/");
        buf.append(m_systemName.toClParameter());
        buf.append(")");
        buf.append(" ");
        buf.append("TYPE(*ATR) FILEATR(*LF) OUTPUT(*OUTFILE) OUTFILE(QTEMP/QAUGDBINPS) OUTMBR(*FIRST *REPLACE)");
        
        Utils.runClCommandOnJdbcConnection(buf.toString(), environment);
        
        buf = new StringBuilder(250);
        //Page size, sort sequence table, sort sequence library
        buf.append("SELECT LGAPGS, LGSSEQ, LGSSLB FROM QTEMP" + environment.getSeparator() + "QAUGDBINPS");
        String sSQL = buf.toString();
        
        AcsLogUtil.logFine( "Select attributes for Index = " + sSQL);

        java.sql.Connection conn = environment.getConnection();
        ResultSet rs = null;
        try {            
          java.sql.Statement s = conn.createStatement();
          rs = s.executeQuery(sSQL);
          if (rs.next()){
            setPageSize(rs.getString(1).trim());
            String temp = rs.getString(2);
            String tempSchema = rs.getString(3);   
            AcsLogUtil.logFine("SortSeq and SortSeqSchema" + tempSchema + environment.getSeparator() + temp);
         
            // temp and tempSchema are passed as read, untrimmed and possibly null.
            m_sortSequence = new SortSequence(temp, tempSchema, environment);            
          }
        } finally {
          Utils.closeRSandStmt(rs);
        }
   }   
   
   /**
    * Return a more appropriate page size to display to the user.
   * @param pageSize - Index page size value used internally. Legitimate values are: "0" ... "512"
  * @param zeroPageSize64 - if true, a page length of 0 is displayed as 64K, otherwise as key length.
  * @return A more appropriate Page Size display value,  "Key length" if change of "0" to "64" is not wanted.
  */
   public static String getDisplayPageSize(String pageSize, boolean zeroPageSize64)
   {
      // Unlike setPageSize, unknown values here give the unknown text rather than the default.
      if (pageSize == null)
      {
         return null;
      }   
       
      String sPage = pageSize.trim();
      
      if (sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.DEFAULT)))
      {
         return Utils.mri(AcsMriKeys_db.DEFAULT);
      }
      else if (sPage.equals (Index.PAGESIZE_DSPFD_0)){
          //Return it based on the caller's choice
          return zeroPageSize64 ? Utils.mri(AcsMriKeys_db.PAGE_SIZE_64K) : 
                                  Utils.mri(AcsMriKeys_db.KEY_LENGTH);
      }
      else if (sPage.equals (Index.PAGESIZE_INTERNAL_8) || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_8K))) {
          return Utils.mri(AcsMriKeys_db.PAGE_SIZE_8K);
      }
      else if (sPage.equals (Index.PAGESIZE_INTERNAL_16) || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_16K))) {
          return Utils.mri(AcsMriKeys_db.PAGE_SIZE_16K);
      }
      else if (sPage.equals (Index.PAGESIZE_INTERNAL_32) || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_32K))) {
          return Utils.mri(AcsMriKeys_db.PAGE_SIZE_32K);
      }
      else if (sPage.equals (Index.PAGESIZE_INTERNAL_64) ||
          sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_64K)) )
      {
         return Utils.mri(AcsMriKeys_db.PAGE_SIZE_64K);
      }
      else if (sPage.equals (Index.PAGESIZE_INTERNAL_128) || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_128K))) {
          return Utils.mri(AcsMriKeys_db.PAGE_SIZE_128K);
      }
      else if (sPage.equals (Index.PAGESIZE_INTERNAL_256) || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_256K))) {
          return Utils.mri(AcsMriKeys_db.PAGE_SIZE_256K);
      }
      else if (sPage.equals (Index.PAGESIZE_INTERNAL_512) || sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.PAGE_SIZE_512K))) {
          return Utils.mri(AcsMriKeys_db.PAGE_SIZE_512K);
      }
      else if (sPage.equals (Index.PAGESIZE_DSPFD_MINUS_1) ||
          sPage.equalsIgnoreCase(Utils.mri(AcsMriKeys_db.NOT_APPLICABLE)) ) {
          return Utils.mri(AcsMriKeys_db.NOT_APPLICABLE);
      }
      else {
        //Log unknown page size and return unknown
        AcsLogUtil.logFine("Invalid index page size value: " + sPage);
        return Utils.mri(AcsMriKeys_db.UNKNOWN);
      }
   }
   
   /**
    * Return the UI-displayable type of this object.
   */
   @Override
   public String getDisplayType()
   {
      return Utils.mri(AcsMriKeys_db.INDEX);
   }

 @Override
 public Script getScript(DBEnvironment environment) 
 {
   // Script[0] is normal script
   Script[] arrayScripts = getScript(true, environment);
   // Only the first element is used here; when a sort-sequence procedure is needed, that element
   // is the script that creates, grants and calls it, and the drop script in the second element is
   // discarded.
   return arrayScripts[0];
 } 
 
 /*
  *  Builds the script that creates the index, or alters it when it was cloned.
  */ 
 private Script getIndexScript(boolean bAddComments, DBEnvironment environment)
 {
   Script script = new Script();
   String qualifiedSQLNameForDisplay;
   try {
    String qualifiedSQLName = getQualifiedNameForSQL(environment);
    qualifiedSQLNameForDisplay = getQualifiedDisplayName(environment);
    StringBuilder sb = new StringBuilder(250);

    // A null clone means a new index, so the full CREATE statement is built. A cloned index only
    // gets the ALTER-style CHGLF and label operations further down.
    if (m_clonedIndex == null) {
      Alias a = null;
      
      // A null spanning value means the index is built over one table partition. That requires an
      // alias over the partition, because CREATE INDEX ON takes a table or alias, not a member.
      if (m_isSpanningIndex == null) 
      {
         //Build a QTEMP alias over the table partition; it is dropped after the create
         SQLIdentifier sName = null;
         try {
            sName = NameFactory.bookendName("ALIAS_FOR_", getTableName(), null);
         } catch (NameException e2) {
            //Just go with the original table name
            sName = getTableName();
         }
         // The alias lives in QTEMP and is created before the index and dropped after it, so
         // nothing persists beyond the script.
         a = DbObjectFactory.createAlias(sName, NameConstants.QTEMP, "ALIASTB");     
         a.setAliasedObjectName( getTableName());
         a.setAliasedObjectSchema(getTableSchema()); 
         a.setAliasedObjectPartition(m_tablePartition);
      }
      
      // If m_indexType matches none of these four display values, no CREATE keyword is written and
      // the statement starts with the name. The type must be set before scripting, or this line
      // throws.
      if (m_indexType.equals(Utils.mri(AcsMriKeys_db.NOT_UNIQUE)))       
      {
        sb.append("CREATE INDEX ");
      }
      else if (m_indexType.equals(Utils.mri(AcsMriKeys_db.ENCODED_VECTOR)))    
      {
    	  sb.append("CREATE ENCODED VECTOR INDEX ");
      }
      else if (m_indexType.equals(Utils.mri(AcsMriKeys_db.UNIQUE)))    
      {
        sb.append("CREATE UNIQUE INDEX ");
      }
      else if (m_indexType.equals(Utils.mri(AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL)))    
      {
        sb.append("CREATE UNIQUE WHERE NOT NULL INDEX ");
      }
      sb.append(qualifiedSQLName);  
      
      // From V7R1 the system name goes inline with FOR SYSTEM NAME. Below V7R1 the separate RENAME
      // INDEX further down does the same job.
      if ( environment.atVRMOrHigher(Constants.V7R1M0) )
      {
         //add the system name if it exists and SQL name is not the same
         //and its not generated
         if (!(m_systemName instanceof SystemGeneratedIdentifier) && 
               !(m_systemName.equals(m_name)))
         {
           sb.append(" FOR SYSTEM NAME ");
           sb.append(m_systemName.toSqlObjectReference());
         }
      }
      
      sb.append(" ON "); 
      
      if (m_isSpanningIndex != null) 
      {
           sb.append(DbObjectFactory.createTable(getTableName(), getTableSchema(), getSystemTableName(), getSystemTableSchema()).getQualifiedNameForSQL(environment));
      } 
      else  //use the alias built above
      {
           sb.append(a.getQualifiedNameForSQL(environment));
      }
      sb.append(" ("); 
         
      //Add each key element of this index
      for (int i = 0; i < m_key.size(); i++)
      {
        KeyElement el = m_key.elementAt(i);
        AcsLogUtil.logFine("Index key element is instanceof " + el.getClass().getName());
        
        if (i > 0) {
          sb.append(", ");
        }
        
        // Derived keys write their expression. Their AS and FOR COLUMN names are added only when
        // the user supplied them, not when they were generated.
        if (el instanceof IndexKeyElement)
        {//index keys have more info in them than other key elements
           IndexKeyElement ike = (IndexKeyElement) el;    
           if (ike.isDerived())
           {
               sb.append(ike.getExpression());
               //add AS <derived column name> unless system generated name
               if (!(ike.getKeyName() instanceof SQLGeneratedIdentifier))
               {
                   sb.append(" AS ");
                   sb.append(ike.getKeyName().toSqlObjectReference());
               }
               
               //add  FOR COLUMN <derived system name> unless system generated name
               if (!(ike.getSystemKeyName() instanceof SystemGeneratedIdentifier))
               {
                   sb.append(" FOR COLUMN ");
                   sb.append(ike.getSystemKeyName().toSqlObjectReference());
               }
           }
           else
           {//non-derived IndexKeyElement gets its name in the typical way 
               sb.append(ike.getKeyName().toSqlObjectReference());
           }
        }
        else
        {
          sb.append(el.getColumnName().toSqlObjectReference());
        }
        //common for all types of key elements
        sb.append(" ");
        sb.append(el.getOrder().getOrderKeyword());
      }
      sb.append(")");
      
      if (m_sWhereClause != null) 
      {
         sb.append(" ");   // added in case clause doesn't start with WHERE
         // WHERE is added to any clause that does not start with it, whatever its length. For
         // example, "A = 1" becomes "WHERE A = 1", and "COL1 = 5" becomes "WHERE COL1 = 5".
         // Doesn't start with WHERE, then add it
         if ( !m_sWhereClause.regionMatches(true, 0, "WHERE ", 0, 6) )
         {
            sb.append("WHERE ");
         }
         sb.append(m_sWhereClause);
      }
      
      //Map the displayed value ranges to the DISTINCT VALUES clause
      if (!m_numbDistinctValues.equals(Utils.mri(AcsMriKeys_db.NOT_SPECIFIED)))
      {
         if (m_numbDistinctValues.equals(String.format(Utils.mri(AcsMriKeys_db.VALUE_RANGE_X_TO_Y),
                 Integer.valueOf(1), Integer.valueOf(255))))
         {
            sb.append(" WITH 255 DISTINCT VALUES");
         }
         else  if (m_numbDistinctValues.equals(String.format(Utils.mri(AcsMriKeys_db.VALUE_RANGE_X_TO_Y),
                 Integer.valueOf(256), Integer.valueOf(65535))))
         {
            sb.append(" WITH 65535 DISTINCT VALUES");
         }
         else if (m_numbDistinctValues.equals(Utils.mri(AcsMriKeys_db.GREATER_THAN_65535)))
         {
            sb.append(" WITH 2147483647 DISTINCT VALUES");
         }
         else {
           sb.append(" WITH " + m_numbDistinctValues + " DISTINCT VALUES");
         }
      }

      // No PAGESIZE clause for <default> page size, PAGESIZE(64)
      // or for an encoded vector index.

      if ((m_pageSize != null) && (!m_pageSize.equals (Utils.mri(AcsMriKeys_db.DEFAULT))) &&
            (!m_pageSize.equals (PAGESIZE_INTERNAL_64)) && 
            !m_indexType.equals(Utils.mri(AcsMriKeys_db.ENCODED_VECTOR)))
      {
        sb.append(" PAGESIZE(");
        sb.append(m_pageSize);
        sb.append(")");
      }
      
      // The alias script goes into the script ahead of the CREATE INDEX operation added below, so
      // the alias exists when the index is built over it.
      if (m_isSpanningIndex == null) {  
        script.append(a.getScript(environment)); //Create the alias first
      }
      else if (m_isSpanningIndex.equals("YES")) 
      {
        sb.append(" NOT PARTITIONED");
      }
      else if (m_isSpanningIndex.equals("NO"))
      {
        sb.append(" PARTITIONED");
      }  
      //Omit INCLUDE() statement if no aggregates to be done
      if (environment.atVRMOrHigher(Constants.V7R1M0) &&
            m_indexType.equals(Utils.mri(AcsMriKeys_db.ENCODED_VECTOR)) &&
            m_bIncludeAggregates)
      {
        sb.append(" INCLUDE(");
        sb.append(m_aggregates);
        sb.append(") ");
      }
      
      //Record format support (not enabled for encoded vector index)
      if (!m_indexType.equals(Utils.mri(AcsMriKeys_db.ENCODED_VECTOR)))
      {
         // m_recordFormatNameObj must be set for the three RCDFMT cases, or toSqlObjectReference
         // throws. Any content value other than these four writes no RCDFMT clause.
         switch (m_nRecordFormatContent)
         {
            
         case Index.RECORD_FORMAT_DEFAULT_FOR_SQL:  
            break; //same as recfile("") - nothing to do
            
         case Index.RECORD_FORMAT_KEYS_ONLY:
            
            /*    RCDFMT recfile ADD KEYS ONLY  */
            
            sb.append(" RCDFMT ");
            sb.append(m_recordFormatNameObj.toSqlObjectReference());
            sb.append(" ADD KEYS ONLY");
            break;
            
         case Index.RECORD_FORMAT_ALL_TABLE_COLUMNS_AND_EXPRESSIONS:
            
            /*   RCDFMT recfile ADD ALL COLUMNS  */
             
            sb.append(" RCDFMT ");
            sb.append(m_recordFormatNameObj.toSqlObjectReference());
            sb.append(" ADD ALL COLUMNS");
            break;
            
         case Index.RECORD_FORMAT_CUSTOM_TABLE_COLUMNS :
            
            /*   RCDFMT recfile ADD col1, col2, ..., colx */
         
             sb.append(" RCDFMT ");
             sb.append(m_recordFormatNameObj.toSqlObjectReference());
             sb.append(" ADD ");
             for (int i = 0; i < m_recordFormatColumns.length; i++)
             {
                SQLIdentifier sqlCol = m_recordFormatColumns[i];
                // Null entries are skipped, but the separator is based on the array position. For
                // example, with a null first entry the second column is still preceded by ", ".
                if (sqlCol != null)
                {
                   if (i > 0)
                   {
                      sb.append(", ");
                   }
                   sb.append(sqlCol.toSqlObjectReference());
                }
             }
            break;
         }
      }
        
      //Always add the UNIT ANY/SSD
      if (environment.atVRMOrHigher(Constants.V7R1M0))
      {
         sb.append(m_bMediaPreferenceSSD? " UNIT SSD " : " UNIT ANY ");
      }
      
      //Always add the KEEPINMEM YES/NO
      if (environment.atVRMOrHigher(Constants.V7R2M0))
      {
         sb.append(m_bKeepInMemory? " KEEP IN MEMORY YES " : " KEEP IN MEMORY NO ");
      }
   
      StringBuilder sbComment = new StringBuilder(250);
      sbComment.append(Utils.mri(AcsMriKeys_db.CREATING_OBJECT, qualifiedSQLNameForDisplay,
            getDisplayType()));
      // The expected sort sequence is noted in the comment only when comments are wanted and the
      // sequence is not the job's own.
      if (bAddComments && getSortSequence() != null && !getSortSequence().isJob())
      {
         // add comment
         sbComment.append("\n");
         sbComment.append(Utils.mri(AcsMriKeys_db.EXPECTED_SORT_SEQUENCE,
            getSortSequence().toScriptComment()));
      }

      script.add (new ScriptOperation(500, 
                                      0,
                                      sb.toString(),
                                      true,
                                      sbComment.toString(),
                                      environment));    
      
      //Change memory preference if requested
      if (environment.atExactVRM(Constants.V7R1M0) &&
         m_bKeepInMemory &&
         !(this.getSystemName() instanceof SystemGeneratedIdentifier))
      {
            sb = new StringBuilder(250);
  
            sb.append("CHGLF FILE(");
            sb.append(this.getSystemSchema().toClParameter());
            sb.append("/");
            sb.append(this.getSystemName().toClParameter());
            sb.append(") KEEPINMEM(*YES)");		
            
            String sComment = Utils.mri(AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR,
               qualifiedSQLNameForDisplay);
                    
            script.add ( new ScriptOperation(525,
                                             1,
                                             sb.toString(),
                                             true,
                                             sComment ,
                                             environment));   
      }
      
      // Dropping the alias here, after the create and any CHGLF, leaves no QTEMP alias behind.
      if (m_isSpanningIndex == null) { 
        //Drop the alias after the create is done above
        //and add the operation
        a.setState(DbObject.State.DROP);
        script.append(a.getScript(environment));  
      }
     
      //Before V7R1 the system name is set with a separate RENAME
      if (!environment.atVRMOrHigher(Constants.V7R1M0))
      {
        //create rename operation
        if (!(this.getSystemName() instanceof SystemGeneratedIdentifier) && 
             !this.getSystemName().equals(this.getName())) 
        {
          sb = new StringBuilder(250);
          sb.append("RENAME INDEX "); 
          sb.append(qualifiedSQLName);
          sb.append(" TO SYSTEM NAME ");
          sb.append(this.getSystemName().toSqlObjectReference());
          
          script.add ( new ScriptOperation(400,
                                           0,
                                           sb.toString(),
                                           true,
                                           Utils.mri(AcsMriKeys_db.SETTING_SYSTEM_NAME,
                                              this.getSystemName().toSqlObjectReference(),
                                              qualifiedSQLNameForDisplay),
                                           environment));   
        }
      }
   } //if yanking a base object, skip this stuff
      
       //Alter media preference and keep in memory for V7R1 and up
       if ((m_clonedIndex != null) && environment.atVRMOrHigher(Constants.V7R1M0))
       {
         boolean addUnitCmd = isMediaPreferenceSSD() != m_clonedIndex.isMediaPreferenceSSD() ;
         boolean addKimCmd = isKeepInMemory() != m_clonedIndex.isKeepInMemory() ;
         
         if (addUnitCmd || addKimCmd)
         {
            sb = new StringBuilder(250);
   
            sb.append("CHGLF FILE(");
            sb.append(this.getSystemSchema().toClParameter());
            sb.append("/");
            sb.append(this.getSystemName().toClParameter());
            sb.append(") ");		
            
            if (addUnitCmd)
            {
               sb.append("UNIT(");
               sb.append(isMediaPreferenceSSD() ? "*SSD" : "*ANY");
               sb.append(")");
               sb.append(" ");		
            }
            
            if (addKimCmd)
            {
               sb.append("KEEPINMEM(");
               sb.append(isKeepInMemory()  ? "*YES" : "*NO");
               sb.append(")");
               sb.append(" ");		
            }
            
            String sComment = Utils.mri(AcsMriKeys_db.ALTERING_OBJECT, qualifiedSQLNameForDisplay,
               getDisplayType());
            script.add (new ScriptOperation(525,
                  1,
                  sb.toString(),
                  true,
                  sComment,
                  environment)); 
           }
       }  
      
      /* Set text operation for create -  only if text is given or if text is found to have changed for properties */      
      if ((m_clonedIndex == null && m_text != null && !m_text.equals("")) ||
          (m_clonedIndex != null && m_clonedIndex.getText() != null && 
            !m_clonedIndex.getText().equals(m_text)))
      {
        sb = new StringBuilder(250);        
        sb.append("LABEL ON INDEX " + qualifiedSQLName + " IS '");
        sb.append(Utils.formatLiteralValueForCommand(m_text) + "'");
        String sComment = Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR,
           qualifiedSQLNameForDisplay);
        // Creation labels use operation number 550 and changed labels use 551.
        script.add ( new ScriptOperation( m_clonedIndex == null && !getText().equals("") ? 
        		550 : 551,
                0,
                sb.toString(),
                true, //Used for Label? - yes
                sComment,
                environment)); 
      }

   } catch (Exception e) {
      Utils.logException("Exception getting index script: ", e);
      script.putExceptionLog(e);
   }
   return script;
}

/*
 *   Returns the create script and, when a procedure is needed to set the
 *   sort sequence, the script that drops that procedure.
 */
public Script[] getScript(boolean bAddComments, DBEnvironment environment)
{
        
  //CREATE PROCEDURE to pick Sort Sq only if the sort seq isn't JOB,
  //no comments are wanted and the index is not cloned
   if (m_clonedIndex != null ||
       bAddComments ||
       getSortSequence() == null ||
       getSortSequence().isJob())
   {
      // The second element stays null on this path, so callers must treat a null second script as
      // meaning there is no procedure to drop.
      Script arrayScripts[] = new Script[2];
      //Single script, use the an index script method to return
   
      arrayScripts[0] = getIndexScript(bAddComments, environment);
      if (arrayScripts[0] == null) //exception case, error logged already
      {
         return null;
      }
    
      return arrayScripts;
   }
   
   //CREATE PROCEDURE to pick Sort Sq
   Script indexScript = getIndexScript(bAddComments, environment);
   if (indexScript == null)
   {
      return null;
   }
   
   Script[] retSA = new Script[2];   
   
   //create call stub proc to use DDL to do function
   StringBuilder sb = new StringBuilder(250);
   sb.append("CREATE PROCEDURE ");
   SystemIdentifier sSchema = getSystemSchema();
   //use qusrsys if the schema is qtemp
   if (sSchema.equals(NameConstants.QTEMP))
   {
     sSchema = NameConstants.QUSRSYS;
   }
   String sProc = null;
   SQLIdentifier ident = null;
   // A generated unique suffix keeps concurrent scripts from colliding on the procedure name. If
   // the name cannot be built, the index's own SQL name is used.
   try {
      ident = NameFactory.createSQLIdentifier("QAUGDBIXCREATE_" + Utils.generateUniqueString(),
         NameOrigin.HARD_CODED.SQL_ORDINARY);
   } catch (Exception e) {
      //just use index name
      ident = getName();
   }
   sProc = NameTools.formatObjectNameForSQL(ident, sSchema, environment);
   sb.append(sProc);
   sb.append("() LANGUAGE SQL NOT DETERMINISTIC MODIFIES SQL DATA CALLED ON NULL INPUT ");
   sb.append(m_sortSequence.toSetOptionClause());
   // The whole index script, including any alias create and drop, becomes the procedure body, so
   // it all runs under the procedure's sort-sequence option.
   sb.append("\nBEGIN " + indexScript.toString() + " END");
  
   Script creProc = new Script(new ScriptOperation(0, 0, sb.toString(), true, 
      Utils.mri(AcsMriKeys_db.CREATING_PROCEDURE_FOR_SET_OPTION), environment));
   //Grant the procedure to public
   creProc.add(new ScriptOperation(0, 0, "GRANT ALL ON PROCEDURE " + sProc + " TO PUBLIC", true, "", environment)); 
   
   //CALL thus created proc
   creProc.add(new ScriptOperation(500, 0, "CALL " + sProc, true, "", environment));
   retSA[0] = creProc;
   
    //DROP the dynamic proc
   Script delProc = new Script(new ScriptOperation(500, 0, "DROP PROCEDURE "+ sProc, 
                                true,  Utils.mri(AcsMriKeys_db.DELETING_OBJECT, sProc, Utils.mri(AcsMriKeys_db.PROCEDURE)), environment));
   retSA[1] = delProc;
 
   return retSA;
}

@Override
public boolean delete(DbObject.Deletable.DeleteOption deleteOption, DBEnvironment environment)
throws Exception
{
  StringBuilder buf = new StringBuilder(250);
  buf.append("DROP INDEX ");
  buf.append(getQualifiedNameForSQL(environment));
  
  Script script = new Script(new ScriptOperation(10, 
                                                 0,
                                                 buf.toString(),
                                                 true,
                                                 Utils.mri(AcsMriKeys_db.DELETING_OBJECT,
                                                    getQualifiedDisplayName(environment),
                                                    getDisplayType()),
                                                 environment));
  // The drop runs immediately with no cascade handling. The delete option is not consulted.
  return (script.execute(true));
}

@Override
public void retrieveData(DBEnvironment environment)
throws Exception
{
  //check index exists
  if (DbObjectList.getIndexes(environment, this, null, null, null).isEmpty())
  {
   throw new NotFoundException(this, environment);
  }
}

 
}
