package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

import java.util.Vector;

@Copyright("Licensed Materials - Property of IBM\n"+
           "5733-XJ1\n"+
           "(C) Copyright IBM Corp. 2012, 2017.\n"+
           "All Rights Reserved.\n"+
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class StatisticRequest implements Constants
{
  /**
   * A code whose name marks a value as unchanged; it sits apart from the code groups below, which
   * can reuse the same characters.
   */
  public static final String    VALUE_UNCHANGED                  = "9";

  //auto collection codes
  public static final String    AUTO_COLLECTION_NOT_BLOCKED      = "0";
  /**
   * The collection and translation codes are one-character strings, not numbers, so they must be
   * compared with equals.
   */
  public static final String    AUTO_COLLECTION_BLOCKED          = "1";

  //translation attr codes
  public static final String    TRANSLATION_UNIQUELY_WEIGHTED    = "0";
  public static final String    TRANSLATION_SHARED_WEIGHT        = "1";

  //status codes
  public static final String    STATUS_PENDING                   = "0";
  public static final String    STATUS_ACTIVE                    = "1";
  public static final String    STATUS_ERROR                     = "2";
  public static final String    STATUS_CANDIDATE                 = "3";

//===============================================================//

  private        byte[]                  m_internalID     = null;
  private        SQLIdentifier           m_tableName      = null;
  private        SystemIdentifier        m_tableSystemName      = null;
  private        SystemIdentifier        m_tableSystemSchema    = null;
  /**
   * Here the partition name is a SystemIdentifier, whereas Statistic keeps its partition name as a
   * plain String.
   */
  private        SystemIdentifier        m_partitionName        = null;
  private        String                  m_databaseName     = null;
  private        String                  m_requestor        = null;
  private        String                  m_requestStatus    = null;
  private        String                  m_requested        = null;
  private        String                  m_timeStarted      = null;
  private        String                  m_messageID        = null;
  /**
   * Message data is raw bytes, stored and returned as the same array reference.
   */
  private        byte[]                  m_messageData      = null;
  private        String                  m_messageFileLib   = null;
  private        String                  m_messageFile      = null;
  /**
   * Progress and estimate are plain ints that stay 0 until set; no range is enforced.
   */
  private        int                     m_progress         = 0;
  private        int                     m_estimate         = 0;

  /**
   * May be null until setStatistics is called; the list is shared, not copied.
   */
  private        Vector<Statistic>    m_statistics       = null;




  /**
   * Public Constructor
   *
   * @param  tableName          the table name of the request
   * @param  tableSystemName    the table system name of the request
   * @param  tableSystemSchema  the table system schema of the request
   * @param  partitionName      the partition name of the request
   */
  public StatisticRequest(SQLIdentifier tableName,
                      SystemIdentifier tableSystemName,
                      SystemIdentifier tableSystemSchema,
                      SystemIdentifier partitionName)
  {
     //--- Remember name
     setTableName(tableName);
     setTableSystemName(tableSystemName);
     setTableSystemSchema(tableSystemSchema);
     // All four identifiers are accepted as given and may be null; the display getters return ""
     // for null.
     setPartitionName(partitionName);
  }


  /**
   * sets the internalID of the statisticProfile.
   *
   * @param  internalID the internalID of the statisticProfile
   */
   public void setInternalID(byte[] internalID)
   {
      m_internalID = internalID;
   }

  /**
   * gets the internalID of the statisticProfile.
   *
   * @return statisticProfile the internalID of the statisticProfile
   */
   public byte[] getInternalID()
   {
      return m_internalID;
   }


  /**
   * sets the requestor of the statisticProfile.
   *
   * @param  requestor the requestor of the statisticProfile
   */
   public void setrequestor(String requestor)
   {
      m_requestor = requestor;
   }

  /**
   * gets the requestor of the statisticProfile.
   *
   * @return statisticProfile the requestor of the statisticProfile
   */
   public String getrequestor()
   {
      return m_requestor;
   }

  /**
   * sets the requestStatus of the statisticProfile.
   *
   * @param  requestStatus the requestStatus of the statisticProfile
   */
   public void setrequestStatus(String requestStatus)
   {
      // Trimmed so that padded status values still match the STATUS_ codes in getDisplayStatus;
      // the argument must not be null.
      m_requestStatus = requestStatus.trim();
   }

  /**
   * gets the requestStatus of the statisticProfile.
   *
   * @return statisticProfile the requestStatus of the statisticProfile
   */
   public String getrequestStatus()
   {
      return m_requestStatus;
   }

   /**
    * Returns the display string for a status.
    *
    * @param   environment         The DBEnvironment.
    * @return  displayable status.
    */
   public String getDisplayStatus(DBEnvironment   environment)
   {
	  // Known codes map to translated text; any other value is returned as stored. The environment
	  // argument is not read.
	  if (m_requestStatus.equals(STATUS_PENDING))
	  {
		 return Utils.mri("PENDING");
      }
	  if (m_requestStatus.equals(STATUS_ACTIVE))
	  {
		 return Utils.mri("ACTIVE");
      }
	  if (m_requestStatus.equals(STATUS_ERROR))
	  {
		 return Utils.mri("ERROR");
      }
	  if (m_requestStatus.equals(STATUS_CANDIDATE))
	  {
		 return Utils.mri("CANDIDATE");
      }
	  // An unknown status code falls through and is shown as the raw code itself.
	  return m_requestStatus;
   }


  /**
   * sets the requested of the statisticProfile.
   *
   * @param  requested the requested of the statisticProfile
   */
   public void setrequested(String requested)
   {
      m_requested = requested;
   }

  /**
   * gets the requested of the statisticProfile.
   *
   * @return statisticProfile the requested of the statisticProfile
   */
   public String getrequested()
   {
      return m_requested;
   }

  /**
   * sets the timeStarted of the statisticProfile.
   *
   * @param  timeStarted the timeStarted of the statisticProfile
   */
   public void settimeStarted(String timeStarted)
   {
      m_timeStarted = timeStarted;
   }

  /**
   * gets the timeStarted of the statisticProfile.
   *
   * @return statisticProfile the timeStarted of the statisticProfile
   */
   public String gettimeStarted()
   {
      return m_timeStarted;
   }

  /**
   * sets the table name of the statisticProfile.
   *
   * @param  tableName the table name of the statisticProfile
   */
   public void setTableName(SQLIdentifier tableName)
   {
      m_tableName = tableName;
   }

  /**
   * gets the table name of the statisticProfile.
   *
   * @return statisticProfile the table name of the statisticProfile
   */
   public SQLIdentifier getTableName()
   {
      return m_tableName;
   }
   
  /**
   * gets the table name of the statisticProfile.
   *
   * @return statisticProfile the table name of the statisticProfile
   */
   public String getDisplayTableName()
   {
      return (m_tableName == null ? "" : m_tableName.toDisplay());
   }


  /**
   * sets the table system name of the statisticProfile.
   *
   * @param  tableSystemName the table system name of the statisticProfile
   */
   public void setTableSystemName(SystemIdentifier tableSystemName)
   {
      m_tableSystemName = tableSystemName;
   }

  /**
   * gets the table system name of the statisticProfile.
   *
   * @return statisticProfile the table system name of the statisticProfile
   */
   public SystemIdentifier getTableSystemName()
   {
      return m_tableSystemName;
   }

  /**
   * gets the table system name of the statisticProfile.
   *
   * @return statisticProfile the table system  name of the statisticProfile
   */
   public String getDisplayTableSystemName()
   {
      return (m_tableSystemName == null ? "" : m_tableSystemName.toDisplay());
   }

  /**
   * sets the table system schema of the statisticProfile.
   *
   * @param  tableSystemSchema the table system schema of the statisticProfile
   */
   public void setTableSystemSchema(SystemIdentifier tableSystemSchema)
   {
      m_tableSystemSchema = tableSystemSchema;
   }

  /**
   * gets the table system schema of the statisticProfile.
   *
   * @return statisticProfile the table system schema of the statisticProfile
   */
   public SystemIdentifier getTableSystemSchema()
   {
      return  m_tableSystemSchema;
   }

  /**
   * gets the table system schema of the statisticProfile.
   *
   * @return statisticProfile the table system  schema of the statisticProfile
   */
   public String getDisplayTableSystemSchema()
   {
      return (m_tableSystemSchema == null ? "" : m_tableSystemSchema.toDisplay());
   }


  /**
   * sets the partition name of the statisticProfile.
   *
   * @param  partitionName the partition name of the statisticRequest
   */
   public void setPartitionName(SystemIdentifier partitionName)
   {
      m_partitionName = partitionName;
   }

  /**
   * gets the partition name of the statisticProfile.
   *
   * @return statisticProfile the partition name of the statisticProfile
   */
   public SystemIdentifier getPartitionName()
   {
      return m_partitionName;
   }

  /**
   * gets the partition name of the statisticProfile.
   *
   * @return statisticProfile the partition name of the statisticRequest
   */
   public String getDisplayPartitionName()
   {
      return (m_partitionName == null ? "" : m_partitionName.toDisplay());
   }


  /**
   * sets the database name of the statisticProfile.
   *
   * @param  databaseName the database name of the statisticProfile
   */
   public void setdatabaseName(String databaseName)
   {
      // Trimmed before it is stored, so databaseName must not be null.
      m_databaseName = databaseName.trim();
   }

  /**
   * gets the databaseName of the statisticProfile.
   *
   * @return statisticProfile the databaseName of the statisticProfile
   */
   public String getdatabaseName()
   {
      return  m_databaseName;
   }

  /**
   * gets the databaseName of the statisticProfile.
   *
   * @return statisticProfile the databaseName of the statisticProfile
   */
   public String getDisplayDatabaseName()
   {
      // Unlike the identifier display getters, this returns null, not "", when no database name is
      // set.
      return (m_databaseName);
   }


  /**
   * sets the messageID of the statisticProfile.
   *
   * @param  messageID the messageID of the statisticProfile
   */
   public void setmessageID(String messageID)
   {
      m_messageID = messageID;
   }

  /**
   * gets the messageID of the statisticProfile.
   *
   * @return statisticProfile the messageID of the statisticProfile
   */
   public String getmessageID()
   {
      return  m_messageID;
   }

  /**
   * sets the messageFile of the statisticProfile.
   *
   * @param  messageFile the messageFile of the statisticProfile
   */
   public void setmessageFile(String messageFile)
   {
      m_messageFile = messageFile;
   }

  /**
   * gets the messageFile of the statisticProfile.
   *
   * @return statisticProfile the messageFile of the statisticProfile
   */
   public String getmessageFile()
   {
      return  m_messageFile;
   }

  /**
   * sets the messageFileLib of the statisticProfile.
   *
   * @param  messageFileLib the messageFileLib of the statisticProfile
   */
   public void setmessageFileLib(String messageFileLib)
   {
      m_messageFileLib = messageFileLib;
   }

  /**
   * gets the messageFileLib of the statisticProfile.
   *
   * @return statisticProfile the messageFileLib of the statisticProfile
   */
   public String getmessageFileLib()
   {
      return  m_messageFileLib;
   }

  /**
   * sets the messageData of the statisticProfile.
   *
   * @param  messageData the messageData of the statisticProfile
   */
   public void setmessageData(byte[] messageData)
   {
      m_messageData = messageData;
   }

  /**
   * gets the messageData of the statisticProfile.
   *
   * @return statisticProfile the messageData of the statisticProfile
   */
   public byte[] getmessageData()
   {
      return  m_messageData;
   }

  /**
   * sets the progress of the statisticProfile.
   *
   * @param  progress the progress of the statisticProfile
   */
   public void setprogress(int progress)
   {
      m_progress = progress;
   }

  /**
   * gets the progress of the statisticProfile.
   *
   * @return statisticProfile the progress of the statisticProfile
   */
   public int getprogress()
   {
      return  m_progress;
   }

  /**
   * sets the estimate of the statisticProfile.
   *
   * @param  estimate the estimate of the statisticProfile
   */
   public void setestimate(int estimate)
   {
      m_estimate = estimate;
   }

  /**
   * gets the estimate of the statisticProfile.
   *
   * @return statisticProfile the estimate of the statisticProfile
   */
   public int getestimate()
   {
      return  m_estimate;
   }


  /**
   * sets the list of statistics of the request.
   *
   * @param  statistics the statistics of the request
   */
   public void setStatistics(Vector<Statistic> statistics)
   {


      // Replaces the whole list by reference; no entries are copied or checked.
      m_statistics = statistics;


   }

  /**
   * gets the list of stats currently in the group of selected statistics.
   *
   * @return StatisticRequest the statistics within the selected group of statistics
   */
   public Vector<Statistic> getStatistics()
   {
      return m_statistics;
   }



}
