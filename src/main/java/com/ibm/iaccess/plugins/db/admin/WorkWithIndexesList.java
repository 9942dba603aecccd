/*
 * Builds and runs the catalog query behind a list of indexes, then turns a selected row back into
 * a database object. The constructor fixes the list's scope (a table, another object taken as a
 * schema, or null for everything), its action handler and its sort overrides. getResultSet runs
 * the SQL that getQuery assembles from QSYS2 SYSPARTITIONINDEXES: it groups the per-partition rows
 * into one row per index and maps catalog codes to localized labels. getDbObject reads the base
 * list's table model at fixed positions that must follow getQuery's select order, and it uses the
 * localized type label to choose which kind of object to build.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.NonRelational;
import com.ibm.iaccess.plugins.db.objects.Table;

import java.sql.ResultSet;

public class WorkWithIndexesList extends AbstractList
{
  /**
   * Scope of the list: a Table limits rows to its indexes, any other non-null object is taken as a
   * schema whose name is matched against TABLE_SCHEMA, and null leaves the query unfiltered.
   */
  private final DbObject m_dbObj;

  /**
   * Select-list positions counted from 1, unlike Model, which counts from 0; for example CREATED
   * is the eighth column added in getQuery, so DATE_CREATED_COLUMN is 8, and USED is the
   * fourteenth, so it is 14.
   */
  private static final class Query
  {
    private static final int DATE_CREATED_COLUMN = 8;
    private static final int LAST_BUILT_COLUMN = 9;
    private static final int LAST_QUERY_USE_COLUMN = 10;
    private static final int LAST_STATISTICS_USE_COLUMN = 11;
    private static final int LAST_USED_COLUMN = 14;
  }

  /**
   * The Query positions given to addSortOverride are tied to getQuery's select order, so adding or
   * moving a column before position 14 shifts them.
   */
  public WorkWithIndexesList(DBEnvironment env, DbObject dbObj)
  {
    super(env);
    m_dbObj = dbObj;
    m_actionHandler = new WorkWithIndexesActions(m_env);
    // Keys the base list's sticky-column setting by this class's canonical name.
    m_stickyColumnsId = getClass().getCanonicalName();
    // Each date column position is paired with its alias in the X subquery (CREATED, BUILT, LQU,
    // LSU, USED), which holds the aggregated timestamp rather than the expression
    // formatDateTimeColumn builds for display.
    addSortOverride(Query.DATE_CREATED_COLUMN, "CREATED");
    addSortOverride(Query.LAST_BUILT_COLUMN, "BUILT");
    addSortOverride(Query.LAST_QUERY_USE_COLUMN, "LQU");
    addSortOverride(Query.LAST_STATISTICS_USE_COLUMN, "LSU");
    addSortOverride(Query.LAST_USED_COLUMN, "USED");
  }

  @Override
  protected ResultSet getResultSet() throws Exception
  {
    // Each call builds the query again from m_dbObj and runs it on a new statement from the
    // environment's connection.
    return m_env.getConnection().createStatement().executeQuery(getQuery());
  }

  /**
   * Assembles the query in two stages: the WITH X subquery folds the catalog's per-partition rows
   * into one row per index, and the outer SELECT formats and labels the columns the list shows.
   */
  private String getQuery()
  {
    StringBuilder queryStr = new StringBuilder(250);
    // Aggregates are needed because the view has one row per partition; grouping on system schema,
    // SQL name and system name merges those rows, and MAX takes one value for columns the
    // partitions share.
    queryStr.append("WITH X AS (SELECT ");
    queryStr.append("MAX(INDEX_NAME) NAME, ");
    queryStr.append("SYSTEM_INDEX_NAME SYSNAME, ");
    queryStr.append("MAX(INDEX_SCHEMA) SCHEMA, ");
    queryStr.append("SYSTEM_INDEX_SCHEMA SYSSCHEMA, ");

    // Keeps the partition name only when every grouped row names the same partition; an index over
    // several partitions gets NULL, which the outer SELECT shows as an empty string.
    queryStr.append("CASE COUNT(DISTINCT INDEX_PARTITION) WHEN 1 THEN MAX(INDEX_PARTITION) ELSE NULL END PARTITION, ");

    queryStr.append("MAX(INDEX_TYPE) TYPE, ");
    queryStr.append("MAX(INDEX_OWNER) OWNER, ");
    queryStr.append("MAX(INDEX_VALID) VALID, ");
    // Takes the earliest creation time but the latest build time across the partition rows.
    queryStr.append("MIN(CREATE_TIMESTAMP) CREATED, ");
    queryStr.append("MAX(LAST_BUILD_TIMESTAMP) BUILT, ");

    queryStr.append("MAX(LAST_QUERY_USE) LQU, ");
    queryStr.append("MAX(LAST_STATISTICS_USE) LSU, ");
    // Use counts are summed across partitions, while the last-use timestamps take the latest
    // value.
    queryStr.append("SUM(QUERY_USE_COUNT) QUC, ");
    queryStr.append("SUM(QUERY_STATISTICS_COUNT) QSC, ");
    queryStr.append("MAX(LAST_USED_TIMESTAMP) USED, ");
    queryStr.append("MAX(DAYS_USED_COUNT) DUC, ");
    queryStr.append("MAX(LAST_RESET_TIMESTAMP) RESET, ");
    queryStr.append("MAX(NUMBER_KEYS) KEYS, ");
    queryStr.append("MAX(INDEX_SIZE) SIZE, ");
    queryStr.append("MAX(NUMBER_PAGES) PAGES, ");
    queryStr.append("MAX(LOGICAL_PAGE_SIZE) PAGESIZE, ");
    queryStr.append("MAX(UNIQUE) UNIQUE, ");
    queryStr.append("MAX(MAXIMUM_KEY_LENGTH) MAXKEYLEN, ");
    queryStr.append("MAX(NUMBER_KEY_COLUMNS) KEYCOLCOUNT, ");
    queryStr.append("MAX(COLUMN_NAMES) COLUMNS, ");
    queryStr.append("MAX(UNIQUE_PARTIAL_KEY_VALUES) UPKV, ");
    queryStr.append("MAX(OVERFLOW_VALUES) OVERFLOW, ");
    queryStr.append("MAX(EVI_CODE_SIZE) EVISIZE, ");
    queryStr.append("MAX(SPARSE) SPARSE, ");
    queryStr.append("MAX(DERIVED_KEY) DERIVEDKEY, ");
    queryStr.append("MAX(PARTITIONED) PARTITIONED, ");
    queryStr.append("MAX(ACCPTH_TYPE) ACCPTHTYPE, ");
    queryStr.append("MAX(SORT_SEQUENCE) SORTSEQ, ");
    queryStr.append("MAX(LANGUAGE_IDENTIFIER) LANGID, ");
    queryStr.append("MAX(ESTIMATED_BUILD_TIME) ESTBUILDTIME, ");
    queryStr.append("MAX(INDEX_HELD) HELD, ");
    queryStr.append("MAX(MAINTENANCE) MAINTENANCE, ");
    queryStr.append("MAX(DELAYED_MAINT_KEYS) DELAYEDMAINTKEYS, ");
    queryStr.append("MAX(RECOVERY) RECOVERY, ");
    queryStr.append("MAX(LOGICAL_READS) LOGICALREADS, ");
    // Physical reads are not read from the catalog; this alias is the constant 0.
    queryStr.append("0 PHYSICALREADS, ");
    queryStr.append("MAX(INDEX_TEXT) TEXT, ");
    queryStr.append("MAX(SEARCH_CONDITION) SEARCHCOND, ");
    queryStr.append("MAX(SEARCH_CONDITION_HAS_UDF) SEARCHCONDHASUDF, ");
    // The table columns follow a similar rule: a value is kept only when MAX equals MIN, so all
    // partition rows agree; otherwise, or when every value is NULL, the result is NULL.
    queryStr.append("CASE WHEN MAX(TABLE_NAME) = MIN(TABLE_NAME) THEN MAX(TABLE_NAME) ELSE NULL END TABNAME, ");
    queryStr.append("CASE WHEN MAX(SYSTEM_TABLE_SCHEMA) = MIN(SYSTEM_TABLE_SCHEMA) THEN MAX(SYSTEM_TABLE_SCHEMA) ELSE NULL END SYSTABSCHEMA, ");
    queryStr.append("CASE WHEN MAX(TABLE_PARTITION) = MIN(TABLE_PARTITION) THEN MAX(TABLE_PARTITION) ELSE NULL END TABPART, ");
    queryStr.append("CASE WHEN MAX(SYSTEM_TABLE_NAME) = MIN(SYSTEM_TABLE_NAME) THEN MAX(SYSTEM_TABLE_NAME) ELSE NULL END SYSTABNAME, ");
    queryStr.append("MAX(TABLE_SCHEMA) TABSCHEMA, ");
    queryStr.append("MAX(SORT_SEQUENCE_NAME) SORTSEQNAME, ");
    queryStr.append("MAX(SORT_SEQUENCE_SCHEMA) SORTSEQSCHEMA, ");
    queryStr.append("MAX(MEDIA_PREFERENCE) MEDIAPREF, ");
    queryStr.append("MAX(KEEP_IN_MEMORY) KIM, ");
    queryStr.append("SUM(RANDOM_READS) RANDOMREADS, ");
    queryStr.append("MAX(LAST_BUILD_TIME) LASTBUILDTIME, ");
    queryStr.append("MAX(LAST_BUILD_KEYS) LASTBUILDKEYS, ");
    queryStr.append("MAX(LAST_BUILD_DEGREE) LASTBUILDDEGREE, ");
    queryStr.append("SUM(SEQUENTIAL_READS) SEQREADS, ");
    queryStr.append("MAX(INCLUDE_EXPRESSION) INCEXPR, ");

    // Counts partition rows for a partitioned index, for example 3 rows with PARTITIONED = 'YES'
    // give 3, and gives 1 otherwise; the outer SELECT never reads this alias.
    queryStr.append("CASE WHEN MAX(PARTITIONED) = 'YES' THEN COUNT(*) ELSE 1 END IDXCOUNT ");//Not for display

    // The separator comes from the environment and joins the QSYS2 schema to the catalog view
    // name.
    queryStr.append("FROM QSYS2");
    queryStr.append(m_env.getSeparator());
    queryStr.append("SYSPARTITIONINDEXES ");

    try
    {
      // With no object the WHERE clause is left out and every index in the view is listed.
      if (m_dbObj != null)
      {
        queryStr.append("WHERE ");

        // For a table, the SQL name is preferred and the system name is the fallback, chosen
        // separately for the schema and for the table; each is rendered as literal data for its
        // matching catalog column.
        if (m_dbObj instanceof Table)
        {

          if (m_dbObj.getSchema() != null)
          {
            queryStr.append("TABLE_SCHEMA = "
                + m_dbObj.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONINDEXES.TABLE_SCHEMA));
          }
          else
          {
            queryStr.append("SYSTEM_TABLE_SCHEMA = "
                + m_dbObj.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONINDEXES.SYSTEM_TABLE_SCHEMA));
          }

          // Both predicates are required, so a table is matched on schema and name together.
          queryStr.append(" AND ");

          if (m_dbObj.getName() != null)
          {
            queryStr.append(
                "TABLE_NAME = " + m_dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONINDEXES.TABLE_NAME));
          }
          else
          {
            queryStr.append("SYSTEM_TABLE_NAME = "
                + m_dbObj.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONINDEXES.SYSTEM_TABLE_NAME));
          }

        }
        else // SCHEMA
        {
          // Any object that is not a table is treated as a schema, so its own name is compared
          // with TABLE_SCHEMA; this selects indexes by the schema of their table.
          queryStr.append(
              "TABLE_SCHEMA = " + m_dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONINDEXES.TABLE_SCHEMA));

        }
      }
    }
    catch (Exception e)
    {
      // A failure while building the filter is only logged; the rest of the query is still
      // assembled and returned.
      AcsLogUtil.logSevere(e);
    }

    // The GROUP BY closes the subquery, and the outer SELECT reads only X's aliases.
    queryStr.append(" GROUP BY SYSTEM_INDEX_SCHEMA, INDEX_NAME, SYSTEM_INDEX_NAME) ");
    queryStr.append("SELECT ");
    // From here on, column order sets the zero-based positions in Model and the one-based
    // positions in Query; inserting or removing a column shifts both.
    addDelimitedNameColumn(queryStr, "NAME", AcsMriKeys_db.COLUMN_NAME);
    addColumn(queryStr, "SYSNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
    // The name is passed through delimitName only when it is present, so a NULL schema stays NULL
    // instead of being wrapped.
    addColumn(queryStr, "CASE WHEN SCHEMA IS NULL THEN NULL ELSE " + delimitName("SCHEMA") + " END",
        AcsMriKeys_db.COLUMN_SCHEMA);
    addColumn(queryStr, "SYSSCHEMA", AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA);
    // A NULL partition, which the subquery produces for an index over several partitions, is shown
    // as an empty string.
    addColumn(queryStr, "CASE WHEN PARTITION IS NULL THEN '' ELSE " + delimitName("PARTITION") + " END ",
        AcsMriKeys_db.COLUMN_PARTITION);

    // Maps catalog index types to localized labels; getDbObject compares the displayed value with
    // these same Utils.mri strings to decide which object to build, so both sides must use the
    // same keys. Unknown types pass through unchanged.
    StringBuilder typeColumn = new StringBuilder(250);
    typeColumn.append("CASE TYPE WHEN 'INDEX' THEN '").append(Utils.mri(AcsMriKeys_db.INDEX)).append("'").append(" ");
    typeColumn.append("WHEN 'LOGICAL' THEN '").append(Utils.mri(AcsMriKeys_db.KEYED_LOGICAL_FILE)).append("'").append(" ");
    typeColumn.append("WHEN 'PHYSICAL' THEN '").append(Utils.mri(AcsMriKeys_db.KEYED_PHYSICAL_FILE)).append("'").append(" ");
    typeColumn.append("WHEN 'PRIMARY KEY' THEN '").append(Utils.mri(AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT)).append("'").append(" ");
    typeColumn.append("WHEN 'UNIQUE' THEN '").append(Utils.mri(AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT)).append("'").append(" ");
    typeColumn.append("WHEN 'FOREIGN KEY' THEN '").append(Utils.mri(AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT)).append("'").append(" ");
    typeColumn.append("WHEN 'TEMPORARY' THEN '").append(Utils.mri(AcsMriKeys_db.TEMPORARY_INDEX)).append("'").append(" ");
    typeColumn.append("ELSE TYPE END");
    addColumn(queryStr, typeColumn.toString(), AcsMriKeys_db.COLUMN_TYPE);

    addColumn(queryStr, "OWNER", AcsMriKeys_db.COLUMN_OWNER);
    addColumn(queryStr, formatDateTimeColumn("CREATED"), AcsMriKeys_db.COLUMN_DATE_CREATED);
    addColumn(queryStr, formatDateTimeColumn("BUILT"), "Last Build");

    addColumn(queryStr, formatDateTimeColumn("LQU"), AcsMriKeys_db.COLUMN_LAST_QUERY_USE);
    addColumn(queryStr, formatDateTimeColumn("LSU"), AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE);
    addColumn(queryStr, "QUC", AcsMriKeys_db.COLUMN_QUERY_USE_COUNT);
    addColumn(queryStr, "QSC", AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT);
    addColumn(queryStr, formatDateTimeColumn("USED"), AcsMriKeys_db.COLUMN_LAST_USED);
    addColumn(queryStr, "DUC", AcsMriKeys_db.COLUMN_DAYS_USED_COUNT);
    addColumn(queryStr, "RESET", AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE);
    addColumn(queryStr, "COLUMNS", AcsMriKeys_db.COLUMN_KEY_COLUMNS);
    addYesNoColumn(queryStr, "VALID", false, "Valid");
    addColumn(queryStr, "ACCPTHTYPE", AcsMriKeys_db.COLUMN_MAXIMUM_SIZE);

    // NULL becomes empty, the two known uniqueness values are localized, and any other value is
    // shown as stored.
    StringBuilder uniqueColumn = new StringBuilder(250);
    uniqueColumn.append("CASE WHEN UNIQUE IS NULL THEN '' ");
    uniqueColumn.append("WHEN UNIQUE = 'UNIQUE' THEN '").append(Utils.mri(AcsMriKeys_db.UNIQUE)).append("'").append(" ");
    uniqueColumn.append("WHEN UNIQUE = 'UNIQUE WHERE NOT NULL' THEN '").append(Utils.mri(AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL)).append("'")
        .append(" ");
    uniqueColumn.append("ELSE UNIQUE END");
    addColumn(queryStr, uniqueColumn.toString(), "Duplicate Key Order");

    addColumn(queryStr, "PAGESIZE", "Logical Page Size");

    // Shows the EVI code size as the number of distinct values it allows; for example a size of 2
    // displays '65,535', and any other size is cast to text.
    StringBuilder evisizeColumn = new StringBuilder(250);
    evisizeColumn.append("CASE WHEN EVISIZE IS NULL THEN '' ");
    evisizeColumn.append("WHEN EVISIZE = 1 THEN '255' ");
    evisizeColumn.append("WHEN EVISIZE = 2 THEN '65,535' ");
    evisizeColumn.append("WHEN EVISIZE = 4 THEN '2,147,483,647' ");
    evisizeColumn.append("ELSE CAST(EVISIZE AS VARCHAR(128)) END");
    addColumn(queryStr, evisizeColumn.toString(), "EVI Distinct Values");

    addColumn(queryStr, "CASE SORTSEQ WHEN 'BY HEX VALUE' THEN '" + Utils.mri(AcsMriKeys_db.BY_HEX_VALUE)
        + "' ELSE SORTSEQ END", AcsMriKeys_db.SORT_SEQUENCE);
    addColumn(queryStr, "LANGID", AcsMriKeys_db.COLUMN_LANGUAGE_ID);

    // The display inverts the catalog value under the 'Spanning' heading: PARTITIONED 'NO' shows
    // the yes text and 'YES' shows the no text.
    StringBuilder partitionedColumn = new StringBuilder(250);
    partitionedColumn.append("CASE WHEN PARTITIONED IS NULL THEN '' ");
    partitionedColumn.append("WHEN PARTITIONED = 'NO' THEN '").append(Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES)).append("'")
        .append(" ");
    partitionedColumn.append("WHEN PARTITIONED = 'YES' THEN '").append(Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO)).append("'")
        .append(" ");
    partitionedColumn.append("ELSE PARTITIONED END");
    addColumn(queryStr, partitionedColumn.toString(), "Spanning");

    addYesNoColumn(queryStr, "KIM", false, "Keep in Memory");

    StringBuilder mediaPrefColumn = new StringBuilder(250);
    mediaPrefColumn.append("CASE MEDIAPREF WHEN 'ANY' THEN '").append(Utils.mri("Any")).append("'").append(" ");
    mediaPrefColumn.append("ELSE MEDIAPREF END");
    addColumn(queryStr, mediaPrefColumn.toString(), "Media Preference");

    addColumn(queryStr, "RANDOMREADS", "Random Reads");
    addColumn(queryStr, "SEQREADS", "Sequential Reads");

    addColumn(queryStr, "ESTBUILDTIME", "Estimated Rebuild Time");

    addColumn(queryStr, "LASTBUILDTIME", "Last Rebuild Time");
    addColumn(queryStr, "KEYS", "Current Key Values");
    addColumn(queryStr, "LASTBUILDKEYS", "Last Rebuild Key Count");
    addColumn(queryStr, "LASTBUILDDEGREE", "Last Rebuild Parallel Degree");
    addColumn(queryStr, "CASE WHEN TABNAME IS NULL THEN NULL ELSE " + delimitName("TABNAME") + " END",
        AcsMriKeys_db.TABLE_NAME);
    addColumn(queryStr, "SYSTABNAME", AcsMriKeys_db.COLUMN_TABLE_SYSTEM_NAME);
    addColumn(queryStr, "CASE WHEN TABSCHEMA IS NULL THEN NULL ELSE " + delimitName("TABSCHEMA") + " END",
        AcsMriKeys_db.COLUMN_TABLE_SCHEMA);
    addColumn(queryStr, "SYSTABSCHEMA", AcsMriKeys_db.COLUMN_TABLE_SYSTEM_SCHEMA);
    addColumn(queryStr, "TABPART", AcsMriKeys_db.COLUMN_TABLE_PARTITION);
    addColumn(queryStr, "PAGES", "Current Allocated Pages");
    addColumn(queryStr, "SIZE", "Size");
    addColumn(queryStr, "DELAYEDMAINTKEYS", "Delayed Maintenance Keys");
    addYesNoColumn(queryStr, "DERIVEDKEY", false, "Derived Key");
    addYesNoColumn(queryStr, "HELD", false, "Held");
    addYesNoColumn(queryStr, "INCEXPR", false, "INCLUDE Expression");
    addColumn(queryStr, "LOGICALREADS", "Index Logical Reads");

    StringBuilder maintenanceColumn = new StringBuilder(250);
    maintenanceColumn.append("CASE WHEN MAINTENANCE IS NULL THEN '' ");
    maintenanceColumn.append("WHEN MAINTENANCE = 'REBUILD' THEN '").append(Utils.mri("Rebuild")).append("'").append(" ");
    maintenanceColumn.append("WHEN MAINTENANCE = 'DELAYED' THEN '").append(Utils.mri("Delayed")).append("'").append(" ");
    maintenanceColumn.append("WHEN MAINTENANCE = 'DO NOT WAIT' THEN '").append(Utils.mri("Do not wait")).append("'")
        .append(" ");
    maintenanceColumn.append("ELSE MAINTENANCE END");
    addColumn(queryStr, maintenanceColumn.toString(), AcsMriKeys_db.COLUMN_MAINTENANCE);

    addColumn(queryStr, "MAXKEYLEN", "Maximum Key Length");
    addColumn(queryStr, "KEYCOLCOUNT", AcsMriKeys_db.COLUMN_KEY_COLUMN_COUNT);
    addColumn(queryStr, "OVERFLOW", "Overflow Values");

    StringBuilder recoveryColumn = new StringBuilder(250);
    recoveryColumn.append("CASE WHEN RECOVERY IS NULL THEN '' ");
    recoveryColumn.append("WHEN RECOVERY = 'AFTER IPL' THEN '").append(Utils.mri("After IPL")).append("'").append(" ");
    recoveryColumn.append("WHEN RECOVERY = 'DURING IPL' THEN '").append(Utils.mri("During IPL")).append("'").append(" ");
    recoveryColumn.append("WHEN RECOVERY = 'NEXT OPEN' THEN '").append(Utils.mri("Next open")).append("'").append(" ");
    recoveryColumn.append("ELSE RECOVERY END");
    addColumn(queryStr, recoveryColumn.toString(), "Recovery");

    addColumn(queryStr, "SORTSEQNAME", AcsMriKeys_db.SORT_SEQUENCE_NAME);
    addColumn(queryStr, "SORTSEQSCHEMA", AcsMriKeys_db.SORT_SEQUENCE_SCHEMA);
    addYesNoColumn(queryStr, "SPARSE", false, "Sparse");
    addColumn(queryStr, "UPKV", "Unique Partial Key Values");

    addColumn(queryStr, "SEARCHCOND", "WHERE Clause");
    addColumn(queryStr, "SEARCHCONDHASUDF", "WHERE Clause Has UDF");

    // Trailing and leading blanks are trimmed from the description and NULL becomes an empty
    // string; TEXT ends up at model position 57.
    addColumn(queryStr, "CASE WHEN TEXT IS NULL THEN '' ELSE TRIM(TEXT) END", AcsMriKeys_db.COLUMN_TEXT, true);
    queryStr.append(" FROM X ");

    // The ordering clause is appended after FROM X, so it applies to the outer select.
    addOrderByClause(queryStr);

    AcsLogUtil.logFine("Show Indexes list query -> " + queryStr.toString());

    return queryStr.toString();
  }

  /**
   * Zero-based positions in the row model, matching the outer SELECT order in getQuery: NAME is 0,
   * the type label is 5, TABNAME is 34 and TEXT, the last column, is 57.
   */
  private static final class Model
  {
    private static final int NAME_COLUMN = 0;
    private static final int SYSTEM_NAME_COLUMN = 1;
    private static final int SCHEMA_COLUMN = 2;
    private static final int SYSTEM_SCHEMA_COLUMN = 3;
    private static final int TYPE_COLUMN = 5;
    private static final int TABLE_NAME_COLUMN = 34;
    private static final int TABLE_SYSTEM_NAME_COLUMN = 35;
    private static final int TABLE_SCHEMA_COLUMN = 36;
    private static final int TABLE_SYSTEM_SCHEMA_COLUMN = 37;
    private static final int TEXT_COLUMN = 57;
  }

  /**
   * Gets a DbObject based on the entry in the specified row.
   * 
   * @param row the row of the list
   * 
   * @return a DbObject based on the entry in the specified row
   */
  @Override
  public DbObject getDbObject(int row)
  {
    // Stays null when no table model is loaded, and also when a name fails to parse before any
    // object is created.
    DbObject dbObj = null;
    if (m_rsTable != null)
    {
      try
      {
        String iname = (String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN);
        String sysname = (String)m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN);
        String schema = (String)m_rsTable.getModelValueAt(row, Model.SCHEMA_COLUMN);
        String sysschema = (String)m_rsTable.getModelValueAt(row, Model.SYSTEM_SCHEMA_COLUMN);
        String type = (String)m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN);

        String tabname = (String)m_rsTable.getModelValueAt(row, Model.TABLE_NAME_COLUMN);
        String systabname = (String)m_rsTable.getModelValueAt(row, Model.TABLE_SYSTEM_NAME_COLUMN);
        String tabschema = (String)m_rsTable.getModelValueAt(row, Model.TABLE_SCHEMA_COLUMN);
        String systabschema = (String)m_rsTable.getModelValueAt(row, Model.TABLE_SYSTEM_SCHEMA_COLUMN);

        // a missing name is treated as a temporary index
        if (AcsStringUtil.isNullOrEmptyString(iname))
        {
          iname = Utils.mri(AcsMriKeys_db.TEMPORARY_INDEX);
        }
        SQLIdentifier name = NameFactory.createSQLIdentifier(iname, NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);

        // For keyed physical files the system name is replaced by the SQL name's object-reference
        // form, so it comes from the possibly substituted SQL name rather than from the SYSNAME
        // column.
        if (Utils.mri(AcsMriKeys_db.KEYED_PHYSICAL_FILE).equals(type))
        {
          sysname = name.toSqlObjectReference();
        }
        // An empty or null name becomes a null identifier rather than an empty one.
        SystemIdentifier sysName = AcsStringUtil.isNullOrEmptyString(sysname) ? null : NameFactory.createSystemIdentifier(sysname,
            NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
        SQLIdentifier schemaName = AcsStringUtil.isNullOrEmptyString(schema) ? null : NameFactory.createSQLIdentifier(schema,
            NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
        SystemIdentifier sysSchemaName = AcsStringUtil.isNullOrEmptyString(sysschema) ? null : NameFactory.createSystemIdentifier(
            sysschema, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);

        // The type cell holds the localized label from getQuery's CASE, so it is compared with the
        // same Utils.mri texts; the three file-like kinds become NonRelational objects with a
        // fixed type code.
        if (Utils.mri(AcsMriKeys_db.TEMPORARY_INDEX).equals(type))
        {
          dbObj = new NonRelational(name, schemaName, sysName, sysSchemaName, "TEMPORARY INDEX");
        }
        else if (Utils.mri(AcsMriKeys_db.KEYED_LOGICAL_FILE).equals(type))
        {
          dbObj = new NonRelational(name, schemaName, sysName, sysSchemaName, "LF");
        }
        else if (Utils.mri(AcsMriKeys_db.KEYED_PHYSICAL_FILE).equals(type))
        {
          dbObj = new NonRelational(name, schemaName, sysName, sysSchemaName, "PF");
        }
        else
        {
          // Index and constraint labels map to the type strings passed to DbObjectFactory.create.
          String objType = null;
          if (Utils.mri(AcsMriKeys_db.INDEX).equals(type))
          {
            objType = "IX";
          }
          else if (Utils.mri(AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT).equals(type))
          {
            objType = "PRIMARY KEY";
          }
          else if (Utils.mri(AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT).equals(type))
          {
            objType = "UNIQUE";
          }
          else if (Utils.mri(AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT).equals(type))
          {
            objType = "FOREIGN KEY";
          }
          else
          {
            // Any label not matched above, including a raw type that the CASE's ELSE passed
            // through, is built as an index.
            objType = "IX";
          }
          dbObj = DbObjectFactory.create(name, schemaName, sysName, sysSchemaName, objType);
        }

        SQLIdentifier tabName = AcsStringUtil.isNullOrEmptyString(tabname) ? null : NameFactory.createSQLIdentifier(tabname,
            NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
        SystemIdentifier systabName = AcsStringUtil.isNullOrEmptyString(systabname) ? null : NameFactory.createSystemIdentifier(
            systabname, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
        SQLIdentifier tabSchemaName = AcsStringUtil.isNullOrEmptyString(tabschema) ? null : NameFactory.createSQLIdentifier(
            tabschema, NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
        SystemIdentifier systabSchemaName = AcsStringUtil.isNullOrEmptyString(systabschema) ? null : NameFactory
            .createSystemIdentifier(systabschema, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);

        // The Table is built even when all four of its name parts are null; each object kind then
        // receives the table in its own form.
        Table table = DbObjectFactory.createTable(tabName, tabSchemaName, systabName, systabSchemaName);
        // An index gets only the SQL table name and schema, while constraints and non-relational
        // objects get the whole Table, system names included.
        if (dbObj instanceof Index)
        {
          ((Index)dbObj).setTableName(tabName);
          ((Index)dbObj).setTableSchema(tabSchemaName);
        }
        else if (dbObj instanceof Constraint)
        {
          ((Constraint)dbObj).setConstrainedTable(table);
        }
        else if (dbObj instanceof NonRelational)
          ((NonRelational)dbObj).setTable(table);

        // The description comes from the last model column.
        dbObj.setText((String)m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));

      }
      catch (NameException e)
      {
        // A name that fails to parse is logged at info level, and the method returns whatever
        // object existed by then, which is null if parsing failed before creation.
        AcsLogUtil.logInfo(e);
      }
    }
    return dbObj;
  }
}
