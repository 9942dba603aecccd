package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;

import java.sql.ResultSet;
import java.sql.Statement;

/**
   Model representing an journal receiver.
 **/
public class JournalReceiver extends DbObject implements DbObject.Deletable
{
  /**
   * Creates a new Journal receiver object.
   */


  public JournalReceiver(SystemIdentifier systemObjectName, SQLIdentifier schemaName, SystemIdentifier systemSchemaName)
  {
    //we set the SQL name of a journal to be the same a the system name
    super(NameFactory.convertToSQLIdentifier(systemObjectName), schemaName, systemObjectName, systemSchemaName);
    m_type = "JRNRCV";
  }
  
  public void setType(String value)
  {
    // The argument is ignored so the type always stays "JRNRCV".
    m_type = "JRNRCV";
  }
  
  
  /**
   * Set the journal name.
   */
  public void setJournalName(SystemIdentifier systemJournalName)
  {
    m_journalName = systemJournalName;
  }

  /**
   * Get the journal name.
   */
  public SystemIdentifier getJournalName()
  {
    return m_journalName;
  }
  /**
   * Set the journal schema.
   */
  public void setJournalSchema(SQLIdentifier sqlJournalSchema)
  {
    m_journalSchema = sqlJournalSchema;
  }
  
  /**
   * Get the journal schema.
   */
  public SQLIdentifier getJournalSchema()
  {
    return m_journalSchema;
  }
  
  /**
   * Set the journal system schema.
   */
  public void setJournalSystemSchema(SystemIdentifier systemSqlJournalSchema)
  {
    // A null schema is ignored, so an earlier value is kept rather than cleared.
    if(systemSqlJournalSchema != null)
      m_journalSystemSchema = systemSqlJournalSchema;
  }
  
  /**
   * Get the journal system schema.
   */
  public SystemIdentifier getJournalSystemSchema()
  {
    return m_journalSystemSchema;
  }
  
  /**
   * Get the qualified journal name.
   */
  public String getQualifiedJournalName(DBEnvironment eab)
  {
    return getJournalDisplaySchema()+eab.getSeparator()+getJournalDisplayName();
  }
  
  public String getJournalDisplaySchema()
  {
    // The SQL schema wins over the system schema; "*UNKNOWN" is shown when neither is set.
    if(getJournalSchema() != null)
    {
      return getJournalSchema().toDisplay();
    }else if (getJournalSystemSchema() != null)
    {
      return getJournalSystemSchema().toDisplay();
    }else 
    {
      return "*UNKNOWN";
    }
  }
  
  public String getJournalDisplayName()
  {
    if(getJournalName() != null)
    {
      return getJournalName().toDisplay();
    }else 
    {
      AcsLogUtil.logFine("Object does not have a name!");
      return "*UNKNOWN";
    }
  }
  
  
  /**
   * Retrieve the attach state for this journal receiver.  If this journal receiver
   * object was created as a result of a query, this method is not needed.
   * @param eab The current connection.
   */
  public void retrieveCurrentReceiverStatus(DBEnvironment eab) throws Exception
  {
    Statement statement = eab.getConnection().createStatement();
    try
    {
      // Cleared first so that a failed call leaves the getters returning null and the is... checks
      // returning false.
      m_status = null;
      m_savedDateAndTime = null;
      m_remoteJournalType = null;
      String jrnRcv = NameTools.toApiOrStoredProcedureParameter(getSystemName(), getSystemSchema());

      // The procedure writes its result into the QTEMP.QOPNAVOUT table, which is read next on the
      // same connection.
      String callStr ="CALL QIWS" + eab.getSeparator() + "QZDGRCVI(" + "'"+jrnRcv+"'" + ")";
      statement.execute(callStr);

      //retrieve the three columns of output info.
      String select = "SELECT RCVSTATUS, RCVSAVEDDATETIME, RCVREMOTEJRNTYPE FROM " +  "QTEMP" + eab.getSeparator() + "QOPNAVOUT";

      AcsLogUtil.logFine("Journal receiver status query: "+select);
      ResultSet rs = statement.executeQuery(select);
      boolean success = rs.next();
      if (success)
      {
        // All three columns must be non-null, or trim throws NullPointerException.
        m_status = rs.getString(1).trim();
        m_savedDateAndTime = rs.getString(2).trim();
        m_remoteJournalType = rs.getString(3).trim();
        Utils.closeRS(rs);
        // The work table is dropped only after a row was read; when no row is found it is left in
        // place and NotFoundException is thrown.
        statement.execute("DROP TABLE " + "QTEMP" + eab.getSeparator() + "QOPNAVOUT");
      }
      else
      {
        throw new NotFoundException(this, eab);
      }
    } finally
    {
      Utils.closeStmt(statement);
    }
  }

 
  /**
   * This method gets the status of the current journal receiver.
   * Status will be 0 if the journal receiver is not attached.
   * Status will be 1 if the journal receiver is attched.
   */
  public String getStatus()
  {
    return m_status;
  }
  
  /**
   * Return if this journal receiver is currently attached.  This information
   * is based on the status for this journal receiver.
   * @return true if the journal receiver is currently attached, otherwise false.
   */
  public boolean isCurrentlyAttached()
  {
    if (getStatus() == null)
    {
      AcsLogUtil.logFine("In DbuJournalReceiver.isCurrentlyAttached() and status is null so returning false");
      return false;
    }
    // Only the exact status "1" counts as attached.
    return (getStatus().equals("1"));
  }

  /**
   * This method gets the saved date/time of the current journal receiver.  
   * A saved date/time of "0000000000000" means that the journals have
   * never been saved.
   */
  public String getSavedDataAndTime()
  {
    return m_savedDateAndTime;
  }
  
  
  /**
   * This method returns true if the journal has been saved, based on
   * the journal save date/time.
   * @return true if the journal receiver has been saved, otherwise false.
   */
  public boolean beenSaved()
  {
    if (getSavedDataAndTime() == null)
    {
      AcsLogUtil.logFine("In DbuJournalReceiver.beenSaved() and date/time is null so returning false");
      return false;
    }
    // The all-zero value means the receiver was never saved; any other non-null value counts as
    // saved.
    return (!getSavedDataAndTime().equals("0000000000000"));
  }
  
  /**
   * The return value will be space if remote journal type is an integer but 
   * there is no mirroring session.  The return value is 0 when replicating the
   * local journal and not using mirroring.  The return value is non-zero when
   * mirroring local journal for remote journal.  The return value will be an n 
   * if the integer value for remote journal type is n between 1-8.
   * @return Rmote journal type space, 0 or n, n between 1-8.
   */
  public String getRemoteJournalType()
  {
    return m_remoteJournalType;
  }

  /**
   * True will be returned if the returned value for remote journal type
   * represents replicating the local journal and not using mirroring or 
   * there is no mirroring session.
   * @return true if the journal receiver is attached to the local journal.
   */ 
  public boolean isAttachedToLocalJournal()
  {
    if (getRemoteJournalType() == null)
    {
      AcsLogUtil.logFine("In DbuJournalReceiver.isAttachedToLocalJournal() and remote journal type is null so returning false");
      return false;
    }
    // Blank, single space or "0" count as local; any other value, such as "1" to "8", counts as
    // remote.
    return  ((getRemoteJournalType().equals(""))   || 
             (getRemoteJournalType().equals(" "))  ||
             (getRemoteJournalType().equals("0")));
  }

  
  
  public String getDisplayType()
  {
    return Utils.mri(AcsMriKeys_db.JOURNAL_RECEIVER);
  }
  
  //member variables.
  private SystemIdentifier m_journalName = null;
  private SQLIdentifier m_journalSchema = null;
  private SystemIdentifier m_journalSystemSchema = null;
  private String m_status = null;
  private String m_savedDateAndTime = null;
  private String m_remoteJournalType = null;
  
  public boolean delete(DeleteOption del, DBEnvironment eab) throws Exception
  {
    String qrn = getSystemSchema().toClParameter()+"/"+getSystemName().toClParameter();

    // *IGNINQMSG is passed so the delete does not stop for inquiry messages; the delete option
    // argument is not used.
    String clCommand = "DLTJRNRCV JRNRCV(" + qrn + ") DLTOPT(*IGNINQMSG)";
    AcsLogUtil.logFine("Deleting journal receiver: " + clCommand);
    return Utils.runClCommandOnJdbcConnection(clCommand, eab );
  }
  
  public void retrieveData(DBEnvironment eab) throws Exception
  {
    AcsLogUtil.logFine("The retrieveData method does not apply for this object type: " + m_type);
  }
  
}
