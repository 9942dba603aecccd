package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.objects.PrimaryKey;
import com.ibm.iaccess.plugins.db.objects.Procedure;
import com.ibm.iaccess.plugins.db.objects.RowPermission;
import com.ibm.iaccess.plugins.db.objects.Sequence;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.objects.UniqueKey;
import com.ibm.iaccess.plugins.db.objects.UserDefinedType;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.objects.XsrObject;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/**
 * Generates SQL for a list of database objects
 *
 */
public class GenerateSql extends AuimlDataBean implements Constants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener {

    private DbObjectList m_list = null;

    private Properties m_jdbcProperties = null;

    private UserTaskManager m_utmOfInvoker = null;

    private boolean m_bResultsInRss = true;

    private boolean m_bShowOutputTab = true;

    private String[] m_outputRadioButtons = new String[0];

    private Schema m_as400FileSchema = null;

    /**
     * Common view of one generation run: generate returns whether any script was produced, and the
     * counts and failure list feed the messages shown afterwards.
     */
    private interface Generator {
        boolean generate(UserTaskManager utm, boolean bInvokedFromCli, boolean bAS400DbFile);
        boolean wasSuccessful();
        int getObjectCount();
        int getSuccessCount();
        int getFailureCount();
        ArrayList<AcsPair<String, String>> getFailures();
        Script getScript();
    }

    /*
     * Sort the objects for which to generate SQL into an order
     * that makes semantic sense.
     */
    private void sortDbObjectList()
    {
        // A single object needs no ordering; an empty list falls through and is rebuilt empty.
        if (m_list == null  || m_list.size() == 1) {
            return;
        }

        AcsLogUtil.logFine("Sorting list of objects for Generate SQL processing...");

        // #1. Create temp lists for the object types
        DbObjectList udts = new DbObjectList();
        DbObjectList seqs = new DbObjectList();
        DbObjectList tables = new DbObjectList();
        DbObjectList histTables = new DbObjectList();
        DbObjectList sysTempTables = new DbObjectList();
        DbObjectList mqTables = new DbObjectList();
        DbObjectList primKeys = new DbObjectList();
        DbObjectList uniqKeys = new DbObjectList();
        DbObjectList foreignKeys = new DbObjectList();
        DbObjectList checkConst = new DbObjectList();
        DbObjectList indexes = new DbObjectList();
        DbObjectList views = new DbObjectList();
        DbObjectList xsrs = new DbObjectList();
        DbObjectList aliases = new DbObjectList();
        DbObjectList funcs = new DbObjectList();
        DbObjectList glbVariabes = new DbObjectList();
        DbObjectList sprocs = new DbObjectList();
        DbObjectList sqlTriggers = new DbObjectList();
        DbObjectList txtIdxs = new DbObjectList();
        DbObjectList rowPerms = new DbObjectList();
        DbObjectList colMasks = new DbObjectList();
        DbObjectList schemas = new DbObjectList();


        // #2. Iterate over dbObjectList and place objects in appropriate temp list
        for (DbObject obj : m_list) {

            // MQ tables are tested first, then history, then system temporal tables, so a table
            // matching more than one of these lands in the first group that matches.
            if (obj instanceof Table) {
                if ((obj.getType().equals("MQ"))){
                    mqTables.add(obj);

                } else if (((Table) obj).isHistoryTable()) {
                    histTables.add(obj);

                } else if (((Table) obj).isSystemTemporalTable()) {
                    sysTempTables.add(obj);

                } else {
                    tables.add(obj);
                }

            } else if (obj instanceof Index) {
                indexes.add(obj);

            } else if (obj instanceof View) {
                views.add(obj);

            } else if (obj instanceof XsrObject) {
                xsrs.add(obj);

            } else if (obj instanceof Alias) {
                aliases.add(obj);

            } else if (obj instanceof Trigger && ((Trigger)obj).isSQLTrigger()) {
                sqlTriggers.add(obj);

            } else if (obj instanceof PrimaryKey) {
                primKeys.add(obj);

            } else if (obj instanceof UniqueKey) {
                uniqKeys.add(obj);

            } else if (obj instanceof ForeignKey) {
                foreignKeys.add(obj);

            } else if (obj instanceof CheckConstraint) {
                checkConst.add(obj);

            } else if (obj instanceof UserDefinedType) {
                udts.add(obj);

            } else if (obj instanceof Function) {
                funcs.add(obj);

            } else if (obj instanceof Procedure) {
                sprocs.add(obj);

            } else if (obj instanceof Sequence) {
                seqs.add(obj);

            } else if (obj instanceof GlobalVariable) {
                glbVariabes.add(obj);

            } else if (obj instanceof Schema) {
                schemas.add(obj);

            } else if (obj instanceof OmniFindTextIndex) {
                txtIdxs.add(obj);

            } else if (obj instanceof RowPermission) {
                rowPerms.add(obj);

            } else if (obj instanceof ColumnMask) {
                colMasks.add(obj);
            }
        }

        // #2.1 Check for OmniFind Index and view for same object, if both were selected, remove view
        if ( txtIdxs.size() > 0 && views.size() > 0 ) {
            for (DbObject txtIdx : txtIdxs) {
                for (DbObject view : views) {
                    if ( view.getSchema().equals(txtIdx.getSchema()) && view.getName().equals(txtIdx.getName())) {
                        AcsLogUtil.logFine(
                                    "Warning: Removing view " +
                                    view.getQualifiedDisplayName(m_env) +
                                    " from list of objects for which to generate SQL because the " +
                                    "associated OmniFind text index is also in the list"
                                    );
                        // Breaking right after the remove keeps the loop from going on over a list
                        // just changed; each text index removes at most one view.
                        views.remove(view);
                        break;
                    }
                }
            }
        }

        // #3. Iterate over temp lists and sort in display name order
        schemas.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        udts.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        seqs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        histTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        sysTempTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        tables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        mqTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        primKeys.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        uniqKeys.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        foreignKeys.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        checkConst.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        indexes.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        views.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        xsrs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        aliases.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        funcs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        glbVariabes.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        sprocs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        sqlTriggers.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        txtIdxs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        rowPerms.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        colMasks.sort(DbObjectList.SortAttribute.DISPLAY_NAME);


        // #4. Concatenate sorted temp lists to the main list
        m_list.clear();

        // SchemaObjs
        m_list.append(schemas);
        // UDT, Seq
        m_list.append(udts);
        m_list.append(seqs);

        // Tables
        m_list.append(tables);
        // History tables come before system temporal tables, so the history table already exists
        // when its temporal table refers to it.
        m_list.append(histTables);
        m_list.append(sysTempTables);
        m_list.append(mqTables);

        // Primary and unique keys precede foreign keys, which need the keys they reference.
        m_list.append(primKeys);
        m_list.append(uniqKeys);
        m_list.append(foreignKeys);
        m_list.append(checkConst);
        m_list.append(indexes);
        m_list.append(views);
        m_list.append(aliases);
        m_list.append(funcs);
        m_list.append(glbVariabes);
        m_list.append(sprocs);
        m_list.append(sqlTriggers);
        m_list.append(xsrs);
        m_list.append(txtIdxs);
        m_list.append(rowPerms);
        m_list.append(colMasks);

        AcsLogUtil.logFine("Generate SQL: " + m_list.size() + " selected objects");
    }


    /**
     * Checks the chosen output before any work starts; false means the user was sent back to the
     * Output tab and nothing is generated.
     */
    private boolean finalVerification()
    {
        if (m_bShowOutputTab) {
            String strFileType = getInternalNameFromDescriptorList(getFileTypeList(), getFileType());

            try {
                // Output to the editor needs no checks.
                if (!isWriteToFile()) {
                    return true;

                } else if (strFileType.equals("AS400_DATABASE_FILE")) {
                    if (m_as400FileSchema == null) {
                        throw new Exception(Utils.mri("SCHEMA_MUST_BE_SPECIFIED"));
                    }

                    // The target schema must exist and be usable with *USE authority; a failure
                    // throws and is reported by the catch below.
                    Utils.checkSchema(m_env, m_as400FileSchema.getSystemName(), "*USE");

                    if (getAS400FileNameObject() == null) {
                        throw new Exception(Utils.mri("FILE_NAME_REQUIRED"));
                    }

                    if (getAS400FileMemberObject() == null) {
                        throw new Exception(Utils.mri("FILE_PARTITION_REQUIRED"));
                    }

                    return true;

                } else if (strFileType.equals("PC_FILE")) {
                    AcsFile file = new AcsFile(getPcFileName());

                    if (!file.getParentFile().exists()) {
                        // User must correct the error before continuing
                        m_utm.setSelected("Output_Tab", true);
                        new AuimlTaskMessage(
                                    MessageFormat.format(Utils.mri("DIRECTORY_DOES_NOT_EXIST"), file.getParent()),
                                    3,
                                    0,
                                    m_env, m_utm
                                    ).display();

                        return false;

                    } else if (!file.exists() || isAppend()) {
                        return true;
                    }

                    // A file with the given name already exists; ask whether to replace it
                    int nResultButton = new AuimlTaskMessage(
                                MessageFormat.format(Utils.mri("FILE_ALREADY_EXISTS_PROMPT"), getPcFileName()),
                                3,
                                3,
                                m_env, m_utm
                                ).display();

                    // Button result 3 is taken as consent to replace the existing file.
                    if (nResultButton == 3) {
                        return true;
                    }

                    // Return control to the "Output" tab
                    m_utm.setSelected("Output_Tab", true);
                    return false;

                } else {
                    return true;
                }

            } catch (Exception e) {
                // Error: return control to the "Output" tab
                m_utm.setSelected("Output_Tab", true);
                // Any exception from the checks, including the missing-field ones above, is shown
                // to the user and aborts generation.
                new AuimlTaskMessage(e, 1, null, 0, m_env, m_utm).display();
                return false;
            }
        }

        // With no Output tab there is nothing to check, so generation always goes ahead.
        return true;
    }


    /*
     * Generate SQL for the selected objects off the EDT and then show
     * the script or write it to the chosen output
     */
    private void processList()
    {
        if (!finalVerification()) {
            return;
        }

        // Perform this action off the EDT
        AcsGuiUtils.runOffEDT( new Runnable() {

            public void run() {
                try {
                    // A null own task manager means there is no dialog of our own, so progress and
                    // messages go to the invoker's task manager.
                    boolean bInvokedFromCli = m_utm != null ? false : true;
                    boolean bAS400DbFile = false;

                    String strFileType = getInternalNameFromDescriptorList(getFileTypeList(), getFileType());

                    if (!bInvokedFromCli && m_bShowOutputTab) {
                        // The script opens in the editor when no radio choice is recorded or the
                        // first choice is the open option; any other first choice writes to a file
                        // instead.
                        m_bResultsInRss = m_outputRadioButtons == null || m_outputRadioButtons.length == 0 || m_outputRadioButtons[0].equals("Output_Tab.DBG_RADIO_OUTPUT_OPEN") ? true : false;
                        bAS400DbFile = isWriteToFile() && strFileType.equals("AS400_DATABASE_FILE");
                    }

                    UserTaskManager utmTemp = bInvokedFromCli ? m_utmOfInvoker : m_utm;
                    UserTaskManager utm = initializeProgressBar(utmTemp);

                    Generator generator = getGenerator();
                    boolean bGenerated = generator.generate(utmTemp, bInvokedFromCli, bAS400DbFile);

                    // Display failure information
                    if (generator.getFailureCount() > 0) {
                        // Level 1 is used when every object failed and level 3 when only some did,
                        // so a partial result still counts as usable output.
                        int nErrorLevel = generator.getFailureCount() == generator.getObjectCount() ? 1 : 3;
                        // Show the message over the progress bar if it is still up
                        UserTaskManager utmMsg = utm != null && utm.isInvoked() ? utm : utmTemp;

                        // A return value of 3 from this message is taken as the request to see
                        // details, which opens the per-object failure list.
                        if (new AuimlTaskMessage(
                                    Utils.mri(AcsMriKeys_db.MSG_GENERATE_SQL_ERRORS, String.format("%,d", generator.getFailureCount())),
                                    nErrorLevel,
                                    10,
                                    m_env, utmMsg
                                    ).display() == 3) {
                            displayFailures(generator);
                        }
                    }


                    if (bGenerated) {
                        if (m_bResultsInRss) {
                            // Show the generated script
                            if (refreshProgressBarStepOverview(Utils.mri("LOADING_RUN_SQL_SCRIPTS"))) {
                                generator.getScript().show(false, false, null);
                            }

                        } else {
                            if (m_bShowOutputTab && strFileType.equals("PC_FILE")) {
                                if (!saveScriptToPcFile(generator.getScript())) {
                                    // Throwing here skips the status report and the dispose below,
                                    // leaving the dialog open; the finally block still removes the
                                    // progress bar.
                                    throw new RuntimeException("Failed to save generated SQL to PC file");
                                }
                            }

                            if (m_utmOfInvoker != null  && m_bShowOutputTab) {
                                // Report how many objects were written to the file
                                String strSuccess = String.valueOf(generator.getSuccessCount());
                                // The total is successes plus failures, not the object count, so
                                // it is the number of objects actually attempted.
                                String strTotal = String.valueOf(generator.getSuccessCount() + generator.getFailureCount());
                                String strMsg = null;

                                if (strFileType.equals("AS400_DATABASE_FILE")) {
                                    strMsg = MessageFormat.format(
                                                Utils.mri("STATUS_WRITE_AS400_FILE"),
                                                strSuccess,
                                                strTotal,
                                                getAS400FileMember(),
                                                getAS400FileSchema() + m_env.getSeparator() + getAS400FileName()
                                                );
                                } else {
                                    strMsg = MessageFormat.format(
                                                Utils.mri("GENERATE_SQL_WRITE_PC_FILE_STATUS"),
                                                strSuccess,
                                                strTotal,
                                                getPcFileName()
                                                );
                                }

                                refreshParent(m_utmOfInvoker, strMsg);
                            }
                        }

                        // The dialog is disposed only after the output was produced, so a failed
                        // generation keeps it open for another attempt.
                        if (m_utm != null && m_utm.isInvoked()) {
                            m_utm.dispose();
                        }
                    }

                } catch ( Exception e ) {
                    Utils.logException("Exception in GenerateSql", e);
                } finally {
                    // Runs on every path, including exceptions, so the progress bar never outlives
                    // the job.
                    destroyProgressBar();
                }
            }  // run
        });  // AcsGuiUtils.runOffEDT
    }



    /**
     * Shows each failure as a row of object name and SQL code in a two-column list.
     */
    private void displayFailures(Generator generator) {
        ArrayList<AcsPair<String, String>> aFailures = generator.getFailures();
        ColumnDescriptor[] aColDescs = new ColumnDescriptor[2];
        aColDescs[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_NAME), true);
        aColDescs[0].setDefaultWidth(50);
        aColDescs[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_SQL_CODE), true);
        aColDescs[1].setDefaultWidth(15);

        // One row for each failure; an empty failure list gives an empty table.
        ItemDescriptor[][] aItemDescs = new ItemDescriptor[aFailures.size()][2];

        for (int i = 0; i < aFailures.size(); i++) {
            AcsPair<String, String> pair = aFailures.get(i);
            aItemDescs[i][0] = new ItemDescriptor(newDescriptorName(), pair.getKey());
            aItemDescs[i][1] = new ItemDescriptor(newDescriptorName(), pair.getValue());
        }

        new ObjectLister(
                    m_env, m_utm,
                    Utils.mri(AcsMriKeys_db.TITLE_GENERATE_SQL_FAILURE_DETAILS),
                    null,
                    false,
                    "NONE",
                    aColDescs,
                    aItemDescs
                    ).show();
    }



    /**
     * A null value is bound as a VARCHAR null instead of calling setString with null.
     */
    private synchronized void setParameter(CallableStatement callableStatement, int nParameterIndex, String strParameter) throws SQLException
    {
        AcsLogUtil.logFine( String.format("Parameter %1$d: %2$s", nParameterIndex, strParameter));

        if (strParameter == null) {
            callableStatement.setNull(nParameterIndex, Types.VARCHAR);
        } else {
            callableStatement.setString(nParameterIndex, strParameter);
        }
    }


    private synchronized void setParameter(CallableStatement callableStatement, int nParameterIndex, int nParameter) throws SQLException
    {
        AcsLogUtil.logFine( String.format("Parameter %1$d: %2$d", nParameterIndex, nParameter));
        callableStatement.setInt(nParameterIndex, nParameter);
    }


    private synchronized void setParameterReplace(CallableStatement callableStatement, int nParameterIndex, boolean bAllowAppend, boolean bForceReplace) throws Exception
    {
        // Sends "1" (replace) unless appending is both allowed by the caller and selected by the
        // user; a forced replace wins over both.
        setParameter(callableStatement, nParameterIndex, bForceReplace || !bAllowAppend || !isAppend() ? "1" : "0");
    }


    private synchronized void setParameterFormatting(CallableStatement callableStatement, int nParameterIndex, boolean bForceFormatting) throws Exception
    {
        setParameter(callableStatement, nParameterIndex, bForceFormatting || isFormatStatements() ? "1" : "0");
    }


    private synchronized void setParameterDateFormat(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        // JDBC properties default to ISO when no date format is set, upper-cased with the English
        // locale so the result does not depend on the user's locale.
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("date format", "iso").toUpperCase(Locale.ENGLISH) : (String) getUserObjectFromDescriptorList(getDateFormatList(), getDateFormat());
        setParameter(callableStatement, nParameterIndex, strArg);
    }

    private synchronized void setParameterDateSeparator(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("date separator", "-") : (String) getUserObjectFromDescriptorList(getDateSeparatorList(), getDateSeparator());
        setParameter(callableStatement, nParameterIndex, strArg);
    }

    private synchronized void setParameterTimeFormat(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("time format", "iso").toUpperCase(Locale.ENGLISH) : (String) getUserObjectFromDescriptorList(getTimeFormatList(), getTimeFormat());
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterTimeSeparator(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("time separator", ".") : (String) getUserObjectFromDescriptorList(getTimeSeparatorList(), getTimeSeparator());
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterDecimalPoint(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("decimal separator", ".") : (String) getUserObjectFromDescriptorList(getDecimalSeparatorList(), getDecimalSeparator());
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterSqlStandard(CallableStatement callableStatement, int nParameterIndex, boolean bUseClMode) throws Exception
    {
        // CL mode always sends "0"; otherwise ANSI/ISO gives "2", system extensions "0", and
        // anything else "1".
        String strArg = bUseClMode ? "0" : (isStandardAnsiIso() ? "2" : isAS400Extensions() ? "0" : "1");
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterNaming(CallableStatement callableStatement, int nParameterIndex, boolean bUseClMode) throws Exception
    {
        // In CL mode only a "naming" property of "system", ignoring case and blanks, gives "SYS";
        // any other value, or none, gives "SQL".
        String strArg = bUseClMode ? (m_jdbcProperties.getProperty("naming", "sql").trim().equalsIgnoreCase("system") ? "SYS" : "SQL") : (String) getUserObjectFromDescriptorList(getNamingConventionList(), getNamingConvention());
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterCommentStatements(CallableStatement callableStatement, int nParameterIndex, boolean bForceDdl) throws Exception
    {
        // Comments are written only when Db2 family standard, system extensions and
        // comments-and-labels are all selected, unless DDL is forced.
        setParameter(callableStatement, nParameterIndex, bForceDdl || (isStandardDb2Family() && isAS400Extensions() && isCommentsAndLabels()) ? "1" : "0");
    }


    private synchronized void setParameterLabelStatements(CallableStatement callableStatement, int nParameterIndex, boolean bForceDdl) throws Exception
    {
        setParameter(callableStatement, nParameterIndex, bForceDdl || (isStandardDb2Family() && isAS400Extensions() && isCommentsAndLabels()) ? "1" : "0");
    }


    private synchronized void setParameterDropStatements(CallableStatement callableStatement, int nParameterIndex, boolean bForceDdl) throws Exception
    {
        setParameter(callableStatement, nParameterIndex, bForceDdl || isDropStatements() ? "1" : "0");
    }



}
