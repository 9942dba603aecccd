/*
 * Models one partition of a range- or hash-partitioned table and turns its settings into the SQL
 * clause that creates, alters or drops it. An ordered list of TablePartitionKey entries, one per
 * partition key column, drives both the STARTING FROM / ENDING AT clause and the null ordering
 * that getPartitionKey adds to a Key. The state field chooses which clause getScript builds.
 * delete sets the DROP state, then puts the owning table's ALTER TABLE in front of that clause and
 * runs it. A backup copy can be saved once before editing and is discarded when the state becomes
 * EXISTING. retrieveData checks that the partition exists and, for range partitions on newer
 * releases, reads two storage attributes from QSYS2.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class TablePartition extends DbObject implements DbObject.Scriptable,
                                                        DbObject.Deletable,
                                                        DbObject.Queryable,
                                                        DbObject.PhysicalFile
{
  /**
   * Snapshot made by saveBackupClone; null until then, and cleared again by resetBackupClone or by
   * setState(EXISTING).
   */
  private TablePartition m_clone = null;
  /**
   * Starts as CREATE, so a newly built partition produces a CREATE script from getScript until its
   * state is changed.
   */
  private State          m_state = State.CREATE;
  /**
   * Used only when dropping a hash partition: true emits DELETE ROWS and false emits PRESERVE
   * ROWS; range drops ignore it.
   */
  private boolean        m_bBlastDataOnDelete = true;
  private String         m_partitionNumber = null;
  /**
   * Position matters: entry i pairs with element i of the Key used by getPartitionKey and
   * updatePartitionKeyColumnNames, and compare matches keys by index.
   */
  private Vector<TablePartitionKey> m_partitionKeyList = new Vector<>();
  private boolean        m_bIncludeStartValues = true;
  private boolean        m_bIncludeEndValues = true;
  private boolean        m_bMediaPreferenceSSD = false;
  private boolean        m_bKeepInMemory = false;
  /**
   * Owning table, shared by reference; getQualifiedDisplayName, delete and retrieveData
   * dereference it, so it must be set before they are called.
   */
  private Table          m_table = null;

  protected TablePartition(SystemIdentifier systemName,
                           String           partitionNumber,
                           String           type)
  {
    // The SQL name is derived from the same SystemIdentifier as the system name.
    super(NameFactory.convertToSQLIdentifier(systemName),
          null,
          systemName,
          null);

    setPartitionNumber(partitionNumber);
    setType(type);  // Use the type parameter to assure the correct type string is provided
  }

  public void setSystemName(SystemIdentifier sysName)
  {
    super.setSystemName(sysName);

    // Use the same SystemIdentifier to assure that SQL and System names will always match.
    setName(NameFactory.convertToSQLIdentifier(sysName));
  }

  public void setType(String type)
  {
    // Any other string, such as "RANGE", is logged and replaced by HASHPARTITION, so m_type only
    // ever holds one of the two values when set here; a null type throws NullPointerException
    // because equals is called on it.
    if (type.equals("RANGEPARTITION") || type.equals("HASHPARTITION"))
    {
      m_type = type;
    }
    else
    {
      AcsLogUtil.logFine("Invalid type for DbuTablePartition object.  Using default type value.");
      m_type = "HASHPARTITION";
    }
  }

  /**
   * Two partitions are equal when DbObject.equals holds and they refer to equal tables, or when
   * neither has a table.
   */
  public boolean equals(Object object)
  {
    if (!(object instanceof TablePartition))
    {
      return false;
    }
    TablePartition that = (TablePartition)object;

    Table thatTableObject = that.getTableObject();

    return super.equals(object) &&
      ((m_table == null && thatTableObject == null) ||
       (m_table != null && m_table.equals(thatTableObject)));
  }


  public void setState(State s)
  {
    // A null state counts as EXISTING. Reaching EXISTING drops the backup copy, so the next
    // saveBackupClone takes a fresh snapshot.
    m_state = (s == null) ? State.EXISTING : s;
    if (m_state == State.EXISTING)
    {
      m_clone = null;
    }
  }

  public State getState()
  {
    return m_state;
  }

  public void setBlastDataOnDelete(boolean bBlastData)
  {
    m_bBlastDataOnDelete = bBlastData;
  }

  public boolean shouldBlastDataOnDelete()
  {
    return m_bBlastDataOnDelete;
  }

  public void copyAttributes(TablePartition that)
  {
    // Order matters: setSystemName runs after setName and overwrites the SQL name with one derived
    // from the copied system name, so the two names stay in step.
    setName(that.getName());
    setSchema(that.getSchema());
    setSystemName(that.getSystemName());
    setSystemSchema(that.getSystemSchema());
    setText(that.getText());

    setPartitionNumber(that.getPartitionNumber());
    setType(that.getType());
    setTableObject(that.getTableObject());
    setIncludeStartValues(that.isIncludeStartValues());
    setIncludeEndValues(that.isIncludeEndValues());
    setMediaPreferenceSSD(that.isMediaPreferenceSSD());
    setKeepInMemory(that.isKeepInMemory());

    // Builds new key objects, so later edits to this object's keys leave the source's keys
    // untouched.
    Vector v = new Vector();
    for (int i=0; i<that.getParitionKeyList().size(); i++)
    {
      TablePartitionKey thatkey = that.getParitionKeyList().elementAt(i);
      v.addElement( new TablePartitionKey(thatkey.getColumnName(),
                                          thatkey.getStartValue(),
                                          thatkey.isStartWithMinValue(),
                                          thatkey.getEndValue(),
                                          thatkey.isEndWithMaxValue(),
                                          thatkey.isIncludesNulls()) );
    }
    setParitionKeyList(v);

    // Copied last because setting EXISTING clears this object's backup copy. m_bBlastDataOnDelete
    // and the backup copy itself are not copied.
    setState(that.getState());
  }

  public Object clone()
  {
    // The duplicate starts from the same system identifier and type, then takes every attribute
    // through copyAttributes; the table object is shared, not duplicated.
    TablePartition dup = DbObjectFactory.createTablePartition(m_systemName, m_type);
    dup.copyAttributes(this);
    return dup;
  }

  // Saves a backup clone once, so the original properties can be referenced or restored.
  public void saveBackupClone()
  {
    // Only the first call takes a snapshot, so later edits cannot overwrite the saved original
    // until resetBackupClone or setState(EXISTING) clears it.
    if (m_clone == null)
    {
      m_clone = (TablePartition)clone();
    }
  }

  public void resetBackupClone()
  {
    m_clone = null;
  }

  public TablePartition getBackupClone()
  {
    return m_clone;
  }

  public boolean compare(TablePartition other)
  {
    AcsLogUtil.logFine("DbuTablePartition.compare() is not complete");

    // Compares names, partition number, inclusivity, key count and the two storage flags, then
    // compares keys pairwise by position. Type, text and table are not compared, and the same keys
    // in a different order compare unequal.
    if ( !(getSystemName().equals(other.getSystemName())) ||
         !(getPartitionNumber().equals(other.getPartitionNumber())) ||
         isIncludeStartValues() != other.isIncludeStartValues() ||
         isIncludeEndValues() != other.isIncludeEndValues() ||
         m_partitionKeyList.size() != other.getParitionKeyList().size() ||
         isMediaPreferenceSSD() != other.isMediaPreferenceSSD() ||
         isKeepInMemory() != other.isKeepInMemory() )
    {
      return false;
    }


    for (int i=0; i<m_partitionKeyList.size(); i++)
    {
      TablePartitionKey key1 = m_partitionKeyList.get(i);
      TablePartitionKey key2 = other.getParitionKeyList().get(i);
      if (key1.compare(key2) == false)
      {
        return false;
      }
    }

    return true;
  }



  /**
   * setType stores only the two known values, so UNKNOWN is returned only if m_type was assigned
   * some other way.
   */
  public String getDisplayType()
  {
    if (getType().equals("RANGEPARTITION"))
    {
      return Utils.mri(AcsMriKeys_db.RANGE_PARTITION);
    }
    else if (getType().equals("HASHPARTITION"))
    {
      return Utils.mri(AcsMriKeys_db.HASH_PARTITION);
    }
    else
    {
      return Utils.mri(AcsMriKeys_db.UNKNOWN);
    }
  }



  /**
   * Sets the partitionNumber.
   */
  public void setPartitionNumber(String partitionNumber)
  {
    m_partitionNumber = partitionNumber;
  }

  /**
   * Gets the partitionNumber
   * @return Returns a String
   */
  public String getPartitionNumber()
  {
    return m_partitionNumber;
  }

  /**
   * Sets the partitionKeyList.
   * @param partitionKeyList The partitionKeyList to set
   */
  public void setParitionKeyList(Vector<TablePartitionKey> partitionKeyList)
  {
    m_partitionKeyList = partitionKeyList;
  }

  /**
   * Gets the partitionKeyList.
   * @return Returns a Vector of TablePartitionKey objects
   */
  public Vector<TablePartitionKey> getParitionKeyList()
  {
    return m_partitionKeyList;
  }

  /**
   * Sets the includeStartValues.
   * @param bIncludeStartValues The includeStartValues to set
   */
  public void setIncludeStartValues(boolean bIncludeStartValues)
  {
    m_bIncludeStartValues = bIncludeStartValues;
  }

  /**
   * Gets the includeStartValues.
   * @return Returns a boolean
   */
  public boolean isIncludeStartValues()
  {
    return m_bIncludeStartValues;
  }


  /**
   * Sets the includeEndValues.
   * @param bIncludeEndValues The includeEndValues to set
   */
  public void setIncludeEndValues(boolean bIncludeEndValues)
  {
    m_bIncludeEndValues = bIncludeEndValues;
  }

  /**
   * Gets the includeEndValues.
   * @return Returns a boolean
   */
  public boolean isIncludeEndValues()
  {
    return m_bIncludeEndValues;
  }

  public boolean isMediaPreferenceSSD()
  {
    return m_bMediaPreferenceSSD;
  }

  public void setMediaPreferenceSSD(boolean bEnable)
  {
    m_bMediaPreferenceSSD = bEnable;
  }

  public boolean isKeepInMemory()
  {
    return m_bKeepInMemory;
  }

  public void setKeepInMemory(boolean bEnable)
  {
    m_bKeepInMemory = bEnable;
  }

  public void setTableObject(Table table)
  {
    m_table = table;
  }

  public Table getTableObject()
  {
    return m_table;
  }

  public Table getPhysicalFile()
  {
    return m_table;
  }

  public String getPhysicalFileMember()
  {
    // The member name for this partition's physical file is its own system name in CL parameter
    // form.
    return getSystemName().toClParameter();
  }

  /**
   * Example with one key whose start uses MINVALUE and whose end value is 100, start inclusive and
   * end exclusive: "STARTING FROM (MINVALUE) INCLUSIVE ENDING AT (100) EXCLUSIVE ". The trailing
   * space lets callers append further clauses directly. Start values from every key are listed
   * first, then end values in the same order.
   */
  public String getPartitionClause()
  {
    // Hash Partitions have no partition clause
    if (m_type.equals("HASHPARTITION"))
    {
      return "";
    }

    StringBuffer buf = new StringBuffer(250);
    buf.append("STARTING FROM (");
    for (int i=0; i<m_partitionKeyList.size(); i++)
    {
      if (i > 0)
      {
        buf.append(", ");
      }
      TablePartitionKey k = m_partitionKeyList.elementAt(i);
      // The flag takes precedence over the stored start string when choosing what to emit.
      buf.append( k.isStartWithMinValue() ? "MINVALUE" : k.getStartValue() );
    }
    buf.append(") ");
    buf.append( isIncludeStartValues() ? "INCLUSIVE " : "EXCLUSIVE ");
    buf.append("ENDING AT (");
    for (int i=0; i<m_partitionKeyList.size(); i++)
    {
      if (i > 0)
      {
        buf.append(", ");
      }
      TablePartitionKey k = m_partitionKeyList.elementAt(i);
      buf.append( k.isEndWithMaxValue() ? "MAXVALUE" : k.getEndValue() );
    }
    buf.append(") ");
    buf.append( isIncludeEndValues() ? "INCLUSIVE " : "EXCLUSIVE ");

    return buf.toString();
  }

  /**
   * Joins each key column's display form with ", " in list order; an empty key list yields an
   * empty string.
   */
  public String getDisplayPartitionKeyColumns(DBEnvironment database)
  {
    StringBuffer strb = new StringBuffer(250);
    for (int i=0; i<m_partitionKeyList.size(); i++)
    {
      if (i > 0)
      {
        strb.append(", ");
      }
      strb.append(m_partitionKeyList.get(i).getColumnName().toDisplay());
    }

    return strb.toString();
  }


  /**
   * When key is null, builds a new Key with one element per partition key, using the column name,
   * the index as a string and no ordering. For keys that include nulls and whose element has no
   * null position yet, it sets NULLS FIRST when the range starts at MINVALUE, else NULLS LAST when
   * it ends at MAXVALUE; otherwise it leaves the position blank. A key passed in must line up
   * index for index with the partition keys and have at least as many elements.
   */
  public Key getPartitionKey(Key key, DBEnvironment database)
  {
    boolean bCreateNewKey = false;
    if (key == null)
    {
      key = new Key();
      bCreateNewKey = true;
    }

    KeyElement ke;

    for (int i = 0; i < m_partitionKeyList.size(); ++i)
    {
      TablePartitionKey keyListEntry = m_partitionKeyList.get(i);

      if (bCreateNewKey)
      {
        // Add each Partition Key element to the current key element.
        key.addElement( new KeyElement(keyListEntry.getColumnName(),
                                       String.valueOf(i),
                                       KeyElement.ORDER.NONE,
                                       "") );
      }

      if (keyListEntry.isIncludesNulls())
      {
        ke = key.elementAt(i);
        if (ke.getNullValues().equals(""))
        {
          // Assign the appropriate NULL position on behalf of the partition key.
          if (keyListEntry.isStartWithMinValue())
          {
            ke.setNullValues(Utils.mri(AcsMriKeys_db.NULLS_FIRST));
          }
          else if (keyListEntry.isEndWithMaxValue())
          {
            ke.setNullValues(Utils.mri(AcsMriKeys_db.NULLS_LAST));
          }
        }
      }
    }

    return key;
  }

  /**
   * Renames partition keys by position only; updatedKey needs at least as many elements as there
   * are partition keys, and its order must match theirs.
   */
  public void updatePartitionKeyColumnNames(Key updatedKey)
  {
    for (int i=0; i<m_partitionKeyList.size(); i++)
    {
      TablePartitionKey k = m_partitionKeyList.get(i);
      k.setColumnName( updatedKey.elementAt(i).getColumnName());
    }
  }

  /**
   * Rebuilds the key list in updatedKey's order. Existing keys are matched by column name and keep
   * their values, new columns get a MINVALUE to MAXVALUE range without nulls, and keys whose
   * column is gone are dropped. Example: keys [A, B] with updatedKey [B, C] become [B with its old
   * values, C with the default range].
   */
  public void updatePartitionKeys(Key updatedKey)
  {
    Vector updatedPartitionKeys = new Vector();

    for (int i=0; i<updatedKey.size(); i++)
    {
      KeyElement ke = updatedKey.elementAt(i);
      boolean foundExistingPartKey = false;
      int j=0;
      while (foundExistingPartKey == false && j<m_partitionKeyList.size())
      {
        TablePartitionKey pk = m_partitionKeyList.get(j);
        if (pk.getColumnName().equals(ke.getColumnName()))
        {
          foundExistingPartKey = true;
          updatedPartitionKeys.addElement(pk);
          // Removing the match means a repeated column later in updatedKey cannot reuse the same
          // entry and gets a fresh default key; the loop stops at once, so the index shift skips
          // nothing.
          m_partitionKeyList.removeElementAt(j);
        }
        j++;
      }
      if (foundExistingPartKey == false)
      {
        updatedPartitionKeys.add(new TablePartitionKey(ke.getColumnName(),
                                                       "MINVALUE",
                                                       true,
                                                       "MAXVALUE",
                                                       true,
                                                       false) );
      }
    }
    m_partitionKeyList = updatedPartitionKeys;
  }


  public void dump()
  {
    AcsLogUtil.logFine("\n\n");
    AcsLogUtil.logFine("Parition Name =        "+getDisplayName());
    AcsLogUtil.logFine("Parition Number =      "+getPartitionNumber());
    AcsLogUtil.logFine("Partition Type =       "+getType());
    AcsLogUtil.logFine("Start Inclusive =      "+isIncludeStartValues());
    AcsLogUtil.logFine("End Inclusive =        "+isIncludeEndValues());
    AcsLogUtil.logFine("Blast Data On Delete = "+shouldBlastDataOnDelete());
    AcsLogUtil.logFine("Media Preference SSD = "+isMediaPreferenceSSD());
    AcsLogUtil.logFine("Keep in Memory =       "+isKeepInMemory());

    TablePartitionKey pentry;
    for (int i=0; i<m_partitionKeyList.size(); i++)
    {
      pentry = m_partitionKeyList.elementAt(i);
      AcsLogUtil.logFine("*********  Partition Key Value  **********");
      AcsLogUtil.logFine("Column Name =   "+pentry.getColumnName());
      AcsLogUtil.logFine("Start With Min Value = "+pentry.isStartWithMinValue());
      AcsLogUtil.logFine("End With Max Value =   "+pentry.isEndWithMaxValue());
      AcsLogUtil.logFine("Start Value =   "+pentry.getStartValue());
      AcsLogUtil.logFine("End Value =     "+pentry.getEndValue());
    }
  }

  /**
   * Builds "table.partition" through a translated pattern, so m_table must be non-null.
   */
  public String getQualifiedDisplayName(DBEnvironment database)
  {
    return Utils.mri(AcsMriKeys_db.QUALIFIED_OBJECT_AND_PARTITION_NAME,
                     m_table.getQualifiedDisplayName(database),
                     getDisplayName());
  }

  /**
   * Builds a script of one operation chosen by state; any other state, such as EXISTING, returns
   * null. Clauses start at the partition keyword with no ALTER TABLE prefix, which delete adds. An
   * exception is only logged, so the result may be null or an empty script.
   */
  public com.ibm.iaccess.plugins.db.utils.Script getScript(DBEnvironment database)
  {
    com.ibm.iaccess.plugins.db.utils.Script script = null;

    try
    {
      switch (getState())
      {
        case ALTER:
          script = new com.ibm.iaccess.plugins.db.utils.Script();
          StringBuffer partitionClause = new StringBuffer(250);
          partitionClause.append("ALTER PARTITION ");
          partitionClause.append(m_systemName.toSqlObjectReference());
          partitionClause.append(" ");
          partitionClause.append(getPartitionClause());

          // The media and keep-in-memory clauses are added only for range partitions and only when
          // the server is at or above the release named by each constant; hash partitions never
          // get them.
          if (m_type.equals("RANGEPARTITION") && database.atVRMOrHigher(Constants.V7R1M0))
          {
            partitionClause.append( m_bMediaPreferenceSSD ? "UNIT SSD " : "UNIT ANY ");
          }

          if (m_type.equals("RANGEPARTITION") && database.atVRMOrHigher(Constants.V7R2M0))
          {
            partitionClause.append( m_bKeepInMemory ? "KEEP IN MEMORY YES " : "KEEP IN MEMORY NO ");
          }

          script.addElement(new ScriptOperation(3005,
                                                0,
                                                partitionClause.toString(),
                                                false,
                                                Utils.mri(AcsMriKeys_db.ALTERING_OBJECT,
                                                          getDisplayName(),
                                                          getDisplayType()),
                                                database));
          break;

        case CREATE:
          script = new com.ibm.iaccess.plugins.db.utils.Script();
          StringBuffer partition = new StringBuffer(250);
          // An explicit identifier names the partition. A system-generated identifier whose
          // partition number equals the translated SYSTEM_GENERATED label gets no name, so the
          // server chooses one. Any other partition number is used as the name.
          if (!(m_systemName instanceof SystemGeneratedIdentifier))
          {
            partition.append("PARTITION "+m_systemName.toSqlObjectReference()+" ");
          }
          else if ( getPartitionNumber().equals(Utils.mri(AcsMriKeys_db.SYSTEM_GENERATED)) )
          {
            // Do Nothing. Do not add a Partition name descriptor so that the system will generate one.
          }
          else
          {
            partition.append("PARTITION "+getPartitionNumber()+" ");
          }
          partition.append(getPartitionClause());

          if (m_type.equals("RANGEPARTITION") && database.atVRMOrHigher(Constants.V7R1M0))
          {
            partition.append( m_bMediaPreferenceSSD ? "UNIT SSD " : "UNIT ANY ");
          }

          if (m_type.equals("RANGEPARTITION") && database.atVRMOrHigher(Constants.V7R2M0))
          {
            partition.append( m_bKeepInMemory ? "KEEP IN MEMORY YES " : "KEEP IN MEMORY NO ");
          }

          script.addElement(new ScriptOperation(3007,
                                                0,
                                                partition.toString(),
                                                false,
                                                Utils.mri(AcsMriKeys_db.CREATING_OBJECT,
                                                          getDisplayName(),
                                                          getDisplayType()),
                                                database));
          break;

        case DROP:
          script = new com.ibm.iaccess.plugins.db.utils.Script();
          StringBuffer drop = new StringBuffer(250);
          drop.append("DROP PARTITION ");
          drop.append(m_systemName.toSqlObjectReference());
          drop.append(" ");
          // Only hash partitions let the caller keep rows through the blast-data flag.
          if (m_type.equals("HASHPARTITION"))
          {
            if (m_bBlastDataOnDelete)
            {
              drop.append("DELETE ROWS ");
            }
            else
            {
              drop.append("PRESERVE ROWS ");
            }
          }
          else
          {
            // Range Partition drops always delete rows.
            drop.append("DELETE ROWS ");
          }
          script.addElement(new ScriptOperation(3002,
                                                0,
                                                drop.toString(),
                                                false,
                                                Utils.mri(AcsMriKeys_db.DELETING_OBJECT,
                                                          getDisplayName(),
                                                          getDisplayType()),
                                                database));
          break;
      }
    }
    catch (Exception e) {AcsLogUtil.logFine("Exception getting table partition script: " + e.getMessage());}

    return script;
  }



  // Deletable Interface

  public boolean delete(DbObject.Deletable.DeleteOption option,
                        DBEnvironment database) throws Exception
  {
    // Setting DROP first makes getScript return the DROP PARTITION clause, which is then prefixed
    // with the table's qualified name, for example "ALTER TABLE LIB.T DROP PARTITION P1 DELETE
    // ROWS ". getScript runs twice, once for the statement and once for the description, and the
    // state stays DROP afterwards.
    setState(DbObject.State.DROP);

    StringBuffer buf = new StringBuffer(250);

    buf.append("ALTER TABLE " + m_table.getQualifiedNameForSQL(database));
    buf.append(" " + getScript(database).get(0).getStatement());

    // Create the script.
    com.ibm.iaccess.plugins.db.utils.Script tablePartitionDeleteScript = new com.ibm.iaccess.plugins.db.utils.Script();
    tablePartitionDeleteScript.addElement(new ScriptOperation(310,
                                                0,
                                                buf.toString(),
                                                true,
                                                getScript(database).get(0).getDescription(),
                                                database));
    return tablePartitionDeleteScript.execute(true);
  }


  // Queryable Interface

  public void retrieveData(DBEnvironment database) throws Exception
  {
    // The existence check comes first, so a missing partition raises NotFoundException before any
    // attribute query is sent.
    if (DbObjectList.getTablePartitions(database, this).isEmpty())
    {
      throw new NotFoundException(this, database);
    }

    if (database.atVRMOrHigher(Constants.V7R1M0) && getType().equals("RANGEPARTITION"))
    {
      StringBuilder query = new StringBuilder(250);

      // The catalog view name is joined to QSYS2 with the connection's own separator, and each
      // identifier is turned into literal data for its matching view column.
      query.append("SELECT MEDIA_PREFERENCE, KEEP_IN_MEMORY FROM QSYS2");
      query.append(database.getSeparator());
      query.append("SYSPARTITIONSTAT WHERE SYSTEM_TABLE_SCHEMA = ");
      query.append(m_table.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONSTAT.SYSTEM_TABLE_SCHEMA));
      query.append("AND SYSTEM_TABLE_NAME = ");
      query.append(m_table.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONSTAT.SYSTEM_TABLE_NAME));
      query.append("AND TABLE_PARTITION = ");
      query.append(m_name.toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONSTAT.TABLE_PARTITION));

      AcsLogUtil.logFine("Range Partition Attribute Query --> " + query.toString());

      // The statement is closed in the finally block even when the query throws. If no row comes
      // back, both flags keep their current values.
      Statement stmt = database.getConnection().createStatement();

      try
      {
        ResultSet rs = stmt.executeQuery(query.toString());

        if (rs.next())
        {
          // A media preference of 255 means SSD
          setMediaPreferenceSSD(rs.getInt(1) == 255);

          // Keep-in-memory is read as a string and is set only for "1"; any other value, such as
          // "0", clears it.
          setKeepInMemory(rs.getString(2).equals("1"));
        }
      }
      finally
      {
        Utils.closeStmt(stmt);
      }
    }
  }

}
