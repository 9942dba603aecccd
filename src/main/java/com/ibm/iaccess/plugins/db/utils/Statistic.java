package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.ui.framework.IllegalUserDataException;

import java.text.MessageFormat;
import java.util.Vector;

@Copyright("Licensed Materials - Property of IBM\n"+
           "5733-XJ1\n"+
           "(C) Copyright IBM Corp. 2012, 2017.\n"+
           "All Rights Reserved.\n"+
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")


public class Statistic implements Constants
{
  /**
   * Only the name is set by the constructor; every other field keeps its default until a setter
   * runs, so counts read as 0 and text fields read as null.
   */
  private        SQLIdentifier   m_name                     = null;

  private        SQLIdentifier   m_tableName                = null;
  private        SystemIdentifier   m_tableSystemName          = null;
  private        SystemIdentifier   m_tableSystemSchema        = null;

  private        String   m_partitionName             = null;

  /**
   * Defaults to "TB" so a statistic whose object type is never set still has a type; setObjectType
   * replaces it without checking the value.
   */
  private        String   m_originalObjType           = "TB";
  private        String   m_ASPDevice                 = null;

  /**
   * The cur* fields hold live table figures, kept apart from the figures recorded when the
   * statistic was collected (m_records, m_deletedRecords, m_numInsertsUpdatesDeletes).
   */
  private        long     m_curRecords                = 0;
  private        long     m_curDeletedRecords         = 0;
  private        String   m_curLastChanged            = null;
  private        long     m_curInsUpdDel              = 0;
  private        String   m_blockedFromCollecting     = null;
  private        int      m_StatisticSize             = 0;
  /**
   * Stored and returned as the same array reference; a caller that changes the array changes this
   * statistic as well.
   */
  private        byte[]   m_internalID                = null;
  private        String   m_creator                   = null;
  private        String   m_created                   = null;
  private        String   m_agingMode                 = null;
  private        String   m_agingStatus               = null;
  private        String   m_translationAttr           = null;
  private        long     m_records                   = 0;
  private        long     m_deletedRecords            = 0;
  private        long     m_numInsertsUpdatesDeletes  = 0;
  private        long     m_distinctValues            = 0;
  private        long     m_nullValues                = 0;
  private        String   m_statsLastModified         = null;
  private        String   m_statsLastModifiedProfile  = null;

  /**
   * These lists are held by reference and may be null until set; callers get the same Vector, not
   * a copy.
   */
  private        Vector<StatisticColumnData>   m_columns                   = null;
  private        Vector<Object>   m_commonValues              = null;
  private        Vector<Object>   m_valueRanges               = null;

  /**
   * A client-side selection flag that no server value feeds; partialClone carries it over to the
   * clone.
   */
  private        boolean  m_selectedForCollection     = false;

  private        String   m_nlssUserInput             = null;
  private        String   m_nlssUserInputLangID       = null;



  /**
   * Public Constructor
   *
   * @param  name  the name of the Statistic
   */
  public Statistic(SQLIdentifier name)
  {
     //--- Remember name
     m_name = name;
  }

  /**
   * Sets the name of the statistic
   *
   * @param  name  the selected name of a statistic
   */
  public void setName(SQLIdentifier name)
  {
     m_name = name;
  }

  /**
   * Gets the name of the statistic
   *
   * @return name name of the statistic
   */
  public SQLIdentifier getName()
  {
     return m_name;
  }

  /**
   * Gets the display name of the statistic
   *
   * @return name name of the statistic
   */
  public String getDisplayName()
  {
     // An unset name shows as an empty string, so display code never has to test for null.
     return (m_name == null ? "" : m_name.toDisplay());
  }


  /**
   * Indicates whether name exists.
   *
   * @return true if name exists
   */
  public boolean hasName()
  {
     return m_name != null;
  }



  /**
   * sets the created table schema of the created statistic.
   *
   * @param  tableSsystemSchema the created table schema of the created statistic
   */
   public void setTableSystemSchema(SystemIdentifier tableSsystemSchema)
   {
      m_tableSystemSchema = tableSsystemSchema ;
   }

  /**
   * gets the created table schema of the created statistic.
   *
   * @return statistic the created table schema of the created statistic
   */
   public SystemIdentifier getTableSystemSchema()
   {
      return m_tableSystemSchema;
   }

  /**
   * gets the created table schema of the created statistic.
   *
   * @return statistic the created table schema of the created statistic
   */
   public String getDisplayTableSystemSchema()
   {
      return (m_tableSystemSchema == null ? "" : m_tableSystemSchema.toDisplay());
   }



  /**
   * sets the created table of the created statistic.
   *
   * @param  tableName the created table of the created statistic
   */
   public void setTableName(SQLIdentifier tableName)
   {
      m_tableName = tableName;
   }

  /**
   * gets the created table of the created statistic.
   *
   * @return statistic the created table of the created statistic
   */
   public SQLIdentifier getTableName()
   {
      return m_tableName;
   }
   
   /**
   * gets the created table of the created statistic.
   *
   * @return statistic the created table of the created statistic
   */
   public String getDisplayTableName()
   {
      return (m_tableName == null ? "" : m_tableName.toDisplay());
   }


  /**
   * sets the created table of the created statistic.
   *
   * @param  tableName the created table of the created statistic
   */
   public void setTableSystemName(SystemIdentifier tableName)
   {
      m_tableSystemName = tableName;
   }

  /**
   * gets the created table of the created statistic.
   *
   * @return statistic the created table of the created statistic
   */
   public SystemIdentifier getTableSystemName()
   {
      return m_tableSystemName;
   }

  /**
   * gets the created table of the created statistic.
   *
   * @return statistic the created table of the created statistic
   */
   public String getDisplayTableSystemName()
   {
      return (m_tableSystemName == null ? "" : m_tableSystemName.toDisplay());
   }


  /**
   * gets the table name to use in a stored procedure call, preferring the system name.
   *
   * @return the table name as SQL object reference, or "" if no table name is set
   */
   public String getTableNameForSPCall()
   {
      // The system name wins when both names are set; the SQL name is used only when no system
      // name exists.
      if ( m_tableSystemName != null )
        return m_tableSystemName.toSqlObjectReference();

      else if ( m_tableName != null )
        return m_tableName.toSqlObjectReference();

      else
      {
         // Having no table name is logged, not thrown, so the caller gets "" and must be ready for
         // an empty table reference.
         Utils.logException("ERROR!!!", new Exception("No table name available for pending SP call."));
         return "";
      }
   }


  /**
   * sets the partition name of the created statistic.
   *
   * @param  partitionName the partition name of the created statistic
   */
   public void setPartitionName(String partitionName)
   {
      m_partitionName = partitionName;
   }

  /**
   * gets the partition name of the created statistic.
   *
   * @return statistic the partition name of the created statistic
   */
   public String getPartitionName()
   {
      return m_partitionName;
   }



  /**
   * sets the object type (table or view) of the created statistic.
   *
   * @param  objectType the object type (table or view) of the created statistic
   */
   public void setObjectType(String objectType)
   {
      m_originalObjType = objectType;
   }

  /**
   * gets the object type (table or view) of the created statistic.
   *
   * @return statistic the object type (table or view) of the created statistic
   */
   public String getObjectType()
   {
      return m_originalObjType;
   }

  /**
   * sets the asp device of the created statistic.
   *
   * @param  aspDevice the asp device of the created statistic
   */
   public void setASPDevice(String aspDevice)
   {
      m_ASPDevice = aspDevice;
   }

  /**
   * gets the asp device of the created statistic.
   *
   * @return statistic the asp device of the table from which the statistic was created
   */
   public String getASPDevice()
   {
      return m_ASPDevice;
   }

  /**
   * sets the TABLE_LAST_CHANGED of the statistic.
   *
   * @param  curLastChanged the TABLE_LAST_CHANGED of the statistic
   */
   public void setcurLastChanged(String curLastChanged)
   {
      m_curLastChanged = curLastChanged;
   }

  /**
   * gets the TABLE_LAST_CHANGED of the statistic.
   *
   * @return statistic the TABLE_LAST_CHANGED of the statistic
   */
   public String getcurLastChanged()
   {
      return m_curLastChanged;
   }


  /**
   * sets the blocked from collecting for automation flag of the statistic.
   *
   * @param  blockedFromCollecting the blocked from collecting for automation flag of the statistic
   */
   public void setblockedFromCollecting(String blockedFromCollecting)
   {
      m_blockedFromCollecting = blockedFromCollecting;
   }

  /**
   * gets the blocked from collecting for automation flag of the statistic.
   *
   * @return statistic the blocked from collecting for automation flag of the statistic
   */
   public String getblockedFromCollecting()
   {
      return m_blockedFromCollecting ;
   }


  /**
   * sets the internalID of the statistic.
   *
   * @param  internalID the internalID of the statistic
   */
   public void setinternalID(byte[] internalID)
   {
      m_internalID = internalID;
   }

  /**
   * gets the internalID of the statistic.
   *
   * @return statistic the internalID of the statistic
   */
   public byte[] getinternalID()
   {
      return m_internalID;
   }



  /**
   * sets the creator of the statistic.
   *
   * @param  creator the creator of the statistic
   */
   public void setcreator(String creator)
   {
      m_creator = creator;
   }

  /**
   * gets the creator of the statistic.
   *
   * @return statistic the creator of the statistic
   */
   public String getcreator()
   {
      return m_creator;
   }

  /**
   * sets the created of the statistic.
   *
   * @param  created the created of the statistic
   */
   public void setcreated(String created)
   {
      m_created = created;
   }

  /**
   * gets the created of the statistic.
   *
   * @return statistic the created of the statistic
   */
   public String getcreated()
   {
      return m_created;
   }

  /**
   * sets the aging mode of the statistic.
   *
   * @param  agingMode the aging mode of the statistic
   */
   public void setagingMode(String agingMode)
   {
      // Trimmed on the way in, so agingMode must not be null; getagingMode returns the value
      // without its surrounding blanks.
      m_agingMode = agingMode.trim();
   }

  /**
   * gets the aging mode of the statistic.
   *
   * @return statistic the aging mode of the statistic
   */
   public String getagingMode()
   {
      return m_agingMode;
   }

  /**
   * sets the profile name associated with the last modified time of the statistic.
   *
   * @param  statsLastModifiedProfile the profile name associated with the last modified time of the statistic
   */
   public void setstatsLastModifiedProfile(String statsLastModifiedProfile)
   {
      // Trimmed like agingMode, so a null argument throws here instead of being stored.
      m_statsLastModifiedProfile = statsLastModifiedProfile.trim();
   }
   
  /**
   * gets the sprofile name associated with the last modified time of the statistic.
   *
   * @return statistic the profile name associated with the last modified time of the stastic
   */
   public String getstatsLastModifiedProfile()
   {
      return m_statsLastModifiedProfile;
   }
   
  /**
   * sets the statsLastModified of the statistic.
   *
   * @param  statsLastModified the statsLastModified of the statistic
   */
   public void setstatsLastModified(String statsLastModified)
   {
      m_statsLastModified = statsLastModified;
   }

  /**
   * gets the statsLastModified of the statistic.
   *
   * @return statistic the stats last modified of the statistic
   */
   public String getstatsLastModified()
   {
      return m_statsLastModified;
   }

  /**
   * sets the aging status of the statistic.
   *
   * @param  agingStatus the aging status of the statistic
   */
   public void setagingStatus(String agingStatus)
   {
      m_agingStatus = agingStatus;
   }

  /**
   * gets the aging status of the statistic.
   *
   * @return statistic the aging status of the statistic
   */
   public String getagingStatus()
   {
      return m_agingStatus;
   }

  /**
   * sets the translation attribute of the statistic.
   *
   * @param  translationAttr the translation attribute of the statistic
   */
   public void settranslationAttr(String translationAttr)
   {
      m_translationAttr = translationAttr;
   }

  /**
   * gets the translation attribute of the statistic.
   *
   * @return statistic the translation attribute of the statistic
   */
   public String gettranslationAttr()
   {
      return m_translationAttr;
   }

  /**
   * sets the curRecords of the statistic.
   *
   * @param  curRecords the curRecords of the statistic
   */
   public void setcurRecords(long curRecords)
   {
      m_curRecords = curRecords;
   }

  /**
   * gets the number of current records of the statistic.
   *
   * @return statistic the number of current records of the statistic
   */
   public long getcurRecords()
   {
      return m_curRecords;
   }

  /**
   * sets the curDeletedRecords of the statistic.
   *
   * @param  curDeletedRecords the curDeletedRecords of the statistic
   */
   public void setcurDeletedRecords(long curDeletedRecords)
   {
      m_curDeletedRecords = curDeletedRecords;
   }

  /**
   * gets the number of current deleted records of the statistic.
   *
   * @return statistic the number of current deleted records of the statistic
   */
   public long getcurDeletedRecords()
   {
      return m_curDeletedRecords;
   }


  /**
   * sets the TABLE_INSERTS_UPDATES_DELETES value of the statistic.
   *
   * @param  curInsUpdDel the TABLE_INSERTS_UPDATES_DELETES value of the statistic
   */
   public void setcurInsUpdDel(long curInsUpdDel)
   {
      m_curInsUpdDel = curInsUpdDel;
   }

  /**
   * gets the TABLE_INSERTS_UPDATES_DELETES of the statistic.
   *
   * @return statistic the TABLE_INSERTS_UPDATES_DELETES of the statistic
   */
   public long getcurInsUpdDel()
   {
      return m_curInsUpdDel;
   }

  /**
   * sets the size of the statistic.
   *
   * @param  StatisticSize the size of the statistic
   */
   public void setStatisticSize(int StatisticSize)
   {
      m_StatisticSize = StatisticSize;
   }

  /**
   * gets the size of the statistic.
   *
   * @return statistic the size of the statistic
   */
   public int getStatisticSize()
   {
      return m_StatisticSize;
   }

  /**
   * sets the records of the statistic.
   *
   * @param  records the records of the statistic
   */
   public void setrecords(long records)
   {
      m_records = records;
   }

  /**
   * gets the number of records of the statistic.
   *
   * @return statistic the number of records of the statistic
   */
   public long getrecords()
   {
      return m_records;
   }

  /**
   * sets the deleted records of the statistic.
   *
   * @param  deletedRecords the deleted records of the statistic
   */
   public void setdeletedRecords(long deletedRecords)
   {
      m_deletedRecords = deletedRecords;
   }

  /**
   * gets the number of deleted records of the statistic.
   *
   * @return statistic the number of deleted records of the statistic
   */
   public long getdeletedRecords()
   {
      return m_deletedRecords;
   }

  /**
   * sets the numInsertsUpdatesDeletes attribute of the statistic.
   *
   * @param  numInsertsUpdatesDeletes the numInsertsUpdatesDeletes attribute of the statistic
   */
   public void setnumInsertsUpdatesDeletes(long numInsertsUpdatesDeletes)
   {
      m_numInsertsUpdatesDeletes = numInsertsUpdatesDeletes;
   }

  /**
   * gets the numInsertsUpdatesDeletes attribute of the statistic.
   *
   * @return statistic the numInsertsUpdatesDeletes attribute of the statistic
   */
   public long getnumInsertsUpdatesDeletes()
   {
      return m_numInsertsUpdatesDeletes;
   }

  /**
   * sets the distinct values value of the statistic.
   *
   * @param  distinctValues the distinct values value of the statistic
   */
   public void setdistinctValues(long distinctValues)
   {
      m_distinctValues = distinctValues;
   }

  /**
   * gets the distinct values value of the statistic.
   *
   * @return statistic the distinct values value of the statistic
   */
   public long getdistinctValues()
   {
      return m_distinctValues;
   }

  /**
   * sets the null values value of the statistic.
   *
   * @param  nullValues the null values value of the statistic
   */
   public void setnullValues(long nullValues)
   {
      m_nullValues = nullValues;
   }

  /**
   * gets the null values value of the statistic.
   *
   * @return statistic the null values value of the statistic
   */
   public long getnullValues()
   {
      return m_nullValues;
   }


  /**
   * sets the columns of the statistic.
   *
   * @param  statisticColumns the columns of the statistic
   */
   public void setColumns(Vector<StatisticColumnData> statisticColumns)
   {
      // The Vector is kept as passed, so later changes the caller makes to it show up in this
      // statistic.
      m_columns = statisticColumns;
   }

  /**
   * gets the columns of the statistic.
   *
   * @return statistic the column of the statistic
   */
   public Vector<StatisticColumnData> getColumns()
   {
      return m_columns;
   }

   /**
   * sets the common values of the statistic.
   *
   * @param  values the common values of the statistic
   */
   public void setCommonValues(Vector<Object> values)
   {
      m_commonValues = values;
   }

  /**
   * gets the common values of the statistic.
   *
   * @return statistic the common values of the statistic
   */
   public Vector<Object> getCommonValues()
   {
      return m_commonValues;
   }

   /**
   * sets the valueRanges of the statistic.
   *
   * @param  valueRanges of the statistic
   */
   public void setvalueRanges(Vector<Object> valueRanges)
   {
      m_valueRanges = valueRanges;
   }

  /**
   * gets the valueRanges of the statistic.
   *
   * @return valueRanges of the statistic
   */
   public Vector<Object> getvalueRanges()
   {
      return m_valueRanges;
   }


  /**
   * sets the selectedForCollection attribute of the statistic.
   *
   * @param  selectedForCollection the selectedForCollection attribute of the statistic
   */
   public void setSelectedForCollection(boolean selectedForCollection)
   {
      m_selectedForCollection = selectedForCollection;
   }

  /**
   * gets the selectedForCollection attribute of the statistic.
   *
   * @return statistic the selectedForCollection attribute of the statistic
   */
   public boolean getSelectedForCollection()
   {
      return m_selectedForCollection;
   }


  /**
   * sets the the entered NLSS string of the statistic.
   *
   * @param  nlssuserInput the entered NLSS string of the statistic
   */
   public void setNLSSUserInput(String nlssuserInput)
   {
      m_nlssUserInput = nlssuserInput;
   }

  /**
   * gets the the entered NLSS string of the statistic.
   *
   * @return nlssuserInput the entered NLSS string of the statistic
   */
   public String getNLSSUserInput()
   {
      return m_nlssUserInput;
   }

  /**
   * sets the the entered NLSS LangID of the statistic.
   *
   * @param  nlssUserLangInput the entered NLSS LangID of the statistic
   */
   public void setNLSSUserInputLangID(String nlssUserLangInput)
   {
      m_nlssUserInputLangID = nlssUserLangInput;
   }

  /**
   * gets the the entered NLSS LangID of the statistic.
   *
   * @return statistic the entered NLSS LangID of the statistic
   */
   public String getNLSSUserInputLangID()
   {
      return m_nlssUserInputLangID;
   }






  /**
   * clones the non-volatile aspects of the statistic.
   *
   * @return statistic the cloned statistic with non volatile items
   */
  public Statistic partialClone()
  {


     // The clone gets the same name object and only the descriptive fields listed below; counts,
     // size, common values, value ranges and the NLSS input are left at their defaults in the
     // clone.
     Statistic returnON = new Statistic(getName());
     // Each String field is immutable, so it is shared with the clone and may be null.
     returnON.m_agingMode = m_agingMode;
     returnON.m_agingStatus = m_agingStatus;
     returnON.m_ASPDevice = m_ASPDevice;
     returnON.m_blockedFromCollecting = m_blockedFromCollecting;
     returnON.m_created = m_created;
     returnON.m_creator = m_creator;
     returnON.m_curLastChanged = m_curLastChanged;
     // The column list, internal ID and identifier objects are shared with the clone, not copied,
     // so changes made through either object show in both.
     returnON.m_columns = m_columns ;
     returnON.m_internalID = m_internalID;
     returnON.m_partitionName = m_partitionName;
     returnON.m_selectedForCollection = m_selectedForCollection;
     returnON.m_statsLastModified = m_statsLastModified;
     returnON.m_statsLastModifiedProfile = m_statsLastModifiedProfile;
     returnON.m_tableSystemSchema = m_tableSystemSchema ;
     returnON.m_tableName = m_tableName ;
     returnON.m_tableSystemName = m_tableSystemName ;
     returnON.m_translationAttr = m_translationAttr;


     return returnON;
  }


   /**
    * Validates a Statistic name entered by the user against general rules of SQL Identifiers
    * and some specific Statistic name limitations, and throws an IllegalUserDataException
    * if a problem is detected. Also returns a SQLIdentifier object if the entered name passes
    * all validations.
    *
    *
    * @param   nameToValidate      The name to be validated.
    *
    * @return  SQLIdentifier if the Statistic is legal
    *
    * @exception IllegalUserDataException if the Statistic is illegal.
    *
    * @see com.ibm.iaccess.plugins.db.naming.NameFactory#createSQLIdentifier
    */

   public static SQLIdentifier validateUserEnteredStatisticName(String   nameToValidate,
                                                               DBEnvironment   environment            )
      throws IllegalUserDataException
   {
      SQLIdentifier sqlIdentifierInit = null;

      //==============Do general SQL Identifier validation here==============//
      try
      {
         // The name is parsed as user input; a NameException is rethrown as the exception type
         // this method declares.
         sqlIdentifierInit = NameFactory.createSQLIdentifier( nameToValidate, NameOrigin.USER_INPUT.SQL_IDENTIFIER );
      }
      catch (NameException e)
      {
         throw e.toIllegalUserDataException();
      }

      // The length and quote checks below run on the display form of the parsed identifier, not on
      // the raw text the user typed.
      String displayableSQLIdentifier = sqlIdentifierInit.toDisplay();



      //==============Do specific Statistic name validation here==============//

      if (displayableSQLIdentifier.length() > 128 )
      {
         throw new IllegalUserDataException(MessageFormat.format(Utils.mri("STATISTIC_NAME_TOO_LONG"), new Object[] {nameToValidate} ));
      }

      // Names of two characters or fewer skip the embedded-quote check.
      if (displayableSQLIdentifier.length() > 2)
      {
         if (   displayableSQLIdentifier.substring(1, displayableSQLIdentifier.length() - 2 ).indexOf("\"") > 0  )
         {
            throw new IllegalUserDataException(MessageFormat.format(Utils.mri("STATISTIC_NAME_CONTAINS_DOUBLE_QUOTE"), new Object[] {nameToValidate} ));
         }
      }

      // The identifier is returned only after every check above has passed.
      return sqlIdentifierInit;
   }

}
