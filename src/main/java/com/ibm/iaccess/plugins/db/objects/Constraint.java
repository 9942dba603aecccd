/*
 * Shared base for constraint objects. It holds the state that subclasses read when building
 * scripts (CREATE by default, or ALTER or DROP), the table the constraint belongs to, and a backup
 * clone taken before edits. buildLabelOnStatement produces the LABEL ON CONSTRAINT operation that
 * subclasses add to their scripts. changeConstraintStatus enables or disables a check or
 * foreign-key constraint by running the CHGPFCST CL command on the environment's JDBC connection.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.awt.Component;
import com.ibm.iaccess.plugins.db.objects.DbObject.Scriptable;

/**
 * Base class for objects representing a constraint.
 */
public abstract class Constraint extends DbObject implements Scriptable
{
    /**
     * These values are stored in CheckConstraint's enabled field and turned into display text
     * there.
     */
    public final static int CONSTRAINT_DISABLED = 0;
    public final static int CONSTRAINT_ENABLED  = 1;
    public final static int CONSTRAINT_DEFINED  = 2;

    protected Constraint        m_clone = null;
    protected State             m_state = State.CREATE;                     // Create, Alter, or Drop
    protected Table             m_constrainedTable = null;

    /**
     * Create a new constraint.
     */
    protected Constraint(SQLIdentifier name, 
                         SQLIdentifier schema, 
                         SystemIdentifier systemName)
    {
        // SystemSchema not required in constructor because it is the schema
        // for constraints
        super(name, schema, null, systemName);
    }

    /**
     * Set state.
     */
    public void setState(State state)
    {
        this.m_state = state;
    }

    /**
     * Get state.
     */
    public State getState()
    {
        return m_state;
    }

    /**
     * Set constrained table.
     */
    public void setConstrainedTable(Table constrainedTable)
    {
        this.m_constrainedTable = constrainedTable;
    }

    /**
     * Get constrained table.
     */
    public Table getConstrainedTable()
    {
        return m_constrainedTable;
    }

    /**
     * Set clone to this.
     */
    public void saveBackupClone(DBEnvironment environment)
    {
        // Only the first call takes a copy, so later calls keep the original snapshot until
        // resetBackupClone clears it.
        if (m_clone == null)
        {
            m_clone = (Constraint)clone();
        }
    }

    /**
     * Resets the previous backup clone.
     */
    public void resetBackupClone()
    {
        m_clone = null;
    }

    /**
     * Get the backup clone.
     */
    public Constraint getBackupClone()
    {
        return m_clone;
    }

    /**
     * Builds and returns a LABEL ON statement if required.
     */
    public Script buildLabelOnStatement(DBEnvironment environment, boolean forceLabel) throws Exception
    {
        Script script = new Script();

        if (getText() == null)
        {
            // Replacing null with empty text lets the length check and the literal formatting
            // below run. It also changes the object's stored text.
            setText(""); //$NON-NLS-1$
        }

        // With forceLabel the statement is built even for empty text, giving IS '', which the
        // check constraint's ALTER path uses to clear a label.
        if (forceLabel || getText().length() > 0)
        {
            StringBuilder builder = new StringBuilder(250);
            builder.append("LABEL ON CONSTRAINT ");  //$NON-NLS-1$
            // The name is qualified with the system schema rather than the SQL schema.
            builder.append(NameTools.formatObjectNameForSQL(getName(), getSystemSchema(), environment));
            builder.append(" IS '" + Utils.formatLiteralValueForCommand(getText()) + "'"); //$NON-NLS-1$ //$NON-NLS-2$
            script.add(new ScriptOperation(3050, 0, builder.toString(), true, Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, getQualifiedDisplayName(environment)), environment));
        }

        return script;
    }

    /**
     * Changes constraint status
     */
    public boolean changeConstraintStatus(boolean enable,
                                          boolean checkExisting,
                                          Component owner,
                                          DBEnvironment environment)
    {
        // Not supported for unique or primary key constraints
        if (this instanceof CheckConstraint || this instanceof ForeignKey)
        {
            try
            {
                if (getConstrainedTable() == null)
                {
                    // retrieveData has to set the constrained table, because it is dereferenced
                    // next. If it stays null, the exception is reported through the catch below.
                    retrieveData(environment);
                }

                // Retrieve the table's data if its system name is not known
                if (m_constrainedTable.getSystemName() == null)
                {
                    m_constrainedTable.retrieveData(environment);
                }

                StringBuilder builder = new StringBuilder();
                builder.append("QSYS/CHGPFCST FILE("); //$NON-NLS-1$
                // The built command reads, for example, "QSYS/CHGPFCST FILE(LIB/FILE) CST(<name>)
                // STATE(*ENABLED) CHECK(*YES)".
                builder.append(m_constrainedTable.getSystemSchema().toClParameter());
                builder.append("/"); //$NON-NLS-1$
                builder.append(m_constrainedTable.getSystemName().toClParameter());
                builder.append(") CST(" + getName().toClStringParameterValue() + ") STATE("); //$NON-NLS-1$ //$NON-NLS-2$
                builder.append(enable ? "*ENABLED) " : "*DISABLED) "); //$NON-NLS-1$ //$NON-NLS-2$
                // The CHECK parameter is added only when enabling on V7R1 or later; disabling
                // never includes it.
                if (environment.atVRMOrHigher(V7R1M0) && enable)
                {
                    builder.append("CHECK(" + (checkExisting ? "*YES)" : "*NO)")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
                return Utils.runClCommandOnJdbcConnection(builder.toString(), environment);
            }
            catch (Exception exc)
            {
                // Failures are shown to the user as an error message parented to owner, and
                // execution then falls through to return false.
                AcsMsgUtil.msg(owner,
                               new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, exc.getMessage())});
            }
        }
        // Other constraint kinds also return false without running any command.
        return false;
    }
}
