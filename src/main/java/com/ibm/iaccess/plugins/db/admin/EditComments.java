/*
 * Shows a task panel that reads and rewrites the comment text of one SQL object. The constructors
 * record the object, the environment, a display name and a panel icon. show() then runs
 * validateObject, loads the current text with retrieveObjectComment by querying a QSYS2 catalog
 * view, and opens the panel with this bean as both its data bean and its listener. While the panel
 * is open, getComment and setComment carry the text between the panel and m_sComment, and
 * actionPerformed turns that text into a COMMENT ON statement through getScript, either running it
 * on COMPLETE or displaying it. m_maxLength must be settled before the panel opens, because
 * setComment checks the length against it.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.objects.RowPermission;
import com.ibm.iaccess.plugins.db.objects.SQLPackage;
import com.ibm.iaccess.plugins.db.objects.Sequence;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.objects.UserDefinedType;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.objects.XsrObject;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;

/** Edit the LONG_COMMENT (or REMARKS) of an sql object
 */
@Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class EditComments extends AuimlDataBean implements TaskActionListener {
    /**
     * Panel name passed to UserTaskManager, and reused as the key when show() sets the caption
     * text and caption image.
     */
    private static final String DIALOG_NAME = "Edit_Comments";

    /**
     * Panel element holding the comment text; actionPerformed stores it into the bean before
     * building the SQL to show.
     */
    private static final String COMMENTS = "COMMENTS";

    /**
     * Action command that actionPerformed compares against to display the generated SQL instead of
     * running it.
     */
    private static final String SHOW_SQL_BTN = "SHOW_SQL_BTN";

    /**
     * Element that show() hides, so the panel opens without a help button.
     */
    private static final String HELP_BTN = "HELP_BTN";

    // comment maximum
    public static final int MAX_COMMENT_LENGTH = 2000;

    // comment maximum for sequences
    public static final int MAX_SEQUENCE_COMMENT_LENGTH = 500;

    // comment being edited
    private String m_sComment = null;

    // max comment length for the object type
    private int m_maxLength = MAX_COMMENT_LENGTH;

    // used in the panel title and to display error messages:
    private String m_displayName = null;

    // panel icon associated with the Object's type:
    private String m_panelIcon = null;

    // object being edited:
    private DbObject m_dbObject = null;

    /** Construct panel for object
     * 
     * @param dbObject - object with comment to edit
     * @param env - environment to be used
     */
    public EditComments(DbObject dbObject, DBEnvironment env) {
        // m_env and m_utm are not declared here, so they come from the superclass. m_env must be
        // assigned before the next line, because getQualifiedDisplayName reads it.
        this.m_dbObject = dbObject;
        this.m_env = env;
        // The display name and icon are derived from the object itself, unlike the second
        // constructor, which takes both from the caller.
        this.m_displayName = m_dbObject.getQualifiedDisplayName(m_env);
        this.m_panelIcon = DbObject.getIconPath(m_dbObject.getType(), m_dbObject);
    }

    /** Setup panel with everything supplied.
     * 
     * @param dbObject - object being queried
     * @param displayName - formatted name of object
     * @param panelIcon - icon for the panel caption
     * @param env - environment to be used
     */
    public EditComments(DbObject dbObject, String displayName, String panelIcon, DBEnvironment env) {
        // Nothing is derived here: the caller's display name and icon are used as given for the
        // caption and messages.
        this.m_dbObject = dbObject;
        this.m_displayName = displayName;
        this.m_panelIcon = panelIcon;
        this.m_env = env;
    }

    /** Display the form. */
    public void show() {
        // The order matters: an unsupported type or a failed catalog query throws before any panel
        // is built. Each such exception is reported by the catch below, and nothing is opened.
        try {
            // make sure all preconditions are met:
            validateObject();
            // Get the current comment:
            retrieveObjectComment();
            // open the task panel window:
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", null, DIALOG_NAME,
                    new DataBean[] { this }, null, null, getClass().getClassLoader());
            // The caption combines the object's display name with the environment's system and
            // database text, using the generic title pattern from the message bundle.
            String title = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), m_displayName,
                    m_env.getSystemAndDBForPanelTitle());
            m_utm.setCaptionText(DIALOG_NAME, title);
            m_utm.setCaptionImageSrc(DIALOG_NAME, m_panelIcon);
            // This bean registers itself for both commit and task actions, so COMPLETE and
            // SHOW_SQL_BTN reach actionPerformed.
            m_utm.addCommitListener(this);
            m_utm.addTaskActionListener(this);

            m_utm.setShown(HELP_BTN, false);

            // Opens the panel. Comment text typed there flows back through setComment.
            m_utm.invoke();
        } catch (Exception e) {
            // Exceptions from any earlier step surface as a single error message built from
            // e.getMessage(), with no parent window.
            AcsMsgUtil.msg(
                    null,
                    new AcsMessage[] { new AcsMessage(
                            com.ibm.iaccess.base.AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, e.getMessage()) });
        }

    }// show

    /** Check whether the selected object supports a comment, and set the maximum comment length for its type
     * 
     * @throws Exception
     */
    private void validateObject() throws Exception {
        // Is object type supported?
        if (!isObjectTypeSupported(m_dbObject)) {
            // Rejects any object outside the types accepted by isObjectTypeSupported, before any
            // SQL is built.
            throw new Exception(Utils.mri("INVALID_OBJECT_TYPE_FOR_OPERATION"));
        }

        // sequence comments limited to 500
        if (m_dbObject instanceof Sequence) {
            // Sequences get a 500-character limit; every other supported type keeps the 2000
            // default. Because setComment validates against m_maxLength, this must run before the
            // panel can call it.
            m_maxLength = MAX_SEQUENCE_COMMENT_LENGTH;
        }
    }// validateObject

    /** get the comment from the sql object.
     * 
     * @throws Exception
     */
    private void retrieveObjectComment() throws Exception {

        // get the remarks from QSYS2 catalog tables:
        StringBuilder sbdSelect = new StringBuilder(250);
        // Tables, views and aliases are all looked up in SYSTABLES and read from REMARKS; every
        // other branch reads LONG_COMMENT from its own catalog view.
        if (m_dbObject instanceof Table || m_dbObject instanceof View || m_dbObject instanceof Alias) {
            sbdSelect.append("SELECT REMARKS FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSTABLES WHERE ");
            // The SQL schema name is preferred, and the system schema column is used only when the
            // object has no SQL schema. The name check below follows the same pattern, so an
            // object known only by system names is still found.
            if (m_dbObject.getSchema() != null) {
                sbdSelect.append("DBNAME = ").append(
                        m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA));
            } else {
                sbdSelect.append("SYS_DNAME = ").append(
                        m_dbObject.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_SCHEMA));
            }
            sbdSelect.append(" AND ");
            if (m_dbObject.getName() != null) {
                sbdSelect.append("NAME = ").append(
                        m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_NAME));
            } else {
                sbdSelect.append("SYS_TNAME = ").append(
                        m_dbObject.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_NAME));
            }
        }// Index
        else if (m_dbObject instanceof Index) {
            // Indexes use the same schema-then-name choice against SYSINDEXES, with the
            // system-name columns as the fallback.
            sbdSelect.append("SELECT REMARKS FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSINDEXES WHERE ");
            if (m_dbObject.getSchema() != null) {
                sbdSelect.append("DBNAME = ").append(
                        m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.INDEX_SCHEMA));
            } else {
                sbdSelect.append("SYS_IDNAME = ").append(
                        m_dbObject.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.SYSTEM_INDEX_SCHEMA));
            }
            sbdSelect.append(" AND ");
            if (m_dbObject.getName() != null) {
                sbdSelect.append("NAME = ").append(
                        m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.INDEX_NAME));
            } else {
                sbdSelect.append("SYS_IXNAME = ").append(
                        m_dbObject.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.SYSTEM_INDEX_NAME));
            }
        } 
        // Routine
        else if (m_dbObject instanceof Routine) {
            // A routine is matched on its specific name first, since that identifies a single
            // routine in a schema even when several routines share one routine name.
            Routine rout = (Routine) m_dbObject;
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSROUTINE WHERE ROUTINE_SCHEMA = ")
                    .append(m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA));
            if (rout.getSpecificName() != null) {
                sbdSelect.append(" AND SPECNAME = ").append(
                        rout.getSpecificName().toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.SPECIFIC_NAME));
            } else if (rout.getName() != null) {
                sbdSelect.append(" AND RTNNAME = ").append(
                        rout.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.ROUTINE_NAME));
            } else {
                // When neither name is set, no name predicate is added, so the query filters only
                // on schema (and type), and the first matching row is taken below.
                AcsLogUtil.logFine("WARNING!  Routine object with no name set!");
            }
            // Type code "FU" restricts the match to functions and "PR" to procedures; any other
            // code adds no type filter.
            if (rout.getType().equals("FU")) {
                sbdSelect.append(" AND RTNTYPE = 'FUNCTION' ");
            } else if (rout.getType().equals("PR")) {
                sbdSelect.append(" AND RTNTYPE = 'PROCEDURE' ");
            }
        }
        // Trigger
        else if (m_dbObject instanceof Trigger) {
            // Triggers are matched on schema and name only, with no system-name fallback.
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSTRIGGER WHERE TRIGGER_SCHEMA = ")
                    .append(m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA))
                    .append(" AND TRIGGER_NAME = ")
                    .append(m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_NAME));
        }
        // Sequence
        else if (m_dbObject instanceof Sequence) {
            // Sequences use the same schema-then-name choice with the system-name columns as the
            // fallback, reading the comment that validateObject limits to 500 characters.
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSSEQUENCES WHERE ");
            if (m_dbObject.getSchema() != null) {
                sbdSelect.append("SEQSCHEMA = ").append(
                        m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_SCHEMA));
            } else {
                sbdSelect.append("SYSSSCHEMA = ").append(
                        m_dbObject.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SYSTEM_SEQ_SCHEMA));
            }
            sbdSelect.append(" AND ");
            if (m_dbObject.getName() != null) {
                sbdSelect.append("SEQNAME = ").append(
                        m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_NAME));
            } else {
                sbdSelect.append("SYSSNAME = ").append(
                        m_dbObject.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SYSTEM_SEQ_NAME));
            }
        } else if (m_dbObject instanceof SQLPackage) {
            // SQL packages follow the same pattern against SYSPACKAGE, with the system package
            // schema and name as fallbacks.
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSPACKAGE WHERE ");
            if (m_dbObject.getSchema() != null) {
                sbdSelect.append("PACKAGE_SCHEMA = ").append(
                        m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.PACKAGE_SCHEMA));
            } else {
                sbdSelect.append("SYSTEM_PACKAGE_SCHEMA = ").append(
                        m_dbObject.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PACKAGE_SCHEMA));
            }
            sbdSelect.append(" AND ");
            if (m_dbObject.getName() != null) {
                sbdSelect.append("PACKAGE_NAME = ").append(
                        m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.PACKAGE_NAME));
            } else {
                sbdSelect.append("SYSTEM_PACKAGE_NAME = ").append(
                        m_dbObject.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PACKAGE_NAME));
            }
        } else if (m_dbObject instanceof UserDefinedType) {
            // User-defined types follow the same pattern against SYSTYPES, with the system type
            // schema and name as fallbacks.
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSTYPES WHERE ");
            if (m_dbObject.getSchema() != null) {
                sbdSelect.append("USER_DEFINED_TYPE_SCHEMA = ").append(
                        m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_SCHEMA));
            } else {
                sbdSelect.append("SYSTEM_TYPE_SCHEMA = ").append(
                        m_dbObject.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTYPES.SYSTEM_TYPE_SCHEMA));
            }
            sbdSelect.append(" AND ");
            if (m_dbObject.getName() != null) {
                sbdSelect.append("USER_DEFINED_TYPE_NAME = ").append(
                        m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_NAME));
            } else {
                sbdSelect.append("SYSTEM_TYPE_NAME = ").append(
                        m_dbObject.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSTYPES.SYSTEM_TYPE_NAME));
            }
        } else if (m_dbObject instanceof Constraint) {
            // Constraints are matched on SQL schema and name only.
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSCST WHERE CONSTRAINT_SCHEMA = ")
                    .append(m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA))
                    .append(" AND CONSTRAINT_NAME = ")
                    .append(m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME));
        } else if (m_dbObject instanceof GlobalVariable) {
            // Global variables are matched on SQL schema and name only.
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSVARIABLES WHERE VARIABLE_SCHEMA = ")
                    .append(m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_SCHEMA))
                    .append(" AND VARIABLE_NAME = ")
                    .append(m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_NAME));
        } else if (m_dbObject instanceof XsrObject) {
            // XSR objects are matched on their schema and name only.
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("XSROBJECTS WHERE XSROBJECTSCHEMA = ")
                    .append(m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA))
                    .append(" AND XSROBJECTNAME = ")
                    .append(m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_XSROBJECTS.XSROBJECTNAME));
        } else if (m_dbObject instanceof RowPermission) {
            // Row permissions and column masks (next branch) both live in SYSCONTROLS and are
            // matched by RCAC schema and name.
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSCONTROLS WHERE RCAC_SCHEMA = ")
                    .append(m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA))
                    .append(" AND RCAC_NAME = ")
                    .append(m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_NAME));
        } else if (m_dbObject instanceof ColumnMask) {
            sbdSelect.append("SELECT LONG_COMMENT FROM QSYS2").append(m_env.getSeparator())
                    .append("SYSCONTROLS WHERE RCAC_SCHEMA = ")
                    .append(m_dbObject.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA))
                    .append(" AND RCAC_NAME = ")
                    .append(m_dbObject.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_NAME));
        } 

        // The finished query is logged at fine level.
        AcsLogUtil.logFine("Comment query: " + sbdSelect.toString());

        // Query for comment:
        Statement stmt = null;
        // The finally block closes the statement both when the query succeeds and when it throws.
        try {
            stmt = m_env.getConnection().createStatement();
            ResultSet rs = stmt.executeQuery(sbdSelect.toString());
            if (rs.next()) {
                // A null comment becomes "", so an object that was never commented opens with an
                // empty field and produces IS '' if saved unchanged.
                m_sComment = rs.getString(1) == null ? "" : rs.getString(1);
            } else {
                // No catalog row means the object could not be found. The exception names the
                // object, and show() reports it without opening the panel.
                throw new Exception(MessageFormat.format(Utils.mri("COULD_NOT_RETRIEVE_DATA"), m_displayName));
            }
        } finally {
            Utils.closeStmt(stmt);
        }

    }// retrieveObjectComment

    /** Handles panel events: (not Commit) COMPLETE, SHOW_SQL_BTN
     * 
     * Input: TaskActionEvent
     */
    public void actionPerformed(TaskActionEvent event) {
        // COMPLETE runs the statement, while SHOW_SQL_BTN only displays it; any other command is
        // ignored.
        String sCommand = event.getActionCommand();

        // COMPLETE - run the generated SQL:
        if (sCommand.equals("COMPLETE")) {
            try {
                // A false result from execute is treated as a failure just like an exception: both
                // fall into the catch below.
                if (!getScript().execute(true)) {
                    throw new IllegalUserDataException();
                }
            } catch (Exception e) {
                // Whatever failed is shown to the user. A new IllegalUserDataException then tells
                // the framework to keep the task open, so the user can correct the text and retry.
                AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utm);
                msg.display();
                // Tell caller to not end the task:
                throw new IllegalUserDataException();
            }
        } else if (sCommand.equals(SHOW_SQL_BTN)) {
            // The panel's current text is copied into the bean first; otherwise the displayed SQL
            // would use the comment as it was before editing.
            try {
                // grab user updates
                m_utm.storeElement(COMMENTS);
            } catch (Exception e) {
                // If storing the field throws, Show SQL does nothing further, and no message is
                // raised here.
                return;
            }

            // show script in a dialog:
            try {
                // The script is displayed relative to the panel's Swing container; any failure is
                // reported but leaves the panel open.
                getScript().show(getSwingContainer());
            } catch (Exception e) {
                AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utm);
                msg.display();
            }
        }// SHOW_SQL_BTN
    }// actionPerformed

    /** Generate the SQL to modify the comment
     * 
     * @return an operation that will modify the comment
     * @throws Exception
     */
    private Script getScript() throws Exception {
        // build script:
        StringBuilder sbdSQL = new StringBuilder(250);
        // The statement takes the form COMMENT ON <keyword> <name> IS '<text>'. The keyword is
        // chosen below from the same set of types as isObjectTypeSupported.
        sbdSQL.append("COMMENT ON ");
        // Views take the TABLE keyword, just as tables do.
        if (m_dbObject instanceof Table || m_dbObject instanceof View) {
            sbdSQL.append("TABLE ");
        } else if (m_dbObject instanceof Alias) {
            sbdSQL.append("ALIAS ");
        } else if (m_dbObject instanceof ColumnMask) {
            sbdSQL.append("MASK ");
        } else if (m_dbObject instanceof Index) {
            sbdSQL.append("INDEX ");
        } else if (m_dbObject instanceof UserDefinedType) {
            sbdSQL.append("TYPE ");
        } else if (m_dbObject instanceof Routine) {
            // Routines are addressed by specific name, which matches the specific name used when
            // the object name is formatted below.
            sbdSQL.append("SPECIFIC ROUTINE ");
        } else if (m_dbObject instanceof RowPermission) {
            sbdSQL.append("PERMISSION ");
        } else if (m_dbObject instanceof SQLPackage) {
            sbdSQL.append("PACKAGE ");
        } else if (m_dbObject instanceof Sequence) {
            sbdSQL.append("SEQUENCE ");
        } else if (m_dbObject instanceof Trigger) {
            sbdSQL.append("TRIGGER ");
        } else if (m_dbObject instanceof Constraint) {
            sbdSQL.append("CONSTRAINT ");
        } else if (m_dbObject instanceof GlobalVariable) {
            sbdSQL.append("VARIABLE ");
        } else if (m_dbObject instanceof XsrObject) {
            sbdSQL.append("XSROBJECT ");
        }

        // Aliases supply their own database-qualified name, while every other type is formatted by
        // NameTools from a name and a schema.
        if (m_dbObject instanceof Alias) {
            sbdSQL.append(((Alias) m_dbObject).getDatabaseQualifiedNameForSQL(m_env));
        } else {
            // Routines use their specific name; other objects use their SQL name, or the system
            // name when that is null. The schema falls back the same way: an object with no SQL
            // names, system name X and system schema S is formatted from X and S.
            sbdSQL.append(NameTools.formatObjectNameForSQL(
                    (m_dbObject instanceof Routine ? ((Routine) m_dbObject).getSpecificName()
                            : (m_dbObject.getName() == null ? m_dbObject.getSystemName() : m_dbObject.getName())),
                    (m_dbObject.getSchema() == null ? m_dbObject.getSystemSchema() : m_dbObject.getSchema()), m_env));
        }
        // The text is passed through Utils.formatLiteralValueForCommand before being wrapped in
        // quotes. For example, a table commented Sales data yields COMMENT ON TABLE <name> IS
        // 'Sales data'.
        sbdSQL.append(" IS '").append(Utils.formatLiteralValueForCommand(m_sComment)).append("'");

        // create ScriptOperation:
        ScriptOperation operation = new ScriptOperation(0, 0, sbdSQL.toString(), true,
                        Utils.mri("SETTING_COMMENT_TEXT_FOR", m_displayName), m_env);

        // Put operation in Script object:
        return new Script(operation);
    }// getScript

    /** Setter for the comment, in case already obtained by the caller
     * 
     * @param comment - comment text
     * @throws IllegalUserDataException if the comment is not valid
     */
    public void setComment(String comment) throws IllegalUserDataException {
        // Validates the text against the limit for the object type and keeps the returned value.
        // For a sequence, text longer than 500 characters is checked against that limit rather
        // than 2000, and an IllegalUserDataException leaves the stored comment unchanged.
        m_sComment = Utils.validateTextOrComment(comment, m_maxLength, m_env);
    }// setComment

    /** Getter for the comment the user enters.
     * 
     * @return the comment entered (for the object) by the user
     */
    public String getComment() {
        // Returns the text loaded from the catalog ("" when the catalog held null) until
        // setComment replaces it.
        return m_sComment;
    }// getComment

    /** Test whether the given object type supports comments and can be used with this class
     * 
     * @param dbObject - DbObject to be tested
     * @return whether the object type is supported
     */
    public static boolean isObjectTypeSupported(DbObject dbObject) {
        // Public and static, so callers can test an object before constructing the panel. It
        // accepts 14 types, and each has a branch both in the catalog query and in getScript.
        return dbObject instanceof Alias ||
                dbObject instanceof ColumnMask ||
                dbObject instanceof Index || dbObject instanceof Routine || dbObject instanceof Table
                || dbObject instanceof View || dbObject instanceof XsrObject || dbObject instanceof Trigger
                || dbObject instanceof RowPermission || dbObject instanceof Sequence
                || dbObject instanceof SQLPackage || dbObject instanceof GlobalVariable
                || dbObject instanceof UserDefinedType || dbObject instanceof Constraint;
    }// isObjectTypeSupported

}// class EditComments
