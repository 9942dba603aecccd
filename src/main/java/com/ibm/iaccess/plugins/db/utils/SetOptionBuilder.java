/*
 * Backs a dialog where the user picks SQL SET OPTION values for a database object and turns the
 * picks into one SET OPTION statement. Each option is held as the text shown in its control,
 * paired with a descriptor list that maps that text to the keyword value written out. The OPTION
 * enum records each option's keyword, its control name and whether the current object and release
 * allow it; show() and getSpecifiedOptions() both recompute those flags before use.
 * initializeControlData() sets every option to the not-specified text, and initializeSelections()
 * can then load a routine's current values from a catalog query. getStatement() keeps only
 * allowed, specified options, and verifyChanges() checks the three decimal-result numbers against
 * each other before the dialog commits.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n") 
     
/**
 * This dialog allows the user to build a SET OPTION statement.
 */
public class SetOptionBuilder
extends AuimlDataBean
implements TaskActionListener
{
    /**
     * Serves as the panel name when the task manager is built and as the element whose caption is
     * set to the system and database title.
     */
    protected static final String DIALOG_NAME         = "DBF_Set_Option_Builder";

    /**
     * DATE_GROUP and TIME_GROUP name the container controls for the format and separator pairs;
     * initializeControls() hides a group only when both of its options are disallowed.
     */
    protected static final String DATE_GROUP          = "DATE_GROUP";
    protected static final String TIME_GROUP          = "TIME_GROUP";

    /**
     * The user object of the first descriptor in every list below, where it appears as the same
     * literal text, so getOption() and buildDecfloatResultOption() can tell "left at default"
     * apart from a real value.
     */
    protected static final String OPTION_NOT_SPECIFIED = "_OPTION_NOT_SPECIFIED_";

    /**
     * These four hold resource text loaded in the constructor and serve two roles: labels in the
     * lists, and values compared against what the user picked, for example in getOption() and
     * setDefaultSchema().
     */
    public final String NOT_SPECIFIED;
    public final String YES;
    public final String NO;
    public final String NONE;

    /**
     * Each option has a pair of fields: the String holds the text currently shown in its control,
     * not the keyword, and the ValueDescriptor array holds the choices pairing that text with the
     * keyword. getOption() relies on the text matching a descriptor to find the keyword.
     */
    private  String            m_sIsolationLevel;
    private  ValueDescriptor[] m_vdIsolationLevel;

    private  String            m_sDebugView;
    private  ValueDescriptor[] m_vdDebugView;

    /**
     * The default schema list also carries the user's schemas, whose user objects getOption()
     * treats as Schema, and the text can be typed in and is normalized by setDefaultSchema().
     */
    private  String            m_sDefaultSchema;
    private  ValueDescriptor[] m_vdDefaultSchema;

    private  String            m_sUseForDynamic;
    private  ValueDescriptor[] m_vdUseForDynamic;

    private  String            m_sSQLPath;
    private  ValueDescriptor[] m_vdSQLPath;

    private  String            m_sNamingConvention;
    private  ValueDescriptor[] m_vdNamingConvention;

    /**
     * No list entry exists for a real release, so any release kept here is free text validated by
     * setTargetRelease() and written through the literal formatter in getOption().
     */
    private  String            m_sTargetRelease;
    private  ValueDescriptor[] m_vdTargetRelease;

    private  String            m_sAllowCopyData;
    private  ValueDescriptor[] m_vdAllowCopyData;

    private  String            m_sAllowRowBlocking;
    private  ValueDescriptor[] m_vdAllowRowBlocking;

    private  String            m_sSQLRules;
    private  ValueDescriptor[] m_vdSQLRules;

    private  String            m_sSystemTime;
    private  ValueDescriptor[] m_vdSystemTime;

    private  String            m_sDecFloatRoundingMode;
    private  ValueDescriptor[] m_vdDecFloatRoundingMode;
    private  String            m_sSortSequence;
    private  ValueDescriptor[] m_vdSortSequence;
    private  String            m_sLanguageID;
    private  ValueDescriptor[] m_vdLanguageID;

    private  String            m_sUserProfile;
    private  ValueDescriptor[] m_vdUserProfile;
    private  String            m_sDynamicUserProfile;
    private  ValueDescriptor[] m_vdDynamicUserProfile;

    private  String            m_sCloseSQLCursor;
    private  ValueDescriptor[] m_vdCloseSQLCursor;
    private  String            m_sGenerateOutput;
    private  ValueDescriptor[] m_vdGenerateOutput;
    private  String            m_sDelayPrepare;
    private  ValueDescriptor[] m_vdDelayPrepare;
    private  String            m_sRDBConnectMethod;
    private  ValueDescriptor[] m_vdRDBConnectMethod;

    private  String            m_sDatabaseMonitorTagging;
    private  ValueDescriptor[] m_vdDatabaseMonitorTagging;
    private  String            m_sOptimizeXMLAndLOBs;
    private  ValueDescriptor[] m_vdOptimizeXMLAndLOBs;

    private  String            m_sEventFile;
    private  ValueDescriptor[] m_vdEventFile;

    private  String            m_sCNulRequired;
    private  ValueDescriptor[] m_vdCNulRequired;
    private  String            m_sCNulIgnore;
    private  ValueDescriptor[] m_vdCNulIgnore;
    private  String            m_sCompileOptions;
    private  ValueDescriptor[] m_vdCompileOptions;
    private  String            m_sSetSQLCA;
    private  ValueDescriptor[] m_vdSetSQLCA;
    private  String            m_sEnableExtendedIndicators;
    private  ValueDescriptor[] m_vdEnableExtendedIndicators;

    private  String            m_sDecimalSeparator;
    private  ValueDescriptor[] m_vdDecimalSeparator;
    private  String            m_sDateFormat;
    private  ValueDescriptor[] m_vdDateFormat;
    private  String            m_sDateSeparator;
    private  ValueDescriptor[] m_vdDateSeparator;
    private  String            m_sTimeFormat;
    private  ValueDescriptor[] m_vdTimeFormat;
    private  String            m_sTimeSeparator;
    private  ValueDescriptor[] m_vdTimeSeparator;

    /**
     * The three decimal-result fields are not written one by one; buildDecfloatResultOption()
     * combines them into one DECRESULT clause and verifyChanges() checks their relation.
     */
    private  String            m_sMaxPrecision;
    private  ValueDescriptor[] m_vdMaxPrecision;
    private  String            m_sMaxScale;
    private  ValueDescriptor[] m_vdMaxScale;
    private  String            m_sMinDivideScale;
    private  ValueDescriptor[] m_vdMinDivideScale;

    /**
     * Each constant pairs the keyword written into the statement with the name of its dialog
     * control; the order of constants drives the show/hide loop in initializeControls(). The
     * allowed flag lives on the enum constants, which are single shared objects, so every
     * SetOptionBuilder sees the same flags and they must be recomputed for the current object
     * before being read.
     */
    private enum OPTION  {
    ALLOW_ROW_BLOCKING ( "ALWBLK", "ALLOW_ROW_BLOCKING" )
    ,ALLOW_COPY_DATA ( "ALWCPYDTA", "ALLOW_COPY_DATA" )
    ,CLOSE_SQL_CURSOR ( "CLOSQLCSR", "CLOSE_SQL_CURSOR" )
    ,C_NUL_IGNORE ( "CNULIGN", "C_NUL_IGNORE" )
    ,C_NUL_REQUIRED ( "CNULRQD", "C_NUL_REQUIRED" )
    ,ISOLATION_LEVEL ( "COMMIT", "ISOLATION_LEVEL" )
    ,COMPILE_OPTIONS ( "COMPILEOPT", "COMPILE_OPTIONS" )
    ,DATE_FORMAT ( "DATFMT", "DATE_FORMAT" )
    ,DATE_SEPARATOR ( "DATSEP", "DATE_SEP" )
    ,DEBUG_VIEW ( "DBGVIEW", "DEBUG_VIEW" )
    ,DEC_FLOAT_ROUNDING_MODE ( "DECFLTRND", "DEC_FLOAT_ROUNDING_MODE" )
    ,DECIMAL_SEPARATOR ( "DECMPT", "DECIMAL_SEPARATOR" )
    ,DECFLOAT_RESULT ( "DECRESULT", "DECIMAL_RESULT_GROUP" )
    ,DEFAULT_SCHEMA ( "DFTRDBCOL", "DEFAULT_SCHEMA" )
    ,DELAY_PREPARE ( "DLYPRP", "DELAY_PREPARE" )
    ,USE_FOR_DYNAMIC ( "DYNDFTCOL", "USE_FOR_DYNAMIC" )
    ,DYNAMIC_USER_PROFILE ( "DYNUSRPRF", "DYNAMIC_USER_PROFILE" )
    ,EVENT_FILE ( "EVENTF", "EVENT_FILE" )
    ,ENABLE_EXTENDED_INDICATORS ( "EXTIND", "ENABLE_EXTENDED_INDICATORS" )
    ,LANGUAGE_ID ( "LANGID", "LANGUAGE_ID" )
    ,DATABASE_MONITOR_TAGGING ( "MONITOR", "DATABASE_MONITOR_TAGGING" )
    ,NAMING_CONVENTION ( "NAMING", "NAMING_CONVENTION" )
    ,OPTIMIZE_XML_AND_LOBS ( "OPTLOB", "OPTIMIZE_XML_AND_LOBS" )
    ,GENERATE_OUTPUT ( "OUTPUT", "GENERATE_OUTPUT" )
    ,RDB_CONNECT_METHOD ( "RDBCNNMTH", "RDB_CONNECT_METHOD" )
    ,SET_SQLCA ( "SQLCA", "SET_SQLCA" )
    ,SQL_RULES ( "SQLCURRULE", "SQL_RULES" )
    ,SQL_PATH ( "SQLPATH", "SQL_PATH" )
    ,SORT_SEQUENCE ( "SRTSEQ", "SORT_SEQUENCE" )
    ,SYSTEM_TIME ( "SYSTIME", "SYSTEM_TIME" )
    ,TARGET_RELEASE ( "TGTRLS", "TARGET_RELEASE" )
    ,TIME_FORMAT ( "TIMFMT", "TIME_FORMAT" )
    ,TIME_SEPARATOR ( "TIMSEP", "TIME_SEP" )
    ,USER_PROFILE ( "USRPRF", "USER_PROFILE" )
    ;

        /**
         * id is the option keyword emitted as "id = value", for example "COMMIT" for isolation
         * level; control is the control name passed to setShown and refreshElement, which need not
         * match the constant name (DATE_SEPARATOR uses "DATE_SEP").
         */
        private String id         = null;
        private String control    = null;

        /**
         * Starts true for every constant and is later reset by decideWhichToAllow(); being an enum
         * field, it keeps its last value between dialogs.
         */
        private boolean allowed    = true;

        OPTION( String id, String control)
        {
            this.id       = id;
            this.control  = control;
        }
        public String getID()
        { return id; }
        public String getControl()
        { return control; }
        public boolean isAllowed()
        { return allowed; }

        public void setAllowed( final boolean which)
        { allowed = which; }

        /**
         * Bulk helper used by decideWhichToAllow() to flip a whole group of options at once.
         */
        public static void setAllowed( final OPTION[] which, final boolean allowed)
        {
            for (OPTION option : which) {
                option.setAllowed( allowed);
            }
        }

        /**
         * Recomputes every flag from scratch for the given object and release. With a null object,
         * every option stays allowed except SYSTEM_TIME, which follows the release check at the
         * end. The environment must not be null, because the release check runs in every case.
         */
        public static void decideWhichToAllow( final DbObject dbObject,  final DBEnvironment environment)
        {
            // Needed because the flags are shared and persistent: without this reset, an option
            // disabled for a previous trigger would stay hidden for a later table-level use.
            setAllowed( values(), true);

            if( dbObject != null) {
                // Any routine or trigger, SQL or external, loses these six options.
                if( (dbObject instanceof Routine)
                ||  (dbObject instanceof Trigger)) { // not supported on routines or triggers
                    setAllowed ( new OPTION[]
                    {   C_NUL_IGNORE
                    ,   C_NUL_REQUIRED
                    ,   COMPILE_OPTIONS
                    ,   ENABLE_EXTENDED_INDICATORS
                    ,   NAMING_CONVENTION
                    ,   SET_SQLCA
                   }, false);
                }

                // External routines and non-SQL triggers lose eight more options on top of the six
                // above. For example, an external trigger ends with fourteen options disabled
                // before DEBUG_VIEW and CLOSE_SQL_CURSOR are decided.
                if( ((dbObject instanceof Routine) && ((Routine) dbObject).isExternalRoutine())
                ||  ((dbObject instanceof Trigger) && ((Trigger) dbObject).isSQLTrigger() == false) ) { // external stuff
		             setAllowed( new OPTION[]
                     {   ISOLATION_LEVEL
                     ,   DELAY_PREPARE
                     ,   DYNAMIC_USER_PROFILE
                     ,   EVENT_FILE
                     ,   DATABASE_MONITOR_TAGGING
                     ,   OPTIMIZE_XML_AND_LOBS
                     ,   GENERATE_OUTPUT
                     ,   RDB_CONNECT_METHOD
                     }, false);
                }
                // Assigned rather than only cleared, so for a non-null object that is neither a
                // Routine nor a Trigger, DEBUG_VIEW ends disabled even though the reset turned it
                // on.
                DEBUG_VIEW.setAllowed( ((dbObject instanceof Routine) && ((Routine) dbObject).isSQLRoutine())
                                   ||  ((dbObject instanceof Trigger) && ((Trigger) dbObject).isSQLTrigger()));
                // Only an SQL scalar Function keeps CLOSE_SQL_CURSOR. An SQL procedure or an SQL
                // table function gets false here.
                CLOSE_SQL_CURSOR.setAllowed( ((dbObject instanceof Function) && ((Function) dbObject).isSQLRoutine() && ((Function) dbObject).isScalarFunction()));
            }

            // Runs whether or not an object was given, so SYSTEM_TIME depends on the connected
            // release alone.
            SYSTEM_TIME.setAllowed( environment.atVRMOrHigher( Constants.V7R3M0));
        }
    }

    /**
     * Reset at the start of every show() and set by actionPerformed() on the COMPLETE command;
     * show() returns it.
     */
    private boolean     m_bUserClickedOK = false;

    /**
     * May be null; decideWhichToAllow() then allows almost everything, and initializeSelections()
     * returns without querying.
     */
    private DbObject    m_dbObject       = null;


    /**
     * m_env is assigned before initializeControlData() runs, because that method builds the schema
     * list through it. The four resource strings are loaded first as well, because the descriptor
     * lists and initial values are built from them.
     */
    public SetOptionBuilder( DbObject dbObject, DBEnvironment env)
    {
        m_dbObject = dbObject;
        m_env = env;

        NOT_SPECIFIED = Utils.mri( "NOT_SPECIFIED");
        YES           = Utils.mri( "YES");
        NO            = Utils.mri( "NO");
        NONE          = Utils.mri( "NONE");

        // Leaves every option at the not-specified text; a caller wanting a routine's current
        // values calls initializeSelections() afterwards.
        initializeControlData();
    }

    /**
     * The task manager is created once and reused by later calls, because dispose-on-termination
     * is turned off; destroy() releases it. Returns true only if a COMPLETE action reached
     * actionPerformed() after the reset below. If anything throws, the error is shown to the user
     * and the flag keeps whatever value it had.
     */
    public boolean show( UserTaskManager parent)
    {
        // Cleared so that an OK from an earlier showing of the same dialog is not reported again.
        m_bUserClickedOK = false;

        try {
            // Building the manager registers this bean as its data source and as commit listener,
            // so the getters and setters below and actionPerformed() are driven by the dialog.
            if( m_utm == null) {
                m_utm = new UserTaskManager( "com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME,
                                             new DataBean[] {this}, null, parent, getClass().getClassLoader());
                m_utm.setCaptionText( DIALOG_NAME, MessageFormat.format( Utils.mri( "PANEL_TITLE_OPTIONS"), m_env.getSystemAndDBForPanelTitle()));
                m_utm.addCommitListener( this);
                // Keeps the panel alive after it closes so show() can invoke it again with the
                // same state; destroy() is then responsible for disposal.
                m_utm.setDisposeOnTermination( false);
            }
            // Flags must be recomputed before initializeControls() reads them, because another
            // builder may have changed the shared enum state since this one last ran.
            OPTION.decideWhichToAllow( m_dbObject, m_env);
            initializeControls();
            m_utm.invoke();
        } catch( Exception exc) {
            //didn't work for some reason, inform user
            AuimlTaskMessage atm = new AuimlTaskMessage( exc, m_env, parent);
            // The exception, the environment and the parent are wrapped in a task message so the
            // user sees the failure instead of the dialog.
            atm.display();
        }
        return m_bUserClickedOK;
    }

    /**
     * Shows or hides every option's control from its allowed flag. This must run after
     * decideWhichToAllow() and before invoke so the panel opens in the right state.
     */
    private void initializeControls()
    {
        for( OPTION option : OPTION.values()) {
            m_utm.setShown( option.getControl(), option.isAllowed());
        }

        // A group is shown if at least one member is allowed. For example, if DATE_FORMAT is
        // disallowed but DATE_SEPARATOR is allowed, the group stays visible with only the
        // separator inside.
        m_utm.setShown( DATE_GROUP, (OPTION.DATE_FORMAT.isAllowed() || OPTION.DATE_SEPARATOR.isAllowed()));
        m_utm.setShown( TIME_GROUP, (OPTION.TIME_FORMAT.isAllowed() || OPTION.TIME_SEPARATOR.isAllowed()));
    }

    /**
     * Needed because show() turns off dispose-on-termination. Safe to call when show() never
     * created the manager.
     */
    public void destroy()
    {
        AcsLogUtil.logFine( "Cleanup: Destroying Set Option Builder....");
        if( m_utm != null)
            m_utm.dispose();
    }

    public void actionPerformed(TaskActionEvent event)
    {
        // Only the COMPLETE command counts as acceptance; any other command leaves the flag false.
        if( event.getActionCommand().equals("COMPLETE")) {
            m_bUserClickedOK = true;
        }
    }

    /**
     * Builds "SET OPTION " followed by every non-null entry from getSpecifiedOptions(), joined by
     * ", ". For example, entries "COMMIT = *CS" and "DBGVIEW = *SOURCE" with nulls elsewhere give
     * "SET OPTION COMMIT = *CS, DBGVIEW = *SOURCE". If no entry is non-null, the result is the
     * empty string, not a bare "SET OPTION ".
     */
    public String getStatement()
    {
        boolean bHasOptions = false;
        final StringBuilder sb     = new StringBuilder( 250);

        sb.append( "SET OPTION ");

        // Disallowed and unspecified options arrive here as null entries, which keeps the list a
        // fixed shape; this check is what drops them.
        for(String option : getSpecifiedOptions())
        {
            if( option != null) {
                if( bHasOptions)                // second or subsequent options?
                    sb.append( ", ");           // then must separate with a comma !!

                sb.append( option);             // add option to statement
                bHasOptions = true;
            }
        }

        // Callers can test for an empty result to know that no clause should be emitted.
        return bHasOptions ? sb.toString() : "";
    }

    /**
     * Produces one entry per option, in the fixed order below, which is the order clauses appear
     * in the statement; entries are null when an option is disallowed or left at default. The
     * decimal-result entry is built separately because it combines three fields into one clause.
     */
    private ArrayList<String> getSpecifiedOptions()
    {
        // Recomputed here as well as in show(), so getStatement() honours the current object even
        // if another builder changed the shared flags in between.
        OPTION.decideWhichToAllow( m_dbObject, m_env);

        final ArrayList<String> options = new ArrayList<String>();

        options.add( getOption( OPTION.ALLOW_ROW_BLOCKING            ,m_sAllowRowBlocking           ,m_vdAllowRowBlocking));
        options.add( getOption( OPTION.ALLOW_COPY_DATA               ,m_sAllowCopyData              ,m_vdAllowCopyData));
        options.add( getOption( OPTION.CLOSE_SQL_CURSOR              ,m_sCloseSQLCursor             ,m_vdCloseSQLCursor));
        options.add( getOption( OPTION.C_NUL_IGNORE                  ,m_sCNulIgnore                 ,m_vdCNulIgnore));
        options.add( getOption( OPTION.C_NUL_REQUIRED                ,m_sCNulRequired               ,m_vdCNulRequired));
        options.add( getOption( OPTION.ISOLATION_LEVEL               ,m_sIsolationLevel             ,m_vdIsolationLevel));
        options.add( getOption( OPTION.COMPILE_OPTIONS               ,m_sCompileOptions             ,m_vdCompileOptions));
        options.add( getOption( OPTION.DATE_FORMAT                   ,m_sDateFormat                 ,m_vdDateFormat));
        options.add( getOption( OPTION.DATE_SEPARATOR                ,m_sDateSeparator              ,m_vdDateSeparator));
        options.add( getOption( OPTION.DEBUG_VIEW                    ,m_sDebugView                  ,m_vdDebugView));
        options.add( getOption( OPTION.DEC_FLOAT_ROUNDING_MODE       ,m_sDecFloatRoundingMode       ,m_vdDecFloatRoundingMode));
        options.add( getOption( OPTION.DECIMAL_SEPARATOR             ,m_sDecimalSeparator           ,m_vdDecimalSeparator));
        // Sits in the position of DECFLOAT_RESULT in the enum order and yields a single "DECRESULT
        // = (p, s, d)" entry, or null.
        options.add(            buildDecfloatResultOption());
        options.add( getOption( OPTION.DEFAULT_SCHEMA                ,m_sDefaultSchema              ,m_vdDefaultSchema));
        options.add( getOption( OPTION.DELAY_PREPARE                 ,m_sDelayPrepare               ,m_vdDelayPrepare));
        options.add( getOption( OPTION.USE_FOR_DYNAMIC               ,m_sUseForDynamic              ,m_vdUseForDynamic));
        options.add( getOption( OPTION.DYNAMIC_USER_PROFILE          ,m_sDynamicUserProfile         ,m_vdDynamicUserProfile));
        options.add( getOption( OPTION.EVENT_FILE                    ,m_sEventFile                  ,m_vdEventFile));
        options.add( getOption( OPTION.ENABLE_EXTENDED_INDICATORS    ,m_sEnableExtendedIndicators   ,m_vdEnableExtendedIndicators));
        options.add( getOption( OPTION.LANGUAGE_ID                   ,m_sLanguageID                 ,m_vdLanguageID));
        options.add( getOption( OPTION.DATABASE_MONITOR_TAGGING      ,m_sDatabaseMonitorTagging     ,m_vdDatabaseMonitorTagging));
        options.add( getOption( OPTION.NAMING_CONVENTION             ,m_sNamingConvention           ,m_vdNamingConvention));
        options.add( getOption( OPTION.OPTIMIZE_XML_AND_LOBS         ,m_sOptimizeXMLAndLOBs         ,m_vdOptimizeXMLAndLOBs));
        options.add( getOption( OPTION.GENERATE_OUTPUT               ,m_sGenerateOutput             ,m_vdGenerateOutput));
        options.add( getOption( OPTION.RDB_CONNECT_METHOD            ,m_sRDBConnectMethod           ,m_vdRDBConnectMethod));
        options.add( getOption( OPTION.SET_SQLCA                     ,m_sSetSQLCA                   ,m_vdSetSQLCA));
        options.add( getOption( OPTION.SQL_RULES                     ,m_sSQLRules                   ,m_vdSQLRules));
        // SYSTEM_TIME is emitted ahead of SQL_PATH, so statement order here does not follow enum
        // order.
        options.add( getOption( OPTION.SYSTEM_TIME                   ,m_sSystemTime                 ,m_vdSystemTime));
        options.add( getOption( OPTION.SQL_PATH                      ,m_sSQLPath                    ,m_vdSQLPath));
        options.add( getOption( OPTION.SORT_SEQUENCE                 ,m_sSortSequence               ,m_vdSortSequence));
        options.add( getOption( OPTION.TARGET_RELEASE                ,m_sTargetRelease              ,m_vdTargetRelease));
        options.add( getOption( OPTION.TIME_FORMAT                   ,m_sTimeFormat                 ,m_vdTimeFormat));
        options.add( getOption( OPTION.TIME_SEPARATOR                ,m_sTimeSeparator              ,m_vdTimeSeparator));
        options.add( getOption( OPTION.USER_PROFILE                  ,m_sUserProfile                ,m_vdUserProfile));

        return options;
    }
    /**
     * Turns one option into "KEYWORD = value", or null when it is disallowed, unset or at default.
     * The chosen text is looked up in the option's descriptor list. Text with no match is treated
     * as typed-in data and passed through the literal formatter. A Schema match is written as an
     * SQL object reference, and a String match is written as is. For example, the cursor-stability
     * text for ISOLATION_LEVEL maps to "*CS" and yields "COMMIT = *CS".
     */
    private String getOption( final OPTION option, final String specified, final ValueDescriptor[] vdList)
    {
        // A disallowed option is dropped even if the user set a value earlier, for instance on a
        // control that was visible before the object changed.
        if( option.isAllowed() == true) {   // have to allow it for consideration
            // The default check is trimmed and case-insensitive, so the not-specified text with
            // extra spaces is still treated as unset.
            if(      specified == null                                            // a specified identifier must exist
                || (specified.trim().equalsIgnoreCase(  NOT_SPECIFIED) == true)) // but if left as default value, then forget it
                return null;

            // Returns the user object paired with the shown text, which for these lists is a
            // keyword String, a Schema from the schema list, or the not-specified marker; null
            // means the text matched no entry.
            Object specifiedObject = getUserObjectFromDescriptorList( vdList, specified);
            if( specifiedObject == null) {
                // Reached for free text such as a typed target release "V7R3M0" or a typed SQL
                // path, neither of which is in its list.
                return option.getID() + " " + "=" + " " + Utils.formatLiteralValueForCommand( specified);
            }

            // Schemas are written as an object reference built from the schema's name rather than
            // from the displayed text.
            if( specifiedObject instanceof Schema)
                return option.getID() + " " + "=" + " " + ((Schema) specifiedObject).getName().toSqlObjectReference();
            // Second guard against default: the text may differ from NOT_SPECIFIED but still map
            // to the marker object.
            if( specifiedObject.equals( OPTION_NOT_SPECIFIED))
                return null;

            // A user object of any other type produces no clause and falls through to null.
            if( specifiedObject instanceof String) {
                return option.getID() + " " + "=" + " " + specifiedObject;
            }
        }
        return null;
    }
    /**
     * Combines max precision, max scale and min divide scale into one clause, or returns null if
     * the option is disallowed or all three are at their not-specified text. Any field still at
     * default inside the clause gets its written default: 31, 31 and 0. For example, choosing "63"
     * for precision and leaving the rest gives "DECRESULT = (63, 31, 0)".
     */
    private String buildDecfloatResultOption()
    {
        if( OPTION.DECFLOAT_RESULT.isAllowed()) {

           // do we have any settings?
            if( m_sMaxPrecision.trim().equalsIgnoreCase(   NOT_SPECIFIED)
            &&  m_sMaxScale.trim().equalsIgnoreCase(       NOT_SPECIFIED)
            &&  m_sMinDivideScale.trim().equalsIgnoreCase( NOT_SPECIFIED))
                return null;

            // The lookups may return null when the text was typed in; the branches below then fall
            // back to the raw field text.
            String maxPrecision     = (String) getUserObjectFromDescriptorList( m_vdMaxPrecision,     m_sMaxPrecision);
            String maxScale         = (String) getUserObjectFromDescriptorList( m_vdMaxScale,         m_sMaxScale);
            String minDivideScale   = (String) getUserObjectFromDescriptorList( m_vdMinDivideScale,   m_sMinDivideScale);

           // if left as default, then we need to explicitly replace with underlying, not ", , "
            StringBuilder buffer = new StringBuilder( 30);
            // Precision uses the looked-up String when one matched, and otherwise the raw text,
            // with blank text mapped to 31. Scale and divide scale use the raw field text whenever
            // it does not map to the marker. For example, typed scale "20" has no list match, so
            // the raw "20" is written.
            buffer.append( OPTION.DECFLOAT_RESULT.getID()).append( " = (")
                  .append( (maxPrecision != null ?
                            (maxPrecision.equals( OPTION_NOT_SPECIFIED)? "31": maxPrecision) :
                            (m_sMaxPrecision.trim().length() == 0 ? "31" : m_sMaxPrecision))).append( ", ")
                  .append( (maxScale != null ?
                            (maxScale.equals( OPTION_NOT_SPECIFIED)?
                            "31":
                            m_sMaxScale): m_sMaxScale)).append(", ")
                  .append( (minDivideScale != null ?
                            (minDivideScale.equals( OPTION_NOT_SPECIFIED)?
                            "0":
                            m_sMinDivideScale): m_sMinDivideScale))
                                                        .append( ")");
            // The result is not range-checked here; verifyChanges() is where scale greater than
            // precision is rejected.
            return buffer.toString();
        }
        return null;
    }



    /**
     * Each get...List below hands the dialog the descriptor array that fills that option's
     * choices. Each plain setter stores the chosen text unchecked, and getOption() later resolves
     * it against the same array.
     */
    public ValueDescriptor[] getIsolationLevelList()
    {
        return m_vdIsolationLevel;
    }

    /**
     * No validation happens here; unmatched text is treated as free text when the statement is
     * built.
     */
    public void setIsolationLevel(String value) throws IllegalUserDataException
    {
        m_sIsolationLevel = value;
    }

    public String getIsolationLevel()
    {
        return m_sIsolationLevel;
    }

    public ValueDescriptor[] getDebugViewList()
    {
        return m_vdDebugView;
    }

    public void setDebugView(String value) throws IllegalUserDataException
    {
        m_sDebugView = value;
    }

    public String getDebugView()
    {
        return m_sDebugView;
    }

    public ValueDescriptor[] getDefaultSchemaList()
    {
        return m_vdDefaultSchema;
    }

    /**
     * Normalizes the chosen or typed schema to its display form so that list entries and typed
     * names compare alike. Null or the not-specified text becomes NOT_SPECIFIED, and the "none"
     * text is kept as NONE so it still maps to "*NONE". The comparisons use equals on trimmed
     * text, so case must match exactly.
     */
    public void setDefaultSchema(String value) throws IllegalUserDataException
    {
        try {
            if (value == null || value.trim().equals(NOT_SPECIFIED)) {
                m_sDefaultSchema = NOT_SPECIFIED;
            }
            else if (value.trim().equals(NONE)) {
                m_sDefaultSchema = NONE;
            }
            else {
                // A typed name is parsed as an SQL identifier; an invalid name raises
                // NameException, which is converted below so the dialog can report it as bad user
                // data.
                m_sDefaultSchema = NameFactory.createSQLIdentifier( value, NameOrigin.USER_INPUT.SQL_IDENTIFIER).toDisplay();
            }
            // Refreshes the control so the user sees the normalized form. This line expects the
            // task manager to exist already, that is, for show() to have run.
            m_utm.refreshElement(OPTION.DEFAULT_SCHEMA.getControl());
        } catch (NameException ne) {
            throw ne.toIllegalUserDataException();
        }
    }

    public String getDefaultSchema()
    {
        return m_sDefaultSchema;
    }

    public ValueDescriptor[] getUseForDynamicList()
    {
        return m_vdUseForDynamic;
    }

    public void setUseForDynamic(String value) throws IllegalUserDataException
    {
        m_sUseForDynamic = value;
    }

    public String getUseForDynamic()
    {
        return m_sUseForDynamic;
    }

    public ValueDescriptor[] getSQLPathList()
    {
        return m_vdSQLPath;
    }

    public void setSQLPath(String value) throws IllegalUserDataException
    {
        m_sSQLPath = value;
    }

    public String getSQLPath()
    {
        return m_sSQLPath;
    }

    public ValueDescriptor[] getNamingConventionList()
    {
        return m_vdNamingConvention;
    }

    public void setNamingConvention(String value) throws IllegalUserDataException
    {
        m_sNamingConvention = value;
    }

    public String getNamingConvention()
    {
        return m_sNamingConvention;
    }

    /**
     * The list holds only the not-specified choice, so any real release must be typed and is
     * checked by setTargetRelease().
     */
    public ValueDescriptor[] getTargetReleaseList()
    {
        return m_vdTargetRelease;
    }

    /**
     * Accepts only "V", digit, "R", digit, "M", digit after trimming and upper-casing, and stores
     * the upper-cased form. Null, blank or the not-specified text resets to NOT_SPECIFIED.
     */
    public void setTargetRelease(String value) throws IllegalUserDataException
    {
        if (value == null || value.trim().length() == 0 || value.trim().equalsIgnoreCase(NOT_SPECIFIED)) {
            m_sTargetRelease = NOT_SPECIFIED;
        }
        else {
            // Upper-casing before matching lets "v7r3m0" pass as "V7R3M0", while "V7R3" or
            // "V10R1M0" fail the single-digit pattern.
            String sUpperCase = value.trim().toUpperCase(); // enforce uppercase
            Pattern pattern = Pattern.compile("V[0-9]R[0-9]M[0-9]");
            Matcher matcher = pattern.matcher( sUpperCase);

            // The message shows the value as entered, not the upper-cased form.
            if( !matcher.matches())
                throw new IllegalUserDataException(MessageFormat.format(Utils.mri("INVALID_TARGET_RELEASE"), value));
            m_sTargetRelease = sUpperCase;
        }
        // Guarded because this setter can run before show() has built the task manager, for
        // example from initializeSelections() callers.
        if (m_utm != null) m_utm.refreshElement(OPTION.TARGET_RELEASE.getControl());
    }

    public String getTargetRelease()
    {
        return m_sTargetRelease;
    }

    public ValueDescriptor[] getAllowCopyDataList()
    {
        return m_vdAllowCopyData;
    }

    public void setAllowCopyData(String value) throws IllegalUserDataException
    {
        m_sAllowCopyData = value;
    }

    public String getAllowCopyData()
    {
        return m_sAllowCopyData;
    }

    public ValueDescriptor[] getAllowRowBlockingList()
    {
        return m_vdAllowRowBlocking;
    }

    public void setAllowRowBlocking(String value) throws IllegalUserDataException
    {
        m_sAllowRowBlocking = value;
    }

    public String getAllowRowBlocking()
    {
        return m_sAllowRowBlocking;
    }

    public ValueDescriptor[] getSQLRulesList()
    {
        return m_vdSQLRules;
    }

    public void setSQLRules(String value) throws IllegalUserDataException
    {
        m_sSQLRules = value;
    }

    public String getSQLRules()
    {
        return m_sSQLRules;
    }

    /**
     * Choices exist regardless of release, but the control is hidden and getOption() drops the
     * value unless the release check in decideWhichToAllow() allows SYSTEM_TIME.
     */
    public ValueDescriptor[] getSystemTimeList()
    {
        return m_vdSystemTime;
    }

    public void setSystemTime(String value) throws IllegalUserDataException
    {
        m_sSystemTime = value;
    }

    public String getSystemTime()
    {
        return m_sSystemTime;
    }

    public ValueDescriptor[] getDecFloatRoundingModeList()
    {
        return m_vdDecFloatRoundingMode;
    }

    public void setDecFloatRoundingMode(String value) throws IllegalUserDataException
    {
        m_sDecFloatRoundingMode = value;
    }

    public String getDecFloatRoundingMode()
    {
        return m_sDecFloatRoundingMode;
    }

    public ValueDescriptor[] getSortSequenceList()
    {
        return m_vdSortSequence;
    }

    public void setSortSequence(String value) throws IllegalUserDataException
    {
        m_sSortSequence = value;
    }

    public String getSortSequence()
    {
        return m_sSortSequence;
    }
    public ValueDescriptor[] getLanguageIDList()
    {
        return m_vdLanguageID;
    }

    public void setLanguageID(String value) throws IllegalUserDataException
    {
        m_sLanguageID = value;
    }

    public String getLanguageID()
    {
        return m_sLanguageID;
    }

    public ValueDescriptor[] getUserProfileList()
    {
        return m_vdUserProfile;
    }

    public void setUserProfile(String value) throws IllegalUserDataException
    {
        m_sUserProfile = value;
    }

    public String getUserProfile()
    {
        return m_sUserProfile;
    }

    public ValueDescriptor[] getDynamicUserProfileList()
    {
        return m_vdDynamicUserProfile;
    }

    public void setDynamicUserProfile(String value) throws IllegalUserDataException
    {
        m_sDynamicUserProfile = value;
    }

    public String getDynamicUserProfile()
    {
        return m_sDynamicUserProfile;
    }

    /**
     * Only reaches the statement for SQL scalar functions, per decideWhichToAllow(); the list
     * entries show the keyword itself as text.
     */
    public ValueDescriptor[] getCloseSQLCursorList()
    {
        return m_vdCloseSQLCursor;
    }

    public void setCloseSQLCursor(String value) throws IllegalUserDataException
    {
        m_sCloseSQLCursor = value;
    }

    public String getCloseSQLCursor()
    {
        return m_sCloseSQLCursor;
    }

    /**
     * Unlike the other yes/no lists, YES here maps to "*PRINT" and NO to "*NONE", so the written
     * keyword is not "*YES"/"*NO".
     */
    public ValueDescriptor[] getGenerateOutputList()
    {
        return m_vdGenerateOutput;
    }

    public void setGenerateOutput(String value) throws IllegalUserDataException
    {
        m_sGenerateOutput = value;
    }

    public String getGenerateOutput()
    {
        return m_sGenerateOutput;
    }

    public ValueDescriptor[] getDelayPrepareList()
    {
        return m_vdDelayPrepare;
    }

    public void setDelayPrepare(String value) throws IllegalUserDataException
    {
        m_sDelayPrepare = value;
    }

    public String getDelayPrepare()
    {
        return m_sDelayPrepare;
    }

    public ValueDescriptor[] getRDBConnectMethodList()
    {
        return m_vdRDBConnectMethod;
    }

    public void setRDBConnectMethod(String value) throws IllegalUserDataException
    {
        m_sRDBConnectMethod = value;
    }

    public String getRDBConnectMethod()
    {
        return m_sRDBConnectMethod;
    }

    public ValueDescriptor[] getDatabaseMonitorTaggingList()
    {
        return m_vdDatabaseMonitorTagging;
    }

    public void setDatabaseMonitorTagging(String value) throws IllegalUserDataException
    {
        m_sDatabaseMonitorTagging = value;
    }

    public String getDatabaseMonitorTagging()
    {
        return m_sDatabaseMonitorTagging;
    }

    public ValueDescriptor[] getOptimizeXMLAndLOBsList()
    {
        return m_vdOptimizeXMLAndLOBs;
    }

    public void setOptimizeXMLAndLOBs(String value) throws IllegalUserDataException
    {
        m_sOptimizeXMLAndLOBs = value;
    }

    public String getOptimizeXMLAndLOBs()
    {
        return m_sOptimizeXMLAndLOBs;
    }

    public ValueDescriptor[] getEventFileList()
    {
        return m_vdEventFile;
    }

    public void setEventFile(String value) throws IllegalUserDataException
    {
        m_sEventFile = value;
    }

    public String getEventFile()
    {
        return m_sEventFile;
    }

    public ValueDescriptor[] getCNulRequiredList()
    {
        return m_vdCNulRequired;
    }

    public void setCNulRequired(String value) throws IllegalUserDataException
    {
        m_sCNulRequired = value;
    }

    public String getCNulRequired()
    {
        return m_sCNulRequired;
    }

    public ValueDescriptor[] getCNulIgnoreList()
    {
        return m_vdCNulIgnore;
    }

    public void setCNulIgnore(String value) throws IllegalUserDataException
    {
        m_sCNulIgnore = value;
    }

    public String getCNulIgnore()
    {
        return m_sCNulIgnore;
    }

    public ValueDescriptor[] getCompileOptionsList()
    {
        return m_vdCompileOptions;
    }

    public void setCompileOptions(String value) throws IllegalUserDataException
    {
        m_sCompileOptions = value;
    }

    public String getCompileOptions()
    {
        return m_sCompileOptions;
    }

    public ValueDescriptor[] getSetSQLCAList()
    {
        return m_vdSetSQLCA;
    }

    public void setSetSQLCA(String value) throws IllegalUserDataException
    {
        m_sSetSQLCA = value;
    }

    public String getSetSQLCA()
    {
        return m_sSetSQLCA;
    }

    public ValueDescriptor[] getEnableExtendedIndicatorsList()
    {
        return m_vdEnableExtendedIndicators;
    }

    public void setEnableExtendedIndicators(String value) throws IllegalUserDataException
    {
        m_sEnableExtendedIndicators = value;
    }

    public String getEnableExtendedIndicators()
    {
        return m_sEnableExtendedIndicators;
    }

    public ValueDescriptor[] getDecimalSeparatorList()
    {
        return m_vdDecimalSeparator;
    }

    public void setDecimalSeparator(String value) throws IllegalUserDataException
    {
        m_sDecimalSeparator = value;
    }

    public String getDecimalSeparator()
    {
        return m_sDecimalSeparator;
    }

    public ValueDescriptor[] getDateFormatList()
    {
        return m_vdDateFormat;
    }

    public void setDateFormat(String value) throws IllegalUserDataException
    {
        m_sDateFormat = value;
    }

    public String getDateFormat()
    {
        return m_sDateFormat;
    }

    public ValueDescriptor[] getDateSeparatorList()
    {
        return m_vdDateSeparator;
    }

    public void setDateSeparator(String value) throws IllegalUserDataException
    {
        m_sDateSeparator = value;
    }

    public String getDateSeparator()
    {
        return m_sDateSeparator;
    }

    public ValueDescriptor[] getTimeFormatList()
    {
        return m_vdTimeFormat;
    }

    public void setTimeFormat(String value) throws IllegalUserDataException
    {
        m_sTimeFormat = value;
    }
    public String getTimeFormat()
    {
        return m_sTimeFormat;
    }

    public ValueDescriptor[] getTimeSeparatorList()
    {
        return m_vdTimeSeparator;
    }

    public void setTimeSeparator(String value) throws IllegalUserDataException
    {
        m_sTimeSeparator = value;
    }

    public String getTimeSeparator()
    {
        return m_sTimeSeparator;
    }

    public ValueDescriptor[] getMaxPrecisionList()
    {
        return m_vdMaxPrecision;
    }

    /**
     * Stored unchecked; verifyChanges() parses it later and, if parsing fails, logs it and
     * compares using 31.
     */
    public void setMaxPrecision(String value) throws IllegalUserDataException
    {
        m_sMaxPrecision = value;
    }

    public String getMaxPrecision()
    {
        return m_sMaxPrecision;
    }

    public ValueDescriptor[] getMaxScaleList()
    {
        return m_vdMaxScale;
    }

    /**
     * Null, blank or the not-specified text resets to NOT_SPECIFIED. Otherwise the text must parse
     * as an integer, or the user gets an invalid-number error. The original text is what gets
     * stored.
     */
    public void setMaxScale(String value) throws IllegalUserDataException
    {
        if (value == null || value.trim().length() == 0 || value.trim().equalsIgnoreCase(NOT_SPECIFIED)) {
            m_sMaxScale = NOT_SPECIFIED;
        }
        else {
            Integer integer = null;
            try {
                // Parsing serves only as validation. Integer parsing rejects text with surrounding
                // spaces, so " 5" is refused even though "5" is accepted.
                integer = new Integer( value);
            }
            catch( Exception exc) {
                throw new IllegalUserDataException( MessageFormat.format( Utils.mri("INVALID_NUMBER"), value));
            }
            m_sMaxScale = value;
        }
    }

    public String getMaxScale()
    {
        return m_sMaxScale;
    }


    public ValueDescriptor[] getMinDivideScaleList()
    {
        return m_vdMinDivideScale;
    }

    /**
     * Same rule as setMaxScale: the not-specified text and blank reset to default, anything else
     * must parse as an integer, and the raw text is kept for buildDecfloatResultOption().
     */
    public void setMinDivideScale(String value) throws IllegalUserDataException
    {
        if (value == null || value.trim().length() == 0 || value.trim().equalsIgnoreCase(NOT_SPECIFIED)) {
            m_sMinDivideScale = NOT_SPECIFIED;
        }
        else {
            Integer integer = null;
            try
            { integer = new Integer( value); }
            catch( Exception exc) {
                throw new IllegalUserDataException( MessageFormat.format( Utils.mri("INVALID_NUMBER"), value));
            }
            m_sMinDivideScale = value;
        }
    }

    public String getMinDivideScale()
    {
        return m_sMinDivideScale;
    }

    /**
     * Rebuilds every option's choices and resets every chosen text to NOT_SPECIFIED. Every list
     * starts with the not-specified entry whose user object is the marker text, which is what lets
     * getOption() drop untouched options. Calling it again discards any values loaded by
     * initializeSelections() or set by the user.
     */
    public void initializeControlData()
    {
        //get a list of schema names
        DbObjectList dbObjectList = new DbObjectList();
        // A failed schema lookup is only logged; the empty list created above is kept, so the
        // default schema list then holds just its two fixed entries.
        try {
            SchemaListManager mgr = new SchemaListManager( m_env);
            dbObjectList = mgr.getUsersSchemaList();
        } catch( Exception exc) {
            Utils.logException( "Failed to retrieve schema list", exc);
        }

        m_sIsolationLevel =  NOT_SPECIFIED;
        // Labels come from resources while user objects are the keywords written out.
        // initializeSelections() maps catalog codes back to the same resource texts so the lookup
        // in getOption() still finds them.
        m_vdIsolationLevel = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED,                                   "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("COMMIT_LEVEL_NC_NONE_NO_COMMIT"),     "*NONE")
        , newValueDescriptor( Utils.mri("COMMIT_LEVEL_UR_CHG_UNCOMMITTED_READ"), "*CHG")
        , newValueDescriptor( Utils.mri("COMMIT_LEVEL_CS_CURSOR_STABILITY"),   "*CS")
        , newValueDescriptor( Utils.mri("COMMIT_LEVEL_RR_REPEATABLE_READ"),    "*RR")
        , newValueDescriptor( Utils.mri("COMMIT_LEVEL_RS_ALL_READ_STABILITY"), "*ALL")
        };

        m_sDebugView =  NOT_SPECIFIED;
        m_vdDebugView = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED,                         "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( NONE,                                  "*NONE")
        , newValueDescriptor( Utils.mri("DEBUG_VIEW_LIST"),          "*LIST")
        , newValueDescriptor( Utils.mri("DEBUG_VIEW_SOURCE"),        "*SOURCE")
        , newValueDescriptor( Utils.mri("DEBUG_VIEW_STATEMENT"),     "*STMT")
        };

        m_sDefaultSchema =  NOT_SPECIFIED;
        // These descriptors carry the user's schemas, which getOption() writes as object
        // references through the Schema branch.
        ValueDescriptor[] VDList = dbListToValueDescriptors( dbObjectList, true, false);
        // Sized for the two fixed entries plus the schemas. For example, 5 schemas give 7 slots,
        // the fixed ones at index 0 and 1.
        m_vdDefaultSchema = new ValueDescriptor[VDList.length + 2];
        int i = 0;
        m_vdDefaultSchema[i++] =  newValueDescriptor( NOT_SPECIFIED, OPTION_NOT_SPECIFIED);
        m_vdDefaultSchema[i++] =  newValueDescriptor( NONE, "*NONE");
        for (ValueDescriptor descriptor : VDList) {
            m_vdDefaultSchema[i++] = descriptor;
        }

        m_sUseForDynamic =  NOT_SPECIFIED;
        m_vdUseForDynamic = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,           "*YES")
        , newValueDescriptor( NO,            "*NO")
        };

        m_sSQLPath =  NOT_SPECIFIED;
        m_vdSQLPath = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED,                               "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("USE_LIBL_OF_SERVER_JOB"),         "*LIBL")
        };

        m_sNamingConvention =  NOT_SPECIFIED;
        m_vdNamingConvention = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("SQL"),   "*SQL")
        , newValueDescriptor( Utils.mri("SYSTEM"),   "*SYS")
        };

        m_sTargetRelease =  NOT_SPECIFIED;
        m_vdTargetRelease = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        };

        m_sAllowCopyData =  NOT_SPECIFIED;
        m_vdAllowCopyData = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("OPTIMIZE"), "*OPTIMIZE")
        , newValueDescriptor( YES,                "*YES")
        , newValueDescriptor( NO,                 "*NO")
        };

        // The "*ALLREAD" and "*READ" entries use the keyword as their label, so
        // initializeSelections() can store those catalog values directly and still match.
        m_sAllowRowBlocking =  NOT_SPECIFIED;
        m_vdAllowRowBlocking = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( NONE,        "*NONE")
        , newValueDescriptor( "*ALLREAD",  "*ALLREAD")
        , newValueDescriptor( "*READ",     "*READ")
        };

        m_sSQLRules =  NOT_SPECIFIED;
        m_vdSQLRules = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("DB2_UDB_STANDARD"), "*DB2")
        , newValueDescriptor( Utils.mri("ANSI_ISO_STANDARD"), "*STD")
        };

        m_sSystemTime =  NOT_SPECIFIED;
        m_vdSystemTime = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,           "*YES")
        , newValueDescriptor( NO,            "*NO")
        };

        m_sDecFloatRoundingMode =  NOT_SPECIFIED;
        m_vdDecFloatRoundingMode = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("DECFLOAT_ROUNDING_MODE_CEILING"), "*CEILING")
        , newValueDescriptor( Utils.mri("DECFLOAT_ROUNDING_MODE_DOWN"),      "*DOWN")
        , newValueDescriptor( Utils.mri("DECFLOAT_ROUNDING_MODE_FLOOR"),     "*FLOOR")
        , newValueDescriptor( Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_DOWN"), "*HALFDOWN")
        , newValueDescriptor( Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_EVEN"), "*HALFEVEN")
        , newValueDescriptor( Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_UP"),   "*HALFUP")
        , newValueDescriptor( Utils.mri("DECFLOAT_ROUNDING_MODE_UP"),        "*UP")
        };

        m_sSortSequence =  NOT_SPECIFIED;
        m_vdSortSequence = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("SORT_SEQUENCE_HEX"), "*HEX")
        , newValueDescriptor( Utils.mri("SORT_SEQUENCE_JOB"), "*JOB")
        , newValueDescriptor( Utils.mri("SORT_SEQUENCE_LANGIDSHR"), "*LANGIDSHR")
        , newValueDescriptor( Utils.mri("SORT_SEQUENCE_LANGIDUNQ"), "*LANGIDUNQ")
        };

        m_sLanguageID =  NOT_SPECIFIED;
        m_vdLanguageID = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED,                                                  "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("LANGUAGE_IDENTIFIER_OF_JOB"), "*JOB")
        };

        m_sUserProfile =  NOT_SPECIFIED;
        m_vdUserProfile = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("USER_PROFILE_DETERMINED_BY_NAMING"), "*NAMING")
        , newValueDescriptor( Utils.mri("USER"), "*USER")
        , newValueDescriptor( Utils.mri("OWNER"), "*OWNER")
        };

        m_sDynamicUserProfile =  NOT_SPECIFIED;
        m_vdDynamicUserProfile = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("USER"), "*USER")
        , newValueDescriptor( Utils.mri("OWNER"), "*OWNER")
        };

        // Labels equal keywords here too, which is why initializeSelections() copies CLOSQLCSR
        // straight into the field.
        m_sCloseSQLCursor =  NOT_SPECIFIED;
        m_vdCloseSQLCursor = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( "*ENDACTGRP",  "*ENDACTGRP")
        , newValueDescriptor( "*ENDMOD",     "*ENDMOD")
        , newValueDescriptor( "*ENDPGM",     "*ENDPGM")
        , newValueDescriptor( "*ENDSQL",     "*ENDSQL")
        , newValueDescriptor( "*ENDJOB",     "*ENDJOB")
        };

        m_sGenerateOutput =  NOT_SPECIFIED;
        m_vdGenerateOutput = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,           "*PRINT")
        , newValueDescriptor( NO,            "*NONE")
        };

        m_sDelayPrepare =  NOT_SPECIFIED;
        m_vdDelayPrepare = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,           "*YES")
        , newValueDescriptor( NO,            "*NO")
        };

        m_sRDBConnectMethod =  NOT_SPECIFIED;
        m_vdRDBConnectMethod = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( "*DUW",        "*DUW")
        , newValueDescriptor( "*RUW",        "*RUW")
        };

        m_sDatabaseMonitorTagging =  NOT_SPECIFIED;
        m_vdDatabaseMonitorTagging = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("USER"), "*USER")
        , newValueDescriptor( Utils.mri("SYSTEM"), "*SYSTEM")
        };

        m_sOptimizeXMLAndLOBs =  NOT_SPECIFIED;
        m_vdOptimizeXMLAndLOBs = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,           "*YES")
        , newValueDescriptor( NO,            "*NO")
        };

        m_sEventFile =  NOT_SPECIFIED;
        m_vdEventFile = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,           "*YES")
        , newValueDescriptor( NO,            "*NO")
        };

        m_sCNulRequired =  NOT_SPECIFIED;
        m_vdCNulRequired = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED,   "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,             "*YES")
        , newValueDescriptor( NO,              "*NO")
        };

        m_sCNulIgnore =  NOT_SPECIFIED;
        m_vdCNulIgnore = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED,   "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,             "*YES")
        , newValueDescriptor( NO,              "*NO")
        };

        m_sCompileOptions =  NOT_SPECIFIED;
        m_vdCompileOptions = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( NONE,          "*NONE")
        };

        m_sSetSQLCA =  NOT_SPECIFIED;
        m_vdSetSQLCA = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,           "*YES")
        , newValueDescriptor( NO,            "*NO")
        };

        m_sEnableExtendedIndicators =  NOT_SPECIFIED;
        m_vdEnableExtendedIndicators = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( YES,           "*YES")
        , newValueDescriptor( NO,            "*NO")
        };

        m_sDecimalSeparator =  NOT_SPECIFIED;
        m_vdDecimalSeparator = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("SEPARATOR_PERIOD"),  "*PERIOD")
        , newValueDescriptor( Utils.mri("SEPARATOR_COMMA"),   "*COMMA")
        , newValueDescriptor( Utils.mri("USE_SYSTEM_VALUE"),  "*SYSVAL")
        , newValueDescriptor( Utils.mri("JDBC_USE_SERVER_JOB"),                 "*JOB")
        };

        m_sDateFormat =  NOT_SPECIFIED;
        m_vdDateFormat = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("JDBC_USE_SERVER_JOB"), "*JOB")
        , newValueDescriptor( Utils.mri("DATE_FORMAT_ISO"), "*ISO")
        , newValueDescriptor( Utils.mri("DATE_FORMAT_USA"), "*USA")
        , newValueDescriptor( Utils.mri("DATE_FORMAT_EUR"), "*EUR")
        , newValueDescriptor( Utils.mri("DATE_FORMAT_JIS"), "*JIS")
        , newValueDescriptor( Utils.mri("DATE_FORMAT_MDY"), "*MDY")
        , newValueDescriptor( Utils.mri("DATE_FORMAT_DMY"), "*DMY")
        , newValueDescriptor( Utils.mri("DATE_FORMAT_YMD"), "*YMD")
        , newValueDescriptor( Utils.mri("DATE_FORMAT_JUL"), "*JUL")
        };

        m_sDateSeparator =  NOT_SPECIFIED;
        m_vdDateSeparator = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("JDBC_USE_SERVER_JOB"),   "*JOB")
        , newValueDescriptor( Utils.mri("SEPARATOR_BLANK"),   "*BLANK")
        , newValueDescriptor( Utils.mri("SEPARATOR_COMMA"),   "*COMMA")
        , newValueDescriptor( Utils.mri("SEPARATOR_DASH"),       "*DASH")
        , newValueDescriptor( Utils.mri("SEPARATOR_FORWARD_SLASH"),    "*SLASH")
        , newValueDescriptor( Utils.mri("SEPARATOR_PERIOD"),  "*PERIOD")
        };

        m_sTimeFormat =  NOT_SPECIFIED;
        m_vdTimeFormat = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("JDBC_USE_SERVER_JOB"),                 "*JOB")
        , newValueDescriptor( Utils.mri("TIME_FORMAT_HMS"), "*HMS")
        , newValueDescriptor( Utils.mri("TIME_FORMAT_ISO"), "*ISO")
        , newValueDescriptor( Utils.mri("TIME_FORMAT_USA"), "*USA")
        , newValueDescriptor( Utils.mri("TIME_FORMAT_EUR"), "*EUR")
        , newValueDescriptor( Utils.mri("TIME_FORMAT_JIS"), "*JIS")
        };

        m_sTimeSeparator =  NOT_SPECIFIED;
        m_vdTimeSeparator = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( Utils.mri("JDBC_USE_SERVER_JOB"), "*JOB")
        , newValueDescriptor( Utils.mri("SEPARATOR_COLON"),   "*COLON")
        , newValueDescriptor( Utils.mri("SEPARATOR_BLANK"),  "*BLANK")
        , newValueDescriptor( Utils.mri("SEPARATOR_COMMA"),    "*COMMA")
        , newValueDescriptor( Utils.mri("SEPARATOR_PERIOD"),   "*PERIOD")
        };

        // Only 31 and 63 are offered for precision; other numbers can still be typed and are
        // written from the raw text.
        m_sMaxPrecision =  NOT_SPECIFIED;
        m_vdMaxPrecision = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( "31",       "31")
        , newValueDescriptor( "63",       "63")
        };

        // Scale and divide scale each offer one number; typed values go through setMaxScale() and
        // setMinDivideScale() validation instead.
        m_sMaxScale =  NOT_SPECIFIED;
        m_vdMaxScale = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( "31",       "31")
        };

        m_sMinDivideScale =  NOT_SPECIFIED;
        m_vdMinDivideScale = new ValueDescriptor[] {
          newValueDescriptor( NOT_SPECIFIED, "_OPTION_NOT_SPECIFIED_")
        , newValueDescriptor( "0",        "0")
        };

    }

    /**
     * Job:
     *    Retrieve current option settings for the routine/trigger and
     *    set controls accordingly for that object.
     */
    public void initializeSelections( final DBEnvironment environment)
    {
        // Declared outside the try so the finally block can close it on every path, including the
        // early returns.
        Statement stmt = null;
        try {
            // Triggers and other object types are skipped, leaving their fields at whatever
            // initializeControlData() or the user set.
            if( (m_dbObject == null) || (m_dbObject instanceof Routine == false)) // can only process routines, triggers not supported
                return;

            Routine routine = (Routine) m_dbObject;
            SystemIdentifier programName   = routine.getProgramName();
            SystemIdentifier programSchema = routine.getProgramSchema();

            // Both identifiers are needed to name the program in the table function call; without
            // either, nothing is queried.
            if( (programName == null) || (programSchema == null)) // if we don't have those, give up
                return;

            // The connection comes from the parameter, while the release check for SYSTEM_TIME
            // further down reads m_env.
            stmt = environment.getConnection().createStatement();
            final StringBuilder stmtFlu = new StringBuilder( 100);

            // Shared FROM clause reused by both queries. It passes schema, name and object type to
            // the table function, each as CHAR of fixed length 10, 10 and 8.
            stmtFlu.append( "FROM TABLE(QSYS2.PROGRAM_STATISTICS(CHAR(");
            stmtFlu.append( programSchema.toSqlLiteralData(       NameOrigin.QSYS2_SYSPROGRAMSTAT.SYSTEM_PROGRAM_SCHEMA));
            stmtFlu.append( ", 10), CHAR(");
            stmtFlu.append( programName.toSqlLiteralData(         NameOrigin.QSYS2_SYSPROGRAMSTAT.SYSTEM_PROGRAM_NAME));
            // The object type is inserted between quote characters as the routine returns it.
            stmtFlu.append( ", 10), CHAR('"+((Routine)m_dbObject).getProgramObjectType()+"', 8))) ");

          //=====================================================================
          // 1st count the modules of the program via the "PROGRAM STATS" table function
          //=====================================================================
            final StringBuilder query = new StringBuilder( 250);
            query.append( "SELECT COUNT(*) ");
            query.append( stmtFlu);
            query.append( "MC");

            AcsLogUtil.logFine( "Routine Program Module Count Query -->  "+query);
            ResultSet rs = stmt.executeQuery( query.toString());
            if( rs.next()) {
                // Values are loaded only when the program has exactly one module. A count of 0 or
                // 2 stops here; if no row comes back at all, processing continues.
                if( rs.getInt( 1) != 1) // we didn't get one and only one Module object for this Program, so quit
                    return;
            }

            // Closed before the builder is cleared and the same Statement runs the second query.
            Utils.closeRS( rs);

          //=======================================================================
          // 2nd get the details and values of all the required SET OPTIONs
          //=======================================================================
            query.setLength( 0);
            // Column positions matter: the reads below use indexes 1 through 30, so adding or
            // moving a column means renumbering every getString call.
            query.append( "SELECT COMMIT, DBGVIEW, DFTRDBCOL, DYNDFTCOL, SQLPATH, NAMING, ");
            query.append(         "TGTRLS, ALWCPYDTA, ALWBLK, SQLCURRULE, DECFLOAT_ROUNDING_MODE, ");
            // Column 12 folds sort type and weight into one text: type '0' gives "BY HEX VALUE",
            // '1' gives "ALTSEQ", otherwise weight '0' gives "*LANGIDUNQ", '1' gives "*LANGIDSHR",
            // and any other weight is passed through.
            query.append( "VARCHAR(CASE SRTSEQ_TYPE WHEN '0' THEN 'BY HEX VALUE' WHEN '1' THEN 'ALTSEQ' ");
            query.append(               "ELSE CASE SRTSEQ_WEIGHT WHEN '0' THEN '*LANGIDUNQ' WHEN '1' THEN '*LANGIDSHR' ");
            query.append(                     "ELSE SRTSEQ_WEIGHT END END, DEFAULT, 37), SRTSEQ_LANGID, ");
            // Below V7R1M0 the schema and table columns are replaced by typed NULLs with the same
            // names, which keeps positions 14 and 15 stable for the reads below.
            query.append( (environment.atVRMOrHigher( V7R1M0)? "SRTSEQ_SCHEMA, " : "CAST(NULL AS CHAR) AS SRTSEQ_SCHEMA, "));
            query.append( (environment.atVRMOrHigher( V7R1M0)? "SRTSEQ_TABLE, "  : "CAST(NULL AS CHAR) AS SRTSEQ_TABLE, "));
            query.append( "USRPRF, DYNUSRPRF, CLOSQLCSR, DLYPRP, RDBCNNMTH, " );
            query.append( "CNULRQD, EXTIND, DATFMT, DATSEP, TIMFMT, TIMSEP, ");
            query.append( "DECRESULT_MAXIMUM_PRECISION, ");
            query.append( "DECRESULT_MAXIMUM_SCALE, ");
            query.append( "DECRESULT_MINIMUM_DIVIDE_SCALE, ");
            // Same technique for column 30; before V7R3M0 it is always NULL, so the system time
            // field keeps its default.
            query.append( (m_env.atVRMOrHigher( V7R3M0)? "SYSTEM_TIME_SENSITIVE " : "CAST(NULL AS VARCHAR(3)) AS SYSTEM_TIME_SENSITIVE "));
            query.append( stmtFlu);
            query.append( " PS");

            AcsLogUtil.logFine( "SET OPTION Value Retrieval Query -->  "+query);
            rs = stmt.executeQuery( query.toString());
            // Each value is mapped to the same display text the descriptor lists use; unknown
            // codes leave the field unchanged, and a NULL column leaves its default.
            if( rs.next()) {
                String optionSetting = rs.getString( 1); // COMMIT
                if( optionSetting != null) {
                    // The catalog gives two-letter codes that differ from the keywords; for
                    // example "RS" becomes the all/read-stability text, which getOption() later
                    // writes as "*ALL".
                    if( optionSetting.equals( "NC"))
                        m_sIsolationLevel = Utils.mri("COMMIT_LEVEL_NC_NONE_NO_COMMIT");
                    else if( optionSetting.equals( "UR"))
                        m_sIsolationLevel = Utils.mri("COMMIT_LEVEL_UR_CHG_UNCOMMITTED_READ");
                    else if( optionSetting.equals( "CS"))
                        m_sIsolationLevel = Utils.mri("COMMIT_LEVEL_CS_CURSOR_STABILITY");
                    else if( optionSetting.equals( "RR"))
                        m_sIsolationLevel = Utils.mri("COMMIT_LEVEL_RR_REPEATABLE_READ");
                    else if( optionSetting.equals( "RS"))
                        m_sIsolationLevel = Utils.mri("COMMIT_LEVEL_RS_ALL_READ_STABILITY");
                }

                optionSetting = rs.getString( 2); // DBGVIEW
                if( optionSetting != null) {
                    if( optionSetting.equals( "*NONE"))
                        m_sDebugView = NONE;
                    else if( optionSetting.equals( "*LIST"))
                        m_sDebugView = Utils.mri("DEBUG_VIEW_LIST");
                    else if( optionSetting.equals( "*SOURCE"))
                        m_sDebugView = Utils.mri("DEBUG_VIEW_SOURCE");
                    else if( optionSetting.equals( "*STMT"))
                        m_sDebugView = Utils.mri("DEBUG_VIEW_STATEMENT");
                }

                // The schema name is normalized to display form; if it cannot be parsed as an
                // identifier, the raw column text is kept and later becomes free text.
                if( rs.getString( 3) != null) { // DFTRDBCOL
                    try {
                        m_sDefaultSchema = NameFactory.createSQLIdentifier( rs.getString( 3), NameOrigin.QSYS2_SYSPROGRAMSTAT.DEFAULT_SCHEMA).toDisplay();
                    } catch( NameException exc) {
                        m_sDefaultSchema = rs.getString( 3);
                    }
                }

                optionSetting = rs.getString( 4); // DYNDFTCOL
                if( optionSetting != null) {
                    if( optionSetting.equals( "*NO"))
                        m_sUseForDynamic = NO;
                    else if( optionSetting.equals( "*YES"))
                        m_sUseForDynamic = YES;
                }

                // Stored raw; no list entry matches a path, so getOption() writes it through the
                // literal formatter.
                if( rs.getString( 5) != null) { // SQLPATH
                    m_sSQLPath = rs.getString( 5);
                }

                optionSetting = rs.getString( 6); // NAMING
                if( optionSetting != null) {
                    if( optionSetting.equals( "*SYS"))
                        m_sNamingConvention = Utils.mri("SYSTEM");
                    else if( optionSetting.equals( "*SQL"))
                        m_sNamingConvention = Utils.mri("SQL");
                }

                // Stored raw without the pattern check in setTargetRelease().
                if( rs.getString( 7) != null) { // TGTRLS
                    m_sTargetRelease = rs.getString( 7);
                }

                optionSetting = rs.getString( 8); // ALWCPYDTA
                if( optionSetting != null) {
                    if( optionSetting.equals( "*OPTIMIZE"))
                        m_sAllowCopyData = Utils.mri("OPTIMIZE");
                    else if( optionSetting.equals( "*YES"))
                        m_sAllowCopyData = YES;
                    else if( optionSetting.equals( "*NO"))
                        m_sAllowCopyData = NO;
                }

                // Only "*NONE" needs translating, because the other values equal the list labels
                // "*ALLREAD" and "*READ".
                optionSetting = rs.getString( 9); // ALWBLK
                if( optionSetting != null) {
                    if( optionSetting.equals( "*NONE"))
                        m_sAllowRowBlocking = NONE;
                    else
                        m_sAllowRowBlocking = optionSetting;
                }

                optionSetting = rs.getString( 10); // SQLCURRULE
                if( optionSetting != null) {
                    if( optionSetting.equals( "*DB2"))
                        m_sSQLRules = Utils.mri("DB2_UDB_STANDARD");
                    else if( optionSetting.equals( "*STD"))
                        m_sSQLRules = Utils.mri("ANSI_ISO_STANDARD");
                }

                // Read out of column order; position is what matters, and column 30 is the last
                // one selected.
                optionSetting = rs.getString( 30); // SYSTEM_TIME_SENSITIVE
                if( optionSetting != null) {
                    if( optionSetting.equals( "*YES"))
                        m_sSystemTime = YES;
                    if( optionSetting.equals( "*NO"))
                        m_sSystemTime = NO;
                }

                optionSetting = rs.getString( 11); // DECFLOAT_ROUNDING_MODE
                if( optionSetting != null) {
                    if( optionSetting.equals( "CEILING"))
                        m_sDecFloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_CEILING");
                    else if( optionSetting.equals( "DOWN"))
                        m_sDecFloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_DOWN");
                    else if( optionSetting.equals( "FLOOR"))
                        m_sDecFloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_FLOOR");
                    else if( optionSetting.equals( "HALFDOWN"))
                        m_sDecFloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_DOWN");
                    else if( optionSetting.equals( "HALFEVEN"))
                        m_sDecFloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_EVEN");
                    else if( optionSetting.equals( "HALFUP"))
                        m_sDecFloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_UP");
                    else if( optionSetting.equals( "UP"))
                        m_sDecFloatRoundingMode = Utils.mri("DECFLOAT_ROUNDING_MODE_UP");
                }

               // SRTSEQ_TYPE: "*HEX"="BY HEX VALUE","*LANGIDUNQ","*LANGIDSHR" and "*ALTSEQ"="ALTSEQ"
                optionSetting = rs.getString( 12); // SRTSEQ_TYPE and SRTSEQ from SYSPROGRAMSTAT
                // An unknown result, for example "ALTSEQ" or a passed-through weight, is kept as
                // free text.
                if( optionSetting != null) {
                    if( optionSetting.equals( "BY HEX VALUE"))
                        m_sSortSequence = Utils.mri("SORT_SEQUENCE_HEX");
                    else if( optionSetting.equals( "*LANGIDSHR"))
                        m_sSortSequence = Utils.mri("SORT_SEQUENCE_LANGIDSHR");
                    else if( optionSetting.equals( "*LANGIDUNQ"))
                        m_sSortSequence = Utils.mri("SORT_SEQUENCE_LANGIDUNQ");
                    else
                        m_sSortSequence = optionSetting; // may be a specified Sort Sequence object (schema.table)
                }
              // a sort sequence table in SRTSEQ_SCHEMA/SRTSEQ_TABLE overrides the value above

                optionSetting = rs.getString( 14); // SRTSEQ_SCHEMA
                // When a table name is present, it replaces the value from column 12.
                String tableName = rs.getString( 15); // SRTSEQ_TABLE
                if( tableName != null) {
                    // With schema S, table T and environment separator sep, the field becomes S,
                    // sep, T joined; with no schema it is just T.
                    m_sSortSequence = (optionSetting == null
                                      ? ""
                                      : optionSetting + environment.getSeparator())
                                    + tableName;
                }

                if( rs.getString( 13) != null) { // SRTSEQ_LANGID
                    m_sLanguageID = rs.getString( 13);
                }

                optionSetting = rs.getString( 16); // USRPRF
                if( optionSetting != null) {
                    if( optionSetting.equals( "*NAMING"))
                        m_sUserProfile = Utils.mri("USER_PROFILE_DETERMINED_BY_NAMING");
                    else if( optionSetting.equals( "*USER"))
                        m_sUserProfile = Utils.mri("USER");
                    else if( optionSetting.equals( "*OWNER"))
                        m_sUserProfile = Utils.mri("OWNER");
                }

                optionSetting = rs.getString( 17); // DYNUSRPRF
                if( optionSetting != null) {
                    if( optionSetting.equals( "*USER"))
                        m_sDynamicUserProfile = Utils.mri("USER");
                    else if( optionSetting.equals( "*OWNER"))
                        m_sDynamicUserProfile = Utils.mri("OWNER");
                }

                // Stored raw because the cursor list's labels are the keywords themselves, such as
                // "*ENDMOD".
                if( rs.getString( 18) != null) { // CLOSQLCSR
                    m_sCloseSQLCursor = rs.getString( 18);
                }

                optionSetting = rs.getString( 19); // DLYPRP
                if( optionSetting != null) {
                    if( optionSetting.equals( "*YES"))
                        m_sDelayPrepare = YES;
                    else if( optionSetting.equals( "*NO"))
                        m_sDelayPrepare = NO;
                }

                if( rs.getString( 20) != null) { // RDBCNNMTH
                    m_sRDBConnectMethod = rs.getString( 20);
                }

                // The catalog reports "*CNULRQD"/"*NOCNULRQD" rather than yes/no, so they are
                // mapped to YES and NO. C_NUL_IGNORE has no column and keeps its default.
                optionSetting = rs.getString( 21); // CNULRQD
                if( optionSetting != null) {
                   if( optionSetting.equals( "*CNULRQD"))
                     m_sCNulRequired  = YES;
                   else if( optionSetting.equals( "*NOCNULRQD"))
                     m_sCNulRequired  = NO;
                }

                optionSetting = rs.getString( 22); // EXTIND
                if( optionSetting != null) {
                   if( optionSetting.equals( "*EXTIND"))
                     m_sEnableExtendedIndicators = YES;
                   else if( optionSetting.equals( "*NOEXTIND"))
                     m_sEnableExtendedIndicators = NO;
                }

                optionSetting = rs.getString( 23); // DATFMT date
                if( optionSetting != null) {
                    if( optionSetting.equals( "*JOB"))
                        m_sDateFormat = Utils.mri("JDBC_USE_SERVER_JOB");
                    else if( optionSetting.equals( "*USA"))
                        m_sDateFormat = Utils.mri("DATE_FORMAT_USA");
                    else if( optionSetting.equals( "*ISO"))
                        m_sDateFormat = Utils.mri("DATE_FORMAT_ISO");
                    else if( optionSetting.equals( "*EUR"))
                        m_sDateFormat = Utils.mri("DATE_FORMAT_EUR");
                    else if( optionSetting.equals( "*JIS"))
                        m_sDateFormat = Utils.mri("DATE_FORMAT_JIS");
                    else if( optionSetting.equals( "*MDY"))
                        m_sDateFormat = Utils.mri("DATE_FORMAT_MDY");
                    else if( optionSetting.equals( "*DMY"))
                        m_sDateFormat = Utils.mri("DATE_FORMAT_DMY");
                    else if( optionSetting.equals( "*YMD"))
                        m_sDateFormat = Utils.mri("DATE_FORMAT_YMD");
                    else if( optionSetting.equals( "*JUL"))
                        m_sDateFormat = Utils.mri("DATE_FORMAT_JUL");
                }

                // Separators arrive as the actual character and are mapped to their named labels;
                // for example "/" becomes the forward-slash text, which getOption() writes as
                // "*SLASH".
                optionSetting = rs.getString( 24); // DATSEP
                if( optionSetting != null) {
                    if( optionSetting.equals( " "))
                        m_sDateSeparator = Utils.mri("SEPARATOR_BLANK");
                    else if( optionSetting.equals( ","))
                        m_sDateSeparator = Utils.mri("SEPARATOR_COMMA");
                    else if( optionSetting.equals( "-"))
                        m_sDateSeparator = Utils.mri("SEPARATOR_DASH");
                    else if( optionSetting.equals( "/"))
                        m_sDateSeparator = Utils.mri("SEPARATOR_FORWARD_SLASH");
                    else if( optionSetting.equals( "."))
                        m_sDateSeparator = Utils.mri("SEPARATOR_PERIOD");
                }

                optionSetting = rs.getString( 25); // TIMFMT
                if( optionSetting != null) {
                    if( optionSetting.equals( "*JOB"))
                        m_sTimeFormat = Utils.mri("JDBC_USE_SERVER_JOB");
                    else if( optionSetting.equals( "*USA"))
                        m_sTimeFormat = Utils.mri("TIME_FORMAT_USA");
                    else if( optionSetting.equals( "*ISO"))
                        m_sTimeFormat = Utils.mri("TIME_FORMAT_ISO");
                    else if( optionSetting.equals( "*EUR"))
                        m_sTimeFormat = Utils.mri("TIME_FORMAT_EUR");
                    else if( optionSetting.equals( "*JIS"))
                        m_sTimeFormat = Utils.mri("TIME_FORMAT_JIS");
                    else if( optionSetting.equals( "*HMS"))
                        m_sTimeFormat = Utils.mri("TIME_FORMAT_HMS");
                }

                optionSetting = rs.getString( 26); // TIMSEP
                if( optionSetting != null) {
                    if( optionSetting.equals( " "))
                        m_sTimeSeparator = Utils.mri("SEPARATOR_BLANK");
                    else if( optionSetting.equals( ":"))
                        m_sTimeSeparator  = Utils.mri("SEPARATOR_COLON");
                    else if( optionSetting.equals( ","))
                        m_sTimeSeparator =  Utils.mri("SEPARATOR_COMMA");
                    else if( optionSetting.equals( "."))
                        m_sTimeSeparator =  Utils.mri("SEPARATOR_PERIOD");
                }

                // The three decimal-result numbers are stored as returned, so
                // buildDecfloatResultOption() writes them from the raw text when they match no
                // list entry.
                if( rs.getString( 27) != null) { // DECRESULT_MAXIMUM_PRECISION
                    m_sMaxPrecision = rs.getString( 27);
                }
                if( rs.getString( 28) != null) { // DECRESULT_MAXIMUM_SCALE
                    m_sMaxScale = rs.getString( 28);
                }
                if( rs.getString( 29) != null) { // DECRESULT_MINIMUM_DIVIDE_SCALE
                    m_sMinDivideScale = rs.getString( 29);
                }
            }
        } catch( Exception exc) {
            // Any SQL or lookup failure is only logged; fields already assigned before the failure
            // keep their new values.
            Utils.logException( "Failed to retrieve SET OPTION values", exc);
        } finally {
            // Also runs on the early returns above, so the statement is closed on each of them.
            Utils.closeStmt( stmt);
        }
    }

    /**
     * Verifies that the maximum scale fits the maximum precision and that
     * the minimum divide scale fits the maximum scale.
     */
    @Override
    public void verifyChanges() throws IllegalUserDataException
    {
        // Starting values match the defaults buildDecfloatResultOption() writes, so unset fields
        // compare as 31, 31 and 0.
        int maxPrecision = 31;
        int maxScale = 31;
        int minDivideScale = 0;

        try {
           // Each field is parsed on its own; text that will not parse is logged and leaves that
           // starting value in place instead of blocking the commit.
           if( (m_sMaxPrecision != null)
           &&  (m_sMaxPrecision.equalsIgnoreCase( NOT_SPECIFIED) == false))
            maxPrecision = (new Integer( m_sMaxPrecision)).intValue();
        } catch( Exception exc) {
            AcsLogUtil.logSevere( "Failed to determine maximum precision");
        }

        try {
           if( (m_sMaxScale != null)
           &&  (m_sMaxScale.equalsIgnoreCase( NOT_SPECIFIED) == false))
             maxScale = (new Integer( m_sMaxScale)).intValue();
        } catch( Exception exc) {
            AcsLogUtil.logSevere( "Failed to determine maximum scale");
        }

        try {
           if( (m_sMinDivideScale != null)
           &&  (m_sMinDivideScale.equalsIgnoreCase( NOT_SPECIFIED) == false))
           minDivideScale = (new Integer( m_sMinDivideScale)).intValue();
        } catch( Exception exc) {
            AcsLogUtil.logSevere( "Failed to determine minimum divide scale");
        }

        // 1) Valid scale value?
        if( (maxScale < 0) || (maxScale > maxPrecision)) {
            // For example, precision 31 with scale 40 fails here, as does any negative scale;
            // precision 63 with scale 40 passes.
            throw new IllegalUserDataException(Utils.mri( "NUMERIC_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_PRECISION"));
        }
        // 2) Valid divide scale value?
        if( (minDivideScale < 0) || (minDivideScale > maxScale)) {
            // For example, scale 3 with divide scale 5 fails. Left at defaults, 0 against 31
            // passes.
            throw new IllegalUserDataException(Utils.mri( "NUMERIC_DIVIDE_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_SCALE"));
        }
    }
}
