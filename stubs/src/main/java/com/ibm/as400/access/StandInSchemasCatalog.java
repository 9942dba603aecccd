// Stand-in for the host client library (com.ibm.as400.access): the part of the plain stand-in host's
// database catalog that the database tools' object lists read (see AS400JDBCDriver). It is not the
// maker's code.
package com.ibm.as400.access;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Pattern;

/**
 * Catalog objects of the stand-in host for the Schemas tool's lists: QSYS2.DELIMIT_NAME, the table
 * statistics QSYS2.SYSTABLESTAT (row counts of the database; usage statistics are not kept, so they
 * are empty), and QSYS2.SYSMQTSTAT and QSYS2.SYSPERIODS (the database has no materialized query
 * tables and no system-period temporal tables: no rows; QSYS2.SYSHISTORYTABLES likewise), and the data types QSYS2.SYSTYPES.
 */
public final class StandInSchemasCatalog
{
  private static final Pattern ORDINARY = Pattern.compile("[A-Z$#@][A-Z0-9_$#@]*"); //$NON-NLS-1$

  private StandInSchemasCatalog()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.DELIMIT_NAME FOR '" + StandInSchemasCatalog.class.getName() + ".delimitName'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSTABLESTAT (TABLE_SCHEMA, TABLE_NAME, SYSTEM_TABLE_SCHEMA, SYSTEM_TABLE_NAME, " //$NON-NLS-1$
        + "NUMBER_PARTITIONS, NUMBER_ROWS, NUMBER_DELETED_ROWS, DATA_SIZE, LAST_CHANGE_TIMESTAMP, LAST_USED_TIMESTAMP, " //$NON-NLS-1$
        + "DAYS_USED_COUNT, LAST_RESET_TIMESTAMP) AS SELECT TABLE_SCHEMA, TABLE_NAME, TABLE_SCHEMA, TABLE_NAME, 1, " //$NON-NLS-1$
        + "CAST(NULL AS BIGINT), 0, CAST(NULL AS BIGINT), CAST(NULL AS TIMESTAMP), CAST(NULL AS TIMESTAMP), 0, CAST(NULL AS TIMESTAMP) " //$NON-NLS-1$
        + "FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_TYPE = 'BASE TABLE' AND TABLE_SCHEMA NOT IN ('INFORMATION_SCHEMA')"); //$NON-NLS-1$
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSMQTSTAT (MQT_SCHEMA, MQT_NAME, LAST_QUERY_USE, LAST_STATISTICS_USE, QUERY_USE_COUNT, " //$NON-NLS-1$
        + "QUERY_STATISTICS_COUNT) AS SELECT CAST(NULL AS VARCHAR(128)), CAST(NULL AS VARCHAR(128)), CAST(NULL AS TIMESTAMP), " //$NON-NLS-1$
        + "CAST(NULL AS TIMESTAMP), CAST(0 AS BIGINT), CAST(0 AS BIGINT) FROM (VALUES (1)) WHERE 1 = 0"); //$NON-NLS-1$
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSPERIODS (TABLE_SCHEMA, TABLE_NAME, VERSIONING_STATUS, HISTORY_TABLE_NAME, " //$NON-NLS-1$
        + "SYSTEM_HISTORY_TABLE_NAME, HISTORY_TABLE_SCHEMA, SYSTEM_HISTORY_TABLE_SCHEMA, ON_DELETE_ADD_EXTRA_ROW) AS " //$NON-NLS-1$
        + "SELECT CAST(NULL AS VARCHAR(128)), CAST(NULL AS VARCHAR(128)), CAST(NULL AS CHAR(1)), CAST(NULL AS VARCHAR(128)), " //$NON-NLS-1$
        + "CAST(NULL AS VARCHAR(10)), CAST(NULL AS VARCHAR(128)), CAST(NULL AS VARCHAR(10)), CAST(NULL AS VARCHAR(3)) FROM (VALUES (1)) WHERE 1 = 0"); //$NON-NLS-1$
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSHISTORYTABLES (TABLE_NAME, SYSTEM_TABLE_NAME, TABLE_SCHEMA, SYSTEM_TABLE_SCHEMA, " //$NON-NLS-1$
        + "HISTORY_TABLE_NAME, HISTORY_TABLE_SCHEMA) AS SELECT TABLE_NAME, SYSTEM_TABLE_NAME, TABLE_SCHEMA, SYSTEM_TABLE_SCHEMA, " //$NON-NLS-1$
        + "HISTORY_TABLE_NAME, HISTORY_TABLE_SCHEMA FROM (SELECT TABLE_NAME, TABLE_NAME AS SYSTEM_TABLE_NAME, TABLE_SCHEMA, " //$NON-NLS-1$
        + "TABLE_SCHEMA AS SYSTEM_TABLE_SCHEMA, HISTORY_TABLE_NAME, HISTORY_TABLE_SCHEMA FROM QSYS2.SYSPERIODS)"); //$NON-NLS-1$
    // The members of the tables (each file has one member, named like the file) with their row
    // count estimate and the disk space the database uses for them (added for the performance
    // center's data file sizes).
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSPARTITIONSTAT (TABLE_SCHEMA, TABLE_NAME, TABLE_PARTITION, SYSTEM_TABLE_SCHEMA, " //$NON-NLS-1$
        + "SYSTEM_TABLE_NAME, SYSTEM_TABLE_MEMBER, NUMBER_ROWS, DATA_SIZE) AS SELECT TABLE_SCHEMA, TABLE_NAME, TABLE_NAME, TABLE_SCHEMA, " //$NON-NLS-1$
        + "TABLE_NAME, TABLE_NAME, ROW_COUNT_ESTIMATE, CAST(DISK_SPACE_USED('\"' || REPLACE(TABLE_SCHEMA, '\"', '\"\"') || '\".\"' " //$NON-NLS-1$
        + "|| REPLACE(TABLE_NAME, '\"', '\"\"') || '\"') AS DECIMAL(21, 0)) FROM INFORMATION_SCHEMA.TABLES " //$NON-NLS-1$
        + "WHERE TABLE_TYPE = 'BASE TABLE' AND TABLE_SCHEMA NOT IN ('INFORMATION_SCHEMA')"); //$NON-NLS-1$
    // The data types: the host's built-in types (METATYPE S); the stand-in database keeps no
    // user-defined types (added for the new table dialog's data type list).
    final StringBuilder types = new StringBuilder();
    for (String type : SYSTEM_TYPES)
      types.append(types.length() == 0 ? "" : ", ").append("('").append(type).append("')"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSTYPES (TYPENAME, TYPESCHEMA, DEFINER, SRCSCHEMA, SRCTYPE, SYSTSCHEMA, SYSTNAME, METATYPE, " //$NON-NLS-1$
        + "LENGTH, PRECISION, SCALE, CCSID, ALLOCATE, IASPNUMBER, NORMALIZE, TYPE_TEXT, CRTTIME, MAXCARD, DATPRC) AS " //$NON-NLS-1$
        + "SELECT T, 'QSYS2', 'QSYS', CAST(NULL AS VARCHAR(128)), CAST(NULL AS VARCHAR(128)), 'QSYS2', T, 'S', " //$NON-NLS-1$
        + "CAST(NULL AS INTEGER), CAST(NULL AS INTEGER), CAST(NULL AS INTEGER), CAST(NULL AS INTEGER), CAST(NULL AS INTEGER), 0, " //$NON-NLS-1$
        + "'NO', CAST(NULL AS VARCHAR(50)), CAST(NULL AS TIMESTAMP), CAST(0 AS BIGINT), 6 FROM (VALUES " + types + ") AS V(T)"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The host's built-in data types, by the names the catalog gives them. */
  private static final String[] SYSTEM_TYPES = { "BIGINT", "BINARY", "BLOB", "CHARACTER", "CLOB", "DATALINK", "DATE", "DBCLOB", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
      "DECFLOAT", "DECIMAL", "FLOAT", "GRAPHIC", "INTEGER", "NUMERIC", "ROWID", "SMALLINT", "TIME", "TIMESTAMP", "VARBINARY", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
      "VARCHAR", "VARGRAPHIC", "XML" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  /** QSYS2.DELIMIT_NAME: a name as SQL writes it, in quotes unless it is an ordinary identifier. */
  public static String delimitName(String name)
  {
    if (name == null)
      return null;
    return ORDINARY.matcher(name).matches() ? name : '"' + name.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
