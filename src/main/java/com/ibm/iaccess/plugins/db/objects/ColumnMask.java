/*
 * Holds the definition of one column mask: its target table and column, correlation name, CASE
 * expression, enabled and regenerate flags, and label text. It turns that definition into SQL. The
 * clone field decides what getScript builds: with no clone it emits a full CREATE MASK, and with a
 * clone it compares against that copy and emits only ALTER MASK statements for regeneration or an
 * enabled change. Both paths then add LABEL ON MASK when the text is new or different. delete runs
 * DROP MASK immediately, and retrieveData checks existence through DbObjectList.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable.DeleteOption;
import com.ibm.iaccess.plugins.db.objects.DbObject.Scriptable;

/**
 * Object representing a column mask.
 */
public class ColumnMask extends DbObject implements Scriptable, Deletable
{
    /**
     * When set, this is the earlier copy the current values are compared against, and it switches
     * getScript to the alter path. Null means the mask is to be created.
     */
    private ColumnMask      m_clone = null;

    private String          m_dateCreated = null;   // Date created

    private SQLIdentifier   m_tableName = null;     // Table name
    private SQLIdentifier   m_tableSchema = null;   // Table schema
    private SQLIdentifier   m_columnName = null;    // Column name

    /**
     * Defaults to false, so a new mask is created with DISABLE unless setEnabled(true) is called.
     */
    private boolean         m_bEnabled;             // Enabled

    /**
     * Read only on the alter path, where true adds ALTER MASK ... REGENERATE regardless of any
     * other change.
     */
    private boolean         m_bRegenerate;          // Regenerate column mask

    /**
     * Appended unchanged after RETURN in the CREATE statement; the alter path never writes it.
     */
    private String          m_sCaseExpression = null;

    /**
     * Optional. When it is null, the AS clause is left out of CREATE MASK.
     */
    private SQLIdentifier   m_CorrelationName = null;

    // Creates a new column mask.
    protected ColumnMask(SQLIdentifier name, SQLIdentifier schema, SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        super(name, schema, systemSchema, systemName);
        m_type = "COLUMNMASK"; //$NON-NLS-1$
    }

    /**
     * Set the type
     */
    public void setType(String type)
    {
        // The argument is ignored, so the type always stays COLUMNMASK.
        m_type = "COLUMNMASK"; //$NON-NLS-1$
    }

    /**
     * Get the displayable type
     */
    public String getDisplayType()
    {
        return Utils.mri(AcsMriKeys_db.COLUMN_MASK);
    }

    /**
     * Set the date created
     */
    public void setDateCreated(String dateCreated)
    {
        this.m_dateCreated = dateCreated;
    }

    /**
     * Get the date created
     */
    public String getDateCreated()
    {
        return m_dateCreated;
    }

    /**
     * Get displayable date created
     */
    public String getDisplayDateCreated(DBEnvironment environment)
    {
        return Utils.formatTimestampForDisplay(m_dateCreated, 3, 2);
    }

    /**
     * Set the table name
     */
    public void setTableName(SQLIdentifier tableName)
    {
        this.m_tableName = tableName;
    }

    /**
     * Get the table name
     */
    public SQLIdentifier getTableName()
    {
        return m_tableName;
    }

    /**
     * Set the table schema
     */
    public void setTableSchema(SQLIdentifier tableSchema)
    {
        this.m_tableSchema = tableSchema;
    }

    /**
     * Get the table schema
     */
    public SQLIdentifier getTableSchema()
    {
        return m_tableSchema;
    }

    /**
     * Set the column name
     */
    public void setColumnName(SQLIdentifier columnName)
    {
        this.m_columnName = columnName;
    }

    /**
     * Get the column name
     */
    public SQLIdentifier getColumnName()
    {
        return m_columnName;
    }

    /**
     * Set the enabled
     */
    public void setEnabled(boolean enabled)
    {
        this.m_bEnabled = enabled;
    }

    /**
     * Get the enabled
     */
    public boolean isEnabled()
    {
        return m_bEnabled;
    }

    /**
     * Get displayable enabled
     */
    public String getDisplayEnabled(DBEnvironment environment)
    {
        return Utils.mri(m_bEnabled ? CwbMriKeys_cwbmsg.CWB_MSG_YES : CwbMriKeys_cwbmsg.CWB_MSG_NO);
    }

    /**
     * Set the regenerate flag
     */
    public void setRegenerate(boolean regenerate)
    {
        this.m_bRegenerate = regenerate;
    }

    /**
     * Get the regenerate flag
     */
    public boolean isRegenerate()
    {
        return m_bRegenerate;
    }

    /**
     * Set the clone
     */
    public void setClone(ColumnMask clone)
    {
        this.m_clone = clone;
    }

    /**
     * Get the clone
     */
    public ColumnMask getClone()
    {
        return m_clone;
    }

    /**
     * Set the case expression
     */
    public void setCaseExpression(String caseExpression) throws IllegalUserDataException
    {
        this.m_sCaseExpression = caseExpression;
    }

    /**
     * Get the case expression
     */
    public String getCaseExpression()
    {
        return m_sCaseExpression;
    }

    /**
     * Set the correlation name
     */
    public void setCorrelationName(SQLIdentifier correlationName)
    {
        this.m_CorrelationName = correlationName;
    }

    /**
     * Get the correlation name
     */
    public SQLIdentifier getCorrelationName()
    {
        return m_CorrelationName;
    }

    /**
     * Returns a script to create or alter a column mask.
     */
    public Script getScript(DBEnvironment environment)
    {
        Script script = new Script();

        try
        {
            String qualifiedNameForSQL = getQualifiedNameForSQL(environment);
            String qualifiedDisplayName = getQualifiedDisplayName(environment);

            // A null clone selects the create path; any clone selects the alter path.
            if (m_clone == null)
            {
                // Create
                StringBuffer buffer = new StringBuffer(250);
                buffer.append("CREATE MASK "); //$NON-NLS-1$
                buffer.append(qualifiedNameForSQL);
                buffer.append(" ON ");//$NON-NLS-1$
                buffer.append(NameTools.formatObjectNameForSQL(getTableName(), getTableSchema(),environment));

                if (m_CorrelationName != null)
                {
                    buffer.append(" AS ");      // $NON-NLS-1$
                    buffer.append(m_CorrelationName.toSqlObjectReference());
                }

                buffer.append(" FOR COLUMN ");  // $NON-NLS-1$
                // The column name must be set. A null name throws here, the catch below logs it,
                // and the caller gets an empty script.
                buffer.append(getColumnName().toSqlObjectReference());

                buffer.append(" RETURN ");      // $NON-NLS-1$
                buffer.append(m_sCaseExpression);

                buffer.append(" ");             // $NON-NLS-1$
                buffer.append(m_bEnabled ? "ENABLE" : "DISABLE"); //$NON-NLS-1$//$NON-NLS-2$

                script.add(new ScriptOperation(1080, 0, buffer.toString(), true, Utils.mri(AcsMriKeys_db.CREATING_OBJECT, qualifiedDisplayName, getDisplayType()), environment));
            }
            else
            {
                // Alter
                if (m_bRegenerate)
                {
                    StringBuffer buffer = new StringBuffer(250);
                    buffer.append("ALTER MASK ");           //$NON-NLS-1$
                    buffer.append(qualifiedNameForSQL);
                    buffer.append(" REGENERATE");           // $NON-NLS-1$
                    script.add(new ScriptOperation(1081, 0, buffer.toString(), true, Utils.mri(AcsMriKeys_db.ALTERING_OBJECT, qualifiedDisplayName, getDisplayType()), environment));
                }

                if (m_clone.isEnabled() != m_bEnabled)
                {
                    StringBuffer buffer = new StringBuffer(250);
                    buffer.append("ALTER MASK ");           // $NON-NLS-1$
                    buffer.append(qualifiedNameForSQL);
                    buffer.append(m_bEnabled ? " ENABLE" : " DISABLE");  // $NON-NLS-1$ //$NON-NLS-2$
                    script.add(new ScriptOperation(1081, 0, buffer.toString(), true, Utils.mri(AcsMriKeys_db.ALTERING_OBJECT, qualifiedDisplayName, getDisplayType()), environment));
                }
            }

            // Check the text label
            if ((m_clone == null && !getText().equals(""))||                    // Has the label been added?
                (m_clone != null && !m_clone.getText().equals(getText())))      // Has the label been changed?
            {
                StringBuffer buffer = new StringBuffer(250);
                buffer.append("LABEL ON MASK ");                // $NON-NLS-1$
                buffer.append(qualifiedNameForSQL);
                buffer.append(" IS '");                         // $NON-NLS-1$
                buffer.append(Utils.formatLiteralValueForCommand(getText()));
                buffer.append("'");                             // $NON-NLS-1$
                script.add(new ScriptOperation(1082, 0, buffer.toString(), true, Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, qualifiedDisplayName), environment));
            }
        }
        catch (Exception exc)
        {
            // On an exception the error is logged and the operations added so far are still
            // returned, so the script may be partial or empty.
            Utils.logException("Exception getting column mask script", exc); //$NON-NLS-1$
        }

        return script;
    }

    /**
     * Deletes the column mask from the system.
     */
    public boolean delete(DeleteOption option, DBEnvironment environment) throws Exception
    {
        StringBuffer buffer = new StringBuffer(250);
        // Unlike create and alter, the drop does not go through getScript; it is built and
        // executed here.
        buffer.append("DROP MASK ");    // $NON-NLS-1$
        buffer.append(getQualifiedNameForSQL(environment));

        Script script = new Script();
        script.addElement(new ScriptOperation(1083, 0, buffer.toString(), true, Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(environment), getDisplayType()), environment));
        // The result of execute is returned as the outcome of the delete.
        return script.execute(true);
    }

    /**
     * Fetches all data for this object.
     * 
     * @exception Exception
     *                For unexpected errors.
     * @exception NotFoundException
     *                If the column mask is not found.
     */
    public void retrieveData(DBEnvironment environment) throws Exception
    {
        // Looks up masks matching this object. An empty result raises NotFoundException.
        if (DbObjectList.getColumnMasks(environment, this, null, null, null).isEmpty())
        {
            throw new NotFoundException(this, environment);
        }
    }

}
