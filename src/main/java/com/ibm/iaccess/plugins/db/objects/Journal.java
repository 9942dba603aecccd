/*
 * Models a journal as a deletable database object whose SQL name is derived from its system name.
 * Deleting builds a DLTJRN CL command from the system schema and system name and runs it over the
 * JDBC connection. The type tag stays JOURNAL whatever setType receives, and retrieveData only
 * logs.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

/**
 * Model representing a journal.
 **/
public class Journal extends DbObject implements DbObject.Deletable
{
  /**
   * Creates a new Journal object. 
   */ 

  public Journal(SystemIdentifier systemObjectName, SQLIdentifier schemaName, SystemIdentifier systemSchemaName)
  {
    //we set the SQL name of a journal to be the same a the system name
    super(NameFactory.convertToSQLIdentifier(systemObjectName), schemaName, systemObjectName, systemSchemaName);
    
    //text and owner are not known, so set them empty
    setText("");
    setOwner("");
    
    m_type = "JOURNAL";
  }
  
  
  /**
   * The argument is ignored, so the type cannot be changed away from JOURNAL.
   */
  public void setType(String value)
  {
    m_type = "JOURNAL";
  }
  
  
  public boolean isAuditJournal()
  {
    // Name and schema are null-checked first, so a journal missing either reports false instead of
    // throwing.
    return (getSystemName() != null && 
      getSystemName().equals(NameConstants.QAUDJRN) && 
      getSystemSchema() != null && 
      getSystemSchema().equals(NameConstants.QSYS));
  }

  
  public boolean delete(DeleteOption del, DBEnvironment eab) throws Exception
  {
    // Builds schema/name with each part in CL parameter form; a null system schema or name throws
    // here.
    String qrn = getSystemSchema().toClParameter()+"/"+getSystemName().toClParameter();

    String clCommand = "DLTJRN JRN(" + qrn + ")";
    
    AcsLogUtil.logFine("Deleting journal: " + clCommand);
    return Utils.runClCommandOnJdbcConnection(clCommand, eab );
  }
  
  public void retrieveData(DBEnvironment eab) throws Exception
  {
    AcsLogUtil.logFine("The retrieveData method does not apply for this object type: " + m_type);
  }
  
  public String getDisplayType()
  {
    return Utils.mri(AcsMriKeys_db.JOURNAL);
  }
}
