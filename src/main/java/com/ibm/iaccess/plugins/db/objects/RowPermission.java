/*
 * Models a row permission on a table and builds the SQL that creates, alters, labels or drops it.
 * getScript decides by m_clone. With no clone it emits a full CREATE PERMISSION; with a clone it
 * emits ALTER statements for a regenerate request or a change of the enabled flag. A LABEL ON
 * statement follows when the text is new or differs from the clone. delete builds and runs a DROP
 * at once, and retrieveData only checks that the permission can still be found.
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

/**
 *  Object which represents a Row permission
 */
public class RowPermission extends DbObject implements DbObject.Scriptable, DbObject.Deletable
{
    /**
     * Snapshot of the permission as it was before editing, set through setClone. When it is null,
     * getScript treats the object as new and emits CREATE.
     */
    private RowPermission m_clone        = null;
    private String        m_dateCreated  = null;

    private SQLIdentifier m_tableName    = null;
    private SQLIdentifier m_tableSchema  = null;
    private boolean       m_bEnabled;
    /**
     * Both flags start false. m_bRegenerate only matters when a clone exists.
     */
    private boolean       m_bRegenerate;

    // only used when creating a permission
    private String m_sSearchCondition = null;
    /**
     * Optional. When set, it adds an AS clause to CREATE PERMISSION.
     */
    private SQLIdentifier m_CorrelationName = null;

    protected RowPermission(SQLIdentifier name, SQLIdentifier schema, SystemIdentifier systemName, SystemIdentifier systemSchema)
    {
        super(name, schema, systemName, systemSchema);
        // The type is fixed here, and setType keeps it fixed whatever it is passed.
        m_type = "ROWPERMISSION";
    }

    public void setType(String type)
    {
        m_type = "ROWPERMISSION";
    }

    public String getDisplayType()
    {
        return Utils.mri(AcsMriKeys_db.ROW_PERMISSION);
    }

    public void setDateCreated(String dateCreated)      { m_dateCreated = dateCreated;     }
    public String getDateCreated()                      { return m_dateCreated;            }
    public String getDisplayDateCreated(DBEnvironment env)
    {
        return Utils.formatTimestampForDisplay(m_dateCreated, 3, 2);
    }

    public void setTableName(SQLIdentifier tableName)   { m_tableName = tableName; }
    public SQLIdentifier getTableName()                 { return m_tableName;      }
    public void setTableSchema(SQLIdentifier tableSchema){ m_tableSchema = tableSchema;}
    public SQLIdentifier getTableSchema()               { return m_tableSchema;    }

    public void setEnabled(boolean bEnabled)            { m_bEnabled = bEnabled;   }
    public boolean isEnabled()                          { return m_bEnabled;       }
    public String getDisplayEnabled(DBEnvironment env)  { return Utils.mri( m_bEnabled ? CwbMriKeys_cwbmsg.CWB_MSG_YES : CwbMriKeys_cwbmsg.CWB_MSG_NO); }

    public void setRegenerate(boolean bRegenerate)      { m_bRegenerate = bRegenerate;}
    public boolean isRegenerate()                       { return m_bRegenerate;    }

    public void setClone(RowPermission clone)           { m_clone = clone; }
    public RowPermission getClone()                     { return m_clone;  }

    /**
     * The condition is stored as given. It is only used when getScript builds a CREATE statement.
     */
    public void setSearchCondition(String searchCondition) throws IllegalUserDataException
    {
        m_sSearchCondition = searchCondition;
    }
    public String getSearchCondition()     { return m_sSearchCondition; }

    public void setCorrelationName(SQLIdentifier corrName) { m_CorrelationName = corrName; }
    public SQLIdentifier getCorrelationName()              { return m_CorrelationName; }

    /**
     * Always returns a Script, which may be empty when nothing changed. Exceptions are logged, and
     * any operations already added are kept.
     */
    public Script getScript(DBEnvironment env)
    {
        final Script script = new Script();

        try
        {
            String userVisibleSQLName = getQualifiedNameForSQL(env);
            String userVisibleName    = getQualifiedDisplayName(env);

            if (m_clone == null)
            {
                StringBuffer command = new StringBuffer(250);
                command.append("CREATE ");
                command.append("PERMISSION ");
                command.append(userVisibleSQLName + " ");
                command.append("ON ");
                // The target table comes from the separate table name and schema fields, not from
                // the permission's own name.
                command.append(NameTools.formatObjectNameForSQL(getTableName(), getTableSchema(), env));

                if( m_CorrelationName != null )
                {
                    command.append( " AS ");
                    command.append( m_CorrelationName.toSqlObjectReference());
                }

                command.append(" FOR ROWS WHERE ");
                command.append(m_sSearchCondition);
                command.append(" ENFORCED ");
                command.append("FOR ALL ");
                command.append("ACCESS ");
                // For example, a new enabled permission with a correlation name produces CREATE
                // PERMISSION <perm> ON <table> AS <corr> FOR ROWS WHERE <condition> ENFORCED FOR
                // ALL ACCESS ENABLE.
                command.append(m_bEnabled ? "ENABLE" : "DISABLE");

                script.add( new ScriptOperation(1070,
                                                0,
                                                command.toString(),
                                                true,
                                                Utils.mri(AcsMriKeys_db.CREATING_OBJECT, userVisibleName, getDisplayType()), env) );
            }
            else
            {   if (m_bRegenerate)
                {
                    StringBuffer command = new StringBuffer(250);
                    command.append("ALTER ");
                    command.append("PERMISSION ");
                    command.append(userVisibleSQLName);
                    command.append(" REGENERATE");
    
                    script.add( new ScriptOperation(1071,
                                                    0,
                                                    command.toString(),
                                                    true,
                                                    Utils.mri(AcsMriKeys_db.ALTERING_OBJECT, userVisibleName, getDisplayType()), env) );
                }
                // An ENABLE or DISABLE statement is only emitted when the flag differs from the
                // clone's value.
                if( m_clone.isEnabled() != m_bEnabled )
                {
                    StringBuffer command = new StringBuffer(250);
                    command.append("ALTER ");
                    command.append("PERMISSION ");
                    command.append(userVisibleSQLName);
                    command.append( m_bEnabled ? " ENABLE" : " DISABLE" );

                    script.add( new ScriptOperation(1071,
                                                    0,
                                                    command.toString(),
                                                    true,
                                                    Utils.mri(AcsMriKeys_db.ALTERING_OBJECT, userVisibleName, getDisplayType()), env) );
                }
            }

            // A label is written for a new permission only if its text is non-empty, and for an
            // existing one only if the text differs from the clone. For example, clone text "A"
            // and current text "B" produce LABEL ON PERMISSION <perm> IS 'B'.
            if ((m_clone == null && !getText().equals("")) || (m_clone != null && !m_clone.getText().equals(getText())) )
            {
                StringBuffer command = new StringBuffer(250);
                command.append("LABEL ON PERMISSION " + userVisibleSQLName + " IS '");

                // The text is passed through formatLiteralValueForCommand before being enclosed in
                // single quotes.
                String newText = Utils.formatLiteralValueForCommand(getText());

                command.append(newText + "'");

                script.add(new ScriptOperation(1072,
                                               0,
                                               command.toString(),
                                               true,
                                               Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, userVisibleName), env) );
            }
        }
        catch (Exception e)
        {
            Utils.logException("Exception getting row permission script", e);
        }

        return(script);
    }

    /**
     * The option argument is not used. The DROP runs immediately rather than being returned as a
     * script, and the result of execute is returned.
     */
    public boolean delete(DeleteOption option, DBEnvironment env) throws Exception
    {
        StringBuffer command = new StringBuffer(250);
        command.append("DROP ");
        command.append("PERMISSION ");
        command.append(getQualifiedNameForSQL(env));

        Script dropScript = new Script();

        dropScript.addElement( new ScriptOperation(1073,
                                                   0,
                                                   command.toString(),
                                                   true,
                                                   Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(env), getDisplayType()), env) );

        boolean bOK = dropScript.execute( true );

        return(bOK);
    }

    public void retrieveData(DBEnvironment env) throws Exception
    {
        // Only checks existence. If the lookup for this permission returns an empty list,
        // NotFoundException is thrown.
        if (DbObjectList.getRowPermissions(env, this, null, null, null).isEmpty())
        {
            throw new NotFoundException(this, env);
        }
    }

}
