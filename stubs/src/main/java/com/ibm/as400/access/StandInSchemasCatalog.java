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
 * tables and no system-period temporal tables: no rows).
 */
final class StandInSchemasCatalog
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
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSPERIODS (TABLE_SCHEMA, TABLE_NAME, VERSIONING_STATUS) AS " //$NON-NLS-1$
        + "SELECT CAST(NULL AS VARCHAR(128)), CAST(NULL AS VARCHAR(128)), CAST(NULL AS CHAR(1)) FROM (VALUES (1)) WHERE 1 = 0"); //$NON-NLS-1$
  }

  /** QSYS2.DELIMIT_NAME: a name as SQL writes it, in quotes unless it is an ordinary identifier. */
  public static String delimitName(String name)
  {
    if (name == null)
      return null;
    return ORDINARY.matcher(name).matches() ? name : '"' + name.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
