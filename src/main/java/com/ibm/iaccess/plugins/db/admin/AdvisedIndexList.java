/*
 * Lists index advice rows from the catalog table SYSIXADV for the whole database, one schema or
 * one table, and turns a selected row back into an AdvisedIndex object. The constructor sets the
 * default sort, the sort overrides and the include settings. getQuery then builds one SQL
 * statement: a WITH block holding the scope filter and any user filter, then a SELECT whose column
 * order the Query and Model constants rely on. getResultSet runs that statement, and getDbObject
 * reads the resulting table model by the 0-based Model positions. The filtered flag is recomputed
 * from the include settings whenever the dialog closes and each time the query is built.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.AdvisedIndex;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.SortSequence;

import java.awt.Component;
import java.sql.ResultSet;

public class AdvisedIndexList extends AbstractList implements AbstractList.FilteredList {
  /**
   * Scope of the list: null or a Database means every non-system schema, a Schema means that
   * schema, and any other object is treated as a table. It is also copied into each AdvisedIndex
   * built by getDbObject.
   */
  private final DbObject m_dbObj;
  /**
   * Holds the user's extra WHERE expression for this list, which getQuery appends verbatim after "
   * AND ".
   */
  private final AdvisedIndexListInclude m_includeSettings;

  /**
   * Holds 1-based positions in the SELECT, each one more than the matching Model index. For
   * example, LAST_ADVISED is Model index 8 and position 9. Only positions that get a sort override
   * are listed here.
   */
  private static final class Query {
    private static final int LAST_ADVISED_COLUMN                    =  9;
    private static final int ESTIMATED_CREATE_TIME_COLUMN           = 11;
    private static final int LAST_MTI_USED_COLUMN                  = 21;
    private static final int LAST_MTI_USED_FOR_STATS_COLUMN        = 23;
    private static final int EVI_VALUES_COLUMN                     = 24; 
    private static final int FIRST_ADVISED_COLUMN                  = 25;     
  }

  /**
   * True when the include settings hold a non-empty WHERE expression; the constructor,
   * showIncludeDialog and getQuery each recompute it.
   */
  private boolean m_bFiltered = false;
  
  public AdvisedIndexList(DBEnvironment env) {
    this(env, null);
  }

  /**
   * dbObj may be null, which gives the same whole-database scope as passing a Database.
   */
  public AdvisedIndexList(DBEnvironment env, DbObject dbObj) {
    super(env);
    m_dbObj = dbObj;
    // Sets inherited fields from AbstractList. The sticky-columns id is the class's canonical
    // name, so all instances of this list share it.
    m_actionHandler = new AdvisedIndexActions(m_env, false);
    m_stickyColumnsId = getClass().getCanonicalName();
    m_includeSettings = new AdvisedIndexListInclude(env, m_dbObj, AdvisedIndexListInclude.ListType.ADVICE);
    // Computes the filter flag up front, so isFiltered is correct before any query has been built.
    m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
    // The numbers are 1-based SELECT positions. 10 is TIMES_ADVISED (Model 9), 14 is
    // MOST_EXPENSIVE_QUERY (Model 13) and 16 is TABLE_SIZE (Model 15), so reordering the SELECT
    // means updating these too.
    m_sortColumns = new SortColumn[] {
      // default sort order = times advised descending
      new SortColumn(10, false),
      // then most expensive query estimate, desc
      new SortColumn(14, false),
      // then rows in table, desc
      new SortColumn(16, false),
    };
    // Each overridden position holds a formatted date or a CASE expression rather than the bare
    // column, and is paired here with the raw SYSIXADV column name.
    addSortOverride(Query.LAST_ADVISED_COLUMN, "LAST_ADVISED");
    addSortOverride(Query.ESTIMATED_CREATE_TIME_COLUMN, "ESTIMATED_CREATION_TIME");
    addSortOverride(Query.LAST_MTI_USED_COLUMN, "LAST_MTI_USED");
    addSortOverride(Query.LAST_MTI_USED_FOR_STATS_COLUMN, "LAST_MTI_USED_FOR_STATS");
    addSortOverride(Query.EVI_VALUES_COLUMN, "EVI_DISTINCT_VALUES");
    addSortOverride(Query.FIRST_ADVISED_COLUMN, "FIRST_ADVISED");
  }

  @Override
  public boolean showIncludeDialog(Component component) {
    boolean bRet = m_includeSettings.showDialog(new AcsUserTaskManager(component));
    // Recomputed whatever the dialog returns, so the flag always matches the settings as they now
    // stand.
    m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
    return bRet;
  }
  
  @Override
  public boolean isFiltered() {
    return m_bFiltered;
  }
  
  /**
   * Creates a new Statement on each call and executes the freshly built query text.
   */
  @Override
  protected ResultSet getResultSet() throws Exception {
    return m_env.getConnection().createStatement().executeQuery(getQuery());
  }
  
  /**
   * Builds the list SQL: a WITH block X that selects every SYSIXADV column under the scope and
   * user filters, then a SELECT from X in a fixed column order. The order must match both Model
   * and Query. The ORDER BY clause is appended last.
   */
  private String getQuery() {
    StringBuilder sb = new StringBuilder(250);
    sb.append("WITH X AS (SELECT ADV_IX.*");
    sb.append(" FROM " +
              IndexAdvisorActions.getCatalogSchema(m_env) +
              m_env.getSeparator() +
              "SYSIXADV ADV_IX ");
    sb.append("WHERE ");
    // An exception while resolving names is logged at severe level and building continues with
    // whatever text was already appended.
    try {
      if ((m_dbObj != null) &&                     // not null
          !(m_dbObj instanceof Database)) {        // and not the root node for database
        sb.append("TABLE_SCHEMA = ");
        // At V7R1M0 or higher, TABLE_SCHEMA is compared with the SQL name as a literal; below that
        // level, the system name is used, matching the pre-V7R1 name origin.
        if (m_dbObj instanceof Schema) {
          sb.append(m_env.atVRMOrHigher(V7R1M0) ?
                    m_dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA) :
                    m_dbObj.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA_PRE_V7R1));
          // filter out the 'empty' index advice that lacks table name
          sb.append(" AND LENGTH(TABLE_NAME) > 0");
        } else { // a table
          // For a table, both the schema and the table name must match. The schema follows the
          // same SQL-name or system-name choice by release level.
          sb.append(m_env.atVRMOrHigher(V7R1M0) ?
                    m_dbObj.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA) :
                    m_dbObj.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA_PRE_V7R1));
          sb.append(" AND TABLE_NAME = " +
                    m_dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_NAME));
        }
      } else {
        // filter out any advice that is for system schemas
        sb.append("TABLE_SCHEMA NOT LIKE 'SYS%'" +
                  " AND TABLE_SCHEMA NOT LIKE 'QSYS%'" +
                  " AND LENGTH(TABLE_SCHEMA) > 0" +
                  " AND LENGTH(TABLE_NAME) > 0");
      }
    } catch (Exception e) {
      AcsLogUtil.logSevere(e);
    }

    // The user expression is read again here, so a change made since the last dialog is reflected
    // in both the query and the filter flag.
    String whereClauseExpression = m_includeSettings.getWhereClauseExpression();
    m_bFiltered = AcsStringUtil.isValidNonEmptyString(whereClauseExpression);
    if (m_bFiltered) {
      sb.append(" AND " + whereClauseExpression);
    }
    // Closes the WITH block, so the user filter applies to the raw catalog columns before any
    // display formatting.
    sb.append(") ");
    sb.append("SELECT ");
    addDelimitedNameColumn(sb, "TABLE_NAME", "Table for Which Index was Advised"); 
    addColumn(sb, "SYSTEM_TABLE_NAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
    // At V7R1M0 or higher, the schema is added as a delimited name like the table name; at lower
    // levels it is a plain column, matching the system-name filter above.
    if (m_env.atVRMOrHigher(V7R1M0)) {
      addDelimitedNameColumn(sb, "TABLE_SCHEMA", AcsMriKeys_db.COLUMN_SCHEMA);
    } else {
      addColumn(sb, "TABLE_SCHEMA", AcsMriKeys_db.COLUMN_SCHEMA);
    }
    addColumn(sb, "SYSTEM_TABLE_SCHEMA", AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA);
    // Partition display: null, empty or '*NONE' shows the translated "for all partitions" text,
    // '*ALL' shows the "for each partition" text, and any other value shows the partition name
    // itself.
    StringBuilder exprBuilder = new StringBuilder(250);
    exprBuilder.append("CASE ");
    exprBuilder.append("WHEN " +
                       "PARTITION_NAME IS NULL OR " +
                       "PARTITION_NAME = '' OR " +
                       "PARTITION_NAME = '*NONE' " +
                       "THEN " +
                       "'" + Utils.mri(AcsMriKeys_db.FOR_ALL_PARTITIONS) + "'" + " ");
    exprBuilder.append("WHEN " +
                       "PARTITION_NAME = '*ALL' " +
                       "THEN " +
                       "'" + Utils.mri(AcsMriKeys_db.FOR_EACH_PARTITION) + "'" + " ");
    exprBuilder.append("ELSE " +
                       "PARTITION_NAME " +
                       "END");
    addColumn(sb, exprBuilder.toString(), AcsMriKeys_db.COLUMN_PARTITION);
    addColumn(sb, "KEY_COLUMNS_ADVISED", "Keys Advised");
    addColumn(sb, "LEADING_COLUMN_KEYS", "Leading Keys Order Independent");

    // Index type display: null or empty maps to the not-unique text, and 'RADIX' and 'ENCODED
    // VECTOR' map to translated labels. Any other type is shown unchanged.
    exprBuilder = new StringBuilder(250);
    exprBuilder.append("CASE " +
                       "WHEN " +
                       "INDEX_TYPE IS NULL OR INDEX_TYPE = '' " +
                       "THEN " +
                       "'" + Utils.mri(AcsMriKeys_db.NOT_UNIQUE) + "'" + " ");
    exprBuilder.append("WHEN " +
                       "INDEX_TYPE = 'RADIX' " +
                       "THEN " +
                       "'" + Utils.mri(AcsMriKeys_db.BINARY_RADIX) + "'" + " ");
    exprBuilder.append("WHEN " +
                       "INDEX_TYPE = 'ENCODED VECTOR' " +
                       "THEN " +
                       "'" + Utils.mri(AcsMriKeys_db.ENCODED_VECTOR) + "'" + " ");      
    exprBuilder.append("ELSE " +
                       "INDEX_TYPE " +
                       "END");	    
    addColumn(sb, exprBuilder.toString(), "Advised Index Type");
    addColumn(sb, formatDateTimeColumn("LAST_ADVISED"), "Last Advised for Query Use");
    addColumn(sb, "TIMES_ADVISED", "Times Advised for Query Use");

    exprBuilder = new StringBuilder(250);
    // Converts seconds to hh:mm:ss using the environment's time separator. 0 shows as empty and -1
    // as "Not available". For example, 3725 gives 3725/3600=1, MOD(3725/60,60)=2 and
    // MOD(3725,60)=5, which is "01:02:05" with ':'.
    exprBuilder.append("CASE ESTIMATED_CREATION_TIME " +
                       "WHEN 0 THEN '' " +
                       "WHEN -1 THEN '" + Utils.mri("Not available") + "'" + " ");
    // RIGHT('0' || n, 2) pads each part to two digits, so 5 becomes "05".
    exprBuilder.append("ELSE " +
                       "RIGHT('0' || CAST(ESTIMATED_CREATION_TIME / 3600 AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || " +
                       "RIGHT('0' || CAST(MOD((ESTIMATED_CREATION_TIME / 60), 60) AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || " +
                       "RIGHT('0' || CAST(MOD(ESTIMATED_CREATION_TIME, 60) AS VARCHAR(10)),2) " +
                       "END");
    addColumn(sb, exprBuilder.toString(), "Estimated Index Creation Time");

    // Maps the reason codes 'I1' to 'I8' to translated text; any other code is shown as stored.
    exprBuilder = new StringBuilder(250);
    exprBuilder.append("CASE REASON_ADVISED ");
    exprBuilder.append("WHEN 'I1' THEN '" + Utils.mri("Row selection") + "'" + " ");
    exprBuilder.append("WHEN 'I2' THEN '" + Utils.mri("Ordering/Grouping") + "'" + " ");
    exprBuilder.append("WHEN 'I3' THEN '" + Utils.mri("Row selection and Ordering/Grouping") + "'" + " ");
    exprBuilder.append("WHEN 'I4' THEN '" + Utils.mri("Nested loop join") + "'" + " ");
    exprBuilder.append("WHEN 'I5' THEN '" + Utils.mri("Row selection using bitmap processing") + "'" + " ");
    exprBuilder.append("WHEN 'I6' THEN '" + Utils.mri("Source for statistics") + "'" + " ");
    exprBuilder.append("WHEN 'I7' THEN '" + Utils.mri("Index Merge Ordering") + "'" + " ");
    exprBuilder.append("WHEN 'I8' THEN '" + Utils.mri("EVI Only Access") + "'" + " ");
    exprBuilder.append("ELSE REASON_ADVISED " +
                       "END");
    addColumn(sb, exprBuilder.toString(), "Reason Advised");
    addColumn(sb, "LOGICAL_PAGE_SIZE", "Logical Page Size Advised");
    addColumn(sb, "MOST_EXPENSIVE_QUERY", "Most Expensive Query Estimate");        
    // Converts microseconds to seconds after rounding to the nearest hundred. For example, 1234567
    // rounds to 1234600 and becomes 1.2346 as DECIMAL(20,4).
    addColumn(sb, "DECIMAL((ROUND(AVERAGE_QUERY_ESTIMATE_MICRO, -2) / 1000000.0), 20, 4)", "Average of Query Estimates");
    addColumn(sb, "TABLE_SIZE", "Rows in Table when Advised");
    addColumn(sb, "NLSS_TABLE_NAME", "NLSS Table Advised");
    addColumn(sb, "NLSS_TABLE_SCHEMA", "NLSS Schema Advised");

    addColumn(sb, "MTI_USED", "MTI Used");        
    addColumn(sb, "MTI_CREATED", "MTI Created");
    addColumn(sb, formatDateTimeColumn("LAST_MTI_USED"), "MTI Last Used");
    addColumn(sb, "MTI_USED_FOR_STATS", "MTI Used for Statistics");
    addColumn(sb, formatDateTimeColumn("LAST_MTI_USED_FOR_STATS"), "MTI Last Used for Statistics");
     
    // The distinct-value count is shown only for encoded vector advice; other index types show
    // NULL.
    addColumn(sb, "CASE " +
	      "WHEN INDEX_TYPE = 'ENCODED VECTOR' " +
	      "THEN EVI_DISTINCT_VALUES " + 
              "ELSE NULL " +
              "END",
	      "EVI Distinct Values"); 
    addColumn(sb, formatDateTimeColumn("FIRST_ADVISED"), "First Advised for Query Use");    
    addColumn(sb, "DEPENDENT_ADVICE_COUNT", "Times Advised Dependent on Other Advice", true /* last column */);
    // The outer SELECT reads only from X, so the user filter and the scope filter have already
    // been applied.
    sb.append(" FROM X ");
    // The ORDER BY is appended by AbstractList from m_sortColumns and the overrides registered in
    // the constructor.
    addOrderByClause(sb);
    AcsLogUtil.logFine("Advised Indexes list query -> " + sb.toString());
    return sb.toString();
  }

  /**
   * Holds 0-based indexes into the result table model, in the same order as the SELECT in
   * getQuery, from TABLE_NAME at 0 to DEPENDENT_ADVICE_COUNT at 25.
   */
  private static final class Model {
    private static final int NAME_COLUMN                            =  0;
    private static final int SYSTEM_NAME_COLUMN                     =  1;
    private static final int SCHEMA_COLUMN                          =  2;
    private static final int SYSTEM_SCHEMA_COLUMN                   =  3;
    private static final int PARTITION_COLUMN                       =  4;
    private static final int KEYS_ADVISED_COLUMN                    =  5;
    private static final int LEADING_KEYS_ADVISED_COLUMN            =  6;
    private static final int TYPE_COLUMN                            =  7;
    private static final int LAST_ADVISED_COLUMN                    =  8;
    private static final int TIMES_ADVISED_COLUMN                   =  9;
    private static final int ESTIMATED_CREATE_TIME_COLUMN           = 10;
    private static final int REASONE_ADVISED_COLUMN                 = 11;
    private static final int LOGICAL_PAGE_SIZE_COLUMN               = 12;
    private static final int MOST_EXPENSIVE_QUERY_ESTIMATE_COLUMN   = 13;
    private static final int AVERAGE_QUERY_ESTIMATE_COLUMN          = 14;
    private static final int TABLE_SIZE_COLUMN                      = 15;
    private static final int NLSS_TABLE_NAME_COLUMN                 = 16;
    private static final int NLSS_TABLE_SCHEMA_COLUMN               = 17;

    private static final int MTI_USED_COLUMN                        = 18;
    private static final int MTI_CREATED_COLUMN                     = 19;
    private static final int MTI_LAST_USED_COLUMN                   = 20;
    private static final int MTI_USED_FOR_STATS_COLUMN             = 21;
    private static final int MTI_LAST_USED_FOR_STATS_COLUMN        = 22;
     
    private static final int EVI_DISTINCT_VALUES_COLUMN            = 23;
     
    private static final int FIRST_ADVISED_COLUMN                  = 24;
    private static final int DEPENDENT_ADVICE_COUNT_COLUMN         = 25;
  }

  /**
   * Rebuilds an AdvisedIndex from one row of the result table, reading every cell as a String by
   * Model index. Returns null when no result table exists yet or when a name cannot be parsed.
   */
  @Override
  public DbObject getDbObject(int selectedRow) {
    AdvisedIndex fb = null;
    if (m_rsTable != null) {
      try {
        // The four name cells are turned into SQL or system identifiers before the AdvisedIndex is
        // built; a bad name throws NameException, which skips all later fields.
        SQLIdentifier tableName = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(selectedRow, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
        SystemIdentifier  systemTableName = NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(selectedRow, Model.SYSTEM_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
        SQLIdentifier schemaName = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(selectedRow, Model.SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
        SystemIdentifier systemSchemaName = NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(selectedRow, Model.SYSTEM_SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
     
        fb = new AdvisedIndex(tableName,
                              schemaName,
                              systemTableName,
                              systemSchemaName);
        // Records the list's scope object on the advice, which is null for the whole-database
        // list.
        fb.originObject = m_dbObj;
        fb.setIndexType((String)m_rsTable.getModelValueAt(selectedRow, Model.TYPE_COLUMN));
        fb.setPartition((String)m_rsTable.getModelValueAt(selectedRow, Model.PARTITION_COLUMN));
        fb.setKeyColumnsAdvised((String)m_rsTable.getModelValueAt(selectedRow, Model.KEYS_ADVISED_COLUMN));
        fb.setLeadingKeyColumns((String)m_rsTable.getModelValueAt(selectedRow, Model.LEADING_KEYS_ADVISED_COLUMN));
        fb.lastAdvisedDate = (String)m_rsTable.getModelValueAt(selectedRow, Model.LAST_ADVISED_COLUMN);
        fb.timesAdvised = (String)m_rsTable.getModelValueAt(selectedRow, Model.TIMES_ADVISED_COLUMN);
        fb.estimatedCreateTime = (String)m_rsTable.getModelValueAt(selectedRow, Model.ESTIMATED_CREATE_TIME_COLUMN);
        fb.reasonAdvised = (String)m_rsTable.getModelValueAt(selectedRow, Model.REASONE_ADVISED_COLUMN);
        fb.setLogicalPageSize((String)m_rsTable.getModelValueAt(selectedRow, Model.LOGICAL_PAGE_SIZE_COLUMN));
        fb.mostExpensiveQuery = (String)m_rsTable.getModelValueAt(selectedRow, Model.MOST_EXPENSIVE_QUERY_ESTIMATE_COLUMN);
        fb.averageQueryEstimate = (String)m_rsTable.getModelValueAt(selectedRow, Model.AVERAGE_QUERY_ESTIMATE_COLUMN);
        fb.tableSize = (String)m_rsTable.getModelValueAt(selectedRow, Model.TABLE_SIZE_COLUMN);
        // The NLSS name and schema are trimmed before being stored and before building the
        // SortSequence below.
        fb.NLSSTable = ((String)m_rsTable.getModelValueAt(selectedRow, Model.NLSS_TABLE_NAME_COLUMN)).trim();
        fb.NLSSSchema = ((String)m_rsTable.getModelValueAt(selectedRow, Model.NLSS_TABLE_SCHEMA_COLUMN)).trim();
        // Builds the sort sequence from the trimmed NLSS table and schema within this environment.
        fb.setSortSequence(new SortSequence(fb.NLSSTable, fb.NLSSSchema, m_env));

        fb.mtiTimesUsed = (String)m_rsTable.getModelValueAt(selectedRow, Model.MTI_USED_COLUMN);
        fb.mtiTimesCreated = (String)m_rsTable.getModelValueAt(selectedRow, Model.MTI_CREATED_COLUMN);
        fb.mtiLastUsedDate = (String)m_rsTable.getModelValueAt(selectedRow, Model.MTI_LAST_USED_COLUMN);
        fb.mtiTimesUsedForStats = (String)m_rsTable.getModelValueAt(selectedRow, Model.MTI_USED_FOR_STATS_COLUMN);
        fb.mtiLastUsedForStats = (String)m_rsTable.getModelValueAt(selectedRow, Model.MTI_LAST_USED_FOR_STATS_COLUMN);
     
        fb.setDistinctValues((String)m_rsTable.getModelValueAt(selectedRow, Model.EVI_DISTINCT_VALUES_COLUMN));
     
        fb.firstAdvisedDate = (String)m_rsTable.getModelValueAt(selectedRow, Model.FIRST_ADVISED_COLUMN);
        fb.timesAdviceDependent = (String)m_rsTable.getModelValueAt(selectedRow, Model.DEPENDENT_ADVICE_COUNT_COLUMN);
      } catch (NameException ne) {
        AcsLogUtil.logInfo(ne);
      }
    }
    return fb;
  }
}
