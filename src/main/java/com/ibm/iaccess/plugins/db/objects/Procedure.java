/*
 * Holds the attributes specific to a stored procedure on top of Routine and turns its state into
 * SQL scripts. The four attributes here are dynamic result sets, savepoint level, transaction
 * control and debug mode, and their setters normalise bad input to a default. getScript switches
 * on getState(): DROP issues DROP SPECIFIC PROCEDURE and CREATE issues CREATE [OR REPLACE]
 * PROCEDURE with signature, options, SET OPTION and body. ALTER compares against the clone
 * recorded by saveOriginalAsClone and picks either a full REPLACE or an ALTER of only the changed
 * options. delete switches the state to DROP and runs that script at once.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

/**
 *  Object which represents a stored procedure
 */
public class Procedure extends Routine implements DbObject.Deletable
{
    /**
     * Stored debug-mode codes. After trimming and uppercasing, setDebugMode keeps only these five
     * values. SYSTEM_DEBUGGER gets the same display label as UNIFIED_DEBUGGER, but
     * getOptionListForCreateOrAlter writes no clause for it.
     */
    public static final class DEBUG_MODE
    {
        public static final String NOT_SPECIFIED   = "";
        public static final String NOT_DEBUGGABLE  = "0";
        public static final String UNIFIED_DEBUGGER = "1";
        public static final String SYSTEM_DEBUGGER  = "2"; // displayed like the unified debugger
        public static final String DEBUG_DISABLED = "N"; // -> "disable"
    }

    /**
     * Never negative, because setDynamicResultSets stores 0 for any negative input.
     */
    private int     m_dynamicResultSets = 0;
    private boolean m_bNewSavepointLevel = false;
    /**
     * Only ever holds one of the three TRANSACTION_CONTROL codes. It is set here and otherwise
     * only through setTransactionControl, which falls back to "NO".
     */
    private String  m_transactionControl = TRANSACTION_CONTROL.COMMIT_ON_RETURN_NO;
    private String  m_debugMode = DEBUG_MODE.NOT_SPECIFIED;

    protected Procedure(SQLIdentifier name, SQLIdentifier schema, SQLIdentifier specificName, SystemIdentifier systemSchema)
    {
        super(name, schema, specificName, systemSchema, "PR");
    }

    /**
     * Ignores its argument and forces "PR", the same code the constructor passes to Routine.
     */
    public void setType(String type)
    {
        m_type = "PR";
    }

    /**
     * A negative count is logged and replaced with 0, so setDynamicResultSets(-1) stores 0. Zero
     * itself is accepted as a valid value.
     */
    public void   setDynamicResultSets(int value)       { if (value >= 0) { m_dynamicResultSets = value; } else { AcsLogUtil.logFine("Invalid dynamic result sets value: " + value); m_dynamicResultSets = 0; }}
    public int    getDynamicResultSets()                { return m_dynamicResultSets; }

    /**
     *  Set the transaction control value (also called commit option).
     *  Must be a value from the TRANSACTION_CONTROL class.
     */
    public void   setTransactionControl(String value)   {             if (value == null) { value = TRANSACTION_CONTROL.COMMIT_ON_RETURN_NO; }
                                                     else              { value = value.trim().toUpperCase();
                                                               // Input is trimmed and uppercased before the check,
                                                               // so " yes " is stored as "YES". Null or anything
                                                               // outside the three codes, such as "MAYBE", falls
                                                               // back to "NO"; a non-null value is also logged.
                                                               if (!(value.equals(TRANSACTION_CONTROL.COMMIT_ON_RETURN_NO) ||
                                                                     value.equals(TRANSACTION_CONTROL.COMMIT_ON_RETURN_YES) ||
                                                                     value.equals(TRANSACTION_CONTROL.EXECUTE_AUTONOMOUSLY))) { AcsLogUtil.logFine("Invalid transaction control value: " + value);
                                                                                                                               value = TRANSACTION_CONTROL.COMMIT_ON_RETURN_NO; }}
                                                        m_transactionControl = value; }

    public String getTransactionControl()               { return m_transactionControl; }

    /**
     * Maps the stored code to a localized label, and env is not used. Any value other than "YES"
     * or "AUT" shows the commit-on-return-no label.
     */
    public String getDisplayTransactionControl(DBEnvironment env)
    {
        String transactionControl = Utils.mri(AcsMriKeys_db.COMMIT_ON_RETURN_NO);

        if (m_transactionControl.equals(TRANSACTION_CONTROL.COMMIT_ON_RETURN_YES))
        {
            transactionControl = Utils.mri(AcsMriKeys_db.COMMIT_ON_RETURN_YES);
        }
        else if (m_transactionControl.equals(TRANSACTION_CONTROL.EXECUTE_AUTONOMOUSLY))
        {
            transactionControl = Utils.mri(AcsMriKeys_db.EXECUTE_AUTONOMOUSLY);
        }

        return(transactionControl);
    }  

    public void    setNewSavepointLevel(boolean bNewSavepointLevel)   { m_bNewSavepointLevel = bNewSavepointLevel; }
    public boolean isNewSavepointLevel()                              { return m_bNewSavepointLevel; }

    /**
     *  Set the debug mode value.
     *  Must be a value from the DEBUG_MODE class.
     */
    public void setDebugMode(String debugMode)          {             if (debugMode == null) { debugMode = DEBUG_MODE.NOT_SPECIFIED; }
                                                        else           { debugMode = debugMode.trim().toUpperCase();
                                                               // Same normalisation as transaction control: " n "
                                                               // becomes "N" and is accepted. An unknown code such
                                                               // as "3" is logged and reset to the empty
                                                               // NOT_SPECIFIED value, as is null.
                                                               if (!(debugMode.equals(DEBUG_MODE.NOT_SPECIFIED) ||
                                                                     debugMode.equals(DEBUG_MODE.NOT_DEBUGGABLE) ||
                                                                     debugMode.equals(DEBUG_MODE.UNIFIED_DEBUGGER) ||
                                                                     debugMode.equals(DEBUG_MODE.SYSTEM_DEBUGGER) ||
                                                                     debugMode.equals(DEBUG_MODE.DEBUG_DISABLED))) { AcsLogUtil.logFine("Invalid debug mode value: " + debugMode);
                                                                                                                              debugMode = DEBUG_MODE.NOT_SPECIFIED; }}
                                                        m_debugMode = debugMode; }

    public String getDebugMode()                        { return m_debugMode; }

    /**
     * The empty code gets the not-specified label. "0" maps to disallow and "N" to disable. "1"
     * and "2" both map to allow.
     */
    public String getDisplayDebugMode(DBEnvironment env)
    {
        String debugMode = Utils.mri(AcsMriKeys_db.NOT_SPECIFIED);

        if (m_debugMode.equals(DEBUG_MODE.NOT_DEBUGGABLE))
        {
            debugMode= Utils.mri(AcsMriKeys_db.DEBUG_MODE_DISALLOW);
        }
        else if (m_debugMode.equals(DEBUG_MODE.DEBUG_DISABLED))
        {
            debugMode = Utils.mri(AcsMriKeys_db.DEBUG_MODE_DISABLE);
        }
        else if (m_debugMode.equals(DEBUG_MODE.UNIFIED_DEBUGGER) || m_debugMode.equals(DEBUG_MODE.SYSTEM_DEBUGGER))
        {
            debugMode = Utils.mri(AcsMriKeys_db.DEBUG_MODE_ALLOW);
        }

        return(debugMode);
    }  

    public String getDisplayType()
    {
        return Utils.mri(AcsMriKeys_db.PROCEDURE);
    }

    /**
     * Shows the literal "SQL" only when getBodyType() equals "SQL" exactly, case-sensitively.
     * Every other body type gets the localized external label.
     */
    public String getDisplayRoutineType(DBEnvironment env)
    {
        String label = Utils.mri(AcsMriKeys_db.EXTERNAL);
        String type  = getBodyType();
        if (type.equals("SQL")) { label = "SQL"; }

        return label;
    }

    /**
     * Returns null for any state other than DROP, CREATE or ALTER. bDropFirst only affects CREATE,
     * where it adds OR REPLACE. If an exception is thrown, it is logged and the script built up to
     * that point is returned.
     */
    public Script getScript(DBEnvironment env, boolean bDropFirst)
    {   Script script = null;

        final String OBJECT_DISPLAY_NAME = getQualifiedDisplayName(env);
        try
        {
            switch(getState())
            {
                case DROP:     script = new Script();

                               StringBuilder dropCommand = new StringBuilder(250);
                               dropCommand.append("DROP SPECIFIC PROCEDURE ");
                               // The drop targets the specific name in the system schema rather
                               // than the routine name.
                               dropCommand.append(NameTools.formatObjectNameForDisplay(m_specificName, m_systemSchema, env));

                               script.add(new ScriptOperation(900,
                                                              0,
                                                              new String(dropCommand.toString()),
                                                              true,
                                                              Utils.mri(AcsMriKeys_db.DELETING_OBJECT, OBJECT_DISPLAY_NAME, getDisplayType()), env));

                               break;

                case CREATE:   script = new Script();

                               StringBuilder createCommand = new StringBuilder(250);
                               createCommand.append("CREATE ");
                               // With OR REPLACE, the create overwrites an existing procedure of
                               // the same name in one statement, so no separate drop operation is
                               // needed.
                               if (bDropFirst) { createCommand.append("OR REPLACE "); }
                               createCommand.append("PROCEDURE ");
                               createCommand.append(getQualifiedNameForSQL(env));
                               createCommand.append(getSignatureForSQL(env));
                               // Passing null as the previous procedure makes
                               // getOptionListForCreateOrAlter write every option clause, not just
                               // changed ones.
                               createCommand.append(getOptionListForCreateOrAlter(env, null));
                               // The parts are appended in a fixed order: name, signature, option
                               // clauses, SET OPTION text, and finally the body.
                               processSetOptionStatement(createCommand);
                               // Only SQL procedures get a body appended; external procedures end
                               // after their options.
                               if (isSQLRoutine())
                               {
                                   // A missing body is only logged here; the statement is still
                                   // built and queued.
                                   if (getBody() == null) { AcsLogUtil.logFine("WARNING: Attempting to create SQL procedure with no SQL body"); }
                                   createCommand.append(getBody());
                               }

                               script.add(new ScriptOperation(910,
                                                              0,
                                                              createCommand.toString(),
                                                              true,
                                                              Utils.mri(AcsMriKeys_db.CREATING_OBJECT, OBJECT_DISPLAY_NAME, getDisplayType()), env));

                               // Label and parameter comment statements are added after the create
                               // operation in the same script.
                               script.append(getLabelAndParameterCommentStatements(env));

                               break;

                case ALTER:    script = new Script();
                               boolean hasCommand = false;

                               StringBuilder alterCommand = new StringBuilder(250);
                               alterCommand.append("ALTER SPECIFIC PROCEDURE ");
                               // Uses the saved clone's specific name when there is one, so the
                               // statement targets the object as it exists on the server even if
                               // the specific name was edited.
                               alterCommand.append(NameTools.formatObjectNameForDisplay(m_clone == null ? m_specificName : m_clone.getSpecificName(), m_systemSchema, env));
                               alterCommand.append(" ");

                               boolean bSignatureChanged    = false;
                               boolean bSetOptionChanged    = false;
                               boolean bGeneratedBodyChanged = false;

                               // Change detection only runs for SQL routines. For an external
                               // procedure all three flags stay false, so it always takes the
                               // option-only ALTER path.
                               if (isSQLRoutine())
                               {
                                   bSignatureChanged    = m_clone != null && !doesSignatureMatch(m_clone.getParameters(env));
                                   // SET OPTION text is only compared when
                                   // m_bUseSetOptionStatement is on. The comparison treats null as
                                   // a value: null against a non-null clone value counts as a
                                   // change, and null against null does not.
                                   if (m_bUseSetOptionStatement) { bSetOptionChanged  = m_setOptionStatement == null ? m_clone.getSetOptionStatement() != null : !m_setOptionStatement.equals(m_clone.getSetOptionStatement()); }
                                   bGeneratedBodyChanged        = m_body           == null ? m_clone.getBody()                 != null : !m_body.equals(m_clone.getBody());
                               }

                               // Any change to signature, SET OPTION or body requires REPLACE.
                               // REPLACE resends the full signature, every option clause and the
                               // body, not just the differences.
                               if (bSignatureChanged || bSetOptionChanged || bGeneratedBodyChanged)
                               {
                                   hasCommand = true;
                                   alterCommand.append("REPLACE ");
                                   alterCommand.append(getSignatureForSQL(env));
                                   alterCommand.append(getOptionListForCreateOrAlter(env, null));
                                   processSetOptionStatement(alterCommand);
                                   alterCommand.append(getBody());
                               }
                               else
                               {
                                   // only the options that differ from the saved clone are altered
                                   alterCommand.append("ALTER ");
                                   // Passing the clone as the previous procedure yields only the
                                   // clauses that differ. If the result is blank there is nothing
                                   // to alter, so no ALTER operation is queued.
                                   String alterOptionList = getOptionListForCreateOrAlter(env, (Procedure) m_clone);
                                   if (alterOptionList != null && alterOptionList.trim().length() > 0) { hasCommand = true;
                                                                                                         alterCommand.append(alterOptionList); }
                               }

                               if (hasCommand)
                               {
                                   script.add(new ScriptOperation(920,
                                                                  0,
                                                                  alterCommand.toString(),
                                                                  true,
                                                                  Utils.mri(AcsMriKeys_db.ALTERING_OBJECT, OBJECT_DISPLAY_NAME, getDisplayType()), env));

                               }
                               // Label and parameter comment statements are appended even when no
                               // ALTER command was queued.
                               script.append( getLabelAndParameterCommentStatements(env) );
                               break;

                default:       break;
            }

            // guarantee that commands will be executed in correct order
            if (script != null) { script.sort(); }
        }
        catch(Exception e)
        {
            // Failures are logged rather than thrown, so callers receive a partial script or null.
            Utils.logException("Error getting procedure script", e);
        }

        return script;
    }

    /**
     * Builds the procedure-specific option clauses after Routine's clauses. Each clause ends with
     * a space so they concatenate directly. With previous null every clause is written; otherwise
     * only the differing ones are. For example, if previous has 0 result sets and this one has 2,
     * the output includes "DYNAMIC RESULT SETS 2 ".
     */
    private String getOptionListForCreateOrAlter(DBEnvironment env, Procedure previous) throws Exception
    {
        StringBuilder command = new StringBuilder(250);
        
            command.append(super.getOptionListForCreateOrAlter(env, previous));

            if (previous == null || getDynamicResultSets() != previous.getDynamicResultSets())
            {
                command.append( "DYNAMIC RESULT SETS ");
                command.append( getDynamicResultSets() + " ");
            }

            if (previous == null || isNewSavepointLevel() != previous.isNewSavepointLevel())
            {
                command.append((isNewSavepointLevel() ? "NEW" : "OLD") + " SAVEPOINT LEVEL ");
            }

            if (previous == null || !getTransactionControl().equals(previous.getTransactionControl()))
            {
                // AUTONOMOUS is only written when the server is at or above the Constants.V7R2M0
                // release. On an older server "AUT" falls through to COMMIT ON RETURN NO.
                if( m_transactionControl.equals(TRANSACTION_CONTROL.EXECUTE_AUTONOMOUSLY) &&
                    env.atVRMOrHigher(Constants.V7R2M0) )
                {
                    command.append("AUTONOMOUS ");
                }
                else if( m_transactionControl.equals(TRANSACTION_CONTROL.COMMIT_ON_RETURN_YES) )
                {
                    command.append("COMMIT ON RETURN YES ");
                }
                else
                {
                    command.append("COMMIT ON RETURN NO ");
                }
            }            

            // Debug clauses are only written for SQL procedures or external ones whose language is
            // "JAVA". The empty code and "2" never produce a clause, and an unchanged mode
            // produces none during an alter.
            if (isSQLRoutine() || getExternalProgramLanguage().equals("JAVA"))
            {
                if (m_debugMode != null && !m_debugMode.equals(DEBUG_MODE.NOT_SPECIFIED) && !m_debugMode.equals(DEBUG_MODE.SYSTEM_DEBUGGER))
                {
                    if (previous == null || !m_debugMode.equals(previous.getDebugMode()))
                    {
                        if      (m_debugMode.equals(DEBUG_MODE.NOT_DEBUGGABLE))    { command.append( "DISALLOW DEBUG MODE " ); }
                        else if (m_debugMode.equals(DEBUG_MODE.UNIFIED_DEBUGGER))  { command.append( "ALLOW DEBUG MODE " ); }
                        else if (m_debugMode.equals(DEBUG_MODE.DEBUG_DISABLED))    { command.append( "DISABLE DEBUG MODE " ); }
                    }
                }
            }

        return command.toString();
    }

    /**
     * Copies through the setters, so every value is normalised again on the way in.
     */
    private void copyAttributes(Procedure other, DBEnvironment env)
    {
        super.copyAttributes(other, env);

        setDynamicResultSets(other.getDynamicResultSets());
        setTransactionControl(other.getTransactionControl());
        setNewSavepointLevel(other.isNewSavepointLevel());
        setDebugMode(other.getDebugMode());
    }

    /**
     * Takes the copy from clone(), then copies this procedure's attributes into it through
     * copyAttributes.
     */
    public Procedure createClone(DBEnvironment env)
    {
        Procedure clone = (Procedure) clone();
        clone.copyAttributes(this, env);

        return clone;
    }

    /**
     * Only the first call records a baseline. Later calls keep it, so ALTER compares against the
     * state at the first save.
     */
    public void saveOriginalAsClone(DBEnvironment env)
    {
        if (m_clone == null)
        {
            m_clone = createClone(env);
        }
    }

    public Procedure getSavedClone()
    {
        return (Procedure) m_clone;
    }

    /**
     * The option argument is not used. The object's state is left as DROP after this call, and the
     * method returns the result of executing the drop script.
     */
    public boolean delete(DeleteOption option, DBEnvironment env) throws Exception
    {
        setState(State.DROP);
        Script dropScript = getScript(env, false);
        return dropScript.execute(true);
    }

    /**
     * Logs Routine's attributes first, then this class's four, between separator lines.
     */
    public void dump(DBEnvironment env)
    {
        AcsLogUtil.logFine("-------------------------------------------------------------------");

        super.dump(env);
        AcsLogUtil.logFine("Max dynamic result sets: "+ getDynamicResultSets());
        AcsLogUtil.logFine("Transaction control: "    + getTransactionControl());
        AcsLogUtil.logFine("New savepoint level: "    + isNewSavepointLevel());
        AcsLogUtil.logFine("Debug mode: "             + getDebugMode());

        AcsLogUtil.logFine("-------------------------------------------------------------------");
    }
    
    /**
     * Stored transaction-control codes. "AUT" becomes the AUTONOMOUS clause, "YES" becomes COMMIT
     * ON RETURN YES, and "NO" becomes COMMIT ON RETURN NO.
     */
    public static final class TRANSACTION_CONTROL
    {
        public static final String COMMIT_ON_RETURN_YES      = "YES";
        public static final String COMMIT_ON_RETURN_NO       = "NO"; // default
        public static final String EXECUTE_AUTONOMOUSLY      = "AUT";
    }

}
