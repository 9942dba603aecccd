/*
 * Models one check constraint on a table and turns its settings into SQL. Setters fill in the
 * check clause, enabled state, check-pending flag and an optional violation-action column.
 * getScript reads these together with the inherited state (CREATE, ALTER or DROP) to build a
 * Script. delete switches the state to DROP, places the resulting fragment inside an ALTER TABLE
 * statement and executes it. retrieveData looks the constraint up through DbObjectList, and a
 * static helper parses the violation column back out of an ON INSERT or ON UPDATE violation clause
 * string.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable.DeleteOption;

/**
 * Object representing a check constraint.
 */
public class CheckConstraint extends Constraint implements Deletable
{
    /**
     * getScript writes these three clause strings and getDataViolationColumnFromClause parses them
     * back. The parser only finds the column while these strings and the single space after each
     * prefix match what getScript produces.
     */
    private static final String INSERT_VIOLATION_CLAUSE = "ON INSERT VIOLATION SET"; //$NON-NLS-1$
    private static final String INSERT_VIOLATION_SET_DEFAULT = " = DEFAULT"; //$NON-NLS-1$
    private static final String UPDATE_VIOLATION_CLAUSE = "ON UPDATE VIOLATION PRESERVE"; //$NON-NLS-1$

    // Instance Variables
    private String              m_checkClause                 = null;
    /**
     * Holds one of the CONSTRAINT_DISABLED, CONSTRAINT_ENABLED or CONSTRAINT_DEFINED values from
     * Constraint, and a new object starts enabled. getDisplayEnabled shows any other number as
     * unknown.
     */
    private int                 m_enabled                     = CONSTRAINT_ENABLED;
    private boolean             m_bCheckPending               = false;
    /**
     * Violation actions are written only when this column is set and the server is at V7R2 or
     * later. The two flags below choose whether the insert clause, the update clause or both use
     * the column.
     */
    private SQLIdentifier       m_violationActionColumn       = null;
    private boolean             m_bOnInsertViolationAction    = false;
    private boolean             m_bOnUpdateViolationAction    = false;

    /**
     * Create a new check constraint.
     */
    protected CheckConstraint(SQLIdentifier name, 
                              SQLIdentifier schema,
                              SystemIdentifier systemName)
    {
        super(name, schema, systemName);
        // The text starts empty rather than null, so a newly created constraint gets no LABEL ON
        // statement unless text is set later.
        m_type = "CHECK"; //$NON-NLS-1$
        m_text = ""; //$NON-NLS-1$
    }

    /**
     * Set type
     */
    public void setType(String type)
    {
        // Type for a check constraint object is always CHECK.
        m_type = "CHECK"; //$NON-NLS-1$
    }

    /**
     * Set source
     */
    public void setCheckClause(String checkClause)
    {
        this.m_checkClause = checkClause;
    }

    /**
     * Get source
     */
    public String getCheckClause()
    {
        return m_checkClause;
    }

    /**
     * Set enabled
     */
    public void setEnabled(int enabled)
    {
        this.m_enabled = enabled;
    }

    /**
     * Get enabled
     */
    public int getEnabled()
    {
        return m_enabled;
    }

    /**
     * Set status
     */
    public void setCheckPending(boolean checkPending)
    {
        this.m_bCheckPending = checkPending;
    }

    /**
     * Get status
     */
    public boolean isCheckPending()
    {
        return m_bCheckPending;
    }

    /**
     * Set data violation column
     */
    public void setViolationActionColumn(SQLIdentifier violationActionColumn)
    {
        this.m_violationActionColumn = violationActionColumn;
    }

    /**
     * Get data violation column
     */
    public SQLIdentifier getViolationActionColumn()
    {
        return m_violationActionColumn;
    }

    /**
     * Set on insert data violation action
     */
    public void setOnInsertViolationAction(boolean onInsertViolationAction)
    {
        this.m_bOnInsertViolationAction = onInsertViolationAction;
    }

    /**
     * Get on insert data violation action
     */
    public boolean isOnInsertViolationAction()
    {
        return m_bOnInsertViolationAction;
    }

    /**
     * Set on update data violation action
     */
    public void setOnUpdateViolationAction(boolean onUpdateViolationAction)
    {
        this.m_bOnUpdateViolationAction = onUpdateViolationAction;
    }

    /**
     * Get on update data violation action
     */
    public boolean isOnUpdateViolationAction()
    {
        return m_bOnUpdateViolationAction;
    }

    /**
     * Get the displayable enabled
     */
    public String getDisplayEnabled(DBEnvironment environment)
    {
        // The environment argument is not consulted; the mapping depends only on m_enabled.
        switch(m_enabled)
        {
            case CONSTRAINT_DISABLED:
                return Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO);
            case CONSTRAINT_ENABLED:
                return Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES);
            case CONSTRAINT_DEFINED:
                return Utils.mri(AcsMriKeys_db.DEFINED);
            default:
                return Utils.mri(AcsMriKeys_db.UNKNOWN);
        }
    }

    /**
     * Get the displayable check-pending status
     */
    public String getDisplayCheckPending(DBEnvironment environment)
    {
        // A constraint that is not pending shows an empty string rather than a "No" text, so only
        // pending constraints display a value.
        return (m_bCheckPending) ? Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES) : ""; //$NON-NLS-1$
    }

    /**
     * Get the displayable type
     */
    public String getDisplayType()
    {
        return Utils.mri(AcsMriKeys_db.CHECK_CONSTRAINT);
    }

    /**
     * Get column from data violation clause
     */
    public static SQLIdentifier getDataViolationColumnFromClause(String clause)
    {
        // Returns null for a null or blank clause, for a clause that starts with neither prefix,
        // and for a name the factory rejects, which is logged.
        if (clause == null || clause.trim().length() == 0)
        {
            return null;
        }
        String columnName = null;
        if (clause.startsWith(INSERT_VIOLATION_CLAUSE))
        {
            // Example: "ON INSERT VIOLATION SET COL1 = DEFAULT". The prefix is 23 characters, so
            // start is 24, and indexOf(" = DEFAULT") is 28. substring(24, 28) therefore yields
            // "COL1".
            int start = INSERT_VIOLATION_CLAUSE.length() + 1;
            columnName = clause.trim().substring(start,clause.indexOf(INSERT_VIOLATION_SET_DEFAULT));
        }
        else
        if (clause.startsWith(UPDATE_VIOLATION_CLAUSE))
        {
            // Example: "ON UPDATE VIOLATION PRESERVE COL1". The prefix is 28 characters, so
            // substring(29) yields "COL1".
            columnName = clause.substring(UPDATE_VIOLATION_CLAUSE.length() + 1);
        }
        if (columnName != null)
        {
            // clause contains the SQL name
            // a value created using the factory is assumed to be the simplest object name form
            try
            {
                return NameFactory.createSQLIdentifier(columnName, NameOrigin.QSYS2_SYSCHKCST.ON_VIOLATION_COLUMN_NAME);
            }
            catch (NameException ne)
            {
                Utils.logException("Check constraint violation column name", ne); //$NON-NLS-1$
                return null;
            }
        }
        return null;
    }

    /**
     * Returns a script to create, alter or drop a check constraint.
     */
    public Script getScript(DBEnvironment environment)
    {
        Script script = null;

        try
        {
            // Any state other than the three cases below leaves script null.
            switch(getState())
            {
                case ALTER:
                    // ALTER only relabels. The label is forced, so text cleared to empty still
                    // produces a LABEL ON ... IS '' statement.
                    script = buildLabelOnStatement(environment, true);
                break;

                case DROP:
                    {
                        // DROP yields only the clause "DROP CHECK <name> ", not a complete
                        // statement. delete adds the ALTER TABLE prefix and appends CASCADE or
                        // RESTRICT after the trailing space.
                        script = new Script();
                        StringBuffer buffer = new StringBuffer(250);
                        buffer.append("DROP CHECK ");//$NON-NLS-1$
                        buffer.append(NameTools.formatObjectNameForSQL(getName(), getSchema(),environment));
                        buffer.append(" "); //$NON-NLS-1$
                        script.addElement(new ScriptOperation(3001, 0, buffer.toString(), false, Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(environment), getDisplayType()), environment));
                    }
                break;

                case CREATE:
                    script = new Script();
                    StringBuffer buffer = new StringBuffer(250);
                    // A generated name gets no CONSTRAINT clause, so the fragment starts directly
                    // with CHECK.
                    if (!(getName() instanceof SQLGeneratedIdentifier))
                    {
                        buffer.append("CONSTRAINT ");  //$NON-NLS-1$
                        buffer.append(NameTools.formatObjectNameForSQL(getName(), getSchema(),environment));
                        buffer.append(" "); //$NON-NLS-1$
                    }

                    // CREATE also builds a clause with no table prefix, such as "CONSTRAINT <name>
                    // CHECK (QTY > 0) ". The check clause is inserted exactly as stored.
                    buffer.append("CHECK (" + getCheckClause() + ")" + " ");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$

                    // Violation actions are only generated at V7R2 or higher and with a violation column.
                    if (environment.atVRMOrHigher(Constants.V7R2M0) && m_violationActionColumn != null)
                    {
                        if (m_bOnInsertViolationAction)
                        {
                            buffer.append(INSERT_VIOLATION_CLAUSE);
                            buffer.append(" "); //$NON-NLS-1$
                            // This produces, for example, "ON INSERT VIOLATION SET COL1 = DEFAULT
                            // ".
                            buffer.append(m_violationActionColumn.toSqlObjectReference());
                            buffer.append(INSERT_VIOLATION_SET_DEFAULT);
                            buffer.append(" "); //$NON-NLS-1$
                        }
                        if (m_bOnUpdateViolationAction)
                        {
                            buffer.append(UPDATE_VIOLATION_CLAUSE);
                            buffer.append(" "); //$NON-NLS-1$
                            buffer.append(m_violationActionColumn.toSqlObjectReference());
                            buffer.append(" "); //$NON-NLS-1$
                        }
                    }

                    script.addElement(new ScriptOperation(3008, 0, buffer.toString(), false, Utils.mri(AcsMriKeys_db.CREATING_OBJECT, getQualifiedDisplayName(environment), getDisplayType()), environment));

                    // forceLabel is false here, so the LABEL ON operation is appended after the
                    // create operation only when the text is non-empty.
                    script.append(buildLabelOnStatement(environment, false));
                break;
            }
        }
        catch (Exception exc)
        {
            // Failures are logged at fine level only. The caller then receives null or whatever
            // operations were added before the exception.
            AcsLogUtil.logFine("Exception getting check constraint script: " + exc.getMessage()); //$NON-NLS-1$
        }

        return script;
    }

    /**
     * Deletes the check constraint from the system.
     */
    public boolean delete(DeleteOption option, DBEnvironment environment) throws Exception
    {
        // getConstrainedTable is dereferenced below, so retrieveData must leave it set or the
        // method throws.
        if (getConstrainedTable() == null)
        {
            // Retrieve the parent table
            retrieveData(environment);
        }

        // Setting DROP is what makes getScript return the drop clause; the object keeps the DROP
        // state afterwards.
        setState(State.DROP);

        StringBuffer buffer = new StringBuffer(250);
        buffer.append("ALTER TABLE "); //$NON-NLS-1$
        buffer.append(getConstrainedTable().getQualifiedNameForSQL(environment));
        buffer.append(" "); //$NON-NLS-1$
        // The first operation's statement completes the command, for example "ALTER TABLE <table>
        // DROP CHECK <name> CASCADE".
        buffer.append(getScript(environment).get(0).getStatement());
        switch (option)
        {
            case CASCADE:
                buffer.append("CASCADE"); //$NON-NLS-1$
            break;

            case RESTRICT:
                buffer.append("RESTRICT"); //$NON-NLS-1$
            break;
        }

        Script script = new Script();
        // getScript is built a second time only to reuse the deleting-object description of its
        // first operation.
        script.addElement(new ScriptOperation(310, 0, buffer.toString(), true, getScript(environment).elementAt(0).getDescription(), environment));

        // The result of execute is returned as the outcome of the delete.
        return script.execute(true);
    }

    /**
     * Fetches all data for this object.
     * 
     * @exception Exception
     *                For unexpected errors.
     * @exception NotFoundException
     *                If the check constraint is not found.
     */
    public void retrieveData(DBEnvironment ctx) throws Exception
    {
        // Looks up check constraints matching this object. An empty result means the constraint
        // does not exist and raises NotFoundException.
        if (DbObjectList.getCheckConstraints(ctx, this, null, null, null, null, false).isEmpty())
        {
            throw new NotFoundException(this, ctx);
        }
    }
}
