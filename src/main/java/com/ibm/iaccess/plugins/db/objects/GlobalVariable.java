package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.IllegalUserDataException;

/**
   Model representing a DB2 global variable.
 **/
public class GlobalVariable extends DbObject implements DbObject.Scriptable, DbObject.Deletable
{
  /**
   * This Object represents the DB2 global variable.
   */
  protected GlobalVariable(SQLIdentifier objectName, SQLIdentifier schemaName, SystemIdentifier systemObjectName, SystemIdentifier systemSchemaName)
  {
    super(objectName, schemaName, systemObjectName, systemSchemaName);
    
    // The type is fixed here and setType ignores its argument, so m_type always stays
    // "GLOBALVARIABLE" whatever a caller passes.
    m_type = "GLOBALVARIABLE";
  }


  /**
   * Set the object type.
   */
  public void setType(String value)
  {
    // The argument is ignored on purpose of keeping the type constant; m_type is also passed to
    // the data type script in getScript.
    m_type = "GLOBALVARIABLE";
  }
  
  /**
   * Get the displayable object type.
   * @return localized version of global variable
   */
  public String getDisplayType()
  {
    return Utils.mri(AcsMriKeys_db.GLOBAL_VARIABLE);
  }

  /**
   * Set the date the global variable was created.
   */
  public void setDateCreated(String date)
  {
    m_dateCreated = date;
  }
  
  /**
   * Get the date the global variable was created.
   */
  public String getDateCreated()
  {
    return m_dateCreated;
  }

  
  public String getDisplayDateCreated(DBEnvironment environment)
  {
    // Formats the stored creation timestamp for display; the environment argument is not used.
    return Utils.formatTimestampForDisplay(m_dateCreated, 3, 2);
  }

  
  /**
   * Get attributes class for this Global Variable's datatype.
   * @return The DataTypeAttributes object.
   */
  public DataTypeAttributes getDataTypeAttributes()
  {
    return m_dataType;
  }

  /**
   * Set the data type for this Global Variable.
   * @param value The new data type.
   */
  public void setDataType(String value) throws IllegalUserDataException
  {
    // The type name is trimmed before it is stored, so padded values compare and script the same
    // as unpadded ones; a null value throws NullPointerException here.
    m_dataType.setDataType(value.trim());
  }

  /**
   * Get the data type for this Global Variable.
   * @return The data type.
   */
  public String getDataType()
  {
    return m_dataType.getDataType();
  }

  /**
   * Set the length for this global variable.
   * @param length The length.
   */
  public void setLength(int length)
  {
    m_dataType.setLength(length);
  }

  /**
   * Get the length for this global variable.
   * @return The length.
   */
  public int getLength()
  {
    return m_dataType.getLength();
  }

  /**
   * Set the numeric precision for this global variable.
   * @param precision The precision.
   */
  public void setNumericPrecision(int precision)
  {
    m_dataType.setNumericPrecision(precision);
  }

  /**
   * Get the numeric precision for this global variable.
   * @return The precision.
   */
  public int getNumericPrecision()
  {
    return m_dataType.getNumericPrecision();
  }

  /**
   * Set the numeric scale for this global variable.
   * @param scale The scale.
   */
  public void setNumericScale(int scale)
  {
    m_dataType.setNumericScale(scale);
  }

  /**
   * Get the numeric scale for this global variable.
   * @return The scale.
   */
  public int getNumericScale()
  {
    return m_dataType.getNumericScale();
  }

  /**
   * Set the date/time precision for this global variable.
   * @param prec The date/time precision.
   */
  public void setDataTimePrecision(int prec)
  {
    m_dataType.setDataTimePrecision(prec);
  }

  /**
   * Get the date/time precision for this global variable.
   * @return The date/time precision.
   */
  public int getDateTimePrecision()
  {
    return m_dataType.getDateTimePrecision();
  }

  /**
   * Set the CCSID for this global variable.
   * @param ccsid The CCSID value to use.
   * @param eab The current connection to classify the string data type.
   */
  public void setCCSID(int ccsid, DBEnvironment eab)
  {
    m_dataType.setCCSID(ccsid, eab);
  }

  /**
   * Get the CCSID for this global variable.
   * @return The CCSID.
   */
  public int getCCSID()
  {
    return m_dataType.getCCSID();
  }
  
  public String getDefaultValue()
  {
    return m_sdefaultValue;
  }
  
  public void setDefaultValue(String defaultValue)
  {
    // Trimmed on store, so a null default throws NullPointerException; getScript treats an empty
    // result as no default.
    m_sdefaultValue = defaultValue.trim();
  }

  public SQLIdentifier getUDTName() 
  {	
    return m_UDTName;
  }

  public void setUDTName(SQLIdentifier name) 
  {
    m_UDTName = name;
  }
  
  public SQLIdentifier getUDTSchema() 
  {
    return m_UDTSchema;
  }
  
  public void setUDTSchema(SQLIdentifier schema) 
  {
    m_UDTSchema = schema;
  }
  
  /**
   * Must save a reference to the version of the global variable before
   * any changes were made so that it can be used when the changes are
   * saved to determine what operations must be done to update the object.
   */
  public void setClone(GlobalVariable gv) 
  {
    // The clone is the snapshot taken before editing; getScript compares against it, and a null
    // clone makes getScript emit a CREATE statement.
    m_clone = gv;
  }

  /**
   * @return The clone.
   */
  public GlobalVariable getClone()
  {
    return m_clone;
  }
  
  /**
   * Builds the SQL for this variable: CREATE VARIABLE only when there is no clone, then LABEL ON
   * when the text is new or has changed. Any exception is logged and the script built so far is
   * returned, possibly empty.
   */
  public Script getScript(DBEnvironment environment)
  {
    String objectName;
    String table;
    Script script = new Script();
    try
    {
      objectName = getQualifiedNameForSQL(environment);
      table = getQualifiedDisplayName(environment);
      //no clone means the global variable is being created
      if (m_clone == null)
      {
        StringBuilder cmd = new StringBuilder(250);
        cmd.append("CREATE VARIABLE " + objectName + " ");
        // Only the first statement of the data type script is used as the type clause, for example
        // "CREATE VARIABLE S.V INTEGER".
        cmd.append(m_dataType.getScript(environment, m_type).get(0).getStatement());
        if (m_sdefaultValue != null && m_sdefaultValue.trim().length() > 0)
        {
          cmd.append(" DEFAULT ");
          cmd.append(m_sdefaultValue);
        }
        //create the global variable
        script.add(new ScriptOperation(1000, 0, cmd.toString(), true, Utils.mri(AcsMriKeys_db.CREATING_OBJECT, table, getDisplayType()), environment));
      }
      //label a new variable that has text, or an existing one whose text has changed
      if (m_clone == null && !getText().equals("") || m_clone != null && !m_clone.getText().equals(getText()))
      {
        StringBuilder cmd = new StringBuilder(250);
        cmd.append("LABEL ON VARIABLE " + objectName + " IS '");
        // The text is escaped for a quoted SQL literal before the closing quote is added.
        cmd.append(Utils.formatLiteralValueForCommand(getText()) + "'");
        script.add(new ScriptOperation(1002, 0, cmd.toString(), true, Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, table), environment));
      }
    } catch (Exception e)
    {
      Utils.logException("Exception getting global variable script", e);
    }
    return script;
  } 

  /**
   * Builds a single DROP VARIABLE statement and runs it at once; the delete option is not used.
   */
  public boolean delete(DeleteOption del, DBEnvironment eab) throws Exception
  {
    Script script = new Script();
    String cmd;
    
    //drop the global variable
    cmd = "DROP VARIABLE " + getQualifiedNameForSQL(eab);
    script.addElement(new ScriptOperation(1003, 0, cmd, true, Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(eab), getDisplayType()), eab));

    //make the script run
    return script.execute(true);
  }
  
  public void retrieveData(DBEnvironment eab) throws Exception
  {
    // A lookup returning nothing means the variable no longer exists, reported as
    // NotFoundException; an existing one is not otherwise read here.
    if (DbObjectList.getGlobalVariables(eab, this, null, null).isEmpty()) 
    {
      throw new NotFoundException(this, eab);
    }
  }

  private GlobalVariable m_clone = null;
  private String m_dateCreated = null;
  /**
   * Public and shared with the data type setters and getters; it is never null unless a caller
   * replaces it.
   */
  public DataTypeAttributes m_dataType = new DataTypeAttributes();
  private String m_sdefaultValue = null;
  private SQLIdentifier m_UDTName = null;
  private SQLIdentifier m_UDTSchema = null;

}
