/*
 * Shows the rows of a table that break a check-pending constraint, for either a check constraint
 * or a foreign key. show() first loads the constraint and its tables through initialize(). It then
 * builds a SELECT that returns each offending row with its relative record number. A setup script
 * takes an exclusive-allow-read lock on the base table and disables every check constraint and
 * foreign key on it. The matching cleanup script, built before setup runs, re-enables those
 * constraints and releases the lock; it runs when the viewer closes, or at once if setup throws.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JLabel;

/**
 * Helper class to allow the user to view the rows that are violating a CHECK PENDING constraint
 *  - will attempt to lock the associated table
 */
public class CheckPendingConstraintRows implements Constants {

    private final Constraint m_constraint;
    private final Component m_parent;
    private final DBEnvironment m_env;
    /**
     * Set by initialize() for both constraint kinds: the table whose rows are checked, and the
     * file that is locked and whose constraints are toggled.
     */
    private Table m_baseTable;
    /**
     * Referenced table of a foreign key, used in the label and the NOT EXISTS subquery; null for a
     * check constraint.
     */
    private Table m_parentTable;
    /**
     * Every check constraint and foreign key of m_baseTable, filled in show() before either script
     * is built; both scripts loop over this same list, so each constraint disabled in setup is
     * re-enabled in cleanup.
     */
    private DbObjectList m_constraints = new DbObjectList();
    
    public CheckPendingConstraintRows(Constraint constraint, DBEnvironment env, Component parent) {
        this.m_constraint = constraint;
        this.m_env = env;
        this.m_parent = parent;
    }
    
    /**
     * Any exception from loading, query building, setup or opening the viewer ends up in the outer
     * catch and is shown as a message over m_parent instead of propagating.
     */
    public void show() {
        try {
            // initialize() returns false for a constraint that is neither a check constraint nor a
            // foreign key, and nothing is shown then.
            if (!initialize()) return;
            
            JLabel label = null;
            if (m_constraint instanceof CheckConstraint) {
                label = new JLabel(MessageFormat.format(Utils.mri("EDIT_CHECK_PENDING_CONSTRAINT_CHECK_LABEL"),
                        m_baseTable.getQualifiedDisplayName(m_env)));
            }
            else if (m_constraint instanceof ForeignKey) {
                label = new JLabel(MessageFormat.format(Utils.mri("EDIT_CHECK_PENDING_CONSTRAINT_RI_LABEL"),
                        m_baseTable.getQualifiedDisplayName(m_env), m_parentTable.getQualifiedDisplayName(m_env)));
            }
            
            // All of the table's constraints are gathered, not only the selected one, so each of
            // them is disabled while the rows are viewed.
            m_constraints = m_baseTable.getCheckConstraintList(m_env);
            m_constraints.append(m_baseTable.getForeignKeyList(m_env));
            
            String violatingRowsQuery = buildViolatingRowsQuery();
       
            // Build a Runnable to clean up when the editor closes
            final Script cleanUpScript = buildCleanupScript();
            // Cleanup failures are only logged, so they never propagate out of run().
            Runnable cleanUp = new Runnable() {
               public void run() {
                   try {
                       cleanUpScript.execute(false);
                   }
                   catch (Exception e1) {
                       Utils.logException("Cleaning up check pending constraints", e1);
                   }
               }
           };
            
            // Setup runs before the viewer opens: the table is locked and every constraint
            // disabled. If any step throws, the viewer is never created and the cleanup is run
            // here to undo the steps that already ran.
            try {
                buildSetupScript().execute(true);
            }
            catch (Exception setupEx) {
                cleanUp.run();
                // The setup exception is rethrown after cleanup so the outer catch reports it and
                // the viewer is not opened.
                throw setupEx;
            }
            
            // The viewer gets cleanUp so the lock and disabled constraints are undone when it
            // closes, and a title naming the constraint and system.
            DataActions.resultSetViewer(
                    violatingRowsQuery,
                    MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_EDIT_CHECK_PENDING_CONSTRAINT"),
                            m_constraint.getQualifiedDisplayName(m_env),
                            m_env.getSystemAndDBForPanelTitle()),
                    m_env,
                    m_parent,
                    label,
                    cleanUp);
            
        }
        catch (Exception e) {
            AcsMsgUtil.msg(m_parent, e);
        }
    }
    
    /**
     * Retrieves the constraint's details first, since the table accessors read from them. Base
     * table data is retrieved only for a supported type, because the other branch returns false
     * before it.
     */
    private boolean initialize() throws Exception {
        m_constraint.retrieveData(m_env);
        
        if (m_constraint instanceof CheckConstraint) {
            m_baseTable = ((CheckConstraint)m_constraint).getConstrainedTable();
            m_parentTable = null;
        }
        else if (m_constraint instanceof ForeignKey) {
            m_baseTable = ((ForeignKey)m_constraint).getBaseTable();
            m_parentTable = ((ForeignKey)m_constraint).getParentTable(); 
        }
        else {
            AcsLogUtil.logFine("Unexpected object type: " + m_constraint.getType());
            return false;
        }
        m_baseTable.retrieveData(m_env);
        return true;
    }
    
    /**
     * For a check constraint with clause QTY > 0 on S.T the result is SELECT RRN(X) "<row number
     * heading>", X.* FROM S.T X WHERE NOT ( QTY > 0 ). Rows where the clause is unknown because of
     * nulls are not returned, since NOT of unknown is still unknown in SQL.
     */
    private String buildViolatingRowsQuery() throws Exception {
        StringBuilder selectStmt = new StringBuilder(250);
        
        selectStmt.append("SELECT RRN(X) \"" + Utils.mri(AcsMriKeys_db.COLUMN_ROW_NUMBER) + "\", X.* FROM ");
        selectStmt.append(m_baseTable.getQualifiedNameForSQL(m_env) + " X WHERE ");
        if (m_constraint instanceof CheckConstraint) {
            selectStmt.append("NOT ( " + ((CheckConstraint)m_constraint).getCheckClause() + " " + ")");
        }
        else if (m_constraint instanceof ForeignKey) {
            // For key (A,B) referencing parent key (P,Q) this adds X.A IS NOT NULL AND X.B IS NOT
            // NULL AND NOT EXISTS (SELECT Y.* FROM parent Y WHERE X.A = Y.P AND X.B = Y.Q). A row
            // with any null key column is excluded.
            ForeignKey ri = (ForeignKey)m_constraint;
            // Both loops run to the parent key size and index the child key with the same j,
            // pairing the two key lists position by position.
            for (int j = 0; j < ri.getParentKey().size(); j++) {
                selectStmt.append(" X." + ri.getKey().elementAt(j).getColumnName().toSqlObjectReference());
                selectStmt.append(" IS NOT NULL AND ");
            }
            selectStmt.append("NOT EXISTS (SELECT Y.* FROM " + m_parentTable.getQualifiedNameForSQL(m_env) + " Y WHERE ");
            for (int j = 0; j < ri.getParentKey().size(); j++) {
                selectStmt.append("X." + ri.getKey().elementAt(j).getColumnName().toSqlObjectReference());
                selectStmt.append(" = ");
                selectStmt.append("Y." + ri.getParentKey().elementAt(j).getColumnName().toSqlObjectReference());
                // AND goes between pairs but not after the last, so the subquery's WHERE ends on a
                // complete comparison.
                selectStmt.append((j < ri.getParentKey().size() - 1) ? " AND " : "");
            }
            selectStmt.append(")");
        }
        
        return selectStmt.toString();
    }
    
    /**
     * The lock operation is added first, then one CHGPFCST STATE(*DISABLED) per entry of
     * m_constraints in list order.
     */
    private Script buildSetupScript() {
        Script setupScript = new Script();  
        StringBuilder operation = new StringBuilder(250);
        
        // get an exclusive-allow-read lock on the table
        operation.append("ALCOBJ OBJ((" + m_baseTable.getSystemSchema().toClParameter() + "/"
                         + m_baseTable.getSystemName().toClParameter());
        operation.append(" *FILE *EXCLRD)) CONFLICT(*RQSRLS)");
        ScriptOperation setupOp1 =  new ScriptOperation(0, 1, operation.toString(), true, "", m_env);
        // Override CPF0991 and CPF0939 errors 
        ScriptOperation.MessageOverride errKey = setupOp1.new MessageOverride(ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF0991",
                Utils.mri("NOT_AUTHORIZED_TO_USE_FILE"));
        // Each override pairs a CPF message id with a translated text for this lock command.
        setupOp1.addMessageOverride(errKey);
        errKey = setupOp1.new MessageOverride(ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF0939",
                Utils.mri("FILE_DOES_NOT_EXIST"));
        setupOp1.addMessageOverride(errKey);
        setupScript.add(setupOp1);
        
        for (int i = 0; i < m_constraints.size(); i++) {
            StringBuilder cmdClause = new StringBuilder(250);
            cmdClause.append("CHGPFCST FILE(" + m_baseTable.getSystemSchema().toClParameter() + "/" + 
                    m_baseTable.getSystemName().toClParameter());
            cmdClause.append(") CST(" + m_constraints.get(i).getName().toClStringParameterValue() + ") STATE(*DISABLED)");
            ScriptOperation setupOp2 = new ScriptOperation(0, 1, cmdClause.toString(), true, "", m_env);
            setupScript.add(setupOp2);
        }
       
        return setupScript;
    }
    
    /**
     * Reverses setup: constraints are re-enabled first and the lock is released last, so the table
     * stays locked while any constraint is still disabled.
     */
    private Script buildCleanupScript() {
        Script cleanupScript = new Script();
        
        for (int i = 0; i < m_constraints.size(); i++) {
            StringBuilder cmdClause = new StringBuilder(250);
            
            // re-enable the constraint
            cmdClause.append("CHGPFCST FILE(" + m_baseTable.getSystemSchema().toClParameter() + "/");
            cmdClause.append(m_baseTable.getSystemName().toClParameter() + ") CST(" +
                    m_constraints.get(i).getName().toClStringParameterValue());
            cmdClause.append(") STATE(*ENABLED) ");
            // CHECK(*YES) is added only at V7R1M0 or higher; the trailing space appended before it
            // keeps it apart from STATE(*ENABLED).
            if (m_env.atVRMOrHigher(V7R1M0)) {
                cmdClause.append("CHECK(*YES)");
            }
           
            ScriptOperation op = new ScriptOperation(
                    0,
                    1,
                    cmdClause.toString(),
                    true,
                    "",
                    m_env);
            cleanupScript.add(op);
        }
        
        StringBuilder operation = new StringBuilder(250);
        // Names the same object and *EXCLRD lock type as the ALCOBJ in setup, which is what
        // releases that lock.
        operation.append("DLCOBJ OBJ((" + m_baseTable.getSystemSchema().toClParameter() + "/");
        operation.append(m_baseTable.getSystemName().toClParameter() + " *FILE *EXCLRD))");
        cleanupScript.add(
                new ScriptOperation(
                        0,
                        1,
                        operation.toString(),
                        true,
                        "",
                        m_env)
        );
        
        return cleanupScript;
    }
    
}
