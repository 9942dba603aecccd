package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;
import com.ibm.iaccess.plugins.db.objects.DbObject.Scriptable;

public class Sequence extends DbObject  
  implements Scriptable, Deletable
{

  private SequenceIdentityAttributes m_attributes;
  private String m_dataType;
  private String m_dataTypePrecision;
  private SQLIdentifier m_distinctTypeName;
  private SQLIdentifier m_distinctTypeSchema;

  private Sequence m_clone;

  /**
   * Constructor for Sequence
   * 
   * @param name the SQLIdentifier for the name
   * @param schema the SQLIdentifier for the schema 
   * @param systemName the SystemIdentifier for the name 
   * @param systemSchema the SystemIdentifier for the schema 
   */
  protected Sequence(SQLIdentifier name, SQLIdentifier schema, 
    SystemIdentifier systemName, SystemIdentifier systemSchema)
  {
    super(name, schema, systemName, systemSchema);
    // Attributes start as sequence attributes, so getScript emits clauses with no SET prefix or
    // IDENTITY wrapper.
    m_attributes = new SequenceIdentityAttributes("SEQUENCE"); //$NON-NLS-1$
    m_dataType = null;
    m_dataTypePrecision = null;
    m_distinctTypeName = null;
    m_distinctTypeSchema = null;
    m_clone = null;
    m_type = "SEQUENCE"; //$NON-NLS-1$
  }

  /**
   * The type stays "SEQUENCE" whatever value is passed.
   */
  @Override
  public void setType(String type)
  {
    // database type (overwrites set value)
    m_type = "SEQUENCE"; //$NON-NLS-1$
  }

  /**
   * @return display type string.
   */
  @Override
  public String getDisplayType()
  {
    return Utils.mri(AcsMriKeys_db.SEQUENCE);
  }

  public SequenceIdentityAttributes getSequenceIdentityObject()
  {
    return m_attributes;
  }

  public void setSequenceIdentityObject(SequenceIdentityAttributes attributes)
  {
    m_attributes = attributes;
  }

  public void setDataType(String dataType)
  {
    // A null data type throws here, unlike the attribute setters, which map null to "".
    m_dataType = dataType.trim();
  }

  public String getDataType()
  {
    return m_dataType;
  }

  public void setDistinctTypeName(SQLIdentifier name)
  {
    m_distinctTypeName = name;
  }

  public SQLIdentifier getDistinctTypeName()
  {
    return m_distinctTypeName;
  }

  public void setDistinctTypeSchema(SQLIdentifier schema)
  {
    m_distinctTypeSchema = schema;
  }

  public SQLIdentifier getDistinctTypeSchema()
  {
    return m_distinctTypeSchema;
  }

  public void setDataTypePrecision(String precision)
  {
    m_dataTypePrecision = precision.trim();
  }

  public String getDataTypePrecision()
  {
    return m_dataTypePrecision;
  }

  public String getDisplayDataType(DBEnvironment environment)
  {
    if(m_distinctTypeName != null)
    {
      return NameTools.formatObjectNameForDisplay(
        m_distinctTypeName, m_distinctTypeSchema, environment);
    }
    else
    {
      return getDataType();
    }
  }

  public void setClone(Sequence clone)
  {
    m_clone = clone;
  }

  public Sequence getClone()
  {
    return m_clone;
  }

  // implemented methods
  /**
   * @param environment the DBEnvironment
   * @return Script, the sequence definition in SQL
   */
  @Override
  public Script getScript(DBEnvironment environment)
  {
    Script script = new Script();

    try
    {
      String sequenceFullName = getQualifiedNameForSQL(environment);

      StringBuffer seqCmd = new StringBuffer(250);

      // No clone means a new sequence; with a clone, ALTER is emitted only when the data type,
      // precision or identity attributes differ.
      if (m_clone  == null ||
        (m_clone  != null &&
        ((!m_clone.getDataType().equals(getDataType()) ||
        !m_clone.getDataTypePrecision().equals(getDataTypePrecision()) ||
        !m_clone.getSequenceIdentityObject().compare(getSequenceIdentityObject())))))
      {
        seqCmd.append(m_clone == null ? "CREATE " : "ALTER "); //$NON-NLS-1$ //$NON-NLS-2$
        seqCmd.append("SEQUENCE "); //$NON-NLS-1$
        seqCmd.append(sequenceFullName);
        seqCmd.append(m_clone == null ? " AS " : " DATA TYPE "); //$NON-NLS-1$ //$NON-NLS-2$

        seqCmd.append(getDataType() + " "); //$NON-NLS-1$

        // Only NUMERIC and DECIMAL get a precision, always with scale 0, for example "(10, 0)".
        if (getDataType().equals("NUMERIC") || getDataType().equals("DECIMAL"))       //$NON-NLS-1$ //$NON-NLS-2$
        {
          seqCmd.append("(" + getDataTypePrecision() + ", 0) "); //$NON-NLS-1$//$NON-NLS-2$
        }

        // get the script section for the sequence identity attributes object
        Script sequenceIDAttrScript = m_attributes.getScript(
          m_clone == null ? null : m_clone.m_attributes, environment);

        // The attribute script holds one operation whose statement is the clause text that
        // completes this statement.
        seqCmd.append(sequenceIDAttrScript.get(0).getStatement());

        // get the key to use when adding the script operation
        String key = (m_clone == null ? AcsMriKeys_db.CREATING_OBJECT : AcsMriKeys_db.ALTERING_OBJECT);

        // Order 800 is used for create and 825 for alter; both come before the label at 850.
        script.add(new ScriptOperation(
          m_clone == null ? 800 : 825,
          0, seqCmd.toString(), true,
          Utils.mri(key, getQualifiedDisplayName(environment), getDisplayType()), environment));
      }

      // add a script snippet for the label text creation.
      if ((m_clone != null && !m_clone.getText().equals(getText())) ||
        m_clone == null && !getText().equals(""))//$NON-NLS-1$
      {
        StringBuffer setLabel = new StringBuffer(250);

        setLabel.append("LABEL ON SEQUENCE " +
          sequenceFullName + " IS '"); //$NON-NLS-1$ //$NON-NLS-2$

        setLabel.append(Utils.formatLiteralValueForCommand(getText())+"'"); //$NON-NLS-1$
        script.add(new ScriptOperation(
          850, 0,
          setLabel.toString(), true, 
          Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, getQualifiedDisplayName(environment)), environment));
      }
    }
    catch (Exception e)
    {
      // Errors are only logged, so the caller may receive a partial or empty script.
      AcsLogUtil.logFine("Exception getting sequence script: " + e.getMessage()); //$NON-NLS-1$
    }

    return script;
  }

  /**
   * @param deleteOption the delete option
   * @param environment the DBEnvironment
   * @return true if success
   * @throws Exception when an exception occurs.
   */
  @Override
  public boolean delete(Deletable.DeleteOption deleteOption, DBEnvironment environment)
    throws Exception
  {
    StringBuffer cmd = new StringBuffer(250);

    // SQL names are preferred; the system name or schema is used when the SQL one is missing.
    String fullName = NameTools.formatObjectNameForSQL(
      getName() == null ? getSystemName() : getName(),
      getSchema() == null ? getSystemSchema() : getSchema(),
      environment);

    cmd.append("DROP SEQUENCE "); //$NON-NLS-1$
    cmd.append(fullName);

    Script script = new Script();
    script.add(new ScriptOperation(
      875, 0,
      cmd.toString(), true, 
      Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(environment), getDisplayType()), environment));
    // The drop runs at once as a one-operation script, and its result is returned.
    return script.execute(true);
  }

  /**
   * retrieves the object's data
   * @param environment the DBEnvironment
   * @throws Exception if retrieve fails
   */
  @Override
  public void retrieveData(DBEnvironment environment)
    throws Exception
  {
    if (DbObjectList.getSequences(environment, 
      this, null, null).isEmpty())
    {
      throw new NotFoundException(this,environment);
    }
  }
}
