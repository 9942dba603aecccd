/*
 * Models a database function (scalar, column or table) on top of the shared routine behaviour, and
 * turns its state into SQL. Function-specific settings include origin, function type, fencing,
 * determinism, null-input handling, parallelism, scratchpad, cardinality and the source function
 * of a sourced function. Return values are loaded lazily: new functions get an empty list, and
 * existing ones are fetched from the server on first use. getScript builds a DROP, CREATE or ALTER
 * statement according to the object's state. For ALTER it compares the function against a snapshot
 * taken by saveOriginalAsClone, so only settings that differ are emitted. delete switches the
 * state to DROP and runs that script at once.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.math.BigInteger;
import java.util.ArrayList;

public class Function extends Routine implements DbObject.Deletable {
    /**
     * Codes accepted by setFunctionType and tested by isScalarFunction and isTableFunction.
     */
    public static final class TYPE {
        public static final String SCALAR = "S";
        public static final String COLUMN = "C";
        public static final String TABLE = "T";
    }

    /**
     * Codes accepted by setOrigin; isSourcedFunction and isExternalRoutine test for the SOURCED
     * code "U", not the USER_DEFINED code.
     */
    public static final class ORIGIN {
        public static final String BUILT_IN = "B";
        public static final String USER_DEFINED = "E";
        public static final String SOURCED = "U";
        public static final String SYSTEM_GENERATED = "S";
    }

    /**
     * Null means not loaded yet, and getReturnValues fills it on demand. For a table function it
     * holds the result table's columns; otherwise its entries are told apart by type "C" (returned
     * to caller) and "R" (returned by external program).
     */
    private ArrayList<Parameter> m_returnValues = null;
    /**
     * Stays null until setOrigin is called; isSourcedFunction treats null as not sourced.
     */
    private String m_origin = null;
    /**
     * Null is treated as scalar by isScalarFunction and as not a table function by
     * isTableFunction.
     */
    private String m_functionType = null;
    /**
     * Kept at zero or above by setScratchPad; zero produces NO SCRATCHPAD in the option list.
     */
    private int m_scratchPad = 0;
    private boolean m_externalAction = true;
    private boolean m_bFinalCall = false;
    /**
     * Boxed so that null can mean "not specified": then no ALLOW/DISALLOW PARALLEL clause is
     * written, and the display text says not specified.
     */
    private Boolean m_bCanRunInParallel = null;
    private boolean m_bFenced = true;
    private boolean m_bSecure = false;
    private boolean m_bDeterministic = false;
    private boolean m_bCalledOnNullInput = true;
    /**
     * Null means no CARDINALITY clause; only used for table functions.
     */
    private BigInteger m_cardinality = null;
    /**
     * Together with m_sourceSpecificName, names the source function in the SOURCE clause of a
     * sourced function's CREATE.
     */
    private SQLIdentifier m_sourceSpecificSchema = null;
    private SQLIdentifier m_sourceSpecificName = null;
    /**
     * When true, RESTRICT is added after REPLACE or ALTER in the ALTER SPECIFIC FUNCTION
     * statement.
     */
    private boolean m_bRestrictedAlter = false;

    protected Function(SQLIdentifier schema, SQLIdentifier nameObj, SQLIdentifier specificNameObj,
                       SystemIdentifier systemSchema) {
        super(schema, nameObj, specificNameObj, systemSchema, "FU");
    }

    public void setType(String type) {
        m_type = "FU";
    }

    public void setSourceSpecificSchema(SQLIdentifier schema) {
        m_sourceSpecificSchema = schema;
    }

    public SQLIdentifier getSourceSpecificSchema() {
        return m_sourceSpecificSchema;
    }

    public void setSourceSpecificName(SQLIdentifier name) {
        m_sourceSpecificName = name;
    }

    public SQLIdentifier getSourceSpecificName() {
        return m_sourceSpecificName;
    }

    public void setExternalAction(boolean bVal) {
        m_externalAction = bVal;
    }

    public boolean isExternalAction() {
        return m_externalAction;
    }

    public void setScratchPad(int scratchPad) {
        // Negative input is clamped, so setScratchPad(-5) stores 0.
        m_scratchPad = scratchPad < 0 ? 0 : scratchPad;
    }

    public int getScratchPad() {
        return m_scratchPad;
    }

    public void setFinalCall(boolean bVal) {
        m_bFinalCall = bVal;
    }

    public boolean isFinalCall() {
        return m_bFinalCall;
    }

    public void setCanRunInParallel(Boolean bVal) {
        m_bCanRunInParallel = bVal;
    }

    public Boolean getCanBeRunInParallel() {
        return m_bCanRunInParallel;
    }

    public void setCardinality(BigInteger value) {
        m_cardinality = value;
    }

    public BigInteger getCardinality() {
        return m_cardinality;
    }

    public void setIsFenced(boolean bVal) {
        m_bFenced = bVal;
    }

    public boolean isFenced() {
        return m_bFenced;
    }

    public void setIsSecure(boolean bVal) {
        m_bSecure = bVal;
    }

    public boolean isSecure() {
        return m_bSecure;
    }

    public void setIsDeterministic(boolean bVal) {
        m_bDeterministic = bVal;
    }

    public boolean isDeterministic() {
        return m_bDeterministic;
    }

    public void setCalledOnNullInput(boolean bVal) {
        m_bCalledOnNullInput = bVal;
    }

    public boolean isCalledOnNullInput() {
        return m_bCalledOnNullInput;
    }

    public String getFunctionType() {
        return m_functionType;
    }

    public void setFunctionType(String val) {
        // The input is trimmed and upper-cased before checking, so " t " is stored as "T". Null
        // becomes the empty string, which fails the check; any rejected value such as "X" is
        // logged and stored as "S".
        String s = val == null ? "" : val.trim().toUpperCase();
        if (s.equals("S") || s.equals("C") || s.equals("T"))
            m_functionType = s;
        else {
            AcsLogUtil.logFine("Invalid function type value: " + s);
            m_functionType = "S"; // scalar
        }
    }

    public boolean isScalarFunction() {
        // An unset type counts as scalar, so a freshly built function with no type behaves as a
        // scalar one.
        return m_functionType == null ? true : m_functionType.equals("S");
    }

    public boolean isTableFunction() {
        return m_functionType == null ? false : m_functionType.equals("T");
    }

    public boolean isSourcedFunction() {
        return m_origin == null ? false : m_origin.equals("U");
    }

    public ArrayList<Parameter> getReturnValues(DBEnvironment environment) {
        // Lazy load. An object in CREATE state gets an empty list, because it does not exist on
        // the server yet. Any other state fetches the values through DbObjectList. If that throws,
        // the error is logged and the field stays null, so this call returns null and the next
        // call tries again.
        if (m_returnValues == null) {
            if (getState() == DbObject.State.CREATE)
                initializeReturnValues();
            else {
                try {
                    AcsLogUtil.logFine("Retrieving function return values...");
                    m_returnValues = DbObjectList.getFunctionReturnValues(environment, this);
                } catch (Exception e) {
                    Utils.logException("Unable to retrieve function return values", e);
                }
            }
        } 
        return m_returnValues;
    }

    public void initializeReturnValues()
    {
        m_returnValues = new ArrayList<Parameter>();
    }

    public void clearReturnValues() {
        m_returnValues = null;
    }

    public void addReturnValue(Parameter parm, DBEnvironment environment) {
        // Goes through getReturnValues, so for an existing object the server's values are loaded
        // first and the new one is appended after them.
        getReturnValues(environment).add(parm);
    }

    public Parameter getValueReturnedToCaller(DBEnvironment environment) {
        return getFunctionReturnParameter("C", environment);
    }

    public Parameter getValueReturnedByExternalProgram(DBEnvironment environment) {
        return getFunctionReturnParameter("R", environment);
    }

    private Parameter getFunctionReturnParameter(String type, DBEnvironment environment) {
        // A table function returns a set of columns rather than one parameter, so no single entry
        // is picked.
        if (isTableFunction())
            return null;
        // Returns the first entry whose type code equals the requested one, or null if none
        // matches.
        for (Parameter param : getReturnValues(environment)) {
            if (param.getType().equals(type))
                return param;
        }
        return null;
    }

    public String getReturnType(DBEnvironment environment) {
        if (isTableFunction()) {
            return Utils.mri(AcsMriKeys_db.TABLE);
        }
        Parameter parm = null;
        // With exactly one entry, that entry is used whatever its type code. With two (for example
        // "C" and "R"), the caller-facing "C" entry is chosen. With none found, the unknown text
        // is shown.
        if (getReturnValues(environment).size() == 1)
            parm = getReturnValues(environment).get(0);
        else
            parm = getValueReturnedToCaller(environment);
        return parm != null ? parm.getTypeForDisplaySignature() : Utils.mri(AcsMriKeys_db.UNKNOWN);// "Unknown";
    }

    /**
     * Set the origin of the function (built-in, system-generated, sourced, or user-defined).
     */
    public void setOrigin(String s) {
        // Only trimmed, not upper-cased as in setFunctionType, so "u" is rejected. Rejected
        // values, including null, default to built-in "B".
        String val = s == null ? "" : s.trim();
        if (val.equals("B") || val.equals("E") || val.equals("U") || val.equals("S"))
            m_origin = val;
        else {
            AcsLogUtil.logFine("Warning - DbuFunction.setOrigin value is invalid: " + val + " - Defaulting to built-in");
            m_origin = "B";
        }
    }

    public String getOrigin() {
        return m_origin;
    }

    public boolean isExternalRoutine() {
        // A sourced function is never reported as external, even when the routine-level check says
        // so.
        return super.isExternalRoutine() && !m_origin.equals("U");
    }

    public String getDisplayType() {
        return Utils.mri(AcsMriKeys_db.FUNCTION);
    }

    public String getDisplayRoutineType(DBEnvironment environment) {
        // Sourced is tested first, so a sourced function is shown as sourced even if one of the
        // later checks would also match.
        if (isSourcedFunction())
            return Utils.mri(AcsMriKeys_db.SOURCED);
        else if (isSQLRoutine())
            return "SQL";
        else if (isExternalRoutine())
            return Utils.mri(AcsMriKeys_db.EXTERNAL);
        else
            return Utils.mri(AcsMriKeys_db.UNKNOWN);
    }

    public String getDisplayFenced(DBEnvironment environment) {
        return Utils.mri(isFenced() ? CwbMriKeys_cwbmsg.CWB_MSG_YES : CwbMriKeys_cwbmsg.CWB_MSG_NO); // "Yes" : "No";
    }

    public String getDisplaySecure(DBEnvironment environment) {
        return Utils.mri(isSecure() ? CwbMriKeys_cwbmsg.CWB_MSG_YES : CwbMriKeys_cwbmsg.CWB_MSG_NO); // "Yes" : "No";
    }

    public String getDisplayAllowParallel(DBEnvironment environment) {
        // Three possible results: not specified when unset, otherwise yes or no.
        return getCanBeRunInParallel() == null ? Utils.mri(AcsMriKeys_db.NOT_SPECIFIED)
                : Utils.mri(getCanBeRunInParallel().booleanValue() ? CwbMriKeys_cwbmsg.CWB_MSG_YES : CwbMriKeys_cwbmsg.CWB_MSG_NO); // "Yes" : "No";
    }

    public void setRestrictedAlter(boolean val) {
        m_bRestrictedAlter = val;
    }

    public boolean isRestrictedAlter() {
        return m_bRestrictedAlter;
    }

    // ---------------------------------------------------------
    // Return the appropriate SQL statement(s) based on the state
    // of the object (new, deleted, or changed),
    // ---------------------------------------------------------
    public Script getScript(DBEnvironment environment, boolean replaceIfExists) {
        Script script = null;
        StringBuilder sql;
        // Computed once before the switch and used in the progress messages of every branch.
        String qname = getQualifiedDisplayName(environment);
        try {
            // Only DROP, CREATE and ALTER build a script; any other state leaves it null, and null
            // is returned.
            switch (getState()) {
            // -------------------------------------------------------
            case DROP:
                // -------------------------------------------------------
                script = new Script();

                sql = new StringBuilder(250);
                sql.append("DROP SPECIFIC FUNCTION ");
                // The specific name identifies one overload, so only that signature is dropped
                // even when several functions share the name.
                sql.append(NameTools.formatObjectNameForDisplay(m_specificName, m_systemSchema, environment));
                script.add(new ScriptOperation(900, 0, new String(sql.toString()), true,
                        Utils.mri(AcsMriKeys_db.DELETING_OBJECT, qname, getDisplayType()), environment)); // "Deleting " + getDisplayType()
                break;
            // -------------------------------------------------------
            case CREATE:
                // -------------------------------------------------------
                script = new Script();

                sql = new StringBuilder(250);
                sql.append("CREATE ");
                // replaceIfExists turns the statement into CREATE OR REPLACE, so an existing
                // function of that name is replaced rather than causing an error.
                if (replaceIfExists) {
                    sql.append("OR REPLACE ");
                }
                sql.append("FUNCTION ");
                // Clause order is name, parameter signature, then the RETURNS clause, followed by
                // either the sourced clauses or the option list.
                sql.append(getQualifiedNameForSQL(environment));
                sql.append(getSignatureForSQL(environment));
                sql.append(getReturnsClauseForCreateOrAlter(environment));

                // add SOURCE and SPECIFIC clause if sourced
                if (isSourcedFunction()) {
                    // SPECIFIC is written only when the specific name was given explicitly, that
                    // is, not generated. Sourced functions get SOURCE instead of the option list.
                    if (getSpecificName() != null && !(getSpecificName() instanceof SQLGeneratedIdentifier))
                        sql.append("SPECIFIC " + NameTools.formatObjectNameForSQL(getSpecificName(), getSchema(), environment) + " ");
                    sql.append("SOURCE " +
                            NameTools.formatObjectNameForSQL(getSourceSpecificName(), getSourceSpecificSchema(), environment) + " ");
                } else {
                    sql.append(getOptionListForCreateOrAlter(environment, null));
                }
                // For SQL routines the SET OPTION text comes before the body; a missing body is
                // only logged, not rejected.
                processSetOptionStatement(sql);
                if (isSQLRoutine()) {
                    if (getBody() == null) {
                        AcsLogUtil.logFine("WARNING: Attempting to create SQL function with no SQL body");
                    }
                    sql.append(getBody());
                }
                script.add(new ScriptOperation(910, 0, sql.toString(), true,
                        Utils.mri(AcsMriKeys_db.CREATING_OBJECT, qname, getDisplayType()), environment));
                // Label and parameter comment statements follow the CREATE so the objects they
                // describe already exist.
                script.append(this.getLabelAndParameterCommentStatements(environment));

                break;


            case ALTER:
                script = new Script();
                // Sourced functions get no ALTER statement; only their label and comment
                // statements are regenerated.
                if (!isSourcedFunction()) {
                    boolean bAddAlter = false;
                    sql = new StringBuilder(250);
                    sql.append("ALTER SPECIFIC FUNCTION ");
                    sql.append(NameTools.formatObjectNameForDisplay(m_specificName, m_systemSchema, environment));
                    sql.append(" ");

                    boolean bSignatureChanged = false;
                    boolean bReturnsChanged = false;
                    boolean bBodyChanged = false;
                    // Compared with the snapshot's SET OPTION text, treating two nulls as
                    // unchanged.
                    boolean bSetOptionChanged = m_setOptionStatement != null ?
                            !m_setOptionStatement.equals(m_clone.getSetOptionStatement()) : m_clone.getSetOptionStatement() != null;

                    // Signature, return values and body are compared only for SQL routines; for
                    // external routines these flags stay false.
                    if (isSQLRoutine()) {
                        bSignatureChanged = m_clone != null && !doesSignatureMatch(m_clone.getParameters(environment));
                        bReturnsChanged = m_clone != null && !doesReturnInfoMatch(((Function) m_clone).getReturnValues(environment), environment);
                        bBodyChanged = m_body != null ?
                                !m_body.equals(m_clone.getBody()) : m_clone.getBody() != null;
                    }
                    // Any of these changes on an SQL routine forces ALTER ... REPLACE with the
                    // full definition. The option list is built with a null snapshot here, so
                    // every option is written again, not just the changed ones.
                    if (isSQLRoutine() && (bSignatureChanged || bReturnsChanged || bSetOptionChanged || bBodyChanged)) {
                        // using ALTER REPLACE
                        bAddAlter = true;
                        sql.append("REPLACE ");
                        if (isRestrictedAlter())
                            sql.append("RESTRICT ");
                        sql.append(getSignatureForSQL(environment));
                        sql.append(getReturnsClauseForCreateOrAlter(environment));
                        sql.append(getOptionListForCreateOrAlter(environment, null));
                        processSetOptionStatement(sql);
                        sql.append(getBody());
                    } else {
                        // Otherwise a plain ALTER carries only options that differ from the
                        // snapshot. For example, if only fenced went from true to false, the list
                        // is "NOT FENCED ".
                        sql.append("ALTER ");
                        if (isRestrictedAlter())
                            sql.append("RESTRICT ");

                        String list = getOptionListForCreateOrAlter(environment, (Function) m_clone);
                        // An empty or blank list means nothing changed, so the ALTER keyword alone
                        // is not enough to emit a statement.
                        if (list != null && list.trim().length() > 0) {
                            bAddAlter = true;
                            sql.append(list);
                        }
                        // External routines can also carry a changed SET OPTION in the plain
                        // ALTER.
                        if (isExternalRoutine() && bSetOptionChanged) {
                            bAddAlter = true;
                            processSetOptionStatement(sql);
                        }
                    }
                    // With no changes at all, no ALTER statement is added, and the script holds
                    // only the comment statements.
                    if (bAddAlter) {
                        // add to script the statement to change the routine
                        script.add(new ScriptOperation(920, 0, sql.toString(), true,
                                Utils.mri(AcsMriKeys_db.CREATING_OBJECT, qname, getDisplayType()),
                                environment)); // CREATING
                    }
                }
                script.append(this.getLabelAndParameterCommentStatements(environment));
                break;

            default:
                break;
            } // end switch

            // The operations are sorted before the script is returned.
            if (script != null)
                script.sort();
        }

        catch (Exception e) {
            // Any exception is logged, and whatever script was built so far, or null, is returned
            // instead of being thrown.
            Utils.logException("Error getting function script", e);
        }

        return script;
    }

    private String getReturnsClauseForCreateOrAlter(DBEnvironment environment) {
        // Table function: "RETURNS TABLE(" then each column definition separated by ", ", read
        // straight from the field. Other functions: the caller-facing definition, plus "CAST FROM"
        // and the external program's definition when an "R" entry exists.
        StringBuilder sql = new StringBuilder(250);
        sql.append("RETURNS ");
        if (isTableFunction()) {
            sql.append("TABLE(");

            // write RETURN VALUES
            for (int i = 0; i < m_returnValues.size(); i++) {
                if (i > 0)
                    sql.append(", ");
                Parameter parm = m_returnValues.get(i);
                sql.append(parm.getDefinitionSQL(environment, this));
            }
            sql.append(") ");
        } else {
            Parameter parmRTC = getValueReturnedToCaller(environment);
            sql.append(parmRTC.getDefinitionSQL(environment, this));
            sql.append(" ");

            Parameter parmRVE = getValueReturnedByExternalProgram(environment);
            {
                if (parmRVE != null) {
                    sql.append("CAST FROM ");
                    sql.append(parmRVE.getDefinitionSQL(environment, this));
                    sql.append(" ");
                }
            }
        }
        return sql.toString();
    }


    /**
     * The parameter hides the field of the same name. A null snapshot (CREATE, or ALTER REPLACE)
     * writes every clause; a non-null one writes only the clauses whose value differs from it,
     * after the routine-level options.
     */
    private String getOptionListForCreateOrAlter(DBEnvironment environment, Function m_clone) throws Exception {
        StringBuilder sql = new StringBuilder(250);
        sql.append(super.getOptionListForCreateOrAlter(environment, m_clone));
        if (m_clone == null || isFenced() != m_clone.isFenced())
            sql.append((isFenced() ? "" : "NOT ") + "FENCED ");

        if (m_clone == null || isDeterministic() != m_clone.isDeterministic())
            sql.append(isDeterministic() ? " DETERMINISTIC " : " NOT DETERMINISTIC ");

        if (m_clone == null || isCalledOnNullInput() != m_clone.isCalledOnNullInput())
            sql.append(isCalledOnNullInput() ? "CALLED ON NULL INPUT " : "RETURNS NULL ON NULL INPUT ");

        // CAN BE RUN IN PARALLEL
        if (getCanBeRunInParallel() != null && (m_clone == null || getCanBeRunInParallel() != m_clone.getCanBeRunInParallel()))
            sql.append(getCanBeRunInParallel() ? "ALLOW PARALLEL " : "DISALLOW PARALLEL ");

        if (m_clone == null || isExternalAction() != m_clone.isExternalAction())
            sql.append((isExternalAction() ? "" : "NO ") + "EXTERNAL ACTION ");

        // FINAL CALL and SCRATCHPAD are only written for external routines whose parameter style
        // is SQL or DB2GNRL.
        if (isExternalRoutine() &&
                (getParameterStyle().equals("SQL") ||
                        getParameterStyle().equals("DB2GNRL"))) {
            if (m_clone == null || isFinalCall() != m_clone.isFinalCall())
                sql.append((isFinalCall() ? "" : "NO ") + "FINAL CALL ");

            if (m_clone == null || getScratchPad() != m_clone.getScratchPad()) {
                // A scratchpad of 100 writes "SCRATCHPAD 100 "; 0 writes "NO SCRATCHPAD ".
                if (getScratchPad() <= 0)
                    sql.append("NO SCRATCHPAD ");
                else
                    sql.append("SCRATCHPAD " + String.valueOf(getScratchPad()) + " ");
            }
        }

        // SECURED is written only when the environment is at V7R2M0 or later and the function is
        // not sourced.
        if (environment.atVRMOrHigher(Constants.V7R2M0) && !isSourcedFunction())
            if (m_clone == null || isSecure() != m_clone.isSecure())
                sql.append((isSecure() ? "" : "NOT ") + "SECURED ");

        if (isTableFunction()) {
            // Cardinality applies only to table functions and is compared by value with the
            // snapshot's.
            if (getCardinality() != null && (m_clone == null || !getCardinality().equals(m_clone.getCardinality()))) {
                sql.append("CARDINALITY ");
                sql.append(getCardinality().toString());
                sql.append(" ");
            }
        }

        return sql.toString();
    }

    protected boolean doesReturnInfoMatch(ArrayList<Parameter> comparisonReturnValues, DBEnvironment environment) {
        // A null comparison list counts as a change. Lists of different size differ. Otherwise
        // entries are compared pairwise in order, so the same values in a different order count as
        // a change.
        if (comparisonReturnValues == null)
            return false;
        else if (getReturnValues(environment).size() != comparisonReturnValues.size())
            return false;
        else {
            for (int i = 0; i < getReturnValues(environment).size(); i++) {
                if (!getReturnValues(environment).get(i).equals(comparisonReturnValues.get(i)))
                    return false;
            }
            return true;
        }
    }


    private void copyAttributes(Function source, DBEnvironment environment) {
        // Each value goes through its setter, so the same validation applies; for example, a null
        // origin on the source is stored as "B".
        super.copyAttributes(source, environment);
        setOrigin(source.getOrigin());
        setFunctionType(source.getFunctionType());
        setScratchPad(source.getScratchPad());
        setExternalAction(source.isExternalAction());
        setFinalCall(source.isFinalCall());
        setCanRunInParallel(source.getCanBeRunInParallel());
        setIsFenced(source.isFenced());
        setIsSecure(source.isSecure());
        setIsDeterministic(source.isDeterministic());
        setCardinality(source.getCardinality());
        setCalledOnNullInput(source.isCalledOnNullInput());
        setSourceSpecificSchema(source.getSourceSpecificSchema());
        setSourceSpecificName(source.getSourceSpecificName());

        // The clone's list is replaced by a fresh empty one, so addReturnValue appends to it
        // instead of triggering a server fetch. Each source entry is cloned, so later edits to
        // either object's return values do not reach the other.
        clearReturnValues();
        initializeReturnValues();
        for (Parameter parm : source.getReturnValues(environment))
            addReturnValue(parm.createClone(environment), environment);

    }

    public Function createClone(DBEnvironment environment) {
        // Starts from clone() and then copies every function attribute and return value from this
        // object onto the copy.
        Function clone = (Function) clone();
        clone.copyAttributes(this, environment);
        return clone;
    }

    public void saveOriginalAsClone(DBEnvironment environment) {
        // Only the first call takes the snapshot. Later calls keep it, so ALTER compares against
        // the state before any edits.
        if (m_clone == null)
            m_clone = createClone(environment);
    }

    public Function getSavedClone() {
        return (Function) m_clone;
    }

    public boolean delete(DbObject.Deletable.DeleteOption option, DBEnvironment environment) throws Exception {
        // The DROP state must be set first so that getScript builds the DROP statement; the
        // script's execute result is returned.
        setState(DbObject.State.DROP);
        return getScript(environment, false).execute(true);
    }

    public void dump(DBEnvironment environment) {
        // Logs the routine-level fields through the parent, then each function-specific setting;
        // null source names are logged as empty text.
        AcsLogUtil.logFine("-------------------------------------------------------------------");
        super.dump(environment);

        AcsLogUtil.logFine("Function origin: " + getOrigin());
        AcsLogUtil.logFine("Function Type: " + getFunctionType());
        AcsLogUtil.logFine("External action: " + isExternalAction());
        AcsLogUtil.logFine("Scratchpad: " + getScratchPad());
        AcsLogUtil.logFine("Final call: " + isFinalCall());
        AcsLogUtil.logFine("Can run in parallel: " + getCanBeRunInParallel());
        AcsLogUtil.logFine("Cardinality: " + getCardinality());
        AcsLogUtil.logFine("Fenced: " + isFenced());
        AcsLogUtil.logFine("Deterministic: " + isDeterministic());
        AcsLogUtil.logFine("Called on null input: " + isCalledOnNullInput());
        AcsLogUtil.logFine("Secure: " + isSecure());
        AcsLogUtil.logFine("Source specific schema: " +
                (getSourceSpecificSchema() == null ? "" : getSourceSpecificSchema().toDisplay()));
        AcsLogUtil.logFine("Source specific name: " +
                (getSourceSpecificName() == null ? "" : getSourceSpecificName().toDisplay()));
        AcsLogUtil.logFine("-------------------------------------------------------------------");
    }

}
