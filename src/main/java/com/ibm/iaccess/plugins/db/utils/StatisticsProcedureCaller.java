package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.ui.framework.UserTaskManager;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

/*
 * Class that calls the statistics manager stored procedures
 */
@Copyright ("Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class StatisticsProcedureCaller implements Constants
{

  CallableStatement m_statDataCstmt      = null;
  CallableStatement m_newRequestCstmt    = null;
  CallableStatement m_detailsCstmt       = null;
  CallableStatement m_deleteCstmt        = null;
  CallableStatement m_updateCstmt        = null;
  CallableStatement m_requestsCstmt      = null;
  CallableStatement m_deleteRequestCstmt = null;
  CallableStatement m_deleteStatisticCstmt = null;
  int               m_totalProcessingTime  = 0;

  // Non-static members...

  /**
   * Method that gets the statistics manager requests on the system.
   *   
   * @param   dbEnv  Db environment bundle
   *  
   * @return  A vector of StatisticRequest objects
   *    
   * @exception Exception Thrown if something goes wrong
   */
  public Vector<StatisticRequest> getStatisticsRequests (DBEnvironment dbEnv) throws Exception
  {
    AcsLogUtil.logFine ("Retrieving statistic requests...");

    ResultSet            requests      = null;
    int                  returnCode    = 0;
    String               callStatement = null;

    // Create the new result set
    Vector requestsVector = new Vector ();

    // Build the procedure call
    callStatement = "CALL QSYS" + dbEnv.getSeparator() + "QDBSTLRSS(?,?,?,?,?)";

    // Create the callable statement
    if (m_requestsCstmt == null)
      m_requestsCstmt = dbEnv.getConnection().prepareCall(callStatement);
    
    // Log the info
    AcsLogUtil.logFine ("Call statement: " + callStatement);
    AcsLogUtil.logFine ("---------------------------------------------------------------------");
    AcsLogUtil.logFine ("Calling with the following parameter values...");

    // Assign the input parameters
    
    // Format
    m_requestsCstmt.setInt (1, 15);
    AcsLogUtil.logFine ("     Parameter 1: 15");

    // Return code
    m_requestsCstmt.registerOutParameter (2, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 2: ?");
    
    // Number of requests
    m_requestsCstmt.registerOutParameter (3, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 3: ?");

    // Result rows
    m_requestsCstmt.registerOutParameter (4, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 4: ?");
    
    // Statistics count
    m_requestsCstmt.registerOutParameter (5, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 5: ?");

    AcsLogUtil.logFine ("---------------------------------------------------------------------");

    // Call the procedure
    requests = m_requestsCstmt.executeQuery ();
    // Output parameters are read after executeQuery. A nonzero code throws before any row is read,
    // and the statement stays open in that case.
    returnCode = m_requestsCstmt.getInt (2);             
    AcsLogUtil.logFine ("Return code: " + returnCode);


    // Did it work?
    if (returnCode != 0)
    {
      // Return an exception
      throw new Exception (Utils.mri ("CHECK_JOBLOG"));
    }
    
    // Process the request data
    String      tableName          = null;
    String      tableSchema        = null;
    String      tableSystemName    = null;
    Vector      columnsVector      = null;
    Vector      statisticsVector   = null;
    SQLIdentifier tableName_sqlId  = null;
    SystemIdentifier tableName_sysId   = null;
    SystemIdentifier tableSchema_sysId = null;

    SystemIdentifier partitionName_sysId             = null;
    SQLIdentifier    statisticsName_sqlId            = null;
    Statistic        statistic                       = null;
    SQLIdentifier    statistic_columnName_sqlId      = null;
    SystemIdentifier statistic_columnSystemName_sysId = null;
    StatisticColumnData statColData                  = null;
    StatisticRequest    statRequest                  = null;

    // Each row is one request. Its statistics are built from the same row, repeated
    // numberOfStatistics times, and each Statistic gets a single column.
    while (requests.next())
    {
      statisticsVector = new Vector ();
      
      tableName = requests.getString (4);
      tableSystemName = requests.getString (3);
      tableSchema = requests.getString (2);
      String partitionName = requests.getString (5);

      AcsLogUtil.logFine ("Table name: " + tableName);
      AcsLogUtil.logFine ("System table name: " + tableSystemName);
      AcsLogUtil.logFine ("Table schema: " + tableSchema);
      AcsLogUtil.logFine ("Partition name: " + partitionName);

      // Empty or null names become null identifiers rather than identifiers made from empty text.
      tableName_sqlId         = (AcsStringUtil.isNullOrEmptyString(tableName))        ? null : NameFactory.createSQLIdentifier(tableName, NameOrigin.QSYS_QDBSTLRSS.TABLE_NAME);
      tableName_sysId         = (AcsStringUtil.isNullOrEmptyString(tableSystemName))  ? null : NameFactory.createSystemIdentifier(tableSystemName, NameOrigin.QSYS_QDBSTLRSS.TABLE_SYSTEM_NAME);
      tableSchema_sysId       = (AcsStringUtil.isNullOrEmptyString(tableSchema))      ? null : NameFactory.createSystemIdentifier(tableSchema, NameOrigin.QSYS_QDBSTLRSS.TABLE_SYSTEM_SCHEMA);
      partitionName_sysId     = (AcsStringUtil.isNullOrEmptyString(partitionName))    ? null : NameFactory.createSystemIdentifier(partitionName, NameOrigin.QSYS_QDBSTLRSS.TABLE_PARTITION_NAME);
      
      // Initialize the stat request object
      statRequest = new StatisticRequest (tableName_sqlId,
                                          tableName_sysId,
                                          tableSchema_sysId,
                                          partitionName_sysId);

      
      // Assign the request information
      statRequest.setdatabaseName (requests.getString (1));
      statRequest.setInternalID (requests.getBytes (6));
      statRequest.setrequestor (requests.getString (7));
      statRequest.setrequested (requests.getString (8));
      statRequest.setrequestStatus (requests.getString (9));
      statRequest.settimeStarted (requests.getString (10));
      statRequest.setprogress (requests.getInt (13));
      statRequest.setestimate (requests.getInt (14));      
      statRequest.setmessageID (requests.getString (15));
      statRequest.setmessageData (requests.getBytes (26));
      statRequest.setmessageFileLib (requests.getString (27));
      statRequest.setmessageFile (requests.getString (28));
      
      // Number of associated statistics
      int numberOfStatistics = requests.getInt(16);
      AcsLogUtil.logFine ("Number of statistics for this request: " + numberOfStatistics);

      // When the count is zero or negative, the request gets an empty statistics vector.
      for (int i = 0; i < numberOfStatistics; i++)
      {
        String statisticsName = requests.getString(18);
        String columnName     = requests.getString(23);
        String columnSysName  = requests.getString(22);
        AcsLogUtil.logFine ("Statistic name: " + statisticsName);

        AcsLogUtil.logFine ("Column name: " + columnName);
        AcsLogUtil.logFine ("Column system name: " + columnSysName);
        
        // Initialize the statistics and column objects
        statisticsName_sqlId          = (AcsStringUtil.isNullOrEmptyString(statisticsName))     ? null : NameFactory.createSQLIdentifier(statisticsName, NameOrigin.QSYS_QDBSTLRSS.STATISTICSNAME);
        statistic_columnName_sqlId    = (AcsStringUtil.isNullOrEmptyString(columnName)) ? null : NameFactory.createSQLIdentifier(columnName, NameOrigin.QSYS_QDBSTLRSS.COLUMN_NAME);
        statistic_columnSystemName_sysId = (AcsStringUtil.isNullOrEmptyString(columnSysName)) ? null : NameFactory.createSystemIdentifier(columnSysName, NameOrigin.QSYS_QDBSTLRSS.COLUMN_SYSTEM_NAME);
        
        statistic = new Statistic (statisticsName_sqlId);
        statistic.setagingMode(requests.getString(19));
        statColData = new StatisticColumnData (statistic_columnName_sqlId, statistic_columnSystemName_sysId);
        statColData.setcolumnIndex(requests.getInt(20));
        statColData.setTranslationTableLib(requests.getString(23));
        statColData.setTranslationTable(requests.getString(24));
        columnsVector = new Vector ();
        columnsVector.add (statColData);
        
        // Add the column vector
        statistic.setColumns (columnsVector);
        
        // Add the statistic
        statisticsVector.add (statistic);

      }
      
      // Add the stats to the request
      statRequest.setStatistics (statisticsVector);
      
      // Add the request
      requestsVector.add (statRequest);
    }
    
    // Close the statement
    m_requestsCstmt.close ();
    m_requestsCstmt = null;

    return requestsVector;
  }

  /**
   * Method that gets the statistics information for the table.
   *   
   * @param   dbEnv        Db environment bundle
   * @param   object       The table object
   * @param   partitionName     The name of the partition for which stats are wanted
   * 
   * @return  A vector of Statistic objects
   *    
   * @exception Exception Thrown if something goes wrong
   */
  public Vector<Statistic> getStatistics (DBEnvironment dbEnv, DbObject object, String partitionName) throws Exception
  {
    AcsLogUtil.logFine ("Retrieving statistics...");
    int returnCode = -1;
    int numResultRows = 0;
    int numStatistics = 0;

    // Create the new vector
    Vector stats = new Vector ();

    // Build the procedure call
    String callStatement = getCallStatement(dbEnv);
    
    // Create the callable statement
    if (m_statDataCstmt == null)
      m_statDataCstmt = dbEnv.getConnection().prepareCall(callStatement);
    
    // Log the info
    AcsLogUtil.logFine ("Call statement: " + callStatement);
    AcsLogUtil.logFine ("---------------------------------------------------------------------");
    AcsLogUtil.logFine ("Calling with the following parameter values...");

    // Assign the input parameters
    
    m_statDataCstmt.setString (1, "*CURRENT");
    AcsLogUtil.logFine ("     Parameter 1: " + "*CURRENT");

    m_statDataCstmt.setString (2, object.getSystemSchema().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTLSS.TABLE_SYSTEM_SCHEMA));
    AcsLogUtil.logFine ("     Parameter 2: " + object.getSystemSchema().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTLSS.TABLE_SYSTEM_SCHEMA));

    m_statDataCstmt.setString (3, object.getSystemName().toSqlObjectReference());
    AcsLogUtil.logFine ("     Parameter 3: " + object.getSystemName().toSqlObjectReference());
    
    m_statDataCstmt.setString (4, partitionName);
    AcsLogUtil.logFine ("     Parameter 4: " + partitionName);
    
    m_statDataCstmt.setString (5, "1");
    AcsLogUtil.logFine ("     Parameter 5: " + "1");

    // Return code
    m_statDataCstmt.registerOutParameter (6, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 6: ?");

    // Number of result rows
    m_statDataCstmt.registerOutParameter (7, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 7: ?");

    // Number of statistics for the table
    m_statDataCstmt.registerOutParameter (8, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 8: ?");

    AcsLogUtil.logFine ("---------------------------------------------------------------------");

    // Call the procedure
    ResultSet results = m_statDataCstmt.executeQuery ();
    returnCode = m_statDataCstmt.getInt (6);
    numResultRows = m_statDataCstmt.getInt (7);
    numStatistics = m_statDataCstmt.getInt (8);
    AcsLogUtil.logFine ("Return code: " + returnCode);
    AcsLogUtil.logFine ("Result rows: " + numResultRows);
    AcsLogUtil.logFine ("Statistics count: " + numStatistics);

    // Did it work?
    if (returnCode != 0)
    {
      // Return an exception
      throw new Exception (Utils.mri ("CHECK_JOBLOG"));
    }

    // Process the statistics data
    Statistic statistic = null;
    String    tableName = "";
    String    tableSystemName = "";
    String    tableSystemSchema = "";
    String    statisticName = "";
    String    colName = "";
    String    colSystemName = "";

    SQLIdentifier       tableName_sqlId         = null;
    SystemIdentifier    tableName_sysId         = null;
    SystemIdentifier    tableSystemSchema_sysId = null;
    SQLIdentifier       statName_sqlId          = null;  
    SQLIdentifier       colName_sqlId           = null;
    SystemIdentifier    colSysName_sysId        = null;  
    StatisticColumnData statisticColumnData     = null;
    Vector   statColumns                        = null;

    // Each row becomes its own Statistic with exactly one column. Rows that belong to the same
    // statistic are not merged.
    while (results.next())
    {
      tableName         = results.getString (4);
      tableSystemName   = results.getString (3);
      tableSystemSchema = results.getString (2);
      statisticName     = results.getString (13);
      colName           = results.getString (29);
      colSystemName     = results.getString (28);

      AcsLogUtil.logFine ("Table name: " + tableName);
      AcsLogUtil.logFine ("Table system name: " + tableSystemName);
      AcsLogUtil.logFine ("Table system schema: " + tableSystemSchema);
      AcsLogUtil.logFine ("Statistic name: " + statisticName);
      AcsLogUtil.logFine ("Column name: " + colName);
      AcsLogUtil.logFine ("Column system name: " + colSystemName);

      statName_sqlId          = (AcsStringUtil.isNullOrEmptyString(statisticName))     ? null : NameFactory.createSQLIdentifier(statisticName, NameOrigin.QSYS_QDBSTLSS.STATISTICSNAME);
      
      // Initialize the statistic
      statistic = new Statistic(statName_sqlId);
      
      // Fill the information...
      statistic.setASPDevice(results.getString (1));
      
      tableName_sqlId         = (AcsStringUtil.isNullOrEmptyString(tableName)) ? null : NameFactory.createSQLIdentifier(tableName, NameOrigin.QSYS_QDBSTLSS.TABLE_NAME);
      statistic.setTableName(tableName_sqlId);
            
      tableName_sysId         = (AcsStringUtil.isNullOrEmptyString(tableSystemName)) ? null : NameFactory.createSystemIdentifier(tableSystemName, NameOrigin.QSYS_QDBSTLSS.TABLE_SYSTEM_NAME);
      statistic.setTableSystemName(tableName_sysId);
      
      tableSystemSchema_sysId = (AcsStringUtil.isNullOrEmptyString(tableSystemSchema)) ? null : NameFactory.createSystemIdentifier(tableSystemSchema, NameOrigin.QSYS_QDBSTLSS.TABLE_SYSTEM_SCHEMA);
      statistic.setTableSystemSchema(tableSystemSchema_sysId);
            
      statistic.setPartitionName(results.getString (5));
      statistic.setcurRecords(results.getLong(6));
      statistic.setcurDeletedRecords(results.getLong(7));
      statistic.setcurLastChanged(results.getString(8));
      statistic.setcurInsUpdDel(results.getLong(9));      
      statistic.setblockedFromCollecting(results.getString(10));      
      statistic.setStatisticSize(results.getInt(11));
      statistic.setinternalID(results.getBytes(12));
      statistic.setcreator(results.getString(14));
      statistic.setcreated(results.getString(15));
      statistic.setstatsLastModifiedProfile(results.getString(44));
      statistic.setstatsLastModified(results.getString(45));    
      statistic.setagingMode(results.getString(18));
      // The flag "1" is shown as YES and any other value as NO. A null value here throws
      // NullPointerException.
      statistic.setagingStatus((results.getString(19).equals ("1")) ? Utils.mri ("YES") : Utils.mri ("NO"));
      statistic.settranslationAttr(results.getString(20));
      statistic.setrecords(results.getLong(21));
      statistic.setdeletedRecords(results.getLong(22));
      statistic.setnumInsertsUpdatesDeletes(results.getLong(23));
      statistic.setdistinctValues(results.getLong(24));
      statistic.setnullValues(results.getLong(25));

      // Set the column data...
      colName_sqlId           = (AcsStringUtil.isNullOrEmptyString(colName))     ? null : NameFactory.createSQLIdentifier(colName, NameOrigin.QSYS_QDBSTLSS.COLUMN_NAME);
      colSysName_sysId        = (AcsStringUtil.isNullOrEmptyString(colSystemName))     ? null : NameFactory.createSystemIdentifier(colSystemName, NameOrigin.QSYS_QDBSTLSS.COLUMN_SYSTEM_NAME);
      statisticColumnData = new StatisticColumnData(colName_sqlId, colSysName_sysId);
      
      statisticColumnData.setText (results.getString(42).trim());
      statisticColumnData.setcolumnIndex(results.getInt(27));
      statisticColumnData.setTranslationTableLib(results.getString(31));
      statisticColumnData.setTranslationTable(results.getString(32));
      statisticColumnData.setSQLType(results.getString(33).trim());
      statisticColumnData.setcharLength(new Integer(results.getInt(34)).toString().trim());
      statisticColumnData.setbyteLength(new Integer(results.getInt(35)).toString().trim());
      statisticColumnData.setscale(results.getInt(36));
      statisticColumnData.setprecision(results.getInt(37));
      statisticColumnData.setradix(results.getInt(38));

      String lengthDisplay = null;
      // If the length is displayable...
      if (results.getInt(34) != 0)
      {
        lengthDisplay = statisticColumnData.getcharLength();
      }
      else
      {
        // Use the precision (and scale if assigned)
        lengthDisplay = (new Integer(statisticColumnData.getprecision())).toString().trim();
        
        if (statisticColumnData.getscale() >= 0)
          lengthDisplay += "," + (new Integer(statisticColumnData.getscale())).toString().trim();
      }
      
      statisticColumnData.setLengthDisplayed(lengthDisplay);
      
      // The reverse sense applies here: "0" is shown as NO and any other value as YES.
      statisticColumnData.setnullCapable((results.getString(40).equals ("0")) ? Utils.mri ("NO") : Utils.mri ("YES"));      
      statisticColumnData.sethasDefault(results.getString(41));
      statisticColumnData.setordinalPosition(results.getInt(43));
      
      statColumns = new Vector ();
      statColumns.add (statisticColumnData);
      statistic.setColumns (statColumns);
     
      stats.add (statistic);
    }

    // Close the statement
    m_statDataCstmt.close ();
    m_statDataCstmt = null;
    
    return stats;
  }
 
  /**
   * Utility method that gets the call statement for the QDBSTLSS stored procedure
   * 
   * @param dbEnv Db environment bundle
   * @return the SQL call statement for the QDBSTLSS stored procedure
   */
  private String getCallStatement(DBEnvironment dbEnv) 
  {
    // QDBSTLSS takes eight parameters: five inputs followed by three integer outputs.
    return "CALL QSYS" + dbEnv.getSeparator() + "QDBSTLSS(?,?,?,?,?,?,?,?)";
  }


  /**
   * Method that creates a new statistic for the table.
   *   
   * @param statistics   The statistic to create
   * @param requestor    The requestor name
   * @param   dbEnv      Db environment bundle
   * 
   * @return  0 if it worked ok
   *    
   * @exception Exception Thrown if something goes wrong
   */
  public int createStatistics (Vector<Statistic>    statistics,
                              String                requestor,
                              DBEnvironment         dbEnv) throws Exception
  {
    AcsLogUtil.logFine ("Creating new statistics...");

    int    numStatistics        = 0;
    int    returnCode           = 0;
    int    infoReturnCode       = 0;
    String callStatement        = "";
    String    partitionName     = "";
    String    tableNameForSPCall         = "";
    SQLIdentifier       tableName_sqlId         = null;
    SystemIdentifier    tableName_sysId         = null;
    SystemIdentifier    tableSystemSchema_sysId = null;
    String createStat = "";
    
    // The same DELETE runs in two places: before the first group, when the table already exists,
    // and after each successful procedure call. This way each QDBSTRSS call sees only the rows of
    // its own group. If the call fails, the rows stay in the table until the next createStatistics
    // clears them.
    String clearStatement = "DELETE FROM QTEMP" + dbEnv.getSeparator() + "QDBSTRSS";
    
    // The QDBSTRSS temp file is used to hold temporary statistics information until the SP call is made
    // Create the temp table, if it doesn't exist already
    java.sql.Statement sqlStmt = null;
    try
    {     
      
        // Create the table definition
        createStat = "CREATE TABLE QTEMP" + dbEnv.getSeparator() + "QDBSTRSS(";
        createStat += "STATISTICSINDEX INTEGER NOT NULL, ";
        createStat += "STATISTICSNAME VARCHAR(128) ALLOCATE(128) CCSID 37 NOT NULL WITH DEFAULT '*GEN', ";
        createStat += "AGINGMODE CHAR(10) CCSID 37 NOT NULL WITH DEFAULT '*SYS', ";
        createStat += "COLUMNCOUNT INTEGER NOT NULL, ";
        createStat += "COLUMNINDEX INTEGER NOT NULL, ";
        createStat += "TRANSTABLELIBRARY CHAR(10) CCSID 37 NOT NULL WITH DEFAULT '', ";
        createStat += "TRANSTABLE CHAR(10) CCSID 37 NOT NULL WITH DEFAULT '', ";
        createStat += "COLUMNNAME VARCHAR(128) ALLOCATE(30) CCSID 37 NOT NULL) "; 
        AcsLogUtil.logFine ("Create table statement new stat = " + createStat);
        
        sqlStmt = dbEnv.getConnection().createStatement();
        sqlStmt.execute(createStat);
    }
    catch (SQLException e)
    {
      // File probably already exists
      if (e.getSQLState().equals("42710"))
      {
        AcsLogUtil.logFine ("Temp table already exists...  Clearing data...");
        
        // Clear any existing records in the table
        AcsLogUtil.logFine(clearStatement);
        Statement statement = null;
        try
        {
          statement = dbEnv.getConnection().createStatement();
          statement.execute(clearStatement);          
        }
        finally
        {
          Utils.closeStmt(statement);
         }
      }
      else  // rethrow the exception
        throw e;
    }
    finally
    {
      Utils.closeStmt(sqlStmt);
    }

    // The time is reset per createStatistics call and then summed over groups. For example, two
    // groups that report 3 and 5 make getTotalProcessingTime return 8. If a group fails, the sum
    // is left partial.
    m_totalProcessingTime = 0;

    AcsLogUtil.logFine ("Number of new statistics requested: " + statistics.size ());
    
    // Now process the entire list of statistics looking for any tables
    // with which share multiple requests for statistics
    while (statistics.size() > 0)
    {
      // Reset the number of statistics found to this point
      numStatistics = 0;
      
      // Get the last stat in the vector
      int statNum = statistics.size();
      Statistic aStat = statistics.get((statNum-1));
      
      tableNameForSPCall  = aStat.getTableNameForSPCall ();
      tableSystemSchema_sysId = aStat.getTableSystemSchema ();
      tableName_sqlId    = aStat.getTableName ();
      tableName_sysId    = aStat.getTableSystemName ();
      partitionName      = aStat.getPartitionName ();

      // Statistics on aliases are sent with partition *FIRST, whatever partition name the
      // statistic holds.
      String type = aStat.getObjectType();
      if (type.equals("ALIASTB") || type.equals("ALIASVW") || type.equals("AL"))
      {
        partitionName = "*FIRST";
      }

      // Now look at all the remaining stats
      for (int i=statNum; i>0; i--)
      {
        // Test the table against any stats already in the QTEMP list
        Statistic tmpStat = statistics.get((i-1));
        // Statistics are grouped into one procedure call when they share the system schema and
        // either the same system table name or the same SQL table name. The system name is
        // compared only when it is non-null. The SQL name and the schema are dereferenced without
        // a check, so they must be set on the statistic taken from the end of the vector.
        if (tableSystemSchema_sysId.equals (tmpStat.getTableSystemSchema())
                    &&
                    (
                      (tableName_sysId != null && tableName_sysId.equals (tmpStat.getTableSystemName ())) ||
                      tableName_sqlId.equals (tmpStat.getTableName ())
                    )
           )
        {
          // Add all the columns to the statisticsList
          Vector columns = tmpStat.getColumns ();
          AcsLogUtil.logFine ("Statistic column count: " + columns.size ());
          
          Iterator columnsIterator = columns.iterator();
          while (columnsIterator.hasNext())
          {

            StatisticColumnData statColData = (StatisticColumnData) columnsIterator.next ();
            AcsLogUtil.logFine ("NLSS User Input:" + tmpStat.getNLSSUserInput ());
            AcsLogUtil.logFine ("NLSS User Input Lang ID:" + tmpStat.getNLSSUserInputLangID ());
            // Nulls are replaced with empty strings before the insert text is built, because
            // replace and string concatenation below need non-null values. Note that this changes
            // the caller's Statistic object.
            if (tmpStat.getNLSSUserInput () == null)  // null check
            {
              tmpStat.setNLSSUserInput ("");
            }
            if (tmpStat.getNLSSUserInputLangID () == null)
            {
              tmpStat.setNLSSUserInputLangID ("");
            }

            // Create an insert statement for the temp file
            createStat  = "INSERT INTO QTEMP" + dbEnv.getSeparator() + "QDBSTRSS VALUES(";
            // numStatistics is the 1-based STATISTICSINDEX of the row within the current group.
            // With two matching statistics, the rows get index 1 and then 2, and parameter 6 is
            // then 2. Every column of the same statistic gets the same index, because the counter
            // advances only after the column loop.
            createStat += ((new Integer(numStatistics+1)).toString());            
            createStat += ", ";
            // An unnamed statistic is written as '*GEN', the same value the table uses as the
            // column default.
            createStat += ((tmpStat.getName() == null) ? "'*GEN'": tmpStat.getName().toSqlLiteralData(NameOrigin.QSYS_QDBSTRSS.STATISTICSNAME));
            createStat += ", '";
            createStat += tmpStat.getagingMode();
            // COLUMNCOUNT and COLUMNINDEX are always written as 1, one row per column. The two
            // values that follow go into TRANSTABLELIBRARY and TRANSTABLE, in the table's column
            // order, so this order must match the CREATE TABLE above.
            createStat += "', 1, 1, '";
            // Quotes are doubled so the values stay inside the SQL literals
            createStat += tmpStat.getNLSSUserInputLangID ().replace ("'", "''");
            createStat += "', '";
            createStat += tmpStat.getNLSSUserInput ().replace ("'", "''");  
            createStat += "', ";
            // A column with no name adds nothing at this position, which leaves the VALUES list
            // one item short.
            createStat += ((statColData.getName() == null) ? "": statColData.getName().toSqlLiteralData(NameOrigin.QSYS_QDBSTRSS.COLUMN_NAME));
            createStat += ")";
            
            // Add the record
            AcsLogUtil.logFine ("Insert statistic record = " + createStat);
            Statement statement = null;
            try
            {
              statement = dbEnv.getConnection().createStatement();
              statement.execute(createStat);
            }
            finally
            {
              Utils.closeStmt(statement);
            }
          }

          // Done processing, increment the number of statistics 
          // processed in this call
          numStatistics++;

          // Remove the statistic from the list
          statistics.remove (i-1);
        }
      }  // End Iterator for loop
      
      AcsLogUtil.logFine ("Number of new statistics requested on this SP call: " + numStatistics);
 
      // Build the procedure call
      callStatement = "CALL QSYS" + dbEnv.getSeparator() + "QDBSTRSS(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      
      // Create the callable statement
      if (m_newRequestCstmt == null)
        m_newRequestCstmt = dbEnv.getConnection().prepareCall(callStatement);
      
      // Log the info
      AcsLogUtil.logFine ("Call statement: " + callStatement);
      AcsLogUtil.logFine ("---------------------------------------------------------------------");
      AcsLogUtil.logFine ("Calling with the following parameter values...");

      // Assign the input parameters
      
      m_newRequestCstmt.setString (1, "*CURRENT");
      AcsLogUtil.logFine ("     Parameter 1: " + "*CURRENT");

      m_newRequestCstmt.setString (2, tableSystemSchema_sysId.toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTRSS.TABLE_SYSTEM_SCHEMA));
      AcsLogUtil.logFine ("     Parameter 2: " + tableSystemSchema_sysId.toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTRSS.TABLE_SYSTEM_SCHEMA));

      m_newRequestCstmt.setString (3, tableNameForSPCall);
      AcsLogUtil.logFine ("     Parameter 3: " + tableNameForSPCall);

      m_newRequestCstmt.setString (4, partitionName);
      AcsLogUtil.logFine ("     Parameter 4: " + partitionName);

      m_newRequestCstmt.setString (5, requestor);
      AcsLogUtil.logFine ("     Parameter 5: " + requestor);

      // This count must equal the number of statistics inserted into QTEMP.QDBSTRSS for this
      // group. The table is named by parameters 7 and 8.
      m_newRequestCstmt.setInt (6, numStatistics);
      AcsLogUtil.logFine ("     Parameter 6: " + numStatistics);

      // Table name of the statistics input information...
      m_newRequestCstmt.setString (7, "QTEMP");
      AcsLogUtil.logFine ("     Parameter 7: " + "QTEMP");

      m_newRequestCstmt.setString (8, "QDBSTRSS");
      AcsLogUtil.logFine ("     Parameter 8: " + "QDBSTRSS");

      // Return code
      m_newRequestCstmt.registerOutParameter (9, java.sql.Types.INTEGER);
      AcsLogUtil.logFine ("     Parameter 9: ?");

      // Elapsed Time
      m_newRequestCstmt.registerOutParameter (10, java.sql.Types.INTEGER);
      AcsLogUtil.logFine ("     Parameter 10: ?");

      // Error Index
      m_newRequestCstmt.registerOutParameter (11, java.sql.Types.VARBINARY);
      AcsLogUtil.logFine ("     Parameter 11: ?");

      // Stats info return code
      m_newRequestCstmt.registerOutParameter (12, java.sql.Types.CHAR);
      AcsLogUtil.logFine ("     Parameter 12: ?");

      // Number of stats info bytes
      m_newRequestCstmt.registerOutParameter (13, java.sql.Types.CHAR);
      AcsLogUtil.logFine ("     Parameter 13: ?");

      // Stats info data
      m_newRequestCstmt.registerOutParameter (14, java.sql.Types.VARCHAR);
      AcsLogUtil.logFine ("     Parameter 14: ?");

      // Aging return code
      m_newRequestCstmt.registerOutParameter (15, java.sql.Types.CHAR);
      AcsLogUtil.logFine ("     Parameter 15: ?");

      AcsLogUtil.logFine ("---------------------------------------------------------------------");

      // Call the procedure
      m_newRequestCstmt.execute ();
      // Output parameter 10 holds the elapsed time, not a return code, despite the variable name.
      // It is only added to the total when parameter 9 is 0.
      returnCode = m_newRequestCstmt.getInt (9);
      infoReturnCode = m_newRequestCstmt.getInt (10);
      AcsLogUtil.logFine ("Return code: " + returnCode);
      AcsLogUtil.logFine ("Elapsed time: " + infoReturnCode);

      // Did it work?
      if (returnCode != 0)
      {
        // Return an exception
        throw new Exception (Utils.mri ("CHECK_JOBLOG"));
      }
      else
      {        
        // Keep track of the elapsed time...
        m_totalProcessingTime += infoReturnCode;
      }
      
      // Clear any existing records in the table
      AcsLogUtil.logFine("Clear all statistic records: " + clearStatement);
      Statement statement = null;
      try {
        statement = dbEnv.getConnection().createStatement();
        statement.execute(clearStatement);
      }
      finally {
        Utils.closeStmt(statement);
      }
      
    }  // end while loop
    
    // The method always returns 0. Failures are reported only by an exception.
    return 0;
  }


  /**
   * Method that deletes statistics on the host system for unused statistics.
   *   
   * @param   dbEnv           Db environment bundle
   * @param   taskManager     The UI userTaskManager
   * @param   selectedStats   A vector of Statistic objects to delete
   *  
   * @return true if a statistic was deleted, false if not
   *    
   */
  public boolean deleteStatistics (DBEnvironment dbEnv, UserTaskManager taskManager, Vector<Statistic> selectedStats)
  {
    boolean ok = false;
    
    // Display message to confirm they want to delete the statistics
    AuimlTaskMessage confirmDialog = new AuimlTaskMessage (Utils.mri ("STATISTICS_REMOVAL_CONFIRMATION"),
                                                           4,
                                                           Utils.mri ("PANEL_TITLE_REMOVE_STATISTICS"),
                                                           3,
                                                           dbEnv,
                                                           taskManager);
     
    // Is the user OK'ing the delete?
    if (confirmDialog.display() != 3)
      return ok;
    
    AcsLogUtil.logFine ("Deleting statistics...");
    try
    {       
      int               returnCode    = 0;
      String            callStatement = null;
      Statistic         selectedStat  = null;
      
      // Build the procedure call
      callStatement = "CALL QSYS" + dbEnv.getSeparator() + "QDBSTDSS(?,?,?,?,?,?,?,?,?,?,?)";
      
      // Create the callable statement
      if (m_deleteStatisticCstmt == null)
        m_deleteStatisticCstmt = dbEnv.getConnection().prepareCall(callStatement);

      // Now loop over the selected statistics
      Iterator selectedStatsIterator = selectedStats.iterator ();
      while (selectedStatsIterator.hasNext())
      {
        selectedStat = (Statistic)selectedStatsIterator.next();

        // Log the info
        AcsLogUtil.logFine ("Call statement: " + callStatement);
        AcsLogUtil.logFine ("---------------------------------------------------------------------");
        AcsLogUtil.logFine ("Calling with the following parameter values...");

        // Assign the input parameters
        
        m_deleteStatisticCstmt.setString(1, "*CURRENT");
        AcsLogUtil.logFine ("     Parameter 1: " + "*CURRENT");

        m_deleteStatisticCstmt.setString(2, selectedStat.getTableSystemSchema ().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTDSS.TABLE_SYSTEM_SCHEMA));
        AcsLogUtil.logFine ("     Parameter 2: " + selectedStat.getTableSystemSchema ().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTDSS.TABLE_SYSTEM_SCHEMA));

        m_deleteStatisticCstmt.setString(3, selectedStat.getTableNameForSPCall ());
        AcsLogUtil.logFine ("     Parameter 3: " + selectedStat.getTableNameForSPCall ());

        m_deleteStatisticCstmt.setString(4, selectedStat.getPartitionName ());
        AcsLogUtil.logFine ("     Parameter 4: " + selectedStat.getPartitionName ());

        m_deleteStatisticCstmt.setBytes(5, selectedStat.getinternalID ());
        Utils.traceHex ("     Parameter 5: ", selectedStat.getinternalID (), 1);

        // Return the return code
        m_deleteStatisticCstmt.registerOutParameter (6, java.sql.Types.INTEGER);
        AcsLogUtil.logFine ("     Parameter 6: ?");

        // Return the elapsed time (seconds)
        m_deleteStatisticCstmt.registerOutParameter (7, java.sql.Types.INTEGER);
        AcsLogUtil.logFine ("     Parameter 7: ?");
        
        // Return the error index
        m_deleteStatisticCstmt.registerOutParameter (8, java.sql.Types.CHAR);
        AcsLogUtil.logFine ("     Parameter 7: ?");        

        // Return the number of stats info bytes
        m_deleteStatisticCstmt.registerOutParameter (9, java.sql.Types.CHAR);
        AcsLogUtil.logFine ("     Parameter 8: ?");        

        // Return stats info data
        m_deleteStatisticCstmt.registerOutParameter (10, java.sql.Types.VARCHAR);
        AcsLogUtil.logFine ("     Parameter 10: ?");        

       // Return aging return code
        m_deleteStatisticCstmt.registerOutParameter (11, java.sql.Types.CHAR);
        AcsLogUtil.logFine ("     Parameter 11: ?");        
        
        AcsLogUtil.logFine ("---------------------------------------------------------------------");

        // Call the procedure
        m_deleteStatisticCstmt.execute ();
        returnCode = m_deleteStatisticCstmt.getInt (6);
        AcsLogUtil.logFine ("Return code: " + returnCode);
           
        // Did it work?
        if (returnCode == 0)
        {
          ok = true;
        }
        else
        {
          // Show the error
          AuimlTaskMessage errorDialog = new AuimlTaskMessage (Utils.mri ("CHECK_JOBLOG"),
                                                               1,
                                                               2,
                                                               dbEnv,
                                                               taskManager);
          errorDialog.display ();
        }
      }    
    }
    catch (Exception e)
    {
      AuimlTaskMessage errorDialog = new AuimlTaskMessage (e,
                                                           dbEnv, 
                                                           taskManager);
      errorDialog.display ();
    }

    return ok;
  }


  /**
   * Method that deletes request information on the host system for unused statistics requests.
   *   
   * @param   dbEnv               Db environment bundle
   * @param taskManager           A UI userTaskManager
   * @param   selectedStats       A vector of StatisticRequest objects representing the selected requests
   * @param   requestor           The requestor... only user-specific or all user requests will be removed, depending on the value
   *  
   * @return  false if the user cancelled the delete, true otherwise
   *    
   */
  public boolean deleteStatisticRequests (DBEnvironment dbEnv, UserTaskManager taskManager, Vector<StatisticRequest> selectedStats, String requestor)
  {
    boolean ok = true;
    AuimlTaskMessage confirmDialog = null;

    try
    {

      // Only ask for confirmation when *NONE is specified
      if (requestor.equals ("*NONE"))
      {
        // Display message to confirm they want to delete the request
        confirmDialog = new AuimlTaskMessage (Utils.mri ("STATISTICS_REQUESTS_REMOVAL_CONFIRMATION"),
                                            4,
                                            Utils.mri ("PANEL_TITLE_REMOVE_STATISTICS_REQUESTS"),
                                            3,
                                            dbEnv,
                                            taskManager);
     
        // Is the user OK'ing the delete?
        if (confirmDialog.display() != 3)
          return false;
      }
    
      AcsLogUtil.logFine ("Deleting statistic requests...");

      int               returnCode    = 0;
      String            callStatement = null;
      StatisticRequest  selectedRequest  = null;


      // Now loop over the selected requests
      Iterator selectedRequestsIterator = selectedStats.iterator ();
      while (selectedRequestsIterator.hasNext())
      {
        selectedRequest = (StatisticRequest)selectedRequestsIterator.next();

    // Build the procedure call
    callStatement = "CALL QSYS" + dbEnv.getSeparator() + "QDBSTCRSS(?,?,?,?)";
    
    // Create the callable statement
    if (m_deleteRequestCstmt == null)
      m_deleteRequestCstmt = dbEnv.getConnection().prepareCall(callStatement);
    
    // Log the info
    AcsLogUtil.logFine ("Call statement: " + callStatement);
    AcsLogUtil.logFine ("---------------------------------------------------------------------");
    AcsLogUtil.logFine ("Calling with the following parameter values...");

    // Assign the input parameters
    
        m_deleteRequestCstmt.setBytes(1, selectedRequest.getInternalID ());
        Utils.traceHex ("     Parameter 1: ", selectedRequest.getInternalID (), 1);

        m_deleteRequestCstmt.setString(2, requestor);
        AcsLogUtil.logFine ("     Parameter 2: " + requestor);

    // Return code
        m_deleteRequestCstmt.registerOutParameter (3, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 3: ?");        

    // Remaining requests
        m_deleteRequestCstmt.registerOutParameter (4, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 4: ?");        

    AcsLogUtil.logFine ("---------------------------------------------------------------------");

    // Call the procedure
    m_deleteRequestCstmt.execute ();
        returnCode = m_deleteRequestCstmt.getInt (3);
    AcsLogUtil.logFine ("Return code: " + returnCode);

    // Did it work?
    if (returnCode != 0)
    {
      // Show the error
          AuimlTaskMessage errorDialog = new AuimlTaskMessage (Utils.mri ("CHECK_JOBLOG"),
              1,
              2,
              dbEnv,
              taskManager);
          errorDialog.display ();
        }
      }
    }
    catch (Exception e)
    {
      AuimlTaskMessage errorDialog = new AuimlTaskMessage (e,
                                                           dbEnv, 
                                                           taskManager);
      errorDialog.display ();
    }

    return ok;
  }


  /**
   * Method that updates statistics on the host system.
   *   
   * @param   statistics          A vector of Statistic objects
   * @param   requestor           The requestor
   * @param   dbEnv               Db environment bundle
   * 
   * @return  0 if it worked ok
   *    
   * @exception Exception Thrown if something goes wrong
   */
  public int updateStatistics (Vector<Statistic>        statistics,
                              String                    requestor,
                              DBEnvironment             dbEnv) throws Exception
  {
    AcsLogUtil.logFine ("Updating statistics...");

    int               returnCode    = 0;
    String            callStatement = null;

    Statistic statistic = null;

    // Build the procedure call
    callStatement = "CALL QSYS" + dbEnv.getSeparator() + "QDBSTUSS(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    // Create the callable statement
    if (m_updateCstmt == null)
      m_updateCstmt = dbEnv.getConnection().prepareCall(callStatement);
    
    // Loop over the statistics
    Iterator statIterator = statistics.iterator ();
    while (statIterator.hasNext())
    {
      statistic = (Statistic)statIterator.next();

      AcsLogUtil.logFine ("Statistic name: " + statistic.getDisplayName ());
      AcsLogUtil.logFine ("Statistic ID: " + statistic.getinternalID ());

    	// Table name
    	AcsLogUtil.logFine ("Table name: " + statistic.getTableName ());

      // Table system name
      AcsLogUtil.logFine ("Table system name: " + statistic.getTableSystemName ());

      // Table system schema
      AcsLogUtil.logFine ("Table system schema: " + statistic.getTableSystemSchema ());

      // Partition name
      AcsLogUtil.logFine ("Partition name: " + statistic.getPartitionName ());

      // Log the info
      AcsLogUtil.logFine ("Call statement: " + callStatement);
      AcsLogUtil.logFine ("---------------------------------------------------------------------");
      AcsLogUtil.logFine ("Calling with the following parameter values...");

      // Assign the input parameters
      
      m_updateCstmt.setString (1, "*CURRENT");
      AcsLogUtil.logFine ("     Parameter 1: *CURRENT");

      m_updateCstmt.setString (2, statistic.getTableSystemSchema ().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTUSS.TABLE_SYSTEM_SCHEMA));
      AcsLogUtil.logFine ("     Parameter 2: " + statistic.getTableSystemSchema ().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTUSS.TABLE_SYSTEM_SCHEMA));

      m_updateCstmt.setString (3, statistic.getTableNameForSPCall ());
      AcsLogUtil.logFine ("     Parameter 3: " + statistic.getTableNameForSPCall ());

      m_updateCstmt.setString (4, statistic.getPartitionName ());
      AcsLogUtil.logFine ("     Parameter 4: " + statistic.getPartitionName ());

      m_updateCstmt.setBytes (5, statistic.getinternalID ());
      Utils.traceHex ("     Parameter 5: ", statistic.getinternalID (), 1);

      m_updateCstmt.setString (6, requestor);
      AcsLogUtil.logFine ("     Parameter 6: " + requestor);

      // Time during which aging should be started 
      m_updateCstmt.setString (7, "*SAME");
      AcsLogUtil.logFine ("     Parameter 7: *SAME");

      // Translation table
      m_updateCstmt.setString (8, "*SAME");
      AcsLogUtil.logFine ("     Parameter 8: *SAME");

      // Blocking criteria
      m_updateCstmt.setString (9, "9");
      AcsLogUtil.logFine ("     Parameter 9: " + "9");

      // Return code
      m_updateCstmt.registerOutParameter (10, java.sql.Types.INTEGER);
      AcsLogUtil.logFine ("     Parameter 10: ?");        

      // Error index
      m_updateCstmt.registerOutParameter (11, java.sql.Types.CHAR);
      AcsLogUtil.logFine ("     Parameter 11: ?");        

      // Number of stats info bytes returned
      m_updateCstmt.registerOutParameter (12, java.sql.Types.CHAR);
      AcsLogUtil.logFine ("     Parameter 12: ?");        

      // Statis info returned
      m_updateCstmt.registerOutParameter (13, java.sql.Types.VARCHAR);
      AcsLogUtil.logFine ("     Parameter 13: ?");        

      // Aging return code
      m_updateCstmt.registerOutParameter (14, java.sql.Types.CHAR);
      AcsLogUtil.logFine ("     Parameter 14: ?");        

      // Column and its information that has been blocked already
      m_updateCstmt.registerOutParameter (15, java.sql.Types.CHAR);
      AcsLogUtil.logFine ("     Parameter 15: ?");        

      // Table being blocked
      m_updateCstmt.registerOutParameter (16, java.sql.Types.VARCHAR);
      AcsLogUtil.logFine ("     Parameter 16: ?");        

      // Return code
      m_updateCstmt.registerOutParameter (17, java.sql.Types.CHAR);
      AcsLogUtil.logFine ("     Parameter 17: ?");        

      AcsLogUtil.logFine ("---------------------------------------------------------------------");

      // Call the procedure
      m_updateCstmt.execute ();
      // The first failing statistic throws. Statistics processed before it keep their updates.
      returnCode = m_updateCstmt.getInt (10);
      AcsLogUtil.logFine ("Return code: " + returnCode);

      // Did it work?
      if (returnCode != 0)
      {
        // Return an exception
        throw new Exception (Utils.mri ("CHECK_JOBLOG"));
      }
    }
    return 0;
  }


  /**
   * Method that gets common values and ranges information for a particular statistic.
   *   
   * @param   dbEnv               Db environment bundle
   * @param   object              The table
   * @param   statistic           The statistic
   * 
   * @exception Exception Thrown if something goes wrong
   */
  public void getStatisticRangesAndFrequentValues (DBEnvironment dbEnv, DbObject object, Statistic statistic) throws Exception
  {
    AcsLogUtil.logFine ("Retrieve common value and range information...");

    int returnCode = -1;
    int numCommonValuesRows = 0;
    int numRangesRows       = 0;

    // Build the procedure call
    String callStatement = "CALL QSYS" + dbEnv.getSeparator() + "QDBSTLDSS(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    // Create the callable statement
    if (m_detailsCstmt == null)
      m_detailsCstmt = dbEnv.getConnection().prepareCall(callStatement);
    
    // Log the info
    AcsLogUtil.logFine ("Call statement: " + callStatement);
    AcsLogUtil.logFine ("---------------------------------------------------------------------");
    AcsLogUtil.logFine ("Calling with the following parameter values...");

    // Assign the input parameters
    
    m_detailsCstmt.setString (1, "*CURRENT");
    AcsLogUtil.logFine ("     Parameter 1: " + "*CURRENT");

    m_detailsCstmt.setString (2, object.getSystemSchema ().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTLDSS.TABLE_SYSTEM_SCHEMA));
    AcsLogUtil.logFine ("     Parameter 2: " + object.getSystemSchema ().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTLDSS.TABLE_SYSTEM_SCHEMA));

    m_detailsCstmt.setString (3, object.getSystemName ().toSqlObjectReference());
    AcsLogUtil.logFine ("     Parameter 3: " + object.getSystemName ().toSqlObjectReference());

    m_detailsCstmt.setString (4, statistic.getPartitionName ());
    AcsLogUtil.logFine ("     Parameter 4: " + statistic.getPartitionName ());

    m_detailsCstmt.setBytes (5, statistic.getinternalID ());
    Utils.traceHex ("     Parameter 5: ", statistic.getinternalID (), 1);

    // Request both the common values and the ranges
    m_detailsCstmt.setInt (6, 3);
    AcsLogUtil.logFine ("     Parameter 6: " + "3");

    // Return code
    m_detailsCstmt.registerOutParameter (7, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 7: ?");        

    m_detailsCstmt.registerOutParameter (8, java.sql.Types.CHAR);
    AcsLogUtil.logFine ("     Parameter 8: ?");        

    m_detailsCstmt.registerOutParameter (9, java.sql.Types.CHAR);
    AcsLogUtil.logFine ("     Parameter 9: ?");        

    m_detailsCstmt.registerOutParameter (10, java.sql.Types.VARCHAR);
    AcsLogUtil.logFine ("     Parameter 10: ?");        

    m_detailsCstmt.registerOutParameter (11, java.sql.Types.CHAR);
    AcsLogUtil.logFine ("     Parameter 11: ?");        

    m_detailsCstmt.registerOutParameter (12, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 12: ?");        

    // Number of rows with common values returned
    m_detailsCstmt.registerOutParameter (13, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 13: ?");        

    // Number of rows with value ranges returned
    m_detailsCstmt.registerOutParameter (14, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 14: ?");        

    AcsLogUtil.logFine ("---------------------------------------------------------------------");

    // Call the procedure
    ResultSet commonValuesResults = null;
    ResultSet rangesResults = null;
    m_detailsCstmt.execute ();
    returnCode = m_detailsCstmt.getInt (7);
    numCommonValuesRows = m_detailsCstmt.getInt (13);
    numRangesRows = m_detailsCstmt.getInt (14);
    AcsLogUtil.logFine ("Return code: " + returnCode);
    AcsLogUtil.logFine ("Common values count: " + numCommonValuesRows);
    AcsLogUtil.logFine ("Ranges count: " + numRangesRows);

    // Did it work?
    if (returnCode != 0)
    {
      // Return an exception
      throw new Exception (Utils.mri ("CHECK_JOBLOG"));
    }
 
    Vector commonValues = new Vector ();
    Vector valueRanges  = new Vector ();

    if (numCommonValuesRows > 0)
    {
      // The procedure returns the common values first and the ranges second. getMoreResults moves
      // to the second result, so the common values must be read before the ranges.
      commonValuesResults = m_detailsCstmt.getResultSet ();
      while (commonValuesResults.next())
      {
        AcsLogUtil.logFine ("Common values: " + ((new Long(commonValuesResults.getLong(1))).toString().trim()) + " , " +
                            commonValuesResults.getString(4));
        // commonValues is a flat list of pairs: the count, then the value text. Two rows (12,'A')
        // and (3,'B') give ["12","A","3","B"].
        commonValues.add ((new Long(commonValuesResults.getLong(1))).toString().trim());
        commonValues.add (commonValuesResults.getString(4).trim());
      }
    }

    if (numRangesRows > 0)
    {
      m_detailsCstmt.getMoreResults();
      rangesResults = m_detailsCstmt.getResultSet ();
      String startRange = null;
      String endRange   = null;

      while (rangesResults.next())
      {
        AcsLogUtil.logFine ("Value ranges: " + ((new Long(rangesResults.getLong(2))).toString().trim()) + " , " +
                            rangesResults.getString(6) +
                            " , " + rangesResults.getString(7));
        AcsLogUtil.logFine ("High value count: " + ((new Long(rangesResults.getLong(3)).toString())));
        // valueRanges is a flat list of triples: the count, the start value and the end value. A
        // null start or end is stored as "". For example, the triple 40,'A','F' adds "40","A","F".
        valueRanges.add (((new Long(rangesResults.getLong(2))).toString().trim()));
        startRange = rangesResults.getString(6);
        if (startRange == null)
        {
          startRange = "";
        }
        valueRanges.add (startRange.trim());

        endRange = rangesResults.getString(7);
        if (endRange == null)
        {
          endRange = "";
        }
        valueRanges.add (endRange.trim());
      }
    }
    
    // Add the data to the statistic
    statistic.setCommonValues (commonValues);
    statistic.setvalueRanges (valueRanges);

    // Close the last result set read
    if (rangesResults != null)
    {
      rangesResults.close ();
      rangesResults = null;
    }
    else if (commonValuesResults != null)
    {
      commonValuesResults.close ();
      commonValuesResults = null;
    }
  }


  /**
   * Method that changes specifies new a new blocking option for a particular statistic.
   *   
   * @param   dbEnv               Db environment bundle
   * @param   blockingOption      The new blocking option mask
   * @param   translationTable    The new translation table
   * @param   agingMode           The new aging mode
   * @param   statisticID         The Statistic ID of the statistic to update
   * @param   dbObject            The table on which the statistic will change
   * @param   partitionName       The name of the partition on which the statistic will change
   * 
   * @exception Exception Thrown if something goes wrong
   */
  public void changeStatisticCollection (DBEnvironment dbEnv,
                                         String blockingOption,
                                         SQLIdentifier translationTable,
                                         String agingMode,
                                         byte[] statisticID,
                                         DbObject dbObject,
                                         String partitionName) throws Exception
  {
    AcsLogUtil.logFine ("Change statistic collection...");
    AcsLogUtil.logFine ("Blocking option: " + blockingOption);
    AcsLogUtil.logFine ("Partition name: " + partitionName);

    int returnCode = -1;

    // A null translation table sends *SAME, which keeps the current setting.
    String translationTableReference = translationTable == null ? "*SAME" : translationTable.toSqlObjectReference();

    // Build the procedure call
    String callStatement = "CALL QSYS" + dbEnv.getSeparator() + "QDBSTUSS(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    // Create the callable statement
    if (m_updateCstmt == null)
      m_updateCstmt = dbEnv.getConnection().prepareCall(callStatement);
    
    // Log the info
    AcsLogUtil.logFine ("Call statement: " + callStatement);
    AcsLogUtil.logFine ("---------------------------------------------------------------------");
    AcsLogUtil.logFine ("Calling with the following parameter values...");

    // Assign the input parameters
    
    m_updateCstmt.setString (1, "*CURRENT");
    AcsLogUtil.logFine ("     Parameter 1: *CURRENT");

    m_updateCstmt.setString (2, dbObject.getSystemSchema ().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTUSS.TABLE_SYSTEM_SCHEMA));
    AcsLogUtil.logFine ("     Parameter 2: " + dbObject.getSystemSchema ().toPaddedApiOrStoredProcedureParameter(NameOrigin.QSYS_QDBSTUSS.TABLE_SYSTEM_SCHEMA));

    m_updateCstmt.setString (3, dbObject.getSystemName ().toSqlObjectReference());
    AcsLogUtil.logFine ("     Parameter 3: " + dbObject.getSystemName ().toSqlObjectReference());

    m_updateCstmt.setString (4, partitionName);
    AcsLogUtil.logFine ("     Parameter 4: " + partitionName);

    m_updateCstmt.setBytes (5, statisticID);
    Utils.traceHex ("     Parameter 5: ", statisticID, 1);

    // Time at which aging is to begin
    m_updateCstmt.setString (6, "*SAME");
    AcsLogUtil.logFine ("     Parameter 6: " + "*SAME");

    // Aging mode
    m_updateCstmt.setString (7, agingMode);
    AcsLogUtil.logFine ("     Parameter 7: " + agingMode);

    // Translation table for character columns
    m_updateCstmt.setString (8, translationTableReference);
    AcsLogUtil.logFine ("     Parameter 8: " + translationTableReference);

    // Blocking mask
    m_updateCstmt.setString (9, blockingOption);
    AcsLogUtil.logFine ("     Parameter 9: " + blockingOption);

    // Return code
    m_updateCstmt.registerOutParameter (10, java.sql.Types.INTEGER);
    AcsLogUtil.logFine ("     Parameter 10: ?");        

    // Error index
    m_updateCstmt.registerOutParameter (11, java.sql.Types.CHAR);
    AcsLogUtil.logFine ("     Parameter 11: ?");        

    // Number of builtin bytes returned
    m_updateCstmt.registerOutParameter (12, java.sql.Types.CHAR);
    AcsLogUtil.logFine ("     Parameter 12: ?");        

    // Built-in info array returned
    m_updateCstmt.registerOutParameter (13, java.sql.Types.VARCHAR);
    AcsLogUtil.logFine ("     Parameter 13: ?");        

    // Aging rc
    m_updateCstmt.registerOutParameter (14, java.sql.Types.CHAR);
    AcsLogUtil.logFine ("     Parameter 14: ?");        

    // Number of blocked columns returned
    m_updateCstmt.registerOutParameter (15, java.sql.Types.CHAR);
    AcsLogUtil.logFine ("     Parameter 15: ?");        

    // Blocked column information array
    m_updateCstmt.registerOutParameter (16, java.sql.Types.VARCHAR);
    AcsLogUtil.logFine ("     Parameter 16: ?");        

    // Blocking rc
    m_updateCstmt.registerOutParameter (17, java.sql.Types.CHAR);
    AcsLogUtil.logFine ("     Parameter 17: ?");        

    AcsLogUtil.logFine ("---------------------------------------------------------------------");

    // Call the procedure
    m_updateCstmt.execute ();
    // A nonzero return code throws. Details of the failure are left in the job log, which the
    // message points to.
    returnCode = m_updateCstmt.getInt (10);
    AcsLogUtil.logFine ("Return code: " + returnCode);

    // Did it work?
    if (returnCode != 0)
    {
      // Return an exception
      throw new Exception (Utils.mri ("CHECK_JOBLOG"));
    }
 }

 /**
   * Method that gets the total processing time of the last createStatistics call
   *    
   */
  public int getTotalProcessingTime ()
  {
    // This is the sum from the most recent createStatistics call only. It is 0 before the first
    // call.
    return m_totalProcessingTime;
  }
}
