package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

public class DistinctType extends UserDefinedType
{
    /** Protected constructor */
    protected DistinctType(SQLIdentifier schema, SQLIdentifier name,SystemIdentifier sSchema, SystemIdentifier sObject)
    {
        super(schema, name, sSchema, sObject);
        // The type string is fixed here and re-forced by setType, so the generated script always
        // treats this object as a distinct type whatever a caller passes.
        m_type = "DISTINCTTYPE" ; //$NON-NLS-1$
    }

    /** No-op -- Distinct type has only one sourcetype. */
    public void setType(String type)
    {
        m_type = "DISTINCTTYPE" ; //$NON-NLS-1$
    }

    /** Gets the "Type" column for display. */
    public String getDisplayType()
    {
        return Utils.mri(AcsMriKeys_db.DISTINCT_TYPE);
    }

    /** Gets the script to define this source type on the host. */
    public Script getScript(DBEnvironment env)
    {
        // Create a Script object to hold generated DDL.
        Script scr = new Script();

        try
        {
            String fullName = getQualifiedNameForSQL(env);
            String displayFullName = getQualifiedDisplayName(env);

            // m_clone is null only for an object that does not yet exist on the host, so CREATE
            // TYPE is emitted only then; for an existing type only a changed label produces a
            // statement.
            if(m_clone == null)
            {
                StringBuffer buff = new StringBuffer(250);

                buff.append("CREATE TYPE " + fullName + " AS ");   //$NON-NLS-1$ //$NON-NLS-2$

                // The source data type generates its own definition text.
                buff.append(m_dataType.getScript(env,m_type)
                            .get(0).getStatement());

                buff.append("WITH COMPARISONS ");  //$NON-NLS-1$

                scr.add(new ScriptOperation(700, 0,
                                            buff.toString(), true,
                                            Utils.mri(AcsMriKeys_db.CREATING_OBJECT, displayFullName, getDisplayType()),
                                            env));
            }

            // Update the label if it has changed.
            if((m_clone == null && !getText().equals("")) || (m_clone != null && !m_clone.getText().equals(getText())))  //$NON-NLS-1$
            {
                StringBuffer buff = new StringBuffer(250);

                buff.append("LABEL ON TYPE "+fullName+" IS '");  //$NON-NLS-1$ //$NON-NLS-2$
                // The text goes inside single quotes, so it must pass through
                // formatLiteralValueForCommand before it is appended.
                buff.append(Utils.formatLiteralValueForCommand(getText())+"'");//$NON-NLS-1$

                // Sequence 750 places the label after the CREATE TYPE step at 700 when both are in
                // one script.
                scr.add(new ScriptOperation(750, 0, 
                    buff.toString(), true,
                    Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, displayFullName),
                    env));
            }
        }
        catch (Exception e)
        {
            // Errors are logged and swallowed, so a caller may get an empty or partial script
            // instead of an exception.
            Utils.logException("Exception getting distinct type script", e); //$NON-NLS-1$
        }

        return scr;
    }
    
}
