/*
 * Builds and runs SQL against QSYS2.DISPLAY_JOURNAL and QSYS2.DISPLAY_JOURNAL_ENTRY_INFO for one
 * journal, using a private connection when the constructor can open one. Callers set filters
 * through the setters and then call buildJournalEntryQuery. That method joins three parts: a
 * column list shaped by the journal kind from buildColumnsSelectionSegment, the table-function
 * arguments from buildFromClause, and the leftover conditions from buildWhereClause. The builders
 * set m_bFiltersSet as a side effect, so areAnyFiltersSet only reflects the most recent build, and
 * only resetAllFilters sets it back to false. The entry-info methods reuse the journal, starting
 * receiver, starting sequence and journal-code fields to form CALL statements for entry data,
 * details, valid codes and entry types.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Properties;
import java.util.Vector;

/*
 * The class encapsulates access to the QSYS2.DISPLAY_JOURNAL table function
 * and the CALL QSYS2.DISPLAY_JOURNAL_ENTRY_INFO SP.
 */
public class JournalEntrySPCaller
implements Constants
{
    // Enum-lite for the different sub-calls that are available using the SP.
    private static final int GET_ENTRY_DATA         = 1;
    /**
     * Together with GET_ENTRY_DATA, these values are sent as the first CALL_TYPE argument by
     * buildEntryInfoSPCall. Each public SP method fixes one of them.
     */
    private static final int GET_ENTRY_DATA_DETAILS = 2;
    private static final int GET_JOURNAL_CODES      = 3;
    private static final int GET_JOURNAL_ENTRY_TYPES= 4;

    // public values
    public static final String CURRENT_RECEIVER         = "*CURRENT";
    /**
     * These special receiver values are the only strings the receiver setters accept.
     * buildFromClause sends them trimmed and quoted as the receiver name argument, with a NULL
     * receiver schema.
     */
    public static final String CURRENT_RECEIVER_CHAIN   = "*CURCHAIN";
    public static final String CURRENT_AVAILABLE_RECEIVER_CHAIN = "*CURAVLCHN";
    public static final String CONTROL_ENTRIES          = "*CTL";
    public static final String RECORD_LEVEL_OPERATIONS  = "*RCD";
    public static final String DATA_AREA                = "*DTAARA";
    public static final String DATA_QUEUE               = "*DTAQ";
    /**
     * buildFromClause sends this as the object type argument when object filtering is on for a
     * non-audit journal and no type has been set.
     */
    public static final String FILE                     = "*FILE";
    public static final String LIBRARY                  = "*LIB";
    public static final long   ENTRY_DATA_DEFAULT_BYTES = 100;

    // the journal to query on
    private Journal                             m_journal               = null;
    // starting receiver filter - Object to handle default values
    private Object                              m_startingReceiver      = null;
    // ending receiver filter - Object to handle default values
    private Object                              m_endingReceiver        = null;
    // journal code filter - String of comma/space delimited codes
    private String                              m_journalCodes          = null;
    // journal entry type filter - String of comma/space delimited types
    private String                              m_journalEntryTypes     = null;
    // starting timestamp filter
    private Calendar                            m_startingDate          = null;
    /**
     * Only the HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND fields are read, and only when
     * m_startingDate is also set.
     */
    private Calendar                            m_startingTime          = null;
    // ending timestamp filter
    private Calendar                            m_endingDate            = null;
    /**
     * Merged into m_endingDate in the same way as the starting time, and only when ending
     * parameters are emitted.
     */
    private Calendar                            m_endingTime            = null;
    // starting sequence number filter
    private Long                                m_startingSequence      = null;
    // ending sequence number filter
    private Long                                m_endingSequence        = null;
    // filter by object switch
    private boolean                             m_bFilterByObject       = false;
    // object type filter
    private String                              m_objectType            = null;
    // object schema filter
    private IdentifierOrSpecialValue            m_objectSystemSchema     = null;
    // object name filter
    private SystemIdentifier                    m_objectSystemName       = null;
    // object member filter
    private IdentifierOrSpecialValue            m_objectMember           = null;
    // users filter
    private String[]                            m_users                 = null;
    // job filter
    private AcsJob                              m_job                   = null;
    // switch to limit output of entry data
    private boolean                             m_bLimitEntryData       = true;
    // length of entry data cutoff in bytes
    private long                                m_entryDataByteLimit    = 100;
    // program filter
    private SystemIdentifier                    m_program                = null;
    // boolean telling if any filters are set
    private boolean                             m_bFiltersSet           = false;
    // boolean to check if the current VRM supports ending filters
    private Boolean                             m_bEndingFiltersAvailable = null;
    // extra-user specified WHERE clause statements
    private String                              m_whereClauseExpressions    = null;
    // extra-user specified ORDER BY clause keys
    private String                              m_orderByClauseKeys         = null;
    // the environment connection
    private DBEnvironment                       m_env                   = null;




    // Constructor
    // requires a journal to get information for and the environment to place the calls in
    public JournalEntrySPCaller(Journal journal, boolean translateBinary, DBEnvironment env, Component comp)
    {
        // The journal is used by every builder, both for its system schema and name and for its
        // audit flag, which changes the columns and where object filters go.
        m_journal = journal;
        // grab the connection properties and connect again privately, so we reset our environment
        // before we run our searches.
        try {
            // Starts from the default properties for the same system and database as the shared
            // environment, so the private connection reaches the same database.
            Properties p = DBEnvironment.getDefaultConnectionProperties(env.getAS400(), env.getDatabaseName());
            // The translate binary property is only set on V6R1M0 or later, so translateBinary has
            // no effect on older releases.
            if( env.atVRMOrHigher(V6R1M0) )
                p.put ( "translate binary", translateBinary ? TRUE_STR : FALSE_STR );
            p.setProperty( "extended metadata", TRUE_STR );
            p.setProperty( "block size", "0" );
            // On success every query and CALL in this class runs on this new environment and not
            // on env. The Component is only passed on to newInstance.
            m_env = DBEnvironment.newInstance( env.getSystemConfig(), env.getDatabaseName(), p, env.getClientRegisters(), comp );
        }
        catch (Exception e) {
            // Any exception while building the properties or connecting is logged, and the shared
            // environment is used instead, so construction still completes.
            Utils.logException("Error getting private connection for journal entry caller, using shared connection", e);
            m_env = env;
        }
    }


    /**
     * Returns the private environment, or the shared one when the private connection could not be
     * opened.
     */
    public DBEnvironment getEnvironment()
    {
        return m_env;
    }


    /**
     * Clears every filter, including the extra WHERE and ORDER BY text, and sets m_bFiltersSet
     * back to false. The entry-data limit settings, journal, environment and the cached
     * ending-filter answer are kept.
     */
    public void resetAllFilters()
    {
        m_bFiltersSet = false;
        m_startingReceiver = null;
        m_endingReceiver   = null;
        m_journalCodes = null;
        m_journalEntryTypes = null;
        m_startingDate = null;
        m_startingTime = null;
        m_endingDate = null;
        m_endingTime = null;
        m_startingSequence = null;
        m_endingSequence = null;
        m_bFilterByObject = false;
        m_objectType = null;
        m_objectSystemSchema = null;
        m_objectSystemName = null;
        m_objectMember = null;
        m_users = null;
        m_job = null;
        m_program = null;
        m_whereClauseExpressions = null;
        m_orderByClauseKeys = null;
    }



    /*
     * Filter setters
     */
    public void setStartingReceiver(Object rcvr)
    {
        // Only a JournalReceiver or one of the three receiver special values is kept. Any other
        // object, including other strings, stores null, which buildFromClause sends as NULL. For
        // example, "*CURCHAIN" is kept, while an arbitrary receiver name string becomes null. This
        // is what makes the String cast in buildFromClause hold.
        m_startingReceiver = (rcvr != null && (rcvr instanceof JournalReceiver ||
                                               (rcvr.equals(CURRENT_RECEIVER) ||
                                                rcvr.equals(CURRENT_RECEIVER_CHAIN) ||
                                                rcvr.equals(CURRENT_AVAILABLE_RECEIVER_CHAIN))
                                              )) ? rcvr : null;
    }
    public Object getStartingReceiver()
    {
        return m_startingReceiver;
    }

    public void setEndingReceiver(Object rcvr)
    {
        // Same rule as setStartingReceiver. The stored value only reaches SQL when buildFromClause
        // emits the ending parameters.
        m_endingReceiver = (rcvr != null && (rcvr instanceof JournalReceiver ||
                                               (rcvr.equals(CURRENT_RECEIVER) ||
                                                rcvr.equals(CURRENT_RECEIVER_CHAIN) ||
                                                rcvr.equals(CURRENT_AVAILABLE_RECEIVER_CHAIN))
                                              )) ? rcvr : null;
    }
    public Object getEndingReceiver()
    {
        return m_endingReceiver;
    }

    /**
     * Stored as given. buildFromClause normalises and uppercases it, getJournalEntryDetails passes
     * it whole to the CALL, and getValidJournalEntryTypesList splits it on whitespace and commas.
     */
    public void setJournalCodes(String codes)
    {
        m_journalCodes = codes;
    }
    public String getJournalCodes()
    {
        return m_journalCodes;
    }

    /**
     * Stored as given and uppercased and escaped at build time. Only the exact text *ALL leaves
     * m_bFiltersSet untouched; other spellings count as a filter.
     */
    public void setJournalEntryTypes(String types)
    {
        m_journalEntryTypes = types;
    }
    public String getJournalEntryTypes()
    {
        return m_journalEntryTypes;
    }

    /**
     * The two Calendars are combined only when the query is built. A null date means no starting
     * timestamp even when time is set, though a set time still moves the starting sequence into
     * the WHERE clause.
     */
    public void setStartingDateTimeFilter(Calendar date, Calendar time)
    {
        m_startingDate = date;
        m_startingTime = time;
    }
    /**
     * Returns the caller's Calendar, which a build may already have changed by copying in the
     * time-of-day fields.
     */
    public Calendar getStartingDateFilter()
    {
        return m_startingDate;
    }
    public Calendar getStartingTimeFilter()
    {
        return m_startingTime;
    }

    /**
     * Same combination rule as the starting pair. The ending timestamp is only sent when ending
     * parameters are emitted.
     */
    public void setEndingDateTimeFilter(Calendar date, Calendar time)
    {
        m_endingDate = date;
        m_endingTime = time;
    }
    public Calendar getEndingDateFilter()
    {
        return m_endingDate;
    }
    public Calendar getEndingTimeFilter()
    {
        return m_endingTime;
    }

    /**
     * Once set, a starting sequence can only be cleared by resetAllFilters.
     */
    public void setStartingSequenceFilter(long sequence)
    {
        m_startingSequence = new Long( sequence );
    }
    /**
     * Returns -1 when no starting sequence has been set.
     */
    public long getStartingSequenceFilter()
    {
        return m_startingSequence == null ? -1L : m_startingSequence.longValue();
    }

    public void setEndingSequenceFilter(long sequence)
    {
        m_endingSequence = new Long( sequence );
    }
    /**
     * Returns -1 when no ending sequence has been set.
     */
    public long getEndingSequenceFilter()
    {
        return m_endingSequence == null ? -1L : m_endingSequence.longValue();
    }

    /**
     * Gates all object filters. When false, the schema, name, type and member values are ignored
     * by every builder.
     */
    public void setFilterByObject(boolean filterByObject)
    {
        m_bFilterByObject = filterByObject;
    }
    public boolean isFilterByObject()
    {
        return m_bFilterByObject;
    }

    /**
     * For a non-audit journal the value is one function argument, with null meaning *FILE. For an
     * audit journal it may list several types separated by whitespace or commas, turned into a
     * WHERE condition.
     */
    public void setObjectTypeFilter(String typeFilter)
    {
        m_objectType = typeFilter;
    }
    public String getObjectTypeFilter()
    {
        return m_objectType;
    }

    /**
     * Both overloads wrap the value in IdentifierOrSpecialValue. A SystemIdentifier is later
     * emitted through toSqlLiteralData, and a String is emitted quoted with single quotes doubled.
     */
    public void setObjectSystemSchemaFilter(SystemIdentifier schemaFilter)
    {
        m_objectSystemSchema = new IdentifierOrSpecialValue( schemaFilter );
    }
    public void setObjectSystemSchemaFilter(String schemaFilter)
    {
        m_objectSystemSchema = new IdentifierOrSpecialValue( schemaFilter );
    }
    public IdentifierOrSpecialValue getObjectSystemSchemaFilter()
    {
        return m_objectSystemSchema;
    }

    /**
     * Null means '*ALL' for non-audit journals and no name condition for audit journals.
     */
    public void setObjectSystemNameFilter(SystemIdentifier nameFilter)
    {
        m_objectSystemName = nameFilter;
    }
    public SystemIdentifier getObjectSystemNameFilter()
    {
        return m_objectSystemName;
    }

    /**
     * Wrapped the same way as the schema filter. The member is only sent for non-audit journals.
     */
    public void setObjectMemberFilter(SystemIdentifier memberFilter)
    {
        m_objectMember = new IdentifierOrSpecialValue( memberFilter );
    }
    public void setObjectMemberFilter(String memberFilter)
    {
        m_objectMember = new IdentifierOrSpecialValue( memberFilter );
    }
    public IdentifierOrSpecialValue getObjectMemberFilter()
    {
        return m_objectMember;
    }

    /**
     * Wraps one user in a single-element array, which buildFromClause sends as the user argument.
     * Arrays of two or more users are matched in the WHERE clause instead.
     */
    public void setUserFilter(String userFilter)
    {
        String[] array = { userFilter };
        m_users = array;
    }
    public void setUserFilter(String[] userFilterArray)
    {
        m_users = userFilterArray;
    }
    public String[] getUserFilter()
    {
        return m_users;
    }

    /**
     * Sent as the job argument in NAME_USER_NUMBER order when set.
     */
    public void setJobFilter(AcsJob jobFilter)
    {
        m_job = jobFilter;
    }
    public AcsJob getJobFilter()
    {
        return m_job;
    }

    /**
     * Sent through toSqlLiteralData as the program argument. Null sends an empty string.
     */
    public void setProgramFilter(SystemIdentifier program)
    {
        m_program = program;
    }
    public SystemIdentifier getProgramFilter()
    {
        return m_program;
    }

    /**
     * When false, the whole ENTRY_DATA column is selected and m_entryDataByteLimit is ignored.
     */
    public void setLimitEntryData(boolean bLimit)
    {
        m_bLimitEntryData = bLimit;
    }
    public boolean isLimitEntryData()
    {
        return m_bLimitEntryData;
    }

    /**
     * Used both as the SUBSTR length and as the VARCHAR length in buildColumnsSelectionSegment.
     */
    public void setEntryDataByteLimit(long byteLimit)
    {
        m_entryDataByteLimit = byteLimit;
    }
    public long getEntryDataByteLimit()
    {
        return m_entryDataByteLimit;
    }

    /**
     * Appended verbatim as one more AND term. It runs against the common table expression X, so it
     * can name derived columns such as OBJECT_SCHEMA and MEMBER.
     */
    public void setWhereClauseExpressions(String filterExtras)
    {
        m_whereClauseExpressions = filterExtras;
    }
    public String getWhereClauseExpressions()
    {
        return m_whereClauseExpressions;
    }

    /**
     * Appended verbatim after ORDER BY. Like the WHERE extras, it applies to X's reshaped columns.
     */
    public void setOrderByClauseKeys(String sortKeys)
    {
        m_orderByClauseKeys = sortKeys;
    }
    public String getOrderByClauseKeys()
    {
        return m_orderByClauseKeys;
    }



    /*
     * final call-build and parsing methods
     */
    public String buildJournalEntryQuery()
    throws Exception
    {
        // The table function sits inside the common table expression X so that WHERE and ORDER BY
        // act on the derived columns. With no extra clauses the text reads WITH X AS (SELECT ...
        // FROM TABLE(QSYS2<sep>DISPLAY_JOURNAL(...)) AS ENTRIES) SELECT * FROM X. Building the
        // query resets nothing, so m_bFiltersSet only ever turns on here.
        StringBuilder sb = new StringBuilder(250);
        sb.append("WITH X AS (SELECT " + buildColumnsSelectionSegment() + buildFromClause());
        sb.append(") SELECT * FROM X " + buildWhereClause() + buildOrderByClause());
        return sb.toString();
    }


    private String buildColumnsSelectionSegment()
    throws Exception
    {
        // The column set differs by journal kind. Audit journals drop COUNT_OR_RRN,
        // NULL_VALUE_INDICATORS, the commit and indicator columns, and add OBJECT_ASP_DEVICE,
        // OBJECT_ASP_NUMBER, DLO_NAME and FOLDER_PATH. As a result, column positions differ
        // between the two kinds.
        StringBuilder sb = new StringBuilder(250);
        sb.append( "ENTRY_TIMESTAMP, " +
                // add the sequence number column
                "SEQUENCE_NUMBER, " +
                "JOURNAL_CODE, JOURNAL_ENTRY_TYPE, " );

        if( !m_journal.isAuditJournal() )
            sb.append( "COUNT_OR_RRN, " );              /* this is not supported for auditing */

        // start the byte shortening of ENTRY_DATA
        if( m_bLimitEntryData )
        {
            // With a limit of 100, the V6R1M0 form is CAST(SUBSTR(ENTRY_DATA, 1, 100) AS
            // VARCHAR(100) FOR BIT DATA). The older form takes SUBSTR up to
            // MIN(LENGTH(ENTRY_DATA), 100).
            if( m_env.atVRMOrHigher(V6R1M0) )     // handle our cast more properly
                sb.append( "CAST(SUBSTR(ENTRY_DATA, 1, " + m_entryDataByteLimit + ") AS VARCHAR(" + (m_entryDataByteLimit) + ") FOR BIT DATA) " );
            else
                sb.append( "SUBSTR(ENTRY_DATA, 1, MIN(LENGTH(ENTRY_DATA), " + m_entryDataByteLimit + ")" + ")" + " " );
            // Both branches keep the column name ENTRY_DATA, so readers see the same name whether
            // or not the data is shortened.
            sb.append( "AS ENTRY_DATA, " );
        }
        else sb.append( "ENTRY_DATA, " );
        // if it's an audit journal, we don't support NULL_VALUE_INDICATORS
        if( !m_journal.isAuditJournal() )
            sb.append( "NULL_VALUE_INDICATORS, " );

        // restore the object column to it's full name when we're operating on a symlk, stmf, or directory journal
        sb.append( "CASE WHEN OBJECT_TYPE IN ('*SYMLNK', '*STMF', '*DIR') THEN OBJECT ");
        // For non-IFS types OBJECT is read as fixed fields: bytes 1-10 are the name, 11-20 the
        // schema and 21-30 the member. IFS types keep the whole value and get a NULL schema.
        sb.append( "ELSE SUBSTR(OBJECT, 1, 10) END AS OBJECT, " );
        // parse off the object schema if it's from a file journal
        sb.append( "CASE WHEN OBJECT_TYPE IN ('*SYMLNK', '*STMF', '*DIR') THEN NULL ");
        sb.append( "ELSE SUBSTR(OBJECT, 11, 10) END AS OBJECT_SCHEMA, " );
        // parse off the member portion of the OBJECT if it exists -- if not, return null -- if it's a *DDMF - return null
        sb.append( "CASE WHEN OBJECT_TYPE IN ('*QDDSI', '*QDDS', '*FILE') " );
        // SQL pads the shorter side with blanks when comparing, so an all-blank member area equals
        // '' and yields NULL rather than a blank member.
        sb.append( "AND SUBSTR(OBJECT, 21, 30) <> '' THEN SUBSTR(OBJECT, 21, 10) " );
        sb.append( "ELSE NULL END AS MEMBER, " );
        sb.append( "OBJECT_TYPE, " );
        if( !m_journal.isAuditJournal() )                           /* we don't support these for auditing journals */
            sb.append( "OBJECT_TYPE_INDICATOR, FILE_TYPE_INDICATOR, " +
                    "CAST(SUBSTR(JOURNAL_IDENTIFIER, 1, 10) AS BINARY(10)) AS JOURNAL_IDENTIFIER, ");
        // CURRENT_USER and TRIGGER are quoted so they are read as column names rather than the
        // CURRENT_USER special register or the TRIGGER keyword.
        sb.append( "\"CURRENT_USER\", JOB_NAME, JOB_USER, JOB_NUMBER, THREAD, PROGRAM_NAME, PROGRAM_LIBRARY, " +
                "PROGRAM_LIBRARY_ASP_DEVICE, PROGRAM_LIBRARY_ASP_NUMBER, ");
        if( !m_journal.isAuditJournal() )                                   /* we don't support these for auditing journals */
        {
            sb.append( "COMMIT_CYCLE, NESTED_COMMIT_LEVEL, XID, LUW, " );
        }
        sb.append( "REMOTE_PORT, REMOTE_ADDRESS, SYSTEM_NAME, SYSTEM_SEQUENCE_NUMBER, " );
        if( !m_journal.isAuditJournal() )                                             /* we don't support these for auditing journals */
            sb.append( "REFERENTIAL_CONSTRAINT, " );
        sb.append( "\"TRIGGER\", " );
        if( !m_journal.isAuditJournal() )                                           /* we don't support these for auditing journals */
        {
            sb.append( "IGNORE_ON_APPLY, " +
                    "MINIMIZED_ENTRY_DATA, " +
                    "MINIMIZED_ON_FIELD_BOUNDARY, INDICATOR_FLAG, " );
        }
        sb.append( "RECEIVER_NAME, RECEIVER_LIBRARY, " +
                "RECEIVER_ASP_DEVICE, RECEIVER_ASP_NUMBER, " +
                "ARM_NUMBER, ");
        if( m_journal.isAuditJournal() )                                            /* these fields are only present for auditing journals */
        {
            sb.append("OBJECT_ASP_DEVICE, OBJECT_ASP_NUMBER, ");
        }
        // The last column has no trailing comma. The audit-only columns therefore start with a
        // comma, which keeps the list valid right before the FROM text.
        sb.append( "PARENT_FILE_ID, OBJECT_FILE_ID, RELATIVE_DIRECTORY_FILE_ID, PATH_NAME " );
        if( m_journal.isAuditJournal() )                                            /* these fields are only present for auditing journals */
        {
            sb.append(", DLO_NAME, FOLDER_PATH ");
        }
        
        return sb.toString();
    }


    private String buildFromClause()
    throws Exception
    {
        StringBuilder sb = new StringBuilder(250);
        // Arguments are positional. Each filter block appends exactly its own arguments followed
        // by ", ", except the program block, so the count and order must stay aligned with the
        // function's parameters.
        sb.append   ( "FROM TABLE(QSYS2" + m_env.getSeparator() + "DISPLAY_JOURNAL(" ) ;

        // JOURNAL_SYSTEM_SCHEMA
        sb.append   ( m_journal.getSystemSchema() .toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.JOURNAL_SYSTEM_SCHEMA ) + "," + " " );

        // JOURNAL_SYSTEM_NAME
        sb.append   ( m_journal.getSystemName()   .toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.JOURNAL_SYSTEM_NAME   ) + "," + " " );

        // JOURNAL_RECEIVER_SYSTEM_SCHEMA, JOURNAL_RECEIVER_SYSTEM_NAME
        if( m_startingReceiver instanceof JournalReceiver )
        {
            // A JournalReceiver supplies both schema and name. A special value goes as a NULL
            // schema plus the quoted value, and no receiver sends two NULLs.
            JournalReceiver jr = (JournalReceiver)m_startingReceiver;
            sb .append   ( jr.getSystemSchema() .toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.JOURNAL_RECEIVER_SYSTEM_SCHEMA  ) + "," + " " );
            sb .append   ( jr.getSystemName  () .toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.JOURNAL_RECEIVER_SYSTEM_NAME    ) + "," + " " );
        }
        else {
            sb .append   ( "CAST(NULL AS VARCHAR(10)), ");
            String receiverString = (String)m_startingReceiver;
            if( m_startingReceiver != null )
                sb.append   ("'" + receiverString.trim() + "'" + "," + " " );
            else sb .append   ( "CAST(NULL AS VARCHAR(10)), ");
        }

        // STARTING_TIMESTAMP (custom)
        sb.append   ( "CAST(");
        // A null date sends NULL as the starting timestamp; otherwise the filter counts as set.
        if( m_startingDate == null )
            sb.append   ("NULL ");
        else {
            m_bFiltersSet = true;
            // the date portion of the calendar given to us is for the date we want the BREAKDOWN
            // of entries -- so only care about the YEAR/MONTH/DATE of the calendar given to us,
            // and that needs to be concatinated with the time portion of the calendarGiven
            if( m_startingTime != null ) {
                // These calls change the caller's Calendar in place. A date Calendar for some day
                // and a time Calendar at 14:30:05 yield that day at 14:30:05, and the date's own
                // time fields are overwritten.
                m_startingDate.set(Calendar.HOUR_OF_DAY, m_startingTime.get(Calendar.HOUR_OF_DAY));
                m_startingDate.set(Calendar.MINUTE, m_startingTime.get(Calendar.MINUTE));
                m_startingDate.set(Calendar.SECOND, m_startingTime.get(Calendar.SECOND));
                m_startingDate.set(Calendar.MILLISECOND, m_startingTime.get(Calendar.MILLISECOND));
            }
            sb.append   ( "'" + Utils.generateTimestampString( m_startingDate.getTime() ) + "'" + " " );
        }
        sb .append   ( "AS TIMESTAMP), " );

        // STARTING SEQUENCE NUMBER (custom)
        sb.append   ( "CAST(" );
        // The sequence goes to the function only when neither date nor time is set. Otherwise NULL
        // is sent here and buildWhereClause adds SEQUENCE_NUMBER >= instead.
        if( m_startingSequence != null && m_startingDate == null && m_startingTime == null )
        {
            m_bFiltersSet = true;
            sb.append   ( m_startingSequence.toString() + " " );
        }
        else sb.append   ( "NULL ");
        sb.append   ( "AS DECIMAL(21, 0))" + ", ");

        // JOURNAL_CODE_FILTER
        sb.append   ( "'");
        // A null code filter sends an empty string.
        if( m_journalCodes != null )
        {
            // The *ALL value is sent uppercased but untrimmed and does not mark a filter as set.
            if( m_journalCodes.trim().equalsIgnoreCase("*ALL") ) {
                sb.append   ( escapeLiteral( m_journalCodes.toUpperCase(AcsEnvironment.getEnvironment().getLocale()) ) );
            }
            else {
                m_bFiltersSet = true;
                // parse it down and re-build it to get rid of unwanted string junk -- white space and such.
                StringBuilder codes = new StringBuilder(48);
                // Splitting on single whitespace or comma characters leaves empty pieces, which
                // are dropped. For example, "f, j" splits to f, empty, j and is rebuilt as F,J.
                String[] indvCodes = m_journalCodes.split("[\\s,]");
                for( int count = 0; count < indvCodes.length; count++ )
                {
                    if( indvCodes[count] == null )
                        continue;
                    if( indvCodes[count].length() > 0 )
                    {
                        if( codes.length() > 0 )
                            codes.append( "," );
                        codes.append( indvCodes[count] );
                    }
                }
                sb.append( escapeLiteral( codes.toString().toUpperCase(AcsEnvironment.getEnvironment().getLocale()) ) );
            }
        }
        sb .append   ( "', ");

        // JOURNAL_ENTRY_TYPE_FILTER
        sb.append   ( "'");
        if( m_journalEntryTypes != null )
        {
            if( !m_journalEntryTypes.equals("*ALL") )
                m_bFiltersSet = true;
            sb.append   ( escapeLiteral( m_journalEntryTypes.toUpperCase(AcsEnvironment.getEnvironment().getLocale()) ) );
        }
        sb .append   ( "', ");

        // OBJECT_SYSTEM_SCHEMA_FILTER, OBJECT_SYSTEM_NAME_FILTER, OBJECT_TYPE_FILTER
        // OBJECT_MEMBER_FILTER
        if( m_bFilterByObject && !m_journal.isAuditJournal() )
        {
            // Non-audit journals pass the object filter as four function arguments: schema, name,
            // type and member. Audit journals send four empty strings here and are filtered in
            // buildWhereClause.
            m_bFiltersSet = true;
            // A missing or empty schema sends an empty string.
            if( m_objectSystemSchema != null && m_objectSystemSchema.hasSomething() ) {
                if( m_objectSystemSchema.hasName() )
                    sb.append   (m_objectSystemSchema.getName().toSqlLiteralData(NameOrigin.QSYS2_DISPLAY_JOURNAL.OBJECT_SYSTEM_SCHEMA));
                else
                    sb.append   ("'" + escapeLiteral( m_objectSystemSchema.getValue() ) + "'");
            } else sb .append   ( "''" );
            sb .append   ( ", " );
            // With no object name, every object is requested through '*ALL'.
            sb .append   ( m_objectSystemName  == null ?
                            "'*ALL'" :
                                m_objectSystemName  .toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.OBJECT_SYSTEM_NAME ) );
            sb .append   ( ", ");
            sb .append   ( "'" + escapeLiteral(m_objectType == null ? FILE : m_objectType) + "'" + "," + " ");
            if( m_journal.isAuditJournal() )
                sb .append   ( "''" );
            else
            {
                // With neither member nor object name the member becomes '*FIRST'. With a name but
                // no member it is an empty string.
                if( m_objectMember != null && m_objectMember.hasSomething() ) {
                    if( m_objectMember.hasName() )
                        sb.append   (m_objectMember.getName().toSqlLiteralData(NameOrigin.QSYS2_DISPLAY_JOURNAL.OBJECT_MEMBER));
                    else
                        sb.append   ("'" + escapeLiteral( m_objectMember.getValue() ) + "'");
                }
                else sb .append   ( m_objectSystemName == null ? "'*FIRST'" : "''" );
            }
            sb .append   ( ", " );
        }
        else sb .append   ( "'', '', '', '', ");

        // USER_FILTER
        sb.append   ( "'");
        // Only the one-user case is sent here; an empty array or several users leave this argument
        // empty.
        if( m_users != null && m_users.length == 1 ) // we constrict multi-user usage to the where clause.
        {
            m_bFiltersSet = true;
            sb.append( escapeLiteral( m_users[0].toUpperCase(AcsEnvironment.getEnvironment().getLocale()) ) );
        }
        sb .append   ( "', ");

        // JOB_FILTER
        sb.append   ( "'" );
        if( m_job != null )
        {
            m_bFiltersSet = true;
            // The job is sent as its qualified name in NAME_USER_NUMBER order, escaped for the
            // literal.
            sb.append( escapeLiteral( m_job.getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, true, false, false) ) );
        }
        sb .append   ("', ");

        // PROGRAM_FILTER
        if( m_program != null )
        {
            // A program filter always marks filters as set, whatever its value.
            sb.append( m_program.toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.PROGRAM_NAME ) );
            m_bFiltersSet = true;
        }
        else sb.append( "''" );

        // Ending parameters are added only on V7R2M0 or later and when they are not known to be
        // unsupported. A null cache counts as available, so the probe in areEndingFiltersAvailable
        // tests exactly this text.
        if( m_env.atVRMOrHigher(V7R2M0) && (m_bEndingFiltersAvailable == null || m_bEndingFiltersAvailable) )
        {
            sb.append( ", ");

            // ENDING_JOURNAL_RECEIVER_SYSTEM_SCHEMA, ENDING_JOURNAL_RECEIVER_SYSTEM_NAME
            if( m_endingReceiver instanceof JournalReceiver )
            {
                JournalReceiver jr = (JournalReceiver)m_endingReceiver;
                sb .append   ( jr.getSystemSchema() .toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.JOURNAL_RECEIVER_SYSTEM_SCHEMA  ) + "," + " " );
                sb .append   ( jr.getSystemName  () .toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.JOURNAL_RECEIVER_SYSTEM_NAME    ) + "," + " " );
            }
            else {
                // Same three cases as the starting receiver, written to the ending receiver
                // parameters.
                sb .append   ( "CAST(NULL AS VARCHAR(10)), ");
                String receiverString = (String)m_endingReceiver;
                if( m_endingReceiver != null )
                    sb.append   ("'" + receiverString.trim() + "'" + "," + " " );
                else sb .append   ( "CAST(NULL AS VARCHAR(10)), ");
            }

            // ENDING_TIMESTAMP (custom)
            sb.append   ( "CAST(");
            if( m_endingDate == null )
                sb.append   ("NULL ");
            else {
                m_bFiltersSet = true;
                // the date portion of the calendar given to us is for the date we want the BREAKDOWN
                // of entries -- so only care about the YEAR/MONTH/DATE of the calendar given to us,
                // and that needs to be concatinated with the time portion of the calendarGiven
                if( m_endingTime != null ) {
                    m_endingDate.set(Calendar.HOUR_OF_DAY, m_endingTime.get(Calendar.HOUR_OF_DAY));
                    m_endingDate.set(Calendar.MINUTE, m_endingTime.get(Calendar.MINUTE));
                    m_endingDate.set(Calendar.SECOND, m_endingTime.get(Calendar.SECOND));
                    m_endingDate.set(Calendar.MILLISECOND, m_endingTime.get(Calendar.MILLISECOND));
                }
                String timestamp = Utils.generateTimestampString( m_endingDate.getTime() );
                // The ending timestamp is otherwise built like the starting one, including the
                // in-place merge into the caller's Calendar.
                String newTimestamp = timestamp.replace("000000", "999999"); // grab the end of the second
                sb.append   ( "'" + newTimestamp + "'" + " " );
            }
            sb .append   ( "AS TIMESTAMP), " );

            // ENDING SEQUENCE NUMBER (custom)
            sb.append   ( "CAST(" );
            // Mirrors the starting rule: with an ending date or time set, the sequence moves to
            // SEQUENCE_NUMBER <= in the WHERE clause.
            if( m_endingSequence != null && m_endingDate == null && m_endingTime == null ) {
                m_bFiltersSet = true;
                sb.append   ( m_endingSequence.toString() + " " );
            }
            else sb.append   ( "NULL ");
            sb.append   ( "AS DECIMAL(21, 0))" + " ");
        }
        // Closes DISPLAY_JOURNAL( and TABLE( and names the table ENTRIES, inside the parenthesis
        // that buildJournalEntryQuery closes.
        sb.append( ")) AS ENTRIES ");
        return sb.toString();
    }


    private String buildWhereClause()
    throws Exception
    {
        // Each collected expression becomes one term joined by AND, in the order added: sequence
        // bounds, users, audit object filters, then the caller's extra text.
        ArrayList<String> expressions = new ArrayList<String>();

        // starting/ending sequence number
        if( m_startingSequence != null && (m_startingDate != null || m_startingTime != null) )
            expressions.add("SEQUENCE_NUMBER >= CAST(" + m_startingSequence.toString() + " AS DECIMAL(21, 0))");
        // For example, a starting date with starting sequence 500 sends the timestamp and NULL to
        // the function. It then adds SEQUENCE_NUMBER >= CAST(500 AS DECIMAL(21, 0)) here.
        if( m_endingSequence != null && (m_endingDate != null || m_endingTime != null) )
            expressions.add("SEQUENCE_NUMBER <= CAST(" + m_endingSequence.toString() + " AS DECIMAL(21, 0))");

        // users
        if( m_users != null && m_users.length > 1 ) // we just use the SQL call param for the single user case
        {
            boolean bUserStatementExists = false;
            StringBuilder userStatement = new StringBuilder(250);
            // For users {"usr1", "", "usr2"} this builds TRIM("CURRENT_USER") IN ('USR1', 'USR2').
            // If every entry is null or empty, no term is added.
            userStatement.append("TRIM(\"CURRENT_USER\") IN (");
            for (int count=0; count<m_users.length; ++count) {
                String user = m_users[count];
                if (AcsStringUtil.isNullOrEmptyString(user)) continue;
                if (bUserStatementExists) userStatement.append(", ");
                userStatement.append("'"+escapeLiteral(user.toUpperCase(AcsEnvironment.getEnvironment().getLocale()))+"'");
                bUserStatementExists = true;
            }
            userStatement.append(")");
            if( bUserStatementExists )
                expressions.add(userStatement.toString());
        }

        // filter by object if it's an audit journal
        if( m_journal.isAuditJournal() && m_bFilterByObject )
        {
            // object schema
            if( m_objectSystemSchema != null )
            {
                // Audit journals get their object filters here because the function received empty
                // object arguments. The schema is compared against bytes 11-20 of OBJECT.
                boolean bObjSchemaExists = false;
                StringBuilder objSchemaStatement = new StringBuilder(250);
                objSchemaStatement.append("SUBSTR(OBJECT, 11, 10) ");
                if( m_objectSystemSchema.hasName() )
                {
                    String nameStr = m_objectSystemSchema .getName()
                                                     .toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.OBJECT_SYSTEM_SCHEMA );
                    objSchemaStatement.append("= " + nameStr);
                    bObjSchemaExists = true;
                }
                else if( m_objectSystemSchema.hasValue() )
                {
                    String value = m_objectSystemSchema.getValue().trim();
                    if( value.length() > 0 )
                    {
                        // A value containing * or % becomes a LIKE pattern with each * changed to
                        // %. For example, AB* gives LIKE 'AB%', while a plain value uses =.
                        if( value.indexOf("*") > -1 || value.indexOf("%") > -1 )
                        {
                            objSchemaStatement.append(" LIKE '");
                            // turn generic '*' wildcards into SQL LIKE wildcards
                            value = value.replaceAll("[*]", "%");
                        }
                        else
                            objSchemaStatement.append("= '");
                        objSchemaStatement.append(escapeLiteral(value) + "'");
                        bObjSchemaExists = true;
                    }
                }
                if( bObjSchemaExists )
                    expressions.add(objSchemaStatement.toString());
            }

            // object
            if( m_objectSystemName != null )
            {
                // The object name is compared against bytes 1-10 of OBJECT.
                String nameStr = m_objectSystemName .toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL.OBJECT_SYSTEM_NAME );
                expressions.add("SUBSTR(OBJECT, 1, 10) = " + nameStr);
            }

            // object type
            if( m_objectType != null && !m_objectType.trim().equals("*ALL") && !m_objectType.trim().equals("") )
            {
                StringBuilder objTypeStatement = new StringBuilder(250);
                // Empty, blank or *ALL types add nothing. For example, "*FILE *DTAARA" gives
                // OBJECT_TYPE IN ('*FILE', '*DTAARA').
                String[] obTypes = m_objectType.split("[\\s,]");
                if( obTypes.length == 1 )
                {
                    // A single piece uses the whole trimmed, uppercased string.
                    objTypeStatement.append("OBJECT_TYPE = '" + escapeLiteral(m_objectType.trim().toUpperCase()) + "'");
                }
                else 
                {
                    objTypeStatement.append("OBJECT_TYPE IN (");
                    boolean bOTypesExists = false;
                    for( String value : obTypes )
                    {
                        if (AcsStringUtil.isNullOrEmptyString(value))
                            continue;
                        if( bOTypesExists )
                            objTypeStatement.append(", ");
                        objTypeStatement.append("'" + escapeLiteral(value.trim().toUpperCase()) + "'");
                        bOTypesExists = true;
                    }
                    objTypeStatement.append(")");
                }
                expressions.add( objTypeStatement.toString() );
            }
        }

        // set up extras from the user
        if( AcsStringUtil.isValidNonEmptyString(m_whereClauseExpressions) )
        {
            expressions.add( m_whereClauseExpressions );
        }
        // If we have anything -- build the clause.
        if( expressions.size() > 0 )
        {
            // Any WHERE term, including the caller's extra text, counts as a set filter.
            m_bFiltersSet = true;
            StringBuilder sb = new StringBuilder(250);
            sb.append("WHERE ");
            for( int i = 0; i < expressions.size(); i++ )
            {
                if( i > 0 )
                    sb.append(" AND ");
                sb.append( expressions.get(i) );
            }
            sb.append( " " );
            return sb.toString();
        }
        // An empty string keeps the query valid when nothing needs filtering after the function
        // call.
        return "";
    }
    
    
    private String buildOrderByClause()
    {
        // Blank or null keys add no ORDER BY, leaving rows in the function's order.
        return ( m_orderByClauseKeys != null && m_orderByClauseKeys.trim().length() > 0 )
                ? "ORDER BY " + m_orderByClauseKeys
                : "";
    }


    // doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }



    
    /*
     * information methods & SP caller
     */
    public boolean areAnyFiltersSet()
    {
        // Only meaningful after a query has been built, since the builders are what set this flag.
        return m_bFiltersSet;
    }
    
    public boolean areEndingFiltersAvailable() 
    {
        // The answer is cached, so the probe runs at most once per instance unless it ends in an
        // exception it does not map.
        if( m_bEndingFiltersAvailable == null )
        {
            // Only exactly V7R2M0 is probed, by preparing an unfiltered query that includes the
            // ending parameters. resetAllFilters runs first and clears every filter, so call this
            // before setting filters.
            if( m_env.atExactVRM(V7R2M0) )
            {
                resetAllFilters();
                try {
                    m_env.getConnection().prepareStatement( buildJournalEntryQuery() );
                    m_bEndingFiltersAvailable = true;
                }
                catch (SQLException e) {
                    if( e.getSQLState().equals("42704") ) /* the ending filter parameters are not supported */
                        m_bEndingFiltersAvailable = false;
                }
                catch (Exception e) 
                {
                    AcsLogUtil.logFine( e );
                }
            }
            else
            {
                // any VRM other than V7R2M0: ending filters are supported from V7R3M0 on.
                m_bEndingFiltersAvailable = m_env.atVRMOrHigher(V7R3M0);
            }
        }
        return m_bEndingFiltersAvailable;
    }

    
    public ResultSet getJournalEntries()
    throws Exception
    {
        // The query is rebuilt from the current filters on every call, which also refreshes
        // m_bFiltersSet.
        String stmt = buildJournalEntryQuery();
        AcsLogUtil.logFine( "Journal entry query --> " + stmt );
        // The Statement is not closed here. The caller owns the scrollable result set and must
        // close its statement, for example through getStatement().
        Statement s = m_env .getConnection() .createStatement( ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
        return s.executeQuery(stmt);
    }



    /*
     * private/static methods which help with building the SP calls & parsing information returned from them.
     */
    private String buildEntryInfoSPCall(int callType, String optionalParam)
    throws Exception
    {
        // Arguments are positional: call type, journal schema, journal name, sequence, receiver
        // schema, receiver name and the optional text.
        StringBuilder spString = new StringBuilder(250);
        spString.append( "CALL QSYS2" + m_env.getSeparator() + "DISPLAY_JOURNAL_ENTRY_INFO(" );
        // CALL_TYPE
        spString.append( (String.valueOf(callType)) + "," + " " );

        // JOURNAL_SYSTEM_SCHEMA
        spString.append( m_journal.getSystemSchema().toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL_ENTRY_INFO.JOURNAL_SYSTEM_SCHEMA ) + "," + " " );

        // JOURNAL_SYSTEM_NAME
        spString.append( m_journal.getSystemName().toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL_ENTRY_INFO.JOURNAL_SYSTEM_NAME ) + "," + " " );

        // ENTRY_SEQUENCE_NUMBER
        spString.append( (m_startingSequence == null ? 0 : m_startingSequence.toString()) + "," + " " );

        // JOURNAL_RECEIVER_SYSTEM_SCHEMA & JOURNAL_RECEIVER_SYSTEM_NAME
        if( m_startingReceiver != null && m_startingReceiver instanceof JournalReceiver )
        {
            // Only a JournalReceiver is passed. A receiver special value is blanked here, unlike
            // in the DISPLAY_JOURNAL call.
            JournalReceiver jr = (JournalReceiver)m_startingReceiver;
            spString.append( jr.getSystemSchema().toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL_ENTRY_INFO.JOURNAL_RECEIVER_SYSTEM_SCHEMA ) + "," + " " );
            spString.append( jr.getSystemName().toSqlLiteralData( NameOrigin.QSYS2_DISPLAY_JOURNAL_ENTRY_INFO.JOURNAL_RECEIVER_SYSTEM_NAME ) + "," + " " );
        }
        // if no receiver is chosen for the starting receiver, just blank these parameters
        else {
            // Sends empty strings for both receiver parameters.
            spString.append("'', '', ");
        }

        // OPTIONAL/RESERVED PARAMETER
        spString.append( "'");
        // A null or empty optional value sends an empty string literal.
        if( optionalParam != null && optionalParam.length() > 0 )
            spString.append( escapeLiteral( optionalParam ) );
        spString.append( "')" );
        
        return spString.toString();
    }
    
    /*
     * specialized calls to the SP for various functions
     */
    public String getJournalEntryData()
    throws Exception
    {
        // Reads the entry at the starting sequence, or 0 when none is set, and concatenates column
        // 1 of every returned row into one string.
        String stmt = buildEntryInfoSPCall( GET_ENTRY_DATA, null );
        AcsLogUtil.logFine( "Journal Entry Data Call Statement --> " + stmt );
        Statement s = null;
        
        // go through the result set and grab out the data
        StringBuilder data = new StringBuilder(250);
        try
        {
            s = m_env.getConnection().createStatement( ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY );
            ResultSet rs = s.executeQuery(stmt);
            rs.setFetchSize(100);
            while( rs.next() ) {
                data.append( rs.getString(1) );
            }
        }
        finally {
            // Closing the Statement also closes its open result set, so the data must be copied
            // before this runs.
            Utils.closeStmt(s);
        }
        return data.toString();
    }

    
    public ResultSet getJournalEntryDetails()
    throws Exception
    {
        // Returns an open result set; the Statement is left for the caller to close along with it.
        String stmt = buildEntryInfoSPCall( GET_ENTRY_DATA_DETAILS, m_journalCodes ); // the optional param is for
                                                                                    // journal codes to filter by
        AcsLogUtil.logFine( "Journal Entry Data Details Call Statement --> " + stmt );
        Statement s = m_env.getConnection().createStatement( ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY );
        return s.executeQuery(stmt);
    }

    
    public ArrayList<String[]> getValidJournalCodeList()
    throws Exception
    {
        // Each row becomes {column 1, column 2}, with nulls turned into empty strings.
        String stmt = buildEntryInfoSPCall( GET_JOURNAL_CODES, null );
        AcsLogUtil.logFine( "Journal Code List Call Statement --> " + stmt );
        Statement s = null;
        
        // go through the result set and grab out the data
        ArrayList<String[]> codes = new ArrayList<String[]>();
        try
        {
            s = m_env.getConnection().createStatement( ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY );
            ResultSet rs = s.executeQuery(stmt);
            while( rs.next() ) {
                String[] code = { 
                                  rs.getString(1) == null ? "" : rs.getString(1),
                                  rs.getString(2) == null ? "" : rs.getString(2)
                                 };
                codes.add(code);
            }
        }
        finally {
            Utils.closeStmt(s);
        }
        return codes;
    }


    public ArrayList<String[]> getValidJournalEntryTypesList()
    throws Exception
    {
        Statement s = null;
        // A null code filter sends one call with *ALL. Otherwise, there is one call per non-empty
        // piece split on whitespace or commas.
        String[] codes = ( m_journalCodes == null ) ? new String[]{ "*ALL" } : m_journalCodes.split( "[\\s,]" );
        Vector<String[]> entryTypes = new Vector<String[]>();
        try
        {
            // go through the result set and grab out the data
            s = m_env.getConnection().createStatement( ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY );
            for( String code : codes )
            {
                // skip if it's null or empty
                if( AcsStringUtil.isNullOrEmptyString(code) )
                    continue;
                // Each code is passed as the optional parameter of its own CALL, all on one shared
                // Statement.
                String stmt = buildEntryInfoSPCall( GET_JOURNAL_ENTRY_TYPES, code );
                AcsLogUtil.logFine( "Journal Entry Type List Call Statement --> " + stmt );
                ResultSet rs = null;
                try {
                    rs = s.executeQuery(stmt);
                    rs.setFetchSize(100);
                    while( rs.next() ) {
                        String[] type = { 
                                         rs.getString(1) == null ? "" : rs.getString(1),
                                         rs.getString(2) == null ? "" : rs.getString(2),
                                         rs.getString(3) == null ? "" : rs.getString(3)
                                        };
                        entryTypes.add(type);
                    }
                }
                finally {
                    // Each result set is closed before the Statement runs the next CALL.
                    Utils.closeRS(rs);
                }
            }
        }
        finally {
            Utils.closeStmt(s);
        }

        // since we may be sorting between types that don't all have the same first two columns, 
        // as can happen when we run the call multiple times for multiple codes, we need to sort
        // by the CODE/TYPE combo.
        // The Vector<String[]> contains entries which look like { code, type, ... }
        // so we build a vector<String> whose elements contain our sort key, the code + type,
        // and tell the sort utility to compare KEY[i] against KEY[j] using our sort key
        // instead of the natural CODE[i] and TYPE[i] against CODE[j] and TYPE[j].
        if( codes.length > 1 )
        {
            // Sorting happens whenever the split gave more than one piece, even if some pieces
            // were empty and skipped.
            Vector<String> keys = new Vector<String>();
            for( String[] entry : entryTypes )
                keys.add( entry[0] + entry[1] );
            SortUtility.sort(entryTypes, SortUtility.makeCollationKey(keys), SortUtility.Order.ASCENDING );
        }

        // Make it into an ArrayList before we give it back.
        ArrayList<String[]> entryTypesArray = new ArrayList<String[]>();
        for( String[] entry : entryTypes )
            entryTypesArray.add(entry);
        return entryTypesArray;
    }



    /*
     * End-of-parsing Utility Methods
     */
    public void checkStatementSyntax()
    throws Exception
    {
        // Preparing the statement makes the server check it and throw on invalid SQL. The prepared
        // statement is not kept, though the build still updates m_bFiltersSet.
        String testQuery = buildJournalEntryQuery();
        AcsLogUtil.logFine( "Checking syntax... " + testQuery );
        m_env.getConnection().prepareStatement(testQuery);
    }
}
